/*
 * Numeric wrapper tagged EXPR_PREV_DISPLAY that keeps the wrapped expression and copies its value
 * when that expression is numeric; otherwise the value stays zero.
 */
package kr.co.garlalio.eii.expression;

import kr.co.garlalio.eii.lexer.Token;

public class ExpressionPreviousRound extends ExpressionNumeric {

	public Expression expression;

	public ExpressionPreviousRound(Expression expression) {
		super(Token.EXPR_PREV_DISPLAY);

		this.expression = expression;

		if (expression instanceof ExpressionNumeric)
			this.value = ((ExpressionNumeric)expression).value;
	}
}

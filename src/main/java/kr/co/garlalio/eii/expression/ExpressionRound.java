/*
 * Wrapper tagged EXPR_DISPLAY that keeps an inner expression and hands both clause renderings to
 * it, so it prints exactly like the wrapped expression.
 */
package kr.co.garlalio.eii.expression;

import kr.co.garlalio.eii.lexer.Token;

public class ExpressionRound extends Expression {
	public Expression expression;

	public ExpressionRound(Expression expression) {
		super(Token.EXPR_DISPLAY);

		this.expression = expression;
	}

	@Override
	public final String asClauseLeft() {
		return this.expression.asClauseLeft();
	}

	@Override
	public final String asClauseRight() {
		return this.expression.asClauseRight();
	}
}

/*
 * Boolean expression whose left clause is the lexeme and whose right clause prints value as "true"
 * or "false"; value is false unless it is set elsewhere.
 */
package kr.co.garlalio.eii.expression;

import kr.co.garlalio.eii.lexer.Token;

public class ExpressionLogical extends Expression {
	protected boolean value;

	public ExpressionLogical(Token logical) {
		super(logical);
	}

	public final boolean getValue() {
		return this.value;
	}

	@Override
	public final String asClauseLeft() {
		return this.lexeme;
	}

	@Override
	public final String asClauseRight() {
		return  value ? "true" : "false";
	}
}

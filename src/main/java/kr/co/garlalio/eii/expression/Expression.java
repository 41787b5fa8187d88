/*
 * Abstract base for parsed expression nodes. It copies the token's nominal and lexeme at
 * construction, toString shows the nominal, and subclasses define the left and right clause text.
 */
package kr.co.garlalio.eii.expression;

import kr.co.garlalio.eii.lexer.Token;

public abstract class Expression {
	protected Token token;
	protected String nominal;
	protected String lexeme;

	public Expression() {
		this.token = null;
		this.nominal = null;
		this.lexeme = null;
	}

	public Expression(Token token) {
		this.token = token;
		this.nominal = token.nominal;
		this.lexeme = token.lexeme;
	}

	@Override
	public String toString() {
		return this.nominal;
	}

	public final Token getToken() {
		return this.token;
	}
	abstract public String asClauseLeft();
	abstract public String asClauseRight();
}

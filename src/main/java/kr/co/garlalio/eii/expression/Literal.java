/*
 * Text expression whose value defaults to the token's lexeme but can be given separately. toString
 * and the left clause show the lexeme, and the right clause shows value.
 */
package kr.co.garlalio.eii.expression;

import kr.co.garlalio.eii.lexer.Token;

public class Literal extends Expression {

	public String value = "";
	
	public Literal(Token text) {
		super(text);
		this.value = text.lexeme;
	}

	public Literal(Token text, String value) {
		super(text);
		this.value = value;
	}

	public final String getValue() {
		return this.value;
	}

	@Override
	public String toString() {
		return token.lexeme;
	}

	@Override
	public String asClauseLeft() {
		return this.lexeme;
	}

	@Override
	public String asClauseRight() {
		return this.value;
	}
}

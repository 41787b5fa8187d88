/*
 * Expression for a declaration token; it prints its lexeme unchanged as both the left and the
 * right side of a clause.
 */
package kr.co.garlalio.eii.expression;

import kr.co.garlalio.eii.lexer.Token;

public class Declaration extends Expression {
	public Declaration(Token declaration) {
		super(declaration);
	}

	@Override
	public String asClauseLeft() {
		return this.lexeme;
	}

	@Override
	public String asClauseRight() {
		return this.lexeme;
	}
}

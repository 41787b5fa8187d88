/*
 * Keeps the lexeme of a comment token as a statement that has no operand.
 */
package kr.co.garlalio.eii.statement;

import kr.co.garlalio.eii.exception.ParserException;
import kr.co.garlalio.eii.expression.Comment;
import kr.co.garlalio.eii.expression.Expression;
import kr.co.garlalio.eii.lexer.Token;

public class StatementComment extends Statement {
	protected String comment;

	public StatementComment(final Token comment) {
		this.comment = comment.lexeme;
	}

	/**
	 * Delegates to the token constructor, so both forms store the same lexeme.
	 */
	public StatementComment(final Comment comment) {
		this(comment.getToken());
	}

	@Override
	public Expression getOperand() throws ParserException {
		return null;
	}
}

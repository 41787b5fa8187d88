/*
 * Wraps punctuation tokens as statements that have no operand, with shared instances for line
 * feed, carriage return, comma, and the start and end of text.
 */
package kr.co.garlalio.eii.statement;

import kr.co.garlalio.eii.exception.ParserException;
import kr.co.garlalio.eii.expression.Expression;
import kr.co.garlalio.eii.lexer.Token;

public class StatementPunctuation extends Statement {
	public Token punctuation;

	public StatementPunctuation(Token p, String sentence) {
		this.punctuation = p;
	}

	@Override
	public Expression getOperand() throws ParserException {
		return null;
	}
	/**
	 * Each shared instance wraps the Token constant of the same kind and is built once, when the
	 * class loads.
	 */
	public static StatementPunctuation LF = new StatementPunctuation(Token.LF, "\n");
	public static StatementPunctuation CR = new StatementPunctuation(Token.CR, "\r");
	public static StatementPunctuation Comma = new StatementPunctuation(Token.COMMA, ",");
	public static StatementPunctuation EndText = new StatementPunctuation(Token.EOS, "");
	public static StatementPunctuation StartText = new StatementPunctuation(Token.SOS, "");
}

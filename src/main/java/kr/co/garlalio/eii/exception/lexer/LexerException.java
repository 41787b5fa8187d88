/*
 * Lexer errors: the line-only constructor uses code 1000 and an English message ending in the line
 * number, while the other passes its code and message through unchanged.
 */
package kr.co.garlalio.eii.exception.lexer;

import kr.co.garlalio.eii.exception.ParserException;

public class LexerException extends ParserException {
	static final long serialVersionUID = -5659213746588317009L;

	public LexerException(int line) {
		super(line, "1000", new StringBuilder().append("Lexeme Error: Near Line")
				.append(line).toString());
	}

	public LexerException(int line, String code, String message) {
		super(line, code, message);
	}
}

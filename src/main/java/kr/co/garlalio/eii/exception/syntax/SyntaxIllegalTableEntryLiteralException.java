/*
 * Raises parser error 5040 when a string entry in a lookup table is paired with a comparison
 * operator; the message quotes the token's lexeme, so the token must be non-null.
 */
package kr.co.garlalio.eii.exception.syntax;

import kr.co.garlalio.eii.exception.ParserException;
import kr.co.garlalio.eii.lexer.Token;

/**
 * 조견표의 문자열 표제어는 비교연산자와 함께 사용할 수 없다.
 *
 */
public class SyntaxIllegalTableEntryLiteralException extends ParserException {

	static final long serialVersionUID = -4323423524176673825L;

	public SyntaxIllegalTableEntryLiteralException(int line, Token token) {
		super(
				line, "5040",
				"구문오류(행 번호 " + line
						+ ") : 조견표의 문자열 표제어(\"" + token.lexeme
						+ "\")는 비교연산자와 사용할 수 없습니다.");
	}

}

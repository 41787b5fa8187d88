/*
 * Builds parser error 2040, whose Korean message gives the line number and the string or string
 * variable that arithmetic was tried on.
 */
package kr.co.garlalio.eii.exception.syntax;

import kr.co.garlalio.eii.exception.ParserException;

public class SyntaxExceptionIllegalLiteralArithmetic extends ParserException {

	static final long serialVersionUID = -3476534775250850740L;

	public SyntaxExceptionIllegalLiteralArithmetic(int line, String val) {
		super(
				line, "2040",
				"구문오류(행 번호 " + line + ") : 문자열 또는 문자열 변수, \""
						+ val + "\"와 연산을 할 수 없습니다.");
	}

}

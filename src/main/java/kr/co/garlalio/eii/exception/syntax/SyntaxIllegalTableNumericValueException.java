/*
 * Signals parser error 5070 when a value used to search a lookup table is not numeric, quoting
 * that value and its line number.
 */
package kr.co.garlalio.eii.exception.syntax;

import kr.co.garlalio.eii.exception.ParserException;

/**
 * 조건표를 검색하는 조건값은 숫자형이어야 한다.
 */
public class SyntaxIllegalTableNumericValueException extends ParserException {
	static final long serialVersionUID = 1824946627743700236L;

	public SyntaxIllegalTableNumericValueException(int line, String val) {
		super(
				line, "5070",
				"구문오류(행 번호 " + line
						+ ") : 조견표를 검색하는 조건값(\"" + val + "\")이 숫자형이 아닙니다.");
	}
}

package kr.co.garlalio.eii.exception.syntax;

import kr.co.garlalio.eii.exception.ParserException;

/**
 * 조견표의 숫자형 자료형은 통화 표시 형식은 표시 될 수 없다.
 */
public class SyntaxIllegalTableEntryCurrencyNumberFormatException extends ParserException {

	static final long serialVersionUID = -5195013718869484962L;

	/**
	 * Error 5010. CheckLookupTableEntry throws it when a number arrives after an operator, a
	 * number and a comma were all seen.
	 */
	public SyntaxIllegalTableEntryCurrencyNumberFormatException(int line) {
		super(
				line, "5010",
				"구문오류(행 번호 " + line
						+ ") : 조견표의 숫자형 표제어는 통화 표시형식(1,234)을 사용할 수 없습니다.");
	}

}

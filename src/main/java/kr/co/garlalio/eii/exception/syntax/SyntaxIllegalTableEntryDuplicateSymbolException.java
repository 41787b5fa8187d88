package kr.co.garlalio.eii.exception.syntax;

import kr.co.garlalio.eii.exception.ParserException;

/**
 * 조견표의 하나의 표제어(Entry)에 동일한 유형의 기호(문자열, 숫자, 연사자)를 복수로 사용하여 표제어로
 * 사용할 조건표 조회값을 구분할 수 없다.
 *
 */
public class SyntaxIllegalTableEntryDuplicateSymbolException extends ParserException {
	static final long serialVersionUID = -8370955789977571199L;

	/**
	 * Error 5020. Thrown when a second comma, string, number or operator appears in the same entry
	 * segment before its flag is cleared.
	 */
	public SyntaxIllegalTableEntryDuplicateSymbolException(int line) {
		super(
				line, "5020",
				"구문오류(행 번호 " + line
						+ ") : 조견표의 각 표제어(Entry)에 동일한 유형의 기호(문자열, 숫자, 연사자)를 복수로 사용하였습니다.");
	}
}

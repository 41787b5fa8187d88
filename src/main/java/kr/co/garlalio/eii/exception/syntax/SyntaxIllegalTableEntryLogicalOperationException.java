package kr.co.garlalio.eii.exception.syntax;

import kr.co.garlalio.eii.exception.ParserException;

/**
* 구문오류 <br>
* 조견표의 표제어가 문자열이 아니면 항상 비교연산자로 시작해야 한다.
*/
public class SyntaxIllegalTableEntryLogicalOperationException extends ParserException {
	static final long serialVersionUID = 9088724077245587848L;

	/**
	 * Error 5060. Thrown when a number has no operator before it, or an operator follows a number.
	 */
	public SyntaxIllegalTableEntryLogicalOperationException(int line){
		super(
				line, "5060",
				"구문오류(행 번호 " + line
					+ ") : 조견표의 문자열이 아닌  표제어(Entry)는 비교연산자로 시작해야 합니다.");
	}
}

package kr.co.garlalio.eii.exception.syntax;

import kr.co.garlalio.eii.exception.ParserException;

/**
* 구문오류 <br>
* 조견표 표제어가 문자열인 경우 비교연산자를 사용할 수 없다.
*/
public class SyntaxIllegalTableEntryLiteralLogicalOperationException extends ParserException {
	static final long serialVersionUID = 5961112574282045855L;

	/**
	 * Error 5050. Thrown when an operator follows a string within the same comma-separated
	 * segment.
	 */
	public SyntaxIllegalTableEntryLiteralLogicalOperationException(int line){
		super(
				line, "5050",
				"구문오류(행 번호 " + line
					+ ") : 조견표의 문자열  표제어(Entry)는 비교연산자를 사용할 수 없습니다.");
	}
}

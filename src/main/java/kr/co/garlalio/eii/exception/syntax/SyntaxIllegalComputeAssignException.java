/*
 * Parser error, code 4150, for a calculation-result assignment statement that does not fit the
 * grammar, with the line number reported.
 */
package kr.co.garlalio.eii.exception.syntax;

import kr.co.garlalio.eii.exception.ParserException;

public class SyntaxIllegalComputeAssignException extends ParserException {
	static final long serialVersionUID = -8137440524022069935L;
	
	public SyntaxIllegalComputeAssignException(int lineNum) {
		super(lineNum, "4150",
				"구문오류(행 번호 " + lineNum + ") : " + "문법에 맞지 않는 계산결과할당 구문을 사용하였습니다."
				);
	}
}

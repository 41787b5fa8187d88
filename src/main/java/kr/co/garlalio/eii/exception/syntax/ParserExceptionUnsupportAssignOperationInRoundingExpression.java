/*
 * Parser error, code 4070, for an assignment operator that the rounding (decimal-handling)
 * statement does not support; the message quotes the line number.
 */
package kr.co.garlalio.eii.exception.syntax;

import kr.co.garlalio.eii.exception.ParserException;

public class ParserExceptionUnsupportAssignOperationInRoundingExpression extends ParserException {
	static final long serialVersionUID = -6025088285900123746L;
	
	public ParserExceptionUnsupportAssignOperationInRoundingExpression(int lineNum) {
		super(lineNum, "4070", 
				"할당구문오류(행 번호 " + lineNum + ") : 소수처리구문에서 지원하지 않은 할당 연산자를 사용하였습니다."
				);
	}
}

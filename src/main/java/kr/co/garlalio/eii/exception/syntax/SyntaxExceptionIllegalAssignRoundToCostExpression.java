/*
 * Parser error, code 4190, for a rounding (decimal-handling) statement used inside an amount
 * expression, with the line number in the message.
 */
package kr.co.garlalio.eii.exception.syntax;

import kr.co.garlalio.eii.exception.ParserException;

public class SyntaxExceptionIllegalAssignRoundToCostExpression extends ParserException {
	static final long serialVersionUID = -1037394928054905413L;
	
	public SyntaxExceptionIllegalAssignRoundToCostExpression(int lineNum) {
		super(lineNum, "4190", 
				"구문오류(행 번호 " + lineNum + ") : " + "금액 수식에 소수처리구문을 사용하였습니다."
				);
	}
}

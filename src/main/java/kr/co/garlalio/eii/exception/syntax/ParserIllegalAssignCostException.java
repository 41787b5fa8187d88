/*
 * Parser error, code 4010, for an unsupported amount assignment statement, with the offending
 * source line number placed in its message.
 */
package kr.co.garlalio.eii.exception.syntax;

import kr.co.garlalio.eii.exception.ParserException;

public class ParserIllegalAssignCostException extends ParserException {
	
	static final long serialVersionUID = 9035593054148051892L;
	
	public ParserIllegalAssignCostException(int lineNum) {
		super(lineNum, "4010" , 
			"할당구문오류(행 번호 " + lineNum + ") : " + "지원하지 않은 금액 할당구문입니다."
			);
	}
	
}

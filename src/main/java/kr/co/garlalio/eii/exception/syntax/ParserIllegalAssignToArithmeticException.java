/*
 * Parser error, code 4050, for an assignment statement applied to an arithmetic expression rather
 * than to a variable, citing the line.
 */
package kr.co.garlalio.eii.exception.syntax;

import kr.co.garlalio.eii.exception.ParserException;

public class ParserIllegalAssignToArithmeticException extends ParserException {
	static final long serialVersionUID = -4713841257279676853L;
	
	public ParserIllegalAssignToArithmeticException(int lineNum) {
		super(lineNum, "4050", 
				"할당구문오류(행 번호 " + lineNum + ") : " + "수식에 대하여 할당 구문을 사용하였습니다."
				);
	}	
}

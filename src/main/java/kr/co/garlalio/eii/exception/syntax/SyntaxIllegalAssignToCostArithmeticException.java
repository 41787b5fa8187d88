/*
 * Assignment error, code 4140, for assigning an amount variable or amount expression to an amount
 * expression rather than a variable.
 */
package kr.co.garlalio.eii.exception.syntax;

import kr.co.garlalio.eii.exception.ParserException;

public class SyntaxIllegalAssignToCostArithmeticException extends ParserException {
	static final long serialVersionUID = -3347300318533070592L;
	
	public SyntaxIllegalAssignToCostArithmeticException(int lineNum) {
		super(lineNum, "4140", 
				"할당구문오류(행 번호 " + lineNum + ") : " + "금액수식에 금액변수 또는 금액수식을 할당하였습니다."
				);
	}
}

/*
 * Assignment error, code 4020, for assigning an amount calculation expression to a general
 * quantity variable, with the line number reported.
 */
package kr.co.garlalio.eii.exception.syntax;

import kr.co.garlalio.eii.exception.ParserException;

public class SyntaxExceptionIllegalAssignCostToNumericIdentifier extends ParserException {
	static final long serialVersionUID = -2010470298851655886L;
	
	public SyntaxExceptionIllegalAssignCostToNumericIdentifier(int lineNum) {
		super(lineNum, "4020", 
				"할당구문오류(행 번호 " + lineNum + ") : " + "일반수량변수에 금액 계산수식을 할당하였습니다."
				);
	}
}

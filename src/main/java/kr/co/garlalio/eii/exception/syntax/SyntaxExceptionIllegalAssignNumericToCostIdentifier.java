/*
 * Assignment error, code 4020, for assigning a constant or general-quantity expression to an
 * amount variable, the mirror of the quantity-variable case.
 */
package kr.co.garlalio.eii.exception.syntax;

import kr.co.garlalio.eii.exception.ParserException;

public class SyntaxExceptionIllegalAssignNumericToCostIdentifier extends ParserException {
	static final long serialVersionUID = 9035593054148051892L;
	
	public SyntaxExceptionIllegalAssignNumericToCostIdentifier(int lineNum) {
		super(lineNum, "4020", 
				"할당구문오류(행 번호 " + lineNum + ") : " + "금액변수에 상수 또는 일반수량변수 계산수식을 할당하였습니다."
				);
	}
}

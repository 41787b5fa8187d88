/*
 * Parser error, code 4130, for assigning the combined result of material, labor and expense
 * variables to a total variable, leaving the target category unclear.
 */
package kr.co.garlalio.eii.exception.syntax;

import kr.co.garlalio.eii.exception.ParserException;

public class SyntaxIllegalAssignToAmbiguousAccountException extends ParserException {
	
	static final long serialVersionUID = 5775773197343282911L;
	
	public SyntaxIllegalAssignToAmbiguousAccountException(int lineNum) {
		super(lineNum, "4130" , 
			"구문오류(행 번호 " + lineNum + ") : " + "재료비, 노무비, 경비 변수의 계산 결과를 합계 변수에 할당하였습니다. 할당할 비목이 분명하지 않습니다."
			);
	}
}

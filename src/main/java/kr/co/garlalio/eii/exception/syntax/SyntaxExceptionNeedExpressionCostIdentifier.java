/*
 * Assignment error, code 4080, for a general quantity variable or expression placed where an
 * amount variable is required, citing the line.
 */
package kr.co.garlalio.eii.exception.syntax;

import kr.co.garlalio.eii.exception.ParserException;

public class SyntaxExceptionNeedExpressionCostIdentifier extends ParserException {
	static final long serialVersionUID = 5352956177428366522L;
	
	public SyntaxExceptionNeedExpressionCostIdentifier(int lineNum) {
		super(lineNum, "4080", 
				"할당구문오류(행 번호 " + lineNum + ") : " + "금액 변수 대신 일반 수량 변수 또는 수식을 사용하였습니다."
				);
	}
}

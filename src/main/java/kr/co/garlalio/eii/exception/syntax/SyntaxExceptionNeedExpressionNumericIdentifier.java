/*
 * Assignment error, code 4080, for a constant or expression placed where a general quantity
 * variable is required, citing the line.
 */
package kr.co.garlalio.eii.exception.syntax;

import kr.co.garlalio.eii.exception.ParserException;

public class SyntaxExceptionNeedExpressionNumericIdentifier extends ParserException {
	static final long serialVersionUID = 6158338037559596800L;
	
	public SyntaxExceptionNeedExpressionNumericIdentifier(int lineNum) {
		super(lineNum, "4080", 
				"할당구문오류(행 번호 " + lineNum + ") : " + "일반 수량 변수 대신 상수 또는 수식을 사용하였습니다."
				);
	}
}

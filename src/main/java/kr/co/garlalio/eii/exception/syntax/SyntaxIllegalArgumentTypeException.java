/*
 * Parameter error, code 4110, for an unsuitable parameter type; unlike the count variant it
 * carries only the line number.
 */
package kr.co.garlalio.eii.exception.syntax;

import kr.co.garlalio.eii.exception.ParserException;

public class SyntaxIllegalArgumentTypeException extends ParserException {
	static final long serialVersionUID = 7171132174939243453L;
	
	public SyntaxIllegalArgumentTypeException(int lineNum) {
		super(lineNum, "4110" , 
				"파라미터 구문오류(행 번호 " + lineNum + ") : " + "파라미터 타입이 적절하지 않습니다."
			);
	}
}

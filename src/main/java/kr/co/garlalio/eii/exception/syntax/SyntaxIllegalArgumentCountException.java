/*
 * Parameter error, code 4100, for an unsuitable number of parameters.
 */
package kr.co.garlalio.eii.exception.syntax;

import kr.co.garlalio.eii.exception.ParserException;

public class SyntaxIllegalArgumentCountException extends ParserException {
	static final long serialVersionUID = 8900913101865039671L;
	
	/**
	 * count goes verbatim into the message, so a count of 3 reads 파라미터 개수(3).
	 */
	public SyntaxIllegalArgumentCountException(int lineNum, int count) {
		super(lineNum, "4100" , 
				"파라미터 구문오류(행 번호 " + lineNum + ") : " + "파라미터 개수(" + count + ")가 적절하지 않습니다."
			);
	}
}

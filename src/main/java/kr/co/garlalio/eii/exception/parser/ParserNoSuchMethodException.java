/*
 * Parse error with code 2030 for an undefined function or bad parameters, embedding the line
 * number and the supplied text.
 */
package kr.co.garlalio.eii.exception.parser;

import kr.co.garlalio.eii.exception.ParserException;

public class ParserNoSuchMethodException extends ParserException{
	
	static final long serialVersionUID = -1486838644409858709L;
	
	public ParserNoSuchMethodException(int line, String msg) {
		super(line, "2030", "구문오류(행 번호 "+line+") : 정의되지 않은 함수 또는 파라미터 오류, "+msg+" 사용");
	}

}

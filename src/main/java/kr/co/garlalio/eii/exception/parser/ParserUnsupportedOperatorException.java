/*
 * Parse error with code 2080 naming, with the line number, an operator string that the parser does
 * not support.
 */
package kr.co.garlalio.eii.exception.parser;

import kr.co.garlalio.eii.exception.ParserException;

public class ParserUnsupportedOperatorException extends ParserException {
	
	static final long serialVersionUID = -1085653588252122722L;
	
	public ParserUnsupportedOperatorException(int line, String operator) {
		super(line, "2080", "구문오류(행 번호 "+line+") : 지원되지 않은 연산자("+operator+")를 사용하였습니다.");
	}
}

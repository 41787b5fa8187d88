/*
 * Parse error with code 2020 reporting a failed function call, appending the supplied name to the
 * line-numbered message.
 */
package kr.co.garlalio.eii.exception.parser;

import kr.co.garlalio.eii.exception.ParserException;

public class ParserInvocationTargetException extends ParserException{
	static final long serialVersionUID = -6175816058623734311L;

	public ParserInvocationTargetException(int line, String name) {
		super(line, "2020", "구문오류(행 번호 "+line+") : 함수 호출 오류 - " + name);
	}


}

/*
 * Parse error with code 2010 reporting an improper access, with the given package name appended
 * after the line number.
 */
package kr.co.garlalio.eii.exception.parser;

import kr.co.garlalio.eii.exception.ParserException;

public class ParserIllegalAccessException extends ParserException{
	static final long serialVersionUID = -5043676429629269789L;

	public ParserIllegalAccessException(int line, String package_name) {
		super(line, "2010", "구문오류(행 번호 "+line+") : 부적절한 접근 예외 - " + package_name);
	}
}

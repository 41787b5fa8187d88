/*
 * Parse error with code 5100 for failures building the XML result; the line is fixed at -1 and the
 * caller's text is appended.
 */
package kr.co.garlalio.eii.exception.build;

import kr.co.garlalio.eii.exception.ParserException;

public class ParserBuildXMLException extends ParserException{
	static final long serialVersionUID = 7156996097639742151L;

	public ParserBuildXMLException(String message) {
		super(-1, "5100", "중간수식 파싱결과 XML 생성 오류:"+message);
	}

}

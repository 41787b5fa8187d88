/*
 * Parse error with code 2090 for a rounding-mode string that does not match any supported way of
 * handling decimals.
 */
package kr.co.garlalio.eii.exception.parser;

import kr.co.garlalio.eii.exception.ParserException;

public class SyntaxUnsupportedRoundingModeException extends ParserException {

	static final long serialVersionUID = 4973386109190809178L;
	
	public SyntaxUnsupportedRoundingModeException(int line) {
		super(line, "2090", "구문오류(행 번호 "+line+") : 지원하지 않는 소수처리방법에 대한 문자열을 사용하였습니다.");
	}
}

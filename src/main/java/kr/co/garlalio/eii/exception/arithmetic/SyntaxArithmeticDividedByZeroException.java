/*
 * Parse error with code 3030, built from a line number, whose message reports that the divisor is
 * zero.
 */
package kr.co.garlalio.eii.exception.arithmetic;

import kr.co.garlalio.eii.exception.ParserException;

public class SyntaxArithmeticDividedByZeroException extends ParserException {
	
	static final long serialVersionUID = -2210511246814871574L;
	
	public SyntaxArithmeticDividedByZeroException(int line) {
		super(line, "3030", "구문오류(행 번호 "+line+") : 제수가 '0'입니다.");
	}
}

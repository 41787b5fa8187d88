/*
 * Parse error with code 3020 whose line-numbered message says that a constant and an amount cannot
 * be added together.
 */
package kr.co.garlalio.eii.exception.arithmetic;

import kr.co.garlalio.eii.exception.ParserException;

public class ParserArithmeticTermSyntaxException extends ParserException{
	
	static final long serialVersionUID = 2316139824080398444L;

	public ParserArithmeticTermSyntaxException(int line) {
		super(line, "3020", "구문오류(행 번호 "+line+") : 상수와 금액을 서로 더할 수 없습니다.");
	}
	
}

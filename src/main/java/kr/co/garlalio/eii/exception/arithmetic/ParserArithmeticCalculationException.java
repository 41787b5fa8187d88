/*
 * Parse error with code 3010, built from a line number, whose message reports that a calculation
 * produced an infinite value.
 */
package kr.co.garlalio.eii.exception.arithmetic;

import kr.co.garlalio.eii.exception.ParserException;

public class ParserArithmeticCalculationException extends ParserException{
	static final long serialVersionUID = 8391220694864776975L;

	public ParserArithmeticCalculationException(int line)
	{
		super(line, "3010", "구문오류(행 번호 "+line+") : 계산 결과 무한대의 값이 발생하였습니다.");
	}	
}

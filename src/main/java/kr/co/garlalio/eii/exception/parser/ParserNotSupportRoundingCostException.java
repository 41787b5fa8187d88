/*
 * Parse error with code 2060, built from a line number, saying that decimal rounding cannot be
 * applied to an amount or an amount expression.
 */
package kr.co.garlalio.eii.exception.parser;

import kr.co.garlalio.eii.exception.ParserException;

public class ParserNotSupportRoundingCostException extends ParserException {
	
	static final long serialVersionUID = -3887217824752363399L;
	
	public ParserNotSupportRoundingCostException(int line) {
		super(line, "2060", "구문오류(행 번호 "+line+") : 금액 또는 금액 수식에 대하여 소수처리를 적용할 수 없습니다.");
	}


}

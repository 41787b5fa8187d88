/*
 * Parse error with code 3030 whose line-numbered message says that a value cannot be divided by an
 * amount.
 */
package kr.co.garlalio.eii.exception.arithmetic;

import kr.co.garlalio.eii.exception.ParserException;

public class SyntaxExceptionDividedByCost extends ParserException {
	
	static final long serialVersionUID = 8800670305083135509L;
	
	public SyntaxExceptionDividedByCost(int line) {
		super(line, "3030", "구문오류(행 번호 "+line+") : 금액으로 나눌 수 없습니다.");
	}
}

/*
 * Parse error with code 2050 for a cost item the called method does not support, described through
 * the Account's toString output.
 */
package kr.co.garlalio.eii.exception.parser;

import kr.co.garlalio.eii.common.Account;
import kr.co.garlalio.eii.exception.ParserException;

public class ParserNotSupportCostAccountException extends ParserException{
	static final long serialVersionUID = -1816778949138248104L;
	
	public ParserNotSupportCostAccountException(int line, Account costAccount) {
		super(line, "2050", "구문오류(행 번호 "+line+") : 메서드가 지원하지 않는 비목("+costAccount.toString()+")입니다.");
	}
}

/*
 * Parse error with code 2040 saying the given cost item could not be found; the message calls the
 * Account's toString, so the account must be non-null.
 */
package kr.co.garlalio.eii.exception.parser;

import kr.co.garlalio.eii.common.Account;
import kr.co.garlalio.eii.exception.ParserException;

public class ParserNotFoundCostAccountException extends ParserException{
	
	static final long serialVersionUID = -1816778949138248104L;
	
	public ParserNotFoundCostAccountException(int line, Account costAccount) {
		super(line, "2040", "구문오류(행 번호 "+line+") : 해당 비목("+costAccount.toString()+")을 찾을 수 없습니다.");
	}
}

/*
 * Pairs an Account with its BigDecimal unit price; the one-argument constructor sets the price to
 * zero.
 */
package kr.co.garlalio.eii.expression;

import java.math.BigDecimal;

import kr.co.garlalio.eii.common.Account;

public class AccountUnitPrice {
	protected Account account = null;
	protected BigDecimal uprice = null;
	
	public AccountUnitPrice(Account account){
		this.account = account;
		this.uprice = BigDecimal.ZERO;
	}
	
	public AccountUnitPrice(Account account, BigDecimal uprice){
		this.account = account;
		this.uprice = uprice;
	}

	public final Account getAccount() {
		return account;
	}

	/**
	 * The getters are final, so subclasses cannot override them.
	 */
	public final BigDecimal getUprice() {
		return uprice;
	}
}

/*
 * Holds one account's running BigDecimal cost, set to zero, to a given amount, or to quantity
 * times unit price, then increased by add.
 */
package kr.co.garlalio.eii.expression;

import java.math.BigDecimal;

import kr.co.garlalio.eii.common.Account;

public class AccountCost {
	public Account account = null;
	public BigDecimal cost = null;
	
	public AccountCost(Account account){
		this.account = account;
		this.cost = BigDecimal.ZERO;
	}
	
	public AccountCost(Account account, BigDecimal quantity, BigDecimal uprice){
		this.account = account;
		// Example: quantity 3 times unit price 2.50 gives a cost of 7.50.
		this.cost = quantity.multiply(uprice);
	}
	
	public AccountCost(Account account, BigDecimal cost){
		this.account = account;
		this.cost = cost;
	}
	
	public void add(AccountCost element){
		this.cost = this.cost.add(element.cost);
	}
	
	public void add(BigDecimal cost){
		this.cost = this.cost.add(cost);
	}
}

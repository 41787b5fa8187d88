/*
 * Holds an item's unit price split by account, with their sum in total, and answers per-account
 * lookups. The blank form creates a zero entry for every cost account. The five-argument form
 * parses the MA, LA and EQ prices from decimal strings and adds them into total.
 */
package kr.co.garlalio.eii.expression;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import kr.co.garlalio.eii.common.Account;

public class UnitPrice
{
	public String code; // 순공사코드

	public List<AccountUnitPrice> uprices;
	
	public BigDecimal total;
	
	public String description; // 순공사명

	/**
	 * Blank Unit Price
	 */
	public UnitPrice(String nominal)
	{
		code  = nominal;
		total = BigDecimal.ZERO;
		
		description = "";
		
		uprices = new ArrayList<AccountUnitPrice>();
		
		// total stays zero, matching the all-zero entries.
		for(Account account : Account.values()) if(account.isCostAccount()) {
			uprices.add(new AccountUnitPrice(account, BigDecimal.ZERO));
		}
	}

	
	/**
	 * constructor for unit price
	 */
	public UnitPrice(String nominal, String desc, String ma, String la, String eq)
	{
		code  = nominal;
		total = BigDecimal.ZERO;
		
		uprices = new ArrayList<AccountUnitPrice>();
		
		// Each string must be a valid decimal, otherwise BigDecimal throws NumberFormatException.
		uprices.add(new AccountUnitPrice(Account.MA, new BigDecimal(ma)));
		uprices.add(new AccountUnitPrice(Account.LA, new BigDecimal(la)));
		uprices.add(new AccountUnitPrice(Account.EQ, new BigDecimal(eq)));

		total = total.add(new BigDecimal(ma));
		total = total.add(new BigDecimal(la));
		total = total.add(new BigDecimal(eq));
		
		if(desc.equals("")) this.description = "";
		else this.description = desc;
	}
	
	/**
	 * textual inspector printer
	 */
	@Override
	public String toString()
	{
		return total.toString();
	}

	/**
	 * Data inspector for account unit price
	 */	
	public BigDecimal getUnitPrice(Account account)
	{
		// TOT returns the stored total rather than summing entries; an account without an entry
		// gives zero.
		if(account.equals(Account.TOT)) return total;
		else for(AccountUnitPrice unitPrice : uprices) {
			if(account.equals(unitPrice.account)) return unitPrice.uprice;
		}
		
		return BigDecimal.ZERO;
	}
}

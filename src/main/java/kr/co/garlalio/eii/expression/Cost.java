/*
 * Holds a cost split into per-account entries plus a running total, with constructors and add
 * methods that build, scale and merge such splits. Entries are matched by account, and amounts for
 * accounts with no entry are dropped, except in add(Account, BigDecimal), where total still grows.
 * TOT and COMPOUND mean every account when building from unit prices, and the single-account add
 * methods reject them with a ParserException.
 */
package kr.co.garlalio.eii.expression;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import kr.co.garlalio.eii.common.Account;
import kr.co.garlalio.eii.common.Constants;
import kr.co.garlalio.eii.exception.ParserException;
import kr.co.garlalio.eii.exception.parser.ParserNotSupportCostAccountException;
import kr.co.garlalio.eii.parser.Parser;

public class Cost {

	public BigDecimal total = BigDecimal.ZERO;
	public List<AccountCost> costs = new ArrayList<AccountCost>();

	/**
	 * Creates one entry per account whose isCostAccount() is true, in enum order, so that later
	 * add calls find a matching entry for each cost account.
	 */
	public Cost() {
		for (Account account : Account.values()) {
			if (account.isCostAccount())
				costs.add(new AccountCost(account));
		}
	}

	public Cost(BigDecimal quantity, Account account, UnitPrice unitprice) {
		// TOT or COMPOUND keeps every unit-price entry, while any other account keeps only its
		// own, so the result may hold a single entry or none at all.
		if (account.equals(Account.TOT) || account.equals(Account.COMPOUND)) {
			for (AccountUnitPrice pAccountUnitPrice : unitprice.uprices) {
				costs.add(new AccountCost(pAccountUnitPrice.account, quantity, pAccountUnitPrice.uprice));
			}
		} else {
			for (AccountUnitPrice pAccountUnitPrice : unitprice.uprices) {
				if (pAccountUnitPrice.account.equals(account))
					costs.add(new AccountCost(pAccountUnitPrice.account, quantity, pAccountUnitPrice.uprice));
			}
		}

		// total is the sum of the kept entries; for example, entries costing 10 and 5 give a total
		// of 15.
		for (AccountCost cost : costs) {
			total = total.add(cost.cost);
		}
	}

	/**
	 * Uses a quantity of one across all unit-price accounts.
	 */
	public Cost(UnitPrice uprice) {
		this(BigDecimal.ONE, Account.TOT, uprice);
	}

	/**
	 * Each entry is built from quantity and the source entry's cost, and total is summed from the
	 * new entries rather than copied from pcost.
	 */
	public Cost(BigDecimal quantity, Cost pcost) {
		for (AccountCost pAccountCost : pcost.costs) {
			AccountCost accountcost = new AccountCost(pAccountCost.account, quantity, pAccountCost.cost);
			this.costs.add(accountcost);
			this.total = this.total.add(accountcost.cost);
		}
	}

	/**
	 * Entries are rebuilt for every cost account, and total is pcost's total scaled by quantity
	 * rather than summed from them.
	 */
	public void set(PersistentCost pcost, BigDecimal quantity) throws ParserException {
		this.costs = new ArrayList<AccountCost>();

		for (Account account : Account.values()) {
			if (account.isCostAccount())
				this.costs.add(new AccountCost(account, quantity, pcost.getCost(account)));
		}

		this.total = pcost.getCostTotal().multiply(quantity);
	}

	public void add(Account destAccount, BigDecimal destCost) throws ParserException {
		for (AccountCost cost : this.costs) {
			// Only the first matching entry is changed.
			if (cost.account.equals(destAccount)) {
				cost.add(destCost);
				break;
			}
		}
		// total grows even when no entry matched, so afterwards total can differ from the sum of
		// the entries.
		this.total = this.total.add(destCost);
	}

	public void add(Cost pcost) {
		for (AccountCost pAccountCost : pcost.costs) {
			// Source entries with no counterpart here are skipped and never reach total. Because
			// there is no break, every matching entry here receives the amount.
			for (AccountCost cost : this.costs) {
				if (!cost.account.equals(pAccountCost.account))
					continue;

				cost.add(pAccountCost);
				this.total = this.total.add(pAccountCost.cost);
			}
		}
	}

	public void add(Cost pcost, BigDecimal coefficient) {

		AccountCost accountcost = null;

		for (AccountCost pAccountCost : pcost.costs) {
			for (AccountCost cost : this.costs) {
				if (!cost.account.equals(pAccountCost.account))
					continue;

				// Each matched amount is rebuilt with the coefficient before it is added, so total
				// grows by the scaled value.
				accountcost = new AccountCost(cost.account, coefficient, pAccountCost.cost);
				cost.add(accountcost);
				this.total = this.total.add(accountcost.cost);
			}
		}
	}

	public void add(Account destaccount, Cost pcost, Parser parser) throws ParserException {
		// Only one concrete account can be moved, and the exception reports the parser's current
		// line.
		if (destaccount.equals(Account.TOT) || destaccount.equals(Account.COMPOUND))
			throw new ParserNotSupportCostAccountException(parser.getLineNumber(), destaccount);

		for (AccountCost pAccountCost : pcost.costs) {
			if (!pAccountCost.account.equals(destaccount))
				continue;

			for (AccountCost cost : this.costs) {
				if (!cost.account.equals(destaccount))
					continue;

				cost.add(pAccountCost);
				this.total = this.total.add(pAccountCost.cost);
			
				// Returning after the first match moves the amount once, even if either list holds
				// the account twice.
				return;
			}
		}
	}

	public void add(Account destaccount, Cost pcost, BigDecimal coefficient, Parser parser) throws ParserException {

		AccountCost accountcost = null;

		if (destaccount.equals(Account.TOT) || destaccount.equals(Account.COMPOUND))
			throw new ParserNotSupportCostAccountException(parser.getLineNumber(), destaccount);

		for (AccountCost pAccountCost : pcost.costs) {
			if (!pAccountCost.account.equals(destaccount))
				continue;

			for (AccountCost cost : this.costs) {
				if (!cost.account.equals(destaccount))
					continue;

				accountcost = new AccountCost(cost.account, coefficient, pAccountCost.cost);
				cost.add(accountcost);
				this.total = this.total.add(accountcost.cost);
				return;
			}
		}
	}
	
	public void addUnitedAccount(Account destaccount, BigDecimal destcost, Parser parser) throws ParserException {
		if (destaccount.equals(Account.TOT) || destaccount.equals(Account.COMPOUND))
			throw new ParserNotSupportCostAccountException(parser.getLineNumber(), destaccount);

		// Unlike add(Account, BigDecimal), total changes only when an entry for the account
		// exists.
		for (AccountCost cost : this.costs) {
			if (!cost.account.equals(destaccount))
				continue;

			cost.add(destcost);
			this.total = this.total.add(destcost);
		}
	}

	/**
	 * Returns the live entry, so a change made through it does not update total.
	 */
	public AccountCost getCostElement(Account account, Parser pParser) throws ParserException {
		for (AccountCost cost : this.costs) {
			if (account.equals(cost.account)) {
				return cost;
			}
		}
		throw new ParserNotSupportCostAccountException(pParser.getLineNumber(), account);
	}

	public void setScale() {
		this.total = BigDecimal.ZERO;
		for (AccountCost costAccountCost : this.costs) {
			// Rounds with the digit count and mode from Constants. total is rebuilt from the
			// rounded entries, so it matches their sum again.
			costAccountCost.cost = costAccountCost.cost.setScale(Constants.DEFAULT_COST_DIGIT, Constants.FRACTION_TRUNCATION);
			this.total = this.total.add(costAccountCost.cost);
		}
	}

	@Override
	public String toString() {
		// toPlainString avoids exponent notation in the text that ExpressionCost passes to
		// Common.asCurrency.
		return this.total.toPlainString();
	}
}

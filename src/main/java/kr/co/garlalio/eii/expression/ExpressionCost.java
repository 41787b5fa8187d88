/*
 * Base for expressions that carry a Cost in cumulative, tagged with the account they target.
 * Subclasses fill cumulative. The left clause prints the lexeme, and the right clause prints
 * either that account's amount or the whole total as currency.
 */
package kr.co.garlalio.eii.expression;

import kr.co.garlalio.eii.common.Account;
import kr.co.garlalio.eii.common.Common;
import kr.co.garlalio.eii.lexer.Token;

public abstract class ExpressionCost extends Expression {
	protected Account	account;
	protected Cost	cumulative;

	/**
	 * The account is derived from the token, and cumulative starts as a fresh Cost with one entry
	 * per cost account.
	 */
	public ExpressionCost(Token token) {
		super(token);
		this.account = Common.asCostAccount(token);
		this.cumulative = new Cost();
	}

	public ExpressionCost(Token token, Account account) {
		super(token);
		this.account = account;
		this.cumulative = new Cost();
	}

	public final Account getCostAccount() {
		return this.account;
	}

	@Override
	public final String asClauseLeft() {
		return this.lexeme;
	}

	@Override
	public String asClauseRight() {
		String returnValue = "0.0";

		if (this instanceof ExpressionCost) {
			// MA, LA and EQ print their single entry, COMPOUND and TOT print the summed total, and
			// any other account keeps "0.0".
			if (this.account.equals(Account.MA) || this.account.equals(Account.LA) || this.account.equals(Account.EQ)) {

				for (AccountCost cost : this.cumulative.costs) {
					if (cost.account.equals(this.account)) {
						returnValue = Common.asCurrency(cost.cost.toPlainString());
						break;
					}
				}
			} else if (this.account.equals(Account.COMPOUND) || this.account.equals(Account.TOT)) {
				returnValue = Common.asCurrency(this.cumulative.toString());
			}
		} else if (!this.lexeme.equals("")) {
			returnValue = "{ " + this.lexeme + " }";
		} else {
			returnValue = "";
		}

		return returnValue;
	}
}

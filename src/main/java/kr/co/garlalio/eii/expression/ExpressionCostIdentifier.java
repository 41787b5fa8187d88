/*
 * Builds a cost expression from an identifier stored in the parser's cost table and folds its
 * per-account assignments into cumulative. The entry is looked up by the token in declaration
 * form. Each assignment has setScale called before its cost is summed, and each sum enters
 * cumulative through Cost.add(Account, BigDecimal).
 */
package kr.co.garlalio.eii.expression;

import java.math.BigDecimal;

import kr.co.garlalio.eii.common.Account;
import kr.co.garlalio.eii.common.Common;
import kr.co.garlalio.eii.exception.ParserException;
import kr.co.garlalio.eii.lexer.Token;
import kr.co.garlalio.eii.parser.Parser;

public class ExpressionCostIdentifier extends ExpressionCost {

	protected Parser parser = null;

	public ExpressionCostIdentifier(Token costidentifier, Parser parser) throws ParserException {
		super(costidentifier);

		this.parser = parser;
		PersistentCost	pcost = (PersistentCost) this.parser.costtable.get(Common.asDeclaration(costidentifier));

		BigDecimal cost = new BigDecimal("0");

		// TOT yields one sum per cost account; for example, scaled MA costs of 1.50 and 2.25 add
		// 3.75 to MA. Any other account sums only its own assignments.
		if (this.account.equals(Account.TOT)) {
			for (Account accountValue : Account.values()) {
				if (!accountValue.isCostAccount())
					continue;

				cost = BigDecimal.ZERO;
				for (Assignment assignment : pcost.getPersistentAccountCostAssignments(accountValue)) {
					assignment.setScale();
					cost = cost.add(assignment.cost);
				}
				
				this.cumulative.add(accountValue, cost);
			}
		} else {
			cost = BigDecimal.ZERO;
			for (Assignment assignment : pcost.getPersistentAccountCostAssignments(this.account)) {
				assignment.setScale();
				cost = cost.add(assignment.cost);
			}
			this.cumulative.add(this.account, cost);
		}
	}

	/**
	 * Works the same as the other constructor, but the account is passed in rather than derived
	 * from the token, so an identifier can be read under a chosen account.
	 */
	public ExpressionCostIdentifier(Token costidentifier, Account account, Parser parser) throws ParserException {
		super(costidentifier, account);
		this.parser = parser;
		PersistentCost pcost = (PersistentCost) this.parser.costtable.get(Common.asDeclaration(costidentifier));
		BigDecimal cost = new BigDecimal("0");

		if (this.account.equals(Account.TOT)) {
			for (Account accountValue : Account.values()) {
				if (!accountValue.isCostAccount())
					continue;
				
				cost = BigDecimal.ZERO;
				for (Assignment assignment : pcost.getPersistentAccountCostAssignments(accountValue)) {
					assignment.setScale();
					cost = cost.add(assignment.cost);
				}
				cumulative.add(accountValue, cost);
			}
		} else {
			cost = BigDecimal.ZERO;
			for (Assignment assignment : pcost.getPersistentAccountCostAssignments(this.account)) {
				assignment.setScale();
				cost = cost.add(assignment.cost);
			}
			cumulative.add(this.account, cost);
		}
	}
}

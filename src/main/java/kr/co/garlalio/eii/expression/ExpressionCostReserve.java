/*
 * Identifier cost expression that discards what the parent constructor put into cumulative and
 * refills it from the same cost-table entry.
 */
package kr.co.garlalio.eii.expression;

import java.math.BigDecimal;

import kr.co.garlalio.eii.common.Account;
import kr.co.garlalio.eii.common.Common;
import kr.co.garlalio.eii.exception.ParserException;
import kr.co.garlalio.eii.lexer.Token;
import kr.co.garlalio.eii.parser.Parser;

public class ExpressionCostReserve extends ExpressionCostIdentifier {

	public ExpressionCostReserve(Token assignment, Parser parser) throws ParserException {
		// super has already added the same per-account sums from this table entry into cumulative,
		// so it starts again here and the sums below are counted once.
		super(assignment, parser);
		cumulative = new Cost();

		final PersistentCost pcost = (PersistentCost) this.parser.costtable.get(Common.asDeclaration(assignment));
		BigDecimal cost = new BigDecimal("0");

		// TOT again sums each cost account separately, and any other account sums only its own
		// assignments, with setScale called on each assignment before its cost is added.
		if (this.account.equals(Account.TOT)) {
			for (Account accountValue : Account.values()) {
				if (!accountValue.isCostAccount())
					continue;

				cost = BigDecimal.ZERO;
				for (Assignment assignment_act : pcost.getPersistentAccountCostAssignments(accountValue)) {
					assignment_act.setScale();
					cost = cost.add(assignment_act.cost);
				}
				cumulative.add(accountValue, cost);
			}
		} else {
			cost = BigDecimal.ZERO;
			for (Assignment assignment_act : pcost.getPersistentAccountCostAssignments(this.account)) {
				assignment_act.setScale();
				cost = cost.add(assignment_act.cost);
			}
			cumulative.add(this.account, cost);
		}
	}
}

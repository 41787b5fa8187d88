/*
 * Evaluates a cost addition or subtraction as soon as it is built. Each operand becomes signed
 * ArithmeticCostTerm entries, with nested operations flattened into copies of their own terms.
 * Every term's per-account amounts are then added into cumulative, and subtraction gives the
 * right-hand terms a coefficient of -1.0.
 */
package kr.co.garlalio.eii.expression;

import java.math.BigDecimal;

import kr.co.garlalio.eii.common.Account;
import kr.co.garlalio.eii.exception.ParserException;
import kr.co.garlalio.eii.lexer.Token;
import kr.co.garlalio.eii.parser.Parser;

public class OperationArithmeticCostAddition extends OperationArithmeticCost {

	public OperationArithmeticCostAddition(Token operator, Expression operander, Expression operandee, Parser parser) throws ParserException {
		super(Token.AMOUNT_ARITHMETIC, operator, operander, operandee, parser);
		calculate();
	}

	private void calculate() throws ParserException {
		// Only the '+' and '-' tags are handled, and any other operator adds nothing. Both
		// operands must be ExpressionCost, or the cast throws ClassCastException.
		switch (operator.tag) {
		case '+':
			addExpression((ExpressionCost) operander);
			addExpression((ExpressionCost) operandee);
			break;
		case '-':
			addExpression((ExpressionCost) operander);
			negativeExpression((ExpressionCost) operandee);
			break;
		}
	}

	private void addExpression(ExpressionCost operand) throws ParserException {
		ArithmeticCostTerm term = null;

		// A nested operation contributes copies of its terms rather than itself, so A + B - C ends
		// up as three flat terms.
		if (operand instanceof OperationArithmeticCost) {
			for (ArithmeticCostTerm termArithmeticCost : ((OperationArithmeticCost) operand).terms) {
				term = new ArithmeticCostTerm(termArithmeticCost);
				calcCost(term);
				terms.add(term);
			}
		} else {
			term = new ArithmeticCostTerm(operand);
			calcCost(term);
			terms.add(term);
		}
	}

	private void calcCost(final ArithmeticCostTerm term) throws ParserException {
		// References use their unit price directly: MA, LA or EQ take that account's price times
		// the coefficient, TOT takes every priced account, and other accounts add nothing.
		if (term.operand instanceof ExpressionCostReference) {
			if (term.operand.account.equals(Account.MA) || term.operand.account.equals(Account.LA) || term.operand.account.equals(Account.EQ)) {
				cumulative.add(term.operand.account,
						((ExpressionCostReference)term.operand).uprice.getUnitPrice(term.operand.account).multiply(term.coefficient));
			} else if (term.operand.account.equals(Account.TOT)) {
				for (AccountUnitPrice accountUnitPrice: ((ExpressionCostReference)term.operand).uprice.uprices) {
					cumulative.add(accountUnitPrice.account, accountUnitPrice.uprice.multiply(term.coefficient));
				}
			}
		} else {
			// Other operands already carry per-account amounts, and each is multiplied by the
			// coefficient; for example, an MA cost of 100 with coefficient -1.0 adds -100.0 to MA.
			for (AccountCost accountCost : term.operand.cumulative.costs) {
				cumulative.add(accountCost.account, accountCost.cost.multiply(term.coefficient));
			}
		}

	}

	private void negativeExpression(ExpressionCost operand) throws ParserException {
		ArithmeticCostTerm term = null;

		if (operand instanceof OperationArithmeticCost) {
			for (ArithmeticCostTerm termArithmeticCost : ((OperationArithmeticCost) operand).terms) {
				// Each copied term is built with -1.0, so the whole right operand is subtracted.
				term = new ArithmeticCostTerm(new BigDecimal("-1.0"), termArithmeticCost);
				calcCost(term);
				terms.add(term);
			}
		} else {
			term = new ArithmeticCostTerm(new BigDecimal("-1.0"), operand);
			calcCost(term);
			terms.add(term);
		}
	}
}

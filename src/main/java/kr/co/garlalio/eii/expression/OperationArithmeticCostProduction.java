/*
 * Builds a cost expression scaled by a number. The constructor hands the operator and operands to
 * the parent, then calculate picks multiplication or division by the operator tag. When the cost
 * operand is itself an arithmetic cost, its term objects get their coefficients rescaled in place
 * and become this expression's terms. Any other cost is wrapped in one new term whose coefficient
 * is the number or its reciprocal. Every term passes through calcCost, which adds
 * coefficient-scaled account costs into this expression's cumulative.
 */
package kr.co.garlalio.eii.expression;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import kr.co.garlalio.eii.common.Account;
import kr.co.garlalio.eii.common.Constants;
import kr.co.garlalio.eii.exception.ParserException;
import kr.co.garlalio.eii.exception.arithmetic.SyntaxArithmeticDividedByZeroException;
import kr.co.garlalio.eii.exception.parser.ParserUnsupportedOperatorException;
import kr.co.garlalio.eii.lexer.Tag;
import kr.co.garlalio.eii.lexer.Token;
import kr.co.garlalio.eii.parser.Parser;

public class OperationArithmeticCostProduction extends OperationArithmeticCost
{
	/**
	 * Cost expression multiplied or divided by a numeric operand.
	 */
	public OperationArithmeticCostProduction(Token operator, Expression operander, ExpressionNumeric operandee, Parser parser) throws ParserException
	{
		super(Token.AMOUNT_ARITHMETIC, operator, operander, operandee, parser);
		
		// Runs after super has set operator, operander and operandee, so the result is fixed at
		// construction.
		calculate();
	}
	
	private void calculate() throws ParserException
	{			
		switch(this.operator.tag) {
			//-------------------------------------------------------------------------------------
			// 42 Asterisk '*'
			//-------------------------------------------------------------------------------------
			case Tag.ASTERISK : {
				// OperationFactory passes the cost as operander in both operand orders, so these
				// casts hold for its calls.
				multiplyExpression((ExpressionCost)this.operander, (ExpressionNumeric)this.operandee);
				
				break;
			}
			
			//-------------------------------------------------------------------------------------
			// 47 Slash '/'
			//-------------------------------------------------------------------------------------
			case 47 : {
				// Tag 47 is the slash; only multiplication and division are accepted here.
				divideExpression((ExpressionCost)this.operander, (ExpressionNumeric)this.operandee);
				
				break;
			}
			
			default :
				// Any other operator, such as plus, is reported at the parser's current line.
				throw new ParserUnsupportedOperatorException(parser.getLineNumber(), operator.lexeme);
		}		
	}
	
	/**
	 * Syntax analysis of multiplying cost and numeric term
	 * find the coefficient part of the arithmetic term
	 */
	private void multiplyExpression(ExpressionCost cost, ExpressionNumeric numeric) throws ParserException
	{		
		// Scaling each existing coefficient keeps one level of terms instead of nesting; e.g.
		// terms 2·A and 3·B times 4 become 8·A and 12·B.
		if(cost instanceof OperationArithmeticCost) {
			OperationArithmeticCost arithmetic = (OperationArithmeticCost)cost;
			
			List<ArithmeticCostTerm> termList = new ArrayList<ArithmeticCostTerm>(); 
			
			for(ArithmeticCostTerm t : arithmetic.terms) {
				// The term object is shared with the operand expression, so the operand's terms
				// also carry the new coefficient.
				t.coefficient = t.coefficient.multiply(numeric.getValue());

				// Positive products use the positive round-up mode; zero and negatives use the
				// negative one, both at DEFAULT_DECIMAL_DIGIT_ARITHMETIC places.
				if(t.coefficient.compareTo(BigDecimal.ZERO) > 0) t.coefficient = t.coefficient.setScale(Constants.DEFAULT_DECIMAL_DIGIT_ARITHMETIC, Constants.FRACTION_ROUND_UP_POSITIVE); 
				else t.coefficient = t.coefficient.setScale(Constants.DEFAULT_DECIMAL_DIGIT_ARITHMETIC, Constants.FRACTION_ROUND_UP_NEGATIVE);
		
				termList.add(t);
				calcCost(t);
			}

			this.terms = termList;
		} else {
			// Any other cost, e.g. a reference X times 5, becomes the single term 5·X, with the
			// number used unrounded.
			ArithmeticCostTerm term = new ArithmeticCostTerm(numeric.getValue(), cost);

			calcCost(term);
			
			terms.add(term);					
		}
	}		
	
	
	private void calcCost(ArithmeticCostTerm term) throws ParserException
	{
		// A non-reference operand contributes each account cost already in its cumulative, times
		// the coefficient; e.g. MA 100 and LA 40 with coefficient 0.5 add MA 50 and LA 20.
		if(!(term.operand instanceof ExpressionCostReference)) for(AccountCost accountCost : term.operand.cumulative.costs) this.cumulative.add(accountCost.account, accountCost.cost.multiply(term.coefficient));
		else {
			// A reference to MA, LA or EQ adds only that account's unit price times the
			// coefficient; an account other than these and TOT adds nothing.
			if(term.operand.account.equals(Account.MA) || term.operand.account.equals(Account.LA) || term.operand.account.equals(Account.EQ)) this.cumulative.add(term.operand.account, ((ExpressionCostReference)term.operand).uprice.getUnitPrice(term.operand.account).multiply(term.coefficient));				
			else if(term.operand.account.equals(Account.TOT)) { 
				// TOT adds each account's unit price separately rather than the total, so
				// cumulative keeps its per-account split.
				for(AccountUnitPrice accountUnitPrice : ((ExpressionCostReference)term.operand).uprice.uprices) this.cumulative.add(accountUnitPrice.account, accountUnitPrice.uprice.multiply(term.coefficient));
			}
		}
	}
	
	/**
	 * Syntax analysis of divide cost and numeric term
	 */
	private void divideExpression(ExpressionCost cost, ExpressionNumeric numeric) throws ParserException
	{		
		
		// Zero is tested through doubleValue, so zero at any scale, such as 0.00, is rejected
		// before any divide runs.
		if(numeric.getValue().doubleValue() == 0) throw new SyntaxArithmeticDividedByZeroException(parser.getLineNumber());
		
		if(cost instanceof OperationArithmeticCost) {
			OperationArithmeticCost arithmetic = (OperationArithmeticCost)cost;
			
			List<ArithmeticCostTerm> termList = new ArrayList<ArithmeticCostTerm>(); 
			
			for(ArithmeticCostTerm t : arithmetic.terms) {
				// The rounding mode follows the coefficient's sign before division; e.g.
				// coefficient 3 divided by 4 gives 0.75.
				if(t.coefficient.compareTo(BigDecimal.ZERO) > 0) t.coefficient = t.coefficient.divide(numeric.getValue(), Constants.DEFAULT_DECIMAL_DIGIT_ARITHMETIC, Constants.FRACTION_ROUND_UP_POSITIVE); 
				else t.coefficient = t.coefficient.divide(numeric.getValue(), Constants.DEFAULT_DECIMAL_DIGIT_ARITHMETIC, Constants.FRACTION_ROUND_UP_NEGATIVE);

				calcCost(t);
				termList.add(t);
			}

			this.terms = termList;
		} else {
			BigDecimal coefficient = null;
			
			// A plain cost becomes one term with coefficient 1 divided by the number, e.g. X / 8
			// gives 0.125·X, with the mode chosen by the divisor's sign.
			if(numeric.getValue().compareTo(BigDecimal.ZERO) > 0) coefficient = BigDecimal.ONE.divide(numeric.getValue(), Constants.DEFAULT_DECIMAL_DIGIT_ARITHMETIC, Constants.FRACTION_ROUND_UP_POSITIVE);
			else coefficient = BigDecimal.ONE.divide(numeric.getValue(), Constants.DEFAULT_DECIMAL_DIGIT_ARITHMETIC, Constants.FRACTION_ROUND_UP_NEGATIVE);
			
			ArithmeticCostTerm term = new ArithmeticCostTerm(coefficient, cost);

			calcCost(term);
			
			terms.add(term);					
		}
	}	
}

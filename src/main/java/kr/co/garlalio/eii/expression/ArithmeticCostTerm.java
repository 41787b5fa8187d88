/*
 * One term of an arithmetic cost expression: a coefficient times an ExpressionCost operand, with
 * the coefficient defaulting to one.
 */
package kr.co.garlalio.eii.expression;

import java.math.BigDecimal;

public class ArithmeticCostTerm {
	protected BigDecimal coefficient = null;
	protected ExpressionCost operand = null;
	
	public ArithmeticCostTerm(BigDecimal coefficient, ExpressionCost operand){
		this.coefficient = coefficient;
		this.operand = operand;
	}
	
	public ArithmeticCostTerm(ExpressionCost operand){
		this(BigDecimal.ONE, operand);
	}
	
	public ArithmeticCostTerm(ArithmeticCostTerm term){
		this(term.coefficient, term.operand);
	}
	
	public ArithmeticCostTerm(BigDecimal coefficient, ArithmeticCostTerm term){
		// Scaling multiplies the coefficients, so 2 applied to a term with 3 gives 6, and the
		// operand object is shared.
		this(term.coefficient.multiply(coefficient), term.operand);
	}

	public ExpressionCost getCostExpressionTerm() {
		return operand;
	}

	public BigDecimal getCoefficient() {
		return coefficient;
	}
}

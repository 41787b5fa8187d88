/*
 * Adjusts a cost assignment by material, labor and equipment coefficients. The superclass records
 * the assignment number and source, then the cost is replaced by Common.adjustCost's result for
 * those coefficients.
 */
package kr.co.garlalio.eii.statement;

import kr.co.garlalio.eii.common.Common;
import kr.co.garlalio.eii.exception.ParserException;
import kr.co.garlalio.eii.expression.Expression;
import kr.co.garlalio.eii.expression.ExpressionAdjust;
import kr.co.garlalio.eii.parser.Parser;

public class StatementAdjust extends StatementAssignCost {
	protected String ma;
	protected String la;
	protected String eq;

	public StatementAdjust(String assignno, ExpressionAdjust expr, Parser parser) throws ParserException {
		super(assignno, expr, parser);
		// The coefficients are kept as their string forms.
		this.ma = expr.coefficientMaterial.toString();
		this.la = expr.coefficientLabor.toString();
		this.eq = expr.coefficientEquipment.toString();
		this.parser = parser;
		// This replaces the empty Cost made by the superclass constructor used here, which stores
		// its inputs but runs no assign step.
		cost = Common.adjustCost(assignno, expr.coefficientMaterial, expr.coefficientLabor, expr.coefficientEquipment, this.parser);
	}


	@Override
	public Expression getOperand() throws ParserException {
		return null;
	}

}

/*
 * Cost expression tagged with the ADJUST_COST token. It carries three adjustment coefficients, and
 * its account is derived from that token by the ExpressionCost constructor.
 */
package kr.co.garlalio.eii.expression;

import java.math.BigDecimal;

import kr.co.garlalio.eii.lexer.Token;

public class ExpressionAdjust extends ExpressionCost {
	public BigDecimal coefficientMaterial;
	public BigDecimal coefficientLabor;
	public BigDecimal coefficientEquipment;

	public ExpressionAdjust(BigDecimal coefficientMaterial, BigDecimal coefficientLabor, BigDecimal coefficientEquipment) {
		super(Token.ADJUST_COST);
		this.coefficientMaterial = coefficientMaterial;
		this.coefficientLabor = coefficientLabor;
		this.coefficientEquipment = coefficientEquipment;
	}
}

/*
 * Base for numeric expressions holding a BigDecimal value, which is zero unless a constructor
 * supplies one. The right clause prints the value as currency.
 */
package kr.co.garlalio.eii.expression;

import java.math.BigDecimal;
import java.math.RoundingMode;

import kr.co.garlalio.eii.common.Common;
import kr.co.garlalio.eii.lexer.Token;

public abstract class ExpressionNumeric extends Expression {
	
	protected BigDecimal value = BigDecimal.ZERO;
	
	public ExpressionNumeric() {
		
	}
	
	public ExpressionNumeric(Token number) {
		super(number);
	}

	public ExpressionNumeric(Token number, BigDecimal value) {
		super(number);
		this.value = value;
	}

	public final BigDecimal getValue() {
		return this.value;
	}
	
	/**
	 * Replaces value with a rescaled copy; for example, 2.345 at two digits with HALF_UP becomes
	 * 2.35, while UNNECESSARY throws ArithmeticException when digits would be dropped.
	 */
	public final void setDecimalDigit(int digitDecimal, RoundingMode modeRounding) {
		this.value = this.value.setScale(digitDecimal,  modeRounding);
	}

	@Override
	public final String asClauseLeft() {
		return this.lexeme;
	}

	@Override
	public final String asClauseRight() {
		return Common.asCurrency(value.toPlainString());
	}
}

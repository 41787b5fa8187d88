/*
 * Numeric constant expressions whose value comes from the token's lexeme or from a given
 * BigDecimal, plus a shared NULL instance holding -1.0.
 */
package kr.co.garlalio.eii.expression;

import java.math.BigDecimal;

import kr.co.garlalio.eii.lexer.RealNumber;
import kr.co.garlalio.eii.lexer.Token;

public class Constant extends ExpressionNumeric {
	public static final Constant NULL = new Constant(Token.NULL, new BigDecimal("-1.0"));
	
	public Constant(Token number) {
		super(number, new BigDecimal(number.lexeme));
	}
	
	public Constant(BigDecimal value) {
		super(new RealNumber(value), value);
	}
	
	private Constant(Token number, BigDecimal value) {
		super(number, value);
	}
}

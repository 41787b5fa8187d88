/*
 * Numeric token holding the BigDecimal's string form as nominal and lexeme; toString prefixes it
 * with "RealNumber ".
 */
package kr.co.garlalio.eii.lexer;

import java.math.BigDecimal;

import kr.co.garlalio.eii.common.TokenMode;

public class RealNumber extends Token {
	
	public RealNumber(BigDecimal number) {
		super(Tag.NUMBER, number.toString(), number.toString(), TokenMode.DISPLAY);
	} 
	
	@Override
	public String toString() {
		return "RealNumber " + lexeme;
	}	
}

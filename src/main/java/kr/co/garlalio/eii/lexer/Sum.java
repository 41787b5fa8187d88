/*
 * Displayed token whose nominal and lexeme share one text, plus an integer level.
 */
package kr.co.garlalio.eii.lexer;

import kr.co.garlalio.eii.common.TokenMode;

public class Sum extends Token {
	protected int level;
	
	public Sum(int tag, String lexeme, int level) {
		super(tag, lexeme, lexeme, TokenMode.DISPLAY);
		this.level = level;
	}

}

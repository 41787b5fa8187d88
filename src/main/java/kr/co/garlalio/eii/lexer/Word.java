/*
 * Displayed token whose nominal and lexeme are the same text.
 */
package kr.co.garlalio.eii.lexer;

import kr.co.garlalio.eii.common.TokenMode;

public class Word extends Token {	
	public Word(int tag, String lexeme) {
		super(tag, lexeme, lexeme, TokenMode.DISPLAY);
	}
}

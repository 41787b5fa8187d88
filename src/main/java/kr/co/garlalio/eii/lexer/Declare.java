/*
 * Token that also keeps a declared name. It can be built from an existing token, with the name
 * fixed to "TOT", or from a bracketed name, which scan produces for "[NAME]". It can also be built
 * as a TERMINAL_ACC token.
 */
package kr.co.garlalio.eii.lexer;

import kr.co.garlalio.eii.common.TokenMode;


public class Declare extends Token {
	protected String declared;
	
	public Declare(Token token) {
		super(token.tag, token.lexeme, token.lexeme, TokenMode.DISPLAY);
		this.declared = "TOT";
		
		if (!token.equals(Token.IDENT_RSV))
			System.out.println("시스템변수가 아닌 토큰을 시스템변수 선언 형식으로 사용하였습니다.");
	}	
	
	public Declare(int tag, String nominal, String lexeme) {
		super(tag, "[" + nominal + "]", lexeme, TokenMode.DISPLAY);
		this.declared = nominal;
	}
	
	public Declare(String nominal, String lexeme, TokenMode display) {
		super(Tag.TERMINAL_ACC, nominal, lexeme, display);		
		this.declared = nominal;
	}	

}

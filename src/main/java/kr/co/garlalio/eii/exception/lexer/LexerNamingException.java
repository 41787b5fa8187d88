/*
 * Lexer error for a bad variable or function name, where the constructor chosen sets the code:
 * 1011 quotes a whole lexeme string, 1012 quotes a variable token's lexeme followed by an index,
 * and 1013 names a forbidden first character.
 */
package kr.co.garlalio.eii.exception.lexer;

import kr.co.garlalio.eii.lexer.Token;

public class LexerNamingException extends LexerException {

	static final long serialVersionUID = -9130879150071796947L;

	public LexerNamingException(int line, String lexeme_string)
	{
		super(line, "1011", "오류(행 번호 "+line+") : 변수 명칭 또는 함수 명칭("+lexeme_string+")에 오류가 있습니다."); 
	}
	
	public LexerNamingException(int line, Token variable, String index)
	{
		super(line, "1012", "오류(행 번호 "+line+") : 변수 명칭("+variable.lexeme+index+")에 오류가 있습니다."); 
	}

	public LexerNamingException(int line, char c) {
		super(line, "1013", "오류(행 번호 "+line+") : 변수 명칭은 '" + c + "'으로 시작할 수 없습니다.");
	}
	
	
}

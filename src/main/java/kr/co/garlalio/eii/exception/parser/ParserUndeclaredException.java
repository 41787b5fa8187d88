/*
 * Error with code 2070 for the use of an undeclared variable; because it extends LexerException,
 * catch blocks for lexer errors also receive it.
 */
package kr.co.garlalio.eii.exception.parser;

import kr.co.garlalio.eii.exception.lexer.LexerException;
import kr.co.garlalio.eii.lexer.Token;

public class ParserUndeclaredException extends LexerException{
	
	static final long serialVersionUID = -7708054406298627232L;
	
	public ParserUndeclaredException(int line, Token token) {
		super(line,"2070", "오류(행 번호 "+line+") : 선언하지 않은 변수("+token.lexeme+")를 사용하였습니다.");
	}
}

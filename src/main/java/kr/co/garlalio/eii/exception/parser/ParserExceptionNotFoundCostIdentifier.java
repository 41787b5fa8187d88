/*
 * Parse error with code 2040 naming the line and the lexeme of a token whose amount variable could
 * not be found; the token must be non-null.
 */
package kr.co.garlalio.eii.exception.parser;

import kr.co.garlalio.eii.exception.ParserException;
import kr.co.garlalio.eii.lexer.Token;

public class ParserExceptionNotFoundCostIdentifier extends ParserException{
	
	static final long serialVersionUID = 3795282310323466511L;
	
	public ParserExceptionNotFoundCostIdentifier(int line, Token token) {
		super(line, "2040", "구문오류(행 번호 "+line+") : 해당 금액변수("+token.lexeme+")를 찾을 수 없습니다.");
	}
}

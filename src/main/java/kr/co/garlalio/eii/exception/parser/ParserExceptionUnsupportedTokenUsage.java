/*
 * Parse error with code 2100 reporting the use of an undefined symbol, quoting the line number and
 * the given token's lexeme.
 */
package kr.co.garlalio.eii.exception.parser;

import kr.co.garlalio.eii.exception.ParserException;
import kr.co.garlalio.eii.lexer.Token;

public class ParserExceptionUnsupportedTokenUsage extends ParserException{
	
	static final long serialVersionUID = -8576225580345828963L;
	
	public ParserExceptionUnsupportedTokenUsage(int line, Token incorrect) {
		super(line, "2100", "구문오류(행 번호 "+line+") : 정의되지 않은 기호, "+incorrect.lexeme+" 사용");
	}
}

/*
 * Parse error for an out-of-place token. The two-token form uses code 2011 and quotes both tokens'
 * lexemes, while the single-token form uses code 2010 and quotes only the offending lexeme.
 */
package kr.co.garlalio.eii.exception.parser;

import kr.co.garlalio.eii.exception.ParserException;
import kr.co.garlalio.eii.lexer.Token;

public class ParserExceptionUnexpectedToken extends ParserException{
	
	static final long serialVersionUID = -2838412727540618896L;
	
	public ParserExceptionUnexpectedToken(int line, Token correct, Token incorrect) {
		super(line, "2011", "구문오류(행 번호 "+line+") : "+incorrect.lexeme+" 대신 "+correct.lexeme+" 사용하였습니다.");
	}

	public ParserExceptionUnexpectedToken(int line, Token token) {
		super(line, "2010", "구문오류(행 번호 "+line+") : 구문에 맞지 않은 토큰("+token.lexeme+")을 사용하였습니다.");
	}


}

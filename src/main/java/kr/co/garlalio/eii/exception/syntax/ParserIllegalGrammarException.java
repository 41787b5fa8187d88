/*
 * Parser error, code 4060, for a symbol used in a grammatically improper position.
 */
package kr.co.garlalio.eii.exception.syntax;

import kr.co.garlalio.eii.exception.ParserException;
import kr.co.garlalio.eii.lexer.Token;

public class ParserIllegalGrammarException extends ParserException {
	static final long serialVersionUID = 7815472438354450274L;
	
	/**
	 * The message quotes incorrect.lexeme, so the token must be non-null or construction fails.
	 */
	public ParserIllegalGrammarException(int lineNum, Token incorrect) {
		super(lineNum, "4060" , 
				"구문오류(행 번호 " + lineNum + ") : " + "기호, " + incorrect.lexeme +" 적절하지 않은 문법으로 사용하였습니다."
			);
	}
}

/*
 * Declaration error, code 4080, for an amount variable declared twice.
 */
package kr.co.garlalio.eii.exception.syntax;

import kr.co.garlalio.eii.exception.ParserException;
import kr.co.garlalio.eii.lexer.Token;

public class SyntaxDuplicatedDeclarationException extends ParserException {
	static final long serialVersionUID = 4048434273916815295L;
	
	/**
	 * The message names the variable through lexeme.lexeme, so a repeated declaration of X reads
	 * 금액변수(X).
	 */
	public SyntaxDuplicatedDeclarationException(int lineNum, Token lexeme) {
		super(lineNum, "4080", 
				"선언구문오류(행 번호 " + lineNum + ") : " + "금액변수(" + lexeme.lexeme + ")를 중복하여 선언하였습니다."
				);
	}
}

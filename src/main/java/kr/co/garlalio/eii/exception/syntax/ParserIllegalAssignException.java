/*
 * Parser error for an invalid assignment, with two constructors that differ in the code and detail
 * they report.
 */
package kr.co.garlalio.eii.exception.syntax;

import kr.co.garlalio.eii.exception.ParserException;
import kr.co.garlalio.eii.lexer.Token;

public class ParserIllegalAssignException extends ParserException {
	static final long serialVersionUID = 4314770023911065961L;
	
	/**
	 * Code 4031 covers an assignment statement that is malformed as a whole.
	 */
	public ParserIllegalAssignException(int lineNum) {
		super(lineNum, "4031", "구문오류(행 번호 " + lineNum + ") : " + "올바른 할당구문이 아닙니다.");
	}
	
	/**
	 * Code 4032 names the unsupported operator by reading lexeme.lexeme, so a null token throws
	 * NullPointerException here.
	 */
	public ParserIllegalAssignException(int lineNum, Token lexeme) {
		super(lineNum, "4032" , 
			"구문오류(행 번호 " + lineNum + ") : " + "지원하지 않는 할당 연산자(" + lexeme.lexeme + ")를 사용하였습니다."
			);
	}
}

/*
 * Parser error, code 4160, for a multiple-assignment statement that does not fit the grammar, with
 * the line number in the message.
 */
package kr.co.garlalio.eii.exception.syntax;

import kr.co.garlalio.eii.exception.ParserException;

public class SyntaxIllegalPluralAssignException extends ParserException {
	static final long serialVersionUID = -3905237886832578130L;
	
	public SyntaxIllegalPluralAssignException(int lineNum) {
		super(lineNum, "4160", 
				"구문오류(행 번호 " + lineNum + ") : " + "문법에 맞지 않는 다중할당 구문을 사용하였습니다."	
				);
	}
}

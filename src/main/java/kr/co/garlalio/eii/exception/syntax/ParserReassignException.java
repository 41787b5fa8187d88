/*
 * Parser error, code 4070, for an expression that uses the basic assignment operator (=) more than
 * once, citing the line.
 */
package kr.co.garlalio.eii.exception.syntax;

import kr.co.garlalio.eii.exception.ParserException;

public class ParserReassignException extends ParserException {
	static final long serialVersionUID = 920129119355425109L;
	
	public ParserReassignException(int lineNum) {
		super(lineNum, "4070", 
				"구문오류(행 번호 " + lineNum + ") : " + "수식에서 기본할당연산자(=)는 한 번만 사용할 수 있습니다."
				);
	}
}

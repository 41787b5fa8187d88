/*
 * Parser error, code 4040, for an unsupported assignment statement on a general (non-amount)
 * variable, quoting the source line number.
 */
package kr.co.garlalio.eii.exception.syntax;

import kr.co.garlalio.eii.exception.ParserException;

public class ParserIllegalAssignNumericException extends ParserException {
	static final long serialVersionUID = -1521795544211175282L;
	
	public ParserIllegalAssignNumericException(int lineNum) {
		super(lineNum, "4040", 
			"할당구문오류(행 번호 " + lineNum + ") : " + "지원하지 않은 일반변수 할당구문입니다."
			);
	}
}

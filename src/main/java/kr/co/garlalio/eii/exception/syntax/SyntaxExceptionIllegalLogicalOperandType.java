/*
 * Logical-operation error, code 4200, for a parameter whose form does not suit the logical
 * operation, reported with the line.
 */
package kr.co.garlalio.eii.exception.syntax;

import kr.co.garlalio.eii.exception.ParserException;

public class SyntaxExceptionIllegalLogicalOperandType extends ParserException {
	static final long serialVersionUID = 3805428677153250190L;
	
	public SyntaxExceptionIllegalLogicalOperandType(int lineNum) {
		super(lineNum, "4200", 
				"논리연산 구문오류(행 번호 " + lineNum + ") : " + "적절한 논리연산 파라미터 형식이 아닙니다."
		);
	}
}

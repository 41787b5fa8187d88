/*
 * Logical-operation error for an unsuitable form of the operation itself; it shares code 4200 with
 * the operand case but differs in message.
 */
package kr.co.garlalio.eii.exception.syntax;

import kr.co.garlalio.eii.exception.ParserException;

public class SyntaxExceptionIllegalLogicalOperationType extends ParserException {
	static final long serialVersionUID = -6077870133036545404L;
	
	public SyntaxExceptionIllegalLogicalOperationType(int lineNum) {
		super(lineNum, "4200", 
				"논리연산 구문오류(행 번호 " + lineNum + ") : " + "적절한 논리연산 형식이 아닙니다."
		);
	}
}

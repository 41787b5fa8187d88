/*
 * Expression error, code 4020, for computing with a rounding item that applies to the previous
 * item, reported with its line number.
 */
package kr.co.garlalio.eii.exception.syntax;

import kr.co.garlalio.eii.exception.ParserException;

public class SyntaxExceptionArithmeticExpressionPreviousRound extends ParserException {
	static final long serialVersionUID = -1737531908239564778L;
	
	public SyntaxExceptionArithmeticExpressionPreviousRound(int lineNum) {
		super(lineNum, "4020", 
				"수식구문오류(행 번호 " + lineNum + ") : " + "이전 항목에 대한 소수처리항목을 연산할 수 없습니다."
		);
	}
}

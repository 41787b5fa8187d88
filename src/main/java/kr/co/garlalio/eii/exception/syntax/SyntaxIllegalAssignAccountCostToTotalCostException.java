/*
 * Assignment error, code 4120, for using a cost-category assignment statement on a total-amount
 * variable, reported with the source line number.
 */
package kr.co.garlalio.eii.exception.syntax;

import kr.co.garlalio.eii.exception.ParserException;

public class SyntaxIllegalAssignAccountCostToTotalCostException extends ParserException {
	static final long serialVersionUID = 1580126786280017136L;
	
	public SyntaxIllegalAssignAccountCostToTotalCostException(int lineNum) {
		super(lineNum, "4120", 
				"할당구문오류(행 번호 " + lineNum + ") : " + "합계금액 변수에 대하여 금액비목 할당구문을 사용하였습니다."
				);
	}
}

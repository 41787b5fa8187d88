/*
 * Reports a malformed lookup-table entry as parser error 5030, with a Korean message quoting the
 * line number and the entry text.
 */
package kr.co.garlalio.eii.exception.syntax;

import kr.co.garlalio.eii.exception.ParserException;

/**
* 구문오류 <br>
* 조견표 표제어에 오류가 있다.
*/
public class SyntaxIllegalTableEntryException extends ParserException {
	static final long serialVersionUID = 6823774986102800162L;

	public SyntaxIllegalTableEntryException(int line, String entry) {
		super(
				line, "5030",
				"구문오류(행 번호 " + line
						+ ") : 조견표의 표제어(\"" + entry + "\")에 오류가 있습니다.");
	}
}

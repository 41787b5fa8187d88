/*
 * Parse error with code 9999 whose message embeds the line number and reports syntax that is not
 * yet defined.
 */
package kr.co.garlalio.eii.exception;

public class ParserExceptionNotImplemented extends ParserException{
	
	static final long serialVersionUID = 568581944463134121L;
	
	public ParserExceptionNotImplemented(int line) {
		super(line, "9999", "구문오류(행 번호 "+line+") : 아직 정의되지 구문입니다.");
	}
}

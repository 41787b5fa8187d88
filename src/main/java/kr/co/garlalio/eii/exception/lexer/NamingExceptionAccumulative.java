/*
 * Error with code 1020, extending the base parse error directly, that reports an unsuitable
 * accumulative-variable name quoted from the given literal.
 */
package kr.co.garlalio.eii.exception.lexer;

import kr.co.garlalio.eii.exception.ParserException;

public class NamingExceptionAccumulative extends ParserException{
	static final long serialVersionUID = -7125863291620454723L;

	public NamingExceptionAccumulative(int line, String literal)
	{
		super(line, "1020", "오류(행 번호 "+line+") : 누계형변수 명칭('"+literal+"')이 적절하지 않습니다.");
	}
}

/*
 * Error for a block comment whose end symbol never appears, code 4090; unlike its neighbours it
 * extends LexerException, not ParserException.
 */
package kr.co.garlalio.eii.exception.syntax;

import kr.co.garlalio.eii.exception.lexer.LexerException;

public class SyntaxExceptionNotFoundBlockCommentEndSymbol extends LexerException {
	
	static final long serialVersionUID = 1066320890475779056L;
	
	public SyntaxExceptionNotFoundBlockCommentEndSymbol(int lineNum) {
		super(lineNum, "4090" , 
				"구문오류(행 번호 " + lineNum + ") : " + "블록 주석의 끝을 찾을 수 없습니다."
			);
	}
}

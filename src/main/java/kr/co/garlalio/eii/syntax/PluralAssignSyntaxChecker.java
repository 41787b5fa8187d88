package kr.co.garlalio.eii.syntax;

import kr.co.garlalio.eii.exception.ParserException;
import kr.co.garlalio.eii.exception.syntax.SyntaxIllegalPluralAssignException;
import kr.co.garlalio.eii.lexer.Lexer;
import kr.co.garlalio.eii.lexer.Tag;
import kr.co.garlalio.eii.lexer.Token;

/**
 * 다중배정문장에 대한 구문오류를 체크한다.
 */
public class PluralAssignSyntaxChecker {
	
	
	private PluralAssignSyntaxChecker(){}
	
	public static boolean valid(Token oprLeft, Token oprRight, Lexer lexer) throws ParserException {
		
		// A right operator other than ASSIGN_PLURAL gives false, not an error.
		if(oprRight.tag != Tag.ASSIGN_PLURAL) return false;
		
		if(oprLeft.tag == Tag.ASSIGN_DISPLAY) return true;
			
		throw new SyntaxIllegalPluralAssignException(lexer.line);
	}
}

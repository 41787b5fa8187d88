/*
 * Checks an assignment whose source is a previous-round expression. Only a numeric identifier may
 * take it, and every other pairing throws with the parser's current line, so the method never
 * returns false.
 */
package kr.co.garlalio.eii.syntax;

import kr.co.garlalio.eii.exception.ParserException;
import kr.co.garlalio.eii.exception.syntax.ParserIllegalAssignException;
import kr.co.garlalio.eii.exception.syntax.SyntaxExceptionIllegalAssignRoundToCostExpression;
import kr.co.garlalio.eii.expression.Expression;
import kr.co.garlalio.eii.expression.ExpressionCost;
import kr.co.garlalio.eii.expression.ExpressionNumeric;
import kr.co.garlalio.eii.expression.ExpressionPreviousRound;
import kr.co.garlalio.eii.parser.Parser;

/**
 * 구문이 유효한지 평가한다.
 */
public class AssignRoundDisplaySyntaxChecker {

	public static boolean valid(Expression id, Expression expr, Parser parser) throws ParserException{

		// Example: ExpressionNumeric target with ExpressionPreviousRound source gives true.
		if(id instanceof ExpressionNumeric && expr instanceof ExpressionPreviousRound){
			return true;
		}else if(id instanceof ExpressionCost && expr instanceof ExpressionPreviousRound){
			// A cost target gets its own round-to-cost error instead of the generic one.
			throw new SyntaxExceptionIllegalAssignRoundToCostExpression(parser.getLineNumber());
		}else{
			// Any source other than ExpressionPreviousRound lands here, whatever the target.
			throw new ParserIllegalAssignException(parser.getLineNumber());
		}

	}
}

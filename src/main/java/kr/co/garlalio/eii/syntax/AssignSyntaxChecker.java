/*
 * Validates a plain assignment by the runtime classes of target and source. It either returns true
 * or throws a ParserException subclass with the parser's current line. Round expressions are
 * handled first and only suit numeric targets. Then a numeric-identifier target accepts numeric
 * sources, and a cost target accepts cost sources. A numeric source on a cost target is normally a
 * type error, except that zero on a total-account identifier is reported as a duplicated
 * declaration of that identifier.
 */
package kr.co.garlalio.eii.syntax;

import java.math.BigDecimal;

import kr.co.garlalio.eii.common.Account;
import kr.co.garlalio.eii.common.Common;
import kr.co.garlalio.eii.exception.ParserException;
import kr.co.garlalio.eii.exception.syntax.ParserIllegalAssignException;
import kr.co.garlalio.eii.exception.syntax.SyntaxDuplicatedDeclarationException;
import kr.co.garlalio.eii.exception.syntax.SyntaxExceptionIllegalAssignCostToNumericIdentifier;
import kr.co.garlalio.eii.exception.syntax.SyntaxExceptionIllegalAssignNumericToCostIdentifier;
import kr.co.garlalio.eii.exception.syntax.SyntaxExceptionIllegalAssignRoundToCostExpression;
import kr.co.garlalio.eii.expression.Expression;
import kr.co.garlalio.eii.expression.ExpressionCost;
import kr.co.garlalio.eii.expression.ExpressionNumeric;
import kr.co.garlalio.eii.expression.ExpressionNumericIdentifier;
import kr.co.garlalio.eii.expression.ExpressionRound;
import kr.co.garlalio.eii.parser.Parser;

/**
 * 구문이 유효한지 평가한다.
 */
public class AssignSyntaxChecker {

	public static boolean valid(Expression id, Expression expr, Parser parser) throws ParserException{

		// Round checks come first, so a round source never reaches the identifier branches below.
		if(id instanceof ExpressionNumeric && expr instanceof ExpressionRound){
			return true;
		}else if(id instanceof ExpressionCost && expr instanceof ExpressionRound){
			throw new SyntaxExceptionIllegalAssignRoundToCostExpression(parser.getLineNumber());
		}else if(id instanceof ExpressionNumericIdentifier){
			if(expr instanceof ExpressionNumeric){
				return true;
			}else if(expr instanceof ExpressionCost){
				throw new SyntaxExceptionIllegalAssignCostToNumericIdentifier(parser.getLineNumber());
			}
		}else if(id instanceof ExpressionCost){
			if(expr instanceof ExpressionCost){
				return true;
			}else if(expr instanceof ExpressionNumeric){
				
				// 합계 금액 식별자에 0을 배정하면 중복 선언으로 본다.
				if(((ExpressionCost) id).getCostAccount().equals(Account.TOT) && ((ExpressionNumeric)expr).getValue().compareTo(BigDecimal.ZERO)==0){
					// Example: TOT with a value of 0 or 0.00 throws here, because compareTo
					// ignores scale; TOT with 5, or any other account with 0, throws the
					// numeric-to-cost error.
					throw new SyntaxDuplicatedDeclarationException(parser.getLineNumber(), Common.asDeclaration(id.getToken()));
				}else{
					throw new SyntaxExceptionIllegalAssignNumericToCostIdentifier(parser.getLineNumber());
				}
			}
		}

		// Reached by pairings no branch returns or throws for, such as a numeric-identifier target
		// with a source that is neither numeric nor cost.
		throw new ParserIllegalAssignException(parser.getLineNumber());

	}
}

/*
 * Checks display assignments in two ways. The instance method tests whether a pair of operator
 * tokens may follow each other. The static method decides, by the runtime classes of target and
 * source, whether the source expression may be assigned to the identifier. The static method
 * either returns true or throws a ParserException subclass carrying the parser's current line, so
 * callers never see false from it. Arithmetic sources are rejected before anything else, and the
 * NULL constant is accepted for any target. Numeric sources fit only numeric targets, and cost
 * sources only cost targets.
 */
package kr.co.garlalio.eii.syntax;

import kr.co.garlalio.eii.exception.ParserException;
import kr.co.garlalio.eii.exception.syntax.ParserIllegalAssignException;
import kr.co.garlalio.eii.exception.syntax.ParserIllegalAssignToArithmeticException;
import kr.co.garlalio.eii.exception.syntax.SyntaxExceptionIllegalAssignCostToNumericIdentifier;
import kr.co.garlalio.eii.exception.syntax.SyntaxExceptionIllegalAssignNumericToCostIdentifier;
import kr.co.garlalio.eii.expression.Constant;
import kr.co.garlalio.eii.expression.Expression;
import kr.co.garlalio.eii.expression.ExpressionCost;
import kr.co.garlalio.eii.expression.ExpressionNumeric;
import kr.co.garlalio.eii.expression.ExpressionNumericIdentifier;
import kr.co.garlalio.eii.expression.OperationArithmeticCost;
import kr.co.garlalio.eii.expression.OperationArithmeticNumeric;
import kr.co.garlalio.eii.lexer.Tag;
import kr.co.garlalio.eii.lexer.Token;
import kr.co.garlalio.eii.parser.Parser;

/**
 * 	표시 배정문의 구문이 유효한지 평가한다.
 */
public class AssignDisplaySyntaxChecker {

	/**
	 * 수식에 대한 구문이 유효한지 체크한다.
	 */
	public  boolean valid(Token prev, Token cur) throws ParserException {

		boolean result = false;

		// True only when prev is ASSIGN or ASSIGN_ROUND and cur is ASSIGN_DISPLAY or ASSIGN_ROUND;
		// every other pair gives false.
		if (prev.tag == Tag.ASSIGN || prev.tag == Tag.ASSIGN_ROUND) {

			if (cur.tag == Tag.ASSIGN_DISPLAY) {
				result = true;
			} else if (cur.tag == Tag.ASSIGN_ROUND) {
				result = true;
			}

		}

		return result;

	}

	/**
	 * Example: a numeric target with an ExpressionNumericIdentifier source returns true, while a
	 * cost target with that source throws the cost-to-numeric error.
	 */
	public static boolean valid(Expression id, Expression expr, Parser parser) throws ParserException{

		// Checked first, so an arithmetic source is rejected whatever the target is.
		if( expr instanceof OperationArithmeticNumeric || expr instanceof OperationArithmeticCost ){
			
			throw new ParserIllegalAssignToArithmeticException(parser.getLineNumber());
			
		}else if(expr.equals(Constant.NULL)){
			
			// Accepted before any type pairing, so NULL can go to either kind of identifier.
			return true;
			
		}else if(expr instanceof ExpressionNumericIdentifier){
			
			if(id instanceof ExpressionNumeric){
				
				return true;
				
			}else if(id instanceof ExpressionCost){

				throw new SyntaxExceptionIllegalAssignCostToNumericIdentifier(parser.getLineNumber());
				
			}

		}else if(expr instanceof ExpressionCost){

			if(id instanceof ExpressionCost){

				return true;
				
			}else if(id instanceof ExpressionNumeric){

				throw new SyntaxExceptionIllegalAssignNumericToCostIdentifier(parser.getLineNumber());
				
			}
			
		}

		// Reached when the source is none of the handled kinds, or when the target is neither
		// ExpressionNumeric nor ExpressionCost.
		throw new ParserIllegalAssignException(parser.getLineNumber());

	}
}

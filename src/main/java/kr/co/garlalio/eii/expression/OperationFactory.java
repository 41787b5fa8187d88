/*
 * Chooses the concrete operation object for a parsed binary expression from the runtime types of
 * its two operands, and raises a syntax error for pairs it does not accept. Logical comparisons
 * accept only two numbers, and addition accepts two numbers or two costs. Multiplication and
 * division accept two numbers or a cost with a number. They reject a number divided by a cost, as
 * well as operations on previous-round or round expressions.
 */
package kr.co.garlalio.eii.expression;

import kr.co.garlalio.eii.exception.ParserException;
import kr.co.garlalio.eii.exception.ParserExceptionNotImplemented;
import kr.co.garlalio.eii.exception.arithmetic.ParserArithmeticTermSyntaxException;
import kr.co.garlalio.eii.exception.arithmetic.SyntaxExceptionDividedByCost;
import kr.co.garlalio.eii.exception.syntax.SyntaxExceptionArithmeticExpressionPreviousRound;
import kr.co.garlalio.eii.lexer.Token;
import kr.co.garlalio.eii.parser.Parser;

public class OperationFactory
{
	public static Expression createLogical(Token operator, Expression operander, Expression operandee, Parser parser) throws ParserException
	{
		if(operander instanceof ExpressionNumeric  && operandee instanceof ExpressionNumeric) return new OperationLogicalNumeric(operator, (ExpressionNumeric)operander, (ExpressionNumeric)operandee, parser);
		else throw new ParserArithmeticTermSyntaxException(parser.getLineNumber());
	}
	
	public static Expression createAddition(Token operator, Expression operander, Expression operandee, Parser parser) throws ParserException
	{
		// Only like pairs combine: a number plus a cost matches neither branch and is a syntax
		// error.
		if(operander instanceof ExpressionNumeric  && operandee instanceof ExpressionNumeric) return new OperationArithmeticNumeric(operator, (ExpressionNumeric)operander, (ExpressionNumeric)operandee, parser);
		else if(operander instanceof ExpressionCost && operandee instanceof ExpressionCost) return new OperationArithmeticCostAddition(operator, operander, operandee, parser);
		else throw new ParserArithmeticTermSyntaxException(parser.getLineNumber());
	}

	public static Expression createMultiplication(Token operator, Expression operander, Expression operandee, Parser parser) throws ParserException
	{
		// Two numbers give a numeric result computed at once; a cost paired with a number gives a
		// cost production.
		if((operander instanceof ExpressionNumeric || operander instanceof OperationArithmeticNumeric) 
				&& (operandee instanceof ExpressionNumeric || operandee instanceof OperationArithmeticNumeric)) return new OperationArithmeticNumeric(operator, (ExpressionNumeric)operander, (ExpressionNumeric)operandee, parser);
		else if((operander instanceof ExpressionNumeric || operander instanceof OperationArithmeticNumeric)  
				&& operandee instanceof ExpressionCost) {
			// a numeric value cannot be divided by a cost
			if(operator.tag == 47) throw new SyntaxExceptionDividedByCost(parser.getLineNumber());
			// Operands are swapped so the cost is always the operander, e.g. 3 * X is built as X *
			// 3.
			return new OperationArithmeticCostProduction(operator, operandee, (ExpressionNumeric)operander, parser);
		}
		else if(operander instanceof ExpressionCost && (operandee instanceof ExpressionNumeric || operandee instanceof OperationArithmeticNumeric)) return new OperationArithmeticCostProduction(operator, operander, (ExpressionNumeric)operandee, parser);
		else if(operander instanceof ExpressionPreviousRound || operandee instanceof ExpressionPreviousRound) throw new SyntaxExceptionArithmeticExpressionPreviousRound(parser.getLineNumber());
		else if(operander instanceof ExpressionRound || operandee instanceof ExpressionRound)         throw new ParserExceptionNotImplemented(parser.getLineNumber());
		else throw new ParserArithmeticTermSyntaxException(parser.getLineNumber());
	}
}

package kr.co.garlalio.eii.statement;

import kr.co.garlalio.eii.exception.ParserException;
import kr.co.garlalio.eii.exception.syntax.ParserIllegalAssignException;
import kr.co.garlalio.eii.expression.Expression;
import kr.co.garlalio.eii.expression.ExpressionCost;
import kr.co.garlalio.eii.expression.ExpressionNumeric;
import kr.co.garlalio.eii.lexer.Tag;
import kr.co.garlalio.eii.lexer.Token;
import kr.co.garlalio.eii.parser.Parser;
import kr.co.garlalio.eii.syntax.AssignDisplaySyntaxChecker;
import kr.co.garlalio.eii.syntax.AssignRoundDisplaySyntaxChecker;
import kr.co.garlalio.eii.syntax.AssignSyntaxChecker;

/**
 * Picks a numeric or cost statement for an assignment operator, after that operator's syntax
 * check.
 */
public class StatementAssignFactory {
	private Parser parser = null; 

	public StatementAssignFactory(Parser parser) {
		this.parser = parser;
	}
	
	public StatementAssign createAssignStatement(Token operator, Expression left, Expression right) throws ParserException {
		// For ASSIGN_DISPLAY and ASSIGN_PLURAL the left side is the source. For
		// ASSIGN_ROUND_DISPLAY and '=' the operands are swapped, so the right side is the source.
		if (operator.tag == Tag.ASSIGN_DISPLAY || operator.tag == Tag.ASSIGN_PLURAL) {
			AssignDisplaySyntaxChecker.valid(left, right, parser);
			if (left instanceof ExpressionNumeric) {
				return new StatementAssignNumeric(operator, left, right, parser);
			}
			else if (left instanceof ExpressionCost) {
				// The cost assign index is increased only when a cost statement is actually built.
				return new StatementAssignCost(parser.getIncreasedCostAssignIndex(), operator, left, right, parser);
			}
		}
		else if (operator.tag == Tag.ASSIGN_ROUND_DISPLAY) {
			AssignRoundDisplaySyntaxChecker.valid(left, right, parser);
			// ASSIGN_ROUND_DISPLAY has no cost form, so a cost left side falls through to the exception.
			if (left instanceof ExpressionNumeric) {
				return new StatementAssignNumeric(operator, right, left, parser);
			}
		}
		else if (operator.tag == '=') {
			AssignSyntaxChecker.valid(left, right, parser);
			if (left instanceof ExpressionNumeric) {
				return new StatementAssignNumeric(operator, right, left, parser);
			}
			else if (left instanceof ExpressionCost) {
				return new StatementAssignCost(parser.getIncreasedCostAssignIndex(), operator, right, left, parser);
			}
		}
		// ASSIGN_ROUND is reported together with the operator; every other unmatched case is reported
		// without it.
		if (operator.tag == Tag.ASSIGN_ROUND) {
			throw new ParserIllegalAssignException(parser.getLineNumber(), operator);
		}
		else
			throw new ParserIllegalAssignException(parser.getLineNumber());
	}
}

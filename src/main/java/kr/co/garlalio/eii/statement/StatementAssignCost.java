/*
 * Executes a cost assignment when constructed. The source cost expression is either totalled alone
 * or assigned into a destination cost identifier through an Assignment bound to the parser. The
 * resulting Cost is scaled and kept in the public cost field. For display assignments the cost is
 * then spliced into the parser's display text after its last '='. The three-argument constructor
 * only stores its inputs and computes nothing.
 */
package kr.co.garlalio.eii.statement;

import kr.co.garlalio.eii.common.Account;
import kr.co.garlalio.eii.common.Common;
import kr.co.garlalio.eii.exception.ParserException;
import kr.co.garlalio.eii.exception.syntax.SyntaxExceptionNeedExpressionCostIdentifier;
import kr.co.garlalio.eii.exception.syntax.SyntaxIllegalAssignToCostArithmeticException;
import kr.co.garlalio.eii.expression.Assignment;
import kr.co.garlalio.eii.expression.Constant;
import kr.co.garlalio.eii.expression.Cost;
import kr.co.garlalio.eii.expression.Expression;
import kr.co.garlalio.eii.expression.ExpressionCost;
import kr.co.garlalio.eii.lexer.Tag;
import kr.co.garlalio.eii.lexer.Token;
import kr.co.garlalio.eii.parser.Parser;

public class StatementAssignCost extends StatementAssign {
	public Cost cost;
	protected String assignno;
	protected ExpressionCost source;
	protected ExpressionCost destination;
	protected Parser parser = null;

	public StatementAssignCost(String assignno, Expression source, Parser parser) {
		cost = new Cost();
		this.assignno = assignno;
		// The cast throws ClassCastException when the source is not an ExpressionCost.
		this.source = (ExpressionCost)source;
		this.destination = null;
		this.parser = parser;
	}

	public StatementAssignCost(String assignno, Token operator, Expression source, Expression destination, Parser parser) throws ParserException {
		cost = new Cost();
		this.assignno = assignno;
		this.source = (ExpressionCost)source;
		this.parser = parser;
		// ASSIGN_DISPLAY with a NULL destination means there is no target, so only the total of
		// source is computed.
		if (operator.tag == Tag.ASSIGN_DISPLAY && destination.equals(Constant.NULL)) {
			this.destination = null;
		}
		else if (destination instanceof ExpressionCost) {
			this.destination = (ExpressionCost)destination;
		}
		else
			throw new SyntaxExceptionNeedExpressionCostIdentifier(this.parser.getLineNumber());
		// assign must run before makeSentence, because the display text uses the computed cost.
		assign();
		// This compares the whole token with Token.ASSIGN_DISPLAY, while the branch above tests
		// only the tag.
		if (operator.equals(Token.ASSIGN_DISPLAY)) {
			makeSentence();
		}
	}

	@Override
	public Expression getOperand() throws ParserException {
		return destination;
	}

	public void makeSentence() throws ParserException {
		// For display text "X =", the '=' is at index 2, so the cost with a space on each side is
		// inserted at index 3; with no '=' it goes at the start.
		int pos = parser.display.lastIndexOf("=");
		if (destination == null) {
			parser.display.insert(pos + 1, new StringBuilder(" ").append(Common.asCurrency(cost.toString())).append(" ").toString());
		}
		else {
			parser.display.insert(pos + 1, new StringBuilder(" ").append(Common.asCurrency(cost.toString())).append(" ").toString());
		}
	}

	private void assign() throws ParserException {
		// This local shadows the field; the field is updated through this.cost below.
		Cost cost = null;
		Assignment assignment = new Assignment(parser);
		if (destination == null) {
			cost = assignment.calculateToTotalCost(source);
		}
		else {
			// COMPOUND targets are rejected, TOT assigns total to total, and any other account
			// assigns account to account.
			if (destination.getCostAccount().equals(Account.COMPOUND))
				throw new SyntaxIllegalAssignToCostArithmeticException(parser.getLineNumber());
			else if (destination.getCostAccount().equals(Account.TOT))
				cost = assignment.assignTotalToTotal(assignno, source, destination.getToken());
			else
				cost = assignment.assignAccountToAccount(assignno, source, destination.getToken());
		}
		// Adding into the fresh Cost made by the constructor leaves the field equal to the result.
		this.cost.add(cost);
		this.cost.setScale();
	}

}

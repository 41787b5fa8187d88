/*
 * Executes a numeric assignment on construction. It picks a destination identifier, falling back
 * to the TEMP identifier for a display assignment to NULL or a rounded display without an
 * identifier. It assigns the source expression to that identifier and registers it in the parser's
 * numeric table, also recording it as local when its nominal is absent from usenumtable. For
 * display assignments the destination's right-hand clause is then inserted after the last '=' in
 * the parser's display text.
 */
package kr.co.garlalio.eii.statement;

import kr.co.garlalio.eii.common.Constants;
import kr.co.garlalio.eii.exception.ParserException;
import kr.co.garlalio.eii.exception.syntax.SyntaxExceptionNeedExpressionNumericIdentifier;
import kr.co.garlalio.eii.expression.Constant;
import kr.co.garlalio.eii.expression.Expression;
import kr.co.garlalio.eii.expression.ExpressionNumeric;
import kr.co.garlalio.eii.expression.ExpressionNumericIdentifier;
import kr.co.garlalio.eii.lexer.Tag;
import kr.co.garlalio.eii.lexer.Token;
import kr.co.garlalio.eii.parser.Parser;

public class StatementAssignNumeric extends StatementAssign {
	protected Token operator;
	protected ExpressionNumeric source;
	protected ExpressionNumericIdentifier destination;
	private Parser parser = null;



	public StatementAssignNumeric(Token operator, Expression source, Expression destination, Parser parser) throws ParserException {
		this.operator = operator;
		// The cast throws ClassCastException when the source is not an ExpressionNumeric.
		this.source = (ExpressionNumeric)source;
		this.parser = parser;
		// ASSIGN_DISPLAY with a NULL destination, or ASSIGN_ROUND_DISPLAY without an identifier,
		// writes to TEMP instead of failing.
		if (operator.tag == Tag.ASSIGN_DISPLAY && destination.equals(Constant.NULL)) {
			this.destination = ExpressionNumericIdentifier.TEMP();
		}
		else if (operator.tag == Tag.ASSIGN_ROUND_DISPLAY) {
			if (destination instanceof ExpressionNumericIdentifier)
				this.destination = (ExpressionNumericIdentifier)destination;
			else
				this.destination = ExpressionNumericIdentifier.TEMP();
		}
		else if (destination instanceof ExpressionNumericIdentifier) {
			this.destination = (ExpressionNumericIdentifier)destination;
		}
		else
			throw new SyntaxExceptionNeedExpressionNumericIdentifier(this.parser.getLineNumber());
		// assign must run first so that the clause written by makeSentence reflects the assigned
		// value.
		assign();
		if (operator.equals(Token.ASSIGN_DISPLAY)) {
			makeSentence();
		}
	}

	@Override
	public Expression getOperand() throws ParserException {
		// Unlike the cost variant, the operand here is the source rather than the destination.
		return source;
	}

	public void makeSentence() {
		// As in the cost variant, a missing '=' gives -1, so the clause is inserted at the start
		// of the display text.
		int pos = parser.display.lastIndexOf("=");
		parser.display.insert(pos + 1, new StringBuilder(" ").append(destination.asClauseRight()).append(" ").toString());
	}

	private void assign() throws ParserException {
		// ASSIGN_DISPLAY rounds the source to two decimal digits with FRACTION_ROUND_OFF before it is
		// stored.
		if (operator.tag == Tag.ASSIGN_DISPLAY) {
			source.setDecimalDigit(Constants.DEFAULT_DECIMAL_DIGIT_DISPLAY_ASSIGN, Constants.FRACTION_ROUND_OFF);
		}
	    // When an identifier with this token already exists, that stored object receives the
	    // source, so it is updated in place rather than replaced.
	    ExpressionNumericIdentifier ident = (ExpressionNumericIdentifier)parser.numtable.get(destination.getToken()); 
		if (ident == null) {
			destination.assignExpression(source);
			// The &TEMP identifier is assigned but never stored in numtable or localnumtable.
			if (!destination.getToken().lexeme.equals("&TEMP")) {
				parser.numtable.put(destination.getToken(), destination);
				// usenumtable is checked by nominal, while the other two tables are keyed by
				// token.
				if (!parser.usenumtable.containsKey(destination.getToken().nominal))
					parser.localnumtable.put(destination.getToken(), destination);
			}
		}
		else {
			ident.assignExpression(source);
			if (!ident.getToken().lexeme.equals("&TEMP")) {
				parser.numtable.put(ident.getToken(), ident);
				if (!parser.usenumtable.containsKey(ident.getToken().nominal))
					parser.localnumtable.put(ident.getToken(), ident);
			}
		}
	}

}

/*
 * Abstract base for parsed statements: each subclass supplies its operand expression, and every
 * statement carries a settable sentence string.
 */
package kr.co.garlalio.eii.statement;

import kr.co.garlalio.eii.exception.ParserException;
import kr.co.garlalio.eii.expression.Expression;

abstract public class Statement {
    protected String sentence;

	abstract public Expression getOperand() throws ParserException;

	public final String getSentence() {
		return sentence;
	}

	public final void setSentence(String sentence) {
		this.sentence = sentence;
	}
}

/*
 * Declares a factory with a private constructor and a method taking left and right expressions.
 */
package kr.co.garlalio.eii.statement;

import kr.co.garlalio.eii.exception.ParserException;
import kr.co.garlalio.eii.expression.Expression;

public class StatementFactory {

	private StatementFactory() {

	}

	public Statement createStatement(final Expression left, final Expression right) throws ParserException {
		return null;
	}
}

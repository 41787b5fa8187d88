/*
 * Ties a declaration to the parser, so its operand is read from the parser's cost table when
 * requested.
 */
package kr.co.garlalio.eii.statement;

import kr.co.garlalio.eii.exception.ParserException;
import kr.co.garlalio.eii.expression.Expression;
import kr.co.garlalio.eii.lexer.Declare;
import kr.co.garlalio.eii.parser.Parser;

public class StatementDeclaration extends Statement {
    private Parser parser = null; 
	protected Declare declared = null;

	public StatementDeclaration(Declare declared, Parser parser) {
	    this.declared = declared;
	    this.parser = parser;
	}

	@Override
	public Expression getOperand() throws ParserException {
	    // The entry is looked up on each call, so it reflects later changes to the table; the
	    // stored value must be an Expression for the cast.
	    return (Expression)parser.costtable.get(declared);
	}
}

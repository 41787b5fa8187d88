/*
 * Base for binary cost arithmetic. It stores the operator and both operands, keeps a term list
 * that subclasses fill, and records the account's determinant.
 */
package kr.co.garlalio.eii.expression;

import java.util.ArrayList;
import java.util.List;

import kr.co.garlalio.eii.lexer.Token;
import kr.co.garlalio.eii.parser.Parser;

public abstract class OperationArithmeticCost  extends ExpressionCost {

	protected Token operator;
	protected Expression operander;
	protected Expression operandee;
	protected List<ArithmeticCostTerm> terms;
	protected int determinant;
	protected Parser parser;

	public OperationArithmeticCost(Token token, Token operator, Expression operander, Expression operandee, Parser parser) {
		super(token);
		this.operator = operator;
		this.operander = operander;
		this.operandee = operandee;
		this.terms = new ArrayList<>();
		this.determinant = account.determinant();
		this.parser = parser;

		// The lexeme joins both operands' left clauses around the operator, as in "A + B", so
		// nested operations print their full source text.
		lexeme = operander.asClauseLeft() + " " + operator.lexeme + " " + operandee.asClauseLeft();
	}

	public List<ArithmeticCostTerm> getArithmeticCostTerm() {
		return terms;
	}

	public int getDeterminant() {
		return determinant;
	}

}

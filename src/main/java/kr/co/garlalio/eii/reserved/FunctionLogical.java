/*
 * Provides the conditional IIF function, which picks between two numeric expressions using a
 * logical one.
 */
package kr.co.garlalio.eii.reserved;

import java.math.BigDecimal;

import kr.co.garlalio.eii.exception.ParserException;
import kr.co.garlalio.eii.exception.syntax.SyntaxIllegalArgumentTypeException;
import kr.co.garlalio.eii.expression.Expression;
import kr.co.garlalio.eii.expression.ExpressionNumeric;
import kr.co.garlalio.eii.expression.OperationLogicalNumeric;
import kr.co.garlalio.eii.parser.Parser;

public class FunctionLogical extends Function {

	public FunctionLogical(Parser parser) {
		super(parser);
	}

	/**
	 * Both branches are type-checked before the choice, so a non-numeric branch throws even when
	 * it would not be picked. When the condition's getValue() is true, the then-value is returned;
	 * otherwise the el-value is returned.
	 */
	public BigDecimal IIF(Expression condition, Expression then, Expression el) throws ParserException {
		if (!(condition instanceof OperationLogicalNumeric))
			throw new SyntaxIllegalArgumentTypeException(parser.getLineNumber());

		if (then instanceof ExpressionNumeric && el instanceof ExpressionNumeric) {
			return ((ExpressionNumeric)(((OperationLogicalNumeric) condition).getValue() ? then :el)).getValue();
		}
		else
			throw new SyntaxIllegalArgumentTypeException(parser.getLineNumber());
	}
}

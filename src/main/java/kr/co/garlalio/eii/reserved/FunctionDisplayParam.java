/*
 * Implements built-in functions that take already-parsed Expression arguments. The math helpers
 * unwrap ExpressionNumeric operands to BigDecimal. The account helpers turn a Literal, or no
 * argument, into an ExpressionCostIdentifier for the MA, LA, EQ or TOT account. Each
 * argument-taking method checks operand types before doing any work, and on a mismatch it throws
 * SyntaxIllegalArgumentTypeException carrying the parser's current line number. The only state
 * used is the parser inherited from Function.
 */
package kr.co.garlalio.eii.reserved;

import java.math.BigDecimal;
import java.math.RoundingMode;

import kr.co.garlalio.eii.common.Account;
import kr.co.garlalio.eii.common.Common;
import kr.co.garlalio.eii.common.TokenMode;
import kr.co.garlalio.eii.exception.ParserException;
import kr.co.garlalio.eii.exception.syntax.SyntaxIllegalArgumentTypeException;
import kr.co.garlalio.eii.expression.Expression;
import kr.co.garlalio.eii.expression.ExpressionAdjust;
import kr.co.garlalio.eii.expression.ExpressionCostIdentifier;
import kr.co.garlalio.eii.expression.ExpressionNumeric;
import kr.co.garlalio.eii.expression.Literal;
import kr.co.garlalio.eii.lexer.Declare;
import kr.co.garlalio.eii.lexer.Tag;
import kr.co.garlalio.eii.lexer.Token;
import kr.co.garlalio.eii.parser.Parser;

public class FunctionDisplayParam extends Function {

	public FunctionDisplayParam(Parser parser) {
		super(parser);

	}

	//수학
	public BigDecimal PI() {

		// String.valueOf gives the shortest decimal form of the double, 3.141592653589793, rather
		// than the longer exact binary expansion that new BigDecimal(double) would produce.
		return new BigDecimal(String.valueOf(Math.PI));
	}

	/**
	 * Change-of-base logarithm computed in double, so LOG(2, 8) is ln 8 / ln 2, about 3. The
	 * result is wrapped with new BigDecimal(double), so it carries the double's full binary
	 * expansion.
	 */
	public BigDecimal LOG(Expression base, Expression number) throws ParserException {
		double d1 = 0.0;
		double d2 = 0.0;
		double d = 0.0;
		if (base instanceof ExpressionNumeric && number instanceof ExpressionNumeric) {
			d1 = ((ExpressionNumeric) base).getValue().doubleValue();
			d2 = ((ExpressionNumeric) number).getValue().doubleValue();
		}
		else
			throw new SyntaxIllegalArgumentTypeException(parser.getLineNumber());
		d = Math.log(d2) / Math.log(d1);
		return new BigDecimal(d);
	}

	/**
	 * Stays in BigDecimal throughout, so the scale is kept: ABS(-2.50) returns 2.50.
	 */
	public BigDecimal ABS(Expression e) throws ParserException {
		BigDecimal d = null;
		if (e instanceof ExpressionNumeric) {
			d = ((ExpressionNumeric) e).getValue().abs();
		}
		else
			throw new SyntaxIllegalArgumentTypeException(parser.getLineNumber());

		return d;
	}

	/**
	 * Floors through double, so negatives move downward: INT(-1.5) gives -2 and INT(1.9) gives 1.
	 */
	public BigDecimal INT(Expression e) throws ParserException {
		double d = 0;
		if (e instanceof ExpressionNumeric) {
			d = Math.floor(((ExpressionNumeric) e).getValue().doubleValue());
		}
		else
			throw new SyntaxIllegalArgumentTypeException(parser.getLineNumber());

		return new BigDecimal(d);
	}

	/**
	 * The square root is taken in double, so SQRT(2) yields the exact binary expansion of the
	 * nearest double.
	 */
	public BigDecimal SQRT(Expression e) throws ParserException {
		double d = 0;
		if (e instanceof ExpressionNumeric) {
			d = Math.sqrt(((ExpressionNumeric) e).getValue().doubleValue());
		}
		else
			throw new SyntaxIllegalArgumentTypeException(parser.getLineNumber());

		return new BigDecimal(d);

	}

	/**
	 * Truncates toward zero at the given number of decimals, and intValue drops any fraction of
	 * that count. CUT(-1.239, 2) gives -1.23, and a negative count cuts left of the point, so
	 * CUT(1234, -2) gives 1.2E+3.
	 */
	public BigDecimal CUT(Expression number, Expression decimal) throws ParserException {
		BigDecimal bd1 = null;
		BigDecimal bd2 = null;
		BigDecimal result = null;
		if (number instanceof ExpressionNumeric && decimal instanceof ExpressionNumeric) {
			bd1 = ((ExpressionNumeric) number).getValue();
			bd2 = ((ExpressionNumeric) decimal).getValue();
			result = bd1.setScale(bd2.intValue(), RoundingMode.DOWN);
		}
		else
			throw new SyntaxIllegalArgumentTypeException(parser.getLineNumber());

		return result;
	}

	/**
	 * Works like CUT but with HALF_UP, so a tie moves away from zero: ROUND(2.345, 2) gives 2.35
	 * and ROUND(-2.345, 2) gives -2.35.
	 */
	public BigDecimal ROUND(Expression number, Expression decimal) throws ParserException {
		BigDecimal bd1 = null;
		BigDecimal bd2 = null;
		BigDecimal result = null;
		if (number instanceof ExpressionNumeric && decimal instanceof ExpressionNumeric) {
			bd1 = ((ExpressionNumeric) number).getValue();
			bd2 = ((ExpressionNumeric) decimal).getValue();
			result = bd1.setScale(bd2.intValue(), RoundingMode.HALF_UP);
		}
		else
			throw new SyntaxIllegalArgumentTypeException(parser.getLineNumber());

		return result;

	}

	/**
	 * Compares after converting both values to double and wraps the larger one with new
	 * BigDecimal(double), so MAX(1, 2.5) gives 2.5.
	 */
	public BigDecimal MAX(Expression e1, Expression e2) throws ParserException {
		BigDecimal bd1 = null;
		BigDecimal bd2 = null;
		if (e1 instanceof ExpressionNumeric && e2 instanceof ExpressionNumeric) {
			bd1 = ((ExpressionNumeric) e1).getValue();
			bd2 = ((ExpressionNumeric) e2).getValue();

		}
		else
			throw new SyntaxIllegalArgumentTypeException(parser.getLineNumber());

		return new BigDecimal(Math.max(bd1.doubleValue(), bd2.doubleValue()));
	}

	/**
	 * Mirrors MAX using Math.min, so MIN(1, 2.5) gives 1.
	 */
	public BigDecimal MIN(Expression e1, Expression e2) throws ParserException {
		BigDecimal bd1 = null;
		BigDecimal bd2 = null;
		if (e1 instanceof ExpressionNumeric && e2 instanceof ExpressionNumeric) {
			bd1 = ((ExpressionNumeric) e1).getValue();
			bd2 = ((ExpressionNumeric) e2).getValue();

		}
		else
			throw new SyntaxIllegalArgumentTypeException(parser.getLineNumber());

		return new BigDecimal(Math.min(bd1.doubleValue(), bd2.doubleValue()));

	}

	/**
	 * The argument must be a Literal. Its text is resolved through
	 * Common.asAccumulativeDeclaration, and the resulting Declare is bound to the MA account.
	 * LAACC, EQACC and TOTACC repeat this with their own account.
	 */
	public ExpressionCostIdentifier MAACC(Expression e) throws ParserException {
		if (!(e instanceof Literal))
			throw new SyntaxIllegalArgumentTypeException(parser.getLineNumber());

		Declare idAccDecl = Common.asAccumulativeDeclaration(e.toString(), parser);
		return new ExpressionCostIdentifier(idAccDecl, Account.MA, parser);
	}

	public ExpressionCostIdentifier LAACC(Expression e) throws ParserException {
		if (!(e instanceof Literal))
			throw new SyntaxIllegalArgumentTypeException(parser.getLineNumber());

		Declare idAccDecl = Common.asAccumulativeDeclaration(e.toString(), parser);
		return new ExpressionCostIdentifier(idAccDecl, Account.LA, parser);
	}

	public ExpressionCostIdentifier EQACC(Expression e) throws ParserException {
		if (!(e instanceof Literal))
			throw new SyntaxIllegalArgumentTypeException(parser.getLineNumber());

		Declare idAccDecl = Common.asAccumulativeDeclaration(e.toString(), parser);
		return new ExpressionCostIdentifier(idAccDecl, Account.EQ, parser);
	}

	public ExpressionCostIdentifier TOTACC(Expression e) throws ParserException {
		if (!(e instanceof Literal))
			throw new SyntaxIllegalArgumentTypeException(parser.getLineNumber());

		Declare idAccDecl = Common.asAccumulativeDeclaration(e.toString(), parser);
		return new ExpressionCostIdentifier(idAccDecl, Account.TOT, parser);
	}


	/**
	 * The argument-free forms bind the account to a placeholder TERMINAL_ACC token with lexeme
	 * "<>" instead of a declared name. The MA, LA and EQ forms mark that token HIDE, while TOTACC
	 * marks it DISPLAY.
	 */
	public Object MAACC() throws ParserException {

		return new ExpressionCostIdentifier(new Token(Tag.TERMINAL_ACC, "<>", "<>", TokenMode.HIDE), Account.MA, parser);
	}

	public Object LAACC() throws ParserException {

		return new ExpressionCostIdentifier(new Token(Tag.TERMINAL_ACC, "<>", "<>", TokenMode.HIDE), Account.LA, parser);
	}

	public Object EQACC() throws ParserException {

		return new ExpressionCostIdentifier(new Token(Tag.TERMINAL_ACC, "<>", "<>", TokenMode.HIDE), Account.EQ, parser);
	}

	public Object TOTACC() throws ParserException {

		return new ExpressionCostIdentifier(new Token(Tag.TERMINAL_ACC, "<>", "<>", TokenMode.DISPLAY), Account.TOT, parser);
	}


	/**
	 * Takes raw BigDecimal values rather than Expressions, performs no type check, and only
	 * packages the three values into an ExpressionAdjust.
	 */
	public Object TOTADJ(BigDecimal a, BigDecimal b, BigDecimal c) {

		return new ExpressionAdjust(a, b, c);
	}



}

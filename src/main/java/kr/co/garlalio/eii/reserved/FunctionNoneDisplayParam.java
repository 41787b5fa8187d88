/*
 * Builds account references for the MA, LA, EQ and TOT functions. The one-argument forms take a
 * Literal code, pair it with its account in a Linked, and return that as an
 * ExpressionCostReference. The argument-free forms return an ExpressionCostIdentifier over the
 * reserved identifier token and echo the call into parser.display. Wrong argument types throw
 * SyntaxIllegalArgumentTypeException with the parser's current line.
 */
package kr.co.garlalio.eii.reserved;

import kr.co.garlalio.eii.common.Account;
import kr.co.garlalio.eii.exception.ParserException;
import kr.co.garlalio.eii.exception.syntax.SyntaxIllegalArgumentTypeException;
import kr.co.garlalio.eii.expression.Expression;
import kr.co.garlalio.eii.expression.ExpressionCostIdentifier;
import kr.co.garlalio.eii.expression.ExpressionCostReference;
import kr.co.garlalio.eii.expression.Literal;
import kr.co.garlalio.eii.lexer.Declare;
import kr.co.garlalio.eii.lexer.Linked;
import kr.co.garlalio.eii.lexer.Token;
import kr.co.garlalio.eii.parser.Parser;

public class FunctionNoneDisplayParam extends Function {

	public FunctionNoneDisplayParam(Parser parser) {
		super(parser);

	}


	/**
	 * The literal's text is used as the code as it stands; the parser is not consulted and nothing
	 * is written to display.
	 */
	public Object MA(Expression e) throws ParserException {

		if (!(e instanceof Literal))
			throw new SyntaxIllegalArgumentTypeException(parser.getLineNumber());
		String code = e.toString();
		Linked l = new Linked(Account.MA, code);


		return new ExpressionCostReference(l);
	}

	public Object LA(Expression e) throws ParserException {

		if (!(e instanceof Literal))
			throw new SyntaxIllegalArgumentTypeException(parser.getLineNumber());
		String code = e.toString();
		Linked l = new Linked(Account.LA, code);

		return new ExpressionCostReference(l);
	}

	public Object EQ(Expression e) throws ParserException {

		if (!(e instanceof Literal))
			throw new SyntaxIllegalArgumentTypeException(parser.getLineNumber());
		String code = e.toString();
		Linked l = new Linked(Account.EQ, code);

		return new ExpressionCostReference(l);
	}

	public Object TOT(Expression e) throws ParserException {

		if (!(e instanceof Literal))
			throw new SyntaxIllegalArgumentTypeException(parser.getLineNumber());
		String code = e.toString();
		Linked l = new Linked(Account.TOT, code);
		return new ExpressionCostReference(l);
	}


	/**
	 * Appends "MA() " to the display buffer only when the lookahead token's IsBrace flag is false.
	 * It then binds a Declare of Token.IDENT_RSV to the MA account; LA, EQ and TOT repeat this.
	 */
	public Object MA() throws ParserException {
		if ( !parser.look.IsBrace ) parser.display.append("MA() ");
		return new ExpressionCostIdentifier(new Declare(Token.IDENT_RSV), Account.MA, parser);
	}

	public Object LA() throws ParserException {
		if ( !parser.look.IsBrace ) parser.display.append("LA() ");

		return new ExpressionCostIdentifier(new Declare(Token.IDENT_RSV), Account.LA, parser);
	}

	public Object EQ() throws ParserException {
		if ( !parser.look.IsBrace ) parser.display.append("EQ() ");

		return new ExpressionCostIdentifier(new Declare(Token.IDENT_RSV), Account.EQ, parser);
	}

	public Object TOT() throws ParserException {
		if ( !parser.look.IsBrace ) parser.display.append("TOT() ");

		return new ExpressionCostIdentifier(new Declare(Token.IDENT_RSV), Account.TOT, parser);
	}

}

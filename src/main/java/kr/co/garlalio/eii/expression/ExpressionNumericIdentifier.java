/*
 * Named numeric variable that reports its name, value text and token tag through
 * ExpressionIdentifier, and takes a new value by copying another numeric expression's value.
 */
package kr.co.garlalio.eii.expression;

import java.math.BigDecimal;

import kr.co.garlalio.eii.lexer.Tag;
import kr.co.garlalio.eii.lexer.Token;
import kr.co.garlalio.eii.lexer.Word;

public class ExpressionNumericIdentifier extends ExpressionNumeric implements ExpressionIdentifier {

	public ExpressionNumericIdentifier(Token number) {
		super(number);
	}

	public ExpressionNumericIdentifier(Token number, BigDecimal value) {
		super(number, value);
	}

	public final void assignExpression(ExpressionNumeric expr) {
		this.value = expr.getValue();
	}
	
	/**
	 * Each call creates a new scratch variable named &TEMP, tagged IDENT_NUMERIC, with value zero.
	 */
	public static ExpressionNumericIdentifier TEMP() {
		return new ExpressionNumericIdentifier(new Word(Tag.IDENT_NUMERIC, "&TEMP"));
	}

	@Override
	public String getIdentifierName() {
		return this.token.lexeme;
	}

	@Override
	public String getIdentifierValue() {
		return this.value.toString();
	}

	@Override
	public int getTokenTag() {
		return this.token.tag;
	}
}

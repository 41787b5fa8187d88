/*
 * Presents a literal token as an identifier expression: the name is the token's lexeme, the tag is
 * the token's tag, and the value is the stored literal text, which assignExpression overwrites
 * with another literal's value.
 */
package kr.co.garlalio.eii.expression;

import kr.co.garlalio.eii.lexer.Token;

/**
 * 문자열 식별자에 대한 표현식을 나타낸다.
 *
 */
public class ExpressionLiteralIdentifier extends Literal implements ExpressionIdentifier {

	/**
	 * 생성자
	 */
	public ExpressionLiteralIdentifier(Token token) {
		super(token);
	}

	public ExpressionLiteralIdentifier(Token token, String value) {
		super(token, value);
	}

	/*
	 * 필드에 표현식의 값을 할당한다.
	 * @param expr 수식
	 */
	public final void assignExpression(Literal expr) {
		this.value = expr.getValue();
	}

	@Override
	public String getIdentifierName() {
		return this.token.lexeme;
	}

	@Override
	public String getIdentifierValue() {
		return this.value;
	}

	@Override
	public int getTokenTag() {
		return this.token.tag;
	}

}

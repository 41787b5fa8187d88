package kr.co.garlalio.eii.expression;

import kr.co.garlalio.eii.lexer.Token;

/**
 * 코멘트를 업데이트하기 위한 클래스.
 * @see kr.co.garlalio.eii.expression.Expression
 */
public class Comment extends Expression {
	/**
	 * declare 선언을 업데이트하기 위해 token 객체를 포인터로 연결한다.
	 * @param token 코멘트 토큰.
	 */
	public Comment(Token token){
		super(token);
	}
	
	/**
	 * Both clauses yield the comment's lexeme unchanged.
	 */
	@Override
	public String asClauseLeft() {
		return lexeme;
	}
	
	@Override
	public String asClauseRight() {
		return lexeme;
	}
}

package kr.co.garlalio.eii.expression;

import kr.co.garlalio.eii.lexer.Declare;
import kr.co.garlalio.eii.lexer.Token;

/**
 * 복합대입문의 왼쪽 피연산자와 쉼표, 연산자로 이루어진 클래스의 자료토큰을 업데이트하기 위한 클래스.
 * @see kr.co.garlalio.eii.expression.Expression
 */
public class Accumulative extends Expression {
	protected Token operand;
	protected Token id;
	
	/**
	 * 쉼표의 자료토큰이 업데이트 되기를 기다리기 위해 declare객체를 포인터로 연결한다.
	 * @param declare 쉼표의 왼쪽 피연산자의 선언문에 해당하는 자료토큰을 업데이트하기 위해 자료토큰을 가진 선언문객체.
	 * @param operand 쉼표의 연산자 토큰.
	 * @param id 쉼표의 왼쪽 피연산자.
	 */
	public Accumulative(Declare declare, Token operand, Token id){
		// The declare object is handed to Expression so the comma's data token can be filled in
		// once the declaration is updated.
		super(declare);
		this.operand = operand;
		this.id = id;
	}

	/**
	 * The left clause uses the inherited nominal, while the right clause uses the lexeme.
	 */
	@Override
	public String asClauseLeft() {
		return nominal;
	}

	@Override
	public String asClauseRight() {
		return lexeme;
	}
}

/*
 * Declares what an identifier table must do: put stores an expression under a token, and get looks
 * one up and may throw ParserException.
 */
package kr.co.garlalio.eii.symbols;

import kr.co.garlalio.eii.exception.ParserException;
import kr.co.garlalio.eii.expression.Expression;
import kr.co.garlalio.eii.lexer.Token;

/**
*	식별자 값들을 저장한다.
*
*/
public abstract class SymbolTable{
    public abstract void put(Token w, Expression ident);
    public abstract Object get(Token w) throws ParserException;
}

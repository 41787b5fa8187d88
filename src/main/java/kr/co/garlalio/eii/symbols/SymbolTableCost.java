/*
 * Keeps cost expressions in a Hashtable keyed by each token's nominal field. put and get must
 * agree on that field, and exist answers lookups without fetching. The Parser is held only to
 * report the current line when a lookup fails.
 */
package kr.co.garlalio.eii.symbols;

import java.util.Hashtable;

import kr.co.garlalio.eii.exception.ParserException;
import kr.co.garlalio.eii.exception.parser.ParserExceptionNotFoundCostIdentifier;
import kr.co.garlalio.eii.expression.Expression;
import kr.co.garlalio.eii.expression.ExpressionCost;
import kr.co.garlalio.eii.lexer.Declare;
import kr.co.garlalio.eii.lexer.Token;
import kr.co.garlalio.eii.parser.Parser;

/**
 *	금액 수식을 등록한다.
 *  룰을 중복하여 등록하려 할 시 기존값을 덮어쓴다.
 *  룰이 등록되지 않았으면 null을 리턴하고, 조회 중 오류가 나면 ParserExceptionNotFoundCostIdentifier를 발생시킨다.
 *
 */
public class SymbolTableCost extends SymbolTable {

	private Parser parser=null;
	
	private Hashtable<String,ExpressionCost> table = new Hashtable<String,ExpressionCost>();
   
	public SymbolTableCost(Parser p) {
		parser = p;
	}
	
	public void put(Token w, Expression ident) {
		
		// A repeated key only prints a notice, and the put below still replaces the old entry.
		if(table.containsKey(w.nominal)) System.out.println("duplicated...");

		// Any expression that is not an ExpressionCost fails this cast with ClassCastException
		// before the table changes.
		table.put(w.nominal, (ExpressionCost)ident);
	}
  
	public Object get(Token w) throws ParserException {

		try{
			return table.get(w.nominal);			
		}catch(Exception e){
			// Hashtable.get throws NullPointerException on a null key, so a null nominal is
			// reported here with the parser's line, while a key that is merely absent returns
			// null.
			throw new ParserExceptionNotFoundCostIdentifier(parser.getLineNumber(), w);
		}
	}

	public Object get(Declare dec) throws ParserException {

		try{
			return table.get(dec.nominal);
		}catch(Exception e){
			throw new ParserExceptionNotFoundCostIdentifier(parser.getLineNumber(), dec);
		}
	}
	
	/**
	 * Uses nominal like put, so it matches exactly the keys put stored.
	 */
	public boolean exist(Token w){
		return table.containsKey(w.nominal);
	}

	public boolean exist(Declare dec){
		return table.containsKey(dec.nominal);
	}	
}

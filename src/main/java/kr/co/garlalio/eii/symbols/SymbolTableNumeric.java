/*
 * Keeps numeric identifier expressions in a Hashtable keyed by the token's lexeme, unlike the cost
 * table, which keys by nominal. Entries can be added under a token or a raw string, removed,
 * tested and enumerated. Any failed get yields null instead of an exception.
 */
package kr.co.garlalio.eii.symbols;

import java.util.Enumeration;
import java.util.Hashtable;

import kr.co.garlalio.eii.expression.Expression;
import kr.co.garlalio.eii.expression.ExpressionNumericIdentifier;
import kr.co.garlalio.eii.lexer.Declare;
import kr.co.garlalio.eii.lexer.Token;

/**
*	수량식을 등록한다.
*  룰을 중복하여 등록하려 할 시 기존값을 덮어쓴다.
*  룰이 등록되지 않아 가져올 수 없을시 null을 리턴한다.
*
*/
public class SymbolTableNumeric extends SymbolTable {

    private Hashtable<String,ExpressionNumericIdentifier> table = new Hashtable<String,ExpressionNumericIdentifier>();

    public void put(Token w, Expression ident){
    	
    	remove(w);
    	
		// A value that is not an ExpressionNumericIdentifier fails the cast with
		// ClassCastException after the old entry has already been removed.
		table.put(w.lexeme, (ExpressionNumericIdentifier)ident);
    }
    
    /**
     * Lets a caller store under a string key that did not come from a token; it must equal the
     * lexeme for token-based get to find it.
     */
    public void put(String index, Expression ident){

    	remove(index);
    	
		table.put(index, (ExpressionNumericIdentifier)ident);
    }    
    
    public Object remove(String index){
    	return table.remove(index);
    }

    public Object remove(Token token){
    	return table.remove(token.lexeme);
    }
    
    /**
     * A null lexeme makes Hashtable.get throw, and the catch turns that into null, the same as an
     * absent key.
     */
    public synchronized Object get(Token w)	{
    	
    		try{
    			return table.get(w.lexeme);
    		}catch(Exception e){
    			return null;
    		}
    }
    
    public Boolean containsKey(Object s){
    	return table.containsKey(s);
    }
    
    /**
     * Enumerates the String keys, that is the lexemes or raw indexes used by put.
     */
    public Enumeration keys(){
        return table.keys();
    }
    
	public boolean exist(Token w){
		return table.containsKey(w.lexeme);
	}

	public boolean exist(Declare dec){
		return table.containsKey(dec.lexeme);
	}	    
}

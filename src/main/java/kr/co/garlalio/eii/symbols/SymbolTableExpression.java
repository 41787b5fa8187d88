/*
 * Stores ExpressionIdentifier values under string names in a Hashtable, where put adds or replaces
 * an entry and get scans the keys for one equal to the name before looking it up.
 */
package kr.co.garlalio.eii.symbols;

import java.util.Enumeration;
import java.util.Hashtable;

import kr.co.garlalio.eii.expression.ExpressionIdentifier;

public class SymbolTableExpression {
    
    private Hashtable<String, ExpressionIdentifier> table = new Hashtable<String, ExpressionIdentifier>();
    
    /**
     * table에 key / value 값을 저장한다    
     * @param name
     * @param ident
     */
    public void put(String name, ExpressionIdentifier ident){       
        // A repeated name replaces the earlier value, and Hashtable throws NullPointerException
        // for a null name or ident.
        table.put(name, ident);       
    }
    
    /**
     * key값을 이용하여 table에서 value값을 돌려주는메소드    
     * @param name
     * @return value
     */
    public synchronized ExpressionIdentifier get(String name){      
        
        String key = null;
        
        // The scan costs one pass over all keys, and a null name matches nothing, so it returns
        // null without throwing.
        for(Enumeration<String> e = table.keys(); e.hasMoreElements();){            
            if (e.nextElement().equals(name))
            {
                key = name;          
                return table.get(key);
            }
        }
        return null;
    }
}

/*
 * Maps an item code to its UnitPrice in a synchronized Hashtable. Entries are built from five
 * strings or given whole, and a later put under the same code replaces the earlier one.
 */
package kr.co.garlalio.eii.symbols;

import java.util.Collection;
import java.util.Hashtable;

import kr.co.garlalio.eii.expression.UnitPrice;

/**
*	문서에서 사용하는 모든 내역의 단위단가와 자재비, 노무비, 경비를 저장한다.
*/
public class SymbolTableUnitPrice {

    private Hashtable<String,UnitPrice> table = new Hashtable<String,UnitPrice>();

    public SymbolTableUnitPrice(){}

    public synchronized void put(String code, String description, String material, String labor, String equipment){
		// The code is both the key and the UnitPrice's own code, so they always match for entries
		// made here.
		table.put(code , new UnitPrice(code, description, material, labor, equipment));
    }

    public synchronized void put(String code, UnitPrice uprice){
		table.put(code , uprice);
    }
    
    public synchronized UnitPrice get(String code)	  {

    		try{
    			// A null code makes Hashtable.get throw, and that is returned as null like an
    			// unknown code.
    			return table.get(code);
    		}catch(Exception e){
    			return null;
    		}
    	
    }
    
    public Collection<UnitPrice> getUnitPrices() {
        // Hashtable.values is a live view, so later puts show up in the returned collection.
        return table.values();
    }
}

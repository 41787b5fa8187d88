/*
 * Synchronized map from sentence number to Sentence over a Hashtable, whose put and remove reject
 * null. get returns null for a missing number and for any exception, such as a null key.
 */
package kr.co.garlalio.eii.common;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * EII Expression Sentence Table
 */
public class SentenceTable {
	
	private Hashtable<String, Sentence> table;

	public SentenceTable() { 
		this.table = new Hashtable<String, Sentence>(); 
	}

	public synchronized void put(String code, Sentence sentence) { this.table.put(code, sentence); }

	public synchronized void remove(String code) { this.table.remove(code); }
	
	public synchronized Sentence get(String code) {
		try { return this.table.get(code); }
		catch (Exception e) { return null; }
	}
	
	public synchronized Enumeration<String> getAllSentenceNo() { return this.table.keys(); }
	
}

/*
 * Holds a project code, its sentences keyed by number in a SentenceTable, and a list of global
 * numeric variables; the sentence methods delegate to the table.
 */
package kr.co.garlalio.eii.common;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import kr.co.garlalio.eii.expression.ExpressionNumericIdentifier;
import kr.co.garlalio.eii.lexer.Tag;
import kr.co.garlalio.eii.lexer.Word;

/**
 * EII Expression Sentence Project 
 */

public class Project {

	protected String code;
	protected SentenceTable sentences;
	protected List<ExpressionNumericIdentifier> globals;

	public Project(String code) { 
		this.code = code;  
		this.sentences = new SentenceTable();
		this.globals = new ArrayList<ExpressionNumericIdentifier>();
	}

	public final String getProjectCode(){ return this.code; }
	
	/**
	 * A number already present is replaced.
	 */
	public final void addSentence(String sentenceno, StringBuffer sentence){ 
		this.sentences.put(sentenceno, new Sentence(sentenceno, sentence)); 
	}
	
	public final Enumeration<String> getAllSentenceNo(){ return sentences.getAllSentenceNo(); }
	
	public final Sentence getSentence(String sentenceno){ return sentences.get(sentenceno); }
	
	public final void removeSentence(String sentenceno){ this.sentences.remove(sentenceno); }
	
	public final SentenceTable getSentences(){ return this.sentences; }
	
	/**
	 * The value is parsed as a BigDecimal, so non-numeric text throws NumberFormatException;
	 * repeated names are kept side by side.
	 */
	public final void addGlobalVariable(String name, String value){
		Word word = new Word(Tag.IDENT_NUMERIC, name);
		ExpressionNumericIdentifier variable = new ExpressionNumericIdentifier(
				word, new BigDecimal(value));
		this.globals.add(variable);
	}
	
	/**
	 * Returns the live list, not a copy.
	 */
	public final List<ExpressionNumericIdentifier> getGlobalVariables(){
		return this.globals;
	} 
}

/*
 * Pairs a sentence number with its text buffer, held by reference, so edits to the buffer show
 * through.
 */
package kr.co.garlalio.eii.common;

/**
 * EII Expression Sentence Value Object
 */
public class Sentence {

	protected String no;
	protected StringBuffer sentence;
	
	public Sentence(String no, StringBuffer sentence) {
		this.no = no;
		this.sentence = sentence;
	}
	
	public StringBuffer getSentence(){ return this.sentence; }
	
	public String getSentenceNo(){ return this.no; }
}

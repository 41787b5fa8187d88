package kr.co.garlalio.eii.reserved;

import kr.co.garlalio.eii.lexer.Word;

/**
 * All four words share token tag 258 and differ only by lexeme.
 */
public class Variable {

	public static final Word MA  = new Word(258, "MA");
	public static final Word LA  = new Word(258, "LA");
	public static final Word EQ  = new Word(258, "EQ");
	public static final Word TOT  = new Word(258, "TOT");
}

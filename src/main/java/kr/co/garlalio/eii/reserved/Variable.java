package kr.co.garlalio.eii.reserved;

import kr.co.garlalio.eii.lexer.Tag;
import kr.co.garlalio.eii.lexer.Word;

/**
 * All four words share the token tag IDENT_RSV and differ only by lexeme.
 */
public class Variable {

	public static final Word MA  = new Word(Tag.IDENT_RSV, "MA");
	public static final Word LA  = new Word(Tag.IDENT_RSV, "LA");
	public static final Word EQ  = new Word(Tag.IDENT_RSV, "EQ");
	public static final Word TOT  = new Word(Tag.IDENT_RSV, "TOT");
}

/*
 * Token carries a kind (tag), two spellings and a display mode. nominal and lexeme may differ:
 * ASSIGN_DISPLAY has nominal "=?" but lexeme "=", and toString returns lexeme. Shared constants
 * cover fixed symbols, and scan returns these same instances. Token does not override equals, so
 * comparing tokens with equals, as Declare does, checks identity.
 */
package kr.co.garlalio.eii.lexer;

import kr.co.garlalio.eii.common.TokenMode;

public class Token {
	public int tag;
	public String nominal;
	public String lexeme;
	/**
	 * HIDE or DISPLAY; scan marks line comments, braces and terminal '>' runs HIDE.
	 */
	public TokenMode display;
	/**
	 * Set to false by both constructors here.
	 */
	public Boolean IsBrace;
	
	/**
	 * LF is what scan returns for each newline; CR is defined, but scan drops carriage returns.
	 */
	public static final Token LF = new Token(Tag.LF, "Line Feed", "\n", TokenMode.HIDE);
	public static final Token CR = new Token(Tag.CR, "Carriage Return", "\r", TokenMode.HIDE);
	
	public static final Token ASSIGN = new Token(Tag.ASSIGN, "=", "=", TokenMode.DISPLAY);
	public static final Token ASSIGN_DISPLAY = new Token(Tag.ASSIGN_DISPLAY, "=?", "=", TokenMode.DISPLAY);	
	public static final Token ASSIGN_ROUND = new Token(Tag.ASSIGN_ROUND, "={", "=", TokenMode.DISPLAY);	
	public static final Token ASSIGN_ROUND_DISPLAY = new Token(Tag.ASSIGN_ROUND_DISPLAY, "={?", "=", TokenMode.DISPLAY);	
	public static final Token ASSIGN_PLURAL = new Token(Tag.ASSIGN_PLURAL, ":", ":", TokenMode.HIDE);
			
	public static final Token L_PARENTHESE = new Token(Tag.L_PARENTHESE, "(", "(", TokenMode.DISPLAY);
	public static final Token R_PARENTHESE = new Token(Tag.R_PARENTHESE, ")", ")", TokenMode.DISPLAY);
	public static final Token L_BRACE = new Token(Tag.L_BRACE, "{", "{", TokenMode.HIDE);
	public static final Token R_BRACE = new Token(Tag.R_BRACE, "}", "}", TokenMode.HIDE);
	
	public static final Token LOGICAL_EQ = new Token(Tag.LOGICAL_EQ, "=", "=", TokenMode.DISPLAY);
	public static final Token LOGICAL_NE = new Token(Tag.LOGICAL_NE, "<>", "<>", TokenMode.DISPLAY);
	public static final Token LOGICAL_LT = new Token(Tag.LOGICAL_LT, "<", "<", TokenMode.DISPLAY);
	public static final Token LOGICAL_LE = new Token(Tag.LOGICAL_LE, "<=", "<=", TokenMode.DISPLAY);
	/**
	 * Uses the raw character code Tag.GT (62), not a BASIC-range kind.
	 */
	public static final Token LOGICAL_GT = new Token(Tag.GT, ">", ">", TokenMode.DISPLAY);
	public static final Token LOGICAL_GE = new Token(Tag.LOGICAL_GE, ">=", ">=", TokenMode.DISPLAY);
	
	/**
	 * Empty lexemes, so these print as nothing.
	 */
	public static final Token SOS = new Token(Tag.SOS, "Start Of Sentense", "", TokenMode.HIDE);
	public static final Token EOS = new Token(Tag.EOS, "End Of Sentense", "", TokenMode.HIDE);
			
	
	
	public static final Token COMMA = new Token(Tag.COMMA, ",", ",", TokenMode.DISPLAY);
	public static final Token QMARK = new Token(Tag.QUESTION_MARK, "?", "?", TokenMode.DISPLAY);	
	public static final Token NULL = new Token(Tag.NULL, "NULL", "NULL", TokenMode.DISPLAY);
	public static final Token IDENT_RSV = new Token(Tag.IDENT_RSV, "[]", "[]", TokenMode.DISPLAY);
	
	
	/**
	 * These kinds have an empty lexeme and are not produced by scan.
	 */
	public static final Token AMOUNT_ARITHMETIC = new Token(Tag.AMOUNT_ARITHMETIC, "Amount Arithmetic", "", TokenMode.DISPLAY);
	public static final Token NUMERIC_ARITHMETIC = new Token(Tag.NUMERIC_ARITHMETIC, "Numeric Arithmetic", "", TokenMode.DISPLAY);
	
	public static final Token OPERATION_LOGICAL = new Token(Tag.OPERATION_LOGICAL, "Logical Operation", "", TokenMode.DISPLAY);
	
	public static final Token ASSIGN_COST = new Token(Tag.ASSIGN_COST, "Assign Cost Expression", "", TokenMode.DISPLAY);
	public static final Token ASSIGN_COST_ELEMENT = new Token(Tag.ASSIGN_COST, "Assign Cost Element Expression", "", TokenMode.DISPLAY);
	
	/**
	 * scan returns this instance for a TOTADJ( call.
	 */
	public static final Token ADJUST_COST = new Token(Tag.ADJUST_COST, "TOTADJ", "TOTADJ", TokenMode.DISPLAY);
	
	
	public static final Token EXPR_DISPLAY = new Token(Tag.EXPR_DISPLAY, "{}", "{}", TokenMode.HIDE);
	public static final Token EXPR_PREV_DISPLAY = new Token(Tag.EXPR_DISPLAY, "{?}", "{?}", TokenMode.HIDE);	

	/**
	 * Builds a one-character token from a code: tag 40 gives nominal and lexeme "(". scan uses it
	 * for characters with no token of their own.
	 */
	public Token(int tag) {
		this.tag = tag;
		this.nominal = new Character((char)tag).toString();
		this.lexeme = this.nominal;
		this.display = TokenMode.DISPLAY;
		this.IsBrace = false;
	}
	
	public Token(int tag, String nominal, String lexeme, TokenMode mode) {
		this.tag = tag;
		this.nominal = nominal;
		this.lexeme = lexeme;
		this.display = mode;
		this.IsBrace = false;
	}
	
	@Override
	public String toString() {
		return this.lexeme;
	}
}

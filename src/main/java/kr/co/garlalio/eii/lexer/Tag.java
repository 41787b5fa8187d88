/*
 * Integer kinds for tokens. Values under 256 are character codes, matching the tag that Token(int)
 * gives a one-character token, so a scanned '(' carries 40, the same as L_PARENTHESE. Named kinds
 * sit at BASIC and above.
 */
package kr.co.garlalio.eii.lexer;

public class Tag {
	  /**
	   * Starts above every single-byte character code, keeping named kinds apart from those tags.
	   */
	  public final static int  BASIC  = 256;
	  public final static int  IDENT_NUMERIC = BASIC + 1;
	  public final static int  IDENT_RSV = BASIC + 2;
	  public final static int  IDENT_LINK = BASIC + 3;
	  public final static int  FUNC_LOGICAL = BASIC + 4;
	  public final static int  FUNC_DISPLAY = BASIC + 5;
	  public final static int  FUNC_NONE_DISPLAY = BASIC + 6;
	  public final static int  IDENT_COST_DECL = BASIC + 7;	  	  
	  public final static int  IDENT_COST = BASIC + 8;
	  public final static int  TERMINAL_ACC = BASIC + 10;
	  public final static int  NUMBER = BASIC + 11;  
	  public final static int  LITERAL = BASIC + 12;  
	  public final static int  AMOUNT_ARITHMETIC = BASIC + 13;  
	  public final static int  NUMERIC_ARITHMETIC = BASIC + 14;
	  
	  public final static int  OPERATION_LOGICAL = BASIC + 14;
	  
	  public final static int  ASSIGN_COST = BASIC + 15;
	  public final static int  ASSIGN_COST_ELEMENT = BASIC + 16;
	  
	  public final static int  ADJUST_COST = BASIC + 17;
	  
	  public final static int  EXPR_DISPLAY = BASIC + 18;
	  public final static int  EXPR_PREV_DISPLAY = BASIC + 18;
	  

	  public final static int  TEMP = BASIC + 19;
	  
	  /**
	   * Comment kinds: LCOMMENT for ';' line comments, BCOMMENT for single-quoted text, as
	   * produced by scan.
	   */
	  public final static int  LCOMMENT = BASIC + 21;
	  public final static int  BCOMMENT = BASIC + 22;
	  public final static int  MINUS = BASIC + 31;
	  /**
	   * Assignment forms scan distinguishes after '=': "=?" and "={". ASSIGN_PLURAL is the ':'
	   * token.
	   */
	  public final static int  ASSIGN_DISPLAY = BASIC + 32;
	  public final static int  ASSIGN_ROUND = BASIC + 33;
	  public final static int  ASSIGN_ROUND_DISPLAY = BASIC + 34;	
	  public final static int  ASSIGN_PLURAL = BASIC + 35;
	  
	  /**
	   * Comparison kinds; scan produces NE, LT, LE and GE, while '=' alone comes back as ASSIGN.
	   */
	  public final static int  LOGICAL_EQ = BASIC + 40;
	  public final static int  LOGICAL_NE = BASIC + 41;
	  public final static int  LOGICAL_LT = BASIC + 42;
	  public final static int  LOGICAL_LE = BASIC + 44;
	  public final static int  LOGICAL_GE = BASIC + 45;
	  
	  
	  /**
	   * SOS and EOS mark sentence start and end; scan returns EOS at end of input.
	   */
	  public final static int  NULL = BASIC + 97;
	  public final static int  SOS = BASIC + 98;
	  public final static int  EOS = BASIC + 99;

	  
	  /**
	   * Plain character codes: LF is 10 for '\n', ASSIGN 61 for '=', and so on.
	   */
	  public final static int  LF  = 10;
	  public final static int  CR  = 13;
	  public final static int  D_QUOTE = 34;
	  public final static int  S_QUOTE = 39;
	  public final static int  L_PARENTHESE = 40;
	  public final static int  R_PARENTHESE = 41;
	  public final static int  ASTERISK = 42;
	  public final static int  PLUS = 43;
	  public final static int  COMMA = 44;
	  public final static int  COLON = 58;
	  public final static int  SEMI_COLON = 59;
	  public final static int  LT = 60;
	  public final static int  ASSIGN = 61;
	  public final static int  GT = 62;
	  public final static int  CARET = 94;
	  public final static int  QUESTION_MARK = 63;
	  public final static int  L_BRACKET = 91;
	  public final static int  R_BRACKET = 93;
	  public final static int  L_BRACE = 123;
	  public final static int  R_BRACE = 125;
	  
	  
	  
}

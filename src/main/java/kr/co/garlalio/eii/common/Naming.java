/*
 * Identifier patterns used with String.matches, so each must cover the whole string;
 * REGEX_TERM_ACC accepts only '>' characters and REGEX_ACCUMULATIVE accepts '>' runs followed by
 * digits.
 */
package kr.co.garlalio.eii.common;

/**
 * EII Naming Rule
 */
public class Naming {

	public static final String REGEX_NUMERIC 				= "^[a-zA-Z]+[_0-9a-zA-Z]*$";
	public static final String REGEX_TERM_ACC 			= "^[>]*$";
	public static final String REGEX_COST 					= "^[0-9a-zA-Z]+[0-9a-zA-Z_]*$";
	public static final String REGEX_COST_ACCOUNT 	= "^(MA|LA|EQ)\\p{Alnum}*";
	public static final String REGEX_COST_TOTAL 		= "^(TOT)\\p{Alnum}*";
	public static final String REGEX_COST_DELEGATE	= "^\\["+"\\p{Alnum}*\\]$";
	public static final String REGEX_AMOUNT_LINKED_TOT = "^(TOT_)\\p{Alnum}*";
	
	public static final String REGEX_ACCUMULATIVE = "^[>]*+[0-9]*$";
	public static final String REGEX_ACCUMULATIVE_ID = "^[0-9]*$";
	
}

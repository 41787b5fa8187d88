/*
 * Shared constants: account codes are distinct powers of two, combined with | and tested with &,
 * and ACCOUNT_COST_ELEMENT (7) is the union of MA, LA and EQ.
 */
package kr.co.garlalio.eii.common;

import java.math.RoundingMode;

import kr.co.garlalio.eii.exception.parser.SyntaxUnsupportedRoundingModeException;
import kr.co.garlalio.eii.lexer.Lexer;

/**
 * EII Constants
 */
public final class Constants {

	public static final String[] TERMINAL_ACC = {"<>",">",">>",">>>",">>>>",">>>>>"};

	public static final int ACCOUNT_NONE      = 0;
	public static final int ACCOUNT_MA 		  = 1;
	public static final int ACCOUNT_LA 		  = 2;
	public static final int ACCOUNT_EQ 		  = 4;
	public static final int ACCOUNT_TOT 	  = 8;
	
	public static final int ACCOUNT_COST 	  			= ACCOUNT_TOT;
	public static final int ACCOUNT_COST_ELEMENT 	= ACCOUNT_MA | ACCOUNT_LA | ACCOUNT_EQ;

	public static final int PASER_MODE_PARSE  			= 0;
	public static final int PASER_MODE_ANALYZE 			= 1;


	public static final int DEFAULT_COST_DIGIT 						= 1;	// 원가 자리수
	public static final int DEFAULT_ARITHMETIC_DIGIT 				= 15;	// 기본 연산 자리수
	public static final int DEFAULT_DECIMAL_DIGIT_ASSIGN 			= 15;	// 기본소숫점 직업별 금액 계산후 금액값 자리수
	public static final int DEFAULT_DECIMAL_DIGIT_DISPLAY_ASSIGN 	= 2;	// 기본소숫점 직업별 항목별 화면표시 자리수
	public static final int DEFAULT_DECIMAL_DIGIT_ARITHMETIC 		= 15;	// 기본소숫점 항역 금액 계산중 계산된 자리수

	// 소수점 처리 방식
	public static final RoundingMode FRACTION_TRUNCATION = RoundingMode.DOWN;
	public static final RoundingMode FRACTION_ROUND_OFF = RoundingMode.HALF_UP;
	public static final RoundingMode FRACTION_ROUND_UP_POSITIVE = RoundingMode.CEILING;
	public static final RoundingMode FRACTION_ROUND_UP_NEGATIVE = RoundingMode.FLOOR;

	/**
	 * "R" gives HALF_UP, "C" gives DOWN and "U" gives CEILING; FLOOR is never returned, and any
	 * other code, including lowercase, throws with the lexer's line.
	 */
	public static final RoundingMode convertRoundingMode(String rmode, Lexer lexer) throws SyntaxUnsupportedRoundingModeException{
		if (rmode.equals("R")) return FRACTION_ROUND_OFF;
		if (rmode.equals("C")) return FRACTION_TRUNCATION;
		if (rmode.equals("U")) return FRACTION_ROUND_UP_POSITIVE;
		throw new SyntaxUnsupportedRoundingModeException(lexer.line);
	}

}

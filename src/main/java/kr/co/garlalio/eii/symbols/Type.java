/*
 * Defines three shared basic types as tagged words with a byte width, plus helpers that test for
 * them and pick the wider of two types.
 */
package kr.co.garlalio.eii.symbols;

import kr.co.garlalio.eii.lexer.Tag;
import kr.co.garlalio.eii.lexer.Word;

/**  
 *
 *	변수의 자료형을 정의한다 
 */
public class Type extends Word{

	/**
	 * Width in bytes: INT 4, FLOAT 8, CHAR 1.
	 */
	public int width=0;

	public Type(String s, int tag, int w){

		super(tag, s);
		
		width=w;
	}
	
	public static final Type INT   = new Type( "int",   Tag.BASIC, 4);
	public static final Type FLOAT = new Type( "float", Tag.BASIC, 8);
	public static final Type CHAR  = new Type( "char",  Tag.BASIC, 1);
	
	public static boolean numeric( Type p ){
		
		// Compares by identity, so only the three constants below count, not other Type objects
		// with the same name.
		if( p == Type.CHAR || p == Type.INT || p == Type.FLOAT ) return true;
		else return false;
	}
	
	public static Type max( Type p1, Type p2 ){
		
		// Example: max(CHAR, INT) gives INT, max(INT, FLOAT) gives FLOAT, and any non-numeric
		// argument gives null.
		if( !numeric(p1) || !numeric(p2) ) return null;
		else if( p1 == Type.FLOAT || p2 == Type.FLOAT ) return Type.FLOAT;
		else if( p1 == Type.INT || p2 == Type.INT ) return Type.INT;
		else return Type.CHAR;
	}
}

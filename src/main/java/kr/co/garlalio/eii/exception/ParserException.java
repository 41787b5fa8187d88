/*
 * Checked base exception for formula errors, keeping a line number, an error code and the message
 * in public fields beside the superclass message.
 */
package kr.co.garlalio.eii.exception;

public class ParserException extends Exception{
	static final long serialVersionUID = 6459240509408921177L;
	
	public int    line;
	public String code;
	public String message;

	public ParserException(int line, String code, String message)
	{
		super(message);
		this.line = line;
		this.code = code;
		this.message = message;
	}
}

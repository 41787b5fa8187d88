/*
 * Plain record of one parse error, tagged with the code of the formula it came from. Its toString
 * joins all four fields as Korean-labelled, comma-separated pairs.
 */
package kr.co.garlalio.eii.exception;

public class ParserExceptionInformation {

	public ParserExceptionInformation(String sentence_code, int line, String error_code, String message) {
		this.sentencecode = sentence_code;
		this.line = line;
		this.errorcode = error_code;
		this.message = message;
	}

	public String sentencecode;
	public int    line;
	public String errorcode;
	public String message;

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("단가산출식코드:").append(sentencecode);
		builder.append(",오류라인:").append(line);
		builder.append(",에러코드:").append(errorcode);
		builder.append(",에러메시지:").append(message);
		return builder.toString();
	}
}

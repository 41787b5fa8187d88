package kr.co.garlalio.eii.parser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;

import kr.co.garlalio.eii.common.RegularExpression;
import kr.co.garlalio.eii.common.TokenMode;
import kr.co.garlalio.eii.exception.ParserException;
import kr.co.garlalio.eii.exception.lexer.LexerException;
import kr.co.garlalio.eii.exception.parser.ParserExceptionUnsupportedTokenUsage;
import kr.co.garlalio.eii.exception.syntax.SyntaxExceptionNotFoundBlockCommentEndSymbol;
import kr.co.garlalio.eii.expression.Expression;
import kr.co.garlalio.eii.expression.ExpressionIdentifier;
import kr.co.garlalio.eii.expression.ExpressionNumeric;
import kr.co.garlalio.eii.lexer.RealNumber;
import kr.co.garlalio.eii.lexer.Tag;
import kr.co.garlalio.eii.lexer.Token;
import kr.co.garlalio.eii.lexer.Word;

/**
 *
 * 조건표 검색(Lookup Table)을 수행하는 객체<br>
 *
 */
public class LookupTable {
	/**
	 * Replaced with a new reader for every entry scanned; scan and the readChar methods read from
	 * it.
	 */
	protected Reader src = null;

	/** 토큰스캔 대상 행 */
	public static int line = 1;

	/** 읽기 글자 */
	protected char peek = ' ';

	/* 다음 readChar 호출 시 현재 peek 재사용 여부 */
	public boolean skip = false;

	/** 숫자, 연산자의 마스크 상수 */
	protected int WORD_OPRTR = 0xf000;
	/** 숫자, 연산자의 마스크 상수 */
	protected int WORD_NUMBR = 0xf00;
	/** 숫자, 연산자의 마스크 상수 */
	protected int WORD_COMMA = 0xf;

	/** 표제어 규칙 체크용 */
	protected int ENTRY_CONFIG = 0;
	protected int ENTRY_INITIAL = 0;
	/**
	 * All three masks combined, 0xffff: an operator, a number and a comma have all been seen.
	 */
	protected int ENTRY_CURRENT = (WORD_NUMBR | WORD_OPRTR | WORD_COMMA);

	/**
	 * Maps row entry text to a map from column entry text to cell text. Cell text must parse as a
	 * BigDecimal.
	 */
	private HashMap<String, HashMap<String, String>> matrix = null;
	private String code;

	public LookupTable() {}

	/**
	 * 조건표 생성자
	 * @param code 조견표 코드
	 * @param matrix 행렬
	 */
	public LookupTable(String code, HashMap<String, HashMap<String, String>> matrix) {
		this.code = code;
		this.matrix = matrix;
	}

	/**
	 * 조건표 코드를 반환한다.
	 * @return 조건표 코드
	 */
	public String getLookupTableCode() {
		return code;
	}

	/**
	 * 조견표 열, 행 조건에 해당하는 내용인지 확인한다.
	 * @param entry 검증 대상 조견표 표제어
	 * @param value 조건값
	 * @return 해당하는 조건인 경우 true, 그렇지 않은 경우 false
	 * @throws IOException IOException
	 * @throws LexerException LexerException
	 * @throws ParserException ParserException
	 */
	protected boolean isCorrespondingExpression(String entry, Expression value) throws IOException, LexerException, ParserException {
		// variable declaration
		boolean polynomial = false;
		// forward holds the previous condition's result and backward the current one. polynomial
		// marks that a comma joined them.
		boolean forward = false;
		boolean backward = false;
		boolean corresponding = false;

		// 조건값
		String lexeme = "";
		// IDENT_NUMERIC and tag 265 give their assigned value, NUMBER and LITERAL their lexeme,
		// and NUMERIC_ARITHMETIC its number as text. Any other tag leaves the text empty, so every
		// numeric condition fails.
		switch (value.getToken().tag) {
		case Tag.IDENT_NUMERIC :
		case 265 :
			lexeme = ((ExpressionIdentifier) value).getIdentifierValue();
			break;
		case Tag.NUMBER :
		case Tag.LITERAL :
			lexeme = value.getToken().lexeme;
			break;
		case Tag.NUMERIC_ARITHMETIC :
			lexeme = ((ExpressionNumeric) value).getValue().toString();
			break;
		default :
		}

		// setup
		StringBuffer content = new StringBuffer(entry
				+ System.getProperty("line.separator"));
		// The trailing line separator lets the scanner end the last token at a line end.
		src = new BufferedReader(new StringReader(content.toString()));

		// 상태 초기화
		skip = false;
		// Clears any pushed-back character from the previous entry, which would otherwise be read
		// first.
		peek = ' ';

		// object declaration
		Token token = null;
		Token operator = null;
		BigDecimal operander = null;
		BigDecimal operandee = null;

		do {
			token = this.scan();

			switch (token.tag) {
			case Tag.IDENT_NUMERIC :
			case Tag.NUMBER :
				// 연산자가 없으면 동등 비교로 간주한다.
				if (operator == null) {
					operator = Token.LOGICAL_EQ;
					forward = true;
				}

				// REGEX_NUMBER rejects a bare "0", so a lookup value of zero, whose BigDecimal
				// text is "0", never meets a numeric condition.
				if (!lexeme.matches(RegularExpression.REGEX_NUMBER))
					return false;

				// operander is the lookup value and operandee the entry's number, so each case
				// tests value against bound.
				operander = new BigDecimal(lexeme);
				operandee = new BigDecimal(token.lexeme);

				// 콤마로 이어진 조건은 이전 조건 결과와 함께 만족해야 한다.
				switch (operator.tag) {
				case Tag.LT :
				case Tag.LOGICAL_LT :
					backward = (operander.compareTo(operandee) < 0);
					// After a comma, the current test is ANDed with the previous test only. For
					// ">1,<5" and value 3 this is true && true.
					corresponding = (polynomial) ? forward && backward : backward;

					forward = backward;
					break;
				case Tag.GT :
				case Tag.TERMINAL_ACC :
					backward = (operander.compareTo(operandee) > 0);
					corresponding = (polynomial) ? forward && backward : backward;

					forward = backward;
					break;
				case Tag.LOGICAL_EQ :
					backward = (operander.compareTo(operandee) == 0);
					corresponding = (polynomial) ? forward && backward : backward;

					forward = backward;
					break;
				case Tag.LOGICAL_NE :
					backward = (operander.compareTo(operandee) != 0);
					corresponding = (polynomial) ? forward && backward : backward;

					forward = backward;
					break;
				case Tag.LOGICAL_LE :
					backward = (operander.compareTo(operandee) <= 0);
					corresponding = (polynomial) ? forward && backward : backward;

					forward = backward;
					break;
				case Tag.LOGICAL_GE :
					backward = (operander.compareTo(operandee) >= 0);
					corresponding = (polynomial) ? forward && backward : backward;

					forward = backward;
					break;
				default :
					// 처리하지 않는 연산자는 현재 토큰으로 대체된다.
					operator = token;
				}
				break;
			case Tag.LITERAL :
				// A string entry decides at once by exact, case-sensitive equality; any later
				// conditions are not read. Unquoted entry words were uppercased by the scanner,
				// while quoted ones keep their case.
				return token.lexeme.equals(lexeme);
			case Tag.GT :
			case Tag.TERMINAL_ACC :
			case Tag.LOGICAL_EQ :
			case Tag.LOGICAL_NE :
			case Tag.LOGICAL_LT :
			case Tag.LOGICAL_LE :
			case Tag.LOGICAL_GE :
				// Held for the next number; a second operator before it simply replaces it.
				operator = token;
				break;
			case Tag.COMMA :
				// Once set, polynomial stays true for the rest of the entry.
				polynomial = true;
				break;
			case Tag.LF :
			case Tag.CR :
			// Line ends, single-quoted text (BCOMMENT) and the end token carry no condition.
			case Tag.BCOMMENT :
			case Tag.EOS :
				break;
			default :
				throw new ParserExceptionUnsupportedTokenUsage(line, token);
			}
		} while (token.tag != Tag.EOS);
		// Without a string entry, the last numeric result is returned, or false if no number was
		// seen.
		return corresponding;
	}

	/**
	 * 조견표에서 값을 선택,반환한다.
	 * @param code 조견표 코드
	 * @param row 행표제값
	 * @param col 열표제값
	 * @return 조견표 선택값
	 * @throws IOException IOException
	 * @throws LexerException LexerException
	 * @throws ParserException ParserException
	 */
	public BigDecimal lookup(Expression code, Expression row, Expression col)
			throws IOException, LexerException, ParserException {
		// object declaration
		Iterator<String> rows = null;
		Iterator<String> cols = null;

		String key = "";
		String value = "";

		// row input
		rows = matrix.keySet().iterator();
		// HashMap order is unspecified, so when several rows or columns match, whichever is met
		// first wins.
		while (rows.hasNext()) {
			key = rows.next();
			if (isCorrespondingExpression(key, row)) {
				HashMap<String, String> hash = matrix.get(key);
				cols = hash.keySet().iterator();
				while (cols.hasNext()) {
					key = cols.next();
					if (isCorrespondingExpression(key, col)) {
						value = hash.get(key);
						// Cell text that is not a valid number makes BigDecimal throw
						// NumberFormatException.
						return new BigDecimal(value);

					}
				}
			}
		}
		// No match gives zero, not an error. A matching row without a matching column moves on to
		// the next row.
		return BigDecimal.ZERO;
	}

	/**
	 * 표현식을 읽어 토큰을 생성한다.
	 */
	protected Token scan() throws IOException, LexerException {
		StringBuffer lexeme = new StringBuffer();
		readCharSkipSpace();
		switch (peek) {
		case '"' :
			// Uses readChar, so case and spaces inside the quotes are kept.
			for ( ; ; ) {
				readChar();
				if (peek == '"') {
					break;
				} else if (peek == (char) -1) {
					// The entry ended before the closing double quote.
					throw new LexerException(line);
				}
				lexeme.append(peek);
			}
			return new Word(Tag.LITERAL, lexeme.toString());
		case '<' :
			// Clears the pushback so that the character after '<' is actually read.
			skip = false;

			readCharSkipSpace();
			if (peek == '>') {
				// Blanking peek keeps the consumed character from being pushed back.
				peek = ' ';
				return Token.LOGICAL_NE;
			} else if (peek == '=') {
				peek = ' ';
				return Token.LOGICAL_LE;
			}
			// The character after '<' is not part of it; skip makes the next read reuse it.
			skip = true;
			return Token.LOGICAL_LT;
		case '>' :
			// Collects a run of '>' and '='. Only ">" and ">=" are returned here; other runs such
			// as ">>" continue below.
			do {
				lexeme.append(peek);
				readCharSkipSpace();
			} while (peek == '=' || peek == '>');

			skip = true;

			if (lexeme.toString().equals(">")) {
				return Token.LOGICAL_GT;
			} else if (lexeme.toString().equals(">=")) {
				return Token.LOGICAL_GE;
			}
			break;
		case '\'' :
			for ( ; ; ) {
				readChar();
				if (peek == '\'') {
					// Single-quoted text becomes a BCOMMENT token. A line end before the closing
					// quote throws.
					return new Token(Tag.BCOMMENT,
							lexeme.toString(), lexeme.toString(), TokenMode.DISPLAY);
				} else if (peek == '\n' || peek == '\r') {
					throw new SyntaxExceptionNotFoundBlockCommentEndSymbol(line);
				}
				lexeme.append(peek);
			}
		case '\n' :
			// Only '\n' advances the static line counter, which is shared by all instances.
			line++;
			return Token.LF;
		case '\r' :
			// '\r' is dropped by scanning again, so "\r\n" yields a single LF token.
			return scan();
		case ',':
			// reset
			peek = ' ';
			return Token.COMMA;
		// src.read() returns -1 at the end, and the char cast turns it into 0xFFFF.
		case (char) -1 :
			return Token.EOS;
		default :
			break;
		}

		// 나머지는 구분자까지 읽어 숫자 또는 문자열 토큰으로 만든다.
		lexeme.append(peek);
		// Spaces and tabs inside the word are dropped and letters uppercased, so "1 000" becomes
		// "1000" and "ab" becomes "AB".
		while (true) {
			readCharSkipSpace();
			if (peek == ',' || peek == '"' ||
					peek == '\'' || peek == '\n' || peek == '\r') break;
			else {
				lexeme.append(peek);
				continue;
			}
		}
		// Pushes the delimiter back so the next scan sees it.
		skip = true;

		// A bare "0", "abc" or "1E3" does not match and stays a LITERAL token.
		if (lexeme.toString().matches(
				RegularExpression.REGEX_NUMBER)) {
			return new RealNumber(new BigDecimal(lexeme.toString()));
		}
		return new Word(Tag.LITERAL, lexeme.toString());
	}
	/**
	 * 숫자 토큰을 읽는다.
	 * @return 표제어 숫자 Token
	 * @throws IOException IOException
	 */
	protected Token scanRealNumber() throws IOException, LexerException {
		// Reads digits and dots starting from the current peek and leaves the first other
		// character in peek. More than one dot makes BigDecimal throw.
		StringBuffer buf = new StringBuffer();
		do {
			buf.append(peek);
			readCharUpperCase();
		} while (peek == '.' || Character.isDigit(peek));

		return new RealNumber(new BigDecimal(buf.toString()));
	}

	protected void readChar() throws IOException {
		// skip makes exactly one call reuse the current peek instead of reading.
		if (!skip)
			peek = (char) src.read();
		else {
			skip = false;
		}
	}

	protected void readCharUpperCase() throws IOException {
		if (!skip)
			peek = (char) src.read();
		else {
			skip = false;
		}

		// The reused character is uppercased too.
		peek = Character.toUpperCase(peek);
	}

	/**
	 * Stops at the first character that is not a space or tab, including line ends and the end of
	 * input.
	 */
	protected void readCharSkipSpace() throws IOException {
		do {
			readCharUpperCase();
		} while (peek == ' ' || peek == '\t');

		if (peek == '\n') {
			/* skip line number modification */
		}
	}

	/**
	 * Starts from the current peek, so the caller must already have read the first character.
	 */
	protected String readLetterOrDigitOrUnderBar() throws IOException {
		StringBuffer buf = new StringBuffer();
		do {
			buf.append(peek);
			readCharUpperCase();
		} while (Character.isLetterOrDigit(peek) || peek == '_');

		return buf.toString();
	}

}

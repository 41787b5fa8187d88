/*
 * Splits one sentence into tokens, one per scan call, keeping a single character of lookahead in
 * peek. Construction fills two tables: function names found by reflection on three function
 * classes, and the fixed reserved variables. scan dispatches on the first non-blank character. A
 * name is then tried as a function (only when '(' follows directly), a reserved word, a cost name
 * and a plain name, in that order. When a token ends by reading one character too far, skip makes
 * the next read reuse peek, and line counts newlines for error reports.
 */
package kr.co.garlalio.eii.lexer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Hashtable;

import kr.co.garlalio.eii.common.Sentence;
import kr.co.garlalio.eii.common.TokenMode;
import kr.co.garlalio.eii.exception.lexer.LexerException;
import kr.co.garlalio.eii.exception.lexer.LexerNamingException;
import kr.co.garlalio.eii.exception.syntax.SyntaxExceptionNotFoundBlockCommentEndSymbol;
import kr.co.garlalio.eii.parser.Parser;
import kr.co.garlalio.eii.reserved.FunctionDisplayParam;
import kr.co.garlalio.eii.reserved.FunctionLogical;
import kr.co.garlalio.eii.reserved.FunctionNoneDisplayParam;
import kr.co.garlalio.eii.reserved.Variable;

public class Lexer extends BaseLexer {
	/**
	 * Null after the protected constructor; it must be set before scan.
	 */
	private Reader src = null;
	public int line = 1;
	/**
	 * Maps a function name to a Word tagged with its class; a name found in several classes keeps
	 * the tag of the last reserve call.
	 */
	private Hashtable<String, Word> functions = new Hashtable<String, Word>();
	private Hashtable<String, Word> reserved = new Hashtable<String, Word>();
	/**
	 * Starts as a space so the first read skips it.
	 */
	private char peek = ' ';
	/**
	 * When true, peek already holds the next character; the read helpers keep it and clear the
	 * flag.
	 */
	public boolean skip = false;
	private Parser parser = null;
	
	
	
	protected Lexer(Parser parser) {
		this.parser = parser;
		
		reserveFuctionLogical();
		reserveFuctionDisplayParam();
		reserveFuctionNoneDisplayParam();
		reserveVariable();
		
		line = 1;
	}
	
	public Lexer(Sentence sentence, Parser parser) {
		this(parser);
		src = new BufferedReader( new StringReader(sentence.getSentence().toString()) );
	}
	
	protected void reserveFuctionLogical()  {
		FunctionLogical function = new FunctionLogical(this.parser);
		Class cls = function.getClass();	
		// getDeclaredMethods lists every method declared on the class itself, whatever its access,
		// and none inherited.
		Method[] methods  = cls.getDeclaredMethods();
		
		for (int i = 0; i < methods.length; i++) {
			Method method = methods[i];
			functions.put(method.getName(), new Word(Tag.FUNC_LOGICAL, method.getName()));
		}
	}
	
	protected void reserveFuctionDisplayParam()  {
		FunctionDisplayParam function = new FunctionDisplayParam(this.parser);
		Class cls = function.getClass();	
		Method[] methods  = cls.getDeclaredMethods();
		
		for (int i = 0; i < methods.length; i++) {
			Method method = methods[i];
			functions.put(method.getName(), new Word(Tag.FUNC_DISPLAY, method.getName()));
		}
	}
	
	protected void reserveFuctionNoneDisplayParam()  {
		FunctionNoneDisplayParam function = new FunctionNoneDisplayParam(this.parser);
		Class cls = function.getClass();	
		Method[] methods  = cls.getDeclaredMethods();
		
		for (int i = 0; i < methods.length; i++) {
			Method method = methods[i];
			functions.put(method.getName(), new Word(Tag.FUNC_NONE_DISPLAY, method.getName()));
		}
	}
	
	protected void reserveVariable() {
		reserved.put(Variable.MA.lexeme, Variable.MA);	
		reserved.put(Variable.LA.lexeme, Variable.LA);
		reserved.put(Variable.EQ.lexeme, Variable.EQ);				
		reserved.put(Variable.TOT.lexeme, Variable.TOT);
	}

	public Token scan() throws IOException, LexerException {						
		StringBuffer lexeme = new StringBuffer();
		Token token = null;
		
		// Upper-cases the character, so names compare in capitals.
		readCharSkipSpace();
		switch( peek ) {
			case '\n':	line++; return Token.LF;
			// The CR was consumed, so scanning again reads past it; CRLF yields one LF.
			case '\r':	return scan();
			case '"':
				while( true ) {
					// readChar keeps case; the text comes back without quotes and with no escape
					// handling.
					readChar();
					if( peek == '"') {
						return new Word(Tag.LITERAL, lexeme.toString());
					} else if( peek == '\uffff') {
						// The sentence ended before the closing double quote.
						throw new LexerException(line);
					}
					lexeme.append(peek);
				}
			case '\'':
				while (true)
				{
					readChar();
					if (peek == '\'')
						return new Token(Tag.BCOMMENT, lexeme.toString(), lexeme.toString(), TokenMode.DISPLAY); 
					else if( peek == '\n' || peek == '\r' || peek == '\uffff') {
						throw new SyntaxExceptionNotFoundBlockCommentEndSymbol(line);						
					}
					lexeme.append(peek);
				}
			case ';':
				while (true)
				{
					readChar();
					if( peek == '\n' || peek == '\r' || peek == '\uffff')
						break;
					lexeme.append(peek);
					
				}
				// The line end that stopped the loop is reused, so the next scan still returns LF
				// or EOS.
				skip = true;
				return new Token(Tag.LCOMMENT, lexeme.toString(), lexeme.toString(), TokenMode.HIDE);
			case '=':
				skip = false;
				// A following ? or { is consumed; anything else belongs to the next token, hence
				// skip.
				readCharSkipSpace();
				if (peek == '?') { peek = ' '; return Token.ASSIGN_DISPLAY; }
				else if (peek == '{') { peek = ' '; return Token.ASSIGN_ROUND; }
				skip = true;
				return Token.ASSIGN;
			case '>':
				// Gathers '>' and '=' across blanks, so "> >" gives ">>". One to five '>' become a
				// hidden TERMINAL_ACC token, a lone ">" included, and a mix like ">>=" throws.
				do {
					lexeme.append(peek);
							
					readCharSkipSpace();
				} while (peek == '=' || peek == '>');
				skip = true;
				if (lexeme.toString().equals(">=")) return Token.LOGICAL_GE;
				if (lexeme.toString().matches("^[>]*$") && lexeme.toString().length() <= 5) {
					return new Token(Tag.TERMINAL_ACC, lexeme.toString(), lexeme.toString(), TokenMode.HIDE);
				} else {
					throw new LexerNamingException(this.line, lexeme.toString());
				}
			case '<':				
				skip = false;
				// Same lookahead as '=': "<>" and "<=" consume the second character, otherwise it
				// is kept for the next token.
				readCharSkipSpace();
				if (peek == '>') { peek = ' '; return Token.LOGICAL_NE; }
				else if (peek == '=') { peek = ' '; return Token.LOGICAL_LE; }
				else {
					skip = true;
					return Token.LOGICAL_LT;
				}
			case ',': peek = ' '; return Token.COMMA;
			case ':': peek = ' '; return Token.ASSIGN_PLURAL;
			case '{': peek = ' '; return Token.L_BRACE;
			case '}': peek = ' '; return Token.R_BRACE;
			case '?': peek = ' '; return Token.QMARK;
			// end of input: read() returned -1
			case '\uffff':
				return Token.EOS;
			// Names are read upper-cased; quoted text goes only into lexeme, framed by spaces.
			// Example: [a'x y'b] gives nominal "AB" and lexeme "[A x y B]".
			case '[':				
				StringBuffer nominal = new StringBuffer();
				lexeme.append(peek);
				
				while (true)
				{					
					readCharUpperCase();
					if( peek == '\'') {
						lexeme.append(' ');
						while (true) {
							
							readChar();
							if( peek == '\'') {
								lexeme.append(' ');								
								readCharUpperCase();
								break;
							} else if( peek == ']' || peek == '\n' || peek == '\r' || peek == '\uffff' ) {
								throw new SyntaxExceptionNotFoundBlockCommentEndSymbol(line);						
							}
							lexeme.append(peek);
						}
					}
					
					if( peek == '\n' || peek == '\r' || peek == '\uffff' )
					{
						throw new SyntaxExceptionNotFoundBlockCommentEndSymbol(line);
					}
					else if (peek == ']') {						
						lexeme.append(peek);
						
						// Skipped only when nothing stood between the brackets; "[ ]" has a blank
						// name and throws.
						if( nominal.length() > 0 ) {
							if( ! nominal.toString().trim().matches("^[0-9a-zA-Z]+[0-9a-zA-Z_]*$") ) {
								throw new LexerNamingException(this.line, nominal.toString().trim());
							}
						}						
						
						if (lexeme.toString().equals("[]"))
						{
							return Variable.TOT;
						}
						else	
						{
							// Declare turns the name into nominal "[NAME]" and keeps the raw
							// bracket text as lexeme.
							return new Declare(Tag.IDENT_COST_DECL, nominal.toString().trim(), lexeme.toString());
						}
					} else {
						lexeme.append(peek);
						nominal.append(peek);
					}					
				}
			default:
				if (Character.isDigit(peek) ) {
					token = scanRealNumber();
					// A letter or underscore right after the digits, as in "12AB", makes a bad
					// name.
					if( Character.isLetter(peek) || peek == '_') {
						throw new LexerNamingException(this.line, token, readLetterOrDigitOrUnderBar());
					}
					
					skip = true;					
					return token;
				}
				
				// Other characters become one-character tokens tagged with their own code, e.g.
				// '(' gets 40.
				if (!Character.isJavaIdentifierStart(peek)) {

					token = new Token(peek);
					peek = ' ';
				    return token;
				}
				
				if (peek == '_') throw new LexerNamingException(this.line, peek);
									
				String literal = readLetterOrDigitOrUnderBar();
				
				Word resv = null;
				
				skip = true;
				resv = functions.get(literal);
				// peek is the character right after the name, so "NAME (" with a space is not a
				// call. Only method names written in capitals can match the upper-cased name.
				if( null != resv  && peek == '(') {
					// TOTADJ returns the shared ADJUST_COST; other functions get a fresh Word with
					// the table's tag.
					return (resv.lexeme.equals(Token.ADJUST_COST.lexeme)) ? Token.ADJUST_COST : 
								 ((resv.tag == Tag.FUNC_LOGICAL) ? 
									new Word(Tag.FUNC_LOGICAL, literal) : (resv.tag == Tag.FUNC_DISPLAY) ? new Word(Tag.FUNC_DISPLAY, literal) : new Word(Tag.FUNC_NONE_DISPLAY, literal));
				}

				resv = reserved.get(literal);
				
				if( null != resv ) return resv;

				// Prefix plus ASCII letters or digits only: names like MA12 or MAX that reach here
				// match, while MA_1 falls through to a plain name.
				if ( literal.matches("^(MA|LA|EQ)\\p{Alnum}*") ) {
					return new Word(Tag.IDENT_COST, literal);
				}
				
				if (literal.matches("^(TOT)\\p{Alnum}*" ) ) {
					return new Word(Tag.IDENT_COST, literal);					
				}		
				
				// Must start with an ASCII letter; an unknown name followed by '(' throws.
				if (literal.matches("^[a-zA-Z]+[_0-9a-zA-Z]*$") && peek != '(' )
				{
					return new Word(Tag.IDENT_NUMERIC, literal);
				} else {
						throw new LexerNamingException(this.line, literal);
				}
		}
	}

	/**
	 * Takes digits and one dot; a second dot stops it, so "1.2.3" gives 1.2 and leaves '.' in
	 * peek.
	 */
	protected Token scanRealNumber() throws IOException, LexerException {
		StringBuffer buf = new StringBuffer();
		int dotcnt = 0;
		do {
			buf.append(peek);
			readCharUpperCase();
			if( peek=='.' || Character.isDigit(peek) ) {
				if( peek == '.' ) dotcnt++;
				if (dotcnt>1) break;
			} else break;					
		}while( true );
		return new RealNumber(new BigDecimal(buf.toString()));
	}
	
	protected void readChar() throws IOException {
		if (!skip) peek = (char) src.read();
		else skip = false;
	} 
	
	protected void readCharUpperCase() throws IOException {
		if (!skip) peek = (char) src.read();
		else skip = false;
		peek = Character.toUpperCase(peek);
	}
	
	/**
	 * Only spaces and tabs are skipped; a newline stays in peek.
	 */
	protected void readCharSkipSpace() throws IOException {
		do {
			readCharUpperCase();
		} while (peek == ' ' || peek == '\t');
		if (peek == '\n')
		return;
	}	
	
	/**
	 * Starts from the current peek; the first other character stays in peek.
	 */
	protected String readLetterOrDigitOrUnderBar() throws IOException {
		StringBuffer buf = new StringBuffer();
		do {
			buf.append(peek);
			readCharUpperCase();
		} while (Character.isLetterOrDigit(peek) || peek == '_' );

		return buf.toString();
	}
	
	
	
	
}

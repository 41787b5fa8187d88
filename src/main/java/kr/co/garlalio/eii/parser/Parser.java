/*
 * Turns each sentence of a Project into statements and XML. A Lexer scans the sentence, and a
 * recursive-descent parser (statement, assignment chain, expression, term, unary, factor, brace
 * rounding, reflective function calls) advances one lookahead token at a time while rendering
 * shown tokens into a per-line display buffer. The parse methods share mutable fields (look and
 * prevLook, the numeric and cost symbol tables, prevExpr, declared and rounded), so each relies on
 * the token position and table contents its caller left behind. XMLWritter renders a finished
 * sentence either as parsed tables or as statements beside their source lines. Failures are caught
 * per sentence, counted in errorcount and listed in errors, and initializeToParse resets the
 * per-sentence state afterwards.
 */
package kr.co.garlalio.eii.parser;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import kr.co.garlalio.eii.common.Common;
import kr.co.garlalio.eii.common.Constants;
import kr.co.garlalio.eii.common.Log;
import kr.co.garlalio.eii.common.ModeExpression;
import kr.co.garlalio.eii.common.Project;
import kr.co.garlalio.eii.common.TokenMode;
import kr.co.garlalio.eii.common.XMLWritter;
import kr.co.garlalio.eii.exception.ParserException;
import kr.co.garlalio.eii.exception.ParserExceptionInformation;
import kr.co.garlalio.eii.exception.parser.ParserExceptionUnexpectedToken;
import kr.co.garlalio.eii.exception.parser.ParserExceptionUnsupportedTokenUsage;
import kr.co.garlalio.eii.exception.parser.ParserIllegalAccessException;
import kr.co.garlalio.eii.exception.parser.ParserInvocationTargetException;
import kr.co.garlalio.eii.exception.parser.ParserNoSuchMethodException;
import kr.co.garlalio.eii.exception.parser.ParserNotSupportRoundingCostException;
import kr.co.garlalio.eii.exception.parser.ParserUndeclaredException;
import kr.co.garlalio.eii.exception.parser.ParserUnsupportedOperatorException;
import kr.co.garlalio.eii.exception.syntax.ParserExceptionUnsupportAssignOperationInRoundingExpression;
import kr.co.garlalio.eii.exception.syntax.ParserIllegalAssignException;
import kr.co.garlalio.eii.exception.syntax.ParserIllegalGrammarException;
import kr.co.garlalio.eii.exception.syntax.ParserReassignException;
import kr.co.garlalio.eii.exception.syntax.SyntaxDuplicatedDeclarationException;
import kr.co.garlalio.eii.exception.syntax.SyntaxIllegalArgumentCountException;
import kr.co.garlalio.eii.exception.syntax.SyntaxIllegalArgumentTypeException;
import kr.co.garlalio.eii.expression.Accumulative;
import kr.co.garlalio.eii.expression.Comment;
import kr.co.garlalio.eii.expression.Constant;
import kr.co.garlalio.eii.expression.Declaration;
import kr.co.garlalio.eii.expression.Expression;
import kr.co.garlalio.eii.expression.ExpressionAdjust;
import kr.co.garlalio.eii.expression.ExpressionCostIdentifier;
import kr.co.garlalio.eii.expression.ExpressionCostReference;
import kr.co.garlalio.eii.expression.ExpressionCostReserve;
import kr.co.garlalio.eii.expression.ExpressionNumeric;
import kr.co.garlalio.eii.expression.ExpressionNumericIdentifier;
import kr.co.garlalio.eii.expression.ExpressionPreviousRound;
import kr.co.garlalio.eii.expression.ExpressionRound;
import kr.co.garlalio.eii.expression.Literal;
import kr.co.garlalio.eii.expression.OperationFactory;
import kr.co.garlalio.eii.expression.PersistentCost;
import kr.co.garlalio.eii.expression.UnitPrice;
import kr.co.garlalio.eii.lexer.Declare;
import kr.co.garlalio.eii.lexer.Lexer;
import kr.co.garlalio.eii.lexer.RealNumber;
import kr.co.garlalio.eii.lexer.Tag;
import kr.co.garlalio.eii.lexer.Token;
import kr.co.garlalio.eii.lexer.Word;
import kr.co.garlalio.eii.reserved.Function;
import kr.co.garlalio.eii.reserved.FunctionDisplayParam;
import kr.co.garlalio.eii.reserved.FunctionLogical;
import kr.co.garlalio.eii.reserved.FunctionNoneDisplayParam;
import kr.co.garlalio.eii.statement.Statement;
import kr.co.garlalio.eii.statement.StatementAccumulative;
import kr.co.garlalio.eii.statement.StatementAdjust;
import kr.co.garlalio.eii.statement.StatementAssign;
import kr.co.garlalio.eii.statement.StatementAssignFactory;
import kr.co.garlalio.eii.statement.StatementAssignNumeric;
import kr.co.garlalio.eii.statement.StatementComment;
import kr.co.garlalio.eii.statement.StatementDeclaration;
import kr.co.garlalio.eii.statement.StatementPunctuation;
import kr.co.garlalio.eii.symbols.SymbolTableCost;
import kr.co.garlalio.eii.symbols.SymbolTableNumeric;
import kr.co.garlalio.eii.symbols.SymbolTableUnitPrice;
import kr.co.garlalio.eii.syntax.PluralAssignSyntaxChecker;

import org.apache.commons.lang3.StringUtils;
import org.jdom.Document;
import org.jdom.Element;

public class Parser {	
	/**
	 * Unit prices keyed by item code; initializeToParse never replaces this table, so entries
	 * added by setUnitPrice or by cost references in getFactor carry over between sentences.
	 */
	public SymbolTableUnitPrice upricetable;
	/**
	 * Every numeric identifier the current sentence can see; a global is copied in here the first
	 * time the sentence uses it.
	 */
	public SymbolTableNumeric numtable;
	/**
	 * Marks globals used by the sentence with TEMP placeholders, so getExpressionInBrace can keep
	 * them out of localnumtable.
	 */
	public SymbolTableNumeric usenumtable;
	/**
	 * Identifiers defined by a four-parameter brace, except those that are globals already used in
	 * the sentence.
	 */
	public SymbolTableNumeric localnumtable;
	/**
	 * Rebuilt from the project's global variables at the start of each sentence in parse(int,
	 * String).
	 */
	public SymbolTableNumeric globalnumtable;
	/**
	 * Declared costs plus the reserved identifier and the accumulative terminals seeded by the
	 * constructor and by initializeToParse.
	 */
	public SymbolTableCost costtable;
	/**
	 * Last expression built; '?' forms read it back through getFirstParamInBrace, and
	 * buildStatementSequence clears it after each recorded statement.
	 */
	private Expression prevExpr;
	/**
	 * Rendered text of the statement being parsed; buildStatementSequence copies it into the
	 * statement and then empties it.
	 */
	public StringBuffer display;
	/**
	 * Set by getFactor only when a left-hand numeric name was not found in ASSIGN_BEFORE mode;
	 * ASSIGN_DISPLAY uses it to reject undeclared targets.
	 */
	private ExpressionNumericIdentifier declared;
	/**
	 * Counter behind getIncreasedCostAssignIndex; reset to 0 for every sentence.
	 */
	private int idCostAssignment;
	private Project project;
	private Lexer lexer;
	/**
	 * Current lookahead token; every forward method first moves it into prevLook, which error
	 * paths report for unsupported tokens.
	 */
	public Token look;
	public Token prevLook;
	/**
	 * Rounding spec held between ASSIGN_ROUND in buildAssignStatement and the brace case of
	 * getFactor; null at all other times.
	 */
	private Token rounded;	
	Statement prevstatement;
	/**
	 * Source lines of the sentence; buildStatementSequence indexes it with its own line counter.
	 */
	private String[] currentsentence;
	/**
	 * statements and originstatements grow together, so the same index gives a statement and its
	 * source line.
	 */
	private List<Statement> statements;
	private List<String> originstatements;

	// sentence being parsing or succeeded
	public List<String> sentencenos;
	
	/**
	 * Errors are appended and never cleared, so both errors and errorcount cover every sentence
	 * parsed by this instance.
	 */
	public List<ParserExceptionInformation> errors;
	/**
	 * Callers compare errorcount before and after a sentence to tell whether that sentence failed.
	 */
	public int errorcount;

	public Log log;
		
	/**
	 * Creates empty tables and then seeds the cost table; the public constructor adds the project
	 * afterwards.
	 */
	protected Parser(boolean devsvr) {
		this.log = new Log(devsvr, getClass());
		log.info("####################################################");
		log.info("#");
		log.info("# Parser 1.7.5 : released date 2021-04-16");
		log.info("#");
		log.info("####################################################");		

		this.upricetable = new SymbolTableUnitPrice();		
		this.numtable = new SymbolTableNumeric();
		this.usenumtable = new SymbolTableNumeric();
		this.localnumtable = new SymbolTableNumeric();
		this.globalnumtable = new SymbolTableNumeric();
		this.costtable = new SymbolTableCost(this);

		this.prevExpr = null;
		this.display = new StringBuffer();
		this.project = null;
		this.lexer = null;
		this.look = null;
		this.prevLook = null;
		this.rounded = null;
		this.statements = new ArrayList<Statement>();
		this.originstatements = new ArrayList<String>();
		this.sentencenos = new ArrayList<String>();
		this.errors = new ArrayList<ParserExceptionInformation>();
		this.errorcount = 0;

		this.idCostAssignment = 0;
		
		this.declareReservedIdentifier();
		this.declareAccumulativeTerminals();
	}
	
	/**
	 * Resets all per-sentence state but keeps upricetable, errors, errorcount, sentencenos,
	 * project and lexer; the cost table must be seeded again because a new one is created.
	 */
	protected void initializeToParse() {
		this.numtable = new SymbolTableNumeric();
		this.localnumtable = new SymbolTableNumeric();
		this.usenumtable = new SymbolTableNumeric();
		this.globalnumtable = new SymbolTableNumeric();
		this.costtable = new SymbolTableCost(this);
		this.prevExpr = null;
		this.display = new StringBuffer();
		this.look = null;
		this.prevLook = null;
		this.rounded = null;
		this.statements = new ArrayList<Statement>();
		this.originstatements = new ArrayList<String>();
		this.idCostAssignment = 0;		
		this.declareReservedIdentifier();
		this.declareAccumulativeTerminals();
	}

	/**
	 * The reserved cost is keyed by a fresh Declare of Token.IDENT_RSV; getParsedSentence reads it
	 * back with a key built the same way.
	 */
	protected void declareReservedIdentifier() {
		Declare identifier = new Declare(Token.IDENT_RSV);
		PersistentCost cost = new PersistentCost(identifier);
		costtable.put(identifier, cost);
	}
	
	
	protected void declareAccumulativeTerminals() {
		// TERMINAL_ACC tokens "<>" and ">" through ">>>>>" get a hidden persistent cost, so
		// accumulative references resolve. initializeToParse adds them again after each reset.
		costtable.put(new Token(Tag.TERMINAL_ACC, "<>", "<>", TokenMode.HIDE), 
        		new PersistentCost(new Token(Tag.TERMINAL_ACC, "<>", "<>", TokenMode.HIDE)));
		costtable.put(new Token(Tag.TERMINAL_ACC, ">", ">", TokenMode.HIDE), 
				new PersistentCost(new Token(Tag.TERMINAL_ACC, ">", ">", TokenMode.HIDE)));
		costtable.put(new Token(Tag.TERMINAL_ACC, ">>", ">>", TokenMode.HIDE), 
				new PersistentCost(new Token(Tag.TERMINAL_ACC, ">>", ">>", TokenMode.HIDE)));
		costtable.put(new Token(Tag.TERMINAL_ACC, ">>>", ">>>", TokenMode.HIDE), 
				new PersistentCost(new Token(Tag.TERMINAL_ACC, ">>>", ">>>", TokenMode.HIDE)));
		costtable.put(new Token(Tag.TERMINAL_ACC, ">>>>", ">>>>", TokenMode.HIDE), 
				new PersistentCost(new Token(Tag.TERMINAL_ACC, ">>>>", ">>>>", TokenMode.HIDE)));
		costtable.put(new Token(Tag.TERMINAL_ACC, ">>>>>", ">>>>>", TokenMode.HIDE), 
				new PersistentCost(new Token(Tag.TERMINAL_ACC, ">>>>>", ">>>>>", TokenMode.HIDE)));	
	}
	
	
	/**
	 * project must be non-null before any parse or analyze call, since each one reads sentences
	 * from it.
	 */
	public Parser(Project project, boolean devsvr) {	
		this(devsvr);
		this.project = project;
	}
	
	/**
	 * Parses every sentence in parse mode and returns one document holding only the sentences that
	 * succeeded.
	 */
	public Document parse() {
		log.info("####################################################");
		log.info("#");
		log.info("# Parser 1.7.5 : released date 2021-04-16");
		log.info("# parse all sentence...");
		log.info("#");
		log.info("####################################################");
		return parseAllSentence(Constants.PASER_MODE_PARSE);
	}
	
	/**
	 * Same as parse() but renders each sentence as analyzed statements beside their source lines.
	 */
	public Document analyze() {
		log.info("####################################################");
		log.info("#");
		log.info("# Parser 1.7.5 : released date 2021-04-16");
		log.info("# analyze all sentence...");
		log.info("#");
		log.info("####################################################");
		return parseAllSentence(Constants.PASER_MODE_ANALYZE);		
	}
	
	/**
	 * Returns null when this sentence fails; the failure is then in errors.
	 */
	public Document parse(String sentenceno) {
		return parseSentence(Constants.PASER_MODE_PARSE, sentenceno);
	}
	
	/**
	 * Analyze-mode counterpart of parse(String), with the same null on failure.
	 */
	public Document analyze(String sentenceno) {
		return parseSentence(Constants.PASER_MODE_ANALYZE, sentenceno);
	}

	/**
	 * The root element gets a creation-time attribute, and each sentence's element is added only
	 * if parsing it raised no error.
	 */
	private Document parseAllSentence(int mode) {
		Document document = null;
		Element contents = null;
		Element content = null;
		String sentenceno = null;
		
		int prevcount = 0;

		document = new Document();
		contents = new Element("중기단가산출").setAttribute("생성일시",(new Date()).toString());
		
		Enumeration e = this.project.getAllSentenceNo();
		
		while (e.hasMoreElements()){ 

			// Snapshot used after the call to detect a failure of this sentence alone.
			prevcount = this.errorcount;
			sentenceno = (String)e.nextElement();
			sentencenos.add(sentenceno);

			log.info("######## start parse :" + sentenceno);

			// parse(int, String) catches its own exceptions, so a failure is seen here only as a
			// change in errorcount.
			content = this.parse(mode, sentenceno);
			
			// 성공적으로 처리된 sentenceno 만 반환한다.
			if (prevcount == this.errorcount) {
				contents.addContent(content);
			}
		}
		
		document.setRootElement(contents);
		
		return document;
	}
	
	/**
	 * Wraps one sentence in its own element; on failure the element stays empty and the error is
	 * recorded with the sentence number and line.
	 */
	private Element parse(int mode, String sentenceno) {
		
		Element contents = new Element("중기단가산출중간수식목록");
		Element content = null;
		
		try {
			log.info("####################################################");
			log.info("#");
			log.info("# Parser 1.7.5 : released date 2021-04-16");
			if (mode == Constants.PASER_MODE_PARSE) {
				log.info("# parse a sentence, " + sentenceno);					
			} else {
				log.info("# analyze a sentence, " + sentenceno);
			}
			log.info("#");
			log.info("####################################################");

			// Fresh numeric tables, so identifiers never leak from one sentence into the next.
			this.numtable= new SymbolTableNumeric();
			this.usenumtable = new SymbolTableNumeric();
			this.localnumtable = new SymbolTableNumeric();
			this.globalnumtable = new SymbolTableNumeric();
			
			// Each global becomes a new identifier with a new IDENT_NUMERIC word and a value
			// re-parsed from its string, so the sentence works on its own objects.
			for(ExpressionNumericIdentifier ident : project.getGlobalVariables()) {
				Word word = new Word(Tag.IDENT_NUMERIC, ident.getToken().toString());
				ExpressionNumericIdentifier globalVariableIdent = new ExpressionNumericIdentifier(word, new BigDecimal(ident.getValue().toString()));

				globalnumtable.put(globalVariableIdent.getToken(), globalVariableIdent);
			} 
			
			this.sentencenos.add(sentenceno);
			// The lexer gets the sentence and this parser; getLineNumber and the error paths read
			// its line field.
			this.lexer = new Lexer(this.project.getSentence(sentenceno), this);
			
			// Blank lines keep their entry, so currentsentence stays aligned with the statements.
			this.currentsentence = StringUtils.splitPreserveAllTokens(this.project.getSentence(sentenceno).getSentence().toString(), '\n');
			
			// Fills statements and the symbol tables, and throws on the first grammar error.
			buildStatementSequence();
			
			// The XML is built inside the try because initializeToParse in finally discards the
			// tables it reads.
			if (mode == Constants.PASER_MODE_PARSE) {
				content= getParsedSentence(sentenceno);	
			} else {
				content= getAnalyzedSentence(sentenceno);	
			}
			contents.addContent(content);
			
		} catch(ParserException pe) {
			// ParserException carries its own line and code, which go straight into errors.
			errorcount++;
			log.error("단가산출식코드:" + sentenceno +",에러코드:"+ pe.code + ",에러메시지:"+ pe.message);
			this.errors.add(new ParserExceptionInformation(sentenceno, pe.line, pe.code, pe.message));			
		} catch(Exception e) {
			errorcount++;
			// Other exceptions get code "0000" and the lexer's line, or 0 when the lexer was never
			// built.
			this.errors.add(new ParserExceptionInformation(sentenceno, this.lexer == null ? 0 : this.lexer.line, "0000", e.getMessage()));
			e.printStackTrace();
			log.error("단가산출식코드:" + e.getClass().toString() + ",에러메시지:" + e.getLocalizedMessage());
		} finally {
			// Runs on success and failure alike, so the tables are always fresh for the next
			// sentence.
			initializeToParse();
		}
		
		return contents;
	}
	
	
	/**
	 * Single-sentence entry point returning a whole document, or null when this call raised the
	 * error count.
	 */
	private Document parseSentence(int mode, String sentenceno) {
		
		Document document = null;
		Element contents = null;
		
		// Errors from earlier sentences must not count against this one, so only the increase is
		// checked.
		int prevcount = this.errorcount;
		
		try {
			
			this.sentencenos.add(sentenceno);
			contents = this.parse(mode, sentenceno);

			// Only this call's failure returns null; earlier errors stay in errors.
			if (errorcount > prevcount) {
				return document;
			}
				
			// parse(int, String) already catches its own failures, so the catches below see only
			// failures from building this document.
			document = getIntermediateDocument(contents);
					
		} catch(ParserException pe) {
			// A ParserException keeps its sentence number, line and code; any other exception is
			// logged with an empty sentence number and line -1.
			errorcount++;
			this.errors.add(new ParserExceptionInformation(sentenceno, pe.line, pe.code, pe.message));
			log.error("단가산출식코드:" + sentenceno +",에러코드:"+ pe.code + ",에러메시지:"+ pe.message);
		} catch(Exception e) {
			errorcount++;
			this.errors.add(new ParserExceptionInformation("", -1, e.getClass().toString(), e.getLocalizedMessage()));			
			log.error("에러코드:" + e.getClass().toString() + ",에러메시지:" + e.getLocalizedMessage());
		}
		
		return document;
	}
	
	/**
	 * Renders the unit-price table for the sentence through XMLWritter.
	 */
	public Document getUnitPriceDocument(String sentenceno) throws ParserException {
		XMLWritter xMLWritter = new XMLWritter();
		return xMLWritter.writeUnitPricesXMLDocument(sentenceno, this);
	}		

	/**
	 * Returns item codes in the order the table's collection yields them.
	 */
	public List<String> getUnitPriceItemList() {
		List<String> list = new ArrayList<String>();
		
		Collection<UnitPrice> collection = this.upricetable.getUnitPrices();
		Iterator<UnitPrice> iterator = collection.iterator();
		
		while (iterator.hasNext()) {
			UnitPrice unitPrice = iterator.next();
			
			list.add(unitPrice.code);
		}
		
		return list;
	}
	
	/**
	 * Entries set here survive initializeToParse, so getFactor reuses them for cost references
	 * instead of creating empty unit prices.
	 */
	public void setUnitPrice(String code, String description, String material, String labor, String equipment) {
		this.upricetable.put(code, description, material, labor, equipment);
	}

	/**
	 * Renders the reserved cost together with the used, local and global numeric tables of the
	 * sentence just parsed.
	 */
	private Element getParsedSentence(String sentenceno) throws ParserException {
		
		Declare identifier = new Declare(Token.IDENT_RSV);
		PersistentCost reserved = (PersistentCost)this.costtable.get(identifier);		
		XMLWritter xMLWritter = new XMLWritter();
		return xMLWritter.writeXMLElement(sentenceno, reserved, this.usenumtable, this.localnumtable, this.globalnumtable);
	}
	
	/**
	 * Wraps the per-sentence element list in a document.
	 */
	private Document getIntermediateDocument(Element contents) throws ParserException {
		return XMLWritter.writeXMLDocument(contents);
	}
	
	/**
	 * Renders the recorded statements beside the original lines at matching indexes.
	 */
	private Element getAnalyzedSentence(String sentenceno) throws ParserException {
		XMLWritter xMLWritter = new XMLWritter();
		return xMLWritter.writeXMLDocument(sentenceno, this.statements, this.originstatements);
	}
	
	/**
	 * Reads statements until EndText, recording each against the next source line with its
	 * rendered text left-padded to the line's indentation.
	 */
	private void buildStatementSequence() throws ParserException {
		int lineno = -1;
		String parsedsentence = "";
		String originsentence = "";
		int prespacecount = 0;
		
		this.prevstatement = null;
		Statement statement = null;
		
		// 최초 token를 Ready 한다.
		firstforward();
		
		// Each pass reads one statement; the do-while always handles the statement read before
		// testing for EndText.
		do {
			statement = getStatement();
			// A line feed right after an assignment, declaration or accumulative statement only
			// ends that line, so it is consumed without using up a source line.
			if ((this.prevstatement instanceof StatementAssign
					|| this.prevstatement instanceof StatementDeclaration
					|| this.prevstatement instanceof StatementAccumulative)	
					&& statement instanceof StatementPunctuation 
					&& ((StatementPunctuation)statement).punctuation.equals(Token.LF)) {
				
				this.forwardSkipBlockComment();
				this.prevstatement = statement;
				continue; 
			} 
			
			// A numeric assignment or declaration followed by a comma is not recorded and display
			// is not cleared, so its text carries into the next statement recorded for that line.
			if (! (look.tag == Tag.COMMA) || ! (statement instanceof StatementAssignNumeric || statement instanceof StatementDeclaration) )  {
				try {
					lineno++;							
					// Trailing whitespace is removed and one space appended; for "  a = 1" this
					// gives "  a = 1 " of length 8, trimmed length 5, so the parsed text is padded
					// by 3.
					originsentence = this.currentsentence[lineno].replaceAll("\\s+$", "")+" ";
					parsedsentence = this.display.toString();
					prespacecount = originsentence.length() - StringUtils.trim(originsentence).length();
					parsedsentence = StringUtils.leftPad(parsedsentence, prespacecount + parsedsentence.length(), " ");
					
					log.info("parsed  sentence : " + parsedsentence);
					statement.setSentence(parsedsentence);
					this.statements.add(statement);
					this.originstatements.add(originsentence);
				} catch (Exception e) {
					log.info("parsed  sentence : ");
					statement.setSentence(" ");
					this.statements.add(statement);
					this.originstatements.add(" ");
				}	
				
				// Clearing display and prevExpr starts the next line's rendering and '?' lookups
				// afresh.
				this.display.setLength(0);
				this.prevExpr= null;
				// After a comment statement ending at a line feed, or a line-feed statement
				// itself, the line feed is stepped over.
				if (look.tag == Tag.LF 
						&& statement instanceof StatementComment) {
					forwardSkipBlockComment();
				}
				if (statement instanceof StatementPunctuation 
						&& ((StatementPunctuation)statement).punctuation.equals(Token.LF)) {
					forwardSkipBlockComment();
				}

				// Only recorded statements update prevstatement, so the line-feed check above sees
				// the last statement that took a line.
				this.prevstatement = statement;
			}
		} while (!(StatementPunctuation.EndText.equals(statement)));		
	}

	
	//  1st forward.
	private Token firstforward() throws ParserException {
		// Reads the first token of the sentence; an IOException from the lexer is rethrown as
		// ParserException with the current line.
		try {
			this.prevLook = this.look;
			this.look = this.lexer.scan();
			displayToken(look, TokenMode.DISPLAY);
			// BCOMMENT is not skipped for the first token, so a leading comment reaches
			// getStatement as a comment.
			if(look.tag == Tag.LCOMMENT || look.tag == Tag.CR) {
				forwardSkipBlockComment();
			}			
		} catch (IOException ioe) {
			throw new ParserException(lexer.line, ioe.getClass().toString(), ioe.getMessage());
		}
		
		return look;
	}

	/**
	 * Advances one token, rendering it only when display is DISPLAY, and returns the new look;
	 * BCOMMENT, LCOMMENT and CR are skipped with the same mode.
	 */
	private Token forwardSkipBlockComment(TokenMode display) throws ParserException {
		try {
			this.prevLook = this.look;
			this.look = this.lexer.scan();
			displayToken(look, display);
			// BCOMMENT, LCOMMENT and CR are skipped recursively until another token appears, and
			// each skipped token still goes through displayToken.
			if(look.tag == Tag.BCOMMENT || look.tag == Tag.LCOMMENT || look.tag == Tag.CR) {
				forwardSkipBlockComment(display);
			}
		} catch (IOException ioe) {
			throw new ParserException(lexer.line, ioe.getClass().toString(), ioe.getMessage());
		}
		
		return look;
	}	
	private Token forwardSkipBlockComment() throws ParserException {
		return forwardSkipBlockComment(TokenMode.DISPLAY);
	}	

	/**
	 * Advances like forwardSkipBlockComment after a display assignment, but cost, reserved,
	 * numeric and cost-declaration identifiers are not rendered; comments and CR are skipped
	 * recursively.
	 */
	private Token forwardAssignDisplayOperation() throws ParserException {
		try {
			this.prevLook = this.look;
			this.look = this.lexer.scan();
			if (!(look.tag == Tag.IDENT_COST
					|| look.tag == Tag.IDENT_RSV
					|| look.tag == Tag.IDENT_NUMERIC
					|| look.tag == Tag.IDENT_COST_DECL)) {
				displayToken(look, TokenMode.DISPLAY);
			}
			
			if(look.tag == Tag.BCOMMENT || look.tag == Tag.LCOMMENT || look.tag == Tag.CR) {
				forwardAssignDisplayOperation();
			}
		} catch (IOException ioe) {
			throw new ParserException(lexer.line, ioe.getClass().toString(), ioe.getMessage());
		}
		
		return look;
	}	
		
	
	/**
	 * Tokens render only when both the token's own mode and the requested mode are DISPLAY.
	 */
	private void displayToken(Token token, TokenMode display) {

		// This renders this.look, not the token argument; every caller passes look.
		// FUNC_NONE_DISPLAY tokens are never rendered.
		if (this.look.tag == Tag.FUNC_NONE_DISPLAY) {
			return ;
		}
			
		if (TokenMode.DISPLAY.equals(this.look.display)
				&& TokenMode.DISPLAY.equals(display)) {
			// Literals are wrapped in double quotes with no trailing space.
			if (this.look.tag == Tag.LITERAL) {
				this.display.append("\"" + this.look.lexeme + "\"");
			} else if (this.look.tag == Tag.COMMA) {
				if (this.display.length() == 0) {
					this.display.insert(0, this.look.lexeme + " ");
				} else {
					this.display.insert(this.display.length() - 1, this.look.lexeme + " ");
				}
			} else {
				this.display.append(this.look.lexeme + " ");
			}			
		}
	}
	
	/**
	 * Chooses the statement kind from look; several cases advance and call getStatement again
	 * until a statement can be built.
	 */
	private Statement getStatement() throws ParserException {
		
		switch(look.tag) {
			case Tag.LF: 
				// The line feed is not consumed here; buildStatementSequence steps over it.
				return new StatementPunctuation(Token.LF, "\n");
			case Tag.COMMA: {
				// A leading comma is skipped and the next token starts the statement.
				forwardSkipBlockComment();
				return getStatement();				
			}
			case Tag.COLON: 
			case Tag.QUESTION_MARK: 
			case Tag.ASSIGN_DISPLAY: 
				throw new ParserIllegalGrammarException(lexer.line, look);
			// A statement that starts with '=' has no target and is reported as a reassignment.
			case Tag.ASSIGN: 
				throw new ParserReassignException(lexer.line);								
			case Tag.IDENT_COST_DECL: 
				if (this.costtable.exist(look)) {
					// A cost name seen again becomes an IDENT_COST word: "TOT" plus the lexeme with
					// its first and last characters dropped, then trimmed ("_ab _" gives "TOTab").
					// It is then re-read as the start of an assignment.
					look = new Word(Tag.IDENT_COST, "TOT" + look.lexeme.substring(1, look.lexeme.length() -1).trim() );
					prevExpr = new Declaration(look);
					return getStatement();
				}
				return declare();			
			case Tag.TERMINAL_ACC: {
					// The terminal is read without rendering its following id; the id's lexeme is
					// appended to the terminal's to name the accumulative declaration.
					Token operand = look;
					Token id = forwardSkipBlockComment(TokenMode.HIDE);
					
					// Steps past the id so look points after the accumulative reference.
					forwardSkipBlockComment();
					
					Declare declare = Common.asAccumulativeDeclaration(operand.lexeme + id.lexeme, this);
					prevExpr = new Accumulative(declare, operand, id);

					return new StatementAccumulative(declare, operand, id, this);
			}				
			case Tag.ADJUST_COST: 
				{
					// getExpression reaches getFactor's ADJUST_COST case, which yields the
					// ExpressionAdjust this cast expects; each adjust statement takes the next
					// assignment index.
					ExpressionAdjust adjusted = ((ExpressionAdjust)getExpression(ModeExpression.ASSIGN_BEFORE));
					prevExpr = adjusted;

					return new StatementAdjust(getIncreasedCostAssignIndex(), adjusted, this);
				}
			case Tag.LCOMMENT: 
				throw new ParserIllegalGrammarException(lexer.line, look);				
			case Tag.BCOMMENT: 
				{
					// A comment followed by a line feed becomes a comment statement; otherwise the
					// comment is dropped and the statement continues with the next token.
					Comment comment = new Comment(look);
					prevExpr = comment;
					forwardSkipBlockComment();
					if (look.equals(Token.LF)) {
						return new StatementComment(comment);
					}
					return getStatement();
				}
			case Tag.EOS: 
				// EOS yields the shared EndText sentinel that stops buildStatementSequence.
				return StatementPunctuation.EndText;
			default:				
				// Every other token starts an assignment chain.
				return buildAssignStatement();
		}					
	}	

	/**
	 * Accepts only "declaration = number", registers a PersistentCost under the declaration token
	 * and returns a declaration statement.
	 */
	private Statement declare() throws ParserException {
		Declare declared = (Declare)look;
		Token token = look;

		forwardSkipBlockComment();
		// The expected RealNumber only supplies its tag to match, so any number literal is
		// accepted and its value is not kept here.
		match(Token.ASSIGN);
		//sentence just need quantity value
		match(new RealNumber(BigDecimal.ZERO));
		
		if (this.costtable.exist(declared)) {
			throw new SyntaxDuplicatedDeclarationException(lexer.line, declared);
		}
		PersistentCost amount = new PersistentCost(declared);
		this.costtable.put(token, amount);
		
		// A trailing block comment is skipped so look points at the line end.
		if (look.tag == Tag.BCOMMENT) {
			forwardSkipBlockComment();
		}
		return new StatementDeclaration(declared, this);
	}

	private void match(Token token) throws ParserException {		
		match(token, TokenMode.DISPLAY);		
	}
	
	/**
	 * Compares tags only, then advances with the given display mode; on mismatch the error names
	 * both the found and the expected token.
	 */
	private void match(Token token, TokenMode display) throws ParserException {
		if (look.tag != token.tag) {
			throw new ParserExceptionUnexpectedToken(lexer.line, look, token);
		}
		
		forwardSkipBlockComment(display);
	}

	/** 
	 * Increase cost assignment Index.
	 */
	private void increaseCostAssignIndex() {
		idCostAssignment++;
	}
	
	/**
	 * Increments before returning, so the first call after a reset returns "1".
	 */
	public String getIncreasedCostAssignIndex() {
		increaseCostAssignIndex();
		return Integer.toString(idCostAssignment);
	}
	
	/**
	 * Line feed, CR, comma and EOS end an assignment chain.
	 */
	private boolean isPunctuation(int tag) {
		switch(tag) {
			case Tag.LF: case Tag.CR: case Tag.COMMA: case Tag.EOS:
				return true;
			default :
				return false;
		}
	}

	/**
	 * Reads "lhs op rhs op rhs ..." where every operator applies to the same lhs, and returns the
	 * statement chosen from that chain.
	 */
	public Statement buildAssignStatement() throws ParserException { 
		
		StatementAssign statement = null;
		Expression lhs = null;
		Expression rhs = null;
		Token operator = null;
		Token firstoperator = null; // for cost asignment plural syntax
		
		boolean lastterm = false;
		// Cleared so only this statement's left operand can set it.
		declared = null;
		
		// read left operand
		lhs = getExpression(ModeExpression.ASSIGN_BEFORE);

		// Later '?' forms in the chain read prevExpr, so it is kept at the latest operand.
		prevExpr = lhs;
		operator = look;
		firstoperator = look;
		// Each pass consumes one operator and its right side, then continues while look is not
		// punctuation.
		do {
			switch(operator.tag) {						
				case Tag.ASSIGN :
					// lastterm is set by the display forms (ASSIGN_DISPLAY, and ASSIGN_ROUND followed by '?'), which
					// must end the chain. A later '=' or another display form throws.
					if (lastterm) {
						throw new ParserReassignException(lexer.line);
					}						
					// Steps past '=' with rendering, then reads a right side where undeclared
					// numeric names throw.
					forwardSkipBlockComment();
					rhs = getExpression(ModeExpression.ASSIGN);
					break;
				case Tag.ASSIGN_DISPLAY :
					// ASSIGN_DISPLAY requires the left identifier to exist already; getFactor sets
					// declared only when the name was not found.
					if (declared != null) {
						throw new ParserUndeclaredException(lexer.line, declared.getToken());
					}
					lastterm = true;
					// The display operator is consumed without rendering identifiers that follow
					// it.
					forwardAssignDisplayOperation();
					// A display operator with nothing after it yields Constant.NULL instead of an
					// expression.
					rhs = isPunctuation(look.tag)
							? Constant.NULL
							: getExpression(ModeExpression.ASSIGN_DISPLAY);
					break;						
				case Tag.ASSIGN_ROUND :
					// The token after the rounding operator is read hidden so its rendering is
					// left to the brace handling.
					forwardSkipBlockComment(TokenMode.HIDE);

					if (look.equals(Token.QMARK)) {
						if (lastterm) {
							throw new ParserReassignException(lexer.line);
						}
						lastterm = true;
						// "round ?" becomes the display-round operator, and getExpression sees '?'
						// and reuses prevExpr.
						operator = Token.ASSIGN_ROUND_DISPLAY;								
						rhs = getExpression(ModeExpression.ASSIGN_ROUND_DISPLAY);
						
						break;
					}

					// Any other token after ASSIGN_ROUND is the rounding spec. It is parked in rounded,
					// and look is replaced by L_BRACE, so getFactor's brace case puts it back
					// instead of reading ahead. rounded is cleared afterwards so later braces read
					// normally.
					operator = Token.ASSIGN;
					rounded = look;								
					look = Token.L_BRACE;						
					// getFactor's brace case takes the parked spec from rounded; for example an
					// assignment rounded by "2" parses as if "{2 ...}" followed.
					rhs = getExpression(ModeExpression.ASSIGN);
					rounded = null;
					break;
				case Tag.ASSIGN_PLURAL :
					if (! PluralAssignSyntaxChecker.valid(firstoperator, look, this.lexer) ) {
						break;
					}
					
					// Plural assignment operands are parsed and rendered hidden.
					forwardSkipBlockComment(TokenMode.HIDE);
					rhs = getExpression(ModeExpression.ASSIGN_PLURAL, TokenMode.HIDE);
					
					break;
				default :
					// illegal token used.
					throw new ParserIllegalAssignException(lexer.line, look);
			}

			// only the first statement, or one whose rhs is a cost reserve, becomes the result
			StatementAssignFactory statementAssignFactory = new StatementAssignFactory(this);
			if (! (statement == null || rhs instanceof ExpressionCostReserve) ) {				
				statementAssignFactory.createAssignStatement(operator, lhs, rhs);
			} else {
				statement = statementAssignFactory.createAssignStatement(operator, lhs, rhs);
			}
			
			// The next operator's right side can refer back to this one through '?'.
			prevExpr = rhs;
			
			if (look.tag == Tag.BCOMMENT) {
				forwardSkipBlockComment();
			}							
			
			operator = look;
			// Cleared after every link, so only the first link's left operand can trip the
			// ASSIGN_DISPLAY check.
			declared = null;

		} while (! isPunctuation(look.tag));

		// Leaves declared null for the callers that run after this statement.
		declared = null;

		return statement;
		
	}

	/**
	 * Reads a parameter expression and folds comparisons left to right; '=' is accepted as a
	 * comparison here, and '>' is matched by lexeme.
	 */
	private Expression getLogicalOperation(TokenMode display) throws ParserException {
		
		Expression operander = getExpression(ModeExpression.PARAMETER, display);						
		
		while (look.equals(Token.LOGICAL_EQ) 
				|| look.equals(Token.ASSIGN)
				|| look.equals(Token.LOGICAL_NE)
				|| look.equals(Token.LOGICAL_LT)
				|| look.lexeme.equals(">")
				|| look.equals(Token.LOGICAL_LE)
				|| look.equals(Token.LOGICAL_GE)) {
			Token operator = look;
			forwardSkipBlockComment(display);
			// A brace-rounded left operand is unwrapped before it is compared.
			if (operander instanceof ExpressionRound) {
				operander = ((ExpressionRound)operander).expression;
			}
			Expression operandee = getExpression(ModeExpression.PARAMETER, display);
			
			// For "a < b = c" the result is (a < b) = c, since each comparison takes the previous
			// result as its left side.
			operander = OperationFactory.createLogical(operator, operander, operandee, this);
		}
		
		return operander;
	}
	
	/**
	 * Default form that renders the tokens it consumes.
	 */
	private Expression getExpression(ModeExpression mode) throws ParserException {
		return getExpression(mode, TokenMode.DISPLAY);
	}	
	
	/*
        expression -> term
        expression -> expression + term
        expression -> expression - term
     */	
	private Expression getExpression(ModeExpression mode, TokenMode display) throws ParserException {
		
		// Left-associative: "a + b + c" builds (a + b) + c.
		Expression operander = getTerm(mode, display);						
		
		// Tag 45 is accepted alongside PLUS as an additive operator.
		while (look.tag == Tag.PLUS || look.tag == 45) {
			Token operator = look;
			
			forwardSkipBlockComment(display);
			Expression operandee = getTerm(mode, display);
			if (look.tag == Tag.CARET) {
				Expression base = operandee;
				Token operand = look;
				
				forwardSkipBlockComment(display);
				Expression index = getUnary(mode, display);
				
				operandee = OperationFactory.createMultiplication(operand, base, index, this);
			}
			
			// The operator token is passed through, so the factory decides the operation from it.
			operander = OperationFactory.createAddition(operator, operander, operandee, this);				
		}

		return operander;
	}

	/*
		term -> unary
		term -> term * unary
		term -> term / unary
		term -> term ^ unary			
	 */
	private Expression getTerm(ModeExpression mode, TokenMode display) throws ParserException {
		
		// Left-associative for '*', '/' (tag 47) and '^' alike.
		Expression operander = getUnary(mode, display);						
		
		while (look.tag == Tag.ASTERISK || look.tag == 47
				|| look.tag == Tag.CARET) {
			Token operator = look;
			
			forwardSkipBlockComment(display);
			Expression operandee = getUnary(mode, display);

			// A '^' right after an operand binds first: "2 * 3 ^ 2" builds 2 * (3 ^ 2), and "2 ^ 3
			// ^ 2" builds 2 ^ (3 ^ 2).
			if (look.tag == Tag.CARET) {
				Expression base = operandee;
				Token operand = look;
				
				forwardSkipBlockComment(display);
				Expression index = getUnary(mode, display);
				
				operandee = OperationFactory.createMultiplication(operand, base, index, this);
			}
			
			// The operator token carries the multiply, divide or power choice into the factory.
			operander = OperationFactory.createMultiplication(operator, operander, operandee, this);
		}

		return operander;
	}

	/*
		unary -> + factor
		unary -> - factor
		unary -> factor
	 */
	private Expression getUnary(ModeExpression mode, TokenMode display) throws ParserException {
		// Without a leading sign, the factor is returned directly.
		if (! (look.tag == 45 || look.tag == Tag.PLUS)) {
			return getFactor(mode, display);
		}

		boolean minus = false;
		if (look.tag == 45) {
			minus = true;				
		}

		// The sign becomes a multiplication by a constant through a new ASTERISK token that is
		// never rendered.
		Token operator = new Token(Tag.ASTERISK);				
		forwardSkipBlockComment(display);

		Expression operander = getFactor(mode, display);
		
		// Tag 45 multiplies by -1.0 and PLUS by 1, so "-x" builds x * -1.0.
		Expression operandee = new Constant(minus ? new BigDecimal("-1.0") : BigDecimal.ONE);
		return OperationFactory.createMultiplication(operator, operander, operandee, this);
	}
	
	/*
          factor -> ( expression )
          factor -> { ... }
          factor -> identifier, cost, function, number, string
	*/
	private Expression getFactor(ModeExpression mode, TokenMode display) throws ParserException {

		Object object = null;
		Expression expr = null;
		
		// Each case consumes exactly the tokens of one factor and leaves look on the next token.
		switch(look.tag) {	
			case Tag.L_PARENTHESE: {
				// Parentheses render according to display, like the expression inside them.
				forwardSkipBlockComment(display);
				expr = getExpression(mode, display);
				match(Token.R_PARENTHESE, display);								
	
				return expr;
			}
			case Tag.QUESTION_MARK:
				// look is still '?', which getExpressionInBrace turns into a previous-round of
				// prevExpr.
				return getExpressionInBrace();
			case Tag.L_BRACE  : {
				// With no parked spec the brace is real and is stepped over hidden; with one, look
				// is the placeholder brace and no token is read.
				if (rounded == null) {
					forwardSkipBlockComment(TokenMode.HIDE);
				}
				
				if (rounded != null) {
					// Throws when the parked token is the very placeholder brace object now in
					// look.
					if (rounded == look) {
						throw new ParserUnsupportedOperatorException(lexer.line, look.nominal + rounded.nominal);
					}
					look = rounded;
				}
				
				expr = getExpressionInBrace();
				
				if (rounded != null) {
					rounded = null;	
				}
				
				// A plain brace yields the bare expression, not its ExpressionRound wrapper.
				if (expr instanceof ExpressionRound) {
					expr = ((ExpressionRound)expr).expression;
				}
					
				return expr;
			}
			case Tag.IDENT_NUMERIC : {
				Word word = (Word)look;
				// Lookup order is the sentence table first, then the globals.
				ExpressionNumericIdentifier numeric = (ExpressionNumericIdentifier)this.numtable.get(word);

					// A global's first use copies it into numtable and marks it in usenumtable.
					if (numeric == null && this.globalnumtable.exist(word)) {
						numeric = (ExpressionNumericIdentifier)this.globalnumtable.get(word);
						// temporary define at exiting sentence
						this.numtable.put(word, numeric);
						this.usenumtable.put(word, ExpressionNumericIdentifier.TEMP());
					}
					
					// An unknown name is created in ASSIGN_BEFORE (and recorded in declared),
					// ASSIGN_DISPLAY and ASSIGN_PLURAL, throws in ASSIGN, and stays null in other
					// modes such as PARAMETER.
					if (numeric == null) {
						if (mode.equals(ModeExpression.ASSIGN_BEFORE)) {
							numeric = new ExpressionNumericIdentifier(word); 
							this.declared = numeric;
						}						
						else if (mode.equals(ModeExpression.ASSIGN) ) {
							// report exception
							throw new ParserUndeclaredException(lexer.line, word);
						} else if (mode.equals(ModeExpression.ASSIGN_DISPLAY)) {			
							numeric = new ExpressionNumericIdentifier(word);
						} else if (mode.equals(ModeExpression.ASSIGN_PLURAL)) {
							// it means cost assignment
							numeric = new ExpressionNumericIdentifier(word);
						}
					}
					expr = numeric;
				
				forwardSkipBlockComment(display);								
				return expr;						
			}
			case Tag.IDENT_RSV :
				// A reserved identifier becomes a cost-reserve expression, which
				// buildAssignStatement treats specially when choosing its statement.
				expr = new ExpressionCostReserve(look, this);
				forwardSkipBlockComment(display);
				
				return expr;
			case Tag.FUNC_LOGICAL:
			case Tag.FUNC_DISPLAY:
			case Tag.FUNC_NONE_DISPLAY:
				
				// invoke leaves look on the closing parenthesis; the finally below steps past it.
				object = invoke(look, display);
				try {
					if (object instanceof ExpressionAdjust) {
						return (ExpressionAdjust)object;
					}	
					
					if (object instanceof ExpressionCostReserve) {
						return (ExpressionCostReserve)object;
					}	
					
					if (object instanceof ExpressionCostIdentifier) {
						return (ExpressionCostIdentifier)object;
					}	

					if (object instanceof ExpressionCostReference) {
			            // A cost reference gets its unit price from upricetable, creating an empty
			            // UnitPrice the first time an item code is seen.
			            String itemcode = ((ExpressionCostReference)object).getCostReference().itemcode;

			            if (this.upricetable.get(itemcode) == null) {
			            	this.upricetable.put(itemcode, new UnitPrice(itemcode));
			            }
			            
			            ((ExpressionCostReference)object).setResourceUnitPrice(this.upricetable.get(itemcode));		            			            

		            return (ExpressionCostReference)object;
		          }
					
	                // Any other result must be a BigDecimal; a different type throws
	                // ClassCastException, recorded as code "0000".
	                return new Constant((BigDecimal)object);
				} finally {
					// Runs even after a return, so a cost reference is rendered by its left clause
					// and the closing parenthesis is always consumed.
					if (TokenMode.DISPLAY.equals(display) && object instanceof ExpressionCostReference) {
						this.display.append(((ExpressionCostReference)object).asClauseLeft() + " ");
					}
						
					forwardSkipBlockComment(display);
				}
			case Tag.IDENT_COST_DECL:
				// A cost used in an expression must already be declared.
				if (!this.costtable.exist(look)) {
					throw new ParserUndeclaredException(lexer.line, look);
				}
				
				// Same rename as in getStatement, so the identifier is keyed by its IDENT_COST
				// form.
				look = new Word(Tag.IDENT_COST, "TOT" + look.lexeme.substring(1, look.lexeme.length() -1).trim() );
				expr = new ExpressionCostIdentifier(look, this);

				forwardSkipBlockComment(display);								
				
				return expr;
			case Tag.IDENT_COST:
				// IDENT_COST names are looked up in their declaration form.
				if (!this.costtable.exist(Common.asDeclaration(look))) {
					throw new ParserUndeclaredException(lexer.line, look);
				}
				
				expr = new ExpressionCostIdentifier(look, this);

				forwardSkipBlockComment(display);
				
				return expr;
			case Tag.NUMBER:
				// The number token itself is wrapped in a Constant.
				expr = new Constant(look);
	
				forwardSkipBlockComment(display);								
				
				return expr;
			case Tag.LITERAL:
				expr = new Literal(look);
	
				forwardSkipBlockComment(display);								
				
				return expr;
			 case Tag.ADJUST_COST:
					// ADJUST_COST expects exactly "( number , number , number )" and always renders
					// it. A non-numeric lexeme makes BigDecimal throw NumberFormatException, which
					// parse records under code "0000".
					forwardSkipBlockComment();
					match(Token.L_PARENTHESE);								
					BigDecimal ma = new BigDecimal(look.lexeme);
					forwardSkipBlockComment();
					match(Token.COMMA);								
					BigDecimal la = new BigDecimal(look.lexeme);
					forwardSkipBlockComment();
					match(Token.COMMA);								
					BigDecimal eq = new BigDecimal(look.lexeme);
					forwardSkipBlockComment();
					match(Token.R_PARENTHESE);
					
					return new ExpressionAdjust(ma, la, eq);
			case Tag.ASSIGN_ROUND:
				// A rounding operator inside an expression is rejected.
				throw new ParserUnsupportedOperatorException(lexer.line, look.lexeme);					
		    default: 
		    	// The error names prevLook, the token before the unsupported one.
		    	throw new ParserExceptionUnsupportedTokenUsage(lexer.line, prevLook);
		    	
	    }
	}

	/*
	   cost factor -> lbrace primary rbrace
	   primary -> parameter , numeric , literal
	*/

	private Expression getExpressionInBrace() throws ParserException {
		// Reads "{ first, digits, mode, ident }" with one, three or four parameters, applies
		// rounding and returns a round wrapper.
		List<Expression> params = new ArrayList<Expression>();						
		ExpressionNumericIdentifier ident = null;
		Expression expr = null;
		boolean prevexpr = false;
		
		// '?' turns the result into a previous-round; getFirstParamInBrace then returns prevExpr
		// without consuming the '?'.
		if (look.tag == Tag.QUESTION_MARK) {
			prevexpr = true;
		}
		// The first parameter may be a full expression or assignment; later ones are single
		// tokens.
		params.add(getFirstParamInBrace());
		// Skips the separator after the first parameter, so look starts the second one.
		if (look.tag != Tag.R_BRACE) {
			forwardSkipBlockComment(TokenMode.HIDE);			
		}		
		// Later parameters are collected hidden, with commas skipped; any other token throws.
		while (!(look.tag == Tag.R_BRACE)) {
			switch(look.tag) {
				case Tag.NUMBER: 
					params.add(new Constant(look));
					forwardSkipBlockComment(TokenMode.HIDE);				
					break;
				case Tag.LITERAL: 
					params.add(new Literal(look));
					forwardSkipBlockComment(TokenMode.HIDE);				
					break;
				case Tag.COMMA: 
					forwardSkipBlockComment(TokenMode.HIDE);				
					break;
				case Tag.IDENT_NUMERIC: 
					Word word = (Word)look;
					params.add(new ExpressionNumericIdentifier(word));
					forwardSkipBlockComment(TokenMode.HIDE);
					break;
				default:
					throw new ParserExceptionUnsupportedTokenUsage(lexer.line, prevLook);
				}					
			}			
		
		try {
			// Only counts 1, 3 and 4 pass.
			if (params.size() == 0 || params.size() == 2 || params.size() > 4 ) {
				throw new SyntaxIllegalArgumentCountException(lexer.line, params.size());
			}
			
			// With three or four parameters the second must be a Constant and the third a Literal.
			if (params.size() > 1 && ((! (params.get(1) instanceof Constant))
									|| (! (params.get(2) instanceof Literal)))) {
				throw new SyntaxIllegalArgumentTypeException(lexer.line);
			}							
			
			expr = params.get(0);
					
			if (params.size() == 1) {
				this.display.append(expr.asClauseRight() + " ");

				if (prevexpr) {
					return new ExpressionPreviousRound(expr);
				}

				return new ExpressionRound(expr);
			}
			
			// The digit count is the integer part of the constant, so 2.7 gives 2.
			int digit = ((Constant)params.get(1)).getValue().toBigInteger().intValue();
			// The literal's lexeme selects the RoundingMode through Constants.convertRoundingMode.
			RoundingMode rmode = Constants.convertRoundingMode(params.get(2).getToken().lexeme, this.lexer);

			// Only numeric expressions can carry decimal digits; costs cannot be rounded this way.
			if (! (expr instanceof ExpressionNumeric)) {
				throw new ParserNotSupportRoundingCostException(lexer.line);
			}
			((ExpressionNumeric)expr).setDecimalDigit(digit, rmode);
			
			if (params.size() == 3) {							
				this.display.append(expr.asClauseRight() + " ");

				if (prevexpr) {
					return new ExpressionPreviousRound(expr);
				}

				return new ExpressionRound(expr);
			}
			
			this.display.append(expr.asClauseRight() + " ");								
			// With four parameters, e.g. "{ a * b , 2 , mode , c }", c takes a * b with 2 digits
			// and is stored in numtable.
			ident = (ExpressionNumericIdentifier)params.get(3);
			ident.assignExpression((ExpressionNumeric)expr);								
			ident.setDecimalDigit(digit, rmode);
			
			this.numtable.put(ident.getToken(), ident);
			
			// The identifier goes into localnumtable unless it is a global already used in the
			// sentence.
			if(!this.usenumtable.containsKey(ident.getToken().nominal)) {
				this.localnumtable.put(ident.getToken(), ident);
			}
			
			prevExpr= ident;
	
			// prevExpr now points at the identifier, so a later '?' reuses it.
			if (prevexpr) {
				return new ExpressionPreviousRound(ident);
			}
			
			return new ExpressionRound(ident);
		} finally {
			// Steps past the closing brace with rendering, also when a parameter check throws.
			forwardSkipBlockComment();
		}
	}

	/**
	 * Returns prevExpr for '?'; otherwise reads a hidden left expression and, after '=', returns
	 * the operand of the assignment built from it.
	 */
	private Expression getFirstParamInBrace() throws ParserException {
		
		StatementAssign stmt = null;
		Expression lhs = null;
		Expression rhs = null;
		Token operator = null;
		StatementAssignFactory statementAssignFactory = null;
		
		if (look.tag == Tag.QUESTION_MARK) {
			return prevExpr;
		}
		
		// 치환식에서 지역수식 변수로 LEFT OPERAND의 최초 진입 무조건 신규 변수선언
		look.IsBrace= true;			
		// ASSIGN_BEFORE mode creates any unknown name, so a brace can introduce a new local
		// variable.
		lhs = getExpression(ModeExpression.ASSIGN_BEFORE, TokenMode.HIDE);
		// After the first expression only a comma, a closing brace or '=' may follow.
		if (look.tag != Tag.COMMA && look.tag != Tag.R_BRACE) {
			if (look.tag == Tag.ASSIGN) {
				operator = look;
				forwardSkipBlockComment(TokenMode.HIDE);
				rhs= getExpression(ModeExpression.ASSIGN, TokenMode.HIDE);

				statementAssignFactory = new StatementAssignFactory(this);
				stmt = statementAssignFactory.createAssignStatement(operator, lhs, rhs);

				// Clearing declared keeps an identifier introduced inside braces from counting as
				// the implicit declaration that ASSIGN_DISPLAY checks in buildAssignStatement.
				declared = null; // local variable ASSIGN is not declare implicitly
								
				// The statement's operand is returned instead of the statement so the brace can
				// round it.
				return stmt.getOperand();
			}
			
			// Display and round assignments are rejected inside a rounding brace.
			if (look.tag == Tag.ASSIGN_DISPLAY
					|| look.tag == Tag.ASSIGN_ROUND) {
				throw new ParserExceptionUnsupportAssignOperationInRoundingExpression(lexer.line);
			}
			
			throw new ParserExceptionUnexpectedToken(lexer.line, look);
		} else {

			// A plain first parameter becomes prevExpr for later '?' references.
			prevExpr= lhs;								
			return lhs;				
		}				
	}	
	
	/*
       invoke -> ( parameters ) ;			 
	 */	
	//# logical function instance parameter는 boolean 값을 유지해야 하므로 arith 연산에서 분리된 logical 연산을 유지해야 하므로 parameter expression에서 제외.
	@SuppressWarnings({"rawtypes", "unchecked"})
	private Object invoke(Token token, TokenMode display) throws ParserException {
		// Argument types and values for reflection; both stay null for a call with no arguments,
		// which selects and invokes a no-argument method.
		Class[] ca = null;
		Object[] oa = null;

		List<Object> arguments = new ArrayList<Object>();
		Expression expr = null;
		boolean forward = true;
		// The brace flag of the function token is carried over to the token left in look
		// afterwards.
		boolean IsBrace = this.look.IsBrace;
		// Arguments are rendered only for FUNC_LOGICAL and FUNC_DISPLAY, and only when the caller
		// displays.
		TokenMode displaymode = (TokenMode.DISPLAY.equals(display) && (token.tag == Tag.FUNC_LOGICAL || token.tag == Tag.FUNC_DISPLAY)) ? TokenMode.DISPLAY : TokenMode.HIDE;
			
		// Each call builds a new function object chosen by tag; its methods are looked up by the
		// token's lexeme.
		Function function = token.tag == Tag.FUNC_LOGICAL ? new FunctionLogical(this)
					: token.tag == Tag.FUNC_DISPLAY ? new FunctionDisplayParam(this)
						: new FunctionNoneDisplayParam(this);
					
		try {
			do {															
				// Advances past the function name first, then past each comma or '('; after an
				// argument look already holds the next token.
				if (forward) {
					forwardSkipBlockComment(displaymode);
				}
				// The closing parenthesis ends the argument list and is left in look for getFactor
				// to consume.
				if (look.tag == Tag.R_PARENTHESE) {
					break;
				}
				if (look.tag == Tag.COMMA || look.tag == Tag.L_PARENTHESE) {
					forward = true;
					continue;
				}
				
				// Logical functions parse comparisons; the others parse plain expressions in
				// PARAMETER mode.
				forward = false;
				
				if(token.tag == Tag.FUNC_LOGICAL) {
					//논리연산결과 리턴
					expr = getLogicalOperation(displaymode);
				} else {
					//단순연산결과 리턴
					expr = getExpression(ModeExpression.PARAMETER, displaymode);
				}
				
				arguments.add(expr);
				
			} while (true);
				
			// Every parameter type is Expression, so the method is matched by name and argument
			// count.
			if (arguments.size() != 0) {										
				oa = arguments.toArray();
				ca = new Class[arguments.size()];
					
				for (int i = 0; i < arguments.size(); i++) {
					ca[i] = Expression.class;
				}

			}

			look.IsBrace = IsBrace;
			// A missing method becomes ParserNoSuchMethodException naming the function.
			Method method = function.getClass().getMethod(token.lexeme, ca);			
			return method.invoke(function, oa);
		
		} catch (NoSuchMethodException nsme) {
			throw new ParserNoSuchMethodException(lexer.line, token.lexeme);
		} catch (IllegalAccessException iae) {					
			throw new ParserIllegalAccessException(lexer.line, iae.toString());
		} catch (InvocationTargetException ite) {
			// A ParserException thrown inside the function passes through unchanged; any other is
			// wrapped with its text.
			if (ite.getTargetException() instanceof ParserException) throw (ParserException)ite.getTargetException();
			throw new ParserInvocationTargetException(lexer.line, ite.getTargetException().toString());
		}
  }
	
	/**
	 * Gives function and statement classes the last expression the parser built.
	 */
	public final Expression getPreviousExpression() {
		return this.prevExpr;
	}

	/**
	 * Needs a lexer, which exists only once a sentence parse has begun.
	 */
	public final int getLineNumber() {
		return this.lexer.line;
	}	
}

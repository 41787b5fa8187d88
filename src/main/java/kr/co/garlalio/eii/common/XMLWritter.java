package kr.co.garlalio.eii.common;

import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;

import kr.co.garlalio.eii.exception.ParserException;
import kr.co.garlalio.eii.exception.build.ParserBuildXMLException;
import kr.co.garlalio.eii.expression.AccountCost;
import kr.co.garlalio.eii.expression.AccountUnitPrice;
import kr.co.garlalio.eii.expression.Assignment;
import kr.co.garlalio.eii.expression.AssociateAssignment;
import kr.co.garlalio.eii.expression.PersistentCost;
import kr.co.garlalio.eii.expression.UnitPrice;
import kr.co.garlalio.eii.parser.Parser;
import kr.co.garlalio.eii.statement.Statement;
import kr.co.garlalio.eii.statement.StatementAccumulative;
import kr.co.garlalio.eii.statement.StatementAssignCost;
import kr.co.garlalio.eii.symbols.SymbolTableNumeric;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * 
 * XML 결과 출력을 담당하는 클래스로써, XMLWritter 이다. 
 * 
 *
 */
public class XMLWritter {

	/**
	 * 생성자 
	 *
	 */
	public XMLWritter() {
		
	}
	
	
	/**
	 * 산출식 문장을 XML Document 로 생성 
	 * 
	 * @param project
	 * @param sentenceno
	 * @return Document
	 * @throws ParserException
	 */
	public static Document writeXMLDocument(Project project, String sentenceno) throws ParserException {
		Element contents = null;
		Element content = null;		
		try {
			Document document = new Document();
			// 생성일시 is Date.toString, the default time zone in the "EEE MMM dd HH:mm:ss zzz yyyy"
			// pattern, not ISO 8601.
			contents = new Element("중기단가산출").setAttribute("생성일시", new Date().toString());
			content = new Element("중기단가산출식").addContent(project.getSentence(sentenceno).getSentence().toString());
			contents.addContent(content);
			document.setRootElement(contents);			
			return document;
		} catch (Exception e) {			
			// Every exception becomes a ParserBuildXMLException carrying only the cause's text
			// plus a method tag. The cause object is not attached.
			throw new ParserBuildXMLException(e.toString()+"- XMLWritter");
		}		
	}
	
	/**
	 * 각종 변수 목록 및 가산 결과 출력 생성 
	 * 
	 * @param sentenceno
	 * @param reserved
	 * @return Element 
	 * @throws ParserException
	 */
	public Element writeXMLElement(String sentenceno, PersistentCost reserved) throws ParserException {
		Element content = null;
		Element records = null;
		Element record = null;
		Element subcontents = null;
		try {
			// 루트노드 생성 
			content = new Element("중기단가산출중간수식");
			content.addContent(new Element("중기단가산출코드").addContent(sentenceno));
			// 계정별 할당결과 구절 추가 생성
			for(Account account : Account.values()) {
				// Only cost accounts get an element, and only when they hold persistent
				// assignments. An account with none is absent rather than written empty.
				if(account.isCostAccount() == false) continue;
				records = new Element(account.toString());
				if(reserved.existPersistentAccountCostAssignments(account) == true) {
					records = new Element(account.toString());
					for(Assignment assignment: reserved.getPersistentAccountCostAssignments(account)) {
						record = new Element("할당구문");
						subcontents = buildXMLResult(assignment);
						record.addContent(subcontents);
						records.addContent(record);
					}
					content.addContent(records);
				}				
			}						
			return content;
		} catch (Exception e) {			
			throw new ParserBuildXMLException(e.toString()+"- writeXMLElement");
		}
	}
	
	/**
	 * 각종 변수 목록 및 가산 결과 출력 생성 
	 * 
	 * @param sentenceno
	 * @param reserved
	 * @param usenumtable
	 * @param localnumtable
	 * @param globalnumtable
	 * @return Element 
	 * @throws ParserException 
	 */
	public Element writeXMLElement(String sentenceno, 
			                       PersistentCost reserved, 
			                       SymbolTableNumeric usenumtable,
			                       SymbolTableNumeric localnumtable, 
			                       SymbolTableNumeric globalnumtable) throws ParserException {
		Element content = null;
		Element records = null;
		Element record = null;
		Element subcontents = null;
		Element varcontents = null;
		try {
			// 루트노드 생성 
			content = new Element("중기단가산출중간수식");
			content.addContent(new Element("중기단가산출코드").addContent(sentenceno));
			// 계정별 할당결과 구절 추가 생성
			for(Account account : Account.values()) {
				// Same account sections as the two-argument overload, with the referenced global
				// variable list after them.
				if(account.isCostAccount() == false) continue;
				records = new Element(account.toString());
				if(reserved.existPersistentAccountCostAssignments(account) == true) {
					records = new Element(account.toString());
					for(Assignment assignment: reserved.getPersistentAccountCostAssignments(account)) {
						record = new Element("할당구문");
						subcontents = buildXMLResult(assignment);
						record.addContent(subcontents);
						records.addContent(record);
					}
					content.addContent(records);
				}				
			}
			
			// 지역에 없고 전역에 있는 참조 변수 목록 
			varcontents = new Element("참조전역변수목록");
			// The list element is attached before it is filled, so it is present even when no name
			// qualifies.
			content.addContent(varcontents);
			String key = null;
			Enumeration e = usenumtable.keys();
			while(e.hasMoreElements()) {
				key = (String)e.nextElement();
				// Only names used in the sentence that are absent from the local table and present
				// in the global one are listed. "&TEMP" is always left out.
				if(!"&TEMP".equals(key) && !localnumtable.containsKey(key) && globalnumtable.containsKey(key)) 
					varcontents.addContent(new Element("참조전역변수").addContent(key));
			}
			return content;
		} catch (Exception e) {			
			throw new ParserBuildXMLException(e.toString()+"- writeXMLElement");
		}
	}	
	
	/**
	 * 문서 상세 구조 데이터를 Element 로 생성 
	 * 
	 * @param sentenceno
	 * @param statements
	 * @return Element
	 * @throws ParserException
	 */
	public Element writeXMLDocument(String sentenceno, List<Statement> statements) throws ParserException {
		Element content = null;
		Element records = null;
		try {
			// 루트노드 생성 
			content = new Element("중기단가산출중간수식");
			content.addContent(new Element("중기단가산출코드").addContent(sentenceno));
			// 구절순차 추가생성
			records = writeXMLStatementSequence(statements);
			content.addContent(records);
			return content;
		} catch (Exception e) {			
			throw new ParserBuildXMLException(e.toString()+"- writeXMLDocument");
		}
	}
	
	/**
	 * 문서 상세 구조 데이터를 Element 로 생성 
	 * 
	 * @param sentenceno
	 * @param statements
	 * @param originstatements 
	 * @return Element
	 * @throws ParserException
	 */
	public Element writeXMLDocument(String sentenceno, List<Statement> statements, List<String> originstatements) throws ParserException {
		Element content = null;
		Element records = null;
		try {
			// 루트노드 생성 
			content = new Element("중기단가산출중간수식");
			content.addContent(new Element("중기단가산출코드").addContent(sentenceno));
			// 구절순차 추가생성
			records = writeXMLStatementSequence(statements, originstatements);
			content.addContent(records);
			return content;
		} catch (Exception e) {			
			throw new ParserBuildXMLException(e.toString()+"- writeXMLDocument");
		}
	}		
	
	/**
	 * XML 구문 트리 데이터를 Document 객체로 반환 
	 * 
	 * @param content
	 * @return Document 
	 * @throws ParserException
	 */
	public static Document writeXMLDocument(Element content) throws ParserException {		
		try {
			Document document = new Document();
			Element contents = new Element("중기단가산출").setAttribute("생성일시", new Date().toString());
			// JDOM rejects content that already has a parent, so content must be detached. The
			// elements returned by the writeXMLElement and writeXMLDocument(String, ...) methods
			// are.
			contents.addContent(content);
			document.setRootElement(contents);			
			return document;
		} catch (Exception e) {			
			throw new ParserBuildXMLException(e.toString()+"- writeXMLDocument Element");
		}			
	}			
	
	/**
	 * Assignment 구절 객체 기반 XML 논리 구조 Element 데이터 반환 
	 * 
	 * @param upper
	 * @return Element
	 */
	private Element buildXMLResult (Assignment upper) {
		Element records = null;
		Element fields = null;
		records = new Element("할당수식목록");
		// One 할당수식 per associate assignment. With none, an empty 할당수식목록 is returned.
		for(AssociateAssignment associate: upper.getAssociateAssignments()) {
			fields = buildXMLResult(associate);
			records.addContent(fields);
		}
		return records;
	}
	
	/**
	 * AssociateAssignment 객체 데이터를 Element 로 구성
	 * 
	 * @param associate
	 * @return Element
	 */
	private Element buildXMLResult (AssociateAssignment associate) {
		Element record = null;
		Element fields = null;
		Element field = null;
		record = new Element("할당수식");
		// 참조번호 목록 처리 생성 (역순)
		fields = new Element("참조번호목록");
		List<String> assignnums = associate.getAssignNumbers();
		String assignno = "";
		// Assign numbers are written last to first, so a list of "1", "2", "3" comes out as 참조번호
		// 3, 2, 1.
		for(int i=assignnums.size()-1;i>=0;i--) {
			assignno = assignnums.get(i);
			field = new Element("참조번호").addContent(assignno);
			fields.addContent(field);
		}
		record.addContent(fields);
					
		
		// 참조항목 구절 처리 
		field = new Element("참조항목코드").addContent(associate.getItemCode());
		record.addContent(field);
		
		// 참조금액 계정 추출처리 
		field = new Element("참조금액계정").addContent(associate.getCostAccount().toString());
		record.addContent(field);
		
		// 참조금액 레벨 추출  처리 
		field = new Element("참조금액레벨").addContent(associate.getCoefficientLevel());
		record.addContent(field);

		// 연관계수목록 처리 
		fields = new Element("연관계수목록");
		for(BigDecimal coefficient: associate.getAssociates()) {
			field = new Element("계수").addContent(coefficient.toString());
			// compareTo ignores scale, so every zero form (0, 0.00, 0E+3) is written as "0.0".
			// Nonzero values keep BigDecimal.toString, which can give exponent notation such as
			// 1E+2.
			if(coefficient.compareTo(BigDecimal.ZERO) == 0) field = new Element("계수").addContent("0.0");
			fields.addContent(field);
		}
		record.addContent(fields);
		return record;
	}
	
	
	/**
	 * 자원 단가 목록에 대한 XML Document 구절을 출력하기 위한 메소드
	 * 
	 * @param sentenceno
	 * @param parser
	 * @return Document
	 * @throws ParserException
	 */
	public Document writeUnitPricesXMLDocument(String sentenceno, Parser parser) throws ParserException {
		Element contents = null;
		Element content = null;
		Element record = null;		
		
		try {
			Document document = new Document();
			// 루트 구절 엘리먼트 
			contents = new Element("중기단가산출").setAttribute("생성일시", new Date().toString());
			
			contents.addContent(new Element("중기단가산출코드").addContent(sentenceno));
						
			// 개별 단가 자원 목록 처리 
			content = new Element("참조자원단가");
			// One 자원 element per unit price, in the order getUnitPrices returns them.
			for(UnitPrice uprice: parser.upricetable.getUnitPrices()) {
				record = new Element("자원");
				// 자원코드 
				record.addContent(new Element("자원코드").addContent(uprice.code));
				// 자재 노무 장비 단가 목록 
				for(AccountUnitPrice price: uprice.uprices) {
					// Only MA, LA and EQ prices are written. A resource can therefore have fewer
					// than three price elements, in the order of uprices.
					if(price.getAccount().equals(Account.MA)) record.addContent(new Element("자재단가").addContent(price.getUprice().toString()));
					if(price.getAccount().equals(Account.LA)) record.addContent(new Element("노무단가").addContent(price.getUprice().toString()));
					if(price.getAccount().equals(Account.EQ)) record.addContent(new Element("장비단가").addContent(price.getUprice().toString()));
				}				
				content.addContent(record);
			}
			contents.addContent(content);
			document.setRootElement(contents);			
			return document;						
		} catch (Exception e) {
			throw new ParserBuildXMLException(e.toString()+"- writeUnitPricesXMLDocument");
		}
	}
	
	/**
	 * 컬럼 구성 적재 
	 * 
	 * @param statements
	 * @return Element
	 * @throws ParserException 
	 */
	private Element writeXMLStatementSequence(List<Statement> statements) throws ParserException {
		Element content = null;
		Element record = null;
		Element field = null;
		int rownum = 0;
		
		content = new Element("중기단가산출식출력");		

		for(Statement statement: statements) {
			// Rows are numbered from 0 in list order.
			record = new Element("열").setAttribute("열번호", Integer.toString(rownum++));
						
			// 문장 구절 추출 및 적재 
			field = new Element("텍스트").addContent(statement.getSentence());
			record.addContent(field);
			
			// 구문 금액 목록 추출 및 적재 
			if(statement instanceof StatementAssignCost) {
				StatementAssignCost stmt  = (StatementAssignCost)statement;
				// Amount elements follow the order of cost.costs. For a cost statement, only the
				// accounts present in that list appear.
				for(AccountCost element: stmt.cost.costs) {
					if(element.account.isCostAccount() == false) continue;
					if(element.account.equals(Account.MA)) field = new Element("자재금액").addContent(element.cost.toString());
					if(element.account.equals(Account.LA)) field = new Element("노무금액").addContent(element.cost.toString());
					if(element.account.equals(Account.EQ)) field = new Element("경비금액").addContent(element.cost.toString());
					record.addContent(field);
				}
			} else if(statement instanceof StatementAccumulative) {
				StatementAccumulative accumulative = (StatementAccumulative)statement;
				for(AccountCost element: accumulative.cost.costs) {
					if(element.account.isCostAccount() == false) continue;
					if(element.account.equals(Account.MA)) field = new Element("자재금액").addContent(element.cost.toString());
					if(element.account.equals(Account.LA)) field = new Element("노무금액").addContent(element.cost.toString());
					if(element.account.equals(Account.EQ)) field = new Element("경비금액").addContent(element.cost.toString());
					record.addContent(field);
				}
			} else {
				// A statement without cost still gets all three amount elements, left empty.
				field = new Element("자재금액").addContent("");
				record.addContent(field);
				field = new Element("노무금액").addContent("");
				record.addContent(field);
				field = new Element("경비금액").addContent("");
				record.addContent(field);
			}
			
			content.addContent(record);
		}
		
		return content;
	}	
	
	/**
	 * 컬럼 구성 적재 
	 * 
	 * @param statements
	 * @param originstatements 
	 * @return Element
	 * @throws ParserException 
	 */
	private Element writeXMLStatementSequence(List<Statement> statements, List<String> originstatements) throws ParserException {
		Element content = null;
		Element record = null;
		Element field = null;
		int rownum = 0;
		
		content = new Element("중기단가산출식출력");		

		for(Statement statement: statements) {
			record = new Element("열").setAttribute("열번호", Integer.toString(rownum++));
						
			// 문장 구절 추출 및 적재 
			field = new Element("텍스트").addContent(statement.getSentence());
			record.addContent(field);
			// 원문 수식 출력 추가 
			field = new Element("수식").addContent(originstatements.get(rownum-1));
			record.addContent(field);
			
			// 구문 금액 목록 추출 및 적재 
			if(statement instanceof StatementAssignCost) {
				StatementAssignCost stmt  = (StatementAssignCost)statement;
				// Same amount columns as the one-list overload. The 수식 element always comes before
				// them.
				for(AccountCost element: stmt.cost.costs) {
					if(element.account.isCostAccount() == false) continue;
					if(element.account.equals(Account.MA)) field = new Element("자재금액").addContent(element.cost.toString());
					if(element.account.equals(Account.LA)) field = new Element("노무금액").addContent(element.cost.toString());
					if(element.account.equals(Account.EQ)) field = new Element("경비금액").addContent(element.cost.toString());
					record.addContent(field);
				}
			} else if(statement instanceof StatementAccumulative) {
				StatementAccumulative accumulative = (StatementAccumulative)statement;
				for(AccountCost element: accumulative.cost.costs) {
					if(element.account.isCostAccount() == false) continue;
					if(element.account.equals(Account.MA)) field = new Element("자재금액").addContent(element.cost.toString());
					if(element.account.equals(Account.LA)) field = new Element("노무금액").addContent(element.cost.toString());
					if(element.account.equals(Account.EQ)) field = new Element("경비금액").addContent(element.cost.toString());
					record.addContent(field);
				}
			} else {
				field = new Element("자재금액").addContent("");
				record.addContent(field);
				field = new Element("노무금액").addContent("");
				record.addContent(field);
				field = new Element("경비금액").addContent("");
				record.addContent(field);
			}
			
			content.addContent(record);
		}
		
		return content;
	}
	
	/**
	 * Document 를 지정 경로의 XML 파일로 출력 
	 * 
	 * @param xmlpath
	 * @param document 
	 */
	public void buildXMLResult(String xmlpath, Document document) {		
				
		try {
			XMLOutputter outter = new XMLOutputter();		
			Format format = outter.getFormat();
			// The XML declaration names EUC-KR. Lines are indented by one space and end with "\n"
			// on every platform.
			format.setEncoding("EUC-KR");
			format.setIndent(" ");
			format.setLineSeparator("\n");
			outter.setFormat(format);
			
			FileOutputStream writer = new FileOutputStream(xmlpath);
			try {
				// The stream has already created or truncated the file, so a null document
				// leaves an empty file at xmlpath.
				if(document != null) outter.output(document, writer);
			} finally {
				// Closing in finally releases the file even when output throws.
				writer.close();
			}
		} catch (Exception ex) {
			// Failures are only printed and never rethrown, so the caller cannot tell whether the
			// file was written.
			ex.printStackTrace();
		}
	}
	
	
}

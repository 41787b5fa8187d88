package kr.co.garlalio.eii;

import java.util.ArrayList;
import java.util.List;

import kr.co.garlalio.eii.common.Project;
import kr.co.garlalio.eii.exception.ParserExceptionInformation;
import kr.co.garlalio.eii.parser.Parser;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Builds a parser as a caller does and reads the documents it returns.
 */
class Sentences {

	/** Sentence numbers and texts in pairs; R1 (100/200/300) and R2 (10/20/30) are registered. */
	static Parser parser(String... pairs) {
		Project project = new Project("TEST");
		for (int i = 0; i < pairs.length; i += 2) {
			project.addSentence(pairs[i], new StringBuffer(pairs[i + 1]));
		}
		project.addGlobalVariable("G", "1.5");
		Parser parser = new Parser(project, false);
		parser.setUnitPrice("R1", "resource one", "100", "200", "300");
		parser.setUnitPrice("R2", "", "10", "20", "30");
		return parser;
	}

	/** The 중기단가산출중간수식 of one sentence, or null when the document leaves it out. */
	@SuppressWarnings("unchecked")
	static Element sentence(Document document, String sentenceno) {
		for (Element list : (List<Element>) document.getRootElement().getChildren("중기단가산출중간수식목록")) {
			Element content = list.getChild("중기단가산출중간수식");
			if (content != null && sentenceno.equals(content.getChildText("중기단가산출코드"))) {
				return content;
			}
		}
		return null;
	}

	/** The 열 rows of one analyzed sentence. */
	@SuppressWarnings("unchecked")
	static List<Element> rows(Document document, String sentenceno) {
		return sentence(document, sentenceno).getChild("중기단가산출식출력").getChildren("열");
	}

	/** The display text of each analyzed line of sentence S. */
	static List<String> texts(String sentence) {
		List<String> texts = new ArrayList<String>();
		for (Element row : rows(parser("S", sentence).analyze(), "S")) {
			texts.add(row.getChildTextTrim("텍스트"));
		}
		return texts;
	}

	/** The amounts of one row: 자재금액, 노무금액, 경비금액. */
	static String amounts(Element row) {
		return row.getChildText("자재금액") + "/" + row.getChildText("노무금액") + "/" + row.getChildText("경비금액");
	}

	/** "item:coefficients" of each 할당수식 under one account of a parsed sentence. */
	@SuppressWarnings("unchecked")
	static List<String> assignments(Element sentence, String account) {
		List<String> found = new ArrayList<String>();
		Element records = sentence.getChild(account);
		if (records == null) {
			return found;
		}
		for (Element record : (List<Element>) records.getChildren("할당구문")) {
			for (Element assign : (List<Element>) record.getChild("할당수식목록").getChildren("할당수식")) {
				StringBuilder text = new StringBuilder(assign.getChildText("참조항목코드")).append(":");
				for (Element coefficient : (List<Element>) assign.getChild("연관계수목록").getChildren("계수")) {
					text.append(coefficient.getText()).append(" ");
				}
				found.add(text.toString().trim());
			}
		}
		return found;
	}

	/** The error of the only failing sentence of S, after analyze(). */
	static ParserExceptionInformation error(String sentence) {
		Parser parser = parser("S", sentence);
		parser.analyze();
		if (parser.errors.size() != 1) {
			throw new AssertionError("expected one error, got " + parser.errors);
		}
		return parser.errors.get(0);
	}
}

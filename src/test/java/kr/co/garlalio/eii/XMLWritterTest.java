/*
 * Writes an analyze document to a temporary file with XMLWritter and parses it back with
 * SAXBuilder. The check is that the Korean element names and display text survive the round trip.
 * A second test builds a sentence document straight from a Project.
 */
package kr.co.garlalio.eii;

import static org.junit.Assert.assertEquals;

import java.io.File;

import kr.co.garlalio.eii.common.Project;
import kr.co.garlalio.eii.common.XMLWritter;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XMLWritterTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void writtenFileReadsBackWithKoreanNamesAndText() throws Exception {
		Document document = Sentences.parser("S", "MA = MA(\"R1\") * 2\n").analyze();
		File file = folder.newFile("analyze.xml");

		new XMLWritter().buildXMLResult(file.getPath(), document);

		Element read = new SAXBuilder().build(file).getRootElement();
		assertEquals("중기단가산출", read.getName());
		// JDOM lets an element belong to one document only, so the root is detached before it is
		// wrapped for the rows helper.
		Element row = Sentences.rows(new Document((Element) read.detach()), "S").get(0);
		assertEquals("MA = 100 [재:resource one] * 2", row.getChildTextTrim("텍스트"));
		assertEquals("200.0", row.getChildText("자재금액"));
	}

	@Test
	public void sentenceDocumentHoldsTheSentenceText() throws Exception {
		Project project = new Project("P");
		project.addSentence("S", new StringBuffer("A = 1\nMA = MA(\"R1\") * A\n"));

		Document document = XMLWritter.writeXMLDocument(project, "S");

		// The stored text keeps the sentence exactly, including its newlines.
		assertEquals("A = 1\nMA = MA(\"R1\") * A\n", document.getRootElement().getChildText("중기단가산출식"));
	}
}

/*
 * Drives Parser through the Sentences helpers, with R1 priced 100/200/300, R2 priced 10/20/30, and
 * global G set to 1.5. parse() lists each sentence's cost assignments as "item:coefficients" per
 * account, together with the globals it reads. analyze() gives one 열 row per source line, with its
 * display text and amounts. A failing sentence is dropped from either document and recorded in
 * parser.errors.
 */
package kr.co.garlalio.eii;

import static kr.co.garlalio.eii.Sentences.amounts;
import static kr.co.garlalio.eii.Sentences.assignments;
import static kr.co.garlalio.eii.Sentences.parser;
import static kr.co.garlalio.eii.Sentences.rows;
import static kr.co.garlalio.eii.Sentences.sentence;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kr.co.garlalio.eii.exception.ParserExceptionInformation;
import kr.co.garlalio.eii.parser.Parser;

import org.jdom.Document;
import org.jdom.Element;
import org.junit.Test;

public class ParserTest {

	@Test
	public void parseListsCostAssignmentsAndReferencedGlobals() {
		// In S1, A is 3, so MA(R1) * A records coefficient 3, and B reads G, which makes G a
		// referenced global. S3 shows that ABS(-0.1) is kept as a fifteen-place decimal.
		Document document = parser(
				"S1", "A = 3\nB = A * G\nMA = MA(\"R1\") * A\n",
				"S2", "TOT = TOT(\"R2\") * 2\n",
				"S3", "A = ABS(-0.1)\nMA = MA(\"R1\") * A\n").parse();

		Element s1 = sentence(document, "S1");
		assertEquals(Arrays.asList("R1:3"), assignments(s1, "MA"));
		assertEquals(Collections.emptyList(), assignments(s1, "LA"));
		assertEquals("G", s1.getChild("참조전역변수목록").getChildText("참조전역변수"));

		Element s2 = sentence(document, "S2");
		// A TOT assignment is recorded once under each of MA, LA and EQ.
		for (String account : new String[] {"MA", "LA", "EQ"}) {
			assertEquals(Arrays.asList("R2:2"), assignments(s2, account));
		}
		assertTrue(s2.getChild("참조전역변수목록").getChildren().isEmpty());

		assertEquals(Arrays.asList("R1:0.100000000000000"), assignments(sentence(document, "S3"), "MA"));
	}

	@Test
	public void analyzeGivesOneRowPerLineWithItsAmounts() {
		// The empty second line still yields a row, so row indexes match source lines.
		List<Element> rows = rows(parser("S", "A = 2\n\nMA = MA(\"R1\") * A\nTOT = TOT(\"R2\") * 3").analyze(), "S");

		assertEquals("A = 2", rows.get(0).getChildTextTrim("텍스트"));
		assertEquals("A = 2", rows.get(0).getChildTextTrim("수식"));
		// A line without a cost has three empty amounts, joined as "//".
		assertEquals("//", amounts(rows.get(0)));
		assertEquals("", rows.get(1).getChildTextTrim("수식"));
		// The display text replaces MA("R1") with its price and name. Since 100 * 2 is 200, MA
		// puts the whole amount in the first column.
		assertEquals("MA = 100 [재:resource one] * A", rows.get(2).getChildTextTrim("텍스트"));
		assertEquals("MA = MA(\"R1\") * A", rows.get(2).getChildTextTrim("수식"));
		assertEquals("200.0/0.0/0.0", amounts(rows.get(2)));
		assertEquals("TOT = TOT(\"R2\") * 3", rows.get(3).getChildTextTrim("수식"));
		// TOT spreads over all three columns: R2's 10/20/30 times 3 gives 30/60/90.
		assertEquals("30.0/60.0/90.0", amounts(rows.get(3)));
	}

	@Test
	public void oneSentenceIsParsedOrAnalyzedByNumber() {
		Parser parser = parser("S1", "MA = MA(\"R1\") * 2\n", "S2", "B = C\n");

		// Parsing by number returns a document with only that sentence.
		Document parsed = parser.parse("S1");
		assertEquals(Arrays.asList("R1:2"), assignments(sentence(parsed, "S1"), "MA"));
		assertNull(sentence(parsed, "S2"));
		Document analyzed = parser.analyze("S1");
		assertEquals("200.0/0.0/0.0", amounts(rows(analyzed, "S1").get(0)));
		assertTrue(parser.errors.isEmpty());

		// B = C reads an undeclared C, so the single-sentence call returns null and adds error
		// 2070 for S2.
		assertNull(parser.parse("S2"));
		assertEquals(1, parser.errors.size());
		assertEquals("S2", parser.errors.get(0).sentencecode);
		assertEquals("2070", parser.errors.get(0).errorcode);
		assertNull(parser.analyze("S2"));
		// The earlier failure leaves the parser usable for other sentences.
		assertNotNull(sentence(parser.parse("S1"), "S1"));
	}

	@Test
	public void failingSentencesAreListedInErrorsAndLeftOut() {
		Parser parser = parser(
				"GOOD", "MA = MA(\"R1\")\n",
				"UNDECLARED", "A = 1\nB = A + C\n",
				"ZERO", "A = 0\nB = 1 / A\n");
		Document document = parser.parse();

		assertNotNull(sentence(document, "GOOD"));
		assertNull(sentence(document, "UNDECLARED"));
		assertNull(sentence(document, "ZERO"));
		assertEquals(2, parser.errors.size());
		// The order of the two errors is not assumed, so each is checked by its sentence code.
		for (ParserExceptionInformation error : parser.errors) {
			if (error.sentencecode.equals("UNDECLARED")) {
				// The undeclared C is on the second line, and the line number is 1-based.
				assertEquals(2, error.line);
				assertEquals("2070", error.errorcode);
			} else {
				assertEquals("ZERO", error.sentencecode);
				// B = 1 / A with A equal to 0 fails with 3030 instead of yielding a value.
				assertEquals("3030", error.errorcode);
			}
		}
	}

	@Test
	public void unitPricesListRegisteredAndReferencedCodes() throws Exception {
		Parser parser = parser("S", "MA = MA(\"R1\") + MA(\"NEW\")\n");
		parser.parse();

		List<String> codes = parser.getUnitPriceItemList();
		// Sorting makes the check independent of the order the list returns.
		Collections.sort(codes);
		// R2 is registered but never referenced and is still listed, while the unregistered NEW is
		// listed too.
		assertEquals(Arrays.asList("NEW", "R1", "R2"), codes);

		Element prices = parser.getUnitPriceDocument("S").getRootElement().getChild("참조자원단가");
		int checked = 0;
		// Only R1 and NEW are checked, and the counter proves both were found, since R2 may also
		// be present.
		for (Object child : prices.getChildren("자원")) {
			Element resource = (Element) child;
			String expected = resource.getChildText("자원코드").equals("R1") ? "100/200/300"
					: resource.getChildText("자원코드").equals("NEW") ? "0/0/0" : null;
			if (expected != null) {
				assertEquals(expected, resource.getChildText("자재단가") + "/" + resource.getChildText("노무단가")
						+ "/" + resource.getChildText("장비단가"));
				checked++;
			}
		}
		assertEquals(2, checked);
	}
}

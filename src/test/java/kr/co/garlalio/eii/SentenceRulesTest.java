/*
 * Runs single sentences named S through analyze() and checks the display text, the three amounts
 * of a row, or the code of the one error the sentence must raise. With R1 priced 100/200/300, a
 * TOT of R1 totals 600, and the amount checks below derive from that.
 */
package kr.co.garlalio.eii;

import static kr.co.garlalio.eii.Sentences.amounts;
import static kr.co.garlalio.eii.Sentences.error;
import static kr.co.garlalio.eii.Sentences.parser;
import static kr.co.garlalio.eii.Sentences.rows;
import static kr.co.garlalio.eii.Sentences.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.jdom.Element;
import org.junit.Test;

public class SentenceRulesTest {

	private static List<Element> analyzed(String sentence) {
		return rows(parser("S", sentence).analyze(), "S");
	}

	private static void assertError(String code, String sentence) {
		assertEquals(code, error(sentence).errorcode);
	}

	@Test
	public void roundingBracesRoundByModeAndRejectOtherModes() {
		// The third field in braces picks the rounding mode. "R" takes 2.345 to 2.35, "C" takes
		// -2.347 up to -2.34, and "U" takes 2.341 up to 2.35.
		List<String> texts = texts("A = {2.345, 2, \"R\"}\nB = {-2.347, 2, \"C\"}\nC = {2.341, 2, \"U\"}\n");
		assertEquals("A = 2.35", texts.get(0));
		assertEquals("B = -2.34", texts.get(1));
		assertEquals("C = 2.35", texts.get(2));

		// Any other mode letter is error 2090.
		assertError("2090", "D = {2.345, 2, \"X\"}\n");
	}

	@Test
	public void displayAssignmentShowsTheValueRoundedToTwoPlaces() {
		// "=?" shows the expression with its value at two places. (2/3)*3 shows as 2 with no
		// trailing zeros, and 2/3 shows as 0.67.
		List<String> texts = texts("A = 2 / 3\nA * 3 =?\nA * 1 =?\n");
		assertEquals("A * 3 = 2", texts.get(1));
		assertEquals("A * 1 = 0.67", texts.get(2));
	}

	@Test
	public void declaredCostHoldsItsAssignmentsAndIsDeclaredOnce() {
		// [K] is declared with 0, then given TOT(R1) * 2, which is 200/400/600. MAK reads K's
		// material 200, so times 3 it gives 600, and TOTK carries all three columns.
		List<Element> rows = analyzed("[K] = 0\n[K] = TOT(\"R1\") * 2\nMA = MAK * 3\nTOT = TOTK\n");
		assertEquals("200.0/400.0/600.0", amounts(rows.get(1)));
		assertEquals("600.0/0.0/0.0", amounts(rows.get(2)));
		assertEquals("200.0/400.0/600.0", amounts(rows.get(3)));

		// A second declaration of [K] in the same sentence is error 4080.
		assertError("4080", "[K] = 0\nMA = MA(\"R1\")\n[K] = 0\n");
	}

	@Test
	public void repeatedTermsAndReservedCostsAreCountedOnce() {
		// The same TOT(R1) term added twice gives 1,200.0, shown with a thousands separator. J
		// copies that total through TOTK.
		List<String> texts = texts("[K] = 0\n[K] = TOT(\"R1\") + TOT(\"R1\")\nTOTK =?\n[J] = 0\n[J] = TOTK\nTOTJ =?\n");
		assertEquals("TOTK = 1,200.0", texts.get(2));
		assertEquals("TOTJ = 1,200.0", texts.get(5));
		// {TOT} displays the reserved TOT's amount, 600.0, on both sides.
		assertEquals("600.0 = 600.0", texts("TOT = TOT(\"R1\")\n{TOT} =?\n").get(1));
	}

	@Test
	public void accumulativeTotalIsReadBackWithTotacc() {
		// The ">1" line marks a point, and TOTACC(">1") reads the total up to it, which is
		// 200/400/600, doubled to 400/800/1200.
		List<Element> rows = analyzed("TOT = TOT(\"R1\") * 2\n>1\nTOT = TOTACC(\">1\") * 2\n");
		assertEquals("200.0/400.0/600.0", amounts(rows.get(1)));
		assertEquals("400.0/800.0/1200.0", amounts(rows.get(2)));
	}

	@Test
	public void totadjScalesTheReservedCostsPerAccount() {
		// The factors apply per column: 100*2, 200*1 and 300*0 give 200/200/0.
		List<Element> rows = analyzed("TOT = TOT(\"R1\")\nTOTADJ(2, 1, 0)\n");
		assertEquals("200.0/200.0/0.0", amounts(rows.get(1)));
	}

	@Test
	public void iifChoosesItsBranchByTheComparison() {
		List<String> texts = texts("A = 3\nIIF(A > 2, 10, 20) =?\nIIF(A = 2, 10, 20) =?\nIIF(A <= 3, 1, 0) =?\n");
		assertTrue(texts.get(1).endsWith("= 10"));
		assertTrue(texts.get(2).endsWith("= 20"));
		assertTrue(texts.get(3).endsWith("= 1"));

		// A condition that is not a comparison is error 4110.
		assertError("4110", "A = IIF(3, 1, 0)\n");
	}

	@Test
	public void assignmentsAcrossKindsAndAccountsAreRejected() {
		// Summing the amounts of two different accounts into TOT is error 4120.
		assertError("4120", "MA = MA(\"R1\")\nTOT = MA() + LA()\n");
		assertTrue(error("A = MA(\"R1\")\n").message.contains("일반수량변수에 금액"));
		assertTrue(error("MA = 3\n").message.contains("금액변수에 상수"));
		// "=?" on an undeclared variable fails like any other read, with 2070.
		assertError("2070", "C =?\n");
	}

	@Test
	public void badNamesAreNamingErrors() {
		assertError("1012", "X = 12AB\n");
	}

	/**
	 * The timeout fails the test if the lexer never finishes on an unclosed token.
	 */
	@Test(timeout = 10000)
	public void quotesAndBracketsLeftOpenAtTheEndAreErrors() {
		// An unclosed double quote is 1000, while unclosed single quotes and brackets are 4090.
		assertError("1000", "A = \"abc");
		assertError("4090", "A = 1 'abc");
		assertError("4090", "A = [AB");
		assertError("4090", "A = [AB 'x");
	}
}

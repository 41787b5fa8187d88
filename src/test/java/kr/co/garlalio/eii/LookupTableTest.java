/*
 * Checks LookupTable, which picks a row whose condition key holds for a numeric row expression and
 * then a column by heading. The tests show that an unmatched value gives zero, and an unclosed
 * quote in a key throws a LexerException. Row keys are comma-joined comparisons, and a heading may
 * be bare or quoted.
 */
package kr.co.garlalio.eii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.util.HashMap;

import kr.co.garlalio.eii.exception.lexer.LexerException;
import kr.co.garlalio.eii.expression.Constant;
import kr.co.garlalio.eii.expression.Expression;
import kr.co.garlalio.eii.expression.ExpressionNumericIdentifier;
import kr.co.garlalio.eii.expression.Literal;
import kr.co.garlalio.eii.lexer.Tag;
import kr.co.garlalio.eii.lexer.Word;
import kr.co.garlalio.eii.parser.LookupTable;

import org.junit.Test;

public class LookupTableTest {

	private final LookupTable table = new LookupTable("T", matrix());

	private static HashMap<String, HashMap<String, String>> matrix() {
		HashMap<String, HashMap<String, String>> matrix = new HashMap<String, HashMap<String, String>>();
		// The comma joins both tests, so this row covers 1 through values just under 5, and 1
		// itself is included.
		matrix.put(">=1,<5", row("11", "12"));
		matrix.put(">5", row("21", "22"));
		return matrix;
	}

	private static HashMap<String, String> row(String a, String b) {
		HashMap<String, String> row = new HashMap<String, String>();
		row.put("A", a);
		// A quoted heading, which a bare column name "b" still selects.
		row.put("\"b\"", b);
		return row;
	}

	private static Expression identifier(String value) {
		return new ExpressionNumericIdentifier(new Word(Tag.IDENT_NUMERIC, "X"), new BigDecimal(value));
	}

	private static Expression column(String name) {
		return new Literal(new Word(Tag.LITERAL, name));
	}

	private BigDecimal lookup(Expression row, String column) throws Exception {
		// Every lookup passes null as the first argument, so none of these cases depends on it.
		return table.lookup(null, row, column(column));
	}

	@Test
	public void rangeRowsAndLiteralColumnsSelectTheCell() throws Exception {
		assertEquals(new BigDecimal("11"), lookup(identifier("3"), "A"));
		// Both a Constant and a numeric identifier are accepted as the row value. 1 meets ">=1"
		// and "<5", giving row one, column b, which is 12.
		assertEquals(new BigDecimal("12"), lookup(new Constant(new BigDecimal("1")), "b"));
		// 7.5 meets only ">5", giving row two, column b, which is 22.
		assertEquals(new BigDecimal("22"), lookup(identifier("7.5"), "b"));
	}

	/**
	 * The timeout fails the test if lookup on the unclosed quote never returns.
	 */
	@Test(timeout = 10000)
	public void notEqualEntriesMatchAndUnclosedQuotesFail() throws Exception {
		HashMap<String, HashMap<String, String>> matrix = new HashMap<String, HashMap<String, String>>();
		matrix.put("<>5", row("31", "32"));
		assertEquals(new BigDecimal("31"), new LookupTable("N", matrix).lookup(null, identifier("3"), column("A")));
		// 5 fails "<>5" and no other row exists, so the result is zero, not an exception.
		assertEquals(BigDecimal.ZERO, new LookupTable("N", matrix).lookup(null, identifier("5"), column("A")));

		matrix.clear();
		matrix.put("\"abc", row("41", "42"));
		try {
			new LookupTable("N", matrix).lookup(null, identifier("3"), column("A"));
			fail();
		} catch (LexerException expected) {
		}
	}

	@Test
	public void valuesOutsideEveryConditionGiveZero() throws Exception {
		// 5 fails "<5" in the first row and ">5" in the second.
		assertEquals(BigDecimal.ZERO, lookup(identifier("5"), "A"));
		// 0.5 fails ">=1" in the first row and ">5" in the second.
		assertEquals(BigDecimal.ZERO, lookup(new Constant(new BigDecimal("0.5")), "A"));
		// A quoted heading keeps its case, so "B" is not "b".
		assertEquals(BigDecimal.ZERO, lookup(identifier("3"), "B"));
	}
}

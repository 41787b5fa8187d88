/*
 * Checks lookup-table entry lines by joining them into one text, scanning it with the inherited
 * LookupTable scanner, and tracking per-part flags for literal, number, operator and comma. Each
 * comma-separated part may hold one symbol of each kind. A number needs an operator before it, and
 * a literal and an operator may not share a part. Any violation throws; otherwise true is
 * returned.
 */
package kr.co.garlalio.eii.parser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import kr.co.garlalio.eii.exception.ParserException;
import kr.co.garlalio.eii.exception.lexer.LexerException;
import kr.co.garlalio.eii.exception.syntax.SyntaxIllegalTableEntryCurrencyNumberFormatException;
import kr.co.garlalio.eii.exception.syntax.SyntaxIllegalTableEntryDuplicateSymbolException;
import kr.co.garlalio.eii.exception.syntax.SyntaxIllegalTableEntryLiteralException;
import kr.co.garlalio.eii.exception.syntax.SyntaxIllegalTableEntryLiteralLogicalOperationException;
import kr.co.garlalio.eii.exception.syntax.SyntaxIllegalTableEntryLogicalOperationException;
import kr.co.garlalio.eii.lexer.Tag;
import kr.co.garlalio.eii.lexer.Token;

/**
 * 조견표 표제어(Entry) 내용 문법 검증<br>
 *
 */
class CheckLookupTableEntry extends LookupTable {
	public boolean validLookupTableEntries(ArrayList<String> entries)
			throws IOException, LexerException, ParserException {
		Token token = null;
		boolean literal = false;
		boolean number = false;
		boolean operator = false;
		boolean comma = false;
		int count = 0;

		// 셋업
		StringBuffer content = new StringBuffer();
		for (String entry : entries) {
			// Each entry ends in a line separator, so the scanner emits a line-end token that
			// clears the flags and advances count.
			content.append(entry
					+ System.getProperty("line.separator"));
		}

		src = new BufferedReader(new StringReader(content.toString()));

		// Runs until the end token, EOS. Tokens with tags not listed below are ignored.
		do {
			token = scan();
			System.out.println(token.lexeme);

			switch (token.tag) {
			case Tag.LF :
			case Tag.CR :
				// 초기화
				literal = false;
				number = false;
				operator = false;
				comma = false;

				// count is the number of line ends seen so far, so an error in the first entry
				// reports 0.
				count++;
				break;

			case Tag.COMMA :
				// comma is cleared only at a line end, so a second comma anywhere in one entry
				// throws.
				if (comma) {
					throw new SyntaxIllegalTableEntryDuplicateSymbolException(
							count);
				}

				// 초기화
				literal = false;
				number = false;
				operator = false;

				// token
				comma = true;
				ENTRY_CONFIG |= WORD_COMMA;
				break;

			case Tag.LITERAL :
				if (literal) {
					throw new SyntaxIllegalTableEntryDuplicateSymbolException(
							count);
				} else if (operator) {
					throw new SyntaxIllegalTableEntryLiteralException(
							count, token);
				}
				literal = true;
				break;
			case Tag.NUMBER :
				// ENTRY_CONFIG equals ENTRY_CURRENT once the operator, number and comma bits are
				// all set; an operator, 1, a comma, then 234 reaches here with 0xff0f and is
				// rejected as the currency form 1,234.
				if (ENTRY_CONFIG == ENTRY_CURRENT) {
					throw new SyntaxIllegalTableEntryCurrencyNumberFormatException(
							count);
				}

				if (number) {
					throw new SyntaxIllegalTableEntryDuplicateSymbolException(
							count);
				} else if (!operator) {
					throw new SyntaxIllegalTableEntryLogicalOperationException(count);
				}

				// token
				number = true;
				ENTRY_CONFIG |= WORD_NUMBR;
				break;
			case Tag.LT :
			case Tag.GT :
			case Tag.TERMINAL_ACC :
			case Tag.LOGICAL_EQ :
			case Tag.LOGICAL_LT :
			case Tag.LOGICAL_LE :
			case Tag.LOGICAL_GE :
				// A new operator clears the full mask, so the range operator, 1, comma, operator,
				// 5 holds 0xf000 and then 0xff00, and its second number passes.
				if (ENTRY_CONFIG == ENTRY_CURRENT) {
					ENTRY_CONFIG = ENTRY_INITIAL;
				}

				if (operator) {
					throw new SyntaxIllegalTableEntryDuplicateSymbolException(
							count);
				} else if (literal){
					throw new SyntaxIllegalTableEntryLiteralLogicalOperationException(
							count);
				} else if (number) {
					throw new SyntaxIllegalTableEntryLogicalOperationException(
							count);
				}

				// token
				operator = true;
				ENTRY_CONFIG |= WORD_OPRTR;
				break;
			default :
				break;
			}
		} while (token.tag != Tag.EOS);

		// Reached only when every token passed its checks.
		return true;
	}

}

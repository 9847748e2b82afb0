/*
 * Pins the expected results of the static helpers for numbers, blanks, token trimming, strict
 * dates, decimal formatting and SQL list building.
 */
package com.ralretra.intranet.calculationAppeals.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class CCAStaticMethodsTest {

	@Test
	void numericChecksAcceptDecimalsAndRejectText() {
		assertTrue(CCAStaticMethods.isNumeric("12.50"));
		assertTrue(CCAStaticMethods.isNumeric("-3"));
		assertFalse(CCAStaticMethods.isNumeric(null));
		// Input is not trimmed: text with SQL words and a value with a leading space are both
		// rejected.
		assertFalse(CCAStaticMethods.isNumeric("1 OR 1=1"));
		assertFalse(CCAStaticMethods.isNumeric(" 5"));
		// Twelve digits exceed Integer.MAX_VALUE (2147483647), yet the value is expected to count
		// as positive; zero is not.
		assertTrue(CCAStaticMethods.isPositive("123456789012"));
		assertFalse(CCAStaticMethods.isPositive("0"));
		assertFalse(CCAStaticMethods.isPositive("abc"));
		assertEquals("1250.75", CCAStaticMethods.removeComma("1,250.75"));
	}

	@Test
	void nullAndBlankHandling() {
		assertTrue(CCAStaticMethods.isEmpty(null));
		assertTrue(CCAStaticMethods.isEmpty("   "));
		// Only null and blank text count as empty here; the Integer zero does not.
		assertFalse(CCAStaticMethods.isEmpty(Integer.valueOf(0)));
		assertEquals("", CCAStaticMethods.checkForNull(null).toString());
		assertEquals("x", CCAStaticMethods.checkForNull("x").toString());
		assertEquals(" ", CCAStaticMethods.prefixStringToValue(" ", null));
		assertEquals(" a.", CCAStaticMethods.prefixStringToValue(" ", "a."));
		assertEquals(Arrays.asList("1", "2"), CCAStaticMethods.convertStringArrayToList("1, 2"));
		assertTrue(CCAStaticMethods.convertStringArrayToList(null).isEmpty());
	}

	@Test
	void trimStringStripsTokenAtBothEnds() {
		// The token is removed from both ends after outer blanks go: the leading and and the
		// trailing blank in the third case both disappear, and with a quote token only the outer
		// quotes of 'a','b' are removed.
		assertEquals("?,?", CCAStaticMethods.trimString("?,?,", ","));
		assertEquals("(A) OR (B)", CCAStaticMethods.trimString("(A) OR (B) OR ", "OR "));
		assertEquals("a.x in ('1')", CCAStaticMethods.trimString(" and a.x in ('1') ", "and"));
		assertEquals("A AND B", CCAStaticMethods.trimString("A AND B AND ", " AND "));
		assertEquals("a','b", CCAStaticMethods.trimString("'a','b'", "'"));
	}

	@Test
	void datesAreStrict() {
		assertTrue(CCAStaticMethods.validateDate("02/29/2024"));
		// Strict parsing: February 29 of a non-leap year and a single-digit month or day are
		// rejected.
		assertFalse(CCAStaticMethods.validateDate("02/29/2023"));
		assertFalse(CCAStaticMethods.validateDate("2/5/2024"));
		assertTrue(CCAStaticMethods.validateDateWithFormat("12-31-2024", "MM-dd-yyyy"));
		assertFalse(CCAStaticMethods.validateDateWithFormat("12/31/2024", "MM-dd-yyyy"));
		assertTrue(CCAStaticMethods.compareDateDifference("05/01/2024", "05/01/2024", "Equal"));
		assertFalse(CCAStaticMethods.compareDateDifference("05/02/2024", "05/01/2024", "Equal"));
		assertTrue(CCAStaticMethods.checkStartEndDateMMYYYY("05/01/2024", "05/31/2024"));
		assertFalse(CCAStaticMethods.checkStartEndDateMMYYYY("05/01/2024", "05/01/2025"));
	}

	@Test
	void formattingAndSqlLists() {
		// 0.1 + 0.2 is 0.30000000000000004 in double arithmetic, and two decimals are expected;
		// the next check parses the result, so 50 and 50.00 both pass.
		assertEquals("0.30", CCAStaticMethods.formatDouble(0.1 + 0.2));
		assertEquals(50.0, Double.parseDouble(CCAStaticMethods.formatDouble(200 * (25.0 / 100))));
		assertEquals("'a','b'", CCAStaticMethods.ConvertStringArrayToString(new String[] { "a", "b" }, ",",
				CCAStaticMethods.FIELD_TYPE.CHARACTER));
		assertEquals("1,2", CCAStaticMethods.ConvertStringArrayToString(new String[] { "1", "2" }, ",",
				CCAStaticMethods.FIELD_TYPE.NUMERIC));
		assertEquals("'a','b'", CCAStaticMethods.convertFromStringListToSQLList("a, b", ",", false));
		String where = "NAME LIKE '%a+b%'";
		// URLDecoder.decode turns + into a space and throws on % not followed by two hex digits,
		// so the round trip holds only if the first helper hides both and the second restores
		// them.
		String sent = CCAStaticMethods.replaceSpecialCharactersWithLiteralForURLDecode(where);
		assertEquals(where, CCAStaticMethods.replaceLiteralWithSpecialCharactersForURLEncode(
				java.net.URLDecoder.decode(sent, java.nio.charset.StandardCharsets.UTF_8)));
		assertEquals("Y", CCAStaticMethods.ConvertYesAndNo("Yes"));
		// The CR LF pair is expected as one space.
		assertEquals("Line one", CCAStaticMethods.removeSpecialCharacters("Line\r\none"));
	}
}

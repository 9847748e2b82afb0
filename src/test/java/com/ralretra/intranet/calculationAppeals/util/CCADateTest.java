package com.ralretra.intranet.calculationAppeals.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.ParseException;
import java.util.Locale;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Checks CCADate comparisons, month arithmetic and output formats with the default locale set to
 * US for the whole class, so month names such as March and Feb read and print in English; the
 * saved locale is put back after all tests.
 */
class CCADateTest {

	private static Locale saved;

	@BeforeAll
	static void englishNames() {
		saved = Locale.getDefault();
		Locale.setDefault(Locale.US);
	}

	@AfterAll
	static void restore() {
		Locale.setDefault(saved);
	}

	/**
	 * The one-argument constructor takes the slash form that getDateString gives back.
	 */
	private static CCADate d(String mmddyyyy) throws ParseException {
		return new CCADate(mmddyyyy);
	}

	@Test
	void betweenIsInclusiveOfWholeBoundaryDays() throws Exception {
		CCADate begin = d("03/01/2024"), end = d("03/31/2024");
		assertTrue(d("03/15/2024").between(begin, end));
		assertTrue(d("03/01/2024").between(begin, end));
		// Ten hours (36,000,000 ms) past the end date still counts, so the end day is included
		// whole.
		assertTrue(new CCADate(end.getTime() + 10 * 3600_000L).between(begin, end));
		assertFalse(d("02/29/2024").between(begin, end));
		assertFalse(d("04/01/2024").between(begin, end));
		assertTrue(d("03/01/2024").lessThan(end));
		// lessThan is strict: a date is not less than itself.
		assertFalse(end.lessThan(end));
		assertTrue(end.greaterThan(begin));
		assertFalse(begin.greaterThan(end));
	}

	@Test
	void monthBoundariesAndArithmetic() throws Exception {
		CCADate date = d("02/17/2024");
		date.setLastDay();
		assertEquals("02/29/2024", date.getDateString());
		date = d("02/17/2023");
		date.setLastDay();
		assertEquals("02/28/2023", date.getDateString());
		date.setFirstDay();
		assertEquals("02/01/2023", date.getDateString());
		date.add(0, -2, 0);
		assertEquals("12/01/2022", date.getDateString());
		date = d("01/31/2024");
		// Expected as if the month is added first, which turns January 31 into February 29, then
		// the day, giving March 1.
		date.add(0, 1, 1);
		assertEquals("03/01/2024", date.getDateString());
		date = d("03/01/2024");
		date.add(0, 0, -1);
		assertEquals("02/29/2024", date.getDateString());
		date.setDay(1);
		assertEquals("02/01/2024", date.getDateString());
	}

	@Test
	void formatsFeedSql() throws Exception {
		CCADate month = new CCADate("01-Feb-2024", CCADate.DB_DATE_FORMAT);
		month.add(0, 1, 0);
		assertEquals("01-Mar-2024", month.getDBDateString());
		assertEquals("03/2024", month.getDateWithMonthYear());
		assertEquals("202403", month.getDateWithYearMonth());
		assertEquals("03-01-2024", month.getDateWithMMddyyyDash());
		// getMonth is zero-based (2 for March), while getMonthString is expected to count from the
		// date's own month, so -1 gives February.
		assertEquals(2, month.getMonth());
		assertEquals(2024, month.getYear());
		assertEquals(1, month.getDayofMonth());
		assertEquals("March", month.getMonthString(0));
		assertEquals("February", month.getMonthString(-1));
		assertNull(month.toCCADate(null));
		assertEquals("01/02/2024", month.toCCADate(java.sql.Date.valueOf("2024-01-02")).getDateString());
	}
}

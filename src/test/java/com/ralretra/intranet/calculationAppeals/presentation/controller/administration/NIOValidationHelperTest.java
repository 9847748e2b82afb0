/*
 * Unit tests for NIOValidationHelper, whose field checks return the string "true" or an ERR code
 * and whose date checks return booleans. They cover strict MM/dd/yyyy parsing, start-to-end
 * ordering, inclusive overlap with a stored offer whose dates may come in database format, and the
 * lock-down rule that decides whether an earlier month may still be entered. The lock-down cases
 * are built from today's date by firstOfMonth, so they hold on any run day.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.administration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.jupiter.api.Test;

class NIOValidationHelperTest {

	/**
	 * JUnit's default per-method lifecycle gives each test a fresh helper.
	 */
	private final NIOValidationHelper h = new NIOValidationHelper();

	/** The first of the month that is months away from today, as MM/dd/yyyy. */
	private static String firstOfMonth(int months) {
		Calendar cal = Calendar.getInstance();
		// Setting day 1 before adding months matters: from a 31st, adding a month into a shorter
		// month would clamp the day, while starting from the first keeps the result on the first.
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.add(Calendar.MONTH, months);
		return new SimpleDateFormat("MM/dd/yyyy").format(cal.getTime());
	}

	@Test
	void datesAreStrictMmDdYyyyAndOrdered() throws Exception {
		assertTrue(h.validateDate("02/29/2024"));
		assertFalse(h.validateDate("02/29/2023"));
		// A century year that is not divisible by 400 is no leap year, so its February 29 is
		// refused.
		assertFalse(h.validateDate("02/29/1900"));
		assertFalse(h.validateDate("04/31/2024"));
		assertFalse(h.validateDate("13/01/2024"));
		// Month and day need two digits each. Single digits fail even when the date exists.
		assertFalse(h.validateDate("1/5/2024"));
		assertFalse(h.validateDate("2024-01-05"));
		assertFalse(h.validateDate(null));
		// Start date codes: blank, even a single space, gives ERR004 and a bad format gives
		// ERR005. End dates use ERR006 and ERR007 the same way.
		assertEquals("true", h.validateStartDate("12/31/2024"));
		assertEquals("ERR004", h.validateStartDate(" "));
		assertEquals("ERR005", h.validateStartDate("12-31-2024"));
		assertEquals("ERR006", h.validateEndDate(""));
		assertEquals("ERR007", h.validateEndDate("00/10/2024"));
		// The order check allows equal dates. An unparsable date gives false, not an exception.
		assertTrue(h.compareDate("03/01/2024", "03/01/2024"));
		assertTrue(h.compareDate("03/01/2024", "03/31/2024"));
		assertFalse(h.compareDate("03/02/2024", "03/01/2024"));
		assertFalse(h.compareDate("x", "03/01/2024"));
	}

	@Test
	void overlapWithStoredOfferAndDbDateFormat() throws Exception {
		// Overlap is inclusive at both ends of the stored range.
		assertEquals("true", h.validateDateForOverlap("03/01/2024", "03/01/2024", "03/31/2024"));
		assertEquals("true", h.validateDateForOverlap("03/31/2024", "03/01/2024", "03/31/2024"));
		assertEquals("true", h.validateDateForOverlap("03/15/2024", "03/01/2024", "03/31/2024"));
		assertEquals("false", h.validateDateForOverlap("04/01/2024", "03/01/2024", "03/31/2024"));
		// The stored start may arrive as yyyy-MM-dd and still be compared.
		assertEquals("true", h.validateDateForOverlap("03/15/2024", "2024-03-01", "03/31/2024"));
		// formatDate turns a database timestamp, a bare ISO date or an MM/dd/yyyy value into
		// MM/dd/yyyy.
		assertEquals("03/15/2020", h.formatDate("2020-03-15 00:00:00.0"));
		assertEquals("03/15/2020", h.formatDate("2020-03-15"));
		assertEquals("03/15/2020", h.formatDate("03/15/2020"));
	}

	@Test
	void lockDownDayKeepsPreviousMonthOpen() throws Exception {
		// The current month is open even with lock-down day 0. The previous month closes at day 0
		// but stays open at 31, a day that today's day of month can never pass.
		assertTrue(h.compareLockDownDate(firstOfMonth(0), 0));
		assertFalse(h.compareLockDownDate(firstOfMonth(-1), 0));
		assertTrue(h.compareLockDownDate(firstOfMonth(-1), 31));
		// next year's months count as later ones, and a month a year ago as earlier
		assertTrue(h.compareLockDownDate(firstOfMonth(1), 0));
		assertTrue(h.compareLockDownDate(firstOfMonth(11), 0));
		assertFalse(h.compareLockDownDate(firstOfMonth(-12), 31));
		// A date with month 13 gives false.
		assertFalse(h.compareLockDownDate("13/01/2024", 31));
	}

	@Test
	void fieldCodes() {
		// Allowed values are passed as a raw list. Each field returns one code for blank and
		// another for a value not in the list.
		ArrayList list = new ArrayList(Arrays.asList("CORP", "12"));
		assertEquals("ERR001", h.validateModelID(" "));
		assertEquals("ERR003", h.validateModelID("--"));
		assertEquals("true", h.validateModelID("SM-G9"));
		// A length equal to the limit passes; 52 characters against a limit of 50 return the
		// caller's code.
		assertEquals("true", h.validateLength("a".repeat(50), 50, "ERR002"));
		assertEquals("ERR002", h.validateLength("a".repeat(52), 50, "ERR002"));
		assertEquals("ERR009", h.validateCorpIdentifier("", list));
		assertEquals("ERR010", h.validateCorpIdentifier("OTHER", list));
		assertEquals("ERR034", h.validateMarket(" ", list));
		assertEquals("ERR035", h.validateMarket("x", list));
		assertEquals("ERR014", h.validateContract("", list));
		assertEquals("ERR017", h.validateContract("24", list));
		assertEquals("ERR018", h.validateDealerType("", list));
		assertEquals("ERR019", h.validateDealerType("x", list));
		assertEquals("ERR011", h.validateRlof(""));
		assertEquals("ERR013", h.validateRlof("n/a"));
		assertEquals("true", h.validateOfferAmount("12.50"));
		assertEquals("ERR020", h.validateOfferAmount(" "));
		assertEquals("ERR021", h.validateOfferAmount("abc"));
		// A trailing point with no decimals is refused.
		assertEquals("ERR021", h.validateOfferAmount("5."));
		// A blank IB reimbursement amount is accepted. A value with no digit before the point is
		// refused.
		assertEquals("true", h.validateIBReimbursementAmount(""));
		assertEquals("ERR036", h.validateIBReimbursementAmount(".5"));
		assertEquals("ERR022", h.validateMinMRC(""));
		assertEquals("ERR023", h.validateMinMRC("x.5"));
		// Rounding 2.345f to two places gives 2.35, compared as a float.
		assertEquals(2.35f, h.Round(2.345f, 2));
	}
}

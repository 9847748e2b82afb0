/*
 * Tests for NatOverlayOfferValidationHelper, whose checks return "true" or one of the two messages
 * the caller passes in (one for blank, one for invalid), and whose sum checks confirm that totals
 * match their parts. The last test runs the national overlay and IB overlay template validators
 * over a small CSV file. Those validators look up an EJB through JNDI, so the Ejb factory is
 * registered as the initial context factory to answer with fixed dealer types, categories and
 * lock-down day.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.administration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.NIOAdminError;
import com.ralretra.intranet.calculationAppeals.util.CSVFileSearchResults;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.StringJoiner;

import javax.naming.Context;
import javax.naming.spi.InitialContextFactory;

import org.junit.jupiter.api.Test;

class NatOverlayOfferValidationHelperTest {

	private final NatOverlayOfferValidationHelper h = new NatOverlayOfferValidationHelper();

	@Test
	void fieldRulesReturnTheCallersMessages() {
		// Raw list of allowed dropdown values. The match is case-sensitive, so "bestbuy" gets the
		// invalid message.
		ArrayList types = new ArrayList(Arrays.asList("BESTBUY", "Activation"));
		assertEquals("true", h.validateDropdownValue("BESTBUY", types, "E", "X"));
		assertEquals("E", h.validateDropdownValue(" ", types, "E", "X"));
		assertEquals("X", h.validateDropdownValue("bestbuy", types, "E", "X"));
		assertEquals("E", h.validateModelID("", "E", "X"));
		assertEquals("X", h.validateModelID("-/-", "E", "X"));
		assertEquals("true", h.validateStartDate("02/29/2024", "E", "X"));
		assertEquals("X", h.validateStartDate("02/30/2024", "E", "X"));
		assertEquals("E", h.validateEndDate(" ", "E", "X"));
		assertEquals("X", h.validateEndDate("2024-03-31", "E", "X"));
		// Amounts may carry a minus sign and thousands commas, but not a currency sign or letters.
		assertEquals("true", h.validateOfferAmount("-12.5", "X"));
		assertEquals("true", h.validateOfferAmount("1,234.56", "X"));
		assertEquals("X", h.validateOfferAmount("12a", "X"));
		assertEquals("X", h.validateDeviceSRP("$5", "X"));
		// The MIR percentage must be a whole number no higher than 100.
		assertEquals("true", h.validateMIRPercentage("100", "X"));
		assertEquals("X", h.validateMIRPercentage("101", "X"));
		assertEquals("X", h.validateMIRPercentage("50.5", "X"));
		assertEquals("true", h.validateTotalOfferAmount("10", "E", "X"));
		assertEquals("E", h.validateTotalOfferAmount(" ", "E", "X"));
		assertEquals("X", h.validateTotalOfferAmount("ten", "E", "X"));
	}

	@Test
	void totalsMustEqualTheirParts() {
		// 25% of 200 is 50, which matches. 33% of 199.99 is 65.9967, which is accepted against
		// 66.00, so the compare allows a rounding difference. 49.99 against 50 is refused.
		assertTrue(h.validateReimburseableMIROfferAmount("200", "25", "50"));
		assertTrue(h.validateReimburseableMIROfferAmount("199.99", "33", "66.00"));
		assertFalse(h.validateReimburseableMIROfferAmount("200", "25", "49.99"));
		// 0.1 + 0.2 must equal 0.3 even though binary doubles give 0.30000000000000004. A true
		// one-cent gap (10.30 against 10.31) is still refused.
		assertTrue(h.sumTotalMarketingOfferAmountValidation("0.1", "0.2", "0", "0.3"));
		assertFalse(h.sumTotalMarketingOfferAmountValidation("10.10", "0.20", "0", "10.31"));
		assertTrue(h.sumTotalMarketingPuertoRicoOfferAmountValidation("1", "2.5", "3", "0", "6.5"));
		assertFalse(h.sumTotalMarketingPuertoRicoOfferAmountValidation("1", "2.5", "3", "0", "6"));
		// Here the total is the fourth argument and the fifth is a part: 10 + 5 + 2 + 0 = 17
		// passes, while moving 17 into the fifth place fails. Non-numeric input fails the check.
		assertTrue(h.sumTotalSalesFundedOfferAmountValidation("10", "5", "2", "17", "0"));
		assertFalse(h.sumTotalSalesFundedOfferAmountValidation("10", "5", "2", "0", "17"));
		assertFalse(h.sumTotalSalesFundedOfferAmountValidation("10", "x", "2", "12", "0"));
	}

	/**
	 * Lines are joined with newlines plus a final newline and written to a temp file, which is
	 * removed when the JVM exits.
	 */
	private static CSVFileSearchResults csv(String... lines) throws Exception {
		File file = File.createTempFile("offers", ".csv");
		file.deleteOnExit();
		return new CSVFileSearchResults(Files.writeString(file.toPath(), String.join("\n", lines) + "\n").toFile());
	}

	/** Answers the validators' EJB look-up with one that knows APPLE, WALMART and Activation and a lock-down day of 31. */
	public static class Ejb implements InitialContextFactory {
		@Override
		public Context getInitialContext(Hashtable<?, ?> environment) {
			ClassLoader loader = Ejb.class.getClassLoader();
			// Any call on the proxy Context returns a proxy manager. Any manager method that
			// returns ArrayList gets the fixed value list. Any other method gets a one-column CSV
			// result with a header and the value 31.
			return (Context) Proxy.newProxyInstance(loader, new Class<?>[] { Context.class }, (context, lookup, name) -> Proxy.newProxyInstance(loader,
					new Class<?>[] { CalculationAppealsManager.class }, (ejb, method, args) -> method.getReturnType() == ArrayList.class
							? new ArrayList(Arrays.asList("APPLE", "WALMART", "Activation")) : csv("pos_fnctn_var_strng", "31")));
		}
	}

	@Test
	void everyRowOfAFileTakesTheFirstRowsDealerTypeAndStartMonth() throws Exception {
		// The system property makes every new InitialContext in this JVM use Ejb. It is not
		// cleared after the test.
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, Ejb.class.getName());
		DateTimeFormatter mdy = DateTimeFormatter.ofPattern("MM/dd/yyyy");
		// The first of next month and of the month after, each followed by a comma, so one value
		// fills both the Start and End Date columns. The remaining columns are left empty.
		String next = LocalDate.now().withDayOfMonth(1).plusMonths(1).format(mdy) + ",";
		String later = LocalDate.now().withDayOfMonth(1).plusMonths(2).format(mdy) + ",";
		CSVFileSearchResults rows = csv("Commission Dealer Type,Category,Model ID,Start Date,End Date,MCF Offer Amount,Front of Stores Offer Amount,"
				+ "OEM Funded Offer Amount,Full MIR Offer Amount,MIR Percentage,Reimburseable MIR Offer Amount,Puerto Rico ADJ MIR Offer Amount,"
				+ "Instant Offer Amount,IAI / IUR,Device SRP,War Room Offer Amount,Total Marketing Offer Amount,"
				+ "Total Marketing Puerto Rico Offer Amount,Total Sales Funded Offer Amount",
				"APPLE,Activation,M1," + next + next, "WALMART,Activation,M2," + next + next, "APPLE,Activation,M3," + later + later);
		// The second data row (WALMART) breaks the same-dealer-type rule and is reported as row 5.
		// The third data row, a month later, breaks the same-month rule and is reported as row 6.
		String expected = "5 Commission Dealer Type should be same for all csv Records.|"
				+ "6 Start Date and End Date must be in same month/Year for all the records.|";
		assertEquals(expected, errors(new NatOverlyOfferTemplateValidation().validateTemplateData(rows)));
		// Both template validators must report the same errors for the same file.
		assertEquals(expected, errors(new IBOverlayTemplateValidation().validateTemplateData(rows)));
	}

	private static String errors(ArrayList list) {
		// Each error becomes "row code", with "|" after every one. An empty list yields "|" alone.
		StringJoiner text = new StringJoiner("|", "", "|");
		for (Object error : list) {
			text.add(((NIOAdminError) error).getExcelRow() + " " + ((NIOAdminError) error).geterrorCode());
		}
		return text.toString();
	}
}

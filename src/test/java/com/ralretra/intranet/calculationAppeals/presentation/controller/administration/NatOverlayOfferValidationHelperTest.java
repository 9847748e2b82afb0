package com.ralretra.intranet.calculationAppeals.presentation.controller.administration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class NatOverlayOfferValidationHelperTest {

	private final NatOverlayOfferValidationHelper h = new NatOverlayOfferValidationHelper();

	@Test
	void fieldRulesReturnTheCallersMessages() {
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
		assertEquals("true", h.validateOfferAmount("-12.5", "X"));
		assertEquals("true", h.validateOfferAmount("1,234.56", "X"));
		assertEquals("X", h.validateOfferAmount("12a", "X"));
		assertEquals("X", h.validateDeviceSRP("$5", "X"));
		assertEquals("true", h.validateMIRPercentage("100", "X"));
		assertEquals("X", h.validateMIRPercentage("101", "X"));
		assertEquals("X", h.validateMIRPercentage("50.5", "X"));
		assertEquals("true", h.validateTotalOfferAmount("10", "E", "X"));
		assertEquals("E", h.validateTotalOfferAmount(" ", "E", "X"));
		assertEquals("X", h.validateTotalOfferAmount("ten", "E", "X"));
	}

	@Test
	void totalsMustEqualTheirParts() {
		assertTrue(h.validateReimburseableMIROfferAmount("200", "25", "50"));
		assertTrue(h.validateReimburseableMIROfferAmount("199.99", "33", "66.00"));
		assertFalse(h.validateReimburseableMIROfferAmount("200", "25", "49.99"));
		assertTrue(h.sumTotalMarketingOfferAmountValidation("0.1", "0.2", "0", "0.3"));
		assertFalse(h.sumTotalMarketingOfferAmountValidation("10.10", "0.20", "0", "10.31"));
		assertTrue(h.sumTotalMarketingPuertoRicoOfferAmountValidation("1", "2.5", "3", "0", "6.5"));
		assertFalse(h.sumTotalMarketingPuertoRicoOfferAmountValidation("1", "2.5", "3", "0", "6"));
		assertTrue(h.sumTotalSalesFundedOfferAmountValidation("10", "5", "2", "17", "0"));
		assertFalse(h.sumTotalSalesFundedOfferAmountValidation("10", "5", "2", "0", "17"));
		assertFalse(h.sumTotalSalesFundedOfferAmountValidation("10", "x", "2", "12", "0"));
	}
}

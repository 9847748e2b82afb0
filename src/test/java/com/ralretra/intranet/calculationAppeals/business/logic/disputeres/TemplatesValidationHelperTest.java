/*
 * Fixes the string results of TemplatesValidationHelper's field checks: "true" for a valid value,
 * otherwise an error code. Dropdown checks take the allowed values as a list, and the other checks
 * take only the raw text. The cases probe blank against unknown values, length limits, character
 * sets, amount formats and calendar dates.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.disputeres;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class TemplatesValidationHelperTest {

	private final TemplatesValidationHelper h = new TemplatesValidationHelper();
	/**
	 * Allowed values shared by every dropdown check here. JUnit creates a new test instance for
	 * each method, so each test gets its own copy.
	 */
	private final ArrayList list = new ArrayList(Arrays.asList("4G", "24"));

	@Test
	void dropdownFieldsSeparateBlankFromUnknown() {
		assertEquals("true", h.validateTechnology("4G", list));
		// A single space counts as blank, so it gets the missing-value code ERR48 rather than the
		// unknown-value code ERR47. In every required dropdown pair below, the blank code is one
		// higher than the unknown code, for example ERR42 against ERR41.
		assertEquals("ERR48", h.validateTechnology(" ", list));
		assertEquals("ERR47", h.validateTechnology("3G", list));
		assertEquals("ERR42", h.validateRequestType("", list));
		assertEquals("ERR41", h.validateRequestType("x", list));
		assertEquals("ERR40", h.validateRequestSubType("", list));
		assertEquals("ERR39", h.validateRequestSubType("x", list));
		assertEquals("ERR16", h.validateDealerShip("", list));
		assertEquals("ERR15", h.validateDealerShip("x", list));
		assertEquals("ERR22", h.validateLiabilityType("", list));
		assertEquals("ERR21", h.validateLiabilityType("x", list));
		// Contract length and add-phone are optional: a blank passes. A non-empty value that is
		// not in the list fails, such as "12", which is neither "4G" nor "24".
		assertEquals("true", h.validateContractLength(" ", list));
		assertEquals("ERR13", h.validateContractLength("12", list));
		assertEquals("true", h.validateAddPhone("", list));
		assertEquals("ERR03", h.validateAddPhone("x", list));
	}

	@Test
	void identifiersAndTextLimits() {
		assertEquals("true", h.validateAgentCode("AB12"));
		assertEquals("ERR04", h.validateAgentCode(" "));
		assertEquals("ERR81", h.validateAgentCode("AB-12"));
		// PTN/MIN needs exactly ten digits. "12345abcde" has ten characters, so it fails as
		// non-numeric (ERR29). "12ab" and nine digits fail on length (ERR28).
		assertEquals("true", h.validatePTNMIN("1234567890"));
		assertEquals("ERR30", h.validatePTNMIN(""));
		assertEquals("ERR29", h.validatePTNMIN("12345abcde"));
		assertEquals("ERR28", h.validatePTNMIN("123456789"));
		assertEquals("ERR28", h.validatePTNMIN("12ab"));
		// An IMEI of 18 letters and digits passes and 19 digits fail on length (ERR20). A dash
		// fails as a disallowed character (ERR82).
		assertEquals("true", h.validateIMEI("A23456789012345678"));
		assertEquals("ERR19", h.validateIMEI(""));
		assertEquals("ERR82", h.validateIMEI("35-1"));
		assertEquals("ERR20", h.validateIMEI("1234567890123456789"));
		// A BAN takes at most ten digits: a letter gives ERR07 and eleven digits give ERR08. A
		// rebate file takes at most two digits.
		assertEquals("true", h.validateBAN("1234567890"));
		assertEquals("ERR07", h.validateBAN("12a"));
		assertEquals("ERR08", h.validateBAN("12345678901"));
		assertEquals("true", h.validateRebateFile("12"));
		assertEquals("ERR32", h.validateRebateFile("ab"));
		assertEquals("ERR33", h.validateRebateFile("123"));
		assertEquals("true", h.validateAppealID("42"));
		assertEquals("ERR06", h.validateAppealID(" "));
		assertEquals("ERR05", h.validateAppealID("4x"));
		// Text limits traced here: a phone model has at most 50 characters and no "+", a plan name
		// 100, a customer name fewer than 256, and comments 500.
		assertEquals("true", h.validatePhoneModel("Galaxy S9"));
		assertEquals("ERR83", h.validatePhoneModel("S9+"));
		assertEquals("ERR26", h.validatePhoneModel("a".repeat(51)));
		assertEquals("true", h.validatePlanName("a".repeat(100)));
		assertEquals("ERR27", h.validatePlanName("a".repeat(101)));
		assertEquals("ERR14", h.validateCustomerName("a".repeat(256)));
		// Submitter comments are required, so a single space gives ERR45. Escalation comments use
		// the same two codes.
		assertEquals("ERR45", h.validateSubmitterComments(" "));
		assertEquals("ERR46", h.validateSubmitterComments("a".repeat(501)));
		assertEquals("true", h.validateEscalationComments("a".repeat(500)));
		assertEquals("ERR45", h.validateEscalationComments(""));
		assertEquals("ERR46", h.validateEscalationComments("a".repeat(501)));
		// The LTS rank must be a whole number from 1 to 99. Decimals and letters give ERR90, while
		// 0 and 100 give the range code ERR91.
		assertEquals("true", h.validateLTSRank("99"));
		assertEquals("ERR91", h.validateLTSRank("0"));
		assertEquals("ERR91", h.validateLTSRank("100"));
		assertEquals("ERR90", h.validateLTSRank("1.5"));
		assertEquals("ERR90", h.validateLTSRank("x"));
	}

	@Test
	void amountsNeedDigitsAndAtMostTwoDecimals() {
		// Commission amounts take an optional leading minus, digits, and at most two decimals.
		// "5." and ".5" fail the format check (ERR11), so digits must stand on both sides of a
		// point.
		assertEquals("true", h.validateCommissionPaid("-12.50"));
		assertEquals("true", h.validateCommissionPaid("12"));
		assertEquals("ERR12", h.validateCommissionPaid("12.345"));
		assertEquals("ERR11", h.validateCommissionPaid("1.2.3"));
		assertEquals("ERR11", h.validateCommissionPaid("5."));
		assertEquals("ERR11", h.validateCommissionPaid("$5"));
		assertEquals("ERR11", h.validateCommissionPaid("-"));
		assertEquals("ERR11", h.validateCommissionPaid(".5"));
		assertEquals("true", h.validateCommissionDue("0.5"));
		assertEquals("ERR10", h.validateCommissionDue("1.234"));
		// A thousands comma is a format error (ERR09) rather than a decimals error.
		assertEquals("ERR09", h.validateCommissionDue("1,234"));
		assertEquals("true", h.validateMRC("-3.2"));
		// MRC is looser than the commission fields: ".5" and "5." pass. A minus may only lead, so
		// "1-2.5" fails, and a blank gives ERR25.
		assertEquals("true", h.validateMRC(".5"));
		assertEquals("true", h.validateMRC("5."));
		assertEquals("ERR25", h.validateMRC(" "));
		assertEquals("ERR23", h.validateMRC("a5"));
		assertEquals("ERR23", h.validateMRC("1-2.5"));
		assertEquals("ERR24", h.validateMRC("1.234"));
	}

	@Test
	void transactionDateIsMmDdYyyyWithDashes() {
		// Dates must be MM-DD-YYYY with a two-digit month and day. Leap days follow the Gregorian
		// rule: 2000 is a leap year, 1900 and 2023 are not.
		assertEquals("true", h.validateTransactionDate("12-31-2024"));
		assertEquals("true", h.validateTransactionDate("02-29-2024"));
		assertEquals("true", h.validateTransactionDate("02-29-2000"));
		assertEquals("ERR50", h.validateTransactionDate(" "));
		assertEquals("ERR49", h.validateTransactionDate("1-1-2024"));
		assertEquals("ERR49", h.validateTransactionDate("13-01-2024"));
		assertEquals("ERR49", h.validateTransactionDate("02-29-2023"));
		assertEquals("ERR49", h.validateTransactionDate("02-29-1900"));
		assertEquals("ERR49", h.validateTransactionDate("12/31/2024"));
		assertEquals("ERR49", h.validateTransactionDate("ab-cd-2024"));
		assertEquals("ERR49", h.validateTransactionDate("12-31/2024"));
	}

	@Test
	void transactionDateRejectsDaysPastMonthEnd() {
		// The day must fit the month: April has 30 days and February 2024 has 29.
		assertEquals("ERR49", h.validateTransactionDate("04-31-2024"));
		assertEquals("ERR49", h.validateTransactionDate("02-30-2024"));
	}
}

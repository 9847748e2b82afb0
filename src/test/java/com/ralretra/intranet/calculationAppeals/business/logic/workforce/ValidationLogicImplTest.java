/*
 * Runs ValidationLogicImpl.runValidation on a ValidationDTO built by rules() and a request form
 * built by form(). Rules are grouped by rule key under "<status>_all" for common rules and
 * "<status>_<request type>" for rules of one request type. A column mapping links each bracketed
 * column name to a form field. Results come back as "column#message" strings listed under the rule
 * type, ERROR or WARNING.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.workforce;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** The resolution rules of the WFM details: chains per rule key, common and request type rules, errors and warnings. */
class ValidationLogicImplTest
{
	/**
	 * Every rule gets the fixed second argument "1". The function, left operand, condition, right
	 * operand, type and message follow as given.
	 */
	static RuleDTO rule(String key, String function, String left, String condition, String right, String type, String message)
	{
		return new RuleDTO(key, "1", function, left, condition, right, type, message);
	}

	/**
	 * The map keys join the appeal status with "all" or the request type, matching the status and
	 * request type set on the DTO below. The HashMap constructor copies each caller's map.
	 */
	static ValidationDTO rules(Map<String, List<RuleDTO>> common, Map<String, List<RuleDTO>> upgrade)
	{
		final ValidationDTO dto = new ValidationDTO();
		final HashMap<String, HashMap<String, List<RuleDTO>>> all = new HashMap<String, HashMap<String, List<RuleDTO>>>();
		all.put("CLOSED APPROVED_all", new HashMap<String, List<RuleDTO>>(common));
		all.put("CLOSED APPROVED_upgrade", new HashMap<String, List<RuleDTO>>(upgrade));
		dto.setRuleList(all);
		final HashMap<String, String> mapping = new HashMap<String, String>();
		mapping.put("RESLTN_PTN_MIN", "txtPTNMin");
		mapping.put("RESLTN_DOLLAR_AMOUNT", "txtDollarAmount");
		mapping.put("RESLTN_REASON_CODE", "ddReasonCode");
		dto.setColumnMapping(mapping);
		dto.setAppealStatus("CLOSED APPROVED");
		dto.setRequestType("upgrade");
		return dto;
	}

	/**
	 * Each form field holds its single value in a one-element array, keyed by the field name that
	 * the column mapping uses.
	 */
	static Map<String, String[]> form(String ptn, String amount, String reason)
	{
		final Map<String, String[]> form = new HashMap<String, String[]>();
		form.put("txtPTNMin", new String[] { ptn });
		form.put("txtDollarAmount", new String[] { amount });
		form.put("ddReasonCode", new String[] { reason });
		return form;
	}

	@Test
	void chainsReportErrorsAndWarningsAndRequestTypeRulesReplaceCommonOnes() throws Exception
	{
		final Map<String, List<RuleDTO>> common = new HashMap<String, List<RuleDTO>>();
		common.put("R1", Arrays.asList(rule("R1", null, "[RESLTN_PTN_MIN]", "EQ", "\"\"", "ERROR", "PTN/MIN is required")));
		common.put("R2", Arrays.asList(rule("R2", null, "[RESLTN_REASON_CODE]", "EQ", "\"\"", "ERROR", "Reason Code is required")));
		final Map<String, List<RuleDTO>> upgrade = new HashMap<String, List<RuleDTO>>();
		// replaces the common R2: on an upgrade the reason code is only a warning
		upgrade.put("R2", Arrays.asList(rule("R2", null, "[RESLTN_REASON_CODE]", "EQ", "\"\"", "WARNING", "Reason Code is missing")));
		// a guard step without a message, then the step that reports: an amount needs reason RC01
		upgrade.put("R3", Arrays.asList(rule("R3", null, "[RESLTN_DOLLAR_AMOUNT]", "NOT_EQ", "\"\"", "WARNING", "NULL"),
				rule("R3", null, "[RESLTN_REASON_CODE]", "NOT_EQ", "\"RC01\"", "ERROR", "An amount needs reason RC01")));
		upgrade.put("R4", Arrays.asList(rule("R4", null, "[RESLTN_DOLLAR_AMOUNT]", "NOT_NUMERIC", "\"\"", "ERROR", "Amount is not a number")));

		// With every field empty, R1 reports its error, and the upgrade R2 turns the reason check
		// into a warning. R3's guard finds an empty amount, so its second step reports nothing. R4
		// reports the empty amount as not numeric.
		ValidationDTO dto = new ValidationLogicImpl().runValidation(form("", "", ""), rules(common, upgrade));
		// The errors are compared as sets because the rule keys sit in a HashMap and their order
		// is not fixed.
		assertEquals(new HashSet<String>(Arrays.asList("[RESLTN_PTN_MIN]#PTN/MIN is required", "[RESLTN_DOLLAR_AMOUNT]#Amount is not a number")),
				new HashSet<String>(dto.getErrorList().get("ERROR")));
		assertEquals(Arrays.asList("[RESLTN_REASON_CODE]#Reason Code is missing"), dto.getWarningList().get("WARNING"));

		// With amount 10 and reason RC02, R3's guard passes and its second step reports. R4
		// accepts the number. No warning is collected, so the WARNING entry is absent rather than
		// empty.
		dto = new ValidationLogicImpl().runValidation(form("5550001", "10", "RC02"), rules(common, upgrade));
		assertEquals(Arrays.asList("[RESLTN_REASON_CODE]#An amount needs reason RC01"), dto.getErrorList().get("ERROR"));
		assertNull(dto.getWarningList().get("WARNING"));

		// Reason RC01 satisfies R3's second step and every other rule passes, so no ERROR entry
		// remains.
		dto = new ValidationLogicImpl().runValidation(form("5550001", "10", "RC01"), rules(common, upgrade));
		assertNull(dto.getErrorList().get("ERROR"));
	}

	@Test
	void lengthRuleComparesWithTheLimitsValue() throws Exception
	{
		final Map<String, List<RuleDTO>> common = new HashMap<String, List<RuleDTO>>();
		// LENGTH applies to the field value: "5550001" has 7 characters, fewer than 10, so it
		// errs, while the ten-digit value passes.
		common.put("R5", Arrays.asList(rule("R5", "LENGTH", "[RESLTN_PTN_MIN]", "LT_THAN", "\"10\"", "ERROR", "PTN/MIN is too short")));
		final Map<String, List<RuleDTO>> none = new HashMap<String, List<RuleDTO>>();
		assertEquals(Arrays.asList("[RESLTN_PTN_MIN]#PTN/MIN is too short"),
				new ValidationLogicImpl().runValidation(form("5550001", "", ""), rules(common, none)).getErrorList().get("ERROR"));
		assertNull(new ValidationLogicImpl().runValidation(form("5550001234", "", ""), rules(common, none)).getErrorList().get("ERROR"));
	}

	@Test
	void validationNeedsAppealStatusAndRequestType() throws Exception
	{
		final ValidationDTO dto = rules(new HashMap<String, List<RuleDTO>>(), new HashMap<String, List<RuleDTO>>());
		// A request type of one space counts as missing, and runValidation throws instead of
		// returning results.
		dto.setRequestType(" ");
		assertThrows(Exception.class, () -> new ValidationLogicImpl().runValidation(form("", "", ""), dto));
	}
}

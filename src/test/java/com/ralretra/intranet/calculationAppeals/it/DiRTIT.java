/*
 * Integration tests that drive the DiRT screens through a signed-in Browser and check both the
 * returned HTML and the database rows behind it. Each test seeds its own rows under keys and
 * channels no other test uses (7001-7031, IT-D1 to IT-D4), deleting them first so a rerun starts
 * from the same state. rule() seeds a decision rule for March 2030. ruleForm() builds the
 * name-value pairs the rule edit command is posted with. The tests cover the filtered rule list
 * and view, validated add, edit and delete, the block while the decision batch runs, the data
 * dictionary and the appeal windows.
 */
package com.ralretra.intranet.calculationAppeals.it;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** DiRT decision rules: find and view them, add, edit and delete them, the data dictionary and the appeal windows. */
class DiRTIT extends ITBase
{
	/** Puts in a rule of the channel for March 2030. */
	private static void rule(long key, String channel, int stage, int order, String description, String text, int active) throws SQLException
	{
		// Removing any row with this key first makes each run start from exactly one row for it,
		// whatever an earlier run left behind.
		sql("DELETE FROM APPEAL_DECISION_RULE WHERE APPEAL_DECISION_RULE_SK = ?", key);
		// RULE_NAME is R plus the key, for example R7002, SQL_COST is fixed at 1, and the
		// effective range runs from 1 March to 1 April 2030, the month the filters select as
		// 2030-Mar.
		sql("INSERT INTO APPEAL_DECISION_RULE (APPEAL_DECISION_RULE_SK, CHANNEL, APPEAL_DECISION_STAGE_SK, RULE_NAME, RULE_DESCRIPTION, RULE_ORDER, "
				+ "SQL_TEXT, SQL_COST, EFFECTIVE_START_DATE, EFFECTIVE_END_DATE, ACTIVE_IND, REC_CREATE_USERID) "
				+ "VALUES (?, ?, ?, ?, ?, ?, ?, 1, DATE '2030-03-01', DATE '2030-04-01', ?, 'c1')", key, channel, stage, "R" + key, description,
				order, text, active);
	}

	/** The rule form's fields as the rule list's links fill them, then the given ones. */
	private static String[] ruleForm(String action, Object key, String channel, String... fields)
	{
		// Names and values alternate. The month is fixed at 2030-Mar and the step at 1 with the
		// text Audit, so every post built here carries that step. For an add the key is "", so Key
		// is posted empty.
		final String[] form = { "Command", "DiRTRuleEditCommand", "Action", action, "Key", key.toString(), "SelectedChannel", channel,
				"SelectedTranMonth", "2030-Mar", "SelectedStep", "1", "SelectedStepText", "Audit" };
		// Arrays.copyOf pads the copy with nulls, and arraycopy then fills that tail with the
		// given fields. For example, the 14 fixed entries plus ruleDesc and ruleSQL with their
		// values make 18.
		final String[] all = Arrays.copyOf(form, form.length + fields.length);
		System.arraycopy(fields, 0, all, form.length, fields.length);
		return all;
	}

	@Test
	void ruleListShowsTheActiveRulesOfTheFilterInOrderAndEachRuleWithItsSqlInBusinessNames() throws Exception
	{
		// Of the four IT-D1 rules, only 7001 and 7002 are active at stage 2. Their orders (2 and
		// 1) run against their keys, so the list's order shows whether it sorts by RULE_ORDER.
		rule(7001, "IT-D1", 2, 2, "Second rule", "SELECT APPEAL_ID FROM APPEAL_FINAL", 1);
		rule(7002, "IT-D1", 2, 1, "First rule", "SELECT APPEAL_ID FROM APPEAL_RESEARCH_FIELD WHERE ARF_GENERIC_NUMBER_9 > 5", 1);
		rule(7003, "IT-D1", 2, 3, "Retired rule", "SELECT 1 FROM DUAL", 0);
		rule(7004, "IT-D1", 1, 1, "Audit rule", "SELECT 1 FROM DUAL", 1);
		final Browser c1 = Browser.signIn("c1");
		c1.get("Command=DiRTDataDictionaryListCommand");
		// Gives the research column ARF_GENERIC_NUMBER_9 the business name DAYS_OPEN_IT, which the
		// SQL view below shows in lower case.
		sql("UPDATE APPEAL_RESRCH_FLD_MAPPING SET BUSINESS_NAME = 'DAYS_OPEN_IT' WHERE COLUMN_NAME = 'ARF_GENERIC_NUMBER_9'");

		final String page = c1.post("Command", "DiRTRulesSearchCommand", "Key", "ApplyFilter", "ddChannel", "IT-D1", "ddTranMonth", "2030-Mar",
				"ddStep", "2");
		// The filter page keeps the chosen channel selected and shows step 2 as Decision.
		assertTrue(page.contains("<option selected>IT-D1</option>") && page.contains("<option value=\"2\" selected>Decision</option>"), page);
		// indexOf > 0 proves First rule is present, and it comes before Second rule because its
		// order is 1, even though its key is higher.
		assertTrue(page.indexOf("First rule") > 0 && page.indexOf("First rule") < page.indexOf("Second rule"), page);
		// The inactive rule and the stage 1 rule are both left out of a stage 2 list.
		assertFalse(page.contains("Retired rule") || page.contains("Audit rule"), page);
		// The edit link carries the whole filter back to the edit command, with & escaped as &amp;
		// in the HTML.
		assertTrue(page.contains("ddChannel=IT-D1&amp;ddTranMonth=2030-Mar&amp;ddStep=2&amp;SelectedStepText=Decision&amp;Command=DiRTRuleEditCommand&amp;Key=7002"));

		final String view = c1.get("Command=DiRTRuleViewCommand&Key=7002");
		assertTrue(view.contains("<td>IT-D1</td>") && view.contains("<td>2030-Mar</td>") && view.contains("<td>Decision</td>")
				&& view.contains("<td>First rule</td>"), view);
		// the SQL shows the data dictionary's business names for the research columns, and is saved with the column names
		assertTrue(c1.get("Command=DiRTRuleSQLViewCommand&Key=7002").contains("WHERE days_open_it &gt; 5"));
		// The edit is posted with the business name and the bound raised from 5 to 6. The check
		// below can then only pass on the new save, with the name turned back into the column
		// name.
		c1.post(ruleForm("Submit", 7002, "IT-D1", "ruleDesc", "First rule", "ruleSQL", "SELECT APPEAL_ID FROM APPEAL_RESEARCH_FIELD WHERE days_open_it > 6"));
		assertEquals("SELECT APPEAL_ID FROM APPEAL_RESEARCH_FIELD WHERE ARF_GENERIC_NUMBER_9 > 6",
				value("SELECT CAST(SQL_TEXT AS VARCHAR) FROM APPEAL_DECISION_RULE WHERE APPEAL_DECISION_RULE_SK = 7002"));
	}

	@Test
	void ruleIsAddedEditedAndDeletedWhenItsSqlIsValidAndKeptAsItWasWhenNot() throws Exception
	{
		// the DAO takes the highest key of the channel, stage and month as the new rule's, so this one gets its key from the table
		sql("DELETE FROM APPEAL_DECISION_RULE WHERE CHANNEL = 'IT-D2'");
		// No key is given, so the table supplies one. This rule holds order 1, so the rule added
		// later should take order 2.
		sql("INSERT INTO APPEAL_DECISION_RULE (CHANNEL, APPEAL_DECISION_STAGE_SK, RULE_DESCRIPTION, RULE_ORDER, SQL_TEXT, EFFECTIVE_START_DATE, "
				+ "ACTIVE_IND, REC_CREATE_USERID) VALUES ('IT-D2', 1, 'Existing rule', 1, 'SELECT 1 FROM DUAL', DATE '2030-03-01', 1, 'c1')");
		final Browser c1 = Browser.signIn("c1");
		// A filter with no Key opens the form in Add mode.
		final String form = c1.get("Command=DiRTRuleEditCommand&ddChannel=IT-D2&ddTranMonth=2030-Mar&ddStep=1&SelectedStepText=Audit");
		assertTrue(form.contains("Add DiRT Rule") && form.contains("name=\"Action\" value=\"Add\""), form);

		// The database's error for the unknown table comes back on the Add form, and the count
		// below proves no row was written.
		String page = c1.post(ruleForm("Add", "", "IT-D2", "ruleDesc", "Bad rule", "ruleSQL", "SELECT APPEAL_ID FROM NO_SUCH_TABLE"));
		assertTrue(page.contains("Add DiRT Rule") && page.contains("NO_SUCH_TABLE\" not found"), page);
		assertEquals(0L, value("SELECT COUNT(*) FROM APPEAL_DECISION_RULE WHERE CHANNEL = 'IT-D2' AND RULE_DESCRIPTION = 'Bad rule'"));
		// blanks and a comment are no statement: refused as Oracle's explain refuses them
		page = c1.post(ruleForm("Add", "", "IT-D2", "ruleDesc", "Blank rule", "ruleSQL", "  -- to do"));
		assertTrue(page.contains("Add DiRT Rule") && page.contains("ORA-00900: invalid SQL statement"), page);
		assertEquals(0L, value("SELECT COUNT(*) FROM APPEAL_DECISION_RULE WHERE CHANNEL = 'IT-D2' AND RULE_DESCRIPTION = 'Blank rule'"));

		// A valid add returns the list, with the new rule after the existing one.
		page = c1.post(ruleForm("Add", "", "IT-D2", "ruleDesc", "New rule", "ruleSQL", "SELECT APPEAL_ID FROM APPEAL_FINAL WHERE APPEAL_ID > 0"));
		assertTrue(page.indexOf("Existing rule") > 0 && page.indexOf("Existing rule") < page.indexOf("New rule"), page);
		final Object key = value("SELECT APPEAL_DECISION_RULE_SK FROM APPEAL_DECISION_RULE WHERE CHANNEL = 'IT-D2' AND RULE_DESCRIPTION = 'New rule'");
		// The new rule takes order 2, one past the existing rule's order 1.
		assertEquals(BigDecimal.valueOf(2), value("SELECT RULE_ORDER FROM APPEAL_DECISION_RULE WHERE APPEAL_DECISION_RULE_SK = ?", key));
		assertEquals("c1", value("SELECT REC_UPDATE_USERID FROM APPEAL_DECISION_RULE WHERE APPEAL_DECISION_RULE_SK = ?", key));
		// The end date is 1 April 2030, the day after the selected March. The row only matches if
		// SQL_COST was set above zero when the SQL was checked.
		assertEquals(Timestamp.valueOf("2030-04-01 00:00:00"),
				value("SELECT EFFECTIVE_END_DATE FROM APPEAL_DECISION_RULE WHERE APPEAL_DECISION_RULE_SK = ? AND SQL_COST > 0", key));

		page = c1.post(ruleForm("Submit", key, "IT-D2", "ruleDesc", "Renamed rule", "ruleSQL", "SELEC APPEAL_ID"));
		assertTrue(page.contains("Edit DiRT Rule") && page.contains("Syntax error") && page.contains("/* SELEC APPEAL_ID */"), page);
		assertEquals("New rule", value("SELECT RULE_DESCRIPTION FROM APPEAL_DECISION_RULE WHERE APPEAL_DECISION_RULE_SK = ?", key));

		// A valid edit saves both the new description and the new SQL.
		page = c1.post(ruleForm("Submit", key, "IT-D2", "ruleDesc", "Renamed rule", "ruleSQL", "SELECT 2 FROM DUAL"));
		assertTrue(page.contains("Renamed rule"), page);
		assertEquals("SELECT 2 FROM DUAL", value("SELECT CAST(SQL_TEXT AS VARCHAR) FROM APPEAL_DECISION_RULE WHERE APPEAL_DECISION_RULE_SK = ?", key));

		// deleteRule keeps the row but sets ACTIVE_IND to 0, which drops it from the list.
		page = c1.post(ruleForm("Submit", key, "IT-D2", "ruleDesc", "Renamed rule", "ruleSQL", "SELECT 2 FROM DUAL", "deleteRule", "on"));
		assertFalse(page.contains("Renamed rule"), page);
		assertEquals(BigDecimal.ZERO, value("SELECT ACTIVE_IND FROM APPEAL_DECISION_RULE WHERE APPEAL_DECISION_RULE_SK = ?", key));
	}

	@Test
	void noRuleIsAddedWhileTheDecisionProcessRuns() throws Exception
	{
		rule(7021, "IT-D2R", 1, 1, "Running rule", "SELECT 1 FROM DUAL", 1);
		sql("DELETE FROM APPEAL_PROCESS_BATCH WHERE BATCH_SK = 7000");
		// A Decision batch with status R is what the search page and the add command treat as the
		// DiRT process running.
		sql("INSERT INTO APPEAL_PROCESS_BATCH (BATCH_SK, BATCH_STATUS, PROCESS_NAME) VALUES (7000, 'R', 'Decision')");
		try
		{
			final Browser c1 = Browser.signIn("c1");
			assertTrue(c1.get("Command=DiRTRulesSearchCommand").contains("The DiRT process is running."));
			final String page = c1.post(ruleForm("Add", "", "IT-D2R", "ruleDesc", "Blocked rule", "ruleSQL", "SELECT 1 FROM DUAL"));
			assertTrue(page.contains("DiRT Process is running and a new rule cannot be added at this time."), page);
			assertEquals(0L, value("SELECT COUNT(*) FROM APPEAL_DECISION_RULE WHERE RULE_DESCRIPTION = 'Blocked rule'"));
		}
		finally
		{
			// The batch row is removed even if an assertion fails, so later tests are not blocked
			// by a running process.
			sql("DELETE FROM APPEAL_PROCESS_BATCH WHERE BATCH_SK = 7000");
		}
	}

	@Test
	void dataDictionaryKeepsBusinessNamesInUpperCaseSortedByThemAndWarnsOfColumnsInRules() throws Exception
	{
		// This rule's SQL names ARF_GENERIC_DATE_4, which the last check relies on to get the
		// referenced-column warning.
		rule(7031, "IT-D3", 1, 1, "Dictionary rule", "SELECT APPEAL_ID FROM APPEAL_RESEARCH_FIELD WHERE ARF_GENERIC_DATE_4 IS NULL", 1);
		final Browser c1 = Browser.signIn("c1");
		final String list = c1.get("Command=DiRTDataDictionaryListCommand");
		assertTrue(list.contains("<td>ARF_GENERIC_STRING_1</td>") && list.contains("<td>ARF_GENERIC_DATE_5</td>"), list);

		final String edit = c1.get("Command=DiRTDataDictionaryEditCommand&Key=ARF_GENERIC_STRING_8&ScrollX=0&ScrollY=0");
		// ARF_GENERIC_STRING_8 appears in no seeded rule, so its edit page has no warning.
		assertTrue(edit.contains("Data Dictionary: ARF_GENERIC_STRING_8") && !edit.contains("is referenced in a rule"), edit);
		// The business name is typed in lower case and comes back upper case in the list.
		String page = c1.post("Command", "DiRTDataDictionaryEditCommand", "Action", "Submit", "Key", "ARF_GENERIC_STRING_8", "ScrollX", "0",
				"ScrollY", "0", "businessName", "zz_store_it", "businessDesc", "Store of the sale");
		assertTrue(page.contains("<td>ZZ_STORE_IT</td><td>Store of the sale</td>"), page);
		// A second name, with an empty description, gives the sort something to order against
		// ZZ_STORE_IT.
		c1.post("Command", "DiRTDataDictionaryEditCommand", "Action", "Submit", "Key", "ARF_GENERIC_STRING_9", "ScrollX", "0", "ScrollY", "0",
				"businessName", "aa_region_it", "businessDesc", "");
		page = c1.get("Command=DiRTDataDictionaryListCommand&Type=Sort&SortDir=ASC");
		// An ascending sort puts AA before ZZ and offers a DESC link to reverse it.
		assertTrue(page.indexOf("AA_REGION_IT") < page.indexOf("ZZ_STORE_IT") && page.contains("SortDir=DESC"), page);
		page = c1.get("Command=DiRTDataDictionaryListCommand&Type=Sort&SortDir=DESC");
		assertTrue(page.indexOf("ZZ_STORE_IT") < page.indexOf("AA_REGION_IT"), page);

		assertTrue(c1.get("Command=DiRTDataDictionaryEditCommand&Key=ARF_GENERIC_DATE_4&ScrollX=0&ScrollY=0")
				.contains("ARF_GENERIC_DATE_4 is referenced in a rule and cannot be set to blank."));
	}

	@Test
	void appealWindowOfAChannelAndMonthIsShownAndSavedAndABadDateSavesNothing() throws Exception
	{
		// Two months of IT-D4 are seeded, so the check after the save can show that the other
		// month was left alone.
		sql("DELETE FROM COMMISSION_PYMT_CALENDAR WHERE CHANNEL = 'IT-D4'");
		sql("INSERT INTO COMMISSION_PYMT_CALENDAR (CHANNEL, TRANSACTION_MONTH, APPEAL_WINDOW, PAYMENT_DATE, FINAL_CALC_DATE, REC_CREATE_USERID) VALUES "
				+ "('IT-D4', DATE '2030-05-01', 30, DATE '2030-06-20', DATE '2030-06-15', 'c1'), "
				+ "('IT-D4', DATE '2030-06-01', 45, DATE '2030-07-20', DATE '2030-07-15', 'c1')");
		final Browser c1 = Browser.signIn("c1");
		String page = c1.get("Command=DiRTAppealWindowViewCommand&FunctionType=Filter&ddChannel=IT-D4&ddTranMonth=2030-Jun");
		// The second date is the payment date plus the window in days: 20 July 2030 plus 45 is 3
		// September 2030.
		assertTrue(page.contains("<td>45</td><td>03-Sep-2030</td><td>07/20/2030</td>"), page);
		final String edit = c1.get("Command=DiRTAppealWindowEditCommand&Channel=IT-D4&TransMonth=2030-Jun");
		// The edit form shows dates as MM-dd-yyyy with dashes, while the list uses slashes.
		assertTrue(edit.contains("value=\"45\"") && edit.contains("value=\"07-20-2030\"") && edit.contains("value=\"07-15-2030\""), edit);

		final String[] form = { "Command", "DiRTAppealWindowEditCommand", "Action", "Submit", "Channel", "IT-D4", "TransMonth", "2030-Jun",
				"FunctionType", "Filter", "ddChannel", "IT-D4", "ddTranMonth", "2030-Jun", "appealWindow", "60", "finalCalcDate", "07-18-2030",
				"paymentDate", "07-25-2030" };
		// The save returns the list: 25 July plus 60 days gives 23 September. The columns follow
		// in the order window, its end, payment date and final calculation date.
		page = c1.post(form);
		assertTrue(page.contains("<td>60</td><td>23-Sep-2030</td><td>07/25/2030</td><td>07/18/2030</td>"), page);
		// Only the June row is saved, so May keeps its window of 30.
		assertEquals(BigDecimal.valueOf(30),
				value("SELECT APPEAL_WINDOW FROM COMMISSION_PYMT_CALENDAR WHERE CHANNEL = 'IT-D4' AND TRANSACTION_MONTH = DATE '2030-05-01'"));

		// form.length - 1 is the payment date's value and form.length - 5 is the window's value.
		// Day 32 is not a date, and 90 would be a visible change if it were saved.
		form[form.length - 1] = "07-32-2030";
		form[form.length - 5] = "90";
		page = c1.post(form);
		// The form comes back with the date as it was typed, and June keeps the 60 saved before.
		assertTrue(page.contains("was not saved") && page.contains("value=\"07-32-2030\""), page);
		assertEquals(BigDecimal.valueOf(60),
				value("SELECT APPEAL_WINDOW FROM COMMISSION_PYMT_CALENDAR WHERE CHANNEL = 'IT-D4' AND TRANSACTION_MONTH = DATE '2030-06-01'"));
	}
}

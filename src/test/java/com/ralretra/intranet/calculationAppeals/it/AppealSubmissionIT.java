/*
 * Integration tests for dispute resolution, run as c1: the menu, a single new appeal, bulk
 * submission and bulk escalation from CSV templates, and the disabled resolution upload. Each test
 * deletes and seeds its own appeal and agent keys at its start, and none cleans up afterwards.
 * Upload tests first download the template and reuse its header, then append rows built by
 * submission and escalation. Batch IDs are matched with a regex and used to read the staged rows
 * back. The bad-file tests show that one failing row keeps every row of the file out of the stage
 * tables.
 */
package com.ralretra.intranet.calculationAppeals.it;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** Dispute resolution, submitting appeals: the menu, one new appeal, bulk submission, escalation and resolution. */
class AppealSubmissionIT extends ITBase
{
	/** a row of the submission template */
	static String submission(String agent, String appealId)
	{
		// The customer name is quoted so that its comma stays inside one field. Pass an empty
		// appealId for a new appeal, or an existing ID to correct an invalid one.
		return agent + ",LTE,123456789012345,5551234567,Phone X,1234567890,\"Lee, Ann\",Activation,New Line,PLAN1,Y,3,45.50,10,20.25,01-15-2024,12,"
				+ appealId + ",please pay,Y,24,corporate";
	}

	/** a row of the escalation template */
	static String escalation(String appealId, String mrc, String comment)
	{
		// Most columns are left empty. The lowercase "5g" and "individual" are stored as 5G and
		// INDIVIDUAL, as the escalation assertions show.
		return appealId + ",5g,,,,,,,," + mrc + ",,,03-01-2024,,,,individual," + comment;
	}

	@Test
	void menuLeadsToEveryDisputeResolutionJob() throws Exception
	{
		final Browser browser = Browser.signIn("c1");
		// After sign-in the home page already links to the dispute resolution menu.
		assertTrue(browser.last.body().contains("Command=ViewDispRslnCommand"));
		final String menu = browser.get("Command=ViewDispRslnCommand");
		// The trailing quote in "Roles=Submitter\"" keeps that link from matching the
		// Submitter-Unlimited link by prefix.
		for (String link : new String[] { "Roles=Submitter\"", "Roles=Submitter-Unlimited", "Roles=Reconciler", "Roles=Viewer", "=NewAppealCommand",
				"=ViewSubmissionDownloadCommand", "=ViewUploadSubmissionCommand", "=ViewEscalationDownloadCommand", "=ViewUploadEscalationCommand",
				"=ViewResolutionDownloadCommand", "=ViewUploadResolutionCommand", "=QABatchListCommand" })
		{
			assertTrue(menu.contains(link), link);
		}
	}

	@Test
	void submitsOneNewAppeal() throws Exception
	{
		// Old rows for AG7201 are removed so the batch lookup below can only find this run's
		// appeal.
		sql("DELETE FROM APPEAL_SUBMISSION_STAGE WHERE AGENT_CODE_SCID = 'AG7201'");
		final Browser browser = Browser.signIn("c1");
		final String form = browser.get("Command=NewAppealCommand");
		assertTrue(form.contains("<option>LTE</option><option>5G</option>") && form.contains("<option>Activation</option><option>Upgrade</option>"), form);
		// The agent code "ag7201" and technology "lte" are posted in lowercase and read back as
		// AG7201 and LTE.
		final String page = browser.post("Command", "NewAppealExecuteCommand", "agentCodeTextArea", "ag7201", "technologyDropDown", "lte",
				"imeiTextArea", "123456789012345", "ptnMinTextArea", "5551234567", "phoneModelTextArea", "", "banTextArea", "", "custNameTextArea", "Lee",
				"reqTypeDropDown", "Activation", "reqSubTypeDropDown", "New Line", "planNameSocTextArea", "", "addAPhoneDropDown", "",
				"monRecChrgeTextArea", "45.50", "commPaidTextArea", "", "commDueTextArea", "", "tranDateCal", "01-15-2024", "dealerShipDropDown", "Y",
				"contrtLenDropDown", "24", "rebateTextArea", "", "liabilityDropDown", "CORPORATE", "submitterComments", "please pay", "ltsRank", "3");
		// A single appeal's batch ID is "c1-1-" followed by 14 digits. The bulk upload's batch ID
		// has 2 in the middle instead.
		final Matcher batch = Pattern.compile("c1-1-\\d{14}").matcher(page);
		assertTrue(batch.find(), page);
		final String where = " FROM APPEAL_SUBMISSION_STAGE S WHERE AGENT_CODE_SCID = 'AG7201' AND BATCH_ID = ?";
		assertEquals("LTE 2024-01-15 OPEN c1 please pay", value("SELECT TECHNOLOGY || ' ' || TO_CHAR(TRANSACTION_DATE, 'YYYY-MM-DD') || ' ' "
				+ "|| APPEAL_STATUS || ' ' || SUBMITTER_ID || ' ' || SUBMITTER_COMMENT" + where, batch.group()));
		// compareTo ignores scale, so the stored 45.50 matches 45.5. BigDecimal.equals would not.
		assertEquals(0, new BigDecimal("45.5").compareTo((BigDecimal) value("SELECT MONTHLY_RECURRING_CHARGE" + where, batch.group())));
		assertEquals("R", value("SELECT (SELECT BATCH_STATUS FROM APPEAL_PROCESS_BATCH B WHERE B.BATCH_SK = S.BATCH_SK)" + where, batch.group()));
	}

	@Test
	void bulkSubmitsAppealsFromTheTemplate() throws Exception
	{
		sql("DELETE FROM APPEAL_SUBMISSION_STAGE WHERE AGENT_CODE_SCID IN ('AG7211', 'AG7212', 'AG7213')");
		sql("DELETE FROM APPEAL_SUBMISSION_INVALID WHERE APPEAL_ID = 7301");
		// The seeded invalid row belongs to batch b7301, so the test can check that a correction
		// keeps that batch.
		sql("INSERT INTO APPEAL_SUBMISSION_INVALID (APPEAL_ID, BATCH_ID, AGENT_CODE_SCID) VALUES (7301, 'b7301', 'AG7213')");
		final Browser browser = Browser.signIn("c1");
		assertTrue(browser.get("Command=ViewUploadSubmissionCommand").contains("name=\"subFile\""));
		final String template = browser.get("Command=ViewSubmissionDownloadCommand").trim();
		// the third row corrects the invalid appeal 7301, which keeps its batch
		final String page = browser.upload("subFile", csvFile(".csv", template, submission("ag7211", ""), submission("ag7212", ""), submission("ag7213", "7301")),
				"Command", "UploadSubmissionCommand");
		final Matcher batch = Pattern.compile("c1-2-\\d{14}").matcher(page);
		assertTrue(page.contains("3 appeals were submitted") && batch.find(), page);
		// The quoted "Lee, Ann" arrives as one customer name, and the liability "corporate" is
		// stored upper-cased.
		assertEquals(2L, value("SELECT COUNT(*) FROM APPEAL_SUBMISSION_STAGE WHERE BATCH_ID = ? AND AGENT_CODE_SCID IN ('AG7211', 'AG7212') "
				+ "AND LIABILITY_TYPE = 'CORPORATE' AND CUSTOMER_NAME = 'Lee, Ann' AND APPEAL_STATUS = 'OPEN'", batch.group()));
		assertEquals("b7301", value("SELECT BATCH_ID FROM APPEAL_SUBMISSION_STAGE WHERE APPEAL_ID = 7301 AND AGENT_CODE_SCID = 'AG7213'"));
		// Resubmitting 7301 removes it from the invalid table.
		assertEquals(0L, value("SELECT COUNT(*) FROM APPEAL_SUBMISSION_INVALID WHERE APPEAL_ID = 7301"));
	}

	@Test
	void oneBadSubmissionRowRejectsTheWholeFile() throws Exception
	{
		final Browser browser = Browser.signIn("c1");
		final String header = browser.get("Command=ViewSubmissionDownloadCommand").trim();
		// Row two gets technology 3G and a five-digit PTN. Row three names appeal 7999, which is
		// not among the invalid appeals.
		final String page = browser.upload("subFile", csvFile(".csv", header, submission("ag7221", ""),
				submission("ag7222", "").replace("LTE,123456789012345,5551234567", "3G,123456789012345,12345"), submission("ag7223", "7999")),
				"Command", "UploadSubmissionCommand");
		assertTrue(page.contains("2 of 3 rows have errors"), page);
		// The second and third data rows are reported as rows 5 and 6. One row can list several
		// errors, separated by br tags.
		assertTrue(page.contains("<tr><td>5</td>") && page.contains("ERR47: Technology is not valid<br>ERR28: PTN/MIN must have 10 digits<br>"), page);
		assertTrue(page.contains("<tr><td>6</td>") && page.contains("ERR70: Appeal ID cannot be processed"), page);
		// The first row was valid, yet nothing from the file is staged.
		assertEquals(0L, value("SELECT COUNT(*) FROM APPEAL_SUBMISSION_STAGE WHERE AGENT_CODE_SCID = 'AG7221'"));
		// A renamed header column fails the template check, and a .txt file is refused whatever it
		// contains.
		assertTrue(browser.upload("subFile", csvFile(".csv", header.replace("Technology", "Tech"), submission("ag7221", "")), "Command", "UploadSubmissionCommand")
				.contains("Make sure the latest Submission template is being used."));
		assertTrue(browser.upload("subFile", csvFile(".txt", header, submission("ag7221", "")), "Command", "UploadSubmissionCommand")
				.contains("You cannot upload .txt files."));
	}

	@Test
	void bulkEscalatesAppealsFromTheTemplate() throws Exception
	{
		sql("DELETE FROM APPEAL_ESCALATION_STAGE WHERE APPEAL_ID BETWEEN 7401 AND 7403");
		sql("DELETE FROM APPEAL_ESCALATION_INVALID WHERE APPEAL_ID BETWEEN 7401 AND 7403");
		sql("DELETE FROM APPEAL_FINAL WHERE APPEAL_ID BETWEEN 7401 AND 7403");
		// 7401 and 7402 exist as final appeals. 7403 exists only as a rejected escalation, so its
		// row corrects that rejection and clears it.
		sql("INSERT INTO APPEAL_FINAL (APPEAL_ID, BATCH_ID) VALUES (7401, 'b7401'), (7402, 'b7402')");
		sql("INSERT INTO APPEAL_ESCALATION_INVALID (APPEAL_ID, ESCALATION_COMMENT) VALUES (7403, 'rejected')");
		final Browser browser = Browser.signIn("c1");
		assertTrue(browser.get("Command=ViewUploadEscalationCommand").contains("name=\"escFile\""));
		final String template = browser.get("Command=ViewEscalationDownloadCommand").trim();
		final String page = browser.upload("escFile", csvFile(".csv", template, escalation("7401", "45.50", "look again"), escalation("7402", "", "second look"),
				escalation("7403", "", "third look")), "Command", "UploadEscalationCommand");
		assertTrue(page.contains("3 appeals were escalated"), page);
		assertEquals(3L, value("SELECT COUNT(*) FROM APPEAL_ESCALATION_STAGE WHERE APPEAL_ID BETWEEN 7401 AND 7403 AND APPEAL_STATUS = 'ESCALATED' "
				+ "AND TECHNOLOGY = '5G' AND LIABILITY_TYPE = 'INDIVIDUAL' AND SUBMITTER_ID = 'c1'"));
		assertEquals("look again", value("SELECT ESCALATION_COMMENT FROM APPEAL_ESCALATION_STAGE WHERE APPEAL_ID = 7401"));
		assertEquals(0L, value("SELECT COUNT(*) FROM APPEAL_ESCALATION_INVALID WHERE APPEAL_ID = 7403"));
	}

	@Test
	void oneBadEscalationRowRejectsTheWholeFile() throws Exception
	{
		sql("DELETE FROM APPEAL_ESCALATION_STAGE WHERE APPEAL_ID BETWEEN 7411 AND 7412");
		sql("DELETE FROM APPEAL_FINAL WHERE APPEAL_ID BETWEEN 7411 AND 7412");
		sql("INSERT INTO APPEAL_FINAL (APPEAL_ID, BATCH_ID) VALUES (7411, 'b7411'), (7412, 'b7412')");
		final Browser browser = Browser.signIn("c1");
		final String header = browser.get("Command=ViewEscalationDownloadCommand").trim();
		// 7411 appears twice, 7999 is unknown, and 7412 has a charge with three decimals. Three of
		// the four rows fail, and the first 7411 row passes.
		final String page = browser.upload("escFile", csvFile(".csv", header, escalation("7411", "", "again"), escalation("7411", "", "twice"),
				escalation("7999", "", "unknown"), escalation("7412", "1.234", "")), "Command", "UploadEscalationCommand");
		assertTrue(page.contains("3 of 4 rows have errors"), page);
		// Rows flagged for a repeated or unknown appeal ID show an empty ID cell, while 7412's row
		// shows its ID.
		assertTrue(page.contains("<tr><td>5</td><td></td>\n<td>ERR79: Appeal ID is repeated in the file<br>"), page);
		assertTrue(page.contains("<tr><td>6</td><td></td>\n<td>ERR70: Appeal ID cannot be processed<br>"), page);
		assertTrue(page.contains("<tr><td>7</td><td>7412</td>\n<td>ERR24: Monthly Recurring Charge has more than two decimals<br>ERR45: "), page);
		assertEquals(0L, value("SELECT COUNT(*) FROM APPEAL_ESCALATION_STAGE WHERE APPEAL_ID BETWEEN 7411 AND 7412"));
		assertTrue(browser.upload("escFile", csvFile(".csv", header.replace("BAN", "Account"), escalation("7411", "", "again")), "Command", "UploadEscalationCommand")
				.contains("Make sure the latest Escalation template is being used."));
	}

	@Test
	void bulkResolutionIsDisabled() throws Exception
	{
		final Browser browser = Browser.signIn("c1");
		// The resolution template and upload page are still served, but the upload itself only
		// returns the notice asserted below.
		assertTrue(browser.get("Command=ViewResolutionDownloadCommand").startsWith("Appeal ID,Action,Researched By,"));
		assertTrue(browser.get("Command=ViewUploadResolutionCommand").contains("value=\"UploadResolutionCommand\""));
		final String page = browser.upload("resFile", csvFile(".csv", "Appeal ID,Action", "7501,CLOSED APPROVED"), "Command", "UploadResolutionCommand");
		assertTrue(page.contains("Call IT for assistance as this functionality is not expected to be active."), page);
	}
}

/*
 * Integration tests of the dispute resolution screens. A signed-in Browser searches appeals, sorts
 * and opens them, acts on them, exports the results, manages an appeal's documents and approves PA
 * batches, and each step is checked through the HTML and the appeal tables. Before each test,
 * appeals.. clears IDs 7301-7306 from every table in TABLES and seeds four appeals across the
 * final, submission stage and invalid tables, so each test starts from the same data. search() and
 * act() build the posted name-value pairs, and order() reads back the IDs a result page lists, in
 * the order shown.
 */
package com.ralretra.intranet.calculationAppeals.it;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Dispute resolution: search and browse appeals, act on one, export the results, its documents
 * and the PA batches. Appeals 7301-7306 of batch B7300: 7301 final and escalated, 7302 final and closed
 * approved, 7303 submitted (stage), 7304 an invalid submission without a BAN.
 */
class DisputesIT extends ITBase
{
	/**
	 * Every table the tests seed or write for appeals 7301-7306. APPEAL_WFM_STATUS is included
	 * because actions and batch approvals add release rows there.
	 */
	private static final String[] TABLES = { "APPEAL_FINAL", "APPEAL_FINAL_STATUS", "APPEAL_SUBMISSION_STAGE", "APPEAL_SUBMISSION_INVALID",
			"APPEAL_SBMSN_ERROR_INVALID", "APPEAL_ESCALATION_STAGE", "APPEAL_RESOLUTION_STAGE", "APPEAL_FINAL_COMMENT",
			"APPEAL_FINAL_DOCUMENT", "APPEAL_WFM_STATUS" };

	@BeforeEach
	void appeals() throws Exception
	{
		for (String table : TABLES)
		{
			// The ID range also covers 7305 and 7306, which only the PA batch test inserts.
			sql("DELETE FROM " + table + " WHERE APPEAL_ID BETWEEN 7301 AND 7306");
		}
		// 7301 is not yet approved and sits in PA batch PA7301. 7302 is approved and has no PA
		// batch, so only 7301 is listed for approval unless a test changes 7302.
		sql("INSERT INTO APPEAL_FINAL (APPEAL_ID, BATCH_ID, AGENT_CODE_SCID, REQUEST_TYPE, TECHNOLOGY, CUSTOMER_NAME, BAN, PTN_MIN, "
				+ "TRANSACTION_DATE, FINAL_APPROVAL, PABATCH) VALUES (7301, 'B7300', 'AG7301', 'Activation', 'LTE', 'Ann Zed', '123', '5551', "
				+ "DATE '2024-01-05', 0, 'PA7301'), (7302, 'B7300', 'AG7302', 'Upgrade', '5G', 'Bob Young', '456', '5552', DATE '2024-01-06', 1, NULL)");
		sql("INSERT INTO APPEAL_FINAL_STATUS (APPEAL_FINAL_STATUS_SK, APPEAL_ID, APPEAL_STATUS) VALUES (7301, 7301, 'ESCALATED'), "
				+ "(7302, 7302, 'CLOSED APPROVED')");
		// 7303 exists only in the submission stage table, with c1 as its submitter and the comment
		// that the export and detail page look for.
		sql("INSERT INTO APPEAL_SUBMISSION_STAGE (APPEAL_ID, BATCH_ID, AGENT_CODE_SCID, REQUEST_TYPE, TECHNOLOGY, CUSTOMER_NAME, "
				+ "APPEAL_STATUS, SUBMITTER_ID, SUBMITTER_COMMENT) VALUES (7303, 'B7300', 'AG7303', 'Activation', 'LTE', 'Cy Xu', 'SUBMITTED', "
				+ "'c1', 'please pay')");
		// 7304 exists only in the invalid table, without a BAN, and its error code ERR07 is shown
		// as "BAN is not valid".
		sql("INSERT INTO APPEAL_SUBMISSION_INVALID (APPEAL_ID, BATCH_ID, AGENT_CODE_SCID, TECHNOLOGY, APPEAL_STATUS, SUBMITTER_ID) "
				+ "VALUES (7304, 'B7300', 'AG7304', 'LTE', 'INVALID SUBMISSION', 'c1')");
		sql("INSERT INTO APPEAL_SBMSN_ERROR_INVALID (APPEAL_ID, ERROR_CODE) VALUES (7304, 'ERR07')");
	}

	/** A Reconciler's search of batch B7300 from the search page, with its sort on the list. */
	private static Browser search(String... more) throws Exception
	{
		final Browser browser = Browser.signIn("c1");
		// The role is chosen on the search page before the search is posted, and the check
		// confirms the page took it.
		assertTrue(browser.get("Command=SearchAppealsPageCommand&Roles=Reconciler").contains("Role: Reconciler"));
		// The _1 suffix numbers the criteria row, so this first row reads BATCH_ID Equals B7300.
		final String[] pairs = { "Command", "SearchCriteriaEvaluateCommand", "Criteria_1", "BATCH_ID_1", "Operator1_1", "Equals_1",
				"ValueTextArea_1", "B7300", "AndOr", "AND" };
		// Extra pairs, such as sort fields or more criteria rows, go after the fixed ones, and the
		// result page stays in browser.last.
		final String[] all = new String[pairs.length + more.length];
		System.arraycopy(pairs, 0, all, 0, pairs.length);
		System.arraycopy(more, 0, all, pairs.length, more.length);
		browser.post(all);
		return browser;
	}

	/** The appeal IDs of the result list, in the order shown. */
	private static String order(String page)
	{
		final StringBuilder ids = new StringBuilder();
		// Each detail link adds its ID, with & escaped as &amp; in the HTML, so an ID linked twice
		// on a page would be listed twice.
		for (Matcher m = Pattern.compile("ContentHistoryCommand&amp;AppealID=(\\d+)").matcher(page); m.find();)
		{
			// IDs are joined by single spaces, for example "7304 7303 7302 7301".
			ids.append(ids.length() == 0 ? "" : " ").append(m.group(1));
		}
		return ids.toString();
	}

	@Test
	void searchListsTheAppealsSortedAndShowsTheChosenOnesDetails() throws Exception
	{
		final Browser browser = search("SortCriteria_1", "Srt_APPEAL_ID_1", "Asc_Dsc_1", "desc_1");
		String page = browser.last.body();
		// The four seeded appeals come from three tables, and all of them match B7300.
		assertTrue(page.contains("4 appeals found"), page);
		assertEquals("7304 7303 7302 7301", order(page));
		// the first appeal is shown with its errors and a form prefilled for the next action
		assertTrue(page.contains("<h2>Appeal 7304</h2>") && page.contains("ERR07: BAN is not valid"), page);
		// The first appeal's action form is filled in with its current status.
		assertTrue(page.contains("name=\"oldStatus\" value=\"INVALID SUBMISSION\""), page);
		// a column header sorts the list, again reverses it
		assertEquals("7304 7301 7302 7303", order(browser.get("Command=ViewSortAppealsCommand&sortcol=8")));
		// Sorting on column 8 a second time reverses the order: 7304 7301 7302 7303 becomes 7303
		// 7302 7301 7304.
		page = browser.get("Command=ViewSortAppealsCommand&sortcol=8");
		assertEquals("7303 7302 7301 7304", order(page));
		assertTrue(page.contains("Sorted on column 8, desc"), page);
		// TableInd picks the table the appeal is read from. These tests pass 1 for the stage
		// appeal 7303, 4 for the invalid 7304 and 7 for the final 7301 and 7302.
		page = browser.get("Command=ContentHistoryCommand&AppealID=7303&TableInd=1");
		assertTrue(page.contains("<h2>Appeal 7303</h2>") && page.contains("<td>SUBMITTED</td>") && page.contains("please pay"), page);
		assertTrue(page.contains("name=\"custNameTextArea\" value=\"Cy Xu\""), page);
	}

	@Test
	void searchCriteriaAndRolesChooseTheAppeals() throws Exception
	{
		// Contains n matches Ann Zed and Bob Young. Cy Xu has no n and 7304 has no name, so only
		// 7301 and 7302 remain.
		final Browser browser = search("Criteria_2", "CUSTOMER_NAME_2", "Operator1_2", "Contains_2", "ValueTextArea_2", "n",
				"SortCriteria_1", "Srt_APPEAL_ID_1", "Asc_Dsc_1", "asc_1");
		assertEquals("7301 7302", order(browser.last.body()));
		// An In criterion takes a comma list, and both 7301 and 7304 are found.
		browser.post("Command", "SearchCriteriaEvaluateCommand", "Criteria_1", "APPEAL_ID_1", "Operator1_1", "In_1", "ValueTextArea_1",
				"7301,7304", "AndOr", "AND");
		assertTrue(browser.last.body().contains("2 appeals found"), browser.last.body());
		// a middle row left empty posts its blank operator, so the third row keeps its own
		final String form = browser.get("Command=SearchAppealsPageCommand&Roles=Reconciler");
		// Reads the value of the first option of row 2's operator list, which is what a browser
		// posts for a row left empty.
		final Matcher blank = Pattern.compile("name=\"Operator1_2\">\\s*<option value=\"([^\"]*)\"").matcher(form);
		assertTrue(blank.find(), form);
		// Row 3 wants a transaction date after 5 January 2024. Only 7302, dated the 6th, passes,
		// and 7303 and 7304 have no date at all.
		browser.post("Command", "SearchCriteriaEvaluateCommand", "Criteria_1", "BATCH_ID_1", "Operator1_1", "Equals_1", "ValueTextArea_1", "B7300",
				"Criteria_2", "Null_2", "Operator1_2", blank.group(1), "ValueTextArea_2", "", "Criteria_3", "TRANSACTION_DATE_3", "Operator1_3",
				"GreaterThan_3", "ValueTextArea_3", "01-05-2024", "AndOr", "AND");
		assertEquals("7302", order(browser.last.body()));
		// not-equal on a date and on the status, and a search with no criteria
		browser.post("Command", "SearchCriteriaEvaluateCommand", "Criteria_1", "BATCH_ID_1", "Operator1_1", "Equals_1", "ValueTextArea_1", "B7300",
				"Criteria_2", "TRANSACTION_DATE_2", "Operator1_2", "NotEqual_2", "ValueTextArea_2", "01-05-2024", "AndOr", "AND");
		// Not-equal on the date also keeps only 7302, since the appeals without a date do not
		// match either.
		assertEquals("7302", order(browser.last.body()));
		browser.post("Command", "SearchCriteriaEvaluateCommand", "Criteria_1", "BATCH_ID_1", "Operator1_1", "Equals_1", "ValueTextArea_1", "B7300",
				"Criteria_2", "APPEAL_STATUS_2", "Operator1_2", "NotEqual_2", "ValueTextArea_2", "ESCALATED", "AndOr", "AND",
				"SortCriteria_1", "Srt_APPEAL_ID_1", "Asc_Dsc_1", "asc_1");
		// Every appeal except the escalated 7301 is listed, in ascending ID order.
		assertEquals("7302 7303 7304", order(browser.last.body()));
		// A first row of Null still returns appeals, 7304 among them.
		assertTrue(browser.post("Command", "SearchCriteriaEvaluateCommand", "Criteria_1", "Null_1", "AndOr", "AND").contains("7304"));
		// nothing found, and a search by appeal ID that only views it
		assertTrue(browser.post("Command", "SearchCriteriaEvaluateCommand", "appealID", "7399").contains("No appeals match the search."));
		// A search by appeal ID shows that appeal with no Submit button.
		String page = browser.post("Command", "SearchCriteriaEvaluateCommand", "appealID", "7302");
		assertTrue(page.contains("<h2>Appeal 7302</h2>") && !page.contains("value=\"Submit\""), page);
		// 73O1 has a letter O, so it is not a number and the page reports NumberFormatException.
		assertTrue(browser.post("Command", "SearchCriteriaEvaluateCommand", "appealID", "73O1").contains("NumberFormatException"));
		// a Submitter sees only the appeals he submitted or of his dealers
		final Browser submitter = Browser.signIn("c1");
		submitter.get("Command=SearchAppealsPageCommand&Roles=Submitter");
		page = submitter.post("Command", "SearchCriteriaEvaluateCommand", "Criteria_1", "BATCH_ID_1", "Operator1_1", "Equals_1",
				"ValueTextArea_1", "B7300", "AndOr", "AND", "SortCriteria_1", "Srt_APPEAL_STATUS_1", "Asc_Dsc_1", "asc_1");
		// c1 submitted only 7303 and 7304. INVALID SUBMISSION sorts ahead of SUBMITTED, so 7304
		// comes first.
		assertEquals("7304 7303", order(page));
		// a search by appeal ID leaves him a Submitter for the next search
		submitter.post("Command", "SearchCriteriaEvaluateCommand", "appealID", "7303");
		// The same search after the ID lookup gives the same two appeals, so the role survived it.
		page = submitter.post("Command", "SearchCriteriaEvaluateCommand", "Criteria_1", "BATCH_ID_1", "Operator1_1", "Equals_1",
				"ValueTextArea_1", "B7300", "AndOr", "AND", "SortCriteria_1", "Srt_APPEAL_STATUS_1", "Asc_Dsc_1", "asc_1");
		assertEquals("7304 7303", order(page));
	}

	@Test
	void actionsEscalateWithdrawResolveFixAndComment() throws Exception
	{
		final Browser browser = search();
		// Escalating 7301 stores its comment in the escalation stage with status ESCALATED.
		String page = act(browser, "7301", "7", "ESCALATED", "escalated", "please look again", "tranDateCal", "01-05-2024");
		assertTrue(page.contains("please look again"), page);
		assertEquals("ESCALATED", value("SELECT APPEAL_STATUS FROM APPEAL_ESCALATION_STAGE WHERE APPEAL_ID = 7301 AND ESCALATION_COMMENT = ?",
				"please look again"));
		act(browser, "7301", "7", "ESCALATED", "closedApproved", "paid", "dollarAmountTextArea", "12.5", "reasonCodeDropDown", "RC01");
		// compareTo is used so a stored 12.50 or 12.5 both count as equal, whatever the scale.
		assertEquals(0, new BigDecimal("12.5").compareTo((BigDecimal) value(
				"SELECT DOLLAR_AMOUNT FROM APPEAL_RESOLUTION_STAGE WHERE APPEAL_ID = 7301 AND APPEAL_STATUS = 'CLOSED APPROVED' AND RECONCILER_ID = 'c1'")));
		act(browser, "7303", "1", "SUBMITTED", "withdrawn", "not needed");
		assertEquals("WITHDRAWN", value("SELECT APPEAL_STATUS FROM APPEAL_SUBMISSION_STAGE WHERE APPEAL_ID = 7303"));
		// the invalid submission corrected: it moves to the stage and leaves the invalid table
		page = act(browser, "7304", "4", "INVALID SUBMISSION", "", "ban added", "banTextArea", "999", "agentCodeTextArea", "AG7304",
				"technologyDropDown", "LTE", "tranDateCal", "02-01-2024");
		// The corrected invalid submission comes back as an OPEN appeal, now read from the
		// submission stage.
		assertTrue(page.contains("<h2>Appeal 7304</h2>") && page.contains("<td>OPEN</td>"), page);
		assertEquals("999", value("SELECT BAN FROM APPEAL_SUBMISSION_STAGE WHERE APPEAL_ID = 7304 AND APPEAL_STATUS = 'OPEN'"));
		assertEquals(0L, ((Number) value("SELECT COUNT(*) FROM APPEAL_SUBMISSION_INVALID WHERE APPEAL_ID = 7304")).longValue());
		// An empty action with a comment only adds a comment row, which carries DATA_SOURCE_SK 3
		// for this final appeal.
		page = act(browser, "7302", "7", "CLOSED APPROVED", "", "final note");
		assertTrue(page.contains("final note"), page);
		assertEquals("c1", value("SELECT REC_CREATE_USERID FROM APPEAL_FINAL_COMMENT WHERE APPEAL_ID = 7302 AND DATA_SOURCE_SK = 3"));
		// the final approved appeal reversed to denied is released again
		act(browser, "7302", "7", "CLOSED APPROVED", "closedDenied", "paid in error");
		assertEquals("CLOSED DENIED", value("SELECT APPEAL_STATUS FROM APPEAL_RESOLUTION_STAGE WHERE APPEAL_ID = 7302"));
		// Moving from approved to denied also writes a Released row for 7302.
		assertEquals("Released", value("SELECT WFM_STATUS FROM APPEAL_WFM_STATUS WHERE APPEAL_ID = 7302"));
	}

	/**
	 * The batch is always B7300. Any page showing the error text fails the calling test at once.
	 */
	private static String act(Browser browser, String id, String tableInd, String oldStatus, String action, String comment, String... fields)
			throws Exception
	{
		final String[] pairs = { "Command", "ActionExecuteCommand", "AppealID", id, "TableInd", tableInd, "oldStatus", oldStatus, "batchId",
				"B7300", "actionDropDown", action, "addCommentsTextArea", comment };
		// The given fields follow the fixed pairs, for example the dollar amount and reason code
		// of an approval.
		final String[] all = new String[pairs.length + fields.length];
		System.arraycopy(pairs, 0, all, 0, pairs.length);
		System.arraycopy(fields, 0, all, pairs.length, fields.length);
		final String page = browser.post(all);
		assertFalse(page.contains("An error has occurred"), page);
		return page;
	}

	@Test
	void exportGivesACsvRowPerAppeal() throws Exception
	{
		final Browser browser = search();
		browser.get("Command=DownloadSearchCriteriaCommand");
		// The export arrives as an attachment named AppealSearchResults.csv.
		assertTrue(browser.last.headers().firstValue("Content-Disposition").orElse("").contains("AppealSearchResults.csv"));
		// Rows end with CRLF, and the first row is the header.
		final String[] rows = browser.last.body().split("\r\n");
		assertTrue(rows[0].startsWith("Appeal ID,Batch ID,") && rows[0].contains(",PA Batch,"), rows[0]);
		final String csv = browser.last.body();
		// Empty fields are written as a single space, text such as names is quoted, and numbers
		// are not.
		assertTrue(csv.contains("\n7301,B7300, ,") && csv.contains(",\"Ann Zed\",LTE, ,123,5551,") && csv.contains(",PA7301,"), csv);
		assertTrue(csv.contains("\n7303,B7300,\"c1\",") && csv.contains(",\"please pay\","), csv);
		// 7304's error text is its row's last field, followed by CRLF.
		assertTrue(csv.contains("\n7304,B7300,\"c1\",") && csv.contains(",\"BAN is not valid\"\r\n"), csv);
	}

	@Test
	void documentIsAddedEditedDownloadedAndRemoved() throws Exception
	{
		final Browser browser = search();
		String page = browser.get("Command=ContentHistoryCommand&AppealID=7301&TableInd=7");
		// An open final appeal offers a link to add a document.
		assertTrue(page.contains("Command=AppealDocumentAddCommand&amp;AppealID=7301&amp;TableInd=7"), page);
		assertTrue(browser.get("Command=AppealDocumentAddCommand&AppealID=7301&TableInd=7").contains("name=\"Key\" value=\"7301\""));
		final Path file = Files.createTempDirectory("r9").resolve("receipt.pdf");
		// The bytes include 0 and 0xff, so any text conversion on the way up or down would make
		// the byte comparison fail.
		final byte[] content = { '%', 'P', 'D', 'F', 0, 1, (byte) 0xff, '\n' };
		Files.write(file, content);
		page = browser.upload("administrationFile", file, "Command", "AppealDocumentAddCommand", "Action", "Add", "Key", "7301", "AppealID",
				"7301", "TableInd", "7", "fileName", "Receipt", "fileDesc", "store receipt");
		assertTrue(page.contains(">Receipt</a>") && page.contains("store receipt"), page);
		final Object key = value("SELECT APPEAL_FINAL_DOCUMENT_SK FROM APPEAL_FINAL_DOCUMENT WHERE APPEAL_ID = 7301");
		// The download is read as raw bytes rather than through get, so it can be compared byte
		// for byte with the upload.
		final HttpResponse<byte[]> download = browser.client.send(java.net.http.HttpRequest
				.newBuilder(java.net.URI.create(SERVLET + "?Command=AppealDocumentDownloadCommand&Key=" + key)).build(),
				HttpResponse.BodyHandlers.ofByteArray());
		assertArrayEquals(content, download.body());
		// The file is sent as an attachment under its physical file name, not under the display
		// name Receipt.
		assertEquals("attachment;filename=receipt.pdf", download.headers().firstValue("content-disposition").orElse(""));
		assertTrue(browser.get("Command=AppealDocumentEditCommand&Key=" + key + "&AppealID=7301&TableInd=7").contains("value=\"Receipt\""));
		page = browser.post("Command", "AppealDocumentEditCommand", "Action", "Submit", "Key", key.toString(), "AppealID", "7301", "TableInd",
				"7", "fileName", "Sales receipt", "fileDesc", "from the store");
		assertTrue(page.contains(">Sales receipt</a>") && page.contains("from the store"), page);
		// deleteFile keeps the row and sets ACTIVE_IND to 0, which removes the document from the
		// page.
		page = browser.post("Command", "AppealDocumentEditCommand", "Action", "Submit", "Key", key.toString(), "AppealID", "7301", "TableInd",
				"7", "fileName", "Sales receipt", "fileDesc", "", "deleteFile", "on");
		assertFalse(page.contains("Sales receipt"), page);
		assertEquals(0, ((Number) value("SELECT ACTIVE_IND FROM APPEAL_FINAL_DOCUMENT WHERE APPEAL_FINAL_DOCUMENT_SK = ?", key)).intValue());
		// a physical name over 100 characters is refused on the add page, which keeps what was typed
		final Path longName = file.resolveSibling("x".repeat(101) + ".pdf");
		// The name is 101 x's plus .pdf, 105 characters in all, which is over the 100 allowed.
		Files.write(longName, content);
		page = browser.upload("administrationFile", longName, "Command", "AppealDocumentAddCommand", "Action", "Add", "Key", "7301",
				"AppealID", "7301", "TableInd", "7", "fileName", "Long", "fileDesc", "too long");
		// The add page comes back with the description as it was typed.
		assertTrue(page.contains("Physical file name exceeds 100 characters.") && page.contains("value=\"too long\""), page);
		// a closed appeal takes no documents
		assertFalse(browser.get("Command=ContentHistoryCommand&AppealID=7302&TableInd=7").contains("AppealDocumentAddCommand"));
	}

	@Test
	void paBatchesAwaitingApprovalAreListedAndApproved() throws Exception
	{
		// 7302 joins a new batch PA7302 along with 7305, while 7306 gets a batch of its own,
		// PA7306.
		sql("UPDATE APPEAL_FINAL SET PABATCH = 'PA7302', FINAL_APPROVAL = 0 WHERE APPEAL_ID = 7302");
		sql("INSERT INTO APPEAL_FINAL (APPEAL_ID, BATCH_ID, PABATCH, FINAL_APPROVAL) VALUES (7305, 'B7300', 'PA7302', 0), "
				+ "(7306, 'B7300', 'PA7306', 0)");
		final Browser browser = Browser.signIn("c1");
		final String page = browser.get("Command=QABatchListCommand");
		assertTrue(page.contains("value=\"PA7301\"") && page.contains("value=\"PA7302\"") && page.contains("value=\"PA7306\""), page);
		// Two batches are approved in one post, their names joined by ~. PA7306 is left out.
		assertFalse(browser.post("Command", "QABatchListCommand", "Action", "Submit", "Key", "PA7301~PA7302").contains("An error has occurred"));
		// The three appeals of the approved batches lose their batch, become approved and record
		// c1 as the updater.
		assertEquals(3L, ((Number) value("SELECT COUNT(*) FROM APPEAL_FINAL WHERE APPEAL_ID IN (7301, 7302, 7305) AND PABATCH IS NULL "
				+ "AND FINAL_APPROVAL = 1 AND REC_UPDT_USERID = 'c1'")).longValue());
		// Only 7301, 7302 and 7305 are released, one row each.
		assertEquals(3L, ((Number) value("SELECT COUNT(*) FROM APPEAL_WFM_STATUS WHERE APPEAL_ID BETWEEN 7301 AND 7306 AND WFM_STATUS = 'Released'"))
				.longValue());
		assertEquals("PA7306", value("SELECT PABATCH FROM APPEAL_FINAL WHERE APPEAL_ID = 7306 AND FINAL_APPROVAL = 0"));
	}

	@Test
	void paBatchOverTheSplitSizeIsReleasedByItsAppealIdRange() throws Exception
	{
		sql("DELETE FROM APPEAL_WFM_STATUS WHERE APPEAL_ID BETWEEN 7401 AND 7901");
		sql("DELETE FROM APPEAL_FINAL WHERE APPEAL_ID BETWEEN 7401 AND 7901");
		// SYSTEM_RANGE yields each number from 7401 to 7901 inclusive, which is 501 appeals in the
		// one batch PA7400.
		sql("INSERT INTO APPEAL_FINAL (APPEAL_ID, BATCH_ID, PABATCH, FINAL_APPROVAL) SELECT X, 'B7400', 'PA7400', 0 FROM SYSTEM_RANGE(7401, 7901)");
		final Browser browser = Browser.signIn("c1");
		final String page = browser.get("Command=QABatchListCommand");
		// The batch is listed by its name with the first and last ID of a range, 7401 to 7900,
		// which is 500 appeals. 7901 falls outside that range.
		assertTrue(page.contains("value=\"PA7400|7401|7900\""), page);
		assertFalse(browser.post("Command", "QABatchListCommand", "Action", "Submit", "Key", "PA7400|7401|7900").contains("An error has occurred"));
		// All 500 appeals in the range are approved and released.
		assertEquals(500L, ((Number) value("SELECT COUNT(*) FROM APPEAL_FINAL F, APPEAL_WFM_STATUS W WHERE F.APPEAL_ID BETWEEN 7401 AND 7901 "
				+ "AND F.PABATCH IS NULL AND F.FINAL_APPROVAL = 1 AND W.APPEAL_ID = F.APPEAL_ID AND W.WFM_STATUS = 'Released'")).longValue());
		// 7901, outside the approved range, keeps its batch and stays unapproved.
		assertEquals("PA7400", value("SELECT PABATCH FROM APPEAL_FINAL WHERE APPEAL_ID = 7901 AND FINAL_APPROVAL = 0"));
	}
}

/*
 * Integration tests of workforce management that seed appeals straight into the database and then
 * drive the servlet as research analyst wra1, QC analyst wqa1 or manager wrm1. They check both the
 * returned HTML or JSON and the rows the server wrote. The helpers field, link and before scrape
 * pages, so a test can post back exactly what the server rendered. search seeds three appeals and
 * runs a fixed criteria search whose results page other tests then save, re-sort, download or
 * change in bulk. Status and comment checks go through latest, which reads the row with the
 * highest key for the appeal.
 */
package com.ralretra.intranet.calculationAppeals.it;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * Workforce management: the inbox, the search with its saved searches and export, research and
 * resolution of one appeal, and the bulk status change. Appeals 7011-7099 are this area's.
 */
class WorkforceIT extends ITBase
{
	/** A new appeal of the Retail dealer p1 (SCID001) with its DR status and WFM status. */
	static void appeal(long id, String requestType, String drStatus, String wfmStatus, String analyst) throws Exception
	{
		// Clears every table keyed by the appeal, with APPEAL_FINAL last, so reseeding the same ID
		// on each run starts from only the rows inserted below.
		for (String table : new String[] { "APPEAL_WFM_STATUS", "APPEAL_FINAL_STATUS", "APPEAL_FINAL_COMMENT", "APPEAL_CHARGEBACK",
				"WFM_QUALITY_CONTROL", "WFM_RESEARCH_DATA", "APPEAL_FINAL" })
		{
			sql("DELETE FROM " + table + " WHERE APPEAL_ID = ?", id);
		}
		// The dealer, SCID and channel are fixed. The PTN/MIN is "555" followed by the ID, for
		// example 5557051 for 7051, which the research and rule tests match against.
		sql("INSERT INTO APPEAL_FINAL (APPEAL_ID, VENDOR_NAME, REQUEST_TYPE, REQUEST_SUB_TYPE, AGENT_CODE_SCID, CHANNEL, APPEAL_COUNT, "
				+ "TECHNOLOGY, PTN_MIN, TRANSACTION_DATE) VALUES (?, 'Seller Pat', ?, 'New Line', 'SCID001', 'NATIONAL RETAIL', 1, 'LTE', ?, "
				+ "DATE '2026-01-15')", id, requestType, "555" + id);
		// One DR status row and one WFM status row are keyed from sequences, so any row the server
		// appends later gets a higher key and is what latest returns. analyst may be null, as the
		// bulk release test passes it.
		sql("INSERT INTO APPEAL_FINAL_STATUS (APPEAL_FINAL_STATUS_SK, APPEAL_ID, APPEAL_STATUS) VALUES (APPEAL_FINAL_STATUS_SK_SEQ.NEXTVAL, ?, ?)",
				id, drStatus);
		sql("INSERT INTO APPEAL_WFM_STATUS (APPEAL_WFM_STATUS_SK, APPEAL_ID, WFM_STATUS, ANALYST_ID) VALUES (APPEAL_WFM_STATUS_SK_SEQ.NEXTVAL, ?, ?, ?)",
				id, wfmStatus, analyst);
		// Seeds a first comment, so a resolution's comment must become the newest row to be seen
		// by latest.
		sql("INSERT INTO APPEAL_FINAL_COMMENT (APPEAL_FINAL_COMMENT_SK, APPEAL_ID, DATA_SOURCE_SK, APPEAL_COMMENT) "
				+ "VALUES (APPEAL_FINAL_COMMENT_SK_SEQ.NEXTVAL, ?, 1, 'Commission missing')", id);
	}

	static Object latest(String column, String table, long id) throws Exception
	{
		// Orders by the table's own surrogate key (the table name plus _SK, e.g.
		// APPEAL_WFM_STATUS_SK) descending, so the first row returned is the last one written for
		// that appeal.
		return value("SELECT " + column + " FROM " + table + " WHERE APPEAL_ID = ? ORDER BY " + table + "_SK DESC", id);
	}

	/** The value of a form field on the page, as the browser would post it. */
	static String field(String page, String name)
	{
		// The pattern needs name directly before value, separated by one space; the value ends at
		// the first double quote, which escaped page text never contains.
		final Matcher m = Pattern.compile("name=\"" + name + "\" value=\"([^\"]*)\"").matcher(page);
		assertTrue(m.find(), name + " in " + page);
		// Unescapes the page's HTML entities with &amp; last, so text like "&amp;lt;" becomes
		// "&lt;" and not "<". The result is the raw value the browser would post.
		return m.group(1).replace("&#039;", "'").replace("&#034;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
	}

	/** The query of the first link to the command on the page. */
	static String link(String page, String command)
	{
		// Matches only CCAServlet links whose query starts with Command= and the given text. A
		// caller can therefore add more of the query, such as "&amp;APPEAL_ID=7051", to pick one
		// link, and the capture runs to the closing quote.
		final Matcher m = Pattern.compile("href=\"CCAServlet\\?(Command=" + command + "[^\"]*)\"").matcher(page);
		assertTrue(m.find(), command + " in " + page);
		// Turns the escaped separators back into &, so the query can be sent as it is.
		return m.group(1).replace("&amp;", "&");
	}

	static boolean before(String page, String first, String second)
	{
		// True only when first occurs and its first occurrence comes earlier than second's; if
		// second is absent, indexOf gives -1 and the result is false.
		return page.indexOf(first) >= 0 && page.indexOf(first) < page.indexOf(second);
	}

	/** Appeals 7021-7023, searched by ID, DR status and WFM status, newest ID first: 7022 and 7021 match. */
	static String search(Browser manager) throws Exception
	{
		// 7023 is in QC In Work, outside the WFM status criterion, so it is the appeal the search
		// must leave out.
		appeal(7021, "Activation", "IN REVIEW", "Assigned", "wra1");
		appeal(7022, "Upgrade", "ESCALATED", "In Work", "wra1");
		appeal(7023, "Activation", "IN REVIEW", "QC In Work", "wqa1");
		// The manager-role search page must render the sixth criteria row, matching the Criteria_1
		// to Criteria_6 posted next.
		assertTrue(manager.get("Command=SearchWFMCommand&Roles=AppealWFMManager").contains("name=\"Criteria_6\""));
		// Row i posts Criteria_i, Operator1_i and values suffixed with _i, and unused rows send
		// NullCriteria_i. Picked values repeat ValueDropDown_i once per choice while the text area
		// stays empty. The first sort key is appeal ID descending, so 7022 precedes 7021.
		return manager.post("Command", "WFMSearchCriteriaEvaluateCommand", "AndOr", "AND", "Criteria_1", "APPEAL_ID_1", "Operator1_1", "In_1",
				"ValueTextArea_1", "7021,7022,7023", "Criteria_2", "DR_STATUS_2", "Operator1_2", "In_2", "ValueTextArea_2", "",
				"ValueDropDown_2", "ESCALATED", "ValueDropDown_2", "IN REVIEW", "Criteria_3", "WFM_STATUS_3", "Operator1_3", "In_3",
				"ValueDropDown_3", "Assigned", "ValueDropDown_3", "In Work", "Criteria_4", "NullCriteria_4", "Criteria_5", "NullCriteria_5",
				"Criteria_6", "NullCriteria_6", "SortCriteria_1", "SortAPPEAL_ID_1", "Asc_Dsc_1", "DESC_1", "SortCriteria_2", "NullSort_2",
				"Asc_Dsc_2", "ASC_2", "SortCriteria_3", "NullSort_3", "Asc_Dsc_3", "ASC_3");
	}

	/** The search by two criteria, each a column, operator and value, joined with andOr. */
	static String search(Browser manager, String andOr, String... c) throws Exception
	{
		// c must hold six strings: column, operator and typed value for row 1, then the same for
		// row 2, e.g. DEALER_NAME, Contains, seller. Rows 3 to 6 are sent empty and no sort is
		// posted.
		return manager.post("Command", "WFMSearchCriteriaEvaluateCommand", "AndOr", andOr, "Criteria_1", c[0] + "_1", "Operator1_1", c[1] + "_1",
				"ValueTextArea_1", c[2], "Criteria_2", c[3] + "_2", "Operator1_2", c[4] + "_2", "ValueTextArea_2", c[5], "Criteria_3",
				"NullCriteria_3", "Criteria_4", "NullCriteria_4", "Criteria_5", "NullCriteria_5", "Criteria_6", "NullCriteria_6");
	}

	@Test
	void analystWorksHisInboxSortedAsHeChooses() throws Exception
	{
		appeal(7011, "Activation", "IN REVIEW", "Assigned", "wra1");
		appeal(7012, "Upgrade", "ESCALATED", "In Work", "wra1");
		appeal(7013, "Activation", "IN REVIEW", "QC In Work", "wqa1");
		final Browser analyst = Browser.signIn("wra1");
		assertTrue(analyst.last.body().contains("Command=ViewInboxCommand"));
		// Without order parameters the inbox must show the analyst's own Assigned and In Work
		// appeals, each with its DR status.
		String inbox = analyst.get("Command=ViewInboxCommand");
		assertTrue(inbox.contains("APPEAL_ID=7011") && inbox.contains("APPEAL_ID=7012") && inbox.contains("ESCALATED"), inbox);
		assertFalse(inbox.contains("APPEAL_ID=7013"), "a QC status is not in a research analyst's inbox");
		// orderColumn and orderType reorder the inbox; before checks the rendered order both ways.
		inbox = analyst.get("Command=ViewInboxCommand&orderColumn=C.APPEAL_ID&orderType=DESC");
		assertTrue(before(inbox, "APPEAL_ID=7012", "APPEAL_ID=7011"), inbox);
		inbox = analyst.get("Command=ViewInboxCommand&orderColumn=C.APPEAL_ID&orderType=ASC");
		assertTrue(before(inbox, "APPEAL_ID=7011", "APPEAL_ID=7012"), inbox);
		// the QC analyst sees only the appeal in QC
		inbox = Browser.signIn("wqa1").get("Command=ViewInboxCommand");
		assertTrue(inbox.contains("APPEAL_ID=7013") && !inbox.contains("APPEAL_ID=7011"), inbox);
	}

	@Test
	void managerSearchesByCriteriaAndResorts() throws Exception
	{
		final Browser manager = Browser.signIn("wrm1");
		// The AJAX drop-down lists come back as ~-separated text. The DR status list is compared
		// whole, order included, so any other status in the data fails this line.
		assertTrue(manager.get("Command=WFMAjaxCommand&dropdown=wfm%20status").contains("In Work~Released~Unassigned~QC Ready"));
		assertEquals("CLOSED APPROVED~CLOSED DENIED~ESCALATED~IN REVIEW", manager.get("Command=WFMAjaxCommand&dropdown=status"));
		// Rita Research is wra1's display name, which the results show as assignee of 7021 and
		// 7022.
		assertTrue(manager.get("Command=WFMAjaxCommand&dropdown=assignee").contains("Rita Research"));
		String page = search(manager);
		assertTrue(page.contains("Total records: <span id=\"totalRecords\">2</span>"), page);
		assertTrue(before(page, "APPEAL_ID=7022", "APPEAL_ID=7021") && !page.contains("APPEAL_ID=7023"), page);
		assertTrue(page.contains("Rita Research") && page.contains("Change WFM status"), page);
		// the column header sorts the same appeals the other way
		page = manager.get(link(page, "WFMSearchCriteriaEvaluateCommand"));
		assertTrue(page.contains("Sorted by C.APPEAL_ID ASC") && before(page, "APPEAL_ID=7021", "APPEAL_ID=7022"), page);
		assertTrue(page.contains("<span id=\"totalRecords\">2</span>"), page);
		// an analyst gets the results without the bulk actions
		assertFalse(search(Browser.signIn("wra1")).contains("Change WFM status"));
	}

	@Test
	void managerSearchesWithoutCriteria() throws Exception
	{
		appeal(7024, "Activation", "IN REVIEW", "Assigned", "wra1");
		// Every row posts NullCriteria, so nothing filters the appeals. Other tests' appeals match
		// too, so only the presence of a count and of results is checked.
		final String page = Browser.signIn("wrm1").post("Command", "WFMSearchCriteriaEvaluateCommand", "AndOr", "AND", "Criteria_1",
				"NullCriteria_1", "Criteria_2", "NullCriteria_2", "Criteria_3", "NullCriteria_3", "Criteria_4", "NullCriteria_4", "Criteria_5",
				"NullCriteria_5", "Criteria_6", "NullCriteria_6");
		assertTrue(page.contains("Total records: <span id=\"totalRecords\">") && page.contains("APPEAL_ID="), page);
	}

	@Test
	void managerSearchesARequestTypeThatHoldsAnd() throws Exception
	{
		// The request type HANDSET contains the letters AND, which must survive intact when the
		// clause is built and joined with AndOr.
		appeal(7025, "HANDSET", "IN REVIEW", "Assigned", "wra1");
		final String page = Browser.signIn("wrm1").post("Command", "WFMSearchCriteriaEvaluateCommand", "AndOr", "AND", "Criteria_1",
				"REQUEST_TYPE_1", "Operator1_1", "In_1", "ValueTextArea_1", "", "ValueDropDown_1", "HANDSET", "Criteria_2", "NullCriteria_2",
				"Criteria_3", "NullCriteria_3", "Criteria_4", "NullCriteria_4", "Criteria_5", "NullCriteria_5", "Criteria_6", "NullCriteria_6");
		assertTrue(page.contains("<span id=\"totalRecords\">1</span>") && page.contains("APPEAL_ID=7025"), page);
	}

	@Test
	void savedSearchIsSavedShownRunRenamedAndDeleted() throws Exception
	{
		// Clears wrm1's saved searches, so the name is new and the key lookup below finds one row.
		sql("DELETE FROM WFM_SAVE_SRCH_CRITERIA WHERE USER_ID = 'wrm1'");
		final Browser manager = Browser.signIn("wrm1");
		// The save form's hidden fields carry the clauses and page action that the results page's
		// server-side search built.
		String page = manager.get(link(search(manager), "DisplaySaveSearchByNameCommand"));
		final String where = field(page, "whereClause");
		page = manager.post("Command", "SaveSearchByNameCommand", "whereClause", where, "orderByClause", field(page, "orderByClause"),
				"pageAction", field(page, "pageAction"), "ssName", "Open research");
		// Saving answers with the search's results again: two rows, newest first.
		assertTrue(page.contains("<span id=\"totalRecords\">2</span>") && before(page, "APPEAL_ID=7022", "APPEAL_ID=7021"), page);
		final Object sk = value("SELECT WFM_SAVE_SRCH_CRITERIA_SK FROM WFM_SAVE_SRCH_CRITERIA WHERE USER_ID = 'wrm1' AND SAVED_SEARCH_NAME = 'Open research'");
		// A fresh sign-in's home page must list the saved search, linked by its key.
		assertTrue(Browser.signIn("wrm1").last.body().contains("SK=" + sk + "\">Open research</a>"), "the home page lists it");
		// the same name again asks before overwriting
		page = manager.post("Command", "SaveSearchByNameCommand", "whereClause", " (WFM_STATUS IN ('Assigned') ) ", "orderByClause", "",
				"pageAction", "new", "ssName", "OPEN research");
		assertTrue(page.contains("already exists. Do you want to overwrite it?") && field(page, "pageAction").equals("overwrite"), page);
		assertEquals(where, value("SELECT WHERE_CLAUSE FROM WFM_SAVE_SRCH_CRITERIA WHERE WFM_SAVE_SRCH_CRITERIA_SK = ?", sk));
		// With pageAction overwrite the same key keeps its row and takes the new ascending order
		// clause.
		manager.post("Command", "SaveSearchByNameCommand", "whereClause", where, "orderByClause", "C.APPEAL_ID ASC", "pageAction", "overwrite",
				"ssName", "Open research");
		assertEquals("C.APPEAL_ID ASC", value("SELECT ORDER_BY_CLAUSE FROM WFM_SAVE_SRCH_CRITERIA WHERE WFM_SAVE_SRCH_CRITERIA_SK = ?", sk));
		// run it from the list of saved searches
		page = manager.get("Command=SavedSearchesCommand");
		// Running it applies the saved ascending order, so 7021 now comes before 7022.
		page = manager.get(link(page, "WFMSearchCriteriaEvaluateCommand"));
		assertTrue(page.contains("<span id=\"totalRecords\">2</span>") && before(page, "APPEAL_ID=7021", "APPEAL_ID=7022"), page);
		// At this point the saved row's use count must be 4, compared as a BigDecimal.
		assertEquals(new BigDecimal(4), value("SELECT USED_COUNT FROM WFM_SAVE_SRCH_CRITERIA WHERE WFM_SAVE_SRCH_CRITERIA_SK = ?", sk));
		// rename, then delete
		page = manager.get("Command=EditSavedSearchCommand&SK=" + sk);
		// The edit form's hidden SK, pageAction and ssCriteria are posted back as rendered, and
		// only the name changes.
		page = manager.post("Command", "EditSavedSearchCommand", "Action", "Save", "SK", field(page, "SK"), "pageAction", field(page, "pageAction"),
				"ssCriteria", field(page, "ssCriteria"), "ssName", "Research in work");
		assertTrue(page.contains(">Research in work</a>") && !page.contains(">Open research</a>"), page);
		page = manager.get("Command=DeleteSavedSearchCommand&SK=" + sk);
		assertFalse(page.contains("Research in work"), page);
		// The row itself must be gone, not just dropped from the list; null here means no row
		// matched.
		assertNull(value("SELECT 1 FROM WFM_SAVE_SRCH_CRITERIA WHERE WFM_SAVE_SRCH_CRITERIA_SK = ?", sk));
	}

	@Test
	void searchResultsDownloadAsCsv() throws Exception
	{
		final Browser manager = Browser.signIn("wrm1");
		// The download link is taken from the search's own results page, and the reply names the
		// file in Content-Disposition.
		final String csv = manager.get(link(search(manager), "WFMDownloadCommand"));
		assertTrue(manager.last.headers().firstValue("Content-Disposition").orElse("").contains("WFMSearchResults.csv"));
		// Lines are split on \n after trimming, so a trailing newline adds no empty line: the
		// header plus the two matching appeals make 3.
		final String[] lines = csv.trim().split("\n");
		assertEquals("Appeal ID,WFM Status,DR Status,WFM Assigned To,Request Type,Request Sub Type,Channel,Dealer,Appeal Age,Escalation Count",
				lines[0]);
		assertEquals(3, lines.length, csv);
		// Text columns are quoted and numbers are not, and the channel reads Retail although the
		// appeal was seeded as NATIONAL RETAIL.
		assertTrue(csv.contains("7022,\"In Work\",\"ESCALATED\",\"Rita Research\",\"Upgrade\",\"New Line\",\"Retail\",\"Seller Pat\",0,1"), csv);
		assertTrue(csv.contains("7021,\"Assigned\",\"IN REVIEW\""), csv);
	}

	@Test
	void containsSearchIsSavedAndDownloadedWithItsRowsAndOrIsRefused() throws Exception
	{
		// Removes only the Sellers search, leaving wrm1's other saved searches in place.
		sql("DELETE FROM WFM_SAVE_SRCH_CRITERIA WHERE USER_ID = 'wrm1' AND SAVED_SEARCH_NAME = 'Sellers'");
		appeal(7031, "Activation", "IN REVIEW", "Assigned", "wra1");
		appeal(7032, "Upgrade", "ESCALATED", "In Work", "wra1");
		final Browser manager = Browser.signIn("wrm1");
		// Contains ignores case here: lower-case seller finds the dealer Seller Pat on both
		// appeals.
		String page = search(manager, "AND", "DEALER_NAME", "Contains", "seller", "APPEAL_ID", "In", "7031,7032");
		assertTrue(page.contains("<span id=\"totalRecords\">2</span>"), page);
		// Each ID is matched after a newline, so it must start a CSV row and not just appear in
		// some other column.
		final String csv = manager.get(link(page, "WFMDownloadCommand"));
		assertTrue(csv.contains("\n7031,\"Assigned\"") && csv.contains("\n7032,\"In Work\""), csv);
		// typed values are literals, as the picked ones are
		assertTrue(search(manager, "AND", "WFM_STATUS", "Equals", "In Work", "APPEAL_ID", "In", "7031,7032").contains("totalRecords\">1<"));
		// A value with an apostrophe must run as a literal and match nothing, not break the query.
		assertTrue(search(manager, "AND", "ASSIGNEE_NAME", "Equals", "O'Brien", "APPEAL_ID", "In", "7031").contains("totalRecords\">0<"));
		// the first search's page still saves the first search
		page = manager.get(link(page, "DisplaySaveSearchByNameCommand"));
		// The save replays the first search's clause, so 7031 and 7032 are listed again.
		page = manager.post("Command", "SaveSearchByNameCommand", "whereClause", field(page, "whereClause"), "orderByClause",
				field(page, "orderByClause"), "pageAction", field(page, "pageAction"), "ssName", "Sellers");
		assertTrue(page.contains("<span id=\"totalRecords\">2</span>") && before(page, "APPEAL_ID=7031", "APPEAL_ID=7032"), page);
		// OR puts the query's outer join in an operand of OR, which Oracle refuses
		page = search(manager, "OR", "APPEAL_ID", "Equals", "7031", "APPEAL_ID", "Equals", "7032");
		assertTrue(page.contains("ORA-01719: outer join operator (+) not allowed in operand of OR or IN"), page);
	}

	@Test
	void searchRunsTheClauseTheServerBuiltNotOneSentBack() throws Exception
	{
		sql("DELETE FROM WFM_SAVE_SRCH_CRITERIA WHERE USER_ID = 'wrm1' AND SAVED_SEARCH_NAME = 'Other clause'");
		final Browser manager = Browser.signIn("wrm1");
		// Running the search ties its clause to this session. The four requests below name a
		// different clause and must each get the refusal.
		final String page = search(manager);
		// Selects only 7023, which the session's search left out.
		final String other = " ( C.APPEAL_ID IN (7023) ) ";
		final String refused = "The search was not run in this session.";
		assertTrue(manager.get("Command=WFMSearchCriteriaEvaluateCommand&whereClause=" + URLEncoder.encode(other, StandardCharsets.UTF_8))
				.contains(refused));
		assertTrue(manager.get("Command=WFMDownloadCommand&whereClause=" + URLEncoder.encode(other, StandardCharsets.UTF_8)).contains(refused));
		assertTrue(manager.post("Command", "SaveSearchByNameCommand", "whereClause", other, "orderByClause", "", "pageAction", "new", "ssName",
				"Other clause").contains(refused));
		// Even the bulk status change is refused, and 7023 keeps its QC In Work status.
		assertTrue(manager.post("Command", "SaveChangeWFMStatusCommand", "appealIds", "[7021]", "selectCount", "300", "whereClause", other,
				"selectedWFMStatus", "Released", "ddAppealStatus", "").contains(refused));
		assertEquals("QC In Work", latest("WFM_STATUS", "APPEAL_WFM_STATUS", 7023));
		assertNull(value("SELECT 1 FROM WFM_SAVE_SRCH_CRITERIA WHERE USER_ID = 'wrm1' AND SAVED_SEARCH_NAME = 'Other clause'"));
		// the search's own clause, as its page sends it, changes the search's appeals
		assertTrue(manager.post("Command", "SaveChangeWFMStatusCommand", "appealIds", "[7021]", "selectCount", "300", "whereClause",
				field(page, "whereClause"), "selectedWFMStatus", "Released", "ddAppealStatus", "").contains("Records Updated Successfully - 2"));
	}

	/** Rules for closing an Upgrade appeal approved: PTN/MIN required (error) and equal to the appeal's (warning, read by SQL). */
	static void rules() throws Exception
	{
		// Removes the two rules with their config, lookup and column mappings before reinserting
		// them, so every test that calls this starts from the same rule set.
		sql("DELETE FROM WFM_VALIDATION WHERE RULE_KEY IN ('R7051', 'R7052')");
		sql("DELETE FROM WFM_VALIDATION_CONFIG WHERE RULE_KEY IN ('R7051', 'R7052')");
		sql("DELETE FROM WFM_VALIDATION_LOOKUP WHERE WFM_VALIDATION_LOOKUP_SK = 7051");
		sql("DELETE FROM WFM_VALIDATION_COL_MAPPING WHERE DB_COLUMN_NAME IN ('RESLTN_PTN_MIN', 'APPEAL_ID')");
		// Lookup 7051 stands for the target status CLOSED APPROVED, and both config rows attach
		// their rule to it.
		sql("INSERT INTO WFM_VALIDATION_LOOKUP VALUES (7051, 'CLOSED APPROVED', 5)");
		sql("INSERT INTO WFM_VALIDATION_CONFIG VALUES ('R7051', 7051), ('R7052', 7051)");
		// R7051 is an ERROR when the resolution PTN/MIN equals the empty string. R7052, of type
		// SQL_QUERY, runs the quoted select with the appeal ID appended after the arrow and is a
		// WARNING when the PTN/MIN does not equal the result.
		sql("INSERT INTO WFM_VALIDATION VALUES ('R7051', 1, NULL, '[RESLTN_PTN_MIN]', 'EQ', '\"\"', 'ERROR', 'PTN/MIN is required'), "
				+ "('R7052', 1, 'SQL_QUERY', '[RESLTN_PTN_MIN]', 'NOT_EQ', '\"select ptn_min from appeal_final where appeal_id = \"->[APPEAL_ID]', "
				+ "'WARNING', 'PTN/MIN differs from the appeal')");
		// Maps each database column the rules name to the posted form field it is read from, e.g.
		// RESLTN_PTN_MIN to txtPTNMin.
		sql("INSERT INTO WFM_VALIDATION_COL_MAPPING VALUES ('RESLTN_PTN_MIN', 'txtPTNMin'), ('APPEAL_ID', 'APPEAL_ID')");
	}

	static String resolve(Browser analyst, String subAction, String ptn) throws Exception
	{
		// Posts a full resolution of 7051 to CLOSED APPROVED with the given sub-action and
		// PTN/MIN, and returns the JSON reply.
		return analyst.post("Command", "WFMDetailsCommand", "SubAction", subAction, "APPEAL_ID", "7051", "REQUEST_TYPE", "Upgrade",
				"APPEAL_STATUS", "CLOSED APPROVED", "ddWFMStatus", "In Work", "ddAppealStatus", "CLOSED APPROVED", "txtPTNMin", ptn,
				"txtDollarAmount", "25.5", "txtPhoneModel", "X1", "ddAddAPhone", "Y", "txtTransactionDate", "01-15-2026",
				"txtResComments", "Paid after research", "hdnAssignedAnalyst", "wra1");
	}

	@Test
	void analystResearchesAndResolvesAnAppeal() throws Exception
	{
		// 7051 is the appeal resolved here; 7052 is the assigned one the analyst starts work on at
		// the end.
		appeal(7051, "Upgrade", "ESCALATED", "In Work", "wra1");
		appeal(7052, "Activation", "IN REVIEW", "Assigned", "wra1");
		rules();
		// The research data gives 7051 the PTN 5557051, and the research query below looks up
		// devices by that number.
		sql("INSERT INTO WFM_RESEARCH_DATA (APPEAL_ID, PTN_NUMBER) VALUES (7051, '5557051')");
		sql("DELETE FROM PREPROC.ALL_PRICEPLAN_TRX_V WHERE IMEI = 'IMEI7051'");
		sql("INSERT INTO PREPROC.ALL_PRICEPLAN_TRX_V (IMEI, PTN_NUMBER, SUBSCRIBER_NUMBER, DATA_SOURCE, PHONE_MODEL) "
				+ "VALUES ('IMEI7051', '5557051', 'SUB7051', 'RTB', 'X1')");
		sql("DELETE FROM WFM_RESEARCH_SQL_PARAMS WHERE WFM_RSQL_PARAMS_SK = 7051");
		sql("DELETE FROM WFM_RESEARCH_SQL WHERE WFM_RSQL_SK = 7051");
		sql("DELETE FROM WFM_RESEARCH_CATEGORY WHERE WFM_RC_SK = 7051");
		sql("INSERT INTO WFM_RESEARCH_CATEGORY (WFM_RC_SK, CATEGORY_NAME, CATEGORY_DESC, ACTIVE_FLAG) VALUES (7051, 'IT devices', 'Devices', 1)");
		// The category's query holds $param1, which the params row binds to ptn_min, so for PTN
		// 5557051 it lists the device IMEI7051 seeded above; the doubled quotes are SQL escapes.
		sql("INSERT INTO WFM_RESEARCH_SQL (WFM_RSQL_SK, CATEGORY_ID, SQL, SQL_NAME, ACTIVE_FLAG) VALUES (7051, 7051, "
				+ "'select imei, phone_model from preproc.all_priceplan_trx_v where ptn_number = ''$param1''', 'Devices on the PTN', 1)");
		sql("INSERT INTO WFM_RESEARCH_SQL_PARAMS (WFM_RSQL_PARAMS_SK, WFM_RSQL_SK, SQL_PARAM_COL_VALUE, SQL_PARAM_COL_NAME) "
				+ "VALUES (7051, 7051, '$param1', 'ptn_min')");
		// The finally removes the category even when an assertion fails, so it does not stay
		// active for later tests.
		try
		{
			final Browser analyst = Browser.signIn("wra1");
			// The inbox's details link for 7051 must open that appeal.
			assertTrue(analyst.get(link(analyst.get("Command=ViewInboxCommand"), "AppealDetailsCommand&amp;APPEAL_ID=7051"))
					.contains("data-id=\"7051\""));
			String page = analyst.get("Command=WFMDetailsCommand&SubAction=LoadWFMDetails&APPEAL_ID=7051");
			assertTrue(page.contains("<h4>Devices on the PTN</h4>") && page.contains("<td>IMEI7051</td><td>X1</td>"), page);
			// wra1 gets write access to research on an appeal that is In Work.
			assertTrue(page.contains("access ResearchWriteable") && page.contains("<option selected>In Work</option>"), page);
			assertTrue(page.contains("<td>5557051</td>") && page.contains("name=\"resPTNMIN\" value=\"5557051\""), page);

			// submitted with the PTN/MIN on file: validated (the rule's SQL runs) and saved; the appeal goes to QC
			assertEquals("{\"RESP_DATA\":\"OK\",\"RESP_STATUS\":\"OK\"}", resolve(analyst, "SubmitWFMDetails", "5557051"));
			// The resolution fields land on APPEAL_FINAL, the DR status and comment are appended
			// as new rows, and the WFM status moves on to QC Ready.
			assertEquals("5557051", value("SELECT RESLTN_PTN_MIN FROM APPEAL_FINAL WHERE APPEAL_ID = 7051"));
			// Compared with compareTo so the stored scale does not matter: 25.5 and 25.50 are
			// equal.
			assertEquals(0, new BigDecimal("25.5").compareTo((BigDecimal) value("SELECT RESLTN_DOLLAR_AMOUNT FROM APPEAL_FINAL WHERE APPEAL_ID = 7051")));
			assertEquals("Rita Research", value("SELECT RESLTN_RESEARCHED_BY FROM APPEAL_FINAL WHERE APPEAL_ID = 7051"));
			assertEquals("CLOSED APPROVED", latest("APPEAL_STATUS", "APPEAL_FINAL_STATUS", 7051));
			assertEquals("Paid after research", latest("APPEAL_COMMENT", "APPEAL_FINAL_COMMENT", 7051));
			assertEquals("QC Ready", latest("WFM_STATUS", "APPEAL_WFM_STATUS", 7051));

			// research data and the ad hoc look-up
			assertEquals("OK", analyst.post("Command", "WFMDetailsCommand", "SubAction", "UpdateResearchData", "APPEAL_ID", "7051",
					"appealID", "7051", "resAppealMatchComments", "Matched", "resPTNMIN", "5557051", "resTransactionDate", "01-15-2026"));
			assertEquals("Matched", value("SELECT APPEAL_MATCH_COMMENTS FROM WFM_RESEARCH_DATA WHERE APPEAL_ID = 7051"));
			assertTrue(analyst.post("Command", "WFMDetailsCommand", "SubAction", "LoadAdhocReseach", "APPEAL_ID", "7051", "adhocIMEIMACID", "",
					"adhocPTNMin", "5557051", "adhocSubscriberNumber", "").contains("\"imei\":\"IMEI7051\""));

			// the analyst starts work on his assigned appeal
			assertEquals("OK", analyst.post("Command", "SaveWFMStatusCommand", "APPEAL_ID", "7052", "WFM_STATUS", "In Work"));
			// Starting work appends an In Work row that records wra1 as the analyst.
			assertEquals("In Work", latest("WFM_STATUS", "APPEAL_WFM_STATUS", 7052));
			assertEquals("wra1", latest("ANALYST_ID", "APPEAL_WFM_STATUS", 7052));
		}
		finally
		{
			sql("DELETE FROM WFM_RESEARCH_CATEGORY WHERE WFM_RC_SK = 7051");
		}
	}

	@Test
	void resolutionIsCheckedByTheRulesBeforeItIsSaved() throws Exception
	{
		appeal(7053, "Upgrade", "ESCALATED", "In Work", "wra1");
		rules();
		final Browser analyst = Browser.signIn("wra1");
		analyst.get("Command=ViewInboxCommand");
		final String valid = analyst.post("Command", "WFMDetailsCommand", "SubAction", "ValidateResolutionData", "APPEAL_ID", "7053",
				"REQUEST_TYPE", "Upgrade", "APPEAL_STATUS", "CLOSED APPROVED", "ddWFMStatus", "In Work", "txtPTNMin", "5557053");
		assertEquals("{\"RESP_DATA\":\"OK\",\"RESP_STATUS\":\"OK\"}", valid);
		// 999 differs from the appeal's 5557053, so only R7052's warning comes back; the JSON
		// reply escapes the slash, and # separates message from level.
		final String other = analyst.post("Command", "WFMDetailsCommand", "SubAction", "ValidateResolutionData", "APPEAL_ID", "7053",
				"REQUEST_TYPE", "Upgrade", "APPEAL_STATUS", "CLOSED APPROVED", "ddWFMStatus", "In Work", "txtPTNMin", "999");
		assertTrue(other.contains("PTN\\/MIN differs from the appeal#WARNING") && !other.contains("#ERROR"), other);
		// An empty PTN/MIN breaks R7051, and the KO reply leaves both statuses as seeded.
		final String missing = analyst.post("Command", "WFMDetailsCommand", "SubAction", "SubmitWFMDetails", "APPEAL_ID", "7053",
				"REQUEST_TYPE", "Upgrade", "APPEAL_STATUS", "CLOSED APPROVED", "ddWFMStatus", "In Work", "ddAppealStatus", "CLOSED APPROVED",
				"txtPTNMin", "");
		assertTrue(missing.contains("\"RESP_STATUS\":\"KO\"") && missing.contains("PTN\\/MIN is required#ERROR"), missing);
		assertEquals("ESCALATED", latest("APPEAL_STATUS", "APPEAL_FINAL_STATUS", 7053));
		assertEquals("In Work", latest("WFM_STATUS", "APPEAL_WFM_STATUS", 7053));
		// a status that cannot be submitted is answered, and nothing is saved
		assertTrue(analyst.post("Command", "WFMDetailsCommand", "SubAction", "SubmitWFMDetails", "APPEAL_ID", "7053", "REQUEST_TYPE", "Upgrade",
				"APPEAL_STATUS", "CLOSED APPROVED", "ddWFMStatus", "Assigned", "txtPTNMin", "5557053").contains("\"RESP_STATUS\":\"KO\""));
		assertEquals("In Work", latest("WFM_STATUS", "APPEAL_WFM_STATUS", 7053));
		// a warning alone does not stop the save
		assertTrue(analyst.post("Command", "WFMDetailsCommand", "SubAction", "SaveResolutionData", "APPEAL_ID", "7053", "REQUEST_TYPE", "Upgrade",
				"APPEAL_STATUS", "CLOSED APPROVED", "ddWFMStatus", "In Work", "ddAppealStatus", "CLOSED APPROVED", "txtPTNMin", "999")
				.contains("\"RESP_STATUS\":\"OK\""));
		// SaveResolutionData stores the fields despite the warning, but unlike SubmitWFMDetails it
		// leaves the WFM status at In Work.
		assertEquals("999", value("SELECT RESLTN_PTN_MIN FROM APPEAL_FINAL WHERE APPEAL_ID = 7053"));
		assertEquals("In Work", latest("WFM_STATUS", "APPEAL_WFM_STATUS", 7053));
		// requests the details cannot answer
		assertTrue(analyst.get("Command=WFMDetailsCommand&SubAction=LoadWFMDetails").contains("Appeal ID was not present in the request."));
		// No appeal 7099 is seeded in this area, so the details load finds nothing.
		assertTrue(analyst.get("Command=WFMDetailsCommand&SubAction=LoadWFMDetails&APPEAL_ID=7099").contains("There was no detail found"));
	}

	@Test
	void resolutionWithoutRulesIsSaved() throws Exception
	{
		// The seeded rules target CLOSED APPROVED, and this appeal is closed denied, so the submit
		// saves and moves it to QC Ready.
		appeal(7055, "Activation", "ESCALATED", "In Work", "wra1");
		final Browser analyst = Browser.signIn("wra1");
		analyst.get("Command=ViewInboxCommand");
		assertTrue(analyst.post("Command", "WFMDetailsCommand", "SubAction", "SubmitWFMDetails", "APPEAL_ID", "7055", "REQUEST_TYPE", "Activation",
				"APPEAL_STATUS", "CLOSED DENIED", "ddWFMStatus", "In Work", "ddAppealStatus", "CLOSED DENIED", "txtPTNMin", "5557055")
				.contains("\"RESP_STATUS\":\"OK\""));
		assertEquals("CLOSED DENIED", latest("APPEAL_STATUS", "APPEAL_FINAL_STATUS", 7055));
		assertEquals("QC Ready", latest("WFM_STATUS", "APPEAL_WFM_STATUS", 7055));
	}

	@Test
	void qcAnalystCompletesQualityControl() throws Exception
	{
		// 7054 is already closed approved and assigned to wqa1 in QC In Work.
		appeal(7054, "Activation", "CLOSED APPROVED", "QC In Work", "wqa1");
		final Browser qc = Browser.signIn("wqa1");
		qc.get("Command=ViewInboxCommand");
		final String page = qc.get("Command=WFMDetailsCommand&SubAction=LoadWFMDetails&APPEAL_ID=7054");
		// The QC analyst gets QC write access, with QC Complete offered but not yet selected.
		assertTrue(page.contains("access QCWriteable") && page.contains("<option >QC Complete</option>"), page);
		assertTrue(qc.post("Command", "WFMDetailsCommand", "SubAction", "SubmitWFMDetails", "APPEAL_ID", "7054", "REQUEST_TYPE", "Activation",
				"APPEAL_STATUS", "CLOSED APPROVED", "ddWFMStatus", "QC Complete", "resEvaluationID", "EV7054", "resQCNotes", "Checked")
				.contains("\"RESP_STATUS\":\"OK\""));
		// The notes go to WFM_QUALITY_CONTROL. The appeal then moves to Final Review, while wqa1's
		// own newest status row records QC Complete.
		assertEquals("Checked", value("SELECT QC_NOTES FROM WFM_QUALITY_CONTROL WHERE APPEAL_ID = 7054"));
		assertEquals("Final Review", latest("WFM_STATUS", "APPEAL_WFM_STATUS", 7054));
		assertEquals("QC Complete", value("SELECT WFM_STATUS FROM APPEAL_WFM_STATUS WHERE APPEAL_ID = 7054 AND ANALYST_ID = 'wqa1' "
				+ "ORDER BY APPEAL_WFM_STATUS_SK DESC"));
	}

	@Test
	void managerReleasesAppealsForPaymentInBulk() throws Exception
	{
		// Both appeals wait in Final Review with no analyst.
		appeal(7071, "Activation", "IN REVIEW", "Final Review", null);
		appeal(7072, "Activation", "ESCALATED", "Final Review", null);
		// Replaces the Retail request-type mapping, so Activation maps to the activity type ACT,
		// which the release writes to APPEAL_FINAL.
		sql("DELETE FROM APPEAL_REQ_TYPE_REF WHERE CHANNEL = 'Retail'");
		sql("INSERT INTO APPEAL_REQ_TYPE_REF VALUES ('Activation', 'ACT', 'NEW', 'VOICE', 'DOLLAR', 'Retail')");
		final Browser manager = Browser.signIn("wrm1");
		// The first step renders the change form for the chosen IDs, offering WFM and DR statuses
		// and echoing the IDs in the hidden field appealIds.
		String page = manager.post("Command", "ChangeWFMStatusCommand", "selectedAppeals", "7071,7072", "selectCount", "2", "SK", "",
				"whereClause", "");
		assertTrue(page.contains("<option>Released</option>") && page.contains("<option>CLOSED DENIED</option>"), page);
		final String ids = field(page, "appealIds");
		// The IDs come back as a list, [7071, 7072], and are posted back exactly as received.
		assertEquals("[7071, 7072]", ids);
		// a field the bulk change does not know stops it
		page = manager.post("Command", "SaveChangeWFMStatusCommand", "appealIds", ids, "selectCount", "2", "whereClause", "",
				"selectedWFMStatus", "Released", "ddAppealStatus", "CLOSED APPROVED", "txtInstallBilledADJ", "5");
		// txtInstallBilledADJ has no column mapping, so the whole change is refused and 7071 stays
		// in Final Review.
		assertTrue(page.contains("Mapping of jsp field to DB field failed - Contact IT."), page);
		assertEquals("Final Review", latest("WFM_STATUS", "APPEAL_WFM_STATUS", 7071));

		// Released together with CLOSED APPROVED must update both appeals and release both for
		// payment.
		page = manager.post("Command", "SaveChangeWFMStatusCommand", "appealIds", ids, "selectCount", "2", "SK", "", "whereClause", "",
				"selectedWFMStatus", "Released", "ddAppealStatus", "CLOSED APPROVED", "txtDollarAmount", "10", "txtResComments", "Bulk closed",
				"txtPhoneModel", "");
		assertTrue(page.contains("Records Updated Successfully - 2<br/><br/>Records Released for Payment - 2"), page);
		for (long id : new long[] { 7071, 7072 })
		{
			assertEquals("Released", latest("WFM_STATUS", "APPEAL_WFM_STATUS", id));
			assertEquals("CLOSED APPROVED", latest("APPEAL_STATUS", "APPEAL_FINAL_STATUS", id));
			assertEquals("Bulk closed", latest("APPEAL_COMMENT", "APPEAL_FINAL_COMMENT", id));
			// Release sets FINAL_APPROVAL to 1 and stores the dollar amount 10 alongside the ACT
			// activity type from the mapping.
			assertEquals(new BigDecimal(1), value("SELECT FINAL_APPROVAL FROM APPEAL_FINAL WHERE APPEAL_ID = ?", id));
			assertEquals("ACT", value("SELECT ACTIVITY_TYPE FROM APPEAL_FINAL WHERE APPEAL_ID = ? AND RESLTN_DOLLAR_AMOUNT = 10", id));
		}
	}
}

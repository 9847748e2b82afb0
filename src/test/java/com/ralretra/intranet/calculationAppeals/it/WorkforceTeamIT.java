/*
 * Integration tests that drive the workforce admin screens through a signed-in Browser and check
 * both the returned HTML and the rows read back with value(). The helpers rebuild fixture users,
 * seed appeal status rows and read the newest status row, so each test sets up its own data and
 * can be rerun over an existing database. assertUnder reads the nesting of the rendered hierarchy,
 * and group pulls generated keys out of a page so that later requests can refer to the new rows.
 * The tests cover bulk analyst assignment, hierarchy building and removal, assignment criteria,
 * research categories and research SQL with its parameters.
 */
package com.ralretra.intranet.calculationAppeals.it;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** Workforce team set-up: bulk assignment, hierarchy, criteria, research categories and SQL. */
class WorkforceTeamIT extends ITBase
{
	/**
	 * GROUPSEQ values that person writes to CS_USER_GROUPS, which decide the role each fixture
	 * user signs in with and which pick lists offer that user.
	 */
	private static final int ANALYST = 502, QC_ANALYST = 503, MANAGER = 504, SUPERVISOR = 506, LEAD = 507;

	/** A workforce user wfm<seq> named "Person <seq>" in the group, made afresh. */
	private static void person(int seq, int group) throws Exception
	{
		// Rows that refer to the user, keyed by the "wfm" + seq ID, are removed before the group
		// link and the user row, so a rerun starts from a user with no hierarchy place and no
		// criteria.
		sql("DELETE FROM WORKFORCE_MANAGER_HIERARCHY WHERE USER_ID = ?", "wfm" + seq);
		sql("DELETE FROM WORKFORCE_MANAGER_CRITERIA WHERE USER_ID = ?", "wfm" + seq);
		sql("DELETE FROM CS_USER_GROUPS WHERE USERSEQ = ?", seq);
		sql("DELETE FROM CS_USER WHERE USERSEQ = ?", seq);
		// CREATEDATE and REMOVEDATE sit far on either side of any run date, so the user counts as
		// current whenever the test runs.
		sql("INSERT INTO CS_USER (USERSEQ, ID, USERNAME, CREATEDATE, REMOVEDATE) VALUES (?, ?, ?, DATE '2020-01-01', DATE '2200-01-01')", seq,
				"wfm" + seq, "Person " + seq);
		sql("INSERT INTO CS_USER_GROUPS (USERSEQ, GROUPSEQ, CREATEDATE, REMOVEDATE) VALUES (?, ?, DATE '2020-01-01', DATE '2200-01-01')", seq,
				group);
	}

	/** A status row keyed below the sequence's, so that the rows the job adds come after it. */
	private static void wfmStatus(long appealId, String status, String analyst) throws Exception
	{
		// The key is the negated appeal ID, so appeal 7101 gets key -7101 and sorts below any row
		// the application adds with a positive key. REC_CREATE_DTTM is a day back, so the seeded
		// row is also the oldest by time.
		sql("INSERT INTO APPEAL_WFM_STATUS (APPEAL_WFM_STATUS_SK, APPEAL_ID, WFM_STATUS, ANALYST_ID, REC_CREATE_DTTM, REC_CREATE_USERID) "
				+ "VALUES (?, ?, ?, ?, SYSDATE - 1, 'c1')", -appealId, appealId, status, analyst);
	}

	private static Object latest(long appealId, String column) throws Exception
	{
		// Sorting by key descending puts the newest status row first, and the seeded negative-key
		// row last.
		return value("SELECT " + column + " FROM APPEAL_WFM_STATUS WHERE APPEAL_ID = ? ORDER BY APPEAL_WFM_STATUS_SK DESC", appealId);
	}

	/** child is listed under parent, before any other entry of the levels in stops (M, S, L). */
	private static void assertUnder(String page, String parent, String child, String stops)
	{
		// The pattern matches parent, then any text (DOTALL lets it cross line breaks) in which no
		// "<li>" is followed by one of the stop letters, then child. With stops "MS", Supervisor
		// 7011 followed by Lead 7012 fails if a "<li>M" or "<li>S" entry comes between them, which
		// would mean the lead sits under another branch.
		assertTrue(Pattern.compile(Pattern.quote(parent) + "(?:(?!<li>[" + stops + "]).)*" + Pattern.quote(child), Pattern.DOTALL)
				.matcher(page).find(), parent + " > " + child + ": " + page);
	}

	private static String group(String page, String regex)
	{
		// Only the first match counts, and its first capture group is returned.
		final Matcher m = Pattern.compile(regex).matcher(page);
		// On no match the whole page goes into the failure message, to show what was rendered.
		assertTrue(m.find(), regex + ": " + page);
		return m.group(1);
	}

	@Test
	void managerAssignsUnassignedAndReassignsWorkedAppealsOnly() throws Exception
	{
		// 7050 is a research analyst and 7051 a QC analyst, so each manager's pick list can be
		// checked against the other's staff.
		person(7050, ANALYST);
		person(7051, QC_ANALYST);
		// Clearing the whole 7100–7199 range removes rows left by earlier runs, so latest sees
		// only this run's rows.
		sql("DELETE FROM APPEAL_WFM_STATUS WHERE APPEAL_ID BETWEEN 7100 AND 7199");
		wfmStatus(7101, "Unassigned", null);
		wfmStatus(7102, "In Work", "wra1");
		wfmStatus(7103, "Released", "wra1");
		final Browser research = Browser.signIn("wrm1");
		// The trailing comma in selectedAppeals is part of the request. The page must echo the
		// three IDs and offer the research analyst.
		String page = research.get("Command=AssignAnalystCommand&selectedAppeals=7101,7102,7103,&selectCount=3&SK=&whereClause=C.APPEAL_ID+IN+(7101)");
		assertTrue(page.contains("7101,7102,7103") && page.contains("value=\"wfm7050\""), page);
		assertFalse(page.contains("wfm7051"), "a research manager is offered research staff only");
		page = research.post("Command", "SaveAnalystCommand", "appealIds", "7101,7102,7103", "selectedAnalyst", "wfm7050", "SK", "",
				"whereClause", "C.APPEAL_ID IN (7101)");
		// Only two of the three appeals change: the Unassigned one and the In Work one. The
		// Released appeal is left alone.
		assertTrue(page.contains("Records Updated Successfully - 2"), page);
		// The whereClause posted back is carried into the result page URL-encoded, with the
		// parentheses as %28 and %29.
		assertTrue(page.contains("whereClause=C.APPEAL_ID+IN+%287101%29"), page);
		// An Unassigned appeal moves to Assigned when it gets an analyst.
		assertEquals("Assigned", latest(7101, "WFM_STATUS"));
		assertEquals("wfm7050", latest(7101, "ANALYST_ID"));
		assertEquals("wfm7050", latest(7102, "ANALYST_ID"));
		// The update user is the signed-in manager, not the analyst.
		assertEquals("wrm1", latest(7102, "REC_UPDT_USERID"));
		assertEquals("wra1", latest(7103, "ANALYST_ID"), "a released appeal keeps its analyst");

		// QC counterparts: a QC Unassigned appeal the QC manager may take, and a research-side
		// Assigned appeal it must not.
		wfmStatus(7104, "QC Unassigned", null);
		wfmStatus(7105, "Assigned", "wra1");
		final Browser qc = Browser.signIn("wqm1");
		page = qc.get("Command=AssignAnalystCommand&selectedAppeals=7104,7105&selectCount=2&SK=12");
		assertTrue(page.contains("value=\"wfm7051\"") && !page.contains("wfm7050"), page);
		page = qc.post("Command", "SaveAnalystCommand", "appealIds", "7104,7105", "selectedAnalyst", "wfm7051", "SK", "12", "whereClause", "");
		// One record is updated, and the SK sent with the save comes back on the result page.
		assertTrue(page.contains("Records Updated Successfully - 1") && page.contains("SK=12"), page);
		assertEquals("QC Assigned", latest(7104, "WFM_STATUS"));
		assertEquals("wra1", latest(7105, "ANALYST_ID"), "QC does not take a research appeal");
	}

	@Test
	void adminBuildsAndReshapesAHierarchy() throws Exception
	{
		// Pairs of sequence and group. They form a manager 7010 with supervisors 7011 and 7017,
		// leads 7012 and 7013 under 7011, lead 7018 under 7017, and analysts under the leads.
		final int[][] people = { { 7010, MANAGER }, { 7011, SUPERVISOR }, { 7012, LEAD }, { 7013, LEAD }, { 7014, ANALYST }, { 7015, ANALYST },
				{ 7016, ANALYST }, { 7017, SUPERVISOR }, { 7018, LEAD }, { 7019, ANALYST } };
		for (int[] p : people)
		{
			person(p[0], p[1]);
		}
		final Browser admin = Browser.signIn("c1");
		String page = admin.get("Command=AddHierarchyCommand");
		assertTrue(page.contains("<option value=\"wfm7010\">Person 7010") && page.contains("value=\"wfm7014\""), page);
		// One save builds a whole branch: manager, supervisor, lead and the repeated "analysts"
		// parameters as the lead's analysts.
		page = admin.post("Command", "SaveHierarchyCommand", "mgrId", "wfm7010", "spvsrId", "wfm7011", "leadId", "wfm7012", "analysts", "wfm7014",
				"analysts", "wfm7015");
		assertUnder(page, "Manager Person 7010", "Supervisor Person 7011", "M");
		assertUnder(page, "Supervisor Person 7011", "Lead Person 7012", "MS");
		// Only analyst 7015 is checked here. Analyst 7014 is checked once the tree is complete.
		assertUnder(page, "Lead Person 7012", "Analyst Person 7015", "MSL");
		page = admin.get("Command=AddHierarchyCommand");
		// People placed in the hierarchy drop out of the add form's choices.
		assertFalse(page.contains("wfm7014") || page.contains("wfm7010"), "people in the hierarchy are not offered again");

		page = admin.get("Command=ExistingHierarchySupervisorCommand&mgrName=Person+7010&spvsrName=Person+7011&spvsrId=wfm7011");
		assertTrue(page.contains("Person 7011") && page.contains("value=\"wfm7013\"") && page.contains("value=\"wfm7016\""), page);
		// A new lead 7013 with analyst 7016 is added under the existing supervisor 7011.
		admin.post("Command", "AddExistingHierarchySupervisorCommand", "spvsrId", "wfm7011", "leadId", "wfm7013", "analysts", "wfm7016");
		page = admin.get("Command=ExistingHierarchyManagerCommand&mgrName=Person+7010&mgrId=wfm7010");
		assertTrue(page.contains("value=\"wfm7017\"") && page.contains("value=\"wfm7018\""), page);
		// A full new branch, with supervisor 7017, lead 7018 and analyst 7019, is added under the
		// existing manager.
		admin.post("Command", "AddExistingHierarchyManagerCommand", "mgrId", "wfm7010", "spvsrId", "wfm7017", "leadId", "wfm7018", "analysts",
				"wfm7019");

		page = admin.get("Command=DeleteHierarchyCommand&analystId=wfm7015");
		assertFalse(page.contains("Person 7015"), page);
		// Removal is a soft delete: the row stays with ACTIVE_FLAG 0.
		assertEquals(0L, ((Number) value("SELECT ACTIVE_FLAG FROM WORKFORCE_MANAGER_HIERARCHY WHERE USER_ID = 'wfm7015'")).longValue());
		page = admin.get("Command=ExistingHierarchyCommand&mgrName=Person+7010&spvsrName=Person+7011&leadName=Person+7013&leadId=wfm7013");
		assertTrue(page.contains("Person 7013") && page.contains("value=\"wfm7015\""), "a removed analyst is offered again: " + page);
		// The removed analyst is placed again, this time under lead 7013 instead of lead 7012.
		page = admin.post("Command", "AddExistingHierarchyCommand", "leadId", "wfm7013", "analysts", "wfm7015");
		assertUnder(page, "Supervisor Person 7011", "Lead Person 7013", "MS");
		assertUnder(page, "Lead Person 7013", "Analyst Person 7015", "MSL");
		assertUnder(page, "Lead Person 7013", "Analyst Person 7016", "MSL");
		assertUnder(page, "Manager Person 7010", "Supervisor Person 7017", "M");
		assertUnder(page, "Supervisor Person 7017", "Lead Person 7018", "MS");
		assertUnder(page, "Lead Person 7018", "Analyst Person 7019", "MSL");
		// Analyst 7014 stays under lead 7012, so moving 7015 leaves its former sibling in place.
		assertUnder(page, "Lead Person 7012", "Analyst Person 7014", "MSL");
		assertEquals("wfm7013", value("SELECT PARENT_ID FROM WORKFORCE_MANAGER_HIERARCHY WHERE USER_ID = 'wfm7015' AND ACTIVE_FLAG = 1"));
		// A single row for the user means placing the analyst again reuses the deactivated row
		// instead of adding a second one.
		assertEquals(1L, ((Number) value("SELECT COUNT(*) FROM WORKFORCE_MANAGER_HIERARCHY WHERE USER_ID = 'wfm7015'")).longValue());
	}

	@Test
	void adminSetsAndUpdatesAssignmentCriteria() throws Exception
	{
		person(7020, ANALYST);
		person(7021, QC_ANALYST);
		final Browser admin = Browser.signIn("c1");
		// With no criteria stored yet, the form opens in add mode, shows the analyst role, and
		// offers research statuses, request types and "channel~dealer" values.
		String page = admin.get("Command=ManageCriteriaCommand&criteriaName=Person+7020&criteriaId=wfm7020");
		assertTrue(page.contains("name=\"mode\" value=\"add\"") && page.contains("AppealWFMAnalyst") && page.contains("value=\"ESCALATED\"")
				&& page.contains("value=\"Upgrade\"") && page.contains("value=\"Retail~Seller Pat\""), page);
		// Multi-choice fields arrive as one string with "','" between values, ready to be spliced
		// into a quoted SQL list.
		page = admin.post("Command", "SaveCriteriaCommand", "mode", "add", "criteriaId", "wfm7020", "criteriaIdRole", "AppealWFMAnalyst",
				"selectedChannel", "Retail", "selectedDealer", "Retail~Seller Pat", "selectedStatus", "IN REVIEW','ESCALATED", "selectedReqtype",
				"Activation','Upgrade", "threshold", "5", "assignment", "On");
		assertTrue(page.contains("WFM Hierarchy"), page);
		// The stored WHERE condition maps channel Retail to 'NATIONAL RETAIL' and uses the part of
		// the dealer value after "~" as vendor_name. The status and request type lists are copied
		// in as posted.
		assertEquals("appeal_final.channel in ('NATIONAL RETAIL')  and appeal_final.vendor_name  in ('Seller Pat') and "
				+ "appeal_final_status.appeal_status in ('IN REVIEW','ESCALATED') and appeal_final.request_type in ('Activation','Upgrade')",
				value("SELECT TRIM(WHERE_CONDITION) FROM WORKFORCE_MANAGER_CRITERIA WHERE USER_ID = 'wfm7020'"));
		// Role AppealWFMAnalyst is stored as ANALYST_TYPE RESEARCH, and assignment "On" as flag 1.
		// Request types and statuses each hold their several values separated by "|".
		assertEquals("RESEARCH|Activation|Upgrade|IN REVIEW|ESCALATED|1|5", value("SELECT ANALYST_TYPE || '|' || REQUEST_TYPE || '|' || "
				+ "APPEAL_STATUS || '|' || ASSIGNMENT_FLAG || '|' || THRESHOLD FROM WORKFORCE_MANAGER_CRITERIA WHERE USER_ID = 'wfm7020'"));

		page = admin.get("Command=ManageCriteriaCommand&criteriaName=Person+7020&criteriaId=wfm7020");
		// A second visit switches the form to update mode, with the saved choices checked and the
		// threshold filled in.
		assertTrue(page.contains("name=\"mode\" value=\"update\"") && page.contains("value=\"Upgrade\" checked")
				&& page.contains("name=\"threshold\" value=\"5\""), page);
		// No assignment parameter is sent here, and the exclude box is ticked.
		admin.post("Command", "SaveCriteriaCommand", "mode", "update", "criteriaId", "wfm7020", "criteriaIdRole", "AppealWFMAnalyst",
				"selectedChannel", "All", "selectedDealer", "Retail~Seller Pat", "chkExcludeDealer", "Checked", "selectedStatus", "All",
				"selectedReqtype", "All", "threshold", "2");
		// With the exclude box ticked, the dealer is stored as "NOT " plus its name and the
		// condition becomes "not in". The absent assignment parameter stores flag 0. Channel and
		// request type "All" drop their conditions, while status "All" still yields an explicit
		// status list.
		assertEquals("NOT Seller Pat|0|2|appeal_final.vendor_name  not  in ('Seller Pat') and appeal_final_status.appeal_status in "
				+ "('IN REVIEW','ESCALATED')", value("SELECT DEALER || '|' || ASSIGNMENT_FLAG || '|' || THRESHOLD || '|' || TRIM(WHERE_CONDITION) "
				+ "FROM WORKFORCE_MANAGER_CRITERIA WHERE USER_ID = 'wfm7020'"));
		// The exclude choice is shown ticked again when the form is reopened.
		assertTrue(admin.get("Command=ManageCriteriaCommand&criteriaName=Person+7020&criteriaId=wfm7020").contains("value=\"Checked\" Checked"));

		page = admin.get("Command=ManageCriteriaCommand&criteriaName=Person+7021&criteriaId=wfm7021");
		// A QC analyst's form offers closed statuses and not the research status IN REVIEW.
		assertTrue(page.contains("value=\"Closed Denied/Escalated\"") && !page.contains("value=\"IN REVIEW\""), page);
		admin.post("Command", "SaveCriteriaCommand", "mode", "add", "criteriaId", "wfm7021", "criteriaIdRole", "QCWFMAnalyst", "selectedChannel",
				"All", "selectedDealer", "All", "selectedStatus", "Closed Approved/First Pass','Closed Denied/Escalated", "selectedReqtype",
				"All", "threshold", "9");
		// Role QCWFMAnalyst is stored as ANALYST_TYPE QC.
		assertEquals("QC|Closed Approved/First Pass|Closed Denied/Escalated", value("SELECT ANALYST_TYPE || '|' || APPEAL_STATUS "
				+ "FROM WORKFORCE_MANAGER_CRITERIA WHERE USER_ID = 'wfm7021'"));
		page = admin.post("Command", "SaveCriteriaCommand", "mode", "update", "criteriaId", "wfm7021", "criteriaIdRole", "QCWFMAnalyst",
				"selectedChannel", "All", "selectedDealer", "All", "selectedStatus", "All", "selectedReqtype", "All", "threshold", "");
		// An empty threshold fails the update with an error page.
		assertTrue(page.contains("An error has occurred"), "a threshold is required: " + page);
		// The earlier threshold of 9 survives, so the failed update changed nothing.
		assertEquals(9L, ((Number) value("SELECT THRESHOLD FROM WORKFORCE_MANAGER_CRITERIA WHERE USER_ID = 'wfm7021'")).longValue());
	}

	@Test
	void adminAddsEditsAndDeactivatesResearchCategories() throws Exception
	{
		// Earlier runs' categories are removed by their shared name prefix.
		sql("DELETE FROM WFM_RESEARCH_CATEGORY WHERE CATEGORY_NAME LIKE 'Team test%'");
		final Browser admin = Browser.signIn("c1");
		assertTrue(admin.get("Command=ViewResearchCategoryCommand").contains("Command=AddResearchCategoryCommand"));
		assertTrue(admin.get("Command=AddResearchCategoryCommand").contains("name=\"categoryDescription\""));
		String page = admin.post("Command", "SaveResearchCategoryCommand", "categoryName", "Team test A", "categoryDescription", "First");
		// The new category's generated key is read from the hidden categoryId field.
		final String a = group(page, "name=\"categoryId\" value=\"(\\d+)\"");
		page = admin.post("Command", "SaveResearchCategoryCommand", "categoryName", "Team test B", "categoryDescription", "Second");
		assertTrue(page.contains("SaveNewResearchSQLCommand"), "a new category goes on to its research SQL: " + page);

		page = admin.get("Command=EditResearchCategoryCommand&categoryID=" + a + "&categoryName=Team+test+A&categoryDesc=First");
		assertTrue(page.contains("value=\"" + a + "\"") && page.contains("value=\"First\""), page);
		page = admin.post("Command", "SaveEditedResearchCategoryCommand", "categoryId", a, "categoryName", "Team test A2", "categoryDescription",
				"First & edited");
		// The "&" in the description is shown HTML-escaped, and "Yes" marks the category as
		// active.
		assertTrue(page.contains("Team test A2</td><td>First &amp; edited</td><td>Yes"), page);
		page = admin.get("Command=UpdateResearchCategoryStatusCommand&categoryID=" + a + "&statusIndicator=0");
		// After deactivation the list orders inactive categories after active ones.
		assertTrue(page.indexOf("Team test B") < page.indexOf("Team test A2"), "inactive categories come last: " + page);
		// An inactive category is shown as "No" and offers an Activate link carrying
		// statusIndicator=1.
		assertTrue(page.contains("Team test A2</td><td>First &amp; edited</td><td>No")
				&& page.contains("categoryID=" + a + "&statusIndicator=1\">Activate"), page);
		assertEquals(0L, ((Number) value("SELECT ACTIVE_FLAG FROM WFM_RESEARCH_CATEGORY WHERE WFM_RC_SK = ?", Long.valueOf(a))).longValue());
	}

	@Test
	void adminAddsAndEditsResearchSqlWithItsParameters() throws Exception
	{
		// Parameters are removed first, through a subquery on the category's SQL rows, then the
		// SQL rows, then the category itself, so no row is left pointing at a removed one.
		sql("DELETE FROM WFM_RESEARCH_SQL_PARAMS WHERE WFM_RSQL_SK IN (SELECT WFM_RSQL_SK FROM WFM_RESEARCH_SQL WHERE CATEGORY_ID = 7040)");
		sql("DELETE FROM WFM_RESEARCH_SQL WHERE CATEGORY_ID = 7040");
		sql("DELETE FROM WFM_RESEARCH_CATEGORY WHERE WFM_RC_SK = 7040");
		// A fixed key of 7040 lets the test build URLs without reading a generated key.
		sql("INSERT INTO WFM_RESEARCH_CATEGORY (WFM_RC_SK, CATEGORY_NAME, CATEGORY_DESC, ACTIVE_FLAG) VALUES (7040, 'Lines', 'Line history', 1)");
		final Browser admin = Browser.signIn("c1");
		String page = admin.get("Command=ViewResearchSQLCommand&categoryID=7040&categoryName=Lines&categoryDesc=Line+history");
		assertTrue(page.contains("Research SQL of Lines") && page.contains("Command=AddResearchSQLCommand&categoryId=7040"), page);
		page = admin.get("Command=AddResearchSQLCommand&categoryId=7040");
		assertTrue(page.contains("value=\"7040\""), page);
		page = admin.post("Command", "SaveNewResearchSQLCommand", "categoryId", "7040", "sqlName", "No params", "researchSQL", "select 1 from dual");
		// SQL with no $param placeholder is refused, and the count below confirms nothing was
		// stored.
		assertTrue(page.contains("Research SQL not saved"), page);
		assertEquals(0L, ((Number) value("SELECT COUNT(*) FROM WFM_RESEARCH_SQL WHERE CATEGORY_ID = 7040")).longValue());

		// The placeholders appear out of order ($param2 before $param1). The parameter page still
		// lists a select for each.
		page = admin.post("Command", "SaveNewResearchSQLCommand", "categoryId", "7040", "sqlName", "By device", "researchSQL",
				"select phone_model from appeal_final where imei_sim_esn_meid_macid = $param2 and ptn_min = $param1");
		final String sk = group(page, "name=\"researchSqlId\" value=\"(\\d+)\"");
		// Each placeholder gets a select of appeal column names.
		assertTrue(page.contains("<select name=\"$param1\">") && page.contains("<select name=\"$param2\">") && page.contains("<option>PTN_MIN</option>"),
				page);
		// Key, resolution and audit columns are not offered as parameter sources.
		assertFalse(page.contains(">APPEAL_ID<") || page.contains(">RESLTN_") || page.contains(">REC_CREATE"), "only the appeal's own fields");
		page = admin.post("Command", "SaveNewResearchSQLParamCommand", "researchSqlId", sk, "$param1", "PTN_MIN", "$param2", "IMEI_SIM_ESN_MEID_MACID");
		assertTrue(page.contains("Research categories"), page);
		// LISTAGG ordered by placeholder name gives a stable "placeholder=column" string for
		// comparing.
		final String params = "SELECT LISTAGG(SQL_PARAM_COL_VALUE || '=' || SQL_PARAM_COL_NAME, ',') WITHIN GROUP (ORDER BY SQL_PARAM_COL_VALUE) "
				+ "FROM WFM_RESEARCH_SQL_PARAMS WHERE WFM_RSQL_SK = ?";
		assertEquals("$param1=PTN_MIN,$param2=IMEI_SIM_ESN_MEID_MACID", value(params, Long.valueOf(sk)));

		page = admin.get("Command=EditResearchSQLCommand&researchSqlId=" + sk + "&sqlName=By+device");
		assertTrue(page.contains("ptn_min = $param1</textarea>") && page.contains("<td>$param2</td><td>IMEI_SIM_ESN_MEID_MACID</td>"), page);
		// The edit form posts the SQL text as catSQL, not researchSQL. The new text keeps $param1,
		// drops $param2 and adds $param3.
		page = admin.post("Command", "SaveResearchSQLCommand", "researchSqlId", sk, "sqlName", "By line", "catSQL",
				"select phone_model from appeal_final where ptn_min = $param1 and ban = $param3");
		// The parameter page keeps PTN_MIN selected for the surviving $param1 and no longer lists
		// $param2.
		assertTrue(page.contains("<option selected>PTN_MIN</option>") && page.contains("<select name=\"$param3\">")
				&& !page.contains("$param2"), page);
		admin.post("Command", "SaveResearchSQLParamCommand", "researchSqlId", sk, "$param1", "PTN_MIN", "$param3", "BAN");
		// Saving replaces the parameter set, so the $param2 mapping is gone.
		assertEquals("$param1=PTN_MIN,$param3=BAN", value(params, Long.valueOf(sk)));
		page = admin.get("Command=ViewResearchSQLAndParamCommand&researchSqlId=" + sk + "&sqlName=By+line");
		assertTrue(page.contains("Research SQL By line") && page.contains("ban = $param3</pre>") && page.contains("<td>$param3</td><td>BAN</td>"),
				page);

		page = admin.get("Command=UpdateResearchSQLStatusCommand&categoryId=7040&categoryName=Lines&categoryDesc=Line+history&researchSqlId=" + sk
				+ "&statusIndicator=0");
		// Deactivating the SQL keeps it listed with its full text, marked "No".
		assertTrue(page.contains("By line</td><td>select phone_model from appeal_final where ptn_min = $param1 and ban = $param3</td><td>No"), page);
	}
}

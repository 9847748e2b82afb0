/*
 * Exercises the forms and self-service pages through Browser sessions of an administrator (c1), a
 * district manager (a1) and a rep (p1), checking page HTML and database rows after each step.
 * Compensation guides and estimators are uploaded as multipart forms and tied to titles and an
 * effective date. Each test clears the rows of its own dates, titles or codes before it starts, so
 * reruns start from the same state. The upload pages do not return the new record's key, so sk
 * reads it back from the database by row type and date. Later steps then use that key in links and
 * downloads.
 */
package com.ralretra.intranet.calculationAppeals.it;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Date;

import org.junit.jupiter.api.Test;

/** Forms and self-service pages and the compensation guides and estimators behind them. */
class FormsIT extends ITBase
{
	/**
	 * Titles used as assigned (may download) and view-assigned (sees the guides of reports'
	 * titles) choices throughout.
	 */
	private static final String REP = "Retail Sales Rep", STORE = "Retail Store Manager", DISTRICT = "Retail District Manager";

	/**
	 * A fresh temporary directory on each call lets the uploaded filename be exactly name even
	 * when tests reuse it.
	 */
	private static Path file(String name, byte[] bytes) throws Exception
	{
		final Path file = Files.createTempDirectory("forms").resolve(name);
		Files.write(file, bytes);
		return file;
	}

	/**
	 * Sent through the browser's own client so its session cookie goes along; the body is kept as
	 * bytes, since Browser.get decodes it to text.
	 */
	private static HttpResponse<byte[]> download(Browser browser, String query) throws Exception
	{
		return browser.client.send(HttpRequest.newBuilder(URI.create(SERVLET + "?" + query)).build(), HttpResponse.BodyHandlers.ofByteArray());
	}

	/** Removes the guides and estimators of an effective date from an earlier run. */
	private static void removeGuides(String date) throws Exception
	{
		// The guides are deleted first, selected through their assignments of that date; deleting
		// the assignments first would lose the link to them.
		sql("DELETE FROM EST_COMP_GUIDE WHERE EST_COMP_GUIDE_SK IN (SELECT EST_COMP_GUIDE_SK FROM ASGND_EST_COMP_GUIDE WHERE EFF_DT = ?)", Date.valueOf(date));
		sql("DELETE FROM ASGND_EST_COMP_GUIDE WHERE EFF_DT = ?", Date.valueOf(date));
	}

	/**
	 * MAX picks the newest key when several records of one row type share a date; tests pass "C"
	 * for guides and "E" for estimators. The answer is null when none exists.
	 */
	private static Number sk(String rowType, String date) throws Exception
	{
		return (Number) value("SELECT MAX(A.EST_COMP_GUIDE_SK) FROM ASGND_EST_COMP_GUIDE A, EST_COMP_GUIDE E WHERE A.EST_COMP_GUIDE_SK = E.EST_COMP_GUIDE_SK "
				+ "AND E.ROW_TYPE = ? AND A.EFF_DT = ?", rowType, Date.valueOf(date));
	}

	@Test
	void helpLinkRedirectsToTheHelpPageOfTheTopic() throws Exception
	{
		final Browser browser = Browser.signIn("c1");
		// Ampersands in page links are HTML-escaped, hence &amp; in every expected href.
		assertTrue(browser.last.body().contains("Command=GetHelpFileCommand&amp;ID=Home"));
		browser.get("Command=GetHelpFileCommand&ID=Forms");
		// Browser never follows redirects, so the 302 and its Location can be checked before the
		// help page is fetched directly.
		assertEquals(302, browser.last.statusCode());
		assertEquals("http://localhost:8080/CCA/help.jsp?ID=Forms", browser.last.headers().firstValue("Location").orElse(""));
		final String help = browser.client.send(HttpRequest.newBuilder(URI.create(SERVLET.replace("CCAServlet", "help.jsp?ID=Forms"))).build(),
				HttpResponse.BodyHandlers.ofString()).body();
		assertTrue(help.contains("<span class=\"topic\">Forms</span>"), help);
	}

	@Test
	void guideAddedByTheAdminIsDownloadedByTheManagerOfItsTitles() throws Exception
	{
		// Each test owns its effective dates, so clearing them does not touch another test's
		// guides.
		removeGuides("2001-01-01");
		final byte[] doc = { (byte) 0xD0, (byte) 0xCF, 0x11, (byte) 0xE0, (byte) 0xA1, (byte) 0xB1, 0x1A, (byte) 0xE1, 0, 1, 'g', 'u', 'i', 'd', 'e' };
		final Browser admin = Browser.signIn("c1");
		final String add = admin.get("Command=CompGuideInitCommand");
		assertTrue(add.contains("<option>" + REP + "</option>") && add.contains("<option>" + DISTRICT + "</option>"), add);
		// One "assigned" field per title that may download; "viewassigned" names the view-only
		// title.
		final String added = admin.upload("compGuideFile", file("guide.doc", doc), "Command", "CompGuideAddCommand", "effDate", "01/01/2001",
				"assigned", REP, "assigned", STORE, "viewassigned", DISTRICT);
		assertTrue(added.contains("Compensation Guide Added"), added);
		final Number sk = sk("C", "2001-01-01");
		// Three assignment rows: two assigned titles and one view-only title.
		assertEquals(3L, ((Number) value("SELECT COUNT(*) FROM ASGND_EST_COMP_GUIDE WHERE EST_COMP_GUIDE_SK = ?", sk)).longValue());
		// the same title and date again
		final String again = admin.upload("compGuideFile", file("guide.doc", doc), "Command", "CompGuideAddCommand", "effDate", "01/01/2001",
				"assigned", REP);
		// REP already has a guide on 01/01/2001, so the second add is refused.
		assertTrue(again.contains("already exists"), again);

		// the rep sees his guide, the district manager (view only) the guides of his reports' titles
		assertTrue(Browser.signIn("p1").get("Command=FormsCommand").contains("SK=" + sk + "&amp;OperationType=A&amp;Filetype=word\">" + REP));
		final Browser manager = Browser.signIn("a1");
		final String forms = manager.get("Command=FormsCommand");
		assertTrue(forms.contains("Command=ViewCompGuideDirectReportsCommand"), forms);
		final String select = manager.get("Command=ViewCompGuideDirectReportsCommand");
		// Both report titles point to the same guide key.
		assertTrue(select.contains("<option value=\"" + sk + "\">" + REP) && select.contains("<option value=\"" + sk + "\">" + STORE), select);
		final HttpResponse<byte[]> download = download(manager, "Command=ViewBlobCommand&OperationType=A&Filetype=word&SK=" + sk);
		assertEquals("application/msword", download.headers().firstValue("Content-Type").orElse(""));
		assertEquals("filename=Compensation_Guide.doc", download.headers().firstValue("content-disposition").orElse(""));
		// The download returns the uploaded bytes unchanged under a fixed file name.
		assertArrayEquals(doc, download.body());
	}

	@Test
	void guideIsFoundModifiedAndDeleted() throws Exception
	{
		// 02/01/2199 is cleared too, because the update below moves the first guide to that date.
		removeGuides("2199-01-01");
		removeGuides("2199-02-01");
		removeGuides("2199-03-01");
		final Browser admin = Browser.signIn("c1");
		admin.upload("compGuideFile", file("a.doc", new byte[] { 1 }), "Command", "CompGuideAddCommand", "effDate", "01/01/2199", "assigned", REP,
				"assigned", STORE);
		admin.upload("compGuideFile", file("b.doc", new byte[] { 2 }), "Command", "CompGuideAddCommand", "effDate", "03/01/2199", "assigned", STORE);
		// first is assigned to REP and STORE, second to STORE only.
		final Number first = sk("C", "2199-01-01"), second = sk("C", "2199-03-01");
		final String search = admin.get("Command=CompGuideSearchCommand");
		// Whitespace is folded so layout does not matter; STORE's row lists its guides newest
		// first, 03/01 before 01/01.
		assertTrue(search.replaceAll("\\s+", " ").contains("<td>" + STORE + "</td><td> <a href=\"CCAServlet?Command=CompGuideInitCommand&amp;effectivedate="
				+ second + "\">03/01/2199</a> <a href=\"CCAServlet?Command=CompGuideInitCommand&amp;effectivedate=" + first + "\">01/01/2199</a>"), search);

		// The modify posts below carry no guide key, so the guide opened here is the one they
		// change.
		final String modify = admin.get("Command=CompGuideInitCommand&effectivedate=" + first);
		assertTrue(modify.contains("value=\"01/01/2199\"") && modify.contains("<option selected>" + STORE + "</option>"), modify);
		// the store manager's title on the other guide's date
		final String clash = admin.upload("compGuideFile", file("c.doc", new byte[] { 3 }), "Command", "CompGuideModifyCommand", "Process", "Update",
				"effDate", "03/01/2199", "assigned", STORE);
		// STORE already holds second on 03/01/2199, so moving first there is refused.
		assertTrue(clash.contains("already exists"), clash);
		// The update replaces the date, the file and all titles: STORE is dropped, REP stays
		// assigned, DISTRICT becomes view-only.
		final String updated = admin.upload("compGuideFile", file("c.doc", new byte[] { 3, 4 }), "Command", "CompGuideModifyCommand", "Process",
				"Update", "effDate", "02/01/2199", "assigned", REP, "viewassigned", DISTRICT);
		assertTrue(updated.contains("Compensation Guide Modification"), updated);
		// LISTAGG ordered by OPER_TYPE puts the A row before the V row; both carry the new date
		// and no STORE row is left.
		assertEquals("A 2199-02-01 Retail Sales Rep,V 2199-02-01 Retail District Manager", value("SELECT LISTAGG(A.OPER_TYPE || ' ' || "
				+ "TO_CHAR(A.EFF_DT, 'YYYY-MM-DD') || ' ' || T.CS_TITLE_NAME, ',') WITHIN GROUP (ORDER BY A.OPER_TYPE) FROM ASGND_EST_COMP_GUIDE A, "
				+ "CUSTOM_TITLE T WHERE A.CUSTOM_TITLE_SK = T.CUSTOM_TITLE_SK AND A.EST_COMP_GUIDE_SK = ?", first));
		assertArrayEquals(new byte[] { 3, 4 }, download(admin, "Command=ViewBlobCommand&OperationType=A&Filetype=word&SK=" + first).body());

		// Opening second makes it the guide that the following Delete acts on; the delete is still
		// sent as a multipart upload.
		admin.get("Command=CompGuideInitCommand&effectivedate=" + second);
		admin.upload("compGuideFile", file("d.doc", new byte[] { 5 }), "Command", "CompGuideModifyCommand", "Process", "Delete");
		// Deletion removes the guide and all its assignments, and the search page stops linking
		// it.
		assertEquals(0L, ((Number) value("SELECT COUNT(*) FROM EST_COMP_GUIDE WHERE EST_COMP_GUIDE_SK = ?", second)).longValue());
		assertEquals(0L, ((Number) value("SELECT COUNT(*) FROM ASGND_EST_COMP_GUIDE WHERE EST_COMP_GUIDE_SK = ?", second)).longValue());
		assertFalse(admin.get("Command=CompGuideSearchCommand").contains("effectivedate=" + second + "\""));
	}

	@Test
	void estimatorIsAddedDownloadedForTheReportsModifiedAndDeleted() throws Exception
	{
		// A date of its own keeps this estimator apart from the guide added on 01/01/2001.
		removeGuides("2001-01-02");
		final byte[] xls = { (byte) 0xD0, (byte) 0xCF, 0x11, (byte) 0xE0, 'x', 'l', 's' };
		final Browser admin = Browser.signIn("c1");
		assertTrue(admin.get("Command=EstimatorInitCommand").contains("name=\"estimatorFile\""));
		final String added = admin.upload("estimatorFile", file("est.xls", xls), "Command", "EstimatorAddCommand", "effDate", "01/02/2001",
				"assigned", REP, "assigned", STORE, "viewassigned", DISTRICT);
		assertTrue(added.contains("Estimator Added"), added);
		final Number sk = sk("E", "2001-01-02");
		assertTrue(admin.get("Command=EstimatorSearchCommand").contains("effectivedate=" + sk + "\">01/02/2001</a>"));

		final Browser manager = Browser.signIn("a1");
		final String select = manager.get("Command=ViewEstimatorDirectReportsCommand");
		// The estimator's select page asks for excel downloads and offers the estimator under each
		// assigned report title.
		assertTrue(select.contains("value=\"excel\"") && select.contains("<option value=\"" + sk + "\">" + STORE), select);
		final HttpResponse<byte[]> download = download(manager, "Command=ViewBlobCommand&OperationType=A&Filetype=excel&SK=" + sk);
		assertEquals("filename=Estimator.xls", download.headers().firstValue("content-disposition").orElse(""));
		assertArrayEquals(xls, download.body());

		final String modify = admin.get("Command=EstimatorInitCommand&effectivedate=" + sk);
		// DISTRICT shows as selected, and REP does not appear as an unselected option.
		assertTrue(modify.contains("<option selected>" + DISTRICT + "</option>") && !modify.contains("<option>" + REP + "</option>"), modify);
		admin.upload("estimatorFile", file("est.xls", xls), "Command", "EstimatorModifyCommand", "Process", "Update", "effDate", "01/02/2001",
				"assigned", REP, "viewassigned", DISTRICT);
		// After the update STORE is no longer assigned, so the manager's list drops it.
		assertFalse(manager.get("Command=ViewEstimatorDirectReportsCommand").contains(STORE));
		// The Delete acts on the estimator opened for modification earlier.
		final String deleted = admin.upload("estimatorFile", file("est.xls", xls), "Command", "EstimatorModifyCommand", "Process", "Delete");
		assertTrue(deleted.contains("Estimator Modification"), deleted);
		assertEquals(0L, ((Number) value("SELECT COUNT(*) FROM ASGND_EST_COMP_GUIDE WHERE EST_COMP_GUIDE_SK = ?", sk)).longValue());
	}

	@Test
	void shortListGetsANewTitleAndLosesItAgain() throws Exception
	{
		// A title present in CS_TITLE but not in the short list; leftovers from a failed run are
		// removed first.
		sql("DELETE FROM CUSTOM_TITLE WHERE CS_TITLE_NAME = 'Retail Trainee'");
		sql("DELETE FROM CS_TITLE WHERE RULEELEMENTOWNERSEQ = 7001");
		sql("INSERT INTO CS_TITLE (RULEELEMENTOWNERSEQ, NAME) VALUES (7001, 'Retail Trainee')");
		// The workflow post names two commands joined by a colon.
		final String flow = "CompGuideAddJobTitlesCommand:CompGuideCreateListCommand";
		final Browser admin = Browser.signIn("c1");
		final String list = admin.get("Command=CompGuideCreateListCommand");
		// The new title is offered unselected, while REP, already on the short list, comes
		// selected.
		assertTrue(list.contains("<option>Retail Trainee</option>") && list.contains("<option selected>" + REP + "</option>"), list);
		final String saved = admin.post("Command", "WorkflowCommand", "flow", flow, "assigned", REP, "assigned", STORE, "assigned", DISTRICT,
				"assigned", "Retail Trainee");
		assertTrue(saved.contains("Your request has been processed"), saved);
		assertTrue(admin.get("Command=CompGuideInitCommand").contains("<option>Retail Trainee</option>"));
		// nothing selected: nothing is saved and the list comes again
		final String none = admin.post("Command", "WorkflowCommand", "flow", flow);
		assertTrue(none.contains("<option selected>Retail Trainee</option>"), none);
		// Saving without Retail Trainee removes it from CUSTOM_TITLE, while REP keeps exactly one
		// row.
		admin.post("Command", "WorkflowCommand", "flow", flow, "assigned", REP, "assigned", STORE, "assigned", DISTRICT);
		assertEquals(0L, ((Number) value("SELECT COUNT(*) FROM CUSTOM_TITLE WHERE CS_TITLE_NAME = 'Retail Trainee'")).longValue());
		assertEquals(1L, ((Number) value("SELECT COUNT(*) FROM CUSTOM_TITLE WHERE CS_TITLE_NAME = ?", REP)).longValue());
		sql("DELETE FROM CS_TITLE WHERE RULEELEMENTOWNERSEQ = 7001");
	}

	@Test
	void thresholdsShowTodaysResultsOfTheUsersGroupsInTheirRange() throws Exception
	{
		// All four tables are keyed by template code, so one loop clears both test templates.
		for (String table : new String[] { "THSH_TMPLT", "THSH_RSLT", "THSH_DRTBN", "THSH_GRP_MBR" })
		{
			sql("DELETE FROM " + table + " WHERE THSH_TMPLT_CD IN ('T7001', 'T7002')");
		}
		sql("DELETE FROM THSH_GRP WHERE THSH_GRP_NAME = 'G7001'");
		sql("DELETE FROM THSH_GRP_USER WHERE THSH_GRP_NAME = 'G7001'");
		// Inserts without column lists rely on the tables' column order.
		sql("INSERT INTO THSH_TMPLT VALUES ('T7001', 'Daily activations', 'Monday', 'Weekly'), ('T7002', 'Upgrades', 'Friday', 'Monthly')");
		// T7002 also gets a result dated yesterday, which must not be shown.
		sql("INSERT INTO THSH_RSLT VALUES ('T7001', 15, 10, SYSDATE, 'rpt7001.htm'), ('T7002', 3, 8, SYSDATE, 'rpt7002.htm'), "
				+ "('T7002', 5, 8, SYSDATE - 1, 'old.htm')");
		// 15 falls in T7001's 10–20 band, and 3 in T7002's 0–7.99 band; 9.99 and 7.99 close their
		// bands just below the next whole value.
		sql("INSERT INTO THSH_DRTBN VALUES ('T7001', 'Above target', 10, 20), ('T7001', 'Under target', 0, 9.99), ('T7002', 'Below target', 0, 7.99)");
		sql("INSERT INTO THSH_GRP_MBR VALUES ('T7001', 'G7001', DATE '2020-01-01', NULL), ('T7002', 'G7001', DATE '2020-01-01', NULL)");
		sql("INSERT INTO THSH_GRP VALUES ('G7001', DATE '2020-01-01', NULL)");
		sql("INSERT INTO THSH_GRP_USER VALUES ('a1', 'G7001', DATE '2020-01-01', NULL)");
		final Browser manager = Browser.signIn("a1");
		assertTrue(manager.get("Command=FormsCommand").contains("Command=MyThresholdsCommand"));
		final String page = manager.get("Command=MyThresholdsCommand");
		// The matching band's name is shown, and the day and frequency are joined as "Monday,
		// Weekly".
		assertTrue(page.contains("<td>Daily activations</td><td>15</td><td>10</td><td>Above target</td><td>Monday, Weekly</td>"), page);
		assertTrue(page.contains("<td>Upgrades</td><td>3</td><td>8</td><td>Below target</td>") && page.contains("href=\"rpt7002.htm\""), page);
		// Only today's results appear, and only the band that matches each result.
		assertFalse(page.contains("Under target") || page.contains("old.htm"), page);
		// p1 belongs to no group, so sees none of these thresholds.
		assertFalse(Browser.signIn("p1").get("Command=MyThresholdsCommand").contains("Daily activations"));
		// a membership that ends later still counts, one that ended yesterday no longer does
		sql("UPDATE THSH_GRP_USER SET THSH_GRP_USER_TRMT_DT = SYSDATE + 30 WHERE THSH_GRP_NAME = 'G7001'");
		assertTrue(manager.get("Command=MyThresholdsCommand").contains("Daily activations"));
		sql("UPDATE THSH_GRP_USER SET THSH_GRP_USER_TRMT_DT = SYSDATE - 1 WHERE THSH_GRP_NAME = 'G7001'");
		assertFalse(manager.get("Command=MyThresholdsCommand").contains("Daily activations"));
	}

	@Test
	void cafPageLinksTheCafOfTheUsersTitle() throws Exception
	{
		final Browser manager = Browser.signIn("a1");
		final String page = manager.get("Command=CAFCommand");
		// Each link is the user's title with its blanks removed and PT appended; managers also see
		// their supervisor's name.
		assertTrue(page.contains("href=\"caf/RetailDistrictManagerPT\"") && page.contains("Supervisor: Alan Approver"), page);
		assertTrue(manager.post("Command", "WorkflowCommand", "flow", "AddCAFCommand:FormsCommand").contains("<h1>My forms</h1>"));
		// the rep manages nobody
		final String rep = Browser.signIn("p1").get("Command=CAFCommand");
		assertTrue(rep.contains("href=\"caf/RetailSalesRepPT\"") && !rep.contains("Supervisor"), rep);
		// the link opens the blank page that stands for the CAF document
		final HttpResponse<String> caf = HttpClient.newBuilder().followRedirects(HttpClient.Redirect.NORMAL).build()
				.send(HttpRequest.newBuilder(URI.create(SERVLET.replace("CCAServlet", "caf/RetailSalesRepPT"))).build(), HttpResponse.BodyHandlers.ofString());
		assertEquals("200 text/html", caf.statusCode() + " " + caf.headers().firstValue("Content-Type").orElse(""));
	}

	@Test
	void dropDownsAnswerTheirValuesAsText() throws Exception
	{
		// Rows for position 201 and the appeals are cleared first and inserted fresh; PA7001 is
		// given to two appeals.
		sql("DELETE FROM RPT_PARTICIPANTINFO WHERE POSITIONSEQ = 201 AND USERID = 'p1'");
		sql("DELETE FROM APPEAL_FINAL WHERE APPEAL_ID IN (7001, 7002, 7003)");
		sql("INSERT INTO RPT_PARTICIPANTINFO VALUES (201, 'p1', DATE '2200-01-01', DATE '2200-01-01')");
		sql("INSERT INTO APPEAL_FINAL (APPEAL_ID, PABATCH) VALUES (7001, 'PA7001'), (7002, 'PA7002'), (7003, 'PA7001')");
		// The finally block removes the seeded rows even when an assertion fails.
		try
		{
			final Browser rep = Browser.signIn("p1");
			// Dropdown answers are plain text with values separated by "~".
			assertEquals("Activation~Upgrade", rep.get("Command=AjaxCommand&dropdown=request+type"));
			final String dealers = rep.get("Command=AjaxCommand&dropdown=DEALER:Retail");
			assertTrue(dealers.startsWith("All:") && dealers.contains(":Retail~Seller Pat"), dealers);
			assertTrue(rep.get("Command=AjaxCommand&dropdown=AGENT_CODE").contains("SCID001"));
			final String batches = rep.get("Command=AjaxCommand&dropdown=PABATCH");
			// PA7001 occurs once although two appeals carry it, so duplicate batches are folded.
			assertTrue(batches.contains("PA7001~PA7002") && batches.indexOf("PA7001") == batches.lastIndexOf("PA7001"), batches);
			// an unknown list and a missing one answer nothing
			assertEquals("", rep.get("Command=AjaxCommand&dropdown=colour"));
			assertEquals("", rep.get("Command=AjaxCommand"));
			// the appeal search fills its criteria's value lists, and the new appeal its agent codes, from these answers
			assertTrue(rep.get("Command=SearchAppealsPageCommand&Roles=Submitter").contains("'CCAServlet?Command=AjaxCommand&dropdown='"));
			assertTrue(rep.get("Command=NewAppealCommand").contains("'CCAServlet?Command=AjaxCommand&dropdown=AGENT_CODE'"));
		}
		finally
		{
			sql("DELETE FROM RPT_PARTICIPANTINFO WHERE POSITIONSEQ = 201 AND USERID = 'p1'");
			sql("DELETE FROM APPEAL_FINAL WHERE APPEAL_ID IN (7001, 7002, 7003)");
		}
	}
}

/*
 * Tests the administration menu, its report links, the CSV report pages and the Message Center
 * banners through signed-in Browser sessions, checking both pages and tables. Rows of earlier runs
 * are removed before each test: banners are marked by text starting with AdminIT, and CSV report
 * rows use keys 7000 to 7099. Banner forms travel as flat name/value arrays built by banner() and
 * with(). hiddenFields() replays a preview page's form, so that saving goes through the preview.
 */
package com.ralretra.intranet.calculationAppeals.it;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The administration menu and its reports and the banner messages of the Message Center. */
class AdministrationIT extends ITBase
{
	static final DateTimeFormatter MDY = DateTimeFormatter.ofPattern("MM/dd/yyyy");
	/**
	 * Banners run from today to 20 days later. The search and prioritise requests use the same
	 * window, so they find them.
	 */
	static final String TODAY = LocalDate.now().format(MDY);
	static final String IN_20_DAYS = LocalDate.now().plusDays(20).format(MDY);

	@BeforeEach
	void removeTheRowsOfEarlierRuns() throws Exception
	{
		// ASN_MSG rows go first because their subquery finds them through MSG rows, which the next
		// statement deletes. Key 0 also goes; the edit test checks that no rows under key 0
		// remain.
		sql("DELETE FROM ASN_MSG WHERE MSG_SK IN (SELECT MSG_SK FROM MSG WHERE MSG_TXT LIKE 'AdminIT%') OR MSG_SK = 0");
		sql("DELETE FROM MSG WHERE MSG_TXT LIKE 'AdminIT%'");
		sql("DELETE FROM REPORT_OWNER.RPT_CSV_LOC WHERE RPT_CSV_LOC_SK BETWEEN 7000 AND 7099");
	}

	@Test
	void menuOffersEveryAdministrationJobAndReportLinksWithTheUsersCredentials() throws Exception
	{
		final Browser c1 = Browser.signIn("c1");
		String menu = c1.get("Command=ViewAdministrationPageCommand");
		// Links appear HTML-escaped in the page, so the expected text uses &amp; between
		// parameters.
		for (String command : new String[] { "MessageCenterCommand&amp;FunctionType=OrderMsg", "FunctionType=ADJQuotaDealersReps",
				"FunctionType=UPNEWDSC", "ViewGenericTemplateUploadCriteriaCommand&amp;FunctionType=IB_OVERLAY", "CompGuideSearchCommand",
				"DiRTAppealWindowViewCommand", "AddSPIFCommand", "ViewResearchSQLCommand", "value=\"AgentManagementCommand\"",
				"value=\"HandleExceptionFormCommand\"", "CsvReportCommand" })
		{
			assertTrue(menu.contains(command), command);
		}
		assertTrue(menu.contains("Home Page"), "the Banner functions");
		assertFalse(menu.contains("True Information "), "the old True Information report is over 400 days old");
		// a report link opens the report on the report server with the user's id and password
		final Matcher link = Pattern.compile("href=\"(http[^\"]*report=AdmAllAR[^\"]*)\"").matcher(menu);
		assertTrue(link.find(), menu);
		// Follows the report link with a new client that has no sign-in. The report server page
		// shows the parameters it received.
		final String report = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(link.group(1).replace("&amp;", "&"))).build(),
				HttpResponse.BodyHandlers.ofString()).body();
		assertTrue(report.contains("report = AdmAllAR") && report.contains("userID = c1") && report.contains("password = REPORT_PASSWORD_PLACEHOLDER"),
				report);
		// the True Information link carries the password encrypted, and its kind follows the user type
		final Matcher info = Pattern.compile("trueinformation\\?report=c&amp;userID=c1&amp;password=([^\"]+)\"").matcher(menu);
		assertTrue(info.find(), menu);
		// The True Information link must carry a value other than the plain password that the
		// report link uses.
		assertFalse(info.group(1).contains("PLACEHOLDER"));
		// a1 gets the report kind p, while c1 above gets kind c.
		assertTrue(Browser.signIn("a1").get("Command=ViewAdministrationPageCommand").contains("trueinformation?report=p&amp;userID=a1"));
		// a recent old report is offered, named after the month before its deployment
		final LocalDate deployed = LocalDate.now().minusDays(10);
		// An effective date ten days back makes the old report current again. Its label names the
		// month before that date, in US English.
		sql("UPDATE POS_FNCTN_VAR SET POS_FNCTN_VAR_EFF_DT = ? WHERE FNCTN_CD = 'OldTInfRpt'", java.sql.Date.valueOf(deployed));
		try
		{
			menu = c1.get("Command=ViewAdministrationPageCommand");
			final String month = deployed.minusMonths(1).format(DateTimeFormatter.ofPattern("MMMM yyyy", java.util.Locale.US));
			assertTrue(menu.contains("trueinformation?report=template\">True Information " + month), menu);
		}
		finally
		{
			// Restores an effective date long past, so other tests see no old report.
			sql("UPDATE POS_FNCTN_VAR SET POS_FNCTN_VAR_EFF_DT = DATE '2020-01-01' WHERE FNCTN_CD = 'OldTInfRpt'");
		}
	}

	@Test
	void truePortalAndCsvReportsShowTheUsersOwnReports() throws Exception
	{
		// Four CSV rows for p1: two ODR1 periods, one ODR2 period, and an ODR1 row with status I.
		sql("INSERT INTO REPORT_OWNER.RPT_CSV_LOC (RPT_CSV_LOC_SK, RPT_ID, DEALER_LOGIN_ID, CSV_STATUS, PERIOD_NAME, FILE_NAME) VALUES "
				+ "(7001, 'ODR1', 'p1', 'A', '01/2024', 'odr1-jan.csv'), (7002, 'ODR1', 'p1', 'A', '02/2024', 'odr1-feb.csv'), "
				+ "(7003, 'ODR2', 'p1', 'A', '02/2024', 'odr2-feb.csv'), (7004, 'ODR1', 'p1', 'I', '03/2024', 'odr1-withdrawn.csv')");
		final Browser p1 = Browser.signIn("p1");
		final String portal = p1.get("Command=ViewTruePortalPageCommand");
		assertTrue(portal.contains("trueportal?report=portal") && portal.contains("Command=CsvReportCommand"), portal);
		assertFalse(Browser.signIn("c1").get("Command=ViewTruePortalPageCommand").contains("CsvReportCommand"),
				"no CSV report, no ODR link");

		String page = p1.get("Command=CsvReportCommand");
		assertTrue(page.contains("ReportID=ODR1\">Dealer Commission Detail") && page.contains("ReportID=ODR2\">Dealer Chargebacks"), page);
		page = p1.get("Command=CsvReportCommand&ReportID=ODR1");
		assertTrue(page.contains("<h2>Dealer Commission Detail</h2>"), page);
		// The February period must come before the January one, so periods are listed latest
		// first.
		final int feb = page.indexOf("<td>02/2024</td>");
		assertTrue(feb > 0 && feb < page.indexOf("<td>01/2024</td>"), "latest period first: " + page);
		assertTrue(page.contains("csvserver?report=csvserver&amp;userID=p1&amp;password=PASSWORD_PLACEHOLDER&amp;fileName=odr1-feb.csv"), page);
		assertFalse(page.contains("odr1-withdrawn.csv") || page.contains("odr2-feb.csv"));
	}

	@Test
	void bannerCreatedWithPreviewShowsOnTheHomePagesOfItsJobTitles() throws Exception
	{
		final Browser c1 = Browser.signIn("c1");
		final String form = c1.get("Command=MessageCenterCommand&FunctionType=AddMsg");
		assertTrue(form.contains("<option value=\"CCA Comp Users\">") && form.contains("<option>Red</option>") && form.contains("<option>4</option>"),
				form);
		// Key "0" on an Add. The two job titles become two "assigned" fields and later two ASN_MSG
		// rows.
		final String[] fields = banner("Add", "0", "AdminIT contest ends Friday", "3", "Retail Sales Rep", "Retail Store Manager");
		final String preview = c1.post(with(fields, "Command", "PreviewFormCommand"));
		assertTrue(preview.contains("<font size=\"4\" color=\"Red\">AdminIT contest ends Friday</font>"), preview);
		assertTrue(preview.contains("for: Retail Sales Rep, Retail Store Manager"), preview);
		// back to the form from the preview: the form keeps what was entered
		final String again = c1.get("Command=MessageCenterCommand&FunctionType=PreviewedMsg&actionType=Add");
		assertTrue(again.contains("value=\"" + IN_20_DAYS + "\"") && again.contains("<option value=\"Retail Store Manager\" selected>"), again);

		// Posting the preview's hidden fields saves the banner and leads back to the
		// administration page.
		assertTrue(c1.post(hiddenFields(preview)).contains("Command=ViewAdministrationPageCommand"), "added from the preview");
		final Object sk = value("SELECT MSG_SK FROM MSG WHERE MSG_TXT = 'AdminIT contest ends Friday' AND REC_CREATE_USERID = 'c1' AND PRIORITY = 3");
		assertEquals(2L, ((Number) value("SELECT COUNT(*) FROM ASN_MSG WHERE MSG_SK = ?", sk)).longValue());
		// The page reached on sign-in shows the banner to p1 and not to a1.
		assertTrue(Browser.signIn("p1").last.body().contains("AdminIT contest ends Friday"));
		assertFalse(Browser.signIn("a1").last.body().contains("AdminIT contest ends Friday"), "not for a district manager");

		// a banner needs its dates: without a start date nothing is saved
		fields[7] = "";
		assertTrue(c1.post(with(fields, "Command", "ProcessBannerMessageCommand")).contains("An error has occurred"));
		// The failed save added nothing, so only the first banner remains.
		assertEquals(1L, ((Number) value("SELECT COUNT(*) FROM MSG WHERE MSG_TXT LIKE 'AdminIT%'")).longValue());
	}

	@Test
	void bannerFoundBySearchIsEditedAfterAPreviewAndInactivated() throws Exception
	{
		final Browser c1 = Browser.signIn("c1");
		c1.post(with(banner("Add", "0", "AdminIT store meeting", "2", "Retail Sales Rep", "CCA Comp Users"), "Command", "ProcessBannerMessageCommand"));
		// an Add may carry a blank key
		c1.post(with(banner("Add", "", "AdminIT managers only", "2", "Retail District Manager"), "Command", "ProcessBannerMessageCommand"));
		assertNotNull(value("SELECT MSG_SK FROM MSG WHERE MSG_TXT = 'AdminIT managers only'"));
		final String sk = value("SELECT MSG_SK FROM MSG WHERE MSG_TXT = 'AdminIT store meeting'").toString();

		assertTrue(c1.get("Command=MessageCenterCommand&FunctionType=SearchMsg").contains("<option value=\"c1\">Carol Admin</option>"));
		// Searching for "adminit" in lower case finds "AdminIT store meeting", so matching ignores
		// case. The result links to the banner's edit page.
		String found = c1.post("Command", "SearchMessagesCommand", "message", "adminit", "priority", "2", "jobTitles", "Retail Sales Rep",
				"actionValues", "Inactivate", "startDate", TODAY, "endDate", IN_20_DAYS, "createdByNames", "c1", "messageLocationValues", "Home");
		assertTrue(found.contains("AdminIT store meeting") && found.contains("messageSK=" + sk + "&amp;actionType=Edit"), found);
		assertFalse(found.contains("AdminIT managers only"), "another job title");
		assertFalse(c1.post("Command", "SearchMessagesCommand", "message", "adminit", "priority", "", "jobTitles", "All", "actionValues", "Edit",
				"startDate", "", "endDate", "", "createdByNames", "All", "messageLocationValues", "All").contains("AdminIT"), "no future banner to edit");

		final String edit = c1.get("Command=DisplayMessageCommand&actionType=Edit&messageSK=" + sk);
		assertTrue(edit.contains("name=\"SK\" value=\"" + sk + "\"") && edit.contains(">AdminIT store meeting</textarea>"), edit);
		assertTrue(edit.contains("<option value=\"CCA Comp Users\" selected>"), "the form keeps the comp users' title");
		// The edit replaces the job titles, leaving Retail District Manager as the only assigned
		// title.
		final String[] fields = banner("Edit", sk, "AdminIT store meeting moved", "5", "Retail District Manager");
		final String preview = c1.post(with(fields, "Command", "PreviewFormCommand"));
		assertTrue(c1.post(hiddenFields(preview)).contains("Your changes have been saved"), "saved from the preview");
		assertEquals("AdminIT store meeting moved", value("SELECT MSG_TXT FROM MSG WHERE MSG_SK = ?", sk));
		assertEquals("Retail District Manager", value("SELECT CS_TITLE_NAME FROM ASN_MSG WHERE MSG_SK = ?", sk));
		assertTrue(Browser.signIn("a1").last.body().contains("AdminIT store meeting moved"));
		// The preview must keep the banner's key. A save under key 0 would leave ASN_MSG rows with
		// key 0.
		assertEquals(0L, ((Number) value("SELECT COUNT(*) FROM ASN_MSG WHERE MSG_SK = 0")).longValue(), "the preview kept the key");

		c1.get("Command=DisplayMessageCommand&actionType=Inactivate&messageSK=" + sk);
		c1.post("Command", "ProcessBannerMessageCommand", "actionType", "Inactivate", "SK", sk);
		assertEquals("N", value("SELECT ACTIVE_IND FROM MSG WHERE MSG_SK = ?", sk));
		assertFalse(Browser.signIn("a1").last.body().contains("AdminIT store meeting"));
		// An unknown key shows "Message not found" rather than an empty form.
		assertTrue(c1.get("Command=DisplayMessageCommand&actionType=Edit&messageSK=999999").contains("Message not found"));
	}

	@Test
	void activeBannersAreReprioritised() throws Exception
	{
		final Browser c1 = Browser.signIn("c1");
		// Three banners with priorities 1, 2 and 3. The third is then set inactive and must drop
		// out of the prioritise list.
		for (String[] banner : new String[][] { { "AdminIT first", "1" }, { "AdminIT second", "2" }, { "AdminIT withdrawn", "3" } })
		{
			c1.post(with(banner("Add", "0", banner[0], banner[1], "Retail Sales Rep"), "Command", "ProcessBannerMessageCommand"));
		}
		final Object first = value("SELECT MSG_SK FROM MSG WHERE MSG_TXT = 'AdminIT first'");
		final Object second = value("SELECT MSG_SK FROM MSG WHERE MSG_TXT = 'AdminIT second'");
		sql("UPDATE MSG SET ACTIVE_IND = 'N' WHERE MSG_TXT = 'AdminIT withdrawn'");

		assertTrue(c1.get("Command=MessageCenterCommand&FunctionType=OrderMsg").contains("value=\"PrioritizeMessagesCommand\""));
		final String list = c1.post("Command", "PrioritizeMessagesCommand", "startDate", TODAY, "endDate", IN_20_DAYS, "messageLocationValues", "Home");
		// Each listed banner is a hidden key followed by its priority input.
		assertTrue(list.contains("name=\"sk\" value=\"" + first + "\"><input name=\"priority\" value=\"1\""), list);
		assertTrue(list.contains("AdminIT second") && !list.contains("AdminIT withdrawn"), list);

		// Repeated sk and priority pairs swap the two banners' priorities, so the home page then
		// shows second before first.
		c1.post("Command", "PrioritizeMessagesCommand", "sk", first.toString(), "priority", "2", "sk", second.toString(), "priority", "1");
		assertEquals(2L, ((Number) value("SELECT PRIORITY FROM MSG WHERE MSG_SK = ?", first)).longValue());
		final String home = Browser.signIn("p1").last.body();
		assertTrue(home.indexOf("AdminIT second") < home.indexOf("AdminIT first"), home);
	}

	/** The banner form's fields: action, key, text, dates, priority, font, location and job titles. */
	static String[] banner(String action, String sk, String text, String priority, String... titles)
	{
		// Even indexes hold names and odd indexes values. Job titles are appended as repeated
		// "assigned" pairs.
		final String[] fields = { "actionType", action, "SK", sk, "MessageText", text, "startDate", TODAY, "endDate", IN_20_DAYS, "priority", priority,
				"fontSize", "4", "fontColor", "Red", "messageLocation", "Home" };
		String[] all = fields;
		for (String title : titles)
		{
			all = with(all, "assigned", title);
		}
		return all;
	}

	/** The hidden fields of a page's form, as pairs of name and value. */
	static String[] hiddenFields(String page)
	{
		// The pattern needs the attribute order type, name, value. &amp; in a value is turned back
		// into &.
		final Matcher field = Pattern.compile("<input type=\"hidden\" name=\"([^\"]+)\" value=\"([^\"]*)\">").matcher(page);
		String[] pairs = {};
		while (field.find())
		{
			pairs = with(pairs, field.group(1), field.group(2).replace("&amp;", "&"));
		}
		return pairs;
	}

	static String[] with(String[] pairs, String name, String value)
	{
		// Copies into a new array two longer, so the array passed in stays unchanged.
		final String[] all = java.util.Arrays.copyOf(pairs, pairs.length + 2);
		all[pairs.length] = name;
		all[pairs.length + 1] = value;
		return all;
	}
}

/*
 * Exercises the SPIF administration pages through a signed-in browser session, seeding SPIFs
 * straight into the tables with spif() and reading results back with value(). The search() and
 * spifForm() helpers build the name/value arrays that post() sends, using the field names of the
 * search and add/edit forms, so a renamed form field must be changed in both places. Each test
 * uses its own key range and name prefix and removes earlier copies first, so the tests can rerun
 * in any order. TODAY is fixed when the class loads and anchors the date ranges that must count as
 * running now.
 */
package com.ralretra.intranet.calculationAppeals.it;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.sql.Date;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/** SPIF administration: the current SPIFs, the search with the change history, adding and editing a SPIF, the CSV export. */
class SPIFIT extends ITBase
{
	static final LocalDate TODAY = LocalDate.now();

	/** Puts in a Retail SPIF and its attributes, each given as mapping key, operator and value. */
	private static void spif(long key, String name, int active, LocalDate start, LocalDate end, Object... attributes) throws SQLException
	{
		sql("DELETE FROM SPIF_ATTRIBUTE WHERE SALES_PERF_INCTV_FND_SK = ?", key);
		sql("DELETE FROM SALES_PERF_INCTV_FND WHERE SALES_PERF_INCTV_FND_SK = ?", key);
		sql("INSERT INTO SALES_PERF_INCTV_FND (SALES_PERF_INCTV_FND_SK, SPIF_NAME, REPORT_NAME, EVENT_TYPE, START_DATE, END_DATE, AMOUNT, "
				+ "GENERAL_LEDGER, CHANNEL, DETAIL_DEALER_TYPE, ACTIVE_FLAG, REC_CREATE_USERID) "
				+ "VALUES (?, ?, ?, 'ACT', ?, ?, 10, '600100', '''Retail''', '''NATIONAL RETAIL''', ?, 'c1')", key, name, name + " report",
				Date.valueOf(start), Date.valueOf(end), active);
		for (int i = 0; i < attributes.length; i += 3)
		{
			sql("INSERT INTO SPIF_ATTRIBUTE (SPIF_ATTRIBUTE_SK, SALES_PERF_INCTV_FND_SK, ATTRIBUTE_OPERATOR, ATTRIBUTE_VALUE, "
					+ "SPIF_ATTRIBUTE_MAPPING_SK, ATTRIBUTE_SQL_VALUE, REC_CREATE_USERID) VALUES (?, ?, ?, ?, ?, ?, 'c1')", key * 10 + i / 3, key,
					attributes[i + 1], attributes[i + 2], attributes[i], attributes[i + 1] + " (" + attributes[i + 2] + ")");
		}
	}

	/**
	 * Removes a prefix's SPIFs with their attributes, children first, as spif() does for one key.
	 */
	private static void deleteSpifs(String namePrefix) throws SQLException
	{
		sql("DELETE FROM SPIF_ATTRIBUTE WHERE SALES_PERF_INCTV_FND_SK IN (SELECT SALES_PERF_INCTV_FND_SK FROM SALES_PERF_INCTV_FND WHERE SPIF_NAME LIKE ?)",
				namePrefix + "%");
		sql("DELETE FROM SALES_PERF_INCTV_FND WHERE SPIF_NAME LIKE ?", namePrefix + "%");
	}

	/** The search form: rows of field, operator, typed value and chosen value; the rest left empty; sorted by name. */
	private static String[] search(String order, boolean history, String[]... rows)
	{
		// Six criteria rows are always posted. Rows beyond those given are filled with
		// NullCriteria and an empty value, and any rows past six are ignored.
		final List<String> form = new ArrayList<String>(Arrays.asList("Command", "SearchSPIFResultCommand"));
		for (int n = 1; n <= 6; n++)
		{
			final String[] row = n <= rows.length ? rows[n - 1] : new String[] { "NullCriteria", "=", "", null };
			// Every field name ends in the row number, and the criteria value is the field name
			// with the same suffix, for example SPIF_Name_1.
			form.addAll(Arrays.asList("Criteria_" + n, row[0] + "_" + n, "Operator_" + n, row[1], "ValueTextArea_" + n, row[2],
					"criteriaDatePicker_" + n, ""));
			// A null chosen value leaves the drop-down field out of the post entirely.
			if (row[3] != null)
			{
				form.addAll(Arrays.asList("ValueDropDown_" + n, row[3]));
			}
		}
		// Only the first sort slot is used, sorting by SPIF name in the given order; the other two
		// post NullSort.
		form.addAll(Arrays.asList("SortCriteria_1", "SortSPIF_NAME_1", "Asc_Dsc_1", order + "_1", "SortCriteria_2", "NullSort_2", "Asc_Dsc_2",
				"ASC_2", "SortCriteria_3", "NullSort_3", "Asc_Dsc_3", "ASC_3"));
		if (history)
		{
			// Browsers send a checkbox only when it is ticked, so the field is added only for a
			// history search.
			form.addAll(Arrays.asList("chkSearchChangeData", "on"));
		}
		return form.toArray(new String[0]);
	}

	/** The SPIF form as AddSPIF.jsp posts it: its fields, the empty first attribute row, then the given fields. */
	private static String[] spifForm(String commandType, Object key, String name, String amount, String... fields)
	{
		// Start yesterday and end 30 days ahead, so a saved SPIF is running today and shows in the
		// current list.
		final DateTimeFormatter format = DateTimeFormatter.ofPattern("MM-dd-yyyy");
		final String[] form = { "Command", "SaveSPIFCommand", "CommandType", commandType, "hdnSpifSK", key.toString(), "whereClause", "",
				"orderByClause", "", "spifName", name, "ddEventType", "ACT", "hdn_startDate", TODAY.minusDays(1).format(format), "hdn_endDate",
				TODAY.plusDays(30).format(format), "flatRate", amount, "ddGeneralLedger", "600100", "ddChannel", "Retail", "ddDetailDealerType",
				"Retail~NATIONAL RETAIL", "txtSPIFReportName", name + " report", "ddAttribute1", "", "ddOperator1", "", "hdnAttribSK", "" };
		// The given fields follow the empty first attribute row, so names such as ddAttribute1 are
		// posted several times in order.
		final String[] all = Arrays.copyOf(form, form.length + fields.length);
		System.arraycopy(fields, 0, all, form.length, fields.length);
		return all;
	}

	@Test
	void currentListShowsTheActiveSpifsRunningTodayByNameWithTheirAttributes() throws Exception
	{
		// 7001 and 7002 are running today, 7003 ended long ago, and 7004 has active flag 0, so
		// only the first two are listed.
		spif(7001, "IT-P1 Zeta", 1, TODAY.minusDays(30), TODAY.plusDays(30), 2, "in", "'12'");
		spif(7002, "IT-P1 Alpha", 1, TODAY.minusDays(5), TODAY.plusDays(5), 1, "like", "'ABC'", 2, "in", "'24'");
		spif(7003, "IT-P1 Ended", 1, LocalDate.of(2020, 1, 1), LocalDate.of(2020, 2, 1), 2, "in", "'12'");
		spif(7004, "IT-P1 Inactive", 0, TODAY.minusDays(5), TODAY.plusDays(5), 2, "in", "'12'");
		final Browser c1 = Browser.signIn("c1");
		final String page = c1.get("Command=GenerateCurrentSPIFListCommand");
		// Alpha must appear before Zeta, so the list is ordered by name, not by key.
		assertTrue(page.contains("<h1>Current SPIF(s)</h1>") && page.indexOf("IT-P1 Alpha") > 0
				&& page.indexOf("IT-P1 Alpha") < page.indexOf("IT-P1 Zeta"), page);
		assertFalse(page.contains("IT-P1 Ended") || page.contains("IT-P1 Inactive"), page);
		assertTrue(page.contains("Command=EditSPIFCommand&amp;spifID=7002&amp;openType=EDIT"), page);

		// Mapping 1 is shown as SKU and mapping 2 as Contract Length, each with its stored SQL
		// value.
		final String attributes = c1.get("Command=AjaxSPIFCommand&SubAction=GetSPIFAttributes&spifID=7002&hist=No");
		assertTrue(attributes.contains("\"RESP_STATUS\":\"OK\"") && attributes.contains("SKU like ('ABC')")
				&& attributes.contains("Contract Length in ('24')"), attributes);
	}

	@Test
	void searchFindsSpifsByNameAndAttributeInEitherOrderAndInTheChangeHistory() throws Exception
	{
		// A fixed future year keeps these SPIFs out of the current list.
		final LocalDate start = LocalDate.of(2026, 1, 1);
		final LocalDate end = LocalDate.of(2026, 12, 31);
		spif(7011, "IT-P2 Alpha", 1, start, end, 2, "in", "'12'");
		spif(7012, "IT-P2 Beta", 1, start, end, 2, "in", "'24'");
		spif(7013, "IT-P2 Gamma", 0, start, end, 2, "in", "'12'");
		// The rename leaves both the old and the new name in the change history.
		sql("UPDATE SALES_PERF_INCTV_FND SET SPIF_NAME = 'IT-P2 Beta Renamed' WHERE SALES_PERF_INCTV_FND_SK = 7012");
		final Browser c1 = Browser.signIn("c1");
		final String form = c1.get("Command=SearchSPIFCommand");
		assertTrue(form.contains("<option value=\"Contract_Length_1\">Contract Length</option>") && form.contains("<option>12 months</option>"), form);

		// The name match ignores case. Beta has 24 months and Gamma is inactive, so only Alpha
		// matches.
		String page = c1.post(search("ASC", false, new String[] { "SPIF_Name", "Contains", "it-p2", null },
				new String[] { "Contract_Length", "In", "", "12 months" }));
		assertTrue(page.contains("<h1>SPIF Search Results</h1>") && page.contains("IT-P2 Alpha"), page);
		assertFalse(page.contains("IT-P2 Beta") || page.contains("IT-P2 Gamma"), page);

		page = c1.post(search("DESC", false, new String[] { "SPIF_Name", "Contains", "it-p2", null }));
		assertTrue(page.indexOf("IT-P2 Beta Renamed") > 0 && page.indexOf("IT-P2 Beta Renamed") < page.indexOf("IT-P2 Alpha"), page);
		// The href of the "ascending" link runs from CCAServlet? up to the quote that closes it.
		final String ascending = page.substring(page.indexOf("CCAServlet?Command=SearchSPIFResultCommand"), page.indexOf("\">ascending"));
		// &amp; is decoded and the servlet prefix removed, because get() takes only the query
		// string.
		page = c1.get(ascending.replace("&amp;", "&").substring("CCAServlet?".length()));
		assertTrue(page.indexOf("IT-P2 Alpha") > 0 && page.indexOf("IT-P2 Alpha") < page.indexOf("IT-P2 Beta Renamed"), page);
		// the re-sorted page sorts again, and a clause the search did not build is refused
		final String again = page.substring(page.indexOf("CCAServlet?Command=SearchSPIFResultCommand"), page.indexOf("\">ascending"));
		page = c1.get(again.replace("&amp;", "&").substring("CCAServlet?".length()));
		assertTrue(page.indexOf("IT-P2 Alpha") > 0 && page.indexOf("IT-P2 Alpha") < page.indexOf("IT-P2 Beta Renamed"), page);
		// A where clause typed into the URL, rather than built by a search in this session, is
		// refused.
		assertTrue(c1.get("Command=SearchSPIFResultCommand&sortColumn=SPIF_NAME&sortType=ASC&whereClause="
				+ URLEncoder.encode("SPIF_NAME = 'IT-P2 Alpha'", StandardCharsets.UTF_8)).contains("The search was not run in this session."));

		// Alpha's channel becomes Indirect, so the Retail filter leaves only Beta.
		sql("UPDATE SALES_PERF_INCTV_FND SET CHANNEL = '''Indirect''' WHERE SALES_PERF_INCTV_FND_SK = 7011");
		page = c1.post(search("ASC", false, new String[] { "SPIF_Name", "Contains", "it-p2", null }, new String[] { "Channel", "In", "", "Retail" }));
		assertTrue(page.contains("IT-P2 Beta Renamed") && !page.contains("IT-P2 Alpha"), page);

		// The history search over three criteria shows Beta under both its old and its new name.
		page = c1.post(search("ASC", true, new String[] { "SPIF_Name", "Contains", "it-p2 beta", null },
				new String[] { "Contract_Length", "In", "", "24 months" }, new String[] { "Detail_Dealer_Type", "In", "", "Retail~NATIONAL RETAIL" }));
		assertTrue(page.contains("(Change History)") && page.contains("<td>IT-P2 Beta</td>") && page.contains("<td>IT-P2 Beta Renamed</td>"), page);

		// With no results, the export link is not offered either.
		page = c1.post(search("ASC", false, new String[] { "SPIF_Name", "Contains", "it-p2 nothing", null }));
		assertFalse(page.contains("IT-P2") || page.contains("ExportSPIFCommand"), page);

		// typed values with an apostrophe are searched for as they are
		page = c1.post(search("ASC", true, new String[] { "SPIF_Name", "Contains", "O'Brien", null }));
		assertTrue(page.contains("(Change History)") && !page.contains("IT-P2"), page);
		// Each apostrophe search must still return a results page instead of failing, and a
		// channel that no SPIF has must match nothing.
		page = c1.post(search("ASC", false, new String[] { "SPIF_Name", "Contains", "it-p2", null }, new String[] { "SKU", "Not In", "O'Brien", null }));
		assertTrue(page.contains("<h1>SPIF Search Results</h1>"), page);
		page = c1.post(search("ASC", false, new String[] { "SPIF_Name", "Contains", "it-p2", null }, new String[] { "Channel", "In", "O'Brien", null }));
		assertTrue(page.contains("<h1>SPIF Search Results</h1>") && !page.contains("IT-P2"), page);
	}

	@Test
	void spifIsAddedEditedViewedAndClonedWithItsAttributes() throws Exception
	{
		deleteSpifs("IT-P3 ");
		final Browser c1 = Browser.signIn("c1");
		final String add = c1.get("Command=AddSPIFCommand");
		assertTrue(add.contains("<h1>Add New SPIF</h1>") && add.contains("name=\"ATTRVAL_MSELECT_2\"") && add.contains("name=\"ATTRVAL_TEXT_CONTAINS_1\""), add);

		// The first attribute row is contains-SKU with two values, and the second is contract
		// length with two chosen values.
		String page = c1.post(spifForm("NEW", "", "IT-P3 Launch", "15", "ddAttribute1", "1", "ddOperator1", "CONTAINS", "hdnAttribSK", "",
				"ATTRVAL_TEXT_CONTAINS_1", "SKU1,SKU2", "ddAttribute1", "2", "ddOperator1", "IN", "hdnAttribSK", "", "ATTRVAL_MSELECT_2", "12",
				"ATTRVAL_MSELECT_2", "24"));
		assertTrue(page.contains("<h1>Current SPIF(s)</h1>") && page.contains("<td>IT-P3 Launch</td>"), page);
		final Object key = value("SELECT SALES_PERF_INCTV_FND_SK FROM SALES_PERF_INCTV_FND WHERE SPIF_NAME = 'IT-P3 Launch'");
		final String values = "SELECT LISTAGG(ATTRIBUTE_VALUE, '|') WITHIN GROUP (ORDER BY SPIF_ATTRIBUTE_MAPPING_SK) FROM SPIF_ATTRIBUTE "
				+ "WHERE SALES_PERF_INCTV_FND_SK = ?";
		// Ordered by mapping key: each contains value is stored quoted with a trailing %, and the
		// chosen lengths are stored quoted.
		assertEquals("'SKU1%','SKU2%'|'12','24'", value(values, key));
		final String transaction = (String) value("SELECT CAST(SQL_FOR_TRANSACTION_CREATION AS VARCHAR) FROM SALES_PERF_INCTV_FND "
				+ "WHERE SALES_PERF_INCTV_FND_SK = ?", key);
		assertTrue(transaction.contains("REGEXP_LIKE(CS_SALESTRANSACTION.PRODUCTID ,'SKU1|^SKU2')")
				&& transaction.contains("CS_GA1.GENERICATTRIBUTE5 in ( '12','24' )"), transaction);
		// The name check ignores case.
		assertTrue(c1.get("Command=AjaxSPIFCommand&SubAction=DoesSPIFNameExists&spifName=it-p3+launch").contains("SPIF already exists"));

		final String edit = c1.get("Command=EditSPIFCommand&spifID=" + key + "&openType=EDIT&whereClause=&orderByClause=");
		assertTrue(edit.contains("<h1>Edit SPIF</h1>") && edit.contains("value=\"IT-P3 Launch\"") && edit.contains("<option value=\"24\" selected>"), edit);
		final Object sku = value("SELECT SPIF_ATTRIBUTE_SK FROM SPIF_ATTRIBUTE WHERE SALES_PERF_INCTV_FND_SK = ? AND SPIF_ATTRIBUTE_MAPPING_SK = 1", key);
		final Object length = value("SELECT SPIF_ATTRIBUTE_SK FROM SPIF_ATTRIBUTE WHERE SALES_PERF_INCTV_FND_SK = ? AND SPIF_ATTRIBUTE_MAPPING_SK = 2", key);
		// The SKU row is posted with its key but no attribute, which deletes it; the length keeps
		// only 24, and a new date attribute is added.
		page = c1.post(spifForm("EDIT", key, "IT-P3 Launch", "20", "ddAttribute1", "", "ddOperator1", "CONTAINS", "hdnAttribSK", sku.toString(),
				"ATTRVAL_TEXT_CONTAINS_1", "SKU1,SKU2", "ddAttribute1", "2", "ddOperator1", "IN", "hdnAttribSK", length.toString(),
				"ATTRVAL_MSELECT_2", "24", "ddAttribute1", "3", "ddOperator1", "GTEQ", "hdnAttribSK", "", "ATTRVAL_DATE_3", "03-01-2030"));
		assertTrue(page.contains("<h1>Current SPIF(s)</h1>") && page.contains("<td>20</td>"), page);
		// Only the length and date values remain.
		assertEquals("'24'|'03-01-2030'", value(values, key));
		// compareTo ignores scale, where BigDecimal.equals would tell 20 and 20.00 apart.
		assertEquals(0, new BigDecimal("20").compareTo(
				(BigDecimal) value("SELECT AMOUNT FROM SALES_PERF_INCTV_FND WHERE SALES_PERF_INCTV_FND_SK = ? AND REC_UPDT_USERID = 'c1'", key)));
		// The deleted SKU attribute leaves a DELETE row in the attribute history.
		assertEquals(1L, value("SELECT COUNT(*) FROM SPIF_ATTRIBUTE_HIST WHERE SPIF_ATTRIBUTE_SK = ? AND REC_ACTION = 'DELETE'", sku));

		final String view = c1.get("Command=EditSPIFCommand&spifID=" + key + "&openType=VIEW&whereClause=&orderByClause=");
		assertTrue(view.contains("<h1>View SPIF</h1>") && view.contains("name=\"spifName\" value=\"IT-P3 Launch\" disabled")
				&& !view.contains("value=\"Save\""), view);
		final String copy = c1.get("Command=EditSPIFCommand&spifID=" + key + "&openType=CLONE&whereClause=&orderByClause=");
		// A clone keeps the stored fields but posts as NEW, so saving it adds another SPIF.
		assertTrue(copy.contains("<h1>Clone SPIF</h1>") && copy.contains("name=\"CommandType\" value=\"NEW\""), copy);
		assertTrue(c1.get("Command=AjaxSPIFCommand&SubAction=reactivateSession").contains("Your session was renewed"));
	}

	@Test
	void spifWithOneContainsValueStoresAWellFormedCondition() throws Exception
	{
		deleteSpifs("IT-P6 ");
		final Browser c1 = Browser.signIn("c1");
		final String page = c1.post(spifForm("NEW", "", "IT-P6 Single", "15", "ddAttribute1", "1", "ddOperator1", "CONTAINS", "hdnAttribSK", "",
				"ATTRVAL_TEXT_CONTAINS_1", "SKU1"));
		assertTrue(page.contains("<td>IT-P6 Single</td>"), page);
		assertEquals("LIKE 'SKU1%'", value("SELECT CAST(A.ATTRIBUTE_SQL_VALUE AS VARCHAR) FROM SPIF_ATTRIBUTE A JOIN SALES_PERF_INCTV_FND S "
				+ "ON A.SALES_PERF_INCTV_FND_SK = S.SALES_PERF_INCTV_FND_SK WHERE S.SPIF_NAME = 'IT-P6 Single'"));
	}

	@Test
	void spifWithMistakesIsShownAgainWithWhatToCorrectAndADatabaseErrorShowsTheErrorPage() throws Exception
	{
		deleteSpifs("IT-P3E ");
		final Browser c1 = Browser.signIn("c1");
		// The blank name, the text amount, the non-matching date format and the missing dealer
		// type each add one message.
		final String[] form = spifForm("NEW", "", " ", "abc", "ddAttribute1", "", "ddOperator1", "EQ", "hdnAttribSK", "");
		// The value sits right after its field name in the array.
		form[Arrays.asList(form).indexOf("hdn_startDate") + 1] = "2030-01-01";
		form[Arrays.asList(form).indexOf("ddDetailDealerType") + 1] = "";
		// Renaming the field name leaves no detail dealer type posted at all.
		form[Arrays.asList(form).indexOf("ddDetailDealerType")] = "unused";
		String page = c1.post(form);
		for (String message : new String[] { "SPIF Name cannot be blank", "Start Date is expected in MM-DD-YYYY format", "SPIF Amount has to be numeric",
				"Detail Dealer Type cannot be blank" })
		{
			assertTrue(page.contains("<li>" + message + "</li>"), message + ": " + page);
		}
		// shown again, a SPIF that was never saved is still posted as a new one
		assertTrue(page.contains("name=\"CommandType\" value=\"NEW\"") && page.contains("value=\"2030-01-01\""), page);

		// 1e50 passes the numeric check but not the AMOUNT column, so the database error page
		// appears and nothing is stored.
		page = c1.post(spifForm("NEW", "", "IT-P3E Huge", "1e50", "ddAttribute1", "", "ddOperator1", "EQ", "hdnAttribSK", ""));
		assertTrue(page.contains("SPIF Add or Update: an error has occurred") && page.contains("AMOUNT"), page);
		assertEquals(0L, value("SELECT COUNT(*) FROM SALES_PERF_INCTV_FND WHERE SPIF_NAME LIKE 'IT-P3E %'"));
	}

	@Test
	void spifSavedAgainAfterAMistakeStoresTheCorrectedFormAsANewCloneOrOverTheStoredSpif() throws Exception
	{
		deleteSpifs("IT-P3C ");
		spif(7021, "IT-P3C Source", 1, TODAY.minusDays(1), TODAY.plusDays(30), 2, "in", "'12'");
		spif(7022, "IT-P3C Edited", 1, TODAY.minusDays(1), TODAY.plusDays(30), 1, "like", "'ABC'", 2, "in", "'12'");
		final Browser c1 = Browser.signIn("c1");
		c1.get("Command=EditSPIFCommand&spifID=7021&openType=CLONE&whereClause=&orderByClause=");
		// A failed first try at the clone must stay a NEW post; the source SPIF 7021 must keep its
		// name.
		String page = c1.post(spifForm("NEW", 7021, "IT-P3C Clone", ""));
		assertTrue(page.contains("<li>SPIF Amount cannot be blank</li>") && page.contains("name=\"CommandType\" value=\"NEW\""), page);
		c1.post(spifForm("NEW", 7021, "IT-P3C Clone", "15"));
		assertEquals("IT-P3C Source", value("SELECT SPIF_NAME FROM SALES_PERF_INCTV_FND WHERE SALES_PERF_INCTV_FND_SK = 7021"));
		assertEquals(1L, value("SELECT COUNT(*) FROM SALES_PERF_INCTV_FND WHERE SPIF_NAME = 'IT-P3C Clone' AND AMOUNT = 15"));

		// the SKU removed in both tries is deleted: the save compares with the stored SPIF, not with the failed form
		c1.get("Command=EditSPIFCommand&spifID=7022&openType=EDIT&whereClause=&orderByClause=");
		// 70220 is 7022's SKU attribute, posted without an attribute so it is deleted; 70221 keeps
		// contract length 12.
		final String[] withoutSku = { "ddAttribute1", "", "ddOperator1", "CONTAINS", "hdnAttribSK", "70220", "ATTRVAL_TEXT_CONTAINS_1", "ABC",
				"ddAttribute1", "2", "ddOperator1", "IN", "hdnAttribSK", "70221", "ATTRVAL_MSELECT_2", "12" };
		// The blank amount sends the form back to the edit page first.
		assertTrue(c1.post(spifForm("EDIT", 7022, "IT-P3C Edited", "", withoutSku)).contains("<h1>Edit SPIF</h1>"));
		c1.post(spifForm("EDIT", 7022, "IT-P3C Edited", "20", withoutSku));
		assertEquals("'12'", value("SELECT LISTAGG(ATTRIBUTE_VALUE, '|') FROM SPIF_ATTRIBUTE WHERE SALES_PERF_INCTV_FND_SK = 7022"));
		assertEquals(1L, value("SELECT COUNT(*) FROM SALES_PERF_INCTV_FND WHERE SALES_PERF_INCTV_FND_SK = 7022 AND AMOUNT = 20"));
	}

	@Test
	void exportWritesEachAttributeOfTheChosenSpifsAndTheirChangeHistoryAsCsv() throws Exception
	{
		spif(7031, "IT-P4 One", 1, LocalDate.of(2026, 2, 1), LocalDate.of(2026, 2, 28), 2, "in", "'12'");
		spif(7032, "IT-P4 Two", 1, LocalDate.of(2026, 3, 1), LocalDate.of(2026, 3, 31), 1, "like", "'XYZ'", 2, "in", "'24'");
		sql("UPDATE SALES_PERF_INCTV_FND SET REPORT_NAME = 'Two, renamed' WHERE SALES_PERF_INCTV_FND_SK = 7032");
		final Browser c1 = Browser.signIn("c1");
		String csv = c1.get("Command=ExportSPIFCommand&listSK=7031,7032");
		// Any parameters after the semicolon, such as a charset, are dropped before comparing.
		assertEquals("text/csv", c1.last.headers().firstValue("Content-Type").orElse("").replaceFirst(";.*", ""));
		assertTrue(c1.last.headers().firstValue("Content-Disposition").orElse("").contains("SPIFExportResults.csv"));
		// Either line ending is accepted.
		final String[] lines = csv.split("\r?\n");
		assertTrue(lines[0].startsWith("SPIF SK,SPIF Name,Report Name,Event Type,Start Date,End Date"), csv);
		// One header plus one line per attribute: one for 7031 and two for 7032.
		assertEquals(4, lines.length, csv);
		// Text fields are quoted and dates are written month-day-year.
		assertTrue(lines[1].startsWith("7031,\"IT-P4 One\",\"IT-P4 One report\",ACT,02-01-2026,02-28-2026,") && lines[1].contains(",Contract Length,in,\"'12'\","), csv);
		assertTrue(lines[2].startsWith("7032,\"IT-P4 Two\",\"Two, renamed\",") && lines[2].contains(",SKU,like,\"'XYZ'\","), csv);
		// The creating user c1 is shown by display name.
		assertTrue(lines[3].contains(",Contract Length,in,\"'24'\",") && lines[3].contains("Carol Admin"), csv);

		csv = c1.get("Command=ExportSPIFCommand&listSK=7032&exportChangeHistory=yes");
		assertTrue(csv.startsWith("SALES_PERF_INCTV_FND_HIST_SK, INFO_ACTION, SPIF SK,"), csv);
		assertTrue(csv.contains(",INSERT,7032,\"IT-P4 Two\",\"IT-P4 Two report\",") && csv.contains(",UPDATE,7032,\"IT-P4 Two\",\"Two, renamed\","), csv);

		sql("UPDATE SALES_PERF_INCTV_FND SET SPIF_NAME = 'IT-P4 \"Two\"' WHERE SALES_PERF_INCTV_FND_SK = 7032");
		csv = c1.get("Command=ExportSPIFCommand&listSK=7032");
		// Embedded double quotes are doubled inside the quoted field.
		assertTrue(csv.contains("\n7032,\"IT-P4 \"\"Two\"\"\",\"Two, renamed\",ACT,"), csv);
	}
}

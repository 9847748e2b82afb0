/*
 * Drives the administration uploads end to end through a signed-in Browser from ITBase. Each test
 * writes CSV files to new temporary folders, uploads them, and checks both the returned page and
 * the database rows. Offer dates come from today, so the offers always fall in next month. RUN
 * keeps model IDs unique to each run. Each upload is tested with a good file of several rows, then
 * with files that break rules, checking the row number and error text listed for each rejected
 * row.
 */
package com.ralretra.intranet.calculationAppeals.it;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.net.URI;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.StringJoiner;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.jupiter.api.Test;

/** The administration uploads, each with a good file of several rows and with one that breaks a rule. */
class AdminUploadIT extends ITBase
{
	/**
	 * Month, day and four-digit year, zero padded, as the offer templates expect.
	 */
	static final DateTimeFormatter MDY = DateTimeFormatter.ofPattern("MM/dd/yyyy");
	/** Offers start next month, which the lock-down rule accepts in every month, December too. */
	static final String START = LocalDate.now().withDayOfMonth(1).plusMonths(1).format(MDY);
	/**
	 * Day 28 exists in every month, so END is always a valid date in the same month as START.
	 */
	static final String END = LocalDate.now().withDayOfMonth(28).plusMonths(1).format(MDY);
	/** Keys of this run, so that a rerun against the same database finds no earlier rows. */
	static final String RUN = Long.toString(System.currentTimeMillis() % 100000000L, 36).toUpperCase();
	static final String OFFER_HEADER = "Commission Dealer Type,Dealer Agent Code,Market,Category,Model ID,Start Date,End Date,MCF Offer Amount,"
			+ "Front of Stores Offer Amount,OEM Funded Offer Amount,Full MIR Offer Amount,MIR Percentage,Reimburseable MIR Offer Amount,"
			+ "Puerto Rico ADJ MIR Offer Amount,Instant Offer Amount,IAI / IUR,War Room Offer Amount,Total Marketing Offer Amount,"
			+ "Total Marketing Puerto Rico Offer Amount,Total Sales Funded Offer Amount";
	/** Amounts whose totals add up: reimbursable MIR 200 x 25% = 50, marketing 50 + 10 + 3 = 63, Puerto Rico 68, sales funded 20. */
	static final String AMOUNTS = ",10,5,2,200,25,50,5,10,0,3,63,68,20";

	@Test
	void adjustmentFileLandsInTheUploadFolder() throws Exception
	{
		final Browser c1 = Browser.signIn("c1");
		final String criteria = c1.get("Command=ViewAdminUploadCriteriaCommand&FunctionType=ADJDealersRepsTransaction");
		assertTrue(criteria.contains("Upload manual transactions for Dealers and Reps") && criteria.contains("value=\"BulkUploadCommand\""), criteria);
		// Uploaded adjustment files are copied into this folder. Listing it before and after the
		// upload isolates the one new file, even when earlier runs left files behind.
		final Path folder = Paths.get("target/cca/upload");
		final List<Path> before = files(folder);
		final Path file = file("adjustments.csv", "PAYEE_ID,AMOUNT", "P0001,10.00", "P0002,-2.50");
		final String page = c1.upload("administrationFile", file, "Command", "BulkUploadCommand", "FunctionType", "ADJDealersRepsTransaction");
		assertTrue(page.contains("The file has been uploaded"), page);
		final List<Path> added = files(folder);
		added.removeAll(before);
		assertEquals(1, added.size(), added.toString());
		// The stored name is ID-BTXN-, the user id, fourteen digits and .csv, and the content must
		// match the uploaded text exactly.
		assertTrue(added.get(0).getFileName().toString().matches("ID-BTXN-c1-\\d{14}\\.csv"), added.toString());
		assertEquals(Files.readString(file), Files.readString(added.get(0)));

		// With no lines, file() writes an empty file. The page rejects it and shows the quota form
		// again.
		final String empty = c1.upload("administrationFile", file("quota.csv"), "Command", "BulkUploadCommand", "FunctionType", "ADJQuotaDealersReps");
		assertTrue(empty.contains("Upload quota updates for Dealers and Reps") && empty.contains("You cannot upload a empty file."), empty);
	}

	@Test
	void dailySalesCollectorRowsReachTheirTableOrTheBadRowIsNamed() throws Exception
	{
		final Browser c1 = Browser.signIn("c1");
		assertTrue(c1.get("Command=ViewAdministrationPageCommand").contains("FunctionType=UPNEWDSC"));
		assertTrue(c1.get("Command=ViewAdminUploadCriteriaCommand&FunctionType=UPNEWDSC").contains("value=\"UploadAdminCommand\""));
		// The low 28 bits of the clock give eight hex digits, so this run's rows can be found by
		// ESN. The second row appends ABCDEF for a fourteen-character ESN.
		final String esn = String.format("%08X", System.currentTimeMillis() & 0xFFFFFFFL);
		final String header = "PARTICIPANTID,HNSET_ESN,SALES_CHNL_TYPE,SALES_CHNL_ID,SALE_DT (mm/dd/yyyy)";
		String page = c1.upload("administrationFile", file("dsc.csv", header, "P0001," + esn + ",RET,SC100,01/15/2024", "P0002," + esn + "ABCDEF,RET,SC100,01/16/2024"),
				"Command", "UploadAdminCommand", "FunctionType", "UPNEWDSC");
		assertTrue(page.contains("The file has been uploaded"), page);
		// Participant P0001 resolves to net ID p1. The row of P0002 is stored with the position
		// type Retail Store Manager and submitter c1.
		assertEquals("p1", value("SELECT SBMTD_FOR_NET_ID FROM CCA_FORM_DSC WHERE HNSET_ESN = ? AND SALE_DT = DATE '2024-01-15'", esn));
		assertEquals("Retail Store Manager", value("SELECT SBMTD_FOR_POSTYPEID FROM CCA_FORM_DSC WHERE HNSET_ESN = ? AND SBMTR_NET_ID = 'c1'", esn + "ABCDEF"));

		// Row 3 has an invalid ESN. The whole file is rejected, so its valid row dated 02/01/2024
		// must not be stored, as the count below checks.
		page = c1.upload("administrationFile", file("dsc.csv", header, "P0001," + esn + ",RET,SC100,02/01/2024", "P0002,XYZ,RET,SC100,01/16/2024"),
				"Command", "UploadAdminCommand", "FunctionType", "UPNEWDSC");
		assertTrue(page.contains("Upload daily sales collector records") && page.contains("The ESN, &#039;XYZ&#039; is invalid on row 3."), page);
		// A file without the SALES_CHNL_TYPE column is rejected by name before any row is read.
		page = c1.upload("administrationFile", file("dsc.csv", "PARTICIPANTID,HNSET_ESN", "P0001,1A2B3C4D"), "Command", "UploadAdminCommand",
				"FunctionType", "UPNEWDSC");
		assertTrue(page.contains("Column &#039;SALES_CHNL_TYPE&#039; was not found in uploaded file."), page);
		assertEquals(0L, ((Number) value("SELECT COUNT(*) FROM CCA_FORM_DSC WHERE HNSET_ESN = ? AND SALE_DT = DATE '2024-02-01'", esn)).longValue());
	}

	@Test
	void nationalInstantOverlayOffersLoadAndRejectedRowsAreListed() throws Exception
	{
		final Browser c1 = Browser.signIn("c1");
		assertTrue(c1.get("Command=ViewNIOAdminUploadCriteriaCommand").contains("value=\"UploadNIOAdminCommand\""));
		final String header = "Model ID,Start Date,End Date,Corp Identifier,Market,RLOF,Contract,Detail Dealer Type,Offer Amount,"
				+ "IB Reimbursement Amount,Minimum MRC";
		// "$50.00" is accepted and stored as 50, so a currency sign and decimals are allowed in
		// Offer Amount.
		final String offer = "NIO" + RUN + "A," + START + "," + END + ",CORP,All,1,24,NATIONAL RETAIL,$50.00,10,30";
		String page = c1.upload("nioFile", file("nio.csv", header, offer, "NIO" + RUN + "B," + START + "," + END + ",corp,All,2,24,ALL LOC,25.5,,40"),
				"Command", "UploadNIOAdminCommand");
		assertTrue(page.matches("(?s).*All 2 rows of batch \\d+ have been uploaded.*"), page);
		assertEquals(50.0, ((Number) value("SELECT OFFER_AMOUNT FROM NAT_INST_OVRLY_OFFER WHERE MODEL_ID = ?", "NIO" + RUN + "A")).doubleValue());
		// Dealer type ALL LOC expands into two rows, LOC STND and LOC STND CBD, joined here in
		// name order.
		assertEquals("LOC STND,LOC STND CBD", value("SELECT LISTAGG(DETAIL_DEALER_TYPE, ',') WITHIN GROUP (ORDER BY DETAIL_DEALER_TYPE) "
				+ "FROM NAT_INST_OVRLY_OFFER WHERE MODEL_ID = ?", "NIO" + RUN + "B").toString());

		// the same offer again, a row that breaks four rules and a good row repeated for Puerto Rico; the good row still loads
		final String good = "NIO" + RUN + "D," + START + "," + END + ",CORP,All,1,24,NATIONAL RETAIL,5,,30";
		page = c1.upload("nioFile", file("nio.csv", header, offer, "NIO" + RUN + "C,13/45/2026," + END + ",XCORP,All,1,12,NATIONAL RETAIL,abc,,30",
				good, good.replace(",All,", ",PR / VI,")), "Command", "UploadNIOAdminCommand");
		// Data rows are numbered from 4 on this page, so row 7 is the Puerto Rico copy of the good
		// row. Three of the four rows are rejected, and the good row D at row 6 still loads.
		assertTrue(page.contains("3 of 4 rows of batch"), page);
		assertTrue(page.contains("<td>7</td><td>NIO" + RUN + "D</td>")
				&& page.contains("ERR024: Offer overlaps an earlier row of the file<br>ERR025: Offer repeats an earlier row of the file<br>"), page);
		assertTrue(page.contains("<td>4</td><td>NIO" + RUN + "A</td>") && page.contains("ERR026: Offer overlaps an offer already loaded<br>ERR027"), page);
		assertTrue(page.contains("<td>5</td><td>NIO" + RUN + "C</td>") && page.contains("ERR005: Start Date must be MM/DD/YYYY<br>ERR010")
				&& page.contains("ERR017: Contract is not valid<br>ERR021: Offer Amount must be numeric"), page);
		assertEquals("XCORP", value("SELECT CORP_ID FROM NAT_INST_OVRLY_OFFER_FAILURE WHERE MODEL_ID = ?", "NIO" + RUN + "C"));
		// Each broken rule of row C is stored as its own error row joined to its failure row:
		// start date, ERR010, contract and amount make four.
		assertEquals(4L, ((Number) value("SELECT COUNT(*) FROM NAT_INST_OVRLY_OFFER_ERROR e JOIN NAT_INST_OVRLY_OFFER_FAILURE f "
				+ "ON e.NIO_OFFER_ERROR_SK = f.NIO_OFFER_ERROR_SK WHERE f.MODEL_ID = ?", "NIO" + RUN + "C")).longValue());
		assertEquals(1L, ((Number) value("SELECT COUNT(*) FROM NAT_INST_OVRLY_OFFER WHERE MODEL_ID = ?", "NIO" + RUN + "D")).longValue());

		page = c1.upload("nioFile", file("nio.csv", "Model,Start Date", "X," + START), "Command", "UploadNIOAdminCommand");
		assertTrue(page.contains("National Instant Overlay Template has invalid column headers."), page);

		// an offer that starts before a loaded one and ends after it overlaps it
		c1.upload("nioFile", file("nio.csv", header, "NIO" + RUN + "E," + day(10) + "," + day(15) + ",CORP,All,1,24,NATIONAL RETAIL,5,,30"),
				"Command", "UploadNIOAdminCommand");
		page = c1.upload("nioFile", file("nio.csv", header, "NIO" + RUN + "E," + START + "," + END + ",CORP,All,1,24,NATIONAL RETAIL,5,,30"),
				"Command", "UploadNIOAdminCommand");
		assertTrue(page.contains("<td>4</td><td>NIO" + RUN + "E</td>") && page.contains("ERR026: Offer overlaps an offer already loaded"), page);
	}

	@Test
	void nationalOfferOverlayLoadsOnlyAWholeValidTemplate() throws Exception
	{
		final Browser c1 = Browser.signIn("c1");
		assertTrue(c1.get("Command=ViewNOAdminUploadCriteriaCommand").contains("value=\"UploadNatOfferAdminCommand\""));
		// the month's stored offers of the dealer type are replaced; its IB overlay offers stay
		final java.sql.Date first = java.sql.Date.valueOf(LocalDate.parse(START, MDY));
		// The seed keys are deleted first so that a rerun can insert them again.
		sql("DELETE FROM NAT_INST_SLS_MKT_OVRLY_OFR WHERE OFFER_SK IN (7001, 7002)");
		sql("INSERT INTO NAT_INST_SLS_MKT_OVRLY_OFR (OFFER_SK, DETAIL_DEALER_TYPE, MODEL_ID, OFFER_START_DT, OFFER_END_DT, IS_IB_OVERLAY) VALUES "
				+ "(7001, 'AAFES', 'NOOLD', ?, ?, NULL), (7002, 'AAFES', 'NOOLDIB', ?, ?, 'Y')", first, first, first, first);
		String page = c1.upload("nioFile", file("offers.csv", OFFER_HEADER, "AAFES,SCID001,ALL,Activation,NO" + RUN + "A," + START + "," + END + AMOUNTS,
				"AAFES,,ALL,ACT/UPG,NO" + RUN + "B," + START + "," + END + AMOUNTS), "Command", "UploadNatOfferAdminCommand");
		assertTrue(page.contains("The offers have been uploaded."), page);
		assertEquals("ACT/UPG", value("SELECT COMMISSION_CATEGORY FROM NAT_INST_SLS_MKT_OVRLY_OFR WHERE MODEL_ID = ?", "NO" + RUN + "B"));
		assertEquals(63.0, ((Number) value("SELECT TOT_MRKT_OFFER_AMT FROM NAT_INST_SLS_MKT_OVRLY_OFR WHERE MODEL_ID = ?", "NO" + RUN + "A")).doubleValue());
		// Only 7002, the IB overlay row, remains. The upload replaced the month's other stored
		// offers of that dealer type, including 7001.
		assertEquals("7002", value("SELECT LISTAGG(OFFER_SK, ',') FROM NAT_INST_SLS_MKT_OVRLY_OFR WHERE OFFER_SK IN (7001, 7002)").toString());

		// Errors seeded here: row 5 has category Promo and a marketing total of 64, not 63. Row 6
		// repeats row 4. Row 8 overlaps row 7 in dates. Because the template is not wholly valid,
		// nothing loads, not even the good rows.
		page = c1.upload("nioFile", file("offers.csv", OFFER_HEADER, "AAFES,,ALL,Activation,NO" + RUN + "C," + START + "," + END + AMOUNTS,
				"AAFES,,ALL,Promo,NO" + RUN + "D," + START + "," + END + AMOUNTS.replace(",63,68,", ",64,68,"),
				"AAFES,,ALL,Activation,NO" + RUN + "C," + START + "," + END + AMOUNTS, "AAFES,,ALL,Activation,NO" + RUN + "E," + day(10) + "," + END + AMOUNTS,
				"AAFES,,ALL,Activation,NO" + RUN + "E," + START + "," + day(15) + AMOUNTS), "Command", "UploadNatOfferAdminCommand");
		assertTrue(page.contains("<td>5</td><td>Category must be one of the following values:"), page);
		assertTrue(page.contains("<td>8</td><td>Start Date or End Date Overlap with Row 7</td>"), page);
		assertTrue(page.contains("<td>5</td><td>Total Marketing Offer Amount must be equal to sum of the fields"), page);
		assertTrue(page.contains("<td>6</td><td>Duplicate Row</td>"), page);
		assertEquals(0L, ((Number) value("SELECT COUNT(*) FROM NAT_INST_SLS_MKT_OVRLY_OFR WHERE MODEL_ID = ?", "NO" + RUN + "C")).longValue());

		// while the overlay process runs, no upload is offered
		sql("INSERT INTO PRCS_STAT (PRCS_STAT_SK, PRCS_NAME, PRCS_STAT_STUS) VALUES (7001, 'SHELL NAT_SLS_MKT_OVERLY_PRCS', 'R')");
		try
		{
			assertTrue(c1.get("Command=ViewNOAdminUploadCriteriaCommand").contains("The overlay process is running."));
			assertTrue(c1.get("Command=ViewGenericTemplateUploadCriteriaCommand&FunctionType=IB_OVERLAY").contains("Uploads are not possible now"));
		}
		finally
		{
			sql("DELETE FROM PRCS_STAT WHERE PRCS_STAT_SK = 7001");
		}
	}

	@Test
	void ibOverlayOffersLoadThroughTheGenericTemplate() throws Exception
	{
		final Browser c1 = Browser.signIn("c1");
		final String criteria = c1.get("Command=ViewGenericTemplateUploadCriteriaCommand&FunctionType=IB_OVERLAY");
		assertTrue(criteria.contains("Marketing Sales Funded Offer - IB") && criteria.contains("href=\"NIO_Upload_Instructions.htm\""), criteria);
		// The IB template replaces the IAI / IUR column with Device SRP, and 499 fills that
		// position in the amounts.
		final String header = OFFER_HEADER.replace("IAI / IUR", "Device SRP");
		final String amounts = AMOUNTS.replace(",10,0,3,", ",10,499,3,");
		// the template link gives a workbook whose first row holds these headers
		final HttpResponse<InputStream> template = c1.client.send(HttpRequest.newBuilder(URI.create(SERVLET)
				.resolve(criteria.replaceAll("(?s).*<a href=\"([^\"]*)\">Template</a>.*", "$1"))).build(), HttpResponse.BodyHandlers.ofInputStream());
		final StringJoiner cells = new StringJoiner(",");
		// Joins the string cells of the first row of the first sheet of the HSSF workbook.
		new HSSFWorkbook(template.body()).getSheetAt(0).getRow(0).forEach(cell -> cells.add(cell.getStringCellValue()));
		assertEquals(header, cells.toString());
		String page = c1.upload("nioFile", file("ib.csv", header, "BESTBUY,,ALL,Activation,IB" + RUN + "," + START + "," + END + amounts,
				"BESTBUY,,ALL,Upgrade,IB" + RUN + "," + START + "," + END + amounts), "Command", "UploadGenericTemplateAdminCommand",
				"FunctionType", "IB_OVERLAY");
		assertTrue(page.contains("The offers have been uploaded.") && page.contains("FunctionType=IB_OVERLAY\">Upload again"), page);
		assertEquals(2L, ((Number) value("SELECT COUNT(*) FROM NAT_INST_SLS_MKT_OVRLY_OFR WHERE MODEL_ID = ? AND IS_IB_OVERLAY = 'Y' "
				+ "AND IAI_IUR_OFFER_AMT = 499", "IB" + RUN)).longValue());

		// This row leaves the model ID empty, puts letters in Device SRP, and ends in a later year
		// than it starts.
		page = c1.upload("nioFile", file("ib.csv", header, "BESTBUY,,ALL,Activation,," + START + ",01/15/2030" + amounts.replace("499", "abc")),
				"Command", "UploadGenericTemplateAdminCommand", "FunctionType", "IB_OVERLAY");
		assertTrue(page.contains("<td>4</td><td>ModelID cannot be empty.</td>") && page.contains("<td>4</td><td>Device SRP Value must be numeric.</td>")
				&& page.contains("Start Date and End Date must be in same month/Year."), page);
		// The .txt extension is rejected, even though the file holds a valid header.
		page = c1.upload("nioFile", file("ib.txt", header), "Command", "UploadGenericTemplateAdminCommand", "FunctionType", "IB_OVERLAY");
		assertTrue(page.contains("You cannot upload .txt files."), page);
	}

	/** The given day of the month the offers start in. */
	static String day(int day)
	{
		// Keeps START's month and year and changes only the day, so callers must pass a day that
		// exists in that month.
		return LocalDate.parse(START, MDY).withDayOfMonth(day).format(MDY);
	}

	static Path file(String name, String... lines) throws Exception
	{
		// Each file gets its own new temporary directory, so the given file name is kept and no
		// earlier file is overwritten.
		final Path file = Files.createTempDirectory("admin-upload").resolve(name);
		// Lines are joined with CRLF, and the last line ends with one too. With no lines the file
		// is empty.
		return Files.writeString(file, lines.length == 0 ? "" : String.join("\r\n", lines) + "\r\n");
	}

	static List<Path> files(Path folder) throws Exception
	{
		// Try-with-resources closes the directory stream that Files.list holds open.
		try (Stream<Path> list = Files.list(folder))
		{
			return list.collect(Collectors.toList());
		}
	}
}

/*
 * Drives the pre-audit upload through signed-in browser sessions, then checks what the application
 * stored and shows: the batch status row, the batch list, the record ranges offered for each
 * status, and the CSV exports of passed and failed appeals. The private upload helper posts CSV
 * rows and pulls the batch ID out of the answer page, so each later step in a test depends on that
 * upload succeeding. Other tests check that malformed files are refused, and seed the appeal table
 * directly to see how a large batch is split into ranges.
 */
package com.ralretra.intranet.calculationAppeals.it;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** Pre-audit tool: upload appeals for pre-audit, review and export a batch. */
class PreAuditIT extends ITBase
{
	/** 22 columns of an appeal and the ignored 23rd */
	static final String ROW = ",BOF1,2,lte,123456789012345,5551234567,Phone X,1234567890,\"Lee, Ann\",Activation,act,PLAN1,Y,45.5,10,20,01-15-2024,STORE,24,12,y,note,";

	/**
	 * Of the three rows, the first and third pass (the third even without an amount), so the
	 * passed set holds two records and the second row is the only failure.
	 */
	@Test
	void uploadedBatchIsPreAuditedReviewedAndExported() throws Exception
	{
		final Browser browser = Browser.signIn("c1");
		// The landing page links to the upload function, and the upload page holds the file field
		// that upload() posts to.
		assertTrue(browser.get("Command=PreAuditToolCommand").contains("FunctionType=UPLOAD"));
		assertTrue(browser.get("Command=PreAuditToolCommand&FunctionType=UPLOAD").contains("name=\"administrationFile\""));
		// the second row has an unknown dealer, a short phone number and no service date
		final String batch = upload(browser, "scid001" + ROW, "d7002" + ROW.replace("5551234567", "555123").replace("01-15-2024", ""),
				"scid001" + ROW.replace("Lee, Ann", "Lee, Bo").replace("45.5", ""));
		// value() binds the batch ID as its single parameter; only c1's batch row is checked.
		assertEquals("F", value("SELECT BATCH_STATUS FROM USER_BATCH_DTL WHERE BATCH_ID = ? AND USER_ID = 'c1'", batch));
		final String batches = browser.get("Command=PreAuditToolCommand&FunctionType=SEARCH");
		assertTrue(batches.contains("<option>" + batch + "</option>"), batches);
		// RELOADSEARCH with recordstype P lists ranges over the passed records only, so two passed
		// rows give the single range 1-2.
		final String passed = browser.get("Command=PreAuditToolCommand&FunctionType=RELOADSEARCH&recordstype=P&batchid=" + batch);
		assertTrue(passed.contains("<option>1-2</option>"), passed);
		final String csv = browser.get("Command=SearchAppealsCommand&FunctionType=SAVEASCSV&recordstype=P&batchid=" + batch + "&setofrecords=1-2");
		assertTrue(csv.startsWith("DEALER_CD_SCID,BOF,"), csv);
		// The export upper-cases the dealer code, the product and activation codes and the flag,
		// keeps the quoted name with its comma, and drops the ignored 23rd column, so the line
		// ends at "note"; the third row's missing amount stays an empty field.
		assertTrue(csv.contains("\r\nSCID001,BOF1,2,LTE,123456789012345,5551234567,Phone X,1234567890,\"Lee, Ann\",Activation,ACT,PLAN1,Y,45.5,10,20,"
				+ "01-15-2024,STORE,24,12,Y,note\r\n") && csv.contains(",\"Lee, Bo\",Activation,ACT,PLAN1,Y,,10,"), csv);
		// setofrecords=ALL exports every failed record instead of one range.
		final String failed = browser.get("Command=SearchAppealsCommand&FunctionType=SAVEASCSV&recordstype=F&batchid=" + batch + "&setofrecords=ALL");
		// The error column joins each failed check with "| ", and the D7002 row must be the last
		// line.
		assertTrue(failed.contains(",APPEAL_ERROR_MSG\r\nD7002,") && failed.endsWith(",PTN/MIN must have 10 digits| Transaction Date is required| "
				+ "Agent Code/SCID is not valid\r\n"), failed);
		assertFalse(failed.contains("SCID001"), failed);
		// a participant finds his batches through his participant row; one that passed whole is offered too
		final Browser participant = Browser.signIn("p1");
		final String own = upload(participant, "scid001" + ROW);
		assertTrue(participant.get("Command=PreAuditToolCommand&FunctionType=SEARCH").contains("<option>" + own + "</option>"));
		// The participant's batch must not leak into c1's batch list.
		assertFalse(browser.get("Command=PreAuditToolCommand&FunctionType=SEARCH").contains(own));
	}

	/** Uploads the rows for pre-audit and answers the batch ID shown. */
	private static String upload(Browser browser, String... rows) throws Exception
	{
		final String page = browser.upload("administrationFile", csvFile(".csv", rows), "Command", "AppealsUploadCommand");
		// The ID is word characters, the row count and 14 digits; putting rows.length in the
		// pattern keeps it from matching an ID with another count on the same page.
		final Matcher batch = Pattern.compile("\\w+-" + rows.length + "-\\d{14}").matcher(page);
		assertTrue(batch.find(), page);
		return batch.group();
	}

	@Test
	void uploadRejectsFilesNotMadeFromTheTemplate() throws Exception
	{
		final Browser browser = Browser.signIn("c1");
		// A three-column row fails the column-count check before any value is read.
		assertTrue(browser.upload("administrationFile", csvFile(".csv", "d7011,BOF1,2"), "Command", "AppealsUploadCommand")
				.contains("The Number of Columns not matched with the latest template"));
		// createTempFile makes a zero-byte file.
		assertTrue(browser.upload("administrationFile", Files.createTempFile("preaudit", ".csv"), "Command", "AppealsUploadCommand")
				.contains("You cannot upload a empty file."));
		// a text amount ends the load, and nothing of the batch stays
		final String page = browser.upload("administrationFile", csvFile(".csv", "d7012" + ROW, "d7012" + ROW.replace("45.5", "abc")),
				"Command", "AppealsUploadCommand");
		// The message is the text of Java's NumberFormatException for "abc".
		assertTrue(page.contains("For input string: \"abc\""), page);
		// Zero rows for D7012 shows the valid first row was not kept either.
		assertEquals(0L, value("SELECT COUNT(*) FROM PRE_AUDIT_APPEAL WHERE DEALER_CD_SCID = 'D7012'"));
	}

	@Test
	void largeBatchIsExportedInRangesOfAThousand() throws Exception
	{
		// Deleting first lets the test run again on the same database.
		sql("DELETE FROM PRE_AUDIT_APPEAL WHERE BATCH_ID = 'c1-Q7100'");
		// SYSTEM_RANGE(1, 1001) yields 1001 rows, giving keys 710001 to 711001 and dealer codes D1
		// to D1001, all passed.
		sql("INSERT INTO PRE_AUDIT_APPEAL (APPEAL_SK, BATCH_ID, APPEAL_STATUS, DEALER_CD_SCID) "
				+ "SELECT 710000 + X, 'c1-Q7100', 'P', 'D' || X FROM SYSTEM_RANGE(1, 1001)");
		final Browser browser = Browser.signIn("c1");
		final String page = browser.get("Command=PreAuditToolCommand&FunctionType=RELOADSEARCH&recordstype=P&batchid=c1-Q7100");
		// 1001 records split into one full range of 1000 and a last range holding just record
		// 1001.
		assertTrue(page.contains("<option>1-1000</option><option>1001-1001</option>"), page);
		final String csv = browser.get("Command=SearchAppealsCommand&FunctionType=SAVEASCSV&recordstype=P&batchid=c1-Q7100&setofrecords=1001-1001");
		// split drops the trailing empty string, so the header plus one record gives exactly 2.
		assertEquals(2, csv.split("\r\n").length, csv);
		assertTrue(csv.contains("\r\nD1001,"), csv);
	}
}

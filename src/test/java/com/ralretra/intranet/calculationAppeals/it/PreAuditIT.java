package com.ralretra.intranet.calculationAppeals.it;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** Pre-audit tool: upload appeals for pre-audit (Q1), review and export a batch (Q2). */
class PreAuditIT extends ITBase
{
	/** 22 columns of an appeal and the ignored 23rd */
	static final String ROW = ",BOF1,2,lte,123456789012345,5551234567,Phone X,1234567890,\"Lee, Ann\",Activation,act,PLAN1,Y,45.5,10,20,01-15-2024,STORE,24,12,y,note,";

	@Test
	void uploadsAppealsForPreAudit() throws Exception
	{
		final Browser browser = Browser.signIn("c1");
		assertTrue(browser.get("Command=PreAuditToolCommand").contains("FunctionType=UPLOAD"));
		assertTrue(browser.get("Command=PreAuditToolCommand&FunctionType=UPLOAD").contains("name=\"administrationFile\""));
		final String page = browser.upload("administrationFile", csvFile(".csv", "d7001" + ROW, "d7002" + ROW.replace("45.5", ""), "d7003" + ROW),
				"Command", "AppealsUploadCommand");
		final Matcher batch = Pattern.compile("c1-3-\\d{14}").matcher(page);
		assertTrue(batch.find(), page);
		assertEquals(3L, value("SELECT COUNT(*) FROM PRE_AUDIT_APPEAL WHERE BATCH_ID = ? AND APPEAL_STATUS = 'L' AND DEALER_CD_SCID LIKE 'D700_'",
				batch.group()));
		assertEquals("L", value("SELECT BATCH_STATUS FROM USER_BATCH_DTL WHERE BATCH_ID = ? AND USER_ID = 'c1'", batch.group()));
		assertEquals("LTE Lee, Ann 2024-01-15", value("SELECT TECHNOLOGY || ' ' || CUST_NAME || ' ' || TO_CHAR(BEGIN_SRVC_DT, 'YYYY-MM-DD') "
				+ "FROM PRE_AUDIT_APPEAL WHERE BATCH_ID = ? AND DEALER_CD_SCID = 'D7001'", batch.group()));
		assertNull(value("SELECT MRC FROM PRE_AUDIT_APPEAL WHERE BATCH_ID = ? AND DEALER_CD_SCID = 'D7002'", batch.group()));
	}

	@Test
	void uploadRejectsFilesNotMadeFromTheTemplate() throws Exception
	{
		final Browser browser = Browser.signIn("c1");
		assertTrue(browser.upload("administrationFile", csvFile(".csv", "d7011,BOF1,2"), "Command", "AppealsUploadCommand")
				.contains("The Number of Columns not matched with the latest template"));
		assertTrue(browser.upload("administrationFile", Files.createTempFile("preaudit", ".csv"), "Command", "AppealsUploadCommand")
				.contains("You cannot upload a empty file."));
		// a text amount ends the load, and nothing of the batch stays
		final String page = browser.upload("administrationFile", csvFile(".csv", "d7012" + ROW, "d7012" + ROW.replace("45.5", "abc")),
				"Command", "AppealsUploadCommand");
		assertTrue(page.contains("For input string: \"abc\""), page);
		assertEquals(0L, value("SELECT COUNT(*) FROM PRE_AUDIT_APPEAL WHERE DEALER_CD_SCID = 'D7012'"));
	}

	@Test
	void reviewsAndExportsABatch() throws Exception
	{
		sql("DELETE FROM ERROR_LOG WHERE ERROR_REC_SK BETWEEN 7001 AND 7003");
		sql("DELETE FROM PRE_AUDIT_APPEAL WHERE BATCH_ID = 'c1-Q7001'");
		sql("DELETE FROM USER_BATCH_DTL WHERE BATCH_ID = 'c1-Q7001'");
		sql("DELETE FROM USER_BATCH_DTL WHERE BATCH_ID = 'p1-Q7002'");
		sql("INSERT INTO USER_BATCH_DTL (BATCH_ID, USER_ID, BATCH_STATUS) VALUES ('c1-Q7001', 'c1', 'F'), ('p1-Q7002', 'p1', 'P')");
		for (int sk = 7001; sk <= 7003; sk++)
		{
			sql("INSERT INTO PRE_AUDIT_APPEAL (APPEAL_SK, BATCH_ID, APPEAL_STATUS, DEALER_CD_SCID, CUST_NAME, MRC, BEGIN_SRVC_DT) "
					+ "VALUES (?, 'c1-Q7001', ?, ?, 'Lee, Ann', 12.5, DATE '2024-01-15')", sk, sk == 7003 ? "F" : "P", "D" + sk);
		}
		sql("INSERT INTO ERROR_LOG (ERROR_TXT, ERROR_REC_SK, ERROR_PROC_SEQ, PROC_NM) VALUES ('Unknown dealer', 7003, 1, 'APPEALS_PRE_AUDIT_TOOL'), "
				+ "('No activation', 7003, 2, 'APPEALS_PRE_AUDIT_TOOL')");
		final Browser browser = Browser.signIn("c1");
		final String batches = browser.get("Command=PreAuditToolCommand&FunctionType=SEARCH");
		assertTrue(batches.contains("<option>c1-Q7001</option>") && !batches.contains("p1-Q7002"), batches);
		// a participant finds his batches through his participant row
		assertTrue(Browser.signIn("p1").get("Command=PreAuditToolCommand&FunctionType=SEARCH").contains("<option>p1-Q7002</option>"));
		final String passed = browser.get("Command=PreAuditToolCommand&FunctionType=RELOADSEARCH&recordstype=P&batchid=c1-Q7001");
		assertTrue(passed.contains("<option>1-2</option>"), passed);
		final String csv = browser.get("Command=SearchAppealsCommand&FunctionType=SAVEASCSV&recordstype=P&batchid=c1-Q7001&setofrecords=1-2");
		assertTrue(csv.startsWith("DEALER_CD_SCID,BOF,"), csv);
		assertTrue(csv.contains("\r\nD7001,,,,,,,,\"Lee, Ann\",,,,,12.5,,,01-15-2024,") && csv.contains("\r\nD7002,"), csv);
		final String failed = browser.get("Command=SearchAppealsCommand&FunctionType=SAVEASCSV&recordstype=F&batchid=c1-Q7001&setofrecords=ALL");
		assertTrue(failed.contains(",APPEAL_ERROR_MSG\r\nD7003,") && failed.endsWith(",Unknown dealer| No activation\r\n"), failed);
	}

	@Test
	void largeBatchIsExportedInRangesOfAThousand() throws Exception
	{
		sql("DELETE FROM PRE_AUDIT_APPEAL WHERE BATCH_ID = 'c1-Q7100'");
		sql("INSERT INTO PRE_AUDIT_APPEAL (APPEAL_SK, BATCH_ID, APPEAL_STATUS, DEALER_CD_SCID) "
				+ "SELECT 710000 + X, 'c1-Q7100', 'P', 'D' || X FROM SYSTEM_RANGE(1, 1001)");
		final Browser browser = Browser.signIn("c1");
		final String page = browser.get("Command=PreAuditToolCommand&FunctionType=RELOADSEARCH&recordstype=P&batchid=c1-Q7100");
		assertTrue(page.contains("<option>1-1000</option><option>1001-1001</option>"), page);
		final String csv = browser.get("Command=SearchAppealsCommand&FunctionType=SAVEASCSV&recordstype=P&batchid=c1-Q7100&setofrecords=1001-1001");
		assertEquals(2, csv.split("\r\n").length, csv);
		assertTrue(csv.contains("\r\nD1001,"), csv);
	}
}

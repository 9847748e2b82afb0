/*
 * Checks that the administrator's HandleExceptionFormCommand empties CCA_FORM_ERROR of the form
 * exceptions it acts on. Before each test three exception rows are seeded, and after it they are
 * removed along with any ramp-up forms they produced. The steps depend on their order: 7001 is
 * approved first, so that 7003, with the same associate and the same months, then meets an
 * existing ramp-up and is refused.
 */
package com.ralretra.intranet.calculationAppeals.it;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Form exceptions: forms a1 submitted that wait in CCA_FORM_ERROR until the administrator approves or disapproves them. */
class FormExceptionIT extends ITBase
{
	@BeforeEach
	void exceptions() throws Exception
	{
		// Cleaning first means rows left behind by an earlier run that stopped before its
		// AfterEach do not sit next to the new ones.
		clean();
		// Parameters in order: key, associate, associate's title, effective and termination dates,
		// business reason, current and new month-1 quota, function code; a1 is always the
		// submitter and creator.
		final String insert = "INSERT INTO CCA_FORM_ERROR (SBMSN_SK, SBMSN_DT, SBMTR_NET_ID, SBMTR_POSTYPEID, SBMTD_FOR_NET_ID, SBMTD_FOR_POSTYPEID, "
				+ "EFF_DT, TRMT_DT, BUS_REAS, CURR_QUOTA_MO1, NEW_QUOTA_MO1, REC_CREATE_USERID, CCA_FNCTN_CD) VALUES (?, DATE '2026-01-05', 'a1', "
				+ "'Retail District Manager', ?, ?, ?, ?, ?, ?, ?, 'a1', ?)";
		// 7001 and 7003 differ only in key and reason, so approving both asks for the same ramp-up
		// twice.
		sql(insert, 7001, "p1", "Retail Sales Rep", "2026-01-01", "2026-03-31", "IT 7001", 0, 0, "RUR");
		sql(insert, 7002, "p2", "Retail Store Manager", "2026-02-01", "2026-02-28", "IT 7002", 100, 80, "SRUR");
		sql(insert, 7003, "p1", "Retail Sales Rep", "2026-01-01", "2026-03-31", "IT 7003", 0, 0, "RUR");
	}

	@AfterEach
	void clean() throws Exception
	{
		// Forms made from approved exceptions carry no exception key, so they are found by their
		// business reason, which matches 'IT 7001' to 'IT 7003'.
		sql("DELETE FROM CCA_FORM_ERROR WHERE SBMSN_SK BETWEEN 7001 AND 7003");
		sql("DELETE FROM CCA_FORM_RUP WHERE BUS_REAS LIKE 'IT 700%'");
		sql("DELETE FROM CCA_FORM_SRU WHERE BUS_REAS LIKE 'IT 700%'");
	}

	@Test
	void adminApprovesAndDisapprovesFormExceptions() throws Exception
	{
		final Browser c1 = Browser.signIn("c1");
		String page = c1.post("Command", "HandleExceptionFormCommand", "sk", "7001", "adCode", "APPROVE");
		assertFalse(page.contains("IT 7001"), page);
		// After the approval the list still shows the other exceptions, here 7002 with its form
		// type and the associate's name.
		assertTrue(page.contains("Shortened Ramp Up Request") && page.contains("Storer, Paula") && page.contains("IT 7002"), page);
		assertTrue(page.contains("name=\"sk\" value=\"7003\""), page);
		// the approved ramp-up goes to the forms with its dates and waits there for its approvers
		assertEquals("Pending", value("SELECT CURR_STUS FROM CCA_FORM_RUP WHERE BUS_REAS = 'IT 7001' AND SBMTD_FOR_NET_ID = 'p1' "
				+ "AND SBMTR_NET_ID = 'a1' AND BEGIN_DT = DATE '2026-01-01' AND END_DT = DATE '2026-03-31'"));
		// value answers null when no row matches, so this proves the exception row was deleted.
		assertNull(value("SELECT SBMSN_SK FROM CCA_FORM_ERROR WHERE SBMSN_SK = 7001"));

		// Only the row's removal is checked for a disapproval.
		page = c1.post("Command", "HandleExceptionFormCommand", "sk", "7002", "adCode", "DISAPROVE");
		assertFalse(page.contains("IT 7002"), page);
		assertNull(value("SELECT SBMSN_SK FROM CCA_FORM_ERROR WHERE SBMSN_SK = 7002"));

		// a second ramp-up for the same associate and months is refused and stays an exception
		page = c1.post("Command", "HandleExceptionFormCommand", "sk", "7003", "adCode", "APPROVE");
		// The refused exception is not deleted, and its row keeps its function code.
		assertTrue(page.contains("Ramp-up record for the associate, job title and month entered already exists."), page);
		assertEquals("RUR", value("SELECT CCA_FNCTN_CD FROM CCA_FORM_ERROR WHERE SBMSN_SK = 7003"));
	}
}

/*
 * Integration tests for the agent ID pages, which assign agent codes to vendor and rep positions
 * for set date ranges and check the results on the page and in ASMT. Each test seeds titles,
 * participants, positions, ASMT assignments and profile rows under keys 7101 to 7103 and removes
 * them again afterwards. It then signs in as c1 and posts commands the way the page's buttons do.
 * Assertions compare rendered text and read ASMT rows back through value. The tests depend on the
 * seeded terms: AC7102 ends on DLR-7101 the day before it starts on DLR-7103, so any extension of
 * either term collides.
 */
package com.ralretra.intranet.calculationAppeals.it;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Agent IDs, all POST: vendors ACME WIRELESS (position DLR-7101: codes AC7101 and AC7104 open since
 * 2024, AC7102 until 06/30/2024) and ACME MOBILE (DLR-7103: AC7102 from 07/01/2024), rep RIVERA Rosa (EMP-7102).
 */
class AgentIdIT extends ITBase
{
	@BeforeEach
	void vendorsAndReps() throws Exception
	{
		// Cleaning first means rows left by a run that stopped before its AfterEach cannot collide
		// with the inserts below on the same keys.
		clean();
		// Position 7103 below reuses title 7101, so both vendors carry the dealer title and only
		// 7102 has the employee title.
		sql("INSERT INTO CS_TITLE (RULEELEMENTOWNERSEQ, NAME) VALUES (7101, 'IND DLR 7101'), (7102, 'IND EMP 7102')");
		sql("INSERT INTO CS_PARTICIPANT (PAYEESEQ, USERID, FIRSTNAME, LASTNAME, TAXID, REMOVEDATE, EFFECTIVESTARTDATE, EFFECTIVEENDDATE) VALUES "
				+ "(7101, 'v7101', 'Inc', 'ACME WIRELESS', '7101', DATE '2200-01-01', DATE '2020-01-01', DATE '2200-01-01'), "
				+ "(7102, 'r7102', 'Rosa', 'RIVERA', '7102', DATE '2200-01-01', DATE '2020-01-01', DATE '2200-01-01'), "
				+ "(7103, 'v7103', 'Inc', 'ACME MOBILE', '7103', DATE '2200-01-01', DATE '2020-01-01', DATE '2200-01-01')");
		// GENERICATTRIBUTE7 holds the vendor number that the lookups print after the position
		// name, for example "ACME MOBILE DLR-7103 V7103"; the rep's is NULL.
		sql("INSERT INTO CS_POSITION (RULEELEMENTOWNERSEQ, PAYEESEQ, TITLESEQ, NAME, ISLAST, REMOVEDATE, EFFECTIVESTARTDATE, EFFECTIVEENDDATE, "
				+ "GENERICATTRIBUTE7) VALUES (7101, 7101, 7101, 'DLR-7101', 1, DATE '2200-01-01', DATE '2020-01-01', DATE '2200-01-01', 'V7101'), "
				+ "(7102, 7102, 7102, 'EMP-7102', 1, DATE '2200-01-01', DATE '2020-01-01', DATE '2200-01-01', NULL), "
				+ "(7103, 7103, 7101, 'DLR-7103', 1, DATE '2200-01-01', DATE '2020-01-01', DATE '2200-01-01', 'V7103')");
		// AC7102 runs on 7101 up to 06/30/2024 and on 7103 from 07/01/2024, so the two terms touch
		// without overlapping. The open AC7101 and AC7104 rows give the end-date and reassign
		// tests rows to check.
		sql("INSERT INTO ASMT (RULEELEMENTOWNERSEQ, AGENT_ID, EFF_DT, TRMT_DT, DEALER_IND) VALUES (7101, 'AC7101', DATE '2024-01-01', NULL, 'Y'), "
				+ "(7101, 'AC7102', DATE '2024-01-01', DATE '2024-06-30', 'Y'), (7101, 'AC7104', DATE '2024-01-01', NULL, 'Y'), "
				+ "(7103, 'AC7102', DATE '2024-07-01', NULL, 'Y')");
		// The profile rows supply the descriptions that AgentCodeInfoCommand prints. AC7103 has no
		// assignment, so the assign test can give it out freely.
		sql("INSERT INTO DEALER_PROFILE (DEALER, DLR_NAME) VALUES ('AC7101', 'Acme store code')");
		sql("INSERT INTO AGENT_PROFILE (AGENT_ID, AGENT_DESC) VALUES ('AC7103', 'Spare code')");
	}

	@AfterEach
	void clean() throws Exception
	{
		// ASMT is cleared over 7101 to 7103 so it also catches the rep rows (7102) that the assign
		// and reassign tests create.
		sql("DELETE FROM ASMT WHERE RULEELEMENTOWNERSEQ BETWEEN 7101 AND 7103");
		sql("DELETE FROM CS_POSITION WHERE RULEELEMENTOWNERSEQ BETWEEN 7101 AND 7103");
		sql("DELETE FROM CS_PARTICIPANT WHERE PAYEESEQ BETWEEN 7101 AND 7103");
		sql("DELETE FROM CS_TITLE WHERE RULEELEMENTOWNERSEQ BETWEEN 7101 AND 7102");
		// The LIKE patterns also remove any AC71 codes a test adds, not only the two seeded
		// profiles.
		sql("DELETE FROM DEALER_PROFILE WHERE DEALER LIKE 'AC71%'");
		sql("DELETE FROM AGENT_PROFILE WHERE AGENT_ID LIKE 'AC71%'");
	}

	/** The agent ID page's form as the buttons post it: the command and the six fields. */
	static String post(Browser user, String command, String vendor, String rep, String code, String start, String end) throws Exception
	{
		// vendorNumber is always posted empty. A command that does not use a field gets an empty
		// string, so the form posts all six fields, as the buttons do.
		return user.post("Command", command, "vendorName", vendor, "repName", rep, "vendorNumber", "", "agentCode", code, "startDate", start,
				"endDate", end);
	}

	static Object trmtDt(int position, String code) throws Exception
	{
		// EFF_DT is pinned to 01/01/2024, so only the seeded rows are read, never the 2027 row
		// that a reassignment opens. An open term has a NULL TRMT_DT and comes back as null.
		return value("SELECT TO_CHAR(TRMT_DT, 'MM/DD/YYYY') FROM ASMT WHERE RULEELEMENTOWNERSEQ = ? AND AGENT_ID = ? AND EFF_DT = DATE '2024-01-01'",
				position, code);
	}

	@Test
	void adminQueriesAssignmentsAndLooksUpVendorsRepsAndCodes() throws Exception
	{
		final Browser c1 = Browser.signIn("c1");
		assertTrue(c1.post("Command", "AgentManagementCommand").contains("value=\"AgentQueryCommand\""));
		// The pattern "acme%" matches both vendors' last names and not the rep, as the next two
		// assertions check.
		final String vendors = text(post(c1, "VendorInfoCommand", "acme%", "", "", "", ""));
		assertTrue(vendors.contains("ACME MOBILE DLR-7103 V7103") && vendors.contains("ACME WIRELESS DLR-7101 V7101"), vendors);
		assertFalse(vendors.contains("RIVERA"), vendors);
		// picking a vendor puts its position into the form
		assertTrue(c1.post("Command", "AgentManagementCommand", "vendorName", "DLR-7101").contains("name=\"vendorName\" value=\"DLR-7101\""));
		assertTrue(text(post(c1, "RepInfoCommand", "", "riv%", "", "", "")).contains("RIVERA Rosa EMP-7102"));
		final String codes = text(post(c1, "AgentCodeInfoCommand", "", "", "AC71%", "", ""));
		assertTrue(codes.contains("AC7101 Acme store code") && codes.contains("AC7103 Spare code"), codes);

		// A query by vendor lists all three of its codes, including AC7102 with its past end date,
		// and none of DLR-7103's.
		final String own = text(post(c1, "AgentQueryCommand", "DLR-7101", "", "", "", ""));
		assertTrue(own.contains("ACME WIRELESS Inc DLR-7101 V7101 AC7101 01/01/2024 Y"), own);
		assertTrue(own.contains("AC7102 01/01/2024 06/30/2024 Y") && own.contains("AC7104") && !own.contains("DLR-7103"), own);
		// A query by code and start date 07/01/2024 finds only DLR-7103's term of AC7102, not
		// DLR-7101's earlier one.
		final String code = text(post(c1, "AgentQueryCommand", "", "", "AC7102", "07/01/2024", ""));
		assertTrue(code.contains("ACME MOBILE Inc DLR-7103 V7103 AC7102 07/01/2024") && !code.contains("DLR-7101"), code);
	}

	@Test
	void adminAssignsACodeUnlessItOverlapsOrOutrunsThePosition() throws Exception
	{
		final Browser c1 = Browser.signIn("c1");
		// AC7103 has no term anywhere, so it is assigned with an open end and DEALER_IND Y, and c1
		// is recorded as its creator.
		assertTrue(post(c1, "AssignCommand", "DLR-7103", "", "AC7103", "01/01/2025", "").contains("A new assignment has been created for DLR-7103."));
		assertEquals("c1", value("SELECT REC_CREATE_USERID FROM ASMT WHERE RULEELEMENTOWNERSEQ = 7103 AND AGENT_ID = 'AC7103' AND TRMT_DT IS NULL "
				+ "AND EFF_DT = DATE '2025-01-01' AND DEALER_IND = 'Y'"));

		// the vendor half overlaps DLR-7101's open AC7101; the rep half is made
		final String both = post(c1, "AssignCommand", "DLR-7103", "EMP-7102", "AC7101", "06/01/2024", "12/31/2024");
		// The vendor half and the rep half of one post get separate outcomes. The vendor is
		// refused, and the rep row is stored with DEALER_IND N and the posted end date 12/31/2024.
		assertTrue(both.contains("There is an Overlapping Assignment for the Combination of Vendor/Rep DLR-7103\n and AgentCode:AC7101"), both);
		assertTrue(both.contains("A new assignment has been created for EMP-7102."), both);
		assertEquals(1L, ((Number) value("SELECT COUNT(*) FROM ASMT WHERE AGENT_ID = 'AC7101' AND RULEELEMENTOWNERSEQ = 7102 AND DEALER_IND = 'N' "
				+ "AND TRMT_DT = DATE '2024-12-31'")).longValue());
		assertNull(value("SELECT AGENT_ID FROM ASMT WHERE AGENT_ID = 'AC7101' AND RULEELEMENTOWNERSEQ = 7103"));

		// a start before the position's does not fit it
		assertTrue(post(c1, "AssignCommand", "DLR-7103", "", "AC7105", "01/01/2019", "").contains(
				"Agent ID assignment cannot extend past the Position end date : DLR-7103."));
		// A refused assignment leaves no row at all for the new code.
		assertNull(value("SELECT AGENT_ID FROM ASMT WHERE AGENT_ID = 'AC7105'"));
	}

	@Test
	void adminEndDatesCheckedAssignments() throws Exception
	{
		final Browser c1 = Browser.signIn("c1");
		final String result = post(c1, "AgentQueryCommand", "DLR-7101", "", "", "", "");
		// A checkbox value is position~code~start~index. The index (AC7101 0, AC7102 1, AC7104 2)
		// picks which of the three posted endDate fields belongs to that row.
		assertTrue(result.contains("value=\"DLR-7101~AC7104~01/01/2024~2\""), result);
		// each checked row takes the end date of its own row
		String page = c1.post("Command", "EndDateCommand", "venCheck", "DLR-7101~AC7104~01/01/2024~2", "endDate", "", "endDate", "", "endDate",
				"11/30/2025", "massEndDate", "");
		// Here index 2 takes the third endDate, 11/30/2025, while the other two fields stay empty.
		assertTrue(page.contains("The Assignment is endated for DLR-7101"), page);
		assertEquals("11/30/2025", trmtDt(7101, "AC7104"));
		// one date for all checked rows
		c1.post("Command", "EndDateCommand", "venCheck", "DLR-7101~AC7101~01/01/2024~0", "venCheck", "DLR-7101~AC7104~01/01/2024~2",
				"endDate", "", "endDate", "", "endDate", "", "massEndDate", "12/31/2025");
		// With massEndDate set, both checked rows take 12/31/2025 even though every per-row field
		// is empty.
		assertEquals("12/31/2025", trmtDt(7101, "AC7101"));
		assertEquals("12/31/2025", trmtDt(7101, "AC7104"));

		// AC7102 cannot run on into DLR-7103's assignment of it
		page = c1.post("Command", "EndDateCommand", "venCheck", "DLR-7101~AC7102~01/01/2024~1", "endDate", "", "endDate", "12/31/2024",
				"endDate", "", "massEndDate", "");
		// Ending AC7102 on 12/31/2024 would cover DLR-7103's term from 07/01/2024, so the request
		// is refused and the stored end stays 06/30/2024.
		assertTrue(page.contains("There is an Overlapping Assignment for the Combination of Vendor/Rep DLR-7101\n and AgentCode:AC7102"), page);
		assertEquals("06/30/2024", trmtDt(7101, "AC7102"));
	}

	@Test
	void adminReassignsCodesToARep() throws Exception
	{
		final Browser c1 = Browser.signIn("c1");
		// Posting reassignFlg Y with checked rows returns the reassign form. It is prefilled from
		// the checkboxes, and the start dates of the two rows are joined with ~.
		final String form = c1.post("Command", "ReassignCommand", "reassignFlg", "Y", "venCheck", "DLR-7101~AC7101~01/01/2024~0",
				"venCheck", "DLR-7101~AC7104~01/01/2024~2", "endDate", "", "endDate", "", "endDate", "", "massEndDate", "");
		assertTrue(form.contains("name=\"vendorRepName\" value=\"DLR-7101\"") && form.contains("name=\"AgentCode\" value=\"AC7104\""), form);
		assertTrue(form.contains("name=\"currentStartDate\" value=\"01/01/2024~01/01/2024\""), form);
		// one of the two checked: the form posts that code and its start date only, and only that code moves
		final String one = c1.post("Command", "ReassignCommand", "reassignFlg", "Y", "venCheck", "DLR-7101~AC7104~01/01/2024~2", "endDate", "",
				"endDate", "", "endDate", "", "massEndDate", "");
		assertTrue(one.contains("type=\"hidden\" name=\"AgentCode\" value=\"AC7104\"") && !one.contains("AC7101"), one);
		assertTrue(one.contains("name=\"currentStartDate\" value=\"01/01/2024\""), one);

		// The reassign post names the source position, the code and its current start, plus a rep
		// target starting 01/01/2027.
		final String page = c1.post("Command", "ReassignCommand", "vendorRepName", "DLR-7101", "AgentCode", "AC7104", "currentStartDate", "01/01/2024",
				"vendorName", "", "repName", "EMP-7102", "startDate", "01/01/2027", "endDate", "");
		assertTrue(page.contains("The assignment is reassigned to EMP-7102"), page);
		// The old term ends the day before the new start, so 01/01/2027 gives 12/31/2026. A new
		// open rep row with DEALER_IND N follows.
		assertEquals("12/31/2026", trmtDt(7101, "AC7104"));
		// AC7101 was not in the reassign post, so its term stays open.
		assertNull(trmtDt(7101, "AC7101"));
		assertEquals("AC7104", value("SELECT AGENT_ID FROM ASMT WHERE RULEELEMENTOWNERSEQ = 7102 AND EFF_DT = DATE '2027-01-01' "
				+ "AND TRMT_DT IS NULL AND DEALER_IND = 'N'"));

		// a vendor already holding the code from that date is refused, and nothing changes
		final String refused = c1.post("Command", "ReassignCommand", "vendorRepName", "DLR-7101", "AgentCode", "AC7102",
				"currentStartDate", "01/01/2024", "vendorName", "DLR-7103", "repName", "", "startDate", "01/01/2025", "endDate", "");
		assertTrue(refused.contains("There is an Overlapping Assignment for the Combination of Vendor/Rep DLR-7103"), refused);
		// The three seeded 7101 rows and the single 7103 row make 4. A refused reassignment would
		// otherwise have added a 7103 row, so the count staying at 4 shows nothing was written.
		assertEquals(4L, ((Number) value("SELECT COUNT(*) FROM ASMT WHERE RULEELEMENTOWNERSEQ IN (7101, 7103)")).longValue());
	}
}

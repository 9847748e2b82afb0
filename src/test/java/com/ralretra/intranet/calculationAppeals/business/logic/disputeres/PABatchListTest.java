/*
 * Checks the PA batch list that DisputeresLogic builds from an in-memory H2 database in Oracle
 * mode, which holds one threshold row and the APPEAL_FINAL rows. Each test uses its own named
 * database. The helper sets that database as the logic's private data source by reflection and
 * reads the list back as "batch|min|max" strings.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.disputeres;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.jupiter.api.Test;

class PABatchListTest {

	@Test
	void batchOverTheThresholdIsOfferedInAppealIdRangesAndApprovedOnesAreLeftOut() throws Exception {
		// With a threshold of 2, the five unapproved A appeals split into the ranges 1-2, 3-4 and
		// 5-5, whatever order they were inserted in. B, with a single appeal, has no range. C is
		// approved and the row with a NULL batch does not appear.
		assertEquals(List.of("A|1|2", "A|3|4", "A|5|5", "B||"), batches("pabatch",
				"(5, 'A', 0), (2, 'A', 0), (3, 'A', 0), (4, 'A', 0), (1, 'A', 0), (6, 'B', 0), (7, 'C', 1), (8, NULL, 0)"));
	}

	@Test
	void lastBatchOverTheThresholdEndsWithItsRemainingRange() throws Exception {
		assertEquals(List.of("A|1|2", "A|3|3"), batches("pabatchlast", "(1, 'A', 0), (2, 'A', 0), (3, 'A', 0)"));
	}

	/** The PA batch list, as "batch|min|max", over appeals (APPEAL_ID, PABATCH, FINAL_APPROVAL) with a threshold of 2. */
	private static List<String> batches(String database, String appeals) throws Exception {
		JdbcDataSource ds = new JdbcDataSource();
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive after this connection closes.
		// Without it, the logic's later connections would open an empty database.
		ds.setURL("jdbc:h2:mem:" + database + ";MODE=Oracle;DB_CLOSE_DELAY=-1");
		try (Connection c = ds.getConnection()) {
			c.createStatement().execute("CREATE TABLE POS_FNCTN_VAR (FNCTN_CD VARCHAR2, CS_TITLE_NAME VARCHAR2, "
					+ "POS_FNCTN_VAR_STRNG VARCHAR2, POS_FNCTN_VAR_NBR NUMBER(19), POS_FNCTN_VAR_DT DATE);"
					+ "INSERT INTO POS_FNCTN_VAR VALUES ('Generic', 'DiRT-PABatchThreshold', NULL, 2, NULL);"
					+ "CREATE TABLE APPEAL_FINAL (APPEAL_ID NUMBER(19), PABATCH VARCHAR2, FINAL_APPROVAL NUMBER(19));"
					+ "INSERT INTO APPEAL_FINAL VALUES " + appeals);
		}
		DisputeresLogic logic = new DisputeresLogic();
		Field dtSrc = DisputeresLogic.class.getDeclaredField("dtSrc");
		dtSrc.setAccessible(true);
		// The logic reads its data from the private dtSrc field, so the H2 data source is set
		// there before getPABatchList runs.
		dtSrc.set(logic, ds);
		List<String> items = new ArrayList<>();
		for (Object o : logic.getPABatchList()) {
			PABatchItem item = (PABatchItem) o;
			items.add(item.getPABatchName() + "|" + item.getMinAppealID() + "|" + item.getMaxAppealID());
		}
		return items;
	}
}

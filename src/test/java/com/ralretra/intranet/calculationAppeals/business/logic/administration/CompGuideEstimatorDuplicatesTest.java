/*
 * Runs AdministrationDAO against an in-memory H2 database in Oracle mode, built from the schema
 * script and seeded with two custom titles. The test adds guides and estimators and expects
 * DuplicateFormException when an item of the same kind shares an assigned title and effective date
 * with another. The connection and temp file are static and shared, so each row the test adds
 * stays in the database for the checks after it.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.administration;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ralretra.intranet.calculationAppeals.DuplicateFormException;
import com.ralretra.intranet.calculationAppeals.util.CCADate;

/** The duplicate rule of guides and estimators: one of a kind for a job title and effective date. */
class CompGuideEstimatorDuplicatesTest
{
	private static Connection c;
	private static File file;
	private final AdministrationDAO dao = new AdministrationDAO();

	@BeforeAll
	static void database() throws Exception
	{
		// NON_KEYWORDS=VALUE lets VALUE be used as a name in the schema; the in-memory database
		// lasts until the connection is closed in close().
		c = DriverManager.getConnection("jdbc:h2:mem:guides;MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH;NON_KEYWORDS=VALUE", "sa", "sa");
		c.createStatement().execute("RUNSCRIPT FROM 'src/main/db/schema.sql'");
		// The two titles the items are assigned by name.
		c.createStatement().execute("INSERT INTO CUSTOM_TITLE (CUSTOM_TITLE_SK, CS_TITLE_NAME) VALUES (1, 'Rep'), (2, 'Manager')");
		file = Files.createTempFile("guide", ".doc").toFile();
	}

	@AfterAll
	static void close() throws Exception
	{
		c.close();
	}

	/**
	 * Builds an item of the given kind ("C" or "E" here) on a date; the view-only titles are
	 * optional, so most calls pass none.
	 */
	private static CompGuideEstimator item(String type, String date, String[] titles, String... viewOnly) throws Exception
	{
		final CompGuideEstimator item = new CompGuideEstimator();
		item.setBlobType(type);
		item.setEffectiveDate(new CCADate(date));
		item.setFile(file);
		item.setUserID("c1");
		for (String title : titles)
		{
			item.addAssignee(title);
		}
		for (String title : viewOnly)
		{
			item.addViewOnlyAssignee(title);
		}
		return item;
	}

	@Test
	void sameKindTitleAndDateIsADuplicateOtherwiseNot() throws Exception
	{
		final CompGuideEstimator guide = item("C", "01/01/2020", new String[] { "Rep" }, "Manager");
		// The returned SK is kept so that the later update works on this same row.
		guide.setSK(dao.addCompGuideEstimator(c, guide));
		final DuplicateFormException e = assertThrows(DuplicateFormException.class,
				() -> dao.addCompGuideEstimator(c, item("C", "01/01/2020", new String[] { "Manager", "Rep" })));
		// The message names the clashing title and date: 'Rep' is assigned in both guides on
		// 01/01/2020.
		assertTrue(e.getMessage().contains("'Rep' and effective date 01/01/2020"), e.getMessage());
		// a view-only title, an estimator and another date do not clash
		assertDoesNotThrow(() -> dao.addCompGuideEstimator(c, item("C", "01/01/2020", new String[] { "Manager" })));
		assertDoesNotThrow(() -> dao.addCompGuideEstimator(c, item("E", "01/01/2020", new String[] { "Rep" })));
		final CompGuideEstimator later = item("C", "02/01/2020", new String[] { "Rep" });
		later.setSK(dao.addCompGuideEstimator(c, later));
		// an update does not clash with itself, but with another guide
		guide.setUpdateAssignees(true);
		assertDoesNotThrow(() -> dao.updateCompGuideEstimator(c, guide));
		later.setUpdateAssignees(true);
		// Moving the later guide to 01/01/2020 puts its Rep onto the first guide's date, so the
		// update clashes.
		later.setEffectiveDate(new CCADate("01/01/2020"));
		assertThrows(DuplicateFormException.class, () -> dao.updateCompGuideEstimator(c, later));
	}
}

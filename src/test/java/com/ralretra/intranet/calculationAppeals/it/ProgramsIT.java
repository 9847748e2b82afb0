/*
 * Runs the command-line programs' main methods in-process and checks both what they print and what
 * they change in the database. run() swaps System.out for a buffer so the printed text can be
 * asserted, and SETTINGS, loaded once from CCA.properties, supplies the report-server URL, volumes
 * and directories that the tests share with the programs. Each test seeds its own rows with sql(),
 * deleting earlier copies first so reruns start from the same state, then runs one program and
 * reads the tables back with value().
 */
package com.ralretra.intranet.calculationAppeals.it;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralretra.intranet.calculationAppeals.business.logic.MyConnectionWrapper;
import com.ralretra.intranet.calculationAppeals.business.logic.workforce.JSONHelper;
import com.ralretra.intranet.calculationAppeals.dbutil.CommissionsTableDump;
import com.ralretra.intranet.calculationAppeals.dbutil.DataLoopFinder;
import com.ralretra.intranet.calculationAppeals.dbutil.DatabaseCopier;
import com.ralretra.intranet.calculationAppeals.dbutil.ExplainPlanRunner;
import com.ralretra.intranet.calculationAppeals.util.ActuateManager;
import com.ralretra.intranet.calculationAppeals.util.CleanTeamSetup;
import com.ralretra.intranet.calculationAppeals.util.PasswordChanger;
import com.ralretra.intranet.calculationAppeals.util.SubmittedByFormFixer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.jupiter.api.Test;

/** The command-line programs, each run through its main() against the stand-in database, as its README command does. */
class ProgramsIT extends ITBase
{
	/**
	 * Unlike Runnable, run() may throw checked exceptions, so main methods can be passed as
	 * lambdas.
	 */
	interface Program
	{
		void run() throws Exception;
	}

	/** What the program prints. */
	static String run(Program program) throws Exception
	{
		// The original stream is saved so the finally block restores it even when the program
		// throws; otherwise later output would go into this buffer.
		final PrintStream out = System.out;
		final ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush makes each println reach the buffer straight away.
		System.setOut(new PrintStream(printed, true));
		try
		{
			program.run();
		}
		finally
		{
			System.setOut(out);
		}
		// The bytes are decoded with the platform default charset.
		return printed.toString();
	}

	/**
	 * Shared by every test and filled once in the static block below.
	 */
	static final java.util.Properties SETTINGS = new java.util.Properties();

	static
	{
		try
		{
			SETTINGS.load(ProgramsIT.class.getResourceAsStream("/CCA.properties"));
		}
		catch (java.io.IOException e)
		{
			// A read failure stops the class from loading instead of letting tests run with empty
			// settings.
			throw new ExceptionInInitializerError(e);
		}
	}

	/** Logs in to a volume of the report server, as ActuateManager's callers do. */
	static void reportLogin(String volume, String user, String password) throws Exception
	{
		// login throws on refused credentials, which is how the tests check a password.
		final ActuateManager manager = new ActuateManager(SETTINGS.getProperty("actuate.url"));
		manager.setVolume(volume);
		manager.login(user, password);
	}

	/**
	 * Every user row, not only the two seeded ones, is expected to get the same new password and a
	 * login on each report volume.
	 */
	@Test
	void passwordChangerSetsEveryUsersPasswordInEachVolumeAndThePortal() throws Exception
	{
		sql("DELETE FROM CCA_USER WHERE CCA_USER_NET_ID LIKE 'pwc%'");
		sql("INSERT INTO CCA_USER (CCA_USER_NET_ID, APP_LOGIN_ID, CCA_USER_NET_ID_PASS) VALUES ('pwc1', 'PWC1', 'old'), ('pwc2', 'PWC2', 'old')");
		final String printed = run(() -> PasswordChanger.main(new String[0]));
		// The table is counted after the run, because the program's printed total covers all
		// users.
		final long users = ((Number) value("SELECT COUNT(*) FROM CCA_USER")).longValue();
		assertTrue(printed.contains("Changing passwords for [pwc1].") && printed.contains("Updated [" + users + "] users."), printed);
		assertTrue(printed.contains("Finished with [0] errors."), printed);
		// NVL turns a null password into 'x', so a user left without one still counts as not
		// updated.
		assertEquals(0L, ((Number) value("SELECT COUNT(*) FROM CCA_USER WHERE NVL(CCA_USER_NET_ID_PASS, 'x') <> 'NEW_PASSWORD_PLACEHOLDER'")).longValue());
		for (String volume : SETTINGS.getProperty("actuate.volumes").split(","))
		{
			reportLogin(volume, "PWC1", "NEW_PASSWORD_PLACEHOLDER");
			reportLogin(volume, "PWC2", "NEW_PASSWORD_PLACEHOLDER");
		}
	}

	/**
	 * The arguments are URL, user, password, action and the new password. A wrong password is
	 * refused, and the password is changed and then set back at the end so later runs still log in
	 * with the configured one.
	 */
	@Test
	void actuateManagerLogsInAndChangesThePasswordButNotWithAWrongOne() throws Exception
	{
		final String url = SETTINGS.getProperty("actuate.url");
		final String admin = SETTINGS.getProperty("actuate.user.id");
		final String password = SETTINGS.getProperty("actuate.user.password");
		// With the action "None" only the login happens, so the refusal can come only from the
		// password.
		final Exception refused = assertThrows(Exception.class, () -> ActuateManager.main(new String[] { url, admin, "wrong", "None" }));
		assertTrue(refused.getMessage().contains("Invalid user name or password"), refused.getMessage());
		ActuateManager.main(new String[] { url, admin, password, "ChangePassword", "changed" });
		reportLogin("ExecutiveThreshold", admin, "changed");
		// After the change the old password must no longer work.
		assertThrows(Exception.class, () -> reportLogin("ExecutiveThreshold", admin, password));
		ActuateManager.main(new String[] { url, admin, "changed", "ChangePassword", password });
	}

	/**
	 * loop1, loop2 and loop3 point at each other in a cycle, while chain1 to chain3 ends, so
	 * exactly one loop is reported and no chain member is named.
	 */
	@Test
	void dataLoopFinderReportsTheLoopAndNotTheChains() throws Exception
	{
		sql("DELETE FROM PCS_EMPL_HIER WHERE CCA_USER_NET_ID LIKE 'loop%' OR CCA_USER_NET_ID LIKE 'chain%'");
		// The finally block removes the rows so that other tests walking the hierarchy never meet
		// the cycle.
		try
		{
			sql("INSERT INTO PCS_EMPL_HIER (CCA_USER_NET_ID, CCA_USER_SPVR_NET_ID) VALUES ('loop1', 'loop2'), ('loop2', 'loop3'), "
					+ "('loop3', 'loop1'), ('chain1', 'chain2'), ('chain2', 'chain3')");
			final String printed = run(() -> DataLoopFinder.main(new String[0]));
			assertTrue(printed.contains("[1] data loops were found."), printed);
			assertTrue(printed.contains("loop1") && !printed.contains("chain"), printed);
		}
		finally
		{
			sql("DELETE FROM PCS_EMPL_HIER WHERE CCA_USER_NET_ID LIKE 'loop%' OR CCA_USER_NET_ID LIKE 'chain%'");
		}
	}

	@Test
	void commissionsTableDumpWritesScriptsThatLoadBack() throws Exception
	{
		sql("DELETE FROM APPEAL_RSN_TYPE WHERE APPEAL_RSN_TYPE_CD LIKE 'DUMP%'");
		// Each doubled quote in the literal stores one apostrophe; the ampersand checks how the
		// dump escapes it.
		sql("INSERT INTO APPEAL_RSN_TYPE (APPEAL_RSN_TYPE_CD, APPEAL_RSN_TYPE_NAME) VALUES ('DUMP1', 'Tom''s & Jerry''s'), ('DUMP2', 'two')");
		run(() -> CommissionsTableDump.main(new String[0]));
		final Path script = Paths.get(System.getProperty("cca.dump.directory"), "APPEAL_RSN_TYPE.sql");
		// A separate connection is opened so its schema can be switched without affecting the one
		// sql() uses.
		try (Connection c = DriverManager.getConnection(System.getProperty("standin.oracle.url")); Statement s = c.createStatement())
		{
			s.execute("CREATE SCHEMA IF NOT EXISTS DUMP_COPY");
			s.execute("DROP TABLE IF EXISTS DUMP_COPY.APPEAL_RSN_TYPE");
			// WHERE 1 = 0 copies the columns but no rows.
			s.execute("CREATE TABLE DUMP_COPY.APPEAL_RSN_TYPE AS SELECT * FROM APPEAL_RSN_TYPE WHERE 1 = 0");
			// Unqualified table names in the script now resolve to the empty copy, not to the
			// source table.
			s.execute("SET SCHEMA DUMP_COPY");
			// as SQL*Plus runs it: "Set Escape" is its own command, and with it "\&" is a plain "&"
			for (String line : Files.readAllLines(script))
			{
				if (!line.isEmpty() && !line.startsWith("Set Escape"))
				{
					// Everything from the last semicolon on is cut off, because a JDBC statement
					// is run without its terminator.
					s.execute(line.substring(0, line.lastIndexOf(';')).replace("\\&", "&"));
				}
			}
			s.execute("SET SCHEMA PORTAL");
		}
		// Equal counts show every dumped row loaded back.
		assertEquals(value("SELECT COUNT(*) FROM APPEAL_RSN_TYPE"), value("SELECT COUNT(*) FROM DUMP_COPY.APPEAL_RSN_TYPE"));
		assertEquals("Tom's & Jerry's", value("SELECT APPEAL_RSN_TYPE_NAME FROM DUMP_COPY.APPEAL_RSN_TYPE WHERE APPEAL_RSN_TYPE_CD = 'DUMP1'"));
	}

	/**
	 * A timestamp with non-zero seconds is dumped, the original row deleted, and the dumped insert
	 * replayed, so any seconds lost by the dump would show in the read-back.
	 */
	@Test
	void commissionsTableDumpKeepsTheSecondsOfADate() throws Exception
	{
		sql("DELETE FROM CCA_FNCTN_POS_INIT WHERE CCA_FNCTN_CD = 'DUMP'");
		sql("INSERT INTO CCA_FNCTN_POS_INIT (CCA_FNCTN_CD, POSTYPEID, FNCTN_POS_INIT_EFF_DT) VALUES ('DUMP', 'Dump Rep', TIMESTAMP '2024-01-01 14:05:59')");
		run(() -> CommissionsTableDump.main(new String[0]));
		// get() fails the test if no line of the script holds the seeded row.
		final String insert = Files.readAllLines(Paths.get(System.getProperty("cca.dump.directory"), "CCA_FNCTN_POS_INIT.sql")).stream()
				.filter(line -> line.contains("'DUMP'")).findFirst().get();
		sql("DELETE FROM CCA_FNCTN_POS_INIT WHERE CCA_FNCTN_CD = 'DUMP'");
		sql(insert.substring(0, insert.lastIndexOf(';')));
		assertEquals(java.sql.Timestamp.valueOf("2024-01-01 14:05:59"), value("SELECT FNCTN_POS_INIT_EFF_DT FROM CCA_FNCTN_POS_INIT WHERE CCA_FNCTN_CD = 'DUMP'"));
	}

	/**
	 * tsuldr1 has tsumbr1 twice, so one duplicate is counted. The leader count covers every
	 * distinct leader in the table. All four rows must remain afterwards.
	 */
	@Test
	void cleanTeamSetupCountsDuplicateMembers() throws Exception
	{
		sql("DELETE FROM CCA_FORM_TSU WHERE TEAM_LDR_ID LIKE 'tsu%'");
		sql("INSERT INTO CCA_FORM_TSU (SBMSN_SK, TEAM_LDR_ID, TEAM_MBR_ID, TSU_EFF_DT, TSU_TRMT_DT) VALUES "
				+ "(9101, 'tsuldr1', 'tsumbr1', DATE '2024-01-01', NULL), (9102, 'tsuldr1', 'tsumbr1', DATE '2024-01-01', DATE '2024-06-30'), "
				+ "(9103, 'tsuldr1', 'tsumbr2', DATE '2024-01-01', NULL), (9104, 'tsuldr2', 'tsumbr1', DATE '2024-01-01', NULL)");
		final long leaders = ((Number) value("SELECT COUNT(DISTINCT TEAM_LDR_ID) FROM CCA_FORM_TSU")).longValue();
		final String printed = run(() -> CleanTeamSetup.main(new String[0]));
		assertTrue(printed.contains("Leader count" + leaders) && printed.contains("Delete count1"), printed);
		assertEquals(4L, ((Number) value("SELECT COUNT(*) FROM CCA_FORM_TSU WHERE TEAM_LDR_ID LIKE 'tsu%'")).longValue(), "a dry run");
	}

	/**
	 * fixrep reports to fixlead, who reports to fixmgr, and chain 9200 lists those positions in
	 * sequence 0 to 2, so form 9201 gets submitter, first and final approver and the approved
	 * flag. fixnobody has no hierarchy row, so 9202 cannot be fixed.
	 */
	@Test
	void submittedByFormFixerFillsInTheApproversOfApprovedForms() throws Exception
	{
		sql("DELETE FROM CCA_FORM_RUP WHERE SBMSN_SK IN (9201, 9202)");
		sql("DELETE FROM PCS_EMPL_HIER WHERE CCA_USER_NET_ID LIKE 'fix%'");
		sql("DELETE FROM CCA_FNCTN_POS_APRVL WHERE FNCTN_APRVL_CHAIN_ID = 9200");
		sql("INSERT INTO PCS_EMPL_HIER (CCA_USER_NET_ID, CCA_USER_SPVR_NET_ID, POSTYPEID) VALUES ('fixrep', 'fixlead', 'Fix Rep'), "
				+ "('fixlead', 'fixmgr', 'Fix Lead'), ('fixmgr', NULL, 'Fix Mgr')");
		sql("INSERT INTO CCA_FNCTN_POS_APRVL (CCA_FNCTN_CD, POSTYPEID, FNCTN_APRVL_CHAIN_ID, FNCTN_APRVL_SEQ) VALUES "
				+ "('RUR', 'Fix Rep', 9200, 0), ('RUR', 'Fix Lead', 9200, 1), ('RUR', 'Fix Mgr', 9200, 2)");
		sql("INSERT INTO CCA_FORM_RUP (SBMSN_SK, SBMTD_FOR_NET_ID, CURR_STUS, REC_CREATE_USERID) VALUES "
				+ "(9201, 'fixrep', 'Approved', 'user0001'), (9202, 'fixnobody', 'Approved', 'user0001')");
		final String printed = run(() -> SubmittedByFormFixer.main(new String[0]));
		assertTrue(printed.contains("Couldn't fix: cca_form_rup:9202"), printed);
		assertTrue(printed.contains("Updated [1],\tcouldn't fix[1],\terrored [0]\t records on table [cca_form_rup]"), printed);
		assertEquals("fixrep fixlead fixmgr Y", value("SELECT SBMTR_NET_ID || ' ' || FRST_APRVL_NET_ID || ' ' || FINL_APRVL_NET_ID "
				+ "|| ' ' || FINL_APRVD FROM CCA_FORM_RUP WHERE SBMSN_SK = 9201"));
	}

	/**
	 * Chain 9203 starts at the rep's own position, while 9204 starts at the lead; the expected
	 * rep, lead and manager order is the one chain 9203 gives.
	 */
	@Test
	void submittedByFormFixerTakesTheNearestPersonWithAChain() throws Exception
	{
		sql("DELETE FROM CCA_FORM_RUP WHERE SBMSN_SK = 9203");
		sql("DELETE FROM PCS_EMPL_HIER WHERE CCA_USER_NET_ID LIKE 'near%'");
		sql("DELETE FROM CCA_FNCTN_POS_APRVL WHERE FNCTN_APRVL_CHAIN_ID IN (9203, 9204)");
		sql("INSERT INTO PCS_EMPL_HIER (CCA_USER_NET_ID, CCA_USER_SPVR_NET_ID, POSTYPEID) VALUES ('nearrep', 'nearlead', 'Near Rep'), "
				+ "('nearlead', 'nearmgr', 'Near Lead'), ('nearmgr', NULL, 'Near Mgr')");
		// the rep's chain, and one more that starts at the lead
		sql("INSERT INTO CCA_FNCTN_POS_APRVL (CCA_FNCTN_CD, POSTYPEID, FNCTN_APRVL_CHAIN_ID, FNCTN_APRVL_SEQ) VALUES "
				+ "('RUR', 'Near Rep', 9203, 0), ('RUR', 'Near Lead', 9203, 1), ('RUR', 'Near Mgr', 9203, 2), "
				+ "('RUR', 'Near Lead', 9204, 0), ('RUR', 'Near Mgr', 9204, 1), ('RUR', 'Near Mgr', 9204, 2)");
		sql("INSERT INTO CCA_FORM_RUP (SBMSN_SK, SBMTD_FOR_NET_ID, CURR_STUS, REC_CREATE_USERID) VALUES (9203, 'nearrep', 'Approved', 'user0001')");
		run(() -> SubmittedByFormFixer.main(new String[0]));
		assertEquals("nearrep nearlead nearmgr", value("SELECT SBMTR_NET_ID || ' ' || FRST_APRVL_NET_ID || ' ' || FINL_APRVL_NET_ID "
				+ "FROM CCA_FORM_RUP WHERE SBMSN_SK = 9203"));
	}

	@Test
	void databaseCopierRefreshesTheTablesFromTheLinkedDatabase() throws Exception
	{
		// These tables are checked by row count against the linked copy after the refresh.
		final String[] tables = { "APPEAL_CAT_TYPE", "APPEAL_RES_TYPE", "APPEAL_RSN_TYPE", "CLAIM_STUS_TYPE", "CCA_USER" };
		// the linked database holds the seeded rows, and one reason more
		sql("INSERT INTO CCAP.APPEAL_RSN_TYPE (APPEAL_RSN_TYPE_CD, APPEAL_RSN_TYPE_NAME) VALUES ('COPY1', 'copied')");
		final String printed = run(() -> DatabaseCopier.main(new String[0]));
		assertTrue(printed.contains("Committing"), printed);
		assertTrue(printed.contains("Copied [APPEAL_RSN_TYPE]"), printed);
		assertEquals("copied", value("SELECT APPEAL_RSN_TYPE_NAME FROM APPEAL_RSN_TYPE WHERE APPEAL_RSN_TYPE_CD = 'COPY1'"));
		for (String table : tables)
		{
			assertEquals(value("SELECT COUNT(*) FROM CCAP." + table), value("SELECT COUNT(*) FROM " + table), table);
		}
		// CCA_USER was refreshed, so a participant must still be authorized on signing in.
		final String home = Browser.signIn("p1").last.body();
		assertFalse(home.contains("not Authorized"), home);
	}

	@Test
	void explainPlanRunnerExplainsTheCapturedStatements() throws Exception
	{
		// The program reads DistinctSQL.out from this directory, one statement per line, and
		// writes ExplainPlans.out beside it.
		final Path dir = Paths.get(SETTINGS.getProperty("sqlFileDirectory"));
		Files.createDirectories(dir);
		Files.write(dir.resolve("DistinctSQL.out"), ("SELECT cca_user_net_id FROM cca_user WHERE app_login_id = 'c1'\n"
				+ "SELECT u.cca_user_net_id, h.postypeid FROM cca_user u, pcs_empl_hier h WHERE u.cca_user_net_id = h.cca_user_net_id(+)\n").getBytes());
		final String printed = run(() -> ExplainPlanRunner.main(new String[0]));
		assertTrue(printed.contains("Processed [2] queries."), printed);
		final String plans = new String(Files.readAllBytes(dir.resolve("ExplainPlans.out")));
		assertTrue(plans.contains(" SELECT STATEMENT     id = CCAExplainPlan Cost = "), plans);
		assertTrue(plans.contains("2.1 TABLE ACCESS FULL CCA_USER TABLE") && plans.contains("PCS_EMPL_HIER"), plans);
		// The program deletes its plan rows after reading them.
		assertEquals(0L, ((Number) value("SELECT COUNT(*) FROM PLAN_TABLE")).longValue(), "the plan rows are deleted");
	}

	@Test
	void myConnectionWrapperPrintsTheSelectListLaidOut() throws Exception
	{
		final String select = run(() -> MyConnectionWrapper.main(new String[0]));
		// Only the select list is printed, with each column on a new line after a tab.
		assertTrue(select.startsWith("SELECT") && select.contains("\n\t d.pos_strt_dt,") && !select.contains(" FROM "), select);
	}

	@Test
	void jsonHelperPrintsTheAnswersItEncodes() throws Exception
	{
		final String json = run(() -> JSONHelper.main(new String[0]));
		// \R matches any line break, so four printed answers give four lines whatever the
		// platform.
		assertEquals(4, json.trim().split("\\R").length, json);
		assertTrue(json.contains("\"RESP_STATUS\":\"KO\"") && json.contains("Process Success"), json);
		assertFalse(json.contains("null"), json);
	}
}

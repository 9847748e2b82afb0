/*
 * Stand-in for the application's Oracle stored routines and for the Oracle built-ins that H2 lacks
 * (Oracle is not available here): static methods that schema.sql declares with CREATE ALIAS, each
 * doing what its callers in the application pass and read, and the trigger that fills the SPIF
 * history tables.
 */
package standin.oracle;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.h2.api.Trigger;
import org.h2.command.Prepared;
import org.h2.command.dml.NoOperation;
import org.h2.command.query.Query;
import org.h2.engine.SessionLocal;
import org.h2.jdbc.JdbcConnection;
import org.h2.jdbc.JdbcException;
import org.h2.message.DbException;
import org.h2.tools.SimpleResultSet;
import org.h2.util.HasSQL;

public final class Routines
{
	private Routines()
	{
	}

	/**
	 * DIRT_VALIDATE_SQL(key, message OUT, cost OUT): parses and plans the SQL text of the decision
	 * rule, as Oracle's EXPLAIN PLAN would. The message is empty when it compiles, else "Rule key~error~"
	 * (DiRTRuleEditCommand shows the part between the '~'); the cost is the planner's estimate.
	 * H2 reads OUT parameter n from column n of the row returned.
	 */
	public static ResultSet dirtValidateSql(Connection c, int key, String message, Integer cost) throws SQLException
	{
		SimpleResultSet rs = new SimpleResultSet();
		rs.addColumn("KEY", Types.INTEGER, 10, 0);
		rs.addColumn("MESSAGE", Types.VARCHAR, 4000, 0);
		rs.addColumn("COST", Types.INTEGER, 10, 0);
		if (c.getMetaData().getURL().equals("jdbc:columnlist:connection"))
		{
			return rs;
		}
		String sql = first(c, String.class, "SELECT SQL_TEXT FROM APPEAL_DECISION_RULE WHERE APPEAL_DECISION_RULE_SK = ?", key);
		try
		{
			Prepared p = compile(c, sql);
			// text with no statement (blanks, comments) is a no-operation to H2, but Oracle cannot explain it
			rs.addRow(key, p instanceof NoOperation ? "Rule " + key + "~ORA-00900: invalid SQL statement~" : null,
				(int) Math.min(cost(p), Integer.MAX_VALUE));
		}
		catch (DbException e)
		{
			rs.addRow(key, "Rule " + key + "~" + ((JdbcException) e.getSQLException()).getOriginalMessage() + "~", 0);
		}
		catch (SQLException e)
		{
			// refused by the translation, as Oracle refuses it (ORA-01719)
			rs.addRow(key, "Rule " + key + "~" + e.getMessage() + "~", 0);
		}
		return rs;
	}

	/** a table or index read in H2's plan: "/* PORTAL.T.tableScan * /" or "/* PORTAL.T_INDEX: ..." */
	private static final Pattern PLAN_STEP = Pattern.compile("/\\* (\\w+)\\.(\\w+)(\\.tableScan|:)");

	/**
	 * EXPLAIN PLAN SET STATEMENT_ID = 'id' FOR sql (OracleSql calls this for that statement): writes
	 * the plan into PLAN_TABLE as Oracle does, the statement as row 0 with its cost in POSITION and
	 * under it a row for each table or index the plan reads.
	 */
	public static void explainPlan(Connection c, String id, String sql) throws SQLException
	{
		Prepared p = compile(c, sql);
		String insert = "INSERT INTO PLAN_TABLE (STATEMENT_ID, ID, PARENT_ID, POSITION, OPERATION, OPTIONS, OBJECT_NAME, "
			+ "OBJECT_TYPE) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
		update(c, insert, id, 0, null, cost(p), "SELECT STATEMENT", null, null, null);
		Matcher m = PLAN_STEP.matcher(p.getPlanSQL(HasSQL.ADD_PLAN_INFORMATION));
		for (int step = 1; m.find(); step++)
		{
			boolean scan = m.group(3).equals(".tableScan");
			update(c, insert, id, step, 0, step, scan ? "TABLE ACCESS" : "INDEX", scan ? "FULL" : "RANGE SCAN", m.group(2),
				scan ? "TABLE" : "INDEX");
		}
	}

	/** the SQL text, translated as the driver does, parsed and planned by H2 without running it */
	private static Prepared compile(Connection c, String sql) throws SQLException
	{
		return ((SessionLocal) ((JdbcConnection) c).getSession()).prepare(OracleSql.translate(c, sql).sql);
	}

	/** the planner's cost of a query, 0 for another statement */
	private static long cost(Prepared p)
	{
		return p instanceof Query ? (long) Math.ceil(((Query) p).getCost()) : 0;
	}

	/**
	 * CCA_WP_USER_BATCH(): records a run of each batch job listed under BATCHJOBS, finished now, in
	 * PRCS_STAT, where the batch status page reads today's runs.
	 */
	public static void ccaWpUserBatch(Connection c) throws SQLException
	{
		update(c, "INSERT INTO PRCS_STAT (PRCS_STAT_SK, PRCS_NAME, PRCS_STAT_STUS, PRCS_STRT_DTTM) "
			+ "SELECT (SELECT NVL(MAX(PRCS_STAT_SK), 0) FROM PRCS_STAT) + ROWNUM, CCA_POS_FNCTN_VAR_STRNG, 'F', SYSDATE "
			+ "FROM CCA_POS_FNCTN_VAR WHERE CCA_FNCTN_CD = 'BATCHJOBS'");
	}

	/** PORTAL.INCREMENT_NIO_SEQ(n): takes n values of NIO_OFFER_ERROR_SK_SEQ, the keys handed out after its last value */
	public static void incrementNioSeq(Connection c, int n) throws SQLException
	{
		try (PreparedStatement ps = c.prepareStatement("SELECT NIO_OFFER_ERROR_SK_SEQ.NEXTVAL FROM SYSTEM_RANGE(1, ?)"))
		{
			ps.setInt(1, n);
			ps.executeQuery().close();
		}
	}

	/**
	 * validate_agent_endate(start, end, agentId), dates as MM/DD/YYYY: "N" when another assignment
	 * of the agent ID overlaps the one starting on start once it ends on end (no end: open), else "Y".
	 */
	public static String validateAgentEndate(Connection c, String start, String end, String agentId) throws SQLException
	{
		return first(c, Integer.class, "SELECT COUNT(*) FROM ASMT WHERE AGENT_ID = ? AND TRUNC(EFF_DT) <> TO_DATE(?, 'MM/DD/YYYY') "
			+ "AND EFF_DT <= NVL(TO_DATE(?, 'MM/DD/YYYY'), DATE '2200-01-01') "
			+ "AND NVL(TRMT_DT, DATE '2200-01-01') >= TO_DATE(?, 'MM/DD/YYYY')", agentId, start, end, start) > 0 ? "N" : "Y";
	}

	/**
	 * getApprovalChainID(function, netId): the function's approval chain that starts (sequence 0) at
	 * the user's position type; -1 when there is none, which its callers test for
	 */
	public static BigDecimal getApprovalChainId(Connection c, String function, String netId) throws SQLException
	{
		return first(c, BigDecimal.class, "SELECT NVL(MAX(A.FNCTN_APRVL_CHAIN_ID), -1) FROM CCA_FNCTN_POS_APRVL A, PCS_EMPL_HIER H "
			+ "WHERE H.CCA_USER_NET_ID = ? AND A.POSTYPEID = H.POSTYPEID AND A.CCA_FNCTN_CD = ? AND A.FNCTN_APRVL_SEQ = 0",
			netId, function);
	}

	/** MessageHasAllJobTitles(msgSk): "All" when the message has every job title the message center offers, else NULL */
	public static String messageHasAllJobTitles(Connection c, long msgSk) throws SQLException
	{
		return first(c, Integer.class, "SELECT COUNT(*) FROM (SELECT NAME T FROM CS_TITLE WHERE EFFECTIVEENDDATE >= TRUNC(SYSDATE) "
			+ "OR EFFECTIVEENDDATE IS NULL UNION SELECT CS_TITLE_NAME FROM POS_FNCTN_VAR WHERE FNCTN_CD = 'CS_USR_GRP') X "
			+ "WHERE NOT EXISTS (SELECT 1 FROM ASN_MSG A WHERE A.MSG_SK = ? AND A.CS_TITLE_NAME = X.T)", msgSk) == 0
			? "All" : null;
	}

	/** ApproveReject(aprvd, escalationStatus): the inbox action on an escalated appeal, to decide while it is pending, else to view */
	public static String approveReject(String approved, String escalationStatus)
	{
		return approved == null && "Pending".equals(escalationStatus) ? "APPROVE/REJECT" : "VIEW";
	}

	/** getpositionsequence(participantId, date): the position the participant is assigned in the month holding date */
	public static BigDecimal getPositionSequence(Connection c, String participantId, Timestamp date) throws SQLException
	{
		return first(c, BigDecimal.class, "SELECT MAX(A.POSITIONSEQ) FROM PARTICIPANT P, APPLICABLEASSIGNMENT A, PERIOD D "
			+ "WHERE P.PARTICIPANTID = ? AND A.PARTICIPANTSEQ = P.PARTICIPANTSEQ AND A.PERIODSEQ = D.PERIODSEQ "
			+ "AND D.PERIODTYPEID = 'month' AND D.STARTDATE <= ? AND D.ENDDATE > ?", participantId, date, date);
	}

	/** ISNUMERIC(text): 1 when TO_NUMBER reads the text, else 0 */
	public static int isNumeric(String text)
	{
		try
		{
			toNumber(text);
			return 1;
		}
		catch (SQLException e)
		{
			return 0;
		}
	}

	/** TO_NUMBER(text): the number written in the text; Oracle's ORA-01722 when it is none */
	public static BigDecimal toNumber(String text) throws SQLException
	{
		try
		{
			return text == null ? null : new BigDecimal(text.trim());
		}
		catch (NumberFormatException e)
		{
			throw new SQLException("ORA-01722: invalid number", "22018", 1722);
		}
	}

	/** PORTAL.getActiveCAFForPostypeid(title): the title's CAF activated last up to today, -1 when none is */
	public static BigDecimal getActiveCafForPostypeid(Connection c, String title) throws SQLException
	{
		return first(c, BigDecimal.class, "SELECT NVL(MAX(CAF_MAIN_SK), -1) FROM CAF_MAIN C WHERE CS_TITLE_NAME = ? AND ACTV_DT = "
			+ "(SELECT MAX(ACTV_DT) FROM CAF_MAIN WHERE CS_TITLE_NAME = C.CS_TITLE_NAME AND ACTV_DT <= SYSDATE)", title);
	}

	/** APPEALS_PRE_AUDIT_TOOL.GET_ERRORS(appealSk): the errors the pre-audit logged for the appeal in ERROR_LOG, joined with "| " */
	public static String getErrors(Connection c, long appealSk) throws SQLException
	{
		return first(c, String.class, "SELECT LISTAGG(ERROR_TXT, '| ') WITHIN GROUP (ORDER BY ERROR_PROC_SEQ) FROM ERROR_LOG "
			+ "WHERE PROC_NM = 'APPEALS_PRE_AUDIT_TOOL' AND ERROR_REC_SK = ?", appealSk);
	}

	/**
	 * APPEALS_PRE_AUDIT_TOOL's pre-audit, fired by each appeal the pre-audit upload loads into PRE_AUDIT_APPEAL (status L):
	 * checks its dealer code against the dealer codes in force (DEALER_SCID_V), its phone number as PTN/MIN
	 * is checked (10 digits) and that it has a service date; logs each failed check with its
	 * APPEAL_ERROR_MASTER text in ERROR_LOG, marks the row P or F and its batch P, or F once a row failed.
	 */
	public static class PreAudit implements Trigger
	{
		public void fire(Connection c, Object[] oldRow, Object[] newRow) throws SQLException
		{
			if (!"L".equals(newRow[2]))
			{
				return;
			}
			String status = update(c, "INSERT INTO ERROR_LOG (ERROR_TXT, ERROR_REC_SK, ERROR_PROC_SEQ, PROC_NM) SELECT E.ERROR_MESSAGE, A.APPEAL_SK, "
				+ "(SELECT NVL(MAX(ERROR_PROC_SEQ), 0) FROM ERROR_LOG) + ROWNUM, 'APPEALS_PRE_AUDIT_TOOL' FROM PRE_AUDIT_APPEAL A, "
				+ "APPEAL_ERROR_MASTER E WHERE A.APPEAL_SK = ? AND E.ERROR_CODE IN (CASE WHEN A.DEALER_CD_SCID IS NULL THEN 'ERR04' "
				+ "WHEN A.DEALER_CD_SCID NOT IN (SELECT DLRCODE_SCID FROM DEALER_SCID_V) THEN 'ERR81' END, "
				+ "CASE WHEN A.PHONE_NO IS NULL THEN 'ERR30' WHEN LENGTH(A.PHONE_NO) <> 10 THEN 'ERR28' "
				+ "WHEN NOT REGEXP_LIKE(A.PHONE_NO, '^[0-9]+$') THEN 'ERR29' END, CASE WHEN A.BEGIN_SRVC_DT IS NULL THEN 'ERR50' END)", newRow[0]) > 0 ? "F" : "P";
			update(c, "UPDATE PRE_AUDIT_APPEAL SET APPEAL_STATUS = ? WHERE APPEAL_SK = ?", status, newRow[0]);
			update(c, "UPDATE USER_BATCH_DTL SET BATCH_STATUS = ? WHERE BATCH_ID = ? AND BATCH_STATUS <> 'F'", status, newRow[1]);
		}
	}

	/** MERGE_CLOBS(spifSk, mappingSk): the SPIF's values of that attribute over its history, joined with ',' as in SPIF_WITH_ATTRIBUTES_VW */
	public static String mergeClobs(Connection c, long spifSk, long mappingSk) throws SQLException
	{
		return first(c, String.class, "SELECT LISTAGG(ATTRIBUTE_VALUE, ',') WITHIN GROUP (ORDER BY SPIF_ATTRIBUTE_SK) "
			+ "FROM SPIF_ATTRIBUTE_HIST WHERE SALES_PERF_INCTV_FND_SK = ? AND SPIF_ATTRIBUTE_MAPPING_SK = ?", spifSk, mappingSk);
	}

	/** DBMS_LOB.GETLENGTH(lob): its length in characters */
	public static Integer getLength(String lob)
	{
		return lob == null ? null : lob.length();
	}

	/** DBMS_LOB.SUBSTR(lob): its first 32767 characters */
	public static String substr(String lob)
	{
		return substr(lob, 32767);
	}

	/** DBMS_LOB.SUBSTR(lob, amount): its first amount characters */
	public static String substr(String lob, int amount)
	{
		return lob == null ? null : lob.substring(0, Math.min(amount, lob.length()));
	}

	/** DBMS_LOB.INSTR(lob, pattern): the position of the pattern's first occurrence, 0 when it has none */
	public static Integer instr(String lob, String pattern)
	{
		return lob == null || pattern == null ? null : lob.indexOf(pattern) + 1;
	}

	/**
	 * Fills table_HIST, as Oracle's history triggers did: each row inserted, updated or deleted is
	 * copied there with REC_ACTION INSERT, UPDATE or DELETE, and with a new table_HIST_SK where the
	 * history table has that key.
	 */
	public static class History implements Trigger
	{
		private String insert;

		public void init(Connection c, String schema, String trigger, String table, boolean before, int type) throws SQLException
		{
			StringBuilder columns = new StringBuilder();
			StringBuilder values = new StringBuilder();
			try (ResultSet rs = c.getMetaData().getColumns(null, schema, table, null))
			{
				while (rs.next())
				{
					columns.append(", ").append(rs.getString("COLUMN_NAME"));
					values.append(", ?");
				}
			}
			String hist = schema + "." + table + "_HIST";
			String key = table + "_HIST_SK";
			try (ResultSet rs = c.getMetaData().getColumns(null, schema, table + "_HIST", key))
			{
				if (rs.next())
				{
					columns.append(", ").append(key);
					values.append(", (SELECT NVL(MAX(").append(key).append("), 0) + 1 FROM ").append(hist).append(")");
				}
			}
			insert = "INSERT INTO " + hist + " (REC_ACTION" + columns + ") VALUES (?" + values + ")";
		}

		public void fire(Connection c, Object[] oldRow, Object[] newRow) throws SQLException
		{
			Object[] row = newRow == null ? oldRow : newRow;
			try (PreparedStatement ps = c.prepareStatement(insert))
			{
				ps.setString(1, oldRow == null ? "INSERT" : newRow == null ? "DELETE" : "UPDATE");
				for (int i = 0; i < row.length; i++)
				{
					ps.setObject(i + 2, row[i]);
				}
				ps.executeUpdate();
			}
		}
	}

	/** Records a signed CAF in CCA_FORM_CAF from its CAF_FORM row: the key, the signer, the signer's title, accepted, the CAF. */
	public static class SignedCaf implements Trigger
	{
		public void fire(Connection c, Object[] oldRow, Object[] newRow) throws SQLException
		{
			update(c, "INSERT INTO CCA_FORM_CAF (SBMSN_SK, SBMTR_NET_ID, SBMTR_POSTYPEID, CAF_ACPTD, CAF_MAIN_SK) VALUES (?, ?, ?, ?, ?)",
				newRow[0], newRow[6], newRow[3], newRow[5], newRow[7]);
		}
	}

	private static PreparedStatement prepare(Connection c, String sql, Object... args) throws SQLException
	{
		PreparedStatement ps = c.prepareStatement(sql);
		for (int i = 0; i < args.length; i++)
		{
			ps.setObject(i + 1, args[i]);
		}
		return ps;
	}

	private static int update(Connection c, String sql, Object... args) throws SQLException
	{
		try (PreparedStatement ps = prepare(c, sql, args))
		{
			return ps.executeUpdate();
		}
	}

	/** the first column of the query's first row as a type, NULL when it has none */
	private static <T> T first(Connection c, Class<T> type, String sql, Object... args) throws SQLException
	{
		try (PreparedStatement ps = prepare(c, sql, args))
		{
			try (ResultSet rs = ps.executeQuery())
			{
				return rs.next() ? rs.getObject(1, type) : null;
			}
		}
	}
}

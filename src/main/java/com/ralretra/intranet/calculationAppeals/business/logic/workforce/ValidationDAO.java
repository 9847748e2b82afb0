/*
 * Runs queries on a caller-supplied JDBC connection and returns open ResultSets: the active
 * manager hierarchy as an Oracle tree walk, the day difference between two dates, and any query
 * text passed in. Each statement is set to close on completion, so it closes when the caller
 * closes the returned ResultSet. The caller owns both that ResultSet and the connection.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.workforce;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class ValidationDAO {

	public ValidationDAO() {
		super();
	}

	/**
	 * Used only after a failed execute, when no ResultSet reached the caller to close the
	 * statement. Close errors are dropped so that the original error is the one that surfaces.
	 */
	private static void closeQuietly(Statement st) {
		if (st != null) {
			try {
				st.close();
			} catch (SQLException ignored) {
			}
		}
	}
	
	/**
	 * Rows come in tree order: the walk starts at rows with a null parent_id_title and goes down
	 * from each user to the rows whose parent_id is that user. Only hierarchy rows with
	 * active_flag 1 and users whose removedate is after the current time are included.
	 */
	public ResultSet getHierarchy(Connection c) throws Exception{
		StringBuffer sql = new StringBuffer();
		
		sql.append("select a.id, a.parent_id, a.username, a.user_id_title from ( ");
		sql.append("select u_child.id, u_child.username,h.user_id_title, h.user_id, h.parent_id, h.parent_id_title ");
		sql.append("from workforce_manager_hierarchy h, cs_user u_child ");
		sql.append("where h.user_id = u_child.id ");
		sql.append("and h.active_flag = 1 ");
		sql.append("and u_child.removedate > sysdate ");
		sql.append(") a ");
		sql.append("start with a.parent_id_title IS NULL ");
		sql.append("connect by prior a.user_id = a.parent_id");
		
		PreparedStatement ps = c.prepareStatement(sql.toString());
		try {
			// Must be set before executeQuery; without it, closing the ResultSet would leave this
			// statement open.
			ps.closeOnCompletion();
			return ps.executeQuery();
		} catch (SQLException e) {
			// Closes the statement and rethrows, whereas dateDiff and runSQL print the trace and
			// return null.
			closeQuietly(ps);
			throw e;
		}
	}

	/**
	 * Returns one row whose date_difference is leftDate minus rightDate in whole days, both given
	 * as MM-DD-YYYY. A left date five days after the right gives 5, and the reverse gives -5. On
	 * an SQLException, including an unparseable date, it returns null, so callers must check for
	 * null.
	 */
	public ResultSet dateDiff(Connection c, String leftDate, String rightDate) {
		PreparedStatement ps = null;
		try{
			ps = c.prepareStatement("select trunc(TO_DATE(?, 'MM-DD-YYYY')) - trunc(TO_DATE(?, 'MM-DD-YYYY')) as date_difference from dual");
			ps.setString(1, leftDate);
			ps.setString(2, rightDate);
			ps.closeOnCompletion();
			return ps.executeQuery();
		} catch (SQLException e) {
		    e.printStackTrace();
		    closeQuietly(ps);
		}
		return null;
	}
	
	/**
	 * Executes the given text as is with a plain Statement and returns its ResultSet, or null
	 * after printing the trace if the query fails.
	 */
	public ResultSet runSQL(Connection c, String sql) {
			Statement st = null;
			try{
				st = c.createStatement();
				st.closeOnCompletion();
				return st.executeQuery(sql);
			} catch (SQLException e) {
			    e.printStackTrace();
			    closeQuietly(st);
			}
			return null;
	}	
}

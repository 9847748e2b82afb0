package com.ralretra.intranet.calculationAppeals.business.logic;

import java.sql.SQLException;

/**
 * 
 * This class extends SQLException to keep the original exception together with the SQL that caused it.
 * 
 *
 */
public class FriendlySQLException extends SQLException {
	SQLException realException;
	String sql = null;

	/**
	 * Built without a message or SQLState; the detail lives only in realException and sql.
	 */
	public FriendlySQLException(SQLException e, String sql) {
		this.sql = sql;
		this.realException = e;
	}

}

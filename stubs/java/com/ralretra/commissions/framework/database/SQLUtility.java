/*
 * Stand-in for the in-house framework (not available here): binds a value or SQL NULL.
 */
package com.ralretra.commissions.framework.database;

import com.ralretra.commissions.framework.beans.FormattedDate;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public final class SQLUtility
{
	private SQLUtility()
	{
	}

	public static void setValueWithNull(PreparedStatement ps, int index, String value) throws SQLException
	{
		if (value == null)
		{
			ps.setNull(index, Types.VARCHAR);
		}
		else
		{
			ps.setString(index, value);
		}
	}

	public static void setValueWithNull(PreparedStatement ps, int index, FormattedDate value) throws SQLException
	{
		if (value == null)
		{
			ps.setNull(index, Types.DATE);
		}
		else
		{
			ps.setDate(index, new java.sql.Date(value.getTime()));
		}
	}
}

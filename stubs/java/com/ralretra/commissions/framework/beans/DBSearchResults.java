/*
 * Stand-in for the in-house framework (not available here): a result table read whole from a
 * JDBC ResultSet in the constructor, since callers close the connection right after. Values stay
 * as the driver returns them, except that CLOBs become Strings and BLOBs byte arrays.
 */
package com.ralretra.commissions.framework.beans;

import java.sql.Blob;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class DBSearchResults extends AbstractSearchResults
{
	private final String[] columnNames;
	private final List<Object[]> rows = new ArrayList<>();
	private int current = -1;

	public DBSearchResults(ResultSet rs) throws SQLException
	{
		final ResultSetMetaData md = rs.getMetaData();
		columnNames = new String[md.getColumnCount()];
		for (int i = 0; i < columnNames.length; i++)
		{
			columnNames[i] = md.getColumnLabel(i + 1);
		}
		while (rs.next())
		{
			final Object[] row = new Object[columnNames.length];
			for (int i = 0; i < row.length; i++)
			{
				Object value = rs.getObject(i + 1);
				if (value instanceof Clob)
				{
					value = ((Clob) value).getSubString(1, (int) ((Clob) value).length());
				}
				else if (value instanceof Blob)
				{
					value = ((Blob) value).getBytes(1, (int) ((Blob) value).length());
				}
				row[i] = value;
			}
			rows.add(row);
		}
		final Statement st = rs.getStatement();
		rs.close();
		if (st != null)
		{
			st.close();
		}
	}

	public boolean nextRow()
	{
		if (current < rows.size())
		{
			current++;
		}
		return current < rows.size();
	}

	public void resetRows()
	{
		current = -1;
	}

	public Object getValue(String columnName)
	{
		for (int i = 0; i < columnNames.length; i++)
		{
			if (columnNames[i].equalsIgnoreCase(columnName))
			{
				return getValue(i);
			}
		}
		throw new IllegalArgumentException("Unknown column " + columnName);
	}

	public Object getValue(int columnIndex)
	{
		if (current < 0 || current >= rows.size())
		{
			throw new IllegalStateException("No current row");
		}
		return rows.get(current)[columnIndex];
	}

	public String[] getColumnNames()
	{
		return columnNames.clone();
	}

	public int getNumberRows()
	{
		return rows.size();
	}

	public int getTotalNumberRows()
	{
		return rows.size();
	}

	public int getCurrentRowIndex()
	{
		return current;
	}


	public int getLastRowNumber()
	{
		return rows.size() - 1;
	}




}

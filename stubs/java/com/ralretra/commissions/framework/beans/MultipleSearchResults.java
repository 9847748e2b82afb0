/*
 * Stand-in for the in-house framework (not available here): several result tables read one after
 * another as one table.
 */
package com.ralretra.commissions.framework.beans;

import java.util.ArrayList;
import java.util.List;

public class MultipleSearchResults extends AbstractSearchResults
{
	private final List<SearchResults> parts = new ArrayList<>();
	private int part = 0;
	private int current = -1;

	public MultipleSearchResults()
	{
	}

	public void addSearchResults(SearchResults results)
	{
		parts.add(results);
	}

	public boolean nextRow()
	{
		while (part < parts.size())
		{
			if (parts.get(part).nextRow())
			{
				current++;
				return true;
			}
			part++;
		}
		return false;
	}

	public void resetRows()
	{
		for (SearchResults results : parts)
		{
			results.resetRows();
		}
		part = 0;
		current = -1;
	}

	public Object getValue(String columnName)
	{
		return parts.get(part).getValue(columnName);
	}

	public Object getValue(int columnIndex)
	{
		return parts.get(part).getValue(columnIndex);
	}

	public String[] getColumnNames()
	{
		return parts.isEmpty() ? new String[0] : parts.get(0).getColumnNames();
	}

	public int getNumberRows()
	{
		int count = 0;
		for (SearchResults results : parts)
		{
			count += results.getNumberRows();
		}
		return count;
	}

	public int getTotalNumberRows()
	{
		return getNumberRows();
	}

	public int getCurrentRowIndex()
	{
		return current;
	}


	public int getLastRowNumber()
	{
		return getNumberRows() - 1;
	}




}

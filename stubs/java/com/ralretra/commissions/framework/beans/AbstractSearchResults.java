/*
 * Stand-in for the in-house framework (not available here): base class of the result tables, which
 * hold all their rows on one page.
 */
package com.ralretra.commissions.framework.beans;

public abstract class AbstractSearchResults implements SearchResults
{
	protected AbstractSearchResults()
	{
	}

	public int getFirstRowNumber()
	{
		return 0;
	}

	public int getPageNumber()
	{
		return 1;
	}

	public int getTotalNumberPages()
	{
		return 1;
	}

	public boolean needNext()
	{
		return false;
	}

	public boolean needPrevious()
	{
		return false;
	}
}

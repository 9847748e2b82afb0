/*
 * Stand-in for the in-house framework (not available here): base class of the result tables.
 */
package com.ralretra.commissions.framework.beans;

public abstract class AbstractSearchResults implements SearchResults
{
	protected AbstractSearchResults()
	{
	}
}

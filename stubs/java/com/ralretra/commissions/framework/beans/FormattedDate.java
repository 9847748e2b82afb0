/*
 * Stand-in for the in-house framework (not available here): a java.util.Date that keeps the
 * pattern it is shown with.
 */
package com.ralretra.commissions.framework.beans;

public abstract class FormattedDate extends java.util.Date
{
	protected final String pattern;

	protected FormattedDate(long time, String pattern)
	{
		super(time);
		this.pattern = pattern;
	}
}

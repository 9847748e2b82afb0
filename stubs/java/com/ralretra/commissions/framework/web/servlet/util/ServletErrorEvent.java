/*
 * Stand-in for the in-house framework (not available here): an error with the id it was logged under.
 */
package com.ralretra.commissions.framework.web.servlet.util;

public class ServletErrorEvent
{
	private final long id;
	private final Throwable throwable;

	public ServletErrorEvent(long id, Throwable throwable)
	{
		this.id = id;
		this.throwable = throwable;
	}

	public long getID()
	{
		return id;
	}

	public Throwable getThrowable()
	{
		return throwable;
	}
}

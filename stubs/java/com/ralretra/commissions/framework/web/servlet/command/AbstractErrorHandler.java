/*
 * Stand-in for the in-house framework (not available here): logs the error under a new id to a
 * file in getErrorLoggingDirectory(), then lets the subclass answer the request.
 */
package com.ralretra.commissions.framework.web.servlet.command;

import com.ralretra.commissions.framework.web.servlet.util.ServletErrorEvent;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

import javax.servlet.ServletException;

public abstract class AbstractErrorHandler implements ErrorHandler
{
	private static final AtomicLong LAST_ID = new AtomicLong();

	public void handleError(Throwable t, RequestManager rm) throws IOException, ServletException
	{
		final long id = LAST_ID.updateAndGet(last -> Math.max(last + 1, System.currentTimeMillis()));
		try
		{
			final File dir = new File(getErrorLoggingDirectory());
			dir.mkdirs();
			try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, "error-" + id + ".log"))))
			{
				out.println(new Date() + " " + rm.getActualRequest().getRequestURL() + "?" + rm.getActualRequest().getQueryString());
				t.printStackTrace(out);
			}
		}
		catch (IOException | RuntimeException e)
		{
			System.err.println("Error " + id + " could not be written to the error log: " + e);
			t.printStackTrace();
		}
		if (rm.getResponse().isCommitted())
		{
			return;
		}
		handleLoggedError(new ServletErrorEvent(id, t), rm);
	}

	public abstract void handleLoggedError(ServletErrorEvent evt, RequestManager rm) throws IOException, ServletException;

	protected abstract String getErrorLoggingDirectory() throws IOException;
}

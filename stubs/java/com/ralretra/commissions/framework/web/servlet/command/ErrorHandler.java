/*
 * Stand-in for the in-house framework (not available here): answers a request whose command failed.
 */
package com.ralretra.commissions.framework.web.servlet.command;

import java.io.IOException;

import javax.servlet.ServletException;

public interface ErrorHandler
{
	void handleError(Throwable t, RequestManager rm) throws IOException, ServletException;
}

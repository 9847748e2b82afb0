/*
 * Stand-in for the in-house framework (not available here): decides whether a request may run.
 */
package com.ralretra.commissions.framework.web.servlet.command;

public interface AuthenticationHandler
{
	/** True to run the request's command; false to answer with setupError instead. */
	boolean authenticate(RequestManager rm) throws AuthenticationDeniedException, AuthenticationFailedException;

	void setupError(RequestManager rm) throws Exception;
}

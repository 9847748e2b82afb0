/*
 * Stand-in for the in-house framework (not available here).
 */
package com.ralretra.commissions.framework.web.servlet.command;

public class AuthenticationDeniedException extends Exception
{
	public AuthenticationDeniedException(String message)
	{
		super(message);
	}
}

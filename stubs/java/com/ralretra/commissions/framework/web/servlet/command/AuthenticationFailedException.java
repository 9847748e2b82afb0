/*
 * Stand-in for the in-house framework (not available here).
 */
package com.ralretra.commissions.framework.web.servlet.command;

public class AuthenticationFailedException extends Exception
{
	public AuthenticationFailedException(String message)
	{
		super(message);
	}
}

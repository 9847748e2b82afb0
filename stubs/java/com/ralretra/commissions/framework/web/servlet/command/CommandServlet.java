/*
 * Stand-in for the in-house framework (not available here): the front servlet. It parses an upload,
 * authenticates, runs the command named by the "Command" parameter (or the request attribute of
 * that name that the authentication handler may set) and hands anything thrown to the error handler.
 */
package com.ralretra.commissions.framework.web.servlet.command;

import com.ralretra.commissions.framework.web.servlet.util.MultipartRequestHandler;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class CommandServlet extends HttpServlet
{
	public abstract AuthenticationHandler getAuthenticationHandler();

	public abstract ErrorHandler getErrorHandler();

	public abstract Command getGetCommand(String commandName);

	public Command getPostCommand(String commandName)
	{
		return getGetCommand(commandName);
	}

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
		process(request, response, false);
	}

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
		process(request, response, true);
	}

	private void process(HttpServletRequest request, HttpServletResponse response, boolean post) throws ServletException, IOException
	{
		RequestManager rm = new RequestManager(request, request, response);
		try
		{
			if (MultipartRequestHandler.isMultipart(request))
			{
				rm = new RequestManager(request, new MultipartRequestHandler(request), response);
			}
			if (!getAuthenticationHandler().authenticate(rm))
			{
				getAuthenticationHandler().setupError(rm);
				return;
			}
			String commandName = rm.getRequest().getParameter("Command");
			if (commandName == null)
			{
				commandName = (String) rm.getRequest().getAttribute("Command");
			}
			final Command command = post ? getPostCommand(commandName) : getGetCommand(commandName);
			if (command == null)
			{
				throw new ServletException("No command " + commandName + " for " + request.getMethod());
			}
			command.runCommand(rm);
		}
		catch (Throwable t)
		{
			getErrorHandler().handleError(t, rm);
		}
	}
}

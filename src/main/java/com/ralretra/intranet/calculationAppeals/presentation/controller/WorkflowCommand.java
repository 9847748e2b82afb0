/*
 * Runs the colon-separated command names from the "flow" parameter in order, resolving each one
 * with the POST or GET manager according to the request method. Each step's return value is
 * ignored, and the flow stops only at a name that resolves to null. For example, with flow "A:X:B"
 * where X is unknown, only A runs. It returns true in every case.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;

import java.util.StringTokenizer;

public class WorkflowCommand implements Command
{
	CommandManager getCommandManager = null;
	CommandManager postCommandManager = null;

	public WorkflowCommand(final CommandManager getCommandManager, final CommandManager postCommandManager)
	{
		this.getCommandManager = getCommandManager;
		this.postCommandManager = postCommandManager;
	}

	@Override
	public boolean runCommand(final RequestManager rm) throws Exception
	{
		// The method name is compared ignoring case, and any method other than POST uses the GET
		// table.
		final CommandManager commandManager = rm.getRequest().getMethod().equalsIgnoreCase("post") ? postCommandManager : getCommandManager;
		final String flow = rm.getRequest().getParameter("flow");
		final StringTokenizer commands = new StringTokenizer(flow == null ? "" : flow, ":");
		while (commands.hasMoreTokens())
		{
			final String commandName = commands.nextToken();
			final Command command = commandManager.getCommand(commandName);
			// stop the flow as soon as a command is unknown
			if ( command == null )
			{
			    return true;
			}
			command.runCommand(rm);
		}
		return true;
	}
}

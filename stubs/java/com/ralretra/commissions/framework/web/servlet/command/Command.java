/*
 * Stand-in for the in-house framework (not available here): one action the servlet runs by name.
 * The returned flag only matters to the workflow commands.
 */
package com.ralretra.commissions.framework.web.servlet.command;

public interface Command
{
	boolean runCommand(RequestManager rm) throws Exception;
}

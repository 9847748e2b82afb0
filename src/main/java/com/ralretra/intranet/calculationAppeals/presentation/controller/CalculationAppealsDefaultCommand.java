/*
 * Default command registered in both command managers; it forwards the request to the logout page
 * and returns true.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;

public class CalculationAppealsDefaultCommand implements Command
{
	public CalculationAppealsDefaultCommand(){}

	@Override
   	public boolean runCommand(RequestManager rm) throws Exception
   	{
       rm.forwardTo("/Logout.jsp");
       return true;
    }
}

package com.ralretra.intranet.calculationAppeals.presentation.controller.caf;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

/**
 * This command gets all the corrective action forms for the 
 * given position type and displays their details
 * 
 */
public class ViewCAFListForJobTitleCommand implements Command
{
	public boolean runCommand(RequestManager rm) throws Exception
	{
		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
		rm.getRequest().setAttribute("list", ejb.getCAFListForJobTitle(rm.getRequest().getParameter("postypeid")));
		rm.forwardTo("/caf/CAFListForJobTitle.jsp");
		return true;
	}
}

package com.ralretra.intranet.calculationAppeals.presentation.controller.caf;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

/**
 * This command does the following:
 * 
 * 	+ loads all CAF Construct Sections into the request
 * 	+ forwards to the /caf/CAFConstructSections.jsp page
 * 
 */
public class ViewCAFConstructSectionsPageCommand implements Command
{
	public boolean runCommand(RequestManager rm) throws Exception 
	{
		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
		
		rm.getRequest().setAttribute("list", ejb.getAllCAFConstructSections());
		rm.forwardTo("/caf/CAFConstructSections.jsp");
		return true;
	}
}

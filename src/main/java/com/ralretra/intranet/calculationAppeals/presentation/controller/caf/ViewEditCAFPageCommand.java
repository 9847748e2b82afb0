package com.ralretra.intranet.calculationAppeals.presentation.controller.caf;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

/**
 * This command does the following:
 * 
 * 	+ gathers all the information for a CAF object and sends the
 * 	  correct data to the /caf/EditCAF.jsp/ in the form of a
 * 	  CAF object.
 * 	+ gathers an array list of all the sections that are available
 * 	  to be loaded up into this CAF and stores that in the
 * 	  /caf/EditCAF.jsp page
 * 
 */
public class ViewEditCAFPageCommand implements Command
{
	public boolean runCommand(RequestManager rm) throws Exception
	{
		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
		
		rm.getRequest().setAttribute("caf", ejb.getCAFByID(Integer.parseInt(rm.getRequest().getParameter("caf_main_sk"))));
		rm.getRequest().setAttribute("sectionsList", ejb.getAvailableCAFConstructSections());
		rm.forwardTo("/caf/EditCAF.jsp");
		
		return true;
	}
}

package com.ralretra.intranet.calculationAppeals.presentation.controller.caf;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

/**
 * This command gets all the information for a corrective
 * action form according to the caf_main_sk and sends it
 * to the /caf/EditCAFSections.jsp
 * 
 */
public class ViewEditCAFSectionsPageCommand implements Command
{
	public boolean runCommand(RequestManager rm) throws Exception
	{
		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
		
		rm.getRequest().setAttribute("caf", ejb.getCAFByID(Integer.parseInt(rm.getRequest().getParameter("caf_main_sk"))));
		rm.forwardTo("/caf/EditCAFSections.jsp");
		
		return true;
	}
}

package com.ralretra.intranet.calculationAppeals.presentation.controller.caf;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

/**
 * This command does the following:
 * 
 * 	+ gathers all the information for a CAF object and sends the
 * 	  correct data to the /caf/EditExplanationSheet.jsp/ in the form of a
 * 	  CAF object.
 * 	+ loads the explanation sheet code for the CAF
 * 
 */
public class ViewEditExplanationSheetPageCommand implements Command
{
	public boolean runCommand(RequestManager rm) throws Exception
	{
		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
		
		rm.getRequest().setAttribute("caf", ejb.getCAFByID(Integer.parseInt(rm.getRequest().getParameter("caf_main_sk"))));
		rm.getRequest().setAttribute("html", ejb.getExplanationSheetCode(Integer.parseInt(rm.getRequest().getParameter("caf_main_sk"))));
		rm.forwardTo("/caf/EditExplanationSheet.jsp");
		
		return true;
	}
}

/*
 * Loads the single CAF whose key is in the caf_main_sk parameter and forwards to the admin view
 * page with it stored under "caf".
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.caf;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

public class AdminViewCAFCommand implements Command {

	/**
	 * @see com.ralretra.commissions.framework.web.servlet.command.Command#runCommand(com.ralretra.commissions.framework.web.servlet.command.RequestManager)
	 */
	public boolean runCommand(RequestManager rm) throws Exception {
		// A missing or non-numeric caf_main_sk makes Integer.parseInt throw before any forward
		// happens.
		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
		
		//obtain the requested caf for display
		rm.getRequest().setAttribute("caf", ejb.getCAFByID(Integer.parseInt(rm.getRequest().getParameter("caf_main_sk"))));
		
		rm.forwardTo("/caf/AdminViewCAF.jsp");
		return true;
	}
	
}

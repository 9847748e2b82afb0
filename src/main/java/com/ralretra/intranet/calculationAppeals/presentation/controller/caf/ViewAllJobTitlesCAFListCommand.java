/*
 * Fetches the CAF list for all job titles from the bean and forwards to its page with the list
 * under "list".
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.caf;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

public class ViewAllJobTitlesCAFListCommand implements Command {
	/**
	 * @see com.ralretra.commissions.framework.web.servlet.command.Command#runCommand(com.ralretra.commissions.framework.web.servlet.command.RequestManager)
	 */
	public boolean runCommand(RequestManager rm) throws Exception{
		// The bean is fetched on each request rather than kept in a field.
		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
		
		//obtain list of cafs for all job titles
		rm.getRequest().setAttribute("list", ejb.getAllJobTitlesCAFList());
		
		rm.forwardTo("/caf/AllJobTitlesCAFList.jsp");
		return true;
	}
}

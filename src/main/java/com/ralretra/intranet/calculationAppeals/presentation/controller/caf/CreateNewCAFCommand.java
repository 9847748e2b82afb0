/*
 * Asks the bean to create a new CAF for the postypeid parameter, tagged with the session user's
 * id; no page forward is issued here.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.caf;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

public class CreateNewCAFCommand implements Command {
	/**
	 * @see com.ralretra.commissions.framework.web.servlet.command.Command#runCommand(com.ralretra.commissions.framework.web.servlet.command.RequestManager)
	 */
	public boolean runCommand(RequestManager rm) throws Exception{
		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
		UserProfile user = (UserProfile)rm.getSession().getAttribute("UserProfile");

		// postypeid is passed as an unparsed string and is null if absent.
		ejb.createNewCAF(rm.getRequest().getParameter("postypeid"),user.getUserID());
		
		return true;
	}
}

package com.ralretra.intranet.calculationAppeals.presentation.controller.forms;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

public class MyThresholdsCommand implements Command {

	/**
	 * The Basic RunCommand Method.
	 * 
	 * @param rm
	 * The Request Manager
	 * @return True when the front controller needs to be rerun, false
	 * otherwise.
	 * @exception Exception
	 * When ever there's a problem and the transaction needs to be aborted.
	 */
	public boolean runCommand(RequestManager rm) throws Exception {
		CalculationAppealsManager ejb = EJBFactory
				.getCalculationAppealsManager();

		String userID = ((UserProfile) rm.getSession().getAttribute("UserProfile")).getUserID();

		rm.getRequest().setAttribute("THRESHOLDS",
				ejb.viewMyThresholds(userID));

		rm.forwardTo("/forms/MyThresholds.jsp");
		return true;
	}
}

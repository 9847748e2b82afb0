/*
 * Clones the CAF named by caf_main_sk through the bean, tagged with the session user's id; no page
 * forward is issued here.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.caf;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

public class CloneCAFCommand implements Command {
	/**
	 * @see com.ralretra.commissions.framework.web.servlet.command.Command#runCommand(com.ralretra.commissions.framework.web.servlet.command.RequestManager)
	 */
	public boolean runCommand(RequestManager rm) throws Exception{
		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
		UserProfile user = (UserProfile)rm.getSession().getAttribute("UserProfile");
		// Integer.parseInt throws if caf_main_sk is missing or not a number, so the bean is never
		// called.
		int cafID = Integer.parseInt(rm.getRequest().getParameter("caf_main_sk"));

		// The user id is passed so the bean can attribute the copy to the session user.
		ejb.cloneCAF(cafID,user.getUserID());
		
		return true;
	}
}

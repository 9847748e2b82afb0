/*
 * Looks up the manager bean, reads the UserProfile from the session and forwards to the escalation
 * Excel download page.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.disputeres;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Forwards to the escalation file download page.
 */
public class ViewEscalationDownloadCommand implements Command {

	public boolean runCommand(RequestManager rm) throws Exception {

		// EJBFactory is called on every request, so if the bean cannot be obtained, the exception
		// propagates and no forward happens.
		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();

		HttpServletRequest req = rm.getRequest();
		HttpSession ses = rm.getSession();

		//get userProfile from session
		UserProfile userProfile = (UserProfile) ses.getAttribute("UserProfile");

		//forward to the calling jsp
		rm.forwardTo("/disputeres/DownloadEscalationExcel.jsp");
		// Returns true once the forward is issued, like the other view commands in this package.
		return true;
	}
}

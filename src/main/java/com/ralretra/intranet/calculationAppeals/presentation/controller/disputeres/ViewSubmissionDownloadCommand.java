/*
 * Fetches the manager bean and the session UserProfile, then forwards to the Submission template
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
 * Command class file that allows the CSR to download the Submission Template to an excel worksheet.
 */
public class ViewSubmissionDownloadCommand implements Command {

	public boolean runCommand(RequestManager rm) throws Exception {

		// The bean lookup runs on every request; if it throws, the exception reaches the caller
		// and no forward is made.
		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();

		HttpServletRequest req = rm.getRequest();
		HttpSession ses = rm.getSession();

		//get userProfile from session
		UserProfile userProfile = (UserProfile) ses.getAttribute("UserProfile");
		
		rm.forwardTo("/disputeres/DownloadSubmissionExcel.jsp");
		return true;
	}
}

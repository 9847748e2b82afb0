/*
 * Prepares the appeal search criteria page and forwards to its JSP. It clears the sort-related
 * session attributes left by an earlier result list and settles the user's role in the session.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.disputeres;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.CCAStaticMethods;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

public class SearchAppealsPageCommand implements Command {
	public boolean runCommand(RequestManager rm) throws Exception {
		String userID=null,  role=null;
		rm.getSession().removeAttribute("sortOrder");
		rm.getSession().removeAttribute("sortCol");
		rm.getSession().removeAttribute("prvCol");
		rm.getSession().removeAttribute("tempOrder");
		userID = ((UserProfile) rm.getSession().getAttribute("UserProfile")).getUserID();
		 role = (String) rm.getSession().getAttribute("role");
		// A role already in the session wins; only when it is empty is the "Roles" request
		// parameter used. The result, even if null, is written back for later commands to read.
		if(CCAStaticMethods.isEmpty(role)){
			role	=	 rm.getRequest().getParameter("Roles");
		}
		EJBFactory.getCalculationAppealsManager();
		rm.getSession().setAttribute("role", role);
		rm.forwardTo("/disputeres/AppealsSearchCriteria.jsp");
		return true;
	}
	
	
}

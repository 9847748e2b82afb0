/*
 * Prepares the assign-analyst screen for the appeals chosen on a results page. It passes the
 * selection string through trimString, fetches analysts not yet assigned for the user's analyst
 * type, and echoes the search context parameters to the page.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.workforce;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.CCAStaticMethods;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.util.List;

public class AssignAnalystCommand implements Command {

	public boolean runCommand(RequestManager rm) throws Exception {
		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();

		String appealId = rm.getRequest().getParameter("selectedAppeals");
		// The trimmed value, not the raw parameter, is used for the lookup and for the appealId
		// attribute. The comma argument reflects that selectedAppeals can carry several
		// comma-separated IDs.
		appealId = CCAStaticMethods.trimString(appealId, ",");

		UserProfile user = (UserProfile) rm.getSession().getAttribute("UserProfile");
		//Get list of analysts that are not assigned to the WFM Appeal
		List analystLst = ejb.getUnassignedAnalysts(appealId, WFMHelper.getAnalystType(user));

		rm.getRequest().setAttribute("appealId", appealId);
		rm.getRequest().setAttribute("analysts", analystLst);

		// SK, whereClause and selectCount are copied unchanged under their own names, without any
		// checks.
		rm.getRequest().setAttribute("SK", rm.getRequest().getParameter("SK"));
		rm.getRequest().setAttribute("whereClause", rm.getRequest().getParameter("whereClause"));
		rm.getRequest().setAttribute("selectCount", rm.getRequest().getParameter("selectCount"));
		rm.forwardTo("/workforce/AssignAnalyst.jsp");
		return true;
	}
}

/*
 * Builds the WFM status assignment page for the selected appeals. It splits selectedAppeals into a
 * list and picks the single status the user may set from their analyst type. It then loads the
 * dropdown lists through WFMMethods, adds the two closed final statuses and copies the search
 * context parameters before forwarding.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.workforce;

import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.CCAStaticMethods;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class ChangeWFMStatusCommand implements Command {

	public boolean runCommand(RequestManager rm) throws Exception {
		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
		WFMMethods wfmMethods = new WFMMethods();
		HttpServletRequest req = rm.getRequest();

		List<String> lstAppeal = CCAStaticMethods.convertStringArrayToList(rm.getRequest().getParameter("selectedAppeals"));
		UserProfile user = (UserProfile) rm.getSession().getAttribute("UserProfile");
		// Always holds exactly one entry: "Released" when getAnalystType returns
		// ResearchNonAnalyst, and "QC Complete" for every other type, including ResearchAnalyst,
		// QCAnalyst and QCNonAnalyst.
		List<String> wfmStatustLst = new ArrayList<String>();
		//If the user is Research Non-Analyst
		if (WFMHelper.getAnalystType(user).equals("ResearchNonAnalyst"))
			wfmStatustLst.add("Released");
		else
			wfmStatustLst.add("QC Complete");
		req.setAttribute("lstAppeal", lstAppeal);
		req.setAttribute("wfmStatusLst", wfmStatustLst);

		//Get all dropdown values
		SearchResults dropDownValues = ejb.getAllDropdownValues();
		// The dropdown data is fetched once and passed in with the manager and the request.
		// populateAndAssignLists therefore puts its own attributes on req.
		wfmMethods.populateAndAssignLists(dropDownValues, ejb, req);
		//Populating arraylist with Closed approved, Closed denied 
		ArrayList<String> finalStatusValues = new ArrayList<String>(Arrays.asList(new String[] { "CLOSED APPROVED", "CLOSED DENIED" }));
		// The new ArrayList wraps the fixed pair, so the attribute holds a modifiable list of
		// exactly these two values.
		req.setAttribute("finalStatusValues", finalStatusValues);
		// These search context values are copied unchanged under their parameter names.
		req.setAttribute("selectCount", rm.getRequest().getParameter("selectCount"));
		req.setAttribute("SK", req.getParameter("SK"));
		req.setAttribute("whereClause", req.getParameter("whereClause"));
		rm.forwardTo("/workforce/AssignWFMStatus.jsp");
		return true;
	}

}

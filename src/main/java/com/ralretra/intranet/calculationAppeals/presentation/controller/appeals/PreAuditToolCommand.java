/*
 * Routes the pre-audit tool menu on the FunctionType parameter, compared case-insensitively.
 * UPLOAD opens the validation page. SEARCH stores the user's batches in the session and opens the
 * search page. RELOADSEARCH copies the chosen records type, batch id and that batch's record sets
 * onto the request. A missing, empty or unknown value returns to the portal menu.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.appeals;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

public class PreAuditToolCommand implements Command {

	/**
	 * @see com.ralretra.commissions.framework.web.servlet.command.Command#runCommand(com.ralretra.commissions.framework.web.servlet.command.RequestManager)
	 */
	public boolean runCommand(RequestManager rm) throws Exception {
		// The bean is fetched up front, even for branches that never use it.
		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
		UserProfile userProfile = (UserProfile)rm.getSession().getAttribute("UserProfile");
		String funcType=rm.getRequest().getParameter("FunctionType");
		String forwardPage="/administration/TruePortalMenu.jsp";
		
		// Both checks guard the equalsIgnoreCase calls below; any value that matches no branch
		// keeps the portal-menu default.
		if(funcType != null && !funcType.equals(""))
		{	
			if(funcType.equalsIgnoreCase("UPLOAD"))
			{
				forwardPage="/appeals/ValidateAppeals.jsp";
			}
			else if(funcType.equalsIgnoreCase("SEARCH"))
			{
				
				// Session scope keeps the batch list available to later RELOADSEARCH requests,
				// which do not fetch it again.
				rm.getRequest().getSession().setAttribute("userBatches", ejb.getUserBatches(userProfile.getUserID(),userProfile.getUserType()));
				forwardPage="/appeals/AppealsSearch.jsp";
				
			}
			else if(funcType.equalsIgnoreCase("RELOADSEARCH"))
			{
				rm.getRequest().setAttribute("recordsType",rm.getRequest().getParameter("recordstype")); 
				rm.getRequest().setAttribute("batchId",rm.getRequest().getParameter("batchid"));
				// Batch id and records type are read from lowercase parameter names and exposed
				// under camel-case attribute names.
				rm.getRequest().setAttribute("setOfRecords",ejb.getSetOfRecords(rm.getRequest().getParameter("batchid")));
				forwardPage="/appeals/AppealsSearch.jsp";
				
			}
			else if(funcType.equalsIgnoreCase("BACK2TRUEPORTAL"))
			{
				forwardPage="/administration/TruePortalMenu.jsp";
			}
			
		}
		rm.forwardTo(forwardPage);
		return true;
	}
	
}

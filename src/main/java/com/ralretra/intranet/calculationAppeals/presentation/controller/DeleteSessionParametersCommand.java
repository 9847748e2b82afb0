/*
 * Command that removes a fixed list of named attributes from the session and then clears the proxy
 * profile held on the logged-in user's profile wrapper. Removing an attribute that is not bound
 * does nothing, so the command can run at any point in a flow. It returns true, so a variable
 * workflow continues to its next step.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfileWrapper;

/**
 * Removes screen-specific attributes from the session and clears the proxy user profile.
 */
public class DeleteSessionParametersCommand implements Command
{

	@Override
	public boolean runCommand(final RequestManager rm) throws Exception
	{
		rm.getSession();

		rm.getSession().removeAttribute("QMF");
		rm.getSession().removeAttribute("QuotaLabelData");
		rm.getSession().removeAttribute("SelectUsers");
		rm.getSession().removeAttribute("ShowLeftNav");
		rm.getSession().removeAttribute("TeamSetup");
		rm.getSession().removeAttribute("CSA");
		rm.getSession().removeAttribute("DSC");
		rm.getSession().removeAttribute("AppealsSearchCriteria");
		
		rm.getSession().removeAttribute("banner");
		
		rm.getSession().removeAttribute("workingThread");
		
		rm.getSession().removeAttribute("compGuide");
		rm.getSession().removeAttribute("hrisSearch");
		rm.getSession().removeAttribute("searchResultLst");
		rm.getSession().removeAttribute("criteriaLst");
		rm.getSession().removeAttribute("valueLst");
		rm.getSession().removeAttribute("operatorLst");
		rm.getSession().removeAttribute("andOr");
		rm.getSession().removeAttribute("sortLst");
		rm.getSession().removeAttribute("sortCriteriaLst");
		rm.getSession().removeAttribute("sortOrderLst");
		rm.getSession().removeAttribute("role");
		
		rm.getSession().removeAttribute("totalCountForSearch");
		rm.getSession().removeAttribute("sortOrder");
		rm.getSession().removeAttribute("sortCol");
		rm.getSession().removeAttribute("prvCol"); 
		rm.getSession().removeAttribute("tempOrder");
		rm.getSession().removeAttribute("technology");
		rm.getSession().removeAttribute("requestType");
		rm.getSession().removeAttribute("requestSubType");
		rm.getSession().removeAttribute("addAPhone"); 
		rm.getSession().removeAttribute("dealerShip");
		rm.getSession().removeAttribute("contractLength");
		rm.getSession().removeAttribute("liability");
		rm.getSession().removeAttribute("reasonCode"); 
		rm.getSession().removeAttribute("newUsedInd");
		rm.getSession().removeAttribute("serviceType");
		rm.getSession().removeAttribute("categories");
		rm.getSession().removeAttribute("spifobj");
		
		rm.getSession().removeAttribute("attrMap");
		rm.getSession().removeAttribute("DB_ATTR_MAP_CACHE");
        // Reads the profile that the authentication handler stores under the same "UserProfile"
        // key.
        final UserProfile profile = (UserProfile)rm.getSession().getAttribute("UserProfile");
		// Setting the proxy profile to null clears the proxy while leaving the user's own profile
		// in the session.
		UserProfileWrapper.getUserProfileWrapper( profile ).setProxyUserProfile( null );	   
   	// True lets a VariableWorkflowCommand flow go on to the next step.
   	return true;
	}
}

/*
 * Exports the current appeal search to a spreadsheet page. It reads the search and sort settings
 * that AppealMethods.setAppealResources keeps in the session, plus the user ID and role, and
 * reruns the search through the export query. The results go to the Excel download JSP as a
 * request attribute. A search must have run earlier in the same session.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.disputeres;

import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

public class DownloadSearchCriteriaCommand implements Command {

	public static final String PROPERTIES_FILE = "/CCA.properties";

	public DownloadSearchCriteriaCommand() {
	}

	/**
	 * Exports the appeals matching the search criteria kept in session.
	 * 
	 */
	public boolean runCommand(RequestManager rm) throws Exception {
		HttpServletRequest req = rm.getDataRequest();
		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
		SearchResults appealsSearchResults;
		
		//Get Variables from session
		String userID = ((UserProfile)rm.getSession().getAttribute( "UserProfile")).getUserID();
		// The casts are unchecked; if no search has run, these attributes are null and are passed
		// on as null.
		ArrayList criteriaLst = (ArrayList) rm.getSession().getAttribute("criteriaLst");
		ArrayList valueLst = (ArrayList) rm.getSession().getAttribute("valueLst");
		ArrayList operatorLst = (ArrayList) rm.getSession().getAttribute("operatorLst");
		String andOr = (String) rm.getSession().getAttribute("andOr");
		// Only sortCriteriaLst and sortOrderLst reach the export query; the session's sortLst is
		// not read.
		ArrayList sortCriteriaLst = (ArrayList) rm.getSession().getAttribute("sortCriteriaLst");
		ArrayList sortOrderLst = (ArrayList) rm.getSession().getAttribute("sortOrderLst");		
		String role = (String) rm.getSession().getAttribute("role");
			
		// Call stored procedure to get search criteria/search results			
		appealsSearchResults = ejb.getAppealsForExportSearchCriteria(userID, 
				criteriaLst, 
				valueLst, 
				operatorLst, 
				andOr, 
				sortCriteriaLst, 
				sortOrderLst, role);
		// The download JSP reads the results under this attribute name.
		req.setAttribute("exportAppealSearchResults", appealsSearchResults);

		rm.forwardTo("/disputeres/DownloadSearchResultsExcel.jsp");

		return true;
	}
}

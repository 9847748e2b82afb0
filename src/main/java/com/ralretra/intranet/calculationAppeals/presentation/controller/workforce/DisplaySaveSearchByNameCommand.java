/*
 * Opens the save-search-by-name form for a new search. It passes the current whereClause and
 * orderByClause from the data request and fixes the form state: an empty error message, pageAction
 * new and isOverwrite no.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.workforce;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;

import javax.servlet.http.HttpServletRequest;

public class DisplaySaveSearchByNameCommand implements Command
{
	/**
	 * Implementation method
	 *
	 * @param rm
	 * @return boolean
	 * @throws Exception
	 */
	public boolean runCommand(RequestManager rm) throws Exception
	{
		// Parameters are read from getDataRequest, while every attribute below is set on
		// getRequest.
		HttpServletRequest req = rm.getDataRequest();

		rm.getRequest().setAttribute("whereClause", req.getParameter("whereClause"));
		rm.getRequest().setAttribute("orderByClause", req.getParameter("orderByClause"));
		rm.getRequest().setAttribute("errMessage", "");
		rm.getRequest().setAttribute("pageAction", "new");
		rm.getRequest().setAttribute("isOverwrite", "no");
		
		rm.forwardTo("/workforce/SavedSearchSaveByName.jsp");
		return true;
	}
}

/*
 * Deletes the saved search identified by the SK parameter, then runs SavedSearchesCommand to
 * render the refreshed list. The deletion has to finish first, or the list would still show it.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.workforce;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import javax.servlet.http.HttpServletRequest;

public class DeleteSavedSearchCommand implements Command
{
	public boolean runCommand(RequestManager rm) throws Exception
	{
		HttpServletRequest req = rm.getDataRequest();
		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();

		
		String sk = req.getParameter("SK");
		
		ejb.deleteSavedSearch(sk);
		
	
		// show the saved searches list again
		SavedSearchesCommand ssCommand = new SavedSearchesCommand();
		// That command runs on the same RequestManager and does its own forward. Its return value
		// is ignored and true is returned here.
		ssCommand.runCommand(rm);		
		
		return true;
	}
}

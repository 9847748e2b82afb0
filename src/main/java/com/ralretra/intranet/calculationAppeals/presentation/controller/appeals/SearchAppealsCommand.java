/*
 * Serves the SAVEASCSV function of the appeals search. It echoes the records type, batch id and
 * set-of-records parameters back as request attributes, adds the matching appeals from the bean,
 * and forwards to the results page. Any other FunctionType, or none, forwards to the portal menu.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.appeals;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

public class SearchAppealsCommand implements Command {
	
	public boolean runCommand(RequestManager rm) throws Exception {
		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
		UserProfile userProfile = (UserProfile)rm.getSession().getAttribute("UserProfile");
		String funcType=rm.getRequest().getParameter("FunctionType");
		String forwardPage="/administration/TruePortalMenu.jsp";
		
		// The null check must come first because equalsIgnoreCase is called on funcType itself.
		if(funcType != null && !funcType.equals("") && funcType.equalsIgnoreCase("SAVEASCSV"))
		{
				
				String recordType =rm.getRequest().getParameter("recordstype");
				String batchId =rm.getRequest().getParameter("batchid");
				String setOfRecords =rm.getRequest().getParameter("setofrecords");
				
				rm.getRequest().setAttribute("recordType",recordType);
				rm.getRequest().setAttribute("batchId",batchId);
				rm.getRequest().setAttribute("setOfRecords",setOfRecords);
				// The three values reach the bean as raw strings, each null if its parameter was
				// absent.
				rm.getRequest().setAttribute("results",ejb.getAppeals(recordType,batchId,setOfRecords));
				forwardPage="/appeals/AppealSearchResults.jsp";
				
			
		}
			
		rm.forwardTo(forwardPage);
		return true;
	}
	
}

/*
 * Prepares the AddExistingHierarchyManager page by echoing mgrName and mgrId and loading the
 * available analysts, leads and supervisors before forwarding.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.workforce;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.util.List;

public class ExistingHierarchyManagerCommand implements Command {
	
	public boolean runCommand(RequestManager rm) throws Exception {
		 
	    CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
	    List analysts = ejb.getAvailableAnalysts();
	    List leads = ejb.getAvailableLeads();
	    String mgrName = rm.getRequest().getParameter("mgrName");
	    String mgrId = rm.getRequest().getParameter("mgrId");
	    // Unlike the analyst and lead lists, the supervisor list depends on the request, because
	    // it is fetched for the mgrId read above. A missing mgrId is passed on as null.
	    List supervisors = ejb.getAvailableSupervisors(mgrId);
	    
	    rm.getRequest().setAttribute("mgrName", mgrName);
	    rm.getRequest().setAttribute("mgrId", mgrId);
		rm.getRequest().setAttribute("analysts", analysts);
		rm.getRequest().setAttribute("leads", leads);
		rm.getRequest().setAttribute("supervisors", supervisors);
	    	       
	    rm.forwardTo("/workforce/AddExistingHierarchyManager.jsp");
	       		
	 	return true;
	} 
}

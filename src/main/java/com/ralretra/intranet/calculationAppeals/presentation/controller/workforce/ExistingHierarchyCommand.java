/*
 * Prepares the AddExistingHierarchy page by echoing the mgrName, spvsrName, leadName and leadId
 * parameters back as request attributes, adding the available analysts list and forwarding to the
 * JSP.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.workforce;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.util.List;

public class ExistingHierarchyCommand implements Command {
	
	public boolean runCommand(RequestManager rm) throws Exception {
		 
	    CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
	    List analysts = ejb.getAvailableAnalysts();
	    String mgrName = rm.getRequest().getParameter("mgrName");
	    String spvsrName = rm.getRequest().getParameter("spvsrName");
	    String leadName = rm.getRequest().getParameter("leadName");
	    String leadId = rm.getRequest().getParameter("leadId");
	    
	    // A missing parameter yields null, and setting a null attribute removes it, so the page
	    // sees no value rather than an empty string.
	    rm.getRequest().setAttribute("mgrName", mgrName);
	    rm.getRequest().setAttribute("spvsrName", spvsrName);
	    rm.getRequest().setAttribute("leadName", leadName);
	    rm.getRequest().setAttribute("leadId", leadId);
		rm.getRequest().setAttribute("analysts", analysts);
	    	       
	    rm.forwardTo("/workforce/AddExistingHierarchy.jsp");
	       		
	 	return true;
	} 
}

/*
 * Prepares the AddExistingHierarchySupervisor page by echoing mgrName, spvsrName and spvsrId,
 * loading the available analysts and leads, and forwarding to the JSP.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.workforce;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.util.List;

public class ExistingHierarchySupervisorCommand implements Command {
	
	public boolean runCommand(RequestManager rm) throws Exception {
		 
	    CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
	    List analysts = ejb.getAvailableAnalysts();
	    // Neither list depends on the request; the supervisor reaches the page only through the
	    // echoed spvsrId.
	    List leads = ejb.getAvailableLeads();
	    String mgrName = rm.getRequest().getParameter("mgrName");
	    String spvsrName = rm.getRequest().getParameter("spvsrName");
	    String spvsrId = rm.getRequest().getParameter("spvsrId");
	    
	    rm.getRequest().setAttribute("mgrName", mgrName);
	    rm.getRequest().setAttribute("spvsrName", spvsrName);
	    // A missing parameter gives null, and a null attribute value removes the attribute instead
	    // of storing an empty string.
	    rm.getRequest().setAttribute("spvsrId", spvsrId);
		rm.getRequest().setAttribute("analysts", analysts);
		rm.getRequest().setAttribute("leads", leads);
	    	       
	    rm.forwardTo("/workforce/AddExistingHierarchySupervisor.jsp");
	       		
	 	return true;
	} 
}

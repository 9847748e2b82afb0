/*
 * Shows one corrective action form. The rows for the form key in the SK parameter go to the
 * request as cafData. The first row's caf_main_sk then loads the full form, stored as caf. The
 * printer-friendly page is used only when ViewType is exactly "PF". A UserProfile must already be
 * in the session, because its user id is used to load the supervisor.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.caf;

import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

/**
 * This command pulls all the CAF Details from the database
 * and passes it on to tbe ViewCAF.jsp.
 * 
 */
public class ViewCAFCommand implements Command
{
	public boolean runCommand(RequestManager rm) throws Exception 
	{ 
		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
		SearchResults sr;
		int formSK;
		int cafID;
		UserProfile user = (UserProfile)rm.getSession().getAttribute("UserProfile");
		rm.getRequest().setAttribute("Supervisor", ejb.getSupervisor(user.getUserID()));
		//	Read caf_form_sk for the different forms
		formSK = Integer.parseInt(rm.getRequest().getParameter("SK"));
		
		// The cursor moves to the first row only to read caf_main_sk. It is then rewound so the
		// page can walk the rows from the start.
		sr = ejb.getCAF(formSK);
		sr.nextRow();
		cafID = ((java.lang.Number)sr.getValue("caf_main_sk")).intValue();
		sr.resetRows();
		
		rm.getRequest().setAttribute("cafData",sr);
		rm.getRequest().setAttribute("caf",ejb.getCAFByID(cafID));
		
		if("PF".equals(rm.getRequest().getParameter("ViewType")))
			rm.forwardTo("/caf/ViewPrinterFriendlyCAF.jsp");
		else
			rm.forwardTo("/caf/ViewCAF.jsp");
		
		return true;
	}
}

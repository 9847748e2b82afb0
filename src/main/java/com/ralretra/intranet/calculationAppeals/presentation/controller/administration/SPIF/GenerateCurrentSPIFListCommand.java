/*
 * Loads the current SPIFs sorted by SPIF_NAME in ascending order and forwards to the SPIF list
 * page. The list goes onto the data request as SPIFList, while the edit/view link flag and the
 * "Current SPIF(s)" title are set on the plain request for the JSP.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.administration.SPIF;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import javax.servlet.http.HttpServletRequest;

public class GenerateCurrentSPIFListCommand implements Command {

	@Override
	public boolean runCommand(RequestManager rm) throws Exception 
	{
		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
		UserProfile user = (UserProfile)rm.getSession().getAttribute("UserProfile");
		HttpServletRequest req = rm.getDataRequest();
		
		// Sorting is requested by passing a column name and a direction as plain strings.
		req.setAttribute("SPIFList", ejb.getCurrentSPIFs("SPIF_NAME", "ASC"));
		rm.getRequest().setAttribute("showEditViewLinks", true);
		rm.getRequest().setAttribute("pageTitle", ("Current SPIF(s)"));
		rm.forwardTo("administration/SPIF/SPIFList.jsp");
		
		return true;
	}

}

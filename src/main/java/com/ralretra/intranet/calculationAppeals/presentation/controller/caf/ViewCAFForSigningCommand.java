package com.ralretra.intranet.calculationAppeals.presentation.controller.caf;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

/**
 * This command gets all the details of a corrective action
 * form and passes it on to ViewCAFForSigningPage.jsp where
 * the corrective action form can be signed
 * 
 */
public class ViewCAFForSigningCommand implements Command
{
	public boolean runCommand(RequestManager rm) throws Exception 
	{ 
		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
		UserProfile user = (UserProfile)rm.getSession().getAttribute("UserProfile");
		int cafMainSK = Integer.parseInt(rm.getRequest().getParameter("caf_main_sk"));
		rm.getRequest().setAttribute("eff_dt",rm.getRequest().getParameter("eff_dt"));
		rm.getRequest().setAttribute("caf",ejb.getCAFByID(cafMainSK));
		rm.getRequest().setAttribute("Supervisor",ejb.getSupervisor(user.getUserID()));
		rm.getRequest().setAttribute("dispOpt", rm.getRequest().getParameter("dispOpt"));
		rm.forwardTo("/caf/ViewCAFForSigningPage.jsp");
		return true;
	}
}

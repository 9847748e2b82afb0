/*
 * Shows a CAF's explanation sheet. The CAF key comes from caf_main_sk, or else from the key held
 * in the session profile. Both the CAF and its sheet HTML are set on the request before forwarding
 * to the view page.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.caf;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

public class AdminViewExplanationSheetCommand implements Command {

	/**
	 * @see com.ralretra.commissions.framework.web.servlet.command.Command#runCommand(com.ralretra.commissions.framework.web.servlet.command.RequestManager)
	 */
	public boolean runCommand(RequestManager rm) throws Exception {
		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
		String expSheet = null;
		int cafSK = 0;
		UserProfile user = (UserProfile)rm.getSession().getAttribute("UserProfile");
		
		// The fallback uses the key that InsertCAFCommand stores in the profile for the CAF with
		// the latest effective date.
		if (rm.getRequest().getParameter("caf_main_sk") == null)
			cafSK = user.getCAFSK();
		else
			cafSK = Integer.parseInt(rm.getRequest().getParameter("caf_main_sk"));
		
		expSheet = ejb.getExplanationSheetCode(cafSK);

		rm.getRequest().setAttribute("caf", ejb.getCAFByID(cafSK));
		
		// A null or whitespace-only sheet is shown as "N/A." instead of an empty page.
		rm.getRequest().setAttribute("html", (expSheet == null || expSheet.trim().length() == 0) ? "N/A." : expSheet);
		
		rm.forwardTo("/caf/ViewExplanationSheet.jsp");
		return true;
	}
	
}

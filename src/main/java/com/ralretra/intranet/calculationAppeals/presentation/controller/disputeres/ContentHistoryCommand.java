/*
 * Rebuilds the appeal detail page for the appeal named by the AppealID and TableInd parameters.
 * AppealMethods.buildTabData loads its content, history, documents and error messages into the
 * request, which is then forwarded to the detail JSP. The document add and edit commands call this
 * after they save.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.disputeres;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import javax.servlet.http.HttpServletRequest;

public class ContentHistoryCommand implements Command {

	public boolean runCommand(RequestManager rm) throws Exception {
		HttpServletRequest request = rm.getDataRequest();
		rm.getResponse();
		AppealMethods aMethods = new AppealMethods();
		// Get ejb
		CalculationAppealsManager ejb = EJBFactory
				.getCalculationAppealsManager();

		String appealId = request.getParameter("AppealID");
		// buildTabData parses this with Integer.parseInt, so the spaces are trimmed first; a
		// missing TableInd throws here.
		String indicator = request.getParameter("TableInd").toString().trim();
		aMethods.buildTabData(request, ejb, appealId, indicator);
		request.setAttribute("disableButtons", Boolean.FALSE );
		rm.forwardTo("/disputeres/AppealDetailList.jsp");
		return true;
	}
}

/*
 * Fetches a CAF by the numeric caf_main_sk request parameter, plus the available construct
 * sections, from CalculationAppealsManager. It stores them as the request attributes "caf" and
 * "sectionsList" and forwards to the edit JSP. A missing or non-numeric parameter makes
 * Integer.parseInt throw out of runCommand.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.caf;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

public class ViewEditCAFPageCommand implements Command{
	public boolean runCommand(RequestManager rm) throws Exception {
		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
		rm.getRequest().setAttribute("caf", ejb.getCAFByID(Integer.parseInt(rm.getRequest().getParameter("caf_main_sk"))));
		rm.getRequest().setAttribute("sectionsList", ejb.getAvailableCAFConstructSections());
		rm.forwardTo("/caf/EditCAF.jsp");
		return true;
	}
}

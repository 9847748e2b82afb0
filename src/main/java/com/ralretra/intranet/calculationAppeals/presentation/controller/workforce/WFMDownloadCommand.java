/*
 * Exports the current WFM search results as a spreadsheet download. It resolves the where clause
 * from the session store "WFMWhereClauses" and the request's whereClause parameter, then fetches
 * every matching appeal. It passes the rows and a fixed header row to the download JSP, which
 * renders the file.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.workforce;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.workforce.Appeal;
import com.ralretra.intranet.calculationAppeals.util.CCAStaticMethods;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * The command used to export the WFM search page results to an excel
 */
public class WFMDownloadCommand implements Command {
	
	public boolean runCommand(RequestManager rm) throws Exception {

		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
		HttpServletRequest req = rm.getRequest();
			
		// CCAStaticMethods.keptWhereClause decides the clause from the session attribute and the
		// request parameter.
		String whereClause = CCAStaticMethods.keptWhereClause(rm.getSession(), "WFMWhereClauses", req.getParameter("whereClause"));
		List<Appeal> lstAppeal = ejb.getWFMAppealsForSearchCriteria(whereClause,"","GetAll");
		req.setAttribute("exportWFMResults", lstAppeal);
		// Ten comma-separated column titles; the JSP's columns must stay in this order.
		req.setAttribute("headerRow", "Appeal ID,WFM Status,DR Status,WFM Assigned To,Request Type,Request Sub Type,Channel,Dealer,Appeal Age,Escalation Count");
		rm.forwardTo("/workforce/DownloadResultsExcel.jsp");
		return true;

	}
}

/*
 * Builds the DiRT rules page by filtering rules on channel, transaction month and stage. The
 * filter comes from the submitted drop-downs, from request attributes left by an earlier step, or
 * from defaults. The distinct channel, month and stage lists are loaded for the drop-downs. Any
 * filter that is still blank is filled from the first row of those lists. The filtered rules and
 * the processing flag are then placed on the request for DiRTRules.jsp.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.administration.DiRT;

import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.util.CCAStaticMethods;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import javax.servlet.http.HttpServletRequest;

public class DiRTRulesSearchCommand implements Command {
	public boolean runCommand(RequestManager rm) {
		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
		HttpServletRequest req = rm.getDataRequest();

		String channel, tranMonth, stagePK;
		channel = tranMonth = stagePK = "";

		// A filter submitted from the form: the drop-down values are echoed back as Selected*
		// attributes so the page can preselect them, and they become the query filter.
		if (req.getParameter("Key") != null && req.getParameter("Key").equals("ApplyFilter")) {
			req.setAttribute("SelectedChannel", req.getParameter("ddChannel"));
			req.setAttribute("SelectedTranMonth", req.getParameter("ddTranMonth"));
			req.setAttribute("SelectedStep", req.getParameter("ddStep"));

			channel = req.getParameter("ddChannel");
			tranMonth = req.getParameter("ddTranMonth");
			stagePK = req.getParameter("ddStep");
		} else if (req.getAttribute("Key") != null && req.getAttribute("Key").equals("ApplyFilter")) {
			channel = req.getAttribute("SelectedChannel").toString();
			tranMonth = req.getAttribute("SelectedTranMonth").toString();
			stagePK = req.getAttribute("SelectedStep").toString();
		} else {
			req.setAttribute("SelectedChannel", "");
			req.setAttribute("SelectedStep", "");
		}

		try {
			SearchResults sr = ejb.getRuleDistinctChannel();
			req.setAttribute("DistinctChannel", sr);

			SearchResults sr1 = ejb.getRuleDistinctTransMonth();
			req.setAttribute("DistinctTransMonth", sr1);

			SearchResults sr2 = ejb.getAllStages();
			req.setAttribute("DistinctStage", sr2);

			// The stage is defaulted only together with the channel, from the first row of each
			// list; resetRows rewinds each cursor so the JSP still iterates every row.
			if (CCAStaticMethods.isEmpty(channel)) {
				sr.nextRow();
				channel = sr.getValue("CHANNEL").toString();
				sr.resetRows();
				
				sr2.nextRow();
				stagePK = sr2.getValue("APPEAL_DECISION_STAGE_SK").toString();
				sr2.resetRows();
			}
			
			// The month is defaulted on its own, so a submitted channel with a blank month still
			// gets the first month in the list.
			if(CCAStaticMethods.isEmpty(tranMonth)) {
				sr1.nextRow();
				tranMonth = sr1.getValue("TRANS_MONTH").toString();
				sr1.resetRows();
			}
			
			SearchResults sr4 = ejb.getDiRTRulesByFilter(channel, tranMonth, stagePK);
			req.setAttribute("DiRTProcessingFlag", ejb.isDiRTProcessRunning());
			req.setAttribute("RuleList", sr4);
			rm.forwardTo("administration/DiRT/DiRTRules.jsp");
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return true;
	}

}

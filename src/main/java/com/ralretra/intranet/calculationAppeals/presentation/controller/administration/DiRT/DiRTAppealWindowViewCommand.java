package com.ralretra.intranet.calculationAppeals.presentation.controller.administration.DiRT;

import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.util.CCADate;
import com.ralretra.intranet.calculationAppeals.util.CCAStaticMethods;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import javax.servlet.http.HttpServletRequest;

/**
 * This class implements the Command interface and defines a method to
 * call command via the Calculation Appeals Info Bean.
 * 
 */
public class DiRTAppealWindowViewCommand implements Command {
	
	/* 
	 * @see com.ralretra.commissions.framework.web.servlet.command.Command#runCommand(com.ralretra.commissions.framework.web.servlet.command.RequestManager)
	 */
	public boolean runCommand(RequestManager rm) throws Exception {
		
		// Reference to Calculation appeals Information Bean
		CalculationAppealsManager ejb = 
			EJBFactory.getCalculationAppealsManager();
		
		// Get page request from request object
		HttpServletRequest req = rm.getDataRequest();
		
		String channel = "";
		String tranMonth = "";

		if(req.getParameter("FunctionType") != null){
			req.setAttribute("SelectedChannel", req.getParameter("ddChannel"));			
			req.setAttribute("SelectedTranMonth", req.getParameter("ddTranMonth"));
			channel = req.getParameter("ddChannel");
			tranMonth = req.getParameter("ddTranMonth");
			if(CCAStaticMethods.isEmpty(tranMonth)){
				CCADate now = new CCADate();
				tranMonth = String.valueOf(now.getYear()) + "-" + now.getMonthString(now.getMonth()+1).substring(0,3);
				req.setAttribute("SelectedTranMonth", tranMonth);				
			}
		}else if(req.getAttribute("FunctionType") != null){
			channel = req.getAttribute("SelectedChannel").toString();
			tranMonth = req.getAttribute("SelectedTranMonth").toString();
			req.setAttribute("SelectedChannel", channel);
			req.setAttribute("SelectedTranMonth", tranMonth);
		}else{
			req.setAttribute("SelectedChannel", "");
			req.setAttribute("SelectedTranMonth", "");
		}
		
		try{
			SearchResults sr = ejb.getDiRTAppealWindowDistinctChannel();
			req.setAttribute("DistinctChannel", sr);

			SearchResults sr1 = ejb.getDiRTAppealWindowDistinctTransMonth();			
			req.setAttribute("DistinctTransMonth", sr1);

			
			// Selects the first item of Channel if the user has not chosen yet.
			if(CCAStaticMethods.isEmpty(channel)){
				sr.nextRow();
				channel = (String)sr.getValue("CHANNEL");				
				sr.resetRows();
			}
			
			// Selects the first item of TransMonth if the user has not chosen yet.			
			if(CCAStaticMethods.isEmpty(tranMonth)){
				sr1.nextRow();
				tranMonth = (String)sr1.getValue("TRANS_MONTH");
				sr1.resetRows();
			}
			
			SearchResults sr3 = ejb.getDiRTAppealWindowByFilter(channel, tranMonth); 
			req.setAttribute("AppealWindowList", sr3);
			
			rm.forwardTo("administration/DiRT/DiRTAppealWindow.jsp");
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
		
		return true;

	}


}

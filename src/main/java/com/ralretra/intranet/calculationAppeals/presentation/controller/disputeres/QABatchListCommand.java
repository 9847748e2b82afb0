/*
 * Serves the PA batch page in one of two modes, chosen by request parameters. When Action is
 * "Submit" and a Key is given, that batch is updated for the current user through the appeals
 * bean, and then ViewDispRslnCommand renders the response. Otherwise the batch list is loaded into
 * the "PABatchList" request attribute and shown on the list page.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.disputeres;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

public class QABatchListCommand implements Command 
{

	public boolean runCommand(RequestManager rm)
	  throws Exception
	  {
	  	CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();

	  	HttpServletRequest req = rm.getDataRequest();

		String userID = ((UserProfile) 
			         rm.getSession().getAttribute("UserProfile")).getUserID();
		// The Action match is case-sensitive, and a Submit without a Key falls through to list
		// mode.
		if((req.getParameter("Action") != null) && (req.getParameter("Action").equals("Submit")) && (req.getParameter("Key") != null))
		{
			try
			{
				ejb.updateAppealPABatch(req.getParameter("Key"), userID);	
				ViewDispRslnCommand viewMenu = new ViewDispRslnCommand();
				viewMenu.runCommand(rm);
				return true;			
			}
			catch(Exception e)
			{
				e.printStackTrace();
				// Only the message is carried into the new exception; the stack trace is printed
				// first.
				throw new Exception(e.getMessage());
			}
		}
		else
		{
			ArrayList batchList = ejb.getPABatchList();
			req.setAttribute("PABatchList",batchList);
	  	  	
			rm.forwardTo( "disputeres/AppealPABatchList.jsp");
		}
	  	return true;
	  }
}

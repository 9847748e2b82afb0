/*
 * Edits one DiRT appeal window identified by channel and transaction month. A Submit with a
 * Channel saves the posted dates and hands over to DiRTAppealWindowViewCommand to show the list.
 * Any other request with a Channel loads that window into AppealWindowItem and shows the edit
 * page.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.administration.DiRT;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.util.CCADate;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import javax.servlet.http.HttpServletRequest;

/**
 * This class implements the Command interface and defines a method to
 * call command via the Calculation Appeals Info Bean.
 * 
 */
public class DiRTAppealWindowEditCommand implements Command {	
	
	/* 
	 * @see com.ralretra.commissions.framework.web.servlet.command.Command#runCommand(com.ralretra.commissions.framework.web.servlet.command.RequestManager)
	 */
	public boolean runCommand(RequestManager rm) throws Exception {
		
		// Gets Calc Appeals bean
		CalculationAppealsManager ejb = 
			EJBFactory.getCalculationAppealsManager();
		
		// Gets request object
		HttpServletRequest req = rm.getDataRequest();
		
		if(req.getParameter("Action") != null &&
				req.getParameter("Action").equals("Submit") &&
				req.getParameter("Channel") != null){
			
			try{					
				// Both dates must match MM-dd-yyyy; a parse or update failure is printed and the
				// edit page is shown again.
				ejb.updateDiRTAppealWindow(req.getParameter("appealWindow"), 
										   new CCADate(req.getParameter("paymentDate"), "MM-dd-yyyy"), 
										   new CCADate(req.getParameter("finalCalcDate"), "MM-dd-yyyy"), 
										   req.getParameter("TransMonth"), 
										   req.getParameter("Channel"));				
				
				// The selected channel and month are stored as attributes before the view command
				// runs on the same request.
				req.setAttribute("SelectedChannel", req.getParameter("Channel"));
				req.setAttribute("SelectedTranMonth", req.getParameter("TransMonth"));				
				DiRTAppealWindowViewCommand com1 = new DiRTAppealWindowViewCommand();
				com1.runCommand(rm);
				return true;
			}catch(Exception e){					
				e.printStackTrace();
			}
		}else{
			// Without a Channel there is nothing to load, so it returns false and forwards
			// nowhere.
			if(rm.getRequest().getParameter("Channel") == null){					
				return false;
			}else{				
				rm.getRequest().setAttribute("AppealWindowItem", ejb.getDiRTAppealWindowItem(req.getParameter("Channel"), req.getParameter("TransMonth")));
			}			
		}
		rm.forwardTo("administration/DiRT/DiRTAppealWindowEdit.jsp");
		return true;
	}		
}

package com.ralretra.intranet.calculationAppeals.presentation.controller.disputeres;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import javax.servlet.http.HttpServletRequest;

public class AppealDocumentEditCommand implements Command {

	/**
	 * After a user either submits or cancels a maintenance request this action 
	 * gets invoked.  After checking the parm for which is pushed, the appropriate
	 * task is completed.
	 */
	public boolean runCommand(RequestManager rm) throws Exception {
		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
		HttpServletRequest req = rm.getDataRequest();
		req.setAttribute("AppealID", req.getParameter("AppealID"));
		req.setAttribute("TableInd", req.getParameter("TableInd"));
		req.setAttribute("disableButtons", Boolean.FALSE );
		// If the action is set and is equal Submit
		if(req.getParameter("Action") != null && req.getParameter("Action").equals("Submit") && req.getParameter("Key") != null){
		    try{
		    	ejb.updateAppealDocument(
						req.getParameter("fileName"),
						req.getParameter("fileDesc"),
						req.getParameter("deleteFile"),
						req.getParameter("Key"));
				ContentHistoryCommand com1 = new ContentHistoryCommand();
				req.setAttribute("SelectedTab", "document1");
				com1.runCommand(rm);
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			}
			// If the Submit button was not pressed this will handle the initial 
			// entry into this action and will initialize the page data
		} else {
			if(req.getParameter("Key") == null) {
				return false;
			} else {
				try{
					req.setAttribute("AppealDocumentItem",ejb.getAppealDocumentItem(req.getParameter("Key")));
				} catch(Exception e){
					e.printStackTrace();
					throw e;
				}
			}
		}
		rm.forwardTo("disputeres/AppealDocumentEdit.jsp");
		
		return true;
	}
}

package com.ralretra.intranet.calculationAppeals.presentation.controller.disputeres;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.commissions.framework.web.servlet.util.MultipartRequestHandler;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.util.CCAStaticMethods;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.io.File;

import javax.servlet.http.HttpServletRequest;

public class AppealDocumentAddCommand implements Command {

	/**
	 * After a user either submits or cancels a maintenance request this action 
	 * gets invoked.  After checking the parm for which is pushed, the appropriate
	 * task is completed.
	 */
	public boolean runCommand(RequestManager rm) throws Exception {
		
		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
		MultipartRequestHandler mrReq = null;		
		HttpServletRequest req = null;
		String errorMessage = "";
    	
		if(rm.isDataRequestInstanceOfMultipartRequestHandler()){
			mrReq = (MultipartRequestHandler)rm.getRequest();
			mrReq.setAttribute("FileName", "");
			mrReq.setAttribute("FileDesc", "");
			mrReq.setAttribute("disableButtons", Boolean.FALSE );
		}else{
			req = rm.getDataRequest();
			req.setAttribute("FileName", "");
			req.setAttribute("FileDesc", "");
			req.setAttribute("disableButtons", Boolean.FALSE );
		}
		// If the action is set and is equal Add
		if(mrReq != null && mrReq.getParameter("Action") != null && mrReq.getParameter("Action").equals("Add") && mrReq.getParameter("Key") != null){
		    try{
		    	File administrationFile = mrReq.getFile("administrationFile");
		    	String originalName = mrReq.getFileOriginalName("administrationFile");
		    	int dotIndex = originalName.lastIndexOf('.');
		    	String fileName = dotIndex > -1 ? originalName.substring(0, dotIndex) : originalName;
		    	String fileExt = dotIndex > -1 ? originalName.substring(dotIndex + 1) : "";
				// Put AppealID in request so that the hidden field will be set
				// correctly on front end
				mrReq.setAttribute("AppealID", mrReq.getParameter("AppealID"));
				mrReq.setAttribute("TableInd", mrReq.getParameter("TableInd"));
				ejb.addAppealDocument(mrReq.getParameter("fileName"),
						mrReq.getParameter("fileDesc"),
						administrationFile,
						fileName,
						fileExt,
						mrReq.getParameter("Key"));
						
						ContentHistoryCommand com1 = new ContentHistoryCommand();
						mrReq.setAttribute("SelectedTab", "document1");
						com1.runCommand(rm);
						
						return true;
			} catch (Exception e){
				errorMessage = checkForError(e, mrReq);
				if(errorMessage!=null){
					mrReq.setAttribute("FileName", mrReq.getParameter("fileName"));
					mrReq.setAttribute("FileDesc", mrReq.getParameter("fileDesc"));
					mrReq.setAttribute("ErrorMessage", errorMessage);
				}
			}
			// If the Add button was not pressed this will handle the initial 
			// entry into this action and will initialize the page data
		} else {
			if(req == null) {
				req = mrReq;
			}
			if(CCAStaticMethods.isEmpty(req.getParameter("AppealID"))) {
				return false;
			} else {
				req.setAttribute("AppealID", req.getParameter("AppealID"));
				req.setAttribute("TableInd", req.getParameter("TableInd"));
			}
		}
		rm.forwardTo("disputeres/AppealDocumentAdd.jsp");
		
		return true;
	}
	
	private String checkForError(Exception e, HttpServletRequest req)
	{
		String errorMsg = e.getMessage();

		if(e.getMessage() == null || e.getMessage().equals(""))	{
			errorMsg = e.getLocalizedMessage();
		}
		if(errorMsg != null && errorMsg.indexOf("~") > -1)
		{
			String[] errorMessage = errorMsg.split("~");
			if(errorMessage.length > 2){
				errorMsg = errorMessage[1];
			}
		}
		req.setAttribute("ErrorMessage", errorMsg);
		return errorMsg;
	}
}

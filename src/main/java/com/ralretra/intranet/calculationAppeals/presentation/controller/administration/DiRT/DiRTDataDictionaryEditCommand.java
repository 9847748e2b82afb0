package com.ralretra.intranet.calculationAppeals.presentation.controller.administration.DiRT;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import javax.servlet.http.HttpServletRequest;

/**
 * This class implements the Command interface and defines a method to
 * call command via the Calculation Appeals Info Bean.
 * 
 */
public class DiRTDataDictionaryEditCommand implements Command {	
	
	/* 
	 * @see com.ralretra.commissions.framework.web.servlet.command.Command#runCommand(com.ralretra.commissions.framework.web.servlet.command.RequestManager)
	 */
	public boolean runCommand(RequestManager rm) throws Exception {
		
		// Reference to Calculation appeals Information Bean
		CalculationAppealsManager ejb = 
			EJBFactory.getCalculationAppealsManager();
		
		// Get page request from request object
		HttpServletRequest req = rm.getDataRequest();
		
		if(req.getParameter("ScrollX") != null){
			req.setAttribute("ScrollX", req.getParameter("ScrollX"));
			req.setAttribute("ScrollY", req.getParameter("ScrollY"));
		}
		
		req.setAttribute("ErrorMessage", "");
		req.setAttribute("BusinessNameMessage", "");
		if(req.getParameter("Action") != null && 
				req.getParameter("Action").equals("Submit") &&
				req.getParameter("Key") != null){		

			// This is the case user click on Submit button on DiRTDataDictionaryEdit jsp page.
			// After update submit is processed, go back to the data dictionary list page (DiRTDataDictionary.jsp)
			try{
				ejb.updateDiRTDataDictionary(req.getParameter("businessName"), req.getParameter("businessDesc"), req.getParameter("Key"));
				DiRTDataDictionaryListCommand com1 = new DiRTDataDictionaryListCommand();
				com1.runCommand(rm);
				return true;					
			}catch(Exception e){
				req.setAttribute("ErrorMessage", ejb.getDiRTRuleWithDDItem(req.getParameter("Key")));
				e.printStackTrace();
			}
		}else{
			if(req.getParameter("Key") == null){					
				return false;
			}else{
				try{
					req.setAttribute("DictionaryItem", ejb.getDiRTDDItem(req.getParameter("Key")));
					req.setAttribute("BusinessNameMessage", ejb.getDiRTRuleWithDDItem(req.getParameter("Key")));
				}catch(Exception e){
					req.setAttribute("ErrorMessage", "Unable to load the data dictionary item.");
					e.printStackTrace();	
				}			
			}
		}
	
		rm.forwardTo("administration/DiRT/DiRTDataDictionaryEdit.jsp");
		return true;
	}
}

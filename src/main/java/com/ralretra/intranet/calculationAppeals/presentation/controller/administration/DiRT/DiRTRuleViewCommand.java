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
public class DiRTRuleViewCommand implements Command {	
	
	/* 
	 * @see com.ralretra.commissions.framework.web.servlet.command.Command#runCommand(com.ralretra.commissions.framework.web.servlet.command.RequestManager)
	 */
	public boolean runCommand(RequestManager rm) throws Exception {
		// Reference to Calculation appeals Information Bean
		CalculationAppealsManager ejb = 
			EJBFactory.getCalculationAppealsManager();

		// Get page request from request object
		HttpServletRequest req = rm.getDataRequest();		
		
		try{
			if(req.getParameter("Key") == null){					
				return false;
			}else{				
				req.setAttribute("RuleItem", ejb.getDiRTRule(req.getParameter("Key")));
				rm.forwardTo("administration/DiRT/DiRTRuleView.jsp");
			}
		}catch(Exception e){
			e.printStackTrace();	
			throw e;
		}

		return true;
	}	
}

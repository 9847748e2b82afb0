package com.ralretra.intranet.calculationAppeals.presentation.controller.exception;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

public class HandleExceptionFormCommand implements Command{

	
	// The strings for Approve and Disapprove buttons.
	public static final String APPROVE_CODE = "APPROVE";
	public static final String DISAPPROVE_CODE = "DISAPROVE";
	
	/* (non-Javadoc)
	 * @see com.ralretra.commissions.framework.web.servlet.command.Command#runCommand(com.ralretra.commissions.framework.web.servlet.command.RequestManager)
	 */
	@Override
	public boolean runCommand(RequestManager rm) throws Exception {
		// Instantiate a new EJB object for the calculation appeals manager
		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
		
		
		
		// If the Approve button is pressed:
		long sk = Long.parseLong(rm.getRequest().getParameter("sk"));
		String adCode = rm.getRequest().getParameter("adCode");
		if(adCode.equals(APPROVE_CODE)) {
			
			// approve the exception record selected
			ejb.approveExceptionRecord(sk);
			
		} else if(adCode.equals(DISAPPROVE_CODE)) {
			// else if the disapprove button is pressed, deny the exception record selected
			ejb.disapproveExceptionRecord(sk);
		}
		
		// Retrieve the list of form exceptions from the calculation appeals manager
		// and put it in the request scope under the key "exceptions"
		rm.getRequest().setAttribute("exceptions", ejb.getAllFormExceptions());
		
		// Forward the user to the ListExceptions page
		rm.forwardTo("/exception/ListExceptions.jsp");
		return false;
	}

}

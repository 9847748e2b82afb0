/*
 * Prepares the new-appeal form. It loads every drop-down value, sorts them into session lists
 * through AppealMethods.populateAndAssignLists, and forwards to the new-appeal JSP.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.disputeres;

import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

public class NewAppealCommand implements Command {

	public boolean runCommand(RequestManager rm) throws Exception {

		String userID = null;
		String userType = null;
		
		AppealMethods aMethods = new AppealMethods();
		rm.getDataRequest();
		// A session without a UserProfile makes this line throw.
		userID = ((UserProfile)rm.getSession().getAttribute( "UserProfile")).getUserID();
	
		// Get ejb
		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
		/*
		 *  BUILD THE DROP DOWN VALUES
		 */
		SearchResults dropDownValues = ejb.getAllDropdownValues();		
		// An empty role skips the Reconciler-only PA batch lookup, so the paBatch session list is
		// stored empty.
		aMethods.populateAndAssignLists (dropDownValues, ejb, rm, "");
		rm.forwardTo("/disputeres/NewAppeal.jsp");

		return true;
	}
}

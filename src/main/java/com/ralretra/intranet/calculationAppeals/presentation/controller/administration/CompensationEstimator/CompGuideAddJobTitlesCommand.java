/*
 * Saves the job titles picked in the "assigned" field as a shortlist for the session user through
 * the manager bean, then forwards to the confirmation page. With no selection it saves nothing,
 * forwards nowhere and returns false.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.administration.CompensationEstimator;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

public class CompGuideAddJobTitlesCommand implements Command
{
    public CompGuideAddJobTitlesCommand()
    {
    }

    public boolean runCommand(RequestManager rm) throws Exception
    {
        CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();

        String[] values = rm.getRequest().getParameterValues("assigned");

        // A missing or empty selection skips both the session lookup and the create call.
        if(values != null && values.length > 0) {
            // The session must already hold a UserProfile under "UserProfile" for this cast and
            // call to succeed.
            String userId = ((UserProfile) rm.getSession().getAttribute("UserProfile")).getUserID();
            ejb.createCompGuidShortList(values,userId);
            rm.getRequest().setAttribute("homeCommand", "ViewAdministrationPageCommand");
            rm.forwardTo("/forms/ConfirmationPage.jsp");
            return true;
        }

        return false;
    }
}

/*
 * Loads the saved WFM searches of the logged-in user and forwards to the page that lists them. The
 * user comes from the session's "UserProfile" attribute, so a session without one fails before any
 * lookup.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.workforce;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

public class SavedSearchesCommand implements Command {

    public boolean runCommand(RequestManager rm) throws Exception {
        CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
        UserProfile user = (UserProfile) rm.getSession().getAttribute("UserProfile");

        // The list is kept in request scope only, so it is fetched again on every visit.
        rm.getRequest().setAttribute("savedSearches", ejb.getWFMSavedSearches(user.getUserID()));

        rm.forwardTo("/workforce/ViewSavedSearches.jsp");

        return true;
    }

}

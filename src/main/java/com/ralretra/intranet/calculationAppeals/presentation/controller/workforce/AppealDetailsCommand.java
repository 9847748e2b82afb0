/*
 * Forwards to the workforce appeal details page without reading any request parameter or setting
 * any request attribute. The page gets only what the request and session already carry.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.workforce;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

public class AppealDetailsCommand implements Command {
    
      
    public boolean runCommand(RequestManager rm) throws Exception {
        EJBFactory.getCalculationAppealsManager();
        UserProfile user = (UserProfile) rm.getSession().getAttribute("UserProfile");

        rm.forwardTo("/workforce/AppealDetails.jsp");
        return true;
    }
}

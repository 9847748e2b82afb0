/*
 * Passes the posted manager, supervisor, lead and analyst IDs, with the session user's ID, to the
 * five-argument addToExistingHierarchy. It then reloads the hierarchy and forwards to the view
 * page.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.workforce;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.util.List;

public class AddExistingHierarchyManagerCommand
    implements Command
{
    public boolean runCommand(RequestManager rm)
        throws Exception
    {
        CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();

        UserProfile user = (UserProfile) rm.getSession().getAttribute("UserProfile");
        String mgrId = rm.getRequest().getParameter("mgrId");
        String spvsrId = rm.getRequest().getParameter("spvsrId");
        String leadId = rm.getRequest().getParameter("leadId");
        String[] analysts = rm.getRequest().getParameterValues("analysts");
        // Each single-value parameter is null when absent. analysts is null when nothing was
        // posted, otherwise it holds every submitted value in order.
        ejb.addToExistingHierarchy(mgrId, spvsrId, leadId, analysts, user.getUserID());

        // Read after the update so the view reflects the saved change.
        List managers = ejb.buildHierarchy();
        rm.getRequest().setAttribute("managers", managers);

        rm.forwardTo("/workforce/ViewHierarchy.jsp");
        return true;
    }
}

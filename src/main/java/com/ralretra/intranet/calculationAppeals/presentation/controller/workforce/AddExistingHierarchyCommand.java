/*
 * Attaches the posted analysts to an existing lead, then reloads the whole hierarchy and shows it
 * on the view hierarchy page. The write runs before buildHierarchy, so the page already shows the
 * new links.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.workforce;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.util.List;

public class AddExistingHierarchyCommand
    implements Command
{
    /*
     * Adds analysts to a team lead. analysts = all analysts sent
     * from the webpage. leadId = the lead that the analysts are being
     * associated with.
     */
    public boolean runCommand(RequestManager rm)
        throws Exception
    {

        CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
        UserProfile user = (UserProfile) rm.getSession().getAttribute("UserProfile");
        String leadId = rm.getRequest().getParameter("leadId");
        String[] analysts = rm.getRequest().getParameterValues("analysts");
        // The session user's ID goes along with the lead and analyst IDs. getParameterValues
        // returns every value posted under analysts in order, or null when none was sent.
        ejb.addToExistingHierarchy(leadId, analysts, user.getUserID());

        // Reloaded after the write so the forwarded page shows the state just saved.
        List managers = ejb.buildHierarchy();
        rm.getRequest().setAttribute("managers", managers);
        rm.forwardTo("/workforce/ViewHierarchy.jsp");
        return true;
    }

}

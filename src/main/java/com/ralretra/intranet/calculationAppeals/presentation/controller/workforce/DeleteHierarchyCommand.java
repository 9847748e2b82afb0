/*
 * Deactivates the analyst named by analystId, recording the session user's ID, then reloads the
 * hierarchy and forwards to its view. When analystId is absent, the deactivation is skipped and
 * the page just shows the current hierarchy.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.workforce;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.util.List;

public class DeleteHierarchyCommand
    implements Command
{
    public boolean runCommand(RequestManager rm)
        throws Exception
    {

        CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
        UserProfile user = (UserProfile) rm.getSession().getAttribute("UserProfile");
        String analystId = rm.getRequest().getParameter("analystId");
        try
        {
            // Only a null parameter skips the call; an empty string still reaches deActivateUsers.
            if (analystId != null)
            {
                //deactivate the user
                ejb.deActivateUsers(analystId, user.getUserID());

            }

        }
        catch (Exception e)
        {
            // After the trace is printed, a new Exception carrying only the message is thrown.
            // Callers see neither the original type nor its cause.
            e.printStackTrace();
            throw new Exception(e.getMessage());
        }

        List managers = ejb.buildHierarchy();
        rm.getRequest().setAttribute("managers", managers);
        rm.forwardTo("/workforce/ViewHierarchy.jsp");
        return true;

    }

}

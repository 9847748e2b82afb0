package com.ralretra.intranet.calculationAppeals.presentation.controller.workforce;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.util.List;

/**
 * Title:        SaveHierarchyCommand
 * Description:  Saves a new manager / supervisor / lead / analysts hierarchy.
 */

public class SaveHierarchyCommand implements Command 
{
    //--------------------------------------------------------------------------------------------
    // This method is used to process request to save new hierarchy.
    // It receives the input parameters from Request Manager, reads the UserProfile from session,
    // calls ejb method to insert new hierarchy, sets the returned list of managers to request,
    // and returns the ViewHierarchy.jsp page
    // @param rm The applicable RequestManager object
    // @return true
    //--------------------------------------------------------------------------------------------
    public boolean runCommand(RequestManager rm) throws Exception
    {
        CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
        UserProfile user = (UserProfile)rm.getSession().getAttribute("UserProfile");
        String mgrId = rm.getRequest().getParameter("mgrId");
        String spvsrId = rm.getRequest().getParameter("spvsrId");
        String leadId = rm.getRequest().getParameter("leadId");
        String[] analysts = rm.getRequest().getParameterValues("analysts");

        ejb.addNewHierarchy(mgrId, spvsrId, leadId, analysts, user.getUserID());
        List managers = ejb.buildHierarchy();
        rm.getRequest().setAttribute("managers",managers);
        rm.forwardTo("/workforce/ViewHierarchy.jsp");
        return true;
    }
}

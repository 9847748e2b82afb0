/*
 * Clears the appeal search and sort state held in the session, then forwards to the dispute
 * resolution menu page.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.disputeres;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;

public class ViewDispRslnCommand  implements Command
{
    public ViewDispRslnCommand()
    {
    }

    public boolean runCommand(RequestManager rm)
    throws Exception
    {
        String userID = null;
        String userType = null;

        // Both lines cast the session UserProfile, so a session without one throws
        // NullPointerException before any cleanup runs.
        userID = ((UserProfile)rm.getSession().getAttribute("UserProfile")).getUserID();
        userType = ((UserProfile)rm.getSession().getAttribute("UserProfile")).getUserType();
        
               
        //remove session objects
        rm.getSession().removeAttribute("criteriaLst");
    	// Removing prvCol, tempOrder and searchResultLst here means the next sort handled by
    	// ViewSortAppealsCommand starts from an empty list and sorts ascending on its first click.
    	rm.getSession().removeAttribute("valueLst");
    	rm.getSession().removeAttribute("operatorLst");
    	rm.getSession().removeAttribute("andOr");
    	rm.getSession().removeAttribute("sortLst");
    	rm.getSession().removeAttribute("sortCriteriaLst");
    	rm.getSession().removeAttribute("sortOrderLst");
    	rm.getSession().removeAttribute("role");
    	rm.getSession().removeAttribute("totalCountForSearch");
    	rm.getSession().removeAttribute("searchResultLst");
    	rm.getSession().removeAttribute("sortOrder");
    	rm.getSession().removeAttribute("sortCol");
        rm.getSession().removeAttribute("prvCol");
        rm.getSession().removeAttribute("tempOrder");
        
        
        rm.forwardTo("/disputeres/ViewDispRslnMenu.jsp");
        return true;
    }
}

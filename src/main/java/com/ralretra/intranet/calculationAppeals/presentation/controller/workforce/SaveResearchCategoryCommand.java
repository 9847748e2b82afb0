package com.ralretra.intranet.calculationAppeals.presentation.controller.workforce;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

/**
 * Title:        SaveResearchCategoryCommand
 * Description:  Saves a new Research Category.
 */

public class SaveResearchCategoryCommand implements Command 
{
    //--------------------------------------------------------------------------------------------
    // This method is used to process request to save new Research Category.
    // It receives the input parameters from Request Manager, reads the UserProfile from session,
    // calls ejb method to insert new Research Category, sets the returned categoryId returned to request,
    // and returns the AddResearchSQL.jsp page
    // @param rm The applicable RequestManager object
    // @return true
    //--------------------------------------------------------------------------------------------
    public boolean runCommand(RequestManager rm) throws Exception
    {
        CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
        UserProfile user = (UserProfile)rm.getSession().getAttribute("UserProfile");
        String categoryName = rm.getRequest().getParameter("categoryName");
        String categoryDesc = rm.getRequest().getParameter("categoryDescription");

        long sK = ejb.insertResearchCategory(categoryName, categoryDesc, user.getUserID());
        String categoryId = String.valueOf(sK);
        rm.getRequest().setAttribute("categoryId",categoryId);
        rm.forwardTo("/workforce/AddResearchSQL.jsp");
        return true;
    }



}

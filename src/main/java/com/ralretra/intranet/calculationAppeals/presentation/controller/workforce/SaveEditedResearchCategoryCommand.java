package com.ralretra.intranet.calculationAppeals.presentation.controller.workforce;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.util.List;

/**
 * Title:        SaveEditedResearchCategoryCommand
 * Description:  Saves an edited Research Category.
 */

public class SaveEditedResearchCategoryCommand implements Command
{
    //--------------------------------------------------------------------------------------------
    // This method is used to process request to save edited Research Category.
    // It receives the input parameters from Request Manager, reads the UserProfile from session,
    // calls ejb method to save edited Research Category, sets the returned list of Research Categories to request,
    // and returns the ResearchCategory.jsp page
    // @param rm The applicable RequestManager object
    // @return true
    //--------------------------------------------------------------------------------------------
    public boolean runCommand(RequestManager rm) throws Exception
    {
        CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
        UserProfile user = (UserProfile)rm.getSession().getAttribute("UserProfile");

        String categoryId = rm.getRequest().getParameter("categoryId");
        String categoryName = rm.getRequest().getParameter("categoryName");
        String categoryDesc = rm.getRequest().getParameter("categoryDescription");

        ejb.saveResearchCategory(categoryId, categoryName, categoryDesc);
        List categories = ejb.getCategories();
        rm.getRequest().setAttribute("categories",categories);
        rm.forwardTo("/workforce/ResearchCategory.jsp");
        return true;
    }



}

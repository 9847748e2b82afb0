package com.ralretra.intranet.calculationAppeals.presentation.controller.workforce;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.util.List;

/**
 * Present the View Research Categories Page
 */
public class ViewResearchCategoryCommand implements Command {

    /**
     * Command entry point
     * 
     * @param rm
     *            request manager
     * 
     * @return forwarding status
     * 
     * @throws Exception
     *             that may occur
     */
    public boolean runCommand(RequestManager rm) throws Exception {

        CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
        UserProfile user = (UserProfile) rm.getSession().getAttribute("UserProfile");
        
        List categories = ejb.getCategories();
        
		// set all the values into the request to be updated
		rm.getRequest().setAttribute("categories", categories);

        // forward to the research category page
        rm.forwardTo("/workforce/ResearchCategory.jsp");

        return true;
    }

}

package com.ralretra.intranet.calculationAppeals.presentation.controller.workforce;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.util.List;

/**
 * Present the Research SQL Management Page for a specific category
 */
public class ViewResearchSQLCommand implements Command {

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
        
        String categoryId = rm.getRequest().getParameter("categoryID");
		String categoryName = rm.getRequest().getParameter("categoryName");
		String categoryDesc = rm.getRequest().getParameter("categoryDesc");
        List researchSQLs = ejb.getResearchSQLs(categoryId);
        
		// set all the values into the request to be updated
		rm.getRequest().setAttribute("categoryId", categoryId);
        rm.getRequest().setAttribute("researchSQLs", researchSQLs);
		rm.getRequest().setAttribute("categoryName", categoryName);
		rm.getRequest().setAttribute("categoryDesc", categoryDesc);

        // forward to the research SQL page
        rm.forwardTo("/workforce/ResearchSQL.jsp");

        return true;
    }

}

/*
 * Opens the edit-research-category form filled from the request alone. The posted category ID,
 * name and description are copied into attributes with no lookup against stored data.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.workforce;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

public class EditResearchCategoryCommand implements Command {
       
    public boolean runCommand(RequestManager rm) throws Exception {        
        EJBFactory.getCalculationAppealsManager();
        UserProfile user = (UserProfile) rm.getSession().getAttribute("UserProfile");
        // The incoming parameter is spelled categoryID but the attribute is set as categoryId.
        // Each spelling must match its own side, the caller or the page.
        String categoryId = rm.getRequest().getParameter("categoryID");
        String categoryName = rm.getRequest().getParameter("categoryName");
        String categoryDesc = rm.getRequest().getParameter("categoryDesc");
        
        rm.getRequest().setAttribute("categoryId", categoryId);
        rm.getRequest().setAttribute("categoryName", categoryName);
        rm.getRequest().setAttribute("categoryDesc", categoryDesc);
            
        rm.forwardTo("/workforce/EditResearchCategory.jsp");
        return true;
    }
}

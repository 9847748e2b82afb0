package com.ralretra.intranet.calculationAppeals.presentation.controller.workforce;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Title:        SaveResearchSQLParamCommand
 * Description:  This purpose of this class is to do Research SQL's paramters save.
 */

public class SaveResearchSQLParamCommand implements Command 
{
    //--------------------------------------------------------------------------------------------
    // This method is used to process request to save Research SQL's paramters.
    // It receives the input parameters from Request Manager, reads the UserProfile from session,
    // calls ejb method to save Research SQL's paramters, sets the returned list of Research Categories to request,
    // and returns the ResearchCategory.jsp page
    // @param rm The applicable RequestManager object
    // @return true
    //--------------------------------------------------------------------------------------------
    public boolean runCommand(RequestManager rm) throws Exception
    {
        CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
        UserProfile user = (UserProfile)rm.getSession().getAttribute("UserProfile");
        Set params = (Set)rm.getSession().getAttribute("params");
        Map researchSQLParamMap = (Map)rm.getSession().getAttribute("researchSQLParamMap");
        String researchSqlId = rm.getRequest().getParameter("researchSqlId");
        Map updatedSQLParams = new HashMap();
        Iterator paramsItr = params.iterator();
        while(paramsItr.hasNext()){
            String param = (String)paramsItr.next();
            updatedSQLParams.put(param,rm.getRequest().getParameter(param));
        }

        ejb.saveResearchSQLParam(researchSqlId, user.getUserID(), updatedSQLParams, researchSQLParamMap);
        List categories = ejb.getCategories();
        rm.getRequest().setAttribute("categories",categories);
        rm.getSession().removeAttribute("params");
        rm.getSession().removeAttribute("researchSQLParamMap");
        rm.forwardTo("/workforce/ResearchCategory.jsp");
        return true;
    }


}

/*
 * Shows one research SQL together with its parameters. Both the SQL text and the parameter map are
 * looked up by the same researchSqlId request parameter. The three results go into request
 * attributes, and control is forwarded to the SQL/parameters page.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.workforce;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.util.Map;

/**
 * Present the Research SQL/Parameters Page
 */
public class ViewResearchSQLAndParamCommand implements Command {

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
        
        // researchSqlId is the single key for both lookups below.
        String researchSqlId = rm.getRequest().getParameter("researchSqlId");
        // sqlName is used only for display: it is passed through to the page unchanged and never
        // used in a lookup.
        String sqlName = rm.getRequest().getParameter("sqlName");
        String researchSQL = ejb.getResearchSQLBySk(researchSqlId);
        // The parameters come back as a Map; the page reads it as the "researchSQLParamMap"
        // attribute.
        Map researchSQLParamMap = ejb.getResearchSQLParams(researchSqlId);
        
		rm.getRequest().setAttribute("researchSQL", researchSQL);
		rm.getRequest().setAttribute("sqlName", sqlName);
		rm.getRequest().setAttribute("researchSQLParamMap", researchSQLParamMap);

        // forward to the research SQL/parameters page
        rm.forwardTo("/workforce/ViewResearchSQLAndParam.jsp");

        return true;
    }

}

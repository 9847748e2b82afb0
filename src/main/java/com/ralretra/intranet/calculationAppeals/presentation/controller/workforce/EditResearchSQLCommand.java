/*
 * Loads one stored research SQL statement and its parameter map, both by the researchSqlId request
 * parameter. It forwards them, with the posted name and ID, to the edit form.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.workforce;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.util.Map;

public class EditResearchSQLCommand implements Command {
       
    public boolean runCommand(RequestManager rm) throws Exception {        
        CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
        UserProfile user = (UserProfile) rm.getSession().getAttribute("UserProfile");
        
        String researchSqlId = rm.getRequest().getParameter("researchSqlId");
        String sqlName = rm.getRequest().getParameter("sqlName");
        // The SQL text and the parameter map are looked up by the same ID. sqlName comes from the
        // request, so the page shows whatever name the caller sent.
        String researchSQL = ejb.getResearchSQLBySk(researchSqlId);
        Map researchSQLParamMap = ejb.getResearchSQLParams(researchSqlId);
        
        rm.getRequest().setAttribute("researchSQL", researchSQL);
        rm.getRequest().setAttribute("sqlName", sqlName);
        rm.getRequest().setAttribute("researchSqlId", researchSqlId);
        // The raw Map from getResearchSQLParams is exposed as is; the page reads it under this
        // key.
        rm.getRequest().setAttribute("researchSQLParamMap",researchSQLParamMap);
        rm.forwardTo("/workforce/EditResearchSQL.jsp");
        return true;
    }
}

package com.ralretra.intranet.calculationAppeals.presentation.controller.workforce;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Title:        SaveResearchSQLCommand
 * Description:  This purpose of this class is to do Research SQL save.
 */

public class SaveResearchSQLCommand implements Command
{
    //--------------------------------------------------------------------------------------------
    // This method is used to process request to save edited Research SQL.
    // It receives the input parameters from Request Manager, reads the UserProfile from session,
    // calls ejb method to save edited Research SQL, sets the returned list of params, researchSQLParamMap,
    // researchSqlId,researchSQL and sqlName to request,
    // and returns the EditResearchSQLParam.jsp page
    // @param rm The applicable RequestManager object
    // @return true
    //--------------------------------------------------------------------------------------------
    public boolean runCommand(RequestManager rm) throws Exception
    {
        CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
        UserProfile user = (UserProfile)rm.getSession().getAttribute("UserProfile");
        String researchSqlId = rm.getRequest().getParameter("researchSqlId");
        String catSQL = rm.getRequest().getParameter("catSQL");
        String sqlName = rm.getRequest().getParameter("sqlName");
        Set params = getParameters(catSQL);
        if(params.size() ==0){
            rm.forwardTo("/workforce/EditResearchSQLError.jsp");
        }else{
            Map researchSQLParamMap = ejb.saveResearchSQLandGetParams(researchSqlId,catSQL,sqlName);
            List appealFinalColumns = ejb.getAppealFinalColumns();
            rm.getSession().setAttribute("params",params);
            rm.getSession().setAttribute("researchSQLParamMap",researchSQLParamMap);
            rm.getRequest().setAttribute("researchSqlId",researchSqlId);
            rm.getRequest().setAttribute("appealFinalColumns",appealFinalColumns);
            rm.getRequest().setAttribute("researchSQL",catSQL);
            rm.getRequest().setAttribute("sqlName",sqlName);
            rm.forwardTo("/workforce/EditResearchSQLParam.jsp");

        }
        return true;
    }

    private Set getParameters(String sql){
        String pattern = "\\$param\\d+";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(sql);
        Set matches = new TreeSet();
        while(m.find()){
            matches.add(m.group());
        }
        return matches;
    }
}

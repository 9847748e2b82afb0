package com.ralretra.intranet.calculationAppeals.presentation.controller.workforce;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Title:        SaveNewResearchSQLCommand
 * Description:  This purpose of this class is to do new Research SQL save.
 */

public class SaveNewResearchSQLCommand implements Command 
{
    //--------------------------------------------------------------------------------------------
    // This method is used to process request to save new Research SQL.
    // It receives the input parameters from Request Manager, reads the UserProfile from session,
    // calls ejb method to insert new Research SQL, sets the returned list of columns from appealsfinal table to request,
    // and returns the AddResearchSQLParam.jsp page
    // @param rm The applicable RequestManager object
    // @return true
    //--------------------------------------------------------------------------------------------
    public boolean runCommand(RequestManager rm) throws Exception
    {
        CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
        UserProfile user = (UserProfile)rm.getSession().getAttribute("UserProfile");
        String categoryId = rm.getRequest().getParameter("categoryId");
        String researchSQL = rm.getRequest().getParameter("researchSQL");
        String sqlName = rm.getRequest().getParameter("sqlName");

        Set params = getParameters(researchSQL);
        if(params.size() ==0){
            rm.forwardTo("/workforce/EditResearchSQLError.jsp");
        }else{
            long sk = ejb.insertResearchSQL(categoryId, researchSQL, user.getUserID(), sqlName);
            String researchSqlId = String.valueOf(sk);

            List appealFinalColumns = ejb.getAppealFinalColumns();
            rm.getSession().setAttribute("params",params);
            rm.getRequest().setAttribute("researchSqlId",researchSqlId);
            rm.getRequest().setAttribute("appealFinalColumns",appealFinalColumns);
            rm.forwardTo("/workforce/AddResearchSQLParam.jsp");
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

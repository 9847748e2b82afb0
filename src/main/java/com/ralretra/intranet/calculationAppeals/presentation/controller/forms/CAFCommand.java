package com.ralretra.intranet.calculationAppeals.presentation.controller.forms;

import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

public class CAFCommand implements Command 
{
    public CAFCommand() 
    {
    }

    /**
     * The Basic RunCommand Method.  Gets called by the Request Manager.
     * 
     * @param rm The Request Manager
     * @return True when the front controller needs to be rerun, false
     * otherwise.
     * @exception Exception When ever there's a problem and the transaction needs to be aborted.
     */
    public boolean runCommand(RequestManager rm) throws Exception 
    {
        UserProfile user = (UserProfile)rm.getSession().getAttribute("UserProfile");
        
        CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
        SearchResults sr = ejb.getFunctionVariables("CAF", user.getPositionID().replace("'", ""));

        String cafPath = null;
        if(sr.nextRow())
        {
          cafPath = (String)sr.getValue("POS_FNCTN_VAR_STRNG");
        }
         
        if(cafPath != null)
        {
          cafPath = cafPath + "PT";
        }
        
        rm.getRequest().setAttribute("cafPath", cafPath);
        rm.getRequest().setAttribute("Supervisor", ejb.getSupervisor(user.getUserID()));
        rm.forwardTo("/forms/CAF.jsp");
        return true;
    }
}

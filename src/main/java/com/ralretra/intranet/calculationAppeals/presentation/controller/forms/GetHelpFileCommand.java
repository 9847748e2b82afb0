package com.ralretra.intranet.calculationAppeals.presentation.controller.forms;

import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import javax.servlet.http.HttpServletResponse;

public class GetHelpFileCommand  implements Command
{

    public GetHelpFileCommand()
    {
    }

    public boolean runCommand(RequestManager rm)
        throws Exception
    {


        String URL=null;
        // Gets a reference the manager.
        CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
        String helpID = rm.getActualRequest().getParameter("ID");

        SearchResults sr=ejb.getFunctionVariables("HelpLink");

        // Only the first row is used; with no row, no redirect is sent and the command still
        // returns true.
        if(sr.nextRow())
        {
          URL = (String)sr.getValue("pos_fnctn_var_strng");
          URL = rm.getResponse().encodeURL("http://" + URL + helpID);

          HttpServletResponse response = rm.getResponse();
          response.sendRedirect(URL);
        }
        // Returns true, so the the FrontController knows you want it called again.
        return true;
    }


}

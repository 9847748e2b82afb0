package com.ralretra.intranet.calculationAppeals.presentation.controller.agentid;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

public class RepInfoCommand implements Command {

    /**
     * This method will extract parameter repName from the request, find
     * the details of the rep and forward to RepInfo.jsp
     */
    @Override
    public boolean runCommand(RequestManager rm) throws Exception {

        // Get the reference to the CalculationAppealsManager ejb.
        CalculationAppealsManager ejb;
        ejb = EJBFactory.getCalculationAppealsManager();

        rm.getRequest().setAttribute("list", ejb.getRep(rm.
                getRequest().getParameter("repName")));
        rm.forwardTo("/agentid/RepInfo.jsp");
        return true;
    }
}

/*
 * Obtains the appeals manager bean and then forwards to the agent query page, setting no request
 * data.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.agentid;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

public class AgentManagementCommand implements Command {

     @Override
     public boolean runCommand(RequestManager rm) throws Exception {

        // A failing bean lookup throws out of runCommand before the forward, so the query page is
        // not shown.
        EJBFactory.getCalculationAppealsManager();
        rm.forwardTo("/agentid/AgentQuery.jsp");
        return true;
    }
}

/*
 * Looks up the agent code from the request's agentCode parameter through the
 * CalculationAppealsManager bean. It stores the result as the request attribute list and then
 * forwards to the agent code info page.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.agentid;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

public class AgentCodeInfoCommand implements Command {

    /**
     * This method is used for redirection to AgentCodeInfo.jsp
     */
    @Override
    public boolean runCommand(RequestManager rm) throws Exception {

        // Get the reference to the CalculationAppealsManager ejb.
        CalculationAppealsManager ejb;
        ejb = EJBFactory.getCalculationAppealsManager();

        // The parameter is passed on unchanged, so a request without agentCode reaches
        // getAgentCode as null.
        rm.getRequest().setAttribute("list", ejb.getAgentCode(rm.
                getRequest().getParameter("agentCode")));

        //forward to AgentCodeInfo.jsp
        rm.forwardTo("/agentid/AgentCodeInfo.jsp");

        return true;

     }
}

package com.ralretra.intranet.calculationAppeals.presentation.controller.agentid;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.util.DBArray;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.util.HashMap;

public class AgentQueryCommand implements Command {

    /**
     * This method will extract the query parameters from the request,
     * obtain the output dataBaseArray,
     * put the data base array in request and forward to QueryResult.jsp
     */
    @Override
    public boolean runCommand(RequestManager rm) throws Exception {

        CalculationAppealsManager ejb;
        ejb = EJBFactory.getCalculationAppealsManager();

        String vendorName1 = "cpos.name";
        String repName1 = "cpos.name";
        String vendornumber = "cpos.GENERICATTRIBUTE7";
        String agent_id = "agent_id";
        String EFF_DT = "a.EFF_DT";
        String TRMT_DT = "a.TRMT_DT";

        HashMap queryParam = new HashMap();

        String vendName = rm.getRequest().getParameter("vendorName");
        String repName = rm.getRequest().getParameter("repName");

        if (vendName != null && !vendName.equals("")) {

            // Escapes each single quote by doubling it for oracle
            StringBuffer quoteRepName = DBArray.replace(vendName, "'", "''");
            queryParam.put(vendorName1, quoteRepName.toString());

        } else if (repName != null && !repName.equals("")) {

            queryParam.put(repName1, DBArray.replace(repName, "'", "''").toString());
        }

        queryParam.put(vendornumber, rm.getRequest().getParameter("vendorNumber"));
        queryParam.put(agent_id, rm.getRequest().getParameter("agentCode"));

        queryParam.put(EFF_DT, rm.getRequest().getParameter("startDate"));
        queryParam.put(TRMT_DT, rm.getRequest().getParameter("endDate"));

        // Method to get the query result
        rm.getRequest().setAttribute("list", ejb.getAgentInfo(queryParam));

        //forward to QueryResult.jsp
        rm.forwardTo("/agentid/QueryResult.jsp");

        return true;

    }
}

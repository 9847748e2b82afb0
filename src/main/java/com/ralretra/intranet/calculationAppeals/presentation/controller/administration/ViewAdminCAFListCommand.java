/*
 * Loads the function variables of type "CAF" through the EJB manager, puts them in the request as
 * cafs and forwards to the CAF list page; nothing is caught, so a lookup failure reaches the
 * caller as an exception.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.administration;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

public class ViewAdminCAFListCommand implements Command {
    
    /* (non-Javadoc)
     * @see com.ralretra.commissions.framework.web.servlet.command.Command#runCommand(com.ralretra.commissions.framework.web.servlet.command.RequestManager)
     */
    public boolean runCommand(RequestManager rm) throws Exception {
        CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();        
        rm.getRequest().setAttribute("cafs", ejb.getFunctionVariables("CAF"));
        rm.forwardTo("/administration/CAFList.jsp");
        return true;
    }
}

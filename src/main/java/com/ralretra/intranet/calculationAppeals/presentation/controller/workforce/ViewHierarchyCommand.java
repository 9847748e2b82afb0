package com.ralretra.intranet.calculationAppeals.presentation.controller.workforce;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.util.List;

/**
 * Present the hierarchy of managers
 */
public class ViewHierarchyCommand implements Command {

    /**
     * Command entry point
     * 
     * @param rm
     *            request manager
     * 
     * @return forwarding status
     * 
     * @throws Exception
     *             that may occur
     */
    public boolean runCommand(RequestManager rm) throws Exception {
        
        CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
        
        List managers = ejb.buildHierarchy();

        // set all the values into the request to be updated
        rm.getRequest().setAttribute("managers", managers);


        // forward to the hierarchy page
        rm.forwardTo("/workforce/ViewHierarchy.jsp");

        return true;
    }
}

/*
 * Loads the lists of available analysts, leads, supervisors and managers and stores each under a
 * request attribute of the same name. It then forwards to the add-hierarchy form; nothing is
 * written.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.workforce;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.util.List;

public class AddHierarchyCommand
    implements Command
{
    public boolean runCommand(RequestManager rm)
        throws Exception
    {

        CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();

        //get lists of available analysts, leads, supervisors and managers
        List analysts = ejb.getAvailableAnalysts();
        List leads = ejb.getAvailableLeads();
        List supervisors = ejb.getAvailableSupervisors();
        List managers = ejb.getAvailableManagers();

        // The forwarded page can only find these lists under these exact keys, so a renamed key
        // must change on both sides.
        rm.getRequest().setAttribute("analysts", analysts);
        rm.getRequest().setAttribute("leads", leads);
        rm.getRequest().setAttribute("supervisors", supervisors);
        rm.getRequest().setAttribute("managers", managers);

        rm.forwardTo("/workforce/AddHierarchy.jsp");
        return true;
    }
}

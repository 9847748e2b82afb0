package com.ralretra.intranet.calculationAppeals.presentation.controller.administration.CompensationEstimator;

import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.util.DBArray;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

/**
 * Brings up the form that is used to create shortlist for Compensation Guide Estimators
 */
public class CompGuideCreateListCommand implements Command
{
    /**
     * Constructor
     */
    public CompGuideCreateListCommand() {
    }

    /**
     * Brings up the form that is used to create shortlist for Compensation Guide Estimators
     * @param rm request manager
     * @see RequestManager
     * @return true
     * @throws Exception
     */
    public boolean runCommand(RequestManager rm) throws Exception {
        // Loads the two lists the shortlist form needs.
        CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();

        // allPositions holds the positions the manager reports as unassigned.
        rm.getRequest().setAttribute("allPositions", ejb.getUnassignedPositions());

        SearchResults assignedPositions = ejb.getCSTitleNames();
        // assignedPositions is keyed by postypeid so the page can look titles up by ID.
        rm.getRequest().setAttribute("assignedPositions", DBArray.createHashMapFromSearchResults(assignedPositions, "postypeid"));

        // Both attributes must be set before this forward, since they live on the request.
        rm.forwardTo("/administration/CompensationEstimator/CreateShortList.jsp");

        return true;
    }
}

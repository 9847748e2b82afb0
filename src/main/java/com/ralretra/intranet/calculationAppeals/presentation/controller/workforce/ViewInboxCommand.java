/*
 * Builds the logged-in user's WFM inbox. It resolves a sort order from the request, fetches that
 * user's appeals in that order along with the active research categories, and forwards everything
 * to the inbox page.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.workforce;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.util.List;

/**
 * Present the View Inbox Page for the logged in user
 */
public class ViewInboxCommand implements Command {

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
        UserProfile user = (UserProfile) rm.getSession().getAttribute("UserProfile");

        String sortColumn = rm.getRequest().getParameter("orderColumn");
        String sortType = rm.getRequest().getParameter("orderType");

        // The default, newest-age-first ordering by APPEAL_AGE DESC, applies only when both
        // parameters are absent. If just one is sent, the other stays null and is joined as the
        // text "null", e.g. "DEALER null".
        if (sortColumn == null && sortType == null) {
            sortColumn = "APPEAL_AGE";
            sortType = "DESC";
        }

        // Column and direction are joined with one space, e.g. "APPEAL_AGE" and "DESC" give
        // "APPEAL_AGE DESC".
        List appeals = ejb.getAppealsForInbox(user, sortColumn + " " + sortType);
        List categories = ejb.getActiveCategories();

        rm.getRequest().setAttribute("appeals", appeals);
        // Categories go into the session rather than the request, so they stay available after
        // this request ends.
        rm.getSession().setAttribute("categories", categories);
        // The resolved sort values are echoed back so the page can show the current order,
        // including the defaults.
        rm.getRequest().setAttribute("sortColumn", sortColumn);
        rm.getRequest().setAttribute("sortType", sortType);

        // forward to the inbox page
        rm.forwardTo("/workforce/Inbox.jsp");

        return true;
    }

}

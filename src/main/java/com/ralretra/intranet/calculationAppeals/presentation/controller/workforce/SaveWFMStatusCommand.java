/*
 * Records a WFM status change for one appeal and answers with plain text. It reads the status and
 * appeal ID from the request and stamps the session user as both assignee and actor. It writes
 * "OK" when it finishes, including when no status is saved, and "KO" before rethrowing on any
 * failure.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.workforce;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

public class SaveWFMStatusCommand implements Command {

    public boolean runCommand(RequestManager rm) throws Exception {

        CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
        UserProfile user = (UserProfile) rm.getSession().getAttribute("UserProfile");

        try {
            String appealStatus = String.valueOf(rm.getRequest().getParameter("WFM_STATUS"));
            // Only "Assigned" (the same text as RESEARCH_ASSIGNED), "In Work", "QC Assigned" and
            // "QC In Work" are stored. A missing WFM_STATUS becomes the text "null", so nothing is
            // inserted but "OK" is still written.
            if (appealStatus.equals("Assigned") || appealStatus.equals(WFMHelper.RESEARCH_IN_WORK) || appealStatus.equals(WFMHelper.QC_ASSIGNED) || appealStatus.equals(WFMHelper.QC_IN_WORK)) {
                String appealID = String.valueOf(rm.getRequest().getParameter("APPEAL_ID"));
                String assignedAnalyst = user.getUserID();
                // The session user's ID is passed twice, once as the assigned analyst and once as
                // the acting user.
                ejb.insertAppealWfmStatus(appealID, appealStatus, assignedAnalyst, user.getUserID());
            }
            rm.getResponse().getWriter().write("OK");
        } catch (Exception ex) {
            rm.getResponse().getWriter().write("KO");
            // Rethrowing after writing "KO" lets the caller see the failure while the client still
            // gets a reply.
            throw ex;
        }

        // Returns false because the only output is the text written above; nothing is forwarded.
        return false;
    }

}

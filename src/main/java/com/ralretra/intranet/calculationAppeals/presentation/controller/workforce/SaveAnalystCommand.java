/*
 * Assigns one analyst to a batch of appeals in a single call, then shows the number of updated
 * records on the assign/reassign confirmation page. The analyst type comes from the logged-in
 * user's UserProfile through WFMHelper. The SK and whereClause parameters are passed through to
 * that page unchanged.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.workforce;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

public class SaveAnalystCommand implements Command {
    public SaveAnalystCommand() {
        super();
    }

    public boolean runCommand(RequestManager rm) throws Exception {
        CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
        int bulkUpdateCount = 0;
        String appealIds = rm.getRequest().getParameter("appealIds");
        String selectedAnalyst = rm.getRequest().getParameter("selectedAnalyst");
        UserProfile user = (UserProfile)rm.getSession().getAttribute("UserProfile");
        String analystType = WFMHelper.isAnalystTypeQCorResearch(user);

        try {
            // appealIds is handed over as the raw parameter string. A returned count of, for
            // example, 12 is shown as "Records Updated Successfully - 12".
            bulkUpdateCount = ejb.assignAnalyst(appealIds, selectedAnalyst, user.getUserID(), analystType);
        } catch (Exception e) {
            e.printStackTrace();
            // The new Exception carries only the message text, not the original exception type or
            // cause.
            throw new Exception(e.getMessage());
        }

        String message = "Records Updated Successfully - " + bulkUpdateCount;
        
        rm.getActualRequest().setAttribute("formMessage", message);
        rm.getActualRequest().setAttribute("tempFormMessage", "Bulk Update Counts");
        rm.getActualRequest().setAttribute("title", "Bulk Update Results");

        rm.getRequest().setAttribute("SK", rm.getRequest().getParameter("SK"));
        rm.getRequest().setAttribute("whereClause", rm.getRequest().getParameter("whereClause"));
        rm.forwardTo("/workforce/AssignReassignConfirmationPage.jsp");

        return true;
    }
}

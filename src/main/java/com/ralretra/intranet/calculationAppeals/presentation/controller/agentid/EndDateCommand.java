/*
 * Ends the selected vendor or rep assignments and forwards a message to the confirmation page. It
 * reads the checked rows from venCheck or repCheck and builds one end date per row. It then passes
 * the rows, a Y/N indicator, the session user and the dates to endDateAssignment. Vendor rows take
 * precedence, and rep rows are handled only when no vendor box is checked. Each checked value is a
 * "~"-separated string: the first field is the displayed name and the fourth field indexes the
 * endDate array.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.agentid;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

/**
 * This Class will end date the selected assignments.
 * This function will get all the parameter from request.
 *1.Create String values to be passed to ejb tier.
 *2.Call the endDateAssignment method from the ejb.
 *3.Check if the Vendor Checkbox is selected by user or the Rep Checkbox is
 * selected by the user.
 *
 */

public class EndDateCommand implements Command {
    @Override
    public boolean runCommand(RequestManager rm) throws Exception {
        CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
        String vendorName = "";
        String massDate = "";

        String user = "";
        String dealer_ind = "";
        String message = "The Assignment is endated for ";
        String errorMsg = null;


        String[] checkedVen = null;
        String[] checkedRep = null;
        String[] endDate = null;
        String[] endDateList = null;

        int cnt = 0;


        // This expects a UserProfile in the session; if none is stored, getUserID is called on
        // null and throws.
        user = ((UserProfile)rm.getSession().getAttribute("UserProfile")).getUserID();
        checkedVen = rm.getRequest().getParameterValues("venCheck");
        checkedRep = rm.getRequest().getParameterValues("repCheck");

        endDate = rm.getRequest().getParameterValues("endDate");
        massDate = rm.getRequest().getParameter("massEndDate");

        if (checkedVen != null && checkedVen.length > 0) {

            dealer_ind = "Y";
            // Only the first checked row's name goes into the message; for example, "V~x~y~2" adds
            // "V".
            vendorName = checkedVen[0].split("~")[0];
            message = message + vendorName + " ";

            endDateList = new String[checkedVen.length];

            // A non-empty massEndDate replaces the per-row dates for every checked row.
            if (massDate != null && !massDate.equals("") && massDate.length() > 0) {
                for (int i = 0; i < checkedVen.length; i++) {
                    endDateList[i] = massDate;

                }

            } else {

                // The fourth "~" field of each checked value is the row index into endDate
                for (int i = 0; i < checkedVen.length; i++) {
                    // For "V~x~y~2" this takes endDate[2]. A value with fewer than four fields, or
                    // with a non-numeric index, throws.
                    endDateList[i] = endDate[Integer.parseInt(checkedVen[i].split("~")[3])];
                }
            }


            // endDateList lines up with checkedVen by position, and the whole checked strings are
            // passed on, not just the names.
            errorMsg = ejb.endDateAssignment(checkedVen, dealer_ind, user, endDateList);

        } else {


            // If neither list has entries, errorMsg stays null and the default message is shown
            // without any name.
            if (checkedRep != null && checkedRep.length > 0) {

                dealer_ind = "N";
                vendorName = checkedRep[0].split("~")[0];
                message = message + vendorName + " ";

                endDateList = new String[checkedRep.length];


                if (massDate != null && !massDate.equals("") && massDate.length() > 0) {
                    for (int i = 0; i < checkedRep.length; i++) {
                        endDateList[i] = massDate;

                    }
                } else {
                    for (int i = 0; i < checkedRep.length; i++) {
                        endDateList[i] = endDate[Integer.parseInt(checkedRep[i].
                                split("~")[3])];

                    }
                }

                errorMsg = ejb.endDateAssignment(checkedRep, dealer_ind, user, endDateList);


            }

        }


        // Any non-empty error text from the bean replaces the success message entirely.
        if (errorMsg != null && errorMsg.length() > 0) {
            message = errorMsg;
        }
        rm.getRequest().setAttribute("message", message);
        rm.forwardTo("/agentid/ConfirmationPage.jsp");


        return true;
    }
}

/*
 * Answers an ajax dropdown request with one delimited string of values fetched through the
 * calculation appeals manager. The "dropdown" parameter names the list and may carry an argument
 * after a colon. DEALER lists are joined with ":" behind a leading "All", while PABATCH,
 * AGENT_CODE (the session user's agent IDs) and any other named list are joined with "~". Any
 * failure while looking up or joining the values is printed and leaves the response body empty.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.forms;

import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Handles ajax Calls
 */
public class AjaxCommand implements Command {
    /**
     * the Basic runCommand Method.  Gets call by the Request Manager.
     * 
     * @param rm
     *            The Request Manager
     * @return True when the front controller needs to be rerun, false
     *         otherwise.
     * @exception Exception
     *                When ever there's a problem and the transaction needs to
     *                be aborted.
     */
    public boolean runCommand(RequestManager rm) throws Exception {

        CalculationAppealsManager ejb = EJBFactory
                .getCalculationAppealsManager();
        HttpServletRequest request = rm.getDataRequest();
        HttpServletResponse response = rm.getResponse();

        String finalList = new String();
        SearchResults dropdownLst = null;

        StringBuffer dropdownValues = new StringBuffer();
        String userID = null;
        ArrayList dealerlst = null;

        // The session must hold a UserProfile; this read sits outside the try, so a missing
        // profile throws out of the command instead of producing an empty reply.
        userID = ((UserProfile) rm.getSession().getAttribute("UserProfile"))
                .getUserID();
        String param1 = "";
        try {

            String dropdown = request.getParameter("dropdown");
            // A value such as "DEALER:42" splits into the list name "DEALER" and the argument
            // "42"; text after a second colon is ignored.
            if (dropdown.indexOf(":") >= 0) {
                String temp[] = dropdown.split(":");
                dropdown = temp[0];
                param1 = temp[1];
            }
            if (dropdown.equals("DEALER")) {
                dealerlst = ejb.getDealer(param1);

                if (dealerlst != null && dealerlst.size() > 0) {
                    Iterator itr = dealerlst.iterator();
                    int i = 0;

                    String dropdownValue = new String();
                    // "All" is added only when at least one dealer comes back, so an empty dealer
                    // list yields an empty reply.
                    dropdownValues.append("All:");
                    while (itr.hasNext()) {
                        dropdownValue = (String) itr.next();
                        dropdownValues.append(dropdownValue + ":");
                    }

                }
                // Drops the trailing delimiter: dealers D1 and D2 build "All:D1:D2:", which
                // becomes "All:D1:D2".
                if (dropdownValues.length() != 0) {
                    finalList = dropdownValues.substring(0, dropdownValues
                            .length() - 1);
                }

            } else {

                // DEALER and PABATCH match case-sensitively, but AGENT_CODE matches in any case;
                // every other name is passed to the manager as a generic list key.
                if (dropdown.equals("PABATCH")) {
                    dropdownLst = ejb.getDistinctPABatch();
                } else if (!dropdown.equalsIgnoreCase("AGENT_CODE")) {
                    dropdownLst = ejb.getDropdownValues(dropdown);
                } else {
                    dropdownLst = ejb.getAgentIdsForUser(userID);
                }

                String dropdownValue = new String();

                if (dropdown.equals("PABATCH")) {
                    while (dropdownLst.nextRow()) {
                        dropdownValue = (String) dropdownLst.getValue("PABATCH");
                        dropdownValues.append(dropdownValue + "~");

                    }

                }
                else {
            
                    while (dropdownLst.nextRow()) {

                        // For the "request type" list, matched in any case, the "All" row is left
                        // out.
                        if (dropdown.toLowerCase().equals("request type")
                                && dropdownLst.getValue("valid_string").equals(
                                        "All")) {
                            continue;
                        }
                        dropdownValue = (String) dropdownLst
                                .getValue("valid_string");

                        dropdownValues.append(dropdownValue + "~");

                    }
                }

                // Same trimming as above, with "~": "A~B~" becomes "A~B".
                if (dropdownValues.length() != 0) {
                    finalList = dropdownValues.substring(0, dropdownValues
                            .length() - 1);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Marks the reply no-cache so each dropdown request fetches fresh values rather than a
        // cached list.
        response.setContentType("text/html");
        response.setHeader("Cache-Control", "no-cache");
        response.getWriter().write(finalList);
        
        return true;
    }
}

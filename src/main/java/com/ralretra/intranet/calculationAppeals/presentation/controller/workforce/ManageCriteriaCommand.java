/*
 * Loads one user's stored criteria, identified by the criteriaId parameter, into a Criteria object
 * for the ManageCriteria page, alongside the channel, request type and dealer lookup lists. Only
 * the first row from getUserCriteria is read. An empty channel there gives an add form holding
 * just the role, while a filled channel gives an update form with every field copied.
 * Pipe-delimited values pass through formatContent to become comma-separated.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.workforce;

import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.workforce.Criteria;
import com.ralretra.intranet.calculationAppeals.util.CCAStaticMethods;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.util.StringTokenizer;

public class ManageCriteriaCommand implements Command {

    public ManageCriteriaCommand() {
        super();
    }

    public boolean runCommand(RequestManager rm) throws Exception {

        CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();

        String criteriaName =
            rm.getRequest().getParameter("criteriaName");
        String criteriaId =
            rm.getRequest().getParameter("criteriaId");

        // temp fields to store the params from request page
        rm.getRequest().setAttribute("checkExcludeDealer", "");
        // Built before the lookup so both branches share it. When the query returns no row,
        // neither criteria nor mode is set on the request.
        Criteria obj = new Criteria();

        rm.getRequest().setAttribute("criteriaName", criteriaName);
        rm.getRequest().setAttribute("criteriaId", criteriaId);
        rm.getRequest().setAttribute("channel", ejb.getChannel());
        rm.getRequest().setAttribute("requesttype", ejb.getRequestType());
        rm.getRequest().setAttribute("dealer", ejb.getDealer(""));

        SearchResults userRslts = ejb.getUserCriteria(criteriaId);

        if (userRslts.nextRow()) {
            // An empty channel is treated as no saved criteria yet, so only the role is carried
            // over and the page opens in add mode.
            if (CCAStaticMethods.isEmpty(userRslts.getValue("channel"))) {
                obj.setRole(userRslts.getValue("role").toString());
                // set obj as the criteria structure to the reqest object
                rm.getRequest().setAttribute("criteria", obj);
                rm.getRequest().setAttribute("mode", "add");
            } else {
                //channel
                if (userRslts.getValue("channel").toString().indexOf("|") > 0) {
                    // This indexOf > 0 test and the ones below send only values with a pipe after
                    // the first character to formatContent. For example, "A|B" becomes "A,B",
                    // while "|A" is kept as it is.
                    obj.setChannel(formatContent(userRslts.getValue("channel").toString()));
                } else {
                    obj.setChannel(userRslts.getValue("channel").toString());
                }
                //dealer
                if (userRslts.getValue("dealer").toString().indexOf("|") > 0) {
                    obj.setDealer(formatContent(userRslts.getValue("dealer").toString()));
                } else {
                    obj.setDealer(userRslts.getValue("dealer").toString());
                }
                // Runs after the pipe conversion, so a stored "NOT D1|D2" first becomes "NOT
                // D1,D2". substring(4) then drops the three letters and the character after them,
                // leaving "D1,D2" and ticking the exclude checkbox.
                if (obj.getDealer().indexOf("NOT") == 0) {
                    rm.getRequest().setAttribute("checkExcludeDealer", "Checked");
                    obj.setDealer(obj.getDealer().substring(4));
                } else {
                    rm.getRequest().setAttribute("checkExcludeDealer", "");
                }

                // appealstatus
                if (userRslts.getValue("appeal_status").toString().indexOf("|") > 0) {
                    obj.setAppealstatus(formatContent(userRslts.getValue("appeal_status").toString()));
                } else {
                    obj.setAppealstatus(userRslts.getValue("appeal_status").toString());
                }
                //requesttype
                if (userRslts.getValue("request_type").toString().indexOf("|") > 0) {
                    obj.setRequesttype(formatContent(userRslts.getValue("request_type").toString()));
                } else {
                    obj.setRequesttype(userRslts.getValue("request_type").toString());
                }
                //assignment and threthold
                obj.setAssignment(Integer.parseInt(userRslts.getValue("assignment_flag").toString()));
                // Both columns must hold integer text; otherwise Integer.parseInt throws
                // NumberFormatException and the page is never reached.
                obj.setThreshold(Integer.parseInt(userRslts.getValue("threshold").toString()));
                //role
                obj.setRole(userRslts.getValue("role").toString());
                //user id
                obj.setUser_id(criteriaId);
                // set obj as the criteria structure to the reqest object
                rm.getRequest().setAttribute("criteria", obj);
                rm.getRequest().setAttribute("mode", "update");
            }
        }

        rm.forwardTo("/workforce/ManageCriteria.jsp");

        return true;
    }

    /**
     * Joins the pipe-separated parts with commas: "A|B|C" builds ",A,B,C", and removing the
     * leading comma gives "A,B,C". StringTokenizer skips empty parts, so "A||B" also gives "A,B".
     * A value with no pipe after its first character is returned unchanged.
     */
    public String formatContent(String value) throws Exception {
        String temp = "";
        if (value.indexOf("|") > 0) {
            StringTokenizer st =
                new StringTokenizer(value, "|");
            while (st.hasMoreElements()) {
                temp = temp + "," + st.nextElement();
            }
            if (temp.indexOf(",") == 0) {
                temp = temp.substring(1, temp.length());
            }
        } else {
            temp = value;
        }
        return temp;
    }
}

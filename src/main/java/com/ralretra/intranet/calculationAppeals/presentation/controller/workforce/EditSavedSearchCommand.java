/*
 * Renames one saved search, chosen by the SK parameter, for the logged-in user. Without an Action
 * parameter it loads that search onto the edit page. With one, it checks the new name against the
 * user's other saved searches and then renames, asks to overwrite, or renames and deletes the
 * conflicting search. Completed changes hand control to SavedSearchesCommand rather than to the
 * edit page.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.workforce;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.business.logic.workforce.SavedSearch;
import com.ralretra.intranet.calculationAppeals.util.CCAStaticMethods;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class EditSavedSearchCommand implements Command {

    public boolean runCommand(RequestManager rm) throws Exception {

        HttpServletRequest req = rm.getDataRequest();

        String userID = ((UserProfile) rm.getSession()
                .getAttribute("UserProfile")).getUserID();
        CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();

        rm.getRequest().setAttribute("pageAction", req.getParameter("pageAction"));

        String sk = req.getParameter("SK");
        rm.getRequest().setAttribute("SK", sk);
        // String.valueOf turns a missing parameter into the text null, so toLowerCase in the
        // overwrite branch never meets a null reference.
        String pageAction = String.valueOf(req.getParameter("pageAction"));

        if (CCAStaticMethods.isEmpty(req.getParameter("Action"))) {
            // Only the first element is read, and an empty list makes get(0) throw.
            List<SavedSearch> ssList = ejb.getWFMSavedSearch(sk);

            rm.getRequest().setAttribute("ssName", ssList.get(0).getName());
            rm.getRequest().setAttribute("ssCriteria", ssList.get(0).getWhereClause());
            rm.getRequest().setAttribute("ssOrderByClause", ssList.get(0).getOrderByClause());

        } else {
            // A result of -1 or less means the user has no search with this name; otherwise it is
            // the SK of the search holding it. SK must parse as a long for the comparison that
            // follows.
            long nameDuplicatedSK = ejb.doesSavedSearchNameExist(userID, req.getParameter("ssName"));

            /**There is another saved search name with same value. but that sk is same as SK*/
            if (nameDuplicatedSK > -1 && nameDuplicatedSK == Long.parseLong(sk)) {

                SavedSearchesCommand ssCommand = new SavedSearchesCommand();
                ssCommand.runCommand(rm);

                return true;

            /**There is no other pb with same name so update the current pb.*/
            } else if (nameDuplicatedSK <= -1) {
                ejb.savedSearchUpdateName(sk, req.getParameter("ssName"));

                SavedSearchesCommand ssCommand = new SavedSearchesCommand();
                ssCommand.runCommand(rm);

                return true;

            /** Logged in user has another saved search name with given name. */
            } else {
                // Replaces the pageAction set from the parameter above. The inner branch runs only
                // when the incoming pageAction parameter already equals overwrite, in any letter
                // case.
                rm.getRequest().setAttribute("pageAction", "overwrite");

                if (pageAction.toLowerCase().equals("overwrite")) {
                    SavedSearch ss = new SavedSearch();
                    ss.setName(req.getParameter("ssName"));
                    // Renames the current search first and then deletes the other search at
                    // nameDuplicatedSK, so only one search keeps the name.
                    ejb.updateSavedSearch(ss, Long.parseLong(sk), true);
                    ejb.deleteSavedSearch(String.valueOf(nameDuplicatedSK));
                    SavedSearchesCommand ssCommand = new SavedSearchesCommand();
                    ssCommand.runCommand(rm);

                    return true;
                } else {
                    // Without confirmation, the edit page is shown again with the prompt and the
                    // submitted values, and nothing is stored.
                    rm.getRequest().setAttribute("isOverwrite", "yes");
                    rm.getRequest()
                            .setAttribute("errMessage",
                                "Saved search name for logged in user already exists. Do you want to overwrite it?");
                    rm.getRequest().setAttribute("ssName", req.getParameter("ssName"));
                    rm.getRequest().setAttribute("ssCriteria",
                        req.getParameter("ssCriteria"));
                }
            }
        }

        rm.forwardTo("/workforce/SavedSearchEditName.jsp");

        return true;
    }
}

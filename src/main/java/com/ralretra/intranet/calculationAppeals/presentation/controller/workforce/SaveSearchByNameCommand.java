package com.ralretra.intranet.calculationAppeals.presentation.controller.workforce;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.business.logic.workforce.SavedSearch;
import com.ralretra.intranet.calculationAppeals.util.CCAStaticMethods;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import javax.servlet.http.HttpServletRequest;

/**
 * Title: SaveSearchByNameCommand
 * Description:  This class will retrieve the request data for the Saved Search name,
 *               the Where clause and the OrderBy clause from the previous screen.
 *               It will then cache the clauses in case there is an issue with the name.
 *               It will validate the name against the Saved Searches in the database, which
 *               checks to see if the name exists already for that particular user.
 *               If the name exists and overwrite was not chosen, it will send an error message
 *               and the original name back to the save-by-name screen.
 *               If overwrite was chosen, the new Where clause, the new OrderBy clause, and the
 *               old name are updated in the system.
 *               If the name does not exist, the name and clauses are created and saved.
 */

public class SaveSearchByNameCommand implements Command
{

    //The following method will validate the the name for the new Saved Search box
    //If the returned primary key (sk) is greater than -1, then the name exists,
    //else, there is no name, so the searchName can be saved in the system
    //@param rm is RequestManager variable
    public boolean runCommand(RequestManager rm) throws Exception
    {
        String userID = (((UserProfile)rm.getSession().getAttribute("UserProfile")).getUserID());
        HttpServletRequest req = rm.getDataRequest();
        CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();

        //Cache the WhereClause, OrderByClause, which is going into the saved search box
        rm.getRequest().setAttribute("whereClause", (req.getParameter("whereClause")));
        rm.getRequest().setAttribute("orderByClause", (req.getParameter("orderByClause")));
        rm.getRequest().setAttribute("ssName", (req.getParameter("ssName"))); //store the name to list default value in Name box
        rm.getRequest().setAttribute("pageAction", (req.getParameter("pageAction")));

        String pageAction = String.valueOf(req.getParameter("pageAction"));

        //Validate keyed in name against Saved Search box in system to determine
        //if name exits for this particular user
        long nameDuplicatedSK = ejb.doesSavedSearchNameExist(userID, req.getParameter("ssName"));
        //if the long returned from searching database to see if name exists is > -1,
        //then the name exists in the database AND the name is assigned to this user id

        if (nameDuplicatedSK > -1)
        {
            rm.getRequest().setAttribute("pageAction", "overwrite");
            //if the user has pressed the overwrite button
            if (pageAction.toLowerCase().equals("overwrite"))
            {
                SavedSearch ss = new SavedSearch();
                ss.setName(req.getParameter("ssName"));
                ss.setWhereClause(CCAStaticMethods.keptWhereClause(rm.getSession(), "WFMWhereClauses", req.getParameter("whereClause")));
                ss.setOrderByClause(req.getParameter("orderByClause"));
                ss.setUserID(userID);
                long sk = ejb.updateSavedSearch(ss, nameDuplicatedSK, false);
                WFMSearchCriteriaEvaluateCommand wfmCommand = new WFMSearchCriteriaEvaluateCommand();
                wfmCommand.runCommand(rm, sk);
            }
            else            //overwrite not chosen yet, ask the user
            {
                rm.getRequest().setAttribute("errMessage","Saved search name for logged in user already exists. Do you want to overwrite it?");
                rm.getRequest().setAttribute("ssName", (req.getParameter("ssName")));
                rm.getRequest().setAttribute("isOverwrite", "yes");
                rm.forwardTo("/workforce/SavedSearchSaveByName.jsp");
            }
        }
        else //the name does not exist, so create a new saved search
        {
            //Reset error message attribute if it was previously set
            rm.getRequest().setAttribute("errMessage","");
            SavedSearch ss = new SavedSearch();
            ss.setName(req.getParameter("ssName"));
            ss.setWhereClause(CCAStaticMethods.keptWhereClause(rm.getSession(), "WFMWhereClauses", req.getParameter("whereClause")));
            ss.setOrderByClause(req.getParameter("orderByClause"));
            ss.setUserID(userID);
            long sk = ejb.createSavedSearch(ss);
            WFMSearchCriteriaEvaluateCommand wfmCommand = new WFMSearchCriteriaEvaluateCommand();
            wfmCommand.runCommand(rm, sk);
        }
        return true;
    }
}

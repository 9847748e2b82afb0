package com.ralretra.intranet.calculationAppeals.presentation.controller.administration.CompensationEstimator;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.CompGuideEstimator;
import com.ralretra.intranet.calculationAppeals.util.DBArray;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class initializes the Compensation Guide Estimator page.
 * It should be able to detect if a new one is to be added or viewed/updated an old one
 */
public class CompGuideInitCommand implements Command
{
    /**
     * Constructor
     */
    public CompGuideInitCommand() {
    }

    /**
     * the initialize comand runs depending on the flag set on new or update,
     * it forwards the processing to the CompGuideAdd page if its a new comp guide estimator, or the
     * CompGuideModify page
     * @return returns true always
     * @throws Exception
     */
    public boolean runCommand(RequestManager rm) throws Exception {
        CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
        String URL = null;

        // Whether effectivedate is present picks the branch: absent means a new entry, present
        // means an existing one is edited. The value is parsed as an integer key for
        // getCompGuideEstimator, so a non-numeric value throws NumberFormatException.
        if (rm.getRequest().getParameter("effectivedate") == null){
            HashMap jobTitles = DBArray.createHashMapFromSearchResults(ejb.getCSTitleNames(), "postypeid");
            rm.getRequest().setAttribute("allPositions", jobTitles);
            URL = "CompGuideAdd.jsp";
        }
        else{
            HashMap jobTitles = DBArray.createHashMapFromSearchResults(ejb.getCSTitleNames(), "postypeid");
            CompGuideEstimator compGuide = ejb.getCompGuideEstimator(Integer.parseInt(rm.getRequest().getParameter("effectivedate")));
            // Titles already assigned or view-only are taken out of the choice list.
            removeSelectedJobTitles(compGuide.getAssignees(), jobTitles);
            removeSelectedJobTitles(compGuide.getViewOnlyAssignees(), jobTitles);
            // CompGuideModifyCommand reads this session copy back to compare against and to take
            // the SK and blob type.
            rm.getSession().setAttribute("compGuide", compGuide);
            rm.getRequest().setAttribute("allPositions", jobTitles);
            URL = "CompGuideModify.jsp";
        }
        rm.forwardTo("/administration/CompensationEstimator/" + URL);
        return true;
    }

    /**
     * Removes every key in smallList from largeList; smallList must hold Strings and must not be
     * null.
     */
    private void removeSelectedJobTitles(ArrayList smallList, HashMap largeList){

           for(int i=0; i < smallList.size(); i++){
              if (largeList.containsKey((String)smallList.get(i)))
                  largeList.remove((String)smallList.get(i));
            }
    }
    
}

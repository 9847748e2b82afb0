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
 * This class initializes the Estimator page.
 * It should be able to detect if a new one is to be added or viewed/updated an old one
 */
public class EstimatorInitCommand implements Command
{
    /**
     * Constructor
     */
    public EstimatorInitCommand() {
    }

    /**
     * the initialize comand runs depending on the flag set on new or update,
     * it forwards the processing to the EstimatorAdd page if its a new estimator, or the
     * EstimatorModify page
     * @return returns true always
     * @throws Exception
     */
    public boolean runCommand(RequestManager rm) throws Exception {
        CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
        String URL = null;

        // Whether effectivedate is present picks the branch: absent means add, present means edit.
        // The value is parsed as an integer key, so a non-numeric value throws
        // NumberFormatException.
        if (rm.getRequest().getParameter("effectivedate") == null){
            HashMap jobTitles = DBArray.createHashMapFromSearchResults(ejb.getCSTitleNames(), "postypeid");
            rm.getRequest().setAttribute("allPositions", jobTitles);
            URL = "EstimatorAdd.jsp";
        }
        else{
            HashMap jobTitles = DBArray.createHashMapFromSearchResults(ejb.getCSTitleNames(), "postypeid");
            CompGuideEstimator estimator = ejb.getCompGuideEstimator(Integer.parseInt(rm.getRequest().getParameter("effectivedate")));
            // The assigned and view-only titles are taken out of the choice list.
            removeSelectedJobTitles(estimator.getAssignees(), jobTitles);
            removeSelectedJobTitles(estimator.getViewOnlyAssignees(), jobTitles);
            // EstimatorModifyCommand reads this session copy back under "estimator" to compare
            // against and to take the SK and blob type.
            rm.getSession().setAttribute("estimator", estimator);
            rm.getRequest().setAttribute("allPositions", jobTitles);
            URL = "EstimatorModify.jsp";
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

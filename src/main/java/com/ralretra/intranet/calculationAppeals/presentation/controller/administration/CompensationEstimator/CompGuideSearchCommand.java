package com.ralretra.intranet.calculationAppeals.presentation.controller.administration.CompensationEstimator;

import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Generate a list of current compensation guides
 */
public class CompGuideSearchCommand implements Command
{
    /**
     * Constructor
     */
    public CompGuideSearchCommand() {
    }

    /**
     * Generate a list of current compensation guides
     * @throws Exception
     */
    public boolean runCommand(RequestManager rm) throws Exception {
        CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
        // Each row gives a job title, an effective date and the entry key.
        SearchResults sr = ejb.getCompGuideSearchJobTitles();
        //Get all the records back from the search that's been performed which consists of the job title and effective date
        HashMap compGuideSearch = new HashMap();
        compGuideSearch = createJobTitleAndDateHashMap(sr);

        rm.getRequest().setAttribute("searchData", compGuideSearch);

        rm.forwardTo("/administration/CompensationEstimator/CompGuideSearch.jsp");

        return true;
    }
    /**
     * Groups rows into a map from postypeid to a list of "eff_dt-est_comp_guide_sk" strings. Rows
     * must arrive grouped by postypeid: a title that shows up again after another title starts a
     * new list, which replaces its earlier list in the map.
     */
    private HashMap createJobTitleAndDateHashMap(SearchResults sr){
        String firstJobTitle = null;
        String checkJobTitle = null;
        String effDate = null;
        ArrayList firsteffDateArray = new ArrayList();
        HashMap jobTitleAndEffDate= new HashMap(); //Holds job title as the key and array of effective dates as the value

        //Go through each record stored in the search results to add all the effective dates rto one job title (jobtitles must be ordered in asc)
        int count = 0;
        while(sr.nextRow()){
            if(count==0){
                firstJobTitle = (String)sr.getValue("postypeid");
                // A date D with key 7 gives the entry "D-7"; the page gets both the date and the
                // key from one string.
                effDate = (String)sr.getValue("eff_dt") + '-' +sr.getValue("est_comp_guide_sk");
                checkJobTitle = firstJobTitle;
                firsteffDateArray.add(effDate);
            } else {
                firstJobTitle = (String)sr.getValue("postypeid");
                if (checkJobTitle.equals(firstJobTitle)){
                    //If the jobtitle is the same as the last job title read in then add the effective date
                    effDate = (String)sr.getValue("eff_dt") + '-' +sr.getValue("est_comp_guide_sk");
                    firsteffDateArray.add(effDate);
                }else{
                    //Else put the previous job title and it's resepctive dates into the hashmap and store this current one for the next record comparison
                    jobTitleAndEffDate.put(checkJobTitle,firsteffDateArray);
                    checkJobTitle = firstJobTitle;
                    // A new list is started instead of clearing the old one, because the map now
                    // holds the old list object.
                    firsteffDateArray = new ArrayList();
                    effDate = (String)sr.getValue("eff_dt") + '-' +sr.getValue("est_comp_guide_sk");
                    firsteffDateArray.add(effDate);
                }
            }
            count++;
        }
        //Add the last one from the list
        jobTitleAndEffDate.put(checkJobTitle, firsteffDateArray);
        // The final group was stored just above, because no later row makes the loop store it.
        return jobTitleAndEffDate;
    }
}

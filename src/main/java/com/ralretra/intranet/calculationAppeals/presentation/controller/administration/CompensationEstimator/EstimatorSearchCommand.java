/*
 * Builds the compensation estimator search page. It fetches job-title rows from the Calculation
 * Appeals bean and groups each title's effective dates into a map. It stores that map as the
 * searchData request attribute and forwards to EstimatorSearch.jsp.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.administration.CompensationEstimator;

import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.util.ArrayList;
import java.util.HashMap;

public class EstimatorSearchCommand implements Command{

	public boolean runCommand(RequestManager rm) throws Exception {
		
		// Gets Calc Appeals bean
		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
		SearchResults sr = ejb.getEstimatorSearchJobTitles();
		HashMap estimatorSearch = new HashMap();
		// Each map value is a list of eff_dt-est_comp_guide_sk strings, keyed by postypeid.
		estimatorSearch = createJobTitleAndDateHashMap(sr);		
		rm.getRequest().setAttribute("searchData", estimatorSearch);
	    rm.forwardTo("/administration/CompensationEstimator/EstimatorSearch.jsp");
	    return true;
	}
	
	/**
	 * Only consecutive rows with the same postypeid are grouped, so rows must arrive sorted by it;
	 * a title that reappears later has its earlier list replaced by put. Example: rows (A,d1,5),
	 * (A,d2,7), (B,d3,9) give {A=[d1-5, d2-7], B=[d3-9]}.
	 */
	private HashMap createJobTitleAndDateHashMap(SearchResults sr)
	{
		String firstJobTitle = null;
		String checkJobTitle= null;
		String effDate = null;
		ArrayList firsteffDateArray = new ArrayList();
		HashMap jobTitleAndEffDate = new HashMap();
		
		int count = 0;
		while(sr.nextRow()) 
		{        
			if (count == 0)
			{
				firstJobTitle = (String) sr.getValue("postypeid");
				effDate = (String) sr.getValue("eff_dt") + '-' + sr.getValue("est_comp_guide_sk");
				checkJobTitle = firstJobTitle;
	         	firsteffDateArray.add(effDate);
			}else 
			{
				firstJobTitle = (String) sr.getValue("postypeid");
				if (checkJobTitle.equals(firstJobTitle))
				{
					effDate = (String) sr.getValue("eff_dt") + '-' + sr.getValue("est_comp_guide_sk");
					firsteffDateArray.add(effDate);
				}else
				{
					// A new title closes the current run: its list is stored, then a fresh list
					// starts for the new title.
					jobTitleAndEffDate.put(checkJobTitle, firsteffDateArray);
					checkJobTitle = firstJobTitle;
					firsteffDateArray = new ArrayList();
					effDate = (String) sr.getValue("eff_dt") + '-' + sr.getValue("est_comp_guide_sk");
					firsteffDateArray.add(effDate);
				}
			}
			count++;
	  	 }
		         	// Stores the last run, which the loop never stores itself; with no rows this
		         	// puts a null key with an empty list.
		         	jobTitleAndEffDate.put(checkJobTitle, firsteffDateArray);
		         	
		     return jobTitleAndEffDate;
	}
}

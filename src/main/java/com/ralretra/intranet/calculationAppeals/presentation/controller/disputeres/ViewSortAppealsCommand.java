/*
 * Re-sorts the appeal list saved in the session by the column the user clicked, flipping between
 * ascending and descending on repeated clicks of the same column. It then writes the list back and
 * loads tab data for one appeal. runCommand sets page flags and passes the session list to
 * displayAppeals. displayAppeals keeps its sort state in the session keys prvCol and tempOrder and
 * forwards to the appeal detail list page.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.disputeres;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.disputeres.AppealSorter;
import com.ralretra.intranet.calculationAppeals.business.logic.disputeres.SearchResult;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.CCAStaticMethods;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class ViewSortAppealsCommand implements Command{
	
	public boolean runCommand(RequestManager rm)throws Exception
    {
    	CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
        UserProfile userProfile = (UserProfile)rm.getSession().getAttribute("UserProfile");
        HttpServletRequest req = rm.getDataRequest();

        rm.getRequest().setAttribute("disableButtons", Boolean.FALSE);        
        String _fnvalue = req.getParameter("Function") != null ? req.getParameter("Function").toString() : "first";       
        rm.getRequest().setAttribute("function", _fnvalue);
                                          
        // The session value must be an ArrayList or null; any other type fails this cast.
        List ls = (ArrayList) rm.getSession().getAttribute("searchResultLst");
        displayAppeals(ls, rm);                
        return true;
    }
	
    private void displayAppeals(List ls, RequestManager rm)
    throws Exception
    {
    	AppealMethods aMethods = new AppealMethods();
    	HttpServletRequest req = rm.getDataRequest();		
		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
		
	    AppealSorter srtr = new AppealSorter();	    
	    String appealId = "";
	    String indicator = "";	    	    
		String srtOrder = "";
		 
		String prvCol = rm.getRequest().getSession().getAttribute("prvCol") != null && !rm.getRequest().getSession().getAttribute("prvCol").equals("")? (String)rm.getRequest().getSession().getAttribute("prvCol"): "-1";
		String srtCol = req.getParameter("sortcol") != null && !req.getParameter("sortcol").equals("") ? req.getParameter("sortcol").toString() : "1";
		String tempOrder = rm.getRequest().getSession().getAttribute("tempOrder") != null && !rm.getRequest().getSession().getAttribute("tempOrder").equals("")? (String)rm.getRequest().getSession().getAttribute("tempOrder"): "-1";
			
		// Clicking the same column as last time toggles the order through tempOrder; a new column
		// sorts ascending and is remembered as prvCol. For example, clicking column 3 three times
		// gives asc, then desc with tempOrder 1, then asc with tempOrder -1.
		if (srtCol.equals(prvCol)){
			if (tempOrder.equals("-1")){
				srtOrder = "desc";
				rm.getRequest().getSession().setAttribute("tempOrder", "1");
			} else{
				srtOrder = "asc";
				rm.getRequest().getSession().setAttribute("tempOrder", "-1");				
			}
		} else {
			srtOrder = "asc";
			rm.getRequest().getSession().setAttribute("prvCol", srtCol);
			rm.getRequest().getSession().setAttribute("tempOrder", "-1");			
		}
		
		//first time with no parameter
		if (req.getParameter("sortcol") == null) {
			// Without a sortcol parameter the column defaults to 1 and the order is forced to
			// ascending, overriding whatever the toggle above chose.
			srtOrder = "asc";
			rm.getRequest().getSession().setAttribute("tempOrder", "-1");
		}
		
		srtr.setSortOrder(srtOrder);
		// A non-numeric sortcol makes the Integer constructor throw NumberFormatException.
		srtr.setSortCol(new Integer(srtCol));

				        
		if (ls != null && !ls.isEmpty()) {		    
        	// The sort reorders the session list in place, so the list stored below keeps the new
        	// order.
        	Collections.sort(ls, srtr);
    		Iterator itr = ls.iterator();
	    			
    		while (itr.hasNext()) {    			
    			SearchResult result = (SearchResult) itr.next();	    			
    		}
		}
        	
        //store the list of records in the server session
        rm.getRequest().getSession().setAttribute("searchResultLst", ls != null? ls : new ArrayList());                
                                                        
        
        // Tab data is built only when the list has records or an AppealID was requested.
        if (ls != null && (!ls.isEmpty() || !CCAStaticMethods.isEmpty(req.getParameter("AppealID")))) {
        	
        	// With no AppealID, the guard above ensures the list is non-empty, so the first record
        	// of the freshly sorted list supplies the ID and table indicator. Otherwise both come
        	// from the request, and a missing TableInd throws NullPointerException.
        	if(CCAStaticMethods.isEmpty(req.getParameter("AppealID"))){
            	//default to the first record of the list
            	SearchResult srchRslt = (SearchResult)ls.get(0);

                int appId = srchRslt.getAppealId();
          	    indicator = srchRslt.getTableInd().toString();
          	    appealId = Integer.toString(appId);
		    } else {
		        appealId = req.getParameter("AppealID").toString();
		    	indicator = req.getParameter("TableInd").toString().trim();
		    }
            aMethods.buildTabData(req, ejb, appealId, indicator);        	
        }
        
        // The applied order and column are kept in the session alongside prvCol and tempOrder.
        rm.getSession().setAttribute("sortOrder", srtOrder);
        rm.getSession().setAttribute("sortCol", srtCol);        
        rm.getRequest().setAttribute("ShowSortColumnHeaders", "Yes");        
        rm.forwardTo("/disputeres/AppealDetailList.jsp");        	        
    }
}

/*
 * Answers ajax dropdown requests with one delimited string of values. The "dropdown" parameter
 * chooses the source. It can be a fixed status list, channels, WFM users, dealers filtered by a
 * second value after a colon, or generic dropdown values by name. Most lists are joined with "~".
 * Dealers are joined with ":" and prefixed with "All". Any failure while building the list leaves
 * the reply empty.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.workforce;

import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The command used to provide dropdown values to the Calculation
 * Appeals Application through ajax requests.
 */
public class WFMAjaxCommand implements Command {
    /**
     * Entry point to command
     * 
     * @param rm
     *            request manager
     * 
     * @return forwarding status
     * 
     * @throws Exception
     *             if there is an error writing the response
     */
    public boolean runCommand(RequestManager rm) throws Exception {
        CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
        
        HttpServletRequest request = rm.getDataRequest();
        HttpServletResponse response = rm.getResponse();
        // Stays empty unless the trim at the end of the try runs, so an error or an empty list
        // yields an empty body.
        String finalList = new String();
        SearchResults dropdownLst = null;
        StringBuffer dropdownValues = new StringBuffer();
        ArrayList<String> dealerlst = null;	
		String param1 = "";
        
        try {
        	// Every "*" becomes "','", e.g. "a*b" gives "a','b". A missing parameter throws inside
        	// the try, and the reply is then empty.
        	String dropdown = decodeValues(request.getParameter("dropdown"));
        	if(dropdown.indexOf(":")>=0){
    			// A limit of -1 keeps a trailing empty part, so "DEALER:" gives param1 "".
    			// Anything after a second colon is dropped, e.g. "a:b:c" gives "a" and "b".
    			String[] temp = dropdown.split(":", -1);
    			dropdown = temp[0];
    			param1 = temp[1];
    		}
        	
        	if(dropdown.equals("channel")){
				dropdownLst = ejb.getChannelReturnSearchResults();		
			}else if (dropdown.equals("assignee")){
				dropdownLst = ejb.getAllWFMUsers();
			}else if(dropdown.equals("status")){
				// The trailing "~" is removed by the trim below, like the separator added after
				// every other value.
				dropdownValues.append("CLOSED APPROVED~CLOSED DENIED~ESCALATED~IN REVIEW~");
			}else if (dropdown.equals("DEALER")){ //dealer name
				// Only the "DEALER" case uses param1, as the filter passed to getDealer.
				dealerlst = ejb.getDealer(param1);
			}else{
			   dropdownLst = ejb.getDropdownValues(dropdown);
        	}      	

            String dropdownValue = new String();

            // Dealers use ":" instead of "~" and start with "All", e.g. ["X","Y"] gives "All:X:Y".
            // An empty dealer list gives an empty reply with no "All".
            if(dropdown.equals("DEALER")){			
					if(dealerlst !=null && dealerlst.size()>0){		
						Iterator<String> itr = dealerlst.iterator();
						dropdownValues.append("All:");
						while(itr.hasNext()){
							dropdownValue = itr.next();
							dropdownValues.append(dropdownValue +":");
						}
					}
			}else if (dropdownLst != null) {
    			while (dropdownLst.nextRow()) {
    			    // For "request type" the "All" row is skipped, so it is not listed.
    			    if(dropdown.equals("request type") && dropdownLst.getValue("valid_string").equals("All"))
    					continue;
    				dropdownValue  = (String)dropdownLst.getValue("valid_string");
                    dropdownValues.append(dropdownValue + "~");
    			}
            }
			// Cuts the one trailing separator. The length check keeps substring from being called
			// with -1 on an empty buffer.
			if (dropdownValues.length() != 0) {
				finalList = dropdownValues.substring(0, dropdownValues.length() - 1);
			}
        } catch (Exception e) {
        	e.printStackTrace(); 
        }
        
        // Headers and body are written after the try, so the client always gets a reply, even
        // after an error.
        response.setContentType("text/html");
        response.setHeader("Cache-Control", "no-cache");
        response.getWriter().write(finalList);
        return true;
    }
    
    private String decodeValues(String parameter) {
        String retVal = parameter;        
        return retVal.replace("*", "','");
    }
}

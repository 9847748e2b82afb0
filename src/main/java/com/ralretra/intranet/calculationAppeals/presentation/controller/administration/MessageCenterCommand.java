/*
 * Dispatches on the FunctionType request parameter. AddMsg and PreviewedMsg load the job titles,
 * font sizes and font colors for BannerMessage.jsp; PreviewedMsg also moves the "banner" object
 * from the session onto the request and removes it from the session. SearchMsg and OrderMsg load
 * creator and job-title lists plus the valid message locations for SearchMessages.jsp, differing
 * only in the showDateRangeOnly flag. The chosen page is then forwarded to.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.administration;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.Banner;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

/**
 * The Message Center Function has 3 main functions:
 * 
 * Add New Banner
 * Search Current Banner
 * Set Order For Banners
 *
 */
public class MessageCenterCommand implements Command {

	/* (non-Javadoc)
	 * @see Command#runCommand(RequestManager)
	 */
	public boolean runCommand(RequestManager rm) throws Exception {

		CalculationAppealsManager ejb =
			EJBFactory.getCalculationAppealsManager();

		String functionCode = rm.getRequest().getParameter("FunctionType");
		String URL = (String)null;
		if(functionCode != (String)null){
			if(functionCode.equals("AddMsg") || functionCode.equals("PreviewedMsg"))
			{
				rm.getRequest().setAttribute( "jobTitles", ejb.getFieldandCompPositions() );
				rm.getRequest().setAttribute( "fontSizes", ejb.getFunctionVariables("BannerFSZ") );
				rm.getRequest().setAttribute( "fontColors", ejb.getFunctionVariables("BannerColr") );  
				if(functionCode.equals("PreviewedMsg")) {
					rm.getRequest().setAttribute( "actionType", rm.getRequest().getParameter("actionType") );  
					// The previewed banner is expected to have been stored in the session by an
					// earlier request.
					rm.getRequest().setAttribute( "banner", (Banner)rm.getSession().getAttribute( "banner" ) );  
					// Removing it after copying keeps a later request from picking up the same
					// previewed banner.
					rm.getSession().removeAttribute( "banner" );
				}else {	
					// A fresh add always starts in "Add" mode, whatever the request's actionType
					// parameter holds.
					rm.getRequest().setAttribute( "actionType", "Add" );  
				}
				URL = "/administration/BannerMessage.jsp";
			}if(functionCode.equals("SearchMsg")) {
				rm.getRequest().setAttribute("createdBy",ejb.getMessageCreatedByList());
				rm.getRequest().setAttribute("jobTitles",ejb.getFieldandCompPositions());
				// false here and true for OrderMsg is the only attribute value that differs
				// between the two search-page branches.
				rm.getRequest().setAttribute( "showDateRangeOnly", new Boolean(false) );  
				rm.getRequest().setAttribute( "messageLocations", Banner.getValidMessageLocations() );  	
				URL = "/administration/SearchMessages.jsp";
			} else if(functionCode.equals("OrderMsg")) {
				rm.getRequest().setAttribute( "jobTitles", ejb.getFieldandCompPositions() );
				rm.getRequest().setAttribute("createdBy",ejb.getMessageCreatedByList());
				rm.getRequest().setAttribute( "showDateRangeOnly", new Boolean(true) );  
				rm.getRequest().setAttribute( "messageLocations", Banner.getValidMessageLocations() );  	
				URL = "/administration/SearchMessages.jsp";
			}
		}
		// URL is still null when FunctionType is missing or matches none of the four codes, and
		// that null is passed to forwardTo.
		rm.forwardTo(URL);

		return true;
	}

}

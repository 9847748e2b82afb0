/*
 * Searches stored banner messages. Request parameters become criteria on a fresh Banner, the
 * manager's getMessageData runs the search, and the result goes to the results page as request
 * attribute bannerArray. A blank or "All" input leaves its criterion unset, so it does not filter.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.administration;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.Banner;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.CCADate;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.text.ParseException;

public class SearchMessagesCommand implements Command
{
	/**
	 *
	 * @param rm The injected request manager object that contains all necessary request information.
	 * @exception Exception If an error occurs.
	 */
	public boolean runCommand(RequestManager rm) throws Exception
	{
		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();

		UserProfile userProfile = (UserProfile)rm.getSession().getAttribute("UserProfile");

		Banner banner = new Banner();

		parsePage(rm, banner);

		rm.getRequest().setAttribute("bannerArray", ejb.getMessageData(banner));

		rm.forwardTo("/administration/SearchMessagesResults.jsp");

		return true;
	}


	/**
	 * Every parameter read here must be present, because a missing one makes length() or equals()
	 * throw NullPointerException before the search runs.
	 */
	private void parsePage(RequestManager rm, Banner banner) throws Exception{


		banner.setMessage(rm.getRequest().getParameter("message"));

		// An empty priority leaves it unset, while a non-numeric one such as "high" throws
		// NumberFormatException.
		if(rm.getRequest().getParameter("priority").length() > 0){

			banner.setPriority(Integer.parseInt(rm.getRequest().getParameter("priority")));
		}

		// Only one job title is taken as a criterion, unlike the multi-select "assigned" list that
		// ProcessBannerMessageCommand reads when a message is saved.
		if(!rm.getRequest().getParameter("jobTitles").equals("All")){

			banner.addJobTitles(rm.getRequest().getParameter("jobTitles"));
		}

		if(!rm.getRequest().getParameter("actionValues").equals("All")){

			banner.setAction(rm.getRequest().getParameter("actionValues"));
		}
		// A date that CCADate cannot parse reaches the caller as the same ParseException.
		try{

		if(rm.getRequest().getParameter("startDate").length() > 0){

			banner.setStartDate(new CCADate(rm.getRequest().getParameter("startDate")));
		}

		if(rm.getRequest().getParameter("endDate").length() > 0){

			banner.setEndDate(new CCADate(rm.getRequest().getParameter("endDate")));
		}
		}
		catch(ParseException e)
		{
			throw e;
		}

		if(!rm.getRequest().getParameter("createdByNames").equals("All")){

			banner.setCreatedBy(rm.getRequest().getParameter("createdByNames"));
		}

		if(!rm.getRequest().getParameter("messageLocationValues").equals("All")){

			banner.setMessageLocation(rm.getRequest().getParameter("messageLocationValues"));
		}
	}
}

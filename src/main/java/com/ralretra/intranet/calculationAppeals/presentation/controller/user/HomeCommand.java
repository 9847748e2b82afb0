package com.ralretra.intranet.calculationAppeals.presentation.controller.user;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.Banner;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.presentation.controller.workforce.WFMHelper;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.util.ArrayList;
import java.util.List;

public class HomeCommand implements Command {

	/**
	 * Implementation method
	 * 
	 * @param rm
	 * @return boolean
	 * @throws Exception
	 */
	public boolean runCommand(RequestManager rm) throws Exception {

		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
		UserProfile user = (UserProfile) rm.getSession().getAttribute("UserProfile");
		if (user == null) {
			return true;
		}
		Banner banner = new Banner();

		/*
		 * If the user is of type "P" and has no CAFs then we will go to their
		 * CAF list screen. Otherwise, we will go to the home page.
		 */
		if (!user.hasCAF() && user.getUserType().equalsIgnoreCase("P")) {
			rm.forwardTo("/CCAServlet?Command=ViewCAFsToSignListCommand");
			return true;
		}

		//Get The SavedSearches for the person based on the job role
		String analystType = WFMHelper.getAnalystType(user);
		if (analystType.equals("ResearchNonAnalyst") || analystType.equals("ResearchAnalyst") || analystType.equals("QCNonAnalyst") || analystType.equals("QCAnalyst")) {
			rm.getRequest().setAttribute("savedSearches", ejb.getWFMSavedSearches(user.getUserID()));
		} else {
			List<String> temp = new ArrayList<String>();
			rm.getRequest().setAttribute("savedSearches", temp);
		}

		//time to build the banner object so that the right messages will be displayed for the user
		banner.addJobTitles(user.getPositionID());
		banner.setGetBannersForHomePage(true);
		//set to home so we know that we are loading for the home page
		banner.setMessageLocation("Home");
		rm.getRequest().setAttribute("bannerArray", ejb.getMessageData(banner));

		rm.forwardTo("/Home.jsp");
		return true;
	}
}

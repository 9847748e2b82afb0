package com.ralretra.intranet.calculationAppeals.presentation.controller.administration;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.Banner;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.CCADate;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.text.ParseException;

/**
 * One command serves two submissions. A request with a startDate parameter runs the search for
 * messages to prioritize, and a request without one saves the submitted priorities.
 */
public class PrioritizeMessagesCommand implements Command {

	@Override
	public boolean runCommand(RequestManager rm) throws Exception {

		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
		String URL = "";

		UserProfile userProfile = (UserProfile) rm.getSession().getAttribute("UserProfile");

		// setup banner object
		Banner banner = new Banner();

		// forward to next screen based on whether messages are being updated or not.
		if (rm.getRequest().getParameter("startDate") == null) {
			// Only the absence of startDate selects the save path. Even an empty startDate runs
			// the search.
			updateMessagesWithPrioritization(rm, banner, userProfile.getUserID(), ejb);
			rm.getRequest().setAttribute("homeCommand", "ViewAdministrationPageCommand");
			URL = "/forms/ConfirmationPage.jsp";
		} else {
			parseSearchPage(rm, banner);

			// only retrieve active messages
			banner.setActiveIndicator("Y");

			rm.getRequest().setAttribute("bannerArray", ejb.getMessageData(banner));
			URL = "/administration/PrioritizeMessages.jsp";
		}

		rm.forwardTo(URL);
		return true;
	}

	/**
	 *  Parse the search criteria for the messages to prioritize
	 */
	private void parseSearchPage(RequestManager rm, Banner banner) throws Exception {

		// startDate is non-null on this path, but endDate and messageLocationValues are
		// dereferenced without a check. The search form must therefore always send both.
		try {
			// Set Start Date
			if (rm.getRequest().getParameter("startDate").length() > 0) {
				banner.setStartDate(new CCADate(rm.getRequest().getParameter("startDate")));
			}

			// Set End Date
			if (rm.getRequest().getParameter("endDate").length() > 0) {
				banner.setEndDate(new CCADate(rm.getRequest().getParameter("endDate")));
			}
		} catch (ParseException e) {
			throw e;
		}

		// "All" means the location filter is left unset.
		if (!rm.getRequest().getParameter("messageLocationValues").equals("All")) {
			banner.setMessageLocation(rm.getRequest().getParameter("messageLocationValues"));
		}
	}

	/**
	 * Update the messages with prioritization
	 *
	 * @param rm request manager
	 * @param banner the banner object
	 * @param userID the current user id
	 * @param ejb CCA Manager EJB
	 * @throws Exception when caught
	 */
	private void updateMessagesWithPrioritization(RequestManager rm, Banner banner, String userID, CalculationAppealsManager ejb) throws Exception {

		// sk and priority are parallel arrays matched by index, so priority needs at least as many
		// entries as sk. A missing sk parameter throws a NullPointerException.
		String[] SK = rm.getRequest().getParameterValues("sk");
		String[] priority = rm.getRequest().getParameterValues("priority");

		for (int index = 0; index < SK.length; index++) {
			// The same banner instance is reused, and each update call sees only the SK and
			// priority just set.
			banner.setSK(Integer.parseInt(SK[index]));
			banner.setPriority(Integer.parseInt(priority[index]));
			ejb.updateMessagePriority(banner, userID);
		}
	}
}

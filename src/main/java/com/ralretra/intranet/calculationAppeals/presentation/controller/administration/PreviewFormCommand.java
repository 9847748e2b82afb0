package com.ralretra.intranet.calculationAppeals.presentation.controller.administration;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.Banner;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.CCADate;

/**
 * CCA Admin - Preview Form command
 */
public class PreviewFormCommand implements Command {

	/**
	 * Run command
	 *
	 * @param rm request manager
	 * @return TRUE if proceeding to view
	 */
	@Override
	public boolean runCommand(RequestManager rm) throws Exception {

		UserProfile userProfile = (UserProfile) rm.getSession().getAttribute("UserProfile");
		String actionType = rm.getRequest().getParameter("actionType");

		// Setup Banner
		Banner banner = new Banner();

		// parse the request into the banner
		parsePage(banner, actionType, rm);

		// The raw request parameters are copied into request attributes for PreviewMessage.jsp,
		// separately from the values parsed into the banner.
		rm.getRequest().setAttribute("message", rm.getRequest().getParameter("MessageText"));
		rm.getRequest().setAttribute("fontSize", rm.getRequest().getParameter("fontSize"));
		rm.getRequest().setAttribute("fontColor", rm.getRequest().getParameter("fontColor"));
		rm.getRequest().setAttribute("actionType", rm.getRequest().getParameter("actionType"));

		// put into session
		rm.getSession().setAttribute("banner", banner);

		String URL = "/administration/PreviewMessage.jsp";
		rm.forwardTo(URL);
		return true;
	}

	/**
	 * Parse the page
	 *
	 * @param aBanner  the banner to fill
	 * @param anActionType intended action type
	 * @param rm request manager
	 * @throws Exception when caught
	 */
	private void parsePage(Banner aBanner, String anActionType, RequestManager rm) throws Exception {

		// getParameterValues returns null when no job title is selected. The check further down
		// turns that case into zero iterations.
		String[] jobTitles = rm.getRequest().getParameterValues("assigned");

		// Set Action
		aBanner.setAction(rm.getRequest().getParameter("actionType"));

		// Set Start Date
		String startDate = rm.getRequest().getParameter("startDate");
		// A missing or empty date leaves the banner's date unset rather than failing.
		if (startDate != null && startDate.length() > 0) {
			aBanner.setStartDate(new CCADate(startDate));
		}

		// Set End Date
		String endDate = rm.getRequest().getParameter("endDate");
		if (endDate != null && endDate.length() > 0) {
			aBanner.setEndDate(new CCADate(endDate));
		}

		// Set Personalization values
		aBanner.setFontColor(rm.getRequest().getParameter("fontColor"));
		aBanner.setFontSize(rm.getRequest().getParameter("fontSize"));
		aBanner.setMessage(rm.getRequest().getParameter("MessageText"));
		aBanner.setMessageLocation(rm.getRequest().getParameter("messageLocation"));

		String priority = rm.getRequest().getParameter("priority");
		if (priority != null && priority.length() > 0) {
			// A non-numeric priority throws NumberFormatException out of runCommand. A blank
			// priority is skipped.
			aBanner.setPriority(Integer.parseInt(rm.getRequest().getParameter("priority")));
		}

		// Set the CCA_Banner_SK if necessary
		if (anActionType.equals("Inactivate") ||
				anActionType.equals("Edit")) {
			aBanner.setSK(Integer.parseInt(rm.getRequest().getParameter("SK")));
		}

		int size = 0;
		if (jobTitles != null) {
			// Set assigned job titles
			size = jobTitles.length;
		}

		for (int counter = 0; counter < size; counter++) {
			aBanner.addJobTitles(jobTitles[counter]);
		}
	}
}

package com.ralretra.intranet.calculationAppeals.presentation.controller.administration;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.Banner;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.CCADate;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

/**
 * Handles the Add, Edit and Inactivate actions for a banner message on behalf of the user in
 * session, then always forwards to the confirmation page. Any other actionType value changes
 * nothing and still reaches the confirmation page.
 */
public class ProcessBannerMessageCommand implements Command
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

		String actionType = rm.getRequest().getParameter("actionType");

		Banner banner = new Banner();

		// The actionType parameter must be present; if it is missing, equals throws a
		// NullPointerException before any work is done.
		if (actionType.equals("Add"))
		{
			parsePage(banner, actionType, rm);

			String messageCode = new Integer(ejb.insertBannerMessage(banner, userProfile.getUserID())).toString();
		}
		else if (actionType.equals("Edit"))
		{
			parsePage( banner, actionType, rm );
			ejb.updateMessage(banner, userProfile.getUserID());
		}
		else if (actionType.equals("Inactivate"))
		{
			// Inactivate reads only SK, so none of the other form fields are required for this
			// action.
			banner.setSK(new Integer(rm.getRequest().getParameter("SK")));
			ejb.updateMessageInactivateIndicator(banner, userProfile.getUserID());
		}

		rm.getRequest().setAttribute("homeCommand", "ViewAdministrationPageCommand");

		rm.forwardTo("/forms/ConfirmationPage.jsp");
		return true;
	}

	private void parsePage(Banner aBanner, String anActionType, RequestManager rm)
		throws Exception
	{
		/* jobTitles holds the values selected in the 'Assigned Job Titles' list box. */
		String[] jobTitles = rm.getRequest().getParameterValues("assigned");
		// Priority must be an integer string. Integer.parseInt throws NumberFormatException on
		// null, blank or non-numeric input.
		// The action comes from the request parameter rather than the anActionType argument;
		// runCommand passes the same value.
		aBanner.setAction(rm.getRequest().getParameter("actionType"));
		aBanner.setStartDate(new CCADate(rm.getRequest().getParameter("startDate")));
		aBanner.setEndDate(new CCADate(rm.getRequest().getParameter("endDate")));
		aBanner.setFontColor(rm.getRequest().getParameter("fontColor"));
		aBanner.setFontSize(rm.getRequest().getParameter("fontSize"));
		aBanner.setMessage(rm.getRequest().getParameter("MessageText"));
		aBanner.setPriority(Integer.parseInt(rm.getRequest().getParameter("priority")));
		aBanner.setMessageLocation(rm.getRequest().getParameter("messageLocation"));

		if (anActionType.equals("Inactivate") || anActionType.equals("Edit") )
		{
			aBanner.setSK(Integer.parseInt(rm.getRequest().getParameter("SK")));
		}

		/* No job titles may have been selected, check for it */
		if (jobTitles != null)
		{
			/* Add every selected job title to the banner */
			for (int i = 0, size = jobTitles.length; i < size; i++)
			{
				// Every selected value of the multi-select is added. When nothing is selected,
				// getParameterValues returns null and the banner keeps the job titles it started
				// with.
				aBanner.addJobTitles(jobTitles[i]);
			}
		}
	}
}

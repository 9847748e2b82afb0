/*
 * Looks up one banner message by the messageSK request parameter. When the lookup returns at least
 * one Banner, the first one is placed on the request together with the job titles, font sizes and
 * font colors that the editor form lists, and the request is forwarded to BannerMessage.jsp. An
 * empty result raises DuplicateFormException with "Message not found" instead of forwarding.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.administration;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.DuplicateFormException;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.Banner;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.util.ArrayList;

public class DisplayMessageCommand implements Command {

	/* (non-Javadoc)
	 * @see Command#runCommand(RequestManager)
	 */
	public boolean runCommand(RequestManager rm) throws Exception {
		
		CalculationAppealsManager ejb =
			EJBFactory.getCalculationAppealsManager();
			
		UserProfile userProfile = (UserProfile)rm.getSession().getAttribute(
			"UserProfile");
		
		Banner banner = (Banner)null;
		// The lookup key is a Banner built from messageSK; only the first entry of the copied
		// result is used.
		ArrayList bArray = new ArrayList(ejb.getMessageData(new Banner(rm.getRequest().getParameter("messageSK"))));
		if(bArray.size() > 0) {
			banner = (Banner)bArray.get(0);

			rm.getRequest().setAttribute("banner",banner);
			rm.getRequest().setAttribute("jobTitles",ejb.getFieldandCompPositions());
			rm.getRequest().setAttribute("fontSizes",ejb.getFunctionVariables("BannerFSZ"));
			rm.getRequest().setAttribute("fontColors",ejb.getFunctionVariables("BannerColr"));
			// actionType is passed through unchanged, so the form keeps the caller's mode.
			rm.getRequest().setAttribute("actionType",rm.getRequest().getParameter("actionType"));				
			rm.forwardTo("/administration/BannerMessage.jsp");			
		} else{
			throw new DuplicateFormException("Message not found", "DisplayMessageCommand");
		}
		
		return true;
	}

}

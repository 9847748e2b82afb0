/*
 * Runs at login to decide whether the user sees the corrective action form list, and in which
 * mode. Three lookups for the user pick "Sign" or "View" for flagSignorView: the
 * compDatePosAndClasForUser flag, whether the user has signed a form, and the title-change rows.
 * The list from getCAFListForUser is shown if it has rows. Otherwise the user is marked with
 * setHasCAF(true) and forwarded to the home command.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.caf;

import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

/**
 * This command is called when an employee, Supervisors, and managers
 * log in to the system. This command gets a list of all corrective Action
 * Forms. If there are any corrective action forms that need to be signed
 * then the one of the available corrective action forms are displayed as
 * need to be signed
 * 
 */
public class ViewCAFsToSignListCommand implements Command
{
	public boolean runCommand(RequestManager rm) throws Exception 
	{
		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
		boolean flag=false;
		UserProfile user = (UserProfile)rm.getSession().getAttribute("UserProfile");
		SearchResults listTitleChangeCAF = ejb.getTitleChangeForCAFUser(user.getUserID());
		boolean blUserSignedCAF = ejb.isUserSignedCAF(user.getUserID());
	
		if(ejb.compDatePosAndClasForUser(user.getUserID()))
		{
			// Sign is chosen when the user has not signed. It is also chosen when there are no
			// title-change rows and the position start date equals getCompDate. For example, a
			// signed user with no title changes whose start date matches still gets Sign.
			if(!blUserSignedCAF || (listTitleChangeCAF.getNumberRows()==0 && 
					user.getPositionStartDate().compareTo(ejb.getCompDate(user.getUserID()))==0))
			{
				SearchResults listToSignorView = ejb.getCAFListForUser(user);
				if(listToSignorView.getNumberRows() > 0)
				{
					rm.getRequest().setAttribute("flagSignorView", "Sign");
					rm.getRequest().setAttribute("listToSignorView",listToSignorView);
					flag=true;
				}
				else
				{
					flag=false;
				}
			}
			else if(blUserSignedCAF)
		    {
				// Reached only for users who have signed, since an unsigned user always meets the
				// condition above.
				SearchResults listToSignorView = ejb.getCAFListForUser(user);
				if(listToSignorView.getNumberRows() > 0)
				{
					rm.getRequest().setAttribute("listToSignorView",listToSignorView);
					rm.getRequest().setAttribute("flagSignorView", "View");
					flag=true;
				}
				else
				{
					flag=false;
				}
		    }
		}
		else
		{
			// In this branch a signed user gets View whether or not title-change rows exist, and
			// an unsigned user gets Sign.
			if(blUserSignedCAF && listTitleChangeCAF.getNumberRows()==0)
			{
				SearchResults listToSignorView = ejb.getCAFListForUser(user);
				if(listToSignorView.getNumberRows() > 0)
				{
					rm.getRequest().setAttribute("listToSignorView",listToSignorView);
					rm.getRequest().setAttribute("flagSignorView", "View");
					flag=true;
				}
				else
				{
					flag=false;
				}
			}
			else if(!blUserSignedCAF)
			{
				SearchResults listToSignorView = ejb.getCAFListForUser(user);
				if(listToSignorView.getNumberRows() > 0)
				{
					rm.getRequest().setAttribute("listToSignorView",listToSignorView);
					rm.getRequest().setAttribute("flagSignorView", "Sign");
					flag=true;
				}
				else
				{
					flag=false;
				}
			}
			else if(blUserSignedCAF)
			{
				SearchResults listToSignorView = ejb.getCAFListForUser(user);
				if(listToSignorView.getNumberRows() > 0)
				{
					rm.getRequest().setAttribute("listToSignorView",listToSignorView);
					rm.getRequest().setAttribute("flagSignorView", "View");
					flag=true;
				}
				else
				{
					flag=false;
				}
			}
		}	
		
		// Every path fetches the list, so flag is true exactly when that list has at least one
		// row.
		if(flag)
		{
			rm.forwardTo("/caf/CAFsToSignList.jsp");
		}	
		else
		{
			user.setHasCAF(true);
			rm.forwardTo("/CCAServlet?Command=HomeCommand");
		}
		
		return true;
	}
}

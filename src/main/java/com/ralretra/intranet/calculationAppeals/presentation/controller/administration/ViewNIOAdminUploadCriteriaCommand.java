package com.ralretra.intranet.calculationAppeals.presentation.controller.administration;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import javax.servlet.http.HttpServletRequest;

/**
 * Command class for View NIO Admin Upload Criteria page
 */

public class ViewNIOAdminUploadCriteriaCommand implements Command{
	/**
	 * This method directs request to the NIO admin upload page
	 */
	@Override
	public boolean runCommand( RequestManager rm ) throws Exception{
		
        // Get the ejb service.
        CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
        HttpServletRequest req = rm.getRequest();
                    
        // Get java bean from session for user profile information.		
        UserProfile userProfile = (UserProfile) rm.getSession().getAttribute("UserProfile");
		rm.forwardTo( "/administration/UploadNIOAdmin.jsp" );
		return true;
		
	}

}

package com.ralretra.intranet.calculationAppeals.presentation.controller.administration;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import javax.servlet.http.HttpServletRequest;

/**
 * Command class for View National Offer Admin Upload Criteria page
 */

public class ViewNOAdminUploadCriteriaCommand implements Command{
	/**
	 * This method directs request to the national offer upload page,
	 * or to the failure page when the overlay process status does not allow uploads
	 */
	@Override
	public boolean runCommand( RequestManager rm ) throws Exception{
		
        // Get the ejb service.
        CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
        HttpServletRequest req = rm.getRequest();
        String overLayProcessStatus = ejb.getOverlayPorcessStatus();        
        if(overLayProcessStatus != null && overLayProcessStatus.equalsIgnoreCase(NatOverlayOfferValidationHelper.OVERLAY_PROCESS_STATUS ))
        	rm.forwardTo("/administration/UploadNatOfferAdmin.jsp");
        else
        	rm.forwardTo("/administration/UploadNatOfferFailure.jsp");
        
		return true;
		
	}

}

/*
 * Chooses the generic template upload page for the FunctionType request parameter, which must be
 * IB_OVERLAY. It sets header, template file and instruction file attributes. It forwards to the
 * upload page only when the EJB's overlay process status matches
 * NatOverlayOfferValidationHelper.OVERLAY_PROCESS_STATUS ignoring case, and otherwise to the
 * failure page. Without the parameter it goes straight to the failure page with a generic header.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.administration;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import javax.servlet.http.HttpServletRequest;

/**
 * Command class for View Generic Template Upload Criteria Admin page
 */

public class ViewGenericTemplateUploadCriteriaCommand implements Command{
	/**
	 * This method gets generic template admin upload page
	 */
	@Override
	public boolean runCommand( RequestManager rm ) throws Exception{

		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
		HttpServletRequest req = rm.getRequest();
		// The status is fetched before the parameter check, so the EJB is called even when the
		// request ends on the failure page.
		String overLayProcessStatus = ejb.getOverlayPorcessStatus();

		String templateType = "";
		if (req.getParameter("FunctionType") != null) {
			templateType = String.valueOf(req.getParameter("FunctionType"));
			String templateHeader = "";
			String templateURL = "";
			String templateInstructionURL = "";
			
			// Any value other than IB_OVERLAY, including an empty string, aborts with an Exception
			// before any attribute is set.
			if(!templateType.equals("IB_OVERLAY")) {
				throw new Exception("Invalid Template Type : "+templateType);
			}
			
			templateHeader =  "Marketing Sales Funded Offer - IB";
			templateURL = "Template-IBOverlay.xls";
			templateInstructionURL = "NIO_Upload_Instructions.htm";
			
			rm.getRequest().setAttribute("TEMPLATE_TYPE", templateType);
			rm.getRequest().setAttribute("TEMPLATE_HEADER", templateHeader);
			rm.getRequest().setAttribute("TEMPLATE_URL", templateURL);
			rm.getRequest().setAttribute("TEMPLATE_INSTRUCTION_URL", templateInstructionURL);
			

            if(templateType.equals("IB_OVERLAY")) {//IB Overlay
                // A null status counts as no match and sends the user to the failure page.
                if(overLayProcessStatus != null && overLayProcessStatus.equalsIgnoreCase(NatOverlayOfferValidationHelper.OVERLAY_PROCESS_STATUS ))
                	rm.forwardTo("/administration/UploadGenericTemplateAdmin.jsp");
                else
                	rm.forwardTo("/administration/UploadGenericTemplateFailure.jsp");
            } 
            else
                throw new Exception("Invalid Template Type : "+templateType);
            
        } else {
            // Only the header is set on this path; the template type, file and instruction
            // attributes are absent from the request.
            rm.getRequest().setAttribute("TEMPLATE_HEADER",  "Upload Page");
            rm.forwardTo("/administration/UploadGenericTemplateFailure.jsp");
        }
        return true;

	}

}

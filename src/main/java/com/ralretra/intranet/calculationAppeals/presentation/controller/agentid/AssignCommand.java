package com.ralretra.intranet.calculationAppeals.presentation.controller.agentid;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

/**
* This class will fetch the userId, vendorName,repName,agentCode,startDate
*,endDate from the request using request manager.
*
*Call the ejb method to update the data base.
*
*The return value will determine what message to be displayed on the
*confirm page.
*The return value will be set in the request and the forward to the
*confirmPage.
*
*/
public class AssignCommand implements Command {

    @Override
    public boolean runCommand(RequestManager rm) throws Exception {

        CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();

        boolean retVal = false;
        String vendorRepInd = "";

        StringBuffer message = new StringBuffer();

        String venRepName = "";
        String errorMsg = null;

        String user = ((UserProfile)rm.getSession().getAttribute("UserProfile")).getUserID();

        String vendorName = rm.getRequest().getParameter("vendorName");
        String repName = rm.getRequest().getParameter("repName");
        String agentCode = rm.getRequest().getParameter("agentCode");
        String startDate = rm.getRequest().getParameter("startDate");
        String endDate = rm.getRequest().getParameter("endDate");


        if(vendorName != null && vendorName.length()>1){
            venRepName = vendorName;
            vendorRepInd = "Y";
            errorMsg = ejb.newAssignment(venRepName, agentCode, startDate, endDate, vendorRepInd, user);
            if (errorMsg!=null && errorMsg.length()>0) {
                message.append(errorMsg);
            } else {
                message.append("A new assignment has been created for "+venRepName+".");
            }
            rm.getRequest().setAttribute("message", message.toString());

        }
        if(repName != null && repName.length()>1) {
            venRepName = repName;
            vendorRepInd = "N";
            errorMsg = ejb.newAssignment(venRepName, agentCode, startDate, endDate, vendorRepInd, user);
            if (errorMsg !=null && errorMsg.length()>0) {
                message.append(errorMsg);
            } else {
                message.append("A new assignment has been created for " + venRepName + ".");
            }
            rm.getRequest().setAttribute("message", message.toString());

        }



        rm.forwardTo("/agentid/ConfirmationPage.jsp");

        return true;
    }
}

package com.ralretra.intranet.calculationAppeals.presentation.controller.agentid;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

/**
* This class will fetch the userId, vendorName,repName,startDate
*,endDate and agentCode'(s) from the request using request manager.
*
*The ejb method is called to update the data base.
*
*The return value will determine what message to be displayed on the
*confirm page.
*The return value will be set in the request and the forward to the
*confirmPage.
*
*/
public class ReassignCommand  implements Command {
    @Override
    public boolean runCommand(RequestManager rm) throws Exception {

         //condition to check if it is a reassign page then forward accordingly
         if(rm.getRequest().getParameter("reassignFlg") != null && rm.getRequest().getParameter("reassignFlg").equals("Y")){

             rm.forwardTo("/agentid/Reassign.jsp");
         }else{

             // Get the reference to the Manager ejb.
             CalculationAppealsManager ejb;
             ejb = EJBFactory.getCalculationAppealsManager();

             //get the name of the vendor of the current assignment
             String currVendorRep = rm.getRequest().getParameter("vendorRepName");
             String reasVendorRep = "";
             String dealer_ind = "";
             String errorMsg = null;
             String message = "";

             String user = ((UserProfile)rm.getSession().getAttribute("UserProfile")).getUserID();
             String vendorName = rm.getRequest().getParameter("vendorName");
             String repName = rm.getRequest().getParameter("repName");
             String [] currentStartDate =rm.getRequest().getParameter("currentStartDate").split("~");
             String reasStartDate =rm.getRequest().getParameter("startDate");
             String endDate = rm.getRequest().getParameter("endDate");
             String [] selectedAgent = rm.getRequest().getParameterValues("AgentCode");


             if(vendorName != null && vendorName.length()>1){
                 reasVendorRep = vendorName;
                 dealer_ind = "Y";
             }
             else if(repName != null && repName.length()>1) {
                 reasVendorRep = repName;
                 dealer_ind = "N";
             }


             if(selectedAgent != null && selectedAgent.length >0  ){

                errorMsg = ejb.reassignAssignment(selectedAgent,currVendorRep,currentStartDate,reasVendorRep,reasStartDate,endDate,dealer_ind,user);

                 if (errorMsg!=null && errorMsg.length()>0) {
                     message= errorMsg;

                 } else {
                     message = "The assignment is reassigned to " + reasVendorRep;
                 }
                 rm.getRequest().setAttribute("message", message);
                 rm.forwardTo("/agentid/ConfirmationPage.jsp");
             } else {
                 rm.getRequest().setAttribute("message", "No agent code was selected for reassignment.");
                 rm.forwardTo("/agentid/ConfirmationPage.jsp");
             }

         }
         return true;

    }
}

/*
 * Chooses which administrative upload screen to show from a function code. It builds a one-entry
 * FormList for the four recognised codes and forwards to the upload page, using the entry's name
 * as the title. An absent or unrecognised code throws IllegalArgumentException instead of
 * forwarding.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.administration;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.logic.forms.FormList;
import com.ralretra.intranet.calculationAppeals.business.logic.forms.FormListItem;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import javax.servlet.http.HttpServletRequest;

public class ViewAdminUploadCriteriaCommand implements Command {
 
    
    public boolean runCommand(RequestManager rm) throws Exception {

        EJBFactory.getCalculationAppealsManager();

        HttpServletRequest req = rm.getRequest();
        FormList forms = new FormList();
        UserProfile userProfile = (UserProfile)rm.getSession().getAttribute("UserProfile");
       
        // The FunctionType request parameter takes priority; the Function request attribute is
        // read only when the parameter is absent.
        String functionCode = req.getParameter("FunctionType");
        if (functionCode == null){
            functionCode = (String)req.getAttribute("Function");
        }
        if (functionCode == null){
            // With neither source set, the message reads "Function code 'null' not allowed by this
            // user."
            throw new IllegalArgumentException("Function code '" + functionCode + "' not allowed by this user.");
        }
       
        // Only these four codes register a form item. Code and name are the same in every branch.
        if(functionCode.equals("ADJPartnersTrueupsTransaction")){
             // Description and name carry the same text in each branch, and the name becomes the
             // page title. Matching uses equals, so it is case-sensitive: "upnewdsc" falls through
             // to the exception.
             FormListItem aFormListItem = new FormListItem();
             aFormListItem.setCode("ADJPartnersTrueupsTransaction");
             aFormListItem.setDescription("Upload manual transactions and true-ups for Indirect Partners") ;
             aFormListItem.setName("Upload manual transactions and true-ups for Indirect Partners") ;
             forms.addFormListItem("ADJPartnersTrueupsTransaction",  aFormListItem );
        }else if(functionCode.equals("ADJDealersRepsTransaction")) {
             FormListItem aFormListItem = new FormListItem();
             aFormListItem.setCode("ADJDealersRepsTransaction");
             aFormListItem.setDescription("Upload manual transactions for Dealers and Reps ");
             aFormListItem.setName("Upload manual transactions for Dealers and Reps ");
            forms.addFormListItem("ADJDealersRepsTransaction",  aFormListItem );
        }else if(functionCode.equals("ADJQuotaDealersReps")) {
             FormListItem aFormListItem = new FormListItem();
             aFormListItem.setCode("ADJQuotaDealersReps");
             aFormListItem.setDescription("Upload quota updates for Dealers and Reps ");
             aFormListItem.setName("Upload quota updates for Dealers and Reps ");
            forms.addFormListItem("ADJQuotaDealersReps",  aFormListItem );
        }else if(functionCode.equals("UPNEWDSC")) {
             FormListItem aFormListItem = new FormListItem();
             aFormListItem.setCode("UPNEWDSC");
             aFormListItem.setDescription("Upload daily sales collector records ");
             aFormListItem.setName("Upload daily sales collector records ");
            forms.addFormListItem("UPNEWDSC",  aFormListItem );
        }
        
        String title = null; 
        // Only a recognised code has an entry, so this check decides between forwarding and
        // throwing. For example, UPNEWDSC gives the title "Upload daily sales collector records "
        // with its trailing space.
        if(forms.hasFormListItem(functionCode)) {
        
            title = forms.getFormListItem(functionCode).getName();
    
            // UploadAdmin.jsp receives the title and the unchanged function code as request
            // attributes.
            req.setAttribute("title", title);    
            req.setAttribute("functionCode", functionCode);   
                      
           
            rm.forwardTo("/administration/UploadAdmin.jsp");
            return true;      
        } else {
            // An unrecognised code gets the same message as a missing one, with the code quoted.
            throw new IllegalArgumentException("Function code '" + functionCode + "' not allowed by this user.");
        }
    }
}

package com.ralretra.intranet.calculationAppeals.presentation.controller.forms;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.forms.EstCompGuideProfile;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.presentation.controller.DeleteSessionParametersCommand;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

public class FormsCommand implements Command 
{
    public FormsCommand() 
    {
    }

    /**
     * The Basic RunCommand Method.  Gets called by the Request Manager.
     * 
     * @param rm The Request Manager
     * @return True when the front controller needs to be rerun, false
     * otherwise.
     * @exception Exception When ever there's a problem and the transaction needs to be aborted.
     */
    public boolean runCommand(RequestManager rm) throws Exception 
    {
       CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
       UserProfile userProfile = (UserProfile)rm.getSession().getAttribute("UserProfile");
       
       EstCompGuideProfile estCompGuideForms = ejb.getEstCompGuideFormsDetail(userProfile);
       DeleteSessionParametersCommand dspCommand = new DeleteSessionParametersCommand();
       dspCommand.runCommand(rm);
       
       
       rm.getRequest().setAttribute("formsdetail", estCompGuideForms);
       rm.forwardTo("/forms/Forms.jsp");

       
        return true;
    }
}

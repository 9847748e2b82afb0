package com.ralretra.intranet.calculationAppeals.presentation.controller.administration.CompensationEstimator;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.commissions.framework.web.servlet.util.MultipartRequestHandler;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.CompGuideEstimator;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.CCADate;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.io.File;
import java.text.ParseException;

/**
 * Store the new Compensation Guide Estimator
 */
public class CompGuideAddCommand implements Command
{
    /**
     * Constructor
     */
    public CompGuideAddCommand() {
    }

    /**
     * Store the new Compensation Guide Estimator
     * @throws Exception
     */
    public boolean runCommand(RequestManager rm) throws Exception {
        // Both add commands fetch the manager the same way; estimators and comp guides are stored
        // through the same addCompGuideEstimator call.
        CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
        // This cast works only when the request has been wrapped as a MultipartRequestHandler,
        // which the file upload on this form needs.
        MultipartRequestHandler req = (MultipartRequestHandler)rm.getRequest();

        CompGuideEstimator compGuide= parsePage(rm, req);

        // The session must hold a UserProfile under "UserProfile", or this throws
        // NullPointerException before anything is stored.
        compGuide.setUserID(((UserProfile)rm.getSession().getAttribute("UserProfile")).getUserID());

        ejb.addCompGuideEstimator(compGuide);

        rm.getRequest().setAttribute("message", "Compensation Guide Added");
        
        // This form posts its date as effDate, not effectivedate, so the init command takes its
        // add branch. It rebuilds the job title list and forwards back to the add page, with the
        // message set above still on the request.
        CompGuideInitCommand cgCommand = new CompGuideInitCommand();
        cgCommand.runCommand(rm);

        return true;
    }

    /**
     * This method extracts the data from the form and returns a CompGuideEstimator object
     * @param rm RequestManager
     * @param req MultipartRequestHandler
     * @return CompGuideEstimator object with all necessary values added.
     * @throws Exception
     */
    private CompGuideEstimator parsePage(RequestManager rm, MultipartRequestHandler req) throws Exception {
        CompGuideEstimator compGuide= new CompGuideEstimator();
        String assignee = null;
        String viewassignee = null;

        //get who should be assigned to the new comp guide estimator
        if(rm.getRequest().getParameterValues("assigned") == null)
            assignee = rm.getRequest().getParameter("assigned");
        else {
            // getParameterValues returns one value per selected job title; each becomes an
            // assignee.
            String assignees[] = rm.getRequest().getParameterValues("assigned");
            for (int i = 0; i < assignees.length; i++)
                compGuide.addAssignee(assignees[i]);
        }

        //get who should have view only permissions for new comp guide estimator
        if(rm.getRequest().getParameterValues("viewassigned") == null)
            viewassignee = rm.getRequest().getParameter("viewassigned");
        else {
            // Same as above, for the view-only job titles.
            String viewassignees[] = rm.getRequest().getParameterValues("viewassigned");
            for (int i = 0; i < viewassignees.length; i++)
                compGuide.addViewOnlyAssignee(viewassignees[i]);
        }

        // set the blob type
        compGuide.setBlobType("C");

        //set the effective date
        try {
            compGuide.setEffectiveDate(new CCADate(rm.getRequest().getParameter("effDate")));
        } catch(ParseException e) {
            //invalid date -- there can be custom errors
            throw e;
        }

        //get the file
        File compFile = req.getFile("compGuideFile");
        // The modify commands check this file for null before use; here it is passed on as it is.
        compGuide.setFile(compFile);

        return compGuide;
    }
}

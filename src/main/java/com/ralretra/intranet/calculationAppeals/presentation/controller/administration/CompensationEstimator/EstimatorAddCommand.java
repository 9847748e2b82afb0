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
 * Store the new Estimator
 */
public class EstimatorAddCommand implements Command
{
    /**
     * Constructor
     */
    public EstimatorAddCommand() {
    }

    /**
     * Store the new Estimator
     * @throws Exception
     */
    public boolean runCommand(RequestManager rm) throws Exception {
        // Estimators go through the same manager calls as comp guides; parsePage sets blob type E
        // instead of C and reads the estimatorFile field.
        CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
        // This cast works only when the request has been wrapped as a MultipartRequestHandler,
        // which the file upload needs.
        MultipartRequestHandler req = (MultipartRequestHandler)rm.getRequest();

        CompGuideEstimator estimator = parsePage(rm, req);

        // The session must hold a UserProfile under "UserProfile", or this throws
        // NullPointerException before anything is stored.
        estimator.setUserID(((UserProfile)rm.getSession().getAttribute("UserProfile")).getUserID());

        ejb.addCompGuideEstimator(estimator);

        rm.getRequest().setAttribute("message", "Estimator Added");

        // The form posts effDate, not effectivedate, so the init command takes its add branch. It
        // forwards back to the add page, with the message still on the request.
        EstimatorInitCommand estCommand = new EstimatorInitCommand();
        estCommand.runCommand(rm);

        return true;
    }

    /**
     * This method extracts the data from the form and returns a estimator object
     * @param rm RequestManager
     * @param req MultipartRequestHandler
     * @return estimator object with all necessary values added.
     * @throws Exception
     */
    private CompGuideEstimator parsePage(RequestManager rm, MultipartRequestHandler req) throws Exception {
        CompGuideEstimator estimator= new CompGuideEstimator();
        String assignee = null;
        String viewassignee = null;

        //get who should be assigned to the new estimator
        if(rm.getRequest().getParameterValues("assigned") == null)
            assignee = rm.getRequest().getParameter("assigned");
        else {
            // One assignee is added per selected job title.
            String assignees[] = rm.getRequest().getParameterValues("assigned");
            for (int i = 0; i < assignees.length; i++)
                estimator.addAssignee(assignees[i]);
        }

        //get who should have view only permissions for new estimator
        if(rm.getRequest().getParameterValues("viewassigned") == null)
            viewassignee = rm.getRequest().getParameter("viewassigned");
        else {
            String viewassignees[] = rm.getRequest().getParameterValues("viewassigned");
            for (int i = 0; i < viewassignees.length; i++)
                estimator.addViewOnlyAssignee(viewassignees[i]);
        }

        // set the blob type
        estimator.setBlobType("E");

        //set the effective date
        try {
            // The date comes from effDate, the same field name the comp guide form uses.
            estimator.setEffectiveDate(new CCADate(rm.getRequest().getParameter("effDate")));
        } catch(ParseException e) {
            //invalid date -- there can be custom errors
            throw e;
        }

        //get the file
        File compFile = req.getFile("estimatorFile");
        // The modify commands check this file for null before use; here it is passed on as it is.
        estimator.setFile(compFile);

        return estimator;
    }
}

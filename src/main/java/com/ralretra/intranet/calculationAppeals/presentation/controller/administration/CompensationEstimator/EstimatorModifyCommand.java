package com.ralretra.intranet.calculationAppeals.presentation.controller.administration.CompensationEstimator;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.commissions.framework.web.servlet.util.MultipartRequestHandler;
import com.ralretra.intranet.calculationAppeals.FileUploadException;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.CompGuideEstimator;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.CCADate;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;

/**
 * This class will modify or delete(depends on what the user requested in the interface) the Estimator
 */
public class EstimatorModifyCommand implements Command
{
    /**
     * Constructor
     */
    public EstimatorModifyCommand() {
    }

    /**
     * This method will modify or delete the Estimator
     * @param rm RequestManager
     * @return returns true always
     * @throws Exception
     */
    public boolean runCommand(RequestManager rm) throws Exception {
        CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
        MultipartRequestHandler req = (MultipartRequestHandler)rm.getRequest();

        // Relies on EstimatorInitCommand having put the loaded entry in the session; without it
        // parsePage throws NullPointerException.
        CompGuideEstimator beforeEstimator = (CompGuideEstimator)rm.getSession().getAttribute("estimator");

        CompGuideEstimator estimator= parsePage(rm, req,beforeEstimator);

        estimator.setUserID(((UserProfile)rm.getSession().getAttribute("UserProfile")).getUserID());
                        
        // Any Process value other than Update deletes the entry, and a missing Process parameter
        // throws NullPointerException.
        if(rm.getRequest().getParameter("Process").equals("Update"))
            ejb.updateCompGuideEstimator(estimator);
        else
            ejb.deleteCompGuideEstimator(estimator);

        rm.getRequest().setAttribute("homeCommand", "ViewAdministrationPageCommand");
        rm.getRequest().setAttribute("formMessage", "Estimator Modification");
        rm.forwardTo("/forms/ConfirmationPage.jsp");

        return true;
    }

    /**
     * This method extracts the data from the form and returns a estimator object
     * @param rm RequestManager
     * @param req MultipartRequestHandler
     * @return estimator object with all necessary values added.
     * @throws Exception
     */
    private CompGuideEstimator parsePage(RequestManager rm, MultipartRequestHandler req, CompGuideEstimator item) throws Exception {
        // A fresh object is built from the form; item, the session copy, only supplies the earlier
        // state, the SK and the blob type. On delete, only the SK is set.
        CompGuideEstimator estimator= new CompGuideEstimator();
        String assignees[] = null;
        String assignee = null;
        String viewassignees[] = null;
        String viewassignee = null;

        if(rm.getRequest().getParameter("Process").equals("Update")) {

            //get who should have view only permissions for the estimator
            if(rm.getRequest().getParameterValues("viewassigned") == null)
                viewassignee = rm.getRequest().getParameter("viewassigned");
            else {
                viewassignees = rm.getRequest().getParameterValues("viewassigned");
                for (int i = 0; i < viewassignees.length; i++)
                    estimator.addViewOnlyAssignee(viewassignees[i]);
            }

            //get who should be assigned to the estimator
            if(rm.getRequest().getParameterValues("assigned") == null)
                assignee = rm.getRequest().getParameter("assigned");
            else {
                assignees = rm.getRequest().getParameterValues("assigned");
                for (int i = 0; i < assignees.length; i++)
                    estimator.addAssignee(assignees[i]);
            }

            //if the arraylists aren't the same then flag a change for updating
            if(compareAssignees(estimator.getViewOnlyAssignees(),item.getViewOnlyAssignees() ) ||
               compareAssignees(estimator.getAssignees(),item.getAssignees() ))
                estimator.setUpdateAssignees(true);

            // With no view-only titles posted, the list is set to null rather than left empty.
            // This happens after the comparison above, so the comparison still sees the list as it
            // was before.
            if(viewassignees == null)
               estimator.setViewOnlyAssignees(null);

            //set the effective date
            try {
                estimator.setEffectiveDate(new CCADate(rm.getRequest().getParameter("effDate")));
                // A changed effective date also sets the assignee update flag; dates are compared
                // by their date strings.
                if(!estimator.getEffectiveDate().getDateString().equals(item.getEffectiveDate().getDateString()))
                    estimator.setUpdateAssignees(true);

            } catch(ParseException e) {
                //invalid date -- there can be custom errors
                throw e;
            }


            //get the file
            File estFile = req.getFile("estimatorFile");
            // Only a newly uploaded file sets the parent table update flag; without a file the
            // flag stays unset.
            if(estFile != null) {
                try {
                    estimator.setFile(estFile);
                    estimator.setUpdateParentTableItems(true);
                } catch(Exception e) {
                    // Any failure while attaching the file is reported as FileUploadException.
                    throw new FileUploadException("Unable to upload file");
                }
            }

            // The SK and blob type come from the session copy, not the form, so the update or
            // delete acts on the entry that was loaded.
            estimator.setSK(item.getSK());//set the id to be used for file updates
            estimator.setBlobType(item.getBlobType());//set the blobType
        }
        else
            estimator.setSK(item.getSK());//set the id to use for file deletion
        return estimator;
    }

    /**
     * Compares two arraylists
     * @param assignees ArrayList
     * @param aList ArrayList
     * @return true if arraylist are different
     */
    private boolean compareAssignees(ArrayList assignees, ArrayList aList) {
        // The order of elements does not matter: the lists differ if their sizes differ or if an
        // element of assignees is missing from aList. For example, [a, b] and [b, a] compare
        // equal, while [a, b] and [a, c] differ. If either list is null the result is false.
        if(aList != null && assignees != null) {
            if(assignees.size() != aList.size())
               return true;
            for(int i = 0; i < assignees.size();i++) {
                if(!aList.contains(assignees.get(i)))
                    return true;
            }
        } else return false;
        return false;
    }
}

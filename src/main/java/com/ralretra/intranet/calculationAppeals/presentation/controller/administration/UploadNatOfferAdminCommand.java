/*
 * Handles an uploaded national offer CSV template. It rejects a missing file, a name not ending in
 * .csv or a file with no rows, and each time it forwards to the shared failure page with a request
 * message. Otherwise NatOverlyOfferTemplateValidation validates and uploads the data in one call,
 * tagged with the session user's ID. A non-empty failure list is stored in the session for the
 * error page; an empty one leads to the success page. Exceptions are printed and rethrown.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.administration;

import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.commissions.framework.web.servlet.util.MultipartRequestHandler;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.CSVFileSearchResults;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.io.File;
import java.util.ArrayList;

public class UploadNatOfferAdminCommand implements Command{

    
    /* (non-Javadoc)
     * @see com.ralretra.commissions.framework.web.servlet.command.Command#runCommand(com.ralretra.commissions.framework.web.servlet.command.RequestManager)
     */
    public boolean runCommand(RequestManager rm) throws Exception {
        
        try{
            
            MultipartRequestHandler req = (MultipartRequestHandler)rm.getRequest();        
            // The session must hold a UserProfile; without one, getUserID at the validation call
            // throws, and the catch prints and rethrows that exception.
            UserProfile userProfile = (UserProfile)rm.getSession().getAttribute("UserProfile");      
            EJBFactory.getCalculationAppealsManager();
            NatOverlyOfferTemplateValidation natOfferValidation =  new NatOverlyOfferTemplateValidation();
            
            String msg = ""; 
            String fileName="";
            String fileExt="";
            String csvDetailDealerType = "";
            String csvStartDate = "";
            String csvEndDate = "";
            
            // Reads the same nioFile form field as the NIO template upload.
            File  nioAdminFile = req.getFile("nioFile");
            ArrayList failureList = new ArrayList();
            
            if (nioAdminFile == null) {
                msg = "No file uploaded.  Please pick a file to upload.";                 
                rm.getRequest().setAttribute("message", msg);                  
                rm.forwardTo("/administration/UploadNIOFailure.jsp");
                return true;
            }
       
            SearchResults csvFile = null;
            if (nioAdminFile != null) {                
                // Only the name is checked, ignoring case; "offers.txt" gets "You cannot upload
                // .txt files".
                if(!nioAdminFile.getName().toLowerCase().endsWith(".csv")) {
                    fileName=(nioAdminFile.getName()).toLowerCase();
                    fileExt= fileName.substring(fileName.lastIndexOf(".")+1);
                    msg = "You cannot upload ."+fileExt+" files.  You can only upload comma delimited csv files.";                    
                    rm.getRequest().setAttribute("message", msg);                  
                    rm.forwardTo("/administration/UploadNIOFailure.jsp");
                    return true;
                }                
                csvFile = new CSVFileSearchResults(nioAdminFile);
            }    
                                                
            // Rewinds so the count covers all rows; here there is no upper row limit and no header
            // check before validation.
            csvFile.resetRows();
            if(csvFile.getTotalNumberRows() < 1){
                  msg = "There is no valid data available in the template. Please enter the valid data and try again.";
                  rm.getRequest().setAttribute("message", msg);
                  rm.forwardTo("/administration/UploadNIOFailure.jsp");
                return true;
            }           

            // Validation and upload both happen in this one call; the returned list holds the
            // failures, and an empty list means success.
            failureList  = natOfferValidation.validateandUploadTemplateData(rm,csvFile, nioAdminFile,userProfile.getUserID());
            if(failureList.size() > 0){
                // Failures go in the session under FailureList, where the error JSP reads them.
                rm.getSession().setAttribute("FailureList", failureList != null ?failureList: new ArrayList());
                rm.forwardTo("/administration/UploadNatOfferErrors.jsp");
                return true;
            }
            else{
                rm.forwardTo("/administration/UploadNatOfferSuccess.jsp");
                return true;                  
            }               
          
        }catch(Exception e){
            e.printStackTrace();
            throw e;
        }
    }
    
 }

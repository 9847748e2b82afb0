/*
 * Handles a CSV upload of the Submission template. It refuses a missing file, a non-.csv name, a
 * file with no rows or one over 15,000 rows, then checks the column headers against those the
 * manager bean supplies. If the headers pass, field validation splits the rows into failures,
 * successes and batch entries. With no failures the successes are submitted under a generated
 * batch ID and the success page is shown; with failures, error details go into the session for the
 * failure page. Every exception is printed and rethrown.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.disputeres;

import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.commissions.framework.web.servlet.util.MultipartRequestHandler;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.disputeres.AppealSubmission;
import com.ralretra.intranet.calculationAppeals.business.logic.disputeres.AppealSubmissionValidateTemplate;
import com.ralretra.intranet.calculationAppeals.business.logic.disputeres.CSVAppealsSearchResults;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.CCADate;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Command class file that uploads the template from the CSR.
 */
public class UploadSubmissionCommand implements Command {

	public boolean runCommand(RequestManager rm) throws Exception {

		try {
									
	        // The cast expects the framework to wrap multipart posts in MultipartRequestHandler;
	        // any other request type throws ClassCastException.
	        MultipartRequestHandler req = (MultipartRequestHandler) rm.getRequest();						
	        UserProfile userProfile = (UserProfile)rm.getSession().getAttribute("UserProfile");			    
	        CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
	        AppealSubmissionValidateTemplate asValidTmplt = new AppealSubmissionValidateTemplate ();
	        String msg = "";
	        String fileName = "";
	        String fileExt = "";
	        String batchID = "";
	        // The form field must be named subFile; null here means nothing was uploaded under
	        // that name.
	        File submissionFile = req.getFile("subFile");                	        	       
	        ArrayList failureLst = new ArrayList();
	        ArrayList resultLst = new ArrayList();
	        ArrayList successLst = new ArrayList();
	        ArrayList successBatchLst = new ArrayList();            
	        
	        if (submissionFile == null) { 
	            msg = "No file uploaded.  Please pick a file to upload.";   	    
	            rm.getRequest().setAttribute("message", msg);
	            rm.forwardTo("/disputeres/UploadSubmissionFailure.jsp");          	        
	            return true;
	        }	        	  	        	        	        	        
	        //read in data from the submission template for each record added
	        SearchResults subCsvFile = null;	    	
		        
	        if (submissionFile != null) {			
			    		
	            if (!submissionFile.getName().toLowerCase().endsWith(".csv")) {
	                fileName = submissionFile.getName().toLowerCase();
	                // The extension is whatever follows the last dot, so report.xlsx gives xlsx;
	                // with no dot, lastIndexOf returns -1 and substring(0) shows the whole name.
	                fileExt = fileName.substring(fileName.lastIndexOf(".") + 1);                                    
	                msg = "You cannot upload ." + fileExt + " files.  You can only upload comma delimited csv files.";
	        		rm.getRequest().setAttribute("message", msg);
	                rm.forwardTo("/disputeres/UploadSubmissionFailure.jsp");
	            	return true;
	            } else {
	                subCsvFile = new CSVAppealsSearchResults(submissionFile);                                       
	            }            
	        }					             	        	               
//	        rewind the submission template before checking its row count
	        subCsvFile.resetRows();
	        
	        // A row count below one stops here with the no-valid-data message.
	        if (subCsvFile.getTotalNumberRows() < 1) {	        	    			
            	msg = "There is no valid data available in the template. Please enter the valid data and try again.";        
        		rm.getRequest().setAttribute("message", msg);
                rm.forwardTo("/disputeres/UploadSubmissionFailure.jsp");
	        	return true;
	        } 
	        
	        // The limit is inclusive: 15,000 rows pass, and 15,001 or more are refused.
	        if (subCsvFile.getTotalNumberRows() >= 15001) {	        	    			
            	msg = "The maximum number of records to upload is 15,000.";  
        		rm.getRequest().setAttribute("message", msg);
                rm.forwardTo("/disputeres/UploadSubmissionFailure.jsp");
	        	return true;
	        }
			    		        
	        SearchResults headers = null;
			
	        try {
	            // The expected headers arrive as one row per column with a DISPLAY_NAME value, in
	            // the order the file columns must follow.
	            headers = ejb.getSubmissionTemplateHeaders();            
	        } catch (Exception e) {
	            e.printStackTrace();
	            throw e;
	        }
			
	        //submissionFile != null AND is an .csv file
        	if (submissionFile == null || !submissionFile.getName().toLowerCase().endsWith(".csv")) 
        		return true;     
		    
    	    // When validateHeader returns false it has already set the message on the request, so
    	    // only the forward is needed here.
    	    if (validateHeader(rm, subCsvFile, headers) == false) {
                //if headers are invalid, then return validation failure to the jsp
            	rm.forwardTo("/disputeres/UploadSubmissionFailure.jsp");	                    
            	return true;
            } else {	
            	//validate the upload template and split it into failures, successes and batch entries
            	int totalRows = subCsvFile.getTotalNumberRows();
            	// The row count is taken first and the rows rewound, so field validation starts
            	// reading from the first data row.
            	subCsvFile.resetRows();	

            	// The result holds three lists by position: index 0 failed entries, 1 successful
            	// entries, 2 batch entries. The casts below depend on that order.
            	resultLst = asValidTmplt.validateSubmissionTemplateFields(rm, subCsvFile, submissionFile, userProfile);
            	failureLst = (ArrayList) resultLst.get(0);
            	successLst = (ArrayList) resultLst.get(1);
            	successBatchLst = (ArrayList) resultLst.get(2);

            	CCADate todayDate = new CCADate();
	        	String dateFormat = todayDate.getYearDateMonthTimeStampFormat();
            	
            	// Records are submitted only when every row passed; a single failure means nothing
            	// from the file is processed.
            	if (failureLst.size() == 0) {		                                                	
            		// Joins user ID, success count and the formatted timestamp with hyphens, so
            		// user U1 with 3 valid rows gives U1-3- followed by the timestamp.
            		batchID = userProfile.getUserID() + "-" + successLst.size() + "-" + dateFormat;

            		rm.getRequest().setAttribute("batchID", batchID);                		
            		
            		try {                     	
                        ejb.processSubmissionAppealsFromUpload(successLst, successBatchLst, batchID, userProfile.getUserID());
                    } catch (Exception e) {
                    	e.printStackTrace();
                    	throw e;
                    }
            	}//if failureLst size                            	                                

            	if (failureLst.size() > 0) {	                
            		Iterator errCntItr = failureLst.iterator();
                	int totalErrorRows = 0;
                	int isSameRow = 0;
	            	
                	//get all the error codes and descriptions to display on the validation page
                	SearchResults errorCodes = ejb.getErrorCodesDesc();
					HashMap errDesc = new HashMap();
                	while (errorCodes.nextRow()){
                		errDesc.put(errorCodes.getValue("ERROR_CODE").toString(), errorCodes.getValue("ERROR_MESSAGE").toString());
                	}
                	
                	// Counts rows with at least one error by noticing when the row number changes
                	// between consecutive entries, so entries for one row must be adjacent; rows
                	// 4,4,7 give 2. The tracker starts at 0, so a leading entry with row 0 adds
                	// nothing.
                	while(errCntItr.hasNext()){	                		
                		AppealSubmission portalSubmission = (AppealSubmission)errCntItr.next();
                		if (isSameRow != portalSubmission.getExcelRow()){
                			//to get the count of total number of rows with at least one or more errors
                			totalErrorRows++;
                			isSameRow = portalSubmission.getExcelRow();
                		}
                	}
                	
                	// The failure list, total row count, error row count and code map go into the
                	// session, not the request, before forwarding to the failure page.
                	rm.getRequest().getSession().setAttribute("SUBErrorList", failureLst != null? failureLst : new ArrayList());
                	rm.getRequest().getSession().setAttribute("TemplateRows", String.valueOf(totalRows));
                	rm.getRequest().getSession().setAttribute("TotalErrorRows", String.valueOf(totalErrorRows));
                	rm.getRequest().getSession().setAttribute("errCodeDesc", errDesc);
                	
                	rm.forwardTo("/disputeres/UploadSubmissionFailure.jsp");
                	return true; 
            	}
            	
            	// Only the row count is stored on success; the batch ID was already placed on the
            	// request before processing.
            	rm.getRequest().getSession().setAttribute("TemplateRows", String.valueOf(totalRows));
    	    	rm.forwardTo("/disputeres/UploadSubmissionSuccess.jsp");
    	    	return true;
            }
		
		} catch (Exception e) {
			// Exceptions already printed and rethrown by the inner catches are printed again here,
			// so one failure can be logged twice.
			e.printStackTrace();			
			throw e;	    	
		}
	}//run command
    
    /**
     * Compares each header row's DISPLAY_NAME case-insensitively with the file column at the same
     * index and counts mismatches. Any exception also counts as a mismatch, such as the array
     * index overflow when the file has fewer columns than there are header rows. A nonzero count
     * sets the Submission-template message on the request and returns false; extra file columns
     * are not checked.
     */
    private boolean validateHeader(RequestManager rm, SearchResults sr, SearchResults headers)
    throws Exception
    {

        String srColNames[] = sr.getColumnNames();
        String columnNames[] = new String[srColNames.length];
        boolean isTemplateheader = true;
        String templateHeaderError = "Expected columns on the file uploaded were not found. Make sure the latest Submission template is being used.";
        int cnt = 0;
        int errCnt = 0;        
        try
        {
            headers.resetRows();
            for(; headers.nextRow(); cnt++)
            {           	
                columnNames[cnt] = srColNames[cnt].toLowerCase();
                if(!headers.getValue("DISPLAY_NAME").toString().equalsIgnoreCase(columnNames[cnt]))
                    errCnt++;
            }

        }
        catch(Exception e)
        {
            isTemplateheader = false;
            errCnt++;
        }

        if(errCnt > 0)
        {
            rm.getRequest().setAttribute("message", templateHeaderError);
            isTemplateheader = false;
        } else
        {
            isTemplateheader = true;
        }
        return isTemplateheader;
    }
}//class

/*
 * Handles a template upload selected by the FunctionType parameter, of which only IB_OVERLAY is
 * mapped to a header text and to the command that redisplays its upload page. Those values go onto
 * the request first, so every error page can link back. The upload is then rejected for an unknown
 * type, a missing file, a non-csv name or no data rows. A file that passes these checks goes to
 * IBOverlayTemplateValidation, whose returned failure list chooses between the errors page and the
 * success page. Each outcome forwards once and returns true, and exceptions are printed and
 * rethrown.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.administration;

import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.commissions.framework.web.servlet.util.MultipartRequestHandler;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.NIOAdminError;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.CSVFileSearchResults;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.io.File;
import java.util.ArrayList;

public class UploadGenericTemplateAdminCommand implements Command
{
	
	/**
	 *
	 * @param rm The injected request manager object that contains all necessary request information.
	 * @exception Exception If an error occurs.
	 */
	public boolean runCommand(RequestManager rm) throws Exception
	{
		 String functionType = "";
		 String templateHeader = "";
		 String viewUploadPageCommand = "";
		try
		{
			MultipartRequestHandler req = (MultipartRequestHandler)rm.getRequest();
			
			UserProfile userProfile = (UserProfile)rm.getSession().getAttribute("UserProfile");
			
			CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
			
	     
			String msg = "";
		
			String fileName = "";
			
			String fileExt = "";
			
			String csvDetailDealerType="";
			
			String csvStartDate="";
			String csvEndDate="";
			 
			ArrayList failureList = new ArrayList();
				
			// String.valueOf turns a missing parameter into the text "null", which the next test
			// catches.
			functionType =  (String.valueOf(req.getParameter("FunctionType")));
			
			if (functionType.equals("null"))
			{
				
			 	failureList = new ArrayList();
			 	
			 	NIOAdminError err = new NIOAdminError();
			 	
			 	failureList.add("Invalid template upload code - " + functionType); 
					
			}
			
			
			//Map the function types to the template header and the corresponding view page command
			if (functionType.equals("IB_OVERLAY"))	{
				
				templateHeader = "Marketing Sales Funded Offer - IB";
				viewUploadPageCommand = "ViewGenericTemplateUploadCriteriaCommand";
				
			} else {
				
				// Any type other than IB_OVERLAY, a missing one included, leaves this branch with
				// a fresh list holding exactly one entry, which sends the request to the errors
				// page below.
				failureList = new ArrayList();
			 	NIOAdminError err = new NIOAdminError();
			 	failureList.add("Invalid template upload code - " + functionType); 
				
			}
			
			//Set the attributes to return to the upload template screen in case of error
			
			rm.getRequest().setAttribute( "TEMPLATE_HEADER",  templateHeader);
			
			// For an unknown type the header and the view command stay empty strings.
			rm.getRequest().setAttribute( "TEMPLATE_TYPE",  functionType);
			
			rm.getRequest().setAttribute( "VIEW_UPLOAD_PAGE",  viewUploadPageCommand);
			
			
			//Check if there are any issues with the template type upload
			if (failureList.size() > 0) 
			{
				
				// Failures go into the session under FailureList rather than into the request.
				rm.getSession().setAttribute("FailureList", failureList != null ? failureList : new ArrayList());
				
				rm.forwardTo("/administration/UploadGenericTemplateErrors.jsp");
				
				return true;
					
			}
					 
			File nioAdminFile = req.getFile("nioFile");
			
			if (nioAdminFile == null)
			{
				
				msg = "No file uploaded.  Please pick a file to upload.";
				
				rm.getRequest().setAttribute("message", msg);
				
				rm.forwardTo("/administration/UploadGenericFailure.jsp");
				
				return true;
			
			}
			
			SearchResults csvFile = null;
			
			if (nioAdminFile != null)
			{		
						
				// Unlike UploadAdminCommand, .xls files are refused here; only .csv is read.
				if(!nioAdminFile.getName().toLowerCase().endsWith(".csv"))
				{
					
					fileName = nioAdminFile.getName().toLowerCase();
					
					// The reported extension is the text after the last dot, so "Rates.XLSX" gives
					// "xlsx". A name with no dot gives the whole name, because lastIndexOf returns
					// -1 and the substring starts at 0.
					fileExt = fileName.substring(fileName.lastIndexOf(".") + 1);
					
					msg = "You cannot upload ." + fileExt + " files.  You can only upload comma delimited csv files.";
					
					rm.getRequest().setAttribute("message", msg);
					
					rm.forwardTo("/administration/UploadGenericFailure.jsp");
					
					return true;
					
				}
				
				csvFile = new CSVFileSearchResults(nioAdminFile);
			
			}
			
			//Perform rest of the validation on the data
			
			csvFile.resetRows();
			
			// A file with no rows fails here, before any template validation.
			if (csvFile.getTotalNumberRows() < 1)
			{
					
				msg = "There is no valid data available in the template. Please enter the valid data and try again."; 
					
				rm.getRequest().setAttribute("message", msg);
					
				rm.forwardTo("/administration/UploadGenericFailure.jsp");
					
				return true;
				
			}
			
			// Only IB_OVERLAY can reach this point, since other types returned earlier.
			functionType =  (String.valueOf(req.getParameter("FunctionType")));
		
			if (functionType.equals("IB_OVERLAY"))	{
				
				IBOverlayTemplateValidation ibOverlayTemplateValidation = new IBOverlayTemplateValidation();	
				
				// An empty returned list means the data passed and leads to the success page.
				failureList = ibOverlayTemplateValidation.validateandUploadTemplateData(rm, csvFile,nioAdminFile,userProfile.getUserID());
			
			} 
			
			if (failureList.size() > 0) 
			{
				
				rm.getSession().setAttribute("FailureList", failureList != null ? failureList : new ArrayList());
				
				rm.forwardTo("/administration/UploadGenericTemplateErrors.jsp");
				
				return true;
					
			}
				
			rm.forwardTo("/administration/UploadGenericTemplateSuccess.jsp");
				
			return true;
		
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			throw ex;
		}
	}
}

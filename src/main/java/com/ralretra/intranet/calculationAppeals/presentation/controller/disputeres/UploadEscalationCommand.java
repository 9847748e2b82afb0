/*
 * Accepts an uploaded escalation CSV from a multipart request. It rejects a missing file, a name
 * not ending in .csv, an empty file, and any file of 15,001 rows or more. It then checks the CSV
 * header against template headers loaded from the database. When the header matches,
 * AppealEscalationValidateTemplate splits the rows into a failure list and a success list, and
 * processEsclation runs only when there are no failures. Every outcome ends with a forward:
 * messages go on the request, while error details and row counts go on the session.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.disputeres;

import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.commissions.framework.web.servlet.util.MultipartRequestHandler;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.disputeres.AppealEscalation;
import com.ralretra.intranet.calculationAppeals.business.logic.disputeres.AppealEscalationValidateTemplate;
import com.ralretra.intranet.calculationAppeals.business.logic.disputeres.CSVAppealsSearchResults;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class UploadEscalationCommand implements Command 
{

	/**
	 * Uploads the Escalation template
	 */

	public boolean runCommand(RequestManager rm) throws Exception 
	{
		try
		{	
			MultipartRequestHandler req = (MultipartRequestHandler) rm.getRequest();
			UserProfile userProfile = (UserProfile) rm.getSession().getAttribute("UserProfile"); 
			
			CalculationAppealsManager ejb = 
				EJBFactory.getCalculationAppealsManager();
			
			AppealEscalationValidateTemplate esValidTmplt = new AppealEscalationValidateTemplate();
			
			String msg = "";
			String fileName = "";
			String fileExt = "";

			File escalationFile = req.getFile("escFile");
		   ArrayList failureLst = new ArrayList();
			ArrayList resultLst = new ArrayList();
			ArrayList successLst = new ArrayList();
			ArrayList csvAppealIdLst = new ArrayList();

			if (escalationFile == null) {
				msg = "No file uploaded.  Please pick a file to upload.";
				rm.getRequest().setAttribute("message", msg);
				rm.forwardTo("/disputeres/UploadEscalationFailure.jsp");
				return true;
			}

			SearchResults escCsvFile = null;	
			if (escalationFile != null)
			{
				if (!(escalationFile.getName().toLowerCase().endsWith(".csv"))) {
				    fileName = escalationFile.getName().toLowerCase();
				    fileExt = fileName.substring((fileName.lastIndexOf(".") + 1));
				    msg = "You cannot upload ." + fileExt + " files.  You can only upload comma delimited csv files.";
				    rm.getRequest().setAttribute("message", msg);
				    rm.forwardTo("/disputeres/UploadEscalationFailure.jsp");
				    return true;
				 }
				escCsvFile = new CSVAppealsSearchResults(escalationFile); 
				// Read from the static AppealEscalation.appealIds field after the file is parsed,
				// and passed on to the template validation.
				csvAppealIdLst = AppealEscalation.appealIds;
			}
			
			// Rewinds the cursor before the row counts are read.
			escCsvFile.resetRows();
			
			if (escCsvFile.getTotalNumberRows() < 1){
				msg = "There is no valid data available in the template. Please enter the valid data and try again.";
				rm.getRequest().setAttribute("message", msg);
				rm.forwardTo("/disputeres/UploadEscalationFailure.jsp");
				return true;
			}
			
			// Exactly 15,000 rows is accepted; 15,001 is the first count rejected.
			if(escCsvFile.getTotalNumberRows() >= 15001){
				msg = "The maximum number of records to upload is 15,000.";
				rm.getRequest().setAttribute("message", msg);
				rm.forwardTo("/disputeres/UploadEscalationFailure.jsp");
				return true;
			}
			//Get the template headers and validate the csv header against them
			SearchResults headers = null;
			try{
				headers = ejb.getEscalationTemplateHeaders();
			}catch(Exception e){
				e.printStackTrace();
				throw e;
			}
			
			if (escalationFile != null)
			{
				if (escalationFile.getName().toLowerCase().endsWith(".csv")) {
					boolean isTemplateHeader = validateHeader(rm,escCsvFile,headers);
					if(isTemplateHeader){
						// Captured before the cursor reset and reported on both the success page
						// and the failure page.
						int totalRows = escCsvFile.getTotalNumberRows();
						escCsvFile.resetRows();
						resultLst = esValidTmplt.validateEscalationTemplateFields(rm,escCsvFile,escalationFile,csvAppealIdLst,userProfile);
						failureLst = (ArrayList) resultLst.get(0);
						successLst = (ArrayList) resultLst.get(1);
						
						// All or nothing: a single failed row means no row is processed.
						if (failureLst.size() == 0) {
							try{
								ejb.processEsclation(successLst,userProfile.getUserID());
							}catch(Exception e){
								e.printStackTrace();
								throw e;							
							}
						}
						if (failureLst.size() > 0) {
							Iterator errCntItr = failureLst.iterator();
							int totalErrorRows = 0;
							int isSameRow = 0;

							SearchResults errorCodes = ejb.getErrorCodesDesc();
							HashMap errDesc = new HashMap();
							// Builds a map from ERROR_CODE to ERROR_MESSAGE so the failure page
							// can describe each code.
							while(errorCodes.nextRow()){
								errDesc.put(errorCodes.getValue("ERROR_CODE").toString(), errorCodes.getValue("ERROR_MESSAGE").toString());
							}
							
							// Counts rows, not errors, by comparing each entry's row with the
							// previous one. Errors on one row count once only when they sit next
							// to each other, so rows 3, 3, 5 count as 2.
							while (errCntItr.hasNext()) {
								AppealEscalation apEscalation = (AppealEscalation) errCntItr.next();
								if(isSameRow != apEscalation.getExcelRow()){
									totalErrorRows++;
									isSameRow = apEscalation.getExcelRow();
								}
							}
							rm.getRequest().getSession().setAttribute("ESCErrorList", (failureLst != null) ? failureLst : new ArrayList());
							rm.getRequest().getSession().setAttribute("TemplateRows", String.valueOf(totalRows));
							rm.getRequest().getSession().setAttribute("TotalErrorRows", String.valueOf(totalErrorRows));
							rm.getRequest().getSession().setAttribute("errCodeDesc", errDesc);
							rm.forwardTo("/disputeres/UploadEscalationFailure.jsp");
							return true;
						}
						// The success path sets only TemplateRows; the error attributes are not
						// touched.
						rm.getRequest().getSession().setAttribute("TemplateRows", String.valueOf(totalRows));
						rm.forwardTo("/disputeres/UploadEscalationSuccess.jsp");
						return true;						
					}
					else{
						// The message for this page was already set by validateHeader.
						rm.forwardTo("/disputeres/UploadEscalationFailure.jsp");
						return true;
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
		return true;
	}
	
	/**
	 * Compares each template DISPLAY_NAME, in query order, with the CSV column at the same index,
	 * ignoring case. CSV columns beyond the template's count are ignored. Fewer CSV columns cause
	 * an index exception, which is caught and treated as a mismatch. Any mismatch sets the
	 * "message" request attribute and returns false.
	 */
	private boolean validateHeader(RequestManager rm,SearchResults sr,SearchResults headers) throws Exception{
		String[] srColNames = sr.getColumnNames();
		String[] columnNames = new String[srColNames.length];
		boolean isTemplateheader = true;
		String templateHeaderError = "Expected columns on the file uploaded were not found. Make sure the latest Escalation template is being used.";
		int cnt = 0,errCnt = 0;
		try{
			headers.resetRows();
			while(headers.nextRow()){
				columnNames[cnt] = srColNames[cnt].toLowerCase();
				if(!headers.getValue("DISPLAY_NAME").toString().equalsIgnoreCase(columnNames[cnt])){
					errCnt++;
				}
				cnt++;
			}
		}catch(Exception e){
			isTemplateheader = false;
		}
		if (errCnt >0 || !isTemplateheader){
			rm.getRequest().setAttribute("message",templateHeaderError);
			isTemplateheader = false;		
		}
		else 
			isTemplateheader = true;
		return isTemplateheader;
	}
	

}

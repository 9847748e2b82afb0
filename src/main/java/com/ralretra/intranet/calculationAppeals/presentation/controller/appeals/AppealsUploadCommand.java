/*
 * Handles an uploaded appeals CSV. It takes the "administrationFile" part of a multipart request
 * and rejects a missing or zero-length file. It then reads every row with opencsv, checks the
 * first row's width against the template, and passes all rows with a generated batch id to the
 * appeals manager bean. On success the batch id becomes the request's "message" attribute and the
 * user goes to the success page. Any exception instead yields an HTML error text that ends with
 * the exception's message, plus a forward to the error page. The session must already hold a
 * UserProfile under "UserProfile".
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.appeals;

import au.com.bytecode.opencsv.CSVReader;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.commissions.framework.web.servlet.util.MultipartRequestHandler;
import com.ralretra.intranet.calculationAppeals.FileUploadException;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AppealsUploadCommand implements Command{
	
	public static final int DEFAULT_MAX_POST_SIZE = 5 * 1024 * 1024;
	//Added all the columns of CSV File this count includes first column of Blank and Ignored.  
	public static final int HEADER_COUNT =22 ;
	/**
	 * Shared by all requests, and SimpleDateFormat keeps mutable state, so the format call below
	 * synchronizes on it; the pattern gives a 14-digit stamp from year down to second.
	 */
	private static final SimpleDateFormat MINUTE_FORMAT = new SimpleDateFormat("yyyyMMddHHmmss");
	/**
	 * @see com.ralretra.commissions.framework.web.servlet.command.Command#runCommand(com.ralretra.commissions.framework.web.servlet.command.RequestManager)
	 */
	public boolean runCommand(RequestManager rm) throws Exception {
		// Default target; every catch block below replaces it with the error page.
		String forwardPage = "/appeals/ValidateSuccess.jsp";
		// Ends up holding either the batch id or the error text, and is set as the "message"
		// attribute in both cases.
		String message="";
		StringBuffer errorMessage;
		
		try {
			// The cast assumes the framework wrapped this request as multipart; if it did not, the
			// ClassCastException lands in the generic handler.
			MultipartRequestHandler req = (MultipartRequestHandler)rm.getRequest();
			
			UserProfile userProfile = (UserProfile)rm.getSession().getAttribute("UserProfile");   
			
			File adminFile = req.getFile("administrationFile");
	        req.getFileOriginalName("administrationFile");
	        
	        // A null file means no file part was sent, and a zero length means an empty file; both
	        // become FileUploadException messages shown on the error page.
	        if (adminFile != null){
	        	if (adminFile.length() == 0 ){
	        		throw new FileUploadException("You cannot upload a empty file.");
	        	}
	        }else
	        {
	        	throw new FileUploadException("No file uploaded.  Please select a file to upload.");
	        }
	        //Using openCsv read the mangrouptemplate Csv
	        CSVReader reader = new CSVReader(new FileReader(adminFile));
	        List appealList;
	        // The finally block closes the reader even when parsing fails, and the IOException
	        // then reaches its own handler below.
	        try {
	        	appealList = reader.readAll();
	        } finally {
	        	reader.close();
	        }
	        int headerCnt=0;
	        String batchId = "";
	        // The batch id is the user id, the row count (header included) and the timestamp,
	        // joined by hyphens; for example, user "u1" with 10 rows gives "u1-10-" followed by
	        // the 14 digits.
	        synchronized (MINUTE_FORMAT) {
	        	batchId = userProfile.getUserID()+"-"+appealList.size()+"-"+MINUTE_FORMAT.format(new Date());
	        }
	    
	        if(appealList!=null)
	        {
	        	if(appealList.size() > 0)
		        {
		        	// Only the first row's width is checked. A null first row counts as 0 and
		        	// fails. A row of 23 cells passes, since 23 - 1 = 22, while 22 cells fails.
		        	headerCnt = (appealList.get(0)!=null)?((String[])appealList.get(0)).length:0;
		        	//Extra Column added for Blank Column of ID- starts from A
		        	if(headerCnt-1 != HEADER_COUNT)
		        	{
		        		throw new FileUploadException("The Number of Columns not matched with the latest template, Please download and use latest template");
		        	}
		        	CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
		        	// The whole list is passed unchanged, header row included.
		        	ejb.loadAppeals(appealList, batchId, userProfile.getUserID());
		        	// On success the batch id itself is the message, so the success page can show
		        	// which batch was created.
		        	message = batchId;
		        }else
		        {
		        	throw new FileUploadException("There is no data to upload, Please fill the template.");
		        }
	        }
	        else
	        {
	        	throw new FileUploadException("There is no data to upload, Please fill the template.");
	        }
		}
		catch(FileUploadException e)
		{	 
			// All three handlers build the same text and differ only in the exception caught; the
			// "<br>" breaks are used because the message is rendered as HTML.
			forwardPage = "/appeals/ValidateError.jsp";
			errorMessage = new StringBuffer();
			errorMessage.append("Integrity of CSV file has been changed and corrupted, please rename original template and re-export to create new CSV file.  ");
			errorMessage.append(carriageReturnHtml());
			errorMessage.append(carriageReturnHtml());
			errorMessage.append("Technical description -- ");
			errorMessage.append(e.getMessage());
			message = errorMessage.toString();
			// Clearing the buffer does not affect message, because toString already produced a
			// separate String.
			errorMessage.setLength(0);
			
		}
		catch(IOException fe)
		{	 
			// Covers failures while opening, reading or closing the CSV file.
			forwardPage = "/appeals/ValidateError.jsp";
			errorMessage = new StringBuffer();
			errorMessage.append("Integrity of CSV file has been changed and corrupted, please rename original template and re-export to create new CSV file.  ");
			errorMessage.append(carriageReturnHtml());
			errorMessage.append(carriageReturnHtml());
			errorMessage.append("Technical description -- ");
			errorMessage.append(fe.getMessage());
			message = errorMessage.toString();
			errorMessage.setLength(0);
			
		}
		catch(Exception e){
			// Catches everything else, such as a failure inside the bean, so the command still
			// forwards to the error page.
			forwardPage = "/appeals/ValidateError.jsp";
			errorMessage = new StringBuffer();
			errorMessage.append("Integrity of CSV file has been changed and corrupted, please rename original template and re-export to create new CSV file.  ");
			errorMessage.append(carriageReturnHtml());
			errorMessage.append(carriageReturnHtml());
			errorMessage.append("Technical description -- ");
			errorMessage.append(e.getMessage());
			message = errorMessage.toString();
			errorMessage.setLength(0);
			
		}
		
		// Runs on both the success and error paths, after any catch block.
		rm.getActualRequest().setAttribute("message",message);
		rm.forwardTo(forwardPage);
		return true;
	}

	/**
	 * Returns the HTML line break used to separate parts of the error message.
	 */
	private String carriageReturnHtml(){
		return "<br>";
	}
	
	private String carriageReturn(){
		return System.getProperty("line.separator");
	}
}

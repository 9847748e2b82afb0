/*
 * Rejects every Resolution template upload: runCommand throws an exception whose message tells the
 * user to call IT, prints its stack trace and rethrows it. A private header check compares
 * uploaded column names, position by position, against expected display names.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.disputeres;

import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;

/**
 * Command class for the Resolution Template upload, which is disabled.
 */
public class UploadResolutionCommand implements Command {

	public boolean runCommand(RequestManager rm) throws Exception {

		// The catch receives the exception raised just inside the try, so every call ends with a
		// printed stack trace and the same exception passed to the caller.
		try {
			
//		No longer in use
			throw  new Exception("Call IT for assistance as this functionality is not expected to be active.");
			
		} catch (Exception e) {
			e.printStackTrace();			
			throw e;	    	
		}
	}//run command
    
    /**
     * Compares each header row's DISPLAY_NAME, ignoring case, with the file column at the same
     * index. Any mismatch puts the error message on the request and returns false. File columns
     * past the last header row are not compared, so headers A,B against columns a,b,c pass.
     */
    private boolean validateHeader(RequestManager rm, SearchResults sr, SearchResults headers)
    throws Exception
    {

        String srColNames[] = sr.getColumnNames();
        String columnNames[] = new String[srColNames.length];
        boolean isTemplateheader = true;
        String templateHeaderError = "Expected columns on the file uploaded were not found. Make sure the latest Resolution template is being used.";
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
}

/*
 * Handles an uploaded administrative CSV template. It rejects a missing file, a name not ending in
 * .csv, an empty file or one with 251 or more data rows, then compares the column headers with
 * header rows loaded through the EJB manager. When the headers match, NIOValidateTemplate checks
 * each field. Any failures are sorted, counted by spreadsheet row and stored in the session with
 * error code descriptions for the failure page; with no failures the row count goes to the success
 * page. Each outcome forwards to a JSP and returns true, and exceptions are printed and rethrown
 * to the caller.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.administration;

import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.commissions.framework.web.servlet.util.MultipartRequestHandler;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.NIOAdmin;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.Sorter;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.CSVFileSearchResults;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

public class UploadNIOAdminCommand implements Command{

    
    /* (non-Javadoc)
     * @see com.ralretra.commissions.framework.web.servlet.command.Command#runCommand(com.ralretra.commissions.framework.web.servlet.command.RequestManager)
     */
    public boolean runCommand(RequestManager rm) throws Exception {
        boolean templateValid = true;
        try{
            
            MultipartRequestHandler req = (MultipartRequestHandler)rm.getRequest();        
            UserProfile userProfile = (UserProfile)rm.getSession().getAttribute("UserProfile");      
            CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
            NIOValidateTemplate nioValidTmplt =  new NIOValidateTemplate();
            
            String msg = ""; 
            String fileName="";
            String fileExt="";
            // The upload form field must be named nioFile; a null result means no file part
            // arrived, and the user gets the failure page with a message.
            File  nioAdminFile = req.getFile("nioFile");
            SearchResults headers = null;
            ArrayList failureofferLst = new ArrayList();
            if (nioAdminFile == null) {
                msg = "No file uploaded.  Please pick a file to upload.";                 
                rm.getRequest().setAttribute("message", msg);                  
                rm.forwardTo("/administration/UploadNIOFailure.jsp");
                return true;
            }
            SearchResults csvFile = null;
            if (nioAdminFile != null) {                
                // Only the file name is checked, ignoring case, so "DATA.CSV" passes and
                // "data.xls" gets "You cannot upload .xls files". For a name with no dot,
                // lastIndexOf returns -1 and substring starts at 0, so the whole lowercased name
                // is shown as the extension.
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
            // Rewinds the row cursor before counting so the count covers the whole file.
            csvFile.resetRows();
            if(csvFile.getTotalNumberRows() < 1){
                  msg = "There is no valid data available in the template. Please enter the valid data and try again.";
                  rm.getRequest().setAttribute("message", msg);
                  rm.forwardTo("/administration/UploadNIOFailure.jsp");
                return true;
            }
         
            // The limit is inclusive: a file with 250 rows is accepted and one with 251 rows is
            // rejected.
            if(csvFile.getTotalNumberRows() >= 251){
                msg = "Template contains morethan 250 Records. You are allowed to upload max 250 Records.";
                rm.getRequest().setAttribute("message", msg);
                rm.forwardTo("/administration/UploadNIOFailure.jsp");
                return true;
            }
            try{
                // Header definitions come from the manager; a failure here is printed and
                // rethrown, ending the request without a forward.
                headers = ejb.getNIOTemplateHeaders();              
            }catch(Exception e){
                e.printStackTrace();
                throw e;
            }
            if (nioAdminFile != null) {               
                if(nioAdminFile.getName().toLowerCase().endsWith(".csv")) {
                    // On a mismatch validateHeader has already set the request message, so the
                    // else branch below only forwards.
                    boolean validateHeaderRes = validateHeader(rm, csvFile, headers);
                    if(validateHeaderRes){
                        SearchResults stagingRecords = null;
                        SearchResults successRecords = null;
                        int totalRows = csvFile.getTotalNumberRows();
                        // Rewinds csvFile so field validation reads from the first data row.
                        csvFile.resetRows();                         
                        // Returns one NIOAdmin entry per failure; an empty list means every row
                        // passed.
                        failureofferLst = nioValidTmplt.validateTemplateFields(rm,csvFile, nioAdminFile, userProfile);
                        if(failureofferLst.size() > 0){
                            Sorter sorter = new Sorter();
                            // Sorts the failures on column 1, as Sorter defines it, before the
                            // counting pass below.
                            sorter.setSortCol(new Integer("1"));
                            Collections.sort(failureofferLst, sorter);
                            
                            Iterator errCntItr = failureofferLst.iterator();
                            int totalErrorRows = 0;
                            // Counts distinct rows by comparing each entry's getExcelRow with the
                            // previous entry's, so entries for one row count once only when they
                            // are adjacent after the sort; for example, rows 3, 3, 5 give 2. The
                            // tracker starts at 0, so a first entry whose row is 0 is not counted.
                            int isSameRow = 0;
                            HashMap errDesc = ejb.getErrorCodeDesc();
                            while(errCntItr.hasNext()){
                                NIOAdmin nioadmin = (NIOAdmin) errCntItr.next();
                                if(isSameRow != nioadmin.getExcelRow()){
                                    ++totalErrorRows;
                                    isSameRow = nioadmin.getExcelRow();
                                }
                            }
                            // The failure JSP reads these session attributes: the error list, the
                            // total and failing row counts as strings, and the map of error codes
                            // to descriptions.
                            rm.getRequest().getSession().setAttribute("NIOErrorList", failureofferLst != null ?failureofferLst: new ArrayList());
                            rm.getRequest().getSession().setAttribute("TemplateRows", String.valueOf(totalRows));
                            rm.getRequest().getSession().setAttribute("TotalErrorRows", String.valueOf(totalErrorRows));
                            rm.getRequest().getSession().setAttribute("errCodeDesc", errDesc);
                            rm.forwardTo("/administration/UploadNIOFailure.jsp");
                            return true;
                        } else{
                            // On success only the template row count is stored, in the session.
                            rm.getRequest().getSession().setAttribute("TemplateRows", String.valueOf(totalRows));
                            rm.forwardTo("/administration/UploadNIOSuccess.jsp");   
                            return true;
                        }                 
                    }
                    else{
                        rm.forwardTo("/administration/UploadNIOFailure.jsp");                    
                        return true;
                    }                  
                }
            }        
        }catch(Exception e){
            e.printStackTrace();
            throw e;
        }
        return templateValid;
    }
    
    /**
     * Compares each header row's POS_FNCTN_VAR_STRNG value with the CSV column name at the same
     * position, ignoring case. If any pair differs, it sets a request message and returns false.
     * One CSV column is checked per header row, so CSV columns past the header count are not
     * compared. If there are more header rows than CSV columns, the index goes out of range and
     * the catch reports invalid headers. A null header value also ends in the catch.
     */
    private boolean validateHeader(RequestManager rm, SearchResults sr, SearchResults headers)throws Exception{
        
        String[] srColNames = sr.getColumnNames();
        String[] columnNames = new String[srColNames.length];
        boolean isTemplateheader = true;
        String templateHeaders = "";
        int cnt = 0;
        int errCnt = 0;
        
        try{                                                              
                headers.resetRows();
                while(headers.nextRow()){                                              
                    columnNames[cnt] = srColNames[cnt].toLowerCase();                    
                    if(!headers.getValue("POS_FNCTN_VAR_STRNG").toString().equalsIgnoreCase(columnNames[cnt]))
                        ++errCnt;
                    ++cnt;                    
                }
            }

            catch(Exception e){
                templateHeaders = "National Instant Overlay Template has invalid column headers.";                 
                rm.getRequest().setAttribute("message", templateHeaders);
                return false;
            }
            if(errCnt > 0){
                templateHeaders = "National Instant Overlay Template has invalid column headers.";                 
                rm.getRequest().setAttribute("message", templateHeaders);
                isTemplateheader = false;
            } else{
                isTemplateheader = true;
            }
        return isTemplateheader;
    }
    
  
}

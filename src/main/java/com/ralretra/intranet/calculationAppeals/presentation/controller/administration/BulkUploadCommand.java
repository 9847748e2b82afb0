/*
 * Copies an uploaded administration file into the directory named by uploadFileDir in
 * CCA.properties, under a name built from the FunctionType prefix, the session user's ID and a
 * timestamp. The bytes go first to a name ending in ".csv.xxx", and the file is renamed to the
 * plain ".csv" name only once the copy is written and both streams are closed. Validation and I/O
 * failures become a "message" request attribute and rerun ViewAdminUploadCriteriaCommand. The
 * finally block closes any stream still open, and the request is then forwarded to
 * UploadSuccess.jsp.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.administration;

import com.ralretra.commissions.framework.io.PropertyFileReader;
import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.commissions.framework.web.servlet.util.MultipartRequestHandler;
import com.ralretra.intranet.calculationAppeals.FileUploadException;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

/**
 * Command class for bulk upload of files to the upload directory.
 * 
 */
public class BulkUploadCommand implements Command {

	/**
	 * Classpath resource read through PropertyFileReader to get the upload directory settings.
	 */
	private static final String PROPERTIES_FILE = "/CCA.properties";
	private static final String VALID_FILE_PROP = "uploadFileDir";
	private static final String INVALID_FILE_PROP = "uploadErrorFileDir";

	/**
	 * SimpleDateFormat is not thread-safe, so this shared instance is only used inside the
	 * synchronized block below; the pattern gives a 14-digit stamp running from year to second.
	 */
	private static final SimpleDateFormat MINUTE_FORMAT = new SimpleDateFormat("yyyyMMddHHmmss");


	/**
	 * 1024 * 1024 * 5 = 5,242,880 bytes.
	 */
	public static final int DEFAULT_MAX_POST_SIZE = 1024 * 1024 * 5; // 5
																		// megs

	ViewAdminUploadCriteriaCommand viewCriteriaCommand = new ViewAdminUploadCriteriaCommand();
	/**
	 * Processes the upload.
	 * 
	 * @param rm
	 *            the request to process
	 * @throws Exception
	 *             if any errors occur during processing
	 * @return always <code>true</code>
	 */
	public boolean runCommand(RequestManager rm) throws Exception {
		// Declared outside the try so the finally block can close whichever streams were actually
		// opened.
		FileOutputStream saveToStream = null;
		InputStream sourceStream = null;
		boolean isRetail = false;
		
		try {

			//Get the File and User Related Information
			MultipartRequestHandler req = (MultipartRequestHandler) rm.getRequest();
	        UserProfile userProfile = (UserProfile)rm.getSession().getAttribute(
	            "UserProfile");          
	        File adminFile = req.getFile("administrationFile");
	        String adminFileName = req.getFileOriginalName("administrationFile");         
	        // The file part must be named administrationFile; a FileUploadException is caught
	        // below and shown to the user as its message text.
	        if (adminFile == null) {
	        	throw new FileUploadException("No file uploaded.  Please select a file to upload.");
	        }
	        // A zero-length upload is rejected before any file is created in the upload directory.
	        if (adminFile.length() == 0) {
	            throw new FileUploadException("You cannot upload a empty file.");
	        }
	        
	        String functionCode = rm.getRequest().getParameter("FunctionType");

	        //Determine save filename
			Properties properties = PropertyFileReader.getInstance()
					.getProperties(PROPERTIES_FILE);
			String validFileDir = properties.getProperty(VALID_FILE_PROP);
			String invalidFileDir = properties.getProperty(INVALID_FILE_PROP);
			File dir = new File(".");
			String fileNameTosave = "";
			String fileNameToRename = "";
			// Matching is case-insensitive; for example "ADJQuotaDealersReps" with user "u1"
			// yields "ID-BQUO-u1-<stamp>.csv", and any other code leaves the prefix empty so the
			// name starts with the user ID.
			if(functionCode.equalsIgnoreCase("ADJPartnersTrueupsTransaction")) {
				fileNameTosave = "ADJUSTMENTS-";
			}else if (functionCode.equalsIgnoreCase("ADJDealersRepsTransaction")) {
				fileNameTosave = "ID-BTXN-";
			}else if (functionCode.equalsIgnoreCase("ADJQuotaDealersReps")) {
				fileNameTosave = "ID-BQUO-";
			}
			
			synchronized (MINUTE_FORMAT) {
				fileNameToRename = fileNameTosave + userProfile.getUserID() +
											"-" + 
											MINUTE_FORMAT.format(new Date()) +
											".csv";
				// The ".xxx" suffix marks the file as incomplete while it is being written; the
				// rename later drops it.
				fileNameTosave = fileNameTosave + userProfile.getUserID() +
											"-" + 
											MINUTE_FORMAT.format(new Date()) +
											".csv" + ".xxx";
			}
										
			File saveTo = new File(validFileDir, fileNameTosave);
			File renameFileTo = new File(validFileDir, fileNameToRename);
			// Returns false without error if the file already exists, in which case the
			// FileOutputStream below truncates and overwrites it.
			saveTo.createNewFile();
		
			//Save the File
	        saveToStream = new FileOutputStream(saveTo);
	        
			long sourceFileLength = adminFile.length();
			byte[] buff = null;
			// The whole upload is held in memory in one buffer sized to the file length.
			buff = new byte[(int) sourceFileLength];
			sourceStream = new FileInputStream(adminFile);
			int offset = 0;
			int count;
			// A single read may return fewer bytes than requested, so the loop continues until the
			// buffer is full or end of stream; offset ends as the number of bytes actually read.
			while (offset < buff.length
					&& (count = sourceStream.read(buff, offset, buff.length - offset)) != -1) {
				offset += count;
			}
	    	saveToStream.write(buff, 0, offset);
	        
	    	// Both streams are closed before the rename so all bytes are written out and the
	    	// handle is released.
	    	sourceStream.close();
	    	saveToStream.close();
	    	
	    	// Drop the temporary .xxx suffix once the copy is complete
	    	if (!saveTo.renameTo(renameFileTo)) {
	    		// File.renameTo reports failure by returning false rather than throwing, so it is
	    		// turned into an IOException, which the handler below shows as the message.
	    		throw new IOException("The uploaded file could not be saved.");
	    	}

            
		} catch (FileUploadException e) {
			// The criteria command redisplays the upload form, which can show this message.
			rm.getActualRequest().setAttribute("message", e.getMessage());
			viewCriteriaCommand.runCommand(rm);
		}catch (IOException fe) {
			rm.getActualRequest().setAttribute("message", fe.getMessage());
        	viewCriteriaCommand.runCommand(rm);
		}catch (Exception e) {
			rm.getActualRequest().setAttribute("message", e.getMessage());
			viewCriteriaCommand.runCommand(rm);			
		}finally {
			// Streams closed in the try are closed again here; exceptions from close are ignored
			// so they cannot replace an earlier error.
			if (sourceStream != null) {
				try {
					sourceStream.close();
				} catch (IOException ignored) {
				}
			}
			if (saveToStream != null) {
				try {
					saveToStream.close();
				} catch (IOException ignored) {
				}
			}
		}

		// Reached both after a successful save and after a handled error, since none of the catch
		// blocks rethrows.
		rm.forwardTo("/administration/UploadSuccess.jsp");
				
	   	return true;
		
	}

}

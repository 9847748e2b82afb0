/*
 * Prepares the CSV reports page for the session user. Report types come from
 * CalculationAppealsManager.getCSVReportType, and when a ReportID parameter is present, that
 * report's details and the selected ID are also put on the request. Two URLs are read from
 * CCA.properties through getPropertyValue; the server URL has userID and password query parameters
 * appended. The request is then forwarded to CSVReports.jsp.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.administration;

import com.ralretra.commissions.framework.io.PropertyFileReader;
import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Properties;

/**
 * This class retrieves the CSV report types and details for the current user.
 */
public class CsvReportCommand implements Command {
    
    /**
     * Classpath resource that holds the actuate.csvurl and actuate.csvserverurl keys.
     */
    public static final String PROPERTIES_FILE = "/CCA.properties";

    /**
     * entry point for the CSV Report Command class
     */
    public boolean runCommand(RequestManager rm) throws Exception {
        CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
        
        UserProfile userProfile = (UserProfile)rm.getSession()
              .getAttribute("UserProfile");
        
        String reportID = null;
        StringBuffer csvUrlSB = new StringBuffer();
        StringBuffer csvUrlServerSB = new StringBuffer();
        
        
        // Loaded on every request, whether or not a specific report was chosen.
        HashMap csvReportType = ejb.getCSVReportType(userProfile.getUserID());
        reportID = rm.getRequest().getParameter("ReportID");
        
        // The ID is trimmed for the lookup, but the untrimmed value is stored as selectedReportID.
        if(reportID != null){
        	HashMap csvRepDetail = ejb.getCSVReportDetail(userProfile.getUserID(), reportID.trim());
        	rm.getRequest().setAttribute("csvReportDetail", csvRepDetail);
        	rm.getRequest().setAttribute("selectedReportID", reportID);
        }

        rm.getRequest().setAttribute("csvReportType", csvReportType);
        
        csvUrlSB.append(getPropertyValue("actuate.csvurl"));
        rm.getRequest().setAttribute("csvUrl", csvUrlSB.toString());

        csvUrlServerSB.append(getPropertyValue("actuate.csvserverurl"));
        // The appended fragment starts with "&", so the configured base URL is expected to already
        // contain a query string; for user "u1" it adds "&userID=u1&password=" followed by the
        // password argument.
        csvUrlServerSB.append(createUserIdUnencryptedPasswordString(userProfile.getUserID(),
		"PASSWORD_PLACEHOLDER"));
        
        
        rm.getRequest().setAttribute("csvServerUrl", csvUrlServerSB.toString());
        
        rm.forwardTo("/administration/CSVReports.jsp");
        return true;
    }
 
    /**
	 * Method getPropertyValue. Gets the property value from the property file

	 * @param propertyName - String
	 * @return String
	 */
	private String getPropertyValue(String propertyName) {
		// Any failure throws instead of returning an empty string, so callers never receive a
		// partial value.
		StringBuffer portalURL = new StringBuffer();		
		
		try {
			PropertyFileReader reader = PropertyFileReader.getInstance();
			Properties prop = reader.getProperties(PROPERTIES_FILE);
			
			// A missing key raises a RuntimeException naming the key and the file, which
			// propagates out of runCommand.
			if (prop.getProperty(propertyName) == null) {
				throw new RuntimeException(
					propertyName
						+ " not found in properties file "
						+ PROPERTIES_FILE);
			}
			portalURL.append(prop.getProperty(propertyName));
	
		} catch (IOException e) {
			// The IOException is wrapped in an unchecked exception that keeps only its message
			// text.
			throw new RuntimeException("IO Error reading properties: " + e.getMessage());
		}
		
		return portalURL.toString();
	}

	/**
	 * Method createUserIdUnencryptedPasswordString.
	 * @param userID - String
	 * @param password - String
	 * @return String
	 */
	private String createUserIdUnencryptedPasswordString(String userID,
		String password) {
		
		// userID and password are appended as given, with no encoding.
		StringBuffer idPassword = new StringBuffer();

		idPassword.append("&userID=");
		idPassword.append(userID);
		idPassword.append("&password=");
		idPassword.append(password);
		
		return idPassword.toString();

	}
	
}

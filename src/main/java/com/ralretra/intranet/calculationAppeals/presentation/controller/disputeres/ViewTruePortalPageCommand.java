/*
 * Puts the report URL from CCA.properties and a flag for showing the ODR detail link on the
 * request, then forwards to the portal menu page. The URL lookup throws a RuntimeException instead
 * of returning null, so a missing key or an unreadable file stops the command before the forward.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.disputeres;

import com.ralretra.commissions.framework.io.PropertyFileReader;
import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.io.IOException;
import java.util.Properties;

public class ViewTruePortalPageCommand implements Command
{
	/**
	 * Path of the properties file that getPropertyValue asks PropertyFileReader to load.
	 */
	public static final String PROPERTIES_FILE = "/CCA.properties";
    public ViewTruePortalPageCommand()
    {
    }

    public boolean runCommand(RequestManager rm)
    throws Exception
    {
        String portalReportURL = null;
        String userID = null;
        String userType = null;
        // A session without UserProfile makes this cast chain throw NullPointerException.
        userID = ((UserProfile)rm.getSession().getAttribute("UserProfile")).getUserID();
        userType = ((UserProfile)rm.getSession().getAttribute("UserProfile")).getUserType();
        portalReportURL = getPropertyValue("trueportal.report.url");
        rm.getRequest().setAttribute("portalReportURL", portalReportURL);
        // check whether the user may see the ODR detail link
        CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
        boolean showODRLink = ejb.getCSVDetailLinkStatus(userID);
        // The manager's boolean is stored as the string true or false, not as a Boolean.
        rm.getRequest().setAttribute("showODRLink", showODRLink == true ? "true" : "false");

        rm.forwardTo("/disputeres/TruePortalMenu.jsp");
        return true;
    }
    
    private String getPropertyValue(String propertyName)
    {
        StringBuffer portalURL;
        try
        {
            PropertyFileReader reader = PropertyFileReader.getInstance();
            Properties prop = reader.getProperties(PROPERTIES_FILE);
            portalURL = new StringBuffer();
            // A missing key raises a RuntimeException naming the key and the file. An IOException
            // from reading is rethrown as a RuntimeException that carries its message.
            if(prop.getProperty(propertyName) == null)
                throw new RuntimeException((new StringBuilder(String.valueOf(propertyName))).append(" not found in properties file ").append(PROPERTIES_FILE).toString());
            portalURL.append(prop.getProperty(propertyName));
        }
        catch(IOException e)
        {
            throw new RuntimeException((new StringBuilder("IO Error reading properties: ")).append(e.getMessage()).toString());
        }
        return portalURL.toString();
    }
}

/*
 * Prepares the administration menu: it reads the logged-in user's ID and type from the session's
 * UserProfile, builds report links from base URLs in the CCA.properties file, stores each link as
 * a request attribute and forwards to the menu JSP. Most links get the user ID and a fixed
 * password appended unencrypted. The per-user-type information link instead passes the lowercased
 * ID plus password through StringEncrypter and URL encoding. The EJB's report-age check decides
 * whether the older information report is flagged for display and which month it covers. A missing
 * property or an I/O failure while reading the file aborts the request with a RuntimeException.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.administration;

import com.ralretra.commissions.framework.io.PropertyFileReader;
import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.CCADate;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;
import com.ralretra.intranet.calculationAppeals.util.StringEncrypter;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;
import java.util.Properties;

/**
 *
 * Initially retrieves actuate URL and passes to menu page
 * Initially retrieves audit report URL and passes to menu page
 * 
 */
public class ViewAdministrationPageCommand implements Command
{
    /**
     * Path of the properties file that every lookup in this class passes to PropertyFileReader.
     */
    public static final String PROPERTIES_FILE = "/CCA.properties";
    /**
     * This method directs request to an administration menu page
     */

    @Override
    public boolean runCommand( RequestManager rm ) throws Exception
    {
        //get initial page URLs related to any functions users have access too
        String actuateURL = null;      // list reports URL
        // Used for the report-age check further down; the banner lookup gets its own manager from
        // EJBFactory.
        CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
        String portalReportURL = null;  //portal report url
        String portalInformationURL = null;  //portal information url
        String tempNewPortalInformationURL = null;  //temporary new portal information url
        String newPortalInformationURL = null;  //New portal information url
        // Stays false unless the EJB's report map holds a non-null isWithinSixMonths value.
        boolean isDisplayOldRpt = false;  //old portal Info report
        // Starts as an empty string rather than null, so the month attribute is still a string
        // when no deploy date comes back.
        String truInfoRptMonthYear = "";
        String traceabilityURL = null; //traceability url
        String admAllARURL = null;      // Administrator AR All URL
        String admCOSARURL = null;      // Administrator AR COS URL
        String admG7LARURL = null;      // Administrator AR G7 URL
        String admG8LARURL = null;      // Administrator AR G8 URL
        String admC2PARURL = null;      // Administrator AR C2P URL

        // Both the user ID and the user type come from the session's UserProfile; a session
        // without that attribute fails with NullPointerException.
        String userID = null;
      //retreiving user id from user's profile on session to build the report URLs
        userID = ((UserProfile)rm.getSession().getAttribute("UserProfile")).getUserID();

        // Each getter reads its own base URL and appends "&userID=<id>&password=<fixed value>".
        // For example, base "base?x=1" and user AB12 give "base?x=1&userID=AB12&password=...". A
        // missing key throws before any attribute is set.
        actuateURL = getActuateURL(userID);
        traceabilityURL = getTraceabilityURL(userID);
        admAllARURL = getAdmAllARURL(userID);
        admCOSARURL = getAdmCOSARURL(userID);
        admG7LARURL = getAdmG7LARURL(userID);
        admG8LARURL = getAdmG8LARURL(userID);
        admC2PARURL = getAdmC2PARURL(userID);

        // Each URL is exposed to the forwarded page under a request attribute named like its local
        // variable.
        rm.getRequest().setAttribute("actuateURL", actuateURL); 
        rm.getRequest().setAttribute("traceabilityURL", traceabilityURL);
        rm.getRequest().setAttribute("admAllARURL", admAllARURL);
        rm.getRequest().setAttribute("admCOSARURL", admCOSARURL);
        rm.getRequest().setAttribute("admG7LARURL", admG7LARURL);
        rm.getRequest().setAttribute("admG8LARURL", admG8LARURL);
        rm.getRequest().setAttribute("admC2PARURL", admC2PARURL);

        //retreiving banner functions to generate navigation menu
        rm.getRequest().setAttribute("banner", EJBFactory.getCalculationAppealsManager().getFunctions("Banner") );

        String userType = null;
        // The map may be null or lack either key. Each key is read only when present and non-null;
        // otherwise the flag stays false and the month text stays empty.
        Map truInfoRptMap = ejb.checkOldTrueInfoRptAge();//get old True information report status
        if(truInfoRptMap!=null) {
            if((truInfoRptMap.containsKey("isWithinSixMonths"))&&(truInfoRptMap.get("isWithinSixMonths")!=null))
            {
                // The stored value must be a Boolean; any other type raises ClassCastException
                // here.
                isDisplayOldRpt = ((Boolean)truInfoRptMap.get("isWithinSixMonths")).booleanValue();
            }
            if((truInfoRptMap.containsKey("deployDate"))&&(truInfoRptMap.get("deployDate")!=null)) {
                // A deploy date in some March gives "February" with the same year; a January date
                // rolls back to December of the previous year.
                truInfoRptMonthYear = getOldTruInfoRptMonthYear((CCADate)truInfoRptMap.get("deployDate"));
            }
        }
        // Types C and P select different property keys. Any other type leaves the temporary URL
        // null, so no information link is built. A null type throws on the equals call.
        userType = ((UserProfile)rm.getSession().getAttribute("UserProfile")).getUserType();
        if(userType.equals("C")) {   //true information url as per user type
              tempNewPortalInformationURL = getPropertyValue("trueinformation.new.c.url");
        }
        else if(userType.equals("P")) {   //true information url as per user type
              tempNewPortalInformationURL = getPropertyValue("trueinformation.new.p.url");
        }
        // This null check skips encryption for user types other than C and P, and the attribute is
        // then set to null.
        if(tempNewPortalInformationURL != null) {
            // Unlike the other links, this password value is the lowercased user ID joined to the
            // fixed password, encrypted and then URL-encoded.
            newPortalInformationURL = createURLString(tempNewPortalInformationURL,userID,"REPORT_PASSWORD_PLACEHOLDER");
        }
        rm.getRequest().setAttribute("newPortalInformationURL",newPortalInformationURL);//new true information report url

        // These two property values are passed through as they are, with no user ID or password
        // appended.
        portalReportURL = getPropertyValue("trueportal.report.url");
        rm.getRequest().setAttribute("portalReportURL",portalReportURL);//true portal report url
        portalInformationURL = getPropertyValue("trueinformation.template.url");
        rm.getRequest().setAttribute("portalInformationURL",portalInformationURL);//old true information url
        // The flag is boxed so the request attribute holds an object; it is true only when the EJB
        // reported the old report as within six months.
        rm.getRequest().setAttribute("isDisplayPortalInformation",new Boolean(isDisplayOldRpt));
        rm.getRequest().setAttribute("portalInformationMonthYear",truInfoRptMonthYear);

        // send the request to the menu page
        rm.forwardTo("/administration/Menu.jsp");
        return true;
    }

     /**
      * Builds the list-reports link from actuate.url. The property is fetched twice, once for the
      * null check and once to append. An IOException from reading the file is rethrown as a
      * RuntimeException carrying only its message.
      */
     private String getActuateURL(String userID)    {
        StringBuffer actuateURL = new StringBuffer();

        try {
            //get name of actuate url from properties
            PropertyFileReader reader = PropertyFileReader.getInstance();
            Properties prop = reader.getProperties(PROPERTIES_FILE);

           if ( prop.getProperty("actuate.url") == null ) {
                throw new RuntimeException("actuate.url not found in properties file " + PROPERTIES_FILE);
            }
            actuateURL.append(prop.getProperty("actuate.url"));

            actuateURL.append(createUserIdUnencryptedPasswordString(userID, "REPORT_PASSWORD_PLACEHOLDER"));

        } catch (IOException e){
            throw new RuntimeException("IO Error reading properties: "+e.getMessage());
        }
        return actuateURL.toString();
     }

     /**
      * Same construction as getActuateURL, keyed on traceability.url.
      */
     private String getTraceabilityURL(String userID)    {
        StringBuffer traceabilityURL = new StringBuffer();

        try {
            //get name of traceability url from poperties
            PropertyFileReader reader = PropertyFileReader.getInstance();
            Properties prop = reader.getProperties(PROPERTIES_FILE);

           if ( prop.getProperty("traceability.url") == null ) {
                throw new RuntimeException("traceability.url not found in properties file " + PROPERTIES_FILE);
            }
            traceabilityURL.append(prop.getProperty("traceability.url"));

            traceabilityURL.append(createUserIdUnencryptedPasswordString(userID, "REPORT_PASSWORD_PLACEHOLDER"));

        } catch (IOException e){
            throw new RuntimeException("IO Error reading properties: "+e.getMessage());
        }
        return traceabilityURL.toString();
     }

     /**
      * Same construction, keyed on AdmAllAR.url. This getter and the four after it report a
      * missing key with the text auditreport.url, not their own key name.
      */
     private String getAdmAllARURL(String userID)    {
        StringBuffer admAllARURL = new StringBuffer();

        try
        {
            //get name of audit report url from poperties
            PropertyFileReader reader = PropertyFileReader.getInstance();
            Properties prop = reader.getProperties(PROPERTIES_FILE);

           if ( prop.getProperty("AdmAllAR.url") == null ) {
                throw new RuntimeException("auditreport.url not found in properties file " + PROPERTIES_FILE);
            }
            admAllARURL.append(prop.getProperty("AdmAllAR.url"));
           
            admAllARURL.append(createUserIdUnencryptedPasswordString(userID, "REPORT_PASSWORD_PLACEHOLDER"));

        } 
        catch (IOException e){
            throw new RuntimeException("IO Error reading properties: "+e.getMessage());
        }
        return admAllARURL.toString();
     }

     /**
      * Same construction, keyed on AdmCOSAR.url.
      */
     private String getAdmCOSARURL(String userID)    {
        StringBuffer admCOSARURL = new StringBuffer();

        try
        {
            //get name of audit report url from poperties
            PropertyFileReader reader = PropertyFileReader.getInstance();
            Properties prop = reader.getProperties(PROPERTIES_FILE);

           if ( prop.getProperty("AdmCOSAR.url") == null ) {
                throw new RuntimeException("auditreport.url not found in properties file " + PROPERTIES_FILE);
            }
            admCOSARURL.append(prop.getProperty("AdmCOSAR.url"));
            admCOSARURL.append(createUserIdUnencryptedPasswordString(userID, "REPORT_PASSWORD_PLACEHOLDER"));
        } 
        catch (IOException e){
            throw new RuntimeException("IO Error reading properties: "+e.getMessage());
        }
        return admCOSARURL.toString();
     }

     /**
      * Same construction, keyed on AdmG7LAR.url.
      */
     private String getAdmG7LARURL(String userID)    {
        StringBuffer admG7LARURL = new StringBuffer();
        try
        {
            //get name of audit report url from poperties
            PropertyFileReader reader = PropertyFileReader.getInstance();
            Properties prop = reader.getProperties(PROPERTIES_FILE);

           if ( prop.getProperty("AdmG7LAR.url") == null ) {
                throw new RuntimeException("auditreport.url not found in properties file " + PROPERTIES_FILE);
            }
            admG7LARURL.append(prop.getProperty("AdmG7LAR.url"));
            admG7LARURL.append(createUserIdUnencryptedPasswordString(userID, "REPORT_PASSWORD_PLACEHOLDER"));
        }
        catch (IOException e){
            throw new RuntimeException("IO Error reading properties: "+e.getMessage());
        }
        return admG7LARURL.toString();
     }

     /**
      * Same construction, keyed on AdmG8LAR.url.
      */
     private String getAdmG8LARURL(String userID)    {
        StringBuffer admG8LARURL = new StringBuffer();

        try
        {
            //get name of audit report url from poperties
            PropertyFileReader reader = PropertyFileReader.getInstance();
            Properties prop = reader.getProperties(PROPERTIES_FILE);

           if ( prop.getProperty("AdmG8LAR.url") == null ) {
                throw new RuntimeException("auditreport.url not found in properties file " + PROPERTIES_FILE);
            }
            admG8LARURL.append(prop.getProperty("AdmG8LAR.url"));

            admG8LARURL.append(createUserIdUnencryptedPasswordString(userID, "REPORT_PASSWORD_PLACEHOLDER"));

        }
        catch (IOException e){
            throw new RuntimeException("IO Error reading properties: "+e.getMessage());
        }
        return admG8LARURL.toString();
     }

     /**
      * Same construction, keyed on AdmC2PAR.url.
      */
     private String getAdmC2PARURL(String userID)    {
        StringBuffer admC2PARURL = new StringBuffer();

        try
        {
            //get name of audit report url from poperties
            PropertyFileReader reader = PropertyFileReader.getInstance();
            Properties prop = reader.getProperties(PROPERTIES_FILE);

           if ( prop.getProperty("AdmC2PAR.url") == null ) {
                throw new RuntimeException("auditreport.url not found in properties file " + PROPERTIES_FILE);
            }
            admC2PARURL.append(prop.getProperty("AdmC2PAR.url"));

            admC2PARURL.append(createUserIdUnencryptedPasswordString(userID, "REPORT_PASSWORD_PLACEHOLDER"));

        } 
        catch (IOException e){
            throw new RuntimeException("IO Error reading properties: "+e.getMessage());
        }
        return admC2PARURL.toString();
     }

     //month and year of the month before the deploy date
     private String getOldTruInfoRptMonthYear(CCADate effDt) {
      // Calendar.add clamps the day of the month, so 31 March steps to the last day of February
      // rather than spilling into March. The day is then set to 1, and only the month and year are
      // formatted.
      Calendar cal = Calendar.getInstance();
      cal.setTime(effDt.getUtilDate());
      cal.add(Calendar.MONTH, -1);
      cal.set(Calendar.DAY_OF_MONTH, 1);
      // The pattern prints the full month name in the JVM's default locale, so the text depends on
      // the server's locale settings.
      java.text.SimpleDateFormat monthString = new java.text.SimpleDateFormat("MMMMM yyyy"); //full month name and year
      return monthString.format(cal.getTime());
    }

    //To create url string with encrypted password
    private String createURLString(String tempURL,String userid, String password) throws Exception
    {
      // The encryption key is a fixed pass phrase, and a new StringEncrypter is built on every
      // call.
      final String PASS_PHRASE = "PASS_PHRASE_PLACEHOLDER";
      StringBuffer finalURL = new StringBuffer();
      StringBuffer passwordString = new StringBuffer();
      String encryptedPassword = new String();
      String urlEncoderPassword = new String();
      StringEncrypter stringEncryptor = new StringEncrypter(PASS_PHRASE);

      finalURL.append(tempURL);
      finalURL.append("&userID=");
      finalURL.append(userid);
      finalURL.append("&password=");
      // The plaintext is the lowercased user ID followed by the password: ID AB12 and password pw
      // give "ab12pw". The userID query value keeps its original case.
      passwordString.append(userid.toLowerCase());
      passwordString.append(password);
      encryptedPassword = stringEncryptor.encrypt(passwordString.toString());
      // URL encoding turns characters the encrypted text may contain, such as +, / or =, into %XX
      // escapes, so the query value parses intact.
      urlEncoderPassword = URLEncoder.encode(encryptedPassword,"UTF-8");
      finalURL.append(urlEncoderPassword);

      return finalURL.toString();
    }

    /**
     * Returns the raw value for any key. It throws a RuntimeException naming the key if the key is
     * absent; an empty value comes back as an empty string.
     */
    private String getPropertyValue(String propertyName)
     {
        StringBuffer portalURL = new StringBuffer();

        try {
            //get value of the property from poperties
            PropertyFileReader reader = PropertyFileReader.getInstance();
            Properties prop = reader.getProperties(PROPERTIES_FILE);

            if ( prop.getProperty(propertyName) == null ) {
                throw new RuntimeException(propertyName+" not found in properties file " + PROPERTIES_FILE);
            }
            portalURL.append(prop.getProperty(propertyName));
        }
        catch (IOException e){
            throw new RuntimeException("IO Error reading properties: "+e.getMessage());
        }
        return portalURL.toString();
     }

    /**
     * Produces the query suffix for the plain report links: user AB12 and password pw give
     * "&userID=AB12&password=pw". Neither part is URL-encoded.
     */
    private String createUserIdUnencryptedPasswordString ( String userID, String password ) {
        StringBuffer idPassword = new StringBuffer();

        idPassword.append("&userID=");
        idPassword.append(userID);
        idPassword.append("&password=");
        idPassword.append(password);

        return idPassword.toString();
    }
}

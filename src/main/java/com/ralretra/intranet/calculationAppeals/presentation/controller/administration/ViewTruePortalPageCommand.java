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
 * Initially retrieves true portal report URL and truportal criteria page
 * 
 */
public class ViewTruePortalPageCommand implements Command
{
    public static final String PROPERTIES_FILE = "/CCA.properties";
    /**
     * This method directs request to a true portal menu page
     */

    @Override
    public boolean runCommand( RequestManager rm ) throws Exception
    {
        //get initial page URLs related to any functions users have access too
        CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
        String portalReportURL = null;  //portal report url
        String portalInformationURL = null;  //portal information url
        String tempNewPortalInformationURL = null;  //temporary new portal information url
        String newPortalInformationURL = null;  //New portal information url
        boolean isDisplayOldRpt = false;  //old portal Info report
        String truInfoRptMonthYear = "";
        String userID = null;
        String userType = null;

        Map truInfoRptMap = ejb.checkOldTrueInfoRptAge();//get old True information report status
        if(truInfoRptMap!=null) {
            if((truInfoRptMap.containsKey("isWithinSixMonths"))&&(truInfoRptMap.get("isWithinSixMonths")!=null))
            {
                isDisplayOldRpt = ((Boolean)truInfoRptMap.get("isWithinSixMonths")).booleanValue();
            }
            if((truInfoRptMap.containsKey("deployDate"))&&(truInfoRptMap.get("deployDate")!=null)) {
                truInfoRptMonthYear = getOldTruInfoRptMonthYear((CCADate)truInfoRptMap.get("deployDate"));
            }
        }

      //retreiving user id from user's profile on session to build the report URLs
        userID = ((UserProfile)rm.getSession().getAttribute("UserProfile")).getUserID();

      //new true information report
        userType = ((UserProfile)rm.getSession().getAttribute("UserProfile")).getUserType();
        if(userType.equals("C")) {   //true information url as per user type
              tempNewPortalInformationURL = getPropertyValue("trueinformation.new.c.url");
        }
        else if(userType.equals("P")) {   //true information url as per user type
              tempNewPortalInformationURL = getPropertyValue("trueinformation.new.p.url");
        }
        newPortalInformationURL = createURLString(tempNewPortalInformationURL,userID,"REPORT_PASSWORD_PLACEHOLDER");
        rm.getRequest().setAttribute("newPortalInformationURL",newPortalInformationURL);//new true information report url

        portalReportURL = getPropertyValue("trueportal.report.url");
        rm.getRequest().setAttribute("portalReportURL",portalReportURL);//true portal report url
        boolean showODRLink = ejb.getCSVDetailLinkStatus(userID);
        portalInformationURL = getPropertyValue("trueinformation.template.url");
        rm.getRequest().setAttribute("portalInformationURL",portalInformationURL);//old true information url
        rm.getRequest().setAttribute("isDisplayPortalInformation",new Boolean(isDisplayOldRpt));
        rm.getRequest().setAttribute("portalInformationMonthYear",truInfoRptMonthYear);
        rm.getRequest().setAttribute("showODRLink", (showODRLink ?"true":"false"));

        // send the request to the menu page
        rm.forwardTo("/disputeres/TruePortalMenu.jsp");
        return true;
    }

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

     //month and year of the month before the deploy date
     private String getOldTruInfoRptMonthYear(CCADate effDt) {
      Calendar cal = Calendar.getInstance();
      cal.setTime(effDt.getUtilDate());
      cal.add(Calendar.MONTH, -1);
      cal.set(Calendar.DAY_OF_MONTH, 1);
      java.text.SimpleDateFormat monthString = new java.text.SimpleDateFormat("MMMMM yyyy"); //full month name and year
      return monthString.format(cal.getTime());
    }

    //To create url string with encrypted password
    private String createURLString(String tempURL,String userid, String password) throws Exception
    {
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
      passwordString.append(userid.toLowerCase());
      passwordString.append(password);
      encryptedPassword = stringEncryptor.encrypt(passwordString.toString());
      //"escape" the encrypted password to create
      //valid URL
      urlEncoderPassword = URLEncoder.encode(encryptedPassword,"UTF-8");
      finalURL.append(urlEncoderPassword);

      return finalURL.toString();
    }

  }

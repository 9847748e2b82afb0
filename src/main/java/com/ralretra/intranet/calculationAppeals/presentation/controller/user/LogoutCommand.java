package com.ralretra.intranet.calculationAppeals.presentation.controller.user;

import com.ralretra.commissions.framework.io.PropertyFileReader;
import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;

import java.io.IOException;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;

public class LogoutCommand implements Command {

	/**
	 * Implementation method
	 * 
	 * @param rm
	 * @return boolean
	 * @throws Exception
	 */
	public boolean runCommand(RequestManager rm) throws java.lang.Exception {
		Cookie[] cookies = rm.getRequest().getCookies();
		String logoutUrl = new String();
		StringBuffer tempString = new StringBuffer();
		final String PROPERTIES_FILE = "/CCA.properties";
		boolean bypassUrl = false;
		int location = 0;

		// If the request URL contains neither "dealer" nor "dwp", clear the CPUser cookie
		// and send the user back to the SiteMinder login page
		StringBuffer requestUrl = rm.getRequest().getRequestURL();
		
		if (requestUrl != null && (requestUrl.toString().indexOf("dealer") < 0) && (requestUrl.toString().indexOf("dwp") < 0)) 
		{
			// we must remove the CPUser cookie, set the url to go to the siteminder login page...
			bypassUrl = true;
			// expire the existing cookie
			if (cookies != null) 
			{
				for (int i = 0; i < cookies.length; i++) 
				{
					Cookie cookie = cookies[i];

					if ("CPUser".equals(cookie.getName())) 
					{
						cookie.setMaxAge(0);
						cookie.setValue("");
						cookie.setPath("/");
						cookie.setDomain(rm.getRequest().getServerName());

						rm.getResponse().addCookie(cookie);
					}
				}

			}
		}

		//removes the reference to the user
		if (((UserProfile) rm.getSession().getAttribute("UserProfile")) != null) 
		{
			rm.getSession().removeAttribute("UserProfile");
			rm.getSession().invalidate();
		}

		try 
		{
			// Build the SiteMinder login url from the request url,
			// otherwise read the logout url from the properties file
			if (bypassUrl) 
			{
				location = requestUrl.toString().indexOf("/CCA/");
				tempString.append(requestUrl.toString().substring(0, location));
				tempString.append("/CCA/SiteMinderLogin.htm");
				logoutUrl = tempString.toString();

			} 
			else 
			{
				Properties properties = PropertyFileReader.getInstance().getProperties(PROPERTIES_FILE);
				logoutUrl = properties.getProperty("logout.url");
			}
			if (logoutUrl == null) 
			{
				throw new ServletException("logout.url property not found in " + PROPERTIES_FILE + ".");
			}
		} 
		catch (IOException e) 
		{
			throw new ServletException("IO Error reading properties file: " + e.getMessage());
		}

		rm.getRequest().setAttribute("logoutUrl", logoutUrl);
		
		rm.forwardTo("Logout.jsp");
		return true;
	}
}

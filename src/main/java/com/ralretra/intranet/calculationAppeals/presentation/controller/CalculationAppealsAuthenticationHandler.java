/*
 * Decides whether a servlet request may proceed and, on a user's first command request, builds the
 * user profile and caches it in the session. Requests without a Command parameter are let through
 * at once, before any profile check. Otherwise, when the session holds no profile, it looks up the
 * active profile for the lower-cased UserID parameter through the manager obtained from
 * EJBFactory, wraps it, records the OrgUserId parameter and stores it under "UserProfile". Any
 * exception inside the body is reported as AuthenticationFailedException after unwrapping one
 * EJBException layer.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller;

import com.ralretra.commissions.framework.web.servlet.command.AuthenticationDeniedException;
import com.ralretra.commissions.framework.web.servlet.command.AuthenticationFailedException;
import com.ralretra.commissions.framework.web.servlet.command.AuthenticationHandler;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfileWrapper;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.util.StringTokenizer;

import javax.ejb.EJBException;

public class CalculationAppealsAuthenticationHandler implements AuthenticationHandler {

	public boolean authenticate(RequestManager rm) throws AuthenticationDeniedException, AuthenticationFailedException {
	    
	    // Obtained outside the try, so an exception thrown by EJBFactory is not converted to
	    // AuthenticationFailedException.
	    CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager(); 
	    try
	    {
	       UserProfile userProfile = null;
	       
	       //user already logged in
	       userProfile = (UserProfile)rm.getSession().getAttribute("UserProfile");
	       	       	       
	       //no command requested, fall back to the default command
	       if ( rm.getRequest().getParameter("Command") == null )
	       {
	           // Returning here skips the profile setup entirely, so requests with no Command
	           // parameter pass even when the session has no profile.
	           rm.getRequest().setAttribute("Command", "CalculationAppealsDefaultCommand");
	           return true;
	       }       
	       
	       //user profile needs to be set up
	       if ( userProfile == null )
		   {
	           String userID = rm.getRequest().getParameter("UserID");
	           // A missing UserID parameter makes this throw NullPointerException, which the catch
	           // below reports as AuthenticationFailedException.
	           userID = userID.toLowerCase();
	           userProfile = ejb.getActiveUserProfile( userID, null );
	           
	           if ( userProfile == null)
	           {
					// This is thrown inside the try, so the catch below also catches it and
					// rethrows AuthenticationFailedException carrying this message.
					throw new AuthenticationDeniedException("You are not Authorized to access this page.");
				}
	           else
	           {
	               //get the user profile ready to use
		           userProfile = UserProfileWrapper.newInstance(userProfile);
	               // Runs only while the session has no profile, so OrgUserId is taken from the
	               // first command request of the session; it is null if that request lacks the
	               // parameter.
	               userProfile.setOrgUserId(rm.getRequest().getParameter("OrgUserId"));
	               rm.getSession().setAttribute("UserProfile",userProfile);
	           }
		   }
	       
	       //user profile is set up and we are running a workflow command
	       if ( userProfile != null && rm.getRequest().getParameter("Command") != null && rm.getRequest().getParameter("Command").equals("WorkflowCommand") && rm.getRequest().getParameter("flow") != null )
	       {
		       String commandName = null;
		       StringTokenizer commands = new StringTokenizer(rm.getRequest().getParameter("flow"), ":");
		       while (commands.hasMoreTokens()) 
		       {
		           commandName = commands.nextToken();
		       }	           
	       }
	              
	       return true;
	   }
	    catch ( Exception e )
	   {	        
	       // Replaces a wrapping EJBException with its nested cause, so the failure message is the
	       // cause's message rather than the container's.
	       if ( e instanceof EJBException && ((EJBException)e).getCausedByException() != null )
	       {
	           e = ((EJBException)e).getCausedByException();	
	       }
	       e.printStackTrace();
	       throw new AuthenticationFailedException(e.getMessage());	
	   }
	}
	
	
	/**
	 * Sends the user to the password change page with an expiry message, with Voluntary set to
	 * false.
	 */
	public void setupError(RequestManager rm) throws Exception {	    		
		rm.getRequest().setAttribute("message", "Password has expired please change");
		rm.getRequest().setAttribute("Voluntary", new Boolean(false));
   		rm.forwardTo("/user/PasswordChange.jsp");
   	}	
	   	   	
}

/*
 * Chooses the error page for a logged servlet error. handleLoggedError stores the event ID as the
 * "id" request attribute and strips RemoteException and EJBException wrappers to reach the root
 * cause. It then compares the root's class name with four fully qualified names to pick a page,
 * falling back to the generic error page. The root's message is passed as "message" in every
 * branch. getErrorLoggingDirectory reads logFileDirectory from the same CCA.properties file that
 * the servlet loads.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller;

import com.ralretra.commissions.framework.io.PropertyFileReader;
import com.ralretra.commissions.framework.web.servlet.command.AbstractErrorHandler;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.commissions.framework.web.servlet.util.ServletErrorEvent;

import javax.ejb.EJBException;

public class CalculationAppealsErrorHandler extends AbstractErrorHandler {
	public static final String PROPERTIES_FILE = "/CCA.properties";

	/**
	 * Forwards to the error page matching the root cause of the logged error.
	 */
	public void handleLoggedError(final ServletErrorEvent evt, final RequestManager rm)
			throws java.io.IOException, javax.servlet.ServletException
					{
		final Throwable throwable = evt.getThrowable();
		final java.lang.Long id = new java.lang.Long(evt.getID());
		rm.getRequest().setAttribute("id", id.toString());

		final Throwable root = getRootException(throwable);
		// The match is on the exact class name, ignoring case, so a subclass of any of these
		// exceptions does not match and goes to the generic page.
		if (root.getClass().getName().equalsIgnoreCase("com.ralretra.commissions.framework.web.servlet.command.AuthenticationDeniedException"))
		{
			rm.getRequest().setAttribute("message", root.getMessage());
			
			// An empty logoutUrl is set for the denial case before forwarding to the logout page.
			rm.getRequest().setAttribute("logoutUrl", "");
			rm.forwardTo("/Logout.jsp");
		}
		else if (root.getClass().getName().equalsIgnoreCase("com.ralretra.intranet.calculationAppeals.PasswordUpdateFailedException"))
		{
			rm.getRequest().setAttribute("message", root.getMessage());
			rm.forwardTo("/user/PasswordChange.jsp");
		}
		else if (root.getClass().getName().equalsIgnoreCase("com.ralretra.intranet.calculationAppeals.DuplicateFormException"))
		{			
			rm.getRequest().setAttribute("message", root.getMessage());
			rm.forwardTo("/DuplicateFormError.jsp");
		}
		else if (root.getClass().getName().equalsIgnoreCase("com.ralretra.intranet.calculationAppeals.FormErrorException"))
		{
			rm.getRequest().setAttribute("message", root.getMessage());
			rm.forwardTo("/forms/FormError.jsp");
		}
		else
		{
			rm.getRequest().setAttribute("message", root.getMessage());
			rm.forwardTo("/GenericError.jsp");
		}
					}
	/**
	 * Unwraps RemoteException and EJBException chains down to the original cause.
	 * @param t java.lang.Throwable
	 */
	private Throwable getRootException(final Throwable t)
	{
		// Recurses through nested wrappers: an EJBException wrapping a RemoteException whose
		// detail is an SQLException yields the SQLException. When a wrapper has a null cause, the
		// inner call returns null, so that wrapper itself is returned as the root.
		Throwable root = null;
		if (t instanceof java.rmi.RemoteException)
		{
			root = getRootException(((java.rmi.RemoteException)t).detail);
		}
		else if (t instanceof EJBException)
		{
			root = getRootException(((EJBException)t).getCausedByException());
		}
		if (root == null)
		{
			root = t;
		}
		return root;
	}

	/**
	 * @return java.lang.String
	 */
	protected String getErrorLoggingDirectory() throws java.io.IOException
	{
		// Properties.get returns null when the key is absent, so the logging directory is then
		// null.
		return (String)PropertyFileReader.getInstance().getProperties(PROPERTIES_FILE).get("logFileDirectory");
	}
}

/*
 * Command-dispatching servlet mapped at /CCAServlet. init builds two CommandManagers, one for GET
 * and one for POST, each holding the default command and an ordered list of package prefixes that
 * are searched for command classes by name. It then registers shared workflow, variable-workflow
 * and session-clearing commands in both managers. Finally it loads CCA.properties and aborts
 * startup when traceability.url is missing. The base class obtains the authentication handler, the
 * error handler and per-name commands through the getters. Both managers are also handed to the
 * workflow commands, so each step of a flow resolves in the same table as the request's method.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller;

import com.ralretra.commissions.framework.io.PropertyFileReader;
import com.ralretra.commissions.framework.web.servlet.command.AuthenticationHandler;
import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.CommandServlet;
import com.ralretra.commissions.framework.web.servlet.command.ErrorHandler;

import java.io.IOException;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;

@WebServlet("/CCAServlet")
public class CalculationAppealsServlet extends CommandServlet
{

	public static final String PROPERTIES_FILE = "/CCA.properties";

	/**
	 * One instance serves every request; it has no fields, and per-user state lives in the
	 * session.
	 */
	CalculationAppealsAuthenticationHandler authenticationHandler = new CalculationAppealsAuthenticationHandler();
	CalculationAppealsErrorHandler errorHandler = new CalculationAppealsErrorHandler();

	/**
	 * Both managers stay null until init runs.
	 */
	CommandManager getCommandManager;
	CommandManager postCommandManager;

	/**
	 * Loaded in init and exposed through getProperties.
	 */
	Properties properties;

	@Override
	public void init() throws ServletException
	{
		super.init();

		// Prefixes are searched in the order they are added, and the first package containing a
		// class with the requested name wins. For example, a class present in both the user and
		// reports packages resolves to the user one for GET.
		getCommandManager = new CommandManager("CalculationAppealsDefaultCommand", new CalculationAppealsDefaultCommand());
		getCommandManager.addCommandClassPath("com.ralretra.intranet.calculationAppeals.presentation.controller.user");
		getCommandManager.addCommandClassPath("com.ralretra.intranet.calculationAppeals.presentation.controller.reports");
		getCommandManager.addCommandClassPath("com.ralretra.intranet.calculationAppeals.presentation.controller.proxy");
		getCommandManager.addCommandClassPath("com.ralretra.intranet.calculationAppeals.presentation.controller.forms");
		getCommandManager.addCommandClassPath("com.ralretra.intranet.calculationAppeals.presentation.controller.appeals");
		getCommandManager.addCommandClassPath("com.ralretra.intranet.calculationAppeals.presentation.controller.qmf");
		getCommandManager.addCommandClassPath("com.ralretra.intranet.calculationAppeals.presentation.controller.inbox");
		getCommandManager.addCommandClassPath("com.ralretra.intranet.calculationAppeals.presentation.controller.administration");
		getCommandManager.addCommandClassPath("com.ralretra.intranet.calculationAppeals.presentation.controller.administration.HRIS");
		getCommandManager.addCommandClassPath("com.ralretra.intranet.calculationAppeals.presentation.controller.administration.TransferCredit");
		getCommandManager.addCommandClassPath("com.ralretra.intranet.calculationAppeals.presentation.controller.administration.CompensationEstimator");
		getCommandManager.addCommandClassPath("com.ralretra.intranet.calculationAppeals.presentation.controller.caf");
		getCommandManager.addCommandClassPath("com.ralretra.intranet.calculationAppeals.presentation.controller.disputeres");
		getCommandManager.addCommandClassPath("com.ralretra.intranet.calculationAppeals.presentation.controller.administration.DiRT");
		getCommandManager.addCommandClassPath("com.ralretra.intranet.calculationAppeals.presentation.controller.workforce");
		getCommandManager.addCommandClassPath("com.ralretra.intranet.calculationAppeals.presentation.controller.administration.SPIF");

		// The POST table is searched in a different order, starting with appeals. It also adds the
		// search, exception and agentid packages, so command classes that exist only there are
		// reachable only by POST.
		postCommandManager = new CommandManager("CalculationAppealsDefaultCommand", new CalculationAppealsDefaultCommand());
		postCommandManager.addCommandClassPath("com.ralretra.intranet.calculationAppeals.presentation.controller.appeals");
		postCommandManager.addCommandClassPath("com.ralretra.intranet.calculationAppeals.presentation.controller.user");
		postCommandManager.addCommandClassPath("com.ralretra.intranet.calculationAppeals.presentation.controller.forms");
		postCommandManager.addCommandClassPath("com.ralretra.intranet.calculationAppeals.presentation.controller.search");
		postCommandManager.addCommandClassPath("com.ralretra.intranet.calculationAppeals.presentation.controller.reports");
		postCommandManager.addCommandClassPath("com.ralretra.intranet.calculationAppeals.presentation.controller.proxy");
		postCommandManager.addCommandClassPath("com.ralretra.intranet.calculationAppeals.presentation.controller.exception");
		postCommandManager.addCommandClassPath("com.ralretra.intranet.calculationAppeals.presentation.controller.administration");
		postCommandManager.addCommandClassPath("com.ralretra.intranet.calculationAppeals.presentation.controller.agentid");
		postCommandManager.addCommandClassPath("com.ralretra.intranet.calculationAppeals.presentation.controller.administration.HRIS");
		postCommandManager.addCommandClassPath("com.ralretra.intranet.calculationAppeals.presentation.controller.administration.TransferCredit");
		postCommandManager.addCommandClassPath("com.ralretra.intranet.calculationAppeals.presentation.controller.administration.CompensationEstimator");
		postCommandManager.addCommandClassPath("com.ralretra.intranet.calculationAppeals.presentation.controller.inbox");
		postCommandManager.addCommandClassPath("com.ralretra.intranet.calculationAppeals.presentation.controller.qmf");
		postCommandManager.addCommandClassPath("com.ralretra.intranet.calculationAppeals.presentation.controller.caf");
		postCommandManager.addCommandClassPath("com.ralretra.intranet.calculationAppeals.presentation.controller.agentid");
		postCommandManager.addCommandClassPath("com.ralretra.intranet.calculationAppeals.presentation.controller.disputeres");
		postCommandManager.addCommandClassPath("com.ralretra.intranet.calculationAppeals.presentation.controller.administration.DiRT");
		postCommandManager.addCommandClassPath("com.ralretra.intranet.calculationAppeals.presentation.controller.workforce");
		postCommandManager.addCommandClassPath("com.ralretra.intranet.calculationAppeals.presentation.controller.administration.SPIF");

		// The same instances go into both tables; each picks the GET or POST manager per request
		// at run time.
		final Command workflow = new WorkflowCommand(getCommandManager, postCommandManager);
		final Command variableWorkflow = new VariableWorkflowCommand(getCommandManager, postCommandManager);
		final Command deleteSessionParameters = new DeleteSessionParametersCommand();

		// Explicitly registered names are found in the map directly, so getCommand never searches
		// the class paths for them.
		getCommandManager.addCommand("WorkflowCommand", workflow);
		postCommandManager.addCommand("WorkflowCommand", workflow);

		getCommandManager.addCommand("VariableWorkflowCommand", variableWorkflow);
		postCommandManager.addCommand("VariableWorkflowCommand", variableWorkflow);

		getCommandManager.addCommand("DeleteSessionParametersCommand", deleteSessionParameters);
		postCommandManager.addCommand("DeleteSessionParametersCommand", deleteSessionParameters);

		try
		{
			// An IOException on this first read becomes a ServletException through the outer
			// catch.
			properties = PropertyFileReader.getInstance().getProperties(PROPERTIES_FILE);			
			final StringBuffer errorMessage = new StringBuffer();			
			
			//check for traceability url in properties to make sure its there
			try
			{
			    PropertyFileReader reader = PropertyFileReader.getInstance();
				// The file is read a second time here; an IOException from this read becomes a
				// RuntimeException instead of a ServletException.
				final Properties prop = reader.getProperties(PROPERTIES_FILE);
				
				if ( prop.getProperty("traceability.url" ) == null )
				{
					// Thrown out of init, so the servlet fails to start when the key is absent.
					throw new RuntimeException("traceability.url not found in properties file " + PROPERTIES_FILE);
				}				
			}
			catch ( IOException e )
			{
				throw new RuntimeException("IO Error reading properties: "+ e.getMessage());				
			}			
		}
		catch (final java.io.IOException e)
		{
			throw new ServletException("IO Error reading properties file: "+ e.getMessage());
		}
	}

	/**
	 * @return com.ralretra.commissions.framework.web.servlet.command.AuthenticationHandler
	 */
	@Override
	public AuthenticationHandler getAuthenticationHandler()
	{
		return authenticationHandler;
	}

	/**
	 * @return the command registered for GET requests under the given name
	 */
	@Override
	public Command getGetCommand(final String commandName)
	{
		// Returns the default command for a null or empty name, and null for a name that is
		// neither registered nor loadable from the GET packages.
		return getCommandManager.getCommand(commandName);
	}

	/**
	 * @return the command registered for POST requests under the given name
	 */
	public Command getPostCommand(final String commandName)
	{
		// Resolves the name the same way as getGetCommand, but against the POST table.
		return postCommandManager.getCommand(commandName);
	}
	/**
	 * @return com.ralretra.commissions.framework.web.servlet.command.ErrorHandler
	 */
	@Override
	public ErrorHandler getErrorHandler()
	{
		return errorHandler;
	}

	public Properties getProperties()
	{
		// Null if called before init has loaded the file.
		return properties;
	}
}

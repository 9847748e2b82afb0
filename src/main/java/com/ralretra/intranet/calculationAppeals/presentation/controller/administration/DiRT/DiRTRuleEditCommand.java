/*
 * Adds or updates a DiRT rule and shows the rule edit page. Submit with a Key updates that rule,
 * and Add without a Key creates one for the selected channel, month and step under the session
 * user's ID. Both then run DiRTRulesSearchCommand with Key set to ApplyFilter. Any other request
 * prefills the form with an empty or stored RuleItem. On failure, checkForError turns the
 * exception into ErrorMessage, and createRuleItem rebuilds the form from the posted values so the
 * user's input is kept.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.administration.DiRT;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.DiRT.RuleItem;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.CCADate;
import com.ralretra.intranet.calculationAppeals.util.CCAStaticMethods;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.text.ParseException;

import javax.servlet.http.HttpServletRequest;

/**
 * This class implements the Command interface and defines a method to
 * call command via the Calculation Appeals Info Bean.
 * 
 */
public class DiRTRuleEditCommand implements Command {
	
	//SQL text entered on the screen
	private String sqlFromScreen = "";
	
	/* 
	 * @see com.ralretra.commissions.framework.web.servlet.command.Command#runCommand(com.ralretra.commissions.framework.web.servlet.command.RequestManager)
	 */
	public boolean runCommand(RequestManager rm) throws Exception {
 
		// Reference to Calculation appeals Information Bean
		CalculationAppealsManager ejb = 
			EJBFactory.getCalculationAppealsManager();
		
		// Get page request from request object
		HttpServletRequest req = rm.getDataRequest();
		
		String forwardURL = "administration/DiRT/DiRTRuleEdit.jsp";
		// Read from the session; it is used only when adding a rule, for the creating user's ID.
		UserProfile userProfile = (UserProfile)rm.getSession().getAttribute("UserProfile");	
		
		try{
			//Clear out the Error message
			req.setAttribute("ErrorMessage", "");

			if(req.getParameter("Action") != null && 
					req.getParameter("Action").trim().equals("Submit") &&
					req.getParameter("Key") != null){

				//Set this atribute from parameter to be able to retrieve on exception
				try{
					sqlFromScreen = req.getParameter("ruleSQL");
					// Copying the selections to attributes before the update keeps them on the
					// request if the update throws.
					setRequestAttFromParm(req);
						
					ejb.updateDiRTRule(req.getParameter("ruleDesc"),
									    sqlFromScreen,
									    req.getParameter("deleteRule"),
									    req.getParameter("Key"));
					req.setAttribute("Key", "ApplyFilter");
					DiRTRulesSearchCommand com1 = new DiRTRulesSearchCommand();
					com1.runCommand(rm);				
					// Returning right after the search command runs skips the forward at the end.
					return true;
				}catch(Exception e){
					// Shows the cleaned error and refills the form with the rule as submitted.
					checkForError(e, req);
					req.setAttribute("RuleItem", createRuleItem(req, ejb));			
				}
			}else if(req.getParameter("Action") != null &&
					req.getParameter("Action").trim().equals("Add") &&
					CCAStaticMethods.isEmpty(req.getParameter("Key"))){
				try{
					setRequestAttFromParm(req);
					sqlFromScreen = req.getParameter("ruleSQL");
					ejb.addDiRTRule(req.getParameter("SelectedChannel"), 
									 req.getParameter("SelectedTranMonth"), 
									 req.getParameter("SelectedStep"), 
									 req.getParameter("ruleDesc"), 
									 sqlFromScreen,
									 userProfile.getUserID());					
					req.setAttribute("Key", "ApplyFilter");
					DiRTRulesSearchCommand com1 = new DiRTRulesSearchCommand();
					com1.runCommand(rm);					
					return true;
				}catch(Exception e){
					checkForError(e, req);
					req.setAttribute("RuleItem", createRuleItem(req, ejb));			
				}
			}else{
				// Dropdown values arrive as dd* parameters and are republished under the same
				// Selected* attribute names the submit paths set.
				if(req.getParameter("ddChannel") != null){
					req.setAttribute("SelectedChannel", req.getParameter("ddChannel"));
					req.setAttribute("SelectedTranMonth", req.getParameter("ddTranMonth"));
					req.setAttribute("SelectedStep", req.getParameter("ddStep"));
					req.setAttribute("SelectedStepText", req.getParameter("SelectedStepText"));
				}
				if(CCAStaticMethods.isEmpty(req.getParameter("Key"))){
					req.setAttribute("RuleItem", new RuleItem());
					forwardURL = "administration/DiRT/DiRTRuleEdit.jsp";				
				}else{
					req.setAttribute("RuleItem", ejb.getDiRTRule(req.getParameter("Key")));
				}
			}		
		}catch(Exception e){
			e.printStackTrace();
			// An outer failure, such as getDiRTRule throwing, still forwards to the edit page; a
			// RuleItem already set by an inner catch is kept.
			checkForError(e, req);
			if (req.getAttribute("RuleItem") == null) {
				req.setAttribute("RuleItem", new RuleItem());
			}
		}

		rm.forwardTo(forwardURL);
		return true;
	}
	
	//Copies simple parameters on the request to attributes, doesn't handle the "ruleSQL"
	private void setRequestAttFromParm(HttpServletRequest req) {
		req.setAttribute("SelectedChannel", req.getParameter("SelectedChannel"));
		req.setAttribute("SelectedTranMonth", req.getParameter("SelectedTranMonth"));
		req.setAttribute("SelectedStep", req.getParameter("SelectedStep"));
		req.setAttribute("SelectedStepText", req.getParameter("SelectedStepText"));

	}

	//parses the exception we toss to the screen and cleans it up
	private void checkForError(Exception e, HttpServletRequest req) {
		String errorMsg = e.getMessage();
		// Falls back from an empty message to the localized one, then to toString, so errorMsg is
		// not null below.
		if (e.getMessage() == null  || 
			e.getMessage().equals("")) {
			errorMsg = e.getLocalizedMessage();
		}
		if (errorMsg == null) {
			errorMsg = e.toString();
		}
		//Extracts the message parts delimited by '~' and '//'
		if (errorMsg.indexOf("~") > -1) {
			String[] errorMessage = errorMsg.split("~");
			if (errorMessage.length > 1) {
				errorMsg = errorMessage[1];
				if (errorMessage.length > 2) {
					errorMessage = errorMessage[2].split("//");
					if (errorMessage.length > 1) {
						errorMsg += "<br /><br /> /* " + errorMessage[1] + " */";
					}
				}
			}
		}
		req.setAttribute("ErrorMessage", errorMsg);
	}
	
	/**
	 * An existing Key reloads the stored rule; a load failure is printed and the empty item is
	 * kept. Otherwise channel, month and step come from the posted selections. Description and SQL
	 * are always taken from the posted form.
	 */
	private RuleItem createRuleItem(HttpServletRequest req, CalculationAppealsManager ejb) throws Exception
	{
		RuleItem ruItem = new RuleItem();
		if(!CCAStaticMethods.isEmpty(req.getParameter("Key")))
		{
			//Existing rule, reload it
			try {
				ruItem = ejb.getDiRTRule(req.getParameter("Key"));
			} catch (Exception e) {
				e.printStackTrace();
			}			
		}else
		{
			//We are adding a new record, we need to get our values from getParam
			ruItem.setChannel(req.getParameter("SelectedChannel"));
			
			try {
				// SelectedTranMonth is read as yyyy-MMM: characters from index 5 give the month
				// and the first four give the year, so "yyyy-MMM" becomes "01-MMM-yyyy". A value
				// that fails to parse is printed and the month is not set.
				ruItem.setTransMonth(new CCADate("01-" + req.getParameter("SelectedTranMonth").substring(5) + "-"  + req.getParameter("SelectedTranMonth").substring(0,4), "dd-MMM-yyyy"));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			ruItem.setStageName(req.getParameter("SelectedStep"));
		}
		ruItem.setDescription(req.getParameter("ruleDesc"));
		ruItem.setSqlText(req.getParameter("ruleSQL"));
		return ruItem;
	}
}

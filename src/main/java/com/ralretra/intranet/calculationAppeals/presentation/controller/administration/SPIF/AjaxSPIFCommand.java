/*
 * Answers AJAX calls from the SPIF pages; the SubAction parameter selects one of six branches.
 * Most branches write a JSON OK or KO reply through JSONHelper, and the session-renewal branch
 * forwards to a JSP. A failure inside a branch becomes a KO message specific to that branch. A
 * missing or unknown sub action, or a getDealerType failure, reaches the outer catch, which sets
 * ERROR_MSG and writes a generic KO. runCommand always returns true, so callers see errors only in
 * the response body.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.administration.SPIF;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.SPIF.AttributeValueDTO;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.business.logic.workforce.JSONHelper;
import com.ralretra.intranet.calculationAppeals.util.CCAStaticMethods;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * This class handles the SPIF ajax requests.
 * The sub action in the request selects the reaction; the supported
 * sub actions are the final String fields below.
 */
public class AjaxSPIFCommand implements Command{
	
	//Sub action to get the detail dealer types of the selected channel(s)
	final String GET_DETAIL_DEALER_TYPE_FROM_CHANNEL = "GetDetailDealerTypes";
	//Sub action to check if SPIF with given name exists 
	final String DOES_SPIF_NAME_EXISTS = "DoesSPIFNameExists";
	//Sub action to get Attributes of specific SPIF ID
	final String GET_SPIF_ATTRIBUTES = "GetSPIFAttributes";
	//Sub action to get Sql of specific SPIF ID
	final String GET_SPIF_TRANS_SQL = "GetSpifTransSQL";
	//Sub action to retrieve Vendor names for detailed dealer types selected
	final String FILTER_VENDOR_NAMES = "filterVendorNames";
	//Sub action to renew the session
	final String REACTIVATE_SESSION = "reactivateSession";
	
	/**
	 * Constructor.
	 * Do Nothing.
	 */
	public AjaxSPIFCommand(){
	}

	/**
	 * Run the command. 
	 */
	@Override
	public boolean runCommand(RequestManager rm) throws Exception {
		//Get an instance of datamanager
		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
		
		// Every branch reads its parameters from this request, and the outer catch stores
		// ERROR_MSG on it.
		HttpServletRequest request = rm.getRequest();
		
		String subAction = "";
		try {
			
			//Get an instance of datamanager
			ejb = EJBFactory.getCalculationAppealsManager();

			//Using the sub action given determine ajax reaction
			subAction = String.valueOf(request.getParameter("SubAction"));
			
			// String.valueOf turns a missing parameter into the text "null", so this check catches
			// absence; a SubAction literally equal to "null" is treated the same way.
			if(subAction.equals("null")){
				throw new Exception("Subaction was not present in the request.");
			}

			// Channels come as a multi-valued parameter under the bracketed name; getDealerType
			// writes the reply itself and lets validation errors reach the outer catch.
			if(subAction.equals(GET_DETAIL_DEALER_TYPE_FROM_CHANNEL)){
				String[] selectedChannel = request.getParameterValues("SelectedChannel[]");
				this.getDealerType(selectedChannel, ejb, rm, ejb);
			}
			else if(subAction.equals(DOES_SPIF_NAME_EXISTS)){
				try{
					// An OK reply means the name is free; a KO reply means it is taken.
					if(!ejb.doesSPIFExist(request.getParameter("spifName"))){
						rm.getResponse().getWriter().write(JSONHelper.encodeOKResponse());
					}
					else{
						rm.getResponse().getWriter().write(JSONHelper.encodeKOResponse("SPIF already exists. Please choose a different name."));
					}
				}
				catch(Exception ex){
					rm.getResponse().getWriter().write(JSONHelper.encodeKOResponse("Unable to check if SPIF exists in database. Error : " + ex.getMessage()));
				}
			}
			else if(subAction.equals(GET_SPIF_ATTRIBUTES)){
				try{
					// A missing or non-integer spifID throws NumberFormatException, which becomes
					// a KO reply; hist is passed on unchanged and may be null.
					int spifID = Integer.parseInt(request.getParameter("spifID"));
					String spifSQL = ejb.loadSPIFAttributeSQL(spifID, request.getParameter("hist"));
					rm.getResponse().getWriter().write(JSONHelper.encodeOKResponse(spifSQL));
				}
				catch(Exception ex){
					rm.getResponse().getWriter().write(JSONHelper.encodeKOResponse("Error fetching SPIF Attributes. Error : " + ex.getMessage()));
				}
			}
			else if(subAction.equals(GET_SPIF_TRANS_SQL)){
				try{
					int spifID = Integer.parseInt(request.getParameter("spifID"));
					String spifSQL = ejb.loadSPIFTransSQL(spifID);
					// Each pair of spaces becomes two &nbsp; so indentation survives HTML; for
					// example, four spaces become four &nbsp;. An empty result is replaced by the
					// inactive-SPIF text, still sent as OK.
					spifSQL = spifSQL.replaceAll("  ", "&nbsp;&nbsp;");
					if(spifSQL.length() == 0) {
						spifSQL = "SPIF is inactive and transaction SQL could not be returned."; 
					}
					rm.getResponse().getWriter().write(JSONHelper.encodeOKResponse(spifSQL));
				}
				catch(Exception ex){
					rm.getResponse().getWriter().write(JSONHelper.encodeKOResponse("Error fetching SPIF Trans SQL. Error : " + ex.getMessage()));
				}
			}
			
			else if(subAction.equals(FILTER_VENDOR_NAMES)){
				try{
					String[] detailedDealerList = request.getParameterValues("selected_detailed_dealers[]");
					// The parameter is null when no detail dealer type is selected, so this case
					// gets a KO instead of a lookup.
					if(detailedDealerList != null){
						List<AttributeValueDTO> valList = ejb.filterVendorNames(detailedDealerList);
						rm.getResponse().getWriter().write(JSONHelper.encodeOKResponse(valList));
					}
					else{
						rm.getResponse().getWriter().write(JSONHelper.encodeKOResponse("Select detailed dealer type before selecting vendor name." ));
					}
				}
				catch(Exception ex){
					rm.getResponse().getWriter().write(JSONHelper.encodeKOResponse("Error fetching vendor list. Error : " + ex.getMessage()));
				}
			}
			else if(subAction.equals(REACTIVATE_SESSION)){
				// Logs the session's creation, last access, last renewal and user, then records
				// the renewal time and forwards to session_renew.jsp instead of writing JSON.
				try{
					System.out.println("Session Created At : " + new Date(rm.getSession().getCreationTime()));
					System.out.println("Session Last Accessed At : " + new Date(rm.getSession().getLastAccessedTime()));
					System.out.println("Session Last Renewed At : " + rm.getSession().getAttribute("Last_Renewed_At"));
					if(rm.getSession().getAttribute("UserProfile") != null &&
							rm.getSession().getAttribute("UserProfile") instanceof UserProfile){
						UserProfile userProfile = (UserProfile)rm.getSession().getAttribute("UserProfile");
						if(userProfile != null){
							System.out.println("Session Being Renewed For User : " + userProfile.getAppLoginID());
						}
					}
					
					rm.getSession().setAttribute("Last_Renewed_At", new Date());
					rm.forwardTo("session_renew.jsp");
				}
				catch(Exception ex){
					rm.getResponse().getWriter().write(JSONHelper.encodeKOResponse("Unable to extend session. You will be logged out at the end of your current session."));
				}
			}
			else{
				// Unknown sub actions fail with the list of the six accepted names.
				throw new Exception("Sub action has to be " + Arrays.toString(new String[]{GET_DETAIL_DEALER_TYPE_FROM_CHANNEL, DOES_SPIF_NAME_EXISTS, GET_SPIF_ATTRIBUTES, GET_SPIF_TRANS_SQL, FILTER_VENDOR_NAMES, REACTIVATE_SESSION}));
			}
			
		} catch (Exception ex) {
			// This catch is reached only by errors raised outside a branch's own try, such as a
			// missing or unknown sub action or a getDealerType failure.
			ex.printStackTrace();
			request.setAttribute("ERROR_MSG", ex.getMessage());
			rm.getResponse().getWriter().write(JSONHelper.encodeKOResponse("Error : " + ex.getMessage()));
			
		}
		return true;
	}
	

	/**
	 * Each channel value must pass isNumeric before the values are joined into the comma-separated
	 * string used for the lookup; a null array skips the check and is passed to the converter as
	 * is. The dealer types are returned under the DEALERLIST key, and an empty list gives a KO
	 * reply instead. A non-numeric channel raises an exception that the outer catch reports as
	 * "Error : Channel has to be numeric."
	 */
	private void getDealerType(String[] channel, CalculationAppealsManager manager, RequestManager rm,
			CalculationAppealsManager ejb) throws Exception {
		
		if(channel != null){
			for(String channelValue : channel){
				if(!CCAStaticMethods.isNumeric(channelValue)){
					throw new Exception("Channel has to be numeric.");
				}
			}
		}
		
		//Convert to comma separated for use in sql.
		String channelCommaSeperated = CCAStaticMethods.ConvertStringArrayToString(channel, ",", CCAStaticMethods.FIELD_TYPE.CHARACTER);
		
		ArrayList<String> lst = ejb.getChannelDetailDealerType(channelCommaSeperated);
		HashMap<String, ArrayList<String>> dealerMap = new HashMap<String, ArrayList<String>>();
		
		if(lst.size() > 0)
		{
			dealerMap.put("DEALERLIST", lst);
			rm.getResponse().getWriter().write(JSONHelper.encodeOKResponse(dealerMap));
		}
		else
		{
			rm.getResponse().getWriter().write(JSONHelper.encodeKOResponse("No Detail Dealer Types"));
		}
	}

}

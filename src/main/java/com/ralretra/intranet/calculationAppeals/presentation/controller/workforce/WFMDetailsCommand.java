/*
 * Handles the AJAX calls behind an appeal's WFM details page: runCommand reads APPEAL_ID and
 * SubAction from the request and passes control to one private handler per SubAction, and any
 * exception that reaches it is shown through the error JSP. The load path reads the appeal and
 * resolution row, the research record and the dropdown values. It then works out the status
 * choices and the read-only and edit flags from the WFM status, the session user's analyst type
 * and whether that user is the assigned analyst or the reconciler, and forwards to the data JSP.
 * The validate, save and submit paths look up rule definitions by appeal status and request type,
 * run them through a validator taken from CDI over the raw parameter map, and answer with JSON OK
 * or KO bodies; submit validates first and then calls the save path with its submit flag set. The
 * research update replies with plain OK or KO text instead of JSON.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.workforce;

import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.business.logic.workforce.AdHocResearch;
import com.ralretra.intranet.calculationAppeals.business.logic.workforce.JSONHelper;
import com.ralretra.intranet.calculationAppeals.business.logic.workforce.ValidationDTO;
import com.ralretra.intranet.calculationAppeals.business.logic.workforce.ValidationLogicImpl;
import com.ralretra.intranet.calculationAppeals.business.logic.workforce.WFMAppealDetailDTO;
import com.ralretra.intranet.calculationAppeals.business.logic.workforce.WFMResearchDTO;
import com.ralretra.intranet.calculationAppeals.business.logic.workforce.WFMResolutionDetailDTO;
import com.ralretra.intranet.calculationAppeals.presentation.controller.disputeres.AppealMethods;
import com.ralretra.intranet.calculationAppeals.util.CCAStaticMethods;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.enterprise.inject.spi.CDI;
import javax.servlet.http.HttpServletRequest;

/**
 * Command class for AJAX requests on the WFM details of an appeal.
 * SubAction values:
 *   LoadWFMDetails - Loads data and forwards to the shared details jsp page
 *   SaveResolutionData - Saves the resolution data from the form for the selected appeal
 *   SubmitWFMDetails - Validates and submits the resolution data
 *   ValidateResolutionData - Runs the validation rules on the form data
 *   UpdateResearchData - Saves the research data
 *   LoadAdhocReseach - Loads ad hoc research records
 */
public class WFMDetailsCommand implements Command
{	
	/**
	 * Forward target once loadWFMDetails has put content_detail, res_detail, res_data,
	 * statusValues, finalStatusValues and the flag attributes on the request.
	 */
	final String APPEAL_DATA_JSP = "/workforce/WFMData.jsp";
	/**
	 * Error page reached by forward, with the message in the ERROR_MSG request attribute;
	 * runCommand's catch block uses it, and so does loadWFMDetails when the detail query returns
	 * no rows.
	 */
	final String APPEAL_ERROR_PAGE = "/workforce/AjaxRequestError.jsp";
    /**
     * Pattern of the timestamps read from the detail query; fillDetailDTO and fillResolutionDTO
     * parse with it before reformatting, and all date conversions in this object share this one
     * formatter.
     */
    final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Display pattern for the dates put in the DTOs, so a stored value in yyyy-MM-dd HH:mm:ss form
     * is shown as MM-dd-yyyy with the time dropped.
     */
    final SimpleDateFormat NEW_DATE_FORMAT = new SimpleDateFormat("MM-dd-yyyy");
    /**
     * SubAction values that runCommand compares by exact, case-sensitive match; a new action needs
     * both a constant here and a branch in the dispatch chain.
     */
    final String LOAD_WFM_DETAILS_ACTION = "LoadWFMDetails";
    final String SUBMIT_WFM_DETAILS_ACTION = "SubmitWFMDetails";
    final String UPDATE_RESEARCH_ACTION = "UpdateResearchData";
    final String VALIDATE_RESOLUTION_FIELDS_ACTION = "ValidateResolutionData";
    final String SAVE_RESOLUTION_DATA="SaveResolutionData";
    /**
     * The literal is matched exactly against the SubAction value the client sends, so it must
     * change together with the page that sends it.
     */
    final String LOAD_ADHOC_RESEARCH="LoadAdhocReseach";

	/**
	 * Dispatches on SubAction and returns true on both paths, whether the handler finished or the
	 * catch forwarded to the error page, so the caller cannot tell the two apart from the return
	 * value. The handlers write their own responses; this method adds only the error forward.
	 */
	public boolean runCommand(RequestManager rm) throws Exception
	{
		String appealID = "";
		HttpServletRequest request = rm.getRequest(); 
		CalculationAppealsManager manager = null;
		// Passed on only to submitWFMResolution; the other handlers that need the profile read it
		// from the session themselves.
		UserProfile user = (UserProfile) rm.getSession().getAttribute("UserProfile");
		String subAction = "";
		/*
		 * INPUT: subAction, appealID
		 * OUTPUT: Data Objects with Appeal and Resolution details, list of dropdown options
		 */
		try
		{
		    // The EJB lookup comes first, so a lookup failure lands in the catch and forwards to
		    // the error page before any parameter is read.
		    manager = EJBFactory.getCalculationAppealsManager();
		    // String.valueOf turns a missing parameter into the text "null", which is what the
		    // checks below test; a client that sends the word null as the value is treated the
		    // same as one that sends nothing.
		    appealID = String.valueOf(request.getParameter("APPEAL_ID"));
		    subAction = String.valueOf(request.getParameter("SubAction"));
		    // The appeal ID is demanded for every SubAction, including LoadAdhocReseach, whose
		    // handler does not receive it.
		    if(appealID.equals("null"))
		    {
		        throw new Exception("Appeal ID was not present in the request.");
		    }
		    if(subAction.equals("null"))
		    {
		    	throw new Exception("Subaction was not present in the request.");
		    }
		    // A plain if-else chain on exact strings: exactly one handler runs, and an unmatched
		    // value falls through to the exception at the end, which the catch turns into the
		    // error page.
		    if(subAction.equals(LOAD_WFM_DETAILS_ACTION))
            {
		    	loadWFMDetails(appealID, manager, rm);
            }
		    else if(subAction.equals(SAVE_RESOLUTION_DATA))
            {
		    	saveWFMResolutionData(appealID, manager, rm, false);
            }
		    else if(subAction.equals(SUBMIT_WFM_DETAILS_ACTION))
            {
		    	submitWFMResolution(appealID, manager, rm, user);
            }
		    else if(subAction.equals(VALIDATE_RESOLUTION_FIELDS_ACTION))
            {
		    	validateResearchData(appealID, manager, rm);
            }
		    else if(subAction.equals(UPDATE_RESEARCH_ACTION))
            {
		    	saveResearchData(appealID, manager, rm);
            }
		    else if(subAction.equals(LOAD_ADHOC_RESEARCH))
            {
		    	loadAdhocResearch(manager, rm);
            }
		    else
		    {
		    	// Thrown into this method's own catch, so its text becomes ERROR_MSG on the error
		    	// page.
		    	throw new Exception("Sub action has to be " + LOAD_WFM_DETAILS_ACTION + " or SaveWFMDetails");
		    }
			return true;
		}
		catch (Exception ex)
		{
		    // Every exception thrown above ends here, including those that loadAdhocResearch and
		    // saveWFMResolutionData rethrow after they have written their KO body.
		    ex.printStackTrace();
		    request.setAttribute("ERROR_MSG", ex.getMessage());
	        rm.forwardTo(APPEAL_ERROR_PAGE);
		}
		return true;
	}
	
	
    /**
     * Answers ValidateResolutionData. It runs the rule set for the submitted APPEAL_STATUS and
     * REQUEST_TYPE over the form fields and replies with JSON, without saving anything. Unlike the
     * save and submit paths, any message here, a warning included, produces a KO reply.
     */
    private void validateResearchData(String appealID,
			CalculationAppealsManager manager, RequestManager rm) throws Exception
    {
        HttpServletRequest req = rm.getRequest();
        // Both parameters are needed to pick a rule set; if either is absent the reply is a bare
        // KO with no message list.
        if(req.getParameter("APPEAL_STATUS") != null && req.getParameter("REQUEST_TYPE") != null){
	        // The status is upper-cased and the request type lower-cased before the lookup, and
	        // the same forms are stored on the DTO below, so the validator sees the values the
	        // rules were fetched by. Example: status "open" and type "Device" are looked up as
	        // "OPEN" and "device".
	        ValidationDTO validationDTO = manager.getRuleDefinitions(String.valueOf(req.getParameter("APPEAL_STATUS")).toUpperCase(),
	        		String.valueOf(req.getParameter("REQUEST_TYPE")).toLowerCase());
	        // A rule set with no rules or no column mapping is treated as nothing to check, and
	        // the reply is OK.
	        if(validationDTO != null && validationDTO.getRuleList() != null && validationDTO.getRuleList().size()>0
	        		&& validationDTO.getColumnMapping() != null && validationDTO.getColumnMapping().size()>0)
	        {
	        	validationDTO.setAppealStatus(String.valueOf(req.getParameter("APPEAL_STATUS")).toUpperCase());
	        	validationDTO.setRequestType(String.valueOf(req.getParameter("REQUEST_TYPE")).toLowerCase());
	            // The validator is obtained from the CDI container on each call, so it comes with
	            // whatever injection the container provides.
	            ValidationLogicImpl validationLogic = CDI.current().select(ValidationLogicImpl.class).get();
	            // runValidation receives the whole request parameter map and returns the DTO whose
	            // error and warning maps are read below.
	            validationDTO = validationLogic.runValidation(req.getParameterMap(), validationDTO);
	            HashMap<String, ArrayList<String>> sortedErrorMap = new HashMap<String, ArrayList<String>>();
	            ArrayList<String> sortedErrorList = new ArrayList<String>();
	            if(validationDTO.getErrorList() != null && validationDTO.getErrorList().size()>0)
	            {
		            // Only the map values are used and the keys are dropped: every message of
		            // every group is flattened into one list, with a #ERROR or #WARNING suffix so
		            // the client can tell the two kinds apart.
		            for(List<String> items : validationDTO.getErrorList().values())
		            {
		            	for(String item : items)
		            	{
		            		sortedErrorList.add(item+ "#ERROR");
		            	}
		            }
	            }
	            if(validationDTO.getWarningList() != null && validationDTO.getWarningList().size()>0)
	            {
		            for(List<String> items : validationDTO.getWarningList().values())
		            {
		            	for(String item : items)
		            	{
		            		sortedErrorList.add(item + "#WARNING");
		            	}
		            }
	            }
	            // The sort runs on the whole string, so messages are ordered by their text, not by
	            // severity. For example, "B missing#ERROR" and "A short#WARNING" come out warning
	            // first. The suffix decides the order only between identical texts, where #ERROR
	            // sorts before #WARNING.
	            Collections.sort(sortedErrorList);
	            // Any message at all, even a single warning, gives a KO that carries the sorted
	            // list under MESSAGELIST.
	            if(sortedErrorList.size()>0)
	            {
	                sortedErrorMap.put("MESSAGELIST", sortedErrorList);
	                rm.getResponse().getWriter().write(JSONHelper.encodeKOResponse(sortedErrorMap));
	            }
	            else
	            {
	                rm.getResponse().getWriter().write(JSONHelper.encodeOKResponse());
	            }
	        }
            else
            {
                rm.getResponse().getWriter().write(JSONHelper.encodeOKResponse());
            }
               
        }
        else
        {
        	// No rule set can be chosen without both parameters, so the request is answered with
        	// KO instead of being treated as valid.
        	rm.getResponse().getWriter().write(JSONHelper.encodeKOResponse());;
        }

	}


	/**
	 * Answers LoadAdhocReseach by looking up research records from three search fields and
	 * replying with them as a JSON list. The parameters are passed on as read, so a field left off
	 * the request reaches getAdHocResearch as null.
	 */
	private void loadAdhocResearch(CalculationAppealsManager manager,
			RequestManager rm) throws Exception
    {
        HttpServletRequest req = rm.getRequest();
        String imei = req.getParameter("adhocIMEIMACID");
        String ptn = req.getParameter("adhocPTNMin");
        String subscriberNum = req.getParameter("adhocSubscriberNumber");
        try
        {
	        List<AdHocResearch> adhocResearchList = manager.getAdHocResearch(imei, ptn, subscriberNum);
	        // A null result and an empty result are both reported as KO with the same no-match
	        // text.
	        if(adhocResearchList != null && adhocResearchList.size() > 0)
	        {
	            // listToJSONObjectList converts the records for the OK body.
	            rm.getResponse().getWriter().write(JSONHelper.encodeOKResponse(AdHocResearch.listToJSONObjectList(adhocResearchList)));
	        }
	        else
	        {
	            rm.getResponse().getWriter().write(JSONHelper.encodeKOResponse("No matching records found"));
	        }
        }
        catch (Exception ex)
        {
            // The KO body is written before the rethrow, so the client gets a response and
            // runCommand's catch still logs the error and forwards.
            rm.getResponse().getWriter().write(JSONHelper.encodeKOResponse());;
            throw ex;
        }
    }
	

	/**
	 * Answers UpdateResearchData by building a research DTO from the form and storing it under the
	 * session user's ID. The replies are the plain words OK or KO, not the JSON envelope the other
	 * handlers use, so the client code for this action must check raw text.
	 */
	private void saveResearchData(String appealID, 
			CalculationAppealsManager manager, RequestManager rm) throws Exception
    {
	    WFMResearchDTO dto = null;
	    HttpServletRequest req = rm.getRequest();
        UserProfile user = (UserProfile) rm.getSession().getAttribute("UserProfile");
        try
        {
	       // formToDTO reads the form fields for the given appeal; a null result is answered with
	       // KO without calling the manager.
	       dto = WFMResearchDTO.formToDTO(appealID, req);
           if (dto != null) {
               // The manager's boolean decides the reply, and false is reported in the same way as
               // a null DTO.
               if (manager.updateResearchData(dto, user.getUserID())) {
                   rm.getResponse().getWriter().write("OK");
               }
               else
               {
                   rm.getResponse().getWriter().write("KO");
               }
           }
           else
           {
               rm.getResponse().getWriter().write("KO");
           }
        }
        catch (Exception ex)
        {
        	// Unlike the resolution save path, failures are absorbed here: the stack trace is
        	// printed and KO is written, and runCommand sees a normal return, so no error page is
        	// forwarded.
        	ex.printStackTrace();
        	 rm.getResponse().getWriter().write("KO");
        }
        	    
    }



	/**
	 * Shared save step for SaveResolutionData, with isSubmit false, and for submitWFMResolution,
	 * with isSubmit true. It fills a resolution DTO from the form, validates for the statuses that
	 * call for it, and saves through saveWFMFields unless validation produced errors. The reply is
	 * JSON OK or KO.
	 */
	private void saveWFMResolutionData(String appealID, 
			CalculationAppealsManager manager, RequestManager rm, boolean isSubmit) throws Exception
    {
	    HttpServletRequest req = rm.getRequest();
        UserProfile user = (UserProfile) rm.getSession().getAttribute("UserProfile");
        // Tells saveWFMFields which set of fields was filled: true when only the QC evaluation ID
        // and the QC notes were read from the form.
        boolean saveQCFields = false;
        HashMap<String, ArrayList<String>> sortedErrorMap = new HashMap<String, ArrayList<String>>();
        ArrayList<String> sortedErrorList = new ArrayList<String>();
        ValidationDTO validationDTO = null;
	    // A fresh DTO, so any field that the chosen branch below does not read from the form keeps
	    // the DTO's default when it is passed to saveWFMFields.
	    WFMResolutionDetailDTO resolutionData = new WFMResolutionDetailDTO();
           
        resolutionData.setAppealId(appealID);
         
        // QC users on a QC status only save the QC fields; everyone else saves the resolution fields.
        if((req.getParameter("ddWFMStatus").equals("QC Complete") || req.getParameter("ddWFMStatus").equals("QC Opportunity")) 
        		&& (WFMHelper.getAnalystType(user).equals("QCAnalyst") || WFMHelper.getAnalystType(user).equals("QCNonAnalyst")))
        {
        	resolutionData.setEvaluationId(req.getParameter("resEvaluationID"));
        	resolutionData.setQcNotes(req.getParameter("resQCNotes"));
        	// The flag travels to saveWFMFields, so the manager receives which set of fields
        	// carries form data.
        	saveQCFields = true;
        }
        else
        {
            // Researched-by is taken from the session user's first name, not from the form, so
            // each save in this branch records the current user.
            resolutionData.setResearchedBy(user.getFirstName());
            resolutionData.setAppealFinalStatus(req.getParameter("ddAppealStatus"));
			resolutionData.setPhoneModel(req.getParameter("txtPhoneModel"));
			resolutionData.setDeviceCategory(req.getParameter("txtDeviceCategory"));
			resolutionData.setResolutionIndicator(req.getParameter("ddNewUsedInd"));
			resolutionData.setImeiMACID(req.getParameter("txtIMEIMACID"));
			resolutionData.setPtnMin(req.getParameter("txtPTNMin"));
			resolutionData.setSubscriberNumber(req.getParameter("txtSubscriberNumber"));
			resolutionData.setPlanNameSOC(req.getParameter("txtPlanNameSOC"));
			resolutionData.setAddAPhone(req.getParameter("ddAddAPhone"));
			resolutionData.setLtsRank(req.getParameter("txtLTSRank"));
			resolutionData.setMRC(req.getParameter("txtMRC"));
			resolutionData.setTransactionDate(req.getParameter("txtTransactionDate"));
			resolutionData.setLastReactDate(req.getParameter("txtLastReactDate"));
			resolutionData.setResolutionInitSubActDate(req.getParameter("txtInitSubActDate"));
			// The dealership dropdown fills the direct-ship field; this value and add-a-phone are
			// converted by ConvertYesAndNo just before the save.
			resolutionData.setDirectShip(req.getParameter("ddDealership"));
			resolutionData.setRebatePlanCode(req.getParameter("txtRebatePlanCode"));
			resolutionData.setContractLength(req.getParameter("ddContractLength"));
			resolutionData.setRebateOnLife(req.getParameter("txtRebateOnFile"));
			resolutionData.setNumberOfDaysActive(req.getParameter("txtNumDaysActive"));
			resolutionData.setLiabilityType(req.getParameter("ddLiabilityType"));
			resolutionData.setCommLineID(req.getParameter("txtCommLineID"));
			resolutionData.setMrcADJ(req.getParameter("txtMRCADJ"));
			resolutionData.setAapADJ(req.getParameter("txtAAPADJ"));
			resolutionData.setMdfADJ(req.getParameter("txtMDFADJ"));
			resolutionData.setIai_iurADJ(req.getParameter("txtIAIIURADJ"));
			resolutionData.setUpgrADJ(req.getParameter("txtUPGRADJ"));
			resolutionData.setOverlayADJ(req.getParameter("txtOverlayADJ"));
			resolutionData.setRismirADJ(req.getParameter("txtRISMIRADJ"));
			resolutionData.setRiswebADJ(req.getParameter("txtRISWEBADJ"));
			resolutionData.setIbADJ(req.getParameter("txtInstallBilledADJ"));
			resolutionData.setInstantRebateADJ(req.getParameter("txtInstantRebateADJ"));
			resolutionData.setMailInRebateADJ(req.getParameter("txtMailInRebateADJ"));
			resolutionData.setSalesFunded1ADJ(req.getParameter("txtSalesFunded1ADJ"));
			resolutionData.setSalesFunded2ADJ(req.getParameter("txtSalesFunded2ADJ"));
			resolutionData.setDollarAmount(req.getParameter("txtDollarAmount"));
			resolutionData.setServiceType(req.getParameter("ddServiceType"));
			resolutionData.setReasonCode(req.getParameter("ddReasonCode"));
			resolutionData.setReconcilerUploadDate(req.getParameter("txtReconUploadDt"));
			// Only the comments text goes through removeSpecialCharacters; every other form value
			// in this branch is stored as sent.
			String comments = CCAStaticMethods.removeSpecialCharacters(req.getParameter("txtResComments"));
			resolutionData.setResolutionComments(comments);
			resolutionData.setChargebackAmount(req.getParameter("txtChargebackAmount"));
			resolutionData.setChargebackDealer(req.getParameter("txtChargebackDealer"));
			resolutionData.setChargebackPTN(req.getParameter("txtChargebackPTN"));
			resolutionData.setChargebackIMEI(req.getParameter("txtChargebackIMEI"));
			resolutionData.setChargebackPeriod(req.getParameter("txtChargebackPeriod"));
			// The assigned analyst comes from a hidden form field, so it carries the value the
			// page was loaded with.
			resolutionData.setAssignedAnalyst(req.getParameter("hdnAssignedAnalyst"));
        }
        
        // This is set after either branch, so the chosen WFM status is saved for QC and research
        // saves alike.
        resolutionData.setWfmStatus(req.getParameter("ddWFMStatus"));
        try
        {
            // Validation runs for an In Work save when both rule-selection parameters are present,
            // or for a QC Opportunity save by a research analyst type; every other combination
            // goes straight to saving. Example: a QCAnalyst saving QC Complete is not validated
            // here.
            if((req.getParameter("APPEAL_STATUS") != null && req.getParameter("REQUEST_TYPE") != null && req.getParameter("ddWFMStatus").equals("In Work"))
            		||(req.getParameter("ddWFMStatus").equals("QC Opportunity") 
            		&& (WFMHelper.getAnalystType(user).equals("ResearchAnalyst") || WFMHelper.getAnalystType(user).equals("ResearchNonAnalyst"))))
            {
		        // Same lookup and case rules as validateResearchData; validationDTO stays null
		        // when the condition above is false, and the check after this block relies on
		        // that.
		        validationDTO = manager.getRuleDefinitions(String.valueOf(req.getParameter("APPEAL_STATUS")).toUpperCase(),
		        		String.valueOf(req.getParameter("REQUEST_TYPE")).toLowerCase());
		        if(validationDTO != null && validationDTO.getRuleList() != null && validationDTO.getRuleList().size()>0
		        		&& validationDTO.getColumnMapping() != null && validationDTO.getColumnMapping().size()>0)
		        {
		        	validationDTO.setAppealStatus(String.valueOf(req.getParameter("APPEAL_STATUS")).toUpperCase());
		        	validationDTO.setRequestType(String.valueOf(req.getParameter("REQUEST_TYPE")).toLowerCase());
		            ValidationLogicImpl validationLogic = CDI.current().select(ValidationLogicImpl.class).get();
		            validationDTO = validationLogic.runValidation(req.getParameterMap(), validationDTO);
		            if(validationDTO.getErrorList() != null && validationDTO.getErrorList().size()>0)
		            {
			            for(List<String> items : validationDTO.getErrorList().values())
			            {
			            	for(String item : items)
			            	{
			            		sortedErrorList.add(item+ "#ERROR");
			            	}
			            }
		            }
		            if(validationDTO.getWarningList() != null && validationDTO.getWarningList().size()>0)
		            {
			            for(List<String> items : validationDTO.getWarningList().values())
			            {
			            	for(String item : items)
			            	{
			            		sortedErrorList.add(item + "#WARNING");
			            	}
			            }
		            }
		            // Sorted the same way as in validateResearchData, so the client gets messages
		            // in the same order from both paths.
		            Collections.sort(sortedErrorList);
		        }
            }
             
            // Only errors block the save. Warnings alone leave the error map empty, so the save
            // goes ahead and the warnings are not returned. Example: two warnings and no errors
            // give an OK reply after saving.
            if(sortedErrorList.size()>0 && validationDTO != null && validationDTO.getErrorList().size()>0)
            {
                sortedErrorMap.put("MESSAGELIST", sortedErrorList);
                rm.getResponse().getWriter().write(JSONHelper.encodeKOResponse(sortedErrorMap));
            }
            else
            {
            	// The add-a-phone and direct-ship values are converted here, after validation has
            	// already seen the raw form values through the parameter map.
            	resolutionData.setAddAPhone(CCAStaticMethods.ConvertYesAndNo(resolutionData.getAddAPhone()));
            	resolutionData.setDirectShip(CCAStaticMethods.ConvertYesAndNo(resolutionData.getDirectShip()));
            	
            	// saveWFMFields receives both the QC flag and the submit flag, so the manager can
            	// tell a plain save from a submit and a QC save from a research save.
            	if(manager.saveWFMFields(resolutionData, user, appealID, saveQCFields, isSubmit))
            	{
            		rm.getResponse().getWriter().write(JSONHelper.encodeOKResponse());
            	}
            	else
            	{
            		rm.getResponse().getWriter().write(JSONHelper.encodeKOResponse());
            	}
            }
        }
        catch (Exception ex)
        {
            // The KO body goes out before the rethrow; runCommand's catch then logs the exception
            // again and forwards to the error page.
            ex.printStackTrace();
            rm.getResponse().getWriter().write(JSONHelper.encodeKOResponse());
            throw ex;
        }
    }
	

	/**
	 * Answers SubmitWFMDetails by validating when the status and analyst type call for it and then
	 * calling saveWFMResolutionData with isSubmit true. The save step tests the same condition on
	 * the same request, so a submit that needs validation runs the rule lookup and the validator
	 * twice.
	 */
	private void submitWFMResolution(String appealID, 
			CalculationAppealsManager manager, RequestManager rm, UserProfile user) throws Exception
    {
		HttpServletRequest req = rm.getRequest();
		/*
		 * Validation runs for 'In Work' appeals, or for research analysts on 'QC Opportunity' appeals.
		 * 'QC In Work', 'QC Opportunity' and 'QC Complete' are saved without validation; other
		 * statuses are not saved and are answered with a KO response.
		 */
		if((req.getParameter("APPEAL_STATUS") != null && req.getParameter("REQUEST_TYPE") != null && req.getParameter("ddWFMStatus").equals("In Work"))
        		||(req.getParameter("ddWFMStatus").equals("QC Opportunity") 
        		&& (WFMHelper.getAnalystType(user).equals("ResearchAnalyst") || WFMHelper.getAnalystType(user).equals("ResearchNonAnalyst"))))
		{
            // An In Work submit that lacks APPEAL_STATUS or REQUEST_TYPE fails the test above and
            // is saved without validation by the else-if branch further down.
            ValidationDTO validationDTO = manager.getRuleDefinitions(String.valueOf(req.getParameter("APPEAL_STATUS")).toUpperCase(),
            		String.valueOf(req.getParameter("REQUEST_TYPE")).toLowerCase());
            // With no usable rule set the submit is saved directly; the save step finds the same
            // empty rule set and saves as well.
            if(validationDTO != null && validationDTO.getRuleList() != null && validationDTO.getRuleList().size()>0
            		&& validationDTO.getColumnMapping() != null && validationDTO.getColumnMapping().size()>0)
            {
            	validationDTO.setAppealStatus(String.valueOf(req.getParameter("APPEAL_STATUS")).toUpperCase());
            	validationDTO.setRequestType(String.valueOf(req.getParameter("REQUEST_TYPE")).toLowerCase());
                ValidationLogicImpl validationLogic = CDI.current().select(ValidationLogicImpl.class).get();
                validationDTO = validationLogic.runValidation(req.getParameterMap(), validationDTO);
                HashMap<String, ArrayList<String>> sortedErrorMap = new HashMap<String, ArrayList<String>>();
                ArrayList<String> sortedErrorList = new ArrayList<String>();
                if(validationDTO.getErrorList() != null && validationDTO.getErrorList().size()>0)
                {
	                for(List<String> items : validationDTO.getErrorList().values())
	                {
	                	for(String item : items)
	                	{
	                		sortedErrorList.add(item+ "#ERROR");
	                	}
	                }
                }
                if(validationDTO.getWarningList() != null && validationDTO.getWarningList().size()>0)
                {
	                for(List<String> items : validationDTO.getWarningList().values())
	                {
	                	for(String item : items)
	                	{
	                		sortedErrorList.add(item + "#WARNING");
	                	}
	                }
                }
                Collections.sort(sortedErrorList);
                // Warnings alone do not stop the submit. Only a non-empty error map returns the
                // message list, and that list then includes the warnings sorted among the errors.
                if(sortedErrorList.size()>0 && validationDTO.getErrorList().size()>0)
                {
                    sortedErrorMap.put("MESSAGELIST", sortedErrorList);
                    rm.getResponse().getWriter().write(JSONHelper.encodeKOResponse(sortedErrorMap));
                }
                else
                {
                    saveWFMResolutionData(appealID, manager, rm, true);	
                }
            }
            else
            {
                saveWFMResolutionData(appealID, manager, rm, true);
            }
		}
		else if(req.getParameter("ddWFMStatus").equals("In Work") || req.getParameter("ddWFMStatus").equals("QC In Work") 
        		|| req.getParameter("ddWFMStatus").equals("QC Opportunity") || req.getParameter("ddWFMStatus").equals("QC Complete"))
		{
			saveWFMResolutionData(appealID, manager, rm, true);	
		}
		else
		{
			// Any other WFM status, such as Assigned or QC Assigned, gets a bare KO and nothing is
			// saved.
			rm.getResponse().getWriter().write(JSONHelper.encodeKOResponse());
		}
    }
    
	
    /**
     * Answers LoadWFMDetails by gathering the appeal detail, resolution, research record and
     * dropdown lists, working out what the user may change, and forwarding to the data JSP. Unlike
     * the JSON handlers, its result is a page, and every value the page needs is placed on the
     * request or the session before the forward.
     */
    private void loadWFMDetails(String appealID, 
            						CalculationAppealsManager manager, RequestManager rm) throws Exception
    {
        SearchResults results = null;
        SearchResults dropDownResults = null;
        AppealMethods appealMethods = new AppealMethods();
        HttpServletRequest request = rm.getRequest(); 
        UserProfile user = (UserProfile) rm.getSession().getAttribute("UserProfile");
        // The session's category list is passed to getResearchSQLData, and the returned list
        // replaces it in the session, so later requests see the research SQL data added for this
        // appeal.
        List categories = (List)rm.getSession().getAttribute("categories");
        // Get the data and List of dropdown values.
        WFMAppealDetailDTO content = new WFMAppealDetailDTO();
        WFMResolutionDetailDTO resolution = new WFMResolutionDetailDTO();
        results = manager.getAppealDetailContent(appealID);
        // Adding SQL data to catergories
        categories = manager.getResearchSQLData((ArrayList)categories,appealID);
        // This runs before the row-count check, so the session categories are updated even when no
        // detail is found.
        rm.getSession().setAttribute("categories",categories);
        
        // With zero rows the method forwards to the error page and returns, so none of the request
        // attributes below are set.
        if(results != null && results.getTotalNumberRows() == 0)
        {
            request.setAttribute("ERROR_MSG", "There was no detail found");
            rm.forwardTo(APPEAL_ERROR_PAGE);
            return;
        }
        else if(results.nextRow())
        {
            fillDetailDTO(results, content);
            fillResolutionDTO(results, resolution);
        }
        
        // A null research record is replaced by an empty DTO below, so the JSP always has a
        // res_data object to read.
        WFMResearchDTO wfmResearchDTO=manager.getResearchDataByID(appealID);
        dropDownResults = manager.getAllDropdownValues();
        // populateAndAssignLists receives the request manager together with the dropdown results
        // and the manager, and it is what makes the dropdown lists available to the page.
        appealMethods.populateAndAssignLists(dropDownResults, manager, rm, "");
        //Get value for WFM Status
        List<String> statuses = populateWFMStatuses(user, resolution);
        // This must run before the edit-rights check below, which can overwrite the readOnlyFlag
        // it sets.
        setSecurityAttributes(resolution, request, user);
        //Populating Final Status Dropdown
        ArrayList<String> finalStatusValues = new ArrayList<String>();
        // The final-status dropdown offers only these two values, whatever the appeal's current
        // state.
        finalStatusValues.add("CLOSED APPROVED");
        finalStatusValues.add("CLOSED DENIED");      
        //Setting attributes to load on data page.
        if(wfmResearchDTO == null)
        {
           wfmResearchDTO = new WFMResearchDTO(); 
           request.setAttribute("res_data", wfmResearchDTO);
        }
        else
        {
           request.setAttribute("res_data", wfmResearchDTO);
        }
   
        request.setAttribute("content_detail", content);
        request.setAttribute("res_detail", resolution);
        request.setAttribute("statusValues", statuses);
        request.setAttribute("finalStatusValues", finalStatusValues);
        // In Java && binds tighter than ||, so the test reads as follows. Either the user is not
        // the assigned analyst and the appeal is In Work with a research type or QC In Work with a
        // QC type, or the appeal is QC Opportunity with a ResearchAnalyst who is not the
        // reconciler. Example: a ResearchNonAnalyst on someone else's In Work appeal gets
        // ResearchWriteable from setSecurityAttributes and then ReadOnly here.
        if(!resolution.getAssignedAnalyst().equals(user.getUserID()) &&
        		(resolution.getWfmStatus().equals("In Work") && (WFMHelper.getAnalystType(user).equals("ResearchAnalyst") || WFMHelper.getAnalystType(user).equals("ResearchNonAnalyst"))
        		|| resolution.getWfmStatus().equals("QC In Work") && (WFMHelper.getAnalystType(user).equals("QCAnalyst") || WFMHelper.getAnalystType(user).equals("QCNonAnalyst")))
        	|| (resolution.getWfmStatus().equals("QC Opportunity") && !resolution.getReconcilerId().equals(user.getUserID()) && WFMHelper.getAnalystType(user).equals("ResearchAnalyst")))
        {
        	//Setting attribute to read-only
        	request.setAttribute("hasRightsToEditAppeal", "true");
        	// Overrides the readOnlyFlag that setSecurityAttributes chose; wfmStatusReadOnlyFlag
        	// keeps the value it already had.
        	request.setAttribute("readOnlyFlag", "ReadOnly");
        }
        else
        {
        	// On this path readOnlyFlag keeps the value from setSecurityAttributes.
        	request.setAttribute("hasRightsToEditAppeal", "false");
        }
        
        rm.forwardTo(APPEAL_DATA_JSP);
   }

    
    /**
     * Sets "readOnlyFlag" to ResearchWriteable, QCWriteable or ReadOnly depending on the WFM status,
     * the analyst type and whether the user is the assigned analyst or reconciler.
     * Sets "wfmStatusReadOnlyFlag" to Writeable when the user may change the WFM status, else ReadOnly.
     */
    private void setSecurityAttributes(WFMResolutionDetailDTO resolution, HttpServletRequest request,
            UserProfile user)
    {
    	// The first matching branch wins. The research-writeable cases are the assigned
    	// ResearchAnalyst on In Work, the reconciling ResearchAnalyst on QC Opportunity, and any
    	// ResearchNonAnalyst on either status. Example: a ResearchAnalyst who is not the assigned
    	// analyst on an In Work appeal matches none of these and none of the QC cases, so that
    	// user gets ReadOnly.
    	if ((resolution.getWfmStatus().equals("In Work") && WFMHelper.getAnalystType(user).equals("ResearchAnalyst") && resolution.getAssignedAnalyst().equals(user.getUserID()) ) ||
    			(resolution.getWfmStatus().equals("QC Opportunity") && WFMHelper.getAnalystType(user).equals("ResearchAnalyst") && resolution.getReconcilerId().equals(user.getUserID())) ||
    			((resolution.getWfmStatus().equals("In Work") || resolution.getWfmStatus().equals("QC Opportunity")) && WFMHelper.getAnalystType(user).equals("ResearchNonAnalyst")))
    	{
    		request.setAttribute("readOnlyFlag", "ResearchWriteable");
    	}    	
    	else if((resolution.getWfmStatus().equals("QC In Work") && resolution.getAssignedAnalyst().equals(user.getUserID())) || 
    			(resolution.getWfmStatus().equals("QC In Work") && WFMHelper.getAnalystType(user).equals("QCNonAnalyst")) ||
				(resolution.getWfmStatus().equals("QC Opportunity") && (WFMHelper.getAnalystType(user).equals("ResearchNonAnalyst") || 
				WFMHelper.getAnalystType(user).equals("ResearchAnalyst") && user.getUserID().equals(resolution.getReconcilerId())))||
				(resolution.getWfmStatus().equals("QC Opportunity") && (WFMHelper.getAnalystType(user).equals("QCNonAnalyst") 
				|| WFMHelper.getAnalystType(user).equals("QCAnalyst")&& resolution.getAssignedAnalyst().equals(user.getUserID()))))
    	{
    		// Reached for QC In Work by whoever is the assigned analyst, with no analyst-type
    		// test, or by any QCNonAnalyst, and for QC Opportunity by any QCNonAnalyst or by the
    		// assigned QCAnalyst.
    		request.setAttribute("readOnlyFlag", "QCWriteable");
    	}
    	else
        {
            request.setAttribute("readOnlyFlag", "ReadOnly");
        }
    	 //WFM Status Read Only Flag
        if((resolution.getWfmStatus().equals("Assigned") || resolution.getWfmStatus().equals("QC Assigned") 
        		|| resolution.getWfmStatus().equals("In Work") || resolution.getWfmStatus().equals("QC In Work")) 
        		&& resolution.getAssignedAnalyst().equals(user.getUserID()) 
        	|| (resolution.getWfmStatus().equals("Assigned") && WFMHelper.getAnalystType(user).equals("ResearchNonAnalyst"))
        	|| (resolution.getWfmStatus().equals("QC Assigned") && WFMHelper.getAnalystType(user).equals("QCNonAnalyst"))
        	|| (resolution.getWfmStatus().equals("QC Opportunity") && (WFMHelper.getAnalystType(user).equals("QCNonAnalyst")
        			|| WFMHelper.getAnalystType(user).equals("QCAnalyst"))))
        {
        	request.setAttribute("wfmStatusReadOnlyFlag", "Writeable");
        }
        else
        {
        	request.setAttribute("wfmStatusReadOnlyFlag", "ReadOnly");        	
        }
    	
    }
	
    
	/**
	 * Builds the WFM status choices from the current status and the user's role. Each key equals
	 * its value, so the map only removes duplicates; because it is a HashMap, the order of the
	 * returned list is not fixed by this code.
	 */
	private List<String> populateWFMStatuses(UserProfile user, 
	            WFMResolutionDetailDTO resolution)
    {
        String analystType = WFMHelper.getAnalystType(user);
        Map<String, String> mapStatus = new HashMap<String, String>();  
        String currentStatus = resolution.getWfmStatus();
        // should always have current status in list.
        mapStatus.put(resolution.getWfmStatus(),resolution.getWfmStatus());
        // Research branch: the assigned research user of either type, or any ResearchNonAnalyst
        // even when not assigned. Example: the assigned ResearchAnalyst on an Assigned appeal is
        // offered Assigned and In Work, and on an In Work appeal In Work and Assigned.
        if( (resolution.getAssignedAnalyst().equals(user.getUserID()) && (analystType.equals("ResearchAnalyst") || analystType.equals("ResearchNonAnalyst")))
                || (!resolution.getAssignedAnalyst().equals(user.getUserID()) && (analystType.equals("ResearchNonAnalyst")))        )
        {
            // enforce logic depending on what the current status is:
            if( currentStatus.equals("Unassigned"))
            {
                // no other status is offered while unassigned
            }
            else if(currentStatus.equals("Assigned"))
            {
                mapStatus.put("In Work","In Work");
            }
            else if(currentStatus.equals("In Work"))
            {
                mapStatus.put("Assigned","Assigned");
            }
        }
        else if ( (resolution.getAssignedAnalyst().equals(user.getUserID()) && (analystType.equals("QCAnalyst") || analystType.equals("QCNonAnalyst")))
                || (!resolution.getAssignedAnalyst().equals(user.getUserID()) && analystType.equals("QCNonAnalyst")))
        {
            // QC branch, reached only when the research branch did not match: the assigned QC user
            // of either type, or any QCNonAnalyst. From QC Assigned the user can move to QC In
            // Work.
            if(currentStatus.equals("QC Assigned"))
            {
                mapStatus.put("QC In Work", "QC In Work");
            }
            else if (currentStatus.equals("QC In Work"))
            {
                if(analystType.equals("QCAnalyst") || analystType.equals("QCNonAnalyst"))
                {
                    if(resolution.getAssignedAnalyst().equals(user.getUserID()))
                    {
                        // For the QC user assigned to the appeal, the current QC In Work entry is
                        // removed, leaving only QC Opportunity and QC Complete; an unassigned
                        // QCNonAnalyst keeps QC In Work alongside them.
                        mapStatus.clear();
                    }
                    mapStatus.put("QC Opportunity","QC Opportunity");
                    mapStatus.put("QC Complete","QC Complete");
                }
            }   
            else if (currentStatus.equals("QC Opportunity") && (analystType.equals("QCAnalyst") || analystType.equals("QCNonAnalyst")))
            {
                // From QC Opportunity a QC user can only add QC Complete.
                mapStatus.put("QC Complete","QC Complete");
                
            }
        }
        // A user who matches neither branch is offered only the current status.
        return new ArrayList<String>(mapStatus.values());   
    }	
    
    /**
     * Copies the current row's detail columns into the DTO and returns the same object. Every
     * column goes through String.valueOf, so a SQL null arrives as the text "null" and is stored
     * as an empty string, while other values are stored in their string form.
     */
    private WFMAppealDetailDTO fillDetailDTO(SearchResults results, 
                                              WFMAppealDetailDTO content) throws Exception
    {
        Date tmpDate = null;
        content.setAppealID(String.valueOf( results.getValue( "det_appealId")).
                                equals("null") ? "" : String.valueOf( results.getValue( "det_appealId")));
        try
        {
            // Date columns are parsed with DATE_FORMAT and reformatted with NEW_DATE_FORMAT. If
            // parsing fails, including for a null column whose text is "null", the catch stores
            // the raw text or an empty string, so a value in another format is shown as stored
            // instead of failing the load.
            tmpDate = DATE_FORMAT.parse(String.valueOf( results.getValue( "det_submissionDate" )));
            content.setSubmissionDate(NEW_DATE_FORMAT.format(tmpDate));
        }
        catch(Exception ex)
        {
            content.setSubmissionDate(String.valueOf( results.getValue( "det_submissionDate")).
                    equals("null") ? "" : String.valueOf( results.getValue( "det_submissionDate")));
        }
        try
        {
            // DateFormat.parse(String) only needs a start it can read, so text that follows the
            // seconds does not send the value to the catch.
            tmpDate = DATE_FORMAT.parse(String.valueOf( results.getValue( "det_dateAssigned" )));
            content.setDateAssigned(NEW_DATE_FORMAT.format(tmpDate));
        }
        catch(Exception ex)
        {
            content.setDateAssigned(String.valueOf( results.getValue( "det_dateAssigned")).
                    equals("null") ? "" : String.valueOf( results.getValue( "det_dateAssigned")));
        }
        try
        {
        	tmpDate = DATE_FORMAT.parse(String.valueOf(results.getValue("WFM_STATUS_DT_ASSIGNED")));
           	content.setWFMStatusDateAssigned(NEW_DATE_FORMAT.format(tmpDate));        	
        }
        catch(Exception ex)
        {
        	content.setWFMStatusDateAssigned(String.valueOf(results.getValue("WFM_STATUS_DT_ASSIGNED")).
        			equals("null") ? "" : String.valueOf(results.getValue("WFM_STATUS_DT_ASSIGNED")));
        }
        try
        {
        	tmpDate = DATE_FORMAT.parse(String.valueOf(results.getValue("FINAL_STATUS_DT_ASSIGNED")));
           	content.setCurrentAppealFinalStatusDateAssigned(NEW_DATE_FORMAT.format(tmpDate));        	
        }
        catch(Exception ex)
        {
        	content.setCurrentAppealFinalStatusDateAssigned(String.valueOf(results.getValue("FINAL_STATUS_DT_ASSIGNED")).
        			equals("null") ? "" : String.valueOf(results.getValue("FINAL_STATUS_DT_ASSIGNED")));
        }
        // Plain text columns follow the same null-to-empty rule, without any parsing.
        content.setVendorID(String.valueOf( results.getValue( "det_vendorId")).
                                equals("null") ? "" : String.valueOf( results.getValue( "det_vendorId")));
        content.setVendorName(String.valueOf( results.getValue( "det_vendorName")).
                                equals("null") ? "" : String.valueOf( results.getValue( "det_vendorName")));
        content.setDealerType(String.valueOf( results.getValue( "det_dealerType")).
                                equals("null") ? "" : String.valueOf( results.getValue( "det_dealerType")));
        content.setDealerDetailType(String.valueOf( results.getValue( "det_dealerDetailType")).
                                equals("null") ? "" : String.valueOf( results.getValue( "det_dealerDetailType")));
        content.setRequestType(String.valueOf( results.getValue( "det_requestType")).
                                equals("null") ? "" : String.valueOf( results.getValue( "det_requestType")));
        content.setRequestSubType(String.valueOf( results.getValue( "det_requestSubType")).
                                equals("null") ? "" : String.valueOf( results.getValue( "det_requestSubType")));
        content.setAgentCodeSCID(String.valueOf( results.getValue( "det_agentCodeScid")).
                                equals("null") ? "" : String.valueOf( results.getValue( "det_agentCodeScid")));
        content.setPlanNameSOC(String.valueOf( results.getValue( "det_planNameSoc")).
                                equals("null") ? "" : String.valueOf( results.getValue( "det_planNameSoc")));
        content.setCustomerName(String.valueOf( results.getValue( "det_customerName")).
                                equals("null") ? "" : String.valueOf( results.getValue( "det_customerName")));
        content.setBAN(String.valueOf( results.getValue( "det_ban")).
                                equals("null") ? "" : String.valueOf( results.getValue( "det_ban")));
        content.setTechnology(String.valueOf( results.getValue( "det_technology")).
                                equals("null") ? "" : String.valueOf( results.getValue( "det_technology")));
        content.setAddAPhone(String.valueOf(results.getValue("det_addAPhone")).
                                equals("null") ? "" : String.valueOf( results.getValue( "det_addAPhone")));
        content.setLtsRank(String.valueOf( results.getValue( "det_ltsRank")).
                                equals("null") ? "" : String.valueOf( results.getValue( "det_ltsRank")));
        content.setMonthlyRecurringCharge(String.valueOf( results.getValue( "det_monthlyRecCharge")).
                                        equals("null") ? "" : String.valueOf( results.getValue( "det_monthlyRecCharge")));
        content.setCommissionPaid(String.valueOf( results.getValue( "det_commPaid")).
                                equals("null") ? "" : String.valueOf( results.getValue( "det_commPaid")));
        content.setCommissionDue(String.valueOf( results.getValue( "det_commDue")).
                                equals("null") ? "" : String.valueOf( results.getValue( "det_commDue")));
        // The hex and decimal IMEI forms come from separate columns and go into separate DTO
        // fields.
        content.setImeiMACID(String.valueOf( results.getValue( "det_imeiHex")).
                                equals("null") ? "" : String.valueOf( results.getValue( "det_imeiHex")));
        content.setImeiMACIDDecimal(String.valueOf( results.getValue( "det_imeiDecimal")).
                				equals("null") ? "" : String.valueOf( results.getValue( "det_imeiDecimal")));
        content.setPtnMin(String.valueOf( results.getValue( "det_ptnMin")).
                                equals("null") ? "" : String.valueOf( results.getValue( "det_ptnMin")));
        content.setAppealCount(String.valueOf( results.getValue( "det_appeal_count")).
                                equals("null") ? "" : String.valueOf( results.getValue( "det_appeal_count")));
        
        content.setAssignedToName(String.valueOf( results.getValue( "det_assignedToName")).
                equals("null") ? "" : String.valueOf( results.getValue( "det_assignedToName")));

        try
        {
            tmpDate = DATE_FORMAT.parse(String.valueOf( results.getValue( "det_transactionDate" )));
            content.setTransactionDate(NEW_DATE_FORMAT.format(tmpDate));
        }
        catch(Exception ex)
        {
            content.setTransactionDate(String.valueOf( results.getValue( "det_transactionDate")).
                    equals("null") ? "" : String.valueOf( results.getValue( "det_transactionDate")));
        }
        content.setPhoneModel(String.valueOf( results.getValue( "det_phoneModel")).
                                equals("null") ? "" : String.valueOf( results.getValue( "det_phoneModel")));
        content.setDirectShip(String.valueOf( results.getValue( "det_directShip")).
                                equals("null") ? "" : String.valueOf( results.getValue( "det_directShip")));
        content.setContractLength(String.valueOf( results.getValue( "det_contractLength")).
                                equals("null") ? "" : String.valueOf( results.getValue( "det_contractLength")));
        content.setRebateLifeOnFile(String.valueOf( results.getValue( "det_rebateLifeOnFile")).
                                    equals("null") ? "" : String.valueOf( results.getValue( "det_rebateLifeOnFile")));
        content.setLiabilityType(String.valueOf( results.getValue( "det_liabilityType")).
                                    equals("null") ? "" : String.valueOf( results.getValue( "det_liabilityType")));
        content.setAppealComment(String.valueOf( results.getValue( "det_appealSubmitterComments")).
                                    equals("null") ? "" : String.valueOf( results.getValue( "det_appealSubmitterComments")));
        content.setAppealStatus(String.valueOf( results.getValue( "det_appealStatus")).
                                    equals("null") ? "" : String.valueOf( results.getValue( "det_appealStatus")));
        content.setAppealAge(String.valueOf( results.getValue( "det_appealAge")).
                                    equals("null") ? "" : String.valueOf( results.getValue( "det_appealAge")));
        content.setReasonCode(String.valueOf( results.getValue( "det_reasonCode")).
                                    equals("null") ? "" : String.valueOf( results.getValue( "det_reasonCode")));
        content.setResolutionComment(String.valueOf( results.getValue( "det_resolutionAppealComment")).
                                    equals("null") ? "" : String.valueOf( results.getValue( "det_resolutionAppealComment")));
        
        // Returns the object it was given, so loadWFMDetails can ignore the result and keep using
        // its own reference.
        return content;
    }	
	
    /**
     * Copies the resolution columns of the same row into the resolution DTO with the same
     * null-to-empty and date-reformatting rules as fillDetailDTO, and returns the object it was
     * given.
     */
    private WFMResolutionDetailDTO fillResolutionDTO(SearchResults results, 
            WFMResolutionDetailDTO resln) throws Exception
    {
        Date tmpDate = null;
        resln.setResolutionAction(String.valueOf( results.getValue( "res_Action")).
                equals("null") ? "" : String.valueOf( results.getValue( "res_Action")));
        resln.setResearchedBy(String.valueOf( results.getValue( "res_researchedBy")).
                equals("null") ? "" : String.valueOf( results.getValue( "res_researchedBy")));
        resln.setPhoneModel(String.valueOf( results.getValue( "res_phone_model")).
                equals("null") ? "" : String.valueOf( results.getValue( "res_phone_model")));
        resln.setDeviceCategory(String.valueOf( results.getValue( "res_device_category")).
                equals("null") ? "" : String.valueOf( results.getValue( "res_device_category")));        
        resln.setResolutionIndicator(String.valueOf( results.getValue( "res_newUsedInd")).
                equals("null") ? "" : String.valueOf( results.getValue( "res_newUsedInd")));
        resln.setImeiMACID(String.valueOf( results.getValue( "res_imeiMacid")).
                equals("null") ? "" : String.valueOf( results.getValue( "res_imeiMacid")));
        resln.setPtnMin(String.valueOf( results.getValue( "res_ptnMin")).
                equals("null") ? "" : String.valueOf( results.getValue( "res_ptnMin")));
        resln.setSubscriberNumber(String.valueOf( results.getValue( "res_subscriberNumber")).
                equals("null") ? "" : String.valueOf( results.getValue( "res_subscriberNumber")));
        resln.setAddAPhone(String.valueOf( results.getValue( "res_addAPhone")).
                equals("null") ? "" : String.valueOf( results.getValue( "res_addAPhone")));
        resln.setLtsRank(String.valueOf( results.getValue( "res_LTSRank")).
                equals("null") ? "" : String.valueOf( results.getValue( "res_LTSRank")));
        resln.setRebatePlanCode(String.valueOf( results.getValue( "RESLTN_REBATE_PLAN_CD")).
                equals("null") ? "" : String.valueOf( results.getValue( "RESLTN_REBATE_PLAN_CD")));
        resln.setCommLineID(String.valueOf( results.getValue( "resltn_comm_line_id")).
                equals("null") ? "" : String.valueOf( results.getValue( "resltn_comm_line_id")));
        resln.setMRC(String.valueOf( results.getValue( "RESLTN_MNTHLY_RECURRING_CHRGE")).
                equals("null") ? "" : String.valueOf( results.getValue( "RESLTN_MNTHLY_RECURRING_CHRGE")));
        // The assigned analyst ID feeds every ownership test in setSecurityAttributes,
        // populateWFMStatuses and the edit-rights check in loadWFMDetails; an absent value becomes
        // an empty string, so once the row is read those equals calls are made on a non-null
        // string.
        resln.setAssignedAnalyst(String.valueOf( results.getValue( "res_AssignedAnalystID")).
                equals("null") ? "" : String.valueOf( results.getValue( "res_AssignedAnalystID")));
        try
        {
            //"yyyy-MM-dd HH:mm:ss"
            tmpDate = DATE_FORMAT.parse(String.valueOf( results.getValue( "res_transactionDate" )));
            resln.setTransactionDate(NEW_DATE_FORMAT.format(tmpDate));
        }
        catch(Exception ex)
        {
            resln.setTransactionDate(String.valueOf( results.getValue( "res_transactionDate")).
                    equals("null") ? "" : String.valueOf( results.getValue( "res_transactionDate")));
        }
        
        try
        {
            //"yyyy-MM-dd HH:mm:ss"
            tmpDate = DATE_FORMAT.parse(String.valueOf( results.getValue( "res_lastReactDate" )));
            resln.setLastReactDate(NEW_DATE_FORMAT.format(tmpDate));
        }
        catch(Exception ex)
        {
            resln.setLastReactDate(String.valueOf( results.getValue( "res_lastReactDate")).
                    equals("null") ? "" : String.valueOf( results.getValue( "res_lastReactDate")));
        }
        
        try
        {
            tmpDate = DATE_FORMAT.parse(String.valueOf( results.getValue( "res_initSubActDate" )));
            resln.setResolutionInitSubActDate(NEW_DATE_FORMAT.format(tmpDate));
        }
        catch(Exception ex)
        {

            resln.setResolutionInitSubActDate(String.valueOf( results.getValue( "res_initSubActDate")).
                    equals("null") ? "" : String.valueOf( results.getValue( "res_initSubActDate")));
        }
        resln.setDirectShip(String.valueOf( results.getValue( "res_directShip")).
                equals("null") ? "" : String.valueOf( results.getValue( "res_directShip")));
        resln.setContractLength(String.valueOf( results.getValue( "res_contractLength")).
                equals("null") ? "" : String.valueOf( results.getValue( "res_contractLength")));
        resln.setPlanNameSOC(String.valueOf( results.getValue( "res_planNameSOC")).
                equals("null") ? "" : String.valueOf( results.getValue( "res_planNameSOC")));
        resln.setRebateOnLife(String.valueOf( results.getValue( "res_rebateLifeOnFile")).
                equals("null") ? "" : String.valueOf( results.getValue( "res_rebateLifeOnFile")));
        resln.setNumberOfDaysActive(String.valueOf( results.getValue( "res_numberOfDaysActive")).
                equals("null") ? "" : String.valueOf( results.getValue( "res_numberOfDaysActive")));
        resln.setLiabilityType(String.valueOf( results.getValue( "res_liabilityType")).
                equals("null") ? "" : String.valueOf( results.getValue( "res_liabilityType")));
        resln.setMrcADJ(String.valueOf( results.getValue( "res_MRC_ADJ")).
                equals("null") ? "" : String.valueOf( results.getValue( "res_MRC_ADJ")));
        resln.setAapADJ(String.valueOf( results.getValue( "res_AAP_ADJ")).
                equals("null") ? "" : String.valueOf( results.getValue( "res_AAP_ADJ")));
        resln.setMdfADJ(String.valueOf( results.getValue( "res_MDF_ADJ")).
                equals("null") ? "" : String.valueOf( results.getValue( "res_MDF_ADJ")));
        resln.setIai_iurADJ(String.valueOf( results.getValue( "res_IAI_IUR_ADJ")).
                equals("null") ? "" : String.valueOf( results.getValue( "res_IAI_IUR_ADJ")));
        resln.setUpgrADJ(String.valueOf( results.getValue( "res_UPGR_ADJ")).
                equals("null") ? "" : String.valueOf( results.getValue( "res_UPGR_ADJ")));
        resln.setOverlayADJ(String.valueOf( results.getValue( "res_overlay_ADJ")).
                equals("null") ? "" : String.valueOf( results.getValue( "res_overlay_ADJ")));
        resln.setRismirADJ(String.valueOf( results.getValue( "res_rismir_ADJ")).
                equals("null") ? "" : String.valueOf( results.getValue( "res_rismir_ADJ")));
        resln.setRiswebADJ(String.valueOf( results.getValue( "res_risweb_ADJ")).
                equals("null") ? "" : String.valueOf( results.getValue( "res_risweb_ADJ")));
        resln.setIbADJ(String.valueOf( results.getValue( "res_ib_ADJ")).
                equals("null") ? "" : String.valueOf( results.getValue( "res_ib_ADJ")));
        resln.setInstantRebateADJ(String.valueOf( results.getValue( "res_instant_rebate_ADJ")).
                equals("null") ? "" : String.valueOf( results.getValue( "res_instant_rebate_ADJ")));
        resln.setMailInRebateADJ(String.valueOf( results.getValue( "res_mail_in_rebate_ADJ")).
                equals("null") ? "" : String.valueOf( results.getValue( "res_mail_in_rebate_ADJ")));
        resln.setSalesFunded1ADJ(String.valueOf( results.getValue( "res_sales_funded1_ADJ")).
                equals("null") ? "" : String.valueOf( results.getValue( "res_sales_funded1_ADJ")));
        resln.setSalesFunded2ADJ(String.valueOf( results.getValue( "res_sales_funded2_ADJ")).
                equals("null") ? "" : String.valueOf( results.getValue( "res_sales_funded2_ADJ")));
        resln.setDollarAmount(String.valueOf( results.getValue( "res_dollarAmount")).
                equals("null") ? "" : String.valueOf( results.getValue( "res_dollarAmount")));
        resln.setServiceType(String.valueOf( results.getValue( "res_serviceType")).
                equals("null") ? "" : String.valueOf( results.getValue( "res_serviceType")));
        resln.setReasonCode(String.valueOf( results.getValue( "res_reasonCode")).
                equals("null") ? "" : String.valueOf( results.getValue( "res_reasonCode")));
        resln.setReconcilerUploadDate(String.valueOf( results.getValue( "res_reconUploadDate")).
                equals("null") ? "" : String.valueOf( results.getValue( "res_reconUploadDate")));
        resln.setResolutionComments(String.valueOf( results.getValue( "res_comment")).
                equals("null") ? "" : String.valueOf( results.getValue( "res_comment")));
        resln.setChargebackAmount(String.valueOf( results.getValue( "res_chargebackAmount")).
                equals("null") ? "" : String.valueOf( results.getValue( "res_chargebackAmount")));
        resln.setChargebackDealer(String.valueOf( results.getValue( "res_chargebackDealer")).
                equals("null") ? "" : String.valueOf( results.getValue( "res_chargebackDealer")));
        resln.setChargebackPTN(String.valueOf( results.getValue( "res_chargebackPTN")).
                equals("null") ? "" : String.valueOf( results.getValue( "res_chargebackPTN")));
        resln.setChargebackIMEI(String.valueOf( results.getValue( "res_chargebackIMEI")).
                equals("null") ? "" : String.valueOf( results.getValue( "res_chargebackIMEI")));
        // The chargeback period goes through the same date conversion, so on reload it shows as
        // MM-dd-yyyy, while the save path stores the form text unchanged.
        try
        {
            tmpDate = DATE_FORMAT.parse(String.valueOf( results.getValue( "res_chargebackPeriod" )));
            resln.setChargebackPeriod(NEW_DATE_FORMAT.format(tmpDate));
        }
        catch(Exception ex)
        {
            resln.setChargebackPeriod(String.valueOf( results.getValue( "res_chargebackPeriod")).
                    equals("null") ? "" : String.valueOf( results.getValue( "res_chargebackPeriod")));
        }
        resln.setQcNotes(String.valueOf( results.getValue( "res_qc_notes")).
                equals("null") ? "" : String.valueOf( results.getValue( "res_qc_notes")));
        resln.setEvaluationId(String.valueOf( results.getValue( "res_evaluation_id")).
                equals("null") ? "" : String.valueOf( results.getValue( "res_evaluation_id")));
        // Used for "Appeal Final Status".
        resln.setAppealFinalStatus(String.valueOf( results.getValue( "res_Action")).
                equals("null") ? "" : String.valueOf( results.getValue( "res_Action")));
        // Field to allow modification of wfm status value.
        resln.setWfmStatus(String.valueOf( results.getValue( "wfm_status")).
                equals("null") ? "" : String.valueOf( results.getValue( "wfm_status")));
        // used for handling of old status value if status is changed at any point on page and errors occur.
        resln.setOldwfmStatus(String.valueOf( results.getValue( "wfm_status")).
                equals("null") ? "" : String.valueOf( results.getValue( "wfm_status")));
        // The research assignee ID becomes the reconciler ID, which the QC Opportunity rules
        // compare with the session user's ID.
        resln.setReconcilerId(String.valueOf(results.getValue("researchAssignedToID")).
        		equals("null") ? "" : String.valueOf(results.getValue("researchAssignedToID")));
        
        return resln;
    }   
    
    
}

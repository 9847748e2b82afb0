/*
 * Applies one edit-form action to a single appeal, then rebuilds the appeal list the user was
 * searching. The new status from actionDropDown and the old status from oldStatus select among
 * five independent blocks: escalation, resubmission of an invalid submission, withdrawal, final
 * comment on a closed approved appeal, and resolution. One request can run more than one block;
 * old "CLOSED APPROVED" with new closedDenied runs both the final comment update and the
 * resolution. A failing manager call is rethrown, which skips the list rebuild. Otherwise the
 * session's saved search settings are reused and the list or failure page is shown.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.disputeres;

import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.disputeres.AppealEscalation;
import com.ralretra.intranet.calculationAppeals.business.logic.disputeres.AppealResolution;
import com.ralretra.intranet.calculationAppeals.business.logic.disputeres.AppealSubmission;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.CCAStaticMethods;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

/**
 * ActionExecuteCommand is used to change the status of the Appeal or resolve it.
 */
public class ActionExecuteCommand implements Command
{
	/**
	 * This method is used to change the status of the Appeal
	 * or update a appeal which has already been resolved 
	 */
	public boolean runCommand(RequestManager rm) throws Exception
	{
		String userID = null;
		String role = null;

		// The UserProfile must already be in the session; a missing profile throws a
		// NullPointerException here, before any update.
		userID = ((UserProfile)rm.getSession().getAttribute("UserProfile")).getUserID();
		role   = (String)rm.getSession().getAttribute("role");
		HttpServletRequest req = rm.getDataRequest();
		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
		// disableButtons is set to false before any status block runs, so it is present on
		// whichever page is forwarded to.
		req.setAttribute("disableButtons",Boolean.FALSE);
		
		String oldStatus = req.getParameter("oldStatus");
		String newStatus = req.getParameter("actionDropDown");
		// TableInd must be an integer. A missing or non-numeric value throws NumberFormatException
		// here, before any appeal is changed. The value goes to the escalation, resubmission and
		// resolution calls.
		int tableInd     = Integer.parseInt(req.getParameter("TableInd"));
		
		//If the appeals which are chosen for escalation have newStatus as "escalated"
		//then fill in the escAppealLst from the chosen appeal details and call the 
		// the processEscSuccessAppeals() Success function of the calculationAppealsManager
		
		if(newStatus!=null && newStatus.equalsIgnoreCase("escalated"))
		{
			// The match is case-insensitive, so "Escalated" also triggers it. A one-element list
			// is built because the manager call takes a list.
			ArrayList<AppealEscalation> escAppealLst = new ArrayList<AppealEscalation>();
			AppealEscalation escAppeal = new AppealEscalation();
			escAppeal.setAppealId(req.getParameter("AppealID"));
			escAppeal.setTechnology(req.getParameter("technologyDropDown"));
			escAppeal.setImeiSimeEsnMeidMacid(req.getParameter("imeiTextArea"));
			escAppeal.setPtnMin(req.getParameter("ptnMinTextArea"));
			escAppeal.setBan(req.getParameter("banTextArea"));
			escAppeal.setCustomerName(req.getParameter("custNameTextArea"));
			escAppeal.setPlanName(req.getParameter("planNameSocTextArea"));
			escAppeal.setAddAPhone(req.getParameter("addAPhoneDropDown"));
			escAppeal.setMonthlyRecurringCharge(req.getParameter("monRecChrgeTextArea"));
			escAppeal.setCommssionPaid(req.getParameter("commPaidTextArea"));
			escAppeal.setCommissionDue(req.getParameter("commDueTextArea"));
			escAppeal.setTransactionDate(req.getParameter("tranDateCal"));
			escAppeal.setDealerShip(req.getParameter("dealerShipDropDown"));
			escAppeal.setContractLength(req.getParameter("contrtLenDropDown"));
			escAppeal.setRebateLifeOnFile(req.getParameter("rebateTextArea"));
			escAppeal.setLiabilityType(req.getParameter("liabilityDropDown"));
			escAppeal.setEscalationComments(req.getParameter("addCommentsTextArea"));
			escAppeal.setLTSRank(req.getParameter("ltsRank"));
			escAppealLst.add(escAppeal);
			try{
				ejb.processEscSuccessAppeals(escAppealLst, userID,tableInd,req.getParameter("AppealID"));
			}catch(Exception e)
			{
				// The trace is printed and the same exception rethrown, so the command fails and
				// neither the later blocks nor the list rebuild run. Every block below follows the
				// same pattern.
				e.printStackTrace();
				throw e;
			}
		}
		
		//If the appeal which are chosen for reosolution have oldStatus as "invalid submission"
		//then fill in the subAppeals from the chosen appeal details and call the
		//processSubmissionAppealsFromNewAppealorAction() Success function and 
		//pass this lst as parameter along with a empty ArrayList
		
		if(oldStatus!=null &&  oldStatus.trim().equalsIgnoreCase("INVALID SUBMISSION"))
		{
			// Keyed on the old status, trimmed and case-insensitive, so it runs whatever new
			// status was chosen and can combine with any of the new-status blocks.
			ArrayList<AppealSubmission> subAppeals = new ArrayList<AppealSubmission>();
			AppealSubmission subAppeal = new AppealSubmission();
			subAppeal.setAppealId(req.getParameter("AppealID"));
			
			// The batch id goes onto the appeal and is also passed as its own argument to the
			// manager call.
			String batchId = req.getParameter("batchId");
			subAppeal.setBatchID(batchId);
			subAppeal.setTechnology(req.getParameter("technologyDropDown"));
			subAppeal.setImeiSimeEsnMeidMacid(req.getParameter("imeiTextArea"));
			subAppeal.setPtnMin(req.getParameter("ptnMinTextArea"));
			subAppeal.setBan(req.getParameter("banTextArea"));
			subAppeal.setPhoneModel(req.getParameter("phoneModelTextArea"));
			subAppeal.setCustomerName(req.getParameter("custNameTextArea"));
			subAppeal.setPlanName(req.getParameter("planNameSocTextArea"));
			subAppeal.setAddAPhone(req.getParameter("addAPhoneDropDown"));
			subAppeal.setMonthlyRecurringCharge(req.getParameter("monRecChrgeTextArea"));
			subAppeal.setCommssionPaid(req.getParameter("commPaidTextArea"));

			subAppeal.setCommissionDue(req.getParameter("commDueTextArea"));
			subAppeal.setTransactionDate(req.getParameter("tranDateCal"));
			subAppeal.setDealerShip(req.getParameter("dealerShipDropDown"));
			subAppeal.setContractLength(req.getParameter("contrtLenDropDown"));
			subAppeal.setRebateLifeOnFile(req.getParameter("rebateTextArea"));
			subAppeal.setLiabilityType(req.getParameter("liabilityDropDown"));
			subAppeal.setSubmitterComments(req.getParameter("addCommentsTextArea"));
			subAppeal.setAgentCode(req.getParameter("agentCodeTextArea"));
			subAppeal.setRequestType(req.getParameter("reqTypeDropDown"));
			subAppeal.setRequestSubType(req.getParameter("reqSubTypeDropDown"));
			subAppeal.setLTSRank(req.getParameter("ltsRank"));
			subAppeals.add(subAppeal);
			try{
				// An empty list is passed as the second argument, and the appeal id is read back
				// from the object just filled.
				ejb.processSubmissionAppealsFromNewAppealorAction(subAppeals, new ArrayList(), batchId, userID,tableInd,subAppeal.getAppealId());
			}catch(Exception e)
			{
				e.printStackTrace();
				throw e;
			}
		}
		
		//If the appeals which are chosen for Withdrawn have newStatus as "Withdrawn"
		//then fill in the withdrawAppeal from the chosen appeal details and call the 
		// the updateAppealSubmission() function of the calculationAppealsManager

		if (newStatus!= null && newStatus.equalsIgnoreCase("withdrawn"))
		{
			ArrayList<AppealSubmission> withdrawAppeals = new ArrayList<AppealSubmission>();
			// A withdrawal carries only the appeal id and the submitter comments from the form.
			AppealSubmission withdrawAppeal = new AppealSubmission();
			withdrawAppeal.setAppealId(req.getParameter("AppealID"));
			withdrawAppeal.setSubmitterComments(req.getParameter("addCommentsTextArea"));
			withdrawAppeals.add(withdrawAppeal);
			try{
				ejb.updateAppealSubmission(withdrawAppeal, userID);
			}catch(Exception e)
			{
				e.printStackTrace();
				throw e;
			}
		}
		
		//If the appeal which are chosen for Final Comments
		//then update their comments.
		
		if (oldStatus!=null && oldStatus.equalsIgnoreCase("CLOSED APPROVED"))
		{
			// Compared case-insensitively but without trimming, unlike the invalid-submission
			// check, so the old status must match exactly apart from case.
			String comment = req.getParameter("addCommentsTextArea");
			String appealId = req.getParameter("AppealID");
			try{
				ejb.updateFinalComment(comment, appealId, userID);
			}catch(Exception e)
			{
				e.printStackTrace();
				throw e;
			}
		}
		
		//If the appeals which are chosen for resoulution have newStatus as "closedApproved", "closedDenied",
		//"closedPerm", "inReview" or "infoNeeded" then map it to the matching appeal status. Fill the resAppealLst from 
		// the chosen appeal details and call the processResolutionAppeals() of the calculationAppealsManager
				
		if(newStatus!=null && (!"CLOSED APPROVED".equalsIgnoreCase(oldStatus) && newStatus.equalsIgnoreCase("closedApproved") 
				|| newStatus.equalsIgnoreCase("closedDenied") || newStatus.equalsIgnoreCase("inReview") 
					|| newStatus.equalsIgnoreCase("closedPerm") || newStatus.equalsIgnoreCase("infoNeeded")))
		{
			// In the guard above, && binds tighter than ||, so the old-status exclusion applies
			// only to closedApproved. Old "CLOSED APPROVED" with new closedApproved skips this
			// block, while with new closedDenied it runs.
			AppealResolution resAppeal = null;
			ArrayList resAppealLst = new ArrayList();
			// The guard ensures exactly one of the five mappings below matches, so appealStatus
			// never stays empty; for example, closedPerm becomes "CLOSED PERMANENTLY".
			String appealStatus = new String();
			if (newStatus.equalsIgnoreCase("closedApproved"))
			{
				appealStatus = "CLOSED APPROVED";
			}
			if (newStatus.equalsIgnoreCase("closedDenied")){
				appealStatus = "CLOSED DENIED";
			}
			
			if (newStatus.equalsIgnoreCase("closedPerm")){
				appealStatus = "CLOSED PERMANENTLY";
			}
			if (newStatus.equalsIgnoreCase("inReview")){
				appealStatus = "IN REVIEW";
			}
			if (newStatus.equalsIgnoreCase("infoNeeded")){
				appealStatus = "INFO NEEDED";
			}
			
			// The reconciler is always the current user, and the dealerShipDropDown field is
			// stored through setDirectShip.
			resAppeal = new AppealResolution();
			resAppeal.setAppealId(req.getParameter("AppealID"));
			resAppeal.setAction(appealStatus);
			resAppeal.setResearchedBy(req.getParameter("researchedByTextArea"));
			resAppeal.setReconcilerId(userID);
			resAppeal.setPhoneModel(req.getParameter("phoneModelTextArea"));
			resAppeal.setNewUsedInd(req.getParameter("newUsedIndDropDown"));
			resAppeal.setImeiSimeEsnMeidMacid(req.getParameter("imeiTextArea"));
			resAppeal.setPtnMin(req.getParameter("ptnMinTextArea"));
			resAppeal.setPlanName(req.getParameter("planNameSocTextArea"));
			resAppeal.setAddAPhone(req.getParameter("addAPhoneDropDown"));
			resAppeal.setMonthlyRecurringCharge(req.getParameter("monRecChrgeTextArea"));
			resAppeal.setTransactionDate(req.getParameter("tranDateCal"));
			resAppeal.setLastReactivationDate(req.getParameter("lastReactCal"));
			resAppeal.setDirectShip(req.getParameter("dealerShipDropDown"));
			resAppeal.setContractLength(req.getParameter("contrtLenDropDown"));
			resAppeal.setRebateLifeOnFile(req.getParameter("rebateTextArea"));
			resAppeal.setNumberOfDaysActive(req.getParameter("daysActiveTextArea"));
			resAppeal.setLiabilityType(req.getParameter("liabilityDropDown"));
			resAppeal.setMrcADJ(req.getParameter("MRC_ADJTextArea"));
			resAppeal.setAapADJ(req.getParameter("AAP_ADJTextArea"));
			resAppeal.setMdfADJ(req.getParameter("MDF_ADJTextArea"));
			resAppeal.setIaiADJ(req.getParameter("IAI_IUR_ADJTextArea"));
			resAppeal.setUpgrADJ(req.getParameter("UPGR_ADJTextArea"));
			resAppeal.setOverlayADJ(req.getParameter("OVERLAY_ADJTextArea"));
			resAppeal.setDollarAmount(req.getParameter("dollarAmountTextArea"));
			resAppeal.setServiceType(req.getParameter("serviceTypeDropDown"));
			resAppeal.setReasonCode(req.getParameter("reasonCodeDropDown"));
			resAppeal.setReconcilerComments(req.getParameter("addCommentsTextArea"));
			resAppeal.setReconcilerUploadDate(req.getParameter("recUploadCal"));
			resAppeal.setLTSRank(req.getParameter("ltsRank"));
			resAppeal.setInitSubActDate(req.getParameter("initSubActDatePicker"));
			
			resAppeal.setCommLineID(req.getParameter("commLineID"));
			
			resAppeal.setSubscriberNumber(req.getParameter("subscriberNumber"));

			resAppealLst.add(resAppeal);
			
			try{
				// updatePABatch is true only for a move from "CLOSED APPROVED" to "CLOSED DENIED".
				// This comparison is case-sensitive, unlike the guard, so an old status of "closed
				// approved" runs the resolution without the flag.
				boolean updatePABatch = false;
				if( CCAStaticMethods.checkForNull(oldStatus).toString().equals("CLOSED APPROVED") && appealStatus.equals("CLOSED DENIED"))
					updatePABatch = true;
				ejb.processResolutionAppeals(resAppealLst,userID,req.getParameter("AppealID"),tableInd,updatePABatch);
			}catch(Exception e)
			{
				e.printStackTrace();
				throw e;
			}
		}
		// The search criteria, operators, and/or choice and sort settings stored in the session
		// are read back, so the list can be rebuilt with the same settings after the change.
		AppealMethods aMethods = new AppealMethods();
		ArrayList criteriaLst = (ArrayList)rm.getSession().getAttribute("criteriaLst");
		ArrayList valueLst = (ArrayList)rm.getSession().getAttribute("valueLst");
		ArrayList operatorLst = (ArrayList)rm.getSession().getAttribute("operatorLst");
		String andOr = (String)rm.getSession().getAttribute("andOr");
		ArrayList sortLst = (ArrayList)rm.getSession().getAttribute("sortLst");
		ArrayList sortCriteriaLst = (ArrayList)rm.getSession().getAttribute("sortCriteriaLst");
		ArrayList sortOrderLst = (ArrayList)rm.getSession().getAttribute("sortOrderLst");
		// setAppealResources receives the saved settings and returns the total count, which alone
		// chooses the page forwarded to below.
		int totalCountForSearch = 0;
		
		//to set the retaining list we call the setAppealResources Method
		totalCountForSearch = aMethods.setAppealResources(req, ejb, rm, userID, role, criteriaLst, valueLst, operatorLst, andOr, sortLst, sortCriteriaLst, sortOrderLst);
		
		// Dropdown values are loaded and assigned before the page is chosen, so this runs for both
		// outcomes.
		SearchResults dropDownValues = ejb.getAllDropdownValues();
		aMethods.populateAndAssignLists(dropDownValues,ejb,rm,role);
		
		if(totalCountForSearch>0)
		{
			rm.forwardTo("/disputeres/AppealDetailList.jsp");
		}else{
			// With a count of zero or below, zero is stored in the session as totalCountForSearch
			// before the failure page is shown.
			Integer zeroInteger = new Integer(0);
			rm.getSession().setAttribute("totalCountForSearch", zeroInteger);
			rm.forwardTo("/disputeres/SearchFailure.jsp");
		}
		
		return true;
	}
}

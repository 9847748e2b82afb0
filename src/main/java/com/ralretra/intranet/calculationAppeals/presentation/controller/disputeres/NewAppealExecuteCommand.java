/*
 * Builds one appeal submission from the new-appeal form, gives it an ID read from a sequence
 * query, and passes it to the appeals manager bean under a new batch ID. The session user's ID is
 * used both to build the batch ID and in the processing call. On success, the batch ID goes on the
 * request and control forwards to the success page. A failure from the bean is printed and
 * rethrown, so no forward happens.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.disputeres;

import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.disputeres.AppealSubmission;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.CCADate;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

public class NewAppealExecuteCommand implements Command {
	public boolean runCommand(RequestManager rm) throws Exception {
		String userID = null, userType = null;
		HttpServletRequest req = rm.getDataRequest();
		// The "UserProfile" session attribute must be present; without it the cast yields null and
		// getUserID throws NullPointerException before any other work is done.
		userID = ((UserProfile) rm.getSession().getAttribute("UserProfile")).getUserID();
		userType = ((UserProfile) rm.getSession().getAttribute("UserProfile")).getUserType();
		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
		AppealSubmission	subAppeal = new AppealSubmission();
		ArrayList subAppeals = new ArrayList(); 
		ArrayList emptyList = new ArrayList();
		
		String subAppealId="";
		SearchResults submissionAppealID= ejb.getSubmissionAppealIdSEQ();
		// Only the last row's value is kept; if the query returns no rows, the appeal ID keeps its
		// initial value.
		while(submissionAppealID.nextRow()){
	        subAppealId = submissionAppealID.getValue("Sub_Appeal_Id").toString();
		}
		subAppeal.setAppealId(subAppealId);


		String agentCodeRaw = req.getParameter("agentCodeTextArea");
		// toUpperCase throws NullPointerException when the parameter is absent, so the form must
		// always send agentCodeTextArea and technologyDropDown; the other fields are stored as
		// received and may be null.
		String agentCode = agentCodeRaw.toUpperCase();
		subAppeal.setAgentCode(agentCode);

		String technologyRaw = req.getParameter("technologyDropDown");
		String technology = technologyRaw.toUpperCase();
		subAppeal.setTechnology(technology);

		String imei = req.getParameter("imeiTextArea");
		subAppeal.setImeiSimeEsnMeidMacid(imei);

		String ptnMin = req.getParameter("ptnMinTextArea");
		subAppeal.setPtnMin(ptnMin);

		String phoneModel = req.getParameter("phoneModelTextArea");
		subAppeal.setPhoneModel(phoneModel);
		
		String ban = req.getParameter("banTextArea");
		subAppeal.setBan(ban);
		
		String customerName = req.getParameter("custNameTextArea");
		subAppeal.setCustomerName(customerName);
		
		String requestType = req.getParameter("reqTypeDropDown"); 
		subAppeal.setRequestType(requestType);
		
		String requestSubType = req.getParameter("reqSubTypeDropDown"); 
		subAppeal.setRequestSubType(requestSubType);
		
		String planNameSoc = req.getParameter("planNameSocTextArea");
		subAppeal.setPlanName(planNameSoc);
		
		String addAPhone = req.getParameter("addAPhoneDropDown");
		subAppeal.setAddAPhone(addAPhone);

		String monthlyRecCharge = req.getParameter("monRecChrgeTextArea");
		subAppeal.setMonthlyRecurringCharge(monthlyRecCharge);

		String commPaid = req.getParameter("commPaidTextArea");
		subAppeal.setCommssionPaid(commPaid);
		
		String commDue = req.getParameter("commDueTextArea");
		subAppeal.setCommissionDue(commDue);
		
		String tranDateStr = req.getParameter("tranDateCal");
		subAppeal.setTransactionDate(tranDateStr);
		
		String dealerShip = req.getParameter("dealerShipDropDown");
		subAppeal.setDealerShip(dealerShip);
		
		String contractLen = req.getParameter("contrtLenDropDown");
		subAppeal.setContractLength(contractLen);
		
		String rebate = req.getParameter("rebateTextArea");
		subAppeal.setRebateLifeOnFile(rebate);
		
		String liability = req.getParameter("liabilityDropDown");
		subAppeal.setLiabilityType(liability);
		
		String submitterComments = req.getParameter("submitterComments");
		subAppeal.setSubmitterComments(submitterComments);
		
		subAppeal.setLTSRank(req.getParameter("ltsRank"));
		
		// The list holds exactly this one appeal, as the processing call expects lists.
		subAppeals.add(subAppeal);
		
	    CCADate todayDate = new com.ralretra.intranet.calculationAppeals.util.CCADate();
		String dateFormat  = todayDate.getYearDateMonthTimeStampFormat();
		// The batch ID is the user ID, then "-1-", then the timestamp text from CCADate; for user
		// "u123" it starts "u123-1-".
		String batch_id = userID + "-" + "1" + "-" + dateFormat;

		 
		try {
			// The second list is empty, and the last two arguments are 0 and an empty string.
			ejb.processSubmissionAppealsFromNewAppealorAction(subAppeals, emptyList, batch_id, userID, 0, "");
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		
		// Exposed as "batchId" so the success page can show which batch was created.
		req.setAttribute("batchId", batch_id);
		rm.forwardTo("/disputeres/NewAppealSuccess.jsp");
		return true;
	}
	
}

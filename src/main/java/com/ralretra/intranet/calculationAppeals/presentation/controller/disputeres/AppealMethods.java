package com.ralretra.intranet.calculationAppeals.presentation.controller.disputeres;

import com.ralretra.commissions.framework.beans.MultipleSearchResults;
import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.disputeres.SearchResult;
import com.ralretra.intranet.calculationAppeals.util.CCAStaticMethods;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

public class AppealMethods {

	/**
	 * Loads the content, history, documents and error messages of an appeal
	 * into the request.
	 * 
	 * @param request
	 *            Standard request object from controller.
	 * @param ejb
	 *            EJB component for this web app.
	 * @param appealId
	 *            Appeal ID sent from the jsp
	 * @param tableInd
	 *            Table Ind
	 * @throws Exception
	 *             Standard exception handling.
	 */
	public void buildTabData(HttpServletRequest request,
			CalculationAppealsManager ejb, String appealId, String tableInd)
			throws Exception {
		try {

			int ind = Integer.parseInt(tableInd);

			SearchResults contentDetails = null;
			SearchResults historyDetails = null;
			contentDetails = ejb.getAppealContent(appealId);
			historyDetails = ejb.getAppealHistory(appealId);
			request.setAttribute("appealDetailLst", contentDetails);
			request.setAttribute("appealHistoryList", historyDetails);

			// call buildSetDocumentList
			buildSetDocumentList(request, ejb, appealId, contentDetails);

			// call buildErrorMessagesForInvalidAppeals
			buildErrorMessagesForInvalidAppeals(request, ejb, appealId, ind);

			// Fill up AppealID and TABLE_IND parms
			fillParms(request, appealId, Integer.toString(ind));

			request.setAttribute("ShowSortColumnHeaders", "No");

		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Loads the document list of an appeal and the matching document
	 * notification message into the request.
	 * 
	 * @param req
	 *            Standard request object from controller.
	 * @param ejb
	 *            EJB component for this web app.
	 * @param firstAppealID
	 *            Appeal ID sent from the jsp
	 * @param contentDetails
	 *            SearchResults Object - contentDetails
	 * @throws Exception
	 *             Standard exception handling.
	 */
	public void buildSetDocumentList(HttpServletRequest req,
			CalculationAppealsManager ejb, String firstAppealID,
			SearchResults contentDetails) throws Exception {

		try {
			SearchResults sr = ejb.getAppealDocumentList(Integer.parseInt(firstAppealID));
			req.setAttribute("AppealDocList", sr);

			String appealStatus = "";
			/**
			 * UPDATING AND ADDING DOCUMENTS MAY ONLY BE DONE WHEN AN APPEAL IS
			 * IN THE STATUS IN REVIEW OR ESCALATED OR INFO-NEEDED
			 */
			if (contentDetails.nextRow()) {
				appealStatus = contentDetails.getValue("appealStatus")
						.toString();
			}
			contentDetails.resetRows();

			String displayNotification = "";
			if (appealStatus.equals("ESCALATED")
					|| appealStatus.equals("IN REVIEW")
					|| appealStatus.equals("INFO NEEDED")) {
				if (sr.getNumberRows() < 5) {
					req
							.setAttribute("DocumentDisplayMessage",
									CCAStaticMethods.APPEAL_DOCUMENT_NOTIFICATION_ADD_FILES);
				} else {
					req
							.setAttribute("DocumentDisplayMessage",
									CCAStaticMethods.APPEAL_DOCUMENT_NOTIFICATION_MAXIMUM_FILES);
				}

			} else {
				req
						.setAttribute("DocumentDisplayMessage",
								CCAStaticMethods.APPEAL_DOCUMENT_NOTIFICATION_NO_MESSAGE);

			}
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}

		if (CCAStaticMethods.isEmpty(req.getAttribute("SelectedTab"))) {
			req.setAttribute("SelectedTab", "");
		}
	} // end of method


	public int setAppealResources(HttpServletRequest req, 
								  CalculationAppealsManager ejb, 
								  RequestManager rm, 
								  String userID, 
								  String role,
								  ArrayList criteriaLst,
								  ArrayList valueLst,
								  ArrayList operatorLst, 
								  String andOr, 
								  ArrayList sortLst, 
								  ArrayList sortCriteriaLst, 
								  ArrayList sortOrderLst) throws Exception {

		String firstAppealID = "";
		String firstTableInd = "";

		int totalCountForSearch = 0;

		String selectedAppeal = CCAStaticMethods.isEmpty(req
				.getParameter("AppealID")) ? "" : req.getParameter("AppealID");

		try {

			// Keep the search and sort settings in session
			rm.getSession().setAttribute("criteriaLst", criteriaLst);
			rm.getSession().setAttribute("valueLst", valueLst);
			rm.getSession().setAttribute("operatorLst", operatorLst);
			rm.getSession().setAttribute("andOr", andOr);
			rm.getSession().setAttribute("sortLst", sortLst);
			rm.getSession().setAttribute("sortCriteriaLst", sortCriteriaLst);
			rm.getSession().setAttribute("sortOrderLst", sortOrderLst);
			rm.getRequest().setAttribute("ShowSortColumnHeaders", "No");

			ArrayList appealsSearchResults = new ArrayList();
			SearchResult appSearchResult = new SearchResult();

			// Get count for search criteria based on given sortedCriteria and
			// sortOrder
			totalCountForSearch = ejb.getTotalCountForSearchCriteria(userID, 
					role,
					criteriaLst, 
					valueLst, 
					operatorLst, 
					andOr,
					sortCriteriaLst, 
					sortOrderLst);
			Integer totCount = new Integer(totalCountForSearch);
			rm.getSession().setAttribute("totalCountForSearch", totCount);
			
			/*
			 * SELECT SEARCH RESULTS
			 */
			// Get search criteria based on given sortedCriteria and
			// sortOrder
			appealsSearchResults = ejb
					.getViewAppealsForSearchCriteria(
													userID, 
													role,
													criteriaLst, 
													valueLst,
													operatorLst, 
													andOr, 
													sortCriteriaLst, 
													sortOrderLst);

			// Set the search results session variable to the current search
			// result set
			rm.getSession().setAttribute("searchResultLst",
					appealsSearchResults);
			if (appealsSearchResults != null && !appealsSearchResults.isEmpty()) {
				/*
				 * RETRIEVE FIRST APPEAL DETAIL ROW TO DISPLAY IN LOWER PANE
				 */
				// if selectedAppeal is not empty, show the selected appeal detail
				// instead of first item in appeal list

				if ( ! selectedAppeal.equals("")  && 
					 selectedAppealInList(appealsSearchResults, selectedAppeal) ) {
					// to remain the selected appeal after action performed

					firstAppealID = req.getParameter("AppealID");
					firstTableInd = req.getParameter("TableInd").trim();
					
				} else {
					// if no selection was done but have search result, we need to show the first
					// record in the search result

					appSearchResult = (SearchResult) appealsSearchResults.get(0);
					firstAppealID = Integer.toString(appSearchResult
							.getAppealId());
					firstTableInd = appSearchResult.getTableInd().toString()
							.trim();
				}		
				buildTabData(req, ejb, firstAppealID, firstTableInd);
			}

			// Re-set the appealid and tableind request attributes
			req.setAttribute("AppealID", firstAppealID);
			req.setAttribute("TableInd", firstTableInd);

			return totalCountForSearch;

		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
	}

	private boolean selectedAppealInList(ArrayList appSearchResult, String selectedAppeal) {

		int iSelectedAppeal = Integer.parseInt(selectedAppeal);
		
		for (int i=0; i<appSearchResult.size(); i++) {
		   if ( ((SearchResult) appSearchResult.get(i)).getAppealId() == iSelectedAppeal )
		   	return true; 
		}

		
		return false;
	}


	/**
	 * If Selected Appeal parms are not filled in Fill up AppealID and TABLE_IND
	 * parms with the values for the first row in list
	 * 
	 * @param req
	 *            Standard request object from controller.
	 * @param firstAppealID
	 *            firstAppealID String
	 * @param firstTableInd
	 *            firstTableInd String
	 */
	private void fillParms(HttpServletRequest req, String firstAppealID,
			String firstTableInd) {

		if (CCAStaticMethods.isEmpty(req.getParameter("AppealID"))) {
			req.setAttribute("AppealID", firstAppealID);
			req.setAttribute("TableInd", firstTableInd);
		} else {
			req.setAttribute("AppealID", req.getParameter("AppealID").toString());
			req
					.setAttribute("TableInd", req.getParameter("TableInd")
							.toString());
		}
	}

	/**
	 * Loads the error messages of an invalid appeal into the request.
	 * 
	 * @param req
	 *            Standard request object from controller.
	 * @param ejb
	 *            EJB component for this web app.
	 * @param anAppealID
	 *            Appeal ID sent from the jsp
	 * @param aTableInd
	 *            Table Ind
	 * @throws Exception
	 *             Standard exception handling.
	 */
	private void buildErrorMessagesForInvalidAppeals(HttpServletRequest req,
			CalculationAppealsManager ejb, String anAppealID, int aTableInd)
			throws Exception {
		SearchResults errorMessageDetails;
		MultipleSearchResults results = new MultipleSearchResults();
		try {
			// Only call the stored procedure if the table indicator equals an
			// indicator with an error message to display
			if ((aTableInd == CCAStaticMethods.APPEAL_DATA_SOURCE_SUBMISSION_INVALID)
					|| (aTableInd == CCAStaticMethods.APPEAL_DATA_SOURCE_ESCALATION_INVALID)
					|| (aTableInd == CCAStaticMethods.APPEAL_DATA_SOURCE_RESOLUTION_INVALID)) {
				errorMessageDetails = ejb.getErrorMessages(anAppealID, aTableInd);
				req.setAttribute("appealErrorList", errorMessageDetails);
			} else {
				// Otherwise, no need for error message so set to empty
				// collection
				req.setAttribute("appealErrorList", results);
			}
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}

	} // end of method	
	
	public void populateAndAssignLists(SearchResults dropDownValues, CalculationAppealsManager ejb, RequestManager rm, String role){
		
		ArrayList technologyLst = new ArrayList();
		ArrayList reqTypeLst = new ArrayList();
		ArrayList reqSubTypeLst = new ArrayList();
		ArrayList dealerShipLst = new ArrayList();	
		ArrayList liabilityTypeLst = new ArrayList();
		ArrayList contractLengthLst = new ArrayList();	
		ArrayList addPhoneLst = new ArrayList();
		ArrayList reasonCode = new ArrayList();
		ArrayList newUsedInd = new ArrayList();
		ArrayList serviceType = new ArrayList();
		ArrayList paBatch = new ArrayList();
		
		while (dropDownValues.nextRow()) {
			if (dropDownValues.getValue("value_type").toString()
					.equalsIgnoreCase("Technology")) {
				technologyLst.add(dropDownValues.getValue("valid_String").toString());
			}
			if (dropDownValues.getValue("value_type").toString()
					.equalsIgnoreCase("Request Type")
					&& !dropDownValues.getValue("valid_String").toString().equals("All")) {
				
					reqTypeLst.add(dropDownValues.getValue("valid_String").toString());
			}
			if (dropDownValues.getValue("value_type").toString()
					.equalsIgnoreCase("Request Sub Type")) {
					reqSubTypeLst.add(dropDownValues.getValue("valid_String").toString());
			}
			if (dropDownValues.getValue("value_type").toString()
					.equalsIgnoreCase("ADD-A-PHONE")) {
				addPhoneLst.add(dropDownValues.getValue("valid_String").toString());
			}
			if (dropDownValues.getValue("value_type").toString()
					.equalsIgnoreCase("Direct Ship")) {
				dealerShipLst.add(dropDownValues.getValue("valid_String").toString());
			}
			if (dropDownValues.getValue("value_type").toString()
					.equalsIgnoreCase("Contract Length")) {
				contractLengthLst.add(dropDownValues.getValue("valid_String").toString());
			}
			if (dropDownValues.getValue("value_type").toString()
					.equalsIgnoreCase("Liability Type")) {
				liabilityTypeLst.add(dropDownValues.getValue("valid_String").toString());
			}
			if (dropDownValues.getValue("value_type").toString()
					.equalsIgnoreCase("Reason Code")) {
				reasonCode.add(dropDownValues.getValue("valid_String").toString());
			}
			if (dropDownValues.getValue("value_type").toString()
					.equalsIgnoreCase("NEW_USED_INDICATOR")) {
				newUsedInd.add(dropDownValues.getValue("valid_String").toString());
			}
			if (dropDownValues.getValue("value_type").toString()
					.equalsIgnoreCase("SERVICE_TYPE")) {
				serviceType.add(dropDownValues.getValue("valid_String").toString());
			}
		}
		
		if (role.equals("Reconciler")) {
			try {
				SearchResults sr = ejb.getDistinctPABatch();
				while (sr.nextRow()) {
					paBatch.add(sr.getValue("PABATCH"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}		
		
		rm.getSession().setAttribute("technology", technologyLst);
		rm.getSession().setAttribute("requestType", reqTypeLst);
		rm.getSession().setAttribute("requestSubType", reqSubTypeLst);
		rm.getSession().setAttribute("addAPhone", addPhoneLst);
		rm.getSession().setAttribute("dealerShip", dealerShipLst);
		rm.getSession().setAttribute("contractLength", contractLengthLst);
		rm.getSession().setAttribute("liability", liabilityTypeLst);
		rm.getSession().setAttribute("reasonCode", reasonCode);
		rm.getSession().setAttribute("newUsedInd", newUsedInd);
		rm.getSession().setAttribute("serviceType", serviceType);
		rm.getSession().setAttribute("paBatch", paBatch);
	}	
}

package com.ralretra.intranet.calculationAppeals.presentation.controller.workforce;

import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.business.logic.workforce.Appeal;

import java.util.ArrayList;
import java.util.List;

/**
 * Calculation Logic for WFM Tab
 */
public class WFMHelper {

	// Analyst Types
	public static final String RESEARCH_NON_ANALYST = "ResearchNonAnalyst";

	public static final String QC_NON_ANALYST = "QCNonAnalyst";

	public static final String RESEARCH_ANALYST = "ResearchAnalyst";

	public static final String QC_ANALYST = "QCAnalyst";

	// Research User Statuses
	public static final String RESEARCH_UNASSIGNED = "Unassigned";

	public static final String RESEARCH_ASSIGNED = "Assigned";

	public static final String RESEARCH_IN_WORK = "In Work";

	// QC Statuses
	public static final String QC_READY = "QC Ready";

	public static final String QC_UNASSIGNED = "QC Unassigned";

	public static final String QC_ASSIGNED = "QC Assigned";

	public static final String QC_IN_WORK = "QC In Work";

	public static final String QC_OPPORTUNITY = "QC Opportunity";

	public static final String QC_COMPLETE = "QC Complete";

	// DR Statuses
	public static final String RESEARCH_FINAL_REVIEW = "Final Review";

	public static final String RESEARCH_RELEASED = "Released";


	/**
	 * checks if analyst type is Quality Control or Research
	 * 
	 * @param userProfile
	 *            user of type UserProfile
	 * 
	 * @return Returns a String
	 */
	public static String getAnalystType(UserProfile userProfile) {
		if (userProfile.getUserPosition().contains("AppealWFMManager")
				|| userProfile.getUserPosition().contains("AppealWFMSupervisor")
				|| userProfile.getUserPosition().contains("AppealWFMLead")) {
			return RESEARCH_NON_ANALYST;
		} else if (userProfile.getUserPosition().contains("QCWFMManager")
				|| userProfile.getUserPosition().contains("QCWFMSupervisor")
				|| userProfile.getUserPosition().contains("QCWFMLead")) {
			return QC_NON_ANALYST;
		} else if (userProfile.getUserPosition().contains("AppealWFMAnalyst")) {
			return RESEARCH_ANALYST;
		} else if (userProfile.getUserPosition().contains("QCWFMAnalyst")) {
			return QC_ANALYST;
		} else
			return "";
	}

	/**
	 * checks if analyst type is Quality Control or Research
	 * 
	 * @param role as a string
	 * 
	 * @return Returns a String
	 */
	public static String getAnalystType(String role) {
		if (role.equals("AppealWFMManager")
				|| role.equals("AppealWFMSupervisor")
				|| role.equals("AppealWFMLead")) {
			return RESEARCH_NON_ANALYST;
		} else if (role.equals("QCWFMManager")
				|| role.equals("QCWFMSupervisor")
				|| role.equals("QCWFMLead")) {
			return QC_NON_ANALYST;
		} else if (role.equals("AppealWFMAnalyst")) {
			return RESEARCH_ANALYST;
		} else if (role.equals("QCWFMAnalyst")) {
			return QC_ANALYST;
		} else
			return "";
	}

	/**
	 * checks if analyst type is Quality Control or Research
	 * 
	 * @param userProfile
	 *            user of type UserProfile
	 * 
	 * @return Returns a String
	 */
	public static String isAnalystTypeQCorResearch(UserProfile userProfile) {
		if (userProfile.getUserPosition().contains("AppealWFMManager")
				|| userProfile.getUserPosition().contains("AppealWFMSupervisor")
				|| userProfile.getUserPosition().contains("AppealWFMLead")) {
			return "Research";
		} else if (userProfile.getUserPosition().contains("QCWFMManager")
				|| userProfile.getUserPosition().contains("QCWFMSupervisor")
				|| userProfile.getUserPosition().contains("QCWFMLead")) {
			return "QC";
		} else if (userProfile.getUserPosition().contains("AppealWFMAnalyst")) {
			return "Research";
		} else if (userProfile.getUserPosition().contains("QCWFMAnalyst")) {
			return "QC";
		} else
			return "";

	}

	/**
	 * Creates a list of the appeal IDs when the column is "Appeal ID"
	 * 
	 * @param lstAppealData
	 *            List of Appeals
	 * 
	 * @param column
	 *            which is a String
	 * 
	 * @return Returns a List
	 */
	public static List<String> createNewList(List<Appeal> lstAppealData, String column) {
		List<String> lstAppeal = new ArrayList();
		for (Appeal ap : lstAppealData) {

			if (column.equals("Appeal ID")) {				
				lstAppeal.add(String.valueOf(ap.getId()));
			}
		}

		return lstAppeal;
	}

}

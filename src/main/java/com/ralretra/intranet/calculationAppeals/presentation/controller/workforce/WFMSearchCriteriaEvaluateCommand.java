/*
 * Handles a workforce appeal search request and forwards the results to SearchWFMAppealResult.jsp.
 * runCommand takes one of three paths. A positive SK, sent as a parameter or attribute, runs a
 * saved search. With no SK and no whereClause parameter, a new search is built from the Criteria,
 * Operator and Value form slots through WFMMethods; otherwise the URL-decoded whereClause
 * parameter is run again. Each path sets appeals, totalRecords, sortColumn and sortType on the
 * request, and the final where clause is kept in the session under WFMWhereClauses and echoed back
 * to the view.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.workforce;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.business.logic.workforce.Category;
import com.ralretra.intranet.calculationAppeals.business.logic.workforce.SavedSearch;
import com.ralretra.intranet.calculationAppeals.util.CCAStaticMethods;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * WFM search results
 * 
 */

public class WFMSearchCriteriaEvaluateCommand implements Command {

	/**
	 * Stores sk as the SK request attribute, so the main overload picks it up when no SK parameter
	 * is sent; always returns true.
	 */
	public boolean runCommand(RequestManager rm, long sk) throws Exception {
		rm.getRequest().setAttribute("SK", String.valueOf(sk));
		
		this.runCommand(rm);
		return true;
	}
	
	
	
	@Override
	public boolean runCommand(RequestManager rm) throws Exception {
		String analystType = null;
		String sK = ""; 
		
		WFMMethods wfmMethod = new WFMMethods(); 
		String whereClause = "";
		String orderByClause = "";
		String sortColumn = "";
		String sortType = "";
		//get the session attribute 
		analystType = WFMHelper.getAnalystType((UserProfile)rm.getSession().getAttribute("UserProfile"));
		HttpServletRequest req = rm.getDataRequest();		
		//Create service
		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
		
		// The SK parameter wins over the SK attribute. Either counts only when it parses to a
		// number above zero, and a non-numeric value throws NumberFormatException from parseInt.
		if (!CCAStaticMethods.isEmpty(req.getParameter("SK")) && Integer.parseInt(req.getParameter("SK"))>0)
		{
			sK = req.getParameter("SK");
		}
		else if (!CCAStaticMethods.isEmpty(rm.getRequest().getAttribute("SK")) && Integer.parseInt(rm.getRequest().getAttribute("SK").toString())>0)
		{
			sK = rm.getRequest().getAttribute("SK").toString();
		}
		
		if(!CCAStaticMethods.isEmpty(rm.getRequest().getParameter("sortColumn")))
		{
			sortColumn = convertSortFields(rm.getRequest().getParameter("sortColumn"));
			sortType = rm.getRequest().getParameter("sortType");
			// The requested sort column must consist only of letters, digits, underscores or dots,
			// and the sort type must be ASC or DESC in any case. Anything else is blanked, because
			// both are later joined into the ORDER BY text.
			if (!sortColumn.matches("[A-Za-z0-9_.]+")) {
				sortColumn = "";
			}
			if (sortType == null || !(sortType.equalsIgnoreCase("ASC") || sortType.equalsIgnoreCase("DESC"))) {
				sortType = "";
			}
		}
		
		if (sK.length() == 0) {
			if (CCAStaticMethods.isEmpty(req.getParameter("whereClause"))) {
				ArrayList<String> sortCriteriaLst = new ArrayList<String>();
				ArrayList<String> sortOrderLst = new ArrayList<String>();
				ArrayList<String> criteriaLst = getCriteriaList(req);	
				ArrayList<String> valueLst = getValueList(req);
				ArrayList<String> operatorLst = getOperatorList(req);
				String andOr = req
				.getParameter("AndOr");
		
				
				ArrayList<String> sortLst = getSortCriteriaList(req);
				
				// getSortCriteriaList returns all columns followed by all orders, so the first
				// half holds columns and the second half orders; with four entries, indexes 0-1 go
				// to sortCriteriaLst and 2-3 to sortOrderLst.
				if (sortLst.size() > 0) {
					for (int i = 0; i < (sortLst.size() / 2); i++) {
						sortCriteriaLst.add(sortLst.get(i));
					}
					for (int i = (sortLst.size() / 2); i < sortLst.size(); i++) {
						sortOrderLst.add(sortLst.get(i));
					}
				}	
				
				//Build the where and order by clauses and fetch the matching appeals
				rm.getRequest().setAttribute("appeals",
						wfmMethod.buildCriteraAndSortGetResults(ejb, criteriaLst, valueLst, operatorLst, andOr, sortCriteriaLst, sortOrderLst));
				
				whereClause = wfmMethod.getWhereClause();
				orderByClause = wfmMethod.getOrderByClause().toUpperCase();
				rm.getRequest().setAttribute("whereClause",whereClause);
				// With no requested sort column, the first ORDER BY term supplies the view's sort
				// state: C.APPEAL_ID ASC, DEALER DESC splits on spaces into C.APPEAL_ID and ASC,
				// whose comma is then trimmed.
				if(orderByClause.length() > 0 && sortColumn.length() == 0)
				{
					sortColumn = orderByClause.split(" ")[0];
					sortType = CCAStaticMethods.trimString(orderByClause.split(" ")[1],",");
				}
				rm.getRequest().setAttribute("totalRecords",
						String.valueOf(ejb.getWFMAppealsCountForSearchCriteria(whereClause)));
			}
			else{		
								
				// The whereClause parameter is URL-decoded as UTF-8, its special-character
				// literals are converted back, and the result is passed with the WFMWhereClauses
				// session key to keptWhereClause before the query runs.
				whereClause = CCAStaticMethods.keptWhereClause(rm.getSession(), "WFMWhereClauses", CCAStaticMethods.replaceLiteralWithSpecialCharactersForURLEncode(URLDecoder.decode(req.getParameter("whereClause"),"UTF-8")));
				// The sort text is sortColumn, a space, then sortType; with no sort request both
				// are empty and only the space is sent.
				rm.getRequest().setAttribute("appeals",
						ejb.getWFMAppealsForSearchCriteria(whereClause, (sortColumn+" "+sortType), "GetScreenMax"));
				
				if(CCAStaticMethods.isEmpty(rm.getRequest().getParameter("totalRecords")))
				{
					rm.getRequest().setAttribute("totalRecords",
							String.valueOf(ejb.getWFMAppealsCountForSearchCriteria(whereClause)));
				}
				else{
					rm.getRequest().setAttribute("totalRecords",
							String.valueOf(ejb.getWFMAppealsCountForSearchCriteria(whereClause)));
				}
				
				
			}
			// Both non-saved-search paths end with SK blank on the request.
			rm.getRequest().setAttribute("SK", "");
		}
		else{
			
			// sK passed the positive-integer check above, so parseLong succeeds here.
			long SK = Long.parseLong(sK);
			SavedSearch ss = null;
			ss = wfmMethod.getSavedSearchCriteria(ejb,SK);
			
			//Update the count of the saved search retreived !
			wfmMethod.updateSavedSearchCount(ejb,SK);			
			rm.getRequest().setAttribute("SK", String.valueOf(SK));
			
			// A saved search with no stored order and no requested sort column falls back to
			// C.APPEAL_ID ASC.
			if(CCAStaticMethods.isEmpty(sortColumn) && CCAStaticMethods.isEmpty(ss.getOrderByClause()))
			{
				sortColumn = "C.APPEAL_ID";
				sortType = "ASC";
			}
			
			// The stored ORDER BY is used only when the request gave no sort column; a requested
			// column, with a sortType that may be blank, overrides it.
			if(ss.getOrderByClause().length() > 0 && sortColumn.length() == 0)
			{
				rm.getRequest().setAttribute("appeals",
					ejb.getWFMAppealsForSearchCriteria(ss.getWhereClause(), ss.getOrderByClause(), "GetScreenMax"));
			}
			else{
			rm.getRequest().setAttribute("appeals",
						ejb.getWFMAppealsForSearchCriteria(ss.getWhereClause(), (sortColumn+" "+sortType), "GetScreenMax"));
		    }
			rm.getRequest().setAttribute("totalRecords",
					String.valueOf(ejb.getWFMAppealsCountForSearchCriteria(ss.getWhereClause())));
			whereClause = ss.getWhereClause();
			// As in the new-search path, the stored order's first term becomes sortColumn and
			// sortType for the view.
			if(ss.getOrderByClause().length() > 0 && sortColumn.length() == 0)
			{
				sortColumn = ss.getOrderByClause().split(" ")[0];
				sortType = CCAStaticMethods.trimString(ss.getOrderByClause().split(" ")[1],",");
			}
		}		
		
		rm.getRequest().setAttribute("sortColumn",sortColumn);
		rm.getRequest().setAttribute("sortType",sortType);
		//Store the active categories in the session
		List<Category> categories = ejb.getActiveCategories();
		rm.getSession().setAttribute("categories", categories);
		// Keeps the where clause from whichever path ran, under WFMWhereClauses, the same key the
		// re-run path passes to keptWhereClause.
		CCAStaticMethods.keepWhereClause(rm.getSession(), "WFMWhereClauses", whereClause);
		// For the view, the clause goes through replaceSpecialCharactersWithLiteralForURLDecode
		// and is then URL-decoded as UTF-8.
		rm.getRequest().setAttribute("whereClause", 
				 URLDecoder.decode(CCAStaticMethods.replaceSpecialCharactersWithLiteralForURLDecode(whereClause),"UTF-8"));
		// orderByClause is filled only in the new-search path; elsewhere it stays empty.
		rm.getRequest().setAttribute("orderByClause", orderByClause);
		rm.getRequest().setAttribute("analystType", analystType);
		rm.forwardTo("/workforce/SearchWFMAppealResult.jsp");

		return true;
	}
	
	/**
	 * Only APPEAL_ID is qualified, to C.APPEAL_ID; every other name passes through unchanged.
	 */
	private String convertSortFields(String val)
	{
		if(val.equals("APPEAL_ID"))
		{
			return "C.APPEAL_ID";
		}
		else{
			return val;
		}
		
	}
	
	/**
	 * Rejects null, empty or any value containing Null; otherwise the last two characters are
	 * dropped, so CHANNEL_3 becomes CHANNEL.
	 */
	private String getCriteria(HttpServletRequest req, String val) {
		String criteria = req
				.getParameter(val);
		if (criteria != null
				&& !criteria.equalsIgnoreCase("")
				&& criteria.indexOf("Null") == -1) {
			return criteria.substring(0, criteria.length() - 2);
		} else {
			return null;
		}

	}
	
	/**
	 * Reads Criteria_1 through Criteria_6 in order. Skipped slots leave no gap, so positions shift
	 * and must line up with getValueList and getOperatorList.
	 */
	private ArrayList<String> getCriteriaList(HttpServletRequest req) {
		ArrayList<String> criteriaList = new ArrayList<String>();
		for (int i = 1; i <= 6; i++) {

			String retVal = getCriteria(req, "Criteria_" + String.valueOf(i));
			if (retVal != null && retVal.length() > 0) {
				criteriaList.add(retVal);
			}

		}
	
		return criteriaList;
	}
	
	/**
	 * The text area wins over the dropdown. Each dropdown choice is single-quoted with its
	 * embedded quotes doubled, and the choices are comma-joined before the trailing comma is
	 * trimmed: A and O'B give 'A','O''B'.
	 */
	private String getValue(HttpServletRequest req, String val) {
		
		String textValue = req
				.getParameter("ValueTextArea_" + val);
		String[] ddValue = req
				.getParameterValues("ValueDropDown_" + val);

		String retVal = "";

		if (textValue != null && !textValue.equals("")) {
			return textValue;
		} else if (ddValue != null && !ddValue.equals("")) {

			for (int i = 0; i < ddValue.length; i++) {

				retVal += "\'" + ddValue[i].replace("'", "''") + "\',";
			}

			return CCAStaticMethods.trimString(retVal, ",");
		} else {
			return null;
		}

	}
	
	/**
	 * Values are trimmed, and slots with no value are skipped, just as empty criteria are.
	 */
	private ArrayList<String> getValueList(HttpServletRequest req) {
		

		ArrayList<String> valueList = new ArrayList<String>();

		for (int i = 1; i <= 6; i++) {

			String retVal = getValue(req, String.valueOf(i));
			if (retVal != null && retVal.length() > 0) {
				valueList.add(retVal.trim());
			}

		}
		
		return valueList;
	}

	/**
	 * Applies the same filtering and two-character trim as getCriteria.
	 */
	private String getOperator(HttpServletRequest req,
			String val) {
		String operator = req.getParameter(val);
		if (operator != null
				&& !operator.equalsIgnoreCase("")
				&& operator.indexOf("Null") == -1) {
			return operator.substring(0, operator.length() - 2);
		} else {
			return null;
		}

	}

	/**
	 * For each slot whose Criteria_n lacks NullCriteria, scans Operator1_n through Operator6_n and
	 * adds every operator present. Alignment with the criteria list therefore holds only when each
	 * kept slot supplies exactly one operator, and Criteria_n must be present for all six slots.
	 */
	private ArrayList<String> getOperatorList(HttpServletRequest req) {

		ArrayList<String> operatorList = new ArrayList<String>();

		for (int i = 1; i <= 6; i++) {

			String criteria = req.getParameter("Criteria_" + i);
			if (criteria.indexOf("NullCriteria") > -1) {
				continue;
			}
			for (int j = 1; j <= 6; j++) {

				String retVal = getOperator(req, "Operator"
						+ String.valueOf(j) + "_" + String.valueOf(i));
				if (retVal != null && retVal.length() > 0) {
					operatorList.add(convertOperator(retVal));
				}

			}
		}

		return operatorList;
	}

	/**
	 * Maps form labels to SQL operators; Select Multiple also maps to IN, and an unknown label
	 * yields an empty string.
	 */
	private String convertOperator(String op) {
		String convOp = "";
		if (op.equals("Equals")) {
			convOp = "=";
		}
		if (op.equals("NotEqual")) {
			convOp = "!=";
		}
		if (op.equals("LessThan")) {
			convOp = "<";
		}

		if (op.equals("LessThanOrEqual")) {
			convOp = "<=";
		}
		if (op.equals("GreaterThan")) {
			convOp = ">";
		}
		if (op.equals("GreaterThanOrEqual")) {
			convOp = ">=";
		}
		if (op.equals("In") || op.equals("Select Multiple")) {
			convOp = "IN";
		}
		if (op.equals("NotIn")) {
			convOp = "NOT IN";
		}
		if (op.equals("Contains")) {
			convOp = "LIKE";
		}
		return convOp;
	}
	
	
	
	
	/**
	 * Reads up to three sort slots. A slot counts when SortCriteria_n is present without Null, and
	 * its text loses four leading and two trailing characters before convertSortFields. Asc_Dsc_n
	 * must then be present: if it contains Null it becomes ASC, otherwise it loses its last two
	 * characters.
	 */
	private ArrayList<String> getSortCriteriaList(HttpServletRequest req) {
		ArrayList<String> sortLst = new ArrayList<String>();
		ArrayList<String> sortCriteriaList = new ArrayList<String>();
		ArrayList<String> sortOrderList = new ArrayList<String>();
		int len1 = 0, len2 = 0, len3 = 0;

		String sortCriteria1 = req
				.getParameter("SortCriteria_1");
		if (sortCriteria1 != null
				&& sortCriteria1.indexOf("Null") == -1) {

			len1 = sortCriteria1.length();
			sortCriteriaList.add(convertSortFields(sortCriteria1.substring(4, len1
					- 2)));

			String sortOrder1 = req.getParameter("Asc_Dsc_1");
			len1 = sortOrder1.length();
			if (sortOrder1.indexOf("Null") == -1) {
				sortOrderList.add(sortOrder1.substring(0, len1 - 2));
			} else {
				sortOrderList.add("ASC");
			}
		}

		String sortCriteria2 = req
				.getParameter("SortCriteria_2");

		if (sortCriteria2 != null
				&& sortCriteria2.indexOf("Null") == -1) {

			len2 = sortCriteria2.length();
			sortCriteriaList.add(convertSortFields(sortCriteria2.substring(4, len2
					- 2)));

			String sortOrder2 = req.getParameter("Asc_Dsc_2");
			len2 = sortOrder2.length();
			if (sortOrder2.indexOf("Null") == -1) {
				sortOrderList.add(sortOrder2.substring(0, len2 - 2));
			} else {
				sortOrderList.add("ASC");
			}
		}

		String sortCriteria3 = req
				.getParameter("SortCriteria_3");

		if (sortCriteria3 != null
				&& sortCriteria3.indexOf("Null") == -1) {

			len3 = sortCriteria3.length();
			sortCriteriaList.add(convertSortFields(sortCriteria3.substring(4, len3
					- 2)));

			String sortOrder3 = req.getParameter("Asc_Dsc_3");
			len3 = sortOrder3.length();
			if (sortOrder3.indexOf("Null") == -1) {
				sortOrderList.add(sortOrder3.substring(0, len3 - 2));
			} else {
				sortOrderList.add("ASC");
			}
		}

		// Columns come first, then orders, and runCommand splits the list back in half.
		sortLst.addAll(sortCriteriaList);
		sortLst.addAll(sortOrderList);
		
		// When no sort slot is chosen, the result is C.APPEAL_ID ASC.
		if (sortLst.size() == 0) {
			sortLst.add("C.APPEAL_ID");
			sortLst.add("ASC");
		}
		
		return sortLst;
	}
}

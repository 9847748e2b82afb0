/*
 * Turns the search criteria form into separate lists of column names, values and SQL-style
 * operators, plus sort columns and orders. It runs the search through
 * AppealMethods.setAppealResources, loads the drop-down values, and forwards to the result list or
 * a failure page depending on the count. An entered appeal ID overrides every other criterion with
 * a single APPEAL_ID search, run under the "Viewer" role with buttons disabled. The three criteria
 * lists are each built separately and skip blank slots, so matching positions rely on the form
 * filling slots consistently.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.disputeres;

import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.CCAStaticMethods;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

public class SearchCriteriaEvaluateCommand implements Command {
	public boolean runCommand(RequestManager rm) throws Exception {
		String userID = null, userType = null, role=null;
		
		AppealMethods aMethods = new AppealMethods();
		
		ArrayList criteriaLst = null, valueLst = null,operatorLst = null;
		String andOr = "";
		ArrayList sortLst = null, sortCriteriaLst = null, sortOrderLst = null;
		userID = ((UserProfile) 
		         rm.getSession().getAttribute("UserProfile")).getUserID();
		role	=	(String)rm.getSession().getAttribute("role");
		HttpServletRequest req = rm.getDataRequest();
		
		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
		if(CCAStaticMethods.isEmpty(req.getParameter("appealID")))
		{
			criteriaLst = getCriteriaList(req);
			valueLst = getValueList(req);
			operatorLst = getOperatorList(req);
			andOr = req.getParameter("AndOr");
			sortLst = getSortCriteriaList(req);
			// getSortCriteriaList always returns two lists: sort columns at index 0 and sort
			// orders at index 1.
			sortCriteriaLst = (ArrayList)sortLst.get(0);
			sortOrderLst = (ArrayList)sortLst.get(1);
			req.setAttribute("disableButtons", false);
		}
		else //If Appeal ID is entered on the search criteria page, we only search on the appeal id
		{
			criteriaLst = new ArrayList();
			criteriaLst.add("APPEAL_ID");
			valueLst = new ArrayList();
			valueLst.add(req.getParameter("appealID"));
			operatorLst = new ArrayList();
			operatorLst.add(" = ");
			// The role is overridden only for this search; the session value stays unchanged.
			role = "Viewer";
			req.setAttribute("disableButtons", true);
		}
		
		
		// In the appeal ID branch, the sort arguments are still null and andOr is still an empty
		// string when passed here.
		int totalCountForSearch = aMethods.setAppealResources(req,ejb,rm,userID,role,criteriaLst,valueLst,operatorLst,andOr,sortLst,sortCriteriaLst,sortOrderLst);

		
		SearchResults dropDownValues = ejb.getAllDropdownValues();

		aMethods.populateAndAssignLists(dropDownValues,ejb,rm, role);
		
		req.setAttribute("SelectedTab", "content1");
		// A count of zero or less goes to SearchFailure.jsp.
		if(totalCountForSearch>0)
			rm.forwardTo("/disputeres/AppealDetailList.jsp");
		else
			rm.forwardTo("/disputeres/SearchFailure.jsp");
		return true;
	}
	
	
	
	/**
	 * Returns the parameter without its last two characters, so "STATUS_1" becomes "STATUS". It
	 * returns null when the parameter is absent, empty or contains "Null". A one-character value
	 * throws StringIndexOutOfBoundsException.
	 */
	private String getCriteria(HttpServletRequest req, String val)
	{
		String criteria = req.getParameter(val);
		int len=0;
		if((criteria != null) && (!criteria.equalsIgnoreCase("")) && (criteria.indexOf("Null")==-1))
		{
			return criteria.substring(0,criteria.length()-2);
		}
		return null;
	}
	
	
	/**
	 * Reads slots Criteria_1 to Criteria_6 in order; skipped slots leave no gap, so the list is
	 * compacted.
	 */
	private ArrayList getCriteriaList(HttpServletRequest req)
	{
		ArrayList criteriaList = new ArrayList();
		for(int i=1;i<=6;i++)
		{
			String retVal = getCriteria(req,"Criteria_"+String.valueOf(i));
			if((retVal != null) && (retVal.length()>0))
			{
				criteriaList.add(retVal);
			}
		}
		return criteriaList;
	}
	
	
	/**
	 * Returns the first non-empty source in this order: text area, then drop-down, then calendar.
	 * It returns null when all three are empty.
	 */
	private String getValue(HttpServletRequest req, String val)
	{
		String textValue = req.getParameter("ValueTextArea_"+val);
		String ddValue = req.getParameter("ValueDropDown_"+val);
		String calValue = req.getParameter("ValueCalendar_"+val);
		
		if((textValue != null) && (!textValue.equals("")))
		{
			return textValue;
		}
		if((ddValue != null) && (!ddValue.equals("")))
		{
			return ddValue;
		}
		if((calValue != null) && (!calValue.equals("")))
		{
			return calValue;
		}
		return null;
	}	
	
	
	private ArrayList getValueList(HttpServletRequest req)
	{
		ArrayList valueList = new ArrayList();
		for(int i=1;i<=6;i++)
		{
			String retVal = getValue(req,String.valueOf(i));
			if((retVal != null) && (retVal.length()>0))
			{
				// The trim runs after the non-empty check, so a value of only spaces is added as
				// an empty string.
				valueList.add(retVal.trim());
			}
		}
		return valueList;
	}
	
	private String getOperator(HttpServletRequest req, String val)
	{
		String operator = req.getParameter(val);
		int len=0;
		if((operator != null) && (!operator.equalsIgnoreCase("")) && (operator.indexOf("Null")==-1))
		{
			return operator.substring(0,operator.length()-2);
		}
		else	
			return null;
	}
	
	/**
	 * Tries all 36 names Operator{j}_{i}, with the slot i in the outer loop. Every operator for
	 * slot 1 is therefore appended before any for slot 2, and each non-blank one is added.
	 */
	private ArrayList getOperatorList(HttpServletRequest req)
	{
		ArrayList operatorList = new ArrayList();
		for(int i=1;i<=6;i++)
		{
			for(int j=1; j<=6; j++)
			{
				String retVal = getOperator(req,"Operator"+String.valueOf(j)+"_"+String.valueOf(i));
				if((retVal != null) && (retVal.length()>0))
				{
					operatorList.add(convertOperator(retVal));
				}
			}
		}
		return operatorList;
	}
	
	/**
	 * Matches are case-insensitive; an unrecognised name gives an empty string. The appeal ID path
	 * uses " = " with spaces instead of this mapping.
	 */
	private String convertOperator(String op)
	{
		String convOp = "";
		if(op.equalsIgnoreCase("Equals"))
		{
			convOp = "=";
		}
		if(op.equalsIgnoreCase("NotEqual"))
		{
			convOp = "!=";
		}
		if(op.equalsIgnoreCase("LessThan"))
		{
			convOp = "<";
		}
		if(op.equalsIgnoreCase("LessThanOrEqual"))
		{
			convOp = "<=";
		}
		if(op.equalsIgnoreCase("GreaterThan"))
		{
			convOp = ">";
		}
		if(op.equalsIgnoreCase("GreaterThanOrEqual"))
		{
			convOp = ">=";
		}
		if(op.equalsIgnoreCase("In"))
		{
			convOp = "IN";
		}
		if(op.equalsIgnoreCase("NotIn"))
		{
			convOp = "NOT IN";
		}
		if(op.equalsIgnoreCase("Contains"))
		{
			convOp = "LIKE";
		}
		return convOp;
		 
	}
	
	
	/**
	 * Only sort slots 1 to 3 are read. Each sort column drops its first four and last two
	 * characters, so a 10-character value keeps characters 4 through 7. Asc_Dsc_n must be sent
	 * whenever SortCriteria_n is, because its length is read without a null check. A "Null" order
	 * adds an empty string, which keeps both lists the same length.
	 */
	private ArrayList getSortCriteriaList(HttpServletRequest req)
	{
		ArrayList sortLst = new ArrayList();
		ArrayList sortCriteriaList = new ArrayList();
		ArrayList sortOrderList = new ArrayList();
		
		int len1=0, len2=0, len3=0,len4=0,len5=0,len6=0 ;
		String sortCriteria1 = req.getParameter("SortCriteria_1");
		if((sortCriteria1 != null) && (sortCriteria1.indexOf("Null") == -1))
		{
			len1 = sortCriteria1.length();
			sortCriteriaList.add(sortCriteria1.substring(4,len1-2));
			String sortOrder1 = req.getParameter("Asc_Dsc_1");
			len1 = sortOrder1.length();
			if(sortOrder1.indexOf("Null") == -1)
				sortOrderList.add(sortOrder1.substring(0,len1-2));
			else
				sortOrderList.add("");
		}
		
		
		String sortCriteria2 = req.getParameter("SortCriteria_2");
		if((sortCriteria2 != null) && (sortCriteria2.indexOf("Null") == -1))
		{
			len2 = sortCriteria2.length();
			sortCriteriaList.add(sortCriteria2.substring(4,len2-2));
			String sortOrder2 = req.getParameter("Asc_Dsc_2");
			len2 = sortOrder2.length();
			if(sortOrder2.indexOf("Null") == -1)
				sortOrderList.add(sortOrder2.substring(0,len2-2));
			else
				sortOrderList.add("");
		}
		
		
		String sortCriteria3 = req.getParameter("SortCriteria_3");
		if((sortCriteria3 != null) && (sortCriteria3.indexOf("Null") == -1))
		{
			len3 = sortCriteria3.length();
			sortCriteriaList.add(sortCriteria3.substring(4,len3-2));
			String sortOrder3 = req.getParameter("Asc_Dsc_3");
			len3 = sortOrder3.length();  
			if(sortOrder3.indexOf("Null") == -1)
				sortOrderList.add(sortOrder3.substring(0,len3-2));
			else
				sortOrderList.add("");
		}
		sortLst.add(sortCriteriaList);
		sortLst.add(sortOrderList); 
		return sortLst;
	}
	
}

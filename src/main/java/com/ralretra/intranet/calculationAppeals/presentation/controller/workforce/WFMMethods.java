/*
 * Turns workforce appeal search inputs into SQL text and fetches the matching appeals through
 * CalculationAppealsManager. populateAndAssignLists sorts lookup rows into per-type lists and
 * publishes them as request attributes. buildCriteraAndSortGetResults builds a WHERE fragment from
 * parallel criteria, value and operator lists and an ORDER BY fragment from parallel sort lists,
 * both mapped through convertColumnName. It stores both fragments in the instance fields and then
 * runs the query, so the getters reflect the most recent call on that instance.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.workforce;

import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.workforce.Appeal;
import com.ralretra.intranet.calculationAppeals.business.logic.workforce.SavedSearch;
import com.ralretra.intranet.calculationAppeals.util.CCAStaticMethods;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import javax.ejb.EJBException;
import javax.servlet.http.HttpServletRequest;

public class WFMMethods {

	/**
	 * Last WHERE fragment built by buildCriteraAndSortGetResults; empty until that call or the
	 * setter runs.
	 */
	private String whereClause = "";
	/**
	 * Last ORDER BY fragment, set alongside whereClause; empty when no sort criteria were given.
	 */
	private String orderByClause = "";

	public void populateAndAssignLists(SearchResults dropDownValues,
			CalculationAppealsManager ejb, HttpServletRequest rm) {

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
		
		// Each row's value_type is compared, ignoring case, against ten fixed labels, and its
		// valid_String is appended to the matching list, so list order follows row order; rows of
		// any other type are dropped, and lists with no match are still set, empty.
		while (dropDownValues.nextRow()) {
			if (dropDownValues.getValue("value_type").toString()
					.equalsIgnoreCase("Technology")) {
				technologyLst.add(dropDownValues.getValue("valid_String")
						.toString());

			}
			if (dropDownValues.getValue("value_type").toString()
					.equalsIgnoreCase("Request Type")) {
				reqTypeLst.add(dropDownValues.getValue("valid_String")
						.toString());

			}
			if (dropDownValues.getValue("value_type").toString()
					.equalsIgnoreCase("Request Sub Type")) {
				reqSubTypeLst.add(dropDownValues.getValue("valid_String")
						.toString());

			}
			if (dropDownValues.getValue("value_type").toString()
					.equalsIgnoreCase("ADD-A-PHONE")) {
				addPhoneLst.add(dropDownValues.getValue("valid_String")
						.toString());

			}
			if (dropDownValues.getValue("value_type").toString()
					.equalsIgnoreCase("Direct Ship")) {
				dealerShipLst.add(dropDownValues.getValue("valid_String")
						.toString());

			}
			if (dropDownValues.getValue("value_type").toString()
					.equalsIgnoreCase("Contract Length")) {
				contractLengthLst.add(dropDownValues.getValue("valid_String")
						.toString());

			}
			if (dropDownValues.getValue("value_type").toString()
					.equalsIgnoreCase("Liability Type")) {
				liabilityTypeLst.add(dropDownValues.getValue("valid_String")
						.toString());

			}
			if (dropDownValues.getValue("value_type").toString()
					.equalsIgnoreCase("Reason Code")) {
				reasonCode.add(dropDownValues.getValue("valid_String")
						.toString());

			}
			if (dropDownValues.getValue("value_type").toString()
					.equalsIgnoreCase("NEW_USED_INDICATOR")) {
				newUsedInd.add(dropDownValues.getValue("valid_String")
						.toString());
			}
			
			if (dropDownValues.getValue("value_type").toString()
					.equalsIgnoreCase("SERVICE_TYPE")) {
				serviceType.add(dropDownValues.getValue("valid_String")
						.toString());
			}
		}

		//Set the lists as request attributes
		rm.setAttribute("technology", technologyLst);
		rm.setAttribute("requestType", reqTypeLst);
		rm.setAttribute("requestSubType", reqSubTypeLst);
		rm.setAttribute("addAPhone", addPhoneLst);
		rm.setAttribute("dealerShip", dealerShipLst);
		rm.setAttribute("contractLength", contractLengthLst);
		rm.setAttribute("liability", liabilityTypeLst);
		rm.setAttribute("reasonCode", reasonCode);
		rm.setAttribute("newUsedInd", newUsedInd);
		rm.setAttribute("serviceType", serviceType);
	}

	public String getWhereClause() {
		return whereClause;
	}

	public void setWhereClause(String whereClause) {
		this.whereClause = whereClause;
	}

	public String getOrderByClause() {
		return orderByClause;
	}

	public void setOrderByClause(String orderByClause) {
		this.orderByClause = orderByClause;
	}

	public List<Appeal> buildCriteraAndSortGetResults(
			CalculationAppealsManager ejb, ArrayList<String> criteriaLst,
			ArrayList<String> valueLst, ArrayList<String> operatorLst,
			String andOr, ArrayList<String> sortCriteriaLst,
			ArrayList<String> sortOrderLst) throws EJBException,
			RemoteException {

		// The prefix is empty and the sort names are converted; both results land in the fields
		// before the query, so the getters match what was run.
		this.whereClause = buildWhereClause(criteriaLst, valueLst, operatorLst,
				andOr, "");

		this.orderByClause = buildOrderByClause(sortCriteriaLst, sortOrderLst,
				"", true);

		return ejb.getWFMAppealsForSearchCriteria(whereClause, orderByClause, "GetScreenMax");

	}

	/**
	 * criteriaLst, valueLst and operatorLst are read by the same index i, so they must be aligned,
	 * and valueLst and operatorLst must be at least as long as criteriaLst. Each recognized
	 * criterion yields "column operator value connector", and the whole is wrapped in parentheses
	 * when any criteria exist. valueLst is rewritten in place for the listed columns.
	 */
	private String buildWhereClause(ArrayList<String> criteriaLst,
			ArrayList<String> valueLst, ArrayList<String> operatorLst,
			String andOr, String prefix1) {

		String addWhereClauseStr = new String();
		String tempValLst = new String();
		StringBuffer finalAddWhereClause = new StringBuffer();
		StringBuffer addWhereClause = new StringBuffer();
		

		// A null andOr falls back to AND; the same string is later stripped from the end, so it
		// must match exactly what was appended.
		if (andOr == null) {
			andOr = "AND";
		}

		int len = 0, andOrLen = 0;
		if (criteriaLst.size() > 0) {
			finalAddWhereClause.append(" (");
		}

		prefix1 = CCAStaticMethods.prefixStringToValue(" ", prefix1);

		for (int i = 0; i < criteriaLst.size(); i++) {
			// Criteria outside this list, other than DEALER_NAME, produce no fragment while still
			// using up their index.
			if (criteriaLst.get(i).toString().equals("APPEAL_ID")
					|| criteriaLst.get(i).toString().equals("WFM_STATUS")
					|| criteriaLst.get(i).toString().equals("CHANNEL")
					|| criteriaLst.get(i).toString().equals("ASSIGNEE_NAME")
					|| criteriaLst.get(i).toString().equals("REQUEST_TYPE")
					|| criteriaLst.get(i).toString().equals("AGE_OF_APPEAL")
					|| criteriaLst.get(i).toString().equals("APPEAL_COUNT")
					|| criteriaLst.get(i).toString().equals("DR_STATUS")) {
				// typed values become quoted literals; picked values come quoted already
				valueLst.set(i, CCAStaticMethods.convertToQuotedSQLList(valueLst.get(i)));
				// A comma means the value is already a list; without an operator containing IN it
				// is written bare, otherwise in parentheses. Example: IN with converted value
				// 'A','B' on WFM_STATUS gives WFM_STATUS IN ('A','B') AND, and = with 'A' gives
				// WFM_STATUS = ('A') AND.
				if (valueLst.get(i).toString().indexOf(",") != -1
						&& !operatorLst.get(i).contains("IN")) {
					addWhereClause
							.append(prefix1
									+ convertColumnName(criteriaLst.get(i)
											.toString().trim(), false)
									+ " "
									+ operatorLst.get(i).toString()
									+ " "
									+ valueLst.get(i).toString()
									+ " "
									+ andOr);
				} else {
					addWhereClause
							.append(prefix1
									+ convertColumnName(criteriaLst.get(i)
											.toString().trim(), false)
									+ " "
									+ operatorLst.get(i).toString()
									+ " ("
									+ valueLst.get(i).toString()
									+ ") "
									+ andOr);
				}
			} else if (criteriaLst.get(i).toString().equals("DEALER_NAME")
					&& valueLst.get(i).toString().indexOf(",") == -1) {

				// The value is lowercased and its single quotes doubled to form a SQL literal that
				// matches the LOWER(V.VENDOR_NAME) column. Example: LIKE with O'Neil gives
				// LOWER(V.VENDOR_NAME) LIKE '%o''neil%' AND.
				if (operatorLst.get(i).toString().equals("LIKE")) {
					addWhereClause
							.append(prefix1
									+ convertColumnName(criteriaLst.get(i)
											.toString().trim(), false)+ " "
									+ operatorLst.get(i).toString()
									+ " '%"
									+ valueLst.get(i).toString().replace("'", "''").toLowerCase()
									+ "%' "
									+ andOr);
				} else {
					addWhereClause
							.append(prefix1
									+ convertColumnName(criteriaLst.get(i)
											.toString().trim(), false)
									+ " "
									+ operatorLst.get(i).toString()
									+ " '"
									+ valueLst.get(i).toString().replace("'", "''").toLowerCase()
									+ "' " + andOr);
				}

			} else if (criteriaLst.get(i).toString().equals("DEALER_NAME")
					&& valueLst.get(i).toString().indexOf(",") != -1) {
				// Comma-separated dealer names become a quoted list: a,b with IN becomes
				// LOWER(V.VENDOR_NAME) IN ('a','b'); any spaces after the commas stay inside the
				// quotes.
				tempValLst = valueLst.get(i).toString().replace("'", "''").replaceAll(",", "','");
				addWhereClause.append(prefix1
						+ convertColumnName(criteriaLst.get(i).toString().trim(), false)
						+ " " + operatorLst.get(i).toString() + " ('"
						+ tempValLst.toLowerCase() + "') " + andOr);
			}

		}

		addWhereClauseStr = addWhereClause.toString();

		len = addWhereClauseStr.length();
		andOrLen = andOr.length();

		// Drop the trailing AND/OR connector
		if (len >= andOrLen && addWhereClauseStr.substring(len - andOrLen, len).equals(andOr)) {
			// Only text ending in the connector is copied, so when criteria exist but none is
			// recognized, the result holds only the parentheses.
			finalAddWhereClause.append(addWhereClauseStr.substring(0, len
					- andOrLen));
		}
		if (criteriaLst.size() > 0) {
			finalAddWhereClause.append(" ) ");
		}
		return finalAddWhereClause.toString();
	}

	/**
	 * Maps UI criterion names to query column expressions. DEALER_NAME and CHANNEL resolve
	 * differently for WHERE and ORDER BY, and unknown names pass through unchanged.
	 */
	private String convertColumnName(String val, boolean isOrderByClause) {
		if (val.equals("APPEAL_ID")) {
			return "C.APPEAL_ID";
		} else if (val.equals("ASSIGNEE_NAME")) {
			return "USERNAME";
		} else if (val.equals("DR_STATUS")) {
			return "APPEAL_STATUS";
		} else if (val.equals("DEALER_NAME")) {
			if (isOrderByClause) {
				return "DEALER";
			} else {
				return "LOWER(V.VENDOR_NAME)";
			}

		} else if (val.equals("AGE_OF_APPEAL")) {
			return "APPEAL_AGE";
		} else if (val.equals("CHANNEL")) {
			if (isOrderByClause) {
				return "T.CHANNEL";
			} else {
				return "DIM2_STRING";
			}
		} else {
			return val;
		}
	}

	/**
	 * Pairs sortCriteriaLst[i] with sortOrderLst[i] as "column order, ", so sortOrderLst must be
	 * at least as long. Example: [APPEAL_ID, DEALER_NAME] with [ASC, DESC] builds "C.APPEAL_ID
	 * ASC, DEALER DESC, ", which is passed to trimString with ", ".
	 */
	private String buildOrderByClause(ArrayList sortCriteriaLst,
			ArrayList sortOrderLst, String tableAlias, boolean convertField) {

		StringBuffer orderByClause = new StringBuffer();
		String orderByClauseStr = new String();
		String finalOrderByClause = new String();
		tableAlias = CCAStaticMethods.prefixStringToValue(" ", tableAlias);
		if (sortCriteriaLst != null && sortCriteriaLst.size() > 0) {
			for (int i = 0; i < sortCriteriaLst.size(); i++) {
				if (convertField) {
					orderByClause.append(convertColumnName(sortCriteriaLst.get(
							i).toString(), true));
					orderByClause.append(" ");
					orderByClause.append(sortOrderLst.get(i));
					orderByClause.append(", ");
				} else {
				orderByClause
						.append(convertColumnName(sortCriteriaLst.get(i)
								.toString(), true));
				orderByClause.append(" ");
				orderByClause.append(sortOrderLst.get(i));
				orderByClause.append(", ");
				}
			}
			orderByClauseStr = orderByClause.toString();
			finalOrderByClause = CCAStaticMethods.trimString(orderByClauseStr,
					", ");

			return finalOrderByClause;
		} else {
			// Null or empty sort criteria give an empty string, not null.
			return "";
		}

	}

	/**
	 * Returns null after printing the stack trace when the manager call fails with EJBException or
	 * RemoteException.
	 */
	public SavedSearch getSavedSearchCriteria(CalculationAppealsManager ejb,
			long sK) {
		try {
			return ejb.getSavedSearchCriteria(sK);
		} catch (EJBException e) {

			e.printStackTrace();
		} catch (RemoteException e) {
			e.printStackTrace();

		}
		return null;
	}

	/**
	 * Failures are printed and swallowed, so the caller carries on even when the count was not
	 * updated.
	 */
	public void updateSavedSearchCount(CalculationAppealsManager ejb, long sK) {
		try {
			ejb.updateSavedSearchCount(sK);
		} catch (EJBException e) {

			e.printStackTrace();
		} catch (RemoteException e) {

			e.printStackTrace();
		}
	}
}

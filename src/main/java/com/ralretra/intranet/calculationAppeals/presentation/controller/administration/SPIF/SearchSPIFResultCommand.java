/*
 * Handles a SPIF search results request and forwards to the SPIF list JSP. The search comes from
 * one of three sources: a saved search key given as a parameter or request attribute, a where
 * clause sent back by the results page, or the numbered criteria, value, operator and sort fields
 * of the search form. Before searching, it loads or rebuilds the attribute mapping cache held in
 * the session. After searching, it keeps the where clause in the session and puts its URL-encoded
 * form and the order-by clause on the request, where a later request can send them back as the
 * whereClause and orderByClause parameters.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.administration.SPIF;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.SPIF.AttributeMappingDTO;
import com.ralretra.intranet.calculationAppeals.business.logic.workforce.SavedSearch;
import com.ralretra.intranet.calculationAppeals.util.CCAStaticMethods;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class SearchSPIFResultCommand implements Command {

	/**
	 * Runs a saved search by key by storing the key as the SK request attribute, which the main
	 * runCommand falls back to when no positive SK parameter is present.
	 */
	public boolean runCommand(RequestManager rm, long sk ) throws Exception {
	  rm.getRequest().setAttribute("SK", String.valueOf(sk));
	  runCommand(rm);
	  return true;
	}
	
	@Override
	public boolean runCommand(RequestManager rm) throws Exception {
		String sK="";
		SPIFMethods spifMethod = new SPIFMethods();
		String whereClause="";
		String sortColumn="";
		String sortType="";
		HttpServletRequest req = rm.getDataRequest();
		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
		// A positive SK parameter takes precedence over the SK request attribute, and both are
		// parsed as int. sK stays empty when neither is positive, which selects the form or
		// where-clause search below.
		if(!CCAStaticMethods.isEmpty(req.getParameter("SK")) && Integer.parseInt(req.getParameter("SK"))>0)
			sK= req.getParameter("SK");
		else
			if(!CCAStaticMethods.isEmpty(rm.getRequest().getAttribute("SK")) && Integer.parseInt(rm.getRequest().getAttribute("SK").toString())>0)
				sK=rm.getRequest().getAttribute("SK").toString();
		
		// For a sort chosen on the results page, APPEAL_ID is first mapped to C.APPEAL_ID. The
		// column must then consist of letters, digits, underscores and dots, and the type must be
		// ASC or DESC; otherwise each becomes empty.
		if(!CCAStaticMethods.isEmpty(rm.getRequest().getParameter("sortColumn"))){
			sortColumn=safeSortColumn(convertSortFields(rm.getRequest().getParameter("sortColumn")));
			sortType=safeSortType(rm.getRequest().getParameter("sortType"));
		} 
		Map<String, AttributeMappingDTO> tmpMap=null;
		// With no mapping cached in the session, all attribute mappings are fetched ordered by
		// display order and value key. Otherwise the cached map, DB_ATTR_MAP_CACHE first and
		// attrMap second, goes to loadDBMapCache, and if that throws the mappings are fetched
		// again. The loadDBMapCache result is stored as attrMap, but tmpMap is the map used by the
		// search steps below.
		if(rm.getSession().getAttribute("DB_ATTR_MAP_CACHE") == null && rm.getSession().getAttribute("attrMap") == null){
			tmpMap = ejb.fetchAllAttributeMapping("mapping.display_order, mapvalue.spif_attribute_value_sk");
			rm.getSession().setAttribute("attrMap", spifMethod.loadDBMapCache(null, tmpMap));
		}else{
			try{
				if(rm.getSession().getAttribute("DB_ATTR_MAP_CACHE") != null) tmpMap = (Map) rm.getSession().getAttribute("DB_ATTR_MAP_CACHE");
					else if(rm.getSession().getAttribute("attrMap") != null) tmpMap = (Map) rm.getSession().getAttribute("attrMap");
				rm.getSession().setAttribute("attrMap", spifMethod.loadDBMapCache(ejb, tmpMap));
			}catch(Exception ex){
				tmpMap = ejb.fetchAllAttributeMapping("mapping.display_order, mapvalue.spif_attribute_value_sk");
				rm.getSession().setAttribute("attrMap", spifMethod.loadDBMapCache(ejb, tmpMap));
			}
		}
		// Static search fields are added to tmpMap before either search path uses it.
		spifMethod.addStaticSearchFields(tmpMap);
		// Without a saved search, the query is either built from the form fields or taken from a
		// where clause sent back by the results page.
		if(sK.length()==0) {
			if(CCAStaticMethods.isEmpty(req.getParameter("whereClause"))){
				ArrayList<String> sortCriteriaLst = new ArrayList<String>();
				ArrayList<String> sortOrderLst = new ArrayList<String>();
				ArrayList<String> criteriaLst = getCriteriaList(req);
				ArrayList<String> valueLst = getValueList(req);
				ArrayList<String> operatorLst = getOperatorList(req);
				ArrayList<String> sortLst = getSortCriteriaList(req);
				// first half of sortLst holds the sort columns, second half the sort orders
				if(sortLst.size()>0){
					for(int i=0;i<(sortLst.size()/2);i++)
						sortCriteriaLst.add(sortLst.get(i));
					for(int i=(sortLst.size()/2);i<sortLst.size();i++)
						sortOrderLst.add(sortLst.get(i));
				}
				// Criteria are joined with AND. The chkSearchChangeData value is passed along
				// unchanged; the same flag later picks the Change History title.
				rm.getRequest().setAttribute("SPIFList",spifMethod.buildCriteraAndSortGetResults(ejb, criteriaLst, valueLst, operatorLst," AND ",sortCriteriaLst,sortOrderLst,tmpMap,rm.getActualRequest().getParameter("chkSearchChangeData")));
			}else{
				// orderByClause is read as column, space, type, so C.APPEAL_ID ASC gives column
				// C.APPEAL_ID and type ASC after the same filtering as above.
				if(!CCAStaticMethods.isEmpty(rm.getRequest().getParameter("orderByClause"))){
					sortColumn = safeSortColumn(rm.getRequest().getParameter("orderByClause").split(" ")[0]);
					sortType = safeSortType(rm.getRequest().getParameter("orderByClause").split(" ")[1]);
				}
				// The incoming clause is URL-decoded and its literals turned back into special
				// characters, reversing the encoding done at the end of this method. It is then
				// passed to keptWhereClause with the session and the SPIFWhereClauses key, and the
				// returned clause is what gets searched.
				whereClause = CCAStaticMethods.keptWhereClause(rm.getSession(), "SPIFWhereClauses", CCAStaticMethods.replaceLiteralWithSpecialCharactersForURLEncode(URLDecoder.decode(req.getParameter("whereClause"), "UTF-8")));
				rm.getRequest().setAttribute("SPIFList",ejb.getSPIFForSearchCriteria(whereClause, sortColumn + " " + sortType,false));
			}
			rm.getRequest().setAttribute("SK", "");
		} else {
			// On the saved search path, the stored criteria are loaded and updateSavedSearchCount
			// is called for the key before the appeals are queried.
			long SK =Long.parseLong(sK);
			SavedSearch ss = spifMethod.getSavedSearchCriteria(ejb,SK);
			spifMethod.updateSavedSearchCount(ejb,SK);
			
			rm.getRequest().setAttribute("SK", String.valueOf(SK));
			// Sort precedence is an explicit sortColumn, then the saved order-by clause, then
			// C.APPEAL_ID ASC. For example, with no sortColumn parameter and an empty saved
			// clause, the default is set here, the check below fails on the empty clause, and the
			// query sorts by C.APPEAL_ID ASC.
			if(CCAStaticMethods.isEmpty(sortColumn)&&CCAStaticMethods.isEmpty(ss.getOrderByClause())){
				sortColumn="C.APPEAL_ID";
				sortType="ASC";
			}
			if(ss.getOrderByClause().length()>0&&sortColumn.length()==0){
				rm.getRequest().setAttribute("appeals",ejb.getWFMAppealsForSearchCriteria(ss.getWhereClause(),ss.getOrderByClause(),"GetScreenMax"));
			}
			else{
				rm.getRequest().setAttribute("appeals",ejb.getWFMAppealsForSearchCriteria(ss.getWhereClause(),sortColumn+" "+sortType,"GetScreenMax"));
			}
			// totalRecords counts all matches of the saved where clause, while the appeals list is
			// requested with GetScreenMax.
			rm.getRequest().setAttribute("totalRecords",String.valueOf(ejb.getWFMAppealsCountForSearchCriteria(ss.getWhereClause())));
			whereClause = ss.getWhereClause();
			// When the saved order is used, its first word becomes the column and its second word,
			// passed through trimString with a comma, becomes the type. For C.APPEAL_ID ASC,
			// SPIF_NAME DESC this gives C.APPEAL_ID and ASC.
			if(ss.getOrderByClause().length()>0&&sortColumn.length()==0) {
				sortColumn = ss.getOrderByClause().split(" ")[0];
				sortType = CCAStaticMethods.trimString(ss.getOrderByClause().split(" ")[1],",");
			}
		}
        
        // Edit and view links are hidden only when chkSearchChangeData equals on, while any
        // non-empty value selects the Change History title.
        rm.getRequest().setAttribute("showEditViewLinks", (CCAStaticMethods.checkForNull(rm.getActualRequest().getParameter("chkSearchChangeData")).equals("on")?false:true));
        if(CCAStaticMethods.isEmpty(rm.getActualRequest().getParameter("chkSearchChangeData")))
		  rm.getRequest().setAttribute("pageTitle", "SPIF Search Results");
        else
          rm.getRequest().setAttribute("pageTitle", "SPIF Search Results(Change History)");
		
		// When whereClause is empty, as after the form search, the clause and order-by are read
		// back from the same SPIFMethods instance that ran the search, so this step must come
		// after that call. Otherwise the clause in hand is kept and the incoming orderByClause
		// parameter is echoed.
		if(CCAStaticMethods.isEmpty(whereClause)){
			CCAStaticMethods.keepWhereClause(rm.getSession(), "SPIFWhereClauses", spifMethod.getWhereClause());
			// Special characters are replaced with literals before URL encoding, the inverse of
			// the decoding applied when the clause comes back as a parameter.
			rm.getRequest().setAttribute("whereClause",URLEncoder.encode(CCAStaticMethods.replaceSpecialCharactersWithLiteralForURLDecode(spifMethod.getWhereClause()), "UTF-8"));
			rm.getRequest().setAttribute("orderByClause", spifMethod.getOrderByClause());
		}else{
			CCAStaticMethods.keepWhereClause(rm.getSession(), "SPIFWhereClauses", whereClause);
			rm.getRequest().setAttribute("whereClause", URLEncoder.encode(CCAStaticMethods.replaceSpecialCharactersWithLiteralForURLDecode(whereClause), "UTF-8"));
			rm.getRequest().setAttribute("orderByClause", rm.getRequest().getParameter("orderByClause"));
		}
		rm.forwardTo("administration/SPIF/SPIFList.jsp");
		return true;
	}

	/**
	 * A value containing a space, comma or semicolon yields an empty string, as does null.
	 */
	private String safeSortColumn(String val){
		return (val != null && val.matches("[A-Za-z0-9_.]+")) ? val : "";
	}

	/**
	 * Whitespace and commas are trimmed, then ASC or DESC is accepted in any case, so asc, becomes
	 * asc and anything else becomes empty.
	 */
	private String safeSortType(String val){
		if(val == null) return "";
		String t = CCAStaticMethods.trimString(val.trim(), ",");
		return (t != null && t.matches("(?i)ASC|DESC")) ? t : "";
	}

	private String convertSortFields(String val){
		if(val.equals("APPEAL_ID"))
			return "C.APPEAL_ID";
		return val;
	} 
	
	/**
	 * Blank values and any value containing Null give null. Otherwise the last two characters are
	 * dropped, so a ten-character value yields its first eight.
	 */
	private String getCriteria(HttpServletRequest req, String val) {
		String criteria = req.getParameter(val);
		if(criteria != null && !criteria.equalsIgnoreCase("") && criteria.indexOf("Null") == -1) {
			return criteria.substring(0, criteria.length()-2);
		}
		return null;
	}
	
	/**
	 * Criteria_1 to Criteria_6 are read in order, stopping at the first missing one, so a gap cuts
	 * off all later slots.
	 */
	private ArrayList<String> getCriteriaList(HttpServletRequest req) {
		ArrayList<String> criteriaList = new ArrayList<String>();
		for(int i=1;i<=6;i++) {		    
			String retVal = getCriteria(req,"Criteria_" + String.valueOf(i));
			if(retVal != null && retVal.length() > 0) criteriaList.add(retVal); else break;
		}		
		return criteriaList;
	}
	
	/**
	 * A text area value wins, then the date picker. Otherwise each dropdown selection is quoted
	 * with inner quotes doubled and the results are comma-joined, so A and O'B become 'A','O''B'.
	 */
	private String getValue(HttpServletRequest req, String val) {
		String textValue = req.getParameter("ValueTextArea_" + val);
		String[] ddValue = req.getParameterValues("ValueDropDown_" + val);		
		if(textValue == null || textValue.length() == 0)
			textValue = req.getParameter("criteriaDatePicker_" + val);
		String retVal = "";
		if(textValue != null && !textValue.equals("")) {
			return textValue;
		} else if(ddValue != null && !ddValue.equals("") ) {
			for(int i=0;i<ddValue.length;i++)
			 retVal += "'" + ddValue[i].replace("'", "''") + "',";
			return CCAStaticMethods.trimString(retVal,",");
		}
		return null;
	}	
	
	/**
	 * Uses the same six-slot scan as the criteria, stopping at the first slot without a value and
	 * trimming each value kept.
	 */
	private ArrayList<String> getValueList(HttpServletRequest req) {
		ArrayList<String> valueList = new ArrayList<String>();
		for(int i=1;i<=6;i++) {
			String retVal = getValue(req, String.valueOf(i));
			if(retVal != null && retVal.length() > 0) valueList.add(retVal.trim()); else break;
		}
		return valueList;
	}
	
	/**
	 * The scan stops at the first Criteria_n containing NullCriteria, and a slot with an empty
	 * operator is skipped without stopping.
	 */
	private ArrayList<String> getOperatorList(HttpServletRequest req) {
		ArrayList<String> operatorList = new ArrayList<String>();
		for(int i=1;i<=6;i++) {
			String criteria = req.getParameter("Criteria_" + i);
			if(criteria.indexOf("NullCriteria") > -1) 
				break;
			String retVal = req.getParameter("Operator_" + String.valueOf(i));
			if(retVal != null && retVal.length() > 0) operatorList.add(convertOperator(retVal));
		}		
		return operatorList;
	}
	
	/**
	 * HTML-escaped and word operators map to SQL, such as &lt; to < and Contains to LIKE. Plain
	 * comparison operators come back padded with spaces, so <= becomes ' <= ', and any other input
	 * gives an empty string.
	 */
	private String convertOperator(String op) {
		String convOp = "";
		if(op.equals("&lt;")) convOp = "<";
		if(op.equals("&gt;")) convOp = ">";
		if(op.equals("In")) convOp = "IN";
		if(op.equals("Not In")) convOp = "NOT IN";
		if(op.equals("Contains")) convOp = "LIKE";
		if(convOp.length() > 0) return convOp;
		return op.matches("=|<|>|<=|>=|<>|!=") ? " " + op + " " : "";		
	}
	
	/**
	 * Each of the three sort slots that is present and free of Null adds a column, with its first
	 * four and last two characters removed, and an order, with its last two removed, or ASC when
	 * Asc_Dsc_n contains Null. Columns come first and orders second, so runCommand can split the
	 * list in half; with slots 1 and 3 set it is col1, col3, ord1, ord3.
	 */
	private ArrayList<String> getSortCriteriaList(HttpServletRequest req) {
		ArrayList<String> sortLst = new ArrayList<String>();
		ArrayList<String> sortCriteriaList = new ArrayList<String>();
		ArrayList<String> sortOrderList = new ArrayList<String>();
		int len1 = 0;
		int len2 = 0;
		int len3 = 0;
		
		String sortCriteria1 = req.getParameter("SortCriteria_1");		
		if(sortCriteria1!=null && sortCriteria1.indexOf("Null") == -1){
			len1 = sortCriteria1.length();
			sortCriteriaList.add(convertSortFields(sortCriteria1.substring(4, len1-2)));
			String sortOrder1 = req.getParameter("Asc_Dsc_1");
			len1 = sortOrder1.length();						
			if(sortOrder1.indexOf("Null") == -1) sortOrderList.add(sortOrder1.substring(0 , len1-2)); else sortOrderList.add("ASC");
		}
		String sortCriteria2 = req.getParameter("SortCriteria_2");
		
		if(sortCriteria2!=null && sortCriteria2.indexOf("Null") == -1){
			len2 = sortCriteria2.length();
			sortCriteriaList.add(convertSortFields(sortCriteria2.substring(4, len2-2)));
			String sortOrder2 = req.getParameter("Asc_Dsc_2");
			len2 = sortOrder2.length();			
			if(sortOrder2.indexOf("Null") == -1) sortOrderList.add(sortOrder2.substring(0 , len2-2)); else sortOrderList.add("ASC");
		}
		
		String sortCriteria3 = req.getParameter("SortCriteria_3");
		if(sortCriteria3!=null && sortCriteria3.indexOf("Null") == -1){
			len3 = sortCriteria3.length();
			sortCriteriaList.add(convertSortFields(sortCriteria3.substring(4, len3-2)));
			String sortOrder3 = req.getParameter("Asc_Dsc_3");
			len3 = sortOrder3.length();
			if(sortOrder3.indexOf("Null") == -1) sortOrderList.add(sortOrder3.substring(0 , len3-2)); else sortOrderList.add("ASC");
		}
			
		sortLst.addAll(sortCriteriaList);
		sortLst.addAll(sortOrderList);
		
		// With no sort slot chosen, results sort by SPIF_NAME ASC.
		if(sortLst.size() == 0) {sortLst.add("SPIF_NAME");sortLst.add("ASC");};
		return sortLst;
	}
}

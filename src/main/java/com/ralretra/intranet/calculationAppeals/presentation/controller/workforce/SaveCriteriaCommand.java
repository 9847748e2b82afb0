/*
 * Saves a workforce assignment criteria from a filter form. The selected filters become a SQL
 * condition on appeal_final and appeal_final_status, and pipe-delimited copies of the same
 * selections are kept on a Criteria. runCommand calls parsePage, which uses formatDealerCode,
 * createAppealStatus and quoteListItems to build that condition. The "mode" parameter then picks
 * update or insert, and the manager hierarchy is reloaded for ViewHierarchy.jsp. Multi-value
 * parameters are expected joined by "','" without outer quotes, so the helpers split on that
 * separator and the callers add the enclosing "('" and "')".
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.workforce;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.business.logic.workforce.Criteria;
import com.ralretra.intranet.calculationAppeals.util.CCAStaticMethods;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class SaveCriteriaCommand implements Command {

	/**
	 * parsePage must run first because it fills obj. Any mode other than "update", including a
	 * missing one, inserts. The logged-in user's ID is passed as the acting user, while the
	 * criteria's own user comes from the criteriaId parameter.
	 */
	public boolean runCommand(RequestManager rm) throws Exception {
		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
		UserProfile user = (UserProfile) rm.getSession().getAttribute("UserProfile");
        Criteria obj = new Criteria();
        parsePage(obj, rm, ejb);
		String mode = rm.getRequest().getParameter("mode");
		if ("update".equals(mode))
			ejb.updateCriteria(obj, user.getUserID());
		else
			ejb.insertCriteria(obj, user.getUserID());
        List managers = ejb.buildHierarchy();
        rm.getRequest().setAttribute("managers",managers);
		rm.forwardTo("/workforce/ViewHierarchy.jsp");
        return true;
	}
	
	
	public void parsePage(Criteria obj, RequestManager rm, CalculationAppealsManager ejb) throws Exception {
		HttpServletRequest req = rm.getRequest();
		String channel = req.getParameter("selectedChannel");
		String vendor = formatDealerCode(req.getParameter("selectedDealer"));

		String appealstatus = req.getParameter("selectedStatus");
		String requesttype = req.getParameter("selectedReqtype");
		// A missing or non-numeric threshold throws NumberFormatException here, before anything is
		// saved.
		int threshold = Integer.parseInt(req.getParameter("threshold"));
		
		String assignment = req.getParameter("assignment"); 
		String criteriaId = req.getParameter("criteriaId");
		String criteriaIdRole = req.getParameter("criteriaIdRole");
		
		StringBuffer where_condition = new StringBuffer();		

		if(!channel.equals("All")) {
			where_condition.append(" appeal_final.channel in (") ;
			where_condition.append(ejb.getDetailDealerType(channel));
			where_condition.append(") ");
		}
		if(!vendor.equals("All")) {
			where_condition.append(" and appeal_final.vendor_name ");
			// Any non-empty value of the exclude checkbox turns the dealer filter into NOT IN.
			if (!CCAStaticMethods.isEmpty(req.getParameter("chkExcludeDealer"))) where_condition.append(" not ");
			where_condition.append(" in ('");
			where_condition.append(vendor);
			where_condition.append("') ");
		}


		where_condition.append(createAppealStatus(appealstatus, criteriaIdRole));

		if(!requesttype.equals("All")){
			where_condition.append(" and appeal_final.request_type in ('");
			where_condition.append(quoteListItems(requesttype));
			where_condition.append("') ");			
		}

		// Only the channel clause lacks a leading "and". When channel is "All", the text starts
		// with "and", so it is passed through trimString with that word.
		String tempWhere = where_condition.toString();
		where_condition.setLength(0);
		where_condition.append(CCAStaticMethods.trimString(tempWhere, "and"));

		// "On" in any letter case gives 1; a missing or other value gives 0.
		int value = 0;
		if ("On".equalsIgnoreCase(assignment))
			value = 1;
		else value = 0;
			
		// The stored copies swap the "','" separator for "|", so "A','B" is kept as "A|B". An
		// excluded dealer list is also prefixed with "NOT ".
		obj.setChannel(channel.replaceAll("','", "|"));
		if (CCAStaticMethods.isEmpty(req.getParameter("chkExcludeDealer")))
			obj.setDealer(vendor.replaceAll("','", "|"));
		else
			obj.setDealer("NOT "+vendor.replaceAll("','", "|"));
		obj.setThreshold(threshold);
		obj.setRequesttype(requesttype.replaceAll("','", "|"));
		obj.setAssignment(value);
		// A literal "All" is stored as the full status list for the role: the four closed
		// combinations for QC roles, or the two open statuses otherwise.
		if(appealstatus.equals("All")){
			if( ( !CCAStaticMethods.isEmpty(req.getParameter("criteriaIdRole"))) &&
					 ( (WFMHelper.getAnalystType(req.getParameter("criteriaIdRole")).equals("QCAnalyst")) ||
				( WFMHelper.getAnalystType(req.getParameter("criteriaIdRole")).equals("QCNonAnalyst")) ) )  //ALL for QC
				obj.setAppealstatus("Closed Approved/First Pass|Closed Approved/Escalated|Closed Denied/First Pass|Closed Denied/Escalated");
			else  //ALL for Analyst
				obj.setAppealstatus("IN REVIEW|ESCALATED");
		}
		else
			obj.setAppealstatus(appealstatus.replaceAll("','", "|"));
		obj.setWhereclause(where_condition.toString());
		obj.setUser_id(criteriaId);
	}
	
	
	/**
	 * Returns a fragment that always starts with "and". Selecting every checkbox for the role
	 * counts as "All": four comma-separated items for QC roles, two for others. For example, "IN
	 * REVIEW','ESCALATED" splits into 2 items and collapses to "All".
	 */
	private String createAppealStatus(String appealStatus, String criteriaIdRole) {
		StringBuffer sbWhereCondition = new StringBuffer();
		StringBuffer sbRankCondition = new StringBuffer();
		final String appealStatusTemplate = "(appeal_final_status.appeal_status in ('?status') and appeal_final.appeal_count ?count) ";
		final String compareToFirstPass = "= 1";
		final String compareToEscalated = "> 1";
		final String compareToAll = " > 0";
		String whereCondition = "";
		String workString = "";
		
		if((WFMHelper.getAnalystType(criteriaIdRole).equals("QCNonAnalyst")) || (WFMHelper.getAnalystType(criteriaIdRole).equals("QCAnalyst"))){
			if(appealStatus.split(",").length == 4) //4 checked -- ALL
				appealStatus = "All";
		}
		else
			if(appealStatus.split(",").length == 2) //2 checked -- ALL
				appealStatus = "All";
		
		// For example, "'Closed Approved/First Pass','Closed Denied/Escalated'" gives "and
		// ((…'CLOSED APPROVED') and appeal_final.appeal_count = 1) or (…'CLOSED DENIED') and
		// appeal_final.appeal_count > 1))". Choosing both passes of one outcome uses "> 0".
		if(!CCAStaticMethods.isEmpty(appealStatus) && appealStatus.indexOf("/") > -1 ) { //Format: 'Closed Approved/First Pass','Closed Approved/Escalated','Closed Denied/First Pass';
			if(appealStatus.contains("Closed Approved")){
				whereCondition = appealStatusTemplate;
				workString = whereCondition.replace("?status", "CLOSED APPROVED");
				if(appealStatus.contains("Closed Approved/First Pass") && appealStatus.contains("Closed Approved/Escalated"))
					workString = workString.replace("?count", compareToAll);
				else 
					if (appealStatus.contains("Closed Approved/First Pass"))
						workString = workString.replace("?count", compareToFirstPass);				
					else			
						if(appealStatus.contains("Closed Approved/Escalated"))
							workString = workString.replace("?count", compareToEscalated);

				if(sbWhereCondition.length() == 0)
					sbWhereCondition.append("and (");
				sbWhereCondition.append(workString);
			}
			if(appealStatus.contains("Closed Denied")){
				// The "or" joins the denied term to an approved one that is already open.
				// Otherwise this branch opens the group itself. Each path closes the group exactly
				// once, with either this ")" or the one at the else below.
				if(sbWhereCondition.length() > 1)
					sbWhereCondition.append("or ");
				else
					sbWhereCondition.append("and (");
				whereCondition = appealStatusTemplate;
				workString = whereCondition.replace("?status", "CLOSED DENIED");
				if(appealStatus.contains("Closed Denied/First Pass") && appealStatus.contains("Closed Denied/Escalated"))
					workString = workString.replace("?count", compareToAll);
				else	
					if (appealStatus.contains("Closed Denied/First Pass"))
						workString = workString.replace("?count", compareToFirstPass);				
					else		
						if(appealStatus.contains("Closed Denied/Escalated"))
							workString = workString.replace("?count", compareToEscalated);								
				sbWhereCondition.append(workString + ")");
			} else
				sbWhereCondition.append(")");
		} else
			if(appealStatus.equals("All")){
				sbWhereCondition.append("and appeal_final_status.appeal_status in ('");
				//'CLOSED APPROVED', 'CLOSED DENIED' for QC
				//'IN REVIEW', 'ESCALATED' for everyone else
				sbRankCondition.setLength(0);
				if((WFMHelper.getAnalystType(criteriaIdRole).equals("QCNonAnalyst")) || (WFMHelper.getAnalystType(criteriaIdRole).equals("QCAnalyst")))
					sbWhereCondition.append("CLOSED APPROVED','CLOSED DENIED");
				else
					sbWhereCondition.append("IN REVIEW','ESCALATED");
				sbWhereCondition.append("')");
			} else{ //one status
				sbWhereCondition.append("and appeal_final_status.appeal_status in ('");
				sbWhereCondition.append(quoteListItems(appealStatus));
				sbWhereCondition.append("')");
			}

		sbWhereCondition.append(sbRankCondition);
		return sbWhereCondition.toString();
	}

	/**
	 * The -1 limit keeps trailing empty items. Each item has its single quotes doubled, so
	 * "A','O'B" becomes "A','O''B".
	 */
	private String quoteListItems(String list) {
		String[] items = list.split("','", -1);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < items.length; i++) {
			if (i > 0)
				sb.append("','");
			sb.append(items[i].replace("'", "''"));
		}
		return sb.toString();
	}
	
	/**
	 * Keeps the second "~" segment of each item, so "ABCDEF~111111','LMNOPQ~111112" becomes
	 * "111111','111112". An item without "~" throws ArrayIndexOutOfBoundsException, and an empty
	 * code returns "".
	 */
	public String formatDealerCode(String code){//"ABCDEF~111111','LMNOPQ~111112','EDHIJK~22222"
		
		if (code.equals("All")) return code;	

		String temp = "";
		
		if(code != null && code.length()>0){
			String[] items = code.split("','");
			for (int i = 0; i < items.length; i++){//ABCDEF~111111
				temp += items[i].split("~")[1] + "','";
			}//111111','111112','22222
			int strlength = temp.length();
			// Each loop pass appends "','", so the last separator is cut off here.
			if (strlength > 0 && temp.lastIndexOf("','") == strlength - 3){
				String temp1 = temp.substring(0, strlength - 3);
				temp = temp1;
			}		
		}
		return temp;
	}
}

/*
 * Acts as the logic layer between the workforce screens and WorkForceDAO. Most public methods take
 * a connection from the injected DataSource in try-with-resources, call the DAO and map the JDBC
 * rows into beans such as Manager, Appeal, SavedSearch, Category and ResearchSQL. It covers the
 * manager, supervisor, lead and analyst hierarchy, search criteria and saved searches, stored
 * research SQL with per-appeal placeholder expansion, and single or bulk resolution saves.
 * Instance fields carry state between calls: seperateSearchCriteriaWhereClause fills the five
 * where-clause fields that the next getWFMAppeals call reads, and createSQLForAppealFinal sets
 * isDollarAdj, which bulkWFMUpdate and createUnitDollarAdjustmentMap then read.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.workforce;

import com.ralretra.commissions.framework.beans.DBSearchResults;
import com.ralretra.commissions.framework.beans.MultipleSearchResults;
import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.intranet.calculationAppeals.business.logic.disputeres.DisputeresDAO;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserDAO;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.presentation.controller.workforce.ResolutionMapping;
import com.ralretra.intranet.calculationAppeals.presentation.controller.workforce.WFMHelper;
import com.ralretra.intranet.calculationAppeals.util.CCADate;
import com.ralretra.intranet.calculationAppeals.util.CCAStaticMethods;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Resource;
import javax.sql.DataSource;

public class WorkForceLogic {

    /**
     * The container injects this by its mapped name. Every method that opens its own connection
     * reads it, so an instance made with new outside a managed context gets no injected
     * DataSource.
     */
    @Resource(mappedName = "java:jboss/datasources/PortalDataSource")
    private DataSource dtSrc;
    /**
     * These five fields hold the AND-joined predicates for one column group each, or an empty
     * string when the search has none for that group. They are overwritten on every
     * seperateSearchCriteriaWhereClause call and read right after it, so the split and the DAO
     * call that uses it must stay together.
     */
    private String WhereClauseGeneral = "";
    private String WhereClauseWFMStatus = "";
    private String WhereClauseAssigned = "";
    private String WhereClauseDRStatus = "";
    private String WhereClauseAtEnd = "";
    private WorkForceDAO dao = new WorkForceDAO();
    private UserDAO userdao = new UserDAO();
    /**
     * Cleared at the start of each createSQLForAppealFinal call and set there when a positive
     * RESLTN_DOLLAR_AMOUNT is mapped. bulkWFMUpdate and createUnitDollarAdjustmentMap read it
     * afterwards, so it only holds a meaningful value after the APPEAL_FINAL statement has been
     * built.
     */
    private boolean isDollarAdj = false;

    /**
     * The result set is closed together with the connection as soon as getManagers returns, which
     * works because getManagers reads every row before it builds the tree.
     */
    public List buildHierarchy() throws Exception {
		try (Connection c = dtSrc.getConnection();
			ResultSet rs = dao.getHierarchy(c);) {
			return getManagers(rs);
		}
    }
    /**
     * Removes the analyst's hierarchy row first and then sets the analyst's criteria-set
     * assignment to 0. Both calls share one connection, and loginId is passed along as the acting
     * user.
     */
    public void deActivateUsers(String analystId, String loginId) throws Exception {
        try (Connection c = dtSrc.getConnection()) {
        	dao.removeFromHierarchy(c, analystId, loginId);
			dao.updateCriteriaSetAssignment(c, 0, analystId, loginId);
        }  
    }

    public List getAvailableAnalysts() throws Exception {
        try (Connection c = dtSrc.getConnection();
        		ResultSet rs = dao.getAvailableAnalysts(c);) {
			return getAvailableAnalysts(rs);
		}
    }

    /**
     * Maps each row's id and username into an Analyst and leaves the result set open for its
     * caller to close. No rows gives an empty list.
     */
    public List getAvailableAnalysts(ResultSet rs) throws Exception {

        List analysts = new ArrayList();

        while (rs.next()) {

            String id = rs.getString("id");
            String name = rs.getString("username");
            Analyst analyst = new Analyst();

            analyst.setId(id);
            analyst.setName(name);
            analysts.add(analyst);

        }

        return analysts;
    }

    public List getAvailableLeads() throws Exception {
        try (Connection c = dtSrc.getConnection();
        		ResultSet rs = dao.getAvailableLeads(c);) {
			return getAvailableLeads(rs);
		}
    }

    /**
     * Builds Lead beans the same way, from the id and username columns.
     */
    public List getAvailableLeads(ResultSet rs) throws Exception {

        List leads = new ArrayList();

        while (rs.next()) {

            String id = rs.getString("id");
            String name = rs.getString("username");
            Lead lead = new Lead();

            lead.setId(id);
            lead.setName(name);
            leads.add(lead);
        }

        return leads;
    }

    public List getAvailableSupervisors() throws Exception {
        try (Connection c = dtSrc.getConnection();
        		ResultSet rs = dao.getAvailableSupervisors(c);) {
			return getAvailableSupervisors(rs);
		}
    	
    }

    /**
     * Picks the supervisor query from the manager's own positions. If mgrId holds
     * AppealWFMSupervisor or QCWFMSupervisor, the narrower getAvailableSupervisorsForSupvsrAndMgr
     * query runs; otherwise the general one does. For example, positions [QCWFMSupervisor] take
     * the first branch, and [AppealWFMManager] takes the second.
     */
    public List getAvailableSupervisors(String mgrId) throws Exception {
        try (Connection c = dtSrc.getConnection()) {
			List positions = new ArrayList();
			try (ResultSet rsPos = userdao.getCompAdminPositions(c, mgrId);) {
				while (rsPos.next()) {
					positions.add(rsPos.getString("postypeid"));
				}
			}
            // The chosen result set is assigned inside a branch, so it sits outside the
            // try-with-resources and is closed by hand once it has been mapped.
            ResultSet rs;
			if (positions.contains("AppealWFMSupervisor") || positions.contains("QCWFMSupervisor")) {
				rs = dao.getAvailableSupervisorsForSupvsrAndMgr(c, mgrId);
			} else {
				rs = dao.getAvailableSupervisors(c);
			}
			List availableSupervisors = getAvailableSupervisors(rs);
			rs.close();
            return availableSupervisors;
        }
    }

    /**
     * Builds Supervisor beans from the id and username columns and leaves parentId unset, unlike
     * the beans built in getManagers.
     */
    public List getAvailableSupervisors(ResultSet rs) throws Exception {

        List supervisors = new ArrayList();

        while (rs.next()) {

            String id = rs.getString("id");
            String name = rs.getString("username");
            Supervisor supervisor = new Supervisor();

            supervisor.setId(id);
            supervisor.setName(name);
            supervisors.add(supervisor);
        }

        return supervisors;
    }

    public List getAvailableManagers() throws Exception {
        try (Connection c = dtSrc.getConnection();
        		ResultSet rs = dao.getAvailableManagers(c);) {
			return getAvailableManagers(rs);
		}
    }

    /**
     * Builds Manager beans from the id and username columns. An empty result gives an empty list.
     */
    public List getAvailableManagers(ResultSet rs) throws Exception {

        List managers = new ArrayList();

        while (rs.next()) {

            String id = rs.getString("id");
            String name = rs.getString("username");
            Manager manager = new Manager();

            manager.setId(id);
            manager.setName(name);
            managers.add(manager);

        }

        return managers;
    }

    /**
     * Attaches each analyst under leadId. A user who already has a hierarchy row is re-parented
     * through the DAO on this connection; a new user goes through insertHierarchy.
     * isUserInHierarchy and insertHierarchy each open their own connection, so every analyst costs
     * extra connections. An empty array does nothing.
     */
    public void addToExistingHierarchy(String leadId, String[] analysts, String loginId) throws Exception {
        
        try (Connection c = dtSrc.getConnection();) {

            for (int i = 0; i < analysts.length; i++) {
                String analystId = analysts[i];
				if (isUserInHierarchy(analystId)) {
					dao.addtoExistingHierarchy(c, "Analyst", leadId, analystId, loginId);
				} else {
					insertHierarchy(analystId, "Analyst", leadId, loginId);
				}
            }
        }

    }

    /**
     * Works top-down: it places the lead under the supervisor first and then the analysts under
     * that lead, using the same update-or-insert choice for each user.
     */
    public void addToExistingHierarchy(String supervisorId, String leadId, String[] analysts, String loginId)
            throws Exception {
           
        try (Connection c = dtSrc.getConnection()) {
			if (isUserInHierarchy(leadId)) {
				dao.addtoExistingHierarchy(c, "Lead", supervisorId, leadId, loginId);
			} else {
				insertHierarchy(leadId, "Lead", supervisorId, loginId);
			}
            for (int i = 0; i < analysts.length; i++) {
                String analystId = analysts[i];
				if (isUserInHierarchy(analystId)) {
					dao.addtoExistingHierarchy(c, "Analyst", leadId, analystId, loginId);
				} else {
					insertHierarchy(analystId, "Analyst", leadId, loginId);
				}
            }
        }
    }

    /**
     * Places the supervisor under the manager, then the lead under the supervisor, then the
     * analysts under the lead. When the supervisor already exists and is the manager, nothing is
     * written for that level, so a manager acting as their own supervisor keeps the existing row.
     * getManagers handles that case by creating a supervisor node from the manager.
     */
    public void addToExistingHierarchy(String managerId, String supervisorId, String leadId, String[] analysts,
            String loginId) throws Exception {
         
        try (Connection c = dtSrc.getConnection();) {
			if (isUserInHierarchy(supervisorId)) {
				if (!supervisorId.equals(managerId)) {
					dao.addtoExistingHierarchy(c, "Spvr", managerId, supervisorId, loginId);
				}
			} else {
				insertHierarchy(supervisorId, "Spvr", managerId, loginId);
			}
			if (isUserInHierarchy(leadId)) {
				dao.addtoExistingHierarchy(c, "Lead", supervisorId, leadId, loginId);
			} else {
				insertHierarchy(leadId, "Lead", supervisorId, loginId);
			}
            for (int i = 0; i < analysts.length; i++) {
                String analystId = analysts[i];
				if (isUserInHierarchy(analystId)) {
					dao.addtoExistingHierarchy(c, "Analyst", leadId, analystId, loginId);
				} else {
					insertHierarchy(analystId, "Analyst", leadId, loginId);
				}
            }
        }
    }

    /**
     * The manager level is attached under the literal parent Administrator. The rest follows the
     * same top-down update-or-insert chain as the four-level addToExistingHierarchy.
     */
    public void addNewHierarchy(String managerId, String supervisorId, String leadId, String[] analysts, String loginId)
            throws Exception {
      
        try (Connection c = dtSrc.getConnection();) {
			if (isUserInHierarchy(managerId)) {
				dao.addtoExistingHierarchy(c, "Mgr", "Administrator", managerId, loginId);
			} else {
				insertHierarchy(managerId, "Mgr", "Administrator", loginId);
			}
			if (isUserInHierarchy(supervisorId)) {
				if (!supervisorId.equals(managerId)) {
					dao.addtoExistingHierarchy(c, "Spvr", managerId, supervisorId, loginId);
				}
			} else {
				insertHierarchy(supervisorId, "Spvr", managerId, loginId);
			}
			if (isUserInHierarchy(leadId)) {
				dao.addtoExistingHierarchy(c, "Lead", supervisorId, leadId, loginId);
			} else {
				insertHierarchy(leadId, "Lead", supervisorId, loginId);
			}
            for (int i = 0; i < analysts.length; i++) {
                String analystId = analysts[i];
				if (isUserInHierarchy(analystId)) {
					dao.addtoExistingHierarchy(c, "Analyst", leadId, analystId, loginId);
				} else {
					insertHierarchy(analystId, "Analyst", leadId, loginId);
				}
            }
        }

    }

    /**
     * Builds the tree in two phases. First, each row is put into the map for its user_id_title,
     * keyed by id; titles other than the four handled ones are ignored, and a null title throws.
     * Then analysts are linked to leads, leads to supervisors and supervisors to managers. Every
     * parent_id must name an entry of the next level read from the same result set, or the lookup
     * returns null and the add call throws.
     */
    public List getManagers(ResultSet rs) throws Exception {
        Map managerMap = new HashMap();
        Map supervisorMap = new HashMap();
        Map leadMap = new HashMap();
        Map analystMap = new HashMap();

        while (rs.next()) {

            String title = rs.getString("user_id_title");
            String id = rs.getString("id");
            String name = rs.getString("username");
            String parentId = rs.getString("parent_id");

            if (title.equals("Mgr")) {
                Manager mgr = new Manager();
                mgr.setName(name);
                mgr.setId(id);
                managerMap.put(id, mgr);
            } else if (title.equals("Spvr")) {
                Supervisor spvsr = new Supervisor();
                spvsr.setId(id);
                spvsr.setParentId(parentId);
                spvsr.setName(name);
                supervisorMap.put(id, spvsr);
            } else if (title.equals("Lead")) {
                // A lead whose parent is not a supervisor is taken to sit directly under a
                // manager, so a Supervisor node is created with that manager's id and name and
                // with the manager as its parent. For example, rows Mgr M1 and Lead L1 with parent
                // M1 give supervisor M1 under manager M1, holding L1. This needs the manager row
                // to come before the lead row, because managerMap is read at this point.
                Supervisor spvsr = (Supervisor) supervisorMap.get(parentId);
                if (spvsr == null) {
                    Manager manager = (Manager) managerMap.get(parentId);
                    spvsr = new Supervisor();
                    spvsr.setId(manager.getId());
                    spvsr.setParentId(manager.getId());
                    spvsr.setName(manager.getName());
                    supervisorMap.put(manager.getId(), spvsr);
                }
                Lead lead = new Lead();
                lead.setId(id);
                lead.setParentId(parentId);
                lead.setName(name);
                leadMap.put(id, lead);
            } else if (title.equals("Analyst")) {
                Analyst analyst = new Analyst();
                analyst.setId(id);
                analyst.setParentId(parentId);
                analyst.setName(name);
                analystMap.put(id, analyst);
            }
        }

        // The three linking passes only move object references, so their order does not change the
        // result. Each child is added once, because every map holds one entry per id.
        Iterator analystItr = analystMap.entrySet().iterator();
        while (analystItr.hasNext()) {
            Map.Entry pairs = (Map.Entry) analystItr.next();
            Analyst analyst = (Analyst) pairs.getValue();
            Lead lead = (Lead) leadMap.get(analyst.getParentId());
            lead.addAnalyst(analyst);
        }

        Iterator leadItr = leadMap.entrySet().iterator();
        while (leadItr.hasNext()) {
            Map.Entry pairs = (Map.Entry) leadItr.next();
            Lead lead = (Lead) pairs.getValue();
            Supervisor supervisor = (Supervisor) supervisorMap.get(lead.getParentId());
            supervisor.addLead(lead);
        }

        Iterator spvsrItr = supervisorMap.entrySet().iterator();
        while (spvsrItr.hasNext()) {
            Map.Entry pairs = (Map.Entry) spvsrItr.next();
            Supervisor supervisor = (Supervisor) pairs.getValue();
            Manager manager = (Manager) managerMap.get(supervisor.getParentId());
            manager.addSupervisor(supervisor);
        }

        // The managers come from a HashMap, so the list order is not defined and can differ
        // between calls.
        List mgrList = new ArrayList();
        Iterator mgrItr = managerMap.entrySet().iterator();

        while (mgrItr.hasNext()) {
            Map.Entry pairs = (Map.Entry) mgrItr.next();
            Manager manager = (Manager) pairs.getValue();
            mgrList.add(manager);
        }

        return mgrList;

    }

    /**
     * Uses a separate connection from any caller. An SQLException is printed and rethrown
     * unchanged, and other exceptions pass through.
     */
    public void insertHierarchy(String id, String title, String parentid, String userID) throws Exception {
        try {
            
			try (Connection c = dtSrc.getConnection();) {
				dao.insertHierarchy(c, id, title, parentid, userID);
			}
        } catch (SQLException e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Reads count_user from the first row of the count query, which must return one row. A count
     * of 0 means false and any other value means true, so duplicate rows for a user still read as
     * present.
     */
    public boolean isUserInHierarchy(String userId) throws Exception {
		boolean whereUserExists;
        int countUser;
        
		try (Connection c = dtSrc.getConnection();) {
			try (ResultSet rs = dao.countUserInHierarchy(c, userId);) {
				rs.next();
				countUser = rs.getInt("count_user");
			}
		}

		if (countUser == 0) {
			whereUserExists = false;
		} else {
			whereUserExists = true;
		}
       return whereUserExists;
    }

    /**
     * Collects one string per row from the valid_string column, in the order the DAO returns them.
     */
    public ArrayList getChannel() throws Exception {

        SearchResults channelRslts;
        ArrayList channelLst = new ArrayList();
        
        try (Connection c = dtSrc.getConnection();) {
            channelRslts = new DBSearchResults(dao.getChannel(c));
        }
        if (channelRslts != null) {
            while (channelRslts.nextRow()) {
                channelLst.add(channelRslts.getValue("valid_string").toString());
            }
        }
        return channelLst;
    }
    
    /**
     * Gives the same channel rows as getChannel, but as a SearchResults for callers that need more
     * than the valid_string column.
     */
    public SearchResults getChannelReturnSearchResults() throws Exception {
    	try (Connection c = dtSrc.getConnection();) {
    		return new DBSearchResults(dao.getChannel(c));
        }
    }

    /**
     * Returns the Dealer column for every row the DAO finds for the channel, in row order.
     */
    public ArrayList<String> getDealer(String channel) throws Exception {
        SearchResults dealerRslts;
        ArrayList<String> dealerLst = new ArrayList<String>();
       
        try (Connection c = dtSrc.getConnection();) {
            dealerRslts = new DBSearchResults(dao.getDealer(c, channel));
        }
        if (dealerRslts != null) {
            while (dealerRslts.nextRow()) {
                dealerLst.add(dealerRslts.getValue("Dealer").toString());
            }
        }
        return dealerLst;
    }

    /**
     * Returns the request_type column of every row as a string list.
     */
    public ArrayList getRequestType() throws Exception {
        SearchResults requesttypeRslts;
        ArrayList requesttypeLst = new ArrayList();
       
        try (Connection c = dtSrc.getConnection()) {
            requesttypeRslts = new DBSearchResults(dao.getRequestType(c));
        }

        if (requesttypeRslts != null) {
            while (requesttypeRslts.nextRow()) {
                requesttypeLst.add(requesttypeRslts.getValue("request_type").toString());
            }
        }
        return requesttypeLst;
    }

    /**
     * Picks the criteria type from the positions of the user the criteria belong to
     * (obj.getUser_id()), not from the acting userID. Holding any one of QCWFMManager,
     * QCWFMSupervisor, QCWFMLead or QCWFMAnalyst stores the criteria as QC; any other set,
     * including none, stores them as RESEARCH. An SQLException is printed and rethrown.
     */
    public void insertCriteria(Criteria obj, String userID) throws Exception {
        try {
          
			try (Connection c = dtSrc.getConnection();) {
				List positions = new ArrayList();
				try (ResultSet rsPos = userdao.getCompAdminPositions(c, obj.getUser_id());) {
					while (rsPos.next()) {
						positions.add(rsPos.getString("postypeid"));
					}
				}
				if (positions.contains("QCWFMManager") || positions.contains("QCWFMSupervisor")
						|| positions.contains("QCWFMLead") || positions.contains("QCWFMAnalyst")) {
					dao.insertCriteria(c, obj, userID, "QC");
				} else {
					dao.insertCriteria(c, obj, userID, "RESEARCH");
				}
			}
        } catch (SQLException e) {
            e.printStackTrace();
            throw e;
        }
    }

    public SearchResults getUserCriteria(String user_id) throws Exception {
        
        try (Connection c = dtSrc.getConnection()) {
             return new DBSearchResults(dao.getUserCriteria(c, user_id));
        }
    }
   
    /**
     * Unlike insertCriteria, this does not look up positions or choose a type; the DAO gets the
     * criteria as they are.
     */
    public void updateCriteria(Criteria obj, String userID) throws Exception {
        try {
          
            try (Connection c = dtSrc.getConnection()) {
                dao.updateCriteria(c, obj, userID);
            }
        } catch (SQLException e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Wraps each DETAIL_DEALER value in single quotes and adds a comma, so rows A and B build
     * 'A','B', before trimString is applied with a comma. An SQLException is printed and gives an
     * empty string; other exceptions reach the caller.
     */
    public String getDetailDealerType(String channel) throws Exception {
        StringBuffer detailDealerType = new StringBuffer();

        try {
  
            try (Connection c = dtSrc.getConnection();) {
                SearchResults sr = new DBSearchResults(dao.getDetailDealerType(c, channel));

                while (sr.nextRow()) {
                    detailDealerType.append("'" + sr.getValue("DETAIL_DEALER").toString() + "',");
                }

                return CCAStaticMethods.trimString(detailDealerType.toString(), ",");
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return "";
    }

    public SearchResults getAllWFMUsers() throws Exception {
    	
        try (Connection c = dtSrc.getConnection()) {
            return new DBSearchResults(dao.getAllWFMUsers(c));
        }
    }

    /**
     * Splits the incoming clause into the five instance fields and hands them to getWFMAppeals
     * with the order and select type. The result set goes straight into
     * buildAppealListFromResultSet.
     */
    public List<Appeal> getWFMAppealsForSearchCriteria(String whereClause, String orderByClause,
            String selectType) throws Exception {
     

        seperateSearchCriteriaWhereClause(whereClause);
        try (Connection c = dtSrc.getConnection()) {
            return buildAppealListFromResultSet(dao.getWFMAppeals(c, WhereClauseGeneral,
                    WhereClauseWFMStatus, WhereClauseAssigned, WhereClauseDRStatus,
                    WhereClauseAtEnd, orderByClause, selectType));
        }
    }

    // Seperate where clause into five parts depending on the columns used
    private void seperateSearchCriteriaWhereClause(String whereClause) {
        // Puts predicates on the channel and vendor-name expressions into the general group,
        // WFM_STATUS, USERNAME and APPEAL_STATUS into their own groups, and the age, appeal id,
        // request type and count columns into the final group. A predicate whose column is in none
        // of these lists is not passed on.
        ArrayList<String> lstColumns = new ArrayList<String>(Arrays.asList("DIM2_STRING", "LOWER(V.VENDOR_NAME)"));

        whereClause = CCAStaticMethods.trimString(whereClause, " ");
        whereClause = CCAStaticMethods.trimString(whereClause, "(");
        whereClause = CCAStaticMethods.trimString(whereClause, ")");
        WhereClauseGeneral = extractWhereClause(lstColumns, whereClause);

        lstColumns.clear();
        lstColumns.add("WFM_STATUS");
        WhereClauseWFMStatus = extractWhereClause(lstColumns, whereClause);

        lstColumns.clear();
        lstColumns.add("USERNAME");
        WhereClauseAssigned = extractWhereClause(lstColumns, whereClause);

        lstColumns.clear();
        lstColumns.add("APPEAL_STATUS");
        WhereClauseDRStatus = extractWhereClause(lstColumns, whereClause);

        lstColumns.clear();
        // lstColumns is replaced by a new four-column list here, so the clear call just before it
        // only empties the previous list.
        lstColumns = new ArrayList<String>(Arrays.asList("APPEAL_AGE", "C.APPEAL_ID", "REQUEST_TYPE", "APPEAL_COUNT"));
        WhereClauseAtEnd = extractWhereClause(lstColumns, whereClause);
        // The APPEAL_AGE alias cannot be used in that part of the query, so it is replaced by an
        // expression: the number of whole days between today and the last update, or the creation
        // when there has been no update. A record last touched three days ago gives 3. The
        // replacement happens after extraction, so matching still uses the plain APPEAL_AGE name.
        WhereClauseAtEnd = WhereClauseAtEnd.replace("APPEAL_AGE",
                "TRUNC(SYSDATE) - TRUNC(NVL(F.REC_UPDT_DTTM, F.REC_CREATE_DTTM))");
    }

    // Helper method, extracts required AND clause based on supplied column names
    private String extractWhereClause(ArrayList<String> lstColumns, String whereClause) {
        // Splits on the exact uppercase separator " AND " and reads each statement's column name.
        // For a statement that opens with a parenthesis, the name runs from the third character to
        // the next space, so "( WFM_STATUS = 'A' OR WFM_STATUS = 'B' )" yields WFM_STATUS.
        // Otherwise the name runs to the first space found at or after the third character. Every
        // statement needs a space after its column name, or indexOf returns -1 and substring
        // throws.
        StringBuffer sb = new StringBuffer();
        String temp = "";
        String lstStatements[] = null;

        whereClause = CCAStaticMethods.trimString(whereClause, " ");
        // An empty or all-space clause gives no predicates for any group, which also keeps the
        // split and substring steps below from running on an empty string.
        if (whereClause.trim().isEmpty()) {
            return "";
        }
        lstStatements = whereClause.split(" AND "); // each statement is AND
                                                    // delimited value
        for (String val : lstStatements) {
            if (val.substring(0, 1).equals("(")) {
                temp = val.substring(2, val.indexOf(" ", 2));
            } else {
                temp = CCAStaticMethods.trimString(val.substring(0, val.indexOf(" ", 2)), " ");
            }
            // For example, "WFM_STATUS = 'Open' AND USERNAME = 'x'" with [WFM_STATUS] keeps only
            // the first statement, builds "WFM_STATUS = 'Open' AND ", and hands that to trimString
            // with " AND ".
            if (lstColumns.contains(temp)) {
                sb.append(val);
                sb.append(" AND ");
            }
        }
        return (CCAStaticMethods.trimString(sb.toString(), " AND "));
    }

    /**
     * The inbox query gets an empty extra where clause; the rows are selected from the user
     * profile and then mapped like search results.
     */
    public List getAppealsForInbox(UserProfile userProfile, String orderBy) throws Exception {
        
        try (Connection c = dtSrc.getConnection()) {
            try (ResultSet rs = dao.getWFMAppealsForInbox(c, userProfile, "", orderBy)) {
                return buildAppealListFromResultSet(rs);
            }
        }
    }

    /**
     * Expects all eleven column labels in the row. Empty username and id values become empty
     * strings, and appeal_age is read with getInt, which JDBC returns as 0 for SQL NULL. The
     * caller owns and closes the result set.
     */
    public List<Appeal> buildAppealListFromResultSet(ResultSet rs) throws Exception {
        List<Appeal> appeals = new ArrayList<>();
        while (rs.next()) {
            Appeal appeal = new Appeal();
            appeal.setId(rs.getLong("appeal_id"));
            appeal.setRequestType(rs.getString("request_type"));
            appeal.setRequestSubType(rs.getString("request_sub_type"));
            appeal.setChannel(rs.getString("channel"));
            appeal.setDealer(rs.getString("dealer"));
            appeal.setDisputeResStatus(rs.getString("appeal_status"));
			appeal.setAssignee(CCAStaticMethods.isEmpty(rs.getString("username")) ? "" : rs.getString("username"));
            appeal.setWorkForceMgrStatus(rs.getString("wfm_status"));
            appeal.setAge(rs.getInt("appeal_age"));
			appeal.setUserId(CCAStaticMethods.isEmpty(rs.getString("id")) ? "" : rs.getString("id"));
            appeal.setAppealCount(rs.getString("appeal_count"));
            appeals.add(appeal);
        }
        return appeals;
    }

    public List getWFMSavedSearches(String loginId) throws Exception {
       
        try (Connection c = dtSrc.getConnection()) {
            try (ResultSet rs = dao.getWFMSavedSearches(c, loginId)) {
                return buildSavedSearchListFromResultSet(rs);
            }
        }
    }

    /**
     * USED_COUNT is read as a string and parsed, so a null or non-numeric value throws
     * NumberFormatException and no list is returned.
     */
    public List buildSavedSearchListFromResultSet(ResultSet rs) throws Exception {
        List lstSavedSearch = new ArrayList();
        while (rs.next()) {
            SavedSearch savedSearch = new SavedSearch();
            savedSearch.setSK(rs.getLong("WFM_SAVE_SRCH_CRITERIA_SK"));
            savedSearch.setName(rs.getString("SAVED_SEARCH_NAME"));
            savedSearch.setWhereClause(rs.getString("WHERE_CLAUSE"));
            savedSearch.setUserID(rs.getString("USER_ID"));
            savedSearch.setUsedCount(Integer.parseInt(rs.getString("USED_COUNT")));
            savedSearch.setDateLastUsed(rs.getString("LAST_USED"));
            lstSavedSearch.add(savedSearch);
        }
        return lstSavedSearch;
    }
    
    /**
     * Reads only the first matching row. With no row, the returned SavedSearch has neither clause
     * set, and ORDER_BY_CLAUSE goes through checkForNull before toString.
     */
    public SavedSearch getSavedSearchCriteria(long sK) throws Exception {

		SavedSearch ss = new SavedSearch();
		try (Connection c = dtSrc.getConnection()) {

			SearchResults sr = new DBSearchResults(dao.getSavedSearchCriteria(c, sK));
			if (sr.nextRow()) {
				ss.setWhereClause(sr.getValue("WHERE_CLAUSE").toString());
				ss.setOrderByClause(CCAStaticMethods.checkForNull(sr.getValue("ORDER_BY_CLAUSE")).toString());
			}
		}
		return ss;
	}
    

    /**
     * A failed count update throws SQLException, which is printed and not passed to the caller;
     * other exception types still propagate.
     */
    public void updateSavedSearchCount(long sK) throws Exception {
        try {
           
            try (Connection c = dtSrc.getConnection()) {
                dao.updateSavedSearchCount(c, sK);
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the saved-search key when the user already has that name, and -1 when there is no
     * row or the key does not parse. A null key becomes the text "null" through String.valueOf,
     * fails Long.parseLong and also gives -1.
     */
    public long doesSavedSearchNameExist(String userID, String name) throws Exception {
      
        long rowID = -1;
        try (Connection c = dtSrc.getConnection()) {
            SearchResults sr = new DBSearchResults(dao.doesSavedSearchNameExist(c, userID, name));
            if (sr.nextRow()) {
                try {
                	rowID = Long.parseLong(String.valueOf(sr.getValue("WFM_SAVE_SRCH_CRITERIA_SK")));
                } catch (Exception e) {
                    rowID = -1;
                }

            }
        }
        return rowID;
    }

    /**
     * Any failure reaches the caller as a plain Exception that carries only the message; the trace
     * of the underlying exception is printed here.
     */
    public long createSavedSearch(String name, String whereClause, String orderByClause, String userID) throws Exception {
        try {
            
        	try (Connection c = dtSrc.getConnection()) {
                return dao.createSavedSearch(c, name, whereClause, orderByClause, userID);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception(e.getMessage());
        }

    }

    /**
     * useExistingSK goes to the DAO unchanged, so this method itself does not choose between
     * keeping SKToUpdate and making a new key.
     */
    public long updateSavedSearch(String name, String whereClause, String orderByClause, long SKToUpdate,
            boolean useExistingSK) throws Exception {
        try {
         
			try (Connection c = dtSrc.getConnection()) {
				return dao.updateSavedSearch(c, name, whereClause, orderByClause, SKToUpdate, useExistingSK);
			}
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception(e.getMessage());
        }
    }

    public void deleteSavedSearch(String sk) throws Exception {
        try {
           
             try (Connection c = dtSrc.getConnection()) {
                dao.deleteSavedSearch(c, sk);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception(e.getMessage());
        }
    }
    
    /**
     * Always returns a list with exactly one element, which is an empty SavedSearch when the key
     * matches no row. A non-numeric sk throws NumberFormatException before any query runs.
     */
    public List<SavedSearch> getWFMSavedSearch(String sk) throws Exception {
        ArrayList<SavedSearch> ssList = new ArrayList<SavedSearch>();
       
       
        try (Connection c = dtSrc.getConnection()) {
            SavedSearch savedSearch = new SavedSearch();
			SearchResults sr = new DBSearchResults(dao.getSavedSearchCriteria(c, Long.parseLong(sk)));

            if (sr.nextRow()) {
                savedSearch.setName(sr.getValue("SAVED_SEARCH_NAME").toString());
                savedSearch.setWhereClause(sr.getValue("WHERE_CLAUSE").toString());
				savedSearch.setOrderByClause(CCAStaticMethods.isEmpty(sr.getValue("ORDER_BY_CLAUSE")) ? ""
						: sr.getValue("ORDER_BY_CLAUSE").toString());
            }
            ssList.add(savedSearch);
            
        }
        return ssList;
    }

    
    /**
     * sK is parsed as a long first, so a non-numeric key fails before the DAO is called.
     */
    public void savedSearchUpdateName(String sK, String ssName) throws Exception {
        
        try (Connection c = dtSrc.getConnection()) {
            dao.saveSavedSearchName(c, Long.parseLong(sK), ssName);
        }
    }

    /**
     * This method and the lookups that follow wrap the DAO result in DBSearchResults while the
     * connection is still open and return that wrapper.
     */
    public SearchResults getAppealDetail(String appealId) throws Exception {
       
        SearchResults appealsRslts;
        
        try (Connection c = dtSrc.getConnection()) {

            appealsRslts = new DBSearchResults(dao.getAppealDetail(c, appealId));

            return appealsRslts;
        }
    }
    
    public SearchResults getResolution(String appealId) throws Exception {
        
    	SearchResults ResRslts;
        
        try (Connection c = dtSrc.getConnection()) {

        	ResRslts = new DBSearchResults(dao.getResolution(c, appealId));

            return ResRslts;
        }
    }
    
    public SearchResults getAppealDetailContent(String appealId) throws Exception {
 
        try (Connection c = dtSrc.getConnection()) {
            return new DBSearchResults(dao.getAppealDetailContent(c, appealId));
        }
    }

    public SearchResults getWFMStatus() throws Exception {
        
        try (Connection c = dtSrc.getConnection()) {

            return new DBSearchResults(dao.getWFMStatus(c));
        }
    }

    public SearchResults getResearchedBy() throws Exception {
       
        try (Connection c = dtSrc.getConnection()) {
            return new DBSearchResults(dao.getResearchedBy(c));
        }
    }

    public SearchResults getAppealFinalStatus() throws Exception {
       
        try (Connection c = dtSrc.getConnection()) {
            return new DBSearchResults(dao.getAppealFinalStatus(c));
        }
    }
    
    public List getCategories() throws Exception {
        
        try (Connection c = dtSrc.getConnection()) {
            try (ResultSet rs = dao.getCategories(c)) {
                return getCategories(rs);
            }
        }
    }

    /**
     * Reads active_flag as a string and parses it as a byte, so a null or non-numeric flag throws
     * NumberFormatException.
     */
    public List getCategories(ResultSet rs) throws Exception {
        List categories = new ArrayList();
        while (rs.next()) {
            Category category = new Category();
            category.setCategoryId(rs.getLong("wfm_rc_sk"));
            category.setName(rs.getString("category_name"));
            category.setDescription(rs.getString("category_desc"));
            category.setActiveFlag(Byte.parseByte(rs.getString("active_flag")));
            categories.add(category);
        }
        return categories;
    }

    public List getResearchSQLs(String categoryId) throws Exception {
        
        try (Connection c = dtSrc.getConnection()) {
            try (ResultSet rs = dao.getResearchSQLs(c, categoryId)) {
                return getResearchSQLs(rs);
            }
        }
    }

    /**
     * Builds ResearchSQL beans without column parsing or placeholder rewriting;
     * getActiveCategories does that for execution.
     */
    public List getResearchSQLs(ResultSet rs) throws Exception {
        List researchSQLs = new ArrayList();
        while (rs.next()) {
            ResearchSQL researchSQL = new ResearchSQL();
            researchSQL.setId(rs.getLong("wfm_rsql_sk"));
            researchSQL.setActiveFlag(Byte.parseByte(rs.getString("active_flag")));
            researchSQL.setSql(rs.getString("sql"));
            researchSQL.setSqlName(rs.getString("sql_name"));
            researchSQLs.add(researchSQL);
        }
        return researchSQLs;
    }

    /**
     * Returns the sql column of the first row, or an empty string when the key matches nothing.
     */
    public String getResearchSQLBySk(String researchSqlId) throws Exception {
        
        try (Connection c = dtSrc.getConnection()) {
            try (ResultSet rs = dao.getResearchSQLBySk(c, researchSqlId)) {
                String researchSQL = "";
                if (rs.next()) {
                    researchSQL = rs.getString("sql");
                }
                return researchSQL;
            }
        }
    }

    public void saveResearchSQL(String researchSqlId, String sql, String sqlName) throws Exception {
       
        try (Connection c = dtSrc.getConnection()) {
            dao.saveResearchSQL(c, researchSqlId, sql, sqlName);
        }
    }

    public Map getResearchSQLParams(String researchSqlId) throws Exception {
        
        try (Connection c = dtSrc.getConnection()) {
            try (ResultSet rs = dao.getResearchSQLParams(c, researchSqlId)) {
                return getResearchSQLParams(rs);
            }
        }
    }

    /**
     * Keys the TreeMap by the sql_param_col_value column, which is stored as sqlParam, so entries
     * iterate in sorted key order and a duplicate key keeps the last row read. These keys are what
     * saveResearchSQLParam compares against.
     */
    public Map getResearchSQLParams(ResultSet rs) throws Exception {
        Map researchSQLparamMap = new TreeMap();
        while (rs.next()) {
            ResearchSQLParam rSqlParam = new ResearchSQLParam();
            rSqlParam.setId(rs.getLong("wfm_rsql_params_sk"));
            rSqlParam.setWfmRsqlSk(rs.getLong("wfm_rsql_sk"));
            rSqlParam.setSqlParam(rs.getString("sql_param_col_value"));
            rSqlParam.setSqlParamValue(rs.getString("sql_param_col_name"));
            researchSQLparamMap.put(rSqlParam.getSqlParam(), rSqlParam);
        }
        return researchSQLparamMap;
    }

    /**
     * Saves and reads back on two separate connections, so the returned map is whatever the second
     * query finds after the save.
     */
    public Map saveResearchSQLandGetParams(String researchSqlId, String sql, String sqlName) throws Exception {
        saveResearchSQL(researchSqlId, sql, sqlName);
        return getResearchSQLParams(researchSqlId);
    }

    public List getAppealFinalColumns() throws Exception {
        
        try (Connection c = dtSrc.getConnection()) {
            try (ResultSet rs = dao.getAppealFinalColumns(c)) {
                return getAppealFinalColumns(rs);
            }
        }
    }

    public List getAppealFinalColumns(ResultSet rs) throws Exception {
        List appealFinalColumns = new ArrayList();
        while (rs.next()) {
            appealFinalColumns.add(rs.getString("column_name"));
        }
        return appealFinalColumns;
    }

    /**
     * Reconciles the stored parameters with the edited set by key. Stored keys still present are
     * updated with the new value, stored keys that are missing are deleted, and edited keys not
     * yet stored are inserted. For example, stored {A, B} and edited {B, C} delete A, update B and
     * insert C.
     */
    public void saveResearchSQLParam(String researchSqlId, String userId, Map updatedSQLParams,
            Map researchSQLParamsfromDB) throws Exception {

        
        try (Connection c = dtSrc.getConnection()) {
            Iterator researchSQLParamsfromDBItr = researchSQLParamsfromDB.entrySet().iterator();
            while (researchSQLParamsfromDBItr.hasNext()) {
                Map.Entry pairs = (Map.Entry) researchSQLParamsfromDBItr.next();
                String paramKey = (String) pairs.getKey();
                ResearchSQLParam paramValue = (ResearchSQLParam) pairs.getValue();
                if (updatedSQLParams.containsKey(paramKey)) {
                    dao.updateResearchSQLParam(c, paramValue.getId(), (String) updatedSQLParams.get(paramKey));
                } else {
                    dao.deleteResearchSQLParam(c, paramValue.getId());
                }
            }

            Iterator updatedSQLParamsItr = updatedSQLParams.entrySet().iterator();
            while (updatedSQLParamsItr.hasNext()) {
                Map.Entry pairs = (Map.Entry) updatedSQLParamsItr.next();
                String paramKey = (String) pairs.getKey();
                String paramValue = (String) pairs.getValue();
                if (!researchSQLParamsfromDB.containsKey(paramKey)) {
                    dao.insertResearchSQLParam(c, researchSqlId, paramKey, paramValue, userId);
                }
            }
        }
    }

    public long insertResearchCategory(String categoryName, String categoryDesc, String userId) throws Exception {
        
        try (Connection c = dtSrc.getConnection()) {
            return dao.insertResearchCategory(c, categoryName, categoryDesc, userId);
        }
    }

    public long insertResearchSQL(String categoryId, String researchSQL, String userId, String sqlName) throws Exception {
     
        try (Connection c = dtSrc.getConnection()) {
            return dao.insertResearchSQL(c, categoryId, researchSQL, userId, sqlName);
        }
    }

    /**
     * Inserts every entry with no check against stored rows, so it is meant for a research SQL
     * that has no parameters yet.
     */
    public void insertResearchSQLParam(String researchSqlId, String userId, Map updatedSQLParams) throws Exception {
        
        try (Connection c = dtSrc.getConnection()) {
            Iterator updatedSQLParamsItr = updatedSQLParams.entrySet().iterator();
            while (updatedSQLParamsItr.hasNext()) {
                Map.Entry pairs = (Map.Entry) updatedSQLParamsItr.next();
                String paramKey = (String) pairs.getKey();
                String paramValue = (String) pairs.getValue();
                dao.insertResearchSQLParam(c, researchSqlId, paramKey, paramValue, userId);
            }
        }
    }

    /**
     * Passes the status string to the DAO unchanged; the category status update below works the
     * same way.
     */
    public void updateResearchSQLStatus(String researchSqlId, String status) throws Exception {
       
        try (Connection c = dtSrc.getConnection()) {
            dao.updateResearchSQLStatus(c, researchSqlId, status);
        }

    }

    public void updateResearchCategoryStatus(String categoryId, String status) throws Exception {
                
        try (Connection c = dtSrc.getConnection()) {
            dao.updateResearchCategoryStatus(c, categoryId, status);
        }
    }

    public void saveResearchCategory(String categoryId, String categoryName, String categoryDesc) throws Exception {
       
        try (Connection c = dtSrc.getConnection()) {
            dao.saveResearchCategory(c, categoryId, categoryName, categoryDesc);
        }
    }

    /**
     * appealIds is handed to the DAO as a single string, and the DAO's count is returned. Any
     * failure is rewrapped as a plain Exception carrying the message.
     */
    public int assignAnalyst(String appealIds, String analystId, String userID, String analystType) throws Exception {
        try {
          
             try (Connection c = dtSrc.getConnection()) {
                return dao.assignAnalyst(c, appealIds, analystId, userID, analystType);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception(e.getMessage());
        }
    }

    /**
     * Values go through String.valueOf, so a null id or username becomes the text "null" rather
     * than failing.
     */
    public List getUnassignedAnalysts(String appealIds, String analystType) throws Exception {
        
        List analysts = new ArrayList();

        try (Connection c = dtSrc.getConnection()) {
            SearchResults rs = new DBSearchResults(dao.getUnassignedAnalysts(c, appealIds, analystType));

            while (rs.nextRow()) {
                Analyst analyst = new Analyst();
                analyst.setId(String.valueOf(rs.getValue("id")));
                analyst.setName(String.valueOf(rs.getValue("username")));
                analysts.add(analyst);
            }
        }
        return analysts;
    }
    
    public List<Category> getActiveCategories() throws Exception {
       
        try (Connection c = dtSrc.getConnection()) {
            try (ResultSet rs = dao.getActiveCategories(c)) {
                return getActiveCategories(rs);
            }
        }
    }

    /**
     * Expects rows grouped by category, then by research SQL, then by parameter, with one row per
     * parameter. A change of wfm_rc_sk starts a new category and a change of wfm_rsql_sk starts a
     * new SQL. Rows whose SQL is not active are skipped, and each further row for the same SQL
     * adds its parameter to the text already rewritten.
     */
    public List<Category> getActiveCategories(ResultSet rs) throws Exception {
        List<Category> activeCategories = new ArrayList<Category>();
        long wfm_rc_sk;
        long current_wfm_rc_sk = 0;
        long current_wfm_rsql_sk = 0;
        long wfm_rsql_sk;
        int sqlActive;
        String category_name;
        String categroy_desc;
        String tempSql;
        String sqlName;
        String sql_param_col_value;
        String sql_param_col_name;
        int paramCtr = 0;
        Category category;
        Category currentCategory = null;
        ResearchSQL researchSQL;
        ResearchSQL currentResearchSQL = null;

        while (rs.next()) {
            wfm_rc_sk = rs.getLong("wfm_rc_sk");
            sqlActive = rs.getInt("active_flag");
            category_name = rs.getString("category_name");
            categroy_desc = rs.getString("category_desc");
            wfm_rsql_sk = rs.getLong("wfm_rsql_sk");
            tempSql = rs.getString("sql");
            sqlName = rs.getString("sql_name");
            // A backslash is put in front of the parameter token so its first character is matched
            // literally in the regex. For example, a token $P1 becomes the pattern \$P1, which
            // matches the text $P1 and not an end-of-input anchor.
            sql_param_col_value = "\\" + rs.getString("sql_param_col_value");
            sql_param_col_name = rs.getString("sql_param_col_name");

            String replacement;
            if (wfm_rc_sk != current_wfm_rc_sk) {
                current_wfm_rc_sk = wfm_rc_sk;
                category = new Category();
                currentCategory = category;
                category.setCategoryId(wfm_rc_sk);
                category.setName(category_name);
                category.setDescription(categroy_desc);
                // A category is created even when its first row's SQL is inactive; it is then
                // added with no research SQL from that row.
                if (sqlActive == 1) {
                    current_wfm_rsql_sk = wfm_rsql_sk;
                    paramCtr = 0;
                    researchSQL = new ResearchSQL();
                    currentResearchSQL = researchSQL;
                    researchSQL.setId(wfm_rsql_sk);

                    // Each token is replaced by a caret-delimited subquery that reads the named
                    // appeal_final column for one appeal id. populateWithAppealFinalData later
                    // finds these pieces by splitting on the carets and runs them.
                    replacement = "^(select " + sql_param_col_name + " from appeal_final where appeal_id = ? )^";

                    // The count is taken from the unrewritten text, so countParams records how
                    // many tokens this row replaced. For example, a token that appears twice adds
                    // 2.
                    int countOccurence = countMatch(tempSql, sql_param_col_value);
                    String sql = tempSql.replaceAll(sql_param_col_value, replacement);
                    paramCtr = paramCtr + countOccurence;

                    researchSQL.setSql(sql);
                    researchSQL.setSqlName(sqlName);
                    researchSQL.setCountParams(paramCtr);
                    // Derives the result column labels from the upper-cased SQL: it takes the text
                    // before the first whitespace-FROM-whitespace, then drops everything through
                    // the first SELECT and a space, then splits on commas and trims. For example,
                    // "select a, b from t" gives [A, B]. When no FROM is found, posFrom stays 0
                    // and the list is a single empty string.
                    String regExSql = sql.toUpperCase();

                    String patternFrom = "\\sFROM\\s";
                    Pattern pFrom = Pattern.compile(patternFrom);
                    Matcher mFrom = pFrom.matcher(regExSql);
                    int posFrom = 0;
                    if (mFrom.find()) {
                        posFrom = mFrom.start();
                    }

                    String selectCols = regExSql.substring(0, posFrom);

                    String patternSelect = "SELECT\\s";
                    Pattern pSelect = Pattern.compile(patternSelect);
                    Matcher mSelect = pSelect.matcher(selectCols);
                    int posSelect = 0;
                    if (mSelect.find()) {
                        posSelect = mSelect.end();
                    }

                    String colString = selectCols.substring(posSelect);
                    String[] columns = colString.split(",");
                    for (int i = 0; i < columns.length; i++) {
                        columns[i] = columns[i].trim();
                    }

                    researchSQL.setSelectColumns(columns);
                    category.addResearchSQL(researchSQL);
                }
                // The category is added when it is first seen, and later rows change it through
                // currentCategory.
                activeCategories.add(category);
            } else {
                if (sqlActive == 1) {
                    // A new SQL inside the same category repeats the rewrite and column parsing
                    // above and is attached to the current category rather than to a new one.
                    if (wfm_rsql_sk != current_wfm_rsql_sk) {
                        current_wfm_rsql_sk = wfm_rsql_sk;
                        paramCtr = 0;
                        researchSQL = new ResearchSQL();
                        currentResearchSQL = researchSQL;
                        researchSQL.setId(wfm_rsql_sk);

                        replacement = "^(select " + sql_param_col_name + " from appeal_final where appeal_id = ? )^";

                        int countOccurence = countMatch(tempSql, sql_param_col_value);
                        String sql = tempSql.replaceAll(sql_param_col_value, replacement);
                        paramCtr = paramCtr + countOccurence;

                        researchSQL.setSql(sql);
                        researchSQL.setSqlName(sqlName);
                        researchSQL.setCountParams(paramCtr);
                        String regExSql = sql.toUpperCase();

                        String patternFrom = "\\sFROM\\s";
                        Pattern pFrom = Pattern.compile(patternFrom);
                        Matcher mFrom = pFrom.matcher(regExSql);
                        int posFrom = 0;
                        if (mFrom.find()) {
                            posFrom = mFrom.start();
                        }

                        String selectCols = regExSql.substring(0, posFrom);

                        String patternSelect = "SELECT\\s";
                        Pattern pSelect = Pattern.compile(patternSelect);
                        Matcher mSelect = pSelect.matcher(selectCols);
                        int posSelect = 0;
                        if (mSelect.find()) {
                            posSelect = mSelect.end();
                        }

                        String colString = selectCols.substring(posSelect);
                        String[] columns = colString.split(",");
                        for (int i = 0; i < columns.length; i++) {
                            columns[i] = columns[i].trim();
                        }

                        researchSQL.setSelectColumns(columns);                      
                        currentCategory.addResearchSQL(researchSQL);                     
                    } else {
                        // The same SQL with another parameter: the replacement runs on the text
                        // already stored, and its count is added to paramCtr, so two rows with one
                        // match each leave countParams at 2.
                        replacement = "^(select " + sql_param_col_name + " from appeal_final where appeal_id = ? )^";
                        tempSql = currentResearchSQL.getSql();

                        int countOccurence = countMatch(tempSql, sql_param_col_value);
                        String sql = tempSql.replaceAll(sql_param_col_value, replacement);
                        paramCtr = paramCtr + countOccurence;

                        currentResearchSQL.setSql(sql);
                        currentResearchSQL.setCountParams(paramCtr);
                    }
                }
            }
        }
        return activeCategories;
    }

    /**
     * Counts the non-overlapping matches of the pattern, compiling it again on each call. For
     * example, pattern \$P1 on "x $P1 y $P1" gives 2.
     */
    private int countMatch(String givenStr, String givenPattern) {
        Pattern pattern = Pattern.compile(givenPattern);
        Matcher matcher = pattern.matcher(givenStr);
        int count = 0;
        while (matcher.find()) {
            count++;
        }
        return count;
    }

    /**
     * Fills the category list passed in and returns it. Every research SQL is expanded for the
     * appeal and run on one shared connection. A failure in one SQL marks just that SQL as invalid
     * with the exception message, and the loop moves on to the rest.
     */
    public List getResearchSQLData(List categories, String appealId) throws Exception {
        String sql = "";

        try (Connection c = dtSrc.getConnection()) {
            for (int i = 0; i < categories.size(); i++) {
                Category category = (Category) categories.get(i);
                List researchSQLs = category.getResearchSQLs();

                for (int j = 0; j < researchSQLs.size(); j++) {
                    ResearchSQL researchsql = (ResearchSQL) researchSQLs.get(j);
                    String columns[] = researchsql.getSelectColumns();       
                    try {           
						sql = populateWithAppealFinalData(c, researchsql.getSql(), appealId);

						try (ResultSet rs = dao.getResearchSQLData(c, sql);) {
							getResearchSQLData(rs, columns, researchsql);
						}
                    
                    } catch (Exception e) {
                        researchsql.setValidSql(false);
                        researchsql.setSqlErrorMsg(e.getMessage());
                        e.printStackTrace();
                    }
                }              
            }
        return categories;
        
        }
    }

    /**
     * Splits on carets and runs every piece that starts with an open parenthesis and ends with a
     * close parenthesis as an appeal_final query for appealId. The first column of its first row
     * is spliced in as plain text with no quoting; a subquery with no row adds nothing. For
     * example, "where x = ^(select col from appeal_final where appeal_id = ? )^" with a value of
     * 42 becomes "where x = 42".
     */
    private String populateWithAppealFinalData(Connection c, String sql, String appealId) throws Exception, Exception {
        String[] parseSQL = sql.split("\\^");
        StringBuffer sb = new StringBuffer();
        for (String val : parseSQL) {
            if (val.startsWith("(") && val.endsWith(")")) {
                SearchResults sr = new DBSearchResults(dao.runAppealFinalSQL(c, val, appealId));
                if (sr.nextRow()) {
                    sb.append(sr.getValue(0));
                }
            } else {
                sb.append(val);
            }
        }
        return sb.toString();
    }

    /**
     * Reads each column by the label parsed from the select list, as a string per row. A label the
     * driver cannot resolve throws, and getResearchSQLData then records that SQL as invalid.
     */
    public void getResearchSQLData(ResultSet rs, String cols[], ResearchSQL researchsql) throws Exception {
        ArrayList researchData = new ArrayList();
        while (rs.next()) {
            String[] rowData = new String[cols.length];
            for (int i = 0; i < cols.length; i++) {
                rowData[i] = rs.getString(cols[i]);
            }
            researchData.add(rowData);
        }
        researchsql.setResearchData(researchData);
    }
    
    
    /**
     * Failures reach the caller as a plain Exception carrying the message, after the trace is
     * printed.
     */
    public void assignWFMStatus(String appealIds, String wfmStatus, String userID) throws Exception {
        try {
           
            try (Connection c = dtSrc.getConnection()) {
                dao.assignWFMStatus(c, appealIds, wfmStatus, userID);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception(e.getMessage());
        }
    }
    
    /**
     * Runs every statement on the caller's connection with one new batch key. Non-empty statements
     * run in a fixed order: appeal final update, chargeback merge, comment insert, WFM status
     * insert, final status insert, quality control merge. Each one is applied by the DAO to the
     * whole appeal list with the user's id.
     */
    public int bulkWFMUpdate(List<String> lstAppeal, String wfmStatus, UserProfile user, Map<String, ResolutionMapping> resMappingForSQLUpdate, Connection c) throws Exception {
        DisputeresDAO drDAO = new DisputeresDAO();
        String insertAppealFinalStatus = "";
        String insertAppealWFMStatus ="";
        String insertAppealFinalComment = "";
        String updateWFMQC = "";
        String includeStatus = "";
        String batchProcessSK = "";
        int updateCount = 0;
        int retCount = 0;
        try {
        
            batchProcessSK = drDAO.getProcessBatchSK(user.getUserID(), c);
            String updateAppealFinalSQL="";
            
            // Only ResearchNonAnalyst users build the APPEAL_FINAL update. For everyone else that
            // statement stays empty, so the dollar path below is never reached and isDollarAdj is
            // not read.
            if (WFMHelper.getAnalystType(user).equals("ResearchNonAnalyst")) {
            	updateAppealFinalSQL = createSQLForAppealFinal(resMappingForSQLUpdate, user.getUserID());
            }
            String updateAppealChargebackSQL = createUpdateSQLForAppealChargeback(resMappingForSQLUpdate);
            insertAppealFinalStatus = createSQLForAppealFinalStatus(resMappingForSQLUpdate, batchProcessSK);
            insertAppealWFMStatus = createSQLForAppealWFMStatus(resMappingForSQLUpdate, wfmStatus, batchProcessSK, user.getUserID());
            insertAppealFinalComment = createSQLForAppealFinalComment(resMappingForSQLUpdate, batchProcessSK);
            updateWFMQC = createSQLForQualityControl(resMappingForSQLUpdate);

            if (updateAppealFinalSQL.length() > 0) {
            	// With a positive dollar amount, the update has four more placeholders, so the DAO
            	// overload also gets a map of appeal id to service, activity and secondary
            	// activity types. This branch depends on createSQLForAppealFinal having run just
            	// above.
            	if(isDollarAdj) {
            		HashMap<String, UnitDollarAdjustmentOverlay> unitDollarAdjustmentOverlayMap = createUnitDollarAdjustmentMap(lstAppeal);  
            		retCount = dao.bulkWFMUpdate(c, lstAppeal, user.getUserID(), updateAppealFinalSQL, unitDollarAdjustmentOverlayMap);
                }
                else
                {            		
            		retCount = dao.bulkWFMUpdate(c, lstAppeal, user.getUserID(), updateAppealFinalSQL);
                }
            }
            if (updateAppealChargebackSQL.length() > 0) {
                retCount = dao.bulkWFMUpdate(c, lstAppeal, user.getUserID(), updateAppealChargebackSQL);
            }
            if (insertAppealFinalComment.length() > 0) {
                retCount = dao.bulkWFMUpdate(c, lstAppeal, user.getUserID(), insertAppealFinalComment);
            }
            // An empty status made createSQLForAppealWFMStatus return an empty string, and this
            // check keeps that empty statement from running.
            if (wfmStatus.length() > 0) {
                retCount = dao.bulkWFMUpdate(c, lstAppeal, user.getUserID(), insertAppealWFMStatus);

                // QC Complete records two status rows. The second, Final Review, is built without
                // the ANALYST_ID column because only QC Complete adds it.
                if(wfmStatus.equals("QC Complete")) {
                	insertAppealWFMStatus = createSQLForAppealWFMStatus(resMappingForSQLUpdate, "Final Review", batchProcessSK, user.getUserID());
                	retCount = dao.bulkWFMUpdate(c, lstAppeal, user.getUserID(), insertAppealWFMStatus);
                }
            }
            if (insertAppealFinalStatus.length() > 0) {
                retCount = dao.bulkWFMUpdate(c, lstAppeal, user.getUserID(), insertAppealFinalStatus);
            }
            if (updateWFMQC.length() > 0) {
                retCount = dao.bulkWFMUpdate(c, lstAppeal, user.getUserID(), updateWFMQC);
            }          
            // retCount is overwritten by each statement, so this is the count of the last
            // statement run, or 0 when none ran.
            return retCount;
        } catch (Exception e) {
        	// Clears the flag only on failure. After a success it keeps its value until the next
        	// createSQLForAppealFinal call.
        	isDollarAdj = false;
            e.printStackTrace();
            throw new Exception(e.getMessage());
        }
    }

	/**
	 * Looks up the activity and service types of every appeal in batches of at most 999 ids. Each
	 * batch builds one query, and its rows are collected in a MultipleSearchResults that is then
	 * turned into a map keyed by appeal_id, with later rows for the same id overwriting earlier
	 * ones. With isDollarAdj false or an empty list, the map is empty.
	 */
	private HashMap createUnitDollarAdjustmentMap(List<String> lstAppeal) throws Exception {
		MultipleSearchResults msr = new MultipleSearchResults();
		StringBuilder tempAppealIds;
		StringBuilder selectAllSQL = new StringBuilder();
		int tempCount;
		boolean isFirst = true;
		String unitDollarStatus = "DOLLAR";		
			try (Connection c = dtSrc.getConnection()) {
				 tempAppealIds = new StringBuilder();
				if (isDollarAdj) {
					tempCount = 0;					
					for (int i = 0; i < lstAppeal.size(); i++) {
						if ((tempCount < 1000) && (i < lstAppeal.size() && isFirst)) {
							tempAppealIds.append((lstAppeal.get(i)));
							tempAppealIds.append(",");
							isFirst = false;							
						} else {
							tempAppealIds.append((lstAppeal.get(i)));
							tempAppealIds.append(",");
						}						
						// Sends a batch when its count reaches 999, dropping the trailing comma
						// with substring. For example, 2000 ids give batches of 999, 999 and 2,
						// and all the counters and buffers are reset after each batch.
						if (++tempCount == 999) {							
							selectAllSQL.append(
									createSelectSQLForUnitDollarAdj(
											tempAppealIds.toString().substring(0, tempAppealIds.toString().length() - 1),
											unitDollarStatus));
							msr.addSearchResults(new DBSearchResults(
									dao.selectActivityAndServerTypesForAppealId(c, selectAllSQL.toString())));

							selectAllSQL.setLength(0);
							isFirst = true;
							tempCount = 0;
							tempAppealIds.setLength(0);
						}
					} 
					    // Sends the partial last batch. selectAllSQL is emptied after every batch,
					    // so in practice this depends on leftover ids in tempAppealIds.
					    if((selectAllSQL.length() > 0) || (tempAppealIds.length() > 0))
					    	{
					    	selectAllSQL.append(
									createSelectSQLForUnitDollarAdj(
											tempAppealIds.toString().substring(0, tempAppealIds.toString().length() - 1),
											unitDollarStatus));
					    	msr.addSearchResults(new DBSearchResults(
								 dao.selectActivityAndServerTypesForAppealId(c, selectAllSQL.toString())));
					    	}						
			}
								
				HashMap<String, UnitDollarAdjustmentOverlay> unitDollarAdjustmentOverlayMap = new HashMap<String, UnitDollarAdjustmentOverlay>();
			while (msr.nextRow()) {
                        UnitDollarAdjustmentOverlay unitDollarAdjOverlay = new UnitDollarAdjustmentOverlay();
						String tempAppealId = msr.getValue("appeal_id").toString();  
                        unitDollarAdjOverlay.setActivityType(msr.getValue("activity_type").toString());
                        unitDollarAdjOverlay.setSecondaryActivityType(msr.getValue("secondary_activity_type").toString());
                        unitDollarAdjOverlay.setServiceType(msr.getValue("service_type").toString());
                        unitDollarAdjustmentOverlayMap.put(tempAppealId, unitDollarAdjOverlay);                       
				}
			return unitDollarAdjustmentOverlayMap;
		} catch (Exception e) {
            e.printStackTrace();
            throw new Exception(e.getMessage());
        }
    }
	
	private String createAppealIDList(List<String> lstAppeal) {
        StringBuffer sb = new StringBuffer();
        for (String appeal : lstAppeal) {
            sb.append(appeal);
            sb.append(", ");
        }
        return sb.substring(0, sb.length() - 1).toString();
    }
    
    /**
     * Builds a one-row MERGE source from DUAL: the first placeholder is the user id, then each
     * mapped WFM_QUALITY_CONTROL value as a literal aliased by its column name, and the last
     * placeholder is the appeal id. A matched row gets those columns plus the user and time stamp;
     * an unmatched one is inserted with them. For example, a VARCHAR value O'Neil for column X
     * becomes 'O''Neil' X.
     */
    private String createSQLForQualityControl(Map<String, ResolutionMapping> resMappingForSQLUpdate) throws Exception {
        StringBuilder sb = new StringBuilder();
        StringBuilder sbUpdate = new StringBuilder();
        StringBuilder sbInsertColumnName = new StringBuilder();
        StringBuilder sbInsertColumnValue = new StringBuilder();

        boolean executeStatement = false;
        sb.append("MERGE INTO WFM_QUALITY_CONTROL TGT USING (SELECT ? REC_UPDT_USERID,  ");
        Collection<ResolutionMapping> rsMap = resMappingForSQLUpdate.values();
        Iterator itr = rsMap.iterator();
 
        while (itr.hasNext()) {
            ResolutionMapping rsItem = (ResolutionMapping) itr.next();
            if (rsItem.getTableName().equals("WFM_QUALITY_CONTROL")) {
                sb.append(createSQLUpdateValue(rsItem.getColumnType(), rsItem.getValue()));
                sb.append(" " + rsItem.getColumnName());
                sb.append(", ");
                sbUpdate.append("TGT." + rsItem.getColumnName() + " = " + "SRC." + rsItem.getColumnName() + ", ");
                sbInsertColumnName.append(rsItem.getColumnName() + ", ");
                sbInsertColumnValue.append("SRC." + rsItem.getColumnName() + ", ");
                executeStatement = true;
            }
        }

        sb.append(" ? APPEAL_ID ");       
        sb.append(" FROM DUAL) SRC ");
        sb.append(" ON (TGT.APPEAL_ID = SRC.APPEAL_ID) ");
        sb.append(" WHEN MATCHED THEN UPDATE ");
        sb.append(" SET ");
        sb.append(sbUpdate);
        sb.append(" TGT.REC_UPDT_USERID = SRC.REC_UPDT_USERID, ");
        sb.append(" TGT.REC_CREATE_DTTM = SYSDATE ");
        sb.append(" WHEN NOT MATCHED THEN ");
        sb.append(" INSERT ( APPEAL_ID, ");
        sb.append(sbInsertColumnName);
        sb.append(" REC_CREATE_USERID, REC_CREATE_DTTM) ");
        sb.append(" VALUES ( SRC.APPEAL_ID, ");
        sb.append(sbInsertColumnValue);
        sb.append(" SRC.REC_UPDT_USERID, SYSDATE) ");

        // The full text is built even when nothing matched; returning an empty string here is what
        // makes bulkWFMUpdate skip the merge.
        if (executeStatement == false) {
            return "";         
        }
        return sb.toString();
    }

    /**
     * The two placeholders are the user id and then the appeal id. WFM_BATCH_SK is always null,
     * and the status goes in as a quoted literal. For QC Complete, ANALYST_ID is added with the
     * acting user's id as a literal, so status QC Complete for user u1 inserts 'QC Complete',
     * 'u1'.
     */
    private String createSQLForAppealWFMStatus(Map<String, ResolutionMapping> resMappingForSQLUpdate, String wfmStatus, String batchProcessSK, String userId) {
        StringBuilder sb = new StringBuilder();
        
        if (wfmStatus.length() == 0) {
            return "";
        }
        sb.append("INSERT INTO APPEAL_WFM_STATUS(APPEAL_WFM_STATUS_SK, REC_CREATE_USERID, APPEAL_ID,");
        sb.append("WFM_BATCH_SK, WFM_STATUS,");
        if(wfmStatus.equals("QC Complete")) {
        	sb.append("ANALYST_ID,");
        }
        sb.append("REC_CREATE_DTTM) ");
        sb.append("VALUES (APPEAL_WFM_STATUS_SK_SEQ.NEXTVAL,");
        sb.append("?, ?,");
        sb.append("null,");
        sb.append(toSQLStringLiteral(wfmStatus) + ",");
        if (wfmStatus.equals("QC Complete")) {
        	sb.append(toSQLStringLiteral(userId) + ",");
        }
        sb.append("sysdate)");

        return sb.toString();
    }

    private String createSQLForAppealFinalComment(Map<String, ResolutionMapping> resMappingForSQLUpdate, String batchProcessSK) throws Exception {
        StringBuilder sb = new StringBuilder();
        boolean executeStatement = false;

        sb.append("INSERT INTO APPEAL_FINAL_COMMENT(APPEAL_FINAL_COMMENT_SK, REC_CREATE_USERID, APPEAL_ID, DATA_SOURCE_SK, BATCH_SK, APPEAL_COMMENT, REC_CREATE_DTTM) ");
        Collection<ResolutionMapping> rsMap = resMappingForSQLUpdate.values();
        Iterator itr = rsMap.iterator();
       
        while (itr.hasNext()) {
            ResolutionMapping rsItem = (ResolutionMapping) itr.next();
            if (rsItem.getTableName().equals("APPEAL_FINAL_COMMENT")) {
                // Only the first APPEAL_FINAL_COMMENT mapping is used. Its text goes through
                // removeSpecialCharacters and is then quoted, while the batch key is added
                // unquoted and the data source key is the fixed value 3.
                sb.append("VALUES (APPEAL_FINAL_COMMENT_SK_SEQ.nextval,?,?,3," + batchProcessSK + "," + toSQLStringLiteral(CCAStaticMethods.removeSpecialCharacters(rsItem.getValue())) + ",sysdate)");
                executeStatement = true;
                break; // break out of while loop, only one record we are
                // updating
            }
        }

        if (executeStatement == false) {
            return "";
        }
        return sb.toString();
    }

    /**
     * Uses only the first APPEAL_FINAL_STATUS mapping's value and gives no statement when there is
     * none. DECISION_BATCH_SK is left null and the batch key goes in unquoted.
     */
    private String createSQLForAppealFinalStatus(Map<String, ResolutionMapping> resMappingForSQLUpdate, String batchProcessSK) throws Exception {
        StringBuilder sb = new StringBuilder();
       
        String finalStatus = "";
        boolean executeStatement = false;
        Collection<ResolutionMapping> rsMap = resMappingForSQLUpdate.values();
        Iterator itr = rsMap.iterator();

        while (itr.hasNext()) {
            ResolutionMapping rsItem = (ResolutionMapping) itr.next();
            if (rsItem.getTableName().equals("APPEAL_FINAL_STATUS")) {
                finalStatus = rsItem.getValue();
                executeStatement = true;
                break; // break out of while loop, only one record we are
                // updating
            }
        }

        if (executeStatement == false) {
            return "";
        }

        sb.append("INSERT INTO APPEAL_FINAL_STATUS(APPEAL_FINAL_STATUS_SK, REC_CREATE_USERID, APPEAL_ID, BATCH_SK, DECISION_BATCH_SK, APPEAL_STATUS, REC_CREATE_DTTM) ");
        sb.append("VALUES (APPEAL_FINAL_STATUS_SK_SEQ.NEXTVAL,?, ?,"+batchProcessSK+",null,"+ toSQLStringLiteral(finalStatus) +",sysdate)");

        return sb.toString();
    }

    /**
     * Built the same way as the quality control MERGE but for APPEAL_CHARGEBACK, with the same
     * placeholder order: user id first, appeal id last.
     */
    private String createUpdateSQLForAppealChargeback(Map<String, ResolutionMapping> resMappingForSQLUpdate) throws Exception {
        StringBuilder sb = new StringBuilder();
        StringBuilder sbUpdate = new StringBuilder();
        StringBuilder sbInsertColumnName = new StringBuilder();
        StringBuilder sbInsertColumnValue = new StringBuilder();

        boolean executeStatement = false;
        sb.append("MERGE INTO APPEAL_CHARGEBACK TGT USING (SELECT ? REC_UPDT_USERID,  ");
        Collection<ResolutionMapping> rsMap = resMappingForSQLUpdate.values();
        Iterator itr = rsMap.iterator();
  
        while (itr.hasNext()) {
            ResolutionMapping rsItem = (ResolutionMapping) itr.next();
            if (rsItem.getTableName().equals("APPEAL_CHARGEBACK")) {
                sb.append(createSQLUpdateValue(rsItem.getColumnType(), rsItem.getValue()));
                sb.append(" " + rsItem.getColumnName());
                sb.append(", ");
                sbUpdate.append("TGT." + rsItem.getColumnName() + " = " + "SRC." + rsItem.getColumnName() + ", ");
                sbInsertColumnName.append(rsItem.getColumnName() + ", ");
                sbInsertColumnValue.append("SRC." + rsItem.getColumnName() + ", ");
                executeStatement = true;
            }
        }

        sb.append(" ? APPEAL_ID ");
        sb.append(" FROM DUAL) SRC ");
        sb.append(" ON (TGT.APPEAL_ID = SRC.APPEAL_ID) ");
        sb.append(" WHEN MATCHED THEN UPDATE ");
        sb.append(" SET ");
        sb.append(sbUpdate);
        sb.append(" TGT.REC_UPDT_USERID = SRC.REC_UPDT_USERID, ");
        sb.append(" TGT.REC_CREATE_DTTM = SYSDATE ");
        sb.append(" WHEN NOT MATCHED THEN ");
        sb.append(" INSERT ( APPEAL_ID, ");
        sb.append(sbInsertColumnName);
        sb.append(" REC_CREATE_USERID, REC_CREATE_DTTM) ");
        sb.append(" VALUES ( SRC.APPEAL_ID, ");
        sb.append(sbInsertColumnValue);
        sb.append(" SRC.REC_UPDT_USERID, SYSDATE) ");

        if (executeStatement == false) {
            return "";
        }
        return sb.toString();
    }

    /**
     * Sets one assignment per APPEAL_FINAL mapping, except RESLTN_SERVICE_TYPE, which is filled
     * through a placeholder when isDollarAdj is set. A RESLTN_DOLLAR_AMOUNT that parses above 0
     * sets isDollarAdj; a non-numeric value throws NumberFormatException. For example, 250.50 as
     * FLOAT gives "RESLTN_DOLLAR_AMOUNT = 250.50," followed by the four type placeholders.
     */
    private String createSQLForAppealFinal(Map<String, ResolutionMapping> resMappingForSQLUpdate, String userId) throws Exception {
        StringBuilder sb = new StringBuilder();
        boolean executeStatement = false;

        isDollarAdj = false;
        sb.append("UPDATE APPEAL_FINAL SET ");
        Collection<ResolutionMapping> rsMap = resMappingForSQLUpdate.values();
        if (rsMap.size()>0) {
			for (Iterator itr = rsMap.iterator(); itr.hasNext();){
                ResolutionMapping rsItem = (ResolutionMapping) itr.next();
                if (rsItem.getTableName().equals("APPEAL_FINAL")) {
                    if (!rsItem.getColumnName().equals("RESLTN_SERVICE_TYPE")) {
                        if (rsItem.getColumnName().equals("RESLTN_DOLLAR_AMOUNT")) {
                            if (Float.parseFloat(CCAStaticMethods.removeComma(rsItem.getValue())) > 0) {
                            	isDollarAdj = true;
                            }
                            sb.append(rsItem.getColumnName() + " = ");
                            sb.append(createSQLUpdateValue(rsItem.getColumnType(), rsItem.getValue()));
                            sb.append(", ");
                        }
                        else {
                            sb.append(rsItem.getColumnName() + " = ");
                            sb.append(createSQLUpdateValue(rsItem.getColumnType(), rsItem.getValue()));
                            sb.append(", ");
                        }
                    }
                    // A mapping for RESLTN_SERVICE_TYPE alone still counts, so the statement then
                    // updates only the reconciler id and the user.
                    executeStatement = true;
                }
            }
        }

        if (executeStatement == false) {
            return "";
        }

        if (isDollarAdj) {                  
                sb.append(" RESLTN_SERVICE_TYPE = ?, ");
                sb.append("SERVICE_TYPE = ?, ACTIVITY_TYPE = ?, SECONDARY_ACTIVITY_TYPE = ?, ");
            }
        // The placeholder order ends with the reconciler id and then the appeal id, after the four
        // type placeholders when they were added. The DAO binds values in that order.
        sb.append(" RESLTN_RECONCILER_ID = ?, REC_UPDT_USERID = " + toSQLStringLiteral(userId) + " WHERE APPEAL_ID = ? ");

        return sb.toString();
    }

    /**
     * Doubles every single quote and wraps the value in quotes, so O'Neil becomes 'O''Neil'. A
     * null value becomes the literal 'null' through String.valueOf.
     */
    private String toSQLStringLiteral(String value) {
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }

    /**
     * Formats a value by its java.sql.Types code. VARCHAR is quoted. INTEGER and FLOAT have commas
     * removed and must then pass isNumeric, and both reject with the same Integer format message.
     * DATE is parsed as MM-dd-yyyy and re-emitted quoted in the database format. Any other type
     * code gives an empty string, and a null type code throws when it is unboxed for the switch.
     */
    private String createSQLUpdateValue(Integer columnType, String value) throws Exception {
        String returnValue;
        switch (columnType) {
            case Types.VARCHAR:
                return toSQLStringLiteral(value);
            case Types.INTEGER:
                String tempVal = CCAStaticMethods.removeComma(value);
                if (CCAStaticMethods.isNumeric(tempVal)) {
                    returnValue = tempVal;
                } else {
                    throw new Exception("Integer format exception - " + value);
                }
                return returnValue;
            case Types.FLOAT:
                tempVal = CCAStaticMethods.removeComma(value);
                if (CCAStaticMethods.isNumeric(tempVal)) {
                    returnValue = tempVal;
                } else {
                    throw new Exception("Integer format exception - " + value);
                }
                return returnValue;
            case Types.DATE:
                try {
                    CCADate tempDate = new CCADate(value, "MM-dd-yyyy");
                    return toSQLStringLiteral(tempDate.getDBDateString());
                } catch (ParseException e) {
                    e.printStackTrace();
                    throw new Exception("Date format exception  - " + value);
                }

        }
        return "";
    }

    /**
     * Keeps the DTO of the last row read. Gives null when there are no rows or on any exception,
     * which is printed and not passed on.
     */
    public WFMResearchDTO getResearchDataByID(String appealID) throws Exception {
        WFMResearchDTO dto = null;
        try {
           
            try (Connection c = dtSrc.getConnection()) {
                try (ResultSet rst = dao.getResearchDataByID(c, appealID)) {
                    while (rst.next()) {
                        dto = WFMResearchDTO.resultSetToDTO(rst);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return dto;
    }

    /**
     * Chooses UNIT when the dollar amount is empty and DOLLAR otherwise, then copies the service,
     * activity and secondary activity types from the first matching reference row into the DTO
     * passed in. Without a match, all four fields become UNKNOWN. The DTO is changed in place
     * before the update runs.
     */
    public boolean updateResolutionData(WFMResolutionDetailDTO wfmResolutionDTO, String userid) throws Exception {

        boolean isUpdated = false;
        
        String adjustmentType = null;
        try {
       
            try (Connection c = dtSrc.getConnection()) {
                if (CCAStaticMethods.isEmpty(wfmResolutionDTO.getDollarAmount())) {                    
                    adjustmentType = "UNIT";
                } else {
                    adjustmentType = "DOLLAR";
                }
				try (ResultSet rs = dao.getActivityTypesBasedOnAdjustmentType(c, wfmResolutionDTO, adjustmentType);){
                    if(rs.next()) {
                        String serviceType = rs.getString("service_type");
                        wfmResolutionDTO.setServiceType(serviceType);
                        wfmResolutionDTO.setResolutionServiceType(serviceType);
                        wfmResolutionDTO.setActivityType(rs.getString("activity_type"));
                        wfmResolutionDTO.setSecondaryActivityType(rs.getString("secondary_activity_type"));
                    }
                    else
                    {
                        wfmResolutionDTO.setServiceType("UNKNOWN");
                        wfmResolutionDTO.setResolutionServiceType("UNKNOWN");
                        wfmResolutionDTO.setActivityType("UNKNOWN");
                        wfmResolutionDTO.setSecondaryActivityType("UNKNOWN");
                        

                    }
				}
				isUpdated = dao.updateResolutionData(c, wfmResolutionDTO, userid);
			}
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
        return isUpdated;
    }

    /**
     * Returns false both when the DAO reports no update and when an exception occurs, because the
     * exception is only printed.
     */
    public boolean updateResearchData(WFMResearchDTO wfmResearchDTO, String userid) throws Exception {

        boolean isUpdated = false;
       
        try {
             
            try (Connection c = dtSrc.getConnection()) {
                isUpdated = dao.updateResearchData(c, wfmResearchDTO, userid);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return isUpdated;
    }

    /**
     * Passes requestType before appealStatus to the DAO, the reverse of this method's own
     * parameter order. Gives null on any exception.
     */
    public ValidationDTO getRuleDefinitions(String appealStatus, String requestType) throws Exception {
        ValidationDTO validationDTO=null;
        try {
           
            try (Connection c = dtSrc.getConnection()) {
                validationDTO = dao.getRuleDefinitions(c, requestType, appealStatus);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return validationDTO;
    }

    /**
     * Uses the caller's connection, so the release update shares the connection that bulkWFMUpdate
     * used in processBulkWFMUpdates.
     */
    public int updateAppealFinalFinalApproval(List<String> lstAppeal, String userId, Connection c) throws Exception {
        int i;
        try {
                i = dao.updateAppealFinal(c, lstAppeal, userId);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
        return i;
    }
  
    /**
     * Uses the same where-clause split as the search but with the GetCount select type and no
     * order clause. It parses the first column of the first row as the count and gives 0 when
     * there is no row.
     */
    public int getWFMAppealsCountForSearchCriteria(String whereClause) throws Exception {
        SearchResults sr;
      
        try (Connection c = dtSrc.getConnection()) {

            seperateSearchCriteriaWhereClause(whereClause);
            sr = new DBSearchResults(dao.getWFMAppeals(c, WhereClauseGeneral, WhereClauseWFMStatus,
                    WhereClauseAssigned, WhereClauseDRStatus, WhereClauseAtEnd,
                    "", "GetCount"));
            if (sr.nextRow()) {
                return Integer.parseInt(sr.getValue(0).toString());
            }
            return 0;
        }
    }

    public void insertAppealWfmStatus(String appealId, String wfmStatus, String analystId, String userID) throws Exception {
        try {
           
			try (Connection c = dtSrc.getConnection()) {
				dao.insertAppealWfmStatus(c, appealId, wfmStatus, analystId, userID);
			}
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception(e.getMessage());
        }
    }
    
	/**
	 * Gives null rather than an empty list on any failure, so callers must tell null from an empty
	 * result.
	 */
	public List<AdHocResearch> getAdHocResearch(String imei, String ptn, String subscriberNum) throws Exception {
		try (Connection c = dtSrc.getConnection();) {
			try (ResultSet rs = dao.getAdHocResearch(c, imei, ptn, subscriberNum);) {
				return getAdHocResearch(rs);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Copies every column as a string with no parsing, so null columns stay null in the bean.
	 */
	public List<AdHocResearch> getAdHocResearch(ResultSet rs) throws Exception {
		List<AdHocResearch> adhocResearchList = new ArrayList<AdHocResearch>();
		while (rs.next()) {
			AdHocResearch adhocResearch;
			adhocResearch = new AdHocResearch();
			adhocResearch.setDataSource(rs.getString("data_source"));
			adhocResearch.setCommLineId(rs.getString("comm_line_id"));
			adhocResearch.setSubscriberNumber(rs.getString("subscriber_number"));
			adhocResearch.setImei(rs.getString("imei"));
			adhocResearch.setPtnNumber(rs.getString("ptn_number"));
			adhocResearch.setBan(rs.getString("ban"));
			adhocResearch.setCompanyName(rs.getString("company_name"));
			adhocResearch.setTrxType(rs.getString("trx_type"));
			adhocResearch.setKeyFlex(rs.getString("key_flex"));
			adhocResearch.setProcessedDate(rs.getString("processed_date"));
			adhocResearch.setRunDate(rs.getString("run_date"));
			adhocResearch.setEndServiceDate(rs.getString("end_service_dt"));
			adhocResearch.setDisconnectReasonCode(rs.getString("disconnect_reason_code"));
			adhocResearch.setPhoneModel(rs.getString("phone_model"));
			adhocResearch.setServiceCode(rs.getString("service_code"));
			adhocResearch.setRatePlanDescription(rs.getString("rate_plan_description"));
			adhocResearch.setLtsRank(rs.getString("lts_rank"));
			adhocResearch.setDaysActive(rs.getString("days_active"));
			adhocResearch.setDaysDeActive(rs.getString("days_deactive"));
			adhocResearch.setTransactionAmount(rs.getString("transaction_amount"));
			adhocResearch.setVadFulfilledCode(rs.getString("vad_fulfilled_code"));
			adhocResearch.setCorpLiable(rs.getString("corp_liable"));
			adhocResearch.setAgentCode(rs.getString("agent_code"));
			adhocResearch.setCsaLeaf(rs.getString("csa_leaf"));
			adhocResearch.setTempToPermSuspensionInd(rs.getString("temp_to_perm_suspension_ind"));
			adhocResearch.setSrcUniqueTrxRef(rs.getString("src_unique_trx_ref"));
			adhocResearch.setDeviceCategory(rs.getString("device_category"));
			adhocResearchList.add(adhocResearch);
		}
		return adhocResearchList;
	}

	/**
	 * An existing final-status row is updated only when getAppealFinalStatusSk reports it as
	 * closed. Otherwise a new row is inserted under a new batch key. For example, a stored CLOSED
	 * DENIED row is updated in place, while a stored OPEN row, or none, leads to an insert.
	 */
	public void saveResAppealFinalStatus(String appealId, String appealStatus, String userID) throws Exception {
		try (Connection c = dtSrc.getConnection();) {
			String appealFinalStatusSk = getAppealFinalStatusSk(appealId);
			if(appealFinalStatusSk == null) {
				DisputeresDAO drDAO = new DisputeresDAO();
				String batchProcessSK = drDAO.getProcessBatchSK(userID, c);
				dao.insertAppealFinalStatus(c, batchProcessSK, appealId, appealStatus, userID);
			}
			else {
				dao.updateAppealFinalStatus(c, appealFinalStatusSk, appealStatus, userID);
			}
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception(e.getMessage());
        }
    }
	
	/**
	 * Reads only the first row. It gives the key only for CLOSED APPROVED or CLOSED DENIED, and a
	 * null appeal_status throws on the equals call.
	 */
	public String getAppealFinalStatusSk(String appealId) throws Exception {		
			try (Connection c = dtSrc.getConnection();
			ResultSet rs = dao.getAppealFinalStatusSk(c, appealId);){
				if (!rs.next()) {
					return null;
				}
				String appealFinalStatusSk = rs.getString("appeal_final_status_sk");
				String appealStatus = rs.getString("appeal_status");
				if (appealStatus.equals("CLOSED APPROVED") || appealStatus.equals("CLOSED DENIED")) {
					return appealFinalStatusSk;
				} else {
					/*
					 * return null instead of appeal_final_status_sk because final approval
					 * status is not 'CLOSED'.
					 */
					return null;
				}
			}
	}
	
	public String getAppealFinalCommentSk(String appealId) throws Exception {
			try (Connection c = dtSrc.getConnection();
					ResultSet rs = dao.getAppealFinalCommentSk(c, appealId);) {
				 // The result of next is not checked, so this method expects the appeal to already
				 // have a comment row.
				 rs.next();
				 String appealFinalCommentSk = rs.getString("appeal_final_comment_sk");
	             return appealFinalCommentSk;
	        }
	}
	
	/**
	 * Each save takes a new process batch key, and the DAO merges the comment under it.
	 */
	public void saveResAppealFinalComment(String appealId, String comment, UserProfile user) throws Exception {
		try (Connection c = dtSrc.getConnection();){
			DisputeresDAO drDAO = new DisputeresDAO();
			String batchProcessSK = drDAO.getProcessBatchSK(user.getUserID(), c);
			dao.mergeAppealFinalComment(c, batchProcessSK, appealId, comment, user);
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception(e.getMessage());
        }
	}
	
	public void saveWFMQCFields(WFMResolutionDetailDTO res, String userID) throws Exception {
		try (Connection c = dtSrc.getConnection();){
			dao.mergeWFMQualityControl(c, res.getAppealId(), res.getEvaluationId(), res.getQcNotes(), userID);
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception(e.getMessage());
        }
	}
	
	/**
	 * Inserts when the appeal has no chargeback row and updates it otherwise. The DAO gets the
	 * values in the order amount, dealer, PTN, IMEI, period, which differs from this method's
	 * parameter order.
	 */
	public void saveAppealChargeBack(String appealId,  String cbAmount, String cbPtn, String cbPeriod,
                                             String cbDealer, String cbImei, String userID) throws Exception {

        try (Connection c = dtSrc.getConnection();){       
            SearchResults sr = new DBSearchResults(dao.getAppealChargeBack(c,appealId));
            if (!sr.nextRow()) {
                dao.insertAppealChargeBack(c, appealId, cbAmount, cbDealer, cbPtn, cbImei, cbPeriod, userID);
            } else {
                dao.updateAppealChargeBack(c, appealId, cbAmount, cbDealer, cbPtn, cbImei, cbPeriod, userID);
            }
		}
    }

 
	/**
	 * Returns the first column of the first row as a string, or an empty string when there is no
	 * row.
	 */
	public String getResearchAnalystID(String appealID) throws Exception {

		try (Connection c = dtSrc.getConnection()) {
			SearchResults sr = new DBSearchResults(dao.getResearchAnalystID(c, appealID));

			if (sr.nextRow()) {
				return sr.getValue(0).toString();
			}
		}
		return "";
	}
	
	/**
	 * For each appeal in the comma list, selects the reference row with the given adjustment type
	 * whose channel and request type match. The channel comes from one lookup row for the appeal's
	 * channel and transaction month, with DEFAULT CHANNEL when that lookup has no mapped channel.
	 * Null types come back as UNKNOWN.
	 */
	private String createSelectSQLForUnitDollarAdj(String appealIds,
			String unitDollarStatus) throws Exception {
		StringBuilder sb = new StringBuilder();
        sb.append("SELECT af.appeal_id, ");
		sb.append("       DECODE(rt.activity_type, null, 'UNKNOWN', rt.activity_type) activity_type, ");
		sb.append("       DECODE(rt.secondary_activity_type, null, 'UNKNOWN', rt.secondary_activity_type) secondary_activity_type, ");
		sb.append("       DECODE(rt.service_type, null, 'UNKNOWN', rt.service_type) service_type ");
        sb.append("  FROM APPEAL_FINAL af, APPEAL_REQ_TYPE_REF rt ");
        sb.append("      WHERE rt.adjustment_type = ");
        sb.append("'");
        sb.append(unitDollarStatus);
        sb.append("'");
        sb.append("        AND (NVL(rt.Channel, 'DEFAULT CHANNEL'), rt.request_type) = ");
        sb.append("           (SELECT DISTINCT NVL(lkup.dim2_string,'DEFAULT CHANNEL') channel, f.request_type ");
		sb.append("              FROM APPEAL_FINAL f, TRUECOMP_LOOKUP_FLAT lkup ");
        sb.append("             WHERE f.appeal_id = af.appeal_id ");
        sb.append("               AND lkup.dim1_string = f.channel ");
        sb.append("               AND lkup.calendar_month = TRUNC(f.transaction_date, 'month') ");
        sb.append("               AND lkup.lookup_table_name = 'SYSTEM: AppealChannel-DetailDealerType Relation' ");
        sb.append("               AND rownum < 2) ");
        sb.append("   AND af.appeal_id in ");
        sb.append(" ( ");
        sb.append(appealIds);
        sb.append(" ) ");
        return sb.toString();
    }
	
	/**
	 * Opens one connection for both the bulk update and any release, and closes it afterwards. The
	 * release runs only for the Released status with a non-empty selectedStatus; otherwise
	 * AppealReleaseCount is 0. BulkUpdateCount is the count of the last bulk statement.
	 */
	public HashMap<String, Integer> processBulkWFMUpdates(List lstAppeal, String selectedWFMStatus, UserProfile user,
			Map<String, ResolutionMapping> resMappingForSQLUpdate, String selectedStatus) throws Exception{
		HashMap<String, Integer> releaseValues = new HashMap<>();
		int retCount;
			try (Connection c = dtSrc.getConnection()) {					
				retCount = bulkWFMUpdate(lstAppeal, selectedWFMStatus, user, resMappingForSQLUpdate, c);
				releaseValues.put("BulkUpdateCount", retCount);
				if (selectedWFMStatus.equals("Released") && (selectedStatus.length() > 0)) {
					retCount = updateAppealFinalFinalApproval(lstAppeal, user.getUserID(), c);
					releaseValues.put("AppealReleaseCount", retCount);
				} else {
					releaseValues.put("AppealReleaseCount", 0);
				}
			}
		return releaseValues;
	}
	
	/**
	 * Saves either the QC fields or the resolution data, running each step in order, where every
	 * step opens its own connection. The first exception stops the remaining steps, is printed,
	 * and makes the method return false.
	 */
	public boolean saveWFMFields(WFMResolutionDetailDTO resolutionData, UserProfile user, String appealID, boolean saveQCFields, boolean isSubmit) throws Exception {
        try {
			if (saveQCFields) {
                saveWFMQCFields(resolutionData, user.getUserID());
				if (isSubmit) {
					// On a QC submit, QC Opportunity and QC Complete record the acting user as
					// analyst. QC Complete also adds a Final Review row with an empty analyst, and
					// any other status is recorded with an empty analyst.
					if (resolutionData.getWfmStatus().equals("QC Opportunity")) {
						insertAppealWfmStatus(appealID, resolutionData.getWfmStatus(), user.getUserID(),
								user.getUserID());
					} else if (resolutionData.getWfmStatus().equals("QC Complete")) {
						insertAppealWfmStatus(appealID, resolutionData.getWfmStatus(), user.getUserID(),
								user.getUserID());
						insertAppealWfmStatus(appealID, "Final Review", "", user.getUserID());
					} else {
						insertAppealWfmStatus(appealID, resolutionData.getWfmStatus(), "", user.getUserID());
					}
				}
            }
			else {
				if (isSubmit) {
					updateResolutionData(resolutionData, user.getUserID());
					saveResAppealFinalStatus(appealID, resolutionData.getAppealFinalStatus(), user.getUserID());
					saveResAppealFinalComment(appealID, resolutionData.getResolutionComments(), user);
					saveAppealChargeBack(appealID, resolutionData.getChargebackAmount(), resolutionData.getChargebackPTN(),
							resolutionData.getChargebackPeriod(), resolutionData.getChargebackDealer(),
							resolutionData.getChargebackIMEI(), user.getUserID());
					// Only a submit of an In Work appeal moves it on to QC Ready, with a null
					// analyst id. A plain save runs the same four saves without any status change.
					if (resolutionData.getWfmStatus().equals("In Work")) {
						insertAppealWfmStatus(appealID, "QC Ready", null, user.getUserID());
					}
				} else {
					updateResolutionData(resolutionData, user.getUserID());
					saveResAppealFinalStatus(appealID, resolutionData.getAppealFinalStatus(), user.getUserID());
					saveResAppealFinalComment(appealID, resolutionData.getResolutionComments(), user);
					saveAppealChargeBack(appealID, resolutionData.getChargebackAmount(), resolutionData.getChargebackPTN(),
							resolutionData.getChargebackPeriod(), resolutionData.getChargebackDealer(),
							resolutionData.getChargebackIMEI(), user.getUserID());
				}
			}
            return true;
        } catch (Exception e) {
			e.printStackTrace();
            return false;
        }
    }
	
	
}

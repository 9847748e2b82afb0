/*
 * Reads and writes the Oracle tables behind the appeal workforce-management screens: the manager
 * hierarchy, per-user assignment criteria, saved searches, research SQL categories, appeal status
 * history, resolution and research data, chargebacks and QC notes. Each public method takes a
 * caller-supplied Connection and prepares its own statements. Query methods hand back the open
 * ResultSet for the caller to read, while write methods execute at once. None of them commits, so
 * transaction control stays with whoever owns the connection. Status history is append-style: the
 * row with the highest APPEAL_WFM_STATUS_SK or APPEAL_FINAL_STATUS_SK per appeal is treated as
 * current, and the assign and merge methods read or write that latest row.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.workforce;

import com.ralretra.intranet.calculationAppeals.business.logic.disputeres.DisputeresDAO;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.presentation.controller.workforce.WFMHelper;
import com.ralretra.intranet.calculationAppeals.util.CCADate;
import com.ralretra.intranet.calculationAppeals.util.CCAStaticMethods;

import java.sql.BatchUpdateException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Instances hold no per-call state apart from MAX_BATCH, so one object can serve any number of
 * calls as long as each call is given a usable connection.
 */
public class WorkForceDAO {
	/**
	 * Number of queued rows after which both bulkWFMUpdate overloads send the batch to the
	 * database. The field is public and not final, so a caller can change the flush size of one
	 * instance; updateAppealFinal ignores it and uses its own local 500.
	 */
	public int MAX_BATCH = 500;
    
    /**
     * Returns active hierarchy members whose cs_user row has not passed its remove date, as id,
     * parent_id, username and title, in tree order. The inner select joins the hierarchy to users
     * first, so the CONNECT BY works only on active rows. A removed or inactive member therefore
     * breaks the chain, and its subordinates drop out of the walk.
     */
    public ResultSet getHierarchy(Connection c)
		throws Exception{
    	
    	StringBuffer sql = new StringBuffer();
    	sql.append("select a.id, a.parent_id, a.username, a.user_id_title from ( ");
    	sql.append("select u_child.id, u_child.username,h.user_id_title, h.user_id, h.parent_id, h.parent_id_title ");
    	sql.append("from workforce_manager_hierarchy h, cs_user u_child ");
    	sql.append("where h.user_id = u_child.id ");
    	sql.append("and h.active_flag = 1 ");
    	sql.append("and u_child.removedate > sysdate ");
    	sql.append(") a ");
    	// Roots are rows with a NULL parent title, which includes managers because insertHierarchy
    	// stores an empty parent title and Oracle treats the empty string as NULL. Each row's
    	// children are the rows whose parent_id equals its user_id, so the output is depth-first:
    	// a manager, then each supervisor and that supervisor's subtree.
    	sql.append("start with a.parent_id_title IS NULL ");
    	sql.append("connect by prior a.user_id = a.parent_id");
    	
    	PreparedStatement ps = c.prepareStatement(sql.toString());
    	return ps.executeQuery();
        
	}
	
	/**
	 * Soft-deletes a user from the hierarchy by clearing active_flag on every row for that user_id
	 * and stamping loginId as the updater. Rows are kept, so addtoExistingHierarchy can later
	 * reactivate the same row instead of inserting a new one.
	 */
	public void removeFromHierarchy(Connection c, String userId, String loginId)
		throws SQLException{
		StringBuffer sql = new StringBuffer();
    	sql.append("UPDATE workforce_manager_hierarchy ");
    	sql.append("SET active_flag = 0, active_flag_updated_dttm = sysdate, active_flag_updated_by = ?, ");
    	sql.append("rec_updt_dttm = sysdate, rec_updt_userid = ? ");
    	sql.append("WHERE user_id = ? ");
    	
    	PreparedStatement ps = c.prepareStatement(sql.toString());
    	ps.setString(1, loginId);
    	ps.setString(2, loginId);
    	ps.setString(3, userId);
    	ps.execute();
	}
	
	/**
	 * Reactivates and re-parents an existing hierarchy row for userId, rewriting its title, parent
	 * title and org level from the title given. Only rows already present are touched; when none
	 * exists the UPDATE matches nothing and no error is raised, which is why insertHierarchy is
	 * the path for new users.
	 */
	public void addtoExistingHierarchy(Connection c, String title, String parentId, String userId, String loginId)
		throws SQLException{
		String parent_title = "";
		int org_level = 0;
		
		// Title to level mapping, compared without regard to case: Mgr is level 0 with no parent
		// title, Spvr is 1 under Mgr, Lead is 2 under Spvr, Analyst is 3 under Lead. For example
		// "lead" stores parent title "Spvr" and org_level 2. Any other title keeps the defaults,
		// an empty parent title and level 0, the same as a manager.
		if ("Mgr".equalsIgnoreCase(title)){
				parent_title = "";
				org_level = 0;
		}
		else if ("Spvr".equalsIgnoreCase(title)){
				parent_title = "Mgr";			
				org_level = 1;
		}
		else if ("Lead".equalsIgnoreCase(title)){
				parent_title = "Spvr";
				org_level = 2;
		}
		else if ("Analyst".equalsIgnoreCase(title)){
				parent_title = "Lead";
				org_level = 3;
		}
						
		StringBuffer sql = new StringBuffer();
    	sql.append("UPDATE workforce_manager_hierarchy ");
    	sql.append("SET active_flag = 1, parent_id = ?, ");
    	sql.append("active_flag_updated_dttm = sysdate, active_flag_updated_by = ?, ");
    	sql.append("rec_updt_dttm = sysdate, rec_updt_userid = ?, ");
    	sql.append("user_id_title = ?, parent_id_title = ?, org_level = ? ");
    	sql.append("WHERE user_id = ? ");
    	
    	PreparedStatement ps = c.prepareStatement(sql.toString());
    	ps.setString(1, parentId);
    	ps.setString(2, loginId);
    	ps.setString(3, loginId);    	
    	ps.setString(4, title);
    	ps.setString(5, parent_title);
    	ps.setInt(6, org_level);
    	ps.setString(7, userId);
    	
    	ps.execute();
	}
	
	/**
	 * Inserts a new active hierarchy row for user id with the given title and parent, recording
	 * userId as the creator. The surrogate key is drawn from the sequence before the insert so it
	 * can be bound like any other value. If the sequence query returns no row the key stays 0.
	 */
	public void insertHierarchy(Connection c, String id, String title, String parentid, String userId)
		throws Exception{
				
		String selectsql = "select WORKFORCE_MANAGER_HIER_SK_SEQ.NEXTVAL from dual";
		Statement st = c.createStatement();
		ResultSet rsVal = st.executeQuery(selectsql);	
		
		int sk = 0;
		if(rsVal.next()){
			sk = rsVal.getInt(1);
			rsVal.close();
		}
		String parent_title = "";
		int org_level = 0;
		int activeflag = 1;
		if ("Mgr".equalsIgnoreCase(title)){
				parent_title = "";
				org_level = 0;
		}
		else if ("Spvr".equalsIgnoreCase(title)){
				parent_title = "Mgr";
				org_level = 1;
		}
		else if ("Lead".equalsIgnoreCase(title)){
				parent_title = "Spvr";
				org_level = 2;
		}			
		else if ("Analyst".equalsIgnoreCase(title)){
				parent_title = "Lead";
				org_level = 3;
		}						
			
		// The parent title and org level bound here come from the same title mapping as in
		// addtoExistingHierarchy, so both paths give a row the same level for the same title.
		String sql  ="insert into workforce_manager_hierarchy (user_id,user_id_title,parent_id,parent_id_title, org_level,active_flag, rec_create_dttm, rec_create_userid ,workforce_manager_hier_sk) values(?, ?, ?, ?, ?, ?, sysdate,? , ?)";
		
		PreparedStatement ps = c.prepareStatement(sql);
		ps.setString(1, id);	
		ps.setString(2, title);	
		ps.setString(3, parentid);
		ps.setString(4, parent_title);
		ps.setInt(5, org_level);
		ps.setInt(6, activeflag);
		ps.setString(7, userId);	
		ps.setInt(8, sk);
		ps.execute();		
		ps.close();
		st.close();
		
	}
	
	/**
	 * Lists active members of the two analyst groups who are not already active at level 3. The
	 * three removedate checks require the user, the membership and the group all to be current. A
	 * user in both groups appears twice, because there is no DISTINCT.
	 */
	public ResultSet getAvailableAnalysts(Connection c)
		throws Exception{
	    
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT a.id, a.username ");
		sql.append("FROM cs_user a, cs_user_groups b, cs_group c ");
		sql.append("WHERE a.userseq = b.userseq ");
		sql.append("AND b.groupseq = c.groupseq ");
		sql.append("AND (c.name = 'AppealWFMAnalyst' OR c.name = 'QCWFMAnalyst') ");
		sql.append("AND a.removedate > sysdate ");                   
		sql.append("AND b.removedate > sysdate ");
		sql.append("AND c.removedate > sysdate ");
		// The NOT IN subquery only considers active rows, so an analyst who was removed with
		// removeFromHierarchy becomes available again.
		sql.append("AND a.id NOT IN ( ");
		sql.append("SELECT user_id ");
		sql.append("FROM workforce_manager_hierarchy ");
		sql.append("WHERE org_level = 3 ");
		sql.append("AND active_flag = 1) ");
		                                                          
		PreparedStatement ps = c.prepareStatement(sql.toString());
		return ps.executeQuery();	    
	}
	
	public ResultSet getAvailableLeads(Connection c)
		throws Exception{
	    
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT a.id, a.username ");
		sql.append("FROM cs_user a, cs_user_groups b, cs_group c ");
		sql.append("WHERE a.userseq = b.userseq ");
		sql.append("AND b.groupseq = c.groupseq ");
		sql.append("AND (c.name = 'AppealWFMLead' OR c.name = 'QCWFMLead') ");
		sql.append("AND a.removedate > sysdate ");                   
		sql.append("AND b.removedate > sysdate ");
		sql.append("AND c.removedate > sysdate ");
		sql.append("AND a.id NOT IN ( ");
		sql.append("SELECT user_id ");
		sql.append("FROM workforce_manager_hierarchy ");
		sql.append("WHERE org_level = 2 ");
		sql.append("AND active_flag = 1) ");
		                                                          
		PreparedStatement ps = c.prepareStatement(sql.toString());
		return ps.executeQuery();	    
	}
	
	/**
	 * Lists active supervisor-group members not already active at level 0 or 1. Someone placed as
	 * a manager therefore cannot also be offered as a supervisor, and the reverse holds in
	 * getAvailableManagers.
	 */
	public ResultSet getAvailableSupervisors(Connection c)
	throws Exception{
	    
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT a.id, a.username ");
		sql.append("FROM cs_user a, cs_user_groups b, cs_group c ");
		sql.append("WHERE a.userseq = b.userseq ");
		sql.append("AND b.groupseq = c.groupseq ");
		sql.append("AND (c.name = 'AppealWFMSupervisor' OR c.name = 'QCWFMSupervisor') ");
		sql.append("AND a.removedate > sysdate ");               
		sql.append("AND b.removedate > sysdate ");
		sql.append("AND c.removedate > sysdate ");
		sql.append("AND a.id NOT IN ( ");
		sql.append("SELECT user_id ");
		sql.append("FROM workforce_manager_hierarchy ");
		sql.append("WHERE (org_level = 1 OR org_level = 0)");
		sql.append("AND active_flag = 1) ");
		   
		PreparedStatement ps = c.prepareStatement(sql.toString());
		return ps.executeQuery();	    
	}
	
/**
 * Same candidate list as getAvailableSupervisors plus the user whose id is mgrId, provided that
 * user is still an active supervisor-group member. The given user therefore stays in the list even
 * when already placed at level 0 or 1.
 */
public ResultSet getAvailableSupervisorsForSupvsrAndMgr(Connection c,String mgrId)
		throws Exception{
	    
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT a.id, a.username ");
		sql.append("FROM cs_user a, cs_user_groups b, cs_group c ");
		sql.append("WHERE a.userseq = b.userseq ");
		sql.append("AND b.groupseq = c.groupseq ");
		sql.append("AND (c.name = 'AppealWFMSupervisor' OR c.name = 'QCWFMSupervisor') ");
		sql.append("AND a.removedate > sysdate ");               
		sql.append("AND b.removedate > sysdate ");
		sql.append("AND c.removedate > sysdate ");
		sql.append("AND a.id NOT IN ( ");
		sql.append("SELECT user_id ");
		sql.append("FROM workforce_manager_hierarchy ");
		sql.append("WHERE (org_level = 1 OR org_level = 0)");
		sql.append("AND active_flag = 1) ");
		// UNION removes duplicate rows, so when mgrId also qualifies through the first branch it
		// is listed once.
		sql.append("UNION ");
		sql.append("SELECT a.id, a.username ");
		sql.append("FROM cs_user a, cs_user_groups b, cs_group c ");
		sql.append("WHERE a.userseq = b.userseq ");
		sql.append("AND b.groupseq = c.groupseq ");
		sql.append("AND (c.name = 'AppealWFMSupervisor' OR c.name = 'QCWFMSupervisor') ");
		sql.append("AND a.removedate > sysdate ");               
		sql.append("AND b.removedate > sysdate ");
		sql.append("AND c.removedate > sysdate ");
		sql.append("AND a.id = ? ");
		
		PreparedStatement ps = c.prepareStatement(sql.toString());
		ps.setString(1, mgrId);
		
		return ps.executeQuery();	    
	}


	/**
	 * Lists active manager-group members not already active at level 0 or 1, using the same
	 * exclusion as the supervisor list.
	 */
	public ResultSet getAvailableManagers(Connection c)
		throws Exception{
	    
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT a.id, a.username ");
		sql.append("FROM cs_user a, cs_user_groups b, cs_group c ");
		sql.append("WHERE a.userseq = b.userseq ");
		sql.append("AND b.groupseq = c.groupseq ");
		sql.append("AND (c.name = 'AppealWFMManager' OR c.name = 'QCWFMManager') ");
		sql.append("AND a.removedate > sysdate ");                   
		sql.append("AND b.removedate > sysdate ");
		sql.append("AND c.removedate > sysdate ");
		sql.append("AND a.id NOT IN ( ");
		sql.append("SELECT user_id ");
		sql.append("FROM workforce_manager_hierarchy ");
		sql.append("WHERE (org_level = 0 OR org_level = 1) ");
		sql.append("AND active_flag = 1) ");
		                                                   
		PreparedStatement ps = c.prepareStatement(sql.toString());
		return ps.executeQuery();	    
	}
	/**
	 * Counts every hierarchy row for the user whether active or not, so a user removed with
	 * removeFromHierarchy still counts. A non-zero count means a row exists that
	 * addtoExistingHierarchy can update; zero means only insertHierarchy will place the user.
	 */
	public ResultSet countUserInHierarchy(Connection c, String userId)
		throws Exception{
    	
    	StringBuffer sql = new StringBuffer();
    	sql.append("select count(*) count_user ");    	
    	sql.append("from workforce_manager_hierarchy ");
    	sql.append("where user_id = ? "); 
    	
    	PreparedStatement ps = c.prepareStatement(sql.toString());
    	ps.setString(1, userId);
    	
    	return ps.executeQuery();    
	}
	
	/**
	 * Distinct channel names from the channel and dealer-type lookup for the current calendar
	 * month, excluding the value 'OTHER', sorted by name.
	 */
	public ResultSet getChannel(Connection c)
		throws Exception{
    	
    	StringBuffer sql = new StringBuffer();
    	sql.append("SELECT DISTINCT A.DIM2_STRING valid_string FROM TRUECOMP_LOOKUP_FLAT A ");
		// The month match compares YYYYMM strings, so any CALENDAR_MONTH day within the current
		// month qualifies and rows for other months are ignored.
		sql.append("WHERE TO_CHAR(A.CALENDAR_MONTH, 'YYYYMM') = TO_CHAR(SYSDATE, 'YYYYMM') AND A.LOOKUP_TABLE_NAME = 'SYSTEM: AppealChannel-DetailDealerType Relation' ");
		sql.append("AND A.DIM2_STRING <> 'OTHER' ORDER BY 1 ");
		
    	PreparedStatement ps = c.prepareStatement(sql.toString());
    	return ps.executeQuery();
			        
	}
	
		/**
		 * Distinct usernames of current members of any of the eight WFM groups, returned in a
		 * column named valid_string and sorted by it.
		 */
		public ResultSet getAllWFMUsers(Connection c)
		throws Exception{
    	
    	StringBuffer sql = new StringBuffer();
    	sql.append("SELECT distinct username valid_string FROM cs_user a, cs_user_groups b, cs_group c WHERE a.userseq = b.userseq AND b.groupseq = c.groupseq ");   		
   		sql.append("AND c.name in ('AppealWFMManager','AppealWFMSupervisor','AppealWFMLead','AppealWFMAnalyst','QCWFMManager','QCWFMSupervisor','QCWFMLead','QCWFMAnalyst') AND a.removedate > sysdate ");
   		sql.append("AND b.removedate > sysdate AND c.removedate > sysdate order by 1 ");

		PreparedStatement ps = c.prepareStatement(sql.toString());
		return ps.executeQuery();
			        
	}
	
	/**
	 * Distinct request types from the request type reference table, sorted; each name appears once
	 * even when the table holds several rows for it.
	 */
	public ResultSet getRequestType(Connection c)
		throws Exception{
    	
    	StringBuffer sql = new StringBuffer();
    	sql.append("select distinct z.request_type from appeal_req_type_ref z ");   	
    	sql.append(" order by 1 ");

		PreparedStatement ps = c.prepareStatement(sql.toString());
		return ps.executeQuery();	        
	}
	
	/**
	 * Inserts one criteria row for obj's user with a key from WFM_SK_SEQ. The user_id argument is
	 * stored as the creator, while the row's owner comes from obj.getUser_id(), so the two must
	 * not be swapped.
	 */
	public void insertCriteria(Connection c, Criteria obj, String user_id, String analystType)
		throws Exception{
			String sql = "insert into WORKFORCE_MANAGER_CRITERIA (wfm_sk, user_id,channel,dealer,appeal_status, request_type,where_condition,assignment_flag,threshold, rec_create_userid ,rec_create_dttm,analyst_type) values(WFM_SK_SEQ.NEXTVAL, ?, ?, ?, ?, ?, ?,?,?,?, sysdate,?)";
			PreparedStatement ps=c.prepareStatement(sql);
			try{
				ps.setString(1,obj.getUser_id());
				ps.setString(2,obj.getChannel());
				ps.setString(3,obj.getDealer());
				ps.setString(4,obj.getAppealstatus());	
				ps.setString(5,obj.getRequesttype());
				ps.setString(6,obj.getWhereclause());
				ps.setInt(7,obj.getAssignment());
				ps.setInt(8,obj.getThreshold());	
				ps.setString(9,user_id);	
				ps.setString(10,analystType);					
				ps.execute();
			}
			catch(Exception e){
			// Failures are printed and rethrown as a plain Exception holding only the message, so
			// callers cannot catch SQLException or read its SQL state here.
			e.printStackTrace();
			throw new Exception(e.getMessage());
			}			
	}
	
	/**
	 * Returns one row per WFM group the user belongs to today, with the group name as role and the
	 * user's criteria columns alongside. The inner query treats a null removedate as still current
	 * and compares whole days with trunc, so a row whose remove date is today still counts.
	 */
	public ResultSet getUserCriteria(Connection c, String user_id)
		throws Exception{
			
		StringBuffer sql = new StringBuffer();		
		sql.append("select e.*, name role from workforce_manager_criteria e, (select distinct cs.id, cg.name from cs_user cs, ");
		sql.append("cs_user_groups cgu, cs_group cg where (cg.name like 'QCWFM%' or cg.name like 'AppealWFM%') and ");
		sql.append("cs.userseq = cgu.userseq and cgu.groupseq = cg.groupseq and (trunc(cs.createdate) <= trunc(sysdate)) and ");
		sql.append("(cs.removedate is null or trunc(cs.removedate) >= trunc(sysdate)) and (trunc(cgu.createdate) <= trunc(sysdate)) and ");
		sql.append("(cgu.removedate is null or trunc(cgu.removedate) >= trunc(sysdate)) and (trunc(cg.createdate) <= trunc(sysdate)) and "); 
		sql.append("(cg.removedate is null or trunc(cg.removedate) >= trunc(sysdate)) and cs.id = ?) cs "); 
		// The outer join keeps the group rows when the user has no criteria yet; in that case
		// every criteria column comes back null.
		sql.append("WHERE  e.user_id(+) = cs.id");

		PreparedStatement ps = c.prepareStatement(sql.toString());
		ps.setString(1, user_id);
		return ps.executeQuery();        
	}
	
	/**
	 * Updates every criteria row for obj's user; the user_id argument only fills rec_updt_userid.
	 * When the user has no criteria row nothing is updated and no error is raised.
	 */
	public void updateCriteria(Connection c, Criteria obj, String user_id)
		throws Exception{
			String sql = "update WORKFORCE_MANAGER_CRITERIA set channel=?,dealer=?,appeal_status=?,request_type=?,where_condition=?,assignment_flag=?,threshold=?,rec_updt_userid=?,rec_updt_dttm=sysdate where user_id=?";
			PreparedStatement ps=c.prepareStatement(sql);
			try{					
				ps.setString(1,obj.getChannel());
				ps.setString(2,obj.getDealer());
				ps.setString(3,obj.getAppealstatus());				
				ps.setString(4,obj.getRequesttype());
				ps.setString(5,obj.getWhereclause());	
				ps.setInt(6,obj.getAssignment());
				ps.setInt(7,obj.getThreshold());				
				ps.setString(8,user_id);
				ps.setString(9,obj.getUser_id());
				ps.execute();
			}
			catch(Exception e){
			e.printStackTrace();
			throw new Exception(e.getMessage());
			}			
	}		

	/**
	 * Builds one large appeal search over APPEAL_FINAL, a dealer and channel view T, the latest
	 * WFM status E and the latest final status F. The clause arguments are spliced into the text
	 * as-is, each in a different subquery. The shape of the result depends on selectType:
	 * "GetCount" returns a single count, "GetScreenMax" caps the rows and any other value returns
	 * every row.
	 */
	public ResultSet getWFMAppeals(Connection c, String whereClauseGeneral, String whereClauseWFMStatus, String whereClauseAssigned,
	String whereClauseDRStatus,String whereClauseAtEnd, String orderBy, String selectType)
		throws Exception{		        
		    
	    StringBuffer sql = new StringBuffer();
	    
	    sql.append("SELECT ");
	    if(selectType.equals("GetCount")){
	    	sql.append(" COUNT(*) ");
	    }else{
	    	// The parallel hint is only added to the row query, not the count.
	    	sql.append(" /*+ parallel(8) */ * ");
	    }
	    	
	    sql.append(" FROM (SELECT C.APPEAL_ID, C.REQUEST_TYPE, C.REQUEST_SUB_TYPE, C.APPEAL_COUNT,  ");	    
	    sql.append(" T.GENERICATTRIBUTE3, T.DLRCODE_SCID, NVL(T.CHANNEL, C.CHANNEL) CHANNEL, NVL(T.DEALER, C.VENDOR_NAME) DEALER,");
	    // APPEAL_AGE is whole days since the final status row was last updated, or since it was
	    // created when never updated. For example a status created three days ago and never
	    // touched gives 3.
	    sql.append(" E.USERNAME, E.ANALYST_ID ID, E.WFM_STATUS, F.APPEAL_STATUS, TRUNC(SYSDATE) - TRUNC(NVL(F.REC_UPDT_DTTM, F.REC_CREATE_DTTM)) APPEAL_AGE ");	            
	    sql.append("FROM APPEAL_FINAL C, ");	    
	    sql.append("(SELECT b.GENERICATTRIBUTE3, v.DLRCODE_SCID, DIM2_STRING CHANNEL, v.VENDOR_NAME DEALER ");
		sql.append("  FROM CS_POSITION B, DEALER_SCID_V V, TRUECOMP_LOOKUP_FLAT A ");
		// Only current positions qualify: an end date not yet reached and the remove date fixed at
		// 1-JAN-2200, the value used for rows that are not removed.
		sql.append("  WHERE B.EFFECTIVEENDDATE >= SYSDATE AND B.REMOVEDATE = '1-JAN-2200' AND ");
		sql.append("     V.POSITIONSEQ = B.RULEELEMENTOWNERSEQ AND A.CALENDAR_MONTH = TRUNC(SYSDATE, 'MM') AND ");
		sql.append("     A.LOOKUP_TABLE_NAME = 'SYSTEM: AppealChannel-DetailDealerType Relation' AND ");
		sql.append("                       A.DIM1_STRING = B.GENERICATTRIBUTE3");
		
	    // whereClauseGeneral is appended inside T, so it may refer only to B, V and A columns,
	    // such as V.VENDOR_NAME or DIM2_STRING.
	    if(whereClauseGeneral.length() > 0){
	    	sql.append(" AND " + whereClauseGeneral);
	    }
		
	    sql.append(") T, ");
	    sql.append("                       (SELECT DISTINCT Y.APPEAL_ID, Y.WFM_STATUS, Y.ANALYST_ID, Z.USERNAME FROM ( ");
	    // Picks each appeal's highest APPEAL_WFM_STATUS_SK row as its current WFM status and
	    // analyst.
	    sql.append("  SELECT B.APPEAL_ID, B.WFM_STATUS, B.ANALYST_ID FROM APPEAL_WFM_STATUS B WHERE B.APPEAL_WFM_STATUS_SK = (SELECT MAX(A.APPEAL_WFM_STATUS_SK) ");
	    sql.append("  FROM APPEAL_WFM_STATUS A  WHERE A.APPEAL_ID = B.APPEAL_ID)) Y, ");
	    sql.append("                               (SELECT ID, USERNAME FROM CS_USER C, CS_GROUP G, CS_USER_GROUPS CG ");
	    sql.append("                                 WHERE TRUNC(c.REMOVEDATE) > TRUNC(SYSDATE) AND C.USERSEQ = CG.USERSEQ ");
	    sql.append("                                       AND CG.GROUPSEQ = G.GROUPSEQ AND G.NAME IN ('AppealWFMAnalyst', 'AppealWFMLead','AppealWFMManager','AppealWFMSupervisor', ");
	    sql.append("                                 'QCWFMAnalyst', 'QCWFMLead','QCWFMManager','QCWFMSupervisor')) Z ");
	    // The outer join keeps status rows whose analyst is null or not a current WFM user,
	    // leaving USERNAME null. The status and assignee clauses that follow are appended inside
	    // this same subquery E.
	    sql.append("                         WHERE Z.ID(+) = Y.ANALYST_ID ");
	    
	    if(whereClauseWFMStatus.length() > 0){
	    	sql.append("AND " + whereClauseWFMStatus);
	    }	   
	    
	    if(whereClauseAssigned.length() > 0){
	    	sql.append(" AND " + whereClauseAssigned);
	    }	   	    
	    
	    sql.append("                                ) E, ");
	    sql.append("(SELECT G.* FROM APPEAL_FINAL_STATUS G WHERE G.APPEAL_FINAL_STATUS_SK = (SELECT MAX(D.APPEAL_FINAL_STATUS_SK) ");
	    sql.append(" FROM APPEAL_FINAL_STATUS D WHERE D.APPEAL_ID = G.APPEAL_ID) AND ");
	    
	    // With no final-status clause, only appeals whose latest final status is one of the four
	    // listed are returned. A caller-supplied clause replaces this list entirely.
	    if(whereClauseDRStatus.length() == 0){
		    sql.append(" G.APPEAL_STATUS IN ('CLOSED APPROVED','CLOSED DENIED','IN REVIEW','ESCALATED') ");
	    }else{
	    	sql.append(whereClauseDRStatus);	    	
	    }
	    	
	    sql.append(") F ");
	    sql.append("WHERE T.DLRCODE_SCID");
	    
	    // By default T is outer-joined, so appeals without a matching dealer row still appear with
	    // channel and dealer taken from APPEAL_FINAL. When the general clause filters on vendor
	    // name or channel, the (+) is dropped and the join becomes inner, so only appeals with a
	    // matching dealer row are returned.
	    if(!whereClauseGeneral.contains("V.VENDOR_NAME") && !whereClauseGeneral.contains("DIM2_STRING")){
	    	sql.append("(+)");
	    }
	    
	    sql.append("= C.AGENT_CODE_SCID AND C.APPEAL_ID = E.APPEAL_ID AND C.APPEAL_ID = F.APPEAL_ID ");
	    
	    if(whereClauseAtEnd.length() > 0){
	    	sql.append("AND " + whereClauseAtEnd);
	    }	   
	    
	    // An orderBy of a single character sorts by the first column; any longer value is spliced
	    // in as the ORDER BY text. An empty value leaves the rows unsorted.
	    if(orderBy.length() > 0){
	    	sql.append(" ORDER BY ");
	    	if(orderBy.length() > 1){
	    		sql.append(orderBy);
	    	}else{
	    		sql.append(" 1");
	    	}
	    }	    
	    sql.append(" ) ");
	    
	    // ROWNUM < 251 keeps at most 250 rows, taken after the inner ORDER BY has been applied.
	    if(selectType.equals("GetScreenMax")){
	    	sql.append(" WHERE ROWNUM < 251 ");
	    }		    
			
		PreparedStatement ps = c.prepareStatement(sql.toString());
		return ps.executeQuery();			
	}
	
	/**
	 * Runs the full search for the current user's inbox: research users see Assigned and In Work
	 * appeals, everyone else sees the three QC statuses. The assignee is matched by comparing
	 * USERNAME with the profile's first name.
	 */
	public ResultSet getWFMAppealsForInbox(Connection c, UserProfile userProfile, String whereClause, String orderBy)
		throws Exception{			
	    
		String statusSQL = "";
		String assigneeSQL = "";			
		
		if(WFMHelper.isAnalystTypeQCorResearch(userProfile).equals("Research")){
			statusSQL = "WFM_STATUS IN ('Assigned', 'In Work')";			
		}else{
			statusSQL = "WFM_STATUS IN ('QC Assigned', 'QC In Work', 'QC Opportunity')";
		}
		// Single quotes are doubled so the name stays inside the SQL literal; for example a'b
		// becomes 'a''b'. String.valueOf turns a null name into the text "null".
		assigneeSQL = " USERNAME = '" + String.valueOf(userProfile.getFirstName()).replace("'", "''") + "'";
		
		return getWFMAppeals(c, "", statusSQL, assigneeSQL, "", "", orderBy, "GetAll");
		 	    
 	}
	
    /**
     * Returns distinct "channel~vendor" strings for current-month lookup rows, excluding the value
     * 'Other', sorted. When channel is empty or "All", no channel filter is applied.
     */
    public ResultSet getDealer(Connection c, String channel)
    	throws Exception{     
        
		StringBuffer sql = new StringBuffer();
		
		sql.append("SELECT DISTINCT TRUECOMP_LOOKUP_FLAT.dim2_string || '~'|| DEALER_SCID_V.VENDOR_NAME DEALER ");
		sql.append("FROM DEALER_SCID_V, TRUECOMP_LOOKUP_FLAT  ");
		sql.append("WHERE DEALER_SCID_V.detail_DEALER_TYPE = TRUECOMP_LOOKUP_FLAT.DIM1_STRING ");		
		sql.append("AND TRUECOMP_LOOKUP_FLAT.LOOKUP_TABLE_NAME = 'SYSTEM: AppealChannel-DetailDealerType Relation' ");
		sql.append("AND TO_CHAR(TRUECOMP_LOOKUP_FLAT.CALENDAR_MONTH, 'YYYYMM') = TO_CHAR(SYSDATE, 'YYYYMM') AND TRUECOMP_LOOKUP_FLAT.DIM2_STRING <> 'Other' ");
		
		String[] channels = null;
		// The channel argument arrives as names joined by ',' without the outer quotes. For
		// example X','Y splits into X and Y, which become two bound values in an IN (?, ?) list.
		if(channel.length() > 0 && !"All".equalsIgnoreCase(channel)){
			channels = channel.split("','");
			sql.append("AND TRUECOMP_LOOKUP_FLAT.DIM2_STRING IN (" + placeholders(channels.length) + ")");
		}
		
		sql.append(" ORDER BY 1 ");
		                                                   
		PreparedStatement ps = c.prepareStatement(sql.toString());
		if(channels != null){
			for(int i = 0; i < channels.length; i++){
				ps.setString(i + 1, channels[i]);
			}
		}
		return ps.executeQuery();	    
	}
    
    /**
     * Lists a login's saved searches, sorted by name without regard to case. LAST_USED is
     * formatted as month/day/year and 24-hour time text.
     */
    public ResultSet getWFMSavedSearches(Connection c, String loginId)
    throws Exception{    	
		String sql = "SELECT WFM_SAVE_SRCH_CRITERIA_SK, SAVED_SEARCH_NAME, WHERE_CLAUSE, USER_ID, USED_COUNT, ORDER_BY_CLAUSE, TO_CHAR(LAST_USED, 'mm/dd/yyyy HH24:MI:SS') LAST_USED FROM WFM_SAVE_SRCH_CRITERIA Z WHERE Z.USER_ID = ? ORDER BY LOWER(SAVED_SEARCH_NAME)";                                                   
		PreparedStatement ps = c.prepareStatement(sql);
		ps.setString(1, loginId);
		return ps.executeQuery();
    }
    
    /**
     * Fetches every column of one saved search by its key.
     */
    public ResultSet getSavedSearchCriteria(Connection c, long sK) throws Exception
    {
    	String sql = "SELECT * FROM WFM_SAVE_SRCH_CRITERIA WHERE WFM_SAVE_SRCH_CRITERIA_SK = ?";
    	PreparedStatement ps = c.prepareStatement(sql);
    	ps.setLong(1, sK);
    	return ps.executeQuery();
    }
    
    /**
     * Bumps the use count and stamps LAST_USED with the current time for one saved search; called
     * each time a saved search is run.
     */
    public void updateSavedSearchCount(Connection c, long sK) throws Exception
    {
    	PreparedStatement ps = c.prepareStatement("UPDATE WFM_SAVE_SRCH_CRITERIA SET USED_COUNT = USED_COUNT + 1, LAST_USED = SYSDATE WHERE WFM_SAVE_SRCH_CRITERIA_SK = ? ");
		
		ps.setLong(1, sK);    	
    	ps.execute(); 
    }    
    
    /**
     * Name lookup without regard to case: the Java side lowercases the name and the SQL side
     * lowercases the stored name, so "My Search" and "my search" collide.
     */
    public ResultSet doesSavedSearchNameExist(Connection c, String userID, String name) throws Exception
    {
    	String sql = "SELECT * FROM WFM_SAVE_SRCH_CRITERIA WHERE USER_ID = ? AND LOWER(SAVED_SEARCH_NAME) = ?";
    	PreparedStatement ps = c.prepareStatement(sql);
    	ps.setString(1, userID);
    	ps.setString(2, name.toLowerCase());
    	return ps.executeQuery();    	
    }
    
    /**
     * Either rewrites a saved search in place or copies it under a new name, depending on
     * useExistingSK.
     */
    public long updateSavedSearch(Connection c, String name, String whereClause, String orderByClause, long SKToUpdate, boolean useExistingSK) throws Exception
    {
    	StringBuffer sb = new StringBuffer();    	
    	
    	// When useExistingSK is false, the row at SKToUpdate gets the new name, where clause and
    	// order-by clause.
    	if(!useExistingSK) //update existing record
    	{
	    	sb.append("UPDATE WFM_SAVE_SRCH_CRITERIA SET SAVED_SEARCH_NAME = ?, WHERE_CLAUSE = ?, ");
			sb.append("ORDER_BY_CLAUSE = ? WHERE WFM_SAVE_SRCH_CRITERIA_SK = ?");
			
			PreparedStatement ps = c.prepareStatement(sb.toString());
			ps.setString(1, name);
			ps.setString(2, whereClause);
			ps.setString(3, orderByClause);
			ps.setLong(4, SKToUpdate);
			ps.executeQuery();
    	}
    	else //save to new record
    	{
    		// When useExistingSK is true, a new row is made from the row at SKToUpdate with a
    		// fresh key and the new name. Its WHERE_CLAUSE, ORDER_BY_CLAUSE, counts and audit
    		// columns are copied from that row; the whereClause and orderByClause arguments are
    		// not used on this path.
    		sb.append("INSERT INTO WFM_SAVE_SRCH_CRITERIA ");
    		sb.append("SELECT WFM_SAVE_SRCH_CRITERIA_SK_SEQ.NEXTVAL,?, WHERE_CLAUSE, USER_ID, USED_COUNT, ORDER_BY_CLAUSE, LAST_USED, ");
    		sb.append("REC_CREATE_USERID, REC_CREATE_DTTM, REC_UPDT_USERID, REC_UPDT_DTTM ");
    		sb.append("FROM WFM_SAVE_SRCH_CRITERIA WHERE WFM_SAVE_SRCH_CRITERIA_SK = ?");
    		
    		PreparedStatement ps = c.prepareStatement(sb.toString());
			ps.setString(1, name);			
			ps.setLong(2, SKToUpdate);
			ps.executeQuery();			
    	}
		
		// Both branches return the key that was passed in; the INSERT branch does not report the
		// key of the copy it creates.
		return SKToUpdate;
    }
    
    /**
     * Inserts a saved search with use count 1 and LAST_USED set to now, then reads back its key.
     */
    public long createSavedSearch(Connection c, String name, String whereClause, String orderByClause, String userID) throws Exception
    {
    	StringBuffer sb = new StringBuffer();
    	long retVal = 0; 
    	ResultSet rs = null;
    	
    	sb.append("INSERT INTO WFM_SAVE_SRCH_CRITERIA ");
    	sb.append("(WFM_SAVE_SRCH_CRITERIA_SK, SAVED_SEARCH_NAME, WHERE_CLAUSE, USER_ID, USED_COUNT, ORDER_BY_CLAUSE, LAST_USED) ");
		sb.append("VALUES (WFM_SAVE_SRCH_CRITERIA_SK_SEQ.NEXTVAL, ?, ?, ?, 1, ?, SYSDATE)");
		
		PreparedStatement ps = c.prepareStatement(sb.toString());
		ps.setString(1, name);
		ps.setString(2, whereClause);
		ps.setString(3, userID);
		ps.setString(4, orderByClause);
		ps.execute();
    	
		// The new key is read as the user's highest key, which holds only because the sequence
		// hands out rising values. The aggregate always yields one row, which holds the new key
		// after a successful insert.
		sb.setLength(0);    	
    	sb.append("SELECT MAX(WFM_SAVE_SRCH_CRITERIA_SK) FROM WFM_SAVE_SRCH_CRITERIA WHERE USER_ID = ?");
    	ps = c.prepareStatement(sb.toString());
    	ps.setString(1, userID);
		
    	try
    	{
	    	rs = ps.executeQuery();
	    	if(rs.next())
	    	{
	    		retVal = Long.parseLong(rs.getString(1));
	    	}    	
    	}    	
    	finally
    	{
    		rs.close();	
    	}
    	return retVal;
    }    
    
    /**
     * Deletes one saved search; the key is bound as a string and converted by the database.
     */
    public void deleteSavedSearch(Connection c, String sk) throws Exception
    {
    	String sql = "DELETE FROM WFM_SAVE_SRCH_CRITERIA WHERE WFM_SAVE_SRCH_CRITERIA_SK = ?";
    	PreparedStatement ps = c.prepareStatement(sql);
    	ps.setString(1, sk);    	
    	ps.execute();
    }    
    
    /**
     * Renames one saved search without touching its clauses or counts.
     */
    public void saveSavedSearchName(Connection c, long sK, String ssName) throws Exception
    {
    	PreparedStatement ps = c.prepareStatement("UPDATE WFM_SAVE_SRCH_CRITERIA SET SAVED_SEARCH_NAME = ? WHERE WFM_SAVE_SRCH_CRITERIA_SK = ? ");		
		ps.setString(1, ssName);
		ps.setLong(2, sK);
    	ps.execute();
    }   

    /**
     * Returns one row per status and comment pair for the appeal, newest status first, so the
     * first row carries the latest APPEAL_STATUS. The inner joins mean an appeal lacking either a
     * status or a comment row returns nothing.
     */
    public ResultSet getAppealDetail(Connection c, String appealId)         
    throws Exception{
        	
    StringBuffer sql = new StringBuffer();
    sql.append("select af.APPEAL_ID,af.VENDOR_ID,af.VENDOR_NAME,af.REQUEST_TYPE,af.REQUEST_SUB_TYPE,af.TECHNOLOGY,af.AGENT_CODE_SCID,af.PLAN_NAME_SOC,af.CUSTOMER_NAME,");
    sql.append(" af.BAN,af.ADD_A_PHONE,af.LTS_RANK,af.MONTHLY_RECURRING_CHARGE,af.COMMISSION_PAID,af.COMMISSION_DUE, af.IMEI_SIM_ESN_MEID_MACID,af.IMEI_SIM_ESN_MEID_MACID_DCMAL, ");
    sql.append(" af.PTN_MIN,af.TRANSACTION_DATE,af.PHONE_MODEL,af.DIRECT_SHIP,af.CONTRACT_LENGTH,af.REBATE_LIFE_ON_FILE,af.LIABILITY_TYPE, ");
    sql.append(" afs.APPEAL_STATUS,afc.APPEAL_COMMENT,af.RESLTN_REASON_CODE,af.REC_CREATE_DTTM ");
    sql.append("from APPEAL_FINAL af, APPEAL_FINAL_STATUS afs,APPEAL_FINAL_COMMENT afc  ");
    sql.append(" where af.APPEAL_ID = afs.APPEAL_ID and af.APPEAL_ID = afc.APPEAL_ID ");
    sql.append(" and af.APPEAL_ID = ? order by afs.rec_create_dttm desc ");  
    
    PreparedStatement ps = c.prepareStatement(sql.toString());
    ps.setString(1, appealId);
    return ps.executeQuery();	    
	}
    
    /**
     * Resolution columns of the appeal with its comment; one row per APPEAL_FINAL_COMMENT row, and
     * none when the appeal has no comment.
     */
    public ResultSet getResolution(Connection c, String appealId)         
        throws Exception{
            	
        StringBuffer sql = new StringBuffer();
        sql.append("Select  af.APPEAL_ID,af.RESLTN_RESEARCHED_BY,af.RESLTN_RECONCILER_ID,af.RESLTN_PHONE_MODEL,af.RESLTN_IMEI_SIM_ESN_MEID_MACID,af.RESLTN_PTN_MIN ");
        sql.append(" ,af.RESLTN_NEW_USED_INDICATOR,af.RESLTN_SUBSCRIBER_NUMBER,af.RESLTN_PLAN_NAME_SOC ");
        sql.append(" ,af.PTN_MIN,af.TRANSACTION_DATE,af.PHONE_MODEL,af.DIRECT_SHIP,af.CONTRACT_LENGTH,af.REBATE_LIFE_ON_FILE,af.LIABILITY_TYPE ");
        sql.append(" ,af.RESLTN_ADD_A_PHONE,af.RESLTN_LTS_RANK,af.RESLTN_MRC_ADJ,af.RESLTN_TRANSACTION_DATE,af.RESLTN_INIT_SUB_ACT_DATE ");
        sql.append(" ,af.RESLTN_DIRECT_SHIP,af.RESLTN_CONTRACT_LENGTH,af.RESLTN_REBATE_LIFE_ON_FILE,af.RESLTN_NUMBER_OF_DAYS_ACTIVE,RESLTN_LIABILITY_TYPE,af.RESLTN_MRC_ADJ ");
        sql.append(" ,af.RESLTN_AAP_ADJ,af.RESLTN_MDF_ADJ,af.RESLTN_UPGR_ADJ,af.RESLTN_OVERLAY_ADJ,af.RESLTN_RISMIR_ADJ,af.RESLTN_RISWEB_ADJ ");
        sql.append(" ,af.RESLTN_REASON_CODE,af.RESLTN_RECONCILER_UPLOAD_DATE,af.RESLTN_DOLLAR_AMOUNT,af.RESLTN_SERVICE_TYPE,af.RESLTN_REASON_CODE,af.RESLTN_IAI_IUR_ADJ,");
        sql.append(" af.RESLTN_CHARGEBACK_AMOUNT,af.RESLTN_LAST_REACTIVATION_DATE,afc.APPEAL_COMMENT");
        sql.append(" from APPEAL_FINAL af, APPEAL_FINAL_COMMENT afc ");
        sql.append("  where af.APPEAL_ID = afc.APPEAL_ID and  af.APPEAL_ID = ?");        
        
        PreparedStatement ps = c.prepareStatement(sql.toString());
        ps.setString(1, appealId);
        return ps.executeQuery();	    
    }
    
	/**
	 * Builds the detail query through getAppealContent and runs it with no bind values. Both
	 * exception branches print the trace and rethrow the original exception unchanged.
	 */
	public ResultSet getAppealDetailContent(Connection c, String appealId) throws SQLException, Exception{
		String finalQuery = "";
				
		finalQuery = getAppealContent(c, appealId);
		
		try
		{
			PreparedStatement ps = c.prepareStatement(finalQuery.toString());
			return ps.executeQuery();
		}
		catch(SQLException se)
		{
			se.printStackTrace();
			throw se;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Assembles the full detail query for one appeal: the appeal view from DisputeresDAO, dealer
	 * data, chargeback, QC notes, and the latest WFM, final and assignment status rows, all
	 * outer-joined on the appeal id.
	 */
	private String getAppealContent(Connection conn, String appealId) throws Exception
	{
		StringBuffer query = new StringBuffer();
		DisputeresDAO disputeresDAO = new DisputeresDAO();
		// Parsing and reprinting the id normalises it before it is spliced into the text, so "
		// 0042 " becomes 42. Input that is not a number throws NumberFormatException before any
		// SQL is built.
		appealId = Long.toString(Long.parseLong(appealId.trim()));
	   
	   	query.append("SELECT afv_stg.appeal_id AS det_appealId,  ");
	    query.append("submission_date AS det_submissionDate,  ");
	    query.append("assigned_appeal.det_dateAssigned,  ");
	    query.append("assigned_appeal.analyst_id AS res_AssignedAnalystID,  ");
	   	query.append("wfm_status.wfm_status,  ");
	   	query.append("wfm_status.WFM_STATUS_DT_ASSIGNED,  ");
	    query.append("afv_stg.vendor_id AS det_vendorId,  ");
	    query.append("afv_stg.vendor_name AS det_vendorName,  ");
	    query.append("dsv.dealer_type AS det_dealerType,  ");
	    query.append("dsv.detail_dealer_type AS det_dealerDetailType,  ");
	    query.append("request_type AS det_requestType,  ");
	    query.append("request_sub_type AS det_requestSubType,  ");
	    query.append("technology AS det_technology,  ");
	    query.append("agent_code_scid AS det_agentCodeScid,  ");
	    query.append("plan_name_soc AS det_planNameSoc,  ");        
	    query.append("customer_name AS det_customerName,  ");
	    query.append("ban AS det_ban,  ");

	    query.append("add_a_phone AS det_addAPhone,  ");
	    query.append("lts_rank AS det_ltsRank,  ");
	    query.append("monthly_recurring_charge AS det_monthlyRecCharge,  ");
	    query.append("commission_paid AS det_commPaid,  ");
	    query.append("commission_due AS det_commDue,  ");
	    query.append("imei_sim_esn_meid_macid AS det_imeiHex,  ");
	    query.append("imei_sim_esn_meid_macid_dcmal AS det_imeiDecimal,  ");
	    query.append("ptn_min AS det_ptnMin,  ");
	    query.append("To_char(transaction_date, 'MM-DD-YYYY') AS det_transactionDate,  ");
	    query.append("phone_model AS det_phoneModel,  ");
	    query.append("direct_ship AS det_directShip,  ");
	    query.append("contract_length AS det_contractLength,  ");
	    query.append("rebate_life_on_file AS det_rebateLifeOnFile,  ");
	    query.append("liability_type AS det_liabilityType,  ");
	    query.append("submitter_comment AS det_appealSubmitterComments,  ");
	    query.append("appeal_status AS det_appealStatus,  ");
	    query.append("DAYS_IN_STATUS AS det_appealAge,  ");
	    query.append("resolution_reason_code AS det_reasonCode,  ");
	    query.append("appeal_comment AS det_resolutionAppealComment,  ");
	    
	    query.append("APPEAL_STATUS AS res_Action,  ");
	    query.append("resolution_researched_by AS res_researchedBy,  ");
	    query.append("resltn_reconciler_id AS res_recon_id,  ");
	    query.append("resltn_phone_model AS res_phone_model,  ");
	    query.append("resltn_device_category AS res_device_category,  ");
	    query.append("resolution_new_used_ind AS res_newUsedInd,  ");
	    query.append("resltn_imei_sim_esn_meid_macid AS res_imeiMacid,  ");
	    query.append("resltn_ptn_min AS res_ptnMin,  ");
	    query.append("resltn_subscriber_number AS res_subscriberNumber,  ");
	    query.append("resltn_plan_name_soc AS res_planNameSOC,  ");
	    query.append("resltn_add_a_phone AS res_addAPhone,  ");
	    query.append("resltn_lts_rank AS res_LTSRank,  ");
	    query.append("monthly_recurring_charge AS res_MRCADJ,  ");
	    query.append("resltn_transaction_date AS res_transactionDate,  ");
	    query.append("resolution_last_react_date AS res_lastReactDate,  ");
	    query.append("resltn_init_sub_act_date AS res_initSubActDate,  ");
	    query.append("resltn_direct_ship AS res_directShip,  ");
	    query.append("appeal_comment AS res_comment,  ");
	    query.append("resltn_contract_length AS res_contractLength,  ");
	    query.append("resltn_rebate_life_on_file AS res_rebateLifeOnFile,  ");
	    query.append("resltn_number_of_days_active AS res_numberOfDaysActive,  ");
	    query.append("resltn_liability_type AS res_liabilityType,  ");
	    query.append("resolution_mrc_adj AS res_MRC_ADJ,  ");
	    query.append("resolution_aap_adj AS res_AAP_ADJ,  ");
	    query.append("resolution_mdf_adj AS res_MDF_ADJ,  ");
	    query.append("resolution_iai_iur_adj AS res_IAI_IUR_ADJ,  ");
	    query.append("resolution_upgr_adj AS res_UPGR_ADJ,  ");
	    query.append("resolution_overlay_adj AS res_overlay_ADJ,  ");
	    query.append("resolution_rismir_adj AS res_rismir_ADJ,  ");
	    query.append("resolution_risweb_adj AS res_risweb_ADJ,  ");
	    query.append("resltn_install_billed_adj AS res_ib_ADJ,  ");
	    query.append("resltn_instant_rebate_adj AS res_instant_rebate_ADJ,  ");
	    query.append("resltn_mail_in_rebate_adj AS res_mail_in_rebate_ADJ,  ");
	    query.append("resltn_sales_funded_1_adj AS res_sales_funded1_ADJ,  ");
	    query.append("resltn_sales_funded_2_adj AS res_sales_funded2_ADJ,  ");
	    query.append("resolution_dollar_amount AS res_dollarAmount,  ");
	    query.append("resolution_service_type AS res_serviceType,  ");
	    query.append("resolution_reason_code AS res_reasonCode,  ");
	    query.append("resolution_reconciler_updt_dte AS res_reconUploadDate,  ");
	    query.append("ac.amount AS res_chargebackAmount,  ");
	    query.append("ac.dealer AS res_chargebackDealer,  ");
	    query.append("ac.ptn AS res_chargebackPTN,  ");
	    query.append("ac.imei AS res_chargebackIMEI,  ");
	    query.append("ac.period AS res_chargebackPeriod, ");
	    
	    query.append("qc.qc_notes AS res_qc_notes, ");
	    query.append("qc.evaluation_id AS res_evaluation_id, ");
	    
	    query.append("RESLTN_REBATE_PLAN_CD, resltn_comm_line_id, RESLTN_MNTHLY_RECURRING_CHRGE, ");	    
	    query.append("FINAL_STATUS_DT_ASSIGNED, APPEAL_COUNT det_appeal_count, det_assignedToName, research_assigned_appeal.researchAssignedToID ");
	    // DisputeresDAO builds the appeal view text filtered to this appeal, and it is wrapped
	    // here as the derived table afv_stg.
	    query.append("from ( " + disputeresDAO.buildAppealViewWithWhere(conn, "APPEAL_ALL.APPEAL_ID = " + appealId, "") + ") afv_stg,  ");
	    query.append("dealer_scid_v dsv,  ");
	    // The chargeback and QC subqueries are narrowed to this appeal before the outer joins, so
	    // an appeal without either row still comes back, with those columns null.
	    query.append("(select * from appeal_chargeback where appeal_id = " + appealId + ") ac,  ");
	    query.append("(select * from wfm_quality_control where appeal_id = " + appealId + ") qc,  ");
	    query.append("(select  x.appeal_id, x.wfm_status, trunc(x.rec_create_dttm) WFM_STATUS_DT_ASSIGNED from appeal_wfm_status x ");
      	query.append(" where x.appeal_wfm_status_sk in (select max(x.appeal_wfm_status_sk) from appeal_wfm_status x where x.appeal_id = " + appealId + ")) wfm_status, ");
      	query.append("(select x.appeal_id, trunc(x.rec_create_dttm) FINAL_STATUS_DT_ASSIGNED from appeal_final_status x ");
      	query.append(" where x.appeal_final_status_sk = (select max(x.appeal_final_status_sk) from appeal_final_status x where x.appeal_id = " + appealId + " )) appeal_final_status, ");
        // assigned_appeal takes the latest status row that names an analyst, joined to a current
        // user, giving the assignee's name and assignment time. research_assigned_appeal below
        // applies the same rule but only to In Work rows.
        query.append("(select z.appeal_id, z.analyst_id, t.username det_assignedToName, z.rec_create_dttm det_dateAssigned from APPEAL_WFM_STATUS z, cs_user t where z.appeal_wfm_status_sk = ");
        query.append("\t(select max(c.appeal_wfm_status_sk) from appeal_wfm_status c where c.analyst_id is not null and c.appeal_id = " + appealId + ")");    
        query.append(" and t.id = z.analyst_id and trunc(t.removedate) > trunc(sysdate)) assigned_appeal, ");
        query.append("(select z.appeal_id, z.analyst_id researchAssignedToID from APPEAL_WFM_STATUS z where z.appeal_wfm_status_sk = ");
        query.append("\t(select max(c.appeal_wfm_status_sk) from appeal_wfm_status c where c.analyst_id is not null and c.appeal_id = " + appealId + " ");
        query.append("  and wfm_status = 'In Work')) research_assigned_appeal ");
	    // Every join except the final id filter is outer, so one row comes back whenever the
	    // appeal view has the appeal, even with no status history.
	    query.append("where afv_stg.agent_code_scid = dsv.dlrcode_scid(+) AND afv_stg.appeal_id = appeal_final_status.appeal_id(+) and afv_stg.appeal_id = wfm_status.appeal_id(+) ");    
	    query.append("and ac.appeal_id(+) = afv_stg.appeal_id and qc.appeal_id(+) = afv_stg.appeal_id AND afv_stg.appeal_id = assigned_appeal.appeal_id(+) ");
	    query.append("and afv_stg.appeal_id = research_assigned_appeal.appeal_id(+) and afv_stg.appeal_id = " + appealId);
	    
	    // The assembled query is printed to standard output on every call.
	    System.out.println(query.toString());
	    
	    return query.toString();
	}
	
	
	/**
	 * Returns the three WFM status values Assigned, In Work and Released, as long as they are
	 * present in the validation table under the value type 'WFM Status'.
	 */
	public ResultSet getWFMStatus(Connection c)         
    	throws Exception{
		
		StringBuffer sql = new StringBuffer();
		
		sql.append("select z.valid_string from appeal_source_validation z ");
		sql.append("where z.value_type = 'WFM Status' and z.valid_string in ('");		
		sql.append("Assigned','In Work','Released')");
		
		PreparedStatement ps = c.prepareStatement(sql.toString());
	    return ps.executeQuery();	    		
	}
	
	/**
	 * Distinct non-null researched-by values already recorded on appeals, in no set order.
	 */
	public ResultSet getResearchedBy(Connection c)         
	throws Exception{
		
		StringBuffer sql = new StringBuffer();
		
		sql.append("select distinct resltn_researched_by from appeal_final ");
		sql.append(" where resltn_researched_by is not null");
		
		PreparedStatement ps = c.prepareStatement(sql.toString());
		return ps.executeQuery();	    		
	}
	
	/**
	 * Values of type 'Action' in their configured display order.
	 */
	public ResultSet getAppealFinalStatus(Connection c)         
	  throws Exception{
		
	StringBuffer sql = new StringBuffer();
	sql.append("select value_type,valid_string ");
	sql.append("from appeal_source_validation ");	
	sql.append("where value_type IN ('Action') order by value_type, display_order ");	
	PreparedStatement ps = c.prepareStatement(sql.toString());
	return ps.executeQuery();	
	}
	
	/**
	 * Batch-inserts one chargeback row per DTO. The list must be an ArrayList of
	 * WFMResolutionDetailDTO, or the casts throw. The appeal id must parse as an int, and the
	 * period must read as MM-DD-YYYY.
	 */
	public void insertChargeback(Connection c,List successList,String userId)
	throws SQLException,Exception{
		try {
		ArrayList resolutionLst = (ArrayList) successList;  
		Iterator resolutionItr = resolutionLst.iterator();  		  	    	    
		StringBuffer insertSQL = new StringBuffer();
		insertSQL.append("insert into APPEAL_CHARGEBACK(APPEAL_ID,DEALER,IMEI,PTN,PERIOD,AMOUNT,rec_create_userID,rec_create_dttm)");
		insertSQL.append("values(?,?,?,?,TO_DATE(?,'MM-DD-YYYY'),?,?,sysdate)");
		PreparedStatement psChbk = c.prepareStatement(insertSQL.toString());
		
		while (resolutionItr.hasNext()) {
			WFMResolutionDetailDTO resTemplate = (WFMResolutionDetailDTO)resolutionItr.next();
			psChbk.setInt(1, Integer.parseInt(resTemplate.getAppealId()));
			psChbk.setString(2, resTemplate.getChargebackDealer());
			psChbk.setString(3, resTemplate.getChargebackIMEI());
			psChbk.setString(4, resTemplate.getChargebackPTN());
			psChbk.setString(5, resTemplate.getChargebackPeriod());
			psChbk.setString(6, resTemplate.getChargebackAmount());
			psChbk.setString(7, userId);
			psChbk.addBatch();
		}
		// All rows go out in one batch; an empty list sends an empty batch and inserts nothing.
		psChbk.executeBatch();
		psChbk.clearBatch();
		psChbk.close();
		} catch(SQLException e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Batch-adds a WFM status row per DTO, all tagged with batchSK and userId.
	 */
	public void insertWFMStatus(Connection c,List successList,String userId,String batchSK)
	throws SQLException,Exception{
		try {
			ArrayList resolutionLst = (ArrayList) successList;  
			Iterator resolutionItr = resolutionLst.iterator();  		  	    	    
			StringBuffer insertStatusSQL = new StringBuffer();
			insertStatusSQL.append("insert into APPEAL_WFM_STATUS(APPEAL_WFM_STATUS_SK,APPEAL_ID,WFM_BATCH_SK,WFM_STATUS,rec_create_userID,rec_create_dttm)");			
			// The NOT EXISTS guard skips an appeal that has ever had a row with that same status,
			// not only as its latest status. Re-running the same list therefore adds no
			// duplicates.
			insertStatusSQL.append("SELECT APPEAL_WFM_STATUS_SK_SEQ.nextval,?,?,?,?,sysdate FROM DUAL WHERE NOT EXISTS (SELECT APPEAL_ID FROM APPEAL_WFM_STATUS ");
			insertStatusSQL.append("WHERE APPEAL_ID = ? AND WFM_STATUS = ?)");
			
			PreparedStatement psStatus = c.prepareStatement(insertStatusSQL.toString());
			
			while (resolutionItr.hasNext()) {
				WFMResolutionDetailDTO resTemplate = (WFMResolutionDetailDTO)resolutionItr.next();
				psStatus.setString(1, resTemplate.getAppealId());
				psStatus.setString(2, batchSK);
				psStatus.setString(3, resTemplate.getWfmStatus());
				psStatus.setString(4, userId);
				psStatus.setString(5, resTemplate.getAppealId());
				psStatus.setString(6, resTemplate.getWfmStatus());
				psStatus.addBatch();
			}
			psStatus.executeBatch();
			psStatus.clearBatch();
			psStatus.close();
			} catch(SQLException e) {
				e.printStackTrace();
				throw e;
			}
	}
	
	/**
	 * All research categories, active ones first, then by name.
	 */
	public ResultSet getCategories(Connection c)
	throws Exception	
	{
		StringBuffer sql = new StringBuffer();		
		sql.append("select wfm_rc_sk, category_name, category_desc, active_flag ");
		sql.append("from wfm_research_category ");
		sql.append("order by active_flag desc, category_name asc ");				
		
		PreparedStatement ps = c.prepareStatement(sql.toString());
		return ps.executeQuery();
	}
	
	/**
	 * SQL entries of one category, active first, then by name. The key must parse as a long, or
	 * NumberFormatException is thrown before any query runs.
	 */
	public ResultSet getResearchSQLs(Connection c, String fK)
	throws Exception	
	{
		StringBuffer sql = new StringBuffer();		
		sql.append("select wfm_rsql_sk, active_flag, sql, sql_name ");
		sql.append("from wfm_research_sql ");
	    sql.append("where category_id = ? ");	   	    
	    sql.append("order by active_flag desc, sql_name asc");
		
		PreparedStatement ps = c.prepareStatement(sql.toString());
		ps.setLong(1, Long.parseLong(fK));
		return ps.executeQuery();
	}
	
	/**
	 * Fetches the stored SQL text of one entry by key.
	 */
	public ResultSet getResearchSQLBySk(Connection c, String sK)
	throws Exception	
	{
		StringBuffer sql = new StringBuffer();		
		sql.append("select sql ");
		sql.append("from wfm_research_sql ");
	    sql.append("where wfm_rsql_sk = ? ");	   	    
	    
		PreparedStatement ps = c.prepareStatement(sql.toString());
		ps.setLong(1, Long.parseLong(sK));
		return ps.executeQuery();
	}	
	
	/**
	 * Replaces the stored text and name of one research SQL entry.
	 */
	public void saveResearchSQL(Connection c, String sK, String sql, String sqlName) throws Exception
	{
		PreparedStatement ps = c.prepareStatement("update wfm_research_sql SET sql = ?, sql_name = ? where wfm_rsql_sk = ? ");			
		ps.setString(1, sql);
		ps.setString(2, sqlName);
		ps.setLong(3, Long.parseLong(sK));
    	ps.execute();
	}
	
	/**
	 * Parameter rows attached to one research SQL entry.
	 */
	public ResultSet getResearchSQLParams(Connection c, String fK)
	throws Exception	
	{
		StringBuffer sql = new StringBuffer();		
		sql.append("select wfm_rsql_params_sk, wfm_rsql_sk, sql_param_col_value, sql_param_col_name ");
		sql.append("from wfm_research_sql_params ");
	    sql.append("where wfm_rsql_sk = ? ");	   	 
		
		PreparedStatement ps = c.prepareStatement(sql.toString());
		ps.setLong(1, Long.parseLong(fK));
		return ps.executeQuery();
	}
	
	/**
	 * Column names of PORTAL.APPEAL_FINAL from the data dictionary, leaving out APPEAL_ID and the
	 * names matched by the RESLTN, REC_ and SYS_ patterns, sorted.
	 */
	public ResultSet getAppealFinalColumns(Connection c)
	throws Exception	
	{
		StringBuffer sql = new StringBuffer();		
		sql.append("select column_name ");
		sql.append("from all_tab_cols ");
	    sql.append("where table_name = 'APPEAL_FINAL' ");	  
	    sql.append("and owner = 'PORTAL' ");	  
	    sql.append("and column_name != 'APPEAL_ID' ");
	    sql.append("and column_name not like 'RESLTN%' ");
	    sql.append("and column_name not like 'REC_%' ");	  
	    sql.append("and column_name not like 'SYS_%' ");
	    sql.append("order by column_name ");	  
	    
		PreparedStatement ps = c.prepareStatement(sql.toString());
		return ps.executeQuery();
	}
	
	/**
	 * Changes only sql_param_col_name of one parameter row.
	 */
	public void updateResearchSQLParam(Connection c, long sK, String sqlParamValue)
	throws Exception	
	{
		StringBuffer sql = new StringBuffer();		
		sql.append("update wfm_research_sql_params ");
		sql.append("set sql_param_col_name = ? ");
	    sql.append("where wfm_rsql_params_sk = ? ");
	    
		PreparedStatement ps = c.prepareStatement(sql.toString());
		ps.setString(1, sqlParamValue);
		ps.setLong(2, sK);
		ps.execute();
	}
	
	/**
	 * Deletes one parameter row by key.
	 */
	public void deleteResearchSQLParam(Connection c, long sK)
	throws Exception	
	{
		StringBuffer sql = new StringBuffer();		
		sql.append("delete from wfm_research_sql_params ");
	    sql.append("where wfm_rsql_params_sk = ? ");	   
	    
		PreparedStatement ps = c.prepareStatement(sql.toString());
		ps.setLong(1, sK);
		ps.execute();
	}	
	
	/**
	 * Adds a parameter to a research SQL entry: sqlParam fills sql_param_col_value and
	 * sqlParamValue fills sql_param_col_name, the reverse of what the argument names suggest.
	 */
	public void insertResearchSQLParam(Connection c, String fK, String sqlParam, String sqlParamValue, String userId)
	throws Exception	
	{
		StringBuffer sql = new StringBuffer();		
		sql.append("insert into wfm_research_sql_params(WFM_RSQL_PARAMS_SK, sql_param_col_value, sql_param_col_name, WFM_RSQL_SK, REC_CREATE_USERID, REC_CREATE_DTTM) ");
	    sql.append("values(WFM_RSQL_PARAMS_SK_SEQ.NEXTVAL, ?, ?, ?, ?, SYSDATE ) ");	    
	    
		PreparedStatement ps = c.prepareStatement(sql.toString());
		ps.setString(1, sqlParam);
		ps.setString(2, sqlParamValue);
		ps.setLong(3, Long.parseLong(fK));
		ps.setString(4, userId);
		ps.execute();
	}
	
	/**
	 * Draws a category key from the sequence, then inserts the category under that key.
	 */
	public long insertResearchCategory(Connection c, String categoryName, String categoryDesc, String userId)
	throws Exception	
	{
		String selectsql = "select WFM_RC_SK_SEQ.NEXTVAL from dual";
		Statement st = c.createStatement();
		ResultSet rsVal = st.executeQuery(selectsql);	
		
		long sk = 0;
		
		try{
			if(rsVal.next()){
				sk = rsVal.getLong(1);				
			}
					
			StringBuffer sql = new StringBuffer();		
			sql.append("INSERT INTO WFM_RESEARCH_CATEGORY (WFM_RC_SK,CATEGORY_NAME,CATEGORY_DESC, REC_CREATE_USERID, REC_CREATE_DTTM) ");
		    sql.append("VALUES(?, ?, ?, ?, SYSDATE ) ");	    
		    
			PreparedStatement ps = c.prepareStatement(sql.toString());
			ps.setLong(1, sk);
			ps.setString(2, categoryName);
			ps.setString(3, categoryDesc);
			ps.setString(4, userId);
			ps.execute();		
		}
		catch(Exception e)
		{
			// Any failure inside the try is printed and turned into a return value of 0 rather
			// than an exception, so callers must treat 0 as "not created".
			e.printStackTrace();
			sk = 0;
		}
		finally
		{
			if (rsVal != null) rsVal.close();
		}
		return sk;
	}
	
	/**
	 * Like insertResearchCategory but for a SQL entry: categoryId must parse as a long. Failures
	 * are rethrown rather than turned into 0.
	 */
	public long insertResearchSQL(Connection c, String categoryId, String researchSQL, String userId, String sqlName)
	throws Exception	
	{
		String selectsql = "select WFM_RSQL_SK_SEQ.NEXTVAL from dual";
		Statement st = c.createStatement();
		ResultSet rsVal = st.executeQuery(selectsql);	
		try{
			long sk = 0;		
			if(rsVal.next()){
				sk = rsVal.getLong(1);				
				rsVal.close();
			}		
						
			StringBuffer sql = new StringBuffer();		
			sql.append("INSERT INTO WFM_RESEARCH_SQL (WFM_RSQL_SK,CATEGORY_ID, SQL, REC_CREATE_USERID, REC_CREATE_DTTM, SQL_NAME) ");
		    sql.append("VALUES(?, ?, ?, ?, SYSDATE, ?) ");	    
		    
			PreparedStatement ps = c.prepareStatement(sql.toString());
			ps.setLong(1, sk);
			ps.setLong(2, Long.parseLong(categoryId));
			ps.setString(3, researchSQL);
			ps.setString(4, userId);
			ps.setString(5, sqlName);
			ps.execute();
			return sk;			
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw e;
		}
		finally
		{
			if (rsVal != null) rsVal.close();
		}		
	}
	
	/**
	 * Sets active_flag on one research SQL entry; status must parse as a byte, for example "1" or
	 * "0".
	 */
	public void updateResearchSQLStatus(Connection c, String sK, String status) throws Exception
	{
		PreparedStatement ps = c.prepareStatement("update wfm_research_sql SET active_flag = ? where wfm_rsql_sk = ? ");			
		ps.setByte(1, Byte.parseByte(status));
		ps.setLong(2, Long.parseLong(sK));
    	ps.execute();
	}
	
	/**
	 * Same as updateResearchSQLStatus, for a category.
	 */
	public void updateResearchCategoryStatus(Connection c, String sK, String status) throws Exception
	{
		PreparedStatement ps = c.prepareStatement("update wfm_research_category SET active_flag = ? where wfm_rc_sk = ? ");			
		ps.setByte(1, Byte.parseByte(status));
		ps.setLong(2, Long.parseLong(sK));
    	ps.execute();
	}
	
	/**
	 * Renames a category and replaces its description.
	 */
	public void saveResearchCategory(Connection c, String sK, String categoryName, String categoryDesc) throws Exception
	{
		PreparedStatement ps = c.prepareStatement("UPDATE wfm_research_category SET category_name = ?, category_desc = ? WHERE wfm_rc_sk = ? ");
		ps.setString(1, categoryName);
		ps.setString(2, categoryDesc);
		ps.setLong(3, Long.parseLong(sK));
    	ps.execute();
	}
	
	/**
	 * Assigns analystId to the given appeals in three steps: reassign appeals already in work, add
	 * an Assigned row for unassigned ones, then count what changed. Appeals whose latest status is
	 * anything else are left untouched.
	 */
	public int assignAnalyst(Connection c, String appealIds, String analystId, String userID, String analystType)
	throws Exception	
	{
		StringBuffer sql = new StringBuffer();		
		int recordCount = 0;		
		ResultSet rs = null;
		// Rebuilds the id list from parsed numbers before it is spliced into both statements; for
		// example "12, 34" becomes "12,34", and any piece that is not a number throws
		// NumberFormatException.
		appealIds = numericIdList(appealIds);
		
		//Inner MERGE:
		//Determine what the max appeal_wfm_status_sk is for a given appeal_id based on 
		//the AppealIds being passed in
		sql.append("MERGE INTO APPEAL_WFM_STATUS TGT ");		
		sql.append("USING (SELECT Z.APPEAL_ID, MAX(Z.APPEAL_WFM_STATUS_SK) APPEAL_WFM_STATUS_SK FROM APPEAL_WFM_STATUS Z ");
		sql.append("WHERE Z.APPEAL_ID IN (");
		sql.append(appealIds);
		sql.append(") ");
		sql.append("GROUP BY Z.APPEAL_ID) SRC ");		
		// Matching on the key of each appeal's latest status row means only that row is changed;
		// older history rows keep their analyst.
		sql.append("ON (TGT.APPEAL_WFM_STATUS_SK = SRC.APPEAL_WFM_STATUS_SK ");
		
		//Only reassign appeals whose latest status is already assigned or in work (QC or research)
		if(analystType.equals("QC"))
		{
			sql.append("AND TGT.WFM_STATUS IN ('QC Assigned', 'QC In Work')");			
		}
		else
		{
			sql.append("AND TGT.WFM_STATUS IN ('Assigned', 'In Work')");
		}
		
		sql.append(") ");
		sql.append("WHEN MATCHED THEN UPDATE ");
		// The status text is left as it is; only the analyst and the update audit columns change.
		sql.append("SET TGT.ANALYST_ID =  ?, TGT.REC_UPDT_USERID = ?, TGT.REC_UPDT_DTTM = SYSDATE ");
		
		PreparedStatement ps = c.prepareStatement(sql.toString());
		
		try
		{
			ps.setString(1, analystId);
			ps.setString(2, userID);
			ps.execute();			
		}
		catch(Exception e)
		{	
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
		
		ps.close();
		//Insert an assigned status for appeals whose latest status is unassigned
		sql.setLength(0);
		// Each appeal whose latest status is Unassigned (or QC Unassigned) gets a new status row
		// from the sequence. Its status is Assigned or QC Assigned, chosen by the parameter bound
		// below.
		sql.append("INSERT INTO APPEAL_WFM_STATUS ");
		sql.append("(appeal_wfm_status_sk, appeal_id, wfm_batch_sk, wfm_status, analyst_id, rec_create_dttm, rec_create_userid) ");
		sql.append("SELECT appeal_wfm_status_sk_seq.nextval, APPEAL_ID, NULL, ?, ?, sysdate, ? ");
		sql.append("FROM (SELECT z.APPEAL_ID FROM APPEAL_WFM_STATUS Z, (select appeal_id, max(appeal_wfm_status_sk) appeal_wfm_status_sk from appeal_wfm_status where appeal_id in (");
		sql.append(appealIds + ") ");
		sql.append("group by appeal_id) Y ");
		
		sql.append("WHERE Z.APPEAL_WFM_STATUS_SK = Y.APPEAL_WFM_STATUS_SK ");
		
		if(analystType.equals("QC"))
		{
			sql.append("AND Z.WFM_STATUS = 'QC Unassigned' ");
		}
		else
		{
			sql.append("AND Z.WFM_STATUS = 'Unassigned' ");
		}
		
		sql.append(")");
				
		ps = c.prepareStatement(sql.toString());
		
		if(analystType.equals("QC"))
		{
			ps.setString(1, "QC Assigned");
		}
		else
		{
			ps.setString(1, "Assigned");
		}				
		
		ps.setString(2, analystId);
		ps.setString(3, userID);
		
		try
		{			
			ps.execute();
			ps.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}	
		
		//Determine how many records there for the analyst who is being assigned to appeals
		//Counts records created or updated by this user within 30 seconds of now
		sql.setLength(0);
		// Counts status rows for this analyst that this user created or updated within the last or
		// next 30 seconds, covering rows from both previous steps.
		sql.append("select count(*) from APPEAL_WFM_STATUS e where e.analyst_id = ? and (e.rec_create_userid = ? or e.rec_updt_userid = ?) ");
		// 30/86400 is 30 seconds expressed as a fraction of a day. Rows the same user touched for
		// this analyst in another call within that window are counted too.
		sql.append("and ((e.rec_create_dttm between SYSDATE - 30/86400 and ");
		sql.append("SYSDATE + 30/86400) OR  ");
		sql.append("(e.rec_updt_dttm between SYSDATE - 30/86400 and ");
		sql.append("SYSDATE + 30/86400)) ");
		
		ps = c.prepareStatement(sql.toString());		
		
		ps.setString(1, analystId);
		ps.setString(2, userID);
		ps.setString(3, userID);
		
		try
		{
			rs = ps.executeQuery();
			
			if(rs.next())
			{
				// The count comes back as text and is parsed; when no row is returned the method
				// returns 0.
				recordCount = Integer.parseInt(rs.getString(1));
			}
			
			ps.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}	
		finally
		{
			if (rs != null) rs.close();
			if (ps != null) ps.close();
		}
		
		return recordCount;
	}
	
	/**
	 * Lists current members of the four QC groups when analystType is "QC", otherwise the four
	 * research groups, sorted by username. DISTINCT keeps a user in several of those groups to one
	 * row.
	 */
	public ResultSet getUnassignedAnalysts(Connection c, String appealIds, String analystType)
	throws Exception	
	{	
		StringBuffer sql = new StringBuffer();
		
		sql.append("SELECT DISTINCT a.id, a.username ");
		sql.append("FROM cs_user a, cs_user_groups b, cs_group c ");
		sql.append("WHERE a.userseq = b.userseq ");
		sql.append("AND b.groupseq = c.groupseq ");
		sql.append("AND c.name in (");
		
		if(analystType.equals("QC"))
		{
			sql.append("'QCWFMManager','QCWFMSupervisor','QCWFMLead','QCWFMAnalyst'");
		}
		else
		{
			sql.append("'AppealWFMAnalyst', 'AppealWFMLead', 'AppealWFMSupervisor', 'AppealWFMManager'");
		}
		
		sql.append(") AND a.removedate > sysdate ");
		sql.append("AND b.removedate > sysdate ");
		sql.append("AND c.removedate > sysdate ");
		sql.append(" ORDER BY a.username ");	    
    	
    	PreparedStatement ps = c.prepareStatement(sql.toString());
    	return ps.executeQuery();
	}
	
	/**
	 * Detail dealer types for the given channels in the current month. The channel string uses the
	 * same ',' separator as getDealer, and each name is bound as its own value.
	 */
	public ResultSet getDetailDealerType(Connection c, String channel)
		throws Exception{
				
		String[] channels = channel.split("','");
		String sql = "SELECT A.DIM1_STRING DETAIL_DEALER FROM TRUECOMP_LOOKUP_FLAT A WHERE A.LOOKUP_TABLE_NAME  = 'SYSTEM: AppealChannel-DetailDealerType Relation' AND A.DIM2_STRING IN (" + placeholders(channels.length) + ") AND TO_CHAR(A.CALENDAR_MONTH, 'YYYYMM') = TO_CHAR(SYSDATE, 'YYYYMM')";
    	
    	PreparedStatement ps = c.prepareStatement(sql);
    	for(int i = 0; i < channels.length; i++){
    		ps.setString(i + 1, channels[i]);
    	}
    	return ps.executeQuery();		
	}
	
	/**
	 * Builds a comma-separated list of count question marks for an IN list; for example 3 gives
	 * "?, ?, ?" and 0 gives an empty string.
	 */
	private static String placeholders(int count)
	{
		StringBuffer sb = new StringBuffer();
		for(int i = 0; i < count; i++){
			if(i > 0) sb.append(", ");
			sb.append("?");
		}
		return sb.toString();
	}
	
	/**
	 * Parses each comma-separated piece as a long after trimming and joins the results with
	 * commas, so only digits and minus signs reach the SQL text.
	 */
	private static String numericIdList(String ids)
	{
		StringBuffer sb = new StringBuffer();
		String[] parts = ids.split(",");
		for(int i = 0; i < parts.length; i++){
			if(i > 0) sb.append(",");
			sb.append(Long.parseLong(parts[i].trim()));
		}
		return sb.toString();
	}
	
	/**
	 * Active categories with their SQL entries and each entry's parameters. The outer joins keep a
	 * category without entries, and an entry without parameters, as rows with nulls. Sorting by
	 * category name, then SQL key, keeps rows of one entry next to each other for grouping.
	 */
	public ResultSet getActiveCategories(Connection c)
	throws Exception	
	{
		StringBuffer sql = new StringBuffer();	
		
		sql.append("select a.wfm_rc_sk, a.category_name, a.category_desc, ");
		sql.append("b.wfm_rsql_sk, b.sql, b.sql_name, ");
		sql.append("c.sql_param_col_value, c.sql_param_col_name, b.active_flag ");
		sql.append("from wfm_research_category a, wfm_research_sql b, wfm_research_sql_params c ");
		sql.append("where a.wfm_rc_sk = b.category_id (+) ");
		sql.append("and b.wfm_rsql_sk = c.wfm_rsql_sk (+) ");
		sql.append("and a.active_flag = 1 ");
		sql.append("order by a.category_name asc, b.wfm_rsql_sk asc ");
		
		PreparedStatement ps = c.prepareStatement(sql.toString());
		return ps.executeQuery();
	}
	
	/**
	 * Executes the given text exactly as passed, with no bind values.
	 */
	public ResultSet getResearchSQLData(Connection c, String sql)
	throws Exception
	{
		PreparedStatement ps = c.prepareStatement(sql);		
		return ps.executeQuery();
	}
	/**
	 * Runs a caller-supplied statement once per appeal id and returns how many rows the driver
	 * reported as done. The statement must take the user id as parameter 1 and the appeal id as
	 * parameter 2, and each id must parse as an int.
	 */
	public int bulkWFMUpdate(Connection c, List<String> lstAppeal, String userID, String sql)
	throws Exception
	{
		int batchCount = 0;
		int updateCount = 0;
		PreparedStatement ps = c.prepareStatement(sql);		
		// Parameter 1 is bound once, because later rows reuse the user id; it is bound again after
		// each clearBatch.
		ps.setString(1,userID);	
	
		try{
			for (String appealId: lstAppeal) {				
				ps.setInt(2, Integer.parseInt(appealId));
				ps.addBatch();
				batchCount++;
				
				// With MAX_BATCH of 500 and 1,203 ids, batches go out at 500 and 1,000, and the
				// final executeBatch sends the last 203.
				if (batchCount == MAX_BATCH) {
					 int[] cnt1;
		    		 cnt1 = ps.executeBatch();
		    		 for(int k = 0; k < cnt1.length; k++){
		    			// A count of -2 is Statement.SUCCESS_NO_INFO and is counted as success.
		    			// Values below that, such as EXECUTE_FAILED (-3), abort with an exception
		    			// naming the appeal id that was last added.
		    			if(cnt1[k] >= -2){
		    				updateCount++;
		    			}else if(cnt1[k] < -2){
		    				throw new Exception("Batch updated failed for record " + appealId + ".  Please correct and try again.");	
		    			}
		    		 }
		    		 ps.clearBatch();			    		 
		    		 ps.setString(1, userID);		    			     
					 batchCount = 0; 
				}				
			}
						
			// The message for the last batch reports updateCount at the moment of failure, which
			// is the running total of successes before the failed row.
			int[] cnt1;
    		 cnt1 = ps.executeBatch();
    		 for(int k = 0; k < cnt1.length; k++){
    			if(cnt1[k] >= -2){
    				updateCount++;
    			}else if(cnt1[k] < -2){
    				throw new Exception("Batch updated failed for a record in the " + updateCount + " position.  Please correct and try again.");	
    			}
    		 }				
    		 ps.clearBatch();		
    		 ps.close();
    	} 	         		
    	catch(Exception e)
    	{
    		e.printStackTrace();
			throw new Exception(e.getMessage());
    	}
    	finally
    	{
    		if (ps != null) ps.close();
    	}	
    	return updateCount;			
	}
	
	/**
	 * Variant that also sets service, activity and secondary activity types taken from the map.
	 * Parameters 1 and 2 both take the service type, 5 is the user id and 6 the appeal id. Every
	 * id in the list must have a map entry, or the lookup throws NullPointerException.
	 */
	public int bulkWFMUpdate(Connection c, List<String> lstAppeal, String userID, String sql, HashMap<String, UnitDollarAdjustmentOverlay> unitDollarAdjustmentOverlayMap)
	throws Exception
	{
		int batchCount = 0;
		int updateCount = 0;
		PreparedStatement ps = c.prepareStatement(sql);
		
		try{
			ps.setString(5, userID);
			
			for (String appealId: lstAppeal) {
				String tempServiceType = unitDollarAdjustmentOverlayMap.get(appealId).getServiceType();
				String tempActivityType = unitDollarAdjustmentOverlayMap.get(appealId).getActivityType();
				String tempSecActivityType = unitDollarAdjustmentOverlayMap.get(appealId).getSecondaryActivityType();
				
				ps.setString(1, tempServiceType);
				ps.setString(2, tempServiceType);
				ps.setString(3, tempActivityType);
				ps.setString(4, tempSecActivityType);
				ps.setInt(6, Integer.parseInt(appealId));
				
				ps.addBatch();
				batchCount++;
				
				if (batchCount == MAX_BATCH) {
					 int[] cnt1;
		    		 cnt1 = ps.executeBatch();
		    		 for(int k = 0; k < cnt1.length; k++){
		    			if(cnt1[k] >= -2){
		    				updateCount++;
		    			}else if(cnt1[k] < -2){
		    				throw new Exception("Batch updated failed for record " + appealId + ".  Please correct and try again.");	
		    			}
		    		 }
		    		 ps.clearBatch();			    		 
		    		 ps.setString(5, userID);	
					 batchCount = 0; 
				}				
			}
						
			int[] cnt1;
    		 cnt1 = ps.executeBatch();
    		 for(int k = 0; k < cnt1.length; k++){
    			if(cnt1[k] >= -2){
    				updateCount++;
    			}else if(cnt1[k] < -2){
    				throw new Exception("Batch updated failed for a record in the " + updateCount + " position.  Please correct and try again.");	
    			}
    		 }				
    		 ps.clearBatch();		
    		 ps.close();
    	} 	         		
    	catch(Exception e)
    	{
    		e.printStackTrace();
			throw new Exception(e.getMessage());
    	}
    	finally
    	{
    		if (ps != null) ps.close();
    	}	
    	return updateCount;			
	}
	
	/**
	 * Inserts one new status row for each id with the same status, no analyst and userID as
	 * creator. Ids must be separated by commas without spaces, since each piece goes straight to
	 * Integer.parseInt.
	 */
	public void assignWFMStatus(Connection c, String appealIds, String wfmStatus, String userID)
	throws Exception	
	{
		StringBuffer sql = new StringBuffer();
		int batchCount = 5;
		
		sql.append("INSERT INTO APPEAL_WFM_STATUS ");
		sql.append("(appeal_wfm_status_sk, appeal_id, wfm_batch_sk, wfm_status, analyst_id, rec_create_dttm, rec_create_userid) ");
		sql.append("VALUES (appeal_wfm_status_sk_seq.nextval, ?, NULL, ?,null, sysdate, ? )");
		
		PreparedStatement ps = c.prepareStatement(sql.toString());
		ps.setString(2, wfmStatus);
		ps.setString(3, userID);
		String[] lstAppeals = appealIds.split(",");
		
		try
		{		
			for (int i = 0; i < lstAppeals.length; i++) {
				ps.setInt(1, Integer.parseInt(lstAppeals[i]));
				ps.addBatch();
				
				// A batch is sent once after the sixth id (index 5) and again at the end. JDBC
				// empties the batch when executeBatch returns, so with ten ids the rows go out as
				// six and then four.
				if (i == batchCount) {
					ps.executeBatch();					
				}
			}
			
			ps.executeBatch();
			ps.close();			
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}		
	}

	 /**
	  * Writes the full resolution section of one APPEAL_FINAL row and returns true when at least
	  * one row changed. Date fields are text in MM-DD-YYYY form that the database converts with
	  * to_date.
	  */
	 public boolean updateResolutionData(Connection c,WFMResolutionDetailDTO dto,String userid)
     throws Exception{
     boolean isUpdated = false;
     StringBuffer query= new StringBuffer();
     PreparedStatement stmt = null;
     query.append("UPDATE APPEAL_FINAL ");
     query.append("SET ");
     query.append("resltn_researched_by = ?, ");
     query.append("resltn_phone_model = ?, ");
     query.append("resltn_device_category = ?, ");
     query.append("resltn_new_used_indicator = ?, ");
     query.append("resltn_imei_sim_esn_meid_macid = ?, ");
     query.append("resltn_ptn_min = ?, ");
     query.append("resltn_subscriber_number = ?, ");
     query.append("resltn_plan_name_soc = ?, ");     
     query.append("resltn_add_a_phone = ?, ");
     query.append("resltn_lts_rank = ?, ");
     query.append("resltn_mnthly_recurring_chrge = ?, ");
     query.append("resltn_transaction_date = to_date(?,'MM-DD-YYYY'), ");
     query.append("resltn_last_reactivation_date = to_date(?,'MM-DD-YYYY'), ");
     query.append("resltn_init_sub_act_date = to_date(?,'MM-DD-YYYY'), ");
     query.append("resltn_direct_ship = ?, ");
     query.append("rebate_plan_cd = ?, ");
     query.append("resltn_contract_length = ?, ");
     query.append("resltn_rebate_life_on_file = ?, ");
     query.append("resltn_number_of_days_active = ?, ");
     query.append("resltn_liability_type = ?, ");
     query.append("resltn_comm_line_id = ?, ");
     query.append("resltn_mrc_adj = ?, ");
     query.append("resltn_aap_adj = ?, ");
     query.append("resltn_mdf_adj = ?, ");
     query.append("resltn_iai_iur_adj = ?, ");
     query.append("resltn_upgr_adj = ?, ");
     query.append("resltn_overlay_adj = ?, ");
     query.append("resltn_rismir_adj = ?, ");
     query.append("resltn_risweb_adj = ?, ");
     query.append("resltn_install_billed_adj = ?, ");
     query.append("resltn_instant_rebate_adj = ?, ");
     query.append("resltn_mail_in_rebate_adj = ?, ");
     query.append("resltn_sales_funded_1_adj = ?, ");
     query.append("resltn_sales_funded_2_adj = ?, ");
     query.append("resltn_dollar_amount = ?, ");
     query.append("service_type = ?, ");
     query.append("resltn_service_type = ?, ");
     query.append("activity_type = ?, ");
     query.append("secondary_activity_type = ?, ");
     query.append("resltn_reason_code = ?, ");    
     query.append("resltn_reconciler_upload_date = to_date(?,'MM-DD-YYYY'), ");
     query.append("rec_updt_userid = ?, ");
     query.append("rec_updt_dttm = SYSDATE ");     
   	 query.append("WHERE appeal_id = ? ");
   	    
   	 // An empty appeal id is rejected before the statement is prepared, so no unfiltered UPDATE is
   	 // ever built.
   	 if(CCAStaticMethods.isEmpty(dto.getAppealId()))
   		 throw new Exception("Appeal ID cannot be NULL/Empty");
		   	
   	 stmt = c.prepareStatement(query.toString());
   	
   	 // The running index must follow the SET list exactly: 43 placeholders, ending with the
   	 // updater and then the appeal id. Adding a column means adding its setter at the same
   	 // position.
   	 int i=1;
   	 stmt.setString(i++, dto.getResearchedBy());
   	 stmt.setString(i++, dto.getPhoneModel());
   	 stmt.setString(i++, dto.getDeviceCategory());
   	 stmt.setString(i++, dto.getResolutionIndicator());
   	 stmt.setString(i++, dto.getImeiMACID());
   	 stmt.setString(i++, dto.getPtnMin());
   	 stmt.setString(i++, dto.getSubscriberNumber());
   	 stmt.setString(i++, dto.getPlanNameSOC());
   	 stmt.setString(i++, dto.getAddAPhone());
   	 stmt.setString(i++, dto.getLtsRank());
   	 stmt.setString(i++, dto.getMRC());
   	 
   	 // Empty date strings are bound as null, so to_date yields NULL and clears the column instead
   	 // of failing to parse.
   	 if(CCAStaticMethods.isEmpty(dto.getTransactionDate()))
		  stmt.setString(i++, null);
	 else
		  stmt.setString(i++, dto.getTransactionDate());
	  
	 if(CCAStaticMethods.isEmpty(dto.getLastReactDate()))
		  stmt.setString(i++, null);
	 else 
		  stmt.setString(i++, dto.getLastReactDate());
	 
	 if(CCAStaticMethods.isEmpty(dto.getResolutionInitSubActDate()))
		  stmt.setString(i++, null);
	 else 
			  stmt.setString(i++, dto.getResolutionInitSubActDate());
	 
	 stmt.setString(i++, dto.getDirectShip());
	 stmt.setString(i++, dto.getRebatePlanCode());
	 stmt.setString(i++, dto.getContractLength());
	 stmt.setString(i++, dto.getRebateOnLife());
	 stmt.setString(i++, dto.getNumberOfDaysActive());
	 stmt.setString(i++, dto.getLiabilityType());
	 stmt.setString(i++, dto.getCommLineID());	
	
	 stmt.setString(i++, dto.getMrcADJ());
	 stmt.setString(i++, dto.getAapADJ());
	 stmt.setString(i++, dto.getMdfADJ());
	 stmt.setString(i++, dto.getIai_iurADJ());	 
	 stmt.setString(i++, dto.getUpgrADJ());	
	 stmt.setString(i++, dto.getOverlayADJ());
	 stmt.setString(i++, dto.getRismirADJ());		
	 stmt.setString(i++, dto.getRiswebADJ());
	 stmt.setString(i++, dto.getIbADJ());
	 stmt.setString(i++, dto.getInstantRebateADJ());
	 stmt.setString(i++, dto.getMailInRebateADJ());
	 stmt.setString(i++, dto.getSalesFunded1ADJ());	
	 stmt.setString(i++, dto.getSalesFunded2ADJ());	
	 stmt.setString(i++, dto.getDollarAmount());	 
	 
	 stmt.setString(i++, dto.getServiceType());
	 stmt.setString(i++, dto.getResolutionServiceType());	 
	 stmt.setString(i++, dto.getActivityType());
	 stmt.setString(i++, dto.getSecondaryActivityType());	 
	 stmt.setString(i++, dto.getReasonCode());	 	
	 
 	if(CCAStaticMethods.isEmpty(dto.getReconcilerUploadDate()))
		  stmt.setString(i++, null);
	 else 
		  stmt.setString(i++, dto.getReconcilerUploadDate());
	 
	 stmt.setString(i++, userid);
	 stmt.setString(i++, dto.getAppealId());
	 
   	 int rowsUpdated=-1;
   	 
   	 rowsUpdated= stmt.executeUpdate();
   	 if(rowsUpdated>0)
   		isUpdated = true;
   			
   	 return isUpdated;
    } 
		
	/**
	 * Writes one WFM_RESEARCH_DATA row from the research form and returns true when a row changed.
	 * Parameters are bound at fixed positions 1 to 54 to match the SET list, so a new column needs
	 * every later index shifted.
	 */
	public boolean updateResearchData(Connection c,WFMResearchDTO dto,String userid)throws Exception
	 {
	  	boolean isUpdated = false;
	  	CCADate tempDate = null;
	    StringBuffer query= new StringBuffer();
	    PreparedStatement stmt = null;
	    
		query.append(" UPDATE PORTAL.WFM_RESEARCH_DATA                             ");
		query.append(" SET                                                         ");
		query.append("        APPEAL_MATCH_COMMENTS     = ?,                       ");	
		query.append("        PHONE_MODEL               = ?,                       ");	
		query.append("        ESN_HEX                   = ?,                       ");	
		query.append("        ESN_DEC                   = ?,                       ");	
		query.append("        PTN_NUMBER                = ?,                       ");
		query.append("        CUSTOMER_NAME             = ?,                       ");	
		query.append("        ESN_SUB_NUM               = ?,                       ");	
		query.append("        PTN_SUB_NUM               = ?,                       ");
		query.append("        SUB_NUMBER                = ?,                       ");	
		query.append("        SUB_STATUS                = ?,                       ");	
		query.append("        SOC_CODE                  = ?,                       ");	
		query.append("        ADD_A_PHONE               = ?,                       ");	
		query.append("        LTS_RANK                  = ?,                       ");	
		query.append("        MRC                       = ?,                       ");	
		query.append("        TRANSACTION_TYPE          = ?,                       ");	
		query.append("        TRANSACTION_DATE          = ?, ");	
		query.append("        LAST_REACT_DATE           = ?, ");	
		query.append("        CONTRACT_DATE             = ?, ");    
		query.append("        CONTRACT_LENGTH           = ?,                       ");	
		query.append("        RLOF                      = ?,                       ");	
		query.append("        REBATE_DATE               = ?, ");	
		query.append("        REBATE_PLAN_CODE          = ?,                       ");	
		query.append("        INIT_SUB_ACT_DATE         = ?, ");	
		query.append("        NUM_DAYS_ACTIVE           = ?,                       ");	
		query.append("        SUB_DAYS_ACTIVE           = ?,                       ");	
		query.append("        LIABILITY_TYPE            = ?,                       ");	
		query.append("        CALCULATED_LIABILITY      = ?,                       ");	
		query.append("        DIRECT_SHIP               = ?,                       ");	
		query.append("        BAN                       = ?,                       ");	
		query.append("        ACCOUNT_TYPE              = ?,                       ");	
		query.append("        ACCOUNT_SUB_TYPE          = ?,                       ");	
		query.append("        ORDER_DATE                = ?, ");	
		query.append("        ORDER_ID                  = ?,                       ");	
		query.append("        ORDER_DEALER_CODE         = ?,                       ");	
		query.append("        ORDER_STORE_ID            = ?,                       ");	
		query.append("        TRANSACTION_AGENT_CODE    = ?,                       ");	
		query.append("        TRANSACTION_DEALER_NAME   = ?,                       ");	
		query.append("        UPGRADE_LATER_CALCULATION = ?,                       ");	
		query.append("        REBATE_AGENT_CODE         = ?,                       ");	
		query.append("        REBATE_DEALER_NAME        = ?,                       ");	
		query.append("        ASI_DEALER_NAME           = ?,                       ");	
		query.append("        ASI_SHIPPING_DATE         = ?, ");	
		query.append("        RIS_APPT_LOC_DATE         = ?, ");	
		query.append("        RIS_AUDIT_LOC_DATE        = ?, ");	
		query.append("        RIS_AUDITTIME_CST         = ?,                       ");	
		query.append("        RIS_SYS_CREATE_DATE       = ?, ");	
		query.append("        RIS_SYS_CREATE_TIME       = ?,                       ");	
		query.append("        RIS_POS_FLAG              = ?,                       ");
		query.append("        RIS_FLAG                  = ?,                       ");
		query.append("        RIS_TWO_HOUR_RULE         = ?,                       ");
		query.append("        APPEAL_NOTES              = ?,                       ");
		query.append("        DEVICE_CATEGORY           = ?,                       ");	
		query.append("        REC_UPDT_USERID           = ?                        ");
		
	   	query.append(" WHERE  APPEAL_ID                 = ?                        ");
	  	    
	   	// An empty appeal id is rejected before the statement is prepared.
	   	if(CCAStaticMethods.isEmpty(dto.getAppealID()))
	   		 throw new Exception("Appeal ID cannot be NULL/Empty");
	   	  	  
	   	    stmt = c.prepareStatement(query.toString());			   	   
		    stmt.setString(1,dto.getResAppealMatchComments());
		    stmt.setString(2,dto.getResPhoneModel());			
		    stmt.setString(3,dto.getResMACIDHex());
		    stmt.setString(4,dto.getResMACIDDec());    
		    stmt.setString(5,dto.getResPTNMIN());
		    stmt.setString(6,dto.getResCustName());    
		    stmt.setString(7,dto.getResSubNumESN());
		    stmt.setString(8,dto.getResSubNumPTN());    
		    stmt.setString(9,dto.getResSubNum());
		    stmt.setString(10,dto.getResSubStatus());    
		    stmt.setString(11,dto.getResPlanSOC());
		    stmt.setString(12, dto.getDdResAddaPhone()); 
		    stmt.setString(13,dto.getResLTSRank()); 
		    stmt.setString(14,dto.getResMRC()); 
		    stmt.setString(15,dto.getResTransactionType());
		    
		    // Each non-empty date is parsed through CCADate with the pattern MM-dd-yyyy and bound
		    // as a SQL date; an empty one is bound as null. The same pattern repeats for every
		    // date column below.
		    if(CCAStaticMethods.isEmpty(dto.getResTransactionDate()))
			{
			  stmt.setDate(16,null);
			}
			else
			{
			  tempDate = new CCADate(dto.getResTransactionDate(), "MM-dd-yyyy");
			  stmt.setDate(16, tempDate.getSQLDate());
			}
		    
		    if(CCAStaticMethods.isEmpty(dto.getResLastReactDate()))
			{
			  stmt.setDate(17,null);
			}
			else
			{
			  tempDate = new CCADate(dto.getResLastReactDate(), "MM-dd-yyyy");
			  stmt.setDate(17, tempDate.getSQLDate());
			}
		    
		    if(CCAStaticMethods.isEmpty(dto.getResContractDate()))
			{
			  stmt.setDate(18,null);
			}
			else
			{
			  tempDate = new CCADate(dto.getResContractDate(), "MM-dd-yyyy");
			  stmt.setDate(18, tempDate.getSQLDate());
			}
		    
		    stmt.setString(19, dto.getDdResContractLength()); 
		    stmt.setString(20, dto.getResRebateLOF());
		    
		    if(CCAStaticMethods.isEmpty(dto.getResRebateDate()))
			{
			  stmt.setDate(21,null);
			}
			else
			{
			  tempDate = new CCADate(dto.getResRebateDate(), "MM-dd-yyyy");
			  stmt.setDate(21, tempDate.getSQLDate());
			}
		    
		    stmt.setString(22, dto.getResRebatePlanCode());
		    
		    if(CCAStaticMethods.isEmpty(dto.getResInitSubActDate()))
			{
			  stmt.setDate(23,null);
			}
			else
			{
			  tempDate = new CCADate(dto.getResInitSubActDate(), "MM-dd-yyyy");
			  stmt.setDate(23, tempDate.getSQLDate());
			}
		    
		    stmt.setString(24,dto.getResNumDaysActive()); 
		    stmt.setString(25,dto.getResSubDaysActive()); 
		    stmt.setString(26,dto.getDdResLiabilityType()); 
		    stmt.setString(27,dto.getResCalcLiabType());  
		    stmt.setString(28, dto.getDdResDirectShip()); 
		    stmt.setString(29,dto.getResBAN()); 
		    stmt.setString(30,dto.getResAccountType()); 
		    stmt.setString(31,dto.getResAccountSType()); 
		    
		    if(CCAStaticMethods.isEmpty(dto.getResOrderDate()))
			{
			  stmt.setDate(32,null);
			}
			else
			{
			  tempDate = new CCADate(dto.getResOrderDate(), "MM-dd-yyyy");
			  stmt.setDate(32, tempDate.getSQLDate());
			}
		    
		    stmt.setString(33,dto.getResOrderID()); 
		    stmt.setString(34,dto.getResOrderDealerCode()); 
		    stmt.setString(35,dto.getResOrderStoreID()); 
		    stmt.setString(36,dto.getResTransAgentCode()); 
		    stmt.setString(37,dto.getResTransDealerName()); 
		    stmt.setString(38,dto.getResUpgLaterCalc()); 
		    stmt.setString(39,dto.getResRebateAgCode()); 
		    stmt.setString(40,dto.getResRebateDealerName()); 
		    stmt.setString(41,dto.getResASIDealerName()); 
		    
		    
		    if(CCAStaticMethods.isEmpty(dto.getResASIShippingDate()))
			{
			  stmt.setDate(42,null);
			}
			else
			{
			  tempDate = new CCADate(dto.getResASIShippingDate(), "MM-dd-yyyy");
			  stmt.setDate(42, tempDate.getSQLDate());
			}
		    if(CCAStaticMethods.isEmpty(dto.getResRISApptLocDate()))
			{
			  stmt.setDate(43,null);
			}
			else
			{
			  tempDate = new CCADate(dto.getResRISApptLocDate(), "MM-dd-yyyy");
			  stmt.setDate(43, tempDate.getSQLDate());
			}
		    if(CCAStaticMethods.isEmpty(dto.getResRISAudLocDate()))
			{
			  stmt.setDate(44,null);
			}
			else
			{
			  tempDate = new CCADate(dto.getResRISAudLocDate(), "MM-dd-yyyy");
			  stmt.setDate(44, tempDate.getSQLDate());
			}
		    stmt.setString(45,dto.getResRISAudTimeCST()); 
		    
		    if(CCAStaticMethods.isEmpty(dto.getResRISSysCrDate()))
			{
			  stmt.setDate(46,null);
			}
			else
			{
			  tempDate = new CCADate(dto.getResRISSysCrDate(), "MM-dd-yyyy");
			  stmt.setDate(46, tempDate.getSQLDate());
			}
		    
		    stmt.setString(47,dto.getResRISSysCrTime()); 
		    stmt.setString(48,dto.getResRISPosFlag());
		    stmt.setString(49,dto.getResRISFlag()); 
		    stmt.setString(50,dto.getResRIS2HRRule()); 
		    stmt.setString(51,dto.getResAppealNotes()); 
		    stmt.setString(52,dto.getResDeviceCategory());
		    stmt.setString(53,userid);
		    stmt.setString(54,dto.getAppealID());
		    
		    int rowsUpdated=-1;
		   	 
		    rowsUpdated= stmt.executeUpdate();
		    
		    if(rowsUpdated>0)
		   		isUpdated = true;
			   			
	    return isUpdated;
	  }
	
	 /**
	  * Every research data column for one appeal. The id must be non-empty and parse as an int, or
	  * an exception is thrown before the query runs.
	  */
	 public ResultSet getResearchDataByID(Connection c,String appealID)
     throws Exception{
	    ResultSet rst 	   = null;
	    String query 	   = "";
	    PreparedStatement stmt = null;
	    
	    if(CCAStaticMethods.isEmpty(appealID))
	   		 throw new Exception("Appeal ID cannot be empty");
	    
	    query = "SELECT * FROM PORTAL.WFM_RESEARCH_DATA WHERE APPEAL_ID = ?";
	   	stmt = c.prepareStatement(query);
	   	stmt.setInt(1, Integer.parseInt(appealID));
	   	rst = stmt.executeQuery();
	    
	    return rst;
	  }
	 
	  /**
	   * Loads the validation rules for a request type and appeal status into a ValidationDTO, then
	   * loads the mapping from database columns to form field names.
	   */
	  public ValidationDTO getRuleDefinitions(Connection c,String requestType,String appealStatus)
	  throws Exception{
		  	  
		  ResultSet rst = null;
		  ValidationDTO validationDTO = new ValidationDTO();
		  StringBuffer sql = new StringBuffer();
		  sql.append("select c.appeal_status,c.APPEAL_SOURCE_VALIDATION_SK, d.valid_string, a.rule_key, a.rule_order, a.function_name, a.db_column_name, a.condition, a.value_to_compare, a.message_type, a.err_warn_message ");
		  sql.append("from wfm_validation a, wfm_validation_config b, WFM_VALIDATION_LOOKUP c, appeal_source_validation d ");
		  sql.append("where a.rule_key = b.rule_key ");
		  sql.append("and b.WFM_VALIDATION_LOOKUP_FK = c.WFM_VALIDATION_LOOKUP_SK ");
		  sql.append("and c.APPEAL_SOURCE_VALIDATION_SK = d.APPEAL_SOURCE_VALIDATION_SK ");	
		  // The request type is lowercased in Java and compared with lowercased valid strings, so
		  // rules configured for 'all' apply to every request type as well as to the specific one.
		  sql.append("and lower(d.valid_string) in ('all', ?) ");
		  sql.append("and c.appeal_status = ? ");
		  sql.append("order by a.rule_key asc, a.rule_order asc");
		  
	    	PreparedStatement ps = c.prepareStatement(sql.toString());
	    	ps.setString(1, requestType.toLowerCase());
	    	ps.setString(2, appealStatus);
	    	
	    	try
	    	{	    	
	    		rst = ps.executeQuery();
	    		
	    		//Load information into the DTO
	    		validationDTO.loadRules(rst);
	    		
	    		//Now get the column mapping that relates the db column to the JSP field
	    		sql = new StringBuffer();
	    		// The column mapping is read in full, not filtered by request type.
	    		sql.append("select DB_COLUMN_NAME, JSP_FIELD_NAME from WFM_VALIDATION_COL_MAPPING");
	    		
	    		ps = c.prepareStatement(sql.toString());
	    		rst = ps.executeQuery();
	    		
	    		validationDTO.loadColumnMapping(rst);
	    		return validationDTO;
	    	}	    	
	    	catch(Exception e)
	    	{
	    		e.printStackTrace();
	    		throw e;
	    	}
	    	finally
	    	{
	    		if (rst != null) rst.close();
            	if (ps != null) ps.close();
	    	}		    
	    }
	  
	  /**
	   * Marks each listed appeal as finally approved, stamping userID, in batches of 500, and
	   * returns the number of rows reported done. Ids must parse as ints.
	   */
	  public int updateAppealFinal(Connection conn, List<String> lstAppeal, String userID)
	  throws Exception{
		    PreparedStatement ps = null;
			int maxBatchCount = 500;			
			int updateCount = 0;
		    int batchCount = 0;			    
		    int appealId = 0;
		    
		    try{
		    	ps = conn.prepareStatement("UPDATE APPEAL_FINAL SET FINAL_APPROVAL = 1, REC_UPDT_USERID = ? WHERE APPEAL_ID = ?");			    		    
		    	ps.setString(1, userID);
		    	
		    	for(Iterator<String> i = lstAppeal.iterator(); i.hasNext();){					    		
		    		appealId = Integer.parseInt(i.next());
		    		ps.setInt(2, appealId);					    		
		    		ps.addBatch(); 
		    		
		    		// The counter is incremented before the test, so the 500th added row triggers
		    		// the flush and the counter restarts at 0.
		    		if (++batchCount == maxBatchCount) {
			    		batchCount = 0;			    		 			    		 
			    		 
			    		 //Execute the batch update
			    		 int[] cnt1;
			    		 cnt1 = ps.executeBatch();	
			    		 
			    		 for(int k = 0; k < cnt1.length; k++){
			    			if(cnt1[k] >= -2){
			    				updateCount++;
			    			}else if(cnt1[k] < -2){
			    				throw new Exception("Batch updated failed for record " + appealId + ".  Please correct and try again.");			    				
			    			}
			    		 }
			    		 
			    		 ps.clearBatch();
			    		 ps.setString(1, userID);
		    		}
		    	}
		    	
		    	//Process the last batch update
		    	int[] cnt2;
	    		cnt2 = ps.executeBatch();
	    		
	    		for(int k = 0; k < cnt2.length; k++){
	    			if(cnt2[k] >= -2){
	    				updateCount++;
	    			}else if(cnt2[k] < -2){
	    				// The failing position is derived from the list size: with 1,203 ids the
	    				// last batch holds 203, so a failure at k = 5 reports 1203 - (203 - 5) =
	    				// 1005.
	    				throw new Exception("Batch updated failed for record " + Integer.toString(lstAppeal.size() - (cnt2.length - k)) + ".  Please correct and try again.");
	    			}
	    		}
	    		
	    		ps.clearBatch();
			    ps.close();			    							    		
		    }
		    catch(BatchUpdateException e2)
		    {
		    	// A BatchUpdateException from the driver is rewrapped with a fixed prefix. Any
		    	// other exception, including the failure thrown above, passes through the second
		    	// catch with only its message kept.
		    	e2.printStackTrace();
		    	throw new Exception("Batch update exception.  Unable to proceed.  Please report this to IT.  " + e2.getMessage()); 
		    }
		    catch(Exception e)
		    {
		    	e.printStackTrace();
		    	throw new Exception(e.getMessage());
		    }
		    finally
		    {		
		    	if (ps != null) ps.close();
		    }		    
		    return updateCount;		
	  }
	  
	  /**
	   * Records that analystId holds appeal appealId in status wfmStatus. If the latest status row
	   * already says exactly that, only its update stamp changes; otherwise a new status row is
	   * added.
	   */
	  public void insertAppealWfmStatus(Connection c, String appealId, String wfmStatus, String analystId, String userID)
	  throws Exception{
		  
		  StringBuffer sb = new StringBuffer();
		  sb.append("MERGE INTO APPEAL_WFM_STATUS TGT ");
		  sb.append("   USING (SELECT APPEAL_ID, MAX(APPEAL_WFM_STATUS_SK) APPEAL_WFM_STATUS_SK ");
		  sb.append("          FROM APPEAL_WFM_STATUS ");
		  sb.append("          WHERE APPEAL_ID = ? ");
		  sb.append("          GROUP BY APPEAL_ID) SRC ");
		  // The source holds a row only when the appeal already has status history. For an appeal
		  // with no rows the MERGE matches nothing and inserts nothing.
		  sb.append("   ON (TGT.APPEAL_WFM_STATUS_SK = SRC.APPEAL_WFM_STATUS_SK AND TGT.ANALYST_ID = ? AND TGT.WFM_STATUS = ?) ");
		  sb.append("   WHEN MATCHED THEN UPDATE ");
		  sb.append("      SET TGT.REC_UPDT_USERID = ?, ");
		  sb.append("          TGT.REC_UPDT_DTTM = SYSDATE ");
		  sb.append("   WHEN NOT MATCHED THEN ");
		  sb.append("      INSERT (appeal_wfm_status_sk, appeal_id, wfm_status, analyst_id, rec_create_userid, rec_create_dttm) ");
		  sb.append("      VALUES (APPEAL_WFM_STATUS_SK_SEQ.NEXTVAL,?, ?, ?, ?, SYSDATE) ");
		  
		  PreparedStatement ps = c.prepareStatement(sb.toString());
		  int i = 1;

		  ps.setString(i++, appealId);
		  ps.setString(i++, analystId);
		  ps.setString(i++, wfmStatus);
		  ps.setString(i++, userID);
		  ps.setString(i++, appealId);
		  ps.setString(i++, wfmStatus);
		  ps.setString(i++, analystId);
		  ps.setString(i++, userID);
		  
		  ps.execute();
	  }
	  /**
	   * Sets assignment_flag to i on every criteria row of analystId, recording loginId as
	   * updater; the update timestamp is not changed.
	   */
	  public void updateCriteriaSetAssignment(Connection c, int i, String analystId, String loginId)
		throws Exception{

			String sql = "update WORKFORCE_MANAGER_CRITERIA set assignment_flag=?,rec_updt_userid=? where user_id=?";
			PreparedStatement ps=c.prepareStatement(sql);
			try{
				ps.setInt(1,i);	
				ps.setString(2,loginId);
				ps.setString(3,analystId);
				ps.execute();
			}
			catch(Exception e){
			e.printStackTrace();
			throw new Exception(e.getMessage());
			}			
			finally{
				if (ps != null) ps.close();
			}
		}
	  
	  /**
	   * Searches the price plan transaction view over a database link by IMEI, phone number or
	   * subscriber number. Every non-empty value given is ORed into the filter.
	   */
	  public ResultSet getAdHocResearch(Connection c, String imei, String ptn, String subscriberNum)
	  throws Exception{
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT data_source, comm_line_id, subscriber_number, imei, ptn_number, ban, company_name, trx_type, key_flex, ");
			sql.append("processed_date, run_date, end_service_dt, disconnect_reason_code, phone_model, service_code, rate_plan_description, lts_rank, days_active, ");
			sql.append("days_deactive, transaction_amount, vad_fulfilled_code, corp_liable, agent_code, csa_leaf, temp_to_perm_suspension_ind, src_unique_trx_ref, device_category ");
			sql.append("FROM PREPROC.ALL_PRICEPLAN_TRX_V@soc_preproc ");
			sql.append("WHERE ");
			
			byte flag = 0;
			
			// Values are appended in the same order as they are bound below, so placeholder
			// positions line up whichever of the three values are present.
			if(imei != null && imei.length() > 0)
			{
				sql.append("imei = ? ");
				flag = 1;				
			}
			
			if(ptn != null && ptn.length() > 0)
			{
				if(flag == 1)
				{
					sql.append("OR ptn_number = ? ");					
				}
				else
				{
					sql.append("ptn_number = ? ");
					flag = 1;
				}					
			}
			
			if(subscriberNum != null && subscriberNum.length() > 0)
			{
				if(flag == 1)
				{
					sql.append("OR subscriber_number = ? ");
				}
				else
				{
					sql.append("subscriber_number = ? ");					
				}					
			}
			
			PreparedStatement ps = c.prepareStatement(sql.toString());
	
			int i = 1;
			
			if(imei != null && imei.length() > 0)
			{
				ps.setString(i++, imei);					
			}
			
			if(ptn != null && ptn.length() > 0)
			{
				ps.setString(i++, ptn);				
			}
			
			if(subscriberNum != null && subscriberNum.length() > 0)
			{
				ps.setString(i++, subscriberNum);				
			}
			
			return ps.executeQuery();
	  }
	  
	  /**
	   * Runs a statement passed in the form '<SQL>'; the first and last characters are
	   * stripped off before the statement is prepared.
	   * 
	   * The statement takes a single parameter, the appeal ID.
	   */
	  public ResultSet runAppealFinalSQL(Connection c, String val, String appealId)
	  throws Exception
	  {
		  // A value shorter than two characters throws StringIndexOutOfBoundsException from
		  // substring.
		  String sql = val.substring(1, val.length()-1);
		  
		  PreparedStatement ps = c.prepareStatement(sql);
		  try
		  {
			  ps.setInt(1, Integer.parseInt(appealId));
			  return ps.executeQuery();
		  }
		  catch(Exception e)
		  {
			  e.printStackTrace();
			  throw new Exception(e.getMessage());
		  }			  
	  }
	  
	  /**
	   * The latest final-status row for an appeal, with its key and status.
	   */
	  public ResultSet getAppealFinalStatusSk(Connection c, String appealId)
	  throws Exception
	  {
		  StringBuffer sql = new StringBuffer();
		  sql.append("select appeal_final_status_sk, appeal_status ");
		  sql.append("from APPEAL_FINAL_STATUS ");
		  sql.append("where appeal_final_status_sk = ( ");
		  sql.append("   select max(appeal_final_status_sk) ");
		  sql.append("   from APPEAL_FINAL_STATUS ");
		  sql.append("   where appeal_id = ? ");
		  sql.append(") ");
		  
		  PreparedStatement ps = c.prepareStatement(sql.toString());
		  ps.setString(1, appealId);
		  return ps.executeQuery();
	  }
	  
	  /**
	   * Overwrites the status of one final-status row in place, by its key, rather than adding a
	   * history row.
	   */
	  public void updateAppealFinalStatus(Connection c, String appealFinalStatusSk, String appealStatus, String userId)
	  throws Exception{
			String sql = "update APPEAL_FINAL_STATUS set appeal_status=?, rec_updt_userid=?, rec_updt_dttm = SYSDATE where appeal_final_status_sk=? ";
			PreparedStatement ps=c.prepareStatement(sql);
			try{
				ps.setString(1,appealStatus);
				ps.setString(2,userId);	
				ps.setString(3,appealFinalStatusSk);
				ps.execute();
			}
			catch(Exception e){
			e.printStackTrace();
			throw new Exception(e.getMessage());
			}			
			finally{
				if (ps != null) ps.close();
			}	  
	  }
	  
	  /**
	   * Appends a final-status row and returns its key. The key is drawn from the sequence first
	   * so it can be both bound and returned.
	   */
	  public long insertAppealFinalStatus(Connection c, String batchSk, String appealId, String appealStatus, String userID)
	  throws Exception	  
	  {
		  StringBuffer sb = new StringBuffer();
		  
			String selectsql = "select APPEAL_FINAL_STATUS_SK_SEQ.NEXTVAL from dual";
			Statement st = c.createStatement();
			ResultSet rsVal = st.executeQuery(selectsql);	
			
			long sk = 0;
			
			try{
				if(rsVal.next()){
					sk = rsVal.getLong(1);
					rsVal.close();
				}
			}
			catch(Exception e)
			{
				// A failure while reading the sequence is only printed; the insert then runs with
				// key 0.
				e.printStackTrace();
			}
			finally
			{
				if (rsVal != null) rsVal.close();
			}			
		  		  
		  sb.append("INSERT INTO APPEAL_FINAL_STATUS(appeal_final_status_sk, batch_sk, appeal_id, appeal_status, rec_create_userid, rec_create_dttm) ");
		  sb.append("VALUES (?, ?, ?, ?, ?, SYSDATE)");
		  
		  PreparedStatement ps = c.prepareStatement(sb.toString());
		  int i = 1;
		  
		  ps.setLong(i++, sk);
		  ps.setString(i++, batchSk);
		  ps.setString(i++, appealId);
		  ps.setString(i++, appealStatus);
		  ps.setString(i++, userID);
		  
		  ps.execute();	
		  
		  return sk;
	  }
	  
	  /**
	   * Highest comment key for the appeal among comments with data_source_sk 3. The aggregate
	   * always returns one row, whose value is null when there is no such comment.
	   */
	  public ResultSet getAppealFinalCommentSk(Connection c, String appealId)
	  throws Exception	  
	  {
		  StringBuffer sql = new StringBuffer();
		  sql.append("select max(appeal_final_comment_sk) appeal_final_comment_sk ");
		  sql.append("from appeal_final_comment ");
		  sql.append("where appeal_id = ? ");		  
		  sql.append("and data_source_sk = '3' ");
		  PreparedStatement ps = c.prepareStatement(sql.toString());
		  ps.setString(1, appealId);
		  return ps.executeQuery();
	  }
	  
	  /**
	   * Keeps one data-source-3 comment per work session: it updates the appeal's comment created
	   * at or after the latest In Work or QC Opportunity status (QC In Work or QC Opportunity for
	   * QC users). When no such comment exists, it inserts a new one.
	   */
	  public void mergeAppealFinalComment(Connection c, String batchSk, String appealId, String comment, UserProfile user)
	  throws Exception{
		  StringBuffer sb = new StringBuffer();
			
		  // MAX without GROUP BY always returns a source row, null when nothing qualifies, so a
		  // missing comment falls into WHEN NOT MATCHED and is inserted.
		  sb.append("MERGE INTO APPEAL_FINAL_COMMENT TGT USING (SELECT MAX(Z.APPEAL_FINAL_COMMENT_SK) APPEAL_FINAL_COMMENT_SK ");
		  sb.append("FROM APPEAL_FINAL_COMMENT Z, APPEAL_WFM_STATUS Y WHERE Z.APPEAL_ID = Y.APPEAL_ID AND Z.APPEAL_ID = ? AND ");
		  sb.append("Y.APPEAL_WFM_STATUS_SK = (SELECT MAX(T.APPEAL_WFM_STATUS_SK) FROM APPEAL_WFM_STATUS T WHERE T.WFM_STATUS IN (");
		  
		  if(WFMHelper.isAnalystTypeQCorResearch(user).equals("Research"))
		  {
			  sb.append("'In Work','QC Opportunity'");
		  }		  
		  else
		  {
			  sb.append("'QC In Work','QC Opportunity'");
		  }
		  sb.append(") AND Z.APPEAL_ID = T.APPEAL_ID) AND Z.DATA_SOURCE_SK = 3 AND Z.REC_CREATE_DTTM >= Y.REC_CREATE_DTTM) SRC  ");
		  sb.append("ON (TGT.APPEAL_FINAL_COMMENT_SK = SRC.APPEAL_FINAL_COMMENT_SK) ");
		  sb.append("WHEN MATCHED THEN UPDATE SET TGT.APPEAL_COMMENT =  ?, TGT.REC_UPDT_USERID = ? ");
		  sb.append("    WHEN NOT MATCHED THEN ");
		  sb.append("INSERT (APPEAL_FINAL_COMMENT_SK, APPEAL_ID, DATA_SOURCE_SK, BATCH_SK, APPEAL_COMMENT, REC_CREATE_USERID, REC_CREATE_DTTM) ");
		  sb.append("VALUES (APPEAL_FINAL_COMMENT_SK_SEQ.NEXTVAL,?, 3, ?, ?, ?, SYSDATE)");
		  
		  PreparedStatement ps = c.prepareStatement(sb.toString());
		  
		  // Binds follow the text: appeal id, comment and user for the match and update, then
		  // appeal id, batch key, comment and user for the insert.
		  int i = 1;
			
		  ps.setString(i++, appealId);
		  ps.setString(i++, comment);
		  ps.setString(i++, user.getUserID());
		  
		  ps.setString(i++, appealId);
		  ps.setString(i++, batchSk);
		  ps.setString(i++, comment);
		  ps.setString(i++, user.getUserID());
		  ps.execute();	
	  }
	  
		/**
		 * Creates or updates the single QC row for an appeal with its evaluation id and notes. The
		 * appeal id must parse as an int.
		 */
		public void mergeWFMQualityControl(Connection c, String appealId, String evaluationId, String qcNotes, String userID)
		  throws Exception
		{
			StringBuffer sql = new StringBuffer();
			
			sql.append("MERGE INTO WFM_QUALITY_CONTROL TGT ");
			// The source is one row built from bound values, so the ON clause matches at most the
			// existing QC row for that appeal. userID is bound both as the updater in the source
			// and as the creator for the insert.
			sql.append("USING (SELECT ? APPEAL_ID, ? QC_NOTES, ? EVALUATION_ID, ? REC_UPDT_USERID FROM DUAL) SRC ");
			sql.append("ON (TGT.APPEAL_ID = SRC.APPEAL_ID) ");
			sql.append("WHEN MATCHED THEN UPDATE ");
			sql.append("SET TGT.QC_NOTES = SRC.QC_NOTES, ");
			sql.append("TGT.EVALUATION_ID = SRC.EVALUATION_ID, ");
			sql.append("TGT.REC_UPDT_USERID = SRC.REC_UPDT_USERID, ");
			sql.append("TGT.REC_UPDT_DTTM = SYSDATE ");
			sql.append("WHEN NOT MATCHED THEN ");
			sql.append("INSERT (APPEAL_ID, EVALUATION_ID, QC_NOTES, REC_CREATE_USERID, REC_CREATE_DTTM) ");
			sql.append("VALUES ( SRC.APPEAL_ID, SRC.EVALUATION_ID, SRC.QC_NOTES,?, SYSDATE)");
			
			PreparedStatement ps = c.prepareStatement(sql.toString());
			
			try
			{
				ps.setInt(1, Integer.parseInt(appealId));
				ps.setString(2, qcNotes);
				ps.setString(3, evaluationId);				
				ps.setString(4, userID);
				ps.setString(5, userID);
				
				ps.execute();			
			}
			catch(Exception e)
			{			
				e.printStackTrace();
				throw new Exception(e.getMessage());
			}
		}
	  
	  	/**
	  	 * Every chargeback row for the appeal; there may be none or several.
	  	 */
	  	public ResultSet getAppealChargeBack(Connection c, String appealId)
	  	throws Exception{
	  		StringBuffer sql = new StringBuffer();
	  		
	  		sql.append("select amount, ptn, dealer, imei, period ");
	  		sql.append("from APPEAL_CHARGEBACK ");
	  		sql.append("where appeal_id = ? ");
	  		
		  	PreparedStatement ps = c.prepareStatement(sql.toString());
		  	try
		  	{
		  		ps.setString(1, appealId);
		  		return ps.executeQuery();
		  	}
		  	catch(Exception e){
			e.printStackTrace();
			throw new Exception(e.getMessage());
			}	
	  	}
	  	
		/**
		 * Adds a chargeback row; an empty period is bound as null so to_date stores NULL instead
		 * of failing.
		 */
		public void insertAppealChargeBack(Connection c, String appealId, String cbAmount, String cbDealer, String cbPtn, String cbImei, String cbPeriod, String userID)
		throws Exception
		{
			StringBuffer sb = new StringBuffer();			
			
			sb.append("INSERT INTO APPEAL_CHARGEBACK (appeal_id, amount, dealer, ptn, imei, period, rec_create_userid, rec_create_dttm) ");
			sb.append("VALUES (?, ?, ?, ?, ?, to_date(?,'MM-DD-YYYY'), ?, SYSDATE)");
			
			PreparedStatement ps = c.prepareStatement(sb.toString());
			int i = 1;
			
			ps.setString(i++, appealId);
			ps.setString(i++, cbAmount);
			ps.setString(i++, cbDealer);
			ps.setString(i++, cbPtn);
			ps.setString(i++, cbImei);
			
			if(CCAStaticMethods.isEmpty(cbPeriod))
				ps.setString(i++, null);
			else
				ps.setString(i++, cbPeriod);
			
			ps.setString(i++, userID);
			
			ps.execute();						
		}
		
		/**
		 * Updates every chargeback row of the appeal with the same values, and it clears the
		 * period when none is given.
		 */
		public void updateAppealChargeBack(Connection c, String appealId, String cbAmount, String cbDealer, String cbPtn, String cbImei, String cbPeriod, String userID)
		throws Exception{
			String sql = "update APPEAL_CHARGEBACK set amount=?, dealer=?, ptn=?, imei=?, period=to_date(?,'MM-DD-YYYY'), rec_updt_userid=?, rec_updt_dttm = SYSDATE where appeal_id=? ";
			PreparedStatement ps=c.prepareStatement(sql);
			try{
				int i =1;
				ps.setString(i++,cbAmount);
				ps.setString(i++,cbDealer);	
				ps.setString(i++,cbPtn);
				ps.setString(i++,cbImei);
				
				if(CCAStaticMethods.isEmpty(cbPeriod))
					ps.setString(i++, null);
				else
					ps.setString(i++, cbPeriod);
				
				ps.setString(i++,userID);
				ps.setString(i++,appealId);
				
				ps.execute();
			}
			catch(Exception e){
			e.printStackTrace();
			throw new Exception(e.getMessage());
			}			
			finally{
				if (ps != null) ps.close();
			}	  
		}
		
		/**
		 * For each analyst who has held the appeal in Assigned or In Work, returns that analyst's
		 * latest status key. The caller picks among them by the second column.
		 */
		public ResultSet getResearchAnalystID(Connection c, String appealId)
		throws Exception
		{
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT T.ANALYST_ID, MAX(T.APPEAL_WFM_STATUS_SK) FROM APPEAL_WFM_STATUS T WHERE T.APPEAL_ID = ? ");
			sql.append("AND T.WFM_STATUS IN ('Assigned', 'In Work') AND T.ANALYST_ID IS NOT NULL GROUP BY T.ANALYST_ID ");
			
			PreparedStatement ps = c.prepareStatement(sql.toString());			
			
			try
			{
				ps.setInt(1, Integer.parseInt(appealId));
				
				return ps.executeQuery();
			}
			catch(Exception e)
			{			
				e.printStackTrace();
				throw new Exception(e.getMessage());
			}			
			
		}
		
		/*
		 * This function will be used to return the activity_type, 
		 * secondary_activity_type and service_type for the appeal_id by 
		 * retrieving the information from appeal_req_type_ref where the 
		 * applicable channel and request type in the APPEAL_FINAL table
		 * matched the adjustment_type parameter that can be passed in.
		 */
		public ResultSet getActivityTypesBasedOnAdjustmentType(Connection c, WFMResolutionDetailDTO wfmResolutionDTO, String adjustmentType)
		throws Exception
		{
			// Looks up activity, secondary activity and service types for one adjustment type by
			// matching the appeal's channel and request type against the reference table.
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT activity_type, secondary_activity_type, service_type ");
			sql.append("  FROM APPEAL_REQ_TYPE_REF ");
			sql.append(" WHERE adjustment_type = ? ");
			// NVL turns a missing channel into 'DEFAULT CHANNEL' on both sides, so reference rows
			// with no channel match appeals whose channel has no lookup entry for the month.
			sql.append("   AND (NVL(Channel, 'DEFAULT CHANNEL'), request_type) = ");			
			sql.append("        (SELECT DISTINCT NVL(lkup.dim2_string,'DEFAULT CHANNEL') channel, f.request_type ");
			sql.append("           FROM APPEAL_FINAL f, TRUECOMP_LOOKUP_FLAT lkup ");
			sql.append("          WHERE f.appeal_id = ? ");
			sql.append("            AND lkup.dim1_string = f.channel ");
			sql.append("            AND lkup.calendar_month = TRUNC(f.transaction_date, 'month') ");
			sql.append("            AND lkup.lookup_table_name = 'SYSTEM: AppealChannel-DetailDealerType Relation' ");
			// rownum < 2 keeps the subquery to at most one row, so the pair comparison cannot fail
			// on several rows.
			sql.append("            AND rownum < 2) ");
			
			PreparedStatement ps = c.prepareStatement(sql.toString());
			
			try
			{
			  ps.setString(1, adjustmentType);
			  ps.setString(2, wfmResolutionDTO.getAppealId());
			  return ps.executeQuery();
			}
			catch(Exception e)
			{			
				e.printStackTrace();
				throw new Exception(e.getMessage());
			}				
		}
		
		/**
		 * Executes the given text as-is with no bind values and returns its rows; failures are
		 * printed and rethrown with only the message kept.
		 */
		public ResultSet selectActivityAndServerTypesForAppealId(Connection c, String selectSQL)
		throws Exception
		{
			PreparedStatement ps = c.prepareStatement(selectSQL);
			
			try
			{
			  return ps.executeQuery();
			}
			catch(Exception e)
			{			
				e.printStackTrace();
				throw new Exception(e.getMessage());
			}			
		}
}

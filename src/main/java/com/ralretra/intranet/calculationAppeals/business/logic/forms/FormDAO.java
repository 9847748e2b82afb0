/*
 * Data access for the appeal and commission forms. Each method takes a JDBC Connection from the
 * caller and builds its SQL, mostly with bound parameters and in places with values written into
 * the text. It then either runs an insert, update or delete, or returns an open ResultSet that the
 * caller must read and close. Several form types keep live rows in a cca_form_* table and older
 * rows in a matching *_hist table, so many lookups UNION the two. Insert methods fetch the key
 * from an Oracle sequence first and return it; insertCSAHierarchy also stores the key on its
 * CSAHierarchy so the district inserts that follow can use it. The inbox query is one large UNION
 * assembled from helper builders, each of whose pieces ends in " UNION ".
 */
package com.ralretra.intranet.calculationAppeals.business.logic.forms;

import com.ralretra.intranet.calculationAppeals.business.logic.user.UserDAO;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.CCADate;
import com.ralretra.intranet.calculationAppeals.util.DBArray;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Enumeration;

/**
 * This class is used to perform all Data Access tranactions for forms
 */
public class FormDAO {
	/**
	 * Used in two ways: getInboxInfo tests typeCode against it, and the escalated-appeals inbox
	 * query writes it as the cca_fnctn_cd literal.
	 */
	public static final String ESCALATED_APPEAL_TYPE_CODE = "ESCALATED_APPEALS";
	public static final String APPEAL_TYPE_CODE = "APPEALS";
	
	/**
	 * Looks up one ramp-up request by key in both the live and history tables, joined to its
	 * submitted-for user. The key is bound once per UNION branch. select * on both sides of the
	 * UNION only works while cca_form_rup and cca_form_rup_hist keep the same column count and
	 * compatible types.
	 */
	public ResultSet getRampupRequest(Connection c, int sk) throws Exception {
		String sql = "select * from cca_form_rup a, cca_user b where sbmsn_sk = ? and a.sbmtd_for_net_id = b.cca_user_net_id " +
					 "union select * from cca_form_rup_hist a, cca_user b where sbmsn_sk = ? and a.sbmtd_for_net_id = b.cca_user_net_id";
		
		PreparedStatement ps = c.prepareStatement(sql);
		ps.setInt(1, sk);
		ps.setInt(2, sk);
		
		return ps.executeQuery();
	}
	
	/**
	 * Collects the date ranges of a user's ramp-up and shortened ramp-up requests, live and
	 * history, each labelled in typeColumn. It adds one 'VRUR' row per voluntary-removal effective
	 * date. The (+) markers are Oracle outer joins, so a ramp-up row still appears, with a null
	 * eff_dt, when no voluntary removal has the same user, position type and status.
	 */
	public ResultSet getFormExceptionDates(Connection c, String userID, String postypeid) throws Exception {
		StringBuffer sql = new StringBuffer();
		
		sql.append("SELECT DISTINCT 'Ramp-Up Request' typeColumn, b.begin_dt, b.end_dt, c.eff_dt ");
		sql.append("FROM cca_form_rup b, cca_form_vru c, cca_form_vru_hist d ");
		sql.append("WHERE b.sbmtd_for_net_id = ? and b.sbmtd_for_net_id = c.sbmtd_for_net_id (+) ");
		sql.append("and b.sbmtd_for_postypeid = c.sbmtd_for_postypeid (+) and b.curr_stus = c.curr_stus (+) ");
		sql.append("and b.sbmtd_for_net_id = d.sbmtd_for_net_id (+) and b.sbmtd_for_postypeid = d.sbmtd_for_postypeid (+) ");						
		sql.append("and b.curr_stus = d.curr_stus (+) ");
		
		sql.append("UNION ");
		
		sql.append("SELECT 'Ramp-Up Request History' typeColumn, b.begin_dt, b.end_dt, c.eff_dt ");
		sql.append("FROM cca_form_rup_hist b, cca_form_vru c, cca_form_vru_hist d ");
		sql.append("WHERE b.sbmtd_for_net_id = ? and b.sbmtd_for_net_id = c.sbmtd_for_net_id (+) ");
		sql.append("and b.sbmtd_for_postypeid = c.sbmtd_for_postypeid (+) and b.curr_stus = c.curr_stus (+) ");
		sql.append("and b.sbmtd_for_net_id = d.sbmtd_for_net_id (+) and b.sbmtd_for_postypeid = d.sbmtd_for_postypeid (+) ");						
		sql.append("and b.curr_stus = d.curr_stus (+) ");
		
		sql.append("UNION ");
		sql.append("SELECT 'Shortened Ramp-Up Request' typeColumn, b.begin_dt, b.end_dt, c.eff_dt ");
		sql.append("FROM cca_form_sru b, cca_form_vru c, cca_form_vru_hist d ");
		sql.append("WHERE b.sbmtd_for_net_id = ? and b.sbmtd_for_net_id = c.sbmtd_for_net_id (+) ");
		sql.append("and b.sbmtd_for_postypeid = c.sbmtd_for_postypeid (+) and b.curr_stus = c.curr_stus (+) ");
		sql.append("and b.sbmtd_for_net_id = d.sbmtd_for_net_id (+) ");						
		sql.append("and b.sbmtd_for_postypeid = d.sbmtd_for_postypeid (+) and b.curr_stus = d.curr_stus (+) ");
		
		sql.append("UNION ");
		sql.append("SELECT 'Shortened Ramp-Up Request History' typeColumn, b.begin_dt, b.end_dt, c.eff_dt ");
		sql.append("FROM cca_form_sru_hist b, cca_form_vru c, cca_form_vru_hist d ");
		sql.append("WHERE b.sbmtd_for_net_id = ? and b.sbmtd_for_net_id = c.sbmtd_for_net_id (+) ");
		sql.append("and b.sbmtd_for_postypeid = c.sbmtd_for_postypeid (+) and b.curr_stus = c.curr_stus (+) ");
		sql.append("and b.sbmtd_for_net_id = d.sbmtd_for_net_id (+) and b.sbmtd_for_postypeid = d.sbmtd_for_postypeid (+) ");						
		sql.append("and b.curr_stus = d.curr_stus (+) ");
		
		sql.append("UNION ");
		// The VRUR branches have no range of their own, so sysdate fills both the begin and end
		// columns to keep all UNION branches at four matching columns.
		sql.append("SELECT DISTINCT 'VRUR' typeColumn, sysdate, sysdate, c.eff_dt ");
		sql.append("FROM cca_form_vru c ");
		sql.append("WHERE c.sbmtd_for_net_id = ? ");		
		sql.append("UNION ");
		sql.append("SELECT DISTINCT 'VRUR' typeColumn, sysdate, sysdate, c.eff_dt ");
		sql.append("FROM cca_form_vru_hist c ");
		sql.append("WHERE c.sbmtd_for_net_id = ? ");	
		
		PreparedStatement ps = c.prepareStatement(sql.toString());
		
		// Six placeholders, one per UNION branch, all take the same user ID. Adding or removing a
		// branch means changing this count.
		ps.setString(1, userID);
		ps.setString(2, userID);
		ps.setString(3, userID);
		ps.setString(4, userID);
		ps.setString(5, userID);
		ps.setString(6, userID);
		return ps.executeQuery();
	}

	public ResultSet getCAF(Connection c, String userID, String posID) throws Exception {
		// caf_acptd is bound to 'Y' below, so only accepted CAF rows for this submitter and
		// position type come back.
		String sql = "select * from cca_form_caf where sbmtr_net_id = ? and sbmtr_postypeid = ? and caf_acptd = ?";
		
		PreparedStatement ps = c.prepareStatement(sql);
		ps.setString(1, userID);
		ps.setString(2, posID);
		ps.setString(3, "Y");
		return ps.executeQuery();
	}
	
	/**
	 * Returns each distinct commission period with an mm/yyyy label, newest first. The raw date
	 * column is selected as well, so the ordering follows the date and not the label text.
	 */
	public ResultSet getQuotaCommisionPeriods(Connection c) throws Exception {
		String sql = "select distinct to_char(x.cmsn_prd, 'mm/yyyy') cmsn_prd_month_year, x.cmsn_prd from cca_form_qmn x order by x.cmsn_prd desc";
		PreparedStatement ps = c.prepareStatement(sql);
		return ps.executeQuery();
	}
	
	/**
	 * Lists the users below userID in the supervisor tree who hold a position type mapped to the
	 * BSSR or SAM function and who held that position in the given month. The CONNECT BY starts
	 * with cca_user_spvr_net_id = userID and follows each user's reports, so every level under the
	 * supervisor is included, not only direct reports.
	 */
	public ResultSet getAllReportsTSU(Connection c, String userID, CCADate parmCCADate) throws Exception {
		StringBuffer sql = new StringBuffer();
		
		sql.append("select a.cca_user_net_id, b.cca_user_first_name, b.participantid, b.cca_user_last_name, b.postypeid, b.pos_strt_dt " +
					"from pcs_empl_hier a, cca_user b, " +
					"   (select z.cca_user_net_id " + 
					"     from pcs_empl_hier z " +    
					"     where z.postypeid in (select x.cca_pos_fnctn_var_strng from cca_pos_fnctn_var x " +
					"                           where x.cca_fnctn_cd in ('BSSR', 'SAM')) " +
					"     connect by z.cca_user_spvr_net_id = prior z.cca_user_net_id " + 
					"     start with z.cca_user_spvr_net_id = ?) c " +
					"   where a.cca_user_net_id = c.cca_user_net_id and b.postypeid = a.postypeid " +
					"   and a.cca_user_net_id = b.cca_user_net_id " +
					
					"   and ((b.cca_user_trmt_dt is not null and ? " +
	      			"      between to_char(b.pos_strt_dt, 'yyyymm') and to_char(b.cca_user_trmt_dt, 'yyyymm')) " +
	       			"	or (b.cca_user_trmt_dt is null and b.pos_strt_dt <= last_day(?))) " +
	       			
					"   order by b.cca_user_last_name, b.cca_user_net_id");

		PreparedStatement ps = c.prepareStatement(sql.toString());
		ps.setString(1, userID);
		// A terminated user qualifies when this yyyymm text falls between the position start month
		// and the termination month, so getDateWithYearMonth must give that same yyyymm shape. An
		// active user qualifies when the position started on or before last_day of the date bound
		// next. Example: for a position running from month 03 to month 06 of a year, a period in
		// month 05 of that year gives yyyy05, which lies between yyyy03 and yyyy06, so the user is
		// listed.
		ps.setString(2, parmCCADate.getDateWithYearMonth());
		ps.setDate(3, parmCCADate.getSQLDate());
		
		return ps.executeQuery();
	}
	
	/**
	 * Uses the same hierarchy walk and month test as getAllReportsTSU. Here the function code is a
	 * parameter, and the tree is rooted at the team setup's VP for its commission period.
	 */
	public ResultSet getLeadersPotentialAssignments(Connection c, TeamSetup ts, String fnctnCD) throws Exception {
		StringBuffer sql = new StringBuffer();
		
		sql.append("select a.cca_user_net_id, b.cca_user_first_name, b.participantid, b.cca_user_last_name, b.postypeid, b.pos_strt_dt " +
					"from pcs_empl_hier a, cca_user b, " +
					"   (select z.cca_user_net_id " + 
					"     from pcs_empl_hier z " +    
					"     where z.postypeid in (select x.cca_pos_fnctn_var_strng from cca_pos_fnctn_var x " +
					"                           where x.cca_fnctn_cd = ?) " +
					"     connect by z.cca_user_spvr_net_id = prior z.cca_user_net_id " + 
					"     start with z.cca_user_spvr_net_id = ?) c " +
					"   where a.cca_user_net_id = c.cca_user_net_id and b.postypeid = a.postypeid " +
					"   and a.cca_user_net_id = b.cca_user_net_id " +
					
					"   and ((b.cca_user_trmt_dt is not null and ? " +
	      			"        between to_char(b.pos_strt_dt, 'yyyymm') and to_char(b.cca_user_trmt_dt, 'yyyymm')) " +
	       			"	or (b.cca_user_trmt_dt is null and b.pos_strt_dt <= last_day(?))) " +
	       			
					"   order by b.cca_user_last_name, b.cca_user_net_id");

		PreparedStatement ps = c.prepareStatement(sql.toString());
		ps.setString(1, fnctnCD);
		ps.setString(2, ts.getVPID().getUserID());
		ps.setString(3, ts.getCommissionPeriod().getDateWithYearMonth());
		ps.setDate(4, ts.getCommissionPeriod().getSQLDate());
		
		return ps.executeQuery();
	}
	
	/**
	 * Returns every position type recorded for the user in pcs_empl_hier, with no effective-date
	 * filter, so the caller may get more than one row.
	 */
	public ResultSet getPosType(Connection c, String userID) throws Exception {
		String sql = "select postypeid from pcs_empl_hier where cca_user_net_id = ?";
		
		PreparedStatement ps = c.prepareStatement(sql);
		ps.setString(1, userID);
		return ps.executeQuery();
	}

	public ResultSet getTeamMBRDetails(Connection c, String userID) throws Exception {
		// Only current memberships are returned, because rows with a termination date are filtered
		// out.
		String sql = "select * from cca_form_tsu where team_mbr_id= ? and tsu_trmt_dt is null";
		
		PreparedStatement ps = c.prepareStatement(sql);
		ps.setString(1, userID);
		return ps.executeQuery();
	}
	
	/**
	 * Adds a team membership. The key comes from CCA_FORM_TSU_SK_SEQ inside the SQL and
	 * rdy_for_batch is fixed to 'Y', so only the leader, member, dates and creator are bound.
	 */
	public void insertTeamMBRDetails(Connection c, String ldrID, String ldrPosID, String mbrID, String mbrPosID, String reccrtUserID, CCADate effDate, CCADate termDate) throws Exception {
		String sql = "insert into cca_form_tsu (sbmsn_sk, TEAM_LDR_ID, TEAM_LDR_POSTYPEID, TEAM_MBR_ID, TEAM_MBR_POSTYPEID, TSU_EFF_DT, TSU_TRMT_DT, REC_CREATE_USERID, rdy_for_batch) " + 
		"values (CCA_FORM_TSU_SK_SEQ.NEXTVAL,?,?,?,?,?,?,?,'Y')";
		
		PreparedStatement ps = c.prepareStatement(sql);
		ps.setString(1, ldrID);
		ps.setString(2, ldrPosID);
		ps.setString(3, mbrID);
		ps.setString(4, mbrPosID);
		ps.setDate(5, effDate.getSQLDate());
		ps.setDate(6, termDate.getSQLDate());
		ps.setString(7, reccrtUserID);
		
		try {
			ps.execute();
		} catch (SQLException sqlError) {
			// A duplicate is detected by the Oracle message prefix for a unique-constraint
			// violation and ignored, so re-adding an existing membership does nothing. Every other
			// SQL error still propagates to the caller.
			if (sqlError.getMessage().startsWith("ORA-00001: unique constraint")) {
				// Do nothing
			} else
				throw sqlError;
		}		
	}

	public void deleteTeamMBR(Connection c, String mbrId, CCADate termDate, String ldrID) throws Exception {
		// The membership's effective date is compared as mm/dd/yyyy text with
		// termDate.getDateString(), so that string must use exactly this format to match. The
		// member and leader IDs limit the delete to one leader's row for that member.
		String sql = "delete from cca_form_tsu where team_mbr_id = ? and to_char(tsu_eff_dt, 'mm/dd/yyyy') = ? and team_ldr_id = ?";
		
		PreparedStatement ps = c.prepareStatement(sql);
		ps.setString(1, mbrId);
		ps.setString(2, termDate.getDateString());
		ps.setString(3, ldrID);
		
		ps.execute();
	}

	/** get my thresholds for userID
	 * 
	 * @param c the connection
	 *@param userID user id
	 *@return ResultSet resultSet
	 * @throws Exception the exception
	 *
	 */
	public ResultSet viewMyThresholds(Connection c, String userID) throws Exception{
		
		// Returns today's threshold results for templates the user reaches through threshold
		// groups. The group, the template's group membership and the user's group membership must
		// each be effective today, and a null termination date counts as open-ended. The
		// distribution row joined is the one whose low-high range holds the actual value, so a
		// result whose value falls in no range drops out.
		String sql = "SELECT a.THSH_TMPLT_NAME,b.THSH_RSLT_ACTL_VALUE,b.THSH_RSLT_CMPRSN_VALUE, c.THSH_DRTBN_TITLE," +
		"a.THSH_TMPLT_RUN_DAY||', '||a.THSH_TMPLT_RUN_FREQ,b.THSH_RSLT_DT,b.THSH_RSLT_ACT_RPT_LNK " +
		"FROM thsh_tmplt a, thsh_rslt b, thsh_drtbn c " + 
		" where a.THSH_TMPLT_CD=b.THSH_TMPLT_CD " +
		"and a.THSH_TMPLT_CD=c.THSH_TMPLT_CD "+
		"and b.THSH_RSLT_ACTL_VALUE between c.THSH_DRTBN_LOW_VALU and c.THSH_DRTBN_HIGH_VALU "+
		"and trunc(b.THSH_RSLT_DT)=trunc(sysdate)"+
		" and a.THSH_TMPLT_CD in ("+
		
		"SELECT a.thsh_tmplt_cd "+ 
		"FROM thsh_grp_mbr a, thsh_grp b, thsh_grp_user c "+
		"WHERE c.cca_user_net_id = ?"+
		" AND   c.thsh_grp_name = a.thsh_grp_name "+
		" and   (trunc(sysdate) >= trunc(a.thsh_grp_mbr_eff_dt) and (trunc(a.thsh_grp_mbr_trmt_dt) >= trunc(sysdate) or a.thsh_grp_mbr_trmt_dt is null)) "+
		" and   (trunc(sysdate) >= trunc(c.thsh_grp_user_eff_dt) and (trunc(c.thsh_grp_user_trmt_dt) >= trunc(sysdate) or c.thsh_grp_user_trmt_dt is null)) "+
		" and   a.thsh_grp_name = b.thsh_grp_name "+
		" and   (trunc(sysdate) >= trunc(b.thsh_grp_eff_dt) and (trunc(b.thsh_grp_trmt_dt) >= trunc(sysdate) or b.thsh_grp_trmt_dt is null)))";

		PreparedStatement ps = c.prepareStatement(sql);
		ps.setString(1, userID);

		return ps.executeQuery();
	}
	
	public void deleteMonthEndActivationsReport(Connection c, int sk) throws Exception {
		String sql = "delete from cca_form_mear where sbmsn_sk = ?";
		PreparedStatement ps = c.prepareStatement(sql);
		ps.setInt(1, sk);
		ps.execute();
	}
	
	/**
	 * Wraps the single user ID in a one-element array and defers to the array overload.
	 */
	public ResultSet getMonthEndActivationsReport(Connection c, CCADate date, String userID) throws Exception {
		String[] userIDs = new String[1];

		userIDs[0] = userID;
		return getMonthEndActivationsReport(c, date, userIDs);
	}
	
	public ResultSet getMonthEndActivationsReport(Connection c, CCADate date, String[] userIDs) throws Exception {
		// Matches rows where any of the IDs is either the submitter or the submitted-for user, on
		// the exact submission date, sorted by first name. DBArray.makeArray supplies the IN-list
		// text and getDBDateString the date literal, both written into the SQL, so a plain
		// Statement with no bound parameters is used.
		String sql = "select a.sbmsn_sk, a.sales_chnl_id, a.emis_cnt, a.CMSN_PRD, a.deactv_cnt, a.fraud_cnt, a.thrdp_empl_plan_cnt, a.tot_cnt, b.cca_user_first_name, b.cca_user_last_name " +
					 "from cca_form_mear a, cca_user b " +
					 "where (a.sbmtr_net_id in (" + DBArray.makeArray(userIDs)+ ") or a.sbmtd_for_net_id in (" + DBArray.makeArray(userIDs)+ ")) " +
					 "and a.sbmsn_dt = '" + date.getDBDateString() + "' " +
					 "and a.sbmtd_for_net_id = b.cca_user_net_id " +
					 "order by b.cca_user_first_name asc";

		Statement statement = c.createStatement();
		return statement.executeQuery(sql);
	}
	
	public void deleteDailySalesCollector(Connection c, int sk) throws Exception {
		String sql = "delete from cca_form_dsc where sbmsn_sk = ?";
		PreparedStatement ps = c.prepareStatement(sql);
		ps.setInt(1, sk);
		ps.execute();
	}
	
	public ResultSet getDailySalesCollector(Connection c, CCADate date, String userID) throws Exception {
		String[] userIDs = new String[1];

		userIDs[0] = userID;
		return getDailySalesCollector(c, date, userIDs);
	}
	
	public ResultSet getDailySalesCollector(Connection c, CCADate date, String[] userIDs) throws Exception {
		// Unlike the month-end report, this query truncates the stored submission date before
		// comparing, so a record entered at any time of day on the given date matches.
		String sql = "select a.sbmsn_sk, a.sale_dt,a.hnset_esn,a.sales_chnl_id, b.cca_user_first_name, b.cca_user_last_name " +
					 "from cca_form_dsc a, cca_user b " +
					 "where (a.sbmtr_net_id in (" + DBArray.makeArray(userIDs)+ ") or a.sbmtd_for_net_id in (" + DBArray.makeArray(userIDs)+ ") ) " +
					 "and trunc(a.sbmsn_dt) = '" + date.getDBDateString() + "' " +
					 "and a.sbmtd_for_net_id = b.cca_user_net_id " +
					 "order by b.cca_user_first_name asc";

		Statement statement = c.createStatement();
		return statement.executeQuery(sql);
	}
	
	public ResultSet getApprovalInfo(Connection c, String postypeID) throws Exception {
		// Lists each function code this position type approves, together with the approval level
		// it holds for that function.
		String sql = "select cca_fnctn_cd, fnctn_aprvl_level from cca_fnctn_pos_aprvl where postypeid = ?";
		PreparedStatement ps = c.prepareStatement(sql);

		ps.setString(1, postypeID);
		return ps.executeQuery();
	}

	public ResultSet getGuaranteeRequest(Connection c, int sk) throws Exception {
		// Uses the same live-plus-history lookup as getRampupRequest, for guarantee requests, with
		// the key bound once per branch.
		String sql = "select * from cca_form_grq a, cca_user b where sbmsn_sk = ? and a.sbmtd_for_net_id = b.cca_user_net_id " +
					 "union select * from cca_form_grq_hist a, cca_user b where sbmsn_sk = ? and a.sbmtd_for_net_id = b.cca_user_net_id";
		
		PreparedStatement ps = c.prepareStatement(sql);
		ps.setInt(1, sk);
		ps.setInt(2, sk);
		
		return ps.executeQuery();
	}
	
	/** Gets the forms under the given super function that are available to the user's position type.
	 *
	 * @param userProfile the user that is currently logged in
	 * @param suprFnctn the super function that the command must point to
	 * @return ResultSet the result
	 */
	public ResultSet getForms(Connection c, UserProfile userProfile, String suprFnctn) throws Exception{
		
		// The first branch lists functions set up for the user's current position, leaving out
		// CAF. The second branch lists functions set up for any position the user held in
		// pcs_empl_hier_prior_a that is still open or ended no earlier than last month, leaving
		// out CAF, QMF and QMFEXCP. UNION merges both and drops rows that appear twice.
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT a.cca_fnctn_cd, a.cca_fnctn_name, a.cca_fnctn_desc from cca_fnctn a, cca_fnctn_pos_init b ");
		sql.append("WHERE a.cca_fnctn_cd = b.cca_fnctn_cd AND a.cca_supr_fnctn_cd = ? AND b.postypeid = ? ");		
		sql.append("AND a.cca_fnctn_cd <> 'CAF' ");
		sql.append("UNION ");
		sql.append("SELECT a.cca_fnctn_cd, a.cca_fnctn_name, a.cca_fnctn_desc ");	
		sql.append("FROM cca_fnctn a, cca_fnctn_pos_init b ");
		sql.append("WHERE a.cca_supr_fnctn_cd = ? ");
		sql.append("AND (exists (SELECT 1 FROM pcs_empl_hier_prior_a d WHERE d.cca_user_net_id = ? and b.postypeid = d.postypeid ");
		sql.append("            AND (d.empl_hier_trmt_dt is null OR "); 
		// The months are compared as yyyymm text. If today falls in month M, a position ended in
		// month M-1 or later still counts, while one ended in month M-2 does not.
		sql.append("            (d.empl_hier_trmt_dt is not null AND to_char(d.empl_hier_trmt_dt, 'yyyymm') >= to_char(add_months(sysdate, -1), 'yyyymm'))))) ");
		sql.append("AND a.cca_fnctn_cd = b.cca_fnctn_cd AND NOT a.cca_fnctn_cd IN ('CAF', 'QMF', 'QMFEXCP') ");
			
		PreparedStatement ps = c.prepareStatement(sql.toString());
		ps.setString(1, suprFnctn);
		ps.setString(2, userProfile.getPositionID());
		ps.setString(3, suprFnctn);
		ps.setString(4, userProfile.getUserID());
		
		return ps.executeQuery();
	}
	
	public ResultSet getFormNames(Connection c) throws Exception {
		// Returns a fixed list of form codes, limited to functions without a termination date.
		// DISTINCT removes repeated name and code pairs.
		String sql = "select distinct cca_fnctn_name, cca_fnctn_cd from cca_fnctn a where a.cca_fnctn_cd in ('DSC', 'MEAR', 'GR', 'RUR', 'SRUR', 'VRUR', 'CAF') and cca_fnctn_trmt_dt is null";
		PreparedStatement ps = c.prepareStatement(sql);
		return ps.executeQuery();
	}

	public ResultSet getFormStatues(Connection c) throws Exception {
		String sql = "";
		PreparedStatement ps = c.prepareStatement(sql);
		return ps.executeQuery();
	}
	
	public ResultSet getCSAHierarchy(Connection c, int sk) throws Exception{
		// Returns one row per sales channel type recorded for the submission, with the period and
		// submitted-for user taken from its header row.
		String sql = "select a.cmsn_prd, c.CSA_DSTRC_NAME, a.sbmtd_for_net_id, c.sales_chnl_type from cca_form_hier a, CSA_HIER_SC_TYPE c where a.SBMSN_SK = ? and a.sbmsn_sk = c.sbmsn_sk";
		PreparedStatement ps = c.prepareStatement(sql);
		ps.setInt(1, sk);
		return ps.executeQuery();
	}
	
	public ResultSet getCSAHierarchy(Connection c, String userID, String districts, CCADate commissionPeriod) throws Exception{
		// Covers the user and the user's direct reports, one level of cca_user_spvr_net_id with no
		// CONNECT BY. districts goes into the IN list as given, so the caller must pass
		// ready-quoted, comma-separated SQL literals. The period is written in as getDBDateString
		// text, while the user ID is bound twice.
		String sql = "SELECT distinct a.cmsn_prd, c.CSA_DSTRC_NAME, a.sbmtd_for_net_id, c.sales_chnl_type FROM cca_form_hier a, CSA_HIER_SC_TYPE c " +
		             "WHERE ( sbmtd_for_net_id IN ( SELECT cca_user_net_id FROM pcs_empl_hier WHERE cca_user_spvr_net_id = ? ) " +
		             "OR sbmtd_for_net_id = ? )" +
		             "AND a.cmsn_prd = '" + commissionPeriod.getDBDateString() + "' "+
		             "AND a.sbmsn_sk = c.sbmsn_sk " +
	                 "AND csa_dstrc_name IN (" + districts + ")";
		PreparedStatement ps = c.prepareStatement(sql);
		ps.setString(1, userID);
		ps.setString(2, userID);
		return ps.executeQuery();
	}
	
	/**
	 * Returns a row when the new request's begin or end date falls inside an existing live or
	 * history range for the same user and position type, whatever that row's status. Example: with
	 * an existing range on days 1 to 30 and a new range on days 15 to 45, the new begin date 15
	 * lies inside, so a row is returned.
	 */
	public ResultSet selectDuplicateRampupRecord(Connection c, RampupRequest rr) throws Exception{
		String sql = "select 1 from cca_form_rup where sbmtd_for_net_id = ? and sbmtd_for_postypeid = ? " +
		"and (? between begin_dt and end_dt or ? between begin_dt and end_dt) " +
		"union select 1 from cca_form_rup_hist where sbmtd_for_net_id = ? and sbmtd_for_postypeid = ? " +
		"and (? between begin_dt and end_dt or ? between begin_dt and end_dt) ";
		
		PreparedStatement ps = c.prepareStatement(sql);
		ps.setString(1, rr.getSubmitterForID());
		ps.setString(2, rr.getSubmitterForPositionTypeID());
		ps.setDate(3, rr.getBeginDate().getSQLDate());
		ps.setDate(4, rr.getEndDate().getSQLDate());
		ps.setString(5, rr.getSubmitterForID());
		ps.setString(6, rr.getSubmitterForPositionTypeID());
		ps.setDate(7, rr.getBeginDate().getSQLDate());
		ps.setDate(8, rr.getEndDate().getSQLDate());
		
		return ps.executeQuery();
	}

	public ResultSet selectSRURWithRampupRecord(Connection c, RampupRequest rr) throws Exception{
		// Looks for an approved shortened ramp-up, live or history, that starts on exactly the
		// ramp-up's begin date.
		String sql = "select 1 from cca_form_sru where SBMTD_FOR_NET_ID = ? and SBMTD_FOR_POSTYPEID = ? " +  
		" and curr_stus = 'Approved' and begin_dt = ? " +
		"union select 1 from cca_form_sru_hist where SBMTD_FOR_NET_ID = ? and SBMTD_FOR_POSTYPEID = ? " +   
		"and curr_stus = 'Approved' and begin_dt = ?";
		
		PreparedStatement ps = c.prepareStatement(sql);
		ps.setString(1, rr.getSubmitterForID());
		ps.setString(2, rr.getSubmitterForPositionTypeID());
		ps.setDate(3, rr.getBeginDate().getSQLDate());
		ps.setString(4, rr.getSubmitterForID());
		ps.setString(5, rr.getSubmitterForPositionTypeID());
		ps.setDate(6, rr.getBeginDate().getSQLDate());

		return ps.executeQuery();
	}

	
	public ResultSet selectDuplicateSRUR(Connection c, ShortenedRampUpRequest sr) throws Exception{
		// Applies the same begin-or-end overlap test as selectDuplicateRampupRecord, against the
		// shortened ramp-up live and history tables.
		String sql = "select 1 from cca_form_sru where sbmtd_for_net_id = ? and sbmtd_for_postypeid = ? " +
		"and (? between begin_dt and end_dt or ? between begin_dt and end_dt) " +
		"union select 1 from cca_form_sru_hist where sbmtd_for_net_id = ? and sbmtd_for_postypeid = ? " +
		"and (? between begin_dt and end_dt or ? between begin_dt and end_dt) ";
		
		PreparedStatement ps = c.prepareStatement(sql);
		ps.setString(1, sr.getSubmitterForID());
		ps.setString(2, sr.getSubmitterForPositionTypeID());
		ps.setDate(3, sr.getBeginDate().getSQLDate());
		ps.setDate(4, sr.getEndDate().getSQLDate());
		ps.setString(5, sr.getSubmitterForID());
		ps.setString(6, sr.getSubmitterForPositionTypeID());
		ps.setDate(7, sr.getBeginDate().getSQLDate());
		ps.setDate(8, sr.getEndDate().getSQLDate());
		
		return ps.executeQuery();
	}

	public ResultSet selectRUROrSRUR(Connection c, VoluntaryRemovalRampupRequest vr) throws Exception{
		// Finds ramp-up or shortened ramp-up ranges, live or history, that contain the voluntary
		// removal's effective date. The type label is the only column, so UNION reduces the result
		// to at most two rows, one per label.
		String sql = "select 'Ramp-Up Request' type from cca_form_rup where SBMTD_FOR_NET_ID = ? and SBMTD_FOR_POSTYPEID = ? and ? between begin_dt and end_dt "+  
		"union select 'Shortened Ramp-Up Request' type from cca_form_sru where SBMTD_FOR_NET_ID = ? and SBMTD_FOR_POSTYPEID = ? and ? between begin_dt and end_dt " + 
		
		"union select 'Ramp-Up Request' type from cca_form_rup_hist where SBMTD_FOR_NET_ID = ? and SBMTD_FOR_POSTYPEID = ? and ? between begin_dt and end_dt "+  
		"union select 'Shortened Ramp-Up Request' type from cca_form_sru_hist where SBMTD_FOR_NET_ID = ? and SBMTD_FOR_POSTYPEID = ? and ? between begin_dt and end_dt ";
		
		PreparedStatement ps = c.prepareStatement(sql);
		// Twelve placeholders: each of the four branches binds the user ID, the position type and
		// the effective date, in that order.
		ps.setString(1, vr.getSubmitterForID());
		ps.setString(2, vr.getSubmitterForPositionTypeID());
		ps.setDate(3, vr.getEffectiveDate().getSQLDate());
		ps.setString(4, vr.getSubmitterForID());
		ps.setString(5, vr.getSubmitterForPositionTypeID());
		ps.setDate(6, vr.getEffectiveDate().getSQLDate());

		ps.setString(7, vr.getSubmitterForID());
		ps.setString(8, vr.getSubmitterForPositionTypeID());
		ps.setDate(9, vr.getEffectiveDate().getSQLDate());
		ps.setString(10, vr.getSubmitterForID());
		ps.setString(11, vr.getSubmitterForPositionTypeID());
		ps.setDate(12, vr.getEffectiveDate().getSQLDate());
		
		return ps.executeQuery();
	}
	
	public ResultSet selectDuplicateGuaranteeRecord(Connection c, GuaranteeRequest gr) throws Exception{
		// This check is wider than the ramp-up one. It catches the new begin or end falling inside
		// an existing range, and its begin_dt and end_dt between tests also catch an existing
		// range lying wholly inside the new one. Only Approved or Pending requests count. Example:
		// for an existing range on days 10 to 20 and a new range on days 1 to 30, neither new date
		// is inside, but begin_dt 10 lies between 1 and 30, so a row is returned.
		String sql = "select * from cca_form_grq where sbmtd_for_net_id = ? " +
		"and sbmtd_for_postypeid = ? and (? between begin_dt and end_dt or ? between begin_dt and end_dt " +
		"or begin_dt between ? and ? or end_dt between ? and ?)  and curr_stus in ('Approved', 'Pending') " +
		"union select * from cca_form_grq_hist where sbmtd_for_net_id = ? " +
		"and sbmtd_for_postypeid = ? and (? between begin_dt and end_dt or ? between begin_dt and end_dt " +
		"or begin_dt between ? and ? or end_dt between ? and ?)  and curr_stus in ('Approved', 'Pending') ";
		
		PreparedStatement ps = c.prepareStatement(sql);
		// Sixteen placeholders, eight per branch: the user, the position type, then the begin and
		// end pair three times.
		ps.setString(1, gr.getSubmitterForID());
		ps.setString(2, gr.getSubmitterForPositionTypeID());
		ps.setDate(3, gr.getBeginDate().getSQLDate());
		ps.setDate(4, gr.getEndDate().getSQLDate());
		ps.setDate(5, gr.getBeginDate().getSQLDate());
		ps.setDate(6, gr.getEndDate().getSQLDate());
		ps.setDate(7, gr.getBeginDate().getSQLDate());
		ps.setDate(8, gr.getEndDate().getSQLDate());
		ps.setString(9, gr.getSubmitterForID());
		ps.setString(10, gr.getSubmitterForPositionTypeID());
		ps.setDate(11, gr.getBeginDate().getSQLDate());
		ps.setDate(12, gr.getEndDate().getSQLDate());
		ps.setDate(13, gr.getBeginDate().getSQLDate());
		ps.setDate(14, gr.getEndDate().getSQLDate());
		ps.setDate(15, gr.getBeginDate().getSQLDate());
		ps.setDate(16, gr.getEndDate().getSQLDate());
		
		return ps.executeQuery();
	}
	
	public void deleteCSAHierarchySCDistrict(Connection c, CSAHierarchy csa) throws Exception{
		// Deletes this submission's sales channel type rows for the CSAHierarchy's district
		// values. The key and the district list from DBArray.makeArray are written into the SQL
		// text, so nothing is bound.
		String sql = "delete from CSA_HIER_SC_TYPE where sbmsn_sk = ";
		sql += csa.getSK();
		sql += " and CSA_DSTRC_NAME in (";
		sql += DBArray.makeArray(csa.getDistrictValues());
		sql += ")";
		
		PreparedStatement ps = c.prepareStatement(sql);
		ps.execute();
	}
	
		public void deleteCSAHierarchyDistrict(Connection c, CSAHierarchy csa) throws Exception{
			// Applies the same key and district filter as the sales channel type delete, this time
			// to the district table.
			String sql = "delete from CSA_HIER_DSTRC where sbmsn_sk = ";
			sql += csa.getSK();
			sql += " and CSA_DSTRC_NAME in (";
			sql += DBArray.makeArray(csa.getDistrictValues());
			sql += ")";
			
			PreparedStatement ps = c.prepareStatement(sql);
			ps.execute();
			ps.close();
		}
	
		public void deleteCSAHierarchy(Connection c, CSAHierarchy csa) throws Exception{
			// Removes the header only when no district rows and no sales channel type rows remain
			// for the key, so the two district deletes have to run first. If rows are still
			// present, nothing is deleted and no error is raised.
			String sql = "delete from cca_form_hier a where sbmsn_sk = ? and not sbmsn_sk " +
						 "in (select b.sbmsn_sk from csa_hier_dstrc b where a.sbmsn_sk = b.sbmsn_sk) and not " +
						 "sbmsn_sk in (select c.sbmsn_sk from csa_hier_sc_type c where a.sbmsn_sk = c.sbmsn_sk)";
			
			PreparedStatement ps = c.prepareStatement(sql);
			ps.setInt(1, csa.getSK());
			
			ps.execute();
			ps.close();
		}
		
	public ResultSet selectDuplicateCSARecord(Connection c, CSAHierarchy csa) throws Exception{
		// Finds an existing hierarchy submission for the user in the same commission period. The
		// period goes in as mm/dd/yyyy text through TO_DATE, so getDateString must produce that
		// format.
		String sql = "SELECT a.sbmsn_sk FROM cca_form_hier a WHERE sbmtd_for_net_id = ? " + "AND TRIM(cmsn_prd) = TO_DATE('" + csa.getCommissionPeriod().getDateString() + "', 'mm/dd/yyyy') ";
		PreparedStatement ps = c.prepareStatement(sql);
		ps.setString(1, csa.getSubmitterForID());
		
		return ps.executeQuery();
	}

	public ResultSet selectDuplicateMEARecord(Connection c, MonthEndActivationsReport mear) throws Exception{
		// Runs the same period and user test as selectDuplicateCSARecord against the month-end
		// activations table, with the period taken from getCMSNPrd.
		String sql = "SELECT a.sbmsn_sk FROM cca_form_mear a " + "WHERE sbmtd_for_net_id = ? " + "AND TRIM(cmsn_prd) = TO_DATE('" + mear.getCMSNPrd().getDateString() + "', 'mm/dd/yyyy') ";
		PreparedStatement ps = c.prepareStatement(sql);
		ps.setString(1, mear.getSubmitterForID());
		
		return ps.executeQuery();
	}
	
	public int insertRampupRecord(Connection c, RampupRequest rr) throws Exception {		
		// The key is read from the sequence in a separate query first, so it can be both inserted
		// and returned to the caller.
		String sql = "SELECT CCA_FORM_RUP_SK_SEQ.NEXTVAL FROM dual";
		
		Statement st = c.createStatement();
		ResultSet rs = st.executeQuery(sql);
		rs.next();
		int sk = rs.getInt(1);
		rs.close();
		st.close();
		
		sql = null;
		// A new request starts Pending, not ready for batch and with neither approval flag set.
		// rec_create_dttm comes from the database clock, not from the bound submission date.
		sql = "insert into cca_form_rup(sbmsn_sk, sbmsn_dt, sbmtd_for_net_id, sbmtr_net_id, sbmtr_postypeid, sbmtd_for_postypeid, rdy_for_batch, begin_dt, end_dt, bus_reas, frst_aprvd, finl_aprvd, curr_stus, rec_create_dttm, rec_create_userid) values (?,?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, sysdate, ?)";
	
		PreparedStatement ps = c.prepareStatement(sql);
		ps.setInt(1, sk);
		ps.setDate(2, rr.getSubmissionDate().getSQLDate());
		ps.setString(3, rr.getSubmitterForID());
		ps.setString(4, rr.getSubmitterID());
		ps.setString(5, rr.getSubmitterPositionTypeID());
		ps.setString(6, rr.getSubmitterForPositionTypeID());
		ps.setString(7, "N");
		ps.setDate(8, rr.getBeginDate().getSQLDate());
		ps.setDate(9, rr.getEndDate().getSQLDate());
		ps.setString(10, rr.getBusinessReason());
		ps.setString(11, "N");		
		ps.setString(12, "N");
		ps.setString(13, "Pending");
		ps.setString(14, rr.getRecordCreateID());
		
		ps.executeQuery();
		ps.close();
		
		return sk;
	}

	public int insertGuaranteeRecord(Connection c, GuaranteeRequest gr) throws Exception {		
		// Same shape as insertRampupRecord, for guarantee requests, with the key taken from
		// CCA_FORM_GRQ_SK_SEQ.
		String sql = "SELECT CCA_FORM_GRQ_SK_SEQ.NEXTVAL FROM dual";
		
		ResultSet rs = c.createStatement().executeQuery(sql);
		rs.next();
		int sk = rs.getInt(1);
		rs.close();
		
		sql = null;
		sql = "insert into cca_form_grq(sbmsn_sk, sbmsn_dt, sbmtd_for_net_id, sbmtr_net_id, sbmtr_postypeid, sbmtd_for_postypeid, rdy_for_batch, begin_dt, end_dt, bus_reas, frst_aprvd, finl_aprvd, curr_stus, rec_create_dttm, rec_create_userid) values (?,?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, sysdate, ?)";
	
		PreparedStatement ps = c.prepareStatement(sql);
		ps.setInt(1, sk);
		ps.setDate(2, gr.getSubmissionDate().getSQLDate());
		ps.setString(3, gr.getSubmitterForID());
		ps.setString(4, gr.getSubmitterID());
		ps.setString(5, gr.getSubmitterPositionTypeID());
		ps.setString(6, gr.getSubmitterForPositionTypeID());
		ps.setString(7, "N");
		ps.setDate(8, gr.getBeginDate().getSQLDate());
		ps.setDate(9, gr.getEndDate().getSQLDate());
		ps.setString(10, gr.getBusinessReason());
		ps.setString(11, "N");		
		ps.setString(12, "N");
		ps.setString(13, "Pending");
		ps.setString(14, gr.getRecordCreateID());
		ps.executeQuery();
		
		return sk;
	}

	/**
	 * Adds a caf_form row for each unused CAF activation that findCAFSk reports for the user and
	 * that falls in the date window chosen from eff_dt. It returns the new key of the row whose
	 * caf_main_sk equals cafMainSK, or 0 if no such row was added.
	 */
	public int insertCAF(Connection c, int cafMainSK, String userID, String posTypeID, String spvrUserID, String spvrPosTypeID, CCADate eff_dt) throws Exception {		
		int sk1=0;
		int intFlag=0;
		boolean blInsertFlag=false;
		UserDAO usr=new UserDAO();
		// The class date comes from GENERICDATE6 of the first returned row. When the user has no
		// row, today's date is used instead.
		ResultSet rs = usr.getClassDateForUser(c,userID);
		CCADate dtComp;
		if(rs.next()){
			dtComp = new CCADate(rs.getDate("GENERICDATE6"));
		}else{
			dtComp =new CCADate();
		}
		rs.close();
		// intFlag picks the window: 0 when eff_dt sorts before the class date, 1 otherwise.
		if(eff_dt.compareTo(dtComp) < 0){
			intFlag=0;
		}else{
			intFlag=1;
		}
		rs = this.findCAFSk(c,userID);
		String sql = "insert into caf_form (sbmsn_sk, sbmsn_dt, payee_seq, cs_title_name, rdy_for_batch, caf_acptd, rec_create_userid,caf_main_sk, BATCHED_DT) values (?,?,?,?,?,?,?,?,?)";
		PreparedStatement ps = c.prepareStatement(sql);
		while(rs.next()) {
			if(intFlag == 0){
				// Window 0 accepts activations before the class date. Example: with a class date
				// on the 15th and eff_dt on the 10th, an activation on the 12th is inserted, and
				// one on the 16th is skipped.
				if(new CCADate(rs.getDate("actv_dt")).compareTo(dtComp) < 0){
						blInsertFlag=true;
				}
			}else{
				// Window 1 accepts activations from the class date up to and including today, so a
				// future activation date is skipped.
				if(new CCADate(rs.getDate("actv_dt")).compareTo(dtComp) >=0 && new CCADate(rs.getDate("actv_dt")).compareTo(new CCADate()) <=0){
						blInsertFlag=true;
				}
			}

			if (blInsertFlag) {
				// Each accepted row takes its own key from the sequence. The key is read through a
				// separate statement while the outer findCAFSk ResultSet stays open.
				String tmpsql = "SELECT PORTAL.CAF_FORM_SBMSN_SK_SEQ.NEXTVAL FROM dual";
				Statement st1 = c.createStatement();
				ResultSet rs1 = st1.executeQuery(tmpsql);
				rs1.next();
				int sk = rs1.getInt(1);
				rs1.close();
				st1.close();

				ps.setInt(1, sk);
				ps.setDate(2, new CCADate().getSQLDate());
				ps.setLong(3, rs.getLong("payeeseq"));
				posTypeID = posTypeID.replaceAll("'", "");
				ps.setString(4, posTypeID);
				ps.setString(5, "Y");
				ps.setString(6, "Y");
				ps.setString(7, userID);
				ps.setInt(8, rs.getInt("caf_main_sk"));

				// Column 1 of the findCAFSk result is caf_main_sk. The row matching cafMainSK
				// keeps BATCHED_DT null and supplies the return value, while every other added row
				// gets today's date as BATCHED_DT.
				if (cafMainSK == rs.getInt(1)) {
					sk1 = sk;
					ps.setDate(9, null);
				} else
					ps.setDate(9, new CCADate().getSQLDate());

				ps.addBatch();
			}
			// The flag is reset so the next row is judged on its own activation date.
			blInsertFlag=false;
		}
		// All accepted rows are inserted in one batch after the loop. When none were accepted the
		// batch is empty and 0 is returned.
		ps.executeBatch();

		return sk1;
	}
	
	public ResultSet findCAFSk(Connection c,String userID) throws Exception{
		// Lists CAF main records that have an activation date, for titles the user currently
		// holds. Participant, position and title must each be unremoved or end after now. Records
		// that already have a caf_form row for one of the user's payee sequences and titles are
		// left out.
		String sql = "SELECT distinct caf_main.caf_main_sk, caf_main.actv_dt,cs_participant.payeeseq "+
	   " FROM caf_main ,cs_participant,cs_title ,cs_position "+
	   " WHERE lower(cs_participant.userID) = ? "+
	   " AND caf_main.cs_title_name = cs_title.name  "+
	   " And cs_participant.payeeseq=cs_position.payeeseq "+
 	   " AND cs_position.TITLESEQ=cs_title.RULEELEMENTOWNERSEQ  "+
       " AND ( cs_participant.terminationdate is null or cs_participant.terminationdate > sysdate )   "+
	   " AND ( cs_position.removedate is null or cs_position.removedate > sysdate)  "+
	   " AND (  cs_title.removedate is null or  cs_title.removedate  > sysdate) "+
	   " AND caf_main.actv_dt IS NOT NULL " +
	   " AND caf_main.caf_main_sk NOT IN " +
	   " (	SELECT  distinct z.caf_main_sk "+
	   "	FROM caf_form z,cs_participant,cs_title ,cs_position   "+
	   "	WHERE z.cs_title_name = cs_title.name  "+ 
	   "	And lower(cs_participant.userID)=? "+
	   "	And cs_participant.payeeseq=cs_position.payeeseq "+
	   "	and z.payee_seq=cs_participant.payeeseq "+
	   "	AND cs_position.TITLESEQ=cs_title.RULEELEMENTOWNERSEQ )";
		PreparedStatement ps = c.prepareStatement(sql);
		// Both placeholders take the lower-cased ID, to match the lower() applied to the stored
		// participant userID on each side.
		ps.setString(1, userID.toLowerCase());
		ps.setString(2, userID.toLowerCase());
		return ps.executeQuery();
	}



	/**
	 * Fetches the key and stores it on csa with setSK, so that insertCSAHierarchyDistrict and
	 * insertCSAHierarchySCDistrict can use it afterwards. It then inserts the header row marked
	 * ready for batch.
	 */
	public int insertCSAHierarchy(Connection c, CSAHierarchy csa) throws Exception {		
		String sql = "SELECT CCA_FORM_HIER_SK_SEQ.NEXTVAL FROM dual";
		
		ResultSet rs = c.createStatement().executeQuery(sql);
		rs.next();
		int sk = rs.getInt(1);
		rs.close();
		
		csa.setSK(sk);
		sql = null;
		sql = "insert into cca_form_hier(sbmsn_sk, sbmsn_dt, sbmtd_for_net_id, sbmtr_net_id, sbmtr_postypeid, sbmtd_for_postypeid, rdy_for_batch, cmsn_prd, rec_create_dttm, rec_create_userid) values (?, ?, ?, ?, ?, ?, ?, ?, sysdate, ?)";
	
		PreparedStatement ps = c.prepareStatement(sql);
		ps.setInt(1, sk);
		ps.setDate(2, csa.getSubmissionDate().getSQLDate());
		ps.setString(3, csa.getSubmitterForID());
		ps.setString(4, csa.getSubmitterID());
		ps.setString(5, csa.getSubmitterPositionTypeID());
		ps.setString(6, csa.getSubmitterForPositionTypeID());
		ps.setString(7, "Y");
		ps.setDate(8, csa.getCommissionPeriod().getSQLDate());
		ps.setString(9, csa.getRecordCreateID());
		
		ps.executeQuery();
		
		return sk;
	}
	
	public void insertCSAHierarchyDistrict(Connection c, CSAHierarchy csa) throws Exception {
		String sql = "insert into CSA_HIER_DSTRC(SBMSN_SK, csa_dstrc_name, rec_create_dttm, rec_create_userid) values (?, ?, sysdate, ?)";
		PreparedStatement ps = c.prepareStatement(sql);
		
		// The key and the creator are bound once. Only the district in slot 2 changes per row, and
		// the prepared statement keeps the other bindings between executions.
		ps.setInt(1, csa.getSK());
		ps.setString(3, csa.getRecordCreateID());
		
		Enumeration districts = csa.getDistrictValues();
		
		while (districts.hasMoreElements()) {
			ps.setString(2, (String) districts.nextElement());
			
			try {
				ps.executeQuery();
			} catch (Exception e) {
				// A failure whose message starts with ORA-02291 is skipped and the loop moves on
				// to the next district. Any other error is rethrown, and the districts after it
				// are not inserted.
				if (e.getMessage().startsWith("ORA-02291")){
					//ignore this error
				}else
					throw e;
			}
		}
	}

	/**
	 * Writes the cross product of the CSA's districts and the associate's sales channel types,
	 * each row flagged 'Y' in SALES_CHNL_TYPE_AUTH_IND. Example: two districts and three channel
	 * types give six rows.
	 */
	public void insertCSAHierarchySCDistrict(Connection c, CSAHierarchy csa, CSAAssociateSalesChannelTypes associateSCT) throws Exception {
		String sql = "insert into CSA_HIER_SC_TYPE(SBMSN_SK, csa_dstrc_name, sales_chnl_type, rec_create_dttm, rec_create_userid, SALES_CHNL_TYPE_AUTH_IND) values(?, ?, ?, sysdate, ?, ?)";
		PreparedStatement ps = c.prepareStatement(sql);
		
		ps.setInt(1, csa.getSK());
		ps.setString(4, csa.getRecordCreateID());
		
		Enumeration districts = csa.getDistrictValues();
		Enumeration enumSalesChannelsTypes;
		while (districts.hasMoreElements()) {
			ps.setString(2, (String) districts.nextElement());
			// A fresh Enumeration is requested for each district, because the inner loop uses up
			// the previous one.
			enumSalesChannelsTypes = associateSCT.getSaleschannelTypeValues();
			while(enumSalesChannelsTypes.hasMoreElements()){
			    String salesChannelType = (String) enumSalesChannelsTypes.nextElement();
			    ps.setString(3, salesChannelType);
				ps.setString(5,"Y");
				ps.executeQuery();
			}
		}
	}
	
	public void insertDailySalesCollector(Connection c, DailySalesCollector dsc) throws Exception {
		// Inserts one daily sales record, marked ready for batch, for the handset ESN, sales
		// channel and sale date given.
		String sql = "insert into cca_form_dsc(sbmsn_dt, sbmtd_for_net_id, sbmtr_net_id, sbmtr_postypeid, sbmtd_for_postypeid, rdy_for_batch, hnset_esn, sales_chnl_type, sales_chnl_id, sale_dt, rec_create_dttm, rec_create_userid) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, sysdate, ?)";
		PreparedStatement ps = c.prepareStatement(sql);
		
		ps.setDate(1, dsc.getSubmissionDate().getSQLDate());
		ps.setString(2, dsc.getSubmitterForID());
		ps.setString(3, dsc.getSubmitterID());
		ps.setString(4, dsc.getSubmitterPositionTypeID());
		ps.setString(5, dsc.getSubmitterForPositionTypeID());
		ps.setString(6, "Y");
		ps.setString(7, dsc.getESN());
		ps.setString(8, dsc.getSalesChannelType());
		ps.setString(9, dsc.getSalesChannelID());
		ps.setDate(10, dsc.getSaleDate().getSQLDate());
		ps.setString(11, dsc.getRecordCreateID());
		ps.executeQuery();
	}
	
	/** 
	 * Returns this query: 
	 * <pre>
	 * select x.sbmtd_for_net_id, to_char(x.sale_dt, 'mm/dd/yyyy') as SaleDate 
	 * from cca_form_dsc x where x.sbmtd_for_net_id = ? and upper(x.hnset_esn) = ? 
	 * Order by 2 DESC;
	 * </pre>
	 * parameter1 = dsc.getSubmitterForID()
	 * parameter2 = dsc.getESN()
	 */
	public ResultSet selectDuplicateESNOnDSC(Connection c, DailySalesCollector dsc) throws Exception {
		// The stored ESN is upper-cased before the comparison but the bound value is not, so only
		// an upper-case ESN from the caller can match. Order by 2 sorts on the mm/dd/yyyy text, so
		// rows are ordered by month, then day, then year, compared as strings.
		StringBuffer sql = new StringBuffer();
		
		sql.append("select x.sbmtd_for_net_id, to_char(x.sale_dt, 'mm/dd/yyyy') as SaleDate ");
		sql.append("from cca_form_dsc x where x.sbmtd_for_net_id = ? and upper(x.hnset_esn) = ? ");
		sql.append("Order by 2 DESC");
		
		PreparedStatement ps = c.prepareStatement(sql.toString());
		ps.setString(1, dsc.getSubmitterForID());
		ps.setString(2, dsc.getESN());
		return ps.executeQuery();
	}
	
	public void insertMonthEndActivationsReport(Connection c, MonthEndActivationsReport mear) throws Exception {
		// The deactivation and fraud counts are always written as "0", and reactv_cnt is fixed at
		// 0 in the SQL itself. Blank counts become "0" through zeroIfNull.
		String sql = "insert into cca_form_mear(sbmsn_dt, sbmtd_for_net_id, sbmtr_net_id, sbmtr_postypeid, sbmtd_for_postypeid, rdy_for_batch, cmsn_prd,  sales_chnl_type, sales_chnl_id, emis_cnt, thrdp_reactv_cnt, deactv_cnt, fraud_cnt,  rec_create_dttm, rec_create_userid, tot_cnt, reactv_cnt, thrdp_empl_plan_cnt, order_id) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, sysdate, ?, ?, 0, ?, ?)";
		PreparedStatement ps = c.prepareStatement(sql);
		
		ps.setDate(1, mear.getSubmissionDate().getSQLDate());
		ps.setString(2, mear.getSubmitterForID());
		ps.setString(3, mear.getSubmitterID());
		ps.setString(4, mear.getSubmitterPositionTypeID());
		ps.setString(5, mear.getSubmitterForPositionTypeID());
		ps.setString(6, "Y");
		ps.setDate(7, mear.getCMSNPrd().getSQLDate());
		ps.setString(8, mear.getSalesChannelType());
		ps.setString(9,  mear.getSalesChannelID());
		ps.setString(10, zeroIfNull(mear.getEMISCnt()));
		ps.setString(11, zeroIfNull(mear.getTPReactivateCnt()));
		ps.setString(12, "0");
		ps.setString(13, "0");
		ps.setString(14, mear.getRecordCreateID());
		ps.setString(15, zeroIfNull(mear.getTotalCnt()));
		ps.setString(16, zeroIfNull(mear.getThirdPartyEmployeePlanCnt()));
		ps.setString(17, mear.getOrderId());
		
		ps.executeQuery();
	}

	public void updateMonthEndActivationsReport(Connection c, MonthEndActivationsReport mear, String aSbmsnSk) throws Exception {
		// Rewrites the report whose key is given as a string. It clears batched_dt and sets
		// rdy_for_batch to 'Y' so the record is ready for batch again, and it records the
		// submitter ID as the updater.
		String sql = 
			"update cca_form_mear a set a.sbmsn_dt = ?, a.sbmtd_for_net_id = ?, a.sbmtr_net_id = ?, a.sbmtr_postypeid = ?, a.sbmtd_for_postypeid = ?, a.batched_dt = null, " +
			"a.rdy_for_batch = ?, " +
			"a.emis_cnt = ?, " +
			"a.thrdp_reactv_cnt = ?," +
			"a.deactv_cnt = ?, " +
			"a.fraud_cnt = ?, " +
			"a.tot_cnt = ?, " +
			"a.reactv_cnt = 0, " +
			"a.rec_updt_userID = ?, " +
			"a.thrdp_empl_plan_cnt = ?, " +
			"a.sales_chnl_type = ?, " +
			"a.sales_chnl_id = ? " +
			"where a.sbmsn_sk = ?";
		
		PreparedStatement ps = c.prepareStatement(sql);
		
		ps.setDate(1, mear.getSubmissionDate().getSQLDate());
		ps.setString(2, mear.getSubmitterForID());
		ps.setString(3, mear.getSubmitterID());
		ps.setString(4, mear.getSubmitterPositionTypeID());
		ps.setString(5, mear.getSubmitterForPositionTypeID());
		ps.setString(6, "Y");
		ps.setString(7, zeroIfNull(mear.getEMISCnt()));
		ps.setString(8, zeroIfNull(mear.getTPReactivateCnt()));
		ps.setString(9, "0");
		ps.setString(10, "0");
		ps.setString(11, zeroIfNull(mear.getTotalCnt()));
		ps.setString(12, mear.getSubmitterID());
		ps.setString(13, zeroIfNull(mear.getThirdPartyEmployeePlanCnt()));
		ps.setString(14, mear.getSalesChannelType());
		ps.setString(15,  mear.getSalesChannelID());
		ps.setString(16, aSbmsnSk);
		
		ps.executeQuery();
	}

	public void updateMonthEndActivationsReportCounts(Connection c, int sk, String userId) throws Exception {
		// Zeroes every count on the report, clears batched_dt and marks it ready for batch,
		// recording userId as the updater.
		String sql = 
			"update cca_form_mear a set a.batched_dt = null, " +
			"a.rdy_for_batch = ?, " +
			"a.emis_cnt = ?, " +
			"a.thrdp_reactv_cnt = ?," +
			"a.deactv_cnt = ?, " +
			"a.fraud_cnt = ?, " +
			"a.tot_cnt = ?, " +
			"a.reactv_cnt = 0, " +
			"a.rec_updt_userID = ?, " +
			"a.thrdp_empl_plan_cnt = ? " +
			"where a.sbmsn_sk = ?";
		
		PreparedStatement ps = c.prepareStatement(sql);
		ps.setString(1, "Y");
		ps.setString(2, "0");
		ps.setString(3, "0");
		ps.setString(4, "0");
		ps.setString(5, "0");
		ps.setString(6, "0");
		ps.setString(7, userId);
		ps.setString(8, "0");
				
		ps.setInt(9, sk);
		
		ps.executeQuery();
	}

	/**
	 * Null or whitespace-only input gives "0". Anything else is returned untouched, surrounding
	 * spaces included, so " 5 " stays " 5 ".
	 */
	private String zeroIfNull(String value) {
		if (value == null || value.trim().length() == 0) 
			return "0";
		return value;
	}
	
	public ResultSet selectDailySalesCollectorForViewAll(Connection c, DailySalesCollector dsc) throws Exception {
		// Lists daily sales for the submitter's current direct reports, those one level down with
		// no hierarchy termination date, plus any sales the submitter entered. The name column is
		// "last, first".
		String sql = "select u.cca_user_last_name || ', ' || u.cca_user_first_name, hnset_esn, sales_chnl_id, sale_dt from cca_form_dsc d, cca_user u where d.sbmtd_for_net_id = u.cca_user_net_id and (d.sbmtd_for_net_id in (select cca_user_net_id from pcs_empl_hier where cca_user_spvr_net_id = ? and empl_hier_trmt_dt is null) or d.sbmtr_net_id = ?)";
		PreparedStatement ps = c.prepareStatement(sql);
		
		ps.setString(1, dsc.getSubmitterID());
		ps.setString(2,  dsc.getSubmitterID());
		
		return ps.executeQuery();
	}
	
	/** 
	 * Get all functions so we can retrieve the variable associated with the function.  The parameters are not
	 * required.
	 *
	 * @param functionCode the function code
	 * @param superFunctionCode the super function code
	 * @param posTypeID the position type
	 * @return ResultSet the matching cca_pos_fnctn_var rows
	 */
	public ResultSet getProxyFunctionVariables(Connection c, String functionCode, String superFunctionCode, String posTypeID) throws Exception {
		// Wraps the single position type in a one-element array. A null posTypeID therefore
		// reaches the array overload as {null}, which takes the POSTYPEID is null branch when
		// functionCode is set.
		String[] array = new String[1];
		array[0] = posTypeID;
		
		return getProxyFunctionVariables(c, functionCode, superFunctionCode, array);
	}
	
	/** 
	 * Get all functions so we can retrieve the variable associated with the function.  The parameters are not 
	 * required.   
	 * 
	 * @param functionCode the function code 
	 * @param superFunctionCode the super function code
	 * @param posTypeID the position types
	 * @return ResultSet the matching cca_pos_fnctn_var rows
	 */
	public ResultSet getProxyFunctionVariables(Connection c, String functionCode, String superFunctionCode, String[] posTypeID) throws Exception {
		// Builds one of three filters. With no function code it selects rows with a null function
		// code for the listed position types. With a function code and a non-null first position
		// type it filters on both. With a function code and a null array or null first entry it
		// selects that code's rows with no position type. Only the function code, when given, and
		// the super function code are bound.
		String sql = "select * from CCA_POS_FNCTN_VAR WHERE CCA_POS_FNCTN_VAR_TRMT_DT is null AND ";
		if (functionCode == null)
			sql+= "CCA_FNCTN_CD is null and POSTYPEID in (" + DBArray.makeArray(posTypeID) + ") ";
		else {
			if (posTypeID != null && posTypeID[0] != null)
				sql+= "CCA_FNCTN_CD = ? and POSTYPEID in (" + DBArray.makeArray(posTypeID) + ") ";
			else 
				sql+= "CCA_FNCTN_CD = ?  and POSTYPEID is null ";
		}
		sql+= "and CCA_SUPR_FNCTN_CD  = ? ";

		sql+= "ORDER BY CCA_POS_FNCTN_VAR_SEQ";
		PreparedStatement ps = c.prepareStatement(sql);
		int index = 1;
		if (functionCode != null)
			ps.setString(index++, functionCode);
		ps.setString(index, superFunctionCode);
		return ps.executeQuery();
	}

	public ResultSet getFunctionVariables(Connection c, String functionCode) throws SQLException{
		// Reads every pos_fnctn_var row for the function code, without the termination-date filter
		// the other overloads apply.
		PreparedStatement ps = c.prepareStatement("SELECT * FROM  pos_fnctn_var WHERE  fnctn_cd=?");
		ps.setString(1, functionCode);
		return ps.executeQuery();
	}
	
	public ResultSet getCSTitleNames(Connection c) throws SQLException{
		// Lists the custom title names under the column alias postypeid, so callers can read them
		// as position types.
		return c.createStatement().executeQuery("SELECT CS_TITLE_NAME postypeid FROM CUSTOM_TITLE ");
	}
	
	/** 
	 * Get all functions so we can retrieve the variable associated with the function.  The parameters are not 
	 * required.   
	 * 
	 * @param functionCode the function code 
	 * @param posTypeID the position type
	 * @param superFunctionCode the super function code 
	 * @return ResultSet the matching pos_fnctn_var rows
	 */
	public ResultSet getFunctionVariables(Connection c, String functionCode, String posTypeID, String superFunctionCode) throws Exception {
		// Single-value form of the array overload below, with the position type wrapped in a
		// one-element array.
		String[] array = new String[1];
		array[0] = posTypeID;

		return getFunctionVariables(c, functionCode, array, superFunctionCode);
	}
	/** 
	 * Get all functions so we can retrieve the variable associated with the function.  The parameters are not 
	 * required.   
	 * 
	 * @param functionCode the function code 
	 * @param posTypeID the position types
	 * @param superFunctionCode the super function code 
	 * @return ResultSet the matching pos_fnctn_var rows
	 */	
	public ResultSet getFunctionVariables(Connection c, String functionCode, String[] posTypeID, String superFunctionCode) throws Exception {
		// Uses the same three filter shapes as getProxyFunctionVariables, against pos_fnctn_var
		// with CS_TITLE_NAME in place of POSTYPEID. If reading posTypeID[0] throws, because the
		// array is null or empty, the exception is caught and the title-is-null filter is used. A
		// null superFunctionCode becomes SUPR_FNCTN_CD is null and is not bound.
		String posTypeIdsString = DBArray.makeUniqueArray(posTypeID);
		String sql = "select * from POS_FNCTN_VAR WHERE POS_FNCTN_VAR_TRMT_DT is null AND ";		
		if (functionCode == null)
			sql+= "FNCTN_CD is null and  CS_TITLE_NAME  in (" + posTypeIdsString + ") ";
		else {
			try{
			if (posTypeID != null && posTypeID[0] != null)
				sql+= "FNCTN_CD = ? and  CS_TITLE_NAME  in (" + posTypeIdsString + ") ";
			else 
				sql+= "FNCTN_CD = ?  and  CS_TITLE_NAME  is null ";
			}catch(NullPointerException e) {
				sql+= "FNCTN_CD = ?  and  CS_TITLE_NAME  is null ";
			}catch(ArrayIndexOutOfBoundsException ae) {
				sql+= "FNCTN_CD = ?  and  CS_TITLE_NAME  is null ";
			}
		}
		
		if (superFunctionCode == null)
			sql+= " and SUPR_FNCTN_CD is null ";
		else
			sql+= " and SUPR_FNCTN_CD  = ? ";

		sql+= " ORDER BY POS_FNCTN_VAR_SK";
		
		PreparedStatement ps = c.prepareStatement(sql);
		// The function code takes index 1 when present, and the super function code takes the next
		// free index: 1 and 2 when both are set, 1 when only the super code is set.
		int index = 1;
		if (functionCode != null)
			ps.setString(index++, functionCode);
		if (superFunctionCode != null)
			ps.setString(index, superFunctionCode);
		return ps.executeQuery();
	}
	

	public ResultSet getFunctionVariables(Connection c, String functionCode, String posTypeID, String varNumber, String varString) throws Exception {
		String sql = "select * from CCA_POS_FNCTN_VAR WHERE CCA_POS_FNCTN_VAR_TRMT_DT is null AND ";
		
		if (functionCode != null)
			sql+= "CCA_FNCTN_CD = ? ";
			
		// A posTypeID of "%" adds POSTYPEID like '%', which matches every row with a non-null
		// position type and binds nothing. null adds POSTYPEID is null, and any other value is
		// bound.
		if ("%".equals(posTypeID))
			sql+= "and POSTYPEID like '%' ";
		else if(posTypeID == null)
			sql+= "and POSTYPEID is null ";
		else
			sql+= "and POSTYPEID = ? ";

		// A null varString turns into a null test on CCA_POS_FNCTN_VAR_STRNG instead of a bound
		// value.
		if (varString == null)
			sql+= "and CCA_POS_FNCTN_VAR_STRNG is null ";
		else
			sql+= "and CCA_POS_FNCTN_VAR_STRNG  = ? ";

		  sql+= "ORDER BY CCA_POS_FNCTN_VAR_SEQ";

		PreparedStatement ps = c.prepareStatement(sql);
		// Placeholders are filled in the order their clauses were appended, skipping any clause
		// that has no ?.
		int index = 1;
		if (functionCode != null)
			ps.setString(index++, functionCode);
		if (posTypeID != null && !"%".equals(posTypeID))
			ps.setString(index++, posTypeID);
		if (varString != null)
			ps.setString(index, varString);
		
		return ps.executeQuery();
	}

	public ResultSet getCCAPosInit(Connection c, String fnctnCD, String posTypeID) throws Exception {
		// Wraps the single position type and defers to the array overload.
		String[] array = new String[1];
		array[0] = posTypeID;
		
		return getCCAPosInit(c, fnctnCD, array);
	}
	
	public ResultSet getCCAPosInit(Connection c, String fnctnCD, String[] posTypeID) throws Exception {
		StringBuffer sql = new StringBuffer();
		String posTypeIdsString = DBArray.makeUniqueArray(posTypeID);
		
		sql.append("SELECT * FROM CCA_FNCTN_POS_INIT a ");
		sql.append("WHERE a.cca_fnctn_cd = ? ");
		// When makeUniqueArray gives no IDs, the list would be IN (), which is not valid SQL, so a
		// single '' entry is written in its place.
		if (posTypeIdsString.length() > 0)
			sql.append("AND a.POSTYPEID IN (" + posTypeIdsString + ")");
		else
			sql.append("AND a.POSTYPEID IN ('')");
		
		PreparedStatement ps = c.prepareStatement(sql.toString());
		ps.setString(1, fnctnCD);
		
		return ps.executeQuery();
	}
	
	public ResultSet getActiveCSASalesChannelTypes(Connection c) throws Exception{
		// Lists the active sales channel types that are configured as variables of the CSA
		// function, with descriptions from the preproc schema's SALES_CHNL_TYPE.
		String sql = "select b.SALES_CHNL_TYPE, b.SALES_CHNL_TYPE_DESC from CCA_POS_FNCTN_VAR a, preproc.SALES_CHNL_TYPE b " +
					 " WHERE a.CCA_POS_FNCTN_VAR_TRMT_DT is null AND a.cca_pos_fnctn_var_strng = b.SALES_CHNL_TYPE and a.cca_fnctn_cd = 'CSA' and b.SALES_CHNL_TYPE_TRMT_DT is null";
		
		PreparedStatement ps = c.prepareStatement(sql);
		return ps.executeQuery();
	}
	
	public int insertShortenedRampUpRequest(Connection c, ShortenedRampUpRequest sr) throws Exception {
		// Works like insertRampupRecord, with quota columns added. Four current quotas come from
		// indices 0 to 3 and three new quotas from indices 0 to 2, matching the column list.
		String sql = "SELECT CCA_FORM_SRU_SK_SEQ.NEXTVAL FROM dual";
		
		ResultSet rs = c.createStatement().executeQuery(sql);
		rs.next();
		int sk = rs.getInt(1);
		rs.close();
		
		sql = null;
		sql = "insert into cca_form_sru(sbmsn_sk, sbmsn_dt, sbmtd_for_net_id, sbmtr_net_id, sbmtr_postypeid, sbmtd_for_postypeid, rdy_for_batch, begin_dt, end_dt, bus_reas, curr_quota_1, new_quota_1, curr_quota_2, new_quota_2, curr_quota_3, new_quota_3, curr_quota_4, frst_aprvd, finl_aprvd, curr_stus, rec_create_dttm, rec_create_userid) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, sysdate, ?)";
		
		PreparedStatement ps = c.prepareStatement(sql);
		
		ps.setInt(1, sk);
		ps.setDate(2, sr.getSubmissionDate().getSQLDate());
		ps.setString(3, sr.getSubmitterForID());
		ps.setString(4, sr.getSubmitterID());
		ps.setString(5, sr.getSubmitterPositionTypeID());
		ps.setString(6, sr.getSubmitterForPositionTypeID());
		ps.setString(7, "N");
		ps.setDate(8, sr.getBeginDate().getSQLDate());
		ps.setDate(9, sr.getEndDate().getSQLDate());
		ps.setString(10, sr.getBusinessReason());
		ps.setInt(11, sr.getCurrentQuota(0));
		ps.setInt(12, sr.getNewQuota(0));
		ps.setInt(13, sr.getCurrentQuota(1));
		ps.setInt(14, sr.getNewQuota(1));
		ps.setInt(15, sr.getCurrentQuota(2));
		ps.setInt(16, sr.getNewQuota(2));
		ps.setInt(17, sr.getCurrentQuota(3));
		ps.setString(18, "N");		
		ps.setString(19, "N");
		ps.setString(20, "Pending");
		ps.setString(21,  sr.getRecordCreateID());
		
		ps.executeQuery();
		
		return sk;
	}
	
	public int insertVoluntaryRemovalRampUpRequest(Connection c, VoluntaryRemovalRampupRequest vr) throws Exception {
		// The key is fetched first and then used in the insert. The batch flag and the status
		// fields are derived from the request rather than copied.
		String sql = "SELECT CCA_FORM_VRU_SK_SEQ.NEXTVAL FROM dual";
		
		ResultSet rs = c.createStatement().executeQuery(sql);
		rs.next();
		int sk = rs.getInt(1);
		rs.close();
		
		sql = null;
		sql = "insert into cca_form_vru(sbmsn_sk, sbmsn_dt, sbmtd_for_net_id, sbmtr_net_id, sbmtr_postypeid, sbmtd_for_postypeid, rdy_for_batch, eff_dt, finl_aprvd, curr_stus, rec_create_dttm, rec_create_userid, finl_aprvl_cmnt, frst_aprvd) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, sysdate, ?, ?, ?)";
		
		PreparedStatement ps = c.prepareStatement(sql);
		
		ps.setInt(1, sk);
		ps.setDate(2, vr.getSubmissionDate().getSQLDate());
		ps.setString(3, vr.getSubmitterForID());
		ps.setString(4, vr.getSubmitterID());
		ps.setString(5, vr.getSubmitterPositionTypeID());
		ps.setString(6, vr.getSubmitterForPositionTypeID());
		// The row is ready for batch only when the final approval comment is exactly "Guarantee
		// Override". A null comment gives 'N'.
		ps.setString(7, vr.getFinalApprovalComment() != null && vr.getFinalApprovalComment().equals("Guarantee Override") ? "Y" : "N");
		ps.setDate(8, vr.getEffectiveDate().getSQLDate());
		
		// A null status stores Pending with both approval flags 'N'. "Approved" stores Approved
		// with frst_aprvd and finl_aprvd both 'Y'. Any other status, for example "Rejected", is
		// stored as Pending with both flags 'N'.
		if (vr.getCurrentStatus() == null) {
			ps.setString(9, "N");
			ps.setString(10, "Pending");
			ps.setString(13, "N");
		} else {
			ps.setString(9, vr.getCurrentStatus().equals("Approved") ? "Y" : "N");
			ps.setString(10, vr.getCurrentStatus().equals("Approved") ? vr.getCurrentStatus() : "Pending");
			ps.setString(13, vr.getCurrentStatus().equals("Approved") ? "Y" : "N");
		}
			
		ps.setString(11,  vr.getRecordCreateID());
		ps.setString(12, vr.getFinalApprovalComment());
		
		ps.executeQuery();
		
		return sk;
	}
	
	public ResultSet getShortenedRampUpRequest(Connection c, int sk) throws Exception {
		// Uses the same live-plus-history lookup by key as getRampupRequest, for shortened ramp-up
		// requests.
		String sql = "select * from cca_form_sru a, cca_user b where sbmsn_sk = ? and a.sbmtd_for_net_id = b.cca_user_net_id " +
					 "union select * from cca_form_sru_hist a, cca_user b where sbmsn_sk = ? and a.sbmtd_for_net_id = b.cca_user_net_id";
		
		PreparedStatement ps = c.prepareStatement(sql);
		
		ps.setInt(1, sk);
		ps.setInt(2, sk);
		
		return ps.executeQuery();
	}
	
	public ResultSet getVoluntaryRemovalRampUpRequest(Connection c, int sk) throws Exception {
		// Uses the same live-plus-history lookup by key, for voluntary removal requests.
		String sql = "select * from cca_form_vru a, cca_user b where sbmsn_sk = ? and a.sbmtd_for_net_id = b.cca_user_net_id " +
					 "union select * from cca_form_vru_hist a, cca_user b where sbmsn_sk = ? and a.sbmtd_for_net_id = b.cca_user_net_id";
		
		PreparedStatement ps = c.prepareStatement(sql);
		
		ps.setInt(1, sk);
		ps.setInt(2, sk);
		
		return ps.executeQuery();
	}
	
	/** Finds all information associated with the cca_users associative classes 
	 *
	 * @param userID the id of the user we are getting the information for
	 * @param cmsnPeriod the commission period
	 * @return ResultSet the results that the query returned
	 * @throws Exception the exception
	 */
	public ResultSet getAssociateInformation(Connection c, String userID, CCADate cmsnPeriod) throws Exception{
		
		// One UNION branch per form table, live and history, each limited to Approved rows. The
		// leading number orders the output by kind: 1 STD, 2 GRQ, 3 RUP, 4 SRUR, 5 VRU. Guarantee
		// and STD rows also match when a boundary month equals the period's mm/yyyy. Ramp-ups need
		// the period date inside their range, and voluntary removals need an exact effective-date
		// match. VRU rows report sysdate in the end-date position.
		String sql = "select 2, 'GRQ' type, d.cca_user_first_name ||', '|| d.cca_user_last_name full_name, " +
			   		 "d.pos_strt_dt, d.PARTICIPANTID, d.postypeid, f.begin_dt, f.end_dt, f.curr_stus from cca_user d, cca_form_grq f " +
			   		 "where d.cca_user_net_id = ? and d.cca_user_net_id = f.sbmtd_for_net_id and (to_date(?, 'mm/dd/yyyy') between f.begin_dt and f.end_dt " +
			   		  "    or ? = to_char(f.begin_dt, 'mm/yyyy')) and f.curr_stus = 'Approved' " +
			   		 "union select 2, 'GRQ' type, d.cca_user_first_name ||', '|| d.cca_user_last_name full_name, " +
			   		 "d.pos_strt_dt, d.PARTICIPANTID, d.postypeid, f.begin_dt, f.end_dt, f.curr_stus from cca_user d, cca_form_grq_hist f " +
			   		 "where d.cca_user_net_id = ? and d.cca_user_net_id = f.sbmtd_for_net_id and (to_date(?, 'mm/dd/yyyy') between f.begin_dt and f.end_dt " +
			   		  "    or ? = to_char(f.begin_dt, 'mm/yyyy')) and f.curr_stus = 'Approved' " +
		
						 "union select 3, 'RUP' type, d.cca_user_first_name ||', '|| d.cca_user_last_name full_name, " +
	 						 "d.pos_strt_dt, d.PARTICIPANTID, d.postypeid, f.begin_dt, f.end_dt, f.curr_stus from cca_user d, cca_form_rup f " +
	 						 "where d.cca_user_net_id = ? and d.cca_user_net_id = f.sbmtd_for_net_id and to_date(?, 'mm/dd/yyyy') between f.begin_dt and f.end_dt and f.curr_stus = 'Approved' " +
						 	"union select 3, 'RUP' type, d.cca_user_first_name ||', '|| d.cca_user_last_name full_name, " +
						 	"d.pos_strt_dt, d.PARTICIPANTID, d.postypeid, f.begin_dt, f.end_dt, f.curr_stus from cca_user d, cca_form_rup_hist f " +
						 	"where d.cca_user_net_id = ? and d.cca_user_net_id = f.sbmtd_for_net_id and to_date(?, 'mm/dd/yyyy') between f.begin_dt and f.end_dt and f.curr_stus = 'Approved' " +

						 "union select 4, 'SRUR' type, d.cca_user_first_name ||', '|| d.cca_user_last_name full_name, " + 
			  			 "d.pos_strt_dt, d.PARTICIPANTID, d.postypeid, f.begin_dt, f.end_dt, f.curr_stus from cca_user d, cca_form_sru f " +
			  			 "where d.cca_user_net_id = ? and d.cca_user_net_id = f.sbmtd_for_net_id and to_date(?, 'mm/dd/yyyy') between f.begin_dt and f.end_dt and f.curr_stus = 'Approved' " +
						 "union select 4, 'SRUR' type, d.cca_user_first_name ||', '|| d.cca_user_last_name full_name, " + 
						 "d.pos_strt_dt, d.PARTICIPANTID, d.postypeid, f.begin_dt, f.end_dt, f.curr_stus from cca_user d, cca_form_sru_hist f " +
			 			 "where d.cca_user_net_id = ? and d.cca_user_net_id = f.sbmtd_for_net_id and to_date(?, 'mm/dd/yyyy') between f.begin_dt and f.end_dt and f.curr_stus = 'Approved' " +
			   			 
			   			 "union select 5, 'VRU' type, d.cca_user_first_name ||', '|| d.cca_user_last_name full_name, " + 
						 "d.pos_strt_dt, d.PARTICIPANTID, d.postypeid, f.eff_dt begin_dt, sysdate, f.curr_stus from cca_user d, cca_form_vru f " +
			   			 "where d.cca_user_net_id = ? and d.cca_user_net_id = f.sbmtd_for_net_id and to_date(?, 'mm/dd/yyyy') = f.eff_dt " +
			   			 " and f.curr_stus = 'Approved' " +
			   			 "union select 5, 'VRU' type, d.cca_user_first_name ||', '|| d.cca_user_last_name full_name, " + 
			   			 "d.pos_strt_dt, d.PARTICIPANTID, d.postypeid, f.eff_dt begin_dt, sysdate, f.curr_stus from cca_user d, cca_form_vru_hist f " +
			   			 "where d.cca_user_net_id = ? and d.cca_user_net_id = f.sbmtd_for_net_id and to_date(?, 'mm/dd/yyyy') = f.eff_dt " +
			   			 " and f.curr_stus = 'Approved' " +

			   			 "union select 1, 'STD' type, d.cca_user_first_name ||', '|| d.cca_user_last_name full_name, " + 
			   			 "d.pos_strt_dt, d.PARTICIPANTID, d.postypeid, f.std_eff_dt begin_dt, f.std_trmt_dt end_dt, '' from cca_user d, cca_user_std f " +
			   			 "where d.cca_user_net_id = ? and d.cca_user_net_id = f.cca_user_net_id " +
			   			 "and ((to_date(?, 'mm/dd/yyyy') between f.std_eff_dt and f.std_trmt_dt) " +
			   			 "or (? = to_char(f.std_eff_dt, 'mm/yyyy')) or ? = to_char(f.std_trmt_dt, 'mm/yyyy')) " +
			   			 "order by 1";
		
		PreparedStatement ps = c.prepareStatement(sql);
		// Twenty-two placeholders. Each branch binds the user ID and the mm/dd/yyyy period. The
		// two guarantee branches add the mm/yyyy month, and the STD branch adds it twice, once for
		// its start month and once for its end month.
		ps.setString(1, userID);
		ps.setString(2, cmsnPeriod.getDateString());
		ps.setString(3, cmsnPeriod.getDateWithMonthYear());
		
		ps.setString(4, userID);
		ps.setString(5, cmsnPeriod.getDateString());
		ps.setString(6, cmsnPeriod.getDateWithMonthYear());

		ps.setString(7, userID);
		ps.setString(8, cmsnPeriod.getDateString());
		
		ps.setString(9, userID);
		ps.setString(10, cmsnPeriod.getDateString());
		
		ps.setString(11, userID);
		ps.setString(12, cmsnPeriod.getDateString());
		
		ps.setString(13, userID);
		ps.setString(14, cmsnPeriod.getDateString());

		ps.setString(15, userID);
		ps.setString(16, cmsnPeriod.getDateString());
		
		ps.setString(17, userID);
		ps.setString(18, cmsnPeriod.getDateString());

		ps.setString(19, userID);
		ps.setString(20, cmsnPeriod.getDateString());
		ps.setString(21, cmsnPeriod.getDateWithMonthYear());
		ps.setString(22, cmsnPeriod.getDateWithMonthYear());
		
		return ps.executeQuery();
	}
	
	public ResultSet getCommissionSalesChannelTypes(Connection c) throws Exception{
		// Pairs each active commission sales channel type description with its sales channel type,
		// joining the commission code to the type's description column.
		String sql = "select c.cmsn_sales_chnl_type_desc, s.sales_chnl_type from cmsn_sales_chnl_type c, sales_chnl_type s " +
					 "where c.cmsn_sales_chnl_type_cd = s.sales_chnl_type_desc and c.cmsn_sales_chnl_type_trmt_dt is null";
		PreparedStatement ps = c.prepareStatement(sql);
		
		return ps.executeQuery();
	}
	
	public ResultSet getDirectReportMear(Connection c, String userID) throws Exception{
		// Returns the user and the user's direct reports whose hierarchy row is open or ended no
		// earlier than last month, with one row per sales channel assignment. DISTINCT drops
		// identical rows.
		StringBuffer sql = new StringBuffer();
		
		sql.append("SELECT DISTINCT a.cca_user_net_id, a.cca_user_first_name, a.cca_user_last_name, ");
		sql.append("a.participantid, a.cca_user_eff_dt, a.cca_user_trmt_dt, a.postypeid, a.pos_strt_dt, z.sales_chnl_type, z.sales_chnl_id "); 
		sql.append("FROM cca_user a, pcs_empl_sales_chnl z WHERE a.cca_user_net_id IN ");
		sql.append("(SELECT b.cca_user_net_id FROM pcs_empl_hier_prior_a b, cca_user c ");
		sql.append("WHERE (b.cca_user_spvr_net_id = ? OR b.cca_user_net_id = ?) AND b.cca_user_net_id = c.cca_user_net_id ");
		sql.append("AND (b.empl_hier_trmt_dt is null OR ");
		sql.append("(b.empl_hier_trmt_dt is not null AND to_char(b.empl_hier_trmt_dt, 'yyyymm') >= to_char(add_months(sysdate, -1), 'yyyymm')))) ");
		sql.append("AND a.cca_user_net_id = z.cca_user_net_id ");
		sql.append("ORDER BY a.cca_user_last_name, a.cca_user_first_name");
		
		PreparedStatement ps = c.prepareStatement(sql.toString());
		ps.setString(1, userID);
		ps.setString(2, userID);
		return ps.executeQuery();
	}
	
	public ResultSet getEmployeeCSADistrict(Connection c, String userID) throws Exception{
		// Finds the CSA districts linked to the user's active sales channels. Both the channel
		// assignment and the district's channel link must have no termination date.
		String sql = "select distinct a.csa_dstrc_name from csa_dstrc_sales_chnl a, pcs_empl_sales_chnl b " +
		 "where a.sales_chnl_id = b.sales_chnl_id and b.cca_user_net_id = ? " +
		 "and b.PCS_EMPL_SALES_CHNL_TRMT_DT is null and a.CSA_DSTRC_SLS_CHNL_TRMT_DT is null";
		
		PreparedStatement ps = c.prepareStatement(sql);
		ps.setString(1, userID);
		
		return ps.executeQuery();
	}
	
	public ResultSet getInboxAppeal(Connection c, int sbmsnSK, String appealTypeCode) throws SQLException {
		// Loads one retail sales appeal with its reason, resolution, category and claim status
		// names, and returns appealTypeCode unchanged as appeal_type_cd. The (+) outer join on the
		// escalation table keeps appeals that were never escalated. The int key is written into
		// the SQL text, so only the type code is bound.
		PreparedStatement ps = c.prepareStatement(
			"SELECT ? as appeal_type_cd, " +
			"appeal.SBMSN_SK, " +
			"appeal.TRAN_TYPE_CD, " +
			"appeal.CUST_NAME, " +
			"appeal.NEXT_ACTN, " +
			"appeal.P2K_SBSCN_ID, " +
			"appeal.SALE_DT, " +
			"appeal.HNSET_ACTV_DTTM, " +
			"appeal.HNSET_ESN, " +
			"appeal.HNSET_MIN, " +
			"appeal.DW_MRC_AMT, " +
			"appeal.IMEI_EQPMNT_SALE, " +
			"appeal_rsn_type.APPEAL_RSN_TYPE_NAME, " +
			"appeal_res_type.APPEAL_RES_TYPE_NAME, " +
			"appeal_res_type.appeal_res_type_desc, " +
			"appeal_cat_type.APPEAL_CAT_TYPE_NAME, " +
			"claim_stus_type.CLAIM_STUS_TYPE_NAME " +
			"FROM  " +
			"CCA_FORM_RETAIL_SALES_CMPLT appeal, " +
            "cca_form_retail_sales_escl escl, " +
			"appeal_res_type, " +
			"appeal_rsn_type, " +
			"appeal_cat_type, " +
			"claim_stus_type " +

			"WHERE  " +
			"appeal.sbmsn_sk= " + sbmsnSK + " " +
		
			"AND appeal.appeal_rsn_type_cd = appeal_rsn_type.appeal_rsn_type_cd " +
			"AND appeal.appeal_res_type_cd = appeal_res_type.appeal_res_type_cd " +
			"AND appeal.appeal_cat_type_cd = appeal_cat_type.appeal_cat_type_cd " +
			"AND appeal.claim_stus_type_cd = claim_stus_type.claim_stus_type_cd " +
            "AND appeal.sbmsn_sk = escl.sbmsn_sk(+) "
		);
		ps.setString(1, appealTypeCode);
		return ps.executeQuery();
	}
	
	/**
	 * typeCode selects the parts. NEED_TO_APPROVE and MY_FORMS get only form parts, INBOX_APPEALS
	 * only the appeals summary, ESCALATED_APPEALS only escalated appeals, and any other value all
	 * three. Every path appends at least one part, so the lastIndexOf call below always finds a
	 * trailing UNION.
	 */
	public ResultSet getInboxInfo(Connection c, String userID, String typeCode) throws SQLException {
		StringBuffer sql = new StringBuffer();
		
		if (!in(typeCode, new String[] {"INBOX_APPEALS", ESCALATED_APPEAL_TYPE_CODE})) {
			buildInboxQuery(sql, "cca_form_rup", "RUR", userID, "begin_dt", typeCode);
			buildInboxQuery(sql, "cca_form_grq", "GR", userID, "begin_dt", typeCode);
			buildInboxQuery(sql, "cca_form_sru", "SRUR", userID, "begin_dt", typeCode);
			buildInboxQuery(sql, "cca_form_vru", "VRUR", userID, "eff_dt", typeCode);
		}
		
		if (!in(typeCode, new String[] {"NEED_TO_APPROVE", ESCALATED_APPEAL_TYPE_CODE, "MY_FORMS"}))
			sql.append(buildInboxAppealsQuery(userID));
		
		if (!in(typeCode, new String[] {"NEED_TO_APPROVE", "INBOX_APPEALS", "MY_FORMS"}))
        	sql.append(buildInboxEscalatedAppealsQuery(userID, typeCode));
		
		// every part ends with " UNION ", so drop the last one
		String s = sql.toString();
		PreparedStatement ps = c.prepareStatement(s.substring(0, s.lastIndexOf("UNION")));
		return ps.executeQuery();
	}
	
	/**
	 * Appends the parts for one form table. NEED_TO_APPROVE gets only the two approve/reject
	 * parts, wrapped to drop VIEW rows. MY_FORMS gets only the part for forms submitted for the
	 * user. Other types get the submitted-by, approver and submitted-for parts, plus both
	 * approve/reject parts with VIEW rows kept. VRUR uses its own approve/reject builder.
	 */
	private void buildInboxQuery(StringBuffer b, String tableName, String ccaFunctionCode, String userID, String beginDateField, String typeCode) {
		boolean approveRejectFormsOnly = typeCode.equals("NEED_TO_APPROVE");
		if (!approveRejectFormsOnly) {
			if (!in(typeCode, new String[] {"MY_FORMS"})) {
				b.append(buildInboxSmallQuery(tableName, ccaFunctionCode, ("AND sbmtr_net_id = '" + userID + "'"), beginDateField));
				b.append(buildInboxSmallQuery(tableName, ccaFunctionCode, "AND ( frst_aprvl_net_id = '" + userID + "' " + "OR finl_aprvl_net_id = '" + userID + "'" + ")", beginDateField));
			}
			
			b.append(buildInboxSmallQuery(tableName, ccaFunctionCode, "AND sbmtd_for_net_id = '" + userID + "'", beginDateField));
		}
		
		if (!in(typeCode, new String[] {"MY_FORMS"})) {
			if (ccaFunctionCode.equals("VRUR") ) {
				b.append(buildInboxRejectApproveSmallQueryVRUR(tableName, userID, ccaFunctionCode, beginDateField, "frst_aprvl_net_id", 1, null, !approveRejectFormsOnly));
				b.append(buildInboxRejectApproveSmallQueryVRUR(tableName, userID, ccaFunctionCode, beginDateField, "finl_aprvl_net_id", 2, "frst_aprvl_net_id", !approveRejectFormsOnly));
			} else {
				b.append(buildInboxRejectApproveSmallQuery(tableName, userID, ccaFunctionCode, beginDateField, "frst_aprvl_net_id", 1, null, !approveRejectFormsOnly));
				b.append(buildInboxRejectApproveSmallQuery(tableName, userID, ccaFunctionCode, beginDateField, "finl_aprvl_net_id", 2, "frst_aprvl_net_id", !approveRejectFormsOnly));
			}
		}
	}
	
	/**
	 * Builds one inbox part whose action is always VIEW. Forms that were approved or rejected and
	 * last updated more than 30 days ago are hidden. whereClause, when not null, adds the user
	 * filter and must start with AND.
	 */
	private String buildInboxSmallQuery(String table, String ccaFunctionCode, String whereClause, String beginDateField) {
		return "SELECT cca_fnctn_cd,cca_fnctn_name,sbmsn_sk,curr_stus,TO_CHAR(sbmsn_dt, 'MM/DD/YYYY') sbmsn_dt,(submittedBy.cca_user_last_name || ', ' || submittedBy.cca_user_first_name) as submittedByName," + 
			"(submittedFor.cca_user_last_name || ', ' || submittedFor.cca_user_first_name) as submittedForName," + 
			"to_char(" + beginDateField + ", 'MON') as payPeriod," +
			"'VIEW' as action " +
			"FROM "+ table + " form," +
			"cca_fnctn," +
			"cca_user submittedBy," +
			"cca_user submittedFor " +
			"WHERE " +
			"cca_fnctn_cd = '" + ccaFunctionCode + "' " + 
			"AND submittedBy.cca_user_net_id = sbmtr_net_id " +	
			"AND submittedFor.cca_user_net_id = sbmtd_for_net_id " +
			"AND NOT (" +
			 "form.rec_updt_dttm < (sysdate-30) " +
			 "AND form.curr_stus IN ('Approved', 'Rejected') " +
			") " +
			(whereClause == null ? "" : whereClause) +
			" UNION ";
		}

	 /**
	  * Builds one approve/reject part for an approval level. The user ('me') must appear among the
	  * supervisors above the submitted-for user, and hold the position cca_fnctn_pos_aprvl assigns
	  * to this level of the chain getApprovalChainID returns. For level 2, conditionalNetIDField
	  * requires a first approver and drops rejected forms with no final approver. action is VIEW
	  * for rejected forms or when this level's approver is set, otherwise APPROVE/REJECT. With
	  * showView false, only APPROVE/REJECT rows remain.
	  */
	 private String buildInboxRejectApproveSmallQuery(String table, String netID, String ccaFunctionCode, String beginDateField, String formNetIDField, int approvalLevel, String conditionalNetIDField, boolean showView) {
	        return 
	        	((showView) ? "" : "SELECT * FROM (") + 
	        	"SELECT " +
	            "cca_fnctn.cca_fnctn_cd, " +
	            "cca_fnctn.cca_fnctn_name, " +
	            "sbmsn_sk, " +
	            "curr_stus, " +
	            "TO_CHAR(sbmsn_dt, 'MM/DD/YYYY') sbmsn_dt, " +
	            "(submittedBy.cca_user_last_name || ', ' || submittedBy.cca_user_first_name) as submittedByName, " +
	            "(submittedFor.cca_user_last_name || ', ' || submittedFor.cca_user_first_name) as submittedForName, " +
	            "TO_CHAR(" + beginDateField + ", 'MON') as payPeriod, " +
	            "DECODE(curr_stus, 'Rejected', 'VIEW', DECODE(" + formNetIDField + ", " + "NULL, 'APPROVE/REJECT', 'VIEW')) as action " +
	            "FROM  " + table + " form,  " +
	            "cca_fnctn, " +
	            "cca_user submittedBy, " +
	            "cca_user submittedFor, " +
	            "cca_user me, " +
	            "cca_fnctn_pos_aprvl approval " +
	            "WHERE " +
	            "cca_fnctn.cca_fnctn_cd = '" + ccaFunctionCode + "' " +
	            "AND submittedBy.cca_user_net_id = sbmtr_net_id  " +
	            "AND submittedFor.cca_user_net_id = sbmtd_for_net_id " +
	            "AND me.cca_user_net_id = '" + netID + "' " +
	            ((conditionalNetIDField == null) ? "" : 
	                "AND NOT " + conditionalNetIDField + " IS NULL " +
	                "AND NOT (" + formNetIDField + " IS NULL " +
	                "AND curr_stus = 'Rejected' " +
	                ")") +
	            "AND (" + 
	            "form.curr_stus = 'Pending' " +
	            ((approvalLevel == 1) ? "OR (form.frst_aprvl_net_id IS NULL OR me.cca_user_net_id = form.frst_aprvl_net_id )" : "") +
	            ((approvalLevel == 2) ? "OR (form.finl_aprvl_net_id IS NULL OR me.cca_user_net_id = form.finl_aprvl_net_id )" : "") +
	            ") " +
	            "AND approval.fnctn_aprvl_chain_id = getApprovalChainID('" + ccaFunctionCode + "',sbmtr_net_id) " +
	            "AND approval.cca_fnctn_cd = cca_fnctn.cca_fnctn_cd " +
	            "AND approval.fnctn_aprvl_seq = " + approvalLevel + " " +
	            "AND approval.postypeid = me.postypeid " +
	            "AND me.cca_user_net_id IN (" +
	            "SELECT cca_user_spvr_net_id FROM pcs_empl_hier " + 
	            "CONNECT BY PRIOR cca_user_spvr_net_id = cca_user_net_id " +
	            "START WITH cca_user_net_id = submittedFor.cca_user_net_id " +
	            ") " +
	            "AND NOT (" +
	            "form.rec_updt_dttm < (sysdate-30) " +
	            "AND form.curr_stus IN ('Approved', 'Rejected') ) " +
	        	((showView) ? "" : ") data WHERE NOT action = 'VIEW' ") +
	            " UNION ";
	    }
	    
	 // Same as buildInboxRejectApproveSmallQuery, except that a form without an approver is only matched while pending
	 private String buildInboxRejectApproveSmallQueryVRUR(String table, String netID, String ccaFunctionCode, String beginDateField, String formNetIDField, int approvalLevel, String conditionalNetIDField, boolean showView) {
	        // A form that is not Pending shows up here only for the user recorded as the approver
	        // at this level.
	        return 
	        	((showView) ? "" : "SELECT * FROM (") + 
	        	"SELECT " +
	            "cca_fnctn.cca_fnctn_cd, " +
	            "cca_fnctn.cca_fnctn_name, " +
	            "sbmsn_sk, " +
	            "curr_stus, " +
	            "TO_CHAR(sbmsn_dt, 'MM/DD/YYYY') sbmsn_dt, " +
	            "(submittedBy.cca_user_last_name || ', ' || submittedBy.cca_user_first_name) as submittedByName, " +
	            "(submittedFor.cca_user_last_name || ', ' || submittedFor.cca_user_first_name) as submittedForName, " +
	            "TO_CHAR(" + beginDateField + ", 'MON') as payPeriod, " +
	            "DECODE(curr_stus, 'Rejected', 'VIEW', DECODE(" + formNetIDField + ", " + "NULL, 'APPROVE/REJECT', 'VIEW')) as action " +
	            "FROM  " + table + " form,  " +
	            "cca_fnctn, " +
	            "cca_user submittedBy, " +
	            "cca_user submittedFor, " +
	            "cca_user me, " +
	            "cca_fnctn_pos_aprvl approval " +
	            "WHERE " +
	            "cca_fnctn.cca_fnctn_cd = '" + ccaFunctionCode + "' " +
	            "AND submittedBy.cca_user_net_id = sbmtr_net_id  " +
	            "AND submittedFor.cca_user_net_id = sbmtd_for_net_id " +
	            "AND me.cca_user_net_id = '" + netID + "' " +
	            ((conditionalNetIDField == null) ? "" : 
	                "AND NOT " + conditionalNetIDField + " IS NULL " +
	                "AND NOT (" + formNetIDField + " IS NULL " +
	                "AND curr_stus = 'Rejected' " +
	                ")") +
	            "AND (" + 
	            "form.curr_stus = 'Pending' " +
	            ((approvalLevel == 1) ? "OR me.cca_user_net_id = form.frst_aprvl_net_id) " : "" ) +
	            ((approvalLevel == 2) ? "OR me.cca_user_net_id = form.finl_aprvl_net_id) " : "" ) +
	            "AND approval.fnctn_aprvl_chain_id = getApprovalChainID('" + ccaFunctionCode + "',sbmtr_net_id) " +
	            "AND approval.cca_fnctn_cd = cca_fnctn.cca_fnctn_cd " +
	            "AND approval.fnctn_aprvl_seq = " + approvalLevel + " " +
	            "AND approval.postypeid = me.postypeid " +
	            "AND me.cca_user_net_id IN (" +
	            "SELECT cca_user_spvr_net_id FROM pcs_empl_hier " + 
	            "CONNECT BY PRIOR cca_user_spvr_net_id = cca_user_net_id " +
	            "START WITH cca_user_net_id = submittedFor.cca_user_net_id " +
	            ") " +
	            "AND NOT (" +
	            "form.rec_updt_dttm < (sysdate-30) " +
	            "AND form.curr_stus IN ('Approved', 'Rejected') ) " +
	        	((showView) ? "" : ") data WHERE NOT action = 'VIEW' ") +
	            " UNION ";
	    }
	
	public String buildInboxAppealsQuery(String userID) {
		// Produces summary rows, not individual appeals. The constant columns and DISTINCT
		// collapse the user's non-escalated appeals to one row per submission date, with sbmsn_sk
		// -1 and action ESCALATE_APPEALS. Appeals never updated always show, while closed ones
		// last updated more than 30 days ago are hidden.
		return "SELECT DISTINCT 'APPEALS' as cca_fnctn_cd, 'Appeals' as cca_fnctn_name, -1 as sbmsn_sk, 'NA' curr_stus, TO_CHAR(form.sbmsn_dt, 'MM/DD/YYYY') sbmsn_dt, 'NA' as submittedByName, 'NA' as submittedForName, 'NA' as payPeriod, 'ESCALATE_APPEALS' as action " +
			   "FROM CCA_FORM_RETAIL_SALES_CMPLT form " +
			   "WHERE form.sbmtd_for_net_id = '" + userID + "' " +
			   "AND NOT EXISTS (" +
			   		 "SELECT 'x' FROM cca_form_retail_sales_escl WHERE sbmsn_sk = form.sbmsn_sk " +
			   		 ") " +

			   "AND (" +
			   		"form.rec_updt_dttm IS NULL OR (" +
			   			"NOT (" +
			   			"form.rec_updt_dttm < (sysdate-30) " +
			   			"AND form.claim_stus_type_cd = 'Closed'  " +
			   			")" +
			   		")" +
			   ") " +
			   
			   " UNION ";
	}
	
	public String buildInboxEscalatedAppealsQuery(String userID, String typeCode) {		
		// Builds two summary parts. The first covers the user's own escalated appeals. The second
		// covers appeals submitted for anyone in the tree at or below the user, kept only when the
		// user holds the level-1 Appeals approval position for that person, with action from
		// ApproveReject. In its filter AND binds tighter than OR. A row passes either by not being
		// ManualRev and not stale-closed, or by being a pending, unapproved escalation of an
		// Escalated appeal.
		return "SELECT DISTINCT 'ESCALATED_APPEALS' as cca_fnctn_cd, 'Escalated Appeals' as cca_fnctn_name, -1 as sbmsn_sk, 'NA' curr_stus, TO_CHAR(form.sbmsn_dt, 'MM/DD/YYYY') sbmsn_dt, 'NA' as submittedByName, 'NA' as submittedForName, 'NA' as payPeriod, 'VIEW_APPEALS' as action " +
			   "FROM CCA_FORM_RETAIL_SALES_CMPLT form, CCA_FORM_RETAIL_SALES_ESCL escalation " +
			   "WHERE escalation.sbmsn_sk = form.sbmsn_sk " +
			   "AND form.sbmtd_for_net_id = '" + userID + "' " +
			   "AND (" +
			   		 "form.rec_updt_dttm IS NULL OR (" +
			   		 	"NOT (" +
			   		 	"form.rec_updt_dttm < (sysdate-30) " +
			   		 	"AND form.claim_stus_type_cd = 'Closed' " +
			   		 	")" +
			   		 ")" +
			   ") " +
		 
			   
			   " UNION " +
			   "SELECT DISTINCT " +
			   "'" + ESCALATED_APPEAL_TYPE_CODE + "' as cca_fnctn_cd, " +
			   "'Escalated Appeals' as cca_fnctn_name, " +
			   "-1 as sbmsn_sk, " +
			   "'NA' curr_stus, " +
			   "TO_CHAR(a.sbmsn_dt, 'MM/DD/YYYY') sbmsn_dt, " +
			   "'NA' as submittedByName, " +
			   "'NA' as submittedForName, " +
			   "'NA' as payPeriod, " +
			   "ApproveReject(a.aprvd, a.escl_claim) as action " +
			   "from ( " +
					"SELECT appeal.sbmsn_sk, appeal.sbmtr_net_id, appeal.sbmtr_postypeid, appeal.sbmtd_for_net_id, " + 
					"appeal.sbmtd_for_postypeid, appeal.sbmsn_dt, me.cca_user_net_id, me.postypeid, escalation.aprvd, appeal.claim_stus_type_cd, " + 
					"escalation.claim_stus_type_cd escl_claim " +
					"from cca_form_retail_sales_cmplt appeal, " +
					"cca_form_retail_sales_escl  escalation, " +
					"cca_user me " +
					"where  " +
					"me.cca_user_net_id = '" + userID + "' " +
					"and appeal.sbmsn_sk = escalation.sbmsn_sk " +
					"AND (" +
					"NOT escalation.claim_stus_type_cd = 'ManualRev' " +
					"AND (" +
						"appeal.rec_updt_dttm IS NULL OR (" +
							"NOT (" +
							"appeal.rec_updt_dttm < (sysdate-30) " +
							"AND appeal.claim_stus_type_cd = 'Closed' " +
							")" +
						")" +
					") " +
					"OR escalation.claim_stus_type_cd = 'Pending' " +
					"AND appeal.claim_stus_type_cd = 'Escalated' " +
					"AND escalation.aprvd is null) " +
					"and appeal.sbmtd_for_net_id IN ( " +
						"SELECT a.cca_user_net_id " +
						"FROM pcs_empl_hier a " +
						"CONNECT BY cca_user_spvr_net_id = PRIOR cca_user_net_id  " +
						"START WITH cca_user_net_id = '" + userID + "' " +
					")  " +
			   ") a " +
			   "where a.postypeid = ( " +
					"select approval.postypeid " +
					"from cca_fnctn_pos_aprvl approval " +
					"where approval.cca_fnctn_cd = 'Appeals' " + 
					"and approval.fnctn_aprvl_seq = 1 " +
					"and approval.fnctn_aprvl_chain_id = Getapprovalchainid('Appeals', a.sbmtd_for_net_id) " +
					"and approval.postypeid = a.postypeid " +
			   ") " + 
			   " UNION ";
	}
	
	public void updateVRUR(Connection c, VoluntaryRemovalRampupRequest vrur) throws SQLException{
		// Targets every voluntary removal for the submitted-for user with this effective date, not
		// a single key. It stores the given status and comment and sets finl_aprvd to 'Y' whatever
		// that status is. It also clears batched_dt, marks the row ready for batch and writes the
		// submitter ID as the updater.
		String sql = "UPDATE cca_form_vru a SET a.batched_dt = NULL , a.rdy_for_batch = 'Y', a.FINL_APRVL_CMNT = ?, a.FINL_APRVL_DT = ?, " +
		"a.curr_stus = ?,a.FINL_APRVD = ?, a.rec_updt_userID = ? WHERE a.SBMTD_FOR_NET_ID = ? AND EFF_DT = ?";
		
		PreparedStatement ps = c.prepareStatement(sql);
		ps.setString(1, vrur.getFinalApprovalComment());
		ps.setDate(2, vrur.getFinalApprovalDate().getSQLDate());
		ps.setString(3, vrur.getCurrentStatus());
		ps.setString(4, "Y");
		ps.setString(5, vrur.getSubmitterID());
		ps.setString(6, vrur.getSubmitterForID());
		ps.setDate(7, vrur.getEffectiveDate().getSQLDate());

		ps.executeQuery();
	}
	
	public void updateRUP(Connection c, RampupRequest rup) throws SQLException{
		// Matches rows by submitted-for user and begin date, and sets the status and comment.
		// rdy_for_batch 'N' takes the row out of batch readiness, and getRecordCreateID is
		// recorded as the updater.
		String sql = "UPDATE cca_form_rup a SET a.FINL_APRVL_CMNT = ?, a.curr_stus = ?,a.rec_updt_userID = ?, a.rdy_for_batch = 'N' WHERE a.SBMTD_FOR_NET_ID = ? AND begin_DT = ?";
		
		PreparedStatement ps = c.prepareStatement(sql);
		ps.setString(1, rup.getFinalApprovalComment());
		ps.setString(2, rup.getCurrentStatus());
		ps.setString(3, rup.getRecordCreateID());
		ps.setString(4, rup.getSubmitterForID());
		ps.setDate(5, rup.getBeginDate().getSQLDate());

		ps.executeQuery();
	}
	
	/** Gets the position type that approves the given form at the given approval level
	 *
	 * @param c the connection
	 *@param ccaFunctionCode the function code
	 * @param tableName the table name in the database to check
	 * @param sk the serial key
	 * @param level the approval level
	 * @return ResultSet the results
	 * @throws SQLException the exception
	 *
	 */
	public ResultSet getApprovalPosition(Connection c, String ccaFunctionCode, String tableName, int sk, int level) throws SQLException{
		// tableName, sk and level are written into the SQL text, so tableName must be a form table
		// with sbmsn_sk and sbmtr_net_id columns. The function code is bound twice: once for
		// getApprovalChainID and once to select the level's function.
		PreparedStatement ps = c.prepareStatement(
		"SELECT approvalLevel.postypeid FROM " + tableName + " form, " +
		"cca_fnctn_pos_aprvl approvalLevel  "  +
		"WHERE  " +
		"form.sbmsn_sk = " + sk + " " +
		 
		"AND approvalLevel.fnctn_aprvl_chain_id = getApprovalChainID(?,sbmtr_net_id) " +
		"AND approvalLevel.cca_fnctn_cd = ? " +
		"AND approvalLevel.fnctn_aprvl_seq = " + level
		);
		ps.setString(1, ccaFunctionCode);
		ps.setString(2, ccaFunctionCode);
		return ps.executeQuery();
	}
	
	public ResultSet getApprovalChainEmailAddress(Connection c, String ccaFunctionCode, int approvalLevel, String submitterID) throws SQLException {
		// Walks upward from the submitter through pcs_empl_hier, the submitter included. It
		// returns the e-mail of each person whose position is the one assigned to approvalLevel in
		// the submitter's chain for the function. approvalLevel is written into the SQL text, and
		// the submitter ID is bound twice.
		PreparedStatement ps = c.prepareStatement(
			"SELECT cca_user.cca_user_email_addr " +
			"FROM cca_fnctn_pos_aprvl approvalLevel, " +
			"(SELECT cca_user_net_id, postypeid FROM pcs_empl_hier CONNECT BY cca_user_net_id = PRIOR cca_user_spvr_net_id START WITH cca_user_net_id = ? " + ") managementChain, " +
			"cca_user " +
			
			"WHERE  " +
			"approvalLevel.fnctn_aprvl_chain_id = getApprovalChainID(?,?) " +
			"AND approvalLevel.cca_fnctn_cd = ? " +
			"AND approvalLevel.fnctn_aprvl_seq = " + approvalLevel + " " +
			"AND managementChain.postypeid = approvalLevel.postypeid " +
			"AND cca_user.cca_user_net_id = managementChain.cca_user_net_id "
		);
		ps.setString(1, submitterID);
		ps.setString(2, ccaFunctionCode);
		ps.setString(3, submitterID);
		ps.setString(4, ccaFunctionCode);
		return ps.executeQuery();
	}
	
	/** gets the e-mail addresses of the approval chain for an appeal ID */
	public ResultSet getApprovalChainEmailAddressFromAppealID(Connection c, String ccaFunctionCode, int approvalLevel, int appealID) throws SQLException {
		// Walks the chain the same way as getApprovalChainEmailAddress, but starts from the
		// appeal's submitted-for user, found by the appeal key; that user also selects the chain.
		// Here the level is bound, and the appeal key is bound twice.
		String sql = "SELECT cca_user.cca_user_email_addr " +
			"FROM cca_fnctn_pos_aprvl approvalLevel, " +
			"(SELECT cca_user_net_id, postypeid FROM pcs_empl_hier CONNECT BY cca_user_net_id = PRIOR cca_user_spvr_net_id START WITH cca_user_net_id = (" +
			    "SELECT x.sbmtd_for_net_id FROM cca_form_retail_sales_cmplt x WHERE x.sbmsn_sk = ?" +
			") ) managementChain, " +
			"cca_user " +
			
			"WHERE  " +
			"approvalLevel.fnctn_aprvl_chain_id = getApprovalChainID(?,(" +
				"SELECT x.sbmtd_for_net_id FROM cca_form_retail_sales_cmplt x WHERE x.sbmsn_sk = ?" +
			")) " +
			"AND approvalLevel.cca_fnctn_cd = ? " +
			"AND approvalLevel.fnctn_aprvl_seq = ? " +
			"AND managementChain.postypeid = approvalLevel.postypeid " +
			"AND cca_user.cca_user_net_id = managementChain.cca_user_net_id";
		
		PreparedStatement ps = c.prepareStatement(sql);
		ps.setInt(1, appealID);
		ps.setString(2, ccaFunctionCode);
		ps.setInt(3, appealID);
		ps.setString(4, ccaFunctionCode);
		ps.setInt(5, approvalLevel);

		return ps.executeQuery();
	}
	
	public boolean in(String v, String[] values) {
		// Searches the array one entry at a time with equals. A null v gives false, while a null
		// entry in values throws NullPointerException.
		int length = values.length;
		
		for (int i = 0; i < length; i++)
			if (values[i].equals(v))
				return true;
		
		return false;
	}
	
	public ResultSet runSQL(Connection c, String sql) throws Exception{
		// Runs the caller's statement text as a query, with no parameters bound.
		PreparedStatement ps = c.prepareStatement(sql);
		return ps.executeQuery();
	}
	
	/**
	 * Returns submission keys from the ramp-up and shortened ramp-up tables, live and history,
	 * whose range contains the first day of date's month. It adds cca_form_error rows coded RUR or
	 * SRUR whose effective-to-termination range contains that day. Five placeholders, one per
	 * branch, all take the user ID.
	 */
	public ResultSet getRampUpRecordsForUserAtTime(Connection c, String userID, CCADate date) throws SQLException, ParseException {
		StringBuffer b = new StringBuffer();
		
		appendRampUpCheckingQuery(b, "cca_form_rup", userID, date) .append(" UNION ");
		appendRampUpCheckingQuery(b, "cca_form_rup_hist", userID, date) .append(" UNION ");
		appendRampUpCheckingQuery(b, "cca_form_sru", userID, date) .append(" UNION ");
		appendRampUpCheckingQuery(b, "cca_form_sru_hist", userID, date) .append(" UNION ");
		
		b.append("SELECT sbmsn_sk FROM cca_form_error WHERE sbmtd_for_net_id = ?");
		b.append(" AND '").append(date.getDBDateString()).append("' between eff_dt AND trmt_dt ");
		b.append(" AND cca_fnctn_cd IN ('RUR', 'SRUR')");
		
		PreparedStatement ps = c.prepareStatement(b.toString());
		for (int i = 1; i <= 5; i++)
			ps.setString(i, userID);
		return ps.executeQuery();
	}
	
	private StringBuffer appendRampUpCheckingQuery(StringBuffer b, String table, String userID, CCADate date) throws ParseException {
		// setDay(1) changes the caller's CCADate in place. Every later branch, the error-table
		// branch included, therefore uses the first of the month, and the caller's object stays
		// changed afterwards. Example: a date on the 17th becomes the 1st of the same month.
		date.setDay(1);
		b.append("SELECT sbmsn_sk FROM ").append(table).append(" WHERE sbmtd_for_net_id = ?");
		b.append(" AND '").append(date.getDBDateString()).append("' BETWEEN begin_dt AND end_dt ");
		return b;
	}
	
	public void buildFormInboxQuery(StringBuffer sql, String tableName, String ccaFunctionCode, String dateField, String typeCode) {
		// Appends one normalised select over a form table: the function code as a literal,
		// dateField renamed begin_dt, and both approver columns. Approved or rejected forms last
		// updated more than 30 days ago are left out.
		sql.append(
			"SELECT '" + ccaFunctionCode + "' as cca_fnctn_cd, " +
			"sbmsn_sk, " +
			"curr_stus, " +
			"sbmsn_dt, " +
			dateField + " AS begin_dt, " +
			"sbmtd_for_net_id, " +
			"sbmtr_net_id, " +
			"frst_aprvl_net_id, " +
			"finl_aprvl_net_id " +
			
			"FROM " + tableName + " " +
			"WHERE " +
			"NOT (" +
				"rec_updt_dttm < (sysdate-30) " +
				"AND curr_stus IN ('Approved', 'Rejected') "+
			")"
		);
	}
	
	public ResultSet getInboxInfo_NeedApproval(Connection c, String userID, String typeCode) throws SQLException {
		StringBuffer sql = new StringBuffer();
		
		sql.append(
			"SELECT cca_fnctn.cca_fnctn_cd, " +
			"cca_fnctn.cca_fnctn_name, " +
			"forms_data.sbmsn_sk, " +
			"forms_data.curr_stus, " +
			"TO_CHAR(forms_data.sbmsn_dt, 'MM/DD/YYYY') sbmsn_dt, " +
			"(submittedBy.cca_user_last_name || ', ' || submittedBy.cca_user_first_name) as submittedByName, "+
			"(submittedFor.cca_user_last_name || ', ' || submittedFor.cca_user_first_name) as submittedForName, " +
			"TO_CHAR(forms_data.begin_dt, 'MON') as payPeriod, " +
			"DECODE(forms_data.curr_stus, 'Rejected', 'VIEW', DECODE(DECODE(approval.fnctn_aprvl_seq, 1, forms_data.frst_aprvl_net_id, 2, forms_data.finl_aprvl_net_id, NULL), NULL, 'APPROVE/REJECT', 'VIEW')) as action " +
			"FROM cca_fnctn, cca_user me, cca_user submittedBy, cca_user submittedFor, cca_fnctn_pos_aprvl approval, " +
			"(SELECT cca_user_net_id FROM pcs_empl_hier CONNECT BY cca_user_spvr_net_id = PRIOR cca_user_net_id START WITH cca_user_spvr_net_id = '" + userID + "' " + ") suboordinates, " +
			"("
		);
		
		buildFormInboxQuery(sql, "cca_form_rup", "RUR", "begin_dt", typeCode);
		sql.append(" UNION ");
		buildFormInboxQuery(sql, "cca_form_grq", "GR", "begin_dt", typeCode);
		sql.append(" UNION ");
		buildFormInboxQuery(sql, "cca_form_sru", "SRUR", "begin_dt", typeCode);
		sql.append(" UNION ");
		buildFormInboxQuery(sql, "cca_form_vru", "VRUR", "eff_dt", typeCode);

		sql.append(
			") forms_data " + 
			"WHERE forms_data.sbmtd_for_net_id = suboordinates.cca_user_net_id " +
			"AND cca_fnctn.cca_fnctn_cd = forms_data.cca_fnctn_cd " +
			"AND me.cca_user_net_id = '" + userID + "' " +
			"AND approval.fnctn_aprvl_chain_id = getApprovalChainID(cca_fnctn.cca_fnctn_cd, forms_data.sbmtr_net_id) " +
			"AND approval.cca_fnctn_cd = cca_fnctn.cca_fnctn_cd " +
			"AND approval.postypeid = me.postypeid " +

			"AND (" +
					"approval.fnctn_aprvl_seq = 1 " +
					
					"OR (" +
							"approval.fnctn_aprvl_seq = 2 " +
							"AND NOT forms_data.frst_aprvl_net_id IS NULL " + 
							"AND NOT (" +
									"forms_data.finl_aprvl_net_id IS NULL " +
					 				"AND curr_stus = 'Rejected' " +
									")" +
					")" +
			")" +
			"AND submittedBy.cca_user_net_id = forms_data.sbmtr_net_id " +
			"AND submittedFor.cca_user_net_id = forms_data.sbmtd_for_net_id "
		);

		sql.toString();
		return null;
	}
	
	public ResultSet getInboxInfo_nonApproval(Connection c, String userID, String typeCode) throws SQLException {
		StringBuffer sql = new StringBuffer();
		
		sql.append(
			"SELECT cca_fnctn.cca_fnctn_cd, " +
			"cca_fnctn.cca_fnctn_name, " +
			"forms_data.sbmsn_sk, " +
			"forms_data.curr_stus, " +
			"TO_CHAR(forms_data.sbmsn_dt, 'MM/DD/YYYY') sbmsn_dt, " +
			"(submittedBy.cca_user_last_name || ', ' || submittedBy.cca_user_first_name) as submittedByName, "+
			"(submittedFor.cca_user_last_name || ', ' || submittedFor.cca_user_first_name) as submittedForName, " +
			"TO_CHAR(forms_data.begin_dt, 'MON') as payPeriod, " +
			"'VIEW' as action " +
			"FROM cca_fnctn, cca_user submittedBy, cca_user submittedFor, " +
			"("
		);
		
		buildFormInboxQuery(sql, "cca_form_rup", "RUR", "begin_dt", typeCode);
		sql.append(" UNION ");
		buildFormInboxQuery(sql, "cca_form_grq", "GR", "begin_dt", typeCode);
		sql.append(" UNION ");
		buildFormInboxQuery(sql, "cca_form_sru", "SRUR", "begin_dt", typeCode);
		sql.append(" UNION ");
		buildFormInboxQuery(sql, "cca_form_vru", "VRUR", "eff_dt", typeCode);

		sql.append(
			") forms_data " + 
			"WHERE (forms_data.sbmtd_for_net_id = '" + userID + "' " +
			"OR forms_data.sbmtr_net_id = '" + userID + "' " +
			")" +
			"AND submittedBy.cca_user_net_id = forms_data.sbmtr_net_id " +
			"AND submittedFor.cca_user_net_id = forms_data.sbmtd_for_net_id " +
			"AND cca_fnctn.cca_fnctn_cd = forms_data.cca_fnctn_cd "
		);

		sql.toString();
		return null;
	}

	/** builds the inbox query for forms of the user's subordinates; the query is not run and null is returned
	 */
	public ResultSet getInboxInfo_Appeals(Connection c, String userID, String typeCode) throws SQLException {
		StringBuffer sql = new StringBuffer();
		sql.append(
			"SELECT cca_fnctn.cca_fnctn_cd, " +
			"cca_fnctn.cca_fnctn_name, " +
			"forms_data.sbmsn_sk, " +
			"forms_data.curr_stus, " +
			"TO_CHAR(forms_data.sbmsn_dt, 'MM/DD/YYYY') sbmsn_dt, " +
			"(submittedBy.cca_user_last_name || ', ' || submittedBy.cca_user_first_name) as submittedByName, "+
			"(submittedFor.cca_user_last_name || ', ' || submittedFor.cca_user_first_name) as submittedForName, " +
			"TO_CHAR(forms_data.begin_dt, 'MON') as payPeriod, " +
			"DECODE(forms_data.curr_stus, 'Rejected', 'VIEW', DECODE(DECODE(approval.fnctn_aprvl_seq, 1, forms_data.frst_aprvl_net_id, 2, forms_data.finl_aprvl_net_id, NULL), NULL, 'APPROVE/REJECT', 'VIEW')) as action " +
			"FROM cca_fnctn, cca_user me, cca_user submittedBy, cca_user submittedFor, cca_fnctn_pos_aprvl approval, " +
			"(SELECT cca_user_net_id FROM pcs_empl_hier CONNECT BY cca_user_spvr_net_id = PRIOR cca_user_net_id START WITH cca_user_spvr_net_id = '" + userID + "' " + ") suboordinates, " +
			"("
		);
		
		buildFormInboxQuery(sql, "cca_form_rup", "RUR", "begin_dt", typeCode);
		sql.append(" UNION ");
		buildFormInboxQuery(sql, "cca_form_grq", "GR", "begin_dt", typeCode);
		sql.append(" UNION ");
		buildFormInboxQuery(sql, "cca_form_sru", "SRUR", "begin_dt", typeCode);
		sql.append(" UNION ");
		buildFormInboxQuery(sql, "cca_form_vru", "VRUR", "eff_dt", typeCode);

		sql.append(
			") forms_data " + 
			"WHERE forms_data.sbmtd_for_net_id = suboordinates.cca_user_net_id " +
			"AND cca_fnctn.cca_fnctn_cd = forms_data.cca_fnctn_cd " +
			"AND me.cca_user_net_id = '" + userID + "' " +
			"AND approval.fnctn_aprvl_chain_id = getApprovalChainID(cca_fnctn.cca_fnctn_cd, forms_data.sbmtr_net_id) " +
			"AND approval.cca_fnctn_cd = cca_fnctn.cca_fnctn_cd " +
			"AND approval.postypeid = me.postypeid " +
			"AND approval.fnctn_aprvl_seq > 0 " +
			"AND submittedBy.cca_user_net_id = forms_data.sbmtr_net_id " +
			"AND submittedFor.cca_user_net_id = forms_data.sbmtd_for_net_id "
		);
		sql.toString();
		return null;	
	}
	
	public ResultSet getCAF(Connection c, int sk) throws SQLException {
		// Fetches a CAF form by key, with the int written straight into the SQL. Unlike the other
		// overload, it applies no acceptance filter.
		return c.createStatement().executeQuery(
				"SELECT * FROM cca_form_caf WHERE sbmsn_sk=" + sk);
	}
	
	public ResultSet getAppealInfo(Connection c, int ID) throws Exception {
		// Returns the e-mail address and net ID of the appeal's submitted-for user, or no row when
		// the key matches no appeal.
		String sql = "select a.cca_user_email_addr, b.sbmtd_for_net_id from cca_user a, cca_form_retail_sales_cmplt b where a.cca_user_net_id = b.sbmtd_for_net_id AND b.sbmsn_sk = ?";
		PreparedStatement ps = c.prepareStatement(sql);

		ps.setInt(1, ID);
		return ps.executeQuery();
	}
	
	public ResultSet getFunctions(Connection c, String superFunctionCode) throws SQLException {
		PreparedStatement ps = c.prepareStatement(
			"SELECT * FROM fnctn WHERE supr_fnctn_cd = ?"
		);
		ps.setString(1, superFunctionCode);
		return ps.executeQuery();
	}
	
	/**
	 * Counts page visits per user, command and day. It first increments today's row, and inserts a
	 * row with visit_cnt 1 only when the update count shows no row changed. Example: the first
	 * visit of the day inserts 1, and the third visit raises it to 3.
	 */
	public void updateStatistics(Connection c, String userID, String command) throws Exception {
		StringBuffer sql = new StringBuffer();
		
		sql.append("UPDATE cca_page_stat a ");
		sql.append("SET a.visit_cnt = a.visit_cnt + 1 ");
		sql.append("where a.stat_dt = trunc(sysdate) ");
		sql.append("and a.cca_user_net_id = ? ");
		sql.append("and a.cmd_name = ? ");
		
		PreparedStatement ps = c.prepareStatement(sql.toString());
		ps.setString(1, userID);
		ps.setString(2, command);
		ps.executeQuery();
		
		if (ps.getUpdateCount() == 0) {
			sql.setLength(0);
			
		sql.append("INSERT INTO cca_page_stat(cca_user_net_id, stat_dt, cmd_name, ");
		sql.append("visit_cnt, rec_create_userid) ");
		sql.append("VALUES (?, trunc(sysdate), ?, 1, ?)");
			
			ps = c.prepareStatement(sql.toString());
			ps.setString(1, userID);
			ps.setString(2, command);
			ps.setString(3, userID);
			
			ps.executeQuery();
		}
	}
	
	/**
	 * Turns the user's participant ID and the date into a position sequence with
	 * getpositionsequence. It then returns the start date for credit of that position's applicable
	 * assignment.
	 */
	public ResultSet getStartDateForCredit(Connection c, String userID, CCADate date) throws Exception {
		StringBuffer sql = new StringBuffer();
		
		sql.append("SELECT startdateforcredit ");
		sql.append("FROM positionassignment x ");
		sql.append("WHERE x.positionassignmentseq = ( ");
		sql.append("    SELECT positionassignmentseq ");
		sql.append("    FROM applicableassignment z ");
		sql.append("    WHERE z.positionseq = getpositionsequence( ");
		sql.append("       (SELECT participantid ");
		sql.append("        FROM cca_user ");
		sql.append("        WHERE cca_user_net_id = ? ), ? )) ");
		
		PreparedStatement ps = c.prepareStatement(sql.toString());
		ps.setString(1, userID);
		ps.setDate(2, date.getSQLDate());
		return ps.executeQuery();
	}	

	public ResultSet getTerminationDate(Connection c, String userID) throws Exception {
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT cca_user_trmt_dt ");
		sql.append("FROM cca_user ");
		sql.append("WHERE cca_user_net_id = ? ");
		
		PreparedStatement ps = c.prepareStatement(sql.toString());
		ps.setString(1, userID);
		return ps.executeQuery();
	}
	
	public ResultSet searchSCID(Connection c, String period) throws Exception {
		StringBuffer sb = new StringBuffer();
		// CCADate parses the period text. Its SQL date must equal a monthly period's startdate
		// exactly for the period subquery to find it.
		CCADate cmsnDate = new CCADate(period);

		// Lists sales channel tree classifiers for the monthly period, with a display string
		// joining several attributes with ' - '. Rows with genericattribute2 'E' are dropped,
		// genericdate2 must be null or not before today, and genericattribute1 must be numeric and
		// below 8000.
		sb.append("SELECT classifierId, "); 
		sb.append("classifierid || ' - ' || description || ' - ' || genericattribute1 || ' - ' || ");
		sb.append("genericattribute7 || ' - ' || genericattribute8  || ' - ' || ");
		sb.append("genericattribute9  || ' - ' || genericattribute10  || ' - ' || ");
		sb.append("genericattribute11 DISPLAYDESCRIPTION ");
		sb.append("FROM classifier ");
		sb.append("WHERE classifiertypeid = 'SALES CHANNEL TREE' ");
		sb.append("AND startperiod = (select periodseq from period ");
		sb.append("                 where startdate = ? ");
		sb.append("                 and periodtypeid = 'month') ");
		sb.append(" AND genericattribute2 <> 'E' ");
		sb.append(" AND (genericdate2 is null OR genericdate2 >= ?) ");
		sb.append(" AND genericattribute1 is not null ");
		// When ISNUMERIC gives 1, the value is compared as a number. When it gives 0, the value
		// becomes 8001, which fails the < 8000 test. For example, '1234' passes and 'ABC' does
		// not.
		sb.append(" AND decode(ISNUMERIC(genericattribute1),1,to_number(genericattribute1),0,8001) <8000 ");
		sb.append("ORDER BY classifierid, genericattribute10, genericattribute9 ");

		PreparedStatement ps = c.prepareStatement(sb.toString());
		ps.setDate(1, cmsnDate.getSQLDate());
		ps.setDate(2, new CCADate().getSQLDate());
		
		return ps.executeQuery();
	}	

	public ResultSet sortSCID(Connection c, String period, String storeState, String storeCity, String storeNbr, String salesChnlId) throws Exception {
		PreparedStatement ps = null;
		StringBuffer sb = new StringBuffer();
		CCADate cmsnDate = new CCADate(period);

		// Returns searchSCID's classifier set in two blocks joined by UNION ALL. A holds rows
		// matching every given filter with LIKE, and B holds rows failing every given filter with
		// NOT LIKE. Null or blank filters add nothing, and callers may pass % wildcards because
		// LIKE is used. A row matching some filters but not others appears in neither block. With
		// no filters, both blocks hold every row, so each row appears twice.
		sb.append("SELECT * FROM ( ");
		sb.append("SELECT classifierId, "); 
		sb.append("classifierid || ' - ' || description || ' - ' || genericattribute1 || ' - ' || ");
		sb.append("genericattribute7 || ' - ' || genericattribute8  || ' - ' || ");
		sb.append("genericattribute9  || ' - ' || genericattribute10  || ' - ' || ");
		sb.append("genericattribute11 DISPLAYDESCRIPTION ");
		sb.append("FROM classifier ");
		sb.append("WHERE classifiertypeid = 'SALES CHANNEL TREE' ");
		sb.append("AND startperiod = (select periodseq from period ");
		sb.append("                 where startdate = ? ");
		sb.append("                 and periodtypeid = 'month') ");
		sb.append(" AND genericattribute2 <> 'E' ");
		sb.append(" AND (genericdate2 is null OR genericdate2 >= ?) ");
		sb.append(" AND genericattribute1 is not null ");
		sb.append(" AND decode(ISNUMERIC(genericattribute1),1,to_number(genericattribute1),0,8001) <8000 ");
		
		// search values are embedded as literals, so quotes are doubled
		if (storeNbr != null && storeNbr.trim().length() != 0)
			sb.append(" AND lower(GenericAttribute1) LIKE '" + storeNbr.toLowerCase().replaceAll("'", "''") + "'");
		if (salesChnlId != null && salesChnlId.trim().length() != 0)
			sb.append(" AND lower(classifierId) LIKE '" + salesChnlId.toLowerCase().replaceAll("'", "''") + "'");
		if (storeCity != null && storeCity.trim().length() != 0)
			sb.append(" AND lower(GenericAttribute9) LIKE '" + storeCity.toLowerCase().replaceAll("'", "''") + "'");
		if (storeState != null && storeState.trim().length() != 0)
			sb.append(" AND lower(GenericAttribute10) LIKE '" + storeState.toLowerCase().replaceAll("'", "''") +"'");
		
		sb.append(" ORDER BY classifierid, genericattribute10, genericattribute9 ASC ) A ");
		
		sb.append(" UNION ALL ");

		sb.append("SELECT * FROM ( ");
		sb.append("SELECT classifierId, "); 
		sb.append("classifierid || ' - ' || description || ' - ' || genericattribute1 || ' - ' || ");
		sb.append("genericattribute7 || ' - ' || genericattribute8  || ' - ' || ");
		sb.append("genericattribute9  || ' - ' || genericattribute10  || ' - ' || ");
		sb.append("genericattribute11 DISPLAYDESCRIPTION ");
		sb.append("FROM classifier ");
		sb.append("WHERE classifiertypeid = 'SALES CHANNEL TREE' ");
		sb.append("AND startperiod = (select periodseq from period ");
		sb.append("                 where startdate = ? ");
		sb.append("                 and periodtypeid = 'month') ");
		sb.append(" AND genericattribute2 <> 'E' ");
		sb.append(" AND (genericdate2 is null OR genericdate2 >= ?) ");
		sb.append(" AND genericattribute1 is not null ");
		sb.append(" AND decode(ISNUMERIC(genericattribute1),1,to_number(genericattribute1),0,8001) <8000 ");
		
		if (storeNbr != null && storeNbr.trim().length() != 0)
			sb.append(" AND  lower(GenericAttribute1) NOT LIKE '" + storeNbr.toLowerCase().replaceAll("'", "''") + "' ");
		if (salesChnlId != null && salesChnlId.trim().length() != 0)
			sb.append(" AND lower(classifierId) NOT LIKE '" + salesChnlId.toLowerCase().replaceAll("'", "''") + "'");
		if (storeCity != null && storeCity.trim().length() != 0)
			sb.append(" AND lower(GenericAttribute9) NOT LIKE '" + storeCity.toLowerCase().replaceAll("'", "''") + "'");
		if (storeState != null && storeState.trim().length() != 0)
			sb.append(" AND lower(GenericAttribute10) NOT LIKE '" + storeState.toLowerCase().replaceAll("'", "''") +  "'");
		
		sb.append(" ORDER BY classifierid, genericattribute10, genericattribute9 ASC ) B ");

		// Four date placeholders: the period date and today, once for each block.
		ps = c.prepareStatement(sb.toString());
		ps.setDate(1, cmsnDate.getSQLDate());
		ps.setDate(2, new CCADate().getSQLDate());
		
		ps.setDate(3, cmsnDate.getSQLDate());
		ps.setDate(4, new CCADate().getSQLDate());
		
		return ps.executeQuery();
	}	
	

	/**
	 * Finds the user's position for the period through getpositionsequence. It joins the
	 * position's GenericAttribute1 to the classifier of the same start period to describe its
	 * primary sales channel.
	 */
	public ResultSet getAssignedPrimarySCID(Connection c, String userId, String period) throws Exception{
		CCADate cmsnDate = new CCADate(period);
		StringBuffer sb = new StringBuffer();

		sb.append("SELECT p.positionseq, p.GenericAttribute1, ");
		sb.append("c.classifierid || ' - ' || c.description || ' - ' || c.genericattribute1 || ' - ' || ");
		sb.append("c.genericattribute7 || ' - ' || c.genericattribute8  || ' - ' || ");
		sb.append("c.genericattribute9  || ' - ' || c.genericattribute10  || ' - ' || ");
		sb.append("c.genericattribute11 DISPLAYDESCRIPTION ");
		sb.append("FROM POSITION p, CLASSIFIER c "); 
		sb.append("WHERE p.positionseq = getpositionsequence( ");
		sb.append("       (SELECT participantid ");
		sb.append("        FROM cca_user ");
		sb.append("        WHERE cca_user_net_id = ? ), ? ) ");
		sb.append(" AND p.startperiod = (select periodseq from period ");
		sb.append("                 where startdate = ? ");
		sb.append("                 and periodtypeid = 'month') ");
		sb.append("AND p.startperiod = c.startperiod ");
		sb.append("AND p.GenericAttribute1 = c.classifierid ");

		PreparedStatement ps = c.prepareStatement(sb.toString());
		ps.setString(1, userId);
		ps.setDate(2, cmsnDate.getSQLDate());
		ps.setDate(3, cmsnDate.getSQLDate());
		
		return ps.executeQuery();
		
	}	

	public ResultSet getAssignedFromSCIDDTL(Connection c, String userId, String period) throws Exception{
		CCADate cmsnDate = new CCADate(period);
		StringBuffer sb = new StringBuffer();

		// Lists the sales channels recorded in CCA_FORM_SCID_DTL for the user's position and
		// period with action code A or N. Each comes with its classifier description for that
		// month.
		sb.append("SELECT S.positionseq, S.SALES_CHNL_ID SCID, ");
		sb.append("c.classifierid || ' - ' || c.description || ' - ' || c.genericattribute1 || ' - ' || ");
		sb.append("c.genericattribute7 || ' - ' || c.genericattribute8  || ' - ' || ");
		sb.append("c.genericattribute9  || ' - ' || c.genericattribute10  || ' - ' || ");
		sb.append("c.genericattribute11 DISPLAYDESCRIPTION ");
		sb.append("FROM CCA_FORM_SCID main, CCA_FORM_SCID_DTL S, CLASSIFIER c "); 
		sb.append("WHERE main.POSITIONSEQ = S.positionseq ");
		sb.append("AND S.positionseq = getpositionsequence( ");
		sb.append("       (SELECT participantid ");
		sb.append("        FROM cca_user ");
		sb.append("        WHERE cca_user_net_id = ? ), ? ) ");
		sb.append("AND c.startperiod = (select periodseq from period ");
		sb.append("                 where startdate = ? ");
		sb.append("                 and periodtypeid = 'month') ");
		sb.append("AND S.SALES_CHNL_ID = c.classifierid ");
		sb.append("AND S.CMSN_PRD = ? ");
		sb.append("AND main.SBMTD_FOR_NET_ID = ? ");
		sb.append("AND S.ACTION_CD in ('A', 'N') ");

		PreparedStatement ps = c.prepareStatement(sb.toString());
		ps.setString(1, userId);
		ps.setDate(2, cmsnDate.getSQLDate());
		ps.setDate(3, cmsnDate.getSQLDate());
		ps.setDate(4, cmsnDate.getSQLDate());
		ps.setString(5, userId);
		ResultSet rs = ps.executeQuery();

		return rs;
	}	

	public ResultSet getChildSCIDDTL(Connection c, SCIDSearch scidSearch, String scid, String userId) throws Exception{
		// The selected date is turned into text and parsed back into a new CCADate.
		CCADate cmsnDate = new CCADate(scidSearch.getSelectedDate().toString());
		StringBuffer sb = new StringBuffer();

		// Unlike getAssignedFromSCIDDTL, this query has no action-code filter and returns the
		// action code itself.
		sb.append("SELECT S.positionseq, S.SALES_CHNL_ID SCID, S.ACTION_CD ACTION_CD ");
		sb.append("FROM CCA_FORM_SCID main, CCA_FORM_SCID_DTL S, CLASSIFIER c "); 
		sb.append("WHERE main.POSITIONSEQ = S.positionseq ");
		sb.append("AND S.positionseq = getpositionsequence( ");
		sb.append("       (SELECT participantid ");
		sb.append("        FROM cca_user ");
		sb.append("        WHERE cca_user_net_id = ? ), ? ) ");
		sb.append("AND c.startperiod = (select periodseq from period ");
		sb.append("                 where startdate = ? ");
		sb.append("                 and periodtypeid = 'month') ");
		sb.append("AND S.SALES_CHNL_ID = c.classifierid ");
		sb.append("AND S.CMSN_PRD = ? ");
		sb.append("AND main.SBMTD_FOR_NET_ID = ? ");
		
		// The two extra placeholders are appended here and bound below only when scid is
		// non-empty, which keeps the SQL and the bindings in step.
		if (scid != null && scid.length() > 0) {
			sb.append(" AND S.POSITIONSEQ = ? ");
			sb.append(" AND S.SALES_CHNL_ID  = ?");
		}

		PreparedStatement ps = c.prepareStatement(sb.toString());
		ps.setString(1, userId);
		ps.setDate(2, cmsnDate.getSQLDate());
		ps.setDate(3, cmsnDate.getSQLDate());
		ps.setDate(4, cmsnDate.getSQLDate());
		ps.setString(5, userId);

		if (scid != null && scid.length() > 0) {
			ps.setInt(6, scidSearch.getPositionSequence());  
			ps.setString(7, scid);
		}
		ResultSet rs = ps.executeQuery();

		return rs;
	}	

	public ResultSet getParentSCID(Connection c, SCIDSearch scidSearch, String userId) throws Exception{
		StringBuffer sb = new StringBuffer();

		// Checks whether a parent CCA_FORM_SCID row exists for the search's position sequence.
		sb.append("SELECT main.positionseq  ");
		sb.append("FROM CCA_FORM_SCID main ");
		sb.append("WHERE main.positionseq = ? ");

		PreparedStatement ps = c.prepareStatement(sb.toString());
		ps.setInt(1, scidSearch.getPositionSequence());  

		ResultSet rs = ps.executeQuery();

		return rs;
	}	

	/**
	 * Lists every classifier in the start period of the user's position. When salesChnlIdList is
	 * non-empty, only classifiers whose lower-cased ID is in the list are kept. The list text from
	 * DBArray.makeStringWithQuote is lower-cased as a whole before it is written into the SQL.
	 */
	public ResultSet getAssignedSCID(Connection c, String userId, String period, ArrayList salesChnlIdList) throws Exception{
		CCADate cmsnDate = new CCADate(period);
		StringBuffer sb = new StringBuffer();

		sb.append("SELECT p.positionseq, c.classifierid SCID,");
		sb.append("c.classifierid || ' - ' || c.description || ' - ' || c.genericattribute1 || ' - ' || ");
		sb.append("c.genericattribute7 || ' - ' || c.genericattribute8  || ' - ' || ");
		sb.append("c.genericattribute9  || ' - ' || c.genericattribute10  || ' - ' || ");
		sb.append("c.genericattribute11 DISPLAYDESCRIPTION ");
		sb.append("FROM POSITION p, CLASSIFIER c "); 
		sb.append("WHERE p.positionseq = getpositionsequence( ");
		sb.append("       (SELECT participantid ");
		sb.append("        FROM cca_user ");
		sb.append("        WHERE cca_user_net_id = ? ), ? ) ");
		sb.append(" AND p.startperiod = (select periodseq from period ");
		sb.append("                 where startdate = ? ");
		sb.append("                 and periodtypeid = 'month') ");
		sb.append("AND p.startperiod = c.startperiod ");
		
		if (salesChnlIdList != null && salesChnlIdList.size() > 0) {
			sb.append("AND lower(c.classifierId) in ( ");
			sb.append(DBArray.makeStringWithQuote(salesChnlIdList).toLowerCase());
			sb.append(" ) ");
		}
		
		PreparedStatement ps = c.prepareStatement(sb.toString());
		ps.setString(1, userId);
		ps.setDate(2, cmsnDate.getSQLDate());
		ps.setDate(3, cmsnDate.getSQLDate());
		ResultSet rs = ps.executeQuery();

		return rs;
	}	

	public ResultSet getCurrentSCID(Connection c, String userId, String period) throws Exception{
		CCADate cmsnDate = new CCADate(period);
		StringBuffer sb = new StringBuffer();

		// Returns the first ten generic attributes of the user's position for the period. Only
		// positions whose GenericAttribute1 names a classifier in the same start period are
		// returned.
		sb.append("SELECT p.positionseq, p.GenericAttribute1, p.GenericAttribute2, p.GenericAttribute3, ");
		sb.append("p.GenericAttribute4, p.GenericAttribute5, p.GenericAttribute6, ");
		sb.append("p.GenericAttribute7, p.GenericAttribute8, p.GenericAttribute9, p.GenericAttribute10 ");
		sb.append("FROM POSITION p, CLASSIFIER c "); 
		sb.append("WHERE p.positionseq = getpositionsequence( ");
		sb.append("       (SELECT participantid ");
		sb.append("        FROM cca_user ");
		sb.append("        WHERE cca_user_net_id = ? ), ? ) ");
		sb.append(" AND p.startperiod = (select periodseq from period ");
		sb.append("                 where startdate = ? ");
		sb.append("                 and periodtypeid = 'month') ");
		sb.append("AND p.startperiod = c.startperiod ");
		sb.append("AND p.genericattribute1 = c.classifierid ");
		
		PreparedStatement ps = c.prepareStatement(sb.toString());
		ps.setString(1, userId);
		ps.setDate(2, cmsnDate.getSQLDate());
		ps.setDate(3, cmsnDate.getSQLDate());
		
		return ps.executeQuery();
	}

	public void insertParentSCID(Connection c, SCIDSearch scidSearch, UserProfile userProfile) throws Exception {
		StringBuffer sql = new StringBuffer();
		String userId;
		// The submitted-for columns always come from the profile's own user and position.
		// REC_CREATE_USERID uses getOrgUserId when it is set and falls back to getUserID
		// otherwise.
		if (userProfile.getOrgUserId() != null) 
			userId = userProfile.getOrgUserId();
		else
		userId = userProfile.getUserID();
		sql.append("INSERT INTO CCA_FORM_SCID ( ");
		sql.append("   POSITIONSEQ, CMSN_PRD, SBMTD_FOR_NET_ID, SBMTD_FOR_POSTYPEID, ");
		sql.append("   BATCH_DT, RDY_FOR_BATCH, REC_CREATE_USERID ) ");
		sql.append("VALUES ( ");
		sql.append("   ?, ?, ?, ?, ");
		sql.append("   ?, ?, ? ) ");

		PreparedStatement ps = c.prepareStatement(sql.toString());
		ps.setInt(1, scidSearch.getPositionSequence());
		ps.setDate(2, scidSearch.getSelectedDate().getSQLDate());
		ps.setString(3, userProfile.getUserID());
		ps.setString(4, userProfile.getPositionID());
		// The parent starts with BATCH_DT null and RDY_FOR_BATCH 'Y'.
		ps.setNull(5, Types.DATE);
		ps.setString(6, "Y");
		ps.setString(7, userId);

		ps.executeQuery();
	}

	public void insertChildSCID(Connection c, SCIDSearch scidSearch, String scid, String actionCode, UserProfile userProfile) throws Exception {
		StringBuffer sql = new StringBuffer();
		String userId;
		// Adds a detail row under a parent position and period, choosing the creator the same way
		// as insertParentSCID.
		if (userProfile.getOrgUserId() != null) 
			userId = userProfile.getOrgUserId();
		else
			userId = userProfile.getUserID();
		sql.append("INSERT INTO CCA_FORM_SCID_DTL ( ");
		sql.append("   POSITIONSEQ, CMSN_PRD, SALES_CHNL_ID, REC_CREATE_USERID, ACTION_CD) ");
		sql.append("VALUES ( ");
		sql.append("   ?, ?, ?, ? ,?) ");

		PreparedStatement ps = c.prepareStatement(sql.toString());
		ps.setInt(1, scidSearch.getPositionSequence());
		ps.setDate(2, scidSearch.getSelectedDate().getSQLDate());
		ps.setString(3, scid);
		ps.setString(4, userId);
		ps.setString(5, actionCode);
		ps.executeQuery();
	}

	public void deleteChildSCID(Connection c, int positionSeq, String scid) throws Exception {
		StringBuffer sql = new StringBuffer();

		// Removes every detail row for the position and sales channel, across all commission
		// periods, because CMSN_PRD is not part of the filter.
		sql.append("DELETE FROM CCA_FORM_SCID_DTL ");
		sql.append("WHERE positionSeq = ? ");
		sql.append("AND SALES_CHNL_ID = ? ");

		PreparedStatement ps = c.prepareStatement(sql.toString());
		ps.setInt(1, positionSeq);
		ps.setString(2, scid);
		ps.execute();
	}

	public void updateChildSCID(Connection c, SCIDSearch scidSearch, String scid, String actionCode,  UserProfile userProfile) throws Exception {
		new CCADate();
		StringBuffer sql = new StringBuffer();
		String userId;
		// Changes the action code of the matching detail rows, in every period, and records the
		// updater with the same getOrgUserId preference.
		if (userProfile.getOrgUserId() != null) 
			userId = userProfile.getOrgUserId();
		else
			userId = userProfile.getUserID();

		sql.append(" UPDATE CCA_FORM_SCID_DTL");
		sql.append(" SET   REC_UPDT_USERID =? ,  ACTION_CD =?");
		sql.append(" WHERE POSITIONSEQ =?");
		sql.append(" AND SALES_CHNL_ID =?");

		PreparedStatement ps = c.prepareStatement(sql.toString());
		ps.setString(1, userId);
		ps.setString(2, actionCode);
		ps.setInt(3, scidSearch.getPositionSequence());
		ps.setString(4, scid);
		ps.executeQuery();
		
	}

	public ResultSet checkOldTrueInfoRptAge(Connection c) throws Exception {
		// Returns the difference in days between today's date and the effective date of the
		// OldTInfRpt function variable, along with that effective date.
		String sql = "select trunc(sysdate) - pos_fnctn_var_eff_dt days_between,  pos_fnctn_var_eff_dt from pos_fnctn_var where fnctn_cd = 'OldTInfRpt'";
		PreparedStatement ps = c.prepareStatement(sql);
		
		return ps.executeQuery();
	}
}

/*
 * Runs the application's Oracle lookups, plus one update, about users: reporting hierarchy and
 * peers, passwords and login IDs, positions, roles and super functions, compensation agreement
 * forms, and compensation guide and estimator assignments. Each method builds SQL text, prepares
 * it on the caller's Connection, binds values by position and returns the live ResultSet, so the
 * caller owns closing that statement, as getCAFListForUser and getLatestCAFForUser do with
 * rs.getStatement().close(). Only setUserPassword and getPositionSequence close their statements
 * themselves. The class keeps no fields. Apart from overloads that delegate, the internal call
 * chains are getCAFListForUser and getLatestCAFForUser reading getClassDateForUser first, and
 * getPosDateForUser embedding the number getPositionSequence returns. Several methods paste
 * caller-built lists of comma-separated, single-quoted names straight into IN clauses, so those
 * arguments must already be valid SQL list text.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.user;

import com.ralretra.intranet.calculationAppeals.util.CCADate;
import com.ralretra.intranet.calculationAppeals.util.DBArray;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Has no fields, so every call depends only on its arguments and on the Connection it is given.
 */
public class UserDAO {
	/**
	 * This method returns the IDs and names of all active users that have a participant ID
	 * from the cca_user table, ordered by name.
	 * @param c
	 * @return
	 */
	public ResultSet getAllActiveUsers(Connection c)
	throws Exception{

		// A user counts as active when the termination date is absent or falls on a later calendar
		// day than today. trunc on both sides drops the time of day, so a user whose termination
		// date is today is already excluded. Names are upper-cased for both output and sorting,
		// which makes the order case-insensitive, and participantid breaks ties between identical
		// names.
		String sql =
				"select cca_user_net_id, upper(cca_user_first_name) cca_user_first_name, " +
				"upper(cca_user_last_name) cca_user_last_name, participantid "	+

				"from cca_user "	+
				"where participantid is not null " +
				"and (cca_user_trmt_dt is null or trunc(cca_user_trmt_dt) > trunc(sysdate)) " +

				"order by upper(cca_user_last_name), upper(cca_user_first_name), participantid";

		// The statement stays open because the returned ResultSet depends on it; the caller must
		// close it, for example through getStatement().close(), after reading.
		PreparedStatement ps = c.prepareStatement(sql);
  		return ps.executeQuery();
	}
	/**
	 * This method returns all of the direct report information for a user.  If a given supervisor
	 * has more than one direct report, the report information will be provided for all of the
	 * users.
	 * @param c
	 * @param userID
	 * @return
	 * @throws Exception
	 */
	public ResultSet getDirectReportList(Connection c, String userID) throws Exception{
		// Selects one level of the hierarchy: the pcs_empl_hier rows whose supervisor column
		// equals userID. The (+) marks an Oracle outer join to pcs_empl_sales_chnl. A report with
		// no sales channel therefore still appears, with null channel columns, and a report with
		// several channel rows appears once per channel. Reports terminated in the current
		// calendar month, before or after today, are kept by comparing mm/yyyy strings; a
		// termination date in any other month drops the row. Channel dates come back as mm/dd/yyyy
		// text, not as Date values.
		String sql ="select a.cca_user_net_id, b.pos_type_name, d.participantid, c.sales_chnl_type, c.sales_chnl_id, " +
				"d.cca_user_first_name, d.cca_user_last_name, b.postypeid, d.pos_strt_dt, d.work_stus, " +
				"d.work_percent, to_char(c.pcs_empl_sales_chnl_eff_dt, 'mm/dd/yyyy') pcs_empl_sales_chnl_eff_dt, to_char(c.pcs_empl_sales_chnl_trmt_dt, " +
				"'mm/dd/yyyy') pcs_empl_sales_chnl_trmt_dt from pcs_empl_hier a, cca_pos_type b, pcs_empl_sales_chnl c, " +
				"cca_user d where a.cca_user_spvr_net_id = ? and b.postypeid = a.postypeid and c.cca_user_net_id(+) = " +
				"a.cca_user_net_id and d.cca_user_net_id = a.cca_user_net_id and ( d.cca_user_trmt_dt is null or " +
				"to_char(d.cca_user_trmt_dt, 'mm/yyyy') = to_char(sysdate, 'mm/yyyy') )" +
				"order by d.cca_user_last_name, d.cca_user_net_id";
		// The single placeholder takes the supervisor's net ID.
		PreparedStatement  ps = c.prepareStatement(sql);
		ps.setString(1, userID);
        return ps.executeQuery();


	}
	/**
	 *	Returns an hierarchical list of subordinates that report to
	 *	the passed in userID. It also displays the users position
	 * @throws Exception
	 */
	public ResultSet getAllReports(Connection c, String userID)
	throws Exception{


 		// The inline view c walks the whole tree under userID with CONNECT BY. It starts at the
 		// rows whose supervisor is userID and keeps following rows whose supervisor is a net ID
 		// already found, so reports at every depth come back, not only direct ones. Example: if A
 		// supervises B and B supervises C, passing A yields both B and C. Unlike
 		// getDirectReportList, no termination filter applies here. The outer join on
 		// pcs_empl_sales_chnl again gives one row per channel, or a single row with null channel
 		// columns.
 		String sql =
				"select a.cca_user_net_id, b.cca_user_first_name, b.participantid, b.cca_user_last_name, b.postypeid, d.sales_chnl_type, d.sales_chnl_id, b.pos_strt_dt, to_char(d.pcs_empl_sales_chnl_eff_dt, 'mm/dd/yyyy') pcs_empl_sales_chnl_eff_dt, to_char(d.pcs_empl_sales_chnl_trmt_dt, " +
				"'mm/dd/yyyy') pcs_empl_sales_chnl_trmt_dt from pcs_empl_hier a, cca_user b, (select " +
				"cca_user_net_id from pcs_empl_hier connect by cca_user_spvr_net_id = prior cca_user_net_id start with " +
				"cca_user_spvr_net_id = ?) c, pcs_empl_sales_chnl d where a.cca_user_net_id = c.cca_user_net_id and " +
				"b.postypeid = a.postypeid and a.cca_user_net_id = b.cca_user_net_id and a.cca_user_net_id = " +
				"d.cca_user_net_id(+) order by b.cca_user_last_name, b.cca_user_net_id";

		PreparedStatement ps = c.prepareStatement(sql);
  		ps.setString(1, userID);
  		return ps.executeQuery();
	}
	/**
	 * This method returns the direct reports of the user whose position
	 * may initiate or approve the given function.
	 * @throws Exception
	 * @param c
	 * @param userID
	 * @param fnctnCD
	 * @return
	 */
	public ResultSet getSubmitterReportList(Connection c, String userID, String fnctnCD)
	throws Exception{
		// Returns the direct reports of userID whose position type appears in cca_fnctn_pos_init
		// or in cca_fnctn_pos_aprvl for fnctnCD. UNION merges the two position lists, so a
		// position listed in both still matches once. The join to cca_user only requires that each
		// report has a cca_user row; none of its columns are read.
		String sql = "select a.cca_user_net_id,a.postypeid " +
		"from pcs_empl_hier a, cca_user d where a.cca_user_spvr_net_id = ?" +
		" and a.cca_user_net_id = d.cca_user_net_id" +
		" and a.postypeid in (SELECT distinct postypeid from cca_fnctn_pos_init " +
		"where cca_fnctn_cd = ? UNION SELECT distinct postypeid from " +
		"cca_fnctn_pos_aprvl where cca_fnctn_cd =?)";
		PreparedStatement ps;
		ps = c.prepareStatement(sql);
		// The placeholders are filled from left to right, and fnctnCD is bound twice because each
		// half of the UNION has its own placeholder.
		ps.setString(1, userID);
		ps.setString(2,fnctnCD);
		ps.setString(3,fnctnCD);
		return ps.executeQuery();
	}

	/**
	 * This method returns the supervisor ID of the passed in user.
	 * @param c
	 * @param userID
	 * @return
	 */
	public ResultSet getSPVR(Connection c, String userID)
	throws Exception{
		// Returns one row per pcs_empl_hier row of the user: zero rows when the user has no
		// hierarchy entry, and several when the user appears more than once.
		String sql = "select cca_user_spvr_net_id from pcs_empl_hier where cca_user_net_id = ?";
		PreparedStatement ps = c.prepareStatement(sql);
		ps.setString(1, userID);
		return ps.executeQuery();
	}

	/**
	 * Delegates, using a default-constructed CCADate as the password update date.
	 */
	public void setUserPassword(Connection c, String userID, String password ) 	throws Exception
    {
        setUserPassword( c, userID, password, new CCADate() );
    }
    
	public void setUserPassword(Connection c, String userID, String password,
                                CCADate updateDate) throws Exception
	{
		// Stores password exactly as given, writes updateDate to pass_updt_dttm and records an
		// updater ID on the row. When userID matches no cca_user_net_id, no row changes and no
		// exception is raised, because the count from executeUpdate is not read.
		String sql = "update cca_user set " +
						"cca_user_net_id_pass = ?, " +
						"pass_updt_dttm = ?, " +
						"rec_updt_userid = ? " +
						"where cca_user_net_id = ?";

		PreparedStatement ps = c.prepareStatement(sql);

		ps.setString(1, password);
		ps.setDate(2, updateDate.getSQLDate());
        // The same ID is written as the updater and also used as the row key in the WHERE clause.
        ps.setString(3, userID);
		ps.setString(4, userID);
		ps.executeUpdate();
		// Closed here because an update leaves no ResultSet for the caller to own.
		ps.close();
	}


 	public ResultSet getCurrentPassword(Connection c, String userID)
	throws Exception{

		// Returns the stored password together with app_login_id for the net ID. The query itself
		// does not limit the result to one row.
		String sql =
			"select " +
			"    cca_user_net_id_pass, " +
			"    app_login_id " +
			"from cca_user where cca_user_net_id = ?";
		PreparedStatement ps = c.prepareStatement(sql);
 		ps.setString(1,userID);
 		return ps.executeQuery();
	}


	/**
	 * This method will return the participant's positions (title names as postypeid) from cs tables.
	 * @param c the connection used to load the data
	 * @param appLoginId the participant's login ID in lower case
	 * @return ResultSet of the user information
	 **/
	public ResultSet getParticipantsPositions(Connection c, String appLoginId) throws Exception {
		// A participant's title is reached by joining cs_participant to cs_position on payeeseq,
		// then cs_position to cs_title through titleseq and ruleelementownerseq. cs_payee is
		// joined on payeeseq only so that its own date rules apply. DISTINCT collapses several
		// positions that share a title into one row, which is returned under the postypeid alias.
		StringBuffer sql = new StringBuffer();
		sql.append(" select distinct    ");
		sql.append("   cs_title.name postypeid    ");
		sql.append(" from      ");
		sql.append(" cs_participant , cs_title, cs_position, cs_payee     ");
		sql.append(" where     ");
		sql.append(" cs_participant.payeeseq = cs_position.payeeseq and     ");
		sql.append(" cs_participant.payeeseq = cs_payee.payeeseq and     ");
		sql.append(" cs_title.ruleelementownerseq = cs_position.titleseq and     ");
		// lower() is applied only to the column, and appLoginId is bound as passed. Mixed-case
		// input therefore finds no rows unless the caller lower-cases it first;
		// getCompAdminPositions and getActiveUserInformation lower-case for themselves.
		sql.append(" lower(cs_participant.userid) = ?   ");
		sql.append(" and (     ");
		sql.append(" cs_participant.terminationdate is null     ");
		sql.append(" or cs_participant.terminationdate > sysdate )     ");
		sql.append(" and ( cs_position.removedate is null   ");
		sql.append(" or cs_position.removedate > sysdate)   ");
		sql.append(" and (cs_payee.removedate is null    ");
		sql.append(" or cs_payee.removedate > sysdate)   ");
		sql.append(" and (  cs_title.removedate is null   ");
		sql.append(" or  cs_title.removedate  > sysdate) ");
		// Participant, position and payee must each pass two tests: removedate equals the fixed
		// literal, and sysdate lies in [effectivestartdate, effectiveenddate), with the start
		// inclusive and the end exclusive. A row whose effective end is exactly now is already
		// excluded.
		sql.append(" AND cs_participant.removedate = to_date('01/01/2200','mm/dd/yyyy') ");
		sql.append(" AND sysdate < cs_participant.effectiveenddate AND sysdate >= cs_participant.effectivestartdate ");
		sql.append(" AND cs_position.removedate = to_date('01/01/2200','mm/dd/yyyy') ");
		sql.append(" AND sysdate < cs_position.effectiveenddate AND sysdate >= cs_position.effectivestartdate ");
		sql.append(" AND cs_payee.removedate = to_date('01/01/2200','mm/dd/yyyy') ");
		sql.append(" AND sysdate < cs_payee.effectiveenddate AND sysdate >= cs_payee.effectivestartdate ");
		// Nothing else is bound; the date rules use sysdate inside the database.
		PreparedStatement ps = c.prepareStatement(sql.toString());
  		ps.setString(1,appLoginId);
  		return ps.executeQuery();

	}

/**
 * This method will return the comp admin's group name (which should be the title name) from the cs tables
 * Only groups that are active will return a result.
 * @param c the connection used to load the data
 * @param appLoginId the comp admins appLoginID
 * @return ResultSet of the comp admin information
 **/
public ResultSet getCompAdminPositions(Connection c, String appLoginId)	throws Exception
{

		// Follows cs_user to cs_user_groups to cs_group to collect the group names of the login
		// ID. They are returned under the postypeid alias, the same column name the participant
		// title queries use.
		StringBuffer sql = new StringBuffer();
		sql.append(" select distinct   ");
		sql.append(" cg.name postypeid ");
		sql.append(" from   ");
		sql.append(" cs_user cs, cs_user_groups cgu, cs_group cg ");
		sql.append(" where  ");
		sql.append(" lower(cs.id)=?  and ");
		sql.append(" cs.userseq = cgu.userseq and cgu.groupseq = cg.groupseq ");
		// Leaves out the one group named in PORTAL.POS_FNCTN_VAR for CS_USR_GRP, the group that
		// getActiveUserInformation requires instead. The scalar subquery must yield exactly one
		// row. More rows make Oracle raise an error, and none makes the <> test unknown, so no
		// rows are returned.
		sql.append(" and cg.name<>(select   cs_title_name  from PORTAL.POS_FNCTN_VAR where fnctn_cd ='CS_USR_GRP') ");
		sql.append(" and (trunc(cs.createdate) <= trunc(sysdate))   ");
		// For the user, the membership and the group alike, the create date must be today or
		// earlier. The remove date must be null or, after truncation, on or after the fixed
		// literal; getActiveUserInformation compares the same remove dates with today instead.
		sql.append(" and (cs.removedate is null or trunc(cs.removedate) >=to_date('01/01/2200','mm/dd/yyyy')) ");
		sql.append(" and (trunc(cgu.createdate) <= trunc(sysdate))   ");
		sql.append(" and (cgu.removedate is null or trunc(cgu.removedate) >= to_date('01/01/2200','mm/dd/yyyy')) ");
		sql.append(" and (trunc(cg.createdate) <= trunc(sysdate))   ");
		sql.append(" and (cg.removedate is null or trunc(cg.removedate) >= to_date('01/01/2200','mm/dd/yyyy')) ");

		PreparedStatement ps = c.prepareStatement(sql.toString());
		// Lower-cased here, so callers may pass the ID in any case; a null appLoginId throws
		// NullPointerException before the query runs.
		ps.setString(1,appLoginId.toLowerCase());
		return ps.executeQuery();
}

public ResultSet getPositions(Connection c)	throws Exception
{

		// Lists every cs_title name whose effective end is today or later, or that has no end
		// date. The name fills both postypeid and pos_type_name, so a caller reading either column
		// gets the title. DISTINCT collapses rows that share a name.
		String sql = "select distinct NAME postypeid, NAME pos_type_name from CS_TITLE cs where cs.EFFECTIVEENDDATE" +
				" >= trunc(sysdate) or cs.EFFECTIVEENDDATE is null order by name";

		PreparedStatement ps = c.prepareStatement(sql);
		return ps.executeQuery();
}
public ResultSet getFieldandCompPositions(Connection c)	throws Exception
{

		StringBuffer sql = new StringBuffer();
		// Gives the same title list as getPositions plus the CS_USR_GRP group name from
		// PORTAL.POS_FNCTN_VAR, so that group name appears among the titles. UNION removes
		// duplicates. No ORDER BY is given, so row order is whatever Oracle returns.
		sql.append("select distinct NAME postypeid, NAME pos_type_name from CS_TITLE cs  ");
		sql.append(" where cs.EFFECTIVEENDDATE >= trunc(sysdate) or cs.EFFECTIVEENDDATE is null  ");
		sql.append(" union  ");
		sql.append(" select distinct cs_title_name postypeid, cs_title_name pos_type_name from PORTAL.POS_FNCTN_VAR where fnctn_cd ='CS_USR_GRP'");

		PreparedStatement ps = c.prepareStatement(sql.toString());
		return ps.executeQuery();
}
public ResultSet getUnassignedPositions(Connection c)	throws Exception
{

		StringBuffer sql = new StringBuffer();
		sql.append("select distinct NAME postypeid, NAME pos_type_name ");
		sql.append(" from CS_TITLE cs ");
		sql.append(" where (cs.EFFECTIVEENDDATE >= trunc(sysdate) or cs.EFFECTIVEENDDATE is null) ");
		// The parentheses make the OR of the two end-date tests bind before the AND. Only current
		// titles that no CUSTOM_TITLE row names are kept. Under SQL NOT IN rules, one null
		// CS_TITLE_NAME in CUSTOM_TITLE makes the test unknown for every title and empties the
		// result.
		sql.append(" and cs.NAME  not in (select CS_TITLE_NAME  from  CUSTOM_TITLE ct)");
		sql.append(" order by name");

		PreparedStatement ps = c.prepareStatement(sql.toString());
		return ps.executeQuery();
}

	/**
	 * This method will return the user information from cs tables for both participants and comp admins
	 * password check previously done using portal tables and should continue to do so
	 * @param c the connection used to load the data
	 * @param userID
	 * @param password not used by the query
	 * @return ResultSet of the user information
	 **/
	public ResultSet getActiveUserInformation(Connection c, String userID, String password)	throws Exception {

		// Delegates with pullTerminated set to false.
		return getActiveUserInformation(c, userID, password, false);
}

	/**
	 * Returns rows of two kinds for the lower-cased ID, told apart by usertype: 'P' rows built
	 * from the participant tables and 'C' rows built from cs_user group membership. The column
	 * lists of both halves line up position by position, as UNION requires. Where a kind has no
	 * value the column holds null or an empty string, which Oracle stores as null: participant
	 * rows carry no title, and comp admin rows carry no last name or participantid.
	 */
	public ResultSet getActiveUserInformation(Connection c, String userID, String password, boolean pullTerminated)	throws Exception {

		// pullTerminated is ignored.

		StringBuffer sql = new StringBuffer();
		sql.append(" select distinct cs_participant.firstname firstname, ");
		sql.append(" cs_participant.lastname lastname, ");
		sql.append(" 'P' usertype , ");
		sql.append(" cs_participant.userid app_login_id, ");
		sql.append(" cs_payee.payeeid participantid,  ");
		sql.append(" cs_position.effectivestartdate  pos_strt_dt,  ");
		sql.append(" cs_participant.terminationdate user_trmt_dt,   ");
		sql.append(" cs_participant.effectivestartdate user_eff_dt,   ");
		// Participant rows leave both title columns null; getParticipantsPositions is the query
		// here that returns participant titles.
		sql.append(" null postypeid  ,   ");
		sql.append(" null pos_type_name    ");
		sql.append(" from    ");
		sql.append(" cs_participant , cs_title, cs_position, cs_payee   ");
		sql.append(" where   ");
		sql.append(" cs_participant.payeeseq = cs_position.payeeseq and   ");
		sql.append(" cs_participant.payeeseq = cs_payee.payeeseq and   ");
		sql.append(" cs_title.ruleelementownerseq = cs_position.titleseq and   ");
		// Both halves apply lower() to their ID column, and both placeholders receive the same
		// lower-cased userID, so the lookup ignores case.
		sql.append(" lower(cs_participant.userid) = ? ");
		sql.append(" and (");
		sql.append(" \tcs_participant.terminationdate is null ");
		sql.append(" \tor cs_participant.terminationdate > sysdate ) ");
		sql.append(" and ( cs_participant.removedate is null ");
		sql.append(" \t\tor cs_participant.removedate > sysdate )  ");
		sql.append(" and ( cs_position.removedate is null ");
		sql.append("  \t\tor cs_position.removedate > sysdate) ");
		sql.append(" and (cs_payee.removedate is null  ");
		sql.append("  \tor cs_payee.removedate > sysdate) ");
		sql.append("  and (  cs_title.removedate is null ");
		sql.append("    or  cs_title.removedate  > sysdate) ");
		// Same currency rules as getParticipantsPositions: removedate equals the literal, and
		// sysdate lies inside each effective window.
		sql.append(" AND cs_participant.removedate = to_date('01/01/2200','mm/dd/yyyy') ");
		sql.append(" AND sysdate < cs_participant.effectiveenddate AND sysdate >= cs_participant.effectivestartdate ");
		sql.append(" AND cs_position.removedate = to_date('01/01/2200','mm/dd/yyyy') ");
		sql.append(" AND sysdate < cs_position.effectiveenddate AND sysdate >= cs_position.effectivestartdate ");
		sql.append(" AND cs_payee.removedate = to_date('01/01/2200','mm/dd/yyyy') ");
		sql.append(" AND sysdate < cs_payee.effectiveenddate AND sysdate >= cs_payee.effectivestartdate ");
		// The comp admin half follows. Only membership in the single group named for CS_USR_GRP
		// qualifies, the exact complement of the group filter in getCompAdminPositions, and the
		// scalar subquery has the same one-row requirement.
		sql.append(" union ");
		sql.append(" select distinct  cs.username firstname,  ");
		sql.append(" '' lastname, ");
		sql.append(" 'C' usertype , ");
		sql.append(" cs.id app_login_id, ");
		sql.append(" ''   participantid, ");
		// Comp admin rows fill the participant date columns from cs_group and cs_user: the group's
		// create date, the user's remove date and the user's create date.
		sql.append(" cg.createdate   pos_strt_dt, ");
		sql.append(" cs.removedate user_trmt_dt, ");
		sql.append(" cs.createdate  user_eff_dt, ");
		sql.append(" cg.name postypeid, ");
		sql.append(" cg.name pos_type_name ");
		sql.append(" from ");
		sql.append(" cs_user cs, cs_user_groups cgu, cs_group cg ");
		sql.append(" where ");
		sql.append(" lower(cs.id)=? ");
		sql.append(" and cs.userseq = cgu.userseq and cgu.groupseq = cg.groupseq ");
		sql.append(" and cg.name=(select   cs_title_name  from PORTAL.POS_FNCTN_VAR where fnctn_cd ='CS_USR_GRP') ");
		sql.append(" and (trunc(cs.createdate) <= trunc(sysdate)) ");
		sql.append(" and (cs.removedate is null or trunc(cs.removedate) >= trunc(sysdate)) ");
		sql.append(" and (trunc(cgu.createdate) <= trunc(sysdate)) ");
		sql.append(" and (cgu.removedate is null or trunc(cgu.removedate) >= trunc(sysdate)) ");
		sql.append(" and (trunc(cg.createdate) <= trunc(sysdate)) ");
		sql.append(" and (cg.removedate is null or trunc(cg.removedate) >= trunc(sysdate)) ");

		PreparedStatement ps = c.prepareStatement(sql.toString());
		// Placeholder 1 belongs to the participant half and placeholder 2 to the comp admin half.
		// A null userID throws NullPointerException at toLowerCase before any query runs.
		ps.setString(1, userID.toLowerCase());
		ps.setString(2, userID.toLowerCase());
		return ps.executeQuery();

	}

	public ResultSet getActiveUserInformation(Connection c, String userID, boolean pullTerminated)	throws Exception {

		// Passes null as the password; the four-argument version builds the query.
		return getActiveUserInformation(c, userID, null, pullTerminated);

	}

	public ResultSet getPriorJobTitle(Connection c, UserProfile userProfile, String tableName)
	throws Exception {

		// tableName is pasted into the FROM clause, so it must name a table or view with
		// cca_user_net_id, postypeid and empl_hier_trmt_dt columns. Only the user ID from
		// userProfile is bound.
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT d.postypeid FROM   ");
		sql.append(tableName);
		sql.append(" d WHERE d.cca_user_net_id = ?   ");
		// A row qualifies when it has no termination date or was terminated in the previous
		// calendar month or later. yyyymm strings sort in date order, so with today in month M the
		// cut-off is the start of month M-1, whatever the current day of the month.
		sql.append("AND (d.empl_hier_trmt_dt is null OR   ");
		sql.append("     d.empl_hier_trmt_dt is not null AND to_char(d.empl_hier_trmt_dt, 'yyyymm') >=" +
				" to_char(add_months(sysdate, -1), 'yyyymm'))   ");

		PreparedStatement ps = c.prepareStatement(sql.toString());
		ps.setString(1, userProfile.getUserID());
		return ps.executeQuery();
	}


	/**
	 * This method extracts all of the roles for the given positions.
	 * @param c Connection
	 * @param positionsWithQuote comma separated list of quoted position names
	 * @return List of roles for position
	 * @throws Exception
	 */
	public ResultSet getRolesForPositions(Connection c, String positionsWithQuote)
	throws Exception {

		StringBuffer sql = new StringBuffer();
    	// positionsWithQuote is placed verbatim between the parentheses, so it must be
    	// comma-separated list text such as 'A','B'. No placeholders are used, so nothing is bound
    	// before executeQuery.
    	sql.append(" select distinct role_cd from  TITLE_ROLE where  title_name  in (");
    	sql.append(positionsWithQuote);
  		sql.append(" ) ");
		// A role assignment whose trmt_dt is still in the future stays valid. DISTINCT returns
		// each role once, even when several positions grant it.
		sql.append(" and ( trmt_dt is null or trmt_dt > sysdate) ");

		PreparedStatement ps = c.prepareStatement(sql.toString());

		return ps.executeQuery();
 	}

	/**
	 * Returns the super functions of the given role codes.
	 */
	public ResultSet getRoleSuperFunctions(Connection c, String roleCode)
	throws Exception {

		StringBuffer sql = new StringBuffer();
			sql.append("SELECT ");
					sql.append("a.fnctn_cd, ");
					sql.append("fnctn_name ");
				sql.append("FROM ");
					sql.append("role_fnctn a, ");
					sql.append("fnctn b ");
				sql.append("WHERE ");
					// roleCode is placed verbatim inside IN ( ), so it must be list text such as
					// 'R1','R2'. Only the shared role_fnctn and fnctn rows flagged in
					// supr_fnctn_ind survive.
					sql.append("a.role_cd in (  "); sql.append(roleCode); sql.append(") ");
					sql.append("AND b.supr_fnctn_ind = ? ");
					sql.append("AND a.fnctn_cd = b.fnctn_cd ");

		PreparedStatement ps = c.prepareStatement(sql.toString());

		// The flag value is bound, not written into the SQL. There is no DISTINCT, so a function
		// reached through two of the given roles appears twice.
		ps.setString(1, "Y");

		return ps.executeQuery();
	}

	/**
	 * Returns the position information of the given user when the position manages other positions.
	 */
	public ResultSet getSupervisor(Connection c, String userID)
	throws Exception {

		// cs_pos_rep is the user's own position and cs_pos_spvr is any position whose MANAGERSEQ
		// points to it. The inner join therefore keeps the user only when the user's position
		// manages at least one other position. Without DISTINCT, one row comes back per managed
		// position, each with the same user and title data. participantid is an empty string,
		// which Oracle treats as null.
		StringBuffer sql = new StringBuffer();

		sql.append("SELECT ");
			sql.append("csp.firstname firstname, ");
			sql.append("csp.lastname lastname, ");
			sql.append(" 'P' usertype , ");
			sql.append(" csp.userid app_login_id, ");
			sql.append(" cs_pos_rep.effectivestartdate  pos_strt_dt,    ");
		    sql.append(" csp.terminationdate user_trmt_dt,     ");
			sql.append(" csp.effectivestartdate user_eff_dt,   ");
			sql.append(" cst.name postypeid  ,    ");
			sql.append(" cst.name pos_type_name , '' participantid ");

		sql.append("FROM CS_PARTICIPANT csp,CS_TITLE cst,CS_POSITION cs_pos_rep,CS_POSITION  cs_pos_spvr ");
		sql.append(" WHERE cs_pos_rep.TITLESEQ = cst.RULEELEMENTOWNERSEQ  ");
			sql.append(" AND cs_pos_rep.PAYEESEQ =csp.PAYEESEQ ");
			sql.append(" AND cs_pos_rep.RULEELEMENTOWNERSEQ =cs_pos_spvr.MANAGERSEQ ");
		  	sql.append(" AND lower(csp.userid) = ? ");
		  	sql.append(" AND (csp.terminationdate is null or csp.terminationdate > sysdate )  ");
		  	sql.append(" AND (cst.removedate is null or  cst.removedate  > sysdate )   ");
		  	sql.append(" AND (cs_pos_rep.removedate is null or  cs_pos_rep.removedate  > sysdate )  ");
		  	// Managed positions are filtered only by remove date; the effective window and the
		  	// fixed-literal rule apply to the user's own position alone.
		  	sql.append(" AND (cs_pos_spvr.removedate is null or  cs_pos_spvr.removedate  > sysdate) ");
		  	sql.append(" AND csp.removedate = to_date('01/01/2200','mm/dd/yyyy') ");
			sql.append(" AND sysdate < csp.effectiveenddate AND sysdate >= csp.effectivestartdate ");
		  	sql.append(" AND cs_pos_rep.removedate = TO_DATE('1/1/2200', 'MM/DD/YYYY') ");
		  	sql.append(" AND sysdate < cs_pos_rep.effectiveenddate AND sysdate >= cs_pos_rep.effectivestartdate ");

		PreparedStatement ps = c.prepareStatement(sql.toString());
		ps.setString(1, userID.toLowerCase());

		return ps.executeQuery();
	}


	/**
	 * Returns the users that share the supervisor of the given user.
	 */
	public ResultSet getPeers(Connection c, String userID)
	throws Exception {

		// Finds the user's supervisor with a scalar subquery and returns everyone under that
		// supervisor, the user included, because the user's own hierarchy row matches too. The
		// subquery must yield at most one row. A user with several pcs_empl_hier rows makes Oracle
		// raise an error, and a user with none makes the comparison unknown, so nothing is
		// returned. The (+) outer join keeps peers without a sales channel and gives one row per
		// channel for the others. No termination filter applies.
		String sql =
			"SELECT " +
			    "cca_user.cca_user_last_name, " +
			    "cca_user.cca_user_first_name, " +
			    "cca_user.postypeid, " +
			    "cca_pos_type.pos_type_name, " +
			    "cca_user.pos_strt_dt, " +
			    "cca_user.cca_user_net_id, " +
			    "sales_chnl_type, " +
			    "sales_chnl_id, " +
			    "to_char(pcs_empl_sales_chnl_eff_dt, 'mm/dd/yyyy') pcs_empl_sales_chnl_eff_dt, " +
			    "to_char(pcs_empl_sales_chnl_trmt_dt, 'mm/dd/yyyy') pcs_empl_sales_chnl_trmt_dt, " +
			    "cca_user.work_stus, " +
			    "cca_user.work_percent, " +
			    "cca_user.participantid " +
			"FROM cca_user, pcs_empl_hier, cca_pos_type, pcs_empl_sales_chnl " +
			"WHERE pcs_empl_hier.cca_user_spvr_net_id = (select cca_user_spvr_net_id from pcs_empl_hier where cca_user_net_id = ? ) " +
			"AND pcs_empl_hier.CCA_USER_NET_ID = cca_user.CCA_USER_NET_ID " +
			"AND cca_pos_type.postypeid = cca_user.postypeid " +
			"AND pcs_empl_sales_chnl.cca_user_net_id(+) = cca_user.cca_user_net_id";

		PreparedStatement ps = c.prepareStatement(sql);

		ps.setString(1, userID);

		return ps.executeQuery();
	}


	/**
	 * Returns the e-mail address of the given user.
	 */
	public ResultSet getEmail(Connection c, String ID)
	throws Exception {

		String sql =
			"select cca_user_email_addr " +
			"from cca_user " +
			"where cca_user_net_id = ?";

		PreparedStatement ps = c.prepareStatement(sql);

		ps.setString(1, ID);

		return ps.executeQuery();
	}

	//BEGIN: password file methods ~~~~~~~~~~~~~~~~~~~~~~~~
	/**
	 * This method returns the appLoginID for the corresponding user ID
	 * @param c Connection
	 * @param userID String userID
	 * @return ResultSet result set containing the corresponding applogin ID.
	 * @throws SQLException
	 */
	public ResultSet getAppLoginIDForNetID(Connection c, String userID)
	throws SQLException{
		// Maps a net ID to app_login_id. getPassWord keys on app_login_id, so a caller holding
		// only the net ID can look it up here first.
		PreparedStatement ps = c.prepareStatement("SELECT app_login_id FROM cca_user WHERE cca_user_net_id = ?");
		ps.setString(1, userID);
	    return ps.executeQuery();
	}

	/**
	 * This method returns the password information for the corresponding application Login ID
	 * @param c Connection
	 * @param appID String Application ID
	 * @return ResultSet Result Set containing the password information
	 * @throws SQLException
	 */
	public ResultSet getPassWord(Connection c, String appID)
	throws SQLException{
		// Keys on app_login_id rather than on the net ID that getCurrentPassword uses. No lower()
		// is applied, so the case must match exactly.
		PreparedStatement ps = c.prepareStatement("SELECT cca_user_net_id_pass FROM cca_user WHERE app_login_id = ?");
		ps.setString(1, appID);
	    return ps.executeQuery();
	}
	//END: password file methods ~~~~~~~~~~~~~~~~~~~~~~~~~~

	//BEGIN Compensation Agreement Related File methods ~~~~~~~~~~~~~~~~~~~~~~~~~~
	/**
	 * The method returns the compensation agreement forms of the user's positions
	 * that the participant has not signed yet.
	 *
	 * @param c Connection
	 * @param userprofile profile of the user
	 * @return ResultSet result set containing the caf_main_sk and actv_dt of the forms.
	 * @throws SQLException
	 */
	public ResultSet getCAFListForUser(Connection c, UserProfile userprofile)
	throws SQLException,Exception{

		// Reads the class date first. Only the first GENERICDATE6 row returned is used, and the
		// query has no ORDER BY. When no row exists, the date of a default-constructed CCADate is
		// used instead. A null GENERICDATE6 becomes a null bind, and every comparison with a null
		// bind is unknown.
		ResultSet rs = getClassDateForUser(c,userprofile.getUserID());
		Date dtComp;
		if(rs.next())
			dtComp=rs.getDate("GENERICDATE6");
		else dtComp  = new CCADate().getSQLDate();
		// Releases the statement that getClassDateForUser left open, before this method prepares
		// its own.
		rs.getStatement().close();

		StringBuffer sql = new StringBuffer();
		String positionName = "";
		String participantID = "";
		CCADate posStartDate = new CCADate();
		CCADate userEffdate = new CCADate();
		// The profile's position name text is inserted verbatim six times into IN clauses below,
		// so it must already be comma-separated, single-quoted title list text.
		positionName = userprofile.getPositionName();
		posStartDate = userprofile.getPositionStartDate();
		userEffdate =userprofile.getUserEffDate();
		participantID = userprofile.getParticipantID();

		/*
		Latest CAF activated between the user effective date and the position start date,
		before the class compliance date, and not signed by the user for the positions
		*/
		sql.append("SELECT caf_main.caf_main_sk, caf_main.actv_dt actv_dt ");
		// First branch, placeholders 1 to 3: the activation date lies between the user effective
		// date and the position start date, both inclusive, and strictly before the class date.
		// Example with day numbers: effective day 10, position start day 40 and class date day 25
		// give the window from day 10 up to, but not including, day 25, and the latest activation
		// inside it is chosen. Every form of the listed titles activated on that exact date
		// qualifies, so several forms can come back.
		sql.append("FROM   caf_main ");
		sql.append("WHERE   caf_main.actv_dt =  ");
		sql.append("   \t(select max(actv_dt) from caf_main x   ");
		sql.append("    where x.CS_TITLE_NAME in ( " + userprofile.getPositionName() + ")");
		sql.append(" AND x.actv_dt IS NOT NULL  ");
		sql.append("AND (x.actv_dt <= ? AND x.actv_dt >=? )  ");
		sql.append("AND x.actv_dt < ?  ");
		sql.append(") ");
		sql.append("AND caf_main.CS_TITLE_NAME in ( " + userprofile.getPositionName() + ")");
		// Removes forms already present in caf_form for the participant's payee under one of the
		// listed titles. participantID is matched against cs_payee.payeeid to find that payee
		// sequence.
		sql.append(" AND caf_main.caf_main_sk NOT IN  ");
		sql.append("( SELECT caf_main_sk    FROM caf_form z,cs_payee cspayee  ");
		sql.append("WHERE cspayee.payeeid = ?   ");
		sql.append("and cspayee.payeeseq = z.payee_seq  ");
		sql.append("  and  z.CS_TITLE_NAME in ( " + userprofile.getPositionName() + ")");
		sql.append(" ) ");

		//Latest CAF activated since the position start date or the class compliance date
		//and not signed by the user for the positions
		sql.append(" UNION    ");
		// Second branch: the latest activation within [position start, now] or within [class date,
		// now], placeholders 5 and 6, with each BETWEEN inclusive at both ends. With the day
		// numbers above and today at day 60, activations from day 25 through day 60 qualify. UNION
		// merges both branches and drops a form that both find.
		sql.append("SELECT caf_main.caf_main_sk, caf_main.actv_dt FROM   caf_main ");
		sql.append("WHERE ");
		sql.append("caf_main.CS_TITLE_NAME in ( " + userprofile.getPositionName() + ")");

		sql.append(" AND caf_main.actv_dt = (SELECT MAX(z.actv_dt) FROM caf_main z WHERE z.CS_TITLE_NAME in ( " + userprofile.getPositionName() + ")");
		sql.append(" AND z.actv_dt IS NOT NULL ");

		sql.append("AND ( (z.actv_dt BETWEEN ? AND SYSDATE) OR (z.actv_dt BETWEEN ? AND SYSDATE) )) ");
		sql.append("AND caf_main.caf_main_sk NOT IN ( SELECT caf_main_sk  ");
		sql.append("FROM caf_form z,cs_payee cspayee  ");
		sql.append("WHERE cspayee.payeeid = ?   ");
		sql.append("and cspayee.payeeseq = z.payee_seq  ");
		sql.append("and z.CS_TITLE_NAME in ( " + userprofile.getPositionName() + ")");
		// Each branch selects rows at a single maximum activation date, so at most two distinct
		// dates come back, and the earlier one sorts first.
		sql.append(" ) order by actv_dt ");

		// The binding order follows the placeholders in the text: position start, user effective
		// date, class date and participant ID for the first branch, then position start, class
		// date and participant ID for the second.
		PreparedStatement ps = c.prepareStatement(sql.toString());
		ps.setDate(1, posStartDate.getSQLDate());
		ps.setDate(2, userEffdate.getSQLDate());
		ps.setDate(3, dtComp);
		ps.setString(4, participantID);
		ps.setDate(5, posStartDate.getSQLDate());
		ps.setDate(6, dtComp);
		ps.setString(7, participantID);

		return ps.executeQuery();
	}

	/**
	 * getPositionSequence runs its own query and closes it while the SQL text is still being
	 * built. Its number is pasted into the condition as a literal, and when it finds nothing, -1
	 * is pasted instead.
	 */
	public ResultSet getPosDateForUser(Connection c, String userID)
	throws SQLException,Exception {

		StringBuffer sql = new StringBuffer();
		CCADate CCAdate = new CCADate();

		sql.append("SELECT  csp.GENERICDATE1 GENERICDATE1 FROM CS_POSITION csp,CS_PARTICIPANT cspart,CS_TITLE cst    ");
		sql.append("WHERE csp.TITLESEQ =" + getPositionSequence(c,userID,CCAdate));
		sql.append(" AND csp.payeeseq = cspart.payeeseq ");
		sql.append(" AND cst.ruleelementownerseq = csp.titleseq  ");
		sql.append(" AND lower(cspart.userid) = ? ");
		sql.append(" AND (cspart.terminationdate is null  or cspart.terminationdate > sysdate ) ");
		sql.append(" AND ( csp.removedate is null  or csp.removedate > sysdate)  ");
		// Rows without GENERICDATE1 are dropped, so an empty result means no dated current
		// position, not a row holding null.
		sql.append(" AND (  cst.removedate is null   or  cst.removedate  > sysdate) and csp.GENERICDATE1 is not null ");
		PreparedStatement ps = c.prepareStatement(sql.toString());
		ps.setString(1, userID.toLowerCase());

		return ps.executeQuery();
	}


//Begin Compensation Guide related methods ~~~~~~~~~~~~~~~~~~~~~~
/**
 * The method retrieves the class date (GENERICDATE6) of the user's job code.
 * @param c Connection
 * @param userID user id
 * @return Result set containing the user's class information
 * @throws SQLException
 */

	public ResultSet getClassDateForUser(Connection c, String userID) throws SQLException,Exception {

	boolean processCurrentMonth = false;
 	CCADate compDtCurrMnth = new CCADate();

 StringBuffer sql = new StringBuffer();
 	// Class dates live on generic classifiers. The nested subqueries select classifiers in
 	// categories whose name matches 'Job Codes'; LIKE without wildcards matches that exact,
 	// case-sensitive text. A classifier belongs to the user when its GENERICATTRIBUTE1 equals the
 	// name of one of the user's current titles. DISTINCT returns each date once, but several
 	// titles can still produce several dates, and getCAFListForUser and getLatestCAFForUser read
 	// only the first.
 	sql.append("select distinct gc.genericdate6   GENERICDATE6 ");
 	sql.append("from cs_classifier cl, cs_genericclassifier gc,cs_participant , cs_title, cs_position    ");
 	sql.append("where cl.classifierseq in (    ");
 	sql.append("select classifierseq from cs_category_classifiers    ");
 	sql.append("where categoryseq in (    ");
 	sql.append("select  ruleelementseq from cs_category    ");
 	sql.append("where name like 'Job Codes'))    ");
 	// Classifier and generic classifier must both carry the fixed remove-date literal; no
 	// effective-date window is checked for them.
 	sql.append("and cl.removedate = to_date('01/01/2200','mm/dd/yyyy')    ");
 	sql.append("and cl.classifierseq = gc.classifierseq    ");
 	sql.append("and gc.removedate = to_date('01/01/2200','mm/dd/yyyy')    ");
 	sql.append("and lower(cs_participant.userid) = ?   ");
 	sql.append("and cs_position.payeeseq  = cs_participant.payeeseq    ");
 	sql.append("and cs_position.titleseq=cs_title.ruleelementownerseq    ");
 	sql.append("and cs_title.name=gc.GENERICATTRIBUTE1      ");
 	sql.append("and ( cs_participant.terminationdate is null or cs_participant.terminationdate > sysdate )     ");
 	sql.append("and ( cs_position.removedate is null  or cs_position.removedate > sysdate)    ");
 	sql.append("and (  cs_title.removedate is null  or  cs_title.removedate  > sysdate)     ");

 	PreparedStatement ps = c.prepareStatement(sql.toString());
 	ps.setString(1, userID.toLowerCase());

 	return ps.executeQuery();
}



/**
 * Get the sequence of the position title from the cs_position table
 * @param c connection
 * @param userID user id
 * @param cmsnPeriod period
 * @return position sequence or -1 if nothing found.
 */

 public long getPositionSequence(Connection c, String userID, CCADate cmsnPeriod) throws Exception{

		 // The caller receives -1 when the query returns no row.
		 long posSeq = -1;
	     StringBuffer sql = new StringBuffer();
	     ResultSet rs = null;

		 sql.append("select   cs_position.TITLESEQ  positionSequence    ");
		 sql.append("from    ");
		 sql.append(" cs_participant,cs_position,cs_title       ");
		 sql.append("where    ");
		 sql.append("cs_participant.payeeseq = cs_position.payeeseq and       ");
		 sql.append(" cs_title.ruleelementownerseq = cs_position.titleseq and     ");
		 sql.append(" lower(cs_participant.userid) = ?   ");
		 // Oracle converts this text literal using the session's date format, so the match depends
		 // on that format accepting it. The position's effective start must be now or earlier, and
		 // its end is not checked.
		 sql.append(" and   cs_position.removedate='01-JAN-2200'   ");
		 sql.append(" and  cs_position.effectivestartdate <= sysdate    ");
		 sql.append(" and (\tcs_participant.terminationdate is null or cs_participant.terminationdate > sysdate )   ");
		 sql.append(" and (  cs_title.removedate is null   or  cs_title.removedate  > sysdate)   ");



		 PreparedStatement ps = c.prepareStatement(sql.toString());
		 ps.setString(1,userID.toLowerCase());

		 rs = ps.executeQuery();

		 // Each row overwrites posSeq, so when the user has several current positions the last row
		 // wins. The query has no ORDER BY, so Oracle decides which row is last.
		 while(rs.next()) {
			posSeq = rs.getLong("positionSequence");

		 }

		 // Unlike the methods that return a ResultSet, this one closes both objects, and the
		 // caller receives only the number.
		 rs.close();
		 ps.close();

		 return posSeq;
 }

	public ResultSet getTitleChangeForCAFUser(Connection c, String userID, CCADate dtComp)
		throws SQLException
	{
		// Lists forms the user submitted on or after dtComp, each with its title, which is
		// returned under the SPVR_POSTYPEID alias. The title must match a current position of the
		// user through cs_title and cs_position.
		StringBuffer sql = new StringBuffer();
			sql.append("SELECT CAF_FORM.CAF_MAIN_SK, CAF_FORM.SBMSN_DT,CAF_FORM.CS_TITLE_NAME  SPVR_POSTYPEID    ");
			sql.append("FROM CAF_FORM CAF_FORM,CS_PARTICIPANT csp,CS_TITLE cst,    ");
			sql.append("CS_POSITION cs_pos_rep,CS_POSITION  cs_pos_spvr    ");
			sql.append("WHERE cst.name = CAF_FORM.CS_TITLE_NAME    ");
			sql.append("AND csp.PAYEESEQ = CAF_FORM.Payee_Seq    ");
			sql.append("AND cs_pos_rep.TITLESEQ = cst.RULEELEMENTOWNERSEQ    ");
			sql.append("AND cs_pos_rep.PAYEESEQ = csp.PAYEESEQ    ");
			// The (+) keeps positions that manage no other position; for those,
			// cs_pos_spvr.removedate is null and passes the filter below. A position that manages
			// several others repeats the same form once per managed position, since there is no
			// DISTINCT.
			sql.append("AND cs_pos_rep.RULEELEMENTOWNERSEQ = cs_pos_spvr.MANAGERSEQ(+)     ");
			sql.append("AND lower(csp.userid) = ?     ");


			sql.append("AND CAF_FORM.SBMSN_DT >= ?         ");


		  	sql.append("AND (csp.terminationdate is null or csp.terminationdate > sysdate )      ");
		  	sql.append("AND (cst.removedate is null or  cst.removedate  > sysdate)     ");
		  	sql.append("AND (cs_pos_rep.removedate is null or  cs_pos_rep.removedate  > sysdate)      ");
		  	sql.append("AND (cs_pos_spvr.removedate is null or  cs_pos_spvr.removedate  > sysdate)     ");


		PreparedStatement ps = c.prepareStatement(sql.toString());
		ps.setString(1, userID.toLowerCase());
		// Placeholder 1 takes the lower-cased ID and placeholder 2 the submission cut-off.
		ps.setDate(2, dtComp.getSQLDate());
		return ps.executeQuery();
	}

	public ResultSet isUserSignedCAF(Connection c, String userID, CCADate dtComp)
		throws SQLException
	{
		// Returns whole CAF_MAIN rows for forms the user submitted on or after dtComp whose
		// activation date also lies between dtComp and now. Any row means a qualifying signature
		// exists, and an empty result means none does.
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT CAF.* FROM CAF_MAIN CAF  ");
		sql.append("  WHERE CAF.CAF_MAIN_SK IN ");
		sql.append("  (SELECT CAF.CAF_MAIN_SK  FROM CS_PARTICIPANT csp,CAF_FORM CAF ");
		sql.append("  WHERE   csp.PAYEESEQ = CAF.Payee_Seq   ");
		sql.append("  AND lower(csp.userid) = ? ");
		sql.append("  AND CAF.SBMSN_DT >= ? )   ");
		sql.append("  AND (CAF.ACTV_DT  >= ? AND CAF.ACTV_DT <= SYSDATE) ");

		PreparedStatement ps = c.prepareStatement(sql.toString());

		ps.setString(1, userID.toLowerCase());
		ps.setDate(2, dtComp.getSQLDate());
		// The same dtComp fills both the submission cut-off and the start of the activation
		// window.
		ps.setDate(3, dtComp.getSQLDate());

		return ps.executeQuery();
	}

	public ResultSet getLatestSignedCAF(Connection c, String userID)
	throws SQLException
{
	StringBuffer sql = new StringBuffer();

	// Joins the participant's payee to caf_form and caf_main, skipping participants already
	// terminated. DISTINCT collapses repeated rows that several matching cs_participant rows would
	// otherwise produce.
	sql.append("select distinct cf.sbmsn_dt, cm.actv_dt, cm.caf_main_sk  ");
	sql.append("from        ");
	sql.append("cs_participant  csp ,caf_form cf, caf_main cm ");
	sql.append("where  ");
	sql.append("csp.payeeseq = cf.PAYEE_SEQ and  ");
	sql.append("cf.caf_main_sk = cm.caf_main_sk  and  ");
	sql.append("lower(csp.userid) = ? and   ");
	sql.append("(    ");
	sql.append("csp.terminationdate is null  ");
	sql.append("or csp.terminationdate > sysdate ) ");
	// Sorting by submission date, then activation date, then key, all descending, puts the most
	// recent signing first, so a caller needs only the first row.
	sql.append("order by cf.sbmsn_dt desc,cm.actv_dt desc,cm.caf_main_sk desc ");

	PreparedStatement ps = c.prepareStatement(sql.toString());
	ps.setString(1, userID.toLowerCase());

	return ps.executeQuery();
}

	public ResultSet getLatestCAFForUser(Connection c, UserProfile userprofile)
	throws SQLException,Exception{

		// Uses the same class-date lookup and fallback as getCAFListForUser, and closes that
		// statement before building its own query.
		ResultSet rs = getClassDateForUser(c,userprofile.getUserID());
		CCADate tempDate = null;
		Date dtComp;
		if(rs.next())
			dtComp=rs.getDate("GENERICDATE6");
		else dtComp  = new CCADate().getSQLDate();
		rs.getStatement().close();
		// The java.sql.Date is wrapped back into a CCADate so it can be bound through getSQLDate.
		tempDate = new CCADate(dtComp);
		// Picks the form with the latest activation on or before the position start date and
		// strictly before the class date, for the listed titles. The position start date is
		// written into the SQL as text and parsed with mm/dd/yyyy, so the query only runs if the
		// profile's date prints in that form. Example with day numbers: position start day 40 and
		// class date day 25 leave activations before day 25.
		String sql =

			"SELECT caf_main.caf_main_sk, caf_main.actv_dt " +
			"FROM   caf_main " +
			"WHERE  " +
			"  caf_main.actv_dt = " +
			"(select max(z.actv_dt) from caf_main z where z.CS_TITLE_NAME  in (" + userprofile.getPositionName() + ")" +
			"                                                            AND z.actv_dt IS NOT NULL  " +
			"                                                            AND  to_date('" + userprofile.getPositionStartDate() +"','mm/dd/yyyy') >= z.actv_dt "  +
			"                                                            AND z.actv_dt < ? ) "+
			"AND NOT EXISTS (SELECT 1 " +
			"                                FROM CAF_FORM z " +
			"                                WHERE z.PAYEE_SEQ =(select  distinct payeeseq  from cs_payee  where payeeid = ?)" +
			"                                and z.CS_TITLE_NAME in (" + userprofile.getPositionName() + ") )" +
			"and  caf_main.CS_TITLE_NAME in ( " + userprofile.getPositionName() + ")";
		// NOT EXISTS does not refer to the outer row. If the participant has any form for one of
		// the listed titles, no row comes back at all, whatever its activation date. The payee
		// subquery must yield one payeeseq; more rows make Oracle raise an error.
		PreparedStatement ps = c.prepareStatement(sql);

		// Placeholder 1 is the class date and placeholder 2 the participant ID.
		ps.setDate(1,tempDate.getSQLDate());
		ps.setString(2, userprofile.getParticipantID());

		return ps.executeQuery();
	}

	public ResultSet getCompGuideForUser(Connection c, String positionName)
	throws SQLException {
		StringBuffer sql = new StringBuffer();
		// positionName is placed verbatim as IN list text. For each assignment row a, EXISTS
		// checks that the same guide and custom title pair belongs to one of the listed titles and
		// that the title is not listed under NONCOMM in pos_fnctn_var.
		sql.append("SELECT distinct  ctt.cs_title_name, a.eff_dt eff_dt, a.est_comp_guide_sk est_comp_guide_sk   ");
		sql.append("FROM ASGND_EST_COMP_GUIDE a, EST_COMP_GUIDE e, CUSTOM_TITLE ctt    ");
		sql.append("WHERE EXISTS (    ");
		sql.append("    SELECT 1    ");
		sql.append("    FROM ASGND_EST_COMP_GUIDE x,  CUSTOM_TITLE ct    ");
		sql.append("    WHERE   x.custom_title_sk = ct.custom_title_sk    ");
		sql.append("    AND  ");
		sql.append(" ct.CS_TITLE_NAME  in  ( ");
		sql.append(positionName);
		sql.append(" ) ");
		sql.append("    and x.est_comp_guide_sk = a.est_comp_guide_sk    ");
		sql.append("    and x.custom_title_sk = a.custom_title_sk ");
		sql.append("    and ct.CS_TITLE_NAME not in (    ");
		sql.append("        SELECT q.CS_TITLE_NAME    ");
		sql.append("        FROM pos_fnctn_var q    ");
		sql.append("        WHERE q.fnctn_cd = 'NONCOMM' ) )    ");
		sql.append(" and a.CUSTOM_TITLE_SK= ctt.CUSTOM_TITLE_SK ");
		sql.append(" and a.EST_COMP_GUIDE_SK =e.EST_COMP_GUIDE_SK    ");
		// Only row_type 'C' guides with an 'A' assignment effective today or earlier count.
		sql.append(" and trunc(a.eff_dt) <= trunc(sysdate)    ");
		sql.append(" and e.row_type = 'C'    ");
		sql.append(" and a.oper_type = 'A'    ");
		// Sorting by title, then newest effective date first, lets a caller take the first row per
		// title as the latest effective assignment.
		sql.append(" order by ctt.cs_title_name, eff_dt DESC    ");
		PreparedStatement ps = c.prepareStatement(sql.toString());
		return ps.executeQuery();
	}

    public ResultSet getEstimatorForUser(Connection c, String positionName)
    throws SQLException {

		StringBuffer sql = new StringBuffer();

		// Works like getCompGuideForUser, with the same joins, date test and 'A' assignment
		// filter, but reads row_type 'E' guides and applies no NONCOMM exclusion. The first row
		// per title is again the latest effective one.
		sql.append("SELECT distinct  ct.cs_title_name, a.eff_dt eff_dt,  a.est_comp_guide_sk est_comp_guide_sk  ");
		sql.append("FROM ASGND_EST_COMP_GUIDE a, EST_COMP_GUIDE e, CUSTOM_TITLE ct    ");
		sql.append("WHERE trunc(a.eff_dt) <= trunc(sysdate)   ");
		sql.append("AND a.EST_COMP_GUIDE_SK = e.EST_COMP_GUIDE_SK   ");
		sql.append("AND a.custom_title_sk = ct.custom_title_sk   ");
		sql.append("AND e.row_type = 'E'   ");
		sql.append("AND a.oper_type = 'A'   ");
		sql.append("AND ct.CS_TITLE_NAME  in (");
		sql.append(positionName);
		sql.append(" ) ");
		sql.append("ORDER BY   ct.cs_title_name, eff_dt DESC   ");
		PreparedStatement ps = c.prepareStatement(sql.toString());

			return ps.executeQuery();
		}

   public ResultSet getEstimatorCGDirectReportsForUser(Connection c, String userID)
      throws SQLException {

     StringBuffer sql = new StringBuffer();

     // Both halves of the UNION run the same logic, once for row_type 'C' and once for 'E'. d
     // holds the user's own postypeid from cca_user. The innermost max finds the highest hier_nbr
     // at which that position appears in any guide of the row type, and the IN subquery picks the
     // guides where it appears at that level.
     sql.append("SELECT b.postypeid, a.row_type, a.cca_est_comp_guide_sk   ");
     sql.append("FROM cca_est_comp_guide a, cca_est_comp_guide_hier b, (   ");
     sql.append("    SELECT c.postypeid ");
     sql.append("    FROM cca_user c   ");
     sql.append("    WHERE c.cca_user_net_id = ? ) d   ");
     sql.append("WHERE b.cca_est_comp_guide_sk in (   ");
     sql.append("    SELECT x.cca_est_comp_guide_sk   ");
     sql.append("    FROM cca_est_comp_guide_hier x, cca_est_comp_guide z   ");
     sql.append("    WHERE x.hier_nbr in (   ");
     sql.append("        SELECT max(r.hier_nbr)   ");
     sql.append("        FROM cca_est_comp_guide_hier r, cca_est_comp_guide s   ");
     sql.append("        WHERE r.postypeid = d.postypeid   ");
     sql.append("        AND r.cca_est_comp_guide_sk = s.cca_est_comp_guide_sk   ");
     sql.append("        AND s.row_type = 'C' )   ");
     sql.append("    AND x.postypeid = d.postypeid   ");
     sql.append("    AND x.cca_est_comp_guide_sk = z.cca_est_comp_guide_sk   ");
     sql.append("    AND z.row_type = 'C' )   ");
     // Rows of those guides whose hier_nbr is not above the user's level are kept, minus the
     // user's own position and any position listed as NONCOMM in cca_pos_fnctn_var. Example: if
     // the user's position sits at hier_nbr 3 in guide 7 and nowhere higher, the other positions
     // of guide 7 at levels 1 to 3 come back.
     sql.append("AND b.hier_nbr <= (   ");
     sql.append("    SELECT max(m.hier_nbr)   ");
     sql.append("    FROM cca_est_comp_guide_hier m, cca_est_comp_guide n   ");
     sql.append("    WHERE m.postypeid = d.postypeid   ");
     sql.append("    AND m.cca_est_comp_guide_sk = n.cca_est_comp_guide_sk   ");
     sql.append("    AND n.row_type = 'C' )   ");
     sql.append("AND b.postypeid not in (   ");
     sql.append("    SELECT f.postypeid   ");
     sql.append("    FROM cca_pos_fnctn_var f   ");
     sql.append("    WHERE f.cca_fnctn_cd = 'NONCOMM' )   ");
     sql.append("AND b.postypeid != d.postypeid   ");
     sql.append("AND b.cca_est_comp_guide_sk = a.cca_est_comp_guide_sk   ");
     sql.append("UNION   ");
     sql.append("SELECT b.postypeid, a.row_type, a.cca_est_comp_guide_sk   ");
     sql.append("FROM cca_est_comp_guide a, cca_est_comp_guide_hier b, (   ");
     sql.append("    SELECT c.postypeid ");
     sql.append("    FROM cca_user c   ");
     sql.append("    WHERE c.cca_user_net_id = ? ) d   ");
     sql.append("WHERE b.cca_est_comp_guide_sk in (   ");
     sql.append("    SELECT x.cca_est_comp_guide_sk   ");
     sql.append("    FROM cca_est_comp_guide_hier x, cca_est_comp_guide z   ");
     sql.append("    WHERE x.hier_nbr in (   ");
     sql.append("        SELECT max(r.hier_nbr)   ");
     sql.append("        FROM cca_est_comp_guide_hier r, cca_est_comp_guide s   ");
     sql.append("        WHERE r.postypeid = d.postypeid   ");
     sql.append("        AND r.cca_est_comp_guide_sk = s.cca_est_comp_guide_sk   ");
     sql.append("        AND s.row_type = 'E' )   ");
     sql.append("    AND x.postypeid = d.postypeid   ");
     sql.append("    AND x.cca_est_comp_guide_sk = z.cca_est_comp_guide_sk   ");
     sql.append("    AND z.row_type = 'E' )   ");
     sql.append("AND b.hier_nbr <= (   ");
     sql.append("    SELECT max(m.hier_nbr)   ");
     sql.append("    FROM cca_est_comp_guide_hier m, cca_est_comp_guide n   ");
     sql.append("    WHERE m.postypeid = d.postypeid   ");
     sql.append("    AND m.cca_est_comp_guide_sk = n.cca_est_comp_guide_sk   ");
     sql.append("    AND n.row_type = 'E' )   ");
     sql.append("AND b.postypeid not in (   ");
     sql.append("    SELECT f.postypeid   ");
     sql.append("    FROM cca_pos_fnctn_var f   ");
     sql.append("    WHERE f.cca_fnctn_cd = 'NONCOMM' )   ");
     sql.append("AND b.postypeid != d.postypeid   ");
     sql.append("AND b.cca_est_comp_guide_sk = a.cca_est_comp_guide_sk   ");
     // ORDER BY applies to the combined UNION result; UNION has already removed duplicate rows.
     sql.append("ORDER BY postypeid ASC   ");

     PreparedStatement ps = c.prepareStatement(sql.toString());

     // userID is bound once per half. If the user has no cca_user row, d is empty and both halves
     // return nothing.
     ps.setString(1, userID);
     ps.setString(2, userID);

     return ps.executeQuery();
   }

	public ResultSet getManagerSKsForCompGuides(Connection c, String posNames, String userType )
		throws SQLException{
		StringBuffer sql = new StringBuffer();
		String COMP_ADMIN_USER_TYPE = "C";
        String PARTICIPANT_USER_TYPE = "P";

		sql.append("select distinct a.est_comp_guide_sk   ");
		sql.append("from est_comp_guide a, asgnd_est_comp_guide b , custom_title ct  ");
		// The placeholder compares the literal 'C' with userType. When userType is exactly
		// upper-case C, the title filter is bypassed and guides for all titles qualify. The SQL
		// comparison is case-sensitive, while the Java tests below use equalsIgnoreCase, so a
		// lower-case c receives the 'A' filter without the bypass.
		sql.append("where ( lower(ct.cs_title_name) in ( " + posNames.toLowerCase() + ") or  'C'= ? ) ");
		sql.append("and a.est_comp_guide_sk = b.est_comp_guide_sk   ");
		sql.append("and b.custom_title_sk = ct.custom_title_sk   ");
		sql.append("and a.row_type = 'C'   ");
		// For a participant ('P' in any case), guides that already have an 'A' assignment to one
		// of the listed titles are excluded, and among the rest only 'V' assignments count. Every
		// other userType keeps 'A' assignments. Example: a guide with both an 'A' and a 'V' row
		// for the user's title is dropped for a participant.
		if( userType.equalsIgnoreCase(PARTICIPANT_USER_TYPE) )
		{
            sql.append(" and a.est_comp_guide_sk not in (select distinct a.est_comp_guide_sk ");
		    sql.append("from est_comp_guide a, asgnd_est_comp_guide b , custom_title ct  ");
			sql.append("where  ( lower(ct.cs_title_name) in ( " + posNames.toLowerCase() + ")   ) ");
		    sql.append(" and a.est_comp_guide_sk = b.est_comp_guide_sk    ");
			sql.append("and b.custom_title_sk = ct.custom_title_sk    ");
			sql.append("and a.row_type = 'C'    and b.oper_type = 'A' ) ");
		}
		if(userType.equalsIgnoreCase(PARTICIPANT_USER_TYPE) ){
			sql.append("and b.oper_type = 'V'   ");
		}
		else{
            sql.append("and b.oper_type = 'A'   ");
		}
		// ORDER BY 1 sorts by the only selected column, the guide key.
		sql.append(" ORDER BY 1 ");
		PreparedStatement ps = c.prepareStatement(sql.toString() );
		ps.setString(1, userType);

		return ps.executeQuery();
   }

   public ResultSet getManagerSKsForEstimators(Connection c, int sk, String posNames, String userType )
		throws SQLException{
		StringBuffer sql = new StringBuffer();
		String COMP_ADMIN_USER_TYPE = "C";
        String PARTICIPANT_USER_TYPE = "P";

		// The estimator ('E') version of getManagerSKsForCompGuides. It has no participant
		// exclusion subquery and always leaves out guide sk; the case-sensitive 'C' bypass works
		// the same way.
		sql.append("select distinct a.est_comp_guide_sk   ");
		sql.append("from est_comp_guide a, asgnd_est_comp_guide b , custom_title ct   ");
		sql.append("where  ( lower(ct.cs_title_name) in (" +  posNames.toLowerCase() + " ) or 'C'= ");
		sql.append("?");
		sql.append(")  ");
		sql.append("and a.est_comp_guide_sk = b.est_comp_guide_sk   ");
		sql.append(" and a.est_comp_guide_sk  <> ? ");
		sql.append("and b.custom_title_sk = ct.custom_title_sk   ");
		sql.append("and a.row_type = 'E'   ");
		if(userType.equalsIgnoreCase(PARTICIPANT_USER_TYPE) ){
			sql.append("and b.oper_type = 'V'   ");
		}
		else{
            sql.append("and b.oper_type = 'A'   ");
		}
		sql.append(" ORDER BY 1 ");
		PreparedStatement ps = c.prepareStatement(sql.toString() );

		// Placeholder 1 carries the userType test and placeholder 2 the excluded key.
		ps.setString(1, userType);
		ps.setInt(2, sk);

		return ps.executeQuery();
    }

	public ResultSet getCompGuideJobTitlesForManagerSKs( Connection c, String postype,
			String userType, String sk)
				throws SQLException{
		StringBuffer sql = new StringBuffer();
		String PARTICIPANT_USER_TYPE = "P";

		// Lists the titles assigned to the single comp guide identified by the key text sk,
		// through 'A' assignments effective today or earlier.
		sql.append("select distinct ct.cs_title_name   ");
		sql.append("from est_comp_guide a , asgnd_est_comp_guide b , custom_title ct   ");
		sql.append("where b.eff_dt <= trunc(sysdate)   ");
		sql.append("and a.est_comp_guide_sk =b.est_comp_guide_sk   ");
		sql.append("and b.custom_title_sk = ct.custom_title_sk   ");
		sql.append("and b.est_comp_guide_sk = ?   ");
		sql.append("and a.row_type = 'C'   ");
		sql.append("AND b.oper_type = 'A'   ");
		// postype is bound as one value inside NOT IN ( ? ), so it excludes exactly one
		// lower-cased title; a comma-separated list passed here is compared as a single string. A
		// null postype throws NullPointerException at toLowerCase.
		sql.append("and lower(ct.cs_title_name) not in ( ? )  ");
		sql.append(" ORDER BY 1 ");
		PreparedStatement ps = c.prepareStatement(sql.toString() );
		ps.setString(1, sk);
		ps.setString(2, postype.toLowerCase());
		return ps.executeQuery();
		}

	public ResultSet getEstimatorJobTitlesForManagerSKs( Connection c,
			String postype, String sk)
				throws SQLException{
		StringBuffer sql = new StringBuffer();
		String PARTICIPANT_USER_TYPE = "P";

		// The estimator ('E') counterpart of getCompGuideJobTitlesForManagerSKs.
		sql.append("select distinct ct.cs_title_name   ");
		sql.append("from est_comp_guide a , asgnd_est_comp_guide b , custom_title ct   ");
		sql.append("where b.eff_dt <= trunc(sysdate)  and ");
		sql.append(" a.est_comp_guide_sk =b.est_comp_guide_sk   ");
		sql.append("and b.custom_title_sk = ct.custom_title_sk   ");
		sql.append("and b.est_comp_guide_sk = ?   ");
		sql.append("and a.row_type = 'E'   ");
		sql.append("AND b.oper_type = 'A'   ");
		// postype is lower-cased and pasted in as SQL text, so it must be quoted list text and may
		// exclude several titles at once.
		sql.append("and lower(ct.cs_title_name) not in ( " + postype.toLowerCase() + " )  ");
		sql.append(" ORDER BY 1 ");
		PreparedStatement ps = c.prepareStatement(sql.toString() );
		ps.setString(1, sk);
		return ps.executeQuery();
		}

	public ResultSet getCurrentCompGuidesForJobTitles( Connection c,
			ArrayList jobTitlesEstimatorList, String userType)
				throws SQLException{
		StringBuffer sql = new StringBuffer();
		String PARTICIPANT_USER_TYPE = "P";

		// Returns comp guide ('C') 'A' assignments effective today or earlier for the given
		// titles, leaving out NONCOMM titles.
		sql.append("select distinct ct.cs_title_name, b.eff_dt, b.est_comp_guide_sk   ");
		sql.append("from est_comp_guide a, asgnd_est_comp_guide b , custom_title ct   ");
		sql.append("where b.eff_dt <= trunc(sysdate)   ");
		sql.append("and b.custom_title_sk = ct.custom_title_sk   ");
		sql.append("and a.row_type = 'C'   ");
		sql.append("and b.oper_type = 'A'   ");
		sql.append("and ct.cs_title_name in (   ");
		// The output of DBArray.makeStringWithQuote for the list is placed inside IN ( ) as text,
		// so the query runs only if that output is valid list text.
		sql.append(DBArray.makeStringWithQuote(jobTitlesEstimatorList));
		sql.append(" )   ");
		sql.append("and ct.cs_title_name not in (   ");
		sql.append("    select q.cs_title_name   ");
		sql.append("    from pos_fnctn_var q   ");
		sql.append("    where q.fnctn_cd = 'NONCOMM' )   ");
		sql.append("and a.est_comp_guide_sk = b.est_comp_guide_sk   ");
		// Ascending effective dates put each title's latest assignment last, the reverse of the
		// order in getCompGuideForUser.
		sql.append("order by cs_title_name, eff_dt asc   ");
		PreparedStatement ps = c.prepareStatement(sql.toString() );
		return ps.executeQuery();
		}


}

package com.ralretra.intranet.calculationAppeals.business.logic.administration;

import com.ralretra.intranet.calculationAppeals.util.CCADate;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Every method works on the Connection passed in and returns any ResultSet still open. Reading and
 * closing it, and committing the updates, are left to the caller.
 */
public class AdministrationDAO {

    // -------------------------------------------------------------------------
    // STORE/RETRIEVE DATA FROM CCA_USER TABLE
    // -------------------------------------------------------------------------

    /**  Returns a ResultSet of all the current Commission Analysts.
    */
    public ResultSet getAllCurrentCommissionAnalysts(Connection c) throws SQLException {
      StringBuffer sql = new StringBuffer();

      // full_name is "Last, First". Terminated users, those with a termination date, are excluded,
      // and the sort ignores the case of the last name.
      sql.append("select a.cca_user_last_name ||', '|| a.cca_user_first_name full_name, a.cca_user_net_id ");
      sql.append("from cca_user a ");
      sql.append("where a.postypeid = 'COMMISSIONS ANALYST' ");
      sql.append("and a.cca_user_trmt_dt is null ");
      sql.append("order by lower(a.cca_user_last_name) asc ");

      PreparedStatement ps = c.prepareStatement(sql.toString());


      return ps.executeQuery();

    } // getAllCurrentCommissionAnalysts()

    /**  Returns a ResultSet of the assigned Commission Analysts.
    */
    public ResultSet getAssignedCommissionAnalysts(Connection c) throws SQLException {
      StringBuffer sql = new StringBuffer();

      sql.append("select a.cca_user_net_id ");
      sql.append("from cca_user_role a, cca_user b ");
      // Returns the net IDs holding the 'SysAdminHR' role whose user has no termination date.
      sql.append("where a.cca_role_cd = 'SysAdminHR' ");
      sql.append("and a.cca_user_net_id = b.cca_user_net_id ");
      sql.append("and b.cca_user_trmt_dt is null ");

      PreparedStatement ps = c.prepareStatement(sql.toString());

      return ps.executeQuery();

    }

    /**  Takes in an array of strings (String[]) representing the netids of the
    *    users to be given the role, and sets the role on those of them not
    *    already in it. With no netids, every user role row not already in the
    *    role is set to it.
    */
    public void updateHRISAdminSetupFormAssignments(Connection c, String[] values, String roleCode, String userID) throws SQLException {
      StringBuffer sql = new StringBuffer();

      sql.append("update cca_user_role ");
      sql.append("set cca_role_cd = ?, ");
      sql.append("    rec_updt_userid = ? ");

      // Both branches must end with the same role condition, because the binding below always puts
      // the role code in the last placeholder.
      if(values != null && values.length > 0){
        sql.append("where cca_user_net_id in ( ");
        // One placeholder per netid, so each value is bound rather than joined into the SQL text.
        sql.append(placeholders(values.length));
        sql.append(" ) ");
        sql.append("and cca_role_cd != ? ");
      }else{
        sql.append("where cca_role_cd != ? ");
      }

      PreparedStatement ps = c.prepareStatement(sql.toString());

      int index = 1;
      ps.setString(index++, roleCode);
      ps.setString(index++, userID);
      if(values != null && values.length > 0){
        for (int i = 0; i < values.length; i++){
          ps.setString(index++, values[i]);
        }
      }
      // The role code is bound last because both branches end with the "cca_role_cd != ?"
      // condition. With three netids, the role goes to 1, the user ID to 2, the netids to 3 to 5,
      // and the role again to 6. With no netids, index is 3 at this point.
      ps.setString(index, roleCode);

      ps.executeQuery();

    }


    /**  Takes in an array of strings (String[]) representing all the serial keys
    *    of the messages that were archived or unarchived, and updates the database
    *    to set all the selected messages' archived status.
    */
    public void updateInsertHRISArchiveStatus(Connection c, String[] values, String archived) throws SQLException {
      StringBuffer sql = new StringBuffer();

      if(values != null && values.length > 0){

        sql.append("update hris_msg_log ");
        sql.append("set archived = ? ");
        sql.append("where hris_msg_log_sk in ( ");
        sql.append(placeholders(values.length));
        sql.append(" ) ");

        PreparedStatement ps = c.prepareStatement(sql.toString());

        // The flag is stored upper-cased. A null archived value throws here, before any SQL runs.
        ps.setString(1,archived.toUpperCase());
        for (int i = 0; i < values.length; i++){
          // Placeholder 1 holds the archived flag, so the keys start at 2. With two keys, they
          // bind to 2 and 3.
          ps.setString(i + 2, values[i]);
        }

        ps.executeQuery();

        // Record each selected message key in the archive table.
        sql.setLength(0);

        sql.append("INSERT INTO hris_wp_user_archive ( ");
        sql.append("hris_msg_log_sk ");
        sql.append(") VALUES ( ? ");
        sql.append(") ");

        ps = c.prepareStatement(sql.toString());

        // One insert per selected key, so a key listed twice is inserted twice.
        for (int counter=0; counter < values.length; counter ++){
          // Each key must parse as an int. A non-numeric key throws NumberFormatException at this
          // point, after the archive-status update above has already run, and stops any remaining
          // inserts.
          ps.setInt(1, Integer.parseInt(values[counter]));
          ps.executeQuery();
        }
      }


    }

    /** Searches the HRIS Message log table and returns a ResultSet with the search results */
    public ResultSet getHRISRunDatesSearchResults(Connection c, CCADate startDate, CCADate endDate) throws SQLException {

      StringBuffer sql = new StringBuffer();

      // Build query
      sql.append("select distinct x.REC_CREATE_DTTM ");
      sql.append("from HRIS_MSG_LOG x ");
      // Both sides are truncated to the day, so the range is inclusive of whole days. A run at any
      // time on endDate is included. Neither date may be null, since getSQLDate is called on each.
      sql.append("where trunc(x.REC_CREATE_DTTM) between trunc(?) and trunc(?) ");
      sql.append("order by x.REC_CREATE_DTTM desc ");

      PreparedStatement ps = c.prepareStatement(sql.toString());
      ps.setDate(1, startDate.getSQLDate());
      ps.setDate(2, endDate.getSQLDate());

      return ps.executeQuery();

    }

    // -------------------------------------------------------------------------
    // HRIS IGNORE STATUS
    // -------------------------------------------------------------------------

    /** Search the last three periods where the participants records were created. */
    public ResultSet getDatesForHRISIgnoreSearch(Connection c) throws SQLException {


      StringBuffer sql = new StringBuffer();

      sql.append("select x.periodseq, x.startdate from period x where x.periodtypeid = 'month' ");
      // Only monthly periods up to the latest participant start period qualify.
      sql.append("and x.periodseq <= (select max(y.startperiod) from participant y) ");
      // rownum < 4 allows at most three rows.
      sql.append("and rownum < 4 order by x.periodseq desc");

      PreparedStatement ps = c.prepareStatement(sql.toString());

      return ps.executeQuery();

    }

    /** Search the participant and position tables given a period and, when positive, a participant seq. */
    public ResultSet getHRISIgnoreStatusData(Connection c, int period, int seq) throws SQLException {


      StringBuffer sql = new StringBuffer();

      // select from the participant table
      sql.append("select a.taxid, a.firstname || ' ' || a.middlename || ' ' || a.lastname employeename, ");

      // from the position table
      sql.append("b.positiontypeid, b.genericattribute16 jobcode,  ");

      // from the participant and position tables (to get supervisor)
      sql.append("e.firstname || ' ' || e.middlename || ' ' || e.lastname supervisorname, a.participantseq, ");

      // from the raposition table
      sql.append("f.reportattribute1 posnote1, f.reportattribute2 posnote2, f.reportattribute3 posnote3, ");
      sql.append("f.reportattribute4 posnote4, f.reportattribute5 posnote5, f.reportattribute6 posnote6, ");
      sql.append("f.reportattribute7 posnote7, f.reportattribute8 posnote8, f.reportattribute9 posnote9, ");
      sql.append("f.reportattribute10 posnote10, f.reportattribute11 posnote11, f.reportattribute12 posnote12, ");
      sql.append("f.reportattribute13 posnote13, f.reportattribute14 posnote14, f.reportattribute15 posnote15, ");
      sql.append("f.reportattribute16 posnote16, f.reportattribute17 posnote17, f.reportattribute18 posnote18, ");
      sql.append("f.reportattribute19 posnote19, f.reportattribute20 posnote20, ");

      // from the raparticipant table
      sql.append("g.reportattribute1 parnote1, g.reportattribute2 parnote2, g.reportattribute3 parnote3, ");
      sql.append("g.reportattribute4 parnote4, g.reportattribute5 parnote5, g.reportattribute6 parnote6, ");
      sql.append("g.reportattribute7 parnote7, g.reportattribute8 parnote8, g.reportattribute9 parnote9, ");
      sql.append("g.reportattribute10 parnote10, g.reportattribute11 parnote11, g.reportattribute12 parnote12, ");
      sql.append("g.reportattribute13 parnote13, g.reportattribute14 parnote14, g.reportattribute15 parnote15, ");
      sql.append("g.reportattribute16 parnote16, g.reportattribute17 parnote17, g.reportattribute18 parnote18, ");
      sql.append("g.reportattribute19 parnote19, g.reportattribute20 parnote20, ");

      // position, participant and assignment attributes
      sql.append("b.genericattribute1 SCID, b.genericnumber1 costcenter, a.genericattribute10 emplstatuscd, ");
      sql.append("a.genericdate6 datelastworked, a.genericnumber4 percentfulltime, a.hiredate, ");
      sql.append("a.terminationdate, i.startdateforcredit, i.enddateforcredit, a.genericattribute9 mailstop, ");

      // trunc drops the time of day, so these columns come back as whole dates.
      sql.append("trunc(a.genericdate5) stdstart, trunc(a.genericdate3) stdend,");
      sql.append("trunc(b.genericdate3) rampstart, trunc(b.genericdate4) rampend, ");
      sql.append("trunc(b.genericdate5) guarstart, trunc(b.genericdate6) guarend, i.startdate jobstartdate ");

      // from the participant and position table
      sql.append("from participant a, position b, applicableassignment c, positionrelation d ");

      // from the participant table (supervisor, alias e)
      sql.append(", participant e ");

      // from the raposition table
      sql.append(", raposition f ");

      // from the raparticipant table
      sql.append(", raparticipant g ");

      // from the position table (supervisor's position)
      sql.append(", position h ");

      // from the positionassignment table
      sql.append(", positionassignment i ");

      // The single period placeholder ties participant, position, assignment, relation and
      // supervisor rows to the same start period.
      sql.append("where a.startperiod = ? and a.startperiod = b.startperiod ");
      sql.append("and   b.startperiod = c.periodseq and a.startperiod = d.startperiod ");
      sql.append("and   a.startperiod = e.startperiod and b.positionseq = c.positionseq ");
      sql.append("and   a.participantseq = c.participantseq and c.positionseq = d.child ");
      // The supervisor is found through the 'Reporting' relation's parent position, whose
      // genericattribute15 is matched to the supervisor participant's taxid.
      sql.append("and   d.positionrelationtypeid = 'Reporting' and d.parent = h.positionseq ");
      // The (+) makes raparticipant an outer join. Participants with no raparticipant row still
      // come back, with null parnote columns.
      sql.append("and   h.genericattribute15 = e.taxid and a.participantseq = g.participantseq (+) ");
      sql.append("and   i.positionassignmentseq = c.positionassignmentseq ");
      // Raposition is outer-joined the same way, so posnote columns may be null. Only participants
      // with genericboolean4 = 1 are returned.
      sql.append("and   b.positionseq = f.positionseq(+) and a.genericboolean4 = 1 ");

      if (seq >0)
        sql.append("and a.participantseq = ?");

      PreparedStatement ps = c.prepareStatement(sql.toString());
      ps.setInt(1, period);

      // This must stay in step with the check above. The participant placeholder exists only when
      // seq is positive, so a zero or negative seq returns every flagged participant in the
      // period.
      if (seq >0)
        ps.setInt(2, seq);

      return ps.executeQuery();

    }

    public ResultSet getEstimatorSearchJobTitles(Connection c) throws Exception {

        StringBuffer sql = new StringBuffer();
        ResultSet rs = null;
        PreparedStatement ps = null;

        // The two branches differ only in whether eff_dt is after today or on or before it. UNION
        // merges them and drops duplicate rows. eff_dt is returned as MM/DD/YYYY text.
        sql.append(" select distinct cs.cs_title_name postypeid, to_char(a.eff_dt,'MM/DD/YYYY') eff_dt, a.est_comp_guide_sk "); 
        sql.append(" from asgnd_est_comp_guide a , custom_title cs  , est_comp_guide eg  ");
        sql.append(" where  ");
        sql.append(" a.eff_dt > trunc(sysdate) ");
        sql.append(" and  eg.row_type = 'E'   ");
        sql.append(" and  a.oper_type = 'A'   ");
        sql.append(" and a.est_comp_guide_sk=eg.est_comp_guide_sk ");
        sql.append(" and a.custom_title_sk= cs.custom_title_sk  ");
        sql.append(" 		union   ");
        sql.append(" select distinct cs.cs_title_name postypeid, to_char(a.eff_dt,'MM/DD/YYYY') eff_dt, a.est_comp_guide_sk ");
        sql.append(" from asgnd_est_comp_guide a , custom_title cs  , est_comp_guide eg  ");
        sql.append(" where a.eff_dt <= trunc(sysdate)    ");
        sql.append(" and eg.row_type = 'E'   ");
        sql.append(" and  a.oper_type = 'A'   ");
        sql.append(" and a.est_comp_guide_sk=eg.est_comp_guide_sk ");
        sql.append(" and a.custom_title_sk= cs.custom_title_sk  ");
        sql.append(" order by postypeid, eff_dt desc  "); 

        ps = c.prepareStatement(sql.toString());

        rs = ps.executeQuery();
        return rs;
    }

    public ResultSet getCompGuideSearchJobTitles(Connection c) throws Exception {

        StringBuffer sql = new StringBuffer();
        ResultSet rs = null;
        PreparedStatement ps = null;

        sql.append(" select distinct cs.cs_title_name postypeid, to_char(a.eff_dt,'MM/DD/YYYY') eff_dt, a.est_comp_guide_sk "); 
        sql.append(" from asgnd_est_comp_guide a , custom_title cs  , est_comp_guide eg  ");
        sql.append(" where  ");
        sql.append(" a.eff_dt > trunc(sysdate) ");
        // Same shape as the estimator query, but limited to guide rows of type 'C' instead of 'E'.
        sql.append(" and  eg.row_type = 'C'   ");
        sql.append(" and  a.oper_type = 'A'   ");
        sql.append(" and a.est_comp_guide_sk=eg.est_comp_guide_sk ");
        sql.append(" and a.custom_title_sk= cs.custom_title_sk  ");
        sql.append(" 		union   ");
        sql.append(" select distinct cs.cs_title_name postypeid, to_char(a.eff_dt,'MM/DD/YYYY') eff_dt, a.est_comp_guide_sk ");
        sql.append(" from asgnd_est_comp_guide a , custom_title cs  , est_comp_guide eg  ");
        sql.append(" where a.eff_dt <= trunc(sysdate)    ");
        sql.append(" and eg.row_type = 'C'   ");
        sql.append(" and  a.oper_type = 'A'   ");
        sql.append(" and a.est_comp_guide_sk=eg.est_comp_guide_sk ");
        sql.append(" and a.custom_title_sk= cs.custom_title_sk  ");
        sql.append(" order by postypeid, eff_dt desc  "); 

        ps = c.prepareStatement(sql.toString());

        rs = ps.executeQuery();
        return rs;
    }

    
    public ResultSet getDealerEmailAddress(Connection c) throws SQLException {

          StringBuffer getDealerEmailAddressQuery = new StringBuffer();
          ResultSet dealerViewDashboardResultSet = null; 
          
          // Rows are kept only when the reported and paid totals are equal and non-zero and an
          // email address exists. Within a period, DECODE sorts GOLD, SILVER, BRONZE, then any
          // other level. "7" refers to the seventh selected column, EMAIL_ADDR.
          getDealerEmailAddressQuery.append("SELECT A.NCB_NBR AS NCB_NBR, B.DESCRIPTION AS PERIODSEQ, A.DLR_NAME AS DLR_NAME, A.NC_PRG AS NC_PRG, A.TOT_RPT_VAL AS TOT_RPT_VAL, A.TOT_PYMT AS TOT_PYMT, A.EMAIL_ADDR AS EMAIL_ADDR, A.SRVC_LEV AS SRVC_LEV, A.PERIODSEQ PERIOD FROM SPCS_RPT_NC_DLR_INFO A, PERIOD B WHERE A.TOT_RPT_VAL != 0  AND A.TOT_PYMT != 0    AND A.TOT_PYMT = A.TOT_RPT_VAL   AND A.PERIODSEQ = B.PERIODSEQ   AND A.EMAIL_ADDR IS NOT NULL ORDER BY PERIOD,DECODE(A.SRVC_LEV,'GOLD','A','SILVER','B','BRONZE','C','Z'),7 NULLS LAST");

          Statement dealerViewDashboardStatement = c.createStatement();

          dealerViewDashboardResultSet = dealerViewDashboardStatement.executeQuery(getDealerEmailAddressQuery.toString());
          
          return dealerViewDashboardResultSet;
    
    }
    
    public void approvedDealerEmailStatus(Connection c, String ncbNumber, String period) throws Exception {

    	// Every row matching both the NCB number and the period is set to APPROVED. The period is
    	// bound as a string.
    	String sql = "UPDATE SPCS_RPT_NC_DLR_INFO SET EMAIL_STATUS = 'APPROVED' WHERE NCB_NBR = ? AND PERIODSEQ = ? ";

    	PreparedStatement ps = c.prepareStatement(sql);
            ps.setString(1, ncbNumber);
            ps.setString(2, period);
    
            ps.executeQuery();
    
      }
    
    public void pendingDealerEmailStatus(Connection c, String ncbNumber, String period) throws Exception {

    	// Same match as the approval update, setting PENDING instead.
    	String sql = "UPDATE SPCS_RPT_NC_DLR_INFO SET EMAIL_STATUS = 'PENDING' WHERE NCB_NBR = ? AND PERIODSEQ = ? ";

    	PreparedStatement ps = c.prepareStatement(sql);
            ps.setString(1, ncbNumber);
            ps.setString(2, period);
    
            ps.executeQuery();

      }

    public ResultSet getAdjustmentsLoadHistory(Connection c) throws SQLException {
        Statement st = c.createStatement();

        // Created and executed the query
        ResultSet rs = st.executeQuery(
        "SELECT DISTINCT substr(line_cmnt, 1, instr(line_cmnt,'|')-2) AS LINE_CMNT "
        + "FROM SPCS_UNIT_ADJ_LOAD_HIST WHERE LINE_CMNT LIKE '%adjustment_%.csv%'");

        return rs;
    }

    public ResultSet getAdjustmentsLoad(Connection c) throws SQLException {

        Statement st = c.createStatement();

        ResultSet rs = st.executeQuery(
        "SELECT DISTINCT substr(line_cmnt, 1, instr(line_cmnt,'|')-2) AS LINE_CMNT "
        + "FROM SPCS_UNIT_ADJ_LOAD WHERE LINE_CMNT LIKE '%adjustment_%.csv%'");

        return rs;
    }
    
    public ResultSet getDeposits (Connection c) throws SQLException {

        Statement st = c.createStatement();

        // The same cut as the adjustment queries, applied to the deposit comments.
        ResultSet rs = st.executeQuery(
        "SELECT DISTINCT substr(comments, 1, instr(comments,'|')-2) AS COMMENTS "
        + "FROM STAGEDEPOSIT WHERE comments LIKE '%deposit_%.csv%'");

        return rs;
    }
    
    public ResultSet getAdjustmentsUploaded(Connection c, String loadfilename) throws SQLException {
    	// The same file pattern is bound to both placeholders, and the result is one row holding
    	// the sum of matching history and load rows. The value is used as a LIKE pattern, so the
    	// caller supplies any '%' wildcards.
    	PreparedStatement ps = c.prepareStatement(
    	"select a.countone + b.counttwo as UPLOADCOUNT from "
    	+ "(select count(*) as countone from spcs_unit_adj_load_hist where line_cmnt like ?) a, "
        + "(select count(*) as counttwo from spcs_unit_adj_load where line_cmnt like ?) b");
    	ps.setString(1, loadfilename);
    	ps.setString(2, loadfilename);
    	return ps.executeQuery();
    }
    
    public ResultSet getAdjustmentsErrorCount(Connection c, String loadfilename) throws SQLException {
        PreparedStatement ps = c.prepareStatement(
        "select count(*) as ERRORCOUNT " 
        + "from spcs_unit_adj_load where line_cmnt like ?");
        
        ps.setString(1, loadfilename);
        return ps.executeQuery();
    }

    public ResultSet getAdjustmentsLoadError(Connection c, String loadfilename) throws SQLException {

        // Only errors from the latest 'VALIDATION_UNIT_ADJ' run (the highest ERROR_PROC_SEQ) are
        // joined. Load rows with no error in that run are left out, and a row with several errors
        // in it appears once per error.
        PreparedStatement ps = c.prepareStatement(
        "select e.error_txt AS ERROR_TXT, " 
        + "l.spcs_unit_adj_load_sk AS STAGEKEY, " 
        + "l.rep_id AS REP_ID, "
        + "l.sales_channel AS SALES_CHANNEL, "
        + "l.event_type AS EVENT_TYPE, "
        + "l.HNSET_ESN AS HNSET_ESN, " 
        + "l.HNSET_MIN AS HNSET_MIN, "
        + "l.CMPSN_TRAN_AMT AS CMPSN_TRAN_AMT, " 
        + "l.CMSN_CAT_CD AS CMSN_CAT_CD, " 
        + "l.COMP_DT AS COMP_DT, " 
        + "l.SALE_ITEM_QTY AS SALE_ITEM_QTY, "
        + "l.SALE_DT  AS SALE_DT, " 
        + "l.LINE_CMNT AS LINE_CMNT, "
        + "l.CMSN_SALES_CHNL_TYPE AS CMSN_SALES_CHNL_TYPE, " 
        + "l.CREDIT_CLASS AS CREDIT_CLASS, " 
        + "l.CSA_LEAF_NAME AS CSA_LEAF_NAME, " 
        + "l.CSA_DISTRICT_NAME AS CSA_DISTRICT_NAME, " 
        + "l.SERV_NAME AS SERV_NAME, " 
        + "l.PRIOR_ESN_ACTV_DT AS PRIOR_ESN_ACTV_DT, " 
        + "l.HIERARCHY_ID AS HIERARCHY_ID, " 
        + "l.SUBSCRIBER_ID AS SUBSCRIBER_ID, " 
        + "l.VAC_CREDIT AS VAC_CREDIT, " 
        + "l.VISION_IND AS VISION_IND, " 
        + "l.MODEL_NBR AS MODEL_NBR, " 
        + "l.PROD_TYPE_CD AS PROD_TYPE_CD, " 
        + "l.CUST_LNAME AS CUST_LNAME, " 
        + "l.CUST_FNAME AS CUST_FNAME, " 
        + "l.EMPLOYEE_SSN AS EMPLOYEE_SSN, " 
        + "l.CMSN_CMPSN_TRAN_SK AS CMSN_CMPSN_TRAN_SK, " 
        + "l.CMSN_CMPSN_TRAN_TYPE_CD AS CMSN_CMPSN_TRAN_TYPE_CD, " 
        + "l.HNSET_ACTV_DTTM AS HNSET_ACTV_DTTM, " 
        + "l.HNSET_DACTV_DTTM AS HNSET_DACTV_DTTM, " 
        + "l.AFFILIATE_FLAG AS AFFILIATE_FLAG, " 
        + "l.BUSINESS_CD AS BUSINESS_CD, " 
        + "l.COST_CTR AS COST_CTR, " 
        + "l.CONTRACT_YRS AS CONTRACT_YRS, " 
        + "l.MFTR_RETAIL_COST AS MFTR_RETAIL_COST, " 
        + "l.PRCS_FLAG AS PRCS_FLAG, " 
        + "l.PRCS_DT AS PRCS_DT " 
        + "from spcs_unit_adj_load l, error_log e, (select max(ERROR_PROC_SEQ) as ERROR_PROC_SEQ from error_log where proc_nm = 'VALIDATION_UNIT_ADJ') el " 
        + "where l.SPCS_UNIT_ADJ_LOAD_SK = e.ERROR_REC_SK and e.ERROR_PROC_SEQ = el.ERROR_PROC_SEQ and line_cmnt like ?");
        
        ps.setString(1, loadfilename);
        return ps.executeQuery();
    }
    
    public ResultSet getAdjustmentsHistoryError(Connection c, String loadfilename) throws SQLException {

        // These are history rows matching the pattern; no error table is joined here.
        PreparedStatement ps = c.prepareStatement(
        "select l.spcs_unit_adj_load_sk AS STAGEKEY, " 
        + "l.rep_id AS REP_ID, " 
        + "l.sales_channel AS SALES_CHANNEL, " 
        + "l.event_type AS EVENT_TYPE, " 
        + "l.HNSET_ESN AS HNSET_ESN, " 
        + "l.HNSET_MIN AS HNSET_MIN, "
        + "l.CMPSN_TRAN_AMT AS CMPSN_TRAN_AMT, " 
        + "l.CMSN_CAT_CD AS CMSN_CAT_CD, " 
        + "l.COMP_DT AS COMP_DT, " 
        + "l.SALE_ITEM_QTY AS SALE_ITEM_QTY, "
        + "l.SALE_DT  AS SALE_DT, " 
        + "l.LINE_CMNT AS LINE_CMNT, "
        + "l.CMSN_SALES_CHNL_TYPE AS CMSN_SALES_CHNL_TYPE, " 
        + "l.CREDIT_CLASS AS CREDIT_CLASS, " 
        + "l.CSA_LEAF_NAME AS CSA_LEAF_NAME, " 
        + "l.CSA_DISTRICT_NAME AS CSA_DISTRICT_NAME, " 
        + "l.SERV_NAME AS SERV_NAME, " 
        + "l.PRIOR_ESN_ACTV_DT AS PRIOR_ESN_ACTV_DT, " 
        + "l.HIERARCHY_ID AS HIERARCHY_ID, " 
        + "l.SUBSCRIBER_ID AS SUBSCRIBER_ID, " 
        + "l.VAC_CREDIT AS VAC_CREDIT, " 
        + "l.VISION_IND AS VISION_IND, " 
        + "l.MODEL_NBR AS MODEL_NBR, " 
        + "l.PROD_TYPE_CD AS PROD_TYPE_CD, " 
        + "l.CUST_LNAME AS CUST_LNAME, " 
        + "l.CUST_FNAME AS CUST_FNAME, " 
        + "l.EMPLOYEE_SSN AS EMPLOYEE_SSN, " 
        + "l.CMSN_CMPSN_TRAN_SK AS CMSN_CMPSN_TRAN_SK, " 
        + "l.CMSN_CMPSN_TRAN_TYPE_CD AS CMSN_CMPSN_TRAN_TYPE_CD, " 
        + "l.HNSET_ACTV_DTTM AS HNSET_ACTV_DTTM, " 
        + "l.HNSET_DACTV_DTTM AS HNSET_DACTV_DTTM, " 
        + "l.AFFILIATE_FLAG AS AFFILIATE_FLAG, " 
        + "l.BUSINESS_CD AS BUSINESS_CD, " 
        + "l.COST_CTR AS COST_CTR, " 
        + "l.CONTRACT_YRS AS CONTRACT_YRS, " 
        + "l.MFTR_RETAIL_COST AS MFTR_RETAIL_COST, " 
        + "l.PRCS_FLAG AS PRCS_FLAG, " 
        + "l.PRCS_DT AS PRCS_DT " 
        + "from spcs_unit_adj_load_hist l " 
        + "where line_cmnt like ?");
        
        ps.setString(1, loadfilename);
        return ps.executeQuery();
    }
    
    public ResultSet getAdjustmentsHistoryErrorCount(Connection c, String loadfilename) throws SQLException {

        PreparedStatement ps = c.prepareStatement(
        "select count(*) AS TOTALROWCOUNT "
        + "from spcs_unit_adj_load_hist l " 
        + "where line_cmnt like ?");
        
        ps.setString(1, loadfilename);
        return ps.executeQuery();
    }
    
    public ResultSet getDepositsUploaded(Connection c, String depositsFilename) throws SQLException {
        PreparedStatement ps = c.prepareStatement(
        "select count(*) AS DEPOSITCOUNT from stagedeposit where comments like ?");
        
        ps.setString(1, depositsFilename);
        return ps.executeQuery();
    }
    
    public ResultSet getDepositsStageFlagCount(Connection c, String depositsFilename) throws SQLException {
        // Counts only the matching rows whose stageprocessflag is 1.
        PreparedStatement ps = c.prepareStatement(
        "select count(*) AS DEPOSITSTAGECOUNT from stagedeposit where comments like ? and stageprocessflag = 1");
        
        ps.setString(1, depositsFilename);
        return ps.executeQuery();
    }

    /**
     * Builds a comma-separated list of bind marks, e.g. 3 gives "?, ?, ?". Zero gives an empty
     * string, which would leave "in (  )" empty, so callers use it only when there is at least one
     * value.
     */
    private static String placeholders(int count) {
      StringBuffer marks = new StringBuffer();
      for (int i = 0; i < count; i++) {
        if (i > 0) {
          marks.append(", ");
        }
        marks.append('?');
      }
      return marks.toString();
    }

}

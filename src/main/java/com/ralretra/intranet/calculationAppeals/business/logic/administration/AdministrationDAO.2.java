package com.ralretra.intranet.calculationAppeals.business.logic.administration;
import com.ralretra.intranet.calculationAppeals.util.CCADate;
import com.ralretra.intranet.calculationAppeals.util.DBArray;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

// Data-access methods that build and run SQL queries for CSV report details, banner messages,
// and participant, period, and sales channel lookups.
public class AdministrationDAO {

	public ResultSet getCSVReportDetail(Connection c, String userID, String reportID)
		throws SQLException, Exception {
			
		StringBuffer sql = new StringBuffer();
		
		sql.append (" select  p.period_name,file_name,DEALER_LOGIN_ID from REPORT_OWNER.RPT_CSV_LOC r, ");
		sql.append (" ( SELECT PERIOD_NAME, max(rl.rpt_csv_loc_sk) sk from REPORT_OWNER.RPT_CSV_LOC  rl, REPORT_OWNER.RPT_CSV_REPORT rc , CS_PARTICIPANT part ");
		sql.append (" WHERE  ");
		sql.append (" rl.CSV_STATUS='A' ");
		sql.append (" AND  rc.RPT_ID = rl.RPT_ID ");
		sql.append (" AND rc.RPT_ID = ? ");
		sql.append (" AND rl.DEALER_LOGIN_ID = part.USERID ");
		sql.append ("  AND part.payeeseq = (select distinct payeeseq from cs_participant where userid = ? ");
		sql.append (" and  removedate > sysdate  and effectivestartdate < sysdate and effectiveenddate > sysdate )");
		sql.append (" group by period_name ");
		sql.append (" ORDER BY TO_DATE(PERIOD_NAME,'MM/YYYY') \tdesc\t) p ");
		sql.append (" where  r.rpt_csv_loc_sk\t = p.sk ");

         PreparedStatement ps = c.prepareStatement(sql.toString());
         ps.setString(1, reportID.trim());
         ps.setString(2, userID);

         return ps.executeQuery();
	}

	public ResultSet getMessageData(Connection c, Banner banner) throws SQLException, Exception {
	    StringBuffer sql = new StringBuffer();
	    // values bound to the search filters, in the order of their placeholders
	    List<String> searchParams = new ArrayList<String>();
        sql.append("SELECT t.msg_sk, t.msg_txt, t.font_size, t.font_color, ");
        sql.append("t.eff_dt, t.trmt_dt, t.priority, t.rec_create_userid, p.cs_title_name postypeid, ");
        sql.append("MessageHasAllJobTitles(t.msg_sk) as AllJobTitles, ");
        sql.append("t.active_ind, t.loc ");
        sql.append("FROM  MSG t,  ASN_MSG p WHERE t.msg_sk = p.msg_sk(+) ");
        if (banner.getSK() > 0) {
            sql.append(" AND t.msg_sk = ? ");
        } else {
            if (banner.getIsGetBannersForHomePage()) {
                if ( (banner.getMessageLocation() != null) && (banner.getMessageLocation().equals("Home")) ) {
                    sql.append(" AND trunc(sysdate) between t.eff_dt and t.trmt_dt ");
                    sql.append(" AND (t.active_ind is null or t.active_ind = 'Y') ");
                    sql.append(" AND p.CS_TITLE_NAME  in  ( " + banner.getJobTitle(0) + ") ");
                    sql.append(" AND t.loc = ? ");
                    searchParams.add(banner.getMessageLocation());
                }
            } else {
                if (banner.getMessage()!= null && banner.getMessage().length() >0) {
                    sql.append(" AND lower(t.msg_txt) like ? ");
                    searchParams.add("%" + (banner.getMessage()).toLowerCase() + "%");
                }

                if (banner.getPriority()> 0) {
                    sql.append(" AND t.priority = " + banner.getPriority() + " ");
                }
                if (banner.getJobTitlesLength() > 0) {
                    sql.append( " AND p.msg_sk IN (SELECT DISTINCT z.msg_sk from  ASN_MSG z where z.CS_TITLE_NAME  in  (?) ) ");
                    searchParams.add(banner.getJobTitle(0));
                }

                if (banner.getAction() != null && banner.getAction().length() > 0 ) {
                    if (banner.getAction().equals("Edit"))   {
                        // future-dated, active messages
                        sql.append(" AND t.eff_dt > trunc(sysdate) ");
                        sql.append(" AND (t.active_ind IS NULL OR t.active_ind = 'Y') ");
                    }
                    if (banner.getAction().equals("Inactivate")) {
                        // current-dated messages whose active indicator is not set to "N"
                        sql.append(" AND trunc(sysdate) BETWEEN t.eff_dt AND t.trmt_dt ");
                        sql.append(" AND (t.active_ind IS NULL OR t.active_ind = 'Y') ");
                    }
                    if (banner.getAction().equals("View")) {
                        // expired messages, or messages that were inactivated
                        sql.append(" AND (trunc(sysdate) > t.trmt_dt ");
                        sql.append(" OR (t.active_ind IS NOT NULL AND t.active_ind = 'N')) ");
                    }        
                }

                // matches messages whose date range overlaps the searched date range
                try {
                    if (banner.getStartDate() != null) {

                        sql.append(" AND ( '");
                        sql.append(banner.getStartDate().getDBDateString());
                        sql.append("' BETWEEN t.eff_dt AND t.trmt_dt OR '");
                        sql.append(banner.getEndDate().getDBDateString());
                        sql.append("' BETWEEN t.eff_dt AND t.trmt_dt OR ");
                        sql.append (" t.eff_dt BETWEEN '" + banner.getStartDate().getDBDateString());
                        sql.append("' AND '" + banner.getEndDate().getDBDateString());
                        sql.append("' OR ");
                        sql.append (" t.trmt_dt BETWEEN '" + banner.getStartDate().getDBDateString());
                        sql.append("' AND '" + banner.getEndDate().getDBDateString() + "') ");

                        if (banner.getActiveIndicator() != null && banner.getActiveIndicator().equals("Y") ) {
                            sql.append(" AND ((t.active_ind IS NULL OR t.active_ind = 'Y') ");
                            sql.append(" AND (trunc(sysdate) BETWEEN t.eff_dt AND t.trmt_dt ");
                            sql.append(" OR t.eff_dt > trunc(sysdate))) ");
                        }
        
                    }
                } catch (ParseException e) {
                    throw e;
                }

                if (banner.getCreatedBy() != null && banner.getCreatedBy().length() > 0) {
                    sql.append(" AND t.rec_create_userid = ? " );
                    searchParams.add(banner.getCreatedBy());
                }

                if (banner.getMessageLocation() != null && banner.getMessageLocation().length() > 0) {
                    sql.append(" AND t.loc = ? ");
                    searchParams.add(banner.getMessageLocation().trim());
                }
                
            }
        }

        if (banner.getIsGetBannersForHomePage()) {
            sql.append(" ORDER BY t.priority asc, t.eff_dt asc, p.CS_TITLE_NAME asc ");
        } else {
            sql.append(" ORDER BY t.loc asc, t.eff_dt desc, t.priority asc, t.msg_sk asc, p.CS_TITLE_NAME asc ");
        }
      
	    PreparedStatement ps = c.prepareStatement(sql.toString());
        if (banner.getSK() > 0) {
            ps.setInt(1, banner.getSK());
        }
        for (int index = 0; index < searchParams.size(); index++) {
            ps.setString(index + 1, searchParams.get(index));
        }
	    return ps.executeQuery();
	}

	public ResultSet getMessageCreatedByList(Connection c) throws SQLException {
	    
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT DISTINCT  cs.username name,  cs.id app_login_id ");
        sql.append("FROM  MSG t, CS_USER cs WHERE lower(cs.id) = lower(t.rec_create_userid) ");
        sql.append("ORDER BY 1");
        PreparedStatement ps = c.prepareStatement(sql.toString());
	    return ps.executeQuery();
	}

	public int insertBannerMessage(Connection c, Banner banner, String userID) throws Exception {

        int sk = 0;

        String sql = "SELECT MSG_SK_SEQ.NEXTVAL FROM dual";

        try (ResultSet rs = c.createStatement().executeQuery(sql)) {
            rs.next();
            sk = rs.getInt(1);
        }

        StringBuffer sqlBuffer = new StringBuffer();
        sqlBuffer.append(" INSERT INTO  MSG  ");
        sqlBuffer.append("(msg_sk, msg_txt, font_size, font_color, eff_dt, ");
        sqlBuffer.append(" trmt_dt, priority, rec_create_userid, loc) ");
        sqlBuffer.append(" VALUES ");
        sqlBuffer.append(" (?, ?, ?, ?, ?, ?, ?, ?, ?)");


	    PreparedStatement ps = c.prepareStatement(sqlBuffer.toString());

        ps.setInt(1, sk);
        ps.setString(2, banner.getMessage());
        ps.setString(3, banner.getFontSize());
        ps.setString(4,  banner.getFontColor());
        ps.setDate(5, (banner.getStartDate()).getSQLDate());
        ps.setDate(6, (banner.getEndDate()).getSQLDate());
        ps.setInt(7, banner.getPriority());
        ps.setString(8, userID);
        ps.setString(9, banner.getMessageLocation());

	    ps.executeQuery();

		//insert into ASN_MSG, too
		if ( (banner.getMessageLocation() != null) && (banner.getMessageLocation().equals("Home")) ) {
			int size = banner.getJobTitlesLength();
            sqlBuffer = new StringBuffer();
            sqlBuffer.append("INSERT INTO  ASN_MSG  ");
            sqlBuffer.append("(msg_sk, cs_title_name, rec_create_userid) ");
            sqlBuffer.append("VALUES ");
            sqlBuffer.append("(?, ?, ?)");
			ps = c.prepareStatement(sqlBuffer.toString());
			for (int counter = 0; counter < size; counter++) {
				ps.setInt(1, sk);
				ps.setString(2, banner.getJobTitle(counter));
                ps.setString(3, userID);
				ps.executeQuery();
			}
		}
        return sk;
    }

	public void updateMessage(Connection c, Banner banner, String userID) throws Exception {
        StringBuffer sqlBuffer = new StringBuffer();
        sqlBuffer.append("UPDATE  MSG  ");
        sqlBuffer.append("SET ");
        sqlBuffer.append("msg_txt = ?, font_size = ?, font_color = ?, ");
        sqlBuffer.append("eff_dt = ?, trmt_dt = ?, priority = ?, ");
        sqlBuffer.append("rec_updt_userid = ?, ");
        sqlBuffer.append("loc = ? ");
        sqlBuffer.append("WHERE msg_sk = ?");

	    PreparedStatement ps = c.prepareStatement(sqlBuffer.toString());

	    ps.setString(1, banner.getMessage());
        ps.setString(2, banner.getFontSize());
        ps.setString(3,  banner.getFontColor());
        ps.setDate(4, (banner.getStartDate()).getSQLDate());
        ps.setDate(5, (banner.getEndDate()).getSQLDate());
        ps.setInt(6, banner.getPriority());
        ps.setString(7, userID);
        ps.setString(8, banner.getMessageLocation());
        ps.setInt(9, banner.getSK());

	    ps.executeQuery();
            
	    sqlBuffer.setLength(0);
	    sqlBuffer.append("DELETE FROM  ASN_MSG  a ");
        sqlBuffer.append("WHERE a.msg_sk = ?");
        ps = c.prepareStatement(sqlBuffer.toString());
        ps.setInt(1,banner.getSK());
        ps.executeQuery();


        //replace the job title rows in ASN_MSG too
        if ( (banner.getMessageLocation() != null) && (banner.getMessageLocation().equals("Home")) ) {
            int size = banner.getJobTitlesLength();

            sqlBuffer.setLength(0);
            sqlBuffer.append("INSERT INTO  ASN_MSG  ");
            sqlBuffer.append("(msg_sk, cs_title_name, rec_create_userid, rec_updt_userid) ");
            sqlBuffer.append("VALUES ");
            sqlBuffer.append("(?, ?, ?, ?)");

            ps = c.prepareStatement(sqlBuffer.toString());
            ps.setInt(1, banner.getSK());
            ps.setString(3, userID);
            ps.setString(4, userID);

            for (int counter = 0; counter < size; counter++) {

                ps.setString(2, banner.getJobTitle(counter));
                ps.executeQuery();

            }
        }
	}

	public void updateMessagePriority(Connection c, Banner banner, String userID) throws Exception {

        String sql = "update  MSG set priority = ?, rec_updt_userid = ?  where msg_sk = ?";

	    PreparedStatement ps = c.prepareStatement(sql);

	    ps.setInt(1, banner.getPriority());
	    ps.setString(2, userID);
	    ps.setInt(3, banner.getSK());

	    ps.executeQuery();
            
	}

	public void updateMessageInactivateIndicator(Connection c, Banner banner, String userID) throws Exception {

        String sql = "update  MSG set active_ind = ?, rec_updt_userid = ?  where msg_sk = ?";

	    PreparedStatement ps = c.prepareStatement(sql);

	    ps.setString(1, "N");
	    ps.setString(2, userID);
	    ps.setInt(3, banner.getSK());

	    ps.executeQuery();
            
	}

	public ResultSet getParticipantId(Connection c, String participantId, int periodSeq) throws SQLException {

        PreparedStatement ps = c.prepareStatement("select '1' from participant where participantid = ? and startperiod = ?");

        ps.setString(1, participantId);
        ps.setInt(2, periodSeq);

        return ps.executeQuery();
	}

	public ResultSet getPeriodSeq(Connection c) throws SQLException {

        PreparedStatement ps = c.prepareStatement("select periodseq from period where periodtypeid = 'month' and sysdate between startdate and enddate");

        return ps.executeQuery();
	}

	public ResultSet getLoadKeySeq(Connection c) throws SQLException {

        PreparedStatement ps = c.prepareStatement("select xfer_cr_load_key_sk_seq.nextval load_key from dual");

        return ps.executeQuery();
	}

	private int getMaxLengthPayee() {
		return 40;
	}
	
	private int getMaxLengthSalesChannel() {
		return 50;
	}
	
	private int getMaxLengthEsn() {
		return 20;
	}
		
	private int getMaxLengthSubId() {
		return 15;
	}

	private int getMaxLengthMinNo() {
		return 10;
	}
		
	private int getMaxLengthFileName() {
		return 100;
	}
	
	private int getMaxLengthErrorCd() {
		return 1;
	}
	
	private int getMaxLengthAppLoginId() {
		return 9;
	}

	public ResultSet getSalesChannel (Connection c, String salesChannelId, int periodSeq) throws SQLException {
		
		PreparedStatement ps = c.prepareStatement("SELECT SUBSTR(CG2.NAME, 1,1) schnltype "
			+ "FROM CLASSIFIER CL,category cg1, category cg2, classifierassignment ca "
			+ "WHERE CL.CLASSIFIERTYPEID = 'SALES CHANNEL TREE' AND CL.CLASSIFIERID = ? AND CL.STARTPERIOD = ? "
			+ "and CL.startperiod = cg1.startperiod "
			+ "and CL.startperiod = cg2.startperiod "
			+ "and cg2.startperiod = cg1.startperiod "
			+ "and cg2.parentseq = cg1.categoryseq "
			+ "and ca.categoryseq = cg2.categoryseq "
			+ "and cl.classifierseq = ca.classifierseq "
			+ "and cl.classifiertypeid= 'SALES CHANNEL TREE' "
			+ "and cl.classifiertypeid = cg1.classifiertypeid "
			+ "and cl.classifiertypeid = cg2.classifiertypeid "
		);
	
		ps.setString(1, salesChannelId);
		ps.setInt(2, periodSeq);
	
		return ps.executeQuery();
	}
		
	public ResultSet getParticipantType (Connection c, String participantID, int periodSeq) throws SQLException {
	
		PreparedStatement ps = c.prepareStatement("SELECT GENERICATTRIBUTE6 participanttype "
			+ "FROM PARTICIPANT "
			+ "WHERE PARTICIPANTID = ? "
			+ "AND  STARTPERIOD = ?");
		
		ps.setString(1, participantID);
		ps.setInt(2, periodSeq);
		
		return ps.executeQuery();
	}
	
	public ResultSet validateDuplicate (Connection c, String fromParticipant, String fromScid, String esn, String subId, CCADate actvDate, String toParticipant, String toScid, CCADate cmpsnDate) throws SQLException {
	    StringBuffer sql = new StringBuffer();
        PreparedStatement ps = c.prepareStatement("select '1' from xfer_cr_load where from_payee = ? and from_scid = ? and esn = ? and sub_id = ? and actv_date = ? and compensationdate = ? and to_payee = ? and to_scid = ? ");
		
		ps.setString(1, fromParticipant);
		ps.setString(2, fromScid);
		ps.setString(3, esn);
		ps.setString(4, subId);
		ps.setDate(5, actvDate.getSQLDate());
		ps.setDate(6, cmpsnDate.getSQLDate());
		ps.setString(7, toParticipant);
		ps.setString(8, toScid);

		return ps.executeQuery();
	}

	
}

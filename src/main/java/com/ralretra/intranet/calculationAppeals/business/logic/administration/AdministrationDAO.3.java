package com.ralretra.intranet.calculationAppeals.business.logic.administration;

import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.intranet.calculationAppeals.util.CCADate;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Data access for transfer credit loads, their audit trail and the charge-back copies of sales.
 * Each query method returns an open ResultSet whose statement stays open with it, so the caller
 * must close both.
 */
public class AdministrationDAO {

    /**
     * This method returns a list of all the Transfer Credit files that were uploaded,
     * one record per file, upload date and result type (error or success).
     *
     * @return A resultset object consisting of the load information
     * of an application.
     */
    public ResultSet getTCLoad(Connection c, TCSearchFields tcFields) throws SQLException {

        StringBuffer sql = new StringBuffer();
        sql.append("SELECT a.filename, c.cca_user_last_name || ', ' || c.cca_user_first_name name, trunc(a.rec_create_dttm) rec_create_dttm, d.error_count, 'error' result_type ");
        sql.append("FROM xfer_cr_load a, cca_user c, ");
        sql.append("     (SELECT lower(c.filename) filename, trunc(c.rec_create_dttm) create_date, count(*) error_count ");
        sql.append("     FROM xfer_cr_load c ");
        sql.append("     WHERE c.xfer_status = 'E' ");
        // A load_key with any 'S' row is left out of the error half, so an error row that later
        // succeeded is reported only as a success.
        sql.append("     and not exists (select 1 from xfer_cr_load z where z.load_key = c.load_key ");
        sql.append("                    and z.xfer_status = 'S') ");
        sql.append("    GROUP BY c.filename, trunc(c.rec_create_dttm)) d ");
        sql.append("WHERE lower(a.filename) = d.filename ");
        sql.append("AND a.rec_create_userid = c.cca_user_net_id ");
        sql.append("AND trunc(a.rec_create_dttm) = d.create_date ");
        if (tcFields.getFromActivationDate() != null) sql.append("AND (trunc(a.actv_date) between ? and ?) ");
        if (tcFields.getFromCompensationDate() != null) sql.append("AND (trunc(a.compensationdate) between ? and ?) ");
        if (tcFields.getFromPayee() != null) sql.append("AND LOWER(a.from_payee) = ? ");
        if (tcFields.getFromSCID() != null) sql.append("AND LOWER(a.from_SCID) = ? ");
        if (tcFields.getToPayee() != null) sql.append("AND LOWER(a.to_payee) = ? ");
        if (tcFields.getToSCID() != null) sql.append("AND LOWER(a.to_SCID) = ? ");
        if (tcFields.getUploadUserID() != null) sql.append("AND c.app_login_id = ? ");
        if (tcFields.getFileName() != null) sql.append("AND lower(a.filename) = ? ");

        sql.append("UNION ");
        sql.append("SELECT a.filename, c.cca_user_last_name || ', ' || c.cca_user_first_name name, trunc(a.rec_create_dttm) rec_create_dttm, d.error_count, 'success' result_type ");
        sql.append("FROM xfer_cr_load a, cca_user c, ");
        // In the success half this count is of 'S' rows, but it keeps the name error_count so both
        // halves line up under one column.
        sql.append("    (SELECT lower(c.filename) filename, trunc(c.rec_create_dttm) create_date, count(*) error_count ");
        sql.append("     FROM xfer_cr_load c ");
        sql.append("     WHERE c.xfer_status = 'S' ");
        sql.append("    GROUP BY c.filename, trunc(c.rec_create_dttm)) d ");
        sql.append("WHERE lower(a.filename) = d.filename ");
        sql.append("AND a.rec_create_userid = c.cca_user_net_id ");
        sql.append("AND trunc(a.rec_create_dttm) = d.create_date ");
        if (tcFields.getFromActivationDate() != null) sql.append("AND (trunc(a.actv_date) between ? and ?) ");
        if (tcFields.getFromCompensationDate() != null) sql.append("AND (trunc(a.compensationdate) between ? and ?) ");
        if (tcFields.getFromPayee() != null) sql.append("AND LOWER(a.from_payee) = ? ");
        if (tcFields.getFromSCID() != null) sql.append("AND LOWER(a.from_SCID) = ? ");
        if (tcFields.getToPayee() != null) sql.append("AND LOWER(a.to_payee) = ? ");
        if (tcFields.getToSCID() != null) sql.append("AND LOWER(a.to_SCID) = ? ");
        if (tcFields.getUploadUserID() != null) sql.append("AND c.app_login_id = ? ");
        if (tcFields.getFileName() != null) sql.append("AND lower(a.filename) = ? ");
        // This GROUP BY applies only to the second SELECT. UNION still removes duplicate rows
        // across both halves.
        sql.append("GROUP BY a.filename, c.cca_user_last_name || ', ' || c.cca_user_first_name, trunc(a.rec_create_dttm), d.error_count ");

        // Every clause above is appended once per half of the UNION, so the binds below must
        // follow the same order twice. With all eight filters set, that is 10 markers per half and
        // 20 in all.
        PreparedStatement ps = c.prepareStatement(sql.toString());
        int index = 1;
        // The to-date is dereferenced whenever the from-date is set, so both ends of a range must
        // be filled together.
        if (tcFields.getFromActivationDate() != null) {
            ps.setDate(index++, tcFields.getFromActivationDate().getSQLDate());
            ps.setDate(index++, tcFields.getToActivationDate().getSQLDate());
        }
        if (tcFields.getFromCompensationDate() != null)   {
            ps.setDate(index++, tcFields.getFromCompensationDate().getSQLDate());
            ps.setDate(index++, tcFields.getToCompensationDate().getSQLDate());
        }
        // Values are lower-cased to match the LOWER() columns, and the result is written back into
        // tcFields, so the caller's object is changed.
        if (tcFields.getFromPayee() != null) {
            tcFields.setFromPayee(tcFields.getFromPayee().toLowerCase());
            ps.setString(index++, tcFields.getFromPayee());
        }
        if (tcFields.getFromSCID() != null) {
            tcFields.setFromSCID(tcFields.getFromSCID().toLowerCase());
            ps.setString(index++, tcFields.getFromSCID());
        }
        if (tcFields.getToPayee() != null) {
            tcFields.setToPayee(tcFields.getToPayee().toLowerCase());
            ps.setString(index++, tcFields.getToPayee());
        }
        if (tcFields.getToSCID() != null) {
            tcFields.setToSCID(tcFields.getToSCID().toLowerCase());
            ps.setString(index++, tcFields.getToSCID());
        }
        if (tcFields.getUploadUserID() != null) {
            tcFields.setUploadUserID(tcFields.getUploadUserID().toLowerCase());
            ps.setString(index++, tcFields.getUploadUserID());
        }
        if (tcFields.getFileName() != null) {
            tcFields.setFileName(tcFields.getFileName().toLowerCase());
            tcFields.setFileName(tcFields.getFileName().toLowerCase());
            ps.setString(index++, tcFields.getFileName());
        }

        // Bind the same values again for the second half of the UNION
        if (tcFields.getFromActivationDate() != null) {
            ps.setDate(index++, tcFields.getFromActivationDate().getSQLDate());
            ps.setDate(index++, tcFields.getToActivationDate().getSQLDate());
        }
        if (tcFields.getFromCompensationDate() != null)   {
            ps.setDate(index++, tcFields.getFromCompensationDate().getSQLDate());
            ps.setDate(index++, tcFields.getToCompensationDate().getSQLDate());
        }
        if (tcFields.getFromPayee() != null) {
            tcFields.setFromPayee(tcFields.getFromPayee().toLowerCase());
            ps.setString(index++, tcFields.getFromPayee());
        }
        if (tcFields.getFromSCID() != null) {
            tcFields.setFromSCID(tcFields.getFromSCID().toLowerCase());
            ps.setString(index++, tcFields.getFromSCID());
        }
        if (tcFields.getToPayee() != null) {
            tcFields.setToPayee(tcFields.getToPayee().toLowerCase());
            ps.setString(index++, tcFields.getToPayee());
        }
        if (tcFields.getToSCID() != null) {
            tcFields.setToSCID(tcFields.getToSCID().toLowerCase());
            ps.setString(index++, tcFields.getToSCID());
        }
        if (tcFields.getUploadUserID() != null) {
            tcFields.setUploadUserID(tcFields.getUploadUserID().toLowerCase());
            ps.setString(index++, tcFields.getUploadUserID());
        }
        if (tcFields.getFileName() != null) {
            tcFields.setFileName(tcFields.getFileName().toLowerCase());
            tcFields.setFileName(tcFields.getFileName().toLowerCase());
            ps.setString(index++, tcFields.getFileName());
        }

        return (ps.executeQuery());
    }

    /**
     * Returns the transfer credit records of one uploaded file from the database load table.
     *
     * @return A resultset of the transfer credit records with their uploader
     * and error type description.
     * @throws SQLException
     */
    public ResultSet getTCData(Connection c, TCSearchFields tcFields, String errorType, boolean isForDownload) throws SQLException {
        StringBuffer sql = new StringBuffer();

        // A download request asks for DISTINCT records.

        sql.append("SELECT ");

        // DISTINCT applies only to downloads, which then skip the ORDER BY below. Oracle rejects
        // ORDER BY on columns missing from a DISTINCT select list, and a.filename and
        // a.rec_create_dttm are not selected.
        if(isForDownload){
            sql.append("DISTINCT ");
        }

        sql.append("a.from_payee, a.from_scid, a.to_payee, a.to_scid, a.esn, a.sub_id, a.actv_date, ");
        sql.append("a.compensationdate, a.min_no, a.load_key, a.xfer_status, ");
        sql.append("c.cca_user_last_name || ', ' || c.cca_user_first_name name, b.XFER_CR_ERROR_TYPE_DES ");
        sql.append("FROM xfer_cr_load a, xfer_cr_error_type b, cca_user c ");
        // The (+) outer join keeps load rows that have no error type code, with a null
        // description.
        sql.append("WHERE a.XFER_CR_ERROR_TYPE_CD = b.XFER_CR_ERROR_TYPE_CD(+)  ");
        sql.append("AND lower(a.filename) = ? ");
        sql.append("AND a.rec_create_userid = c.cca_user_net_id ");

        if(isForDownload){
            sql.append("AND trunc(a.rec_create_dttm) = ? ");

            if (errorType != null && errorType.equals("E")){
                sql.append("AND a.XFER_STATUS = ? ");
            }

            sql.append("AND NOT EXISTS ");
            sql.append("(SELECT 1 ");
            sql.append(" FROM xfer_cr_load z ");
            sql.append(" WHERE z.load_key = a.load_key ");
            sql.append(" AND z.xfer_status = 'S') ");
        }

        if(!isForDownload){
            sql.append("ORDER BY a.filename, a.load_key, a.xfer_status, a.rec_create_dttm desc ");
        }
        PreparedStatement ps = c.prepareStatement(sql.toString());

        // Marker 1 is always in the SQL, so a file name is required for the query to run.
        if (tcFields.getFileName() != null) {
            tcFields.setFileName(tcFields.getFileName().toLowerCase());
            ps.setString(1, tcFields.getFileName());
        }

        if(isForDownload){
            // Fixed positions 2 and 3 are valid because these markers exist only in download mode.
            // The create date must be set here.
            ps.setDate(2, tcFields.getRecCreateDate().getSQLDate());
            // The status is bound only when it is "E", which matches the optional clause appended
            // above.
            if (errorType != null && errorType.equals("E")) ps.setString(3, errorType);
        }

        return (ps.executeQuery());
    }

    /**
     * Gets audit trail detail information.
     * 
     * @param c Database connection
     * @param loadKey Unique identifer
     * @return Result set of audit details
     * @throws SQLException
     */
    public ResultSet getTCAuditDetail(Connection c, int loadKey) throws SQLException {
        StringBuffer sql = new StringBuffer();
        sql.append("select z.*, y.reas_cd_des ");
        sql.append("from xfer_cr_audit_event_dtl x, xfer_cr_audit_event y, xfer_cr_load z ");
        sql.append("where x.xfer_cr_audit_sk = y.xfer_cr_audit_sk and x.xfer_cr_load_sk = z.xfer_cr_load_sk ");
        // Details come back in the order they were recorded, by detail key.
        sql.append("and z.load_key = ? order by x.xfer_cr_audit_event_dtl_sk");

        PreparedStatement ps = c.prepareStatement(sql.toString());
        ps.setInt(1, loadKey);
        return (ps.executeQuery());
    }
    
    
    /**
     * The Compensation date provided with the sale must be in an open period.
     * @param c - Connection
     * @param cmpsnDate - Compensation date
     * @return - ResultSet
     * @throws SQLException - SQLException
     */
    public ResultSet isCompensationDateInClosedPeriod(Connection c, CCADate cmpsnDate) throws SQLException {

    	// Find out if the period is closed.
    	// If NOT found then the Compensation Date is in an open period so its valid.
    	// If found then we know its closed and its invalid.

        StringBuffer sql = new StringBuffer();
        // Any returned row means the date falls in a month period that has a periodlog entry,
        // which counts as closed. A date in no month period also returns nothing and is treated as
        // open.
        sql.append("SELECT 1 FROM periodlog z ");
        sql.append("WHERE z.periodseq IN (SELECT t.periodseq FROM period t ");
        sql.append("WHERE ? BETWEEN t.startdate and t.enddate and t.periodtypeid = 'month') ");

        PreparedStatement ps = c.prepareStatement(sql.toString());
        ps.setDate(1, cmpsnDate.getSQLDate());
        return (ps.executeQuery());
    }
    
    

    /**
     * Select transactions that represent a back out. Avoid duplicates copies.
     * @param c - Connection
     * @param participantId - ParticipantId
     * @param salesChannelId - SalesChannelId
     * @param esn - ESN
     * @param subId - Subscriber ID
     * @param actvnDate - Activation date
     * @return - ResultSet
     * @throws SQLException - SQLException
     */
    public ResultSet selectSaleTranx(Connection c, String participantId, String salesChannelId,
    		String esn, String subId, CCADate actvnDate) throws SQLException {
        // Sales and DSC records flagged 'U' come from SALE_TRANS; those flagged 'M' come from
        // SALE_TRANS_HIST when a commission transaction with the same activation date and subscriber exists.
        PreparedStatement ps = c.prepareStatement(
        "select * from sale_trans " +
        "where genericattribute1 = ? and genericattribute16 = ? and genericattribute14 = ? and eventtypeid in ('EQP_SALE','DSC') and genericattribute6 = 'U' " +
        "union " +
        "select * from sale_trans_hist x " +
        "where x.genericattribute1 = ? and x.genericattribute16 = ? and x.genericattribute14 = ? " +
        "and x.sale_trans_sk in " +
        " (select z.tc_valid_tran_seq_id from cmsn_cmpsn_tran z " +
        "\t\twhere z.tc_valid_tran_sales_channel_id  = x.genericattribute16 " +
        "\t\tand z.tc_valid_tran_participant_id = x.genericattribute1 " +
        "\t\tand z.hnset_esn = x.genericattribute14 " +
        "\t\tand trunc(z.hnset_actv_dttm) = ?" +
        "        and z.P2K_SBSCN_ID = ?) " +
        "and x.eventtypeid in ('EQP_SALE','DSC')and x.genericattribute6 = 'M' " +
        "order by 16 ");

        // Markers 1-3 feed sale_trans and 4-6 feed sale_trans_hist with the same values. 7 and 8
        // belong to the cmsn_cmpsn_tran subquery, so subId and the activation date filter only the
        // history half.
        ps.setString(1, participantId);
        ps.setString(2, salesChannelId);
        ps.setString(3, esn);

        ps.setString(4, participantId);
        ps.setString(5, salesChannelId);
        ps.setString(6, esn);

        ps.setDate(7, actvnDate.getSQLDate());
        ps.setString(8, subId);

        return (ps.executeQuery());
    }
    
    
    /**
     * Insert a negative copy of the sale into the SALE_TRANS_HIST table as a transfer credit.
     * Move appropriate genericAttributes as well.
     * @param c - Connection
     * @param row - Original sale transaction info
     * @param cmpsnDttm - New compensation date for the sale
     * @param userID - User ID maintaining the transaction
     * @return - PK of the transaction added to SALE_TRANS_HIST
     * @throws SQLException - SQLException
     */
    public int insertChrgbkSaleData(Connection c, SearchResults row, CCADate cmpsnDttm, String userID) throws SQLException {

        StringBuffer sql = new StringBuffer();

        sql.append("INSERT INTO sale_trans_hist (SALE_TRANS_SK,ORDERID, EVENTTYPEID,PRODUCTID,");
        sql.append("PRODUCTNAME,NUMBEROFUNITS,UNITVALUE,VALUE,COMPENSATIONDATE,");
        sql.append("DATASOURCE,COMMENTS,GENERICATTRIBUTE1,GENERICATTRIBUTE2,");
        sql.append("GENERICATTRIBUTE3,GENERICATTRIBUTE5,GENERICATTRIBUTE6,");
        sql.append("GENERICATTRIBUTE14,GENERICATTRIBUTE15,GENERICATTRIBUTE16,");
        sql.append("GENERICATTRIBUTE17,GENERICATTRIBUTE18,GENERICATTRIBUTE19,");
        sql.append("GENERICATTRIBUTE20,GENERICATTRIBUTE22,GENERICATTRIBUTE23,");
        sql.append("GENERICATTRIBUTE24,GENERICATTRIBUTE25,GENERICATTRIBUTE28,");
        sql.append("GENERICATTRIBUTE32,GENERICNUMBER3,GENERICNUMBER4,GENERICNUMBER5,");
        sql.append("GENERICNUMBER6,GENERICDATE1,GENERICDATE5,GENERICBOOLEAN1,");
        sql.append("GENERICBOOLEAN2,GENERICBOOLEAN3,GENERICBOOLEAN4,");
        sql.append("REC_CREATE_USERID,REC_UPDT_USERID,TRANSFER_CREDIT,rec_create_dttm");
        sql.append(" ) ");

        // This builds a reversal of the history row. NUMBEROFUNITS is -1 and VALUE is the negated
        // UNITVALUE; for example, UNITVALUE 25 gives VALUE -25. ORDERID is '0' and REC_UPDT_USERID
        // is left null.
        sql.append("(SELECT SALE_TRANS_SK_SEQ.NEXTVAL,'0', EVENTTYPEID,PRODUCTID,");
        sql.append("PRODUCTNAME, -1,UNITVALUE,-1 * UNITVALUE,?,");
        sql.append("DATASOURCE,COMMENTS,GENERICATTRIBUTE1,GENERICATTRIBUTE2,");
        sql.append("GENERICATTRIBUTE3,GENERICATTRIBUTE5,GENERICATTRIBUTE6,");
        sql.append("GENERICATTRIBUTE14,GENERICATTRIBUTE15,GENERICATTRIBUTE16,");
        sql.append("GENERICATTRIBUTE17,GENERICATTRIBUTE18,GENERICATTRIBUTE19,");
        sql.append("GENERICATTRIBUTE20,GENERICATTRIBUTE22,GENERICATTRIBUTE23,");
        sql.append("GENERICATTRIBUTE24,GENERICATTRIBUTE25,GENERICATTRIBUTE28,");
        sql.append("GENERICATTRIBUTE32,GENERICNUMBER3,GENERICNUMBER4,GENERICNUMBER5,");
        sql.append("GENERICNUMBER6,GENERICDATE1,GENERICDATE5,GENERICBOOLEAN1,");
        sql.append("GENERICBOOLEAN2,GENERICBOOLEAN3,GENERICBOOLEAN4,");
        sql.append("?,NULL,'TRANSFER_CREDITS', sysdate ");
        // The source is always sale_trans_hist, whatever table the row was first found in. If no
        // row has this key, nothing is inserted.
        sql.append("FROM sale_trans_hist WHERE sale_trans_sk = ?)");

        PreparedStatement ps = c.prepareStatement(sql.toString());

        ps.setDate(1, cmpsnDttm.getSQLDate());
        ps.setString(2, userID);
        BigDecimal sk = new BigDecimal(0);
        // The key is read as BigDecimal and narrowed with intValue(), so it must fit in an int.
        sk = (BigDecimal)row.getValue("sale_trans_sk");
        ps.setInt(3, sk.intValue());
        ps.execute();
        
        // currval returns the NEXTVAL taken by this session's insert. It must run on the same
        // connection and after the insert.
        sql.setLength(0);
        sql.append("SELECT SALE_TRANS_SK_SEQ.currval FROM dual");
        
        try (ResultSet rs = c.createStatement().executeQuery(sql.toString())){
        	rs.next();
        	return rs.getInt(1);
        }
    }
    
    /**
     * Insert a copy of the sales transaction into the SPCS_XFER_CR_STAGING table as a transfer credit.
     * Move appropriate genericAttributes as well.
     * @param c - Connection
     * @param row - Original sale transaction info
     * @param cmpsnDttm - New compensation date for the sale
     * @param tableName - Table holding the original sale transaction
     * @param userID - User ID maintaining the transaction
     * @return - PK of the new entry into SPCS_XFER_CR_STAGING
     * @throws SQLException - SQLException
     */
    public int insertChrgbkCmsnblSale(Connection c, SearchResults row, CCADate cmpsnDttm, String tableName,
    		String userID) throws SQLException {

        // The table name is put into the SQL text, so only plain identifiers are accepted
        if (tableName == null || !tableName.matches("[A-Za-z0-9_$#.]+")) {
            throw new SQLException("Invalid table name");
        }

        StringBuffer sql = new StringBuffer();

        sql.append("INSERT INTO SPCS_XFER_CR_STAGING ");
        sql.append("(XFER_CR_STAGING_KEY, EVENTTYPE, PRODUCTID, ");
        sql.append("PRODUCTNAME, NUMBEROFUNITS, UNITVALUE, ");
        sql.append("COMPENSATIONDATE, DATASOURCE, ");
        sql.append("GENERICATTRIBUTE1, GENERICATTRIBUTE2, GENERICATTRIBUTE3, ");
        sql.append("GENERICATTRIBUTE5, GENERICATTRIBUTE6, ");
        sql.append("GENERICATTRIBUTE14, GENERICATTRIBUTE15, GENERICATTRIBUTE16, ");
        sql.append("GENERICATTRIBUTE17, GENERICATTRIBUTE18, GENERICATTRIBUTE19, GENERICATTRIBUTE20, ");
        sql.append("GENERICATTRIBUTE22, GENERICATTRIBUTE23, GENERICATTRIBUTE24, ");
        sql.append("GENERICATTRIBUTE25, GENERICATTRIBUTE28, ");
        sql.append("GENERICATTRIBUTE32, GENERICNUMBER3, ");
        sql.append("GENERICNUMBER4, GENERICNUMBER5, GENERICNUMBER6, ");
        sql.append("GENERICDATE1, GENERICDATE5, ");
        sql.append("GENERICBOOLEAN1, GENERICBOOLEAN2, GENERICBOOLEAN3, ");
        sql.append("GENERICBOOLEAN4, ");
        sql.append("STAGEPROCESSDATE, STAGEPROCESSFLAG, REC_CREATE_USERID ");
        sql.append(" ) ");

        sql.append("(SELECT SPCS_XFER_CR_STAGING_seq.NEXTVAL, EVENTTYPEID, PRODUCTID, ");
        // Unlike the history copy, UNITVALUE stays as it is and only NUMBEROFUNITS is -1.
        sql.append("PRODUCTNAME, -1, UNITVALUE, ?, DATASOURCE, ");
        // GENERICATTRIBUTE1, 16 and 17 are taken from the row passed in (markers 2-4), not from
        // the source table. Every other column is copied as stored.
        sql.append("?, GENERICATTRIBUTE2, GENERICATTRIBUTE3, ");
        sql.append("GENERICATTRIBUTE5, GENERICATTRIBUTE6,  GENERICATTRIBUTE14, GENERICATTRIBUTE15, ?, ");
        sql.append("?, GENERICATTRIBUTE18, GENERICATTRIBUTE19, GENERICATTRIBUTE20, ");
        sql.append("GENERICATTRIBUTE22, GENERICATTRIBUTE23, GENERICATTRIBUTE24, ");
        sql.append("GENERICATTRIBUTE25, GENERICATTRIBUTE28, GENERICATTRIBUTE32, ");
        sql.append("GENERICNUMBER3, GENERICNUMBER4, GENERICNUMBER5, GENERICNUMBER6, ");
        sql.append("GENERICDATE1, GENERICDATE5, ");
        sql.append("GENERICBOOLEAN1, GENERICBOOLEAN2, GENERICBOOLEAN3, GENERICBOOLEAN4, ");
        sql.append("SYSDATE, 7, ? ");
        sql.append("FROM ");
        sql.append(tableName);
        sql.append(" ");
        sql.append("WHERE SALE_TRANS_SK = ?)");

        // Note: CMPsn = Compensation Date.
        PreparedStatement ps = c.prepareStatement(sql.toString());

        // Bind order follows the markers: compensation date, attributes 1, 16 and 17, user ID,
        // then the source key.
        ps.setDate(1, cmpsnDttm.getSQLDate());
        ps.setString(2, (String)row.getValue("genericAttribute1"));
        ps.setString(3, (String)row.getValue("genericAttribute16"));
        ps.setString(4, (String)row.getValue("genericAttribute17"));
        ps.setString(5, userID);
        BigDecimal sk = new BigDecimal(0);
        sk = (BigDecimal)row.getValue("sale_trans_sk");
        ps.setInt(6, sk.intValue());

        ps.execute();
        
        // As in the history insert, currval gives this session's staging key only when it is read
        // on the same connection right after the insert.
        sql.setLength(0);
        sql.append("SELECT SPCS_XFER_CR_STAGING_seq.currval FROM dual");
        
        try (ResultSet rs = c.createStatement().executeQuery(sql.toString())){
        	rs.next();
        	return rs.getInt(1);
        }
    }
        
}

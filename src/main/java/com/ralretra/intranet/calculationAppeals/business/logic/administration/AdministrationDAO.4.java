package com.ralretra.intranet.calculationAppeals.business.logic.administration;
import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.intranet.calculationAppeals.util.CCADate;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Database methods that insert and update sales, subscription and commission transaction
 * records during transfer-credit processing.
 */
public class AdministrationDAO {

	/**
	 * Insert a row into the staging table for an associated TC sale
	 * 
	 * @param c The connection object that handles interaction with the database
	 * @param row The result row with data to be inserted
	 * @param toPayee The new payee for the transferred credit
	 * @param toScid The new sales channel id for the transferred credit
	 * @param schnlType The new sales channel type
	 * @param cmpsnDttm The new compensation date for the transferred credit
	 * @param tableName The name of the source table for the data
	 * @param userID The UserID of the CSA admin within ARES that originated the transfer credit request
	 * @return Sequentially assigned record key in the staging table
	 * @throws SQLException
	 */
	public int insertCmsnblSale(Connection c, SearchResults row, String toPayee, String toScid, String schnlType, CCADate cmpsnDttm, String tableName, String userID) throws SQLException {
		StringBuffer sql = new StringBuffer();
		sql.append ("INSERT INTO SPCS_XFER_CR_STAGING ");
		sql.append ("(XFER_CR_STAGING_KEY, EVENTTYPE, PRODUCTID, ");
		sql.append ("PRODUCTNAME, NUMBEROFUNITS, UNITVALUE, ");
		sql.append ("COMPENSATIONDATE, DATASOURCE, ");
		sql.append ("GENERICATTRIBUTE1, GENERICATTRIBUTE2, GENERICATTRIBUTE3, ");
		sql.append ("GENERICATTRIBUTE5, GENERICATTRIBUTE6, ");
		sql.append ("GENERICATTRIBUTE14, GENERICATTRIBUTE15, GENERICATTRIBUTE16, ");
		sql.append ("GENERICATTRIBUTE17, GENERICATTRIBUTE18, GENERICATTRIBUTE19, GENERICATTRIBUTE20, ");
		sql.append ("GENERICATTRIBUTE22, GENERICATTRIBUTE23, GENERICATTRIBUTE24, ");
		sql.append ("GENERICATTRIBUTE25, GENERICATTRIBUTE28, ");
		sql.append ("GENERICATTRIBUTE32, GENERICNUMBER3, ");
		sql.append ("GENERICNUMBER4, GENERICNUMBER5, GENERICNUMBER6, ");
		sql.append ("GENERICDATE1, GENERICDATE5, ");
		sql.append ("GENERICBOOLEAN1, GENERICBOOLEAN2, GENERICBOOLEAN3, ");
		sql.append ("GENERICBOOLEAN4, ");
		sql.append ("STAGEPROCESSDATE, STAGEPROCESSFLAG, REC_CREATE_USERID ");
		sql.append (" ) ");
		// The SELECT list must stay in the same order as the column list above. The ? marks are,
		// in order: compensation date, GENERICATTRIBUTE1 (payee), GENERICATTRIBUTE16 (channel id),
		// GENERICATTRIBUTE17 (channel type), REC_CREATE_USERID and the source key. NUMBEROFUNITS
		// is always 1.
		sql.append ("(SELECT SPCS_XFER_CR_STAGING_seq.NEXTVAL, EVENTTYPEID, PRODUCTID, ");
		sql.append ("PRODUCTNAME, 1, UNITVALUE, ?, DATASOURCE, ");
		sql.append ("?, GENERICATTRIBUTE2, GENERICATTRIBUTE3, ");
		sql.append ("GENERICATTRIBUTE5, GENERICATTRIBUTE6,  GENERICATTRIBUTE14, GENERICATTRIBUTE15, ?, ");
		sql.append ("?, GENERICATTRIBUTE18, GENERICATTRIBUTE19, GENERICATTRIBUTE20, ");
		sql.append ("GENERICATTRIBUTE22, GENERICATTRIBUTE23, GENERICATTRIBUTE24, ");
		sql.append ("GENERICATTRIBUTE25, GENERICATTRIBUTE28, GENERICATTRIBUTE32, ");
		sql.append ("GENERICNUMBER3, GENERICNUMBER4, GENERICNUMBER5, GENERICNUMBER6, ");
		sql.append ("GENERICDATE1, GENERICDATE5, ");
		sql.append ("GENERICBOOLEAN1, GENERICBOOLEAN2, GENERICBOOLEAN3, GENERICBOOLEAN4, ");
		sql.append ("SYSDATE, 7, ? ");
		sql.append ("FROM ");
		// tableName is appended as given. It must name a table that has every column selected
		// here, including EVENTTYPEID and SALE_TRANS_SK.
		sql.append (tableName);
		sql.append (" ");
		sql.append ("WHERE SALE_TRANS_SK = ?)");

		// step 1: pass the insert statement to the connection
		PreparedStatement ps = c.prepareStatement(sql.toString());
		
		// step 2: bind values into the parameters
		ps.setDate(1, cmpsnDttm.getSQLDate());
		ps.setString(2, toPayee);
		ps.setString(3, toScid);
		ps.setString(4, schnlType);
		ps.setString(5, userID);
		BigDecimal sk = new BigDecimal(0);
		// A null value here throws NullPointerException at intValue. Keys beyond the int range are
		// cut to their low 32 bits and would bind a different SK.
		sk = (BigDecimal)row.getValue("sale_trans_sk");
		ps.setInt(6, sk.intValue());
		
		// step 3: execute the insert
		ps.execute();
		
		sql.setLength(0);
		sql.append("SELECT SPCS_XFER_CR_STAGING_seq.currval FROM dual");

		// CURRVAL is per session, so this must run on the same connection as the insert above. It
		// only reflects this insert when the source SALE_TRANS_SK matched a row; with no match
		// nothing is inserted and NEXTVAL is not taken.
		try (ResultSet rs = c.createStatement().executeQuery(sql.toString())) {		
			rs.next();
			int returnSK = rs.getInt(1);
			return returnSK;
		} 
	}
	
	
	
	/**
	 * Insert the sale record that the TC will reference
	 * 
	 * @param c The connection object that handles interaction with the database
	 * @param row The result row to be copied to a new row
	 * @param toPayee The new payee for the transferred credit
	 * @param toScid The new sales channel id for the transferred credit
	 * @param schnlType The new sales channel type
	 * @param cmpsnDttm The new compensation date for the transferred credit
	 * @param userID The userID of the admin who is performing the transferred credit
	 * @return The SK of the new record in the sale_trans_hist table
	 * @throws SQLException 
	 */
	public int insertNewSaleData(Connection c, SearchResults row, String toPayee, String toScid, String schnlType, CCADate cmpsnDttm, String userID) throws SQLException {		

		StringBuffer sql = new StringBuffer();	
		sql.append ("INSERT INTO sale_trans_hist (SALE_TRANS_SK,ORDERID, EVENTTYPEID,PRODUCTID,");
		sql.append ("PRODUCTNAME,NUMBEROFUNITS,UNITVALUE,VALUE,COMPENSATIONDATE,");
		sql.append ("DATASOURCE,COMMENTS,GENERICATTRIBUTE1,GENERICATTRIBUTE2,");
		sql.append ("GENERICATTRIBUTE3,GENERICATTRIBUTE5,GENERICATTRIBUTE6,");
		sql.append ("GENERICATTRIBUTE14,GENERICATTRIBUTE15,GENERICATTRIBUTE16,");
		sql.append ("GENERICATTRIBUTE17,GENERICATTRIBUTE18,GENERICATTRIBUTE19,");
		sql.append ("GENERICATTRIBUTE20,GENERICATTRIBUTE22,GENERICATTRIBUTE23,");
		sql.append ("GENERICATTRIBUTE24,GENERICATTRIBUTE25,GENERICATTRIBUTE28,");
		sql.append ("GENERICATTRIBUTE32,GENERICNUMBER3,GENERICNUMBER4,GENERICNUMBER5,");
		sql.append ("GENERICNUMBER6,GENERICDATE1,GENERICDATE5,GENERICBOOLEAN1,");
		sql.append ("GENERICBOOLEAN2,GENERICBOOLEAN3,GENERICBOOLEAN4,");
		sql.append ("REC_CREATE_USERID,REC_UPDT_USERID,TRANSFER_CREDIT,rec_create_dttm");
		sql.append (" ) ");
		// ORDERID is always '0', and VALUE is recomputed as 1 * UNITVALUE because NUMBEROFUNITS is
		// forced to 1. For example, UNITVALUE 25 gives VALUE 25 whatever the source quantity was.
		sql.append ("(SELECT SALE_TRANS_SK_SEQ.NEXTVAL,'0', EVENTTYPEID,PRODUCTID,");
		sql.append ("PRODUCTNAME, 1,UNITVALUE,1 * UNITVALUE,?,");  // the new compensation date
		sql.append ("DATASOURCE,COMMENTS,?,GENERICATTRIBUTE2,");  // Generic Attribute 1 Changed TO Payee
		sql.append ("GENERICATTRIBUTE3,GENERICATTRIBUTE5,GENERICATTRIBUTE6,");
		sql.append ("GENERICATTRIBUTE14,GENERICATTRIBUTE15,?,");			// GA16 is changed to the Payee Sales Channel ID
		sql.append ("?,GENERICATTRIBUTE18,GENERICATTRIBUTE19,");              // GA17 is changed to the Payee Channel Type
		sql.append ("GENERICATTRIBUTE20,GENERICATTRIBUTE22,GENERICATTRIBUTE23,");
		sql.append ("GENERICATTRIBUTE24,GENERICATTRIBUTE25,GENERICATTRIBUTE28,");
		sql.append ("GENERICATTRIBUTE32,GENERICNUMBER3,GENERICNUMBER4,GENERICNUMBER5,");
		// GENERICDATE1 takes the insert time, not the source row's value.
		sql.append ("GENERICNUMBER6,sysdate,GENERICDATE5,GENERICBOOLEAN1,");
		sql.append ("GENERICBOOLEAN2,GENERICBOOLEAN3,GENERICBOOLEAN4,");
		// REC_UPDT_USERID starts null on the copy. 'TRANSFER_CREDITS' must match the value that
		// updateSaleData writes to the original row.
		sql.append ("?,NULL,'TRANSFER_CREDITS', sysdate ");
		sql.append ("FROM sale_trans_hist WHERE sale_trans_sk = ?)");
		
		// step 1: pass the insert statement to the connection
		PreparedStatement ps = c.prepareStatement(sql.toString());
		
		// step 2: bind values into the parameters
		ps.setDate(1, cmpsnDttm.getSQLDate());
		ps.setString(2, toPayee);
		ps.setString(3, toScid);
		ps.setString(4, schnlType);
		ps.setString(5, userID);
		BigDecimal sk = new BigDecimal(0);
		// Same limits as in insertCmsnblSale: a null SK fails, and values outside the int range
		// are truncated.
		sk = (BigDecimal)row.getValue("sale_trans_sk");
		ps.setInt(6, sk.intValue());
		
		// step 3: execute the insert statement
		ps.executeQuery();
		
		sql.setLength(0);
		sql.append("SELECT sale_trans_SK_SEQ.Currval FROM dual");

		// Same rule as the staging insert: CURRVAL is read on this connection and is only the new
		// key when the source history row existed.
		try (ResultSet rs = c.createStatement().executeQuery(sql.toString())) {								
			rs.next();
			int iSK = rs.getInt(1);
			return iSK;
		} 
	}	
	
	

	/**
	 * Update the original sale to show that credit was transferred to the payee, which is no longer the original payee
	 * 
	 * @param c The connection object that handles interaction with the database
	 * @param sk The record key of the original sale record
	 * @param toPayee The new payee for the transferred credit, to be noted on the original record
	 * @param toScid The new sales channel id for the transferred credit
	 * @param schnlToType The new sales channel type
	 * @param appLoginID The userID of the CSA admin within ARES that originated the transfer credit request
	 * @param cmpsnDttm The new compensation date for the transferred credit
	 *
	 * @throws Exception
	 */
	public void updateSaleData(Connection c, int sk, String toPayee, String toScid, String schnlToType, String appLoginID, CCADate cmpsnDttm ) throws Exception {
		StringBuffer sql = new StringBuffer();
		// This updates sale_trans, while the copy is read from and written to sale_trans_hist. A
		// key that matches no row updates nothing and raises no error.
		sql.append ("UPDATE sale_trans ");
		sql.append ("SET genericattribute1 = ?, ");
		sql.append ("genericattribute16 = ?, genericattribute17 = ?, rec_updt_userid = ?, transfer_credit = ?, compensationdate = ? ");
		sql.append ("WHERE sale_trans_sk = ?");
		
		// step 1: pass the update statement to the connection	
		PreparedStatement ps = c.prepareStatement(sql.toString());
		
		// step 2: bind values into the parameters
		ps.setString(1,toPayee);
		ps.setString(2,toScid);
		ps.setString(3,schnlToType);
		ps.setString(4,appLoginID);
		ps.setString(5,"TRANSFER_CREDITS");
		ps.setDate(6,cmpsnDttm.getSQLDate());
		ps.setInt(7,sk);
		
		// step 3: execute the update statement
		ps.executeQuery();
		
	}

	
	/**
	 * Update a commission subscription to reference the sale record of the transferred credit
	 * 
	 * @param c The connection object that handles interaction with the database
	 * @param csSK The SK of the commission subscription row to be updated
	 * @param toPayee The new payee for the transferred credit
	 * @param toScid The new sales channel id for the transferred credit
	 * @param schnlType The new sales channel type
	 * @param newSaleSK The SK of the new sale record to use for TC
	 * @param cmpsnDt The new compensation date for the transferred credit
	 * @param appLoginID The userID of the CSA admin within ARES that originated the transfer credit request
	 * 
	 * @return Whether the transaction data was updated in the cmsn_sbscn table
	 * @throws Exception
	 */
	public boolean updtCmsnSbscn(Connection c, int csSK, String toPayee, String toScid, String schnlType, int newSaleSK, 
			CCADate cmpsnDt, String appLoginID) throws Exception {
		StringBuffer sql = new StringBuffer();
		// Existence is checked first so a missing subscription returns false. The UPDATE alone
		// would touch zero rows without any error.
		sql.append ("SELECT 1 FROM cmsn_sbscn ");
		sql.append ("WHERE cmsn_sbscn_sk = ?");
		
		// step 1: pass the select statement to the connection		
		PreparedStatement ps = c.prepareStatement(sql.toString());
		
		// step 2: bind values into the parameters
		ps.setInt(1,csSK);

		boolean updateSuccessful;
		// step 3: execute the statement
		try (ResultSet rs = ps.executeQuery()) {							
			if (rs.next()) {
				sql.setLength(0);
				sql.append ("update cmsn_sbscn ");
				// Compensation date, sequence id and channel fields are overwritten together, so
				// the subscription points at the new sale row and its new payee.
				sql.append ("set tc_valid_tran_participant_id = ?, ");
				sql.append ("init_sales_chnl_id = ?, ");
				sql.append ("init_sales_chnl_type = ?, ");
				sql.append ("tc_valid_tran_seq_id = ?, ");
				sql.append ("tc_valid_tran_cmpsn_dt = ?, ");
				sql.append ("hnset_sale_match_dttm = sysdate, ");
				sql.append ("rec_updt_userid = ? ");
				sql.append ("where cmsn_sbscn_sk = ? ");
				
				// step 4: pass the update statement to the connection	
				ps= c.prepareStatement(sql.toString());
				
				// step 5: bind values into the parameters
				
				ps.setString(1, toPayee);
				ps.setString(2, toScid);
				ps.setString(3, schnlType);
				ps.setInt(4, newSaleSK);
				ps.setDate(5, cmpsnDt.getSQLDate());
				ps.setString(6, appLoginID);
				ps.setInt(7, csSK);
				
				ps.executeQuery();
				updateSuccessful = true;
				}
			else {
				updateSuccessful = false;
			}
		} 
		
		return updateSuccessful;
	}
	
	
	/**
	 * Update the P2K subscription to reference the sale record of the transferred credit
	 * 
	 * @param c The connection object that handles interaction with the database
	 * @param sk The transaction sequence id currently on the P2K subscription record
	 * @param toPayee The new payee for the transferred credit
	 * @param toScid The new sales channel id for the transferred credit
	 * @param schnlType The new sales channel type
	 * @param cmpsnDt The new compensation date for the transferred credit
	 * @param newSaleSK The SK of the new sale record to use for TC
	 * @param appLoginID The userID of the CSA admin within ARES that originated the transfer credit request
	 * 
	 * @return The commission subscription SK of the updated record and, when set, its sale match date
	 * @throws Exception
	 */
	public ArrayList updtP2kSbscn(Connection c, int sk, String toPayee, String toScid, String schnlType, int newSaleSK,
								  CCADate cmpsnDt, String appLoginID) throws Exception
	{
		ArrayList<Object> returnValues = new ArrayList<>();	
		StringBuffer sql = new StringBuffer();
		sql.append ("update p2k_sbscn ");
		sql.append ("set tc_valid_tran_participant_id = ?, ");
		sql.append ("tc_valid_tran_sales_channel_id = ?, ");
		sql.append ("tc_valid_tran_sales_chnl_type = ?, ");
		sql.append ("tc_valid_tran_seq_id = ?, ");
		sql.append ("tc_valid_tran_cmpsn_dt = ?, ");
		sql.append ("hnset_sale_match_dttm = sysdate, ");
		sql.append ("rec_updt_userid = ? ");
		// Rows are matched on the old sequence id and then given newSaleSK, so the select below
		// must look up newSaleSK. The old value no longer matches anything once this update has
		// run.
		sql.append ("where tc_valid_tran_seq_id = ? ");

		// step 1: pass the update statement to the connection		
		PreparedStatement ps = c.prepareStatement(sql.toString());
		
		// step 2: bind values into the parameters
		ps.setString(1, toPayee);
		ps.setString(2, toScid);
		ps.setString(3, schnlType);
		ps.setInt(4, newSaleSK);
		ps.setDate(5, cmpsnDt.getSQLDate());
		ps.setString(6, appLoginID);
		ps.setInt(7, sk);
		
		ps.executeQuery();

		sql.setLength(0);
		// Only the first matching row is read. The list comes back empty when no row matched, and
		// otherwise holds the subscription SK, followed by the match time when that column is not
		// null.
		sql.append ("SELECT cmsn_sbscn_sk, hnset_sale_match_dttm FROM p2k_sbscn where tc_valid_tran_seq_id = ?");
	
		// step 1: pass the select statement to the connection		
		ps = c.prepareStatement(sql.toString());
		
		// step 2: bind values into the parameters
		ps.setInt(1, newSaleSK);

		// step 3: execute the statement
		try (ResultSet rs = ps.executeQuery()) {							
			if (rs.next()) {
				returnValues.add(new Integer(rs.getInt(1)));
				// The null test uses getDate, but the value is read with getTimestamp so the time
				// of day set by sysdate is kept.
				if (rs.getDate(2)!=null)
					returnValues.add(new CCADate(rs.getTimestamp(2)));
			}
		}
		
		return returnValues;
	}
	
	
	
	public ResultSet selectTranx(Connection c, String fromPayee,String fromScid,String esn,String subId,CCADate actvnDate) throws SQLException {
		
		// The activation time is cut to a whole day before it is compared, so
		// actvnDate.getDateString() must produce MM/DD/YYYY. Rows are ordered IA first, then
		// P2K_R, then all other types, and within each type by the listed event codes, with
		// unlisted codes last (11). The caller owns the returned ResultSet and its statement and
		// must close them.
		String sql = "select a.*, trunc(cmpsn_tran_dt) compensation_date from cmsn_cmpsn_tran a where a.TC_VALID_TRAN_PARTICIPANT_ID = ? and a.TC_VALID_TRAN_SALES_CHANNEL_ID = ? AND a.HNSET_ESN = ? and a.P2K_SBSCN_ID = ? AND to_date(to_char(a.HNSET_ACTV_DTTM, 'MM/DD/YYYY'),'MM/DD/YYYY')  = to_date(?, 'MM/DD/YYYY') ORDER BY DECODE (CMSN_CMPSN_TRAN_TYPE_CD, 'IA', 1, 'P2K_R',2, 3), DECODE(CMSN_EVENT_TYPE_CD,'AZ',1, 'A2',2, 'ADD_DEACT',3,'ADDONS',4,'AZE',5, 'A2E', 6,'ADDE_DEACT',7, 'ADDONE',8, 'VISION',9, 'N2',10,11)";
		
		// step 1: pass the select statement to the connection 
		PreparedStatement ps = c.prepareStatement(sql);
		
		// step 2: bind values into the parameters 
		ps.setString(1, fromPayee);
		ps.setString(2, fromScid);
		ps.setString(3, esn);
		ps.setString(4, subId);
		ps.setString(5, actvnDate.getDateString());

		// step 3: execute the select statement 
		return ps.executeQuery();		
	}		
	
	
	/**
	 * Create a compensation transaction record for the new payee TC
	 * 
	 * @param c The connection object that handles interaction with the database
	 * @param row TransferCreditResult to be passed into object methods
	 * @return Sequentially assigned record key in the commission transaction table
	 * @throws SQLException
	 */
	public int insertTransferCredit(Connection c, TransferCreditResult row) throws SQLException {
		StringBuffer sql = new StringBuffer();
		sql.append ("INSERT INTO cmsn_cmpsn_tran (CMSN_CMPSN_TRAN_TYPE_CD,CMSN_EVENT_TYPE_CD,PROD_TYPE_CD,");
		sql.append ("CMPSN_TRAN_DT,P2K_SBSCN_ID,CSA_LEAF_NAME,");
		sql.append ("HNSET_MIN,HNSET_ESN,SERV_NAME,");
		sql.append ("SALE_ITEM_QTY,HNSET_ACTV_DTTM,HNSET_DACTV_DTTM,");
		sql.append ("API_SBSMSN_IND,API_SBSMSN_DT,MODEL_NBR,");
		sql.append ("TC_VALID_TRAN_CMPSN_DT,TC_VALID_TRAN_SALES_CHANNEL_ID,TC_VALID_TRAN_SALES_CHNL_TYPE,");
		sql.append ("TC_VALID_TRAN_PARTICIPANT_ID,TC_VALID_TRAN_SEQ_ID,DW_MRC_AMT,");
		sql.append ("DACTV_REASON_CD,SENT_TO_TARGET_IND,SENT_TO_TARGET_DTTM,");
		sql.append ("REC_CREATE_USERID, CUST_FNAME,CUST_LNAME,");
		sql.append ("CR_CLASS_CD,HNSET_SALE_MATCH_DTTM,SVC_AGRMNT_EFF_DT,");
		sql.append ("PREV_ESN_INIT_ACTV_DTTM,FLX_FLD_NBR,FLX_ITEM_CD,");
		sql.append ("ACCT_HIER_ID,HIER_SBSCRP_ASGM_EFF_DT,HIER_SBSCRP_ASGM_EXPR_DT,");
		sql.append ("SVC_AGRMNT_TRMT_DT,SRC_IND,NATL_ACCT_IND,");
		sql.append ("P2K_R_PREV_DEACT_DT,AE_EFF_DT,ACCT_TYPE_CD,");
		sql.append ("P2K_ACCT_NBR,CUST_ID,FRAUD_CMSN_TRAN_SK,");
		sql.append ("STORE_NBR,CNTRC_DRTN,VISION_PLAN_IND,");
		sql.append ("FAST_TRANS_DT");
		
		sql.append (" ) (SELECT ");
		// The ? marks bind, in order: event type, CMPSN_TRAN_DT, SALE_ITEM_QTY, HNSET_DACTV_DTTM,
		// API_SBSMSN_IND, the four TC_VALID_TRAN fields and the sequence id, SENT_TO_TARGET_IND,
		// SENT_TO_TARGET_DTTM, REC_CREATE_USERID, HNSET_SALE_MATCH_DTTM and the source SK.
		sql.append ("CMSN_CMPSN_TRAN_TYPE_CD,?,PROD_TYPE_CD,");
		sql.append ("?,P2K_SBSCN_ID,CSA_LEAF_NAME,");
		sql.append ("HNSET_MIN,HNSET_ESN,SERV_NAME,");
		sql.append ("?,HNSET_ACTV_DTTM,?,");
		sql.append ("?,API_SBSMSN_DT,MODEL_NBR,");
		sql.append ("?,?,?,");
		sql.append ("?,?,DW_MRC_AMT,");
		sql.append ("DACTV_REASON_CD,?,?,");
		sql.append ("?,CUST_FNAME,CUST_LNAME,");
		sql.append ("CR_CLASS_CD,?,SVC_AGRMNT_EFF_DT,");
		sql.append ("PREV_ESN_INIT_ACTV_DTTM,FLX_FLD_NBR,FLX_ITEM_CD,");
		sql.append ("ACCT_HIER_ID,HIER_SBSCRP_ASGM_EFF_DT,HIER_SBSCRP_ASGM_EXPR_DT,");
		sql.append ("SVC_AGRMNT_TRMT_DT,SRC_IND,NATL_ACCT_IND,");
		sql.append ("P2K_R_PREV_DEACT_DT,AE_EFF_DT,ACCT_TYPE_CD,");
		sql.append ("P2K_ACCT_NBR,CUST_ID,FRAUD_CMSN_TRAN_SK,");
		sql.append ("STORE_NBR,CNTRC_DRTN,VISION_PLAN_IND,");
		sql.append ("FAST_TRANS_DT FROM cmsn_cmpsn_tran where cmsn_cmpsn_tran_sk = ?)");

			
					// step 1: pass the insert statement to the connection
					PreparedStatement ps = c.prepareStatement(sql.toString());
					
					// step 2: bind values into the parameters
					ps.setString(1,row.getTempEventTypeID());
					ps.setDate(2,row.getCompensationDate().getSQLDate());
					ps.setInt(3,row.getTempSaleItemQty());
					// A null deactivation time is bound as SQL NULL, so the new row carries no
					// deactivation instead of copying the source row's value.
					if (row.getTempHnsetDactvDttm() == null)
						ps.setNull(4,java.sql.Types.DATE);
					else 
						ps.setTimestamp(4,row.getTempHnsetDactvDttm().getSQLTimeStamp());
					// API_SBSMSN_IND is always 'Y' on the new row. The source row's API_SBSMSN_DT
					// is still copied.
					ps.setString(5,"Y");
					// The same compensation date fills both CMPSN_TRAN_DT and
					// TC_VALID_TRAN_CMPSN_DT.
					ps.setDate(6,row.getCompensationDate().getSQLDate());
					ps.setString(7,row.getTempTcValidTranSalesChannelID());
					ps.setString(8,row.getTempTcValidTranSalesChnlType());
					ps.setString(9,row.getTempTcValidTranParticipantID());
					ps.setInt(10,row.getTempTcValidTranSeqID());
					ps.setString(11,row.getTempSentToTargetIndicator());
					// SENT_TO_TARGET_DTTM always starts null, whatever indicator is bound at 11.
					ps.setNull(12,java.sql.Types.DATE);
					ps.setString(13,row.getAppLoginID());
					if (row.getTempHnsetSaleMatchDttm() == null)
						ps.setNull(14,java.sql.Types.DATE);
					else 
						ps.setTimestamp(14,row.getTempHnsetSaleMatchDttm().getSQLTimeStamp());
					
					ps.setInt(15,row.getCommissionCompensationTranSK());
						
					// step 3: execute the insert statement 
					ps.executeQuery();
					
					int sk;
					sql.setLength(0);
					// The insert names no key column and never calls NEXTVAL, so this CURRVAL only
					// gives the new row's key if the sequence was advanced in this session while
					// the insert ran; otherwise it returns an earlier value or raises an error.
					sql.append ("SELECT cmsn_cmpsn_tran_SK_SEQ.currval FROM dual");

					// execute the select
					try (ResultSet rs = c.createStatement().executeQuery(sql.toString())) {
						rs.next();
						sk = rs.getInt(1);
					}
						
					return sk;
	}
}

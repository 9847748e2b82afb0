/*
 * Reads and writes appeal batches through JDBC on a connection the caller supplies and never
 * closes. Loading writes one batch header and the appeal rows, both with status 'L'. The batch
 * list shows only batches in status 'P' or 'F', and the record-set and appeal queries then work on
 * one batch's rows by status. getSetOfRecords and getPassedAppeals share a numbering: ranges such
 * as "1001-2000", built from the count of 'P' rows, are matched against a RANK over appeal_sk in
 * the passed query. Every method prints and rethrows SQL and other exceptions.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.appeals;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public class AppealsDAO {
	
	public AppealsDAO() {}
	
	/**
	 * For userType "P" the user's current participant record supplies a payee sequence, and
	 * batches of every user with that payee sequence are returned. Any other value, including
	 * null, returns only userId's own batches. The subquery feeds an equality test, so it must
	 * yield at most one row.
	 */
	public List getUserBatches(Connection c, String userId, String userType)
	throws SQLException, Exception {
		StringBuffer sb = new StringBuffer();
		if(userType != null && userType.equals("P")) {
			sb.append(" SELECT DISTINCT BATCH_ID, U.REC_CREATE_DTTM  FROM USER_BATCH_DTL U, CS_PARTICIPANT P ");
			sb.append(" WHERE BATCH_STATUS IN( 'P','F') AND P.payeeseq = (SELECT  PAYEESEQ FROM CS_PARTICIPANT ");
			sb.append(" WHERE USERID = ?  AND REMOVEDATE > SYSDATE  AND EFFECTIVESTARTDATE <SYSDATE  AND EFFECTIVEENDDATE >SYSDATE ) ");
			sb.append(" AND U.USER_ID = P.USERID ORDER BY U.REC_CREATE_DTTM desc ");
		}
		else {
			sb.append(" SELECT BATCH_ID FROM USER_BATCH_DTL WHERE USER_ID = ? AND BATCH_STATUS IN( 'P','F') ORDER BY REC_CREATE_DTTM desc ");
		}
		PreparedStatement ps = c.prepareStatement(sb.toString());
		List userBatches = new ArrayList();
		try {
			ps.setString(1, userId);
			ResultSet rs = ps.executeQuery();
			while(rs.next()) {
				// Only the first column, BATCH_ID, is collected; the result is an empty list when
				// nothing matches.
				userBatches.add(rs.getString(1));
			}
		}
		catch (SQLException se) {
			se.printStackTrace();
			throw(se);
		}
		catch (Exception e) {
			e.printStackTrace();
			throw(e);
		}
		finally {
			// Closing the statement also closes its result set under JDBC rules.
			ps.close();
		}
		return userBatches;
	}

	// Splits the passed appeals of a batch into ranges of 1000 records, e.g. "1-1000", "1001-1250".
	public List getSetOfRecords(Connection c, String batchId)
	throws SQLException, Exception {
		// Only rows with status 'P' are counted, matching the status getPassedAppeals filters on
		// when getAppeals routes "P" to it.
		PreparedStatement ps = c.prepareStatement(" SELECT count(*) FROM PRE_AUDIT_APPEAL WHERE BATCH_ID = ? AND APPEAL_STATUS = 'P' ");
		String record = "";
		int lastBatch = 0;
		int batchCnt = 1;
		List setofRecords = null;
		try {
			ps.setString(1, batchId);
			ResultSet rs = ps.executeQuery();
			if(rs.next()) {
				int totalCnt = rs.getInt(1);
				// A count of zero leaves setofRecords null, so callers get null rather than an
				// empty list.
				if(totalCnt > 0) {
					setofRecords = new ArrayList();
					lastBatch = totalCnt%1000;
					if(totalCnt >= 1000) {
						// Example: a count of 2250 yields "1-1000" and "1001-2000" here, then
						// "2001-2250" below. A count of 1000 yields only "1-1000", and 999 skips
						// the loop and gives "1-999".
						for(int i=1; i<=totalCnt/1000;i++) {
							record = batchCnt + "-" + i*1000;
							// batchCnt becomes the first row number of the next range.
							batchCnt = i*1000 + 1;
							setofRecords.add(record);
						}
					}
					if(lastBatch > 0) {
						record = batchCnt + "-" + totalCnt;
						setofRecords.add(record);
					}
				}
			}
		}
		catch (SQLException se) {
			se.printStackTrace();
			throw(se);
		}
		catch (Exception e) {
			e.printStackTrace();
			throw(e);
		}
		finally {
			ps.close();
		}
		return setofRecords;
	}

	/**
	 * Only "P" selects the passed query; null or any other value goes to the failed query, which
	 * binds recType as the status. The returned ResultSet stays attached to its open statement and
	 * to the caller's connection.
	 */
	public ResultSet getAppeals(Connection c, String recType, String batchId, String setOfRec)
	throws SQLException, Exception {
		ResultSet rs = null;
		try {
		if(recType != null && recType.equals("P")) {
			rs = getPassedAppeals(c, recType, batchId, setOfRec);
		}
		else {
			rs = getFailedAppeals(c, recType, batchId, setOfRec);
		}
		}
		catch (SQLException se) {
			se.printStackTrace();
			throw(se);
		}
		catch (Exception e) {
			e.printStackTrace();
			throw(e);
		}
		return rs;
	}

	public ResultSet getPassedAppeals(Connection c, String recType, String batchId, String setOfRec)
	throws SQLException, Exception {		
		String rannge[] = null;
		ResultSet rs = null;
		StringBuffer sb = new StringBuffer();
		sb.append(" SELECT DEALER_CD_SCID, bof, bof_qty, technology, imei_sim_esn_meid, phone_no, phone_model, ");
		sb.append(" ban, cust_name, request_type, request_cd, plan_name_soc, add_a_phone, mrc, cmsn_amt_paid, ");
		sb.append(" cmsn_should_have_been, to_char(begin_srvc_dt, 'MM-DD-YYYY') BEGIN_SRVC_DT, fulfillment_type, contract_length, rebate_life_on_file, ");
		sb.append(" corp_ind_liable, submtr_cmnt ");
		// RANK over appeal_sk numbers the rows of this batch and status, so RN lines up with the
		// ranges built by getSetOfRecords.
		sb.append(" FROM (SELECT C.*, (RANK() OVER (ORDER BY appeal_sk)) AS RN  ");
		sb.append(" FROM PRE_AUDIT_APPEAL C ");
		sb.append(" WHERE APPEAL_STATUS = ? ");
		sb.append(" AND BATCH_ID = ? )");

		// null or "ALL" in any letter case returns every row; otherwise a range string such as
		// "1001-2000" limits RN.
		if(setOfRec != null && !setOfRec.equalsIgnoreCase("ALL")) {
			sb.append(" WHERE RN BETWEEN ? AND ? ");
			rannge = setOfRec.split("-");
			
		}
		try {
			PreparedStatement ps = c.prepareStatement(sb.toString());
			ps.setString(1, recType);
			ps.setString(2, batchId);
			// "1001-2000" binds 1001 and 2000; a non-numeric part throws NumberFormatException,
			// which is printed and rethrown.
			if(setOfRec != null && rannge != null && rannge.length > 1) {
				ps.setInt(3, Integer.parseInt(rannge[0]));
			    ps.setInt(4, Integer.parseInt(rannge[1]));
			}
			rs = ps.executeQuery();
		}
		catch (SQLException se) {
			se.printStackTrace();
			throw(se);
		}
		catch (Exception e) {
			e.printStackTrace();
			throw(e);
		}
		return rs;
	}

	public ResultSet getFailedAppeals(Connection c, String recType, String batchId, String setOfRec)
	throws SQLException, Exception {		
		ResultSet rs = null;
		StringBuffer sb = new StringBuffer();
		sb.append(" SELECT DEALER_CD_SCID, bof, bof_qty, technology, imei_sim_esn_meid, phone_no, phone_model, ");
		sb.append(" ban, cust_name, request_type, request_cd, plan_name_soc, add_a_phone, mrc, cmsn_amt_paid, ");
		sb.append(" cmsn_should_have_been, to_char(begin_srvc_dt, 'MM-DD-YYYY') BEGIN_SRVC_DT, fulfillment_type, contract_length, rebate_life_on_file, ");
		// The package function adds an error message column for each appeal. This query takes no
		// range and returns all matching rows ordered by APPEAL_SK.
		sb.append(" corp_ind_liable, submtr_cmnt, APPEALS_PRE_AUDIT_TOOL.GET_ERRORS(appeal_sk) APPEAL_ERROR_MSG");
		sb.append(" FROM PRE_AUDIT_APPEAL C ");
		sb.append(" WHERE APPEAL_STATUS = ? ");
		sb.append(" AND BATCH_ID = ? ORDER BY APPEAL_SK ");

		try {
			PreparedStatement ps = c.prepareStatement(sb.toString());
			ps.setString(1, recType);
			ps.setString(2, batchId);
			rs = ps.executeQuery();
		}
		catch (SQLException se) {
			se.printStackTrace();
			throw(se);
		}
		catch (Exception e) {
			e.printStackTrace();
			throw(e);
		}
		return rs;
	}

	/**
	 * Each list element must be a String array of at least 22 entries in the column order noted
	 * beside each parameter; null or empty elements are skipped. The header row is inserted before
	 * any appeal row, and commit behaviour is left to the connection.
	 */
	public void loadAppeals(Connection con, List appeals, String batchId, String userid)
	throws SQLException, Exception {
		String batchSql ="INSERT INTO USER_BATCH_DTL ( batch_id, user_id, batch_status, REC_CREATE_DTTM, rec_create_userid ) VALUES ( ? , ? , ? , sysdate , ? ) ";

		String sql ="INSERT INTO PRE_AUDIT_APPEAL ( batch_id, dealer_cd_scid, bof, bof_qty, technology, imei_sim_esn_meid, "
				     + "phone_no, phone_model, ban, cust_name, request_type, request_cd, plan_name_soc, "
				     + "add_a_phone, mrc, cmsn_amt_paid, cmsn_should_have_been, begin_srvc_dt, fulfillment_type, contract_length, "
				     + "rebate_life_on_file, corp_ind_liable, submtr_cmnt, appeal_status, REC_CREATE_DTTM, rec_create_userid) "
				     + "VALUES ("
				     + "  ?, ?, ?, ?, ? , ? , ? , ? , ? , ?, ?, ?, ?, ?, ? , ? , ? , TO_DATE(?,'MM-DD-YYYY') "
				     + ", ? , ?, ?, ?, ?, ? , SYSDATE , ? ) ";

		PreparedStatement pstmt = null;
		try {
			pstmt = con.prepareStatement(batchSql);
			pstmt.setString(1, batchId);
			pstmt.setString(2, userid);
			pstmt.setString(3, "L");
			pstmt.setString(4, userid);
			pstmt.executeUpdate();
			// The header statement is closed before the variable is reused, so only the insert
			// statement is left for the finally block.
			pstmt.clearParameters();
			pstmt.close();
			pstmt = con.prepareStatement(sql);

			int batchCnt = 0;
			for(int i=0; i<appeals.size(); i++) {
				String appeal[] = (String[]) appeals.get(i);
				if(appeal != null && appeal.length > 0) {
					pstmt.setString(1, batchId);
					pstmt.setString(2, appeal[0] != null ? appeal[0].trim().toUpperCase() : appeal[0]);  // DEALER_CD_SCID
					pstmt.setString(3, appeal[1] != null ? appeal[1].trim() : appeal[1]);  // BOF
					// A blank or null number becomes SQL NULL; text that does not parse throws
					// NumberFormatException and stops the load.
					if(appeal[2] != null && !appeal[2].equals(""))
					  pstmt.setFloat(4, Float.parseFloat(appeal[2] ));  // BOF_QTY
					else
					  pstmt.setNull(4, Types.FLOAT);  // BOF_QTY
					pstmt.setString(5, appeal[3] != null ? appeal[3].trim().toUpperCase() : appeal[3]);  // TECHNOLOGY
					pstmt.setString(6, appeal[4] != null ? appeal[4].trim() : appeal[4]);  // IMEI_SIM_ESN_MEID
					pstmt.setString(7, appeal[5] != null ? appeal[5].trim() : appeal[5]);  // PHONE_NO
					pstmt.setString(8, appeal[6] != null ? appeal[6].trim() : appeal[6]);  // PHONE_MODEL
					pstmt.setString(9, appeal[7] != null ? appeal[7].trim() : appeal[7]);  // BAN
					pstmt.setString(10, appeal[8] != null ? appeal[8].trim() : appeal[8]);  // CUST_NAME
					pstmt.setString(11, appeal[9] != null ? appeal[9].trim() : appeal[9]);  // REQUEST_TYPE
					pstmt.setString(12, appeal[10] != null ? appeal[10].trim().toUpperCase() : appeal[10]);  // REQUEST_CD
					pstmt.setString(13, appeal[11] != null ? appeal[11].trim() : appeal[11]);  // PLAN_NAME_SOC
					pstmt.setString(14, appeal[12] != null ? appeal[12].trim() : appeal[12]);  // ADD_A_PHONE
					if(appeal[13] != null && !appeal[13].equals(""))
					pstmt.setDouble(15, Double.parseDouble(appeal[13]));  // MRC
					else
					pstmt.setNull(15, Types.FLOAT);  // MRC
					if(appeal[14] != null && !appeal[14].equals(""))
					pstmt.setDouble(16, Double.parseDouble(appeal[14]));  // CMSN_AMT_PAID
					else
                    pstmt.setNull(16, Types.FLOAT);  // CMSN_AMT_PAID
					if(appeal[15] != null && !appeal[15].equals(""))
					pstmt.setDouble(17, Double.parseDouble(appeal[15]));  // CMSN_SHOULD_HAVE_BEEN
					else
					pstmt.setNull(17, Types.FLOAT);  // CMSN_SHOULD_HAVE_BEEN
					// The date text is passed untrimmed to TO_DATE with the MM-DD-YYYY pattern.
					if(appeal[16] != null && !appeal[16].equals(""))
					pstmt.setString(18, appeal[16]);  // BEGIN_SRVC_DT
					else
					pstmt.setNull(18, Types.DATE);  // BEGIN_SRVC_DT
					pstmt.setString(19, appeal[17] != null ? appeal[17].trim() : appeal[17]);  // FULFILLMENT_TYPE
					pstmt.setString(20, appeal[18] != null ? appeal[18].trim() : appeal[18]);  // CONTRACT_LENGTH
					pstmt.setString(21, appeal[19] != null ? appeal[19].trim() : appeal[19]);  // REBATE_LIFE_ON_FILE
					pstmt.setString(22, appeal[20] != null ? appeal[20].trim().toUpperCase() : appeal[20]);  // CORP_IND_LIABLE
					pstmt.setString(23, appeal[21] != null ? appeal[21].trim() : appeal[21]);  // SUBMTR_CMNT
					pstmt.setString(24, "L");   // APPEAL_STATUS
					pstmt.setString(25, userid);
					pstmt.addBatch();
					pstmt.clearParameters();
					batchCnt++;
					// Lists over 5000 rows are sent every 5000 added rows; smaller lists are sent
					// once the count reaches the list size. Example: 12000 rows flush at 5000 and
					// 10000, and the final block sends the last 2000. A 3000-row list with one
					// null entry never reaches 3000, so the final block sends its 2999 rows.
					if(appeals.size()> 5000 && batchCnt == 5000) {
						pstmt.executeBatch();
						pstmt.clearBatch();
						batchCnt = 0;
					}
					else if(batchCnt == appeals.size()) {
						pstmt.executeBatch();
						pstmt.clearBatch();
						batchCnt = 0;
					}
				}
			}
			// flush the rows still pending after the last full batch
			if(batchCnt > 0) {
				pstmt.executeBatch();
				pstmt.clearBatch();
			}
		}
		catch (SQLException se) {
			se.printStackTrace();
			throw(se);
		}
		catch (Exception e) {
			e.printStackTrace();
			throw(e);
		}
		finally {
			// Closes whichever statement is current, even after a failure.
			if(pstmt != null) {
				pstmt.close();
				pstmt = null;
			}
		}
	}

}

/*
 * Runs the SQL behind exception submissions stored in cca_form_error: listing them with function
 * and user names, reading one by key, inserting and deleting, and asking the database for an
 * approval chain ID or an employee's supervisor positions. Every method works on a Connection
 * supplied by the caller and neither opens nor commits one. Query methods return a live ResultSet,
 * so the caller must read it before that connection is closed. An insert first draws its key from
 * a database sequence, then writes the row under that key.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.exception;

import com.ralretra.commissions.framework.database.SQLUtility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Purpose: Accesses the database using SQL to handle CCA Exceptions
 */
public class ExceptionDAO {

	/**
	 * Joins cca_user twice: alias c supplies the name of the person the form was submitted for,
	 * and alias d supplies the submitter's name. The joins are inner, so a row whose function code
	 * or either net ID has no match is left out. Date columns come back as mm/dd/yyyy text, not as
	 * SQL dates.
	 */
	public ResultSet getAllFormExceptions(Connection conn)throws SQLException
	{
	Statement st = conn.createStatement();

	return st.executeQuery(
	"SELECT a.SBMSN_SK, "
	+ "to_char(a.SBMSN_DT, 'mm/dd/yyyy') sbmsn_dt, "
	+ "d.CCA_USER_LAST_NAME || ', ' || d.CCA_USER_FIRST_NAME SBMTR_NAME, "
	+ "SBMTR_POSTYPEID, "
	+ "c.CCA_USER_LAST_NAME || ', ' || c.CCA_USER_FIRST_NAME SBMTD_NAME, "
	+ "SBMTD_FOR_POSTYPEID, "
	+ "to_char(a.EFF_DT, 'mm/dd/yyyy') eff_dt, "
	+ "to_char(a.trmt_DT, 'mm/dd/yyyy') trmt_dt, "
	+ "BUS_REAS, "
	+ "CURR_QUOTA_MO1, "
	+ "NEW_QUOTA_MO1, "
	+ "CURR_QUOTA_MO2, "
	+ "NEW_QUOTA_MO2, "
	+ " CURR_QUOTA_MO3, "
	+ " NEW_QUOTA_MO3, "
	+ " CURR_QUOTA_MO4, "
	+ "NEW_QUOTA_MO4, "
	+ " to_char(a.rec_create_dttm, 'mm/dd/yyyy') rec_create_dttm, "
	+ " a.rEC_CREATE_USERID, "
	+ "to_char(a.REC_UPDT_DTTM, 'mm/dd/yyyy') rec_updt_dttm, "
	+ " a.REC_UPDT_USERID, "
	+ " a.CCA_FNCTN_CD, "
	+ "cca_fnctn_name, "
	+ " a.sbmtd_for_net_id, "
	+ "c.CCA_USER_LAST_NAME sbmtd_for_last_name, "
	+ "c.CCA_USER_FIRST_NAME sbmtd_for_first_name "
	+ "FROM cca_form_error a, "
	+ "cca_fnctn b, "
	+ "cca_user c, "
	+ "cca_user d "
	+ "WHERE b.cca_fnctn_cd = a.cca_fnctn_cd "
	+ "and a.sbmtd_for_net_id = c.cca_user_net_id "
	+ "and a.sbmtr_net_id = d.cca_user_net_id "
	);
	}

	/**
	 * The database function getApprovalChainID computes the ID, and selecting it from DUAL yields
	 * a single row with the column approvalChainID.
	 */
	public ResultSet getApprovalChainID(Connection conn,String ccaFunctionCode,String netID)throws SQLException
	{
	PreparedStatement st = conn.prepareStatement(

	"SELECT getApprovalChainID(?,?) as approvalChainID FROM DUAL"
	);
	st.setString(1, ccaFunctionCode);
	st.setString(2, netID);

	return st.executeQuery();
	}

	public ResultSet getApprovalChain(Connection conn,String ccaFunctionCode,String netID)throws SQLException
	{
	// Lists approver position type IDs for the chain chosen by getApprovalChainID, in ascending
	// fnctn_aprvl_seq order, and skips entries whose sequence is zero or below.
	PreparedStatement st = conn.prepareStatement(

	"SELECT approval.postypeid " +
	"FROM cca_fnctn_pos_aprvl approval " +
	"WHERE approval.fnctn_aprvl_chain_id = " +
	"getApprovalChainID(?,?) " +
	"AND approval.cca_fnctn_cd = ? " +
	"AND approval.fnctn_aprvl_seq > 0 " +
	"ORDER BY approval.fnctn_aprvl_seq"
	);
	st.setString(1, ccaFunctionCode);
	st.setString(2, netID);
	// The function code is bound twice: once as the argument to getApprovalChainID and once to
	// restrict rows to that function.
	st.setString(3, ccaFunctionCode);

	return st.executeQuery();
	}

	public ResultSet getManagement(Connection conn,String netID)throws SQLException
	{
	// Walks the hierarchy upward with CONNECT BY, starting at the employee and following each
	// row's supervisor net ID to the next row. Only rows where isNumeric returns 0 are kept. The
	// START WITH side lower-cases the column, so netID must already be lower case for the walk to
	// start.
	PreparedStatement st = conn.prepareStatement(
	"SELECT spvr_postypeid " +
	"FROM pcs_empl_hier " +
	"WHERE isNumeric(cca_user_spvr_net_id) = 0 " +
	"CONNECT BY cca_user_net_id = PRIOR cca_user_spvr_net_id " +
	"START WITH LOWER(cca_user_net_id) = ? "
	);
	st.setString(1, netID);

	return st.executeQuery();

	}

	public void insertExceptionRecord(Connection conn,ExceptionRecord rec) throws SQLException
	{
		int sk;
		// The key is taken from the sequence before the insert so the same value can be bound as
		// SBMSN_SK. The code assumes result.next() finds a row.
		String sql = "SELECT CCA_FORM_ERROR_SK_SEQ.nextval FROM dual";
		Statement seqStmt = conn.createStatement();
		try {
		ResultSet result = seqStmt.executeQuery(sql);
		result.next();
		sk = result.getInt(1);
		result.close();
		} finally {
			seqStmt.close();
		}
		// REC_CREATE_DTTM is set by sysdate rather than by a placeholder, so only 19 parameters
		// are bound and the create user ID lands at index 18.
		String query = "INSERT INTO cca_form_error (SBMSN_SK, SBMSN_DT, SBMTR_NET_ID, SBMTR_POSTYPEID, SBMTD_FOR_NET_ID, SBMTD_FOR_POSTYPEID, EFF_DT, TRMT_DT, BUS_REAS, CURR_QUOTA_MO1, NEW_QUOTA_MO1, CURR_QUOTA_MO2, NEW_QUOTA_MO2, CURR_QUOTA_MO3, NEW_QUOTA_MO3, CURR_QUOTA_MO4, NEW_QUOTA_MO4, REC_CREATE_DTTM, REC_CREATE_USERID,CCA_FNCTN_CD) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,sysdate,?,?) ";
		PreparedStatement pstmt = conn.prepareStatement(query);
		try {

		pstmt.setLong(1,sk);
		SQLUtility.setValueWithNull(pstmt, 2, rec.getSubmissionDate());
		pstmt.setString(3,rec.getSubmitorNetID());
		pstmt.setString(4,rec.getSubmitorPositionTypeID());

		pstmt.setString(5,rec.getSubmittedForNetID());
		pstmt.setString(6,rec.getSubmittedForPositionTypeID());

		SQLUtility.setValueWithNull(pstmt, 7, rec.getEffectiveDate());
		SQLUtility.setValueWithNull(pstmt, 8, rec.getTerminationDate());
		SQLUtility.setValueWithNull(pstmt, 9, rec.getBusinessReason());

		// Quota values are primitive ints, so each is always bound as a number and none can be
		// written as NULL.
		pstmt.setInt(10,rec.getCurrentQuotaMO1());
		pstmt.setInt(11,rec.getNewQuotaMO1());
		pstmt.setInt(12,rec.getCurrentQuotaMO2());
		pstmt.setInt(13,rec.getNewQuotaMO2());
		pstmt.setInt(14,rec.getCurrentQuotaMO3());
		pstmt.setInt(15,rec.getNewQuotaMO3());
		pstmt.setInt(16,rec.getCurrentQuotaMO4());
		pstmt.setInt(17,rec.getNewQuotaMO4());

		pstmt.setString(18,rec.getRecCreateUserID());

		pstmt.setString(19,rec.getCcaFunctionCode());
		pstmt.execute();
		} finally {
			pstmt.close();
		}

	}

	public ResultSet getExceptionRecord(Connection conn,long sk)throws SQLException
	{
		Statement s = conn.createStatement();
		// Closing the caller's result set also closes this statement.
		s.closeOnCompletion();
		// Adds the submitted-for person's first and last name from cca_user to every
		// cca_form_error column. Because this is an inner join, a record whose submitted-for net
		// ID has no user row returns no rows.
		ResultSet r = s.executeQuery("SELECT cca_form_error.*, submittedFor.cca_user_first_name " +
							"as sbmtd_for_first_name, submittedFor.cca_user_last_name as " +
							"sbmtd_for_last_name FROM cca_form_error, cca_user submittedFor " +
							"WHERE sbmsn_sk="+sk + " " +
							"AND submittedFor.cca_user_net_id = cca_form_error.sbmtd_for_net_id ");
		return r;
	}

	public void deleteExceptionRecord(Connection conn,long sk)throws SQLException
	{
		try (Statement s = conn.createStatement()) {
			s.execute("DELETE FROM cca_form_error WHERE sbmsn_sk="+sk);
		}
	}
}

/*
 * Turns exception records into submitted forms. It reads each record through ExceptionDAO, decides
 * from its cca_fnctn_cd which of four form types to build (GR, RUR, VRUR, SRUR), fills the common
 * fields and the type-specific fields, and passes the form to FormLogic to persist.
 * handleExceptionRecord does this on a connection the caller supplies, so the read, the insert and
 * the deletion of the exception all run on one connection. Approve, disapprove and
 * reProcessExceptionRecords open a connection and call it with the status "Approved", "Rejected"
 * or "Pending". The container injects the DataSource and FormLogic.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.exception;

import com.ralretra.commissions.framework.beans.DBSearchResults;
import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.intranet.calculationAppeals.business.logic.forms.CompensationChangeCommonFields;
import com.ralretra.intranet.calculationAppeals.business.logic.forms.FormLogic;
import com.ralretra.intranet.calculationAppeals.business.logic.forms.GuaranteeRequest;
import com.ralretra.intranet.calculationAppeals.business.logic.forms.RampupRequest;
import com.ralretra.intranet.calculationAppeals.business.logic.forms.ShortenedRampUpRequest;
import com.ralretra.intranet.calculationAppeals.business.logic.forms.VoluntaryRemovalRampupRequest;
import com.ralretra.intranet.calculationAppeals.util.CCADate;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.annotation.Resource;
import javax.inject.Inject;
import javax.sql.DataSource;

public class ExceptionLogic {
	/**
	 * ExceptionDAO keeps no state, so a single instance serves every call.
	 */
	ExceptionDAO dao = new ExceptionDAO();
	@Resource(mappedName = "java:jboss/datasources/PortalDataSource")
	private DataSource dtSrc;
	@Inject
	private FormLogic formLogic;

    /**
     * Each entry pairs a column alias produced by ExceptionDAO.getAllFormExceptions with a display
     * heading.
     */
    public static final String[][] COLUMNS = {
            {"CCA_FNCTN_NAME", "Type"},
            {"SBMSN_DT", "Submission Date"},
            {"SBMTR_NAME", "Submitted By"},
            {"SBMTR_POSTYPEID", "Submitted By Title"},
            {"SBMTD_NAME", "Submitted For"},
            {"SBMTD_FOR_POSTYPEID", "Submitted For Title"},
            {"EFF_DT", "Effective Date"},
            {"TRMT_DT", "Termination Date"},
            {"BUS_REAS", "Business Reason"},
            {"CURR_QUOTA_MO1", "Current Quota MO1"},
            {"NEW_QUOTA_MO1", "New Quota MO1"},
            {"CURR_QUOTA_MO2", "Current Quota MO2"},
            {"NEW_QUOTA_MO2", "New Quota MO2"},
            {"CURR_QUOTA_MO3", "Current Quota MO3"},
            {"NEW_QUOTA_MO3", "New Quota MO3"},
            {"CURR_QUOTA_MO4", "Current Quota MO4"},
            {"NEW_QUOTA_MO4", "New Quota MO4"},
            {"REC_CREATE_DTTM", "REC Create Date"},
            {"REC_CREATE_USERID", "REC Create User ID"},
            {"REC_UPDT_DTTM", "REC Update Date"},
            {"REC_UPDT_USERID", "REC Update User ID"},
    };


	public SearchResults getAllFormExceptions() throws SQLException {
		// The connection is closed when this method returns, so the wrapped result set is tied to
		// a connection that has already been closed.
		try (Connection conn = dtSrc.getConnection()) {
			return new DBSearchResults(dao.getAllFormExceptions(conn));
		}
	}

	/**
	 * Returns true if an approval chain is complete and false if it is not
	 */
	public boolean isApprovalChainComplete(String ccaFunctionTypeCD,String netID) throws SQLException {

		int approvalChainID=0;
		try (Connection conn = dtSrc.getConnection()) {
			try (ResultSet resultSet = dao.getApprovalChainID(conn, ccaFunctionTypeCD, netID)) {

				// The chain counts as complete when the function returns a non-negative ID. For
				// example, 0 or 7 gives true and -1 gives false. If no row comes back, the method
				// falls through and returns false. A SQL NULL reads as 0 through getInt and so
				// counts as complete.
				if (resultSet.next()) {
					approvalChainID = resultSet.getInt("approvalChainID");
					if (approvalChainID >= 0)
						return true;
					else
						return false;
				}
			}
		}
		return false;
	}

	/**
	 * Both cursors move forward only, so each approver must appear in the supervisor walk after
	 * the previous approver's match. For example, chain [A, B] against supervisors [X, A, Y, B]
	 * returns true, but against [B, A] it returns false, because the search for B starts after A.
	 * An empty chain returns false.
	 */
	public boolean isApprovalChainComplete_old(String ccaFunctionTypeCD,String netID) throws SQLException
	{

		try (Connection conn = dtSrc.getConnection()) {
			boolean managerHasUpdated = false;
			String post1;
			String post2;
			try (ResultSet approvalChain = dao.getApprovalChain(conn, ccaFunctionTypeCD, netID);
					ResultSet management = dao.getManagement(conn, netID)) {

				while (approvalChain.next()) {

					post1 = approvalChain.getString("postypeid");
					boolean found = false;

					// the management cursor is shared, so each approver is searched from where the last match stopped
					while (management.next()) {

						post2 = management.getString("spvr_postypeid");

						if (post2.equals(post1)) {

							found = true;
							break;
						}
					}

					if (found == false) {

						return false;
					}
					managerHasUpdated = true;
				}

			}

			return managerHasUpdated;
		}
	}

	public void insertExceptionRecord (ExceptionRecord rec) throws SQLException
	{

		try (Connection conn = dtSrc.getConnection()) {
			dao.insertExceptionRecord(conn, rec);
		}
	}

	public void approveExceptionRecord(long id) throws Exception {

		try (Connection conn = dtSrc.getConnection()) {
			handleExceptionRecord(conn,id,"Approved");
		}
	}

	public void disapproveExceptionRecord(long id) throws Exception {

		try (Connection conn = dtSrc.getConnection()) {
			handleExceptionRecord(conn,id,"Rejected");
		}
	}

	public CompensationChangeCommonFields getExceptionRecord(long sk) throws SQLException
	{

		// Builds the form for display with the fixed status "Error" and saves nothing. A function
		// code outside the four handled ones returns null.
		try (Connection conn = dtSrc.getConnection()) {
			try (ResultSet result = dao.getExceptionRecord(conn, sk)) {
				result.next();
				String ccaFunctionCode = result.getString("cca_fnctn_cd");
				CompensationChangeCommonFields formFields = null;
				String statusCode = "Error";
				if (ccaFunctionCode.equals("GR")) {
					GuaranteeRequest gr = new GuaranteeRequest();
					formFields = initCommonFields(gr, result, sk, statusCode);

					initGR(gr, result);
				} else if (ccaFunctionCode.equals("RUR")) {
					RampupRequest rr = new RampupRequest();
					formFields = initCommonFields(rr, result, sk, statusCode);
					initRUR(rr, result);
				} else if (ccaFunctionCode.equals("VRUR")) {
					VoluntaryRemovalRampupRequest vr = new VoluntaryRemovalRampupRequest();

					formFields = initCommonFields(vr, result, sk, statusCode);
					initVRUR(vr, result);

				} else if (ccaFunctionCode.equals("SRUR")) {
					ShortenedRampUpRequest sr = new ShortenedRampUpRequest();
					formFields = initCommonFields(sr, result, sk, statusCode);

					initSRUR(sr, result);
				}

				return formFields;

			}
		}
	}

	public void handleExceptionRecord(Connection conn,long sk, String statusCode) throws Exception {

		// This reads the record, builds the matching form and inserts it through FormLogic.
		try (ResultSet result = dao.getExceptionRecord(conn, sk)) {
			result.next();
			String ccaFunctionCode = result.getString("cca_fnctn_cd");
			CompensationChangeCommonFields formFields = null;

			if (ccaFunctionCode.equals("GR")) {
				GuaranteeRequest gr = new GuaranteeRequest();
				formFields = initCommonFields(gr, result, sk, statusCode);
				initGR(gr, result);

				formLogic.insertGuaranteeRequest(gr);

			} else if (ccaFunctionCode.equals("RUR")) {
				RampupRequest rr = new RampupRequest();
				formFields = initCommonFields(rr, result, sk, statusCode);
				initRUR(rr, result);

				formLogic.insertRampupRequest(rr);

			} else if (ccaFunctionCode.equals("VRUR")) {
				VoluntaryRemovalRampupRequest vr = new VoluntaryRemovalRampupRequest();
				formFields = initCommonFields(vr, result, sk, statusCode);
				initVRUR(vr, result);

				formLogic.insertVoluntaryRemovalRampUpRequest(vr);

			} else if (ccaFunctionCode.equals("SRUR")) {
				ShortenedRampUpRequest sr = new ShortenedRampUpRequest();
				formFields = initCommonFields(sr, result, sk, statusCode);
				initSRUR(sr, result);

				formLogic.insertShortenedRampUpRequest(sr);
			}
			// The deletion runs only after the insert returns, so if an insert throws, the
			// exception record stays. The deletion runs for every function code, including codes
			// that match none of the branches.
			dao.deleteExceptionRecord(conn,sk);
		}

	}

	private void initGR(GuaranteeRequest gr,ResultSet res)  throws SQLException
	{

	}

	private void initRUR(RampupRequest rur,ResultSet res) throws SQLException
	{

	}

	public void initSRUR(ShortenedRampUpRequest sr,ResultSet res)throws SQLException
	{
		// The MO1 to MO4 columns map to zero-based quota indices, so MO1 goes to index 0.
		sr.setCurrentQuota(0,res.getInt("CURR_QUOTA_MO1"));
		sr.setCurrentQuota(1,res.getInt("CURR_QUOTA_MO2"));
		sr.setCurrentQuota(2,res.getInt("CURR_QUOTA_MO3"));
		sr.setCurrentQuota(3,res.getInt("CURR_QUOTA_MO4"));

		sr.setNewQuota(0,res.getInt("NEW_QUOTA_MO1"));
		sr.setNewQuota(1,res.getInt("NEW_QUOTA_MO2"));
		sr.setNewQuota(2,res.getInt("NEW_QUOTA_MO3"));

	}

	public void initVRUR(VoluntaryRemovalRampupRequest vrur,ResultSet res)throws SQLException
	{
		// eff_dt is read again here because this form type keeps its own effective date, separate
		// from the begin date set in initCommonFields.
		vrur.setEffectiveDate(new CCADate(res.getDate("eff_dt")));
	}

	/**
	 * Returns the same object it was given, so callers can store it as the common type and still
	 * keep their typed reference for the type-specific init step. Because sk is narrowed to int,
	 * only keys up to 2147483647 keep their value.
	 */
	public CompensationChangeCommonFields initCommonFields(CompensationChangeCommonFields common, ResultSet result,long sk,String statusCode)
			throws SQLException {
		CCADate valDate = new CCADate();
		common.setSK((int)sk);
		common.setSubmitterForID(result.getString("SBMTD_FOR_NET_ID"));
		common.setSubmissionDate(valDate.toCCADate(result.getDate("SBMSN_DT")));
		common.setSubmitterForPositionTypeID(result.getString("sbmtd_for_postypeid"));
		common.setSubmitterID(result.getString("sbmtr_net_id"));
		common.setSubmitterPositionTypeID(result.getString("sbmtr_postypeid"));
		common.setBeginDate(valDate.toCCADate(result.getDate("eff_dt")));
		common.setEndDate(valDate.toCCADate(result.getDate("trmt_dt")));
		common.setBusinessReason(result.getString("bus_reas"));
		common.setRecordCreateID(result.getString("rec_create_userid"));
		common.setCurrentStatus(statusCode);
		common.setSubmitForFirstName(result.getString("sbmtd_for_first_name"));
		common.setSubmitForLastName(result.getString("sbmtd_for_last_name"));

		return common;

	}

	/**
	 * Goes through all exception records and tries to process them again.
	 * Records whose approval chain is now complete are submitted with pending status
	 * and removed from the exception records; the others are left as they are.
	 */
	public void reProcessExceptionRecords() throws Exception
	    {

			int count = 0;
			int notAdded = 0;
			try (Connection conn = dtSrc.getConnection()) {
				try (ResultSet result = dao.getAllFormExceptions(conn)) {
					while (result.next()) {
						// isApprovalChainComplete takes a second connection from the pool while
						// this connection's result set stays open.
						if (isApprovalChainComplete(result.getString("cca_fnctn_cd"), result.getString("sbmtd_for_net_id"))) {
							try {
								// The key is read as an int and widened to long. Any failure while
								// handling one record is caught, so the loop goes on to the next
								// record and the failed record remains in the table.
								handleExceptionRecord(conn, result.getInt("sbmsn_sk"), "Pending");
								count++;

							} catch (Exception e) {
								notAdded++;
							}
						} else {
							notAdded++;
						}
					}
				}
			}
	}
}

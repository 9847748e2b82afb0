/*
 * Provides the JDBC data access for the appeal workflow against an Oracle schema. It reads lookup
 * data, loads uploaded submission, escalation and resolution rows into stage tables, and searches
 * and exports the combined appeal view. It also returns appeal history, stores appeal documents,
 * and records PA batch approval and release. Most write paths follow one pattern: take a key from
 * batch_sk_seq, insert an Appeal_process_batch row with status 'L', write the stage rows, then set
 * that row to 'R' with a count. Searches build a WHERE fragment with getWhereClause and splice it
 * into view text loaded by buildAppealViewWithWhere; getWhereClause also fills two instance fields
 * that buildAppealViewWithWhere reads, so it must run first. No method here commits or rolls back,
 * and methods that return a ResultSet leave its statement open for the caller.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.disputeres;

import com.ralretra.commissions.framework.beans.DBSearchResults;
import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.intranet.calculationAppeals.util.CCAStaticMethods;
import com.ralretra.intranet.calculationAppeals.util.DBArray;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Uses only the Connection each caller passes in, so transaction boundaries and closing belong to
 * the caller. Its only state is the two status-clause fields, which carry values from
 * getWhereClause to later buildAppealViewWithWhere calls on the same instance.
 */
public class DisputeresDAO {

	/**
	 * getWhereClause sets this when an APPEAL_STATUS criterion is present, for example
	 * "A.APPEAL_STATUS = 'OPEN'  ". buildAppealViewWithWhere puts it in place of the view's "AND
	 * 1=1" marker. An empty value leaves the marker as it is.
	 */
	private String APPEAL_STATUS_CLAUSE = "";
	/**
	 * Holds a text such as " AND APPEALS_RANKED.APPEAL_STATUS = 'OPEN'", which
	 * buildAppealViewWithWhere appends to the end of the view text; empty means nothing is
	 * appended.
	 */
	private String APPEAL_STATUS_CLAUSE_AT_END = "";

	/**
	 * Method to get the headers of the submission template
	 * 
	 * @param Connection
	 * @return resultset
	 */
	public ResultSet getSubmissionTemplateHeaders(Connection c)
			throws SQLException {
		// Data_Source_Sk '1' selects this template's columns; the escalation and resolution header
		// queries use '2' and '3'. Ordering by column_order keeps the row order equal to the
		// template's column order.
		return c
				.createStatement()
				.executeQuery(
						"SELECT Column_name,Display_Name,Appeal_Ref_Column_Sk from Appeal_Ref_Column where Data_Source_Sk='1' order by column_order");

	}

	/**
	 * Method to populate the dropdown values for all columns
	 * 
	 * @param Connection
	 * @return resultset
	 */
	public ResultSet getDropDownValues(Connection c) throws SQLException {
		// One query covers eleven fixed value types, matched exactly on value_type. Rows come
		// grouped by value_type and then display_order, so a caller can split the options wherever
		// value_type changes.
		return c
				.createStatement()
				.executeQuery(
						"select value_type,valid_string  from appeal_source_validation where value_type IN ('Technology','Request Type','Request Sub Type','ADD-A-PHONE','Direct Ship','Contract Length','Liability Type','Action','Reason Code','New/Used Indicator','Service Type') order by value_type, display_order");
	}

	/**
	 * Method to get the next submission Batch Id from the sequence
	 * 
	 * @param Connection
	 * @return resultset
	 */
	public ResultSet getSubmissionBatchIdSEQ(Connection c) throws SQLException {
		// Each call advances the sequence, even if the value is never used. Oracle treats unquoted
		// names without regard to case, so this is the same batch_sk_seq that the insert methods
		// below draw from.
		return c.createStatement().executeQuery(
				"select BATCH_SK_SEQ.nextval as Sub_Batch_Id from dual");
	}

	/**
	 * Method to get the error codes and descriptions
	 * 
	 * @param Connection
	 * @return resultset
	 */
	public ResultSet getErrorCodesDesc(Connection c) throws SQLException {
		// Reads the whole error master without a filter. getErrorMessages and the export error
		// subquery join against the same table by error_code.
		return c.createStatement().executeQuery(
				"select error_code,error_message from Appeal_error_master");
	}

	/**
	 * Method to get appeal ids and batch ids from the submission Invalid table
	 * 
	 * @param Connection
	 * @return resultset
	 */
	public ResultSet getAppealIds(Connection c) throws SQLException {
		// Returns every invalid submission row's appeal and batch ids, with no filter and no
		// ordering.
		return c.createStatement().executeQuery(
				"select appeal_id, batch_id from appeal_submission_invalid");
	}

	/**
	 * Method to get the submission Appeal Id Sequence
	 * 
	 * @param Connection
	 * @return resultset
	 */
	public ResultSet getSubmissionAppealIdSEQ(Connection c) throws SQLException {
		// Uses nextval, so every call consumes one appeal id from APPEAL_ID_SEQ.
		return c.createStatement().executeQuery(
				"select APPEAL_ID_SEQ.nextval as Sub_Appeal_Id from dual");
	}

	/**
	 * Method to delete the successfully inserted records from the Invalid table
	 * 
	 * @param Connection
	 * @param List
	 */
	public void deleteRecordFromInvalid(Connection c, List successBatchLst)
			throws SQLException, Exception {

		// Runs one delete per element, reusing a single prepared statement. An id with no matching
		// row deletes nothing and raises no error, and an empty list deletes nothing.
		try {

			StringBuffer sql = new StringBuffer();
			// Delete to be done on the basis of Appeal Id
			sql.append("delete from appeal_submission_invalid where "
					+ " appeal_Id = ? ");
			PreparedStatement ps = c.prepareStatement(sql.toString());
			// The cast needs the caller's List to be an actual ArrayList, and each element to be
			// an AppealSubmission; otherwise a ClassCastException is thrown before or during the
			// loop.
			ArrayList dltLst = (ArrayList) successBatchLst;
			Iterator dltLstItr = dltLst.iterator();
			while (dltLstItr.hasNext()) {
				AppealSubmission asTemplate = (AppealSubmission) dltLstItr
				.next();
				ps.setString(1, asTemplate.getAppealId());
				ps.executeUpdate();

			}
			ps.close();
		}

		catch (SQLException e) {
			// Prints the trace and then rethrows the exception, so the caller still sees the
			// failure and can roll back its connection.
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Method to insert records in sbmsn stage
	 * 
	 * @param Connection
	 * @return the batch SK
	 */
	public String insertSuccessAppeals(Connection c, List successList,
			String batchId, String userId) throws SQLException, Exception {

		// Draws a new batch key, records it in Appeal_process_batch, and then batch-inserts one
		// stage row per AppealSubmission with status OPEN. It returns the key and leaves the
		// process batch row at status 'L'.
		try {
			String sql = null;
			String batchSK = "";
			sql = " SELECT batch_sk_seq.nextval as BATCH_SK FROM dual";
			PreparedStatement psrs = c.prepareStatement(sql);
			ResultSet rs = psrs.executeQuery();

			try {
				// The result of next() is not checked; selecting nextval from dual yields exactly
				// one row, so the read that follows finds a value.
				rs.next();
				batchSK = rs.getString("BATCH_SK");
				psrs.close();

			} finally {
				if (rs != null) {

					rs.close();

				}

			}
			// Insert in audit table
			StringBuffer SQL = new StringBuffer();
			// Starts the audit row with status 'L', process name 'Portal', null counts and
			// load_start_datetime set to sysdate. Later steps find this row again by batch_sk.
			SQL
			.append("insert into Appeal_process_batch(batch_sk,batch_status,Process_name,portal_upload_count,success_count,failure_count,"
					+ "load_start_datetime,load_end_datetime,process_start_datetime,process_end_datetime,rec_create_userid,rec_create_dttm,rec_updt_userid,rec_updt_dttm)");
			SQL
			.append("values(?,'L','Portal',null,null,null,sysdate,null,null,null,?,sysdate,null,null)");
			PreparedStatement psbat = c.prepareStatement(SQL.toString());
			psbat.setString(1, batchSK);
			psbat.setString(2, userId);
			psbat.execute();
			psbat.close();

			StringBuffer InsertSQL = new StringBuffer();

			InsertSQL
			.append("insert into Appeal_submission_stage(batch_sk,Appeal_Id,Batch_Id,Agent_code_scid,technology,IMEI_Sim_esn_meid_macid,ptn_min,"
					+ "phone_model,ban,customer_name,request_type,request_sub_type,plan_name_soc,add_a_phone,monthly_recurring_charge,"
					+ "commission_paid,commission_due,transaction_date,direct_ship,contract_length,rebate_life_on_file,liability_type,submitter_comment,"
					+ "appeal_status,Proc_status,submitter_id,rec_create_userid,rec_create_dttm,rec_UPDT_userid,rec_updt_dttm,lts_rank)");
			// Has 26 placeholders. The 18th goes through TO_DATE with 'MM-DD-YYYY', so
			// getTransactionDate must return text in that layout or the batch fails in the
			// database.
			InsertSQL
			.append("values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,TO_DATE(?,'MM-DD-YYYY'),?,?,?,?,?,'OPEN',null,?,?,sysdate,null,null,?)");

			PreparedStatement ps = c.prepareStatement(InsertSQL.toString());
			ArrayList submissionLst = (ArrayList) successList;
			Iterator submissionItr = submissionLst.iterator();
			while (submissionItr.hasNext()) {
				AppealSubmission asTemplate = (AppealSubmission) submissionItr
				.next();
				// Every row gets the same batchSK and the same batchId parameter;
				// insertSuccessBatchIdAppeals instead takes batch_id from each record.
				ps.setString(1, batchSK);
				ps.setString(2, asTemplate.getAppealId());
				ps.setString(3, batchId);
				ps.setString(4, asTemplate.getAgentCode());
				ps.setString(5, asTemplate.getTechnology());
				ps.setString(6, asTemplate.getImeiSimeEsnMeidMacid());
				ps.setString(7, asTemplate.getPtnMin());
				ps.setString(8, asTemplate.getPhoneModel());
				ps.setString(9, asTemplate.getBan());
				ps.setString(10, asTemplate.getCustomerName());
				ps.setString(11, asTemplate.getRequestType());
				ps.setString(12, asTemplate.getRequestSubType());
				ps.setString(13, asTemplate.getPlanName());
				ps.setString(14, asTemplate.getAddAPhone());
				ps.setString(15, asTemplate.getMonthlyRecurringCharge());
				ps.setString(16, asTemplate.getCommssionPaid());
				ps.setString(17, asTemplate.getCommissionDue());
				ps.setString(18, asTemplate.getTransactionDate());
				ps.setString(19, asTemplate.getDealerShip());
				ps.setString(20, asTemplate.getContractLength());
				ps.setString(21, asTemplate.getRebateLifeOnFile());
				ps.setString(22, asTemplate.getLiabilityType());
				ps.setString(23, asTemplate.getSubmitterComments());

				// Both placeholders get the caller's userId, filling submitter_id and
				// rec_create_userid.
				ps.setString(24, userId);
				ps.setString(25, userId);
				ps.setString(26, asTemplate.getLTSRank());
				// Rows only queue here; the whole list goes to the database in the single
				// executeBatch after the loop.
				ps.addBatch();

			}
			ps.executeBatch();
			ps.clearBatch();
			ps.close();

			// Returns the sequence value as text so the caller can refer to this batch later;
			// nothing in this method moves it to 'R'.
			return batchSK;
		}

		catch (SQLException e) {
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Method to insert records in sbmsn stage
	 * 
	 * @param Connection
	 */
	public void insertSuccessBatchIdAppeals(Connection c,
			ArrayList successList, String batchSK, String userId)
	throws SQLException, Exception {
		// Uses a batch key supplied by the caller instead of drawing one. Each row's Batch_Id
		// comes from the record's own getBatchID. The method then closes out the
		// Appeal_process_batch row for that key.
		try {

			// An empty list skips the insert, but the status update below still runs and records a
			// portal_upload_count of 0.
			if (successList.size() > 0) {
				StringBuffer InsertSQL = new StringBuffer();

				InsertSQL
				.append("insert into Appeal_submission_stage(batch_sk,Appeal_Id,Batch_Id,Agent_code_scid,technology,IMEI_Sim_esn_meid_macid,ptn_min,"
						+ "phone_model,ban,customer_name,request_type,request_sub_type,plan_name_soc,add_a_phone,monthly_recurring_charge,"
						+ "commission_paid,commission_due,transaction_date,direct_ship,contract_length,rebate_life_on_file,liability_type,submitter_comment,"
						+ "appeal_status,Proc_status,submitter_id,rec_create_userid,rec_create_dttm,rec_UPDT_userid,rec_updt_dttm,lts_rank)");
				InsertSQL
				.append("values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,TO_DATE(?,'MM-DD-YYYY'),?,?,?,?,?,'OPEN',null,?,?,sysdate,null,null,?)");

				PreparedStatement ps = c.prepareStatement(InsertSQL.toString());
				ArrayList submissionLst = successList;
				Iterator submissionItr = submissionLst.iterator();
				while (submissionItr.hasNext()) {
					AppealSubmission asTemplate = (AppealSubmission) submissionItr
					.next();
					ps.setString(1, batchSK);
					ps.setString(2, asTemplate.getAppealId());
					ps.setString(3, asTemplate.getBatchID());
					ps.setString(4, asTemplate.getAgentCode());
					ps.setString(5, asTemplate.getTechnology());
					ps.setString(6, asTemplate.getImeiSimeEsnMeidMacid());
					ps.setString(7, asTemplate.getPtnMin());
					ps.setString(8, asTemplate.getPhoneModel());
					ps.setString(9, asTemplate.getBan());
					ps.setString(10, asTemplate.getCustomerName());
					ps.setString(11, asTemplate.getRequestType());
					ps.setString(12, asTemplate.getRequestSubType());
					ps.setString(13, asTemplate.getPlanName());
					ps.setString(14, asTemplate.getAddAPhone());
					ps.setString(15, asTemplate.getMonthlyRecurringCharge());
					ps.setString(16, asTemplate.getCommssionPaid());
					ps.setString(17, asTemplate.getCommissionDue());
					ps.setString(18, asTemplate.getTransactionDate());
					ps.setString(19, asTemplate.getDealerShip());
					ps.setString(20, asTemplate.getContractLength());
					ps.setString(21, asTemplate.getRebateLifeOnFile());
					ps.setString(22, asTemplate.getLiabilityType());
					ps.setString(23, asTemplate.getSubmitterComments());

					ps.setString(24, userId);
					ps.setString(25, userId);
					ps.setString(26, asTemplate.getLTSRank());
					ps.addBatch();

				}
				ps.executeBatch();
				ps.clearBatch();
				ps.close();
			}

			// Sets the batch to 'R' and stamps process_end_datetime. portal_upload_count is the
			// list size: three records give 3.
			String updtSQL = "update  Appeal_process_batch  set "
				+ "batch_status= 'R', portal_upload_count = ?, process_end_datetime = sysdate,rec_updt_userid= ?,rec_updt_dttm= sysdate  where batch_sk = ?";
			PreparedStatement psupdt = c.prepareStatement(updtSQL);
			psupdt.setInt(1, successList.size());
			psupdt.setString(2, userId);
			psupdt.setString(3, batchSK);
			psupdt.executeQuery();
			psupdt.close();

		}

		catch (SQLException e) {
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Method to get the headers of the escalation template
	 * 
	 * @param Connection
	 * @return resultset
	 */
	public ResultSet getEscalationTemplateHeaders(Connection c)
			throws SQLException {
		// Same header query as the submission template, but with Data_Source_Sk '2'.
		return c
				.createStatement()
				.executeQuery(
						"SELECT Column_name,Display_Name,Appeal_Ref_Column_Sk from Appeal_Ref_Column where Data_Source_Sk='2' order by column_order");
	}

	/**
	 * Method to get the given appeal ids that exist in the escalation invalid
	 * table
	 * 
	 * @param Connection
	 * @return resultset
	 */
	public ResultSet getEscAppealIds(Connection c, ArrayList mainAppealList)
			throws SQLException {

		// Each inner list of mainAppealList becomes one "appeal_id IN(?,...)" group, and the
		// groups are joined with UNION. Given [["7","9"],["12"]], the SQL reads "...IN(?,?)UNION
		// select ... IN(?)" with 7, 9 and 12 bound in that order. UNION also removes duplicate ids
		// from the result.
		StringBuffer sql = new StringBuffer();
		ArrayList params = new ArrayList();

		for (int i = 0; i < mainAppealList.size(); i++) {
			StringBuffer sfAppealId = new StringBuffer();
			ArrayList a1 = (ArrayList) mainAppealList.get(i);
			for (int j = 0; j < a1.size(); j++) {

				String b1 = (String) a1.get(j);
				sfAppealId.append("?,");
				// Only groups 0 through 15 add bind values. This matches the groups the SQL text
				// adds, so the number of placeholders and bound values stays equal; any later
				// groups add neither.
				if (i <= 15) {
					params.add(b1);
				}

			}
			// Drops the trailing comma of "?,?,". An empty inner list leaves the buffer empty, so
			// this throws StringIndexOutOfBoundsException. An empty outer list leaves the SQL text
			// empty.
			sfAppealId.deleteCharAt(sfAppealId.length() - 1);
			if (i == 0) {
				sql
				.append("select appeal_id from appeal_escalation_invalid where appeal_id IN("
						+ sfAppealId + ")");

			}
			if (i >= 1 && i <= 15) {
				sql.append("UNION  ");
				sql
				.append("select appeal_id from appeal_escalation_invalid where appeal_id IN("
						+ sfAppealId + ")");

			}

		}

		try {
			PreparedStatement ps = c.prepareStatement(sql.toString());
			// JDBC placeholders count from 1, so the value at list index k is bound to parameter
			// k+1.
			for (int k = 0; k < params.size(); k++) {
				ps.setString(k + 1, (String) params.get(k));
			}
			// The ResultSet goes back still open; its PreparedStatement is not closed here.
			ResultSet rs = ps.executeQuery();
			return rs;

		} catch (SQLException se) {
			se.printStackTrace();
			throw se;
		}

	}

	/**
	 * Method to get the given appeal ids that exist in the final table
	 * 
	 * @param Connection
	 * @return resultset
	 */
	public ResultSet getAppealIdsFromFinal(Connection c, ArrayList mainAppealList)
			throws SQLException {

		String finalQuery = "";

		// The ids are written into the SQL text as literals, so this query binds no parameters.
		finalQuery = getFinalAppealLst(mainAppealList);

		try {
			PreparedStatement ps = c.prepareStatement(finalQuery.toString());
			ResultSet rs = ps.executeQuery();
			return rs;

		} catch (SQLException se) {
			se.printStackTrace();
			throw se;

		}

	}

	/**
	 * Uses the same grouping as getEscAppealIds: one IN group for each inner list, joined by
	 * UNION, and only the first sixteen groups are used. The difference is that the ids are placed
	 * in the text as quoted literals. Given [["5","6"]], it returns "select appeal_id from
	 * appeal_final where appeal_id IN('5','6')".
	 */
	private String getFinalAppealLst(ArrayList mainAppealList) {
		StringBuffer sql = new StringBuffer();
		for (int i = 0; i < mainAppealList.size(); i++) {
			StringBuffer sfAppealId = new StringBuffer();
			ArrayList a1 = (ArrayList) mainAppealList.get(i);
			for (int j = 0; j < a1.size(); j++) {

				String b1 = (String) a1.get(j);
				// fails on a non-numeric appeal id
				Integer.parseInt(b1);
				sfAppealId.append("'" + b1 + "',");

			}
			// As in getEscAppealIds, an empty inner list makes this call throw.
			sfAppealId.deleteCharAt(sfAppealId.length() - 1);
			if (i == 0) {
				sql.append("select appeal_id from appeal_final where appeal_id IN("
						+ sfAppealId + ")");

			}
			// Groups with an index above 15 are built but never appended.
			if (i >= 1 && i <= 15) {
				sql.append("UNION  ");
				sql.append("select appeal_id from appeal_final where appeal_id IN("
						+ sfAppealId + ")");

			}

		}

		return sql.toString();
	}

	/**
	 * Method to insert records in escalation stage
	 * 
	 * @param Connection
	 */
	public void insertEscSuccessAppeals(Connection c, List successList,
			String userId) throws SQLException, Exception {

		// Follows the same steps as the submission insert: draw a batch key, add an audit row with
		// status 'L', and batch-insert rows into Appeal_escalation_stage with status ESCALATED. It
		// then marks the audit row 'R' in the same call.
		try {
			String sql = null;
			String batchSK = "";
			sql = " SELECT batch_sk_seq.nextval as BATCH_SK FROM dual";
			PreparedStatement psrs = c.prepareStatement(sql);
			ResultSet rs = psrs.executeQuery();

			try {
				rs.next();
				batchSK = rs.getString("BATCH_SK");
				psrs.close();

			} finally {
				if (rs != null) {

					rs.close();

				}

			}
			// Insert in audit table
			StringBuffer SQL = new StringBuffer();
			SQL
			.append("insert into Appeal_process_batch(batch_sk,batch_status,Process_name,portal_upload_count,success_count,failure_count,"
					+ "load_start_datetime,load_end_datetime,process_start_datetime,process_end_datetime,rec_create_userid,rec_create_dttm,rec_updt_userid,rec_updt_dttm)");
			SQL
			.append("values(?,'L','Portal',null,null,null,sysdate,null,null,null,?,sysdate,null,null)");
			PreparedStatement psbat = c.prepareStatement(SQL.toString());
			psbat.setString(1, batchSK);
			psbat.setString(2, userId);
			psbat.execute();
			psbat.close();

			StringBuffer InsertSQL = new StringBuffer();
			InsertSQL
			.append("Insert into Appeal_escalation_stage(batch_sk,Appeal_Id,technology,IMEI_Sim_esn_meid_macid,ptn_min,ban,customer_name,plan_name_soc,add_a_phone,monthly_recurring_charge,"
					+ "commission_paid,commission_due,transaction_date,direct_ship,contract_length,rebate_life_on_file,liability_type,escalation_comment,"
					+ "appeal_status,proc_status,submitter_id,rec_create_userid,rec_create_dttm,rec_UPDT_userid,rec_updt_dttm,lts_rank)");
			// Has 21 placeholders, and only the 13th (transaction date) goes through TO_DATE with
			// 'MM-DD-YYYY'. The submission insert uses position 18 for that date, so the two
			// binding lists cannot be swapped.
			InsertSQL
			.append("values(?,?,?,?,?,?,?,?,?,?,?,?,TO_DATE(?,'MM-DD-YYYY'),?,?,?,?,?,'ESCALATED',null,?,?,sysdate,null,null,?)");

			PreparedStatement ps = c.prepareStatement(InsertSQL.toString());
			ArrayList escalationLst = (ArrayList) successList;
			Iterator escalationItr = escalationLst.iterator();
			while (escalationItr.hasNext()) {
				AppealEscalation escTemplate = (AppealEscalation) escalationItr
				.next();
				ps.setString(1, batchSK);
				ps.setString(2, escTemplate.getAppealId());
				ps.setString(3, escTemplate.getTechnology());
				ps.setString(4, escTemplate.getImeiSimeEsnMeidMacid());
				ps.setString(5, escTemplate.getPtnMin());
				ps.setString(6, escTemplate.getBan());
				ps.setString(7, escTemplate.getCustomerName());
				ps.setString(8, escTemplate.getPlanName());
				ps.setString(9, escTemplate.getAddAPhone());
				ps.setString(10, escTemplate.getMonthlyRecurringCharge());
				ps.setString(11, escTemplate.getCommssionPaid());
				ps.setString(12, escTemplate.getCommissionDue());
				ps.setString(13, escTemplate.getTransactionDate());
				ps.setString(14, escTemplate.getDealerShip());
				ps.setString(15, escTemplate.getContractLength());
				ps.setString(16, escTemplate.getRebateLifeOnFile());
				ps.setString(17, escTemplate.getLiabilityType());
				ps.setString(18, escTemplate.getEscalationComments());

				ps.setString(19, userId);
				ps.setString(20, userId);
				ps.setString(21, escTemplate.getLTSRank());

				ps.addBatch();

			}
			ps.executeBatch();
			ps.clearBatch();
			ps.close();

			// portal_upload_count is set to the list size even if some rows in the batch affected
			// nothing.
			String updtSQL = "update  Appeal_process_batch  set "
				+ "batch_status= 'R', portal_upload_count = ?, process_end_datetime = sysdate,rec_updt_userid= ?,rec_updt_dttm= sysdate  where batch_sk = ?";
			PreparedStatement psupdt = c.prepareStatement(updtSQL);
			psupdt.setInt(1, successList.size());
			psupdt.setString(2, userId);
			psupdt.setString(3, batchSK);
			psupdt.executeQuery();
			psupdt.close();

		}

		catch (SQLException e) {
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Deletes each AppealEscalation's appeal id from appeal_escalation_invalid, one statement per
	 * element. The list must be an ArrayList of AppealEscalation.
	 */
	public void deleteEscRecordFromInvalid(Connection c, List successLst)
			throws SQLException, Exception {

		try {

			StringBuffer sql = new StringBuffer();
			// Delete to be done on the basis of Appeal Id
			sql.append("delete from appeal_escalation_invalid where "
					+ " appeal_Id = ? ");

			PreparedStatement ps = c.prepareStatement(sql.toString());
			ArrayList dltLst = (ArrayList) successLst;
			Iterator dltLstItr = dltLst.iterator();
			while (dltLstItr.hasNext()) {
				AppealEscalation escTemplate = (AppealEscalation) dltLstItr
				.next();
				ps.setString(1, escTemplate.getAppealId());
				ps.executeUpdate();

			}
			ps.close();
		}

		catch (SQLException e) {
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Deletes each AppealEscalation's appeal id from appeal_escalation_stage. A single appeal_id
	 * predicate removes every stage row carrying that id, whatever its batch_sk.
	 */
	public void deleteEscRecordFromStage(Connection c, List successLst)
			throws SQLException, Exception {

		try {

			StringBuffer sql = new StringBuffer();
			// Delete to be done on the basis of Appeal Id
			sql.append("delete from appeal_escalation_stage where "
					+ " appeal_Id = ? ");

			PreparedStatement ps = c.prepareStatement(sql.toString());
			ArrayList dltLst = (ArrayList) successLst;
			Iterator dltLstItr = dltLst.iterator();
			while (dltLstItr.hasNext()) {
				AppealEscalation escTemplate = (AppealEscalation) dltLstItr
				.next();
				ps.setString(1, escTemplate.getAppealId());
				ps.executeUpdate();

			}
			ps.close();
		}

		catch (SQLException e) {
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Method to get the headers of the resolution template
	 * 
	 * @param Connection
	 * @return resultset
	 */
	public ResultSet getResolutionTemplateHeaders(Connection c)
			throws SQLException {
		// Data_Source_Sk '3' selects the resolution template's header columns, in column_order.
		return c
				.createStatement()
				.executeQuery(
						"SELECT Column_name,Display_Name,Appeal_Ref_Column_Sk from Appeal_Ref_Column where Data_Source_Sk='3' order by column_order");

	}

	/**
	 * Method to insert records in resolution stage
	 * 
	 * @param Connection
	 */
	public void insertResSuccessAppeals(Connection c, List successList,
			String userId) throws SQLException, Exception {

		// Follows the same batch pattern as the other inserts but writes to
		// appeal_resolution_stage. Here appeal_status is not a literal: it is taken from each
		// record's getAction value.
		try {
			String sql = null;
			String batchSK = "";
			sql = " SELECT batch_sk_seq.nextval as BATCH_SK FROM dual";
			PreparedStatement psrs = c.prepareStatement(sql);
			ResultSet rs = psrs.executeQuery();

			try {
				rs.next();
				batchSK = rs.getString("BATCH_SK");
				psrs.close();

			} finally {
				if (rs != null) {

					rs.close();

				}

			}

			// Insert in audit table
			StringBuffer SQL = new StringBuffer();
			SQL
			.append("insert into Appeal_process_batch(batch_sk,batch_status,Process_name,portal_upload_count,success_count,failure_count,"
					+ "load_start_datetime,load_end_datetime,process_start_datetime,process_end_datetime,rec_create_userid,rec_create_dttm,rec_updt_userid,rec_updt_dttm)");
			SQL
			.append("values(?,'L','Portal',null,null,null,sysdate,null,null,null,?,sysdate,null,null)");
			PreparedStatement psbat = c.prepareStatement(SQL.toString());
			psbat.setString(1, batchSK);
			psbat.setString(2, userId);
			psbat.execute();
			psbat.close();

			// Insert into resolution stage

			StringBuffer InsertSQL = new StringBuffer();
			InsertSQL
			.append("insert into appeal_resolution_stage(batch_sk,appeal_id,researched_by,reconciler_id,phone_model,new_used_indicator,"
					+ "imei_sim_esn_meid_macid,ptn_min,");
			InsertSQL
			.append("plan_name_soc,add_a_phone,monthly_recurring_charge,transaction_date,last_reactivation_date,direct_ship,contract_length,"
					+ "rebate_life_on_file,");
			InsertSQL
			.append("number_of_days_active,liability_type,mrc_adj,aap_adj,mdf_adj,iai_iur_adj,upgr_adj,overlay_adj,rismir_adj,risweb_adj,"
					+ "dollar_amount,service_type,reason_code,");
			InsertSQL
			.append("reconciler_upload_date,resolution_comment,appeal_status,proc_status,submitter_id,rec_create_userid,rec_create_dttm,"
					+ "rec_updt_userid,rec_updt_dttm,lts_rank, INIT_SUB_ACT_DATE, COMM_LINE_ID, SUBSCRIBER_NUMBER) ");
			// Binds 38 values. Positions 12, 13, 30 and 36 are dates parsed as 'MM-DD-YYYY'.
			// proc_status, rec_create_dttm and the two update columns are filled inline, not
			// bound.
			InsertSQL
			.append(" values(?,?,?,?,?,?,?,?,?,?,?,TO_DATE(?,'MM-DD-YYYY'),TO_DATE(?,'MM-DD-YYYY'),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,"
					+ "TO_DATE(?,'MM-DD-YYYY'),?,?,null,?,?,sysdate,null,null,?, TO_DATE(?,'MM-DD-YYYY'),?,?)");

			PreparedStatement ps = c.prepareStatement(InsertSQL.toString());
			ArrayList resolutionLst = (ArrayList) successList;
			Iterator resolutionItr = resolutionLst.iterator();
			while (resolutionItr.hasNext()) {
				AppealResolution resTemplate = (AppealResolution) resolutionItr
				.next();
				ps.setString(1, batchSK);
				ps.setString(2, resTemplate.getAppealId());
				ps.setString(3, resTemplate.getResearchedBy());
				ps.setString(4, resTemplate.getReconcilerId());
				ps.setString(5, resTemplate.getPhoneModel());
				ps.setString(6, resTemplate.getNewUsedInd());
				ps.setString(7, resTemplate.getImeiSimeEsnMeidMacid());
				ps.setString(8, resTemplate.getPtnMin());
				ps.setString(9, resTemplate.getPlanName());
				ps.setString(10, resTemplate.getAddAPhone());
				ps.setString(11, resTemplate.getMonthlyRecurringCharge());
				ps.setString(12, resTemplate.getTransactionDate());
				// When CCAStaticMethods.isEmpty reports the last reactivation date as empty, SQL
				// NULL is bound, so TO_DATE gets NULL instead of text it cannot parse.
				if (!CCAStaticMethods.isEmpty(resTemplate
						.getLastReactivationDate())) {
					ps.setString(13, resTemplate.getLastReactivationDate());

				} else {
					ps.setString(13, null);

				}
				ps.setString(14, resTemplate.getDirectShip());
				ps.setString(15, resTemplate.getContractLength());
				ps.setString(16, resTemplate.getRebateLifeOnFile());
				ps.setString(17, resTemplate.getNumberOfDaysActive());
				ps.setString(18, resTemplate.getLiabilityType());
				ps.setString(19, resTemplate.getMrcADJ());
				ps.setString(20, resTemplate.getAapADJ());
				ps.setString(21, resTemplate.getMdfADJ());
				ps.setString(22, resTemplate.getIaiADJ());
				ps.setString(23, resTemplate.getUpgrADJ());
				ps.setString(24, resTemplate.getOverlayADJ());
				ps.setString(25, resTemplate.getRisMirADJ());
				ps.setString(26, resTemplate.getRisWebADJ());
				ps.setString(27, resTemplate.getDollarAmount());
				ps.setString(28, resTemplate.getServiceType());
				ps.setString(29, resTemplate.getReasonCode());
				ps.setString(30, resTemplate.getReconcilerUploadDate());
				ps.setString(31, resTemplate.getReconcilerComments());
				// Position 32 is the appeal_status column, so the action chosen in the template
				// becomes the row's status.
				ps.setString(32, resTemplate.getAction());
				ps.setString(33, userId);
				ps.setString(34, userId);
				ps.setString(35, resTemplate.getLTSRank());
				// The three trailing optional columns follow the same rule: an empty value is sent
				// as NULL, and the date one is parsed with 'MM-DD-YYYY' only when present.
				if (!CCAStaticMethods.isEmpty(resTemplate.getInitSubActDate())) {
					ps.setString(36, resTemplate.getInitSubActDate());
				} else {
					ps.setString(36, null);
				}
				if (!CCAStaticMethods.isEmpty(resTemplate.getCommLineID())) {
					ps.setString(37, resTemplate.getCommLineID());
				} else {
					ps.setString(37, null);
				}
				if (!CCAStaticMethods.isEmpty(resTemplate
						.getSubscriberNumber())) {
					ps.setString(38, resTemplate.getSubscriberNumber());
				} else {
					ps.setString(38, null);
				}

				ps.addBatch();

			}
			ps.executeBatch();
			ps.clearBatch();
			ps.close();

			String updtSQL = "update  Appeal_process_batch  set "
				+ "batch_status= 'R', portal_upload_count = ?, process_end_datetime = sysdate,rec_updt_userid= ?,rec_updt_dttm= sysdate  where batch_sk = ?";
			PreparedStatement psupdt = c.prepareStatement(updtSQL);
			psupdt.setInt(1, successList.size());
			psupdt.setString(2, userId);
			psupdt.setString(3, batchSK);
			psupdt.executeQuery();
			psupdt.close();

		}

		catch (SQLException e) {
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Deletes each AppealResolution's appeal id from appeal_resolution_invalid, one executeUpdate
	 * per element.
	 */
	public void deleteResRecordFromInvalid(Connection c, List successLst)
			throws SQLException, Exception {

		try {

			StringBuffer sql = new StringBuffer();
			// Delete to be done on the basis of Appeal Id
			sql.append("delete from appeal_resolution_invalid where "
					+ " appeal_Id = ? ");

			PreparedStatement ps = c.prepareStatement(sql.toString());
			ArrayList dltLst = (ArrayList) successLst;
			Iterator dltLstItr = dltLst.iterator();
			while (dltLstItr.hasNext()) {
				AppealResolution resTemplate = (AppealResolution) dltLstItr
				.next();
				ps.setString(1, resTemplate.getAppealId());
				ps.executeUpdate();

			}
			ps.close();
		}

		catch (SQLException e) {
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Deletes each AppealResolution's appeal id from appeal_resolution_stage, removing every stage
	 * row with that id.
	 */
	public void deleteResRecordFromStage(Connection c, List successLst)
			throws SQLException, Exception {

		try {

			StringBuffer sql = new StringBuffer();
			// Delete to be done on the basis of Appeal Id
			sql.append("delete from appeal_resolution_stage where "
					+ " appeal_Id = ? ");

			PreparedStatement ps = c.prepareStatement(sql.toString());
			ArrayList dltLst = (ArrayList) successLst;
			Iterator dltLstItr = dltLst.iterator();
			while (dltLstItr.hasNext()) {
				AppealResolution resTemplate = (AppealResolution) dltLstItr
				.next();
				ps.setString(1, resTemplate.getAppealId());
				ps.executeUpdate();

			}
			ps.close();
		}

		catch (SQLException e) {
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Method to get the given appeal ids that exist in the resolution invalid
	 * table
	 * 
	 * @param Connection
	 * @return resultset
	 */
	public ResultSet getResAppealIds(Connection c, ArrayList mainAppealList)
			throws SQLException {

		// Same construction as getEscAppealIds, run against appeal_resolution_invalid. Each inner
		// list becomes a bound IN group, only the first sixteen groups are used, and an empty
		// inner list throws.
		StringBuffer sql = new StringBuffer();
		ArrayList params = new ArrayList();

		for (int i = 0; i < mainAppealList.size(); i++) {
			StringBuffer sfAppealId = new StringBuffer();
			ArrayList a1 = (ArrayList) mainAppealList.get(i);
			for (int j = 0; j < a1.size(); j++) {

				String b1 = (String) a1.get(j);
				sfAppealId.append("?,");
				if (i <= 15) {
					params.add(b1);
				}

			}
			sfAppealId.deleteCharAt(sfAppealId.length() - 1);
			if (i == 0) {
				sql
				.append("select appeal_id from appeal_resolution_invalid where appeal_id IN("
						+ sfAppealId + ")");

			}
			if (i >= 1 && i <= 15) {
				sql.append("UNION  ");
				sql
				.append("select appeal_id from appeal_resolution_invalid where appeal_id IN("
						+ sfAppealId + ")");

			}

		}

		try {
			PreparedStatement ps = c.prepareStatement(sql.toString());
			for (int k = 0; k < params.size(); k++) {
				ps.setString(k + 1, (String) params.get(k));
			}
			ResultSet rs = ps.executeQuery();
			return rs;

		} catch (SQLException se) {
			se.printStackTrace();
			throw se;
		}

	}

	/**
	 * Method to get the values for every dropdown
	 * 
	 * @param Connection
	 * @return resultset
	 */
	public ResultSet getDropdownValues(Connection c, String columnName)
	throws SQLException {
		// The column side is lowercased but the argument is not, so callers must pass columnName
		// already in lower case; "Technology" would match no row, "technology" would.
		PreparedStatement ps = c.prepareStatement(
				"select valid_string from appeal_source_validation"
				+ " where lower(value_type)=? order by display_order");
		ps.setString(1, columnName);
		return ps.executeQuery();
	}

	/**
	 * Method to get the values for every all dropdowns
	 * 
	 * @param Connection
	 * @return resultset
	 */
	public ResultSet getAllDropdownValues(Connection c) throws SQLException {
		// Covers ten value types. It omits 'Action', and it spells the new/used and service type
		// entries as 'NEW_USED_INDICATOR' and 'SERVICE_TYPE' instead of the forms in
		// getDropDownValues; each name must match value_type exactly.
		return c
				.createStatement()
				.executeQuery(
						"select value_type,valid_string  from appeal_source_validation where value_type IN ('Technology','Request Type','Request Sub Type','ADD-A-PHONE','Direct Ship','Contract Length','Liability Type', 'Reason Code', 'NEW_USED_INDICATOR', 'SERVICE_TYPE') order by value_type, display_order");
	}

	/**
	 * Method to Distinct PA Batches from APPEAL_FINAl
	 * 
	 * @param Connection
	 * @return resultset
	 */
	public ResultSet getDistinctPABatch(Connection c) throws SQLException {
		// Lists every PA batch name used in APPEAL_FINAL once, skipping nulls, sorted by the first
		// selected column.
		return c
				.createStatement()
				.executeQuery(
						"SELECT DISTINCT A.PABATCH FROM APPEAL_FINAL A WHERE A.PABATCH IS NOT NULL ORDER BY 1");
	}

	/**
	 * Method to get the total count for the search criteria
	 * 
	 * @param Connection
	 * @return int
	 */
	public int getTotalCountForSearchCriteria(Connection c, String userId,
			String role, ArrayList criteriaLst, ArrayList valueLst,
			ArrayList operatorLst, String andOr, ArrayList sortCriteriaLst,
			ArrayList sortOrderLst) throws SQLException, Exception {

		ResultSet rs = null;
		int count = 0;
		PreparedStatement ps = null;

		String tableAlias = "APPEAL_ALL.";
		StringBuffer selectQuery = new StringBuffer();
		// Runs getWhereClause before any view is built, because it also fills the two
		// status-clause fields that buildAppealViewWithWhere reads.
		StringBuffer addWhereClause = new StringBuffer(getWhereClause(criteriaLst,
				valueLst, operatorLst, andOr, tableAlias));
		String combinedWhereClause = "";
		String selectColumns = tableAlias + "appeal_id ";
		// Submitter roles, compared without regard to case, are limited to appeals for their
		// dealer codes or appeals they submitted. Every other role sees all rows that match the
		// criteria.
		if (role.equalsIgnoreCase("Submitter")
				|| role
				.equalsIgnoreCase("Submitter-Unlimited")) {
			combinedWhereClause = getDealerSCIDClause(userId, selectColumns,
					tableAlias, addWhereClause.toString());
			try {
				// Passing a select column makes buildAppealViewWithWhere return "SELECT count(*)
				// as totCount FROM (SELECT * FROM ...", with the inner query left open. The next
				// append closes it with ") APPEAL_VIEW".
				selectQuery
				.append(buildAppealViewWithWhere(c, combinedWhereClause,
						"count(*) as totCount"));
				selectQuery.append(") APPEAL_VIEW ");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Other roles wrap the whole filtered view text in an outer count(*), so the count
			// uses the view's own columns unchanged.
			selectQuery.append(" select count(*) as totCount");
			selectQuery.append(" from ");
			selectQuery.append("( "
					+ buildAppealViewWithWhere(c, addWhereClause.toString(), "")
					+ ") APPEAL_VIEW ");
		}

		try {
			ps = c.prepareStatement(selectQuery.toString());
			rs = ps.executeQuery();
			rs.next();
			// The count is read as text and parsed to int. A missing row makes next() return false
			// and getString throw, and that exception is rethrown.
			count = Integer.parseInt(rs.getString("totCount"));
			rs.close();

		} catch (Exception e) {
			e.printStackTrace();
			throw e;

		} finally {
			if (rs != null) {

				rs.close();

			}
			if (ps != null) {
				ps.close();
			}
		}
		return count;
	}

	public String buildAppealViewWithWhere(Connection c, String addWhereClause,
			String selectColumn) throws Exception {

		String viewSQL = "";
		String initialAnd = "";

		// An " AND " is added in front only when the clause has no "AND" anywhere. Output of
		// getWhereClause starts with " AND (", so it gets none. "APPEAL_ALL.APPEAL_ID = 42" from
		// getViewContent gets one.
		if (addWhereClause.length() > 0 && addWhereClause.indexOf("AND") < 0) {
			initialAnd = " AND ";
		}

		try {
			// Reads the current definition text of APPEAL_FINAL_AND_STAGING_V from the all_views
			// dictionary, so changes to that view reach every search with no code change.
			PreparedStatement ps = c
					.prepareStatement("select text from all_views x where x.view_name  = 'APPEAL_FINAL_AND_STAGING_V'");
			ResultSet rs = ps.executeQuery();

			// Returns an empty string when the view is not found. Callers then run their wrapper
			// around empty parentheses, which fails in the database.
			if (!rs.next()) {
				return "";

			}

			viewSQL = rs.getString(1);

			// The view text must contain the marker "AND 2=2"; the filter replaces it.
			// Matcher.quoteReplacement keeps "$" or "\" in a filter value from being read as group
			// references by replaceAll.
			viewSQL = viewSQL.replaceAll("AND 2=2",
					Matcher.quoteReplacement(initialAnd + addWhereClause));

			// The status condition takes the place of the view's "AND 1=1" marker only when
			// getWhereClause found an APPEAL_STATUS criterion on this instance; otherwise the
			// marker stays and is always true.
			if (APPEAL_STATUS_CLAUSE.length() > 0) {
				viewSQL = viewSQL.replaceAll("AND 1=1", Matcher.quoteReplacement("AND "
						+ APPEAL_STATUS_CLAUSE));
			}

			// Replaces the view's own select list with "SELECT * " from the first "FROM" onward
			// and opens "SELECT col FROM (". The caller must add the closing parenthesis and
			// alias, as getTotalCountForSearchCriteria does.
			if (selectColumn.length() > 0) {
				viewSQL = "SELECT " + selectColumn + " FROM (SELECT * "
				+ viewSQL.substring(viewSQL.indexOf("FROM"));
			}

			// Appended last, after the optional wrap, so the condition applies to the outermost
			// text.
			if (APPEAL_STATUS_CLAUSE_AT_END.length() > 0) {
				viewSQL = viewSQL + APPEAL_STATUS_CLAUSE_AT_END;
			}

			return viewSQL;

		} catch (Exception se) {
			se.printStackTrace();
			throw se;

		}

	}

	/**
	 * Method to get the appeals which satisfy the search criteria
	 * 
	 * @param Connection
	 * @return resultset
	 */
	public ResultSet getViewAppealsForSearchCriteria(Connection c,
			String userId, String role, ArrayList criteriaLst,
			ArrayList valueLst, ArrayList operatorLst, String andOr,
			ArrayList sortCriteriaLst, ArrayList sortOrderLst)
	throws SQLException, Exception {

		ResultSet rs = null;
		PreparedStatement ps = null;
		String tableAlias = "APPEAL_ALL.";
		StringBuffer selectQuery = new StringBuffer();
		// Building the WHERE fragment first also sets the status-clause fields used by
		// buildAppealViewWithWhere below.
		String addWhereClause = getWhereClause(criteriaLst, valueLst,
				operatorLst, andOr, tableAlias);
		// Passes true so that APPEAL_STATUS, SUBMISSION_DATE and TRANSACTION_DATE sort by their
		// select aliases, which carry the display formatting.
		String orderByClause = getOrderByClause(sortCriteriaLst, sortOrderLst,
				tableAlias, true);

		String selectColumns = getSelectStmt(tableAlias);
		if (role.equalsIgnoreCase("Submitter")
				|| role
				.equalsIgnoreCase("Submitter-Unlimited")) {
			// For submitters the dealer and submitter restriction is appended to the search
			// fragment, so both parts are spliced into the view together.
			addWhereClause = getDealerSCIDClause(userId, selectColumns,
					tableAlias, addWhereClause);
			// The outer column names must match the aliases produced by getSelectStmt one for one;
			// the outer query only projects them again after the inner ordering.
			selectQuery
			.append(" select appealId, batchId, vendorId, agentCodeScid, requestType, requestSubType, technology, customerName, ban, imei, ptnMin, transactionDate, submitterId, submissionDate, appealStatus, imeiDec, tableInd ");
			selectQuery.append("  from ( ");
			selectQuery.append(" select distinct ");
			selectQuery.append(selectColumns);
			try {
				selectQuery.append(" from ( "
						+ buildAppealViewWithWhere(c, addWhereClause, "") + ") APPEAL_ALL ");
			} catch (Exception e) {
				e.printStackTrace();
			}
			selectQuery.append(orderByClause + " ) ");
			// rownum is applied outside the ordered subquery, so at most 250 rows come back and
			// they are the first 250 in sort order.
			selectQuery.append(" where rownum < 251 ");
		} else {
			selectQuery
			.append(" select appealId, batchId, vendorId, agentCodeScid, requestType, requestSubType, technology, customerName, ban, imei, ptnMin, transactionDate, submitterId, submissionDate, appealStatus, imeiDec, tableInd ");
			selectQuery.append(" from ( ");
			selectQuery.append(" select distinct ");
			selectQuery.append(selectColumns);
			selectQuery.append(" from ");
			selectQuery.append("( "
					+ buildAppealViewWithWhere(c, addWhereClause, "") + ") APPEAL_ALL ");
			selectQuery.append(orderByClause);
			selectQuery.append(" ) where rownum < 251 ");
		}
		try {
			ps = c.prepareStatement(selectQuery.toString());
			rs = ps.executeQuery();
			return rs;

		} catch (SQLException se) {
			se.printStackTrace();
			throw se;

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Builds the list of search columns with display aliases. Dates are formatted as 'yyyy-mm-dd',
	 * the status gets a preliminary marker, and table_source is turned into a number in tableInd.
	 */
	private String getSelectStmt(String tableAlias) {

		tableAlias = CCAStaticMethods.prefixStringToValue(" ", tableAlias);

		StringBuffer selectQuery = new StringBuffer();
		selectQuery.append(tableAlias + "appeal_id as appealId, ");
		selectQuery.append(tableAlias + "batch_id as batchId, ");
		selectQuery.append(tableAlias + "vendor_id as vendorId, ");
		selectQuery.append(tableAlias + "agent_code_scid as agentCodeScid, ");
		selectQuery.append(tableAlias + "request_type as requestType, ");
		selectQuery.append(tableAlias + "request_sub_type as requestSubType, ");
		selectQuery.append(tableAlias + "technology as technology, ");
		selectQuery.append(tableAlias + "customer_name as customerName, ");
		selectQuery.append(tableAlias + "ban as ban, ");
		selectQuery.append(tableAlias + "IMEI_SIM_ESN_MEID_MACID as imei, ");
		selectQuery.append(tableAlias
				+ "IMEI_SIM_ESN_MEID_MACID_DCMAL as imeiDec, ");
		selectQuery.append(tableAlias + "ptn_min as ptnMin, ");
		selectQuery.append(" TO_CHAR(" + tableAlias
				+ "TRANSACTION_DATE, 'yyyy-mm-dd') as transactionDate, ");
		selectQuery.append(tableAlias + "submitter_id as submitterId, ");
		selectQuery.append(" TO_CHAR(" + tableAlias
				+ "SUBMISSION_DATE, 'yyyy-mm-dd') as submissionDate, ");
		// A closed status gets " (Preliminary)" added while FINAL_APPROVAL is 0. For example
		// 'CLOSED APPROVED' shows as 'CLOSED APPROVED (Preliminary)' until updateAppealPABatch
		// sets FINAL_APPROVAL to 1.
		selectQuery.append(" CASE ");
		selectQuery
		.append("    WHEN trim("
				+ tableAlias
				+ "appeal_status) = 'CLOSED APPROVED' AND FINAL_APPROVAL = 0 THEN trim("
				+ tableAlias + "appeal_status) || ' (Preliminary)'");
		selectQuery
		.append("    WHEN trim("
				+ tableAlias
				+ "appeal_status) = 'CLOSED DENIED' AND FINAL_APPROVAL = 0 THEN trim("
				+ tableAlias + "appeal_status) || ' (Preliminary)'");
		selectQuery.append("     ELSE trim(" + tableAlias + "appeal_status) ");
		selectQuery.append("   END  ");
		selectQuery.append(" as appealStatus, ");
		// Maps the seven table_source labels to 1 through 7; any other label gives NULL in
		// tableInd.
		selectQuery
		.append(" DECODE(TRIM("
				+ tableAlias
				+ "table_source),'Submission', 1,'Escalation', 2,'Resolution', 3,'Submission Invalid', 4,'Escalation Invalid', 5,'Resolution Invalid', 6,'Final', 7) as tableInd ");

		return selectQuery.toString();

	}

	/**
	 * Maps three column names, compared without regard to case, to the aliases from getSelectStmt
	 * and returns any other name unchanged: "submission_date" becomes "submissionDate", "BAN"
	 * stays "BAN".
	 */
	private String convSortCrt(String sortCrt) {
		String convSortCrt = "";
		convSortCrt = sortCrt;
		if (sortCrt.equalsIgnoreCase("APPEAL_STATUS")) {
			convSortCrt = "appealStatus";
		}
		if (sortCrt.equalsIgnoreCase("SUBMISSION_DATE")) {
			convSortCrt = "submissionDate";
		}
		if (sortCrt.equalsIgnoreCase("TRANSACTION_DATE")) {
			convSortCrt = "transactionDate";
		}
		return convSortCrt;
	}

	/**
	 * Method to get the content of the selected appeal based on the appeal Id
	 * 
	 * @param Connection
	 * @return resultset
	 */
	public ResultSet getAppealContent(Connection c, String appealId)
	throws SQLException, Exception {

		ResultSet rs = null;
		String finalQuery = "";
		// The id is parsed as an integer while the query is built, so a non-numeric appealId
		// throws before anything is prepared.
		finalQuery = getViewContent(c, appealId);

		try {
			PreparedStatement ps = c.prepareStatement(finalQuery.toString());
			rs = ps.executeQuery();
			return rs;

		} catch (SQLException se) {
			se.printStackTrace();
			throw se;

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}

	public ResultSet getErrorMessages(Connection c, String appealId,
			String invalidTableName, String invalidErrorTableName)
	throws SQLException, Exception {
		ResultSet rs = null;
		String errorMessageQuery = "";
		// The two table names become part of the SQL text; only the appeal id is bound.
		errorMessageQuery = getInvalidErrorMessagesQuery(appealId,
				invalidTableName, invalidErrorTableName);

		try {
			PreparedStatement ps = c
			.prepareStatement(errorMessageQuery.toString());
			ps.setString(1, appealId);
			rs = ps.executeQuery();
			return rs;
		} catch (SQLException se) {
			se.printStackTrace();
			throw se;

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Builds the detail query for one appeal over the combined view. It adds the same preliminary
	 * status marker and table_source decode as the search, but this decode gives text digits
	 * instead of numbers.
	 */
	private String getViewContent(Connection conn, String appealId)
	throws Exception {

		StringBuffer query = new StringBuffer();
		query
		.append(" select appeal_id as appealId, batch_id as batchId, VENDOR_ID as vendorId, VENDOR_NAME as vendorName, ");
		query
		.append(" request_type as requestType, request_sub_type as requestSubType, AGENT_CODE_SCID as agentCodeScid, ");
		query
		.append(" PLAN_NAME_SOC as planNameSoc, ADD_A_PHONE as addAPhone, MONTHLY_RECURRING_CHARGE as monthlyRecCharge, ");
		query
		.append(" technology as technology, COMMISSION_PAID as commPaid, COMMISSION_DUE as commDue, ");
		query
		.append(" IMEI_SIM_ESN_MEID_MACID as imeiHex, IMEI_SIM_ESN_MEID_MACID_DCMAL as imeiDecimal, ban as ban, ptn_min as ptnMin, TO_CHAR(TRANSACTION_DATE,'MM-DD-YYYY') as transactionDate,  ");
		query
		.append(" PHONE_MODEL as phoneModel, DIRECT_SHIP as directShip, CONTRACT_LENGTH as contractLength, ");
		query
		.append(" REBATE_LIFE_ON_FILE as rebate, LIABILITY_TYPE as liability, SUBMITTER_COMMENT as submitterComments, ");
		query.append(" CASE ");
		query
		.append("    WHEN appeal_status = 'CLOSED APPROVED' AND FINAL_APPROVAL = 0 THEN appeal_status || ' (Preliminary)'");
		query
		.append("    WHEN appeal_status = 'CLOSED DENIED' AND FINAL_APPROVAL = 0 THEN appeal_status || ' (Preliminary)'");
		query.append("    ELSE appeal_status ");
		query.append(" END ");
		query.append(" as appealStatus, ");
		query.append(" DAYS_IN_STATUS as daysInStatus, ");
		query
		.append(" RESOLUTION_REASON_CODE as reasonCode, APPEAL_COMMENT as reconcilerComments, ");
		query
		.append(" RESOLUTION_RESEARCHED_BY as researchedBy, RESOLUTION_NEW_USED_IND as newUsedInd, RESOLUTION_LAST_REACT_DATE as lastReactDate, ");
		query
		.append(" RESOLUTION_DAYS_ACTIVE as daysActive, RESOLUTION_MRC_ADJ as MRC_ADJ, RESOLUTION_AAP_ADJ as AAP_ADJ, ");
		query
		.append(" RESOLUTION_MDF_ADJ as MDF_ADJ, RESOLUTION_IAI_IUR_ADJ as IAI_IUR_ADJ, RESOLUTION_UPGR_ADJ as UPGR_ADJ, RESOLUTION_OVERLAY_ADJ as OVERLAY_ADJ, RESOLUTION_RISMIR_ADJ as RISMIR_ADJ, RESOLUTION_RISWEB_ADJ as RISWEB_ADJ, RESOLUTION_DOLLAR_AMOUNT as dollarAdj, RESOLUTION_SERVICE_TYPE as serviceType, ");
		query.append(" RESOLUTION_RECONCILER_UPDT_DTE as reconcilerUpdtDate, ");
		query
		.append(" submitter_id as submitterId,  TO_CHAR(SUBMISSION_DATE, 'MM-DD-YYYY') as submissionDate, CUSTOMER_NAME, ");
		query
		.append(" decode(trim(table_source), 'Submission', '1', 'Escalation', '2', 'Resolution', '3', 'Submission Invalid', '4', 'Escalation Invalid', '5', ");
		query.append(" 'Resolution Invalid', '6', 'Final', '7') as tableInd, LTS_RANK, RESLTN_INIT_SUB_ACT_DATE INIT_SUB_ACT_DATE, RESLTN_COMM_LINE_ID, RESLTN_SUBSCRIBER_NUMBER SUBSCRIBER_NUMBER ");

		// Filters the view by one numeric id. " 42 " is trimmed and parsed to
		// "APPEAL_ALL.APPEAL_ID = 42", which has no "AND", so buildAppealViewWithWhere adds one.
		// Status clauses left by an earlier getWhereClause on this instance still apply.
		query.append(" FROM ( "
				+ buildAppealViewWithWhere(conn,
						"APPEAL_ALL.APPEAL_ID = " + Integer.parseInt(appealId.trim()), "")
						+ ") APPEAL_VIEW ");

		return query.toString();

	}

	/**
	 * Joins the chosen invalid table to its error table on appeal_id, then to appeal_error_master
	 * on error_code. This yields one code and message row for each error recorded against the
	 * appeal.
	 */
	private String getInvalidErrorMessagesQuery(String appealId,
			String invalidTableName, String invalidErrorTableName) {
		StringBuffer errorMessageQuery = new StringBuffer();
		errorMessageQuery.append("SELECT c.error_code, c.error_message ");
		errorMessageQuery.append("FROM ");
		errorMessageQuery.append(invalidTableName).append(" a, ");
		errorMessageQuery.append(invalidErrorTableName).append(" b, ");
		errorMessageQuery.append("appeal_error_master c ");
		errorMessageQuery.append("WHERE a.appeal_id = b.appeal_id ");
		errorMessageQuery.append("AND a.appeal_id = ?");
		errorMessageQuery.append(" AND b.error_code = c.error_code ");
		return errorMessageQuery.toString();

	}

	public ResultSet getAppealHistory(Connection c, String appealId)
	throws SQLException, Exception {
		ResultSet rs = null;
		StringBuffer query = new StringBuffer();
		// Combines eight sources for one appeal: each stage and invalid table, final comments and
		// final status. Rows are sorted newest first by rec_create_dttm, and UNION drops rows that
		// are exactly the same.
		query
		.append(" select appeal_id, submissionDate, appealStatus, daysInStatus, submitter_comments, ");
		query
		.append(" reconciler_comments from ")
		.append(" ( ")
		.append(" select trim(appeal_id) as appeal_id, TO_CHAR(rec_create_dttm, 'MM-DD-YYYY HH24:MI:SS') as submissionDate, appeal_status as appealStatus, TO_CHAR(trunc(sysdate) - trunc(rec_create_dttm)) as daysInStatus, ")
		.append(" submitter_comment as submitter_comments, null as reconciler_comments, rec_create_dttm ")
		.append(" from appeal_submission_stage ")
		.append(" where appeal_id=? ")
		.append(" union ")
		.append(" select trim(appeal_id) as appeal_id, TO_CHAR(rec_create_dttm, 'MM-DD-YYYY HH24:MI:SS') as submissionDate, appeal_status as appealStatus, TO_CHAR(trunc(sysdate) - trunc(rec_create_dttm)) as daysInStatus, ")
		.append(" submitter_comment as submitter_comments, null as reconciler_comments, rec_create_dttm ")
		.append(" from appeal_submission_invalid ")
		.append(" where appeal_id=? ")
		.append(" union ")
		.append(" select trim(appeal_id) as appeal_id, TO_CHAR(rec_create_dttm, 'MM-DD-YYYY HH24:MI:SS') as submissionDate, appeal_status as appealStatus, TO_CHAR(trunc(sysdate) - trunc(rec_create_dttm)) as daysInStatus, ")
		.append(" escalation_comment as submitter_comments, null as reconciler_comments, rec_create_dttm ")
		.append(" from appeal_escalation_stage ")
		.append(" where appeal_id=? ")
		.append(" union ")
		.append(" select trim(appeal_id) as appeal_id, TO_CHAR(rec_create_dttm, 'MM-DD-YYYY HH24:MI:SS') as submissionDate, appeal_status as appealStatus, TO_CHAR(trunc(sysdate) - trunc(rec_create_dttm)) as daysInStatus, ")
		.append(" escalation_comment as submitter_comments, null as reconciler_comments, rec_create_dttm ")
		.append(" from appeal_escalation_invalid ")
		.append(" where appeal_id=? ")
		.append(" union ")
		.append(" select trim(appeal_id) as appeal_id, TO_CHAR(rec_create_dttm, 'MM-DD-YYYY HH24:MI:SS') as submissionDate, appeal_status as appealStatus, TO_CHAR(trunc(sysdate) - trunc(rec_create_dttm)) as daysInStatus, ")
		.append(" null as submitter_comments, resolution_comment as reconciler_comments, rec_create_dttm ")
		.append(" from appeal_resolution_stage ")
		.append(" where appeal_id=? ")
		.append(" union ")
		.append(" select trim(appeal_id) as appeal_id, TO_CHAR(rec_create_dttm, 'MM-DD-YYYY HH24:MI:SS') as submissionDate, appeal_status as appealStatus, TO_CHAR(trunc(sysdate) - trunc(rec_create_dttm)) as daysInStatus, ")
		.append(" null as submitter_comments, resolution_comment as reconciler_comments, rec_create_dttm ")
		.append(" from appeal_resolution_invalid ")
		.append(" where appeal_id=? ")
		.append(" union ")
		.append(" select trim(appeal_id), TO_CHAR(rec_create_dttm, 'MM-DD-YYYY HH24:MI:SS') as submissionDate, null as appealStatus,  ")
		.append(" null as daysInStatus, ")
		.append(" decode(data_source_sk, ")
		.append(" 1, trim(APPEAL_COMMENT), 2, trim(APPEAL_COMMENT), ")
		.append(" 3, null, 7, null, 8, null) as submitter_comments, ")
		.append(" decode(data_source_sk, ")
		.append(" 1, null, 2, null, ")
		.append(" 3, trim(APPEAL_COMMENT), 7, trim(APPEAL_COMMENT), 8, trim(APPEAL_COMMENT)) as reconciler_comments, rec_create_dttm ")
		.append(" from appeal_final_comment ")
		.append(" where  ")
		.append(" APPEAL_ID = ? ")
		.append(" union ")
		.append(" select trim(appeal_id) as appeal_id,  ")
		.append(" decode(TO_CHAR(rec_updt_dttm,'MM-DD-YYYY HH24:MI:SS'), ")
		.append(" null, TO_CHAR(rec_create_dttm,'MM-DD-YYYY HH24:MI:SS'), ")
		.append(" rec_create_dttm, TO_CHAR(rec_create_dttm,'MM-DD-YYYY HH24:MI:SS'), ")
		.append(" TO_CHAR(rec_updt_dttm,'MM-DD-YYYY HH24:MI:SS') ")
		.append(" ) as submissionDate, appeal_status as appealStatus,  ")
		.append(" trim(decode(rec_updt_dttm,  ")
		.append(" null, (trunc(sysdate) - trunc(rec_create_dttm)), ")
		.append(" (trunc(sysdate) - trunc(rec_updt_dttm)))) as daysInStatus, ")
		.append(" null as submitter_comments, null as reconciler_comments, rec_create_dttm ")
		.append(" from appeal_final_status ")
		.append(" where ")
		.append(" APPEAL_ID = ? ")
		.append(" ) ")
		.append(" order by rec_create_dttm desc ");

		try {
			PreparedStatement ps = c.prepareStatement(query.toString());
			// The query has eight "appeal_id=?" placeholders, one for each union branch, and all
			// of them get the same id.
			for (int i = 1; i <= 8; i++) {
				ps.setString(i, appealId);
			}
			rs = ps.executeQuery();
			return rs;

		} catch (SQLException se) {
			se.printStackTrace();
			throw se;

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}

	public void updateAppealSubmission(Connection c, AppealSubmission asTemplate,
			String userId) throws SQLException, Exception {

		// Marks the appeal's submission stage rows WITHDRAWN with the new comment and user. It
		// then updates an Appeal_process_batch row for a freshly drawn key with success_count 1.
		try {
			String sql = null;
			String batchSK = "";
			sql = " SELECT batch_sk_seq.nextval as BATCH_SK FROM dual";
			PreparedStatement psrs = c.prepareStatement(sql);
			ResultSet rs = psrs.executeQuery();

			try {
				rs.next();
				batchSK = rs.getString("BATCH_SK");
				psrs.close();

			} finally {
				if (rs != null) {

					rs.close();

				}

			}

			StringBuffer InsertSQL = new StringBuffer();

			// Every appeal_submission_stage row with this appeal id is updated, not just one row.
			InsertSQL.append(" update appeal_submission_stage set ");
			InsertSQL
			.append(" submitter_comment=?,appeal_status='WITHDRAWN',submitter_id=?,rec_UPDT_userid=?,rec_updt_dttm=sysdate ");
			InsertSQL.append(" where appeal_id=?");

			PreparedStatement ps = c.prepareStatement(InsertSQL.toString());

			ps.setString(1, asTemplate.getSubmitterComments());

			ps.setString(2, userId);
			ps.setString(3, userId);
			ps.setString(4, asTemplate.getAppealId());
			ps.executeUpdate();
			ps.close();

			String updtSQL = "update  Appeal_process_batch  set "
				+ "batch_status= 'R', success_count = 1, process_end_datetime = sysdate,rec_updt_userid= ?,rec_updt_dttm= sysdate  where batch_sk = ?";
			PreparedStatement psupdt = c.prepareStatement(updtSQL);
			psupdt.setString(1, userId);
			psupdt.setString(2, batchSK);
			psupdt.executeQuery();
			psupdt.close();

		}

		catch (SQLException e) {
			e.printStackTrace();
			throw e;
		}

	}

	public void updateAppealEscalation(Connection c, AppealEscalation asTemplate,
			String userId) throws SQLException, Exception {

		// Rewrites the escalation stage fields for one appeal and sets its status to ESCALATED. It
		// then updates the Appeal_process_batch row for a freshly drawn key with success_count 1.
		try {
			String sql = null;
			String batchSK = "";
			sql = " SELECT batch_sk_seq.nextval as BATCH_SK FROM dual";
			PreparedStatement psrs = c.prepareStatement(sql);
			ResultSet rs = psrs.executeQuery();

			try {
				rs.next();
				batchSK = rs.getString("BATCH_SK");
				psrs.close();

			} finally {
				if (rs != null) {

					rs.close();

				}

			}
			StringBuffer InsertSQL = new StringBuffer();

			InsertSQL
			.append(" update appeal_escalation_stage set technology=?,IMEI_Sim_esn_meid_macid=?,ptn_min=?, ");
			InsertSQL
			.append(" ban=?,customer_name=?,plan_name_soc=?,add_a_phone=?,monthly_recurring_charge=?, ");
			InsertSQL
			.append(" commission_paid=?,commission_due=?,transaction_date=TO_DATE(?,'MM-DD-YYYY'),direct_ship=?,contract_length=?,rebate_life_on_file=?,liability_type=?, ");
			InsertSQL
			.append(" escalation_comment=?,appeal_status='ESCALATED',submitter_id=?,rec_UPDT_userid=?,rec_updt_dttm=sysdate,lts_rank=? ");
			InsertSQL.append(" where appeal_id=?");

			PreparedStatement ps = c.prepareStatement(InsertSQL.toString());
			String DATE_FORMAT = "MM/dd/yyyy HH:mm:ss";

			ps.setString(1, asTemplate.getTechnology());
			ps.setString(2, asTemplate.getImeiSimeEsnMeidMacid());
			ps.setString(3, asTemplate.getPtnMin());
			ps.setString(4, asTemplate.getBan());
			ps.setString(5, asTemplate.getCustomerName());
			ps.setString(6, asTemplate.getPlanName());
			ps.setString(7, asTemplate.getAddAPhone());
			ps.setString(8, asTemplate.getMonthlyRecurringCharge());
			ps.setString(9, asTemplate.getCommssionPaid());
			ps.setString(10, asTemplate.getCommissionDue());
			// Bound into TO_DATE with 'MM-DD-YYYY', so the escalation's transaction date must be
			// in that layout.
			ps.setString(11, asTemplate.getTransactionDate());
			ps.setString(12, asTemplate.getDealerShip());
			ps.setString(13, asTemplate.getContractLength());
			ps.setString(14, asTemplate.getRebateLifeOnFile());
			ps.setString(15, asTemplate.getLiabilityType());
			ps.setString(16, asTemplate.getEscalationComments());

			ps.setString(17, userId);
			ps.setString(18, userId);
			ps.setString(19, asTemplate.getLTSRank());
			// The appeal id fills the final placeholder, 20, used by the WHERE clause.
			ps.setString(20, asTemplate.getAppealId());
			ps.executeUpdate();
			ps.close();

			String updtSQL = "update  Appeal_process_batch  set "
				+ "batch_status= 'R', success_count = 1, process_end_datetime = sysdate,rec_updt_userid= ?,rec_updt_dttm= sysdate  where batch_sk = ?";
			PreparedStatement psupdt = c.prepareStatement(updtSQL);
			psupdt.setString(1, userId);
			psupdt.setString(2, batchSK);
			psupdt.executeQuery();
			psupdt.close();

		}

		catch (SQLException e) {
			e.printStackTrace();
			throw e;
		}

	}

	public ResultSet getAppealsForExportSearchCriteria(Connection c,
			String userId, ArrayList criteriaLst, ArrayList valueLst,
			ArrayList operatorLst, String andOr, ArrayList sortCriteriaLst,
			ArrayList sortOrderLst, String role) throws SQLException,
			Exception {

		ResultSet rs = null;
		String tableAlias = " APPEAL_ALL.";

		// "order by 1" sorts on firstColumn, so the header row (1) comes before every data row
		// (2).
		String orderByClause = " order by 1 ";
		String whereClause = getWhereClause(criteriaLst, valueLst,
				operatorLst, andOr, tableAlias);
		StringBuffer selectQuery = new StringBuffer();
		String combinedWhereClause = "";
		// The export columns are written against the alias "vi" used for the view in the FROM
		// clause below.
		String selectColumns = getExportSelectColumns(role, "vi.");
		String errFromClause = getExportErrFromClause();

		if (role.equalsIgnoreCase("Submitter")
				|| role
				.equalsIgnoreCase("Submitter-Unlimited")) {
			// The dealer clause uses "APPEAL_ALL." without the leading space that tableAlias has,
			// and is added to the search fragment before the view is built.
			combinedWhereClause = getDealerSCIDClause(userId, selectColumns,
					"APPEAL_ALL.", whereClause);
			selectQuery.append(" SELECT ");
			selectQuery.append(selectColumns);
			selectQuery
			.append(" FROM  ");
			selectQuery.append("( "
					+ buildAppealViewWithWhere(c, combinedWhereClause, "")
					+ ") vi, appeal_data_source ds, ");
			selectQuery.append(errFromClause);
			// The (+) outer joins keep view rows that have no error row. Errors attach only when
			// the error row's data_source label matches the view row's TABLE_SOURCE.
			selectQuery
			.append(" WHERE err.appeal_id(+) = vi.appeal_id ");
			selectQuery
			.append(" AND   ds.data_source = vi.TABLE_SOURCE(+) ");
			selectQuery
			.append(" AND   vi.TABLE_SOURCE = err.data_source(+) ");

		} else {
			selectQuery.append(" SELECT ");
			selectQuery.append(selectColumns);
			selectQuery
			.append(" FROM ( "
					+ buildAppealViewWithWhere(c, whereClause, "")
					+" ) vi, appeal_data_source ds, ");
			selectQuery.append(errFromClause);
			selectQuery
			.append(" WHERE err.appeal_id(+) = vi.appeal_id ");
			selectQuery
			.append(" AND   ds.data_source = vi.TABLE_SOURCE(+) ");
			selectQuery
			.append(" AND   vi.TABLE_SOURCE = err.data_source(+) ");

		}

		selectQuery.append(orderByClause);

		try {
			PreparedStatement ps = c.prepareStatement(selectQuery.toString());
			rs = ps.executeQuery();
			return rs;

		} catch (SQLException se) {
			se.printStackTrace();
			throw se;

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Returns a select list that, together with getExportErrFromClause, gives a one-column CSV. A
	 * literal header row comes first, and then one comma-joined line per appeal. Both parts must
	 * list the same columns in the same order.
	 */
	private String getExportSelectColumns(String role, String tableAlias) {

		tableAlias = CCAStaticMethods.prefixStringToValue(" ", tableAlias);
		StringBuffer selectQuery = new StringBuffer();

		// The header is selected from dual with firstColumn 1, so the caller's "order by 1" keeps
		// it on top.
		selectQuery.append("   1 as firstColumn, ");
		selectQuery.append("   'Appeal ID,' ");
		selectQuery.append("   || 'Batch ID,' ");
		selectQuery.append("   || 'Submitter Name,' ");
		selectQuery.append("   || 'Submission Date,' ");
		selectQuery.append("   || 'Request Type,' ");
		selectQuery.append("   || 'Request Sub Type,' ");
		selectQuery.append("   || 'Status,' ");
		selectQuery.append("   || 'Days in Status,' ");
		selectQuery.append("   || 'Agent Code/SCID,' ");
		selectQuery.append("   || 'Customer Name,' ");
		selectQuery.append("   || 'Technology,' ");
		selectQuery.append("   || 'IMEI/SIM/ESN/MEID/MACID,' ");
		selectQuery.append("   || 'BAN,' ");
		selectQuery.append("   || 'PTN/MIN,' ");
		selectQuery.append("   || 'Vendor ID,' ");
		selectQuery.append("   || 'Dealer Name,' ");
		selectQuery.append("   || 'Plan Name/SOC code,' ");
		selectQuery.append("   || 'Add A Phone,' ");
		selectQuery.append("   || 'LTS Rank,' ");
		selectQuery.append("   || 'MRC,' ");
		selectQuery.append("   || 'Commission Paid,' ");
		selectQuery.append("   || 'Commission Due,' ");
		selectQuery.append("   || 'IMEI/SIM/ESN/MEID/MACID-Hex,' ");
		selectQuery.append("   || 'Transaction Date,' ");
		selectQuery.append("   || 'Phone Model,' ");
		selectQuery.append("   || 'Direct Ship,' ");
		selectQuery.append("   || 'Contract Length,' ");
		selectQuery.append("   || 'Rebate Life on File,' ");
		selectQuery.append("   || 'Liability Type,' ");
		selectQuery.append("   || 'Submitter Comments,' ");
		selectQuery.append("   || 'Reason Code,' ");
		// The PA Batch column is added only for the exact role "Reconciler", and the data row adds
		// PABATCH under the same test, so the header and data columns stay aligned.
		if (!CCAStaticMethods.isEmpty(role)) {
			if (role.equals("Reconciler")) {
				selectQuery.append("   || 'PA Batch,' ");
			}
		}
		selectQuery.append("   || 'Reconciler Comments,' ");
		selectQuery.append("   || 'Error Messages'  ");

		selectQuery.append(" as exportRow ");
		selectQuery.append(" FROM dual ");

		// UNION joins the header and data rows and also drops data lines that are exactly the
		// same.
		selectQuery.append(" UNION ");
		selectQuery.append(" SELECT  ");
		selectQuery.append("   2 as firstColumn,  ");
		selectQuery.append(tableAlias + "APPEAL_ID || ',' ");
		selectQuery.append("   || BATCH_ID || ',' ");
		selectQuery.append("   || ");
		// NVL2 wraps a present value in double quotes so commas inside it do not split the CSV
		// column. A null becomes " ," so the column count stays the same.
		selectQuery
		.append("   NVL2(SUBMITTER_ID, '\"' || SUBMITTER_ID || '\"' || ',', ' ,') ");
		selectQuery
		.append("   || NVL(TO_CHAR(SUBMISSION_DATE,'mm-dd-yyyy'), ' ') || ',' ");
		selectQuery.append("   || NVL(REQUEST_TYPE, ' ') || ',' ");
		selectQuery.append("   || NVL(REQUEST_SUB_TYPE, ' ') || ',' ");
		selectQuery.append("   || ");
		selectQuery.append("   CASE  ");
		selectQuery
		.append("        WHEN NVL(APPEAL_STATUS, ' ') = 'CLOSED APPROVED' AND FINAL_APPROVAL = 0 THEN NVL(APPEAL_STATUS, ' ') || ' (Preliminary)' || ',' ");
		selectQuery
		.append("        WHEN NVL(APPEAL_STATUS, ' ') = 'CLOSED DENIED' AND FINAL_APPROVAL = 0 THEN NVL(APPEAL_STATUS, ' ') || ' (Preliminary)' || ',' ");
		selectQuery
		.append("        ELSE NVL(APPEAL_STATUS, ' ') || ',' ");
		selectQuery.append("   END  ");

		selectQuery
		.append("   || NVL(TO_CHAR(DAYS_IN_STATUS), ' ') || ',' ");
		selectQuery.append("   || NVL(AGENT_CODE_SCID, ' ') || ',' ");
		selectQuery.append("   || ");
		selectQuery
		.append("   NVL2(CUSTOMER_NAME, '\"' || CUSTOMER_NAME || '\"' || ',', ' ,') ");
		selectQuery.append("   || NVL(TECHNOLOGY, ' ') || ',' ");
		selectQuery.append("   || ");

		// For data sources 1 and 4 the raw identifier goes in the main column and the hex column
		// is blank. For every other source the main column shows the decimal form and the hex
		// column shows the raw value.
		selectQuery.append("   CASE  ");
		selectQuery
		.append("        WHEN ds.data_source_sk = 1 OR ds.data_source_sk = 4 THEN NVL(IMEI_SIM_ESN_MEID_MACID, ' ') || ',' ");
		selectQuery.append("        ELSE NVL(IMEI_SIM_ESN_MEID_MACID_DCMAL, ' ') || ',' ");
		selectQuery.append("   END  ");

		selectQuery.append("   || NVL(TO_CHAR(BAN), ' ') || ',' ");
		selectQuery.append("   || NVL(TO_CHAR(PTN_MIN), ' ') || ',' ");
		selectQuery.append("   || ");
		selectQuery
		.append("   NVL2(VENDOR_ID, '\"' || VENDOR_ID || '\"' || ',', ' ,') ");
		selectQuery.append("   || ");
		selectQuery
		.append("   NVL2(VENDOR_NAME, '\"' || VENDOR_NAME || '\"' || ',', ' ,') ");
		selectQuery.append("   || ");
		selectQuery
		.append("   NVL2(PLAN_NAME_SOC, '\"' || PLAN_NAME_SOC || '\"' || ',', ' ,') ");
		selectQuery.append("   || NVL(ADD_A_PHONE, ' ') || ',' ");
		selectQuery.append("   || NVL(LTS_RANK, ' ') || ',' ");
		selectQuery
		.append("   || NVL(TO_CHAR(MONTHLY_RECURRING_CHARGE), ' ') || ',' ");
		selectQuery.append("   || NVL(TO_CHAR(COMMISSION_PAID), ' ') || ',' ");
		selectQuery.append("   || NVL(TO_CHAR(COMMISSION_DUE), ' ') || ',' ");
		selectQuery.append("   || ");
		selectQuery.append("   CASE  ");
		selectQuery
		.append("        WHEN ds.data_source_sk = 1 OR ds.data_source_sk = 4 THEN ' ,' ");
		selectQuery
		.append("        ELSE NVL(IMEI_SIM_ESN_MEID_MACID, ' ') || ',' ");
		selectQuery.append("   END  ");

		selectQuery
		.append("   || NVL(to_char(TRANSACTION_DATE,'mm-dd-yyyy'), ' ') || ',' ");
		selectQuery.append("   || ");
		selectQuery
		.append("   NVL2(PHONE_MODEL, '\"' || PHONE_MODEL || '\"' || ',', ' ,') ");
		selectQuery.append("   || NVL(DIRECT_SHIP, ' ') || ',' ");
		selectQuery
		.append("   || NVL(TO_CHAR(CONTRACT_LENGTH), ' ') || ',' ");
		selectQuery
		.append("   || NVL(REBATE_LIFE_ON_FILE, ' ') || ',' ");
		selectQuery.append("   || NVL(LIABILITY_TYPE, ' ') || ',' ");
		selectQuery.append("   || ");
		// Double quotes in comments become single quotes ('''' is one quote in SQL), and CR and LF
		// become spaces, so each comment stays in one quoted CSV field on one line.
		selectQuery
		.append("   NVL2(SUBMITTER_COMMENT, '\"' || REPLACE(REPLACE(REPLACE(SUBMITTER_COMMENT, '\"', ''''), chr(10),' '), chr(13), ' ') || '\"' || ',', ' ,') ");
		selectQuery.append("   || NVL(REASON_CODE, ' ') || ',' ");
		if (!CCAStaticMethods.isEmpty(role)) {
			if (role.equals("Reconciler")) {
				selectQuery.append("   || NVL(PABATCH, ' ') || ',' ");
			}
		}
		selectQuery.append("   || ");
		selectQuery
		.append("   NVL2(APPEAL_COMMENT, '\"' || REPLACE(REPLACE(REPLACE(APPEAL_COMMENT, '\"', ''''), chr(10),' ') ,chr(13), ' ') || '\"' || ',', ' ,') ");
		selectQuery.append("   || ");

		selectQuery.append("   CASE  ");

		// Error text is exported only for data sources 4, 5 and 6 and only when a message was
		// joined; other rows end with a blank field.
		selectQuery
		.append("        WHEN ((ds.data_source_sk = 4 OR ds.data_source_sk = 5 OR ds.data_source_sk = 6) AND (err.error_message is not NULL)) ");
		selectQuery
		.append("        THEN '\"' || err.error_message || '\"' ");
		selectQuery.append("        ELSE ' '  ");
		selectQuery.append("   END  ");

		selectQuery.append("   as exportRow ");

		return selectQuery.toString();

	}

	/**
	 * Builds the "err" subquery with one row per appeal for each of the three error tables. It
	 * passes the collected messages of that appeal, with the separator '| ', to the database
	 * function fn_rowsToString, and tags each row with the source label that the export joins on.
	 */
	private String getExportErrFromClause() {
		StringBuffer selectQuery = new StringBuffer();
		selectQuery
		.append(" ( SELECT A.appeal_id, fn_rowsToString(CAST(COLLECT (b.error_message) as varchar2_ntt), '', "
				+ "'| ') as error_message, 'Submission Invalid' as data_source ");
		selectQuery.append("   FROM   appeal_sbmsn_error_invalid a, appeal_error_master b ");
		selectQuery.append("   WHERE  a.error_code = b.error_code ");
		selectQuery.append("   GROUP  BY A.appeal_id ");
		selectQuery.append("   UNION ");
		selectQuery
		.append("   SELECT A.appeal_id, fn_rowsToString(CAST(COLLECT (b.error_message) as varchar2_ntt), '', "
				+ "'| ') as error_message, 'Escalation Invalid' as data_source ");
		selectQuery.append("   FROM   appeal_escltn_err_invalid a, appeal_error_master b ");
		selectQuery.append("   WHERE  a.error_code = b.error_code ");
		selectQuery.append("   GROUP  BY A.appeal_id ");
		selectQuery.append("   UNION ");
		selectQuery
		.append("   SELECT A.appeal_id, fn_rowsToString(CAST(COLLECT (b.error_message) as varchar2_ntt), '', "
				+ "'| ') as error_message, 'Resolution Invalid' as data_source ");
		selectQuery.append("   FROM   appeal_resoltn_err_invalid a, appeal_error_master b ");
		selectQuery.append("   WHERE  a.error_code = b.error_code ");
		selectQuery.append("   GROUP  BY A.appeal_id) err ");
		return selectQuery.toString();

	}

	private String getWhereClause(ArrayList criteriaLst, ArrayList valueLst,
			ArrayList operatorLst, String andOr, String prefix1) {

		String addWhereClauseStr = new String();
		String tempValLst = new String();
		
		
		StringBuffer finalAddWhereClause = new StringBuffer();
		StringBuffer addWhereClause = new StringBuffer();
		
		// Both status fields are cleared on every call, so a status filter from an earlier search
		// does not carry over into this one.
		APPEAL_STATUS_CLAUSE="";
		APPEAL_STATUS_CLAUSE_AT_END="";

		// Every value is copied with single quotes doubled, so "it's" is written into the SQL as
		// 'it''s'. The lists are read by index, so criteria, values and operators must be the same
		// length.
		valueLst = escapeValues(valueLst);

		// A null andOr becomes a single space, so the criteria are joined by spaces and one
		// trailing space is removed at the end.
		if (andOr == null) {
			andOr = " ";
		}
		int len = 0;
		int andOrLen = 0;
		// Any criteria at all make the result start with " AND (", which also stops
		// buildAppealViewWithWhere from adding its own AND.
		if (criteriaLst.size() > 0) {
			finalAddWhereClause.append(" AND (");
		}
		prefix1 = CCAStaticMethods.prefixStringToValue(" ", prefix1);

		for (int i = 0; i < criteriaLst.size(); i++) {

			// Enters the text branch for every criterion except APPEAL_ID, BAN and PTN_MIN, and
			// also for those three when the value has a comma. A single value for those three goes
			// to the numeric branch at the end.
			if ((!criteriaLst.get(i).toString().equals("APPEAL_ID")
					&& !criteriaLst.get(i).toString().equals("BAN")
					&& !criteriaLst.get(i).toString().equals("PTN_MIN"))
					|| valueLst.get(i).toString().indexOf(",") != -1) {

				// A comma list for APPEAL_ID, BAN or PTN_MIN is checked part by part by
				// checkNumericList and inserted unquoted: "1,2" with operator "IN" gives
				// "APPEAL_ID IN (1,2)".
				if ((criteriaLst.get(i).toString().equals("APPEAL_ID")
						|| criteriaLst.get(i).toString().equals("BAN") ||
						criteriaLst
						.get(i).toString().equals("PTN_MIN"))
						&& valueLst.get(i).toString().indexOf(",") != -1) {
					addWhereClause.append(prefix1
							+ criteriaLst.get(i).toString().trim() + " "
							+ operatorLst.get(i).toString() + " ("
							+ checkNumericList(valueLst.get(i).toString()) + ") " + andOr);
				} else if ((!criteriaLst.get(i).toString().equals("BATCH_ID")
						&& !criteriaLst.get(i).toString().equals("VENDOR_ID")
						&& !criteriaLst.get(i).toString().equals(
						"AGENT_CODE_SCID")
						&& !criteriaLst.get(i).toString().equals(
						"CUSTOMER_NAME") && !criteriaLst.get(i)
						.toString().equals("SUBMITTER_ID"))
						|| valueLst.get(i).toString().indexOf(",") != -1) {
					if ((criteriaLst.get(i).toString().equals("BATCH_ID") || criteriaLst
							.get(i).toString().equals("AGENT_CODE_SCID"))
							&& valueLst.get(i).toString().indexOf(",") != -1) {

						// Turns "B1,B2" into "B1','B2" so that, between the added quotes and
						// parentheses, it becomes ('B1','B2'). A comma list for VENDOR_ID,
						// CUSTOMER_NAME or SUBMITTER_ID instead reaches the final else as one
						// quoted string.
						tempValLst = valueLst.get(i).toString().replaceAll(
						",", "','");
						addWhereClause.append(prefix1
								+ criteriaLst.get(i).toString().trim() + " "
								+ operatorLst.get(i).toString() + " ('"
								+ tempValLst + "') " + andOr);

					} else if (criteriaLst.get(i).toString().equals(
							"IMEI_SIM_ESN_MEID_MACID")
							&& valueLst.get(i).toString().indexOf(",") == -1) {
						
						// A single IMEI value is matched against both the raw column and its
						// _dcmal column joined by OR, so either form of the number finds the
						// appeal. LIKE adds % on both sides for a substring search.
						if (operatorLst.get(i).toString().equals("LIKE")) {
							
							addWhereClause.append(" ( "+ prefix1
								+ criteriaLst.get(i).toString().trim() + " "
								+ operatorLst.get(i).toString() + " '%"
								+ valueLst.get(i).toString() + "%'" );
						
							addWhereClause.append(" OR " + prefix1
								+ criteriaLst.get(i).toString().trim() + "_dcmal "
								+ operatorLst.get(i).toString() + " '%"
								+ valueLst.get(i).toString() + "%'" + " ) " + andOr);
							
						}
						else
						{
						addWhereClause.append(" ( "+ prefix1
								+ criteriaLst.get(i).toString().trim() + " "
								+ operatorLst.get(i).toString() + " '"
								+ valueLst.get(i).toString() + "' ");
						
						addWhereClause.append(" OR " + prefix1
								+ criteriaLst.get(i).toString().trim() + "_dcmal "
								+ operatorLst.get(i).toString() + " '"
								+ valueLst.get(i).toString() + "' " + " ) " + andOr);
						}
					} else if (criteriaLst.get(i).toString().equals(
							"IMEI_SIM_ESN_MEID_MACID")
							&& valueLst.get(i).toString().indexOf(",") != -1) {
						
						// An IMEI list is quoted the same way as the batch ids and tested against
						// both the raw and the _dcmal column.
						tempValLst = valueLst.get(i).toString().replaceAll(
								",", "','");
						addWhereClause.append(" ( "+ prefix1
								+ criteriaLst.get(i).toString().trim() + " "
								+ operatorLst.get(i).toString() + " ('"
								+ tempValLst + "') " );
						
						addWhereClause.append(" OR " + prefix1
								+ criteriaLst.get(i).toString().trim() + "_dcmal "
								+ " " + operatorLst.get(i).toString() + " ('"
								+ tempValLst + "') " + " ) " + andOr);
					} else if (criteriaLst.get(i).toString().equals(
							"TRANSACTION_DATE")
							|| criteriaLst.get(i).toString().equals(
							"SUBMISSION_DATE")) {

						// Dates arrive as 'MM-DD-YYYY' text and are widened to whole days. "="
						// matches from 00:00:00 to 23:59:59 of that day, and "!=" matches anything
						// outside that day.
						if (operatorLst.get(i).toString().equals("=")) {
							addWhereClause.append(prefix1
									+ criteriaLst.get(i).toString().trim()
									+ " between "+ " TO_DATE('"
									+ valueLst.get(i).toString()
									+ " 00:00:00', 'MM-DD-YYYY hh24:mi:ss') AND "
									+ " TO_DATE('"
									+ valueLst.get(i).toString()
									+ " 23:59:59', 'MM-DD-YYYY hh24:mi:ss') "
									+ andOr);

						} else if (operatorLst.get(i).toString().equals("!=")) {
							addWhereClause.append("(" + prefix1
									+ criteriaLst.get(i).toString().trim()
									+ " < "
									+ " TO_DATE('"
									+ valueLst.get(i).toString()
									+ " 00:00:00', 'MM-DD-YYYY hh24:mi:ss') "
									+ " OR " + prefix1
									+ criteriaLst.get(i).toString().trim()
									+ " > "
									+ " TO_DATE('"
									+ valueLst.get(i).toString()
									+ " 23:59:59', 'MM-DD-YYYY hh24:mi:ss') ) "
									+ andOr);

						} else if (operatorLst.get(i).toString().equals("<")) {
							// "<" stops before the day starts and "<=" runs to its last second.
							// ">" starts after the day ends and ">=" from its first second. Any
							// other operator adds no condition for this criterion.
							addWhereClause.append(prefix1
									+ criteriaLst.get(i).toString().trim()
									+ " < " + " TO_DATE('"
									+ valueLst.get(i).toString()
									+ " 00:00:00', 'MM-DD-YYYY hh24:mi:ss') "
									+ andOr);

						} else if (operatorLst.get(i).toString().equals("<=")) {
							addWhereClause.append(prefix1
									+ criteriaLst.get(i).toString().trim()
									+ " <= "
									+ " TO_DATE('"
									+ valueLst.get(i).toString()
									+ " 23:59:59', 'MM-DD-YYYY hh24:mi:ss') "
									+ andOr);

						} else if (operatorLst.get(i).toString().equals(">")) {
							addWhereClause.append(prefix1
									+ criteriaLst.get(i).toString().trim()
									+ " > " + " TO_DATE('"
									+ valueLst.get(i).toString()
									+ " 23:59:59', 'MM-DD-YYYY hh24:mi:ss') "
									+ andOr);

						} else if (operatorLst.get(i).toString().equals(">=")) {
							addWhereClause.append(prefix1
									+ criteriaLst.get(i).toString().trim()
									+ " >= "
									+ " TO_DATE('"
									+ valueLst.get(i).toString()
									+ " 00:00:00', 'MM-DD-YYYY hh24:mi:ss') "
									+ andOr);

						}

					} else if (criteriaLst.get(i).toString().equals(
							"APPEAL_STATUS")) {

						// A status matches either the view's APPEAL_STATUS or
						// APPEAL_FINAL_STATUS.APPEAL_FINAL_STATUS. The same operator and value
						// also go into the two status fields for use inside the view text.
						addWhereClause.append("(" + prefix1
								+ criteriaLst.get(i).toString().trim()
								+ " " + operatorLst.get(i) + " '"
								+ valueLst.get(i) + "' OR ");
						addWhereClause
								.append("APPEAL_FINAL_STATUS.APPEAL_FINAL_STATUS "
										+ operatorLst.get(i) + " '"
										+ valueLst.get(i) + "') "
										+ andOr);
						
						APPEAL_STATUS_CLAUSE ="A.APPEAL_STATUS"
						+ " " + operatorLst.get(i) + " '"
						+ valueLst.get(i) + "'  ";
						
						APPEAL_STATUS_CLAUSE_AT_END =" AND APPEALS_RANKED.APPEAL_STATUS"
						+ " " + operatorLst.get(i) + " '"
						+ valueLst.get(i) + "'";
						
						
					} else {
						// Any other text column gets a quoted comparison with the operator as
						// given.
						addWhereClause.append(prefix1
								+ criteriaLst.get(i).toString().trim()
								+ " " + operatorLst.get(i) + " '"
								+ valueLst.get(i) + "'  " + andOr);
					}

				} else {

					// Only the operator "LIKE" adds % around the value, so "LIKE" with "ABC"
					// searches for '%ABC%'.
					if (operatorLst.get(i).toString().equals("LIKE")) {
						addWhereClause.append(prefix1
								+ criteriaLst.get(i).toString().trim() + " "
								+ operatorLst.get(i).toString() + " '%"
								+ valueLst.get(i).toString() + "%' " + andOr);

					}
					else
					{

						addWhereClause.append(prefix1
								+ criteriaLst.get(i).toString().trim() + " "
								+ operatorLst.get(i).toString() + " '"
								+ valueLst.get(i).toString() + "' " + andOr);
					}

				}

			} else {
				// APPEAL_ID, BAN or PTN_MIN with a single value: after checkNumericList the number
				// is inserted unquoted, so "BAN", "=", "123" with andOr "AND" adds "BAN = 123
				// AND".
				addWhereClause.append(prefix1
						+ criteriaLst.get(i).toString().trim() + " "
						+ operatorLst.get(i).toString() + " "
						+ checkNumericList(valueLst.get(i).toString()) + " " + andOr);
			}
		}

		addWhereClauseStr = addWhereClause.toString();

		len = addWhereClauseStr.length();
		andOrLen = andOr.length();

		// Removes the final joiner only if the text ends with andOr. "BAN = 123 AND" becomes "BAN
		// = 123 ", and the full result is " AND (BAN = 123  ) " without the prefix.
		if (len > 0
				&& addWhereClauseStr.substring(len - andOrLen, len).equals(
						andOr)) {
			finalAddWhereClause.append(addWhereClauseStr.substring(0, len
					- andOrLen));

		}

		// Closes the parenthesis opened at the start, so all criteria stay grouped under the one
		// leading AND.
		if (criteriaLst.size() > 0) {
			finalAddWhereClause.append(" ) ");
		}

		return finalAddWhereClause.toString();
	}

	/**
	 * Doubles each single quote so a value can sit inside a quoted SQL literal: "ab'c" becomes
	 * "ab''c".
	 */
	private String escapeQuotes(String value) {
		return value.replace("'", "''");
	}

	/**
	 * Returns a new list and leaves the caller's list unchanged. A null list gives null, and null
	 * elements stay null instead of becoming text.
	 */
	private ArrayList escapeValues(ArrayList values) {
		if (values == null) {
			return null;
		}
		ArrayList escaped = new ArrayList();
		for (int i = 0; i < values.size(); i++) {
			Object value = values.get(i);
			escaped.add(value == null ? null : escapeQuotes(value.toString()));
		}
		return escaped;
	}

	/**
	 * Splits on commas and parses each trimmed part as a BigDecimal, so a part that is not a
	 * number throws NumberFormatException. "12, 34" passes and is returned unchanged, spaces
	 * included.
	 */
	private String checkNumericList(String value) {
		String[] parts = value.split(",");
		for (int i = 0; i < parts.length; i++) {
			new BigDecimal(parts[i].trim());
		}
		return value;
	}

	private String getOrderByClause(ArrayList sortCriteriaLst,
			ArrayList sortOrderLst, String tableAlias, boolean convertField) {
		StringBuffer orderByClause = new StringBuffer();
		String orderByClauseStr = new String();
		String finalOrderByClause = new String();
		tableAlias = CCAStaticMethods.prefixStringToValue(" ", tableAlias);
		int len = 0;
		// A null or empty sort list gives " ", so callers can append the result without checking.
		if (sortCriteriaLst != null && sortCriteriaLst.size() > 0) {
			orderByClause.append(" order by ");

			// Pairs criteria and orders by index, so sortOrderLst must be at least as long.
			// [APPEAL_STATUS, BAN] with [ASC, DESC] and conversion on gives " order by
			// appealStatus ASC,BAN DESC" once the last comma is removed.
			for (int i = 0; i < sortCriteriaLst.size(); i++) {
				if (convertField) {
					orderByClause.append(convSortCrt(sortCriteriaLst.get(i)
							.toString()));
					orderByClause.append(" ");
					orderByClause.append(sortOrderLst.get(i));
					orderByClause.append(",");
				} else {
					orderByClause.append(sortCriteriaLst.get(i).toString());
					orderByClause.append(" ");
					orderByClause.append(sortOrderLst.get(i));
					orderByClause.append(",");
				}
			}

			orderByClauseStr = orderByClause.toString();
			len = orderByClauseStr.length();

			finalOrderByClause = orderByClauseStr.substring(0, len - 1);

			return finalOrderByClause;
		} else {
			return " ";
		}
	}

	/**
	 * Adds a restriction that keeps rows whose AGENT_CODE_SCID belongs to the user in
	 * dealer_scid_v, or whose SUBMITTER_ID is the user. Both comparisons ignore case because both
	 * sides are lowercased.
	 */
	private String getDealerSCIDClause(String userID, String selectColumns,
			String tableAlias, String addWhereClause) {
		StringBuffer sbAddWhereClause = new StringBuffer(addWhereClause);

		tableAlias = CCAStaticMethods.prefixStringToValue(" ", tableAlias);

		sbAddWhereClause.append("   AND ( ");
		sbAddWhereClause.append(tableAlias
				+ "AGENT_CODE_SCID" + " IN ");
		sbAddWhereClause.append("    ( SELECT dsv.DLRCODE_SCID ");
		sbAddWhereClause.append("        FROM dealer_scid_v dsv ");
		sbAddWhereClause.append("        WHERE lower(dsv.USERID) = '");
		// The user id is lowercased and then has its quotes doubled before it is placed in the
		// literal; a null userID throws here.
		sbAddWhereClause.append(escapeQuotes(userID.toLowerCase()));
		sbAddWhereClause.append("'   ) ");
		sbAddWhereClause
		.append("      OR lower( "
				+ tableAlias
				+ "SUBMITTER_ID" + ") = '");
		sbAddWhereClause.append(escapeQuotes(userID.toLowerCase()));
		sbAddWhereClause.append("' ) ");

		return sbAddWhereClause.toString();
	}

	public void updateAppealResolution(Connection c, List successList,
			String userId) throws SQLException, Exception {

		// Draws a batch key and writes an audit row with status 'L'. It then updates
		// appeal_resolution_stage rows for one appeal id and marks the audit row 'R' with
		// success_count equal to the list size.
		try {
			String sql = null;
			String batchSK = "";
			sql = " SELECT batch_sk_seq.nextval as BATCH_SK FROM dual";
			PreparedStatement psrs = c.prepareStatement(sql);
			ResultSet rs = psrs.executeQuery();

			try {
				rs.next();
				batchSK = rs.getString("BATCH_SK");
				psrs.close();

			} finally {
				if (rs != null) {

					rs.close();

				}

			}

			// Insert in audit table
			StringBuffer SQL = new StringBuffer();
			SQL
			.append("insert into Appeal_process_batch(batch_sk,batch_status,Process_name,portal_upload_count,success_count,failure_count,"
					+ "load_start_datetime,load_end_datetime,process_start_datetime,process_end_datetime,rec_create_userid,rec_create_dttm,rec_updt_userid,rec_updt_dttm)");
			SQL
			.append("values(?,'L','Portal',null,null,null,sysdate,null,null,null,?,sysdate,null,null)");
			PreparedStatement psbat = c.prepareStatement(SQL.toString());
			psbat.setString(1, batchSK);
			psbat.setString(2, userId);
			psbat.execute();
			psbat.close();

			ArrayList resolutionLst = (ArrayList) successList;
			Iterator resolutionItr = resolutionLst.iterator();

			Iterator resRecord = resolutionLst.iterator();
			// Reads the first element to get the appeal id, so an empty list throws
			// NoSuchElementException here.
			AppealResolution record = (AppealResolution) resRecord.next();

			String appealId = record.getAppealId();
			StringBuffer updateSQL = new StringBuffer();

			// Update in resolution stage

			updateSQL
			.append(" update appeal_resolution_stage set batch_sk=?,researched_by=?,reconciler_id=?,phone_model=?,new_used_indicator=?,imei_sim_esn_meid_macid=?,ptn_min=?,");
			updateSQL
			.append(" plan_name_soc=?,add_a_phone=?,monthly_recurring_charge=?,transaction_date=TO_DATE(?,'MM-DD-YYYY'),last_reactivation_date=TO_DATE(?,'MM-DD-YYYY'),direct_ship=?,contract_length=?,rebate_life_on_file=?,");
			updateSQL
			.append(" number_of_days_active=?,liability_type=?,mrc_adj=?,aap_adj=?,mdf_adj=?,iai_iur_adj=?,upgr_adj=?,overlay_adj=?,rismir_adj=?,risweb_adj=?,dollar_amount=?,service_type=?,reason_code=?,");
			updateSQL
			.append(" reconciler_upload_date=TO_DATE(?,'MM-DD-YYYY'),resolution_comment=?,appeal_status=?,proc_status=null,submitter_id=?,rec_create_userid=?,rec_create_dttm=sysdate,rec_updt_userid=null,rec_updt_dttm=null, ");
			updateSQL
			.append(" lts_rank = ?, INIT_SUB_ACT_DATE = TO_DATE(?,'MM-DD-YYYY'), COMM_LINE_ID = ?, SUBSCRIBER_NUMBER = ?");
			updateSQL.append(" where appeal_id=?");

			PreparedStatement ps = c.prepareStatement(updateSQL.toString());
			// The WHERE id (parameter 38) comes from the first record and is bound once before the
			// loop.
			ps.setString(38, appealId);

			// Each pass overwrites parameters 1 to 37, and a single executeUpdate runs after the
			// loop. The rows are therefore written with the values of the last record in the list.
			while (resolutionItr.hasNext()) {
				AppealResolution resTemplate = (AppealResolution) resolutionItr
				.next();
				ps.setString(1, batchSK);
				ps.setString(2, resTemplate.getResearchedBy());
				ps.setString(3, resTemplate.getReconcilerId());
				ps.setString(4, resTemplate.getPhoneModel());
				ps.setString(5, resTemplate.getNewUsedInd());
				ps.setString(6, resTemplate.getImeiSimeEsnMeidMacid());
				ps.setString(7, resTemplate.getPtnMin());
				ps.setString(8, resTemplate.getPlanName());
				ps.setString(9, resTemplate.getAddAPhone());
				ps.setString(10, resTemplate.getMonthlyRecurringCharge());
				ps.setString(11, resTemplate.getTransactionDate());
				// Unlike the insert, an empty last reactivation date is passed through as is
				// instead of as NULL, and it goes to TO_DATE with 'MM-DD-YYYY'.
				ps.setString(12, resTemplate.getLastReactivationDate());
				ps.setString(13, resTemplate.getDirectShip());
				ps.setString(14, resTemplate.getContractLength());
				ps.setString(15, resTemplate.getRebateLifeOnFile());
				ps.setString(16, resTemplate.getNumberOfDaysActive());
				ps.setString(17, resTemplate.getLiabilityType());
				ps.setString(18, resTemplate.getMrcADJ());
				ps.setString(19, resTemplate.getAapADJ());
				ps.setString(20, resTemplate.getMdfADJ());
				ps.setString(21, resTemplate.getIaiADJ());
				ps.setString(22, resTemplate.getUpgrADJ());
				ps.setString(23, resTemplate.getOverlayADJ());
				ps.setString(24, resTemplate.getRisMirADJ());
				ps.setString(25, resTemplate.getRisWebADJ());
				ps.setString(26, resTemplate.getDollarAmount());
				ps.setString(27, resTemplate.getServiceType());
				ps.setString(28, resTemplate.getReasonCode());
				ps.setString(29, resTemplate.getReconcilerUploadDate());
				ps.setString(30, resTemplate.getReconcilerComments());
				ps.setString(31, resTemplate.getAction());
				ps.setString(32, userId);
				ps.setString(33, userId);
				ps.setString(34, resTemplate.getLTSRank());
				ps.setString(35, resTemplate.getInitSubActDate());
				if (!CCAStaticMethods.isEmpty(resTemplate
						.getCommLineID())) {
					ps.setString(36, resTemplate
							.getCommLineID());
				} else {
					ps.setString(36, null);
				}
				if (!CCAStaticMethods.isEmpty(resTemplate
						.getSubscriberNumber())) {
					ps.setString(37, resTemplate
							.getSubscriberNumber());
				} else {
					ps.setString(37, null);
				}
			}
			ps.executeUpdate();
			ps.clearBatch();
			ps.close();

			String updtSQL = "update  Appeal_process_batch  set "
				+ "batch_status= 'R', success_count = ?, process_end_datetime = sysdate,rec_updt_userid= ?,rec_updt_dttm= sysdate  where batch_sk = ?";
			PreparedStatement psupdt = c.prepareStatement(updtSQL);
			psupdt.setInt(1, successList.size());
			psupdt.setString(2, userId);
			psupdt.setString(3, batchSK);
			psupdt.executeQuery();
			psupdt.close();

		}

		catch (SQLException e) {
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Adds one appeal_final_comment row with data_source_sk 3, under a new process batch, then
	 * marks that batch 'R' with success_count 1. getAppealHistory shows data_source_sk 3 comments
	 * in the reconciler column.
	 */
	public void updateFinalComment(Connection c, String comment, String appealId, String userId) throws SQLException, Exception
	{
		StringBuffer insertSQL = new StringBuffer();
		PreparedStatement pstmt = null;
		PreparedStatement psupdt = null;

		String batchSK = getProcessBatchSK(userId, c);

		insertSQL.append(" insert into appeal_final_comment(appeal_final_comment_sk, appeal_id, data_source_sk, batch_sk, ");
		insertSQL.append("appeal_comment, rec_create_userid, rec_create_dttm) ");
		insertSQL.append(" values(APPEAL_FINAL_COMMENT_SK_SEQ.nextval, ?, ?, ?, ?, ?, sysdate) ");

		try
		{
			pstmt = c.prepareStatement(insertSQL.toString());

			// The appeal id and batch key are parsed to int before binding, so non-numeric text
			// throws NumberFormatException. The comment and user id are trimmed, so null values
			// throw as well.
			pstmt.setInt(1,Integer.parseInt(appealId));
			pstmt.setInt(2,3);
			pstmt.setInt(3,Integer.parseInt(batchSK));
			pstmt.setString(4,comment.trim());
			pstmt.setString(5,userId.trim());

			pstmt.executeUpdate();

			String updtSQL = "update  Appeal_process_batch  set "
				+ "success_count = 1, batch_status='R', process_end_datetime = sysdate  where batch_sk = ?";
			psupdt = c.prepareStatement(updtSQL);
			psupdt.setString(1, batchSK);
			psupdt.executeQuery();
		}
		catch (SQLException se)
		{
			se.printStackTrace();
			throw se;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw e;
		}
		finally
		{
			if (pstmt != null)
			{
				pstmt.close();
				pstmt = null;
			}

			if (psupdt != null)
			{
				psupdt.close();
				psupdt = null;
			}

		}
	}

	/**
	 * Takes the next value from batch_sk_seq and inserts a matching Appeal_process_batch row with
	 * status 'L'. It returns the key so a caller can attach rows to it and later finish the batch.
	 */
	public String getProcessBatchSK(String userId, Connection c) throws Exception
	{
		String batchSK = "";

		PreparedStatement psrs = c.prepareStatement(" SELECT batch_sk_seq.nextval as BATCH_SK FROM dual");
		ResultSet rs = null;

		try
		{
			rs = psrs.executeQuery();
			rs.next();
			batchSK = rs.getString("BATCH_SK");
			rs.close();

			// Insert in audit table
			StringBuffer SQL = new StringBuffer();

			SQL.append("insert into Appeal_process_batch(batch_sk,batch_status,Process_name,portal_upload_count,success_count,failure_count,");
			SQL.append("load_start_datetime,load_end_datetime,process_start_datetime,process_end_datetime,rec_create_userid,rec_create_dttm,rec_updt_userid,rec_updt_dttm)");
			SQL.append("values(?,'L','Portal',null,null,null,sysdate,null,null,null,?,sysdate,null,null)");

			PreparedStatement psbat = c.prepareStatement(SQL.toString());
			psbat.setString(1, batchSK);
			psbat.setString(2, userId);
			psbat.execute();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw e;
		}
		finally
		{
			if (rs != null)
			{
				rs.close();
				rs = null;
			}
		}

		return batchSK;
	}

	/**
	 * Deletes every row for the appeal from the table that tableIndToDelete selects.
	 */
	public void deleteAppealFromTable(Connection c,
			String appealId, int tableIndToDelete) throws SQLException, Exception {

		String tableToDeleteFrom = getTableNameForInd(tableIndToDelete);

		try {

			StringBuffer sql = new StringBuffer();
			// An index that getTableNameForInd does not know gives an empty table name, so the
			// delete text is not valid SQL and the prepare fails.
			sql.append("delete from " + tableToDeleteFrom + "  where "
					+ " appeal_Id = ? ");

			PreparedStatement ps = c.prepareStatement(sql.toString());
			ps.setString(1, appealId);
			ps.executeUpdate();

			ps.close();
		}

		catch (SQLException e) {
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Compares the index with six CCAStaticMethods constants and returns the matching stage or
	 * invalid table name, or "" when none matches. Nothing maps to the final table.
	 */
	private String getTableNameForInd(int tableInd) {

		String tableName = "";

		if (tableInd == CCAStaticMethods.APPEAL_DATA_SOURCE_SUBMISSION) {
			tableName = "appeal_submission_stage";
		}
		if (tableInd == CCAStaticMethods.APPEAL_DATA_SOURCE_ESCALATION) {
			tableName = "appeal_escalation_stage";
		}
		if (tableInd == CCAStaticMethods.APPEAL_DATA_SOURCE_RESOLUTION) {
			tableName = "appeal_resolution_stage";
		}
		if (tableInd == CCAStaticMethods.APPEAL_DATA_SOURCE_SUBMISSION_INVALID) {
			tableName = "appeal_submission_invalid";
		}
		if (tableInd == CCAStaticMethods.APPEAL_DATA_SOURCE_ESCALATION_INVALID) {
			tableName = "appeal_escalation_invalid";
		}
		if (tableInd == CCAStaticMethods.APPEAL_DATA_SOURCE_RESOLUTION_INVALID) {
			tableName = "appeal_resolution_invalid";
		}
		return tableName;
	}

	/**
	 * Returns true when the selected table has at least one row with this appeal id. As with
	 * deleteAppealFromTable, an unknown index gives a query that fails to prepare.
	 */
	public boolean isAppealFoundInTable(Connection c, String appealId,
			int tableInd) throws SQLException, Exception {
		String appeal_id = "";
		String tableName = getTableNameForInd(tableInd);

		ResultSet rs = null;
		StringBuffer sql = new StringBuffer(" SELECT "
				+ "appeal_id" + " from ");
		sql.append(tableName);
		sql.append(" where " + "appeal_id" + "=?");
		PreparedStatement psrs = c.prepareStatement(sql.toString());
		psrs.setString(1, appealId);
		rs = psrs.executeQuery();

		if (rs.next()) {
			appeal_id = rs
			.getString("appeal_id");

		}
		rs.close();
		psrs.close();

		// The id is read from a row chosen by equality with a non-null value, so a non-empty
		// string here means a row was found.
		if (!appeal_id.equals("")) {
			return true;
		}

		return false;

	}

	/**
	 * Collects the valid_string column of getAgentIdsForUser into a list and passes it to
	 * DBArray.makeStringWithQuote. It returns null, not an empty string, when the user has no
	 * agents.
	 */
	public String getAgentIdsForUserString(Connection c, String userId)
	throws SQLException, Exception {

		SearchResults agents;
		ArrayList agentIds = new ArrayList();
		try {
			agents = new DBSearchResults(getAgentIdsForUser(c, userId));
			while (agents.nextRow()) {
				agentIds.add(agents
						.getValue("valid_string"));
			}
		} catch (Exception se) {
			se.printStackTrace();
			throw se;
		}
		if (!agentIds.isEmpty()) {
			return DBArray.makeStringWithQuote(agentIds);
		}
		return null;
	}

	/**
	 * Method to get Dealers for a user
	 * 
	 * @param Connection
	 * @return resultset
	 */
	public ResultSet getAgentIdsForUser(Connection c, String userId)
	throws SQLException, Exception {

		// Finds the user's agent ids through the position that owns each assignment. It keeps
		// assignments with no termination date and participant rows still in effect, and DISTINCT
		// removes repeated agent and user pairs.
		StringBuffer selectQuery = new StringBuffer();
		ResultSet rs = null;

		selectQuery
		.append(" select DISTINCT a.agent_id as valid_string, p.userid from asmt a, rpt_participantinfo p where "
				+ "a.ruleelementownerseq = p.positionseq ");
		selectQuery.append(" and a.trmt_dt is null ");
		selectQuery
		.append(" and p.userid=?"
				+ " and p.removedate = TO_DATE('01-JAN-2200') and p.effectiveenddate > sysdate ");
		selectQuery.append(" ORDER BY a.agent_id, p.userid ");
		try {
			PreparedStatement ps = c.prepareStatement(selectQuery.toString());
			ps.setString(1, userId);
			rs = ps.executeQuery();
			return rs;

		} catch (SQLException se) {
			se.printStackTrace();
			throw se;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Lists the appeal's active documents (ACTIVE_IND 1). Updated-by and updated-date fall back to
	 * the creation values for documents never updated.
	 */
	public ResultSet getAppealDocumentList(Connection conn, int key)
	throws Exception {
		StringBuffer sb = new StringBuffer();
		sb
		.append("SELECT APPEAL_FINAL_DOCUMENT_SK, FILE_NAME, FILE_DESCRIPTION, ");
		sb.append("NVL(REC_UPDATE_USERID,REC_CREATE_USERID) UPDATED_BY, ");
		sb
		.append("NVL(REC_UPDATE_DTTM, REC_CREATE_DTTM) UPDATED_DATE ");
		sb.append("FROM APPEAL_FINAL_DOCUMENT WHERE APPEAL_ID = ? AND ");
		sb
		.append("ACTIVE_IND = 1");

		try {
			PreparedStatement ps = conn.prepareStatement(sb.toString());
			ps.setInt(1, key);
			return ps.executeQuery();
		} catch (SQLException e) {
			e.printStackTrace();
			// A SQLException is rethrown as a plain Exception carrying only its message, so
			// callers cannot read the SQL state or the cause.
			throw new Exception(e.getMessage());
		}

	}

	/**
	 * Stores the file's bytes as FILE_CONTENT in a new active row. The appeal key is parsed to int
	 * first, so a non-numeric key throws before any insert.
	 */
	public void addAppealDocument(Connection conn, String fileName,
			String fileDesc, File uploadFile, String physicalFileName,
			String physicalFileExt, String key) throws Exception {

		StringBuffer sb = new StringBuffer();
		sb.append("INSERT INTO APPEAL_FINAL_DOCUMENT");
		sb.append("(APPEAL_ID, FILE_NAME, FILE_DESCRIPTION, FILE_CONTENT, ACTIVE_IND,");
		sb.append("FILE_PHYSICAL_NAME,FILE_PHYSICAL_EXT) VALUES(?,?,?,?,1,?,?)");
		try {
			PreparedStatement ps = conn.prepareStatement(sb.toString());
			ps.setInt(1, Integer.parseInt(key));
			ps.setString(2, fileName);
			ps.setString(3, fileDesc);
			FileInputStream fis = null;
			fis = new FileInputStream(uploadFile);
			// Streams the file, using the file length narrowed to int as the byte count to read.
			ps.setBinaryStream(4, fis, (int) (uploadFile.length()));
			ps.setString(5, physicalFileName);
			ps.setString(6, physicalFileExt);
			ps.execute();
			ps.close();

			int returnKey = 0;

			// Reads the highest active document key after the insert.
			ps = conn
			.prepareStatement("SELECT MAX(APPEAL_FINAL_DOCUMENT_SK) maxKey FROM APPEAL_FINAL_DOCUMENT WHERE ACTIVE_IND = 1");
			ResultSet rs = ps.executeQuery();
			try {
				while (rs.next()) {
					returnKey = rs.getInt(1);
				}
			} finally {
				if (rs != null) {
					rs.close();
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}

	}

	/**
	 * Renames a document and changes its description. When deleteFile is "on" it also sets
	 * ACTIVE_IND to 0, which hides the document from getAppealDocumentList while keeping the row;
	 * "on" is the value a checked HTML checkbox sends by default.
	 */
	public void updateAppealDocument(Connection conn, String fileName,
			String fileDesc, String deleteFile, String key) throws Exception {

		String updateFlag = "";
		if (deleteFile != null) {
			if (deleteFile.equals("on")) {
				updateFlag = ", ACTIVE_IND = 0 ";
			}
		}
		StringBuffer sb = new StringBuffer();
		sb.append("UPDATE APPEAL_FINAL_DOCUMENT SET FILE_DESCRIPTION = ?, FILE_NAME = ? ");
		sb.append(updateFlag);
		sb.append("WHERE APPEAL_FINAL_DOCUMENT_SK = ?");

		try {
			PreparedStatement ps = conn.prepareStatement(sb.toString());
			ps.setString(1, fileDesc);
			ps.setString(2, fileName);
			ps.setString(3, key);
			ps.executeUpdate();
			ps.close();
		} catch (SQLException e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
	}

	public ResultSet getFileForDownload(Connection conn, String tableName,
			String columnName, String keyColumnName, String SK)
	throws SQLException {

		try {
			// The table, column and key column names become part of the SQL text; only the key
			// value is bound.
			PreparedStatement statement = conn.prepareStatement("SELECT " + columnName + " FROM "
					+ tableName + " where " + keyColumnName + "  = ?");
			statement.setString(1, SK);
			return statement.executeQuery();
		} catch (SQLException e) {
			// On a SQLException the trace is printed and null is returned, so callers must check
			// for null instead of catching.
			e.printStackTrace();
		}
		return null;
	}

	public ResultSet getFunctionGeneric(Connection c, String subFunctionCode)
	throws SQLException {
		// Returns every column of the 'Generic' function rows whose CS_TITLE_NAME equals
		// subFunctionCode.
		PreparedStatement ps = c.prepareStatement(
				"SELECT * FROM pos_fnctn_var WHERE fnctn_cd='Generic' AND CS_TITLE_NAME = ?");
		ps.setString(1, subFunctionCode);
		return ps.executeQuery();
	}

	public ResultSet getAppealDocumentItem(Connection conn, String key)
	throws Exception {
		// Fetches a single document row by its key. There is no ACTIVE_IND filter, so inactive
		// documents can still be read.
		StringBuffer sb = new StringBuffer();
		sb
		.append("SELECT a.*, NVL(a.REC_UPDATE_USERID,a.REC_CREATE_USERID) UPDATED_BY, ");
		sb
		.append("NVL(a.REC_UPDATE_DTTM, a.REC_CREATE_DTTM) UPDATED_DATE ");
		sb
		.append("FROM APPEAL_FINAL_DOCUMENT a WHERE a.APPEAL_FINAL_DOCUMENT_SK = ?");

		try {
			PreparedStatement ps = conn.prepareStatement(sb.toString());
			ps.setInt(1, Integer.parseInt(key));
			return ps.executeQuery();
		} catch (SQLException e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
	}

	public void updateAppealPABatchByAppeal(Connection conn, int appealID)
	throws Exception {

		StringBuffer sb = new StringBuffer();
		// Oracle stores the empty string '' as NULL. The appeal therefore leaves its PA batch,
		// drops out of getPABatchList and getDistinctPABatch, and with FINAL_APPROVAL 0 a closed
		// status shows as preliminary again.
		sb.append("UPDATE APPEAL_FINAL SET PABATCH = '', FINAL_APPROVAL = 0 ");
		sb.append("WHERE APPEAL_ID = " + appealID);

		try {
			Statement statement = conn.createStatement();
			statement.execute(sb.toString());
		} catch (SQLException e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Inserts one 'Released' APPEAL_WFM_STATUS row for each APPEAL_FINAL appeal matched by the
	 * batch names or the id ranges. At least one of the two lists must be non-empty, or the WHERE
	 * clause is left with no condition.
	 */
	public void insertWFMReleaseStatus(Connection conn, ArrayList paBatch,
			ArrayList appealID, String userID) throws Exception {

		StringBuffer sb = new StringBuffer();
		sb.append("INSERT INTO APPEAL_WFM_STATUS ");
		sb
		.append("(APPEAL_WFM_STATUS_SK, APPEAL_ID, WFM_BATCH_SK, WFM_STATUS, ANALYST_ID, REC_CREATE_DTTM, REC_CREATE_USERID) ");
		sb
		.append("SELECT PORTAL.APPEAL_WFM_STATUS_SK_SEQ.NEXTVAL, APPEAL_ID, NULL, 'Released', null, sysdate, ? ");
		sb.append("FROM ( ");
		sb.append("SELECT Z.APPEAL_ID FROM APPEAL_FINAL Z WHERE  ");

		// Builds one placeholder for each PA batch; they are bound from parameter 2 onward,
		// because parameter 1 is the user id in the SELECT list.
		if (paBatch.size() > 0) {
			StringBuffer tempBuf = new StringBuffer();
			tempBuf.append("Z.PABATCH IN (");
			for (int i = 0; i < paBatch.size(); i++) {
				tempBuf.append("?,");
			}

			String temp = CCAStaticMethods.trimString(tempBuf.toString(), ",");
			sb.append(temp + ")");
		}

		if (paBatch.size() > 0 && appealID.size() > 0) {
			sb.append(" OR ");
		}

		// Each appealID entry is written into the text right after BETWEEN, so it must hold a full
		// range such as "100 AND 200", which gives "(Z.APPEAL_ID BETWEEN 100 AND 200)".
		if (appealID.size() > 0) {
			StringBuffer tempBuf = new StringBuffer();
			for (int i = 0; i < appealID.size(); i++) {
				tempBuf.append("(Z.APPEAL_ID BETWEEN ");
				tempBuf.append(appealID.get(i));
				tempBuf.append(") OR ");
			}

			String temp = CCAStaticMethods.trimString(tempBuf.toString(), "OR ");
			sb.append(temp);
		}
		// Closes the "FROM (" subquery opened above.
		sb.append(")");

		try {
			PreparedStatement ps = conn.prepareStatement(sb.toString());
			ps.setString(1, userID);
			for (int i = 0; i < paBatch.size(); i++) {
				ps.setString(i + 2, String.valueOf(paBatch.get(i)));
			}
			ps.execute();
		} catch (SQLException e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}

	}

	/**
	 * Gives final approval to appeals matched by PA batch or id range and clears PABATCH to NULL.
	 * When insertWFMReleaseStatus is also used for the same batches it must run first, because
	 * after this update no row matches those PABATCH values.
	 */
	public void updateAppealPABatch(Connection conn, ArrayList paBatch,
			ArrayList appealID, String userID) throws Exception {

		StringBuffer sb = new StringBuffer();
		sb.append("UPDATE APPEAL_FINAL SET PABATCH = '', FINAL_APPROVAL = 1, REC_UPDT_USERID = ? WHERE ");

		if (paBatch.size() > 0) {
			StringBuffer tempBuf = new StringBuffer();
			tempBuf.append("PABATCH IN (");
			for (int i = 0; i < paBatch.size(); i++) {
				tempBuf.append("?,");
			}

			String temp = CCAStaticMethods.trimString(tempBuf.toString(), ",");
			sb.append(temp + ")");
		}

		if (paBatch.size() > 0 && appealID.size() > 0) {
			sb.append(" OR ");
		}

		// Id ranges are written into the text in the same form as in insertWFMReleaseStatus, for
		// example "(APPEAL_ID BETWEEN 100 AND 200)".
		if (appealID.size() > 0) {
			StringBuffer tempBuf = new StringBuffer();
			for (int i = 0; i < appealID.size(); i++) {
				tempBuf.append("(APPEAL_ID BETWEEN ");
				tempBuf.append(appealID.get(i));
				tempBuf.append(") OR ");
			}

			String temp = CCAStaticMethods.trimString(tempBuf.toString(), "OR ");
			sb.append(temp);
		}

		try {
			PreparedStatement ps = conn.prepareStatement(sb.toString());
			ps.setString(1, userID);
			// Batch names are bound from parameter 2 onward, after REC_UPDT_USERID in position 1.
			for (int i = 0; i < paBatch.size(); i++) {
				ps.setString(i + 2, String.valueOf(paBatch.get(i)));
			}
			ps.execute();

		} catch (SQLException e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}

	}

	public ResultSet getPABatchList(Connection conn) throws Exception {

		// Lists the appeals still waiting in a PA batch (batch set, FINAL_APPROVAL 0), ordered by
		// batch and then appeal, so a caller can group rows by batch.
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT PABATCH, APPEAL_ID ");
		sb.append("FROM APPEAL_FINAL ");
		sb.append("WHERE PABATCH IS NOT NULL AND FINAL_APPROVAL = 0 ");
		sb.append("ORDER BY PABATCH, APPEAL_ID");

		try {
			Statement statement = conn.createStatement();
			return statement.executeQuery(sb.toString());
		} catch (SQLException e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
	}

}

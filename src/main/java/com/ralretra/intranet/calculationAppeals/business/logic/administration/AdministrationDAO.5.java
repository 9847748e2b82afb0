package com.ralretra.intranet.calculationAppeals.business.logic.administration;

import com.ralretra.intranet.calculationAppeals.util.CCADate;
import com.ralretra.intranet.calculationAppeals.util.DBArray;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Builds and runs the SQL for the administration screens. Query methods return an open ResultSet
 * that the caller reads and closes.
 */
public class AdministrationDAO {

	private static void appendPlaceholders(StringBuffer sql, int count)
	{
		// Appends "?, ?, ?" for a count of 3 and nothing for 0. Callers add the IN clause only
		// when they have at least one value.
		for (int index = 0; index < count; index++) {
			sql.append(index == 0 ? "?" : ", ?");
		}
	}

	private static String[] splitCommaSeparated(String value)
	{
		// The -1 limit keeps trailing empty pieces, so "a, b," gives ["a", "b", ""]. Every piece
		// becomes a bind value, so the count here must equal the placeholders appended for it.
		String[] values = value.split(",", -1);
		for (int index = 0; index < values.length; index++) {
			values[index] = values[index].trim();
		}
		return values;
	}

	/**
	 * Binds values at positions start through start + length - 1, in array order, matching the
	 * placeholders from appendPlaceholders.
	 */
	private static void setStrings(PreparedStatement ps, int start, String[] values) throws SQLException
	{
		for (int index = 0; index < values.length; index++) {
			ps.setString(start + index, values[index]);
		}
	}

	/**
	 * This method updates the commission_attachment_service table.
	 *
	 * @param c the database connection
	 * @param tcr the transfer credit result bean
	 * @throws Exception
	 *
	 */
	public void updtCmsnAttachSvc(Connection c, TransferCreditResult tcr) throws Exception
	{
		StringBuffer sql = new StringBuffer();
		String fromChannelType = null;
		
		// get the fromChannelType
		{
			sql.append("SELECT sales_chnl_type FROM pcs_sales_chnl WHERE sales_chnl_id = ?");
			PreparedStatement ps = c.prepareStatement(sql.toString());
			ps.setString(1, tcr.getFromSCID());
			
			try(ResultSet rs = ps.executeQuery())
			{
				if(rs.next())
				{
					fromChannelType = rs.getString("sales_chnl_type");
				}
			}
		}
		
		// Reuses the buffer, so the SELECT text must be cleared before the UPDATE is built.
		sql.setLength(0);
		sql.append("UPDATE cmsn_attach_svc SET PAYEE_ID = ?, SALES_CHNL_ID = ?, SALES_CHNL_TYPE = ?, REC_UPDT_USERID = ? ");
		// The subscriber id is zero-padded to ten characters to match the stored form, so 1234
		// becomes "0000001234".
		sql.append("WHERE ATTACH_SVC_NAME = ? and ATTACH_SVC_EFF_DT = ? AND sbscrp_id = LPAD(?, 10, '0') AND payee_id = ? AND ");
		sql.append("SALES_CHNL_ID = ? AND SALES_CHNL_TYPE = ?");

		PreparedStatement ps2 = c.prepareStatement(sql.toString());
		ps2.setString(1, tcr.getToPayee());//set the new payee
		ps2.setString(2, tcr.getToScid());//set the new "to" sales channel id
		ps2.setString(3, tcr.getToSchnlType());//set the new "to" sales channel type
		
		ps2.setString(4, tcr.getAppLoginID()); //set the rec_updt_userid to the appeals service login userId
					
		ps2.setString(5, tcr.getServiceName());//where the service names are the same
		if (tcr.getServiceAgreementEffectiveDate() == null)
			ps2.setNull(6, java.sql.Types.DATE);
		else
			ps2.setDate(6, tcr.getServiceAgreementEffectiveDate().getSQLDate());//and where the agreement dates are the same
		
		ps2.setString(7, Integer.toString(tcr.getSubID()));//and where the subscriber ids are the same
		
		ps2.setString(8, tcr.getFromPayee());//and where the payees are the same
		ps2.setString(9, tcr.getFromSCID()); //where the sales channel is the same
		
		ps2.setString(10, fromChannelType);//and where the sales channel type is the same
		
		ps2.executeQuery();
		
	}
	
	/**
	 * This method updates the cutoff days saved in the database
	 * with the ones stored in the cutoffDays class.  It explicitly *clears*
	 * the next month flag if the flag is not set in the object.
	 *
	 * @param c the database connection
	 * @param cutoffDays the cutoff days bean
	 * @param userID the user ID
	 * @throws Exception
	 *
	 */
	public void updateQMFCutoffDays(Connection c, CutoffDays cutoffDays, String userID) throws Exception
	{
		StringBuffer staticSql = new StringBuffer();
		StringBuffer tempSql = new StringBuffer();
		StringBuffer staticSqlSystemCutoff = new StringBuffer();
		
		staticSql.append("update cca_pos_fnctn_var ");
		staticSql.append("set cca_pos_fnctn_var_nbr = ?, ");
		staticSql.append("cca_pos_fnctn_var_strng = ?, ");
        staticSql.append("rec_updt_userid = ? ");
		staticSql.append("where cca_fnctn_cd = ? ");

		// Each group of position types (DD, AVP, RFD) gets the same update with its own IN list of
		// titles, and each has its own day and next-month flag.
		tempSql.append("and postypeid in (");
		tempSql.append(DBArray.makeStringWithQuote(CutoffDays.getDDTitle()));
		tempSql.append(")");
		
		PreparedStatement ps = c.prepareStatement(staticSql.toString() + tempSql.toString());
		
		ps.setInt(1, cutoffDays.getDDDay());
		// A cleared flag writes NULL, so an unset flag removes a previously saved next-month
		// marker instead of leaving it in place.
		if (cutoffDays.isDDNextMonth()) ps.setString(2, CutoffDays.getSubmitNextMonthVariableString());
		else ps.setNull(2, java.sql.Types.VARCHAR);
        ps.setString(3, userID);
		ps.setString(4, CutoffDays.getQMFDatesFunctionCodeName());
			
		ps.executeQuery();
		
		tempSql.setLength(0);
		tempSql.append("and postypeid in (");
		tempSql.append(DBArray.makeStringWithQuote(CutoffDays.getAVPTitle()));
		tempSql.append(")");
		ps = c.prepareStatement(staticSql.toString() + tempSql.toString());
		ps.setInt(1, cutoffDays.getAVPDay());
		if (cutoffDays.isAVPNextMonth()) ps.setString(2, CutoffDays.getSubmitNextMonthVariableString());
		else ps.setNull(2, java.sql.Types.VARCHAR);
        ps.setString(3, userID);
		ps.setString(4, CutoffDays.getQMFDatesFunctionCodeName());
		ps.executeQuery();
		
		tempSql.setLength(0);
		tempSql.append("and postypeid in (");
		tempSql.append(DBArray.makeStringWithQuote(CutoffDays.getRFDTitle()));
		tempSql.append(")");
		ps = c.prepareStatement(staticSql.toString() + tempSql.toString());
		ps.setInt(1, cutoffDays.getRFDDay());
		if (cutoffDays.isRFDNextMonth()) ps.setString(2, CutoffDays.getSubmitNextMonthVariableString());
		else ps.setNull(2, java.sql.Types.VARCHAR);
        ps.setString(3, userID);
		ps.setString(4, CutoffDays.getQMFDatesFunctionCodeName());
		ps.executeQuery();

		// The system cutoff row has no position type filter, and its string value is always
		// cleared.
		staticSqlSystemCutoff.append("update cca_pos_fnctn_var ");
		staticSqlSystemCutoff.append("set cca_pos_fnctn_var_nbr = ?, ");
		staticSqlSystemCutoff.append("cca_pos_fnctn_var_strng = ?, ");
        staticSqlSystemCutoff.append("rec_updt_userid = ? ");
		staticSqlSystemCutoff.append("where cca_fnctn_cd = ? ");
		ps = c.prepareStatement(staticSqlSystemCutoff.toString());
		
		ps.setInt(1, cutoffDays.getQEFDay());
		ps.setNull(2, java.sql.Types.VARCHAR);
        ps.setString(3, userID);
		ps.setString(4, CutoffDays.getSystemCutoffFunctionCodeName());
		
		ps.executeQuery();
		
	}
	
	/**
	 * This method generates the result set so that a user can interrogate
	 * the current status of the batches run today.
	 *
	 * @param c the database connection
	 * @param procedures the procedures
	 * @return ResultSet -> the status of the batch processes<br>
	 *  [1] index into the procedures array<br>
	 *  [2] prcs_name<br>
	 *  [3] prcs_stat_stus (N,I,F)<br>
	 *  [4] date prcs started<br>
	 *  [5] run_count number of times batch executed<br>
	 * @throws SQLException
	 *
	 */
	public ResultSet getUserBatchExecutingStatus(Connection c,
			ArrayList procedures) throws SQLException
	{
		StringBuffer sql = new StringBuffer();
		
		// Maps each procedure name to its index in the list and any other name to the list size.
		// For ["A", "B"] this gives decode(a.prcs_name, 'A', 0, 'B', 1, 2), so "order by 1"
		// returns rows in list order.
		sql.append("select decode(a.prcs_name, ");
		for(int index = 0; index < procedures.size(); index++) {
			
			sql.append("'" + procedures.get(index) + "', " + index + ", ");
		}
		sql.append(procedures.size() + "), ");
		sql.append("a.prcs_name, a.prcs_stat_stus, trunc(a.prcs_strt_dttm), count(*) run_count ");
		sql.append("from prcs_stat a ");		
		// Only rows created today count, and only for process names registered under the BATCHJOBS
		// function code.
		sql.append("where trunc(a.rec_create_dttm) = trunc(sysdate) ");
		sql.append("and a.prcs_name in ( ");
		sql.append("                     select x.cca_pos_fnctn_var_strng from cca_pos_fnctn_var x ");
		sql.append("                     where x.cca_fnctn_cd = 'BATCHJOBS') ");
		// The grouping must repeat the same decode expression as the select list, so both loops
		// have to stay identical.
		sql.append("group by decode(a.prcs_name, ");
		for(int index = 0; index < procedures.size(); index++) {
			
			sql.append("'" + procedures.get(index) + "', " + index + ", ");
		}
		sql.append(procedures.size() + "), a.prcs_name, ");
		sql.append("a.prcs_stat_stus, trunc(a.prcs_strt_dttm) ");
		sql.append("order by 1 ");
		
		PreparedStatement ps = c.prepareStatement(sql.toString());
		
		ResultSet results = ps.executeQuery();
		
		return results;
	}
	
	/**
	 * This method executes the CCA_WP_USER_BATCH procedure.
	 *
	 * @param c the database connection
	 * @throws Exception
	 *
	 */
	public void executeUserBatch(Connection c) throws Exception
	{
		
		CallableStatement call;
		
		try {
			call = c.prepareCall("{call CCA_WP_USER_BATCH()}");
			call.execute();
			
		}
		catch (Exception e) {
			throw e;
		}
		
		
	}
	
	/**
	 * This method updates the position types with the statistics update flag.
	 *
	 * @param c the database connection
	 * @param positions the positions to set the flag
	 * @param statsValue the value 'Y' or 'N'
	 * @param userID the user ID
	 * @throws SQLException
	 *
	 */
	public void updatePositionStatistics(Connection c, String[] positions, String statsValue, String userID) throws SQLException
	{
		  StringBuffer sql = new StringBuffer();

		  sql.append("UPDATE cca_pos_type ");
		  sql.append("SET stat_req = ?, ");
          sql.append("    rec_updt_userid = ? ");
		  
		  // With null or empty positions, no WHERE clause is added and every row in cca_pos_type
		  // is updated.
		  if (positions != null && positions.length > 0) {
			  
		  	sql.append("WHERE postypeid in ( ");
		  	appendPlaceholders(sql, positions.length);
		  	sql.append(" ) ");
		  }
		  
		  PreparedStatement ps = c.prepareStatement(sql.toString());
          ps.setString(1, statsValue);
          ps.setString(2, userID);
		  // Position values bind from index 3, after the flag and the user ID.
		  if (positions != null && positions.length > 0) setStrings(ps, 3, positions);
		  ps.executeUpdate();
	}

	/*
	 * HRIS Error Message Routines
	 */
	
	/**
	 * This method gets the distinct message types that are available in the
	 * hris message reference table.
	 *
	 * @param c the database connection
	 * @return ResultSet
	 * @throws SQLException
	 */
	public ResultSet getHRISMessageTypes(Connection c) throws SQLException
	{
		StringBuffer sql = new StringBuffer();
		
		sql.append("select distinct MSG_TYPE ");
		sql.append("from HRIS_MSG_REF ");
		sql.append("order by 1 asc");
		
		PreparedStatement ps = c.prepareStatement(sql.toString());
		ResultSet results = ps.executeQuery();
		
		return results;
	}

	/**
	 * This method gets the message names and descriptions that are available in the
	 * hris message reference table.
	 *
	 * @param c the database connection
	 * @return ResultSet
	 * @throws SQLException
	 */
	public ResultSet getHRISMessageNames(Connection c) throws SQLException
	{
		StringBuffer sql = new StringBuffer();
		
		sql.append("select MSG_REF_NAME, MSG_REF_DESC ");
		sql.append("from HRIS_MSG_REF ");
		sql.append("order by 1 asc");
		
		PreparedStatement ps = c.prepareStatement(sql.toString());
		ResultSet results = ps.executeQuery();
		
		return results;
	}

	/**
	 * This method gets the distinct run types from the hris log table
	 *
	 * @param c the database connection
	 * @return ResultSet
	 * @throws SQLException
	 */
	public ResultSet getHRISRunTypes(Connection c) throws SQLException
	{
		StringBuffer sql = new StringBuffer();
		
		sql.append("select distinct RUN_TYPE, ");
		// The codes are shown as "Trial" for T and "Actual" for A. Any other code is shown as
		// "Other".
		sql.append("decode(RUN_TYPE, 'T', 'Trial', 'A', 'Actual', 'Other') DISPLAY_RUN_TYPES ");
		sql.append("from HRIS_MSG_LOG ");
		sql.append("order by 1 asc");
		
		PreparedStatement ps = c.prepareStatement(sql.toString());
		ResultSet results = ps.executeQuery();
		
		return results;
	}
	
	/**
	 * This method summarizes the error messages in the hris_msg_log table
	 * by run date.
	 *
	 * @param c the database connection
	 * @param hrisSearch the search criteria
	 * @return ResultSet
	 * @throws SQLException
	 */
	public ResultSet getHRISSummaryResults(Connection c, HRISSearch hrisSearch) throws SQLException
	{
		StringBuffer sql = new StringBuffer();
		
		int counterRunType = 0;
		int counterLastName = 0;
		int counterFirstName = 0;
		int counterArchived = 0;
		int counterMessageType = 0;
		int counterSSN = 0;
		int counterParticipantId = 0;
		int counterMessageName = 0;
		String[] ssnValues = null;
		String[] participantIdValues = null;
		// Holds the last bind index used so far; each optional clause records its first index
		// before adding its own count. For example, a search date, SSN "a,b" and a last name bind
		// at 1, 2-3 and 4.
		int counter = 0;
		
		String messageType = hrisSearch.getMessageType();

		if (messageType != null && 
			messageType.equalsIgnoreCase("STATISTICS"))
		{
			sql.append("select z.msg_ref_desc, x.REC_CREATE_DTTM error_date, ");
		    sql.append("   x.value1 error_count, y.PERIODSEQ ");
		} else {
			sql.append("select z.msg_ref_desc, x.REC_CREATE_DTTM error_date, count(*) error_count, ");
			sql.append("       y.PERIODSEQ, x.MSG_REF_NAME, ");
			sql.append("       decode(z.msg_resolve_action, null, 'No action required', z.msg_resolve_action) msg_resolve_action ");
		}
		sql.append("from HRIS_MSG_LOG x, HRIS_LOAD y, HRIS_MSG_REF z ");
		sql.append("where x.HRIS_LOAD_SK = y.HRIS_LOAD_SK ");
		sql.append("and x.MSG_REF_NAME = z.MSG_REF_NAME ");

		if (hrisSearch.getSearchDate() != null)
		{
			sql.append("and x.REC_CREATE_DTTM = ? ");
			// Plain assignment rather than increment is valid only because the date clause is
			// always the first optional one added.
			counter = 1;
		}

		if (hrisSearch.getSSN() != null && 
			hrisSearch.getSSN().length() > 0)
		{
			ssnValues = splitCommaSeparated(hrisSearch.getSSN());
			sql.append("and y.TAXID in ( ");
			appendPlaceholders(sql, ssnValues.length);
			counterSSN = counter + 1;
			counter += ssnValues.length;
			sql.append(" ) ");
		}

		if (hrisSearch.getLastName() != null && 
			hrisSearch.getLastName().length() > 0)
		{
			sql.append("and lower(y.LASTNAME) = ? ");
			counter += 1;
			counterLastName = counter;
		}

		if (hrisSearch.getFirstName() != null && 
			hrisSearch.getFirstName().length() > 0)
		{
			sql.append("and lower(y.FIRSTNAME) = ? ");
			counter += 1;
			counterFirstName = counter;
		}

		if (hrisSearch.getParticipantId() != null && 
			hrisSearch.getParticipantId().length() > 0)
		{
			participantIdValues = splitCommaSeparated(hrisSearch.getParticipantId());
			sql.append("and upper(y.PARTICIPANTID) in ( ");
			appendPlaceholders(sql, participantIdValues.length);
			counterParticipantId = counter + 1;
			counter += participantIdValues.length;
			sql.append(" ) ");
		}

		messageType = hrisSearch.getMessageType();
		if (messageType != null &&
			messageType.length() > 0)
		{
			if (messageType.equals("All"))
			{
				// "All" adds a literal test with no bind, so the counter does not move.
				sql.append("and upper(z.MSG_TYPE) <> 'STATISTICS' ");
			} else {
				sql.append("and upper(z.MSG_TYPE) = ? ");
				counter += 1;
				counterMessageType = counter;
			}
		}

		if (hrisSearch.getMessageName() != null &&
			hrisSearch.getMessageName().length > 0)
		{
			sql.append("and z.MSG_REF_NAME in ( ");
			appendPlaceholders(sql, hrisSearch.getMessageName().length);
			counterMessageName = counter + 1;
			counter += hrisSearch.getMessageName().length;
			sql.append(" ) ");
		}
	
		if (hrisSearch.getRunType() != null &&
			hrisSearch.getRunType().length() > 0)
		{
			sql.append("and x.RUN_TYPE = ? ");
			counter += 1;
			counterRunType = counter;
		}

		// This is bound only when archived rows are excluded, so the value bound below is then
		// always "NO". Rows with a null ARCHIVED also pass.
		if (!hrisSearch.isArchived())
		{
			sql.append("and (upper(x.ARCHIVED) = ? ");
			sql.append("  or x.ARCHIVED is null) ");
			counter += 1;
			counterArchived = counter;
		}
		// Rows are grouped only when a message type other than STATISTICS is given. The statistics
		// select has no aggregate and takes its count from value1.
		if (messageType != null &&
			messageType.length() > 0 &&
			!messageType.equalsIgnoreCase("STATISTICS"))
		{
			sql.append("group by z.MSG_REF_desc, x.REC_CREATE_DTTM, y.PERIODSEQ, x.MSG_REF_NAME, decode(z.msg_resolve_action, null, 'No action required', z.msg_resolve_action) ");
		}
		sql.append("order by x.REC_CREATE_DTTM desc, x.msg_ref_name ");
		
		PreparedStatement ps = c.prepareStatement(sql.toString());
		// Values are bound in a different order from the one the clauses were added in, which
		// works only because each index was recorded while the SQL was built.
		if (hrisSearch.getSearchDate() != null) ps.setTimestamp(1, hrisSearch.getSearchDate().getSQLTimeStamp());

		if (counterLastName > 0) ps.setString(counterLastName, hrisSearch.getLastName());
		if (counterFirstName > 0) ps.setString(counterFirstName, hrisSearch.getFirstName());
		if (counterMessageType > 0) ps.setString(counterMessageType, messageType);
		// Only the first character of the run type is bound here, while the detail query binds the
		// whole value.
		if (counterRunType > 0) ps.setString(counterRunType, hrisSearch.getRunTypeFirstChar());
		if (counterSSN > 0) setStrings(ps, counterSSN, ssnValues);
		if (counterParticipantId > 0) setStrings(ps, counterParticipantId, participantIdValues);
		if (counterMessageName > 0) setStrings(ps, counterMessageName, hrisSearch.getMessageName());
		if (counterArchived > 0) ps.setString(counterArchived, hrisSearch.isArchived() ? "YES" : "NO");
		
		ResultSet results = ps.executeQuery();
		
		return results;
	}

	/**
	 * This method returns the appropriate fields for the detail listing
	 * by message.
	 *
	 * @param c the database connection
	 * @param hrisSearch the search criteria
	 * @return ResultSet
	 * @throws SQLException
	 */
	public ResultSet getHRISDetailResults(Connection c, HRISSearch hrisSearch) throws SQLException
	{
		StringBuffer sql = new StringBuffer();

		int counterRefName = 0;
		int counterRunType = 0;
		int counterLastName = 0;
		int counterFirstName = 0;
		int counterArchived = 0;
		int counterPeriod = 0;
		int counterMessageType = 0;
		int counterSSN = 0;
		int counterParticipantId = 0;
		int counterMessageName = 0;
		String[] ssnValues = null;
		String[] participantIdValues = null;
		int counter = 0;

        sql.append("select DISTINCT ");
		// Oracle treats a null in || as empty, so a missing middle name leaves two spaces between
		// the first and last names.
		sql.append("       y.FIRSTNAME || ' ' || y.MIDDLENAME || ' ' || y.LASTNAME fullName, ");
        sql.append("       y.periodseq, y.taxid, y.old_taxid, ");
        sql.append("       y.nickname, y.email_addr, y.term_dt, ");
        sql.append("       y.hiredate, y.job_start_dt, y.supvr_name, y.supvr_taxid, ");
        sql.append("       y.w_addr, y.w_addr2, y.w_city, y.w_state, y.w_zip, ");
        sql.append("       y.h_addr, y.h_addr2, y.h_city, y.h_state, y.h_zip, ");
        sql.append("       y.mailstop, y.job_code, y.cost_ctr, ");
        sql.append("       y.date_last_wrkd, y.emplt_status_cd, y.emplt_status_dt, ");
        sql.append("       y.full_or_part_time_flag, y.pct_full_time, ");
        sql.append("       y.hr_jobtitle, y.hr_supvr_taxid, y.hr_org_id, ");
        sql.append("       y.prcs_status, y.rep_prcs_type, y.rec_create_dttm, y.rec_create_userid, ");
        sql.append("       y.rec_updt_dttm, y.rec_updt_userid, y.participantid, y.sales_chnl_id, ");
        sql.append("       y.start_dt_for_credit, y.end_dt_for_credit, ");
        // Any value other than 'Y', including null, is shown as "No".
        sql.append("       decode(y.std_flag, 'Y', 'Yes', 'N', 'No', 'No') std_flag, ");
        sql.append("       y.std_start_dt, y.std_end_dt, y.std_return_dt, ");
        sql.append("       decode(y.guarantee_flag, 'Y', 'Yes', 'N', 'No', 'No') guarantee_flag, ");
        sql.append("       y.guarantee_start_dt, y.guarantee_end_dt, ");
        sql.append("       decode(y.rampup_flag, 'Y', 'Yes', 'N', 'No', 'No') rampup_flag, ");
        sql.append("       y.rampup_start_dt, y.rampup_end_dt, ");
		sql.append("       x.MSG_REF_NAME, x.VALUE1, x.VALUE2, x.ARCHIVED, x.HRIS_MSG_LOG_SK, x.HRIS_LOAD_SK, ");
		sql.append("       z.MSG_DETAILS, z.MSG_REF_DESC, z.MSG_TYPE, ");
		sql.append("       decode(z.msg_resolve_action, null, 'No action required', z.msg_resolve_action) msg_resolve_action ");
		sql.append("from HRIS_MSG_LOG x, HRIS_LOAD y, HRIS_MSG_REF z ");
		sql.append("where y.hris_load_sk = x.hris_load_sk ");

		if (hrisSearch.getSearchDate() != null)
		{
			sql.append("and x.REC_CREATE_DTTM = ? ");
			counter = 1;
		}
		if (hrisSearch.getSSN() != null &&
			hrisSearch.getSSN().length() > 0)
		{
			ssnValues = splitCommaSeparated(hrisSearch.getSSN());
			sql.append("and y.TAXID in ( ");
			appendPlaceholders(sql, ssnValues.length);
			counterSSN = counter + 1;
			counter += ssnValues.length;
			sql.append(" ) ");
		}

		if (hrisSearch.getLastName() != null &&
			hrisSearch.getLastName().length() > 0)
		{
			sql.append("and lower(y.LASTNAME) = ? ");
			counter += 1;
			counterLastName = counter;
		}

		if (hrisSearch.getFirstName() != null &&
			hrisSearch.getFirstName().length() > 0)
		{
			sql.append("and lower(y.FIRSTNAME) = ? ");
			counter += 1;
			counterFirstName = counter;
		}

		if (hrisSearch.getParticipantId() != null &&
			hrisSearch.getParticipantId().length() > 0)
		{
			participantIdValues = splitCommaSeparated(hrisSearch.getParticipantId());
			sql.append("and upper(y.PARTICIPANTID) in ( ");
			appendPlaceholders(sql, participantIdValues.length);
			counterParticipantId = counter + 1;
			counter += participantIdValues.length;
			sql.append(" ) ");
		}

		// A selected error name takes precedence, and the message name list is then ignored.
		if (hrisSearch.getSelectedErrorName() != null &&
			hrisSearch.getSelectedErrorName().length() > 0)
		{
			sql.append("and z.MSG_REF_NAME = ? ");
			counter += 1;
			counterRefName = counter;			
		} else {

			if (hrisSearch.getMessageName() != null &&
				hrisSearch.getMessageName().length > 0)
			{
				sql.append("and z.MSG_REF_NAME in ( ");
				appendPlaceholders(sql, hrisSearch.getMessageName().length);
				counterMessageName = counter + 1;
				counter += hrisSearch.getMessageName().length;
				sql.append(" ) ");
			}
		}

		String messageType = hrisSearch.getMessageType();
		if (messageType != null &&
			messageType.length() > 0)
		{
			if (messageType.equals("All"))
			{
				sql.append("and upper(z.MSG_TYPE) <> 'STATISTICS' ");
			} else {
				sql.append("and upper(z.MSG_TYPE) = ? ");
				counter += 1;
				counterMessageType = counter;
			}
		}
		if (hrisSearch.getRunType() != null &&
			hrisSearch.getRunType().length() > 0)
		{
			sql.append("and x.RUN_TYPE = ? ");
			counter += 1;
			counterRunType = counter;
		}
		
		// A period of zero or less adds no filter.
		if (hrisSearch.getPeriod() > 0)
		{
			sql.append("and y.PERIODSEQ = ? ");
			counter += 1;
			counterPeriod = counter;
		}
	
		if (!hrisSearch.isArchived())
		{
			sql.append("and (upper(x.ARCHIVED) = ? ");
			sql.append("  or x.ARCHIVED is null) ");
			counter += 1;
			counterArchived = counter;
		}

		// The join to the reference table comes after all optional filters and adds no bind, so
		// the recorded indexes are unaffected.
		sql.append("and x.MSG_REF_NAME = z.MSG_REF_NAME ");
		sql.append("order by y.COST_CTR ");
	
		PreparedStatement ps = c.prepareStatement(sql.toString());
		if (hrisSearch.getSearchDate() != null) ps.setTimestamp(1, hrisSearch.getSearchDate().getSQLTimeStamp());

		if (counterLastName > 0) ps.setString(counterLastName, hrisSearch.getLastName());
		if (counterFirstName > 0) ps.setString(counterFirstName, hrisSearch.getFirstName());
		if (counterRefName > 0) ps.setString(counterRefName, hrisSearch.getSelectedErrorName());
		if (counterMessageType > 0) ps.setString(counterMessageType, messageType);
		if (counterRunType > 0) ps.setString(counterRunType, hrisSearch.getRunType());
		if (counterPeriod > 0) ps.setInt(counterPeriod, hrisSearch.getPeriod());
		if (counterSSN > 0) setStrings(ps, counterSSN, ssnValues);
		if (counterParticipantId > 0) setStrings(ps, counterParticipantId, participantIdValues);
		if (counterMessageName > 0) setStrings(ps, counterMessageName, hrisSearch.getMessageName());
		if (counterArchived> 0) ps.setString(counterArchived, hrisSearch.isArchived() ? "YES" : "NO");
		
		ResultSet results = ps.executeQuery();
		
		return results;
	}

	/**
	 * This method gets the hris details record for the run date specified
	 * and the load sk specified.
	 *
	 * @param c the database connection
	 * @param msgSK the message record number
	 * @param loadSK load record number
	 * @param runDate date of the run
	 * @return ResultSet
	 * @throws SQLException
	 */
	public ResultSet getHRISDetailRecord(Connection c, String msgSK, String loadSK, CCADate runDate) throws SQLException
	{
		StringBuffer sql = new StringBuffer();

		sql.append("SELECT y.*, ");
		sql.append("       y.firstname || ' ' || y.middlename || ' ' || y.lastname fullName, ");
		sql.append("       z.MSG_TYPE, x.MSG_REF_NAME, x.VALUE1 ");
		sql.append("FROM hris_msg_log x, hris_load y, hris_msg_ref z ");
		// All three keys must match: the run timestamp, the message log key and the load key.
		sql.append("WHERE x.rec_create_dttm = ? ");
		sql.append("AND y.hris_load_sk = x.hris_load_sk ");
		sql.append("AND x.hris_msg_log_sk = ? ");
		sql.append("AND y.hris_load_sk = ? ");
		sql.append("AND z.msg_ref_name = x.msg_ref_name ");

		PreparedStatement ps = c.prepareStatement(sql.toString());

		ps.setTimestamp(1, runDate.getSQLTimeStamp());
		ps.setString(2, msgSK);
		ps.setString(3, loadSK);
		
		ResultSet results = ps.executeQuery();
		
		return results;
	}

	/**
	 * This method gets the monthly periods starting from about six months
	 * back up to the current month, newest first.
	 *
	 * @param c the database connection
	 * @return ResultSet
	 * @throws SQLException
	 */
	public ResultSet getPeriodsForDisplay(Connection c) throws SQLException
	{
		StringBuffer sql = new StringBuffer();
		
		sql.append("select * from period ");
		sql.append("where periodtypeid = 'month' ");
		// If today is in month M, the lower bound is the last day of month M-7 and the upper bound
		// is the last day of M. Month periods starting in M-6 through M, seven in all, fall
		// inside.
		sql.append("and startdate between trunc(add_months(last_day(add_months(sysdate, -6)),-1)) and trunc(last_day(sysdate)) ");
		sql.append("order by 1 desc ");
		
		PreparedStatement ps = c.prepareStatement(sql.toString());
		
		ResultSet results = ps.executeQuery();
		
		return results;
	}
}

package com.ralretra.intranet.calculationAppeals.business.logic.administration;

import com.ralretra.commissions.framework.beans.DBSearchResults;
import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.intranet.calculationAppeals.util.CCADate;
import com.ralretra.intranet.calculationAppeals.util.DBArray;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AdministrationDAO {

	public ResultSet getDepositsDetails(Connection c, String depositsFilename) throws SQLException{	
		PreparedStatement ps = c.prepareStatement("select t3.LOCALEID AS LOCALEID, t3.TEXTDEFINITIONID AS TEXTDEFINITIONID, t3.SHORTCUTKEY AS SHORTCUTKEY, "
				+" t3.BRIEFTEXT AS BRIEFTEXT, t3.FULLTEXT AS FULLTEXT, t3.HELPTEXT AS HELPTEXT, S.STAGEKEY AS STAGEKEY "
				+" from ti_messageentry t1, ti_textdefinition t2, ti_text t3, stagedeposit s where  "
				+" t3.textdefinitionid = t2.textdefinitionid and  t2.textdefinitionid = t1.textdefinitionid and "
				+" t1.errortablekey = s.stagekey and  s.stagekey in (select stagekey from stagedeposit where comments like ? and stageprocessflag = 1)");
				// The name is matched with LIKE as given, so the caller supplies any wildcards.
				// Only stages flagged as processed (1) are included.
				ps.setString(1, depositsFilename);
		ResultSet rs = ps.executeQuery();		
		return rs;
	}
	
	/**
	 * To get Function variable titles for the given function code
	 */
	public ResultSet getSCIDPosTiltes(Connection c,String functionCode) throws SQLException{	
		// The code is matched with LIKE, so wildcards in functionCode widen the match.
		PreparedStatement ps = c.prepareStatement("SELECT * FROM CCA_FNCTN_POS_INIT A WHERE A.CCA_FNCTN_CD like ? ");
		ps.setString(1, functionCode);
		ResultSet rs = ps.executeQuery();
			
		return rs;
	}
	/**
	 * Gets the title and cutoff date for SCID
	 */
	public ResultSet getSCIDCutoffDatesAndPosTiltes(Connection c,String postypeid) throws SQLException{
		StringBuffer sql = new StringBuffer();
		PreparedStatement ps = null;
		sql.append("SELECT A.POSTYPEID POSTYPEID, B.CCA_POS_FNCTN_VAR_NBR PERIOD, B.CCA_POS_FNCTN_VAR_DT CUTOFFDATE, P.STARTDATE PERIODDATE ");
		sql.append("FROM ");
		sql.append("CCA_FNCTN_POS_INIT A, ");
		sql.append("CCA_POS_FNCTN_VAR B, ");
		sql.append("PERIOD P ");
		sql.append("WHERE A.POSTYPEID=B.POSTYPEID ");
		// NVL joins rows with no period number to PERIODSEQ 0.
		sql.append("AND P.PERIODSEQ = NVL(B.CCA_POS_FNCTN_VAR_NBR,0) ");
		sql.append("AND A.CCA_FNCTN_CD = 'SCID' ");
		sql.append("AND B.CCA_FNCTN_CD = 'SCIDDates' ");
		sql.append("AND P.PERIODTYPEID = 'month' ");
		
		// The parameter index depends on this clause; with a null postypeid every position type is
		// returned and nothing is bound.
		if(postypeid != null){
			sql.append("AND B.POSTYPEID = ? ");
		}
		// This sorts by POSTYPEID, then by period number.
		sql.append(" ORDER BY 1,2 ASC");
		
			ps = c.prepareStatement(sql.toString());
			if(postypeid != null){
				ps.setString(1, postypeid);
			}
		
		return ps.executeQuery();
	}
	
	public void updateSCIDCutoffDays(Connection c,String userId,SCIDCutoffDays scidCutoff) throws SQLException, Exception{
		StringBuffer sql = new StringBuffer();
		PreparedStatement ps = null;
		PreparedStatement ps1 = null;
		PreparedStatement ps2 = null;
		CCADate currDate = null;
		
		String tempDate = null;
		
		SearchResults sr = new DBSearchResults(getFunctionVariables(c,"CURRENTDAT"));
		
		if(sr.nextRow()){
			tempDate = (String)sr.getValue("CCA_POS_FNCTN_VAR_STRNG");
		}
		
		// With no CURRENTDAT variable, the system's current date is used as the current month.
		if (tempDate == null){
			currDate = new CCADate();
		}else{
			currDate = new CCADate(tempDate);
		}
		// The date is moved to the first day of the month so it can match PERIOD.STARTDATE for
		// monthly periods.
		currDate.setFirstDay();	
		int cntCutoff = 0;		
		int intPeriod = 0;
		int intPeriod1 = 0;
		int currPeriod = 0;
		
		String[] strCutoff = scidCutoff.getCutoffDate();
		String[] strTitle = scidCutoff.getTitle();
		String strPeriod = scidCutoff.getPeriod();
		
		sql.append(" SELECT PERIODSEQ FROM ");
		sql.append(" PERIOD P where P.STARTDATE = ? AND P.PERIODTYPEID = 'month' ");
		PreparedStatement tempPS = null;
		ps = c.prepareStatement(sql.toString());
		// If no monthly period starts on the submitted date, intPeriod stays 0 and every row below
		// is written with period 0.
		ps.setDate(1,new CCADate(strPeriod).getSQLDate());		
		try (ResultSet rs = ps.executeQuery()) {
			if(rs.next()){
				intPeriod = rs.getInt("PERIODSEQ");
			}
			ps.close();
		}
		
		tempPS = c.prepareStatement(sql.toString());
		tempPS.setDate(1, currDate.getSQLDate());
		try (ResultSet tempRS = tempPS.executeQuery()) {
			if(tempRS.next()){			
				currPeriod = tempRS.getInt("PERIODSEQ");
			}
			tempPS.close();
		}
							
		// Titles and cutoff dates are parallel arrays; strCutoff must be at least as long as
		// strTitle.
		for(int i=0;i<strTitle.length;i++){			
			sql.setLength(0);
			sql.append(" SELECT count(CCA_POS_FNCTN_VAR_NBR) AS CNTCUTOFF FROM CCA_POS_FNCTN_VAR WHERE cca_fnctn_cd = 'SCIDDates' ");
			sql.append(" AND CCA_POS_FNCTN_VAR_NBR = ? ");
			sql.append(" AND POSTYPEID = ? ");
			ps = c.prepareStatement(sql.toString());			
			ps.setInt(1, (intPeriod));
			ps.setString(2, strTitle[i]);
			try (ResultSet rs = ps.executeQuery()) {
				// COUNT always returns one row, so cntCutoff is set again for every title.
				if(rs.next()){
					cntCutoff = rs.getInt("CNTCUTOFF");
				}			
				
				if(cntCutoff > 0){	
					sql.setLength(0);
					sql.append("UPDATE CCA_POS_FNCTN_VAR SET CCA_POS_FNCTN_VAR_DT = ?  ");
					sql.append(" WHERE cca_fnctn_cd = 'SCIDDates' AND POSTYPEID = ? ");
					sql.append(" AND CCA_POS_FNCTN_VAR_NBR = ? ");
					ps1 = c.prepareStatement(sql.toString());
					ps1.setDate(1, new CCADate(strCutoff[i]).getSQLDate());
					ps1.setString(2, strTitle[i]);
					ps1.setInt(3, intPeriod);	
					ps1.executeUpdate();
				}else{				
					sql.setLength(0);
					sql.append(" SELECT MIN(CCA_POS_FNCTN_VAR_NBR) PERIOD FROM CCA_POS_FNCTN_VAR WHERE cca_fnctn_cd = 'SCIDDates' ");	
					sql.append(" AND POSTYPEID = ? ");
					ps = c.prepareStatement(sql.toString());
					ps.setString(1, strTitle[i]);
					try (ResultSet minRs = ps.executeQuery()) {
						if(minRs.next()){
							intPeriod1 = minRs.getInt("PERIOD");				
						}
						// The title's oldest row is renumbered to the submitted period only when
						// that row is more than one period older than the current one. Otherwise a
						// new row is inserted. Example: with currPeriod 120, an oldest row of 118
						// is reused (119 > 118), but 119 leads to an insert. If the title has no
						// rows, MIN is null, getInt gives 0, and a row is inserted.
						if(intPeriod1 > 0 && (currPeriod-1) > intPeriod1){
							sql.setLength(0);
						sql.append("UPDATE CCA_POS_FNCTN_VAR SET CCA_POS_FNCTN_VAR_DT = ? ");			
						sql.append(" , CCA_POS_FNCTN_VAR_NBR = ? ");
						sql.append(" WHERE  cca_fnctn_cd = 'SCIDDates' AND CCA_POS_FNCTN_VAR_NBR = ? ");
						sql.append(" AND POSTYPEID = ? ");
							
						ps2 = c.prepareStatement(sql.toString());
						ps2.setDate(1,new CCADate(strCutoff[i]).getSQLDate());	
							
						ps2.setInt(2, intPeriod);			

						ps2.setInt(3, intPeriod1);
						ps2.setString(4,strTitle[i]);
							
						ps2.executeUpdate();
					}else{
							sql.setLength(0);
							sql.append("INSERT INTO CCA_POS_FNCTN_VAR ( ");
							sql.append("   POSTYPEID, CCA_POS_FNCTN_VAR_NBR, CCA_POS_FNCTN_VAR_DT, CCA_FNCTN_CD, CCA_POS_FNCTN_VAR_EFF_DT, REC_CREATE_USERID ) ");
							sql.append("VALUES ( ");
							sql.append(" ?, ?, ?, ?, ?, ?) ");
							
							ps2 = c.prepareStatement(sql.toString());
							ps2.setString(1,strTitle[i]);
							ps2.setInt(2,intPeriod);									
							ps2.setDate(3, new CCADate(strCutoff[i]).getSQLDate());
							ps2.setString(4, "SCIDDates");
							ps2.setDate(5,currDate.getSQLDate());
							ps2.setString(6, userId);						
							ps2.executeUpdate();
						
						}
					}

				}
			}
		}
		
		
		/*preparing for deletion of records*/
		intPeriod = 0;
		sql.setLength(0);
		sql.append(" SELECT PERIODSEQ FROM ");
		sql.append(" PERIOD P where P.STARTDATE = ? AND P.PERIODTYPEID = 'month' ");
		ps1 = c.prepareStatement(sql.toString());
		// Deletion works from a date derived from the first-of-month date by add(0, -2, 0). The
		// period found for that date becomes the cutoff. If no period matches, intPeriod stays 0
		// and only rows numbered 0 or below are removed.
		currDate.add(0, -2, 0);
		ps1.setDate(1, currDate.getSQLDate());			
		try (ResultSet rs = ps1.executeQuery()) {
			if(rs.next()){
				intPeriod = rs.getInt("PERIODSEQ");			
			}
			ps1.close();
		}
		ps = c.prepareStatement(sql.toString());
		
		sql.setLength(0);
		sql.append("DELETE FROM CCA_POS_FNCTN_VAR a ");
		sql.append("WHERE a.CCA_FNCTN_CD = ? ");
		// This removes SCIDDates rows for every position type, not only the titles submitted
		// above.
		sql.append("AND a.CCA_POS_FNCTN_VAR_NBR <= ? ");
		ps = c.prepareStatement(sql.toString());
		ps.setString(1, "SCIDDates");			
		ps.setInt(2, intPeriod);
		ps.executeUpdate();
		ps.close();
	}
	
	
	/**
	 * Get Various Function Variable values
	 */
	public ResultSet getFunctionVariables(Connection c,String functionCode) throws SQLException{	
		
		PreparedStatement ps = c.prepareStatement("SELECT * FROM cca_pos_fnctn_var WHERE cca_fnctn_cd=?");
		ps.setString(1, functionCode);
		ResultSet rs = ps.executeQuery();
		return rs;
	}
	
	public ResultSet getFunctionVariables2(Connection c,String functionCode) throws SQLException{	
		
		// to_number sorts sequences numerically, so 10 follows 9. A non-numeric sequence value
		// makes the query fail.
		PreparedStatement ps = c.prepareStatement("SELECT * FROM pos_fnctn_var WHERE fnctn_cd=? order by to_number(pos_fnctn_var_seq)  ");
		ps.setString(1, functionCode);
		ResultSet rs = ps.executeQuery();
		return rs;
	}
	
	/**
	 * Get the NIO Template headers from the pos_fnctn_var table
	 */
	public ResultSet getNIOTemplateHeaders(Connection c) throws SQLException{	
		ResultSet rs = c.createStatement().executeQuery(("SELECT fnctn_cd,pos_fnctn_var_strng,pos_fnctn_var_seq FROM pos_fnctn_var WHERE fnctn_cd = 'NIOTemplt' order by pos_fnctn_var_nbr"));
		return rs;
	}
	
	/**
	 * Get the NIO Lock Down Date from the pos_fnctn_var table
	 */
	public ResultSet getNIOLockDownDate(Connection c) throws SQLException{	
		ResultSet rs = c.createStatement().executeQuery(("select pos_fnctn_var_strng from pos_fnctn_var where fnctn_cd = 'NIOLkDwDT'"));
		return rs;
	}

	/**
	 * Get the NIO Corp Identifier from the pos_fnctn_var table
	 */
	public ResultSet getNIOCorpIdentifier(Connection c) throws SQLException{	
		ResultSet rs = c.createStatement().executeQuery(("select pos_fnctn_var_strng from pos_fnctn_var where fnctn_cd = 'NIOCorpId'"));
		return rs;
	}
	
	/**
	 * Get the NIO Dealer Type from the pos_fnctn_var table.
	 */
	public ResultSet getNIODealerType(Connection c,String dealerType) throws SQLException{	
		PreparedStatement ps = c.prepareStatement("select pos_fnctn_var_strng from pos_fnctn_var where fnctn_cd = 'NIODlrTyp' and cs_title_name = ?");
		ps.setString(1, dealerType);
		ResultSet rs = ps.executeQuery();
		return rs;
	}
	
	/**
	 * Gets the next NIO Batch ID from the sequence
	 */
	public ResultSet getNIOBatchIdSEQ(Connection c) throws SQLException{	
		// Each call consumes one sequence value, whether or not the id is used.
		ResultSet rs = c.createStatement().executeQuery(("select NIO_BATCH_ID_SEQ.nextval as NIO_BATCH_ID from dual"));
		return rs;
	}
	
	/** 
	 * Get value of defined contract
	 */
	public ResultSet getNIOContract(Connection c) throws SQLException {
		ResultSet rs = c.createStatement().executeQuery(("select POS_FNCTN_VAR_STRNG from pos_fnctn_var where fnctn_cd = 'NIOContrt'"));
		return rs;	
	}
	
	/**
	 * To get all the Existing ModelID /Detail Dealer Type / Start Date / End Date combination from Nat_Inst_Ovrly_Offer table
	 */
	public ResultSet getNIOSuccessOffers(Connection c, CCADate oldestStartDate, CCADate latestEndDate, ArrayList allModelIds, ArrayList allDetailDealerTypeIds) throws SQLException{	
		
		StringBuffer selectSQL = new StringBuffer();
		selectSQL.append("SELECT start_date, end_date, model_id, corp_identifier, contract, detail_dealer_type, min_mrc, min_rlof, newco_market FROM nat_inst_ovrly_offer a ");					
		// Both lists must be non-empty; an empty list produces "IN ()", which the database
		// rejects.
		selectSQL.append(" WHERE a.model_id IN (");
		selectSQL.append(placeholders(allModelIds.size())+")");
		selectSQL.append(" AND a.detail_dealer_type IN (");
		selectSQL.append(placeholders(allDetailDealerTypeIds.size())+")");
		selectSQL.append(" AND TRUNC(a.start_date) BETWEEN TRUNC(?) AND TRUNC(?)");
		// UNION returns offers that start or end inside the range. An offer matching both appears
		// once because UNION drops duplicate rows.
		selectSQL.append(" UNION");
		selectSQL.append(" SELECT start_date, end_date, model_id, corp_identifier, contract, detail_dealer_type, min_mrc, min_rlof, newco_market FROM nat_inst_ovrly_offer a ");					
		selectSQL.append(" WHERE a.model_id IN (");
		selectSQL.append(placeholders(allModelIds.size())+")");
		selectSQL.append(" AND a.detail_dealer_type IN (");
		selectSQL.append(placeholders(allDetailDealerTypeIds.size())+")");
		selectSQL.append(" AND TRUNC(a.end_date) BETWEEN TRUNC(?) AND TRUNC(?)");
		selectSQL.append(" ORDER BY model_id ");
				
										
			PreparedStatement ps = c.prepareStatement(selectSQL.toString());
			int idx = 1;
			// Binding order must match the placeholder order in each UNION branch: models, then
			// dealer types, then the two dates, all repeated twice. Example: 2 models and 3 dealer
			// types give 7 parameters per branch, 14 in total.
			for (int pass = 0; pass < 2; pass++) {
				for (Object modelId : allModelIds) {
					ps.setString(idx++, String.valueOf(modelId));
				}
				for (Object dealerType : allDetailDealerTypeIds) {
					ps.setString(idx++, String.valueOf(dealerType));
				}
				ps.setDate(idx++, oldestStartDate.getSQLDate());
				ps.setDate(idx++, latestEndDate.getSQLDate());
			}

		return ps.executeQuery();
	}
	
	/**
	 * Builds a comma-separated list of markers; 3 gives "?,?,?" and 0 gives "".
	 */
	private static String placeholders(int count) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++) {
			if (i > 0) {
				sb.append(",");
			}
			sb.append("?");
		}
		return sb.toString();
	}
	
	
	/**
	* This method in AdministrationDAO class is used to insert the success offers into 
	* NAT_INST_OVRLY_OFFER table.
	* @param c
	* @param successList
	* @param nioBatchId
	* @param userId
	* @throws SQLException
	* @throws ParseException
	*/
	public void insertOvrlySuccessOfrs(Connection c, List successList, String nioBatchId, String userId) throws SQLException, ParseException {
	
		try{
				StringBuffer InsertSQL = new StringBuffer();
	//Inserting into NAT_INST_OVRLY_OFFER table
				InsertSQL.append(" Insert into NAT_INST_OVRLY_OFFER (NIO_SK, NIO_BATCH_ID, START_DATE, END_DATE, MODEL_ID, DETAIL_DEALER_TYPE, CORP_IDENTIFIER, OFFER_AMOUNT, MIN_MRC, MIN_RLOF, CONTRACT, REC_CREATE_USERID, REC_CREATE_DTTM, NEWCO_MARKET, IB_REIMBURSEMENT_AMT) ");
				// Primary keys come from nio_sk_seq within the statement, one per row.
				InsertSQL.append(" Values (nio_sk_seq.nextval,?,?,?,?,?,?,?,?,?,?,?,sysdate,?,?)");
			
				PreparedStatement ps = c.prepareStatement(InsertSQL.toString());
				
				// The cast requires the caller to pass an ArrayList of NIOAdmin objects.
				ArrayList nioOfferLst = (ArrayList)successList;
				Iterator nioOfferItr = nioOfferLst.iterator();
				String DATE_FORMAT = "MM/dd/yyyy HH:mm:ss";
								
				while (nioOfferItr.hasNext()){
					NIOAdmin nioAdmin = (NIOAdmin)nioOfferItr.next();
					
					CCADate startDate = new CCADate(nioAdmin.getStartDate()); 
					//The End Date is stored as the last second of that day
					String endDateStr = nioAdmin.getEndDate()+" "+"23:59:59";
					//NIO Batch Id value
					ps.setString (1,nioBatchId.trim());
					//Start date value	
					 ps.setDate (2,startDate.getSQLDate());
					//End date value
					CCADate endDate = new CCADate(endDateStr, DATE_FORMAT);
					ps.setTimestamp (3, endDate.getSQLTimeStamp());
					//Model ID value
					ps.setString (4, nioAdmin.getModelID());
					//Dealer Type value
					ps.setString (5, nioAdmin.getDetailDealerType());
					//Corp ID value
					ps.setString (6, nioAdmin.getCorpIdentifier());
					//Offer AMount  value
					ps.setString (7, nioAdmin.getOfferAmount());
					//Min MRC  value
					ps.setString (8, nioAdmin.getMinimumMRC());
					//Min RLOF  value
					ps.setString (9, nioAdmin.getRlof());
					//Contract Value
					ps.setString (10, nioAdmin.getContract());
					//User Id Value
					ps.setString (11,userId );
					//newco_market value
					ps.setString (12, nioAdmin.getMarket());
					//ib_reimbursement_amt value
					ps.setString (13, nioAdmin.getIbReimbursementAmount());
				
					ps.addBatch();
				}
				// All rows go in one batch. An empty list executes an empty batch and inserts
				// nothing.
				ps.executeBatch();
				ps.clearBatch();
				ps.close();
		}catch (SQLException e){
				e.printStackTrace();
				throw e;
		}
	}
	
	/**
	* This method in AdministrationDAO class is used to insert the failure offers into 
	* NAT_INST_OVRLY_OFFER_FAILURE table. 
	* Each Record can have more than one reason for failure. The reason for failure will 
	* be maintained in the NAT_INST_OVRLY_OFFER_ERROR table.
	* @param c
	* @param failureList
	* @param nioBatchId
	* @param userId
	* @throws Exception
	*/
	public void insertOvrlyFailureOfrs(Connection c, List failureList, String nioBatchId, String userId) 	
																															throws Exception{

		String sql = null;
		int initialSK = 0;
		int failureSK = 0;
		int errorSK = 0;
		
		sql = " SELECT nio_offer_error_sk_seq.nextval as FAILURE_SK FROM dual";
		PreparedStatement psrs = c.prepareStatement(sql);
		try (ResultSet rs = psrs.executeQuery()) {
			//There should be atleast one record
			rs.next();
			// The key is read as a string and parsed, so a sequence value beyond int range throws
			// NumberFormatException.
			failureSK = Integer.parseInt(rs.getString("FAILURE_SK"));
			errorSK = failureSK;
			initialSK = failureSK;
			psrs.close();
		}
		
		try{
				StringBuffer InsertSQL = new StringBuffer();
				//Inserting into NAT_INST_OVRLY_OFFER_FAILURE table
				InsertSQL.append("Insert into NAT_INST_OVRLY_OFFER_FAILURE (NIO_OFFER_ERROR_SK, NIO_BATCH_ID, START_DATE, END_DATE, MODEL_ID, DETAIL_DEALER_TYPE, CORP_ID, OFFER_AMT, MIN_MRC, MIN_RLOF, CONTRACT, REC_CREATE_USERID, REC_CREATE_DTTM, NEWCO_MARKET, IB_REIMBURSEMENT_AMT) ");
				InsertSQL.append(" Values (?,?,?,?,?,?,?,?,?,?,?,?,sysdate,?,?)");
			
				PreparedStatement ps = c.prepareStatement(InsertSQL.toString());
				
				ArrayList nioOfferLst = (ArrayList)failureList;
				Iterator nioOfferItr = nioOfferLst.iterator();
					
				while (nioOfferItr.hasNext()){
					NIOAdmin nioAdmin = (NIOAdmin)nioOfferItr.next();
					//NIO FAILURE SK value should increment in each loop
					ps.setInt (1, failureSK);

					//NIO Batch Id value is same for all the records
					ps.setString (2,nioBatchId.trim());
					//Start date value	
					ps.setString (3, nioAdmin.getStartDate());
					//End date value
					ps.setString (4, nioAdmin.getEndDate());
					//Model ID value
					ps.setString (5, nioAdmin.getModelID());
					//Dealer Type value
					ps.setString (6, nioAdmin.getDetailDealerType());
					//Corp ID value
					ps.setString (7, nioAdmin.getCorpIdentifier());
					//Offer AMount  value
					ps.setString (8, nioAdmin.getOfferAmount());
					//Min MRC  value
					ps.setString (9, nioAdmin.getMinimumMRC());
					//Min RLOF  value
					ps.setString (10, nioAdmin.getRlof());
					//Contract Value
					ps.setString (11, nioAdmin.getContract());
					//User Id Value
					ps.setString (12,userId );
					//newco_market value
					ps.setString (13, nioAdmin.getMarket());
					//ib_reimbursement_amt value
					ps.setString (14, nioAdmin.getIbReimbursementAmount());
					
					ps.addBatch();
					// Increment the key Value by one each time
					failureSK++;
				}
				ps.executeBatch();
				ps.clearBatch();
				ps.close();

				//NOW GET THE DETAIL OFFER ERRORS.
				Iterator nioOfferErrItr = nioOfferLst.iterator();
				
				try{
						StringBuffer SQL = new StringBuffer();
						//Inserting into NAT_INST_OVRLY_OFFER_ERROR table
						SQL.append("Insert into NAT_INST_OVRLY_OFFER_ERROR (NIO_OFFER_ERROR_SK, ERROR_CD, REC_CREATE_USERID, REC_CREATE_DTTM) ");
						SQL.append(" Values (?,?,?,sysdate)");
					
						PreparedStatement psmt = c.prepareStatement(SQL.toString());
						
						while (nioOfferErrItr.hasNext()){
							
							NIOAdmin nioAdmin = (NIOAdmin)nioOfferErrItr.next();
							List failErrLst = nioAdmin.getErrorList();
							Iterator failErrLstItr = failErrLst.iterator();
							
							while(failErrLstItr.hasNext()) {
								NIOAdminError nioAdminError = (NIOAdminError)failErrLstItr.next();
								//NIO Offer Error SK value is the same for all errors of one offer
								psmt.setInt (1, errorSK);
								//Error Code  value should not be null.
								psmt.setString (2, nioAdminError.geterrorCode().trim());
								//User Id Value
								psmt.setString (3,userId );
								psmt.addBatch();	
							}
							// Increment the key Value by one each time
							errorSK++;
						}
						psmt.executeBatch();
						psmt.clearBatch();
						psmt.close();
				}catch (Exception e) {
					e.printStackTrace();
					throw e;
				}
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		
		// The sequence read above supplies only the first key; later keys are counted up locally.
		// This call gets the number of keys handed out. Example: nextval 500 and three failures
		// give keys 500, 501 and 502, and failureSK ends at 503, so 3 is passed. It is reached
		// only if both batches succeed.
		incrementSequence(c, failureSK - initialSK);
	}
	
	
}

/*
 * Runs the SQL behind the administration functions: form initializers, role and approval-chain
 * links, compensation guide and estimator files, banner messages, transfer-credit copies of sales
 * and commission rows, HRIS error-log searches, cutoff-day settings, and NIO and overlay offer
 * uploads. Every public method takes the caller's Connection and does one of two things: it
 * returns an open ResultSet for the caller to read and close, or it runs its changes and returns a
 * key, a flag or nothing. No method commits or rolls back, and the class has no fields, so the
 * connection is the only shared state. Search methods add optional filters and record where each
 * value's marker sits, so the bindings match the SQL text; private helpers build and bind ? lists
 * for IN clauses. Multi-step writes depend on order: duplicate checks run before inserts, child
 * rows are deleted before parent rows, and currval is read on the same connection right after the
 * insert that drew the value.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.administration;

import com.ralretra.commissions.framework.beans.DBSearchResults;
import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.intranet.calculationAppeals.DuplicateFormException;
import com.ralretra.intranet.calculationAppeals.util.CCADate;
import com.ralretra.intranet.calculationAppeals.util.CCAStaticMethods;
import com.ralretra.intranet.calculationAppeals.util.DBArray;
import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.sql.BatchUpdateException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Database access methods for form functions, initializer and approval chain
 * assignments, and compensation guide or estimator records.
 */
public class AdministrationDAO

{

	//returns all submittable (i.e. those that are NOT category functions) forms
	public ResultSet getSubmittableForms(Connection c) throws SQLException
	{
		// Only rows whose parent function code is Forms or Appeals are returned, ordered by
		// function code. The returned ResultSet stays open for the caller to read and close.
		Statement statement = c.createStatement();

		String sqlString = "SELECT cca_fnctn_cd,  cca_fnctn_name " +
						   " FROM  cca_fnctn " +
						   " WHERE  cca_supr_fnctn_cd IN ('Forms', 'Appeals') " +
						   "ORDER BY  cca_fnctn_cd ";

		ResultSet rs = statement.executeQuery(sqlString);

		return rs;
	}


	//gets the assigned form initializers for the passed form
	public ResultSet getAssignedFormInitializers(Connection c, String functionCode) throws SQLException
	{
		// Returns one postypeid per initializer row for the function code. An unknown code gives
		// an empty ResultSet, not null.
		String sqlString = "SELECT postypeid FROM cca_fnctn_pos_init WHERE cca_fnctn_cd = ?";

		PreparedStatement ps = c.prepareStatement(sqlString);
		ps.setString(1, functionCode);

		ResultSet rs = ps.executeQuery();

		return rs;
	}


	//adds a form initializer assignment
	//NOTE - DB AUDITING IS REFLECTED WITH A FIXED USERID AND SYSDATE
	public void addFormInitAssignment(Connection c, String functionCode, String position) throws SQLException
	{
		// The position is stored as postypeid. deleteFormInitAssignment removes the same function
		// code and postypeid pair.
		String sqlString = "INSERT INTO cca_fnctn_pos_init " +
						   "(cca_fnctn_cd, postypeid, fnctn_pos_init_eff_dt, rec_create_dttm, " +
						   "rec_create_userid ) " +
						   "VALUES (?, ?, sysdate, sysdate, 'jdoe01')";

		PreparedStatement ps = c.prepareStatement(sqlString);
		ps.setString(1, functionCode);
		ps.setString(2, position);

		ps.execute();
	}

	/**
	 * Lists the title assignments of one guide or estimator record for the given operation type.
	 * Both hier_postypeid and postypeid carry the custom title name, and the rows are ordered by
	 * the third select column, postypeid.
	 */
	public ResultSet getCompGuideEstimator( Connection c, int SK, String OperType ) throws SQLException {
		
		String sqlString = "select eg.est_comp_guide_sk, cs.CS_TITLE_NAME   hier_postypeid, cs.CS_TITLE_NAME postypeid, a.eff_dt, eg.row_type, eg.comp_guide " +
				           "from est_comp_guide eg  , asgnd_est_comp_guide a , custom_title cs " +
				           " where eg.est_comp_guide_sk = a.est_comp_guide_sk and a.oper_type=? " +  "and a.CUSTOM_TITLE_SK=cs.CUSTOM_TITLE_SK   " +
				           "and a.est_comp_guide_sk = ? order by 3";
		PreparedStatement ps = c.prepareStatement(sqlString);
		ps.setString(1, OperType);
		ps.setInt(2, SK);
		ResultSet rs = ps.executeQuery();

		return rs;		
	}
	
	
	//deletes the custom titles that are not in the passed list and not assigned to any record
	public void deleteCompGuidShortList(Connection c, String values[], String userID) throws SQLException{
		PreparedStatement ps = null;
		StringBuffer sql = new StringBuffer();
		
		sql.append( "delete from CUSTOM_TITLE x where  ");
		// A null array is treated as having no values, so no parameters are bound and the IN list
		// is left out.
		int valueCount = (values == null) ? 0 : values.length;
		// Example: values {"A", "B"} give "not x.CS_TITLE_NAME in (?, ?)", with A bound at 1 and B
		// at 2. With no values, "1 = 1" keeps the following AND valid, so every title not
		// referenced from ASGND_EST_COMP_GUIDE is deleted.
		if (valueCount > 0) {
			sql.append( "  not x.CS_TITLE_NAME in (");
			sql.append( makePlaceholders(valueCount) +")");
		} else {
			sql.append( " 1 = 1 ");
		}
		// Titles still referenced by an assignment row are kept, even when the list leaves them
		// out.
		sql.append(" AND NOT x.CUSTOM_TITLE_SK in (select distinct CUSTOM_TITLE_SK from ASGND_EST_COMP_GUIDE)");	
				
		ps  = c.prepareStatement(sql.toString());
		for (int i = 0; i < valueCount; i++) {
			ps.setString(i + 1, values[i]);
		}
		ps.executeUpdate();
	}
	
	//builds a comma separated list of bind markers for an IN clause
	private String makePlaceholders(int count) {
		// makePlaceholders(3) returns "?, ?, ?". A count of zero or less returns an empty string.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < count; i++) {
			if (i > 0) sb.append(", ");
			sb.append('?');
		}
		return sb.toString();
	}
	
	//Insert a CUSTOM_TITLE entry for a short list title
	public void insertCompGuideShortList(Connection c, String titleName, String userID) throws SQLException{
		PreparedStatement ps = null;
		StringBuffer sql = new StringBuffer();
				
		// The key comes from CUSTOM_TITLE_SK_SEQ and eff_dt from the database date. The title name
		// and the creating user are the only bound values.
		sql.append("insert into CUSTOM_TITLE (custom_title_sk, CS_TITLE_NAME, eff_dt, ");
        sql.append("rec_create_userid) values (CUSTOM_TITLE_SK_SEQ.nextval, ?, sysdate, ? )");			
		ps  = c.prepareStatement(sql.toString());
		ps.setString(1,titleName);
		ps.setString(2, userID);						
		ps.executeUpdate();
	}
  
	//returns the assigned job titles that already have a record of the same type and effective date, or null if none
	private String validateCompGuideEstimator( Connection c,  CompGuideEstimator item, String Operation ) throws Exception{
		// Both arrays are sized to the assignee count. The titles found can only be assignee
		// names, because the IN list limits them, so the found titles always fit in
		// foundJobTitleArray.
		PreparedStatement ps = null;
		ArrayList foundJobTitlesList= new ArrayList();
		String[] foundJobTitleArray = new String[item.getAssignees().size()];		
		String foundJobTitle = null; 
		
		String[] assigneeArray = new String[item.getAssignees().size()];		
		String assignee = null;		
		StringBuffer sql = new StringBuffer();
		
		item.getAssignees().toArray(assigneeArray);
		// assignee holds one marker per assignee. For example, three assignees give "?, ?, ?",
		// bound from index 3 onward, after the blob type at 1 and the date at 2.
		assignee  = makePlaceholders(assigneeArray.length);                            
		
		sql.append(" select distinct cs.cs_title_name  " );
		sql.append(" \t\t\tfrom est_comp_guide eg  , asgnd_est_comp_guide a , custom_title cs "  );
		sql.append(" \t\t\twhere eg.est_comp_guide_sk = a.est_comp_guide_sk " );
		sql.append(" \t\t\tand a.CUSTOM_TITLE_SK=cs.CUSTOM_TITLE_SK   ");
		// Only 'A' assignments are compared, which is the type addCompGuideEstimator writes for
		// regular assignees. View-only 'V' rows are never reported as duplicates.
		sql.append(" \t\t\tand a.oper_type='A' ");		
		sql.append(" \t\t\tand eg.ROW_TYPE =?");
		// getDateString() is bound as text and converted with the mm/dd/yyyy mask, so the date
		// string has to be in that form.
		sql.append(" \t\t\tand a.eff_dt =to_date(?,'mm/dd/yyyy') ");																		
		sql.append(" \t\t\tand cs.CS_TITLE_NAME in (");
		sql.append(assignee);
		sql.append(")");
		
		// For an update, the record's own key is excluded so its existing assignments are not
		// reported as duplicates of themselves.
		if("update".equals(Operation)){
			sql.append(" and eg.est_comp_guide_sk !=");
			sql.append(item.getSK());  			
		}
			
		ps  = c.prepareStatement(sql.toString());
		ps.setString(1, item.getBlobType());
		ps.setString(2, item.getEffectiveDate().getDateString());
		for (int i = 0; i < assigneeArray.length; i++) {
			ps.setString(i + 3, assigneeArray[i]);
		}
		ResultSet rs = ps.executeQuery();  		

	    try {
			while (rs.next()) {
				foundJobTitlesList.add(rs.getString("cs_title_name"));				
			}
		} finally {
			if (rs != null) rs.close();
		}
		
		// With no matches the method returns null, which the add and update methods take as
		// passing. Otherwise DBArray.makeArray joins the found titles into one string for the
		// error message.
		if( foundJobTitlesList != null && foundJobTitlesList.size()>0){
			foundJobTitlesList.toArray( foundJobTitleArray );			
			foundJobTitle = DBArray.makeArray( foundJobTitleArray );					
		}
		
		return foundJobTitle;  						
	}

	
	//Add comp guide estimator record
	public int addCompGuideEstimator(Connection c, CompGuideEstimator item) throws Exception
	{		
		StringBuffer sql = new StringBuffer();
		int sk=0;
		String foundJobTitle =null;		
		
		// The duplicate check runs before any sequence value is drawn or any row is written, so a
		// duplicate leaves the database unchanged.
		foundJobTitle = validateCompGuideEstimator(c, item, "add");  

		if( foundJobTitle !=null){		
			String tempString = null;
			String command = null;
			
			// Only blob type "C" is labelled as a guide. Any other type, such as the "E" that
			// getEstimatorSearchJobTitles filters on, is labelled Estimator. The command name goes
			// into the DuplicateFormException along with the message.
			if(item.getBlobType().equals("C")){
				tempString = "Compenstaion Guide";
				command = "CompGuideAddCommand";
			}else {	
				tempString = "Estimator";
				command = "EstimatorAddCommand";				
			}									
			throw new DuplicateFormException(tempString + " for job title(s) " + foundJobTitle + " and effective date " + item.getEffectiveDate().toString() + "  already exists.", command);
		}
		//get the next sequence number
		PreparedStatement pss = c.prepareStatement("select EST_COMP_GUIDE_SK_SEQ.NEXTVAL from DUAL");
		ResultSet rs = pss.executeQuery();
		try {
			if (rs.next()) {
				sk = rs.getInt(1);
			}
		} finally {
			if (rs != null) rs.close();
		}
		
		sql.append("insert into est_comp_guide(  est_comp_guide_sk, comp_guide, ");
		sql.append("row_type,  rec_create_userid ) ");
		sql.append("values (?, ?, ?, ?)");
		

		PreparedStatement ps  = c.prepareStatement(sql.toString());

		ps.setInt(1, sk);
		// The stream is opened in try-with-resources around execute, so it stays open while the
		// driver reads the file and is closed afterward. The file length is cast to int for
		// setBinaryStream.
		try (FileInputStream fis = new FileInputStream(item.getFile())) {
			ps.setBinaryStream(2, fis, (int)item.getFile().length());

			ps.setString(3,item.getBlobType());
			ps.setString(4, item.getUserID());
			ps.execute();					
		}
		//add asgnd_est_comp_guide
		sql.setLength(0);

		sql.append("insert into ASGND_EST_COMP_GUIDE (est_comp_guide_sk, CUSTOM_TITLE_SK, OPER_TYPE, eff_dt,rec_create_userid) ");
		// The title key is found by comparing lower-cased names, so an assignee "Sales Rep"
		// matches a stored "SALES REP". A name with no stored title makes the scalar subquery
		// return no row, leaving CUSTOM_TITLE_SK null.
		sql.append("values(?, (select DISTINCT CUSTOM_TITLE_SK from CUSTOM_TITLE where lower(CS_TITLE_NAME)=?), ?, ?,?)");
		
		
		// One statement is reused: key, date and user are bound once, and only the title and type
		// change on each execute.
		ps  = c.prepareStatement(sql.toString());
		ps.setInt(1, sk);
		ps.setDate(4, item.getEffectiveDate().getSQLDate() );
		ps.setString(5, item.getUserID());
		
		ArrayList assignees = item.getAssignees();
		
		// Regular assignees are written with type 'A', then view-only assignees with 'V'. The
		// view-only list may be null; the assignee list is dereferenced without a check.
		for (int i = 0; i < assignees.size(); i++) {			
			ps.setString( 2, ((String) assignees.get(i)).toLowerCase());
			ps.setString( 3, "A" );
			ps.execute();			
		}
	
		ArrayList viewOnlyassignees = item.getViewOnlyAssignees();
		if(viewOnlyassignees != null ){			
			for (int i = 0; i < viewOnlyassignees.size(); i++) {			
				ps.setString( 2, ((String) viewOnlyassignees.get(i)).toLowerCase());								
				ps.setString( 3, "V" );
				ps.execute();			
			}
		}
		
		return sk;
	}
	
	//delete comp guide estimator record

	public void deleteCompGuideEstimator(Connection c, CompGuideEstimator item) throws Exception
	{
		StringBuffer sql = new StringBuffer();

		// Assignment rows are removed first, then the est_comp_guide row with the same key, so no
		// assignment is left pointing at a removed record. A key with no rows deletes nothing and
		// raises no error.
		sql.append("DELETE FROM ASGND_EST_COMP_GUIDE a ");
		sql.append("WHERE a.est_comp_guide_sk = ? ");
		PreparedStatement ps  = c.prepareStatement(sql.toString());

		ps.setInt(1, item.getSK());
		ps.execute();

		//delete the EST_COMP_GUIDE record
		sql.setLength(0);
		sql.append("DELETE FROM est_comp_guide a ");
		sql.append("WHERE a.est_comp_guide_sk = ? ");
		ps  = c.prepareStatement(sql.toString());

		ps.setInt(1, item.getSK());
		ps.execute();					
	}

	//Update comp guide estimator assignees and/or file
	public void updateCompGuideEstimator(Connection c, CompGuideEstimator item) throws Exception
	{
		StringBuffer sql = new StringBuffer();
		PreparedStatement ps  = null;
		
		String foundJobTitle =null;
				
		// Assignees and file are handled independently. isUpdateAssignees replaces the assignment
		// rows; isUpdateParentTableItems with a non-null file replaces the stored file. Either,
		// both or neither may run.
		if (item.isUpdateAssignees())
		{
			// Same duplicate check as addCompGuideEstimator, but with "update", so the record's
			// own key is excluded.
			foundJobTitle = validateCompGuideEstimator(c, item, "update");  
			
			if( foundJobTitle !=null){		
				String tempString = null;
				String command = null;
				
				if(item.getBlobType().equals("C")){
					tempString = "Compenstaion Guide";
					command = "CompGuideAddCommand";
				}else {	
					tempString = "Estimator";
					command = "EstimatorAddCommand";				
				}									
				throw new DuplicateFormException(tempString + " for job title(s) " + foundJobTitle + " and effective date " + item.getEffectiveDate().toString() + "  already exists.", command);
			}												
			
			// All assignments of the record are deleted and rewritten rather than compared, so a
			// title missing from both lists is simply not inserted again.
			sql.append("delete from ASGND_EST_COMP_GUIDE x where x.est_comp_guide_sk = ? ");  
			
			ps  = c.prepareStatement(sql.toString());

			ps.setInt(1, item.getSK());

			ps.execute();

			sql.setLength(0);

			sql.append("insert into ASGND_EST_COMP_GUIDE(est_comp_guide_sk, custom_title_sk, oper_type, eff_dt, rec_create_userid) ");
			// This title lookup compares CS_TITLE_NAME exactly, where addCompGuideEstimator
			// compares lower-cased names. Here the assignee string has to match the stored case.
			sql.append("values(?, (select CUSTOM_TITLE_SK from CUSTOM_TITLE where CS_TITLE_NAME=?), ?,?, ?)");
			ps  = c.prepareStatement(sql.toString());

			ps.setInt(1, item.getSK());
			ps.setString( 5, item.getUserID());			
			ArrayList assignees = item.getAssignees();
			for (int i = 0; i < assignees.size(); i++) {
				ps.setString( 2, (String) assignees.get(i));
				ps.setString( 3, "A" );				
				ps.setDate(4, item.getEffectiveDate().getSQLDate() );
				ps.execute();				
			}
			assignees = item.getViewOnlyAssignees();
			if(assignees !=null){
				for (int i = 0; i < assignees.size(); i++) {
					ps.setString( 2, (String) assignees.get(i));
					ps.setString( 3, "V" );
					ps.setDate(4, item.getEffectiveDate().getSQLDate() );
					ps.execute();				
				}
			}	
			
		}
		// This condition already requires a file, so the inner null check always adds the
		// comp_guide column. That keeps the fixed indexes 1 to 3 below in step with the SQL.
		if(item.isUpdateParentTableItems() && item.getFile()!=null ){
			
			sql.setLength(0);
			
			sql.append("update est_comp_guide set ");

			if (item.getFile()!= null)				{
				sql.append("comp_guide = ?, ");
			}
			sql.append("rec_updt_userid = ? WHERE est_comp_guide_sk = ? ");
			ps  = c.prepareStatement(sql.toString());
			
			try (FileInputStream fis = new FileInputStream(item.getFile())) {
				ps.setBinaryStream(1, fis, (int)item.getFile().length());	
				ps.setString(2, item.getUserID());
				ps.setInt(3, item.getSK());
				ps.execute();									
			}
		}								
	}
		
	/**
	 * null or "" becomes a single space. A longer string is cut to maxLength; for example,
	 * "abcdef" with 4 gives "abcd". Anything else is returned unchanged.
	 */
	private String checkStringForNullAndTrimToMaxLength( String checkString, int maxLength )
	{
		//if the string is null, then set it to a blank
		if( checkString == null || checkString.length() == 0 )
		{
			checkString = " ";
		}
		//otherwise, check the length of the string and trim it as necessary
		else if( checkString.length() > maxLength )
		{
			String maxString = checkString.substring( 0, maxLength );
			checkString = maxString;
		}

		return checkString;
	}

	//deletes a form initializer assignment
	public void deleteFormInitAssignment(Connection c, String functionCode, String position) throws SQLException
	{
		// Removes the pair written by addFormInitAssignment. A pair that does not exist deletes
		// nothing.
		String sqlString = "DELETE FROM cca_fnctn_pos_init WHERE cca_fnctn_cd = ? AND postypeid = ?";

		PreparedStatement ps = c.prepareStatement(sqlString);
		ps.setString(1, functionCode);
		ps.setString(2, position);

		ps.execute();
	}


	//returns the complete list of all function codes
	public ResultSet getAllFunctionCodes(Connection c) throws SQLException
	{
		// Returns every column of cca_fnctn in name order, apart from the rows excluded by the
		// name filter.
		Statement statement = c.createStatement();

		//excludes functions whose names start with '?'
		String sqlString = "SELECT * FROM cca_fnctn WHERE cca_fnctn_name NOT LIKE '?%' ORDER BY cca_fnctn_name";

		ResultSet rs = statement.executeQuery(sqlString);
		return rs;				
	}

	//returns the complete list of all roles
	public ResultSet getAllRoles(Connection c) throws SQLException
	{
		// Returns every row and column of cca_role, with no ORDER BY.
		Statement statement = c.createStatement();

		String sqlString = "SELECT * FROM cca_role";

		ResultSet rs = statement.executeQuery(sqlString);

		return rs;
	}

	//gets the assigned roles for the passed function
	public ResultSet getAssignedRolesForFunction(Connection c, String function) throws SQLException
	{
		// Returns one cca_role_cd per assignment for the function. An unassigned function gives an
		// empty ResultSet.
		String sqlString = "SELECT cca_role_cd FROM cca_role_fnctn WHERE cca_fnctn_cd = ?";

		PreparedStatement ps = c.prepareStatement(sqlString);
		ps.setString(1, function);

		ResultSet rs = ps.executeQuery();

		return rs;
	}


	//adds a function/role assignment
	//NOTE - DB AUDITING IS REFLECTED WITH A FIXED USERID AND SYSDATE
	public void addFunctionRoleAssignment(Connection c, String functionCode, String role) throws SQLException
	{
		// Both cca_role_fnctn_eff_dt and rec_create_dttm take sysdate.
		// deleteFunctionRoleAssignment removes the same function and role pair.
		String sqlString = "INSERT INTO cca_role_fnctn " +
						   "(cca_fnctn_cd, cca_role_cd, cca_role_fnctn_eff_dt, rec_create_dttm, " +
						   "rec_create_userid ) " +
						   "VALUES (?, ?, sysdate, sysdate, 'jdoe01')";

		PreparedStatement ps = c.prepareStatement(sqlString);
		ps.setString(1, functionCode);
		ps.setString(2, role);

		ps.execute();
	}

	//deletes a function/role assignment
	public void deleteFunctionRoleAssignment(Connection c, String functionCode, String role) throws SQLException
	{
		String sqlString = "DELETE FROM cca_role_fnctn WHERE cca_fnctn_cd = ? AND cca_role_cd = ?";

		PreparedStatement ps = c.prepareStatement(sqlString);
		ps.setString(1, functionCode);
		ps.setString(2, role);

		ps.execute();
	}

	//gets the valid approval chains - specifically the ones starting at sequence 0 that have an initializer assigned or belong to Appeals
	public ResultSet getValidApprovalChains(Connection c) throws SQLException
	{
		// startLink is the sequence-0 row of a chain, and chain is each row sharing its chain id
		// and function, so one result row comes back per link of a qualifying chain. The (+)
		// markers make init an outer join: Appeals chains pass with null init columns even without
		// a matching initializer, while other functions need an initializer for the start
		// position.
		Statement statement = c.createStatement();

		String sqlString = "SELECT chain.cca_fnctn_cd chain_fnctn_cd, chain.postypeid chain_postypeid, chain.fnctn_aprvl_chain_id, chain.fnctn_aprvl_seq, " +
						   "init.cca_fnctn_cd init_fnctn_cd, init.postypeid init_postypeid " +
						   "FROM cca_fnctn_pos_aprvl startLink, cca_fnctn_pos_aprvl chain, cca_fnctn_pos_init init " +
						   "WHERE startLink.fnctn_aprvl_seq = 0" +
						   " AND ((startLink.postypeid = init.postypeid AND startLink.cca_fnctn_cd = init.cca_fnctn_cd ) OR (startLink.cca_fnctn_cd = 'Appeals' ))" +
						   "AND startLink.postypeid = init.postypeid(+) " +
						   "AND startLink.cca_fnctn_cd = init.cca_fnctn_cd(+)" +
						   " AND startLink.fnctn_aprvl_chain_id = chain.fnctn_aprvl_chain_id " +
						   "AND startLink.cca_fnctn_cd = chain.cca_fnctn_cd " +
						   "ORDER BY  chain_fnctn_cd, LOWER(startLink.postypeid), fnctn_aprvl_chain_id, fnctn_aprvl_seq ";

		ResultSet rs = statement.executeQuery(sqlString);

		return rs;
	}
	

	//gets the invalid approval chains for the forms - specifically the ones starting at sequence 0 that do NOT have an initializer assigned
	public ResultSet getInValidApprovalChains(Connection c) throws SQLException
	{
		// Uses the same outer join to init, then keeps only rows where init.cca_fnctn_cd IS NULL.
		// The result is the chains of functions under Forms whose sequence-0 position has no
		// initializer for that function. The columns match getValidApprovalChains, with the init
		// columns null.
		Statement statement = c.createStatement();

		String sqlString = "SELECT chain.cca_fnctn_cd chain_fnctn_cd, chain.postypeid chain_postypeid, chain.fnctn_aprvl_chain_id, chain.fnctn_aprvl_seq, " +
						   "init.cca_fnctn_cd init_fnctn_cd, init.postypeid init_postypeid " +
						   "FROM cca_fnctn_pos_aprvl startLink, cca_fnctn_pos_aprvl chain, cca_fnctn_pos_init init, cca_fnctn " +
						   "WHERE cca_fnctn.cca_supr_fnctn_cd IN ('Forms') " +
						   "AND startLink.cca_fnctn_cd = cca_fnctn.cca_fnctn_cd " +
						   "AND startLink.fnctn_aprvl_seq = 0" +
						   " AND startLink.postypeid = init.postypeid(+) " +
						   "AND startLink.cca_fnctn_cd = init.cca_fnctn_cd(+)" +
						   " AND startLink.fnctn_aprvl_chain_id = chain.fnctn_aprvl_chain_id " +
						   "AND startLink.cca_fnctn_cd = chain.cca_fnctn_cd " +
						   "AND init.cca_fnctn_cd IS NULL " +
						   "ORDER BY  chain_fnctn_cd, LOWER(startLink.postypeid), fnctn_aprvl_chain_id, fnctn_aprvl_seq ";

		ResultSet rs = statement.executeQuery(sqlString);

		return rs;
	}

	//returns the position-based function initializations that have no approval chain starting at sequence 0
	public ResultSet getMissingChainInitializationData(Connection c) throws SQLException
	{
		// The outer join runs the other way here. Each initializer of the listed function codes is
		// matched to a sequence-0 link for the same position and function, and
		// startLink.cca_fnctn_cd IS NULL keeps only initializers with no such link.
		Statement statement = c.createStatement();

		String sqlString = "SELECT init.cca_fnctn_cd init_fnctn_cd, init.postypeid init_postypeid " +
						   "FROM cca_fnctn_pos_aprvl startLink, cca_fnctn_pos_init init " +
						   "WHERE startLink.fnctn_aprvl_seq(+) = 0" +
						   " AND init.cca_fnctn_cd IN ('GR', 'VRUR', 'RUR', 'SRUR', 'Appeals', 'QMF') " +
						   "AND startLink.postypeid(+) = init.postypeid" +
						   " AND startLink.cca_fnctn_cd(+) = init.cca_fnctn_cd" +
						   " AND startLink.cca_fnctn_cd IS NULL " +
						   "ORDER BY  init_fnctn_cd, LOWER(init.postypeid) ";

		ResultSet rs = statement.executeQuery(sqlString);

		return rs;
	}

	//gets position and sequence number data for a specific approval chain ID
	public ResultSet getApprovalChainData(Connection c, int chainID) throws SQLException
	{
		// Links come back in approval order by fnctn_aprvl_seq. The chain queries above treat the
		// link with sequence 0 as the chain's start.
		String sqlString = "SELECT postypeid, fnctn_aprvl_seq FROM cca_fnctn_pos_aprvl WHERE fnctn_aprvl_chain_id = ? ORDER BY fnctn_aprvl_seq ";

		PreparedStatement ps = c.prepareStatement(sqlString);
		ps.setInt(1, chainID);

		ResultSet rs = ps.executeQuery();
		return rs;
	}

	//deletes all links of an approval chain from the database
	public void deleteApprovalChain(Connection c, int chainID) throws SQLException
	{
		// Removes every link of the chain at once. A chain can be rebuilt by calling this method
		// and then insertApprovalChainLink for each link from sequence 0 upward.
		String sqlString = "DELETE FROM cca_fnctn_pos_aprvl WHERE fnctn_aprvl_chain_id = ? ";

		PreparedStatement ps = c.prepareStatement(sqlString);

		ps.setInt(1, chainID);

		ps.execute();
	}

	//inserts a chain link into the Chain database
	public void insertApprovalChainLink(Connection c, int chainID, String functionCode, String postypeid, String levelString, int sequence) throws SQLException
	{
		// Sequence 0 marks the start link that the chain queries look for. levelString is stored
		// in fnctn_aprvl_level as given, and the effective and creation dates come from sysdate.
		String sqlString = "INSERT INTO cca_fnctn_pos_aprvl " +
						   "(cca_fnctn_cd, postypeid, fnctn_aprvl_level, fnctn_aprvl_chain_id, fnctn_pos_aprvl_eff_dt, rec_create_dttm, rec_create_userid, fnctn_aprvl_seq) " +
						   "VALUES (?, ?, ?, ?, sysdate, sysdate, 'jdoe01', ?)";

		PreparedStatement ps = c.prepareStatement(sqlString);

		ps.setString(1, functionCode);
		ps.setString(2, postypeid);
		ps.setString(3, levelString);
		ps.setInt(4, chainID);
		ps.setInt(5, sequence);

		ps.execute();
	}

	//gets the next valid chain ID
	public int getNextApprovalChainID(Connection c) throws SQLException
	{
		Statement statement = c.createStatement();

		// Takes MAX + 1 over the existing links. With an empty table MAX is NULL, getInt returns
		// 0, and the next id is 1.
		String sqlString = "SELECT MAX(fnctn_aprvl_chain_id) FROM cca_fnctn_pos_aprvl";

		ResultSet rs = statement.executeQuery(sqlString);

		try
		{
			rs.next();
			int id = rs.getInt(1);
			id++;
			return id;
		}
		finally
		{
			if(rs != null) rs.close();
		}
	}
	
	//checks if a link exists for CSV detail for the userID
	
	public ResultSet getCSVDetailLinkStatus(Connection c, String userID) throws SQLException, Exception
	{	
		StringBuffer sql = new StringBuffer();	
		
		// count(*) returns a single row, so the caller reads one number: 0 when the user has no
		// active CSV location row.
		sql.append(" SELECT count(*) FROM REPORT_OWNER.RPT_CSV_LOC ");
		sql.append(" WHERE ");
		sql.append(" CSV_STATUS ='A' ");
		sql.append(" AND DEALER_LOGIN_ID = ?");
		PreparedStatement ps = c.prepareStatement(sql.toString());	
		ps.setString(1, userID);

		return ps.executeQuery();	

	}
	
	//gets the active CSV report types from RPT_CSV_REPORT for the userID

	public ResultSet getCSVReportType( Connection c , String userID ) throws SQLException, Exception{	  
		StringBuffer sql = new StringBuffer(); 
		// DISTINCT keeps one row per report for which the user has at least one active location.
		sql.append(" SELECT DISTINCT rc.RPT_ID , rc.RPT_NAME from REPORT_OWNER.RPT_CSV_REPORT rc, REPORT_OWNER.RPT_CSV_LOC rl  ");
		sql.append(" WHERE csv_status='A' AND  rc.RPT_ID =rl.RPT_ID ");
		sql.append(" AND DEALER_LOGIN_ID = ?");
		PreparedStatement ps  = c.prepareStatement( sql.toString() ); 
		ps.setString(1, userID);
		return ps.executeQuery();		
	}	   	


    // Data-access methods that build and run SQL queries for CSV report details, banner messages,
    // and participant, period, and sales channel lookups.

	public ResultSet getCSVReportDetail(Connection c, String userID, String reportID)
		throws SQLException, Exception {
			
		StringBuffer sql = new StringBuffer();
		
		// The inline view p picks, for each period, the highest rpt_csv_loc_sk among active rows
		// of the report whose dealer login belongs to the user's payeeseq. The outer join on that
		// key then fetches the file name and login. A period listed under several logins of one
		// payee therefore yields only the row with the highest key.
		sql.append (" select  p.period_name,file_name,DEALER_LOGIN_ID from REPORT_OWNER.RPT_CSV_LOC r, ");
		sql.append (" ( SELECT PERIOD_NAME, max(rl.rpt_csv_loc_sk) sk from REPORT_OWNER.RPT_CSV_LOC  rl, REPORT_OWNER.RPT_CSV_REPORT rc , CS_PARTICIPANT part ");
		sql.append (" WHERE  ");
		sql.append (" rl.CSV_STATUS='A' ");
		sql.append (" AND  rc.RPT_ID = rl.RPT_ID ");
		sql.append (" AND rc.RPT_ID = ? ");
		sql.append (" AND rl.DEALER_LOGIN_ID = part.USERID ");
		// The user's payeeseq comes from the participant row whose remove, start and end dates
		// bracket the current database time.
		sql.append ("  AND part.payeeseq = (select distinct payeeseq from cs_participant where userid = ? ");
		sql.append (" and  removedate > sysdate  and effectivestartdate < sysdate and effectiveenddate > sysdate )");
		sql.append (" group by period_name ");
		sql.append (" ORDER BY TO_DATE(PERIOD_NAME,'MM/YYYY') \tdesc\t) p ");
		sql.append (" where  r.rpt_csv_loc_sk\t = p.sk ");

         PreparedStatement ps = c.prepareStatement(sql.toString());
         // reportID is trimmed before binding, so surrounding spaces do not prevent a match.
         ps.setString(1, reportID.trim());
         ps.setString(2, userID);

         return ps.executeQuery();
	}

	public ResultSet getMessageData(Connection c, Banner banner) throws SQLException, Exception {
	    StringBuffer sql = new StringBuffer();
	    // values bound to the search filters, in the order of their placeholders
	    List<String> searchParams = new ArrayList<String>();
        // searchParams collects the filter values in the same order their ? markers are appended,
        // and they are bound from index 1 once the SQL is complete.
        sql.append("SELECT t.msg_sk, t.msg_txt, t.font_size, t.font_color, ");
        sql.append("t.eff_dt, t.trmt_dt, t.priority, t.rec_create_userid, p.cs_title_name postypeid, ");
        sql.append("MessageHasAllJobTitles(t.msg_sk) as AllJobTitles, ");
        sql.append("t.active_ind, t.loc ");
        // The (+) outer join keeps messages with no ASN_MSG row. The result has one row per
        // message and job title, with a null title when the message has none.
        sql.append("FROM  MSG t,  ASN_MSG p WHERE t.msg_sk = p.msg_sk(+) ");
        // A positive SK selects that one message and skips every other filter, so the SK is the
        // only bound value.
        if (banner.getSK() > 0) {
            sql.append(" AND t.msg_sk = ? ");
        } else {
            // The home-page path adds filters only when the location is "Home": current and active
            // messages, for the titles in the first job title entry, at that location. For any
            // other location no filter is added at all.
            if (banner.getIsGetBannersForHomePage()) {
                if ( (banner.getMessageLocation() != null) && (banner.getMessageLocation().equals("Home")) ) {
                    sql.append(" AND trunc(sysdate) between t.eff_dt and t.trmt_dt ");
                    sql.append(" AND (t.active_ind is null or t.active_ind = 'Y') ");
                    sql.append(" AND p.CS_TITLE_NAME  in  ( " + banner.getJobTitle(0) + ") ");
                    sql.append(" AND t.loc = ? ");
                    searchParams.add(banner.getMessageLocation());
                }
            } else {
                // Message text is matched as a case-insensitive substring; for example, "Sale"
                // becomes "%sale%" against the lower-cased text.
                if (banner.getMessage()!= null && banner.getMessage().length() >0) {
                    sql.append(" AND lower(t.msg_txt) like ? ");
                    searchParams.add("%" + (banner.getMessage()).toLowerCase() + "%");
                }

                // A priority of zero or less adds no priority filter.
                if (banner.getPriority()> 0) {
                    sql.append(" AND t.priority = " + banner.getPriority() + " ");
                }
                if (banner.getJobTitlesLength() > 0) {
                    // Only the first job title entry is bound, as one value in the IN list.
                    sql.append( " AND p.msg_sk IN (SELECT DISTINCT z.msg_sk from  ASN_MSG z where z.CS_TITLE_NAME  in  (?) ) ");
                    searchParams.add(banner.getJobTitle(0));
                }

                // Edit, Inactivate and View select different states: future and active, current
                // and active, or expired or inactivated with 'N'. Any other action adds no state
                // filter.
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
                    // The four BETWEEN tests match any message whose eff_dt to trmt_dt range
                    // overlaps the searched range. Example: a message running for a whole month
                    // matches a search from the middle of the month before to the 5th, because the
                    // search end date falls inside the message range. An end date is needed
                    // whenever a start date is set.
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

                        // With active indicator "Y", the overlap matches are further limited to
                        // active messages that are current or still to come.
                        if (banner.getActiveIndicator() != null && banner.getActiveIndicator().equals("Y") ) {
                            sql.append(" AND ((t.active_ind IS NULL OR t.active_ind = 'Y') ");
                            sql.append(" AND (trunc(sysdate) BETWEEN t.eff_dt AND t.trmt_dt ");
                            sql.append(" OR t.eff_dt > trunc(sysdate))) ");
                        }
        
                    }
                } catch (ParseException e) {
                    // getDBDateString can throw ParseException, which is rethrown unchanged to the
                    // caller.
                    throw e;
                }

                if (banner.getCreatedBy() != null && banner.getCreatedBy().length() > 0) {
                    sql.append(" AND t.rec_create_userid = ? " );
                    searchParams.add(banner.getCreatedBy());
                }

                // On this admin path the location is trimmed before binding; the home-page path
                // binds it as given.
                if (banner.getMessageLocation() != null && banner.getMessageLocation().length() > 0) {
                    sql.append(" AND t.loc = ? ");
                    searchParams.add(banner.getMessageLocation().trim());
                }
                
            }
        }

        // Home-page banners are ordered by priority, then start date. The admin list is ordered by
        // location, then newest start date, with key and title breaking ties.
        if (banner.getIsGetBannersForHomePage()) {
            sql.append(" ORDER BY t.priority asc, t.eff_dt asc, p.CS_TITLE_NAME asc ");
        } else {
            sql.append(" ORDER BY t.loc asc, t.eff_dt desc, t.priority asc, t.msg_sk asc, p.CS_TITLE_NAME asc ");
        }
      
	    PreparedStatement ps = c.prepareStatement(sql.toString());
        // When SK is positive no search value was collected, so index 1 is the only binding.
        // Otherwise the collected values take indexes 1 upward.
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
        // Creators are matched to CS_USER on id ignoring case. DISTINCT leaves one row per
        // creator, sorted by name.
        sql.append("SELECT DISTINCT  cs.username name,  cs.id app_login_id ");
        sql.append("FROM  MSG t, CS_USER cs WHERE lower(cs.id) = lower(t.rec_create_userid) ");
        sql.append("ORDER BY 1");
        PreparedStatement ps = c.prepareStatement(sql.toString());
	    return ps.executeQuery();
	}

	public int insertBannerMessage(Connection c, Banner banner, String userID) throws Exception {

        int sk = 0;

        String sql = "SELECT MSG_SK_SEQ.NEXTVAL FROM dual";

        // The key is read from MSG_SK_SEQ first so it can be used for both the MSG row and its
        // ASN_MSG rows. It is also the return value.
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

	    // The MSG row is written before any ASN_MSG row that carries its key.
	    ps.executeQuery();

		//insert into ASN_MSG, too
		if ( (banner.getMessageLocation() != null) && (banner.getMessageLocation().equals("Home")) ) {
			// Job title rows are written only for Home messages; messages at other locations get
			// none. Each title from index 0 to getJobTitlesLength() - 1 becomes one row with the
			// same key and creator.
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
            
	    // All ASN_MSG rows of the message are deleted whatever its location, then re-inserted only
	    // for Home. A message moved away from Home is therefore left with no job title rows.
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
            // Key and user ids are bound once, and only the title changes per execute. Unlike the
            // insert path, rec_updt_userid is filled here as well.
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

        // Only priority and updater change; the message text, dates and job titles keep their
        // values.
        String sql = "update  MSG set priority = ?, rec_updt_userid = ?  where msg_sk = ?";

	    PreparedStatement ps = c.prepareStatement(sql);

	    ps.setInt(1, banner.getPriority());
	    ps.setString(2, userID);
	    ps.setInt(3, banner.getSK());

	    ps.executeQuery();
            
	}

	public void updateMessageInactivateIndicator(Connection c, Banner banner, String userID) throws Exception {

        // Sets active_ind to 'N'. getMessageData's Edit and Inactivate filters exclude that value,
        // and its View filter picks it up.
        String sql = "update  MSG set active_ind = ?, rec_updt_userid = ?  where msg_sk = ?";

	    PreparedStatement ps = c.prepareStatement(sql);

	    ps.setString(1, "N");
	    ps.setString(2, userID);
	    ps.setInt(3, banner.getSK());

	    ps.executeQuery();
            
	}

	public ResultSet getParticipantId(Connection c, String participantId, int periodSeq) throws SQLException {

        // Returns a row holding '1' when the participant id has a record starting in the given
        // period, and no row otherwise.
        PreparedStatement ps = c.prepareStatement("select '1' from participant where participantid = ? and startperiod = ?");

        ps.setString(1, participantId);
        ps.setInt(2, periodSeq);

        return ps.executeQuery();
	}

	public ResultSet getPeriodSeq(Connection c) throws SQLException {

        // Finds the monthly period containing the current database date. It normally returns one
        // row, and none if no monthly period covers today.
        PreparedStatement ps = c.prepareStatement("select periodseq from period where periodtypeid = 'month' and sysdate between startdate and enddate");

        return ps.executeQuery();
	}

	public ResultSet getLoadKeySeq(Connection c) throws SQLException {

        // Each call draws a new value from xfer_cr_load_key_sk_seq under the column name load_key.
        PreparedStatement ps = c.prepareStatement("select xfer_cr_load_key_sk_seq.nextval load_key from dual");

        return ps.executeQuery();
	}

	/**
	 * These fixed limits are returned as constants, not read from the database.
	 */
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
		
		// cg2 is the category the classifier is assigned to and cg1 is its parent (cg2.parentseq =
		// cg1.categoryseq), all of the SALES CHANNEL TREE type and the same start period. The
		// result is the first character of cg2's name.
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
	
		// Returns GENERICATTRIBUTE6, labelled participanttype, from the participant's record that
		// starts in the given period.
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
        // A row holding '1' means xfer_cr_load already has a load with the same from and to payee
        // and SCID, ESN, subscriber id, activation date and compensation date. All eight values
        // have to match exactly.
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

	


    /**
     * This method returns a list of all the Transfer Credit files that were uploaded,
     * one record per file, upload date and result type (error or success).
     *
     * @return A resultset object consisting of the load information
     * of an application.
     */
    public ResultSet getTCLoad(Connection c, TCSearchFields tcFields) throws SQLException {

        StringBuffer sql = new StringBuffer();
        // The first half lists error uploads. For each file name and upload day, d counts rows
        // with status 'E', leaving out load keys that also have an 'S' row. The outer query joins
        // back to every load row of that file and day and to the uploading user.
        sql.append("SELECT a.filename, c.cca_user_last_name || ', ' || c.cca_user_first_name name, trunc(a.rec_create_dttm) rec_create_dttm, d.error_count, 'error' result_type ");
        sql.append("FROM xfer_cr_load a, cca_user c, ");
        sql.append("     (SELECT lower(c.filename) filename, trunc(c.rec_create_dttm) create_date, count(*) error_count ");
        sql.append("     FROM xfer_cr_load c ");
        sql.append("     WHERE c.xfer_status = 'E' ");
        sql.append("     and not exists (select 1 from xfer_cr_load z where z.load_key = c.load_key ");
        sql.append("                    and z.xfer_status = 'S') ");
        sql.append("    GROUP BY c.filename, trunc(c.rec_create_dttm)) d ");
        sql.append("WHERE lower(a.filename) = d.filename ");
        sql.append("AND a.rec_create_userid = c.cca_user_net_id ");
        sql.append("AND trunc(a.rec_create_dttm) = d.create_date ");
        // Each optional filter appends its markers only when its getter is non-null, and the
        // binding code below tests the same getters in the same order, so markers and values stay
        // aligned. A from date also needs its to date, which is bound without a check.
        if (tcFields.getFromActivationDate() != null) sql.append("AND (trunc(a.actv_date) between ? and ?) ");
        if (tcFields.getFromCompensationDate() != null) sql.append("AND (trunc(a.compensationdate) between ? and ?) ");
        if (tcFields.getFromPayee() != null) sql.append("AND LOWER(a.from_payee) = ? ");
        if (tcFields.getFromSCID() != null) sql.append("AND LOWER(a.from_SCID) = ? ");
        if (tcFields.getToPayee() != null) sql.append("AND LOWER(a.to_payee) = ? ");
        if (tcFields.getToSCID() != null) sql.append("AND LOWER(a.to_SCID) = ? ");
        if (tcFields.getUploadUserID() != null) sql.append("AND c.app_login_id = ? ");
        if (tcFields.getFileName() != null) sql.append("AND lower(a.filename) = ? ");

        // The second half repeats the same filters for success rows. UNION merges the two halves
        // and drops duplicate rows, and result_type tells them apart.
        sql.append("UNION ");
        sql.append("SELECT a.filename, c.cca_user_last_name || ', ' || c.cca_user_first_name name, trunc(a.rec_create_dttm) rec_create_dttm, d.error_count, 'success' result_type ");
        sql.append("FROM xfer_cr_load a, cca_user c, ");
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
        // This GROUP BY belongs to the second half only and collapses its joined rows to one per
        // file, user, day and count. In the first half, duplicates are removed by UNION.
        sql.append("GROUP BY a.filename, c.cca_user_last_name || ', ' || c.cca_user_first_name, trunc(a.rec_create_dttm), d.error_count ");

        PreparedStatement ps = c.prepareStatement(sql.toString());
        // index counts markers across both halves. Example: with activation dates and a from payee
        // set, the first half uses 1 and 2 for the dates and 3 for the payee, and the second half
        // uses 4, 5 and 6.
        int index = 1;
        if (tcFields.getFromActivationDate() != null) {
            ps.setDate(index++, tcFields.getFromActivationDate().getSQLDate());
            ps.setDate(index++, tcFields.getToActivationDate().getSQLDate());
        }
        if (tcFields.getFromCompensationDate() != null)   {
            ps.setDate(index++, tcFields.getFromCompensationDate().getSQLDate());
            ps.setDate(index++, tcFields.getToCompensationDate().getSQLDate());
        }
        if (tcFields.getFromPayee() != null) {
            // Text filters are lower-cased in place on tcFields to match the LOWER(...) columns,
            // so the caller's object keeps the lower-cased values afterward.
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
        // Lists the load rows of one file with the uploader and, through an outer join, the error
        // description, which is null when no error code is set.
        StringBuffer sql = new StringBuffer();

        // A download request asks for DISTINCT records.

        sql.append("SELECT ");

        // A download adds DISTINCT and limits the rows to the upload day, optionally to status
        // 'E', and to load keys with no 'S' row. Without download, no such limits apply and the
        // rows are ordered instead.
        if(isForDownload){
            sql.append("DISTINCT ");
        }

        sql.append("a.from_payee, a.from_scid, a.to_payee, a.to_scid, a.esn, a.sub_id, a.actv_date, ");
        sql.append("a.compensationdate, a.min_no, a.load_key, a.xfer_status, ");
        sql.append("c.cca_user_last_name || ', ' || c.cca_user_first_name name, b.XFER_CR_ERROR_TYPE_DES ");
        sql.append("FROM xfer_cr_load a, xfer_cr_error_type b, cca_user c ");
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

        // Marker positions are fixed: 1 is the file name, 2 the upload day and 3 the error status,
        // in the order the SQL adds them. The name is lower-cased to match lower(a.filename).
        if (tcFields.getFileName() != null) {
            tcFields.setFileName(tcFields.getFileName().toLowerCase());
            ps.setString(1, tcFields.getFileName());
        }

        if(isForDownload){
            ps.setDate(2, tcFields.getRecCreateDate().getSQLDate());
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
        // Returns each audit detail with its load row and the reason description of its event, for
        // every load row sharing the load key, in detail key order.
        sql.append("select z.*, y.reas_cd_des ");
        sql.append("from xfer_cr_audit_event_dtl x, xfer_cr_audit_event y, xfer_cr_load z ");
        sql.append("where x.xfer_cr_audit_sk = y.xfer_cr_audit_sk and x.xfer_cr_load_sk = z.xfer_cr_load_sk ");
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
        // The inner query finds the monthly period containing the date, and any periodlog row for
        // that period counts as a hit.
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

        // Participant, channel and ESN are bound twice, once for each UNION half, in marker order.
        // Rows sort by the 16th column of the shared select * layout.
        ps.setString(1, participantId);
        ps.setString(2, salesChannelId);
        ps.setString(3, esn);

        ps.setString(4, participantId);
        ps.setString(5, salesChannelId);
        ps.setString(6, esn);

        // Activation date and subscriber id feed only the history half's commission lookup, which
        // truncates the activation time to the day before comparing.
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

        sql.append("(SELECT SALE_TRANS_SK_SEQ.NEXTVAL,'0', EVENTTYPEID,PRODUCTID,");
        // The copy is negative: NUMBEROFUNITS becomes -1 and VALUE becomes -1 * UNITVALUE, so a
        // unit value of 50 gives -50. COMPENSATIONDATE takes the new date and ORDERID '0'.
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
        // REC_CREATE_USERID takes userID, REC_UPDT_USERID is cleared, and TRANSFER_CREDIT is set
        // to 'TRANSFER_CREDITS'.
        sql.append("?,NULL,'TRANSFER_CREDITS', sysdate ");
        sql.append("FROM sale_trans_hist WHERE sale_trans_sk = ?)");

        PreparedStatement ps = c.prepareStatement(sql.toString());

        ps.setDate(1, cmpsnDttm.getSQLDate());
        ps.setString(2, userID);
        BigDecimal sk = new BigDecimal(0);
        // The source key arrives from the row as a BigDecimal and is bound as an int through
        // intValue.
        sk = (BigDecimal)row.getValue("sale_trans_sk");
        ps.setInt(3, sk.intValue());
        ps.execute();
        
        sql.setLength(0);
        // currval returns the value this session's INSERT just drew from SALE_TRANS_SK_SEQ, so it
        // has to run on the same connection after the insert.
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
            // The check runs before any SQL is built. For example, "SALE_TRANS_HIST" and
            // "OWNER.SALE_TRANS" pass, while a name with a space, quote or other punctuation is
            // rejected.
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
        // This staged copy is negative, with NUMBEROFUNITS -1. GA1, GA16 and GA17 are bound from
        // the row's own values rather than copied column to column.
        sql.append("PRODUCTNAME, -1, UNITVALUE, ?, DATASOURCE, ");
        sql.append("?, GENERICATTRIBUTE2, GENERICATTRIBUTE3, ");
        sql.append("GENERICATTRIBUTE5, GENERICATTRIBUTE6,  GENERICATTRIBUTE14, GENERICATTRIBUTE15, ?, ");
        sql.append("?, GENERICATTRIBUTE18, GENERICATTRIBUTE19, GENERICATTRIBUTE20, ");
        sql.append("GENERICATTRIBUTE22, GENERICATTRIBUTE23, GENERICATTRIBUTE24, ");
        sql.append("GENERICATTRIBUTE25, GENERICATTRIBUTE28, GENERICATTRIBUTE32, ");
        sql.append("GENERICNUMBER3, GENERICNUMBER4, GENERICNUMBER5, GENERICNUMBER6, ");
        sql.append("GENERICDATE1, GENERICDATE5, ");
        sql.append("GENERICBOOLEAN1, GENERICBOOLEAN2, GENERICBOOLEAN3, GENERICBOOLEAN4, ");
        // STAGEPROCESSDATE is the insert time, STAGEPROCESSFLAG is the fixed value 7, and the
        // creating user is bound last before the key.
        sql.append("SYSDATE, 7, ? ");
        sql.append("FROM ");
        sql.append(tableName);
        sql.append(" ");
        sql.append("WHERE SALE_TRANS_SK = ?)");

        // Note: CMPsn = Compensation Date.
        PreparedStatement ps = c.prepareStatement(sql.toString());

        ps.setDate(1, cmpsnDttm.getSQLDate());
        ps.setString(2, (String)row.getValue("genericAttribute1"));
        ps.setString(3, (String)row.getValue("genericAttribute16"));
        ps.setString(4, (String)row.getValue("genericAttribute17"));
        ps.setString(5, userID);
        BigDecimal sk = new BigDecimal(0);
        sk = (BigDecimal)row.getValue("sale_trans_sk");
        ps.setInt(6, sk.intValue());

        ps.execute();
        
        sql.setLength(0);
        sql.append("SELECT SPCS_XFER_CR_STAGING_seq.currval FROM dual");
        
        try (ResultSet rs = c.createStatement().executeQuery(sql.toString())){
        	rs.next();
        	return rs.getInt(1);
        }
    }
        

/**
 * Database methods that insert and update sales, subscription and commission transaction
 * records during transfer-credit processing.
 */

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
		// Builds the same staging copy as insertChrgbkCmsnblSale, but positive (NUMBEROFUNITS 1),
		// with GA1, GA16 and GA17 set to the new payee, channel id and channel type. tableName is
		// placed in the SQL text as given.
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
		sk = (BigDecimal)row.getValue("sale_trans_sk");
		ps.setInt(6, sk.intValue());
		
		// step 3: execute the insert
		ps.execute();
		
		sql.setLength(0);
		// currval of the staging sequence is read on the same connection after the insert, so it
		// returns the key that insert used.
		sql.append("SELECT SPCS_XFER_CR_STAGING_seq.currval FROM dual");

		try (ResultSet rs = c.createStatement().executeQuery(sql.toString())) {		
			rs.next();
			return rs.getInt(1);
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
		sql.append ("(SELECT SALE_TRANS_SK_SEQ.NEXTVAL,'0', EVENTTYPEID,PRODUCTID,");
		sql.append ("PRODUCTNAME, 1,UNITVALUE,1 * UNITVALUE,?,");  // the new compensation date
		sql.append ("DATASOURCE,COMMENTS,?,GENERICATTRIBUTE2,");  // Generic Attribute 1 Changed TO Payee
		sql.append ("GENERICATTRIBUTE3,GENERICATTRIBUTE5,GENERICATTRIBUTE6,");
		sql.append ("GENERICATTRIBUTE14,GENERICATTRIBUTE15,?,");			// GA16 is changed to the Payee Sales Channel ID
		sql.append ("?,GENERICATTRIBUTE18,GENERICATTRIBUTE19,");              // GA17 is changed to the Payee Channel Type
		sql.append ("GENERICATTRIBUTE20,GENERICATTRIBUTE22,GENERICATTRIBUTE23,");
		sql.append ("GENERICATTRIBUTE24,GENERICATTRIBUTE25,GENERICATTRIBUTE28,");
		sql.append ("GENERICATTRIBUTE32,GENERICNUMBER3,GENERICNUMBER4,GENERICNUMBER5,");
		// GENERICDATE1 is set to the insert time in this copy, while the negative copy in
		// insertChrgbkSaleData keeps the source value.
		sql.append ("GENERICNUMBER6,sysdate,GENERICDATE5,GENERICBOOLEAN1,");
		sql.append ("GENERICBOOLEAN2,GENERICBOOLEAN3,GENERICBOOLEAN4,");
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
		sk = (BigDecimal)row.getValue("sale_trans_sk");
		ps.setInt(6, sk.intValue());
		
		// step 3: execute the insert statement
		ps.executeQuery();
		
		sql.setLength(0);
		// Reads back the key the insert drew, in the same way as insertChrgbkSaleData.
		sql.append("SELECT sale_trans_SK_SEQ.Currval FROM dual");

		try (ResultSet rs = c.createStatement().executeQuery(sql.toString())) {								
			rs.next();
			return rs.getInt(1);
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
		// Changes the live sale_trans row in place, whereas the insert methods copy from
		// sale_trans_hist. Payee, channel, type, date and the transfer-credit marker are all
		// overwritten on the row keyed by sk.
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
		// The existence check lets the method return false instead of running an update that
		// changes nothing.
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
				sql.append ("set tc_valid_tran_participant_id = ?, ");
				sql.append ("init_sales_chnl_id = ?, ");
				sql.append ("init_sales_chnl_type = ?, ");
				sql.append ("tc_valid_tran_seq_id = ?, ");
				sql.append ("tc_valid_tran_cmpsn_dt = ?, ");
				// hnset_sale_match_dttm is stamped with the database time on each successful
				// update.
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
		// Rows are found by their current transaction id sk and repointed to newSaleSK. Afterward
		// they can be found only by newSaleSK, which is what the follow-up select uses.
		sql.append ("update p2k_sbscn ");
		sql.append ("set tc_valid_tran_participant_id = ?, ");
		sql.append ("tc_valid_tran_sales_channel_id = ?, ");
		sql.append ("tc_valid_tran_sales_chnl_type = ?, ");
		sql.append ("tc_valid_tran_seq_id = ?, ");
		sql.append ("tc_valid_tran_cmpsn_dt = ?, ");
		sql.append ("hnset_sale_match_dttm = sysdate, ");
		sql.append ("rec_updt_userid = ? ");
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
		// The result is an empty list when no row carries newSaleSK, [cmsn_sbscn_sk] when the
		// match date is null, or [cmsn_sbscn_sk, match date as CCADate]. Only the first matching
		// row is read.
		sql.append ("SELECT cmsn_sbscn_sk, hnset_sale_match_dttm FROM p2k_sbscn where tc_valid_tran_seq_id = ?");
	
		// step 1: pass the select statement to the connection		
		ps = c.prepareStatement(sql.toString());
		
		// step 2: bind values into the parameters
		ps.setInt(1, newSaleSK);

		// step 3: execute the statement
		try (ResultSet rs = ps.executeQuery()) {							
			if (rs.next()) {
				returnValues.add(new Integer(rs.getInt(1)));
				if (rs.getDate(2)!=null)
					returnValues.add(new CCADate(rs.getTimestamp(2)));
			}
		}
		
		return returnValues;
	}
	
	
	
	public ResultSet selectTranx(Connection c, String fromPayee,String fromScid,String esn,String subId,CCADate actvnDate) throws SQLException {
		
		// The activation timestamp is formatted to MM/DD/YYYY and parsed back, which drops its
		// time, so any time on the given day matches. Rows are ordered by transaction type (IA,
		// then P2K_R, then the rest) and then by event code in the listed order, with unlisted
		// codes last.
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
		// Copies the source commission row with fourteen overrides: event type, compensation date,
		// quantity, deactivation time, a fixed 'Y' in API_SBSMSN_IND, TC compensation date,
		// channel id and type, participant, sequence id, sent-to-target indicator, a null
		// sent-to-target time, creator and match time. Marker 15 selects the source by
		// cmsn_cmpsn_tran_sk.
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
					// A null deactivation time is bound as a typed SQL NULL, so the column is
					// empty in the copy rather than copied from the source.
					if (row.getTempHnsetDactvDttm() == null)
						ps.setNull(4,java.sql.Types.DATE);
					else 
						ps.setTimestamp(4,row.getTempHnsetDactvDttm().getSQLTimeStamp());
					ps.setString(5,"Y");
					// The compensation date fills both CMPSN_TRAN_DT and TC_VALID_TRAN_CMPSN_DT.
					ps.setDate(6,row.getCompensationDate().getSQLDate());
					ps.setString(7,row.getTempTcValidTranSalesChannelID());
					ps.setString(8,row.getTempTcValidTranSalesChnlType());
					ps.setString(9,row.getTempTcValidTranParticipantID());
					ps.setInt(10,row.getTempTcValidTranSeqID());
					ps.setString(11,row.getTempSentToTargetIndicator());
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
					// The insert names no key column. The returned key is this session's current
					// value of cmsn_cmpsn_tran_SK_SEQ, read right after the insert on the same
					// connection.
					sql.append ("SELECT cmsn_cmpsn_tran_SK_SEQ.currval FROM dual");

					// execute the select
					try (ResultSet rs = c.createStatement().executeQuery(sql.toString())) {
						rs.next();
						sk = rs.getInt(1);
					}
						
					return sk;
	}


	private static void appendPlaceholders(StringBuffer sql, int count)
	{
		// appendPlaceholders(sql, 3) appends "?, ?, ?". A count of zero appends nothing.
		for (int index = 0; index < count; index++) {
			sql.append(index == 0 ? "?" : ", ?");
		}
	}

	private static String[] splitCommaSeparated(String value)
	{
		// The -1 limit keeps trailing empty entries, so "111, 222," gives {"111", "222", ""}. Each
		// entry is trimmed so spaces after commas are not bound.
		String[] values = value.split(",", -1);
		for (int index = 0; index < values.length; index++) {
			values[index] = values[index].trim();
		}
		return values;
	}

	private static void setStrings(PreparedStatement ps, int start, String[] values) throws SQLException
	{
		// Binds values[0] at start, values[1] at start + 1, and so on. start has to be the index
		// appendPlaceholders gave the first marker.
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
			// The old channel type is looked up from the from-SCID. If no row is found it stays
			// null, the comparison SALES_CHNL_TYPE = NULL below matches no row, and nothing is
			// updated.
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
		
		sql.setLength(0);
		sql.append("UPDATE cmsn_attach_svc SET PAYEE_ID = ?, SALES_CHNL_ID = ?, SALES_CHNL_TYPE = ?, REC_UPDT_USERID = ? ");
		// Rows are matched on old payee, channel and type plus service name, agreement date and
		// subscriber id, then moved to the new payee, channel and type. The subscriber id is
		// left-padded with zeros to ten characters, so 12345 is compared as "0000012345".
		sql.append("WHERE ATTACH_SVC_NAME = ? and ATTACH_SVC_EFF_DT = ? AND sbscrp_id = LPAD(?, 10, '0') AND payee_id = ? AND ");
		sql.append("SALES_CHNL_ID = ? AND SALES_CHNL_TYPE = ?");

		PreparedStatement ps2 = c.prepareStatement(sql.toString());
		ps2.setString(1, tcr.getToPayee());//set the new payee
		ps2.setString(2, tcr.getToScid());//set the new "to" sales channel id
		ps2.setString(3, tcr.getToSchnlType());//set the new "to" sales channel type
		
		ps2.setString(4, tcr.getAppLoginID()); //set the rec_updt_userid to the appeals service login userId
					
		ps2.setString(5, tcr.getServiceName());//where the service names are the same
		// A null agreement date is bound as SQL NULL, and ATTACH_SVC_EFF_DT = NULL matches no row.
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
		// staticSql is shared by three updates that differ only in the postypeid IN list: the DD,
		// AVP and RFD title groups, each with its own day and next-month flag. A fourth update
		// sets the system cutoff function to the QEF day.
		StringBuffer staticSql = new StringBuffer();
		StringBuffer tempSql = new StringBuffer();
		StringBuffer staticSqlSystemCutoff = new StringBuffer();
		
		staticSql.append("update cca_pos_fnctn_var ");
		staticSql.append("set cca_pos_fnctn_var_nbr = ?, ");
		staticSql.append("cca_pos_fnctn_var_strng = ?, ");
        staticSql.append("rec_updt_userid = ? ");
		staticSql.append("where cca_fnctn_cd = ? ");

		tempSql.append("and postypeid in (");
		// The IN list is built as quoted text by DBArray.makeStringWithQuote from the title group
		// and is part of the SQL, not bound.
		tempSql.append(DBArray.makeStringWithQuote(CutoffDays.getDDTitle()));
		tempSql.append(")");
		
		PreparedStatement ps = c.prepareStatement(staticSql.toString() + tempSql.toString());
		
		ps.setInt(1, cutoffDays.getDDDay());
		// When the next-month flag is not set, the string column is bound as NULL, which clears
		// any flag stored before.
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

		// This update has no postypeid filter, so it changes every row of the system cutoff
		// function code, and it always clears the string column.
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
		
		// The decode maps each procedure name to its list index, and any other name to the list
		// size. Example: {"LOAD", "CALC"} gives decode(a.prcs_name, 'LOAD', 0, 'CALC', 1, 2), so
		// rows sort in list order. The same expression is repeated in GROUP BY because the
		// selected expression has to be grouped.
		sql.append("select decode(a.prcs_name, ");
		for(int index = 0; index < procedures.size(); index++) {
			
			sql.append("'" + procedures.get(index) + "', " + index + ", ");
		}
		sql.append(procedures.size() + "), ");
		sql.append("a.prcs_name, a.prcs_stat_stus, trunc(a.prcs_strt_dttm), count(*) run_count ");
		sql.append("from prcs_stat a ");		
		// Only rows created today whose names are listed under the BATCHJOBS function variables
		// are counted, giving one row per name, status and start day.
		sql.append("where trunc(a.rec_create_dttm) = trunc(sysdate) ");
		sql.append("and a.prcs_name in ( ");
		sql.append("                     select x.cca_pos_fnctn_var_strng from cca_pos_fnctn_var x ");
		sql.append("                     where x.cca_fnctn_cd = 'BATCHJOBS') ");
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
			// Calls CCA_WP_USER_BATCH with no arguments; any failure is rethrown unchanged.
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
		  
		  // With null or empty positions no WHERE clause is added, so the update applies to every
		  // row of cca_pos_type. Otherwise the positions are bound from marker 3, after the flag
		  // and the user.
		  if (positions != null && positions.length > 0) {
			  
		  	sql.append("WHERE postypeid in ( ");
		  	appendPlaceholders(sql, positions.length);
		  	sql.append(" ) ");
		  }
		  
		  PreparedStatement ps = c.prepareStatement(sql.toString());
          ps.setString(1, statsValue);
          ps.setString(2, userID);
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
		int counter = 0;
		
		// messageType decides the query's shape. STATISTICS, in any case, selects value1 as the
		// count without grouping; any other value counts log rows per message name and run time.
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

		// counter holds the last marker used, and each counterX records where its value goes, so
		// the bindings below can run in any order. Example: date, SSN "1,2" and last name set give
		// the date at 1, the SSNs at 2 and 3 (counterSSN 2, counter 3), and the last name at 4.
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

		messageType = hrisSearch.getMessageType();
		if (messageType != null &&
			messageType.length() > 0)
		{
			// "All" excludes STATISTICS rows without binding anything. Any other non-empty type is
			// bound as given and compared with upper(z.MSG_TYPE), so it has to be upper case to
			// match.
			if (messageType.equals("All"))
			{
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

		// When archived messages are not wanted, rows whose flag is null or upper-cases to NO are
		// kept, and this marker is bound with "NO".
		if (!hrisSearch.isArchived())
		{
			sql.append("and (upper(x.ARCHIVED) = ? ");
			sql.append("  or x.ARCHIVED is null) ");
			counter += 1;
			counterArchived = counter;
		}
		// Rows are grouped unless the message type is STATISTICS. The statistics
		// select has no aggregate and takes its count from value1.
		if (messageType == null ||
			!messageType.equalsIgnoreCase("STATISTICS"))
		{
			sql.append("group by z.MSG_REF_desc, x.REC_CREATE_DTTM, y.PERIODSEQ, x.MSG_REF_NAME, decode(z.msg_resolve_action, null, 'No action required', z.msg_resolve_action) ");
		}
		sql.append("order by x.REC_CREATE_DTTM desc, x.msg_ref_name ");
		
		PreparedStatement ps = c.prepareStatement(sql.toString());
		if (hrisSearch.getSearchDate() != null) ps.setTimestamp(1, hrisSearch.getSearchDate().getSQLTimeStamp());

		if (counterLastName > 0) ps.setString(counterLastName, hrisSearch.getLastName());
		if (counterFirstName > 0) ps.setString(counterFirstName, hrisSearch.getFirstName());
		if (counterMessageType > 0) ps.setString(counterMessageType, messageType);
		// Only the first character of the run type is bound.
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

        // DISTINCT removes repeated load and log combinations. The full name joins first, middle
        // and last names with spaces, so a missing middle name leaves two spaces.
        sql.append("select DISTINCT ");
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

		// A selected error name takes precedence: when it is set, the message name list is
		// ignored.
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
		
		// A period of zero or less adds no period filter.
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

		// The message reference join comes after the filters, and results are ordered by cost
		// center.
		sql.append("and x.MSG_REF_NAME = z.MSG_REF_NAME ");
		sql.append("order by y.COST_CTR ");
	
		PreparedStatement ps = c.prepareStatement(sql.toString());
		if (hrisSearch.getSearchDate() != null) ps.setTimestamp(1, hrisSearch.getSearchDate().getSQLTimeStamp());

		if (counterLastName > 0) ps.setString(counterLastName, hrisSearch.getLastName());
		if (counterFirstName > 0) ps.setString(counterFirstName, hrisSearch.getFirstName());
		if (counterRefName > 0) ps.setString(counterRefName, hrisSearch.getSelectedErrorName());
		if (counterMessageType > 0) ps.setString(counterMessageType, messageType);
		// The run type is bound in full here, where the summary query binds only its first
		// character.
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
		// The run time has to equal x.rec_create_dttm exactly as a timestamp. msgSK and loadSK are
		// bound as strings.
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
		// If today is in month M, add_months(sysdate, -6) falls in M-6, and last_day followed by
		// add_months(-1) gives the last day of M-7; trunc drops the time. The upper bound is the
		// last day of M, so periods starting on the first of M-6 through M are listed.
		sql.append("and startdate between trunc(add_months(last_day(add_months(sysdate, -6)),-1)) and trunc(last_day(sysdate)) ");
		sql.append("order by 1 desc ");
		
		PreparedStatement ps = c.prepareStatement(sql.toString());
		
		ResultSet results = ps.executeQuery();
		
		return results;
	}


    // -------------------------------------------------------------------------
    // STORE/RETRIEVE DATA FROM CCA_USER TABLE
    // -------------------------------------------------------------------------

    /**  Returns a ResultSet of all the current Commission Analysts.
    */
    public ResultSet getAllCurrentCommissionAnalysts(Connection c) throws SQLException {
      StringBuffer sql = new StringBuffer();

      // Only analysts with no termination date are listed, sorted by last name ignoring case.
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

      // Returns the net ids of users without a termination date who hold the SysAdminHR role.
      sql.append("select a.cca_user_net_id ");
      sql.append("from cca_user_role a, cca_user b ");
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

      // Example: values {"u1", "u2"} bind roleCode at 1, userID at 2, u1 and u2 at 3 and 4, and
      // roleCode again at 5 for the != test. That last test leaves rows already in the role
      // untouched.
      if(values != null && values.length > 0){
        sql.append("where cca_user_net_id in ( ");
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
      ps.setString(index, roleCode);

      ps.executeQuery();

    }


    /**  Takes in an array of strings (String[]) representing all the serial keys
    *    of the messages that were archived or unarchived, and updates the database
    *    to set all the selected messages' archived status.
    */
    public void updateInsertHRISArchiveStatus(Connection c, String[] values, String archived) throws SQLException {
      StringBuffer sql = new StringBuffer();

      // Null or empty values do nothing at all.
      if(values != null && values.length > 0){

        sql.append("update hris_msg_log ");
        sql.append("set archived = ? ");
        sql.append("where hris_msg_log_sk in ( ");
        sql.append(placeholders(values.length));
        sql.append(" ) ");

        PreparedStatement ps = c.prepareStatement(sql.toString());

        // The flag is stored upper-cased, the form the HRIS searches compare against through
        // upper(x.ARCHIVED).
        ps.setString(1,archived.toUpperCase());
        for (int i = 0; i < values.length; i++){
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

        for (int counter=0; counter < values.length; counter ++){
          // Each key is parsed as an int, so a non-numeric value throws NumberFormatException
          // after the archive update has already run. Each row is inserted with its own execute.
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
      // Both sides are truncated, so any time on the start and end days falls inside the range.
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

      // The inner query orders monthly periods newest first, up to the latest participant start
      // period, and rownum < 4 keeps at most three. The ordering has to sit inside the subquery
      // for rownum to pick the newest.
      sql.append("select * from (select x.periodseq, x.startdate from period x where x.periodtypeid = 'month' ");
      sql.append("and x.periodseq <= (select max(y.startperiod) from participant y) ");
      sql.append("order by x.periodseq desc) where rownum < 4");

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

      // The supervisor is found through the Reporting relation: the parent position h holds the
      // supervisor's taxid in genericattribute15, matched to participant e. raparticipant and
      // raposition are outer joins, so a missing note row gives null note columns instead of
      // dropping the employee. Only participants with genericboolean4 = 1 are included.
      sql.append("where a.startperiod = ? and a.startperiod = b.startperiod ");
      sql.append("and   b.startperiod = c.periodseq and a.startperiod = d.startperiod ");
      sql.append("and   a.startperiod = e.startperiod and b.positionseq = c.positionseq ");
      sql.append("and   a.participantseq = c.participantseq and c.positionseq = d.child ");
      sql.append("and   d.positionrelationtypeid = 'Reporting' and d.parent = h.positionseq ");
      sql.append("and   h.genericattribute15 = e.taxid and a.participantseq = g.participantseq (+) ");
      sql.append("and   i.positionassignmentseq = c.positionassignmentseq ");
      sql.append("and   b.positionseq = f.positionseq(+) and a.genericboolean4 = 1 ");

      // A positive seq limits the result to that one participant, bound at marker 2.
      if (seq >0)
        sql.append("and a.participantseq = ?");

      PreparedStatement ps = c.prepareStatement(sql.toString());
      ps.setInt(1, period);

      if (seq >0)
        ps.setInt(2, seq);

      return ps.executeQuery();

    }

    public ResultSet getEstimatorSearchJobTitles(Connection c) throws Exception {

        StringBuffer sql = new StringBuffer();
        ResultSet rs = null;
        PreparedStatement ps = null;

        // The two UNION halves split assignments into future and current-or-past by eff_dt, so
        // together they cover any date, and UNION removes duplicate rows. Only type 'E' records
        // with 'A' assignments are listed, by title and then newest date, with the text date
        // parsed back for sorting.
        sql.append(" select * from ( ");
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
        sql.append(" ) order by postypeid, to_date(eff_dt,'MM/DD/YYYY') desc  "); 

        ps = c.prepareStatement(sql.toString());

        rs = ps.executeQuery();
        return rs;
    }

    public ResultSet getCompGuideSearchJobTitles(Connection c) throws Exception {

        StringBuffer sql = new StringBuffer();
        ResultSet rs = null;
        PreparedStatement ps = null;

        // Same query as getEstimatorSearchJobTitles, for guide records with row_type 'C'.
        sql.append(" select * from ( ");
        sql.append(" select distinct cs.cs_title_name postypeid, to_char(a.eff_dt,'MM/DD/YYYY') eff_dt, a.est_comp_guide_sk "); 
        sql.append(" from asgnd_est_comp_guide a , custom_title cs  , est_comp_guide eg  ");
        sql.append(" where  ");
        sql.append(" a.eff_dt > trunc(sysdate) ");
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
        sql.append(" ) order by postypeid, to_date(eff_dt,'MM/DD/YYYY') desc  "); 

        ps = c.prepareStatement(sql.toString());

        rs = ps.executeQuery();
        return rs;
    }

    
    public ResultSet getDealerEmailAddress(Connection c) throws SQLException {

          StringBuffer getDealerEmailAddressQuery = new StringBuffer();
          ResultSet dealerViewDashboardResultSet = null; 
          
          // Lists dealers that have an email address and whose reported value and payment are
          // equal and non-zero, with the period description. Rows are ordered by period, then
          // service level GOLD, SILVER, BRONZE and others, then email address with nulls last.
          getDealerEmailAddressQuery.append("SELECT A.NCB_NBR AS NCB_NBR, B.DESCRIPTION AS PERIODSEQ, A.DLR_NAME AS DLR_NAME, A.NC_PRG AS NC_PRG, A.TOT_RPT_VAL AS TOT_RPT_VAL, A.TOT_PYMT AS TOT_PYMT, A.EMAIL_ADDR AS EMAIL_ADDR, A.SRVC_LEV AS SRVC_LEV, A.PERIODSEQ PERIOD FROM SPCS_RPT_NC_DLR_INFO A, PERIOD B WHERE A.TOT_RPT_VAL != 0  AND A.TOT_PYMT != 0    AND A.TOT_PYMT = A.TOT_RPT_VAL   AND A.PERIODSEQ = B.PERIODSEQ   AND A.EMAIL_ADDR IS NOT NULL ORDER BY PERIOD,DECODE(A.SRVC_LEV,'GOLD','A','SILVER','B','BRONZE','C','Z'),7 NULLS LAST");

          Statement dealerViewDashboardStatement = c.createStatement();

          dealerViewDashboardResultSet = dealerViewDashboardStatement.executeQuery(getDealerEmailAddressQuery.toString());
          
          return dealerViewDashboardResultSet;
    
    }
    
    public void approvedDealerEmailStatus(Connection c, String ncbNumber, String period) throws Exception {

    	// Marks the dealer's row for the period as APPROVED; pendingDealerEmailStatus sets PENDING
    	// on the same key.
    	String sql = "UPDATE SPCS_RPT_NC_DLR_INFO SET EMAIL_STATUS = 'APPROVED' WHERE NCB_NBR = ? AND PERIODSEQ = ? ";

    	PreparedStatement ps = c.prepareStatement(sql);
            ps.setString(1, ncbNumber);
            ps.setString(2, period);
    
            ps.executeQuery();
    
      }
    
    public void pendingDealerEmailStatus(Connection c, String ncbNumber, String period) throws Exception {

    	String sql = "UPDATE SPCS_RPT_NC_DLR_INFO SET EMAIL_STATUS = 'PENDING' WHERE NCB_NBR = ? AND PERIODSEQ = ? ";

    	PreparedStatement ps = c.prepareStatement(sql);
            ps.setString(1, ncbNumber);
            ps.setString(2, period);
    
            ps.executeQuery();

      }

    public ResultSet getAdjustmentsLoadHistory(Connection c) throws SQLException {
        // substr keeps the text up to two characters before the first '|'. For "adjustment_x.csv
        // |rest", instr gives 18 and substr takes 16 characters, giving "adjustment_x.csv". In
        // LIKE, _ matches any single character, so names without a literal underscore at that spot
        // also match.
        Statement st = c.createStatement();

        // Created and executed the query
        ResultSet rs = st.executeQuery(
        "SELECT DISTINCT substr(line_cmnt, 1, instr(line_cmnt,'|')-2) AS LINE_CMNT "
        + "FROM SPCS_UNIT_ADJ_LOAD_HIST WHERE LINE_CMNT LIKE '%adjustment_%.csv%'");

        return rs;
    }

    public ResultSet getAdjustmentsLoad(Connection c) throws SQLException {

        // Same file-name extraction as getAdjustmentsLoadHistory, from the live load table.
        Statement st = c.createStatement();

        ResultSet rs = st.executeQuery(
        "SELECT DISTINCT substr(line_cmnt, 1, instr(line_cmnt,'|')-2) AS LINE_CMNT "
        + "FROM SPCS_UNIT_ADJ_LOAD WHERE LINE_CMNT LIKE '%adjustment_%.csv%'");

        return rs;
    }
    
    public ResultSet getDeposits (Connection c) throws SQLException {

        // Same extraction, applied to STAGEDEPOSIT comments for deposit files.
        Statement st = c.createStatement();

        ResultSet rs = st.executeQuery(
        "SELECT DISTINCT substr(comments, 1, instr(comments,'|')-2) AS COMMENTS "
        + "FROM STAGEDEPOSIT WHERE comments LIKE '%deposit_%.csv%'");

        return rs;
    }
    
    public ResultSet getAdjustmentsUploaded(Connection c, String loadfilename) throws SQLException {
    	// The file name is bound as a LIKE pattern, so any % wildcards come from the caller. The
    	// two single-row counts are added into UPLOADCOUNT.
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

        // Only errors from the latest VALIDATION_UNIT_ADJ run are joined, through the highest
        // ERROR_PROC_SEQ found in el. Errors from earlier runs are not returned.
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

        // Returns the same load columns from the history table, without error text.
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
        // Counts the file's deposit rows with stageprocessflag 1, the same flag getDepositsDetails
        // selects on.
        PreparedStatement ps = c.prepareStatement(
        "select count(*) AS DEPOSITSTAGECOUNT from stagedeposit where comments like ? and stageprocessflag = 1");
        
        ps.setString(1, depositsFilename);
        return ps.executeQuery();
    }

    private static String placeholders(int count) {
      // placeholders(2) returns "?, ?". A count of zero returns an empty string.
      StringBuffer marks = new StringBuffer();
      for (int i = 0; i < count; i++) {
        if (i > 0) {
          marks.append(", ");
        }
        marks.append('?');
      }
      return marks.toString();
    }



	public ResultSet getDepositsDetails(Connection c, String depositsFilename) throws SQLException{	
		// Joins each flagged deposit stage row through its message entry to the text definition
		// and text rows, giving the message texts per stage key.
		PreparedStatement ps = c.prepareStatement("select t3.LOCALEID AS LOCALEID, t3.TEXTDEFINITIONID AS TEXTDEFINITIONID, t3.SHORTCUTKEY AS SHORTCUTKEY, "
				+" t3.BRIEFTEXT AS BRIEFTEXT, t3.FULLTEXT AS FULLTEXT, t3.HELPTEXT AS HELPTEXT, S.STAGEKEY AS STAGEKEY "
				+" from ti_messageentry t1, ti_textdefinition t2, ti_text t3, stagedeposit s where  "
				+" t3.textdefinitionid = t2.textdefinitionid and  t2.textdefinitionid = t1.textdefinitionid and "
				+" t1.errortablekey = s.stagekey and  s.stagekey in (select stagekey from stagedeposit where comments like ? and stageprocessflag = 1)");
				ps.setString(1, depositsFilename);
		ResultSet rs = ps.executeQuery();		
		return rs;
	}
	
	/**
	 * To get Function variable titles for the given function code
	 */
	public ResultSet getSCIDPosTiltes(Connection c,String functionCode) throws SQLException{	
		// The code is bound as a LIKE pattern, so a value containing % can match several function
		// codes.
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
		// NVL turns a null period number into 0, which can only match a period with periodseq 0.
		// Rows join SCID initializer titles with the SCIDDates variables of the same title.
		sql.append("SELECT A.POSTYPEID POSTYPEID, B.CCA_POS_FNCTN_VAR_NBR PERIOD, B.CCA_POS_FNCTN_VAR_DT CUTOFFDATE, P.STARTDATE PERIODDATE ");
		sql.append("FROM ");
		sql.append("CCA_FNCTN_POS_INIT A, ");
		sql.append("CCA_POS_FNCTN_VAR B, ");
		sql.append("PERIOD P ");
		sql.append("WHERE A.POSTYPEID=B.POSTYPEID ");
		sql.append("AND P.PERIODSEQ = NVL(B.CCA_POS_FNCTN_VAR_NBR,0) ");
		sql.append("AND A.CCA_FNCTN_CD = 'SCID' ");
		sql.append("AND B.CCA_FNCTN_CD = 'SCIDDates' ");
		sql.append("AND P.PERIODTYPEID = 'month' ");
		
		// A null postypeid lists every title; otherwise the title is bound at marker 1.
		if(postypeid != null){
			sql.append("AND B.POSTYPEID = ? ");
		}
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
		
		// The current month comes from the CURRENTDAT function variable when it has a string,
		// otherwise from today, and is moved to the first day of its month.
		SearchResults sr = new DBSearchResults(getFunctionVariables(c,"CURRENTDAT"));
		
		if(sr.nextRow()){
			tempDate = (String)sr.getValue("CCA_POS_FNCTN_VAR_STRNG");
		}
		
		if (tempDate == null){
			currDate = new CCADate();
		}else{
			currDate = new CCADate(tempDate);
		}
		currDate.setFirstDay();	
		int cntCutoff = 0;		
		int intPeriod = 0;
		int intPeriod1 = 0;
		int currPeriod = 0;
		
		String[] strCutoff = scidCutoff.getCutoffDate();
		String[] strTitle = scidCutoff.getTitle();
		String strPeriod = scidCutoff.getPeriod();
		
		// The same period lookup runs twice: for the requested period (intPeriod) and for the
		// current month (currPeriod). A month with no period row leaves 0.
		sql.append(" SELECT PERIODSEQ FROM ");
		sql.append(" PERIOD P where P.STARTDATE = ? AND P.PERIODTYPEID = 'month' ");
		PreparedStatement tempPS = null;
		ps = c.prepareStatement(sql.toString());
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
							
		// strTitle and strCutoff are parallel arrays: strCutoff[i] is the cutoff date for
		// strTitle[i], so both need the same length.
		for(int i=0;i<strTitle.length;i++){			
			sql.setLength(0);
			sql.append(" SELECT count(CCA_POS_FNCTN_VAR_NBR) AS CNTCUTOFF FROM CCA_POS_FNCTN_VAR WHERE cca_fnctn_cd = 'SCIDDates' ");
			sql.append(" AND CCA_POS_FNCTN_VAR_NBR = ? ");
			sql.append(" AND POSTYPEID = ? ");
			ps = c.prepareStatement(sql.toString());			
			ps.setInt(1, (intPeriod));
			ps.setString(2, strTitle[i]);
			try (ResultSet rs = ps.executeQuery()) {
				if(rs.next()){
					cntCutoff = rs.getInt("CNTCUTOFF");
				}			
				
				// An existing row for this title and period gets only its date replaced.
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
						// Otherwise the title's oldest row is reused if it is more than one period
						// before the current month; if not, a new row is inserted. Example:
						// currPeriod 100 and oldest 97 give 99 > 97, so row 97 is moved to
						// intPeriod with the new date. An oldest of 99, or no row (MIN null, read
						// as 0), leads to an insert.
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
							// The new row's effective date is the first of the current month.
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
		// currDate is shifted by add(0, -2, 0), and that month's period is looked up; every
		// SCIDDates row at or before it is then deleted. If no period is found, intPeriod stays 0
		// and only rows numbered 0 or less are removed.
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
		
		// pos_fnctn_var_seq is stored as text, so to_number makes it sort numerically, with 2
		// before 10.
		PreparedStatement ps = c.prepareStatement("SELECT * FROM pos_fnctn_var WHERE fnctn_cd=? order by to_number(pos_fnctn_var_seq)  ");
		ps.setString(1, functionCode);
		ResultSet rs = ps.executeQuery();
		return rs;
	}
	
	/**
	 * Get the NIO Template headers from the pos_fnctn_var table
	 */
	public ResultSet getNIOTemplateHeaders(Connection c) throws SQLException{	
		// Template headers come back in pos_fnctn_var_nbr order.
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
		// Each call draws a new batch id from NIO_BATCH_ID_SEQ.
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
		// One half finds offers starting in the range and the other finds offers ending in it;
		// UNION merges them without duplicates. Example: two model ids and one dealer type give
		// five markers per half, bound 1 to 5 and 6 to 10 by the two passes below.
		selectSQL.append("SELECT start_date, end_date, model_id, corp_identifier, contract, detail_dealer_type, min_mrc, min_rlof, newco_market FROM nat_inst_ovrly_offer a ");					
		selectSQL.append(" WHERE a.model_id IN (");
		selectSQL.append(placeholders(allModelIds.size())+")");
		selectSQL.append(" AND a.detail_dealer_type IN (");
		selectSQL.append(placeholders(allDetailDealerTypeIds.size())+")");
		selectSQL.append(" AND TRUNC(a.start_date) BETWEEN TRUNC(?) AND TRUNC(?)");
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
			// Both passes bind in the SQL's order: model ids, dealer types, then start and end
			// date.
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
	
		// All offers go into one batch, sent with executeBatch after the loop. Keys come from
		// nio_sk_seq inside the INSERT itself.
		try{
				StringBuffer InsertSQL = new StringBuffer();
	//Inserting into NAT_INST_OVRLY_OFFER table
				InsertSQL.append(" Insert into NAT_INST_OVRLY_OFFER (NIO_SK, NIO_BATCH_ID, START_DATE, END_DATE, MODEL_ID, DETAIL_DEALER_TYPE, CORP_IDENTIFIER, OFFER_AMOUNT, MIN_MRC, MIN_RLOF, CONTRACT, REC_CREATE_USERID, REC_CREATE_DTTM, NEWCO_MARKET, IB_REIMBURSEMENT_AMT) ");
				InsertSQL.append(" Values (nio_sk_seq.nextval,?,?,?,?,?,?,?,?,?,?,?,sysdate,?,?)");
			
				PreparedStatement ps = c.prepareStatement(InsertSQL.toString());
				
				ArrayList nioOfferLst = (ArrayList)successList;
				Iterator nioOfferItr = nioOfferLst.iterator();
				String DATE_FORMAT = "MM/dd/yyyy HH:mm:ss";
								
				while (nioOfferItr.hasNext()){
					NIOAdmin nioAdmin = (NIOAdmin)nioOfferItr.next();
					
					// The start date is stored as a date. The end date gets " 23:59:59" appended
					// and is parsed with DATE_FORMAT, so an offer covers the whole of its last
					// day.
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
		
		// Only one sequence value is drawn. It becomes the first failure key, and later keys are
		// assigned by counting up from it in the loop.
		sql = " SELECT nio_offer_error_sk_seq.nextval as FAILURE_SK FROM dual";
		PreparedStatement psrs = c.prepareStatement(sql);
		try (ResultSet rs = psrs.executeQuery()) {
			//There should be atleast one record
			rs.next();
			failureSK = Integer.parseInt(rs.getString("FAILURE_SK"));
			// errorSK starts at the same key and walks the same list in the same order, so each
			// offer's error rows carry that offer's failure key.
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
					
				// Example: a first key of 500 and three offers give keys 500, 501 and 502, and
				// failureSK ends at 503.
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
							// getErrorList has to be non-null for each failure offer. An empty
							// list adds no error rows but still moves errorSK on.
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
		
		// Passes the number of keys assigned here (failureSK - initialSK, 3 in the example above)
		// to incrementSequence.
		incrementSequence(c, failureSK - initialSK);
	}
	
	

/**
 * Database access methods for the administration area.
 */

    public void incrementSequence(Connection c,int inc)
    throws Exception
    {
        try
        {
            // inc is written into the call text as an int literal rather than bound.
            CallableStatement stmt = c.prepareCall("{call PORTAL.INCREMENT_NIO_SEQ(" + inc + ")}");
            stmt.execute();
        }
        catch (Exception e)
        {
            throw e;
        }
    }


    public void insertOvrlyfrFile( Connection c, File iopFile, String iopBatchID, String userID) throws Exception
    {
        StringBuffer sql = new StringBuffer();
        PreparedStatement preparedStatement = null;

        try
        {
            sql.append("INSERT INTO NAT_INST_OVRLY_OFFER_FILE(NIO_FILE_SK,NIO_BATCH_ID,FILE_NAME,NIO_FILE,");
            sql.append("REC_CREATE_DTTM,REC_CREATE_USERID,REC_UPDT_DTTM,REC_UPDT_USERID) ");
            sql.append(" VALUES(nio_file_sk_seq.nextval,?,?,?,sysdate,?,null,null)");
            // Stores the file's name and bytes under the batch id. The stream stays open through
            // executeUpdate and is closed by try-with-resources.
            preparedStatement = c.prepareStatement(sql.toString());
            preparedStatement.setString(1, iopBatchID);
            preparedStatement.setString(2, iopFile.getName());

            try (FileInputStream fis = new FileInputStream(iopFile)) {
                preparedStatement.setBinaryStream(3, fis, (int)iopFile.length());
                preparedStatement.setString(4, userID);
                preparedStatement.executeUpdate();
            }

        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            throw ex;
        }
    }
    public ResultSet getErrorCodeDesc(Connection c) throws SQLException
    {
        ResultSet rs = null;
        Statement s = c.createStatement();
        rs = s.executeQuery("select ERROR_CD, ERROR_DESC from " +
                        "nat_inst_ovrly_error order by ERROR_CD");
        return rs;
    }

    public ResultSet getNIOMarket(Connection c) throws SQLException
    {
        ResultSet rs = null;
        Statement s = c.createStatement();
        rs = s.executeQuery("select pos_fnctn_var_strng from pos_fnctn_var where fnctn_cd = 'NIOMarket'");
        return rs;
    }
    public ResultSet getNatOfferTableBatchID(Connection c) throws SQLException
    {
        ResultSet rs = null;
        Statement s = c.createStatement();
        // Returns the highest batch id, or a single null row when the table is empty.
        rs = s.executeQuery("select max(OFFER_BATCH_ID) as OFFER_BATCH_ID from NAT_INST_SLS_MKT_OVRLY_OFR");
        return rs;
    }
    public ResultSet getNatOfferFileBatchID(Connection c) throws SQLException
    {
        ResultSet rs = null;
        Statement s = c.createStatement();
        rs = s.executeQuery("select max(OFFER_BATCH_ID) as OFFER_BATCH_ID from NAT_INST_SLS_MKT_OVRLY_OFR_FLE");
        return rs;
    }

    public ResultSet getOverlayPorcessStatus(Connection c) throws SQLException
    {
        ResultSet rs = null;
        Statement s = c.createStatement();
        // Reads the status of the latest run of the overlay shell process, chosen by the highest
        // prcs_stat_sk.
        rs = s.executeQuery("select prcs_stat_stus from prcs_stat where " +
        		              "prcs_stat_sk =(select max(prcs_stat_sk) from prcs_stat where prcs_name='SHELL NAT_SLS_MKT_OVERLY_PRCS')");
        return rs;
    }

    public ResultSet getNatOffrComDealerType(Connection c,String compType) throws SQLException
    {
        ResultSet rs = null;
        PreparedStatement ps = c.prepareStatement("select pos_fnctn_var_strng from pos_fnctn_var where fnctn_cd = 'NOCmDlType'" +
              " and cs_title_name = ?");
        ps.setString(1, compType);
        rs = ps.executeQuery();
        return rs;
    }

    public ResultSet getNatOffrCategory(Connection c) throws SQLException
    {
        ResultSet rs = null;
        Statement s = c.createStatement();
        rs = s.executeQuery("select POS_FNCTN_VAR_STRNG from pos_fnctn_var where fnctn_cd = 'NOCategory'");
        return rs;
    }

    public boolean uploadNatOfferRecords(Connection conn, ICSVDBMapping mapping, String userID) throws Exception {
        int[] cnt1;
        int[] cnt2;
        String tempSQL;
        String tempFields;

        // The INSERT is built from the mapping: table name, optional required fields, then one
        // column and one ? per mapped column, with the trailing comma cut. Example: no required
        // fields and columns C1 and C2 give "INSERT INTO T ( C1,C2) VALUES (?,?)".
        StringBuffer sbInsertSQL = new StringBuffer();
        ArrayList lstDBValues = mapping.getDBValues();
        ArrayList lstMapping = mapping.getMapping();
        sbInsertSQL.append("INSERT INTO ");
        sbInsertSQL.append(mapping.getTableName());

        // Mapped columns follow the required fields directly, so non-empty required fields have to
        // end with a comma. Required values have to be SQL literals, because parameter indexes
        // start at 1 with the first mapped column.
        if (mapping.getRequiredSQLFields() == "")
        {
            sbInsertSQL.append(" ( ");
        }
        else
        {
            sbInsertSQL.append(" ( " + mapping.getRequiredSQLFields());
        }



        StringBuffer sbFields = new StringBuffer();
        if (mapping.getRequiredSQLValues() != "")
        {
            sbFields.append(mapping.getRequiredSQLValues());
        }

        CSVDBMapping item;

        for (int i = 0; i < lstMapping.size();i++ ){
            item = (CSVDBMapping)lstMapping.get(i);
            sbInsertSQL.append(item.getDbColumnName() + ",");
            sbFields.append("?,");

        }

        tempSQL = sbInsertSQL.substring(0,sbInsertSQL.length() - 1);
        tempFields = sbFields.substring(0,sbFields.length() - 1);

        sbInsertSQL.setLength(0);
        sbInsertSQL.append(tempSQL);
        sbFields.setLength(0);
        sbFields.append(tempFields);

        sbInsertSQL.append(") VALUES (" + sbFields + ")");
        try
        {
            PreparedStatement ps = conn.prepareStatement(sbInsertSQL.toString());
            int batchCount = 0;
            for (int i = 0; i < lstDBValues.size(); i++)
            {
                ArrayList dataItems = (ArrayList)lstDBValues.get(i);
                int dbColumnIterator = 0;
                batchCount++;
                for (int i1 = 0; i1 < lstMapping.size(); i1++)
                {
                    String tempVal;
                   CCADate tempDate;

                    item = (CSVDBMapping)lstMapping.get(i1);
                    // Values are bound by the column type code: 6 as float, 4 as int, -1001 as a
                    // timestamp at 23:59:59, 12 as a string and 91 as a date. An empty value binds
                    // a typed NULL, and any other code leaves the marker unbound.
                    switch (item.getDbColumnType()){
                        case 6:
                            if (dataItems.get(dbColumnIterator).toString().length() == 0)
                            {
                                ps.setNull((i1 + 1),Types.FLOAT);
                            }
                            else {
                                try
                                {
                                    // Commas are removed before parsing, so "1,234.5" binds
                                    // 1234.5.
                                    tempVal = removeComma(dataItems.get(dbColumnIterator).toString());
                                    ps.setFloat(i1 + 1,Float.parseFloat(tempVal));
                                }
                                catch (NumberFormatException e)
                                {
                                    e.printStackTrace();
                                    // Rows are reported as i + 2, so the first data item is
                                    // reported as row 2.
                                    throw new Exception("Float/Decimal format exception on row " + Integer.toString(i + 2) + ".  Column info - " +
                                            item.getCsvColumnName() + ". Column value is - " + dataItems.get(dbColumnIterator).toString());
                                }
                            }
                            break;
                        case 4:
                            if (dataItems.get(dbColumnIterator).toString().length() == 0)
                            {
                                ps.setNull((i1 + 1),Types.INTEGER);
                            }
                            else {
                                try
                                {
                                    tempVal = removeComma(dataItems.get(dbColumnIterator).toString());
                                    ps.setInt(i1 + 1,Integer.parseInt(tempVal));
                                }
                                catch (NumberFormatException e)
                                {
                                    e.printStackTrace();
                                    throw new Exception("Integer format exception on row " + Integer.toString(i + 2) + ".  Column info - " +
                                            item.getCsvColumnName() + ". Column value is - " + dataItems.get(dbColumnIterator).toString());
                                }
                            }
                            break;
                        case -1001:
                            if (dataItems.get(dbColumnIterator).toString().length() == 0)
                            {
                                ps.setNull(i1 + 1,Types.TIMESTAMP);
                            }
                            else {
                                try
                                {
                                    tempDate = new CCADate(dataItems.get(dbColumnIterator).toString()+" 23:59:59",
                                            "MM/dd/yyyy hh:mm:ss");
                                    ps.setTimestamp(i1 + 1,tempDate.getSQLTimeStamp());
                                }
                                catch (ParseException e)
                                {
                                    e.printStackTrace();
                                    throw new Exception("Timestamp format exception on row " + Integer.toString(i + 2) + ".  Column info - " +
                                            item.getCsvColumnName() + ". Column value is - " + dataItems.get(dbColumnIterator).toString());
                                }
                            }
                            break;
                        case 12:
                            if (dataItems.get(dbColumnIterator).toString().length() == 0)
                            {
                                ps.setNull((i1 + 1),Types.VARCHAR);
                            }
                            else {
                                ps.setString(i1 + 1,dataItems.get(dbColumnIterator).toString());
                            }
                            break;
                        case 91:
                            if (dataItems.get(dbColumnIterator).toString().length() == 0)
                            {
                                ps.setNull((i1 + 1),Types.DATE);
                            }
                            else {
                                try
                                {
                                    tempDate = new CCADate(dataItems.get(dbColumnIterator).toString(),
                                            "MM/dd/yyyy");
                                    ps.setDate(i1 + 1,tempDate.getSQLDate());
                                }
                                catch (ParseException e)
                                {
                                    e.printStackTrace();
                                    throw new Exception("Date format exception on row " + Integer.toString(i + 2) + ".  Column info - " +
                                            item.getCsvColumnName() + ". Column value is - " + dataItems.get(dbColumnIterator).toString());
                                }
                            }
                            break;
                    }
                    dbColumnIterator++;
                }
                // Rows are queued until batchCount reaches getBatchCount(); on that row the queue
                // is sent first and then the row is queued. Example with a batch count of 3 and 7
                // rows: rows 1 and 2 queue, row 3 sends [1, 2] and queues, rows 4 and 5 queue, row
                // 6 sends [3, 4, 5], row 7 queues, and the final executeBatch sends [6, 7].
                if (batchCount < mapping.getBatchCount()) {
                    ps.addBatch();
                }
                else if (batchCount == mapping.getBatchCount()){
                    batchCount = 0;
                    cnt1 = ps.executeBatch();
                    ps.addBatch();
                    for (int i2 = 0; i2 < cnt1.length; i2++){
                        // Update counts below -2 are treated as failures. -2 is
                        // Statement.SUCCESS_NO_INFO and is accepted.
                        if (cnt1[i2] < -2){
                            throw new Exception("Batch updated failed for record " +
                                    Integer.toString(i) + ".  Please correct and try again.");
                        }
                    }
                }
            }
            // The final batch holds the rows queued since the last send. Its reported index counts
            // back from the end of the data list.
            cnt2 = ps.executeBatch();
            for (int i2 = 0; i2 < cnt2.length; i2++){
                if (cnt2[i2] < -2){
                    throw new Exception("Batch updated failed for record " +
                            Integer.toString(lstDBValues.size() - (cnt2.length - i2)) + ".  Please correct and try again.");
                }
            }
            ps.clearBatch();
            ps.close();
            return true;
        }
        catch (BatchUpdateException e2)
        {
            // A BatchUpdateException is reported with its own message. Any other exception,
            // including those thrown above, is rethrown as a new Exception with the same message.
            e2.printStackTrace();
            throw new Exception("Batch update exception.  Unable to proceed.  Please report this to IT.  " + e2.getMessage());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new Exception(e.getMessage());
        }

    }

    /**
     * Same build, binding and batching as uploadNatOfferRecords, for the mapping's table. The
     * batch is closed without a clearBatch call.
     */
    public boolean uploadIBOfferRecords(Connection conn, ICSVDBMapping mapping, String userID) throws Exception {
        int[] cnt1;
        int[] cnt2;
        String tempSQL;
        String tempFields;

        StringBuffer sbInsertSQL = new StringBuffer();
        ArrayList lstDBValues = mapping.getDBValues();
        ArrayList lstMapping = mapping.getMapping();
        sbInsertSQL.append("INSERT INTO ");
        sbInsertSQL.append(mapping.getTableName());

        if (mapping.getRequiredSQLFields() == "")
        {
            sbInsertSQL.append(" ( ");
        }
        else
        {
            sbInsertSQL.append(" ( " + mapping.getRequiredSQLFields());
        }

        StringBuffer sbFields = new StringBuffer();
        if (mapping.getRequiredSQLValues() != "")
        {
            sbFields.append(mapping.getRequiredSQLValues());
        }

        CSVDBMapping item;

        for (int i = 0; i < lstMapping.size();i++ ){
            item = (CSVDBMapping)lstMapping.get(i);
            sbInsertSQL.append(item.getDbColumnName() + ",");
            sbFields.append("?,");

        }


        tempSQL = sbInsertSQL.substring(0,sbInsertSQL.length() - 1);
        tempFields = sbFields.substring(0,sbFields.length() - 1);

        sbInsertSQL.setLength(0);
        sbInsertSQL.append(tempSQL);
        sbFields.setLength(0);
        sbFields.append(tempFields);

        sbInsertSQL.append(") VALUES (" + sbFields + ")");
        try
        {
            PreparedStatement ps = conn.prepareStatement(sbInsertSQL.toString());
            int batchCount = 0;
            for (int i = 0; i < lstDBValues.size(); i++)
            {
                ArrayList dataItems = (ArrayList)lstDBValues.get(i);
                int dbColumnIterator = 0;
                batchCount++;
                for (int i1 = 0; i1 < lstMapping.size(); i1++)
                {
                    String tempVal;
                   CCADate tempDate;

                    item = (CSVDBMapping)lstMapping.get(i1);
                    switch (item.getDbColumnType()){
                        case 6:
                            if (dataItems.get(dbColumnIterator).toString().length() == 0)
                            {
                                ps.setNull((i1 + 1),Types.FLOAT);
                            }
                            else {
                                try
                                {
                                    tempVal = removeComma(dataItems.get(dbColumnIterator).toString());
                                    ps.setFloat(i1 + 1,Float.parseFloat(tempVal));
                                }
                                catch (NumberFormatException e)
                                {
                                    e.printStackTrace();
                                    throw new Exception("Float/Decimal format exception on row " + Integer.toString(i + 2) + ".  Column info - " +
                                            item.getCsvColumnName() + ". Column value is - " + dataItems.get(dbColumnIterator).toString());
                                }
                            }
                            break;
                        case 4:
                            if (dataItems.get(dbColumnIterator).toString().length() == 0)
                            {
                                ps.setNull((i1 + 1),Types.INTEGER);
                            }
                            else {
                                try
                                {
                                    tempVal = removeComma(dataItems.get(dbColumnIterator).toString());
                                    ps.setInt(i1 + 1,Integer.parseInt(tempVal));
                                }
                                catch (NumberFormatException e)
                                {
                                    e.printStackTrace();
                                    throw new Exception("Integer format exception on row " + Integer.toString(i + 2) + ".  Column info - " +
                                            item.getCsvColumnName() + ". Column value is - " + dataItems.get(dbColumnIterator).toString());
                                }
                            }
                            break;
                        case -1001:
                            if (dataItems.get(dbColumnIterator).toString().length() == 0)
                            {
                                ps.setNull(i1 + 1,Types.TIMESTAMP);
                            }
                            else {
                                try
                                {
                                    tempDate = new CCADate(dataItems.get(dbColumnIterator).toString()+" 23:59:59",
                                            "MM/dd/yyyy hh:mm:ss");
                                    ps.setTimestamp(i1 + 1,tempDate.getSQLTimeStamp());
                                }
                                catch (ParseException e)
                                {
                                    e.printStackTrace();
                                    throw new Exception("Timestamp format exception on row " + Integer.toString(i + 2) + ".  Column info - " +
                                            item.getCsvColumnName() + ". Column value is - " + dataItems.get(dbColumnIterator).toString());
                                }
                            }
                            break;
                        case 12:
                            if (dataItems.get(dbColumnIterator).toString().length() == 0)
                            {
                                ps.setNull((i1 + 1),Types.VARCHAR);
                            }
                            else {
                                ps.setString(i1 + 1,dataItems.get(dbColumnIterator).toString());
                            }
                            break;
                        case 91:
                            if (dataItems.get(dbColumnIterator).toString().length() == 0)
                            {
                                ps.setNull((i1 + 1),Types.DATE);
                            }
                            else {
                                try
                                {
                                    tempDate = new CCADate(dataItems.get(dbColumnIterator).toString(),
                                            "MM/dd/yyyy");
                                    ps.setDate(i1 + 1,tempDate.getSQLDate());
                                }
                                catch (ParseException e)
                                {
                                    e.printStackTrace();
                                    throw new Exception("Date format exception on row " + Integer.toString(i + 2) + ".  Column info - " +
                                            item.getCsvColumnName() + ". Column value is - " + dataItems.get(dbColumnIterator).toString());
                                }
                            }
                            break;
                    }
                    dbColumnIterator++;
                }
                if (batchCount < mapping.getBatchCount()) {
                    ps.addBatch();
                }
                else if (batchCount == mapping.getBatchCount()){
                    batchCount = 0;
                    cnt1 = ps.executeBatch();
                    ps.addBatch();
                    for (int i2 = 0; i2 < cnt1.length; i2++){
                        if (cnt1[i2] < -2){
                            throw new Exception("Batch updated failed for record " +
                                    Integer.toString(i) + ".  Please correct and try again.");
                        }
                    }
                }
            }

            cnt2 = ps.executeBatch();
            for (int i2 = 0; i2 < cnt2.length; i2++){
                if (cnt2[i2] < -2){
                    throw new Exception("Batch updated failed for record " +
                            Integer.toString(lstDBValues.size() - (cnt2.length - i2)) + ".  Please correct and try again.");
                }
            }
            ps.close();

            return true;

        }
        catch (BatchUpdateException e2)
        {
            e2.printStackTrace();
            throw new Exception("Batch update exception.  Unable to proceed.  Please report this to IT.  " + e2.getMessage());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new Exception(e.getMessage());
        }

    }

    private String removeComma(String val){
        // Removes every comma, so "1,234" becomes "1234" before numeric parsing.
        return val.replaceAll(",","");
    }

    public void runSQL(Connection connection, StringBuffer sql) {
        try {
            // The SQL runs through executeQuery and any result is dropped. An SQLException is
            // rethrown wrapped in an unchecked RuntimeException.
            Statement statement = connection.createStatement();
            statement.executeQuery(sql.toString());
        } catch (SQLException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    public void deleteExistNatOfferRecords(Connection conn, String dealerType, String offerStartDt, String offerEndDt)
        throws Exception
    {
        //Deletes the non-IB overlay offer records for the dealer type and offer period
        //So that a new set of data can be inserted
            StringBuffer sqlFile = new StringBuffer();
            PreparedStatement ps = null;

        try{

               // Deletes the dealer type's offers whose start and end months, formatted MM/YYYY,
               // equal the given strings. NVL treats a null IS_IB_OVERLAY as 'N', so only rows not
               // flagged 'Y' are removed; deleteExistIBOfferRecords removes the 'Y' rows.
               sqlFile.append("Delete from NAT_INST_SLS_MKT_OVRLY_OFR where " );
               sqlFile.append("DETAIL_DEALER_TYPE = ?");
             sqlFile.append("AND to_char(OFFER_START_DT,'MM/YYYY')=?");
           sqlFile.append("AND to_char(OFFER_END_DT,'MM/YYYY')=?");
           sqlFile.append(" AND NVL(IS_IB_OVERLAY,'N') != ?");
	       ps = conn.prepareStatement(sqlFile.toString());

	       ps.setString(1,dealerType);
	       ps.setString(2,offerStartDt);
          ps.setString(3,offerEndDt);
	       ps.setString(4,"Y");

	       //Execute delete SQL Statement
	       ps.execute();
        }
        catch(Exception e){
            e.printStackTrace();
            throw new Exception(e.getMessage());
        }
    }
    public void deleteExistIBOfferRecords(Connection conn, String dealerType, String offerStartDt, String offerEndDt)
        throws Exception
    {
        //Deletes the IB overlay offer records for the dealer type and offer period
        //So that a new set of data can be inserted
            StringBuffer sqlFile = new StringBuffer();
            PreparedStatement ps = null;

        try{

               sqlFile.append("Delete from NAT_INST_SLS_MKT_OVRLY_OFR where " );
               sqlFile.append("DETAIL_DEALER_TYPE = ?");
             sqlFile.append("AND to_char(OFFER_START_DT,'MM/YYYY')=?");
          sqlFile.append("AND to_char(OFFER_END_DT,'MM/YYYY')=?");
          // Only rows flagged 'Y' are removed; a null flag does not match.
          sqlFile.append("AND IS_IB_OVERLAY=?");
	       ps = conn.prepareStatement(sqlFile.toString());

	       ps.setString(1,dealerType);
	       ps.setString(2,offerStartDt);
         ps.setString(3,offerEndDt);
	       ps.setString(4,"Y");

	       //Execute delete SQL Statement
	       ps.execute();

        }
        catch(Exception e){
            e.printStackTrace();
            throw new Exception(e.getMessage());
        }
    }

    public ResultSet getResultSet(Connection connection, StringBuffer sql) {
        try {
            // Prepares and runs the caller's SQL as it stands. An SQLException is rethrown wrapped
            // in a RuntimeException.
            PreparedStatement ps = connection.prepareStatement(sql.toString());
            return ps.executeQuery();
        } catch (SQLException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

    }


    public ResultSet getChannelDetailDealerType(Connection c, String channel)
        throws SQLException
    {

	    StringBuffer sql = new StringBuffer();

	   PreparedStatement ps = null;
	   ArrayList channelValues = null;

        // Each row joins a channel and a detail dealer type as "channel~type", from the lookup for
        // the current calendar month. Channels are limited to those listed under SPIFCHANNEL, and
        // Other is excluded.
        sql.append("SELECT DISTINCT TRUECOMP_LOOKUP_FLAT.DIM2_STRING || '~' || TRUECOMP_LOOKUP_FLAT.DIM1_STRING CHANNEL_DEALER ");
        sql.append("FROM DEALER_SCID_V, TRUECOMP_LOOKUP_FLAT ");
	    sql.append("WHERE DEALER_SCID_V.detail_DEALER_TYPE = TRUECOMP_LOOKUP_FLAT.DIM1_STRING AND  ");
	    sql.append("TRUECOMP_LOOKUP_FLAT.LOOKUP_TABLE_NAME = 'SYSTEM: AppealChannel-DetailDealerType Relation' AND ");
	    sql.append("TO_CHAR(TRUECOMP_LOOKUP_FLAT.CALENDAR_MONTH, 'YYYYMM') = TO_CHAR(SYSDATE, 'YYYYMM') AND ");
	    sql.append("TRUECOMP_LOOKUP_FLAT.DIM2_STRING <> 'Other' ");
	    sql.append("AND TRUECOMP_LOOKUP_FLAT.DIM2_STRING IN (SELECT POS_FNCTN_VAR_STRNG FROM POS_FNCTN_VAR WHERE FNCTN_CD = 'SPIFCHANNEL') ");


	    // channel has to be non-null, and an empty string adds no channel filter. A value
	    // containing a quote is parsed with parseQuotedList and bound. Otherwise
	    // CCAStaticMethods.convertFromStringListToSQLList turns it into a list that is placed in
	    // the SQL text.
	    if (channel.length() > 0){
	        if(channel.contains("\'")) {
                channelValues = parseQuotedList(channel);
                sql.append("AND DIM2_STRING IN (");
                for (int i = 0; i < channelValues.size(); i++) {
                    sql.append(i == 0 ? "?" : ",?");
                }
                // If the quoted text held no complete value the list is empty, and IN (NULL)
                // matches no channel.
                if (channelValues.isEmpty()) {
                    sql.append("NULL");
                }
                sql.append(") "); }
	        else {
	            sql.append("AND DIM2_STRING IN (" + CCAStaticMethods.convertFromStringListToSQLList(channel,",",false) + ") ");
	        }
	    }
	   sql.append("ORDER BY 1 ");

       ps = c.prepareStatement(sql.toString());
       if (channelValues != null) {
           for (int i = 0; i < channelValues.size(); i++) {
               ps.setString(i + 1, (String)channelValues.get(i));
           }
       }

       return ps.executeQuery();
    }

    private ArrayList parseQuotedList(String list) {
        ArrayList values = new ArrayList();
        StringBuffer current = null;
        // Collects the text inside single quotes and skips anything between quoted values; a
        // doubled quote inside a value counts as one quote. Example: 'Retail', 'A''B' gives
        // {"Retail", "A'B"}. An unterminated final value is dropped.
        for (int i = 0; i < list.length(); i++) {
            char ch = list.charAt(i);
            if (current == null) {
                if (ch == '\'') {
                    current = new StringBuffer();
                }
            } else if (ch == '\'') {
                if (i + 1 < list.length() && list.charAt(i + 1) == '\'') {
                    current.append('\'');
                    i++;
                } else {
                    values.add(current.toString());
                    current = null;
                }
            } else {
                current.append(ch);
            }
        }
        return values;
    }

    public void insertNatOverlayFile(Connection c, String filename, File natOfferFile, int batchId,String userId)
        throws Exception
    {
        StringBuffer sqlFile = new StringBuffer();
        PreparedStatement ps = null;

        try{
            // Stores the file under batchId with a key from OFFER_FILE_SK. The stream stays open
            // through execute and is closed afterward.
            sqlFile.append("INSERT INTO NAT_INST_SLS_MKT_OVRLY_OFR(OFFER_FILE_SK, OFFER_BATCH_ID, OFFER_FILE_NAME, OFFER_FILE) ");
            sqlFile.append("VALUES(OFFER_FILE_SK.NEXTVAL,?,?,?) ");

            ps = c.prepareStatement(sqlFile.toString());
            ps.setInt(1, batchId);
            ps.setString(2,filename);

            try (FileInputStream fis = new FileInputStream(natOfferFile)) {
                ps.setBinaryStream(3,fis, (int)natOfferFile.length());
                ps.execute();
            }
        }
        catch(Exception e){
            e.printStackTrace();
            throw new Exception(e.getMessage());
        }

    }
}

package com.ralretra.intranet.calculationAppeals.business.logic.administration;

import com.ralretra.intranet.calculationAppeals.DuplicateFormException;
import com.ralretra.intranet.calculationAppeals.util.DBArray;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * Database access methods for form functions, initializer and approval chain
 * assignments, and compensation guide or estimator records.
 */
public class AdministrationDAO

{

	//returns all submittable (i.e. those that are NOT category functions) forms
	public ResultSet getSubmittableForms(Connection c) throws SQLException
	{
		Statement statement = c.createStatement();

		// Only functions whose parent is 'Forms' or 'Appeals' are returned. The caller must close
		// the result set; the statement is left open here.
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
		// The effective date and the creation time both come from the database clock.
		String sqlString = "INSERT INTO cca_fnctn_pos_init " +
						   "(cca_fnctn_cd, postypeid, fnctn_pos_init_eff_dt, rec_create_dttm, " +
						   "rec_create_userid ) " +
						   "VALUES (?, ?, sysdate, sysdate, 'jdoe01')";

		PreparedStatement ps = c.prepareStatement(sqlString);
		ps.setString(1, functionCode);
		ps.setString(2, position);

		ps.execute();
	}

	public ResultSet getCompGuideEstimator( Connection c, int SK, String OperType ) throws SQLException {
		
		// Both title columns carry CS_TITLE_NAME, and "order by 3" sorts by the second of them.
		// OperType is matched against the 'A' or 'V' values written by the insert methods.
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
		// gets no markers.
		int valueCount = (values == null) ? 0 : values.length;
		sql.append( "  not x.CS_TITLE_NAME in (");
		sql.append( makePlaceholders(valueCount) +")");
		// Titles still referenced by any assignment row are kept even when they are absent from
		// the passed list.
		sql.append(" AND NOT x.CUSTOM_TITLE_SK in (select distinct CUSTOM_TITLE_SK from ASGND_EST_COMP_GUIDE)");	
				
		ps  = c.prepareStatement(sql.toString());
		// Markers are bound 1..n in array order, matching the markers built by makePlaceholders.
		for (int i = 0; i < valueCount; i++) {
			ps.setString(i + 1, values[i]);
		}
		ps.executeUpdate();
	}
	
	//builds a comma separated list of bind markers for an IN clause
	private String makePlaceholders(int count) {
		// Builds "?, ?, ?" for a count of 3, and an empty string for 0 or less.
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
				
		sql.append("insert into CUSTOM_TITLE (custom_title_sk, CS_TITLE_NAME, eff_dt, ");
        sql.append("rec_create_userid) values (CUSTOM_TITLE_SK_SEQ.nextval, ?, sysdate, ? )");			
		ps  = c.prepareStatement(sql.toString());
		ps.setString(1,titleName);
		ps.setString(2, userID);						
		ps.executeUpdate();
	}
  
	//returns the assigned job titles that already have a record of the same type and effective date, or null if none
	private String validateCompGuideEstimator( Connection c,  CompGuideEstimator item, String Operation ) throws Exception{
		PreparedStatement ps = null;
		ArrayList foundJobTitlesList= new ArrayList();
		String[] foundJobTitleArray = new String[item.getAssignees().size()];		
		String foundJobTitle = null; 
		
		String[] assigneeArray = new String[item.getAssignees().size()];		
		String assignee = null;		
		StringBuffer sql = new StringBuffer();
		
		item.getAssignees().toArray(assigneeArray);
		assignee  = makePlaceholders(assigneeArray.length);                            
		
		sql.append(" select distinct cs.cs_title_name  " );
		sql.append(" \t\t\tfrom est_comp_guide eg  , asgnd_est_comp_guide a , custom_title cs "  );
		sql.append(" \t\t\twhere eg.est_comp_guide_sk = a.est_comp_guide_sk " );
		sql.append(" \t\t\tand a.CUSTOM_TITLE_SK=cs.CUSTOM_TITLE_SK   ");
		// Only 'A' assignments are checked, so view-only titles never count as duplicates.
		sql.append(" \t\t\tand a.oper_type='A' ");		
		sql.append(" \t\t\tand eg.ROW_TYPE =?");
		// The date is compared as an mm/dd/yyyy string, which is bound at index 2 from
		// getDateString.
		sql.append(" \t\t\tand a.eff_dt =to_date(?,'mm/dd/yyyy') ");																		
		sql.append(" \t\t\tand cs.CS_TITLE_NAME in (");
		sql.append(assignee);
		sql.append(")");
		
		// On update, the record being edited is excluded so that its own assignments do not count
		// as duplicates of itself.
		if("update".equals(Operation)){
			sql.append(" and eg.est_comp_guide_sk !=");
			sql.append(item.getSK());  			
		}
			
		ps  = c.prepareStatement(sql.toString());
		ps.setString(1, item.getBlobType());
		ps.setString(2, item.getEffectiveDate().getDateString());
		for (int i = 0; i < assigneeArray.length; i++) {
			// Assignee markers follow the row type and date, so they start at index 3.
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
		
		// Returns null when nothing matched; callers treat any non-null value as a duplicate.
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
		
		// Runs before any insert, so a DuplicateFormException leaves the tables untouched.
		foundJobTitle = validateCompGuideEstimator(c, item, "add");  

		if( foundJobTitle !=null){		
			String tempString = null;
			String command = null;
			
			// Any blob type other than "C" is reported as an estimator.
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
		
		// The parent row is inserted before the assignments that refer to its key.
		sql.append("insert into est_comp_guide(  est_comp_guide_sk, comp_guide, ");
		sql.append("row_type,  rec_create_userid ) ");
		sql.append("values (?, ?, ?, ?)");
		

		PreparedStatement ps  = c.prepareStatement(sql.toString());

		ps.setInt(1, sk);
		FileInputStream fis = new FileInputStream(item.getFile());
		ps.setBinaryStream(2, fis, (int)item.getFile().length());

		ps.setString(3,item.getBlobType());
		ps.setString(4, item.getUserID());
		ps.execute();					
		
		//add asgnd_est_comp_guide
		sql.setLength(0);

		sql.append("insert into ASGND_EST_COMP_GUIDE (est_comp_guide_sk, CUSTOM_TITLE_SK, OPER_TYPE, eff_dt,rec_create_userid) ");
		// Both sides are lowercased, so the title match ignores case. DISTINCT collapses repeats
		// of one key, but two titles differing only by case with different keys make the scalar
		// subquery fail.
		sql.append("values(?, (select DISTINCT CUSTOM_TITLE_SK from CUSTOM_TITLE where lower(CS_TITLE_NAME)=?), ?, ?,?)");
		
		
		ps  = c.prepareStatement(sql.toString());
		// Parameters 1, 4 and 5 stay bound across executions; only the title and operation type
		// change per row.
		ps.setInt(1, sk);
		ps.setDate(4, item.getEffectiveDate().getSQLDate() );
		ps.setString(5, item.getUserID());
		
		ArrayList assignees = item.getAssignees();
		
		// Each assignee becomes one 'A' row.
		for (int i = 0; i < assignees.size(); i++) {			
			ps.setString( 2, ((String) assignees.get(i)).toLowerCase());
			ps.setString( 3, "A" );
			ps.execute();			
		}
	
		ArrayList viewOnlyassignees = item.getViewOnlyAssignees();
		// View-only assignees are optional; a null list adds no 'V' rows.
		if(viewOnlyassignees != null ){			
			for (int i = 0; i < viewOnlyassignees.size(); i++) {			
				ps.setString( 2, ((String) viewOnlyassignees.get(i)).toLowerCase());								
				ps.setString( 3, "V" );
				ps.execute();			
			}
		}
		
		// Returns the new key, which is 0 if the sequence query returned no row.
		return sk;
	}
	
	//delete comp guide estimator record

	public void deleteCompGuideEstimator(Connection c, CompGuideEstimator item) throws Exception
	{
		StringBuffer sql = new StringBuffer();

		// Assignments are removed before the parent row they refer to.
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
				
		// Assignments are replaced wholesale: the duplicate check runs first, then all rows for
		// this key are deleted and reinserted. Nothing here commits, so whether these steps apply
		// together depends on the caller's connection.
		if (item.isUpdateAssignees())
		{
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
			
			sql.append("delete from ASGND_EST_COMP_GUIDE x where x.est_comp_guide_sk = ? ");  
			
			ps  = c.prepareStatement(sql.toString());

			ps.setInt(1, item.getSK());

			ps.execute();

			sql.setLength(0);

			sql.append("insert into ASGND_EST_COMP_GUIDE(est_comp_guide_sk, custom_title_sk, oper_type, eff_dt, rec_create_userid) ");
			// Unlike the add path, this title match is case-sensitive.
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
		// The file is rewritten only when parent-table updates are requested and a file is
		// present. The inner null check therefore always holds, so the blob is always parameter 1.
		if(item.isUpdateParentTableItems() && item.getFile()!=null ){
			
			sql.setLength(0);
			
			sql.append("update est_comp_guide set ");

			if (item.getFile()!= null)				{
				sql.append("comp_guide = ?, ");
			}
			sql.append("rec_updt_userid = ? WHERE est_comp_guide_sk = ? ");
			ps  = c.prepareStatement(sql.toString());
			
			FileInputStream fis = new FileInputStream(item.getFile());
			ps.setBinaryStream(1, fis, (int)item.getFile().length());	
			ps.setString(2, item.getUserID());
			ps.setInt(3, item.getSK());
				ps.execute();									
		}								
	}
		
	/**
	 * A null or empty input becomes a single space, and longer input is cut to maxLength. For
	 * example, "abcdef" with maxLength 4 gives "abcd".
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
		String sqlString = "DELETE FROM cca_fnctn_pos_init WHERE cca_fnctn_cd = ? AND postypeid = ?";

		PreparedStatement ps = c.prepareStatement(sqlString);
		ps.setString(1, functionCode);
		ps.setString(2, position);

		ps.execute();
	}


	//returns the complete list of all function codes
	public ResultSet getAllFunctionCodes(Connection c) throws SQLException
	{
		Statement statement = c.createStatement();

		//excludes functions whose names start with '?'
		String sqlString = "SELECT * FROM cca_fnctn WHERE cca_fnctn_name NOT LIKE '?%' ORDER BY cca_fnctn_name";

		ResultSet rs = statement.executeQuery(sqlString);
		return rs;				
	}

	//returns the complete list of all roles
	public ResultSet getAllRoles(Connection c) throws SQLException
	{
		Statement statement = c.createStatement();

		String sqlString = "SELECT * FROM cca_role";

		ResultSet rs = statement.executeQuery(sqlString);

		return rs;
	}

	//gets the assigned roles for the passed function
	public ResultSet getAssignedRolesForFunction(Connection c, String function) throws SQLException
	{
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
		Statement statement = c.createStatement();

		// Each seq-0 link is joined to every link of the same chain and function, so one row is
		// returned per chain member. 'Appeals' chains pass without a matching initializer.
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
		Statement statement = c.createStatement();

		// Covers only functions under 'Forms'. The outer join with init.cca_fnctn_cd IS NULL keeps
		// the chains whose start position has no initializer.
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
		Statement statement = c.createStatement();

		// The outer join on startLink, combined with startLink.cca_fnctn_cd IS NULL, keeps
		// initializers of the listed functions that have no seq-0 chain link.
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
		// Links are returned in ascending sequence order, starting from the chain's first link.
		String sqlString = "SELECT postypeid, fnctn_aprvl_seq FROM cca_fnctn_pos_aprvl WHERE fnctn_aprvl_chain_id = ? ORDER BY fnctn_aprvl_seq ";

		PreparedStatement ps = c.prepareStatement(sqlString);
		ps.setInt(1, chainID);

		ResultSet rs = ps.executeQuery();
		return rs;
	}

	//deletes all links of an approval chain from the database
	public void deleteApprovalChain(Connection c, int chainID) throws SQLException
	{
		String sqlString = "DELETE FROM cca_fnctn_pos_aprvl WHERE fnctn_aprvl_chain_id = ? ";

		PreparedStatement ps = c.prepareStatement(sqlString);

		ps.setInt(1, chainID);

		ps.execute();
	}

	//inserts a chain link into the Chain database
	public void insertApprovalChainLink(Connection c, int chainID, String functionCode, String postypeid, String levelString, int sequence) throws SQLException
	{
		// The creation user is fixed, and both dates come from the database clock.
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

		String sqlString = "SELECT MAX(fnctn_aprvl_chain_id) FROM cca_fnctn_pos_aprvl";

		ResultSet rs = statement.executeQuery(sqlString);

		try
		{
			rs.next();
			int id = rs.getInt(1);
			// MAX over an empty table is SQL NULL, which getInt reads as 0, so the first chain ID
			// is 1. With chains 1..7 present, the next ID is 8.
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
		
		// Returns a single row whose column 1 holds the count of active locations for the login.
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
		// Only locations with status 'A' contribute report types.
		sql.append(" SELECT DISTINCT rc.RPT_ID , rc.RPT_NAME from REPORT_OWNER.RPT_CSV_REPORT rc, REPORT_OWNER.RPT_CSV_LOC rl  ");
		sql.append(" WHERE csv_status='A' AND  rc.RPT_ID =rl.RPT_ID ");
		sql.append(" AND DEALER_LOGIN_ID = ?");
		PreparedStatement ps  = c.prepareStatement( sql.toString() ); 
		ps.setString(1, userID);
		return ps.executeQuery();		
	}	   	

}

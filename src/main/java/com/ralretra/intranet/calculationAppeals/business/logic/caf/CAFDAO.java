package com.ralretra.intranet.calculationAppeals.business.logic.caf;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

/**
 * A data access object class for getting CAFs.
 */
public class CAFDAO implements Serializable{	
	private static final long serialVersionUID = 2705150543523787970L;

	/**
	 * Gets a ResultSet containing all current job titles with their CAF counts.
	 * The columns are:
	 * <UL>
	 * <LI>postypeid</LI>
	 * <LI>pos_type_name</LI>
	 * <LI>cafCount</LI>
	 * <LI>activeCAFID--id of the active CAF for the given postypeid.  The ID will 
	 * be -1 if there is no CAF for a given postypeid.
	 * </UL>
	 * @param c the db connection
	 * @return a ResultSet
	 * @throws SQLException
	 */
    public ResultSet getAllJobTitlesCAFList(Connection c) throws SQLException {
    	
		String sql =  "SELECT * FROM ( " + 
				"SELECT CS_TITLE.NAME postypeid, CS_TITLE.NAME pos_type_name," +
				"COUNT(1) cafCount," +
				"portal.getActiveCAFForPostypeid(CS_TITLE.NAME)  as " + 
				" activeCAFID  FROM  caf_main,CS_TITLE  " +
				"WHERE CS_TITLE.NAME= caf_main.CS_TITLE_NAME and " + 
				"(CS_TITLE.removedate >= trunc(sysdate) or CS_TITLE.removedate is  null)  " + 
				"GROUP BY CS_TITLE.NAME,CS_TITLE.NAME " +
				"UNION  " +
				"SELECT CS_TITLE.NAME postypeid, CS_TITLE.NAME pos_type_name, 0 cafCount, " +
				"-1 as activeCAF  FROM CS_TITLE  " +
				"WHERE (CS_TITLE.removedate >= trunc(sysdate) or CS_TITLE.removedate is null) " + 
				"and NOT EXISTS (SELECT 'x' FROM caf_main WHERE CS_TITLE_NAME = CS_TITLE.NAME)" + 
				")ORDER BY posTypeId";

		Statement s = c.createStatement();
		ResultSet rs = s.executeQuery(sql);
			
		return rs;
	}

	
	/**
	 * Inserts a CAF useing the given job title.
	 * @param c the db connection
	 * @param postypeid the job title
	 * @param userID the user ID requesting the insert
	 * @throws SQLException
	 */
    public void insertNewCAF(Connection c, String postypeid, String userID) throws SQLException{
		PreparedStatement s = c.prepareStatement("INSERT INTO caf_main" +
				"(caf_main_sk, cs_title_name, rec_create_dttm," +
				"rec_create_userid ) " +
				"VALUES (caf_main_sk_seq.nextval, ?, " +
				"sysdate, " +
				"? " +
				")");
		// String.valueOf keeps a null argument stored as the text "null"
		s.setString(1, String.valueOf(postypeid));
		s.setString(2, String.valueOf(userID));
		s.execute();
		s.close();
	}
	
	
    /**
     * Gets a ResultSet containing all CAFs for the given job title.
	 * The columns are:
	 * <UL>
	 * <LI>caf_main_sk</LI>
	 * <LI>actv_dt</LI>
	 * </UL>
     * @param c the db connection
     * @param postypeid the job title
     * @return a ResultSet
     * @throws SQLException
     */
	public ResultSet getCAFListForJobTitle(Connection c, String postypeid) throws SQLException {
		
		PreparedStatement s = c.prepareStatement("SELECT caf_main_sk,  actv_dt " + 
			" FROM caf_main ,CS_TITLE " +
			" WHERE  CS_TITLE.NAME = ?  " +
			"And  CS_TITLE.NAME=caf_main.cs_title_name " + 
			"and (  cs_title.removedate is null   or  cs_title.removedate  > sysdate) "+
			"ORDER BY actv_dt");
		s.setString(1, postypeid);

		ResultSet rs = s.executeQuery();
		
		return rs;
	}
	
	
	/**
	 * Deletes the CAF with the given ID, along with its sections, section
	 * fields and explanation sheet code.
	 * @param c the db connection
	 * @param id the CAF id
	 * @throws SQLException
	 */
	public void deleteCAF(Connection c, int id) throws SQLException {
		Statement s = c.createStatement();
		s.execute("DELETE FROM caf_sect_field WHERE caf_main_sk = " + id);
		s.execute("DELETE FROM caf_sect WHERE caf_main_sk = " + id);
		s.execute("DELETE FROM caf_expl_sh WHERE caf_main_sk = " + id);
		s.execute("DELETE FROM caf_main WHERE caf_main_sk = " + id);
		s.close();

	}
	
	
	/**
	 * Gets a ResultSet containing the caf_main row for the 
	 * specified CAF.
	 * @param c the db connection
	 * @param id the id of the CAF to be retrieved
	 * @return a ResultSet containing CAF information
	 * @throws SQLException
	 */
	public ResultSet getCAFData(Connection c, int id) throws SQLException{
		return c.createStatement().executeQuery("SELECT * FROM caf_main where caf_main_sk = " + id);
	}
	
	
	/**
	 * Gets a ResultSet containing CAF section data for each section, with
	 * data about each relevant field for that section.  If a section has
	 * three relevant fields, there will be three rows for that section, 
	 * one for each field. If a section has no fields, one row will be returned
	 * with NULLs in the field data columns.  The columns are:
	 * <UL>
	 * <LI>caf_sect_id</LI>
	 * <LI>caf_cnstrct_sect_sk</LI>
	 * <LI>caf_cnstrct_sect_nme</LI>
	 * <LI>caf_cnstrct_sect_class_nme</LI>
	 * <LI>caf_sect_field_id</LI>
	 * <LI>caf_sect_field_val</LI>
	 * </UL>
	 * @param c the db connection
	 * @param id the id of the CAF
	 * @return a ResultSet (see above)
	 * @throws SQLException
	 */
	public ResultSet getCAFSections(Connection c, int id) throws SQLException{

		StringBuffer b = new StringBuffer();
		
		b.append("SELECT caf_sect.caf_sect_id,")
			.append(" caf_cnstrct_sect.caf_cnstrct_sect_sk,")
			.append(" caf_cnstrct_sect.caf_cnstrct_sect_nme,")
			.append(" caf_cnstrct_sect.caf_cnstrct_sect_class_nme,")
			.append(" caf_sect_field.caf_sect_field_id,")
			.append(" caf_sect_field.caf_sect_field_val")
			.append(" FROM caf_cnstrct_sect, caf_sect, caf_sect_field")
			.append(" WHERE caf_sect.caf_main_sk = ").append(id).append(" ")
			.append("AND caf_cnstrct_sect.caf_cnstrct_sect_sk = caf_sect.caf_cnstrct_sect_sk ")
			.append("AND caf_sect_field.caf_main_sk(+) = caf_sect.caf_main_sk ")
			.append("AND caf_sect_field.caf_sect_id(+) = caf_sect.caf_sect_id ")
			.append("ORDER BY caf_sect.caf_sect_id ");
			
		return c.createStatement().executeQuery(b.toString());
	}

	/**
	 * Clones the CAF having the given ID
	 * @param c the db connection
	 * @param oldID the id of the CAF to clone
	 * @param userID the user ID requesting the clone
	 * @throws SQLException
	 */
	public void cloneCAF(Connection c, int oldID, String userID) throws SQLException{
		
		ResultSet rs = 
			c.createStatement().executeQuery("SELECT caf_main_sk_seq.nextval FROM DUAL");
		
		rs.next();
		int newID = rs.getInt(1);
		
		// close the select statement (and RS)
		rs.getStatement().close();
		
		// copy to caf_main
		// DB FLDS NOT COPIED TO NEW CAF
		// rec_updt_userid and rec_updt_dttm are set to NULL for the
		// new CAF.
		
        PreparedStatement ps = c.prepareStatement
        	("INSERT INTO caf_main " +
        		"(CAF_MAIN_SK, CS_TITLE_NAME, ACTV_DT, REC_CREATE_DTTM, REC_CREATE_USERID ) " +
        		"SELECT " + newID + ", " +
        		"cs_title_name, " +
        		"NULL, " +
        		"sysdate, " +
				"? " +
        		"FROM caf_main " +
        		"WHERE caf_main_sk = " + oldID);
        ps.setString(1, String.valueOf(userID));
        ps.execute();
        ps.close();

        // copy to caf_sect
		// DB FLDS NOT COPIED TO NEW CAF
		// rec_updt_userid and rec_updt_dttm are set to NULL for the
		// new CAF.

        ps = c.prepareStatement
    		("INSERT INTO caf_sect " +
    			"(CAF_MAIN_SK, CAF_SECT_ID, CAF_CNSTRCT_SECT_SK, REC_CREATE_DTTM, REC_CREATE_USERID ) " +
    			"SELECT " + newID + ", " +
    			"caf_sect_id, " +
    			"caf_cnstrct_sect_sk, " +
    			"sysdate, " +
    			"? " +
    			"FROM caf_sect " +
    			"WHERE caf_main_sk = " + oldID);
        ps.setString(1, String.valueOf(userID));
        ps.execute();
        ps.close();

		// copy to caf_sect_field
		// DB FLDS NOT COPIED TO NEW CAF
		// rec_updt_userid and rec_updt_dttm are set to NULL for the
		// new CAF.

        ps = c.prepareStatement
    		("INSERT INTO caf_sect_field " +
    			"(CAF_MAIN_SK, CAF_SECT_ID, CAF_SECT_FIELD_ID, CAF_SECT_FIELD_VAL, REC_CREATE_DTTM, REC_CREATE_USERID ) " +
    			"SELECT " + newID + ", " +
    			"caf_sect_id, " +
    			"caf_sect_field_id, " +
    			"caf_sect_field_val, " +
    			"sysdate, " + 
    			"? " +
    			"FROM caf_sect_field " +
    			"WHERE caf_main_sk = " + oldID);
        ps.setString(1, String.valueOf(userID));
        ps.execute();
        ps.close();

		// copy to caf_expl_sh
		// DB FLDS NOT COPIED TO NEW CAF
		// rec_updt_userid and rec_updt_dttm are set to NULL for the
		// new CAF.

        ps = c.prepareStatement
    		("INSERT INTO caf_expl_sh " +
    			"(CAF_MAIN_SK, CAF_EXPL_SH_SEQ, CAF_EXPL_SH_TEXT, REC_CREATE_DTTM, REC_CREATE_USERID ) " +
    			"SELECT " + newID + ", " +
    			"caf_expl_sh_seq, " +
    			"caf_expl_sh_text, " +
    			"sysdate, " +
    			"? " +
    			"FROM caf_expl_sh " +
    			"WHERE caf_main_sk = " + oldID);
        ps.setString(1, String.valueOf(userID));
        ps.execute();
        ps.close();
	}
	
	public ResultSet getAvailableCAFConstructSections(Connection c) throws SQLException{
		return c.createStatement().executeQuery("SELECT * FROM caf_cnstrct_sect WHERE aval_for_new_CAFS='Y' ORDER BY caf_cnstrct_sect_nme");
	}
	
	/**
	 * Updates the CAF header data with the CAF supplied.
	 * @param c the db connection
	 * @param caf a CAF
	 * @throws Exception
	 */
	public void updateCAF(Connection c, CAF caf) throws Exception{
		Statement s = c.createStatement();
		s.execute("UPDATE caf_main SET actv_dt = '" + caf.getActivationDate().getDBDateString() + "' " +
			"WHERE " +
			"caf_main_sk = " + caf.getCAFID());
		
		s.close();
	}
	
	/**
	 * Deletes all the CAF sectional data for the given CAF.  Rows are deleted
	 * in both the <CODE>caf_sect_field</CODE> and <CODE>caf_sect</CODE> tables.
	 * @param c the db connection
	 * @param id the CAF id
	 * @throws SQLException
	 */
	public void deleteCAFSections(Connection c, int id) throws SQLException{
		Statement s = c.createStatement();
		s.execute("DELETE FROM caf_sect_field WHERE caf_main_sk = " + id);
		
		s.execute("DELETE FROM caf_sect WHERE caf_main_sk = " + id);
		s.close();
	}

	/**
	 * Inserts a new record into the caf_sect table for the given section.
	 * @param c the db connection
	 * @param cafID the CAF id
	 * @param section the section to insert
	 * @param userID the user ID requesting the insert
	 * @throws SQLException
	 */
	public void insertCAFSection(Connection c, int cafID, CAFSection section, String userID) throws SQLException{
		PreparedStatement s = c.prepareStatement("INSERT INTO caf_sect " +
				"(caf_main_sk, caf_sect_id, caf_cnstrct_sect_sk," +
				" rec_create_userid, rec_updt_userid, rec_updt_dttm) VALUES (" +
				cafID + ", " + section.getCAFSectionID() + ", " +
				section.getCAFConstructSectionID() + ", " +
				"?, " +
				"?, " +
				"sysdate" +
				")");
		s.setString(1, String.valueOf(userID));
		s.setString(2, String.valueOf(userID));
		s.execute();
		s.close();		
	}

	//insert a row in the caf_sect_field table
	public void insertCAFSectionField(Connection c, int cafID, int sectionID, 
									  String fieldName, String fieldValue, String userID) throws SQLException{
			
			PreparedStatement ps = 
			  c.prepareStatement("INSERT INTO caf_sect_field " +
						"(caf_main_sk, caf_sect_id, caf_sect_field_id, " +
						"caf_sect_field_val, " +
						"rec_create_userid, rec_updt_userid, rec_updt_dttm) VALUES (" +
						cafID + ", " + sectionID + ", " +
						"?,?, " +
						"?, " + 
						"?, " +
						"sysdate" + ")");
			ps.setString(1, fieldName);
			ps.setString(3, String.valueOf(userID));
			ps.setString(4, String.valueOf(userID));
			if(fieldValue == null){
				ps.setNull(2, Types.VARCHAR);
			}
			else{
				ps.setString(2, fieldValue);
			}
			ps.execute();			
			ps.close();
	}
	
	

	public void updateCAFSection(Connection c, int cafID, int sectionID, String userID) throws SQLException{
		System.err.println("Need to implement CAFDAO.updateCAFSection");			
	}
	
	public void deleteCAFSectionFields(Connection c, int cafID, int sectionID) throws SQLException{
		
		Statement s = c.createStatement();
		s.execute("DELETE FROM caf_sect_field WHERE caf_main_sk = " + cafID + " " +
			"AND caf_sect_id = " + sectionID + " ");
		
		s.close();		
	}
	
	
	public ResultSet getExplanationSheetCode(Connection c, int cafID) throws SQLException {
		Statement s = c.createStatement();
		return s.executeQuery("SELECT caf_expl_sh_seq, caf_expl_sh_text FROM caf_expl_sh " +
			"WHERE caf_main_sk = " + cafID + " " +
			"ORDER BY caf_expl_sh_seq");
	}
	
	public void deleteExplanationSheetCode(Connection c, int cafID) throws SQLException {
		Statement s = c.createStatement();
		s.execute("DELETE FROM caf_expl_sh WHERE caf_main_sk = " + cafID);
		
		s.close();
	}
	
	public void insertExplanationSheetCode(Connection c, int cafID, int sequence, String code, String Userid) throws SQLException{
		
		PreparedStatement ps = c.prepareStatement(
			"INSERT INTO caf_expl_sh " +
				"(caf_main_sk, caf_expl_sh_seq, caf_expl_sh_text, rec_create_userid) " +
				"VALUES (?,?,?,?) ");
			
		ps.setInt(1, cafID);
		ps.setInt(2, sequence);
		ps.setString(3, code);
		ps.setString(4, Userid);
		ps.execute();
		
		ps.close();
	}
	
	/**
	 * Gets all the CAF construct sections, with the code class name, whether they are 
	 * available for new CAFs, and how many CAFs use them.  The columns are:
	 * <UL>
	 * <LI>caf_cnstrct_sect_sk</LI>
	 * <LI>caf_cnstrct_sect_nme</LI>
	 * <LI>caf_cnstrct_sect_class_nme</LI>
	 * <LI>aval_for_new_cafs</LI>
	 * <LI>useCount</LI>
	 * </UL>
	 * @param c the db connection
	 * @return a ResultSet (see above)
	 * @throws SQLException
	 */
	public ResultSet getAllCAFConstructSections(Connection c) throws SQLException {
		return c.createStatement().executeQuery("SELECT caf_cnstrct_sect.caf_cnstrct_sect_sk, " +
			"caf_cnstrct_sect.caf_cnstrct_sect_nme, " +
			"caf_cnstrct_sect.caf_cnstrct_sect_class_nme, " +
			"caf_cnstrct_sect.aval_for_new_cafs, " +
			"DECODE(sect_count.useCount, NULL, 0, sect_count.useCount) as useCount " +
			"FROM caf_cnstrct_sect, (" +
				"SELECT caf_cnstrct_sect_sk, COUNT(1) as useCount " +
				"FROM caf_sect GROUP BY caf_cnstrct_sect_sk " +
			") sect_count " +
			"WHERE caf_cnstrct_sect.caf_cnstrct_sect_sk = sect_count.caf_cnstrct_sect_sk(+) " +
			"ORDER BY caf_cnstrct_sect_nme");
	}
	
	public void deleteCAFConstructSection(Connection c, int id) throws SQLException {
		Statement s = c.createStatement();
		s.execute("DELETE FROM caf_cnstrct_sect " +
			"WHERE caf_cnstrct_sect_sk = " + id);
		s.close();
	}

	public void insertCAFConstructSection(Connection c, String name, String className, boolean available, String userID)
		throws SQLException{
		
		PreparedStatement ps = c.prepareStatement("INSERT INTO caf_cnstrct_sect" +
			"(caf_cnstrct_sect_sk, caf_cnstrct_sect_nme, caf_cnstrct_sect_class_nme," +
			" aval_for_new_cafs, rec_create_userid ) " +
			"VALUES (caf_cnstrct_sect_sk_seq.nextval, ?, ?, ?, ?)");
		
		ps.setString(1, name);
		ps.setString(2, className);
		ps.setString(3, (available ? "Y" : "N"));
		ps.setString(4, userID);
		ps.execute();
		ps.close();
	}
	
	public void updateCAFConstructSection(Connection c, int id, String name, String className, boolean available, String userID)
		throws SQLException{
		PreparedStatement ps = c.prepareStatement("UPDATE caf_cnstrct_sect SET " +
			"caf_cnstrct_sect_nme = ?, " +
			"caf_cnstrct_sect_class_nme = ?, " +
			"aval_for_new_cafs = ?, " +
			"rec_updt_userid = ? " +
			"WHERE caf_cnstrct_sect_sk = " + id);
		
		ps.setString(1, name);
		ps.setString(2, className);
		ps.setString(3, (available ? "Y" : "N"));
		ps.setString(4, userID);
		ps.execute();
		ps.close();
	}
	
	/**
	 * Gets a ResultSet containing the count of the number of CAF sections.
	 * The name of the field in the ResultSet is "useCount".
	 * @param c the db connection
	 * @param id the ID of the CAF Construct Section
	 * @return the number of times the specified CAF Construct section ID is
	 * used by sections.
	 * @throws SQLException
	 */
	public ResultSet getCAFConstructSectionCount(Connection c, int id)
		throws SQLException {
	    return c.createStatement().executeQuery("SELECT COUNT(1) AS useCount " +
	    	"FROM caf_sect WHERE caf_cnstrct_sect_sk = " + id);
	}
	
	public void updateCAFConstructSectionAvailability(Connection c, int id, boolean available, String userID)
		throws SQLException{
		PreparedStatement ps = c.prepareStatement("UPDATE caf_cnstrct_sect SET " +
			"aval_for_new_cafs = ?, " +
			"rec_updt_userid = ? " +
			"WHERE caf_cnstrct_sect_sk = " + id);
		
		ps.setString(1, (available ? "Y" : "N"));
		ps.setString(2, userID);
		ps.execute();
		ps.close();
	}
}

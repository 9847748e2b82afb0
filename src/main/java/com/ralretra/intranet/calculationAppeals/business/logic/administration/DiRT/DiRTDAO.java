/*
 * Runs the SQL behind the DiRT administration screens over three areas: the research-field
 * dictionary, the decision rules with their stages, and the commission payment calendar. Every
 * method works on a Connection the caller owns; query methods hand back open ResultSets for the
 * caller to read and close, and no method commits. Most SQLExceptions are printed and rethrown as
 * a plain Exception carrying only the message. Rule writes pass through the DIRT_VALIDATE_SQL
 * procedure: adding inserts the row, reads its key back and then stores the cost, while updating
 * saves the new text before validating it.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.administration.DiRT;

import com.ralretra.intranet.calculationAppeals.util.CCADate;

import java.io.StringReader;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class DiRTDAO
{  
  public DiRTDAO()
  {
  }
  
  /**
   * Inserts any missing generic research columns first, then lists every mapping row, with the
   * update user and date falling back to the creation values when no update is recorded.
   */
  public ResultSet getDDList(Connection c, String sortField, String sortDirection)
    throws SQLException
  {
    insertResearchFieldRecords(c);
    
    StringBuffer sql = new StringBuffer();
    sql.append("SELECT COLUMN_NAME, BUSINESS_NAME, DESCRIPTION, ");
    sql.append("NVL(REC_UPDATE_USERID,REC_CREATE_USERID) UPDATE_BY, ");
    sql.append("NVL(REC_UPDATE_DTTM,REC_CREATE_DTTM) UPDATE_DATE FROM APPEAL_RESRCH_FLD_MAPPING ");
    sql.append("ORDER BY ");
    // With no field but a direction, rows are grouped STRING columns first, NUMBER columns second
    // and everything else last, then ordered by the trailing number; if both arguments are empty
    // the else branch runs and checkSortField throws.
    if ((sortField.length() == 0) && (sortDirection.length() > 0))
    {
      String direction = checkSortDirection(sortDirection);
      sql.append("CASE WHEN COLUMN_NAME LIKE 'ARF_GENERIC_STRING%' THEN 0 WHEN COLUMN_NAME LIKE 'ARF_GENERIC_NUMBER%' THEN 1 ELSE 2 END ");
      sql.append(direction + ", ");
      // INSTR from position 13 skips the underscores in "ARF_GENERIC_": for ARF_GENERIC_STRING_12
      // it finds the underscore at 19, SUBSTR gives "12", and TO_NUMBER makes 12 sort after 2
      // rather than before it as text would.
      sql.append("TO_NUMBER(SUBSTR(COLUMN_NAME, INSTR(COLUMN_NAME,'_',13)+1)) ");
      sql.append(direction);
    }
    else
    {
      // Only a known column name or a position from 1 to 5 reaches the SQL text; anything else
      // throws before the query runs.
      sql.append(checkSortField(sortField));
      sql.append(" " + checkSortDirection(sortDirection));
    }
    return c.createStatement().executeQuery(sql.toString());
  }
  
  // Returns the selected column that the data dictionary list may be ordered by
  private String checkSortField(String sortField)
    throws SQLException
  {
    // Matching ignores case and surrounding spaces, but the canonical upper-case name is what goes
    // into the SQL; a null argument throws NullPointerException at trim.
    String field = sortField.trim();
    String[] columns = {"COLUMN_NAME", "BUSINESS_NAME", "DESCRIPTION", "UPDATE_BY", "UPDATE_DATE"};
    for (String column : columns)
    {
      if (column.equalsIgnoreCase(field))
      {
        return column;
      }
    }
    // A single digit from 1 to 5 is passed through as an ORDER BY position over the five selected
    // columns, so "3" sorts by DESCRIPTION.
    if (field.matches("[1-5]"))
    {
      return field;
    }
    throw new SQLException("Invalid sort field: " + sortField);
  }
  
  // Returns the sort direction as ASC, DESC or empty
  private String checkSortDirection(String sortDirection)
    throws SQLException
  {
    String direction = sortDirection.trim();
    // An empty direction is allowed and leaves the database default, ascending; "asc" comes back
    // as "ASC".
    if (direction.length() == 0 || direction.equalsIgnoreCase("ASC") || direction.equalsIgnoreCase("DESC"))
    {
      return direction.toUpperCase();
    }
    throw new SQLException("Invalid sort direction: " + sortDirection);
  }
  
  // Adds mapping rows for generic research columns that are not mapped yet
  private void insertResearchFieldRecords(Connection c)
  {
    StringBuffer sb = new StringBuffer();
    sb.append("INSERT INTO APPEAL_RESRCH_FLD_MAPPING (COLUMN_NAME, BUSINESS_NAME, REC_CREATE_USERID, REC_CREATE_DTTM, DESCRIPTION) ");
    // Copies column names of the appeal_research_field table from the Oracle dictionary view
    // ALL_TAB_COLUMNS, with a null business name and description, a fixed creating user, and
    // today's date without time.
    sb.append("SELECT X.COLUMN_NAME, NULL, 'G7LWEBPORT', TRUNC(SYSDATE), NULL  FROM ALL_TAB_COLUMNS X WHERE LOWER(X.TABLE_NAME) = 'appeal_research_field' ");
    // The NOT IN test keeps repeated calls from adding the same column twice, and the _VARIABLE
    // exclusion keeps those generic columns out of the dictionary.
    sb.append("AND X.COLUMN_NAME NOT IN (SELECT Z.COLUMN_NAME FROM APPEAL_RESRCH_FLD_MAPPING Z) ");
    sb.append("AND (X.COLUMN_NAME LIKE 'ARF_GENERIC_STRING_%' OR ");
    sb.append("     X.COLUMN_NAME LIKE 'ARF_GENERIC_NUMBER_%' OR X.COLUMN_NAME LIKE 'ARF_GENERIC_DATE_%') ");
    sb.append("AND NOT X.COLUMN_NAME LIKE 'ARF_GENERIC_%_VARIABLE%'");
    try (Statement st = c.createStatement())
    {
      st.execute(sb.toString());
    }
    catch (SQLException e) 
    {
      // A failed insert is only printed, so the list query in getDDList still runs on the existing
      // rows.
      e.printStackTrace();
    }
  }
  
  /**
   * Business names are stored in upper case, while the description is kept as given; a key
   * matching no row updates nothing and raises no error.
   */
  public void updateDiRTDataDictionary(Connection conn, String busName, String busDescription, String key)
  	throws Exception
  {
  	StringBuffer sb = new StringBuffer();
  	sb.append("UPDATE APPEAL_RESRCH_FLD_MAPPING SET BUSINESS_NAME = ?, DESCRIPTION = ? WHERE COLUMN_NAME = ?");
  	try
  	{
  		PreparedStatement ps = conn.prepareStatement(sb.toString());
  		ps.setString(1, busName.toUpperCase());
  		ps.setString(2, busDescription);
  		ps.setString(3, key);
  		ps.executeUpdate();
  		ps.close();
  	}
    catch (SQLException e) 
    {
      e.printStackTrace();
      throw new Exception(e.getMessage());
    }
  }
  
  public ResultSet getDiRTDDItem(Connection conn, String key)
	  throws Exception
	{
	  StringBuffer sb = new StringBuffer();
    // Reads one entry by column name, with the same update-over-create fallback as getDDList.
    sb.append("SELECT COLUMN_NAME, BUSINESS_NAME, NVL(REC_UPDATE_USERID,REC_CREATE_USERID) UPDATE_BY, ");
    sb.append("NVL(REC_UPDATE_DTTM, REC_CREATE_DTTM) UPDATE_DATE, DESCRIPTION  FROM APPEAL_RESRCH_FLD_MAPPING ");
    sb.append("WHERE COLUMN_NAME = ?");
    try
    {
      PreparedStatement ps = conn.prepareStatement(sb.toString());
      ps.setString(1, key);
      return ps.executeQuery();
    }
    catch (SQLException e) 
    {
      e.printStackTrace();
      throw new Exception(e.getMessage());
    }
	}
  
  public ResultSet getDiRTRuleWithDDItem(Connection conn, String key)
    throws Exception
  {
    // Checks whether any rule's SQL text mentions the given column name, comparing
    // case-insensitively; any row in the result means some rule uses the column.
    String sql = "SELECT 1 FROM APPEAL_DECISION_RULE WHERE UPPER(SQL_TEXT) LIKE UPPER('%' || ? || '%')";
    try
    {
      PreparedStatement ps = conn.prepareStatement(sql);
      ps.setString(1, key);
      return ps.executeQuery();
    }
    catch (SQLException e) 
    {
      e.printStackTrace();
      throw new Exception(e.getMessage());
    }
  }
  
  public ResultSet getRuleDistinctChannel(Connection conn)
    throws Exception
  {
    String sql  = "SELECT DISTINCT CHANNEL FROM APPEAL_DECISION_RULE";
    try 
    {
      return conn.createStatement().executeQuery(sql);
    }
    catch (SQLException e) 
    {
      e.printStackTrace();
      throw new Exception(e.getMessage());
    }
  }
  
  public ResultSet getRuleDistinctTransMonth(Connection conn)
    throws Exception
  {
    // The mixed-case "YYYY-Mon" labels produced here can be passed back to getDiRTRulesByFilter,
    // which upper-cases its input and compares it with 'YYYY-MON'.
    String sql = "SELECT DISTINCT TO_CHAR(EFFECTIVE_START_DATE, 'YYYY-Mon') TRANS_MONTH FROM APPEAL_DECISION_RULE";   
    try 
    {
      return conn.createStatement().executeQuery(sql);
    }
    catch (SQLException e) 
    {
      e.printStackTrace();
      throw new Exception(e.getMessage());
    }
  }
  
  public ResultSet getAllStages(Connection conn)
    throws Exception
  {
    String sql = "SELECT APPEAL_DECISION_STAGE_SK, STAGE_NAME FROM APPEAL_DECISION_STAGE";   
    try 
    {
      return conn.createStatement().executeQuery(sql);
    }
    catch (SQLException e) 
    {
      e.printStackTrace();
      throw new Exception(e.getMessage());
    }
  }  
  
  public int getDiRTRuleNextOrderByNumber(Connection conn, String channel, String tranMonth, String step)
    throws Exception
  {
    // Starts at 1 so that a channel, month and stage with no active rules gets order 1.
    int nextOrder = 1;
    
    StringBuffer sb = new StringBuffer();
    sb.append("SELECT MAX(RULE_ORDER) ");
    sb.append("  FROM APPEAL_DECISION_RULE ");
    sb.append("  WHERE CHANNEL = ? AND EFFECTIVE_START_DATE = ? AND APPEAL_DECISION_STAGE_SK = ? AND ACTIVE_IND = 1");
    try 
    {
      PreparedStatement ps = conn.prepareStatement(sb.toString());
      ps.setString(1, channel);
      // The month string is read by position: characters 0 to 3 are the year and 5 to 7 the month
      // abbreviation, rebuilt as "01-Mon-yyyy" to match rules starting on the first of that month;
      // a string shorter than 8 characters throws StringIndexOutOfBoundsException.
      ps.setDate(2, new CCADate("01-" + tranMonth.substring(5, 8) + "-" + tranMonth.substring(0, 4), "dd-MMM-yyyy").getSQLDate());
      // The step is the stage key; a non-numeric value throws NumberFormatException, which the
      // SQLException handler does not catch.
      ps.setInt(3, Integer.parseInt(step));
      ResultSet rs = ps.executeQuery();
      // MAX over no rows still yields one row holding NULL, which getInt returns as 0, so the
      // result becomes 1; with a current maximum of 4 it returns 5.
      if(rs.next()) 
      {
        nextOrder = rs.getInt(1);
        nextOrder++;
        rs.close();
      }
      ps.close();
      return nextOrder;
    } 
    catch (SQLException e) 
    {
      e.printStackTrace();
      throw new Exception(e.getMessage());
    }
  }
  
  public ResultSet getDiRTRulesByFilter(Connection conn, String channel, String tranMonth, String key)
    throws Exception
  {
    StringBuffer sb = new StringBuffer();
    // Lists active rules for one channel, month label and stage in rule order; the key here is the
    // stage key, bound as a string.
    sb.append("SELECT RULE_DESCRIPTION, RULE_ORDER, APPEAL_DECISION_RULE_SK FROM APPEAL_DECISION_RULE WHERE ACTIVE_IND = 1 AND CHANNEL = ");
    sb.append("? AND TO_CHAR(EFFECTIVE_START_DATE, 'YYYY-MON') = ? AND APPEAL_DECISION_STAGE_SK = ? ORDER BY RULE_ORDER");
    
    try 
    {
      PreparedStatement ps = conn.prepareStatement(sb.toString());
      ps.setString(1, channel);
      ps.setString(2, tranMonth.toUpperCase());
      ps.setString(3, key);
      ResultSet rs = ps.executeQuery();
      return rs;
    }
    catch (SQLException e) 
    {
      e.printStackTrace();
      throw new Exception(e.getMessage());
    }
  }
  
  public ResultSet getDiRTRule(Connection conn, String key)
    throws Exception
  {
    StringBuffer sb = new StringBuffer();
    sb.append("SELECT APPEAL_DECISION_RULE_SK, CHANNEL, STAGE_NAME, RULE_NAME, RULE_DESCRIPTION, RULE_ORDER,");
    sb.append("SQL_TEXT, SQL_COST, EFFECTIVE_START_DATE, NVL(a.REC_UPDATE_USERID,a.REC_CREATE_USERID) UPDATE_BY, ");
    sb.append("NVL(a.REC_UPDATE_DTTM,a.REC_CREATE_DTTM) UPDATE_DATE FROM APPEAL_DECISION_RULE a, APPEAL_DECISION_STAGE b ");
    // Joins the stage table to return the stage name, so a rule whose stage key has no stage row
    // returns no row.
    sb.append("WHERE a.APPEAL_DECISION_STAGE_SK = b.APPEAL_DECISION_STAGE_SK AND APPEAL_DECISION_RULE_SK = ?");
    try
    {
      PreparedStatement ps = conn.prepareStatement(sb.toString());
      ps.setString(1, key);
      return ps.executeQuery();
    }
    catch (SQLException e) 
    {
      e.printStackTrace();
      throw new Exception(e.getMessage());
    }
  }
  
  public void updateDiRTRule(Connection conn, String ruleDesc, String sqlText, String deleteRule, String tableName, String columnName, String keyColumnName, String key) 
  	throws Exception
  {
  	// The checkbox value "on" also deactivates the rule in the same update rather than deleting
  	// the row.
  	String updateFlag = "";
    if((deleteRule != null) && (deleteRule.equals("on"))) 
    {
      updateFlag = ", ACTIVE_IND = 0 ";
    }
    StringBuffer sb = new StringBuffer();
    sb.append("UPDATE APPEAL_DECISION_RULE SET RULE_DESCRIPTION = ?, SQL_TEXT = ? "); 
    sb.append(updateFlag);
    sb.append("WHERE APPEAL_DECISION_RULE_SK = ?");
    try
    {
      PreparedStatement ps = conn.prepareStatement(sb.toString());
      ps.setString(1, ruleDesc);
      StringReader sqlReader = new StringReader(sqlText);
      // The SQL text is bound as a character stream so that long rule text can be written to the
      // column.
      ps.setCharacterStream(2 ,sqlReader , sqlText.length());
      ps.setString(3, key);
      ps.executeUpdate();
      ps.close();
      // The update runs first because DIRT_VALIDATE_SQL receives only the rule key, so the new
      // text must already be in the row. A validation message is thrown with the text between "//"
      // markers, and the saved row is left to the caller's transaction handling.
      String[] retVals = validateSQL(conn, Integer.parseInt(key));
      if(retVals[0].length() > 0) 
      {
        throw new Exception(retVals[0] + "//" + sqlText + "//");
      }
      try (Statement st = conn.createStatement())
      {
        // The cost from validateSQL is either "0" or a positive integer as text.
        st.execute("UPDATE APPEAL_DECISION_RULE SET SQL_COST = " + retVals[1] + " WHERE APPEAL_DECISION_RULE_SK = " + key);
      }
    }
    catch (SQLException e)
    {
      e.printStackTrace();
      throw new Exception(e.getMessage());
    }  
  }
  
  public ResultSet getDiRTAppealWindowDistinctChannel(Connection conn)
    throws Exception
  {
    String sql  = "SELECT DISTINCT CHANNEL FROM COMMISSION_PYMT_CALENDAR";
    try 
    {
      return conn.createStatement().executeQuery(sql);
    }
    catch (SQLException e) 
    {
      e.printStackTrace();
      throw new Exception(e.getMessage());
    }
  }
  
  public ResultSet getDiRTAppealWindowDistinctTransMonth(Connection conn)
    throws Exception
  {
    // Produces the same mixed-case label as getRuleDistinctTransMonth, which matches the
    // upper-cased comparison in getDiRTAppealWindowByFilter.
    String sql = "SELECT DISTINCT TO_CHAR(TRANSACTION_MONTH, 'YYYY-Mon') TRANS_MONTH FROM COMMISSION_PYMT_CALENDAR";
    try 
    {
      return conn.createStatement().executeQuery(sql);
    }
    catch (SQLException e) 
    {
      e.printStackTrace();
      throw new Exception(e.getMessage());
    }
  }
  
  public ResultSet getDiRTAppealWindowByFilter(Connection conn, String channel, String tranMonth)
    throws Exception
  {
    StringBuffer sb = new StringBuffer();
    // FINAL_APPEAL_DATE adds APPEAL_WINDOW days to the payment date, because adding a number to an
    // Oracle date counts days; a window of 30 gives the day 30 days after payment.
    sb.append("SELECT APPEAL_WINDOW,TO_CHAR(PAYMENT_DATE + APPEAL_WINDOW, 'dd-Mon-yyyy') FINAL_APPEAL_DATE, PAYMENT_DATE, FINAL_CALC_DATE, NVL(REC_UPDATE_USERID,REC_CREATE_USERID) UPDATED_BY, NVL(REC_UPDATE_DTTM, REC_CREATE_DTTM) UPDATED_DATE FROM COMMISSION_PYMT_CALENDAR WHERE CHANNEL = ?");
    sb.append(" AND TO_CHAR(TRANSACTION_MONTH, 'YYYY-MON') = ?");
    try 
    {
    	PreparedStatement ps = conn.prepareStatement(sb.toString());
    	ps.setString(1, channel);
    	ps.setString(2, tranMonth.toUpperCase());
    	return ps.executeQuery();    	
    }
    catch (SQLException e) 
    {
      e.printStackTrace();
      throw new Exception(e.getMessage());
    }
  }
  
  public void updateDiRTAppealWindow(Connection conn, String appealWindow, CCADate paymentDate, CCADate finalCalcDate,
  		                               CCADate transDate, String channel)
  	throws Exception
  {
  	StringBuffer sb = new StringBuffer();
  	// Updates every calendar row for that transaction month and channel; transDate must equal the
  	// stored TRANSACTION_MONTH value for a row to match.
  	sb.append("UPDATE COMMISSION_PYMT_CALENDAR SET APPEAL_WINDOW = ?, PAYMENT_DATE = ?, FINAL_CALC_DATE=?  WHERE TRANSACTION_MONTH = ?");
  	sb.append(" AND CHANNEL = ?");
  	try
  	{
  		PreparedStatement ps = conn.prepareStatement(sb.toString());
  		// A non-numeric window throws NumberFormatException here, outside the SQLException
  		// handler.
  		ps.setInt(1, Integer.parseInt(appealWindow));
  		ps.setDate(2, paymentDate.getSQLDate());
  		ps.setDate(3, finalCalcDate.getSQLDate());
      ps.setDate(4, transDate.getSQLDate());
      ps.setString(5, channel);
      ps.executeUpdate();
      ps.close();
  	}
    catch (SQLException e) 
    {
      e.printStackTrace();
      throw new Exception(e.getMessage());
    }
  }
  
  public Boolean isDiRTProcessRunning(Connection conn)
	  throws Exception
	{
	  StringBuffer sb = new StringBuffer();
    sb.append("SELECT 1 ");
    sb.append("  FROM appeal_process_batch ");
    // Returns true when any batch row is an Audit or Decision run with status 'D', or a Decision
    // run with status 'R'. Unlike the list methods, this one closes its statement and result set
    // itself.
    sb.append("  WHERE (process_name IN ('Audit','Decision') AND batch_status = 'D') OR (process_name = 'Decision' ");
    sb.append("  AND batch_status = 'R')");
    try
    {
      try (Statement statement = conn.createStatement();
           ResultSet rs = statement.executeQuery(sb.toString()))
      {
        return Boolean.valueOf(rs.next());
      }
    }
    catch (SQLException e) 
    {
      e.printStackTrace();
      throw new Exception(e.getMessage());
    }
	}
  
  public String[] validateSQL(Connection c, int key)
    throws Exception
  {
    String[] returnVals = new String[2];
    try
    {
      // Calls DIRT_VALIDATE_SQL with the rule key; output 2 is a message and output 3 the cost.
      CallableStatement call = c.prepareCall("{call DIRT_VALIDATE_SQL(?, ?, ?)}");
      call.setInt(1, key);
      call.registerOutParameter(2, java.sql.Types.VARCHAR);
      call.registerOutParameter(3, java.sql.Types.INTEGER);
      call.execute();
      String retVal = call.getString(2);
      int sqlCost = call.getInt(3);
      call.close();
      // A null or empty message becomes "", so callers test its length instead of testing for
      // null.
      if((retVal != null) && (!retVal.equals("")))
      {
        returnVals[0] = retVal;
      }
      else
      {
        returnVals[0] = "";
      }
      // A cost of zero or below, including a NULL output that getInt reads as 0, is returned as
      // "0".
      if(sqlCost > 0)
      {
        returnVals[1] = String.valueOf(sqlCost);
      }
      else
      {
        returnVals[1] = "0";
      }
      return returnVals;
    }
    catch(Exception e)
    {
      // Any failure, not only SQLException, is printed and turned into a null return instead of an
      // exception.
      e.printStackTrace();
      return null;
    }    
  }
  
  public void addDiRTRuleUpdateClob(Connection conn, String channel, String tranMonth, String step, String ruleDesc, int ruleOrder, String ruleSQL,
  		String clobTableName, String clobColumnName, String clobTableKeyColumnName, String userID)
  	throws Exception
  {
  	int key = 0;
  	try
  	{
  		key = addDirtRule(conn, channel, tranMonth, step, ruleDesc, ruleOrder, userID, ruleSQL);
  		// A key of 0 means the new row could not be read back, so validation and the cost step are
  		// skipped and the add is reported as failed.
  		if(key == 0)
  		{
		    throw new Exception("Sequence for Appeal_Decision_Rule could not be retrieved.  Add rule aborted.");
		  }
		  	    	
			// Now validate and update cost
			String[] retVals = validateSQL(conn, key);
	    // A validation message stops the method before the cost update; the inserted row, with
	    // cost 0, is not removed here.
	    if(retVals[0].length() > 0) 
	    {
	      throw new Exception(retVals[0]);
	    }

	    // Records the cost and sets the update user to the same user who created the rule.
	    PreparedStatement ps = conn.prepareStatement("UPDATE APPEAL_DECISION_RULE SET SQL_COST = ?, REC_UPDATE_USERID = ? WHERE APPEAL_DECISION_RULE_SK = ?");
	    ps.setInt(1, Integer.parseInt(retVals[1]));
	    ps.setString(2, userID);
	    ps.setInt(3, key);
	    ps.execute();
	    ps.close();
  	}
    catch (SQLException e) 
    {
      e.printStackTrace();
      throw new Exception(e.getMessage());
    }
  }
  
  private int addDirtRule(Connection conn, String channel, String tranMonth, String step, String ruleDesc, int ruleOrder, String userID, String ruleSQL)
  	throws Exception
  {
  	int key = 0;
  	StringBuffer sb = new StringBuffer(); 
		sb.append("INSERT INTO APPEAL_DECISION_RULE(CHANNEL, APPEAL_DECISION_STAGE_SK, RULE_DESCRIPTION, RULE_ORDER, SQL_TEXT, ");
		sb.append("SQL_COST,EFFECTIVE_START_DATE, EFFECTIVE_END_DATE, ACTIVE_IND, REC_CREATE_USERID, REC_CREATE_DTTM) ");
		// New rules start active with cost 0 and a creation time from SYSDATE; the real cost is
		// filled in afterwards by addDiRTRuleUpdateClob.
		sb.append("VALUES(?,?,?,?,?,0,?,?,1,?,SYSDATE)");
		
		StringBuffer sb2 = new StringBuffer();
		sb2.append("SELECT MAX(APPEAL_DECISION_RULE_SK) FROM APPEAL_DECISION_RULE WHERE CHANNEL = ? AND APPEAL_DECISION_STAGE_SK = ? ");
		sb2.append("AND EFFECTIVE_START_DATE = ? AND ACTIVE_IND = 1");
  	try
  	{ 		   		
  	  PreparedStatement ps = conn.prepareStatement(sb.toString());
  	  ps.setString(1, channel);
  	  ps.setInt(2, Integer.parseInt(step));
  	  ps.setString(3, ruleDesc);
  	  ps.setInt(4, ruleOrder);
  	  StringReader sqlReader = new StringReader(ruleSQL);
  	  ps.setCharacterStream(5, sqlReader, ruleSQL.length());
  	  ps.setDate(6, new CCADate("01-" + tranMonth.substring(5,8) + "-" + tranMonth.substring(0,4), "dd-MMM-yyyy").getSQLDate());
  	  // The end date starts from the same first-of-month date and is moved with CCADate.add(0, 1,
  	  // 0) before binding.
  	  CCADate lastDayofMonth = new CCADate("01-" + tranMonth.substring(5,8) + "-" + tranMonth.substring(0,4), "dd-MMM-yyyy");
  	  lastDayofMonth.add(0, 1, 0);
  	  ps.setDate(7, lastDayofMonth.getSQLDate());
  	  ps.setString(8, userID);
  	  ps.executeUpdate();
  	  ps.close();
  		
  	  // The new key is read back as the largest key among active rules with the same channel,
  	  // stage and start date, a group that includes the row just inserted; if no row comes back,
  	  // the key stays 0.
  	  ps = conn.prepareStatement(sb2.toString());
  	  ps.setString(1, channel);
  	  ps.setInt(2, Integer.parseInt(step));
  	  ps.setDate(3, new CCADate("01-" + tranMonth.substring(5,8) + "-" + tranMonth.substring(0,4), "dd-MMM-yyyy").getSQLDate());
  	  
  	  try (ResultSet rs = ps.executeQuery())
  	  {
  	    if(rs.next())
  	    {
  	      key = rs.getInt(1);	
  	    }
  	  }
  	  ps.close();
  	  return key;
    }
    catch (SQLException e) 
    {
      e.printStackTrace();
      throw new Exception(e.getMessage());
    }  	
  }
}

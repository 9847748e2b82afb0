/*
 * Sits between callers and DiRTDAO for data dictionary entries, decision rules and appeal windows.
 * Each public method takes a connection from the injected data source and closes it with
 * try-with-resources. It then either wraps the DAO result in DBSearchResults or maps rows into
 * item beans. Rule SQL is shown with column names swapped for business names. On save it is mapped
 * back and its HTML line breaks are converted before the DAO writes it to the CLOB column. Adding
 * a rule is refused while the process reports running.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.administration.DiRT;

import com.ralretra.commissions.framework.beans.DBSearchResults;
import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.intranet.calculationAppeals.util.CCADate;
import com.ralretra.intranet.calculationAppeals.util.CCAStaticMethods;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Resource;
import javax.sql.DataSource;

public class DiRTLogic
{
  /**
   * The container injects this data source into managed instances, and every method below opens
   * its connections from it.
   */
  @Resource(mappedName="java:jboss/datasources/PortalDataSource")
  private DataSource dtSrc;
  /**
   * Every database call below goes through this one DAO instance, always with a connection opened
   * in this class.
   */
  DiRTDAO dao = new DiRTDAO();
  /**
   * These three names are handed to the DAO when rule SQL is inserted or updated: the table, its
   * text column and its key column.
   */
  private String clobTableName = "APPEAL_DECISION_RULE";
  private String clobColumnName = "SQL_TEXT";
  private String clobTableKeyColumnName = "APPEAL_DECISION_RULE_SK";
 
  public DiRTLogic()
  {
  }

  /**
   * Maps every data dictionary row, in the order the DAO returns for this sort field and
   * direction, to a DataDictionaryItem. BUSINESS_NAME and DESCRIPTION go through checkForNull,
   * while COLUMN_NAME, UPDATE_DATE and UPDATE_BY are used as read.
   */
  public ArrayList getDDList(String sortField, String sortDirection)
    throws Exception
  {
    ArrayList ddList = new ArrayList();

    try (Connection c = this.dtSrc.getConnection();) {
      SearchResults sr = new DBSearchResults(this.dao.getDDList(c, sortField, sortDirection));
      while (sr.nextRow())
      {
        DataDictionaryItem dd = new DataDictionaryItem();

        dd.setDBName(sr.getValue("COLUMN_NAME").toString());
        dd.setBusinessName(CCAStaticMethods.checkForNull(sr.getValue("BUSINESS_NAME")).toString());
        dd.setDescription(CCAStaticMethods.checkForNull(sr.getValue("DESCRIPTION")).toString());
        dd.setUpdatedDate(new CCADate((java.util.Date)sr.getValue("UPDATE_DATE")));
        dd.setUpdatedBy(sr.getValue("UPDATE_BY").toString());

        ddList.add(dd);
      }
    }
    return ddList;
  }

  public void updateDiRTDataDictionary(String busName, String busDescription, String key)
    throws Exception
  {
    try (Connection c = this.dtSrc.getConnection();) {
      this.dao.updateDiRTDataDictionary(c, busName, busDescription, key);
    }
  }

  /**
   * Uses the same mapping as getDDList for one key; if no row matches, a DataDictionaryItem with
   * its default fields is returned instead of null.
   */
  public DataDictionaryItem getDiRTDDItem(String key)
    throws Exception
  {
    try(Connection c = this.dtSrc.getConnection();) {
      SearchResults sr = new DBSearchResults(this.dao.getDiRTDDItem(c,key));
      DataDictionaryItem dd = new DataDictionaryItem();
      if (sr.nextRow())
      {
        dd.setDBName(sr.getValue("COLUMN_NAME").toString());
        dd.setBusinessName(CCAStaticMethods.checkForNull(sr.getValue("BUSINESS_NAME")).toString());
        dd.setDescription(CCAStaticMethods.checkForNull(sr.getValue("DESCRIPTION")).toString());
        dd.setUpdatedDate(new CCADate((java.util.Date)sr.getValue("UPDATE_DATE")));
        dd.setUpdatedBy(sr.getValue("UPDATE_BY").toString());
      }
      return dd;
    }
  }

  /**
   * Any matching rule row yields a message naming the key; otherwise an empty string is returned.
   */
  public String getDiRTRuleWithDDItem(String key)
    throws Exception
  {
    try(Connection c = this.dtSrc.getConnection();){
      SearchResults sr = new DBSearchResults(this.dao.getDiRTRuleWithDDItem(c, key));
      if (sr.getNumberRows() > 0) {
        return key + " is referenced in a rule and cannot be set to blank.";
      }
      return "";
    }
  }

  public SearchResults getRuleDistinctChannel() throws Exception {
	  try (Connection c = this.dtSrc.getConnection();) {
		  return new DBSearchResults(this.dao.getRuleDistinctChannel(c));
	  }
  }

  public SearchResults getRuleDistinctTransMonth() throws Exception {
	  try (Connection c = this.dtSrc.getConnection();) {
		  return new DBSearchResults(this.dao.getRuleDistinctTransMonth(c));
	  }
  }

  public SearchResults getAllStages() throws Exception {
	  try (Connection c = this.dtSrc.getConnection();){
		  return new DBSearchResults(this.dao.getAllStages(c));
	  }
  }

  /**
   * addDiRTRule calls this itself, so a second connection is opened while the caller's is still
   * held.
   */
  public Boolean isDiRTProcessRunning()
    throws Exception
  {
	  try (Connection c = this.dtSrc.getConnection();){
		  return this.dao.isDiRTProcessRunning(c);
	  }
  }

  public SearchResults getDiRTRulesByFilter(String channel, String tranMonth, String key)
    throws Exception
  {
	  try (Connection c = this.dtSrc.getConnection();){
		  return new DBSearchResults(this.dao.getDiRTRulesByFilter(c, channel, tranMonth, key));
	  }
  }

  /**
   * sqlText gets the business-name form for display and uneditedSQL gets SQL_TEXT as stored, so
   * both views come from the same column. With no matching row the RuleItem keeps its defaults.
   */
  public RuleItem getDiRTRule(String key) throws Exception {
	  try (Connection c = this.dtSrc.getConnection();) {
		  SearchResults sr = new DBSearchResults(this.dao.getDiRTRule(c, key));
		  RuleItem ri = new RuleItem();
		  if (sr.nextRow())
		  {
			  ri.setKey(key);
			  ri.setChannel(sr.getValue("CHANNEL").toString());
			  ri.setStageName(sr.getValue("STAGE_NAME").toString());
			  ri.setName(CCAStaticMethods.checkForNull(sr.getValue("RULE_NAME")).toString());
			  ri.setDescription(sr.getValue("RULE_DESCRIPTION").toString());
			  ri.setOrder(sr.getValue("RULE_ORDER").toString());
			  ri.setSqlCost(CCAStaticMethods.checkForNull(sr.getValue("SQL_COST")).toString());
			  ri.setTransMonth(new CCADate((java.util.Date)sr.getValue("EFFECTIVE_START_DATE")));
			  ri.setUpdatedDate(new CCADate((java.util.Date)sr.getValue("UPDATE_DATE")));
			  ri.setUpdatedBy(sr.getValue("UPDATE_BY").toString());
			  ri.setSqlText(switchGenericToBusinessName(sr.getValue("SQL_TEXT").toString()));
			  ri.setUneditedSQL(sr.getValue("SQL_TEXT").toString());
		  }
		  return ri;
	  }
  }

  // Replaces database column names in the rule SQL with their data dictionary business names
  private String switchGenericToBusinessName(String val) throws SQLException
  {
    String sqlVal = val;

    String tempVal = "";
    String lowerCaseColumnName = "";
    String upperCaseColumnName = "";
    // Each column name is tried bare and then followed by a space, comma or closing parenthesis.
    // In the replacement string the backslash escapes the parenthesis, so a plain ")" is written.
    String[] replaceChar = { "", " ", ",", "\\)" };

    try
    {
      try (Connection c = this.dtSrc.getConnection();) {
		SearchResults sr = new DBSearchResults(this.dao.getDDList(c, "", "DESC"));

        while (sr.nextRow())
        {
          // Entries without a business name are skipped, so their column names stay unchanged in
          // the shown SQL.
          if ((sr.getValue("BUSINESS_NAME") != null) && !"".equals(sr.getValue("BUSINESS_NAME")))
          {
            // Only all-lower-case and all-upper-case spellings are matched, and both become the
            // lower-cased business name. For example, with business name "Customer Id", both
            // "CUST_ID)" and "cust_id)" turn into "customer id)".
            lowerCaseColumnName = sr.getValue("COLUMN_NAME").toString().toLowerCase();
            upperCaseColumnName = sr.getValue("COLUMN_NAME").toString().toUpperCase();

            for (int i = 0; i < replaceChar.length; i++)
            {
              tempVal = sqlVal.replaceAll(lowerCaseColumnName + replaceChar[i], sr.getValue("BUSINESS_NAME").toString().toLowerCase() + replaceChar[i]);

              sqlVal = tempVal;

              tempVal = sqlVal.replaceAll(upperCaseColumnName + replaceChar[i], sr.getValue("BUSINESS_NAME").toString().toLowerCase() + replaceChar[i]);
              
              sqlVal = tempVal;
            }
          }
        }
      }
    }
    catch (Exception e)
    {
    	// A failure is only printed, so the caller gets the text with whatever replacements were
    	// made before it.
    	e.printStackTrace();
    }

    return sqlVal;
  }

  /**
   * Throws while the process reports running. Otherwise it converts the SQL to stored form, asks
   * the DAO for the next order number within this channel, month and step, and inserts the rule
   * with that order.
   */
  public void addDiRTRule(String channel, String tranMonth, String step, String ruleDesc, String ruleSQL, String userID) throws Exception
  {
    try(Connection c = this.dtSrc.getConnection();){

      if (isDiRTProcessRunning().booleanValue()) {
        throw new Exception("DiRT Process is running and a new rule cannot be added at this time.");
      }

      String tempSQL = formatSQLForDB(ruleSQL);
      int order = this.dao.getDiRTRuleNextOrderByNumber(c, channel, tranMonth, step);

      this.dao.addDiRTRuleUpdateClob(c, channel, tranMonth, step, ruleDesc, order, tempSQL, this.clobTableName, 
        this.clobColumnName, this.clobTableKeyColumnName, userID);
    }
  }

  /**
   * Converts the edited SQL back to column names and passes it with deleteRule to the DAO. Unlike
   * addDiRTRule, it makes no running-process check.
   */
  public void updateDiRTRule(String ruleDesc, String sqlText, String deleteRule, String key)
    throws Exception
  {
    try
    {
      try(Connection c = this.dtSrc.getConnection();) {
        String tempSQL = formatSQLForDB(sqlText);

        this.dao.updateDiRTRule(c, ruleDesc, tempSQL, deleteRule, this.clobTableName, 
          this.clobColumnName, this.clobTableKeyColumnName, key);
        
		}
    }
    catch (Exception e)
    {
      throw e;
    }
  }

  /**
   * Business names are switched back first. Then the first "<BR>" is dropped and every HTML line
   * break from CCAStaticMethods becomes a carriage return, so the stored text holds column names
   * and plain line breaks.
   */
  private String formatSQLForDB(String val) throws SQLException
  {
    String tempSQL = switchBusinessNameToGeneric(val);

    tempSQL = tempSQL.replaceFirst("<BR>", "");

    tempSQL = tempSQL.replaceAll(CCAStaticMethods.carriageReturnHtml(), 
      CCAStaticMethods.carriageReturn());

    return tempSQL;
  }

  // Replaces data dictionary business names in the rule SQL with their database column names
  private String switchBusinessNameToGeneric(String value) throws SQLException {
    // Reverses switchGenericToBusinessName by matching only the lower-cased business name, which
    // is the form that method writes, and inserting COLUMN_NAME as stored. Pattern.quote and
    // quoteReplacement make spaces or regex characters in either name match and insert literally.
    String[] replaceChar = { "", " ", ",", "\\)" };

    String sqlVal = value;
    String tempVal = "";

    try
    {
      try (Connection c = this.dtSrc.getConnection();) {
        SearchResults sr = new DBSearchResults(this.dao.getDDList(c, "", "DESC"));

        while (sr.nextRow())
        {
          if ((sr.getValue("BUSINESS_NAME") != null) && !"".equals(sr.getValue("BUSINESS_NAME").toString()))
          {
            for (int i = 0; i < replaceChar.length; i++)
            {
              tempVal = sqlVal.replaceAll(Pattern.quote(sr.getValue("BUSINESS_NAME").toString().toLowerCase()) + replaceChar[(i)], Matcher.quoteReplacement(sr.getValue("COLUMN_NAME").toString()) + replaceChar[(i)]);

              sqlVal = tempVal;
            }
          }
        }
      }
    }
    catch (Exception e)
    {
      // Any failure becomes an SQLException here, and formatSQLForDB runs before the DAO call in
      // both add and update. So neither method reaches the DAO with half-converted names.
      throw new SQLException(e);
    }

    return sqlVal;
  }

  public SearchResults getDiRTAppealWindowDistinctChannel()
    throws Exception
  {
	  try (Connection c = this.dtSrc.getConnection();){
		  return new DBSearchResults(this.dao.getDiRTAppealWindowDistinctChannel(c));
	  }
  }

  public SearchResults getDiRTAppealWindowDistinctTransMonth() throws Exception{

	  try (Connection c = this.dtSrc.getConnection();){
		  return new DBSearchResults(this.dao.getDiRTAppealWindowDistinctTransMonth(c));
	  }
  }

  public SearchResults getDiRTAppealWindowByFilter(String channel, String tranMonth) throws Exception{
	  
	  try (Connection c = this.dtSrc.getConnection();) {
		return new DBSearchResults(this.dao.getDiRTAppealWindowByFilter(c, channel, tranMonth));
	}
	  
  }

  public void updateDiRTAppealWindow(String appealWindow, CCADate paymentDate, CCADate finalCalcDate, String transMonth, String channel)
    throws Exception
  {
	  try (Connection c = this.dtSrc.getConnection();) {
		  // transMonth holds the year in its first four characters and the month from index 5 on
		  CCADate tranDate = new CCADate("01-" + transMonth.substring(5).toUpperCase() + "-" + transMonth.substring(0, 4), "dd-MMM-yyyy");
		  // The DAO gets a date for the first day of the month, not the string; for example,
		  // "yyyy-jan" becomes "01-JAN-yyyy" parsed with dd-MMM-yyyy.
		  this.dao.updateDiRTAppealWindow(c, appealWindow, paymentDate, finalCalcDate, tranDate, channel);
	  }
  }

  /**
   * Reuses the filter query but maps only its first row. Channel and transaction month come from
   * the arguments, and the audit fields are read from UPDATED_DATE and UPDATED_BY. If nothing
   * matches, a default AppealWindowItem is returned.
   */
  public AppealWindowItem getDiRTAppealWindowItem(String channel, String transMonth) throws Exception {
	  
	  try (Connection c = this.dtSrc.getConnection();) {
		  
		  SearchResults sr = new DBSearchResults(this.dao.getDiRTAppealWindowByFilter(c, channel, transMonth));

		  AppealWindowItem awItem = new AppealWindowItem();
		  if (sr.nextRow())
		  {
		        awItem.setChannel(channel);
		        awItem.setTransactionMonth(transMonth);
			    awItem.setAppealWindow(sr.getValue("APPEAL_WINDOW").toString());
			    awItem.setPaymentDate(new CCADate((java.util.Date)sr.getValue("PAYMENT_DATE")));
			    awItem.setFinalCalcDate(new CCADate((java.util.Date)sr.getValue("FINAL_CALC_DATE")));
			    awItem.setUpdatedDate(new CCADate((java.util.Date)sr.getValue("UPDATED_DATE")));
			    awItem.setUpdatedBy(sr.getValue("UPDATED_BY").toString());
		  }
		  return awItem;
	  }
	 
  }
}

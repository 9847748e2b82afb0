/*
 * Holds one decision rule as DiRTLogic.getDiRTRule fills it, through plain getter and setter pairs
 * with no checks. String fields start empty and both dates start null, so an item loaded for a key
 * with no row keeps these defaults.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.administration.DiRT;

import com.ralretra.intranet.calculationAppeals.util.CCADate;

public class RuleItem {
	private String key = "";
    private String channel = "";
    private String stageName = "";
    private String name = "";
    private String description = "";
    /**
     * Rule position within its channel, month and stage, kept as the text of RULE_ORDER.
     */
    private String order = "";
    /**
     * Display form of the rule SQL with column names swapped for business names; uneditedSQL keeps
     * the text exactly as stored.
     */
    private String sqlText = "";
    /**
     * Read through checkForNull, so a missing cost never reaches here as null from getDiRTRule.
     */
    private String sqlCost = "";
    /**
     * Filled from EFFECTIVE_START_DATE; stays null until set.
     */
    private CCADate transMonth = null;
    private CCADate updatedDate = null;
    private String updatedBy = "";
    private String uneditedSQL = "";
	
    public void setUpdatedDate(CCADate updatedDate)
    {
      this.updatedDate = updatedDate;
    }

    public CCADate getUpdatedDate()
    {
      return this.updatedDate;
    }

    public void setUpdatedBy(String updatedBy)
    {
      this.updatedBy = updatedBy;
    }

    public String getUpdatedBy()
    {
      return this.updatedBy;
    }

    public void setKey(String key)
    {
      this.key = key;
    }

    public String getKey()
    {
      return this.key;
    }

    public void setChannel(String channel)
    {
      this.channel = channel;
    }

    public String getChannel()
    {
      return this.channel;
    }

    public void setStageName(String stageName)
    {
      this.stageName = stageName;
    }

    public String getStageName()
    {
      return this.stageName;
    }

    public void setName(String name)
    {
      this.name = name;
    }

    public String getName()
    {
      return this.name;
    }

    public void setDescription(String description)
    {
      this.description = description;
    }

    public String getDescription()
    {
      return this.description;
    }

    public void setOrder(String order)
    {
      this.order = order;
    }

    public String getOrder()
    {
      return this.order;
    }

    public void setSqlText(String sqlText)
    {
      this.sqlText = sqlText;
    }

    public String getSqlText()
    {
      return this.sqlText;
    }

    public void setTransMonth(CCADate transMonth)
    {
      this.transMonth = transMonth;
    }

    public CCADate getTransMonth()
    {
      return this.transMonth;
    }

    public void setSqlCost(String sqlCost)
    {
      this.sqlCost = sqlCost;
    }

    public String getSqlCost()
    {
      return this.sqlCost;
    }

    public void setUneditedSQL(String uneditedSQL)
    {
      this.uneditedSQL = uneditedSQL;
    }

    public String getUneditedSQL()
    {
      return this.uneditedSQL;
    }
}

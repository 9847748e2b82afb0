/*
 * Serializable holder for one research-field dictionary entry: database column name, business
 * name, description, and the date and user of the last change. All of it is read and written only
 * through getters and setters with no validation.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.administration.DiRT;

import com.ralretra.intranet.calculationAppeals.util.CCADate;

import java.io.Serializable;

public class DataDictionaryItem implements Serializable
{
  private String DBName = "";
  private String BusinessName = "";
  private String Description = "";
  /**
   * Unlike the string fields, which default to empty, the update date starts as null, so callers
   * must check it before use.
   */
  private CCADate UpdatedDate = null;
  private String UpdatedBy = "";
      
  public DataDictionaryItem()
  {
  }
  
  public void setDBName(String DBName)
  {
    this.DBName = DBName;
  }
  
  public String getDBName()
  {
    return this.DBName;
  }
  
  public void setBusinessName(String BusinessName)
  {
    this.BusinessName = BusinessName;
  }
  
  public String getBusinessName()
  {
    return this.BusinessName;
  }
  
  public void setDescription(String Description)
  {
    this.Description = Description;
  }
  
  public String getDescription()
  {
    return this.Description;
  }
  
  public void setUpdatedDate(CCADate UpdatedDate)
  {
    this.UpdatedDate = UpdatedDate;
  }
  
  public CCADate getUpdatedDate()
  {
    return this.UpdatedDate;
  }
  
  public void setUpdatedBy(String UpdatedBy)
  {
    this.UpdatedBy = UpdatedBy;
  }
  
  public String getUpdatedBy()
  {
    return this.UpdatedBy;
  }
}

/*
 * Serializable bean for one appeal row, with the appeal id as an int, ban and ptn as longs and
 * everything else as strings. It is filled either all at once through the full constructor or
 * field by field through setters after the no-argument constructor, and holds no logic beyond
 * storing values.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.disputeres;

import java.io.Serializable;

public class SearchResult implements Serializable
{
  private String submitterName;
  private String submittedDate;
  /**
   * Stored as an int, so a non-numeric id has to be converted or rejected before it reaches this
   * bean.
   */
  private int appealId;
  private String requestType;
  private String requestSubType;
  private String status;
  private String customerName;
  private String agentCode;
  private String technology;
  private String imei;
  /**
   * Kept alongside imei as a separate value; nothing here derives one from the other.
   */
  private String imeiDec;
  /**
   * With the no-argument constructor ban and ptn start at 0, which cannot be told apart from a
   * real zero.
   */
  private long ban;
  private String batchId;
  private long ptn;
  private String vendorId;
  private String transactionDate;
  /**
   * Not a constructor parameter, so it stays null until setTableInd is called.
   */
  private String tableInd;


  /**
   * Leaves every string null and every number 0, for filling the bean through setters.
   */
  public SearchResult()
  {
  }

  /**
   * Parameter order differs from field order, e.g. batchId comes second and imeiDec last, so
   * arguments must follow this list; swapping two String arguments still compiles.
   */
  public SearchResult (int appealId, 
                       String batchId, 
                       String vendorId, 
                       String agentCode, 
                       String requestType, 
                       String requestSubType,
                       String technology, 
                       String customerName, 
                       long ban,
                       String imei, 
                       long ptn, 
                       String transactionDate,
                       String submitterName, 
                       String submittedDate,
                       String status,
					   String imeiDec)
  {
    this.appealId = appealId;
    this.batchId = batchId;
    this.vendorId = vendorId;
    this.agentCode = agentCode;
    this.requestType = requestType;
    this.requestSubType = requestSubType; 
    this.technology = technology;
    this.customerName = customerName;
    this.ban = ban;
    this.imei = imei;
    this.ptn = ptn;
    this.transactionDate = transactionDate;
    this.submitterName = submitterName;
    this.submittedDate = submittedDate;
    this.status = status;
    this.imeiDec = imeiDec;
  }

  /**
   * Setters store values unchecked, so null and empty strings pass straight through to readers.
   */
  public String getTableInd()
  {
    return tableInd;
  }

  public void setTableInd(String tableInd)
  {
    this.tableInd = tableInd;
  }
  
  public int getAppealId()
  {
    return appealId;
  }

  public void setAppealId(int appealId)
  {
    this.appealId = appealId;
  }


  public long getBan()
  {
    return ban;
  }

  public void setBan(long ban)
  {
    this.ban = ban;
  }

  public String getBatchId()
  {
    return batchId;
  }

  public void setBatchId(String batchId)
  {
    this.batchId = batchId;
  }

  public String getCustomerName()
  {
    return customerName;
  }

  public void setCustomerName(String customerName)
  {
    this.customerName = customerName;
  }

  public String getAgentCode()
  {
    return agentCode;
  }

  public void setAgentCode(String agentCode)
  {
    this.agentCode = agentCode;
  }

  public String getImei()
  {
    return imei;
  }

  public void setImei(String imei)
  {
    this.imei = imei;
  }

  public String getImeiDec()
  {
    return imeiDec;
  }

  public void setImeiDec(String value)
  {
    imeiDec = value;
  }

  public long getPtn()
  {
    return ptn;
  }

  public void setPtn(long ptn)
  {
    this.ptn = ptn;
  }

  public String getRequestSubType()
  {
    return requestSubType;
  }

  public void setRequestSubType(String requestSubType)
  {
    this.requestSubType = requestSubType;
  }

  public String getRequestType()
  {
    return requestType;
  }

  public void setRequestType(String requestType)
  {
    this.requestType = requestType;
  }

  public String getStatus()
  {
    return status;
  }

  public void setStatus(String status)
  {
    this.status = status;
  }

  /**
   * Dates stay plain strings with no format check, so any comparison of them is textual unless the
   * caller parses them.
   */
  public String getSubmittedDate()
  {
    return submittedDate;
  }

  public void setSubmittedDate(String submittedDate)
  {
    this.submittedDate = submittedDate;
  }

  public String getSubmitterName()
  {
    return submitterName;
  }

  public void setSubmitterName(String submitterName)
  {
    this.submitterName = submitterName;
  }

  public String getTechnology()
  {
    return technology;
  }

  public void setTechnology(String technology)
  {
    this.technology = technology;
  }

  public String getTransactionDate()
  {
    return transactionDate;
  }

  public void setTransactionDate(String transactionDate)
  {
    this.transactionDate = transactionDate;
  }

  public String getVendorId()
  {
    return vendorId;
  }

  /**
   * The class defines no equals or hashCode, so two beans holding the same values compare unequal.
   */
  public void setVendorId(String vendorId)
  {
    this.vendorId = vendorId;
  }
}

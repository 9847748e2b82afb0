/*
 * Serializable bean holding the full detail of one appeal entirely as strings, including amounts,
 * counts and dates, with one getter and setter per field and no logic between them. Values pass
 * through unchecked, so null, empty and unparsed text reach whoever reads them, and any conversion
 * to numbers or dates is left to the caller.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.disputeres;

import java.io.Serializable;

public class SearchResultDetails implements Serializable {
  /**
   * Unlike SearchResult, the appeal id and ban are strings here, so moving data between the two
   * beans needs parsing one way and formatting the other.
   */
  private String appealId;
  private String batchId;
  /**
   * The capital D makes the accessors getVendorID and setVendorID, and bean tools report the
   * property as vendorID.
   */
  private String vendorID;
  private String dealerName;
  private String requestType;
  private String requestSubType;
  private String agentCodeScid;
  private String planName;
  private String addAPhone;
  /**
   * Amounts such as mrc, commissionPaid and commissionDue are text; arithmetic on them needs
   * parsing first, and empty or null values must be handled then.
   */
  private String mrc;
  private String technology;
  private String commissionPaid;
  private String commissionDue;
  /**
   * The decimal and hex forms are independent fields; setting one does not update the other.
   */
  private String imeiDecimal;
  private String imeiHex;
  private String ban;
  private String ptnMin;
  private String transDate;
  private String phoneModel;
  private String directShip;

  private String contLength;
  private String rebateLife;
  private String liabType;
  private String subComments;
  private String status;
  /**
   * daysInStatus and daysActive are strings too, so a caller wanting a number must parse them and
   * cope with empty text.
   */
  private String daysInStatus;
  private String reasonCode;
  private String recComments;
  /**
   * Has no default and is null until set, as in SearchResult.
   */
  private String tableInd;
  private String researchedBy;
  private String newUsedInd;
  private String lastReactDate;
  private String daysActive;
  /**
   * The upper-case adjustment fields keep their names as written, so the accessors are getMRC_ADJ,
   * setMRC_ADJ and so on, and bean tools report the property as MRC_ADJ rather than a lower-camel
   * name.
   */
  private String MRC_ADJ;
  private String AAP_ADJ;
  private String MDF_ADJ;
  private String IAI_IUR_ADJ;
  private String UPGR_ADJ;
  private String OVERLAY_ADJ;
  /**
   * A separate field; nothing here sums the six upper-case adjustment fields into it.
   */
  private String dollarAdj;
  private String serviceType;
  private String reconcilerUpdtDate;
  /**
   * The h-prefixed fields hold their own date, status, days-in-status and comment values, kept
   * apart from status, daysInStatus and the comment fields above.
   */
  private String hDate;
  private String hStatus;
  private String hDaysInStatus;
  private String hSubmitterComments;
  private String hReconcilerComments;

  /**
   * Accessors do no copying or checks; each setter simply replaces the stored reference.
   */
  public String getAppealId() {
    return appealId;
  }

  public void setAppealId(String appealId) {
    this.appealId = appealId;
  }

  public String getBatchId() {
    return batchId;
  }

  public void setBatchId(String batchId) {
    this.batchId = batchId;
  }

  public String getAddAPhone() {
    return addAPhone;
  }

  public void setAddAPhone(String addAPhone) {
    this.addAPhone = addAPhone;
  }

  public String getAgentCodeScid() {
    return agentCodeScid;
  }

  public void setAgentCodeScid(String agentCodeScid) {
    this.agentCodeScid = agentCodeScid;
  }

  public String getBan() {
    return ban;
  }

  public void setBan(String ban) {
    this.ban = ban;
  }

  public String getCommissionDue() {
    return commissionDue;
  }

  public void setCommissionDue(String commissionDue) {
    this.commissionDue = commissionDue;
  }

  public String getCommissionPaid() {
      return commissionPaid;
  }

  public void setCommissionPaid(String commissionPaid) {
      this.commissionPaid = commissionPaid;
  }

  public String getContLength() {
      return contLength;
  }

  public void setContLength(String contLength) {
      this.contLength = contLength;
  }

  public String getDealerName() {
      return dealerName;
  }

  public void setDealerName(String dealerName) {
      this.dealerName = dealerName;
  }

  public String getDirectShip() {
      return directShip;
  }

  public void setDirectShip(String directShip) {
      this.directShip = directShip;
  }

  public String getImeiDecimal() {
      return imeiDecimal;
  }

  public void setImeiDecimal(String imeiDecimal) {
      this.imeiDecimal = imeiDecimal;
  }

  public String getImeiHex() {
      return imeiHex;
  }

  public void setImeiHex(String imeiHex) {
      this.imeiHex = imeiHex;
  }

  public String getLiabType() {
      return liabType;
  }

  public void setLiabType(String liabType) {
      this.liabType = liabType;
  }

  public String getMrc() {
      return mrc;
  }

  public void setMrc(String mrc) {
      this.mrc = mrc;
  }

  public String getPhoneModel() {
      return phoneModel;
  }

  public void setPhoneModel(String phoneModel) {
      this.phoneModel = phoneModel;
  }

  public String getPtnMin() {
      return ptnMin;
  }

  public void setPtnMin(String ptnMin) {
      this.ptnMin = ptnMin;
  }

  public String getPlanName() {
      return planName;
  }

  public void setPlanName(String planName) {
      this.planName = planName;
  }

  public String getReasonCode() {
      return reasonCode;
  }

  public void setReasonCode(String reasonCode) {
      this.reasonCode = reasonCode;
  }

  public String getRebateLife() {
      return rebateLife;
  }

  public void setRebateLife(String rebateLife) {
      this.rebateLife = rebateLife;
  }

  public String getRecComments() {
      return recComments;
  }

  public void setRecComments(String recComments) {
      this.recComments = recComments;
  }

  public String getRequestSubType() {
      return requestSubType;
  }

  public void setRequestSubType(String requestSubType) {
      this.requestSubType = requestSubType;
  }

  public String getRequestType() {
      return requestType;
  }

  public void setRequestType(String requestType) {
      this.requestType = requestType;
  }

  public String getStatus() {
      return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getDaysInStatus() {
      return daysInStatus;
  }

  public void setDaysInStatus(String daysInStatus) {
    this.daysInStatus = daysInStatus;
  }

  public String getSubComments() {
    return subComments;
  }

  public void setSubComments(String subComments) {
    this.subComments = subComments;
  }

  public String getTechnology() {
      return technology;
  }

  public void setTechnology(String technology) {
      this.technology = technology;
  }

  public String getTransDate() {
      return transDate;
  }

  public void setTransDate(String transDate) {
      this.transDate = transDate;
  }

  public String getVendorID() {
    return vendorID;
  }

  public void setVendorID(String vendorID) {
    this.vendorID = vendorID;
  }

  public String getTableInd() {
    return (tableInd);
  }

  public void setTableInd(String tableInd) {
    this.tableInd = tableInd;
  }

  public String getResearchedBy() {
    return (researchedBy);
  }

  public void setResearchedBy(String researchedBy) {
    this.researchedBy = researchedBy;
  }
  public String getNewUsedInd() {
    return (newUsedInd);
  }

  public void setNewUsedInd(String newUsedInd) {
    this.newUsedInd = newUsedInd;
  }
  public String getLastReactDate() {
    return lastReactDate;
  }

  public void setLastReactDate(String lastReactDate) {
    this.lastReactDate = lastReactDate;
  }

  public String getDaysActive() {
    return (daysActive);
  }

  public void setDaysActive(String daysActive) {
    this.daysActive = daysActive;
  }

  public String getMRC_ADJ() {
    return (MRC_ADJ);
  }

  public void setMRC_ADJ(String MRC_ADJ) {
    this.MRC_ADJ = MRC_ADJ;
  }

  public String getAAP_ADJ() {
    return (AAP_ADJ);
  }

  public void setAAP_ADJ(String AAP_ADJ) {
    this.AAP_ADJ = AAP_ADJ;
  }

  public String getMDF_ADJ() {
    return (MDF_ADJ);
  }

  public void setMDF_ADJ(String MDF_ADJ) {
    this.MDF_ADJ = MDF_ADJ;
  }

  public String getIAI_IUR_ADJ() {
    return (IAI_IUR_ADJ);
  }

  public void setIAI_IUR_ADJ(String IAI_IUR_ADJ) {
    this.IAI_IUR_ADJ = IAI_IUR_ADJ;
  }

  public String getUPGR_ADJ() {
    return (UPGR_ADJ);
  }

  public void setUPGR_ADJ(String UPGR_ADJ) {
    this.UPGR_ADJ = UPGR_ADJ;
  }

  public String getOVERLAY_ADJ() {
    return (OVERLAY_ADJ);
  }

  public void setOVERLAY_ADJ(String OVERLAY_ADJ) {
    this.OVERLAY_ADJ = OVERLAY_ADJ;
  }

  public String getDollarAdj() {
    return (dollarAdj);
  }

  public void setDollarAdj(String dollarAdj) {
    this.dollarAdj = dollarAdj;
  }

  public String getServiceType() {
    return (serviceType);
  }

  public void setServiceType(String serviceType) {
    this.serviceType = serviceType;
  }

  public String getReconcilerUpdtDate() {
    return (reconcilerUpdtDate);
  }

  public void setReconcilerUpdtDate(String reconcilerUpdtDate) {
    this.reconcilerUpdtDate = reconcilerUpdtDate;
  }

  /**
   * Because the field is hDate, the accessors are getHDate and setHDate, and bean introspection
   * reports the property as HDate, not hDate.
   */
  public String getHDate() {
    return (hDate);
  }

  public void setHDate(String date) {
    this.hDate = date;
  }

  public String getHDaysInStatus() {
    return (hDaysInStatus);
  }

  /**
   * The parameter named daysInStatus shadows the daysInStatus field, so the right-hand side is the
   * argument and only hDaysInStatus changes.
   */
  public void setHDaysInStatus(String daysInStatus) {
    this.hDaysInStatus = daysInStatus;
  }

  public String getHReconcilerComments() {
    return (hReconcilerComments);
  }

  public void setHReconcilerComments(String reconcilerComments) {
    this.hReconcilerComments = reconcilerComments;
  }

  public String getHStatus() {
    return (hStatus);
  }

  /**
   * The parameter named status shadows the status field, so the right-hand side is the argument
   * and the plain status field is left unchanged.
   */
  public void setHStatus(String status) {
    this.hStatus = status;
  }

  public String getHSubmitterComments() {
    return (hSubmitterComments);
  }

  /**
   * Like every setter here, it keeps whatever is passed, null included.
   */
  public void setHSubmitterComments(String submitterComments) {
    this.hSubmitterComments = submitterComments;
  }
}

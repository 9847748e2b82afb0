/*
 * Carries one row of ad hoc research results as 27 text properties and turns a list of such rows
 * into JSON objects, one key per property, named as the property. Every value, including counts,
 * amounts and dates, is kept as a string. On the way out, only the processed date is reshaped,
 * from a yyyy-MM-dd HH:mm:ss timestamp to MM-dd-yyyy; the other date fields are passed through as
 * stored. The class is Serializable, so rows can travel wherever Java serialization is used.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.workforce;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.simple.JSONObject;

public class AdHocResearch implements Serializable{

  /**
   * A fixed serialVersionUID stops Java serialization from deriving one from the class shape, so
   * adding or removing members does not by itself make rows serialized earlier unreadable.
   */
  private static final long serialVersionUID = 6013762070705574161L;
    
  private String dataSource;
  private String commLineId;
  private String subscriberNumber;
  private String imei;
  private String ptnNumber;
  private String ban;
  private String companyName;
  private String trxType;
  private String keyFlex;
  /**
   * Expected as text in yyyy-MM-dd HH:mm:ss form so that listToJSONObjectList can reformat it;
   * text in any other form is put into the JSON unchanged.
   */
  private String processedDate;
  private String runDate;
  private String endServiceDate;
  private String disconnectReasonCode;
  private String phoneModel;
  private String serviceCode;
  private String ratePlanDescription;
  private String ltsRank;
  /**
   * Kept as text rather than a number, so the JSON carries whatever string was set, with no
   * parsing or range check.
   */
  private String daysActive;
  private String daysDeActive;
  /**
   * Also text; no numeric format or rounding is applied anywhere in this class.
   */
  private String transactionAmount;

  private String vadFulfilledCode;
  private String corpLiable;
  private String agentCode;
  private String csaLeaf;
  private String tempToPermSuspensionInd;
  private String srcUniqueTrxRef;
  private String deviceCategory;

  /**
   * Builds one JSONObject per row, in list order, so the result has the same size as the input,
   * and an empty list gives an empty list. A null list or a null element makes the loop throw
   * NullPointerException. Null properties are put as null values, so the key still appears when
   * the object is serialized.
   */
  public static List<JSONObject> listToJSONObjectList(List<AdHocResearch> adHocResearches)throws Exception{
      List<JSONObject> jsonObjects = new ArrayList<JSONObject>();
      JSONObject obj = null;
      Date tmpDate = null;
      // SimpleDateFormat holds mutable parse state, so both formatters are created per call and
      // are never shared between concurrent callers.
      SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      SimpleDateFormat newDateFormat = new SimpleDateFormat("MM-dd-yyyy");
      
      for(AdHocResearch row : adHocResearches){
        // A fresh object is needed for each row; reusing one would make every list entry refer to
        // the same map, all holding the last row's values.
        obj = new JSONObject();
        obj.put("dataSource", row.getDataSource());
        obj.put("commLineId", row.getCommLineId());
        obj.put("subscriberNumber", row.getSubscriberNumber());
        obj.put("imei", row.getImei());
        obj.put("ptnNumber", row.getPtnNumber());
        obj.put("ban", row.getBan());
        obj.put("companyName", row.getCompanyName());
        obj.put("trxType", row.getTrxType());
        obj.put("keyFlex", row.getKeyFlex());
        // String.valueOf turns a null date into the text "null", which fails to parse and lands in
        // the catch, so a null processed date ends up as a JSON null.
        try {
            // parse matches from the start of the text and ignores anything after the pattern, so
            // trailing characters such as fractional seconds still convert. A year-month-day
            // timestamp comes out as month-day-year, with the time dropped.
            tmpDate = dateFormat.parse(String.valueOf(row.getProcessedDate()));
            obj.put("processedDate", newDateFormat.format(tmpDate));
        } catch (Exception ex) {
            obj.put("processedDate", row.getProcessedDate());
        }
        // Unlike processedDate, runDate and endServiceDate go out exactly as stored, in whatever
        // format they were set.
        obj.put("runDate", row.getRunDate());
        obj.put("endServiceDate", row.getEndServiceDate());
        obj.put("disconnectReasonCode", row.getDisconnectReasonCode());
        obj.put("phoneModel", row.getPhoneModel());
        obj.put("serviceCode", row.getServiceCode());
        obj.put("ratePlanDescription", row.getRatePlanDescription());
        obj.put("ltsRank", row.getLtsRank());
        obj.put("daysActive", row.getDaysActive());
        obj.put("daysDeActive", row.getDaysDeActive());
        obj.put("transactionAmount", row.getTransactionAmount());

        obj.put("vadFulfilledCode", row.getVadFulfilledCode());
        obj.put("corpLiable", row.getCorpLiable());
        obj.put("agentCode", row.getAgentCode());
        obj.put("csaLeaf", row.getCsaLeaf());
        obj.put("tempToPermSuspensionInd", row.getTempToPermSuspensionInd());
        obj.put("srcUniqueTrxRef", row.getSrcUniqueTrxRef());
        obj.put("deviceCategory", row.getDeviceCategory());

        jsonObjects.add(obj);
      }
      return jsonObjects;
  }

  public String getDataSource() {
    return dataSource;
  }

  public void setDataSource(String dataSource) {
    this.dataSource = dataSource;
  }

  public String getCommLineId() {
    return commLineId;
  }

  public void setCommLineId(String commLineId) {
    this.commLineId = commLineId;
  }

  public String getSubscriberNumber() {
    return subscriberNumber;
  }

  public void setSubscriberNumber(String subscriberNumber) {
    this.subscriberNumber = subscriberNumber;
  }

  public String getImei() {
    return imei;
  }

  public void setImei(String imei) {
    this.imei = imei;
  }

  public String getPtnNumber() {
    return ptnNumber;
  }

  public void setPtnNumber(String ptnNumber) {
    this.ptnNumber = ptnNumber;
  }

  public String getBan() {
    return ban;
  }

  public void setBan(String ban) {
    this.ban = ban;
  }
  
  public String getCompanyName() {
   return companyName;
  }
  
  public void setCompanyName(String companyName) {
     this.companyName = companyName;
  }

  public String getTrxType() {
    return trxType;
  }

  public void setTrxType(String trxType) {
    this.trxType = trxType;
  }
  
  public String getKeyFlex() {
   return keyFlex;
  }
  
  public void setKeyFlex(String keyFlex) {
     this.keyFlex = keyFlex;
  }

  public String getProcessedDate() {
    return processedDate;
  }

  public void setProcessedDate(String processedDate) {
    this.processedDate = processedDate;
  }

  public String getRunDate() {
    return runDate;
  }
  
  public void setRunDate(String runDate) {
    this.runDate = runDate;
  }
  
  public String getEndServiceDate() {
   return endServiceDate;
  }
  
  public void setEndServiceDate(String endServiceDate) {
     this.endServiceDate = endServiceDate;
  }

  public String getDisconnectReasonCode() {
    return disconnectReasonCode;
  }
  
  public void setDisconnectReasonCode(String disconnectReasonCode) {
    this.disconnectReasonCode = disconnectReasonCode;
  }

  public String getPhoneModel() {
    return phoneModel;
  }

  public void setPhoneModel(String phoneModel) {
    this.phoneModel = phoneModel;
  }

  public String getServiceCode() {
    return serviceCode;
  }

  public void setServiceCode(String serviceCode) {
    this.serviceCode = serviceCode;
  }

  public String getRatePlanDescription() {
    return ratePlanDescription;
  }

  public void setRatePlanDescription(String ratePlanDescription) {
    this.ratePlanDescription = ratePlanDescription;
  }

  public String getLtsRank() {
    return ltsRank;
  }

  public void setLtsRank(String ltsRank) {
    this.ltsRank = ltsRank;
  }

  public String getDaysActive() {
    return daysActive;
  }

  public void setDaysActive(String daysActive) {
    this.daysActive = daysActive;
  }

  public String getDaysDeActive() {
    return daysDeActive;
  }

  public void setDaysDeActive(String daysDeActive) {
    this.daysDeActive = daysDeActive;
  }

  public String getTransactionAmount() {
    return transactionAmount;
  }

  public void setTransactionAmount(String transactionAmount) {
    this.transactionAmount = transactionAmount;
  }

  public String getVadFulfilledCode(){
    return vadFulfilledCode;
  }

  public void setVadFulfilledCode(String vadFulfilledCode){
    this.vadFulfilledCode = vadFulfilledCode;
  }

  public String getCorpLiable(){
    return corpLiable;
  }

  public void setCorpLiable(String corpLiable){
    this.corpLiable = corpLiable;
  }

  public String getAgentCode(){
    return agentCode;
  }

  public void setAgentCode(String agentCode){
    this.agentCode = agentCode;
  }

  public String getCsaLeaf(){
    return csaLeaf;
  }

  public void setCsaLeaf(String csaLeaf){
    this.csaLeaf = csaLeaf;
  }

  public String getTempToPermSuspensionInd(){
    return tempToPermSuspensionInd;
  }

  public void setTempToPermSuspensionInd(String tempToPermSuspensionInd){
    this.tempToPermSuspensionInd = tempToPermSuspensionInd;
  }

  public String getSrcUniqueTrxRef(){
    return srcUniqueTrxRef;
  }

  public void setSrcUniqueTrxRef(String srcUniqueTrxRef){
    this.srcUniqueTrxRef = srcUniqueTrxRef;
  }

  public String getDeviceCategory(){
    return deviceCategory;
  }

  public void setDeviceCategory(String deviceCategory){
    this.deviceCategory = deviceCategory;
  }
}

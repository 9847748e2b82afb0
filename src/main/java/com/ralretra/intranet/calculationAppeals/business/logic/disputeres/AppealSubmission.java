package com.ralretra.intranet.calculationAppeals.business.logic.disputeres;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * class represents Agent submission sheet
 *  
 */
public class AppealSubmission implements Serializable {

    // form data
    private String agentCode, technology, imeiSimeEsnMeidMacid, ptnMin,
            phoneModel, ban, customerName, requestType, requestSubType,

            planName, addAPhone, monthlyRecurringCharge, commssionPaid,
            commissionDue, transactionDate, dealerShip, contractLength,

            rebateLifeOnFile, liabilityType, appealId, submitterComments;

    // error list, used for validation purpose
    private List errorList;

    // excel Row
    private int excelRow;

    // Batch id
    private String batchID;
    
    /**
     * ltsRank is filled only by the full constructor's last argument or by setLTSRank. No
     * serialVersionUID is declared, so the runtime derives one from the class's shape; adding or
     * removing fields stops instances serialized before the change from loading.
     */
    private String ltsRank;

    /**
     * Leaves every field null and excelRow 0.
     */
    public AppealSubmission() {
    }

    /**
     * 
     * custom constructor 
     */
    public AppealSubmission(

    String agentCodeIn, String technologyIn, String imeiSimeEsnMeidMacidIn,
            String ptnMinIn, String phoneModelIn, String banIn,
            String customerNameIn, String requestTypeIn,
            String requestSubTypeIn,

            String planNameIn, String addAPhoneIn,
            String monthlyRecurringChargeIn, String commssionPaidIn,
            String commissionDueIn, String transactionDateIn,
            String dealerShipIn, String contractLengthIn,

            String rebateLifeOnFileIn, String liabilityTypeIn,
            String appealIdIn, String submitterCommentsIn,String ltsRankIn) {

        // Values are stored as passed, with no trimming, parsing or null check. Nearly every
        // parameter is a String, so a swapped argument compiles and silently fills the wrong
        // field; keep call sites in this exact order. errorList and batchID are not parameters and
        // stay null until their setters run. excelRow stays 0.
        agentCode = agentCodeIn;
        technology = technologyIn;
        imeiSimeEsnMeidMacid = imeiSimeEsnMeidMacidIn;
        ptnMin = ptnMinIn;
        phoneModel = phoneModelIn;
        ban = banIn;
        customerName = customerNameIn;
        requestType = requestTypeIn;
        requestSubType = requestSubTypeIn;

        planName = planNameIn;
        addAPhone = addAPhoneIn;
        monthlyRecurringCharge = monthlyRecurringChargeIn;
        // The field keeps the spelling commssionPaid, and so do its accessors and bean property
        // name. Code that binds to it must use that spelling.
        commssionPaid = commssionPaidIn;
        commissionDue = commissionDueIn;
        transactionDate = transactionDateIn;
        dealerShip = dealerShipIn;
        contractLength = contractLengthIn;

        rebateLifeOnFile = rebateLifeOnFileIn;
        liabilityType = liabilityTypeIn;
        appealId = appealIdIn;
        submitterComments = submitterCommentsIn;
        
        ltsRank = ltsRankIn;
    }

    /**
     * @return Returns the addAPhone.
     */
    public String getAddAPhone() {
        return addAPhone;
    }

    /**
     * @param addAPhone
     *            The addAPhone to set.
     */
    public void setAddAPhone(String addAPhone) {
        this.addAPhone = addAPhone;
    }

    /**
     * @return Returns the agentCode.
     */
    public String getAgentCode() {
        return agentCode;
    }

    /**
     * @param agentCode
     *            The agentCode to set.
     */
    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    /**
     * @return Returns the appealId.
     */
    public String getAppealId() {
        return appealId;
    }

    /**
     * @param appealId
     *            The appealId to set.
     */
    public void setAppealId(String appealId) {
        this.appealId = appealId;
    }

    /**
     * @return Returns the ban.
     */
    public String getBan() {
        return ban;
    }

    /**
     * @param ban
     *            The ban to set.
     */
    public void setBan(String ban) {
        this.ban = ban;
    }

    /**
     * @return Returns the commissionDue.
     */
    public String getCommissionDue() {
        return commissionDue;
    }

    /**
     * @param commissionDue
     *            The commissionDue to set.
     */
    public void setCommissionDue(String commissionDue) {
        this.commissionDue = commissionDue;
    }

    /**
     * @return Returns the commssionPaid.
     */
    public String getCommssionPaid() {
        return commssionPaid;
    }

    /**
     * @param commssionPaid
     *            The commssionPaid to set.
     */
    public void setCommssionPaid(String commssionPaid) {
        this.commssionPaid = commssionPaid;
    }

    /**
     * @return Returns the contractLength.
     */
    public String getContractLength() {
        return contractLength;
    }

    /**
     * @param contractLength
     *            The contractLength to set.
     */
    public void setContractLength(String contractLength) {
        this.contractLength = contractLength;
    }

    /**
     * @return Returns the customerName.
     */
    public String getCustomerName() {
        return customerName;
    }

    /**
     * @param customerName
     *            The customerName to set.
     */
    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * @return Returns the dealerShip.
     */
    public String getDealerShip() {
        return dealerShip;
    }

    /**
     * @param dealerShip
     *            The dealerShip to set.
     */
    public void setDealerShip(String dealerShip) {
        this.dealerShip = dealerShip;
    }

    /**
     * @return Returns the errorList.
     */
    public List getErrorList() {
        // Returns null unless setErrorList has been called, since neither constructor sets it.
        // Otherwise it returns the stored list itself, so edits through it change this object.
        return errorList;
    }

    /**
     * @param errorList
     *            The errorList to set.
     */
    public void setErrorList(List errorList) {
        // Stores the caller's list without copying it.
        this.errorList = errorList;
    }

    /**
     * @return Returns the imeiSimeEsnMeidMacid.
     */
    public String getImeiSimeEsnMeidMacid() {
        return imeiSimeEsnMeidMacid;
    }

    /**
     * @param imeiSimeEsnMeidMacid
     *            The imeiSimeEsnMeidMacid to set.
     */
    public void setImeiSimeEsnMeidMacid(String imeiSimeEsnMeidMacid) {
        this.imeiSimeEsnMeidMacid = imeiSimeEsnMeidMacid;
    }

    /**
     * @return Returns the liabilityType.
     */
    public String getLiabilityType() {
        return liabilityType;
    }

    /**
     * @param liabilityType
     *            The liabilityType to set.
     */
    public void setLiabilityType(String liabilityType) {
        this.liabilityType = liabilityType;
    }

    /**
     * @return Returns the monthlyRecurringCharge.
     */
    public String getMonthlyRecurringCharge() {
        return monthlyRecurringCharge;
    }

    /**
     * @param monthlyRecurringCharge
     *            The monthlyRecurringCharge to set.
     */
    public void setMonthlyRecurringCharge(String monthlyRecurringCharge) {
        this.monthlyRecurringCharge = monthlyRecurringCharge;
    }

    /**
     * @return Returns the phoneModel.
     */
    public String getPhoneModel() {
        return phoneModel;
    }

    /**
     * @param phoneModel
     *            The phoneModel to set.
     */
    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    /**
     * @return Returns the planName.
     */
    public String getPlanName() {
        return planName;
    }

    /**
     * @param planName
     *            The planName to set.
     */
    public void setPlanName(String planName) {
        this.planName = planName;
    }

    /**
     * @return Returns the ptnMin.
     */
    public String getPtnMin() {
        return ptnMin;
    }

    /**
     * @param ptnMin
     *            The ptnMin to set.
     */
    public void setPtnMin(String ptnMin) {
        this.ptnMin = ptnMin;
    }

    /**
     * @return Returns the rebateLifeOnFile.
     */
    public String getRebateLifeOnFile() {
        return rebateLifeOnFile;
    }

    /**
     * @param rebateLifeOnFile
     *            The rebateLifeOnFile to set.
     */
    public void setRebateLifeOnFile(String rebateLifeOnFile) {
        this.rebateLifeOnFile = rebateLifeOnFile;
    }

    /**
     * @return Returns the requestSubType.
     */
    public String getRequestSubType() {
        return requestSubType;
    }

    /**
     * @param requestSubType
     *            The requestSubType to set.
     */
    public void setRequestSubType(String requestSubType) {
        this.requestSubType = requestSubType;
    }

    /**
     * @return Returns the requestType.
     */
    public String getRequestType() {
        return requestType;
    }

    /**
     * @param requestType
     *            The requestType to set.
     */
    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    /**
     * @return Returns the submitterComments.
     */
    public String getSubmitterComments() {
        return submitterComments;
    }

    /**
     * @param submitterComments
     *            The submitterComments to set.
     */
    public void setSubmitterComments(String submitterComments) {
        this.submitterComments = submitterComments;
    }

    /**
     * @return Returns the technology.
     */
    public String getTechnology() {
        return technology;
    }

    /**
     * @param technology
     *            The technology to set.
     */
    public void setTechnology(String technology) {
        this.technology = technology;
    }

    /**
     * @return Returns the transactionDate.
     */
    public String getTransactionDate() {
        return transactionDate;
    }

    /**
     * @param transactionDate
     *            The transactionDate to set.
     */
    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    /**
     * sets the excel row
     * 
     * @param int
     *            row
     */
    public void setExcelRow(int row) {
        this.excelRow = row;
    }

    /**
     * returns the excel row
     * 
     * @return int row
     */
    public int getExcelRow() {
        return this.excelRow;
    }

    /**
     * gets the batchID
     * 
     * @return String batchID
     */
    public String getBatchID() {
        // Returns null until setBatchID is called; neither constructor takes a batch id.
        return this.batchID;
    }

    /**
     * sets the batchID
     * 
     * @param batchID
     *            batchID
     */
    public void setBatchID(String batchID) {
        this.batchID = batchID;
    }

    /**
     * The bean property name is LTSRank, not ltsRank, because both leading letters are capitals.
     */
    public void setLTSRank(String val) {
        this.ltsRank = val;
    }

    public String getLTSRank() {
        return ltsRank;
    }
}//end of class

package com.ralretra.intranet.calculationAppeals.business.logic.disputeres;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Class to represent Appeal Resolution spread sheet
 * 
 */
public class AppealResolution implements Serializable {

    // form fields
    private String appealId, action, researchedBy, reconcilerId, phoneModel,
            imeiSimeEsnMeidMacid, ptnMin, planName, addAPhone,
            monthlyRecurringCharge, transactionDate, directShip,
            contractLength, rebateLifeOnFile, liabilityType, reasonCode,
            reconcilerUploadDate, reconcilerComments, newUsedInd,
            numberOfDaysActive, lastReactivationDate, dollarAmount, mrcADJ,
            aapADJ, mdfADJ, iaiADJ,

            upgrADJ, overlayADJ, risMirADJ, risWebADJ, serviceType;

    // error list, for validation purposes
    private List errorList;

    // list containing appealIds
    public static ArrayList appealIds;

    // excel row
    private int excelRow;

    /**
     * These four fields come after the grouped form fields. The full constructor fills the first
     * three. subscriberNumber is set only through setSubscriberNumber, so it is null on every
     * newly built instance. No serialVersionUID is declared, so the runtime derives one from the
     * class's shape; adding or removing fields stops instances serialized before the change from
     * loading.
     */
    private String ltsRank;
    private String initSubActDate;
    private String commLineID;
    private String subscriberNumber;

    /**
     * Leaves every String field and errorList null and excelRow 0. Callers then fill the object
     * through the setters.
     */
    public AppealResolution() {

    }

    /**
     * 
     * Custom constructor to set all the fields.
     */
    public AppealResolution(

    String appealIdIn, String actionIn, String researchedByIn,
            String reconcilerIdIn, String phoneModelIn,
            String imeiSimeEsnMeidMacidIn, String ptnMinIn, String planNameIn,
            String addAPhoneIn, String monthlyRecurringChargeIn,
            String transactionDateIn, String directShipIn,
            String contractLengthIn, String rebateLifeOnFileIn,
            String liabilityTypeIn, String reasonCodeIn,
            String reconcilerUploadDateIn, String reconcilerCommentsIn,
            String newUsedIndIn, String numberOfDaysActiveIn,
            String lastReactivationDateIn, String dollarAmountIn,
            String mrcADJIn, String aapADJIn, String mdfADJIn, String iaiADJIn,
            String upgrADJIn, String overlayADJIn, String risMirADJIn,
            String risWebADJIn, String serviceTypeIn,

            List errorListIn,

            String ltsRankIn,
            String initSubActDateIn,
            String commLineIDIn) {

        // Every value is kept exactly as passed, with no trimming, parsing or null check, so
        // amounts, dates and counts stay as sheet text. Nearly all parameters are Strings, so two
        // arguments swapped at a call site still compile and land in the wrong fields. Keep call
        // sites in step with this assignment list.
        appealId = appealIdIn;
        action = actionIn;
        researchedBy = researchedByIn;
        reconcilerId = reconcilerIdIn;
        phoneModel = phoneModelIn;
        imeiSimeEsnMeidMacid = imeiSimeEsnMeidMacidIn;
        ptnMin = ptnMinIn;
        planName = planNameIn;
        addAPhone = addAPhoneIn;
        monthlyRecurringCharge = monthlyRecurringChargeIn;
        transactionDate = transactionDateIn;
        directShip = directShipIn;
        contractLength = contractLengthIn;
        rebateLifeOnFile = rebateLifeOnFileIn;
        liabilityType = liabilityTypeIn;
        reasonCode = reasonCodeIn;
        reconcilerUploadDate = reconcilerUploadDateIn;
        reconcilerComments = reconcilerCommentsIn;
        newUsedInd = newUsedIndIn;
        numberOfDaysActive = numberOfDaysActiveIn;
        lastReactivationDate = lastReactivationDateIn;
        dollarAmount = dollarAmountIn;
        mrcADJ = mrcADJIn;
        aapADJ = aapADJIn;
        mdfADJ = mdfADJIn;
        iaiADJ = iaiADJIn;
        upgrADJ = upgrADJIn;
        overlayADJ = overlayADJIn;
        risMirADJ = risMirADJIn;
        risWebADJ = risWebADJIn;
        serviceType = serviceTypeIn;

        // The caller's list object itself is stored, not a copy. Errors added to it later show up
        // through getErrorList, and a null argument makes getErrorList return null.
        errorList = errorListIn;

        // These three arguments come after errorList in the parameter list, not next to the other
        // form fields, even though they are set the same way.
        ltsRank = ltsRankIn;
        initSubActDate = initSubActDateIn;
        commLineID = commLineIDIn;
    }

    /**
     * @return Returns the action.
     */
    public String getAction() {
        return action;
    }

    /**
     * @param action
     *            The action to set.
     */
    public void setAction(String action) {
        this.action = action;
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
     * @return Returns the directShip.
     */
    public String getDirectShip() {
        return directShip;
    }

    /**
     * @param directShip
     *            The directShip to set.
     */
    public void setDirectShip(String directShip) {
        this.directShip = directShip;
    }

    /**
     * @return Returns the errorList.
     */
    public List getErrorList() {
        // Returns the stored list itself, so changes made through it alter this object's errors.
        return errorList;
    }

    /**
     * @param errorList
     *            The errorList to set.
     */
    public void setErrorList(List errorList) {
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
     * @return Returns the reasonCode.
     */
    public String getReasonCode() {
        return reasonCode;
    }

    /**
     * @param reasonCode
     *            The reasonCode to set.
     */
    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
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
     * @return Returns the reconcilerComments.
     */
    public String getReconcilerComments() {
        return reconcilerComments;
    }

    /**
     * @param reconcilerComments
     *            The reconcilerComments to set.
     */
    public void setReconcilerComments(String reconcilerComments) {
        this.reconcilerComments = reconcilerComments;
    }

    /**
     * @return Returns the reconcilerId.
     */
    public String getReconcilerId() {
        return reconcilerId;
    }

    /**
     * @param reconcilerId
     *            The reconcilerId to set.
     */
    public void setReconcilerId(String reconcilerId) {
        this.reconcilerId = reconcilerId;
    }

    /**
     * @return Returns the reconcilerUploadDate.
     */
    public String getReconcilerUploadDate() {
        return reconcilerUploadDate;
    }

    /**
     * @param reconcilerUploadDate
     *            The reconcilerUploadDate to set.
     */
    public void setReconcilerUploadDate(String reconcilerUploadDate) {
        this.reconcilerUploadDate = reconcilerUploadDate;
    }

    /**
     * @return Returns the researchedBy.
     */
    public String getResearchedBy() {
        return researchedBy;
    }

    /**
     * @param researchedBy
     *            The researchedBy to set.
     */
    public void setResearchedBy(String researchedBy) {
        this.researchedBy = researchedBy;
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
        // No range check is made. The value stays 0 until this is called, because neither
        // constructor sets it.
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
     * sets the appealIds ArrayList
     * 
     * @param ArrayList
     *            appealIds
     */
    public void setAppealIds(ArrayList appealIds) {
        // appealIds is static. This instance method replaces the one list shared by every
        // AppealResolution, not a per-row value. Being static, the list is also left out when an
        // instance is serialized.
        AppealResolution.appealIds = appealIds;
    }

    /**
     * @return Returns the aapADJ.
     */
    public String getAapADJ() {
        return aapADJ;
    }

    /**
     * @param aapADJ
     *            The aapADJ to set.
     */
    public void setAapADJ(String aapADJ) {
        this.aapADJ = aapADJ;
    }

    /**
     * @return Returns the dollarAmount.
     */
    public String getDollarAmount() {
        return dollarAmount;
    }

    /**
     * @param dollarAmount
     *            The dollarAmount to set.
     */
    public void setDollarAmount(String dollarAmount) {
        this.dollarAmount = dollarAmount;
    }

    /**
     * @return Returns the iaiADJ.
     */
    public String getIaiADJ() {
        return iaiADJ;
    }

    /**
     * @param iaiADJ
     *            The iaiADJ to set.
     */
    public void setIaiADJ(String iaiADJ) {
        this.iaiADJ = iaiADJ;
    }

    /**
     * @return Returns the lastReactivationDate.
     */
    public String getLastReactivationDate() {
        return lastReactivationDate;
    }

    /**
     * @param lastReactivationDate
     *            The lastReactivationDate to set.
     */
    public void setLastReactivationDate(String lastReactivationDate) {
        this.lastReactivationDate = lastReactivationDate;
    }

    /**
     * @return Returns the mdfADJ.
     */
    public String getMdfADJ() {
        return mdfADJ;
    }

    /**
     * @param mdfADJ
     *            The mdfADJ to set.
     */
    public void setMdfADJ(String mdfADJ) {
        this.mdfADJ = mdfADJ;
    }

    /**
     * @return Returns the mrcADJ.
     */
    public String getMrcADJ() {
        return mrcADJ;
    }

    /**
     * @param mrcADJ
     *            The mrcADJ to set.
     */
    public void setMrcADJ(String mrcADJ) {
        this.mrcADJ = mrcADJ;
    }

    /**
     * @return Returns the newUsedInd.
     */
    public String getNewUsedInd() {
        return newUsedInd;
    }

    /**
     * @param newUsedInd
     *            The newUsedInd to set.
     */
    public void setNewUsedInd(String newUsedInd) {
        this.newUsedInd = newUsedInd;
    }

    /**
     * @return Returns the numberOfDaysActive.
     */
    public String getNumberOfDaysActive() {
        return numberOfDaysActive;
    }

    /**
     * @param numberOfDaysActive
     *            The numberOfDaysActive to set.
     */
    public void setNumberOfDaysActive(String numberOfDaysActive) {
        this.numberOfDaysActive = numberOfDaysActive;
    }

    /**
     * @return Returns the overlayADJ.
     */
    public String getOverlayADJ() {
        return overlayADJ;
    }

    /**
     * @param overlayADJ
     *            The overlayADJ to set.
     */
    public void setOverlayADJ(String overlayADJ) {
        this.overlayADJ = overlayADJ;
    }

    /**
     * @return Returns the risMirADJ.
     */
    public String getRisMirADJ() {
        return risMirADJ;
    }

    /**
     * @param risMirADJ
     *            The risMirADJ to set.
     */
    public void setRisMirADJ(String risMirADJ) {
        this.risMirADJ = risMirADJ;
    }

    /**
     * @return Returns the risWebADJ.
     */
    public String getRisWebADJ() {
        return risWebADJ;
    }

    /**
     * @param risWebADJ
     *            The risWebADJ to set.
     */
    public void setRisWebADJ(String risWebADJ) {
        this.risWebADJ = risWebADJ;
    }

    /**
     * @return Returns the serviceType.
     */
    public String getServiceType() {
        return serviceType;
    }

    /**
     * @param serviceType
     *            The serviceType to set.
     */
    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * @return Returns the upgrADJ.
     */
    public String getUpgrADJ() {
        return upgrADJ;
    }

    /**
     * @param upgrADJ
     *            The upgrADJ to set.
     */
    public void setUpgrADJ(String upgrADJ) {
        this.upgrADJ = upgrADJ;
    }

    /**
     * With two leading capitals the bean property is named LTSRank, not ltsRank. Expression and
     * form bindings must use that spelling.
     */
    public void setLTSRank(String val) {
        this.ltsRank = val;
    }

    public String getLTSRank() {
        return ltsRank;
    }

    public void setInitSubActDate(String val) {
        this.initSubActDate = val;
    }

    public String getInitSubActDate() {
        return initSubActDate;
    }

    public String getCommLineID() {
        return this.commLineID;
    }

    public void setCommLineID(String val) {
        this.commLineID = val;
    }

    /**
     * This is the only way to set subscriberNumber; neither constructor takes it.
     */
    public void setSubscriberNumber(String val) {
        this.subscriberNumber = val;
    }

    public String getSubscriberNumber() {
        return this.subscriberNumber;
    }
}

/*
 * Carries one resolution record for an appeal as a serializable bean. All its values are Strings
 * except the boolean chargebackFlag. Each getter returns what its setter last stored, with no
 * parsing, validation, defaulting or cross-field checks, so amounts, adjustments and dates stay in
 * whatever text form the caller supplied. String fields start null and chargebackFlag starts
 * false. Setters can be called in any order, and none affects another field.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.workforce;

import java.io.Serializable;

public class WFMResolutionDetailDTO implements Serializable {

    /**
     * Serialization version stamp. Streams written under a different value fail to deserialize
     * with InvalidClassException, while fields added under the same value read back as null or
     * false.
     */
    private static final long serialVersionUID = 2959497114182501122L;

    /**
     * No equals or hashCode is declared, so two instances holding the same appealId are still
     * different objects to equals and to hash-based collections, which compare them by identity.
     */
    private String appealId;
    private String resolutionAction;
    private String researchedBy;
    private String phoneModel;
    private String resolutionIndicator;
    private String imeiMACID;
    private String ptnMin;
    private String subscriberNumber;
    private String planNameSOC;
    private String addAPhone;
    private String ltsRank;
    /**
     * resMRC and mRC, declared further down, are separate fields with separate accessors, and
     * writing one never changes the other.
     */
    private String resMRC;
    /**
     * This and the other date fields are plain text, so comparing or ordering them depends on the
     * format the caller wrote.
     */
    private String transactionDate;
    private String lastReactDate;
    private String resolutionInitSubActDate;
    private String directShip;
    private String contractLength;
    private String rebateOnLife;
    /**
     * Stored, not derived. It is not computed from transactionDate, lastReactDate or any other
     * date field, so it can disagree with them if they are set inconsistently.
     */
    private String numberOfDaysActive;
    private String liabilityType;
    /**
     * The ...ADJ fields from here through salesFunded2ADJ are independent Strings. No total is
     * computed here and dollarAmount is not derived from them, so a caller that needs a sum must
     * build it and keep it consistent.
     */
    private String mrcADJ;
    private String aapADJ;
    private String mdfADJ;
    /**
     * The underscore is part of the name, and getIai_iurADJ and setIai_iurADJ expose it as the
     * bean property iai_iurADJ.
     */
    private String iai_iurADJ;
    private String upgrADJ;
    private String overlayADJ;
    private String rismirADJ;
    private String riswebADJ;
    private String ibADJ;
    private String instantRebateADJ;
    private String mailInRebateADJ;
    private String salesFunded1ADJ;
    private String salesFunded2ADJ;
    private String dollarAmount;
    private String serviceType;
    private String reasonCode;
    private String reconcilerUploadDate;
    private String resolutionComments;
    /**
     * The chargeback fields through chargebackPeriod are not tied to chargebackFlag. Setting the
     * flag neither requires nor clears them, and filling them does not set the flag.
     */
    private String chargebackAmount;
    private String chargebackComments;
    private String chargebackDealer;
    private String chargebackPTN;
    private String chargebackIMEI;
    private String chargebackPeriod;
    private String appealFinalStatus;
    /**
     * wfmStatus and oldwfmStatus are separate fields. setWfmStatus does not copy the previous
     * value into oldwfmStatus, so a caller that wants both must set each one.
     */
    private String wfmStatus;
    private String oldwfmStatus;
    /**
     * A primitive, so it defaults to false and cannot be null. Unlike the String fields, an unset
     * flag looks the same as an explicit false.
     */
    private boolean chargebackFlag;

    private String commLineID;
    /**
     * Declared as mRC, but the accessors getMRC and setMRC make the JavaBeans property MRC,
     * because a name whose first two letters are capitals keeps its case.
     */
    private String mRC;
    private String rebatePlanCode;
    
    /**
     * Kept apart from researchedBy and reconcilerId. Setting any of these names leaves the others
     * as they were.
     */
    private String assignedAnalyst;
    
    /**
     * evaluationId, qcNotes and reconcilerId are plain text with no link to reconcilerUploadDate
     * or any other field.
     */
    private String evaluationId;
    private String qcNotes;
    private String reconcilerId;
    
    /**
     * activityType, secondaryActivityType, resolutionServiceType and deviceCategory are stored as
     * given. resolutionServiceType is its own field and is not filled from serviceType.
     */
    private String activityType;
    private String secondaryActivityType;
    private String resolutionServiceType;
    private String deviceCategory;

	/**
	 * Each accessor below reads or writes one field and does nothing else. Setters keep the given
	 * String reference, which is sufficient because String is immutable.
	 */
	public String getCommLineID() {
        return commLineID;
    }

    public void setCommLineID(String commLineID) {
        this.commLineID = commLineID;
    }

    public String getMRC() {
        return mRC;
    }

    public void setMRC(String mRC) {
        this.mRC = mRC;
    }

    public String getRebatePlanCode() {
        return rebatePlanCode;
    }

    public void setRebatePlanCode(String rebatePlanCode) {
        this.rebatePlanCode = rebatePlanCode;
    }

    public String getResolutionAction() {
        return resolutionAction;
    }

    public String getAppealId() {
        return appealId;
    }

    public void setAppealId(String appealId) {
        this.appealId = appealId;
    }

    public void setResolutionAction(String resolutionAction) {
        this.resolutionAction = resolutionAction;
    }

    public String getResearchedBy() {
        return researchedBy;
    }

    public void setResearchedBy(String researchedBy) {
        this.researchedBy = researchedBy;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public String getResolutionIndicator() {
        return resolutionIndicator;
    }

    public void setResolutionIndicator(String resolutionIndicator) {
        this.resolutionIndicator = resolutionIndicator;
    }

    public String getImeiMACID() {
        return imeiMACID;
    }

    public void setImeiMACID(String imeiMACID) {
        this.imeiMACID = imeiMACID;
    }

    public String getPtnMin() {
        return ptnMin;
    }

    public void setPtnMin(String ptnMin) {
        this.ptnMin = ptnMin;
    }

    public String getSubscriberNumber() {
        return subscriberNumber;
    }

    public void setSubscriberNumber(String subscriberNumber) {
        this.subscriberNumber = subscriberNumber;
    }

    public String getPlanNameSOC() {
        return planNameSOC;
    }

    public void setPlanNameSOC(String planNameSOC) {
        this.planNameSOC = planNameSOC;
    }

    public String getAddAPhone() {
        return addAPhone;
    }

    public void setAddAPhone(String addAPhone) {
        this.addAPhone = addAPhone;
    }

    public String getLtsRank() {
        return ltsRank;
    }

    public void setLtsRank(String ltsRank) {
        this.ltsRank = ltsRank;
    }

    public String getResMRC() {
        return resMRC;
    }

    public void setResMRC(String resMRC) {
        this.resMRC = resMRC;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public String getLastReactDate() {
        return lastReactDate;
    }

    public void setLastReactDate(String lastReactDate) {
        this.lastReactDate = lastReactDate;
    }

    public String getResolutionInitSubActDate() {
        return resolutionInitSubActDate;
    }

    public void setResolutionInitSubActDate(String resolutionInitSubActDate) {
        this.resolutionInitSubActDate = resolutionInitSubActDate;
    }

    public String getDirectShip() {
        return directShip;
    }

    public void setDirectShip(String directShip) {
        this.directShip = directShip;
    }

    public String getContractLength() {
        return contractLength;
    }

    public void setContractLength(String contractLength) {
        this.contractLength = contractLength;
    }

    public String getRebateOnLife() {
        return rebateOnLife;
    }

    public void setRebateOnLife(String rebateOnLife) {
        this.rebateOnLife = rebateOnLife;
    }

    public String getNumberOfDaysActive() {
        return numberOfDaysActive;
    }

    public void setNumberOfDaysActive(String numberOfDaysActive) {
        this.numberOfDaysActive = numberOfDaysActive;
    }

    public String getLiabilityType() {
        return liabilityType;
    }

    public void setLiabilityType(String liabilityType) {
        this.liabilityType = liabilityType;
    }

    public String getMrcADJ() {
        return mrcADJ;
    }

    public void setMrcADJ(String mrcADJ) {
        this.mrcADJ = mrcADJ;
    }

    public String getAapADJ() {
        return aapADJ;
    }

    public void setAapADJ(String aapADJ) {
        this.aapADJ = aapADJ;
    }

    public String getMdfADJ() {
        return mdfADJ;
    }

    public void setMdfADJ(String mdfADJ) {
        this.mdfADJ = mdfADJ;
    }

    public String getIai_iurADJ() {
        return iai_iurADJ;
    }

    public void setIai_iurADJ(String iai_iurADJ) {
        this.iai_iurADJ = iai_iurADJ;
    }

    public String getUpgrADJ() {
        return upgrADJ;
    }

    public void setUpgrADJ(String upgrADJ) {
        this.upgrADJ = upgrADJ;
    }

    public String getOverlayADJ() {
        return overlayADJ;
    }

    public void setOverlayADJ(String overlayADJ) {
        this.overlayADJ = overlayADJ;
    }

    public String getRismirADJ() {
        return rismirADJ;
    }

    public void setRismirADJ(String rismirADJ) {
        this.rismirADJ = rismirADJ;
    }

    public String getRiswebADJ() {
        return riswebADJ;
    }

    public void setRiswebADJ(String riswebADJ) {
        this.riswebADJ = riswebADJ;
    }

    public String getIbADJ() {
        return ibADJ;
    }

    public void setIbADJ(String ibADJ) {
        this.ibADJ = ibADJ;
    }

    public String getInstantRebateADJ() {
        return instantRebateADJ;
    }

    public void setInstantRebateADJ(String instantRebateADJ) {
        this.instantRebateADJ = instantRebateADJ;
    }

    public String getMailInRebateADJ() {
        return mailInRebateADJ;
    }

    public void setMailInRebateADJ(String mailInRebateADJ) {
        this.mailInRebateADJ = mailInRebateADJ;
    }

    public String getSalesFunded1ADJ() {
        return salesFunded1ADJ;
    }

    public void setSalesFunded1ADJ(String salesFunded1ADJ) {
        this.salesFunded1ADJ = salesFunded1ADJ;
    }

    public String getSalesFunded2ADJ() {
        return salesFunded2ADJ;
    }

    public void setSalesFunded2ADJ(String salesFunded2ADJ) {
        this.salesFunded2ADJ = salesFunded2ADJ;
    }

    public String getDollarAmount() {
        return dollarAmount;
    }

    public void setDollarAmount(String dollarAmount) {
        this.dollarAmount = dollarAmount;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public String getReconcilerUploadDate() {
        return reconcilerUploadDate;
    }

    public void setReconcilerUploadDate(String reconcilerUploadDate) {
        this.reconcilerUploadDate = reconcilerUploadDate;
    }

    public String getResolutionComments() {
        return resolutionComments;
    }

    public void setResolutionComments(String resolutionComments) {
        this.resolutionComments = resolutionComments;
    }

    public String getChargebackAmount() {
        return chargebackAmount;
    }

    public void setChargebackAmount(String chargebackAmount) {
        this.chargebackAmount = chargebackAmount;
    }

    public String getChargebackComments() {
        return chargebackComments;
    }

    public void setChargebackComments(String chargebackComments) {
        this.chargebackComments = chargebackComments;
    }

    public String getChargebackDealer() {
        return chargebackDealer;
    }

    public void setChargebackDealer(String chargebackDealer) {
        this.chargebackDealer = chargebackDealer;
    }

    public String getChargebackPTN() {
        return chargebackPTN;
    }

    public void setChargebackPTN(String chargebackPTN) {
        this.chargebackPTN = chargebackPTN;
    }

    public String getChargebackIMEI() {
        return chargebackIMEI;
    }

    public void setChargebackIMEI(String chargebackIMEI) {
        this.chargebackIMEI = chargebackIMEI;
    }

    public String getChargebackPeriod() {
        return chargebackPeriod;
    }

    public void setChargebackPeriod(String chargebackPeriod) {
        this.chargebackPeriod = chargebackPeriod;
    }

    public String getAppealFinalStatus() {
        return appealFinalStatus;
    }

    public void setAppealFinalStatus(String appealFinalStatus) {
        this.appealFinalStatus = appealFinalStatus;
    }

    /**
     * Returns only the current wfmStatus. The other status value has to be read through
     * getOldwfmStatus.
     */
    public String getWfmStatus() {
        return wfmStatus;
    }

    public void setWfmStatus(String wfmStatus) {
        this.wfmStatus = wfmStatus;
    }
    
    public String getOldwfmStatus() {
		return oldwfmStatus;
	}

	public void setOldwfmStatus(String oldwfmStatus) {
		this.oldwfmStatus = oldwfmStatus;
	}

	/**
	 * The boolean getter uses the is prefix, so bean tools see a property named chargebackFlag
	 * with this method as its reader.
	 */
	public boolean isChargebackFlag() {
        return chargebackFlag;
    }

    public void setChargebackFlag(boolean chargebackFlag) {
        this.chargebackFlag = chargebackFlag;
    }

	public void setAssignedAnalyst(String assignedAnalyst) {
		this.assignedAnalyst = assignedAnalyst;
	}

	public String getAssignedAnalyst() {
		return assignedAnalyst;
	}

	public String getEvaluationId() {
		return evaluationId;
	}

	public void setEvaluationId(String evaluationId) {
		this.evaluationId = evaluationId;
	}

	public String getQcNotes() {
		return qcNotes;
	}
	
	public void setQcNotes(String qcNotes) {
		this.qcNotes = qcNotes;
	}
	
	public void setReconcilerId(String reconcilerId) {
		this.reconcilerId = reconcilerId;
	}

	public String getReconcilerId() {
		return reconcilerId;
	}
	
	public String getActivityType() {
		return activityType;
	}

	public void setActivityType(String activityType) {
		this.activityType = activityType;
	}

	public String getSecondaryActivityType() {
		return secondaryActivityType;
	}

	public void setSecondaryActivityType(String secondaryActivityType) {
		this.secondaryActivityType = secondaryActivityType;
	}

	/**
	 * Returns resolutionServiceType only. It never falls back to serviceType when this field is
	 * null, so a caller that wants a fallback must apply it itself.
	 */
	public String getResolutionServiceType() {
		return resolutionServiceType;
	}

	public void setResolutionServiceType(String resolutionServiceType) {
		this.resolutionServiceType = resolutionServiceType;
	}

	public String getDeviceCategory() {
		return deviceCategory;
	}

	/**
	 * Stores the category text unchanged. An empty String and null both pass through as given,
	 * with no normalising.
	 */
	public void setDeviceCategory(String deviceCategory) {
		this.deviceCategory = deviceCategory;
	}
}

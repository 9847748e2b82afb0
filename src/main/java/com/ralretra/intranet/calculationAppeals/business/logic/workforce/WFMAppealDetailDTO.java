/*
 * Carries one appeal's detail fields as a flat, serializable bean. Every value, including dates,
 * money amounts, ages and counts, is held as a String, and each getter returns exactly what its
 * setter last stored, or null until set. Nothing here parses, validates or derives a value, so
 * callers that fill or read the object handle any formatting and conversion. Setters can be called
 * in any order, and none of them touches another field.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.workforce;

import java.io.Serializable;

public class WFMAppealDetailDTO implements Serializable {

    /**
     * Version stamp for Java serialization. A serialized instance only deserializes into a class
     * with the same value. If a field is added while this number stays the same, older streams
     * read back with that field null. If the number changes, older serialized copies fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 6542209052658489340L;

    /**
     * Every field starts null and none is checked, so a reader cannot tell an unset value from an
     * explicitly stored null.
     */
    private String appealID;
    /**
     * This date and the other date fields below are plain text. Ordering or comparing them depends
     * on whatever format the writer used, not on date semantics.
     */
    private String submissionDate;
    private String dateAssigned;
    private String vendorID;
    private String vendorName;
    private String dealerType;
    private String dealerDetailType;
    private String requestType;
    private String requestSubType;
    private String technology;
    private String agentCodeSCID;
    private String planNameSOC;
    private String customerName;
    /**
     * The field name is all capitals. setBAN assigns it without this. because its parameter bAN
     * differs in case and does not shadow the field.
     */
    private String BAN;
    private String addAPhone;
    private String ltsRank;
    /**
     * This field, commissionPaid and commissionDue are Strings. Arithmetic requires the caller to
     * parse them, and a blank or non-numeric value is not rejected here.
     */
    private String monthlyRecurringCharge;
    private String commissionPaid;
    private String commissionDue;
    /**
     * imeiMACID and imeiMACIDDecimal are independent. Setting one neither computes nor updates the
     * other, so a caller that needs them to agree must set both.
     */
    private String imeiMACID;
    private String imeiMACIDDecimal;
    private String ptnMin;
    private String transactionDate;
    private String phoneModel;
    private String directShip;
    private String contractLength;
    private String rebateLifeOnFile;
    private String liabilityType;
    private String appealComment;
    private String appealStatus;
    /**
     * Stored as text like every other field. If it holds a number, sorting by this String puts
     * "10" before "9".
     */
    private String appealAge;
    private String reasonCode;
    private String resolutionComment;
    /**
     * Holds whatever text the caller supplies; nothing checks that it is well formed.
     */
    private String linkToAppeal;
    private String wfmStatusDateAssigned;
    private String currentAppealFinalStatusDateAssigned;
    private String appealCount;
    private String assignedToName;

    /**
     * Each accessor below reads or writes exactly one field. Setters keep the given reference,
     * which is sufficient because String is immutable.
     */
    public String getAppealID() {
        return appealID;
    }

    public void setAppealID(String appealID) {
        this.appealID = appealID;
    }

    public String getSubmissionDate() {
        return submissionDate;
    }

    public void setSubmissionDate(String submissionDate) {
        this.submissionDate = submissionDate;
    }

    public String getDateAssigned() {
        return dateAssigned;
    }

    public void setDateAssigned(String dateAssigned) {
        this.dateAssigned = dateAssigned;
    }

    public String getVendorID() {
        return vendorID;
    }

    public void setVendorID(String vendorID) {
        this.vendorID = vendorID;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getDealerType() {
        return dealerType;
    }

    public void setDealerType(String dealerType) {
        this.dealerType = dealerType;
    }

    public String getDealerDetailType() {
        return dealerDetailType;
    }

    public void setDealerDetailType(String dealerDetailType) {
        this.dealerDetailType = dealerDetailType;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getRequestSubType() {
        return requestSubType;
    }

    public void setRequestSubType(String requestSubType) {
        this.requestSubType = requestSubType;
    }

    public String getTechnology() {
        return technology;
    }

    public void setTechnology(String technology) {
        this.technology = technology;
    }

    public String getAgentCodeSCID() {
        return agentCodeSCID;
    }

    public void setAgentCodeSCID(String agentCodeSCID) {
        this.agentCodeSCID = agentCodeSCID;
    }

    public String getPlanNameSOC() {
        return planNameSOC;
    }

    public void setPlanNameSOC(String planNameSOC) {
        this.planNameSOC = planNameSOC;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * Under JavaBeans naming, a name whose first two letters after get are capitals keeps its
     * case, so bean-based tools see this property as BAN, not bAN.
     */
    public String getBAN() {
        return BAN;
    }

    public void setBAN(String bAN) {
        BAN = bAN;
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

    public String getMonthlyRecurringCharge() {
        return monthlyRecurringCharge;
    }

    public void setMonthlyRecurringCharge(String monthlyRecurringCharge) {
    	this.monthlyRecurringCharge = monthlyRecurringCharge;
    }

    public String getCommissionPaid() {
        return commissionPaid;
    }

    public void setCommissionPaid(String commissionPaid) {
        this.commissionPaid = commissionPaid;
    }

    public String getCommissionDue() {
        return commissionDue;
    }

    public void setCommissionDue(String commissionDue) {
        this.commissionDue = commissionDue;
    }

    public String getImeiMACID() {
        return imeiMACID;
    }

    public void setImeiMACID(String imeiMACID) {
        this.imeiMACID = imeiMACID;
    }

    public String getImeiMACIDDecimal() {
        return imeiMACIDDecimal;
    }

    public void setImeiMACIDDecimal(String imeiMACIDDecimal) {
        this.imeiMACIDDecimal = imeiMACIDDecimal;
    }

    public String getPtnMin() {
        return ptnMin;
    }

    public void setPtnMin(String ptnMin) {
        this.ptnMin = ptnMin;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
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

    public String getRebateLifeOnFile() {
        return rebateLifeOnFile;
    }

    public void setRebateLifeOnFile(String rebateLifeOnFile) {
        this.rebateLifeOnFile = rebateLifeOnFile;
    }

    public String getLiabilityType() {
        return liabilityType;
    }

    public void setLiabilityType(String liabilityType) {
        this.liabilityType = liabilityType;
    }

    public String getAppealComment() {
        return appealComment;
    }

    public void setAppealComment(String appealComment) {
        this.appealComment = appealComment;
    }

    public String getAppealStatus() {
        return appealStatus;
    }

    public void setAppealStatus(String appealStatus) {
        this.appealStatus = appealStatus;
    }

    public String getAppealAge() {
        return appealAge;
    }

    public void setAppealAge(String appealAge) {
        this.appealAge = appealAge;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public String getResolutionComment() {
        return resolutionComment;
    }

    public void setResolutionComment(String resolutionComment) {
        this.resolutionComment = resolutionComment;
    }

    public String getLinkToAppeal() {
        return linkToAppeal;
    }

    public void setLinkToAppeal(String linkToAppeal) {
        this.linkToAppeal = linkToAppeal;
    }

    /**
     * The accessors spell WFM in capitals while the field is wfmStatusDateAssigned, so bean
     * introspection reports the property as WFMStatusDateAssigned. Code that binds by the field
     * name does not go through these accessors.
     */
    public void setWFMStatusDateAssigned(String wfmStatusDateAssigned) {
		this.wfmStatusDateAssigned = wfmStatusDateAssigned;
	}

	public String getWFMStatusDateAssigned() {
		return this.wfmStatusDateAssigned;
	}

	/**
	 * Held in its own field, separate from dateAssigned and wfmStatusDateAssigned. Setting any one
	 * of the three leaves the other two unchanged.
	 */
	public void setCurrentAppealFinalStatusDateAssigned(
			String currentAppealFinalStatusDateAssigned) {
		this.currentAppealFinalStatusDateAssigned = currentAppealFinalStatusDateAssigned;
	}

	public String getCurrentAppealFinalStatusDateAssigned() {
		return currentAppealFinalStatusDateAssigned;
	}

	/**
	 * Takes the count as text, so a caller that increments it must parse the String, add to it and
	 * store it back.
	 */
	public void setAppealCount(String appealCount) {
		this.appealCount = appealCount;
	}

	public String getAppealCount() {
		return appealCount;
	}

	public void setAssignedToName(String assignedToName) {
		this.assignedToName = assignedToName;
	}

	public String getAssignedToName() {
		return assignedToName;
	}

}

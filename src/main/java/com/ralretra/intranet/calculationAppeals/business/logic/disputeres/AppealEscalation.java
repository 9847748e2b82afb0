package com.ralretra.intranet.calculationAppeals.business.logic.disputeres;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One escalation entry, with every business value kept as a String exactly as supplied. excelRow
 * records which spreadsheet row it came from, and errorList holds the problems found for it.
 */
public class AppealEscalation implements Serializable{
	
	private String appealId;	
	private String technology;
	private String imeiSimeEsnMeidMacid;
	private String ptnMin;
	private String ban;
	private String customerName;
	private String planName;
	private String addAPhone;
	private String monthlyRecurringCharge;
	private String commssionPaid;
	private String commissionDue;
	private String transactionDate;
	private String dealerShip;
	private String contractLength;
	private String rebateLifeOnFile;
	private String liabilityType;
	private String escalationComments;
	/**
	 * A raw List, so nothing here constrains the element type.
	 */
	private List errorList;
	private boolean isStatus;
	private int excelRow;
	private String ltsRank;

	// Shared by all instances; set through setAppealIds rather than the constructor.
	public static ArrayList appealIds;

	/**
	 * Leaves every field at its default (null, 0, false) so callers can fill it through setters.
	 */
	public AppealEscalation() {
		
	}
	/**
	 * Sets every field except excelRow, ltsRank and isStatus, which keep their defaults. The
	 * errorList reference is stored as given, so later changes to the caller's list show up here.
	 */
	public AppealEscalation(String appealId, String technology, String imeiSimeEsnMeidMacid, String ptnMin, String ban, String customerName, String planName, String addAPhone, String monthlyRecurringCharge, String commssionPaid, String commissionDue, String transactionDate, String dealerShip, String contractLength, String rebateLifeOnFile, String liabilityType, String escalationComments, List errorList) {
		this.appealId = appealId;
		this.technology = technology;
		this.imeiSimeEsnMeidMacid = imeiSimeEsnMeidMacid;
		this.ptnMin = ptnMin;
		this.ban = ban;
		this.customerName = customerName;
		this.planName = planName;
		this.addAPhone = addAPhone;
		this.monthlyRecurringCharge = monthlyRecurringCharge;
		this.commssionPaid = commssionPaid;
		this.commissionDue = commissionDue;
		this.transactionDate= transactionDate;
		this.dealerShip = dealerShip;
		this.contractLength = contractLength;
		this.rebateLifeOnFile = rebateLifeOnFile;
		this.liabilityType = liabilityType;
		this.escalationComments = escalationComments;
		this.errorList = errorList;
	}
	/**
	 * @return Returns the addAPhone.
	 */
	public String getAddAPhone() {
		return addAPhone;
	}
	/**
	 * @param addAPhone The addAPhone to set.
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
	 * @param appealId The appealId to set.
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
	 * @param ban The ban to set.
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
	 * @param commissionDue The commissionDue to set.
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
	 * @param commssionPaid The commssionPaid to set.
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
	 * @param contractLength The contractLength to set.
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
	 * @param customerName The customerName to set.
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
	 * @param dealerShip The dealerShip to set.
	 */
	public void setDealerShip(String dealerShip) {
		this.dealerShip = dealerShip;
	}
	/**
	 * @return Returns the errorList.
	 */
	public List getErrorList() {
		return errorList;
	}
	/**
	 * @param errorList The errorList to set.
	 */
	public void setErrorList(List errorList) {
		this.errorList = errorList;
	}
	/**
	 * @return Returns the escalationComments.
	 */
	public String getEscalationComments() {
		return escalationComments;
	}
	/**
	 * @param escalationComments The escalationComments to set.
	 */
	public void setEscalationComments(String escalationComments) {
		this.escalationComments = escalationComments;
	}
	/**
	 * @return Returns the imeiSimeEsnMeidMacid.
	 */
	public String getImeiSimeEsnMeidMacid() {
		return imeiSimeEsnMeidMacid;
	}
	/**
	 * @param imeiSimeEsnMeidMacid The imeiSimeEsnMeidMacid to set.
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
	 * @param liabilityType The liabilityType to set.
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
	 * @param monthlyRecurringCharge The monthlyRecurringCharge to set.
	 */
	public void setMonthlyRecurringCharge(String monthlyRecurringCharge) {
		this.monthlyRecurringCharge = monthlyRecurringCharge;
	}
	/**
	 * @return Returns the planName.
	 */
	public String getPlanName() {
		return planName;
	}
	/**
	 * @param planName The planName to set.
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
	 * @param ptnMin The ptnMin to set.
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
	 * @param rebateLifeOnFile The rebateLifeOnFile to set.
	 */
	public void setRebateLifeOnFile(String rebateLifeOnFile) {
		this.rebateLifeOnFile = rebateLifeOnFile;
	}
	/**
	 * @return Returns the technology.
	 */
	public String getTechnology() {
		return technology;
	}
	/**
	 * @param technology The technology to set.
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
	 * @param transactionDate The transactionDate to set.
	 */
	public void setTransactionDate(String transactionDate) {
		this.transactionDate = transactionDate;
	}
	
	
	public void setExcelRow(int anExcelRow) {
		excelRow = anExcelRow;
	}
	public int getExcelRow() {
		return excelRow;
	}
	/**
	 * An instance method that replaces the static list seen by every AppealEscalation. Because the
	 * field is static, it is not written out when an instance is serialized.
	 */
	public void setAppealIds(ArrayList anAppealIds) {
		appealIds = anAppealIds;
	}
	/**
	 * With the upper-case "LTS" in these accessor names, JavaBeans introspection reports the
	 * property as "LTSRank", not "ltsRank". Expression-based lookups must use that name.
	 */
	public void setLTSRank(String aLtsRank) {
		ltsRank = aLtsRank;
	}
	public String getLTSRank() {
		return ltsRank;
	}	
	
}

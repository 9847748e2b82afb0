/*
 * Serializable month-end activation report for one sales channel. It extends FormCommonFields with
 * the channel type and id, two dates and several counts. The counts are held as Strings, so
 * callers must parse them before doing any arithmetic. Every field is null until it is set.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.forms;

import com.ralretra.intranet.calculationAppeals.util.CCADate;

import java.io.Serializable;

/**
 * This is a data object
 *
 */
public class MonthEndActivationsReport extends FormCommonFields implements Serializable 
{
    
    private String SalesChannelType = null;
    /**
     * Date value reached through getCMSNPrd and setCMSNPrd.
     */
    private CCADate CMSNPrd = null;
    private String SalesChannelID = null;
    /**
     * Counts are kept as text, exactly as supplied, not as numbers.
     */
    private String TotalCnt = null;
    private String TPReactivateCnt = null;
    private String FraudCnt = null;
    private String EMISCnt = null;
    /**
     * Separate from the inherited submission and batched dates.
     */
    private CCADate ReportDate = null;
    private String DeactivateCnt = null;
	/**
	 * Stored as text like the other counts.
	 */
	private String ThirdPartyEmployeePlanCnt = null;
	private String OrderId = null;

    public MonthEndActivationsReport()
    {
    }

    public String getSalesChannelType() { return SalesChannelType; }
    public void setSalesChannelType(String salesChannelType) { SalesChannelType = salesChannelType; }

	public CCADate getCMSNPrd(){ return CMSNPrd; }
	public void setCMSNPrd(CCADate date){ this.CMSNPrd = date;}

	public String getSalesChannelID() { return SalesChannelID; }
	public void setSalesChannelID(String salesChannelID) { SalesChannelID = salesChannelID;}

	public String getTotalCnt() { return TotalCnt; }
	public void setTotalCnt(String totalCnt) { this.TotalCnt = totalCnt; }

	public String getTPReactivateCnt() { return TPReactivateCnt; }
	public void setTPReactivateCnt(String tpReactivateCnt) { TPReactivateCnt = tpReactivateCnt; }

	public String getFraudCnt() { return this.FraudCnt; }
	public void setFraudCnt(String fraudCnt){ FraudCnt = fraudCnt;}

	public String getEMISCnt() { return this.EMISCnt; }
	public void setEMISCnt(String emisCnt){ EMISCnt = emisCnt;}

	public CCADate getReportDate() {return this.ReportDate; }
	public void setReportDate(CCADate reportDate){ ReportDate = reportDate; }

	public String getDeactivateCnt() { return this.DeactivateCnt; }
	public void setDeactivateCnt(String deactivateCnt){ DeactivateCnt = deactivateCnt; }

	public String getThirdPartyEmployeePlanCnt() { return this.ThirdPartyEmployeePlanCnt; }
	public void setThirdPartyEmployeePlanCnt(String thirdPartyEmployeePlanCnt) {this.ThirdPartyEmployeePlanCnt = thirdPartyEmployeePlanCnt; }
	
	/**
	 * Returns the order id field, which is null in a new instance.
	 */
	public String getOrderId() { return this.OrderId; }
}

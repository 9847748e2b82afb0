/*
 * Serializable record of audit results for one item: int counts and keys, boolean outcome flags
 * and a reason code. Fields are set through plain setters with no checks or links between them,
 * and either constructor leaves unset fields at their Java defaults.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.administration;

import java.io.Serializable;

public class TCAudit implements Serializable
{
	private int saleTransaction;
	private int newSaleRecord;
	private int CmsnSbscn;
	/**
	 * Explicit false matches the Java default, so both constructors leave every flag false until
	 * its setter is called.
	 */
	private boolean unmatchedSaleData=false;
	private boolean newCmsnableSale=false;
	private boolean chargebackRecordAdded=false;
	private boolean P2KSbscn=false;
	private boolean chargebackCmsnableSale=false;
	private int loadSK;
	private int   TCKey;
	private int    keyInformation; 
	private String reasonCode;
	
	public TCAudit()
	{
	}
	
    /**
     * Sets only reasonCode and keyInformation; saleTransaction, newSaleRecord, CmsnSbscn, loadSK
     * and TCKey stay 0.
     */
    public TCAudit(String reasonCode, int keyInfo)
    {
    	this.reasonCode = reasonCode;
    	this.keyInformation = keyInfo;
    }
	
	
	public int getSaleTransaction() {
		return saleTransaction;
	}
	public void setSaleTransaction(int saleTransaction) {
		this.saleTransaction = saleTransaction;
	}

	public void setNewSaleRecord(int newSaleRecord)
	{
		this.newSaleRecord = newSaleRecord;
	}

	public int getNewSaleRecord()
	{
		return newSaleRecord;
	}

	public void setP2KSbscn(boolean p2kSbscn)
	{
		P2KSbscn = p2kSbscn;
	}

	public boolean isP2KSbscn()
	{
		return P2KSbscn;
	}

	public void setCmsnSbscn(int cmsnSbscn)
	{
		CmsnSbscn = cmsnSbscn;
	}

	public int getCmsnSbscn()
	{
		return CmsnSbscn;
	}

	public void setUnmatchedSaleData(boolean unmatchedSaleData)
	{
		this.unmatchedSaleData = unmatchedSaleData;
	}

	/**
	 * Boolean getters mix the get and is prefixes, so callers must use each name exactly as
	 * written, such as getUnmatchedSaleData beside isChargebackRecordAdded.
	 */
	public boolean getUnmatchedSaleData()
	{
		return unmatchedSaleData;
	}

	public void setChargebackCmsnableSale(boolean chargebackCmsnableSale)
	{
		this.chargebackCmsnableSale = chargebackCmsnableSale;
	}

	public boolean isChargebackCmsnableSale()
	{
		return chargebackCmsnableSale;
	}

	public void setNewCmsnableSale(boolean newCmsnableSale)
	{
		this.newCmsnableSale = newCmsnableSale;
	}

	public boolean getNewCmsnableSale()
	{
		return newCmsnableSale;
	}	
	
	public void setChargebackRecordAdded(boolean chargebackRecordAdded)
	{
		this.chargebackRecordAdded = chargebackRecordAdded;
	}

	public boolean isChargebackRecordAdded()
	{
		return chargebackRecordAdded;
	}


	public void setLoadSK(int loadSK)
	{
		this.loadSK = loadSK;
	}

	public int getLoadSK()
	{
		return loadSK;
	}

	public void setTCKey(int TCKey)
	{
		this.TCKey = TCKey;
	}

	public int getTCKey()
	{
		return TCKey;
	}

	public void setKeyInformation(int keyInformation)
	{
		this.keyInformation = keyInformation;
	}

	public int getKeyInformation()
	{
		return keyInformation;
	}

	public void setReasonCode(String reasonCode)
	{
		this.reasonCode = reasonCode;
	}

	public String getReasonCode()
	{
		return reasonCode;
	}
	
}

/*
 * Shortened ramp-up request form that adds one first-approval step and two fixed-size quota arrays
 * to the fields from CompensationChangeCommonFields. The quota accessors check every index against
 * the array length. A read outside the range returns -1, and a write outside the range is ignored.
 * getApprovalLevels uses the same final-then-first rule as the other request forms.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.forms;

import com.ralretra.intranet.calculationAppeals.util.CCADate;

import java.io.Serializable;

public class ShortenedRampUpRequest extends CompensationChangeCommonFields implements Serializable 
{
    private final String TableName = "CCA_FORM_SRUGRQ";
    private final String FunctionCode = "SRUR";
    
    private String FirstApprovalID = null;
    private String FirstApprovalPositionTypeID = null;
    private CCADate FirstApprovalDate = null;
    private String FirstApprovalComment = null;
    private boolean FirstApproved = false;
	
	/**
	 * Four current and three new quota slots, all 0 until set.
	 */
	private int CurrentQuota[] = new int[4];
	private int NewQuota[] = new int[3];

    public ShortenedRampUpRequest()
    {
    }

    public String getTableName(){ return TableName;}

    public String getFunctionCode() {return FunctionCode;}
	
	/**
	 * A non-empty final approval id returns -1 first. Otherwise a non-empty first id returns 1,
	 * and anything else returns 0.
	 */
	public Integer getApprovalLevels(){
		if (getFinalApprovalID()!=null && getFinalApprovalID().length() != 0) {
			return new Integer(-1);
		} else
			if (getFirstApprovalID()!=null && getFirstApprovalID().length() != 0) {
				return new Integer(1);
			} else {
				return new Integer(0);
			}
	}

	/**
	 * An out-of-range index returns -1 instead of throwing; getCurrentQuota(4) returns -1, so a
	 * stored -1 looks the same.
	 */
	public int getCurrentQuota(int quota){
		if(quota < 0 || quota >= CurrentQuota.length)
			return -1;
		return CurrentQuota[quota];
	}
	/**
	 * Valid indexes are 0 to 2; getNewQuota(3) returns -1.
	 */
	public int getNewQuota(int quota){
		if(quota < 0 || quota >= NewQuota.length)
			return -1;
		return NewQuota[quota];
	}

	/**
	 * An index outside 0 to 2 is silently ignored and leaves the array unchanged.
	 */
	public void setNewQuota(int index, int value){
		if(index < 0 || index >= NewQuota.length)
			return;
		NewQuota[index] = value;
	}

	/**
	 * An index outside 0 to 3 is silently ignored.
	 */
	public void setCurrentQuota(int index, int value){
		if(index < 0 || index >= CurrentQuota.length)
			return;
		CurrentQuota[index] = value;
	}

    public String getFirstApprovalID() { return FirstApprovalID; }
    public void setFirstApprovalID(String firstApprovalID) { FirstApprovalID = firstApprovalID; }

	public String getFirstApprovalPositionTypeID() { return FirstApprovalPositionTypeID; }
    public void setFirstApprovalPositionTypeID(String secondApprovalPositionTypeID) { this.FirstApprovalPositionTypeID = secondApprovalPositionTypeID; }

    public CCADate getFirstApprovalDate() { return FirstApprovalDate; }
    public void setFirstApprovalDate(CCADate firstApprovalDate) { FirstApprovalDate = firstApprovalDate;}

    public String getFirstApprovalComment() { return FirstApprovalComment; }
    public void setFirstApprovalComment(String firstApprovalComment) { FirstApprovalComment = firstApprovalComment; }

	public boolean getFirstApproved() { return FirstApproved; }
	public void setFirstApproved(boolean firstApproved)  { FirstApproved = firstApproved; }
}

/*
 * Ramp-up request form that adds one first-approval step to the fields from
 * CompensationChangeCommonFields. Its table name and function code are fixed per instance.
 * getApprovalLevels derives approval progress from which approval ids are non-empty, checking the
 * final approval first.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.forms;

import com.ralretra.intranet.calculationAppeals.util.CCADate;

import java.io.Serializable;

/**
 * This is a data object
 *
 */
public class RampupRequest extends CompensationChangeCommonFields implements Serializable 
{

    /**
     * Per-instance constants exposed through getTableName and getFunctionCode.
     */
    private final String TableName = "CCA_FORM_RUP";
	private final String FunctionCode = "RUR";

    private String FirstApprovalID = null;
    private String FirstApprovalPositionTypeID = null;
    private CCADate FirstApprovalDate = null;
    private String FirstApprovalComment = null;
	private boolean FirstApproved = false;
	
    public RampupRequest()
    {
    }

    public String getTableName(){ return TableName;}

	public String getFunctionCode(){return FunctionCode;}

	/**
	 * A non-empty final approval id returns -1 whatever the first id holds. Otherwise a non-empty
	 * first id returns 1, and no usable ids return 0. For example, a null final id with first id
	 * "X" gives 1.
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

    public String getFirstApprovalID() { return FirstApprovalID; }
    public void setFirstApprovalID(String firstApprovalID) { FirstApprovalID = firstApprovalID; }

    public String getFirstApprovalPositionTypeID() { return FirstApprovalPositionTypeID; }
    public void setFirstApprovalPositionTypeID(String firstApprovalPositionTypeID) { this.FirstApprovalPositionTypeID = firstApprovalPositionTypeID; }

    public CCADate getFirstApprovalDate() { return FirstApprovalDate; }
    public void setFirstApprovalDate(CCADate firstApprovalDate) { FirstApprovalDate = firstApprovalDate;}

    public String getFirstApprovalComment() { return FirstApprovalComment; }
    public void setFirstApprovalComment(String firstApprovalComment) { FirstApprovalComment = firstApprovalComment; }

	/**
	 * False until setFirstApproved is called.
	 */
	public boolean getFirstApproved() { return FirstApproved; }
	public void setFirstApproved(boolean firstApproved)  { FirstApproved = firstApproved; }
}

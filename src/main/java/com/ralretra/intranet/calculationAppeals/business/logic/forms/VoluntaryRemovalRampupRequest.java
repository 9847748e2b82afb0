/*
 * Represents one request form whose storage table name and function code are fixed constants. On
 * top of the common compensation-change fields it holds a single first-approval step and an
 * effective date. getApprovalLevels derives a level from which approver IDs are filled in.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.forms;

import com.ralretra.intranet.calculationAppeals.util.CCADate;

import java.io.Serializable;

public class VoluntaryRemovalRampupRequest extends CompensationChangeCommonFields implements Serializable 
{
    private final String TableName = "CCA_FORM_VRU";
    private final String FunctionCode = "VRUR";
    private String FirstApprovalID = null;
    private String FirstApprovalPositionTypeID = null;
    private CCADate FirstApprovalDate = null;
    private String FirstApprovalComment = null;
    private boolean FirstApproved = false;
    private CCADate EffectiveDate = null;

    public String getTableName() { return TableName; }
   	public String getFunctionCode() { return FunctionCode; }
   	
    /**
     * The final approval ID, from the parent class, is checked before the first. Example: final
     * null and first "A1" gives 1; final "B2" gives -1 whatever first holds; both null or empty
     * gives 0.
     */
    public Integer getApprovalLevels()
    {
        if (getFinalApprovalID()!= null && getFinalApprovalID().length()!= 0)
        {
            return new Integer(-1);
        }
        else if (getFirstApprovalID()!= null && getFirstApprovalID().length()!= 0)
        {
            return new Integer(1);
        }
        return new Integer(0);
    }
 
    public CCADate getEffectiveDate() { return EffectiveDate; }
    public void setEffectiveDate(CCADate value) { EffectiveDate = value; }

   	public String getFirstApprovalID() { return FirstApprovalID; }
   	public void setFirstApprovalID(String value) { FirstApprovalID = value; }

   	public String getFirstApprovalPositionTypeID() { return FirstApprovalPositionTypeID; }
   	public void setFirstApprovalPositionTypeID(String value) { FirstApprovalPositionTypeID = value; }

   	public CCADate getFirstApprovalDate() { return FirstApprovalDate; }
   	public void setFirstApprovalDate(CCADate value) { FirstApprovalDate = value; }

   	public String getFirstApprovalComment() { return FirstApprovalComment; }
   	public void setFirstApprovalComment(String value) { FirstApprovalComment = value; }

   	public boolean getFirstApproved() { return FirstApproved; }
   	public void setFirstApproved(boolean value) { FirstApproved = value;}
   	   	
}

/*
 * Stores a user's identity, position, dates and sales channels as plain fields behind the User
 * interface. Sales channels live in a list of private SalesChnl pairs. They are read back by index
 * through getSalesChnlID and getSalesChnlType, with getSalesChnlSize as the bound. The full-time
 * flag starts true.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.user;

import com.ralretra.intranet.calculationAppeals.util.CCADate;

import java.io.Serializable;
import java.util.ArrayList;

public class UserImplementation implements Serializable, User
{
    private String userID = null;
    private String firstName = null;
    private String lastName = null;
    private String positionID = null;
    private String positionName = null;
    private CCADate positionStartDate = null;
    private CCADate terminationDate = null;  
    private CCADate effectiveDate = null;  
    /**
     * Holds only SalesChnl objects; the capacity of 5 is a starting size, not a limit.
     */
    private ArrayList salesChnl = new ArrayList(5);
    private String participantID;  
    private String appLoginID = null;
    private boolean fullTime = true;

    public void setAppLoginID(String appLoginID)
    {
        this.appLoginID = appLoginID; 
    }

    public String getAppLoginID() {
        return this.appLoginID;
    }

    public void setParticipantID(String value) {
        this.participantID = value;
    }
    public String getParticipantID() { return participantID; }
    
    /**
     * Returns the live list, so changes made through it affect this user.
     */
    public ArrayList getAllSalesChnl()
    {
        return this.salesChnl;
    }
    
    /**
     * Appends to the existing channels rather than replacing them. Each element must be a
     * SalesChnl, or the index getters throw ClassCastException when they reach it.
     */
    public void setAllSalesChnl(ArrayList value)
    {
        this.salesChnl.addAll(value);
    }    

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getSalesChnlSize() minus 1.
     */
    public String getSalesChnlID(int index)
    {
        return ((SalesChnl)this.salesChnl.get(index)).getID();
    }    

    public String getSalesChnlType(int index)
    {
        return ((SalesChnl)this.salesChnl.get(index)).getType();
    }    
    
    /**
     * Takes type first, but the constructor takes id first, so the arguments are passed in swapped
     * order here to land in the right fields.
     */
    public void addSalesChnl(String type, String ID)
    {
        this.salesChnl.add(new SalesChnl(ID, type));
    }    

    public int getSalesChnlSize()
    {
        return this.salesChnl.size();
    }
    
    public void setPositionName(String pos) { positionName = pos; }
    public String getPositionName() { return positionName; }
    public void setPositionID(String id)
    {
        positionID = id;
    }
    public String getPositionID() { return positionID; }
    
    public void setPositionStartDate(CCADate value) { positionStartDate = value; }
    
    public CCADate getPositionStartDate() { return positionStartDate; }  
    
    public String getUserID() { return userID; }
    public void setUserID(String userID) { this.userID = userID; }
    public String getFirstName() { return firstName; }
    public void setFirstName(String name) { firstName = name; }
    public String getLastName() { return lastName; }
    public void setLastName(String name) { lastName = name; }
    public CCADate getUserTrmDate() { return terminationDate; }
    public void setTerminationDate(CCADate terminationDate) { this.terminationDate = terminationDate; }
    
    public void setUserEffDate(CCADate value) { effectiveDate = value; }
    
    public CCADate getUserEffDate() { return effectiveDate; }
    
    public void setFullTime(boolean ft)
    {
        this.fullTime = ft;
    }
    
    public boolean isFullTime()
    {
        return this.fullTime;
    }
    
    /**
     * A non-static inner class, so each channel keeps a reference to its owning user and is
     * serialized along with it.
     */
    private class SalesChnl implements Serializable
    {
        private String type = null;
        private String id = null;

        public SalesChnl(String id, String type)
        {
            this.type = type;
            this.id = id;
        }

        public String getID() { return this.id; }
        public String getType() { return this.type; }
    }
}

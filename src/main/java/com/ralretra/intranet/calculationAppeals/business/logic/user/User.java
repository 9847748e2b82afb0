/*
 * Defines the identity, position and date accessors that every user record offers. TeamSetup
 * stores its members as this type and UserImplementation provides the fields behind it.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.user;

import com.ralretra.intranet.calculationAppeals.util.CCADate;

public interface User
{
    public void setParticipantID(String value);
    public String getParticipantID();
    public void setPositionName(String pos);
    public String getPositionName();
    public void setPositionID(String id);
    public String getPositionID();
    public void setPositionStartDate(CCADate value);
    public CCADate getPositionStartDate();	
    /**
     * The matching getter is getUserTrmDate; no getTerminationDate is declared.
     */
    public void setTerminationDate(CCADate terminationDate);
    public CCADate getUserTrmDate();
    public void setUserEffDate(CCADate value);
    public CCADate getUserEffDate();
    public void setUserID(String id);
    public String getUserID();
    public void setAppLoginID(String id);
    public String getAppLoginID();
    public String getFirstName();
    public void setFirstName(String name);
    public String getLastName();
    public void setLastName(String name);
}

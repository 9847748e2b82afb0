package com.ralretra.intranet.calculationAppeals.business.logic.user;

import com.ralretra.intranet.calculationAppeals.util.CCADate;

import java.util.ArrayList;
import java.util.HashMap;

public interface UserProfile extends User 
{

    public boolean hasCAF();
    public void setHasCAF(boolean value);

    /**
     * In the shown implementation the array lists each direct report's ID in order and ends with
     * the profile's own ID.
     */
    public String[] getUserIDs();
    
    public boolean hasSuperFunction(String key);

    public void addSuperFunction(String key, String name);
    
    public void addUserPosition(String cd);
    
    public ArrayList getUserPosition();

    public void addRoleCD(String cd);
    
    public ArrayList getRoleCD();    

    public void setUserType(String value);
    
    public String getUserType();    

    public boolean hasDirectReports();    
    
    public CCADate getCAFEffectiveDate();
    public void setCAFEffectiveDate(CCADate date);

    public int getCAFSK();
    public void setCAFSK(int value);
	
    public int getCompGuideSK();
    public void setCompGuideSK(int value);

    public CCADate getCompGuideEffectiveDate();
    public void setCompGuideEffectiveDate(CCADate date);

    public int getEstimatorSK();
    public void setEstimatorSK(int value);

    public CCADate getEstimatorEffectiveDate();
    public void setEstimatorEffectiveDate(CCADate date);

    public HashMap getCompGuideDirectReports();
    public void setCompGuideDirectReports(HashMap map);

    public HashMap getEstimatorDirectReports();
    public void setEstimatorDirectReports(HashMap map);

    public String getOrgUserId();
    public void setOrgUserId(String userId);
}

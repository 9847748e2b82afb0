/*
 * Builds a signed-in user's profile on top of the basic user fields. It adds contact details,
 * credentials, role and position codes, and a table of super functions. Direct reports and all
 * reports are two lazily created lists, filled only through addDirectReport and addAllReports.
 * Every all-reports accessor first calls performAllReportsOperations, which sets a populated flag.
 * The ID-array methods build arrays from these lists, and the remaining fields are stored for
 * callers without further logic.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.user;

import com.ralretra.intranet.calculationAppeals.util.CCADate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

public class UserProfileImplementation extends UserImplementation implements UserProfile
{
    private ArrayList roleCode = new ArrayList(); //String
    private ArrayList userPosition = new ArrayList(); //String
    private String userType = null;
    private String workPhoneNumber = null;
    private String mailStop = null;
    private String pagerNumber = null;
    private String mobilePhoneNumber = null;
    private String emailAddress = null;
    private String ssn = null;

    /**
     * Keyed by function key with a name as value; hasSuperFunction looks at keys only, so the
     * stored name never affects the check.
     */
    private Hashtable superFunction = new Hashtable();
    /**
     * Stays null until the first addDirectReport, which also sets hasDirectReports; nothing here
     * clears either again.
     */
    private ArrayList directReports = null;
    private ArrayList allReports = null;
    private boolean hasDirectReports = false;
    private boolean hasAllReports = false;
    private boolean hasCAF = false;
    private CCADate passwordDate = null;
    private String password = null;
    
    private boolean gatherStatistics = false; 
    
    /**
     * Starts false; the first call to any all-reports accessor sets it true.
     */
    private boolean hasAllReportsBeenPopulated;
    private Hashtable statisticList = null;   
    
      private CCADate CAFEffectiveDate = null;
      private int CAFSK = 0;
      private int compGuideSK = 0;
      private CCADate compGuideEffectiveDate = null;
      private int estimatorSK = 0;
      private CCADate estimatorEffectiveDate = null;
      /**
       * The setters replace these maps outright rather than merging entries, and may leave them
       * null.
       */
      private HashMap compGuideDirectReports = new HashMap();
      private HashMap estimatorDirectReports = new HashMap();
      /**
       * Separate from the inherited userID; only getOrgUserId and setOrgUserId read or write it.
       */
      private String userId = null;
    
    public void setPassword( String password )
    {
        this.password = password;
    }
    
    public String getPassword()
    {
        return this.password;
    }

    public String getSSN() 
    {
        return this.ssn;
    }

    public void setSSN(String value) 
    {
        this.ssn = value;
    }
  
    public void setPasswordDate( CCADate date )
    {
        passwordDate = date;
    }
    
    public CCADate getPasswordDate()
    {
        return this.passwordDate;
    }
    
	public boolean hasCAF() { return hasCAF; }	
	public void setHasCAF(boolean value) { this.hasCAF = value; }  	  

    /**
     * Sizes the array at report count plus one and writes the profile's own ID into the last slot.
     * Example: reports R1 and R2 give [R1, R2, self], and no reports give [self].
     */
    public String[] getUserIDs()
    {
        String[] userIDs = new String[directReportCount()+1];
        int i;
        for(i = 0; i < directReportCount(); i++)
        {
            userIDs[i] = getDirectReport(i).getUserID();
        }
        userIDs[i++] = getUserID();
        return userIDs;
    }

    /**
     * One entry per direct report with no slot for the profile itself, so with no reports it
     * returns an empty array.
     */
    public String[] getReportsPosIDs()
    {
      String[] posTypes = new String[directReportCount()];
      
      for(int i=0; i < directReportCount(); i++)
      {
        posTypes[i] = getDirectReport(i).getPositionID();
      }
      return posTypes;
    }


    /**
     * Works like getUserIDs over allReports, ending with the profile's own ID; it returns [self]
     * when addAllReports was never called.
     */
    public String[] getAllReportsUserIDs()
    {
        performAllReportsOperations();
        String[] userIDs = new String[allReportCount()+1];
        int i;
        for(i = 0; i < allReportCount(); i++)
        {
            
            userIDs[i] = getAllReport(i).getUserID();
        }
        userIDs[i++] = getUserID();
        return userIDs;
    }

    /**
     * Returns the live list, or null if addAllReports was never called. An addAllReports(null)
     * call still yields an empty list, not null.
     */
    public ArrayList getAllReports() 
    {
    	performAllReportsOperations();
  
			if ( hasAllReports() )
			{
				return allReports;
 		 	}
	    return null;
   }


    public String[] getAllReportsPosIDs()
    {
        performAllReportsOperations();
        String[] posTypes = new String[allReportCount()];
        for(int i=0; i < allReportCount(); i++)
        {
            posTypes[i] = getAllReport(i).getPositionID();
        }
        return posTypes;
    }

    
    public void setWorkPhoneNumber(String number) {workPhoneNumber = number;}
    public String getWorkPhoneNumber() { return workPhoneNumber; } 
    
   
    public void setMailStop(String mail) {mailStop = mail;}
    public String getMailStop() { return mailStop; }
    
   
    public void setPagerNumber(String number) { pagerNumber = number; }
    public String getPagerNumber() { return pagerNumber; }
   
    public void setMobliePhoneNumber(String number) { mobilePhoneNumber = number; }
    public String getMobilePhoneNumber() { return mobilePhoneNumber; }
    
    public void setEmailAddress(String address) { emailAddress = address; }
    public String getEmailAddress() { return emailAddress; }
    
    public boolean hasSuperFunction(String key)
    {
        return superFunction.containsKey(key);
    }  
    
    public void addSuperFunction(String key, String name)
    {
        superFunction.put(key, name);
    }  
  
    public void addRoleCD(String cd)
    {
        roleCode.add(cd);
    }  

    
    public ArrayList getRoleCD()
    {
        return roleCode;
    }
    
    
    public void addUserPosition(String cd)
    {
        userPosition.add(cd);
    }  

    
    public ArrayList getUserPosition()
    {
        return userPosition;
    }

    
    public void setUserType(String value)
    {
       userType = value;
    }
    
    public String getUserType()
    {
       return userType;
    }

    /**
     * Checks direct reports first, then falls back to allReports. If no direct report was ever
     * added, it returns null at once without searching allReports. A null userID throws
     * NullPointerException.
     */
    public User getDirectReport(String userID)
    {
        if ( directReports != null)
        {
            for( int i = 0; i < directReports.size(); i++)
            {
                if (userID.equals(((User)directReports.get(i)).getUserID() ))
                {
                    return (User)directReports.get(i);
                }
            }
        
            //let us retrieve information from allReports
            return getAllReport(userID);
        }
        return null;
        
    }

    /**
     * Returns null both when no user matches and when addAllReports was never called.
     */
    public User getAllReport(String userID)
    {
        performAllReportsOperations();
        if ( allReports != null)
        {
            for( int i = 0; i < allReports.size(); i++)
            {
                if (userID.equals(((User)allReports.get(i)).getUserID() ))
                {
                    return (User)allReports.get(i);
                }
            }

            return null;
        }
        return null;
        
    }
    
    /**
     * Throws NullPointerException before any direct report is added and IndexOutOfBoundsException
     * for a bad index.
     */
    public User getDirectReport(int index)
    {
        return (User) directReports.get(index);
    }

    public boolean hasDirectReports()
    {
        return hasDirectReports;
    }

    
    /**
     * Creates the list on first use, so directReportCount and the ID arrays treat a profile with
     * no reports as zero-length.
     */
    public void addDirectReport(User user)
    {
        if ( directReports == null )
        { 
            this.hasDirectReports = true;
            directReports = new ArrayList();
            
        }

        directReports.add(user);
        
    }

    /**
     * Creates the list and sets hasAllReports even when allUsers is null. Later calls append, so
     * repeated loads duplicate entries.
     */
    public void addAllReports(ArrayList allUsers) 
    {
        if ( allReports == null )
        { 
            this.hasAllReports = true;
            allReports = new ArrayList();
        }
        if (allUsers != null)
        {
            allReports.addAll(allUsers);
        }
        
    }

    public int directReportCount()
    {
    	if ( directReports == null )
    	{	
        	return 0;
    	}
        return directReports.size();
    }

    /**
     * Returns 0 rather than throwing when addAllReports was never called; the ID arrays size
     * themselves from this.
     */
    public int allReportCount()
    {
    	performAllReportsOperations();
    	if ( allReports == null )
    	{	
        	return 0;
    	}
        return allReports.size();
    }
    

    /**
     * Unlike allReportCount, this throws NullPointerException when addAllReports was never called.
     */
    public User getAllReport(int index) 
    {
    	performAllReportsOperations();  
      	return (User) allReports.get(index);
    }

    public boolean hasAllReports() 
    {
    	performAllReportsOperations();   
    	return hasAllReports;
    }

    public boolean isProxyUser()
    {
        return false;
    }

    // Only marks the reports as populated; the reports themselves come from addAllReports.
    private void performAllReportsOperations()
    {
    	try 
    	{
			// The flag only turns true, and only setHasAllReportsBeenPopulated can clear it.
			// Nothing here loads allReports, so the flag can be true while the list is still null.
			if ( !hasAllReportsBeenPopulated )
			{
                setHasAllReportsBeenPopulated(true);
			}
    	} 
    	catch (Exception e) 
    	{
			e.printStackTrace();
		}
    }

    public boolean hasAllReportsBeenPopulated()
    {
        return this.hasAllReportsBeenPopulated;
    }

    public void setHasAllReportsBeenPopulated(boolean v)
    {
        this.hasAllReportsBeenPopulated = v;
    }


    public boolean getGatherStatistics()
    {
      return gatherStatistics;
    }
    
    public void setGatherStatistics(boolean value)
    {
      gatherStatistics = value;
    }
    
    public Hashtable getStatisticList()
    {
      return statisticList;
    }

    public void setStatisticList(Hashtable value) 
    {
        statisticList = value;
    }
    /**
     * Throws NullPointerException until setStatisticList has supplied a table, since statisticList
     * starts null.
     */
    public boolean findCommandStringInStatisticList(String value)
    {
      return statisticList.containsKey(value);
    }

    public CCADate getCAFEffectiveDate()
    {
        return this.CAFEffectiveDate;
    }
    
    public void setCAFEffectiveDate(CCADate value)
    {
        this.CAFEffectiveDate = value;
    }
    
    public int getCAFSK()
    {
        return this.CAFSK;
    }
    
    public void setCAFSK(int value)
    {
        this.CAFSK = value;
    }
    
    public int getCompGuideSK()
    {
        return this.compGuideSK;
    }
    
    public void setCompGuideSK(int value)
    {
        this.compGuideSK = value;
    }
    
    public CCADate getCompGuideEffectiveDate()
    {
        return this.compGuideEffectiveDate;
    }

    public void setCompGuideEffectiveDate(CCADate date)
    {
        this.compGuideEffectiveDate = date;
    }

    public int getEstimatorSK()
    {
        return this.estimatorSK;
    }
    
    public void setEstimatorSK(int value)
    {
        this.estimatorSK = value;
    }

    public CCADate getEstimatorEffectiveDate()
    {
        return this.estimatorEffectiveDate;
    }
    
    public void setEstimatorEffectiveDate(CCADate date)
    {
        this.estimatorEffectiveDate = date;
    }

    public HashMap getCompGuideDirectReports()
    {
        return this.compGuideDirectReports;
    }
    
    public void setCompGuideDirectReports(HashMap map)
    {
        this.compGuideDirectReports = map;
    }

    public HashMap getEstimatorDirectReports()
    {
        return this.estimatorDirectReports;
    }
    
    public void setEstimatorDirectReports(HashMap map)
    {
        this.estimatorDirectReports = map;
    }
    
    public String getOrgUserId()
    {
        return this.userId;
    }
    
    public void setOrgUserId(String userId)
    {
        this.userId = userId;
    }
    
}

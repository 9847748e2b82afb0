/*
 * Serializable search-form state: a selected CCADate, store and SCID text criteria, submitter
 * details, and several SearchResults sets. It also keeps maps that record modified, deleted and
 * added selections keyed by Integer, plus assigned results keyed by String. The set methods for
 * those maps add single entries instead of replacing the map. The month display methods read the
 * selected date, which has no default, so setSelectedDate must run before them.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.forms;

import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.intranet.calculationAppeals.util.CCADate;

import java.io.Serializable;
import java.util.HashMap;

/**
 * This is a data object
 *
 */
public class SCIDSearch implements Serializable 
{
    /**
     * No default; getSelectedMonthDisplay and getSelectedMonthYear throw NullPointerException
     * until it is set.
     */
    private CCADate commissionPeriod;
    private int positionSequence = 0;
    /**
     * Default 10, also used as the starting capacity of modifiedSCID.
     */
    private int numberOfStores = 10;
    private boolean isMonthEditable = false;
    private String storeCityCriteria = null;
    private String storeStateCriteria = null;
    private String storeNumberCriteria = null;
    private String scidCriteria = null;
    private String submitterId;
    private String submitterPositionType;
    /**
     * Defaults to "Y".
     */
    private String readyForBatch = "Y";
    private SearchResults searchResultsSCID;
    private SearchResults primarySCID;
    /**
     * Field initializers run in order, so the capacity here is 10; a later setNumberOfStores does
     * not resize the map, and capacity is only a sizing hint, not a limit.
     */
    private HashMap modifiedSCID = new HashMap(numberOfStores);
    private HashMap assignSCID = new HashMap();
    /**
     * Capacity 40 is a starting size only; the map grows as needed.
     */
    private HashMap deletedSCID = new HashMap(40);
    private HashMap addedSCID = new HashMap(40);
    private SearchResults dropDownDisplaySCID;
    
    public SCIDSearch()
    {
    }

    public CCADate getSelectedDate()
    {
        return commissionPeriod;
    }
    
    public void setSelectedDate(CCADate commissionPeriod)
    {
        this.commissionPeriod = commissionPeriod;
    }
    
    public String getSelectedMonthDisplay()
    {
        return commissionPeriod.getMonthString(0);
    }
    
    public String getSelectedMonthYear()
    {
        return commissionPeriod.getDateWithMonthYear();
    }
    
    public boolean isMonthEditable()
    {
        return this.isMonthEditable;
    }
    
    public void setIsMonthEditable(boolean monthEditable)
    {
        this.isMonthEditable = monthEditable;
    }
    
    public String getStoreCityCriteria()
    {
        return storeCityCriteria;
    }
    
    public void setStoreCityCriteria(String storeCityCriteria)
    {
        this.storeCityCriteria = storeCityCriteria;
    }
    
    public String getStoreStateCriteria()
    {
        return storeStateCriteria;
    }
    
    public void setStoreStateCriteria(String storeStateCriteria)
    {
        this.storeStateCriteria = storeStateCriteria;
    }
    
    public String getStoreNumberCriteria()
    {
        return storeNumberCriteria;
    }
    
    public void setStoreNumberCriteria(String storeNumberCriteria)
    {
        this.storeNumberCriteria = storeNumberCriteria;
    }
    
    public String getSCIDCriteria()
    {
        return scidCriteria;
    }
    
    public void setSCIDCriteria(String scidCriteria)
    {
        this.scidCriteria = scidCriteria;
    }

    /**
     * Returns the single searchResultsSCID set, which is separate from the assignSCID map.
     */
    public SearchResults getAssignSCIDSearchResults()
    {
        return searchResultsSCID;
    }
    
    public void setAssignSCIDSearchResults(SearchResults searchResults)
    {
        this.searchResultsSCID = searchResults;
    }

	/**
	 * Putting under an existing key replaces the earlier results.
	 */
	public void addAssignSCID(String key, SearchResults searchResults)
	{
		this.assignSCID.put(key,searchResults);
	}
    
    /**
     * Returns the live map, so callers' changes affect this object.
     */
    public HashMap getAssignSCID()
    {
        return assignSCID;
    }
    
    public SearchResults getPrimarySCIDSearchResults()
    {
        return primarySCID;
    }
    
    public void setPrimarySCIDSearchResults(SearchResults searchResults)
    {
        this.primarySCID = searchResults;
    }

    public HashMap getModifiedSCID()
    {
        return modifiedSCID;
    }
    
    public HashMap getDeletedSCID()
    {
        return deletedSCID;
    }
    
    public HashMap getAddedSCID()
    {
        return addedSCID;
    }
    
    /**
     * Adds one entry; a repeated attributeNumber overwrites the earlier selection. Nothing here
     * stops the same number from also appearing in deletedSCID or addedSCID.
     */
    public void setModifiedSCID(Integer attributeNumber, String selectedSCID)
    {
        modifiedSCID.put(attributeNumber, selectedSCID);
    }
    
    /**
     * Adds one entry, overwriting any earlier value for the same attributeNumber.
     */
    public void setDeletedSCID(Integer attributeNumber, String selectedSCID)
    {
        deletedSCID.put(attributeNumber, selectedSCID);
    }
    
    /**
     * Adds one entry, overwriting any earlier value for the same attributeNumber.
     */
    public void setAddedSCID(Integer attributeNumber, String selectedSCID)
    {
        addedSCID.put(attributeNumber, selectedSCID);
    }
    
    public SearchResults getDropDownDisplaySCIDSearchResults()
    {
        return dropDownDisplaySCID;
    }
    
    public void setDropDownDisplaySCIDSearchResults(SearchResults searchResults)
    {
        this.dropDownDisplaySCID = searchResults;
    }
    
    public String getSubmitterId()
    {
        return this.submitterId;
    }

    public void setSubmitterId(String submitterId)
    {
        this.submitterId = submitterId;
    }
    public String getSubmitterPositionType()
    {
        return this.submitterPositionType;
    }

    public void setSubmitterPositionType(String submitterPositionType)
    {
        this.submitterPositionType = submitterPositionType;
    }
    public String getReadyForBatch()
    {
        return this.readyForBatch;
    }

    public void setReadyForBatch(String readyForBatch)
    {
        this.readyForBatch = readyForBatch;
    }
    
    public int getPositionSequence()
    {
        return positionSequence;
    }
    
    public void setPositionSequence(int positionSequence)
    {
        this.positionSequence = positionSequence;
    }
    
    public int getNumberOfStores()
    {
        return numberOfStores;
    }
    
    public void setNumberOfStores(int numberOfStores)
    {
        this.numberOfStores = numberOfStores;
    }
}

/*
 * Form bean that holds a commission period and two keyed collections for a sales hierarchy:
 * districts as ID-to-description strings, and CSAAssociateSalesChannelTypes groups under a string
 * key. Districts can be added, with the first description for an ID kept, enumerated by
 * description, or cleared all at once. Channel-type groups can be added, replaced, looked up,
 * tested, counted, enumerated by key or cleared. The inner District class pairs an ID with a
 * description, but the district table stores plain strings, not District objects.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.forms;

import com.ralretra.intranet.calculationAppeals.util.CCADate;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class CSAHierarchy extends FormCommonFields implements Serializable
{
	/**
	 * Maps district ID to description string; both must be non-null, since Hashtable rejects null
	 * keys and values.
	 */
	private Hashtable		district					= new Hashtable();
	/**
	 * Commission period date; null until setCommissionPeriod is called.
	 */
	private CCADate			CommissionPeriod			= null;
	/**
	 * Maps a string key to a CSAAssociateSalesChannelTypes group; reads cast entries back to that
	 * type.
	 */
	private Hashtable		associateSalesChannelTypes	= new Hashtable();

	/**
	 * ID/description pair with no setters; as a non-static inner class, creating one needs an
	 * enclosing CSAHierarchy instance, as in hierarchy.new District(id, desc).
	 */
	public class District
	{
		private String	description	= null;
		private String	id			= null;

		// --------------------------------------------------------------------------------------------------
		/*******************************************************************************
		 * @param id
		 * @param description
		 ******************************************************************************/
		public District(String id, String description)
		{
			// Both values are stored as given, null included, and cannot be changed afterwards.
			this.id = id;
			this.description = description;
		}// end of District

		// --------------------------------------------------------------------------------------------------
		/*******************************************************************************
		 * @returns id
		 ******************************************************************************/
		public String getID()
		{
			return this.id;
		}// end of getID

		// --------------------------------------------------------------------------------------------------
		/*******************************************************************************
		 * @returns description
		 ******************************************************************************/
		public String getDescription()
		{
			return this.description;
		}// end of getDescription
	}// end of inner class: District

	// --------------------------------------------------------------------------------------------------
	public CCADate getCommissionPeriod()
	{
		return this.CommissionPeriod;
	}// end of getCommissionPeriod

	// --------------------------------------------------------------------------------------------------
	/*******************************************************************************
	 * @param value
	 ******************************************************************************/
	public void setCommissionPeriod(CCADate value)
	{
		this.CommissionPeriod = value;
	}

	// --------------------------------------------------------------------------------------------------
	/*******************************************************************************
	 * @return Enumeration of district descriptions
	 ******************************************************************************/
	public Enumeration getDistrictValues()
	{
		// Enumerates descriptions, not IDs, in Hashtable order; this class offers no way to
		// enumerate the district IDs.
		return this.district.elements();
	}// end of getDistrictValues

	// --------------------------------------------------------------------------------------------------
	/*******************************************************************************
	 * @param ID
	 * @param description
	 ******************************************************************************/
	public void addDistrict(String ID, String description)
	{
		// An ID already present is skipped, so the first description wins: addDistrict("7",
		// "North") then addDistrict("7", "East") leaves "North". A null ID throws
		// NullPointerException here, from Hashtable.
		if (this.district.containsKey(ID))
		{
			return;
		}// end of if
		this.district.put(ID, description);
	}// end of addDistrict

	// --------------------------------------------------------------------------------------------------
	public void emptyDistrict()
	{
		// Removes every district, after which an old ID can be added again with a new description.
		this.district.clear();
	}

	// --------------------------------------------------------------------------------------------------
	public void emptySCTypes()
	{
		// Removes every channel-type group; the commission period and the districts are left as
		// they are.
		this.associateSalesChannelTypes.clear();
	}

	// --------------------------------------------------------------------------------------------------
	/*******************************************************************************
	 * @param key
	 * @return boolean
	 ******************************************************************************/
	public boolean hasAssociateSalesChannelTypes(String key)
	{
		// Tests only for the key; a key mapped to any group, whatever its contents, returns true.
		return this.associateSalesChannelTypes.containsKey(key);
	}

	// --------------------------------------------------------------------------------------------------
	/*******************************************************************************
	 * @return int
	 ******************************************************************************/

	public int getAssociateSalesChannelTypesLength()
	{
		return this.associateSalesChannelTypes.size();
	}

	// ---------------------------------------------------------------------
	/*******************************************************************************
	 * @param key
	 * @param value
	 ******************************************************************************/
	public void addAssociateSalesChannelTypes(String key, CSAAssociateSalesChannelTypes value)
	{
		// Replaces any group already stored under the key, unlike addDistrict, which keeps the
		// first entry.
		this.associateSalesChannelTypes.put(key, value);
	}

	/*--------------------------------------------------------------------- */
	public void setAssociateSalesChannelTypes(String key, CSAAssociateSalesChannelTypes value)
	{
		// Does the same put as addAssociateSalesChannelTypes; either one stores or replaces a
		// group.
		this.associateSalesChannelTypes.put(key, value);
	}

	// ---------------------------------------------------------------------
	/*******************************************************************************
	 * @param key
	 * @return CSAAssociateSalesChannelTypes
	 ******************************************************************************/
	public CSAAssociateSalesChannelTypes getAssociateSalesChannelTypes(String key)
	{
		// Returns null for an absent key, so callers should test with
		// hasAssociateSalesChannelTypes or check the result.
		return (CSAAssociateSalesChannelTypes) this.associateSalesChannelTypes.get(key);
	}

	// ---------------------------------------------------------------------
	/*******************************************************************************
	 * @return Enumeration
	 ******************************************************************************/
	public Enumeration getAssociateSalesChannelTypeKeys()
	{
		// Enumerates keys in Hashtable order; each one can be passed back to
		// getAssociateSalesChannelTypes.
		return this.associateSalesChannelTypes.keys();
	}



}// end of class: CSAHierarchy

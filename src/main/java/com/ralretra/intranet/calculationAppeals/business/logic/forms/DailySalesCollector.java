/*
 * Form bean for one daily sale entry: an ESN, a sales channel type and ID, and a sale date, plus a
 * flag saying whether to check for duplicate ESNs and a list of other entries found as duplicates.
 * setESN upper-cases the ESN before storing it; the other fields are stored as given. The
 * duplicate list is filled one entry at a time with addDuplicateESN, read by index alongside a
 * size count, and cleared with emptyDuplicateESN.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.forms;

import com.ralretra.intranet.calculationAppeals.util.CCADate;

import java.io.Serializable;
import java.util.ArrayList;

public class DailySalesCollector extends FormCommonFields implements Serializable
{
	/**
	 * Held in upper case whenever it is set through setESN; null until then.
	 */
	private String				ESN				= null;
	private String				SalesChannelType		= null;
	private CCADate				SaleDate			= null;
	private String				SalesChannelID			= null;

	/**
	 * Starts true, so duplicate-ESN checking is on unless setCheckForDupESN(false) is called.
	 */
	private boolean				checkForDupESN			= true;

	/**
	 * Raw list of other DailySalesCollector entries; only addDuplicateESN adds to it, which keeps
	 * the casts on read valid.
	 */
	private ArrayList			duplicateESNDates		= new ArrayList();

	/*--------------------------------------------------------------------- */
	public int getDuplicateESNDatesSize()
	{
		return this.duplicateESNDates.size();
	}

	/*--------------------------------------------------------------------- */
	/*************************************************************************
	 * @param index
	 * @return DailySalesCollector, or null if the index is past the end
	 **************************************************************************/
	public DailySalesCollector getDuplicateESNDates(int index)
	{
		// An index at or past the end returns null instead of throwing: with 2 entries, index 1
		// returns the second and index 2 returns null. A negative index is not caught and throws
		// from ArrayList.get.
		if (index >= this.duplicateESNDates.size())
		{
			return null;
		}
		return (DailySalesCollector) this.duplicateESNDates.get(index);
	}

	/*--------------------------------------------------------------------- */
	/*************************************************************************
	 * @param value
	 **************************************************************************/
	public void addDuplicateESN(DailySalesCollector value)
	{
		// Appends in call order, duplicates and null included; getDuplicateESNDates reads entries
		// back in that order.
		this.duplicateESNDates.add(value);
	}
	/*--------------------------------------------------------------------- */
	public void emptyDuplicateESN()
	{
		// Empties the list, after which the size is 0 and every non-negative index returns null.
		this.duplicateESNDates.clear();
	}
	/*--------------------------------------------------------------------- */
	/*************************************************************************
	 * @param value
	 **************************************************************************/
	public void setESN(String value)
	{
		// Upper-cases with the default locale before storing, so "a1b2c3" becomes "A1B2C3"; a null
		// argument throws NullPointerException here.
		this.ESN = value.toUpperCase();
	}

	/*--------------------------------------------------------------------- */
	/*************************************************************************
	 * @return String
	 **************************************************************************/
	public String getESN()
	{
		return this.ESN;
	}

	/*--------------------------------------------------------------------- */
	/*************************************************************************
	 * @return String
	 **************************************************************************/
	public String getSalesChannelType()
	{
		return this.SalesChannelType;
	}

	/*--------------------------------------------------------------------- */
	/*************************************************************************
	 * @param value
	 **************************************************************************/
	public void setSalesChannelType(String value)
	{
		this.SalesChannelType = value;
	}

	/*--------------------------------------------------------------------- */
	/*************************************************************************
	 * @return CCADate
	 **************************************************************************/
	public CCADate getSaleDate()
	{
		return this.SaleDate;
	}

	/*--------------------------------------------------------------------- */
	/*************************************************************************
	 * @param value
	 **************************************************************************/
	public void setSaleDate(CCADate value)
	{
		this.SaleDate = value;
	}

	/*--------------------------------------------------------------------- */
	/*************************************************************************
	 * @return String
	 **************************************************************************/
	public String getSalesChannelID()
	{
		return this.SalesChannelID;
	}

	/*--------------------------------------------------------------------- */
	/*************************************************************************
	 * @param value
	 **************************************************************************/
	public void setSalesChannelID(String value)
	{
		this.SalesChannelID = value;
	}

	/*--------------------------------------------------------------------- */
	/*************************************************************************
	 * @return boolean
	 **************************************************************************/
	public boolean getCheckForDupESN()
	{
		return this.checkForDupESN;
	}
	/*--------------------------------------------------------------------- */
	/*************************************************************************
	 * @param value
	 **************************************************************************/
	public void setCheckForDupESN(boolean value)
	{
		// Changes only the flag; entries already in the duplicate list stay until
		// emptyDuplicateESN is called.
		this.checkForDupESN = value;
	}

}

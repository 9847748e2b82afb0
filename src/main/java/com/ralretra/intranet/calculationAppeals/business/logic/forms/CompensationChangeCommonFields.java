/*
 * Form bean with the fields shared by compensation change requests: current status, the final
 * approver's ID, position type, date and comment, an approved flag, a begin and end date, a
 * business reason and the submitted-for person's first and last name. Each field is written and
 * read through its own setter and getter, which store and return values unchanged. No method
 * relates one field to another, so approval details, dates and status must be kept consistent by
 * the code that fills the form.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.forms;

import com.ralretra.intranet.calculationAppeals.util.CCADate;

import java.io.Serializable;

public class CompensationChangeCommonFields extends FormCommonFields implements Serializable
{

	/** The CurrentStatus. */
	private String	CurrentStatus	= null;

	/** The FinalApprovalID. */
	private String	FinalApprovalID	= null;

	/**
	 * Position type of the final approver, set separately from FinalApprovalID; nothing here
	 * requires both to be filled together.
	 */
	private String	FinalApprovalPositionTypeID	= null;

	/** The FinalApprovalDate. */
	private CCADate	FinalApprovalDate	= null;

	/** The FinalApprovalComment. */
	private String	FinalApprovalComment	= null;

	/** The FinalApproved */
	private boolean	FinalApproved	= false;

	/** The BeginDate. */
	private CCADate	BeginDate	= null;

	/** The EndDate. */
	private CCADate	EndDate	= null;

	/** The businessReason. */
	private String	BusinessReason	= null;

	/**
	 * First name of the person the change is submitted for; null until its setter is called, and
	 * never derived from any ID field.
	 */
	private String	submitForFirstName = null;

	/**
	 * Last-name counterpart of submitForFirstName, set and read independently of it.
	 */
	private String submitForLastName = null;


	/*--------------------------------------------------------------------- */
	/*******************************************************************************
	 * @param value
	 ******************************************************************************/
	public void setSubmitForLastName(String value)
	{
		// Stores the value as given, null or empty included; no trimming or case change is
		// applied.
		this.submitForLastName = value;
	}

	/*--------------------------------------------------------------------- */
	/*******************************************************************************
	 * @return String
	 ******************************************************************************/
	public String getSubmitForLastName()
	{
		return this.submitForLastName;
	}



	/*--------------------------------------------------------------------- */
	/*******************************************************************************
	 * @param value
	 ******************************************************************************/
	public void setSubmitForFirstName(String value)
	{
		this.submitForFirstName = value;
	}

	/*--------------------------------------------------------------------- */
	/*******************************************************************************
	 * @return String
	 ******************************************************************************/
	public String getSubmitForFirstName()
	{
		return this.submitForFirstName;
	}


	/*--------------------------------------------------------------------- */
	/*******************************************************************************
	 * @return String
	 ******************************************************************************/
	public String getCurrentStatus()
	{
		// Returns null until setCurrentStatus is called; no set of allowed status values is
		// checked here.
		return this.CurrentStatus;
	}

	/*--------------------------------------------------------------------- */
	/*******************************************************************************
	 * @param value
	 ******************************************************************************/
	public void setCurrentStatus(String value)
	{
		// Any string is accepted, and setting a status leaves the approval fields untouched.
		this.CurrentStatus = value;
	}

	/*--------------------------------------------------------------------- */
	/*******************************************************************************
	 * @return String
	 ******************************************************************************/
	public String getFinalApprovalID()
	{
		// Returns null until set; the approver ID is stored apart from the FinalApproved flag.
		return this.FinalApprovalID;
	}

	/*--------------------------------------------------------------------- */
	/*******************************************************************************
	 * @param value
	 ******************************************************************************/
	public void setFinalApprovalID(String value)
	{
		this.FinalApprovalID = value;
	}

	/*--------------------------------------------------------------------- */
	/*******************************************************************************
	 * @return String
	 ******************************************************************************/

	public String getFinalApprovalPositionTypeID()
	{
		return this.FinalApprovalPositionTypeID;
	}

	/*--------------------------------------------------------------------- */
	/*******************************************************************************
	 * @param value
	 ******************************************************************************/
	public void setFinalApprovalPositionTypeID(String value)
	{
		// Overwrites the approver position type alone; FinalApprovalID keeps whatever it held.
		this.FinalApprovalPositionTypeID = value;
	}

	/*--------------------------------------------------------------------- */
	/*******************************************************************************
	 * @return CCADate
	 ******************************************************************************/
	public CCADate getFinalApprovalDate()
	{
		// Returns the stored date reference as is, or null if no approval date was set.
		return this.FinalApprovalDate;
	}

	/*--------------------------------------------------------------------- */
	/*******************************************************************************
	 * @param value
	 ******************************************************************************/
	public void setFinalApprovalDate(CCADate value)
	{
		// No check ties this date to BeginDate or EndDate, or requires FinalApproved to be true.
		this.FinalApprovalDate = value;
	}

	/*--------------------------------------------------------------------- */
	/*******************************************************************************
	 * @return String
	 ******************************************************************************/
	public String getFinalApprovalComment()
	{
		return this.FinalApprovalComment;
	}

	/*--------------------------------------------------------------------- */
	/*******************************************************************************
	 * @param value
	 ******************************************************************************/
	public void setFinalApprovalComment(String value)
	{
		// Comment text is stored unchanged; passing null clears a previous comment.
		this.FinalApprovalComment = value;
	}

	/*--------------------------------------------------------------------- */
	/*******************************************************************************
	 * @return boolean
	 ******************************************************************************/
	public boolean getFinalApproved()
	{
		// Starts false, so a new form reads as not finally approved, even when an approval ID or
		// date is set, until setFinalApproved(true) is called.
		return this.FinalApproved;
	}

	/*--------------------------------------------------------------------- */
	/*******************************************************************************
	 * @param value
	 ******************************************************************************/
	public void setFinalApproved(boolean value)
	{
		// Changes only the flag; the approval ID, date and comment keep their values, so clearing
		// the flag does not erase them.
		this.FinalApproved = value;
	}

	/*--------------------------------------------------------------------- */
	/*******************************************************************************
	 * @return CCADate
	 ******************************************************************************/
	public CCADate getBeginDate()
	{
		return this.BeginDate;
	}

	/*--------------------------------------------------------------------- */
	/*******************************************************************************
	 * @param value
	 ******************************************************************************/
	public void setBeginDate(CCADate value)
	{
		// BeginDate and EndDate are independent; an end date earlier than the begin date is
		// accepted here.
		this.BeginDate = value;
	}

	/*--------------------------------------------------------------------- */
	/*******************************************************************************
	 * @return CCADate
	 ******************************************************************************/
	public CCADate getEndDate()
	{
		return this.EndDate;
	}

	/*--------------------------------------------------------------------- */
	/*******************************************************************************
	 * @param value
	 ******************************************************************************/
	public void setEndDate(CCADate value)
	{
		// Null is accepted and simply clears any end date set before.
		this.EndDate = value;
	}

	/*--------------------------------------------------------------------- */
	/*******************************************************************************
	 * @return String
	 ******************************************************************************/
	public String getBusinessReason()
	{
		return this.BusinessReason;
	}

	/*--------------------------------------------------------------------- */
	/*******************************************************************************
	 * @param value
	 ******************************************************************************/
	public void setBusinessReason(String value)
	{
		// Any string, null included, replaces the previous reason.
		this.BusinessReason = value;
	}

}

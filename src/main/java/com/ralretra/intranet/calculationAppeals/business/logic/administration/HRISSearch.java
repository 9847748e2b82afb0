/*
 * Holds the criteria for an HRIS message search: message names, message type, run type, the
 * person's SSN, participant ID and name, a selected error with two values, a search date, a period
 * and an archived flag. Most members plainly set and return their field. Two setters turn the text
 * "null" into null, and one getter shortens the run type to an upper-case initial.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.administration;

import com.ralretra.intranet.calculationAppeals.util.CCADate;

public class HRISSearch {
	
	private String[] messageName = null;
	
	private String messageType = null;
	
	private String runType = null;
	
	private String SSN = null;
	
	private String ParticipantId = null;
	
	private String selectedErrorName = null;
	
	private String selectedErrorValue1 = null;
	
	private String selectedErrorValue2 = null;
	
	private String correctiveAction;
	
	private String selectedFriendlyErrorDesc;
	
	private String firstName;
	
	private String lastName;
	
	private CCADate searchDate;
	
	/**
	 * Defaults to false, so archived messages stay out of a search unless setArchived(true) is
	 * called.
	 */
	private boolean archived = false;
	
	/**
	 * Starts at 0 and searchDate starts as null until their setters are called.
	 */
	private int period;

	/**
	 * check box whether archived hris messages should be included. 
	 * @return  boolean 
	 */
	public boolean isArchived() {
		return archived;
	}

	/**
	 * checkbox whether archived hris messages should be included or not
	 * @param b boolean
	 */
	public void setArchived(boolean b) {
		archived = b;
	}

	public String getCorrectiveAction() {
		return correctiveAction;
	}

	public void setCorrectiveAction(String correctiveAction) {
		this.correctiveAction = correctiveAction;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String[] getMessageName() {
		return messageName;
	}

	public void setMessageName(String[] errorName) {
		// The caller's array is stored as given, so later changes to its elements show up through
		// getMessageName.
		messageName = errorName;
	}

	public String getMessageType() {
		return messageType;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public String getParticipantId() {
		return ParticipantId;
	}

	public void setParticipantId(String id) {
		ParticipantId = id;
	}

	public String getRunType() {
		return runType;
	}

	/**
	 * Returns the first character of the run type in upper case.
	 */
	public String getRunTypeFirstChar() {
		// For a run type of "batch" this returns "B". A null run type throws NullPointerException,
		// and an empty one throws StringIndexOutOfBoundsException.
		return runType.substring(0,1).toUpperCase();
	}

	public void setRunType(String runType) {
		this.runType = runType;
	}

	public String getSelectedErrorName() {
		return selectedErrorName;
	}

	public void setSelectedErrorName(String errorName) {
		selectedErrorName = errorName;
	}
	
	public String getSelectedErrorValue1() {
		return selectedErrorValue1;
	}

	/**
	 * The text "null" is stored as null.
	 * @param value1
	 */
	public void setSelectedErrorValue1(String value1) {
		// Only the exact lowercase text "null" is changed to null. "NULL" or " null" are kept as
		// given, and a real null stays null.
		if(value1!=null && value1.equals("null")) {
			selectedErrorValue1 = null;
		}
		else
			selectedErrorValue1 = value1;
	}

	public String getSelectedErrorValue2() {
		return selectedErrorValue2;
	}

	/**
	 * The text "null" is stored as null.
	 * @param value2
	 */
	public void setSelectedErrorValue2(String value2) {
		// Works the same way as setSelectedErrorValue1, so the two error values follow one rule.
		if(value2!=null && value2.equals("null")) {
			selectedErrorValue2 = null;
		}
		else
			selectedErrorValue2 = value2;
	}

	public String getSelectedFriendlyErrorDesc() {
		return selectedFriendlyErrorDesc;
	}

	public void setSelectedFriendlyErrorDesc(String selectedFriendlyErrorDesc) {
		this.selectedFriendlyErrorDesc = selectedFriendlyErrorDesc;
	}

	public String getSSN() {
		return SSN;
	}

	public void setSSN(String ssn) {
		SSN = ssn;
	}
	
	public void setSearchDate(CCADate date) {
		searchDate = date;
	}
	
	public CCADate getSearchDate() {
		return searchDate;
	}
	
	public void setPeriod(int i) {
		period = i;
	}

	public int getPeriod() {
		return period;
	}


}

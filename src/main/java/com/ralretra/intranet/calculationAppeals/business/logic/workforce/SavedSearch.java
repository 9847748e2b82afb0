/*
 * Holds one saved WFM search as getter and setter pairs, so the SQL clauses it runs with, its
 * owner and its use figures travel together as one serializable object.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.workforce;

import java.io.Serializable;

/**
 * A saved WFM search, one row of WFM_SAVE_SRCH_CRITERIA.
 */
public class SavedSearch implements Serializable {

	/**
	 * The row key as a long; it stays 0 until set.
	 */
	private long SK;
	private String name;
	/**
	 * The filter and the ordering are kept as separate raw SQL strings.
	 */
	private String whereClause;
	private String orderByClause;
	private String userID;
	private int usedCount;
	/**
	 * A String, so its date format is whatever the caller set.
	 */
	private String dateLastUsed;

	public long getSK() {
		return SK;
	}

	public void setSK(long SK) {
		this.SK = SK;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getWhereClause() {
		return whereClause;
	}

	public void setWhereClause(String whereClause) {
		this.whereClause = whereClause;
	}

	public String getOrderByClause() {
		return orderByClause;
	}

	public void setOrderByClause(String orderByClause) {
		this.orderByClause = orderByClause;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public int getUsedCount() {
		return usedCount;
	}

	public void setUsedCount(int usedCount) {
		this.usedCount = usedCount;
	}

	public String getDateLastUsed() {
		return dateLastUsed;
	}

	public void setDateLastUsed(String dateLastUsed) {
		this.dateLastUsed = dateLastUsed;
	}
}

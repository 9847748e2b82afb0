/*
 * Carries the columns of one WFM appeal row as plain properties, filled by the code that reads a
 * row and read back by the code that shows it. Every field is a primitive or a String, so a
 * serialized Appeal keeps all its values.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.workforce;

import java.io.Serializable;

/**
 * One appeal row of the WFM inbox and search results.
 */
public class Appeal implements Serializable {

	/**
	 * A long, so an id beyond the int range is kept whole; it stays 0 until set.
	 */
	private long id;
	private String requestType;
	private String requestSubType;
	private String channel;
	private String dealer;
	private String disputeResStatus;
	private String assignee;
	private String workForceMgrStatus;
	private int age;
	private String userId;
	/**
	 * Kept as text, so it comes back exactly as set; a caller needing a number must parse it, e.g.
	 * "3" to 3.
	 */
	private String appealCount;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getRequestType() {
		return requestType;
	}

	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}

	public String getRequestSubType() {
		return requestSubType;
	}

	public void setRequestSubType(String requestSubType) {
		this.requestSubType = requestSubType;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getDealer() {
		return dealer;
	}

	public void setDealer(String dealer) {
		this.dealer = dealer;
	}

	public String getDisputeResStatus() {
		return disputeResStatus;
	}

	public void setDisputeResStatus(String disputeResStatus) {
		this.disputeResStatus = disputeResStatus;
	}

	public String getAssignee() {
		return assignee;
	}

	public void setAssignee(String assignee) {
		this.assignee = assignee;
	}

	public String getWorkForceMgrStatus() {
		return workForceMgrStatus;
	}

	public void setWorkForceMgrStatus(String workForceMgrStatus) {
		this.workForceMgrStatus = workForceMgrStatus;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getAppealCount() {
		return appealCount;
	}

	public void setAppealCount(String appealCount) {
		this.appealCount = appealCount;
	}
}

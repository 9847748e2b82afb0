package com.ralretra.intranet.calculationAppeals.business.logic.workforce;

import java.io.Serializable;

/**
 * One appeal row of the WFM inbox and search results.
 */
public class Appeal implements Serializable {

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
	private String appealCount;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}

	public void setRequestSubType(String requestSubType) {
		this.requestSubType = requestSubType;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setDealer(String dealer) {
		this.dealer = dealer;
	}

	public void setDisputeResStatus(String disputeResStatus) {
		this.disputeResStatus = disputeResStatus;
	}

	public void setAssignee(String assignee) {
		this.assignee = assignee;
	}

	public void setWorkForceMgrStatus(String workForceMgrStatus) {
		this.workForceMgrStatus = workForceMgrStatus;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setAppealCount(String appealCount) {
		this.appealCount = appealCount;
	}
}

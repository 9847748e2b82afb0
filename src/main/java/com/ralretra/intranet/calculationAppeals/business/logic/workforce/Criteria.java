/*
 * Holds the filter values for one lookup as plain properties: channel, dealer, appeal status and
 * request type as text, assignment and threshold as ints, and a where clause, user id and role as
 * text.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.workforce;

public class Criteria {
	
	private String channel;
    private String dealer;
    private String appealstatus;
    private String requesttype;
    /**
     * Both int fields default to 0, so an unset assignment or threshold cannot be told apart from
     * one explicitly set to zero.
     */
    private int assignment;
    private int threshold;
    /**
     * Held only as text; nothing in this class builds, checks or changes it.
     */
    private String whereclause;
	private String user_id;
	private String role;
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
	public String getAppealstatus() {
		return appealstatus;
	}
	public void setAppealstatus(String appealstatus) {
		this.appealstatus = appealstatus;
	}
	public String getRequesttype() {
		return requesttype;
	}
	public void setRequesttype(String requesttype) {
		this.requesttype = requesttype;
	}
	public int getAssignment() {
		return assignment;
	}
	public void setAssignment(int assignment) {
		this.assignment = assignment;
	}
	public int getThreshold() {
		return threshold;
	}
	public void setThreshold(int threshold) {
		this.threshold = threshold;
	}
	public String getWhereclause() {
		return whereclause;
	}
	public void setWhereclause(String whereclause) {
		this.whereclause = whereclause;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	
	public void setRole(String val){
		role = val;
	}
	public String getRole(){ return role; }
	
}

/*
 * Shared string constants naming agent record fields, such as agent id and effective dates, plus a
 * tilde delimiter.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.agentid;

public final class AgentConstants {
	public static final String VENDOR_NAME = "vendorname";
	public static final String POSITION_NAME = "position_name";
	public static final String VENDOR_NO = "vendornumber";
	/**
	 * REP_NAME holds the same key string as VENDOR_NAME, so either constant names one field.
	 */
	public static final String REP_NAME = "vendorname";
	public static final String AGENT_CODE = "agent_id";
	public static final String START_DATE = "effective_start_date";
	public static final String END_DATE = "effective_end_date";
	public static final String DEALER_IND = "dealer_ind";
	
	public final static String DELIM = "~";
}

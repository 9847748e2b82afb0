/*
 * Holds three strings set by the constructor, a batch name and a minimum and maximum appeal id;
 * the setters are package-private, so only code in this package can change them afterwards.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.disputeres;

import java.io.Serializable;

public class PABatchItem implements Serializable {
	
	/**
	 * These defaults are always overwritten by the constructor with whatever is passed, null
	 * included.
	 */
	private String paBatchName			= "";
	private String minAppealID			= "";
	private String maxAppealID			= "";
	
	public PABatchItem(String paBatchName, String minAppealID, String maxAppealID){
		this.setPABatchName(paBatchName);
		this.setMinAppealID(minAppealID);
		this.setMaxAppealID(maxAppealID);
	}

	void setPABatchName(String paBatchName){
		this.paBatchName = paBatchName;
	}

	public String getPABatchName(){
		return(this.paBatchName);
	}

	void setMinAppealID(String minAppealID){
		this.minAppealID = minAppealID;
	}

	public String getMinAppealID(){
		return(this.minAppealID);
	}

	void setMaxAppealID(String maxAppealID){
		this.maxAppealID = maxAppealID;
	}

	public String getMaxAppealID(){
		return(this.maxAppealID);
	}
}

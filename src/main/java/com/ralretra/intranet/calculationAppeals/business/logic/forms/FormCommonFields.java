/*
 * Serializable base that holds the fields forms share: a key, the submission date, submitter and
 * submitted-for ids with their position types, the batched date, a batch status flag and the id of
 * the record creator. MonthEndActivationsReport extends it and adds its own fields.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.forms;

import com.ralretra.intranet.calculationAppeals.util.CCADate;

import java.io.Serializable;

/**
 * This is a data object
 *
 */
public class FormCommonFields implements Serializable{

    /**
     * Read and written through getSK and setSK; 0 until set.
     */
    private int Key = 0;
    private CCADate SubmissionDate = null;
    private String SubmitterID = null;
    private String SubmitterPositionTypeID = null;
    private String SubmitterForID = null;
    private String SubmitterForPositionTypeID = null;
    private CCADate BatchedDate = null;
    private String RecordCreateID = null;
	/**
	 * False until setBatchStatus is called.
	 */
	private boolean BatchStatus = false;

    public FormCommonFields(){}

    public int getSK(){ return this.Key; } 
    public void setSK(int key) { Key=key;}

    public CCADate getSubmissionDate() { return SubmissionDate;}
    public void setSubmissionDate(CCADate submissionDate) { this.SubmissionDate = submissionDate;}

    public String getSubmitterID(){ return SubmitterID;}
    public void setSubmitterID(String submitterID){SubmitterID = submitterID;}

    public String getSubmitterPositionTypeID() {return SubmitterPositionTypeID;}
    public void setSubmitterPositionTypeID(String submitterPositionTypeID ){SubmitterPositionTypeID = submitterPositionTypeID;}

    public String getSubmitterForID() { return SubmitterForID;}
    public void setSubmitterForID(String submitterForID) { this.SubmitterForID = submitterForID;}

    public String getSubmitterForPositionTypeID(){ return SubmitterForPositionTypeID;}
    public void setSubmitterForPositionTypeID(String submitterForPositionTypeID) {SubmitterForPositionTypeID = submitterForPositionTypeID;}

    public CCADate getBatchedDate(){ return BatchedDate;}
    public void setBatchedDate(CCADate date){BatchedDate = date;}

    /**
     * The boolean is read through a get-prefixed accessor, matching setBatchStatus.
     */
    public boolean getBatchStatus(){ return BatchStatus;}
    public void setBatchStatus(boolean status){ BatchStatus = status;}

    public String getRecordCreateID() { return RecordCreateID;}
    public void setRecordCreateID(String recordCreateID) { RecordCreateID = recordCreateID;}
}

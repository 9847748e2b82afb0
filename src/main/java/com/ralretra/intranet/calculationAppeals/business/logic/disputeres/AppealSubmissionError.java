/*
 * Pairs one validation error code with the template row number it was found on; the validator
 * creates one per failed check, fills it through the setters, and adds it to that row's error
 * list.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.disputeres;

import java.io.Serializable;

public class AppealSubmissionError implements Serializable {

	private int ExcelRow;
	private String ErrorCode;

	public AppealSubmissionError() {
	}
	public AppealSubmissionError(int ExcelRow, String ErrorCode)
	{
		this.ExcelRow = ExcelRow;
		this.ErrorCode = ErrorCode;
	}
	
	public void setExcelRow(int row) {
		ExcelRow = row;
	}

	public int getExcelRow() {
		return ExcelRow;
	}
	public  void seterrorCode(String errorCode) {
		ErrorCode = errorCode;
	}

	public String geterrorCode() {
		return ErrorCode;
	}



}//End of class

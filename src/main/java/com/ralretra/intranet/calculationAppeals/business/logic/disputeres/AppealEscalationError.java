/*
 * Pairs a row number with an error code string for one reported problem. The no-argument
 * constructor leaves excelRow at 0 and errorCode null until the setters are used.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.disputeres;

import java.io.Serializable;

public class AppealEscalationError implements Serializable{
	
	private int excelRow;
	private String errorCode;
	
	
	public AppealEscalationError() {
		
	}
	
	public AppealEscalationError(int excelRow, String errorCode) {
		super();
		this.excelRow = excelRow;
		this.errorCode = errorCode;
	}
	
	// getters and setters
	
	public void setExcelRow(int anExcelRow) {
		excelRow = anExcelRow;
	}
	public int getExcelRow() {
		return excelRow;
	}
	public void seterrorCode(String anerrorCode) {
		errorCode = anerrorCode;
	}
	public String geterrorCode() {
		return errorCode;
	}
}

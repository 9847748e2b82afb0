/*
 * Serializable record of one error, pairing an excel row number with an error code string; the
 * no-argument constructor leaves the row at 0 and the code null.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.administration;

import java.io.Serializable;

public class NIOAdminError implements Serializable {
	private int excelRow;
	private String errorCode;

	public NIOAdminError(){
		
	}
	
	public NIOAdminError(int row, String errorCode){		
		this.excelRow = row;
		this.errorCode = errorCode;
	}
	
	public void setExcelRow(int row){
		this.excelRow = row;
	}
	
	public int getExcelRow(){
		return excelRow;
	}	

	public void seterrorCode(String errorCode){
		this.errorCode = errorCode;
	}		
	public String geterrorCode(){
		return this.errorCode;		
	}			
}

package com.ralretra.intranet.calculationAppeals.business.logic.disputeres;

import java.io.Serializable;

/**
 * 
 * Class to represent errors that occur when the resolution data is uploaded
 * from spread sheet. The uploaded data is taken from the spread sheet and
 * transfered into java objects.
 *  
 */
public class AppealResolutionError implements Serializable {

    /**
     * Neither value is checked. The no-argument constructor leaves the row 0 and errorCode null
     * until the setters run.
     */
    private int excelRow;
    private String errorCode;

    public AppealResolutionError() {

    }

    public AppealResolutionError(int excelRow, String errorCode) {
        this.excelRow = excelRow;
        this.errorCode = errorCode;
    }

    /**
     * sets the excel row
     * 
     * @param int
     *            row
     */
    public void setExcelRow(int row) {
        this.excelRow = row;
    }

    /**
     * returns the excel row
     * 
     * @return int row
     */
    public int getExcelRow() {
        return this.excelRow;
    }

    /**
     * sets the error code
     * 
     * @param String
     *            errorCode
     */
    public void seterrorCode(String errorCode) {
        // The lower-case e after set and get still yields the bean property errorCode. Callers
        // invoke these exact method names.
        this.errorCode = errorCode;
    }

    /**
     * returns the error code
     * 
     * @return String errorCode
     */
    public String geterrorCode() {
        return this.errorCode;
    }
}

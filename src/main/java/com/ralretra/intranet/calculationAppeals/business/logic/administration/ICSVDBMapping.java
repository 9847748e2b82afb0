/*
 * Contract for a CSV upload's database target: table name, arrays of CSV headers, column names and
 * JDBC type codes, header validation, and per-upload holders for parsed values, batch size, file
 * name and required SQL strings; the batch size has only a getter.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.administration;

import com.ralretra.commissions.framework.beans.SearchResults;

import java.util.ArrayList;

public interface ICSVDBMapping 
{
	
	public String getRequiredSQLFields(); 
	
	public String getRequiredSQLValues(); 
	
	public void setRequiredSQLFields(String val);
	
	public void setRequiredSQLValues(String val);  
	
	public String getTableName();
	
	public String[] getLstCVSName(); 
	
	public String[] getLstDBName();  
	
	public int[] getLstDBType(); 
	
	public void setDBValues(ArrayList item);

	public ArrayList getDBValues(); 

	public int getBatchCount(); 
	
	public void setFileName(String fileName); 
	
	public String getFileName(); 
	
	public ArrayList getMapping(); 
	
	public String validateCSVColumnHeader(SearchResults sr);
	
}

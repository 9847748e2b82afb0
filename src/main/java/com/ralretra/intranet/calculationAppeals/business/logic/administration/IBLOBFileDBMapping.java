/*
 * Contract for storing a file in a BLOB column: the table, sequence name, BLOB column and SK
 * column name, plus read-write lists of the extra columns and values used for the insert.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.administration;

import java.util.ArrayList;

public interface IBLOBFileDBMapping 
{

	public String getTableName();
	
	public void setTableName(String tableName); 
	
	public String getSequenceName();
	
	public void setSequenceName(String sequenceName);  
	
	public void setBlobColumn(String blobColumn);
	
	public String getBlobColumn();

	public ArrayList getSQLValuesForInsert(); 
	
	public void setSQLValuesForInsert(ArrayList al); 
	
	public ArrayList getSQLColumnsForInsert(); 
	
	public void setSQLColumnsForInsert(ArrayList al);

	public String getSKColumnName(); 
	
	public void setSKColumnName(String skColumnName);
}

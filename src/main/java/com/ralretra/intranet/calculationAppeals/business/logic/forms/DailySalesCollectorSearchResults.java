/*
 * Holds a fixed number of rows of values in a two-dimensional array, with each column found by
 * name through a map that is built in the constructor and ignores case. A cursor starts before the
 * first row, and nextRow moves it forward. Every getValue and setValue call reads or writes the
 * row under the cursor, so nextRow must succeed before any value access. addNewColumns widens
 * every existing row when new names arrive. The String overload of setValue turns key text into a
 * Long and date-column text into a CCADate before storing it. All rows sit on one page, so the
 * paging methods return fixed values.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.forms;

import com.ralretra.commissions.framework.beans.AbstractSearchResults;
import com.ralretra.intranet.calculationAppeals.util.CCADate;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * In-memory search results for daily sales collector records.
 *
 */
public class DailySalesCollectorSearchResults extends AbstractSearchResults 
{
    /** Key column. */
    public static final String PRIMARY_KEY = "SBMSN_SK";
    
    /** Submission date column. */
    public static final String SUBMIT_DATE = "SBMSN_DT";

    /** Submitter id column. */
    public static final String SUBMITTER_ID = "SBMTR_NET_ID";

    /** Submitter position type id column. */
    public static final String SUBMITTER_TYPE = "SBMTR_POSTYPEID";

    /** Submitted For id column. */
    public static final String SUBMITTED_FOR_ID = "SBMTD_FOR_NET_ID";

    /** Submitted For position type id column. */
    public static final String SUBMITTED_FOR_TYPE = "SBMTD_FOR_POSTYPEID";
    
    /** Batched date column. */
    public static final String BATCHED_DATE = "BACHED_DT";
    
    /** Batch status column. */
    public static final String READY_FOR_BATCH = "RDY_FOR_BATCH";
    
    /** Handset serial number column. */
    public static final String ESN = "HNSET_ESN";
    
    /** Sales Channel Type column. */
    public static final String SALE_CHANNEL_TYPE = "SALES_CHNL_TYPE";
    
    /** Sales Channel id column. */
    public static final String SALE_CHANNEL_ID = "SALES_CHNL_ID";

    /** Sale date column. */
    public static final String SALE_DATE = "SALE_DT";
    
    /** Date the record was created. */
    public static final String CREATE_DATE = "REC_CREATE_DTTM";
    
    /** Id of the user creating the record. */
    public static final String CREATE_ID = "REC_CREATE_USERID";
    
    /** Date of the last record update. */
    public static final String UPDATE_DATE = "REC_UPDT_DTTM";
    
    /** Id of the user updating the record. */
    public static final String UPDATE_ID = "REC_UPDT_USERID";
    
    /**
     * Row-major values; after addNewColumns every row is as wide as columnNames, with new cells
     * null.
     */
    private Object[][] data;
    /**
     * -1 means before the first row; reading or writing in that state throws
     * ArrayIndexOutOfBoundsException.
     */
    private int currentRow = -1;
    private String[] columnNames;
    /**
     * Maps each upper-cased column name to its Integer index in columnNames and in every data row.
     */
    private HashMap columnNameMap;
    
	/**
	 * Names are stored upper-cased so lookups ignore case; if a name appears twice, the map keeps
	 * the later index and the earlier column can only be reached by number.
	 */
	public DailySalesCollectorSearchResults(int numRows, String[] columnNames)
	{
		data = new Object[numRows][columnNames.length];
		this.columnNames = new String[columnNames.length];
		columnNameMap = new HashMap(columnNames.length);
		
		for (int i=0; i < columnNames.length; i++)
		{
			this.columnNames[i] = columnNames[i].toUpperCase();
			columnNameMap.put(this.columnNames[i], new Integer(i));
		}
	}
    /**
     * Names already known, in any case, are skipped and the rest are appended in order, e.g.
     * existing [A,B] plus [b,C] gives [A,B,C] with C at index 2; each row is then copied into a
     * wider array.
     */
    public void addNewColumns(String[] columnNames)
	{
		int i, colIndex;
		String nextName;
		ArrayList newColumns;
		colIndex = this.columnNames.length;
		newColumns = new ArrayList(columnNames.length);
		for (i=0; i<columnNames.length; i++)
		{
			nextName = columnNames[i].toUpperCase();
			if (!columnNameMap.containsKey(nextName)) 
				newColumns.add(nextName);
		}
		String newColumnNames[] = new String[this.columnNames.length + newColumns.size()];
		System.arraycopy(this.columnNames,0,newColumnNames,0,this.columnNames.length);
		for (i=0; i<newColumns.size(); i++)
		{
			nextName = (String) newColumns.get(i);
			columnNameMap.put(nextName, new Integer(colIndex));
			newColumnNames[colIndex] = nextName;
			colIndex++;
		}
		this.columnNames = newColumnNames;
		// With zero rows only the name list grows; there are no rows to widen.
		if (data.length <= 0)
			return; //no previous values to expand
		// Comparing against the first row's width avoids copying every row when nothing new was
		// added.
		if (this.columnNames.length!=data[0].length)
		{
			Object[] newDataRow;
			for (i=0; i<data.length; i++)
			{
				newDataRow = new Object[this.columnNames.length];
				System.arraycopy(data[i],0,newDataRow,0,data[i].length);
				data[i] = newDataRow;
			}			
		}
	}

	public String[] getColumnNames()
	{
		return columnNames;
	}
	
	/**
	 * An unknown name makes the map return null, and unboxing it throws NullPointerException.
	 */
	public int getColumnIndex(String columnName)
	{
		return ((Integer) columnNameMap.get(columnName.toUpperCase())).intValue();
	}
	
	public int getCurrentRowIndex()
	{
		return currentRow;
	}
	
	public int getFirstRowNumber()
	{
		return 0;
	}
	
	public int getTotalNumberPages()
	{
		return 1;
	}
	
	public int getTotalNumberRows()
	{
		return data.length;
	}
	
	public int getNumberRows()
	{
		return data.length;
	}
	
	public boolean nextRow()
	{
		// Pre-increment, so the first call lands on row 0; once past the end the cursor stays at
		// data.length until resetRows.
		return (++currentRow < data.length);
	}
	
	public boolean needNext()
	{
		return false;
	}
	
	public boolean needPrevious()
	{
		return false;
	}
	
	public int getPageNumber()
	{
		return 1;
	}
	
	/**
	 * Gives -1 when there are no rows.
	 */
	public int getLastRowNumber()
	{
		return data.length - 1;
	}
	
	public Object getValue(int index)
	{
		return data[currentRow][index];
	}
	public Object getValue(String columnName)
	{
		return data[currentRow][getColumnIndex(columnName)];
	}
	
	protected void setValue(String columnName, Object value)
	{
		data[currentRow][getColumnIndex(columnName)] = value;
	}
	
	protected void setValue(String columnName, long value)
	{
		setValue(columnName, new Long(value));
	}
	
	/**
	 * Matching is exact against the upper-case constants, so "sale_dt" stores the raw string;
	 * "12345" under SBMSN_SK stores Long 12345, and non-numeric key text throws
	 * NumberFormatException. Null or blank text is stored unchanged.
	 */
	public void setValue(String columnName, String value) throws ParseException
	{
		if (value == null || value.trim().length() <= 0)
			setValue(columnName, (Object) value);
		else if (columnName.equals(PRIMARY_KEY))
			setValue(columnName, new Long(value));
		else if (columnName.equals(SUBMIT_DATE) || columnName.equals(BATCHED_DATE) 
				|| columnName.equals(SALE_DATE) || columnName.equals(CREATE_DATE) 
				|| columnName.equals(UPDATE_DATE))
			setValue(columnName, new CCADate(value));
		else
			setValue(columnName, (Object) value);
	}
	/**
	 * Lets a new nextRow loop start again at row 0.
	 */
	public void resetRows()
	{
		currentRow = -1;
	}
}

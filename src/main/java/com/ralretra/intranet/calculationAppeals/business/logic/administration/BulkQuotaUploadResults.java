package com.ralretra.intranet.calculationAppeals.business.logic.administration;

import com.ralretra.commissions.framework.beans.AbstractSearchResults;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * In-memory table of upload rows, exposed through the search-results interface as one page that
 * holds every row. Column names are kept upper-cased, so lookups by name ignore case.
 */
public class BulkQuotaUploadResults extends AbstractSearchResults 
{
    //upload on commission table.
     public static final String PRIMARY_KEY = "SBMSN_SK";
	 public static final String COMMISSION_PERIOD = "CMSN_PRD";
     public static final String QUOTA1_ENTERED = "ENTERED_QUOTA_AMT";
     public static final String QUOTA2_ENTERED = "QUOTA2_ENTERED";
     public static final String QUOTA3_ENTERED = "QUOTA3_ENTERED";
     public static final String QUOTA4_ENTERED = "QUOTA4_ENTERED";
     public static final String QUOTA5_ENTERED = "QUOTA5_ENTERED";
     public static final String QUOTA1_ACTUAL =  "ACTL_QUOTA_AMT";
     public static final String QUOTA2_ACTUAL =  "QUOTA2_ACTUAL";
     public static final String QUOTA3_ACTUAL =  "QUOTA3_ACTUAL";
     public static final String QUOTA4_ACTUAL =  "QUOTA4_ACTUAL";
     public static final String QUOTA5_ACTUAL =  "QUOTA5_ACTUAL";
	 public static final String SUBMITTER_ID = "SBMTR_NET_ID";
	 public static final String SUBMITTER_TYPE = "SBMTR_POSTYPEID";
     public static final String SUBMITTED_FOR_ID =  "SBMTD_FOR_NET_ID";
     public static final String SUBMITTED_FOR_TYPE =  "SBMTD_FOR_POSTYPEID";
     public static final String SUBMIT_DATE =  "SBMSN_DT";
     public static final String CREATE_DATE =  "REC_CREATE_DTTM";
     public static final String CREATE_ID =  "REC_CREATE_USERID";
     public static final String UPDATE_DATE =  "REC_UPDT_DTTM";
     public static final String UPDATE_ID =  "REC_UPDT_USERID";
     public static final String CURRENT_STATUS = "CURR_STUS";
	 public static final String RDY_FOR_BATCH = "RDY_FOR_BATCH";
     public static final String BATCHED_DT = "BATCHED_DT";
     
	 //upload to approval table
     public static final String FRST_APRVL_NET_ID = "frst_aprvl_net_id";
     public static final String FRST_APRVL_POSTYPEID = "frst_aprvl_postypeid";
     public static final String FRST_APRVL_DT = "frst_aprvl_dt";
     public static final String FRST_APRVL_CMNT = "frst_aprvl_cmnt";
     public static final String FRST_APRVD = "frst_aprvd";
     public static final String FINL_APRVL_NET_ID = "finl_aprvl_net_id";
     public static final String FINL_APRVL_POSTYPEID = "finl_aprvl_postypeid";
     public static final String FINL_APRVL_DT = "finl_aprvl_dt";
     public static final String FINL_APRVL_CMNT = "finl_aprvl_cmnt";
     public static final String FINL_APRVD = "finl_aprvd";
     
	private Object[][] data;
	/**
	 * The cursor starts before the first row. nextRow must be called before any getValue or
	 * setValue, or index -1 throws ArrayIndexOutOfBoundsException.
	 */
	private int currentRow = -1;
	
	private String[] columnNames;
	private HashMap columnNameMap;

    public BulkQuotaUploadResults (int numRows, String[] columnNames)
    {
  	  // The row count is fixed here. Every cell starts as null.
  	  data = new Object[numRows][columnNames.length];
      this.columnNames = new String[columnNames.length];
      this.columnNameMap =  new HashMap(columnNames.length);
      for (int i=0;i<columnNames.length;i++) {
    	  // If two names are equal after upper-casing, the map keeps the later index.
    	  this.columnNames[i] = columnNames[i].toUpperCase();
    	  columnNameMap.put(this.columnNames[i],new Integer(i));
    	}
    }

    /**
     * 
     * Adds new column(s) to this search results. If the column already exists it has
     * no effect. The current row index and the existing row data are kept.
     * @param names
     */
    public void addNewColumns(String[] names) {
    	// New columns are appended after the existing ones. Names already present, in any case,
    	// are skipped.
    	int colIndex = columnNames.length;
    	ArrayList newColumns = new ArrayList(names.length);
    	for(int i=0;i<names.length; i++) {
    		String nextName = names[i].toUpperCase();
    		if(! columnNameMap.containsKey(nextName)) {
    			newColumns.add(nextName);
    		}
    	}
    	// now add the new columns to data and column names
    	String[] newColumnNames = new String[columnNames.length+newColumns.size()];
    	System.arraycopy(columnNames,0,newColumnNames,0,columnNames.length);
    	for(int i=0;i<newColumns.size();i++) {
    		String nextName = (String) newColumns.get(i);
    		columnNameMap.put(nextName, new Integer(colIndex));
    		newColumnNames[colIndex] = nextName;
    		colIndex++;
    	}
    	this.columnNames = newColumnNames;
    	if(data.length > 0) {
    		// When no name was new the widths still match and the rows are left as they are.
    		if(this.columnNames.length != data[0].length) {
        		for(int row=0; row < data.length; row++) {
        			// Each row is copied into a wider array and the added cells are null. For
        			// example, 3 columns plus 2 new ones give rows of length 5 whose last two
        			// cells are null.
        			Object[] newDataRow = new Object[columnNames.length];
        			System.arraycopy(data[row],0,newDataRow,0,data[row].length);
        			data[row] = newDataRow;
    			}
    		}
    	}
    }
    
    /**
     * return string columns of table. 
     */
    @Override
    public String[] getColumnNames() 
    {
      // Returns the internal array. Changing it changes the column names of this table.
      return this.columnNames;
    }

    /**
     * Returns the column name map
     */
    public HashMap getColumnNameMap() {
    	return this.columnNameMap;
    }

    @Override
    public int getNumberRows() 
    {
      return data.length;
    }

    @Override
    public boolean nextRow() 
    {
      // Moves forward before testing, so the first call lands on row 0. It returns false once it
      // passes the last row, and for an empty table.
      currentRow = currentRow + 1;
      return (currentRow < data.length);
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

    @Override
    public int getTotalNumberRows() 
    {
       return data.length;
    }

    public boolean needNext() 
    {
      return false;
    }

    public boolean needPrevious() 
    {
      return false;
    }

    /**
     * Returns the index of the named column, or -1 if there is none.
     */
    public int getColumnIndex(String name) {
    	// Returns -1 for an unknown name, and getValue or setValue then throws
    	// ArrayIndexOutOfBoundsException.
    	Object column = columnNameMap.get(name.toUpperCase());
    	if (column == null) return -1;
    	return ((Integer)this.columnNameMap.get(name.toUpperCase())).intValue();
    }

    @Override
    public Object getValue(String name) 
    {
      return data[currentRow][getColumnIndex(name)];
    }

    public int getPageNumber() 
    {
      return 1;
    }

    public int getLastRowNumber() 
    {
      // Returns -1 when the table has no rows.
      return data.length - 1;
    }

    @Override
    public Object getValue(int index) 
    {
      return data[currentRow][index];
    }

    @Override
    public void resetRows() 
    {
      currentRow = -1;
    }

    /**
     * sets the value of a column in the current row.
     * 
     * @param name
     * @param value
     */
    public void setValue(String name, Object value) 
    {
    	data[currentRow][getColumnIndex(name)] = value;
    }

    /**
     * sets the value of a column in the current row as a Long.
     * @param name
     * @param value
     */
    public void setValue(String name, long value) 
    {
    	setValue(name, new Long(value));
    }

    /**
     * sets the value of a column in the current row as a Float.
     * @param name
     * @param value
     */
    public void setValue(String name, float value) 
    {
    	 setValue(name, new Float(value));
    }

    /**
     * sets the value of a column in the current row. the primary key is
     * converted to Long and the quota columns to Float.
     * 
     * @param name
     * @param value
     * @throws ParseException
     */
    public void setValue(String name, String value) throws ParseException 
    {
      	  
      if (value == null || value.trim().length() <= 0) // empty values are stored unconverted.
      {
    	  setValue(name, (Object) value);
    	  
      } else if (name.equals(PRIMARY_KEY)) 
      {
       // Surrounding blanks or a non-integer key throw NumberFormatException.
       setValue(name, (Object) (new Long(value)));
      
      } else if (name.equals(QUOTA1_ENTERED) ||  name.equals(QUOTA2_ENTERED) || 
    		  	name.equals(QUOTA3_ENTERED) ||    name.equals(QUOTA4_ENTERED) || 
    		    name.equals(QUOTA5_ENTERED) ||    name.equals(QUOTA1_ACTUAL)  || 
    		    name.equals(QUOTA2_ACTUAL)  || 		name.equals(QUOTA3_ACTUAL)  || 
    		    name.equals(QUOTA4_ACTUAL) || 		  name.equals(QUOTA5_ACTUAL))
      {
       // Float parsing accepts surrounding blanks. For example, " 1250.50 " is stored as Float
       // 1250.5, and text that is not a number throws NumberFormatException.
       setValue(name, (Object) (new Float(value)));
       
      } else 
      {
       setValue(name, (Object) value);
      }
      
    }
    
        
  }

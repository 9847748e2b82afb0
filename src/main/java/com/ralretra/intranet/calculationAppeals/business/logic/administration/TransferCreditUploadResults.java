package com.ralretra.intranet.calculationAppeals.business.logic.administration;

import com.ralretra.commissions.framework.beans.AbstractSearchResults;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * <P>This class hold all the attribute for the Transfer Credit Upload Search.</P>
 *
 * @see com.ralretra.commissions.framework.beans.AbstractSearchResults
 */
public class TransferCreditUploadResults extends AbstractSearchResults
{
    public static final String PRIMARY_KEY = "XFER_CR_LOAD_SK";
    public static final String FROM_PAYEE = "FROM_PAYEE";
    public static final String FROM_SCID = "FROM_SCID";
    public static final String TO_PAYEE = "TO_PAYEE";
    public static final String TO_SCID = "TO_SCID";
    public static final String ESN = "HNSET_ESN";
    public static final String SUBID = "SUBID";
    public static final String ACTVN_DATE = "ACTV_DTTM";
    public static final String CMPSN_DATE = "CMPSN_DTTM";
    public static final String MIN_NO = "MIN_NO";
    public static final String LOAD_KEY = "LOAD_KEY";

    private Object[][] data;

    /**
     * -1 means positioned before the first row, so nextRow must be called once before any getValue
     * or setValue.
     */
    private int currentRow = -1;

    private String[] columnNames;

    private HashMap columnNameMap;

    /**
     * Creates a new TransferCreditUploadResults object.
     *
     * @param numRows -  the size of this search result.
     * @param columnNames -  the column names for this search result.
     *
     */
    public TransferCreditUploadResults(int numRows, String[] columnNames)
    {
        // The row count is fixed here; no method adds rows, only columns. A negative numRows
        // throws NegativeArraySizeException.
        this.data = new Object[numRows][columnNames.length];

        this.columnNames = new String[columnNames.length];

        this.columnNameMap = new HashMap(columnNames.length);

        //copy them over to our array uppering them in the process and populate
        //the column name map
        for (int i = 0; i < columnNames.length; i++)
        {
            // Names are stored upper-cased so that getColumnIndex, which upper-cases its argument,
            // matches in any case.
            this.columnNames[i] = columnNames[i].toUpperCase();

            // Names that are equal after upper-casing share one map entry, which ends at the later
            // index. For ["esn", "ESN"] the lookup returns 1.
            this.columnNameMap.put(this.columnNames[i], new Integer(i));
        }
    }

    /**
     * This method will add new column names to this search results object all
     * the data values for the new column names are set to null.
     * @param columnNames the column names
     */
    public void addNewColumns(String[] columnNames)
    {
        int currentIndex = this.columnNames.length;

        ArrayList newNameList = new ArrayList(columnNames.length);

        for (int i = 0; i < columnNames.length; i++)
        {
            String columnName = columnNames[i].toUpperCase();

            // Names already present in any case are skipped, so existing columns keep their
            // indexes.
            if (!this.columnNameMap.containsKey(columnName))
            {
                newNameList.add(columnName);
            }
        }

        String[] newNames = new String[this.columnNames.length +
            newNameList.size()];

        System.arraycopy(this.columnNames, 0, newNames, 0,
            this.columnNames.length);

        for (int i = 0; i < newNameList.size(); i++)
        {
            String columnName = (String) newNameList.get(i);

            this.columnNameMap.put(columnName, new Integer(currentIndex));

            // New columns are appended after the existing ones. With 3 columns and ["to_scid",
            // "NEW"] where TO_SCID exists, NEW gets index 3.
            newNames[currentIndex++] = columnName;
        }

        this.columnNames = newNames;

        // The length check guards data[0] when there are no rows. Rows are widened only when new
        // names were actually added.
        if ((this.data.length > 0) &&
                (this.columnNames.length != this.data[0].length))
        {
            for (int i = 0; i < this.data.length; i++)
            {
                Object[] newData = new Object[this.columnNames.length];

                // Existing values keep their positions, and the added slots are null.
                System.arraycopy(this.data[i], 0, newData, 0,
                    this.data[i].length);

                this.data[i] = newData;
            }
        }
    }

    /** Returns the columnNames. */
    @Override
    public String[] getColumnNames()
    {
        return this.columnNames;
    }

    /** Returns the number of rows (or objects) being managed by the results.
     * @return int
     */
    @Override
    public int getNumberRows()
    {
        return this.data.length;
    }

    /** Returns the total number of results. */
    @Override
    public int getTotalNumberRows()
    {
        return this.data.length;
    }

    /** Returns whether or not further results exist. */
    public boolean needNext()
    {

        return false;
    }

    /** Returns whether or not previous results exist. */
    public boolean needPrevious()
    {

        return false;
    }

    /** Returns the number of pages; all results are in one page. */
    public int getTotalNumberPages()
    {
        //return what should be the case since everything is all in one page.
        return 1;
    }

    /** Returns the page number. */
    public int getPageNumber()
    {
        return 1;
    }

    /** Returns the Index for the first row in the results. */
    public int getFirstRowNumber()
    {

        return 0;
    }

    /** Returns the Index for the last row in the results. */
    public int getLastRowNumber()
    {

        // Gives -1 when there are no rows.
        return this.data.length - 1;
    }

    /** Returns the Index for the current row in the results. */
    public int getCurrentRowIndex()
    {
        return this.currentRow;
    }

    /**
     * This method will return the index position of the column identified by
     * the parameter column name.
     * @param columnName the column name
     * @return the integer index for the column name identified
     */
    public int getColumnIndex(String columnName)
    {
        // An unknown name gets null from the map, and the intValue call then throws
        // NullPointerException.
        return ((Integer) this.columnNameMap.get(columnName.toUpperCase()))
        .intValue();
    }

    /**
     * This method will retrieve the data value for the current row and identified
     * by the parameter column name.
     * @param columnName the column name to use to get the data value for the current row
     * @return the data value identified by the column name
     */
    @Override
    public Object getValue(String columnName)
    {
        // Valid only after nextRow has returned true. Before that the index is -1, and after the
        // end it equals data.length; both throw ArrayIndexOutOfBoundsException.
        return this.data[this.currentRow]
               [this.getColumnIndex(columnName)];
    }

    /**
     * This method will retrieve the data value for the current row and identified
     * by the parameter column index.
     * @param columnIndex the column index to use to get the data value for the current row
     * @return the data value identified by the column index
     */
    @Override
    public Object getValue(int columnIndex)
    {
        return this.data[this.currentRow][columnIndex];
    }

    /** Moves the pointer to the next row within the result set. */
    @Override
    public boolean nextRow()
    {
        // Once past the end, later calls keep increasing currentRow and keep returning false;
        // resetRows restores -1.
        this.currentRow++;

        //return that we were able to move to the next row
        return (this.currentRow < this.data.length);
    }

    /** Forces the result pointer to point back to the beginning of the set.   */
    @Override
    public void resetRows()
    {
        this.currentRow = -1;
    }

    /**
     * This method will set the data value for the current row and identified
     * by the parameter column name.  This method is only accessible by
     * subclasses and classes in the same package.
     * @param columnName a <code>String</code> value indetifying which column of
     * the current row to set the data for.
     * @param value the data value object to set for the current row and identified
     * column name
     */
    protected void setValue(String columnName, Object value)
    {
        this.data[this.currentRow][this.getColumnIndex(columnName)] = value;
    }

    protected void setValue(String columnName, long value)
    {
        // Boxes to Long and goes through the Object overload.
        setValue(columnName, new Long(value));
    }

    /**
     * This method will set the data value for the current row and identified
     * by the paramater column name.
     * @param columnName the column name to use to set the data value for the current row
     * @param value the data value, which is a string
     * @throws ParseException means that the data cannot be parse
     */
    public void setValue(String columnName, String value)
        throws ParseException
    {
        if ((value != null) && (value.trim().length() > 0))
        {

            // This test is case-sensitive, unlike column lookup, so only the exact upper-case key
            // converts. The Long constructor does not trim: "42" becomes 42L, but " 42" passes the
            // blank check and throws NumberFormatException.
            if (columnName.equals(PRIMARY_KEY))
            {
                setValue(columnName, new Long(value));
            }
            else
            {
                setValue(columnName, (Object) value);
            }
        }
        else
        {
            // The cast picks the Object overload; without it this call would resolve to this
            // method again and recurse without end. Null or whitespace-only values are stored
            // unchanged.
            setValue(columnName, (Object) value);
        }
    }
}

/*
 * Loads the first sheet of an .xls workbook into memory as search results: row 0 supplies column
 * names and each later row becomes an array of string values. Header names are lowercased with
 * newlines turned into spaces and mapped to their column index, so lookup by name ignores case.
 * Absent cells copy the previous stored row's value, and rows without any non-empty cell are
 * dropped. Reading is a forward cursor (resetRows, then nextRow before each getValue) over a
 * single page.
 */
package com.ralretra.intranet.calculationAppeals.util;

import com.ralretra.commissions.framework.beans.AbstractSearchResults;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class XlsFileSearchResults extends AbstractSearchResults
{
    HSSFWorkbook workbook;
    /**
     * With duplicate header names, the last column's index wins, because later puts overwrite
     * earlier ones.
     */
    Map nameToIndexMapping = new HashMap();
    String[] columnNames;

    List data = new ArrayList(1000);
    Object[] dataRow = null;
    /**
     * Cursor position: -1 is before the first row. dataRow stays null until nextRow succeeds, so
     * getValue before that throws NullPointerException.
     */
    int row = -1;


    public XlsFileSearchResults(File file) throws IOException
    {
        this.workbook = new HSSFWorkbook(new FileInputStream(file));

        HSSFSheet sheet = workbook.getSheetAt(0);
        Iterator rowIterator = sheet.rowIterator();

        HSSFRow row = null;

        while (rowIterator.hasNext())
        {
            row = (HSSFRow)rowIterator.next();

            // Only the sheet row numbered 0 is the header. The row iterator yields only rows that
            // exist, so if row 0 is absent, columnNames stays null and processDataRow cannot size
            // its array.
            if (row.getRowNum() == 0)
            {
                setUpColumnNames(row);
            }
            else
            {
                processDataRow(row);
            }
        }
    }

    private void setUpColumnNames(HSSFRow row)
    {
        row.cellIterator();
        HSSFCell cell = null;

        this.columnNames = new String[row.getLastCellNum()];

        String value = null;

        // Every header cell up to getLastCellNum must exist and hold text; a missing cell throws
        // NullPointerException here.
        for (short i = 0; i < this.columnNames.length; i++)
        {
            cell = row.getCell(i);
            value = replaceString(cell.getStringCellValue().toLowerCase(), '\n', ' ');

            this.columnNames[i] = value;
            nameToIndexMapping.put(value, new Integer(i));
        }
    }

    private String replaceString(String s, char from, char to)
    {
        return replaceString(new StringBuffer(s), from, to).toString();
    }

    private StringBuffer replaceString(StringBuffer buf, char from, char to)
    {
        int size = buf.length();

        for (int a = 0; a < size; a++)
        {
            if (buf.charAt(a) == from)
            {
                buf.setCharAt(a, to);
            }
        }

        return buf;
    }

    private void processDataRow(HSSFRow row)
    {
        HSSFCell cell = null;
        short i = 0;
        // Sized by the header, so cells beyond the last header column are ignored.
        Object[] rowData = new Object[this.columnNames.length];
        boolean datafound = false;

        for (i = 0; i < rowData.length; i++)
        {
            cell = row.getCell(i);

            //First try to use the value from the last stored row
            if (cell == null && data.size() > 0)
            {
                rowData[i] = ((Object[])data.get(data.size() - 1))[i];
            }
            else if (cell == null)
            {
                rowData[i] = null;
            }
            else
            {
                //Every value is stored as a string; dates are formatted through CCADate
                //and whole numbers lose their decimal part.
                if (cell.getCellType() == HSSFCell.CELL_TYPE_NUMERIC)
                {
                    double doubleValue = cell.getNumericCellValue();

                    if (isCellDateFormatted(cell))
                    {
                        CCADate date = new CCADate(cell.getDateCellValue());

                        rowData[i] = date.getDateString();
                    }
                    else
                    {
                        // Whole values lose the decimal part: 3.0 gives "3" and 2.5 gives "2.5". A
                        // value beyond the long range, such as 1e20, casts to Long.MAX_VALUE,
                        // fails the comparison and prints as "1.0E20".
                        if (doubleValue == (long)doubleValue)
                        {
                            rowData[i] = Long.toString((long)doubleValue);
                        }
                        else
                        {
                            rowData[i] = Double.toString(doubleValue);
                        }
                    }
                }
                else
                {
                    rowData[i] = cell.getStringCellValue();
                }

                // Only cells read from this row can mark it as holding data. Filled-down values
                // never do, so a row of absent or empty cells is dropped even where values were
                // copied.
                if (rowData[i].toString().length() > 0)
                {
                    datafound = true;
                }
            }
        }

        //If no data was found in this row then don't process the values.
        if (datafound)
        {
            data.add(rowData);
        }
    }

    public boolean isCellDateFormatted(HSSFCell cell)
    {
        if (cell == null)
        {
            return false;
        }

        boolean bDate = false;
        double d = cell.getNumericCellValue();

        // A value counts as a date only when it is a valid Excel date number and its style's
        // format index is one of those listed. Any other index returns false, and the value is
        // written as a number string.
        if (HSSFDateUtil.isValidExcelDate(d))
        {
            int i = cell.getCellStyle().getDataFormat();

            switch (i)
            {
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 45:
                case 46:
                case 47:
                    bDate = true;
                    break;
                default:
                    bDate = false;
            }
        }

        return bDate;
    }

    public int getCurrentRowIndex()
    {
        return row;
    }

    public int getFirstRowNumber()
    {
        return 0;
    }

    @Override
    public int getNumberRows()
    {
        return data.size();
    }

    public int getPageNumber()
    {
        return 1;
    }

    public int getLastRowNumber()
    {
        return data.size();
    }

    public int getTotalNumberPages()
    {
        return 1;
    }

    @Override
    public int getTotalNumberRows()
    {
        return data.size();
    }

    public boolean needNext()
    {
        return false;
    }

    public boolean needPrevious()
    {
        return false;
    }

    @Override
    public String[] getColumnNames()
    {
        return columnNames;
    }

    @Override
    public boolean nextRow()
    {
        // The pre-increment moves from -1 to 0 on the first call. Past the end, dataRow becomes
        // null and row keeps growing on each further call until resetRows.
        boolean exists = (++row < data.size());
        dataRow = exists ? (Object[])data.get(row) : null;

        return exists;
    }

    @Override
    public void resetRows()
    {
        dataRow = null;
        row = -1;
    }

    @Override
    public Object getValue(String name)
    {
        // Lowercases the name to match the stored headers, but newlines are not replaced here, so
        // a name must already use spaces where the header had line breaks.
        Integer index = (Integer)nameToIndexMapping.get(name.toLowerCase());

        if (index == null)
        {
            throw new IllegalArgumentException("Column Name " + name + " does not exist.");
        }

        return getValue(index.intValue());
    }

    @Override
    public Object getValue(int columnIndex)
    {
        // No bounds check: an index outside the header width throws
        // ArrayIndexOutOfBoundsException.
        return dataRow[columnIndex];
    }
}

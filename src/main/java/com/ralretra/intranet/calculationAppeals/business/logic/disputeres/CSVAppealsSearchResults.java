/*
 * Loads a comma-separated file into memory and serves it as a single-page search result walked
 * with a row cursor. The constructor reads the first record as the header, then every non-blank
 * record into a growing array, and hands the distinct first-column values to two other classes.
 * Callers step with nextRow and read cells by position or by case-insensitive column name;
 * resetRows starts the walk again.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.disputeres;

import com.ralretra.commissions.framework.beans.AbstractSearchResults;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CSVAppealsSearchResults extends AbstractSearchResults {
    
    /**
     * Each element is one record's trimmed values; rows may differ in length from the header and
     * from each other.
     */
    Object[][] data;
    /**
     * Cursor into data; -1 means before the first row, so nextRow must return true before any
     * getValue call.
     */
    int row = -1;
    String[] columnNames;
    /**
     * Maps each lower-cased header name to its column position; getValue(String) looks names up
     * here.
     */
    Map nameToIndexMapping = new HashMap();
    
    public CSVAppealsSearchResults(File file) throws IOException {
        BufferedReader r = new BufferedReader(new FileReader(file));
        // Distinct first-column values in order of first appearance; contains is a linear scan, so
        // each record costs time proportional to the ids already seen.
        ArrayList appealIds = new ArrayList();
        setUpColumnNames(r);
        // Starts with room for 1000 records and grows by 1000 whenever full.
        data = new Object[1000][];
        int index = 0;
        String[] line;
        while (true) {
            line = parseLine(r);
            // An empty array means end of file and stops reading. A blank line gives one empty
            // value and is skipped below.
            if (line.length > 0) {
                int totalLength = 0;
                for (int i=0;i<line.length;i++) {
                    totalLength += line[i].length();
                }
                // Records whose values are all empty are skipped, e.g. a line of only ",," parses
                // to three empty values totalling length 0.
                if (totalLength != 0) {
                    if (index < data.length) {
                        if (!appealIds.contains(line[0])) {
                            appealIds.add(line[0]);
                        }
                        data[index++] = line;
                    } else {
                        // Full: copy into an array 1000 slots larger, so the 1001st record moves
                        // capacity from 1000 to 2000.
                        Object[][] oldData = data;
                        data = new Object[oldData.length+1000][];
                        System.arraycopy(oldData, 0, data, 0, oldData.length);
                        if (!appealIds.contains(line[0])) {
                            appealIds.add(line[0]);
                        }
                        data[index++] = line;
                    }
                }
            } else {
                break;
            }
        }
        // Shrinks the array to the exact record count so the row-count getters and nextRow see no
        // empty slots; when the count equals capacity the array is already exact.
        if (index < data.length) {
            Object[][] oldData = data;
            data = new Object[index][];
            System.arraycopy(oldData, 0, data, 0, index);
        }
        // Both classes receive the same list instance in a static field, so each file loaded
        // replaces the list for every user of those classes.
        AppealEscalation.appealIds = appealIds;
        AppealResolution.appealIds = appealIds;
        r.close();
    }

    private void setUpColumnNames(BufferedReader r) throws IOException {
        columnNames = parseLine(r);
        for (int i=0;i<columnNames.length;i++) {
            // Keys are lower-cased so lookups ignore case; when two headers differ only in case or
            // repeat, the later position wins.
            nameToIndexMapping.put(columnNames[i].toLowerCase(), new Integer(i));
        }
    }
    
    /**
     * Reads one record, which may span several physical lines when a quoted value holds a line
     * break; each break becomes a single space. Returns an empty array at end of file and one
     * empty value for a blank line.
     */
    private String[] parseLine(BufferedReader r) throws IOException {
        ArrayList values = new ArrayList();
        int currIndex = 0;
        StringBuffer nextValue = new StringBuffer();
        boolean hasQuote = false;
        String line;
        while ((line = r.readLine()) != null) {
            currIndex = 0;
            while(currIndex < line.length()) {
                // A quote opens a quoted value only as the first character of a value, e.g. in a,
                // "b" the space comes first, so the second value keeps its quotes as "b".
                if (nextValue.length() == 0) {
                    hasQuote = line.charAt(currIndex) == '"';
                    if (hasQuote) {
                        currIndex++;
                        if (currIndex >= line.length()) {
                            continue;
                        }
                    }
                }
                // Inside quotes a doubled quote becomes an apostrophe, not a double quote: "say
                // ""hi""" yields say 'hi'.
                if (hasQuote
                        && currIndex+1 < line.length() 
                        && line.charAt(currIndex) == '"' 
                        && line.charAt(currIndex+1) == '"') {
                    nextValue.append("'");
                    currIndex+=2;
                } else if (hasQuote && line.charAt(currIndex) == '"') {
                    hasQuote = false;
                    currIndex+=2;
                    values.add(nextValue.toString().trim());
                    nextValue.setLength(0);
                } else if (!hasQuote && line.charAt(currIndex) == ',') {
                    currIndex++;            
                    values.add(nextValue.toString().trim());
                    nextValue.setLength(0);
                    // A comma ending the line means one more empty value follows, so a,b, yields
                    // three values.
                    if (currIndex >= line.length()) {
                        values.add("");
                    }
                } else {
                    char nextChar = line.charAt(currIndex++);
                    // Tabs and other whitespace become plain spaces; leading and trailing ones are
                    // removed when the value is stored.
                    if (Character.isWhitespace(nextChar)) {
                        nextValue.append(' ');
                    } else {
                        nextValue.append(nextChar);
                    }
                }
            }
            
            // At the end of each physical line: with nothing pending the record is done; pending
            // unquoted text is the last value; inside an open quote the line break becomes a space
            // and the next line continues the value.
            if (nextValue.length() == 0) {
                if (values.isEmpty()) {
                    values.add("");
                }
                break;
            } else if (!hasQuote) {
                values.add(nextValue.toString().trim());
                nextValue.setLength(0);
                break;
            } else {
                nextValue.append(' ');
            }
        }
        return (String[]) values.toArray(new String[values.size()]);
    }
    
    public int getCurrentRowIndex() {
        return row;
    }

    public int getFirstRowNumber() {
        return 0;
    }

    public int getLastRowNumber() {
        // Returns the row count, the same as getNumberRows, not the last zero-based index.
        return data.length;
    }

    public int getNumberRows() {
        return data.length;
    }

    public int getPageNumber() {
        return 1;
    }

    public int getTotalNumberPages() {
        return 1;
    }

    public int getTotalNumberRows() {
        return data.length;
    }

    public boolean nextRow() {
        // Advances before testing; once it returns false the cursor stays past the end until
        // resetRows.
        return ++row < data.length;
    }

    public boolean needNext() {
        // The whole file is one page, so there is never a next or previous page.
        return false;
    }

    public boolean needPrevious() {
        return false;
    }

    public String[] getColumnNames() {
        return columnNames;
    }

    public Object getValue(int index) {
        // Missing trailing columns in a short row read as an empty string; a negative index, or a
        // cursor before the first row or past the last, throws.
        if (index < data[row].length) {
            return data[row][index];
        } else {
            return "";
        }
    }

    public Object getValue(String name) {
        // Lower-casing the argument matches the map keys, so "Name" and "NAME" find the same
        // column.
        Integer index = (Integer)nameToIndexMapping.get(name.toLowerCase());
        if (index == null) {
            throw new IllegalArgumentException("Column Name " + name + " does not exist.");
        }
        return getValue(index.intValue());
    }

    public void resetRows() {
        row = -1;
    }

}

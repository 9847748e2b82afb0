/*
 * Loads a CSV file fully into memory and presents it as a single page of search results with a row
 * cursor. The constructor reads the header through setUpColumnNames. It then calls parseLine until
 * it returns an empty array at end of file, storing each non-blank record in data. Callers advance
 * with nextRow, then read cells by position or by column name, ignoring case, through
 * nameToIndexMapping.
 */
package com.ralretra.intranet.calculationAppeals.util;

import com.ralretra.commissions.framework.beans.AbstractSearchResults;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CSVFileSearchResults extends AbstractSearchResults {
	/**
	 * Maps each lower-cased header name to its column position, so getValue(String) ignores case;
	 * a repeated header keeps the later position.
	 */
	Map nameToIndexMapping = new HashMap();
	String[] columnNames;
	Object[][] data;
	/**
	 * The cursor starts before the first row; nextRow must return true before getValue can read
	 * data[row].
	 */
	int row = -1;
	
	/**
	 * Reads the whole CSV file; the first line holds the column names.
	 */
	public CSVFileSearchResults(File csvFile) throws IOException {
		BufferedReader in = new BufferedReader(new FileReader(csvFile));
		this.setUpColumnNames(in);		
		// Rows are allocated in blocks of 1000 and trimmed to the exact count after reading, so
		// data.length always equals the number of kept records.
		data = new Object[1000][];
		int index = 0;
		String[] line;
		while((line = this.parseLine(in)).length > 0) {
			int totalLength = 0;
			for (int i = 0; i < line.length; i++) {
				totalLength += line[i].length();
			}
			// A blank line parses to a single empty value, so records whose values are all empty
			// are skipped instead of stored.
			if (totalLength == 0) continue;
			if (index >= data.length) {
				Object[][] oldData = data;
				data = new Object[oldData.length +1000][];
				System.arraycopy(oldData,0,data,0,oldData.length);
			}
			data[index++] = line;
		}
		if (index < data.length) {
			Object[][] oldData = data;
			data = new Object[index][];
			System.arraycopy(oldData,0,data,0,index);
		}
		in.close();
	}
	
	private void setUpColumnNames(BufferedReader in) throws IOException {
		String[] columnStrings = this.parseLine(in);
		int size = columnStrings.length;
		columnNames = columnStrings;
		
		for (int i = 0; i < size; i++) {
			nameToIndexMapping.put(columnStrings[i].toLowerCase(),new Integer(i));
		}
	}
	
	/**
	 * Reads one logical record, which can span several physical lines when a quoted value contains
	 * a line break. It returns an empty array only when the reader is already at end of file.
	 * Inside quotes a doubled quote yields one quote character.
	 */
	private String[] parseLine(BufferedReader in) throws IOException {
		ArrayList values = new ArrayList();
		int currIndex = 0;
		StringBuffer nextValue = new StringBuffer();
		String line;
		boolean hasQuote = false;
		while ( (line = in.readLine()) != null ) {
			currIndex = 0;
			while (currIndex < line.length() ) {
				if (nextValue.length() == 0) {
					hasQuote = line.charAt(currIndex) == '"';
					if (hasQuote && ++currIndex >= line.length()) continue;
				}
				if (hasQuote && currIndex + 1 < line.length() && line.charAt(currIndex) == '"' && line.charAt(currIndex+1) == '"') {
					nextValue.append('"');
					currIndex += 2;
				} else if (hasQuote && line.charAt(currIndex) == '"') {
					hasQuote = false;
					// Steps past the closing quote and the character after it, which is taken to
					// be the separating comma.
					currIndex += 2;
					values.add(nextValue.toString().trim());
					nextValue.setLength(0);
				} else if (!hasQuote && line.charAt(currIndex) == ',') {
					currIndex++;
					values.add(nextValue.toString().trim());
					nextValue.setLength(0);
					// A trailing comma adds a final empty value, so a,b, yields three values.
					if (currIndex >= line.length()) values.add("");
				} else {
					char nextChar = line.charAt(currIndex++);
					// Tabs and other whitespace become single spaces.
					if (Character.isWhitespace(nextChar)) nextValue.append(' ');
					else nextValue.append(nextChar);
				}
			}
			if (nextValue.length() == 0) {
				if (values.isEmpty()) values.add("");
				break;
			}
			// An unquoted value ends the record at the end of the line; a quote that is still open
			// falls through to read the next line.
			if (!hasQuote) {
				values.add(nextValue.toString().trim());
				nextValue.setLength(0);
				break;
			}
			// A quoted value continues on the next line.
			nextValue.append(' ');
		}
		return (String[])values.toArray(new String[values.size()]); 
	}
	
	@Override
	public int getNumberRows() {
		return data.length;
	}

@Override
public boolean nextRow() {
	return ++row < data.length;
}
	/**
	 * Gets the currentRowIndex property (int) value.
	 *
	 * @return The currentRowIndex property value.
	 */
	public int getCurrentRowIndex() {
		return row;
	}

	/**
	 * Gets the firstRowNumber property (int) value.
	 *
	 * @return The firstRowNumber property value.
	 */
	public int getFirstRowNumber() {
		return 0;
	}

	/**
	 * Gets the totalNumberPages property (int) value.
	 *
	 * @return The totalNumberPages property value.
	 */
	public int getTotalNumberPages() {
		return 1;
	}

	@Override
	public int getTotalNumberRows() {
		return data.length;
	}

	public boolean needNext() {
		return false;
	}

	@Override
	public String[] getColumnNames() {
		return columnNames;
	}

	public boolean needPrevious() {
		return false;
	}

	@Override
	public Object getValue(String name) {
		Integer index = (Integer)nameToIndexMapping.get(name.toLowerCase());
		if (index == null) throw new IllegalArgumentException("Column Name " + name + " does not exist.");
		return getValue(index.intValue());	
	}

	/**
	 * Gets the pageNumber property (int) value.
	 *
	 * @return The pageNumber property value.
	 */
	public int getPageNumber() {
		return 1;
	}
	/**
	 * Gets the lastRowNumber property (int) value.
	 *
	 * @return The lastRowNumber property value.
	 */
	public int getLastRowNumber() {
		return data.length;
	}
	/**
	 * Returns "" for columns missing from the current row.
	 */
	@Override
	public Object getValue(int index) {
		// An index past the current row's last value returns an empty string instead of failing.
		if (index < data[row].length) return data[row][index];
		else return "";
	}

	@Override
	public void resetRows() {
		row = -1;
	}
}

/*
 * Stand-in for the in-house framework (not available here): a cursor over a table of rows,
 * written from the project's callers. The cursor starts before the first row.
 */
package com.ralretra.commissions.framework.beans;

public interface SearchResults extends java.io.Serializable
{
	/** Moves to the next row; false once past the last row. */
	boolean nextRow();

	/** Moves back to before the first row. */
	void resetRows();

	/** Value of the named column in the current row; names match in any case. */
	Object getValue(String columnName);

	/** Value of the 0-based column in the current row. */
	Object getValue(int columnIndex);

	String[] getColumnNames();

	int getNumberRows();

	int getTotalNumberRows();

	int getCurrentRowIndex();

	int getFirstRowNumber();

	int getLastRowNumber();

	int getPageNumber();

	int getTotalNumberPages();

	boolean needNext();

	boolean needPrevious();
}

/*
 * Comparator over NIOAdmin objects, ordering by excel row only when sortCol is 1; with sortCol at
 * its default 0 or any other value, every pair compares equal.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.administration;

import java.util.Comparator;

public class Sorter implements Comparator
{
  private static final int SORT_BY_TEMPLATE_ROW = 1;

  private int sortCol;

  public int compare(Object first, Object second)
  {
	NIOAdmin ob1 = (NIOAdmin)first;
	NIOAdmin ob2 = (NIOAdmin)second;
	int rtVal = 0;
	switch (sortCol)
	{
	  case SORT_BY_TEMPLATE_ROW:
	    // Rows 3 and 7 give -4, so row 3 sorts first.
	    if (ob1.getExcelRow() - ob2.getExcelRow() !=  0)
		  rtVal =  ob1.getExcelRow() - ob2.getExcelRow() ;
	    break;
	}
	
	return rtVal;
  }

  public void setSortCol(int col)
  {
	sortCol = col;
  }

  public int getSortCol()
  {
	return sortCol;
  }

}

/*
 * Holds a fixed table, filled once in the constructor, that maps six upper-case position name
 * strings to Integer values. Callers test a name with hasPositionTypeID and read its number with
 * getValue.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.forms;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * 	Dummy Object for Shortened Rampup eligible positions
 *  This class has hard coded shortened rampup eligible positions.
*/

public class ShortenedRampupElgiblePositions extends Hashtable implements Serializable
{
	public ShortenedRampupElgiblePositions()
	{
        super.put("ACCOUNT EXECUTIVE", new Integer(1));
        super.put("SENIOR ACCOUNT EXECUTIVE", new Integer(1));
        super.put("BUSINESS ACCOUNT REPRESENTATIVE", new Integer(2));
        super.put("BUSINESS INDIRECT ACCOUNT EXECUTIVE 350", new Integer(2));
        super.put("REP-RETAIL SALES", new Integer(0));
        super.put("SR REP-RETAIL STORE", new Integer(0));
  } 
    
  public boolean hasPositionTypeID(String key)
  {
  	return super.containsKey(key);
  }  

  /**
   * Returns null for a name not in the table. Matching is exact and case-sensitive, so "Account
   * Executive" finds nothing.
   */
  public Integer getValue(String key)
  {
  	return (Integer)super.get(key);
  }  
  
}

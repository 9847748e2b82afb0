package com.ralretra.intranet.calculationAppeals.util;

import com.ralretra.commissions.framework.beans.SearchResults;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Helpers for building value lists for SQL.
 */

public class DBArray
{
	
	/**
	 * Static helper to take a java array of strings and format it as a quoted,
	 * comma separated string.  Stops at the first null entry.
	 * @return java.lang.String
	 * @param values String[]
	 */
	public static String makeArray(String[] values)
	{
		StringBuffer temp = new StringBuffer("'");
		for (int i = 0; i < values.length; i++)
		{
			if (values[i] == null) break;
			temp.append(values[i]);
			temp.append("','");
		}
		int length = temp.length();
		if (length <= 1) return "";
		return temp.substring(0, length - 2);
	}
	/**
	 * Same as makeArray(String[]), but each value is added only once.
	 * @return java.lang.String
	 * @param values String[]
	 */
	public static String makeUniqueArray(String[] values)
	{
		StringBuffer temp = new StringBuffer("'");
		Set valueSet = new HashSet();
		String value = null;
		for (int i = 0; i < values.length; i++)
		{
			value = values[i];
			if (value == null) break;
			if (!valueSet.contains(value))
			{
				temp.append(value);
				temp.append("','");
				valueSet.add(value);
			}
		}
		int length = temp.length();
		if (length <= 1) return "";
		return temp.substring(0, length - 2);
	}
	/**
	 * Allow a String Enumeration list to be sent to the above
	 * function.
	 * 
	 * @return java.lang.String
	 * @param values Enumeration
	 */
	public static String makeArray(Enumeration values)
	{
		ArrayList toSend = new ArrayList();
		while (values.hasMoreElements())
		{
			toSend.add((String) values.nextElement());
		}
		return makeArray((String[]) toSend.toArray(new String[toSend.size()]));
	}
	/** 
	 * This method will safely replace all occurances of the find string 
	 * within the original string with the replace string.  It will 
	 * not be recursive.  This is useful when substituting Dates because
	 * it will take the original string, substitution substring, and substitute
	 * substring in a SINGLE pass.  It will change from left to right.
	 * 
	 * @param original String
	 * @param find String
	 * @param replace String
	 * @return StringBuffer the new string
	 */
	public static StringBuffer replace (String original, String find, String replace) {
		StringBuffer result = new StringBuffer(original);
		if ( original == null || find==null || replace==null ) {	
			return result;
		}
		int foundCount = 0;  // counts the number of occurances found
		int foundLength = find.length(); // length of the find string
		int replaceLength = replace.length(); // length of the replace string
		int expandLength = foundLength - replaceLength; // the difference in length per replacement
		
		// Occurrences are searched in the original string, so replaced text
		// is never matched again; the offset corrects for earlier replacements.
		int begin = original.indexOf (find, 0);
		int k = begin;
		while ( k != -1 ) {	
			int offset = k-foundCount*expandLength; 
			result.replace(offset, offset+foundLength,replace);	
			k = original.indexOf (find, k+foundLength);
			foundCount++;
		}
		return result;
		
	}
	/**
	 * This method will make an array without the quote.  This is used mostly to make and array of
	 * Integers.
	 *  
	 * @return java.lang.String
	 * @param values ArrayList
	 */
	public static String makeArrayWithoutQuote(ArrayList values)
	{
		StringBuffer temp = new StringBuffer();
		int size = values.size();
		for (int i = 0; i < size; i++)
		{
			temp.append(values.get(i));
			temp.append(',');
		}
		if (temp.length() == 0) return "";
		return temp.substring(0,temp.length()-1);
	}
	/**
	 * This method will make an array with the quote.  This is used mostly to make and array of
	 * Strings. 
	 *  
	 * @return java.lang.String
	 * @param values ArrayList
	 */
	public static String makeStringWithQuote(ArrayList values)
	{
		StringBuffer temp = new StringBuffer();
		int size = values.size();
		for (int i = 0; i < size; i++)
		{
			temp.append("'" + values.get(i));
			temp.append("',");
		}
		if (temp.length() == 0) return "";
		return temp.substring(0,temp.length()-1);
	}
	/**
	 * Contrives a quoted string of another using a sent string.  This takes a built string of the
	 * form a,b,c,d,... and turns it into 'a','b','c','d',...
	 *  
	 * @return java.lang.String
	 * @param aCommaSeparatedString java.lang.String
	 */
	public static String makeQuotedStringUsingCommaSeparatedString(String aCommaSeparatedString)
	{
	
		StringBuffer quotedStringBuffer = new StringBuffer();
		
		StringTokenizer tokenizer =	new StringTokenizer(aCommaSeparatedString, ",");
		
		int size = tokenizer.countTokens();
		int counter = 1;
		
		while ( tokenizer.hasMoreTokens() ) {
			
			quotedStringBuffer.append("'");
			
			quotedStringBuffer.append(tokenizer.nextToken());
			
			quotedStringBuffer.append("'");
			
			if ( size > 1 && counter < size ) {
				
				quotedStringBuffer.append(",");
				counter++;
			}
			
		}
		
		return quotedStringBuffer.toString();
	
	}
	/**
	 * Creates a hashmap from search results
	 * @param sr com.ralretra.commissions.framework.beans.SearchResults
	 * @param columnName
	 * @return java.util.HashMap
	 */
	public static HashMap createHashMapFromSearchResults(SearchResults sr,
		String columnName) {
			
		HashMap dataSet = new HashMap();
		
		while ( sr.nextRow() ) {
			
			dataSet.put(sr.getValue(columnName), "");
		}
		
		return dataSet;
	}
	/**
	 * Creates an array list from search results
	 * @param sr com.ralretra.commissions.framework.beans.SearchResults
	 * @param columnName
	 * @return java.util.ArrayList
	 */
	public static ArrayList createArrayListFromSearchResults(SearchResults sr,
		String columnName) {
			
		ArrayList dataSet = new ArrayList();
		
		while ( sr.nextRow() ) {
			dataSet.add(sr.getValue(columnName));
		}
		
		return dataSet;
	}
}

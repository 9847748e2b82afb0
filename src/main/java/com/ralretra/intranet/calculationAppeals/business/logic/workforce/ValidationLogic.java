/*
 * Holds the shared checks for a rule engine. Each check compares a left value with a right operand
 * and returns a boolean, and subclasses supply runValidation to produce the ValidationDTO result.
 * Most rules read their operand in a small text syntax: comma- or '#'-separated lists,
 * "pattern,date" pairs and "date#n#m" ranges. Before text comparisons, applyStringFunctions
 * lowercases, uppercases or trims each side according to markers in the rule's function name. The
 * SQL_QUERY and date-range rules borrow a connection from the injected DataSource on each call,
 * pass it to the injected ValidationDAO and close it through try-with-resources.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.workforce;

import com.ralretra.commissions.framework.beans.CommonFormattedDate;
import com.ralretra.commissions.framework.beans.DBSearchResults;
import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.intranet.calculationAppeals.util.CCADate;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Resource;
import javax.inject.Inject;
import javax.sql.DataSource;

public abstract class ValidationLogic {
	
	/**
	 * Resolved by the container from its JNDI name; each database-backed rule borrows a connection
	 * from it and closes it when its try-with-resources block exits.
	 */
	@Resource(mappedName="java:jboss/datasources/PortalDataSource")
	private DataSource dtSrc;

	@Inject private ValidationDAO dao;
	
	/**
	 * Rule operator codes, protected so subclasses can compare a rule's code against them.
	 */
	protected static final String NOT_EQUAL = "NOT_EQ";
	protected static final String EQUAL = "EQ";
	protected static final String EMPTY = "NULL";
	protected static final String CONTAINS = "CONTAINS";
	protected static final String CONTAINS_ALL = "CONTAINS_ALL";
	protected static final String NOT_CONTAINS_ALL = "NOT_CONTAINS_ALL";
	protected static final String NOT_CONTAINS = "NOT_CONTAINS";
	protected static final String STARTS_WITH = "STARTS_WITH";
	protected static final String ENDS_WITH = "ENDS_WITH";
	protected static final String NOT_STARTS_WITH = "NOT_STARTS_WITH";
	protected static final String NOT_ENDS_WITH = "NOT_ENDS_WITH";
	protected static final String GREATER_THAN = "GT_THAN";
	protected static final String LESSER_THAN = "LT_THAN";
	protected static final String BETWEEN = "BETWEEN";
	protected static final String NOT_BETWEEN = "NOT_BETWEEN";
	protected static final String NOT_NUMERIC = "NOT_NUMERIC";
	protected static final String NUMERIC = "NUMERIC";
	protected static final String GT_EQ_THAN = "GT_EQ_THAN";
	protected static final String LT_EQ_THAN = "LT_EQ_THAN";
	protected static final String EQUAL_DATE_FORMAT = "EQ_DT_FORMAT";
	protected static final String NOT_EQ_DT_FORMAT = "NOT_EQ_DT_FORMAT";
	protected static final String DT_GT_EQ_THAN = "DT_GT_EQ_THAN";
	protected static final String DT_LT_EQ_THAN = "DT_LT_EQ_THAN";
	protected static final String DATE_DIFF_GT_THAN = "DATE_DIFF_GT_THAN";
	protected static final String DATE_DIFF_LT_THAN = "DATE_DIFF_LT_THAN";
	protected static final String DATE_DIFF_RANGE = "DATE_DIFF_RANGE";
	protected static final String DT_FMT_NOT_EQ = "DT_FMT_NOT_EQ";
	protected static final String DT_FMT_EQ = "DT_FMT_EQ";
	/**
	 * Function names read from RuleDTO.getFunctionName(). LENGTH, REGEX, REGEX_CASE_INSENSITIVE
	 * and SQL_QUERY are matched exactly, while ruleEquals and ruleNotEquals match the ADD variants
	 * case-insensitively through equal string literals.
	 */
	protected static final String LENGTH_OF_COLUMN = "LENGTH";
	protected static final String ADD_COLUMN_VALUES = "ADD";
	protected static final String ADD_IF_POPULATED_COLUMN_VALUES = "ADD_IF_POPULATED";
	protected static final String ADD_IF_POPULATED_COLUMN_VALUES_2 = "ADD_IF_POPULATED_2";
	protected static final String REGEX_FUNCTION = "REGEX";
	protected static final String REGEX_CASE_INSENSITIVE_FUNCTION = "REGEX_CASE_INSENSITIVE";
	protected static final String GET_ORDER_ID = "GET_ORDER_ID";
	protected static final String SQL_QUERY = "SQL_QUERY";
	
	/**
	 * Searched for as substrings of the function name by applyStringFunctions, so several can be
	 * combined in one name; for example "-LEFT_TRIM--RIGHT_TO_LOWER-" trims the left side and
	 * lowercases the right.
	 */
	protected static final String LEFT_TO_UPPER = "-LEFT_TO_UPPER-";
	protected static final String LEFT_TO_LOWER = "-LEFT_TO_LOWER-";
	protected static final String LEFT_TRIM = "-LEFT_TRIM-";
	protected static final String RIGHT_TO_UPPER = "-RIGHT_TO_UPPER-";
	protected static final String RIGHT_TO_LOWER = "-RIGHT_TO_LOWER-";
	protected static final String RIGHT_TRIM = "-RIGHT_TRIM-";
	
	/**
	 * Tells applyStringFunctions which side's markers to honour.
	 */
	protected static final String LEFT_INPUT_TYPE = "LEFT";
	protected static final String RIGHT_INPUT_TYPE = "RIGHT";
	
	protected static final String ERROR_MESSAGE_TYPE = "ERROR";
	protected static final String WARNING_MESSAGE_TYPE = "WARNING";
	protected static final String PRE_CONDITION = "PRE_CONDITION";
	/**
	 * Matches a whole operand wrapped in square brackets or double quotes, or, because of
	 * MULTILINE, one whole line of it. The lazy group captures the text between the delimiters, so
	 * [col] yields col and "abc" yields abc.
	 */
	protected static final Pattern DB_COLUMN_PATTERN = Pattern.compile("^\\[(.*?)\\]$", Pattern.DOTALL | Pattern.MULTILINE | Pattern.CASE_INSENSITIVE);
	protected static final Pattern STRING_PATTERN = Pattern.compile("^\"(.*?)\"$", Pattern.DOTALL | Pattern.MULTILINE | Pattern.CASE_INSENSITIVE);
	
	/**
	 * Entry point implemented by each subclass, which receives the raw data map and the DTO to
	 * fill and may call the protected rule methods below.
	 */
	public abstract ValidationDTO runValidation(Map dataMap, ValidationDTO validationDTO) throws Exception;
		
	/**
	 * Checks that leftValue is a given date written in a given pattern. rightValue is
	 * "pattern,date" with the date in MM-dd-yyyy, and that date is rendered with the pattern
	 * through CommonFormattedDate before an exact equals. A rightValue without a comma throws
	 * ArrayIndexOutOfBoundsException to the caller, since only ParseException is caught.
	 */
	protected boolean ruleDTFormatValueEqualTo(String leftValue, String rightValue, RuleDTO ruleDTO) throws Exception{
		boolean isRuleSuccess = false;	
				
		SimpleDateFormat simpleDateFormat = null;
		try{
			//parse both dates and match them
			//check left data is as per right date format
			String dateString = rightValue.split(",")[0];
			String dateValue = rightValue.split(",")[1];
		
			CCADate ccaDate = new CCADate(dateValue, "MM-dd-yyyy");
	
			String newRightValue = new CommonFormattedDate(ccaDate.getUtilDate(), dateString).getDateString();
			// Collapses each run of spaces in the left value to a single space, so doubled spaces
			// still match a rendered pattern that uses single ones; tabs are left alone.
			leftValue = leftValue.replaceAll("( )+", " ");
			leftValue = applyStringFunctions(leftValue,LEFT_INPUT_TYPE,ruleDTO);
			newRightValue = applyStringFunctions(newRightValue,RIGHT_INPUT_TYPE,ruleDTO);
						
			if(leftValue.equals(newRightValue))	isRuleSuccess = true;
			
		}catch(ParseException ex){
			
			isRuleSuccess = false;
		}
		
		return isRuleSuccess;	
	}
	
	/**
	 * Mirror of ruleDTFormatValueEqualTo with the result inverted, including the parse-failure
	 * case, which counts as success here.
	 */
	protected boolean ruleDTFormatValueNotEqualTo(String leftValue, String rightValue, RuleDTO ruleDTO) throws Exception{
		boolean isRuleSuccess = false;						
		
		try{
			//parse both dates and match them
			//check left data is as per right date format
			String dateString = rightValue.split(",")[0];
			String dateValue = rightValue.split(",")[1];
		
			CCADate ccaDate = new CCADate(dateValue, "MM-dd-yyyy");
	
			String newRightValue = new CommonFormattedDate(ccaDate.getUtilDate(), dateString).getDateString();
			leftValue = leftValue.replaceAll("( )+", " ");
			leftValue = applyStringFunctions(leftValue,LEFT_INPUT_TYPE,ruleDTO);
			newRightValue = applyStringFunctions(newRightValue,RIGHT_INPUT_TYPE,ruleDTO);
						
			if(!leftValue.equals(newRightValue))	isRuleSuccess = true;
			
		}catch(ParseException ex){
			isRuleSuccess = true;
		}		
		
		return isRuleSuccess;	
	}
	
	/**
	 * Succeeds when leftValue cannot be parsed using rightValue as a SimpleDateFormat pattern.
	 * setLenient(false) rejects out-of-range fields such as month 13 instead of rolling them over.
	 * parse(String) reads from the start of the text, so trailing characters after a valid date do
	 * not cause a failure. An invalid pattern throws IllegalArgumentException, which is not
	 * caught.
	 */
	protected boolean ruleDTFormatNotEqual(String leftValue, String rightValue, RuleDTO ruleDTO) throws Exception{
		boolean isRuleSuccess = false;
		SimpleDateFormat simpleDateFormat = null;
		
		try{
			//parse both dates and match them
			//check left data is as per right date format
			simpleDateFormat = new SimpleDateFormat(rightValue);
			simpleDateFormat.setLenient(false);
			simpleDateFormat.parse(leftValue);
			isRuleSuccess = false;
		}catch(ParseException ex){
			isRuleSuccess = true;
		}
		
		return isRuleSuccess;	
	}
	
	/**
	 * Succeeds when leftValue is not an int as Integer.parseInt reads it: null, "12.5", "1,000"
	 * and "2147483648" all count as not numeric, while "-7" and "+7" are numeric. The broad catch
	 * also absorbs any other runtime exception.
	 */
	protected boolean ruleNotNumeric(String leftValue, RuleDTO ruleDTO) throws Exception{
		boolean isRuleSuccess = false;
		
		try{
			Integer.parseInt(leftValue);
			isRuleSuccess = false;
		}catch(Exception ex){
			isRuleSuccess = true;
		}
		
		return isRuleSuccess;
	}
	
	/**
	 * Exact inverse of ruleNotNumeric, using the same Integer.parseInt test.
	 */
	protected boolean ruleNumeric(String leftValue, RuleDTO ruleDTO) throws Exception{
		boolean isRuleSuccess = false;
		
		try{
			Integer.parseInt(leftValue);
			isRuleSuccess = true;
		}catch(Exception ex){
			isRuleSuccess = false;
		}
		
		return isRuleSuccess;
	}
	
	/**
	 * rightValue is "date#days" with the date in dd-MMM-yyyy, and leftValue is in MM/dd/yyyy. The
	 * rule succeeds when leftValue is at least that many days after the right date. A non-numeric
	 * days part throws NumberFormatException to the caller, because only ParseException is caught.
	 */
	protected boolean ruleDateDiffGreaterThan(String leftValue, String rightValue, RuleDTO ruleDTO) throws Exception{
		boolean isRuleSuccess = false;
				
		CCADate leftDate = null;
		CCADate rightDate = null;
		int range = -1;		
		
		//parse both dates and match them
		//check left data is as per right date format
		try{
			leftDate = new CCADate(leftValue,"MM/dd/yyyy");
			
			String[] tmp = rightValue.split("#");
			range = Integer.parseInt(tmp[1]);
			
			rightDate = new CCADate(tmp[0], "dd-MMM-yyyy");
					
			// Whole days between the dates: the getTime difference divided by 86,400,000
			// milliseconds, truncated toward zero, so 2.9 days counts as 2 and a left date before
			// the right one gives a negative number. For example, days 30 with a left date 45 days
			// later gives 45 >= 30, which succeeds.
			int dateDiff = (int)((leftDate.getTime() - rightDate.getTime())/(86400000L));
			
			if(dateDiff >= range){ 
				isRuleSuccess = true;	
			}

		}catch(ParseException ex){
			isRuleSuccess = true;
		}
		
		return isRuleSuccess;		
	}
	
	/**
	 * Same input format and day count as ruleDateDiffGreaterThan, but it succeeds when the
	 * difference is at most the given days. Left dates before the right date give negative
	 * differences and so pass any non-negative limit.
	 */
	protected boolean ruleDateDiffLesserThan(String leftValue, String rightValue, RuleDTO ruleDTO) throws Exception{
		boolean isRuleSuccess = false;
		
		CCADate leftDate = null;
		CCADate rightDate = null;
		int range = -1;
		
		//parse both dates and match them
		//check left data is as per right date format
		try{
			leftDate = new CCADate(leftValue,"MM/dd/yyyy");
			
			String[] tmp = rightValue.split("#");
			range = Integer.parseInt(tmp[1]);
			
			rightDate = new CCADate(tmp[0], "dd-MMM-yyyy");
										
			int dateDiff = (int)((leftDate.getTime() - rightDate.getTime())/(86400000L));
		
			if(dateDiff <= range){ 
				isRuleSuccess = true;	
			}

		}catch(ParseException ex){
			isRuleSuccess = true;
		}
		
		return isRuleSuccess;		
	}
	
	/**
	 * rightValue is "date#n#m" and both dates are in MM-dd-yyyy. The day difference here comes
	 * from the database through dao.dateDiff, read from the date_difference column of the first
	 * row, and is 0 when no row comes back.
	 */
	protected boolean ruleDateDiffRange(String leftValue, String rightValue, RuleDTO ruleDTO) throws Exception{
		boolean isRuleSuccess = false;		
				
		CCADate leftDate = null;
		CCADate rightDate = null;
		int startRange = -1;
		int endRange  = -1;
		
		//parse both dates and match them
		//check left data is as per right date format
		try(Connection c = dtSrc.getConnection()){
			
			leftDate = new CCADate(leftValue, "MM-dd-yyyy");
			
			// tmp[1] and tmp[2] must be ints; fewer than three '#'-separated parts throws
			// ArrayIndexOutOfBoundsException to the caller.
			String[] tmp = rightValue.split("#");
			startRange = Integer.parseInt(tmp[1]);
			endRange = Integer.parseInt(tmp[2]);
			
			rightDate = new CCADate(tmp[0], "MM-dd-yyyy");
			
			SearchResults sr = new DBSearchResults(dao.dateDiff(c, leftValue, tmp[0]));
					
			int dateDiff = 0;
			
			if(sr.nextRow()){
				// The value goes through toString and then parseInt, so a non-integer result
				// throws NumberFormatException to the caller.
				dateDiff = Integer.parseInt(sr.getValue("date_difference").toString());
			}
			
			if((dateDiff >= endRange) && (dateDiff <= startRange) ){
				isRuleSuccess = false;	
			}else{
				isRuleSuccess = true;
			}

		}catch(ParseException ex){
			isRuleSuccess = true;
		}
	
		return isRuleSuccess;		
	}
	
	/**
	 * Both sides are in MM-dd-yyyy, and the rule succeeds when the left date is on or after the
	 * right one by CCADate's greaterThan or equals; a parse failure also counts as success.
	 */
	protected boolean ruleDateGreaterThanEqualTo(String leftValue, String rightValue, RuleDTO ruleDTO) throws Exception{
		boolean isRuleSuccess = false;		
		
		//parse both dates and match them
		//check left data is as per right date format
		CCADate leftDate = null;
		CCADate rightDate = null;
		
		try{
			leftDate = new CCADate(leftValue, "MM-dd-yyyy");
			rightDate = new CCADate(rightValue, "MM-dd-yyyy");
			
			if(leftDate.greaterThan(rightDate) || leftDate.equals(rightDate)) isRuleSuccess = true;
			
		}catch(ParseException ex){
			isRuleSuccess = true;
		}
		
		return isRuleSuccess;	
	}
	
	/**
	 * Counterpart of ruleDateGreaterThanEqualTo: succeeds when the left date is on or before the
	 * right one, and a parse failure again counts as success.
	 */
	protected boolean ruleDateLesserThanEqualTo(String leftValue, String rightValue, RuleDTO ruleDTO) throws Exception{
		boolean isRuleSuccess = false;		
			
		//parse both dates and match them
		//check left data is as per right date format
		CCADate leftDate = null;
		CCADate rightDate = null;
		
		try{
			leftDate = new CCADate(leftValue, "MM-dd-yyyy");
			rightDate = new CCADate(rightValue, "MM-dd-yyyy");
			
			if(leftDate.lessThan(rightDate) || leftDate.equals(rightDate)) isRuleSuccess = true;
			
		}catch(ParseException ex){
			isRuleSuccess = true;
		}
		
		return isRuleSuccess;	
	}
	
	/**
	 * Inverse of ruleDTFormatNotEqual: succeeds when leftValue parses under the rightValue pattern
	 * with lenient parsing off. The same prefix-only parse and uncaught IllegalArgumentException
	 * apply.
	 */
	protected boolean ruleDTFormatEqual(String leftValue, String rightValue, RuleDTO ruleDTO) throws Exception{
		boolean isRuleSuccess = false;
		SimpleDateFormat simpleDateFormat = null;
		
		try{
			//parse both dates and match them
			//check left data is as per right date format
			simpleDateFormat = new SimpleDateFormat(rightValue);
			simpleDateFormat.setLenient(false);
			simpleDateFormat.parse(leftValue);
			isRuleSuccess = true;
		}catch(ParseException ex){
			isRuleSuccess = false;
		}
		
		return isRuleSuccess;	
	}
	
	/**
	 * Succeeds when the two sides differ, and the function name picks how they are compared. The
	 * three ADD variants compare leftValue with the sum of a comma-separated rightValue; SQL_QUERY
	 * compares it with the first value a query returns. Any other name, including null, compares
	 * text after applyStringFunctions. In the ADD variants, a rightValue without a comma skips the
	 * sum and returns success.
	 */
	protected boolean ruleNotEquals(RuleDTO ruleDTO, String leftValue, String rightValue) throws Exception{
		
		boolean isRuleSuccess = false;
		
		if(ruleDTO.getFunctionName() != null && ruleDTO.getFunctionName().toUpperCase().equals("ADD_IF_POPULATED")){  //add right values if there are populated - rightValue coming is comma separated
			
			boolean isOneFieldPopulated = false;
			boolean isSplit = false;
			
			if(rightValue.contains(",")){
				try{
					BigDecimal sumOfValues = new BigDecimal(0);
					// A non-numeric leftValue or list entry makes the BigDecimal constructor throw
					// inside the try, and the catch reports success.
					BigDecimal leftVal = new BigDecimal(leftValue);					
				
					for (String val : rightValue.split(",")) {						
						isSplit = true;						
						if(val.trim().length() == 0)
							sumOfValues=sumOfValues.add(new BigDecimal(0));
						else{
							isOneFieldPopulated = true;
							sumOfValues=sumOfValues.add(new BigDecimal(val));
						}
										
					 }
					
					// isOneFieldPopulated stays false when every entry is blank, as with " , ",
					// and the rule then reports failure without comparing.
					if(isOneFieldPopulated && isSplit){
						// BigDecimal.equals also compares scale, so both sides are first set to
						// two decimals. CEILING rounds toward positive infinity: 10.5 and 4 + 6.5
						// both become 10.50 and match, and 12.341 becomes 12.35.
						leftVal = leftVal.setScale(2, RoundingMode.CEILING);
						sumOfValues= sumOfValues.setScale(2, RoundingMode.CEILING);
						if(!leftVal.equals(sumOfValues)){
							isRuleSuccess = true;
						}
					}else{
						isRuleSuccess = false;
					}
					
				}
				catch(Exception ex){
					ex.printStackTrace();
					isRuleSuccess = true;					
				}				
			}else{
				isRuleSuccess = true;
			}
		}else if(ruleDTO.getFunctionName() != null && ruleDTO.getFunctionName().toUpperCase().equals("ADD_IF_POPULATED_2")){
			// Unlike ADD_IF_POPULATED, a blank leftValue counts as 0 and an all-blank list is
			// still compared. So "" against " , " gives 0.00 on both sides, the sums are equal and
			// the rule fails.
			if(rightValue.contains(",")){
				try{
					BigDecimal sumOfValues = new BigDecimal(0);
					BigDecimal leftVal = new BigDecimal(0);	
					
					if(leftValue.trim().length() != 0){
						leftVal = new BigDecimal(leftValue);
					}
				
					for (String val : rightValue.split(",")) {						
						if(val.trim().length() == 0)
							sumOfValues=sumOfValues.add(new BigDecimal(0));
						else{
							sumOfValues=sumOfValues.add(new BigDecimal(val));
						}
										
					 }
					
					leftVal = leftVal.setScale(2, RoundingMode.CEILING);
					sumOfValues= sumOfValues.setScale(2, RoundingMode.CEILING);
					if(!leftVal.equals(sumOfValues)){
						isRuleSuccess = true;
					}
					
				}
				catch(Exception ex){
					ex.printStackTrace();
					isRuleSuccess = true;					
				}				
			}else{
				isRuleSuccess = true;
			}
		}else if(ruleDTO.getFunctionName() != null && ruleDTO.getFunctionName().toUpperCase().equals("ADD")){  //add right values if there are populated - rightValue coming is comma separated
			if(rightValue.contains(",")){
				try{
					// Sums as Float and compares with Float.equals, so the total must equal the
					// parsed leftValue exactly; blank entries add nothing.
					Float sumOfValues = 0f;
					Float leftVal = Float.parseFloat(leftValue);
					
					for (String val : rightValue.split(",")) {						
						if(val.trim().length() == 0)
							sumOfValues+=0f;
						else{
							sumOfValues+=Float.parseFloat(val);
						}
										
					 }
					
					if(!leftVal.equals(sumOfValues)){
						isRuleSuccess = true;
					}
				}
				catch(Exception ex){
					ex.printStackTrace();
					isRuleSuccess = true;					
				}				
			}else{
				isRuleSuccess = true;
			}
		}else if(String.valueOf(ruleDTO.getFunctionName()).equals(SQL_QUERY)){
			
			String rightVal = "";
			
			try(Connection c = dtSrc.getConnection()){	
									
				
				// rightValue is the query text given to the DAO. Success is set before the row
				// check, so a query that returns no row counts as not equal, and any exception,
				// including a database error, also reports success.
				SearchResults sr = new DBSearchResults(dao.runSQL(c, rightValue));
				isRuleSuccess = true;
				
				if(sr.nextRow()){
					// Only the value at index 0 of the first row is compared; further rows are
					// ignored.
					rightVal = sr.getValue(0).toString();
					
					leftValue = applyStringFunctions(leftValue,LEFT_INPUT_TYPE,ruleDTO);
					rightVal = applyStringFunctions(rightVal,RIGHT_INPUT_TYPE,ruleDTO);					
					
					if(leftValue.equals(rightVal)){
						isRuleSuccess = false;
					}																						
				}
				
			}catch(Exception ex){
				ex.printStackTrace();
				isRuleSuccess = true;
			}
			
		}else{
			
			// Markers in the function name set case and trimming on each side before an exact,
			// case-sensitive equals.
			leftValue = applyStringFunctions(leftValue,LEFT_INPUT_TYPE,ruleDTO);
			rightValue = applyStringFunctions(rightValue,RIGHT_INPUT_TYPE,ruleDTO);
			
			if(!leftValue.equals(rightValue)){
				isRuleSuccess = true;
			}			
		}
		
		return isRuleSuccess;
	}
	
	/**
	 * Mirror of ruleNotEquals with the comparisons inverted, though its failure paths differ. In
	 * the ADD variants, a rightValue without a comma or an exception while summing still reports
	 * success. The SQL_QUERY branch reports failure when no row returns or the query throws.
	 */
	protected boolean ruleEquals(RuleDTO ruleDTO, String leftValue, String rightValue) throws Exception{

		boolean isRuleSuccess = false;

		if(ruleDTO.getFunctionName() != null && ruleDTO.getFunctionName().toUpperCase().equals("ADD_IF_POPULATED")){  //add right values if there are populated - rightValue coming is comma separated
			
			boolean isOneFieldPopulated = false;
			boolean isSplit = false;
			
			if(rightValue.contains(",")){
				try{					
					BigDecimal sumOfValues = new BigDecimal(0);
					BigDecimal leftVal = new BigDecimal(leftValue);
					
					for (String val : rightValue.split(",")) {
						isSplit = true;
						if(val.trim().length() == 0)
							sumOfValues=sumOfValues.add(new BigDecimal(0));
						else{
							isOneFieldPopulated = true;
							sumOfValues=sumOfValues.add(new BigDecimal(val));
						}											
					 }
					
					// As in ruleNotEquals, an all-blank list means failure; otherwise the
					// two-decimal CEILING scale keeps BigDecimal.equals from separating values
					// that differ only in written scale, such as 5 and 5.00.
					if(isOneFieldPopulated && isSplit){
						leftVal = leftVal.setScale(2, RoundingMode.CEILING);
						sumOfValues= sumOfValues.setScale(2, RoundingMode.CEILING);
						if(leftVal.equals(sumOfValues)){
							isRuleSuccess = true;
						}
					}else{
						isRuleSuccess = false;
					}
				}
				catch(Exception ex){
					ex.printStackTrace();
					isRuleSuccess = true;					
				}				
			}else{
				isRuleSuccess = true;
			}
		}else if(ruleDTO.getFunctionName() != null && ruleDTO.getFunctionName().toUpperCase().equals("ADD_IF_POPULATED_2")){
			if(rightValue.contains(",")){
				try{
					BigDecimal sumOfValues = new BigDecimal(0);
					BigDecimal leftVal = new BigDecimal(0);	
					
					if(leftValue.trim().length() != 0){
						leftVal = new BigDecimal(leftValue);
					}
				
					for (String val : rightValue.split(",")) {						
						if(val.trim().length() == 0)
							sumOfValues=sumOfValues.add(new BigDecimal(0));
						else{
							sumOfValues=sumOfValues.add(new BigDecimal(val));
						}
										
					 }
					
					leftVal = leftVal.setScale(2, RoundingMode.CEILING);
					sumOfValues= sumOfValues.setScale(2, RoundingMode.CEILING);
					if(leftVal.equals(sumOfValues)){
						isRuleSuccess = true;
					}
					
				}
				catch(Exception ex){
					ex.printStackTrace();
					isRuleSuccess = true;					
				}				
			}else{
				isRuleSuccess = true;
			}
		}else if(ruleDTO.getFunctionName() != null && ruleDTO.getFunctionName().toUpperCase().equals("ADD")){  //add right values if there are populated - rightValue coming is comma separated
			if(rightValue.contains(",")){
				try{
					Float sumOfValues = 0f;
					Float leftVal = Float.parseFloat(leftValue);
					
					for (String val : rightValue.split(",")) {
						sumOfValues+=Float.parseFloat(val);
					 }
					
					if(leftVal.equals(sumOfValues)){
						isRuleSuccess = true;
					}
				}
				catch(Exception ex){
					ex.printStackTrace();
					isRuleSuccess = true;					
				}				
			}else{
				isRuleSuccess = true;
			}
		}else if(String.valueOf(ruleDTO.getFunctionName()).equals(SQL_QUERY)){
			
			String rightVal = "";			
			
			// Succeeds only when the first row's value equals leftValue after string functions; no
			// row or any exception leaves failure.
			try(Connection c = dtSrc.getConnection()){
				SearchResults sr = new DBSearchResults(dao.runSQL(c, rightValue));
				
				if(sr.nextRow()){					
					rightVal = sr.getValue(0).toString();
					
					leftValue = applyStringFunctions(leftValue,LEFT_INPUT_TYPE,ruleDTO);
					rightVal = applyStringFunctions(rightVal,RIGHT_INPUT_TYPE,ruleDTO);
					
					if(leftValue.equals(rightVal)){
						isRuleSuccess = true;
					}										
				}
			}catch(Exception ex){
				ex.printStackTrace();
				isRuleSuccess = false;
			}
			
		}else{

			leftValue = applyStringFunctions(leftValue,LEFT_INPUT_TYPE,ruleDTO);
			rightValue = applyStringFunctions(rightValue,RIGHT_INPUT_TYPE,ruleDTO);
			
			if(leftValue.equals(rightValue)){
				isRuleSuccess = true;
			}				
		}
		
		return isRuleSuccess;
	}
	
	/**
	 * With the function name LENGTH, ignoring surrounding spaces, it compares the character count
	 * of leftValue against an int limit. For example, "ABCDE" with limit 5 fails here but passes
	 * ruleLesserThanEqualTo. A null leftValue is measured as "null", four characters. Otherwise
	 * both sides are parsed as Float, and a value that cannot be parsed makes the rule succeed.
	 */
	protected boolean ruleLesserThan(String leftValue, String rightValue, RuleDTO ruleDTO) throws Exception{
		
		boolean isRuleSuccess = false;
		if(ruleDTO.getFunctionName() != null && ruleDTO.getFunctionName().trim().equals(LENGTH_OF_COLUMN)){			
			
			int lengthOfColumn = String.valueOf(leftValue).length();
			// This parse sits outside any try, so a non-int limit throws NumberFormatException to
			// the caller.
			int limit = Integer.parseInt(String.valueOf(rightValue).trim());
			
			if(lengthOfColumn < limit){
				isRuleSuccess = true;
			}
		}else{
			try{
				Float leftInt = Float.parseFloat(leftValue);
				Float rightInt = Float.parseFloat(rightValue);
				
				if(leftInt < rightInt){
					isRuleSuccess = true;
				}
			}
			catch(Exception ex){
				isRuleSuccess = true;
			}
		}
				
		return isRuleSuccess; 
	}
	
	/**
	 * Same as ruleLesserThan, using <= for both the length and the Float comparison.
	 */
	protected boolean ruleLesserThanEqualTo(String leftValue, String rightValue, RuleDTO ruleDTO) throws Exception{
		boolean isRuleSuccess = false;
		
		if(ruleDTO.getFunctionName() != null && ruleDTO.getFunctionName().trim().equals(LENGTH_OF_COLUMN)){
			int lengthOfColumn = String.valueOf(leftValue).length();
			int limit = Integer.parseInt(String.valueOf(rightValue).trim());
			
			if(lengthOfColumn <= limit){
				isRuleSuccess = true;
			}
		}else{
			try{
				Float leftInt = Float.parseFloat(leftValue);
				Float rightInt = Float.parseFloat(rightValue);
				
				if(leftInt <= rightInt){
					isRuleSuccess = true;
				}
			}catch(Exception ex){
				isRuleSuccess = true;
			}
		}		
		
		return isRuleSuccess;
	}
	
	/**
	 * Same as ruleLesserThan, using >= for both the length and the Float comparison.
	 */
	protected boolean ruleGreaterThanEqualTo(String leftValue, String rightValue, RuleDTO ruleDTO) throws Exception{
		boolean isRuleSuccess = false;
		
		if(ruleDTO.getFunctionName() != null && ruleDTO.getFunctionName().trim().equals(LENGTH_OF_COLUMN)){
			int lengthOfColumn = String.valueOf(leftValue).length();
			int limit = Integer.parseInt(String.valueOf(rightValue).trim());
			
			if(lengthOfColumn >= limit){
				isRuleSuccess = true;
			}
		}else{
			try{
				Float leftInt = Float.parseFloat(leftValue);
				Float rightInt = Float.parseFloat(rightValue);				
				
				if(leftInt >= rightInt){
					isRuleSuccess = true;
				}
			}catch(Exception ex){
				isRuleSuccess = true;
			}
		}		
		
		return isRuleSuccess;
	}
	
	/**
	 * Same as ruleLesserThan with >, except that the limit is parsed without trimming, so a limit
	 * such as " 5" throws NumberFormatException to the caller.
	 */
	protected boolean ruleGreaterThan(String leftValue, String rightValue, RuleDTO ruleDTO) throws Exception{
		boolean isRuleSuccess = false;		
		
		if(ruleDTO.getFunctionName() != null && ruleDTO.getFunctionName().trim().equals(LENGTH_OF_COLUMN)){			
			
			int lengthOfColumn = String.valueOf(leftValue).length();
			int limit = Integer.parseInt(rightValue);
			
			if(lengthOfColumn > limit){
				isRuleSuccess = true;
			}
		}else{
			try{
				Float leftInt = Float.parseFloat(leftValue);
				Float rightInt = Float.parseFloat(rightValue);				
				
				if(leftInt > rightInt){
					isRuleSuccess = true;
				}
			}catch(Exception ex){
				isRuleSuccess = true;
			}
		}		
		
		return isRuleSuccess;
	}
	
	/**
	 * A leftValue that is not an int succeeds at once. Otherwise the result negates ruleBetween,
	 * so a rightValue without '#' also gives success here.
	 */
	protected boolean ruleNotBetween(String leftValue, String rightValue, RuleDTO ruleDTO) throws Exception{
	
		try{
		    Integer.parseInt(leftValue);
		    return !ruleBetween(leftValue, rightValue, ruleDTO);
		}catch(NumberFormatException ex){
		    return true;
		}
	}
		
	/**
	 * rightValue is "from#to" and both bounds are inclusive: "1#10" passes 1 and 10 and fails 11.
	 * A non-int leftValue returns success, a rightValue without '#' returns failure, and non-int
	 * bounds throw NumberFormatException to the caller.
	 */
	protected boolean ruleBetween(String leftValue, String rightValue, RuleDTO ruleDTO) throws Exception{
		boolean isRuleSuccess = false;
		
		if(rightValue.contains("#")){			
			
			int fromInt = Integer.parseInt(rightValue.split("#")[0]);
			int toInt = Integer.parseInt(rightValue.split("#")[1]);
		
			int leftInt = -1;
			
			try{
			    leftInt = Integer.parseInt(leftValue);
			}
			catch(NumberFormatException ex){
			    isRuleSuccess = true;
			    return true;
			}             
			
			if(leftInt >= fromInt && leftInt <= toInt) isRuleSuccess = true;			
			
		}else{
			isRuleSuccess = false;
		}
		
		return isRuleSuccess;
	}
	
	/**
	 * Negation of ruleStartsWith, so it keeps that method's comma-separated alternatives and
	 * case-insensitive matching.
	 */
	protected boolean ruleNotStartsWith(String leftValue, String rightValue, RuleDTO ruleDTO) throws Exception{
	    return !ruleStartsWith(leftValue, rightValue, ruleDTO);
	}
	
	/**
	 * Negation of ruleEndsWith, so alternatives here are separated by '#', not commas.
	 */
	protected boolean ruleNotEndsWith(String leftValue, String rightValue, RuleDTO ruleDTO) throws Exception{
        return !ruleEndsWith(leftValue, rightValue, ruleDTO);
    }

	/**
	 * Case-insensitive suffix test. rightValue may list alternatives separated by '#', and any one
	 * matching is enough: "report.PDF" against ".pdf#.csv" succeeds.
	 */
	protected boolean ruleEndsWith(String leftValue, String rightValue, RuleDTO ruleDTO) throws Exception{
	    boolean isRuleSuccess = false;
        if(rightValue.contains("#")){
            for (String temp : rightValue.split("#")) {
                if(leftValue.toLowerCase().endsWith(temp.toLowerCase())){
                    isRuleSuccess = true;
                    break;
                }
            }
        }else if(leftValue.toLowerCase().endsWith(rightValue.toLowerCase())){
            isRuleSuccess = true;
        }
        return isRuleSuccess;
    } 
	
	/**
	 * Case-insensitive prefix test like ruleEndsWith, but alternatives are separated by commas:
	 * "ab-100" against "AB,CD" succeeds.
	 */
	protected boolean ruleStartsWith(String leftValue, String rightValue, RuleDTO ruleDTO) throws Exception{
		boolean isRuleSuccess = false;
		
		if(rightValue.contains(",")){
			for (String temp : rightValue.split(",")) {
				if(leftValue.toLowerCase().startsWith(temp.toLowerCase())){
					isRuleSuccess = true;
					break;
				}
			}
		}else if(leftValue.toLowerCase().startsWith(rightValue.toLowerCase())){
			isRuleSuccess = true;		 	
		}
		
		return isRuleSuccess;
	}
	
	/**
	 * Negation of ruleContainsAll, so a rightValue without a comma always gives success.
	 */
	protected boolean ruleNotContainsAll(String leftValue, String rightValue, RuleDTO ruleDTO) throws Exception{
		return !ruleContainsAll(leftValue, rightValue, ruleDTO);
	}
	
	/**
	 * Case-sensitive; succeeds only when every comma-separated part occurs somewhere in leftValue,
	 * so "ABC" passes with "A,C" and fails with "A,D". A rightValue without a comma never
	 * succeeds.
	 */
	protected boolean ruleContainsAll(String leftValue, String rightValue, RuleDTO ruleDTO) throws Exception{
		boolean isRuleSuccess = false;
		if(rightValue.contains(",")){
			for (String temp : rightValue.split(",")) {
				if(leftValue.contains(temp)){
					isRuleSuccess = true;	
				}else{
					isRuleSuccess = false;
					break;
				}
			}
		}
		return isRuleSuccess;
	}
	
	/**
	 * The function name picks the test. REGEX and REGEX_CASE_INSENSITIVE treat rightValue as a
	 * pattern, and SQL_QUERY looks for the first query value inside leftValue. Otherwise, any
	 * comma-separated part of rightValue that is a substring is enough. Only the case-insensitive
	 * regex ignores case.
	 */
	protected boolean ruleContains(String leftValue, String rightValue, RuleDTO ruleDTO) throws Exception{
		boolean isRuleSuccess = false;
		
		if(String.valueOf(ruleDTO.getFunctionName()).equals(REGEX_FUNCTION)){
			
		 	Pattern REGEX_PATTERN = Pattern.compile(rightValue, Pattern.DOTALL | Pattern.MULTILINE);		 	
		 	Matcher matcher = REGEX_PATTERN.matcher(leftValue);
		 	// find() searches anywhere in leftValue, so the pattern need not cover the whole
		 	// value; an invalid pattern throws PatternSyntaxException to the caller.
		 	isRuleSuccess = matcher.find();
		 	
		}else if(String.valueOf(ruleDTO.getFunctionName()).equals(REGEX_CASE_INSENSITIVE_FUNCTION)){
			
		 	Pattern REGEX_PATTERN = Pattern.compile(rightValue, Pattern.DOTALL | Pattern.MULTILINE | Pattern.CASE_INSENSITIVE);		 	
		 	Matcher matcher = REGEX_PATTERN.matcher(leftValue);
		 	isRuleSuccess = matcher.find();
		 	
		}else if(String.valueOf(ruleDTO.getFunctionName()).equals(SQL_QUERY)){

			String rightVal = "";
			
			// A query with no row, or any exception from it, reports failure.
			try(Connection c = dtSrc.getConnection()){
				
				SearchResults sr = new DBSearchResults(dao.runSQL(c, rightValue));				
											
				if(sr.nextRow()){
					rightVal = sr.getValue(0).toString();
					
					leftValue = applyStringFunctions(leftValue,LEFT_INPUT_TYPE,ruleDTO);
					rightVal = applyStringFunctions(rightVal,RIGHT_INPUT_TYPE,ruleDTO);					
					
					if(leftValue.contains(rightVal)){
						isRuleSuccess = true;
					}																					
				}			
			}catch(Exception ex){
				ex.printStackTrace();
				isRuleSuccess = false;
			}			
		}
		else{
			if(rightValue.contains(",")){
				for (String temp : rightValue.split(",")) {
					if(leftValue.contains(temp)){
						isRuleSuccess = true;
						break;
					}
				}
			}else if(leftValue.contains(rightValue)){
				isRuleSuccess = true;		 	
			}
		}
		
		return isRuleSuccess;
	}
	
	/**
	 * Plain negation of ruleContains, so a failed SQL_QUERY lookup counts as success here.
	 */
	protected boolean ruleNotContains(String leftValue, String rightValue, RuleDTO ruleDTO) throws Exception{
		return !ruleContains(leftValue, rightValue, ruleDTO);
	}
	
	/**
	 * True when the key as a whole, or one line of it, is wrapped in square brackets.
	 */
	protected boolean isDBColumn(String key) throws Exception{
		Matcher matcher = DB_COLUMN_PATTERN.matcher(key);		
		return matcher.find();
	}
	
	/**
	 * Returns the text inside the brackets of the first match, or an empty string when there is
	 * none.
	 */
	protected String getDBColumnValue(String key) throws Exception{
		
		Matcher matcher = DB_COLUMN_PATTERN.matcher(key);
		if(matcher.find()){
			return matcher.group(1);			
		}
		
		return "";
	}
	
	protected boolean isStringColumn(String key) throws Exception{
		
		Matcher matcher = STRING_PATTERN.matcher(key);
		return matcher.find();		
	}
	
	/**
	 * Returns the text inside the double quotes of the first match, or an empty string when there
	 * is none.
	 */
	protected String getStringColumnValue(String key) throws Exception{
		
		Matcher matcher = STRING_PATTERN.matcher(key);
		if(matcher.find()){
			return matcher.group(1);			
		}
		
		return "";
	}
		
	/**
	 * Null or empty input is returned unchanged. For the side named by inputType, it applies
	 * lowercase, then uppercase, then trim, each when its marker occurs in the function name. If
	 * both case markers are present, uppercase wins because it runs last. Case changes use the
	 * default locale, and any other inputType leaves the input as it is.
	 */
	protected String applyStringFunctions(String input, String inputType, RuleDTO ruleDTO) throws Exception{
				
		if(input != null && input.length() > 0){
		
			if(inputType.equals(LEFT_INPUT_TYPE)){				
			    
				if(String.valueOf(ruleDTO.getFunctionName()).contains(LEFT_TO_LOWER)){
					input = input.toLowerCase();
				}
				
				if(String.valueOf(ruleDTO.getFunctionName()).contains(LEFT_TO_UPPER)){
					input = input.toUpperCase();
				}
				
				if(String.valueOf(ruleDTO.getFunctionName()).contains(LEFT_TRIM)){
					input = input.trim();
				}				
			}else if(inputType.equals(RIGHT_INPUT_TYPE)){
			    
				if(String.valueOf(ruleDTO.getFunctionName()).contains(RIGHT_TO_LOWER)){
					input = input.toLowerCase();
				}
				
				if(String.valueOf(ruleDTO.getFunctionName()).contains(RIGHT_TO_UPPER)){
					input = input.toUpperCase();
				}
				
				if(String.valueOf(ruleDTO.getFunctionName()).contains(RIGHT_TRIM)){
					input = input.trim();
				}
			}
			
		}
		
		return input;
	}
	
}

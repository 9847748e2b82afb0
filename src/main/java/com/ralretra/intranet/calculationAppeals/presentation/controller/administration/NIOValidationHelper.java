/*
 * Validates single CSV field values and the dates within them. Each field check returns the string
 * "true" on success or an error code string such as "ERR004" on failure, so callers can tell apart
 * a blank value, a badly formatted value and a value missing from a supplied list. The date
 * helpers build on each other: validateStartDate and validateEndDate call validateDate, which
 * checks the MM/dd/yyyy shape, calls isLeapYear, and finally tries to build a CCADate. The class
 * holds no fields, so its methods share no state and can be called in any order.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.administration;

import com.ralretra.intranet.calculationAppeals.util.CCADate;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
   * Helper methods for validating CSV field values.
   * 
   */
  public class NIOValidationHelper implements Serializable {
    
   /**
    * @param csvStartDate
    * @param startDate
    * @param endDate 
    * @return
    */
   public String validateDateForOverlap( String csvStartDate, String startDate,
                                            String endDate ) {
           // The result is the string "true" or "false", not a boolean. The raw strings are tested
           // for equality first because after and before are strict, so a start equal to either
           // end of the range would otherwise be missed. For example, with a range of 03/01/2020
           // to 03/31/2020, "03/15/2020" is true through after/before, "03/01/2020" is true
           // through string equality, and "04/02/2020" stays "false".
           String isDateOverlap = "false";
           try {
               CCADate csvStDate = new CCADate( csvStartDate );
               CCADate successStartDate = new CCADate( startDate );
               CCADate successEndDate = new CCADate( endDate );
               if( csvStartDate.equals(startDate) ) {
                       isDateOverlap = "true";
               } else if( csvStartDate.equals(endDate) ) {
                       isDateOverlap = "true";
               } else if( csvStDate.after(successStartDate) && csvStDate.before(successEndDate) ) {
                       isDateOverlap = "true";
               }
               
           } catch(Exception e) {
               // A failure to parse any of the three dates counts as an overlap, so an unreadable
               // row is reported as clashing rather than accepted.
               isDateOverlap = "true";
           }
           return isDateOverlap;
       }
       
       /**
       * This method will do the validation based on input value and lenght.
       * @param csvValue
       * @param length
       * @param errorCode
       * @return
       */
       public String validateLength(String csvValue, int length, String errorCode) {
           String isValidLenght = "true";
           // Values up to and including the limit pass. For example, "ABCDE" with a length of 4
           // returns errorCode and "ABCD" returns "true". A null csvValue throws
           // NullPointerException.
           if( csvValue.length() > length) {
               isValidLenght= errorCode; 
           }
           return isValidLenght;
       }
       public String validateModelID(String csvModelID) {
           String isValidModelID = "true";
           Matcher matcher = null;
           // A value made only of spaces counts as blank and returns ERR001.
           if( csvModelID.trim().length() == 0 || csvModelID.trim().equals("") ){
               isValidModelID = "ERR001";
           }
           // This condition is the exact opposite of the blank check above, so ERR003 can never
           // overwrite ERR001.
           if( csvModelID.trim().length() > 0 && !csvModelID.trim().equals("") ) {
               Pattern alphaNumericPattern = Pattern.compile("[a-zA-Z0-9]");
               matcher = alphaNumericPattern.matcher(csvModelID);
               // find() succeeds when any single character matches. So "A-1" passes and only a
               // value with no letter or digit at all, such as "---", gives ERR003.
               if( !matcher.find() ) {
               isValidModelID = "ERR003";
               }
           }
           return isValidModelID;
       }
       
       /**
         * This method will do the validation for Start Date.
         * @param csvStartDate
         * @return
         */
         public String validateStartDate( String csvStartDate ) {
             String isValidateStartDate = "true";
             // The blank check comes first, so ERR005 is only reported for non-blank values that
             // fail validateDate.
             if( csvStartDate.trim().length() == 0 || csvStartDate.trim().equals("") ){
                 isValidateStartDate = "ERR004";
             } else {
                 if( !validateDate( csvStartDate ) ) {
                     isValidateStartDate = "ERR005";
                 }
             }
             return isValidateStartDate;
         }
         
         /**
          * This method will do the validation for End Date.
          * @param csvEndDate
          * @return
          */
          public String validateEndDate( String csvEndDate ) {
              String isValidateEndDate = "true";
              // This follows the same order as validateStartDate but uses the end-date codes:
              // ERR006 when blank, ERR007 when the format is bad.
              if( csvEndDate.trim().length() == 0 || csvEndDate.trim().equals("") ){
                  isValidateEndDate = "ERR006";
              } else {
                  if( !validateDate( csvEndDate ) ) {
                      isValidateEndDate = "ERR007";
                  }
              }
              return isValidateEndDate;
          }
          
          /**
           * This method will do the validation for Corp Identifier.
           * @param csvCorpIdentifier
           * @return
           */
           public String validateCorpIdentifier( String csvCorpIdentifier, ArrayList corpIdentifierLst ) {
               String isValidateCorpIdentifier = "true";
               if( csvCorpIdentifier.trim().length() == 0 || csvCorpIdentifier.trim().equals("") ){
                   isValidateCorpIdentifier = "ERR009";
               } else  {
                   // ArrayList.contains compares with equals on the untrimmed value, so a value
                   // with surrounding spaces does not match a list entry without them.
                   if( !corpIdentifierLst.contains( csvCorpIdentifier) ) {
                       isValidateCorpIdentifier = "ERR010";
                   }
               }
               return isValidateCorpIdentifier;
           }
           
           /**
             * This method will do the validation for Column Market.
             * @param csvMarket
             * @return
             */
             public String validateMarket( String csvMarket, ArrayList marketLst ) {
                 String isValidateMarket = "true";
                 // A blank value gives ERR034. A value that is not in marketLst, matched by equals
                 // on the untrimmed string, gives ERR035.
                 if( csvMarket.trim().length() == 0 || csvMarket.trim().equals("") ){
                     isValidateMarket = "ERR034";
                 } else  {
                     if( !marketLst.contains( csvMarket) ) {
                         isValidateMarket = "ERR035";
                     }
                 }
                 return isValidateMarket;
             }
          
        /**
        * @param csvRLOF 
        * @return
        */
       public String validateRlof( String csvRLOF ) {
           String isValidateRlof = "true";
           Matcher numericMatcher = null; 
           if( csvRLOF.trim().length() == 0 || csvRLOF.trim().equals("") ){
               isValidateRlof = "ERR011";
           } else {
               // Only one digit anywhere is needed. "12a" passes and "abc" gives ERR013.
               Pattern numericPattern = Pattern.compile("[0-9]");
               numericMatcher = numericPattern.matcher( csvRLOF );
                   if( !numericMatcher.find() ) {
                       isValidateRlof = "ERR013";
                   }
           }
           return isValidateRlof;
       }
       
   /**
    * @param csvContract 
    * @param contractLst 
    * @return
    */
   public String validateContract( String csvContract, ArrayList contractLst ) {
           String isValidateContract = "true";
           if( csvContract.trim().length() == 0 || csvContract.trim().equals("") ){
                   isValidateContract = "ERR014";
           } else  {
               // ArrayList.contains uses an exact equals match, so case and surrounding spaces
               // must agree with the list entry, or ERR017 is returned.
               if( !contractLst.contains( csvContract) ) {
                   isValidateContract = "ERR017";
               }
           }
           return isValidateContract;
       }
       
       public String validateOfferAmount( String csvOfferAmount ) {
           String isValidateOfferAmount = "true";
           Matcher offerAmtMatcher = null;
           if( csvOfferAmount.trim().length() == 0 || csvOfferAmount.trim().equals("") ){
                   isValidateOfferAmount = "ERR020";
           } else  {
               // The value is split at its last dot, and each side must contain at least one
               // digit. For example, "12.50" passes, ".5" fails because the left part is empty,
               // and "1.2.3" splits into "1.2" and "3" and passes.
               if( csvOfferAmount.indexOf(".") != -1 ) {
                   String firstStr = csvOfferAmount.substring( 0, csvOfferAmount.lastIndexOf(".") );
                   String lastStr = csvOfferAmount.substring( csvOfferAmount.lastIndexOf(".")+1, 
                                                                       csvOfferAmount.length() );
                   Pattern numericPattern = Pattern.compile("[0-9]");
                   Matcher firstMatcher = numericPattern.matcher( firstStr );
                   Matcher lastMatcher = numericPattern.matcher( lastStr );
                   if( !firstMatcher.find() || !lastMatcher.find() ) {
                       isValidateOfferAmount = "ERR021";
                   }
               } else {
                   Pattern numericPattern = Pattern.compile("[0-9]");
                   offerAmtMatcher = numericPattern.matcher( csvOfferAmount );
                   if( !offerAmtMatcher.find() ) {
                       isValidateOfferAmount = "ERR021";
                   }
               }
           }
           return isValidateOfferAmount;
       }
       
       public String validateIBReimbursementAmount(String csvIBReimbursementAmount){
           String isValidateReimbursementAmount = "true";
           Matcher offerAmtMatcher = null;
           // Unlike the offer amount, a blank reimbursement amount is accepted, so this field is
           // optional.
           if( csvIBReimbursementAmount.trim().length() == 0 || csvIBReimbursementAmount.trim().equals("") ){
                   isValidateReimbursementAmount = "true";
           } else  {
               // This uses the same last-dot split as validateOfferAmount, with both sides needing
               // a digit, but any failure here gives ERR036.
               if( csvIBReimbursementAmount.indexOf(".") != -1 ) {
                   String firstStr = csvIBReimbursementAmount.substring( 0, csvIBReimbursementAmount.lastIndexOf(".") );
                   String lastStr = csvIBReimbursementAmount.substring( csvIBReimbursementAmount.lastIndexOf(".")+1, 
                                                                       csvIBReimbursementAmount.length() );
                   Pattern numericPattern = Pattern.compile("[0-9]");
                   Matcher firstMatcher = numericPattern.matcher( firstStr );
                   Matcher lastMatcher = numericPattern.matcher( lastStr );
                   if( !firstMatcher.find() || !lastMatcher.find() ) {
                       isValidateReimbursementAmount = "ERR036";
                   }
               } else {
                   Pattern numericPattern = Pattern.compile("[0-9]");
                   offerAmtMatcher = numericPattern.matcher( csvIBReimbursementAmount );
                   if( !offerAmtMatcher.find() ) {
                       isValidateReimbursementAmount = "ERR036";
                   }
               }
           }
           return isValidateReimbursementAmount;
       }
       
       
       public String validateMinMRC( String csvMinimumMRC ) {
           String isValidateMinMRC= "true";
           Matcher minMRCMatcher = null;
           // A blank value gives ERR022. After that, the same digit check on each side of the last
           // dot gives ERR023 on failure.
           if( csvMinimumMRC.trim().length() == 0 || csvMinimumMRC.trim().equals("") ){
                   isValidateMinMRC = "ERR022";
           } else  {
               if( csvMinimumMRC.indexOf(".") != -1 ) {
                   String firstStr = csvMinimumMRC.substring( 0, csvMinimumMRC.lastIndexOf(".") );
                   String lastStr = csvMinimumMRC.substring( csvMinimumMRC.lastIndexOf(".")+1, 
                                                                       csvMinimumMRC.length() );
                   Pattern numericPattern = Pattern.compile("[0-9]");
                   Matcher firstMatcher = numericPattern.matcher( firstStr );
                   Matcher lastMatcher = numericPattern.matcher( lastStr );
                   if( !firstMatcher.find() || !lastMatcher.find() ) {
                       isValidateMinMRC = "ERR023";
                   }
               } else {
                   Pattern numericPattern = Pattern.compile("[0-9]");
                   minMRCMatcher = numericPattern.matcher( csvMinimumMRC );
                   if( !minMRCMatcher.find() ) {
                       isValidateMinMRC = "ERR023";
                   }
               }
           }
           return isValidateMinMRC;
       }
       
       /**
         * This method will do the validation for Dealer Type.
         * @param csvDetailDealerType
         * @return
         */
         public String validateDealerType( String csvDetailDealerType, ArrayList dlrTypeLst ) {
             String isValidateDealerType = "true";
             // A blank value gives ERR018. A value not found by equals in dlrTypeLst gives ERR019.
             if( csvDetailDealerType.trim().length() == 0 || csvDetailDealerType.trim().equals("") ) {
                     isValidateDealerType = "ERR018";
             } else  {
                 if( !dlrTypeLst.contains( csvDetailDealerType ) ) {
                     isValidateDealerType = "ERR019";
                 }
             }
             return isValidateDealerType;
         }
       
       
       public float Round(float Rval, int Rpl) {
           // The value is scaled by 10^Rpl, rounded to the nearest whole number, and scaled back.
           // For example, Round(2.346f, 2) gives 234.6, then 235, then 2.35. Math.round(float)
           // returns an int, so scaled values beyond the int range are clamped. The result is a
           // float, so it may not hold the decimal exactly.
           float p = (float)Math.pow(10,Rpl);
           /* use Math.pow() so; you don't
           have to hard code in what the decimal
           place is. */
           Rval = Rval * p;
           float tmp = Math.round(Rval);
           return tmp/p;
       }
       
       /**
        * Validates whether the date passed in is of format MM/DD/YYYY or not.
        * 
        * @param csvDate
        * @return
       **/
       public boolean validateDate(String csvDate){
           // The checks run in order: blank, then exact length, then month/day/year parsing with
           // range and 29 February checks, and last a CCADate parse. Any of these can reject the
           // date.
           boolean isDateValid = true;
           
           int month = 0;
           int day = 0;
           int year = 0;
           String DATE_FORMAT = "MM/dd/yyyy";
           // Unlike the field validators, this method handles null itself. The trimmed length must
           // equal the ten characters of "MM/dd/yyyy", so "3/5/2020" is rejected even though it is
           // a real date.
           if(csvDate == null || csvDate.trim().length() == 0)
               return false;
           
           else if(csvDate.trim().length()!=DATE_FORMAT.length())
               return false;
           else{
                   // A ten-character value with no slash, such as "2020-03-15", skips the numeric
                   // checks and is judged only by the CCADate parse below.
                   if( csvDate.indexOf("/") != -1 ) {
                      // If there are fewer than three parts, reading date[2] throws
                      // ArrayIndexOutOfBoundsException, which is caught and returns false.
                      // Non-numeric parts fail through NumberFormatException.
                      String[] date = csvDate.split("/");
                      try {
                          month = Integer.parseInt( date[0] );
                          day = Integer.parseInt( date[1] );
                          year = Integer.parseInt( date[2] );
                      } catch(NumberFormatException nfe) {
                          return false;
                      } catch(ArrayIndexOutOfBoundsException aioobe) {
                          return false;
                      }
                      // The day is only bounded to 1–31, whatever the month. Only 29 February is
                      // rejected explicitly below, so a date such as 04/31 is not caught by these
                      // numeric checks.
                      if((day< 1 || day > 31) || (month < 1 || month > 12)) {
                         isDateValid = false;
                         return false;
                      }
                      
                      isDateValid =true;
                      
                      // For example, 02/29/2019 returns false because 2019 is not a leap year,
                      // while 02/29/2020 continues to the parse.
                      if(!isLeapYear(year)){
                          if(month == 2){
                              if(day == 29){
                                  return false;
                              }
                          }
                      }
                  }
                  // The CCADate is built only to see whether it throws ParseException. The object
                  // itself is not used.
                  try {
                      if( isDateValid ){
                          CCADate chckDate = new CCADate( csvDate );
                      }
                  }catch(ParseException pe){
                      isDateValid =false;
                  }
                  
                  return isDateValid;
           }
          }
          
          /**
           * This applies the Gregorian rule: divisible by 4, except centuries not divisible by
           * 400. So 2024 and 2000 are leap years, while 1900 and 2023 are not.
           */
          public boolean isLeapYear(int year){
              boolean isDateValid = true;
              if(year % 4 == 0){
                  if(year % 100 != 0)
                      return true;
                  else if(year % 400 == 0)
                      return true;
                  else
                      return false;
              }else
                  return false;
          }
          
          /**
            * Compares dates.
            * 
            * @param startDate
            * @param endDate
            * @return
            * 
            * @throws Exception
            */
           public boolean  compareDate(String startDate, String endDate) throws Exception {
               // The result is true when the start is before or equal to the end, for example
               // 03/01/2020 with 03/31/2020. A parse failure is caught and returns false, so the
               // declared exception is not thrown from within this body.
               boolean isDateValid = false;
               try {
                   CCADate csvStartDate = new CCADate(startDate);
                   CCADate csvEndDate = new CCADate(endDate);
                   if( csvStartDate.before(csvEndDate) || csvStartDate.equals(csvEndDate) ){
                       isDateValid = true;
                   }
               } catch(Exception e){
                   isDateValid = false;
               }
               return isDateValid;
           }
           
           
           /**
            * This method converts  a date from yyyy-mm-dd format to mm/dd/yyyy format.
            * @param date
            * @return
            * @throws Exception
            */
           public String formatDate( String date ) throws Exception {
               // For example, "2020-03-15 10:30:00" keeps the part before the space and becomes
               // "03/15/2020". A value with no dash is returned unchanged. A null date throws
               // NullPointerException.
               String dateMMDDYYYY = "";
               if( date.indexOf(" ") != -1 ) {
                   String dateTime[] = date.split(" ");
                   String dateStr = dateTime[0];
                   if( dateStr.indexOf("-") != -1 ) {
                       String parseDate[] =  dateStr.split("-");
                       // This expects three dash-separated parts. A date part with fewer parts
                       // throws ArrayIndexOutOfBoundsException, which reaches the caller.
                       dateMMDDYYYY = parseDate[1] +"/"+ parseDate[2] + "/" + parseDate[0];
                   } else {
                       dateMMDDYYYY = dateStr;
                   }
               } else if( date.indexOf("-") != -1 ) {
                   String parseDate[] =  date.split("-");
                   // This is the same reordering from year-month-day to month/day/year, used when
                   // the value has no time part. For example, "2020-03-15" becomes "03/15/2020".
                   dateMMDDYYYY = parseDate[1] +"/"+ parseDate[2] + "/" + parseDate[0];
               } else {
                   dateMMDDYYYY = date;
               }
               return dateMMDDYYYY;
           }
           
           /**
            * validate the lockdown date
            * @param startDate
            * @param lockDownDate
            * @return
            * @throws Exception
            */
           public boolean compareLockDownDate( String startDate, int lockDownDate ) throws Exception {
               // The start date is compared against the date from the no-argument CCADate, using
               // only year and month. A ParseException while reading the start date returns false.
               boolean isDateValid = false;
               try {
                   CCADate csvStartDate = new CCADate(startDate);
                   CCADate currentDate = new CCADate();
                   int day = 0;
                   int month = 0;
                   int year = 0;
                   int csvStartDateDay = 0;
                   int csvStartDateMonth = 0;
                   int csvStartDateYear = 0;
                   // The day of the start date is read but never used in the comparison below.
                   // Only its month and year decide the result.
                   csvStartDateDay = csvStartDate.getDayofMonth();
                   csvStartDateMonth = csvStartDate.getMonth() + 1;
                   csvStartDateYear = csvStartDate.getYear();
                   day = currentDate.getDayofMonth();
                   month = currentDate.getMonth() + 1;
                   year = currentDate.getYear();
                  
                   // Year and month are compared together as a count of months. Up to and
                   // including the lockdown day, the previous month stays open. For example, on
                   // Jan 5 with lockdown 10, a start in December of the previous year is accepted.
                   if( day <= lockDownDate ){
                       if( csvStartDateYear * 12 + csvStartDateMonth >= year * 12 + month - 1 ){
                           isDateValid = true;
                       }
                   } else if( day > lockDownDate ){
                       // Once the lockdown day has passed, only the current month or later is
                       // accepted. For example, on Jan 15 with lockdown 10, a December start gives
                       // 2019*12+12 = 24240, which is below 2020*12+1 = 24241, so it is rejected.
                       if( csvStartDateYear * 12 + csvStartDateMonth >= year * 12 + month ){
                           isDateValid = true;
                       }
                   }
               } catch(ParseException pe) {
                   isDateValid = false;
               }
               return isDateValid;
           }
  }

/*
 * Holds one exception submission as a plain mutable bean: who submitted it and for whom, its
 * effective and termination dates, a business reason, four pairs of current and new quota values,
 * audit stamps and a function code. Each field is filled and read through a paired setter and
 * getter, which store and return values as given with no checks or conversion. The fields carry no
 * access modifier, so other classes in this package can also read or write them directly,
 * bypassing the accessors. Nothing ties one field to another, so callers must keep related values,
 * such as the dates, consistent themselves.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.exception;

import com.ralretra.intranet.calculationAppeals.util.CCADate;

/*******************************************************************************
 * JavaBean for the business object which represents an Exception record.
 ******************************************************************************/
public class ExceptionRecord
{
   // Instance Fields
   /////////////////////////////////////////////////////////////////////////////

   long     submissionSK;
   /**
    * Submission timestamp; like every object field here it starts null until its setter runs,
    * while the long key above and the int quotas start at 0.
    */
   CCADate  submissionDate;
   /**
    * Net ID and position type ID of whoever made the submission; they are kept as separate
    * strings, and no link between them is enforced here.
    */
   String   submitorNetID;
   String   submitorPositionTypeID;
   /**
    * Net ID and position type ID of the person the submission is made for, held apart from the
    * submitter fields above and free to differ from them.
    */
   String   submittedForNetID;
   String   submittedForPositionTypeID;
   /**
    * Effective and termination dates are stored independently; no check here keeps the termination
    * date after the effective date, or requires either one to be set.
    */
   CCADate  effectiveDate;
   CCADate  terminationDate;
   /**
    * Free-text reason; its setter accepts any string, null or empty included.
    */
   String   businessReason;
   /**
    * Quotas come in current/new pairs numbered 1 to 4; each int defaults to 0, so a record whose
    * quota setters were never called cannot be told apart from one holding real zero quotas.
    */
   int      currentQuotaMO1;
   int      newQuotaMO1;
   int      currentQuotaMO2;
   int      newQuotaMO2;
   int      currentQuotaMO3;
   int      newQuotaMO3;
   int      currentQuotaMO4;
   int      newQuotaMO4;
   /**
    * Audit stamps for creation and last update, each a date plus a user ID; this class never fills
    * them itself, so they hold only what a caller last set.
    */
   CCADate  recCreateDate;
   String   recCreateUserID;
   CCADate  recUpdateDate;
   String   recUpdateUserID;
   /**
    * Function code string; no fixed set of values is enforced here.
    */
   String   ccaFunctionCode;
   
   /**
    * Getters return the field as stored; for the CCADate fields that is the held reference itself,
    * and no copy is made here.
    */
   public String getBusinessReason()
   {
      return businessReason;
   }

   /**
    * Current quota for slot 1; reads 0 if setCurrentQuotaMO1 was never called.
    */
   public int getCurrentQuotaMO1()
   {
      return currentQuotaMO1;
   }

   public int getCurrentQuotaMO2()
   {
      return currentQuotaMO2;
   }

   public int getCurrentQuotaMO3()
   {
      return currentQuotaMO3;
   }

   public int getCurrentQuotaMO4()
   {
      return currentQuotaMO4;
   }

   public CCADate getEffectiveDate()
   {
      return effectiveDate;
   }

   /**
    * New quota for slot 1, held apart from the current value; no difference between the two is
    * computed in this class.
    */
   public int getNewQuotaMO1()
   {
      return newQuotaMO1;
   }

   public int getNewQuotaMO2()
   {
      return newQuotaMO2;
   }

   public int getNewQuotaMO3()
   {
      return newQuotaMO3;
   }

   public int getNewQuotaMO4()
   {
      return newQuotaMO4;
   }

   public CCADate getRecCreateDate()
   {
      return recCreateDate;
   }

   public String getRecCreateUserID()
   {
      return recCreateUserID;
   }

   public CCADate getRecUpdateDate()
   {
      return recUpdateDate;
   }

   public String getRecUpdateUserID()
   {
      return recUpdateUserID;
   }

   public CCADate getSubmissionDate()
   {
      return submissionDate;
   }

   /**
    * Returns 0 until setSubmissionSK is called, since the long field has no other initial value.
    */
   public long getSubmissionSK()
   {
      return submissionSK;
   }

   public String getSubmitorNetID()
   {
      return submitorNetID;
   }

   public String getSubmitorPositionTypeID()
   {
      return submitorPositionTypeID;
   }

   public String getSubmittedForNetID()
   {
      return submittedForNetID;
   }

   public String getSubmittedForPositionTypeID()
   {
      return submittedForPositionTypeID;
   }

   /**
    * Unlike the other dates, the termination date's getter and setter sit together here; both read
    * and write the field directly.
    */
   public CCADate getTerminationDate() {
	return terminationDate;
}

/**
 * Accepts null, which clears any termination date set before.
 */
public void setTerminationDate(CCADate terminationDate) {
	this.terminationDate = terminationDate;
}

/*******************************************************************************
    * @param value
    ******************************************************************************/
   public void setSubmittedForPositionTypeID(String value)
   {
      // Each setter below overwrites its own field outright; calling one twice keeps only the last
      // value, and none of them touches any other field.
      this.submittedForPositionTypeID = value;
   }

   /*******************************************************************************
    * @param value
    ******************************************************************************/
   public void setSubmittedForNetID(String value)
   {
      this.submittedForNetID = value;
   }

   /*******************************************************************************
    * @param value
    ******************************************************************************/
   public void setSubmitorPositionTypeID(String value)
   {
      this.submitorPositionTypeID = value;
   }

   /*******************************************************************************
    * @param value
    ******************************************************************************/
   public void setSubmitorNetID(String value)
   {
      this.submitorNetID = value;
   }

   /*******************************************************************************
    * @param value
    ******************************************************************************/
   public void setSubmissionDate(CCADate value)
   {
      this.submissionDate = value;
   }

   /*******************************************************************************
    * @param value
    ******************************************************************************/
   public void setSubmissionSK(long value)
   {
      // Any long is accepted, 0 or negative included, and the getter then returns it unchanged.
      this.submissionSK = value;
   }

   /*******************************************************************************
    * @param value
    ******************************************************************************/
   public void setRecUpdateUserID(String value)
   {
      this.recUpdateUserID = value;
   }

   /*******************************************************************************
    * @param value
    ******************************************************************************/
   public void setRecUpdateDate(CCADate value)
   {
      this.recUpdateDate = value;
   }

   /*******************************************************************************
    * @param value
    ******************************************************************************/
   public void setRecCreateUserID(String value)
   {
      this.recCreateUserID = value;
   }

   /*******************************************************************************
    * @param recCraeteDate The recCreateDate to set.
    ******************************************************************************/
   public void setRecCreateDate(CCADate recCraeteDate)
   {
      // Stores the given reference as the creation date; the update date is not touched, so the
      // two stamps can be set in any order.
      this.recCreateDate = recCraeteDate;
   }

   /*******************************************************************************
    * @param value
    ******************************************************************************/
   public void setNewQuotaMO4(int value)
   {
      // Quota setters take any int, negatives included, with no range check against the matching
      // current value.
      this.newQuotaMO4 = value;
   }

   /*******************************************************************************
    * @param value
    ******************************************************************************/
   public void setNewQuotaMO3(int value)
   {
      this.newQuotaMO3 = value;
   }

   /*******************************************************************************
    * @param value
    ******************************************************************************/
   public void setNewQuotaMO2(int value)
   {
      this.newQuotaMO2 = value;
   }

   /*******************************************************************************
    * @param value
    ******************************************************************************/
   public void setNewQuotaMO1(int value)
   {
      this.newQuotaMO1 = value;
   }

   /*******************************************************************************
    * @param value
    ******************************************************************************/
   public void setEffectiveDate(CCADate value)
   {
      this.effectiveDate = value;
   }

   /*******************************************************************************
    * @param value
    ******************************************************************************/
   public void setCurrentQuotaMO4(int value)
   {
      this.currentQuotaMO4 = value;
   }

   /*******************************************************************************
    * @param value
    ******************************************************************************/
   public void setCurrentQuotaMO3(int value)
   {
      this.currentQuotaMO3 = value;
   }

   /*******************************************************************************
    * @param value
    ******************************************************************************/
   public void setCurrentQuotaMO2(int value)
   {
      this.currentQuotaMO2 = value;
   }

   /*******************************************************************************
    * @param value
    ******************************************************************************/
   public void setCurrentQuotaMO1(int value)
   {
      this.currentQuotaMO1 = value;
   }

   /*******************************************************************************
    * @param businessReason The businessReason to set.
    ******************************************************************************/
   public void setBusinessReason(String businessReason)
   {
      // The parameter shadows the field, so the this. prefix is what makes the assignment reach
      // the field rather than the argument.
      this.businessReason = businessReason;
   }


   /*******************************************************************************
    * @return Returns the ccaFunctionCode.
    ******************************************************************************/
   public String getCcaFunctionCode() {
      // Returns null until setCcaFunctionCode is called.
      return ccaFunctionCode;
   } // end of getCcaFunctionCode
   

   /*******************************************************************************
    * @param ccaFunctionCode The ccaFunctionCode to set.
    ******************************************************************************/
   public void setCcaFunctionCode(String ccaFunctionCode) {
      this.ccaFunctionCode = ccaFunctionCode;
   } // end of setCcaFunctionCode

}

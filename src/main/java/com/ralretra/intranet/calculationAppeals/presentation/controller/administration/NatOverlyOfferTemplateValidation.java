/*
 * Checks each row of an uploaded offer CSV template and, only when no row has an error, replaces
 * the stored offers with the file's rows inside one user transaction. validateTemplateData walks
 * the rows: readCSVFields copies the current row into the csv fields, performValidations runs the
 * per-field and cross-field checks, and the duplicate, overlap and lockdown checks follow. Each
 * check reports failures as NIOAdminError entries tagged with the template row. The row checks
 * share state through instance fields: the current row's values, each validator's
 * "true"-or-message result, the first row's dealer type and start date, and the lists of entries
 * seen so far. readCSVFields must run before performValidations, because the later checks read
 * vStartDate and vEndDate.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.administration;

import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.NIOAdminError;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.NationalOverlayDateHelper;
import com.ralretra.intranet.calculationAppeals.util.CCADate;
import com.ralretra.intranet.calculationAppeals.util.CCAStaticMethods;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import javax.naming.InitialContext;
import javax.transaction.UserTransaction;

public class NatOverlyOfferTemplateValidation implements Serializable{
	
	/**
	 * Each helper validator returns the string "true" on success and otherwise the message it was
	 * given, which is stored directly as the error code.
	 */
	NatOverlayOfferValidationHelper natOvlyHlper = new NatOverlayOfferValidationHelper();
	NIOValidationHelper nioValidHlpr = new NIOValidationHelper();
	/**
	 * The csv fields hold the current row as text and are overwritten on every row; the amount
	 * fields hold "0" when the cell is blank.
	 */
	String csvCommissionDealerType="";
	String csvCategory="";
	String csvModelID="";
	String csvStartDate="";
	String csvEndDate="";
	String csvMCFOfferAmount="";
	String csvFrontOfStoresOfferAmount="";
	String csvOEMFundedOfferAmount="";
	String csvFullMIROfferAmount="";
	String csvMIRPercentage="";
	String csvReimburseableMIROfferAmount="";
	String csvPuertoRicoADJMIROfferAmount="";
	String csvInstantOfferAmount="";
	String csvIAIIUROfferAmount="";
	String csvWarRoomOfferAmount="";
	String csvTotalMarketingOfferAmount="";
	String csvTotalMarketingPuertoRicoOfferAmount="";
	String csvTotalSalesFundedOfferAmount="";
	
	/**
	 * The v fields hold each validator's result for the current row; vStartDate and vEndDate are
	 * read again by the duplicate, overlap and lockdown checks to skip rows whose dates did not
	 * validate.
	 */
	String vCommissionDealerType="";
	String vCategory="";
	String vModelID="";
	String vStartDate="";
	String vEndDate="";
	String vMCFOfferAmount="";
	String vFrontOfStoresOfferAmount="";
	String vOEMFundedOfferAmount="";
	String vFullMIROfferAmount="";
	String vMIRPercentage="";
	String vReimburseableMIROfferAmount="";
	String vPuertoRicoADJMIROfferAmount="";
	String vInstantOfferAmount="";
	String vIAIIUROfferAmount="";
	String vWarRoomOfferAmount="";
	String vTotalMarketingOfferAmount="";
	String vTotalMarketingPuertoRicoOfferAmount="";
	String vTotalSalesFundedOfferAmount="";
	
	NIOAdminError nioAdminError;
	/**
	 * errorList collects the errors from addTemplateError, while the lockdown check writes to
	 * errLst directly; the upload method then appends errorList to errLst, so lockdown errors come
	 * first in the returned list.
	 */
	ArrayList errLst = new ArrayList();
	ArrayList errorList = new ArrayList();
	ArrayList duplicaterecordsList=new ArrayList();
	// The first row's dealer type and start date, which every later row of the file must share.
	String firstRecordCommissionDealerType = "" ;
	String firstRecordStartDate = "";
	
	/**
	 * Runs the full validation, and uploads only if it found nothing. An empty returned list
	 * therefore means the delete and upload committed. Any exception from the delete or upload
	 * rolls the transaction back and is rethrown.
	 */
	public ArrayList validateandUploadTemplateData(final RequestManager rm,
			final SearchResults csvRecords,
			final File nioAdminFile,final String userProfile ) 
			throws Exception {
		final CalculationAppealsManager ejb = EJBFactory
				.getCalculationAppealsManager();
		// validateTemplateData returns the errorList field itself, so this assignment leaves the
		// same list in place.
		errorList = validateTemplateData(csvRecords);
		
		errLst.addAll(errorList);
		// The lower-cased file name is passed to the upload alongside the File itself.
		String fileName=nioAdminFile.getName().toLowerCase();
		String deleteDate="";
		// Validation left the cursor past the last row, so it is rewound before the first row is
		// read again.
		csvRecords.resetRows();
		// Every error, from row checks or the lockdown check, blocks the delete and upload.
		if (errLst.size()==0){
			if(csvRecords.nextRow())
	            {
				csvCommissionDealerType = csvRecords.getValue("Commission Dealer Type").toString() ;
				csvStartDate = csvRecords.getValue("Start Date").toString();
				csvEndDate = csvRecords.getValue("End Date").toString();
				ArrayList list =new ArrayList();
				
				StringTokenizer st = new StringTokenizer(csvStartDate,"/");
				while(st.hasMoreElements()){
					list.add(st.nextToken());
				}
				// The start date split on "/" gives month, day and year tokens, and only month and
				// year are kept, so a start of MM/DD/YYYY becomes MM/YYYY for the delete. All rows
				// already passed the same-month check, so the first row's month stands for the
				// whole file.
				deleteDate = (String) list.get(0)+"/" + (String) list.get(2);
				
	            }
			// Existing offers for the first row's dealer type and start month are deleted before
			// the upload, in one transaction with it. If the file has no rows, the dealer type
			// keeps its field value and deleteDate stays empty.
			UserTransaction transaction = (UserTransaction) new InitialContext().lookup("java:comp/UserTransaction");
			transaction.begin();
		try {
			ejb.deleteExistNatOfferRecords(csvCommissionDealerType,deleteDate,deleteDate);
			    // Rewinds again, because reading the first row above moved the cursor onto it.
			    csvRecords.resetRows();
			  
		ejb.uploadNatOfferFiles(csvRecords,fileName,nioAdminFile, userProfile);
		transaction.commit();
		}
		catch(Exception e){
			e.printStackTrace();
			// Rolling back also undoes the delete, so a failed upload leaves the earlier offers in
			// place.
			transaction.rollback();
			throw e;
			
		}
		
		
		
	}
	return errLst;
	}

/**
 * A blank cell becomes "0", so the numeric and sum checks treat a missing amount as zero rather
 * than as text. For example, a blank "War Room Offer Amount" is passed on as "0".
 */
private String getOfferAmountAsString(SearchResults csvRecords, String attrName){
	String offerAmt = "";
	
	if (csvRecords.getValue(attrName).toString().length()!= 0 ){
		offerAmt = csvRecords.getValue(attrName).toString();
	}else{
		offerAmt= "0";
	}
	return offerAmt;
}

/**
 * Builds an error with the message as its code and the template row, and appends it to errorList;
 * the local variable hides the field of the same name.
 */
private void addTemplateError(int templateRow, String errorCode){
	NIOAdminError nioAdminError = new NIOAdminError();
	nioAdminError.seterrorCode(errorCode);
	nioAdminError.setExcelRow(templateRow);
	errorList.add(nioAdminError);
	
}
/**
 * Dealer type, category, model and the two dates are kept as typed, empty text included, so their
 * validators can report emptiness; each amount column goes through the blank-to-"0" rule, totals
 * included.
 */
private void readCSVFields(SearchResults csvRecords){
	csvCommissionDealerType = csvRecords.getValue("Commission Dealer Type").toString() ;
	csvCategory = csvRecords.getValue("Category").toString();
	csvModelID = csvRecords.getValue("Model ID").toString();
	csvStartDate = csvRecords.getValue("Start Date").toString();
	csvEndDate = csvRecords.getValue("End Date").toString();
	csvMCFOfferAmount = getOfferAmountAsString (csvRecords, "MCF Offer Amount") ;
	csvFrontOfStoresOfferAmount = getOfferAmountAsString (csvRecords, "Front of Stores Offer Amount") ;
	csvOEMFundedOfferAmount = getOfferAmountAsString (csvRecords, "OEM Funded Offer Amount") ;
	csvFullMIROfferAmount= getOfferAmountAsString (csvRecords, "Full MIR Offer Amount") ;
	csvMIRPercentage = getOfferAmountAsString (csvRecords, "MIR Percentage") ;
	csvReimburseableMIROfferAmount = getOfferAmountAsString (csvRecords, "Reimburseable MIR Offer Amount") ;
	csvPuertoRicoADJMIROfferAmount= getOfferAmountAsString (csvRecords, "Puerto Rico ADJ MIR Offer Amount") ;
	csvInstantOfferAmount= getOfferAmountAsString (csvRecords, "Instant Offer Amount") ;
	csvIAIIUROfferAmount=  getOfferAmountAsString (csvRecords, "IAI / IUR") ;
	csvWarRoomOfferAmount=  getOfferAmountAsString (csvRecords, "War Room Offer Amount") ;
	csvTotalMarketingOfferAmount =  getOfferAmountAsString (csvRecords, "Total Marketing Offer Amount") ;
	csvTotalMarketingPuertoRicoOfferAmount =  getOfferAmountAsString (csvRecords, "Total Marketing Puerto Rico Offer Amount") ;
	csvTotalSalesFundedOfferAmount =  getOfferAmountAsString (csvRecords, "Total Sales Funded Offer Amount") ;

			}

/**
 * Runs every field check and records every failure, so one row can yield many errors. The
 * cross-field sum checks run even when an amount already failed its numeric check. The allowed
 * dealer types and categories are fetched from the EJB on every call, that is, once per row.
 */
private void performValidations(int templateRow) throws Exception{
	
	CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
    ArrayList alldealerType = ejb.getNatOffrComDealerType("ALL");
	ArrayList allCategory = ejb.getNatOffrCategory();
	
	final String compareType = "Equal";

	String firstRecordEndDate = "";
	boolean startDateValidation = true;
	boolean endDateValidation = true;
	boolean checkStartEndDateMMYYYY = true;
	boolean validateReimburseableMIROfferAmount = true;
	boolean sumTotalMarketingOfferAmountValidation = true;
	boolean sumTotalMarketingPuertoRicoOfferAmountValidation = true;
	boolean sumTotalSalesFundedOfferAmountValidation = true;
	
	
	// The dealer type result is compared with "true" ignoring case, while the other results are
	// compared exactly.
	vCommissionDealerType=natOvlyHlper.validateDropdownValue(csvCommissionDealerType, alldealerType, "Commission DealerType can not be Empty .","Commision Dealer Type must be one of the following values:"
			+ "AAFES (or) APPLE (or) BSP EXCL(or) BSP STND (or) LOC EXCL (or) LOC EXCL CBD (or) LOC EXPRF (or) LOC EXPRF CBD (or) LOC STND (or) LOC STND CBD (or) NEXCOM (or)" +
			" NPI EXCL (or) NPI EXCL CBD (or) NPI STND (or) NPI STND CBD (or) OAR EXCL (or) OAR STND (or) RADIOSHAC (or) RS TARGET" +
			"(or) BESTBUY (or) MICROSOFT (or) NFM (or) SAMSCLUB (or) SONY (or) SYSTEMAX (or) USACOM (or) WALMART (or) COSTCO (or) FRYS (or) IRS MEIJER (or) TARGET MOBILE (or) SAMSUNG (or) SIMPLY WIRELESS.");
	
		if (!vCommissionDealerType.equalsIgnoreCase("true")){
			addTemplateError(templateRow,vCommissionDealerType);
		}
		// The first row to reach this point sets the file's dealer type. Every later row must
		// match it exactly with equals, which is case-sensitive.
		if(firstRecordCommissionDealerType == ""){
			firstRecordCommissionDealerType =csvCommissionDealerType ;
		} else  if(!firstRecordCommissionDealerType.equals(csvCommissionDealerType)){
			 addTemplateError(templateRow,"Commission Dealer Type should be same for all csv Records.");
			
		}
		 
		 vCategory=natOvlyHlper.validateDropdownValue(csvCategory, allCategory, "Category cannot be empty.", "Category must be one of the following values:"
			
			+ " Activation (or) Upgrade PR(or) ACT / UPG.");
		 if (!vCategory.equals("true")){
				addTemplateError(templateRow,vCategory);
			}
		 
		//model ID validation
		 vModelID = natOvlyHlper.validateModelID(csvModelID,"ModelID cannot be empty.","ModelID must be alphanumeric.");
		 if (!vModelID.equals("true")){
			 addTemplateError(templateRow,vModelID);
			}
		
		 // start date validation
		 vStartDate=natOvlyHlper.validateStartDate(csvStartDate,
					"Start Date can not be Empty.",
					"Start Date should be in MM/DD/YYYY format.");
		 if (!vStartDate.equals("true")){
			 startDateValidation = false;
			addTemplateError(templateRow,vStartDate);
			}
		 
		//end date validation
		 vEndDate=natOvlyHlper.validateEndDate(csvEndDate,
					"End Date can not be Empty.",
					"End Date should be in MM/DD/YYYY format.");
		 if (!vEndDate.equals("true")){
			 endDateValidation = false;
			addTemplateError(templateRow,vEndDate);
			}
		 
		 //comparing startDate and endDate Difference
		 if(vStartDate.equals("true") && vEndDate.equals("true")){
		 // The date-order check runs only when both dates passed their own checks, so an
		 // unparsable date gives one format error and no further date errors.
		 if(!CCAStaticMethods.compareDateDifference(csvStartDate,csvEndDate,compareType)){
			 addTemplateError(templateRow,"End Date is prior to Start Date. ");
				}}
		
		 
		//comparing StartDate and endDate MMYYYY
		 if(vStartDate.equals("true") && vEndDate.equals("true")){
		 if(!CCAStaticMethods.checkStartEndDateMMYYYY(csvStartDate,csvEndDate)){
			 addTemplateError(templateRow,"Start Date and End Date must be in same month/Year. ");
				}}
		 
		//comparing StartDate and endDate MMYYYY for all the Records	only if PrevValidation true
		 if(vStartDate.equals("true") && vEndDate.equals("true")){
				// The first row with two valid dates fixes the file's start month. Rows with bad
				// dates never set it.
				if (firstRecordStartDate == "") {
					firstRecordStartDate = csvStartDate;
				}
				// Both start dates are reduced to month and year from the split tokens. For
				// example, a first start of 03/15 and a later start of 04/01 in the same year give
				// different months, and the later row is flagged. The split relies on the date
				// checks above having returned true.
				String[] startSplit = firstRecordStartDate.split("/");
				String startMMYYYY = startSplit[0] + "/" + startSplit[2];
				String[] endSplit = csvStartDate.split("/");
				String endMMYYYY = endSplit[0] + "/" + endSplit[2];
				if (!startMMYYYY.equals(endMMYYYY)) {
					addTemplateError(templateRow,"Start Date and End Date must be in same month/Year for all the records.");
				}}
				
		 
		 // Each optional amount is checked as numeric on its own; a blank one arrives here as "0".
		 vMCFOfferAmount = natOvlyHlper.validateOfferAmount(csvMCFOfferAmount, "MCF Offer Amount must be numeric.");
		 if (!vMCFOfferAmount.equals("true")){
			addTemplateError(templateRow,vMCFOfferAmount);
		}
		 vFrontOfStoresOfferAmount = natOvlyHlper.validateOfferAmount(csvFrontOfStoresOfferAmount, "FrontOfStores Offer Amount must be numeric.");
		 if (!vFrontOfStoresOfferAmount.equals("true")){
			addTemplateError(templateRow,vFrontOfStoresOfferAmount); 
		}
		 vOEMFundedOfferAmount = natOvlyHlper.validateOfferAmount(csvOEMFundedOfferAmount, "OEMFunded Offer Amount must be numeric.");
		 if (!vOEMFundedOfferAmount.equals("true")){
			addTemplateError(templateRow,vOEMFundedOfferAmount);
		}
		 vFullMIROfferAmount = natOvlyHlper.validateOfferAmount(csvFullMIROfferAmount, "FullMIR Offer Amount must be numeric.");
		 if (!vFullMIROfferAmount.equals("true")){
			addTemplateError(templateRow,vFullMIROfferAmount);
		}
		 
		 // MIR Percentage has its own validator, whose message gives the allowed range as 0 to
		 // 100.
		 vMIRPercentage = natOvlyHlper.validateMIRPercentage(csvMIRPercentage,"MIRPercentage must be numeric and it should be in between 0-100");
		 if (!vMIRPercentage.equals("true")){
			addTemplateError(templateRow,vMIRPercentage);
		}
		 
		 vReimburseableMIROfferAmount = natOvlyHlper.validateOfferAmount(csvReimburseableMIROfferAmount,"ReimburseableMIR Offer Amount must be numeric.");
		 if (!vReimburseableMIROfferAmount.equals("true")){
			addTemplateError(templateRow,vReimburseableMIROfferAmount); 
		}
		 vPuertoRicoADJMIROfferAmount = natOvlyHlper.validateOfferAmount(csvPuertoRicoADJMIROfferAmount, "PuertoRicoADJMIR Offer Amount must be numeric.");
		 if (!vPuertoRicoADJMIROfferAmount.equals("true")){
			addTemplateError(templateRow,vPuertoRicoADJMIROfferAmount);
		}
		 vInstantOfferAmount = natOvlyHlper.validateOfferAmount(csvInstantOfferAmount, "Instant Offer Amount must be numeric.");
		 if (!vInstantOfferAmount.equals("true")){
			addTemplateError(templateRow,vInstantOfferAmount);
		}
		 vIAIIUROfferAmount = natOvlyHlper.validateOfferAmount(csvIAIIUROfferAmount, "IAI/IUR Offer Amount must be numeric.");
		 if (!vIAIIUROfferAmount.equals("true")){
			addTemplateError(templateRow,vIAIIUROfferAmount);
		}
		 vWarRoomOfferAmount = natOvlyHlper.validateOfferAmount(csvWarRoomOfferAmount, "WarRoom Offer Amount must be numeric.");
		 if (!vWarRoomOfferAmount.equals("true")){
			addTemplateError(templateRow,vWarRoomOfferAmount);
		}
		 // The three totals use a validator that takes both an empty-value message and a numeric
		 // message.
		 vTotalMarketingOfferAmount=natOvlyHlper.validateTotalOfferAmount(csvTotalMarketingOfferAmount,
					"Total Marketing Offer Amount can not be Empty.",
					"Total Marketing Offer Amount must be numeric.");
		 if (!vTotalMarketingOfferAmount.equals("true")){
				addTemplateError(templateRow,vTotalMarketingOfferAmount);
			}
		 vTotalMarketingPuertoRicoOfferAmount=natOvlyHlper.validateTotalOfferAmount(csvTotalMarketingPuertoRicoOfferAmount,
					"Total Marketing PuertoRico Offer Amount can not be Empty.",
					"Total Marketing PuertoRico Offer Amount must be numeric.");
		 if (!vTotalMarketingPuertoRicoOfferAmount.equals("true")){
				addTemplateError(templateRow,vTotalMarketingPuertoRicoOfferAmount);
			}
		 vTotalSalesFundedOfferAmount=natOvlyHlper.validateTotalOfferAmount(csvTotalSalesFundedOfferAmount,
					"Total Sales Funded Offer Amount can not be Empty.",
					"Total Sales Funded Offer Amount must be numeric.");
		 if (!vTotalSalesFundedOfferAmount.equals("true")){
				addTemplateError(templateRow,vTotalSalesFundedOfferAmount);
			}
		 
		 // ReimburseableMIR Offer Amount validation
		 if(validateReimburseableMIROfferAmount){
			 // These flags start true and are not changed, so all four sum checks run on every
			 // row, using the raw amount strings.
			 if(! natOvlyHlper.validateReimburseableMIROfferAmount(csvFullMIROfferAmount,csvMIRPercentage,csvReimburseableMIROfferAmount))
			 {
					addTemplateError(templateRow, "ReimburseableMIR Offer Amount must be equal to Full MIR Offer Amount multiplied by  MIR Percentage.");
			 }}
		 
		 // Marketing Offer Amount validation
		 if(sumTotalMarketingOfferAmountValidation){
			 if(! natOvlyHlper.sumTotalMarketingOfferAmountValidation(csvReimburseableMIROfferAmount,
						csvInstantOfferAmount,csvWarRoomOfferAmount,
						csvTotalMarketingOfferAmount))
			 {
					addTemplateError(templateRow, "Total Marketing Offer Amount must be equal to sum of the fields Reimburseable MIR Offer Amount, Instant Offer Amount, War Room Offer Amount.");
			 }}
		 
		 //Marketing PuertoRico Offer Amount validation
		 if(sumTotalMarketingPuertoRicoOfferAmountValidation){
			 if(! natOvlyHlper.sumTotalMarketingPuertoRicoOfferAmountValidation(csvReimburseableMIROfferAmount,
							csvPuertoRicoADJMIROfferAmount,csvInstantOfferAmount,csvWarRoomOfferAmount,
							csvTotalMarketingPuertoRicoOfferAmount))
			 {
					addTemplateError(templateRow, "Total Marketing Puerto Rico Offer Amount must be equal to sum of the fields Reimburseable MIR Offer Amount, Puerto Rico MIR ADJ Offer Amount, Instant Offer Amount, War Room Offer Amount .");
			 }}
		 
		 //Sales Funded Offer Amount validation
		 if(sumTotalSalesFundedOfferAmountValidation){
			 if(! natOvlyHlper.sumTotalSalesFundedOfferAmountValidation(csvMCFOfferAmount,
							csvFrontOfStoresOfferAmount,csvOEMFundedOfferAmount,
							csvTotalSalesFundedOfferAmount,csvWarRoomOfferAmount))
			 {
					addTemplateError(templateRow, "Total Sales Funded Offer Amount must be equal to sum of the fields MCF Offer Amount, Front of Stores Offer Amount, OEM Offer Amount .");
			 }}
}

/**
 * Compares a new entry against every entry kept from earlier rows. A match needs the same category
 * and model, exactly equal, and start and end dates comparing equal. One "Duplicate Row" error is
 * added for each matching earlier entry, and the return value says whether any matched.
 */
private boolean checkDuplicate(NationalOverlayDateHelper au, int templateRow){
	boolean allDuplicatesStatus= false,duplicate=false;
		for(int i=0;i<duplicateList.size();i++)
		{
			NationalOverlayDateHelper temp=(NationalOverlayDateHelper)duplicateList.get(i); 
			duplicate = au.getCategory().equals(temp.getCategory()) && au.getModelId().equals(temp.getModelId()) && (au.getStartDate().compareTo(temp.getStartDate())==0) && (au.getEndDate().compareTo(temp.getEndDate())==0);
			// duplicate is overwritten on each pass, so the OR keeps a match found on an earlier
			// pass.
			allDuplicatesStatus = allDuplicatesStatus | duplicate;
			if(duplicate){
				addTemplateError(templateRow,"Duplicate Row");
			}
		}
		return allDuplicatesStatus;
	}
	
	/**
	 * Only rows whose category is "ACT/UPG", "Activation" or "Upgrade" (ignoring case) and whose
	 * dates both validated are checked; other rows return false and are not remembered.
	 */
	private boolean checkDuplicate(int templateRow) throws Exception{
		boolean duplicate=false;
		
	// An ACT/UPG row stands for both categories, so it becomes two entries, Activation and
	// Upgrade, over the same model and dates.
	if (csvCategory.equalsIgnoreCase("ACT/UPG")){
		if(vStartDate.equals("true") && vEndDate.equals("true"))
		{
			NationalOverlayDateHelper act = createNationalOverlayDateHelper(
				"Activation", csvModelID, dateFormat.parse(csvStartDate),
				dateFormat.parse(csvEndDate), templateRow);
			NationalOverlayDateHelper upg = createNationalOverlayDateHelper(
				"Upgrade", csvModelID,
				dateFormat.parse(csvStartDate), dateFormat.parse(csvEndDate),
				templateRow);
		duplicate=checkDuplicate(act,templateRow);
		// Upgrade is only checked when Activation found no match, so a row reports its duplicates
		// for at most one of the two categories.
		if(!duplicate){
			duplicate=duplicate | checkDuplicate(upg,templateRow);
		}
			// Both entries are kept whether or not they matched, so later rows are compared
			// against them too.
			duplicateList.add(act);
			duplicateList.add(upg);
		}
	}
		else if ((csvCategory.equalsIgnoreCase("Activation"))||(csvCategory.equalsIgnoreCase("Upgrade"))){
			if (vStartDate.equals("true") && vEndDate.equals("true")){
	NationalOverlayDateHelper au = createNationalOverlayDateHelper(csvCategory, csvModelID,
			dateFormat.parse(csvStartDate), dateFormat.parse(csvEndDate), templateRow);
	duplicate = checkDuplicate(au,templateRow);
	duplicateList.add(au);
			 }
		}
		return duplicate;
}
/**
 * SimpleDateFormat is lenient by default, so an out-of-range field such as month 13 rolls into the
 * next year instead of failing.
 */
private final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");

/**
 * Both lists keep the entries from earlier rows of one validation pass and are cleared when the
 * pass ends.
 */
private List overlapList = new ArrayList();
private List duplicateList = new ArrayList();
/**
 * The row number is kept so overlap messages can name the earlier row.
 */
private NationalOverlayDateHelper createNationalOverlayDateHelper(String c, String mi, Date sd, Date ed, int r){
	NationalOverlayDateHelper o = new NationalOverlayDateHelper();
	o.setCategory(c);
	o.setModelId(mi);
	o.setStartDate(sd);
	o.setEndDate(ed);
	o.setRow(r);
	return o;
}
/**
 * Builds entries in the same way as the duplicate check. It runs only for rows that were not
 * duplicates, so an exact copy of an earlier row gets one duplicate error instead of a second
 * overlap error. A duplicate row's entries are also never added here, so later rows are not
 * checked for overlap against it.
 */
private void checkOverlap(int templateRow) throws Exception{
	if (csvCategory.equalsIgnoreCase("ACT/UPG")){
		if(vStartDate.equals("true") && vEndDate.equals("true"))
			{
				NationalOverlayDateHelper act = createNationalOverlayDateHelper(
				"Activation", csvModelID, dateFormat.parse(csvStartDate),
				dateFormat.parse(csvEndDate), templateRow);
				NationalOverlayDateHelper upg = createNationalOverlayDateHelper(
				"Upgrade", csvModelID,
				dateFormat.parse(csvStartDate), dateFormat.parse(csvEndDate),
				templateRow);
				// As with duplicates, Upgrade is only checked when Activation found no overlap.
				// Both entries are then stored.
				if (!checkOverLap(act,templateRow)){
					checkOverLap(upg,templateRow);
				}
			overlapList.add(act);
			overlapList.add(upg);
			}
		}
		else if (((csvCategory.equalsIgnoreCase("Activation"))||(csvCategory.equalsIgnoreCase("Upgrade")))){
			if (vStartDate.equals("true") && vEndDate.equals("true")){
	NationalOverlayDateHelper au = createNationalOverlayDateHelper(csvCategory, csvModelID,
			dateFormat.parse(csvStartDate), dateFormat.parse(csvEndDate), templateRow);
	checkOverLap(au,templateRow);
	overlapList.add(au);
		 }
			}
	}

/**
 * Checks the new entry against earlier entries with the same category and model. One error is
 * added for each overlapping entry, naming that entry's row. The two entries of one ACT/UPG row
 * differ in category, so they never overlap each other.
 */
private boolean checkOverLap(NationalOverlayDateHelper au, int templateRow) {
	boolean allOverlapsStatus= false, overlap=false;
	
		for(int i=0;i<overlapList.size();i++)
		{
			NationalOverlayDateHelper temp=(NationalOverlayDateHelper)overlapList.get(i); 
			if(au.getCategory().equals(temp.getCategory()) && au.getModelId().equals(temp.getModelId())){
			// Date.compareTo returns exactly -1, 0 or 1. An overlap is flagged unless the new
			// entry starts after the earlier one ends, or ends before its start.
			// Example: an earlier row runs from day 1 to day 10 of a month. A new row
			// running from day 10 to day 20 overlaps, because a shared end day counts. A new row
			// running from day 11 to day 20 does not overlap.
			overlap = !((au.getStartDate().compareTo(temp.getEndDate())==1)
				|| (au.getEndDate().compareTo(temp.getStartDate())<0));
			allOverlapsStatus = allOverlapsStatus | overlap;
			if(overlap){
				addTemplateError(templateRow, "Start Date or End Date Overlap with Row "+ temp.getRow());
			}
			
			
		}
	}
		return allOverlapsStatus;
}

/**
 * Checks a row's start date against the lockdown day read from the EJB. The lockdown result is
 * fetched again on every row.
 */
private void commissionLockdownDateValidation(int templateRow) throws Exception{
	CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
	SearchResults lockDownDt = ejb.getNIOLockDownDate();
	int lockDownDay = 0;
	// If the lockdown query returns no row, lockDownDay stays 0. Any current day of the month is
	// then above it, so a failing row always gets the current-month message.
	if(lockDownDt.nextRow())
	{
		lockDownDay = Integer.parseInt(lockDownDt.getValue("pos_fnctn_var_strng").toString());
	}
	// The if has no braces, so it covers the whole nested check below. Rows whose dates did not
	// validate skip the lockdown check.
	if (vStartDate.equals("true") && vEndDate.equals("true"))
		// Start Date Validation.
		if(!nioValidHlpr.compareLockDownDate(csvStartDate,lockDownDay)){ 
		CCADate curDate= new CCADate();
		// The message depends on today's day against the lockdown day. For example, with a
		// lockdown day of 5, a failing row uploaded on the 3rd gets the previous-month message,
		// and on the 6th the current-month message.
		if( curDate.getDayofMonth()<=lockDownDay)
		{
			NIOAdminError nioAdminError = new NIOAdminError();
    	    nioAdminError.seterrorCode("Start Date must be greater than or equal to 1st of previous month.");
    		nioAdminError.setExcelRow(templateRow);
    		// Written to errLst, not errorList, so these errors reach the caller only through
    		// validateandUploadTemplateData.
    		errLst.add(nioAdminError);
		}
		else{
				NIOAdminError nioAdminError = new NIOAdminError();
        	    nioAdminError.seterrorCode("Start Date must be greater than or equal to 1st of current month.");
        		nioAdminError.setExcelRow(templateRow);
        		errLst.add(nioAdminError);
				}
		}
	
}
/**
 * Returns the errorList field, which holds the errors of every row; lockdown errors are held
 * separately in errLst.
 */
public ArrayList validateTemplateData(final SearchResults csvRecords) throws Exception {
		 
		new ArrayList();
		// template data rows start at row 4
		int templateRow = 4;
		csvRecords.resetRows();
		while (csvRecords.nextRow()) {
			readCSVFields(csvRecords);
			performValidations(templateRow);
			// The overlap check is skipped for a row already reported as a duplicate.
			if(!checkDuplicate(templateRow)){checkOverlap(templateRow);}
			commissionLockdownDateValidation(templateRow);
		templateRow++;
		
		}
		// Clearing the entry lists lets the next pass start with no earlier rows to compare
		// against. The first-row dealer type and start date are not cleared here.
		duplicateList.clear();
		overlapList.clear();
		return errorList;
	}
	
}

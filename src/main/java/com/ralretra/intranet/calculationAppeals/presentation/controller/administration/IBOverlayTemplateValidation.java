/*
 * Checks each CSV offer row and, only when no row has errors, calls the EJB to delete records for
 * the first row's dealer type and start month and then upload the file, both inside one
 * UserTransaction. validateTemplateData walks the rows in a fixed order: readCSVFields loads the
 * row into the csv* fields, performValidations checks fields and cross-field rules and stores
 * results in the v* fields, and the duplicate, overlap and lock-down checks then read those
 * results. Duplicate and overlap checks compare each row with entries from earlier rows kept in
 * duplicateList and overlapList, which are emptied after the pass. Errors are NIOAdminError
 * objects holding a message and a template row, collected in errorList and errLst.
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

/**
 * Validates the rows of the IB Overlay Offer csv template and uploads them
 * when no validation errors are found.
 */
public class IBOverlayTemplateValidation implements Serializable {

	/**
	 * Runs the per-field checks and the cross-field sum checks; each field validator returns the
	 * string "true" on success, and any other returned string is reported as the error message.
	 */
	NatOverlayOfferValidationHelper natOvlyHlper = new NatOverlayOfferValidationHelper();

	/**
	 * Used only for the start-date lock-down comparison.
	 */
	NIOValidationHelper nioValidHlpr = new NIOValidationHelper();

	/**
	 * The csv* fields hold the row being validated, as loaded by readCSVFields; every row
	 * overwrites them, so after a pass only the last row's values remain.
	 */
	String csvCommissionDealerType = "";

	String csvCategory = "";

	String csvModelID = "";

	String csvStartDate = "";

	String csvEndDate = "";

	String csvMCFOfferAmount = "";

	String csvFrontOfStoresOfferAmount = "";

	String csvOEMFundedOfferAmount = "";

	String csvFullMIROfferAmount = "";

	String csvMIRPercentage = "";

	String csvReimburseableMIROfferAmount = "";

	String csvPuertoRicoADJMIROfferAmount = "";

	String csvInstantOfferAmount = "";

	String csvDeviceSRP = "";

	String csvWarRoomOfferAmount = "";

	String csvTotalMarketingOfferAmount = "";

	String csvTotalMarketingPuertoRicoOfferAmount = "";

	String csvTotalSalesFundedOfferAmount = "";

	/**
	 * The v* fields hold each validator's result for the current row; vStartDate and vEndDate are
	 * read later by the duplicate, overlap and lock-down checks, which skip their date work unless
	 * both equal "true".
	 */
	String vCommissionDealerType = "";

	String vCategory = "";

	String vModelID = "";

	String vStartDate = "";

	String vEndDate = "";

	String vMCFOfferAmount = "";

	String vFrontOfStoresOfferAmount = "";

	String vOEMFundedOfferAmount = "";

	String vFullMIROfferAmount = "";

	String vMIRPercentage = "";

	String vReimburseableMIROfferAmount = "";

	String vPuertoRicoADJMIROfferAmount = "";

	String vInstantOfferAmount = "";

	String vDeviceSRP = "";

	String vWarRoomOfferAmount = "";

	String vTotalMarketingOfferAmount = "";

	String vTotalMarketingPuertoRicoOfferAmount = "";

	String vTotalSalesFundedOfferAmount = "";

	NIOAdminError nioAdminError;

	/**
	 * Receives lock-down errors directly during validation and a copy of errorList in the upload
	 * method; its size decides whether the upload runs. Neither list is cleared by this class, so
	 * errors carry over if the same instance validates another file.
	 */
	ArrayList errLst = new ArrayList();;

	/**
	 * Filled by addTemplateError with field, cross-field, duplicate and overlap errors;
	 * validateTemplateData returns this list, which therefore lacks the lock-down errors.
	 */
	ArrayList errorList = new ArrayList();;

	/**
	 * The first row's dealer type and start date, which every later row of the file must share.
	 */
	String firstRecordCommissionDealerType = "";

	/**
	 * Set from the first row whose start and end dates both pass validation, which need not be the
	 * first row; every later row's start month and year are compared with it.
	 */
	String firstRecordStartDate = "";

	public IBOverlayTemplateValidation() {
	}

	ArrayList duplicaterecordsList = new ArrayList();

	/**
	 * @see validateandUploadTemplateData : Entry point for NIO Overlay offer
	 *      excel data . This method will upload the excel data after sucessfull
	 *      excel validation.
	 * 
	 * 
	 * @param requestManager :
	 * @param csvRecords :
	 * @param nioAdminFile :
	 * @param userProfile :
	 * @return : Array list of NIOValidation helper consists of error message
	 */
	public ArrayList validateandUploadTemplateData(RequestManager requestManager,
			SearchResults csvRecords, File nioAdminFile, String userProfile)
			throws Exception {

		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
		// validateTemplateData returns this same errorList object, so the assignment keeps the
		// list; addAll appends its errors after any lock-down errors already placed in errLst.
		errorList = validateTemplateData(csvRecords);
		errLst.addAll(errorList);

		String fileName = nioAdminFile.getName().toLowerCase();
		String deleteDate = "";

		// Validation left the cursor past the last row, so it is rewound to read the first row's
		// dealer type and dates for the delete.
		csvRecords.resetRows();
		if (errLst.size() == 0) {
			// With no rows, deleteDate stays empty and the dealer type keeps its earlier value,
			// yet the delete and upload below still run.
			if (csvRecords.nextRow()) {
				csvCommissionDealerType = csvRecords.getValue("Commission Dealer Type").toString();
				csvStartDate = csvRecords.getValue("Start Date").toString();
				csvEndDate = csvRecords.getValue("End Date").toString();

				ArrayList list = new ArrayList();
				// The delete key is the first and third slash-separated parts of the start date,
				// so text written MM/DD/YYYY gives MM/YYYY; this relies on the date having passed
				// the format check.
				StringTokenizer st = new StringTokenizer(csvStartDate, "/");
				while (st.hasMoreElements()) {
					list.add(st.nextToken());
				}

				deleteDate = (String) list.get(0) + "/" + (String) list.get(2);
			}

			// Existing offers for the dealer type and month are deleted before the upload starts,
			// in one transaction with it, so a failed upload keeps the old offers.
			UserTransaction transaction = (UserTransaction) new InitialContext().lookup("java:comp/UserTransaction");
			transaction.begin();
			try {
				// The same month key is passed as both range arguments and comes from the first
				// row only; validation has already required every row to share that dealer type
				// and start month.
				ejb.deleteExistIBOfferRecords(csvCommissionDealerType, deleteDate, deleteDate);
				// nextRow above moved the cursor, so it is rewound again so the upload sees every
				// row, including the first.
				csvRecords.resetRows();

				ejb.uploadIBOverlayOfferFiles(csvRecords, fileName, nioAdminFile, userProfile);
				transaction.commit();
			} catch (Exception e) {
				// The exception is rethrown after rollback, so the caller gets the failure instead
				// of an error list.
				e.printStackTrace();
				transaction.rollback();
				throw e;
			}

		}
		return errLst;
	}

	/**
	 * Returns the column's text, or "0" when it is empty, so blank amount columns reach the
	 * numeric checks and sums as zero.
	 */
	private String getOfferAmountAsString(SearchResults csvRecords,
			String field) {
		if (csvRecords.getValue(field).toString().length() != 0)
			return csvRecords.getValue(field).toString();
		else
			return "0";
	}

	/**
	 * Records one error in errorList, with the message as its code and the template row number;
	 * lock-down errors do not go through here.
	 */
	private void addTemplateError(int templateRow, String errorCode) {
		NIOAdminError nioAdminError = new NIOAdminError();
		nioAdminError.seterrorCode(errorCode);
		nioAdminError.setExcelRow(templateRow);
		errorList.add(nioAdminError);
	}

	/**
	 * The five identifier columns are kept exactly as read so their validators can report empty
	 * values, while every amount column, the three totals included, is defaulted through
	 * getOfferAmountAsString.
	 */
	private void readCSVFields(SearchResults csvRecords) {
		csvCommissionDealerType = csvRecords.getValue("Commission Dealer Type").toString();
		csvCategory = csvRecords.getValue("Category").toString();
		csvModelID = csvRecords.getValue("Model ID").toString();
		csvStartDate = csvRecords.getValue("Start Date").toString();
		csvEndDate = csvRecords.getValue("End Date").toString();
		csvMCFOfferAmount = getOfferAmountAsString(csvRecords, "MCF Offer Amount");
		csvFrontOfStoresOfferAmount = getOfferAmountAsString(csvRecords, "Front of Stores Offer Amount");
		csvOEMFundedOfferAmount = getOfferAmountAsString(csvRecords, "OEM Funded Offer Amount");
		csvFullMIROfferAmount = getOfferAmountAsString(csvRecords, "Full MIR Offer Amount");
		csvMIRPercentage = getOfferAmountAsString(csvRecords, "MIR Percentage");
		csvReimburseableMIROfferAmount = getOfferAmountAsString(csvRecords, "Reimburseable MIR Offer Amount");
		csvPuertoRicoADJMIROfferAmount = getOfferAmountAsString(csvRecords, "Puerto Rico ADJ MIR Offer Amount");
		csvInstantOfferAmount = getOfferAmountAsString(csvRecords, "Instant Offer Amount");
		csvDeviceSRP = getOfferAmountAsString(csvRecords, "Device SRP");
		csvWarRoomOfferAmount = getOfferAmountAsString(csvRecords, "War Room Offer Amount");
		csvTotalMarketingOfferAmount = getOfferAmountAsString(csvRecords, "Total Marketing Offer Amount");
		csvTotalMarketingPuertoRicoOfferAmount = getOfferAmountAsString(csvRecords,
				"Total Marketing Puerto Rico Offer Amount");
		csvTotalSalesFundedOfferAmount = getOfferAmountAsString(csvRecords, "Total Sales Funded Offer Amount");
	}

	/**
	 * Checks the current row's fields in a fixed order and appends one error per failed rule, so a
	 * row can collect many errors. The dealer type and category lists are fetched from the EJB on
	 * each call, that is once per row.
	 */
	private void performValidations(int templateRow) throws Exception {
		String compareType = "Equal";
		String firstRecordEndDate = "";

		boolean isStartDate = true;
		boolean isEndDate = true;
		boolean checkStartEndDateMMYYYY = true;
		boolean validateReimburseableMIROfferAmount = true;
		boolean sumTotalMarketingOfferAmountValidation = true;
		boolean sumTotalMarketingPuertoRicoOfferAmountValidation = true;
		boolean sumTotalSalesFundedOfferAmountValidation = true;

		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
		ArrayList alldealerType = ejb.getNatOffrComDealerType("ALL");
		ArrayList allCategory = ejb.getNatOffrCategory();

		// Commission Dealer Type Validation
		vCommissionDealerType = natOvlyHlper.validateDropdownValue(csvCommissionDealerType, alldealerType,
				"Commission DealerType can not be Empty .",
				"Commision Dealer Type must be one of the following values:"
						+ "AAFES (or) APPLE (or) BSP EXCL(or) BSP STND (or) LOC EXCL (or) LOC EXCL CBD (or)"
						+ " LOC EXPRF (or) LOC EXPRF CBD (or) LOC STND (or) LOC STND CBD (or) NEXCOM (or)"
						+ " NPI EXCL (or) NPI EXCL CBD (or) NPI STND (or) NPI STND CBD (or)"
						+ " OAR EXCL (or) OAR STND (or) RADIOSHAC (or) RS TARGET"
						+ "(or) BESTBUY (or) MICROSOFT (or) NFM (or) SAMSCLUB (or) SONY (or) SYSTEMAX (or) USACOM"
						+ " (or) WALMART (or) COSTCO (or) FRYS (or) IRS MEIJER (or) TARGET MOBILE (or) SAMSUNG (or) SIMPLY WIRELESS.");
		if (!(vCommissionDealerType.equalsIgnoreCase("true"))) {
			addTemplateError(templateRow, vCommissionDealerType);
		}

		// The first row's dealer type is recorded as read, even when it failed the list check;
		// each later row must match it with String.equals, which is case-sensitive.
		if (firstRecordCommissionDealerType == "")
			firstRecordCommissionDealerType = csvCommissionDealerType;
		else {

			if (firstRecordCommissionDealerType.equals(csvCommissionDealerType) == false) {

				addTemplateError(templateRow, "Commission Dealer Type should be same for all csv Records.");
			}
		}

		// Category validation
		vCategory = natOvlyHlper.validateDropdownValue(csvCategory, allCategory, "Category cannot be empty.",
				"Category must be one of the following values: Activation (or) Upgrade PR(or) ACT / UPG.");

		if (!(vCategory.equals("true")))
			addTemplateError(templateRow, vCategory);

		// ModelID Validation
		vModelID = natOvlyHlper.validateModelID(csvModelID, "ModelID cannot be empty.",
				"ModelID must be alphanumeric.");
		if (!(vModelID.equals("true")))
			addTemplateError(templateRow, vModelID);

		// Start Date Validation
		vStartDate = natOvlyHlper.validateStartDate(csvStartDate, "Start Date can not be Empty.",
				"Start Date should be in MM/DD/YYYY format.");
		if (!(vStartDate.equals("true"))) {
			isStartDate = false;
			addTemplateError(templateRow, vStartDate);
		}

		// End Date Validation
		vEndDate = natOvlyHlper.validateEndDate(csvEndDate, "End Date can not be Empty.",
				"End Date should be in MM/DD/YYYY format.");
		if (!(vEndDate.equals("true"))) {
			isEndDate = false;
			addTemplateError(templateRow, vEndDate);
		}

		// Start and End Date comparison
		if (vStartDate.equals("true") && vEndDate.equals("true")) {

			// Reached only when both dates passed their format checks; when either failed, only
			// the format errors are reported for the row.
			if (CCAStaticMethods.compareDateDifference(csvStartDate, csvEndDate, compareType) != true) {
				addTemplateError(templateRow, "End Date is prior to Start Date. ");
			}
		}

		if (vStartDate.equals("true") && vEndDate.equals("true")) {
			if (CCAStaticMethods.checkStartEndDateMMYYYY(csvStartDate, csvEndDate) != true) {
				addTemplateError(templateRow, "Start Date and End Date must be in same month/Year. ");
			}
		}

		// Compares the month and year of this row's start date with those of the stored first
		// start date: 03/05/YYYY stored and a row starting 04/01/YYYY give "03/YYYY" against
		// "04/YYYY" and an error. Only start dates are compared here; the check above ties each
		// row's end month to its own start month.
		if (vStartDate.equals("true") && vEndDate.equals("true")) {

			if (firstRecordStartDate == "") {
				firstRecordStartDate = csvStartDate;
			}

			String[] startSplit = firstRecordStartDate.split("/");
			String startMMYYYY = startSplit[0] + "/" + startSplit[2];

			String[] endSplit = csvStartDate.split("/");
			String endMMYYYY = endSplit[0] + "/" + endSplit[2];

			if (startMMYYYY.equals(endMMYYYY) == false) {
				addTemplateError(templateRow,
						"Start Date and End Date must be in same month/Year for all the records.");
			}
		}

		// MCF Offer Amount validation
		vMCFOfferAmount = natOvlyHlper.validateOfferAmount(csvMCFOfferAmount, "MCF Offer Amount must be numeric.");
		if (!(vMCFOfferAmount.equals("true")))
			addTemplateError(templateRow, vMCFOfferAmount);

		// FrontOfStores Offer Amount Validation
		vFrontOfStoresOfferAmount = natOvlyHlper.validateOfferAmount(csvFrontOfStoresOfferAmount,
				"FrontOfStores Offer Amount must be numeric.");
		if (!(vFrontOfStoresOfferAmount.equals("true")))
			addTemplateError(templateRow, vFrontOfStoresOfferAmount);

		// OEM Funded Offer Amount Validation
		vOEMFundedOfferAmount = natOvlyHlper.validateOfferAmount(csvOEMFundedOfferAmount,
				"OEMFunded Offer Amount must be numeric.");
		if (!(vOEMFundedOfferAmount.equals("true")))
			addTemplateError(templateRow, vOEMFundedOfferAmount);

		// Full MIR Offer Amount Validation
		vFullMIROfferAmount = natOvlyHlper.validateOfferAmount(csvFullMIROfferAmount,
				"FullMIR Offer Amount must be numeric.");
		if (!(vFullMIROfferAmount.equals("true")))
			addTemplateError(templateRow, vFullMIROfferAmount);

		// Mir Percentage Validation
		vMIRPercentage = natOvlyHlper.validateMIRPercentage(csvMIRPercentage,
				"MIRPercentage must be numeric and it should be in between 0-100");
		if (!(vMIRPercentage.equals("true")))
			addTemplateError(templateRow, vMIRPercentage);

		// Reimburseable MIR Offer Amount Validation
		vReimburseableMIROfferAmount = natOvlyHlper.validateOfferAmount(csvReimburseableMIROfferAmount,
				"ReimburseableMIR Offer Amount must be numeric.");
		if (!(vReimburseableMIROfferAmount.equals("true")))
			addTemplateError(templateRow, vReimburseableMIROfferAmount);

		// Puertorico ADJMIR Offer Amount Validation
		vPuertoRicoADJMIROfferAmount = natOvlyHlper.validateOfferAmount(csvPuertoRicoADJMIROfferAmount,
				"PuertoRicoADJMIR Offer Amount must be numeric.");
		if (!(vPuertoRicoADJMIROfferAmount.equals("true")))
			addTemplateError(templateRow, vPuertoRicoADJMIROfferAmount);

		// Instant Offer Amount Validation
		vInstantOfferAmount = natOvlyHlper.validateOfferAmount(csvInstantOfferAmount,
				"Instant Offer Amount must be numeric.");
		if (!(vInstantOfferAmount.equals("true")))
			addTemplateError(templateRow, vInstantOfferAmount);

		// Device SRP Value Validation
		vDeviceSRP = natOvlyHlper.validateDeviceSRP(csvDeviceSRP, "Device SRP Value must be numeric.");
		if (!(vDeviceSRP.equals("true")))
			addTemplateError(templateRow, vDeviceSRP);

		// Warroom Offer Amount Validation
		vWarRoomOfferAmount = natOvlyHlper.validateOfferAmount(csvWarRoomOfferAmount,
				"WarRoom Offer Amount must be numeric.");
		if (!(vWarRoomOfferAmount.equals("true")))
			addTemplateError(templateRow, vWarRoomOfferAmount);

		// Total Marketing Offer Amount Validation
		vTotalMarketingOfferAmount = natOvlyHlper.validateTotalOfferAmount(csvTotalMarketingOfferAmount,
				"Total Marketing Offer Amount can not be Empty.", "Total Marketing Offer Amount must be numeric.");
		if (!(vTotalMarketingOfferAmount.equals("true")))
			addTemplateError(templateRow, vTotalMarketingOfferAmount);

		// Total Marketing PuertoRico Offer Amount Validation
		vTotalMarketingPuertoRicoOfferAmount = natOvlyHlper.validateTotalOfferAmount(
				csvTotalMarketingPuertoRicoOfferAmount, "Total Marketing PuertoRico Offer Amount can not be Empty.",
				"Total Marketing PuertoRico Offer Amount must be numeric.");
		if (!(vTotalMarketingPuertoRicoOfferAmount.equals("true")))
			addTemplateError(templateRow, vTotalMarketingPuertoRicoOfferAmount);

		// Total Sales Funded Offer Amount Validation
		vTotalSalesFundedOfferAmount = natOvlyHlper.validateTotalOfferAmount(csvTotalSalesFundedOfferAmount,
				"Total Sales Funded Offer Amount can not be Empty.", "Total Sales Funded Offer Amount must be numeric.");
		if (!(vTotalSalesFundedOfferAmount.equals("true")))
			addTemplateError(templateRow, vTotalSalesFundedOfferAmount);

		// ReimburseableMIR Offer Amount Validation with MIR Percentage
		if (validateReimburseableMIROfferAmount == true
				&& natOvlyHlper.validateReimburseableMIROfferAmount(csvFullMIROfferAmount, csvMIRPercentage,
						csvReimburseableMIROfferAmount) != true) {
			addTemplateError(
					templateRow,
					"ReimburseableMIR Offer Amount must be equal to Full MIR Offer Amount multiplied by  MIR Percentage.");
		}

		// Sum TotalMarketing Offer Amount Validation
		if (sumTotalMarketingOfferAmountValidation == true
				&& natOvlyHlper.sumTotalMarketingOfferAmountValidation(csvReimburseableMIROfferAmount,
						csvInstantOfferAmount, csvWarRoomOfferAmount, csvTotalMarketingOfferAmount) != true) {
			addTemplateError(
					templateRow,
					"Total Marketing Offer Amount must be equal to sum of the fields Reimburseable MIR Offer Amount, Instant Offer Amount, War Room Offer Amount.");
		}
		// Sum Total Marketing PuertoRicoOfferAmount
		if (sumTotalMarketingPuertoRicoOfferAmountValidation == true
				&& natOvlyHlper.sumTotalMarketingPuertoRicoOfferAmountValidation(csvReimburseableMIROfferAmount,
						csvPuertoRicoADJMIROfferAmount, csvInstantOfferAmount, csvWarRoomOfferAmount,
						csvTotalMarketingPuertoRicoOfferAmount) != true) {
			addTemplateError(
					templateRow,
					"Total Marketing Puerto Rico Offer Amount must be equal to sum of the fields Reimburseable MIR Offer Amount, Puerto Rico MIR ADJ Offer Amount, Instant Offer Amount, War Room Offer Amount .");
		}

		// Sum Total Sales Funded Offer Amount
		if (sumTotalSalesFundedOfferAmountValidation == true
				&& natOvlyHlper.sumTotalSalesFundedOfferAmountValidation(csvMCFOfferAmount,
						csvFrontOfStoresOfferAmount, csvOEMFundedOfferAmount, csvTotalSalesFundedOfferAmount,
						csvWarRoomOfferAmount) != true) {
			addTemplateError(
					templateRow,
					"Total Sales Funded Offer Amount must be equal to sum of the fields MCF Offer Amount, Front of Stores Offer Amount, OEM Offer Amount .");
		}
	}

	/**
	 * Compares the new entry with every entry from earlier rows and adds one "Duplicate Row" error
	 * per earlier entry with equal category, model ID, start and end dates, returning whether any
	 * matched. Category and model ID use equals, so case matters here even though the callers
	 * choose the category ignoring case.
	 */
	private boolean checkDuplicate(NationalOverlayDateHelper dateHelper, int templateRow) {
		boolean allDuplicatesStatus = false;
		boolean duplicate = false;
		for (int i = 0; i < duplicateList.size(); i++) {
			NationalOverlayDateHelper existing = (NationalOverlayDateHelper) duplicateList.get(i);
			duplicate = dateHelper.getCategory().equals(existing.getCategory())
					&& dateHelper.getModelId().equals(existing.getModelId())
					&& dateHelper.getStartDate().compareTo(existing.getStartDate()) == 0
					&& dateHelper.getEndDate().compareTo(existing.getEndDate()) == 0;
			allDuplicatesStatus |= duplicate;
			if (duplicate)
				addTemplateError(templateRow, "Duplicate Row");
		}

		return allDuplicatesStatus;
	}

	/**
	 * An ACT/UPG row becomes an Activation and an Upgrade entry with the same model and dates; the
	 * Upgrade entry is checked only when the Activation one is not a duplicate, so one row reports
	 * one set of errors. Rows with any other category, or with an invalid date, add nothing and
	 * return false.
	 */
	private boolean checkDuplicate(int templateRow) throws Exception {
		boolean duplicate = false;
		if (csvCategory.equalsIgnoreCase("ACT/UPG")) {
			// The date results gate the parsing, because parse throws ParseException on text it
			// cannot read, and that would end the whole validation pass.
			if (vStartDate.equals("true") && vEndDate.equals("true")) {
				NationalOverlayDateHelper act = createNationalOverlayDateHelper("Activation", csvModelID, dateFormat
						.parse(csvStartDate), dateFormat.parse(csvEndDate), templateRow);
				NationalOverlayDateHelper upg = createNationalOverlayDateHelper("Upgrade", csvModelID, dateFormat
						.parse(csvStartDate), dateFormat.parse(csvEndDate), templateRow);

				// Example: row 4 ACT/UPG for model M adds Activation and Upgrade entries; row 5
				// Activation for M with the same dates matches the Activation entry, gets
				// "Duplicate Row", and skips the overlap check.
				duplicate = checkDuplicate(act, templateRow);
				if (!duplicate)
					duplicate |= checkDuplicate(upg, templateRow);

				// Entries are added after checking and even when they are duplicates, so the two
				// halves of one ACT/UPG row are never compared with each other.
				duplicateList.add(act);
				duplicateList.add(upg);
			}
		} else if (csvCategory.equalsIgnoreCase("Activation") || csvCategory.equalsIgnoreCase("Upgrade")) {
			if (vStartDate.equals("true") && vEndDate.equals("true")) {
				NationalOverlayDateHelper dateHelper = createNationalOverlayDateHelper(csvCategory, csvModelID,
						dateFormat.parse(csvStartDate), dateFormat.parse(csvEndDate), templateRow);
				duplicate = checkDuplicate(dateHelper, templateRow);
				duplicateList.add(dateHelper);
			}
		}
		return duplicate;
	}

	// Overlap Validation
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");

	/**
	 * Entries from earlier rows of the current pass for the overlap check; rows found to be
	 * duplicates are never added.
	 */
	private List overlapList = new ArrayList();

	/**
	 * Entries from earlier rows of the current pass for the duplicate check; each row with a
	 * matching category and valid dates is added, duplicate or not.
	 */
	private List duplicateList = new ArrayList();

	/**
	 * The row is stored so overlap messages can name the earlier row.
	 */
	private NationalOverlayDateHelper createNationalOverlayDateHelper(String category, String modelId, Date startDate,
			Date endDate, int row) {
		NationalOverlayDateHelper helper = new NationalOverlayDateHelper();
		helper.setCategory(category);
		helper.setModelId(modelId);
		helper.setStartDate(startDate);
		helper.setEndDate(endDate);
		helper.setRow(row);
		return helper;
	}

	/**
	 * Splits an ACT/UPG row the same way as the duplicate check; the Upgrade entry is tested only
	 * when the Activation one found no overlap, and both are appended afterwards so a row is never
	 * compared with itself.
	 */
	private void checkOverlap(int templateRow) throws Exception {
		if (csvCategory.equalsIgnoreCase("ACT/UPG")) {
			if (vStartDate.equals("true") && vEndDate.equals("true")) {
				NationalOverlayDateHelper act = createNationalOverlayDateHelper("Activation", csvModelID, dateFormat
						.parse(csvStartDate), dateFormat.parse(csvEndDate), templateRow);
				NationalOverlayDateHelper upg = createNationalOverlayDateHelper("Upgrade", csvModelID, dateFormat
						.parse(csvStartDate), dateFormat.parse(csvEndDate), templateRow);

				if (!checkOverLap(act, templateRow))
					checkOverLap(upg, templateRow);

				overlapList.add(act);
				overlapList.add(upg);
			}
		} else if (csvCategory.equalsIgnoreCase("Activation") || csvCategory.equalsIgnoreCase("Upgrade")) {
			if (vStartDate.equals("true") && vEndDate.equals("true")) {
				NationalOverlayDateHelper dateHelper = createNationalOverlayDateHelper(csvCategory, csvModelID,
						dateFormat.parse(csvStartDate), dateFormat.parse(csvEndDate), templateRow);
				checkOverLap(dateHelper, templateRow);
				overlapList.add(dateHelper);
			}
		}
	}

	/**
	 * Returns whether any earlier entry of the same category and model overlaps the new one,
	 * adding a separate error for each such entry. An earlier ACT/UPG row contributes two entries
	 * with the same row number, but only the one with the matching category is compared against a
	 * single-category row.
	 */
	private boolean checkOverLap(NationalOverlayDateHelper dateHelper, int templateRow) {
		boolean allOverlapsStatus = false;
		boolean overlap = false;
		for (int i = 0; i < overlapList.size(); i++) {
			NationalOverlayDateHelper existing = (NationalOverlayDateHelper) overlapList.get(i);
			if (dateHelper.getCategory().equals(existing.getCategory())
					&& dateHelper.getModelId().equals(existing.getModelId())) {
				// Date.compareTo returns -1, 0 or 1. A row is flagged when its range shares at
				// least one day with an earlier range of the same category and model, whichever
				// row comes first. With an earlier range of days 1-10, new ranges of days 5-20,
				// 1-1 and those starting before day 1 and ending inside the range are flagged.
				overlap = dateHelper.getStartDate().compareTo(existing.getEndDate()) != 1
						&& dateHelper.getEndDate().compareTo(existing.getStartDate()) != -1;
				allOverlapsStatus |= overlap;
				if (overlap)
					addTemplateError(templateRow, new StringBuilder().append(
							"Start Date or End Date Overlap with Row ").append(existing.getRow()).toString());
			}
		}

		return allOverlapsStatus;
	}

	// Commission Lock Down Date Validation
	private void commissionLockdownDateValidation(int templateRow)
			throws Exception {

		// The lock-down day is fetched on every row; it is the number in the first result row and
		// stays 0 when the query returns no rows.
		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
		SearchResults lockDownDt = ejb.getNIOLockDownDate();

		int lockDownDay = 0;

		if (lockDownDt.nextRow()) {
			lockDownDay = Integer.parseInt(lockDownDt.getValue("pos_fnctn_var_strng").toString());
		}
		
		if(vStartDate.equals("true") && vEndDate.equals("true")){
			// The helper decides whether the start date is too early; only the message is chosen
			// here. When the day a new CCADate reports is at most lockDownDay the error names the
			// previous month, otherwise the current month: with lockDownDay 5, the 3rd gives the
			// previous-month message and the 10th the current-month one.
			if (nioValidHlpr.compareLockDownDate(csvStartDate,lockDownDay) != true) {
				CCADate curDate = new CCADate();

				if (curDate.getDayofMonth() <= lockDownDay) {
					NIOAdminError nioAdminError = new NIOAdminError();
					nioAdminError.seterrorCode("Start Date must be greater than or equal to 1st of previous month.");
					nioAdminError.setExcelRow(templateRow);
					// These errors go to errLst instead of errorList, so validateTemplateData's
					// returned list omits them, yet they still block the upload.
					errLst.add(nioAdminError);
				} else {
					NIOAdminError nioAdminError = new NIOAdminError();
					nioAdminError.seterrorCode("Start Date must be greater than or equal to 1st of current month.");
					nioAdminError.setExcelRow(templateRow);
					errLst.add(nioAdminError);
				}
			}
		}
	}

	/**
	 * @param csvRecords :
	 * @return : Array list of NIOAdminError for the validated csv rows
	 */
	public ArrayList validateTemplateData(SearchResults csvRecords)
			throws Exception {
		// Rows are numbered from 4 for error reporting, so the first data row is reported as row 4
		// and each later row one higher.
		int templateRow = 4;
		// Rewinds the cursor so the pass starts at the first row even if the results were read
		// before.
		csvRecords.resetRows();

		while (csvRecords.nextRow()) {
			readCSVFields(csvRecords);
			// The order matters: performValidations sets vStartDate and vEndDate, which the next
			// three checks read, and the overlap check is skipped for a row already reported as a
			// duplicate.
			performValidations(templateRow);
			if (!checkDuplicate(templateRow))
				checkOverlap(templateRow);
			commissionLockdownDateValidation(templateRow);

			templateRow++;
		}

		// Emptying the entry lists lets a later pass start without earlier rows; the first-row
		// dealer type and start date are not reset here.
		duplicateList.clear();
		overlapList.clear();

		return errorList;
	}
}

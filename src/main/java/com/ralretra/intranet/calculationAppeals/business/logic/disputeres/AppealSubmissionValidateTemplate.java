/*
 * Checks every record pulled from an uploaded appeal submission template and sorts the records
 * into three result lists. Before the loop, it loads allowed dropdown values and existing
 * appeal-to-batch pairs from CalculationAppealsManager once, so every row is checked against the
 * same lookups. For each record, it trims the cells and runs a fixed series of
 * TemplatesValidationHelper checks, collecting an AppealSubmissionError for each one that fails. A
 * record with errors goes to the failure list. A clean record with an Appeal ID found in the
 * lookups goes to the batch list. A clean record without an Appeal ID gets a fresh id from the
 * sequence and goes to the success list.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.disputeres;

import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.CCAStaticMethods;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The purpose of this class is to perform validations on the fields
 * extracted from an uploaded submission template.
 * 
 * @see com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager
 */

public class AppealSubmissionValidateTemplate implements Serializable{

	/**
	 * Validates the fields from the Submission Template. Any validation errors
	 * found are added to an ArrayList.
	 * 
	 * @param rm
	 *            The RequestManager of the current request.
	 * @param subCsvRecords
	 *            The records extracted from the template, held in a
	 *            SearchResults object.
	 * @param submissionFile
	 *            The file uploaded.
	 * @param userProfile
	 *            The UserProfile helper class.
	 * 
	 * @return An ArrayList containing three elements. These are represented as
	 *         follows: <br/><tt>
	 *         index 0 - An ArrayList containing all Submission fields with
	 *         errors.<br>
	 *         index 1 - An ArrayList containing all extracted Submission
	 *         fields with no errors and have no associated Appeal_ID.<br>
	 *         index 2 - An ArrayList containing all extracted Submission fields
	 *         with no errors and have an associated Appeal_ID.</tt>
	 * @throws Exception
	 *             If loading the lookup data or the appeal id sequence fails.
	 */
	public ArrayList validateSubmissionTemplateFields(RequestManager rm,
			SearchResults subCsvRecords, File submissionFile,
			UserProfile userProfile) throws Exception {
		// The current record's trimmed cell values, overwritten on each pass of the record loop
		// and copied into the AppealSubmission built for that record.
		String csvAgentCode = "";
		String csvTechnology = "";
		String csvImeiSimeEsnMeidMacid = "";
		String csvPtnMin = "";
		String csvPhoneModel = "";
		String csvBan = "";
		String csvCustomerName = "";
		String csvRequestType = "";
		String csvRequestSubType = "";
		String csvPlanName = "";
		String csvAddAPhone = "";
		String csvLTSRank = "";
		String csvMonthlyRecurringCharge = "";
		String csvCommssionPaid = "";
		String csvCommissionDue = "";
		String csvTransactionDate = "";
		String csvDealerShip = "";
		String csvContractLength = "";
		String csvRebateLifeOnFile = "";
		String csvLiabilityType = "";
		String csvAppealId = "";
		String csvSubmitterComments = "";

		// Results returned by the helper checks: the literal string "true" when a check passes,
		// otherwise an error code that is stored on an AppealSubmissionError. Each is read right
		// after it is assigned, so a value left over from an earlier row for a skipped optional
		// field is never used.
		String vAgentCode = "";
		String vTechnology = "";
		String vImeiSimeEsnMeidMacid = "";
		String vPtnMin = "";
		String vPhoneModel = "";
		String vBan = "";
		String vCustomerName = "";
		String vRequestType = "";
		String vRequestSubType = "";
		String vPlanName = "";
		String vAddAPhone = "";
		String vLTSRank = "";
		String vMonthlyRecurringCharge = "";
		String vCommssionPaid = "";
		String vCommissionDue = "";
		String vTransactionDate = "";
		String vDealerShip = "";
		String vContractLength = "";
		String vRebateLifeOnFile = "";
		String vLiabilityType = "";
		String vAppealId = "";
		String vSubmitterComments = "";

		// Row number stamped on errors and submissions; the first record is reported as row 4 and
		// each later record adds one, so the third record is row 6.
		int templateRow = 4;
		// Count of failed checks for the current record; zero sends the record down the success
		// path, anything above zero sends it to the failure list.
		int rowErrCnt = 0;

		TemplatesValidationHelper subValHlpr = new TemplatesValidationHelper();
		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();

		// Replaced with a new list at the start of each record, so this first instance is never
		// handed out.
		ArrayList errLst = new ArrayList();
		ArrayList technologyLst 	= new ArrayList();
		ArrayList reqTypeLst 		= new ArrayList();
		ArrayList reqSubTypeLst 	= new ArrayList();
		ArrayList dealerShipLst 	= new ArrayList();
		ArrayList liabilityTypeLst 	= new ArrayList();
		ArrayList contractLengthLst = new ArrayList();
		ArrayList addPhoneLst 		= new ArrayList();
		ArrayList deleteLst 		= new ArrayList();
		ArrayList ResultLst = new ArrayList();

		// Maps each dropdown category to its list of allowed strings; the helper checks below
		// receive these lists to compare cell values against.
		HashMap dropdownMap = new HashMap();
		// Maps existing appeal ids to their batch ids; used after validation to decide whether a
		// supplied Appeal ID belongs in the batch list.
		HashMap appBatchMap = new HashMap();
		
		
		
		// Both lookups run once, before any record is read; if either throws, the exception leaves
		// the method before any row is validated.
		SearchResults dropDownValues 	= ejb.getDropDownValues();
		SearchResults appealIds 		= ejb.getAppealIds();

		

		//Saving the appealIds and their batch id's in a HashMap.
		while (appealIds.nextRow()) {
			// Keys and values are stored as strings; if an appeal id appears in more than one row,
			// HashMap.put keeps the batch id from the last such row.
			appBatchMap.put(appealIds.getValue("appeal_id").toString(),appealIds.getValue("batch_id").toString());
		}

		//Saving all dropdown values on their respective lists.
		while (dropDownValues.nextRow()) {

			// The value_type strings tested here all differ, so each lookup row lands in at most
			// one list; rows with any other value_type are ignored.
			if (dropDownValues.getValue("value_type").toString().equals("Technology")) {
				technologyLst.add(dropDownValues.getValue("valid_String").toString());
			}
			
			if (dropDownValues.getValue("value_type").toString().equals("Request Type")) {
				// "All" is left out of the Request Type list passed to validateRequestType, so a
				// template row is never compared against that option.
				if(!dropDownValues.getValue("valid_String").toString().equals("All")){
					reqTypeLst.add(dropDownValues.getValue("valid_String").toString());
				}
				
			}
			
			if (dropDownValues.getValue("value_type").toString().equals("Request Sub Type")) {
				reqSubTypeLst.add(dropDownValues.getValue("valid_String").toString());
			}

			if (dropDownValues.getValue("value_type").toString().equals("ADD-A-PHONE")) {
				addPhoneLst.add(dropDownValues.getValue("valid_String").toString());
			}
			
			if (dropDownValues.getValue("value_type").toString().equals("Direct Ship")) {
				dealerShipLst.add(dropDownValues.getValue("valid_String").toString());
			}

			if (dropDownValues.getValue("value_type").toString().equals("Contract Length")) {
				contractLengthLst.add(dropDownValues.getValue("valid_String").toString());
			}

			if (dropDownValues.getValue("value_type").toString().equals("Liability Type")) {
				liabilityTypeLst.add(dropDownValues.getValue("valid_String").toString());
			}
		}

		//Saving the dropdown lists into a HashMap.
		dropdownMap.put("Technology", technologyLst);
		// These keys must equal the ones read back with dropdownMap.get in the record loop; with a
		// mismatched key, get returns null for that list.
		dropdownMap.put("Request Type", reqTypeLst);
		dropdownMap.put("Request Sub Type", reqSubTypeLst);
		dropdownMap.put("ADD-A-PHONE", addPhoneLst);
		dropdownMap.put("Direct Ship", dealerShipLst);
		dropdownMap.put("Contract Length", contractLengthLst);
		dropdownMap.put("Liability Type", liabilityTypeLst);

		// Result buckets: csvSuccessLst holds clean rows given a new appeal id, csvSuccessBatchLst
		// holds clean rows whose Appeal ID already exists, and csvFailureLst holds rows with at
		// least one error.
		ArrayList csvSuccessLst =  new ArrayList();
		ArrayList csvSuccessBatchLst =  new ArrayList();
		ArrayList csvFailureLst =  new ArrayList();

		// Called before the loop so that iteration over the extracted records starts from the
		// first one.
		subCsvRecords.resetRows();

		
		
		while (subCsvRecords.nextRow()) {
			// The counter and the error list are recreated per record, so rows never share one
			// error list object and one row's errors cannot show up on another row.
			rowErrCnt = 0;
			errLst = new ArrayList();
			// Only agent code, technology and liability type are uppercased before trimming; these
			// uppercased forms are what get validated and stored, while every other cell keeps the
			// uploader's case.
			csvAgentCode = subCsvRecords.getValue(AGENT_CODE_SCID).toString().toUpperCase().trim();
			csvTechnology = subCsvRecords.getValue(TECHNOLOGY).toString().toUpperCase().trim();
			csvImeiSimeEsnMeidMacid = subCsvRecords.getValue(IMEI_SIM_ESN_MEID_MACID).toString().trim();
			csvPtnMin = subCsvRecords.getValue(PTN_MIN).toString().trim();
			csvPhoneModel = subCsvRecords.getValue(PHONE_MODEL).toString().trim();
			csvBan = subCsvRecords.getValue(BAN).toString().trim();
			csvCustomerName = subCsvRecords.getValue(CUSTOMER_NAME).toString().trim();
			csvRequestType = subCsvRecords.getValue(REQEST_TYPE).toString().trim();
			csvRequestSubType = subCsvRecords.getValue(REQUEST_SUB_TYPE).toString().trim();
			csvPlanName = subCsvRecords.getValue(PLANNAME_SOC).toString().trim();
			csvAddAPhone = subCsvRecords.getValue(ADD_PHONE).toString().trim();
			csvLTSRank = subCsvRecords.getValue(LTS_RANK).toString().trim();
			csvMonthlyRecurringCharge = subCsvRecords.getValue(MONTHLY_RECURRING_CHARGE).toString().trim();
			csvCommssionPaid = subCsvRecords.getValue(COMMISSION_PAID).toString().trim();
			csvCommissionDue = subCsvRecords.getValue(COMMISSION_DUE).toString().trim();
			csvTransactionDate = subCsvRecords.getValue(TRANSACTION_DATE).toString().trim();
			csvDealerShip = subCsvRecords.getValue(DIRECT_SHIP).toString().trim();
			csvContractLength = subCsvRecords.getValue(CONTRACT_LENGTH).toString().trim();
			csvRebateLifeOnFile = subCsvRecords.getValue(REBATE_LIFE_ON_FILE).toString().trim();
			csvAppealId = subCsvRecords.getValue(APPEAL_ID).toString().trim();
			csvLiabilityType = subCsvRecords.getValue(LIABILITY_TYPE).toString().toUpperCase().trim();
			csvSubmitterComments = subCsvRecords.getValue(SUBMITTER_COMMENTS).toString().trim();

			boolean isValidMrc = true;
			boolean isValidCPaid = true;
			boolean isValidCDue = true;
			boolean isTransDate = true;

			// Validating technology.
			vTechnology = subValHlpr.validateTechnology(csvTechnology,(ArrayList) dropdownMap.get("Technology"));
			// Each check follows the same pattern: any result other than "true" becomes an
			// AppealSubmissionError tagged with templateRow, and rowErrCnt is incremented.
			// Checking continues after a failure, so one row can gather several errors, listed in
			// the order the checks run.
			if (vTechnology.equals("true") == false) {
				AppealSubmissionError asError = new AppealSubmissionError();
				asError.seterrorCode(vTechnology);
				asError.setExcelRow(templateRow);
				errLst.add(asError);
				rowErrCnt++;
			}

			// Validating request type.
			vRequestType = subValHlpr.validateRequestType(csvRequestType,(ArrayList) dropdownMap.get("Request Type"));
			// Request type and request sub type are checked separately against their own lists;
			// nothing here cross-checks one against the other.
			if (vRequestType.equals("true") == false) {
				AppealSubmissionError asError = new AppealSubmissionError();
				asError.seterrorCode(vRequestType);
				asError.setExcelRow(templateRow);
				errLst.add(asError);
				rowErrCnt++;
			}
			
			// Validating request sub type.
			vRequestSubType = subValHlpr.validateRequestSubType(csvRequestSubType, (ArrayList)dropdownMap.get("Request Sub Type")); 
			if (vRequestSubType.equals("true") == false) {
				AppealSubmissionError asError = new AppealSubmissionError();
				asError.seterrorCode(vRequestSubType);
				asError.setExcelRow(templateRow);
				errLst.add(asError);
				rowErrCnt++;
			}

			// Validating direct ship.
			vDealerShip = subValHlpr.validateDealerShip(csvDealerShip,(ArrayList) dropdownMap.get("Direct Ship"));
			if (vDealerShip.equals("true") == false) {
				AppealSubmissionError asError = new AppealSubmissionError();
				asError.seterrorCode(vDealerShip);
				asError.setExcelRow(templateRow);
				errLst.add(asError);
				rowErrCnt++;
			}

			// Validating liability type.
			vLiabilityType = subValHlpr.validateLiabilityType(csvLiabilityType,(ArrayList) dropdownMap.get("Liability Type"));
			if (vLiabilityType.equals("true") == false) {
				AppealSubmissionError asError = new AppealSubmissionError();
				asError.seterrorCode(vLiabilityType);
				asError.setExcelRow(templateRow);
				errLst.add(asError);
				rowErrCnt++;
			}

			// Validating add a phone.
			if (!CCAStaticMethods.isEmpty(csvAddAPhone)) {
				vAddAPhone = subValHlpr.validateAddPhone(csvAddAPhone,(ArrayList) dropdownMap.get("ADD-A-PHONE"));
				if (vAddAPhone.equals("true") == false) {
					AppealSubmissionError asError = new AppealSubmissionError();
					asError.seterrorCode(vAddAPhone);
					asError.setExcelRow(templateRow);
					errLst.add(asError);
					rowErrCnt++;
				}
			}

			// Validating Lts rank.
			if (!CCAStaticMethods.isEmpty(csvLTSRank)) {
				vLTSRank = subValHlpr.validateLTSRank(csvLTSRank);
				if (vLTSRank.equals("true") == false) {
					AppealSubmissionError asError = new AppealSubmissionError();
					asError.seterrorCode(vLTSRank);
					asError.setExcelRow(templateRow);
					errLst.add(asError);
					rowErrCnt++;
				}
			}

			// Validating contract length.
			if (!CCAStaticMethods.isEmpty(csvContractLength)) {
				vContractLength = subValHlpr.validateContractLength(csvContractLength,(ArrayList) dropdownMap.get("Contract Length"));
				if (vContractLength.equals("true") == false) {
					AppealSubmissionError asError = new AppealSubmissionError();
					asError.seterrorCode(vContractLength);
					asError.setExcelRow(templateRow);
					errLst.add(asError);
					rowErrCnt++;
				}
			}

			// Validating agent code.
			vAgentCode = subValHlpr.validateAgentCode(csvAgentCode);
			// Agent code, IMEI/SIM/ESN/MEID/MACID and PTN/MIN are checked even when blank, so the
			// helper alone decides whether an empty value passes.
			if (vAgentCode.equals("true") == false) {
				AppealSubmissionError asError = new AppealSubmissionError();
				asError.seterrorCode(vAgentCode);
				asError.setExcelRow(templateRow);
				rowErrCnt++;
				errLst.add(asError);
			}

			// Validating imei sim eSN meid Macid.
			vImeiSimeEsnMeidMacid = subValHlpr.validateIMEI(csvImeiSimeEsnMeidMacid);
			if (vImeiSimeEsnMeidMacid.equals("true") == false) {
				AppealSubmissionError asError = new AppealSubmissionError();
				asError.seterrorCode(vImeiSimeEsnMeidMacid);
				asError.setExcelRow(templateRow);
				rowErrCnt++;
				errLst.add(asError);
			}

			// Validating Ptn Min.
			vPtnMin = subValHlpr.validatePTNMIN(csvPtnMin);
			if (vPtnMin.equals("true") == false) {
				AppealSubmissionError asError = new AppealSubmissionError();
				asError.seterrorCode(vPtnMin);
				asError.setExcelRow(templateRow);
				rowErrCnt++;
				errLst.add(asError);
			}

			// Validating phone model.
			if (!CCAStaticMethods.isEmpty(csvPhoneModel)) {
				vPhoneModel = subValHlpr.validatePhoneModel(csvPhoneModel);
				if (vPhoneModel.equals("true") == false) {
					AppealSubmissionError asError = new AppealSubmissionError();
					asError.seterrorCode(vPhoneModel);
					asError.setExcelRow(templateRow);
					rowErrCnt++;
					errLst.add(asError);
				}
			}

			// Validating Ban.
			if (!CCAStaticMethods.isEmpty(csvBan)) {
				vBan = subValHlpr.validateBAN(csvBan);
				if (vBan.equals("true") == false) {
					AppealSubmissionError asError = new AppealSubmissionError();
					asError.seterrorCode(vBan);
					asError.setExcelRow(templateRow);
					rowErrCnt++;
					errLst.add(asError);
				}
			}

			// Validating customer name.
			if (!CCAStaticMethods.isEmpty(csvCustomerName)) {
				vCustomerName = subValHlpr.validateCustomerName(csvCustomerName);
				if (vCustomerName.equals("true") == false) {
					AppealSubmissionError asError = new AppealSubmissionError();
					asError.seterrorCode(vCustomerName);
					asError.setExcelRow(templateRow);
					rowErrCnt++;
					errLst.add(asError);
				}
			}

			// Validating Plan Name Soc.
			if (!CCAStaticMethods.isEmpty(csvPlanName)) {
				vPlanName = subValHlpr.validatePlanName(csvPlanName);
				if (vPlanName.equals("true") == false) {
					AppealSubmissionError asError = new AppealSubmissionError();
					asError.seterrorCode(vPlanName);
					asError.setExcelRow(templateRow);
					rowErrCnt++;
					errLst.add(asError);
				}
			}

			// Validating Monthly Recurring Charge.
			if (!CCAStaticMethods.isEmpty(csvMonthlyRecurringCharge)) {
				// The amount checks run independently; for example, a row with a bad Monthly
				// Recurring Charge and a bad Commission Due gets two errors, one from each check.
				vMonthlyRecurringCharge = subValHlpr.validateMRC(csvMonthlyRecurringCharge);
				if (vMonthlyRecurringCharge.equals("true") == false) {
					isValidMrc = false;
					AppealSubmissionError asError = new AppealSubmissionError();
					asError.seterrorCode(vMonthlyRecurringCharge);
					asError.setExcelRow(templateRow);
					errLst.add(asError);
					rowErrCnt++;
				}
			}

			// Validating Commission Paid.
			if (!CCAStaticMethods.isEmpty(csvCommssionPaid)) {
				vCommssionPaid = subValHlpr.validateCommissionPaid(csvCommssionPaid);
				if (vCommssionPaid.equals("true") == false) {
					isValidCPaid = false;
					AppealSubmissionError asError = new AppealSubmissionError();
					asError.seterrorCode(vCommssionPaid);
					asError.setExcelRow(templateRow);
					errLst.add(asError);
					rowErrCnt++;
				}
			}

			// Validating Commission Due.
			if (!CCAStaticMethods.isEmpty(csvCommissionDue)) {
				vCommissionDue = subValHlpr.validateCommissionDue(csvCommissionDue);
				if (vCommissionDue.equals("true") == false) {
					isValidCDue = false;
					AppealSubmissionError asError = new AppealSubmissionError();
					asError.seterrorCode(vCommissionDue);
					asError.setExcelRow(templateRow);
					errLst.add(asError);
					rowErrCnt++;
				}
			}
			
			// Validating transaction date.
			vTransactionDate = subValHlpr.validateTransactionDate(csvTransactionDate);
			// Transaction Date has no emptiness guard, so it is validated on every row, blank or
			// not.
			if (vTransactionDate.equals("true") == false) {
				isTransDate = false;
				AppealSubmissionError asError = new AppealSubmissionError();
				asError.seterrorCode(vTransactionDate);
				asError.setExcelRow(templateRow);
				rowErrCnt++;
				errLst.add(asError);
			}
			
			// Validating rebate life on file.
			if (!CCAStaticMethods.isEmpty(csvRebateLifeOnFile)) {
				vRebateLifeOnFile = subValHlpr.validateRebateFile(csvRebateLifeOnFile);
				if (vRebateLifeOnFile.equals("true") == false) {
					AppealSubmissionError asError = new AppealSubmissionError();
					asError.seterrorCode(vRebateLifeOnFile);
					asError.setExcelRow(templateRow);
					rowErrCnt++;
					errLst.add(asError);
				}
			}
				
			// Validating submissions appealId.
			if (!CCAStaticMethods.isEmpty(csvAppealId)) {
				// This checks only the value itself; whether the id actually exists is decided
				// later, against appBatchMap, and only for rows that passed every check.
				vAppealId = subValHlpr.validateAppealID(csvAppealId);
				if (vAppealId.equals("true") == false) {
					AppealSubmissionError asError = new AppealSubmissionError();
					asError.seterrorCode(vAppealId);
					asError.setExcelRow(templateRow);
					rowErrCnt++;
					errLst.add(asError);
				}
			}

			// Validating Submitter comments.
			vSubmitterComments = subValHlpr.validateSubmitterComments(csvSubmitterComments);
			// Submitter comments are the last check, so any error for them comes last in errLst; a
			// row failing only technology and this check lists the technology error first.
			if (vSubmitterComments.equals("true") == false) {
				AppealSubmissionError asError = new AppealSubmissionError();
				asError.seterrorCode(vSubmitterComments);
				asError.setExcelRow(templateRow);
				rowErrCnt++;
				errLst.add(asError);
			}

			// A failed row keeps every cleaned cell value plus its row number and error list, so
			// the caller can report the whole row back together with its errors.
			if (rowErrCnt > 0) {
				AppealSubmission subFailure = new AppealSubmission();
				subFailure.setAgentCode(csvAgentCode);
				subFailure.setTechnology(csvTechnology);
				subFailure.setImeiSimeEsnMeidMacid(csvImeiSimeEsnMeidMacid);
				subFailure.setPtnMin(csvPtnMin);
				subFailure.setPhoneModel(csvPhoneModel);
				subFailure.setBan(csvBan);
				subFailure.setCustomerName(csvCustomerName);
				subFailure.setRequestType(csvRequestType);
				subFailure.setRequestSubType(csvRequestSubType);
				subFailure.setPlanName(csvPlanName);
				subFailure.setAddAPhone(csvAddAPhone);
				subFailure.setLTSRank(csvLTSRank);
				subFailure.setMonthlyRecurringCharge(csvMonthlyRecurringCharge);
				subFailure.setCommssionPaid(csvCommssionPaid);
				subFailure.setCommissionDue(csvCommissionDue);
				subFailure.setTransactionDate(csvTransactionDate);
				subFailure.setDealerShip(csvDealerShip);
				subFailure.setContractLength(csvContractLength);
				subFailure.setRebateLifeOnFile(csvRebateLifeOnFile);
				subFailure.setLiabilityType(csvLiabilityType);
				subFailure.setAppealId(csvAppealId);
				subFailure.setSubmitterComments(csvSubmitterComments);
				subFailure.setExcelRow(templateRow);
				subFailure.setErrorList(errLst);
				csvFailureLst.add(subFailure);
			}

			// Reached only when every check passed; the Appeal ID cell then decides between the
			// batch list, the success list and a late failure.
			if (rowErrCnt == 0) {
				
				AppealSubmission subSuccess = new AppealSubmission();
				// subFailure is used only by the unknown-Appeal-ID branch below.
				AppealSubmission subFailure = new AppealSubmission();
				
				subSuccess.setAgentCode(csvAgentCode);
				subSuccess.setTechnology(csvTechnology);
				subSuccess.setImeiSimeEsnMeidMacid(csvImeiSimeEsnMeidMacid);
				subSuccess.setPtnMin(csvPtnMin);
				subSuccess.setPhoneModel(csvPhoneModel);
				subSuccess.setBan(csvBan);
				subSuccess.setCustomerName(csvCustomerName);
				subSuccess.setRequestType(csvRequestType);
				subSuccess.setRequestSubType(csvRequestSubType);
				subSuccess.setPlanName(csvPlanName);
				subSuccess.setAddAPhone(csvAddAPhone);
				subSuccess.setLTSRank(csvLTSRank);
				subSuccess.setMonthlyRecurringCharge(csvMonthlyRecurringCharge);
				subSuccess.setCommssionPaid(csvCommssionPaid);
				subSuccess.setCommissionDue(csvCommissionDue);
				subSuccess.setTransactionDate(csvTransactionDate);
				subSuccess.setDealerShip(csvDealerShip);
				subSuccess.setContractLength(csvContractLength);
				subSuccess.setRebateLifeOnFile(csvRebateLifeOnFile);
				subSuccess.setLiabilityType(csvLiabilityType);
				subSuccess.setSubmitterComments(csvSubmitterComments);

				
				if (!CCAStaticMethods.isEmpty(csvAppealId)) {

					// A supplied Appeal ID that exists in appBatchMap sends the row to the batch
					// list, carrying the matching batch id and an empty error list.
					if (appBatchMap.containsKey(csvAppealId)) {
							deleteLst.add(csvAppealId);
							subSuccess.setAppealId(csvAppealId);
							subSuccess.setBatchID((String) appBatchMap.get(csvAppealId));
							subSuccess.setExcelRow(templateRow);
							subSuccess.setErrorList(errLst);
							csvSuccessBatchLst.add(subSuccess);
						}
					else {
						// The Appeal ID is well formed but not in appBatchMap, so ERR70 is added
						// and the row moves to the failure list. The entry put there is
						// subFailure, which receives only the row number and the error list.
						AppealSubmissionError asError = new AppealSubmissionError();
						asError.seterrorCode("ERR70");
						asError.setExcelRow(templateRow);
						errLst.add(asError);
						rowErrCnt++;
						subFailure.setExcelRow(templateRow);
						subFailure.setErrorList(errLst);
						csvFailureLst.add(subFailure);
					}
				}
				else {
					String subAppealId = "";
					// One sequence call is made per clean row without an Appeal ID. The loop keeps
					// the Sub_Appeal_Id from the last returned row, and the id stays "" if the
					// call returns no rows.
					SearchResults submissionAppealID = ejb.getSubmissionAppealIdSEQ();
					while (submissionAppealID.nextRow()) {
						subAppealId = submissionAppealID.getValue("Sub_Appeal_Id").toString();
					}
					subSuccess.setAppealId(subAppealId);
					subSuccess.setExcelRow(templateRow);
					subSuccess.setErrorList(errLst);
					csvSuccessLst.add(subSuccess);
					
				}
			}
			// Incremented for every record, whatever its outcome, so each reported row number
			// keeps matching its position in the template.
			templateRow++;

		}
		// The order of these adds fixes the indexes documented on the method: 0 is failures, 1 is
		// new-id successes and 2 is batch successes. Callers that read the result by position
		// depend on this order.
		ResultLst.add(csvFailureLst);
		ResultLst.add(csvSuccessLst);
		ResultLst.add(csvSuccessBatchLst);
		return ResultLst;
	}
	
	/**
	 * Each constant is the column key passed to subCsvRecords.getValue, so it must equal the
	 * column name in the extracted records.
	 */
	public static final String AGENT_CODE_SCID 				= "Agent Code/SCID";
	public static final String TECHNOLOGY 					= "Technology";
	public static final String IMEI_SIM_ESN_MEID_MACID 		= "IMEI/SIM/ESN/MEID/MACID";
	public static final String PTN_MIN 						= "PTN/MIN";
	public static final String PHONE_MODEL 					= "Phone Model";
	public static final String BAN 							= "BAN";
	public static final String CUSTOMER_NAME 				= "Customer Name";
	public static final String REQEST_TYPE 					= "Request Type";
	public static final String REQUEST_SUB_TYPE 			= "Request Sub Type";
	public static final String PLANNAME_SOC 				= "Plan Name/SOC";
	public static final String ADD_PHONE 					= "ADD-A-PHONE";
	public static final String LTS_RANK 					= "LTS Rank";
	public static final String MONTHLY_RECURRING_CHARGE 	= "Monthly Recurring Charge";
	public static final String COMMISSION_PAID				= "Commission Paid";
	public static final String COMMISSION_DUE				= "Commission Due";
	public static final String TRANSACTION_DATE 			= "Transaction Date";
	public static final String REBATE_LIFE_ON_FILE	 		= "Rebate Life On File";
	public static final String APPEAL_ID			 		= "Appeal ID";
	public static final String SUBMITTER_COMMENTS	 		= "Submitter Comments";
	public static final String DIRECT_SHIP	 				= "Direct Ship";
	public static final String CONTRACT_LENGTH	 			= "Contract Length";
	public static final String LIABILITY_TYPE	 			= "Liability Type";
	
	
}//End of class

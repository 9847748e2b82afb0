package com.ralretra.intranet.calculationAppeals.business.logic.disputeres;

import com.ralretra.intranet.calculationAppeals.util.CCADate;
import com.ralretra.intranet.calculationAppeals.util.CCAStaticMethods;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;

/**
 * This is a helper class containing the template validation functions.
 */

public class TemplatesValidationHelper implements Serializable {

	/**
	 * This is a helper function for validating the Technology received in CSV
	 * file.
	 * 
	 * @param csvTechnology
	 * @param technologyList
	 * @return
	 */
	public String validateTechnology(String csvTechnology,
			ArrayList technologyList) {
		// Every validator returns the string "true" when the value passes and an error code
		// otherwise. A null value throws NullPointerException on trim. Whitespace-only counts as
		// blank, but the list lookup uses the untrimmed value, so " X" does not match "X".
		String validTechnology = "true";
		if (csvTechnology.trim().length() == 0 || csvTechnology.trim().equalsIgnoreCase("")) {
			validTechnology = "ERR48";
		} else {
			if (!technologyList.contains(csvTechnology)) {
				validTechnology = "ERR47";
			}
		}
		return validTechnology;
	}

	/**
	 * This is a helper function for validating the Request Type received in CSV
	 * file.
	 * 
	 * @param csvReqType
	 * @param reqTypeList
	 * @return
	 */
	public String validateRequestType(String csvReqType, ArrayList reqTypeList) {
		String validReqType = "true";
		if (csvReqType.trim().length() == 0 || csvReqType.trim().equalsIgnoreCase("")) {
			validReqType = "ERR42";
		} else {
			if (!reqTypeList.contains(csvReqType)) {
				validReqType = "ERR41";
			}
		}
		return validReqType;
	}

	/**
	 * This is a helper function for validating the Request Sub Type received in
	 * CSV file.
	 * 
	 * @param csvReqSubType
	 * @param reqSubTypeList
	 * @return
	 */
	public String validateRequestSubType(String csvReqSubType,
			ArrayList reqSubTypeList) {
		String validReqSubType = "true";
		if (csvReqSubType.trim().length() == 0 || csvReqSubType.trim().equalsIgnoreCase("")) {
			validReqSubType = "ERR40";
		} else {
			if (!reqSubTypeList.contains(csvReqSubType)) {
				validReqSubType = "ERR39";
			}
		}
		return validReqSubType;
	}

	/**
	 * This is a helper function for validating the Dealer Ship received in CSV
	 * file.
	 * 
	 * @param csvDealerShip
	 * @param dealerShipList
	 * @return
	 */
	public String validateDealerShip(String csvDealerShip,
			ArrayList dealerShipList) {
		String validDealerShip = "true";
		if (csvDealerShip.trim().length() == 0 || csvDealerShip.trim().equalsIgnoreCase("")) {
			validDealerShip = "ERR16";
		} else {
			if (!dealerShipList.contains(csvDealerShip)) {
				validDealerShip = "ERR15";
			}
		}
		return validDealerShip;
	}

	/**
	 * This is a helper function for validating the Liability Type received in
	 * CSV file.
	 * 
	 * @param csvLiabilityType
	 * @param liabilityTypeList
	 * @return
	 */
	public String validateLiabilityType(String csvLiabilityType,
			ArrayList liabilityTypeList) {
		String validLiabilityType = "true";
		if (csvLiabilityType.trim().length() == 0 || csvLiabilityType.trim().equalsIgnoreCase("")) {
			validLiabilityType = "ERR22";
		} else {
			if (!liabilityTypeList.contains(csvLiabilityType)) {
				validLiabilityType = "ERR21";
			}
		}
		return validLiabilityType;
	}

	/**
	 * This is a helper function for validating the Action received in CSV file.
	 * 
	 * @param csvAction
	 * @param actionLst
	 * @return
	 */
	public String validateAction(String csvAction, ArrayList actionLst) {
		String validAction = "true";
		if (csvAction.trim().length() == 0 || csvAction.trim().equalsIgnoreCase("")) {
			validAction = "ERR01";
		} else {
			if (!actionLst.contains(csvAction)) {
				validAction = "ERR02";
			}
		}
		return validAction;
	}

	/**
	 * This is a helper function for validating the Reason Code received in CSV
	 * file.
	 * 
	 * @param csvReasonCode
	 * @param reasonCdLst
	 * @return
	 */
	public String validateReasonCode(String csvReasonCode, ArrayList reasonCdLst) {
		String validReasonCode = "true";
		// There is no blank check here, so a blank code passes only if the list holds it.
		if(!reasonCdLst.contains(csvReasonCode)) {
			validReasonCode = "ERR31";
		}
		return validReasonCode;
	}

	/**
	 * This is a helper function for validating the Researched By received in
	 * CSV file.
	 * 
	 * @param csvResearchedBy
	 * @return
	 */
	public String validateResearchedBy(String csvResearchedBy) {
		String validResearchedBy = "true";
		if (csvResearchedBy.trim().length() == 0 || csvResearchedBy.trim().equalsIgnoreCase("")) {
			validResearchedBy = "ERR44";
		} else if (!(csvResearchedBy.trim().equalsIgnoreCase(""))
				&& csvResearchedBy.trim().length() > 255) {
			// length error when length > 255 
			validResearchedBy = "ERR43";
		}
		return validResearchedBy;
	}

	/**
	 * This is a helper function for validating the Reconciler ID received in
	 * CSV file.
	 * 
	 * @param csvReconcilerId
	 * @return
	 */
	public String validateReconcilerId(String csvReconcilerId) {
		String validRecId = "true";
		// Blank is accepted. This shares ERR43 with the length error in validateResearchedBy.
		if (!(csvReconcilerId.trim().equalsIgnoreCase("")) && csvReconcilerId.trim().length() > 50) {
			// length error when length > 50 
			validRecId = "ERR43";
		}
		return validRecId;
	}

	/**
	 * This is a helper function for validating the Agent Code received in CSV
	 * file.
	 * 
	 * @param csvAgentCode
	 * @return
	 */
	public String validateAgentCode(String csvAgentCode) {
		String validAgentCode = "true";
		// Blank gives ERR04. Otherwise the untrimmed value must be ASCII letters and digits only,
		// so surrounding spaces give ERR81.
		if (csvAgentCode.trim().length() == 0 || csvAgentCode.trim().equalsIgnoreCase("")) {
			validAgentCode = "ERR04";
		} else if (!isAlphaNumeric(csvAgentCode)) {
			validAgentCode = "ERR81";
		}
		return validAgentCode;
	}

	/**
	 * This is a helper function for validating the PTN received in CSV file.
	 * 
	 * @param csvPTN
	 * @return
	 */
	public String validatePTNMIN(String csvPTN) {
		String validPTN = "true";
		if (csvPTN.trim().length() == 0 || csvPTN.trim().equalsIgnoreCase("")) {
			validPTN = "ERR30";
		} else {
			if (csvPTN.trim().length() > 0 && !(csvPTN.trim().equalsIgnoreCase(""))) {
				if (!isNumeric(csvPTN)) {
					validPTN = "ERR29";
				}

			}
		}
		// csvPTN should not be empty string when checking the length 
		if ((!csvPTN.trim().equalsIgnoreCase("")) && (csvPTN.trim().length() != 10)) {
			// This runs after the numeric check and overwrites its result, so "12ab" returns ERR28
			// while "12345abcde" returns ERR29. The trimmed value must be exactly 10 characters.
			validPTN = "ERR28";
		}
		return validPTN;
	}

	/**
	 * This is a helper function for validating the IMEI received in CSV file.
	 * 
	 * @param csvIMEI
	 * @return
	 */
	public String validateIMEI(String csvIMEI) {
		String validIMEI = "true";
		if (csvIMEI.trim().length() == 0 || csvIMEI.trim().equalsIgnoreCase("")) {
			validIMEI = "ERR19";
		} else {
			// The character check runs on the untrimmed value, so surrounding spaces give ERR82.
			// The 18-character limit is checked only once the characters pass.
			if (!isAlphaNumeric(csvIMEI)) {
				validIMEI = "ERR82";
			} else if (!(csvIMEI.trim().equalsIgnoreCase("")) && csvIMEI.trim().length() > 18) {
				// length error when length > 18 
				validIMEI = "ERR20";
			}
		}
		return validIMEI;
	}
	
	/**
	 * This is a helper function for validating the Transaction Date received in CSV file.
	 * 
	 * @param csvTransDate
	 * @return
	 */
	public String validateTransactionDate(String csvTransDate) {
		String validTransDate = "true";
		if (csvTransDate.trim().length() == 0 || csvTransDate.trim().equalsIgnoreCase("")) {
			validTransDate = "ERR50";
		} else {
			if (!validateDate(csvTransDate)) {
				validTransDate = "ERR49";
			}
		}
		return validTransDate;
	}
	
	/**
	 * This is a helper function for validating the Reconciler Upload Date received in CSV file.
	 * 
	 * @param csvReconcilerUploadDate
	 * @return
	 */
	public String validateReconcilerUploadDate(String csvReconcilerUploadDate) {
		String validRecUpldDate = "true";
		if (csvReconcilerUploadDate.trim().length() == 0 || csvReconcilerUploadDate.trim().equalsIgnoreCase("")) {
			validRecUpldDate = "ERR38";
		} else {
			if (!validateDate(csvReconcilerUploadDate)) {
				validRecUpldDate = "ERR37";
			}
		}
		return validRecUpldDate;
	}
	
	/**
	 * This is a helper function for validating the Reconciler Comments received in CSV file.
	 * 
	 * @param csvRecComments
	 * @return
	 */
	public String validateReconcilerComments(String csvRecComments) {
		String validRecComments = "true";
		if (csvRecComments.trim().length() == 0 || csvRecComments.trim().equalsIgnoreCase("")) {
			validRecComments = "ERR34";
		} else if (!(csvRecComments.trim().equalsIgnoreCase("")) && csvRecComments.trim().length() > 500) {
			// length error when length > 500 
			validRecComments = "ERR35";
		}
		return validRecComments;
	}
		
	/**
	 * This is a helper function for validating the Submitter Comments received in CSV file.
	 * 
	 * @param csvSubComments
	 * @return
	 */
	public String validateSubmitterComments(String csvSubComments) {
		String validSubComments = "true";
		if (csvSubComments.trim().length() == 0 || csvSubComments.trim().equalsIgnoreCase("")) {
			validSubComments = "ERR45";
		} else if (!(csvSubComments.trim().equalsIgnoreCase("")) && csvSubComments.trim().length() > 500) {
			// length error when length > 500 
			validSubComments = "ERR46";
		}
		return validSubComments;
	}
	

	/**
	 * This is a helper function for validating the Phone Model received in CSV
	 * file.
	 * 
	 * @param csvPhoneModel
	 * @return
	 */
	public String validatePhoneModel(String csvPhoneModel) {
		String validPhoneModel = "true";
		// This runs before the length check, so a blank model gets ERR83, and a long model with a
		// bad character also gets ERR83 rather than ERR26.
		if (!isAlphaNumericWithString(csvPhoneModel)) {
			validPhoneModel = "ERR83";
		}
		else if (!csvPhoneModel.trim().equalsIgnoreCase("") && csvPhoneModel.trim().length() > 50)
		{
			// length error when length > 50 
			validPhoneModel = "ERR26";
		}
		return validPhoneModel;
	}

	/**
	 * This is a helper function for validating the Rebate File received in CSV
	 * file.
	 * 
	 * @param csvRebateFile
	 * @return
	 */
	public String validateRebateFile(String csvRebateFile) {
		String validRebateFile = "true";		
		// Blank is accepted. The length check below runs regardless and overwrites ERR32, so "abc"
		// returns ERR33 and "ab" returns ERR32. isNumeric sees the untrimmed value, so " 5" fails.
		if (csvRebateFile.trim().length() > 0 && !(csvRebateFile.trim().equalsIgnoreCase(""))) {
			if (!isNumeric(csvRebateFile)) {
				validRebateFile = "ERR32";
			}			
		}
		// csvRebateFile should not be empty string when checking for length
		if (!(csvRebateFile.trim().equalsIgnoreCase("")) && csvRebateFile.trim().length() > 2) {
			validRebateFile = "ERR33";
		}
		return validRebateFile;
	}

	/**
	 * This is a helper function for validating the BAN received in CSV file.
	 * 
	 * @param csvBAN
	 * @return
	 */
	public String validateBAN(String csvBAN) {
		String validBAN = "true";
		// This follows the same pattern as validateRebateFile with a limit of 10 characters, so
		// "12345678901x" returns ERR08, not ERR07.
		if (csvBAN.trim().length() > 0 && !(csvBAN.trim().equalsIgnoreCase(""))) {
			if (!isNumeric(csvBAN)) {
				validBAN = "ERR07";
			}
		}
		// csvBAN should not be empty string when checking the length 
		if ((!csvBAN.trim().equalsIgnoreCase("")) && (csvBAN.trim().length() > 10)) {
			validBAN = "ERR08";
		}
		return validBAN;
	}

	/**
	 * This is a helper function for validating the Plan Name received in CSV
	 * file.
	 * 
	 * @param csvPlanName
	 * @return
	 */
	public String validatePlanName(String csvPlanName) {
		String validPlanName = "true";
		if (!(csvPlanName.trim().equalsIgnoreCase("")) && csvPlanName.trim().length() > 100) {
			// length error when length > 100 
			validPlanName = "ERR27";
		}
		return validPlanName;
	}

	/**
	 * This is a helper function for validating the Commission Paid received in
	 * CSV file.
	 * 
	 * @param csvCommissionPaid
	 * @return
	 */
	public String validateCommissionPaid(String csvCommissionPaid) {
		String validCommissionpaid = "true";
		// An empty string or a lone minus sign fails isDecNumeric, and null throws. A whole
		// number with no dot, such as "-12", is accepted by isDecNumeric alone.
		if (!isDecNumeric(csvCommissionPaid)) {
			validCommissionpaid = "ERR11";
		} else {

			if (csvCommissionPaid.indexOf(".") != -1) {
				// lastIndexOf splits at the final dot, so "1.2.3", which isDecNumeric lets
				// through, leaves firstStr "1.2", and isNegNumeric rejects that below. A leading
				// dot as in ".5" leaves firstStr empty, and isNegNumeric rejects it. A trailing
				// dot as in "5." leaves lastStr empty, and isNumeric rejects it.
				String firstStr = csvCommissionPaid.substring(0, csvCommissionPaid
						.lastIndexOf("."));
				String lastStr = csvCommissionPaid.substring(csvCommissionPaid
						.lastIndexOf(".") + 1, csvCommissionPaid.length());
				if (isNegNumeric(firstStr) == false
						|| isNumeric(lastStr) == false) {
					validCommissionpaid = "ERR11";
				} else if (lastStr.length() > 2) {
					validCommissionpaid = "ERR12";
				}
			}
		}
		return validCommissionpaid;
	}

	/**
	 * This is a helper function for validating the Commission Due received in
	 * CSV file.
	 * 
	 * @param csvCommissionDue
	 * @return
	 */
	public String validateCommissionDue(String csvCommissionDue) {
		String validCommissionDue = "true";
		if (!isDecNumeric(csvCommissionDue)) {
			validCommissionDue = "ERR09";
		} else {

			if (csvCommissionDue.indexOf(".") != -1) {
				String firstStr = csvCommissionDue.substring(0, csvCommissionDue
						.lastIndexOf("."));
				String lastStr = csvCommissionDue.substring(csvCommissionDue
						.lastIndexOf(".") + 1, csvCommissionDue.length());
				if (isNegNumeric(firstStr) == false
						|| isNumeric(lastStr) == false) {
					validCommissionDue = "ERR09";
				} else if (lastStr.length() > 2) {
					validCommissionDue = "ERR10";
				}
			}
		}
		return validCommissionDue;
	}

	/**
	 * This is a helper function for validating the MRC received in CSV file.
	 * 
	 * @param csvMRC
	 * @return
	 */
	public String validateMRC(String csvMRC) {
		String validMRC = "true";
		if (csvMRC.trim().length() == 0 || csvMRC.trim().equalsIgnoreCase("")) {
			validMRC = "ERR25";
		} else if (!isDecNumeric(csvMRC)) {
			validMRC = "ERR23";
		} else if (csvMRC.indexOf(".") != -1) {
			String firstStr = csvMRC.substring(0, csvMRC.lastIndexOf("."));
			String lastStr = csvMRC.substring(csvMRC.lastIndexOf(".") + 1, csvMRC
					.length());
			// Since && binds tighter than ||, this reads as (firstStr non-empty and not a signed
			// integer) or (lastStr non-empty and not digits). Unlike the other amount checks, an
			// empty side is allowed here, so ".5" and "5." both pass.
			if ((firstStr != null) && (!firstStr.equals(""))
					&& (isNegNumeric(firstStr) == false) || (lastStr != null) && (!lastStr.equals("")) && (isNumeric(lastStr) == false)) {
				validMRC = "ERR23";
			} else if (lastStr.length() > 2) {
				validMRC = "ERR24";
			}
		}
		return validMRC;
	}

	/**
	 * This is a helper function for validating the Contract Length received in
	 * CSV file.
	 * 
	 * @param csvContractLength
	 * @param contractLengthLst
	 * @return
	 */
	public String validateContractLength(String csvContractLength,
			ArrayList contractLengthLst) {
		String validContractLength = "true";

		if (!(csvContractLength.trim().length() > 0) || csvContractLength.trim().equalsIgnoreCase("")) {
			// blank values are accepted here
		} else if (!contractLengthLst.contains(csvContractLength)) {
			validContractLength = "ERR13";
		}
		return validContractLength;
	}

	/**
	 * This is a helper function for validating the Appeal ID received in CSV
	 * file.
	 * 
	 * @param csvAppealId
	 * @return
	 */
	public String validateAppealID(String csvAppealId) {
		String validAppealId = "true";
		if (csvAppealId.trim().length() == 0 || csvAppealId.trim().equalsIgnoreCase("")) {
			validAppealId = "ERR06";
		} else if (!isNumeric(csvAppealId)) {
			validAppealId = "ERR05";
		}
		return validAppealId;
	}

	/**
	 * This is a helper function for validating the Customer Name received in CSV
	 * file.
	 * 
	 * @param csvCustomerName
	 * @return
	 */
	public String validateCustomerName(String csvCustomerName) {
		String validCustomerName = "true";
		if (!(csvCustomerName.trim().equalsIgnoreCase("")) && csvCustomerName.trim().length() > 255) {
			// length error when length > 255 
			validCustomerName = "ERR14";
		}		
		return validCustomerName;
	}

	/**
	 * This is a helper function for validating the Add Phone received in CSV
	 * file.
	 * 
	 * @param csvAddPhone
	 * @param addPhoneList
	 * @return
	 */
	public String validateAddPhone(String csvAddPhone, ArrayList addPhoneList) {
		String validateAddPhone = "true";
		// Blank is accepted. A non-blank value must be in the list exactly as given.
		if (csvAddPhone.trim().length() > 0 && !csvAddPhone.trim().equalsIgnoreCase("")) {
			if (!addPhoneList.contains(csvAddPhone)) {
				validateAddPhone = "ERR03";
			}			
		}
		return validateAddPhone;
	}

	/**
	 * This is a helper function for validating the Escalation Comments received in CSV
	 * file.
	 * 
	 * @param csvEscComments
	 * @return
	 */
	public String validateEscalationComments(String csvEscComments) {
		String validEscComments = "true";
		if (csvEscComments.trim().length() == 0 || csvEscComments.trim().equalsIgnoreCase("")) {
			// This uses the same codes, ERR45 and ERR46, as validateSubmitterComments.
			validEscComments = "ERR45";
		} else if (!(csvEscComments.trim().equalsIgnoreCase("")) && csvEscComments.trim().length() > 500) {
			// length error when length > 500 
			validEscComments = "ERR46";
		}
		return validEscComments;
	}
	
	/**
	 * This is a helper function for validating the New Used Indicator received in CSV file.
	 * 
	 * @param csvNewUsedIndicator
	 * @param newUsedIndList
	 * @return
	 */
	public String validateNewUsedIndicator(String csvNewUsedIndicator, ArrayList newUsedIndList) {
		String validNewUsedInd = "true";
		if (!(csvNewUsedIndicator.trim().length() > 0) || csvNewUsedIndicator.trim().equalsIgnoreCase("")) {
			// blank values are accepted here
		} else if (!newUsedIndList.contains(csvNewUsedIndicator)) {
			validNewUsedInd = "ERR51";
		}
		return validNewUsedInd;
	}
	
	/**
	 * This is a helper function for validating the Service Type received in CSV file.
	 * 
	 * @param csvServiceType
	 * @param serviceTypeList
	 * @return
	 */
	public String validateServiceType(String csvServiceType, ArrayList serviceTypeList) {
		String validServType = "true";
		if (!(csvServiceType.trim().length() > 0) || csvServiceType.trim().equalsIgnoreCase("")) {
			// blank values are accepted here
		} else if (!serviceTypeList.contains(csvServiceType)) {
				validServType = "ERR69";
		}
		return validServType;
	}
	
	/**
	 * This is a helper function for validating the Number Of Days Active received in CSV
	 * file.
	 * 
	 * @param csvNumberOfDaysActive
	 * @return
	 */
	public String validateNumberOfDaysActive(String csvNumberOfDaysActive) {
		String validDaysActive = "true";
		// An empty value returns ERR52, since isNumeric rejects empty strings. Signs and decimals
		// are rejected too.
		if (!this.isNumeric(csvNumberOfDaysActive)) {
			validDaysActive = "ERR52";
		}
		return validDaysActive;
	}

	/**
	 * This is a helper function for validating a date received in the CSV file.
	 * 
	 * @return
	 */
	public String validateCSVDate(String valDate, String returnErrCode) {
		String validDate = "true";
		// The caller chooses the code returned on failure. Null or blank input also fails, as
		// validateDate rejects it.
		if (!validateDate(valDate)) {
			return returnErrCode;
		}
		return validDate;
	}
	
	/**
	 * This is a helper function for validating the Dollar Amount received in
	 * CSV file.
	 * 
	 * @param csvDollarAmount
	 * @return
	 */
	public String validateDollarAmount(
			String csvDollarAmount) {
		String validDollarAmt = "true";
		// This follows validateCommissionPaid: ERR54 for a malformed amount and ERR55 for more
		// than two decimal places. The ADJ validators below repeat this with their own code pairs.
		if (!isDecNumeric(csvDollarAmount)) {
			validDollarAmt = "ERR54";
		} else {
			if (csvDollarAmount.indexOf(".") != -1) {
				String firstStr = csvDollarAmount.substring(0, csvDollarAmount.lastIndexOf("."));
				String lastStr = csvDollarAmount.substring(csvDollarAmount.lastIndexOf(".") + 1, csvDollarAmount
								.length());
				if (isNegNumeric(firstStr) == false
						|| isNumeric(lastStr) == false) {
					validDollarAmt = "ERR54";
				} else if (lastStr.length() > 2) {
					validDollarAmt = "ERR55";
				}
			}
		}
		return validDollarAmt;
	}
	
	
	/**
	 * This is a helper function for validating the MRC ADJ received in
	 * CSV file.
	 * 
	 * @param csvMrcAdj
	 * @return
	 */
	public String validateMRCADJ(
			String csvMrcAdj) {
		String validMRCADJ = "true";
		if (!isDecNumeric(csvMrcAdj)) {
			validMRCADJ = "ERR57";
		} else {
			if (csvMrcAdj.indexOf(".") != -1) {
				String firstStr = csvMrcAdj.substring(0, csvMrcAdj.lastIndexOf("."));
				String lastStr = csvMrcAdj.substring(csvMrcAdj.lastIndexOf(".") + 1, csvMrcAdj
								.length());
				if (isNegNumeric(firstStr) == false
						|| isNumeric(lastStr) == false) {
					validMRCADJ = "ERR57";
				} else if (lastStr.length() > 2) {
					validMRCADJ = "ERR58";
				}
			}
		}
		return validMRCADJ;
	}
	
	/**
	 * This is a helper function for validating the AAP ADJ received in
	 * CSV file.
	 * 
	 * @param csvAapAdj
	 * @return
	 */
	public String validateAAPADJ(
			String csvAapAdj) {
		String validAApADJ = "true";
		if (!isDecNumeric(csvAapAdj)) {
			validAApADJ = "ERR59";
		} else {
			if (csvAapAdj.indexOf(".") != -1) {
				String firstStr = csvAapAdj.substring(0, csvAapAdj
						.lastIndexOf("."));
				String lastStr = csvAapAdj.substring(csvAapAdj
						.lastIndexOf(".") + 1, csvAapAdj.length());
				if (isNegNumeric(firstStr) == false
						|| isNumeric(lastStr) == false) {
					validAApADJ = "ERR59";
				} else if (lastStr.length() > 2) {
					validAApADJ = "ERR60";
				}
			}
		}
		return validAApADJ;
	}
	
	/**
	 * This is a helper function for validating the MDF ADJ received in
	 * CSV file.
	 * 
	 * @param csvMdfAdj
	 * @return
	 */
	public String validateMDFADJ(
			String csvMdfAdj) {
		String validMDFADJ = "true";
		if (!isDecNumeric(csvMdfAdj)) {
			validMDFADJ = "ERR61";
		} else {
			if (csvMdfAdj.indexOf(".") != -1) {
				String firstStr = csvMdfAdj.substring(0, csvMdfAdj.lastIndexOf("."));
				String lastStr = csvMdfAdj.substring(csvMdfAdj.lastIndexOf(".") + 1, csvMdfAdj
								.length());
				if (isNegNumeric(firstStr) == false
						|| isNumeric(lastStr) == false) {
					validMDFADJ = "ERR61";
				} else if (lastStr.length() > 2) {
					validMDFADJ = "ERR62";
				}
			}
		}
		return validMDFADJ;
	}
	
	/**
	 * This is a helper function for validating the IAI ADJ received in
	 * CSV file.
	 * 
	 * @param csvIaiIurAdj
	 * @return
	 */
	public String validateIAIADJ(
			String csvIaiIurAdj) {
		String validIAIADJ = "true";
		if (!isDecNumeric(csvIaiIurAdj)) {
			validIAIADJ = "ERR63";
		} else {
			if (csvIaiIurAdj.indexOf(".") != -1) {
				String firstStr = csvIaiIurAdj.substring(0, csvIaiIurAdj.lastIndexOf("."));
				String lastStr = csvIaiIurAdj.substring(csvIaiIurAdj.lastIndexOf(".") + 1, csvIaiIurAdj
								.length());
				if (isNegNumeric(firstStr) == false
						|| isNumeric(lastStr) == false) {
					validIAIADJ = "ERR63";
				} else if (lastStr.length() > 2) {
					validIAIADJ = "ERR64";
				}
			}
		}
		return validIAIADJ;
	}
	
	/**
	 * This is a helper function for validating the UPGR ADJ received in
	 * CSV file.
	 * 
	 * @param csvUpgrAdj
	 * @return
	 */
	public String validateUPGRADJ(
			String csvUpgrAdj) {
		String validUPGRADJ = "true";
		if (!isDecNumeric(csvUpgrAdj)) {
			validUPGRADJ = "ERR65";
		} else {
			if (csvUpgrAdj.indexOf(".") != -1) {
				String firstStr = csvUpgrAdj.substring(0, csvUpgrAdj.lastIndexOf("."));
				String lastStr = csvUpgrAdj.substring(csvUpgrAdj.lastIndexOf(".") + 1, csvUpgrAdj
								.length());
				if (isNegNumeric(firstStr) == false
						|| isNumeric(lastStr) == false) {
					validUPGRADJ = "ERR65";
				} else if (lastStr.length() > 2) {
					validUPGRADJ = "ERR66";
				}
			}
		}
		return validUPGRADJ;
	}
	
	/**
	 * This is a helper function for validating the Overlay ADJ received in
	 * CSV file.
	 * 
	 * @param csvOverlayAdj
	 * @return
	 */
	public String validateOverlayADJ(
			String csvOverlayAdj) {
		String validOverlayADJ = "true";
		if (!isDecNumeric(csvOverlayAdj)) {
			validOverlayADJ = "ERR67";
		} else {
			if (csvOverlayAdj.indexOf(".") != -1) {
				String firstStr = csvOverlayAdj.substring(0, csvOverlayAdj.lastIndexOf("."));
				String lastStr = csvOverlayAdj.substring(csvOverlayAdj.lastIndexOf(".") + 1, csvOverlayAdj
								.length());
				if (isNegNumeric(firstStr) == false
						|| isNumeric(lastStr) == false) {
					validOverlayADJ = "ERR67";
				} else if (lastStr.length() > 2) {
					validOverlayADJ = "ERR68";
				}
			}
		}
		return validOverlayADJ;
	}
	
	/**
	 * This is a helper function for validating the RIS ADJ Mir received in
	 * CSV file.
	 * 
	 * @param csvRisMirAdj
	 * @return
	 */
	public String validateRisMirADJ(
			String csvRisMirAdj) {
		String validRisMirADJ = "true";
		if (!isDecNumeric(csvRisMirAdj)) {
			validRisMirADJ = "ERR85";
		} else {
			if (csvRisMirAdj.indexOf(".") != -1) {
				String firstStr = csvRisMirAdj.substring(0, csvRisMirAdj.lastIndexOf("."));
				String lastStr = csvRisMirAdj.substring(csvRisMirAdj.lastIndexOf(".") + 1, csvRisMirAdj
								.length());
				if (isNegNumeric(firstStr) == false
						|| isNumeric(lastStr) == false) {
					validRisMirADJ = "ERR85";
				} else if (lastStr.length() > 2) {
					validRisMirADJ = "ERR86";
				}
			}
		}
		return validRisMirADJ;
	}
	
	/**
	 * This is a helper function for validating the RIS Web ADJ  received in
	 * CSV file.
	 * 
	 * @param csvRisWebAdj
	 * @return
	 */
	public String validateRisWebADJ(
			String csvRisWebAdj) {
		String validRisWebADJ = "true";
		if (!isDecNumeric(csvRisWebAdj)) {
			validRisWebADJ = "ERR87";
		} else {
			if (csvRisWebAdj.indexOf(".") != -1) {
				String firstStr = csvRisWebAdj.substring(0, csvRisWebAdj.lastIndexOf("."));
				String lastStr = csvRisWebAdj.substring(csvRisWebAdj.lastIndexOf(".") + 1, csvRisWebAdj
								.length());
				if (isNegNumeric(firstStr) == false
						|| isNumeric(lastStr) == false) {
					validRisWebADJ = "ERR87";
				} else if (lastStr.length() > 2) {
					validRisWebADJ = "ERR88";
				}
			}
		}
		return validRisWebADJ;
	}
	
	/**
	 * This is a helper function for validating that the total adjustment
	 * matches the Dollar Amount received in CSV file.
	 * 
	 * @param fDollarAmount
	 * @param totalAdj
	 * @return
	 */
	public String validateTotalAdj(float fDollarAmount, float totalAdj) {
		String validTotalADJ = "true";

		if (totalAdj != 0) {
			totalAdj = Round(totalAdj, 2);
		}
		// This is exact float equality. fDollarAmount is not rounded here, so it must match the
		// rounded total exactly. Skipping Round for zero changes nothing, since zero rounds to
		// zero.
		if (fDollarAmount != totalAdj) {
			validTotalADJ = "ERR56";
		}
		return validTotalADJ;
	}

	public boolean isNumeric(String numeric) {
		// The flag starts false and is set true only inside the loop, so an empty string returns
		// false. Only ASCII digits count; signs, dots and spaces fail.
		boolean validNumeric = false;
		for (int i = 0; i < numeric.length(); i++) {
			char nextChar = numeric.charAt(i);
			if (!(nextChar >= '0' && nextChar <= '9')) {
				validNumeric = false;
				break;
			}
			validNumeric = true;
		}
		return validNumeric;
	}

	public boolean isNegNumeric(String numeric) {
		boolean validNumeric = false;
		if (numeric.length() == 0) {
			return false;
		}
		// Check for the first character being a digit or '-'
		char firstChar = numeric.charAt(0);
		if ((firstChar >= '0' && firstChar <= '9') || firstChar == '-') {
			validNumeric = true;
		} else {
			validNumeric = false;
		}

		if (validNumeric) {
			for (int i = 1; i < numeric.length(); i++) {
				char nextChar = numeric.charAt(i);
				if (!(nextChar >= '0' && nextChar <= '9')) {
					validNumeric = false;
					break;
				}
				validNumeric = true;
			}
		}
		return validNumeric;
	}

	public boolean isDecNumeric(String numeric) {
		boolean validNumeric = false;
		if (numeric.length() == 0 || numeric.equals("-")) {
			return false;
		}
		// Check for the first character being a digit, '-' or '.'
		char firstChar = numeric.charAt(0);
		if ((firstChar >= '0' && firstChar <= '9') || firstChar == '-'
				|| firstChar == '.') {
			validNumeric = true;
		} else {
			validNumeric = false;
		}

		if (validNumeric) {
			for (int i = 1; i < numeric.length(); i++) {
				char nextChar = numeric.charAt(i);
				if (!(nextChar >= '0' && nextChar <= '9')
						&& nextChar != '.') {
					validNumeric = false;
					break;
				}
				validNumeric = true;
			}
		}
		return validNumeric;
	}
	
	public boolean isAlphaNumeric(String alPhaNumeric) {
		// Only ASCII letters and digits count. An empty string returns false, because the flag is
		// set only inside the loop.
		boolean validAlphaNumeric = false;
		for (int i = 0; i < alPhaNumeric.length(); i++) {
			char nextChar = alPhaNumeric.charAt(i);
			if (!((nextChar >= 'a' && nextChar <= 'z') ||
				(nextChar >= 'A' && nextChar <= 'Z') ||
				(nextChar >= '0' && nextChar <= '9'))) {
				validAlphaNumeric = false;
				break;
			}
			validAlphaNumeric = true;
		}
		return validAlphaNumeric;
	}
	
	public boolean isAlphaNumericWithString(String alPhaNumeric) {
		// This is like isAlphaNumeric but also allows spaces. An empty string still returns false,
		// so validatePhoneModel rejects a blank model.
		boolean validAlphaNumericWithString = false;
		for (int i = 0; i < alPhaNumeric.length(); i++) {
			char nextChar = alPhaNumeric.charAt(i);
			if (!((nextChar >= 'a' && nextChar <= 'z') ||
				(nextChar >= 'A' && nextChar <= 'Z') ||
				(nextChar >= '0' && nextChar <= '9') ||
				(nextChar == ' '))) {
				validAlphaNumericWithString = false;
				break;
			}
			validAlphaNumericWithString = true;
		}
		return validAlphaNumericWithString;
	}
	

	// function for rounding the value
	public float Round(float Rval, int Rpl) {
		float p = (float) Math.pow(10, Rpl);
		Rval = Rval * p;
		// Math.round(float) returns an int, so a scaled value beyond Integer.MAX_VALUE clamps;
		// with two places that is any value above about 21474836.47. Example: 3.14159 with 2
		// places scales by 100 to 314.159, rounds to 314 and returns 3.14.
		float tmp = Math.round(Rval);
		return tmp / p;
	}

	// Validates a date received from the CSV file in the MM-dd-yyyy form.
	public boolean validateDate(String csvDate) {
		
		boolean isDateValid = true;
		String DATE_FORMAT = "MM-dd-yyyy";
		
		// Null or blank returns false without reaching the parsing below.
		if(csvDate == null || csvDate.trim().length() == 0) {
			isDateValid = false;
		} else {
		
			// The pattern text is used here only for its length of 10, so "1-1-2020" fails before
			// any parsing.
			if(csvDate.trim().length() != DATE_FORMAT.length())
			{  isDateValid  = false;
				return isDateValid;
			}
			// Check the day and month ranges
			if (csvDate.indexOf("-") != -1) {
				String[] date = csvDate.split("-");
				// A part that is not an integer, or fewer than three parts, make the date invalid.
				if (date.length < 3) {
					return false;
				}
				int month;
				int day;
				int year;
				try {
					month = Integer.parseInt(date[0]);
					day = Integer.parseInt(date[1]);
					year = Integer.parseInt(date[2]);
				} catch (NumberFormatException nfe) {
					return false;
				}
				// Day 31 is accepted for every month at this point. Only February 29 is checked
				// separately, and other impossible days such as 02-30 are left to CCADate.
				if (day < 1 || day > 31 || month < 1 || month > 12) {
					isDateValid = false;
					return isDateValid;
				} else {
					isDateValid = true;
				}
				// Check for February 29 in non-leap years
				if (!isLeapYear(year) && (month == 2 && day == 29)) {
					isDateValid = false;
					return isDateValid;
				}
			}
			
			// A ten-character value with no dash reaches this point without the range checks above
			// and relies on CCADate alone.
			try {
				if (isDateValid) {
					new CCADate(csvDate, DATE_FORMAT);
				}
			} catch (ParseException pe) {
				isDateValid = false;
			}
		} 
		return isDateValid;
	}

	// Checks for leap year
	public boolean isLeapYear(int year) {
		boolean isDateValid = true;
		// This is the Gregorian rule: 1900 is divisible by 100 but not by 400, so it is not leap,
		// while 2000 is leap.
		if (year % 4 == 0) {
			if (year % 100 != 0) {
				return true;
			} else if (year % 400 == 0) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	
	/** This is a helper function for validating the LTS Rank received in CSV file.
	 * @param csvLTSRank
	 * @return
	 */
	public String validateLTSRank(String csvLTSRank) {
		String validLTS = "ERR90";
		if(CCAStaticMethods.isNumeric(csvLTSRank)) {
			if(csvLTSRank.indexOf(".") > -1) {
				return validLTS;
			} else {
				int iLTSRank = Integer.parseInt(csvLTSRank);
				// The rank must be a whole number from 1 to 99 inclusive. Anything containing a
				// dot gets ERR90 rather than the range code ERR91. A value parseInt cannot read
				// throws from here, as there is no catch.
				if(iLTSRank >= 1 && iLTSRank <= 99) {
					return "true";
				} else {
					return "ERR91";
				}
			}
		}
		return validLTS;
	}
	
	/** This is a helper function for validating the Commission Line ID received in CSV file.
	 * @param val
	 * @return
	 */
	public String validateCommLineID(String val) {
		// Any exception thrown while checking maps to ERR94. The 9 to 12 length counts the
		// characters of the value as given, with no trimming.
		String validCommLnID = "ERR94";
		try {
			if(CCAStaticMethods.isNumeric(val)) {
				if(val.indexOf(".") > -1) {
					return validCommLnID;
				} else {
					if(CCAStaticMethods.isPositive(val)) {
						if(val.length() >= 9 && val.length() <= 12) {
							return "true";
						} else {
							return "ERR95";
						}
					} else {
						return validCommLnID;
					}
				}
			}
		} catch(Exception e) {
			return validCommLnID;
		}
		return validCommLnID;
	}
	
	/** This is a helper function for validating the Subscriber Number received in CSV file.
	 * @param val
	 * @return
	 */
	public String validateSubscriberNumber(String val) {
		// This has the same shape as validateCommLineID: ERR96 for any failure and ERR97 when the
		// length is not 8 to 20 characters.
		String validSubNum = "ERR96";
		try {
			if(CCAStaticMethods.isNumeric(val)) {
				if(val.indexOf(".") > -1) {
					return validSubNum;
				} else {
					if(CCAStaticMethods.isPositive(val)) {
						if(val.length() >= 8 && val.length() <= 20) {
							return "true";
						} else {
							return "ERR97";
						}
					} else {
						return validSubNum;
					}
				}
			}
		} catch(Exception e) {
			return validSubNum;
		}
		return validSubNum;
	}
}

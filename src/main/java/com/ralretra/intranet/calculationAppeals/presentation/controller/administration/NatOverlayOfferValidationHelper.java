/*
 * Checks the fields of uploaded offer rows one value at a time and cross-checks the derived
 * amounts within a row. The String validators return the literal "true" when a value passes, and
 * otherwise the empty or format message the caller passed in, so a caller can compare the result
 * with "true" and show any other value as the error. The boolean validators combine amounts read
 * through parseAmount, pass the result through CCAStaticMethods.formatDouble, parse it back and
 * compare it exactly with the stated total. Any exception on that path yields false. Several
 * validators read the two compiled patterns held as instance fields.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.administration;

import com.ralretra.intranet.calculationAppeals.util.CCAStaticMethods;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Apart from the static constants, an instance holds only the two compiled patterns, and Pattern
 * is itself Serializable.
 */
public class NatOverlayOfferValidationHelper implements Serializable {

	public static String OVERLAY_PROCESS_STATUS = "C";
	/**
	 * Message texts for callers to pass in as the error arguments; no method in this class reads
	 * them, and each validator returns whatever message it is given.
	 */
	public static final String VALIDATE_COMMISSION_DEALERTYPE_EMPTY = "Commission DealerType can not be Empty .";
	public static final String VALIDATE_COMMISSION_DEALERTYPE_ERROR = "Commision Dealer Type must be one of the following values:AAFES (or) APPLE (or) BSP EXCL(or) BSP STND (or) LOC EXCL (or) LOC EXCL CBD (or) LOC EXPRF (or) LOC EXPRF CBD (or) LOC STND (or) LOC STND CBD (or) NEXCOM (or) NPI EXCL (or) NPI EXCL CBD (or) NPI STND (or) NPI STND CBD (or) OAR EXCL (or) OAR STND (or) RADIOSHAC (or) RS TARGET(or) BESTBUY (or) MICROSOFT (or) NFM (or) SAMSCLUB (or) SONY (or) SYSTEMAX (or) USACOM (or) WALMART (or) COSTCO (or) FRYS (or) IRS MEIJER (or) TARGET MOBILE (or) SAMSUNG (or) SIMPLY WIRELESS.";
	public static final String VALIDATE_COMMISSION_CATEGORY_EMPTY = "Category cannot be empty.";
	public static final String VALIDATE_COMMISSION_CATEGORY_ERROR = "Category must be one of the following values: Activation (or) Upgrade PR(or) ACT / UPG.";
	public static final String VALIDATE_COMMISSION_MODELID_EMPTY = "ModelID cannot be empty.";
	public static final String VALIDATE_COMMISSION_MODELID_ERROR = "ModelID must be alphanumeric.";
	public static final String VALIDATE_COMMISSION_STARTDATE_EMPTY = "Start Date can not be Empty.";
	public static final String VALIDATE_COMMISSION_STARTDATE_ERROR = "Start Date should be in MM/DD/YYYY format.";
	public static final String VALIDATE_COMMISSION_ENDDATE_EMPTY = "End Date can not be Empty.";
	public static final String VALIDATE_COMMISSION_ENDDATE_ERROR = "End Date should be in MM/DD/YYYY format.";
	public static final String VALIDATE_COMMISSION_PRIOR_STARTDATE_ENDDATE_ERROR = "End Date is prior to Start Date. ";
	public static final String VALIDATE_COMMISSION_MONTHYEAR_STARTDATE_ENDDATE_ERROR = "Start Date and End Date must be in same month/Year. ";
	public static final String VALIDATE_MCF_OFFERAMOUNT_ERROR = "MCF Offer Amount must be numeric.";
	public static final String VALIDATE_FRONTOFSTORES_OFFERAMOUNT_ERROR = "FrontOfStores Offer Amount must be numeric.";
	public static final String VALIDATE_OEMFUNDED_OFFERAMOUNT_ERROR = "OEMFunded Offer Amount must be numeric.";
	public static final String VALIDATE_FULLMIR_OFFERAMOUNT_ERROR = "FullMIR Offer Amount must be numeric.";
	public static final String VALIDATE_MIRPERCENTAGE_ERROR = "MIRPercentage must be numeric and it should be in between 0-100";
	public static final String VALIDATE_REIMBURSEABLEMIR_OFFERAMOUNT_ERROR = "ReimburseableMIR Offer Amount must be numeric.";
	public static final String VALIDATE_PUERTORICOADJMIR_OFFERAMOUNT_ERROR = "PuertoRicoADJMIR Offer Amount must be numeric.";
	public static final String VALIDATE_INSTANT_OFFERAMOUNT_ERROR = "Instant Offer Amount must be numeric.";
	public static final String VALIDATE_DEVICE_SRP_ERROR = "Device SRP Value must be numeric.";
	public static final String VALIDATE_IAIIUR_OFFERAMOUNT_ERROR = "IAI/IUR Offer Amount must be numeric.";
	public static final String VALIDATE_WARROOM_OFFERAMOUNT_ERROR = "WarRoom Offer Amount must be numeric.";
	public static final String VALIDATE_TOTALMARKETING_OFFERAMOUNT_EMPTY = "Total Marketing Offer Amount can not be Empty.";
	public static final String VALIDATE_TOTALMARKETING_OFFERAMOUNT_ERROR = "Total Marketing Offer Amount must be numeric.";
	public static final String VALIDATE_TOTALMARKETINGPUERTORICO_OFFERAMOUNT_EMPTY = "Total Marketing PuertoRico Offer Amount can not be Empty.";
	public static final String VALIDATE_TOTALMARKETINGPUERTORICO_OFFERAMOUNT_ERROR = "Total Marketing PuertoRico Offer Amount must be numeric.";
	public static final String VALIDATE_TOTALSALESFUNDED_OFFERAMOUNT_EMPTY = "Total Sales Funded Offer Amount can not be Empty.";
	public static final String VALIDATE_TOTALSALESFUNDED_OFFERAMOUNT_ERROR = "Total Sales Funded Offer Amount must be numeric.";
	public static final String VALIDATION_REIMBURSEABLEMIR_OFFERAMOUNT_ERROR = "ReimburseableMIR Offer Amount must be equal to Full MIR Offer Amount multiplied by  MIR Percentage.";
	public static final String SUM_TOTALMARKETING_OFFERAMOUNT_ERROR = "Total Marketing Offer Amount must be equal to sum of the fields Reimburseable MIR Offer Amount, Instant Offer Amount, War Room Offer Amount.";
	public static final String SUM_TOTALMARKETINGPUERTORICO_OFFERAMOUNT_ERROR = "Total Marketing Puerto Rico Offer Amount must be equal to sum of the fields Reimburseable MIR Offer Amount, Puerto Rico MIR ADJ Offer Amount, Instant Offer Amount, War Room Offer Amount .";
	public static final String SUM_TOTALSALESFUNDED_OFFERAMOUNT_ERROR = "Total Sales Funded Offer Amount must be equal to sum of the fields MCF Offer Amount, Front of Stores Offer Amount, OEM Offer Amount .";
	public static final String VALIDATE_COMMISSION_DEALERTYPE_DIFF_ERROR = "Commission Dealer Type should be same for all csv Records.";
	public static final String VALIDATE_START_END_DATE_DIFF_ERROR = "Start Date and End Date must be in same month/Year for all the records.";
	public static final String VALIDATE_STARTDATE_PRIVIOUS_LOCKDOWN_ERROR = "Start Date must be greater than or equal to 1st of previous month.";
	public static final String VALIDATE_STARTDATE_CURRENT_LOCKDOWN_ERROR = "Start Date must be greater than or equal to 1st of current month.";
	public static final String VALIDATE_DUPLICATE_ROW_ERROR = "Duplicate Row";
	public static final String VALIDATE_OVERLAP_ROW_ERROR = "Start Date or End Date Overlap with Row ";

	/**
	 * Accepts an optional sign and one to three leading digits, then one of three forms: plain
	 * digits with an optional '.' or ',' decimal of up to two places ("1234.5"), comma thousands
	 * groups with an optional '.' decimal ("1,234.50"), or dot thousands groups with an optional
	 * ',' decimal ("1.234,50"). The pattern is anchored at both ends, so find() succeeds only when
	 * the whole string matches.
	 */
	Pattern numericPattern = Pattern
			.compile("^[+-]?[0-9]{1,3}(?:[0-9]*(?:[.,][0-9]{0,2})?|(?:,[0-9]{3})*(?:\\.[0-9]{0,2})?|(?:\\.[0-9]{3})*(?:,[0-9]{0,2})?)$");
	/**
	 * Requires at least one ASCII letter or digit and nothing else, so spaces, hyphens and
	 * accented letters all fail.
	 */
	Pattern alphaNumericPattern = Pattern.compile("^[a-zA-Z0-9]+$");

	/**
	 * A null value throws NullPointerException at trim(); only whitespace-only input counts as
	 * empty.
	 */
	public String validateDropdownValue(String csvCommissionDealerType,
			ArrayList alldealerType, String empty_error, String errorMessage) {
		String isValidateDropdownValue = "true";

		if (csvCommissionDealerType.trim().length() == 0
				|| csvCommissionDealerType.trim().equalsIgnoreCase("")) {
			isValidateDropdownValue = empty_error;
		} else {
			// ArrayList.contains uses equals on the untrimmed value, so the match is
			// case-sensitive, and "APPLE " with a trailing space fails unless the list holds that
			// exact string.
			if (!alldealerType.contains(csvCommissionDealerType)) {
				isValidateDropdownValue = errorMessage;
			}
		}
		return isValidateDropdownValue;
	}

	public String validateModelID(String csvModelID, String empty_error,
			String errorMessage) {
		String isValidModelID = "true";

		if (csvModelID.trim().length() == 0
				|| csvModelID.trim().equalsIgnoreCase("")) {
			isValidModelID = empty_error;
		}

		// This condition is the exact complement of the one above, so at most one of the two
		// messages can be set.
		if (csvModelID.trim().length() > 0
				&& !csvModelID.trim().equalsIgnoreCase("")) {
			// The untrimmed value is matched, so " AB12" passes the empty check and then fails
			// here because of the leading space.
			Matcher matcher = alphaNumericPattern.matcher(csvModelID);
			if (!matcher.find()) {
				isValidModelID = errorMessage;
			}
		}
		return isValidModelID;
	}

	/**
	 * A blank value gives the empty message; any other value is checked by
	 * CCAStaticMethods.validateDate exactly as received, without trimming.
	 */
	public String validateStartDate(String csvStartDate, String error_empty,
			String errorMessage) {
		String isValidateStartDate = "true";

		if (csvStartDate.trim().length() == 0
				|| csvStartDate.trim().equalsIgnoreCase("")) {
			isValidateStartDate = error_empty;
		} else if (!CCAStaticMethods.validateDate(csvStartDate)) {
			isValidateStartDate = errorMessage;
		}
		return isValidateStartDate;
	}

	public String validateEndDate(String csvEndDate, String error_empty,
			String errorMessage) {
		String isValidateEndDate = "true";

		if (csvEndDate.trim().length() == 0
				|| csvEndDate.trim().equalsIgnoreCase("")) {
			isValidateEndDate = error_empty;
		} else if (!CCAStaticMethods.validateDate(csvEndDate)) {
			isValidateEndDate = errorMessage;
		}
		return isValidateEndDate;
	}

	/**
	 * Optional field: null or zero-length passes as "true". A value is not trimmed, so " " reaches
	 * the pattern and fails.
	 */
	public String validateOfferAmount(String offerAmountValue,
			String errorMessage) {
		String isValidateOfferAmount = "true";
		if (offerAmountValue != null && offerAmountValue.length() != 0) {
			Matcher offerAmtMatcher = numericPattern.matcher(offerAmountValue);
			if (!offerAmtMatcher.find()) {
				isValidateOfferAmount = errorMessage;
			}
		}
		return isValidateOfferAmount;
	}

	/**
	 * Same rules as validateOfferAmount: absent values pass, and present ones must match
	 * numericPattern.
	 */
	public String validateDeviceSRP(String deviceSRPValue, String errorMessage) {
		String isValidateDeviceSRP = "true";
		if (deviceSRPValue != null && deviceSRPValue.length() != 0) {
			Matcher deviceSRPMatcher = numericPattern.matcher(deviceSRPValue);
			if (!deviceSRPMatcher.find()) {
				isValidateDeviceSRP = errorMessage;
			}
		}
		return isValidateDeviceSRP;
	}

	/**
	 * A value passes only if it matches numericPattern and Integer.parseInt also accepts it within
	 * 0 to 100. For example, "50" passes, "150" fails the range check, and "12.5" passes the
	 * pattern but makes parseInt throw, so it fails.
	 */
	public String validateMIRPercentage(String mirPercentage,
			String errorMessage) {
		String isValidateOfferAmount = "true";

		if (mirPercentage != null && mirPercentage.length() != 0) {
			Matcher offerAmtMatcher = numericPattern.matcher(mirPercentage);
			if (!offerAmtMatcher.find()) {
				isValidateOfferAmount = errorMessage;
			}

			try {
				if ((Integer.parseInt(mirPercentage) > 100)
						|| (Integer.parseInt(mirPercentage) < 0)) {
					isValidateOfferAmount = errorMessage;
				}
			} catch (NumberFormatException e) {
				// not a whole number, so it cannot be a valid percentage
				isValidateOfferAmount = errorMessage;
			}
		}

		return isValidateOfferAmount;
	}

	/**
	 * Required variant of validateOfferAmount: blank after trimming gives the empty message, and
	 * otherwise the untrimmed value must match numericPattern.
	 */
	public String validateTotalOfferAmount(String totalOfferAmountValue,
			String emptyErrorCheck, String errorMessage) {
		String isValidateTotalMarketingOfferAmount = "true";

		if (totalOfferAmountValue.trim().length() == 0
				|| totalOfferAmountValue.trim().equalsIgnoreCase("")) {
			isValidateTotalMarketingOfferAmount = emptyErrorCheck;
		} else {
			Matcher offerAmtMatcher = numericPattern
					.matcher(totalOfferAmountValue);
			if (!offerAmtMatcher.find()) {
				isValidateTotalMarketingOfferAmount = errorMessage;
			}
		}
		return isValidateTotalMarketingOfferAmount;
	}

	/**
	 * The reimburseable MIR, instant and war room amounts are summed, with an empty war room
	 * counted as zero. If reimburseable MIR and instant are both empty the method returns false,
	 * and if only one is empty, parseDouble("") throws and the caught exception also yields false.
	 */
	public boolean sumTotalMarketingOfferAmountValidation(
			String reimburseableMIROfferAmount, String instantOfferAmount,
			String warRoomOfferAmount, String csvTotalMarketingOfferAmount) {
		boolean isTotalMarketingOfferAmountValid = false;
		try {
			if (reimburseableMIROfferAmount.length() != 0
					|| instantOfferAmount.length() != 0) {
				// The comparison below is exact double equality, so the reparsed formatted sum and
				// the parsed stated total must come out as the same double. A null argument throws
				// NullPointerException, which the catch also turns into false.
				double totalMarketingOfferAmount = Double
						.parseDouble(CCAStaticMethods
								.formatDouble(parseAmount(reimburseableMIROfferAmount)
										+ parseAmount(instantOfferAmount)
										+ (warRoomOfferAmount.length() == 0 ? 0
												: parseAmount(warRoomOfferAmount))));
				double csvTotalMarketingOfferAmountValue = parseAmount(csvTotalMarketingOfferAmount);
				if (totalMarketingOfferAmount == csvTotalMarketingOfferAmountValue) {
					isTotalMarketingOfferAmountValid = true;
				}
			}
		} catch (Exception e) {
			isTotalMarketingOfferAmountValid = false;
		}
		return isTotalMarketingOfferAmountValid;
	}

	/**
	 * Expected reimburseable amount is full MIR times percentage / 100. For example, "200" and
	 * "25" give 200 * 0.25 = 50.0 before formatting, and this is compared exactly with the parsed
	 * stated amount. The percentage goes through plain Double.parseDouble, so a comma-grouped
	 * percentage throws and yields false.
	 */
	public boolean validateReimburseableMIROfferAmount(
			String csvFullMIROfferAmount, String csvMIRPercentage,
			String reimburseableMIROfferAmountValue) {

		boolean isReimburseableMIROfferAmountValid = false;
		try {
			// If either input is empty, the method returns false without parsing anything,
			// whatever the stated reimburseable amount is.
			if (csvFullMIROfferAmount.length() != 0
					&& csvMIRPercentage.length() != 0) {

				double reimburseableMIROfferAmount = Double
						.parseDouble(CCAStaticMethods
								.formatDouble(parseAmount(csvFullMIROfferAmount)
										* (Double
												.parseDouble(csvMIRPercentage) / 100)));
				double csvReimburseableMIROfferAmount = parseAmount(reimburseableMIROfferAmountValue);
				if (csvReimburseableMIROfferAmount == reimburseableMIROfferAmount) {
					isReimburseableMIROfferAmountValid = true;
				}
			}
		} catch (Exception e) {
			isReimburseableMIROfferAmountValid = false;
		}
		return isReimburseableMIROfferAmountValid;

	}

	/**
	 * The amounts summed are reimburseable MIR, Puerto Rico ADJ MIR, instant and war room, with an
	 * empty war room counted as zero. There is no empty guard for the other fields, so any of them
	 * being empty makes parseDouble throw and the method returns false.
	 */
	public boolean sumTotalMarketingPuertoRicoOfferAmountValidation(
			String reimburseableMIROfferAmount,
			String puertoRicoADJMIROfferAmount, String instantOfferAmount,
			String warRoomOfferAmount,
			String csvTotalMarketingPuertoRicoOfferAmount) {
		boolean isTotalMarketingPuertoRicoOfferAmountValid = false;
		try {
			// Unlike sumTotalMarketingOfferAmountValidation, there is no check that any field is
			// present before summing.
			double totalMarketingPuertoRicoOfferAmount = Double
					.parseDouble(CCAStaticMethods
							.formatDouble(parseAmount(reimburseableMIROfferAmount)
									+ parseAmount(puertoRicoADJMIROfferAmount)
									+ parseAmount(instantOfferAmount)
									+ (warRoomOfferAmount.length() == 0 ? 0
											: parseAmount(warRoomOfferAmount))));

			double csvTotalMarketingPuertoRicoOfferAmountValue = parseAmount(csvTotalMarketingPuertoRicoOfferAmount);
			if (totalMarketingPuertoRicoOfferAmount == csvTotalMarketingPuertoRicoOfferAmountValue) {
				isTotalMarketingPuertoRicoOfferAmountValid = true;
			}
		} catch (Exception e) {
			isTotalMarketingPuertoRicoOfferAmountValid = false;
		}
		return isTotalMarketingPuertoRicoOfferAmountValid;

	}

	/**
	 * Sums MCF, front of stores, OEM funded and war room amounts. The war room amount is the last
	 * parameter, after the stated total, so argument order matters. None of the four is treated as
	 * optional, so an empty value makes parseDouble("") throw, and the method returns false.
	 */
	public boolean sumTotalSalesFundedOfferAmountValidation(
			String mCFOfferAmount, String frontOfStoresOfferAmount,
			String oEMFundedOfferAmount,
			String csvTotalSalesFundedOfferAmount, String warRoomOfferAmount) {
		boolean isTotalSalesFundedOfferAmountValid = false;
		try {
			double totalSalesFundedOfferAmount = Double
					.parseDouble(CCAStaticMethods.formatDouble(parseAmount(mCFOfferAmount)
							+ parseAmount(frontOfStoresOfferAmount)
							+ parseAmount(oEMFundedOfferAmount)
							+ parseAmount(warRoomOfferAmount)));
			double csvTotalSalesFundedOfferAmountValue = parseAmount(csvTotalSalesFundedOfferAmount);
			if (totalSalesFundedOfferAmount == csvTotalSalesFundedOfferAmountValue) {
				isTotalSalesFundedOfferAmountValid = true;
			}
		} catch (Exception e) {
			isTotalSalesFundedOfferAmountValid = false;
		}
		return isTotalSalesFundedOfferAmountValid;

	}

	/**
	 * Parses an amount, removing the grouping commas of the comma-grouped form first.
	 */
	private static double parseAmount(String amount) {
		// Only the comma-grouped form is stripped. For example, "-1,234.5" becomes "-1234.5" and
		// then -1234.5. Forms that numericPattern accepts but this does not, such as "1.234,50" or
		// "12,5", reach Double.parseDouble unchanged and throw NumberFormatException. The callers
		// above catch that exception and return false. A null amount throws NullPointerException
		// here.
		if (amount.matches("[+-]?[0-9]{1,3}(?:,[0-9]{3})+(?:\\.[0-9]{0,2})?")) {
			amount = amount.replace(",", "");
		}
		return Double.parseDouble(amount);
	}

}

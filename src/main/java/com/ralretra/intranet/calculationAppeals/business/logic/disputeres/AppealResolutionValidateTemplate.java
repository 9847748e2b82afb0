/*
 * Validates the records of an appeal resolution CSV and sorts them into a failure list and a
 * success list. The method first groups the CSV's appeal IDs into chunks, runs two queries that
 * return existing appeal IDs and one that returns allowed dropdown values, and builds a list of
 * allowed values per column. It then walks each record, reads every column named by the constants,
 * runs each field through the validation helper, and records an error with the spreadsheet row for
 * each check that does not return "true". Rows with field errors become failure entries; clean
 * rows must also pass a duplicate check and an existence check before becoming success entries.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.disputeres;

import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds column-name constants and one validation method; every working list is local to a call, so
 * nothing carries over between calls.
 */
public class AppealResolutionValidateTemplate implements Serializable{
	
	/**
	 * Each constant is the exact header text used to read a column from a CSV record with
	 * getValue. ACTION, ADD_PHONE, DEALER_SHIP, CONTRACT_LENGTH, LIABILITY_TYPE, REASON_CODE,
	 * NEW_USED_INDICATOR and SERVICE_TYPE also match the dropdown query's value_type column,
	 * ignoring case, and key the allowed-value map. Changing one of those strings therefore
	 * changes both the column that is read and the allowed values it is checked against.
	 */
	public static final String APPEAL_ID = "Appeal ID";
	public static final String ACTION = "Action";
	public static final String RESEARCHED_BY = "Researched By";
	public static final String RECONCILER_ID = "Reconciler ID";
	public static final String PHONE_MODEL = "Phone Model";
	public static final String IMEI_SIM_ESN_MEID_MACID = "IMEI/SIM/ESN/MEID/MACID";
	public static final String PTN_MIN = "PTN/MIN";
	public static final String SUBSCRIBER_NUMBER = "Subscriber Number";
	public static final String PLANNAME_SOC = "Plan Name/SOC";
	public static final String ADD_PHONE = "ADD-A-PHONE";
	public static final String LTS_RANK = "LTS Rank";
	public static final String MONTHLY_RECURRING_CHARGE = "Monthly Recurring Charge";
	public static final String TRANSACTION_DATE = "Transaction Date";
	/**
	 * The key text is "Direct Ship" while the constant is named DEALER_SHIP; the CSV column, the
	 * dropdown value_type and the DirectShip setters all go through this one string.
	 */
	public static final String DEALER_SHIP = "Direct Ship";
	public static final String CONTRACT_LENGTH = "Contract Length";
	public static final String REBATE_LIFE_ON_FILE = "Rebate Life On File";
	public static final String LIABILITY_TYPE = "Liability Type";
	public static final String REASON_CODE = "Reason Code";
	public static final String RECONCILER_UPLOAD_DATE = "Reconciler Upload Date";
	public static final String RECONCILER_COMMENTS = "Reconciler Comments";
	public static final String NEW_USED_INDICATOR = "New/Used Indicator";
	public static final String NUMBER_OF_DAYS_ACTIVE = "Number of Days Active";
	public static final String LAST_REACTIVATION_DATE = "Last React Date";
	public static final String INIT_SUB_ACT_DATE = "Initial Subscriber Activation Date";
	public static final String COMM_LINE_ID = "Comm Line ID";
	public static final String DOLLAR_AMOUNT = "Dollar Amount";
	/**
	 * The six columns MRC_ADJ through OVERLAY_ADJ are summed and checked against Dollar Amount;
	 * RISMIR_ADJ and RISWEB_ADJ are validated on their own but left out of that sum.
	 */
	public static final String MRC_ADJ = "MRC_ADJ";
	public static final String AAP_ADJ = "AAP_ADJ";
	public static final String MDF_ADJ = "MDF_ADJ";
	public static final String IAI_IUR_ADJ = "IAI/IUR_ADJ";
	public static final String UPGR_ADJ = "UPGR_ADJ";
	public static final String OVERLAY_ADJ = "OVERLAY_ADJ";
	public static final String SERVICE_TYPE= "Service Type";
	public static final String RISMIR_ADJ = "RISMIR_ADJ";
	public static final String RISWEB_ADJ = "RISWEB_ADJ";
	
	/**
	 * Returns a two-element list: index 0 holds the AppealResolution failure entries and index 1
	 * the success entries, each carrying its spreadsheet row and error list. csvAppealIdLst
	 * supplies the IDs for the database lookups, while resCsvRecords is read record by record for
	 * validation; a looked-up ID only helps a record whose trimmed Appeal ID matches it exactly.
	 * Exceptions from the queries or the record reads are not caught here and reach the caller.
	 */
	public ArrayList validateResolutionTemplateFields(RequestManager rm,SearchResults resCsvRecords,File resolutionFile, ArrayList csvAppealIdLst, UserProfile userProfile) throws Exception
	{
		
		String csvAppealId = "";
		String csvAction = "";
		String csvResearchedBy = "";
		String csvReconcilerId = "";
		String csvPhoneModel = "";
		String csvImeiSimeEsnMeidMacid = "";
		String csvPtnMin = "";
		String csvSubcriberNumber = "";
		String csvPlanName = "";
		String csvAddAPhone = "";
		String csvLTSRank = "";
		String csvMonthlyRecurringCharge = "";
		String csvTransactionDate = "";
		String csvDealerShip = "";
		String csvContractLength = "";
		String csvRebateLifeOnFile = "";
		String csvLiabilityType = "";
		String csvReasonCode = "";
		String csvReconcilerUploadDate = "";
		String csvReconcilerComments = "";
		String csvNewUsedIndicator = "";
		String csvNumberOfDaysActive = "";
		String csvLastReactivationDate = "";
		String csvInitSubActDate = "";
		String csvCommLineID = "";
		String csvDollarAmount = "";
		String csvMrcAdj = "";
		String csvAapAdj = "";
		String csvMdfAdj = "";
		String csvIarIurAdj = "";
		String csvUpgrAdj = "";
		String csvOverlayAdj = "";
		String csvServiceType = "";
		String csvRisMirAdj = "";
		String csvRisWebAdj = "";
		
		// The v-prefixed strings hold helper results: "true" means the field passed, and any other
		// string is used as the error code. They are declared outside the record loop, so a value
		// from one row survives into later rows; each later read of an optional one is guarded by
		// the same non-blank test that set it for the current row.
		String vAppealId = "";
		String vAction = "";
		String vResearchedBy = "";
		String vReconcilerId = "";
		String vPhoneModel = "";
		String vImeiSimeEsnMeidMacid = "";
		String vPtnMin = "";
		String vSubcriberNumber = "";
		String vPlanName = "";
		String vAddAPhone = "";
		String vLTSRank = "";
		String vMonthlyRecurringCharge = "";
		String vTransactionDate = "";
		String vDealerShip = "";
		String vContractLength = "";
		String vRebateLifeOnFile = "";
		String vLiabilityType = "";
		String vReasonCode = "";
		String vReconcilerUploadDate = "";
		String vReconcilerComments = "";
		String vNewUsedIndicator = "";
		String vNumberOfDaysActive = "";
		String vInitSubActDate = "";
		String vCommLineID = "";
		String vDollarAmount = "";
		String vMrcAdj = "";
		String vAapAdj = "";
		String vMdfAdj = "";
		String vIarIurAdj = "";
		String vUpgrAdj = "";
		String vOverlayAdj = "";
		String vServiceType = "";		
		String vTotalAdj = "";
		String vRisMirAdj = "";
		String vRisWebAdj = "";
		
		// Parsed amounts for the total check; each is reset on every row to the parsed value or to
		// 0, so nothing from an earlier row enters the sum.
		float fMrcAdj = 0;
		float fAapAdj = 0;
		float fMdfAdj = 0;
		float fIaiAdj = 0;
		float fUpgrAdj = 0;
		float foverlayAdj = 0;
		float fDollarAmount =0;
		
		// Spreadsheet row reported for the current record; the first record is reported as row 4,
		// and the counter rises by one per record.
		int templateRow = 4;
		int errCnt = 0;
		int rowErrCnt = 0;
		String batchID = "";
				
		// The helper's validate methods return either "true" or an error code string; this method
		// only tests for "true" and stores the rest as codes without inspecting them.
		TemplatesValidationHelper resValHlpr = new TemplatesValidationHelper();
		StringBuffer strAppealId = new StringBuffer();
		// One manager reference serves all three queries, and all of them run before any CSV
		// record is validated.
		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
        
		HashMap appealIdsMap = new HashMap();
		
		ArrayList errLst = new ArrayList();
		ArrayList actionLst = new ArrayList();
		ArrayList dealerShipLst = new ArrayList();
		ArrayList liabilityTypeLst = new ArrayList();
		ArrayList contractLengthLst = new ArrayList();
		ArrayList addPhoneLst = new ArrayList();
		ArrayList reasonCdLst = new ArrayList();
		ArrayList newUsedIndLst = new ArrayList();
		ArrayList serviceTypeLst = new ArrayList();
		// Appeal IDs already seen on clean rows in this upload; a later row that repeats one is
		// flagged as a duplicate.
		ArrayList dupAppealLst = new ArrayList();
		ArrayList ResultLst = new ArrayList();
		// appealIdLst and finalAppealIdLst hold, as strings, the appeal_id values returned by the
		// two existence queries.
		ArrayList appealIdLst = new ArrayList();
		ArrayList finalAppealIdLst = new ArrayList();
		HashMap dropdownMap = new HashMap();
		// The non-empty ID chunks, in order, handed to both existence queries.
		ArrayList mainAppealList = new ArrayList();
		
		ArrayList innerAppealList1 = new ArrayList();
		ArrayList innerAppealList2= new ArrayList();
		ArrayList innerAppealList3= new ArrayList();
		ArrayList innerAppealList4= new ArrayList();
		ArrayList innerAppealList5= new ArrayList();
		ArrayList innerAppealList6= new ArrayList();
		ArrayList innerAppealList7= new ArrayList();
		ArrayList innerAppealList8= new ArrayList();
		ArrayList innerAppealList9= new ArrayList();
		ArrayList innerAppealList10= new ArrayList();
		
		ArrayList innerAppealList11= new ArrayList();
		ArrayList innerAppealList12= new ArrayList();
		ArrayList innerAppealList13= new ArrayList();
		ArrayList innerAppealList14= new ArrayList();
		ArrayList innerAppealList15= new ArrayList();
		ArrayList innerAppealList16= new ArrayList();
		ArrayList extraAppealLists = new ArrayList();
	
		// Split the appeal IDs into chunks for the database IN clause
		for (int i = 0; i < csvAppealIdLst.size(); i++)
		{
			// Each index range maps to a fixed chunk: with 2,500 IDs, indexes 0–998 (999 IDs) go
			// to list 1, 999–1997 (999) to list 2 and 1998–2499 (502) to list 3. Lists 1–10 and
			// 12–15 each span 999 indexes, list 11 spans 909 (9990–10898) and list 16 spans 106
			// (14895–15000).
			if (i >= 0&& i <= 998) {
				innerAppealList1.add(csvAppealIdLst.get(i));
			}else if (i >= 999 && i <= 1997) {
				innerAppealList2.add(csvAppealIdLst.get(i));
			}else if (i >= 1998 && i <= 2996) {
				innerAppealList3.add(csvAppealIdLst.get(i));
			}else if (i >= 2997 && i <= 3995) {
				innerAppealList4.add(csvAppealIdLst.get(i));
			}else if (i >= 3996 && i <= 4994) {
				innerAppealList5.add(csvAppealIdLst.get(i));
			}else if (i >= 4995 && i <= 5993) {
				innerAppealList6.add(csvAppealIdLst.get(i));
			}else if (i >= 5994 && i <= 6992) {
				innerAppealList7.add(csvAppealIdLst.get(i));
			}else if (i >= 6993 && i <= 7991) {
				innerAppealList8.add(csvAppealIdLst.get(i));
			}else if (i >= 7992 && i <= 8990) {
				innerAppealList9.add(csvAppealIdLst.get(i));
			}else if (i >= 8991 && i <= 9989) {
				innerAppealList10.add(csvAppealIdLst.get(i));
			}else if (i >= 9990 && i <= 10898) {
				innerAppealList11.add(csvAppealIdLst.get(i));
			}else if (i >= 10899 && i <= 11897) {
				innerAppealList12.add(csvAppealIdLst.get(i));
			}else if (i >= 11898 && i <= 12896) {
				innerAppealList13.add(csvAppealIdLst.get(i));
			}else if (i >= 12897 && i <= 13895) {
				innerAppealList14.add(csvAppealIdLst.get(i));
			}else if (i >= 13896 && i <= 14894) {
				innerAppealList15.add(csvAppealIdLst.get(i));
			}else if (i >= 14895 && i <= 15000) {
				innerAppealList16.add(csvAppealIdLst.get(i));
			}else {
				// From index 15001 on, a new list starts whenever (i - 15001) is a multiple of
				// 999, so indexes 15001–15999 form the first extra chunk and 16000 starts the
				// second. Each ID goes into the newest extra list; index 15001 is the first to
				// reach this branch and hits remainder 0, so a list always exists before the first
				// append.
				if ((i - 15001) % 999 == 0) extraAppealLists.add(new ArrayList());
				((ArrayList)extraAppealLists.get(extraAppealLists.size()-1)).add(csvAppealIdLst.get(i));
			}
		}
		// Only non-empty chunks are kept, so an empty csvAppealIdLst leaves mainAppealList empty;
		// it is still passed to both existence queries below.
		if (innerAppealList1.size()>0)
		{
			mainAppealList.add(innerAppealList1);
		}
		if (innerAppealList2.size()>0)
		{
		mainAppealList.add(innerAppealList2);
		}
		if (innerAppealList3.size()>0)
		{
		mainAppealList.add(innerAppealList3);
		}
		if (innerAppealList4.size()>0)
		{
		mainAppealList.add(innerAppealList4);
		}
		if (innerAppealList5.size()>0)
		{
		mainAppealList.add(innerAppealList5);
		}
		if (innerAppealList6.size()>0)
		{
		mainAppealList.add(innerAppealList6);
		}
		if (innerAppealList7.size()>0)
		{
		mainAppealList.add(innerAppealList7);
		}
		if (innerAppealList8.size()>0)
		{
		mainAppealList.add(innerAppealList8);
		}
		if (innerAppealList9.size()>0)
		{
		mainAppealList.add(innerAppealList9);
		}
		if (innerAppealList10.size()>0)
		{
		mainAppealList.add(innerAppealList10);
		}
		if (innerAppealList11.size()>0)
		{
		mainAppealList.add(innerAppealList11);
		}
		if (innerAppealList12.size()>0)
		{
		mainAppealList.add(innerAppealList12);
		}
		if (innerAppealList13.size()>0)
		{
		mainAppealList.add(innerAppealList13);
		}
		if (innerAppealList14.size()>0)
		{
		mainAppealList.add(innerAppealList14);
		}
		if (innerAppealList15.size()>0)
		{
		mainAppealList.add(innerAppealList15);
		}
		if (innerAppealList16.size()>0)
		{
		mainAppealList.add(innerAppealList16);
		}
		// Extra chunks follow the sixteen fixed ones, so the chunks keep the overall ID order.
		mainAppealList.addAll(extraAppealLists);
		HashMap appealIdDetailsMap = new HashMap();
		// A single dropdown result serves every row, since the allowed-value lists are built once
		// before the record loop.
		SearchResults dropDownValues = ejb.getDropDownValues();
		// Both existence queries receive the same chunk list, and the appeal_id column is read
		// back from each result.
		SearchResults appealIds = ejb.getResAppealIds(mainAppealList);
		while(appealIds.nextRow())
		{
			// Each value is converted with toString, so the later contains checks compare strings
			// exactly and case-sensitively.
			appealIdLst.add(appealIds.getValue("appeal_id").toString());
		}
		
		SearchResults finalAppealIds = ejb.getAppealIdsFromFinal(mainAppealList);
		
		while(finalAppealIds.nextRow())
		{
			finalAppealIdLst.add(finalAppealIds.getValue("appeal_id").toString());
		}
		
		// Each dropdown row is compared with all eight column keys. The keys differ from one
		// another even ignoring case, so a row lands in at most one list, and rows with any other
		// value_type are ignored.
		while(dropDownValues.nextRow())
		{
			if(dropDownValues.getValue("value_type").toString().equalsIgnoreCase(ACTION))
				actionLst.add(dropDownValues.getValue("valid_String").toString());
			if(dropDownValues.getValue("value_type").toString().equalsIgnoreCase(ADD_PHONE))
				addPhoneLst.add(dropDownValues.getValue("valid_String").toString());
			if(dropDownValues.getValue("value_type").toString().equalsIgnoreCase(DEALER_SHIP))
				dealerShipLst.add(dropDownValues.getValue("valid_String").toString());
			if(dropDownValues.getValue("value_type").toString().equalsIgnoreCase(CONTRACT_LENGTH))
				contractLengthLst.add(dropDownValues.getValue("valid_String").toString());
			if(dropDownValues.getValue("value_type").toString().equalsIgnoreCase(LIABILITY_TYPE))
				liabilityTypeLst.add(dropDownValues.getValue("valid_String").toString());
			if(dropDownValues.getValue("value_type").toString().equalsIgnoreCase(REASON_CODE))
				reasonCdLst.add(dropDownValues.getValue("valid_String").toString());
			if(dropDownValues.getValue("value_type").toString().equalsIgnoreCase(NEW_USED_INDICATOR))
				newUsedIndLst.add(dropDownValues.getValue("valid_String").toString());
			if(dropDownValues.getValue("value_type").toString().equalsIgnoreCase(SERVICE_TYPE))
				serviceTypeLst.add(dropDownValues.getValue("valid_String").toString());
		}
		
		// Maps each column key to its allowed values; a column with no dropdown rows maps to an
		// empty list, not to null.
		dropdownMap.put(ACTION, actionLst);
		dropdownMap.put(ADD_PHONE, addPhoneLst);
		dropdownMap.put(DEALER_SHIP, dealerShipLst);
		dropdownMap.put(CONTRACT_LENGTH, contractLengthLst);
		dropdownMap.put(LIABILITY_TYPE, liabilityTypeLst);
		dropdownMap.put(REASON_CODE, reasonCdLst);
		dropdownMap.put(NEW_USED_INDICATOR, newUsedIndLst);
		dropdownMap.put(SERVICE_TYPE, serviceTypeLst);

		
		// Creating a success and a failure list
		ArrayList csvSuccessLst = new ArrayList();
		ArrayList csvFailureLst = new ArrayList();

		// The record cursor is reset before the loop, which then advances it with nextRow until no
		// record remains.
		resCsvRecords.resetRows();
		
		while(resCsvRecords.nextRow())
		{
			// The error count and a fresh error list are created for each row; the list then
			// belongs to the AppealResolution built for that row, so no two entries share one.
			rowErrCnt = 0;
			errLst = new ArrayList();
			// Every column value is read with toString and trimmed, so each must be present and
			// non-null in the record. Blank cells become empty strings, which is what the later
			// length() > 0 tests look for.
			csvAppealId = resCsvRecords.getValue(APPEAL_ID).toString().trim();
			
			csvAction = resCsvRecords.getValue(ACTION).toString().trim();
			csvResearchedBy = resCsvRecords.getValue(RESEARCHED_BY).toString().trim();
			csvReconcilerId = resCsvRecords.getValue(RECONCILER_ID).toString().trim();
			csvPhoneModel = resCsvRecords.getValue(PHONE_MODEL).toString().trim();
			csvImeiSimeEsnMeidMacid = resCsvRecords.getValue(IMEI_SIM_ESN_MEID_MACID).toString().trim();
			csvPtnMin = resCsvRecords.getValue(PTN_MIN).toString().trim();
			csvSubcriberNumber = resCsvRecords.getValue(SUBSCRIBER_NUMBER).toString().trim();
			csvPlanName = resCsvRecords.getValue(PLANNAME_SOC).toString().trim();
			csvAddAPhone = resCsvRecords.getValue(ADD_PHONE).toString().trim();
			csvLTSRank = resCsvRecords.getValue(LTS_RANK).toString().trim();
			csvMonthlyRecurringCharge = resCsvRecords.getValue(MONTHLY_RECURRING_CHARGE).toString().trim();
			csvTransactionDate = resCsvRecords.getValue(TRANSACTION_DATE).toString().trim();
			csvDealerShip = resCsvRecords.getValue(DEALER_SHIP).toString().trim();
			csvContractLength = resCsvRecords.getValue(CONTRACT_LENGTH).toString().trim();
			csvRebateLifeOnFile = resCsvRecords.getValue(REBATE_LIFE_ON_FILE).toString().trim();
			// Liability Type is upper-cased before validation, and that upper-cased value is what
			// both failure and success entries receive; "direct" becomes "DIRECT".
			csvLiabilityType = resCsvRecords.getValue(LIABILITY_TYPE).toString().toUpperCase().trim();
			csvReasonCode = resCsvRecords.getValue(REASON_CODE).toString().trim();
			csvReconcilerUploadDate = resCsvRecords.getValue(RECONCILER_UPLOAD_DATE).toString().trim();
			csvReconcilerComments = resCsvRecords.getValue(RECONCILER_COMMENTS).toString().trim();
			csvNewUsedIndicator = resCsvRecords.getValue(NEW_USED_INDICATOR).toString().trim();
			csvNumberOfDaysActive = resCsvRecords.getValue(NUMBER_OF_DAYS_ACTIVE).toString().trim();
			csvLastReactivationDate = resCsvRecords.getValue(LAST_REACTIVATION_DATE).toString().trim();
			csvInitSubActDate = resCsvRecords.getValue(INIT_SUB_ACT_DATE).toString().trim();
			csvCommLineID  = resCsvRecords.getValue(COMM_LINE_ID).toString().trim();
			csvDollarAmount  = resCsvRecords.getValue(DOLLAR_AMOUNT).toString().trim();
			csvMrcAdj = resCsvRecords.getValue(MRC_ADJ).toString().trim();
			csvAapAdj = resCsvRecords.getValue(AAP_ADJ).toString().trim();
			csvMdfAdj = resCsvRecords.getValue(MDF_ADJ).toString().trim();
			csvIarIurAdj = resCsvRecords.getValue(IAI_IUR_ADJ).toString().trim();
			csvUpgrAdj = resCsvRecords.getValue(UPGR_ADJ).toString().trim();
			csvOverlayAdj =resCsvRecords.getValue(OVERLAY_ADJ).toString().trim();
			csvServiceType = resCsvRecords.getValue(SERVICE_TYPE).toString().trim();
			csvRisMirAdj = resCsvRecords.getValue(RISMIR_ADJ).toString().trim();
			csvRisWebAdj = resCsvRecords.getValue(RISWEB_ADJ).toString().trim();
			
			// Action is always validated, even when blank, and the helper decides whether blank
			// passes. The same holds for LTS Rank, Researched By, Subscriber Number, Monthly
			// Recurring Charge, Transaction Date, Reconciler Upload Date, Appeal ID and Reconciler
			// Comments; every other field is validated only when non-blank.
			vAction = resValHlpr.validateAction(csvAction,(ArrayList)dropdownMap.get(ACTION));
			if(!vAction.equalsIgnoreCase("true"))
			{
				AppealResolutionError arError = new AppealResolutionError();
				arError.seterrorCode(vAction);
				arError.setExcelRow(templateRow);
				errLst.add(arError);
				rowErrCnt++;
			}
				
			//Validate DirectShip 
			if(csvDealerShip!=null && csvDealerShip.length() >0 )
			{
				// Checks the value against the allowed values loaded for "Direct Ship". Every
				// failed check follows the same pattern: one AppealResolutionError with the code
				// and current row, and one more in rowErrCnt. Checking then goes on, so a row
				// collects all of its failures rather than stopping at the first.
				vDealerShip = resValHlpr.validateDealerShip(csvDealerShip,(ArrayList)dropdownMap.get(DEALER_SHIP));
				if(!vDealerShip.equalsIgnoreCase("true"))
				{
					AppealResolutionError arError = new AppealResolutionError();
					arError.seterrorCode(vDealerShip);
					arError.setExcelRow(templateRow);
					errLst.add(arError);
					rowErrCnt++;
				
				}
			}
			
			//Validate LiabiltyType
			if(csvLiabilityType!=null && csvLiabilityType.length() >0 )
			{
				vLiabilityType = resValHlpr.validateLiabilityType(csvLiabilityType,(ArrayList)dropdownMap.get(LIABILITY_TYPE));
				if(!vLiabilityType.equalsIgnoreCase("true"))
				{
					AppealResolutionError arError = new AppealResolutionError();
					arError.seterrorCode(vLiabilityType);
					arError.setExcelRow(templateRow);
					errLst.add(arError);
					rowErrCnt++;
				
				}
			}
			
			//Validate AddPhone
			if(csvAddAPhone!=null && csvAddAPhone.length()>0)
			{
				vAddAPhone = resValHlpr.validateAddPhone(csvAddAPhone,(ArrayList)dropdownMap.get(ADD_PHONE));
				if(!vAddAPhone.equalsIgnoreCase("true"))
				{
					AppealResolutionError arError = new AppealResolutionError();
					arError.seterrorCode(vAddAPhone);
					arError.setExcelRow(templateRow);
					errLst.add(arError);
					rowErrCnt++;
				}
			}
			
			//Validate LTS Rank
			vLTSRank = resValHlpr.validateLTSRank(csvLTSRank);
			// LTS Rank, Subscriber Number, the two optional dates and Comm Line ID test with
			// equals, so only exact lowercase "true" passes there; the other fields accept "true"
			// in any case.
			if(!vLTSRank.equals("true"))
			{
				AppealResolutionError arError = new AppealResolutionError();
				arError.seterrorCode(vLTSRank);
				arError.setExcelRow(templateRow);
				errLst.add(arError);
				rowErrCnt++;
			}
			
			//validate Contract Length
			if(csvContractLength!=null && csvContractLength.length()>0)
			{
				vContractLength = resValHlpr.validateContractLength(csvContractLength,(ArrayList)dropdownMap.get(CONTRACT_LENGTH));
				if(!vContractLength.equalsIgnoreCase("true"))
				{
					AppealResolutionError arError = new AppealResolutionError();
					arError.seterrorCode(vContractLength);
					arError.setExcelRow(templateRow);
					errLst.add(arError);
					rowErrCnt++;
				}
				
			}
			
			//Validate REASON_CODE
			if(csvReasonCode !=null && csvReasonCode.length()>0)
			{
				vReasonCode = resValHlpr.validateReasonCode(csvReasonCode,(ArrayList)dropdownMap.get(REASON_CODE));
				if(!vReasonCode.equalsIgnoreCase("true"))
				{
					AppealResolutionError arError = new AppealResolutionError();
					arError.seterrorCode(vReasonCode);
					arError.setExcelRow(templateRow);
					errLst.add(arError);
					rowErrCnt++;
				}
					
			}
			
			//Validates Researched By
			vResearchedBy = resValHlpr.validateResearchedBy(csvResearchedBy);
			if(!vResearchedBy.equalsIgnoreCase("true"))
			{
				AppealResolutionError arError = new AppealResolutionError();
				arError.seterrorCode(vResearchedBy);
				arError.setExcelRow(templateRow);
				rowErrCnt++;
				errLst.add(arError);
			}
			
			//Validate Reconciler ID
			if(csvReconcilerId!=null && csvReconcilerId.length() > 0)
			{
				vReconcilerId = resValHlpr.validateReconcilerId(csvReconcilerId);
				if(!vReconcilerId.equalsIgnoreCase("true"))
				{
					AppealResolutionError arError = new AppealResolutionError();
					arError.seterrorCode(vReconcilerId);
					arError.setExcelRow(templateRow);
					rowErrCnt++;
					errLst.add(arError);
				}
			}
			
			//Validate Phone Model
			
			if(csvPhoneModel!=null && csvPhoneModel.length() >0)
			{
				vPhoneModel = resValHlpr.validatePhoneModel(csvPhoneModel);
				if(!vPhoneModel.equalsIgnoreCase("true"))
				{
					AppealResolutionError arError = new AppealResolutionError();
					arError.seterrorCode(vPhoneModel);
					arError.setExcelRow(templateRow);
					rowErrCnt++;
					errLst.add(arError);
				}
			}
			
			// validate IMEI
			
			if(csvImeiSimeEsnMeidMacid!=null && csvImeiSimeEsnMeidMacid.length() > 0)
			{
				vImeiSimeEsnMeidMacid = resValHlpr.validateIMEI(csvImeiSimeEsnMeidMacid);
				if(!vImeiSimeEsnMeidMacid.equalsIgnoreCase("true"))
				{
					AppealResolutionError arError = new AppealResolutionError();
					arError.seterrorCode(vImeiSimeEsnMeidMacid);
					arError.setExcelRow(templateRow);
					rowErrCnt++;
					errLst.add(arError);
				}
			}
			
			// validate PTN Min
			
			if(csvPtnMin!=null && csvPtnMin.length() >0)
			{
				vPtnMin = resValHlpr.validatePTNMIN(csvPtnMin);
				if(!vPtnMin.equalsIgnoreCase("true"))
				{
					AppealResolutionError arError = new AppealResolutionError();
					arError.seterrorCode(vPtnMin);
					arError.setExcelRow(templateRow);
					rowErrCnt++;
					errLst.add(arError);
				}
			}
			
			// Validate Subscriber Number
			
			vSubcriberNumber = resValHlpr.validateSubscriberNumber(csvSubcriberNumber);
			if(!vSubcriberNumber.equals("true"))
			{
				AppealResolutionError arError = new AppealResolutionError();
				arError.seterrorCode(vSubcriberNumber);
				arError.setExcelRow(templateRow);
				rowErrCnt++;
				errLst.add(arError);
			}
			
			//Validate Plan Name
			if(csvPlanName!=null && csvPlanName.length() >0)
			{
				vPlanName = resValHlpr.validatePlanName(csvPlanName);
				if(!vPlanName.equalsIgnoreCase("true"))
				{
					AppealResolutionError arError = new AppealResolutionError();
					arError.seterrorCode(vPlanName);
					arError.setExcelRow(templateRow);
					rowErrCnt++;
					errLst.add(arError);
				}
				
			}
			
			//Validate Monthly Recurring Charge
			vMonthlyRecurringCharge = resValHlpr.validateMRC(csvMonthlyRecurringCharge);
			if(!vMonthlyRecurringCharge.equalsIgnoreCase("true"))
			{
				AppealResolutionError arError = new AppealResolutionError();
				arError.seterrorCode(vMonthlyRecurringCharge);
				arError.setExcelRow(templateRow);
				errLst.add(arError);
				rowErrCnt++;
			}
			
			//Validate Transaction Date
			vTransactionDate = resValHlpr.validateTransactionDate(csvTransactionDate);
			if(!vTransactionDate.equalsIgnoreCase("true"))
			{
				AppealResolutionError arError = new AppealResolutionError();
				arError.seterrorCode(vTransactionDate);
				arError.setExcelRow(templateRow);
				rowErrCnt++;
				errLst.add(arError);
			}
			
			//Validates Reconciller Upload Date
			vReconcilerUploadDate = resValHlpr.validateReconcilerUploadDate(csvReconcilerUploadDate);
			if(!vReconcilerUploadDate.equalsIgnoreCase("true"))
			{
				AppealResolutionError arError = new AppealResolutionError();
				arError.seterrorCode(vReconcilerUploadDate);
				arError.setExcelRow(templateRow);
				rowErrCnt++;
				errLst.add(arError);
			}
		
			// Validate Rebate Life
			if(csvRebateLifeOnFile!=null && csvRebateLifeOnFile.length()>0)
			{
				vRebateLifeOnFile = resValHlpr.validateRebateFile(csvRebateLifeOnFile);
				if(!vRebateLifeOnFile.equalsIgnoreCase("true"))
				{
					AppealResolutionError arError = new AppealResolutionError();
					arError.seterrorCode(vRebateLifeOnFile);
					arError.setExcelRow(templateRow);
					rowErrCnt++;
					errLst.add(arError);
				}
			}
			
			//Validate Appeal Id
			
			vAppealId = resValHlpr.validateAppealID(csvAppealId);
			// Only the Appeal ID's format is checked here; whether the ID is repeated or exists is
			// checked after all field checks have passed.
			if(!vAppealId.equalsIgnoreCase("true"))
			{
				AppealResolutionError arError = new AppealResolutionError();
				arError.seterrorCode(vAppealId);
				arError.setExcelRow(templateRow);
				rowErrCnt++;
				errLst.add(arError);
			}
			
			// Validate Reconciller Comments
			
			vReconcilerComments = resValHlpr.validateReconcilerComments(csvReconcilerComments);
			if(!vReconcilerComments.equalsIgnoreCase("true"))
			{
				AppealResolutionError arError = new AppealResolutionError();
				arError.seterrorCode(vReconcilerComments);
				arError.setExcelRow(templateRow);
				rowErrCnt++;
				errLst.add(arError);
			}
			
			// Validate New Used Indicator
			if(csvNewUsedIndicator!=null && csvNewUsedIndicator.length() > 0)
			{
				ArrayList exLst = (ArrayList)dropdownMap.get(NEW_USED_INDICATOR);
				vNewUsedIndicator = resValHlpr.validateNewUsedIndicator(csvNewUsedIndicator,(ArrayList)dropdownMap.get(NEW_USED_INDICATOR));
				if(!vNewUsedIndicator.equalsIgnoreCase("true"))
				{
					AppealResolutionError arError = new AppealResolutionError();
					arError.seterrorCode(vNewUsedIndicator);
					arError.setExcelRow(templateRow);
					errLst.add(arError);
					rowErrCnt++;
				}
			}
			
			// validate Service Type
			if(csvServiceType!=null && csvServiceType.length()>0)
			{
				vServiceType = resValHlpr.validateServiceType(csvServiceType,(ArrayList)dropdownMap.get(SERVICE_TYPE));
				if(!vServiceType.equalsIgnoreCase("true"))
				{
					AppealResolutionError arError = new AppealResolutionError();
					arError.seterrorCode(vServiceType);
					arError.setExcelRow(templateRow);
					errLst.add(arError);
					rowErrCnt++;
				}
			}
			
			// validate Number of Days Active
			if(csvNumberOfDaysActive!=null && csvNumberOfDaysActive.length()>0)
			{
				vNumberOfDaysActive = resValHlpr.validateNumberOfDaysActive(csvNumberOfDaysActive);
				if(!vNumberOfDaysActive.equalsIgnoreCase("true"))
				{
					AppealResolutionError arError = new AppealResolutionError();
					arError.seterrorCode(vNumberOfDaysActive);
					arError.setExcelRow(templateRow);
					rowErrCnt++;
					errLst.add(arError);
				}
			}
			
			// Validate Last Reactivation Date
			
			
			if(csvLastReactivationDate!=null && csvLastReactivationDate.length()>0)
			{
				// Last React Date and Initial Subscriber Activation Date share validateCSVDate and
				// differ only in the code string passed as its second argument, "ERR53" here and
				// "ERR93" below.
				vInitSubActDate = resValHlpr.validateCSVDate(csvLastReactivationDate,"ERR53");
				if(!vInitSubActDate.equals("true"))
				{
					AppealResolutionError arError = new AppealResolutionError();
					arError.seterrorCode(vInitSubActDate);
					arError.setExcelRow(templateRow);
					rowErrCnt++;
					errLst.add(arError);
				}
			}
			
			// Validate Initial Subscriber Activation Date
			if(csvInitSubActDate!=null && csvInitSubActDate.length()>0)
			{
				vInitSubActDate = resValHlpr.validateCSVDate(csvInitSubActDate,"ERR93");	
				if(!vInitSubActDate.equals("true"))
				{
					AppealResolutionError arError = new AppealResolutionError();
					arError.seterrorCode(vInitSubActDate);
					arError.setExcelRow(templateRow);
					rowErrCnt++;
					errLst.add(arError);
				}
			}
			
			// Validate Comm Line ID
			if(csvCommLineID!=null && csvCommLineID.length()>0)
			{
				vCommLineID = resValHlpr.validateCommLineID(csvCommLineID);	
				if(!vCommLineID.equals("true"))
				{
					AppealResolutionError arError = new AppealResolutionError();
					arError.seterrorCode(vCommLineID);
					arError.setExcelRow(templateRow);
					rowErrCnt++;
					errLst.add(arError);
				}
			}
			
			// Validate Dollar Amount
			if(csvDollarAmount!=null && csvDollarAmount.length() >0)
			{
				vDollarAmount = resValHlpr.validateDollarAmount(csvDollarAmount);
				if(!vDollarAmount.equalsIgnoreCase("true"))
				{
					AppealResolutionError arError = new AppealResolutionError();
					arError.seterrorCode(vDollarAmount);
					arError.setExcelRow(templateRow);
					errLst.add(arError);
					rowErrCnt++;
				}
			}
			
			// Validate MRC ADJ
			if(csvMrcAdj!=null && csvMrcAdj.length() >0)
			{
				vMrcAdj = resValHlpr.validateMRCADJ(csvMrcAdj);
				if(!vMrcAdj.equalsIgnoreCase("true"))
				{
					AppealResolutionError arError = new AppealResolutionError();
					arError.seterrorCode(vMrcAdj);
					arError.setExcelRow(templateRow);
					errLst.add(arError);
					rowErrCnt++;
				}
			}
			
			// Validate AAP ADJ
			if(csvAapAdj!=null && csvAapAdj.length() >0)
			{
				vAapAdj = resValHlpr.validateAAPADJ(csvAapAdj);
				if(!vAapAdj.equalsIgnoreCase("true"))
				{
					AppealResolutionError arError = new AppealResolutionError();
					arError.seterrorCode(vAapAdj);
					arError.setExcelRow(templateRow);
					errLst.add(arError);
					rowErrCnt++;
				}
					
			}
			
			// Validate MDF ADJ
			if(csvMdfAdj!=null && csvMdfAdj.length() >0)
			{
				vMdfAdj = resValHlpr.validateMDFADJ(csvMdfAdj);
				if(!vMdfAdj.equalsIgnoreCase("true"))
				{
					AppealResolutionError arError = new AppealResolutionError();
					arError.seterrorCode(vMdfAdj);
					arError.setExcelRow(templateRow);
					errLst.add(arError);
					rowErrCnt++;
				}
			}
			
			// Validate IAR IUR ADJ
			if(csvIarIurAdj!=null && csvIarIurAdj.length() >0)
			{
				vIarIurAdj =  resValHlpr.validateIAIADJ(csvIarIurAdj); 
				if(!vIarIurAdj.equalsIgnoreCase("true"))
				{
					AppealResolutionError arError = new AppealResolutionError();
					arError.seterrorCode(vIarIurAdj);
					arError.setExcelRow(templateRow);
					errLst.add(arError);
					rowErrCnt++;
				}
			}
			
			// Validate UPGR ADJ
			if(csvUpgrAdj!=null && csvUpgrAdj.length() >0)
			{
				vUpgrAdj = resValHlpr.validateUPGRADJ(csvUpgrAdj);
				if(!vUpgrAdj.equalsIgnoreCase("true"))
				{
					AppealResolutionError arError = new AppealResolutionError();
					arError.seterrorCode(vUpgrAdj);
					arError.setExcelRow(templateRow);
					errLst.add(arError);
					rowErrCnt++;
				}
			}
			
			// Validate Overlay ADJ
			if(csvOverlayAdj!=null && csvOverlayAdj.length() >0)
			{
				vOverlayAdj = resValHlpr.validateOverlayADJ(csvOverlayAdj);
				if(!vOverlayAdj.equalsIgnoreCase("true"))
				{
					AppealResolutionError arError = new AppealResolutionError();
					arError.seterrorCode(vOverlayAdj);
					arError.setExcelRow(templateRow);
					errLst.add(arError);
					rowErrCnt++;
				}
			}
			
			// Validate RISMIR ADJ
			if(csvRisMirAdj!=null && csvRisMirAdj.length() >0)
			{
				vRisMirAdj  = resValHlpr.validateRisMirADJ(csvRisMirAdj);
				if(!vRisMirAdj.equalsIgnoreCase("true"))
				{
					AppealResolutionError arError = new AppealResolutionError();
					arError.seterrorCode(vRisMirAdj);
					arError.setExcelRow(templateRow);
					errLst.add(arError);
					rowErrCnt++;
				}
			}
			
			
			// Validate RISWEB ADJ
			if(csvRisWebAdj!=null && csvRisWebAdj.length() >0	)
			{
				vRisWebAdj = resValHlpr.validateRisWebADJ(csvRisWebAdj);
				if(!vRisWebAdj.equalsIgnoreCase("true"))
				{
					AppealResolutionError arError = new AppealResolutionError();
					arError.seterrorCode(vRisWebAdj);
					arError.setExcelRow(templateRow);
					errLst.add(arError);
					rowErrCnt++;
				}
			}
			
			// Validate Total
			if(csvMrcAdj!=null && csvMrcAdj.length() >0 && vMrcAdj.equalsIgnoreCase("true"))
			{
				// An amount is parsed only when its cell is non-blank and passed its own check;
				// otherwise it counts as 0. An amount that failed its check, already reported
				// above, therefore adds 0 to the sum and never reaches Float.valueOf.
				fMrcAdj = Float.valueOf(csvMrcAdj);
			}else
				fMrcAdj = 0;
			
			if(csvAapAdj!=null && csvAapAdj.length() >0 && vAapAdj.equalsIgnoreCase("true"))
			{
				fAapAdj = Float.valueOf(csvAapAdj);
			}else
				fAapAdj = 0;
			
			if(csvMdfAdj!=null && csvMdfAdj.length() >0 && vMdfAdj.equalsIgnoreCase("true"))
			{
				fMdfAdj = Float.valueOf(csvMdfAdj);
			}else
				fMdfAdj = 0;
			
			if(csvIarIurAdj!=null && csvIarIurAdj.length() >0 && vIarIurAdj.equalsIgnoreCase("true"))
			{
				fIaiAdj = Float.valueOf(csvIarIurAdj);
			}else
				fIaiAdj = 0;
			
			if(csvUpgrAdj!=null && csvUpgrAdj.length() >0 && vUpgrAdj.equalsIgnoreCase("true"))
			{
				fUpgrAdj = Float.valueOf(csvUpgrAdj);
			}else
				fUpgrAdj = 0;
			
			if(csvOverlayAdj!=null && csvOverlayAdj.length() >0 && vOverlayAdj.equalsIgnoreCase("true"))
			{
				foverlayAdj = Float.valueOf(csvOverlayAdj);
			}else
				foverlayAdj = 0;
			
			if(csvDollarAmount!=null && csvDollarAmount.length() >0 && vDollarAmount.equalsIgnoreCase("true"))
			{
				// Dollar Amount follows the same rule, so a blank or failed amount is compared as
				// 0.
				fDollarAmount = Float.valueOf(csvDollarAmount);
			}else
				fDollarAmount = 0;
			
			
			// Float sum of the six adjustments: MRC_ADJ 10, AAP_ADJ 5, MDF_ADJ 0, IAI/IUR_ADJ 2.5,
			// UPGR_ADJ 0 and OVERLAY_ADJ 1 give 18.5, which goes to validateTotalAdj together with
			// the Dollar Amount.
			float totalAdj =  fMrcAdj+fAapAdj+fMdfAdj+fIaiAdj+fUpgrAdj+foverlayAdj;
			
			// The total is checked only when all six adjustment cells are non-blank, so a row that
			// leaves any one empty skips this check. A non-blank cell that failed its own check
			// still enters the sum as 0, and Dollar Amount may be blank, in which case it is
			// compared as 0.
			if(csvMrcAdj!=null && csvMrcAdj.length() >0 && csvAapAdj!=null && csvAapAdj.length() >0
					&& csvMdfAdj!=null && csvMdfAdj.length() >0 
					&& csvIarIurAdj!=null && csvIarIurAdj.length() >0 
					&& csvUpgrAdj!=null && csvUpgrAdj.length() >0
					&& csvOverlayAdj!=null && csvOverlayAdj.length() >0)
			{
				vTotalAdj = resValHlpr.validateTotalAdj(fDollarAmount,totalAdj);
				if(!vTotalAdj.equalsIgnoreCase("true"))
				{
					AppealResolutionError arError = new AppealResolutionError();
					arError.seterrorCode(vTotalAdj);
					arError.setExcelRow(templateRow);
					errLst.add(arError);
					rowErrCnt++;
				}
				
			}
			
			
			// Any field error makes the row a failure entry holding the appeal ID, comments, row,
			// all errors and whichever listed fields are non-blank. Action, Researched By,
			// Reconciler ID, Phone Model, Reason Code, Reconciler Upload Date and the amount
			// fields are not copied.
			if(rowErrCnt>0)
			{
				AppealResolution resFailure = new AppealResolution();

				if(csvImeiSimeEsnMeidMacid.length()>0)
				{
					resFailure.setImeiSimeEsnMeidMacid(csvImeiSimeEsnMeidMacid);
				}
				if(csvPtnMin.length()>0)
				{
					resFailure.setPtnMin(csvPtnMin);
				}
				
				if(csvSubcriberNumber.length()>0)
				{
					resFailure.setSubscriberNumber(csvSubcriberNumber);
				}
				if(csvPlanName.length()>0)
				{
					resFailure.setPlanName(csvPlanName);
				}
				if(csvAddAPhone.length()>0)
				{
					resFailure.setAddAPhone(csvAddAPhone);
				}
				if(csvLTSRank.length()>0)
				{
					resFailure.setLTSRank(csvLTSRank);
				}
			
				
				if(csvInitSubActDate.length()>0)
				{
					resFailure.setInitSubActDate(csvInitSubActDate);
				}
				
				if(csvMonthlyRecurringCharge.length()>0)
				{
					resFailure.setMonthlyRecurringCharge(csvMonthlyRecurringCharge);
				}
				
				if(csvTransactionDate.length()>0)
				{
					resFailure.setTransactionDate(csvTransactionDate);
				}
				
				if(csvDealerShip.length()>0)
				{
					resFailure.setDirectShip(csvDealerShip);
				}
				if(csvContractLength.length()>0)
				{
					resFailure.setContractLength(csvContractLength);
				}
				
				if(csvRebateLifeOnFile.length()>0)
				{
					resFailure.setRebateLifeOnFile(csvRebateLifeOnFile);
				}
				
				if(csvLiabilityType.length()>0)
				{
					resFailure.setLiabilityType(csvLiabilityType);
				}
				
				if(csvCommLineID.length()>0)
				{
					resFailure.setCommLineID(csvCommLineID);
				}
				
				// Appeal ID and comments are set even when blank, unlike the fields above.
				resFailure.setAppealId(csvAppealId);
				resFailure.setReconcilerComments(csvReconcilerComments);
				resFailure.setExcelRow(templateRow);
				resFailure.setErrorList(errLst);
				csvFailureLst.add(resFailure);
			}
			
			// A row with no field errors still has to pass the duplicate and existence checks
			// below. Its success entry is filled first and added to the success list only if both
			// checks pass.
			if(rowErrCnt == 0)
			{
				
				AppealResolution resSuccess = new AppealResolution();
				// Used only if the duplicate or existence check fails; it then carries just the
				// row and error list, with no field values.
				AppealResolution resFailure = new AppealResolution();
				
				// These six fields are copied even when blank; every other field is copied only
				// when non-blank, and otherwise its setter is not called.
				resSuccess.setAction(csvAction);
				resSuccess.setResearchedBy(csvResearchedBy);
				resSuccess.setMonthlyRecurringCharge(csvMonthlyRecurringCharge);
				resSuccess.setTransactionDate(csvTransactionDate);
				resSuccess.setReconcilerUploadDate(csvReconcilerUploadDate);
				resSuccess.setReconcilerComments(csvReconcilerComments);
				
				if(csvReconcilerId.length()>0)
				{
					resSuccess.setReconcilerId(csvReconcilerId);
				}
				if(csvPhoneModel.length() >0)
				{
					resSuccess.setPhoneModel(csvPhoneModel);
				}
				if(csvPtnMin.length()>0)
				{
					resSuccess.setPtnMin(csvPtnMin);
				}
				if(csvSubcriberNumber.length()>0)
				{
					resSuccess.setSubscriberNumber(csvSubcriberNumber);
				}
				if(csvImeiSimeEsnMeidMacid.length()	>0)
				{
					resSuccess.setImeiSimeEsnMeidMacid(csvImeiSimeEsnMeidMacid);
				}
				if(csvPlanName.length()>0)
				{
					resSuccess.setPlanName(csvPlanName);
				}
				if(csvAddAPhone.length() >0)
				{
					resSuccess.setAddAPhone(csvAddAPhone);
				}
				if(csvLTSRank.length() >0)
				{
					resSuccess.setLTSRank(csvLTSRank);
				}
				if(csvDealerShip.length() >0)
				{
					resSuccess.setDirectShip(csvDealerShip);
				}
				if(csvContractLength.length() >0)
				{
					resSuccess.setContractLength(csvContractLength);
				}
				if(csvRebateLifeOnFile.length() >0)
				{
					resSuccess.setRebateLifeOnFile(csvRebateLifeOnFile);
				}
				if(csvLiabilityType.length() >0)
				{
					resSuccess.setLiabilityType(csvLiabilityType);
				}
				if(csvCommLineID.length() >0)
				{
					resSuccess.setCommLineID(csvCommLineID);
				}
				if(csvReasonCode.length() >0)
				{
					resSuccess.setReasonCode(csvReasonCode);
				}
				if(csvNewUsedIndicator.length() >0)
				{
					resSuccess.setNewUsedInd(csvNewUsedIndicator);
				}
				if(csvNumberOfDaysActive.length() >0)
				{
					resSuccess.setNumberOfDaysActive(csvNumberOfDaysActive);
				}
				
				if(csvLastReactivationDate.length() >0)
				{
					resSuccess.setLastReactivationDate(csvLastReactivationDate);
				}
				if(csvInitSubActDate.length() >0)
				{
					resSuccess.setInitSubActDate(csvInitSubActDate);
				}
				if(csvDollarAmount.length() >0)
				{
					resSuccess.setDollarAmount(csvDollarAmount);
				}
				if(csvMrcAdj.length() >0)
				{
					resSuccess.setMrcADJ(csvMrcAdj);
				}
				if(csvAapAdj.length() >0)
				{
					resSuccess.setAapADJ(csvAapAdj);
				}
				if(csvMdfAdj.length() >0)
				{
					resSuccess.setMdfADJ(csvMdfAdj);
				}
				if(csvIarIurAdj.length() >0)
				{
					resSuccess.setIaiADJ(csvIarIurAdj);
				}

				if(csvUpgrAdj.length() >0)
				{
					resSuccess.setUpgrADJ(csvUpgrAdj);
				}
				if(csvOverlayAdj.length() >0)
				{
					resSuccess.setOverlayADJ(csvOverlayAdj);
				}
				if(csvRisMirAdj.length() >0)
				{
					resSuccess.setRisMirADJ(csvRisMirAdj);
				}
				if(csvRisWebAdj.length() >0)
				{
					resSuccess.setRisWebADJ(csvRisWebAdj);
				}
				if(csvServiceType.length() >0)
				{
					resSuccess.setServiceType(csvServiceType);
				}
				
				
				
				//Check for duplicate appeal IDs and whether the appeal ID exists
				
				if(csvAppealId.length()>0)
				{
					
					// A clean row with a blank Appeal ID skips both checks and is added to neither
					// list. IDs enter dupAppealLst only from rows that passed every field check,
					// so if row 4 has a field error and row 5 repeats its ID, row 5 counts as the
					// first use. The comparison is exact and case-sensitive.
					if(dupAppealLst.contains(csvAppealId))
					{
						AppealResolutionError arError = new AppealResolutionError();
						arError.seterrorCode("ERR79");
						arError.setExcelRow(templateRow);
						errLst.add(arError);
						// Raising rowErrCnt here makes all three existence branches below fail, so
						// a duplicate receives ERR79 only and never ERR70 as well.
						rowErrCnt++;
						resFailure.setExcelRow(templateRow);
						resFailure.setErrorList(errLst);
						csvFailureLst.add(resFailure);
					}else
					{
						// The ID is recorded before the existence check, so an ID that then fails
						// with ERR70 still marks later rows that repeat it as duplicates.
						dupAppealLst.add(csvAppealId);
					}
						
					// An appeal ID counts as existing if either query returned it. The match is an
					// exact, case-sensitive comparison against the trimmed CSV value, and a
					// non-duplicate ID found in neither result gets ERR70.
					if(rowErrCnt == 0 && appealIdLst.contains(csvAppealId))
					{
						// The attached error list is empty at this point, because the row had no
						// errors.
						resSuccess.setAppealId(csvAppealId);
						resSuccess.setExcelRow(templateRow);
						resSuccess.setErrorList(errLst);
						csvSuccessLst.add(resSuccess);
					}
					else if(rowErrCnt == 0 && finalAppealIdLst.contains(csvAppealId))
					{
						resSuccess.setAppealId(csvAppealId);
						resSuccess.setExcelRow(templateRow);
						resSuccess.setErrorList(errLst);
						csvSuccessLst.add(resSuccess);
					}
					else if(rowErrCnt == 0)
					{
						// Reached only for a non-repeated ID that neither query returned.
						AppealResolutionError arError = new AppealResolutionError();
						arError.seterrorCode("ERR70");
						arError.setExcelRow(templateRow);
						errLst.add(arError);
						rowErrCnt++;
						resFailure.setExcelRow(templateRow);
						resFailure.setErrorList(errLst);
						csvFailureLst.add(resFailure);
						
					}
				}	
			}	
			// Advances for every record, including records added to neither list, so reported rows
			// follow record order.
			templateRow++;
		}
		
		
		// The order is fixed: failures are always at index 0 and successes at index 1, and callers
		// depend on those positions.
		ResultLst.add(csvFailureLst);
		ResultLst.add(csvSuccessLst);
		return ResultLst;
	}
	
}

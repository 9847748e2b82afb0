/*
 * Checks each row of an uploaded escalation CSV and sorts the rows into failed and accepted
 * AppealEscalation records. validateEscalationTemplateFields first splits the caller's appeal ID
 * list into batches. It uses those batches for two appeal ID lookups through the
 * CalculationAppealsManager from EJBFactory, and it loads the allowed dropdown values grouped by
 * type. It then walks the CSV rows, runs the TemplatesValidationHelper checks on each field, and
 * turns every failed check into an AppealEscalationError tagged with the template row. Rows with
 * no field errors are then checked for repeated or unknown appeal IDs. The class keeps no instance
 * state, so each call works only on its own locals.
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

public class AppealEscalationValidateTemplate implements Serializable{

	/**
	 * These constants are the CSV column headers read from every record. TECHNOLOGY, ADD_PHONE,
	 * DIRECT_SHIP, CONTRACT_LENGTH and LIABILITY_TYPE are also the value_type names matched in the
	 * dropdown lookup and the keys of dropdownMap. Changing one of those five changes both the
	 * expected header and the lookup key.
	 */
	public static final String TECHNOLOGY = "Technology";
	public static final String IMEI_SIM_ESN_MEID_MACID = "IMEI/SIM/ESN/MEID/MACID";
	public static final String PTN_MIN = "PTN/MIN";
	public static final String BAN = "BAN";
	public static final String CUSTOMER_NAME = "Customer Name";
	public static final String PLANNAME_SOC = "Plan Name/SOC";
	public static final String ADD_PHONE = "ADD-A-PHONE";
	public static final String LTS_RANK = "LTS Rank";
	public static final String MONTHLY_RECURRING_CHARGE = "Monthly Recurring Charge";
	public static final String COMMISSION_PAID = "Commission Paid";
	public static final String COMMISSION_DUE = "Commission Due";
	public static final String TRANSACTION_DATE = "Transaction Date";
	public static final String REBATE_LIFE_ON_FILE = "Rebate Life On File";
	public static final String APPEAL_ID = "Appeal ID";
	public static final String ESCALATION_COMMENTS = "Escalation Comments";
	/**
	 * The Direct Ship column is held as csvDealerShip, checked with validateDealerShip against the
	 * Direct Ship dropdown list, and stored through setDealerShip.
	 */
	public static final String DIRECT_SHIP = "Direct Ship";
	public static final String CONTRACT_LENGTH = "Contract Length";
	public static final String LIABILITY_TYPE = "Liability Type";


    /**
     * Returns a two-element list: index 0 holds the failed records and index 1 the accepted ones,
     * each in CSV row order. The two appeal ID lookups receive only the IDs in csvAppealIdLst,
     * grouped into batches. A CSV appeal ID that neither lookup returns fails with ERR70.
     * Exceptions from the EJB calls and the record reads propagate to the caller.
     */
    public ArrayList validateEscalationTemplateFields(RequestManager rm, SearchResults escCsvRecords, File escalationFile,
    		ArrayList csvAppealIdLst,UserProfile userProfile) throws Exception {
    	String csvTechnology="";
     	String csvImeiSimeEsnMeidMacid="";
     	String csvPtnMin="";
     	String csvBan="";
     	String csvCustomerName="";
     	String csvPlanName="";
     	String csvAddAPhone="";
     	String csvLTSRank="";
     	String csvMonthlyRecurringCharge="";
     	String csvCommssionPaid="";
     	String csvCommissionDue="";
     	String csvTransactionDate="";
     	String csvDealerShip="";
     	String csvContractLength="";
     	String csvRebateLifeOnFile="";
     	String csvLiabilityType="";
   	    String csvAppealId="";
     	String csvEscalationComments="";

    	String vTechnology="";
     	String vImeiSimeEsnMeidMacid="";
     	String vPtnMin="";
     	String vBan="";
     	String vCustomerName="";
     	String vPlanName="";
     	String vAddAPhone="";
     	String vLTSRank="";
     	String vMonthlyRecurringCharge="";
     	String vCommssionPaid="";
     	String vCommissionDue="";
     	String vTransactionDate="";
     	String vDealerShip="";
     	String vContractLength="";
     	String vRebateLifeOnFile="";
     	String vLiabilityType="";
   	    String vAppealId="";
     	String vEscalationComments="";

    	// This is the spreadsheet row number reported for each record. The first CSV record is
    	// reported as row 4, and every later record is one higher, so the third record is reported
    	// as row 6.
    	int templateRow=4;
    	// Counts the errors on the current row and is reset at the start of each row. After the
    	// field checks, zero sends the row to the appeal ID checks and any other value makes it a
    	// failure.
    	int rowErrCnt=0;

    	TemplatesValidationHelper escValHlpr;
    	CalculationAppealsManager ejb;
    	escValHlpr = new TemplatesValidationHelper();
    	ejb = EJBFactory.getCalculationAppealsManager();

        HashMap errorMap=new HashMap();

        ArrayList errLst=new ArrayList();
        ArrayList technologyLst=new ArrayList();
        ArrayList dealerShipLst=new ArrayList();
        ArrayList liabilityTypeLst=new ArrayList();
        ArrayList contractLengthLst=new ArrayList();
        ArrayList addPhoneLst=new ArrayList();


	    // Filled only at the end, with the failure list first and the success list second.
	    ArrayList ResultLst=new ArrayList();
		// Appeal IDs from getEscAppealIds, kept as strings so they can be compared with the
		// trimmed CSV value.
		ArrayList appealIdLst=new ArrayList();
		// Appeal IDs from getAppealIdsFromFinal. A CSV ID found here is accepted just as one found
		// in appealIdLst.
		ArrayList finalAppealIdLst=new ArrayList();
 		// Appeal IDs already met in this upload among rows that passed every field check. The list
 		// lives across rows so that a later row with the same ID is caught.
 		ArrayList dupAppealLst=new ArrayList();
 		// Maps each dropdown type constant to its list of allowed strings. The validators receive
 		// these lists through get with the same constants.
 		HashMap dropdownMap=new HashMap();
 		SearchResults dropDownValues;
 		SearchResults appealIds;
 		SearchResults finalAppealIds;
 		// Holds the non-empty ID batches in order. The same list is passed to both appeal ID
 		// lookups.
 		ArrayList mainAppealList=new ArrayList();
 		ArrayList innerAppealList1=new ArrayList();
 		ArrayList innerAppealList2=new ArrayList();
 		ArrayList innerAppealList3=new ArrayList();
 		ArrayList innerAppealList4=new ArrayList();
 		ArrayList innerAppealList5=new ArrayList();
 		ArrayList innerAppealList6=new ArrayList();
 		ArrayList innerAppealList7=new ArrayList();
 		ArrayList innerAppealList8=new ArrayList();
 		ArrayList innerAppealList9=new ArrayList();
 		ArrayList innerAppealList10=new ArrayList();
 		ArrayList innerAppealList11=new ArrayList();
 		ArrayList innerAppealList12=new ArrayList();
 		ArrayList innerAppealList13=new ArrayList();
 		ArrayList innerAppealList14=new ArrayList();
 		ArrayList innerAppealList15=new ArrayList();
 		ArrayList innerAppealList16=new ArrayList();

       // Split the appeal ids into batches for the lookup queries
       for(int i=0;i<csvAppealIdLst.size();i++){
    	   // Each index range fills its own batch. For example, with 1500 IDs, indices 0 to 998
    	   // put 999 IDs in the first batch and indices 999 to 1499 put 501 IDs in the second,
    	   // leaving the other batches empty.
    	   if(i>=0 && i<=998){
    		   innerAppealList1.add(csvAppealIdLst.get(i));
    	   }else if(i>=999 && i<=1997){
    		   innerAppealList2.add(csvAppealIdLst.get(i));
    	   }else if(i>=1998 && i<=2996){
    		   innerAppealList3.add(csvAppealIdLst.get(i));
    	   }else if(i>=2997 && i<=3995){
    		   innerAppealList4.add(csvAppealIdLst.get(i));
    	   }else if(i>=3996 && i<=4994){
    		   innerAppealList5.add(csvAppealIdLst.get(i));
    	   }else if(i>=4995 && i<=5993){
    		   innerAppealList6.add(csvAppealIdLst.get(i));
    	   }else if(i>=5994 && i<=6992){
    		   innerAppealList7.add(csvAppealIdLst.get(i));
    	   }else if(i>=6993 && i<=7991){
    		   innerAppealList8.add(csvAppealIdLst.get(i));
    	   }else if(i>=7992 && i<=8990){
    		   innerAppealList9.add(csvAppealIdLst.get(i));
    	   }else if(i>=8991 && i<=9989){
    		   innerAppealList10.add(csvAppealIdLst.get(i));
    	   }else if(i>=9990 && i<=10898){
    		   innerAppealList11.add(csvAppealIdLst.get(i));
    	   }else if(i>=10899 && i<=11897){
    		   innerAppealList12.add(csvAppealIdLst.get(i));
    	   }else if(i>=11898 && i<=12896){
    		   innerAppealList13.add(csvAppealIdLst.get(i));
    	   }else if(i>=12897 && i<=13895){
    		   innerAppealList14.add(csvAppealIdLst.get(i));
    	   }else if(i>=13896 && i<=14894){
    		   innerAppealList15.add(csvAppealIdLst.get(i));
    	   }else if(i>=14895 && i<=15000){
    		   innerAppealList16.add(csvAppealIdLst.get(i));
    	   }

       }
       // Only non-empty batches are added, so the 1500-ID example gives mainAppealList two
       // entries, and an empty csvAppealIdLst leaves it empty.
       if(innerAppealList1.size()>0){
    	   mainAppealList.add(innerAppealList1);
       }
       if(innerAppealList2.size()>0){
    	   mainAppealList.add(innerAppealList2);
       }
       if(innerAppealList3.size()>0){
    	   mainAppealList.add(innerAppealList3);
       }
       if(innerAppealList4.size()>0){
    	   mainAppealList.add(innerAppealList4);
       }
       if(innerAppealList5.size()>0){
    	   mainAppealList.add(innerAppealList5);
       }
       if(innerAppealList6.size()>0){
    	   mainAppealList.add(innerAppealList6);
       }
       if(innerAppealList7.size()>0){
    	   mainAppealList.add(innerAppealList7);
       }
       if(innerAppealList8.size()>0){
    	   mainAppealList.add(innerAppealList8);
       }
       if(innerAppealList9.size()>0){
    	   mainAppealList.add(innerAppealList9);
       }
       if(innerAppealList10.size()>0){
    	   mainAppealList.add(innerAppealList10);
       }
       if(innerAppealList11.size()>0){
    	   mainAppealList.add(innerAppealList11);
       }
       if(innerAppealList12.size()>0){
    	   mainAppealList.add(innerAppealList12);
       }
       if(innerAppealList13.size()>0){
    	   mainAppealList.add(innerAppealList13);
       }
       if(innerAppealList14.size()>0){
    	   mainAppealList.add(innerAppealList14);
       }
       if(innerAppealList15.size()>0){
    	   mainAppealList.add(innerAppealList15);
       }
       if(innerAppealList16.size()>0){
    	   mainAppealList.add(innerAppealList16);
       }

       HashMap detailsMap=new HashMap();
       // Every dropdown row carries a value_type and a valid_String. They are grouped by type in
       // the loop below.
       dropDownValues=ejb.getDropDownValues();
       // Each returned row's appeal_id is copied as a string, so contains() below compares string
       // values.
       appealIds=ejb.getEscAppealIds(mainAppealList);

		   // The cursor is drained in full. After this loop appealIdLst holds every ID that the
		   // first lookup returned.
		   while(appealIds.nextRow()){
			   appealIdLst.add(appealIds.getValue("appeal_id").toString());

		   }
		   // This second lookup gets the same batches. Its IDs count as known just as those from
		   // the first lookup do.
		   finalAppealIds=ejb.getAppealIdsFromFinal(mainAppealList);
		   while(finalAppealIds.nextRow()){
			   finalAppealIdLst.add(finalAppealIds.getValue("appeal_id").toString());

		   }


       // The type match ignores case. The five type names differ even when case is ignored, so a
       // row lands in at most one list, and rows of any other type are dropped.
       while(dropDownValues.nextRow()){
    	   if (dropDownValues.getValue("value_type").toString().equalsIgnoreCase(TECHNOLOGY) ){
    		   technologyLst.add(dropDownValues.getValue("valid_String").toString());
    	   }
    	   if (dropDownValues.getValue("value_type").toString().equalsIgnoreCase(ADD_PHONE) ){
    		   addPhoneLst.add(dropDownValues.getValue("valid_String").toString());
    	   }
    	   if (dropDownValues.getValue("value_type").toString().equalsIgnoreCase(DIRECT_SHIP) ){
    		   dealerShipLst.add(dropDownValues.getValue("valid_String").toString());
    	   }
    	   if (dropDownValues.getValue("value_type").toString().equalsIgnoreCase(CONTRACT_LENGTH) ){
    		   contractLengthLst.add(dropDownValues.getValue("valid_String").toString());
    	   }
    	   if (dropDownValues.getValue("value_type").toString().equalsIgnoreCase(LIABILITY_TYPE) ){
    		   liabilityTypeLst.add(dropDownValues.getValue("valid_String").toString());
    	   }
       }
       // Keyed by the same constants used for the get calls in the field checks, so each validator
       // receives the list for its own type.
       dropdownMap.put(TECHNOLOGY,technologyLst);
       dropdownMap.put(ADD_PHONE,addPhoneLst);
       dropdownMap.put(DIRECT_SHIP,dealerShipLst);
       dropdownMap.put(CONTRACT_LENGTH,contractLengthLst);
       dropdownMap.put(LIABILITY_TYPE,liabilityTypeLst);

       ArrayList csvSuccessLst=new ArrayList();
 	   ArrayList csvFailureLst=new ArrayList();

    boolean isValidMrc=true;
    boolean isValidCPaid=true;
    boolean isValidCDue=true;
    boolean isTransDate=true;

   	   // Rewinds the record cursor so every CSV row is read, whatever reading happened before this
   	   // call.
   	   escCsvRecords.resetRows();
   	   while(escCsvRecords.nextRow()){
   		// Both the error count and the error list start fresh for every row. The list object is
   		// stored in that row's record, so reusing it would mix one row's errors into another's.
   		rowErrCnt=0;
   		errLst=new ArrayList();

   		csvAppealId=escCsvRecords.getValue(APPEAL_ID).toString().trim();
     	// Technology and Liability Type are upper-cased, so their validators and the stored
     	// records get the upper-case form. Every other field keeps its case and is only trimmed.
     	csvTechnology=escCsvRecords.getValue(TECHNOLOGY).toString().toUpperCase().trim();
     	csvImeiSimeEsnMeidMacid=escCsvRecords.getValue(IMEI_SIM_ESN_MEID_MACID).toString().trim();
     	csvPtnMin=escCsvRecords.getValue(PTN_MIN).toString().trim();
     	csvBan=escCsvRecords.getValue(BAN).toString().trim();
     	csvCustomerName=escCsvRecords.getValue(CUSTOMER_NAME).toString().trim();
     	csvPlanName=escCsvRecords.getValue(PLANNAME_SOC).toString().trim();
     	csvAddAPhone=escCsvRecords.getValue(ADD_PHONE).toString().trim();
     	csvLTSRank=escCsvRecords.getValue(LTS_RANK).toString().trim();
     	csvMonthlyRecurringCharge=escCsvRecords.getValue(MONTHLY_RECURRING_CHARGE).toString().trim();
     	csvCommssionPaid=escCsvRecords.getValue(COMMISSION_PAID).toString().trim();
     	csvCommissionDue=escCsvRecords.getValue(COMMISSION_DUE).toString().trim();
     	csvTransactionDate=escCsvRecords.getValue(TRANSACTION_DATE).toString().trim();
     	csvDealerShip=escCsvRecords.getValue(DIRECT_SHIP).toString().trim();
     	csvContractLength=escCsvRecords.getValue(CONTRACT_LENGTH).toString().trim();
     	csvRebateLifeOnFile=escCsvRecords.getValue(REBATE_LIFE_ON_FILE).toString().trim();
     	csvLiabilityType=escCsvRecords.getValue(LIABILITY_TYPE).toString().toUpperCase().trim();
     	csvEscalationComments=escCsvRecords.getValue(ESCALATION_COMMENTS).toString().trim();

 	   isValidMrc=true;isValidCPaid=true;isValidCDue=true;isTransDate =true;


 	   // Optional fields are checked only when non-blank, so a blank one adds no error. Each
 	   // validator returns "true" on success; any other returned string is used as the error code.
 	   if(!CCAStaticMethods.isEmpty(csvTechnology.trim())){
	    	vTechnology=escValHlpr.validateTechnology(csvTechnology,(ArrayList)dropdownMap.get(TECHNOLOGY));
	        if(!vTechnology.equals("true")){
	        	AppealEscalationError aeError=new AppealEscalationError();
	        	aeError.seterrorCode(vTechnology);
	        	aeError.setExcelRow(templateRow);
	        	errLst.add(aeError);
	      	  rowErrCnt++;
	        }
	    }

 	   if(!CCAStaticMethods.isEmpty(csvDealerShip)){
	        	// The dealer-ship value is checked against the Direct Ship dropdown values loaded
	        	// above.
	        	vDealerShip=escValHlpr.validateDealerShip(csvDealerShip,(ArrayList)dropdownMap.get(DIRECT_SHIP));
	        	 if(!vDealerShip.equals("true")){
	        		 AppealEscalationError aeError=new AppealEscalationError();
	        		 aeError.seterrorCode(vDealerShip);
	        		 aeError.setExcelRow(templateRow);
	        		 errLst.add(aeError);
	          	 rowErrCnt++;
	        		 }
	        }
 	   if(!CCAStaticMethods.isEmpty(csvLiabilityType)){
     	// The upper-cased liability type is compared with the Liability Type dropdown list.
     	vLiabilityType=escValHlpr.validateLiabilityType(csvLiabilityType,(ArrayList)dropdownMap.get(LIABILITY_TYPE));
     	 if(!vLiabilityType.equals("true")){
     		 AppealEscalationError aeError=new AppealEscalationError();
     		 aeError.seterrorCode(vLiabilityType);
     		 aeError.setExcelRow(templateRow);
     		 errLst.add(aeError);
     			  rowErrCnt++;
     		 }
 	   }

 	   if(!CCAStaticMethods.isEmpty(csvAddAPhone)){
        	// Add-a-phone uses the list stored under the ADD-A-PHONE type.
        	vAddAPhone=escValHlpr.validateAddPhone(csvAddAPhone,(ArrayList)dropdownMap.get(ADD_PHONE));
        	 if(!vAddAPhone.equals("true")){
        		 AppealEscalationError aeError=new AppealEscalationError();
        		 aeError.seterrorCode(vAddAPhone);
        		 aeError.setExcelRow(templateRow);
        		 errLst.add(aeError);
          	 rowErrCnt++;
        		 }
        }
     	   if(!CCAStaticMethods.isEmpty(csvLTSRank)){
      	// LTS rank and the identifier fields below are checked by the helper alone, with no
      	// dropdown list.
      	vLTSRank=escValHlpr.validateLTSRank(csvLTSRank);
      	 if(!vLTSRank.equals("true")){
      		 AppealEscalationError aeError=new AppealEscalationError();
      		 aeError.seterrorCode(vLTSRank);
      		 aeError.setExcelRow(templateRow);
      		 errLst.add(aeError);
      			  rowErrCnt++;
      		 }
     	   }

        if(!CCAStaticMethods.isEmpty(csvContractLength)){
         	// Contract length is checked against its dropdown list. A failure adds one error, like
         	// every other check.
         	vContractLength=escValHlpr.validateContractLength(csvContractLength,(ArrayList)dropdownMap.get(CONTRACT_LENGTH));
        	 if(!vContractLength.equals("true")){
        		AppealEscalationError aeError=new AppealEscalationError();
        		aeError.seterrorCode(vContractLength);
        		aeError.setExcelRow(templateRow);
        		errLst.add(aeError);
            	 rowErrCnt++;
        	 }
        }
        if(!CCAStaticMethods.isEmpty(csvImeiSimeEsnMeidMacid)){
         	// The error is counted before it is added here, unlike the checks above; the order
         	// does not change the result.
         	vImeiSimeEsnMeidMacid=escValHlpr.validateIMEI(csvImeiSimeEsnMeidMacid);
        	 if(!vImeiSimeEsnMeidMacid.equals("true")){
        		AppealEscalationError aeError=new AppealEscalationError();
        		aeError.seterrorCode(vImeiSimeEsnMeidMacid);
        		aeError.setExcelRow(templateRow);
        		rowErrCnt++;
        		errLst.add(aeError);
        	 }
        }
        if(!CCAStaticMethods.isEmpty(csvPtnMin)){
         	vPtnMin=escValHlpr.validatePTNMIN(csvPtnMin);
        	 if(!vPtnMin.equals("true")){
        		AppealEscalationError aeError=new AppealEscalationError();
        		aeError.seterrorCode(vPtnMin);
        		aeError.setExcelRow(templateRow);
        		rowErrCnt++;
        		errLst.add(aeError);
        	 }
        }
        if(!CCAStaticMethods.isEmpty(csvBan)){
         	vBan=escValHlpr.validateBAN(csvBan);
        	 if(!vBan.equals("true")){
        		AppealEscalationError aeError=new AppealEscalationError();
        		aeError.seterrorCode(vBan);
        		aeError.setExcelRow(templateRow);
        		rowErrCnt++;
        		errLst.add(aeError);
        	 }
        }
        if(!CCAStaticMethods.isEmpty(csvCustomerName)){
         	vCustomerName=escValHlpr.validateCustomerName(csvCustomerName);
        	 if(!vCustomerName.equals("true")){
        		AppealEscalationError aeError=new AppealEscalationError();
        		aeError.seterrorCode(vCustomerName);
        		aeError.setExcelRow(templateRow);
        		rowErrCnt++;
        		errLst.add(aeError);
        	 }
        }
        if(!CCAStaticMethods.isEmpty(csvPlanName)){
         	vPlanName=escValHlpr.validatePlanName(csvPlanName);
        	 if(!vPlanName.equals("true")){
        		AppealEscalationError aeError=new AppealEscalationError();
        		aeError.seterrorCode(vPlanName);
        		aeError.setExcelRow(templateRow);
        		rowErrCnt++;
        		errLst.add(aeError);
        	 }
        }
        if(!CCAStaticMethods.isEmpty(csvMonthlyRecurringCharge)){
         	// The money fields each have their own validator, and each failure adds its own error.
         	// So a row with a bad charge, paid and due value gets three errors, in that order.
         	vMonthlyRecurringCharge=escValHlpr.validateMRC(csvMonthlyRecurringCharge);
        	 if(!vMonthlyRecurringCharge.equals("true")){
        		 isValidMrc=false;
        		AppealEscalationError aeError=new AppealEscalationError();
        		aeError.seterrorCode(vMonthlyRecurringCharge);
        		aeError.setExcelRow(templateRow);
        		errLst.add(aeError);
        		rowErrCnt++;
        	 }
        }
        if(!CCAStaticMethods.isEmpty(csvCommssionPaid)){
         	vCommssionPaid=escValHlpr.validateCommissionPaid(csvCommssionPaid);
        	 if(!vCommssionPaid.equals("true")){
        		 isValidCPaid=false;
        		AppealEscalationError aeError=new AppealEscalationError();
        		aeError.seterrorCode(vCommssionPaid);
        		aeError.setExcelRow(templateRow);
        		errLst.add(aeError);
        		rowErrCnt++;
        	 }
        }
        if(!CCAStaticMethods.isEmpty(csvCommissionDue)){
         	vCommissionDue=escValHlpr.validateCommissionDue(csvCommissionDue);
        	 if(!vCommissionDue.equals("true")){
        		 isValidCDue=false;
        		AppealEscalationError aeError=new AppealEscalationError();
        		aeError.seterrorCode(vCommissionDue);
        		aeError.setExcelRow(templateRow);
        		errLst.add(aeError);
        		rowErrCnt++;
        	 }
        }
        if(!CCAStaticMethods.isEmpty(csvTransactionDate)){
         	// The transaction date format is decided entirely by validateTransactionDate.
         	vTransactionDate=escValHlpr.validateTransactionDate(csvTransactionDate);
        	 if(!vTransactionDate.equals("true")){
        		 isTransDate=false;
        		AppealEscalationError aeError=new AppealEscalationError();
        		aeError.seterrorCode(vTransactionDate);
        		aeError.setExcelRow(templateRow);
        		rowErrCnt++;
        		errLst.add(aeError);
        	 }
        }
        if(!CCAStaticMethods.isEmpty(csvRebateLifeOnFile)){
         	// Rebate Life On File is the last of the optional fields.
         	vRebateLifeOnFile=escValHlpr.validateRebateFile(csvRebateLifeOnFile);
        	 if(!vRebateLifeOnFile.equals("true")){
        		AppealEscalationError aeError=new AppealEscalationError();
        		aeError.seterrorCode(vRebateLifeOnFile);
        		aeError.setExcelRow(templateRow);
        		rowErrCnt++;
        		errLst.add(aeError);
        	 }
        }
        	// Unlike the fields above, appeal ID and escalation comments are validated on every
        	// row, even when blank, so the validators decide whether blank is allowed.
        	vAppealId=escValHlpr.validateAppealID(csvAppealId);
       	 if(!vAppealId.equals("true")){
       		AppealEscalationError aeError=new AppealEscalationError();
       		aeError.seterrorCode(vAppealId);
    		aeError.setExcelRow(templateRow);
    		rowErrCnt++;
       		errLst.add(aeError);
       	 }

     	vEscalationComments=escValHlpr.validateEscalationComments(csvEscalationComments);
       	 if(!vEscalationComments.equals("true")){
       		AppealEscalationError aeError=new AppealEscalationError();
       		aeError.seterrorCode(vEscalationComments);
    		aeError.setExcelRow(templateRow);
       		rowErrCnt++;
       		errLst.add(aeError);
       	 }
       	 // A failed row keeps every raw value and its errors in check order, so the caller can
       	 // show the row as it was uploaded.
       	 if(rowErrCnt>0){
  	    	   AppealEscalation escFailure=new AppealEscalation();
  	    	   escFailure.setTechnology(csvTechnology);
  	    	   escFailure.setImeiSimeEsnMeidMacid(csvImeiSimeEsnMeidMacid);
  	    	   escFailure.setPtnMin(csvPtnMin);
  	    	   escFailure.setBan(csvBan);
  	    	   escFailure.setCustomerName(csvCustomerName);
  	    	   escFailure.setPlanName(csvPlanName);
  	    	   escFailure.setAddAPhone(csvAddAPhone);
  	    	   escFailure.setLTSRank(csvLTSRank);
  	    	   escFailure.setMonthlyRecurringCharge(csvMonthlyRecurringCharge);
  	    	   escFailure.setCommssionPaid(csvCommssionPaid);
  	    	   escFailure.setCommissionDue(csvCommissionDue);
  	    	   escFailure.setTransactionDate(csvTransactionDate);
  	    	   escFailure.setDealerShip(csvDealerShip);
  	    	   escFailure.setContractLength(csvContractLength);
  	    	   escFailure.setRebateLifeOnFile(csvRebateLifeOnFile);
  	    	   escFailure.setLiabilityType(csvLiabilityType);
  	    	   escFailure.setAppealId(csvAppealId);
  	    	   escFailure.setEscalationComments(csvEscalationComments);
  	    	   escFailure.setExcelRow(templateRow);
  	    	   escFailure.setErrorList(errLst);
  	    	   csvFailureLst.add(escFailure);
         	 }

       	 // Rows with no field errors still face the duplicate and existence checks on their appeal
       	 // ID before they are accepted.
       	 if(rowErrCnt==0){
      	    	   AppealEscalation escSuccess=new AppealEscalation();
      	    	   // escFailure is used only when an appeal ID check fails. It then receives just
      	    	   // the row number and the error list, not the field values.
      	    	   AppealEscalation escFailure=new AppealEscalation();
      	    	   escSuccess.setTechnology(csvTechnology);
      	    	   escSuccess.setImeiSimeEsnMeidMacid(csvImeiSimeEsnMeidMacid);
      	    	   escSuccess.setPtnMin(csvPtnMin);
      	    	   escSuccess.setBan(csvBan);
      	    	   escSuccess.setCustomerName(csvCustomerName);
      	    	   escSuccess.setPlanName(csvPlanName);
      	    	   escSuccess.setAddAPhone(csvAddAPhone);
      	    	   escSuccess.setLTSRank(csvLTSRank);
      	    	   escSuccess.setMonthlyRecurringCharge(csvMonthlyRecurringCharge);
      	    	   escSuccess.setCommssionPaid(csvCommssionPaid);
      	    	   escSuccess.setCommissionDue(csvCommissionDue);
      	    	   escSuccess.setTransactionDate(csvTransactionDate);
      	    	   escSuccess.setDealerShip(csvDealerShip);
      	    	   escSuccess.setContractLength(csvContractLength);
      	    	   escSuccess.setRebateLifeOnFile(csvRebateLifeOnFile);
      	    	   escSuccess.setLiabilityType(csvLiabilityType);
      	    	   // The appeal ID is set on the accepted record only once a lookup has found it.
      	    	   escSuccess.setEscalationComments(csvEscalationComments);



      	    	// Only a non-blank appeal ID goes through the duplicate and existence checks
      	    	// below.
      	    	if(csvAppealId.trim().length()>0 && (!csvAppealId.trim().equalsIgnoreCase(""))){
      	    	    // The match is exact and case-sensitive. If rows 4 and 7 both carry A1 and
      	    	    // pass the field checks, row 4 goes on to the lookups and row 7 fails with
      	    	    // ERR79.
      	    	    if(dupAppealLst.contains(csvAppealId)){
      	   		     AppealEscalationError aeError=new AppealEscalationError();
      	   		     aeError.seterrorCode("ERR79");
      	   		     aeError.setExcelRow(templateRow);
                 	 errLst.add(aeError);
                 	 rowErrCnt++;
                 	escFailure.setExcelRow(templateRow);
                 	 escFailure.setErrorList(errLst);
                 	 csvFailureLst.add(escFailure);
      	   		}else{
      	   			// The first occurrence is recorded before the existence check. So even an ID
      	   			// that no lookup returned makes a later repeat fail with ERR79 rather than
      	   			// ERR70.
      	   			dupAppealLst.add(csvAppealId);
      	   		}
      				//check for Appeal ID
      				if(rowErrCnt>0){
      					 // The row is a duplicate and is already in the failure list.
      				}else if(appealIdLst.contains(csvAppealId)){
      					 // Reached when the ID is new in this upload and the first lookup returned
      					 // it. The accepted record carries the empty error list.
      					 escSuccess.setAppealId(csvAppealId);
      					 escSuccess.setExcelRow(templateRow);
      					 escSuccess.setErrorList(errLst);
         	    		 csvSuccessLst.add(escSuccess);
      	        	   }else if(finalAppealIdLst.contains(csvAppealId)){
      	        		  // Tried only if the first lookup missed. A hit here is accepted the same
      	        		  // way.
      	        		  escSuccess.setAppealId(csvAppealId);
   					      escSuccess.setExcelRow(templateRow);
   					      escSuccess.setErrorList(errLst);
      	    		      csvSuccessLst.add(escSuccess);
      	    	   }else{
      	    		   // Neither lookup returned the ID, so the row fails with ERR70.
      	    		   AppealEscalationError aeError=new AppealEscalationError();
      	    		   aeError.seterrorCode("ERR70");
      	    		   aeError.setExcelRow(templateRow);
      		           errLst.add(aeError);
      		           rowErrCnt++;
                    	 escFailure.setExcelRow(templateRow);
                    	 escFailure.setErrorList(errLst);
                    	 csvFailureLst.add(escFailure);
      	    	   }
      				// Ends : Check for Appeal ID
      			 }
      	    	}

       	// Increments once per CSV record, whatever the outcome, so reported rows follow the file
       	// order.
       	templateRow++;
   	  }
   	   // Callers must read index 0 as the failures and index 1 as the successes.
   	   ResultLst.add(csvFailureLst);
   	   ResultLst.add(csvSuccessLst);
     	return ResultLst;
    }

	}

/*
 * Validates the records of an uploaded offer template one by one, sorts them into accepted and
 * rejected offers, and passes both lists with the file to the EJB manager for loading.
 * validateTemplateFields first loads lookup data from CalculationAppealsManager: corporate
 * identifiers, markets, contracts, dealer type groups, the lock-down day and the next batch ID. It
 * then checks each record's fields through NIOValidationHelper, whose checks return "true" or an
 * error code. A record with no field errors becomes one offer per detail dealer type. Each such
 * offer is checked for overlap first against offers accepted earlier in the same file, then
 * against stored offers fetched for the file's date range. The method returns the rejected offers,
 * each with its NIOAdminError list and template row.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.administration;

import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.FileUploadException;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.NIOAdmin;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.NIOAdminError;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.CCADate;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Pattern;

/**
 * Holds no fields; all state lives in locals of validateTemplateFields, so separate calls on one
 * instance do not affect each other.
 */
public class NIOValidateTemplate implements Serializable{
	public NIOValidateTemplate() {
		super();
		
	}

	/**
	 * Reads each record of csvRecords by the column names used below, sets the request attribute
	 * "batchID" on rm, and passes nioAdminFile and the user's ID on to loadOverlayOffersAndFile.
	 * Returns the rejected offers: records with field errors, plus offers moved out of the
	 * accepted list by either overlap check. Throws FileUploadException when a stored offer's date
	 * cannot be parsed, and rethrows any failure of the final load.
	 */
	public ArrayList validateTemplateFields(RequestManager rm, SearchResults csvRecords, File nioAdminFile,UserProfile userProfile ) throws Exception{
	
		
		// The csv* strings hold the current record's values; later steps may rewrite them through
		// rounding or truncation before they are stored in an NIOAdmin. The v* strings hold a
		// helper's result, which is "true" or an error code.
		String csvModelID = "", csvStartDate = "", csvEndDate = "", csvDetailDealerType = "";			
		String csvCorpIdentifier = "", csvMarket="",csvRLOF = "" ,csvContract = "", csvOfferAmount = "";
		String csvMinimumMRC = "", csvIBReimbursementAmount = "";
		String vModelID = "", vStartDate = "", vEndDate = "", vDetailDealerType = "";			
		String vCorpIdentifier = "", vMarket="", vRLOF = "" , vContract = "", vOfferAmount = "";
		String vMinimumMRC = "", vIBReimbursementAmount = "";
		ArrayList csvSuccessOfferLst = null;
		ArrayList csvFailureOfferLst = null; 
		ArrayList corpIdentifierLst = null;
		ArrayList marketLst = null;
		SearchResults corpIdentifier;
		SearchResults market;
		SearchResults lockDownDt;
		SearchResults nioBatchID;
		SearchResults successOffers;
		SearchResults contract;
		
		// marketMap maps "model+corp+dealerType" to the markets accepted under that key. ddtMap
		// maps "model+corp" to the dealer types accepted so far. errLstMap maps a key built from
		// every field of one expanded offer to its in-file overlap errors.
		HashMap marketMap;
		HashMap ddtMap;
		HashMap errLstMap;
		// Rows are reported from 4 upward, one per CSV record, so the first record is template row
		// 4.
		int templateRow = 4;
		int errCnt=0;
		int rowErrCnt=0;
		int lockDownDay = 0;
		String batchID = "";
		// dlrTypeLst is the set of values a record may give as its detail dealer type; the other
		// lists are the members of each dealer type group.
		ArrayList dlrTypeLst;
		ArrayList allDlrTypeLst;
		ArrayList allLocDlrTypeLst;
		ArrayList allOarDlrTypeLst;
		ArrayList locNonPrfDlrTypeLst;
		ArrayList allLocCbdDlrTypeLst;
		ArrayList contractLst;
		
		// Inputs for the stored-offer query: the distinct dates and model IDs of every record, and
		// the dealer types of accepted offers.
		ArrayList rangeValues;
		ArrayList startDates;
		ArrayList endDates;
		CCADate h_startDate;
		CCADate h_endDate;
		CCADate oldestStartDate;
		CCADate latestEndDate;
		ArrayList allModelIds;
		ArrayList allDetailDealerTypeIds;
		
		NIOAdminMarketHelper nioAdminHlpr = new NIOAdminMarketHelper();
		NIOValidationHelper nioValidHlpr = new NIOValidationHelper();
		StringBuffer errorArr = new StringBuffer();
		
		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
		Pattern p = Pattern.compile("[a-zA-Z0-9]");
		Pattern pp = Pattern.compile("[0-9]");
		
		marketMap = new HashMap();
		ddtMap = new HashMap();
		errLstMap = new HashMap();
		// Each lookup below is read once per upload and reused for every record.
		lockDownDt = ejb.getNIOLockDownDate();
		corpIdentifier = ejb.getNIOCorpIdentifier();
		market = ejb.getNIOMarket();
		nioBatchID = ejb.getNIOBatchIdSEQ();
		contract = ejb.getNIOContract();
		csvSuccessOfferLst = new ArrayList();
		csvFailureOfferLst = new ArrayList();
		corpIdentifierLst = new ArrayList();
		marketLst =  new ArrayList();
		dlrTypeLst = new ArrayList();
		allDlrTypeLst = ejb.getNIODealerType("ALL");
		allLocDlrTypeLst = ejb.getNIODealerType("ALL LOC");
		allOarDlrTypeLst = ejb.getNIODealerType("ALL OAR");
		locNonPrfDlrTypeLst = ejb.getNIODealerType("LOC NON PRF");
		allLocCbdDlrTypeLst = ejb.getNIODealerType("LOC CBD");
		contractLst = new ArrayList();
		corpIdentifier.resetRows();
		
		rangeValues = new ArrayList();
		startDates = new ArrayList();
		endDates = new ArrayList();
		oldestStartDate = new CCADate();
		h_startDate = new CCADate();
		h_endDate = new CCADate();
		latestEndDate = new CCADate();
		allModelIds = new ArrayList();
		allDetailDealerTypeIds = new ArrayList();
		// Each lookup result keeps its value in the pos_fnctn_var_strng column.
		while (corpIdentifier.nextRow()){
			corpIdentifierLst.add(corpIdentifier.getValue("pos_fnctn_var_strng").toString());
		}
		while (market.nextRow()){
			marketLst.add(market.getValue("pos_fnctn_var_strng").toString());	
		}
		
		// A record may name one of these five group names or any single type in the "ALL" group;
		// validateDealerType checks against this list.
		dlrTypeLst.add("ALL");
		dlrTypeLst.add("ALL LOC");
		dlrTypeLst.add("ALL OAR");
		dlrTypeLst.add("LOC NON PRF");
		dlrTypeLst.add("LOC CBD");
		dlrTypeLst.addAll(allDlrTypeLst);
		
		contract.resetRows();
		while (contract.nextRow()) {
			contractLst.add(contract.getValue("pos_fnctn_var_strng").toString());
		}
		
		// With no lock-down row, lockDownDay stays 0.
		if (lockDownDt.nextRow()){
			lockDownDay = Integer.parseInt(lockDownDt.getValue("pos_fnctn_var_strng").toString());
		}		
		// With no sequence row, batchID stays empty and is published and loaded as such.
		if (nioBatchID.nextRow()) {
			batchID = nioBatchID.getValue("NIO_BATCH_ID").toString();
		}
			// Published before any record is checked, so the attribute is set even when validation
			// later throws.
			rm.getRequest().setAttribute("batchID",batchID);
		csvRecords.resetRows();
		// Each pass validates one record; rowErrCnt counts its errors and decides between the
		// failure path and the overlap checks.
		while(csvRecords.nextRow()) {
			rowErrCnt=0;
			csvModelID =  csvRecords.getValue("model id").toString();
			csvStartDate= csvRecords.getValue("start date").toString();
			csvEndDate = csvRecords.getValue("end date").toString();
			// Upper-cased before validation, so the stored and compared corporate identifier is
			// always the upper-case form.
			csvCorpIdentifier= csvRecords.getValue("Corp Identifier").toString().toUpperCase();
			csvMarket=  csvRecords.getValue("Market").toString();
			csvRLOF= csvRecords.getValue("rlof").toString();
			csvContract=  csvRecords.getValue("Contract").toString();
			csvDetailDealerType =  csvRecords.getValue("detail dealer type").toString();
			// Every dollar sign is removed before validation, so "$12.50" becomes "12.50".
			csvOfferAmount= csvRecords.getValue("Offer Amount").toString().replaceAll("\\$","");
			csvIBReimbursementAmount= csvRecords.getValue("IB Reimbursement Amount").toString().replaceAll("\\$","");
			csvMinimumMRC = csvRecords.getValue("Minimum MRC").toString().replaceAll("\\$","");
			boolean isValidOfrAmt = true;
			boolean isValidIBReimAmt = true;
			boolean isValidMrc = true;
			 /*Get all distinct values to query overlay offers for overlapping offers*/
			 if(!allModelIds.contains(csvModelID))
				 allModelIds.add(csvModelID);
			 // A date that fails to parse is skipped here without error and reported by the date
			 // validators below. If the start date parses but the end date fails, the start date
			 // is still collected.
			 try{
				 h_startDate = new CCADate(csvStartDate);
				if(!startDates.contains(h_startDate))
					 startDates.add(h_startDate);
				 h_endDate = new CCADate(csvEndDate);
				 if(!endDates.contains(h_endDate))
					 endDates.add(h_endDate);
			 }catch(Exception E){}
				 
			ArrayList marketVal = new ArrayList();
			ArrayList ddtVal = new ArrayList();
			ArrayList errLst = new ArrayList();
			ArrayList ddtOfferLst = new ArrayList();
			boolean isStartDate = true;
			boolean isEndDate = true;
			
			vModelID = nioValidHlpr.validateModelID(csvModelID);
			if(!vModelID.equalsIgnoreCase("true")){
				NIOAdminError nioAdminError = new NIOAdminError();
				nioAdminError.seterrorCode(vModelID);
				nioAdminError.setExcelRow(templateRow);
				rowErrCnt++;
				errLst.add(nioAdminError);
			}
				
			// The length check uses a limit of 50, while the stored value is cut only when its
			// trimmed length exceeds 250 characters.
			vModelID= nioValidHlpr.validateLength(csvModelID,50,"ERR002");
			if(!vModelID.equalsIgnoreCase("true")){
				NIOAdminError nioAdminError = new NIOAdminError();
				nioAdminError.seterrorCode(vModelID);
				nioAdminError.setExcelRow(templateRow);
				rowErrCnt++;
				csvModelID =  csvModelID.trim().length() > 250 ? csvModelID.substring(0,250) : csvModelID;
				errLst.add(nioAdminError);
			}

			vStartDate = nioValidHlpr.validateStartDate(csvStartDate);
			if(!vStartDate.equalsIgnoreCase("true")){
				isStartDate = false;
				NIOAdminError nioAdminError = new NIOAdminError();
				nioAdminError.seterrorCode(vStartDate);
				nioAdminError.setExcelRow(templateRow);
				rowErrCnt++;
				// On any field error the value is kept for the failure record, cut to 100
				// characters when its trimmed length exceeds 100.
				csvStartDate=  csvStartDate.trim().length() > 100 ? csvStartDate.substring(0,100) : csvStartDate;
				errLst.add(nioAdminError);
			}

			vEndDate = nioValidHlpr.validateEndDate(csvEndDate);
			if(!vEndDate.equalsIgnoreCase("true")){
				isEndDate = false;
				NIOAdminError nioAdminError = new NIOAdminError();
				nioAdminError.seterrorCode(vEndDate);
				nioAdminError.setExcelRow(templateRow);
				rowErrCnt++;
				csvEndDate=  csvEndDate.trim().length() > 100 ? csvEndDate.substring(0,100) : csvEndDate;
				errLst.add(nioAdminError);
			}

			// The ordering check runs only when both dates are valid on their own, so an invalid
			// date gives one error, not two.
			if(isStartDate && isEndDate){
				if(!nioValidHlpr.compareDate(csvStartDate,csvEndDate)){
					NIOAdminError nioAdminError = new NIOAdminError();
					nioAdminError.seterrorCode("ERR008");
					nioAdminError.setExcelRow(templateRow);
					errLst.add(nioAdminError);
					rowErrCnt++;
				}

			}
			vCorpIdentifier = nioValidHlpr.validateCorpIdentifier(csvCorpIdentifier,corpIdentifierLst);
			if(!vCorpIdentifier.equalsIgnoreCase("true")){
				NIOAdminError nioAdminError = new NIOAdminError();
				nioAdminError.seterrorCode(vCorpIdentifier);
				nioAdminError.setExcelRow(templateRow);
				errLst.add(nioAdminError);
				rowErrCnt++;
				csvCorpIdentifier =  csvCorpIdentifier.trim().length() > 100 ? csvCorpIdentifier.substring(0,100) : csvCorpIdentifier;
			}

			vMarket = nioValidHlpr.validateMarket(csvMarket,marketLst);
			if(!vMarket.equalsIgnoreCase("true")){
				NIOAdminError nioAdminError = new NIOAdminError();
				nioAdminError.seterrorCode(vMarket);
				nioAdminError.setExcelRow(templateRow);
				errLst.add(nioAdminError);
				rowErrCnt++;
				csvMarket =  csvMarket.trim().length() > 100 ? csvMarket.substring(0,100) : csvMarket;
			}

			vRLOF = nioValidHlpr.validateRlof(csvRLOF);
			if(!vRLOF.equalsIgnoreCase("true")){
				NIOAdminError nioAdminError = new NIOAdminError();
				nioAdminError.seterrorCode(vRLOF);
				nioAdminError.setExcelRow(templateRow);
				errLst.add(nioAdminError);
				rowErrCnt++;
				csvRLOF =  csvRLOF.trim().length() > 100 ? csvRLOF.substring(0,100) : csvRLOF;
			}

			vContract = nioValidHlpr.validateContract(csvContract,contractLst);
			if(!vContract.equalsIgnoreCase("true")){
				NIOAdminError nioAdminError = new NIOAdminError();
				nioAdminError.seterrorCode(vContract);			
				nioAdminError.setExcelRow(templateRow);
				errLst.add(nioAdminError);
				rowErrCnt++;
				csvContract =  csvContract.trim().length() > 100 ? csvContract.substring(0,100) : csvContract;
			}

			vOfferAmount = nioValidHlpr.validateOfferAmount(csvOfferAmount);
			if(!vOfferAmount.equalsIgnoreCase("true")){
				isValidOfrAmt = false;
				NIOAdminError nioAdminError = new NIOAdminError();
				nioAdminError.seterrorCode(vOfferAmount);
				nioAdminError.setExcelRow(templateRow);
				errLst.add(nioAdminError);
				rowErrCnt++;
				csvOfferAmount =  csvOfferAmount.trim().length() > 100 ? csvOfferAmount.substring(0,100) : csvOfferAmount;
			}

			// Only a valid amount is rounded. A result of 11 or more characters is too long:
			// "12345678.5" has 10 and passes, while "123456789.25" has 12 and gives ERR032.
			if(isValidOfrAmt){
				csvOfferAmount = roundAmount(csvOfferAmount);
				if(csvOfferAmount.length() >= 11){
					NIOAdminError nioAdminError = new NIOAdminError();
					nioAdminError.seterrorCode("ERR032");
					nioAdminError.setExcelRow(templateRow);
					errLst.add(nioAdminError);
					rowErrCnt++;
					csvOfferAmount =  csvOfferAmount.trim().length() > 100 ? csvOfferAmount.substring(0,100) : csvOfferAmount;
				}

			}

			vIBReimbursementAmount = nioValidHlpr.validateIBReimbursementAmount(csvIBReimbursementAmount);
			if(!vIBReimbursementAmount.equalsIgnoreCase("true")){
				isValidIBReimAmt = false;
				NIOAdminError nioAdminError = new NIOAdminError();
				nioAdminError.seterrorCode(vIBReimbursementAmount);
				nioAdminError.setExcelRow(templateRow);
				errLst.add(nioAdminError);
				rowErrCnt++;
				csvIBReimbursementAmount=  csvIBReimbursementAmount.trim().length() > 100 ? csvIBReimbursementAmount.substring(0,100) : csvIBReimbursementAmount;
			} 
			// The IB reimbursement amount may be blank. The length test keeps the BigDecimal parse
			// from being called on an empty string, which would throw.
			if(isValidIBReimAmt  && csvIBReimbursementAmount.trim().length()!=0 && !(csvIBReimbursementAmount.trim().equalsIgnoreCase(""))) {
				// Same length rule as the offer amount, with ERR037.
				csvIBReimbursementAmount = roundAmount(csvIBReimbursementAmount);
				if(csvIBReimbursementAmount.length() >= 11){
					NIOAdminError nioAdminError = new NIOAdminError();
					nioAdminError.seterrorCode("ERR037");
					nioAdminError.setExcelRow(templateRow);
					errLst.add(nioAdminError);
					rowErrCnt++;
					csvIBReimbursementAmount =  csvIBReimbursementAmount.trim().length() > 100 ? csvIBReimbursementAmount.substring(0,100) : csvIBReimbursementAmount;
				}
			}

			vMinimumMRC = nioValidHlpr.validateMinMRC(csvMinimumMRC);
			if(!vMinimumMRC.equalsIgnoreCase("true")){
				isValidMrc = false;
				NIOAdminError nioAdminError = new NIOAdminError();
				nioAdminError.seterrorCode(vMinimumMRC);
				nioAdminError.setExcelRow(templateRow);
				errLst.add(nioAdminError);
				rowErrCnt++;
				csvMinimumMRC =  csvMinimumMRC.trim().length() > 100 ? csvMinimumMRC.substring(0,100) : csvMinimumMRC;
			}

			if(isValidMrc){
				// Same length rule, with ERR033.
				csvMinimumMRC = roundAmount(csvMinimumMRC);
				if(csvMinimumMRC.length() >= 11){
					NIOAdminError nioAdminError = new NIOAdminError();
					nioAdminError.seterrorCode("ERR033");
					nioAdminError.setExcelRow(templateRow);
					errLst.add(nioAdminError);
					rowErrCnt++;
					csvMinimumMRC =  csvMinimumMRC.trim().length() > 100 ? csvMinimumMRC.substring(0,100) : csvMinimumMRC;
				}

			}

			// The unchanged record value is checked, so a group name passes here and is expanded
			// only on the success path.
			vDetailDealerType = nioValidHlpr.validateDealerType(csvDetailDealerType,dlrTypeLst);
			if(!vDetailDealerType.equalsIgnoreCase("true")){
				NIOAdminError nioAdminError = new NIOAdminError();
				nioAdminError.seterrorCode(vDetailDealerType);
				nioAdminError.setExcelRow(templateRow);
				errLst.add(nioAdminError);
				rowErrCnt++;
				csvDetailDealerType=  csvDetailDealerType.trim().length() > 100 ? csvDetailDealerType.substring(0,100) : csvDetailDealerType;
			}
			
			// When the start date fails the lock-down check, the error code depends on today's day
			// of month: ERR029 on or before lockDownDay, ERR028 after it.
			if(isStartDate) {
				if(!nioValidHlpr.compareLockDownDate(csvStartDate, lockDownDay)) {
					CCADate curDate = new CCADate();
					if(curDate.getDayofMonth() <= lockDownDay) {
						NIOAdminError nioAdminError = new NIOAdminError();
						nioAdminError.seterrorCode("ERR029");
						nioAdminError.setExcelRow(templateRow);
						errLst.add(nioAdminError);
						rowErrCnt++;
					} else {
						NIOAdminError nioAdminError = new NIOAdminError();
						nioAdminError.seterrorCode("ERR028");
						nioAdminError.setExcelRow(templateRow);
						errLst.add(nioAdminError);
						rowErrCnt++;
					}
				}
				
			}

			// A record with field errors gives one failure offer whose detail dealer type is kept
			// as typed, group names included, and skips both overlap checks.
			if(rowErrCnt > 0){
				NIOAdmin failureOffer = new NIOAdmin();
				failureOffer.setModelID(csvModelID);
				failureOffer.setStartDate(csvStartDate);
				failureOffer.setEndDate(csvEndDate);
				failureOffer.setCorpIdentifier(csvCorpIdentifier);
				failureOffer.setRlof(csvRLOF);
				failureOffer.setContract(csvContract);
				failureOffer.setDetailDealerType(csvDetailDealerType);
				failureOffer.setMinimumMRC(csvMinimumMRC);
				failureOffer.setOfferAmount(csvOfferAmount);
				failureOffer.setIbReimbursementAmount(csvIBReimbursementAmount);
				failureOffer.setMarket(csvMarket);
				failureOffer.setExcelRow(templateRow);
				failureOffer.setErrorList(errLst);
				csvFailureOfferLst.add(failureOffer);
				
				
			}

			// A clean record is expanded into one offer per concrete dealer type before overlap
			// checking.
			if(rowErrCnt == 0){
				// The start date was already validated, so it is parsed again here as a CCADate.
				CCADate csvOfseDate = new CCADate(csvStartDate);
				Iterator ddtOfferLstFirIter;
				ddtOfferLst = new ArrayList();
				// A group name, matched after trimming and ignoring case, is replaced by its
				// member list. Any other value is used as the only dealer type, untrimmed.
				if(!(csvDetailDealerType.trim().equalsIgnoreCase("ALL")||csvDetailDealerType.trim().equalsIgnoreCase("ALL LOC")||csvDetailDealerType.trim().equalsIgnoreCase("ALL OAR")||csvDetailDealerType.trim().equalsIgnoreCase("LOC NON PRF")||csvDetailDealerType.trim().equalsIgnoreCase("LOC CBD")))
					ddtOfferLst.add(csvDetailDealerType);
				if(csvDetailDealerType.trim().equalsIgnoreCase("ALL"))
					ddtOfferLst.addAll(allDlrTypeLst);
				if(csvDetailDealerType.trim().equalsIgnoreCase("ALL LOC"))
					ddtOfferLst.addAll(allLocDlrTypeLst);
				if(csvDetailDealerType.trim().equalsIgnoreCase("ALL OAR"))
					ddtOfferLst.addAll(allOarDlrTypeLst);
				if(csvDetailDealerType.trim().equalsIgnoreCase("LOC NON PRF"))
					ddtOfferLst.addAll(locNonPrfDlrTypeLst);
				if(csvDetailDealerType.trim().equalsIgnoreCase("LOC CBD"))
					ddtOfferLst.addAll(allLocCbdDlrTypeLst);
		
				ArrayList ddtLst = new ArrayList();
				// ddtVal starts from the dealer types already accepted for this model and
				// corporate identifier, so the map entry below keeps growing across records.
				ddtLst = (ArrayList)ddtMap.get(csvModelID+"+"+csvCorpIdentifier);
				if(ddtLst != null)
					ddtVal.addAll(ddtLst);
				
				// In-file overlap check: each offer accepted from earlier records is compared with
				// every dealer type of this record.
				Iterator csvOfferLstItr = csvSuccessOfferLst.iterator();
				while(csvOfferLstItr.hasNext()){
					NIOAdmin nioAdmin;
					ddtOfferLstFirIter = ddtOfferLst.iterator();
					nioAdmin = (NIOAdmin)csvOfferLstItr.next();
					String nioAdminStartDT = nioAdmin.getStartDate();
					String nioAdminEndDT = nioAdmin.getEndDate();
					 h_startDate = new CCADate(nioAdminStartDT);
					 h_endDate = new CCADate(nioAdminEndDT);
					ArrayList marketObject = new ArrayList();
					
					// Markets already accepted under this record's model, corporate identifier and
					// unexpanded dealer type; null when none were accepted.
					marketObject = (ArrayList)marketMap.get(csvModelID+"+"+csvCorpIdentifier+"+"+csvDetailDealerType);
					// Only offers for the same model and corporate identifier, ignoring case,
					// whose dates overlap this record's start date take part.
					if(nioAdmin.getModelID().equalsIgnoreCase(csvModelID) && nioAdmin.getCorpIdentifier().equalsIgnoreCase(csvCorpIdentifier) && nioValidHlpr.validateDateForOverlap(csvStartDate,nioAdminStartDT,nioAdminEndDT).equalsIgnoreCase("true")){
						while(ddtOfferLstFirIter.hasNext()){
							// A fresh list per dealer type; when several earlier offers clash on
							// the same dealer type, the later put replaces the earlier entry in
							// errLstMap.
							errLst = new ArrayList();
							
							String ddtOfferIndVal = ddtOfferLstFirIter.next().toString();
							String errLstKey = csvModelID+"+"+csvStartDate+"+"+csvEndDate+"+"+csvCorpIdentifier+"+"+csvRLOF+"+"+csvContract+"+"+ddtOfferIndVal+"+"+csvMinimumMRC+"+"+csvOfferAmount+"+"+csvMarket+"+"+csvIBReimbursementAmount;
						
							// The dealer types must match exactly, case included. Markets clash
							// when one side is "All" and the other "All Excl PR" or "PR / VI", or
							// when both are the same regional market. They also clash when the
							// markets already accepted under this key contain "All" or a regional
							// market that meets this record's market in the same way.
							if( ddtOfferIndVal.equals(nioAdmin.getDetailDealerType())  && 
									((nioAdmin.getMarket().equalsIgnoreCase("All") && (csvMarket.equalsIgnoreCase("All Excl PR") || csvMarket.equalsIgnoreCase("PR / VI"))) ||
										( (nioAdmin.getMarket().equalsIgnoreCase("All Excl PR") || nioAdmin.getMarket().equalsIgnoreCase("PR / VI") ) && csvMarket.equalsIgnoreCase("All")) ||
										( (nioAdmin.getMarket().equalsIgnoreCase("All Excl PR") || nioAdmin.getMarket().equalsIgnoreCase("PR / VI") ) && nioAdmin.getMarket().equalsIgnoreCase(csvMarket)) ||
										(marketObject != null && marketObject.contains("All") && (csvMarket.equalsIgnoreCase("All Excl PR") || csvMarket.equalsIgnoreCase("PR / VI"))) ||
										(marketObject != null && (marketObject.contains("All Excl PR") || marketObject.contains("PR / VI")) && csvMarket.equalsIgnoreCase("All")) ||
										(marketObject != null && marketObject.contains("All") && csvMarket.equalsIgnoreCase("All")))){
								NIOAdminError nioAdminError = new NIOAdminError();			
								nioAdminError.seterrorCode("ERR024");
								nioAdminError.setExcelRow(templateRow);
								errLst.add(nioAdminError);
								errLstMap.put(errLstKey, errLst);
								rowErrCnt++;
								// ERR025 is added on top of ERR024 when end date, RLOF, contract
								// and minimum MRC also match, ignoring case.
								if(csvEndDate.equalsIgnoreCase(nioAdminEndDT) && csvRLOF.equalsIgnoreCase(nioAdmin.getRlof()) && csvContract.equalsIgnoreCase(nioAdmin.getContract()) && csvMinimumMRC.equalsIgnoreCase(nioAdmin.getMinimumMRC())){
									nioAdminError = new NIOAdminError();
									nioAdminError.seterrorCode("ERR025");
									nioAdminError.setExcelRow(templateRow);
									errLst.add(nioAdminError);
									errLstMap.put(errLstKey, errLst);
									rowErrCnt++;
								}
							}
						}
					}
				}
				
				// Second pass: each expanded dealer type becomes a success or a failure offer,
				// depending on whether any clash was found.
				Iterator ddtOfferLstIter = ddtOfferLst.iterator();
				String ddtIndVal;
				while(ddtOfferLstIter.hasNext()){
					ddtIndVal = ddtOfferLstIter.next().toString();
					errLst = (ArrayList)errLstMap.get(csvModelID+"+"+csvStartDate+"+"+csvEndDate+"+"+csvCorpIdentifier+"+"+csvRLOF+"+"+csvContract+"+"+ddtIndVal+"+"+csvMinimumMRC+"+"+csvOfferAmount+"+"+csvMarket+"+"+csvIBReimbursementAmount);
					// A dealer type with no clash of its own gets an empty error list.
					if(errLst == null) errLst = new ArrayList();
						
					// rowErrCnt is still 0 only if no dealer type clashed; a single clash rejects
					// every dealer type of the record.
					if(rowErrCnt == 0){
						String marketKey = csvModelID+"+"+csvCorpIdentifier+"+"+csvDetailDealerType;
						String ddtKey = csvModelID+"+"+csvCorpIdentifier;
						NIOAdmin successOffer = new NIOAdmin();
						successOffer.setModelID(csvModelID);
						successOffer.setStartDate(csvStartDate);
						successOffer.setEndDate(csvEndDate);
						successOffer.setCorpIdentifier(csvCorpIdentifier);
						successOffer.setRlof(csvRLOF);
						successOffer.setContract(csvContract);
						successOffer.setDetailDealerType(ddtIndVal);
						successOffer.setMinimumMRC(csvMinimumMRC);
						successOffer.setOfferAmount(csvOfferAmount);
						successOffer.setIbReimbursementAmount(csvIBReimbursementAmount);
						successOffer.setMarket(csvMarket);
						successOffer.setExcelRow(templateRow);
						csvSuccessOfferLst.add(successOffer);
					
						// marketVal is created for each record, so it holds only this record's
						// market.
						if(!marketVal.contains(csvMarket))
							marketVal.add(csvMarket);

						// The first list stored for a key stays in the map; later records with the
						// same key do not replace it.
						if(!marketMap.containsKey(marketKey))
							marketMap.put(marketKey,marketVal);
						
						
						// Collected for the stored-offer query; only dealer types of accepted
						// offers are included.
						if(!allDetailDealerTypeIds.contains(ddtIndVal))
							 allDetailDealerTypeIds.add(ddtIndVal);
						
						if(!ddtVal.contains(ddtIndVal))
							ddtVal.add(ddtIndVal);
						// Rewritten on every accepted dealer type so the entry holds the union for
						// this model and corporate identifier.
						ddtMap.put(ddtKey,ddtVal);
					}else{
						// Failure offers from the in-file check carry the concrete dealer type,
						// not the group name.
						NIOAdmin failureOffer = new NIOAdmin();
						failureOffer.setModelID(csvModelID);
						failureOffer.setStartDate(csvStartDate);
						failureOffer.setEndDate(csvEndDate);
						failureOffer.setCorpIdentifier(csvCorpIdentifier);
						failureOffer.setRlof(csvRLOF);
						failureOffer.setContract(csvContract);
						failureOffer.setDetailDealerType(ddtIndVal);
						failureOffer.setMinimumMRC(csvMinimumMRC);
						failureOffer.setOfferAmount(csvOfferAmount);
						failureOffer.setIbReimbursementAmount(csvIBReimbursementAmount);
						failureOffer.setMarket(csvMarket);
						failureOffer.setExcelRow(templateRow);
						failureOffer.setErrorList(errLst);
						csvFailureOfferLst.add(failureOffer);
					}
				}
				
			}
			

			 // Advanced for every record, valid or not, so row numbers stay matched to the
			 // template.
			 templateRow++;
		}
		// The stored-offer check runs only when at least one offer was accepted.
		if(csvSuccessOfferLst.size() >0){
		/* Query the DB if there is any overlapping offers*/
		 oldestStartDate = (CCADate)Collections.min(startDates);
		 latestEndDate = (CCADate)Collections.max(endDates);
		 // The query reads the range values by position: oldest start, latest end, model IDs,
		 // dealer types.
		 rangeValues.add(0,oldestStartDate);
		 rangeValues.add(1,latestEndDate);
		 rangeValues.add(2,allModelIds);
		 rangeValues.add(3,allDetailDealerTypeIds);
		 successOffers =  ejb.getNIOSuccessOffers(rangeValues);
		 
		 int cntErr;
		 String nioAdminStartDT;
		 CCADate nioSuccsOfrStartDt;
		 CCADate nioSuccsOfrEndDt;
		 
		 Iterator csvSuccessOfferItr = csvSuccessOfferLst.iterator();
		 // Each accepted offer is compared with the stored offers; a clash moves it to the failure
		 // list.
		 while(csvSuccessOfferItr.hasNext()){
			NIOAdmin csvSuccessOfr = (NIOAdmin)csvSuccessOfferItr.next();
			nioAdminStartDT = csvSuccessOfr.getStartDate();
			
			String csvSuccsofrStDt = csvSuccessOfr.getStartDate();
			String csvSuccsofrSMdlID = csvSuccessOfr.getModelID();	
			String csvSuccsofrEdDt = csvSuccessOfr.getEndDate();
			String csvSuccsofrCorpID = csvSuccessOfr.getCorpIdentifier();
			String csvSuccsofrMarket = csvSuccessOfr.getMarket();
			String csvSuccsofrSCntrt = csvSuccessOfr.getContract();
			String csvSuccsofrDlrType = csvSuccessOfr.getDetailDealerType();
			String csvSuccsofrSMinMRC = csvSuccessOfr.getMinimumMRC();
			String csvSuccsofrSMinRlof = csvSuccessOfr.getRlof();
			
				// Both dates are re-rendered through CCADate so they compare as strings with the
				// formatDate output of the stored rows.
				nioSuccsOfrStartDt = new CCADate(nioAdminStartDT);
				 nioSuccsOfrEndDt = new CCADate(csvSuccsofrEdDt);
				 csvSuccsofrStDt = nioSuccsOfrStartDt.toString();
				 nioAdminStartDT = nioSuccsOfrStartDt.toString();
				 csvSuccsofrEdDt = nioSuccsOfrEndDt.toString();
				 // One failure object per accepted offer, filled only on a clash.
				 NIOAdmin failureOfr = new NIOAdmin();
				 // The stored rows are rewound for every offer, because the scan for the previous
				 // offer moved the cursor.
				 successOffers.resetRows();
				while(successOffers.nextRow()){
					cntErr=0;
					int dlrNum=0;
					ArrayList errLst = new ArrayList();
					String stDt = nioValidHlpr.formatDate(successOffers.getValue("start_date").toString());
					String edDt = nioValidHlpr.formatDate(successOffers.getValue("end_date").toString());
					String succsModelID= successOffers.getValue("model_id").toString();
					String succsCorpID = successOffers.getValue("corp_identifier").toString();
					String succsContract = successOffers.getValue("contract").toString();
					String succsDlrType = successOffers.getValue("detail_dealer_type").toString();	
					String succsMinMRC = successOffers.getValue("min_mrc").toString();				
					String succsMinRlof = successOffers.getValue("min_rlof").toString();
					String succsMarket = (String)successOffers.getValue("newco_market");
					 CCADate succsStDt = null ;
					 CCADate succsEdDt = null ;
		
					// A stored date that cannot be parsed stops the whole upload with
					// FileUploadException, and nothing is loaded.
					try{
						 succsStDt = new CCADate(stDt);
						 succsEdDt = new CCADate(edDt);
					}catch(Exception e) {
						errorArr.append("Unable to upload file because of Date format exception.  ");
						errorArr.append("startDate: ");
						errorArr.append(stDt);
						errorArr.append("  endDate: ");
						errorArr.append(edDt);
						errorArr.append("  ");
						errorArr.append(e.getMessage());
						e.printStackTrace();
						throw new FileUploadException(errorArr.toString());
		                }

					// skip rows that do not overlap this offer in date, model, corp, dealer type or market
					if( ( !nioAdminStartDT.equalsIgnoreCase(stDt) && !nioAdminStartDT.equalsIgnoreCase(edDt)
							&& !( nioSuccsOfrStartDt.after(succsStDt) && nioSuccsOfrStartDt.before(succsEdDt) )
							&& !( !succsStDt.before(nioSuccsOfrStartDt) && !succsStDt.after(nioSuccsOfrEndDt) ) ) ||
							!csvSuccsofrSMdlID.equalsIgnoreCase(succsModelID) ||
							!csvSuccsofrCorpID.equalsIgnoreCase(succsCorpID) ||
							!csvSuccsofrDlrType.equalsIgnoreCase(succsDlrType) ||
							!(	 ( csvSuccsofrMarket.equalsIgnoreCase("All") && ( succsMarket.equalsIgnoreCase("All Excl PR")  ||  succsMarket.equalsIgnoreCase("PR / VI") ) ) ||
				 			 ( csvSuccsofrMarket.equalsIgnoreCase("All Excl PR")  && ((succsMarket.equalsIgnoreCase("All")) || succsMarket.equalsIgnoreCase("All Excl PR")) ) ||
				 			 ( csvSuccsofrMarket.equalsIgnoreCase("PR / VI") &&  ( (succsMarket.equalsIgnoreCase("All")) || succsMarket.equalsIgnoreCase("PR / VI")) ) ||
				 			 csvSuccsofrMarket.equalsIgnoreCase(succsMarket)
							)){
						// A stored row overlaps in time when this offer's start date equals its
						// start or end date or lies strictly between them, or when its start date
						// lies within this offer's range. Markets clash when
						// this offer is "All" and the stored one is "All Excl PR" or "PR / VI",
						// when a regional offer meets "All" or itself, or on any exact match,
						// ignoring case.
						continue;
							
	                 }
					
					// Reaching this point means the stored row clashes in dates, model, corporate
					// identifier, dealer type and market.
					NIOAdminError nioAdminError = new NIOAdminError();
					nioAdminError.seterrorCode("ERR026");
					nioAdminError.setExcelRow(csvSuccessOfr.getExcelRow());
					errLst.add(nioAdminError);
					cntErr++;
					
					// ERR027 also needs equal end date, contract and RLOF, with minimum MRC
					// compared as floats, so "5.0" and "5" count as equal.
					if(csvSuccsofrEdDt.equalsIgnoreCase(edDt) && csvSuccsofrSCntrt.equalsIgnoreCase(succsContract) && csvSuccsofrSMinRlof.equalsIgnoreCase(succsMinRlof) && Float.parseFloat(csvSuccsofrSMinMRC) == Float.parseFloat(succsMinMRC)){
						nioAdminError = new NIOAdminError();
						nioAdminError.seterrorCode("ERR027");
						nioAdminError.setExcelRow(csvSuccessOfr.getExcelRow());
						errLst.add(nioAdminError);
						cntErr++;
					}
					if(cntErr > 0){
						failureOfr.setModelID(csvSuccessOfr.getModelID());
						failureOfr.setStartDate(csvSuccessOfr.getStartDate());
						failureOfr.setEndDate(csvSuccessOfr.getEndDate());
						failureOfr.setCorpIdentifier(csvSuccessOfr.getCorpIdentifier());
						failureOfr.setContract(csvSuccessOfr.getContract());
						failureOfr.setRlof(csvSuccessOfr.getRlof());
						failureOfr.setDetailDealerType(csvSuccessOfr.getDetailDealerType());
						failureOfr.setMinimumMRC(csvSuccessOfr.getMinimumMRC());
						failureOfr.setOfferAmount(csvSuccessOfr.getOfferAmount());
						failureOfr.setIbReimbursementAmount(csvSuccessOfr.getIbReimbursementAmount());
						failureOfr.setMarket(csvSuccessOfr.getMarket());
						failureOfr.setErrorList(errLst);
						failureOfr.setExcelRow(csvSuccessOfr.getExcelRow());
						csvFailureOfferLst.add(failureOfr);
						// Removing through the iterator lets the offer leave the accepted list
						// while that list is being walked.
						csvSuccessOfferItr.remove();
					}
				 // Only the first clashing stored row is reported for each offer; the scan stops
				 // there.
				 break;
		}
	 }
				 
		 }	
		try{
			// Accepted offers, every rejected offer, the batch ID, the user ID and the file are
			// loaded in one call; any failure is printed and rethrown.
			ejb.loadOverlayOffersAndFile(csvSuccessOfferLst,csvFailureOfferLst,batchID,userProfile.getUserID(),nioAdminFile);
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}

	// The rejected offers, in the order they were found: records with field errors or in-file
	// clashes first, then clashes with stored offers.
	return csvFailureOfferLst;
	}

	/**
	 * Rounds an amount to 2 decimals, half up, written with at least one decimal and no trailing
	 * zeros beyond it ("5.0", "5.5", "5.25").
	 */
	private static String roundAmount(String amount) {
		// Parsing the trimmed string keeps surrounding spaces from failing the parse; an empty or
		// non-numeric amount throws NumberFormatException.
		BigDecimal rounded = new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
		// A whole amount can strip to a negative scale: "100" becomes 100.00, then 1E+2 with scale
		// -2. The scale test catches that case, and setScale(1) gives "100.0".
		return (rounded.scale() < 1 ? rounded.setScale(1) : rounded).toPlainString();
	}
}

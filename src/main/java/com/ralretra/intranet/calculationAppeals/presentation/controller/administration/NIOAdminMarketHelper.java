/*
 * Writes two lists of NIOAdmin records to standard output, each under its own heading, one line
 * per record with the fields joined by "--". validateMarket prints the success list and then the
 * failure list, and returns a newly created list to which nothing is added. printRecords does the
 * per-record formatting.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.administration;

import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.NIOAdmin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NIOAdminMarketHelper  implements Serializable{
	public String modelID;
	
	
	public List validateMarket(ArrayList csvSuccessOfferLst, ArrayList csvFailureOfferLst, SearchResults successOffers) {
		ArrayList succAndFailureLst = new ArrayList();
		
		// The headings separate the two lists in the output; each record line carries its own
		// "&&&&&&&&&" prefix.
		System.out.println("Success Records:&&&&&&&&&&&&&&&&&&&&&&&&&&&&&");
		
		printRecords(csvSuccessOfferLst);
		System.out.println("Failure Records:!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
		
		printRecords(csvFailureOfferLst);
		
		
		return succAndFailureLst;		
	}
	/**
	 * Every element must be an NIOAdmin, or the cast throws ClassCastException; an empty list
	 * prints nothing.
	 */
	public void printRecords(ArrayList csvSuccessOfferLst){
		//Print all offers in the list
		Iterator csvSuccessOfferItr = csvSuccessOfferLst.iterator();
		while(csvSuccessOfferItr.hasNext()) {
			NIOAdmin csvSuccessOfr = (NIOAdmin)csvSuccessOfferItr.next();
			csvSuccessOfr.getStartDate();
			String csvSuccsofrStDt = csvSuccessOfr.getStartDate();
			String csvSuccsofrEdDt = csvSuccessOfr.getEndDate();
			String csvSuccsofrSMdlID = csvSuccessOfr.getModelID();
			String csvSuccsofrCorpID = csvSuccessOfr.getCorpIdentifier();
			String csvSuccsofrMarket = csvSuccessOfr.getMarket();
			String csvSuccsofrSCntrt = csvSuccessOfr.getContract();
			String csvSuccsofrDlrType = csvSuccessOfr.getDetailDealerType();
			String csvSuccsofrSMinMRC = csvSuccessOfr.getMinimumMRC();
			String csvSuccsofrSMinRlof = csvSuccessOfr.getRlof();
				
			//record are in the format of "modelID--startDate--endDate--CorpID--Contract--DlrType--MinMRC--MinRlof--Market"
			String successRecord = csvSuccsofrSMdlID + "--" + 
			csvSuccsofrStDt + "--" + csvSuccsofrEdDt + "--" +
			csvSuccsofrCorpID +"--" + csvSuccsofrSCntrt + "--" +
			csvSuccsofrDlrType + "--" + csvSuccsofrSMinMRC + "--" +
			csvSuccsofrSMinRlof + "--" + csvSuccsofrMarket;
			// For example, a record with modelID "M1" and market "East" prints
			// "&&&&&&&&&M1--<start>--<end>--<corp>--<contract>--<dealer type>--<min
			// MRC>--<rlof>--East", with null fields appearing as "null".
			System.out.println("&&&&&&&&&"+successRecord);
		}
	}
}

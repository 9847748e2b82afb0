package com.ralretra.intranet.calculationAppeals.business.logic.administration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One uploaded row held as text. Amounts and dates stay strings and are not parsed here. excelRow
 * ties the row back to the sheet and is the key Sorter orders by.
 */
public class NIOAdmin implements Serializable {
		private String modelID;
		private String startDate;
		private String endDate;
		private String corpIdentifier;
		private String market;
		private String rlof;
		private String contract;
		private String detailDealerType;
		private String offerAmount;
		private String ibReimbursementAmount;
		private String minimumMRC;
		private boolean isStatus;
		private int excelRow;
		private List errorList;
		/**
		 * Leaves every field null, the flag false and excelRow 0.
		 */
		public NIOAdmin(){
			
		}
		
		/**
		 * Parameter order differs from field order: rlof and contract come before market, and
		 * market comes after minimumMRC. ibReimbursementAmount, excelRow and errorList are not set
		 * here.
		 */
		public NIOAdmin(String modelID, String startDate, String endDate, String corpIdentifier, 
						String rlof, String contract, String detailDealerType, String offerAmount, 
						String minimumMRC,String market, boolean isStatus){		
			this.modelID = modelID;
			this.startDate = startDate;
			this.endDate = endDate;
			this.corpIdentifier = corpIdentifier;
			this.rlof = rlof;
			this.contract = contract;
			this.detailDealerType = detailDealerType;
			this.offerAmount = offerAmount;
			this.minimumMRC = minimumMRC;
			this.market = market;
			this.isStatus = isStatus;
		}
		

		/**
		 * Sets the modelID
		 * @param modelID
		 */
		public void setModelID(String modelID){
			this.modelID = modelID;
		}
		/**
		 * Returns the modelID
		 * @return
		 */
		public String getModelID(){
			return modelID;
		}	

		/**
		 * Sets the startDate
		 * @param startDate
		 */
		public void setStartDate(String startDate){
			this.startDate = startDate;
		}
		/**
		 * Returns the startDate
		 * @return
		 */
		public String getStartDate(){
			return startDate;
		}	
		
		/**
		 * Sets the endDate
		 * @param endDate
		 */
		public void setEndDate(String endDate){
			this.endDate = endDate;
		}
		/**
		 * Returns the endDate
		 * @return
		 */
		public String getEndDate(){
			return endDate;
		}	
		
		/**
		 * Sets the corpIdentifier
		 * @param corpIdentifier
		 */
		public void setCorpIdentifier(String corpIdentifier){
			this.corpIdentifier = corpIdentifier;
		}
		/**
		 * Returns the corpIdentifier
		 * @return
		 */
		public String getCorpIdentifier(){
			return corpIdentifier;
		}	
		public void setMarket(String market){
				this.market=market;
			}
		public String getMarket(){
			return market;
		}
		/**
		 * Sets the contract
		 * @param contract
		 */
		public void setContract(String contract){
			this.contract = contract;
		}
		/**
		 * Returns the contract
		 * @return
		 */
		public String getContract(){
			return contract;
		}	
		
		/**
		 * Sets the rlof
		 * @param rlof
		 */
		public void setRlof(String rlof){
			this.rlof = rlof;
		}
		/**
		 * Returns the rlof
		 * @return
		 */
		public String getRlof(){
			return rlof;
		}	
		
		/**
		 * Sets the detailDealerType
		 * @param detailDealerType
		 */
		public void setDetailDealerType(String detailDealerType){
			this.detailDealerType = detailDealerType;
		}
		/**
		 * Returns the detailDealerType
		 * @return
		 */
		public String getDetailDealerType(){
			return detailDealerType;
		}
		
		/**
		 * Sets the offerAmount
		 * @param offerAmount
		 */
		public void setOfferAmount(String offerAmount){
			this.offerAmount = offerAmount;
		}
		/**
		 * Returns the offerAmount
		 * @return
		 */
		public String getOfferAmount(){
			return offerAmount;
		}
		/**
		 * Returns the ibReimbursementAmount
		 * @return
		 */
		
		public String getIbReimbursementAmount() {
			return ibReimbursementAmount;
		}
		/**
		 * Sets the ibReimbursementAmount
		 * @param ibReimbursementAmount
		 */

		public void setIbReimbursementAmount(String ibReimbursementAmount) {
			this.ibReimbursementAmount = ibReimbursementAmount;
		}
		/**
		 * Sets the minimumMRC
		 * @param minimumMRC
		 */
		public void setMinimumMRC(String minimumMRC){
			this.minimumMRC = minimumMRC;
		}
		/**
		 * Returns the minimumMRC
		 * @return
		 */
		public String getMinimumMRC(){
			return minimumMRC;
		}
		public void setIsStatus(boolean isStatus){
			this.isStatus = isStatus;
		}
		public boolean getIsStatus(){
			return isStatus;
		}

		/**
		 * Set this before sorting with Sorter, otherwise every row keeps 0 and all rows compare
		 * equal.
		 */
		public void setExcelRow(int row){
			this.excelRow = row;
		}
		
		public int getExcelRow(){
			return excelRow;
		}	

		/**
		 * Takes an ArrayList but hands back a List. errorList stays null until this is called, so
		 * readers must allow for null.
		 */
		public void setErrorList(ArrayList errLst){
			this.errorList = errLst;		
		}		
		public List getErrorList(){
			return this.errorList;		
		}
	
}

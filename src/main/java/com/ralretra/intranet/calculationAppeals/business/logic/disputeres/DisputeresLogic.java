package com.ralretra.intranet.calculationAppeals.business.logic.disputeres;

import com.ralretra.commissions.framework.beans.DBSearchResults;
import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.intranet.calculationAppeals.util.CCADate;
import com.ralretra.intranet.calculationAppeals.util.CCAStaticMethods;

import java.io.File;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.sql.DataSource;

/**
 * Business layer for appeal submission, escalation and resolution. Each public method borrows a
 * connection from dtSrc and closes it when the method returns, so no connection is held between
 * calls.
 */
public class DisputeresLogic {
	
	
	DisputeresDAO dao = new DisputeresDAO();
	
	/**
	 * The container injects this field, so dtSrc is set only on instances it manages. An instance
	 * created with new has a null dtSrc.
	 */
	@Resource(mappedName = "java:jboss/datasources/PortalDataSource")
	private DataSource dtSrc;
	
	/**
     * This method returns the Submission Template Header List.
     * @return com.ralretra.commissions.framework.beans.SearchResults
     */
	public SearchResults getSubmissionTemplateHeaders() throws Exception   {
		try(Connection c = dtSrc.getConnection()){
			return new DBSearchResults(dao.getSubmissionTemplateHeaders(c));
		}
	}
	
	
	/**
     * This method returns the Drop Down Values list.
     * @return com.ralretra.commissions.framework.beans.SearchResults
     */
	public SearchResults getDropDownValues() throws Exception   {
		try(Connection c = dtSrc.getConnection()){
			return new DBSearchResults(dao.getDropDownValues(c));
		}
	}
	
	/**
     * This method returns the next Submission Batch Id from the sequence.
     * @return SearchResults.
     */
	public SearchResults getSubmissionBatchIdSEQ() throws Exception   {
		try(Connection c = dtSrc.getConnection()){
			return new DBSearchResults(dao.getSubmissionBatchIdSEQ(c));
		}
	}
	
	/**
     * This method returns the Error Codes Descriptions. 
     * @return SearchResults.
     */
	public SearchResults getErrorCodesDesc() throws Exception   {
		try(Connection c = dtSrc.getConnection()){
			return new DBSearchResults(dao.getErrorCodesDesc(c));
		}
	}
	
	/**
     * This method returns the Existing Appeal Ids.
     * @return SearchResults.
     */
	public SearchResults getAppealIds() throws Exception   {
		try(Connection c = dtSrc.getConnection()){
			return new DBSearchResults(dao.getAppealIds(c));
		}
	}
	
	/**
     * This method creates new sequence for Appeal ID.
     * @return SearchResults.
     */
	public SearchResults getSubmissionAppealIdSEQ() throws Exception   {
		try(Connection c = dtSrc.getConnection()){
			return new DBSearchResults(dao.getSubmissionAppealIdSEQ(c));
		}
	}
	
	
	/**
     * This method will delete records from the invalid table
     * for all successful transactions.
     * @param successBatchLst An ArrayList of transactions which were successfully uploaded.
     */
	public void deleteRecordFromInvalid(List successBatchLst) throws Exception {
		try(Connection c = dtSrc.getConnection()){
			// The whole list is handled on one connection that closes when this call returns.
			dao.deleteRecordFromInvalid(c, successBatchLst);
			 
		}
	}
	
	/**
     * This method will process the successful appeal transactions.
     * @param successLst An ArrayList of transactions which were successfully uploaded.
     * @param batchId The batch Id
     * @param userId The logged in user id.
     */
	public String insertSuccessAppeals(List successList, String batchId,String userId) throws Exception {
		// Returns the value from the DAO insert, which the process methods below pass on as the
		// batch key.
		try(Connection c = dtSrc.getConnection()){
			return dao.insertSuccessAppeals(c, successList,batchId,userId);
		}
	}
	
	/**
     * This method will process the successful transactions of Escalation.
     * @param successLst An ArrayList of transactions which were successfully uploaded.
     * @param userId The logged in user id.
     * @param tableInd The table indicator.
     * @param appealId The appeal Id.
     */
	public void processEscSuccessAppeals(List successList, String userId,int tableInd,String appealID) throws Exception {
		try{
			try(Connection c = dtSrc.getConnection()){
				 // Any existing escalation row for this appeal is removed first, so the insert
				 // that follows replaces it.
				 if(dao.isAppealFoundInTable(c,appealID,CCAStaticMethods.APPEAL_DATA_SOURCE_ESCALATION)){
					 dao.deleteAppealFromTable(c, appealID,CCAStaticMethods.APPEAL_DATA_SOURCE_ESCALATION);
				 }
				 dao.insertEscSuccessAppeals(c, successList,userId);
				 // The row is taken out of the escalation invalid table only when the data came
				 // from there, and only after the insert did not throw.
				 if(tableInd==CCAStaticMethods.APPEAL_DATA_SOURCE_ESCALATION_INVALID){
					 dao.deleteAppealFromTable(c, appealID,tableInd);
				 }
			}


		}catch(Exception ex ) {
		    // Callers get a plain Exception with only the original message. The original type and
		    // stack trace are not kept.
		    throw new Exception(ex.getMessage());

		  }
	}
	
	/**
     * This method will process the successful appeal transactions of Resolution.
     * @param resAppealLst An ArrayList of transactions which were successfully uploaded.
     * @param userID The logged in user id.
     * @param appealId The appeal Id.
     * @param tableInd The table indicator.
     * @param updatePABatch The boolean value indicates whether to update or not.
     */
	public void processResolutionAppeals(ArrayList resAppealLst, String userID,String appealId,int tableInd, boolean updatePABatch) throws Exception {
		try{
			try(Connection c = dtSrc.getConnection()){
				
				// Data coming from the final, escalation or resolution invalid tables is inserted
				// as new resolution rows. Data from any other source updates existing resolution
				// rows.
				if(tableInd==CCAStaticMethods.APPEAL_DATA_SOURCE_FINAL || tableInd==CCAStaticMethods.APPEAL_DATA_SOURCE_ESCALATION || tableInd==CCAStaticMethods.APPEAL_DATA_SOURCE_RESOLUTION_INVALID)
				// insert records after validation
				dao.insertResSuccessAppeals(c, resAppealLst, userID);
				else
				dao.updateAppealResolution(c, resAppealLst, userID);
				

		        // Update PA_Batch for the appeal
				if(updatePABatch){
					// The PA batch update and release status use the same connection as the
					// resolution changes above.
					DisputeresDAO disDAO = new DisputeresDAO();
					ArrayList appealIDLst = new ArrayList();
					appealIDLst.add(Long.parseLong(appealId) + " AND " + Long.parseLong(appealId));
					// The range of this single appeal limits the PA batch update and release status to it.
					disDAO.updateAppealPABatch(c, new ArrayList(), appealIDLst,userID);
					disDAO.insertWFMReleaseStatus(c, new ArrayList(), appealIDLst, userID);
				}
				// delete the appeal from the Invalid table once it has been moved
				if(tableInd==CCAStaticMethods.APPEAL_DATA_SOURCE_RESOLUTION_INVALID)
					dao.deleteAppealFromTable(c, appealId,tableInd);
			}
		}catch(Exception ex ) {
		    throw new Exception(ex.getMessage());

		  }
	}
	
	/**
     * This method will retrieve the Escalation Template Headers.
     * @return SearchResults.
     */
	 public SearchResults getEscalationTemplateHeaders() throws Exception   {
			try(Connection c = dtSrc.getConnection()){
				return new DBSearchResults(dao.getEscalationTemplateHeaders(c));
			}
	 }
	 
	 /**
	  * This method will return the Escalation Appeal Ids.
	  * @param mainAppealList A list of existing Appeal Ids.
	  * @return SearchResults.
	  */
	 public SearchResults getEscAppealIds(ArrayList mainAppealList) throws Exception   {
			try(Connection c = dtSrc.getConnection()){
				return new DBSearchResults(dao.getEscAppealIds(c,mainAppealList));
			}
	 }
	 
	 /**
	  * This method will return the Appeal Ids from Final table.
	  * @param mainAppealList A list of existing Appeal Ids.
	  * @return SearchResults.
	  */
	 public SearchResults getAppealIdsFromFinal(ArrayList mainAppealList) throws Exception   {
			try(Connection c = dtSrc.getConnection()){
				return new DBSearchResults(dao.getAppealIdsFromFinal(c,mainAppealList));
			}
	 }
	 
	 /**
	  * This method will insert the records from Escalation successful transactions.
	  * @param successLst An ArrayList of transactions which were successfully uploaded.
	  * @param userId The logged in user id.
	  */
	 public void insertEscSuccessAppeals(List successList, String userId) throws Exception {
			try(Connection c = dtSrc.getConnection()){
				 dao.insertEscSuccessAppeals(c, successList,userId);
			}
	}
	 
	 /**
	  * This method will process the successful appeals and batch transactions. 
	  * @param subAppeals The ArrayList of appeal transactions.
	  * @param emptyList The empty array list.
	  * @param batchId The batch Id..
	  * @param userId The logged in user id.
	  * @param tableInd The table indicator.
	  * @param appealId The appeal Id.
	  */
	 public void processSubmissionAppealsFromNewAppealorAction(ArrayList subAppeals, ArrayList emptyList, String batchId,String userId,int tableInd,String appealId)  throws Exception {
		try{
			try(Connection c = dtSrc.getConnection()){
				// insertSuccessAppeals returns the batch key that links the batch rows, so it must
				// run before insertSuccessBatchIdAppeals.
				String batchSk = dao.insertSuccessAppeals(c, subAppeals,batchId,userId);
		        dao.insertSuccessBatchIdAppeals(c, emptyList,batchSk,userId);

		        // delete all records from Invalid table if it has been successfully moved to stage
		        if(tableInd>0 && !"".equals(appealId) && tableInd==CCAStaticMethods.APPEAL_DATA_SOURCE_SUBMISSION_INVALID)
		          dao.deleteAppealFromTable(c, appealId,tableInd);

			}
		}catch(Exception ex ) {
		    throw new Exception(ex.getMessage());

		  }
	 }
	 
	 /**
	  * This method will process the successful appeals and batch transactions. 
	  * @param successLst The ArrayList of transactions which were successfully uploaded.
	  * @param successBatchLst The ArrayList of successful batch transactions.
	  * @param batchId The batch Id..
	  * @param userId The logged in user id.
	  */
	 public void processSubmissionAppealsFromUpload(ArrayList successLst, ArrayList successBatchLst, String batchId,String userId)  throws Exception {
		try{
			try(Connection c = dtSrc.getConnection()){
				// The returned batch key ties the batch rows to the appeals inserted here.
				String bathSK =  dao.insertSuccessAppeals(c, successLst,batchId,userId);
				dao.insertSuccessBatchIdAppeals(c, successBatchLst, bathSK, userId);
				// Invalid rows are deleted last, so an exception in either insert leaves them in
				// place.
				dao.deleteRecordFromInvalid(c, successBatchLst);
				 
			}
		}catch(Exception ex ) {
		    throw new Exception(ex.getMessage());

		  }
	 }
	 
	 /**
	  * This method will delete records Escalation transactions from invalid table. 
	  * @param successLst The ArrayList of transactions which were successfully uploaded.
	  */
	 public void deleteEscRecordFromInvalid(List successLst) throws Exception {
			try(Connection c = dtSrc.getConnection()){
				dao.deleteEscRecordFromInvalid(c, successLst);
			}
	 }
	 
	 /**
	  * This method will delete records Escalation transactions from stage table. 
	  * @param successLst The ArrayList of transactions which were successfully uploaded.
	  */
	 public void deleteEscRecordFromStage(List successLst) throws Exception {
			try(Connection c = dtSrc.getConnection()){
				dao.deleteEscRecordFromStage(c, successLst);
			}
	 }
	 
	 /**
	  * This method will retrieve the Resolution Template Headers.
	  * @return SearchResults The Resolution Template Headers.
	  */
	 public SearchResults getResolutionTemplateHeaders() throws Exception   {
			try(Connection c = dtSrc.getConnection()){
				return new DBSearchResults(dao.getResolutionTemplateHeaders(c));
			}
	 }
	 
	 /**
	  * This method moves records from INVALID Table and appeals those records in the Resolution stage. 
	  * @param successLst The ArrayList of transactions which were successfully uploaded.
	  * @param userId The logged in user id.
	  */
	  public void insertResSuccessAppeals(List successList, String userId) throws Exception {
			try(Connection c = dtSrc.getConnection()){
				 dao.insertResSuccessAppeals(c, successList,userId);
			}
	 }
	  
	  /**
	   * This method will delete records from invalid table that have been moved successfully.
	   * @param successLst The ArrayList of transactions which were successfully uploaded.
	   */
	   public void deleteResRecordFromInvalid(List successLst) throws Exception {
			try(Connection c = dtSrc.getConnection()){
				dao.deleteResRecordFromInvalid(c, successLst);
			}
	   }
	   
	   /**
	    * This method will delete records from stage table that have been moved successfully. 
	    * @param successLst The ArrayList of transactions which were successfully uploaded.
	    */
	  public void deleteResRecordFromStage(List successLst) throws Exception {
			try(Connection c = dtSrc.getConnection()){
				dao.deleteResRecordFromStage(c, successLst);
			}
	  }
	  
	  /**
	   * This method will return the Appeal Ids from existing records.
	   * @param mainAppealList The ArrayList of existing appeal records.
	   * @return The Appeal Ids.
	   */
	  public SearchResults getResAppealIds(ArrayList mainAppealList) throws Exception   {
			try(Connection c = dtSrc.getConnection()){
				return new DBSearchResults(dao.getResAppealIds(c,mainAppealList));
			}
	  }
	   
	  /**
	   * This method will return the dropdown values
	   * @param columnName The column name.
	   * @return SearchResults
	   */
	  public SearchResults getDropdownValues(String columnName)  throws Exception{
			try(Connection c = dtSrc.getConnection()){
				return new DBSearchResults(dao.getDropdownValues(c,columnName));
			}
	  }
	  
	  /**
	   * This method will retrieve all dropdown values.
	   * @return SearchResults.
	   */
	   public SearchResults getAllDropdownValues() throws Exception   {
			try(Connection c = dtSrc.getConnection()){
				return new DBSearchResults(dao.getAllDropdownValues(c));
			}
	   }
	   
	   /**
	    * This method will return all distinct PA batches.
	    * @return SearchResults.
	    */
	   public SearchResults getDistinctPABatch() throws Exception   {
			try(Connection c = dtSrc.getConnection()){
				return new DBSearchResults(dao.getDistinctPABatch(c));
			}
	   }
	   
	   /**
	    * This method will return the total number of appeals based on the search criteria.
	    * @param userId The logged in user id.
	    * @param role The role of logged in user.
	    * @param criteriaLst Arraylist of search criteria.
	    * @param valueLst ArrayList of search values.
	    * @param operatorLst ArrayList of search operator.
	    * @param andOr The and/or operator.
	    * @param sortCriteriaLst ArrayList of sort criteria.
	    * @param sortOrderLst ArratList of sort order.
	    * @return Number of total number of appeals matching the search criteria.
	    */
	   public int getTotalCountForSearchCriteria(String userId, String role, ArrayList criteriaLst, ArrayList valueLst,
			   ArrayList operatorLst, String andOr, ArrayList sortCriteriaLst, ArrayList sortOrderLst) throws Exception{
		   try(Connection c = dtSrc.getConnection()){
			   return dao.getTotalCountForSearchCriteria(c,userId, role, criteriaLst,
					   valueLst,  operatorLst, andOr,sortCriteriaLst, sortOrderLst);
		   }
	   }
	   
	   /**
	    * This method will return the list of appeals matching the search criteria.
	    * @param userId The logged in user id.
	    * @param role The role of logged in user.
	    * @param criteriaLst Arraylist of search criteria.
	    * @param valueLst ArrayList of search values.
	    * @param operatorLst ArrayList of search operator.
	    * @param andOr The and/or operator.
	    * @param sortCriteriaLst ArrayList of sort criteria.
	    * @param sortOrderLst ArratList of sort order.
	    * @return ArrayList.
	    */
	   public ArrayList getViewAppealsForSearchCriteria(String userId, String role, ArrayList criteriaLst, ArrayList valueLst,
			   ArrayList operatorLst, String andOr, ArrayList sortCriteriaLst, ArrayList sortOrderLst) throws Exception{
		   
		   long lBan = 0;
		   long ptnMIN = 0;
		   ArrayList appealsSearchResultsLst = new ArrayList();
		   try(Connection c = dtSrc.getConnection()){
			   SearchResults appealsSearchResults = new DBSearchResults(dao.getViewAppealsForSearchCriteria(c,userId, role, criteriaLst,
					   valueLst,  operatorLst, andOr,sortCriteriaLst, sortOrderLst));
			   // Every row is copied into a SearchResult inside the try block, because the
			   // connection closes when the block ends.
			   while (appealsSearchResults.nextRow()) {
			        SearchResult srchRslts = new SearchResult();
			        // appealId must hold an integer string, or parseInt throws and the whole
			        // search fails.
			        int appealID = Integer.parseInt(CCAStaticMethods.checkForNull(appealsSearchResults.getValue("appealId")).toString());
			        srchRslts.setAppealId(appealID);
			        srchRslts.setBatchId(CCAStaticMethods.checkForNull(appealsSearchResults.getValue("batchId")).toString());
			        srchRslts.setVendorId(CCAStaticMethods.checkForNull(appealsSearchResults.getValue("vendorId")).toString());
			        srchRslts.setAgentCode(CCAStaticMethods.checkForNull(appealsSearchResults.getValue("agentCodeScid")).toString());
			        srchRslts.setRequestType(CCAStaticMethods.checkForNull(appealsSearchResults.getValue("requestType")).toString());
			        srchRslts.setRequestSubType(CCAStaticMethods.checkForNull(appealsSearchResults.getValue("requestSubType")).toString());
			        srchRslts.setTechnology(CCAStaticMethods.checkForNull(appealsSearchResults.getValue("technology")).toString());
			        srchRslts.setCustomerName(CCAStaticMethods.checkForNull(appealsSearchResults.getValue("customerName")).toString());

			        // ban and ptnMin are set only when present and numeric. Otherwise the
			        // SearchResult keeps its default value.
			        if(appealsSearchResults.getValue("ban") != null && CCAStaticMethods.isNumeric(appealsSearchResults.getValue("ban").toString())) {
			          srchRslts.setBan(Long.parseLong(CCAStaticMethods.checkForNull(appealsSearchResults.getValue("ban")).toString()));
			        }
			        srchRslts.setImei(CCAStaticMethods.checkForNull(appealsSearchResults.getValue("imei")).toString());
			        srchRslts.setImeiDec(CCAStaticMethods.checkForNull(appealsSearchResults.getValue("imeiDec")).toString());
			        if(appealsSearchResults.getValue("ptnMin") != null && CCAStaticMethods.isNumeric(appealsSearchResults.getValue("ptnMin").toString())) {
			          srchRslts.setPtn(Long.parseLong(CCAStaticMethods.checkForNull(appealsSearchResults.getValue("ptnMin")).toString()));
			        }
			        srchRslts.setTransactionDate(CCAStaticMethods.checkForNull(appealsSearchResults.getValue("transactionDate")).toString());
			        srchRslts.setSubmitterName(CCAStaticMethods.checkForNull(appealsSearchResults.getValue("submitterId")).toString());
			        srchRslts.setSubmittedDate(CCAStaticMethods.checkForNull(appealsSearchResults.getValue("submissionDate")).toString());
			        srchRslts.setStatus(CCAStaticMethods.checkForNull(appealsSearchResults.getValue("appealStatus")).toString());
			        srchRslts.setTableInd(CCAStaticMethods.checkForNull(appealsSearchResults.getValue("tableInd")).toString());
			        appealsSearchResultsLst.add(srchRslts);
			      }
		   }
		  
		   return appealsSearchResultsLst;
	   }
	   
	   /**
	    * This method will return the appeal content for the a particular appeal.
	    *  @param appealId The appeal id.
	    *  @return The SearchResults.
	    */
	   public SearchResults getAppealContent(String appealId) throws Exception   {
			try(Connection c = dtSrc.getConnection()){
				return new DBSearchResults(dao.getAppealContent(c,appealId));
			}
	   }
	   
	   /**
	    * This method will return the appeal history. 
	    * @param appealId The appeal id.
	    * @return SearchResults.
	    */
	   public SearchResults getAppealHistory(String appealId) throws Exception   {
			try(Connection c = dtSrc.getConnection()){
				return new DBSearchResults(dao.getAppealHistory(c,appealId));
			}
	   }
	   
	   /**
	    * This method will return the error messages for a particular appeal id. 
	    * @param appealId The appeal id.
	    * @param ind The table indicator.
	    * @return SearchResults.
	    */
	   public SearchResults getErrorMessages(String appealId, int ind) throws Exception   {
		   DBSearchResults searchResults = null;
		   String invalidTableName = null;
		   String invalidErrorTableName = null;
		   boolean shouldGetErrorMessages = false;
		   try(Connection c = dtSrc.getConnection()){
				    // Only the three invalid indicators have error tables. Any other ind returns
				    // null rather than an empty result.
				    if(ind == CCAStaticMethods.APPEAL_DATA_SOURCE_SUBMISSION_INVALID) {
				      invalidTableName = "APPEAL_SUBMISSION_INVALID";
				      invalidErrorTableName = "APPEAL_SBMSN_ERROR_INVALID";
				      shouldGetErrorMessages = true;
				    }else if(ind == CCAStaticMethods.APPEAL_DATA_SOURCE_ESCALATION_INVALID) {
				      invalidTableName = "APPEAL_ESCALATION_INVALID";
				      invalidErrorTableName = "APPEAL_ESCLTN_ERR_INVALID";
				      shouldGetErrorMessages = true;
				    }else if(ind == CCAStaticMethods.APPEAL_DATA_SOURCE_RESOLUTION_INVALID) {
				      invalidTableName = "APPEAL_RESOLUTION_INVALID";
				      invalidErrorTableName = "APPEAL_RESOLTN_ERR_INVALID";
				      shouldGetErrorMessages = true;
				    }
				    if(shouldGetErrorMessages) {
				    	searchResults = new DBSearchResults(dao.getErrorMessages(c,appealId,invalidTableName,invalidErrorTableName));
				      
				    }
					
				    return searchResults;

			}
	   }
	   
	   /**
	    * This method will delete an appeal from a particular Appeal table. 
	    * @param appealId
	    * @param tableIndToDelete
	    */
	   public void deleteAppealFromTable(String appealId,int tableIndToDelete) throws Exception
	   {
		   try(Connection c = dtSrc.getConnection()){
			   dao.deleteAppealFromTable(c, appealId,tableIndToDelete);
		   }
	   }
	   
	   /**
	    * This method will update the appeal submission.
	    * @param appeal AppealSubmission
	    * @param userId The logged in user id.
	    */
	   public void updateAppealSubmission(AppealSubmission appeal, String userId) throws Exception
	   {
		    try{
			   		try(Connection c = dtSrc.getConnection()){
					   dao.updateAppealSubmission(c, appeal,userId);
					   
					}
		  }catch(Exception ex ) {
		    throw new Exception(ex.getMessage());

		  }
	   }
	   
	   /**
	    * This method will update the final appeal comments.
	    * @param comment The comment.
	    * @param appealId The appeal id.
	    * @param userId The logged in user id.
	    */
	   public void updateFinalComment(String comment, String appealId,String userId) throws Exception
	   {
		   try{
			   		try(Connection c = dtSrc.getConnection()){
					   dao.updateFinalComment(c, comment, appealId, userId);
					   
					}
		  }catch(Exception ex ) {
		    throw new Exception(ex.getMessage());

		  }
	   }
	   
	   /**
	    * This method will return the agent ids for a particular user.
	    * @param userId The logged in user id.
	    */
	   public SearchResults getAgentIdsForUser(String userId) throws Exception   {
			try(Connection c = dtSrc.getConnection()){
				return new DBSearchResults(dao.getAgentIdsForUser(c,userId));
			}
	   }
	   
	   /**
	    * This method will return the appeals based on search criteria.
	    * @param userId The logged in user id.
	    * @param criteriaLst Arraylist of search criteria. 
	    * @param valueLst ArrayList of search values.
	    * @param operatorLst ArrayList of search operator.
	    * @param andOr The and/or operator.
	    * @param sortCriteriaLst ArrayList of sort criteria.
	    * @param sortOrderLst ArratList of sort order.
	    * @param role The role of logged in user.
	    * @return SearchResults.
	    */
	   public SearchResults getAppealsForExportSearchCriteria(String userId,ArrayList criteriaLst,ArrayList valueLst,
						ArrayList operatorLst, String andOr,ArrayList sortCriteriaLst, ArrayList sortOrderLst,String role)  throws Exception{
		   try(Connection c = dtSrc.getConnection()){
			   return new DBSearchResults(dao.getAppealsForExportSearchCriteria(c,userId, criteriaLst,
				       valueLst,  operatorLst, andOr,sortCriteriaLst, sortOrderLst,role));
		   }
	   }
	   
	   /**
	    * This method will return the appeal document for a particular appeal key.
	    * @param key The appeal key.
	    * @return SearchResults.
	    */
	   public SearchResults getAppealDocumentList(int key) throws Exception   {
			try(Connection c = dtSrc.getConnection()){
				return new DBSearchResults(dao.getAppealDocumentList(c,key));
			}
	   }
	   
	   /**
	    * This method will add an appeal document.
	    * @param fileName The file name.
	    * @param fileDesc The file description.
	    * @param uploadFile The file upload.
	    * @param physicalFileName The physical file name.
	    * @param physicalFileExt The physical file extension.
	    * @param key The appeal key.
	    */
	   public void addAppealDocument(String fileName, String fileDesc, File uploadFile,String physicalFileName,String physicalFileExt, String key) throws Exception
	    {
		   try(Connection c = dtSrc.getConnection()){
			   
			    // The limit is compared with File.length(), which is in bytes. A limit of zero or
			    // less turns the size check off. A missing parameter makes parseInt throw.
			    String uploadFileSize = getGenericParm("DiRT-MaxUploadFileSize", CCAStaticMethods.SQL_NUMBER);
				if(Integer.parseInt(uploadFileSize) > 0 && uploadFile.length() > Integer.parseInt(uploadFileSize)){
					throw new Exception("~File is larger than 10 megabytes.  Please reduce the size.~");
				}
			    // Physical file names longer than 100 characters are rejected before anything is
			    // written.
			    if (physicalFileName.length() > 100){
			    	throw new Exception("~Physical file name exceeds 100 characters.~");
			    }
			    dao.addAppealDocument(c,fileName,fileDesc,uploadFile,physicalFileName,physicalFileExt,key);
		   }
		  
	    }
	   
	   /**
	    * This method will return the generic parameter.
	    * @param parmName The parameter name.
	    * @param sqlColumnType The data type.
	    * @return The generic parameter
	    */
	   public String getGenericParm(String parmName,int sqlColumnType) throws Exception
	   {
		   try(Connection c = dtSrc.getConnection()){
			   String retVal = "";

			   // Only the first row is read, and sqlColumnType picks the column. With no row, or
			   // an unrecognised type, "" is returned. A null number or date column also gives "",
			   // while a null string column gives null.
			   try(final ResultSet rs = dao.getFunctionGeneric(c, parmName);) {
				   if (rs.next()){
				     if(sqlColumnType == CCAStaticMethods.SQL_STRING){
				       retVal = rs.getString("POS_FNCTN_VAR_STRNG");
				       

				     }else if(sqlColumnType == CCAStaticMethods.SQL_NUMBER) {
				       if(rs.getString("POS_FNCTN_VAR_NBR") != null && rs.getString("POS_FNCTN_VAR_NBR") != "0") {
				         if(CCAStaticMethods.isNumeric(rs.getString("POS_FNCTN_VAR_NBR"))){
				           retVal = rs.getString("POS_FNCTN_VAR_NBR");                
				         }else{
				           // A number column holding a non-numeric value is reported as "0".
				           retVal = "0";
				         }
				       }

				     }else if(sqlColumnType == CCAStaticMethods.SQL_DATE) {
				        if(rs.getString("POS_FNCTN_VAR_DT") != null && rs.getString("POS_FNCTN_VAR_DT") != "") {
				         CCADate cDate = new CCADate(rs.getString("POS_FNCTN_VAR_DT"));
				         retVal = cDate.getDateString();
				       }
				     }
				   }

				   return retVal;
				}
		   }
	   }
	   
	   /**
	    * This metod will update an appeal document for a particular appeal document
	    * @param fileName The file name
	    * @param fileDesc The file description.
	    * @param deleteFile The delete file
	    * @param key The appeal document.
	    */
	   public void updateAppealDocument(String fileName, String fileDesc, String deleteFile, String key)  throws Exception{
		   try(Connection c = dtSrc.getConnection()){
			   dao.updateAppealDocument(c,fileName,fileDesc,deleteFile,key);
		   }
	   }
	   
	   /**
	    * This method will return the appeal document in a byte array format.
	    * @param tableName The table name.
	    * @param columnName The column name.
	    * @param keyColumnName The Key column name.
	    * @param SK The appeal key.
	    * @return The appeal document as a byte array.
	    */
	   public byte[] getBlobAsByteArray(String tableName, String columnName, String keyColumnName, String SK) throws Exception  {
		    Blob blob = null;
		   try(Connection c = dtSrc.getConnection()){
		        try(final ResultSet rs = dao.getFileForDownload(c, tableName, columnName, keyColumnName, SK);) {
		        	 // When several rows match, the blob from the last row is returned.
		        	 while (rs.next())  {
	        			blob = rs.getBlob(columnName);
			         }
		     	   int length = (int) blob.length();
		     	   // JDBC blob positions start at 1, so this reads the value from its first byte
		     	   // for length bytes.
		     	   return blob.getBytes(1, length);
		        }
		   }
	   }
	   
	   /**
	    * This method will get the appeal document details.
	    * @param key The appeal key.
	    * @return The appeal document item.
	    */
	   public AppealDocumentItem getAppealDocumentItem(String key)  throws Exception{
		   try(Connection c = dtSrc.getConnection()){
			   SearchResults sr = new DBSearchResults(dao.getAppealDocumentItem(c,key));
			    AppealDocumentItem adItem = new AppealDocumentItem();
			    
			    // With no matching row, an empty item is returned with no key set.
			    // FILE_DESCRIPTION may be null and becomes "". FILE_NAME, FILE_PHYSICAL_NAME,
			    // FILE_PHYSICAL_EXT and UPDATED_BY must be non-null, or toString throws.
			    if(sr.nextRow()){
			       adItem.setKey(key);
			       adItem.setFileName(sr.getValue("FILE_NAME").toString());
			       adItem.setFileDescription((sr.getValue("FILE_DESCRIPTION") == null) ? "" : sr.getValue("FILE_DESCRIPTION").toString());
			       adItem.setPhysicalFileName(sr.getValue("FILE_PHYSICAL_NAME").toString());
			       adItem.setPhysicalFileExt(sr.getValue("FILE_PHYSICAL_EXT").toString());
			       // UPDATED_DATE must be a java.util.Date, or the cast throws ClassCastException.
			       adItem.setUpdatedDate(new CCADate((Date) sr.getValue("UPDATED_DATE")));
			       adItem.setUpdatedBy(sr.getValue("UPDATED_BY").toString());
			     
			    }
			   
			   return adItem;
		   }
	   }
	   
	   /**
	    * This method will get the PA Batch list from recordset.
	    * @return The PA Batch list.
	    */
	   public ArrayList getPABatchList() throws Exception  {
		   try(Connection c = dtSrc.getConnection()){
			   SearchResults sr = new DBSearchResults(dao.getPABatchList(c));
			   return buildBatchList(sr);
		   }
	   }
	   
	   /**
	    * This method will build Batch list from recordset
	    * @param sr The Search Results.
	    * @return The Batch list
	    */
	   private ArrayList buildBatchList(SearchResults sr) throws NumberFormatException,Exception
	   {
		    ArrayList lst = new ArrayList();
		    String holdPABatch = "";
		    int batchCount = 0;
		    int threshold = 0;
		    String minAppealID = "0";
		    String maxAppealID = "0";
		    
		    // Get the batch threshold from the generic parameters
		    threshold = Integer.parseInt(getGenericParm("DiRT-PABatchThreshold", CCAStaticMethods.SQL_NUMBER));
		    	    
		    // Turns rows into PABatchItem entries, splitting any PABatch that runs past the
		    // threshold into Appeal_ID ranges. Rows with the same PABatch must be adjacent,
		    // because a change of value closes the current batch. For example, with threshold 2
		    // and rows A:1,2,3,4,5 then B:6, the result is (A,1,2), (A,3,4), (A,5,5), (B,"","").
		    // An empty min/max means the batch was never split.
		    while(sr.nextRow()){
		    	// This section is for multiple rows with the same PABATCH
		    	if(holdPABatch.equals(sr.getValue("PABatch").toString())){
		    		// Check is batch has reached threshold. If so, record details in PABatchItem and reset counter 
		    		if(batchCount == 0)
		    			minAppealID = sr.getValue("Appeal_ID").toString();
		    		
		    		// batchCount holds the rows already in the open range. Once it reaches the
		    		// threshold, the range up to maxAppealID is recorded and the current row
		    		// starts the next range.
		    		if(batchCount >= threshold){
		    			lst.add(new PABatchItem(holdPABatch,minAppealID,maxAppealID));
		    			minAppealID = sr.getValue("Appeal_ID").toString();
		    			batchCount = 0;
		    		}
		    	} else if(holdPABatch.equals("")){ // check if this is the first record
		    		minAppealID = sr.getValue("Appeal_ID").toString();
		    		holdPABatch = sr.getValue("PABatch").toString();
		    	} else if(holdPABatch != sr.getValue("PABatch").toString()){ // check is PA Batch has changed
		    		// If the last item belongs to the batch that is closing, that batch was split,
		    		// so its tail is added as one more range. Otherwise the whole batch is added
		    		// with a blank range.
		    		if(lst.size()>0){
		    			if(((PABatchItem)lst.get(lst.size()-1)).getPABatchName().equals(holdPABatch)) // if the PA Batch already exists
		    				lst.add(new PABatchItem(holdPABatch, minAppealID, maxAppealID)); // record the appeal ID range
		    			else{
		    				lst.add(new PABatchItem(holdPABatch, "", "")); // if the PA Batch doesn't exist, then add it
		    			}
		    		}else{
		    			lst.add(new PABatchItem(holdPABatch, "", ""));
		    		}
		    		
		    		minAppealID = sr.getValue("Appeal_ID").toString();
		    		holdPABatch = sr.getValue("PABatch").toString();
		    		batchCount = 0;
		    	}
		    	
		    	batchCount++;
		    	maxAppealID = sr.getValue("Appeal_ID").toString();
		    }
		    // makes sure that the last batch is not inserted twice
		    boolean batchFound = false;
		    // Looks for an item already holding the final batch's name and start ID, so the last
		    // batch is not added twice.
		    for(int i=0; i<lst.size();i++){
		    	if(holdPABatch.equals(((PABatchItem)lst.get(i)).getPABatchName()) && minAppealID.equals(((PABatchItem)lst.get(i)).getMinAppealID()))
		    		batchFound = true;
		    }
		    
			    if(!batchFound){
			    	// The final batch gets a range only when the item before it is a range of the
			    	// same batch with a different start. Otherwise it is added blank.
			    	if(lst.size()>0 && ((PABatchItem)lst.get(lst.size()-1)).getMinAppealID().length()>0 && minAppealID.length()>0 && !((PABatchItem)lst.get(lst.size()-1)).getMinAppealID().equals(minAppealID) && ((PABatchItem)lst.get(lst.size()-1)).getPABatchName().equals(holdPABatch))
			    		lst.add(new PABatchItem(holdPABatch, minAppealID, maxAppealID));
			    	else
			    		lst.add(new PABatchItem(holdPABatch, "", "")); // always add the last PA Batch as blank..
			    }
		    
		    return lst;
	   }
	   
	   /**
	    * This method will update the appeal PA Batch by appeal.
	    * @param val The value.
	    */
	   public void updateAppealPABatchByAppeal(int val) throws Exception
	   {
		   try(Connection c = dtSrc.getConnection()){
			   dao.updateAppealPABatchByAppeal(c, val);
		   }
	   }
	   
	   /**
	    * This method will update the appeal PA Batch.
	    * @param val The value
	    * @param userID The logged in user id.
	    */
	   public void updateAppealPABatch(String val, String userID) throws Exception
	   {
		   
		   ArrayList batchNameList = new ArrayList();
		   ArrayList appealIDList = new ArrayList();
		   // Build batches to update
		   createSQLCriteria(val, batchNameList, appealIDList);
		   
		   try(Connection c = dtSrc.getConnection()){
			   // The release status is recorded from the same lists before the PA batch update
			   // runs on this connection.
			   dao.insertWFMReleaseStatus(c, batchNameList, appealIDList, userID);
			   dao.updateAppealPABatch(c, batchNameList, appealIDList,userID);
		   }
	   }
	   
	   /**
	    * This method will create the sql criteria.
	    * @param val The value to use for criteria.
	    * @param batchNameList The Batch Name list.
	    * @param appealIDList The Appeal Id list.
	    */
	   private void createSQLCriteria(String val, ArrayList batchNameList, ArrayList appealIDList)
	   {
		   // Entries are separated by "~". A plain entry is a batch name; "name|min|max" is an
		   // Appeal_ID range. For example, "B1~B1|5|9~B2|100|200" gives batchNameList [B1] and
		   // appealIDList ["100 AND 200"]. The B1 range is dropped because B1 was listed earlier
		   // in the string. A range whose name comes later is kept.
		   String batchList[] = val.split("~");
		   
		   for(int i=0;i<batchList.length;i++){
			   // This section gets the batches WITHOUT Appeal ID Ranges
			   if(batchList[i].indexOf('|')<0){
				   batchNameList.add(batchList[i]);
			   }else{ // This section gets the batches WITH Appeal ID ranges, skipping PA Batches already added without ranges
				   // The bounds must parse as long, or NumberFormatException is thrown. Only the
				   // bounds are kept, not the batch name.
				   if(!batchNameList.contains(batchList[i].split("\\|")[0]))
					   appealIDList.add(Long.parseLong(batchList[i].split("\\|")[1]) + " AND " + Long.parseLong(batchList[i].split("\\|")[2]));
			   }
		   }
	   }
	   
	   /**
	    * This method will process the Escalation transactions.
	    * @param successLst An ArrayList of transactions which were successfully uploaded.
	    * @param userID The logged in user id.
	    */
	   public void processEsclation(ArrayList successLst,String userID)  throws Exception{
		   try{
			   		try(Connection c = dtSrc.getConnection()){
			   			// Prior copies in the invalid and stage tables are deleted before the
			   			// escalation rows are inserted.
			   			dao.deleteEscRecordFromInvalid(c, successLst);
			   			dao.deleteEscRecordFromStage(c, successLst);
			   			dao.insertEscSuccessAppeals(c, successLst, userID);
					}
		  }catch(Exception ex ) {
		    throw new Exception(ex.getMessage());

		  }
	   }
}

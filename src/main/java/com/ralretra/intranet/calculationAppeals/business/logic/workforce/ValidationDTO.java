package com.ralretra.intranet.calculationAppeals.business.logic.workforce;

import java.io.Serializable;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @(#)ValidationDTO.java - DTO for Rules
 * 
 * <ol>
 * <a href="#_ValidationDTO"><b>1. ValidationDTO</b></a>
 * <li><a href="#ValidationDTO()">ValidationDTO()</a>
 * <li><a href="#loadRules(java.sql.ResultSet)">loadRules(java.sql.ResultSet)</a>
 * <li><a href="#loadColumnMapping(java.sql.ResultSet)">loadColumnMapping(java.sql.ResultSet)</a>
 * <li><a href="#addErrorMessage(java.lang.String,java.lang.String)">void addErrorMessage(java.lang.String,java.lang.String)</a>
 * <li><a href="#addWarningMessage(java.lang.String,java.lang.String)">void addWarningMessage(java.lang.String,java.lang.String)</a>
 * <li><a href="#getRuleList(java.lang.String,java.lang.String)">getRuleList(java.lang.String,java.lang.String)</a>
 * <li><a href="#getAppealStatus()">java.lang.String getAppealStatus()</a>
 * <li><a href="#setAppealStatus(java.lang.String)">void setAppealStatus(java.lang.String)</a>
 * <li><a href="#getRequestType()">java.lang.String getRequestType()</a>
 * <li><a href="#setRequestType(java.lang.String)">void setRequestType(java.lang.String)</a>
 * <li><a href="#getColumnMapping()">java.util.HashMap getColumnMapping()</a>
 * <li><a href="#setColumnMapping(java.util.HashMap)">void setColumnMapping(java.util.HashMap)</a>
 * <li><a href="#getRuleList()">java.util.HashMap getRuleList()</a>
 * <li><a href="#setRuleList(java.util.HashMap)">void setRuleList(java.util.HashMap)</a>
 * <li><a href="#getErrorList()">java.util.HashMap getErrorList()</a>
 * <li><a href="#setErrorList(java.util.HashMap)">void setErrorList(java.util.HashMap)</a>
 * <li><a href="#getWarningList()">java.util.HashMap getWarningList()</a>
 * <li><a href="#setWarningList(java.util.HashMap)">void setWarningList(java.util.HashMap)</a>
 * </ol>
 */
public class ValidationDTO implements Serializable
{

    // ----------------------------------------------------------
    // 1. ValidationDTO
    // ----------------------------------------------------------
	
	private HashMap<String,HashMap<String,List<RuleDTO>>> ruleList = new HashMap<String,HashMap<String,List<RuleDTO>>>();

	/**
	 * Maps a DB column name to the input field name its value arrives under. A later row for the
	 * same column replaces the earlier one.
	 */
	private HashMap<String,String> columnMapping = new HashMap<String,String>();
	
	/**
	 * Only ever written under the single key "ERROR", one "columnKey#message" entry per call.
	 */
	private HashMap<String,List<String>> errorList = new HashMap<String,List<String>>();
	
	/**
	 * Only ever written under the single key "WARNING", in the same "columnKey#message" form as
	 * errors.
	 */
	private HashMap<String,List<String>> warningList = new HashMap<String,List<String>>();
	
	private String appealStatus;
	
	private String requestType;
	
    /**
     * The default constructor.
     * 
     * <p>
     * <b>AsciiName:</b> ValidationDTO.ValidationDTO.001
     * <br><b>Type:</b> Default Constructor
     */
    public ValidationDTO()
    {
    	super();
    }
    
    /**
     * This method is used to add an Error Message to the list of error messages
     * based on the column key
     * <p>
     * <b>AsciiName:</b> ValidationDTO.addErrorMessage.002
     * <br><b>Type:</b> Public Method - Error message
     */ 
    public void addErrorMessage(String columnKey,String message) throws Exception
    {
    	List<String> messagesList = null;
    	if(errorList.containsKey("ERROR"))
    	{
    		messagesList  = errorList.get("ERROR");
    	}
    	else
    	{
    		messagesList = new ArrayList<String>();
    	}
    	// The list is null only when "ERROR" was stored with a null value through setErrorList.
    	// The message is then dropped and null is put back.
    	if(messagesList!=null)
    	{
    		// Entries keep call order. For example, "AMOUNT" and "Required" give
    		// "AMOUNT#Required".
    		messagesList.add(columnKey+"#"+ message);
    	}
    	// Needed when the list is new; for an existing list it re-puts the same list.
    	errorList.put("ERROR",messagesList);
    }
    
    /**
     * This method is used to add an Warning Message to the list of warning messages
     * based on the column key
     * <p>
     * <b>AsciiName:</b> ValidationDTO.addWarningMessage.003
     * <br><b>Type:</b> Public Method - Warning message
     */
    public void addWarningMessage(String columnKey,String message) throws Exception
    {
    	List<String> messagesList = null;
    	if(warningList.containsKey("WARNING"))
    	{
    		messagesList  = warningList.get("WARNING");
    	}
    	else
    	{
    		messagesList = new ArrayList<String>();
    	}
    	if(messagesList!=null)
    	{
    		messagesList.add(columnKey+"#"+ message);
    	}
    	warningList.put("WARNING",messagesList);
    }
    
    /**
     * This method will return the Hashmap of Rules based on appeal status and request type
     * 
     * <p>
     * <b>AsciiName:</b> ValidationDTO.getRuleList.004
     * <br><b>Type:</b> Public Method - Returns a Hashmap
     */
    public HashMap<String,List<RuleDTO>> getRuleList(String appealStatus,String requestType) throws Exception{
    	
    	// Appeal status matches case-sensitively, and request type matches only in lower case.
    	// Returns the stored map itself, so a caller's changes alter the loaded rules. Returns
    	// null when nothing was loaded for the pair.
    	if(ruleList.containsKey(appealStatus+"_"+requestType)){
	    	 return ruleList.get(appealStatus+"_"+requestType);
    	}
    	return null;
    }
    
    /**
     * This method will load the DB Column to UI Field mapping from a
     * resultset
     * 
     * <p>
     * <b>AsciiName:</b> ValidationDTO.loadColumnMapping.005
     * <br><b>Type:</b> Public Method - Loads Column Mappings from Database into DTO
     * 
     */
    public void loadColumnMapping(ResultSet rst) throws Exception{
    	
    	// A null result set leaves the mapping unchanged. The cursor is read to the end and not
    	// closed here.
    	if(rst!=null){
    		while(rst.next()){
    			columnMapping.put(rst.getString("DB_COLUMN_NAME"),rst.getString("JSP_FIELD_NAME"));
    		}
    	}
	}
    
    /**
     * This method will load the Validation rules into the DTO. 
     * One of the request-type rules can be specified as 'all'
     * which becomes common to every other request-type.
     * 
     * <p>
     * <b>AsciiName:</b> ValidationDTO.loadRules.006
     * <br><b>Type:</b>Public Method - Loads Rules from Database into DTO
     * 
     */
    public void loadRules(ResultSet rst) throws Exception{
    	
    	String appealStatus = "";
    	String requestType = "";
    	String ruleKey = "";
    	String typeSearchKey="";
    	
    	
    	if(rst!=null){
    		
    		while(rst.next()){
    			appealStatus=rst.getString("APPEAL_STATUS");
    			// Lower-cased so "ALL" or "All" rows land under "all" and match the lower-cased
    			// request type from setRequestType. A null VALID_STRING throws
    			// NullPointerException and stops loading, leaving the rows read before it in
    			// place.
    			requestType=rst.getString("VALID_STRING").toLowerCase();
    			ruleKey = rst.getString("RULE_KEY");
    			// Outer key of ruleList is status and lower-cased type joined by "_", so status
    			// "OPEN" with type "New" gives "OPEN_new". The inner key is RULE_KEY, and each
    			// inner list holds one rule key's chain.
    			typeSearchKey = appealStatus+"_"+requestType;;
    			
    			HashMap<String,List<RuleDTO>> ruleMap = null; 
    			List<RuleDTO> ruleDTOList =null;
    			RuleDTO ruleDTO = null;
    			//set common rule list.
    			if(this.ruleList.containsKey(typeSearchKey)){
    				ruleMap=this.ruleList.get(typeSearchKey);
    			}else{ 
    				ruleMap = new HashMap<String,List<RuleDTO>>();
    			}
    			// Reached only if a null map was stored under the key, for example through
    			// setRuleList.
    			if(ruleMap==null){
    				throw new Exception("Rule Map cannot be null at this point.");
    			}
    			
    			if(ruleMap.containsKey(ruleKey)){
    				ruleDTOList = ruleMap.get(ruleKey);
    			}else{
    				ruleDTOList = new ArrayList<RuleDTO>();
    			}
    			if(ruleDTOList==null){
    				throw new Exception("Rule DTO cannot be null at this point.");
    			}
    			
    			
	    		//populate all the columns from resultset.
	    		ruleDTO=new RuleDTO(rst.getString("RULE_KEY"),
	    				rst.getString("RULE_ORDER"),rst.getString("FUNCTION_NAME"),
	    				rst.getString("DB_COLUMN_NAME"),rst.getString("CONDITION"),
	    				rst.getString("VALUE_TO_COMPARE"),
	    				rst.getString("MESSAGE_TYPE"),rst.getString("ERR_WARN_MESSAGE"));
    			
	    		// Rows are appended in result-set order, and runValidation walks each chain in
	    		// list order, so rows must arrive in the order the chain is to run. RULE_ORDER is
	    		// only stored, never used for sorting here.
	    		ruleDTOList.add(ruleDTO);
	    		ruleMap.put(ruleKey, ruleDTOList);
	    		// These puts are required for newly created maps and lists. Nothing is cleared, so
	    		// loading the same rows twice duplicates every chain.
	    		this.ruleList.put(typeSearchKey,ruleMap);
    			 
    		}
    	}
    }
    
    // ----------------------------------------------------------
    // 2. Getters and Setters
    // ----------------------------------------------------------

	/**
	 * Returns the appealStatus.
	 * 
	 * <p>
	 * <b>AsciiName:</b> ValidationDTO.getAppealStatus.007
	 * <br><b>Type:</b> Public Getter Method
	 * 
	 * @return String
	 */
	public String getAppealStatus() {
		return appealStatus;
	}

	/**
	 * Sets the appealStatus
	 * 
	 * <p>
	 * <b>AsciiName:</b> ValidationDTO.setAppealStatus.008
	 * <br><b>Type:</b> Public Setter Method
	 * 
	 */
	public void setAppealStatus(String appealStatus) {
		this.appealStatus = appealStatus;
	}

	/**
	 * Returns the requestType
	 * 
	 * <p>
	 * <b>AsciiName:</b> ValidationDTO.getRequestType.009
	 * <br><b>Type:</b> Public Getter Method
	 * 
	 * @return String
	 */
	public String getRequestType() {
		return requestType;
	}

	/**
	 * Sets the Request Type lower cased
	 * 
	 * <p>
	 * <b>AsciiName:</b> ValidationDTO.setRequestType.0010
	 * <br><b>Type:</b> Public Setter Method
	 * 
	 */
	public void setRequestType(String requestType) {
		// Lower-cased to match the keys built in loadRules; a null argument throws
		// NullPointerException.
		this.requestType = requestType.toLowerCase();
	}

	/**
	 * Returns the columnMapping.
	 * 
	 * <p>
	 * <b>AsciiName:</b> ValidationDTO.getColumnMapping.0011
	 * <br><b>Type:</b> Public Getter Method
	 * 
	 * @return HashMap
	 */
	public HashMap<String,String> getColumnMapping() {
		return columnMapping;
	}

	/**
	 * Sets the columnMapping.
	 * 
	 * <p>
	 * <b>AsciiName:</b> ValidationDTO.setColumnMapping.0012
	 * <br><b>Type:</b>Public Setter Method
	 * 
	 */
	public void setColumnMapping(HashMap<String,String> columnMapping) {
		this.columnMapping = columnMapping;
	}

	/**
	 * Returns the ruleList.
	 * 
	 * <p>
	 * <b>AsciiName:</b> ValidationDTO.getRuleList.0013
	 * <br><b>Type:</b> Public Getter Method
	 * 
	 * @return HashMap
	 */
	public HashMap<String,HashMap<String,List<RuleDTO>>> getRuleList() {
		return ruleList;
	}

	/**
	 * Sets the ruleList.
	 * 
	 * <p>
	 * <b>AsciiName:</b> ValidationDTO.setRuleList.0014
	 * <br><b>Type:</b>Public Setter Method
	 * 
	 */
	public void setRuleList(HashMap<String,HashMap<String,List<RuleDTO>>> ruleList) {
		this.ruleList = ruleList;
	}

	/**
	 * Returns the errorList.
	 * 
	 * <p>
	 * <b>AsciiName:</b> ValidationDTO.getErrorList.0015
	 * <br><b>Type:</b> Public Getter Method
	 * 
	 * @return HashMap
	 */
	public HashMap<String,List<String>> getErrorList() {
		return errorList;
	}

	/**
	 * Sets the errorList.
	 * 
	 * <p>
	 * <b>AsciiName:</b> ValidationDTO.setErrorList.0016
	 * <br><b>Type:</b>Public Setter Method
	 * 
	 */
	public void setErrorList(HashMap<String,List<String>> errorList) {
		this.errorList = errorList;
	}

	/**
	 * Returns the warningList.
	 * 
	 * <p>
	 * <b>AsciiName:</b> ValidationDTO.getWarningList.0017
	 * <br><b>Type:</b> Public Getter Method
	 * 
	 * @return HashMap
	 */
	public HashMap<String,List<String>> getWarningList() {
		return warningList;
	}

	/**
	 * Sets the warningList.
	 * 
	 * <p>
	 * <b>AsciiName:</b> ValidationDTO.setWarningList.0018
	 * <br><b>Type:</b>Public Setter Method
	 * 
	 */
	public void setWarningList(HashMap<String,List<String>> warningList) {
		this.warningList = warningList;
	}

}

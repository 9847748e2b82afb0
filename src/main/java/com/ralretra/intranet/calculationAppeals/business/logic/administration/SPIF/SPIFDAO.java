package com.ralretra.intranet.calculationAppeals.business.logic.administration.SPIF;

import com.ralretra.intranet.calculationAppeals.util.CCAStaticMethods;

import java.io.StringReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The <code>SPIFDAO</code> class is Database Access Object for SPIF. As many
 * methods as possible are implemented in this class and the method is
 * intentionally kept empty if it is not used any where in the project.
 * 
 */
public class SPIFDAO {

	
	/**
	 * Fetches all the Attribute Mappings from the database with a orderby based clause
	 * 
	 * @param connection Connection object
	 * @param orderBy orderby clause
	 * @return ResultSet containing the RecordSet
	 * @throws SQLException
	 */
	public ResultSet fetchAllAttributeMapping(
			Connection connection, String orderBy) throws SQLException {
		String sqlFetchMapping = "select * from SPIF_ATTRIBUTE_MAPPING mapping " +
				"left outer join SPIF_ATTRIBUTE_VALUE mapvalue " +
				"on mapping.spif_attribute_mapping_sk = mapvalue.spif_attribute_mapping_sk " +
				"order by " + orderBy;
		PreparedStatement statement = connection.prepareStatement(sqlFetchMapping);
		return statement.executeQuery();
	}

	/**
	 * Fetches the Attribute Mappings with their values for the given SPIF
	 * 
	 * @param connection Connection object
	 * @param SK SPIF SK
	 * @return ResultSet containing the RecordSet
	 * @throws SQLException
	 */
	public ResultSet fetchAllAttributeMapping(
			Connection connection, int SK) throws SQLException {
		String sqlFetchMapping = "select * from SPIF_ATTRIBUTE_MAPPING mapping " +
				"left outer join SPIF_ATTRIBUTE_VALUE mapvalue " +
				"on mapping.spif_attribute_mapping_sk = mapvalue.spif_attribute_mapping_sk " +
				"WHERE mapvalue.sales_perf_inctv_fnd_sk = " + SK;
		PreparedStatement statement = connection.prepareStatement(sqlFetchMapping);
		return statement.executeQuery();
	}

	/**
	 * Runs the given query to fetch attribute values
	 * 
	 * @param connection Connection object
	 * @param sql query to run
	 * @return ResultSet containing the RecordSet
	 * @throws SQLException
	 */
	public ResultSet fetchAttributeValues(Connection connection,
			String sql) throws SQLException {
		PreparedStatement statement = connection.prepareStatement(sql);
		return statement.executeQuery();
	}

	/**
	 * This method saves the SPIF and the attributes of the SPIF
	 * 
	 * @param connection Connection object
	 * @param spifdto SPIF to save
	 * @return The new SPIF_SK -1 if not successfull.
	 * @throws Exception - SQLException along with an intimation to the user.
	 */
	public int saveSPIF(Connection connection, SPIFDTO spifdto) throws Exception {

		String SELECT_NEXT_SK_SALES_PERF_INCTV_FND="select SALES_PERF_INCTV_FND_SK_SEQ.nextval as SK from dual";

		String SELECT_NEXT_SK_SPIF_ATTRIBUTE = "select SPIF_ATTRIBUTE_SK_SEQ.nextval as SK from dual";
		
		//This query inserts the SPIF itself
		String INSERT_SALES_PERF_INCTV_FND = 
				"INSERT INTO SALES_PERF_INCTV_FND (" +
				"SALES_PERF_INCTV_FND_SK, " +
				"SPIF_NAME, " +
				"REPORT_NAME, " +
				"EVENT_TYPE, " +
				"START_DATE, " +
				"END_DATE, " +
				"AMOUNT, " +
				"GENERAL_LEDGER, " +
				"CHANNEL, " +
				"DETAIL_DEALER_TYPE, " +
				"ACTIVE_FLAG, " +
				"REC_CREATE_USERID" +
				") " +
				"VALUES  ( " +
				//Following are the value place holders ***************************
				"?, " +
				"?, " +
				"?, " +
				"?, " +
				"to_date(?, 'MM-DD-YYYY'), " +
				"to_date(?, 'MM-DD-YYYY'), " +
				"?, " +
				"?, " +
				"?, " +
				"?, " +
				"1, " +
				"?" +
				")";
		
		//This query to be executed for each of the SPIF Attributes for a SPIF
		String INSERT_SPIF_ATTRIBUTE = 
				"INSERT INTO SPIF_ATTRIBUTE (" +
				"SPIF_ATTRIBUTE_SK, " +
				"SALES_PERF_INCTV_FND_SK, " +
				"ATTRIBUTE_OPERATOR, " +
				"ATTRIBUTE_VALUE, " +
				"SPIF_ATTRIBUTE_MAPPING_SK, " +
				"ATTRIBUTE_SQL_VALUE, " +
				"REC_CREATE_USERID" +
				") " +
				"VALUES  (" +
				//Following are the value place holders ***************************
				"?, " +
				"?, " +
				"?, " +
				"?, " +
				"?, " +
				"?,?" +
				")";

		//If there is no SPIF to be saved
		if(spifdto==null){
			return -1;
		}
		//Declaring variables required for this method
		PreparedStatement ps = null;
		int newSK =-1;
		int newAttribSK = -1;
		ps = connection.prepareStatement(SELECT_NEXT_SK_SALES_PERF_INCTV_FND);
		ResultSet resultSet = ps.executeQuery();
		while(resultSet.next()){
			newSK = resultSet.getInt("SK");
		}
		resultSet.close();
		ps.close();
		//In the unlikely case the new SK value is not found or is -1,
		//return -1 to signal the failure
		if(newSK == -1){
			return -1;
		}

		
		//Creating the prepared statement with the above insert SQL
		ps = connection.prepareStatement(INSERT_SALES_PERF_INCTV_FND);
		String spifChannelString = "";
		String spifDetDlrTypeString = "";
		// Build quoted, comma separated CHANNEL and DETAIL_DEALER_TYPE strings for storage
		if (((CCAStaticMethods.checkForNull(spifdto.getSpifChannel()).toString().length()>0))){

			for (String channel : spifdto.getSpifChannel()) {
				spifChannelString += "'"+channel+"',";
			}
		}

		for (String dealer : spifdto.getDetailDealerType()) {
			if (dealer.contains("~")){
				spifDetDlrTypeString += "'"+dealer.split("~")[1]+"',";
			} else {
				spifDetDlrTypeString += "'"+dealer+"',";
			}
		}

		if(spifChannelString.endsWith(",")){
			spifChannelString = spifChannelString.substring(0, spifChannelString.length()-1);
		}

		if(spifDetDlrTypeString.endsWith(",")){
			spifDetDlrTypeString = spifDetDlrTypeString.substring(0, spifDetDlrTypeString.length()-1);
		}
		try{
			//Assigning all the values to the SPIF
			ps.setInt(1, newSK);
			ps.setString(2, CCAStaticMethods.removeSpecialCharacters(spifdto.getSpifName()));
			ps.setString(3, CCAStaticMethods.removeSpecialCharacters(spifdto.getReportName()));
			ps.setString(4, spifdto.getEventType());
			ps.setString(5, spifdto.getStartDate());
			ps.setString(6, spifdto.getEndDate());
			ps.setString(7, spifdto.getSpifAmount());
			ps.setString(8, spifdto.getGeneralLedger());
			ps.setString(9, spifChannelString);
			ps.setString(10, spifDetDlrTypeString);
			ps.setString(11, spifdto.getAuditUserId());
			
			int rowsInserted = -1;
			rowsInserted = ps.executeUpdate();
			
			if(rowsInserted < 1){
				// Since the query execution failed, return -1
				return -1;
			}
			
		}catch (Exception e1) {
			e1.printStackTrace();
			throw new Exception(e1.getMessage());
		}finally{
			ps.close();
		}
		
		if(spifdto.getSpifAttributes()!=null && !spifdto.getSpifAttributes().isEmpty()){
			//Looping through all the attributes and inserting each of them separately
			for(SPIFAttributeDTO attr:spifdto.getSpifAttributes()){
				//Creating a new prepared statement for getting the new Attribute SK
				ps = connection.prepareStatement(SELECT_NEXT_SK_SPIF_ATTRIBUTE);
				resultSet = ps.executeQuery();
				newAttribSK = -1;
				while(resultSet.next()){
					newAttribSK = resultSet.getInt("SK");
				}
				resultSet.close();
				ps.close();
				//In the unlikely case the new SK value is not found or is -1,
				//return -1 to signal the failure
				if(newAttribSK == -1){
					return -1;
				}
				int rowsInserted;
				try{
					//Creating the prepared statement with the above insert SQL
					ps = connection.prepareStatement(INSERT_SPIF_ATTRIBUTE);
					//Assigning all the values to the attribute
					ps.setInt(1, newAttribSK);
					ps.setInt(2, newSK);
					ps.setString(3, attr.getAttrOperator());
					//CLOB columns are written as character streams
					StringReader attrReader = new StringReader(attr.getAttrValue());
					ps.setCharacterStream(4, attrReader, attr.getAttrValue().length());
					
					ps.setInt(5, attr.getSpifMappingSK());
					StringReader sqlReader = new StringReader(attr.getAttribSQLValue());
					ps.setCharacterStream(6, sqlReader, attr.getAttribSQLValue().length());
					ps.setString(7, spifdto.getAuditUserId());
					
					rowsInserted = ps.executeUpdate();
					
				}catch (Exception e) {
					e.printStackTrace();
					throw new Exception(e.getMessage());
				}finally{
					ps.close();
				}
				if(rowsInserted < 1){
					// Since the query execution failed, return -1
					return -1;
				}
			}
		}
		return newSK;
	}

	/**
	 * This method checks if a SPIF with the same name exists 
	 * 
	 * @param connection Connection object
	 * @param spifName SPIF Name
	 * @return boolean - SPIF Exists or not
	 * @throws SQLException
	 */
	public boolean doesSPIFExist(Connection connection, String spifName)
			throws SQLException {
		String SELECT_SALES_PERF_INCTV_FND = "select count(1) AS SPIF_COUNT from SALES_PERF_INCTV_FND WHERE LOWER(SPIF_NAME) = ?";
		PreparedStatement ps = connection.prepareStatement(SELECT_SALES_PERF_INCTV_FND);
		try{
		ps.setString(1, spifName.toLowerCase());
		ResultSet resultSet = ps.executeQuery();
		while(resultSet.next()){
			if(resultSet.getInt("SPIF_COUNT")>0){
				return true;
			}
		}
		return false;
		}finally{
			ps.close();
		}
	}

	/**
	 * This method updates a SPIF
	 * 
	 * @param connection Connection object
	 * @param spifdto New SPIF
	 * @param oldSPIFDTO Old SPIF
	 * @return SK of SPIF
	 * @throws Exception
	 */
	public int updateSPIF(Connection connection, SPIFDTO spifdto, SPIFDTO oldSPIFDTO) throws Exception {
		String updateSPIFSQL = 
				"UPDATE " + " SALES_PERF_INCTV_FND SET " +  " SPIF_NAME = ?, " + " REPORT_NAME = ?, " +  " EVENT_TYPE = ?, " +  " START_DATE = to_date(?, 'MM-DD-YYYY'), " +  " END_DATE = to_date(?, 'MM-DD-YYYY'), " +  " AMOUNT = ?, " +  " GENERAL_LEDGER = ?, " +  " CHANNEL = ?, " +  " DETAIL_DEALER_TYPE = ?, " +  " ACTIVE_FLAG = ?, " +  " REC_UPDT_USERID = ? " + "WHERE " +  "SALES_PERF_INCTV_FND_SK = ?";
		String INSERT_SPIF_ATTRIBUTE = 
				"INSERT INTO SPIF_ATTRIBUTE (SPIF_ATTRIBUTE_SK, SALES_PERF_INCTV_FND_SK, ATTRIBUTE_OPERATOR, ATTRIBUTE_VALUE, SPIF_ATTRIBUTE_MAPPING_SK, ATTRIBUTE_SQL_VALUE, REC_CREATE_USERID) VALUES  (SPIF_ATTRIBUTE_SK_SEQ.nextval, ?, ?, ?, ?, ?, ?)";
				
		String UPDATE_SPIF_ATTRIBUTE = 
				"UPDATE " + " SPIF_ATTRIBUTE SET " +  " ATTRIBUTE_OPERATOR = ?, " +  " ATTRIBUTE_VALUE = ?, " +  " SPIF_ATTRIBUTE_MAPPING_SK = ?, " +  " ATTRIBUTE_SQL_VALUE = ?, " +  " REC_UPDT_USERID = ? " + "WHERE " +  "SPIF_ATTRIBUTE_SK = ?";

		PreparedStatement updateSPIFPS = connection.prepareStatement(updateSPIFSQL);
		PreparedStatement insertAttrPS = null;
		PreparedStatement updateAttrPS = null;
		try{
		insertAttrPS = connection.prepareStatement(INSERT_SPIF_ATTRIBUTE);
		updateAttrPS = connection.prepareStatement(UPDATE_SPIF_ATTRIBUTE);
		String[] tmpDetDealers = null;
		HashMap<Integer, SPIFAttributeDTO> oldAttrMap = new HashMap<Integer, SPIFAttributeDTO>();
		HashMap<Integer, SPIFAttributeDTO> currAttrMap = new HashMap<Integer, SPIFAttributeDTO>();
		List<SPIFAttributeDTO> insertList = new ArrayList<SPIFAttributeDTO>();
		List<SPIFAttributeDTO> updateList = new ArrayList<SPIFAttributeDTO>();
		List<Integer> deleteList = new ArrayList<Integer>();
		List<Integer> currAttrSKList = new ArrayList<Integer>();
		
		if(oldSPIFDTO.getSpifAttributes()!=null){
			for(SPIFAttributeDTO oldAttr:oldSPIFDTO.getSpifAttributes()){
				oldAttrMap.put(oldAttr.getAttributeSK(), oldAttr);
			}
		}
		
		if(spifdto.getSpifAttributes()!=null){
			//Attributes without an SK get temporary negative keys so they don't overwrite each other
			int i=-1;
			int tempSK=0;
			for(SPIFAttributeDTO currAttr:spifdto.getSpifAttributes()){
				if(currAttr.getAttributeSK()==0){
					tempSK=i--;
				}else{
					tempSK = currAttr.getAttributeSK();
				}
				currAttrMap.put(tempSK, currAttr);
				currAttrSKList.add(tempSK);
			}
		}
		for(SPIFAttributeDTO dto:oldAttrMap.values()){
			if(!currAttrSKList.contains(dto.getAttributeSK())){
				deleteList.add(dto.getAttributeSK());
			}
		}
		//deleteList now contains a list of all the attributes that need to be deleted
		for(Integer sk:deleteList){
			oldAttrMap.remove(sk);
		}
		//all the attributes left in the oldAttrMap need to have their values compared
		//and updated
		
		//split the SPIFAttributes in the current to insert list
		for(SPIFAttributeDTO dto:currAttrMap.values()){
			//Attributes without an SK are new, so add them to the insert list
			if(dto.getAttributeSK()==0){
				insertList.add(dto);
			}
		}
		for(SPIFAttributeDTO dto:insertList){
			currAttrMap.remove(dto.getAttributeSK());
		}
		//Now split the remaining currentAttribute into update list
		
		for(SPIFAttributeDTO currAttr:currAttrMap.values()){
			if(oldAttrMap.containsKey(currAttr.getAttributeSK())){
				//Case 1. Present in old map, it is either updated or not changed
				if(!currAttr.equals(oldAttrMap.get(currAttr.getAttributeSK()))){
					//Case 1.a Not equal, so it is updated
					updateList.add(currAttr);
				}else{
					//Case 1.b. Equal, so not changed, so don't do anything			
				}
			}else{
				if(currAttr.getAttributeSK()>0){
					//Case 2. Not present in the old list, it is a newly inserted attributes. Add to insert list
					insertList.add(currAttr);
				}
			}
		}
		//End split
		
		//Call a function to delete all the SPIF Attributes that are in the deleteList
		if(deleteList!=null && !deleteList.isEmpty()){
			deleteSPIFAttributes(connection,deleteList);
		}
		
		//First insert all the new Attributes that should be added
		try{
			for(SPIFAttributeDTO insAttr:insertList){
				insertAttrPS.setInt(1, Integer.parseInt(spifdto.getSpifSK()));
				insertAttrPS.setString(2, insAttr.getAttrOperator());
				//CLOB columns are written as character streams
				StringReader attrvalueReader = new StringReader(insAttr.getAttrValue());
				insertAttrPS.setCharacterStream(3, attrvalueReader, insAttr.getAttrValue().length());
				insertAttrPS.setInt(4, insAttr.getSpifMappingSK());
				StringReader sqlReader = new StringReader(insAttr.getAttribSQLValue());
				insertAttrPS.setCharacterStream(5, sqlReader, insAttr.getAttribSQLValue().length());
				insertAttrPS.setString(6, spifdto.getAuditUserId());
				insertAttrPS.executeUpdate();
			}
			//Next, update all the attributes that should be updated.
			for(SPIFAttributeDTO updAttr:updateList){
				updateAttrPS.setString(1, updAttr.getAttrOperator());
				StringReader updReader1 = new StringReader(updAttr.getAttrValue());
				updateAttrPS.setClob(2, updReader1, updAttr.getAttrValue().length());
				updateAttrPS.setInt(3, updAttr.getSpifMappingSK());
				StringReader updReader2 = new StringReader(updAttr.getAttribSQLValue());
				updateAttrPS.setClob(4, updReader2, updAttr.getAttribSQLValue().length());
				updateAttrPS.setString(5, spifdto.getAuditUserId());
				updateAttrPS.setInt(6, updAttr.getAttributeSK());
				updateAttrPS.executeUpdate();
			}
		}catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
		
		//finally update the SPIF basic information
		if(!spifdto.equals(oldSPIFDTO)){
			if(spifdto.getDetailDealerType()!=null && spifdto.getDetailDealerType().length>0) {
				int ct = 0;
				tmpDetDealers = new String[spifdto.getDetailDealerType().length];
				for(String detDealer : spifdto.getDetailDealerType()) {
					if(detDealer.contains("~")) {
						tmpDetDealers[ct] = detDealer.split("~")[1];
					}else {
						tmpDetDealers[ct] = detDealer;
					}
					ct++;
				}				
			}
			try{
				updateSPIFPS.setString(1, spifdto.getSpifName());
				updateSPIFPS.setString(2, spifdto.getReportName());
				updateSPIFPS.setString(3, spifdto.getEventType());
				updateSPIFPS.setString(4, spifdto.getStartDate());
				updateSPIFPS.setString(5, spifdto.getEndDate());
				updateSPIFPS.setString(6, spifdto.getSpifAmount());
				updateSPIFPS.setString(7,spifdto.getGeneralLedger());
				updateSPIFPS.setString(8, CCAStaticMethods.ConvertStringArrayToString(spifdto.getSpifChannel(), ",",CCAStaticMethods.FIELD_TYPE.CHARACTER));
				updateSPIFPS.setString(9, CCAStaticMethods.ConvertStringArrayToString(tmpDetDealers, ",",CCAStaticMethods.FIELD_TYPE.CHARACTER));
				updateSPIFPS.setInt(10, spifdto.getActiveFlag());
				updateSPIFPS.setString(11, spifdto.getAuditUserId());
				updateSPIFPS.setString(12,spifdto.getSpifSK());
				updateSPIFPS.executeUpdate();
			}catch (Exception e) {
				e.printStackTrace();
				throw new Exception(e.getMessage());
			}
		}
		
		return Integer.parseInt(spifdto.getSpifSK());
		}finally{
			updateSPIFPS.close();
			if(insertAttrPS!=null){
				insertAttrPS.close();
			}
			if(updateAttrPS!=null){
				updateAttrPS.close();
			}
		}

	}

	/**
	 * This method deletes the retail SPIF
	 * 
	 * @param connection Connection object
	 * @param spifSK SPIF SK to be deleted
	 * @return Retail SPIF was deleted or not.
	 */
	public boolean deleteRetailSPIF(Connection connection, int spifSK) {
		return false;
	}

	
	/**
	 * This method searches for SPIFs that have attributes matching the given conditions.
	 * 
	 * @param c Connection object
	 * @param searchConditions where clause conditions
	 * @param searchChangeData not used
	 * @param sort order by clause, may be empty
	 * @return ResultSet with the matching SPIFs
	 * @throws Exception
	 */
	public ResultSet searchForSPIF(Connection c, String searchConditions, boolean searchChangeData, String sort) throws Exception {
	    String sql = "SELECT DISTINCT S.SALES_PERF_INCTV_FND_SK, S.SPIF_NAME, S.REPORT_NAME, S.EVENT_TYPE, "
	        + "TRUNC(S.START_DATE) START_DATE, TRUNC(S.END_DATE) END_DATE, S.AMOUNT, S.GENERAL_LEDGER, "
	        + "S.CHANNEL, S.DETAIL_DEALER_TYPE, S.ACTIVE_FLAG FROM SALES_PERF_INCTV_FND S, SPIF_ATTRIBUTE T "
	        + "WHERE S.SALES_PERF_INCTV_FND_SK = T.SALES_PERF_INCTV_FND_SK AND " + searchConditions;

	    if (sort.length() > 0) {
	        sql += " ORDER BY " + sort;
	    }

	    PreparedStatement ps = c.prepareStatement(sql);
	    return ps.executeQuery();
	}
	/**
	 * Filter the Vendor Names based on the Detailed dealer types passed
	 * 
	 * @param connection Connection object
	 * @param detailedDealerTypes Values of the detailed dealer types 
	 * @return Rese set 
	 * @throws SQLException
	 */
	public ResultSet filterVendorNames(Connection connection,
			String[] detailedDealerTypes) throws SQLException {
		String[] temp = new String[detailedDealerTypes.length];
		int idx=0;
                for(String del_type: detailedDealerTypes) {
                    if(del_type.contains("~")) {
                        temp[idx] = del_type.split("~")[1];
                    }else {
                        temp[idx] = del_type;                    
                    }
                    idx++;
                }
		String sql = "select /*+ parallel(8) */ DISTINCT DEALER_NAME VENDOR_NAME from DEALER_RULE_VW where DETAILED_DEALER_TYPE in (" 
				+ CCAStaticMethods.ConvertStringArrayToString(temp, ",",CCAStaticMethods.FIELD_TYPE.CHARACTER) +") ORDER BY LOWER(DEALER_NAME)";
		
		PreparedStatement ps = connection.prepareStatement(sql);
		return ps.executeQuery();
	}
	
	
	/**
	 * This method will load the TRANS query
	 * 
	 * @param connection
	 * @param spifSK
	 * @return
	 * @throws SQLException
	 */
	public ResultSet loadSPIFTransSQL(Connection connection, int spifSK) throws SQLException {
		String sql = "select 'Select /*+  FIRST_ROWS(10) FULL(cs_salesTransaction) parallel(cs_salesTransaction, 6) */ distinct count(CS_SALESTRANSACTION.SALESTRANSACTIONSEQ) ' || " +
		             "SQL_FOR_TRANSACTION_CREATION as TRANS_QUERY from sales_perf_inctv_fnd  where SALES_PERF_INCTV_FND_SK = ?";
	
		PreparedStatement ps = connection.prepareStatement(sql);
		ps.setInt(1, spifSK);
	
		return ps.executeQuery();
	}

	
	/**
	 * This method will load the display names and SQL values of the attributes of a SPIF
	 * 
	 * @param connection
	 * @param spifSK
	 * @return
	 * @throws SQLException
	 */
	public ResultSet loadSPIFAttributeSQL(Connection connection, int spifSK) throws SQLException {
		String sql = "select   mapping.DISPLAY_NAME as DISPLAY_NAME " +
                             ",attr.ATTRIBUTE_SQL_VALUE AS SQL_VALUES " +
		             " from SPIF_ATTRIBUTE attr " +
                             " join SPIF_ATTRIBUTE_MAPPING mapping on attr.SPIF_ATTRIBUTE_MAPPING_SK = mapping.SPIF_ATTRIBUTE_MAPPING_SK " +
                             "where SALES_PERF_INCTV_FND_SK = ?";  
                                 
	
		PreparedStatement ps = connection.prepareStatement(sql);
		ps.setInt(1, spifSK);
	
		return ps.executeQuery();
	} 
	
	
		/**
	 * Return SQL Value from SPIF History Table
	 * @param connection
	 * @param spifSK
	 * @return
	 * @throws SQLException
	 */
    public ResultSet loadSPIFAttributeHistSQL(Connection connection, int spifSK) throws SQLException {
        String sql = "SELECT M.DISPLAY_NAME, " +
                     "CASE WHEN DBMS_LOB.GETLENGTH(X.ATTRIBUTE_SQL_VALUE) > 200 THEN DBMS_LOB.SUBSTR(X.ATTRIBUTE_SQL_VALUE,200) || '.....' " +
                     "ELSE DBMS_LOB.SUBSTR(X.ATTRIBUTE_SQL_VALUE) END SQL_VALUES " +
                     "FROM SPIF_ATTRIBUTE_HIST X, SPIF_ATTRIBUTE_MAPPING M WHERE X.SPIF_ATTRIBUTE_MAPPING_SK = M.SPIF_ATTRIBUTE_MAPPING_SK " +
                     "AND X.SALES_PERF_INCTV_FND_SK = ?";
        
        PreparedStatement ps = connection.prepareStatement(sql);
        ps.setInt(1, spifSK);
        
        return ps.executeQuery();
    }

	
	/**
	 * This method will return the list of attributes for a spif, or for all spifs if spifSK is not positive.
	 * 
	 * @param connection
	 * @param spifSK
	 * @return
	 * @throws SQLException
	 */
    public ResultSet getSPIFAttributeforTransSQL(Connection connection, long spifSK) throws SQLException {
        String sql =
            " select s.sales_perf_inctv_fnd_sk, attr.spif_attribute_sk,  m.table_alias || NVL(m.generic_table_page_number,'') || '.' || m.db_column_name || " +
            "' ' || attr.attribute_sql_value sql_statement,  m.html_element_type, attr.attribute_operator, attr.attribute_value, NVL(m.generic_table_page_number,'') generic_table_page_number," +
            "  NVL(m.table_alias,'') table_alias, db_column_name, display_name, to_char(s.start_date, 'dd-mon-yy') start_date,  to_char(s.end_date, 'dd-mon-yy') end_date," +
            " s.detail_dealer_type, s.event_type  from SPIF_ATTRIBUTE attr " +
            "join SPIF_ATTRIBUTE_MAPPING m " +
            " on attr.SPIF_ATTRIBUTE_MAPPING_SK = m.SPIF_ATTRIBUTE_MAPPING_SK join sales_perf_inctv_fnd s on attr.sales_perf_inctv_fnd_sk = s.sales_perf_inctv_fnd_sk ";
    
        if (spifSK > 0) {
            sql += " WHERE s.sales_perf_inctv_fnd_sk = " + spifSK;
        }
    
        sql += " order by 1, 2";
    
    
        PreparedStatement ps = connection.prepareStatement(sql);
    
        return ps.executeQuery();
    }

    /**
     * Export the SPIFs as per the spifList
     * 
     * @param connection The Connection objects
     * @param spifList The spifList - Comma seperated SPIF SKs, which needs to be exported to XLS
     * @param exportChangeHist Export SPIF change history
     * @return The result set containing all the data for the spif List
     * @throws SQLException
     */
    public ResultSet exportSPIFS(Connection connection,
            String spifList, boolean exportChangeHist) throws SQLException {
        StringBuffer sql = new StringBuffer();
        
        sql.append("select ");
        if (exportChangeHist) {
            sql.append("spif.SALES_PERF_INCTV_FND_HIST_SK, ");
            sql.append("spif.REC_ACTION INFO_ACTION, ");
        }
        sql.append("spif.SALES_PERF_INCTV_FND_SK SPIF_SK, spif.SPIF_NAME SPIF_NAME, spif.REPORT_NAME SPIF_REPORT_NAME, ");
        sql.append("spif.EVENT_TYPE EVENT_TYPE, to_char(spif.START_DATE, 'MM-DD-YYYY') START_DATE, to_char(spif.END_DATE, 'MM-DD-YYYY') END_DATE, ");
        sql.append("spif.AMOUNT AMOUNT, spif.GENERAL_LEDGER GENERAL_LEDGER, spif.CHANNEL CHANNEL, spif.DETAIL_DEALER_TYPE DET_DLR_TYPE, ");
        //Any Active flag value other than 1 is exported as 'No'
        sql.append("decode(spif.ACTIVE_FLAG, 1, 'Yes', 'No') ACT_FLG, ");
        sql.append("to_char(spif.REC_CREATE_DTTM, 'MM-DD-YYYY HH24:MI:SS') INFO_CREATE_DATE, ");
        sql.append("spif_user_create.username INFO_CREATE_USER_NAME, ");
        sql.append("DECODE(spif.REC_UPDT_DTTM, NULL, '', to_char(spif.REC_UPDT_DTTM, 'MM-DD-YYYY HH24:MI:SS')) INFO_UPDT_DATE, ");
        sql.append("spif_user_updt.username INFO_UPDT_USER_NAME, ");
        if (exportChangeHist) {
            sql.append("attr.SPIF_ATTRIBUTE_SK, attr.REC_ACTION ATTR_ACTION, ");
        }
        sql.append("mapping.DISPLAY_NAME COL_DISP_NAME, attr.ATTRIBUTE_OPERATOR ATTR_OPER, attr.ATTRIBUTE_VALUE ATTR_VAL ");
        sql.append(",to_char(attr.REC_CREATE_DTTM, 'MM-DD-YYYY HH24:MI:SS') ATTR_CREATE_DATE, ");
        sql.append("attr_user_create.username ATTR_CREATE_USER_NAME, ");
        sql.append("DECODE(attr.REC_UPDT_DTTM, NULL, '', to_char(attr.REC_UPDT_DTTM, 'MM-DD-YYYY HH24:MI:SS')) ATTR_UPDT_DATE, ");
        sql.append("attr_user_updt.username ATTR_UPDT_USER_NAME ");
        sql.append(" from ");
        //Export table joins
        if (exportChangeHist) {
            sql.append("SALES_PERF_INCTV_FND_HIST spif, SPIF_ATTRIBUTE_HIST attr");
        } else {
            sql.append("SALES_PERF_INCTV_FND spif, SPIF_ATTRIBUTE attr");
        }
        sql.append(", spif_attribute_mapping mapping,  cs_user spif_user_create, cs_user spif_user_updt, cs_user attr_user_create, cs_user attr_user_updt ");
        sql.append("where spif.SALES_PERF_INCTV_FND_SK = attr.SALES_PERF_INCTV_FND_SK(+) and attr.SPIF_ATTRIBUTE_MAPPING_SK = mapping.SPIF_ATTRIBUTE_MAPPING_SK(+)  and ");
        sql.append("spif_user_create.id = spif.rec_create_userid and spif_user_updt.id (+)= NVL(spif.rec_updt_userid,'SHIT') and ");
        sql.append("attr_user_create.id(+) = attr.rec_create_userid and attr_user_updt.id (+)= NVL(attr.rec_updt_userid,'SHIT') and ");
        sql.append("spif_user_create.removedate = '1-jan-2200' and NVL(spif_user_updt.removedate,'1-jan-2200') = '1-jan-2200' and ");
        sql.append("NVL(attr_user_create.removedate,'1-jan-2200') = '1-jan-2200' and NVL(attr_user_updt.removedate, '1-jan-2200') = '1-jan-2200' and ");
        sql.append("spif.SALES_PERF_INCTV_FND_SK in (");
        String[] spifSKs = spifList.split(",");
        for (int i = 0; i < spifSKs.length; i++) {
            sql.append(i > 0 ? ", ?" : "?");
        }
        sql.append(") order by spif.SALES_PERF_INCTV_FND_SK asc, attr.SPIF_ATTRIBUTE_SK asc");
    PreparedStatement ps = connection.prepareStatement(sql.toString());
    for (int i = 0; i < spifSKs.length; i++) {
        ps.setString(i + 1, spifSKs[i].trim());
    }
    return ps.executeQuery();
  }

	/**
	 * Loads a SPIF together with its attributes
	 * 
	 * @param connection
	 * @param spifSK
	 * @return
	 * @throws SQLException
	 */
	public ResultSet loadSPIFInformation(Connection connection, int spifSK)
			throws SQLException {
		String sql = "select spifs.SALES_PERF_INCTV_FND_SK, " +
				" SPIF_NAME, " +
				" REPORT_NAME, " +
				" EVENT_TYPE, " +
				" to_char(START_DATE, 'MM-DD-YYYY') START_DATE, " +
				" to_char(END_DATE, 'MM-DD-YYYY') END_DATE, " +
				" AMOUNT, " +
				" GENERAL_LEDGER, " +
				" CHANNEL, " +
				" DETAIL_DEALER_TYPE, " +
				" ACTIVE_FLAG, " +
				" SPIF_ATTRIBUTE_SK, " +
				" ATTRIBUTE_OPERATOR, " +
				" ATTRIBUTE_VALUE, " +
				" SPIF_ATTRIBUTE_MAPPING_SK, " +
				" ATTRIBUTE_SQL_VALUE " +
				"from SALES_PERF_INCTV_FND spifs "+
                "left outer join SPIF_ATTRIBUTE attrs "+
                "on spifs.sales_perf_inctv_fnd_sk = attrs.sales_perf_inctv_fnd_sk "+
                "where spifs.sales_perf_inctv_fnd_sk = ? "+
                "ORDER BY attrs.SPIF_ATTRIBUTE_SK";
		PreparedStatement ps = connection.prepareStatement(sql);
		ps.setInt(1, spifSK);
        return ps.executeQuery();
	}

	/**
	 * This method clones an existing SPIF.
	 * 
	 * @param connection Connection object
	 * @param sourceSpifSK SPIF SK to be cloned.
	 * @return True if cloned successfully, false otherwise.
	 */
	public boolean cloneSPIF(Connection connection, int sourceSpifSK) {
		return false;
	}
	
	
	/*
	 * This method will return the result set for all the attributes, so that the admin can look at them and select their attributes
	 * This will be used in mapping the SPIF attributes for JSP page
	 * */
	public ResultSet getAttributeData(Connection c, String orderByClause) throws Exception {
	    String sql = "SELECT S.* FROM SPIF_ATTRIBUTE_MAPPING S ";
	
	    if (orderByClause.length() > 0) {
	        sql += "ORDER BY " + orderByClause;
	    }
	
	    PreparedStatement ps = c.prepareStatement(sql);
	    return ps.executeQuery();
	}

	/*
	 * This method will return the result set for all the attributes of the given SPIF
	 * */
	public ResultSet getAttributeData(Connection c, int SK) throws Exception {
	    String sql = "SELECT S.* FROM SPIF_ATTRIBUTE S WHERE SALES_PERF_INCTV_FND_SK = " + SK;
	
	    PreparedStatement ps = c.prepareStatement(sql);
	    return ps.executeQuery();
	}

	/**
	 * This method deletes a list of SPIF Attributes from the database
	 * 
	 * @param connection
	 * @param spifSKs list of SPIF Attribute SKs to be deleted
	 * @throws SQLException
	 */
	public void deleteSPIFAttributes(Connection connection, List<Integer> spifSKs) throws SQLException {
		String deleteSQL = "";
		StringBuffer spifSKList = new StringBuffer();
		for(int i =0; i< spifSKs.size()-1; i++){
			spifSKList.append(spifSKs.get(i)).append(",");
		}
		spifSKList.append(spifSKs.get(spifSKs.size()-1));
		deleteSQL = "DELETE FROM SPIF_ATTRIBUTE WHERE SPIF_ATTRIBUTE_SK in (" + spifSKList + ")";
		PreparedStatement ps = connection.prepareStatement(deleteSQL);
		try{
			ps.executeUpdate();
		}finally{
			ps.close();
		}
	}

	/*
	 * This method returns the SPIF and the Attributes for the SPIF
	 * It is used in the portal page to search the SPIF by their Attributes
	 * Only active SPIFs are returned unless the where clause filters on ACTIVE_FLAG itself
	 * */
	public ResultSet getSPIFSearchResults(Connection c, String whereClause, String orderByClause) throws Exception {
		StringBuffer sql = new StringBuffer();
		PreparedStatement ps = null;
		
	    sql.append("SELECT * FROM ");
	    sql.append("SPIF_WITH_ATTRIBUTES_VW");
	    sql.append("  WHERE ");
	    sql.append(whereClause);
            if (!whereClause.contains("ACTIVE_FLAG")) {
	        sql.append("AND ACTIVE_FLAG = 1 ");
            }
	    if (orderByClause.length() > 0) {
	        sql.append("ORDER BY "+orderByClause);
	    }
	    
	    ps = c.prepareStatement(sql.toString());
	    
	    return ps.executeQuery();
	}

	public ResultSet executeSQL(Connection c, String sql) throws Exception {
		PreparedStatement ps = null;
		ps = c.prepareStatement(sql); 
	    return ps.executeQuery();
	}
	
	/**
	 * This method returns a resultset with a list of all the unique SPIF_CHANNEL
	 * values that are available in the truecomp_lookup_flat table for the current month
	 * 
	 * @param c The connection object
	 * @return ResultSet with list of string containing all the values
	 * @throws Exception
	 */
	public ResultSet getSPIFChannel(Connection c) throws Exception {
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT DISTINCT A.DIM2_STRING valid_string FROM TRUECOMP_LOOKUP_FLAT A ");
		sql.append("WHERE TO_CHAR(A.CALENDAR_MONTH, 'YYYYMM') = TO_CHAR(SYSDATE, 'YYYYMM') ");
		sql.append(	"AND A.LOOKUP_TABLE_NAME = 'SYSTEM: AppealChannel-DetailDealerType Relation' "); 
		sql.append(	"AND A.DIM2_STRING <> 'OTHER' ");
		sql.append("AND A.DIM2_STRING IN (SELECT POS_FNCTN_VAR_STRNG FROM POS_FNCTN_VAR WHERE FNCTN_CD = 'SPIFCHANNEL') ORDER BY 1 ");

		PreparedStatement ps = c.prepareStatement(sql.toString());
		return ps.executeQuery();
	}

	/**
	 * This method updates the transaction creation sql for a SPIF
	 * 
	 * @param connection The connection Object
	 * @param savedSPIFSK The SPIF SK which needs to be updated
	 * @param sqlStatement The SQL statement which needs to be updated
	 * @return How many rows did we update
	 * @throws Exception
	 */
	public int updateSQLForTransactionCreation(Connection connection,
			long savedSPIFSK, String sqlStatement) throws Exception {
		
		String sql = "UPDATE " + " SALES_PERF_INCTV_FND SET " + "SQL_FOR_TRANSACTION_CREATION = ?" + 
				 "WHERE " + "SALES_PERF_INCTV_FND_SK = ?";
		
		PreparedStatement ps = connection.prepareStatement(sql);
		// The CLOB column is written as a character stream
                StringReader attrReader = new StringReader(sqlStatement);
                ps.setCharacterStream(1, attrReader, sqlStatement.length());
		ps.setLong(2, savedSPIFSK);
		try{
			return ps.executeUpdate();	
		}catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e);
		}finally{
			ps.close();
		}
	}

	/*
	 * Returns 1 if an explain plan could be produced for "select * " followed by the given sql, 0 otherwise
	 * */
    public int runSQLExplainPlan(Connection c, String sql) throws Exception {
        Statement stmt = c.createStatement();
        try {

        //delete the old explain plan
        stmt.execute("delete from plan_table x where x.statement_id = 'PortalVerifySqL' ");
        stmt.execute("explain plan SET STATEMENT_ID = 'PortalVerifySqL'  for select * " + sql);

        ResultSet rs = stmt.executeQuery("select * from plan_table x where x.statement_id = 'PortalVerifySqL'");

        try {
            if (rs.next()) {
                return 1;
            }else{
                return 0;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            rs.close();
        }
        } finally {
            stmt.close();
        }
    } 

}

/*
 * Reads and writes SPIF records, their attributes and their attribute mappings through a shared
 * SPIFDAO. Each method that touches the database opens its own connection from the injected data
 * source and closes it with try-with-resources before returning. Raw rows come back either as a
 * ResultSet or wrapped in DBSearchResults, and are folded into DTOs: mappings keyed by display
 * name, SPIF lists built by createSPIFDTO, or a single SPIF with its attribute rows. Search
 * methods pass where and order-by text through to the DAO or to buildSQLForChangeData, and
 * saveSPIF2 saves or updates a SPIF and then has a SpifHelper build transaction SQL on the same
 * connection.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.administration.SPIF;

import com.ralretra.commissions.framework.beans.DBSearchResults;
import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.AdministrationDAO;
import com.ralretra.intranet.calculationAppeals.util.CCADate;
import com.ralretra.intranet.calculationAppeals.util.CCAStaticMethods;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.sql.DataSource;

/**
 * This class encapsulates common logic to interact with SPIF data in the
 * system. Primary functions include: - Retrieval of SPIF data - Saving/Updating
 * SPIF data - Retrieval of attribute mapping data - Retrieval of channel data
 * to populate dropdown in the SPIF UI - Creation of SQL to determine
 * transaction/history data for SPIFS
 */
public class SPIFLogic implements Serializable {

	/**
	 * Filled only by container injection; every method below that calls getConnection depends on
	 * it being set.
	 */
	@Resource(mappedName = "java:jboss/datasources/PortalDataSource")
	private DataSource dtSrc;
	/**
	 * Shared DAO for most calls; getPosFunctnVar and getSPIFMappingForSearchPage declare a local
	 * AdministrationDAO that hides this field inside those methods.
	 */
	SPIFDAO dao = new SPIFDAO();

	/**
	 * Retrieves the SPIF attribute mapping data keyed by display name, together
	 * with the attribute values. Mappings that define their own SQL for values
	 * get the values returned by that SQL.
	 * 
	 * @param orderBy
	 * @return
	 * @throws Exception
	 */
	public Map<String, AttributeMappingDTO> fetchAllAttributeMapping(String orderBy) throws Exception {
		Map<String, AttributeMappingDTO> attrMap;
		// A LinkedHashMap keeps each display name in the order it first appears in the DAO rows,
		// so callers see the mappings in the order produced by the orderBy passed in.
		attrMap = new LinkedHashMap<String, AttributeMappingDTO>();
		AttributeMappingDTO map = null;
		String attribKey = "";
		try (Connection connection = dtSrc.getConnection(); 	) {

			ResultSet resultSet;
			// Only the result set closes at the end of this block; the connection stays open so
			// the second loop can run each mapping's own value SQL on it.
			try (ResultSet newRS = dao.fetchAllAttributeMapping(connection, orderBy) ) {
				resultSet = newRS;

			while (resultSet.next()) {
				attribKey = resultSet.getString("DISPLAY_NAME");
				// Rows repeat a mapping once per attribute value, so the first row for a display
				// name builds the DTO and later rows reuse it; two rows for "Region" with values A
				// and B give one DTO holding both values.
				if (!attrMap.containsKey(attribKey)) {
					map = new AttributeMappingDTO();
					map.setAttribMappingSK(resultSet.getInt("SPIF_ATTRIBUTE_MAPPING_SK"));
					map.setTableName(resultSet.getString("TABLE_NAME"));
					// DB_COLUMN_NAME may hold several comma-separated names and only the first is
					// kept, so "COL_A,COL_B" stores "COL_A".
					if (resultSet.getString("DB_COLUMN_NAME").contains(",")) {
						map.setDbColumnType(resultSet.getString("DB_COLUMN_NAME").split(",")[0]);
					} else {
						map.setDbColumnType(resultSet.getString("DB_COLUMN_NAME"));
					}
					map.setHtmlElementType(resultSet.getString("HTML_ELEMENT_TYPE"));
					// Only "Y" in any case turns multi-select on; null or any other text leaves it
					// off.
					if (resultSet.getString("MULTI_SELECT") != null
							&& resultSet.getString("MULTI_SELECT").equalsIgnoreCase("Y")) {
						map.setMultiSelect(true);
					} else {
						map.setMultiSelect(false);
					}
					map.setSqlForValues(resultSet.getString("SQL_FOR_VALUES"));
					map.setRegexValidation(resultSet.getString("REGEX_VALIDATION"));
					map.setDisplayName(resultSet.getString("DISPLAY_NAME"));
					map.setDisplayOrder(resultSet.getInt("DISPLAY_ORDER"));
				} else {
					map = attrMap.get(attribKey);
				}
				// getObject is checked because getInt returns 0 for SQL NULL, which would make a
				// mapping row with no value look like a real value with key 0.
				if (resultSet.getObject("SPIF_ATTRIBUTE_VALUE_SK") != null) {
					AttributeValueDTO valueDTO = new AttributeValueDTO();
					valueDTO.setValueSK(resultSet.getInt("SPIF_ATTRIBUTE_VALUE_SK"));
					valueDTO.setMappingSK(resultSet.getInt("SPIF_ATTRIBUTE_MAPPING_SK"));
					valueDTO.setAttributeValue(resultSet.getString("SPIF_ATTRIBUTE_VALUE"));
					valueDTO.setAttributeDBValue(resultSet.getString("SPIF_ATTRIBUTE_DB_VALUE"));
					map.addAttributeValue(valueDTO);
				}
				// Putting an existing key again does not move it in a LinkedHashMap, so the
				// first-seen order is kept.
				attrMap.put(attribKey, map);
			}
		}

		// Second pass: each first-column row from a mapping's SQL_FOR_VALUES becomes a value whose
		// display and DB text are the same, with value key -1 marking that it did not come from
		// the value table.
		for (AttributeMappingDTO dto : attrMap.values()) {
			if (dto.getSqlForValues() != null && !dto.getSqlForValues().isEmpty()) {
				try (ResultSet newRS = dao.fetchAttributeValues(connection, dto.getSqlForValues()) ) {
					resultSet = newRS;
				
				while (resultSet.next()) {
					AttributeValueDTO valueDTO = new AttributeValueDTO();
					valueDTO.setValueSK(-1);
					valueDTO.setMappingSK(dto.getAttribMappingSK());
					valueDTO.setAttributeValue(resultSet.getString(1));
					valueDTO.setAttributeDBValue(resultSet.getString(1));
					dto.addAttributeValue(valueDTO);
					// Once the SQL has produced a row it is cleared, so
					// getSPIFMappingForSearchPage later reruns it only for mappings whose SQL
					// returned nothing here.
					dto.setSqlForValues("");
				}
			}
		  }
		}
	
		}
		return attrMap;
	}

	// ************ S A V E
	// **************************************************************************

	/**
	 * Saves the SPIF information specified through the SPIF object to the
	 * database.
	 * 
	 * @param spifDTO
	 * @return the result of the save, or -1 if no SPIF object was given
	 * @throws Exception
	 */
	
	public int saveSPIF(SPIFDTO spifDTO) throws Exception {
		// A null DTO skips the DAO and falls through to -1, though a connection is still opened
		// and closed; the catch rethrows the exception unchanged.
		try (Connection connection = dtSrc.getConnection(); 	) {

			if (spifDTO != null) {
 return dao.saveSPIF(connection, spifDTO);
			}
		} catch (Exception ex) {
			throw ex;
		}

		return -1;
	}

	/**
	 * Delegates the lookup by name to the DAO on a short-lived connection.
	 */
	public boolean doesSPIFExist(String spifName) throws Exception {
		boolean exists;
		try (Connection connection = dtSrc.getConnection(); 	) {

		exists = dao.doesSPIFExist(connection, spifName);
		}

		return exists;
	}

	/**
	 * Updates the SPIF information specified through the SPIF object in the
	 * database.
	 * 
	 * @param spifDTO
	 * @param oldSPIFDTO
	 * @return
	 * @throws Exception
	 */
	public int updateSPIF(SPIFDTO spifDTO, SPIFDTO oldSPIFDTO) throws Exception {
		try (Connection connection = dtSrc.getConnection(); 	) {

			int ID = 0;

			// Both the new and the old DTO go to the DAO, and its return value is passed back as
			// is.
			ID = dao.updateSPIF(connection, spifDTO, oldSPIFDTO);

			return ID;
		} catch (Exception ex) {
			throw ex;
		}
	}

	public boolean deleteRetailSPIF(int spifSK) throws Exception {
		// Not implemented.
		return false;
	}

	// ********* S E A R C H **********************

	/**
	 * This method searches for SPIF records that match the specified conditions
	 * in the SPIFSearchDTO.
	 * 
	 * @param searchConditions
	 * @return
	 * @throws Exception
	 */
	public ArrayList<SPIFDTO> searchForSPIF(List<SPIFSearchDTO> searchConditions, boolean searchChangeData, String sort)
			throws Exception {
		SearchResults sr = null;
		try (Connection connection = dtSrc.getConnection(); 	) {

		// When the list holds exactly one condition, its where clause goes to the DAO together
		// with the change-data flag and sort text.
		if (searchConditions.size() == 1) {
			SPIFSearchDTO dto = searchConditions.get(0);
			sr = new DBSearchResults(dao.searchForSPIF(connection, dto.getWhereClause(), searchChangeData, sort));
		}

		return createSPIFDTO(sr);
		}
	}

	/**
	 * Each result row becomes one SPIFDTO; most columns are read with toString, so they must be
	 * non-null, and only CHANNEL and ACTIVE_FLAG are given null handling.
	 */
	private ArrayList<SPIFDTO> createSPIFDTO(SearchResults sr) {
		ArrayList<SPIFDTO> lstDTO = new ArrayList<>();
		while (sr.nextRow()) {
			SPIFDTO spifObject = new SPIFDTO();
			spifObject.setSpifSK(sr.getValue("SALES_PERF_INCTV_FND_SK").toString());
			spifObject.setSpifName(sr.getValue("SPIF_NAME").toString());
			spifObject.setReportName(sr.getValue("REPORT_NAME").toString());
			spifObject.setEventType(sr.getValue("EVENT_TYPE").toString());

			try {
				// The first ten characters of the value are parsed as yyyy-MM-dd and re-rendered
				// through getDateWithMMddyyyDash; on a parse failure the stack trace is printed,
				// the date stays unset and the row is still added.
				spifObject.setStartDate(new CCADate(sr.getValue("START_DATE").toString().substring(0, 10), "yyyy-MM-dd")
						.getDateWithMMddyyyDash());
			} catch (ParseException e) {
				e.printStackTrace();
			}
			try {
				spifObject.setEndDate(new CCADate(sr.getValue("END_DATE").toString().substring(0, 10), "yyyy-MM-dd")
						.getDateWithMMddyyyDash());
			} catch (ParseException e) {
				e.printStackTrace();
			}
			spifObject.setSpifAmount(sr.getValue("AMOUNT").toString());
			spifObject.setGeneralLedger(sr.getValue("GENERAL_LEDGER").toString());
			if (sr.getValue("CHANNEL") != null) {
				// A comma-separated CHANNEL becomes an array, so "A,B" gives two entries; a null
				// column gives an empty array.
				String[] channels = sr.getValue("CHANNEL").toString().split(",");
				if (channels.length == 0) {
					channels[0] = sr.getValue("CHANNEL").toString();
				}
				spifObject.setSpifChannel(channels);
			} else {
				spifObject.setSpifChannel(new String[0]);
			}
			// DETAIL_DEALER_TYPE is split the same way but has no null handling.
			String[] DDT = sr.getValue("DETAIL_DEALER_TYPE").toString().split(",");
			spifObject.setDetailDealerType(DDT);
			if (String.valueOf(sr.getValue("ACTIVE_FLAG")) == "null") {
				spifObject.setActiveFlag(1);
			} else {
				// Any non-null flag is parsed as an integer, so non-numeric text throws
				// NumberFormatException.
				spifObject.setActiveFlag(Integer.parseInt(String.valueOf(sr.getValue("ACTIVE_FLAG"))));
			}
			lstDTO.add(spifObject);
		}
		return lstDTO;
	}

	/**
	 * This method filters the vendor names based off of the currently selected
	 * "detailedDealerTypes".
	 * 
	 * @param detailedDealerTypes
	 * @return
	 * @throws Exception
	 */
	
	public List<AttributeValueDTO> filterVendorNames(String[] detailedDealerTypes) throws Exception {
		// Resources close in reverse order, so the statement behind the result set is closed
		// first, then the result set, then the connection.
		List<AttributeValueDTO> filteredList = new ArrayList<AttributeValueDTO>();
		try (Connection connection = dtSrc.getConnection();
				ResultSet resultSet = dao.filterVendorNames(connection, detailedDealerTypes);
				Statement statement = resultSet.getStatement()) {

				while (resultSet.next()) {
					// Each vendor name serves as both display and DB value, and both keys are set
					// to -1 because the row does not come from the value table.
					filteredList.add(new AttributeValueDTO(-1, -1, resultSet.getString("VENDOR_NAME"),
							resultSet.getString("VENDOR_NAME")));
				}
		}

		return filteredList;
	}

	/**
	 * Only the first row's TRANS_QUERY character stream is read into a string; when there is no
	 * row the result is the empty string.
	 */
	public String loadSPIFTransSQL(int spifSK) throws Exception {
		String transSQL = "";
		ResultSet resultSet = null;
		try (Connection connection = dtSrc.getConnection(); 	 ) {
			resultSet = dao.loadSPIFTransSQL(connection, spifSK);

			if (resultSet.next()) {
				transSQL = CCAStaticMethods.convertStringReaderToString(resultSet.getCharacterStream("TRANS_QUERY"));
			}
	}

		return transSQL;
	}

	// Create our SPIF SQL where clause from the SPIF's attributes.
	public String loadSPIFAttributeSQL(int spifSK, String hist) throws Exception {
		// Each row adds "DISPLAY_NAME SQL_VALUES AND ", so rows (REGION, = 'E') and (AMT, > 5)
		// give "WHERE REGION = 'E' AND AMT > 5" once the tail is trimmed.
		String displayClause = "";
		String sqlClause = "";
		StringBuffer spifSQL = new StringBuffer();
		boolean isFirstRow = true;

		ResultSet resultSet = null;
		try (Connection newConn = dtSrc.getConnection(); ) {
		// The match with "Yes" is exact and case-sensitive; any other value reads the current
		// attributes rather than the history.
		if (hist.equals("Yes")) {
				resultSet = dao.loadSPIFAttributeHistSQL(newConn, spifSK);
		} else {
				resultSet = dao.loadSPIFAttributeSQL(newConn, spifSK);
		}
		while (resultSet.next()) {
			if (isFirstRow) {
				spifSQL.append("WHERE ");
				isFirstRow = false;
			}

			displayClause = CCAStaticMethods.convertStringReaderToString(resultSet.getCharacterStream("DISPLAY_NAME"));
			sqlClause = CCAStaticMethods.convertStringReaderToString(resultSet.getCharacterStream("SQL_VALUES"));
			spifSQL.append(displayClause).append(" " + sqlClause).append(" AND ");
		}

		// Clean up trailing "and".
		if (spifSQL.length() > 0) {
			// Removes the five characters of the final " AND " that the last row appended.
			spifSQL.delete(spifSQL.length() - 5, spifSQL.length());
		}
		}

		// With no attribute rows the result is the text "No Attributes Found" rather than SQL, so
		// callers must check for it before using the text as a clause.
		if (spifSQL.length() == 0) {
			spifSQL.append("No Attributes Found");
		}

		return spifSQL.toString();
	}

	/**
	 * Builds one SPIFDTO per row, each carrying a single attribute, so a SPIF with three attribute
	 * rows appears three times in the list.
	 */
	public List<SPIFDTO> exportSPIFS(String spifList, boolean exportChangeHist) throws Exception {
		List<SPIFDTO> lstSPIF = new ArrayList<SPIFDTO>();
		ResultSet sr = null;
		try (Connection connection = dtSrc.getConnection(); 	) {

		sr = dao.exportSPIFS(connection, spifList, exportChangeHist);

		while (sr.next()) {
			SPIFDTO spifDTO = new SPIFDTO();

			// This data is only required for audit export.
			if (exportChangeHist) {
				// History keys and actions are read only for the audit export because those
				// columns come back only when exportChangeHist is set.
				spifDTO.setSpifInfoHistSK(sr.getString("SALES_PERF_INCTV_FND_HIST_SK"));
				spifDTO.setChangeHistoryAction(sr.getString("INFO_ACTION"));
			}

			// Columns read directly with toString must be non-null; the nullable ones go through
			// checkForNull first.
			spifDTO.setSpifSK(sr.getString("SPIF_SK").toString());
			spifDTO.setSpifName(sr.getString("SPIF_NAME").toString());
			spifDTO.setReportName(sr.getString("SPIF_REPORT_NAME").toString());
			spifDTO.setEventType(sr.getString("EVENT_TYPE").toString());
			spifDTO.setStartDate(sr.getString("START_DATE").toString());
			spifDTO.setEndDate(sr.getString("END_DATE").toString());
			spifDTO.setSpifAmount(sr.getString("AMOUNT").toString());
			spifDTO.setGeneralLedger(sr.getString("GENERAL_LEDGER").toString());
			spifDTO.setSpifChannelFromString(CCAStaticMethods.checkForNull(sr.getString("CHANNEL")).toString());
			spifDTO.setDetailDealerTypeFromString(sr.getString("DET_DLR_TYPE").toString());
			spifDTO.setActiveFlagForDisplay(sr.getString("ACT_FLG").toString());

			spifDTO.setCreateDateTime(sr.getString("INFO_CREATE_DATE").toString());
			spifDTO.setCreatedBy(sr.getString("INFO_CREATE_USER_NAME").toString());
			spifDTO.setUpdtDateTime(CCAStaticMethods.checkForNull(sr.getString("INFO_UPDT_DATE")).toString());
			spifDTO.setUpdtBy(CCAStaticMethods.checkForNull(sr.getString("INFO_UPDT_USER_NAME")).toString());

			SPIFAttributeDTO spifAttDTO = new SPIFAttributeDTO();

			// This data is only required for audit export.
			if (exportChangeHist) {
				// Parsing the string form of getInt yields the same int.
				spifAttDTO.setAttributeSK(Integer.parseInt(String.valueOf(sr.getInt("SPIF_ATTRIBUTE_SK"))));
				spifAttDTO.setChangeHistoryAction(CCAStaticMethods.checkForNull(sr.getString("ATTR_ACTION")).toString());
			}

			spifAttDTO.setAttribDisplayName(CCAStaticMethods.checkForNull(sr.getString("COL_DISP_NAME")).toString());
			spifAttDTO.setAttrOperator(CCAStaticMethods.checkForNull(sr.getString("ATTR_OPER")).toString());
			spifAttDTO.setAttrValue(sr.getString("ATTR_VAL"));
			spifAttDTO.setCreateDateTime(CCAStaticMethods.checkForNull(sr.getString("ATTR_CREATE_DATE")).toString());
			spifAttDTO.setCreatedBy(CCAStaticMethods.checkForNull(sr.getString("ATTR_CREATE_USER_NAME")).toString());
			spifAttDTO.setUpdtDateTime(CCAStaticMethods.checkForNull(sr.getString("ATTR_UPDT_DATE")).toString());
			spifAttDTO.setUpdtBy(CCAStaticMethods.checkForNull(sr.getString("ATTR_UPDT_USER_NAME")).toString());

			lstSPIF.add(spifDTO);
			// The DTO is already in the list, and the list holds the same object, so the attribute
			// added here is seen through the list.
			spifDTO.addSPIFAttribute(spifAttDTO);
		}
		}

		return lstSPIF;
	}

	/**
	 * Rows repeat the SPIF columns once per attribute, so the SPIF fields come from the first row
	 * only and each row adds one attribute; no rows gives an empty DTO.
	 */
	public SPIFDTO loadSPIFInformation(int spifSK) throws Exception {
		SPIFDTO dto = new SPIFDTO();
		SPIFAttributeDTO attr = null;
		boolean isFirstRow = true;
		try (Connection connection = dtSrc.getConnection();
				ResultSet resultSet = dao.loadSPIFInformation(connection, spifSK);
				Statement statement = resultSet.getStatement()) {

		while (resultSet.next()) {
			if (isFirstRow) {
				// Set the SPIF information.
				dto.setSpifSK(resultSet.getString("SALES_PERF_INCTV_FND_SK"));
				dto.setSpifName(resultSet.getString("SPIF_NAME"));
				dto.setReportName(resultSet.getString("REPORT_NAME"));
				dto.setEventType(resultSet.getString("EVENT_TYPE"));
				dto.setStartDate(resultSet.getString("START_DATE"));
				dto.setEndDate(resultSet.getString("END_DATE"));
				dto.setSpifAmount(resultSet.getString("AMOUNT"));
				dto.setGeneralLedger(resultSet.getString("GENERAL_LEDGER"));
				dto.setSpifChannelFromString(resultSet.getString("CHANNEL"));
				dto.setDetailDealerTypeFromString(resultSet.getString("DETAIL_DEALER_TYPE"));
				// A null or non-numeric ACTIVE_FLAG makes Integer.parseInt throw
				// NumberFormatException.
				dto.setActiveFlag(Integer.parseInt(resultSet.getString("ACTIVE_FLAG")));
				isFirstRow = false;
			}

			// Add attributes
			if (resultSet.getObject("SPIF_ATTRIBUTE_SK") != null) {
				attr = new SPIFAttributeDTO();
				attr.setAttributeSK(resultSet.getInt("SPIF_ATTRIBUTE_SK"));
				attr.setSpifSK(resultSet.getInt("SALES_PERF_INCTV_FND_SK"));
				attr.setAttrOperator(resultSet.getString("ATTRIBUTE_OPERATOR"));
				attr.setAttrValue(resultSet.getString("ATTRIBUTE_VALUE"));
				attr.setSpifMappingSK(resultSet.getInt("SPIF_ATTRIBUTE_MAPPING_SK"));
				attr.setAttribSQLValue(resultSet.getString("ATTRIBUTE_SQL_VALUE"));

				dto.addSPIFAttribute(attr);
			}

		}
		}

		return dto;
	}

	public boolean cloneSPIF(int spifSK) throws Exception {
		return false;
	}

	/**
	 * Retrieves a list of the active SPIF objects for which the current day
	 * lies between the start date and the last day of the month after the end
	 * date, sorted based on the parameters provided.
	 * 
	 * @param orderBy
	 *            the order by clause
	 * @param sortOrder
	 *            the way to sort the results for the specified order by clause
	 *            ("asc" or "desc")
	 * @return the list of SPIF objects
	 * @throws Exception
	 */
	public List<SPIFDTO> getCurrentSPIFs(String orderBy, String sortOrder) throws Exception {
		SPIFSearchDTO srchDTO = new SPIFSearchDTO();
		// Selects active SPIFs whose window runs from the start date to the last day of the month
		// after the end date, so an end date in March keeps a SPIF current through the last day of
		// April.
		srchDTO.setWhereClause(
				"TRUNC(SYSDATE) BETWEEN START_DATE AND LAST_DAY(ADD_MONTHS(END_DATE, 1)) AND ACTIVE_FLAG = 1 ");
		ArrayList<SPIFSearchDTO> lst = new ArrayList<SPIFSearchDTO>();
		lst.add(srchDTO);
		// The sort text is built by joining the two parameters, for example "SPIF_NAME" and "asc"
		// give "SPIF_NAME asc".
		return searchForSPIF(lst, false, orderBy + " " + sortOrder);
	}

	/**
	 * 
	 * @return the attribute data for all SPIFs
	 * @throws Exception
	 */
	public SearchResults getAttributeData(String orderByClause) throws Exception {
		// The result set is wrapped before the connection closes at the end of the block.
		try (Connection connection = dtSrc.getConnection(); ) {
			return new DBSearchResults(dao.getAttributeData(connection, orderByClause));
		}
	}

	/**
	 * 
	 * @param functionCode
	 * @param column
	 *            name that must be returned
	 * @return List<String> containing the single column specified
	 * @throws Exception
	 */
	public List<String> getPosFunctnVar(String functionCode, String column) throws Exception {
		SearchResults sr = null;
		AdministrationDAO dao = new AdministrationDAO();
		try (Connection connection = dtSrc.getConnection(); ) {
		sr = new DBSearchResults(dao.getFunctionVariables2(connection, functionCode));
		// Pulls the named column out of the function-variable rows into a list of strings.
		return CCAStaticMethods.createListFromSearchResult(sr, column, -1);
		}
	}

	/**
	 * 
	 * @return map of SPIF mappings (columns) data
	 * @throws Exception
	 */
	public Map<String, SearchAttributeMappingDTO> getSPIFMappingForSearchPage(String orderBy) throws Exception {
		// Starts from fetchAllAttributeMapping, so the order and the values already loaded there
		// carry over into the search mapping.
		Map<String, AttributeMappingDTO> attributeMapping = fetchAllAttributeMapping(orderBy);
		Map<String, SearchAttributeMappingDTO> searchAttributeMapping = new LinkedHashMap<String, SearchAttributeMappingDTO>();
		AdministrationDAO dao = new AdministrationDAO();
				
		for (Map.Entry<String, AttributeMappingDTO> obj : attributeMapping.entrySet()) {
			AttributeMappingDTO item = obj.getValue();
			SearchAttributeMappingDTO searchItem = new SearchAttributeMappingDTO(item.getHtmlElementType(),
					item.getMultiSelect(), null, item.getAttributeValues());
			// A non-empty SQL here means the query returned no rows in fetchAllAttributeMapping;
			// it is run again on a new connection and its values replace the ones from the
			// mapping.
			if (CCAStaticMethods.checkForNull(item.getSqlForValues()).toString().length() > 0) {
				StringBuffer sb = new StringBuffer();
				sb.append(item.getSqlForValues());
				SearchResults sr = null;
				List<AttributeValueDTO> lstAttVal;
				
				try (Connection connection = dtSrc.getConnection(); ) {
				sr = new DBSearchResults(dao.getResultSet(connection, sb));

				lstAttVal = new ArrayList<AttributeValueDTO>();
				while (sr.nextRow()) {
					AttributeValueDTO attVal = new AttributeValueDTO();
					// Only the DB value is set, taken from the first column of each row.
					attVal.setAttributeDBValue(sr.getValue(0).toString());
					lstAttVal.add(attVal);
				}
				}
				searchItem.setAttributeValues(lstAttVal);
			}
			// Keyed by display name, in the same order as the mappings returned above.
			searchAttributeMapping.put(item.getDisplayName(), searchItem);
		}
		return searchAttributeMapping;
	}

	public List<SPIFDTO> getSPIFs(String whereClause, String orderByClause, boolean searchChangeData)
			throws Exception {
		SearchResults sr = null;
		String sql = "";
		try (Connection connection = dtSrc.getConnection(); ) {
		// Change-data searches read the history table through SQL built here; otherwise the DAO
		// runs its own search with the same clauses.
		if (searchChangeData) {
			sql = buildSQLForChangeData(whereClause, orderByClause);
			sr = new DBSearchResults(dao.executeSQL(connection, sql));
		} else {
			sr = new DBSearchResults(dao.getSPIFSearchResults(connection, whereClause, orderByClause));
		}

		return createSPIFDTO(sr);
		}
	}

	/**
	 * Builds the history-table query; the where clause is appended right after "where", so the
	 * caller must supply a non-empty condition, and orderByClause must be non-null because its
	 * length is read.
	 */
	private String buildSQLForChangeData(String whereClause, String orderByClause) {
		StringBuffer sql = new StringBuffer();

		// DISTINCT collapses history rows whose selected columns are identical, and ACTIVE_FLAG is
		// selected as '' so the same row mapping in createSPIFDTO can read it.
		sql.append(
				"SELECT distinct S.SALES_PERF_INCTV_FND_SK, S.SPIF_NAME, S.REPORT_NAME, S.EVENT_TYPE, TRUNC(S.START_DATE) START_DATE, TRUNC(S.END_DATE) END_DATE, S.AMOUNT, S.GENERAL_LEDGER, S.CHANNEL, S.DETAIL_DEALER_TYPE, '' ACTIVE_FLAG FROM SALES_PERF_INCTV_FND_HIST S  where ");

		sql.append(whereClause);

		if (orderByClause.length() > 0) {
			sql.append(" ORDER BY " + orderByClause);
		}

		return sql.toString();
	}

	/**
	 * @return the channel list
	 * 
	 */
	public ArrayList<String> getSPIFChannel() throws Exception {
		ArrayList<String> channelLst = new ArrayList<String>();
		
		SearchResults channelRslts;
		try (Connection connection = dtSrc.getConnection(); ) {
		channelRslts = new DBSearchResults(dao.getSPIFChannel(connection));
		}
		
		if (channelRslts != null) {
			while (channelRslts.nextRow()) {
				// Each channel comes from the valid_string column of one row.
				channelLst.add(channelRslts.getValue("valid_string").toString());
			}
		}
		return channelLst;
	}

	/**
	 * Returns 1 once the helper has built the SQL; any failure is printed and then rethrown to the
	 * caller.
	 */
	public int createUpdateForTransactionCreation(int spifSK) throws Exception {
		SpifHelper spifHelp = new SpifHelper();
		String sql = "";
		try (Connection connection = dtSrc.getConnection(); ) {
		sql = spifHelp.createSQL(connection, spifSK);
		return 1;
		}

		 catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * Saves a new SPIF or updates an existing one depending on isNewSPIF, then builds the
	 * transaction SQL on the same connection with the saved key.
	 */
	public long saveSPIF2(SpifHelper spifHelper, SPIFDTO _spifDTO, SPIFDTO _oldSPIFDTO, boolean isNewSPIF)
			throws Exception {
		long savedSPIFSK = 0;
		try (Connection connection = dtSrc.getConnection(); ) {
		if (isNewSPIF) {
			savedSPIFSK = dao.saveSPIF(connection, _spifDTO);
		} else {
			savedSPIFSK = dao.updateSPIF(connection, _spifDTO, _oldSPIFDTO);
		}

		// The save or update has already gone to the DAO by this point, so a return of 0 only
		// means the helper produced no SQL for the saved key.
		if (spifHelper.createSQL(connection, savedSPIFSK).length() > 0) {
			return savedSPIFSK;
		} else {
			return 0;
		}
		} catch (Exception e) {
			throw e;
		}
	}
}

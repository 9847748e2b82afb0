/*
 * Describes the twenty-column national overlay CSV layout: each header, its column in
 * NAT_INST_SLS_MKT_OVRLY_OFR and its JDBC type sit at the same index of three arrays. getMapping
 * turns those positions into CSVDBMapping objects, and validateCSVColumnHeader compares a file's
 * headers with the same names position by position. Batch size, file name, parsed values and
 * required SQL strings are only held here for callers.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.administration;

import com.ralretra.commissions.framework.beans.SearchResults;

import java.util.ArrayList;

import oracle.jdbc.OracleTypes;

public class NatOvrlyCSVDBMappings implements ICSVDBMapping {

	String tableName = "NAT_INST_SLS_MKT_OVRLY_OFR";
	/**
	 * The sixteenth header, "IAI / IUR", lines up with IAI_IUR_OFFER_AMT; adding, removing or
	 * reordering a header needs the same change in lstDBName and lstDBType, or every later column
	 * shifts onto the wrong field.
	 */
	String[] lstCSVName = { "Commission Dealer Type", "Dealer Agent Code",
			"Market", "Category", "Model ID", "Start Date", "End Date",
			"MCF Offer Amount", "Front of Stores Offer Amount",
			"OEM Funded Offer Amount","Full MIR Offer Amount","MIR Percentage",
			"Reimburseable MIR Offer Amount","Puerto Rico ADJ MIR Offer Amount",
			"Instant Offer Amount","IAI / IUR","War Room Offer Amount",
			"Total Marketing Offer Amount","Total Marketing Puerto Rico Offer Amount",
			"Total Sales Funded Offer Amount" };
	String[] lstDBName = { "DETAIL_DEALER_TYPE", "SMART_AGENT_CODE", "MARKET",
			"COMMISSION_CATEGORY", "MODEL_ID", "OFFER_START_DT",
			"OFFER_END_DT", "MCF_OFFER_AMT", "FRONT_STORE_OFFER_AMT",
			"OEM_FUNDED_OFFER_AMT","FULL_MIR_OFFER_AMT","MIR_PERCENT",
			"REIMB_MIR_OFFER_AMT","PR_ADJ_MIR_OFFER_AMT","INST_OFFER_AMT",
			"IAI_IUR_OFFER_AMT","WRM_OFFER_AMT","TOT_MRKT_OFFER_AMT",
			"TOT_MRKT_PR_OFFER_AMT","TOT_SALE_FUNDED_OFFER_AMT"};
	int[] lstDBType = { OracleTypes.VARCHAR, OracleTypes.VARCHAR,
			OracleTypes.VARCHAR, OracleTypes.VARCHAR, OracleTypes.VARCHAR,
			OracleTypes.DATE, -1001, OracleTypes.FLOAT,
			OracleTypes.FLOAT,OracleTypes.FLOAT,
			OracleTypes.FLOAT,OracleTypes.FLOAT,
			OracleTypes.FLOAT,OracleTypes.FLOAT,
			OracleTypes.FLOAT,OracleTypes.FLOAT,
			OracleTypes.FLOAT,OracleTypes.FLOAT,
			OracleTypes.FLOAT,OracleTypes.FLOAT};
	/**
	 * Null until setDBValues supplies a list; the list is stored by reference, not copied.
	 */
	ArrayList lstDBValues = null;
	/**
	 * Starts at 300; only this class's setBatchCount can change it, since ICSVDBMapping declares
	 * just the getter.
	 */
	int batchCount = 300;
	String fileName = "";
	String requiredSQLFields = "";
	String requiredSQLValues = "";

	public NatOvrlyCSVDBMappings() {
	}

	public String getTableName() {
		return tableName;
	}

	/**
	 * Each array getter returns the field's own array, so edits by a caller also change what
	 * getMapping and validateCSVColumnHeader see.
	 */
	public String[] getLstCVSName() {
		return lstCSVName;
	}

	public String[] getLstDBName() {
		return lstDBName;
	}

	public int[] getLstDBType() {
		return lstDBType;
	}

	public ArrayList getDBValues() {
		return lstDBValues;
	}

	public void setDBValues(ArrayList item) {
		lstDBValues = item;
	}

	public void setBatchCount(int batchCount) {
		this.batchCount = batchCount;
	}

	public int getBatchCount() {
		return batchCount;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileName() {
		return fileName;
	}

	public ArrayList getMapping() {
		ArrayList csvColumnNames = new ArrayList();
		// Builds a fresh list on every call, one CSVDBMapping per header; a lstDBName or lstDBType
		// shorter than lstCSVName would throw ArrayIndexOutOfBoundsException here.
		for (int i = 0; i < this.lstCSVName.length; i++) {
			csvColumnNames.add(new CSVDBMapping(lstCSVName[i], lstDBName[i],
					lstDBType[i]));
		}
		return csvColumnNames;
	}

	/**
	 * Headers must match in this exact order and spelling, and an empty string means all matched.
	 * The message names the header found in the file, not the one expected, unless the file has
	 * fewer headers than expected, in which case it names the first missing one. Columns past the
	 * twentieth are not checked.
	 */
	public String validateCSVColumnHeader(SearchResults sr) {
		for (int i = 0; i < lstCSVName.length; i++) {
			// Testing the length first turns a short header row into a missing-column message
			// instead of an out-of-bounds exception.
			if (i >= sr.getColumnNames().length)
				return "Column " + lstCSVName[i]
						+ " was not found.  Validate file to be correct";
			if (!sr.getColumnNames()[i].equals(lstCSVName[i]))
				return "Column " + sr.getColumnNames()[i]
						+ " was not found.  Validate file to be correct";
		}
		return "";
	}

	public String getRequiredSQLFields() {
		return requiredSQLFields;
	}

	public String getRequiredSQLValues() {
		return requiredSQLValues;
	}

	public void setRequiredSQLFields(String val) {
		requiredSQLFields = val;
	}

	public void setRequiredSQLValues(String val) {
		requiredSQLValues = val;
	}

}

/*
 * Carries the settings for one mapped attribute: the table and column it reads, the HTML element
 * and validation regex used to show and check it, the SQL text for its values, its display name
 * and order, and a list of AttributeValueDTO options. Callers fill it either through the full
 * constructor or through the no-argument constructor and setters. They then grow or reset the
 * option list with addAttributeValue and clearAttributeValues. toString renders the fields as a
 * JSON-like object and embeds each option's own toString through the list.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.administration.SPIF;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AttributeMappingDTO implements Serializable{
	private int attribMappingSK;
	private String tableName;
	private String dbColumnName;
	private String dbColumnType;
	private String htmlElementType;
	/**
	 * Read by both isMultiSelect and getMultiSelect, which return the same value.
	 */
	private boolean isMultiSelect;
	private String sqlForValues;
	private String regexValidation;
	private String displayName;
	private int displayOrder;
	private String additionalCriteria;
	/**
	 * Set only through setSearchCriteria; neither constructor nor toString touches it.
	 */
	private String searchCriteria;
	/**
	 * Starts true for every new instance, including those made by the full constructor, which has
	 * no parameter for it.
	 */
	private boolean isAttribute = true;
	/**
	 * Starts as an empty list so addAttributeValue works after the no-argument constructor. The
	 * full constructor and setAttributeValues replace it with the caller's list, and if null is
	 * passed there, later add or clear calls throw NullPointerException.
	 */
	private List<AttributeValueDTO> attributeValues = new ArrayList<AttributeValueDTO>();	
	
	public AttributeMappingDTO(){
		
	}
	public AttributeMappingDTO(int attribMappingSK, String tableName, String dbColumnName, String dbColumnType, String htmlElementType, boolean isMultiSelect, String sqlForValues, String regexValidation, String displayName, int displayOrder, String additionalCriteria, List<AttributeValueDTO> attributeValues) {
		this.attribMappingSK = attribMappingSK;
		this.tableName = tableName;
		this.dbColumnName = dbColumnName;
		this.dbColumnType = dbColumnType;
		this.htmlElementType = htmlElementType;
		this.isMultiSelect = isMultiSelect;
		this.sqlForValues = sqlForValues;
		this.regexValidation = regexValidation;
		this.displayName = displayName;
		this.displayOrder = displayOrder;
		this.additionalCriteria = additionalCriteria;
		// Stores the caller's list itself, so later addAttributeValue or clearAttributeValues
		// calls change that same list.
		this.attributeValues = attributeValues;
	}
	
	/**
	 * Every scalar is written as a quoted string, so attribMappingSK 5 and isMultiSelect true
	 * become "5" and "true", and a null field prints as "null" in quotes. searchCriteria and
	 * isAttribute are not part of the output.
	 */
	public String toString() {
        StringBuffer sb = new StringBuffer("{");
        sb.append("  \"attribMappingSK\":\"")
                .append(attribMappingSK).append("\"");
        sb.append(", \"tableName\":\"")
        .append(tableName).append("\"");
        sb.append(", \"dbColumnName\":\"")
 		.append(dbColumnName).append("\"");
        sb.append(", \"dbColumnType\":\"")
        .append(dbColumnType).append("\"");
        sb.append(", \"htmlElementType\":\"")
        .append(htmlElementType).append("\"");
        sb.append(", \"isMultiSelect\":\"")
       .append(isMultiSelect).append("\"");
        sb.append(", \"sqlForValues\":\"")
        .append(sqlForValues).append("\"");
        sb.append(", \"regexValidation\":\"")
         .append(regexValidation).append("\"");
        sb.append(", \"displayName\":\"")
         .append(displayName).append("\"");
        sb.append(", \"displayOrder\":\"")
        .append(displayOrder).append("\"");
           sb.append(", \"additionalCriteria\":\"")
         .append(additionalCriteria).append("\"");
           sb.append(", \"attributeValues\":")
         .append(attributeValues);
        sb.append('}');
        return sb.toString();
    }
	/**
	 * @return the attribMappingSK
	 */
	public int getAttribMappingSK() {
		return attribMappingSK;
	}
	/**
	 * @param attribMappingSK the attribMappingSK to set
	 */
	public void setAttribMappingSK(int attribMappingSK) {
		this.attribMappingSK = attribMappingSK;
	}
	/**
	 * @return the tableName
	 */
	public String getTableName() {
		return tableName;
	}
	/**
	 * @param tableName the tableName to set
	 */
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	/**
	 * @return the dbColumnName
	 */
	public String getDbColumnName() {
		return dbColumnName;
	}
	/**
	 * @param dbColumnName the dbColumnName to set
	 */
	public void setDbColumnName(String dbColumnName) {
		this.dbColumnName = dbColumnName;
	}
	/**
	 * @return the dbColumnType
	 */
	public String getDbColumnType() {
		return dbColumnType;
	}
	/**
	 * @param dbColumnType the dbColumnType to set
	 */
	public void setDbColumnType(String dbColumnType) {
		this.dbColumnType = dbColumnType;
	}
	/**
	 * @return the htmlElementType
	 */
	public String getHtmlElementType() {
		return htmlElementType;
	}
	/**
	 * @param htmlElementType the htmlElementType to set
	 */
	public void setHtmlElementType(String htmlElementType) {
		this.htmlElementType = htmlElementType;
	}
	/**
	 * @return the isMultiSelect
	 */
	public boolean isMultiSelect() {
		return isMultiSelect;
	}
	/**
	 * @param isMultiSelect the isMultiSelect to set
	 */
	public void setMultiSelect(boolean isMultiSelect) {
		this.isMultiSelect = isMultiSelect;
	}
	/**
	 * Returns the same field as isMultiSelect, giving a get-prefixed accessor for the same flag.
	 */
	public boolean getMultiSelect() {
		return isMultiSelect;
	}
	/**
	 * @return the sqlForValues
	 */
	public String getSqlForValues() {
		return sqlForValues;
	}
	/**
	 * @param sqlForValues the sqlForValues to set
	 */
	public void setSqlForValues(String sqlForValues) {
		this.sqlForValues = sqlForValues;
	}
	/**
	 * @return the regexValidation
	 */
	public String getRegexValidation() {
		return regexValidation;
	}
	/**
	 * @param regexValidation the regexValidation to set
	 */
	public void setRegexValidation(String regexValidation) {
		this.regexValidation = regexValidation;
	}
	/**
	 * @return the displayName
	 */
	public String getDisplayName() {
		return displayName;
	}
	/**
	 * @param displayName the displayName to set
	 */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	/**
	 * @return the displayOrder
	 */
	public int getDisplayOrder() {
		return displayOrder;
	}
	/**
	 * @param displayOrder the displayOrder to set
	 */
	public void setDisplayOrder(int displayOrder) {
		this.displayOrder = displayOrder;
	}
	/**
	 * @return the additionalCriteria
	 */
	public String getAdditionalCriteria() {
		return additionalCriteria;
	}
	/**
	 * @param additionalCriteria the additionalCriteria to set
	 */
	public void setAdditionalCriteria(String additionalCriteria) {
		this.additionalCriteria = additionalCriteria;
	}
	/**
	 * @return the attributeValues
	 */
	public List<AttributeValueDTO> getAttributeValues() {
		return attributeValues;
	}
	/**
	 * @param attributeValues the attributeValues to set
	 */
	public void setAttributeValues(List<AttributeValueDTO> attributeValues) {
		this.attributeValues = attributeValues;
	}
	
	/**
	 * @param valueDTO
	 */
	public void addAttributeValue(AttributeValueDTO valueDTO){
		// Adds to whatever list the field currently holds, which may be a list passed in by the
		// caller; duplicates are kept.
		this.attributeValues.add(valueDTO);
	}
	public void clearAttributeValues(){
		// Empties the current list in place rather than replacing it, so anyone holding that list
		// reference sees it cleared.
		this.attributeValues.clear();
	}
	public String getSearchCriteria() {
		return searchCriteria;
	}
	public void setSearchCriteria(String searchCriteria) {
		this.searchCriteria = searchCriteria;
	}
	
	public boolean getIsAttribute() {
		return isAttribute;
	}
	public void setIsAttribute(boolean isAttribute) {
		this.isAttribute = isAttribute;
	}
}

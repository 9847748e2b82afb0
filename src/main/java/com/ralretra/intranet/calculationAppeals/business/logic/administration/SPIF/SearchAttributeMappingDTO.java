/*
 * Extends AttributeMappingDTO for search use, keeping the element type, multi-select flag, display
 * name and option list in its own fields. These hide the parent's private fields of the same
 * names, and a list of SQL values replaces the single SQL string. Its overridden getters, setters,
 * list helpers and toString all read and write these subclass fields, so the parent's copies stay
 * at their defaults unless set through inherited methods not overridden here.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.administration.SPIF;

import com.ralretra.intranet.calculationAppeals.util.CCAStaticMethods;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchAttributeMappingDTO extends AttributeMappingDTO implements Serializable{
	private String htmlElementType;
	private boolean isMultiSelect;
	private List<String> sqlValues;
	private String displayName;
	private List<AttributeValueDTO> attributeValues = new ArrayList<AttributeValueDTO>();	
	
	public SearchAttributeMappingDTO(){
		
	}
	/**
	 * Sets only the subclass fields; the implicit super call leaves the parent's fields at their
	 * defaults, apart from isAttribute true and an empty list.
	 */
	public SearchAttributeMappingDTO( String htmlElementType, boolean isMultiSelect, List<String> sqlValues, List<AttributeValueDTO> attributeValues) {
		this.htmlElementType = htmlElementType;
		this.isMultiSelect = isMultiSelect;
		this.sqlValues = sqlValues;
		this.attributeValues = attributeValues;
	}
	
	/**
	 * Uses the key sqlForValues for the sqlValues list, formatted by
	 * CCAStaticMethods.convertFromStringArrayToString, and leaves out every field inherited from
	 * the parent.
	 */
	public String toString() {
        StringBuffer sb = new StringBuffer("{");
        sb.append("\"htmlElementType\":\"")
       .append(htmlElementType).append("\"");
        sb.append(", \"isMultiSelect\":\"")
       .append(isMultiSelect).append("\"");
        sb.append(", \"sqlForValues\":\"")
        .append(CCAStaticMethods.convertFromStringArrayToString(this.sqlValues)+"\"");
        sb.append(", \"displayName\":\"")
         .append(displayName).append("\"");
           sb.append(", \"attributeValues\":")
         .append(attributeValues);
        sb.append('}');
        return sb.toString();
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
	 * @return the sqlValues
	 */
	public List<String> getSqlValues() {
		return sqlValues;
	}
	/**
	 * @param sqlValues the sqlValues to set
	 */
	public void setSqlForValues(List<String> sqlValues) {
		// This setter takes a List and so overloads, rather than overrides, the parent's
		// setSqlForValues(String); a String argument still reaches the parent's field.
		this.sqlValues = sqlValues;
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
		this.attributeValues.add(valueDTO);
	}
	public void clearAttributeValues(){
		this.attributeValues.clear();
	}
	
}

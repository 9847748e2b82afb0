/*
 * Holds one selectable value: two integer keys, the text shown to users and the matching text
 * stored in the database. AttributeMappingDTO keeps these in its attributeValues list, and its
 * toString embeds each one's toString output.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.administration.SPIF;

import java.io.Serializable;

public class AttributeValueDTO implements Serializable{
	private int valueSK;
	private int mappingSK;
	private String attributeValue;
	private String attributeDBValue;
	
	public AttributeValueDTO(){
		
	}

	/**
	 * Copies the four values as given; the no-argument constructor leaves the keys at 0 and the
	 * strings null.
	 */
	public AttributeValueDTO(int valueSK, int mappingSK, String attributeValue, String attributeDBValue) {
		this.valueSK = valueSK;
		this.mappingSK = mappingSK;
		this.attributeValue = attributeValue;
		this.attributeDBValue = attributeDBValue;
	}

	/**
	 * Writes a JSON-like object with every field quoted, so valueSK 3, mappingSK 7, "Yes" and "Y"
	 * give {  "valueSK":"3", "mappingSK":"7", "attributeValue":"Yes", "attributeDBValue":"Y"}, and
	 * a null string prints as "null".
	 */
	public String toString() {
        StringBuffer sb = new StringBuffer("{");
        sb.append("  \"valueSK\":\"")
                .append(valueSK).append("\"");
        sb.append(", \"mappingSK\":\"")
        .append(mappingSK).append("\"");
        sb.append(", \"attributeValue\":\"")
 		.append(attributeValue).append("\"");
        sb.append(", \"attributeDBValue\":\"")
        .append(attributeDBValue).append("\"");
        sb.append('}');
        return sb.toString();
    }

	/**
	 * @return the valueSK
	 */
	public int getValueSK() {
		return valueSK;
	}

	/**
	 * @param valueSK the valueSK to set
	 */
	public void setValueSK(int valueSK) {
		this.valueSK = valueSK;
	}

	/**
	 * @return the mappingSK
	 */
	public int getMappingSK() {
		return mappingSK;
	}

	/**
	 * @param mappingSK the mappingSK to set
	 */
	public void setMappingSK(int mappingSK) {
		this.mappingSK = mappingSK;
	}

	/**
	 * @return the attributeValue
	 */
	public String getAttributeValue() {
		return attributeValue;
	}

	/**
	 * @param attributeValue the attributeValue to set
	 */
	public void setAttributeValue(String attributeValue) {
		this.attributeValue = attributeValue;
	}

	/**
	 * @return the attributeDBValue
	 */
	public String getAttributeDBValue() {
		return attributeDBValue;
	}

	/**
	 * @param attributeDBValue the attributeDBValue to set
	 */
	public void setAttributeDBValue(String attributeDBValue) {
		this.attributeDBValue = attributeDBValue;
	}
}

package com.ralretra.intranet.calculationAppeals.business.logic.administration.SPIF;

import java.io.Serializable;

/**
 * One attribute condition of a SPIF: an operator, a value, its SQL form and a mapping key. equals
 * treats two instances as the same condition when those four match, whatever their attributeSK,
 * spifSK or audit fields.
 */
public class SPIFAttributeDTO implements Serializable{
	private int attributeSK;
	private int spifSK;
	private String attrOperator;
	private String attrValue;
	private int spifMappingSK;
	private String attribSQLValue;
	private String attribDisplayName;

	private String createDateTime;
	private String createdBy;
	private String updtDateTime;
	private String updtBy;
	private String changeHistoryAction;
	
	
	/**
	 * @return the attribDisplayName
	 */
	public String getAttribDisplayName() {
		return attribDisplayName;
	}
/**
	 * @param attribDisplayName the attribDisplayName to set
	 */
	public void setAttribDisplayName(String attribDisplayName) {
		this.attribDisplayName = attribDisplayName;
	}
	    /**
	     * Leaves ints at 0 and strings null. toString needs attrValue set, and equals needs
	     * attrValue, attribSQLValue and attrOperator set; otherwise they throw
	     * NullPointerException.
	     */
	    public SPIFAttributeDTO(){
	    	
	    }
	/**
	 * @param attributeSK
	 * @param spifSK
	 * @param attrOperator
	 * @param attrValue
	 * @param spifMappingSK
	 * @param attribSQLValue
	 */
	public SPIFAttributeDTO(int attributeSK, int spifSK,
			String attrOperator, String attrValue, int spifMappingSK,
			String attribSQLValue) {
		// attribDisplayName and the audit and history fields are not parameters and stay null.
		this.attributeSK = attributeSK;
		this.spifSK = spifSK;
		this.attrOperator = attrOperator;
		this.attrValue = attrValue;
		this.spifMappingSK = spifMappingSK;
		this.attribSQLValue = attribSQLValue;
	}
	/**
	 * @return the attributeSK
	 */
	public int getAttributeSK() {
		return attributeSK;
	}
	/**
	 * @param attributeSK the attributeSK to set
	 */
	public void setAttributeSK(int attributeSK) {
		this.attributeSK = attributeSK;
	}
	/**
	 * @return the spifSK
	 */
	public int getSpifSK() {
		return spifSK;
	}
	/**
	 * @param spifSK the spifSK to set
	 */
	public void setSpifSK(int spifSK) {
		this.spifSK = spifSK;
	}
	/**
	 * @return the attrOperator
	 */
	public String getAttrOperator() {
		return attrOperator;
	}
	/**
	 * @param attrOperator the attrOperator to set
	 */
	public void setAttrOperator(String attrOperator) {
		this.attrOperator = attrOperator;
	}
	/**
	 * @return the attrValue
	 */
	public String getAttrValue() {
		return attrValue;
	}
	/**
	 * @param attrValue the attrValue to set
	 */
	public void setAttrValue(String attrValue) {
		this.attrValue = attrValue;
	}
	/**
	 * @return the spifMappingSK
	 */
	public int getSpifMappingSK() {
		return spifMappingSK;
	}
	/**
	 * @param spifMappingSK the spifMappingSK to set
	 */
	public void setSpifMappingSK(int spifMappingSK) {
		this.spifMappingSK = spifMappingSK;
	}

	public String getAttribSQLValue() {
		return attribSQLValue;
	}

	public void setAttribSQLValue(String attribSQLValue) {
		this.attribSQLValue = attribSQLValue;
	}
	
	/**
	 * overriding equals
	 */
	public boolean equals (Object obj){
		// Only attrValue, attribSQLValue, attrOperator and spifMappingSK are compared. This
		// object's three string fields must be non-null or NullPointerException is thrown. A null
		// in the other object's fields just compares unequal.
		if(obj == null)
			return false;
		if(!(obj instanceof SPIFAttributeDTO))
			return false;
		
		SPIFAttributeDTO that = (SPIFAttributeDTO)obj;
		if(!this.getAttrValue().equals(that.getAttrValue()))
			return false;
		if(!this.getAttribSQLValue().equals(that.getAttribSQLValue()))
			return false;
		if(!this.getAttrOperator().equals(that.getAttrOperator()))
			return false;
		if(this.getSpifMappingSK() != that.getSpifMappingSK()){
			return false;
		}
					
		return true;
	}
	
	/**
	 * overriding hashCode, using the same fields as equals
	 */
	public int hashCode(){
		int result = 17;
		result = 31 * result + (attrValue == null ? 0 : attrValue.hashCode());
		result = 31 * result + (attribSQLValue == null ? 0 : attribSQLValue.hashCode());
		result = 31 * result + (attrOperator == null ? 0 : attrOperator.hashCode());
		result = 31 * result + spifMappingSK;
		return result;
	}
	
	 public String toString() {
	        StringBuffer sb = new StringBuffer("{");
	        // Removes every single quote from a local copy only; the field keeps its quotes. For
	        // example, 'X' prints as X. A null attrValue throws NullPointerException here.
	        String temp = this.attrValue;
	        temp = temp.replace("'", "");
	        // spifMappingSK is written as a bare number, while attributeSK is quoted.
	        // attribSQLValue, attribDisplayName and the audit fields are not included.
	        sb.append(" \"spifMappingSK\" : ")
	                .append(this.spifMappingSK).append("");
	        sb.append(", \"attributeSK\" : \"")
         			.append(this.attributeSK).append("\"");
	        sb.append(", \"attrValue\" : \"")
         			.append(temp).append("\"");
	        sb.append(", \"attrOperator\" : \"")
 					.append(this.attrOperator).append("\"");
	        sb.append('}');
	        return sb.toString();
	    }

    /**
     * @return the createDateTime
     */
    public String getCreateDateTime() {
        return createDateTime;
    }

    /**
     * @param createDateTime the createDateTime to set
     */
    public void setCreateDateTime(String createDateTime) {
        this.createDateTime = createDateTime;
    }

    /**
     * @return the createdBy
     */
    public String getCreatedBy() {
        return createdBy;
    }

    /**
     * @param createdBy the createdBy to set
     */
    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * @return the updtDateTime
     */
    public String getUpdtDateTime() {
        return updtDateTime;
    }

    /**
     * @param updtDateTime the updtDateTime to set
     */
    public void setUpdtDateTime(String updtDateTime) {
        this.updtDateTime = updtDateTime;
    }

    /**
     * @return the updtBy
     */
    public String getUpdtBy() {
        return updtBy;
    }

    /**
     * @param updtBy the updtBy to set
     */
    public void setUpdtBy(String updtBy) {
        this.updtBy = updtBy;
    }

    public void setChangeHistoryAction(String val){
       this.changeHistoryAction = val;
  }
    public String getChangeHistoryAction(){
       return this.changeHistoryAction;
  }
}

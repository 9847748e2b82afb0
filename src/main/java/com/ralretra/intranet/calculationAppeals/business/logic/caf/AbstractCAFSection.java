package com.ralretra.intranet.calculationAppeals.business.logic.caf;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Base implementation of a CAF Section
 * 
 */
public abstract class AbstractCAFSection implements CAFSection, Serializable{
	private static final long serialVersionUID = 3805605484784944301L;

	/**
	 * A blank String constant for use with getFieldValueBlankIfNull
	 */
	public static final String BLANK = "";
	
	/**
	 * The name identifying this section among other CAF Sections
	 */
	String cafSectionName = null;
	
	/**
	 * The set of fields in this section.  The keys are the field names.
	 */
	Map fields = new HashMap();
	
	/**
	 * The names of the fields for this section.
	 */
	String[] fieldNames = null;
	
	/**
	 * The construct for this section
	 */
	int cafConstructSectionID = -1;
	
	/**
	 * The ID of this section within a CAF.
	 */
	int cafSectionID = -1;
	
	/**
	 * Sets the names of the fields for this section.
	 * @param fieldNames the names of the fields
	 */
	public AbstractCAFSection(String[] fieldNames){
		this.fieldNames = fieldNames;
	}

	/**
	 * Returns the HTML for viewing this CAF section.
	 * @return the HTML for viewing this CAF section
	 */
	public abstract String getViewHTML();

	/**
	 * Returns the HTML suitable for editing an instance of this CAF section.
	 * @param idPrefix a prefix to attach to the ID attributes for each FORM
	 * element.  This prefix is used to distinguish the form fields that
	 * belong to this section among other such sections.
	 * @return HTML suitable for editing an instance of this CAF section
	 */
	public abstract String getEditHTML(String idPrefix);

	/**
	 * Gets the ID of the construct associated with this section.
	 * @return the ID of the construct associated with this section
	 */
	public int getCAFConstructSectionID(){
		return cafConstructSectionID;
	}
	
	/**
	 * Sets the ID of the construct associated with this section
	 * @param id the ID of the construct associated with this section
	 */
	public void setCAFConstructSectionID(int id){
		cafConstructSectionID = id;
	}
	
	/**
	 * Gets this section's id in the CAF Hierarchy.
	 */
	public int getCAFSectionID(){
		return cafSectionID;
	}
	
	/**
	 * Sets this section's id in the CAF Hierarchy.
	 */
	public void setCAFSectionID(int id){
		cafSectionID = id;
	}

	/** Formats a field value appropriately for the particular
	 * (CAF) section before it is stored.  By default the value is
	 * returned unchanged; subclasses may override this.
	 * 
	 * @param fieldName
	 * @param fieldValue
	 * @return a formatted field value
	 */
	protected String formatFieldValue(String fieldName, String fieldValue){
		return fieldValue;
	}

	/**
	 * Returns the name identifying this CAF section.
	 * @return the name identifying this CAF section
	 */
	public String getCAFSectionName(){
		return cafSectionName;
	}
	
	/**
	 * Sets the name identifying this CAF section.
	 * @param cafSectionName the name identifying this CAF section
	 */
	public void setCAFSectionName(String cafSectionName){
		this.cafSectionName = cafSectionName;
	}
	
	/**
	 * Sets the value for the given field
	 * @param fieldName the name of the field to set
	 * @param fieldValue the field's value
	 */
	public void setFieldValue(String fieldName, String fieldValue){
		fields.put(fieldName, formatFieldValue(fieldName, fieldValue));
	}
	
	/**
	 * Returns the field value for a given field
	 * @param fieldName the name of the field to get
	 * @return the field's value
	 */
	public String getFieldValue(String fieldName){
		return (String) fields.get(fieldName);
	}
	
	/**
	 * Returns the field value for a given field, or an empty String
	 * if the field value is null.
	 * @param fieldName the name of the field to get
	 * @return the field's value, or an empty String, if the field's value is
	 * null.
	 */
	public String getFieldValueBlankIfNull(String fieldName){
		String value = getFieldValue(fieldName);
		return (value == null) ? BLANK : value;
	}
	
	/**
	 * Returns the names of the fields for this section.
	 * @return an array containing the names of the fields for this section.
	 */
	public String[] getFieldNames(){
		return fieldNames;
	}

	/**
	 * Gets the JavaScript (functions, etc) to edit the fields in this CAF Section.
	 * @param idPrefix a prefix to prepend to the id of each form field of
	 * this section
	 * @return the JavaScript to edit the fields in this CAF Section (an empty
	 * String by default)
	 */
	public String getEditJavaScript(String idPrefix){
		return BLANK;
	}
	
	/**
	 * Gets the JavaScript code that will validate this section's fields
	 * (may return an empty String).
	 * @return the JavaScript validation code, or an empty String
	 */
	public String getValidateJavaScript(String idPrefix){
		return "";
	}
	
	/**
	 * Gets JavaScript code that alerts and focuses a particular field
	 * when its value is not numeric according to isNumeric.
	 * @param field a field of the SaveCAFForm, such as "SaveCAFForm.elements('glGrossPayment30sf')" 
	 * @param b the StringBuffer to which to append the JavaScript necessary to verify the data's 
	 * numeric-ness.
	 */
	protected void getValidateCodeForStringEmptyOrNumber(String field, StringBuffer b){

	    b.append("\tif (!isNumeric(").append(field).append(".value)) {\n");
		b.append("\t\talert('Value must be numeric');\n");
		b.append("\t\t").append(field).append(".focus();\n");
		b.append("\t\treturn false;\n");
		b.append("\t}\n\n");
	}
	
	/**
	 * Gets JavaScript code that will validate that a particular field is a non-empty number.
	 * @param field a field of the SaveCAFForm, such as "SaveCAFForm.elements('glGrossPayment30sf')" 
	 * @param b the StringBuffer to which to append the JavaScript necessary to verify the data's 
	 * numeric-ness
	 */	
	protected void getValidateCodeForStringNumber(String field, StringBuffer b){
	    b.append("\tif (trimString(").append(field).append(".value).length == 0 || !isNumeric(")
			.append(field).append(".value)) {\n");
	    b.append("\t\talert('Value must be numeric');\n");
	    b.append("\t\t").append(field).append(".focus();\n");
	    b.append("\t\treturn false;\n");
	    b.append("\t}\n\n");
	}

	public void getTextEditHTML2(StringBuffer b, String fieldID, String fieldName, int height){
		
		b.append("<input type=\"hidden\" name=\"").append(fieldID).append("\">");
		
		b.append("<applet code=\"SimpleStyledTextPaneApplet.class\" codebase=\"/applets\" ")
			.append("archive=\"SimpleStyledTextPaneApplet.jar\" width=\"100%\" ")
			.append("height=\"").append(height).append("\" mayscript>");
		b.append("<PARAM NAME=\"formName\" VALUE=\"SaveCAFForm\">");
		b.append("<PARAM NAME=\"fieldName\" VALUE=\"").append(fieldID).append("\">");
		b.append("<PARAM NAME=\"fieldValue\" VALUE=\"").append(TextCAFSection.escapeHTML(getFieldValueBlankIfNull(fieldName)))
			.append("\">");
		b.append("</applet>");
	}
	
	public void getTextEditHTML(StringBuffer b, String fieldID, String fieldName, int height){
		b.append("<textarea style=\"width:100%;\" rows=\"").append(height/20).append("\" name=\"").append(fieldID).append("\">");
		b.append(TextCAFSection.escapeHTML(getFieldValueBlankIfNull(fieldName)));
		b.append("</textarea>");
	}
}

package com.ralretra.intranet.calculationAppeals.business.logic.caf;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * A CAF section on which information about bonus oppportunity is recorded.
 */
public class BonusOpportunityCAFSection extends AbstractCAFSection implements Serializable{
	private static final long serialVersionUID = 4293034323678516323L;

	/**
	 * Number of rows in the table of percents and amounts
	 */
	public static final int ROW_COUNT = 6;
	
	/**
	 * Names of the field (of the CAF section)
	 */
	static final String[] FIELD_NAMES = new String[20];
	static {
		FIELD_NAMES[0] = "upperText";
		FIELD_NAMES[1] = "lowerText";
		
		for (int a = 0; a < ROW_COUNT; a++){
			FIELD_NAMES[2 + (3 * a)] = "rowLeft" + a;
			FIELD_NAMES[3 + (3 * a)] = "rowMid" + a;
			FIELD_NAMES[4 + (3 * a)] = "rowRight" + a;
		}
	}
	
	/**
	 * Formatter for dollar values
	 */
	public static final NumberFormat DOLLAR_FORMATTER = new DecimalFormat("$###,##0.00");
	
	/**
	 * Formatter for percent values
	 */
	public static final NumberFormat PERCENT_FORMATTER = new DecimalFormat("###'%'");
	
	/**
	 * Creates a new instance of this class.
	 */
	public BonusOpportunityCAFSection(){
		super(FIELD_NAMES);
	}
	
	/**
	 * Returns the HTML for viewing this CAF section.
	 * @return the HTML for viewing this CAF section
	 */
	public String getViewHTML(){
		StringBuffer b = new StringBuffer();
		
		b.append("<i>");
		TextCAFSection.formatString(TextCAFSection.escapeHTML(getFieldValueBlankIfNull(FIELD_NAMES[0])), b);
		b.append("</i>");
		
		b.append("<br><br><table>");
		
		for (int a = 0; a < ROW_COUNT; a++){
			String valueLeft = getFieldValueBlankIfNull("rowLeft" + a).trim();
			String valueMid = getFieldValueBlankIfNull("rowMid" + a).trim();		
			String valueRight = getFieldValueBlankIfNull("rowRight" + a).trim();			
			
			if ((!valueLeft.equals("")) || (!valueMid.equals("")) || (!valueRight.equals(""))){
		        b.append("<tr>");
				b.append("<td>").append(formatValue(valueLeft, PERCENT_FORMATTER)).append("</td>");
				b.append("<td>-</td>");
				b.append("<td>").append(formatValue(valueMid, PERCENT_FORMATTER)).append("</td>");
				b.append("<td>-</td>");
				b.append("<td>").append(formatValue(valueRight, DOLLAR_FORMATTER)).append("</td>");
		        b.append("</tr>");
			}
		}
		
		b.append("</table><br><i>");
		TextCAFSection.formatString(TextCAFSection.escapeHTML(getFieldValueBlankIfNull(FIELD_NAMES[1])), b);
		b.append("</i>");
		
		return b.toString();
	}
	
	/** Formats a value using the given formatter, returning the value
	 * unformatted if it can not be parsed. 
	 * @param value a value to format
	 * @param formatter a formatter to use for formatting
	 * @return the formatted value, or the value itself if it is not a number
	 */
	private String formatValue(String value, NumberFormat formatter){
		try {
			double d = Double.parseDouble(value);
			synchronized (formatter) {
				return formatter.format(d);
			}
		} 
		catch (Exception e){
			// it's not a number, so just return it.
			return TextCAFSection.escapeHTML(value);
		}
	}
	
	
	/**
	 * Returns the HTML suitable for editing an instance of this CAF section.
	 * @param idPrefix a prefix to attach to the ID attributes for each FORM
	 * element.  This prefix is used to distinguish the form fields that
	 * belong to this section among other such sections.
	 * @return HTML suitable for editing an instance of this CAF section
	 */
	public String getEditHTML(String idPrefix){
		StringBuffer b = new StringBuffer();
		
		getTextEditHTML(b, idPrefix + FIELD_NAMES[0], FIELD_NAMES[0], 100);
		
		b.append("<br><br><table>");
	
		
		for (int a = 0; a < ROW_COUNT; a++){
			String valueLeft = getFieldValueBlankIfNull("rowLeft" + a).trim();
			String valueMid = getFieldValueBlankIfNull("rowMid" + a).trim();		
			String valueRight = getFieldValueBlankIfNull("rowRight" + a).trim();
	        b.append("<tr>");
			b.append("<td><input type='text' size='4' name='").append(idPrefix)
				.append("rowLeft").append(a).append("' value='").append(TextCAFSection.escapeHTML(valueLeft)).append("'>%</td>");
			b.append("<td>-</td>");
			b.append("<td><input type='text' size='4' name='").append(idPrefix)
				.append("rowMid").append(a).append("' value='").append(TextCAFSection.escapeHTML(valueMid)).append("'>%</td>");
			b.append("<td>-</td>");
			b.append("<td>$<input type='text' size='4' name='").append(idPrefix)
				.append("rowRight").append(a).append("' value='").append(TextCAFSection.escapeHTML(valueRight)).append("'></td>");
	        b.append("</tr>");
		}
		
		b.append("</table><br>");
		
		getTextEditHTML(b, idPrefix + FIELD_NAMES[1], FIELD_NAMES[1], 100);
		
		return b.toString();
	}	
	
	/**
	 * Gets the JavaScript code that will validate this section's dollar
	 * fields (the "rowRight" fields).
	 * @param idPrefix a prefix to prepend to the id of each form field of
	 * this section
	 * @return the JavaScript validation code, or an empty String
	 */
	public String getValidateJavaScript(String idPrefix){

		StringBuffer b = new StringBuffer();
		
		for (int a = 4; a < FIELD_NAMES.length; a+=3){
			getValidateCodeForStringEmptyOrNumber("SaveCAFForm." + idPrefix + FIELD_NAMES[a], b);
		}

        return b.toString();
	}

}

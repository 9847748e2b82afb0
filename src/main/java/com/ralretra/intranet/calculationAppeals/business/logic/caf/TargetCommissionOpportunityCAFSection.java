/*
 * Renders a commission-breakdown section as HTML for viewing and for editing, and emits JavaScript
 * that validates the edit form. Its values are kept by name through the base class: a period, a
 * multiplier, and six name/value pairs laid out in FIELD_NAMES. The view adds up the rows that
 * have a name into an annual total. It shows each amount per year and divided by the period, then
 * ends with a cap line of total times multiplier. The edit form and the validation script both
 * build input names as the caller's prefix plus those same field names, so the two must stay in
 * step.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.caf;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class TargetCommissionOpportunityCAFSection extends AbstractCAFSection
implements Serializable {
	public static final int BREAKDOWN_COUNT = 6;
	/**
	 * Index 0 is the period and index 1 is the multiplier; breakdownName i sits at 2+2i and
	 * breakdownValue i at 3+2i. With BREAKDOWN_COUNT 6 the array holds 14 names, for example
	 * breakdownValue5 at 13, and getValidateJavaScript relies on the values being at the odd
	 * indices from 3.
	 */
	static final String[] FIELD_NAMES;
	static {
		FIELD_NAMES = new String[2+2*BREAKDOWN_COUNT];
		FIELD_NAMES[0] = "breakdownPeriod";
		FIELD_NAMES[1] = "multiplier";
		for(int i=0;i<BREAKDOWN_COUNT;i++) {
			FIELD_NAMES[2+2*i] = "breakdownName"+i;
			FIELD_NAMES[3+2*i] = "breakdownValue"+i;
		}
	};
	/**
	 * Formats with a dollar sign, grouped thousands and two decimals, so 12345.5 becomes
	 * $12,345.50 under default symbols; because the instance is shared, calls go through
	 * formatAmount.
	 */
	public static final NumberFormat FORMATTER = new DecimalFormat("$###,###.00");

	public TargetCommissionOpportunityCAFSection() {
		super(FIELD_NAMES);
	}

	public String getViewHTML() {
		try {
			String breakdownPeriod = getFieldValue(FIELD_NAMES[0]);
			// A missing or non-numeric multiplier throws here, and the catch returns the
			// Incomplete Data message instead of a partial table.
			int multiplier = Integer.parseInt(getFieldValue(FIELD_NAMES[1]));
			StringBuffer html = new StringBuffer("");
			html.append("<br><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">");
			html.append("<tr>");
			html.append("<td align=\"left\"><i>Breakdown:</i></td>");
			html.append("<td align=\"center\"><i><u>Annual</u></i></td>");
			html.append("<td align=\"center\"><i><u>");
			html.append(escapeHTML(breakdownPeriod));
			html.append("</u></i></td>");
			html.append("</tr>");
			double annualTotal = 0, amount;
			// Stored amounts are annual, and the third column divides them by 12 unless the period
			// is exactly "Quarterly". Any other value, null included, gives monthly figures, so an
			// annual 1200 shows as 100 monthly or 300 quarterly.
			int divider = 12;
			if("Quarterly".equals(breakdownPeriod)) divider = 4;
			for(int i=0;i<BREAKDOWN_COUNT;i++) {
				String sectionName = getFieldValueBlankIfNull("breakdownName"+i);
				String sectionValue = getFieldValue("breakdownValue"+i);
				// A row with a blank name is skipped before its value is parsed, so a value
				// without a name is ignored. A named row with a missing or non-numeric value
				// throws, and the whole view becomes Incomplete Data.
				if(sectionName.trim().equals("")) continue;
				amount = Double.parseDouble(sectionValue);
				
				annualTotal += amount;
				appendViewSection(html, sectionName, amount, divider, null);
			}
			appendViewSection(html, "Total", annualTotal, divider, "border-top: thin solid black;");
			html.append("</table><br><i>");
			// With a total of 1000 and a multiplier of 3, this reads "Cap at 3x total annual
			// at-risk(3x $1,000.00 = $3,000.00)".
			html.append("Cap at ").append(multiplier).append("x total annual at-risk(");
			html.append(multiplier).append("x ").append(formatAmount(annualTotal));
			html.append(" = ").append(formatAmount(annualTotal*multiplier)).append(")</i>");
			return html.toString();
		} catch(Exception e) {
			e.printStackTrace();
			return "<b style=\"color: red;\">Incomplete Data</b>";
		}
	}

	/**
	 * Appends one row of three cells: the escaped name, the annual amount, and amount/divider. A
	 * non-null rowStyle is copied as an inline style onto the row and onto every cell; null adds
	 * no attribute.
	 */
	void appendViewSection(StringBuffer html, String name, double amount, int divider, String rowStyle) {
		String style = rowStyle==null ? "" : " style=\""+rowStyle+"\"";
		html.append("<tr").append(style).append(">");
		html.append("<td align=\"left\"").append(style).append("><i>").append(escapeHTML(name)).append("&nbsp;&nbsp;&nbsp;</i></td>");
		html.append("<td align=\"right\"").append(style).append("><i>").append(formatAmount(amount)).append("&nbsp;&nbsp;&nbsp;</i></td>");
		html.append("<td align=\"right\"").append(style).append("><i>").append(formatAmount(amount/divider)).append("&nbsp;&nbsp;&nbsp;</i></td>");
		html.append("</tr>");
	}

	/**
	 * Formats through the shared FORMATTER one caller at a time, since DecimalFormat keeps
	 * internal state while formatting.
	 */
	private static String formatAmount(double amount) {
		synchronized(FORMATTER) {
			return FORMATTER.format(amount);
		}
	}

	/**
	 * Reads every value blank-if-null so the form renders even when nothing has been saved. The
	 * select preselects Quarterly only when the stored period equals it, otherwise Monthly, and
	 * all six rows get inputs whether or not they are filled.
	 */
	public String getEditHTML(String idPrefix) {
		String breakdownPeriod = getFieldValueBlankIfNull(FIELD_NAMES[0]);
		String multiplier = getFieldValueBlankIfNull(FIELD_NAMES[1]);

		StringBuffer html = new StringBuffer("");
		html.append("<br><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">");
		html.append("<tr>");
		html.append("<td align=\"left\"><i>Breakdown:</i></td>");
		html.append("<td align=\"center\"><i><u>Annual</u></i></td>");
		html.append("<td align=\"center\"><i><u>");
		html.append("<select name=\"").append(idPrefix).append("breakdownPeriod\">");
		if(breakdownPeriod.equals("Quarterly")) {
			html.append("<option value=\"Monthly\">Monthly</option>");
			html.append("<option value=\"Quarterly\" selected>Quarterly</option>");
		} else {
			html.append("<option value=\"Monthly\" selected>Monthly</option>");
			html.append("<option value=\"Quarterly\">Quarterly</option>");
		}
		html.append("</u></i></td>");
		html.append("</tr>");
		for(int i=0;i<BREAKDOWN_COUNT;i++) {
			String sectionName = getFieldValueBlankIfNull("breakdownName"+i);
			String sectionValue = getFieldValueBlankIfNull("breakdownValue"+i);

			html.append("<tr>");
			html.append("<td>");
			html.append("<input type=\"text\" name=\"").append(idPrefix).append("breakdownName").append(i).append("\" value=\"").append(escapeHTML(sectionName)).append("\">");
			html.append("</td>");
			html.append("<td>");
			html.append("<input type=\"text\" name=\"").append(idPrefix).append("breakdownValue").append(i).append("\" value=\"").append(escapeHTML(sectionValue)).append("\">");
			html.append("</td>");
			html.append("</tr>");
		}
		html.append("</table><br><i>");
		// Values are escaped so that a stored quote cannot close the value attribute.
		html.append("Cap at <input size=\"1\" type=\"text\" name=\"").append(idPrefix).append("multiplier\" value=\"").append(escapeHTML(multiplier)).append("\">x total annual at-risk(");
		html.append(" = ").append(")</i>");
		return html.toString();
	}

	/**
	 * Replaces the five HTML-special characters with entities so text is safe in element content
	 * and in quoted attributes; null comes back as null.
	 */
	private static String escapeHTML(String s) {
		if(s==null) return null;
		StringBuffer out = new StringBuffer(s.length());
		for(int i=0;i<s.length();i++) {
			char c = s.charAt(i);
			switch(c) {
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&#39;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * Only the multiplier is required to be a number, and each breakdown value may be empty or a
	 * number; names and the period are not checked.
	 */
	public String getValidateJavaScript(String idPrefix) {
		StringBuffer html = new StringBuffer();
		// multiplier is required; breakdown values sit at the odd indices from 3 and may be empty
		getValidateCodeForStringNumber("SaveCAFForm."+idPrefix+FIELD_NAMES[1], html);
		for(int i=3;i<FIELD_NAMES.length;i+=2) {
			getValidateCodeForStringEmptyOrNumber("SaveCAFForm."+idPrefix+FIELD_NAMES[i], html);
		}
		return html.toString();
	}
}

/*
 * Section showing a new-hire ramp-up schedule: up to six monthly rows, each with a quota
 * percentage and a guarantee amount, plus free text. Values are stored as strings under the field
 * names built in the static block. The view formats amounts as currency and skips months with no
 * percentage. The edit form always shows all six rows, and the validation script checks every
 * quota field.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.caf;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class NewHireRampUpAndGauranteeCAFSection extends AbstractCAFSection implements Serializable {
    public static final int QUOTA_COUNT = 6;
    /**
     * Sized for one text field plus a percent and an amount for each of the QUOTA_COUNT months: 1
     * + 6 * 2 = 13.
     */
    static final String[] FIELD_NAMES = new String [13];
    /**
     * A single static formatter is shared by all instances; because DecimalFormat is not
     * thread-safe, the view formats with a clone. Example: 1500 becomes $1,500.00.
     */
    public static final NumberFormat FORMATTER = new DecimalFormat("$###,##0.00");
    
    static {
        FIELD_NAMES[0] = "text";
        // Month i's pair goes at indexes 1 + 2i and 2 + 2i, so i = 2 lands at 5 and 6 and index 0
        // stays the text field. getValidateJavaScript depends on this layout by starting at 1.
        for (int i = 0; i < QUOTA_COUNT; i++) {
            FIELD_NAMES[1 + (i * 2)] = "quotaPercent" + i;
            FIELD_NAMES[2 + (i * 2)] = "quotaAmount" + i;
        }
    }
    
    public NewHireRampUpAndGauranteeCAFSection() {
        super(FIELD_NAMES);
    }

    @Override
    public String getViewHTML() {
        StringBuffer buffer = new StringBuffer();
        if (areAnyRampUpValues()) {
            buffer.append("<br><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">");
            buffer.append("<tr>");
            buffer.append("<td align=\"left\">&nbsp;</td>");
            buffer.append("<td align=\"left\"><i><u>Quota</u></i></td>");
            buffer.append("<td align=\"center\"><i><u>Gaurantee</u></i></td>");
            buffer.append("</tr>");
            // Months are numbered among the shown rows only, so percentages in slots 0 and 2
            // display as Month 1 and Month 2.
            int monthCount = 1;
            String quotaPercent;
            for (int i = 0; i < QUOTA_COUNT; i++) {
                quotaPercent = getFieldValueBlankIfNull("quotaPercent" + i);
                if (!quotaPercent.equals("")) {
                    buffer.append("<tr>");
                    buffer.append("<td align=\"left\"><i>Month ").append(monthCount++).append("&nbsp;&nbsp;&nbsp;</i></td>"); 
                    buffer.append("<td align=\"left\"><i>").append(escapeHtml(quotaPercent)).append("% of market quota&nbsp;&nbsp;&nbsp;</i></td>");
                    String quotaAmount = getFieldValueBlankIfNull("quotaAmount" + i);
                    // A non-blank amount must parse as a double, or NumberFormatException escapes
                    // getViewHTML; a blank amount leaves the cell empty.
                    buffer.append("<td align=\"right\"><i>").append(quotaAmount.equals("") ? "" : ((NumberFormat) FORMATTER.clone()).format(Double.parseDouble(quotaAmount))).append("</i></td>");
                    buffer.append("</tr>");
                }
            }
            buffer.append("</table><br>");
        }
        buffer.append("<i>");
        // The text is escaped before TextCAFSection.formatString appends it to the buffer.
        TextCAFSection.formatString(escapeHtml(getFieldValueBlankIfNull("text")), buffer);
        buffer.append("</i>");
        return buffer.toString();
    }

    private static String escapeHtml(String value) {
        StringBuilder out = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            switch (c) {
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

    private boolean areAnyRampUpValues() {
        String quotaPercent;
        for (int i = 0; i < QUOTA_COUNT; i++) {
            quotaPercent = getFieldValueBlankIfNull("quotaPercent" + i);
            if (!quotaPercent.equals("")) return true;
        }
        return false;
    }

    @Override
    public String getEditHTML(String idPrefix) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<br><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">");
        buffer.append("<tr>");
        buffer.append("<td align=\"left\">&nbsp;</td>");
        buffer.append("<td align=\"left\"><i><u>Quota</u></i></td>");
        buffer.append("<td align=\"center\"><i><u>Gaurantee</u></i></td>");
        buffer.append("</tr>");
        // Unlike the view, every month is listed and numbered i + 1, so empty slots can be filled
        // in.
        for (int i = 0; i < QUOTA_COUNT; i++) {
            buffer.append("<tr>");
            buffer.append("<td align=\"left\"><i>Month ").append(i + 1).append("&nbsp;&nbsp;&nbsp;</i></td>"); 
            buffer.append("<td align=\"left\"><i><input size=\"2\" type=\"text\" name=\"").append(idPrefix).append("quotaPercent").append(i).append("\" value=\"").append(escapeHtml(getFieldValueBlankIfNull("quotaPercent" + i))).append("\"> % of market quota&nbsp;&nbsp;&nbsp;</i></td>");
            buffer.append("<td align=\"right\"><input size=\"6\" type=\"text\" name=\"").append(idPrefix).append("quotaAmount").append(i).append("\" value=\"").append(escapeHtml(getFieldValueBlankIfNull("quotaAmount" + i))).append("\"></td>");
            buffer.append("</tr>");
        }
        buffer.append("</table>");
        buffer.append("<br>");
        getTextEditHTML(buffer, idPrefix + "text", FIELD_NAMES[0], 100);
        return buffer.toString();
    }

    @Override
    public String getValidateJavaScript(String idPrefix) {
        StringBuffer buffer = new StringBuffer();
        // Starts at 1 to skip the text field, so it emits a check for each of the 12 quota inputs,
        // named with the SaveCAFForm prefix.
        for (int i = 1; i < FIELD_NAMES.length; i++) {
            getValidateCodeForStringEmptyOrNumber("SaveCAFForm." + idPrefix + FIELD_NAMES[i], buffer);
        }
        return buffer.toString();
    }
}

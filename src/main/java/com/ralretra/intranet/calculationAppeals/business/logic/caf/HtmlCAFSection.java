/*
 * Section with a single field, html. The view writes the stored value unescaped inside italics,
 * while the edit form escapes it into a textarea so the text shown and submitted matches what is
 * stored.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.caf;

import java.io.Serializable;

public class HtmlCAFSection extends AbstractCAFSection implements Serializable {
    public static final String[] FIELD_NAMES = new String[] { "html" };
    
    public HtmlCAFSection() {
        super(FIELD_NAMES);
    }

    @Override
    public String getViewHTML() {
        StringBuffer buffer = new StringBuffer("<i>");
        buffer.append(getFieldValueBlankIfNull(FIELD_NAMES[0]));
        buffer.append("</i>");
        return buffer.toString();
    }

    @Override
    public String getEditHTML(String idPrefix) {
        StringBuffer buffer = new StringBuffer("<textarea style=\"width:100%;\" rows=\"10\" name=\"").append(idPrefix).append(FIELD_NAMES[0]).append("\">");
        buffer.append(escapeHtml(getFieldValueBlankIfNull(FIELD_NAMES[0])));
        buffer.append("</textarea>");
        return buffer.toString();
    }

    /**
     * Replaces the five characters that are special in HTML text and attributes with entities, so
     * a<b becomes a&lt;b; all other characters pass through unchanged.
     */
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
}

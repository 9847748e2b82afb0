/*
 * Contract for one CAF section. It covers the section's ids and name, string field values keyed by
 * field id, the field names to persist, and the view, edit and validation output, with edit and
 * validation output keyed by an id prefix.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.caf;

public interface CAFSection {
    public int getCAFConstructSectionID();
    public void setCAFConstructSectionID(int id);
    public int getCAFSectionID();
    public void setCAFSectionID(int id);
    public String getCAFSectionName();
    public void setCAFSectionName(String name);
    public void setFieldValue(String fieldID, String value);
    public String getFieldValue(String fieldID);
    public String getFieldValueBlankIfNull(String fieldID);
    public String[] getFieldNames();
    public String getViewHTML();
    public String getEditHTML(String idPrefix);
    public String getEditJavaScript(String idPrefix);
    public String getValidateJavaScript(String idPrefix);
}

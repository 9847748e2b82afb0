/*
 * Service layer for CAF records. Each public method that needs the database takes a connection
 * from the injected data source and passes it to the CAFDAO in dao for the actual queries and
 * updates. The connection is closed when the method returns. Reads either wrap a DAO result set in
 * DBSearchResults or, in getCAFByID, build a CAF whose section objects are created by reflection
 * from class names stored in the data. Saving replaces stored rows by deleting and reinserting
 * them, and explanation sheet text is stored as numbered chunks.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.caf;

import com.ralretra.commissions.framework.beans.DBSearchResults;
import com.ralretra.commissions.framework.beans.SearchResults;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.annotation.Resource;
import javax.sql.DataSource;

public class CAFLogic {
    CAFDAO dao;
    
    public CAFLogic() {
        dao = new CAFDAO();
    }

    public SearchResults getAllJobTitlesCAFList() throws SQLException {
        try (Connection conn = dtSrc.getConnection()) {
            return new DBSearchResults(dao.getAllJobTitlesCAFList(conn));
        }
    }
    public SearchResults getCAFListForJobTitle(String postypeid) throws SQLException {
        try (Connection conn = dtSrc.getConnection()) {
            return new DBSearchResults(dao.getCAFListForJobTitle(conn, postypeid));
        }
    }

    public CAF getActiveCAFForJobTitle(String postypeid) throws SQLException {
        try (Connection conn = dtSrc.getConnection()) {
            return null;
        }
    }

    public void createNewCAF(String postypeid, String userID) throws SQLException {
        try (Connection conn = dtSrc.getConnection()) {
            dao.insertNewCAF(conn, postypeid, userID);
        }
    }

    /**
     * Opens a connection just for this call and delegates to the overload below, which saveCAFData
     * calls directly with its own connection.
     */
    public CAF getCAFByID(int id) throws Exception {
        try (Connection conn = dtSrc.getConnection()) {
            return getCAFByID(conn, id);
        }
    }
    /**
     * Builds the CAF in two passes: the header row first, then one row per section field. Rows for
     * one section must be next to each other, since a new section object starts whenever
     * caf_sect_id changes. Example: section ids 5, 5, 7 with field ids f1, f2, null give two
     * sections; section 5 holds f1 and f2, and section 7 holds no fields.
     */
    public CAF getCAFByID(Connection conn, int id) throws Exception {
        CAF caf = new CAF();
        try (ResultSet rs = dao.getCAFData(conn, id)) {
            // An unknown id is reported as an SQLException rather than returning an empty CAF.
            if (!rs.next()) throw new SQLException("No CAF found with id " + id);
            caf.setPostypeid(rs.getString("cs_title_name"));
            caf.setCAFID(rs.getInt("caf_main_sk"));
            caf.setActivationDate(rs.getDate("actv_dt"));
        }
        try (ResultSet rs = dao.getCAFSections(conn, id)) {
            // The placeholder starts with id -99, so the first row with a different id creates a
            // real section; the placeholder itself is never added to the CAF.
            CAFSection section = new EmptyCAFSection();
            section.setCAFSectionID(-99);
            int sectionID;
            while (rs.next()) {
                sectionID = rs.getInt("caf_sect_id");
                if (sectionID != section.getCAFSectionID()) {
                    // The section class comes from the class name stored with the construct
                    // section and is built through its no-argument constructor. A name that cannot
                    // be loaded, or a class that is not a CAFSection, ends the read with an
                    // exception.
                    section = (CAFSection)Class.forName(rs.getString("caf_cnstrct_sect_class_nme")).newInstance();
                    section.setCAFSectionID(sectionID);
                    section.setCAFConstructSectionID(rs.getInt("caf_cnstrct_sect_sk"));
                    section.setCAFSectionName(rs.getString("caf_cnstrct_sect_nme"));
                    caf.addCAFSection(section);
                }
                // A null field id marks a section with no field on this row, so the section is
                // kept without a value.
                if (rs.getString("caf_sect_field_id") != null) {
                    section.setFieldValue(rs.getString("caf_sect_field_id"), rs.getString("caf_sect_field_val"));
                }
            }
        }
        return caf;
    }

    public SearchResults getAvailableCAFConstructSections() throws SQLException {
        try (Connection conn = dtSrc.getConnection()) {
            return new DBSearchResults(dao.getAvailableCAFConstructSections(conn));
        }
    }

    /**
     * Stored field values take precedence over incoming ones. The CAF is reloaded before anything
     * changes, and each incoming section whose construct section id matches a stored one gets the
     * stored values copied over it. Then the header is updated and all section rows are replaced.
     * The reload must come before deleteCAFSections, or the old values would be gone.
     */
    public void saveCAFData(CAF caf, String userID) throws Exception {
        try (Connection conn = dtSrc.getConnection()) {
            CAF oldCAF = getCAFByID(conn, caf.getCAFID());
            dao.updateCAF(conn, caf);
            dao.deleteCAFSections(conn, caf.getCAFID());
            int cafSectionCount = caf.getCAFSectionCount();
            CAFSection section, oldSection;
            for (int i = 0; i < cafSectionCount; i++) {
                section = caf.getCAFSection(i);
                if (section != null) {
                    oldSection = oldCAF.getCAFSectionWithCAFSectionConstructID(section.getCAFConstructSectionID());
                    if (oldSection != null) {
                        CAFUtils.copyCAFSectionData(oldSection, section);
                    }
                    saveCAFSection(conn, caf.getCAFID(), section, userID);
                }
            }
        }
    }

    /**
     * Inserts the section row before its fields, with one field row per name from getFieldNames.
     */
    private void saveCAFSection(Connection conn, int cafID, CAFSection section, String userID) throws SQLException {
        dao.insertCAFSection(conn, cafID, section, userID);
        String[] fieldNames = section.getFieldNames();
        for (int i = 0; i < fieldNames.length; i++) {
            dao.insertCAFSectionField(conn, cafID, section.getCAFSectionID(), fieldNames[i], section.getFieldValue(fieldNames[i]), userID);
        }
    }
    
    /**
     * Unlike saveCAFData, this keeps the set of sections and writes the incoming field values.
     * Each non-null section row is updated, and its field rows are deleted and reinserted.
     */
    public void saveCAFSectionData(CAF caf, String userID) throws SQLException {
        try (Connection conn = dtSrc.getConnection()) {
            CAFSection section;
            int cafSectionCount = caf.getCAFSectionCount();
            for (int i = 0; i < cafSectionCount; i++) {
                section = caf.getCAFSection(i);
                if (section == null) continue;
                dao.updateCAFSection(conn, caf.getCAFID(), section.getCAFSectionID(), userID);
                dao.deleteCAFSectionFields(conn, caf.getCAFID(), section.getCAFSectionID());
                String[] fieldNames = section.getFieldNames();
                for (int j = 0; j < fieldNames.length; j++) {
                    dao.insertCAFSectionField(conn, caf.getCAFID(), section.getCAFSectionID(), fieldNames[j], section.getFieldValue(fieldNames[j]), userID);
                }
            }
        }
    }
  
    public void cloneCAF(int cafID, String userID) throws SQLException {
        try (Connection conn = dtSrc.getConnection()) {
            dao.cloneCAF(conn, cafID, userID);
        }
    }
  
    public void deleteCAF(int cafID) throws SQLException {
        try (Connection conn = dtSrc.getConnection()) {
            dao.deleteCAF(conn, cafID);
        }
    }

    /**
     * Joins the chunks in the order the query returns them; with no rows the result is an empty
     * string.
     */
    public String getExplanationSheetCode(int cafID) throws SQLException {
        try (Connection conn = dtSrc.getConnection()) {
            try (ResultSet rs = dao.getExplanationSheetCode(conn, cafID)) {
                StringBuffer buffer = new StringBuffer();
                while (rs.next()) {
                    buffer.append(rs.getString("caf_expl_sh_text"));
                }
                return buffer.toString();
            }
        }
    }
    
    /**
     * Replaces the text with chunks of at most 3999 characters, numbered from 0. Example: 8500
     * characters give chunks 0 and 1 of 3999 each and chunk 2 of 502. Exactly 3999 characters, or
     * an empty string, give a single chunk 0. A null code throws NullPointerException after the
     * old chunks are deleted.
     */
    public void saveExplanationSheetCode(int cafID, String code, String userID) throws SQLException {
        try (Connection conn = dtSrc.getConnection()) {
            dao.deleteExplanationSheetCode(conn, cafID);
            String codeInsert = "";
            int counter = 0;
            while (code.length() > 3999) {
                codeInsert = code.substring(0, 3999);
                code = code.substring(3999);
                dao.insertExplanationSheetCode(conn, cafID, counter++, codeInsert, userID);
            }
            dao.insertExplanationSheetCode(conn, cafID, counter, code, userID);
        }
    }
    
    public SearchResults getAllCAFConstructSections() throws SQLException {
        try (Connection conn = dtSrc.getConnection()) {
            return new DBSearchResults(dao.getAllCAFConstructSections(conn));
        }
    }
    
    /**
     * A construct section still in use is left as it is, with no error or result to tell the
     * caller; updateCAFConstructSection follows the same rule.
     */
    public void deleteCAFConstructSection(int id) throws SQLException {
        try (Connection conn = dtSrc.getConnection()) {
            if (!isCAFConstructSectionInUse(conn, id)) dao.deleteCAFConstructSection(conn, id);
        }
    }
  
    public void updateCAFConstructSection(int id, String name, String className, boolean availableForNewCAFs, String userID) throws SQLException {
        try (Connection conn = dtSrc.getConnection()) {
            if (!isCAFConstructSectionInUse(conn, id)) dao.updateCAFConstructSection(conn, id, name, className, availableForNewCAFs, userID);
        }
    }

    /**
     * Reads the first column of the first row of the count query and treats any value above zero
     * as in use.
     */
    public boolean isCAFConstructSectionInUse(Connection conn, int id) throws SQLException {
        try (ResultSet rs = dao.getCAFConstructSectionCount(conn, id)) {
            rs.next();
            return rs.getInt(1) > 0;
        }
    }
    
    public void insertCAFConstructSection(String name, String className, boolean availableForNewCAFs, String userID) throws SQLException {
        try (Connection conn = dtSrc.getConnection()) {
            dao.insertCAFConstructSection(conn, name, className, availableForNewCAFs, userID);
        }
    }
    
    public void updateCAFConstructSectionAvailability(int id, boolean availableForNewCAFs, String userID) throws SQLException {
        try (Connection conn = dtSrc.getConnection()) {
            dao.updateCAFConstructSectionAvailability(conn, id, availableForNewCAFs, userID);
        }
    }
    
    /**
     * Set by container resource injection from the named data source; every method that opens a
     * connection depends on it.
     */
    @Resource(mappedName = "java:jboss/datasources/PortalDataSource")
    private DataSource dtSrc ;
}

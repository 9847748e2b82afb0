/*
 * Refreshes a set of tables on one connection from their same-named copies, which are reached by
 * appending a database-link suffix to each table name in the SELECT. copyDatabase2 runs three
 * passes that share one set: findTables widens the seed list to every table linked to it by
 * foreign keys in either direction, truncateTable deletes rows children-first, and copyTable
 * inserts rows parents-first. Before each pass the set is snapshotted into a list and then
 * cleared, so the pass can reuse it as its visited set and touches each table once. main turns off
 * auto-commit so that all the deletes and inserts commit or roll back together.
 */
package com.ralretra.intranet.calculationAppeals.dbutil;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

public class DatabaseCopier {
    /**
     * Only the starting points; findTables adds every table reachable through foreign keys, and
     * the result is held in a HashSet, so processing order does not follow this list.
     */
    static String[] TABLES = new String[] {
        "APPEAL_CAT_TYPE"   ,
        "APPEAL_RES_TYPE"   ,
        "APPEAL_RSN_TYPE"   ,
        "CCA_ACTN_TYPE"     ,
        "CCA_ACTUATE_FNCTN" ,
        "CCA_DCD_ACTUATE_FNCTN",
        "CCA_FNCTN"         ,
        "CCA_FNCTN_POS_APRVL",
        "CCA_FNCTN_POS_INIT",
        "CCA_FNCTN_TYPE",
        "CCA_FORM_CAF",
        "CCA_FORM_DSC",
        "CCA_FORM_ERROR",
        "CCA_FORM_GRQ",
        "CCA_FORM_HIER",
        "CCA_FORM_MEAR",
        "CCA_FORM_NATL_CMPLT",
        "CCA_FORM_NC_SALES_CMPLT",
        "CCA_FORM_NC_SALES_STAGING",
        "CCA_FORM_QMN",
        "CCA_FORM_RETAIL_SALES_CMPLT",
        "CCA_FORM_RETAIL_SALES_ESCL",
        "CCA_FORM_RETAIL_SALES_LOAD",
        "CCA_FORM_RETAIL_SALES_STAGING",
        "CCA_FORM_RUP",
        "CCA_FORM_SC_IAAE",
        "CCA_FORM_SC_ISM",
        "CCA_FORM_SC_SMMS",
        "CCA_FORM_SRU",
        "CCA_FORM_STUS_TYPE",
        "CCA_FORM_TSU",
        "CCA_FORM_VRU",
        "CCA_NTFCTN_ALRT",
        "CCA_NTFCTN_RCPNT",
        "CCA_POS_FNCTN_VAR",
        "CCA_POS_TYPE",
        "CCA_POS_TYPE_NATL",
        "CCA_ROLE",
        "CCA_ROLE_FNCTN",
        "CCA_USER",
        "CCA_USER_PROXY",
        "CCA_USER_ROLE",
        "CCA_USER_SCRPT_ACTN_ALRT",
        "CCA_USER_STD",
        "CLAIM_STUS_TYPE",
        "CSA_DSTRC",
        "CSA_DSTRC_SALES_CHNL",
        "CSA_HIER_DSTRC",
        "CSA_HIER_SC_TYPE",
        "CCA_POS_TYPE_NATL"
    };

    /**
     * Excluded tables are never visited, and the key walks do not pass through them, so a table
     * reachable only through an excluded table is left out of all three passes.
     */
    static Set EXCLUSION_TABLES = new HashSet();
    static {
        EXCLUSION_TABLES.add("PRCS_STAT");
        EXCLUSION_TABLES.add("DPNDT_SCRPT");
        EXCLUSION_TABLES.add("CCA_NTFCTN_ALRT");
        EXCLUSION_TABLES.add("CCA_NTFCTN_RCPNT");
    }

    public static void copyDatabase2(final Connection c, final String[] tableNames,
                                        final Set exclusionTables,
                                        final String dbLinkSuffix) throws SQLException {
        long bt = System.currentTimeMillis();
        final Set tables = new HashSet();
        for(int i=0; i<tableNames.length; i++) {
            findTables(c, tableNames[i], tables, exclusionTables, 0);
        }

        // Snapshot taken before the set is cleared, because the truncate pass reuses the same set
        // as its visited set.
        List actuallyTables = new ArrayList(tables);

        System.out.println("Truncating [" + actuallyTables.size() + "] tables.");

        tables.clear();
        for(int i=0; i<actuallyTables.size(); i++) {
            truncateTable(c, (String) actuallyTables.get(i), tables, exclusionTables, 0);
        }

        actuallyTables = new ArrayList(tables);
        System.out.println("Copying [" + actuallyTables.size() + "] tables.");

        tables.clear();
        for(int i=0; i<actuallyTables.size(); i++) {
            copyTable(c, (String) actuallyTables.get(i), tables, dbLinkSuffix, exclusionTables, 0);
        }
        System.out.println();

        System.out.println("Coppied [" + tables.size() + "] tables");
        final Iterator i = tables.iterator();
        int index = 0;
        while (i.hasNext()) {
            System.out.println(++index + ": " + i.next());
        }
        System.out.println("Execution Time: [" + ((System.currentTimeMillis() - bt)/1000.0) + "] seconds.");
    }

    /**
     * Returns nothing; the result accumulates in tables. Exported keys yield child tables
     * (fktable_name) and imported keys yield parent tables (pktable_name), so the closure follows
     * links both ways.
     */
    public static void findTables(final Connection c, String tableName, final Set tables,
                                    final Set exclusionTables, final int depth) throws SQLException {
        final DatabaseMetaData meta = c.getMetaData();

        // Marking a table before recursing stops endless recursion on cyclic or self-referencing
        // foreign keys.
        if (tables.contains(tableName) || exclusionTables.contains(tableName)) {
            return;
        }
        tables.add(tableName);
        
        ResultSet rs = meta.getExportedKeys(null, null, tableName);
        while (rs.next()) {
            findTables(c, rs.getString("fktable_name"), tables, exclusionTables, depth+1);
        }

        // Closes the statement behind the metadata result set so cursors are not held open across
        // the recursion.
        rs.getStatement().close();

        rs = meta.getImportedKeys(null, null, tableName);
        while (rs.next()) {
            findTables(c, rs.getString("pktable_name"), tables, exclusionTables, depth+1);
        }
        rs.getStatement().close();

        return;
    }

    /**
     * Recurses into every child table (from the exported keys) before deleting from this one, so
     * rows that reference this table are gone before its own rows are removed. For example, if B
     * has a foreign key to A, calling this on A deletes B's rows first and then A's. DELETE is
     * used, so the removal stays inside the transaction that main can roll back.
     */
    public static void truncateTable(final Connection c, String tableName, final Set tables,
                                    final Set exclusionTables, final int depth) throws SQLException {
        final DatabaseMetaData meta = c.getMetaData();

        if (tables.contains(tableName) || exclusionTables.contains(tableName)) {
            return;
        }
        tables.add(tableName);

        ResultSet rs = meta.getExportedKeys(null, null, tableName);
        while (rs.next()) {
            truncateTable(c, rs.getString("fktable_name"), tables, exclusionTables, depth+1);
        }

        rs.getStatement().close();

        // Indents the log line by recursion depth, so child tables print nested under the table
        // that reached them.
        System.out.print(tabs(depth) + "Truncating [" + tableName + "]...");
        final Statement s = c.createStatement();
        s.execute("DELETE FROM " + tableName);
        System.out.println(s.getUpdateCount() + " rows deleted.");
        s.close();
        
        return;
    }

    /**
     * Recurses into every parent table (from the imported keys) first, so referenced rows exist
     * before this table's rows are inserted, which is the reverse of the delete order.
     */
    public static void copyTable(final Connection c, String tableName, final Set tables,
                                    final String dbLinkSuffix, final Set exclusionTables, final int depth)
                                    throws SQLException {
        final DatabaseMetaData meta = c.getMetaData();

        if (tables.contains(tableName) || exclusionTables.contains(tableName)) {
            return;
        }
        tables.add(tableName);

        ResultSet rs = meta.getImportedKeys(null, null, tableName);
        while (rs.next()) {
            copyTable(c, rs.getString("pktable_name"), tables, dbLinkSuffix, exclusionTables, depth+1);
        }

        rs.getStatement().close();

        // The column list comes from the local table's metadata and is used on both sides, so the
        // linked table must have columns with the same names.
        ResultSet columns = meta.getColumns(null, null, tableName, null);
        final StringBuffer b = new StringBuffer();
        int i = 0;
        while (columns.next()) {
            if (i++ > 0) {
                b.append(',');
            }
            b.append(columns.getString("column_name"));
        }
        columns.close();
        String columnsString = b.toString();
        Statement s = c.createStatement();
        // Example: for table X with columns A and B and the suffix "@ccap", this builds INSERT
        // INTO X(A,B) SELECT A,B FROM X@ccap.
        final String sql = "INSERT INTO " + tableName + 
                            "(" + columnsString + ") " +
                            "SELECT " + columnsString + " FROM " + tableName +
                            dbLinkSuffix;
        s.execute(sql);
        System.out.println(tabs(depth) + "Copied [" + tableName + "], [" + s.getUpdateCount() + "] rows inserted.");
        s.close();

        return;
    }

    /**
     * Returns length tab characters, for example two tabs for depth 2 and an empty string for
     * depth 0.
     */
    public static String tabs(int length) {
        final StringBuffer b = new StringBuffer(length);
        for(int i=0; i<length; i++) {
            b.append('\t');
        }
        return b.toString();
    }

    public static void main(String [] args) throws Exception {
        Class clazz = Class.forName("oracle.jdbc.driver.OracleDriver");
        final Driver driver = (Driver) clazz.newInstance();
        final Properties p = new Properties();
        p.setProperty("user", "cca_web_portal");
        p.setProperty("password", "<password>");
        final Connection c = driver.connect("jdbc:oracle:thin:@203.0.113.30:1521:CCAD", p);
        // With auto-commit off, the deletes and inserts from every pass stay uncommitted until the
        // single commit below.
        c.setAutoCommit(false);
        try {
            copyDatabase2(c, TABLES, EXCLUSION_TABLES, "@ccap");

            System.out.println("Committing");
            c.commit();
        }
        catch (Exception e) {
            System.out.println("Rolling back");
            e.printStackTrace();
            c.rollback();
        }
    }
}

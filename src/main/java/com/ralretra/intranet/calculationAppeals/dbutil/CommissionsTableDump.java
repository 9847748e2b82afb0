/*
 * Writes one SQL insert script per table for a fixed list of reference tables, handing each table
 * in turn to TableDumpUtility over one shared Oracle JDBC connection. Each script is named after
 * its table plus ".sql" and goes into the directory given by the cca.dump.directory system
 * property.
 */
package com.ralretra.intranet.calculationAppeals.dbutil;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;

public class CommissionsTableDump {
    /**
     * Used only when the cca.dump.directory system property is not set.
     */
    private static final String directory = System.getProperty("cca.dump.directory", "C:\\Projects\\calculationAppeals\\version1.1\\sql");

    /**
     * Each name is used both as the SELECT target and as the output file name.
     */
    private static final String[] tableNames = {
        "CCA_ACTN_TYPE",
        "CCA_FNCTN",
        "CCA_FNCTN_POS_INIT",
        "CCA_FNCTN_POS_APRVL",
        "CCA_FNCTN_TYPE",
        "CCA_POS_FNCTN_VAR",
        "CCA_ROLE",
        "CCA_ROLE_FNCTN",
        "CCA_POS_TYPE",
        "CCA_POS_TYPE_NATL",
        "SALES_CHNL_TYPE",
        "CMSN_SALES_CHNL_TYPE",
        "CCA_USER_PROXY",
        "CCA_USER_ROLE",
        "APPEAL_RES_TYPE",
        "APPEAL_RSN_TYPE",
        "APPEAL_CAT_TYPE",
        "CLAIM_STUS_TYPE"
    };

    public static void main(String[] args) throws Exception {
        Class.forName("oracle.jdbc.driver.OracleDriver");
        Connection conn = DriverManager.getConnection(
            "jdbc:oracle:thin:@(DESCRIPTION=(ADDRESS=(PROTOCOL=TCP)(Port=1521)(Host=203.0.113.10))(CONNECT_DATA=(SID=CCUA)))",
            "cca_web_portal",
            "<password>");

        for(int i=0; i<tableNames.length; i++) {
            File file = new File(directory, tableNames[i] + ".sql");
            // Each utility opens its own statement and result set on the shared connection, and
            // close releases them before the next table is read; an exception from any table ends
            // main before the connection is closed.
            TableDumpUtility util = new TableDumpUtility(conn, tableNames[i]);
            util.dumpData(file);
            util.close();
        }
        
        conn.close();
    }
}

/*
 * Produces Oracle execution plans as indented text. For each query,
 * runExplainPlanAndReturnStringRepresentation stores the plan rows in plan_table under a fixed
 * statement id, reads them back as a tree with CONNECT BY, and then deletes them. main reads one
 * query per line from DistinctSQL.out in the directory named by the sqlFileDirectory property, and
 * writes each query followed by its plan to ExplainPlans.out.
 */
package com.ralretra.intranet.calculationAppeals.dbutil;

import com.ralretra.commissions.framework.io.PropertyFileReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

public class ExplainPlanRunner {
    /**
     * Tags the plan_table rows so that the tree query and the delete touch only the rows written
     * under this id.
     */
    public static final String EXPLAIN_PLAN_ID = "CCAExplainPlan";

    public static String runExplainPlanAndReturnStringRepresentation(final Connection c, final String sql) throws SQLException {
        executeExplainPlan(c, EXPLAIN_PLAN_ID, sql);
        // Each row is indented two spaces per level below the root, so a level-3 step gets four
        // spaces, then "level.position operation options object type". Only the root row (id 0)
        // also carries the statement id and its position value, labelled as Cost.
        final PreparedStatement ps = c.prepareStatement("SELECT " +
                                            "LPAD(' ', 2*(level-1))||level||'.'||NVL(position,0)||' '||operation||' '||" +
                                            "options||' '||object_name||' '||object_type||' '||DECODE(id, 0, ' id = '||statement_id||' Cost = '||Position) " +
                                            "FROM plan_table " +
                                            "START WITH  id = 0 AND statement_id = ? " +
                                            "CONNECT BY  prior id = parent_id AND statement_id = ? ");
        ps.setString(1, EXPLAIN_PLAN_ID);
        ps.setString(2, EXPLAIN_PLAN_ID);
        final ResultSet rs = ps.executeQuery();
        final StringBuffer b = new StringBuffer();
        while (rs.next()) {
            b.append(rs.getString(1));
            b.append('\n');
        }
        // Closing the statement through the result set releases both of them.
        rs.getStatement().close();
        // The rows are deleted after they are read, so the next call starts with no rows under the
        // shared id.
        deleteExplainPlanData(c, EXPLAIN_PLAN_ID);
        return b.toString();
    }

    public static void executeExplainPlan(final Connection c, final String id, final String sql) throws SQLException {
        // The id and the query are spliced into the statement text, so sql must be a single
        // statement that EXPLAIN PLAN accepts.
        final PreparedStatement ps = c.prepareStatement("EXPLAIN PLAN SET statement_id = '" + id + "' FOR " + sql);
        ps.execute();
        ps.close();
    }

    public static void deleteExplainPlanData(final Connection c, final String id) throws SQLException {
        final PreparedStatement ps = c.prepareStatement("DELETE FROM plan_table WHERE statement_id='" + id + "'");
        ps.execute();
        ps.close();
    }

    public static void main(String [] args) throws Exception {
        Class.forName("oracle.jdbc.driver.OracleDriver");
        final Connection c1 = DriverManager.getConnection("jdbc:oracle:thin:@203.0.113.30:1521:CCAD",
                                            "example_user",
                                            "<password>");

        final Properties properties = PropertyFileReader.getInstance().getProperties("/CCA.properties");
        final String directory = (String) properties.get("sqlFileDirectory");

        final File d = new File(directory);
        if (!d.exists()) {
            d.mkdirs();
        }

        // The file name is appended with no separator, so sqlFileDirectory must end in one; for
        // example, "/tmp/sql/" gives "/tmp/sql/DistinctSQL.out".
        final File f = new File(directory + "DistinctSQL.out");
        // If the input file is absent, no output file is written and only the connection is
        // closed.
        if (f.exists()) {
            final BufferedReader in = new BufferedReader(new FileReader(f));
            PrintStream out = new PrintStream(new FileOutputStream(directory + "ExplainPlans.out"));
            String sql = null;
            int count = 0;

            while(in.ready()) {
                sql = in.readLine();
                // Blank or whitespace-only lines are skipped and not counted.
                sql = sql == null ? "" : sql;
                if (sql.trim().length() > 0) {
                    System.out.println("Processing[" + ++count + "]: " + sql);
                    out.println(sql);
                    out.println();
                    // Each plan is written after its query and an empty line, and is followed by
                    // two more empty lines that separate it from the next query.
                    out.println(runExplainPlanAndReturnStringRepresentation(c1, sql));
                    out.println();
                    out.println();
                }
            }
            in.close();
            out.close();
            System.out.println("Processed [" + count + "] queries.");
        }

        c1.close();
    }
}

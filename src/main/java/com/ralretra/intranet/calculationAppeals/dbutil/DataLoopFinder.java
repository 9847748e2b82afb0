/*
 * Reads every parent/child pair from a table and column names set at runtime, groups child ids
 * under their parent id, then walks depth-first from each child id to find cycles. The connection
 * and the three names must be set before findDataLoops is called; checkTable does this on a fresh
 * connection and prints the loops found. processChain keeps the current path in one DataChain that
 * it mutates in place, plus a checked set shared across all starting ids, so each id is expanded
 * at most once. A loop is stored as a copy of the path with the repeated id appended, unless its
 * last two links match a loop already stored.
 */
package com.ralretra.intranet.calculationAppeals.dbutil;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Finds loops in parent/child data held in two columns of a database table
 * (such as an organiztional hierarchy structure).
 */
public class DataLoopFinder {
    Connection connection = null;
    String tableName;
    String parentColumnName;
    String childColumnName;

    public String getChildColumnName() {
        return childColumnName;
    }
    public Connection getConnection() {
        return connection;
    }
    public String getParentColumnName() {
        return parentColumnName;
    }
    public String getTableName() {
        return tableName;
    }
    public void setChildColumnName(String childColumnName) {
        this.childColumnName = childColumnName;
    }
    public void setConnection(Connection connection) {
        this.connection = connection;
    }
    public void setParentColumnName(String parentColumnName) {
        this.parentColumnName = parentColumnName;
    }
    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public List findDataLoops() throws SQLException {
        // The table and column names are concatenated straight into the query, so they must be
        // plain identifiers that the database accepts.
        final String sql = "SELECT " + parentColumnName + 
                            ", " + childColumnName + " " +
                           "FROM " + tableName;
        final Statement stmt = connection.createStatement();
        final ResultSet rs = stmt.executeQuery(sql);
        System.out.println("Getting data and puting it into some structures.");
        final Map idToChildrenIDs = new HashMap();
        final List ids = new ArrayList();
        String id = null;
        String parentID = null;
        List parentChildList = null;

        try {
            while (rs.next()) {
                parentID = rs.getString(parentColumnName);
                id = rs.getString(childColumnName);
                
                // HashMap accepts a null key, so rows with a null parent are grouped under null.
                parentChildList = (List) idToChildrenIDs.get(parentID);
                if (parentChildList == null) {
                    parentChildList = new ArrayList();
                    idToChildrenIDs.put(parentID, parentChildList);
                }
                parentChildList.add(id);
                // A child listed under several parents is added here once per row; later repeats
                // return at once in processChain because the id is already in the checked set.
                ids.add(id);
            }
        } finally {
            // Closing in finally releases the cursor even when reading a row fails.
            rs.close();
            stmt.close();
        }

        System.out.println("Processing data to find loops.");
        final List dataLoops = new ArrayList();
        final int size = ids.size();

        final Set idsWhichHaveBeenChecked = new HashSet();
        for (int index = 0; index < size; index++) {
            // Every 1000 starting ids, prints the index and the number of loops found so far.
            if (index%1000 == 0) {
                System.out.println("On: " + index);
                System.out.println(dataLoops.size());
            }
            // Each start gets a new empty chain, but the checked set carries over, so ids expanded
            // from an earlier start are not walked again.
            processChain((String)ids.get(index), new DataChain(),idToChildrenIDs,dataLoops, idsWhichHaveBeenChecked);
        }
        return dataLoops;
    }

    /**
     * Example: rows (A,B), (B,C), (C,A) give the map A:[B], B:[C], C:[A] and the ids [B,C,A].
     * Starting at B, the chain grows to [B,C,A], A's child B is already on the path, so [B,C,A,B]
     * is stored. The starts C and A then return at once because both are already checked.
     */
    private void processChain(final String id, final DataChain chain, final Map idToChildrenIDs,
                                    final List dataLoops, final Set idsWhichHaveBeenChecked) {
        // This test must come before the checked-set test: every id on the current path is already
        // in the checked set, so with the order reversed no loop would ever be recorded.
        if (chain.containsLink(id)) {
            chain.push(id);
            addDataLoopIfNeeded(dataLoops, chain);
            // Popping restores the chain to the caller's path before the caller moves on to its
            // next child.
            chain.pop();
            return;
        }
        if (idsWhichHaveBeenChecked.contains(id)) {
            return;
        }
        else {
            idsWhichHaveBeenChecked.add(id);
        }

        chain.push(id);
        final List children = (List) idToChildrenIDs.get(id);
        // An id that is never a parent has no map entry, so its loop runs zero times.
        final int size = (children == null ? 0 : children.size());
        for (int index = 0; index < size; index++) {
            processChain((String)children.get(index), chain, idToChildrenIDs, dataLoops, idsWhichHaveBeenChecked);
        }
        // The push above and this pop keep the chain equal to the path from the starting id to the
        // current id.
        chain.pop();
    }

    /**
     * Loops are compared only by their final two links, so two paths that close over the same last
     * edge are stored once.
     */
    private void addDataLoopIfNeeded(final List dataLoops, final DataChain chain) {
        final int size = dataLoops.size();
        DataChain current = null;
        for (int index = 0; index < size; index++) {
            if (chain.isLoopEquivalent((DataChain) dataLoops.get(index))) {
                return;
            }
        }
        // A copy is stored because the live chain keeps changing as the walk continues.
        dataLoops.add(chain.clone());
    }

    /**
     * The child column comes before the parent column in the arguments, unlike the order in the
     * SELECT. The connection is closed in finally even when the search throws.
     */
    public static void checkTable(String jdbcURL, String user, String pass,
                                    String table, String childField, String parentField)
                                    throws Exception {
        final DataLoopFinder finder = new DataLoopFinder();
        Class clazz = Class.forName("oracle.jdbc.driver.OracleDriver");

        // The driver is created and asked to connect directly, with user and password passed as
        // properties, instead of going through DriverManager.
        final Driver driver = (Driver) clazz.newInstance();
        final Properties p = new Properties();
        p.setProperty("user", user);
        p.setProperty("password", pass);
        final Connection c = driver.connect(jdbcURL, p);
        try {
            finder.setConnection(c);
            finder.setTableName(table);
            finder.setChildColumnName(childField);
            finder.setParentColumnName(parentField);

            List loops = finder.findDataLoops();
            System.out.println("[" + loops.size() + "] data loops were found.");
            final int size = loops.size();
            for (int index = 0; index < size; index++) {
                System.out.println(loops.get(index));
            }
        } finally {
            c.close();
        }
    }

    /**
     * Checks the employee hierarchy table, with the user net id column as the child and the
     * supervisor net id column as the parent.
     */
    public static void main(String[] args) throws Exception {
        checkTable("jdbc:oracle:thin:@203.0.113.20:1521:CCAP", "CCA_web_portal",
                    "<password>", "pcs_empl_hier", "cca_user_net_id",
                    "cca_user_spvr_net_id");
    }
}

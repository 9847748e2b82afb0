package com.ralretra.intranet.calculationAppeals.dbutil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Reads all data from a specifed database table and writes it to a specified
 * file as insert statements.  Hard coded to Oracle syntax.
 */
public class TableDumpUtility {
    /**
     * Shared by all instances, and SimpleDateFormat is not thread-safe. Times are written in
     * 24-hour form with seconds, so 14:05:59 is written and reloads as 14:05:59.
     */
    public static final SimpleDateFormat dateFormatter =
        new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

    private Statement stmt;
    private ResultSet rs;
    private String tableName;
    private String columnList;
    private String[] columnNames;
    private int[] columnTypes;

    /**
     * Constructor takes a database connection and a table name (which data
     * should be retrieved from)
     * @param conn
     * @param tableName
     * @throws SQLException
     */
    public TableDumpUtility(Connection conn, String tableName) throws SQLException {
        // The query runs here and the cursor stays open until close(). dumpData reads it once, so
        // a second dump on the same instance writes no rows.
        this.tableName = tableName;
        readData(conn);
        readMetaData();
    }

    /**
     * Retreive the data wich will be written to file
     */
    private void readData(Connection conn) throws SQLException {
        stmt = conn.createStatement();
        rs = stmt.executeQuery("SELECT * FROM " + tableName);
    }

    /**
     * Read the database meta data needed to generate insert statments
     * @throws SQLException
     */
    private void readMetaData() throws SQLException {
        final ResultSetMetaData metaData = rs.getMetaData();
        final int numCol = metaData.getColumnCount();
        columnNames = new String[numCol];
        columnTypes = new int[numCol];
        for (int i=0; i<numCol; i++) {
            columnNames[i] = metaData.getColumnName(i+1);
            columnTypes[i] = metaData.getColumnType(i+1);
        }

        // Starting from the first name puts separators only between names, e.g. "A, B, C".
        StringBuffer buf = new StringBuffer(columnNames[0]);
        for (int i=1; i<numCol; i++) {
            buf.append(", ");
            buf.append(columnNames[i]);
        }
        columnList = buf.toString();
    }

    /**
     * Write the data to the file
     * @param file
     * @throws IOException
     * @throws SQLException
     */
    public void dumpData(File file) throws IOException, SQLException {
        System.out.println("Dumping data to " + file.getAbsolutePath());
        final BufferedWriter writer = new BufferedWriter(new FileWriter(file));
        // Makes SQL*Plus treat backslash as its escape, so the \& written for ampersands loads as
        // a literal ampersand. The setting is turned off at the end of the file.
        writer.write("Set Escape \\;");
        writer.newLine();
        writer.newLine();
        while (rs.next()) {
            writer.write(getInsertStatement());
            writer.newLine();
        }
        writer.newLine();
        writer.write("Set Escape off;");
        writer.newLine();
        writer.close();

    }

    /**
     * Return the insert statement which should be used to re-insert the data
     * which was previously dumped
     * @return
     * @throws SQLException
     */
    private String getInsertStatement() throws SQLException {
        StringBuffer buf = new StringBuffer();
        buf.append("INSERT INTO ");
        buf.append(tableName);
        buf.append(" (");
        buf.append(columnList);
        buf.append(") VALUES (");
        buf.append(getValueForInsert(columnNames[0], columnTypes[0]));
        for (int i=1; i<columnNames.length; i++) {
            buf.append(", ");
            buf.append(getValueForInsert(columnNames[i], columnTypes[i]));
        }
        buf.append(");");
        return buf.toString();
    }

    /**
     * Get the SQL literal for the column's value in the current row: numbers
     * as is, dates through TO_DATE and all other values quoted and escaped.
     * @param colName
     * @param type
     * @return
     * @throws SQLException
     */
    private String getValueForInsert(String colName, int type) throws SQLException {
        // SQL NULL is written as the bare keyword null, without quotes.
        Object value = rs.getObject(colName);
        if (value == null) {
            return "null";
        }

        switch (type) {
        // Numeric Types 
        case Types.TINYINT:
        case Types.BIGINT:
        case Types.NUMERIC:
        case Types.DECIMAL:
        case Types.INTEGER:
        case Types.SMALLINT:
        case Types.FLOAT:
        case Types.REAL:
        case Types.DOUBLE:
            return value.toString();

        // Date types - change to a SQL string
        case Types.TIMESTAMP:
            return "TO_TIMESTAMP('" + rs.getTimestamp(colName) + "', 'YYYY-MM-DD HH24:MI:SS.FF')";
        case Types.DATE:
        case Types.TIME:
            // The cast holds because java.sql.Date, Time and Timestamp all extend java.util.Date.
            Date date = (Date) value;
            String dateString = dateFormatter.format(date);
            return "TO_DATE('" + dateString + "', 'mm/dd/yyyy hh24:mi:ss')";

        case Types.BLOB:
            Blob blob = (Blob) value;
            return "HEXTORAW('" + toHex(blob.getBytes(1, (int) blob.length())) + "')";

        // Quote all other types and replace quotes and carriage returns
        // with the correct string equivalent values
        default:
            if (value instanceof Clob) {
                Clob clob = (Clob) value;
                value = clob.getSubString(1, (int) clob.length());
            }
            StringBuffer buf = new StringBuffer(value.toString());

            // Quotes are doubled first, e.g. O'Brien becomes 'O''Brien'. The line-break step runs
            // last so the quotes it adds are not doubled.
            replaceString(buf, "'", "''");
            replaceString(buf, "&", "\\&");
            // Only CR LF pairs become CHR(10); a lone newline stays inside the literal.
            replaceString(buf, "\r\n", "' || CHR(10) || '");

            return "'" + buf.toString() + "'";
        }
    }

    /**
     * Resumes each search just past the inserted text, so the replacement is never matched again.
     * The start at -to.length() makes the first search begin at 0. For example, "a'b'" with ' to
     * '' finds index 1, then searches from 3 and finds index 4.
     */
    private void replaceString(StringBuffer buf, String from, String to) {
        int index = -to.length();
        while ((index = buf.toString().indexOf(from, index+to.length())) >= 0) {
            buf.replace(index, index+from.length(), to);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuffer hex = new StringBuffer();
        for (int i=0; i<bytes.length; i++) {
            hex.append(Integer.toHexString((bytes[i] & 0xFF) | 0x100).substring(1));
        }
        return hex.toString();
    }

    /**
     * Safely release all JBDC resources
     * @throws SQLException
     */
    public void close() throws SQLException {
        // dumpData leaves the result set and statement open, so the owner must call this
        // afterwards.
        rs.close();
        stmt.close();
    }
}

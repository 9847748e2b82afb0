/*
 * Wraps a JDBC connection so that the statements made through it are dynamic proxies that print
 * every executed SQL to standard output and append each new statement shape to DistinctSQL.out. A
 * static initializer reloads earlier logged lines into the shared sqls list, with literals and
 * numbers stripped, and opens the file for appending. outputSQL compares each execution's stripped
 * shape with that list, so the file gains one line per distinct shape. The prepared-statement
 * proxy records setter values by index and splices them into the SQL before logging. prettyPrint
 * separately lays out a SELECT statement's select list one item per line.
 */
package com.ralretra.intranet.calculationAppeals.business.logic;

import com.ralretra.commissions.framework.database.ConnectionWrapper;
import com.ralretra.commissions.framework.io.PropertyFileReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * 
 * This class extends com.ralretra.commissions.framework.database.ConnectionWrapper to log the SQL executed through it
 *
 *
 * 
 *
 */
public class MyConnectionWrapper extends  ConnectionWrapper {
    /**
     * Append stream for DistinctSQL.out; it stays null when the static initializer fails, and
     * outputSQL then skips file output.
     */
    static PrintStream out = null;
	
    /**
     * Raw connection given to the constructor; the two statement factories below build the real
     * statements from it before wrapping them.
     */
    Connection connection;
    /**
     * Variantless SQL shapes already seen, shared by every instance in the JVM and never pruned,
     * so it grows by one entry per new shape.
     */
    static List sqls = new ArrayList();
	
	static {

	    //DEBUGGGING PORTIONS
	    //Build a PrintStream with the information for the real SQL statements.
       try { 
          Properties props = PropertyFileReader.getInstance().getProperties("/CCA.properties");
          String directory = (String) props.get("sqlFileDirectory");
          File dir = new File(directory);
          if (!dir.exists())
             dir.mkdirs();
           // The sqlFileDirectory value is joined straight to the file name, so it needs a
           // trailing separator for DistinctSQL.out to land inside that directory.
           File distinctFile = new File(directory+"DistinctSQL.out");
           if (distinctFile.exists()) {
               //Add each line in the distinctSQL.out file to the list of SQL
               BufferedReader in = new BufferedReader(new FileReader(distinctFile));
               int count = 0;
               String sql = null;
               // Each nonblank line of the existing log becomes a known shape, so shapes logged in
               // earlier runs are not written again.
               while (in.ready()) {
                   sql = in.readLine();
                   if (sql == null)
                       sql = "";
                   if (sql.trim().length() > 0){
                       // Stored in variantless form so they compare equal to trimVariants(sql)
                       // in outputSQL.
                       sqls.add(trimVariants(sql));
                       count ++;
                   }
               }
               in.close();
           }
           // Opened in append mode only after the reading is done, so earlier entries are kept and
           // new shapes go at the end.
           out = new PrintStream(new FileOutputStream(distinctFile.getAbsolutePath(), true));
                   
       } catch (IOException e) {
           // A failure here only disables file logging; outputSQL still prints every execution to
           // standard output.
           e.printStackTrace();
       }
	}
	
    /**
     * closeOnExit goes to ConnectionWrapper; the connection is also kept here because
     * createStatement and prepareStatement use it directly.
     */
    public MyConnectionWrapper(Connection c, boolean closeOnExit) {
        super(c, closeOnExit);
        connection = c;
    }

    
    //Prints the SQL and appends it to DistinctSQL.out if a statement of the same shape hasn't been seen yet
    public void outputSQL(String preSQL, String sql) {
        // preSQL decides the shape: for prepared statements it is the SQL with ? markers, so
        // executions that differ only in bound values count as one; sql is the printed and logged
        // form.
        String variantlessSQL = trimVariants(preSQL);
        System.out.println(sql);
        // Every execution is printed, but only a shape not yet in sqls can reach the file.
        if (shouldAddSQL(sqls, variantlessSQL)){
            // Shapes reloaded at startup come from the logged text with values filled in.
            boolean logged = !shouldAddSQL(sqls, trimVariants(sql));
            // The ?-marker shape is stored even when only the filled-in form matched a reloaded
            // line, so later executions stop at the first check. Example: the reloaded line WHERE
            // id = 5 strips to WHERE id = ; executing WHERE id = ? with 7 bound gives a new shape,
            // but its filled text strips to the reloaded one, so nothing is written.
            sqls.add(variantlessSQL);
            if (!logged && out != null)
                this.out.println(sql);
        }
        
    }
    
    /**
     * Returns the trimmed text unchanged unless it starts with SELECT in any case; otherwise
     * returns the formatted select list.
     */
    public static String prettyPrint(String sql){
        //only SELECT statements are formatted
        sql = sql.trim();
        // Keywords are searched in this upper-cased copy, and the indexes found are used to cut
        // text from sql.
        String uSql = sql.toUpperCase();
        if (!uSql.startsWith("SELECT"))
            return sql;
        try {
            StringBuffer builder = new StringBuffer();
            prettyPrintSelect(sql, uSql, builder, 0);
            return builder.toString();
        } catch (Exception e) {
            // A parse error such as an unclosed quote or parenthesis, or a missing FROM, is
            // printed and the trimmed input is returned instead.
            e.printStackTrace();
            return sql;
        }
    }

    /**
     * Writes SELECT, then each comma-separated item of the select list on its own line, one tab
     * deeper, and stops at FROM without writing the FROM clause or anything after it. Example:
     * SELECT a, f(b, c), 'x,y' FROM t gives SELECT, then a, then f(b, c), then 'x,y', each after a
     * tab; the commas inside the parentheses and the quotes do not split.
     */
    private static void prettyPrintSelect(String sql, String uSql, StringBuffer builder, int tabDepth) {
        int sqlLength = sql.length();
        int i;

        fill(builder, '\t', tabDepth);
        builder.append("SELECT\n");
        tabDepth++;
        
        // The first FROM anywhere in the upper-cased text, even inside a name or literal, marks
        // the end of the select list.
        int fromIndex = uSql.indexOf("FROM");
        if (fromIndex == -1)
            throw new IllegalArgumentException("This sql doesn't have a FROM clause");

        i = "SELECT".length();
        // Skips the one character after SELECT, normally a space, so the first item starts
        // cleanly.
        int lastFoundI = i + 1;
        
        int commaI = -1;
        int parenthesisI = -1;
        int quoteI = -1;
        // Each pass jumps to whichever of the next comma, opening parenthesis or quote comes
        // first; i becomes 0 only when a closing quote is missing.
        while(i != 0 && i < fromIndex) {
            commaI = sql.indexOf(',', i);
            parenthesisI = sql.indexOf('(', i);
            quoteI = sql.indexOf('\'', i);
            // A comma comes first: it ends an item, and i moves past it so the comma stays on that
            // item's line.
            if (compareIndexes(commaI, parenthesisI) == 0 && compareIndexes(commaI, quoteI) == 0) {
                i = commaI;
                if (i >= fromIndex)
                    break;
                i++;
                fill(builder, '\t', tabDepth);
                builder.append(sql.substring(lastFoundI, i)).append('\n');
                lastFoundI = i;
            } else if (compareIndexes(quoteI, parenthesisI) == 0 && compareIndexes(quoteI, commaI) == 0) {
                // A quote comes first: jump just past its matching quote so commas inside the
                // literal are not separators; indexOf returning -1 makes i 0.
                i = sql.indexOf('\'', quoteI + 1) + 1;
                if (i >= fromIndex)
                    break;
                if (i == 0)
                    throw new IllegalArgumentException("The SQL has an unclosed '.");
            } else if (compareIndexes(parenthesisI, commaI) == 0 && compareIndexes(parenthesisI, quoteI) == 0) {
                // A parenthesis comes first: scan forward counting nesting so commas in function
                // arguments or subqueries stay in one item.
                i = parenthesisI;
                if (i >= fromIndex)
                    break;
                int parenthCount = 1;
                boolean on = true;
                char ch = ' ';
                while (++i < sqlLength && parenthCount > 0) {
                    ch = sql.charAt(i);
                    // Each quote toggles on, so parentheses inside literals leave the count
                    // unchanged.
                    if (ch == '\'')
                        on = !on;
                    if (!on)
                        continue;
                    if (ch == '(')
                        parenthCount++;
                    else if (ch == ')')
                        parenthCount--;
                }
        
                // The scan leaves i just past the closing parenthesis; reaching the end of the
                // text is reported as an unclosed parenthesis.
                if (i == sqlLength) {
                    i = 0;
                    throw new IllegalArgumentException("The SQL has an unclosed (");
                }
            } else {
                //no comma, parenthesis or quote is left
                break;
            }
        }
        // The last item runs up to FROM and is written without a trailing newline.
        fill(builder, '\t', tabDepth);
        builder.append(sql.substring(lastFoundI, fromIndex));
    
    }
 
    /**
     * Returns 0 when index1 is found and is earlier than index2, or index2 is missing; 1 when
     * index1 is missing or not earlier; -1 when both are missing. For example (5, -1) gives 0, (5,
     * 3) gives 1 and (-1, 3) gives 1.
     */
    private static int compareIndexes(int index1, int index2) {
        if (index1 == -1 && index2 == -1)
            return -1;
        if (index1 == -1)
            return 1;
        if (index2 == -1)
            return 0;
        return index1 < index2 ? 0 : 1;
    }

    /**
     * Appends ch the given number of times; zero or a negative count adds nothing.
     */
    private static void fill(StringBuffer builder, char ch, int times) {
        for(int i=0; i<times; i++)
            builder.append(ch);
    }
    
    
    //Removes quoted literals and numbers so statements differing only in values compare equal
    private static String trimVariants(String sql){
        // Copies sql while dropping quoted literals and digit runs not preceded by a letter, so
        // WHERE id = 42 AND name = 'x' becomes WHERE id =  AND name = , while a name such as t1
        // keeps its digit.
        int length = sql.length();
        StringBuffer builder = new StringBuffer(length);
        char ch = 0, prev = 0;
       
        for (int i=0; i<length; i++) {
            ch = sql.charAt(i);
            // A backslash before a quote keeps the literal open; an unclosed literal drops the
            // rest of the text, and a closed one leaves i on the character after it, which is
            // copied below.
            if (ch == '\'') {
                while (true) {
                    if (++i >= length)
                        break;
                    if (sql.charAt(i) == '\'' && sql.charAt(i - 1) != '\\') {
                        i++;
                        break;
                    }
                }
            } else if (Character.isDigit(ch)) {
                // A digit at position 0 counts as not following a letter.
                prev = i == 0 ? '0' : sql.charAt(i - 1);
                if (!Character.isLetter(prev)) {
                    while (true) {
                        if (++i >= length)
                            break;
                        if (!Character.isDigit(sql.charAt(i))) {
                            // Steps back onto the last digit so that the for loop's increment
                            // lands on the first character after the run.
                            i--;
                            break;
                        }
                    }
                    continue;
                }
            }
            // Skips copying when a literal ended at the last character and left i at length.
            if (i < length) {
                ch = sql.charAt(i);
                builder.append(ch);
            }
        }
        return builder.toString();
    }
      
    /**
     * Linear search using equals; returns false when sql is present and true otherwise, including
     * for an empty list.
     */
    private boolean shouldAddSQL(List sqls, String sql){
        int size = sqls.size();
        String eSql = null;
        for (int i=0; i<size; i++){
            if (((String) sqls.get(i)).equals(sql))
                return false;
        }
        return true;
    }

    
    /**
     * The proxy exposes only the Statement interface, so every call, execute included, passes
     * through StatementWrapperIH.
     */
    public Statement createStatement() throws SQLException {
        return (Statement) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {Statement.class},
                    new StatementWrapperIH(connection.createStatement()));
    }

    /**
     * The SQL text is captured here because PreparedStatement execute methods take no SQL
     * argument, and the proxy needs it to rebuild the logged text.
     */
    public PreparedStatement prepareStatement(String sql) throws SQLException {
        return (PreparedStatement) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {PreparedStatement.class},
                    new PreparedStatementWrapperIH(sql, connection.prepareStatement(sql)));
    }

	
    //Logs the SQL passed as the first argument to every execute method except executeBatch
	class StatementWrapperIH implements InvocationHandler {
        Statement statement;

        public StatementWrapperIH(Statement statement) {
            this.statement = statement;
        }

        /**
         * Logging happens before delegation, so a statement that then fails is still printed and
         * recorded; the first argument of these execute methods is the SQL, used as both shape and
         * printed text.
         */
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable  {
            String methodName = method.getName();
            //Distinct SQL statements
            if (methodName.startsWith("execute") && !methodName.equals("executeBatch")) {
                MyConnectionWrapper.this.outputSQL((String) args[0], (String) args[0]);
            }
            try {
                return method.invoke(statement, args);
            } catch (InvocationTargetException e) {
                // Unwraps the reflection wrapper so callers see the driver's own exception.
                throw e.getTargetException();
            }
        }
    }

    //Keeps track of the values passed in via setString, setInt, etc and, on every execute method
	//     except executeBatch, logs the SQL with those values filled in.
	class PreparedStatementWrapperIH implements InvocationHandler {
        PreparedStatement statement;
        String sql =null;
        /**
         * Maps a parameter index to the last value set for it; entries survive across executions
         * until a setter overwrites that index, and setNull stores null.
         */
        Map indexToValue = new HashMap();
        
        public PreparedStatementWrapperIH(String sql, PreparedStatement statement) {
            this.sql = sql;
            this.statement = statement;
        }
        

        /**
         * Logging comes before the value is recorded, so an execute call uses the values from
         * earlier setter calls.
         */
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            String methodName = method.getName();
            //Distinct SQL statements
            if (methodName.startsWith("execute") && !methodName.equals("executeBatch")) {
                MyConnectionWrapper.this.outputSQL(sql, buildSQL());
            }
            //only parameter setters take an index and a value
            if (methodName.equals("setNull"))
                indexToValue.put(new Integer(args[0].toString()), null);
            else if (methodName.startsWith("set") && args != null && args.length > 1) 
                indexToValue.put(new Integer(args[0].toString()), args[1]);
            
            try {
                return method.invoke(statement, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }
        
        private String buildSQL(){
            // Fills only as many markers as there are recorded indexes and looks values up by
            // position 1, 2, 3 and so on, so an unset index in that range prints as NULL.
            int parameterCount = indexToValue.size();
            StringBuffer buf = new StringBuffer(sql.length()+(parameterCount*100));
            
            // Each token is the text before a marker; for example, WHERE a = ? AND b = ? with 1
            // set to x and 2 set to 5 gives WHERE a = 'x' AND b = 5.
            StringTokenizer tokenizer = new StringTokenizer(sql, "?");
            
            Object v = null;
            int count = 1;
            while (tokenizer.hasMoreTokens()) {
                if (count > parameterCount) {
                    break; 
                }
                buf.append(tokenizer.nextToken());
                v = indexToValue.get(new Integer(count));
                // Strings are quoted and escaped, java.sql.Date values are quoted through
                // toString, other values use toString, and null becomes NULL.
                if (v instanceof String) {
                    buf.append(getStringValue((String) v));
                }
                else if (v instanceof Date)
                    buf.append('\'').append(v.toString()).append('\'');
                else if (v != null)
                    buf.append(v.toString());
                else
                    buf.append(" NULL");
                
                count++;
            }
            // Appends at most one remaining token, the text after the last filled marker.
            if (tokenizer.hasMoreTokens()) {
                buf.append(tokenizer.nextToken());
            }
            return buf.toString();
        }
        
        /**
         * Escapes quotes and ampersands with a backslash, turns each CRLF into a CHR(10)
         * concatenation, then wraps the whole in quotes; for example, it's becomes 'it\'s'.
         */
        private String getStringValue(String value) {
            StringBuffer buf = new StringBuffer(value.toString());
            
            replaceString(buf, "'", "\\'");
            replaceString(buf, "&", "\\&");
            replaceString(buf, "\r\n", "' || CHR(10) || '");
            
            return "'"+buf.toString()+"'";
        }
        /**
         * Each search starts after the replacement just inserted, so that text is never scanned
         * again; replacing ' with \' would otherwise find the same quote forever. The starting
         * value -to.length() makes the first search begin at 0.
         */
        private void replaceString(StringBuffer buf, String from, String to) {
            
            //Search for string to replace
    	    int index = -to.length();
    	
    	    //Keep looking until there are no more instances
    	    while ((index = buf.toString().indexOf(from,index+to.length())) >= 0) {
    	        buf.replace(index, index + from.length(), to);
    	    }
        }      
            
    }
	
	/**
	 * Runs prettyPrint on a long multi-table SELECT and prints its formatted select list.
	 */
	public static void main(String[] args){
	    String sql = "select d.cca_user_first_name ||', '|| d.cca_user_last_name full_name, d.pos_strt_dt, d.PARTICIPANTID, d.postypeid, f.begin_dt grq_begin_date, "
	        + "f.end_dt grq_end_date, g.begin_dt rup_begin_date, g.end_dt rup_end_date, h.begin_dt srur_begin_date, h.end_dt srur_end_date, i.eff_dt vrur_eff_dt, j.begin_dt grq_begin_date_hist, "
	        + "j.end_dt grq_end_date_hist, k.begin_dt rup_begin_date_hist, k.end_dt rup_end_date_hist, l.begin_dt srur_begin_date_hist, l.end_dt srur_end_date_hist, m.eff_dt vrur_eff_dt_hist, "
	        + "n.std_eff_dt, n.std_trmt_dt from cca_user d, cca_form_grq f, cca_form_rup g, cca_form_sru h, cca_form_vru i, cca_form_grq_hist j, cca_form_rup_hist k, cca_form_sru_hist l, cca_form_vru_hist m, " 
	        + " cca_user_std n where d.cca_user_net_id = 'user01' and d.cca_user_net_id = n.cca_user_net_id(+) and d.cca_user_net_id = f.sbmtd_for_net_id(+) "
	        + "and d.cca_user_net_id = g.sbmtd_for_net_id(+) and d.cca_user_net_id = h.sbmtd_for_net_id(+) and d.cca_user_net_id = i.sbmtd_for_net_id(+) and d.cca_user_net_id = j.sbmtd_for_net_id(+) and " 
	        + "d.cca_user_net_id = k.sbmtd_for_net_id(+) and d.cca_user_net_id = l.sbmtd_for_net_id(+) and d.cca_user_net_id = m.sbmtd_for_net_id(+)";
	    System.out.println(MyConnectionWrapper.prettyPrint(sql));
	}
}

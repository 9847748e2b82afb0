/*
 * A request processor that acts only once the fixed name "TestReport1" has been registered through
 * addReportToLog. After such a request it looks up a DataSource in JNDI under the name given to
 * setJNDIConnectionName, opens a connection, prints it to standard output and closes both the
 * connection and the naming context.
 */
package com.ralretra.intranet.calculationAppeals.presentation.wrapper;

import com.evdaro.servletwrapper.RequestProcessor;

import java.sql.Connection;
import java.util.HashSet;
import java.util.Set;

import javax.naming.InitialContext;
import javax.servlet.ServletRequest;
import javax.sql.DataSource;

public class ActuateTest implements RequestProcessor {

    /**
     * Report names registered through addReportToLog; shouldProcessRequest checks this set.
     */
    Set reports = new HashSet();

    String jndiConnectionName = null;

    /**
     * The request is not examined; the result depends only on whether "TestReport1" was added to
     * the set.
     */
    public boolean shouldProcessRequest(ServletRequest r) throws Exception
    {
        String reportName = "TestReport1"; 

        return this.reports.contains(reportName);
    }

    public void preProcessRequest(ServletRequest r) throws Exception
    {
    }

    public void postProcessRequest(ServletRequest r) throws Exception
    {
        InitialContext context = null;
        Connection conn = null;
        try {
            String userID = "bob";
            context = new InitialContext();
            // setJNDIConnectionName must have been called before the first request reaches this
            // point.
            DataSource source = (DataSource) context.lookup(jndiConnectionName);
            conn = source.getConnection();

            System.out.println("Connection: "+conn);
        } finally {
            // The finally block runs even when the lookup or getConnection throws, and each
            // resource is null-checked because the failure can happen before it is assigned.
            if(context != null) {
                context.close();
            }
            if(conn != null) {
                conn.close();
            }
        }
    }

    public void addReportToLog(String reportName) {
        this.reports.add(reportName);
    }

    public void setJNDIConnectionName(String name) {
        jndiConnectionName = name;
    }
}

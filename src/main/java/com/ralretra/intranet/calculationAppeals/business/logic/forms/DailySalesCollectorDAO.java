package com.ralretra.intranet.calculationAppeals.business.logic.forms;

import com.ralretra.commissions.framework.beans.FormattedDate;
import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.commissions.framework.database.SQLUtility;
import com.ralretra.intranet.calculationAppeals.util.CCADate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Form daily sales collector: OLTP <p>
 * This class implements the Data Access Object pattern for the retrieval and persistence
 * of DSC data.
 */
public class DailySalesCollectorDAO
{
    /**
     * Get the next DSC OLTP Sequence ID from the database
     *
     * @param c                  database connection
     * @return                   next integer ID
     */
   public int getDSCSequenceID(Connection c)
       throws SQLException
   {
      // Each call consumes one sequence value, even if the caller never inserts a row with it.
      return getSequenceID(c, "cca_form_dsc_sk_seq");
   }


    /**
     * Load the Daily Sales Collectors XL inputs into the
     * CCA_FORM_DSC table.  This does not insert rows that have
     * caused a unique constraint violation.
     */
    public void insertLoadDSC( Connection c, SearchResults sr )  throws SQLException
    {
        // Rows rejected for a unique constraint are skipped. Any other SQLException stops the
        // load, and rows already executed are not undone here.
        insertRecords( c, sr, "CCA_FORM_DSC" );
    }


    /**
     * Retrieve the necessary participant information
     * corresponding to the given set of participant IDs.
     *
     * Returns participant ID, Net ID, and position type ID
     */
    public ResultSet getParticipantInformation(Connection c, String[] participantIDs)
        throws SQLException
    {
        // Create the SQL statement.  It will always be the same length
        // as the array of IDs, so we'll know how many parameters to set
        // when it comes down to it.
        StringBuffer sql = new StringBuffer("SELECT participantid, cca_user_net_id, postypeid " +
                                            "FROM cca_user " +
                                            "WHERE participantid IN (");
        // Adds one placeholder per ID. For two IDs the trim below leaves "IN (?, ?)".
        for ( int i=0; i<participantIDs.length; ++i ) {
            sql.append("?, ");
        }
        sql.setLength(sql.length() - 2); // Remove last comma and space
        sql.append(")");

        // Create the prepared statement and set the parameters
        PreparedStatement ps = c.prepareStatement(sql.toString());
        // JDBC parameter indexes start at 1, hence i+1.
        for ( int i=0; i<participantIDs.length; ++i ) {
            ps.setString( i+1, participantIDs[i] );
        }

        // Execute the query, return the resultset for caller use
        return ps.executeQuery();
    }


    /**
     * Insert each row in the search results as a new
     * record in the given table, using one prepared insert
     * statement for all the rows
     */
    private void insertRecords( Connection c, SearchResults sr,
                                String tableName )  throws SQLException
    {
      String sbmtdForNetId = null, hnsetEsn = null, saleDate = null;

       try
       {
           // Prepare the insert statement
           String sql = buildInsertSQL( sr, tableName );
           // One statement serves every row, and its parameters are overwritten for each row.
           PreparedStatement ps = c.prepareStatement( sql );
           try
           {

           // Loop through and add all the values
           while ( sr.nextRow() )
           {
              // Key values of the current row
              sbmtdForNetId = (String)sr.getValue( "SBMTD_FOR_NET_ID" );
              hnsetEsn = (String)sr.getValue( "HNSET_ESN" );
              saleDate = (sr.getValue( "SALE_DT")).toString();

              populateInsertStatement( sr, ps );
              // Executed per row, so one duplicate can be skipped without losing the rows after
              // it.
              try {
                 ps.execute();
              }
              catch (SQLException sqlError) {
                  // Suppress the SQLException caused by unique constraint violations;
                  // the record is then not inserted into the load table.
                  if ( sqlError.getMessage().startsWith("ORA-00001: unique constraint") == false)
                      throw sqlError;
              }
           }
           }
           finally
           {
           // Cleanup and we're done
           ps.close();
           }
       }
       catch ( SQLException sqle )
       {
          throw sqle;
       }
    }

    /**
     * Builds an INSERT statement SQL using the columns from the resultset.
     */
    private String buildInsertSQL( SearchResults sr, String tableName )
    {
        // Column names go into the SQL text unbound. For columns A and B in table T the result is
        // "INSERT INTO T (A, B) VALUES (?, ?)".
        StringBuffer buf = new StringBuffer();

        // Prepare the INSERT statement
        buf.append( "INSERT INTO " );
        buf.append( tableName );
        buf.append( " (" );

        // Insert the table column names
        String[] columnNames = sr.getColumnNames();
        for ( int i=0; i<columnNames.length; ++i )
        {
            buf.append( columnNames[i] );
            buf.append( ", " );
        }

        // Remove the last comma and space
        buf.setLength( buf.length()-2 );
        buf.append( ") " );

        // Start the VALUES clause, and add ?'s
        buf.append( "VALUES (" );
        for ( int i=0; i<columnNames.length; ++i )
        {
            buf.append( "?, " );
        }

        // Remove the last comma and space
        buf.setLength( buf.length()-2 );
        buf.append( ")" );

        // Return the built statement
        return buf.toString();
    }


    /**
     * Populates the insert statement with the data from the
     * search results.
     */
    private void populateInsertStatement( SearchResults sr, PreparedStatement ps )
        throws SQLException
    {
        // For each column in the search results, extract the value
        // and set it in the PreparedStatement.
        //
        // Assume that the number and order of columns is the same in the
        // PreparedStatement as it is in the SearchResults.
        int count = 1;
        // Must walk getColumnNames in the same order as buildInsertSQL, so the n-th name fills the
        // n-th placeholder.
        String[] columnNames = sr.getColumnNames();
        for ( int i=0; i<columnNames.length; ++i, ++count )
        {
            Object value = sr.getValue( columnNames[i] );
            setValue( count, ps, value );
        }
    }

    /**
     * Sets a value into the PreparedStatement.
     */
    private void setValue(int pos, PreparedStatement ps, Object value)
        throws SQLException
    {
        // Null is bound as a VARCHAR null. Only Long, Float, String and FormattedDate are bound.
        // Any other type, such as Integer, throws SQLException.
        if ( value == null )
        {
            ps.setNull( pos, java.sql.Types.VARCHAR );
        }
        else if (value instanceof Long)
        {
            ps.setLong(pos, ((Long) value).longValue());
        }
        else if (value instanceof Float)
        {
            ps.setFloat(pos, ((Float) value).floatValue());
        }
        else if (value instanceof String)
        {
            ps.setString(pos, (String) value);
        }
        else if (value instanceof FormattedDate)
        {
            SQLUtility.setValueWithNull(ps, pos, (FormattedDate)value);
        }
        else
        {
            throw new SQLException("Invalid class " + value.getClass().getName());
        }
    }

    /**
     * Helper method to retrieve the next sequence ID
     */
    private int getSequenceID(Connection c, String sequenceName)
         throws SQLException
    {
         Statement stmt = null;
         ResultSet rs = null;

         try
         {
             // Get the next ID:
             stmt = c.createStatement();
             // The sequence name is concatenated into the SQL. The only caller passes the fixed
             // name from getDSCSequenceID.
             rs = stmt.executeQuery("SELECT " + sequenceName + ".nextval " +
                                    "FROM DUAL");
             if ( rs.next() == false )
             {
                 throw new SQLException("Sequence " + sequenceName +
                                        " not found.");
             }
             int value = rs.getInt(1); // first column

             return value;
         }
         finally
         {
             // Do our best to clean up
             try { rs.close(); } catch ( Exception e ) {}
             // Catching Exception also covers rs or stmt still being null when an earlier step
             // failed.
             try { stmt.close(); } catch ( Exception e ) {}
         }
    }


    /**
     * Utility method that retrieves the SBMSN_SK of a record in table CCA_FORM_DSC given an SBMTD_FOR_NET_ID, HNSET_ESN and SALE_DT
     */
   public Long retrieveDscId( Connection c, String sbmtdForNetIdArg, String hnsetEsnArg, CCADate saleDateArg ) throws SQLException
   {
      // The bind values are the row's key columns. If several rows match, the last one read wins,
      // and no match returns null.
      String sql = "SELECT SBMSN_SK FROM CCA_FORM_DSC WHERE SBMTD_FOR_NET_ID = ? AND HNSET_ESN = ? AND SALE_DT = ?";
      PreparedStatement ps = c.prepareStatement( sql );
      try
      {

      ps.setString( 1, sbmtdForNetIdArg );
      ps.setString( 2, hnsetEsnArg );
      // saleDateArg must be non-null, since getSQLDate is called on it.
      ps.setDate( 3, saleDateArg.getSQLDate() );

      ResultSet rs = ps.executeQuery();
      Long sbmsnSK = null;
      while( rs.next() )
      {
         sbmsnSK = new Long( rs.getLong( "SBMSN_SK" ) );
      }
      return sbmsnSK;
      }
      finally
      {
      ps.close();
      }
   }

}

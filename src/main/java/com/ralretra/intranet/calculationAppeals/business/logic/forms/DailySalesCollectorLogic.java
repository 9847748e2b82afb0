package com.ralretra.intranet.calculationAppeals.business.logic.forms;

import com.ralretra.intranet.calculationAppeals.util.CCADate;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.HashMap;

import javax.annotation.Resource;
import javax.inject.Inject;
import javax.sql.DataSource;

/**
 * Coordinates DSC loads. It fills the system columns on each row, then hands the rows to the DAO
 * on one connection.
 */
public class DailySalesCollectorLogic
{
   @Resource(mappedName="java:jboss/datasources/PortalDataSource")
   private DataSource dtSrc;

   @Inject
   DailySalesCollectorDAO dao;

   /**
     * Inserts records into the CCA_FORM_DSC load table.
     *
     * @param sr                 the DSCs entered
     * @param participantIDs     the participant ID of each DSC row, in
     *                             the same order as the rows
     * @param submitterID        logged-in user's netID
     * @param submitterType      logged-in user's positionType
     * @param reasonType         the reason for the DSC submission
     * @exception                SQLException
     * @exception                ParseException
     */
    public void insertDSCsIntoLoad(
            DailySalesCollectorSearchResults sr
         ,  String[] participantIDs
         ,  String submitterID
         ,  String submitterType
         ,  String reasonType
         ) throws SQLException, ParseException
        {
        // For every row in the search results, set the
        // following columns before inserting:
        //
        //   SBMSN_SK - unique system generated ID
        //   SBMTR_NET_ID - submitter's (logged in user) Net ID
        //   SBMTR_POSTYPEID - submitter's position type ID
        //   SBMTD_FOR_NET_ID - submittedFor's Net ID
        //   SBMTD_FOR_POSTYPEID - submittedFor's position type ID
        //   SBMSN_DT - current date
        //   REC_CREATE_DTTM - current date
        //   REC_CREATE_USERID - submitter's (logged in user) Net ID again
        //   RDY_FOR_BATCH - default flag 'Y'
        //
        // Add the column definitions to the search results first!
        try (Connection c = dtSrc.getConnection()) {
            // Retrieve the participant information
            ResultSet rs = dao.getParticipantInformation(c, participantIDs);

            // Store the retrieved values in a dynamic array
            HashMap participantNetIDs = new HashMap();
            // Both maps are keyed by participant ID. An ID not found by the query has no entry in
            // either map.
            HashMap participantPosTypes = new HashMap();
            while ( rs.next() ) {
                participantNetIDs.put(rs.getString("participantid"),
                                      rs.getString("cca_user_net_id"));
                participantPosTypes.put(rs.getString("participantid"),
                                        rs.getString("postypeid"));
            }
            rs.close();

            // Add a new column definition for each one we want
            sr.addNewColumns(new String[] {"SBMSN_SK",
                                           "SBMTR_NET_ID",
                                           "SBMTR_POSTYPEID",
                                           "SBMTD_FOR_NET_ID",
                                           "SBMTD_FOR_POSTYPEID",
                                           "SBMSN_DT",
                                           "REC_CREATE_DTTM",
                                           "REC_CREATE_USERID",
                                           "RDY_FOR_BATCH"});

            // The new columns must exist before setValue is called on them. i pairs row n with
            // participantIDs[n], so more rows than IDs throws ArrayIndexOutOfBoundsException.
            int i = 0;
            while ( sr.nextRow() )
            {
                // Update each row, inserting the appropriate value for
                // each column
                int dscID = dao.getDSCSequenceID(c);
                // One sequence value is drawn per row, even when a later row fails validation.
                sr.setValue("SBMSN_SK", dscID);
                sr.setValue("SBMTR_NET_ID", submitterID);
                sr.setValue("SBMTR_POSTYPEID", submitterType);
                String participantNetID =
                    (String)participantNetIDs.get(participantIDs[i]);
                // An unknown ID aborts the whole call before insertLoadDSC runs, so no row of the
                // batch is inserted.
                if (participantNetID == null) {
                    throw new IllegalArgumentException(
                          "Payee ID " + participantIDs[i] +
                          " is not a valid ID.  " +
                          "This user could not be found.");
                }
                sr.setValue("SBMTD_FOR_NET_ID", participantNetID);
                sr.setValue("SBMTD_FOR_POSTYPEID",
                            (String)participantPosTypes.get(participantIDs[i]));
                sr.setValue("SBMSN_DT", new CCADate());
                sr.setValue("REC_CREATE_DTTM", new CCADate());
                sr.setValue("REC_CREATE_USERID", submitterID);
                sr.setValue("RDY_FOR_BATCH", "Y");

                // Increment the index reference for the participant IDs
                ++i;
            }
            // insertRecords walks the rows with nextRow, so the cursor is rewound after this pass.
            sr.resetRows();

            // Runs on the same connection as the lookup and the sequence calls.
            dao.insertLoadDSC(c, sr);
        }
    }

    /**
     * Retrieves the unique identifier of a DSC given unique attribute
     */
    public Long retrieveDscId( String sbmtdForNetIdArg, String hnsetEsnArg, CCADate saleDateArg ) throws SQLException
    {
        // The DAO has no fields, so a fresh instance behaves the same as the injected one.
        DailySalesCollectorDAO dscDAO = new DailySalesCollectorDAO();
        try ( Connection c = dtSrc.getConnection() )
        {
            return dscDAO.retrieveDscId( c, sbmtdForNetIdArg, hnsetEsnArg, saleDateArg );
        }
    }
}

/*
 * Builds Oracle SQL that selects sales transactions, one statement per fund key, from attribute
 * rows read through SPIFDAO, and saves each statement back through the same DAO. createSQL reads
 * the rows in order and collects criteria fragments in a buffer, keeping the latest dates, dealer
 * type and event type. When the fund key changes, it passes them to createCompleteSQL. That method
 * joins the fixed FROM text, an optional vendor sub-select, the WHERE template with its
 * placeholders filled, the event-type filters and the criteria. The buffers are cleared between
 * groups, so the rows must arrive grouped by fund key.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.administration.SPIF;

import com.ralretra.intranet.calculationAppeals.util.CCAStaticMethods;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public class SpifHelper implements Serializable {
/**
 * FROM clause shared by every statement; the gasales table is listed twice, once for each page
 * alias that sql2 pins to page 0 and page 1.
 */
private static final String sql1 = "from CS_SALESTRANSACTION CS_SALESTRANSACTION, " +
" CS_GASALESTRANSACTION GASALESTRAN0, " +
"CS_GASALESTRANSACTION GASALESTRAN1, " +
" CS_TRANSACTIONASSIGNMENT CS_TA, " +
"CS_CREDIT CS_CREDIT, " +
"SPIF_POSITION_NAME SPIF_POSITION_NAME ";

  // Dealer/vendor sub-select, joined only when a "Vendor Name" criterion is present
  private static String sqlVendor1 = ", (SELECT  CHANNEL DEALER_TYPE, " +
  " DEALER_TYPE DETAIL_DEALER_TYPE, PAYEE_ID, PAD.POSITIONSEQ, PAD.PARTICIPANTSEQ, VENDOR_ID, " +
  " VENDOR_NAME, asmt.DLRCODE_SCID, userID FROM (SELECT AGENT_ID DLRCODE_SCID, MAX(RULEELEMENTOWNERSEQ) POSITIONSEQ, " +
  " MAX(NVL(TRUNC(trmt_dt),TO_DATE('01-JAN-2200','DD-MON-YYYY')))  FROM ASMT WHERE eff_dt <= TRUNC(sysdate)" +
  " AND NVL(TRUNC(trmt_dt),TO_DATE('01-JAN-2200','DD-MON-YYYY')) >= TRUNC(sysdate)   GROUP BY AGENT_ID) ASMT," +
  " (SELECT cs_position.ruleElementOwnerSeq AS positionSeq, cs_payee.payeeId AS payee_id,  " +
  " cs_participant.lastname AS vendor_name, cs_position.genericAttribute7 AS vendor_id,  " +
  " cs_participant.userID AS userID, cs_position.genericAttribute3 AS channel,  " +
  " cs_position.genericAttribute3 AS dealer_type, cs_payee.payeeSeq AS participantSeq  " +
  " FROM   cs_payee, cs_participant, cs_position   WHERE  cs_payee.removeDate =" +
  " TO_DATE('01-JAN-2200','DD-MON-YYYY') AND cs_payee.effectiveStartDate <= sysdate  " +
  " AND cs_payee.effectiveEndDate > sysdate AND    cs_participant.payeeSeq =" +
  " cs_payee.payeeSeq   AND cs_participant.removeDate = TO_DATE('01-JAN-2200','DD-MON-YYYY')  " +
  " AND cs_participant.effectiveStartDate <= sysdate AND cs_participant.effectiveEndDate > sysdate " +
  "  AND cs_position.payeeSeq = cs_payee.payeeSeq AND cs_position.removeDate = TO_DATE('01-JAN-2200','DD-MON-YYYY')  " +
  " AND cs_position.effectiveStartDate <= sysdate AND cs_position.effectiveEndDate > sysdate) PAD  " +
  " WHERE PAD.POSITIONSEQ=ASMT.POSITIONSEQ) dsv ";

  /**
   * The placeholders &CompStartDate, &CompEndDate and &DetailDealerType are filled by plain text
   * replacement in createCompleteSQL. The dates are parsed with DD-MON-YY, and the dealer type is
   * dropped straight inside the IN parentheses.
   */
  private static final String sql2 = "WHERE CS_SALESTRANSACTION.SALESTRANSACTIONSEQ = GASALESTRAN0.SALESTRANSACTIONSEQ " +
" AND CS_SALESTRANSACTION.SALESTRANSACTIONSEQ = GASALESTRAN1.SALESTRANSACTIONSEQ  " +
" AND GASALESTRAN0.PAGENUMBER = 0 AND GASALESTRAN1.PAGENUMBER = 1 AND " +
" CS_TA.SALESTRANSACTIONSEQ = CS_CREDIT.SALESTRANSACTIONSEQ AND  " +
" CS_TA.POSITIONNAME = SPIF_POSITION_NAME.POSITION_NAME AND " +
" CS_CREDIT.SALESTRANSACTIONSEQ = CS_SALESTRANSACTION.SALESTRANSACTIONSEQ AND " +
" (CS_SALESTRANSACTION.Compensationdate  " +
" BETWEEN TO_DATE('&CompStartDate 00:00:00', 'DD-MON-YY hh24:mi:ss') " +
" AND TO_DATE('&CompEndDate 00:00:00', 'DD-MON-YY hh24:mi:ss')) AND CS_SALESTRANSACTION.CHANNEL IN (&DetailDealerType)";

  public SpifHelper() {
  }
  
  /**
   * Returns the SQL of the last group only, or "" when an exception is caught and printed. Every
   * earlier group is written through updateSQLForTransactionCreation while the rows are read.
   */
  public String createSQL(Connection comm,long savedSPIFSK) throws Exception
  {
    SPIFDAO dao = new SPIFDAO();
    try {
      StringBuffer sbCriteria = new StringBuffer();
      StringBuffer sbSQL = new StringBuffer();
      // A value of 0 means no group has started yet, so the first row only records its key.
      int holdSK = 0;      
      String sqlVendor2 = "";
      String startDate = "";
      String endDate = "";
      String ddt = "";
      String eventType = "";
      ResultSet rs = dao.getSPIFAttributeforTransSQL(comm, savedSPIFSK);
      boolean hasVendorName = false;

      try {
        // Rows are grouped by fund key; the SQL of a group is stored whenever the key changes
        while (rs.next()) {
          if(holdSK == 0)
            holdSK = rs.getInt("sales_perf_inctv_fnd_sk");
          else if(holdSK != rs.getInt("sales_perf_inctv_fnd_sk")) {
            // For example, with keys 5, 5, 7, the first row with key 7 builds the text from the
            // two key-5 rows and saves it under 5. The buffers and the vendor flag are then
            // cleared for group 7.
            String finalSQL = createCompleteSQL(holdSK,sbSQL,hasVendorName,sqlVendor2,startDate,endDate,ddt,sbCriteria.toString(),eventType);
            dao.updateSQLForTransactionCreation(comm, holdSK,finalSQL);
            hasVendorName = false;
            holdSK = rs.getInt("sales_perf_inctv_fnd_sk");
            sbCriteria.setLength(0);
            sbSQL.setLength(0);
          }
          // These four values are overwritten by each row, so a group's statement uses the values
          // from its last row.
          startDate = rs.getString("start_date");
          endDate = rs.getString("end_date");
          ddt = rs.getString("detail_dealer_type");
          eventType = rs.getString("event_type");

          // A DATE row produces text such as " AND TRUNC(GASALESTRAN1.COL) >= TO_DATE( value,
          // 'MM-DD-YYYY')". The page number is appended to the alias to form the alias used in
          // FROM, an "in" operator becomes "=", and the value is inserted unchanged inside
          // TO_DATE.
          if (rs.getString("html_element_type").equals("DATE")) {
            sbCriteria.append(" AND ");
            sbCriteria.append("TRUNC("+rs.getString("table_alias"));
            if (!CCAStaticMethods.isEmpty(rs.getString("generic_table_page_number"))) {
              sbCriteria.append(rs.getString("generic_table_page_number"));
            }
            sbCriteria.append("." +
                              rs.getString("db_column_name") +
                              ") ");

            if (rs.getString("attribute_operator").toLowerCase().equals("in"))
              sbCriteria.append(" = ");
            else
              sbCriteria.append(rs.getString("attribute_operator"));

            sbCriteria.append(" TO_DATE( " +
                              rs.getString("attribute_value") +
                              ", 'MM-DD-YYYY') ");
          }
          else if (rs.getString("display_name").equals("SKU") && rs.getString("attribute_operator").toLowerCase().equals("like")) {
            sbCriteria.append(" AND ");
            sbCriteria.append("REGEXP_LIKE(" + rs.getString("table_alias") + "." +
                              rs.getString("db_column_name") + " ,");
            sbCriteria.append(rs.getString("attribute_value").replaceAll("%','","|^").replaceAll("%",""));
            sbCriteria.append(")");
          }
          else if (rs.getString("display_name").equals("Vendor Name")) {
              hasVendorName = true;
              sqlVendor2 = " AND CS_SALESTRANSACTION.GENERICATTRIBUTE8 = dsv.DLRCODE_SCID AND dsv.VENDOR_NAME "+
              rs.getString("attribute_operator") + " (" + rs.getString("attribute_value") + ") ";                      
          } else {
            // Any other row supplies a ready-made SQL fragment, used as given.
            sbCriteria.append(" AND ");
            sbCriteria.append(rs.getString("sql_statement"));
          }
        }
        // Builds the last group after the loop. This also runs when there were no rows; holdSK is
        // then 0, so nothing is saved, but the text is still returned.
        String finalSQL = createCompleteSQL(holdSK,sbSQL,hasVendorName,sqlVendor2,startDate,endDate,ddt,sbCriteria.toString(),eventType);        
        if(holdSK != 0)
          dao.updateSQLForTransactionCreation(comm, holdSK, finalSQL);
        return finalSQL;
      } finally {
        // Closes the result set whether the loop ends normally or throws.
        if (rs != null) { rs.close(); }
      }
    }
    catch (SQLException e) {
      e.printStackTrace();
    }catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }
  /**
   * Appends to the buffer it is given rather than a new one, which is why createSQL clears sbSQL
   * after each save. The order is FROM, the optional vendor sub-select (its leading comma
   * continues sql1's table list), the filled WHERE template, the event filter, the criteria, and
   * then the vendor clause.
   */
  private String createCompleteSQL(
    int holdSK,StringBuffer sbSQL,boolean hasVendorName,String sqlVendor2,String startDate, String endDate,String ddt,String sbCriteria, String eventType){
     sbSQL.append(sql1);
     
     if (hasVendorName){
         sbSQL.append(sqlVendor1);
     }
       
     String tempSQL = sql2.replace("&CompStartDate", startDate);
    tempSQL = tempSQL.replace("&CompEndDate", endDate);
    tempSQL = tempSQL.replace("&DetailDealerType", ddt);
    sbSQL.append(tempSQL);
    sbSQL.append(createSQLForEventTypes(eventType));
     sbSQL.append(sbCriteria);
    if(hasVendorName)
        sbSQL.append(sqlVendor2);
     return sbSQL.toString();
    
  }
  /**
   * Maps an event type to extra filters on the generic attribute columns; any other value adds
   * nothing. Each fragment starts with "AND" without a leading space, which works because it
   * follows the closing parenthesis of sql2's IN list.
   */
  private String createSQLForEventTypes(String eventType){
    if(eventType.equals("ADDONS DEACT"))
              return "AND CS_SALESTRANSACTION.GENERICATTRIBUTE1 = 'SOC' " +
                "AND CS_SALESTRANSACTION.GENERICATTRIBUTE2 = 'DEA' " +
                "AND CS_SALESTRANSACTION.GENERICATTRIBUTE3 = '-' ";
            else if(eventType.equals("ADDONS"))
              return "AND CS_SALESTRANSACTION.GENERICATTRIBUTE1 IN ('SOC','PDSSOC') " +
                "AND CS_SALESTRANSACTION.GENERICATTRIBUTE2 IN ('ACT', 'RE_ACT') " +
                "AND CS_SALESTRANSACTION.GENERICATTRIBUTE3 = '-' ";
             else if(eventType.equals("EQUP"))
              return "AND CS_SALESTRANSACTION.GENERICATTRIBUTE1 = '-' " +
                "AND CS_SALESTRANSACTION.GENERICATTRIBUTE2 = 'EQUP' ";
             else if(eventType.equals("ACT"))
              return "AND CS_SALESTRANSACTION.GENERICATTRIBUTE1 = 'PP' " +
                "AND CS_SALESTRANSACTION.GENERICATTRIBUTE2 IN ('ACT','RE_ACT') ";
             else if(eventType.equals("DEA"))
              return "AND CS_SALESTRANSACTION.GENERICATTRIBUTE1 = 'PP' " +
                "AND CS_SALESTRANSACTION.GENERICATTRIBUTE2 = 'DEA' ";
            else
              return "";

    }
}

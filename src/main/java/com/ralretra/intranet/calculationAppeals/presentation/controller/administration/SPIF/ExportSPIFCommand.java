/*
 * Builds a CSV download of the SPIF records that the calculation appeals manager returns for the
 * SK list named in the request. The header row is composed first, and its columns depend on
 * whether change history was requested. The result list, the raw flag and the header are stored on
 * the request. The response is then reset and one line is streamed per SPIF, with free-text fields
 * quoted and the channel and dealer type arrays joined into single quoted cells. Attribute columns
 * come from the first attribute of each SPIF, and an empty or null result writes "No Data Found"
 * under the header.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.administration.SPIF;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.SPIF.SPIFAttributeDTO;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.SPIF.SPIFDTO;
import com.ralretra.intranet.calculationAppeals.util.CCAStaticMethods;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.io.PrintWriter;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * @see com.ralretra.commissions.framework.web.servlet.command.Command
 */

public class ExportSPIFCommand implements Command{

  /*
   * Writes the selected SPIFs as a CSV download, optionally including change
   * history columns.
   */
  @Override
  public boolean runCommand(RequestManager requestManager) throws Exception {

    StringBuffer headers = new StringBuffer();

    CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();

    HttpServletRequest rm = requestManager.getRequest();

    String spifList = rm.getParameter("listSK");
    // Only the exact value "yes" turns on the history columns; any other value of the parameter
    // yields false.
    boolean exportChangeHist = CCAStaticMethods.checkForNull(rm
        .getParameter("exportChangeHistory")).toString().equals("yes");

    // History columns lead the row, matching the loop below, which writes the history SK and
    // action before the SPIF SK.
    if(exportChangeHist){
      headers.append("SALES_PERF_INCTV_FND_HIST_SK, INFO_ACTION, ");
    }
    headers
        .append("SPIF SK,SPIF Name,Report Name,Event Type,Start Date,End Date,Amount,General Ledger,Channel,Detail Dealer Type,Is Active,");
    headers
        .append("INFO-Create Date,INFO-Created By,INFO-Update Date,INFO-Updated By,");
    // The attribute history columns sit just before the attribute columns, mirroring how each row
    // writes the attribute SK and action first.
    if(exportChangeHist)
      headers.append("SPIF_ATTRIBUTE_SK, ATTR_ACTION, ");
    headers.append("Attribute,Operator,Attribute Value");
    headers
        .append(",Attribute-Create Date,Attribute-Created By,Attribute-Update Date,Attribute-Updated By");

    // The listSK parameter is passed to the manager unchanged, together with the history flag.
    List<SPIFDTO> lst = ejb.exportSPIFS(spifList, exportChangeHist);

    // These attributes expose the data to the request; this command still writes the CSV body
    // itself rather than forwarding.
    rm.setAttribute("exportWFMResults", lst);
    rm.setAttribute("exportChangeHistory", rm
        .getParameter("exportChangeHistory"));
    rm.setAttribute("headerRow", headers.toString());

    HttpServletResponse response = requestManager.getResponse();
    PrintWriter out = response.getWriter();
    StringBuffer output = new StringBuffer();

    // Clears buffered output and headers so that only the CSV content type and the attachment
    // filename set next reach the client.
    response.reset();
    response.setContentType("text/csv");
    response.setHeader("Content-Disposition",
        "Attachment; filename=SPIFExportResults.csv");

    if(headers.toString() != null)
      out.println(headers.toString());
    try{
      // A null list and an empty list take the same path, giving a file with the header row
      // followed by "No Data Found".
      if(lst != null && lst.size() != 0){
        for(SPIFDTO spifDTO : lst){
          if(exportChangeHist){
            output.append(spifDTO.getSpifInfoHistSK() + ",");
            output.append(spifDTO.getChangeHistoryAction() + ",");
          }
          output.append(spifDTO.getSpifSK() + ",");
          // Free text is quoted and its inner quotes doubled, so a name such as Q1 "Hot" Deal is
          // written as "Q1 ""Hot"" Deal" and stays in one cell.
          output.append("\"").append(escapeQuotes(spifDTO.getSpifName()) + "\",");
          output.append("\"").append(escapeQuotes(spifDTO.getReportName()) + "\",");
          output.append(spifDTO.getEventType() + ",");
          output.append(spifDTO.getStartDate() + ",");
          output.append(spifDTO.getEndDate() + ",");
          output.append(spifDTO.getSpifAmount() + ",");
          output.append(spifDTO.getGeneralLedger() + ",");
          // The channel values are joined with commas, so the surrounding quotes are what keep the
          // whole list in the single Channel column.
          output
              .append("\""
                  + CCAStaticMethods.ConvertStringArrayToString(spifDTO
                      .getSpifChannel(), ",",
                      CCAStaticMethods.FIELD_TYPE.CHARACTER) + "\",");
          output
              .append("\""
                  + CCAStaticMethods
                      .ConvertStringArrayToString(spifDTO
                          .getDetailDealerType(), ",",
                          CCAStaticMethods.FIELD_TYPE.CHARACTER) + "\",");
          output.append(spifDTO.getActiveFlagForDisplay() + ",");
          output.append(spifDTO.getCreateDateTime() + ",");
          output.append(spifDTO.getCreatedBy() + ",");
          output.append(spifDTO.getUpdtDateTime() + ",");
          output.append(spifDTO.getUpdtBy() + ",");

          // Only the first attribute of each SPIF is exported. A SPIF with no attributes is
          // written without attribute columns.
          if(!spifDTO.getSpifAttributes().isEmpty()){
            SPIFAttributeDTO spifAttDTO = spifDTO
                .getSpifAttributes().get(0);
            if(exportChangeHist){
              output.append(spifAttDTO.getAttributeSK() + ",");
              output.append(spifAttDTO.getChangeHistoryAction() + ",");
            }
            output.append(spifAttDTO.getAttribDisplayName() + ",");
            output.append(spifAttDTO.getAttrOperator() + ",");
            output.append("\"" + escapeQuotes(spifAttDTO.getAttrValue()) + "\",");
            output.append(spifAttDTO.getCreateDateTime() + ",");
            output.append(spifAttDTO.getCreatedBy() + ",");
            output.append(spifAttDTO.getUpdtDateTime() + ",");
            output.append(spifAttDTO.getUpdtBy() + ",");
          }

          // Each SPIF becomes one line; clearing the shared buffer afterwards keeps the next row
          // from repeating this one's text.
          out.println(output.toString());
          output.setLength(0);
        }
      } else{
        out.println("No Data Found");
      }
    } catch(Exception ex){
      throw ex;
    }

    return true;
  }

  /**
   * String.valueOf turns a null value into the text "null", and each quote becomes two quotes as
   * CSV quoting requires.
   */
  private static String escapeQuotes(Object value){
    return String.valueOf(value).replace("\"", "\"\"");
  }
}

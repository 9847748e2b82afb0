/*
 * Applies one WFM status, plus any resolution values filled in on the page, to a batch of appeals,
 * then reports how many were updated and released for payment. The appeal IDs come either from
 * rerunning the search, when selectCount exceeds 250, or from the appealIds parameter. parsePage
 * turns the page's txt and dd fields into ResolutionMapping entries built from
 * ResolutionDBToJSPMapping. processBulkWFMUpdates then receives the IDs, status, user, mapped
 * values and ddAppealStatus together.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.workforce;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.CCAStaticMethods;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class SaveChangeWFMStatusCommand implements Command {
    public boolean runCommand(RequestManager rm) throws Exception {
        CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
        HttpServletRequest req = rm.getRequest();
        int bulkUpdateCount = 0;
        int appealReleaseCount = 0;
        String whereClause = "";

        // For a selectCount of 300, the URL-decoded whereClause is passed through keptWhereClause
        // with the session, and a non-empty result reruns the search. For 250 or fewer,
        // whereClause stays empty and the IDs come from appealIds.
        if (Integer.parseInt(CCAStaticMethods.checkForNull(req.getParameter("selectCount")).toString()) > 250) {
            whereClause = CCAStaticMethods.keptWhereClause(rm.getSession(), "WFMWhereClauses",
                    CCAStaticMethods.replaceLiteralWithSpecialCharactersForURLEncode(URLDecoder.decode(req.getParameter("whereClause"), "UTF-8")));
        }

        List lstAppeal;

        if (whereClause.length() > 0) {
            lstAppeal = ejb.getWFMAppealsForSearchCriteria(whereClause, "", "GetAll");
            // Reduces the full search rows to their Appeal ID values.
            lstAppeal = WFMHelper.createNewList(lstAppeal,"Appeal ID");
        } else {
            // Drops the first and last character of appealIds before conversion, so a value such
            // as [101,102] is passed on as 101,102.
            lstAppeal =
                CCAStaticMethods.convertStringArrayToList(req.getParameter("appealIds").substring(1,
                                                                                          req.getParameter("appealIds").length() -
                                                                                          1));
        }

        String selectedWFMStatus = rm.getRequest().getParameter("selectedWFMStatus");

        UserProfile user = (UserProfile)rm.getSession().getAttribute("UserProfile");

        // Runs before the bulk update, so an unmapped txt or dd field throws here and nothing is
        // sent for update.
        Map<String, ResolutionMapping> resMappingForSQLUpdate = parsePage(req);

        HashMap<String, Integer> releaseValues;

        try {
            releaseValues =
                    ejb.processBulkWFMUpdates(lstAppeal, selectedWFMStatus, user, resMappingForSQLUpdate, req.getParameter("ddAppealStatus"));

        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception(e.getMessage());
        }

        String message = "Records Updated Successfully - " + releaseValues.get("BulkUpdateCount");

        // The release line is added only for a positive count. With counts 12 and 0, the message
        // is just "Records Updated Successfully - 12".
        if (releaseValues.get("AppealReleaseCount") > 0) {
            message = message + ("<br/><br/>Records Released for Payment - " + releaseValues.get("AppealReleaseCount"));
        }

        rm.getActualRequest().setAttribute("formMessage", message);
        rm.getActualRequest().setAttribute("tempFormMessage", "Bulk Update Counts");
        rm.getActualRequest().setAttribute("title", "Bulk Update Results");

        rm.forwardTo("/GenericConfirmationPage.jsp");

        return true;
    }
    
    /**
    Method parses the Change WFMStatus page, comparing DB mapped names/types to page attributes and putting changes into a map object
    @param req HttpServletRequest request - Format Change Status page request
    @return Map object containing updated resolution values
    */
   private Map<String, ResolutionMapping> parsePage(HttpServletRequest req) throws Exception {
       // A fresh mapping is built on each call, so the values set below belong to this request
       // only.
       Map<String, ResolutionMapping> resMapping = populateResolutionMapping();
       Map<String, ResolutionMapping> resMappingForSQLUpdate = new HashMap<String, ResolutionMapping>();
       Map<String, String[]> requestParams = req.getParameterMap();
       for (Map.Entry<String, String[]> entry : requestParams.entrySet()) {
           String key = entry.getKey();
           String[] value = entry.getValue();
           // Only the first value of each parameter is used, and empty fields are skipped, so they
           // never reach the update map.
           if ((key.startsWith("txt") || key.startsWith("dd")) && value[0].length() > 0) {
               // ddWFMStatus has no entry in the mapping lists, so it is excluded here rather than
               // failing the lookup.
               if (!key.equals("ddWFMStatus")){
                   ResolutionMapping mp = resMapping.get(key);
                   if (mp != null) {
                       // add the value to the ResolutionMapping
                       mp.setValue(value[0]);
                       resMappingForSQLUpdate.put(key, mp);
                   } else {
                       throw new Exception("Mapping of jsp field to DB field failed - Contact IT.");
                   }
               }
           }
       }

       return resMappingForSQLUpdate;
   }
    
    /**
    Method creates resolution mapping object to loop through updated values and gather insert/update table definitions
    @return Map object containing resolution mapping object
    */
    private Map<String, ResolutionMapping> populateResolutionMapping() {
        Map<String, ResolutionMapping> resMapping = new HashMap<String, ResolutionMapping>();
        ResolutionDBToJSPMapping resJSPMap = new ResolutionDBToJSPMapping();
        String key = "";
        
        // Relies on the four lists being index-aligned: for i = 0, txtAAPADJ becomes a mapping to
        // APPEAL_FINAL, RESLTN_AAP_ADJ and Types.FLOAT. Any list shorter than jspName makes get(i)
        // throw IndexOutOfBoundsException.
        for (int i = 0; i < resJSPMap.jspName.size(); i++) { 
            key = resJSPMap.jspName.get(i);
            ResolutionMapping rsMap = new ResolutionMapping();
            rsMap.setTableName(resJSPMap.dbTableName.get(i));
            rsMap.setColumnName(resJSPMap.dbColumnName.get(i));
            rsMap.setColumnType(resJSPMap.dbColumnType.get(i));
            resMapping.put(key, rsMap);
        }
        
        return resMapping;
    }
}

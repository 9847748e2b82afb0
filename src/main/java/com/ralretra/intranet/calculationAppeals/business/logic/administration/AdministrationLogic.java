/*
 * Administration back end for a web intranet: most public methods borrow a connection from the
 * injected data source, pass it to AdministrationDAO or FormDAO, and return the result as a
 * SearchResults wrapper, a Set, a map, a list or a plain value. Each connection is closed by
 * try-with-resources before the method returns, so no connection is held between calls. The only
 * state shared across calls is the data source and the two DAO instances. Several methods do more
 * than delegate. Assignment edits compare the stored set with the submitted array. Approval chains
 * are rebuilt link by link. Banner rows are grouped by message key. Overlay-offer uploads number a
 * batch, map CSV rows to database columns, load them and then store the source file under that
 * batch number.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.administration;

import com.ralretra.commissions.framework.beans.DBSearchResults;
import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.intranet.calculationAppeals.business.logic.forms.FormDAO;
import com.ralretra.intranet.calculationAppeals.util.CCADate;

import java.io.File;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;
import javax.sql.DataSource;

/*
   Business logic for administration functions
*/
public class AdministrationLogic
{
    /**
     * The container injects this from the JNDI name when it manages the instance. The public
     * constructor does not set it, so an instance made with new has no data source and every
     * method that opens a connection fails.
     */
    @Resource(mappedName= "java:jboss/datasources/PortalDataSource")
    private DataSource dtSrc;
    /**
     * One DAO instance serves every call on this object and gets the connection as a parameter
     * each time, so it holds no connection itself.
     */
    AdministrationDAO dao = new AdministrationDAO();
    FormDAO formDAO = new FormDAO();
    
    public AdministrationLogic()
    {
    }

    /**
     * The connection is closed as the method returns, after the DBSearchResults wrapper has been
     * built from the DAO result.
     */
    public SearchResults getSubmittableForms() throws SQLException
    {
        try(
              Connection c = dtSrc.getConnection();
        )
        {
	        return new DBSearchResults(dao.getSubmittableForms(c));
        }
    }
    
    /**
     * This overload uses the caller's connection and closes only the result set, leaving the
     * connection open for the caller. It collects the postypeid column into a set, so duplicate
     * rows collapse and an empty result gives an empty set, not null.
     */
    public Set getAssignedFormInitializers(Connection c, String functionCode) throws SQLException
    {        
        Set set = new HashSet();

        ResultSet rs = dao.getAssignedFormInitializers(c, functionCode);
        
        // The existing result-set variable is named as a resource so it is closed when the loop
        // ends or throws.
        try(
              rs;
        )
        {
            while(rs.next())
                set.add(rs.getString("postypeid"));
        }
        
        return set;
    }
    
    /**
     * Convenience form that opens its own connection and delegates to the overload above.
     */
    public Set getAssignedFormInitializers(String functionCode) throws SQLException
    {
        try(
              Connection c = dtSrc.getConnection();
        )
        {
            return getAssignedFormInitializers(c, functionCode);
        }
    }
    
    /**
     * Brings the stored position assignments for a function in line with the submitted array by
     * adding what is new and deleting what is gone. Positions present in both are left alone.
     * Example: stored {A, B} and submitted [B, C] give one add for C and one delete for A. An
     * empty array deletes every stored assignment.
     */
    public void modifyFormInitAssignments(String functionCode, String[] positions) throws SQLException
    {
        try(
              Connection c = dtSrc.getConnection();
        )
        {
            // This read runs on the same connection before any write, so the set reflects the
            // state before this call.
            Set currentAssignments = getAssignedFormInitializers(c, functionCode);
            
            // Holds every submitted value so the second pass can tell which stored positions were
            // dropped.
            Set newAssignments = new HashSet();
            
            int length = positions.length;
            
            for(int i=0; i<length; i++)
            {
                newAssignments.add(positions[i]);
                
                // Only positions missing from the stored snapshot are inserted. The snapshot
                // itself is not updated inside this loop.
                if(!currentAssignments.contains(positions[i]))
                    dao.addFormInitAssignment(c, functionCode, positions[i]);
            }
            
            // The second pass walks the stored snapshot and deletes each position that was not
            // submitted.
            Iterator iterator = currentAssignments.iterator();
            
            String position = null;
            
            while(iterator.hasNext())
            {
                position = (String) iterator.next();
                
                if(!newAssignments.contains(position))
                    dao.deleteFormInitAssignment(c, functionCode, position);
            }
        }
    }
    
    public SearchResults getAllFunctionCodes() throws SQLException
    {
        try(
              Connection c = dtSrc.getConnection();
        )
        {
	        return new DBSearchResults(dao.getAllFunctionCodes(c));
        }
    }
    
    public SearchResults getAllRoles() throws SQLException
    {
        try(
              Connection c = dtSrc.getConnection();
        )
        {
	        return new DBSearchResults(dao.getAllRoles(c));
        }
    }
    
    /**
     * Returns the distinct cca_role_cd values assigned to the function. An empty result gives an
     * empty set.
     */
    public Set getAssignedRolesForFunction(String functionCode) throws SQLException
    {
        try(
            Connection c = dtSrc.getConnection();
        )
        {
            Set set = new HashSet();

            ResultSet rs = dao.getAssignedRolesForFunction(c, functionCode);

            try(
                rs;
            )
            {
                while(rs.next())
                    set.add(rs.getString("cca_role_cd"));
            }

            return set;
        }
    }
    
    /**
     * Only the presence of a row matters: any returned row makes the answer true, and no column is
     * read.
     */
    public boolean isCompensationDateInClosedPeriod(CCADate cmpsnDate) throws SQLException
    {
        boolean returnValue = false;
        
        try(
            Connection c = dtSrc.getConnection();
        )
        {
            ResultSet rs = dao.isCompensationDateInClosedPeriod(c, cmpsnDate);
            
            try(
                rs;
            )
            {
                if(rs.next())
                {
                    returnValue = true;
                }
            }
        }
        
        return returnValue;
    }
    
    /**
     * Same add-then-delete comparison as modifyFormInitAssignments, applied to roles. The current
     * roles are read through getAssignedRolesForFunction, which opens and closes a second
     * connection before any write on c. Example: stored {R1} and submitted [R1, R2] give one add
     * for R2 and no deletes.
     */
    public void modifyRoleFunctionAssignments(String functionCode, String[] roles) throws SQLException
    {
        try(
              Connection c = dtSrc.getConnection();
        )
        {
            Set currentAssignments = getAssignedRolesForFunction(functionCode);
            
            Set newAssignments = new HashSet();
            
            int length = roles.length;
            
            for(int i=0; i<length; i++)
            {
                newAssignments.add(roles[i]);
                
                if(!currentAssignments.contains(roles[i]))
                    dao.addFunctionRoleAssignment(c, functionCode, roles[i]);
            }
            
            Iterator iterator = currentAssignments.iterator();
            
            String role = null;
            
            while(iterator.hasNext())
            {
                role = (String) iterator.next();
                
                if(!newAssignments.contains(role))
                    dao.deleteFunctionRoleAssignment(c, functionCode, role);
            }
        }
    }
    
    /**
     * Valid and invalid approval chains come from two separate DAO queries. Each is wrapped the
     * same way.
     */
    public SearchResults getValidApprovalChains() throws SQLException
    {
        try(
              Connection c = dtSrc.getConnection();
        )
        {
	        return new DBSearchResults(dao.getValidApprovalChains(c));
        }
    }
    
    public SearchResults getInValidApprovalChains() throws SQLException
    {
        try(
              Connection c = dtSrc.getConnection();
        )
        {
	        return new DBSearchResults(dao.getInValidApprovalChains(c));
        }
    }
    
    public SearchResults getMissingChainInitializationData() throws SQLException
    {
        try(
              Connection c = dtSrc.getConnection();
        )
        {
	        return new DBSearchResults(dao.getMissingChainInitializationData(c));
        }
    }
    
    /**
     * An ApprovalChain is created before the loop, so a chain with no rows comes back empty rather
     * than null. Each row adds one link keyed by its fnctn_aprvl_seq, and the link holds that
     * row's postypeid.
     */
    public ApprovalChain getApprovalChainData(int chainID) throws SQLException
    {
        try(
              Connection c = dtSrc.getConnection();
        )
        {
            ApprovalChain approvalChain = null;

            ResultSet rs = dao.getApprovalChainData(c, chainID);

            try(
                rs;
            )
            {
                approvalChain = new ApprovalChain();

                while(rs.next())
                    approvalChain.putLink(rs.getInt("fnctn_aprvl_seq"), rs.getString("postypeid"));
            }

            return approvalChain;
        }
    }
    
    public void deleteApprovalChain(int chainID) throws SQLException
    {
        try(
              Connection c = dtSrc.getConnection();
        )
        {
	        dao.deleteApprovalChain(c, chainID);
        }
    }

    /**
     * Rewrites a chain as a whole. A chainID of -1 marks a new chain and takes the next id from
     * the DAO. Any other id has all its existing links deleted first. Either way, every link in
     * the chain is then inserted under that id.
     */
    public void updateApprovalChain(int chainID, String functionCode, ApprovalChain chain) throws SQLException
    {
        try(
              Connection c = dtSrc.getConnection();
        )
        {            
            // Deleting before inserting keeps old links from sitting beside the new ones. Without
            // the delete, a chain cut from three levels to two would keep its third level.
            if(chainID == -1)
                chainID = dao.getNextApprovalChainID(c);
            else
                dao.deleteApprovalChain(c, chainID);
            
            Iterator iterator = chain.linkIterator();
        
            Integer key = null;

            while(iterator.hasNext())
            {
                // linkIterator must yield Integer sequence keys, or this cast throws
                // ClassCastException. Each key is used as the sequence number and in the
                // description, so key 2 is stored as sequence 2 with the text "Level 2".
                key = (Integer) iterator.next();

                //description same as level
                dao.insertApprovalChainLink(c, chainID, functionCode, chain.getPostypeIDAtSequence(key), "Level "+key, key.intValue());
            }
        }
    }
    
    /**
     * Reads the first column of the first row as a number and enables the link when it is at least
     * 1. A value of 0 gives false, and 3 gives true. The query is expected to return exactly one
     * row.
     */
    public boolean getCSVDetailLinkStatus(String userID) throws Exception
    {
        try(
              Connection c = dtSrc.getConnection();
        )
        {
            boolean isLinkEnabled = false; 

            ResultSet rs = dao.getCSVDetailLinkStatus(c, userID); 

            try(
                rs;
            )
            {
                rs.next();
                int sk = rs.getInt(1); 

                if(sk >= 1) 
                isLinkEnabled = true; 
            }

            return isLinkEnabled; 
        }
    }
    
    /**
     * Maps RPT_ID to RPT_NAME. As a HashMap it does not keep the query's row order, and a repeated
     * id keeps the last name read.
     */
    public HashMap getCSVReportType(String userID) throws Exception
    {
        HashMap csvReportType = new HashMap();
	
		try(
			  Connection c = dtSrc.getConnection();
		)
        {
            ResultSet rs = dao.getCSVReportType(c, userID); 

            try(
                rs;
            )
            {
                while(rs.next())
                    csvReportType.put(rs.getString("RPT_ID"), rs.getString("RPT_NAME"));
            }

            return csvReportType; 
        }
    }
    
    /**
     * A LinkedHashMap keeps PERIOD_NAME keys in row order, mapped to FILE_NAME. A repeated period
     * replaces the file name but keeps its first position.
     */
    public HashMap getCSVReportDetail(String userID, String reportID) throws Exception
    {
        HashMap orderDetail = new LinkedHashMap();
	
		String PASS_PHRASE = "<pass-phrase>"; 
		String fileName =""; 
		
        try(
              Connection c = dtSrc.getConnection();
        )
        {
            ResultSet rs = dao.getCSVReportDetail(c, userID, reportID); 

            try(
                rs;
            )
            {
                while(rs.next())
                {
                    // Holds only the current row's file name, which is then stored under that
                    // row's period.
                    fileName = rs.getString("FILE_NAME");
                    orderDetail.put(rs.getString("PERIOD_NAME"), fileName);
                }
            }
        }
            
        return orderDetail; 
    }
    
    /**
     * Groups the message rows through createBannerArray with the page "Home", so each banner also
     * collects the job titles from its rows. The list is built before the result set and
     * connection close.
     */
    public ArrayList getMessageData(Banner banner) throws Exception {
        try(
              Connection c = dtSrc.getConnection();
        ){
            ResultSet rs = dao.getMessageData(c, banner);
            try(
                rs;
            ){
	           return new ArrayList(createBannerArray(rs, "Home"));
            }
        }
    }
    
    /**
     * Turns joined message rows into one Banner per msg_sk. The rows must be ordered so that all
     * rows of one message are next to each other; a message whose rows are split becomes two
     * banners. Keys are expected to be positive, because 0 means no banner has started yet.
     * Example for "Home": keys 5, 5, 7 give banner 5 with two job titles and banner 7 with one.
     */
    private ArrayList createBannerArray(ResultSet rs, String page) throws Exception {
        ArrayList bannerArray = new ArrayList();
        Banner banner = null;
        int holdSK = 0;
        
          while(rs.next())
          {
              // A change of key means a new message. The very first row also lands here, because
              // holdSK starts at 0.
              if(holdSK != rs.getInt("msg_sk") ) {
                  //A new message starts: store the previous banner, if there is one
                  if(holdSK > 0) {
                    // The banner finished on the previous rows is stored here, before the code
                    // below replaces the variable with a new Banner.
                    bannerArray.add(banner);
                    holdSK = rs.getInt("msg_sk");
                  }
              }
              else {
                //Add the job title if same banner but use a different job title , this is for UI display
                if(page.equalsIgnoreCase("Home")) {
                    // On the home page, a further row for the same message only adds its job title
                    // to the banner already built.
                    banner.addJobTitles(rs.getString("postypeid"));
                    // Skips rebuilding, so the banner's other fields stay as read from the
                    // message's first row.
                    continue;
                }
              }
            
              // Each new key gets a fresh Banner, filled from this row's columns.
              banner = new Banner();
                
            banner.setSK(rs.getInt("msg_sk"));
            // Records the key that the next row is compared with.
            holdSK = banner.getSK();
            banner.setMessage(rs.getString("msg_txt"));  
            banner.setFontSize(rs.getString("font_size"));  
            banner.setFontColor(rs.getString("font_color"));  
            // Both dates are wrapped in CCADate straight from the eff_dt and trmt_dt date columns.
            banner.setStartDate(new CCADate(rs.getDate("eff_dt")));
            banner.setEndDate(new CCADate(rs.getDate("trmt_dt")));
            banner.setPriority(rs.getString("priority"));
            banner.setCreatedBy(rs.getString("rec_create_userid")); 
            banner.setActiveIndicator(rs.getString("active_ind"));
            banner.setMessageLocation(rs.getString("loc"));

            if(page.equalsIgnoreCase("Home")) {
                banner.addJobTitles(rs.getString("postypeid"));
            }
                
            // A banner is flagged for all job titles only when AllJobTitles is exactly "All". The
            // null check comes first, so a null column leaves the flag unset instead of throwing.
            if(page.equalsIgnoreCase("Home") && rs.getString("AllJobTitles") != null && rs.getString("AllJobTitles").equals("All")) {
                banner.setIsBannerForAllJobTitles(true);
            }
          } //while

          // The last banner has no following key change, so it is stored here. With no rows,
          // holdSK is still 0 and the list stays empty.
          if(holdSK > 0) {
            bannerArray.add(banner);
          }
                
          // Shrinks the list's backing array to its final size before returning.
          bannerArray.trimToSize();
        
          return bannerArray;
    }
          
    /**
     * Returns whatever int the DAO insert reports, unchanged.
     */
    public int insertBannerMessage(Banner banner, String userID) throws Exception {
      try(
          Connection c = dtSrc.getConnection();
        ){
          return dao.insertBannerMessage(c, banner, userID);
        }
    }
    
    public void updateMessage(Banner banner, String userID) throws Exception {
       try(
          Connection c = dtSrc.getConnection();
        ){
          dao.updateMessage(c, banner,userID);
        }
    }
    
    public void updateMessagePriority(Banner banner, String userID) throws Exception {
       try(
          Connection c = dtSrc.getConnection();
        ){
          dao.updateMessagePriority(c, banner, userID);
        }
    }
     
    public void updateMessageInactivateIndicator(Banner banner, String userID) throws Exception {
       try(
          Connection c = dtSrc.getConnection();
        ){
          dao.updateMessageInactivateIndicator(c,banner, userID);
        }
    }
    
    /**
     * Wraps the DAO's list of message creators.
     */
    public SearchResults getMessageCreatedByList() throws Exception {
       try(
          Connection c = dtSrc.getConnection();
        ){
            return new DBSearchResults(dao.getMessageCreatedByList(c));
        }
    }
    
    /**
     * Keeps the periodseq of the last row read. With no rows it returns 0.
     */
    public int getPeriodSeq() throws Exception {
		int periodSeq = 0; 
       try(
          Connection c = dtSrc.getConnection();
         ) {

              ResultSet rs = dao.getPeriodSeq(c);
  
              try(
                     rs;
                 ){
                     while(rs.next())
                     {
                         periodSeq = rs.getInt("periodseq");
                     }
                     
                    return periodSeq; 
                 }
       }
    }
    
     /**
      * Same pattern as getPeriodSeq: it returns the last load_key read, or 0 when there are no
      * rows.
      */
     public int getLoadKeySeq() throws SQLException {
        int seq = 0; 
       try(
            Connection c = dtSrc.getConnection();
         ) {

              ResultSet rs = dao.getLoadKeySeq(c);
  
              try(
                  rs;
                ){
                while(rs.next())
                      {
                          seq = rs.getInt("load_key");
                      }
                      
                      return seq; 
                 }
       }
    }
     
    /**
     * Takes participantType from the first row only. It returns null when the participant has no
     * row for that period.
     */
    public String getParticipantType(String participantID, int periodSeq) throws Exception {
        String participantType = null;
       try(
          Connection c = dtSrc.getConnection();
         ) {

              ResultSet rs = dao.getParticipantType(c, participantID, periodSeq);
  
              try(
                     rs;
                 ){
                     if(rs.next())
                     {
                         participantType = rs.getString("participantType");
                     }
                    return participantType; 
                 }
       }
    }      
    
     /**
      * Despite the name, it returns a flag: true when the query returns at least one row for the
      * participant and period.
      */
     public boolean getParticipantId(String participantId, int periodSeq) throws Exception {
         boolean found = false; 
       try(
          Connection c = dtSrc.getConnection();
         ) {

              ResultSet rs = dao.getParticipantId(c, participantId, periodSeq);
  
              try(
                     rs;
                 ){
                     while(rs.next())
                     {
                         found = true;
                     }
                    return found; 
                 }
       }
    }            
     
    /**
     * All eight transfer fields go to one DAO query. Any row returned means a matching transfer
     * already exists, and the method returns true.
     */
    public boolean validateDuplicate(String fromParticipant,
                                     String fromScid,
                                     String esn,
                                     String subId,
                                     CCADate actvDate,
                                     String toParticipant,
                                     String toScid,
                                     CCADate cmpsnDate) throws Exception {
        boolean found = false;
       
      try(
        Connection c = dtSrc.getConnection();
       ) {

            ResultSet rs = dao.validateDuplicate(c, fromParticipant,
                                                    fromScid,
                                                    esn, 
                                                    subId, 
                                                    actvDate,
                                                    toParticipant, 
                                                    toScid, 
                                                    cmpsnDate);
          
            try(
                  rs;
                 ){
                     while(rs.next())
                     {
                         found = true;
                     }
                    return found; 
                 }
      }
    }      
    
    /**
     * Takes schnlType from the first row only, or returns null when the sales channel has no row
     * for the period.
     */
    public String getSalesChannel(String salesChannelId, int periodSeq) throws Exception {
        String schnlType = null;
       try(
          Connection c = dtSrc.getConnection();
         ) {

              ResultSet rs = dao.getSalesChannel(c, salesChannelId, periodSeq);
  
              try(
                     rs;
                 ){
                     if(rs.next())
                     {
                         schnlType = rs.getString("schnlType");
                     }
                    return schnlType; 
                 }
       }
    }      
    
    //TC Audit Detail(s)
    public SearchResults getTCAuditDetail(int loadKey) throws SQLException
    {
	    try(
		      Connection c = dtSrc.getConnection();
	       )
	    {
	        // Wraps the audit detail rows for the given load key.
	        return new DBSearchResults(dao.getTCAuditDetail(c, loadKey));
	    }
    }

    //TC
    public SearchResults selectSaleTranx(String participantId,
                                         String salesChannelId,
                                         String esn, 
                                         String subId, 
                                         CCADate actvnDate) throws Exception {
        try(
            Connection c = dtSrc.getConnection();
        ){
            // Looks up the sale for a participant, channel, device serial, subscriber and
            // activation date, and returns it as a wrapper.
            return new DBSearchResults(dao.selectSaleTranx(c, participantId,
                                                              salesChannelId, 
                                                              esn,
                                                              subId, 
                                                              actvnDate));
        }
    }
    
    /**
     * Each of the following transfer-credit writes opens and closes its own connection. A caller
     * that chains them does not share one connection across the steps.
     */
    public int insertChrgbkSaleData(SearchResults row, CCADate cmpsnDttm, String userID) throws Exception {
        try(
            Connection c = dtSrc.getConnection();
        ){
          return dao.insertChrgbkSaleData(c, row, cmpsnDttm, userID);

        }
    }
    
    public int insertChrgbkCmsnblSale(SearchResults row,
    	                              CCADate cmpsnDttm,
                                      String tableName,
                                      String userID) throws Exception {
        try(
          Connection c = dtSrc.getConnection();
        ){
          // The target table name is passed through unchanged, so the caller picks which
          // commissionable-sale table gets the row.
          return dao.insertChrgbkCmsnblSale(c, row, cmpsnDttm, tableName, userID);
        }
    }

    public int insertCmsnblSale(SearchResults row, 
                                 String toPayee, 
                                 String toScid, 
                                 String schnlType, 
                                 CCADate cmpsnDttm,
                                 String tableName,
                                 String userID) throws Exception {
        try(
          Connection c = dtSrc.getConnection();
        )        
        {
          // Copies the sale row to the new payee, SCID and channel type, and returns the DAO's int
          // result.
          return dao.insertCmsnblSale(c, row,
                                      toPayee,
                                      toScid,
                                      schnlType,
                                      cmpsnDttm,
                                      tableName,
                                      userID);

        }
    }

    public int insertNewSaleData(SearchResults row, 
                                 String toPayee, 
                                 String toScid, 
                                 String schnlType, 
                                 CCADate cmpsnDttm,
                                 String userID) throws Exception {
        try(
          Connection c = dtSrc.getConnection();
        ){
          return dao.insertNewSaleData(c, row, toPayee,
                                            toScid,
                                            schnlType, 
                                            cmpsnDttm,
                                            userID);
        
        }
    }
    
    /**
     * Updates the sale by its key to the new payee, SCID and channel type, and records the login
     * id with the compensation date.
     */
    public void updateSaleData(int sk, 
                                 String toPayee, 
                                 String toScid, 
                                 String schnlType,
                                 String appLoginID, 
                                 CCADate cmpsnDttm) throws Exception {
        try(
        Connection c = dtSrc.getConnection();
        ){
          dao.updateSaleData(c, sk,
                                toPayee, 
                                toScid, 
                                schnlType,
                                appLoginID, 
                                cmpsnDttm);
        }
    }

    /**
     * Returns the DAO's boolean result for updating the commission subscription identified by
     * csSK.
     */
    public boolean updtCmsnSbscn(int csSK, 
                                  String toPayee, 
                                  String toScid, 
                                  String schnlType,
                                  int newSaleSK, 
                                  CCADate cmpsnDt, 
                                  String appLoginID) throws Exception {
        try(
            Connection c = dtSrc.getConnection();
        ){
          return dao.updtCmsnSbscn(c, csSK,
                                     toPayee, 
                                     toScid,
                                     schnlType,
                                     newSaleSK, 
                                     cmpsnDt,
                                     appLoginID);
        }
    }
    
    /**
     * Returns the list the DAO builds while updating the subscription for key sk.
     */
    public ArrayList updtP2kSbscn(int sk, 
                                 String toPayee, 
                                 String toScid, 
                                 String schnlType, 
                                 int newSaleSK,
                                 CCADate cmpsnDt, 
                                 String appLoginID) throws Exception {
        try(
        Connection c = dtSrc.getConnection();
        ){
          return dao.updtP2kSbscn(c, sk,
                                    toPayee, 
                                    toScid, 
                                    schnlType,
                                    newSaleSK, 
                                    cmpsnDt,
                                    appLoginID);

        }
    }
   
   /**
    * Finds transactions by the source payee and SCID together with the device, subscriber and
    * activation date.
    */
   public SearchResults selectTranx(String fromPayee,
                                    String fromScid,
                                    String esn, 
                                    String subId, 
                                    CCADate actvnDate) throws SQLException
   {
      try(
         Connection c = dtSrc.getConnection();
        )
      {
           return new DBSearchResults(dao.selectTranx(c,
                                                         fromPayee, 
                                                         fromScid,
                                                         esn,
                                                         subId, 
                                                         actvnDate));
         }
   }

   /**
    * The error type and download flag go straight to the DAO, which decides how they shape the
    * query.
    */
   public SearchResults getTCData(TCSearchFields tcFields, String errorType, boolean isForDownload) throws SQLException
   {
      try(
          Connection c = dtSrc.getConnection();
        )
        {
              return new DBSearchResults(dao.getTCData(c, tcFields, errorType, isForDownload));
        }
   }
   
   public SearchResults getTCLoad(TCSearchFields tcFields) throws SQLException
   {
	  try(
        Connection c = dtSrc.getConnection();
      )
      {
            return new DBSearchResults(dao.getTCLoad(c, tcFields));
      }
   }
    
    /**
     * Returns the compensation date of the first entry whose event type is "A2", or null when none
     * matches. Every element must be a TransferCreditResult with a non-null event type id.
     */
    private CCADate getA2CompensationDate(ArrayList audits)
    {
        for(int i=0; i<audits.size(); i++)
        {
            TransferCreditResult tcr = (TransferCreditResult) audits.get(i);
            
            if(tcr.getEventTypeID().equals("A2"))
                return tcr.getCompensationDate();
        }
        
        return null;
    }
    
    /**
     * Linear search that is true when any entry's event type id equals key. An empty list gives
     * false.
     */
    private boolean arrayHasKey(String key, ArrayList audits)
    {
        for(int i=0; i<audits.size(); i++)
        {
            TransferCreditResult tcr = (TransferCreditResult) audits.get(i);
            
            if(tcr.getEventTypeID().equals(key))
                return true;
        }
        
        return false;
    }

    
    //QMF cutoff days are kept in the function variable table
    public SearchResults getQMFCutoffDays() throws SQLException
    {
	  try(
        Connection c = dtSrc.getConnection();
      )
      {
            // Reads the rows stored under the function-variable key "QMFDATES".
            return new DBSearchResults(formDAO.getFunctionVariables(c, "QMFDATES"));
      }
    }
    
    public void updateQMFCutoffDays(CutoffDays cutoffDays, String userID) throws Exception	
    {
        try(
              Connection c = dtSrc.getConnection();
        )
        {
            // Writes the submitted cutoff days, stamped with the user id.
            dao.updateQMFCutoffDays(c, cutoffDays, userID);
            
        }
    }

   //USER Batch FORM	
    public SearchResults getUserBatchExecutingStatus() throws Exception
	    {
		// Collects the procedure names stored under "BATCHJOBS" first, then asks the DAO for their
		// run status on the same connection. The list must be complete before that call.
		ArrayList procedures = new ArrayList();

		try(
	      Connection c = dtSrc.getConnection();

		)
		{
			ResultSet rs = formDAO.getFunctionVariables(c,"BATCHJOBS");
	   
				try(
				    rs;
					){
							while(rs.next())
							{
								// One procedure name per row, kept in the query's row order.
								procedures.add(rs.getString("cca_pos_fnctn_var_strng"));
							}
							    return new DBSearchResults(dao.getUserBatchExecutingStatus(c,procedures));
						}
		}
  }
   	/**
   	 * Counts the "BATCHJOBS" rows, the same source getUserBatchExecutingStatus reads names from,
   	 * so the count matches that list's size.
   	 */
   	public int getBatchJobCount() throws Exception
   	{
   		int count =0;
   		
   		try(
	  		      Connection c = dtSrc.getConnection();
  		  )
  		  {
   						ResultSet rs = formDAO.getFunctionVariables(c, "BATCHJOBS");

							try(
								 rs;
							  ){

							       while(rs.next())
							       {
								   	
							    	   count++;
							       }
						   return count;
							 }
		  		  }
   }
   
   //CompGuide Management Form
     public void createCompGuidShortList(String[] values, String userID) throws Exception
    {
        try(
            Connection c = dtSrc.getConnection();
        )
        {
            // Removes the existing short list first, passing the submitted values, before any new
            // title is inserted.
            dao.deleteCompGuidShortList(c, values, userID);
            
            //fetch the values in a temp ArrayList
            ArrayList assignedList = new ArrayList(values.length);
            // Filled below with the postypeid of every custom title, so those titles can be
            // skipped when inserting.
            ArrayList inCustomTitleList = new ArrayList();
            
	    for(int j = 0; j < values.length; j++) 
		assignedList.add(values[j]);

		// Reads the custom title names on the same connection, after the delete.
		ResultSet rs = formDAO.getCSTitleNames(c); 
		try(                          
		     rs;
	        )
	        {                          
		        while(rs.next())                
		            inCustomTitleList.add(rs.getString("postypeid")); 
		}

		            // Inserts each submitted title that is not a custom title. Example: values [X,
		            // Y] with custom titles [Y] insert only X.
		            Iterator it = assignedList.iterator();

		            while(it.hasNext())
		            {
		            	String title = (String) it.next();
		            	if(inCustomTitleList != null)
		            	{
		            		if(!inCustomTitleList.contains(title))
		            			dao.insertCompGuideShortList(c, title, userID);
		            	}
		            	else
		            		dao.insertCompGuideShortList(c, title, userID);
		 
		            }
        }
    }
     
    public void updateCompGuideEstimator(CompGuideEstimator item) throws Exception
    {
        try(
	            Connection c = dtSrc.getConnection();
            )
        {
	          // Passes the estimator through to the DAO update.
	          dao.updateCompGuideEstimator(c, item);
        }
    }
    
    public void addCompGuideEstimator(CompGuideEstimator item) throws Exception
    {
        try(
	            Connection c = dtSrc.getConnection();
	            )
        {
        	// The key returned by the DAO insert is written back onto the caller's item, so the
        	// caller sees the new key after this returns.
        	item.setSK(dao.addCompGuideEstimator(c, item));
        }
    }
    
    public void deleteCompGuideEstimator(CompGuideEstimator item) throws Exception
    {
         try(
            Connection c = dtSrc.getConnection();
        )
        {
           // Passes the estimator through to the DAO delete.
           dao.deleteCompGuideEstimator(c, item);   
        }
    }
    
    /**
     * Builds one estimator from two queries for the same key: type "A" fills the assignees and
     * type "V" fills the view-only assignees. The first row of each query also sets the blob type,
     * effective date, guide bytes and key. When both return rows, the "V" values overwrite the "A"
     * values. Example: three "A" rows and two "V" rows give three assignees and two view-only
     * assignees. When neither query returns rows, the item comes back with its defaults and the
     * key unset.
     */
    public CompGuideEstimator getCompGuideEstimator(int SK) throws SQLException
    {
    	CompGuideEstimator item = new CompGuideEstimator();
    	
		try(
	            Connection c = dtSrc.getConnection();
	        )
	     {
			 ResultSet rs = dao.getCompGuideEstimator(c, SK, "A");
		        
		        try(
		            rs;
		        )
		        {
		            if(rs.next())
		            {
		                item.addAssignee(rs.getString("hier_postypeid"));
		                item.setBlobType(rs.getString("row_type"));
		                item.setEffectiveDate(new CCADate(rs.getDate("eff_dt")));
		                
		                Blob blob = rs.getBlob("comp_guide");
		                // Blob length is a long, narrowed to int for getBytes. Blob positions
		                // start at 1, so getBytes(1, length) reads the whole guide.
		                int length = (int) blob.length();
		                item.setCompGuide(blob.getBytes(1,length));
		                item.setSK(SK);
		                
		            }
		            
		            // The remaining rows of the same estimator add only their assignee. The other
		            // fields come from the first row.
		            while(rs.next())
		                item.addAssignee(rs.getString("hier_postypeid"));
		        }
		        
		        // The second query runs on the same connection after the first result set has
		        // closed.
		        ResultSet rs2 = dao.getCompGuideEstimator(c, SK, "V");
		        
		        try(
		            rs2;
		        )
		        {
		            if(rs2.next())
		            {
		                item.addViewOnlyAssignee(rs2.getString("hier_postypeid"));
		                item.setBlobType(rs2.getString("row_type"));
		                item.setEffectiveDate(new CCADate(rs2.getDate("eff_dt")));
		                
		                Blob blob = rs2.getBlob("comp_guide");
		                int length = (int) blob.length();
		                item.setCompGuide(blob.getBytes(1,length));
		                item.setSK(SK);
		            }
		            
		            while(rs2.next())
		                item.addViewOnlyAssignee(rs2.getString("hier_postypeid"));
		        }
		}
        
        return item;
    }
    
    /**
     * Single-query form: every row for the given operType, including "V" rows, is added as an
     * ordinary assignee, not as view-only.
     */
    public CompGuideEstimator getCompGuideEstimator(int SK, String operType) throws SQLException
    {
    	CompGuideEstimator item = new CompGuideEstimator();
    	
		try(
				 Connection c = dtSrc.getConnection();
	        )
	     {
			 ResultSet rs = dao.getCompGuideEstimator(c, SK, operType);
		        
		        try(
		            rs;
		        )
		        {
		            if(rs.next())
		            {
		                item.addAssignee(rs.getString("hier_postypeid"));
		                item.setBlobType(rs.getString("row_type"));
		                item.setEffectiveDate(new CCADate(rs.getDate("eff_dt")));

		                Blob blob = rs.getBlob("comp_guide");
		                int length = (int) blob.length();
		                item.setCompGuide(blob.getBytes(1,length));
		                item.setSK(SK);
		            }
		            
		            while(rs.next())
		                item.addAssignee(rs.getString("hier_postypeid"));
		        }
		        
		}
       
        return item;
    }
    
   //EXEC USER BATCH
	     public void executeUserBatch() throws Exception
	    {
	        try(
		              Connection c = dtSrc.getConnection();
	        )
	        {
		           // Starts the user batch through the DAO, on a connection that is closed when
		           // the call returns.
		           dao.executeUserBatch(c);
	        }
	    }
	     
    //Direct Assignment of Estimator
       public SearchResults getEstimatorSearchJobTitles() throws Exception
	    {
        
	        try(
		            Connection c = dtSrc.getConnection();
	        )
	        {
		            // Job titles for the estimator search and for the comp guide search come from
		            // two separate DAO queries.
		            return new DBSearchResults(dao.getEstimatorSearchJobTitles(c));
	         }
	    }
       
       public SearchResults getCompGuideSearchJobTitles() throws Exception
	    {
           try(
       	            Connection c = dtSrc.getConnection();
               )
               {
                   return new DBSearchResults(dao.getCompGuideSearchJobTitles(c));
               }
	    }
   
       /**
        * Picks how to call the DAO from which of the two arrays are empty; both arrays must be
        * non-null. Both empty: the DAO gets an empty array and "N". Both non-empty: the assigned
        * list is marked "Y" and then the unassigned list "N". Only unassigned non-empty: handled
        * like both empty. Only assigned non-empty: the assigned list is marked "Y".
        */
       public void updatePositionStatistics(String[] assignedPositionStats, String[] unassignedPositionStats, String userID) throws SQLException
	    {
	    	   
	    	// A shared zero-length array handed to the DAO in the cases that pass no positions.
	    	String[] emptyStringArray = new String[0]; 
	        try(
		              Connection c = dtSrc.getConnection();
	        )
	        {
	            
	           if((unassignedPositionStats.length == 0) && (assignedPositionStats.length == 0))
		            dao.updatePositionStatistics(c, emptyStringArray, "N",userID);
	            else if((unassignedPositionStats.length > 0) && (assignedPositionStats.length > 0))
		            {   
		             
		            	// Assigned positions are written before unassigned ones, both on the same
		            	// connection.
		            	dao.updatePositionStatistics(c, assignedPositionStats, "Y",userID);
		            	dao.updatePositionStatistics(c, unassignedPositionStats, "N",userID);
		            }
	            else if((unassignedPositionStats.length > 0) && (assignedPositionStats.length == 0))
		            {
	            	
		              dao.updatePositionStatistics(c, emptyStringArray, "N",userID);
		              
		            }
	            else if((unassignedPositionStats.length == 0) && (assignedPositionStats.length > 0))
		            {
	            	
		             	dao.updatePositionStatistics(c,assignedPositionStats,"Y",userID);
		              
		            }
	           
	      }
	    }
   
	    
	    //HRIS Forms
       public SearchResults getHRISMessageTypes() throws Exception
	    {
	        
	        try(
	            Connection c = dtSrc.getConnection();
	        )
	        {
	            // The HRIS message types, message names and run types come from three separate DAO
	            // lookups.
	            return new DBSearchResults(dao.getHRISMessageTypes(c));
	        }
       }
	    
       public SearchResults getHRISMessageNames() throws Exception
	    {
	        
	        try(
		            Connection c = dtSrc.getConnection();
	        )
	        {
		            return new DBSearchResults(dao.getHRISMessageNames(c));
		         }
	    }
       
       public SearchResults getHRISRunTypes() throws Exception
	    {
	        
	        try(
	                Connection c = dtSrc.getConnection();
		  )
	      {
	            return new DBSearchResults(dao.getHRISRunTypes(c));
		    }
	    }
   
       public SearchResults getHRISDetailResults(HRISSearch hrisSearch) throws Exception
	    {
	    	       
	        try(
		             Connection c = dtSrc.getConnection();
		        )
	        {
	        	// The search object goes to the DAO as is. The detail and summary searches differ
	        	// only in the DAO method called.
	        	return new DBSearchResults(dao.getHRISDetailResults(c, hrisSearch));
	        	
	        }
	    }
   
   	 public SearchResults getHRISSummaryResults(HRISSearch hrisSearch) throws Exception
	    {
	    	       
	        try(
		               Connection c = dtSrc.getConnection();
		        )
	        {
	        	return new DBSearchResults(dao.getHRISSummaryResults(c,hrisSearch));
	        	
	        }
	    }
	 
	 	public SearchResults getHRISDetailRecord(String msgSK, String loadSK, CCADate runDate) throws Exception
	    {
	    	       
	        try(
		              Connection c = dtSrc.getConnection();
		        )
	        {
	        	// The message and load keys are passed as strings, together with the run date.
	        	return new DBSearchResults(dao.getHRISDetailRecord(c, msgSK, loadSK, runDate));
	        	
	        }
	    }
	 	
	 	public SearchResults getPeriodsForDisplay() throws Exception
	    {
	    	       
	        try(
		           Connection c = dtSrc.getConnection();
		        )
	        {
	        	return new DBSearchResults(dao.getPeriodsForDisplay(c));
	        	
	        }
	    }	 
   
   	 public SearchResults getDatesForHRISIgnoreSearch() throws Exception
	    {
	    	       
	        try(
	                Connection c = dtSrc.getConnection();
		        )
	        {
	        	return new DBSearchResults(dao.getDatesForHRISIgnoreSearch(c));
	        	
	        }
	    }	 
   	 
   	 /**
   	  * The period and sequence numbers go straight to the DAO query.
   	  */
   	 public SearchResults getHRISIgnoreStatusData(int period, int seq) throws SQLException
 	    {
     	       
    	        try(
                    Connection c = dtSrc.getConnection();
     	        )
     	        {
     	        	return new DBSearchResults(dao.getHRISIgnoreStatusData(c, period, seq));
     	        }
 	    }
   
   	 public SearchResults getAllCurrentCommissionAnalysts() throws Exception
	    {
   		
   		try(
				    Connection c = dtSrc.getConnection();
			   )
		   {
			        return new DBSearchResults(dao.getAllCurrentCommissionAnalysts(c));
		   }
	    }	 
   	 
   	 /**
   	  * Set of cca_user_net_id values for analysts with an assignment. Duplicate rows collapse, and
   	  * no rows give an empty set.
   	  */
   	 public Set getAssignedCommissionAnalysts() throws Exception
     {
    	 
    	   Set set = new HashSet();
    	  
    	    try(
			              Connection c = dtSrc.getConnection();
			    )
			    {
			            
			    	ResultSet rs = dao.getAssignedCommissionAnalysts(c);
		           
			    				try(
			    				    rs;
			    					){
			    							while(rs.next())
			    							{
			    								set.add(rs.getString("cca_user_net_id"));
			    							}
			    						    return set;
			    						}
			     
			   }
    	    
     }
   
   	public void updateHRISAdminSetupFormAssignments(String[] assignedValues, String[] unassignedValues, String userID) throws Exception
	    {
	    	   
	      try(
		             Connection c = dtSrc.getConnection();
		    )
	      {
	            
	           // Assigned users are given "SysAdminHR" and unassigned users "SysAdmin", in that
	           // order on one connection.
	           dao.updateHRISAdminSetupFormAssignments(c, assignedValues,"SysAdminHR",userID);
	           dao.updateHRISAdminSetupFormAssignments(c,unassignedValues,"SysAdmin",userID);
	           
	      }
	    }
	    
	    public void updateInsertHRISArchiveStatus(String[] values) throws Exception
	    {
	    	   
	        try(
		              Connection c = dtSrc.getConnection();
		        )
	        {
	            
	        	// Every submitted value is passed with the status "YES".
	        	dao.updateInsertHRISArchiveStatus(c, values, "YES");
	            
	      }
	    }    
	    
	    public SearchResults getHRISRunDatesSearchResults(CCADate startDate, CCADate endDate) throws Exception
	    {
	        try(
		            Connection c = dtSrc.getConnection();
	        )
	        {
	        	// The start and end dates bound the run-date search.
	        	return new DBSearchResults(dao.getHRISRunDatesSearchResults(c, startDate, endDate));
	        	
	        }
	    }
	    
   	 public SearchResults getDealerEmailAddress() throws SQLException
	     {
	   	    	       
   	        try(
	   	           Connection c = dtSrc.getConnection();
	   	        )
	        {
		        // Wraps the DAO's dealer email address rows.
		        return new DBSearchResults(dao.getDealerEmailAddress(c));
		    }
	     }
   	 
   	public void approvedDealerEmailStatus(String ncbNumber , String period) throws Exception
    {
    	   
      try(
	           Connection c = dtSrc.getConnection();
	      )
      {
            
           // The approved and pending updates take the same dealer number and period and differ
           // only in the DAO method called.
           dao.approvedDealerEmailStatus(c,ncbNumber, period);
           
      }
   }
   	
   	public void pendingDealerEmailStatus(String ncbNumber , String period) throws Exception
  {
  	   
    try(
	             Connection c = dtSrc.getConnection();
	    )
    {
          
         dao.pendingDealerEmailStatus(c,ncbNumber, period);
         
    }
 }
   	
	     public SearchResults getAdjustmentsLoadHistory() throws SQLException
	    {
	        try(
		              Connection c = dtSrc.getConnection();
	        )
	        {
	        	// The adjustment and deposit queries below each pass the file name, where one is
	        	// taken, unchanged to the DAO and wrap its result.
	        	return new DBSearchResults(dao.getAdjustmentsLoadHistory(c));
	        }
	    }
	    
	    public SearchResults getAdjustmentsLoad() throws SQLException
	    {
	        try(
		              Connection c = dtSrc.getConnection();
	        )
	        {
	                return new DBSearchResults(dao.getAdjustmentsLoad(c));
	        }
	    }
	    public SearchResults getDeposits() throws SQLException
	    {
	        try(
		              Connection c = dtSrc.getConnection();
	        )
	        {
	                return new DBSearchResults(dao.getDeposits(c));
	        }
	    }
	    
	    public SearchResults getAdjustmentsUploaded(String loadfilename) throws SQLException
	    {
	        try(
		              Connection c = dtSrc.getConnection();
	        )
	        {
	                return new DBSearchResults(dao.getAdjustmentsUploaded(c, loadfilename));
	        }
	    }
	    
	    public SearchResults getAdjustmentsErrorCount(String loadfilename) throws SQLException
	    {
	        try(
		              Connection c = dtSrc.getConnection();
	        )
	        {
	                return new DBSearchResults(dao.getAdjustmentsErrorCount(c, loadfilename));
	        }
	    }
	    
	    public SearchResults getAdjustmentsLoadError(String loadfilename) throws SQLException
	    {
	        try(
		              Connection c = dtSrc.getConnection();
	        )
	        {
	                return new DBSearchResults(dao.getAdjustmentsLoadError(c, loadfilename));
	        }
	    }
	    
	    public SearchResults getAdjustmentsHistoryError(String loadfilename) throws SQLException
	    {
	        try(
		              Connection c = dtSrc.getConnection();
	        )
	        {
	                return new DBSearchResults(dao.getAdjustmentsHistoryError(c, loadfilename));
	        }
	    }

	    public SearchResults getAdjustmentsHistoryErrorCount(String loadfilename) throws SQLException
	    {
	        try(
	              Connection c = dtSrc.getConnection();
	        )
	        {
	                return new DBSearchResults(dao.getAdjustmentsHistoryErrorCount(c, loadfilename));
	        }
	    }
	    
	    public SearchResults getDepositsUploaded(String depositsFilename) throws SQLException
	    {
	        try(
	              Connection c = dtSrc.getConnection();
	        )
	        {
	                return new DBSearchResults(dao.getDepositsUploaded(c, depositsFilename));
	        }
	    }
	    
	    public SearchResults getDepositsStageFlagCount(String depositsFilename) throws SQLException
	    {
	        try(
	              Connection c = dtSrc.getConnection();
	        )
	        {
	                return new DBSearchResults(dao.getDepositsStageFlagCount(c, depositsFilename));
	        }
	    }
	    
	    public SearchResults getDepositsDetails(String depositsFilename) throws SQLException
	    {
	        try(
	              Connection c = dtSrc.getConnection();
	        )
	        {
	                return new DBSearchResults(dao.getDepositsDetails(c, depositsFilename));
	        }
	    }
	    
	    public SearchResults getSCIDPosTiltes(String functionCode) throws SQLException
	    {
	        try(
	               Connection c = dtSrc.getConnection();
	        )
	        {
	                // Position titles for the function code. The next method takes a postypeid and
	                // returns cutoff dates together with titles.
	                return new DBSearchResults(dao.getSCIDPosTiltes(c, functionCode));
	        }
	    }
	    
	    public SearchResults getSCIDCutoffDatesAndPosTiltes(String postypeid) throws SQLException
	    {
	        try(
	               Connection c = dtSrc.getConnection();
	        )
	        {
	                return new DBSearchResults(dao.getSCIDCutoffDatesAndPosTiltes(c,postypeid));
	        }
	    }
	    
	    public void updateSCIDCutoffDays(String userId, SCIDCutoffDays scidCutoff) throws SQLException, Exception
	    {
	    	try(
		               Connection c = dtSrc.getConnection();
		        )
		        {
		               // Writes the SCID cutoff values, stamped with the user id.
		               dao.updateSCIDCutoffDays(c,userId,scidCutoff);
		               
		        }
	    }
	    
	 // NIO
	    
	    public SearchResults getNIOTemplateHeaders() throws SQLException
	    {
	      try(
                 Connection c = dtSrc.getConnection();
              )
	       {
	        // Wraps the NIO template header rows.
	        return new DBSearchResults(dao.getNIOTemplateHeaders(c));  
	      } 
	    }
	    
	    //Get LockDownDate
	    public SearchResults getNIOLockDownDate() throws SQLException
	    {
	      try(
                Connection c = dtSrc.getConnection();
             )
	      {
	        
               return new DBSearchResults(dao.getNIOLockDownDate(c));
	      }  
	    }
	    
	     //Get CorpIdentifier
	    public SearchResults getNIOCorpIdentifier() throws SQLException
	    {
	      try(
	    	   Connection c = dtSrc.getConnection();
	    	  )
	      {
		         
	       return new DBSearchResults(dao.getNIOCorpIdentifier(c));
		  
	     }
	    }
	    
	    /**
	     * Reads pos_fnctn_var_strng from each row as a string, in row order. The rows are read
	     * after the connection's try block has ended.
	     */
	    public ArrayList getNIODealerType(String dealerType) throws SQLException
	    {
	    
         ArrayList dealerTypeLst = new ArrayList();	
	     SearchResults dealerTypeRslts=null;
		  try(
	 	            Connection c = dtSrc.getConnection();
		  )
		  {
		        dealerTypeRslts = new DBSearchResults(dao.getNIODealerType(c,dealerType));
	      }	      
		  
		  if(dealerTypeRslts != null) {
	       while(dealerTypeRslts.nextRow())
    	    	dealerTypeLst.add(dealerTypeRslts.getValue("pos_fnctn_var_strng").toString()); 	       
	        	
	      } 
		  
		  return dealerTypeLst;
    }

	    public SearchResults getNIOBatchIdSEQ() throws SQLException
	    {
	      try(
	    	  Connection c = dtSrc.getConnection();
		  )
		  {
		  
		  return new DBSearchResults(dao.getNIOBatchIdSEQ(c));
		  }
	    }
	    
	    
	    public SearchResults getNIOContract() throws SQLException
	    {
	       try(
		    	    Connection c = dtSrc.getConnection();
		  )
		  {
	            return new DBSearchResults(dao.getNIOContract(c));	      	
	      }  
	    }
	    
	    /**
	     * rangeValues is positional: index 0 is the oldest start date, 1 the latest end date, 2
	     * the list of model ids and 3 the list of detail dealer type ids. Fewer entries throw
	     * IndexOutOfBoundsException, and other types throw ClassCastException.
	     */
	    public SearchResults getNIOSuccessOffers(ArrayList rangeValues) throws SQLException
	    {
	     CCADate oldestStartDate = (CCADate)rangeValues.get(0);
	     CCADate latestEndDate = (CCADate)rangeValues.get(1);
	     ArrayList allModelIds = (ArrayList)rangeValues.get(2);
	     ArrayList allDetailDealerTypeIds = (ArrayList)rangeValues.get(3);
	     
	       try(
	    		    Connection c = dtSrc.getConnection();
	          )
	          {
		        return new DBSearchResults(dao.getNIOSuccessOffers(c,oldestStartDate,latestEndDate,allModelIds,allDetailDealerTypeIds));	   
		 
	          }
	    }
	    
	    public void insertOvrlySuccessOfrs(List successList,String nioBatchId, String userId ) throws Exception
	    {
	       
	        try(
	              Connection c = dtSrc.getConnection();
	        )
   	        {
	        	// Success offers, failure offers and the source file each have their own method
	        	// with its own connection. loadOverlayOffersAndFile below does all three on one
	        	// connection.
	        	dao.insertOvrlySuccessOfrs(c, successList,nioBatchId,userId);
	        } 	
	    }
	    
	    public void insertOvrlyFailureOfrs(List failureList,String nioBatchId, String userId ) throws Exception
	    {
	    	       
	         try(
	              Connection c = dtSrc.getConnection();
	         )
	         {
	        	dao.insertOvrlyFailureOfrs(c, failureList,nioBatchId,userId);
	         }
	    }    
	    
	   public void insertOvrlyfrFile(File file,String nioBatchId, String userId ) throws Exception
	    {
	    	
	        try(
	              Connection c = dtSrc.getConnection();
            )
            {      
              dao.insertOvrlyfrFile(c,file, nioBatchId,userId);	         	
	        }  	  
	    } 	
	    
		/**
		 * Maps ERROR_CD to ERROR_DESC. A repeated code keeps the last description read.
		 */
		public HashMap getErrorCodeDesc() throws Exception {
			
			HashMap errorDesc = new HashMap();			
	
			try(
					 Connection c = dtSrc.getConnection();
					) {
	
			 ResultSet rs = dao.getErrorCodeDesc(c);
	
					try(
							 rs;
							) {
	
						   while(rs.next())
						   {
							   errorDesc.put(rs.getString("ERROR_CD"), rs.getString("ERROR_DESC"));
						   }
				  
				   return errorDesc;  

					}
			}
			
		} 	
		
		public SearchResults getNIOMarket() throws SQLException
	    {
	      try(
	    	 Connection c = dtSrc.getConnection();
	    	) {
			  
	      return new DBSearchResults(dao.getNIOMarket(c));
			
	      } 
	    }

	// NAT Online Overlay Offers
		public String getOverlayPorcessStatus() throws Exception {
			// Stays null unless the query returns a row, and then takes prcs_stat_stus from the
			// first row only.
			String overLayProcessStatus = null;

			try (Connection c = dtSrc.getConnection();) {

				ResultSet rs = dao.getOverlayPorcessStatus(c);

				try (rs;) {

					if (rs.next()) {
						overLayProcessStatus = rs.getString("prcs_stat_stus");
					}

					return overLayProcessStatus;
				}
			}
		}
		// Nat Overlay Offers - Get Dealer Type
		public ArrayList getNatOffrComDealerType(String dealerType) throws SQLException {
				// Same row-to-string collection as getNIODealerType, using the NAT offer dealer
				// type query.
				ArrayList dealerTypeLst = new ArrayList();
					SearchResults dealerTypeRslts=null;
				  try(
			 	            Connection c = dtSrc.getConnection();
				  )
				  {
				        dealerTypeRslts = new DBSearchResults(dao.getNatOffrComDealerType(c,dealerType));
			      }	      
				  
				  if(dealerTypeRslts != null) {
			       while(dealerTypeRslts.nextRow())
		    	    	dealerTypeLst.add(dealerTypeRslts.getValue("pos_fnctn_var_strng").toString()); 	       
			        	
			      } 
				  
				  return dealerTypeLst;
		    }
		
		/**
		 * Collects pos_fnctn_var_strng from each category row as a string, in row order.
		 */
		public ArrayList getNatOffrCategory() throws SQLException {
			ArrayList categoryTypeLst = new ArrayList();
			SearchResults categoryTypeRslts;
			
			try(
					Connection c = dtSrc.getConnection();)
			{
				categoryTypeRslts = (new DBSearchResults(dao.getNatOffrCategory(c)));
			}
			
			if(categoryTypeRslts != null) {
	    	      while(categoryTypeRslts.nextRow())
	    	    	  categoryTypeLst.add(categoryTypeRslts.getValue("pos_fnctn_var_strng").toString()); 	       
	        	
	            }
	    	return categoryTypeLst;
			}
		
		
			/**
			 * Two steps in a fixed order: the CSV rows are loaded first, which also assigns the
			 * batch number, and then the file is stored under that number on a new connection. A
			 * failure while storing the file is printed and rethrown as a plain Exception carrying
			 * only the message, after the rows have already been loaded.
			 */
			public void uploadNatOfferFiles(SearchResults csvFile, String fileName,File nioAdminFile, String userID) throws Exception{
				int batchID=0;

				batchID = uploadNatOfferFileDataToDB(csvFile, userID);
				int offer_batch_id = batchID;
				try {

					try (Connection c = dtSrc.getConnection();) {
						dao.insertNatOverlayFile(c, fileName, nioAdminFile, offer_batch_id, userID);
					}

				} catch (Exception exception) {
					exception.printStackTrace();
					throw new Exception(exception.getMessage());
				}

			}
			
			/**
			 * Same two steps as uploadNatOfferFiles, but the rows go through the IB mapping and
			 * loader. The file is stored with the same insertNatOverlayFile call.
			 */
			public void uploadIBOverlayOfferFiles(SearchResults csvFile, String fileName,File nioAdminFile, String userID) throws Exception{
				int batchID=0;

				batchID = uploadIBOverlayOfferFileDataToDB(csvFile, userID);
				int offer_batch_id = batchID;
				try {

					try (Connection c = dtSrc.getConnection();) {
						dao.insertNatOverlayFile(c, fileName, nioAdminFile, offer_batch_id, userID);
					}

				} catch (Exception exception) {
					exception.printStackTrace();
					throw new Exception(exception.getMessage());
				}

			}
			
			/**
			 * Assigns the next batch number, checks the CSV headers, turns every row into an
			 * ordered list of strings, loads them through uploadNatOfferRecords and returns the
			 * batch number.
			 */
			public int uploadNatOfferFileDataToDB(SearchResults csvFile, String userID) throws Exception {
				int offer_batch_id = 0;

				try (Connection c = dtSrc.getConnection();) {
					ResultSet rs = dao.getNatOfferTableBatchID(c);

					try (rs;) {
						// A missing row or a null OFFER_BATCH_ID leaves the value at 0, so the
						// first batch becomes 1.
						if (rs.next() && rs.getString("OFFER_BATCH_ID") != null)
							offer_batch_id = rs.getInt("OFFER_BATCH_ID");

					}
				}
				// The new batch is one past the stored value: a stored 41 gives batch 42.
				offer_batch_id++;

				// Prepare the CSV headers
				ICSVDBMapping mapping = new NatOvrlyCSVDBMappings();
				// The mapping entries fix the column order used for every row's value list.
				ArrayList lstMapping = mapping.getMapping();

				// The six fixed column names line up one to one with the six values: sequence
				// NEXTVAL for the key, the batch number, the quoted user id, SYSDATE, and two
				// nulls for the update fields. For batch 42 and user O'Neil the values start
				// "NAT_SLS_MKT_OFFER_SEQ.NEXTVAL,42,'O''Neil',SYSDATE". A null user id becomes the
				// text 'null'.
				mapping.setRequiredSQLFields(
						"OFFER_SK, OFFER_BATCH_ID, REC_CREATE_USERID, REC_CREATE_DTTM, REC_UPDT_USERID, REC_UPDT_DTTM, ");
				// user id goes into a SQL literal, so quotes are doubled
				mapping.setRequiredSQLValues("NAT_SLS_MKT_OFFER_SEQ.NEXTVAL," + offer_batch_id + ",'"
						+ String.valueOf(userID).replace("'", "''") + "',SYSDATE,null, null,");

				SearchResults dataFile = csvFile;
				ArrayList fileValues = new ArrayList();

				// Validate the CSV columns in the input file with required DB Columns
				String errorMessage = mapping.validateCSVColumnHeader(dataFile);

				if (errorMessage != "")
					throw new Exception(errorMessage);

				// Position i of each row list holds the CSV value for mapping entry i, read by
				// that entry's CSV column name and turned into a string.
				while (dataFile.nextRow()) {

					ArrayList lstRecordValues = new ArrayList();
					for (int i = 0; i < lstMapping.size(); i++) {
						lstRecordValues
								.add(dataFile.getValue(((CSVDBMapping) lstMapping.get(i)).getCsvColumnName()).toString());
					}

					fileValues.add(lstRecordValues);
				}

				// The mapping now carries both the fixed SQL prefix and every row's values for the
				// loader.
				mapping.setDBValues(fileValues);

				try {

					try (Connection c1 = dtSrc.getConnection();) {
						// A load failure is printed and rethrown as a plain Exception with only
						// its message. The batch number is returned only after the load succeeds.
						uploadNatOfferRecords(mapping, userID);
					}
				} catch (Exception exception) {
					exception.printStackTrace();
					throw new Exception(exception.getMessage());
				}
				return offer_batch_id;
			}
			
			/**
			 * Same steps as uploadNatOfferFileDataToDB, except for the IB mapping class, the extra
			 * IS_IB_OVERLAY column set to 'Y' and the IB loader. It reads the batch number from
			 * the same source and uses the same key sequence, so NAT and IB uploads share one
			 * batch numbering.
			 */
			public int uploadIBOverlayOfferFileDataToDB(SearchResults csvFile, String userID) throws Exception {
				int offer_batch_id = 0;

				try (Connection c = dtSrc.getConnection();) {
					ResultSet rs = dao.getNatOfferTableBatchID(c);

					try (rs;) {
						if (rs.next() && rs.getString("OFFER_BATCH_ID") != null)
							offer_batch_id = rs.getInt("OFFER_BATCH_ID");

					}
				}
				offer_batch_id++;

				// Prepare the CSV headers
				ICSVDBMapping mapping = new IBOvrlyCSVDBMappings();
				ArrayList lstMapping = mapping.getMapping();

				// Seven names now match seven values, the last pair being IS_IB_OVERLAY and 'Y'.
				mapping.setRequiredSQLFields(
						"OFFER_SK, OFFER_BATCH_ID, REC_CREATE_USERID, REC_CREATE_DTTM, REC_UPDT_USERID, REC_UPDT_DTTM, IS_IB_OVERLAY, ");
				// user id goes into a SQL literal, so quotes are doubled
				mapping.setRequiredSQLValues("NAT_SLS_MKT_OFFER_SEQ.NEXTVAL," + offer_batch_id + ",'"
						+ String.valueOf(userID).replace("'", "''") + "',SYSDATE,null, null, 'Y', ");

				SearchResults dataFile = csvFile;
				ArrayList fileValues = new ArrayList();

				// Validate the CSV columns in the input file with required DB Columns
				String errorMessage = mapping.validateCSVColumnHeader(dataFile);

				if (errorMessage != "")
					throw new Exception(errorMessage);

				while (dataFile.nextRow()) {

					ArrayList lstRecordValues = new ArrayList();
					for (int i = 0; i < lstMapping.size(); i++) {
						lstRecordValues
								.add(dataFile.getValue(((CSVDBMapping) lstMapping.get(i)).getCsvColumnName()).toString());
					}

					fileValues.add(lstRecordValues);
				}

				mapping.setDBValues(fileValues);

				try {

					try (Connection c1 = dtSrc.getConnection();) {
						// Rows are loaded through the IB loader, with the same print-and-rethrow
						// handling as the NAT path.
						uploadIBOfferRecords(mapping, userID);
					}
				} catch (Exception exception) {
					exception.printStackTrace();
					throw new Exception(exception.getMessage());
				}
				return offer_batch_id;
			}
			
			public boolean uploadNatOfferRecords(ICSVDBMapping mapping, String userId) throws Exception {
				try (Connection c = dtSrc.getConnection();) {
					// Each loader returns the DAO's boolean result and closes its own connection.
					return dao.uploadNatOfferRecords(c, mapping, userId);
				}
			}

			public boolean uploadIBOfferRecords(ICSVDBMapping mapping, String userId) throws Exception {
				try (Connection c = dtSrc.getConnection();) {
					return dao.uploadIBOfferRecords(c, mapping, userId);
				}
			}
			
			/**
			 * Stores the file under the given batch number. Its name is the last part of the path,
			 * so "/tmp/offers.csv" is saved as "offers.csv".
			 */
			public void prepareUploadBlobRecord(File nioAdminFile, String userID, int batchID ) throws Exception {

				// store the file under its own name
				String fileName = nioAdminFile.getName();

				int offer_batch_id = batchID;
				try {
					// Blob uploads
					try (Connection c = dtSrc.getConnection();) {
							// Upload file, filename and batch-id
							dao.insertNatOverlayFile(c, fileName, nioAdminFile, offer_batch_id, userID);
					}

				} catch (Exception exception) {
					// As in the upload methods, the original exception type and stack are not
					// passed on, only the message.
					exception.printStackTrace();
					throw new Exception(exception.getMessage());
				}
			}	
			
			// Delete existing NAT offer records for the dealer type and date range
			public void deleteExistNatOfferRecords(String dealerType, String startDate, String endDate) throws Exception {
				try(
			              Connection c = dtSrc.getConnection();
			     ){
				// The dealer type and both dates go to the DAO as strings.
				dao.deleteExistNatOfferRecords(c, dealerType, startDate, endDate);
			}
			}
			
			public void deleteExistIBOfferRecords(String dealerType, String startDate, String endDate) throws Exception {
				try(
			              Connection c = dtSrc.getConnection();
			     ){
				dao.deleteExistIBOfferRecords(c, dealerType, startDate, endDate);
			}
			}
			
			// Get Channel Detail dealer type
			public ArrayList<String> getChannelDetailDealerType(String channel) throws Exception {

				// Collects CHANNEL_DEALER from each row as a string, in row order. The rows are
				// read after the connection's try block has ended.
				ArrayList<String> lst = new ArrayList<String>();
				SearchResults sr = null;

				try (

						Connection c = dtSrc.getConnection();) {
					sr = new DBSearchResults(dao.getChannelDetailDealerType(c, channel));
				}

				if (sr != null) {
					while (sr.nextRow()) {
						lst.add(sr.getValue("CHANNEL_DEALER").toString());
					}
				}
				return lst;
			}
			
			/**
			 * Runs the three inserts on one connection in a fixed order: success offers, failure
			 * offers, then the file. If one throws, the later ones do not run, and this method
			 * does no rollback of its own.
			 */
			public void loadOverlayOffersAndFile(ArrayList csvSuccessOfferLst, ArrayList csvFailureOfferLst, String batchID, String userID, File nioAdminFile) throws Exception {
				try 
				{
					
					try (Connection c = dtSrc.getConnection();) {
						dao.insertOvrlySuccessOfrs(c, csvSuccessOfferLst, batchID, userID);
						dao.insertOvrlyFailureOfrs(c, csvFailureOfferLst, batchID, userID);
						dao.insertOvrlyfrFile(c, nioAdminFile, batchID, userID);					
					}
				}
				catch (Exception exception) {
					exception.printStackTrace();
					// Unlike the upload methods, this rethrows the original exception unchanged
					// after printing it.
					throw exception;
				 			
				}
			}
}

package com.ralretra.intranet.calculationAppeals.business.ejb;

import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.ApprovalChain;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.Banner;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.CompGuideEstimator;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.CutoffDays;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.DiRT.AppealWindowItem;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.DiRT.DataDictionaryItem;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.DiRT.RuleItem;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.HRISSearch;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.SCIDCutoffDays;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.SPIF.AttributeMappingDTO;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.SPIF.AttributeValueDTO;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.SPIF.SPIFDTO;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.SPIF.SPIFSearchDTO;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.SPIF.SearchAttributeMappingDTO;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.TCSearchFields;
import com.ralretra.intranet.calculationAppeals.business.logic.caf.CAF;
import com.ralretra.intranet.calculationAppeals.business.logic.disputeres.AppealDocumentItem;
import com.ralretra.intranet.calculationAppeals.business.logic.disputeres.AppealSubmission;
import com.ralretra.intranet.calculationAppeals.business.logic.exception.ExceptionRecord;
import com.ralretra.intranet.calculationAppeals.business.logic.forms.CSAHierarchy;
import com.ralretra.intranet.calculationAppeals.business.logic.forms.CompensationChangeCommonFields;
import com.ralretra.intranet.calculationAppeals.business.logic.forms.DailySalesCollector;
import com.ralretra.intranet.calculationAppeals.business.logic.forms.DailySalesCollectorSearchResults;
import com.ralretra.intranet.calculationAppeals.business.logic.forms.EstCompGuideProfile;
import com.ralretra.intranet.calculationAppeals.business.logic.forms.FormList;
import com.ralretra.intranet.calculationAppeals.business.logic.forms.GuaranteeRequest;
import com.ralretra.intranet.calculationAppeals.business.logic.forms.MonthEndActivationsReport;
import com.ralretra.intranet.calculationAppeals.business.logic.forms.RampupRequest;
import com.ralretra.intranet.calculationAppeals.business.logic.forms.SCIDSearch;
import com.ralretra.intranet.calculationAppeals.business.logic.forms.ShortenedRampUpRequest;
import com.ralretra.intranet.calculationAppeals.business.logic.forms.TeamSetup;
import com.ralretra.intranet.calculationAppeals.business.logic.forms.VoluntaryRemovalRampupRequest;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.business.logic.workforce.AdHocResearch;
import com.ralretra.intranet.calculationAppeals.business.logic.workforce.Appeal;
import com.ralretra.intranet.calculationAppeals.business.logic.workforce.Category;
import com.ralretra.intranet.calculationAppeals.business.logic.workforce.Criteria;
import com.ralretra.intranet.calculationAppeals.business.logic.workforce.SavedSearch;
import com.ralretra.intranet.calculationAppeals.business.logic.workforce.ValidationDTO;
import com.ralretra.intranet.calculationAppeals.business.logic.workforce.WFMResearchDTO;
import com.ralretra.intranet.calculationAppeals.business.logic.workforce.WFMResolutionDetailDTO;
import com.ralretra.intranet.calculationAppeals.presentation.controller.workforce.ResolutionMapping;
import com.ralretra.intranet.calculationAppeals.util.CCADate;

import java.io.File;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ejb.EJBException;
import javax.ejb.Local;

/**
 * Local business interface for the appeals and commissions back end. Under the EJB local view,
 * arguments and return values pass by reference, so changes a caller makes to a passed bean, map
 * or list are visible to the implementation, and the reverse. Every method lists EJBException,
 * which is unchecked, and RemoteException, which is checked, so every caller must catch or declare
 * RemoteException.
 */
@Local
public interface CalculationAppealsManager {
     
    
         
    /**
     * Many methods here take several adjacent String parameters. The compiler cannot catch swapped
     * arguments of the same type, so callers must keep the declared order.
     */
    SearchResults getVendor (String vendorName) throws EJBException, RemoteException;
    
    /**
     * The HashMap parameter is raw, so the compiler checks neither its key and value types nor its
     * entries.
     */
    SearchResults getAgentInfo (HashMap queryParam) throws EJBException, RemoteException; 
    
    SearchResults getAgentCode (String agentCode) throws EJBException, RemoteException;
    
    SearchResults getRep(String repName) throws EJBException, RemoteException;
    
    /**
     * Six String parameters in a row. Any reordering still compiles, so the order must match the
     * implementation exactly.
     */
    String newAssignment(String venRepName, String agentCode, String startDate, String endDate,
                         String vendorRepInd, String user) throws EJBException, RemoteException;
    
    /**
     * The two arrays are separate parameters, and nothing in the signature makes their lengths
     * equal.
     */
    String endDateAssignment(String checkedAssignments[], String dealer_ind,
                              String user, String endDate[]) throws EJBException, RemoteException;
    
    /**
     * Five Strings sit between the array and the end of the list. Only their position tells them
     * apart.
     */
    String reassignAssignment(String selectedAgent[], String currVendorRep,
                              String currentStartDate[], String reasVendorRep, String reasStartDate,
                              String endDate, String dealer_ind, String user) throws EJBException, RemoteException;
    
    EstCompGuideProfile getEstCompGuideFormsDetail(UserProfile userProfile) throws EJBException, RemoteException;
    
    /**
     * Three overloads of getFunctionVariables differ only in how many Strings they take. A call
     * with two Strings goes to (functionCode, posTypeID), never to the superFunctionCode form.
     */
    SearchResults getFunctionVariables(String functionCode,String posTypeID, String superFunctionCode) throws EJBException, RemoteException;
    
    /**
     * Adding another two-String overload would clash with this one, because Java resolves
     * overloads by parameter types, not names.
     */
    SearchResults getFunctionVariables(String functionCode,String posTypeID) throws EJBException, RemoteException;
    
    SearchResults getFunctionVariables(String functionCode) throws EJBException, RemoteException;
    
    SearchResults getCSTitleNames() throws EJBException, RemoteException;
    
    /**
     * Returns a raw Map, so callers cast its keys and values themselves.
     */
    Map checkOldTrueInfoRptAge() throws EJBException, RemoteException;
    
    boolean getCSVDetailLinkStatus(String userID) throws EJBException, RemoteException;
    
    HashMap getCSVReportType(String userID) throws EJBException, RemoteException;
       
    HashMap getCSVReportDetail(String userID, String reportID) throws EJBException, RemoteException;
    
    ArrayList getMessageData(Banner banner) throws EJBException, RemoteException;
     
    /**
     * The C-style array declaration String values[] is the same type as String[].
     */
    void createCompGuidShortList(String values[], String userID) throws  EJBException, RemoteException;
    
    void addCompGuideEstimator(CompGuideEstimator item) throws  EJBException, RemoteException;
    
    /**
     * Overloaded with the next method. The one-argument call never passes an operType.
     */
    CompGuideEstimator getCompGuideEstimator(int SK) throws  EJBException, RemoteException;
    
    CompGuideEstimator getCompGuideEstimator(int SK, String operType) throws  EJBException, RemoteException;
    
    void updateCompGuideEstimator(CompGuideEstimator item) throws  EJBException, RemoteException;
    
    void deleteCompGuideEstimator(CompGuideEstimator item) throws  EJBException, RemoteException;
    
    SearchResults getEstimatorSearchJobTitles() throws  EJBException, RemoteException;
        
    SearchResults getCompGuideSearchJobTitles() throws  EJBException, RemoteException;
     
    SearchResults getFieldandCompPositions() throws  EJBException, RemoteException;
     
    SearchResults getMessageCreatedByList() throws  EJBException, RemoteException;
        
    /**
     * Returns an int, unlike the void update methods below that take the same Banner and userID.
     */
    int insertBannerMessage(Banner banner, String userID) throws  EJBException, RemoteException;
    
    /**
     * The three update methods share the parameter list (Banner, String). Only the method name
     * says which update runs.
     */
    void updateMessage(Banner banner, String userID) throws   EJBException,
                                                                    RemoteException;
    
    void updateMessagePriority(Banner banner, String userID)throws   EJBException,
                                                                    RemoteException;
    
    void updateMessageInactivateIndicator(Banner banner, String userID)throws  EJBException, RemoteException;
    
    /**
     * Read by int id. The matching insertRampupRequest also returns an int.
     */
    RampupRequest getRampupRequest(int sk) throws EJBException, RemoteException;

    FormList getForms(UserProfile user, String suprFnctn) throws EJBException, RemoteException;
    
    SearchResults getFormNames() throws EJBException, RemoteException;
    
    SearchResults getFormStatues() throws EJBException, RemoteException;

    /**
     * Takes a CCADate, the project's own date type, rather than java.util.Date.
     */
    SearchResults getAssociateInformation(String userID,CCADate cmsnPeriod) throws EJBException, RemoteException;
    
    SearchResults getQuotaCommissionPeriods() throws EJBException, RemoteException;

    SearchResults getEmployeeCSADistrict(String userID) throws EJBException, RemoteException;

    SearchResults getCAF(int sk) throws EJBException, RemoteException;
    
    SearchResults getFunctions(String superFunctionCode) throws EJBException, RemoteException;

    /**
     * Overloaded by arity with different return types. The one-argument form returns a String and
     * the two-argument form returns a raw HashMap.
     */
    String getJobTitle(String fnctnCode) throws EJBException, RemoteException;    

    HashMap getJobTitle(String fnctnCode,String jobTitle) throws EJBException, RemoteException;
    
    SearchResults getProxyFunctionVariables(String functionCode,String supFunctionCode,String posTypeID) throws EJBException, RemoteException;

    SearchResults getActiveCSASalesChannelTypes() throws EJBException, RemoteException;

    SearchResults getCommissionSalesChannelTypes() throws EJBException, RemoteException;

    /**
     * cafMainSK is passed in as an int and an int is also returned. The signature does not say
     * whether the two are the same value.
     */
    int insertCAF(int cafMainSK,String userID,String posTypeID,String spvrUserID,
                  String spvrPosTypeID,CCADate eff_dt)
     throws EJBException, RemoteException;

    int insertCSAHierarchy(CSAHierarchy csa) throws EJBException, RemoteException;

    /**
     * Unlike the other insert methods, which return an int, this one returns a
     * DailySalesCollector.
     */
    DailySalesCollector insertDailySalesCollector(DailySalesCollector dsc) throws EJBException, RemoteException;

    void insertMonthEndActivationsReport(MonthEndActivationsReport mear) throws EJBException, RemoteException;

    int insertGuaranteeRequest(GuaranteeRequest gr) throws EJBException, RemoteException;

    int insertRampupRequest(RampupRequest rr) throws EJBException, RemoteException;

    int insertShortenedRampUpRequest(ShortenedRampUpRequest sr) throws EJBException, RemoteException;
    
    int insertVoluntaryRemovalRampUpRequest(VoluntaryRemovalRampupRequest vr) throws EJBException, RemoteException;

    /**
     * Two overloads. One looks up by int id; the other by user id, districts and commission period.
     */
    CSAHierarchy getCSAHierarchy(int sk) throws EJBException, RemoteException;                        
    
    CSAHierarchy getCSAHierarchy(String userID,String districts,CCADate commissionPeriod) throws EJBException, RemoteException;

    GuaranteeRequest getGuaranteeRequest(int sk) throws EJBException, RemoteException;

    ShortenedRampUpRequest getShortenedRampUpRequest(int sk) throws EJBException, RemoteException;
    
    VoluntaryRemovalRampupRequest getVoluntaryRemovalRampupRequest(int sk) throws EJBException, RemoteException;

    void deleteDailySalesCollector(int sk) throws EJBException, RemoteException;

    void deleteMonthEndActivationsReport(int sk) throws EJBException, RemoteException;

    void updateMonthEndActivationsReportCounts(int sk,String userId) throws EJBException, RemoteException;

    void updateStatistics(String userID,String command) throws EJBException, RemoteException;

    void assignSCID(SCIDSearch scidSearch, UserProfile userProfile) throws EJBException, RemoteException;

    /**
     * With the password argument this two-argument overload is chosen. A single String goes to
     * the overload below.
     */
    UserProfile getActiveUserProfile(String userID, String password) throws EJBException, RemoteException;  //For Local Profile

    UserProfile getActiveUserProfile(String userID) throws EJBException, RemoteException; //For Network Profile
    
    void setPassword(String userID, String currentPassword, String newPassword)throws EJBException, RemoteException;

    String resetPassword(String userID) throws EJBException, RemoteException;

    SearchResults getPositions() throws EJBException, RemoteException;    
    
    SearchResults getUnassignedPositions() throws EJBException, RemoteException;    
    
    UserProfile getSupervisor(String userID) throws EJBException, RemoteException;
    
    SearchResults getAppealInfo(int ID) throws EJBException, RemoteException;    
    
    String getAppLoginIDForNetID(String userID) throws EJBException, RemoteException;    
    
    SearchResults getAllActiveUsers() throws EJBException, RemoteException;    
    
    String getPassWord(String appID) throws EJBException, RemoteException;    
    
    /**
     * tableName names the table that the prior job title is read from.
     */
    String getPriorJobTitle(UserProfile userProfile, String tableName) throws EJBException, RemoteException;
        
    ArrayList getSPVRReportsTSU(TeamSetup ts) throws EJBException, RemoteException;
        
    String getSPVR(String userID) throws EJBException, RemoteException;
      
     SearchResults getPosType(String userID) throws EJBException, RemoteException;
    
     SearchResults getTeamMBRDetails(String userID) throws EJBException, RemoteException;
    
     void insertTeamMBRDetails(String ldrID, String ldrPosID, String mbrID,String mbrPosID, String reccrtUserID,CCADate cmsnPeriod) throws EJBException, RemoteException;
    
     void deleteTeamMBR(String mbrId, CCADate cmsnPeriod, String ldrID) throws EJBException, RemoteException;
     
     SearchResults viewMyThresholds(String userID) throws EJBException, RemoteException;
     
     SearchResults getApprovalInfo(String postypeID) throws EJBException, RemoteException;
     ArrayList getAllSubmitterReports(String userID, String fnctnCD) throws EJBException, RemoteException;
     SearchResults getAllFormExceptions() throws EJBException, RemoteException;
     
     /**
      * The function code is the String ccaFunctionTypeCD here, and the String ccaFunctionCode in
      * getApprovalPosition and the email-address methods below.
      */
     boolean isApprovalChainComplete(String ccaFunctionTypeCD, String netID) throws EJBException, RemoteException;
     
     void insertExceptionRecord(ExceptionRecord record) throws EJBException, RemoteException;
     
     /**
      * The parameter id is the record's long key. Approve and disapprove take the
      * same single long, so only the method name separates the two actions.
      */
     void approveExceptionRecord(long id) throws EJBException, RemoteException;
     
     void disapproveExceptionRecord(long id) throws EJBException, RemoteException;
     
     void reProcessExceptionRecords() throws EJBException, RemoteException;
     
     /**
      * Also keyed by a long. The compiler cannot tell this sk apart from the id
      * longs above.
      */
     CompensationChangeCommonFields getExceptionRecord(long sk) throws EJBException, RemoteException;
     
     SearchResults getInboxInfo(String userID,String typeCode) throws EJBException, RemoteException;
     
     SearchResults getInboxAppeal(int sbmsnSK,String appealTypeCode) throws EJBException, RemoteException;
     
     /**
      * sk is the int key of the form row and level the int approval level.
      */
     String getApprovalPosition(String ccaFunctionCode, String tableName,int sk, int level) throws EJBException, RemoteException;
     
     String getApprovalChainEmailAddressFromAppealID(String ccaFunctionCode, int approvalLevel, int appealID) throws EJBException, RemoteException;     
     
     String getApprovalChainEmailAddress(String ccaFunctionCode, int approvalLevel, String submitterID) throws EJBException, RemoteException;          
     
     /**
      * participantIDs is an array, while the other values are single Strings.
      */
     void insertDSCsIntoLoad(DailySalesCollectorSearchResults sr,String participantIDs[],String submitterID,String submitterType,String reasonType) throws EJBException, RemoteException;
     
     /**
      * The period and the participant seq are two ints.
      */
     SearchResults getHRISIgnoreStatusData(int period,int seq) throws EJBException, RemoteException;
     
     SearchResults getDatesForHRISIgnoreSearch() throws EJBException, RemoteException;
     
     SearchResults getQMFCutoffDays() throws EJBException, RemoteException;
     
     SearchResults getSubmittableForms() throws EJBException, RemoteException;
     
     /**
      * Returns a raw Set. getAssignedRolesForFunction returns a raw Set as well.
      */
     Set getAssignedFormInitializers(String functionCode) throws EJBException, RemoteException;
     
     /**
      * positions is an array here, as roles is in modifyRoleFunctionAssignments. Both take the
      * functionCode first, while updateApprovalChain takes it second.
      */
     void modifyFormInitAssignments(String functionCode, String positions[]) throws EJBException, RemoteException;
     
     SearchResults getAllFunctionCodes() throws EJBException, RemoteException;
     
     SearchResults getAllRoles() throws EJBException, RemoteException;
     
     Set getAssignedRolesForFunction(String functionCode ) throws EJBException, RemoteException;
     
     void modifyRoleFunctionAssignments(String functionCode, String roles[]) throws EJBException, RemoteException;
    
     SearchResults getValidApprovalChains() throws EJBException, RemoteException;
     
     SearchResults getInValidApprovalChains() throws EJBException, RemoteException;
     
     SearchResults getMissingChainInitializationData() throws EJBException, RemoteException;
     
     ApprovalChain getApprovalChainData(int chainID ) throws EJBException, RemoteException;
     
     void deleteApprovalChain(int chainID ) throws EJBException, RemoteException;
     
     /**
      * functionCode is the second parameter here, after the int chainID.
      */
     void updateApprovalChain(int chainID, String functionCode, ApprovalChain chain ) throws EJBException, RemoteException;
    
     int getPeriodSeq() throws EJBException, RemoteException;
     
     /**
      * Same parameters as getParticipantId. This one returns a String and the other a boolean.
      */
     String getParticipantType(String participantID, int periodSeq ) throws EJBException, RemoteException;
     
     boolean getParticipantId(String participantId, int periodSeq ) throws EJBException, RemoteException;
    
     String getSalesChannel(String salesChannelId, int periodSeq ) throws EJBException, RemoteException;
     
     /**
      * Eight parameters, including two CCADate values (actvDate and cmpsnDate). Swapping the two
      * dates still compiles.
      */
     boolean validateDuplicate(String fromParticipant, String fromScid, String esn, String subId, CCADate actvDate, 
                                   String toParticipant, String toScid, CCADate cmpsnDate ) throws EJBException, RemoteException;
     
     /**
      * Same parameter list as selectTranx. Only the method name picks the behaviour.
      */
     SearchResults selectSaleTranx(String participantId, String salesChannelId, String esn, String subId, CCADate actvnDate ) throws EJBException, RemoteException;
     
     /**
      * Both chargeback inserts take SearchResults, a CCADate and a user id. The second one adds a
      * table name String before the user id.
      */
     int insertChrgbkSaleData(SearchResults row, CCADate cmpsnDttm, String userID ) throws EJBException, RemoteException;
     
     int insertChrgbkCmsnblSale(SearchResults row, CCADate cmpsnDttm, String tableName, String userID ) throws EJBException, RemoteException;
     
     /**
      * Matches insertNewSaleData except for the tableName before the trailing userID. The first
      * five arguments are in the same order in both.
      */
     int insertCmsnblSale(SearchResults row,  String toPayee, String toScid, String schnlType, CCADate cmpsnDttm,  String tableName, String userID ) throws EJBException, RemoteException;
     
     int insertNewSaleData(SearchResults row,  String toPayee, String toScid, String schnlType, CCADate cmpsnDttm,  String userID ) throws EJBException, RemoteException;
     
     void updateSaleData(int sk,  String toPayee, String toScid, String schnlType, String appLoginID,
                             CCADate cmpsnDttm ) throws EJBException, RemoteException;
     
     int getLoadKeySeq() throws EJBException, RemoteException;
     
     SearchResults getTCAuditDetail(int loadKey ) throws EJBException, RemoteException;
     
     /**
      * The parameter named newSaleSK is an int and cmpsnDt is a CCADate.
      */
     ArrayList updtP2kSbscn(int sk, String toPayee, String toScid, String schnlType, 
                            int newSaleSK, CCADate cmpsnDt, String appLoginID ) throws EJBException, RemoteException; 
     
     SearchResults selectTranx(String fromPayee, String fromScid, String esn, String subId, CCADate actvnDate )
                               throws EJBException, RemoteException;
     
     void updateQMFCutoffDays(CutoffDays cutoffDays,String userID) throws EJBException, RemoteException;
     
     void executeUserBatch() throws EJBException, RemoteException;    
     SearchResults getUserBatchExecutingStatus() 
         throws EJBException, RemoteException; 
     
     /**
      * Takes a CCADate, the same type returned by getCurrentCommissionPeriod and getCurrentDate.
      */
     boolean isCompensationDateInClosedPeriod(CCADate cmpsnDate)
         throws EJBException, RemoteException;
         
     int getBatchJobCount() throws EJBException, RemoteException;
     
     /**
      * Two arrays passed side by side. Nothing in the signature ties their lengths together.
      */
     void updatePositionStatistics(String assignedPositionStats[],String unassignedPositionStats[], String userID) 
         throws EJBException, RemoteException;
     
     SearchResults getHRISMessageTypes() 
         throws EJBException, RemoteException;     
     
     SearchResults getHRISMessageNames() 
         throws EJBException, RemoteException;     
     
     SearchResults getHRISRunTypes() 
         throws EJBException, RemoteException;
     
     SearchResults getHRISSummaryResults(HRISSearch hrisSearch) 
         throws EJBException, RemoteException;     
     
     SearchResults getHRISDetailResults(HRISSearch hrisSearch) 
         throws EJBException, RemoteException;
     
     /**
      * A multi-line signature. The three parameters are a String, a String and a CCADate, in that
      * order.
      */
     SearchResults getHRISDetailRecord(String msgSK, 
                                               String loadSK, CCADate runDate) 
                                               
         throws EJBException, RemoteException;
     
     SearchResults getPeriodsForDisplay() 
         throws EJBException, RemoteException;
                 
     SearchResults getAllCurrentCommissionAnalysts() 
         throws EJBException, RemoteException;
                 
     Set getAssignedCommissionAnalysts() 
         throws EJBException, RemoteException;
                 
     /**
      * Two String arrays followed by userID. Their lengths are not linked by the types.
      */
     void updateHRISAdminSetupFormAssignments(String assignedValues[], String unassignedValues[], 
                                              String userID )
         throws EJBException, RemoteException;
             
     /**
      * Start and end are both CCADate, so passing them in reverse order still compiles.
      */
     SearchResults getHRISRunDatesSearchResults(CCADate startDate, CCADate endDate) 
         throws EJBException, RemoteException;
         
     void updateInsertHRISArchiveStatus(String values[]) 
         throws EJBException, RemoteException;
                 
     CCADate getCurrentCommissionPeriod() 
         throws EJBException, RemoteException;
     
     CCADate getCurrentDate()throws EJBException, RemoteException;
     
     SearchResults getTCLoad(TCSearchFields tcFields)
         throws EJBException, RemoteException;               
     
     /**
      * The boolean isForDownload flag is the only thing that separates this call's two modes.
      */
     SearchResults getTCData(TCSearchFields tcFields,String errorType,boolean isForDownload)
             throws EJBException, RemoteException;               
     
     SearchResults getAllJobTitlesCAFList()
        throws EJBException, RemoteException;  
     
     SearchResults getCAFListForJobTitle(String postypeid)
        throws EJBException, RemoteException;  
     
     /**
      * Returns one CAF, while getCAFListForJobTitle returns SearchResults for the same job title.
      */
     CAF getActiveCAFForJobTitle(String postypeid)
        throws EJBException, RemoteException;       
     
     void createNewCAF(String postypeid, String userID)
        throws EJBException, RemoteException;       
     
     CAF getCAFByID(int id)
         throws EJBException, RemoteException;  
     
     SearchResults getAvailableCAFConstructSections()
         throws EJBException, RemoteException;  
     
     void saveCAFData(CAF caf, String userID)
         throws EJBException, RemoteException;  
     
     void saveCAFSectionData(CAF caf, String userID)
         throws EJBException, RemoteException;  
     
     /**
      * Returns void, unlike cloneSPIF, which returns a boolean.
      */
     void cloneCAF(int cafID, String userID)
         throws EJBException, RemoteException;  
     
     void deleteCAF(int cafID)
         throws EJBException, RemoteException;  
     
     String getExplanationSheetCode(int cafID)
         throws EJBException, RemoteException;  
     
     void saveExplanationSheetCode(int cafID, String code, String userID)
         throws EJBException, RemoteException;  
     
     SearchResults getAllCAFConstructSections()
         throws EJBException, RemoteException;  
     
     void deleteCAFConstructSection(int id)
         throws EJBException, RemoteException;  
     
     /**
      * The availableForNewCAFs flag here is a primitive boolean, so it can never be null.
      */
     void updateCAFConstructSection(int id, String name, String className, boolean availableForNewCAFs, String userID)
         throws EJBException, RemoteException;  
     
     void insertCAFConstructSection(String name, String className, boolean availableForNewCAFs, String userID)
         throws EJBException, RemoteException;  
     
     void updateCAFConstructSectionAvailability(int id, boolean availableForNewCAFs, String userID)
         throws EJBException, RemoteException;  
     
     SearchResults getCAFListForUser(UserProfile userprofile)
         throws EJBException, RemoteException;  
     
     SearchResults getLatestCAFForUser(UserProfile userprofile)
         throws EJBException, RemoteException;  
     
     boolean compDatePosAndClasForUser(String userID)
         throws EJBException, RemoteException;  
     
     SearchResults getTitleChangeForCAFUser(String userID)
         throws EJBException, RemoteException;  
     
     /**
      * Returns java.util.Date, not CCADate like the other date getters. Date is mutable, so a
      * caller that changes the returned value changes that object.
      */
     Date getCompDate(String userID) throws EJBException, RemoteException;    
     
     boolean isUserSignedCAF(String userID) throws EJBException, RemoteException;    
     
     SearchResults getDealerEmailAddress() throws EJBException, RemoteException;
     
     void approvedDealerEmailStatus(String ncbNumber, String period) throws EJBException, RemoteException;
     
     void pendingDealerEmailStatus(String ncbNumber, String period) throws EJBException, RemoteException;
      
     SearchResults getAdjustmentsLoadHistory() throws EJBException, RemoteException;
     
     SearchResults getAdjustmentsLoad() throws EJBException, RemoteException;
     
     SearchResults getDeposits() throws EJBException, RemoteException;
     
     SearchResults getAdjustmentsUploaded(String loadfilename) throws EJBException, RemoteException;
     
     SearchResults getAdjustmentsErrorCount(String loadfilename) throws EJBException, RemoteException;
     
     SearchResults getAdjustmentsLoadError(String loadfilename) throws EJBException, RemoteException;
     
     SearchResults getAdjustmentsHistoryError(String loadfilename) throws EJBException, RemoteException;
     
     SearchResults getAdjustmentsHistoryErrorCount(String loadfilename) throws EJBException, RemoteException;
     
     SearchResults getDepositsUploaded(String depositsFilename) throws EJBException, RemoteException;
     
     SearchResults getDepositsStageFlagCount(String depositsFilename) throws EJBException, RemoteException;
     
     SearchResults getDepositsDetails(String depositsFilename) throws EJBException, RemoteException;    
     
     SearchResults getAssignedPrimarySCID(String userId,String period) throws EJBException, RemoteException;    
     
     /**
      * salesChnlIdList is a raw ArrayList. Its element type is not checked.
      */
     SearchResults getAssignedSCID(String userId,String period, ArrayList salesChnlIdList) throws EJBException, RemoteException;    
              
     /**
      * The period is passed as a String, not as a CCADate.
      */
     SearchResults sortSCID(String period,String storeState, String storeCity, String storeNbr, String salesChnlId) throws EJBException, RemoteException;    
     
     SearchResults searchSCID(String period) throws EJBException, RemoteException;    
     
     SearchResults getCurrentSCID(String userId, String period) throws EJBException, RemoteException;    
     
     SearchResults getSCIDPosTiltes(String functionCode) throws EJBException, RemoteException;    
             
     SearchResults getSCIDCutoffDatesAndPosTiltes(String postypeid) throws EJBException, RemoteException;    
     
     void updateSCIDCutoffDays(String userId, SCIDCutoffDays scidCutoff)throws EJBException, RemoteException;    
     
     /**
      * appealList is a raw List. Each element is cast by the implementation, not checked by the
      * compiler.
      */
     void loadAppeals(List appealList, String batchId, String userId)throws EJBException, RemoteException;    
     
     List getUserBatches(String userId, String userType)throws EJBException, RemoteException;    
     
     List getSetOfRecords(String batchId)throws EJBException, RemoteException;    
     
     SearchResults getAppeals(String recType, String batchId, String setOfRec) throws EJBException, RemoteException;
     
     SearchResults getNIOTemplateHeaders() throws EJBException, RemoteException;
     
     SearchResults getNIOLockDownDate() throws EJBException, RemoteException;
     
     SearchResults getNIOCorpIdentifier() throws EJBException, RemoteException;
     
     ArrayList getNIODealerType(String dealerType) throws EJBException, RemoteException;

     SearchResults getNIOBatchIdSEQ() throws EJBException, RemoteException;
     
     SearchResults getNIOContract() throws EJBException, RemoteException;
     
     SearchResults getNIOSuccessOffers(ArrayList rangeValues) throws EJBException, RemoteException;
     
     /**
      * Returns a HashMap. getErrorCodesDesc, whose name differs by one letter, returns
      * SearchResults instead.
      */
     HashMap getErrorCodeDesc() throws EJBException, RemoteException;
     
     SearchResults getNIOMarket() throws EJBException, RemoteException;
     
     SearchResults getSubmissionTemplateHeaders() throws EJBException, RemoteException;
     
     
     /**
      * getDropDownValues, getDropdownValues and getAllDropdownValues are three separate methods.
      * Java names are case-sensitive, so these are not overloads.
      */
     SearchResults getDropDownValues() throws EJBException, RemoteException;
     
     SearchResults getSubmissionBatchIdSEQ() throws EJBException, RemoteException;
     
     SearchResults getErrorCodesDesc() throws EJBException, RemoteException;
     
     /**
      * The upload variant below takes the same first four parameters, without tableInd and
      * appealId.
      */
     void processSubmissionAppealsFromNewAppealorAction(ArrayList subAppeals, ArrayList emptyList, String batchId, String userId, int tableInd, String appealId) 
     											throws EJBException, RemoteException;
     
     void processSubmissionAppealsFromUpload(ArrayList successLst, ArrayList successBatchLst, String batchID, String userId) 
     										throws EJBException, RemoteException;
     
     SearchResults getAppealIds() throws EJBException, RemoteException;
     
     void deleteRecordFromInvalid(List successBatchLst)throws EJBException, RemoteException;
     
     SearchResults getSubmissionAppealIdSEQ() throws EJBException, RemoteException;
     
     SearchResults getEscalationTemplateHeaders() throws EJBException, RemoteException;
     
     /**
      * The escalation and resolution staging methods come in parallel sets: insert success, delete
      * from invalid, delete from stage, get ids.
      */
     void insertEscSuccessAppeals(List successList, String userId)throws EJBException, RemoteException;
     
     void processEscSuccessAppeals(List successList, String userId, int tableInd, String appealID)throws EJBException, RemoteException;
     
     void deleteEscRecordFromInvalid(List successLst)throws EJBException, RemoteException;
     
     void deleteEscRecordFromStage(List successLst)throws EJBException, RemoteException;  
     
     /**
      * Both this method and getAppealIdsFromFinal take an ArrayList named mainAppealList.
      */
     SearchResults getEscAppealIds(ArrayList mainAppealList) throws EJBException, RemoteException;
     
     SearchResults getAppealIdsFromFinal(ArrayList mainAppealList) throws EJBException, RemoteException;
     
     SearchResults getResolutionTemplateHeaders() throws EJBException, RemoteException;
     
     void insertResSuccessAppeals(List successList, String userId)throws EJBException, RemoteException;
     
     void deleteResRecordFromInvalid(List successLst) throws EJBException, RemoteException;
     
     void deleteResRecordFromStage(List successLst) throws EJBException, RemoteException;
     	
     SearchResults getResAppealIds(ArrayList mainAppealList) throws EJBException, RemoteException;
     
     SearchResults getDropdownValues(String columnName)throws EJBException, RemoteException;
     
     SearchResults getAppealContent(String appealId) throws EJBException, RemoteException;
     
     SearchResults getAppealHistory(String appealId) throws EJBException, RemoteException;
     
     SearchResults getAllDropdownValues() throws EJBException, RemoteException;
              
     /**
      * Same eight parameters in the same order as getViewAppealsForSearchCriteria, so a count and
      * its page are built from the same criteria. A change to one signature should be mirrored in
      * the other.
      */
     int getTotalCountForSearchCriteria(String userId, String role, ArrayList criteriaLst, ArrayList valueLst, 
    		 									ArrayList operatorLst, String andOr, ArrayList sortCriteriaLst, ArrayList sortOrderLst)
     															throws EJBException, RemoteException;
     
     ArrayList getViewAppealsForSearchCriteria(String userId, String role, 
			 																ArrayList criteriaLst, ArrayList valueLst, ArrayList operatorLst, 
			 																String andOr, ArrayList sortCriteriaLst, ArrayList sortOrderLst)
      																										throws EJBException, RemoteException;
      
     /**
      * Moves role from second place in the shared search parameters to the end.
      */
     SearchResults getAppealsForExportSearchCriteria(String userId, ArrayList criteriaLst, ArrayList valueLst, 
                                           ArrayList operatorLst, String andOr, ArrayList sortCriteriaLst, ArrayList sortOrderLst, String role)
                                                                                       throws EJBException, RemoteException;
     
     
     /**
      * The appeal id is a String and the table indicator an int.
      */
     void deleteAppealFromTable(String appealId, int tableIndToDelete) throws EJBException, RemoteException;
     
     /**
      * The final modifiers on interface parameters have no effect on implementations or callers.
      */
     void updateAppealSubmission(final AppealSubmission appeal, final String userId) throws EJBException, RemoteException;
	
	 void updateFinalComment(String comment, String appealId, String userId) throws EJBException, RemoteException;
	
	 SearchResults getAgentIdsForUser(String userId) throws EJBException, RemoteException;
	 
	 /**
	  * The second argument is an int named tableInd. The signature gives no range for it.
	  */
	 SearchResults getErrorMessages(String appealId, int tableInd)
             throws EJBException, RemoteException;
	/**
	  * @param resAppealLst
	  * @param userID
	  * @param appealId
	  * @param tableInd the table indicator
	  * @param updatePABatch whether to update the PA batch
	  */
	 void processResolutionAppeals(ArrayList resAppealLst, String userID, String appealId,int tableInd,boolean updatePABatch)
	 									throws EJBException, RemoteException;

	 /**
	  * key is an int here but a String in the other document methods, so callers convert
	  * between the two.
	  */
	 SearchResults getAppealDocumentList(int key) throws EJBException, RemoteException;

	 void addAppealDocument(String fileName, String fileDesc,
	                         File uploadFile, String physicalFileName, String physicalFileExt, String key)
	                 throws EJBException, RemoteException;

	 /**
	  * Declares the checked Exception, so callers must handle Exception itself, not just
	  * RemoteException.
	  */
	 void updateAppealDocument(String fileName, String fileDesc,
	                         String deleteFile, String key)
	 throws Exception, RemoteException;

	 /**
	  * Returns the whole content as a byte array held in memory. A Java array holds at most
	  * Integer.MAX_VALUE elements.
	  */
	 byte[] getBlobAsByteArray(String tableName, String columnName, String keyColumnName, String SK) 
	                                   			throws EJBException, RemoteException;

	 AppealDocumentItem getAppealDocumentItem(String key) throws EJBException, RemoteException;
	 
	 ArrayList getPABatchList() throws EJBException, RemoteException;
				
	 /**
	  * Two overloads. One takes the PA batch list val and the user id as Strings; the other takes a
	  * single int val.
	  */
	 void updateAppealPABatch(String val, String userID) throws EJBException, RemoteException;
	 
	 void updateAppealPABatch(int val) throws EJBException, RemoteException;
	 
	 ArrayList getDDList(String sortField, String sortDirection) throws EJBException, RemoteException;
	 
	 void  updateDiRTDataDictionary(String busName,String busDescription, String key) throws EJBException, RemoteException;
	 		
	 DataDictionaryItem getDiRTDDItem(String key) throws EJBException, RemoteException;
	 		
	 String getDiRTRuleWithDDItem(String key) throws EJBException, RemoteException;
	 			
	 SearchResults getRuleDistinctChannel() throws EJBException, RemoteException;
	 	
	 SearchResults getRuleDistinctTransMonth() throws EJBException, RemoteException;
	 	
	 SearchResults getAllStages() throws EJBException, RemoteException;
	 
	 SearchResults getDiRTRulesByFilter(String channel, String tranMonth, String key) throws EJBException, RemoteException;
	 	
	 RuleItem getDiRTRule(String key) throws EJBException, RemoteException;
	 	
	 SearchResults getDiRTAppealWindowDistinctChannel() throws EJBException, RemoteException;
	 
	 SearchResults getDiRTAppealWindowDistinctTransMonth() throws EJBException, RemoteException;
	 		
	 SearchResults getDiRTAppealWindowByFilter(String channel, String tranMonth) throws EJBException, RemoteException;
	 		
	 /**
	  * The paymentDate and finalCalcDate CCADate values sit next to each other, so swapping them
	  * still compiles.
	  */
	 void updateDiRTAppealWindow(String appealWindow, CCADate paymentDate,CCADate finalCalcDate,
		                         String transMonth, String channel) 
		                         	throws EJBException, RemoteException;
	 		
	 void updateDiRTRule(String ruleDesc,String ruleSQL,String deleteRule, String key) throws EJBException, RemoteException;
	 	
	 void addDiRTRule(String channel, String tranMonth,String step,String ruleDesc, String ruleSQL, String userID) throws EJBException, RemoteException;
	 		
	 /**
	  * Returns the wrapper Boolean, which may be null. Unboxing a null result in a condition
	  * throws NullPointerException.
	  */
	 Boolean isDiRTProcessRunning() throws EJBException, RemoteException;
	 
	 AppealWindowItem getDiRTAppealWindowItem(String channel, String transMonth) throws EJBException, RemoteException;
	 
	 SearchResults getDistinctPABatch() throws EJBException, RemoteException;
	
	 /**
	   * Upload Overlay offers files to staging table stg_np_itb_offer_su
	   * @param csvFile, the rows read from the uploaded CSV file.
	   * @param fileName, the name of the uploaded file.
	   * @param nioAdminFile, the incoming file 
	   */
	  void uploadIBOverlayOfferFiles(SearchResults csvFile, String fileName, File nioAdminFile, String userID) throws EJBException, RemoteException;

	  /**
	   * Delete overlay offers records from stg_np_itb_offer_su table
	   * @param dealerType
	   * @param startDate
	   * @param endDate
	   */
	  void deleteExistIBOfferRecords(String dealerType, String startDate, String endDate) throws EJBException, RemoteException;
	  
	  /**
	   * Get if the overlay offer are being processed alerady
	   * @param None
	   */
	  String getOverlayPorcessStatus() throws EJBException, RemoteException;

	  /**
	  * Get NAT Offers based on dealer type, categories.
	  * @param dealerType
	  * @return offerList
	  */
	  ArrayList getNatOffrComDealerType(String dealerType) throws EJBException, RemoteException;

	  /**
	  * Get NAT Offers based on dealer type, categories.
	  * @return offerList
	  */
	  ArrayList getNatOffrCategory() throws EJBException, RemoteException;
	  
	  /**
	   * Upload Nat Offers files to staging table stg_np_itb_offer_su
	   * @param csvFile, the rows read from the uploaded CSV file.
	   * @param fileName, the name of the uploaded file.
	   * @param nioAdminFile, the incoming file 
	   */
	  void uploadNatOfferFiles(SearchResults csvFile, String fileName, File nioAdminFile, String userID) throws EJBException, RemoteException;
	  
	  /**
	   * Delete NAT overlay offers records from stg_np_itb_offer_su table
	   * @param dealerType
	   * @param startDate
	   * @param endDate
	   */
	  void deleteExistNatOfferRecords(String dealerType, String startDate, String endDate) throws EJBException, RemoteException;
	  
	  
  /**
   *  Admin User Hierarchy Build For All Approvals
   *  @param None
   */     
  List buildHierarchy( ) throws EJBException, RemoteException;
  
  /**
   * analystId is a single id String, not an array or list.
   */
  void deActivateUsers(String analystId, String loginId ) throws EJBException, RemoteException;
	      
  List getAvailableAnalysts( ) throws EJBException, RemoteException;
  
  List getAvailableLeads( ) throws EJBException, RemoteException;
  
  List getAvailableSupervisors( ) throws EJBException, RemoteException;
  
  /**
   * Overloaded with the no-argument form. Passing a mgrId selects this version.
   */
  List getAvailableSupervisors( String mgrId ) throws EJBException, RemoteException;
  
  List getAvailableManagers( ) throws EJBException, RemoteException;
  
  /**
   * Three addToExistingHierarchy overloads, with three, four and five parameters. Each ends in
   * (String[] analysts, String loginId), so adding or dropping a leading id argument silently
   * switches the overload.
   */
  void addToExistingHierarchy(String leadId, String analysts[], String loginId ) throws EJBException, RemoteException;
  
  void addToExistingHierarchy(String supervisorId, String leadId,String analysts[], String loginId ) throws EJBException, RemoteException;
  
  void addToExistingHierarchy(String managerId, String supervisorId,String leadId,String analysts[], String loginId ) throws EJBException, RemoteException;
  
  /**
   * Same parameter types as the five-argument addToExistingHierarchy. Only the method name
   * separates creating a new hierarchy from adding to an existing one.
   */
  void addNewHierarchy(String managerId,String supervisorId,String leadId,String analysts[],String loginId) throws EJBException, RemoteException;
  
  /**
	   * Get channel names from ASO table
	   * @param NULL
	   */
  ArrayList getChannel() throws EJBException, RemoteException;
  
  /**
	   * Get Dealer Records for dropdown menu
	   * @param channel
	   */
  ArrayList<String> getDealer(String channel) throws EJBException, RemoteException;
  
  /**
	   * Get RequestType values from DB, used for dropdown menu
	   * @param NULL
	   */
  ArrayList getRequestType() throws EJBException, RemoteException;
  
  /**
	   * Insert user selected search criteria details into wfm_search_cri table
	   * @param obj
	   */
  void insertCriteria(Criteria obj, String userId) throws EJBException, RemoteException;
  
  /**
	 * Retrieve Default user search criteria from wfm_search_cri table
	 * @param user_id
	 * @return
	 */
  SearchResults getUserCriteria(String user_id) throws EJBException, RemoteException;
  
  /**
   * Update user selected search criteria details in the 'wfm_search_cri' table
   * @param obj
   */
  void updateCriteria(Criteria obj, String userId) throws EJBException, RemoteException;
  
  /**
 	* Get all Users for userId drop down menu
 	* @param NULL
 	* @return userList
    */
  SearchResults getAllWFMUsers() throws EJBException, RemoteException;

  /**
   * Retrieving new appeals, appeals in draft and re-escalated appeals from 'cca_aip_appeal' table
   * @param whereClause
   * @return
   */
  List<Appeal> getWFMAppealsForSearchCriteria(String whereClause, String orderByClause, String selectType) 
  		 														throws EJBException, RemoteException;

  /**
   * Takes the whole UserProfile rather than an employee number String.
   */
  List getAppealsForInbox( final UserProfile userProfile, String orderBy ) throws EJBException, RemoteException;
   
  /**
   * Retrieve 'returned by' values from 'vw_aip_app_last_changes' view
   * @return
   */
  SearchResults getChannelReturnSearchResults() throws EJBException, RemoteException;

  /**
   * Retrieve user saved search details from 'wfm_saved_search' table
   * @param loginId
   * @return
   */
  List getWFMSavedSearches(String loginId) throws EJBException, RemoteException;
  
  /**
   * Retrieve user defined search criteria
   * @param sK
   * @return
   */
  SavedSearch getSavedSearchCriteria(long sK) throws EJBException, RemoteException;
  
  /**
   * Increase the search count for saved search
   * @param sK
   */
  void updateSavedSearchCount(long sK) throws EJBException, RemoteException;
  
  /**
   * Method to check saved search name already exist, throw error to user to chose another name
   * @param userID
   * @param ssName
   * @return
   */
  long doesSavedSearchNameExist(String userID, String ssName)
		  throws EJBException, RemoteException;
  
  /**
   * Returns a long, while saveSPIF returns an int.
   */
  long createSavedSearch(final SavedSearch ss)
		  throws EJBException, RemoteException;
  
  /**
   * The boolean useExistingSK makes this update method also cover saving a copy of the criteriaSK
   * search as a new one.
   */
  long updateSavedSearch(final SavedSearch ss, long criteriaSK, boolean useExistingSK)
		  throws EJBException, RemoteException;
  
  void deleteSavedSearch(String sk) throws EJBException, RemoteException;

  List getWFMSavedSearch(String sk) throws EJBException, RemoteException;

  void savedSearchUpdateName(String sk, String ssName) throws EJBException, RemoteException;
  
  SearchResults getAppealDetail(String appealId) throws EJBException, RemoteException;
  
  SearchResults getResolution (String appealId) throws EJBException, RemoteException;
  
  SearchResults getAppealDetailContent (String appealId) throws EJBException, RemoteException;
  
  SearchResults getWFMStatus () throws EJBException, RemoteException;
  
  SearchResults getResearchedBy () throws EJBException, RemoteException;
  
  SearchResults getAppealFinalStatus () throws EJBException, RemoteException;
  
  /**
   * Returns a raw List, while getActiveCategories returns a typed List<Category>.
   */
  List getCategories() throws EJBException, RemoteException;

  List getResearchSQLs(String categoryId) throws EJBException, RemoteException;

  String getResearchSQLBySk(String researchSqlId) throws EJBException, RemoteException;

  /**
   * Returns a raw Map. saveResearchSQLParam and insertResearchSQLParam also take raw Maps, so
   * entry types are not checked.
   */
  Map saveResearchSQLandGetParams(String researchSqlId, String sql, String sqlName)throws EJBException, RemoteException;

  List getAppealFinalColumns() throws EJBException, RemoteException;

  void saveResearchSQLParam(String researchSqlId, String userId, Map updatedSQLParams, Map researchSQLParamsfromDB) throws EJBException, RemoteException;

  /**
   * Returns a long, while insertResearchSQL also returns a long and takes four Strings in a row.
   */
  long insertResearchCategory(String categoryName, String categoryDesc, String userId) throws EJBException, RemoteException;

  long insertResearchSQL(String categoryId, String researchSQL, String userId, String sqlName) throws EJBException, RemoteException;

  void insertResearchSQLParam(String researchSqlId, String userId, Map updatedSQLParams) throws EJBException, RemoteException;

  void updateResearchSQLStatus(String researchSqlId, String status) throws EJBException, RemoteException;

  void updateResearchCategoryStatus(String categoryId, String status) throws EJBException, RemoteException;

  Map getResearchSQLParams(String researchSqlId) throws EJBException, RemoteException;

  void saveResearchCategory(String categoryId, String categoryName, String categoryDesc) throws EJBException, RemoteException;
  
  /**
   * Assigning analyst to appeal by Lead
   * @param appealIds
   * @param analystId
   * @param userID
   * @return
   */
  int assignAnalyst(String appealIds, String analystId, String userID, String analystType) 
							throws EJBException, RemoteException;
  
  /**
   * Get all analysts whose accounts are not assigned to any appeal
   * @param appealIds
   * @param analystType
   * @return
   */
  List getUnassignedAnalysts(String appealIds, String analystType) throws EJBException, RemoteException;
  
  /**
   * Get detail dealer type based on channel
   * @param channel
   * @return
   */
  String getDetailDealerType(String channel) throws EJBException, RemoteException;
  
  /**
   * Typed result. Elements are Category without casting.
   */
  List<Category> getActiveCategories()  throws EJBException, RemoteException;
  
  List getResearchSQLData(ArrayList categories, String appealId) throws EJBException, RemoteException;
  
  /**
   * Saving or editing resolution fields
   * @param dto
   * @param userid
   * @return
   */
  boolean updateResolutionData(WFMResolutionDetailDTO dto, String userid)  throws EJBException, RemoteException;
  
  /**
   * Returns a boolean, like updateResolutionData.
   */
  boolean updateResearchData(WFMResearchDTO dto, String userid)  throws EJBException, RemoteException;
  
  WFMResearchDTO getResearchDataByID(String appealID) throws EJBException, RemoteException;
  
  /**
   * Three Strings in a row: appealIds, wfmStatus, userID. Their order is not checked by the compiler.
   */
  void assignWFMStatus(String appealIds, String wfmStatus, String userID) throws EJBException, RemoteException;
  
  ValidationDTO getRuleDefinitions(final String appealStatus, final String requestType) throws EJBException, RemoteException;
  
  /**
   * Get number of appeals that match the where clause
   * @param whereClause
   * @return
   */
  int getWFMAppealsCountForSearchCriteria(String whereClause) throws EJBException, RemoteException;
  
  /**
   * Four Strings in a row, so any reordering still compiles.
   */
  void insertAppealWfmStatus(String appealId,String wfmStatus,String analystId, String userID) throws EJBException, RemoteException;
  
  /**
   * Get all details from adhoc research table
   * @param imei
   * @param ptn
   * @param subscriberNum
   * @return
   */
  List<AdHocResearch> getAdHocResearch(String imei, String ptn, String subscriberNum)throws EJBException, RemoteException;
  
  /**
   * Saving resolution page from resolution hyperlink
   * @param appealId
   * @param appealStatus
   * @param userID
   */
  void saveResAppealFinalStatus(String appealId, String appealStatus, String userID)throws EJBException, RemoteException;
  
  /**
   * Saving resolution final comments
   * @param appealId
   * @param comment
   * @param user
   */
  void saveResAppealFinalComment(String appealId, String comment, UserProfile user)throws EJBException, RemoteException;
  
  /**
   * Saving WFM Quality control page from Quality control hyperlink
   * @param resolutionData
   * @param userID
   */
  void saveWFMQCFields(final WFMResolutionDetailDTO resolutionData, String userID) throws EJBException, RemoteException;
  
  /**
   * Update chargeback amount details in EP_CHRGBK_DTL table.
   * @param appealId
   * @param cbAmount
   * @param cbPtn
   * @param cbPeriod
   * @param cbDealer
   * @param cbImei
   * @param userID
   */
  void saveAppealChargeBack(String appealId, String cbAmount, String cbPtn,
		  					String cbPeriod, String cbDealer, String cbImei, String userID) 
		  						throws EJBException, RemoteException;
  
  /**
   * Get details about assigned analyst to appeal
   * @param appealID
   * @return
   */
  String getResearchAnalystID(String appealID) throws EJBException, RemoteException ;
  
  /**
   * Get channel Applicable names
   * @param channel
   * @return
   */
  ArrayList<String> getChannelDetailDealerType(String channel) throws EJBException, RemoteException ;

  /**
   * Get SPIFs for search results page
   * @param orderBy, sort column
   * @param sortOrder, asc or desc
   * @return List, List of SPIFs
   * @throws EJBException
   * @throws RemoteException
   */
  List<SPIFDTO> getCurrentSPIFs(String orderBy, String sortOrder)
  	throws EJBException, RemoteException;
  
  /**
   * Get all possible attributes and their default values
   * @param orderBy, order by clause
   * @return Map
   * @throws EJBException
   * @throws RemoteException
   */
  Map<String, AttributeMappingDTO> fetchAllAttributeMapping(String orderBy)
  throws EJBException, RemoteException;
  
  /**
   * Save SPIF information in database
   * @param spifDTO, information about SPIF
   * @return int, number of records created
   * @throws EJBException
   * @throws RemoteException
   */
  int saveSPIF(SPIFDTO spifDTO) throws EJBException, RemoteException;
  
  /**
   * Update SPIF information in the database
   * @param spifDTO, SPIF to be updated
   * @param _oldSPIFDTO, used for checking purposes
   * @return int, number of records modified
   * @throws EJBException
   * @throws RemoteException
   */
  int updateSPIF(SPIFDTO spifDTO, SPIFDTO _oldSPIFDTO) throws EJBException, RemoteException;
  
  /**
   * Delete existing Retail SPIF (delete or sets active flag to off)
   * @param spifSK
   * @return boolean
   * @throws EJBException
   * @throws RemoteException
   */
  boolean deleteRetailSPIF(int spifSK) throws EJBException, RemoteException;
  
  /**
   * Takes a typed List<SPIFSearchDTO>, so search values are checked at compile time.
   */
  List<SPIFDTO> searchForSPIF(List<SPIFSearchDTO> searchConditions) throws EJBException, RemoteException;
  
  /**
   * The change-history flag is the String hist here, but a boolean in exportSPIFS and
   * getSPIFForSearchCriteria. Callers convert between the two forms.
   */
  String loadSPIFAttributeSQL(int spifSK, String hist) throws EJBException, RemoteException;
  
  /**
   * Takes a plain String[] and returns a typed list of AttributeValueDTO.
   */
  List<AttributeValueDTO> filterVendorNames(String[] detailedDealerTypes) throws EJBException, RemoteException;
  
  String loadSPIFTransSQL(int spifSK) throws EJBException, RemoteException;

  List<SPIFDTO> exportSPIFS(String spifList, boolean exportChangeHist) throws EJBException, RemoteException;

  SPIFDTO loadSPIFInformation(int spifSK) throws EJBException, RemoteException;

  /**
   * Returns a boolean, unlike cloneCAF, which returns void.
   */
  boolean cloneSPIF(int spifSK) throws EJBException, RemoteException;
  
  /**
   * Get data from corp_sler_mgr_map table
   * @param orderByClause
   * @return
   * @throws EJBException
   * @throws RemoteException
   */
  SearchResults getAttributeData(String orderByClause) throws EJBException, RemoteException;
  
  /**
   * Method to check SPIF name already exist, throw error to user to chose another name
   * @param spifName
   * @return boolean
   * @throws EJBException
   * @throws RemoteException
   */
  boolean doesSPIFExist(String spifName) throws EJBException, RemoteException;
  
  /**
   * Fetch possible position titles from database
   * @param functionCode, function code like EVENTTYPE or GLACCOUNT
   * @param column, column to return, like pos_fnctn_var_strng
   * @return List
   * @throws EJBException
   * @throws RemoteException
   */
  List<String> getPosFunctnVar(String functionCode, String column)
  														throws EJBException, RemoteException;
  
  /**
   * Keyed by String. Entries are typed SearchAttributeMappingDTO.
   */
  Map<String, SearchAttributeMappingDTO> getSPIFMappingForSearchPage()
  					throws EJBException, RemoteException;

  /**
   * searchChangeData is a primitive boolean in this method.
   */
  List<SPIFDTO> getSPIFForSearchCriteria(String whereClause, String orderByClause, boolean searchChangeData)   
	  throws EJBException, RemoteException;

  List<String> getSPIFChannel() throws EJBException, RemoteException;

  /**
   * Takes the SPIF key SK as an int and returns an int.
   */
  int createUpdateForTransactionCreation(int SK) throws EJBException, RemoteException;

  /**
   * The first two parameters are both SPIFDTO, so swapping them still compiles. Also returns a
   * long, unlike saveSPIF, which returns an int.
   */
  long saveSPIF2(SPIFDTO _spifDTO, SPIFDTO _oldSPIFDTO, boolean isNewSPIF)
                                         		throws EJBException, RemoteException;
  
  /**
   * successLst is a raw ArrayList.
   */
  void processEsclation(ArrayList successLst, String userID )
          throws EJBException, RemoteException;
  
  /**
   * Takes a Map of ResolutionMapping, a type from the presentation controller package. Changing
   * that class changes this business contract. The result is a HashMap keyed by String with
   * Integer values.
   */
  HashMap<String, Integer> processBulkWFMUpdates(List lstAppeal, String selectedWFMStatus,
      UserProfile user, Map<String, ResolutionMapping> resMappingForSQLUpdate, String selectedAppealStatus)  
                                                    throws EJBException, RemoteException; 
  
  /**
   * saveQCFields and isSubmit are adjacent booleans, so passing them in the wrong order
   * compiles without warning.
   */
  boolean saveWFMFields(final WFMResolutionDetailDTO resolutionData, final UserProfile user, final String appealID, 
		   final boolean saveQCFields, final boolean isSubmit) throws EJBException, RemoteException;
  
  /**
   * Loading/Adding new overlay offers and new file into database
   */	
  void loadOverlayOffersAndFile(ArrayList csvSuccessOfferLst, ArrayList csvFailureOfferLst, 
			String batchID, String userID, File nioAdminFile) throws EJBException, RemoteException;
}

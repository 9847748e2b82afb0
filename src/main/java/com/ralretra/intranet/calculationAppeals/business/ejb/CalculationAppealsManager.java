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
    SearchResults getVendor (String selectString) throws EJBException, RemoteException;
    
    /**
     * The HashMap parameter is raw, so the compiler checks neither its key and value types nor its
     * entries.
     */
    SearchResults getAgentInfo (HashMap agent) throws EJBException, RemoteException; 
    
    SearchResults getAgentCode (String agentName) throws EJBException, RemoteException;
    
    SearchResults getRep(String employeeNumber) throws EJBException, RemoteException;
    
    /**
     * Six String parameters in a row. Any reordering still compiles, so the order must match the
     * implementation exactly.
     */
    String newAssignment(String Changes, String Assignee, String employeeNumber, String syscode,
                         String assignType, String comments) throws EJBException, RemoteException;
    
    /**
     * The two arrays are separate parameters, and nothing in the signature makes their lengths
     * equal.
     */
    String endDateAssignment(String assignmentId[], String comments,
                              String syscode, String letAssign[]) throws EJBException, RemoteException;
    
    /**
     * Five Strings sit between the array and the end of the list. Only their position tells them
     * apart.
     */
    String reassignAssignment(String assignId[], String comments,
                              String assignmentType[], String taskType, String assigneeType,
                              String syscode, String fromAssignee, String toAssignee) throws EJBException, RemoteException;
    
    EstCompGuideProfile getEstCompGuideFormsDetail(UserProfile user) throws EJBException, RemoteException;
    
    /**
     * Three overloads of getFunctionVariables differ only in how many Strings they take. A call
     * with two Strings goes to (functionId, strID), never to the position and channel form.
     */
    SearchResults getFunctionVariables(String functionId,String position, String channel) throws EJBException, RemoteException;
    
    /**
     * Adding another two-String overload would clash with this one, because Java resolves
     * overloads by parameter types, not names.
     */
    SearchResults getFunctionVariables(String functionId,String strID) throws EJBException, RemoteException;
    
    SearchResults getFunctionVariables(String functionId) throws EJBException, RemoteException;
    
    SearchResults getCSTitleNames() throws EJBException, RemoteException;
    
    /**
     * Returns a raw Map, so callers cast its keys and values themselves.
     */
    Map checkOldTrueInfoRptAge() throws EJBException, RemoteException;
    
    boolean getCSVDetailLinkStatus(String strFileName) throws EJBException, RemoteException;
    
    HashMap getCSVReportType(String type) throws EJBException, RemoteException;
       
    HashMap getCSVReportDetail(String type, String strFileName) throws EJBException, RemoteException;
    
    ArrayList getMessageData(Banner bean) throws EJBException, RemoteException;
     
    /**
     * The C-style array declaration String userids[] is the same type as String[].
     */
    void createCompGuidShortList(String userids[], String syscode) throws  EJBException, RemoteException;
    
    void addCompGuideEstimator(CompGuideEstimator bean) throws  EJBException, RemoteException;
    
    /**
     * Overloaded with the next method. The one-argument call never passes an EstimatorType.
     */
    CompGuideEstimator getCompGuideEstimator(int estimatorId) throws  EJBException, RemoteException;
    
    CompGuideEstimator getCompGuideEstimator(int estimatorId, String EstimatorType) throws  EJBException, RemoteException;
    
    void updateCompGuideEstimator(CompGuideEstimator bean) throws  EJBException, RemoteException;
    
    void deleteCompGuideEstimator(CompGuideEstimator bean) throws  EJBException, RemoteException;
    
    SearchResults getEstimatorSearchJobTitles() throws  EJBException, RemoteException;
        
    SearchResults getCompGuideSearchJobTitles() throws  EJBException, RemoteException;
     
    SearchResults getFieldandCompPositions() throws  EJBException, RemoteException;
     
    SearchResults getMessageCreatedByList() throws  EJBException, RemoteException;
        
    /**
     * Returns an int, unlike the void update methods below that take the same Banner and syscode.
     */
    int insertBannerMessage(Banner bean, String syscode) throws  EJBException, RemoteException;
    
    /**
     * The three update methods share the parameter list (Banner, String). Only the method name
     * says which update runs.
     */
    void updateMessage(Banner bean, String syscode) throws   EJBException,
                                                                    RemoteException;
    
    void updateMessagePriority(Banner bean, String syscode)throws   EJBException,
                                                                    RemoteException;
    
    void updateMessageInactivateIndicator(Banner bean, String syscode)throws  EJBException, RemoteException;
    
    /**
     * Read by int id. The matching insertRampupRequest also returns an int.
     */
    RampupRequest getRampupRequest(int requestId) throws EJBException, RemoteException;

    FormList getForms(UserProfile user, String displayInd) throws EJBException, RemoteException;
    
    SearchResults getFormNames() throws EJBException, RemoteException;
    
    SearchResults getFormStatues() throws EJBException, RemoteException;

    /**
     * Takes a CCADate, the project's own date type, rather than java.util.Date.
     */
    SearchResults getAssociateInformation(String param,CCADate date) throws EJBException, RemoteException;
    
    SearchResults getQuotaCommissionPeriods() throws EJBException, RemoteException;

    SearchResults getEmployeeCSADistrict(String employeeId) throws EJBException, RemoteException;

    SearchResults getCAF(int cafId) throws EJBException, RemoteException;
    
    SearchResults getFunctions(String functionType) throws EJBException, RemoteException;

    /**
     * Overloaded by arity with different return types. The one-argument form returns a String and
     * the two-argument form returns a raw HashMap.
     */
    String getJobTitle(String employeeId) throws EJBException, RemoteException;    

    HashMap getJobTitle(String employeeId,String IDType) throws EJBException, RemoteException;
    
    SearchResults getProxyFunctionVariables(String functionCode,String empId,String startDate) throws EJBException, RemoteException;

    SearchResults getActiveCSASalesChannelTypes() throws EJBException, RemoteException;

    SearchResults getCommissionSalesChannelTypes() throws EJBException, RemoteException;

    /**
     * The form id is passed in as an int and an int is also returned. The signature does not say
     * whether the two are the same value.
     */
    int insertCAF(int conditionalAcceptanceFormId,String SysCode,String conditionalAcceptanceFormName,String conditionalAcceptanceText,
                  String employeeId,CCADate effectiveDate)
     throws EJBException, RemoteException;

    int insertCSAHierarchy(CSAHierarchy csaHBeanData) throws EJBException, RemoteException;

    /**
     * Unlike the other insert methods, which return an int, this one returns a
     * DailySalesCollector.
     */
    DailySalesCollector insertDailySalesCollector(DailySalesCollector dbData) throws EJBException, RemoteException;

    void insertMonthEndActivationsReport(MonthEndActivationsReport bean) throws EJBException, RemoteException;

    int insertGuaranteeRequest(GuaranteeRequest dbData) throws EJBException, RemoteException;

    int insertRampupRequest(RampupRequest dbData) throws EJBException, RemoteException;

    int insertShortenedRampUpRequest(ShortenedRampUpRequest dbData) throws EJBException, RemoteException;
    
    int insertVoluntaryRemovalRampUpRequest(VoluntaryRemovalRampupRequest dbData) throws EJBException, RemoteException;

    /**
     * Two overloads. One looks up by int id; the other by job title, sales channel and date.
     */
    CSAHierarchy getCSAHierarchy(int approvalChainId) throws EJBException, RemoteException;                        
    
    CSAHierarchy getCSAHierarchy(String jobTitle,String salesChannel,CCADate date) throws EJBException, RemoteException;

    GuaranteeRequest getGuaranteeRequest(int approvalChainId) throws EJBException, RemoteException;

    ShortenedRampUpRequest getShortenedRampUpRequest(int requestId) throws EJBException, RemoteException;
    
    VoluntaryRemovalRampupRequest getVoluntaryRemovalRampupRequest(int id) throws EJBException, RemoteException;

    void deleteDailySalesCollector(int id) throws EJBException, RemoteException;

    void deleteMonthEndActivationsReport(int id) throws EJBException, RemoteException;

    void updateMonthEndActivationsReportCounts(int id,String sysCode) throws EJBException, RemoteException;

    void updateStatistics(String ccaUserId,String sysCode) throws EJBException, RemoteException;

    void assignSCID(SCIDSearch dbData, UserProfile user) throws EJBException, RemoteException;

    /**
     * With the ccaObjectId argument this two-argument overload is chosen. A single String goes to
     * the overload below.
     */
    UserProfile getActiveUserProfile(String ccaObjectId, String netwokId) throws EJBException, RemoteException;  //For Local Profile

    UserProfile getActiveUserProfile(String netwokId) throws EJBException, RemoteException; //For Network Profile
    
    void setPassword(String accountId, String syscode, String password)throws EJBException, RemoteException;

    String resetPassword(String userId) throws EJBException, RemoteException;

    SearchResults getPositions() throws EJBException, RemoteException;    
    
    SearchResults getUnassignedPositions() throws EJBException, RemoteException;    
    
    UserProfile getSupervisor(String employeeId) throws EJBException, RemoteException;
    
    SearchResults getAppealInfo(int appealId) throws EJBException, RemoteException;    
    
    String getAppLoginIDForNetID(String userID) throws EJBException, RemoteException;    
    
    SearchResults getAllActiveUsers() throws EJBException, RemoteException;    
    
    String getPassWord(String sysCode) throws EJBException, RemoteException;    
    
    /**
     * The compensation date is a String here, while most dates in this interface are CCADate.
     */
    String getPriorJobTitle(UserProfile profile, String compDate) throws EJBException, RemoteException;
        
    ArrayList getSPVRReportsTSU(TeamSetup teamSetupData) throws EJBException, RemoteException;
        
    String getSPVR(String anEmployeeNumber) throws EJBException, RemoteException;
      
     SearchResults getPosType(String id) throws EJBException, RemoteException;
    
     SearchResults getTeamMBRDetails(String teamId) throws EJBException, RemoteException;
    
     void insertTeamMBRDetails(String teamId, String teamPartId, String teamSource,String Changes, String sysCode,CCADate effectiveDate) throws EJBException, RemoteException;
    
     void deleteTeamMBR(String teamId, CCADate effectiveDate, String changes) throws EJBException, RemoteException;
     
     SearchResults viewMyThresholds(String employeeId) throws EJBException, RemoteException;
     
     SearchResults getApprovalInfo(String employeeId) throws EJBException, RemoteException;
     ArrayList getAllSubmitterReports(String strSubmitterId, String employeeNumber) throws EJBException, RemoteException;
     SearchResults getAllFormExceptions() throws EJBException, RemoteException;
     
     /**
      * approvalChainType is a String here and in the email-address methods below, but an int in
      * getApprovalPosition.
      */
     boolean isApprovalChainComplete(String approvalChainType, String employeeId) throws EJBException, RemoteException;
     
     void insertExceptionRecord(ExceptionRecord exceptionBean) throws EJBException, RemoteException;
     
     /**
      * The parameter named effectiveDate is a long, not a CCADate. Approve and disapprove take the
      * same single long, so only the method name separates the two actions.
      */
     void approveExceptionRecord(long effectiveDate) throws EJBException, RemoteException;
     
     void disapproveExceptionRecord(long effectiveDate) throws EJBException, RemoteException;
     
     void reProcessExceptionRecords() throws EJBException, RemoteException;
     
     /**
      * Also keyed by a long. The compiler cannot tell this recordId apart from the effectiveDate
      * longs above.
      */
     CompensationChangeCommonFields getExceptionRecord(long recordId) throws EJBException, RemoteException;
     
     SearchResults getInboxInfo(String employeeId,String formType) throws EJBException, RemoteException;
     
     SearchResults getInboxAppeal(int approvalId,String ccaObjId) throws EJBException, RemoteException;
     
     /**
      * approvalChainType is an int here, so callers holding the String form must convert it.
      */
     String getApprovalPosition(String jobTitle, String employeeId,int approvalChainType, int id) throws EJBException, RemoteException;
     
     String getApprovalChainEmailAddressFromAppealID(String approvalChainType, int id, int count) throws EJBException, RemoteException;     
     
     String getApprovalChainEmailAddress(String approvalChainType, int id, String employeeId) throws EJBException, RemoteException;          
     
     /**
      * period is an array, while the other values are single Strings.
      */
     void insertDSCsIntoLoad(DailySalesCollectorSearchResults dbData,String period[],String FinalLoadKey,String Status,String userId) throws EJBException, RemoteException;
     
     /**
      * The bounds are two ints. The signature does not say whether the range is inclusive.
      */
     SearchResults getHRISIgnoreStatusData(int from,int to) throws EJBException, RemoteException;
     
     SearchResults getDatesForHRISIgnoreSearch() throws EJBException, RemoteException;
     
     SearchResults getQMFCutoffDays() throws EJBException, RemoteException;
     
     SearchResults getSubmittableForms() throws EJBException, RemoteException;
     
     /**
      * Returns a raw Set. getAssignedRolesForFunction returns a raw Set as well.
      */
     Set getAssignedFormInitializers(String formid) throws EJBException, RemoteException;
     
     /**
      * DuplicateValues is an array here and in modifyRoleFunctionAssignments, but a single String
      * in updateApprovalChain.
      */
     void modifyFormInitAssignments(String formId, String DuplicateValues[]) throws EJBException, RemoteException;
     
     SearchResults getAllFunctionCodes() throws EJBException, RemoteException;
     
     SearchResults getAllRoles() throws EJBException, RemoteException;
     
     Set getAssignedRolesForFunction(String funcCode ) throws EJBException, RemoteException;
     
     void modifyRoleFunctionAssignments(String funcCode, String DuplicateValues[]) throws EJBException, RemoteException;
    
     SearchResults getValidApprovalChains() throws EJBException, RemoteException;
     
     SearchResults getInValidApprovalChains() throws EJBException, RemoteException;
     
     SearchResults getMissingChainInitializationData() throws EJBException, RemoteException;
     
     ApprovalChain getApprovalChainData(int ChainId ) throws EJBException, RemoteException;
     
     void deleteApprovalChain(int ChainId ) throws EJBException, RemoteException;
     
     /**
      * DuplicateValues is a single String in this method.
      */
     void updateApprovalChain(int ChainId, String DuplicateValues, ApprovalChain dbData ) throws EJBException, RemoteException;
    
     int getPeriodSeq() throws EJBException, RemoteException;
     
     /**
      * Same parameters as getParticipantId. This one returns a String and the other a boolean.
      */
     String getParticipantType(String ParticipantId, int ChannelId ) throws EJBException, RemoteException;
     
     boolean getParticipantId(String ParticipantId, int ChannelId ) throws EJBException, RemoteException;
    
     String getSalesChannel(String subcode, int ChannelId ) throws EJBException, RemoteException;
     
     /**
      * Eight parameters, including two CCADate values (salesDate and finaldate). Swapping the two
      * dates still compiles.
      */
     boolean validateDuplicate(String subCode, String agentRepNumber, String agentRepCode, String saleType, CCADate salesDate, 
                                   String attribute1, String loadKey, CCADate finaldate ) throws EJBException, RemoteException;
     
     /**
      * Same parameter list as selectTranx. Only the method name picks the behaviour.
      */
     SearchResults selectSaleTranx(String subCode, String agentRepNum, String agentRepCode, String transType, CCADate saleDate ) throws EJBException, RemoteException;
     
     /**
      * Both chargeback inserts take SearchResults, a CCADate and a load key. The second one adds a
      * channel id String at the end.
      */
     int insertChrgbkSaleData(SearchResults searchResults, CCADate chargebackdate, String FinalLoadKey ) throws EJBException, RemoteException;
     
     int insertChrgbkCmsnblSale(SearchResults searchResults, CCADate chargebackdate, String FinalLoadKey, String channelid ) throws EJBException, RemoteException;
     
     /**
      * Matches insertNewSaleData except for the trailing attribute2. The first six arguments are
      * in the same order in both.
      */
     int insertCmsnblSale(SearchResults searchResults,  String channel, String syscode, String transtype, CCADate tranxdate,  String loadkey, String attribute2 ) throws EJBException, RemoteException;
     
     int insertNewSaleData(SearchResults searchResults,  String channel, String syscode, String transtype, CCADate tranxdate,  String loadkey ) throws EJBException, RemoteException;
     
     void updateSaleData(int reinstate,  String channel, String transdesc, String agenttype, String agentnum,
                             CCADate saleDate ) throws EJBException, RemoteException;
     
     int getLoadKeySeq() throws EJBException, RemoteException;
     
     SearchResults getTCAuditDetail(int auditKey ) throws EJBException, RemoteException;
     
     /**
      * The parameter named outsrcherName is an int and currCycleName is a CCADate. Callers must
      * supply the declared types whatever the names suggest.
      */
     ArrayList updtP2kSbscn(int subscrKey, String asoName, String recipient2, String recipient3, 
                            int outsrcherName, CCADate currCycleName, String sysCode ) throws EJBException, RemoteException; 
     
     SearchResults selectTranx(String subCode, String agentRepNum, String agentRepCode, String transType, CCADate saleDate )
                               throws EJBException, RemoteException;
     
     void updateQMFCutoffDays(CutoffDays bean,String sysCode) throws EJBException, RemoteException;
     
     void executeUserBatch() throws EJBException, RemoteException;    
     SearchResults getUserBatchExecutingStatus() 
         throws EJBException, RemoteException; 
     
     /**
      * Takes a CCADate, the same type returned by getCurrentCommissionPeriod and getCurrentDate.
      */
     boolean isCompensationDateInClosedPeriod(CCADate compDate)
         throws EJBException, RemoteException;
         
     int getBatchJobCount() throws EJBException, RemoteException;
     
     /**
      * Two arrays passed side by side. Nothing in the signature ties their lengths together.
      */
     void updatePositionStatistics(String changesArray[],String iDArray[], String sysCode) 
         throws EJBException, RemoteException;
     
     SearchResults getHRISMessageTypes() 
         throws EJBException, RemoteException;     
     
     SearchResults getHRISMessageNames() 
         throws EJBException, RemoteException;     
     
     SearchResults getHRISRunTypes() 
         throws EJBException, RemoteException;
     
     SearchResults getHRISSummaryResults(HRISSearch search) 
         throws EJBException, RemoteException;     
     
     SearchResults getHRISDetailResults(HRISSearch search) 
         throws EJBException, RemoteException;
     
     /**
      * A multi-line signature. The three parameters are a String, a String and a CCADate, in that
      * order.
      */
     SearchResults getHRISDetailRecord(String employeeDeviceNumber, 
                                               String runType, CCADate hrisRunDate) 
                                               
         throws EJBException, RemoteException;
     
     SearchResults getPeriodsForDisplay() 
         throws EJBException, RemoteException;
                 
     SearchResults getAllCurrentCommissionAnalysts() 
         throws EJBException, RemoteException;
                 
     Set getAssignedCommissionAnalysts() 
         throws EJBException, RemoteException;
                 
     /**
      * Two String arrays followed by sysCode. Their lengths are not linked by the types.
      */
     void updateHRISAdminSetupFormAssignments(String formIDs[], String duplicateValues[], 
                                              String sysCode )
         throws EJBException, RemoteException;
             
     /**
      * Start and end are both CCADate, so passing them in reverse order still compiles.
      */
     SearchResults getHRISRunDatesSearchResults(CCADate startDate, CCADate endDate) 
         throws EJBException, RemoteException;
         
     void updateInsertHRISArchiveStatus(String data[]) 
         throws EJBException, RemoteException;
                 
     CCADate getCurrentCommissionPeriod() 
         throws EJBException, RemoteException;
     
     CCADate getCurrentDate()throws EJBException, RemoteException;
     
     SearchResults getTCLoad(TCSearchFields fields)
         throws EJBException, RemoteException;               
     
     /**
      * The boolean history flag is the only thing that separates this call's two modes.
      */
     SearchResults getTCData(TCSearchFields fields,String userId,boolean history)
             throws EJBException, RemoteException;               
     
     SearchResults getAllJobTitlesCAFList()
        throws EJBException, RemoteException;  
     
     SearchResults getCAFListForJobTitle(String jobTitle)
        throws EJBException, RemoteException;  
     
     /**
      * Returns one CAF, while getCAFListForJobTitle returns SearchResults for the same job title.
      */
     CAF getActiveCAFForJobTitle(String jobTitle)
        throws EJBException, RemoteException;       
     
     void createNewCAF(String jobTitle, String userId)
        throws EJBException, RemoteException;       
     
     CAF getCAFByID(int cafID)
         throws EJBException, RemoteException;  
     
     SearchResults getAvailableCAFConstructSections()
         throws EJBException, RemoteException;  
     
     void saveCAFData(CAF caf, String userId)
         throws EJBException, RemoteException;  
     
     void saveCAFSectionData(CAF caf, String userId)
         throws EJBException, RemoteException;  
     
     /**
      * Returns void, unlike cloneSPIF, which returns a boolean.
      */
     void cloneCAF(int cafID, String userId)
         throws EJBException, RemoteException;  
     
     void deleteCAF(int cafID)
         throws EJBException, RemoteException;  
     
     String getExplanationSheetCode(int cafID)
         throws EJBException, RemoteException;  
     
     void saveExplanationSheetCode(int cafID, String typeCode, String userID)
         throws EJBException, RemoteException;  
     
     SearchResults getAllCAFConstructSections()
         throws EJBException, RemoteException;  
     
     void deleteCAFConstructSection(int sectionId)
         throws EJBException, RemoteException;  
     
     /**
      * The active flag here is a primitive boolean, so it can never be null.
      */
     void updateCAFConstructSection(int sectionId, String sectionName, String desc, boolean active, String userId)
         throws EJBException, RemoteException;  
     
     void insertCAFConstructSection(String sectionName, String desc, boolean active, String userId)
         throws EJBException, RemoteException;  
     
     void updateCAFConstructSectionAvailability(int sectionId, boolean active, String userId)
         throws EJBException, RemoteException;  
     
     SearchResults getCAFListForUser(UserProfile profile)
         throws EJBException, RemoteException;  
     
     SearchResults getLatestCAFForUser(UserProfile profile)
         throws EJBException, RemoteException;  
     
     boolean compDatePosAndClasForUser(String accountNumber)
         throws EJBException, RemoteException;  
     
     SearchResults getTitleChangeForCAFUser(String accountNumber)
         throws EJBException, RemoteException;  
     
     /**
      * Returns java.util.Date, not CCADate like the other date getters. Date is mutable, so a
      * caller that changes the returned value changes that object.
      */
     Date getCompDate(String ccaObjectId) throws EJBException, RemoteException;    
     
     boolean isUserSignedCAF(String ccaObjectId) throws EJBException, RemoteException;    
     
     SearchResults getDealerEmailAddress() throws EJBException, RemoteException;
     
     void approvedDealerEmailStatus(String dealerNumber, String strSalesRepNumber) throws EJBException, RemoteException;
     
     void pendingDealerEmailStatus(String strDealerNumber, String strSysCode) throws EJBException, RemoteException;
      
     SearchResults getAdjustmentsLoadHistory() throws EJBException, RemoteException;
     
     SearchResults getAdjustmentsLoad() throws EJBException, RemoteException;
     
     SearchResults getDeposits() throws EJBException, RemoteException;
     
     SearchResults getAdjustmentsUploaded(String status) throws EJBException, RemoteException;
     
     SearchResults getAdjustmentsErrorCount(String status) throws EJBException, RemoteException;
     
     SearchResults getAdjustmentsLoadError(String status) throws EJBException, RemoteException;
     
     SearchResults getAdjustmentsHistoryError(String status) throws EJBException, RemoteException;
     
     SearchResults getAdjustmentsHistoryErrorCount(String status) throws EJBException, RemoteException;
     
     SearchResults getDepositsUploaded(String status) throws EJBException, RemoteException;
     
     SearchResults getDepositsStageFlagCount(String status) throws EJBException, RemoteException;
     
     SearchResults getDepositsDetails(String status) throws EJBException, RemoteException;    
     
     SearchResults getAssignedPrimarySCID(String employeeNumber,String systemCode) throws EJBException, RemoteException;    
     
     /**
      * cookieList is a raw ArrayList. Its element type is not checked.
      */
     SearchResults getAssignedSCID(String status,String systemCode, ArrayList cookieList) throws EJBException, RemoteException;    
              
     /**
      * The sort direction is passed as the String isSortDesc, not as a boolean.
      */
     SearchResults sortSCID(String bodyContent,String isSortDesc, String sysCode, String recordMatch, String employeeNumber) throws EJBException, RemoteException;    
     
     SearchResults searchSCID(String searchString) throws EJBException, RemoteException;    
     
     SearchResults getCurrentSCID(String employeeNumber, String sysCode) throws EJBException, RemoteException;    
     
     SearchResults getSCIDPosTiltes(String status) throws EJBException, RemoteException;    
             
     SearchResults getSCIDCutoffDatesAndPosTiltes(String amValue) throws EJBException, RemoteException;    
     
     void updateSCIDCutoffDays(String sysCode, SCIDCutoffDays cutoffBean)throws EJBException, RemoteException;    
     
     /**
      * records is a raw List. Each element is cast by the implementation, not checked by the
      * compiler.
      */
     void loadAppeals(List records, String newBatchId, String fileName)throws EJBException, RemoteException;    
     
     List getUserBatches(String type, String user)throws EJBException, RemoteException;    
     
     List getSetOfRecords(String batchId)throws EJBException, RemoteException;    
     
     SearchResults getAppeals(String batchId, String search, String role) throws EJBException, RemoteException;
     
     SearchResults getNIOTemplateHeaders() throws EJBException, RemoteException;
     
     SearchResults getNIOLockDownDate() throws EJBException, RemoteException;
     
     SearchResults getNIOCorpIdentifier() throws EJBException, RemoteException;
     
     ArrayList getNIODealerType(String strDealerNumber) throws EJBException, RemoteException;

     SearchResults getNIOBatchIdSEQ() throws EJBException, RemoteException;
     
     SearchResults getNIOContract() throws EJBException, RemoteException;
     
     SearchResults getNIOSuccessOffers(ArrayList list) throws EJBException, RemoteException;
     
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
      * The upload variant below takes the same first four parameters, without intActionType and
      * strComments.
      */
     void processSubmissionAppealsFromNewAppealorAction(ArrayList strEntAppealIds, ArrayList arrlistEntAppealRecords, String strBatchId, String strEmpNbr, int intActionType, String strComments) 
     											throws EJBException, RemoteException;
     
     void processSubmissionAppealsFromUpload(ArrayList strEntAppealIds, ArrayList arrlistEntAppealRecords, String strBatchId, String strEmpNbr) 
     										throws EJBException, RemoteException;
     
     SearchResults getAppealIds() throws EJBException, RemoteException;
     
     void deleteRecordFromInvalid(List records)throws EJBException, RemoteException;
     
     SearchResults getSubmissionAppealIdSEQ() throws EJBException, RemoteException;
     
     SearchResults getEscalationTemplateHeaders() throws EJBException, RemoteException;
     
     /**
      * The escalation and resolution staging methods come in parallel sets: insert success, delete
      * from invalid, delete from stage, get ids.
      */
     void insertEscSuccessAppeals(List records, String strEmpNbr)throws EJBException, RemoteException;
     
     void processEscSuccessAppeals(List invalidAppeals, String strEmpNbr, int intActionType, String strComments)throws EJBException, RemoteException;
     
     void deleteEscRecordFromInvalid(List records)throws EJBException, RemoteException;
     
     void deleteEscRecordFromStage(List records)throws EJBException, RemoteException;  
     
     /**
      * Both this method and getAppealIdsFromFinal take an ArrayList named arrayEscAppealIds.
      */
     SearchResults getEscAppealIds(ArrayList arrayEscAppealIds) throws EJBException, RemoteException;
     
     SearchResults getAppealIdsFromFinal(ArrayList arrayEscAppealIds) throws EJBException, RemoteException;
     
     SearchResults getResolutionTemplateHeaders() throws EJBException, RemoteException;
     
     void insertResSuccessAppeals(List records, String strEmpNbr)throws EJBException, RemoteException;
     
     void deleteResRecordFromInvalid(List list) throws EJBException, RemoteException;
     
     void deleteResRecordFromStage(List list) throws EJBException, RemoteException;
     	
     SearchResults getResAppealIds(ArrayList arrayResAppealIds) throws EJBException, RemoteException;
     
     SearchResults getDropdownValues(String dropdownType)throws EJBException, RemoteException;
     
     SearchResults getAppealContent(String strAppealId) throws EJBException, RemoteException;
     
     SearchResults getAppealHistory(String strAppealId) throws EJBException, RemoteException;
     
     SearchResults getAllDropdownValues() throws EJBException, RemoteException;
              
     /**
      * Same eight parameters in the same order as getViewAppealsForSearchCriteria, so a count and
      * its page are built from the same criteria. A change to one signature should be mirrored in
      * the other.
      */
     int getTotalCountForSearchCriteria(String strSearchType, String strEmpNbr, ArrayList arrlistRole, ArrayList arrlistChannel, 
    		 									ArrayList arrlistDealerIds, String strDateRange, ArrayList arrlistCategories, ArrayList arrlistRequestTypes)
     															throws EJBException, RemoteException;
     
     ArrayList getViewAppealsForSearchCriteria(String strSearchType, String strEmpNbr, 
			 																ArrayList arrlistRole, ArrayList arrlistChannel, ArrayList arrlistDealerIds, 
			 																String strDateRange, ArrayList arrlistCategories, ArrayList arrlistRequestTypes)
      																										throws EJBException, RemoteException;
      
     /**
      * Drops strSearchType from the shared search parameters and adds strAllOrSelected at the end.
      */
     SearchResults getAppealsForExportSearchCriteria(String strEmpNbr, ArrayList arrlistRole, ArrayList arrlistChannel, 
                                           ArrayList arrlistDealerIds, String strDateRange, ArrayList arrlistCategories, ArrayList arrlistRequestTypes, String strAllOrSelected)
                                                                                       throws EJBException, RemoteException;
     
     
     /**
      * The appeal id is a String and the status an int.
      */
     void deleteAppealFromTable(String strAppealId, int intAppStatus) throws EJBException, RemoteException;
     
     /**
      * The final modifiers on interface parameters have no effect on implementations or callers.
      */
     void updateAppealSubmission(final AppealSubmission appealSubmn, final String strNumber) throws EJBException, RemoteException;
	
	 void updateFinalComment(String strAppealId, String strFinalComment, String strEmpNbr) throws EJBException, RemoteException;
	
	 SearchResults getAgentIdsForUser(String strEmpNbr) throws EJBException, RemoteException;
	 
	 /**
	  * The second argument is an int named intLength. The signature gives no range for it.
	  */
	 SearchResults getErrorMessages(String strAppealID, int intLength)
             throws EJBException, RemoteException;
	/**
	  * @param arrlistAppealIds
	  * @param strComments
	  * @param strUserId
	  * @param intBulkProcessType BulkProcessType
	  * @param boolAppealStatus AppealStatus
	  */
	 void processResolutionAppeals(ArrayList arrlistAppealIds, String strComments, String strUserId,int intBulkProcessType,boolean boolAppealStatus)
	 									throws EJBException, RemoteException;

	 /**
	  * appealId is an int here but a String in the other document methods, so callers convert
	  * between the two.
	  */
	 SearchResults getAppealDocumentList(int appealId) throws EJBException, RemoteException;

	 void addAppealDocument(String appealId, String fileName,
	                         File uploadedFile, String type, String userId, String description)
	                 throws EJBException, RemoteException;

	 /**
	  * Declares the checked Exception, so callers must handle Exception itself, not just
	  * RemoteException.
	  */
	 void updateAppealDocument(String documentType, String description,
	                         String appealDocId, String appealId)
	 throws Exception, RemoteException;

	 /**
	  * Returns the whole content as a byte array held in memory. A Java array holds at most
	  * Integer.MAX_VALUE elements.
	  */
	 byte[] getBlobAsByteArray(String AppealId, String AppealDocumentId, String tableName, String docType) 
	                                   			throws EJBException, RemoteException;

	 AppealDocumentItem getAppealDocumentItem(String appealDocId) throws EJBException, RemoteException;
	 
	 ArrayList getPABatchList() throws EJBException, RemoteException;
				
	 /**
	  * Two overloads. One takes a period end date and a batch as Strings; the other takes a single
	  * int appealId.
	  */
	 void updateAppealPABatch(String periodEndDate, String newPABatch) throws EJBException, RemoteException;
	 
	 void updateAppealPABatch(int appealId) throws EJBException, RemoteException;
	 
	 ArrayList getDDList(String ddName, String ddDescription) throws EJBException, RemoteException;
	 
	 void  updateDiRTDataDictionary(String ddName,String ddDescription, String userNbr) throws EJBException, RemoteException;
	 		
	 DataDictionaryItem getDiRTDDItem(String ddName) throws EJBException, RemoteException;
	 		
	 String getDiRTRuleWithDDItem(String ddName) throws EJBException, RemoteException;
	 			
	 SearchResults getRuleDistinctChannel() throws EJBException, RemoteException;
	 	
	 SearchResults getRuleDistinctTransMonth() throws EJBException, RemoteException;
	 	
	 SearchResults getAllStages() throws EJBException, RemoteException;
	 
	 SearchResults getDiRTRulesByFilter(String channel, String transMonth, String stage) throws EJBException, RemoteException;
	 	
	 RuleItem getDiRTRule(String ruleId) throws EJBException, RemoteException;
	 	
	 SearchResults getDiRTAppealWindowDistinctChannel() throws EJBException, RemoteException;
	 
	 SearchResults getDiRTAppealWindowDistinctTransMonth() throws EJBException, RemoteException;
	 		
	 SearchResults getDiRTAppealWindowByFilter(String channel, String tranMonth) throws EJBException, RemoteException;
	 		
	 /**
	  * The start and end CCADate values sit next to each other, so swapping them still compiles.
	  */
	 void updateDiRTAppealWindow(String asmSeries, CCADate aWStartDt,CCADate aWEndDt,
		                         String ruleDisclaimer, String userNbr) 
		                         	throws EJBException, RemoteException;
	 		
	 void updateDiRTRule(String ruleId,String stage,String sqlText, String userNbr) throws EJBException, RemoteException;
	 	
	 void addDiRTRule(String ddId, String stage,String ruleType,String sqlText, String userNbr, String transMonth) throws EJBException, RemoteException;
	 		
	 /**
	  * Returns the wrapper Boolean, which may be null. Unboxing a null result in a condition
	  * throws NullPointerException.
	  */
	 Boolean isDiRTProcessRunning() throws EJBException, RemoteException;
	 
	 AppealWindowItem getDiRTAppealWindowItem(String channel, String tranMonth) throws EJBException, RemoteException;
	 
	 SearchResults getDistinctPABatch() throws EJBException, RemoteException;
	
	 /**
	   * Upload Overlay offers files to staging table stg_np_itb_offer_su
	   * @param dbData, the last row in all documents since the last load.
	   * @param strSysCode, the system calling this method.
	   * @param file, the incoming file 
	   */
	  void uploadIBOverlayOfferFiles(SearchResults dbData, String strSysCode, File file, String strType) throws EJBException, RemoteException;

	  /**
	   * Delete overlay offers records from stg_np_itb_offer_su table
	   * @param offerSeqSuNbr
	   * @param overlayType
	   * @param strSysCode
	   */
	  void deleteExistIBOfferRecords(String offerSeqSuNbr, String overlayType, String strSysCode) throws EJBException, RemoteException;
	  
	  /**
	   * Get if the overlay offer are being processed alerady
	   * @param None
	   */
	  String getOverlayPorcessStatus() throws EJBException, RemoteException;

	  /**
	  * Get NAT Offers based on dealer type, categories.
	  * @param strDealerNumber
	  * @return offerList
	  */
	  ArrayList getNatOffrComDealerType(String strDealerNumber) throws EJBException, RemoteException;

	  /**
	  * Get NAT Offers based on dealer type, categories.
	  * @return offerList
	  */
	  ArrayList getNatOffrCategory() throws EJBException, RemoteException;
	  
	  /**
	   * Upload Nat Offers files to staging table stg_np_itb_offer_su
	   * @param dbData, the last row in all documents since the last load.
	   * @param strSysCode, the system calling this method.
	   * @param file, the incoming file 
	   */
	  void uploadNatOfferFiles(SearchResults dbData, String strSysCode, File file, String strType) throws EJBException, RemoteException;
	  
	  /**
	   * Delete NAT overlay offers records from stg_np_itb_offer_su table
	   * @param offerSeqSuNbr
	   * @param overlayType
	   * @param strSysCode
	   */
	  void deleteExistNatOfferRecords(String offerSeqSuNbr, String overlayType, String strSysCode) throws EJBException, RemoteException;
	  
	  
  /**
   *  Admin User Hierarchy Build For All Approvals
   *  @param None
   */     
  List buildHierarchy( ) throws EJBException, RemoteException;
  
  /**
   * The ids arrive as one String, not as an array or list.
   */
  void deActivateUsers(String ids, String adminId ) throws EJBException, RemoteException;
	      
  List getAvailableAnalysts( ) throws EJBException, RemoteException;
  
  List getAvailableLeads( ) throws EJBException, RemoteException;
  
  List getAvailableSupervisors( ) throws EJBException, RemoteException;
  
  /**
   * Overloaded with the no-argument form. Passing a userId selects this version.
   */
  List getAvailableSupervisors( String userId ) throws EJBException, RemoteException;
  
  List getAvailableManagers( ) throws EJBException, RemoteException;
  
  /**
   * Three addToExistingHierarchy overloads, with three, four and five parameters. Each ends in
   * (String[] types, String adminId), so adding or dropping a leading name argument silently
   * switches the overload.
   */
  void addToExistingHierarchy(String managerName, String types[], String adminId ) throws EJBException, RemoteException;
  
  void addToExistingHierarchy(String supervisorName, String managerName,String types[], String adminId ) throws EJBException, RemoteException;
  
  void addToExistingHierarchy(String analystName, String supervisorName,String leadName,String types[], String adminId ) throws EJBException, RemoteException;
  
  /**
   * Same parameter types as the five-argument addToExistingHierarchy. Only the method name
   * separates creating a new hierarchy from adding to an existing one.
   */
  void addNewHierarchy(String analystNames,String supervisorName,String managerName,String types[],String adminName) throws EJBException, RemoteException;
  
  /**
	   * Get channel names from ASO table
	   * @param NULL
	   */
  ArrayList getChannel() throws EJBException, RemoteException;
  
  /**
	   * Get Dealer Records for dropdown menu
	   * @param channelId
	   */
  ArrayList<String> getDealer(String channelId) throws EJBException, RemoteException;
  
  /**
	   * Get RequestType values from DB, used for dropdown menu
	   * @param NULL
	   */
  ArrayList getRequestType() throws EJBException, RemoteException;
  
  /**
	   * Insert user selected search criteria details into wfm_search_cri table
	   * @param searchCriteria
	   */
  void insertCriteria(Criteria searchCriteria, String userId) throws EJBException, RemoteException;
  
  /**
	 * Retrieve Default user search criteria from wfm_search_cri table
	 * @param strEmpNbr
	 * @return
	 */
  SearchResults getUserCriteria(String strEmpNbr) throws EJBException, RemoteException;
  
  /**
   * Update user selected search criteria details in the 'wfm_search_cri' table
   * @param searchCriteria
   */
  void updateCriteria(Criteria searchCriteria, String userId) throws EJBException, RemoteException;
  
  /**
 	* Get all Users for userId drop down menu
 	* @param NULL
 	* @return userList
    */
  SearchResults getAllWFMUsers() throws EJBException, RemoteException;

  /**
   * Retrieving new appeals, appeals in draft and re-escalated appeals from 'cca_aip_appeal' table
   * @param strEmpNbr
   * @return
   */
  List<Appeal> getWFMAppealsForSearchCriteria(String strEmpNbr, String strSearchType, String strRole) 
  		 														throws EJBException, RemoteException;

  /**
   * Takes the whole UserProfile rather than an employee number String.
   */
  List getAppealsForInbox( final UserProfile profile, String searchType ) throws EJBException, RemoteException;
   
  /**
   * Retrieve 'returned by' values from 'vw_aip_app_last_changes' view
   * @return
   */
  SearchResults getChannelReturnSearchResults() throws EJBException, RemoteException;

  /**
   * Retrieve user saved search details from 'wfm_saved_search' table
   * @param strEmpNbr
   * @return
   */
  List getWFMSavedSearches(String strEmpNbr) throws EJBException, RemoteException;
  
  /**
   * Retrieve user defined search criteria
   * @param searchId
   * @return
   */
  SavedSearch getSavedSearchCriteria(long searchId) throws EJBException, RemoteException;
  
  /**
   * Increase the search count for saved search
   * @param searchId
   */
  void updateSavedSearchCount(long searchId) throws EJBException, RemoteException;
  
  /**
   * Method to check saved search name already exist, throw error to user to chose another name
   * @param searchName
   * @param strEmpNbr
   * @return
   */
  long doesSavedSearchNameExist(String searchName, String strEmpNbr)
		  throws EJBException, RemoteException;
  
  /**
   * Returns a long, while saveSPIF returns an int.
   */
  long createSavedSearch(final SavedSearch savedSearch)
		  throws EJBException, RemoteException;
  
  /**
   * The boolean delete makes this update method also cover the delete case.
   */
  long updateSavedSearch(final SavedSearch savedSearch, long myId, boolean delete)
		  throws EJBException, RemoteException;
  
  void deleteSavedSearch(String description) throws EJBException, RemoteException;

  List getWFMSavedSearch(String description) throws EJBException, RemoteException;

  void savedSearchUpdateName(String savedSearchId, String description) throws EJBException, RemoteException;
  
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

  List getResearchSQLs(String categorySK) throws EJBException, RemoteException;

  String getResearchSQLBySk(String sqlNbr) throws EJBException, RemoteException;

  /**
   * Returns a raw Map. saveResearchSQLParam and insertResearchSQLParam also take raw Maps, so
   * entry types are not checked.
   */
  Map saveResearchSQLandGetParams(String categorySK, String sqlName, String sqlText)throws EJBException, RemoteException;

  List getAppealFinalColumns() throws EJBException, RemoteException;

  void saveResearchSQLParam(String paramName, String paramToSave, Map oldParam, Map values) throws EJBException, RemoteException;

  /**
   * Returns a long, while insertResearchSQL also returns a long and takes four Strings in a row.
   */
  long insertResearchCategory(String SK, String categName, String userId) throws EJBException, RemoteException;

  long insertResearchSQL(String cateID, String paramCateId, String paramName, String paramSQL) throws EJBException, RemoteException;

  void insertResearchSQLParam(String logicDefSK, String paramName, Map params) throws EJBException, RemoteException;

  void updateResearchSQLStatus(String SQLsk, String userId) throws EJBException, RemoteException;

  void updateResearchCategoryStatus(String categorySK, String userId) throws EJBException, RemoteException;

  Map getResearchSQLParams(String logicDefSK) throws EJBException, RemoteException;

  void saveResearchCategory(String categSK, String cateID, String userId) throws EJBException, RemoteException;
  
  /**
   * Assigning analyst to appeal by Lead
   * @param analystId
   * @param appealId
   * @param strEmpNbr
   * @return
   */
  int assignAnalyst(String analystId, String appealId, String strEmpNbr, String lastActionTypeName) 
							throws EJBException, RemoteException;
  
  /**
   * Get all analysts whose accounts are not assigned to any appeal
   * @param channel
   * @param leadId
   * @return
   */
  List getUnassignedAnalysts(String channel, String leadId) throws EJBException, RemoteException;
  
  /**
   * Get detail dealer type based on dealer code
   * @param dowNumber
   * @return
   */
  String getDetailDealerType(String dowNumber) throws EJBException, RemoteException;
  
  /**
   * Typed result. Elements are Category without casting.
   */
  List<Category> getActiveCategories()  throws EJBException, RemoteException;
  
  List getResearchSQLData(ArrayList params, String channel) throws EJBException, RemoteException;
  
  /**
   * Saving or editing resolution fields
   * @param appealReadytoSubmitDTO
   * @param userId
   * @return
   */
  boolean updateResolutionData(WFMResolutionDetailDTO appealReadytoSubmitDTO, String userId)  throws EJBException, RemoteException;
  
  /**
   * Returns a boolean, like updateResolutionData.
   */
  boolean updateResearchData(WFMResearchDTO wfmResearchDTO, String userId)  throws EJBException, RemoteException;
  
  WFMResearchDTO getResearchDataByID(String logicId) throws EJBException, RemoteException;
  
  /**
   * Three Strings in a row: appealId, userId, status. Their order is not checked by the compiler.
   */
  void assignWFMStatus(String appealId, String userId, String status) throws EJBException, RemoteException;
  
  ValidationDTO getRuleDefinitions(final String channel, final String transMonth) throws EJBException, RemoteException;
  
  /**
   * Get number of appeals for a user
   * @param strEmpNbr
   * @return
   */
  int getWFMAppealsCountForSearchCriteria(String strEmpNbr) throws EJBException, RemoteException;
  
  /**
   * Four Strings in a row, so any reordering still compiles.
   */
  void insertAppealWfmStatus(String strVal1,String strSelectedStatus,String appealStatusValue, String empNbr) throws EJBException, RemoteException;
  
  /**
   * Get all details from adhoc research table
   * @param wfmSk
   * @param activeFlag
   * @param appealId
   * @return
   */
  List<AdHocResearch> getAdHocResearch(String wfmSk, String activeFlag, String appealId)throws EJBException, RemoteException;
  
  /**
   * Saving resolution page from resolution hyperlink
   * @param appealId
   * @param searchFinStatus
   * @param empNbr
   */
  void saveResAppealFinalStatus(String appealId, String searchFinStatus, String empNbr)throws EJBException, RemoteException;
  
  /**
   * Saving resolution final comments
   * @param appealID
   * @param strFinalComment
   * @param UserProfile
   */
  void saveResAppealFinalComment(String appealID, String strFinalComment, UserProfile userProfile)throws EJBException, RemoteException;
  
  /**
   * Saving WFM Quality control page from Quality control hyperlink
   * @param wfmResolutionDetailDTO
   * @param empNbr
   */
  void saveWFMQCFields(final WFMResolutionDetailDTO wfmResolutionDetailDTO, String empNbr) throws EJBException, RemoteException;
  
  /**
   * Update chargeback amount details in EP_CHRGBK_DTL table.
   * @param chargeBackAppealID
   * @param channel
   * @param chargeBkType
   * @param chargeBkUpdateType
   * @param chrgBackAmount
   * @param empNbr
   * @param comments
   */
  void saveAppealChargeBack(String chargeBackAppealID, String channel, String chargeBkType,
		  					String chargeBkUpdateType, String chrgBackAmount, String empNbr, String comments) 
		  						throws EJBException, RemoteException;
  
  /**
   * Get details about assigned analyst to appeal
   * @param strAppealId
   * @return
   */
  String getResearchAnalystID(String strAppealId) throws EJBException, RemoteException ;
  
  /**
   * Get channel Applicable names
   * @param strAgentId
   * @return
   */
  ArrayList<String> getChannelDetailDealerType(String strAgentId) throws EJBException, RemoteException ;

  /**
   * Get SPIFs for search results page
   * @param sortColumn, sort column
   * @param spifType, Retail or Corporate (Default to Retail spifs)
   * @return List, List of SPIFs
   * @throws EJBException
   * @throws RemoteException
   */
  List<SPIFDTO> getCurrentSPIFs(String sortColumn, String spifType)
  	throws EJBException, RemoteException;
  
  /**
   * Get all possible attributes and their default values
   * @param spifType, Retail or Corporate
   * @return Map
   * @throws EJBException
   * @throws RemoteException
   */
  Map<String, AttributeMappingDTO> fetchAllAttributeMapping(String spifType)
  throws EJBException, RemoteException;
  
  /**
   * Save SPIF information in database
   * @param spif, information about SPIF
   * @return int, number of records created
   * @throws EJBException
   * @throws RemoteException
   */
  int saveSPIF(SPIFDTO spif) throws EJBException, RemoteException;
  
  /**
   * Update SPIF information in the database
   * @param spif, SPIF to be updated
   * @param comparedSPIF, used for checking purposes
   * @return int, number of records modified
   * @throws EJBException
   * @throws RemoteException
   */
  int updateSPIF(SPIFDTO spif, SPIFDTO comparedSPIF) throws EJBException, RemoteException;
  
  /**
   * Delete existing Retail SPIF (delete or sets active flag to off)
   * @param spifNbr
   * @return boolean
   * @throws EJBException
   * @throws RemoteException
   */
  boolean deleteRetailSPIF(int spifNbr) throws EJBException, RemoteException;
  
  /**
   * Takes a typed List<SPIFSearchDTO>, so search values are checked at compile time.
   */
  List<SPIFDTO> searchForSPIF(List<SPIFSearchDTO> searchValues) throws EJBException, RemoteException;
  
  /**
   * The active flag is a String here and in exportSPIFS, but a boolean in
   * getSPIFForSearchCriteria. Callers convert between the two forms.
   */
  String loadSPIFAttributeSQL(int spifNbr, String attActiveFlag) throws EJBException, RemoteException;
  
  /**
   * Takes a plain String[] and returns a typed list of AttributeValueDTO.
   */
  List<AttributeValueDTO> filterVendorNames(String[] vendorArray) throws EJBException, RemoteException;
  
  String loadSPIFTransSQL(int spifNbr) throws EJBException, RemoteException;

  List<SPIFDTO> exportSPIFS(String isActiveFlag, boolean forwardName) throws EJBException, RemoteException;

  SPIFDTO loadSPIFInformation(int spifNbr) throws EJBException, RemoteException;

  /**
   * Returns a boolean, unlike cloneCAF, which returns void.
   */
  boolean cloneSPIF(int spifNbr) throws EJBException, RemoteException;
  
  /**
   * Get data from corp_sler_mgr_map table
   * @param attName
   * @return
   * @throws EJBException
   * @throws RemoteException
   */
  SearchResults getAttributeData(String attName) throws EJBException, RemoteException;
  
  /**
   * Method to check SPIF name already exist, throw error to user to chose another name
   * @param strSPIFName
   * @return boolean
   * @throws EJBException
   * @throws RemoteException
   */
  boolean doesSPIFExist(String strSPIFName) throws EJBException, RemoteException;
  
  /**
   * Fetch possible position titles from database
   * @param sortColumn, channel like RETAIL, CORPORATE, DISPATCH, etc
   * @param finalJobTitle, final_job_title_text or corp_frwd_sub_name
   * @return List
   * @throws EJBException
   * @throws RemoteException
   */
  List<String> getPosFunctnVar(String sortColumn, String finalJobTitle)
  														throws EJBException, RemoteException;
  
  /**
   * Keyed by String. Entries are typed SearchAttributeMappingDTO.
   */
  Map<String, SearchAttributeMappingDTO> getSPIFMappingForSearchPage()
  					throws EJBException, RemoteException;

  /**
   * isActiveFlag is a primitive boolean in this method.
   */
  List<SPIFDTO> getSPIFForSearchCriteria(String sortColumn, String attName, boolean isActiveFlag)   
	  throws EJBException, RemoteException;

  List<String> getSPIFChannel() throws EJBException, RemoteException;

  /**
   * Takes the SPIF number as an int and returns an int.
   */
  int createUpdateForTransactionCreation(int spifNbr) throws EJBException, RemoteException;

  /**
   * The first two parameters are both SPIFDTO, so swapping them still compiles. Also returns a
   * long, unlike saveSPIF, which returns an int.
   */
  long saveSPIF2(SPIFDTO sPIFDTO, SPIFDTO spifDTO_CLONE, boolean isNewSPIF)
                                         		throws EJBException, RemoteException;
  
  /**
   * arrlistEntAppealIds is a raw ArrayList.
   */
  void processEsclation(ArrayList arrlistEntAppealIds, String strEmpNbr )
          throws EJBException, RemoteException;
  
  /**
   * Takes a Map of ResolutionMapping, a type from the presentation controller package. Changing
   * that class changes this business contract. The result is a HashMap keyed by String with
   * Integer values.
   */
  HashMap<String, Integer> processBulkWFMUpdates(List resolutionUploads, String strEmpNbr,
      UserProfile userProfile, Map<String, ResolutionMapping> resolutionMapping, String batchID)  
                                                    throws EJBException, RemoteException; 
  
  /**
   * isBulkUpdate and isPartialUpdate are adjacent booleans, so passing them in the wrong order
   * compiles without warning.
   */
  boolean saveWFMFields(final WFMResolutionDetailDTO appealReadytoSubmitDTO, final UserProfile userProfile, final String mode, 
		   final boolean isBulkUpdate, final boolean isPartialUpdate) throws EJBException, RemoteException;
  
  /**
   * Loading/Adding new overlay offers and new file into database
   */	
  void loadOverlayOffersAndFile(ArrayList arrlistEntOffers, ArrayList arrlistEntRecords, 
			String strEmpNbr, String strBatchId, File file) throws EJBException, RemoteException;
}

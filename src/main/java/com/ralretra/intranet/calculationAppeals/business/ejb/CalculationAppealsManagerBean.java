/*
 * Serves as the single business facade behind the CalculationAppealsManager interface, deployed as
 * a stateless session bean whose transactions the container manages. Most public methods follow
 * one pattern: pass the arguments unchanged to one of thirteen injected logic collaborators,
 * return that collaborator's result as it is, and turn any Exception it raises into an
 * EJBException. Because EJBException is a system exception under container-managed transactions, a
 * failing call makes the container roll back, or mark for rollback, the transaction the call runs
 * in. A handful of methods do some work of their own: they build the current commission period and
 * current date from the system clock, map an analyst type to a QC or Research pool, unpack a
 * SavedSearch into its fields, or hand the injected SPIF helper to the SPIF logic. The bean keeps
 * no per-caller state between calls, so no call order is enforced here and any pooled instance can
 * serve any call.
 */
package com.ralretra.intranet.calculationAppeals.business.ejb;

import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.AdministrationLogic;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.ApprovalChain;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.Banner;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.CompGuideEstimator;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.CutoffDays;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.DiRT.AppealWindowItem;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.DiRT.DataDictionaryItem;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.DiRT.DiRTLogic;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.DiRT.RuleItem;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.HRISSearch;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.SCIDCutoffDays;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.SPIF.AttributeMappingDTO;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.SPIF.AttributeValueDTO;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.SPIF.SPIFDTO;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.SPIF.SPIFLogic;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.SPIF.SPIFSearchDTO;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.SPIF.SearchAttributeMappingDTO;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.SPIF.SpifHelper;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.TCSearchFields;
import com.ralretra.intranet.calculationAppeals.business.logic.agentid.AgentLogic;
import com.ralretra.intranet.calculationAppeals.business.logic.appeals.AppealsLogic;
import com.ralretra.intranet.calculationAppeals.business.logic.caf.CAF;
import com.ralretra.intranet.calculationAppeals.business.logic.caf.CAFLogic;
import com.ralretra.intranet.calculationAppeals.business.logic.disputeres.AppealDocumentItem;
import com.ralretra.intranet.calculationAppeals.business.logic.disputeres.AppealSubmission;
import com.ralretra.intranet.calculationAppeals.business.logic.disputeres.DisputeresLogic;
import com.ralretra.intranet.calculationAppeals.business.logic.exception.ExceptionLogic;
import com.ralretra.intranet.calculationAppeals.business.logic.exception.ExceptionRecord;
import com.ralretra.intranet.calculationAppeals.business.logic.forms.CSAHierarchy;
import com.ralretra.intranet.calculationAppeals.business.logic.forms.CompensationChangeCommonFields;
import com.ralretra.intranet.calculationAppeals.business.logic.forms.DailySalesCollector;
import com.ralretra.intranet.calculationAppeals.business.logic.forms.DailySalesCollectorLogic;
import com.ralretra.intranet.calculationAppeals.business.logic.forms.DailySalesCollectorSearchResults;
import com.ralretra.intranet.calculationAppeals.business.logic.forms.EstCompGuideProfile;
import com.ralretra.intranet.calculationAppeals.business.logic.forms.FormList;
import com.ralretra.intranet.calculationAppeals.business.logic.forms.FormLogic;
import com.ralretra.intranet.calculationAppeals.business.logic.forms.GuaranteeRequest;
import com.ralretra.intranet.calculationAppeals.business.logic.forms.MonthEndActivationsReport;
import com.ralretra.intranet.calculationAppeals.business.logic.forms.RampupRequest;
import com.ralretra.intranet.calculationAppeals.business.logic.forms.SCIDSearch;
import com.ralretra.intranet.calculationAppeals.business.logic.forms.ShortenedRampUpRequest;
import com.ralretra.intranet.calculationAppeals.business.logic.forms.TeamSetup;
import com.ralretra.intranet.calculationAppeals.business.logic.forms.VoluntaryRemovalRampupRequest;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserLogic;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.business.logic.workforce.AdHocResearch;
import com.ralretra.intranet.calculationAppeals.business.logic.workforce.Appeal;
import com.ralretra.intranet.calculationAppeals.business.logic.workforce.Category;
import com.ralretra.intranet.calculationAppeals.business.logic.workforce.Criteria;
import com.ralretra.intranet.calculationAppeals.business.logic.workforce.SavedSearch;
import com.ralretra.intranet.calculationAppeals.business.logic.workforce.ValidationDTO;
import com.ralretra.intranet.calculationAppeals.business.logic.workforce.WFMResearchDTO;
import com.ralretra.intranet.calculationAppeals.business.logic.workforce.WFMResolutionDetailDTO;
import com.ralretra.intranet.calculationAppeals.business.logic.workforce.WorkForceLogic;
import com.ralretra.intranet.calculationAppeals.presentation.controller.workforce.ResolutionMapping;
import com.ralretra.intranet.calculationAppeals.util.CCADate;

import java.io.File;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.LocalBean;
import javax.ejb.RemoveException;
import javax.ejb.SessionContext;
import javax.ejb.Stateless;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;
import javax.inject.Inject;

@Stateless(mappedName = "CalculationAppealsManagerBean")
@LocalBean
@TransactionManagement(value = TransactionManagementType.CONTAINER)
public class CalculationAppealsManagerBean implements CalculationAppealsManager {
  /**
   * Unlike the other collaborators, this field is public, so code that holds the bean instance can
   * reach it directly. CDI sets it after the constructor runs, so it is still null inside the
   * constructor. It backs the forms methods: function variables, ramp-up and guarantee requests,
   * CSA hierarchy, month-end activations, team setup, inbox lookups and SCID assignment.
   */
  @Inject public FormLogic              formLogic;
  /**
   * Backs the user profile, password, supervisor, position and CAF-signing lookups; the bean only
   * forwards calls to it and never reassigns it.
   */
  @Inject private UserLogic             userLogic;
  /**
   * Serves the Workforce Management section: hierarchies, criteria, saved searches, research SQL
   * and categories, analyst assignment and bulk WFM updates.
   */
  @Inject private WorkForceLogic        workForceLogic;
  /**
   * Serves the exception-record methods, whose wrappers print the stack trace to standard error
   * before they rethrow.
   */
  @Inject private ExceptionLogic        exceptionLogic;
  /**
   * The collaborator with the most wrappers in this bean: banners, comp guide estimators,
   * sale-transfer steps, HRIS, approval chains, TC loads, cutoff days, dealer email, adjustments,
   * deposits, NIO and national offers.
   */
  @Inject private AdministrationLogic   administrationLogic;
  /**
   * Backs the CAF Creation hooks, from CAF lists per job title through construct sections and
   * explanation sheet codes.
   */
  @Inject private CAFLogic              cafLogic;
  /**
   * Used only by the vendor, agent, rep and assignment methods near the top of the class.
   */
  @Inject private AgentLogic            agentLogic;
  /**
   * Used only by loadAppeals, getUserBatches, getSetOfRecords and getAppeals.
   */
  @Inject private AppealsLogic          appealsLogic;
  /**
   * Backs the submission, escalation and resolution processing, the appeal search and export,
   * appeal documents, PA batches and processEsclation.
   */
  @Inject private DisputeresLogic       disputeresLogic;
  /**
   * Backs the DiRT data dictionary, rule and appeal window methods.
   */
  @Inject private DiRTLogic             dirtLogic;
  /**
   * Backs attribute mapping, SPIF save and update, export, search, channel lookups and transaction
   * creation.
   */
  @Inject private SPIFLogic             spifLogic;
  /**
   * The bean itself never calls this; saveSPIF2 passes it to spifLogic.saveSPIF2 as the first
   * argument.
   */
  @Inject private SpifHelper            spifHelper;
  /**
   * Read only by insertDSCsIntoLoad; the form-level daily sales collector insert and delete go
   * through formLogic instead.
   */
  @Inject private DailySalesCollectorLogic dailySalesCollectorLogic;

  private SessionContext                ctx;

  /**
   * Default constructor.
   */
  public CalculationAppealsManagerBean() {
  }

  /**
   * Looks up vendors by name through agentLogic and returns its result as it is, null included.
   * The catch takes every Exception, checked or unchecked, so callers only ever see an
   * EJBException with the original attached as its cause. A RemoteException from the delegate is
   * wrapped in the same way rather than passed through, even though the signature declares it.
   */
  @Override
  public SearchResults getVendor(String vendorName) throws EJBException, RemoteException {
    SearchResults rs = null;
    try {
      rs = agentLogic.getVendor(vendorName);
    }
    catch (Exception e) {
      // Passing e as the cause keeps its stack trace available through getCause(). As a system
      // exception it also makes the container discard this pooled instance, which is harmless here
      // because the instance holds no state of its own.
      throw new EJBException(e);
    }
    return rs;
  }

  /**
   * Forwards the raw HashMap of query parameters to agentLogic; this method reads no key itself.
   * Unlike getVendor and getAgentCode, it prints a failure to standard error before wrapping it.
   */
  @Override
  public SearchResults getAgentInfo(HashMap queryParam) throws EJBException, RemoteException {
    SearchResults rs = null;
    try {
      rs = agentLogic.getAgentInfo(queryParam);
    }
    catch (Exception e) {
      e.printStackTrace();
      throw new EJBException(e);
    }
    return rs;
  }

  /**
   * Resolves an agent code through agentLogic. No trimming, emptiness check or case change is
   * applied here, so an unknown code yields whatever the delegate returns.
   */
  @Override
  public SearchResults getAgentCode(String agentCode) throws EJBException, RemoteException {
    SearchResults rs = null;
    try {
      rs = agentLogic.getAgentCode(agentCode);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return rs;
  }

  /**
   * Follows the same pattern as getVendor but takes a rep name; the name reaches agentLogic
   * exactly as received, with no trimming or case change.
   */
  @Override
  public SearchResults getRep(String repName) throws EJBException, RemoteException {
    SearchResults rs = null;
    try {
      rs = agentLogic.getRep(repName);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return rs;
  }

  /**
   * The start and end dates travel as plain strings and are neither parsed nor compared here, so
   * an end date before the start date reaches agentLogic unchecked. The String outcome is returned
   * exactly as agentLogic produced it.
   */
  @Override
  public String newAssignment(String venRepName, String agentCode, String startDate, String endDate, String vendorRepInd,
                              String user) throws EJBException, RemoteException {
    String result = null;
    try {
      result = agentLogic.newAssignment(venRepName, agentCode, startDate, endDate, vendorRepInd, user);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * checkedAssignments and endDate are forwarded as separate arrays with no length check between
   * them, so a mismatch reaches agentLogic unchanged. dealer_ind and user go through in the same
   * positions as they were received.
   */
  @Override
  public String endDateAssignment(String[] checkedAssignments, String dealer_ind, String user, String[] endDate)
                                                                                                                throws EJBException,
                                                                                                                RemoteException {
    String result = null;
    try {
      result = agentLogic.endDateAssignment(checkedAssignments, dealer_ind, user, endDate);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * The eight arguments go to agentLogic in the order received: selectedAgent and currentStartDate
   * are arrays, while the reassignment target and its dates are single values. A change to the
   * interface signature must keep this order in step with agentLogic.reassignAssignment.
   */
  @Override
  public String reassignAssignment(String[] selectedAgent, String currVendorRep, String[] currentStartDate,
                                   String reasVendorRep, String reasStartDate, String endDate, String dealer_ind,
                                   String user) throws EJBException, RemoteException {
    String result = null;
    try {
      result =
          agentLogic.reassignAssignment(selectedAgent, currVendorRep, currentStartDate, reasVendorRep, reasStartDate,
                                        endDate, dealer_ind, user);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /* EJB for getting EstCompGuideProfile */
  @Override
  public EstCompGuideProfile getEstCompGuideFormsDetail(UserProfile userProfile) throws EJBException, RemoteException {
    // Builds nothing itself: userLogic derives the estimator profile from the given UserProfile,
    // and a null profile is passed on as it is.
    EstCompGuideProfile estCompGuideProfile = null;
    try {
      estCompGuideProfile = userLogic.getEstCompGuideFormsDetail(userProfile);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return estCompGuideProfile;
  }

  /*
   * method to get the SearchResults for the CCA_FUNCTN var names
   */
  @Override
  public SearchResults getFunctionVariables(String functionCode, String posTypeID, String superFunctionCode)
                                                                                                            throws EJBException,
                                                                                                            RemoteException {
    // This is the three-argument overload. The narrower overloads below drop superFunctionCode and
    // then posTypeID, and each one maps to the formLogic overload that takes the same number of
    // arguments.
    SearchResults var = null;
    try {
      var = formLogic.getFunctionVariables(functionCode, posTypeID, superFunctionCode);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return var;
  }

  /**
   * The two-argument form has the same result type as the three-argument version but passes no
   * super function code.
   */
  @Override
  public SearchResults getFunctionVariables(String functionCode, String posTypeID) throws EJBException, RemoteException {
    SearchResults var = null;
    try {
      var = formLogic.getFunctionVariables(functionCode, posTypeID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return var;
  }

  /**
   * The one-argument form declares only EJBException, so, unlike its siblings, callers need not
   * handle RemoteException.
   */
  @Override
  public SearchResults getFunctionVariables(String functionCode) throws EJBException {
    SearchResults var = null;
    try {
      var = formLogic.getFunctionVariables(functionCode);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return var;
  }

  /**
   * Returns the CS title names from formLogic with no filtering here; failures surface only as
   * EJBException.
   */
  @Override
  public SearchResults getCSTitleNames() throws EJBException {
    SearchResults value = null;
    try {
      value = formLogic.getCSTitleNames();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return value;
  }

  /**
   * Check true info history status.
   * 
   * @return the map
   * @throws EJBException the EJB exception
   * @throws RemoteException the remote exception
   */
  @Override
  public Map checkOldTrueInfoRptAge() throws EJBException, RemoteException {
    // formLogic builds the keys and values of the map; this wrapper only turns any failure into an
    // EJBException and returns the map unchanged.
    Map var = null;
    try {
      var = formLogic.checkOldTrueInfoRptAge();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return var;
  }

  /**
   * Asks administrationLogic whether the CSV detail link applies to this user. The initial false
   * is overwritten by the delegate's answer and is never returned on error, since every error is
   * rethrown.
   */
  @Override
  public boolean getCSVDetailLinkStatus(String userID) throws EJBException {
    boolean adminReport = false;
    try {
      adminReport = administrationLogic.getCSVDetailLinkStatus(userID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return adminReport;
  }

  /**
   * Returns the user's CSV report types as the HashMap from the delegate; the bean neither
   * inspects it nor builds a new map.
   */
  @Override
  public HashMap getCSVReportType(String userID) throws EJBException {
    HashMap adminReport = null;
    try {
      adminReport = administrationLogic.getCSVReportType(userID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return adminReport;
  }

  /**
   * Fetches the details of one report for a user id and report id pair; both strings are forwarded
   * untouched.
   */
  @Override
  public HashMap getCSVReportDetail(String userID, String reportID) throws EJBException {
    HashMap adminReport = null;
    try {
      adminReport = administrationLogic.getCSVReportDetail(userID, reportID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return adminReport;
  }

  /* START of Administration Section related Methods */
  @Override
  public ArrayList getMessageData(Banner banner) throws EJBException {
    // Returns the banner messages for the given Banner as an untyped ArrayList from
    // administrationLogic; the element types are whatever the delegate puts in.
    ArrayList bannerMsg = null;
    try {
      bannerMsg = administrationLogic.getMessageData(banner);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return bannerMsg;
  }

  /**
   * Updates an existing estimator entry. It returns nothing, so the only sign of success is the
   * absence of an EJBException.
   */
  @Override
  public void updateCompGuideEstimator(CompGuideEstimator item) throws EJBException {
    try {
      administrationLogic.updateCompGuideEstimator(item);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Adds an estimator entry; this method reports no generated key back to the caller.
   */
  @Override
  public void addCompGuideEstimator(CompGuideEstimator item) throws EJBException {
    try {
      administrationLogic.addCompGuideEstimator(item);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Deletes by the passed CompGuideEstimator object rather than by key, unlike
   * getCompGuideEstimator, which takes the SK.
   */
  @Override
  public void deleteCompGuideEstimator(CompGuideEstimator item) throws EJBException {
    try {
      administrationLogic.deleteCompGuideEstimator(item);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Loads one estimator by surrogate key. There is no null check here, so an unknown SK yields
   * whatever administrationLogic returns.
   */
  @Override
  public CompGuideEstimator getCompGuideEstimator(int SK) throws EJBException {
    CompGuideEstimator item = null;
    try {
      item = administrationLogic.getCompGuideEstimator(SK);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return item;
  }

  /**
   * An overload that also passes an operation type string; administrationLogic receives the value
   * verbatim alongside the SK.
   */
  @Override
  public CompGuideEstimator getCompGuideEstimator(int SK, String operType) throws EJBException {
    CompGuideEstimator item = null;
    try {
      item = administrationLogic.getCompGuideEstimator(SK, operType);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return item;
  }

  /**
   * Forwards the selected values array and the acting user; an empty array is passed on rather
   * than rejected.
   */
  @Override
  public void createCompGuidShortList(String[] values, String userID) throws EJBException {
    try {
      administrationLogic.createCompGuidShortList(values, userID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Returns the job titles for the estimator search; getCompGuideSearchJobTitles below calls a
   * different administrationLogic method for the comp guide search.
   */
  @Override
  public SearchResults getEstimatorSearchJobTitles() throws EJBException {
    SearchResults jobTitles = null;
    try {
      jobTitles = administrationLogic.getEstimatorSearchJobTitles();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return jobTitles;
  }

  /**
   * The comp guide counterpart of getEstimatorSearchJobTitles, with the same wrapping.
   */
  @Override
  public SearchResults getCompGuideSearchJobTitles() throws EJBException {
    SearchResults jobTitles = null;
    try {
      jobTitles = administrationLogic.getCompGuideSearchJobTitles();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return jobTitles;
  }

  /**
   * Although this sits among the administration methods, it delegates to userLogic and not to
   * administrationLogic.
   */
  @Override
  public SearchResults getFieldandCompPositions() throws EJBException, RemoteException {
    SearchResults positionInfo = null;
    try {
      positionInfo = userLogic.getFieldandCompPositions();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return positionInfo;
  }

  /**
   * Returns the list of banner message creators straight from administrationLogic.
   */
  @Override
  public SearchResults getMessageCreatedByList() throws EJBException {
    SearchResults value = null;
    try {
      value = administrationLogic.getMessageCreatedByList();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return value;
  }

  /**
   * Returns the message id that administrationLogic produces. The initial 0 is never returned on
   * failure because every failure is rethrown, so a 0 can only come from the delegate itself.
   */
  @Override
  public int insertBannerMessage(Banner banner, String userID) throws EJBException, RemoteException {
    int msgID = 0;
    try {
      msgID = administrationLogic.insertBannerMessage(banner, userID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return msgID;
  }

  /**
   * Updates a banner on behalf of userID. The next two methods take the same Banner and userID but
   * call the priority and inactivate-indicator updates instead.
   */
  @Override
  public void updateMessage(Banner banner, String userID) throws EJBException, RemoteException {
    try {
      administrationLogic.updateMessage(banner, userID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Sends the same inputs as updateMessage to the priority update.
   */
  @Override
  public void updateMessagePriority(Banner banner, String userID) throws EJBException, RemoteException {
    try {
      administrationLogic.updateMessagePriority(banner, userID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Sends the same inputs to the inactivate-indicator update.
   */
  @Override
  public void updateMessageInactivateIndicator(Banner banner, String userID) throws EJBException, RemoteException {
    try {
      administrationLogic.updateMessageInactivateIndicator(banner, userID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /* END of Administration related Methods */
  /* START of Forms Parts Used By All. */
  /*
   * method to add the user/form info to the appvMain
   */
  @Override
  public void updateStatistics(String userID, String command) throws EJBException {
    // The command string is forwarded as given. A failure to record the statistic aborts the call
    // with an EJBException rather than being ignored, and it rolls back any enclosing container
    // transaction.
    try {
      formLogic.updateStatistics(userID, command);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }
  /* END Parts used by all. */

  /* START of Month End Activations Report Forms related EJB Methods */
  @Override
  public SearchResults getCAF(int sk) throws EJBException {
    // Returns the CAF row set for the given key from formLogic; this is formLogic.getCAF, not one
    // of the cafLogic methods further down.
    SearchResults var = null;
    try {
      var = formLogic.getCAF(sk);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return var;
  }

  /* END of Month End Activations Report Forms related EJB Methods */

  /* START of Ramp Up Request related EJB Methods */
  @Override
  public RampupRequest getRampupRequest(int sk) throws EJBException, RemoteException {
    // Loads a saved ramp-up request by key; formLogic builds the object.
    RampupRequest req = null;
    try {
      req = formLogic.getRampupRequest(sk);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return req;
  }

  /* END of Ramp Up Request related EJB Methods */

  /* START of Daily Sales Collector Form related EJB Methods */
  @Override
  public void deleteDailySalesCollector(int sk) throws EJBException, RemoteException {
    // Deletes by key with no existence check here, so a missing key is handled however formLogic
    // handles it.
    try {
      formLogic.deleteDailySalesCollector(sk);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /* END of Daily Sales Collector Form related EJB Methods */

  /* START of Month End Activations Report Form related EJB Methods */

  @Override
  public void deleteMonthEndActivationsReport(int sk) throws EJBException, RemoteException {
    // Deletes a month-end activations report by key through formLogic, with no existence check in
    // this method.
    try {
      formLogic.deleteMonthEndActivationsReport(sk);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Passes the report key and the acting user to the formLogic count update. It returns nothing,
   * so callers learn of a failure only through EJBException.
   */
  @Override
  public void updateMonthEndActivationsReportCounts(int sk, String userId) throws EJBException, RemoteException {
    try {
      formLogic.updateMonthEndActivationsReportCounts(sk, userId);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  public SearchResults getMonthEndActivationsReport(UserProfile user, CCADate date) throws EJBException, RemoteException {
    SearchResults var = null;
    try {
      var = formLogic.getMonthEndActivationsReport(user, date);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return var;
  }

  /* END of Month End Activations Report Form related EJB Methods */

  /* START of District Hierarchy Form related EJB Methods */
  @Override
  public SearchResults getEmployeeCSADistrict(String userID) throws EJBException, RemoteException {
    // Looks up the CSA district rows for one user id through formLogic.
    SearchResults result = null;
    try {
      result = formLogic.getEmployeeCSADistrict(userID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /* END of District Hierarchy Form related EJB Methods */
  /* START of Shortened Ramp Up Request Form related EJB Methods */
  @Override
  public ShortenedRampUpRequest getShortenedRampUpRequest(int sk) throws EJBException, RemoteException {
    // Loads a shortened ramp-up request by key.
    ShortenedRampUpRequest req = null;
    try {
      req = formLogic.getShortenedRampUpRequest(sk);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return req;
  }

  /* END of Shortened Ramp Up Request Form related EJB Methods */

  /* START of Guarantee Request Form related EJB Methods */
  @Override
  public GuaranteeRequest getGuaranteeRequest(int sk) throws EJBException, RemoteException {
    // Loads a guarantee request by key.
    GuaranteeRequest req = null;
    try {
      req = formLogic.getGuaranteeRequest(sk);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return req;
  }

  /* END of Guarantee Request Form related EJB Methods */

  /* START of CSA Hierarchy Form related EJB Methods */
  @Override
  public CSAHierarchy getCSAHierarchy(String userID, String districts, CCADate commissionPeriod) throws EJBException,
    RemoteException {
    // Gets the hierarchy for a user, a districts string and a commission period; the overload
    // below loads a saved hierarchy by key instead.
    CSAHierarchy req = null;
    try {
      req = formLogic.getCSAHierarchy(userID, districts, commissionPeriod);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return req;
  }

  /**
   * The key-based overload of getCSAHierarchy, mapped to formLogic's key-based method.
   */
  @Override
  public CSAHierarchy getCSAHierarchy(int sk) throws EJBException, RemoteException {
    CSAHierarchy req = null;
    try {
      req = formLogic.getCSAHierarchy(sk);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return req;
  }

  /* END of CSA Hierarchy Form related EJB Methods */

  /* START of Volunary Removal Ramp Form related EJB Methods */
  @Override
  public VoluntaryRemovalRampupRequest getVoluntaryRemovalRampupRequest(int sk) throws EJBException, RemoteException {
    // Loads a voluntary removal ramp-up request by key.
    VoluntaryRemovalRampupRequest req = null;
    try {
      req = formLogic.getVoluntaryRemovalRampupRequest(sk);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return req;
  }

  /* END of Voluntary Removal Ramp Up related EJB Methods */
  /* #### IMPORTANT --- THIS METHOD RETURNS THE COLLECTION OF THE forms */
  @Override
  public FormList getForms(UserProfile user, String suprFnctn) throws EJBException, RemoteException {
    // Both the user and suprFnctn are passed to formLogic, which builds the FormList; the list is
    // returned untouched.
    FormList formList = null;
    try {
      formList = formLogic.getForms(user, suprFnctn);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return formList;
  }

  // Form Setup EJB methods
  /* Method to get all form names from the SearchResults */
  @Override
  public SearchResults getFormNames() throws EJBException, RemoteException {
    // The rows come straight from formLogic.getFormNames; nothing is sorted here.
    SearchResults formNames = null;
    try {
      formNames = formLogic.getFormNames();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return formNames;
  }

  /**
   * Returns the form statuses; the method name is the same as formLogic's, so a rename has to
   * change both.
   */
  @Override
  public SearchResults getFormStatues() throws EJBException, RemoteException {
    SearchResults formStatues = null;
    try {
      formStatues = formLogic.getFormStatues();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return formStatues;
  }

  /* START of Ramp Up Request Form related EJB Methods */
  @Override
  public int insertRampupRequest(RampupRequest rr) throws EJBException, RemoteException {
    // Returns the surrogate key that formLogic assigns to the new request; a 0 is returned only if
    // the delegate returns it.
    int SK = 0;
    try {
      SK = formLogic.insertRampupRequest(rr);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return SK;
  }

  /* END of Ramp Up Request Form related EJB Methods */

  /* START of Guarantee Request Form related EJB Methods */
  @Override
  public int insertGuaranteeRequest(GuaranteeRequest gr) throws EJBException, RemoteException {
    // Works like insertRampupRequest but for guarantee requests: the returned SK comes from
    // formLogic.
    int SK = 0;
    try {
      SK = formLogic.insertGuaranteeRequest(gr);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }

    return SK;
  }

  /* END of Guarantee Request Form related EJB Methods */
  /* START of CSA Hierachy Form related EJB Methods */
  @Override
  public int insertCSAHierarchy(CSAHierarchy csa) throws EJBException, RemoteException {
    // Returns the key of the inserted CSA hierarchy as formLogic reports it.
    int SK = 0;
    try {
      SK = formLogic.insertCSAHierarchy(csa);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return SK;
  }

  /* END of CSA Hierachy Form related EJB Methods */

  /* START of Daily Sales Collector Form Form related EJB Methods */
  @Override
  public DailySalesCollector insertDailySalesCollector(DailySalesCollector dsc) throws EJBException, RemoteException {
    // Unlike the other insert methods, this one returns an object rather than a key: whatever
    // DailySalesCollector formLogic hands back.
    DailySalesCollector dailySalesCollector = null;
    try {
      dailySalesCollector = formLogic.insertDailySalesCollector(dsc);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return dailySalesCollector;
  }

  /* END of Daily Sales Collector Form related EJB Methods */
  /* START of Ramp Up Request Form related EJB Methods */
  @Override
  public int insertVoluntaryRemovalRampUpRequest(VoluntaryRemovalRampupRequest vr) throws EJBException, RemoteException {
    // Returns the key that formLogic assigns to the voluntary removal request.
    int SK = 0;
    try {
      SK = formLogic.insertVoluntaryRemovalRampUpRequest(vr);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return SK;
  }

  /* END of Ramp Up Request Form related EJB Methods */

  /* START of Month End Activations Report Form related EJB Methods */
  @Override
  public void insertMonthEndActivationsReport(MonthEndActivationsReport mear) throws EJBException, RemoteException {
    // Returns nothing, unlike most of the form inserts, so the caller receives no key.
    try {
      formLogic.insertMonthEndActivationsReport(mear);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /* END of Month End Activations Report Form related EJB Methods */
  /* START of CSA Hierachy Form related EJB Methods */
  @Override
  public SearchResults getActiveCSASalesChannelTypes() throws EJBException, RemoteException {
    // Returns the active CSA sales channel types from formLogic.
    SearchResults csaSalesChannelTypes = null;

    try {
      csaSalesChannelTypes = formLogic.getActiveCSASalesChannelTypes();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return csaSalesChannelTypes;
  }

  /**
   * Returns the commission sales channel types; the local name reuses csaSalesChannelTypes, but
   * the source is formLogic.getCommissionSalesChannelTypes.
   */
  @Override
  public SearchResults getCommissionSalesChannelTypes() throws EJBException, RemoteException {
    SearchResults csaSalesChannelTypes = null;

    try {
      csaSalesChannelTypes = formLogic.getCommissionSalesChannelTypes();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return csaSalesChannelTypes;
  }

  /* END of CSA Hierachy Form related EJB Methods */
  /*
   * method to get the Job Title
   */
  @Override
  public String getJobTitle(String fnctnCode) throws EJBException, RemoteException {
    // The one-argument overload returns the title string for a function code.
    String jobTitle = null;
    try {
      jobTitle = formLogic.getJobTitle(fnctnCode);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return jobTitle;
  }

  /**
   * The two-argument overload returns a HashMap instead of a String; formLogic builds it from the
   * function code and the job title.
   */
  @Override
  public HashMap getJobTitle(String fnctnCode, String jobTitle) throws EJBException, RemoteException {
    HashMap darkStore_nondark = null;
    try {
      darkStore_nondark = formLogic.getJobTitle(fnctnCode, jobTitle);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return darkStore_nondark;
  }

  /*
   * method to get the SearchResults for the proxy forms when Supervisor/Manager is submitting the proxy forms for Daily Sales Collector/Month End Activation Report
   */

  @Override
  public SearchResults getProxyFunctionVariables(String functionCode, String supFunctionCode, String posTypeID)
                                                                                                                throws EJBException,
                                                                                                                RemoteException {
    // The argument order here is functionCode, supFunctionCode, posTypeID. In
    // getFunctionVariables, posTypeID comes second, so callers must not swap the two.
    SearchResults value = null;
    try {
      value = formLogic.getProxyFunctionVariables(functionCode, supFunctionCode, posTypeID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return value;
  }

  /**
   * Forwards the CAF main key, the user and supervisor ids with their position types, and the
   * effective date; the int returned is formLogic's.
   */
  @Override
  public int insertCAF(int cafMainSK, String userID, String posTypeID, String spvrUserID, String spvrPosTypeID,
                       CCADate eff_dt) throws EJBException, RemoteException {
    int var = 0;
    try {
      var = formLogic.insertCAF(cafMainSK, userID, posTypeID, spvrUserID, spvrPosTypeID, eff_dt);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return var;
  }

  /**
   * Returns the key that formLogic assigns to the shortened ramp-up request.
   */
  @Override
  public int insertShortenedRampUpRequest(ShortenedRampUpRequest sr) throws EJBException, RemoteException {
    int SK = 0;
    try {
      SK = formLogic.insertShortenedRampUpRequest(sr);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return SK;
  }

  /* START Administration Functionality */

  @Override
  public int getPeriodSeq() throws EJBException {
    // Returns the period sequence from administrationLogic. getParticipantType, getParticipantId
    // and getSalesChannel below each take an int periodSeq of this kind.
    int periodSeq = 0;
    try {
      periodSeq = administrationLogic.getPeriodSeq();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return periodSeq;
  }

  /**
   * Returns administrationLogic's count as an int; a 0 here means only that the delegate returned
   * 0.
   */
  @Override
  public int getBatchJobCount() throws EJBException {
    int runningCount = 0;
    try {
      runningCount = administrationLogic.getBatchJobCount();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return runningCount;
  }

  /**
   * Returns the load key sequence from administrationLogic.
   */
  @Override
  public int getLoadKeySeq() throws EJBException {
    int loadKeySeq = 0;
    try {
      loadKeySeq = administrationLogic.getLoadKeySeq();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return loadKeySeq;
  }

  /**
   * Looks up a participant's type within one period; the String is returned as given, null
   * included.
   */
  @Override
  public String getParticipantType(String participantID, int periodSeq) throws EJBException, RemoteException {
    String ptcpntType = null;
    try {
      ptcpntType = administrationLogic.getParticipantType(participantID, periodSeq);

    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return ptcpntType;
  }

  /**
   * Returns whether administrationLogic finds the participant id within the period.
   */
  @Override
  public boolean getParticipantId(String participantId, int periodSeq) throws EJBException, RemoteException {
    // Left uninitialised on purpose: this compiles because the catch always throws, so the return
    // is reached only after the delegate has assigned a value.
    boolean ppntExist;
    try {
      ppntExist = administrationLogic.getParticipantId(participantId, periodSeq);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return ppntExist;
  }

  /**
   * Returns administrationLogic's answer directly from inside the try; no default value is needed
   * because a failure always throws.
   */
  @Override
  public boolean isCompensationDateInClosedPeriod(CCADate cmpsnDate) throws EJBException, RemoteException {
    try {
      return administrationLogic.isCompensationDateInClosedPeriod(cmpsnDate);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Looks up a sales channel within one period, in the same way as getParticipantType.
   */
  @Override
  public String getSalesChannel(String salesChannelId, int periodSeq) throws EJBException, RemoteException {
    String schnlType = null;
    try {
      schnlType = administrationLogic.getSalesChannel(salesChannelId, periodSeq);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return schnlType;
  }

  /**
   * Forwards both the from and to sides of a transfer together with the ESN, the subscriber id and
   * both dates. The boolean is the delegate's; false never signals a failure, because failures
   * throw.
   */
  @Override
  public boolean validateDuplicate(String fromParticipant, String fromScid, String esn, String subId, CCADate actvDate,
                                   String toParticipant, String toScid, CCADate cmpsnDate) throws EJBException,
                                                                                          RemoteException {
    boolean valid = false;
    try {
      valid =
          administrationLogic.validateDuplicate(fromParticipant, fromScid, esn, subId, actvDate, toParticipant, toScid,
                                                cmpsnDate);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return valid;
  }

  /**
   * Returns the audit detail rows for one TC load key.
   */
  @Override
  public SearchResults getTCAuditDetail(int loadKey) throws EJBException, RemoteException {
    SearchResults rs = null;

    try {
      rs = administrationLogic.getTCAuditDetail(loadKey);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }

    return rs;
  }

  /**
   * Selects the sale transaction rows that match the participant, channel, ESN, subscriber and
   * activation date. The insert methods below each take a SearchResults row of this kind.
   */
  @Override
  public SearchResults selectSaleTranx(String participantId, String salesChannelId, String esn, String subId,
                                       CCADate actvnDate) throws EJBException, RemoteException {
    SearchResults rs = null;

    try {
      rs = administrationLogic.selectSaleTranx(participantId, salesChannelId, esn, subId, actvnDate);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }

    return rs;
  }

  /**
   * Inserts chargeback sale data built from one SearchResults row and returns the new key from
   * administrationLogic.
   */
  @Override
  public int insertChrgbkSaleData(SearchResults row, CCADate cmpsnDttm, String userID) throws EJBException,
                                                                                      RemoteException {
    int sk = 0;

    try {
      sk = administrationLogic.insertChrgbkSaleData(row, cmpsnDttm, userID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }

    return sk;
  }

  /**
   * Works like insertChrgbkSaleData but takes a tableName chosen by the caller, which is forwarded
   * verbatim.
   */
  @Override
  public int insertChrgbkCmsnblSale(SearchResults row, CCADate cmpsnDttm, String tableName, String userID)
                                                                                                           throws EJBException,
                                                                                                           RemoteException {
    int sk = 0;

    try {
      sk = administrationLogic.insertChrgbkCmsnblSale(row, cmpsnDttm, tableName, userID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }

    return sk;
  }

  /**
   * Inserts a new sale row for the target payee and SCID of the transfer and returns
   * administrationLogic's key.
   */
  @Override
  public int insertNewSaleData(SearchResults row, String toPayee, String toScid, String schnlType, CCADate cmpsnDttm,
                               String userID) throws EJBException, RemoteException {
    int sk = 0;

    try {
      sk = administrationLogic.insertNewSaleData(row, toPayee, toScid, schnlType, cmpsnDttm, userID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }

    return sk;
  }

  /**
   * The target-side counterpart of insertChrgbkCmsnblSale; it also takes the table name from the
   * caller.
   */
  @Override
  public int insertCmsnblSale(SearchResults row, String toPayee, String toScid, String schnlType, CCADate cmpsnDttm,
                              String tableName, String userID) throws EJBException, RemoteException {
    int sk = 0;

    try {
      sk = administrationLogic.insertCmsnblSale(row, toPayee, toScid, schnlType, cmpsnDttm, tableName, userID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }

    return sk;
  }

  /**
   * Updates an existing sale, by key, to the new payee, SCID and channel type; it returns nothing.
   */
  @Override
  public void updateSaleData(int sk, String toPayee, String toScid, String schnlType, String appLoginID,
                             CCADate cmpsnDttm) throws EJBException, RemoteException {
    try {
      administrationLogic.updateSaleData(sk, toPayee, toScid, schnlType, appLoginID, cmpsnDttm);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  public boolean updtCmsnSbscn(int csSK, String toPayee, String toScid, String schnlType, int newSaleSK,
                               CCADate cmpsnDt, String appLoginID) throws EJBException, RemoteException {
    try {
      return administrationLogic.updtCmsnSbscn(csSK, toPayee, toScid, schnlType, newSaleSK, cmpsnDt, appLoginID);
    }
    catch (Exception e) {
      throw new EJBException(e);

    }
  }

  /**
   * Takes the same inputs as updtCmsnSbscn but returns an ArrayList from administrationLogic
   * instead of a boolean.
   */
  @Override
  public ArrayList updtP2kSbscn(int sk, String toPayee, String toScid, String schnlType, int newSaleSK, CCADate cmpsnDt,
                                String appLoginID) throws EJBException, RemoteException {
    try {
      return administrationLogic.updtP2kSbscn(sk, toPayee, toScid, schnlType, newSaleSK, cmpsnDt, appLoginID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Selects the source-side transaction rows. Compared with selectSaleTranx, it takes a payee and
   * a SCID instead of a participant id and a channel id.
   */
  @Override
  public SearchResults selectTranx(String fromPayee, String fromScid, String esn, String subId, CCADate actvnDate)
                                                                                                                   throws EJBException,
                                                                                                                   RemoteException {
    SearchResults rs = null;

    try {
      rs = administrationLogic.selectTranx(fromPayee, fromScid, esn, subId, actvnDate);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }

    return rs;

  }

  /* END Administration Functionality */
  @Override
  public SearchResults getAssociateInformation(String userID, CCADate cmsnPeriod) throws EJBException, RemoteException {
    // Returns the associate rows for a user within a commission period.
    SearchResults value = null;
    try {
      value = formLogic.getAssociateInformation(userID, cmsnPeriod);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return value;
  }

  /**
   * The caller chooses tableName and it reaches userLogic unchanged; this method declares only
   * EJBException.
   */
  @Override
  public String getPriorJobTitle(UserProfile userProfile, String tableName) throws EJBException {
    try {
      return userLogic.getPriorJobTitle(userProfile, tableName);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Returns the supervisor as a full UserProfile, unlike getSPVR, which returns only an id string.
   */
  @Override
  public UserProfile getSupervisor(String userID) throws EJBException, RemoteException {
    UserProfile supervisor = null;
    try {
      supervisor = userLogic.getSupervisor(userID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return supervisor;
  }

  /**
   * The name differs from its delegate: this calls userLogic.getAllReportsForInbox, passing the
   * function code along.
   */
  @Override
  public ArrayList getAllSubmitterReports(String userID, String fnctnCD) throws EJBException, RemoteException {
    ArrayList reports = null;
    try {
      reports = userLogic.getAllReportsForInbox(userID, fnctnCD);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return reports;
  }

  /**
   * Passes the current and new passwords to userLogic. It returns nothing, so any outcome other
   * than success reaches the caller only as an EJBException.
   */
  @Override
  public void setPassword(String userID, String currentPassword, String newPassword) throws EJBException,
                                                                                    RemoteException {
    try {
      userLogic.setPassword(userID, currentPassword, newPassword);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Returns the String that userLogic produces for the reset; this wrapper neither logs it nor
   * changes it.
   */
  @Override
  public String resetPassword(String userID) throws EJBException, RemoteException {
    String rs = null;
    try {
      rs = userLogic.resetPassword(userID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return rs;
  }

  /**
   * The two-argument overload, which also passes the password to userLogic.
   */
  @Override
  public UserProfile getActiveUserProfile(String userID, String password) throws EJBException, RemoteException {
    UserProfile user = null;
    try {
      user = userLogic.getActiveUserProfile(userID, password);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return user;
  }

  /**
   * The overload that takes only the user id and calls the one-argument userLogic lookup.
   */
  @Override
  public UserProfile getActiveUserProfile(String userID) throws EJBException, RemoteException {
    UserProfile user = null;
    try {
      user = userLogic.getActiveUserProfile(userID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return user;
  }

  /**
   * Maps a network id to the application login id through userLogic.
   */
  @Override
  public String getAppLoginIDForNetID(String userID) throws EJBException {
    String appID = null;
    try {
      appID = userLogic.getAppLoginIDForNetID(userID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return appID;
  }

  /**
   * Returns all request positions from userLogic.
   */
  @Override
  public SearchResults getPositions() throws EJBException, RemoteException {
    SearchResults requestPositions = null;
    try {
      requestPositions = userLogic.getPositions();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return requestPositions;
  }

  /**
   * Returns the positions that userLogic reports as unassigned.
   */
  @Override
  public SearchResults getUnassignedPositions() throws EJBException, RemoteException {
    SearchResults unassignedPositions = null;
    try {
      unassignedPositions = userLogic.getUnassignedPositions();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return unassignedPositions;
  }

  /**
   * Despite its name, this calls formLogic.getEmailFromAppealID with the numeric appeal ID.
   */
  @Override
  public SearchResults getAppealInfo(int ID) throws EJBException, RemoteException {
    SearchResults rs = null;
    try {
      rs = formLogic.getEmailFromAppealID(ID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return rs;
  }

  /**
   * Returns the address string for one approval level of an appeal's chain, as formLogic builds
   * it.
   */
  @Override
  public String getApprovalChainEmailAddressFromAppealID(String ccaFunctionCode, int approvalLevel, int appealID)
                                                                                                                 throws EJBException {
    String address = null;
    try {
      address = formLogic.getApprovalChainEmailAddressFromAppealID(ccaFunctionCode, approvalLevel, appealID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return address;
  }

  /**
   * Delegates to formLogic.getAllReportsTSU, a method with a different name, passing the
   * TeamSetup.
   */
  @Override
  public ArrayList getSPVRReportsTSU(TeamSetup ts) throws EJBException, RemoteException {
    ArrayList list = null;
    try {
      list = formLogic.getAllReportsTSU(ts);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return list;
  }

  /**
   * Returns the supervisor's id string from userLogic; getSupervisor returns the full profile
   * instead.
   */
  @Override
  public String getSPVR(String userID) throws EJBException, RemoteException {
    String spvrID = null;
    try {
      spvrID = userLogic.getSPVR(userID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return spvrID;
  }

  /**
   * Returns the position type rows for a user from formLogic.
   */
  @Override
  public SearchResults getPosType(String userID) throws EJBException, RemoteException {
    SearchResults value = null;
    try {
      value = formLogic.getPosType(userID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return value;
  }

  /**
   * Returns the team member rows for the given user id.
   */
  @Override
  public SearchResults getTeamMBRDetails(String userID) throws EJBException, RemoteException {
    SearchResults value = null;
    try {
      value = formLogic.getTeamMBRDetails(userID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return value;
  }

  /**
   * Inserts a leader and member pair, each with a position id, together with the creating user and
   * the commission period.
   */
  @Override
  public void insertTeamMBRDetails(String ldrID, String ldrPosID, String mbrID, String mbrPosID, String reccrtUserID,
                                   CCADate cmsnPeriod) throws EJBException, RemoteException {
    try {
      formLogic.insertTeamMBRDetails(ldrID, ldrPosID, mbrID, mbrPosID, reccrtUserID, cmsnPeriod);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Removes one member for a period under a leader. The argument order here is member, period,
   * leader, which differs from the insert method above.
   */
  @Override
  public void deleteTeamMBR(String mbrId, CCADate cmsnPeriod, String ldrID) throws EJBException, RemoteException {
    try {
      formLogic.deleteTeamMBR(mbrId, cmsnPeriod, ldrID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Returns the threshold rows for one user.
   */
  @Override
  public SearchResults viewMyThresholds(String userID) throws EJBException, RemoteException {
    SearchResults rs = null;
    try {
      rs = formLogic.viewMyThresholds(userID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return rs;
  }

  /**
   * Prints the stack trace to standard error before wrapping it, as getAgentInfo does.
   */
  @Override
  public SearchResults getApprovalInfo(String postypeID) throws EJBException, RemoteException {
    SearchResults rs = null;
    try {
      rs = formLogic.getApprovalInfo(postypeID);
    }
    catch (Exception e) {
      e.printStackTrace();
      throw new EJBException(e);
    }
    return rs;
  }

  /**
   * Returns every form exception row. Like the other exceptionLogic wrappers, it prints the stack
   * trace before rethrowing.
   */
  @Override
  public SearchResults getAllFormExceptions() throws EJBException {
    SearchResults resultSet = null;
    try {
      resultSet = exceptionLogic.getAllFormExceptions();
    }
    catch (Exception e) {
      e.printStackTrace();
      throw new EJBException(e);
    }
    return resultSet;

  }

  /**
   * Checks whether the approval chain for a function type is complete for a network id. A false
   * result comes only from the delegate, never from a failure.
   */
  @Override
  public boolean isApprovalChainComplete(String ccaFunctionTypeCD, String netID) throws EJBException {
    boolean chainComplete = false;
    try {
      chainComplete = exceptionLogic.isApprovalChainComplete(ccaFunctionTypeCD, netID);
    }
    catch (Exception e) {
      e.printStackTrace();
      throw new EJBException(e);
    }
    return chainComplete;

  }

  /**
   * Inserts the record; no key comes back to the caller.
   */
  @Override
  public void insertExceptionRecord(ExceptionRecord record) throws EJBException {
    try {
      exceptionLogic.insertExceptionRecord(record);
    }
    catch (Exception e) {
      e.printStackTrace();
      throw new EJBException(e);
    }
  }

  /**
   * Approves a record by long id; disapproveExceptionRecord takes the same id.
   */
  @Override
  public void approveExceptionRecord(long id) throws EJBException {
    try {
      exceptionLogic.approveExceptionRecord(id);
    }
    catch (Exception e) {
      e.printStackTrace();
      throw new EJBException(e);
    }

  }

  /**
   * Disapproves a record by long id, with the same stack trace printing before the wrap.
   */
  @Override
  public void disapproveExceptionRecord(long id) throws EJBException {
    try {
      exceptionLogic.disapproveExceptionRecord(id);
    }
    catch (Exception e) {
      e.printStackTrace();
      throw new EJBException(e);
    }
  }

  /**
   * Takes no arguments, so exceptionLogic alone decides which records are reprocessed.
   */
  @Override
  public void reProcessExceptionRecords() throws EJBException {
    try {
      exceptionLogic.reProcessExceptionRecords();
    }
    catch (Exception e) {
      e.printStackTrace();
      throw new EJBException(e);
    }
  }

  /**
   * Returns the record typed as CompensationChangeCommonFields rather than ExceptionRecord.
   */
  @Override
  public CompensationChangeCommonFields getExceptionRecord(long sk) throws EJBException {
    CompensationChangeCommonFields exceptionRecord = null;
    try {
      exceptionRecord = exceptionLogic.getExceptionRecord(sk);
    }
    catch (Exception e) {
      e.printStackTrace();
      throw new EJBException(e);
    }
    return exceptionRecord;

  }

  /**
   * Returns the inbox rows for a user and type code. Unlike most formLogic wrappers, it prints the
   * stack trace before rethrowing.
   */
  @Override
  public SearchResults getInboxInfo(String userID, String typeCode) throws EJBException {
    SearchResults resultSet = null;
    try {
      resultSet = formLogic.getInboxInfo(userID, typeCode);
    }
    catch (Exception e) {
      e.printStackTrace();
      throw new EJBException(e);
    }
    return resultSet;

  }

  /**
   * Loads one inbox appeal by submission key and appeal type code.
   */
  @Override
  public SearchResults getInboxAppeal(int sbmsnSK, String appealTypeCode) throws EJBException {
    SearchResults resultSet = null;
    try {
      resultSet = formLogic.getInboxAppeal(sbmsnSK, appealTypeCode);
    }
    catch (Exception e) {
      e.printStackTrace();
      throw new EJBException(e);
    }
    return resultSet;

  }

  /**
   * Returns the position for one approval level of the row identified by table name and key.
   */
  @Override
  public String getApprovalPosition(String ccaFunctionCode, String tableName, int sk, int level) throws EJBException {
    // Left uninitialised; this compiles because the catch always throws.
    String postypeid;
    try {
      postypeid = formLogic.getApprovalPosition(ccaFunctionCode, tableName, sk, level);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return postypeid;
  }

  /**
   * The counterpart of getApprovalChainEmailAddressFromAppealID that starts from a submitter id
   * instead of an appeal id.
   */
  @Override
  public String getApprovalChainEmailAddress(String ccaFunctionCode, int approvalLevel, String submitterID)
                                                                                                          throws EJBException {
    String emails = null;
    try {
      emails = formLogic.getApprovalChainEmailAddress(ccaFunctionCode, approvalLevel, submitterID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return emails;
  }

  /**
   * The search results, participant ids, submitter id, submitter type and reason type go through
   * in the order received.
   */
  @Override
  public void insertDSCsIntoLoad(DailySalesCollectorSearchResults sr, String[] participantIDs, String submitterID,
                                 String submitterType, String reasonType) throws EJBException {
    // Copies the injected collaborator into a local before calling it; this behaves the same as
    // calling the field directly.
    DailySalesCollectorLogic dscl = dailySalesCollectorLogic;
    try {
      dscl.insertDSCsIntoLoad(sr, participantIDs, submitterID, submitterType, reasonType);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /* Methods for HRIS HIgnore Setup Admin Page */
  @Override
  public SearchResults getHRISIgnoreStatusData(int period, int seq) throws EJBException {
    // The first of the HRIS ignore setup methods; period and seq are both ints, passed to
    // administrationLogic as they are.
    SearchResults result = null;
    try {
      result = administrationLogic.getHRISIgnoreStatusData(period, seq);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Returns the dates offered for HRIS ignore searches.
   */
  @Override
  public SearchResults getDatesForHRISIgnoreSearch() throws EJBException {
    SearchResults result = null;
    try {
      result = administrationLogic.getDatesForHRISIgnoreSearch();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Returns the HRIS message types straight from administrationLogic.
   */
  @Override
  public SearchResults getHRISMessageTypes() throws EJBException {
    SearchResults result = null;
    try {
      result = administrationLogic.getHRISMessageTypes();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Returns the HRIS message names.
   */
  @Override
  public SearchResults getHRISMessageNames() throws EJBException {
    SearchResults result = null;
    try {
      result = administrationLogic.getHRISMessageNames();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Returns the HRIS run types.
   */
  @Override
  public SearchResults getHRISRunTypes() throws EJBException {
    SearchResults result = null;
    try {
      result = administrationLogic.getHRISRunTypes();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Returns the summary rows for the HRISSearch criteria; getHRISDetailResults takes the same
   * object and returns the detail rows.
   */
  @Override
  public SearchResults getHRISSummaryResults(HRISSearch hrisSearch) throws EJBException {
    SearchResults result = null;
    try {
      result = administrationLogic.getHRISSummaryResults(hrisSearch);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * The detail counterpart of getHRISSummaryResults.
   */
  @Override
  public SearchResults getHRISDetailResults(HRISSearch hrisSearch) throws EJBException {
    SearchResults result = null;
    try {
      result = administrationLogic.getHRISDetailResults(hrisSearch);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Fetches one HRIS detail record by message key and load key, both strings, and by run date.
   */
  @Override
  public SearchResults getHRISDetailRecord(String msgSK, String loadSK, CCADate runDate) throws EJBException {
    SearchResults result = null;
    try {
      result = administrationLogic.getHRISDetailRecord(msgSK, loadSK, runDate);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Returns the periods available for display.
   */
  @Override
  public SearchResults getPeriodsForDisplay() throws EJBException {
    SearchResults result = null;
    try {
      result = administrationLogic.getPeriodsForDisplay();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Returns all current commission analysts; getAssignedCommissionAnalysts returns a Set of the
   * assigned ones.
   */
  @Override
  public SearchResults getAllCurrentCommissionAnalysts() throws EJBException {
    SearchResults result = null;
    try {
      result = administrationLogic.getAllCurrentCommissionAnalysts();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Returns a raw Set whose element type is decided by administrationLogic.
   */
  @Override
  public Set getAssignedCommissionAnalysts() throws EJBException {
    Set result = null;
    try {
      result = administrationLogic.getAssignedCommissionAnalysts();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Sends the assigned and unassigned arrays in a single call, so both are applied within the same
   * container transaction.
   */
  @Override
  public void updateHRISAdminSetupFormAssignments(String[] assignedValues, String[] unassignedValues, String userID)
                                                                                                                    throws EJBException,
                                                                                                                    RemoteException {
    try {
      administrationLogic.updateHRISAdminSetupFormAssignments(assignedValues, unassignedValues, userID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Returns the HRIS run date rows between two CCADates; the range is not checked here.
   */
  @Override
  public SearchResults getHRISRunDatesSearchResults(CCADate startDate, CCADate endDate) throws EJBException,
                                                                                       RemoteException {
    SearchResults result = null;
    try {
      result = administrationLogic.getHRISRunDatesSearchResults(startDate, endDate);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Forwards the values array to the archive status update or insert.
   */
  @Override
  public void updateInsertHRISArchiveStatus(String[] values) throws EJBException, RemoteException {
    try {
      administrationLogic.updateInsertHRISArchiveStatus(values);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Returns the current QMF cutoff days; updateQMFCutoffDays is the matching write.
   */
  @Override
  public SearchResults getQMFCutoffDays() throws EJBException {
    SearchResults result = null;
    try {
      result = administrationLogic.getQMFCutoffDays();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Reports the user batch execution status as rows from administrationLogic.
   */
  @Override
  public SearchResults getUserBatchExecutingStatus() throws EJBException {
    SearchResults result = null;
    try {
      result = administrationLogic.getUserBatchExecutingStatus();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Starts the user batch and returns no status; getUserBatchExecutingStatus is the matching read.
   */
  @Override
  public void executeUserBatch() throws EJBException {
    try {
      administrationLogic.executeUserBatch();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Returns the forms that can be submitted.
   */
  @Override
  public SearchResults getSubmittableForms() throws EJBException {
    SearchResults result = null;
    try {
      result = administrationLogic.getSubmittableForms();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Returns the set of positions assigned to initialise the form of one function.
   */
  @Override
  public Set getAssignedFormInitializers(String functionCode) throws EJBException {
    Set result = null;
    try {
      result = administrationLogic.getAssignedFormInitializers(functionCode);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Applies the positions array to the form initializer assignments of a function.
   */
  @Override
  public void modifyFormInitAssignments(String functionCode, String[] positions) throws EJBException {
    try {
      administrationLogic.modifyFormInitAssignments(functionCode, positions);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Returns all function codes.
   */
  @Override
  public SearchResults getAllFunctionCodes() throws EJBException {
    SearchResults result = null;
    try {
      result = administrationLogic.getAllFunctionCodes();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Returns all roles.
   */
  @Override
  public SearchResults getAllRoles() throws EJBException {
    SearchResults result = null;
    try {
      result = administrationLogic.getAllRoles();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Returns the roles assigned to one function, as a raw Set.
   */
  @Override
  public Set getAssignedRolesForFunction(String functionCode) throws EJBException {
    Set result = null;
    try {
      result = administrationLogic.getAssignedRolesForFunction(functionCode);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Applies the roles array to the role assignments of a function.
   */
  @Override
  public void modifyRoleFunctionAssignments(String functionCode, String[] roles) throws EJBException {
    try {
      administrationLogic.modifyRoleFunctionAssignments(functionCode, roles);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Returns the valid approval chains; getInValidApprovalChains returns the chains
   * administrationLogic treats as invalid.
   */
  @Override
  public SearchResults getValidApprovalChains() throws EJBException {
    SearchResults queryResults = null;
    try {
      queryResults = administrationLogic.getValidApprovalChains();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return queryResults;
  }

  /**
   * Returns the approval chains that administrationLogic treats as invalid.
   */
  @Override
  public SearchResults getInValidApprovalChains() throws EJBException {
    SearchResults queryResults = null;
    try {
      queryResults = administrationLogic.getInValidApprovalChains();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return queryResults;
  }

  /**
   * Returns the rows for chains that are missing initialization data.
   */
  @Override
  public SearchResults getMissingChainInitializationData() throws EJBException {
    SearchResults queryResults = null;
    try {
      queryResults = administrationLogic.getMissingChainInitializationData();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return queryResults;
  }

  /**
   * Loads one chain by id as an ApprovalChain object.
   */
  @Override
  public ApprovalChain getApprovalChainData(int chainID) throws EJBException {
    ApprovalChain results = null;
    try {
      results = administrationLogic.getApprovalChainData(chainID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return results;
  }

  /**
   * Deletes a chain by id.
   */
  @Override
  public void deleteApprovalChain(int chainID) throws EJBException {
    try {
      administrationLogic.deleteApprovalChain(chainID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Updates a chain by id with the function code and the chain contents.
   */
  @Override
  public void updateApprovalChain(int chainID, String functionCode, ApprovalChain chain) throws EJBException {
    try {
      administrationLogic.updateApprovalChain(chainID, functionCode, chain);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Returns the TC load rows for the search fields.
   */
  @Override
  public SearchResults getTCLoad(TCSearchFields tcFields) throws EJBException {
    SearchResults result = null;
    try {
      result = administrationLogic.getTCLoad(tcFields);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Returns the TC data rows for an error type; isForDownload is forwarded as given.
   */
  @Override
  public SearchResults getTCData(TCSearchFields tcFields, String errorType, boolean isForDownload) throws EJBException {
    SearchResults result = null;
    try {
      result = administrationLogic.getTCData(tcFields, errorType, isForDownload);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Writes the QMF cutoff days on behalf of userID.
   */
  @Override
  public void updateQMFCutoffDays(CutoffDays cutoffDays, String userID) throws EJBException, RemoteException {
    try {
      administrationLogic.updateQMFCutoffDays(cutoffDays, userID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Updates position statistics from separate assigned and unassigned arrays, in the same way as
   * updateHRISAdminSetupFormAssignments.
   */
  @Override
  public void updatePositionStatistics(String[] assignedPositionStats, String[] unassignedPositionStats, String userID)
                                                                                                                      throws EJBException,
                                                                                                                      RemoteException {
    try {
      administrationLogic.updatePositionStatistics(assignedPositionStats, unassignedPositionStats, userID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Computes the period locally instead of delegating: it reads the year and month from the
   * current time and builds day 1 of that month at midnight. For example, a call at 14:05 on day
   * 17 of a month yields day 1 of that month at 00:00:00.000. No try block is needed, because
   * nothing here throws a checked exception.
   */
  @Override
  public CCADate getCurrentCommissionPeriod() throws EJBException {
    // Captures the current instant in the default time zone and locale, so the period boundary
    // follows the server's zone.
    GregorianCalendar time = new GregorianCalendar();
    // The month is Calendar's zero-based value taken straight from the current time, so no
    // adjustment is needed. The three-argument constructor sets hour, minute, second and
    // millisecond to zero.
    return new CCADate(new GregorianCalendar(time.get(GregorianCalendar.YEAR), time.get(GregorianCalendar.MONTH), 1).getTime());
  }

  /**
   * Uses the same approach as getCurrentCommissionPeriod but keeps the day of the month and drops
   * only the time: a call at 14:05 on day 17 yields day 17 at 00:00:00.000 local time.
   */
  @Override
  public CCADate getCurrentDate() throws EJBException {
    GregorianCalendar time = new GregorianCalendar();
    return new CCADate(new GregorianCalendar(time.get(GregorianCalendar.YEAR), time.get(GregorianCalendar.MONTH),
                                             time.get(GregorianCalendar.DAY_OF_MONTH)).getTime());
  }

  /**
   * Returns the quota commission periods from formLogic; unlike the two methods above, these are
   * not computed here.
   */
  @Override
  public SearchResults getQuotaCommissionPeriods() throws EJBException {
    SearchResults result = null;
    try {
      result = formLogic.getQuotaCommissionPeriods();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Returns all active users from userLogic.
   */
  @Override
  public SearchResults getAllActiveUsers() throws EJBException {
    SearchResults result = null;
    try {
      result = userLogic.getAllActiveUsers();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Returns the password string for an application id exactly as userLogic provides it.
   */
  @Override
  public String getPassWord(String appID) throws EJBException {
    String ps = null;
    try {
      ps = userLogic.getPassWord(appID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return ps;
  }

  /* Hooks for CAF Creation */
  @Override
  public SearchResults getAllJobTitlesCAFList() throws EJBException {
    // Returns the job titles for the CAF list from cafLogic.
    SearchResults result = null;
    try {
      result = cafLogic.getAllJobTitlesCAFList();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Returns the CAFs for one position type id.
   */
  @Override
  public SearchResults getCAFListForJobTitle(String postypeid) throws EJBException {
    SearchResults result = null;
    try {
      result = cafLogic.getCAFListForJobTitle(postypeid);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Returns the active CAF for a position type id as a CAF object.
   */
  @Override
  public CAF getActiveCAFForJobTitle(String postypeid) throws EJBException {
    CAF result = null;
    try {
      result = cafLogic.getActiveCAFForJobTitle(postypeid);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Creates a CAF for the position type on behalf of userID; it returns nothing, so the new id is
   * not reported.
   */
  @Override
  public void createNewCAF(String postypeid, String userID) throws EJBException {
    try {
      cafLogic.createNewCAF(postypeid, userID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Loads a CAF by id.
   */
  @Override
  public CAF getCAFByID(int id) throws EJBException {
    CAF result = null;
    try {
      result = cafLogic.getCAFByID(id);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Returns the construct sections still available for new CAFs; getAllCAFConstructSections lists
   * every section.
   */
  @Override
  public SearchResults getAvailableCAFConstructSections() throws EJBException {
    SearchResults result = null;
    try {
      result = cafLogic.getAvailableCAFConstructSections();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Saves the CAF-level data; section data is saved by the separate saveCAFSectionData call.
   */
  @Override
  public void saveCAFData(CAF caf, String userID) throws EJBException {
    try {
      cafLogic.saveCAFData(caf, userID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Saves the section data of the CAF on behalf of userID.
   */
  @Override
  public void saveCAFSectionData(CAF caf, String userID) throws EJBException {
    try {
      cafLogic.saveCAFSectionData(caf, userID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Clones a CAF by id for userID; the new CAF's id is not returned.
   */
  @Override
  public void cloneCAF(int cafID, String userID) throws EJBException {
    try {
      cafLogic.cloneCAF(cafID, userID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Deletes a CAF by id.
   */
  @Override
  public void deleteCAF(int cafID) throws EJBException {
    try {
      cafLogic.deleteCAF(cafID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Returns the explanation sheet code for a CAF; saveExplanationSheetCode is the matching write.
   */
  @Override
  public String getExplanationSheetCode(int cafID) throws EJBException {
    String result = null;
    try {
      result = cafLogic.getExplanationSheetCode(cafID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Writes the explanation sheet code for a CAF on behalf of userID.
   */
  @Override
  public void saveExplanationSheetCode(int cafID, String code, String userID) throws EJBException {
    try {
      cafLogic.saveExplanationSheetCode(cafID, code, userID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Returns all construct sections, as opposed to only the available ones that
   * getAvailableCAFConstructSections returns.
   */
  @Override
  public SearchResults getAllCAFConstructSections() throws EJBException {
    SearchResults result = null;
    try {
      result = cafLogic.getAllCAFConstructSections();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Deletes a construct section by id.
   */
  @Override
  public void deleteCAFConstructSection(int id) throws EJBException {
    try {
      cafLogic.deleteCAFConstructSection(id);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Updates the name, class name and availability of a section in one call.
   */
  @Override
  public void updateCAFConstructSection(int id, String name, String className, boolean availableForNewCAFs,
                                        String userID) throws EJBException {
    try {
      cafLogic.updateCAFConstructSection(id, name, className, availableForNewCAFs, userID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Inserts a construct section; the className string is forwarded as text and is neither loaded
   * nor checked here.
   */
  @Override
  public void insertCAFConstructSection(String name, String className, boolean availableForNewCAFs, String userID)
                                                                                                                 throws EJBException {
    try {
      cafLogic.insertCAFConstructSection(name, className, availableForNewCAFs, userID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Changes only the availability flag of a section.
   */
  @Override
  public void updateCAFConstructSectionAvailability(int id, boolean availableForNewCAFs, String userID)
                                                                                                       throws EJBException {
    try {
      cafLogic.updateCAFConstructSectionAvailability(id, availableForNewCAFs, userID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Returns the latest CAF rows for a user from userLogic.
   */
  @Override
  public SearchResults getLatestCAFForUser(UserProfile userprofile) throws EJBException {
    SearchResults result = null;
    try {
      result = userLogic.getLatestCAFForUser(userprofile);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Returns all CAF rows for a user from userLogic.
   */
  @Override
  public SearchResults getCAFListForUser(UserProfile userprofile) throws EJBException {
    SearchResults result = null;
    try {
      result = userLogic.getCAFListForUser(userprofile);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Returns userLogic's boolean for the user id; a false result comes only from the delegate.
   */
  @Override
  public boolean compDatePosAndClasForUser(String userID) throws EJBException {
    boolean result = false;
    try {
      result = userLogic.compDatePosAndClasForUser(userID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Returns whether userLogic finds that the user has signed a CAF.
   */
  @Override
  public boolean isUserSignedCAF(String userID) throws EJBException {
    boolean result = false;
    try {
      result = userLogic.isUserSignedCAF(userID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Returns the title change rows for a CAF user.
   */
  @Override
  public SearchResults getTitleChangeForCAFUser(String userID) throws EJBException {
    SearchResults result = null;
    try {
      result = userLogic.getTitleChangeForCAFUser(userID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Returns a java.util.Date, not a CCADate, as userLogic supplies it.
   */
  @Override
  public Date getCompDate(String userID) throws EJBException {
    Date result = null;
    try {
      result = userLogic.getCompDate(userID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /* Hooks for CAF Creation */
  @Override
  public SearchResults getFunctions(String superFunctionCode) throws EJBException {
    // Goes to formLogic, not cafLogic, for the functions under a super function code.
    SearchResults result = null;
    try {
      result = formLogic.getFunctions(superFunctionCode);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  public void ejbCreate() throws CreateException {
  }

  public void ejbActivate() throws EJBException, RemoteException {
  }

  public void ejbPassivate() throws EJBException, RemoteException {
  }

  public void ejbRemove() throws EJBException, RemoteException {
  }

  public void setSessionContext(SessionContext context) throws EJBException, RemoteException {
    this.ctx = context;
  }

  public void remove() throws RemoteException, RemoveException {
  }

  // DEALER VERIFICATION
  @Override
  public SearchResults getDealerEmailAddress() throws EJBException {
    // Returns the dealer email address rows used for dealer verification.
    SearchResults result = null;
    try {
      result = administrationLogic.getDealerEmailAddress();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Marks a dealer's email status as approved for the ncbNumber and period strings.
   */
  @Override
  public void approvedDealerEmailStatus(String ncbNumber, String period) throws EJBException {
    try {
      administrationLogic.approvedDealerEmailStatus(ncbNumber, period);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * The pending counterpart of approvedDealerEmailStatus, taking the same arguments.
   */
  @Override
  public void pendingDealerEmailStatus(String ncbNumber, String period) throws EJBException {
    try {
      administrationLogic.pendingDealerEmailStatus(ncbNumber, period);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  // ADJUSTMENTS BEFORE ARCH ADJUST QMF B UPDATES
  @Override
  public SearchResults getAdjustmentsLoadHistory() throws EJBException {
    // Returns the adjustment load history rows.
    SearchResults result = null;
    try {
      result = administrationLogic.getAdjustmentsLoadHistory();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Returns the current adjustment load rows.
   */
  @Override
  public SearchResults getAdjustmentsLoad() throws EJBException {
    SearchResults result = null;
    try {
      result = administrationLogic.getAdjustmentsLoad();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Returns the deposit rows.
   */
  @Override
  public SearchResults getDeposits() throws EJBException {
    SearchResults result = null;
    try {
      result = administrationLogic.getDeposits();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Returns the rows uploaded from the named load file.
   */
  @Override
  public SearchResults getAdjustmentsUploaded(String loadfilename) throws EJBException {
    SearchResults result = null;
    try {
      result = administrationLogic.getAdjustmentsUploaded(loadfilename);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Returns the error count for a load file as rows rather than as an int.
   */
  @Override
  public SearchResults getAdjustmentsErrorCount(String loadfilename) throws EJBException {
    SearchResults result = null;
    try {
      result = administrationLogic.getAdjustmentsErrorCount(loadfilename);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Returns the error rows for a load file.
   */
  @Override
  public SearchResults getAdjustmentsLoadError(String loadfilename) throws EJBException {
    SearchResults result = null;
    try {
      result = administrationLogic.getAdjustmentsLoadError(loadfilename);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Returns the history error rows for a load file.
   */
  @Override
  public SearchResults getAdjustmentsHistoryError(String loadfilename) throws EJBException {
    SearchResults result = null;
    try {
      result = administrationLogic.getAdjustmentsHistoryError(loadfilename);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Returns the history error count rows for a load file.
   */
  @Override
  public SearchResults getAdjustmentsHistoryErrorCount(String loadfilename) throws EJBException {
    SearchResults result = null;
    try {
      result = administrationLogic.getAdjustmentsHistoryErrorCount(loadfilename);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  // CREDIT DEPOSITS BEFORE ARCH - ADJUSTMENTS
  @Override
  public SearchResults getDepositsUploaded(String depositsFilename) throws EJBException {
    // Returns the deposit rows uploaded from the named file.
    SearchResults result = null;
    try {
      result = administrationLogic.getDepositsUploaded(depositsFilename);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Returns the stage flag count rows for a deposits file.
   */
  @Override
  public SearchResults getDepositsStageFlagCount(String depositsFilename) throws EJBException {
    SearchResults result = null;
    try {
      result = administrationLogic.getDepositsStageFlagCount(depositsFilename);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Returns the deposit detail rows for a file.
   */
  @Override
  public SearchResults getDepositsDetails(String depositsFilename) throws EJBException {
    SearchResults result = null;
    try {
      result = administrationLogic.getDepositsDetails(depositsFilename);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /* START of SCID Assignment Hooks */

  @Override
  public SearchResults getAssignedPrimarySCID(String userId, String period) throws EJBException, RemoteException {
    // Returns the primary SCID for a user and a period string.
    SearchResults result = null;
    try {
      result = formLogic.getAssignedPrimarySCID(userId, period);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Returns the assigned SCIDs for a user and period; the raw ArrayList of sales channel ids is
   * forwarded as it is.
   */
  @Override
  public SearchResults getAssignedSCID(String userId, String period, ArrayList salesChnlIdList) throws EJBException,
                                                                                               RemoteException {
    SearchResults result = null;

    try {
      result = formLogic.getAssignedSCID(userId, period, salesChnlIdList);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Works with the store state, city, number and channel id, all strings, none of them checked
   * here.
   */
  @Override
  public SearchResults sortSCID(String period, String storeState, String storeCity, String storeNbr, String salesChnlId)
                                                                                                                         throws EJBException,
                                                                                                                         RemoteException {
    SearchResults result = null;

    try {
      result = formLogic.sortSCID(period, storeState, storeCity, storeNbr, salesChnlId);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Returns the SCIDs for a period.
   */
  @Override
  public SearchResults searchSCID(String period) throws EJBException, RemoteException {
    SearchResults result = null;

    try {
      result = formLogic.searchSCID(period);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Returns the user's current SCID for a period.
   */
  @Override
  public SearchResults getCurrentSCID(String userId, String period) throws EJBException, RemoteException {
    SearchResults result = null;

    try {
      result = formLogic.getCurrentSCID(userId, period);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Assigns SCIDs from the search object to the user profile; it returns nothing.
   */
  @Override
  public void assignSCID(SCIDSearch scidSearch, UserProfile userProfile) throws EJBException, RemoteException {

    try {
      formLogic.assignSCID(scidSearch, userProfile);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /* END of SCID Assignment Hooks */

  /* START of Form Setup Section */
  @Override
  public SearchResults getSCIDPosTiltes(String functionCode) throws EJBException, RemoteException {

    // Returns the position titles for a function code's SCID setup; the method name is the same as
    // administrationLogic's, so a rename has to change both.
    SearchResults result = null;

    try {
      result = administrationLogic.getSCIDPosTiltes(functionCode);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Returns the cutoff dates and position titles for one position type id.
   */
  @Override
  public SearchResults getSCIDCutoffDatesAndPosTiltes(String postypeid) throws EJBException, RemoteException {

    SearchResults result = null;
    try {
      result = administrationLogic.getSCIDCutoffDatesAndPosTiltes(postypeid);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Writes the SCID cutoff days on behalf of userId.
   */
  @Override
  public void updateSCIDCutoffDays(String userId, SCIDCutoffDays scidCutoff) throws EJBException, RemoteException {
    try {
      administrationLogic.updateSCIDCutoffDays(userId, scidCutoff);
    }
    catch (Exception e) {

      throw new EJBException(e);
    }
  }

  /* END of Form Setup Section */

  /* Methods for Appeals Info Loading and Upload */

  @Override
  public void loadAppeals(List appealList, String batchId, String userId) throws EJBException, RemoteException {
    // Delegates to appealsLogic.loadQAppeals, a method with a different name, passing the list,
    // the batch id and the user id.
    try {
      appealsLogic.loadQAppeals(appealList, batchId, userId);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Returns the batches for a user and user type as a raw List, directly from the try.
   */
  @Override
  public List getUserBatches(String userId, String userType) throws EJBException, RemoteException {
    try {
      return appealsLogic.getUserBatches(userId, userType);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Returns the record sets for a batch.
   */
  @Override
  public List getSetOfRecords(String batchId) throws EJBException, RemoteException {
    try {
      return appealsLogic.getSetOfRecords(batchId);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Returns the appeals for a record type, a batch id and a record set.
   */
  @Override
  public SearchResults getAppeals(String recType, String batchId, String setOfRec) throws EJBException, RemoteException {
    try {
      return appealsLogic.getAppeals(recType, batchId, setOfRec);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Returns the NIO template header rows from administrationLogic.
   */
  @Override
  public SearchResults getNIOTemplateHeaders() throws EJBException, RemoteException {
    SearchResults nioTemplate = null;
    try {
      nioTemplate = administrationLogic.getNIOTemplateHeaders();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return nioTemplate;
  }

  /**
   * Returns the NIO lock-down date rows.
   */
  @Override
  public SearchResults getNIOLockDownDate() throws EJBException, RemoteException {
    SearchResults nioDate = null;
    try {
      nioDate = administrationLogic.getNIOLockDownDate();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return nioDate;
  }

  /**
   * Returns the NIO corp identifier rows.
   */
  @Override
  public SearchResults getNIOCorpIdentifier() throws EJBException, RemoteException {
    SearchResults corpID = null;
    try {
      corpID = administrationLogic.getNIOCorpIdentifier();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return corpID;
  }

  /**
   * Returns the NIO dealer types for one dealer type string, as an ArrayList.
   */
  @Override
  public ArrayList getNIODealerType(String dealerType) throws EJBException, RemoteException {
    ArrayList dealer = null;
    try {
      dealer = administrationLogic.getNIODealerType(dealerType);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return dealer;
  }

  /**
   * Returns the next NIO batch id sequence rows.
   */
  @Override
  public SearchResults getNIOBatchIdSEQ() throws EJBException, RemoteException {
    SearchResults batchSeq = null;
    try {
      batchSeq = administrationLogic.getNIOBatchIdSEQ();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return batchSeq;
  }

  /**
   * Returns the NIO contract rows.
   */
  @Override
  public SearchResults getNIOContract() throws EJBException, RemoteException {
    SearchResults contractType = null;
    try {
      contractType = administrationLogic.getNIOContract();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return contractType;
  }

  /**
   * Returns the NIO success offers for the given range values.
   */
  @Override
  public SearchResults getNIOSuccessOffers(ArrayList rangeValues) throws EJBException, RemoteException {
    SearchResults successOffer = null;
    try {
      successOffer = administrationLogic.getNIOSuccessOffers(rangeValues);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return successOffer;
  }

  /**
   * The new HashMap is replaced by the delegate's result before it can be returned, so callers get
   * exactly what administrationLogic returns, including null. On failure nothing is returned,
   * because the catch throws.
   */
  @Override
  public HashMap getErrorCodeDesc() throws EJBException, RemoteException {
    HashMap errCDDesc = new HashMap();
    try {
      errCDDesc = administrationLogic.getErrorCodeDesc();
      return errCDDesc;
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Returns the NIO market rows.
   */
  @Override
  public SearchResults getNIOMarket() throws EJBException, RemoteException {
    SearchResults niomarket = null;
    try {
      niomarket = administrationLogic.getNIOMarket();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return niomarket;
  }

  /**
   * Returns the submission template headers from disputeresLogic; the escalation and resolution
   * template methods further down follow the same form.
   */
  @Override
  public SearchResults getSubmissionTemplateHeaders() throws EJBException, RemoteException {
    SearchResults template = null;
    try {
      template = disputeresLogic.getSubmissionTemplateHeaders();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return template;
  }

  /**
   * This differs from getDropdownValues(String) and getAllDropdownValues further down, which call
   * other disputeresLogic methods.
   */
  @Override
  public SearchResults getDropDownValues() throws EJBException, RemoteException {
    SearchResults template = null;
    try {
      template = disputeresLogic.getDropDownValues();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return template;
  }

  /**
   * Returns the submission batch id sequence rows.
   */
  @Override
  public SearchResults getSubmissionBatchIdSEQ() throws EJBException, RemoteException {
    SearchResults resultSet = null;
    try {
      resultSet = disputeresLogic.getSubmissionBatchIdSEQ();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return resultSet;
  }

  /**
   * Returns the submission appeal id sequence rows.
   */
  @Override
  public SearchResults getSubmissionAppealIdSEQ() throws EJBException, RemoteException {
    SearchResults resultSet = null;
    try {
      resultSet = disputeresLogic.getSubmissionAppealIdSEQ();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return resultSet;
  }

  /**
   * Returns the error code description rows from disputeresLogic; getErrorCodeDesc above returns a
   * HashMap from administrationLogic instead.
   */
  @Override
  public SearchResults getErrorCodesDesc() throws EJBException, RemoteException {
    SearchResults errorCodes = null;
    try {
      errorCodes = disputeresLogic.getErrorCodesDesc();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return errorCodes;
  }

  /**
   * Returns the rows of existing appeal ids.
   */
  @Override
  public SearchResults getAppealIds() throws EJBException, RemoteException {
    SearchResults appealIds = null;
    try {
      appealIds = disputeresLogic.getAppealIds();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return appealIds;
  }

  /**
   * Removes the listed successful records from the invalid store.
   */
  @Override
  public void deleteRecordFromInvalid(List successBatchLst) throws EJBException, RemoteException {
    try {
      disputeresLogic.deleteRecordFromInvalid(successBatchLst);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Processes escalation successes for the user; tableInd and appealID are forwarded as given.
   */
  @Override
  public void processEscSuccessAppeals(List successList, String userId, int tableInd, String appealID)
                                                                                                     throws EJBException,
                                                                                                     RemoteException {
    try {
      disputeresLogic.processEscSuccessAppeals(successList, userId, tableInd, appealID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  public String insertSuccessAppeals(List successList, String batchId, String userId) throws EJBException,
                                                                                    RemoteException {
    try {
      return disputeresLogic.insertSuccessAppeals(successList, batchId, userId);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Handles appeals entered through the new-appeal or action path; emptyList is forwarded as the
   * second list.
   */
  @Override
  public void processSubmissionAppealsFromNewAppealorAction(ArrayList subAppeals, ArrayList emptyList, String batchId,
                                                            String userId, int tableInd, String appealId) throws EJBException,
                                                                                                         RemoteException {
    try {
      disputeresLogic.processSubmissionAppealsFromNewAppealorAction(subAppeals, emptyList, batchId, userId, tableInd,
                                                                    appealId);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * The upload-path counterpart, taking a success list and a success batch list.
   */
  @Override
  public void processSubmissionAppealsFromUpload(ArrayList successLst, ArrayList successBatchLst, String batchID,
                                                 String userId) throws EJBException, RemoteException {
    try {
      disputeresLogic.processSubmissionAppealsFromUpload(successLst, successBatchLst, batchID, userId);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Returns the escalation template headers.
   */
  @Override
  public SearchResults getEscalationTemplateHeaders() throws EJBException, RemoteException {
    SearchResults template = null;
    try {
      template = disputeresLogic.getEscalationTemplateHeaders();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return template;
  }

  /**
   * Returns the escalation appeal ids for the main appeal list.
   */
  @Override
  public SearchResults getEscAppealIds(ArrayList mainAppealList) throws EJBException, RemoteException {
    SearchResults appealIds = null;
    try {
      appealIds = disputeresLogic.getEscAppealIds(mainAppealList);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return appealIds;
  }

  /**
   * Returns the appeal ids from the final store for the main appeal list.
   */
  @Override
  public SearchResults getAppealIdsFromFinal(ArrayList mainAppealList) throws EJBException, RemoteException {
    SearchResults appealIds = null;
    try {
      appealIds = disputeresLogic.getAppealIdsFromFinal(mainAppealList);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return appealIds;
  }

  /**
   * Inserts the escalation successes for the user.
   */
  @Override
  public void insertEscSuccessAppeals(List successList, String userId) throws EJBException, RemoteException {
    try {
      disputeresLogic.insertEscSuccessAppeals(successList, userId);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Removes the escalation successes from the invalid store.
   */
  @Override
  public void deleteEscRecordFromInvalid(List successLst) throws EJBException, RemoteException {
    try {
      disputeresLogic.deleteEscRecordFromInvalid(successLst);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Removes the escalation successes from the stage store.
   */
  @Override
  public void deleteEscRecordFromStage(List successLst) throws EJBException, RemoteException {
    try {
      disputeresLogic.deleteEscRecordFromStage(successLst);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }

  }

  /**
   * Returns the resolution template headers.
   */
  @Override
  public SearchResults getResolutionTemplateHeaders() throws EJBException, RemoteException {
    SearchResults template = null;
    try {
      template = disputeresLogic.getResolutionTemplateHeaders();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return template;
  }

  /**
   * Inserts the resolution successes for the user.
   */
  @Override
  public void insertResSuccessAppeals(List successList, String userId) throws EJBException, RemoteException {
    try {
      disputeresLogic.insertResSuccessAppeals(successList, userId);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Removes the resolution successes from the invalid store.
   */
  @Override
  public void deleteResRecordFromInvalid(List successLst) throws EJBException, RemoteException {
    try {
      disputeresLogic.deleteResRecordFromInvalid(successLst);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Removes the resolution successes from the stage store.
   */
  @Override
  public void deleteResRecordFromStage(List successLst) throws EJBException, RemoteException {
    try {
      disputeresLogic.deleteResRecordFromStage(successLst);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Returns the resolution appeal ids for the main list.
   */
  @Override
  public SearchResults getResAppealIds(ArrayList mainAppealList) throws EJBException, RemoteException {
    SearchResults appealIds = null;
    try {
      appealIds = disputeresLogic.getResAppealIds(mainAppealList);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return appealIds;
  }

  /**
   * Returns the drop-down values for a single named column.
   */
  @Override
  public SearchResults getDropdownValues(String columnName) throws EJBException, RemoteException {
    SearchResults values = null;
    try {
      values = disputeresLogic.getDropdownValues(columnName);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return values;
  }

  /**
   * Returns all drop-down values in one call.
   */
  @Override
  public SearchResults getAllDropdownValues() throws EJBException, RemoteException {
    SearchResults values = null;
    try {
      values = disputeresLogic.getAllDropdownValues();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return values;
  }

  /**
   * Returns the distinct PA batch rows.
   */
  @Override
  public SearchResults getDistinctPABatch() throws EJBException, RemoteException {
    SearchResults values = null;
    try {
      values = disputeresLogic.getDistinctPABatch();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return values;
  }

  /**
   * Takes the same eight inputs, in the same order, as getViewAppealsForSearchCriteria. The
   * criteria, value and operator lists are forwarded with no length check between them, and the
   * int count comes straight from the delegate.
   */
  @Override
  public int getTotalCountForSearchCriteria(String userId, String role, ArrayList criteriaLst, ArrayList valueLst,
                                            ArrayList operatorLst, String andOr, ArrayList sortCriteriaLst,
                                            ArrayList sortOrderLst) throws EJBException, RemoteException {
    try {
      return disputeresLogic.getTotalCountForSearchCriteria(userId, role, criteriaLst, valueLst, operatorLst, andOr,
                                                            sortCriteriaLst, sortOrderLst);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Takes the same inputs as the count method above and returns the matching appeals as an
   * ArrayList.
   */
  @Override
  public ArrayList getViewAppealsForSearchCriteria(String userId, String role, ArrayList criteriaLst,
                                                   ArrayList valueLst, ArrayList operatorLst, String andOr,
                                                   ArrayList sortCriteriaLst, ArrayList sortOrderLst)
                                                                                                     throws EJBException,
                                                                                                     RemoteException {
    try {
      return disputeresLogic.getViewAppealsForSearchCriteria(userId, role, criteriaLst, valueLst, operatorLst, andOr,
                                                             sortCriteriaLst, sortOrderLst);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * The export variant; here role moves to the last position, whereas in the two methods above it
   * follows userId.
   */
  @Override
  public SearchResults getAppealsForExportSearchCriteria(String userId, ArrayList criteriaLst, ArrayList valueLst,
                                                         ArrayList operatorLst, String andOr, ArrayList sortCriteriaLst,
                                                         ArrayList sortOrderLst, String role) throws EJBException,
                                                                                             RemoteException {
    try {
      return disputeresLogic.getAppealsForExportSearchCriteria(userId, criteriaLst, valueLst, operatorLst, andOr,
                                                               sortCriteriaLst, sortOrderLst, role);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }

  }

  /**
   * Returns the content rows for one appeal id.
   */
  @Override
  public SearchResults getAppealContent(String appealId) throws EJBException, RemoteException {
    SearchResults contents = null;
    try {
      contents = disputeresLogic.getAppealContent(appealId);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return contents;
  }

  /**
   * Returns the history rows for one appeal id.
   */
  @Override
  public SearchResults getAppealHistory(String appealId) throws EJBException, RemoteException {
    SearchResults history = null;
    try {
      history = disputeresLogic.getAppealHistory(appealId);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return history;
  }

  /**
   * Returns the error messages for an appeal from the table chosen by tableInd.
   */
  @Override
  public SearchResults getErrorMessages(String appealId, int tableInd) throws EJBException, RemoteException {
    SearchResults errorMessages = null;
    try {
      errorMessages = disputeresLogic.getErrorMessages(appealId, tableInd);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return errorMessages;
  }

  /**
   * Deletes an appeal from the table chosen by tableIndToDelete.
   */
  @Override
  public void deleteAppealFromTable(String appealId, int tableIndToDelete) throws EJBException, RemoteException {
    try {
      disputeresLogic.deleteAppealFromTable(appealId, tableIndToDelete);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Updates an AppealSubmission on behalf of userId.
   */
  @Override
  public void updateAppealSubmission(AppealSubmission appeal, String userId) throws EJBException, RemoteException {
    try {
      disputeresLogic.updateAppealSubmission(appeal, userId);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * updatePABatch is forwarded as given, along with the list, the user, the appeal id and the
   * table indicator.
   */
  @Override
  public void processResolutionAppeals(ArrayList resAppealLst, String userID, String appealId, int tableInd,
                                       boolean updatePABatch) throws EJBException, RemoteException {
    try {
      disputeresLogic.processResolutionAppeals(resAppealLst, userID, appealId, tableInd, updatePABatch);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Writes the final comment; the argument order is comment, then appeal id, then user id.
   */
  @Override
  public void updateFinalComment(String comment, String appealId, String userId) throws EJBException, RemoteException {
    try {
      disputeresLogic.updateFinalComment(comment, appealId, userId);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Returns the agent ids for a user.
   */
  @Override
  public SearchResults getAgentIdsForUser(String userId) throws EJBException, RemoteException {
    SearchResults agentIds = null;
    try {
      agentIds = disputeresLogic.getAgentIdsForUser(userId);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return agentIds;
  }

  /**
   * Returns the document list for an int key, whereas getAppealDocumentItem takes a String key.
   */
  @Override
  public SearchResults getAppealDocumentList(int key) throws EJBException, RemoteException {
    SearchResults docList = null;
    try {
      docList = disputeresLogic.getAppealDocumentList(key);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return docList;
  }

  /**
   * Unlike most methods, this wraps only e.getMessage(). The caller's EJBException carries the
   * text but not the original exception as its cause, and a null message yields an EJBException
   * with no text.
   */
  @Override
  public void addAppealDocument(String fileName, String fileDesc, File uploadFile, String physicalFileName,
                                String physicalFileExt, String key) throws EJBException, RemoteException {
    try {
      disputeresLogic.addAppealDocument(fileName, fileDesc, uploadFile, physicalFileName, physicalFileExt, key);
    }
    catch (Exception e) {
      throw new EJBException(e.getMessage());
    }
  }

  /**
   * Updates a document's name and description; deleteFile is a String forwarded as given.
   */
  @Override
  public void updateAppealDocument(String fileName, String fileDesc, String deleteFile, String key)
                                                                                                   throws EJBException,
                                                                                                   RemoteException {
    try {
      disputeresLogic.updateAppealDocument(fileName, fileDesc, deleteFile, key);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Reads a BLOB as bytes; the table, column, key column and key are all strings from the caller,
   * passed through unchanged.
   */
  @Override
  public byte[] getBlobAsByteArray(String tableName, String columnName, String keyColumnName, String SK)
                                                                                                        throws EJBException,
                                                                                                        RemoteException {
    byte[] docData = null;
    try {
      docData = disputeresLogic.getBlobAsByteArray(tableName, columnName, keyColumnName, SK);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return docData;
  }

  /**
   * Returns one document item by String key.
   */
  @Override
  public AppealDocumentItem getAppealDocumentItem(String key) throws EJBException, RemoteException {
    AppealDocumentItem docItem = null;
    try {
      docItem = disputeresLogic.getAppealDocumentItem(key);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return docItem;
  }

  /**
   * Returns the PA batch list.
   */
  @Override
  public ArrayList getPABatchList() throws EJBException, RemoteException {
    ArrayList paBatchList = null;
    try {
      paBatchList = disputeresLogic.getPABatchList();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return paBatchList;

  }

  /**
   * The String overload, which also takes the acting user.
   */
  @Override
  public void updateAppealPABatch(String val, String userID) throws EJBException, RemoteException {
    try {
      disputeresLogic.updateAppealPABatch(val, userID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * The int overload calls updateAppealPABatchByAppeal, a method with a different name.
   */
  @Override
  public void updateAppealPABatch(int val) throws EJBException, RemoteException {
    try {
      disputeresLogic.updateAppealPABatchByAppeal(val);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Returns the data dictionary list for the given sort field and direction, both strings
   * forwarded as they are.
   */
  @Override
  public ArrayList getDDList(String sortField, String sortDirection) throws EJBException, RemoteException {
    ArrayList ddList = null;
    try {
      ddList = dirtLogic.getDDList(sortField, sortDirection);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return ddList;
  }

  /**
   * Updates the business name and description of a dictionary item by key.
   */
  @Override
  public void updateDiRTDataDictionary(String busName, String busDescription, String key) throws EJBException,
                                                                                         RemoteException {
    try {
      dirtLogic.updateDiRTDataDictionary(busName, busDescription, key);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Returns one dictionary item by key.
   */
  @Override
  public DataDictionaryItem getDiRTDDItem(String key) throws EJBException, RemoteException {
    DataDictionaryItem ddItem = null;
    try {
      ddItem = dirtLogic.getDiRTDDItem(key);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return ddItem;
  }

  /**
   * Returns the rule text tied to a dictionary item.
   */
  @Override
  public String getDiRTRuleWithDDItem(String key) throws EJBException, RemoteException {
    String rule = null;
    try {
      rule = dirtLogic.getDiRTRuleWithDDItem(key);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return rule;
  }

  /**
   * Returns the distinct rule channels.
   */
  @Override
  public SearchResults getRuleDistinctChannel() throws EJBException, RemoteException {
    SearchResults rules = null;
    try {
      rules = dirtLogic.getRuleDistinctChannel();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return rules;
  }

  /**
   * Returns the distinct rule transaction months.
   */
  @Override
  public SearchResults getRuleDistinctTransMonth() throws EJBException, RemoteException {
    SearchResults rules = null;
    try {
      rules = dirtLogic.getRuleDistinctTransMonth();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return rules;
  }

  /**
   * Returns all stages.
   */
  @Override
  public SearchResults getAllStages() throws EJBException, RemoteException {
    SearchResults rules = null;
    try {
      rules = dirtLogic.getAllStages();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return rules;
  }

  /**
   * Returns the rules filtered by channel, transaction month and key.
   */
  @Override
  public SearchResults getDiRTRulesByFilter(String channel, String tranMonth, String key) throws EJBException,
                                                                                         RemoteException {
    SearchResults rules = null;
    try {
      rules = dirtLogic.getDiRTRulesByFilter(channel, tranMonth, key);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return rules;
  }

  /**
   * flag starts as a boxed false, but on every normal path the delegate's answer overwrites it; a
   * failure throws rather than returning false.
   */
  @Override
  public Boolean isDiRTProcessRunning() throws EJBException, RemoteException {
    Boolean flag = false;
    try {
      flag = dirtLogic.isDiRTProcessRunning();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return flag;
  }

  /**
   * Returns one rule by key.
   */
  @Override
  public RuleItem getDiRTRule(String key) throws EJBException, RemoteException {
    RuleItem item = null;
    try {
      item = dirtLogic.getDiRTRule(key);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return item;
  }

  /**
   * Like addAppealDocument, this carries only the exception message into the EJBException, so no
   * cause is attached.
   */
  @Override
  public void updateDiRTRule(String ruleDesc, String ruleSQL, String deleteRule, String key) throws EJBException,
                                                                                             RemoteException {
    try {
      dirtLogic.updateDiRTRule(ruleDesc, ruleSQL, deleteRule, key);
    }
    catch (Exception e) {
      throw new EJBException(e.getMessage());
    }
  }

  /**
   * Adds a rule with its channel, month, step, description and SQL text; this method also wraps
   * only the message.
   */
  @Override
  public void addDiRTRule(String channel, String tranMonth, String step, String ruleDesc, String ruleSQL, String userID)
                                                                                                                         throws EJBException,
                                                                                                                         RemoteException {
    try {
      dirtLogic.addDiRTRule(channel, tranMonth, step, ruleDesc, ruleSQL, userID);
    }
    catch (Exception e) {
      throw new EJBException(e.getMessage());
    }
  }

  /**
   * Returns the distinct appeal window transaction months.
   */
  @Override
  public SearchResults getDiRTAppealWindowDistinctTransMonth() throws EJBException, RemoteException {
    SearchResults window = null;
    try {
      window = dirtLogic.getDiRTAppealWindowDistinctTransMonth();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return window;
  }

  /**
   * Returns the distinct appeal window channels.
   */
  @Override
  public SearchResults getDiRTAppealWindowDistinctChannel() throws EJBException, RemoteException {
    SearchResults window = null;
    try {
      window = dirtLogic.getDiRTAppealWindowDistinctChannel();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return window;
  }

  /**
   * Returns the appeal window rows for a channel and month.
   */
  @Override
  public SearchResults getDiRTAppealWindowByFilter(String channel, String tranMonth) throws EJBException,
                                                                                     RemoteException {
    SearchResults window = null;
    try {
      window = dirtLogic.getDiRTAppealWindowByFilter(channel, tranMonth);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return window;
  }

  /**
   * The argument order is window, payment date, final calc date, then transaction month before
   * channel, which is the reverse of getDiRTAppealWindowItem.
   */
  @Override
  public void updateDiRTAppealWindow(String appealWindow, CCADate paymentDate, CCADate finalCalcDate, String transMonth,
                                     String channel) throws EJBException, RemoteException {
    try {
      dirtLogic.updateDiRTAppealWindow(appealWindow, paymentDate, finalCalcDate, transMonth, channel);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Returns one window item, keyed by channel and then transaction month.
   */
  @Override
  public AppealWindowItem getDiRTAppealWindowItem(String channel, String transMonth) throws EJBException,
                                                                                    RemoteException {
    AppealWindowItem item = null;
    try {
      item = dirtLogic.getDiRTAppealWindowItem(channel, transMonth);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return item;
  }

  /* METHODS FOR NATIONAL OFFERS ADMIN PAGES BEGIN */
  @Override
  public String getOverlayPorcessStatus() throws EJBException, RemoteException {
    // Returns the overlay process status as a String.
    String processStatus = null;
    try {
      processStatus = administrationLogic.getOverlayPorcessStatus();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return processStatus;
  }

  /**
   * Returns the national offer dealer types for a dealer type string.
   */
  @Override
  public ArrayList getNatOffrComDealerType(String dealerType) throws EJBException, RemoteException {
    ArrayList dealer = null;
    try {
      dealer = administrationLogic.getNatOffrComDealerType(dealerType);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return dealer;
  }

  /**
   * Returns the national offer categories.
   */
  @Override
  public ArrayList getNatOffrCategory() throws EJBException, RemoteException {
    ArrayList category = null;
    try {
      category = administrationLogic.getNatOffrCategory();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return category;
  }

  /**
   * Declares no exceptions, but EJBException is unchecked, so failures still reach the caller. The
   * CSV rows, file name, file and user all go to administrationLogic in one call.
   */
  @Override
  public void uploadNatOfferFiles(SearchResults csvFile, String fileName, File nioAdminFile, String userID) {

    try {
      administrationLogic.uploadNatOfferFiles(csvFile, fileName, nioAdminFile, userID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }

  }

  /**
   * The IB overlay counterpart of uploadNatOfferFiles, taking the same arguments.
   */
  @Override
  public void uploadIBOverlayOfferFiles(SearchResults csvFile, String fileName, File nioAdminFile, String userID) {

    try {
      administrationLogic.uploadIBOverlayOfferFiles(csvFile, fileName, nioAdminFile, userID);
    }
    catch (Exception e) {

      throw new EJBException(e);
    }

  }

  /**
   * Deletes the national offer records for a dealer type between two date strings; nothing is
   * parsed here.
   */
  @Override
  public void deleteExistNatOfferRecords(String dealerType, String startDate, String endDate) {

    try {
      administrationLogic.deleteExistNatOfferRecords(dealerType, startDate, endDate);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }

  }

  /**
   * The IB counterpart of deleteExistNatOfferRecords.
   */
  @Override
  public void deleteExistIBOfferRecords(String dealerType, String startDate, String endDate) {

    try {
      administrationLogic.deleteExistIBOfferRecords(dealerType, startDate, endDate);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }

  }

  /* METHODS FOR NATIONAL OFFERS ADMIN PAGES END */

  /*
   * Workforce Management Start
   */
  @Override
  public List buildHierarchy() throws EJBException, RemoteException {
    // Returns the hierarchy list that workForceLogic builds, as a raw List.
    List returnVal = null;
    try {
      returnVal = workForceLogic.buildHierarchy();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return returnVal;
  }

  /**
   * Deactivates the analyst on behalf of loginId.
   */
  @Override
  public void deActivateUsers(String analystId, String loginId) throws EJBException, RemoteException {
    try {
      workForceLogic.deActivateUsers(analystId, loginId);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Returns the available analysts.
   */
  @Override
  public List getAvailableAnalysts() throws EJBException, RemoteException {
    List returnVal = null;
    try {
      returnVal = workForceLogic.getAvailableAnalysts();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return returnVal;
  }

  /**
   * Returns the available leads.
   */
  @Override
  public List getAvailableLeads() throws EJBException, RemoteException {
    List returnVal = null;
    try {
      returnVal = workForceLogic.getAvailableLeads();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return returnVal;
  }

  /**
   * Returns all available supervisors; the overload below takes a manager id.
   */
  @Override
  public List getAvailableSupervisors() throws EJBException, RemoteException {
    List returnVal = null;
    try {
      returnVal = workForceLogic.getAvailableSupervisors();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return returnVal;
  }

  /**
   * The overload that passes a manager id.
   */
  @Override
  public List getAvailableSupervisors(String mgrId) throws EJBException, RemoteException {
    List returnVal = null;
    try {
      returnVal = workForceLogic.getAvailableSupervisors(mgrId);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return returnVal;
  }

  /**
   * Returns the available managers.
   */
  @Override
  public List getAvailableManagers() throws EJBException, RemoteException {
    List returnVal = null;
    try {
      returnVal = workForceLogic.getAvailableManagers();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return returnVal;
  }

  /**
   * Adds analysts under a lead; the overloads below also add a supervisor level and then a manager
   * level.
   */
  @Override
  public void addToExistingHierarchy(String leadId, String[] analysts, String loginId) throws EJBException,
                                                                                      RemoteException {
    try {
      workForceLogic.addToExistingHierarchy(leadId, analysts, loginId);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * The four-argument overload, with a supervisor above the lead.
   */
  @Override
  public void addToExistingHierarchy(String supervisorId, String leadId, String[] analysts, String loginId)
                                                                                                           throws EJBException,
                                                                                                           RemoteException {
    try {
      workForceLogic.addToExistingHierarchy(supervisorId, leadId, analysts, loginId);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * The five-argument overload, with a manager, a supervisor and a lead.
   */
  @Override
  public void addToExistingHierarchy(String managerId, String supervisorId, String leadId, String[] analysts,
                                     String loginId) throws EJBException, RemoteException {
    try {
      workForceLogic.addToExistingHierarchy(managerId, supervisorId, leadId, analysts, loginId);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Takes the same five inputs as the widest addToExistingHierarchy but sends them to
   * addNewHierarchy.
   */
  @Override
  public void addNewHierarchy(String managerId, String supervisorId, String leadId, String[] analysts, String loginId)
                                                                                                                      throws EJBException,
                                                                                                                      RemoteException {
    try {
      workForceLogic.addNewHierarchy(managerId, supervisorId, leadId, analysts, loginId);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Returns the channel list.
   */
  @Override
  public ArrayList getChannel() throws EJBException, RemoteException {
    ArrayList channel = null;
    try {
      channel = workForceLogic.getChannel();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return channel;
  }

  /**
   * Returns the dealers for a channel as a typed ArrayList of String.
   */
  @Override
  public ArrayList<String> getDealer(String channel) throws EJBException, RemoteException {
    ArrayList<String> dealer = null;
    try {
      dealer = workForceLogic.getDealer(channel);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return dealer;

  }

  /**
   * Returns the request types.
   */
  @Override
  public ArrayList getRequestType() throws EJBException, RemoteException {
    ArrayList reqType = null;
    try {
      reqType = workForceLogic.getRequestType();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return reqType;
  }

  /**
   * Inserts the criteria for userId.
   */
  @Override
  public void insertCriteria(Criteria obj, String userId) throws EJBException, RemoteException {
    try {
      workForceLogic.insertCriteria(obj, userId);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Returns the delegate's rows directly from the try.
   */
  @Override
  public SearchResults getUserCriteria(String user_id) throws EJBException, RemoteException {
    try {
      return workForceLogic.getUserCriteria(user_id);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Updates the criteria for userId.
   */
  @Override
  public void updateCriteria(Criteria obj, String userId) throws EJBException, RemoteException {
    try {
      workForceLogic.updateCriteria(obj, userId);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Returns all WFM users.
   */
  @Override
  public SearchResults getAllWFMUsers() throws EJBException, RemoteException {
    try {
      return workForceLogic.getAllWFMUsers();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Sends the raw where and order-by strings to workForceLogic untouched, together with
   * selectType; this method builds no SQL itself.
   */
  @Override
  public List<Appeal> getWFMAppealsForSearchCriteria(String whereClause, String orderByClause, String selectType)
                                                                                                      throws EJBException,
                                                                                                      RemoteException {
    List<Appeal> appeals = null;
    try {
      appeals = workForceLogic.getWFMAppealsForSearchCriteria(whereClause, orderByClause, selectType);
      return appeals;
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Returns the inbox appeals for a profile, with orderBy forwarded.
   */
  @Override
  public List getAppealsForInbox(UserProfile userProfile, String orderBy) throws EJBException, RemoteException {
    List appeals = null;
    try {
      appeals = workForceLogic.getAppealsForInbox(userProfile, orderBy);
      return appeals;
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Returns the channel return rows.
   */
  @Override
  public SearchResults getChannelReturnSearchResults() throws EJBException, RemoteException {
    SearchResults channelRtSearchResults = null;
    try {
      channelRtSearchResults = workForceLogic.getChannelReturnSearchResults();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return channelRtSearchResults;
  }

  /**
   * Returns the saved searches for a login id.
   */
  @Override
  public List getWFMSavedSearches(String loginId) throws EJBException, RemoteException {
    List savedResults = null;
    try {
      savedResults = workForceLogic.getWFMSavedSearches(loginId);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return savedResults;
  }

  /**
   * Returns one saved search by long key.
   */
  @Override
  public SavedSearch getSavedSearchCriteria(long sK) throws EJBException, RemoteException {
    SavedSearch ss = null;
    try {
      ss = workForceLogic.getSavedSearchCriteria(sK);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return ss;
  }

  /**
   * Updates the saved search count by key.
   */
  @Override
  public void updateSavedSearchCount(long sK) throws EJBException, RemoteException {
    try {
      workForceLogic.updateSavedSearchCount(sK);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Returns workForceLogic's long for the user and name; the initial 0 is never returned on
   * failure.
   */
  @Override
  public long doesSavedSearchNameExist(String userID, String ssName) throws EJBException, RemoteException {
    long ssSK = 0;
    try {
      ssSK = workForceLogic.doesSavedSearchNameExist(userID, ssName);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return ssSK;
  }

  /**
   * Returns the new key.
   */
  @Override
  public long createSavedSearch(SavedSearch ss) throws EJBException, RemoteException {
    long ssSK = 0;
    try {
      // Unpacks the name, where clause, order-by clause and user id from ss. A null ss throws
      // NullPointerException inside the try, which surfaces as an EJBException.
      ssSK = workForceLogic.createSavedSearch(ss.getName(), ss.getWhereClause(), ss.getOrderByClause(), ss.getUserID());
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return ssSK;
  }

  /**
   * Unpacks the name and both clauses from ss, but not its user id; criteriaSK and useExistingSK
   * come from the caller instead.
   */
  @Override
  public long updateSavedSearch(SavedSearch ss, long criteriaSK, boolean useExistingSK) throws EJBException,
                                                                                        RemoteException {
    long sk = 0;
    try {
      sk =
          workForceLogic.updateSavedSearch(ss.getName(), ss.getWhereClause(), ss.getOrderByClause(), criteriaSK,
                                           useExistingSK);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return sk;
  }

  /**
   * Deletes a saved search by String key, whereas getSavedSearchCriteria takes a long.
   */
  @Override
  public void deleteSavedSearch(String sk) throws EJBException, RemoteException {
    try {
      workForceLogic.deleteSavedSearch(sk);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Returns the saved search details for a String key.
   */
  @Override
  public List getWFMSavedSearch(String sk) throws EJBException, RemoteException {
    List savedSrchDet = null;
    try {
      savedSrchDet = workForceLogic.getWFMSavedSearch(sk);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return savedSrchDet;
  }

  /**
   * Renames a saved search by key.
   */
  @Override
  public void savedSearchUpdateName(String sk, String ssName) throws EJBException, RemoteException {
    try {
      workForceLogic.savedSearchUpdateName(sk, ssName);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }

  }

  /**
   * Returns the detail rows for one appeal.
   */
  @Override
  public SearchResults getAppealDetail(String appealId) throws EJBException, RemoteException {
    SearchResults detail = null;
    try {
      detail = workForceLogic.getAppealDetail(appealId);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return detail;
  }

  /**
   * Returns the resolution rows for one appeal.
   */
  @Override
  public SearchResults getResolution(String appealId) throws EJBException, RemoteException {
    SearchResults resolution = null;
    try {
      resolution = workForceLogic.getResolution(appealId);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return resolution;
  }

  /**
   * Returns the detail content rows for one appeal.
   */
  @Override
  public SearchResults getAppealDetailContent(String appealId) throws EJBException, RemoteException {
    SearchResults content = null;
    try {
      content = workForceLogic.getAppealDetailContent(appealId);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return content;
  }

  /**
   * Returns the WFM status values.
   */
  @Override
  public SearchResults getWFMStatus() throws EJBException, RemoteException {
    SearchResults wfmStatus = null;
    try {
      wfmStatus = workForceLogic.getWFMStatus();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return wfmStatus;
  }

  /**
   * Returns the researched-by rows from workForceLogic.
   */
  @Override
  public SearchResults getResearchedBy() throws EJBException, RemoteException {
    SearchResults wfmStatus = null;
    try {
      wfmStatus = workForceLogic.getResearchedBy();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return wfmStatus;
  }

  /**
   * Returns the final appeal statuses.
   */
  @Override
  public SearchResults getAppealFinalStatus() throws EJBException, RemoteException {
    SearchResults appealStatus = null;
    try {
      appealStatus = workForceLogic.getAppealFinalStatus();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return appealStatus;
  }

  /**
   * Returns the research categories as a raw List.
   */
  @Override
  public List getCategories() throws EJBException, RemoteException {
    List categories = null;
    try {
      categories = workForceLogic.getCategories();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return categories;
  }

  /**
   * Returns the research SQL entries for a category.
   */
  @Override
  public List getResearchSQLs(String categoryId) throws EJBException, RemoteException {
    List researchSQLs = null;
    try {
      researchSQLs = workForceLogic.getResearchSQLs(categoryId);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return researchSQLs;
  }

  /**
   * Returns the SQL text for one research SQL id.
   */
  @Override
  public String getResearchSQLBySk(String researchSqlId) throws EJBException, RemoteException {
    String sql = null;
    try {
      sql = workForceLogic.getResearchSQLBySk(researchSqlId);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return sql;
  }

  /**
   * Saves the SQL and its name for an id and returns the parameter map that workForceLogic hands
   * back.
   */
  @Override
  public Map saveResearchSQLandGetParams(String researchSqlId, String sql, String sqlName) throws EJBException,
                                                                                          RemoteException {
    Map params = null;
    try {
      params = workForceLogic.saveResearchSQLandGetParams(researchSqlId, sql, sqlName);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return params;
  }

  /**
   * Returns the final appeal columns.
   */
  @Override
  public List getAppealFinalColumns() throws EJBException, RemoteException {
    List appealFinalColumns = null;
    try {
      appealFinalColumns = workForceLogic.getAppealFinalColumns();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return appealFinalColumns;
  }

  /**
   * Passes the updated parameter map together with the one read from the database.
   */
  @Override
  public void saveResearchSQLParam(String researchSqlId, String userId, Map updatedSQLParams,
                                   Map researchSQLParamsfromDB) throws EJBException, RemoteException {
    try {
      workForceLogic.saveResearchSQLParam(researchSqlId, userId, updatedSQLParams, researchSQLParamsfromDB);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Returns the key of the new category.
   */
  @Override
  public long insertResearchCategory(String categoryName, String categoryDesc, String userId) throws EJBException,
                                                                                      RemoteException {
    long researchSqlSk = 0;
    try {
      researchSqlSk = workForceLogic.insertResearchCategory(categoryName, categoryDesc, userId);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return researchSqlSk;
  }

  /**
   * Returns the key of the new research SQL.
   */
  @Override
  public long insertResearchSQL(String categoryId, String researchSQL, String userId, String sqlName) throws EJBException,
                                                                           RemoteException {
    long researchSqlSk = 0;
    try {
      researchSqlSk = workForceLogic.insertResearchSQL(categoryId, researchSQL, userId, sqlName);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return researchSqlSk;
  }

  /**
   * Inserts the parameters for a research SQL id.
   */
  @Override
  public void insertResearchSQLParam(String researchSqlId, String userId, Map updatedSQLParams)
                                                                                                              throws EJBException,
                                                                                                              RemoteException {
    try {
      workForceLogic.insertResearchSQLParam(researchSqlId, userId, updatedSQLParams);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Sets the status string of a research SQL.
   */
  @Override
  public void updateResearchSQLStatus(String researchSqlId, String status) throws EJBException, RemoteException {
    try {
      workForceLogic.updateResearchSQLStatus(researchSqlId, status);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Sets the status string of a category.
   */
  @Override
  public void updateResearchCategoryStatus(String categoryId, String status) throws EJBException, RemoteException {
    try {
      workForceLogic.updateResearchCategoryStatus(categoryId, status);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Returns the parameter map for a research SQL id.
   */
  @Override
  public Map getResearchSQLParams(String researchSqlId) throws EJBException, RemoteException {
    Map params = null;
    try {
      params = workForceLogic.getResearchSQLParams(researchSqlId);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return params;

  }

  /**
   * Updates the name and description of a category.
   */
  @Override
  public void saveResearchCategory(String categoryId, String categoryName, String categoryDesc) throws EJBException,
                                                                                               RemoteException {
    try {
      workForceLogic.saveResearchCategory(categoryId, categoryName, categoryDesc);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * appealIds is a single String, not a list; the int result is workForceLogic's.
   */
  @Override
  public int assignAnalyst(String appealIds, String analystId, String userID, String analystType) throws EJBException,
                                                                                              RemoteException {
    int result = 0;
    try {
      result = workForceLogic.assignAnalyst(appealIds, analystId, userID, analystType);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Sets a WFM status on the appeals named in the appealIds string.
   */
  @Override
  public void assignWFMStatus(String appealIds, String wfmStatus, String userID) throws EJBException, RemoteException {
    try {
      workForceLogic.assignWFMStatus(appealIds, wfmStatus, userID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Maps analystType to one of two pools. Exactly QCAnalyst or QCNonAnalyst selects QC, and any
   * other value selects Research: for example, QCAnalyst calls workForceLogic with QC, while
   * Analyst calls it with Research. A null analystType throws NullPointerException inside the try,
   * which reaches the caller as an EJBException.
   */
  @Override
  public List getUnassignedAnalysts(String appealIds, String analystType) throws EJBException, RemoteException {
    List analysts = null;
    try {
      // equals is case-sensitive, so a value such as qcanalyst falls through to the Research pool.
      if (analystType.equals("QCAnalyst") || analystType.equals("QCNonAnalyst")) {
        analysts = workForceLogic.getUnassignedAnalysts(appealIds, "QC");
      }
      else {
        analysts = workForceLogic.getUnassignedAnalysts(appealIds, "Research");
      }
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return analysts;
  }

  /**
   * Returns the detailed dealer type for a channel from workForceLogic, as a single String.
   */
  @Override
  public String getDetailDealerType(String channel) throws EJBException, RemoteException {
    String result = null;
    try {
      result = workForceLogic.getDetailDealerType(channel);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Returns the active categories, typed as Category.
   */
  @Override
  public List<Category> getActiveCategories() throws EJBException, RemoteException {
    List<Category> result = null;
    try {
      result = workForceLogic.getActiveCategories();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Returns the research SQL data for the given categories and appeal.
   */
  @Override
  public List getResearchSQLData(ArrayList categories, String appealId) throws EJBException, RemoteException {
    List result = null;
    try {
      result = workForceLogic.getResearchSQLData(categories, appealId);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Returns workForceLogic's boolean for saving the resolution data.
   */
  @Override
  public boolean updateResolutionData(WFMResolutionDetailDTO dto, String userid) throws EJBException, RemoteException {
    boolean result = false;
    try {
      result = workForceLogic.updateResolutionData(dto, userid);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Returns workForceLogic's boolean for saving the research data.
   */
  @Override
  public boolean updateResearchData(WFMResearchDTO dto, String userid) throws EJBException, RemoteException {
    boolean result = false;
    try {
      result = workForceLogic.updateResearchData(dto, userid);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return result;
  }

  /**
   * Returns the research DTO for one appeal id.
   */
  @Override
  public WFMResearchDTO getResearchDataByID(String appealID) throws EJBException, RemoteException {
    WFMResearchDTO dto = null;
    try {
      dto = workForceLogic.getResearchDataByID(appealID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }

    return dto;
  }

  /**
   * Returns the validation rules for an appeal status and request type.
   */
  @Override
  public ValidationDTO getRuleDefinitions(String appealStatus, String requestType) throws EJBException, RemoteException {
    ValidationDTO dto = null;
    try {
      dto = workForceLogic.getRuleDefinitions(appealStatus, requestType);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }

    return dto;
  }

  /**
   * Counts the appeals for a raw where clause, which is forwarded in the same way as in
   * getWFMAppealsForSearchCriteria.
   */
  @Override
  public int getWFMAppealsCountForSearchCriteria(String whereClause) throws EJBException, RemoteException {
    int dto = 0;

    try {
      dto = workForceLogic.getWFMAppealsCountForSearchCriteria(whereClause);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }

    return dto;
  }

  /**
   * Inserts a WFM status row for one appeal and analyst.
   */
  @Override
  public void insertAppealWfmStatus(String appealId, String wfmStatus, String analystId, String userID) throws EJBException,
                                                                                                    RemoteException {
    try {
      workForceLogic.insertAppealWfmStatus(appealId, wfmStatus, analystId, userID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Forwards the IMEI, PTN and subscriber number without checking which of them are set.
   */
  @Override
  public List<AdHocResearch> getAdHocResearch(String imei, String ptn, String subscriberNum) throws EJBException,
                                                                                            RemoteException {
    List<AdHocResearch> result = null;

    try {
      result = workForceLogic.getAdHocResearch(imei, ptn, subscriberNum);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }

    return result;
  }

  /**
   * Saves the final status for one appeal.
   */
  @Override
  public void saveResAppealFinalStatus(String appealId, String appealStatus, String userID) throws EJBException,
                                                                                           RemoteException {
    try {
      workForceLogic.saveResAppealFinalStatus(appealId, appealStatus, userID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Saves the final comment with the full profile, unlike updateFinalComment, which takes a user
   * id.
   */
  @Override
  public void saveResAppealFinalComment(String appealId, String comment, UserProfile user) throws EJBException,
                                                                                          RemoteException {
    try {
      workForceLogic.saveResAppealFinalComment(appealId, comment, user);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Saves the QC fields from a resolution DTO.
   */
  @Override
  public void saveWFMQCFields(WFMResolutionDetailDTO resolutionData, String userID) throws EJBException,
                                                                                   RemoteException {
    try {
      workForceLogic.saveWFMQCFields(resolutionData, userID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * All chargeback fields arrive as strings, the amount included, and none is parsed here.
   */
  @Override
  public void saveAppealChargeBack(String appealId, String cbAmount, String cbPtn, String cbPeriod, String cbDealer,
                                   String cbImei, String userID) throws EJBException, RemoteException {
    try {
      workForceLogic.saveAppealChargeBack(appealId, cbAmount, cbPtn, cbPeriod, cbDealer, cbImei, userID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Returns the research analyst id for an appeal.
   */
  @Override
  public String getResearchAnalystID(String appealID) throws EJBException, RemoteException {
    String analystID = null;

    try {
      analystID = workForceLogic.getResearchAnalystID(appealID);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }

    return analystID;
  }

  /**
   * Returns the channel dealer types from administrationLogic rather than workForceLogic.
   */
  @Override
  public ArrayList<String> getChannelDetailDealerType(String channel) throws EJBException, RemoteException {
    ArrayList<String> dealer = null;
    try {
      dealer = administrationLogic.getChannelDetailDealerType(channel);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
    return dealer;

  }

  /**
   * Returns the attribute mappings keyed by String, with orderBy forwarded.
   */
  @Override
  public Map<String, AttributeMappingDTO> fetchAllAttributeMapping(String orderBy) throws EJBException,
                                                                                  RemoteException {

    try {
      return spifLogic.fetchAllAttributeMapping(orderBy);
    }
    catch (Exception ex) {
      throw new EJBException(ex);
    }
  }

  /**
   * Returns spifLogic's int for the saved SPIF.
   */
  @Override
  public int saveSPIF(SPIFDTO spifDTO) throws EJBException, RemoteException {
    try {
      return spifLogic.saveSPIF(spifDTO);
    }
    catch (Exception ex) {
      throw new EJBException(ex);
    }
  }

  /**
   * Passes the new DTO together with the old one.
   */
  @Override
  public int updateSPIF(SPIFDTO spifDTO, SPIFDTO _oldSPIFDTO) throws EJBException, RemoteException {
    try {
      return spifLogic.updateSPIF(spifDTO, _oldSPIFDTO);
    }
    catch (Exception ex) {
      throw new EJBException(ex);
    }
  }

  @Override
  public boolean deleteRetailSPIF(int spifSK) throws EJBException, RemoteException {
    return false;
  }

  @Override
  public List<SPIFDTO> searchForSPIF(List<SPIFSearchDTO> searchConditions) throws EJBException, RemoteException {
    return null;
  }

  /**
   * Returns the vendor names for the array of detailed dealer types.
   */
  @Override
  public List<AttributeValueDTO> filterVendorNames(String[] detailedDealerTypes) throws EJBException, RemoteException {
    try {
      return spifLogic.filterVendorNames(detailedDealerTypes);
    }
    catch (Exception ex) {
      throw new EJBException(ex);
    }
  }

  /**
   * Returns the transaction SQL text for a SPIF key.
   */
  @Override
  public String loadSPIFTransSQL(int spifSK) throws EJBException, RemoteException {
    try {
      return spifLogic.loadSPIFTransSQL(spifSK);
    }
    catch (Exception ex) {
      throw new EJBException(ex);
    }
  }

  /**
   * spifList is a single string; exportChangeHist is forwarded as given.
   */
  @Override
  public List<SPIFDTO> exportSPIFS(String spifList, boolean exportChangeHist) throws EJBException, RemoteException {
    try {
      return spifLogic.exportSPIFS(spifList, exportChangeHist);
    }
    catch (Exception ex) {
      throw new EJBException(ex);
    }
  }

  /**
   * Returns the attribute SQL for a key; hist is passed through.
   */
  @Override
  public String loadSPIFAttributeSQL(int spifSK, String hist) throws EJBException, RemoteException {
    try {
      return spifLogic.loadSPIFAttributeSQL(spifSK, hist);
    }
    catch (Exception ex) {
      throw new EJBException(ex);
    }
  }

  /**
   * Returns the full SPIF information for one key.
   */
  @Override
  public SPIFDTO loadSPIFInformation(int spifSK) throws EJBException, RemoteException {
    try {
      return spifLogic.loadSPIFInformation(spifSK);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  @Override
  public boolean cloneSPIF(int spifSK) throws EJBException, RemoteException {
    return false;
  }

  /**
   * Returns the current SPIFs sorted by the given field and order.
   */
  @Override
  public List<SPIFDTO> getCurrentSPIFs(String orderBy, String sortOrder) throws EJBException, RemoteException {
    try {
      return spifLogic.getCurrentSPIFs(orderBy, sortOrder);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Declares only EJBException and checks a SPIF name through spifLogic.
   */
  @Override
  public boolean doesSPIFExist(String spifName) throws EJBException {
    try {
      return spifLogic.doesSPIFExist(spifName);
    }
    catch (Exception ex) {
      throw new EJBException(ex);
    }
  }

  /**
   * Returns the attribute data for a raw order-by clause.
   */
  @Override
  public SearchResults getAttributeData(String orderByClause) throws EJBException, RemoteException {
    try {
      return spifLogic.getAttributeData(orderByClause);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Returns the values of one column for a function code, as strings.
   */
  @Override
  public List<String> getPosFunctnVar(String functionCode, String column) throws EJBException, RemoteException {
    try {
      return spifLogic.getPosFunctnVar(functionCode, column);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  @Override
  public Map<String, SearchAttributeMappingDTO> getSPIFMappingForSearchPage() throws EJBException, RemoteException {
    return null;
  }

  /**
   * Maps to spifLogic.getSPIFs, not to a method of the same name, passing the raw where and
   * order-by clauses and the change-data flag.
   */
  @Override
  public List<SPIFDTO> getSPIFForSearchCriteria(String whereClause, String orderByClause, boolean searchChangeData)
                                                                                                                   throws EJBException,
                                                                                                                   RemoteException {
    try {
      return spifLogic.getSPIFs(whereClause, orderByClause, searchChangeData);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Returns the SPIF channel names.
   */
  @Override
  public List<String> getSPIFChannel() throws EJBException, RemoteException {
    try {
      return spifLogic.getSPIFChannel();
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Forwards the SK and returns spifLogic's int.
   */
  @Override
  public int createUpdateForTransactionCreation(int SK) throws EJBException, RemoteException {
    try {
      return spifLogic.createUpdateForTransactionCreation(SK);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }

  /**
   * Supplies the injected spifHelper as the first argument, which no other method here does, and
   * returns a long key, unlike saveSPIF's int.
   */
  @Override
  public long saveSPIF2(SPIFDTO _spifDTO, SPIFDTO _oldSPIFDTO, boolean isNewSPIF) throws EJBException, RemoteException {
    try {
      return spifLogic.saveSPIF2(spifHelper, _spifDTO, _oldSPIFDTO, isNewSPIF);
    }
    catch (Exception e) {
      throw new EJBException(e);
    }
  }
  
  /**
   * Forwards the success list and the user id to disputeresLogic.processEsclation.
   */
  @Override
  public void processEsclation(ArrayList successLst,String userID) throws EJBException, RemoteException {
	    try {
	     disputeresLogic.processEsclation(successLst, userID);
	    }
	    catch (Exception e) {
	     throw new EJBException(e);
	    }
	}
  
  
	/**
	 * Returns workForceLogic's String-to-Integer map; the resolution mapping values come from a
	 * type in the presentation controller package.
	 */
	@Override
	public HashMap<String, Integer> processBulkWFMUpdates(List lstAppeal, String selectedWFMStatus,
			UserProfile user,
			Map<String, ResolutionMapping> resMappingForSQLUpdate,
			String selectedAppealStatus) throws EJBException,
			RemoteException {
		try {
			return 
					workForceLogic.processBulkWFMUpdates(lstAppeal,
							selectedWFMStatus, user, resMappingForSQLUpdate,
							selectedAppealStatus);
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}
	/**
	 * saveQCFields and isSubmit are forwarded; this method adds no branch on them.
	 */
	@Override
	public boolean saveWFMFields(
		      WFMResolutionDetailDTO resolutionData, UserProfile user,
		      String appealID, boolean saveQCFields, boolean isSubmit)
		      throws EJBException, RemoteException {
		     try {
		      return 
		    		  workForceLogic.saveWFMFields(resolutionData, user, appealID,
		              saveQCFields, isSubmit);
		     } catch (Exception e) {
		      throw new EJBException(e);
		     }
		    }
	
	/**
	 * Forwards the success and failure offer lists, the batch id, the user and the file to
	 * administrationLogic in one call, so both lists are handled within the same container
	 * transaction.
	 */
	@Override
	public void loadOverlayOffersAndFile(
		      ArrayList csvSuccessOfferLst, ArrayList csvFailureOfferLst,
		      String batchID, String userID, File nioAdminFile)
		      throws EJBException, RemoteException {
		    try {
		     administrationLogic.loadOverlayOffersAndFile(csvSuccessOfferLst,
		       csvFailureOfferLst, batchID, userID, nioAdminFile);
		    } catch (Exception e) {
		     throw new EJBException(e);
		    }
		   }
}

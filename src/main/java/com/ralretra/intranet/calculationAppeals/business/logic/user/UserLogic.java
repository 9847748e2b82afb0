package com.ralretra.intranet.calculationAppeals.business.logic.user;

import com.ralretra.commissions.framework.beans.DBSearchResults;
import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.commissions.framework.io.PropertyFileReader;
import com.ralretra.intranet.calculationAppeals.PasswordUpdateFailedException;
import com.ralretra.intranet.calculationAppeals.business.logic.forms.AssignedEstCompGuides;
import com.ralretra.intranet.calculationAppeals.business.logic.forms.EstCompGuideProfile;
import com.ralretra.intranet.calculationAppeals.business.logic.forms.FormDAO;
import com.ralretra.intranet.calculationAppeals.util.ActuateManager;
import com.ralretra.intranet.calculationAppeals.util.CCADate;
import com.ralretra.intranet.calculationAppeals.util.DBArray;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;
import java.util.UUID;

import javax.annotation.Resource;
import javax.inject.Inject;
import javax.sql.DataSource;

public class UserLogic {

	@Resource(mappedName = "java:jboss/datasources/PortalDataSource")
	private DataSource dtSrc;

	@Inject
	private UserDAO dao;

	@Inject
	private FormDAO formDAO;

	private String actuateURL = null;
	private ArrayList actuateVolumes = null;

	private String actuateUserID = null;
	private String actuateUserPassword = null;

	public String resetPassword(String userID) throws Exception {
		String newPassword = UUID.randomUUID().toString();
		CCADate updateDate = new CCADate();
		updateDate.setTime(0);

		setPassword(userID, null, newPassword, updateDate);

		return newPassword;
	}

	/**
	 * Set new password.
	 * 
	 * @param userID
	 * @param currentPassword
	 * @param newPassword
	 * @throws Exception
	 */
	public void setPassword(String userID, String currentPassword, String newPassword) throws Exception {
		setPassword(userID, currentPassword, newPassword, new CCADate());
	}

	/**
	 * Set new password and specific date it is changed.
	 * 
	 * @param userID
	 * @param currentPassword
	 * @param newPassword
	 * @param updateDate
	 * @throws Exception
	 */
	public void setPassword(String userID, String currentPassword, String newPassword, CCADate updateDate)
			throws Exception {
		String dbPass = null;
		String loginID = null;
		// get datasource from portal
		try (Connection conn = dtSrc.getConnection()) {
			if ((currentPassword != null) && (currentPassword.length() > 0)) {
				try {

					// Retrieve the User's CURRENT password
					try (ResultSet rs = dao.getCurrentPassword(conn, userID)) {

						// Verify the current password entered
						if (rs.next()) {
							dbPass = rs.getString("cca_user_net_id_pass");
							loginID = rs.getString("app_login_id");
						} else {
							throw new PasswordUpdateFailedException(
									"Cannot find User ID (Employee id for Retail/Business - add 9's in the front to make 9 digits long if needed. NCB# for Dealers) "
											+ userID);
						}

						if (!dbPass.equals(currentPassword)) {
							throw new PasswordUpdateFailedException("Current password is incorrect.");
						}

						// Update the new password in the database.
						dao.setUserPassword(conn, userID, newPassword, updateDate);

						// Update the password in Actuate; succeeding on any volume is enough.
						readActuateSettings();
						boolean passwordUpdated = false;
						ActuateManager am = new ActuateManager(actuateURL);
						for (int i = 0; i < actuateVolumes.size(); i++) {
							try {
								am.setVolume((String) actuateVolumes.get(i));
								am.login(actuateUserID, actuateUserPassword);
								am.changePassword(loginID, newPassword);
								passwordUpdated = true;
							} catch (ActuateManager.ActuateManagerException ex) {
							}
						}

						if (!passwordUpdated) {
							throw new PasswordUpdateFailedException("Unable to update password in Actuate.");
						}
					}
				} catch (PasswordUpdateFailedException ex) {
					throw ex;
				} catch (Exception ex) {
					ex.printStackTrace();
					throw new PasswordUpdateFailedException(
							"Cannot find User ID (Employee id for Retail/Business - add 9's in the front to make 9 digits long if needed. NCB# for Dealers) "
									+ userID);
				}
			} else {
				// Update the new password in the database.
				dao.setUserPassword(conn, userID, newPassword, updateDate);
			}
		}
	}

	/**
	 * Reads the Actuate server, volumes and account from /CCA.properties.
	 */
	private void readActuateSettings() throws IOException {
		Properties prop = PropertyFileReader.getInstance().getProperties("/CCA.properties");
		actuateURL = prop.getProperty("actuate.url");
		actuateVolumes = new ArrayList(Arrays.asList(prop.getProperty("actuate.volumes").split(",")));
		actuateUserID = prop.getProperty("actuate.user.id");
		actuateUserPassword = prop.getProperty("actuate.user.password");
	}

	/**
	 * Get the list of positions.
	 * 
	 * @return results - list of positions
	 * @throws Exception
	 */
	public SearchResults getPositions() throws Exception {
		// get datasource from portal
		try (Connection conn = dtSrc.getConnection()) {
			return new DBSearchResults(dao.getPositions(conn));
		}
	}

	/**
	 * Get the list of Field and comp position types.
	 * 
	 * @return results - list of Field and comp positions
	 * @throws Exception
	 */
	public SearchResults getFieldandCompPositions() throws Exception {
		// get datasource from portal
		try (Connection conn = dtSrc.getConnection()) {
			return new DBSearchResults(dao.getFieldandCompPositions(conn));
		}
	}

	/**
	 * Get the list of Unassigned positions.
	 * 
	 * @return results - list of Unassigned positions
	 * @throws Exception
	 */
	public SearchResults getUnassignedPositions() throws Exception {
		// get datasource from portal
		try (Connection conn = dtSrc.getConnection()) {
			return new DBSearchResults(dao.getUnassignedPositions(conn));
		}
	}

	/**
	 * Get the SPVR net ID for the user.
	 * 
	 * @param userID
	 * 
	 * @return results - SPVR net ID, or null if not found or on error
	 * @throws Exception
	 */
	public String getSPVR(String userID) throws Exception {
		// get datasource from portal
		try (Connection conn = dtSrc.getConnection()) {
			try (ResultSet rs = dao.getSPVR(conn, userID)) {
				if (rs.next()) {
					return rs.getString("cca_user_spvr_net_id");
				} else {
					return null;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				return null;
			}
		}
	}

	/**
	 * get All Reports For Inbox
	 * 
	 * @param userID
	 * @param fnctnCD
	 * @param firstLevel
	 * @param all
	 * @return
	 * @throws Exception
	 */
	private ArrayList getAllReportsForInbox(String userID, String fnctnCD, ArrayList firstLevel, ArrayList all)
			throws Exception {
		try (Connection conn = dtSrc.getConnection()) {

			if (firstLevel.isEmpty() != true) {

				User user = null;
				user = (User) firstLevel.get(0);
				all.addAll(all.size(), getSubmitterReports(conn, user.getUserID(), fnctnCD));
				firstLevel.addAll(firstLevel.size(), getSubmitterReports(conn, user.getUserID(), fnctnCD));
				firstLevel.remove(0);
				getAllReportsForInbox(userID, fnctnCD, firstLevel, all);
			}

			return all;
		}
	}

	/**
	 * Returns the list that contains all submitters for supervisor if no
	 * receivers and reports for supervisor if no receivers exist. If receivers
	 * exist supervisor identifies submitters or reports that can be viewed by
	 * peer(receiver)
	 * 
	 * @param userID
	 * @param fnctnCD
	 * @return
	 * @throws Exception
	 */
	public ArrayList getAllReportsForInbox(String userID, String fnctnCD) throws Exception {
		// get datasource from portal
		try (Connection conn = dtSrc.getConnection()) {

			User user = null;
			ArrayList users = getSubmitterReports(conn, userID, fnctnCD);
			int nIndex = 0;
			while (nIndex < users.size()) {
				user = (User) users.get(nIndex);
				nIndex++;
			}

			ArrayList all = new ArrayList();
			all = getAllReportsForInbox(userID, fnctnCD, users, new ArrayList());

			if (all.isEmpty() == true) {
				all = users;
			}

			return all;
		}
	}

	/**
	 * Returns the list of all submitters for the peer of the logged in peer. If
	 * no receivers then reports are returned.
	 * 
	 * @param conn
	 * @param userID
	 * @param fnctnCD
	 * @return
	 * @throws Exception
	 */
	public ArrayList getSubmitterReports(Connection conn, String userID, String fnctnCD) throws Exception {
		ArrayList users = new ArrayList();
		try (ResultSet rs = dao.getSubmitterReportList(conn, userID, fnctnCD)) {
			User user = null;
			while (rs.next()) {
				user = new UserImplementation();
				user.setUserID(rs.getString("cca_user_net_id"));
				user.setPositionID(rs.getString("postypeid"));
				users.add(user);
			}

			users.trimToSize();
			return users;
		}
	}

	/**
	 * 
	 * Check to see if the sales channel for a CAF is within the commissions
	 * date range.
	 * 
	 * @param rs
	 * @param cmsnPeriod
	 * @param checkMonthYear
	 * @return
	 * @throws Exception
	 */
	public boolean addSalesChannel(ResultSet rs, CCADate cmsnPeriod, boolean checkMonthYear) throws Exception {
		try (Connection conn = dtSrc.getConnection()) {
			if ((rs.getString("sales_chnl_id") != null)
					&& (((rs.getString("pcs_empl_sales_chnl_trmt_dt") == null) && (cmsnPeriod
							.compareTo(new CCADate(rs.getString("pcs_empl_sales_chnl_eff_dt"))) >= 0))
							|| ((rs.getString("pcs_empl_sales_chnl_trmt_dt") != null) && cmsnPeriod.between(
									new CCADate(rs.getString("pcs_empl_sales_chnl_eff_dt")),
									new CCADate(rs.getString("pcs_empl_sales_chnl_trmt_dt"))))
							|| (checkMonthYear && cmsnPeriod.getDateWithMonthYear().equals(
									new CCADate(rs.getString("pcs_empl_sales_chnl_eff_dt")).getDateWithMonthYear())))) {
				return true;
			} else {
				return false;
			}
		} catch (ClassCastException ex) {
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return false;
	}

	/**
	 * Returns the list of all peers for the supervisor of the logged in peer.
	 * 
	 * @param userID
	 * @return
	 * @throws Exception
	 */
	public ArrayList getPeers(String userID) throws Exception {
		ArrayList users = new ArrayList();
		// get datasource from portal
		try (Connection conn = dtSrc.getConnection()) {
			try (ResultSet rs = dao.getPeers(conn, userID)) {
				User user = null;
				while (rs.next()) {
					user = buildUser(rs, new UserImplementation());
					// The peer list includes the user - he/she must be removed
					if ((user != null) && !user.getUserID().equals(userID)) {
						users.add(user);
					}
				}
			}

			users.trimToSize();
			return users;
		}
	}

	/**
	 * Returns the supervisor for the Peer
	 * 
	 * @param userID
	 * @return
	 * @throws Exception
	 */
	public UserProfile getSupervisor(String userID) throws Exception {
		// get datasource from portal
		try (Connection conn = dtSrc.getConnection()) {
			try (ResultSet rs = dao.getSupervisor(conn, userID)) {
				UserProfile userProfile = new UserProfileImplementation();

				if (rs.next()) {
					userProfile = buildUserProfile(rs, userProfile);
				} else {
					userProfile = null;
				}
				return userProfile;
			}
		}
	}

	/**
	 * Returns the UserProfile(User object) associated with the user or null if
	 * user is not valid.
	 * 
	 * @param userID
	 * @return UserProfile
	 * @throws Exception
	 */
	public UserProfile getActiveUserProfile(String userID) throws Exception {
		return getActiveUserProfile(userID, false);
	}

	public UserProfile getActiveUserProfile(String userID, boolean pullTerminated) throws Exception {
		return getActiveUserProfile(userID, null, pullTerminated);
	}

	public UserProfile getActiveUserProfile(String userID, String password) throws Exception {
		return getActiveUserProfile(userID, password, false);
	}

	public SearchResults getLatestCAFForUser(UserProfile userprofile) throws Exception {
		// get datasource from portal
		try (Connection conn = dtSrc.getConnection()) {
			return new DBSearchResults(dao.getLatestCAFForUser(conn, userprofile));
		}
	}

	/**
	 * Returns the list of active users based on user eff date and term Date.
	 * 
	 * @return SearchResults
	 * @throws Exception
	 */
	public SearchResults getAllActiveUsers() throws Exception {
		// get datasource from portal
		try (Connection conn = dtSrc.getConnection()) {
			return new DBSearchResults(dao.getAllActiveUsers(conn));
		}
	}

	public String getPriorJobTitle(UserProfile userProfile, String tableName) throws Exception {
		String jobTitle = null;
		try (Connection conn = dtSrc.getConnection()) {
			try (ResultSet rs = dao.getPriorJobTitle(conn, userProfile, tableName)) {
				if (rs.next()) {
					jobTitle = rs.getString("postypeid");
					rs.close();
				}
				return jobTitle;
			}
		}

	}

	public UserProfile getActiveUserProfile(String userID, String password, boolean pullTerminated) throws Exception {

		boolean hasCAF = true;
		try (Connection conn = dtSrc.getConnection()) {
			// Retrieve the active user information for this user.
			ResultSet rs = null;
			if (password != null) {
				rs = dao.getActiveUserInformation(conn, userID, password, pullTerminated);
			} else {
				rs = dao.getActiveUserInformation(conn, userID, pullTerminated);
			}

			ResultSet rsPos = null;
			UserProfile userProfile = null;// The user profile that will be
											// returned

			if (rs.next()) {
				// Build user profile object.
				userProfile = buildUserProfile(rs, new UserProfileImplementation());
			}

			if (userProfile != null) {

				rs.close();
				// First determine the user type
				if ("P".equalsIgnoreCase(userProfile.getUserType())) {
					// retrieve the positions
					rsPos = dao.getParticipantsPositions(conn, userProfile.getAppLoginID().toLowerCase());

					while (rsPos.next()) {
						userProfile.addUserPosition(rsPos.getString("postypeid"));
					}

					rsPos.close();
				} else {
					// retrieve the positions for Comp/Admin
					rsPos = dao.getCompAdminPositions(conn, userProfile.getAppLoginID().toLowerCase());

					while (rsPos.next()) {
						userProfile.addUserPosition(rsPos.getString("postypeid"));
					}

					rsPos.close();
				}

				if (userProfile.getUserPosition() != null && userProfile.getUserPosition().size() == 0) {
					return null;
				}

				// Now lets load the roles based on positions the person holds.
				String[] positionArray = new String[userProfile.getUserPosition().size()];
				String positionWithQuote = null;
				userProfile.getUserPosition().toArray(positionArray);
				positionWithQuote = DBArray.makeArray(positionArray);
				
				if ("P".equalsIgnoreCase(userProfile.getUserType())) {
					userProfile.setPositionID(positionWithQuote);
					userProfile.setPositionName(positionWithQuote);
				}


				rs = null;
				String[] roleArray;
				String rolesWithQuote = null;
				rs = dao.getRolesForPositions(conn, positionWithQuote);
				while (rs.next()) {
					userProfile.addRoleCD(rs.getString("role_cd"));
				}

				if (userProfile.getRoleCD() != null && userProfile.getRoleCD().size() == 0) {
					return null;
				}

				roleArray = new String[userProfile.getRoleCD().size()];
				rolesWithQuote = null;
				userProfile.getRoleCD().toArray(roleArray);
				rolesWithQuote = DBArray.makeArray(roleArray);

				rs = dao.getRoleSuperFunctions(conn, rolesWithQuote);

				while (rs.next()) {
					userProfile.addSuperFunction(rs.getString("fnctn_cd"), rs.getString("fnctn_name"));
				}
				rs.close();

				ResultSet cafsRS = dao.getCAFListForUser(conn, userProfile);
				if (cafsRS.next()) {
					hasCAF = false;
				} else {
					cafsRS = dao.getLatestCAFForUser(conn, userProfile);
					if (cafsRS.next()) {
						hasCAF = false;
					}
				}
				cafsRS.getStatement().close();
				userProfile.setHasCAF(hasCAF);

				if (hasCAF) {
					SearchResults sr = getLatestSignedCAF(userProfile.getUserID());
					if (sr.nextRow()) {
						userProfile.setCAFEffectiveDate(new CCADate((Date) sr.getValue("actv_dt")));
						BigDecimal sk = new BigDecimal(0);
						sk = (BigDecimal) sr.getValue("caf_main_sk");
						userProfile.setCAFSK(sk.intValue());
					}
				}

			}

			return userProfile;
		} catch (Exception ex) {
			ex.printStackTrace(System.out);
			throw ex;
		}
	}

	/**
	 * @param userProfile
	 * @return EstCompGuideProfile object
	 * @throws Exception
	 */
	public EstCompGuideProfile getEstCompGuideFormsDetail(UserProfile userProfile) throws Exception {
		EstCompGuideProfile estCompGuideForms = new EstCompGuideProfile();
		ArrayList asgnCompGuideList = new ArrayList();
		ArrayList asgnEstGuideList = new ArrayList();
		String prevRowJobTitle = "";
		HashMap directReportsEstimator = new HashMap();
		try (Connection conn = dtSrc.getConnection()) {
			try (ResultSet compGuideRS = dao.getCompGuideForUser(conn, userProfile.getPositionName())) {
				while (compGuideRS.next()) {
					AssignedEstCompGuides compDetail = new AssignedEstCompGuides();
					CCADate compGuideDate = new CCADate(compGuideRS.getDate("eff_dt"));
					BigDecimal sk = new BigDecimal(0);
					sk = compGuideRS.getBigDecimal("est_comp_guide_sk");

					if (!prevRowJobTitle.equalsIgnoreCase(compGuideRS.getString("cs_title_name"))) {
						prevRowJobTitle = compGuideRS.getString("cs_title_name");
						compDetail.setSk(sk.intValue());
						compDetail.setEffDate(compGuideDate.toString());
						compDetail.setPositionNames(compGuideRS.getString("cs_title_name"));
						asgnCompGuideList.add(compDetail);
					}
				}
			}
			estCompGuideForms.setAssignedCompGuides(asgnCompGuideList);

			String tempSK;
			prevRowJobTitle = "";
			try (ResultSet estimatorRS = dao.getEstimatorForUser(conn, userProfile.getPositionName())) {
				while (estimatorRS.next()) {
					AssignedEstCompGuides estDetail = new AssignedEstCompGuides();
					CCADate estimatorDate = new CCADate(estimatorRS.getDate("eff_dt"));
					BigDecimal sk = new BigDecimal(0);
					sk = estimatorRS.getBigDecimal("est_comp_guide_sk");
					if (!prevRowJobTitle.equalsIgnoreCase(estimatorRS.getString("cs_title_name"))) {
						prevRowJobTitle = estimatorRS.getString("cs_title_name");
						estDetail.setSk(sk.intValue());
						estDetail.setEffDate(estimatorDate.toString());
						estDetail.setPositionNames(estimatorRS.getString("cs_title_name"));
						asgnEstGuideList.add(estDetail);
					}
				}
			}
			estCompGuideForms.setAssignedEstGuides(asgnEstGuideList);

			try (ResultSet managerSKRS = dao.getManagerSKsForEstimators(conn, estCompGuideForms.getEstimatorSK(),
					userProfile.getPositionName().toLowerCase(), userProfile.getUserType())) {
				ArrayList jobTitlesCompGuideList = new ArrayList();
				while (managerSKRS.next()) {
					String tempJobTitles;
					tempSK = managerSKRS.getBigDecimal("est_comp_guide_sk").toString();
					try (ResultSet jobTitlesRS = dao.getEstimatorJobTitlesForManagerSKs(conn,
							userProfile.getPositionName().toLowerCase(), tempSK)) {
						while (jobTitlesRS.next()) {
							tempJobTitles = jobTitlesRS.getString("cs_title_name");
							directReportsEstimator.put(tempJobTitles, tempSK);
						}
					}
				}
			}
			HashMap directReportsCompGuide = new HashMap();
			try (ResultSet managerSKRS = dao.getManagerSKsForCompGuides(conn, userProfile.getPositionName().toLowerCase(),
					userProfile.getUserType())) {
				ArrayList jobTitlesCompGuideList = new ArrayList();
				while (managerSKRS.next()) {
					String tempJobTitles;
					tempSK = managerSKRS.getBigDecimal("est_comp_guide_sk").toString();
					try (ResultSet jobTitlesRS = dao.getCompGuideJobTitlesForManagerSKs(conn,
							userProfile.getPositionName().toLowerCase(), userProfile.getUserType(), tempSK)) {
						while (jobTitlesRS.next()) {
							tempJobTitles = jobTitlesRS.getString("cs_title_name");
							if (!jobTitlesCompGuideList.contains(tempJobTitles)) {
								jobTitlesCompGuideList.add(tempJobTitles);
								directReportsCompGuide.put(tempJobTitles, tempSK);
							}
						}
					}
				}
			}
			estCompGuideForms.setCompGuideDirectReports(directReportsCompGuide);
			estCompGuideForms.setEstimatorDirectReports(directReportsEstimator);
		} catch (Exception ex) {
			ex.printStackTrace(System.out);
			throw ex;
		}
		return estCompGuideForms;
	}

	// build Variables in Hashtable for Commands
	public Hashtable getStatisticsForCommands() throws Exception {
		Hashtable list = new Hashtable();
		try (Connection conn = dtSrc.getConnection()) {

			try (ResultSet rs = formDAO.getFunctionVariables(conn, "JSPSTATS")) {
				while (rs.next()) {
					list.put(rs.getString("CCA_POS_FNCTN_VAR_STRNG"), "");
				}
			}

			return list;
		}
	}

	/**
	 * Reads the resultset and builds the UserProfile.
	 * 
	 * @param rs
	 * @param userProfile
	 * @return
	 * @throws Exception
	 */
	private UserProfile buildUserProfile(ResultSet rs, UserProfile userProfile) throws Exception {

		userProfile.setFirstName(rs.getString("firstname"));
		userProfile.setLastName(rs.getString("lastname"));
		userProfile.setUserType(rs.getString("userType").trim());
		if (rs.getString("postypeid") != null) {
			userProfile.setPositionID("'" + rs.getString("postypeid").trim() + "'");
		}

		if (rs.getString("pos_type_name") != null) {
			userProfile.setPositionName("'" + rs.getString("pos_type_name").trim() + "'");
		}

		userProfile.setUserID(rs.getString("app_login_id"));
		userProfile.setAppLoginID(rs.getString("app_login_id"));
		if (rs.getString("participantid") != null) {
			userProfile.setParticipantID(rs.getString("participantid"));
		}

		if (rs.getString("pos_strt_dt") != null) {
			CCADate dateVal = new CCADate();
			userProfile.setPositionStartDate(dateVal.toCCADate(rs.getDate("pos_strt_dt")));
		}

		if (rs.getString("user_trmt_dt") != null) {
			CCADate dateVal = new CCADate();
			userProfile.setTerminationDate(dateVal.toCCADate(rs.getDate("user_trmt_dt")));
		}

		if (rs.getString("user_eff_dt") != null) {
			CCADate dateVal = new CCADate();
			userProfile.setUserEffDate(dateVal.toCCADate(rs.getDate("user_eff_dt")));
		}

		return userProfile;
	}

	/**
	 * Reads the resultset and builds the User.
	 * 
	 * @param rs
	 * @param user
	 * @return User
	 * @throws Exception
	 */
	private User buildUser(ResultSet rs, User user) throws Exception {
		user.setFirstName(rs.getString("firstname"));
		user.setLastName(rs.getString("lastname"));
		user.setPositionID(rs.getString("postypeid"));
		user.setPositionName(rs.getString("pos_type_name"));
		CCADate dateVal = new CCADate();
		user.setPositionStartDate(dateVal.toCCADate(rs.getDate("pos_strt_dt")));
		user.setUserID(rs.getString("app_login_id"));
		user.setParticipantID(rs.getString("participantid"));
		return user;
	}

	/**
	 * Reads the resultset and finds the app login id.
	 * 
	 * @param userID
	 * @return String
	 * @throws SQLException
	 */
	public String getAppLoginIDForNetID(String userID) throws SQLException {

		try (Connection conn = dtSrc.getConnection()) {
			try (ResultSet rs = dao.getAppLoginIDForNetID(conn, userID)) {
				if (rs.next()) {
					return rs.getString("app_login_id");
				} else {
					return new String("");
				}
			}
		}
	}

	public String getPassWord(String appID) throws SQLException {

		try (Connection conn = dtSrc.getConnection()) {
			try (ResultSet rs = dao.getPassWord(conn, appID)) {
				if (rs.next()) {
					return rs.getString("cca_user_net_id_pass");
				} else {
					return new String("");
				}
			}
		}
	}

	public SearchResults getLatestSignedCAF(String userID) throws SQLException {
		try (Connection conn = dtSrc.getConnection()) {
			return new DBSearchResults(dao.getLatestSignedCAF(conn, userID));
		}
	}

	public SearchResults getCAFListForUser(UserProfile userprofile) throws Exception {
		// get datasource from portal
		try (Connection conn = dtSrc.getConnection()) {
			return new DBSearchResults(dao.getCAFListForUser(conn, userprofile));
		}
	}

	public boolean compDatePosAndClasForUser(String userID) throws Exception {
		// get datasource from portal
		try (Connection conn = dtSrc.getConnection()) {
			try (ResultSet rs = dao.getPosDateForUser(conn, userID)) {
				CCADate posDate;
				if (rs.next()) {
					posDate = new CCADate(rs.getDate("GENERICDATE1"));
				} else {
					posDate = new CCADate();
				}
				CCADate classDate;
				try (ResultSet rs1 = dao.getClassDateForUser(conn, userID)) {
					if (rs1.next()) {
						classDate = new CCADate(rs1.getDate("GENERICDATE6"));
					} else {
						classDate = new CCADate();
					}

					if (posDate.compareTo(classDate) <= 0) {
						return true;
					} else {
						return false;
					}
				}
			}
		}
	}

	public boolean isUserSignedCAF(String userID) throws Exception {
		try (Connection conn = dtSrc.getConnection()) {

			CCADate compDate = getCompDate(userID);
			try (ResultSet rs = dao.isUserSignedCAF(conn, userID, compDate)) {
				if (rs.next()) {

					return true;
				} else {
					return false;
				}
			}
		}
	}

	public SearchResults getTitleChangeForCAFUser(String userID) throws Exception {
		try (Connection conn = dtSrc.getConnection()) {

			CCADate compDate = getCompDate(userID);
			return new DBSearchResults(dao.getTitleChangeForCAFUser(conn, userID, compDate));
		}
	}

	public CCADate getCompDate(String userID) throws Exception {
		try (Connection conn = dtSrc.getConnection()) {
			try (ResultSet rs = dao.getClassDateForUser(conn, userID)) {
				CCADate classDate;
				if (rs.next()) {
					classDate = new CCADate(rs.getDate("GENERICDATE6"));
				} else {
					classDate = new CCADate();
				}
				return classDate;
			}
		}
	}

}

/*
 * Handles the submit of the SPIF add or edit form. It reads the form fields and attribute rows
 * from the request into a fresh SPIF DTO, turns each attribute row into a value string and an SQL
 * condition fragment, and checks the required fields. If validation fails, it puts the errors on
 * the request as HTML and hands back to AddSPIFCommand. If it passes, it saves through the appeals
 * manager bean and routes to the current SPIF list or the search results, depending on whether a
 * whereClause filter was posted. The attribute mapping map is cached in the session under
 * DB_ATTR_MAP_CACHE and removed after a successful save.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.administration.SPIF;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.SPIF.AttributeMappingDTO;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.SPIF.SPIFAttributeDTO;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.SPIF.SPIFDTO;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.CCAStaticMethods;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Instance fields carry state from runCommand into the private helpers; _spifDTO and isNewSPIF are
 * set again on each run, while _spifSK and hdnSpifSK change only on the edit path.
 */
public class SaveSPIFCommand implements Command {

	/**
	 * Messages collected by validateFields; it is cleared at the start of each validation and set
	 * to null once validation passes.
	 */
	private List<String> _errList = new ArrayList<String>();
	private SPIFDTO _spifDTO = null;
	private boolean isNewSPIF = false;
	private String hdnSpifSK = "";
	private int _spifSK = -1;
	/**
	 * Attribute mappings keyed by mapping SK, taken from the session cache or rebuilt by
	 * loadDBMapCache.
	 */
	private Map<Integer, AttributeMappingDTO> _DBAttrMap = null;

	@Override
	@SuppressWarnings("unchecked")
	public boolean runCommand(RequestManager rm) throws Exception {
		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();

		ArrayList operatorList = (ArrayList) rm.getSession().getAttribute(
				"operatorList");
		ArrayList valueList = (ArrayList) rm.getSession().getAttribute(
				"valueList");
		SPIFDTO _oldSPIFDTO = null;
		String sqlStatement = "";
		UserProfile user = (UserProfile) rm.getSession().getAttribute(
				"UserProfile");

		// With no cached map in the session, load it from the database and cache it for later
		// requests.
		if (rm.getSession().getAttribute("DB_ATTR_MAP_CACHE") == null) {
			loadDBMapCache(ejb);
			rm.getSession().setAttribute("DB_ATTR_MAP_CACHE", _DBAttrMap);
		} else {
			try {
				_DBAttrMap = (Map<Integer, AttributeMappingDTO>) rm
						.getSession().getAttribute("DB_ATTR_MAP_CACHE");
				// A null or empty cached map counts as unusable: the exception thrown here is
				// caught just below, which reloads the map from the database.
				if (_DBAttrMap == null
						|| (_DBAttrMap != null && _DBAttrMap.isEmpty())) {
					throw new Exception(
							"This will reload the cache from database for this request");
				} else {
					/**
					 * Store for a new request
					 */
					rm.getSession().setAttribute("DB_ATTR_MAP_CACHE",
							_DBAttrMap);
				}
			} catch (Exception ex) {
				loadDBMapCache(ejb);
				rm.getSession().setAttribute("DB_ATTR_MAP_CACHE", _DBAttrMap);
			}
		}

		long savedSPIFSK = 0;

		// String.valueOf turns a missing CommandType into the text "null", so trim never sees
		// null; any value other than NEW is handled as an edit.
		if ("NEW".equals(String.valueOf(
				rm.getRequest().getParameter("CommandType")).trim())) {
			isNewSPIF = true;
		} else {
			isNewSPIF = false;
			hdnSpifSK = rm.getRequest().getParameter("hdnSpifSK");

			// The edit path needs a numeric SK and a spifobj already in the session; the stored
			// copy is then reloaded by SK and passed to saveSPIF2 as the old version.
			if (!CCAStaticMethods.isNumeric(hdnSpifSK)) {
				throw new Exception("SPIF SK has to be numeric");
			}
			if (rm.getSession().getAttribute("spifobj") == null) {
				throw new Exception("Existing SPIF object not found.");
			} else {
				_spifSK = Integer.parseInt(hdnSpifSK);
				_oldSPIFDTO = ejb.loadSPIFInformation(_spifSK);
			}
		}

		// Invalid input redisplays the form: the messages, the partly filled DTO, the map and the
		// command type are put on the request for AddSPIFCommand to render.
		if (!validateFields(rm)) {
			rm.getRequest().setAttribute("msg", errListToString());
			rm.getRequest().setAttribute("spifobj", _spifDTO);

			rm.getRequest().setAttribute("DB_ATTR_MAP_CACHE", _DBAttrMap);

			rm.getRequest().setAttribute("commandType",
					rm.getRequest().getParameter("CommandType"));
			return new AddSPIFCommand().runCommand(rm);
		}

		// The audit user comes from the UserProfile stored in the session.
		_spifDTO.setAuditUserId(user.getUserID());

		try {
			savedSPIFSK = ejb.saveSPIF2(_spifDTO, _oldSPIFDTO, isNewSPIF);

			// A returned SK of zero means nothing was saved and shows the error page; the session
			// cache is removed only after a non-zero result.
			if (savedSPIFSK == 0) { /**
									 * Failed to create SPIF transaction
									 */
				rm.getRequest().setAttribute("errorMessage",
						"SPIF failed to create SQL for SPIF transaction creation");
				rm.getRequest().setAttribute("formName",
						"SPIF Add or Update");
				rm.forwardTo("/forms/ErrorPage.jsp");
				return true;
			} else
				rm.getSession().removeAttribute("DB_ATTR_MAP_CACHE");
		} catch (Exception e) {
			// Any exception from the save is shown on the generic error page with its message.
			e.printStackTrace();
			rm.getRequest().setAttribute("errorMessage", e.getMessage());
			rm.getRequest().setAttribute("formName",
					"SPIF Add or Update");
			rm.forwardTo("/forms/ErrorPage.jsp");
			return true;
		}

		if (isNewSPIF) {
			rm.getRequest().setAttribute("whereClause", "");
			rm.getRequest().setAttribute("orderByClause", "");
		} else {
			// On edit, the posted search filter is URL-encoded for the list commands and the order
			// clause is passed through as posted; a new SPIF starts with both blank.
			rm.getRequest().setAttribute(
					"whereClause",
					URLEncoder.encode(
							rm.getRequest().getParameter("whereClause"),
							"UTF-8"));
			rm.getRequest().setAttribute("orderByClause",
					rm.getRequest().getParameter("orderByClause"));
		}

		/**
		 * If savedSPIFSK is greater than zero, the SPIF is saved well in
		 * database
		 */
		if (savedSPIFSK > 0) {
			/**
			 * Was there a search filter that was set? If none, then show the
			 * current SPIF list
			 */
			if (CCAStaticMethods.isEmpty(rm.getActualRequest().getParameter(
					"whereClause"))) {
				// Without a posted whereClause, the full current list is shown; otherwise the
				// earlier search is rerun.
				return new GenerateCurrentSPIFListCommand().runCommand(rm);
			} else { /** A search filter was set* */
				return new SearchSPIFResultCommand().runCommand(rm);
			}
		} else {
			// Only a negative SK reaches here, since zero returned earlier; the form is
			// redisplayed with a generic message.
			rm.getRequest().setAttribute("msg",
					"Unable to save SPIF. Please verify input data.");
			rm.getRequest().setAttribute("spifobj", _spifDTO);
			return new AddSPIFCommand().runCommand(rm);
		}
	}

	/**
	 * Rebuilds _DBAttrMap by re-keying the mappings from fetchAllAttributeMapping on their mapping
	 * SK; a null or empty result leaves an empty map, and of several mappings sharing an SK only
	 * the last one visited is kept.
	 */
	private void loadDBMapCache(CalculationAppealsManager ejb) throws Exception {
		_DBAttrMap = new HashMap<Integer, AttributeMappingDTO>();
		Map<String, AttributeMappingDTO> tmpMap = ejb
				.fetchAllAttributeMapping("mapping.display_order, mapvalue.spif_attribute_value_sk");

		// create list of attribute Sk and its attribute
		if (tmpMap != null && !tmpMap.isEmpty()) {
			for (AttributeMappingDTO attr : tmpMap.values()) {
				_DBAttrMap.put(attr.getAttribMappingSK(), attr);
			}
		}
	}

	/**
	 * Builds a new _spifDTO from the request and returns true only when no required-field error
	 * was recorded. Attribute rows arrive as the parallel arrays ddAttribute1, ddOperator1 and
	 * hdnAttribSK, read at the same index, so the other two must be at least as long as
	 * ddAttribute1.
	 */
	private boolean validateFields(RequestManager rm) throws Exception {
		HttpServletRequest req = rm.getRequest();
		boolean isErrAddedOnce = false;

		if (_errList == null) {
			_errList = new ArrayList<String>();
		}

		_errList.clear();
		_spifDTO = new SPIFDTO();

		_spifDTO.setSpifSK(req.getParameter("hdnSpifSK"));
		// spifName and txtSPIFReportName are trimmed directly, so both parameters must be present
		// in the request.
		_spifDTO.setSpifName(req.getParameter("spifName").trim());
		_spifDTO.setEventType(req.getParameter("ddEventType"));
		_spifDTO.setStartDate(req.getParameter("hdn_startDate"));
		_spifDTO.setEndDate(req.getParameter("hdn_endDate"));
		_spifDTO.setSpifAmount(req.getParameter("flatRate"));
		_spifDTO.setGeneralLedger(req.getParameter("ddGeneralLedger"));
		_spifDTO.setSpifChannel(req.getParameterValues("ddChannel"));
		_spifDTO.setDetailDealerType(req.getParameterValues("ddDetailDealerType"));
		_spifDTO.setReportName(req.getParameter("txtSPIFReportName").trim());

		// A ticked chkDelete box posts "on" and marks the SPIF inactive (0); otherwise it is
		// active (1).
		if ("on".equals(String.valueOf(req.getParameter("chkDelete")))) {
			_spifDTO.setActiveFlag(0);
		} else {
			_spifDTO.setActiveFlag(1);
		}

		/**
		 * Build attribute Expression
		 */
		if (req.getParameter("ddAttribute1") != null
				&& req.getParameterValues("ddAttribute1").length > 1
				&& req.getParameter("ddOperator1") != null
				&& req.getParameterValues("ddOperator1").length > 1) {
			String[] attrList = req.getParameterValues("ddAttribute1");
			String[] operList = req.getParameterValues("ddOperator1");
			String[] attribSKList = req.getParameterValues("hdnAttribSK");

			String attrValue = "";
			String holdNumericAttrValue = "";
			String holdDateAttrValue = "";
			String operator = "";
			SPIFAttributeDTO _attr = null;
			String generatedAttrValues = "";
			String attribSK = "";
			OperatorEnum operatorEnum = null;

			int attributeDateCount = 0;
			int attributeNumericCount = 0;
			// Index 0 is skipped; each later index is one attribute row, and rows with a blank
			// attribute or operator are ignored.
			for (int attrIndex = 1; attrIndex < attrList.length; attrIndex++) {
				attrValue = attrList[attrIndex];
				operator = operList[attrIndex];
				attribSK = attribSKList[attrIndex];

				if (!attrValue.isEmpty() && !operator.isEmpty()) {
					// valueOf throws IllegalArgumentException for an operator name that is not in
					// OperatorEnum.
					operatorEnum = OperatorEnum.valueOf(operator);
					generatedAttrValues = "";
					_attr = new SPIFAttributeDTO();

					if (attribSK != null && CCAStaticMethods.isNumeric(attribSK)) {
						_attr.setAttributeSK(Integer.parseInt(attribSK));
					}

					// TYPE TEXT
					if (req.getParameter("ATTRVAL_TEXT_" + attrValue) != null) {
						generatedAttrValues = generateAttributeValue(
								operatorEnum, req.getParameter("ATTRVAL_TEXT_"
										+ attrValue), null, false, false);
						_attr.setAttribSQLValue(generateSQL(operatorEnum,
								generatedAttrValues, false));
					}
					// TYPE TEXT, which supports a partial search
					else if (req.getParameter("ATTRVAL_TEXT_CONTAINS_"
							+ attrValue) != null) {
						generatedAttrValues = generateAttributeValue(
								operatorEnum, req
										.getParameter("ATTRVAL_TEXT_CONTAINS_"
												+ attrValue), null, false, false);
						_attr.setAttribSQLValue(generateSQL(operatorEnum,
								generatedAttrValues, false));
					}
					// TYPE NUMERIC
					else if (req.getParameter("ATTRVAL_TEXT_NUMERIC_"
							+ attrValue) != null) {
						// Consecutive rows for the same numeric attribute post their values under
						// one parameter name, so a counter picks the next one and resets when the
						// attribute changes. Example: rows 5, 5, 7 read ATTRVAL_TEXT_NUMERIC_5[0],
						// then [1], then ATTRVAL_TEXT_NUMERIC_7[0].
						if (!holdNumericAttrValue.equals(attrValue)) {
							attributeNumericCount = 0;
							holdNumericAttrValue = attrValue;
						}
						String[] val = req
								.getParameterValues("ATTRVAL_TEXT_NUMERIC_"
										+ attrValue);
						generatedAttrValues = generateAttributeValue(
								operatorEnum, val[attributeNumericCount], null,
								false, true);
						_attr.setAttribSQLValue(generateSQL(operatorEnum,
								generatedAttrValues, false));
						attributeNumericCount++;
					}
					// TYPE DATE
					else if (req.getParameter("ATTRVAL_DATE_" + attrValue) != null) {
						// Dates use the same per-attribute counter as numeric values; they are
						// always quoted and wrapped in to_date by generateSQL.
						if (!holdDateAttrValue.equals(attrValue)) {
							attributeDateCount = 0;
							holdDateAttrValue = attrValue;
						}
						String[] val = req
								.getParameterValues("ATTRVAL_DATE_"
										+ attrValue);
						generatedAttrValues = generateAttributeValue(
								operatorEnum, val[attributeDateCount], null,
								true, false);
						_attr.setAttribSQLValue(generateSQL(operatorEnum,
								generatedAttrValues, true));
						attributeDateCount++;
					}
					// SELECT
					else if (req.getParameter("ATTRVAL_MSELECT_" + attrValue) != null) {
						// A multi-select passes its whole array as values, which
						// generateAttributeValue reads only for IN and NOT_IN.
						generatedAttrValues = generateAttributeValue(
								operatorEnum, null, req
										.getParameterValues("ATTRVAL_MSELECT_"
												+ attrValue), false, false);
						_attr.setAttribSQLValue(generateSQL(operatorEnum,
								generatedAttrValues, false));
					} else if (req.getParameter("ATTRVAL_SELECT_" + attrValue) != null) {
						generatedAttrValues = generateAttributeValue(
								operatorEnum, req
										.getParameter("ATTRVAL_SELECT_"
												+ attrValue), null, false, false);
						_attr.setAttribSQLValue(generateSQL(operatorEnum,
								generatedAttrValues, false));
					}

					// Rows whose generated value is empty are not added. Example: GT with a
					// multi-select gives "" because only IN and NOT_IN read the values array.
					if (!generatedAttrValues.isEmpty()) {
						_attr.setAttrOperator(operatorEnum.value);
						_attr.setAttrValue(generatedAttrValues);
						_attr.setSpifMappingSK(Integer.parseInt(attrValue));
						_spifDTO.addSPIFAttribute(_attr);

						// String.valueOf guards against a null value or fragment; an empty one
						// ends validation with false before the required-field checks run, so no
						// message is recorded.
						if (String.valueOf(_attr.getAttrValue()).length() == 0
								|| String.valueOf(_attr.getAttribSQLValue())
										.length() == 0) {
							return false;
						}
					}
				}
			}
		}

		if (_spifDTO.getSpifAttributes() != null
				&& _spifDTO.getSpifAttributes() != null
				&& _spifDTO.getSpifAttributes().isEmpty()) {
		}

		if (CCAStaticMethods.isEmpty(_spifDTO.getSpifName())) {
			_errList.add("SPIF Name cannot be blank");
		}

		if (CCAStaticMethods.isEmpty(_spifDTO.getEventType())) {
			_errList.add("Event Type cannot be blank");
		}

		// Both dates must be present and match MM-dd-yyyy.
		if (CCAStaticMethods.isEmpty(_spifDTO.getStartDate())) {
			_errList.add("Start Date cannot be blank");
		} else if (!CCAStaticMethods.validateDateWithFormat(
				_spifDTO.getStartDate(), "MM-dd-yyyy")) {
			_errList.add("Start Date is expected in MM-DD-YYYY format");
		}

		if (CCAStaticMethods.isEmpty(_spifDTO.getEndDate())) {
			_errList.add("End Date cannot be blank");
		} else if (!CCAStaticMethods.validateDateWithFormat(
				_spifDTO.getEndDate(), "MM-dd-yyyy")) {
			_errList.add("End Date is expected in MM-DD-YYYY format");
		}

		if (CCAStaticMethods.isEmpty(_spifDTO.getSpifAmount())) {
			_errList.add("SPIF Amount cannot be blank");
		} else if (!CCAStaticMethods.isNumeric(_spifDTO.getSpifAmount())) {
			_errList.add("SPIF Amount has to be numeric");
		}

		if (CCAStaticMethods.isEmpty(_spifDTO.getGeneralLedger())) {
			_errList.add("General Ledger cannot be blank");
		}

		// At least one detail dealer type must be selected.
		if (_spifDTO.getDetailDealerType() == null
				|| (_spifDTO.getDetailDealerType() != null && _spifDTO.getDetailDealerType().length == 0)) {
			_errList.add("Detail Dealer Type cannot be blank");
		}

		if (CCAStaticMethods.isEmpty(_spifDTO.getReportName())) {
			_errList.add("SPIF Report Name cannot be blank");
		}

		// The list is set to null only on success; errListToString is called only after a false
		// result.
		if (_errList.isEmpty()) {
			_errList = null;
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Formats the raw input as SQL literals for the operator. Comparisons use the bare value when
	 * it is numeric and a quoted one otherwise, with dates always quoted. EQ and NTEQ do the same.
	 * CONTAINS and IN split comma lists into quoted items, with CONTAINS adding a trailing % to
	 * each, and IN and NOT_IN also take the multi-select array. Any other operator gives "".
	 * Example: EQ with a non-numeric O'Neil gives 'O''Neil'.
	 */
	private String generateAttributeValue(OperatorEnum operatorEnum,
			String value, String[] values, boolean isDate, boolean isNumeric)
			throws Exception {
		String sql = "";

		if (operatorEnum == OperatorEnum.GT || operatorEnum == OperatorEnum.LT
				|| operatorEnum == OperatorEnum.GTEQ
				|| operatorEnum == OperatorEnum.LTEQ) {
			if (value != null) {
				if (isDate) {
					sql = sql + "'" + escapeLiteral(value) + "'";
				} else if (CCAStaticMethods.isNumeric(value)) {
					sql = sql + value;
				} else {
					sql = sql + "'" + escapeLiteral(value) + "'";
				}
			}
		} else if (operatorEnum == OperatorEnum.CONTAINS) {
			if (value != null) {
				if (value.contains(",")) {
					String temp = "";
					for (String val : value.split(",")) {
						temp = temp + "'"
								+ escapeLiteral(CCAStaticMethods.removeSpecialCharacters(val)
										.trim()) + "%',";
					}
					temp = trimTrailingSpecialChar(temp, ",");
					sql = sql + temp;
				} else {
					sql = sql + "'" + escapeLiteral(value) + "'";
				}
			}
		} else if (operatorEnum == OperatorEnum.EQ
				|| operatorEnum == OperatorEnum.NTEQ) {
			if (value != null) {
				if (CCAStaticMethods.isNumeric(value)) {
					sql = sql + value;
				} else {
					sql = sql + "'" + escapeLiteral(value) + "'";
				}
			}
		} else if (operatorEnum == OperatorEnum.IN
				|| operatorEnum == OperatorEnum.NOT_IN) {
			if (value != null) {
				if (value.contains(",")) {
					String temp = "";
					for (String val : value.split(",")) {
						temp = temp + "'"
								+ escapeLiteral(CCAStaticMethods.removeSpecialCharacters(val)
										.trim()) + "',";
					}
					temp = trimTrailingSpecialChar(temp, ",");
					sql = sql + temp;
				} else {
					sql = sql + "'" + escapeLiteral(value) + "'";
				}
			} else if (values != null) {
				String temp = "";
				for (String val : values) {
					temp = temp + "'"
							+ escapeLiteral(CCAStaticMethods.trimString(val.trim(), " "))
							+ "',";
				}
				temp = trimTrailingSpecialChar(temp, ",");
				sql = sql + temp;
			}
		}
		return sql;
	}

	private String escapeLiteral(String value) {
		// Doubles each single quote so the value stays inside an SQL quoted literal; null becomes
		// "".
		return value == null ? "" : value.replace("'", "''");
	}

	private String trimTrailingSpecialChar(String input, String trailingChar) {
		// Removes exactly one character, so this only works for one-character suffixes such as ","
		// or "'".
		if (input.endsWith(trailingChar)) {
			input = input.substring(0, input.length() - 1);
		}
		return input;
	}

	/**
	 * Starts with the operator's SQL text and a space, then adds the values: the literal for
	 * comparisons (wrapped in to_date with MM-DD-YYYY for dates), or a parenthesised list for IN
	 * and NOT_IN. CONTAINS drops that prefix and builds LIKE terms instead; any other operator
	 * gives "".
	 */
	private String generateSQL(OperatorEnum operatorEnum, String attribValues,
			boolean isDate) throws Exception {
		String sql = "";
		sql = operatorEnum.value + " ";

		if (operatorEnum == OperatorEnum.GT || operatorEnum == OperatorEnum.LT
				|| operatorEnum == OperatorEnum.GTEQ
				|| operatorEnum == OperatorEnum.LTEQ
				|| operatorEnum == OperatorEnum.EQ
				|| operatorEnum == OperatorEnum.NTEQ) {
			if (isDate) {
				sql = sql + "to_date(" + attribValues + ", 'MM-DD-YYYY')";
			} else {
				sql = sql + attribValues;
			}
		} else if (operatorEnum == OperatorEnum.CONTAINS) {
			sql = "";
			// A comma list becomes one LIKE term per item joined by OR, and trimString then
			// handles the trailing "OR ". A single literal 'abc' has its closing quote cut and
			// becomes LIKE 'abc%'.
			if (attribValues.contains(",")) {
				for (String val : attribValues.split(",")) {
					sql = sql + "LIKE " + val + " OR ";
				}
				sql = CCAStaticMethods.trimString(sql, "OR ");
			} else {
				sql = sql + "LIKE " + trimTrailingSpecialChar(attribValues, "'") + "%'";
			}
		} else if (operatorEnum == OperatorEnum.IN
				|| operatorEnum == OperatorEnum.NOT_IN) {
			sql = sql + "( " + attribValues + " )";
		} else {
			sql = "";
		}
		return sql;
	}

	/**
	 * Renders the messages as an HTML unordered list with <br> after each item; an empty list
	 * gives "".
	 */
	private String errListToString() {
		if (_errList.isEmpty()) {
			return "";
		}

		StringBuffer sb = new StringBuffer();
		sb.append("<ul id='errorUL'><br>");

		for (String error : _errList) {
			sb.append("<li>" + error + "</li><br>");
		}
		sb.append("</ul><br>");
		return sb.toString();
	}
}

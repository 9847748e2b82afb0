package com.ralretra.intranet.calculationAppeals.util;

import com.ralretra.commissions.framework.beans.SearchResults;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Types;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import javax.servlet.http.HttpSession;

/**
 * Static helpers shared by the appeal, WFM, SPIF and DiRT screens: null and
 * blank checks, number and date checks, and building SQL value lists.
 */
public final class CCAStaticMethods {

	/**
	 * Table indicators of the appeal data sources, as computed by the
	 * DECODE(table_source, 'Submission', 1, ... 'Final', 7) of the appeal search.
	 */
	public static final int APPEAL_DATA_SOURCE_SUBMISSION = 1;

	public static final int APPEAL_DATA_SOURCE_ESCALATION = 2;

	public static final int APPEAL_DATA_SOURCE_RESOLUTION = 3;

	public static final int APPEAL_DATA_SOURCE_SUBMISSION_INVALID = 4;

	public static final int APPEAL_DATA_SOURCE_ESCALATION_INVALID = 5;

	public static final int APPEAL_DATA_SOURCE_RESOLUTION_INVALID = 6;

	public static final int APPEAL_DATA_SOURCE_FINAL = 7;

	/**
	 * Column types for DisputeresLogic.getGenericParm: they pick the
	 * POS_FNCTN_VAR_STRNG, _NBR or _DT column.
	 */
	public static final int SQL_STRING = Types.VARCHAR;

	public static final int SQL_NUMBER = Types.NUMERIC;

	public static final int SQL_DATE = Types.DATE;

	// Shown on the appeal detail when documents may still be added (fewer than 5 attached).
	public static final String APPEAL_DOCUMENT_NOTIFICATION_ADD_FILES = "Up to 5 documents may be attached to this appeal.";

	// Shown on the appeal detail when 5 documents are already attached.
	public static final String APPEAL_DOCUMENT_NOTIFICATION_MAXIMUM_FILES = "The maximum of 5 documents has been attached to this appeal.";

	// Shown when the appeal status does not allow adding documents.
	public static final String APPEAL_DOCUMENT_NOTIFICATION_NO_MESSAGE = "";

	// Stand-ins for "%" and "+", which a second URL decode would otherwise change.
	private static final String PERCENT_LITERAL = "{PERCENT}";

	private static final String PLUS_LITERAL = "{PLUS}";

	/**
	 * How the items of a list are written into SQL: CHARACTER items are
	 * quoted, NUMERIC items are not.
	 */
	public enum FIELD_TYPE {
		CHARACTER, NUMERIC
	}

	private CCAStaticMethods() {
	}

	/**
	 * True for null or a value whose String form is empty or only blanks.
	 */
	public static boolean isEmpty(Object value) {
		return value == null || value.toString().trim().length() == 0;
	}

	/**
	 * Returns "" for null, otherwise the value itself, so that toString() is safe.
	 */
	public static Object checkForNull(Object value) {
		return value == null ? "" : value;
	}

	/**
	 * Trims the blanks from both ends, then one occurrence of the token (also
	 * without its blanks) from the start and from the end, e.g. the trailing ","
	 * or "OR " of a built SQL list. The result is trimmed again.
	 */
	public static String trimString(String value, String token) {
		if (value == null) {
			return null;
		}
		String result = value.trim();
		String trimToken = token.trim();
		if (trimToken.length() > 0) {
			if (result.startsWith(trimToken)) {
				result = result.substring(trimToken.length());
			}
			if (result.endsWith(trimToken)) {
				result = result.substring(0, result.length() - trimToken.length());
			}
		}
		return result.trim();
	}

	/**
	 * Puts the prefix in front of the value, e.g. a blank before a table
	 * alias; without an alias the blank still parts "AND" from the column.
	 */
	public static String prefixStringToValue(String prefix, String value) {
		return prefix + checkForNull(value);
	}

	/**
	 * True when the value is a number, decimals and a sign included.
	 */
	public static boolean isNumeric(String value) {
		if (value == null) {
			return false;
		}
		try {
			new BigDecimal(value);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * True when the value is a number greater than zero.
	 */
	public static boolean isPositive(String value) {
		return isNumeric(value) && new BigDecimal(value).signum() > 0;
	}

	/**
	 * Removes the thousands separators of a number, e.g. "1,250.00".
	 */
	public static String removeComma(String value) {
		return value == null ? null : value.replace(",", "");
	}

	/**
	 * Cleans free text before it is stored: line breaks and tabs become a
	 * blank, and any other character outside printable ASCII is dropped.
	 */
	public static String removeSpecialCharacters(String value) {
		if (value == null) {
			return null;
		}
		return value.replaceAll("[\\r\\n\\t]+", " ").replaceAll("[^\\x20-\\x7E]", "");
	}

	/**
	 * Rounds to 2 decimals (half up) as a plain String without grouping,
	 * which Double.parseDouble reads back.
	 */
	public static String formatDouble(double value) {
		return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/**
	 * True when the value is a real date in MM/DD/YYYY form.
	 */
	public static boolean validateDate(String date) {
		return validateDateWithFormat(date, CCADate.DATE_FORMAT);
	}

	/**
	 * True when the value is a real date written exactly in the given
	 * pattern, e.g. "MM-dd-yyyy" (no lenient rollover, no 2-digit years).
	 */
	public static boolean validateDateWithFormat(String date, String format) {
		return date != null && date.length() == format.length() && parseDate(date, format) != null;
	}

	/**
	 * Compares two MM/DD/YYYY dates. With compareType "Equal" the end date may
	 * be the same day as the start date, otherwise it must be later.
	 */
	public static boolean compareDateDifference(String startDate, String endDate, String compareType) {
		Date start = parseDate(startDate, CCADate.DATE_FORMAT);
		Date end = parseDate(endDate, CCADate.DATE_FORMAT);
		if (start == null || end == null) {
			return false;
		}
		int diff = end.compareTo(start);
		return "Equal".equalsIgnoreCase(compareType) ? diff >= 0 : diff > 0;
	}

	/**
	 * True when both MM/DD/YYYY dates fall in the same month of the same year.
	 */
	public static boolean checkStartEndDateMMYYYY(String startDate, String endDate) {
		Date start = parseDate(startDate, CCADate.DATE_FORMAT);
		Date end = parseDate(endDate, CCADate.DATE_FORMAT);
		if (start == null || end == null) {
			return false;
		}
		Calendar startCal = Calendar.getInstance();
		startCal.setTime(start);
		Calendar endCal = Calendar.getInstance();
		endCal.setTime(end);
		return startCal.get(Calendar.YEAR) == endCal.get(Calendar.YEAR)
				&& startCal.get(Calendar.MONTH) == endCal.get(Calendar.MONTH);
	}

	/**
	 * Joins the items with the delimiter; CHARACTER items are quoted, e.g.
	 * 'a','b' for a SQL IN list. A null array gives "".
	 */
	public static String ConvertStringArrayToString(String[] values, String delimiter, FIELD_TYPE fieldType) {
		if (values == null) {
			return "";
		}
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < values.length; i++) {
			if (i > 0) {
				result.append(delimiter);
			}
			if (fieldType == FIELD_TYPE.CHARACTER) {
				result.append("'").append(values[i]).append("'");
			} else {
				result.append(values[i]);
			}
		}
		return result.toString();
	}

	/**
	 * Turns an unquoted list such as "a, b" into the SQL list 'a','b'. Items
	 * are trimmed; with isNumeric true they are left unquoted.
	 */
	public static String convertFromStringListToSQLList(String list, String delimiter, boolean isNumeric) {
		String[] values = list.split(Pattern.quote(delimiter));
		for (int i = 0; i < values.length; i++) {
			values[i] = values[i].trim();
		}
		return ConvertStringArrayToString(values, ",", isNumeric ? FIELD_TYPE.NUMERIC : FIELD_TYPE.CHARACTER);
	}

	/**
	 * Keeps a value that is already a SQL list of quoted literals, such as
	 * 'a','b'; any other value becomes one, its quotes doubled.
	 */
	public static String convertToQuotedSQLList(String value) {
		if (value.matches("'([^']|'')*'(\\s*,\\s*'([^']|'')*')*")) {
			return value;
		}
		return convertFromStringListToSQLList(value.replace("'", "''"), ",", false);
	}

	/**
	 * Joins the items of the list with ","; a null list gives "".
	 */
	public static String convertFromStringArrayToString(List<String> values) {
		return values == null ? "" : String.join(",", values);
	}

	/**
	 * Splits a comma separated String into its trimmed items. Null or blank
	 * gives an empty list.
	 */
	public static List<String> convertStringArrayToList(String values) {
		List<String> result = new ArrayList<String>();
		if (isEmpty(values)) {
			return result;
		}
		for (String value : values.split(",")) {
			result.add(value.trim());
		}
		return result;
	}

	/**
	 * Reads a character stream (e.g. a CLOB column) fully; null gives "".
	 */
	public static String convertStringReaderToString(Reader reader) throws IOException {
		if (reader == null) {
			return "";
		}
		StringBuffer result = new StringBuffer();
		char[] buffer = new char[4096];
		int count;
		try {
			while ((count = reader.read(buffer)) != -1) {
				result.append(buffer, 0, count);
			}
		} finally {
			reader.close();
		}
		return result.toString();
	}

	/**
	 * Collects the values of one column, null values as "". maxRows limits
	 * the number of rows read; a negative value reads them all.
	 */
	public static List<String> createListFromSearchResult(SearchResults sr, String columnName, int maxRows) {
		List<String> result = new ArrayList<String>();
		while ((maxRows < 0 || result.size() < maxRows) && sr.nextRow()) {
			result.add(checkForNull(sr.getValue(columnName)).toString());
		}
		return result;
	}

	/**
	 * Converts the drop-down values "Yes"/"No" to the "Y"/"N" that is saved;
	 * anything else is returned as given.
	 */
	public static String ConvertYesAndNo(String value) {
		if ("Yes".equalsIgnoreCase(value)) {
			return "Y";
		}
		if ("No".equalsIgnoreCase(value)) {
			return "N";
		}
		return value;
	}

	/**
	 * The line separator of this machine.
	 */
	public static String carriageReturn() {
		return System.getProperty("line.separator");
	}

	/**
	 * The HTML line break the DiRT rule editor sends (also used as a regex).
	 */
	public static String carriageReturnHtml() {
		return "<BR>";
	}

	/**
	 * Replaces "%" and "+" of a where clause with literals, so that a URL
	 * decode leaves them alone.
	 */
	public static String replaceSpecialCharactersWithLiteralForURLDecode(String value) {
		return value.replace("%", PERCENT_LITERAL).replace("+", PLUS_LITERAL);
	}

	/**
	 * Puts back the "%" and "+" replaced by
	 * replaceSpecialCharactersWithLiteralForURLDecode.
	 */
	public static String replaceLiteralWithSpecialCharactersForURLEncode(String value) {
		return value.replace(PERCENT_LITERAL, "%").replace(PLUS_LITERAL, "+");
	}

	/**
	 * Keeps a where clause that the server built in the session, among the
	 * clauses under the name, so that a later request may run it again.
	 */
	public static void keepWhereClause(HttpSession session, String name, String whereClause) {
		Set<String> kept = (Set<String>) session.getAttribute(name);
		if (kept == null) {
			kept = new HashSet<String>();
			session.setAttribute(name, kept);
		}
		kept.add(whereClause);
	}

	/**
	 * Returns a where clause that a request sends back when the server built
	 * it and kept it in the session under the name; any other is refused.
	 */
	public static String keptWhereClause(HttpSession session, String name, String whereClause) throws Exception {
		Set<String> kept = (Set<String>) session.getAttribute(name);
		if (kept == null || !kept.contains(whereClause)) {
			throw new Exception("The search was not run in this session.");
		}
		return whereClause;
	}

	// Strict parse of the whole value; null when it is not a date in that format.
	private static Date parseDate(String date, String format) {
		if (date == null) {
			return null;
		}
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		sdf.setLenient(false);
		ParsePosition pos = new ParsePosition(0);
		Date result = sdf.parse(date, pos);
		return pos.getIndex() == date.length() ? result : null;
	}
}

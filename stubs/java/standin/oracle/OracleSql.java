/*
 * Stand-in for Oracle's SQL dialect (Oracle is not available here): rewrites the Oracle-only
 * constructs that the application's SQL uses into SQL that H2 (MODE=Oracle) runs with Oracle's
 * result. Text-level rewrites are done here; (+) joins and CONNECT BY go to OracleJoins. A
 * statement that needs no rewrite, or that cannot be parsed, passes through unchanged.
 * Translations are cached per SQL text.
 */
package standin.oracle;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class OracleSql
{
	/** a translated statement, and whether it is an INSERT/UPDATE/DELETE/MERGE */
	static final class Translated
	{
		final String sql;
		final boolean dml;

		Translated(String sql)
		{
			this.sql = sql;
			this.dml = DML.matcher(mask(sql)).lookingAt();
		}
	}

	private static final int CI = Pattern.CASE_INSENSITIVE;
	private static final Pattern DML = Pattern.compile("[\\s(]*(INSERT|UPDATE|DELETE|MERGE)\\b", CI);
	private static final Pattern STRUCTURE = Pattern.compile("\\(\\s*\\+\\s*\\)|\\bCONNECT\\s+BY\\b", CI);
	private static final Pattern DB_LINK = Pattern.compile("([A-Za-z_][\\w$#]*(\\.[A-Za-z_][\\w$#]*)?)@(soc_preproc|ccap)\\b", CI);
	private static final Pattern EXPLAIN_PLAN = Pattern.compile("^\\s*EXPLAIN\\s+PLAN\\s+SET\\s+STATEMENT_ID\\s*=\\s*'([^']*)'\\s+FOR\\s+",
		CI);
	private static final Pattern DAY_MONTH_YEAR = Pattern.compile(
		"'\\d{1,2}-(JAN|FEB|MAR|APR|MAY|JUN|JUL|AUG|SEP|OCT|NOV|DEC)-\\d{4}'", CI);
	private static final Pattern AFTER_TO_DATE = Pattern.compile("TO_DATE\\s*\\(\\s*$", CI);
	private static final Pattern NVL_BIND = Pattern.compile("\\bTO_DATE\\s*\\(\\s*NVL\\s*\\(\\s*\\?", CI);
	private static final Pattern MERGE_SOURCE = Pattern.compile("^\\s*MERGE\\b.*?\\bUSING\\s*\\(", CI | Pattern.DOTALL);
	private static final Pattern SELECTED_BIND = Pattern.compile("(\\bSELECT|,)(\\s*)\\?(?=\\s+[A-Za-z_])", CI);
	private static final Pattern TRUNC = Pattern.compile("\\bTRUNC\\s*\\(", CI);
	private static final Pattern INTEGER_DIVISION = Pattern.compile("(?<![\\w.])(\\d+)(\\s*/\\s*)(\\d+)(?![\\w.])");
	private static final Pattern MINUS_TRUNC = Pattern.compile("\\s*-\\s*TRUNC\\s*\\(", CI);
	private static final Pattern DISTINCT = Pattern.compile("\\bSELECT\\s+DISTINCT\\b", CI);
	private static final Pattern FROM_ORDER = Pattern.compile("\\bFROM\\b.*?\\bORDER\\s+BY\\b", CI | Pattern.DOTALL);
	private static final Pattern SELECTED = Pattern.compile("(?s)(?:[\\w$#]+\\.)?([\\w$#]+)\\s+(?:AS\\s+)?([\\w$#]+)", CI);
	private static final Pattern ORDER_NAME = Pattern.compile("(?s)\\s*([A-Za-z_][\\w$#]*)(\\s+(?:ASC|DESC))?\\s*", CI);
	private static final Pattern COLLECT = Pattern.compile(
		"CAST\\s*\\(\\s*COLLECT\\s*\\((.*)\\)\\s+AS\\s+varchar2_ntt\\s*\\)", CI | Pattern.DOTALL);

	private static final Map<String, Translated> CACHE = new ConcurrentHashMap<String, Translated>();

	private OracleSql()
	{
	}

	static Translated translate(Connection raw, String sql) throws SQLException
	{
		Translated t = CACHE.get(sql);
		if (t == null)
		{
			String text;
			try
			{
				text = rewrite(raw, sql);
			}
			catch (RuntimeException e)
			{
				// a text these rewrites do not follow (unbalanced parentheses...) goes to H2 as it is
				text = sql;
			}
			t = new Translated(text);
			CACHE.put(sql, t);
		}
		return t;
	}

	static String rewrite(Connection raw, String sql) throws SQLException
	{
		String s = sql;
		Matcher explain = EXPLAIN_PLAN.matcher(s);
		if (explain.find())
		{
			// Routines.explainPlan writes the plan into PLAN_TABLE
			return "CALL EXPLAIN_PLAN('" + explain.group(1) + "', '" + s.substring(explain.end()).replace("'", "''") + "')";
		}
		// X@soc_preproc and X@ccap: the linked databases are schemas of the same database here,
		// PREPROC (where the link's tables are named with it) and CCAP
		s = replace(s, DB_LINK, m -> m.group(3).equalsIgnoreCase("ccap") ? "CCAP." + m.group(1)
			: (m.group(2) == null ? "PREPROC." : "") + m.group(1));
		s = dateLiterals(s);
		s = dateDifferences(s);
		// 30/86400: Oracle divides exactly, H2 drops the fraction of two integers
		s = replace(s, INTEGER_DIVISION, m -> m.group(1) + m.group(2) + "CAST(" + m.group(3) + " AS NUMBER)");
		s = calls(s, "TRUNC", a -> a.length == 2 && literal(a[1]) ? "DATE_TRUNC('" + unit(a[1]) + "', " + a[0] + ")"
			: a.length == 1 && a[0].equals("?") ? "TRUNC(CAST(? AS TIMESTAMP))" : null);
		s = replace(s, NVL_BIND, m -> "TO_DATE(NVL(CAST(? AS VARCHAR)");
		s = calls(s, "DECODE", OracleSql::decodeAsText);
		s = calls(s, "fn_rowsToString", OracleSql::listagg);
		s = mergeSource(s);
		s = distinctOrder(s);
		if (STRUCTURE.matcher(mask(s)).find())
		{
			try
			{
				s = OracleJoins.rewrite(raw, s);
			}
			catch (SQLException e)
			{
				throw e;
			}
			catch (Exception e)
			{
				// not parsable or not a shape handled there: H2 gets the text as it is
			}
		}
		return s;
	}

	/** '01-JAN-2200' compared with or written into a DATE: Oracle reads it with its DD-MON-YYYY date format */
	private static String dateLiterals(String s)
	{
		String m = mask(s);
		StringBuilder b = new StringBuilder();
		int last = 0;
		Matcher d = DAY_MONTH_YEAR.matcher(s);
		while (d.find())
		{
			boolean whole = m.charAt(d.start()) == '\'' && m.charAt(d.end() - 1) == '\''
				&& m.substring(d.start() + 1, d.end() - 1).trim().isEmpty();
			if (whole && !AFTER_TO_DATE.matcher(m.substring(0, d.start())).find())
			{
				b.append(s, last, d.start()).append("TO_DATE(").append(d.group()).append(", 'DD-MON-YYYY')");
				last = d.end();
			}
		}
		return b.append(s.substring(last)).toString();
	}

	/** TRUNC(a) - TRUNC(b): Oracle gives the number of days, H2 an interval */
	private static String dateDifferences(String s)
	{
		for (int from = 0;;)
		{
			String m = mask(s);
			Matcher first = TRUNC.matcher(m);
			if (!first.find(from))
			{
				return s;
			}
			from = first.end();
			int end = close(m, first.end() - 1) + 1;
			Matcher second = MINUS_TRUNC.matcher(m).region(Math.max(end, 0), m.length());
			int last = end > 0 && second.lookingAt() ? close(m, second.end() - 1) + 1 : 0;
			if (last > 0 && !m.substring(0, first.start()).trim().matches("(?s).*[-+*/|]"))
			{
				String days = "EXTRACT(DAY FROM (" + s.substring(first.start(), last) + "))";
				s = s.substring(0, first.start()) + days + s.substring(last);
				from = first.start() + days.length();
			}
		}
	}

	/** DECODE(TO_CHAR(...), search, ...): Oracle compares the search values as text, H2 as dates */
	private static String decodeAsText(String[] a)
	{
		if (!a[0].toUpperCase(Locale.ROOT).startsWith("TO_CHAR"))
		{
			return null;
		}
		boolean changed = false;
		for (int i = 1; i + 1 < a.length; i += 2)
		{
			if (!literal(a[i]) && !a[i].equalsIgnoreCase("NULL") && !a[i].toUpperCase(Locale.ROOT).startsWith("TO_CHAR"))
			{
				a[i] = "TO_CHAR(" + a[i] + ")";
				changed = true;
			}
		}
		return changed ? "DECODE(" + String.join(", ", a) + ")" : null;
	}

	/** fn_rowsToString(CAST(COLLECT(x) AS varchar2_ntt), '', sep): the values of x joined with sep */
	private static String listagg(String[] a)
	{
		Matcher c = a.length == 3 ? COLLECT.matcher(a[0]) : null;
		return c != null && c.matches() ? "LISTAGG(" + c.group(1) + ", " + a[2] + ") WITHIN GROUP (ORDER BY " + c.group(1) + ")" : null;
	}

	/** MERGE ... USING (SELECT ? X, ... FROM DUAL): H2 cannot type a bare bind there */
	private static String mergeSource(String s)
	{
		String m = mask(s);
		Matcher using = MERGE_SOURCE.matcher(m);
		if (!using.find())
		{
			return s;
		}
		int open = using.end() - 1;
		int close = close(m, open);
		String source = replace(s.substring(open, close), SELECTED_BIND, b -> b.group(1) + b.group(2) + "CAST(? AS VARCHAR(4000))");
		return s.substring(0, open) + source + s.substring(close);
	}

	/** SELECT DISTINCT t.x AS y ... ORDER BY x: Oracle finds x among the selected columns, H2 wants y */
	private static String distinctOrder(String s)
	{
		List<Integer> starts = new ArrayList<Integer>();
		for (Matcher d = DISTINCT.matcher(mask(s)); d.find();)
		{
			starts.add(d.end());
		}
		for (int k = starts.size() - 1; k >= 0; k--)
		{
			// this query's text with the insides of nested parentheses blanked out
			String m = mask(s);
			int start = starts.get(k);
			StringBuilder t = new StringBuilder();
			for (int i = start, depth = 0; i < m.length() && depth >= 0; i++)
			{
				char c = m.charAt(i);
				depth += c == ')' ? -1 : 0;
				t.append(depth > 0 || depth < 0 ? ' ' : c);
				depth += c == '(' ? 1 : 0;
			}
			String top = t.toString().replaceAll("\\s+$", "");
			Matcher fo = FROM_ORDER.matcher(top);
			if (!fo.find())
			{
				continue;
			}
			Map<String, String> aliases = new HashMap<String, String>();
			for (String item : pieces(s, top, start, 0, fo.start()))
			{
				Matcher a = SELECTED.matcher(item.trim());
				if (a.matches())
				{
					aliases.putIfAbsent(a.group(1).toUpperCase(Locale.ROOT), a.group(2));
					aliases.put(a.group(2).toUpperCase(Locale.ROOT), a.group(2));
				}
			}
			StringBuilder order = new StringBuilder();
			boolean changed = false;
			for (String item : pieces(s, top, start, fo.end(), top.length()))
			{
				Matcher o = ORDER_NAME.matcher(item);
				String alias = o.matches() ? aliases.get(o.group(1).toUpperCase(Locale.ROOT)) : null;
				changed |= alias != null && !alias.equals(o.group(1));
				order.append(order.length() == 0 ? " " : ",").append(alias == null ? item.trim() : alias + (o.group(2) == null ? "" : o.group(2)));
			}
			s = !changed ? s : s.substring(0, start + fo.end()) + order + " " + s.substring(start + top.length());
		}
		return s;
	}

	/** the text of s between from and to (offsets from start), split at the commas of top */
	private static List<String> pieces(String s, String top, int start, int from, int to)
	{
		List<String> list = new ArrayList<String>();
		for (int i = from, last = from; i <= to; i++)
		{
			if (i == to || top.charAt(i) == ',')
			{
				list.add(s.substring(start + last, start + i));
				last = i + 1;
			}
		}
		return list;
	}

	/** DATE_TRUNC's unit for an Oracle TRUNC format: the month, the year, else the day */
	private static String unit(String format)
	{
		String f = format.substring(1, format.length() - 1).trim().toUpperCase(Locale.ROOT);
		return f.startsWith("MM") || f.startsWith("MON") ? "MONTH" : f.startsWith("Y") ? "YEAR" : "DAY";
	}

	static boolean literal(String text)
	{
		return text.length() > 1 && text.startsWith("'") && text.endsWith("'");
	}

	/**
	 * The text with the insides of literals, quoted names and comments blanked out, so that
	 * patterns see code only; positions are those of the text.
	 */
	static String mask(String s)
	{
		char[] c = s.toCharArray();
		for (int i = 0; i < c.length; i++)
		{
			if (c[i] == '\'' || c[i] == '"')
			{
				char q = c[i];
				for (i++; i < c.length && !(c[i] == q && (i + 1 == c.length || c[i + 1] != q)); i++)
				{
					if (c[i] == q)
					{
						c[i++] = ' ';
					}
					c[i] = ' ';
				}
			}
			else if (s.startsWith("--", i) || s.startsWith("/*", i))
			{
				int end = s.startsWith("--", i) ? s.indexOf('\n', i) : s.indexOf("*/", i + 2) + 2;
				for (end = end < i ? c.length : end; i < end; i++)
				{
					c[i] = ' ';
				}
				i--;
			}
		}
		return new String(c);
	}

	/** index of the parenthesis that closes the one at open, in masked text */
	static int close(String m, int open)
	{
		int depth = 0;
		for (int i = open; i < m.length(); i++)
		{
			if (m.charAt(i) == '(')
			{
				depth++;
			}
			else if (m.charAt(i) == ')' && --depth == 0)
			{
				return i;
			}
		}
		return -1;
	}

	/** each match of p (in code, not in literals) replaced by f's text */
	static String replace(String s, Pattern p, Function<Matcher, String> f)
	{
		Matcher m = p.matcher(mask(s));
		StringBuilder b = new StringBuilder();
		int last = 0;
		while (m.find())
		{
			b.append(s, last, m.start()).append(f.apply(m));
			last = m.end();
		}
		return b.append(s.substring(last)).toString();
	}

	/** each call name(args) for which f gives a text replaced by that text; f gets the arguments as written */
	static String calls(String s, String name, Function<String[], String> f)
	{
		Pattern p = Pattern.compile("\\b" + name + "\\s*\\(", CI);
		for (int from = 0;;)
		{
			String m = mask(s);
			Matcher call = p.matcher(m);
			if (!call.find(from))
			{
				return s;
			}
			int open = call.end() - 1;
			int close = close(m, open);
			from = call.start() + 1;
			if (close < 0)
			{
				continue;
			}
			List<String> args = new ArrayList<String>();
			int depth = 0;
			int start = open + 1;
			for (int i = open + 1; i < close; i++)
			{
				char c = m.charAt(i);
				depth += c == '(' ? 1 : c == ')' ? -1 : 0;
				if (c == ',' && depth == 0)
				{
					args.add(s.substring(start, i).trim());
					start = i + 1;
				}
			}
			args.add(s.substring(start, close).trim());
			String text = f.apply(args.toArray(new String[0]));
			if (text != null)
			{
				s = s.substring(0, call.start()) + text + s.substring(close + 1);
			}
		}
	}
}

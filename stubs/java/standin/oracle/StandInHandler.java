/*
 * Stand-in for the Oracle JDBC driver's connection and statements (Oracle is not available here):
 * proxies around H2's that pass every SQL text through OracleSql first, run executeQuery() on an
 * INSERT/UPDATE/DELETE/MERGE as an update that returns an empty ResultSet (as Oracle's driver
 * does), and report H2's unique-key and parent-key violations with Oracle's ORA-00001 and
 * ORA-02291 texts, which the application's error handling tests. Numbers read back as Oracle
 * gives them: no trailing zeros of the column's scale and no exponent (H2 gives 12.5000000000 or 1E+1).
 * Metadata asked for any schema looks in the connection's own: the other schemas stand in for
 * other databases (the db links'), whose tables Oracle's dictionary does not hold.
 */
package standin.oracle;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.h2.tools.SimpleResultSet;

final class StandInHandler implements InvocationHandler
{
	/** methods whose first String argument is SQL text */
	private static final Set<String> SQL_METHODS = new HashSet<String>(Arrays.asList("prepareStatement",
		"prepareCall", "execute", "executeQuery", "executeUpdate", "executeLargeUpdate", "addBatch"));

	/** the constraint named in H2's messages: "PORTAL.X_INDEX ON PORTAL.T(..." or "FK_X: PORTAL.T FOREIGN KEY..." */
	private static final Pattern UNIQUE = Pattern.compile("\"(.+?) ON ([^(\\s]+)");
	private static final Pattern PARENT = Pattern.compile("\"([^:\"]+): ([^.\\s]+)\\.");

	private final Object target;
	private final Connection raw;
	private Connection conn;
	private final boolean dml;

	private StandInHandler(Object target, Connection raw, Connection conn, boolean dml)
	{
		this.target = target;
		this.raw = raw;
		this.conn = conn;
		this.dml = dml;
	}

	static Connection wrap(Connection raw)
	{
		StandInHandler h = new StandInHandler(raw, raw, null, false);
		h.conn = (Connection) proxy(Connection.class, h);
		return h.conn;
	}

	private static Object proxy(Class<?> type, StandInHandler h)
	{
		return Proxy.newProxyInstance(StandInHandler.class.getClassLoader(), new Class<?>[] {type}, h);
	}

	public Object invoke(Object proxy, Method m, Object[] args) throws Throwable
	{
		String name = m.getName();
		boolean isDml = dml;
		if (name.equals("equals"))
		{
			return proxy == args[0];
		}
		if (name.equals("hashCode"))
		{
			return System.identityHashCode(proxy);
		}
		if (name.equals("getConnection") && target instanceof Statement)
		{
			return conn;
		}
		if (args != null && args.length > 0 && args[0] instanceof String && SQL_METHODS.contains(name))
		{
			OracleSql.Translated t = OracleSql.translate(raw, (String) args[0]);
			args[0] = t.sql;
			isDml = t.dml;
		}
		if (target instanceof DatabaseMetaData && args != null && args.length > 2 && args[1] == null && name.startsWith("get"))
		{
			args[1] = raw.getSchema();
		}
		if (target instanceof ResultSet && args != null && args.length == 1
			&& (name.equals("getObject") || name.equals("getString") || name.equals("getBigDecimal")))
		{
			Object value = ((ResultSet) target).getObject(args[0] instanceof String ? ((ResultSet) target).findColumn((String) args[0]) : (Integer) args[0]);
			if (value instanceof BigDecimal)
			{
				BigDecimal number = ((BigDecimal) value).stripTrailingZeros();
				number = number.scale() < 0 ? number.setScale(0) : number;
				return name.equals("getString") ? number.toPlainString() : number;
			}
		}
		try
		{
			if (name.equals("executeQuery") && isDml)
			{
				if (args == null)
				{
					((PreparedStatement) target).executeUpdate();
				}
				else
				{
					((Statement) target).executeUpdate((String) args[0]);
				}
				return new SimpleResultSet();
			}
			Object result = m.invoke(target, args);
			if (result == null && name.equals("getStatement") && target instanceof ResultSet)
			{
				// a metadata result set has a statement in Oracle's driver, which callers close
				return conn.createStatement();
			}
			if (result instanceof Statement && Statement.class.isAssignableFrom(m.getReturnType()))
			{
				return proxy(m.getReturnType(), new StandInHandler(result, raw, conn, isDml));
			}
			if (result instanceof DatabaseMetaData)
			{
				return proxy(DatabaseMetaData.class, new StandInHandler(result, raw, conn, false));
			}
			if (result instanceof ResultSet && m.getReturnType() == ResultSet.class)
			{
				return proxy(ResultSet.class, new StandInHandler(result, raw, conn, false));
			}
			return result;
		}
		catch (InvocationTargetException e)
		{
			throw oracleError(e.getCause());
		}
		catch (SQLException e)
		{
			throw oracleError(e);
		}
	}

	/** H2's unique-key and parent-key violations with the texts Oracle gives them; other errors unchanged */
	private static Throwable oracleError(Throwable t)
	{
		if (!(t instanceof SQLException))
		{
			return t;
		}
		SQLException e = (SQLException) t;
		String message = String.valueOf(e.getMessage());
		Matcher u = UNIQUE.matcher(message);
		if ("23505".equals(e.getSQLState()) && u.find())
		{
			String constraint = u.group(1).equals("PRIMARY KEY") ? u.group(2) : u.group(1);
			return new SQLException("ORA-00001: unique constraint (" + constraint + ") violated", "23000", 1, e);
		}
		Matcher p = PARENT.matcher(message);
		if ("23506".equals(e.getSQLState()) && p.find())
		{
			return new SQLException("ORA-02291: integrity constraint (" + p.group(2) + "." + p.group(1)
				+ ") violated - parent key not found", "23000", 2291, e);
		}
		return e;
	}
}

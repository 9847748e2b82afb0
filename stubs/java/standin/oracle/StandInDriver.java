/*
 * Stand-in for the Oracle JDBC driver (Oracle is not available here): a JDBC driver for URLs
 * jdbc:standin:<rest> that connects to H2 with jdbc:h2:<rest> and hands back a connection whose
 * SQL is first rewritten by OracleSql, so that the application's Oracle SQL runs on H2 unchanged.
 */
package standin.oracle;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class StandInDriver implements Driver
{
	private static final String PREFIX = "jdbc:standin:";

	static
	{
		try
		{
			DriverManager.registerDriver(new StandInDriver());
		}
		catch (SQLException e)
		{
			throw new ExceptionInInitializerError(e);
		}
	}

	public Connection connect(String url, Properties info) throws SQLException
	{
		if (url == null || !url.startsWith(PREFIX))
		{
			return null;
		}
		return StandInHandler.wrap(org.h2.Driver.load().connect("jdbc:h2:" + url.substring(PREFIX.length()), info));
	}

	public boolean acceptsURL(String url)
	{
		return url != null && url.startsWith(PREFIX);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
	{
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion()
	{
		return 1;
	}

	public int getMinorVersion()
	{
		return 0;
	}

	public boolean jdbcCompliant()
	{
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException
	{
		throw new SQLFeatureNotSupportedException();
	}
}

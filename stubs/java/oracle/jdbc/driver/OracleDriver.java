/*
 * Stand-in for the Oracle thin JDBC driver that the command-line programs load by name (Oracle is
 * not available here): whatever host, database and account a jdbc:oracle: URL and its properties
 * name, it connects to the stand-in database that the setting (system property) standin.oracle.url
 * names, with the account written in that URL.
 */
package oracle.jdbc.driver;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import standin.oracle.StandInDriver;

public class OracleDriver extends StandInDriver
{
	static
	{
		try
		{
			DriverManager.registerDriver(new OracleDriver());
		}
		catch (SQLException e)
		{
			throw new ExceptionInInitializerError(e);
		}
	}

	@Override
	public Connection connect(String url, Properties info) throws SQLException
	{
		return acceptsURL(url) ? super.connect(System.getProperty("standin.oracle.url"), new Properties()) : null;
	}

	@Override
	public boolean acceptsURL(String url)
	{
		return url != null && url.startsWith("jdbc:oracle:");
	}
}

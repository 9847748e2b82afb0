/*
 * Sets one new password for every user in the cca_user table, on each configured ActuateManager
 * volume and in the table's cca_user_net_id_pass column. It reads the server URL, credentials and
 * comma-separated volume list from the properties file and logs in one ActuateManager per volume.
 * It then walks the user rows, changing each user on every volume before updating the database
 * row. A failure for one user on one volume, or in one database update, is printed and counted
 * without stopping the run.
 */
package com.ralretra.intranet.calculationAppeals.util;

import com.ralretra.commissions.framework.io.PropertyFileReader;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

public class PasswordChanger
{
    public static final String PROPERTIES_FILE 
            = "/CCA.properties";

    public static void main(String[] args) throws Exception
    {
        PropertyFileReader reader = PropertyFileReader.getInstance();
        Properties prop = reader.getProperties(PROPERTIES_FILE);

        String actuateURL = prop.getProperty("actuate.url");
        String actuateUserID = prop.getProperty("actuate.user.id");
        String actuateUserPassword = prop.getProperty("actuate.user.password");

        // Only the URL and the volume list are checked; the user ID and password go to login as
        // read, possibly null.
        if (actuateURL == null)
            throw new RuntimeException("actuate.url not found in properties file " + PROPERTIES_FILE);

        String actuateVolumes = prop.getProperty("actuate.volumes");

        if (actuateVolumes == null)
            throw new RuntimeException("actuate.volumes not found in properties file " + PROPERTIES_FILE);

        // StringTokenizer skips empty tokens and does not trim, so "A,,B" gives two volumes and
        // "A, B" gives "A" and " B".
        StringTokenizer tok = new StringTokenizer(actuateVolumes, ",");
        List actuateManagers = new ArrayList();

        while (tok.hasMoreTokens())
        {
            ActuateManager am = new ActuateManager(actuateURL);
            am.setVolume(tok.nextToken());
            // Logins run outside any try block, so an exception from any login ends main before a
            // single password changes.
            am.login(actuateUserID, actuateUserPassword);

            actuateManagers.add(am);
        }


        Class clazz = Class.forName("oracle.jdbc.driver.OracleDriver");
        Driver driver = (Driver)clazz.newInstance();
        Properties p = new Properties();

        p.setProperty("user", "CCA_web_portal");
        p.setProperty("password", "DB_PASSWORD_PLACEHOLDER");

        Connection c = driver.connect("jdbc:oracle:thin:@203.0.113.10:1521:CCUA", p);

        ResultSet rs = c.createStatement().executeQuery("SELECT cca_user_net_id, app_login_id FROM cca_user");
        String webPortalPassword = "NEW_PASSWORD_PLACEHOLDER";
        String actuatePassword = webPortalPassword;
        int errorCount = 0;
        int rowCount = 0;
        

        // Timing starts after the logins and the user query, so the reported seconds cover only
        // the per-user loop; 2500 ms prints as 2.5.
        long time = System.currentTimeMillis();

        while (rs.next())
        {
            rowCount++;
            String userID = rs.getString("cca_user_net_id");
            String appLoginID = rs.getString("app_login_id");

            System.out.println("Changing passwords for [" + userID + "].");

            for (int i = 0; i < actuateManagers.size(); i++)
            {
                ActuateManager actuateManager = (ActuateManager)actuateManagers.get(i);

                try
                {
                    // Volumes are addressed by the application login ID, while the database row
                    // below is matched by net ID.
                    actuateManager.changePassword(appLoginID, actuatePassword);
                }
                catch (Exception e)
                {
                    System.out.println("Couldn't change password for user[" + userID + "] in volume [" + actuateManager.getVolume() + "].");
                    // Errors are counted per volume and per database update, so errorCount can
                    // exceed rowCount: with three volumes, one user can add four errors.
                    errorCount++;
                }
            }

            PreparedStatement s = null;
            try
            {
                // No commit is called, so each update takes effect through the JDBC default of
                // auto-commit on a new connection.
                s = c.prepareStatement("UPDATE cca_user SET cca_user_net_id_pass = ? "
                        + "WHERE cca_user_net_id = ?");
                s.setString(1, webPortalPassword);
                s.setString(2, userID);
                s.execute();
            }
            catch (Exception e)
            {
                System.out.println("Couldn't change password for user[" + userID + "] in web portal");
                errorCount++;
            }
            finally
            {
                if (s != null)
                {
                    try
                    {
                        s.close();
                    }
                    catch (Exception e)
                    {
                    }
                }
            }
        }

        c.close();

        System.out.println("Updated [" + rowCount + "] users.");
        System.out.println("Finished with [" + errorCount + "] errors.");
        System.out.println("time: " + ((System.currentTimeMillis() - time) / 1000.0) + " seconds.");
    }
}

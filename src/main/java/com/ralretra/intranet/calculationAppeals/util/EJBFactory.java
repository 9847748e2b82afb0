package com.ralretra.intranet.calculationAppeals.util;

import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManagerBean;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;

/**
 * Looks up the CCA EJBs through JNDI.
 */
public class EJBFactory {
	public static final String PROPERTIES_FILE = "/CCA.properties";

	/**
	 * This looks up the Calculation Appeals Manager by its global JNDI name.
	 * @return CalculationAppealsManager
	 */
	public static CalculationAppealsManager getCalculationAppealsManager() {
		try {

			String appName = "/portalapplication"; // there is no ".ear" in this (deployed ear name)
			String moduleName = "/web"; // there is no ".war" or ".jar" in this (deployed name of war or jar file)
			String fullFolderName = "";
			String distinctName = ""; // intentionally blank

			String beanName = "/" + CalculationAppealsManagerBean.class.getSimpleName(); // this is just the bean name, we add no other sufixes or prefixes.

			String remoteViewClassName = CalculationAppealsManagerBean.class.getName(); // the package and class name of the bean

			// Prepare JNDI properties
			Hashtable jndiProperties = new Hashtable();
			jndiProperties.put("java.naming.factory.url.pkgs", "org.jboss.ejb.client.naming");

			// set this to true if you want to use the remote JNDI protocol
			jndiProperties.put("jboss.naming.client.ejb.context", true);

			// Create a naming context
			Context context = new InitialContext(jndiProperties);
		
			// build the global lookup name
			String remoteName = "java:global" + appName + moduleName + beanName + "!" + remoteViewClassName ;
			return (CalculationAppealsManager) context.lookup(remoteName);
			
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.getMessage());	
		}
	}

}

/*
 * Stand-in for the in-house framework (not available here): reads properties files from the
 * classpath ("/CCA.properties") once each and keeps them.
 */
package com.ralretra.commissions.framework.io;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class PropertyFileReader
{
	private static final PropertyFileReader INSTANCE = new PropertyFileReader();

	private final Map<String, Properties> files = new HashMap<>();

	public static PropertyFileReader getInstance()
	{
		return INSTANCE;
	}

	public synchronized Properties getProperties(String path) throws IOException
	{
		Properties properties = files.get(path);
		if (properties == null)
		{
			try (InputStream in = PropertyFileReader.class.getResourceAsStream(path))
			{
				if (in == null)
				{
					throw new FileNotFoundException(path + " is not on the classpath");
				}
				properties = new Properties();
				properties.load(in);
			}
			files.put(path, properties);
		}
		return properties;
	}
}

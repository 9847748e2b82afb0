/*
 * Stand-in for the in-house framework (not available here): a multipart/form-data request, parsed
 * with Apache Commons FileUpload. Each uploaded file is saved under its own name in a new folder
 * of the temporary directory; form fields read as parameters after those of the request itself.
 */
package com.ralretra.commissions.framework.web.servlet.util;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

public class MultipartRequestHandler extends HttpServletRequestWrapper
{
	private final Map<String, List<String>> fields = new LinkedHashMap<>();
	private final Map<String, File> files = new HashMap<>();
	private final Map<String, String> originalNames = new HashMap<>();

	public static boolean isMultipart(HttpServletRequest request)
	{
		return ServletFileUpload.isMultipartContent(request);
	}

	public MultipartRequestHandler(HttpServletRequest request) throws Exception
	{
		super(request);
		for (FileItem item : new ServletFileUpload(new DiskFileItemFactory()).parseRequest(request))
		{
			if (item.isFormField())
			{
				fields.computeIfAbsent(item.getFieldName(), k -> new ArrayList<>()).add(item.getString("UTF-8"));
			}
			else if (item.getName() != null && item.getName().length() > 0)
			{
				final String name = new File(item.getName().replace('\\', '/')).getName();
				final File file = new File(Files.createTempDirectory("upload").toFile(), name);
				item.write(file);
				files.put(item.getFieldName(), file);
				originalNames.put(item.getFieldName(), name);
			}
		}
	}

	/** The uploaded file of the field, or null when no file was chosen. */
	public File getFile(String fieldName)
	{
		return files.get(fieldName);
	}

	/** The file's name on the user's machine, without its folder. */
	public String getFileOriginalName(String fieldName)
	{
		return originalNames.get(fieldName);
	}

	@Override
	public String getParameter(String name)
	{
		final String[] values = getParameterValues(name);
		return values == null ? null : values[0];
	}

	@Override
	public String[] getParameterValues(String name)
	{
		final String[] values = super.getParameterValues(name);
		if (values != null || !fields.containsKey(name))
		{
			return values;
		}
		return fields.get(name).toArray(new String[0]);
	}

	@Override
	public Map<String, String[]> getParameterMap()
	{
		final Map<String, String[]> map = new LinkedHashMap<>();
		for (String name : Collections.list(getParameterNames()))
		{
			map.put(name, getParameterValues(name));
		}
		return map;
	}

	@Override
	public Enumeration<String> getParameterNames()
	{
		final List<String> names = new ArrayList<>(fields.keySet());
		for (String name : Collections.list(super.getParameterNames()))
		{
			if (!names.contains(name))
			{
				names.add(name);
			}
		}
		return Collections.enumeration(names);
	}
}

/*
 * Stand-in for the servlet wrapper (not available here): a filter that runs the request processors
 * named in its "processors" init parameter around each request. An init parameter
 * "<SimpleClassName>.<Property>" is handed to that processor's set<Property>(String) before use.
 */
package com.evdaro.servletwrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public class RequestProcessorFilter implements Filter
{
	private final List<RequestProcessor> processors = new ArrayList<>();

	public void init(FilterConfig config) throws ServletException
	{
		try
		{
			for (String name : config.getInitParameter("processors").split(","))
			{
				final Class<?> type = Class.forName(name.trim());
				final RequestProcessor processor = (RequestProcessor) type.getConstructor().newInstance();
				for (String param : Collections.list(config.getInitParameterNames()))
				{
					if (param.startsWith(type.getSimpleName() + "."))
					{
						type.getMethod("set" + param.substring(type.getSimpleName().length() + 1), String.class)
								.invoke(processor, config.getInitParameter(param));
					}
				}
				processors.add(processor);
			}
		}
		catch (ReflectiveOperationException e)
		{
			throw new ServletException(e);
		}
	}

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException
	{
		final List<RequestProcessor> active = new ArrayList<>();
		try
		{
			for (RequestProcessor processor : processors)
			{
				if (processor.shouldProcessRequest(request))
				{
					processor.preProcessRequest(request);
					active.add(processor);
				}
			}
			chain.doFilter(request, response);
			for (RequestProcessor processor : active)
			{
				processor.postProcessRequest(request);
			}
		}
		catch (IOException | ServletException | RuntimeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new ServletException(e);
		}
	}

	public void destroy()
	{
	}
}

/*
 * Stand-in for the in-house framework (not available here): what a command sees of its request.
 * The data request is the parsed multipart request for an upload, else the container's request.
 */
package com.ralretra.commissions.framework.web.servlet.command;

import com.ralretra.commissions.framework.web.servlet.util.MultipartRequestHandler;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class RequestManager
{
	private final HttpServletRequest actualRequest;
	private final HttpServletRequest dataRequest;
	private final HttpServletResponse response;

	public RequestManager(HttpServletRequest actualRequest, HttpServletRequest dataRequest, HttpServletResponse response)
	{
		this.actualRequest = actualRequest;
		this.dataRequest = dataRequest;
		this.response = response;
	}

	public HttpServletRequest getRequest()
	{
		return dataRequest;
	}

	public HttpServletRequest getDataRequest()
	{
		return dataRequest;
	}

	public HttpServletRequest getActualRequest()
	{
		return actualRequest;
	}

	public HttpServletResponse getResponse()
	{
		return response;
	}

	public HttpSession getSession()
	{
		return actualRequest.getSession(true);
	}

	public boolean isDataRequestInstanceOfMultipartRequestHandler()
	{
		return dataRequest instanceof MultipartRequestHandler;
	}

	/**
	 * Forwards on the server to a page or to the servlet; a path without a leading "/" is taken
	 * from the context root. Once a page has answered, a later forward is ignored.
	 */
	public void forwardTo(String path) throws IOException, ServletException
	{
		if (response.isCommitted())
		{
			return;
		}
		dataRequest.getRequestDispatcher(path.startsWith("/") ? path : "/" + path).forward(dataRequest, response);
	}
}

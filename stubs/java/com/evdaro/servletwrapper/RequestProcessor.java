/*
 * Stand-in for the servlet wrapper's interface (not available here): work done around each request;
 * RequestProcessorFilter calls it.
 */
package com.evdaro.servletwrapper;

import javax.servlet.ServletRequest;

public interface RequestProcessor
{
	boolean shouldProcessRequest(ServletRequest request) throws Exception;

	void preProcessRequest(ServletRequest request) throws Exception;

	void postProcessRequest(ServletRequest request) throws Exception;
}

/*
 * Measures how long requests have been running. Each request's start time is stored when
 * processing begins and removed when it ends, so the map holds only requests still in flight.
 * getExecutionTime and getAllRequests read that map, and the first instance constructed is kept in
 * a static field so getSingleton can reach it.
 */
package com.ralretra.intranet.calculationAppeals.presentation.wrapper;

import com.evdaro.servletwrapper.RequestProcessor;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

/**
 * Tracks pending requests and the time each one has been executing.
 */
public class CommandExecutionTimeRequestProcessor implements RequestProcessor {

    /**
     * Set by the first constructor call only and stays null until an instance exists.
     */
    static CommandExecutionTimeRequestProcessor singleton = null;

    /**
     * Maps each pending request to its start time in milliseconds. Weak keys let an entry go once
     * the request object is otherwise unreachable.
     */
    Map pendingRequestsMap = Collections.synchronizedMap(new WeakHashMap());

    public CommandExecutionTimeRequestProcessor() {
        if(singleton == null)
            singleton = this;
    }

    public boolean shouldProcessRequest(ServletRequest r) throws Exception
    {
        return true;
    }

    public void preProcessRequest(ServletRequest r) throws Exception
    {
        // For example, a request stored at 1000 ms and queried at 1250 ms reports 250 from
        // getExecutionTime.
        pendingRequestsMap.put(r, new Long(System.currentTimeMillis()));
    }

    public void postProcessRequest(ServletRequest r) throws Exception
    {
        pendingRequestsMap.remove(r);
    }

    public long getExecutionTime(ServletRequest r) {
        // r must still be pending; otherwise get returns null and the longValue call throws
        // NullPointerException.
        return System.currentTimeMillis() - ((Long) pendingRequestsMap.get(r)).longValue();
    }

    public HttpServletRequest[] getAllRequests() {
        // A synchronized map uses itself as the lock, so holding it keeps the size and the
        // iteration consistent while other threads put and remove entries.
        synchronized(pendingRequestsMap) {
            int count = pendingRequestsMap.size();
            HttpServletRequest[] requests = new HttpServletRequest[count];

            int index = 0;
            for(Iterator i = getRequestsIterator(); i.hasNext(); ) {
                requests[index++] = (HttpServletRequest) i.next();
            }

            return requests;
        }
    }

    public Iterator getRequestsIterator() {
        // The returned iterator is not synchronized, so callers outside getAllRequests must hold
        // the map's lock while they use it.
        return pendingRequestsMap.keySet().iterator();
    }

    public static CommandExecutionTimeRequestProcessor getSingleton() {
        return singleton;
    }
}

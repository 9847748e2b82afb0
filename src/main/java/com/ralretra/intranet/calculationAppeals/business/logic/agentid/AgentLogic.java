/*
 * Each public method borrows a connection from the injected data source, passes it with the
 * caller's arguments to the matching AgentDAO call, and lets try-with-resources close it once the
 * call returns or throws. Lookup methods wrap the DAO's result in DBSearchResults, while the
 * assignment methods return the DAO's String unchanged. No state is shared between calls beyond
 * the DAO instance and the data source. dtSrc is assigned only by container injection, so a call
 * on an instance the container did not create fails with a NullPointerException.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.agentid;

import com.ralretra.commissions.framework.beans.DBSearchResults;
import com.ralretra.commissions.framework.beans.SearchResults;

import java.sql.Connection;
import java.util.HashMap;

import javax.annotation.Resource;
import javax.sql.DataSource;

/**
 * This is a wrapper class that will implement the connection management in one
 * place for the agent ID module.
 *
 */
public class AgentLogic
{
	/**
	 * One DAO instance serves every call, and each call hands it a fresh connection.
	 */
	AgentDAO dao = new AgentDAO();

	@Resource(mappedName="java:jboss/datasources/PortalDataSource")
	private DataSource dtSrc;

    public SearchResults getVendor(
                String vendorName)
        throws Exception
    {
    	// The return expression, including the DBSearchResults constructor, runs before the
    	// connection is closed; any exception from getConnection or the DAO reaches the caller
    	// after the close.
    	try  (Connection c = dtSrc.getConnection()) {
    		return new DBSearchResults(dao.getVendor(c, vendorName));
    	} 
    }

    public SearchResults getRep(
                String repName)
        throws Exception
    {
    	try (Connection c = dtSrc.getConnection()) {
    		return new DBSearchResults(dao.getRep(c, repName));
    	} 
    }

    public SearchResults getAgentInfo(
                HashMap queryParam)
        throws Exception
    {
    	try (Connection c = dtSrc.getConnection()) {
    		return new DBSearchResults(dao.getAgentInfo(c, queryParam));
    	} 
    }

    public SearchResults getAgentCode(
                String agentCode)
        throws Exception
    {
    	try (Connection c = dtSrc.getConnection()) {
    		return new DBSearchResults(dao.getAgentCode(c, agentCode));
    	} 
    }

    public String newAssignment(
                String  vendorName,
                String  agentCode,
                String  startDate,
                String  endDate,
                String  vendorRepInd,
                String  user)
       throws Exception
    {
    	try (Connection c = dtSrc.getConnection()) {
    		return dao.newAssignment(c, vendorName, agentCode, startDate,
                    endDate, vendorRepInd,  user);
    	} 
    }

    /**
     * Both arrays go to the DAO untouched; how entries of checkedAssignments and endDate
     * correspond is decided there.
     */
    public String endDateAssignment(
                String  checkedAssignments[],
                String  dealer_ind,
                String  user,
                String  endDate[])
       throws Exception
    {
    	try (Connection c = dtSrc.getConnection()) {
    		return dao.endDateAssignment(c, checkedAssignments, dealer_ind,  user, endDate);
    	} 
    }

    public String reassignAssignment(
                String  selectedAgent[],
                String  currVendorRep,
                String  currentStartDate[],
                String  reasVendorRep,
                String  reasStartDate,
                String  endDate,
                String  dealer_ind,
                String  user)
       throws Exception
    {
    	try (Connection c = dtSrc.getConnection()) {
    		return dao.reassignAssignment(c, selectedAgent,
                                    currVendorRep,
                                    currentStartDate,
                                    reasVendorRep,
                                    reasStartDate,
                                    endDate,
                                    dealer_ind,
                                    user);
    	} 
    }

}

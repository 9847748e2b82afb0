/*
 * Each method borrows a connection from the injected data source, runs one AppealsDAO call with
 * it, and closes it through try-with-resources. Lists come back exactly as the DAO returns them,
 * and getAppeals wraps the DAO's ResultSet in DBSearchResults before the connection closes.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.appeals;

import com.ralretra.commissions.framework.beans.DBSearchResults;
import com.ralretra.commissions.framework.beans.SearchResults;

import java.sql.Connection;
import java.util.List;

import javax.annotation.Resource;
import javax.sql.DataSource;

public class AppealsLogic {

	AppealsDAO dao = new AppealsDAO();
	
	@Resource(mappedName="java:jboss/datasources/PortalDataSource")
	private DataSource dtSrc;
	
	public List getUserBatches (
		    String userId, String userType)
		     throws Exception {		
		try (Connection c = dtSrc.getConnection()) {		       
		        return dao.getUserBatches(c, userId, userType);
		}   
		
	}

    public List getSetOfRecords(
                String batchId)
        throws Exception {
    	try (Connection c = dtSrc.getConnection()) {		       
	        return dao.getSetOfRecords(c, batchId);
    	} 
    }
    
    /**
     * The list elements must be String arrays in the layout AppealsDAO.loadAppeals reads.
     */
    public void loadQAppeals(
            List appeals,
            String batchId,
            String userId)
     throws Exception {
    	try (Connection c = dtSrc.getConnection()) {		       
    		 dao.loadAppeals(c, appeals, batchId, userId);
        } 
    }
    
    public SearchResults getAppeals(
            String recType,
            String batchId,
            String setOfRec)
      throws Exception {
    	try (Connection c = dtSrc.getConnection()) {		       
    		return new DBSearchResults(dao.getAppeals(c, recType, batchId, setOfRec));
        } 
    }
}

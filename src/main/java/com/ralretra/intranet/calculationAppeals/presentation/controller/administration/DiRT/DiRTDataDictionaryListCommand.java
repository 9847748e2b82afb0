package com.ralretra.intranet.calculationAppeals.presentation.controller.administration.DiRT;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.util.CCAStaticMethods;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

/**
 * This class implements the Command interface and defines a method to
 * call command via the Calculation Appeals Info Bean.
 * 
 */
public class DiRTDataDictionaryListCommand implements Command {
	
	/* 
	 * @see com.ralretra.commissions.framework.web.servlet.command.Command#runCommand(com.ralretra.commissions.framework.web.servlet.command.RequestManager)
	 */
	public boolean runCommand(RequestManager rm) throws Exception {
		
		// Reference to Calculation appeals Information Bean
		CalculationAppealsManager ejb = 
			EJBFactory.getCalculationAppealsManager();
		
		String sortSQL = "";
    	String sortDirection = "ASC" ;
    	String nextSortDirection = "DESC";
		
		// Get page request from request object
		HttpServletRequest req = rm.getDataRequest();	

		if(CCAStaticMethods.isEmpty(req.getParameter("ScrollX"))){
			req.setAttribute("ScrollX", "0");
			req.setAttribute("ScrollY", "0");			
	    }else{  
        	if (req.getAttribute("ScrollX") != null && req.getAttribute("ScrollX").toString().length() > 0){
        		//Get current position of scroll bar
        		req.setAttribute("ScrollX", req.getAttribute("ScrollX").toString());
		 		req.setAttribute("ScrollY", req.getAttribute("ScrollY").toString());
	    	}else{
	    		//Scroll bar default position
	    		req.setAttribute("ScrollX", "0");
				req.setAttribute("ScrollY", "0");				
	    	}
	    }	
		
		//Get sort direction
    	if(req.getParameter("SortDir") != null && !req.getParameter("SortDir").equals("")){
	    	//the user sorted column already.
	    	if(req.getParameter("SortDir").equals("ASC"))
	    	{
	    		// Sort by ASC
	    		sortDirection = "ASC";
	    		nextSortDirection = "DESC";
	    	}else{
	    		// Sort by DESC
	    		sortDirection = "DESC";
	    		nextSortDirection = "ASC";   
	    	}
	    }else{
    		nextSortDirection = "ASC";
	    }
    	
    	if(req.getParameter("Type") != null && 
    	   req.getParameter("Type").equals("Sort") && req.getParameter("Reset") == null)
    	{
    		//the case after user sorted column.
    		if (req.getParameter("Reset") == null) 
    		{
        		sortSQL = "BUSINESS_NAME ";
    		}

    	}
		
		ArrayList arrayItem = new ArrayList(ejb.getDDList(sortSQL, sortDirection));
		req.setAttribute("DictionaryList", arrayItem);

		req.setAttribute("SortDirection", nextSortDirection);		
		rm.forwardTo("administration/DiRT/DiRTDataDictionary.jsp");		
		return true;
		
	}

}

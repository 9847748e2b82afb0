/*
 * Streams a stored compensation guide or estimator file straight to the browser. It loads the item
 * by the numeric SK and OperationType parameters, picks a Word or Excel content type and file
 * name, and writes the item's bytes as the response body.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.administration.CompensationEstimator;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.CompGuideEstimator;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import javax.servlet.ServletOutputStream;

public class ViewBlobCommand implements Command {

	public boolean runCommand(RequestManager rm) throws Exception 
	{
		// Gets Calc Appeals bean
		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
		CompGuideEstimator item = ejb.getCompGuideEstimator(Integer.parseInt(rm.getRequest().getParameter("SK")),
		rm.getRequest().getParameter("OperationType"));
		String fileName = null;
		byte[] blobArr = item.getCompGuide();
		
		// Only a Filetype of exactly "word" gets the Word type; any other value is sent as Excel.
		if(rm.getRequest().getParameter("Filetype").equals("word")){
			rm.getResponse().setContentType("application/msword");
			fileName="Compensation_Guide.doc";
        }else {
        	rm.getResponse().setContentType("application/vnd.ms-excel");
        	fileName="Estimator.xls";
        }
		rm.getResponse().setHeader("content-disposition","filename="+fileName);
		ServletOutputStream servletOut = rm.getResponse().getOutputStream(); 
		servletOut.write(blobArr);
		// Closing the output stream completes the response, so nothing is forwarded afterwards.
		servletOut.close(); 
		
		return true;
	}
}

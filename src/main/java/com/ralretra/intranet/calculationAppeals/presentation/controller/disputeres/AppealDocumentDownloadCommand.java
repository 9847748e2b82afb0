/*
 * Streams one stored appeal document to the browser as a file download. The request's Key
 * parameter is used twice: once to fetch the document item that supplies the file name and
 * extension, and once to read the file bytes. Write errors are caught, so the command returns true
 * either way.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.disputeres;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.disputeres.AppealDocumentItem;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.net.SocketException;

import javax.servlet.ServletOutputStream;

public class AppealDocumentDownloadCommand implements Command{

	/**
	 * 
	 * Gets back the BLOB, which is the document in byte[] format that we want
	 * to deliver to the Content-Disposition in the response
	 * 
	 */
	public boolean runCommand(RequestManager rm) throws Exception {
		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
		AppealDocumentItem aDocItem = ejb.getAppealDocumentItem(rm.getRequest().getParameter("Key"));
		// The table, content column and key column are passed by name, so they must match the
		// database schema.
		byte[] blobArr = ejb.getBlobAsByteArray("APPEAL_FINAL_DOCUMENT", "FILE_CONTENT", "APPEAL_FINAL_DOCUMENT_SK", rm.getRequest().getParameter("Key"));
		rm.getResponse().setContentType("application/octet-stream");
		// The name and extension are joined with a dot, so "report" and "pdf" give
		// "attachment;filename=report.pdf".
		rm.getResponse().setHeader("content-disposition","attachment;filename=" + aDocItem.getPhysicalFileName()+"."+aDocItem.getPhysicalFileExt());
		ServletOutputStream servletOut = rm.getResponse().getOutputStream();
		
		try{
			servletOut.write(blobArr);
			servletOut.flush();
			servletOut.close();
		} catch (Exception e){

			// A dropped client connection is not worth logging
			if (!(e.getCause() instanceof SocketException)) {
				// Exceptions whose cause is a SocketException are not printed.
				e.printStackTrace();
			}
		}
		
		return true;
	}
}

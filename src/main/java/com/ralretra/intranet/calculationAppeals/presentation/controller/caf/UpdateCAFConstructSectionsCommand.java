/*
 * Applies edits from a construct-section table. Each parameter whose name starts with "id" holds a
 * section id, and that id keys companion parameters for editable, availability, name and class.
 * Negative ids insert new sections, non-negative editable ones are updated, and non-editable ones
 * only change availability.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.caf;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

public class UpdateCAFConstructSectionsCommand implements Command {
	/**
	 * @see com.ralretra.commissions.framework.web.servlet.command.Command#runCommand(com.ralretra.commissions.framework.web.servlet.command.RequestManager)
	 */
	public boolean runCommand(RequestManager rm) throws Exception{
		HttpServletRequest request = rm.getRequest();
		
		UserProfile user = (UserProfile)rm.getSession().getAttribute("UserProfile");
		
		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
		
		int id; 
		boolean editable;
		boolean availableForNewCAFs;
		String name;
		String className;
		
		Enumeration enumer = request.getParameterNames();
		
		while (enumer.hasMoreElements()){
			String key = (String)enumer.nextElement();

			// Any parameter name beginning with "id" matches, and its value must parse as an
			// integer.
			if (key.startsWith("id")){
				id = Integer.parseInt(request.getParameter(key));
				// Only the exact value "Y" counts as editable, while availability is a presence
				// test, so any submitted value, even an empty one, means available.
				editable = "Y".equals(request.getParameter("editable:" + id));
				availableForNewCAFs = request.getParameter("aval_for_new_cafs:" + id) != null;
			
				if (editable){	
					name = request.getParameter("caf_cnstrct_sect_nme:" + id);
					className = request.getParameter("caf_cnstrct_sect_class_nme:" + id);
					
					// A negative id only links a new row's companion parameters; the insert call
					// does not receive it.
					if (id < 0){ //new one
						
						ejb.insertCAFConstructSection(name, className, availableForNewCAFs, user.getUserID());
					}else{ //update
						ejb.updateCAFConstructSection(id, name, className, availableForNewCAFs, user.getUserID());
					}
				}else{
					// For a non-editable row the name and class parameters are ignored.
					ejb.updateCAFConstructSectionAvailability(id, availableForNewCAFs, user.getUserID());
				}
			}
		}
		
		return true;
	}
}

/*
 * Rebuilds a CAF's section layout from the form. caf_main_sk and actv_dt fill the CAF. Each of 26
 * slots, "section:0" to "section:25", carries "constructId:className". Slots whose id is -1 are
 * skipped; the others instantiate the named CAFSection subclass. The result is saved with the user
 * id.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.caf;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.logic.caf.CAF;
import com.ralretra.intranet.calculationAppeals.business.logic.caf.CAFSection;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.CCADate;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import javax.servlet.http.HttpServletRequest;

public class SaveCAFCommand implements Command {
	/**
	 * @see com.ralretra.commissions.framework.web.servlet.command.Command#runCommand(com.ralretra.commissions.framework.web.servlet.command.RequestManager)
	 */
	public boolean runCommand(RequestManager rm) throws Exception{
		HttpServletRequest request = rm.getRequest();
		
		CAF caf = new CAF();
		
		caf.setCAFID(Integer.parseInt(request.getParameter("caf_main_sk")));
		caf.setActivationDate(new CCADate(request.getParameter("actv_dt")));
		
		String value;
		int separatorIndex;
		int cafConstructSectionID;
		
		// The slot count is fixed at 26; a missing slot parameter leaves value null, and indexOf
		// then throws.
		for (int sectionIndex = 0; sectionIndex < 26; sectionIndex++){
			value = request.getParameter("section:" + sectionIndex);
			// Splits at the first colon: "12:SomeSection" gives construct id 12 and class name
			// "SomeSection"; with no colon the index is -1 and substring throws.
			separatorIndex = value.indexOf(':');
			cafConstructSectionID = Integer.parseInt(value.substring(0, separatorIndex));
			
			// -1 marks an empty slot, which adds no section.
			if (cafConstructSectionID != -1){
				// The class is loaded without initializing it. asSubclass throws if the class is
				// not a CAFSection, and newInstance needs an accessible no-argument constructor.
				CAFSection section = (CAFSection)(Class.forName(value.substring(separatorIndex + 1), false, SaveCAFCommand.class.getClassLoader()).asSubclass(CAFSection.class).newInstance());
				
				section.setCAFConstructSectionID(cafConstructSectionID);
				// The slot's position becomes the section id.
				section.setCAFSectionID(sectionIndex);
				
				caf.addCAFSection(section);
			}
		}
		
		UserProfile user = (UserProfile)rm.getSession().getAttribute("UserProfile");
		
		EJBFactory.getCalculationAppealsManager().saveCAFData(caf, user.getUserID());
		
		return true;
	}
}

/*
 * Builds a CAF's sections from the form in two passes over the parameter names. The first pass
 * creates one section per "section_<id>_classname" key, using the named class. The second pass
 * gives each other "section_<id>_<field>" key's value to that section's field. Since parameter
 * order is not fixed, every section must exist before any field is set, which is why the passes
 * are split.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.caf;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.logic.caf.CAF;
import com.ralretra.intranet.calculationAppeals.business.logic.caf.CAFSection;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

public class SaveCAFSectionsCommand implements Command {
	/**
	 * @see com.ralretra.commissions.framework.web.servlet.command.Command#runCommand(com.ralretra.commissions.framework.web.servlet.command.RequestManager)
	 */
	public boolean runCommand(RequestManager rm) throws Exception{
		HttpServletRequest request = rm.getRequest();
		
		CAF caf = new CAF();
		
		caf.setCAFID(Integer.parseInt(request.getParameter("caf_main_sk")));
				
		String key;
		Enumeration enumer = request.getParameterNames();
		int firstUnderscore;
		int lastUnderscore;
		int sectionID;
		
		//first pass - make section objects with correct subclasses
		while (enumer.hasMoreElements()){
			key = (String)enumer.nextElement();

			// For "section_3_classname" the first underscore is at 7 and the last at 9, so
			// substring(8, 9) gives id 3.
			if (key.startsWith("section_") && key.endsWith("classname")){
				firstUnderscore = key.indexOf('_');
				lastUnderscore = key.lastIndexOf('_');
				sectionID = Integer.parseInt(key.substring(firstUnderscore + 1, lastUnderscore));
				
				// The class named in the parameter value is loaded without initializing it. It
				// must be a CAFSection subclass with an accessible no-argument constructor.
				CAFSection section = (CAFSection)(Class.forName(request.getParameter(key), false, SaveCAFSectionsCommand.class.getClassLoader()).asSubclass(CAFSection.class).newInstance());
				section.setCAFSectionID(sectionID);

				caf.addCAFSection(section);
			}
		}
		
		// A fresh enumeration is needed because the first one is already used up.
		enumer = request.getParameterNames();
		
		//second pass - fill the data
		while (enumer.hasMoreElements()){
			key = (String)enumer.nextElement();

			// The field name is the text after the last underscore, so "section_3_rate" sets field
			// "rate" on section 3; a field name containing an underscore would be split wrongly.
			if (key.startsWith("section_") && !key.endsWith("classname")){
				firstUnderscore = key.indexOf('_');
				lastUnderscore = key.lastIndexOf('_');
				sectionID = Integer.parseInt(key.substring(firstUnderscore + 1, lastUnderscore));
				// Looks up the section created in the first pass for this id.
				CAFSection section = caf.getCAFSection(sectionID);
				section.setFieldValue(key.substring(lastUnderscore + 1), request.getParameter(key));
			}
		}
		
		UserProfile user = (UserProfile)rm.getSession().getAttribute("UserProfile");
		
		EJBFactory.getCalculationAppealsManager().saveCAFSectionData(caf, user.getUserID());
		
		return true;
	}
}

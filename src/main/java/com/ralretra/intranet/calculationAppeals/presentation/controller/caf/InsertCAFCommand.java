/*
 * Records the session user against a CAF with an effective date, along with the user's supervisor
 * when one exists. It also keeps in the profile the CAF with the latest effective date seen so
 * far.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.caf;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.CCADate;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

public class InsertCAFCommand implements Command {
	/**
	 * @see com.ralretra.commissions.framework.web.servlet.command.Command#runCommand(com.ralretra.commissions.framework.web.servlet.command.RequestManager)
	 */
	public boolean runCommand(RequestManager rm) throws Exception{
		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
		int cafMainSK = Integer.parseInt(rm.getRequest().getParameter("caf_main_sk"));
		UserProfile user = (UserProfile)rm.getSession().getAttribute("UserProfile");
		
		CCADate eff_dt = new CCADate(rm.getRequest().getParameter("eff_dt"));
		
		// The first insert always sets the date, since it starts null. After that, only a strictly
		// later date replaces both date and key: with D1 stored, a later eff_dt wins, while an
		// equal or earlier one leaves D1 and its key.
		if(user.getCAFEffectiveDate() == null || eff_dt.after(user.getCAFEffectiveDate()))
		{
			user.setCAFEffectiveDate(eff_dt);
			//save caf id for reference later
			user.setCAFSK(cafMainSK);
		}

		// With no supervisor, both supervisor arguments to insertCAF become null.
		UserProfile supervisor = ejb.getSupervisor(user.getUserID());
		
		ejb.insertCAF(cafMainSK,user.getUserID(),user.getPositionID(), supervisor == null ? null : supervisor.getUserID(), supervisor == null ? null : supervisor.getPositionID(),eff_dt);
		
		// Writes the changed profile back to the session so later requests, such as the
		// explanation-sheet fallback, see the new key.
		rm.getSession().setAttribute("UserProfile",user);
		
		return true;
	}
}

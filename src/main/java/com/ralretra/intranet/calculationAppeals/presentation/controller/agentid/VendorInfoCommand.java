package com.ralretra.intranet.calculationAppeals.presentation.controller.agentid;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

public class VendorInfoCommand implements Command {

    /**
     * This method will extract parameter vendorName from the request, find
     * the details of the vendor and forward to VendorInfo.jsp
     */
    @Override
    public boolean runCommand(RequestManager rm) throws Exception {

        CalculationAppealsManager ejb;
        ejb = EJBFactory.getCalculationAppealsManager();

        String vendorName = rm.getRequest().getParameter("vendorName");

        if (vendorName != null) {
            rm.getRequest().setAttribute("list", ejb.getVendor(vendorName));
        }

        //forward to VendorInfo.jsp
        rm.forwardTo("/agentid/VendorInfo.jsp");

        return true;


    }
}

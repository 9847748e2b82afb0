package com.ralretra.intranet.calculationAppeals.presentation.controller.forms;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;

public class AddCAFCommand implements Command 
{
    public AddCAFCommand() 
    {
    }

    /**
     * The Basic RunCommand Method.  Gets called by the Request Manager.
     * 
     * @param rm The Request Manager
     * @return True when the front controller needs to be rerun, false
     * otherwise.
     * @exception Exception When ever there's a problem and the transaction needs to be aborted.
     */
    public boolean runCommand(RequestManager rm) throws Exception 
    {
        return true;
    }
}

/*
 * Holds a vendor name that stays null until code in the same package sets the field, and getVendor
 * reads it back.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.agentid;

public class Agentid
{
    String vendorName        = null;

	public Agentid()
	{
	}

	public String getVendor()
    {
		return this.vendorName;
    }		
}

/*
 * Hashtable of FormListItem values keyed by submitter id. Adding under an existing id replaces the
 * earlier item, and getFormListItem returns null when the id is absent. Hashtable rejects null
 * keys and values with NullPointerException.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.forms;

import java.util.Hashtable;

/**
 * This is a data object
 *
 */
public class FormList extends Hashtable
{
    public boolean hasFormListItem(String submitterID)
    {
		if (this.containsKey(submitterID))
	    	return true;
		else
	    	return false;
    }

    public void addFormListItem(String submitterID, FormListItem formListItem)
    {
		this.put(submitterID,formListItem);
    }
	    
    public FormListItem getFormListItem(String submitterID)
    {
		FormListItem formListItem;
		formListItem = (FormListItem) this.get(submitterID);
		return formListItem;
    }
}

/*
 * Prepares the SPIF search page. It loads the attribute mappings from the appeals manager bean and
 * stores them in the session as attrMap. It then puts a sorted list of searchable field names,
 * plus the event type, channel and detail dealer type lists, on the request before forwarding to
 * SearchSPIF.jsp.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.administration.SPIF;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.SPIF.AttributeMappingDTO;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class SearchSPIFCommand implements Command {

	@Override
	public boolean runCommand(RequestManager rm) throws Exception {
		CalculationAppealsManager ejb = EJBFactory
				.getCalculationAppealsManager();

		// get list of attribute mapping from database; it is kept in the session
		Map<String, AttributeMappingDTO> tmpMap = ejb
				.fetchAllAttributeMapping("mapping.display_order, mapvalue.spif_attribute_value_sk");

		// sorted list of searchable field names
		ArrayList<String> lstSearchFields = createSearchFieldList(tmpMap);

		rm.getSession().setAttribute("attrMap", tmpMap);
		rm.getActualRequest().setAttribute("searchFieldList", lstSearchFields);
		rm.getActualRequest().setAttribute("eventtypeList",
				ejb.getPosFunctnVar("EVENTTYPE", "pos_fnctn_var_strng"));
		rm.getActualRequest().setAttribute("channelList",
				ejb.getSPIFChannel());
		rm.getActualRequest().setAttribute("dealerList",
				ejb.getChannelDetailDealerType(""));
		rm.forwardTo("administration/SPIF/SearchSPIF.jsp");

		return true;
	}

	/**
	 * Combines every mapping's display name with the fixed SPIF field labels; the map must not be
	 * null, and duplicate names are kept.
	 */
	private ArrayList<String> createSearchFieldList(
			Map<String, AttributeMappingDTO> attributeMapping) {
		ArrayList<String> lstTemp = new ArrayList<String>();
		for (Map.Entry<String, AttributeMappingDTO> obj : attributeMapping
				.entrySet()) {
			AttributeMappingDTO item = obj.getValue();
			lstTemp.add(item.getDisplayName());
		}
		lstTemp.add("SPIF Name");
		lstTemp.add("Event Type");
		lstTemp.add("Channel");
		lstTemp.add("SPIF Report Name");
		lstTemp.add("Detail Dealer Type");
		lstTemp.add("Comp Start Date");
		lstTemp.add("Comp End Date");
		lstTemp.add("Active Flag");
		// Natural String order is case-sensitive, so names in upper case sort before those in
		// lower case.
		Collections.sort(lstTemp);
		return lstTemp;
	}
}

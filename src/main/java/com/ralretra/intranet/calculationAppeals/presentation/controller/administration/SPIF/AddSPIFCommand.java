/*
 * Prepares the add-SPIF form for AddSPIF.jsp. It puts the operator choices and drop-down lists on
 * the request, echoes the button and message, and picks NEW or EDIT mode. It also puts a SPIF
 * object into the session and makes sure the attribute-mapping cache exists there. The request
 * attributes msg, commandType and spifobj are read as inputs, so a command forwarding here can
 * preset them.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.administration.SPIF;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.SPIF.AttributeMappingDTO;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.SPIF.SPIFDTO;
import com.ralretra.intranet.calculationAppeals.business.logic.workforce.JSONHelper;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.util.LinkedHashMap;
import java.util.Map;

public class AddSPIFCommand implements Command {

	public boolean runCommand(RequestManager rm) throws Exception {

		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
		SPIFMethods spifMethods = new SPIFMethods();
		String otherVal = "";
		Map<String, String> operList = new LinkedHashMap<String, String>();
		String msg = "";
		// Keyed by dispValue with dispString as the label; LinkedHashMap keeps enum declaration
		// order, so the drop-down lists operators in that order.
		for (OperatorEnum operator : OperatorEnum.values()) {
			operList.put(operator.dispValue, operator.dispString);
		}

		rm.getRequest().setAttribute("operList", operList);

		// Populate drop-down fields
		rm.getRequest().setAttribute("GeneralLedgerList", ejb.getPosFunctnVar("GLACCOUNT", "pos_fnctn_var_strng"));
		rm.getActualRequest().setAttribute("eventtypeList",ejb.getPosFunctnVar("EVENTTYPE", "pos_fnctn_var_strng"));
		rm.getActualRequest().setAttribute("channelList",ejb.getSPIFChannel());
		// The add page asks for detail dealer types with an empty channel string; the edit command
		// passes the SPIF's own channels instead.
		rm.getActualRequest().setAttribute("channelDetailDealerTypeList",ejb.getChannelDetailDealerType(""));
		
		// buttonVal is set to the button only when it is Back (any case); any other button leaves
		// it unset, and a missing button sets it to "".
		String buttonValue = rm.getRequest().getParameter("ButtonCommand");
		if (buttonValue != null) {
			if (buttonValue.equalsIgnoreCase("Back")) {
				rm.getDataRequest().setAttribute("buttonVal", buttonValue);
			}
		} else {
			rm.getDataRequest().setAttribute("buttonVal", otherVal);
		}
		//Set the Msg if there is one present
		if(rm.getRequest().getAttribute("msg") != null && rm.getRequest().getAttribute("msg").toString().length() > 0 ){
			msg = rm.getRequest().getAttribute("msg").toString(); 
		}
		rm.getRequest().setAttribute("Msg", msg);
		
		// Any commandType other than missing or NEW, for example READONLY, is turned into EDIT.
		if(rm.getRequest().getAttribute("commandType") == null || "NEW".equals(rm.getRequest().getAttribute("commandType"))){
			rm.getRequest().setAttribute("commandType", "NEW");
			rm.getRequest().setAttribute("pageTitle", "Add New SPIF");
		}else{
			rm.getRequest().setAttribute("commandType", "EDIT");
			rm.getRequest().setAttribute("pageTitle", "Edit SPIF");
		}
		// The session SPIF is replaced on every call, either with a fresh SPIFDTO or with the one
		// passed on the request.
		if(rm.getRequest().getAttribute("spifobj") == null) {
			//Set Session variable
			rm.getSession().setAttribute("spifobj", new SPIFDTO());
		} else {
			rm.getSession().setAttribute("spifobj",  rm.getRequest().getAttribute("spifobj"));
		}
		
		// With no cache, the mapping is fetched in display order and stored twice: as JSON under
		// attrMap and as the cache built by loadDBMapCache. Otherwise the cached map is rebuilt,
		// and if the cast or rebuild fails it is fetched again while attrMap is left as it was.
		if(rm.getSession().getAttribute("DB_ATTR_MAP_CACHE") == null) {
			Map<String, AttributeMappingDTO> tmpMap = ejb.fetchAllAttributeMapping("mapping.display_order, mapvalue.spif_attribute_value_sk");
			rm.getSession().setAttribute("attrMap", JSONHelper.encodeResponse(tmpMap,false));
			rm.getSession().setAttribute("DB_ATTR_MAP_CACHE", spifMethods.loadDBMapCache(ejb, tmpMap)) ;
		} else {
			try {
				Map<String, AttributeMappingDTO> tmpMap = (Map<String, AttributeMappingDTO>) rm.getSession().getAttribute("DB_ATTR_MAP_CACHE");
				rm.getSession().setAttribute("DB_ATTR_MAP_CACHE", spifMethods.loadDBMapCache(ejb, tmpMap)) ;
			} catch (Exception ex) {
				Map<String, AttributeMappingDTO> tmpMap = ejb.fetchAllAttributeMapping("mapping.display_order, mapvalue.spif_attribute_value_sk");
				rm.getSession().setAttribute("DB_ATTR_MAP_CACHE", spifMethods.loadDBMapCache(ejb, tmpMap)) ;
			}
		}
		
		rm.forwardTo("administration/SPIF/AddSPIF.jsp");
		return true;

	}
}

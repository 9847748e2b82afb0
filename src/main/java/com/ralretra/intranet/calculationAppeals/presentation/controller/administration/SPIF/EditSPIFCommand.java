/*
 * Opens an existing SPIF in the same AddSPIF.jsp form the add page uses. It validates and parses
 * spifID, loads the SPIF and fills the same drop-downs as the add page. The detail dealer types
 * are narrowed to the SPIF's channels. openType is mapped to a command type and title, the loaded
 * SPIF is stored in the session, and the attribute-mapping cache is ensured. Finally the list
 * page's filter and sort clauses are carried forward on the request.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.administration.SPIF;

import com.ralretra.commissions.framework.web.servlet.command.Command;
import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.SPIF.AttributeMappingDTO;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.SPIF.SPIFDTO;
import com.ralretra.intranet.calculationAppeals.business.logic.workforce.JSONHelper;
import com.ralretra.intranet.calculationAppeals.util.CCAStaticMethods;
import com.ralretra.intranet.calculationAppeals.util.EJBFactory;

import java.util.LinkedHashMap;
import java.util.Map;

public class EditSPIFCommand implements Command {

	public boolean runCommand(RequestManager rm) throws Exception {

		CalculationAppealsManager ejb = EJBFactory.getCalculationAppealsManager();
		Map<String, String> operList = new LinkedHashMap<String, String>();
		int _spifSK = -1;
		SPIFMethods spifMethods = new SPIFMethods();
		String msg = "";
		
		String spifSK = rm.getRequest().getParameter("spifID");
		String openType = rm.getRequest().getParameter("openType");
		// isNumeric is checked before parseInt, and parseInt still throws NumberFormatException
		// for text it cannot read as an int, such as a value beyond int range.
		if(!CCAStaticMethods.isNumeric(spifSK)) {
			throw new Exception("SPIF SK has to be numeric.");
		}
		_spifSK = Integer.parseInt(spifSK);
		SPIFDTO spifdto= ejb.loadSPIFInformation(_spifSK);
		for (OperatorEnum operator : OperatorEnum.values()) {
			operList.put(operator.dispValue, operator.dispString);
		}
		//Channel specified in the SPIF
		String channelListString = CCAStaticMethods.ConvertStringArrayToString(spifdto.getSpifChannel(), ",", CCAStaticMethods.FIELD_TYPE.NUMERIC);
		
		rm.getRequest().setAttribute("operList", operList);
		
		// Populate drop-down fields
		rm.getRequest().setAttribute("GeneralLedgerList", ejb.getPosFunctnVar("GLACCOUNT", "pos_fnctn_var_strng"));
		rm.getActualRequest().setAttribute("eventtypeList",ejb.getPosFunctnVar("EVENTTYPE", "pos_fnctn_var_strng"));
		rm.getActualRequest().setAttribute("channelList",ejb.getSPIFChannel());
		// With no channels on the SPIF, this falls back to the same empty-string lookup the add
		// page uses.
		if(channelListString != null && channelListString.trim().length() > 0){
			rm.getActualRequest().setAttribute("channelDetailDealerTypeList",ejb.getChannelDetailDealerType(channelListString));
		}
		else{
			rm.getActualRequest().setAttribute("channelDetailDealerTypeList",ejb.getChannelDetailDealerType(""));
		}
		
		//Set the Msg if there is one present
		if(rm.getRequest().getAttribute("msg") != null && rm.getRequest().getAttribute("msg").toString().length() > 0 ){
			msg = rm.getRequest().getAttribute("msg").toString(); 
		}
		rm.getRequest().setAttribute("Msg", msg);
			
		// The match ignores case: VIEW gives READONLY, and CLONE keeps the loaded SPIF but uses
		// the add page's NEW mode. EDIT, a missing openType or any other value gives EDIT, since
		// equalsIgnoreCase(null) is false.
		if("VIEW".equalsIgnoreCase(openType)){
			rm.getRequest().setAttribute("commandType", "READONLY");
			rm.getRequest().setAttribute("pageTitle", "View SPIF");
		}else if("EDIT".equalsIgnoreCase(openType)){
			rm.getRequest().setAttribute("commandType", "EDIT");
			rm.getRequest().setAttribute("pageTitle", "Edit SPIF");
		}else if("CLONE".equalsIgnoreCase(openType)){
			rm.getRequest().setAttribute("commandType", "NEW");
			rm.getRequest().setAttribute("pageTitle", "Clone SPIF");
		}else {
			rm.getRequest().setAttribute("commandType", "EDIT");
			rm.getRequest().setAttribute("pageTitle", "Edit SPIF");
		}
		
		//Set session variable
		rm.getSession().setAttribute("spifobj", spifdto);
		
		// The cache logic matches the add page, except that the fallback also refreshes attrMap.
		// Any failure is printed and rethrown, so the page is not shown.
		try{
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
					rm.getSession().setAttribute("attrMap", JSONHelper.encodeResponse(tmpMap,false));
					rm.getSession().setAttribute("DB_ATTR_MAP_CACHE", spifMethods.loadDBMapCache(ejb, tmpMap)) ;
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
			throw ex;
		}
		
		//The filter and sorting parameters are kept on the request.
		rm.getRequest().setAttribute("whereClause", rm.getRequest().getParameter("whereClause"));
		rm.getRequest().setAttribute("orderByClause", rm.getRequest().getParameter("orderByClause"));
		
		rm.forwardTo("administration/SPIF/AddSPIF.jsp");
		return true;

	}
}

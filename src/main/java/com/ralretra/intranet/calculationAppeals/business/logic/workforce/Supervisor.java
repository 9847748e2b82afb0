package com.ralretra.intranet.calculationAppeals.business.logic.workforce;

import java.util.ArrayList;
import java.util.List;

/**
 * Supervisor node of the WFM staff hierarchy, holding its leads. parentId is the manager's id.
 */
public class Supervisor extends HierarchyNode {

	private List<Lead> leads = new ArrayList<Lead>();

	public void addLead(Lead lead) {
		leads.add(lead);
	}

	public List<Lead> getLeads() {
		return leads;
	}
}

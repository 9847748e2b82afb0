package com.ralretra.intranet.calculationAppeals.business.logic.workforce;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Supervisor node of the WFM staff hierarchy, holding its leads. parentId is the manager's id.
 */
public class Supervisor implements Serializable {

	private String id;
	private String name;
	private String parentId;
	private List<Lead> leads = new ArrayList<Lead>();

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public void addLead(Lead lead) {
		leads.add(lead);
	}

	public List<Lead> getLeads() {
		return leads;
	}
}

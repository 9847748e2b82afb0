package com.ralretra.intranet.calculationAppeals.business.logic.workforce;

import java.io.Serializable;

/**
 * Analyst, the bottom node of the WFM staff hierarchy. parentId is the lead's id.
 */
public class Analyst implements Serializable {

	private String id;
	private String name;
	private String parentId;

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
}

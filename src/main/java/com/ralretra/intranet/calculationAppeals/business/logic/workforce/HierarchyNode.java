package com.ralretra.intranet.calculationAppeals.business.logic.workforce;

import java.io.Serializable;

/**
 * A person in the WFM staff hierarchy: a manager, supervisor, lead or analyst. parentId is the id of
 * the person above (none for a manager).
 */
public abstract class HierarchyNode implements Serializable {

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

package com.ralretra.intranet.calculationAppeals.business.logic.workforce;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Lead node of the WFM staff hierarchy, holding its analysts. parentId is the supervisor's id.
 */
public class Lead implements Serializable {

	private String id;
	private String name;
	private String parentId;
	private List<Analyst> analysts = new ArrayList<Analyst>();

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

	public void addAnalyst(Analyst analyst) {
		analysts.add(analyst);
	}

	public List<Analyst> getAnalysts() {
		return analysts;
	}
}

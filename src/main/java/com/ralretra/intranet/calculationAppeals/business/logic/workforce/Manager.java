package com.ralretra.intranet.calculationAppeals.business.logic.workforce;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Top node of the WFM staff hierarchy, holding its supervisors.
 */
public class Manager implements Serializable {

	private String id;
	private String name;
	private List<Supervisor> supervisors = new ArrayList<Supervisor>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void addSupervisor(Supervisor supervisor) {
		supervisors.add(supervisor);
	}

	public List<Supervisor> getSupervisors() {
		return supervisors;
	}
}

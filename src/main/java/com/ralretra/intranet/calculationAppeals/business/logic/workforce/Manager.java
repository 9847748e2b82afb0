package com.ralretra.intranet.calculationAppeals.business.logic.workforce;

import java.util.ArrayList;
import java.util.List;

/**
 * Top node of the WFM staff hierarchy, holding its supervisors.
 */
public class Manager extends HierarchyNode {

	private List<Supervisor> supervisors = new ArrayList<Supervisor>();

	public void addSupervisor(Supervisor supervisor) {
		supervisors.add(supervisor);
	}

	public List<Supervisor> getSupervisors() {
		return supervisors;
	}
}

package com.ralretra.intranet.calculationAppeals.business.logic.workforce;

import java.util.ArrayList;
import java.util.List;

/**
 * Lead node of the WFM staff hierarchy, holding its analysts. parentId is the supervisor's id.
 */
public class Lead extends HierarchyNode {

	private List<Analyst> analysts = new ArrayList<Analyst>();

	public void addAnalyst(Analyst analyst) {
		analysts.add(analyst);
	}

	public List<Analyst> getAnalysts() {
		return analysts;
	}
}

package com.ralretra.intranet.calculationAppeals.business.logic.workforce;

/**
 * Analyst, the bottom node of the WFM staff hierarchy. parentId is the lead's id.
 */
public class Analyst extends HierarchyNode {
}

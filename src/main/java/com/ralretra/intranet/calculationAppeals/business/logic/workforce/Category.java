package com.ralretra.intranet.calculationAppeals.business.logic.workforce;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A WFM research category with its research SQLs. The list is never null, so a category built
 * without any SQL gives an empty list.
 */
public class Category implements Serializable {

	private long categoryId;
	private String name;
	private String description;
	private byte activeFlag;
	private List<ResearchSQL> researchSQLs = new ArrayList<ResearchSQL>();

	public void setCategoryId(long categoryId) {
		this.categoryId = categoryId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setActiveFlag(byte activeFlag) {
		this.activeFlag = activeFlag;
	}

	public List<ResearchSQL> getResearchSQLs() {
		return researchSQLs;
	}

	public void addResearchSQL(ResearchSQL researchSQL) {
		researchSQLs.add(researchSQL);
	}
}

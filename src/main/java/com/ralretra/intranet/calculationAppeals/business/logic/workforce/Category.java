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

	public long getCategoryId() {
		return categoryId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setActiveFlag(byte activeFlag) {
		this.activeFlag = activeFlag;
	}

	public byte getActiveFlag() {
		return activeFlag;
	}

	public List<ResearchSQL> getResearchSQLs() {
		return researchSQLs;
	}

	public void addResearchSQL(ResearchSQL researchSQL) {
		researchSQLs.add(researchSQL);
	}
}

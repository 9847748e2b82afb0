/*
 * Mutable holder tying a start and end Date to a row number, model id and category. Setters keep
 * the caller's Date objects, not copies, and nothing checks that the start precedes the end.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.administration;

import java.util.Date;

public class NationalOverlayDateHelper
{
	private Date startDate;
	private Date endDate;
	private int row;
	private String modelId;
	private String category;

	public Date getStartDate()
	{
		return startDate;
	}

	public void setStartDate(Date sd)
	{
		this.startDate = sd;
	}

	public Date getEndDate()
	{
		return endDate;
	}

	public void setEndDate(Date ed)
	{
		this.endDate = ed;
	}

	public int getRow()
	{
		return row;
	}

	public void setRow(int row)
	{
		this.row = row;
	}
	
	public void setModelId(String mi)
	{
		this.modelId = mi;
	}
	
	public String getModelId()
	{
		return this.modelId;
	}

	public void setCategory(String c)
	{
		this.category = c;
	}
	
	public String getCategory()
	{
		return this.category;
	}

}

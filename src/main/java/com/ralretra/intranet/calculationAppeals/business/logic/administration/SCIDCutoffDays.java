/*
 * Serializable holder for a period string and two string arrays, titles and cutoff dates. The
 * arrays are stored and returned as the same objects callers pass in, and nothing ties their
 * lengths together.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.administration;

import java.io.Serializable;

public class SCIDCutoffDays implements Serializable
{
	private String[] Title;
	private String Period;
	private String[] CutoffDate;    

	public String[] getTitle()
	{
		return this.Title;
	}

	public void setTitle(String[] title)
	{
		this.Title = title;
	}


	public String getPeriod()
	{
		return this.Period;
	}

	public void setPeriod(String period)
	{
		this.Period = period;
	}

	public String[] getCutoffDate()
	{
		return this.CutoffDate;
	}

	public void setCutoffDate(String[] cutoffDate)
	{
		this.CutoffDate = cutoffDate;
	}
}

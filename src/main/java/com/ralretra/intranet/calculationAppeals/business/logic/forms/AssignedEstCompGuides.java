/*
 * Serializable bean holding three values set and read through plain accessors: an effective date
 * kept as an unparsed string, an int key and a string of position names, each stored unchanged.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.forms;

import java.io.Serializable;

public class AssignedEstCompGuides implements Serializable
{

	private String effDate;

	private int sk;

	private String positionNames;

	public String getEffDate()
	{
		return effDate;
	}

	public void setEffDate(String effDate)
	{
		this.effDate = effDate;
	}

	public String getPositionNames()
	{
		return positionNames;
	}

	public void setPositionNames(String positionNames)
	{
		this.positionNames = positionNames;
	}

	public int getSk()
	{
		return sk;
	}

	public void setSk(int sk)
	{
		this.sk = sk;
	}
}

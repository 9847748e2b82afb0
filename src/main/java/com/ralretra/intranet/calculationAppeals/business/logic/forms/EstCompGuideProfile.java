/*
 * Serializable holder that pairs a comp guide key and effective date with an estimator key and
 * effective date, together with maps of direct reports and lists of assigned guides. The
 * collections start empty rather than null. The getters hand out the live objects, so changes a
 * caller makes to a returned map or list change this profile. The setters store the caller's
 * object as given, null included.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.forms;

import com.ralretra.intranet.calculationAppeals.util.CCADate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * This is a data object
 *
 */
public class EstCompGuideProfile implements Serializable
{

	/**
	 * Both int keys default to 0 until a setter runs.
	 */
	private int compGuideSK = 0;
	private CCADate compGuideEffectiveDate = null;
	private int estimatorSK = 0;
	private CCADate estimatorEffectiveDate = null;
	/**
	 * Created empty, so the getters return a usable map or list until a setter replaces it.
	 */
	private HashMap compGuideDirectReports = new HashMap();
	private HashMap estimatorDirectReports = new HashMap();
	private ArrayList assignedEstGuides = new ArrayList();
	private ArrayList assignedCompGuides = new ArrayList();
    
	public EstCompGuideProfile()
	{
	}
	
	public int getCompGuideSK()
	{
		return compGuideSK;
	}
	public void setCompGuideSK(int compGuideSK)
	{
		this.compGuideSK = compGuideSK;
	}
	public CCADate getCompGuideEffectiveDate()
	{
		return compGuideEffectiveDate;
	}
	public void setCompGuideEffectiveDate(CCADate compGuideEffectiveDate)
	{
		this.compGuideEffectiveDate = compGuideEffectiveDate;
	}
	public int getEstimatorSK()
	{
		return estimatorSK;
	}
	public void setEstimatorSK(int estimatorSK)
	{
		this.estimatorSK = estimatorSK;
	}
	public CCADate getEstimatorEffectiveDate()
	{
		return estimatorEffectiveDate;
	}
	public void setEstimatorEffectiveDate(CCADate estimatorEffectiveDate)
	{
		this.estimatorEffectiveDate = estimatorEffectiveDate;
	}
	public HashMap getCompGuideDirectReports()
	{
		return compGuideDirectReports;
	}
	public void setCompGuideDirectReports(HashMap compGuideDirectReports)
	{
		this.compGuideDirectReports = compGuideDirectReports;
	}
	public HashMap getEstimatorDirectReports()
	{
		return estimatorDirectReports;
	}
	public void setEstimatorDirectReports(HashMap estimatorDirectReports)
	{
		this.estimatorDirectReports = estimatorDirectReports;
	}
	public ArrayList getAssignedEstGuides()
	{
		return assignedEstGuides;
	}
	public void setAssignedEstGuides(ArrayList assignedEstGuides)
	{
		this.assignedEstGuides = assignedEstGuides;
	}
	public ArrayList getAssignedCompGuides()
	{
		return assignedCompGuides;
	}
	public void setAssignedCompGuides(ArrayList assignedCompGuides)
	{
		this.assignedCompGuides = assignedCompGuides;
	}
}

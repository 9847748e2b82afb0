/*
 * Mutable set of search criteria: from/to pairs for activation date, compensation date, payee and
 * SCID, plus single values for uploader id, file name and record creation date. Every field is
 * null until its setter runs, and the setters store the given CCADate and String references as
 * they are.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.administration;

import com.ralretra.intranet.calculationAppeals.util.CCADate;

public class TCSearchFields
{
	/**
	 * From and to values are kept apart and never compared, so a range whose from is later than
	 * its to is stored as given.
	 */
	private CCADate fromActivationDate;
	private CCADate toActivationDate;
	private CCADate fromCompensationDate;
	private CCADate toCompensationDate;
	/**
	 * Payee and SCID bounds are plain strings with no trimming or empty check here.
	 */
	private String fromPayee;
	private String fromSCID;
	private String toPayee;
	private String toSCID;
	private String uploadUserID;
	private String fileName;
	private CCADate recCreateDate;
	
	public CCADate getFromActivationDate()
	{
		return fromActivationDate;
	}
	public void setFromActivationDate(CCADate fromActivationDate)
	{
		this.fromActivationDate = fromActivationDate;
	}
	
	public void setToActivationDate(CCADate toActivationDate)
	{
		this.toActivationDate = toActivationDate;
	}
	public CCADate getToActivationDate()
	{
		return toActivationDate;
	}
	
	public CCADate getFromCompensationDate()
	{
		return fromCompensationDate;
	}
	public void setFromCompensationDate(CCADate fromCompensationDate)
	{
		this.fromCompensationDate = fromCompensationDate;
	}
	
	public void setToCompensationDate(CCADate toCompensationDate)
	{
		this.toCompensationDate = toCompensationDate;
	}
	public CCADate getToCompensationDate()
	{
		return toCompensationDate;
	}
	
	
	public void setFromPayee(String fromPayee)
	{
		this.fromPayee = fromPayee;
	}
	public String getFromPayee()
	{
		return fromPayee;
	}
	
	public void setFromSCID(String fromSCID)
	{
		this.fromSCID = fromSCID;
	}
	public String getFromSCID()
	{
		return fromSCID;
	}
	
	
	public void setToPayee(String toPayee)
	{
		this.toPayee = toPayee;
	}
	public String getToPayee()
	{
		return toPayee;
	}
	
	public void setToSCID(String toSCID)
	{
		this.toSCID = toSCID;
	}
	public String getToSCID()
	{
		return toSCID;
	}
	
	
	public void setUploadUserID(String uploadUserID)
	{
		this.uploadUserID = uploadUserID;
	}
	public String getUploadUserID()
	{
		return uploadUserID;
	}
	
	public void setFileName(String fileName)
	{
		this.fileName = fileName;
	}
	public String getFileName()
	{
		return fileName;
	}
	
	public void setRecCreateDate(CCADate recCreateDate)
	{
		this.recCreateDate = recCreateDate;
	}
	public CCADate getRecCreateDate()
	{
		return recCreateDate;
	}	

	


}

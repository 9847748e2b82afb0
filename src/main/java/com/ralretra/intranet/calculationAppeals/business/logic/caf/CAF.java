package com.ralretra.intranet.calculationAppeals.business.logic.caf;

import com.ralretra.intranet.calculationAppeals.util.CCADate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The class representing a CAF, made up of its sections.
 */
public class CAF implements Serializable{
	private static final long serialVersionUID = 2171651744342393409L;

	/**
	 * The sections of this CAF
	 */
	List cafSections = new ArrayList(26);
	
	/**
	 * The CAF's db id
	 */
	int cafID;
	
	/**
	 * The Job Title of this CAF
	 */
	String postypeid = null;
	
	/**
	 * The activation date of this CAF.
	 */
	CCADate activationDate = null;
	
	/**
	 * Sets the  db id of this CAF
	 * @param cafID the db id of this CAF
	 */
	public void setCAFID(int cafID){
		this.cafID = cafID;
	}
	
	/**
	 * Returns the db id of this CAF.
	 * @return the db id of this CAF
	 */
	public int getCAFID(){
		return cafID;
	}
	
	/**
	 * Gets the activation date of this CAF.
	 * 
	 * @return the activation date of this CAF
	 */
	public CCADate getActivationDate(){
		return activationDate;
	}
	/**
	 * Sets the activation date of this CAF; a null date is ignored.
	 * 
	 * @param d the date
	 */
	public void setActivationDate(Date d){
		if(d != null){
			activationDate = new CCADate(d);
		}
	}
	public void setActivationDate(CCADate date){
		activationDate = date;
	}	
	
	/**
	 * Gets the Job Title of this CAF.
	 * @return the Job Title of this CAF
	 */
	public String getPostypeid(){
		return postypeid;
	}
	
	/**
	 * Sets the Job Title of this CAF.
	 * @param postypeid the Job Title of this CAF
	 */
	public void setPostypeid(String postypeid){
		this.postypeid = postypeid;
	}
	

	
	/**
	 * Adds the given <CODE>CAFSection</CODE> to this CAF.
	 * @param section A CAFSection to add to this CAF
	 */
	public void addCAFSection(CAFSection section){
		
		if (section.getCAFSectionID() >= 0){
			
			// we need to add enough null elements so that we can safely
			// perform a "set" for the index of the given section

			if (section.getCAFSectionID() >= cafSections.size()){
				for (int a = cafSections.size(); a <= section.getCAFSectionID(); a++){
					cafSections.add(null);
				}
			}
			
			cafSections.set(section.getCAFSectionID(), section);
		}
		else {
			cafSections.add(section);
		}
	}

	/**
	 * Sets the <CODE>CAFSection</CODE> at the given index.  If an 
	 * element already exists at that location, it is replaced with the new value.
	 * @param i the index of the section to set
	 * @param section the section to set
	 */
	public void setCAFSection(int i, CAFSection section){
		cafSections.set(i, section);
	}

	/**
	 * Gets the <CODE>CAFSection</CODE> at the given index.
	 * @param i the index of the section to get
	 * @return the section at the given index.
	 */
	public CAFSection getCAFSection(int i){
		return (CAFSection) cafSections.get(i);
	}
	
	/**
	 * Gets the first section whose construct section ID matches the given one.
	 * @param id the construct section ID
	 * @return the matching section, or null if there is none
	 */
	public CAFSection getCAFSectionWithCAFSectionConstructID(int id){
		
		int size = cafSections.size();
		for (int a = 0; a < size; a++){
			CAFSection section = getCAFSection(a);
			if (section != null && section.getCAFConstructSectionID() == id){
				return section;
			}
		}
		
		return null;
	}
	
	/**
	 * Returns the number of sections this CAF has.
	 * @return the number of sections this CAF has
	 */
	public int getCAFSectionCount(){
		return cafSections.size();
	}
	
	/**
	 * Gets the CAF section letter given its numerical index.
	 * @param i the index of the section (e.g. 0 for section A).
	 * @return the section letter corresponding to the index given
	 */
	public static final String getCAFSectionLetter(int i){
		
		StringBuffer b = new StringBuffer(1);
		b.append((char) ('A' + i));
		return b.toString();
	}
}

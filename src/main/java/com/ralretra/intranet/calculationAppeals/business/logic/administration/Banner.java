package com.ralretra.intranet.calculationAppeals.business.logic.administration;

import com.ralretra.intranet.calculationAppeals.util.CCADate;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable bean for one banner message and its display settings. The home-page and splash-page
 * flags are lookup options, not banner content.
 */
public class Banner implements Serializable {
	
	private int SK = 0;
	
	private String message = null;
	
	private String fontSize = null; 
	
	private String fontColor = null;	
	
	private CCADate startDate;
	
	private CCADate endDate;
	
	private int priority = 0;
	
	private String createdBy = null; 
	
	private ArrayList jobTitles = new ArrayList();
	
	private boolean isBannerForAllJobTitles;
	
	private String action = null;

	private boolean getBannersForHomePage;

	private String activeIndicator = null;

	private boolean getBannersForSplashPage = false;

	private String messageLocation;
	
	private static ArrayList validMessageLocations = new ArrayList();

	/** 
	 * Constructor that accepts a String for the primary key integer.	
	 * @param sk The banner's SK
	 */
	public Banner(String sk) {
		// A null or non-numeric sk throws NumberFormatException.
		this.setSK(Integer.parseInt(sk));
	}
	
	/** 
	 * Default constructor.
	 */
	public Banner() {
	}
	
	public int getSK() {
		return SK;
	}

	public void setSK(int i) {
		SK = i;
	}
	
	/**
	 * Sets the message
	 * @param message The message to set
	 */
	public void setMessage(String message) {
		this.message = message;
	}
	
	/**
	 * Returns the message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * Sets the fontSize
	 * @param fontSize The fontSize to set
	 */
	public void setFontSize(String fontSize) {
		this.fontSize = fontSize;
	}
	
	/**
	 * Returns the fontSize
	 */
	public String getFontSize() {
		return fontSize;
	}	
	
	/**
	 * Sets the fontColor
	 * @param fontColor The fontColor to set
	 */
	public void setFontColor(String fontColor) {
		this.fontColor = fontColor;
	}
	
	/**
	 * Returns the fontColor
	 */
	public String getFontColor() {
		return fontColor;
	}		
	
	/**
	 * Sets the startDate
	 * @param startDate The startDate to set
	 */
	public void setStartDate(CCADate startDate) {
		this.startDate = startDate;
	}
	
	/**
	 * Returns the startDate
	 */
	public CCADate getStartDate() {
		return startDate;
	}	
	
	/**
	 * Sets the endDate
	 * @param endDate The endDate to set
	 */
	public void setEndDate(CCADate endDate) {
		this.endDate = endDate;
	}
	
	/**
	 * Returns the endDate
	 */
	public CCADate getEndDate() {
		return endDate;
	}		
	
	/**
	 * Sets the priority
	 * @param priority The priority to set
	 */
	public void setPriority(String priority) {
		// A null or non-numeric priority throws NumberFormatException and leaves the old priority
		// in place.
		this.priority = Integer.parseInt(priority);
	}
	
	/**
	 * Sets the priority
	 * @param priority The priority to set
	 */
	public void setPriority(int priority) {
		this.priority = priority;
	}
	
	/**
	 * Returns the priority
	 */
	public int getPriority() {
		return priority;
	}		
	
	/**
	 * Sets the createdBy
	 * @param createdBy The createdBy to set
	 */
	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}
	
	/**
	 * Returns the createdBy
	 */
	public String getCreatedBy() {
		return createdBy;
	}		

	/**
	 * Returns the length of the jobTitles
	 */
	public int getJobTitlesLength() {
		return this.jobTitles.size();
	}		
	
	/**
	 * Add a job title to the job title ArrayList.
	 * @param jobTitle The job title to add
	 */
	public void addJobTitles(String jobTitle) {
		jobTitles.add(jobTitle);
	}
	
	/**
	 * Returns the job title indexed at the parameter
	 * @param index The job title to get
	 */
	public String getJobTitle(int index) {
		return (String)jobTitles.get(index);
	}	

	/**
	 * Returns all of the job titles as a delimited String
	 * @param delimiter The delimiter to use for separating the job titles; ", " if empty
	 */
	public String getAllJobTitles(String delimiter) {
		StringBuffer jt = new StringBuffer();
		// delimiter must not be null. Only an empty delimiter is replaced by the default.
		if (delimiter.length() == 0) {
			delimiter = ", ";
		}

		for (int i = 0; i < this.jobTitles.size(); i++) {
			// Every title is followed by the delimiter. For example, titles A and B with "; "
			// build "A; B; ".
			jt.append(this.jobTitles.get(i) + delimiter);
		}
		
		// drop the trailing delimiter
		if (jt.length() >= delimiter.length()) {
			// With no titles the buffer is empty and shorter than any delimiter, so nothing is cut
			// and "" is returned. Otherwise "A; B; " becomes "A; B".
			jt.setLength(jt.length() - delimiter.length());
		}
		
		return jt.toString();
	}	

	/**
	 * Returns all job titles for the banner
	 */
	public ArrayList getAllJobTitles() {
		// Returns the banner's own list, so changes made by the caller change this banner's job
		// titles.
		return this.jobTitles;
	}

	/**
	 * Sets whether this is a banner for All Job Titles
	 * @param isBannerForAllJobTitles
	 */
	public void setIsBannerForAllJobTitles(boolean isBannerForAllJobTitles) {	
		this.isBannerForAllJobTitles = isBannerForAllJobTitles;
	}
	
	/**
	 * Returns whether or not this a banner for All Job Titles
	 */
	public boolean getIsBannerForAllJobTitles() {	
		return this.isBannerForAllJobTitles;
	}
	
	/**
	 * Sets the action value
	 * @param action
	 */
	public void setAction(String action) {
		this.action = action;
	}	
	
	/**
	 * Returns the action value
	 */
	public String getAction() {
		return action;
	}

	/**
	 * Sets the active indicator value
	 * @param action
	 */
	public void setActiveIndicator(String action) {
		this.activeIndicator = action;
	}	
	
	/**
	 * Returns the active indicator value
	 */
	public String getActiveIndicator() {
		return activeIndicator;
	}
	
	/**
	 * Sets whether we are to grab banners intended for the home page.
	 */
	public void setGetBannersForHomePage(boolean getBannersForHomePage) {
		this.getBannersForHomePage = getBannersForHomePage;
	}	
	
	/**
	 * Returns true if we are to grab banners intended for the home page.
	 */
	public boolean getIsGetBannersForHomePage() {
		return this.getBannersForHomePage;
	}
	
	/**
	 * Sets whether we are to grab banners intended for the splash page.
	 */
	public void setIsForSplashPage(boolean getBannersForSplashPage) {
		this.getBannersForSplashPage = getBannersForSplashPage;
	}	
	
	/**
	 * Returns true if we are to grab banners intended for the splash page.
	 */
	public boolean getIsForSplashPage() {
		return this.getBannersForSplashPage;
	}

	/**
	 * Sets where the message of the banner should go. 
	 * @param messageLocation
	 */
	public void setMessageLocation(String messageLocation) {
		this.messageLocation = messageLocation;
	}
	
	/**
	 * Returns the location of the message
	 */
	public String getMessageLocation() {
		return this.messageLocation;
	}
	
	/** Sets the valid message locations */
	private static void setValidMessageLocations() {
		// Builds a new list instead of adding to the old one, so calling this twice does not
		// duplicate the entries.
		validMessageLocations = new ArrayList();
		validMessageLocations.add("Home");
		validMessageLocations.add("Splash");
	}
	
	/**
	 * Returns the valid message locations
	 */
	public static ArrayList getValidMessageLocations() {
		// Filled on first use. It is rebuilt whenever it is found null or empty, so a caller that
		// clears the shared list gets "Home" and "Splash" back on the next call.
		if (validMessageLocations == null || validMessageLocations.size() == 0) {
			setValidMessageLocations();
		}
		return validMessageLocations;
	}	
	
}

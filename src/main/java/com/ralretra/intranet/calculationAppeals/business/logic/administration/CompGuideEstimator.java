package com.ralretra.intranet.calculationAppeals.business.logic.administration;

import com.ralretra.intranet.calculationAppeals.util.CCADate;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable bean that carries a comp guide document, its effective date and blob type, and the
 * editing and view-only assignees. Both update flags default to false.
 */
public class CompGuideEstimator implements Serializable {

	  private ArrayList assignees = new ArrayList();
      private ArrayList viewOnlyAssignees = new ArrayList();
  	  private CCADate effectiveDate =null;
	  private byte[] compGuide = null;
	  private String blobType = null;
	  private String userID = null;
	  private File file = null;	  
	  private int SK = 0;
	  private boolean updateAssignees = false;
	  private boolean updateParentTableItems = false;
	  
	  /**
	   * Returns the ArrayList of assignees of this doc.
	   */
	  public ArrayList getAssignees() {
	    // Returns the object's own list, so changes made by the caller change its assignees.
	    return assignees;
	  }
	  
	  /**
	   * Sets the assignees ArrayList.
	   * @param asssignees
	   */
	  public void setAssignees(ArrayList asssignees) {
	    // Stores the given list itself rather than a copy. A null list makes addAssignee and
	    // getAssignee throw NullPointerException.
	    this.assignees = asssignees;
	  }
	  
	  /**
	   * Adds an assignee to the asssignees, a String consisting of jobTitle1,jobTitle2,...
	   * @param value
	   */
	  public void addAssignee(String value) {
	    this.assignees.add(value);
	  }
	  
	 
	  /**
	   * Returns the assignee at the given index.
	   * @param i
	   */
	  public String getAssignee(int i) {
	    // An index outside the list throws IndexOutOfBoundsException.
	    return (String) this.assignees.get(i);
	  }
      /**
       * Returns the ArrayList of viewOnlyAssignees of this doc.
       */
      public ArrayList getViewOnlyAssignees() {
        return viewOnlyAssignees;
      }
      
      /**
       * Sets the viewOnlyAssignees ArrayList.
       * @param asssignees
       */
      public void setViewOnlyAssignees(ArrayList asssignees) {
        // Stores the given list itself. A null list makes addViewOnlyAssignee throw
        // NullPointerException.
        this.viewOnlyAssignees = asssignees;
      }
      
      /**
       * Adds a view-only assignee, a String consisting of jobTitle1,jobTitle2,...
       * @param value
       */
      public void addViewOnlyAssignee(String value) {
        this.viewOnlyAssignees.add(value);
      }
      
     
      /**
       * Returns the view-only assignee at the given index.
       * @param i
       */
      public String getViewOnlyAssignee(int i) {
        return (String) this.viewOnlyAssignees.get(i);
      }
	  
	  /**
	   * Sets the effectiveDate
	   * @param effectiveDate The effectiveDate to set
	   */
	  public void setEffectiveDate(CCADate effectiveDate) {
	    this.effectiveDate = effectiveDate;
	  }
	  
	  /**
	   * Returns the effectiveDate
	   */
	  public CCADate getEffectiveDate() {
	    return effectiveDate;
	  }
	  /**
	   * Sets the compGuide
	   * @param compGuide The compGuide to set
	   */
	  public void setCompGuide(byte[] compGuide) {
	    this.compGuide = compGuide;
	  }
	  
	  /**
	   * Returns the compGuide
	   */
	  public byte[] getCompGuide() {
	    // Returns the stored array itself, so changes to its bytes change this document.
	    return this.compGuide;
	  }

	  
	  /**
	   * Sets the blobType
	   * @param blobType The blobType to set
	   */
	  public void setBlobType(String blobType) {
	    this.blobType = blobType;
	  }
	  
	  /**
	   * Returns the blobType
	   */
	  public String getBlobType() {
	    return this.blobType;
	  }  

	public void setUserID(String userID) {
		this.userID = userID;
	}
	public String getUserID() {
		return this.userID;
	}
	
		public File getFile() {
			return file;
		}
	
		public void setFile(File file) {
			this.file = file;
		}

		public int getSK() {
			return SK;
		}

		public void setSK(int i) {
			SK = i;
		}
		
		/**
		 * @return whether or not we are updating the assignees.
		 */
		public boolean isUpdateAssignees() {
			return updateAssignees;
		}

		/**
		 * @param setAssignees whether or not we are updating the assignees.
		 */
		public void setUpdateAssignees(boolean setAssignees) {
			updateAssignees = setAssignees;
		}
		
		public boolean isUpdateParentTableItems() {
			return updateParentTableItems;
		}
		public void setUpdateParentTableItems(boolean setUpdateParentTableItems) {
			updateParentTableItems = setUpdateParentTableItems;
		}
		

}

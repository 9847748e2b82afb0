/*
 * Orders SearchResult rows for the appeal search screen. A caller sets a column code with
 * setSortCol and a direction with setSortOrder, then passes this comparator to a sort. compare
 * reads both settings on every call: it picks the key for the column, breaks ties on the appeal
 * id, and flips the sign when the order is "desc". sortOrder has no default, so it must be set
 * before the first comparison.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.disputeres;

import java.util.Comparator;

/**
 * 
 * Class to to perform sorting to the search appeal requests.
 *  
 */
public class AppealSorter implements Comparator {

    /**
     * Column codes 1 to 15 are accepted by setSortCol. Any other value, including the default 0,
     * matches no case, so every pair compares equal.
     */
    private static final int SORT_BY_APPEAL_ID = 1;

    private static final int SORT_BY_BATCH_ID = 2;

    private static final int SORT_BY_VENDOR_ID = 3;

    private static final int SORT_BY_AGENT_CODE = 4;

    private static final int SORT_BY_REQUEST_TYPE = 5;

    private static final int SORT_BY_REQUEST_SUB_TYPE = 6;

    private static final int SORT_BY_TECHNOLOGY = 7;

    private static final int SORT_BY_CUSTOMER_NAME = 8;

    private static final int SORT_BY_BAN = 9;

    private static final int SORT_BY_IMEI = 10;

    private static final int SORT_BY_PTN_MIN = 11;

    private static final int SORT_BY_TRANSACTION_DATE = 12;

    private static final int SORT_BY_SUBMITTER_NAME = 13;

    private static final int SORT_BY_SUBMISSION_DATE = 14;

    private static final int SORT_BY_STATUS = 15;

    /**
     * Only held for callers through its accessors; compare never reads it.
     */
    private boolean unSortStaus;
    
    /**
     * Compared against "desc" on every call; it must be non-null by then.
     */
    private String sortOrder;
    
    private int sortCol;

    public AppealSorter()

    {
        super();

    }

    /**
     * Both arguments must be SearchResult instances, or the cast throws ClassCastException. The
     * result is negative, zero or positive as first sorts before, with or after second.
     */
    public int compare(Object first, Object second) {

        SearchResult ob1 = (SearchResult) first;

        SearchResult ob2 = (SearchResult) second;
        
        int rtVal = 0;
        
        long rtValue = 0;
        
        // Every case except the appeal id compares its own column first and falls back to the
        // appeal id difference on a tie. Rows with equal keys therefore still come out in appeal
        // id order, and the result is zero only for equal appeal ids.
        switch(sortCol) {
        case SORT_BY_APPEAL_ID:
        	if((ob1.getAppealId() - ob2.getAppealId()) !=0)
        		rtVal = ob1.getAppealId() - ob2.getAppealId();
			break;
		case SORT_BY_BATCH_ID:
			if(ob1.getBatchId().compareTo(ob2.getBatchId()) != 0)
				rtVal = ob1.getBatchId().compareTo(ob2.getBatchId());
			else
				if((ob1.getAppealId() - ob2.getAppealId()) !=0)
					rtVal = ob1.getAppealId() - ob2.getAppealId();
			break;
		case SORT_BY_VENDOR_ID:
			if(ob1.getVendorId().compareTo(ob2.getVendorId()) != 0)
				rtVal = ob1.getVendorId().compareTo(ob2.getVendorId());
			else
				if((ob1.getAppealId() - ob2.getAppealId()) !=0)
					rtVal = ob1.getAppealId() - ob2.getAppealId();
			break;
		case SORT_BY_AGENT_CODE:
			// Agent code and technology compare ignoring case; the other text columns compare
			// case-sensitively.
			if(ob1.getAgentCode().compareToIgnoreCase(ob2.getAgentCode()) !=0)
				rtVal = ob1.getAgentCode().compareToIgnoreCase(ob2.getAgentCode());
			else
				if((ob1.getAppealId() - ob2.getAppealId()) !=0)
					rtVal = ob1.getAppealId() - ob2.getAppealId();
			break;
		case SORT_BY_REQUEST_TYPE:
			if(ob1.getRequestType().compareTo(ob2.getRequestType()) != 0)
				rtVal = ob1.getRequestType().compareTo(ob2.getRequestType());
			else
				if((ob1.getAppealId() - ob2.getAppealId()) !=0)
					rtVal = ob1.getAppealId() - ob2.getAppealId();
			break;
		case SORT_BY_REQUEST_SUB_TYPE:
			if(ob1.getRequestSubType().compareTo(ob2.getRequestSubType()) != 0)
				rtVal = ob1.getRequestSubType().compareTo(ob2.getRequestSubType());
			else
				if((ob1.getAppealId() - ob2.getAppealId()) !=0)
					rtVal = ob1.getAppealId() - ob2.getAppealId();
			break;
		case SORT_BY_TECHNOLOGY:
			if(ob1.getTechnology().compareToIgnoreCase(ob2.getTechnology()) != 0 )
				rtVal = ob1.getTechnology().compareToIgnoreCase(ob2.getTechnology());
			else
				if((ob1.getAppealId() - ob2.getAppealId()) !=0)
					rtVal = ob1.getAppealId() - ob2.getAppealId();
			break;
		case SORT_BY_CUSTOMER_NAME:
			if( ob1.getCustomerName().compareTo(ob2.getCustomerName()) != 0)
				rtVal = ob1.getCustomerName().compareTo(ob2.getCustomerName());
			else
				if((ob1.getAppealId() - ob2.getAppealId()) !=0)
					rtVal = ob1.getAppealId() - ob2.getAppealId();
			break;
		case SORT_BY_BAN:
			// Example: bans of 500 and 300 give a long difference of 200, which becomes 1. Equal
			// bans fall through to the appeal id.
			if(ob1.getBan() - ob2.getBan() != 0)
			{	rtValue = ob1.getBan() - ob2.getBan() ;
				// sign only, a narrowing cast can flip it for large differences
				rtVal = Long.signum(rtValue);
    		}
			else
				if((ob1.getAppealId() - ob2.getAppealId()) !=0)
					rtVal = ob1.getAppealId() - ob2.getAppealId();
			break;
		case SORT_BY_IMEI:
			if( ob1.getImei().compareTo(ob2.getImei()) != 0)
				rtVal = ob1.getImei().compareTo(ob2.getImei());
			else
				if((ob1.getAppealId() - ob2.getAppealId()) !=0)
					rtVal = ob1.getAppealId() - ob2.getAppealId();
			break;
		case SORT_BY_PTN_MIN:
				// Uses the same long-difference-to-sign step as the ban column, so any two
				// distinct numbers yield exactly -1 or 1.
				if(ob1.getPtn() - ob2.getPtn() != 0)
				{	rtValue = ob1.getPtn() - ob2.getPtn() ;
					rtVal = Long.signum(rtValue);
	    		}
				else
					if((ob1.getAppealId() - ob2.getAppealId()) !=0)
						rtVal = ob1.getAppealId() - ob2.getAppealId();
			break;
		case SORT_BY_TRANSACTION_DATE:
			if( ob1.getTransactionDate().compareTo(ob2.getTransactionDate()) != 0)		
				rtVal = ob1.getTransactionDate().compareTo(ob2.getTransactionDate());
			else
				if((ob1.getAppealId() - ob2.getAppealId()) !=0)
					rtVal = ob1.getAppealId() - ob2.getAppealId();
			break;
		case SORT_BY_SUBMITTER_NAME:
			if(ob1.getSubmitterName().compareTo(ob2.getSubmitterName()) != 0)
				rtVal = ob1.getSubmitterName().compareTo(ob2.getSubmitterName());
			else
				if((ob1.getAppealId() - ob2.getAppealId()) !=0)
					rtVal = ob1.getAppealId() - ob2.getAppealId();	
			break;
		case SORT_BY_SUBMISSION_DATE:
			if(ob1.getSubmittedDate().compareTo(ob2.getSubmittedDate()) != 0)
				rtVal = ob1.getSubmittedDate().compareTo(ob2.getSubmittedDate());
			else
				if((ob1.getAppealId() - ob2.getAppealId()) !=0)
					rtVal = ob1.getAppealId() - ob2.getAppealId();
			break;
		case SORT_BY_STATUS:
			if(ob1.getStatus().compareTo(ob2.getStatus()) != 0)
				rtVal = ob1.getStatus().compareTo(ob2.getStatus());
			else
				if((ob1.getAppealId() - ob2.getAppealId()) !=0)
					rtVal = ob1.getAppealId() - ob2.getAppealId();
			break;
        }
        
        //sorting by desc ?
        if (sortOrder.equals("desc"))
        {
    
			// Negating reverses every decision, so an ascending result of 1 becomes -1. Any order
			// string other than exactly "desc" leaves the result ascending.
			if(rtVal !=0)
				rtVal = -1 * rtVal;
        }
        return rtVal;

    }//method ends
    
    /**
     * @return Returns the sortCol.
     */
    public int getSortCol() {
        return sortCol;
    }
    /**
     * @return Returns the sortOrder.
     */
    public String getSortOrder() {
        return sortOrder;
    }
    /**
     * @param sortCol The sortCol to set.
     */
    public void setSortCol(int column) {
        // Stored as given with no range check; it takes effect on the next comparison.
        this.sortCol = column;
    }
    /**
     * @param sortOrder The sortOrder to set.
     */
    public void setSortOrder(String order) {
        this.sortOrder = order;
    }
    /**
     * @return Returns the unSortStaus.
     */
    public boolean isUnSortStaus() {
        return unSortStaus;
    }
    /**
     * @param unSortStaus The unSortStaus to set.
     */
    public void setUnSortStaus(boolean unSorted) {
        this.unSortStaus = unSorted;
    }
}//class ends

/*
 * Business logic for compensation-exception forms and related sales-team data: guarantee, ramp-up,
 * shortened ramp-up and voluntary-removal requests, CSA hierarchies, daily sales collector
 * entries, month-end activation reports, team membership and SCID assignment. Most public methods
 * open a connection from the injected data source, hand it to the shared FormDAO, and then either
 * wrap the returned rows in DBSearchResults or map the first row onto a form bean. Insert methods
 * run their duplicate and overlap queries before writing. A failed check throws
 * DuplicateFormException carrying a command name such as "GRCommand" or "RURCommand". Guarantee
 * insertion is the most involved path: it clamps the dates, checks overlaps, inserts, and then
 * overrides any overlapping ramp-up.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.forms;

import com.ralretra.commissions.framework.beans.DBSearchResults;
import com.ralretra.commissions.framework.beans.SearchResults;
import com.ralretra.intranet.calculationAppeals.DuplicateFormException;
import com.ralretra.intranet.calculationAppeals.business.logic.user.User;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserImplementation;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserProfile;
import com.ralretra.intranet.calculationAppeals.util.CCADate;
import com.ralretra.intranet.calculationAppeals.util.DBArray;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.Resource;
import javax.sql.DataSource;

public class FormLogic
{
	/**
	 * Container-injected pool for the portal database; every method that opens a connection
	 * depends on this having been injected.
	 */
	@Resource(mappedName = "java:jboss/datasources/PortalDataSource")
	private DataSource dtSrc;


	/**
	 * Status values written onto the voluntary-removal and ramp-up records that overRideRampUp
	 * creates when a guarantee takes precedence.
	 */
	public static final String STATUS_CODE_APPROVED = "Approved";
	public static final String STATUS_CODE_REJECTED = "Rejected";
	/**
	 * Inbox filter codes; INBOX_TYPE_CODES below pairs each one with its display label.
	 */
	public static final String INBOX_ALL_TYPE_CODE = "ALL";
	public static final String INBOX_NEED_TO_APPROVE_TYPE_CODE = "NEED_TO_APPROVE";
	public static final String INBOX_APPEALS_TYPE_CODE = "INBOX_APPEALS";
	public static final String INBOX_ESCALATED_APPEALS_TYPE_CODE = "ESCALATED_APPEALS";
	public static final String INBOX_MY_FORMS_TYPE_CODE = "MY_FORMS";

	/**
	 * Each row is {code, label}, e.g. {"MY_FORMS", "My Forms"}.
	 */
	public static final String INBOX_TYPE_CODES[][] = {{ INBOX_ALL_TYPE_CODE, "All" },
		{ INBOX_NEED_TO_APPROVE_TYPE_CODE, "Forms Needing My Approval" },
		{ INBOX_APPEALS_TYPE_CODE, "Appeals" },
		{ INBOX_ESCALATED_APPEALS_TYPE_CODE, "Escalated Appeals" },
		{ INBOX_MY_FORMS_TYPE_CODE, "My Forms" }
	};

	/**
	 * Overlap query filled in by compareCompExceptions through textual substitution of the
	 * &-placeholders. A row matches when its begin_dt..end_dt range and the request range overlap
	 * in any of four ways: request begin inside the row, request end inside the row, row begin
	 * inside the request, or row end inside the request. Example: a request for
	 * 03/01/2024–03/31/2024 matches a row for 02/15/2024–03/10/2024 because 03/01 falls between
	 * the row dates. The date strings must be in mm/dd/yyyy form to satisfy the to_date masks.
	 */
	public static final String COMP_EXCP_TEMPLATE_SQL = 
			"SELECT DISTINCT '&type' typeColumn, b.begin_dt, b.end_dt " +
			"FROM &table2 b " +
			"WHERE b.sbmtd_for_net_id = '&netid' " +
			"AND b.sbmtd_for_postypeid = '&positionid' " + 
			"AND (to_date('&begindate', 'mm/dd/yyyy') BETWEEN b.begin_dt AND b.end_dt " + 
			"OR to_date('&enddate', 'mm/dd/yyyy') BETWEEN b.begin_dt AND b.end_dt " + 
			"OR b.begin_dt BETWEEN to_date('&begindate', 'mm/dd/yyyy') AND to_date('&enddate', 'mm/dd/yyyy') " + 
			"OR b.end_dt BETWEEN to_date('&begindate', 'mm/dd/yyyy') AND to_date('&enddate', 'mm/dd/yyyy'))";


	/**
	 * One DAO instance is shared by every method here; it receives each method's own connection as
	 * its first argument.
	 */
	FormDAO dao = new FormDAO();
	Object[] arguments = { new Object() };
	
	@SuppressWarnings("rawtypes")
	Class[] parameterTypes = { Object.class };
	
	@SuppressWarnings("rawtypes")
	Class genericLogicClass;
	Method addDirectReports;
	Method trimDirectReports;
	Method getDirectReports;


	public FormLogic() {}

/**
 * Insert the guarantee request.
 *
 * This code will extract the Start Date for Credit (Job Title) and apply that value to the begin date. In addition,
 * this routine will extract the termination date and apply that value to the end date. If the begin date is after the end date,
 * the routine will throw an exception to prevent the insertion due to the reduction of the end date. Overlapping ramp-up
 * requests are overridden by the guarantee, and an overlapping guarantee request causes an exception.
 *
 * @param gr the guarantee request.
 * @return the submission key for the guarantee request.
 * @throws Exception
 */
	public int insertGuaranteeRequest( GuaranteeRequest gr ) throws Exception
	{
		// The ramp-up dates are declared outside the try block. After the overlap loop breaks,
		// rupBeginDate still holds the begin date of the matching ramp-up, and overRideRampUp
		// needs that date.
		CCADate rupBeginDate = null;
		CCADate rupEndDate = null;
		CCADate existingBeginDate = null;
		CCADate existingEndDate = null;
		CCADate startDateForCredit = null;
		CCADate terminationDate = null;
		CCADate tempDate = null;
		// Both flags stay false unless canAddGR reports an overlap, so by default overRideRampUp
		// does nothing.
		boolean rupFound = false;
		boolean canAddVRUR = false;
		
		try
		{
			try (Connection conn = dtSrc.getConnection();)
			{
				// Maps the begin date to the end date for each non-VRUR exception row.
				HashMap rupDateMap = new HashMap();
				// Keys are the effective dates of existing voluntary removals. The null values
				// mean the map serves only as a set of dates.
				HashMap removalDateMap = new HashMap();
				boolean overlapExceptions = false;
				// The submitter's start date for credit is looked up by month, so the begin date
				// is normalised with setFirstDay first. If the begin date is in mid-March, the
				// March record is tried, then February.
				tempDate = new CCADate( gr.getBeginDate() );
				tempDate.setFirstDay();

				/* Get the start date for credit from the associate and job title. If a record cannot be found, use the
				 * record of the prior month.
				 */
				try (ResultSet rs = dao.getStartDateForCredit( conn, gr.getSubmitterForID(), tempDate );)
				{
					// No row for the request's month. tempDate is moved back by one month and the
					// query is repeated. A null or missing value in either query leaves
					// startDateForCredit null, and the begin date is then left unchanged.
					if ( !rs.next() )
					{
						// Try to find a start date for credit date the prior month and use it if it can be found.
						tempDate.add( 0, -1, 0 );

						try (ResultSet rs1 = dao.getStartDateForCredit( conn, gr.getSubmitterForID(), tempDate );)
						{
							if ( rs1.next() && rs1.getDate( "startdateforcredit" ) != null )
							{
								startDateForCredit = new CCADate( rs1.getDate( "startdateforcredit" ) );
							}
						}
					}
					else if ( rs.getDate( "startdateforcredit" ) != null )
					{
						startDateForCredit = new CCADate( rs.getDate( "startdateforcredit" ) );
					}
				}

				// Get the termination date for any type.
				try (ResultSet rs1 = dao.getTerminationDate( conn, gr.getSubmitterForID() );)
				{
					// Only the first termination row is used, and a null date counts as not
					// terminated.
					if ( rs1.next() && rs1.getDate( "cca_user_trmt_dt" ) != null )
					{
						terminationDate = new CCADate( rs1.getDate( "cca_user_trmt_dt" ) );
					}
				}
				
				// The begin date only moves forward. If the request begins on 03/01 and credit
				// starts on 03/15, the request becomes 03/15 onward. An earlier credit date leaves
				// the request unchanged.
				if ( startDateForCredit != null && startDateForCredit.after( gr.getBeginDate() ) )
				{
					gr.setBeginDate( startDateForCredit );
				}

				// The end date only moves back. A termination on 04/10 shortens a request ending
				// 04/30 to 04/10.
				if ( terminationDate != null && terminationDate.before( gr.getEndDate() ) )
				{
					gr.setEndDate( terminationDate );
				}

				// The guarantee request is not allowed if the start date for credit is after the end date. 
				if ( gr.getEndDate().before( gr.getBeginDate() ) )
				{
					// Reached when clamping has inverted the range. Example: a request for
					// 03/01–03/31 with a termination on 02/20 gets an end date of 02/20, which is
					// before 03/01.
					throw new DuplicateFormException(
							"Guarantee record for the associate and job title is not allowed because the end date (" +
									gr.getEndDate().getDateWithTwoDigitYear() + ") " +
									"is before the start date (" + gr.getBeginDate().getDateWithTwoDigitYear() + "). ", "GRCommand" );
				}

				// Determine if there are any pre-existing compensation exceptions.
				try ( ResultSet rs = dao.getFormExceptionDates( conn, gr.getSubmitterForID(), gr.getSubmitterForPositionTypeID() ); )
				{
					// Rows that are not VRUR contribute a ramp-up date range. VRUR rows contribute
					// only their eff_dt, and are skipped when it is null.
					while ( rs.next() )
					{
						if ( !rs.getString( "typeColumn" ).equals( "VRUR" ) )
						{
							rupDateMap.put( new CCADate( rs.getDate( "begin_dt") ), new CCADate( rs.getDate( "end_dt" ) ) );
						}
						else
						{
							if ( rs.getDate( "eff_dt" ) != null )
							{
								removalDateMap.put( new CCADate( rs.getDate( "eff_dt" ) ), null );
							}
						}

						// Set for every row, VRUR rows included, so even a single removal row
						// triggers the overlap scan.
						overlapExceptions = true;
					}
				}

				// Look for any overlap of dates for the RUP/SRUR and GR.
				if ( overlapExceptions )
				{
					// HashMap iteration has no defined order. When several ramp-ups overlap the
					// guarantee, the break below acts only on whichever one is met first.
					Iterator rupBeginDates = rupDateMap.keySet().iterator();
					ArrayList returnValues = null;

					while ( rupBeginDates.hasNext() )
					{
						rupBeginDate = (CCADate) rupBeginDates.next();
						rupEndDate = (CCADate) rupDateMap.get( rupBeginDate );
						returnValues = canAddGR( rupBeginDate, rupEndDate, removalDateMap, gr.getBeginDate(), gr.getEndDate() );
						
						// canAddGR returns an empty list when there is no overlap. On overlap it
						// returns [overlapFound, canInsertRemoval].
						if ( returnValues != null && returnValues.size() > 0 )
						{
							rupFound = (Boolean) returnValues.get( 0 );
							canAddVRUR = (Boolean) returnValues.get( 1 );
							break;
						}
					}
				}

                // Search for an overlapping Guarantee Request by the submitter for, job title and date range.
                try (ResultSet rs = dao.selectDuplicateGuaranteeRecord( conn, gr ))
                {
                    // Any matching row blocks the insert. Its dates are read only to build the
                    // message.
                    if ( rs.next() )
                    {
                    	existingBeginDate = new CCADate( rs.getDate( "begin_dt" ) );
                    	existingEndDate = new CCADate( rs.getDate( "end_dt" ) );

                        throw new DuplicateFormException( "Guarantee record for the associate and job title is not allowed because it overlaps with current guarantee record of " + existingBeginDate.getDateWithTwoDigitYear() + " - "  + existingEndDate.getDateWithTwoDigitYear() + ". ",  "GRCommand" );
                    }

                    // The DAO's insert returns the new submission key, which is stored on the bean
                    // and returned to the caller.
                    gr.setSK( dao.insertGuaranteeRecord( conn, gr ) );

                    // The override opens a second connection while this one is still open. An
                    // exception raised there propagates after the guarantee row has already been
                    // inserted.
                    overRideRampUp( rupFound, canAddVRUR, rupBeginDate, gr );
                    
                    return gr.getSK();
                }
			}
		} catch ( Exception ex )
		{
			// ORA-00001 is Oracle's unique-constraint error. It is reported with "AddGRCommand".
			// Every other exception, including the DuplicateFormExceptions thrown above, is
			// rethrown unchanged.
			if ( ex.getMessage() != null && ex.getMessage().startsWith( "ORA-00001" ) )
			{
				throw new DuplicateFormException( "Record with associate, job title and effective date already exists.",
						"AddGRCommand" );
			}
			else
			{
				throw ex;
			}
		}
	}

	/**
	 * Decides whether a guarantee overlaps one ramp-up and, if so, whether a voluntary removal for
	 * it already exists. The first Boolean says an overlap was found. The second is false when a
	 * removal already exists, telling overRideRampUp to update rather than insert.
	 */
	private ArrayList canAddGR( CCADate aRampupBeginDate, CCADate aRampupEndDate, HashMap aVruEffectiveDates, CCADate aGRBeginDate,
			CCADate aGREndDate )
	{
		ArrayList returnItems = new ArrayList();
		boolean canAdd = true;
		boolean entryFound = false;

		// Applies the same four-way overlap test as COMP_EXCP_TEMPLATE_SQL. Example: a guarantee
		// for 03/01–05/31 and a ramp-up for 04/01–06/30 overlap because the ramp-up's begin date
		// lies within the guarantee.
		if ( aGRBeginDate.between( aRampupBeginDate, aRampupEndDate ) || aGREndDate.between( aRampupBeginDate, aRampupEndDate ) ||
				aRampupBeginDate.between( aGRBeginDate, aGREndDate ) || aRampupEndDate.between( aGRBeginDate, aGREndDate ) )
		{
			entryFound = true;

			if ( !aVruEffectiveDates.isEmpty() )
			{
				Iterator iterator = aVruEffectiveDates.keySet().iterator();

				while ( iterator.hasNext() )
				{
					CCADate vruEffectiveDate = (CCADate) iterator.next();

					// A removal belongs to this ramp-up when its effective date string equals the
					// ramp-up's begin date string. The first such match stops the scan with canAdd
					// false.
					if ( vruEffectiveDate.getDateString().equals( aRampupBeginDate.getDateString() ) )
					{
						canAdd = false;
						break;
					}
					else
					{
						canAdd = true;
					}
				}
			}
		}

		// With no overlap nothing is added, and the caller treats the empty list as no match.
		if ( entryFound )
		{
			returnItems.add( new Boolean( entryFound ) );
			returnItems.add( new Boolean( canAdd ) );
		}

		return returnItems;
	}

	/**
	 * Used only after a guarantee insert. When an overlapping ramp-up was found, it records an
	 * approved voluntary removal effective at the ramp-up's begin date, then marks that ramp-up
	 * rejected. Both records carry the comment "Guarantee Override". A connection is opened even
	 * when aRupFound is false.
	 */
	private void overRideRampUp( boolean aRupFound, boolean aCanAddVRUR, CCADate aRupBeginDate, GuaranteeRequest aGuaranteeRequest )
			throws Exception
	{
		try (Connection conn = dtSrc.getConnection();)
		{
			if ( aRupFound )
			{
				VoluntaryRemovalRampupRequest vrur = new VoluntaryRemovalRampupRequest();
				vrur.setEffectiveDate( aRupBeginDate );
				vrur.setFinalApprovalComment( "Guarantee Override" );
				vrur.setCurrentStatus( STATUS_CODE_APPROVED );
				vrur.setSubmitterForID( aGuaranteeRequest.getSubmitterForID() );
				vrur.setSubmitterForPositionTypeID( aGuaranteeRequest.getSubmitterForPositionTypeID() );
				// The final approval date is the current date, since the override is approved
				// automatically.
				vrur.setFinalApprovalDate( new CCADate() );
				vrur.setFinalApproved( true );
				vrur.setSubmitterID( aGuaranteeRequest.getSubmitterID() );
				vrur.setSubmitterPositionTypeID( aGuaranteeRequest.getSubmitterPositionTypeID() );
				vrur.setRecordCreateID( aGuaranteeRequest.getRecordCreateID() );
				vrur.setSubmissionDate( aGuaranteeRequest.getSubmissionDate() );

				// The choice comes from canAddGR. A removal effective on this begin date is
				// updated in place; otherwise a new one is inserted.
				if ( aCanAddVRUR )
				{
					dao.insertVoluntaryRemovalRampUpRequest( conn, vrur );
				}
				else
				{
					dao.updateVRUR( conn, vrur );
				}

				// Only the begin date, submitter-for ID, status, comment and creator are set.
				// These are all the values updateRUP has to locate and change the ramp-up.
				RampupRequest rup = new RampupRequest();
				rup.setBeginDate( aRupBeginDate );
				rup.setFinalApprovalComment( "Guarantee Override" );
				rup.setCurrentStatus( STATUS_CODE_REJECTED );
				rup.setRecordCreateID( aGuaranteeRequest.getRecordCreateID() );
				rup.setSubmitterForID( aGuaranteeRequest.getSubmitterForID() );

				dao.updateRUP( conn, rup );
			}
		}
	}

	// Doubles single quotes so a value can be placed inside a quoted SQL literal.
	private static String escapeQuotes( String aValue )
	{
		// Example: O'Neil becomes O''Neil. A null value passes through as null.
		return aValue == null ? null : aValue.replace( "'", "''" );
	}

	/**
	 * Throws DuplicateFormException, tagged with calledFrom, when the submitter and position
	 * already have a record in aTable2 (or aTable3) whose dates overlap aBeginDate..aEndDate. The
	 * message uses the first row's type label and dates.
	 */
	private void compareCompExceptions( Connection aConn, String aType, String aTable1, String aTable2, String aTable3, CCADate aBeginDate, CCADate aEndDate, String calledFrom, String aSubmitterForID, String aSubmitterForPositionTypeID )
			throws Exception
	{
		// Each DBArray.replace call yields the buffer with one kind of placeholder substituted,
		// and the result is reassigned to sql.
		StringBuffer sql = new StringBuffer( COMP_EXCP_TEMPLATE_SQL );

		sql = DBArray.replace( sql.toString(), "&type", aType );
		sql = DBArray.replace( sql.toString(), "&table2", aTable2 );
		// The begin and end dates go into the to_date('...', 'mm/dd/yyyy') calls, so getDateString
		// must produce that format.
		sql = DBArray.replace( sql.toString(), "&begindate", aBeginDate.getDateString() );
		sql = DBArray.replace( sql.toString(), "&enddate", aEndDate.getDateString() );
		// The IDs sit inside quoted literals, so their single quotes are doubled first.
		sql = DBArray.replace( sql.toString(), "&netid", escapeQuotes( aSubmitterForID ) );
		sql = DBArray.replace( sql.toString(), "&positionid", escapeQuotes( aSubmitterForPositionTypeID ) );

		if ( aTable3 != null )
		{
			// The second copy of the template is appended only after the first half has been
			// filled in. The repeated replace calls therefore hit only the new copy's
			// placeholders, now labelled "Shortened Ramp-Up Request" and pointed at aTable3.
			sql.append( " union " );
			sql.append( COMP_EXCP_TEMPLATE_SQL );

			sql = DBArray.replace( sql.toString(), "&type", "Shortened Ramp-Up Request" );
			sql = DBArray.replace( sql.toString(), "&table2", aTable3 );
			sql = DBArray.replace( sql.toString(), "&begindate", aBeginDate.getDateString() );
			sql = DBArray.replace( sql.toString(), "&enddate", aEndDate.getDateString() );
			sql = DBArray.replace( sql.toString(), "&netid", escapeQuotes( aSubmitterForID ) );
			sql = DBArray.replace( sql.toString(), "&positionid", escapeQuotes( aSubmitterForPositionTypeID ) );
		}

		try (ResultSet rs = dao.runSQL( aConn, sql.toString() ))
		{
			// Only the first overlapping row is reported. An example message is "Guarantee with
			// begin date of <begin> and end date of <end> overlaps request dates."
			if ( rs.next() )
			{
				String message = 
						rs.getString( "typeColumn" ) + " with begin date of " +
						new CCADate( rs.getDate( "begin_dt" ) ).getDateString() + " and end date of " +
						new CCADate( rs.getDate( "end_dt" ) ).getDateString() + " overlaps request dates.";
				throw new DuplicateFormException( message, calledFrom );
			}
		}
	}

	/**
	 * Processes every associate in the hierarchy bean in turn, reusing the same bean for each.
	 * Submitter-for ID, position type and SK are overwritten on every pass. The return value is
	 * the SK left by the last associate processed, or the bean's prior SK when there are no
	 * associates.
	 */
	public int insertCSAHierarchy( CSAHierarchy csa ) throws Exception
	{
		try (Connection conn = dtSrc.getConnection();)
		{
			Enumeration associateCSA = csa.getAssociateSalesChannelTypeKeys();

			while ( associateCSA.hasMoreElements() )
			{
				csa.setSubmitterForID( (String) associateCSA.nextElement() );

				CSAAssociateSalesChannelTypes associateSCT = csa.getAssociateSalesChannelTypes( csa.getSubmitterForID() );
				csa.setSubmitterForPositionTypeID( associateSCT.getAssociatePosTypeID() );

				// An existing header row is kept and its SK reused. Its district rows are deleted
				// so they can be rewritten below. For an associate flagged for deletion, the
				// header stays and only the districts are removed.
				try (ResultSet rs = dao.selectDuplicateCSARecord( conn, csa );)
				{
					if ( rs.next() )
					{
						// The key comes back as a string and is parsed, so a non-numeric value
						// raises NumberFormatException.
						csa.setSK( Integer.parseInt( rs.getString( "sbmsn_sk" ) ) );

						dao.deleteCSAHierarchySCDistrict( conn, csa );
						dao.deleteCSAHierarchyDistrict( conn, csa );
					}
					else if ( !associateSCT.getDeleteRecord() )
					{
						csa.setSK( dao.insertCSAHierarchy( conn, csa ) );
					}
				}

				// District rows are written for existing and new headers alike, unless the
				// associate is flagged for deletion.
				if ( !associateSCT.getDeleteRecord() )
				{
					dao.insertCSAHierarchyDistrict( conn, csa );
                    dao.insertCSAHierarchySCDistrict( conn, csa, associateSCT );
				}
			}

			return csa.getSK();
		}
	}

	public SearchResults getCommissionSalesChannelTypes() throws Exception
	{
		try (Connection conn = dtSrc.getConnection();)
		{
			// Wraps the DAO's result set in DBSearchResults; most read methods below follow this
			// same pattern.
			return new DBSearchResults( dao.getCommissionSalesChannelTypes( conn ) );
		}
	}

	public SearchResults getQuotaCommissionPeriods() throws Exception
	{
		try (Connection conn = dtSrc.getConnection();)
		{
			return new DBSearchResults( dao.getQuotaCommisionPeriods( conn ) );
		}
	}

	/**
	 * A voluntary removal is accepted only when a ramp-up or shortened ramp-up exists for the same
	 * submitter-for, job title and date. Otherwise DuplicateFormException is thrown with
	 * "VRURCommand" before anything is written.
	 */
	public int insertVoluntaryRemovalRampUpRequest( VoluntaryRemovalRampupRequest vr ) throws Exception
	{
		try (Connection conn = dtSrc.getConnection();)
		{
			/* Determine if the ramp-up or Shortened Ramp-up exists for this
			 * submitter for, job title and date.
			 */
				try (ResultSet rs = dao.selectRUROrSRUR( conn, vr );)
				{
					if ( !rs.next() )
					{
						String message = "A ramp-up or shortened ramp-up request doesn't exist for the associate, job title and month.";
						throw new DuplicateFormException( message, "VRURCommand" );
					}
				}

				vr.setSK( dao.insertVoluntaryRemovalRampUpRequest( conn, vr ) );
				return vr.getSK();
		}
	}

	public String getJobTitle( String aFunctionCode ) throws Exception
	{
		// Queries with a null position type and returns the first row's CCA_POS_FNCTN_VAR_STRNG
		// value, or null when there are no rows.
		SearchResults sr = this.getFunctionVariables( aFunctionCode, null );
      
    if ( sr.nextRow() )
    {
        return (String) sr.getValue( "CCA_POS_FNCTN_VAR_STRNG" );
    }

    return null;	
	}
	
	public HashMap getJobTitle( String aFunctionCode, String aSubmitterForID ) throws Exception
	{
		// Every job title string for the function code becomes a key with an empty-string value,
		// so duplicates collapse and callers test membership with containsKey.
		HashMap jobTitles = new HashMap();
		SearchResults sr = this.getFunctionVariables( aFunctionCode, null );

		while ( sr.nextRow() )
		{
			jobTitles.put( sr.getValue( "CCA_POS_FNCTN_VAR_STRNG" ), "" );
		}

		return jobTitles;
	}

	public SearchResults getEmployeeCSADistrict( String aSubmitterForID ) throws Exception
	{
		try (Connection conn = dtSrc.getConnection();)
		{
			return new DBSearchResults( dao.getEmployeeCSADistrict( conn, aSubmitterForID ) );
		}
	}

	public RampupRequest getRampupRequest( int sk ) throws Exception
	{
		try (Connection conn = dtSrc.getConnection();)
		{
			// populateRUR returns an empty RampupRequest, not null, when no row has that key. The
			// same holds for the other populate methods.
			return populateRUR( dao.getRampupRequest( conn, sk ) );
		}
	}

	public ShortenedRampUpRequest getShortenedRampUpRequest( int aSK ) throws Exception
	{
		try (Connection conn = dtSrc.getConnection();)
		{
			return populateSRUR( dao.getShortenedRampUpRequest( conn, aSK ) );
		}
	}

	public SearchResults getCAF( int sk ) throws Exception
	{
		try (Connection conn = dtSrc.getConnection();)
		{
			return new DBSearchResults( dao.getCAF( conn, sk ) );
		}
	}

	public SearchResults getApprovalInfo( String ccaFunctionCode ) throws Exception
	{
		try (Connection conn = dtSrc.getConnection();)
		{
			return new DBSearchResults( dao.getApprovalInfo( conn, ccaFunctionCode ) );
		}
	}

	public void deleteMonthEndActivationsReport( int aSK ) throws Exception
	{
		try (Connection conn = dtSrc.getConnection();)
		{
			dao.deleteMonthEndActivationsReport( conn, aSK );
		}
	}

	public void updateMonthEndActivationsReportCounts( int aSK, String aUserID )
			throws Exception
	{
		try (Connection conn = dtSrc.getConnection();)
		{
			dao.updateMonthEndActivationsReportCounts( conn, aSK, aUserID );
		}
	}

	/**
	 * method to get all the Month End Activations Report data for the requesting user for the current date.
	 * @param UserProfile the profile of the current user
	 * @return SearchResults the Month End Activations Report data relating to the current user
	 */
	public SearchResults getMonthEndActivationsReport( UserProfile user ) throws Exception
	{
		// A null date makes the overload below use the current date.
		return getMonthEndActivationsReport( user, null );
	}
	/**
	 * method to get all the Month End Activations Report data for the requesting user for a specified date.
	 * @param UserProfile the profile of the current user
	 * @return SearchResults the Month End Activations Report data relating to the current user
	 */
	public SearchResults getMonthEndActivationsReport( UserProfile user, CCADate aDate ) throws Exception
	{
		try (Connection conn = dtSrc.getConnection();)
		{
			// use the supplied date, if provided, current date if not.
            if ( aDate == null ) aDate = new CCADate();
			// Reports are selected for every user ID in the profile's getUserIDs.
			return new DBSearchResults( dao.getMonthEndActivationsReport( conn, aDate, user.getUserIDs() ) );
		}
	}


	public SearchResults getActiveCSASalesChannelTypes() throws Exception
	{
		try (Connection conn = dtSrc.getConnection();)
		{
			return new DBSearchResults( dao.getActiveCSASalesChannelTypes( conn ) );
		}
	}

	public void deleteDailySalesCollector( int aSK ) throws Exception
	{
		try (Connection conn = dtSrc.getConnection();)
		{
			dao.deleteDailySalesCollector( conn, aSK );
		}
	}

	public GuaranteeRequest getGuaranteeRequest( int sk ) throws Exception
	{
		try (Connection conn = dtSrc.getConnection();)
		{
			return populateGR( dao.getGuaranteeRequest( conn, sk ) );
		}
	}

	public CSAHierarchy getCSAHierarchy( String aSubmitterForID, String aCommissionSalesChannelType, CCADate aEffectiveDate ) throws Exception
	{
		try (Connection conn = dtSrc.getConnection();)
		{
			// After the rows are mapped, the commission period is overwritten with the requested
			// effective date, so it never depends on whether rows were found.
			CSAHierarchy csa = populateCSAHierarchy( dao.getCSAHierarchy( conn, aSubmitterForID, aCommissionSalesChannelType, aEffectiveDate ) );
			csa.setCommissionPeriod( aEffectiveDate );
			return csa;
		}
	}

	public CSAHierarchy getCSAHierarchy( int sk ) throws Exception
	{
		try (Connection conn = dtSrc.getConnection();)
		{
			return populateCSAHierarchy( dao.getCSAHierarchy( conn, sk ) );
		}
	}

	public VoluntaryRemovalRampupRequest getVoluntaryRemovalRampupRequest( int sk ) throws Exception
	{
		try (Connection conn = dtSrc.getConnection();)
		{
			return populateVRUR( dao.getVoluntaryRemovalRampUpRequest( conn, sk ) );
		}
	}

	public SearchResults getFormStatues() throws Exception
	{
		try (Connection conn = dtSrc.getConnection();)
		{
			return null;
		}
	}

	public SearchResults getFormNames() throws Exception
	{
		try (Connection conn = dtSrc.getConnection();)
		{
			return new DBSearchResults( dao.getFormNames( conn ) );
		}
	}

	/**
	 * The checks run in order: duplicate ramp-up, overlapping guarantee in the current table, then
	 * in the history table, then existing shortened ramp-up. The first failure throws with
	 * "RURCommand", and the insert happens only if all pass.
	 */
	public int insertRampupRequest( RampupRequest aRR ) throws Exception
	{
		try (Connection conn = dtSrc.getConnection();)
		{
			/* Check for the existence of a RUP for this associate, job title and month because duplicates are not allowed. */
			try (ResultSet rs = dao.selectDuplicateRampupRecord( conn, aRR );)
			{
				if ( rs.next() )
				{
					throw new DuplicateFormException( "Ramp-up record for the associate, job title and month entered already exists.", "RURCommand" );
				}
			}

			/* Check for the existence of a compensation exception. */
			compareCompExceptions( conn, "Guarantee", "cca_form_rup", "cca_form_grq", null, aRR.getBeginDate(), aRR.getEndDate(), "RURCommand", aRR.getSubmitterForID(), aRR.getSubmitterForPositionTypeID() );
			// The same guarantee overlap test is repeated against the history table, so past
			// guarantees also block a ramp-up.
			compareCompExceptions( conn, "Guarantee", "cca_form_rup", "cca_form_grq_hist", null, aRR.getBeginDate(), aRR.getEndDate(), "RURCommand", aRR.getSubmitterForID(), aRR.getSubmitterForPositionTypeID() );
			
			/* Check for the existence of a SRUR for this associate, job title and month because duplicates are not allowed. */
			try (ResultSet rs = dao.selectSRURWithRampupRecord( conn, aRR );)
			{
				if ( rs.next() )
				{
					throw new DuplicateFormException( "Shortened Ramp-up record for the associate, job title and month entered already exists.", "RURCommand" );
				}
			}

			aRR.setSK( dao.insertRampupRecord( conn, aRR ) );
			return aRR.getSK();
		}
	}

	/**
	 * Copies the code, name and description of the current row into a FormListItem, which is
	 * stored under its function code.
	 */
	private void popFormListItem( ResultSet rs, FormList list )
			throws Exception
	{
		FormListItem form = new FormListItem();
		form.setCode( rs.getString( "cca_fnctn_cd" ) );
		form.setName( rs.getString( "cca_fnctn_name" ) );
		form.setDescription( rs.getString( "cca_fnctn_desc" ) );
		list.addFormListItem( form.getCode(), form );
	}

	/**
	 * Builds the list of forms the user may start. VRUR is included only when the user is
	 * currently in ramp-up. RUR and SRUR are never listed. All other codes returned by the DAO are
	 * listed.
	 */
	public FormList getForms(UserProfile user, final String suprFnctn) throws Exception {
		try (Connection conn = dtSrc.getConnection();
				ResultSet rs = dao.getForms(conn, user, suprFnctn);)
		{
			FormList formList = new FormList();
			/*
			 * The VRUR form is only added when the user has a ramp-up
			 * that can be converted to a VRUR.
			 */
			while ( rs.next() )
			{
				if("VRUR".equals(rs.getString("cca_fnctn_cd")))
				{
					// This runs a ramp-up query each time a VRUR row appears.
					if(needsVoluntaryRemovalFromRampUp(conn, user))
					{
						popFormListItem(rs, formList);
					}
				}
				// The RUR and SRUR forms are not listed.
				else if (!"RUR".equals(rs.getString("cca_fnctn_cd")) 
						&& !"SRUR".equals(rs.getString("cca_fnctn_cd")))
				{
					popFormListItem(rs, formList);
				}
			}
			return formList;
		}
	}

	private boolean needsVoluntaryRemovalFromRampUp(Connection conn, UserProfile user)
			throws SQLException, ParseException
	{
				// Queries ramp-up records for the profile's own user ID at the current date. Any
				// row means a removal form applies.
				try (ResultSet rs = dao.getRampUpRecordsForUserAtTime(
						conn, 
						user.getUserID(), 
						new CCADate()
					);)
				{
					// If there is a ramp-up record for the current user, then the user needs the removal
					// from ramp-up form to stop the associate from being in ramp-up. 
					return rs.next();
				}
	}

	/**
	 * Maps only the first row. The approval-flag columns must be non-null because equals is called
	 * on them: "Y" maps to true and any other value to false.
	 */
	private RampupRequest populateRUR( ResultSet rs ) throws Exception
	{
		RampupRequest rr = new RampupRequest();

		if ( rs.next() )
		{
			rr.setSubmitForFirstName( rs.getString( "cca_user_first_name" ) );
			rr.setSubmitForLastName( rs.getString( "cca_user_last_name" ) );
			rr.setSubmitterForPositionTypeID( rs.getString( "postypeid" ) );
			rr.setBeginDate( new CCADate( rs.getDate( "begin_dt" ) ) );
			rr.setEndDate( new CCADate( rs.getDate( "end_dt" ) ) );
			rr.setBusinessReason( rs.getString( "bus_reas" ) );
			rr.setCurrentStatus( rs.getString( "curr_stus" ) );
			rr.setSK( rs.getInt( "sbmsn_sk" ) );
			rr.setFirstApproved( rs.getString( "frst_Aprvd" ).equals( "Y" ) ? true : false );
			rr.setFirstApprovalComment( rs.getString( "frst_aprvl_cmnt" ) );
			rr.setFinalApproved( rs.getString( "finl_Aprvd" ).equals( "Y" ) ? true : false );
			rr.setFinalApprovalComment( rs.getString( "finl_aprvl_cmnt" ) );
			rr.setSubmitterForID( rs.getString( "sbmtd_for_net_id" ) );
		}

		return rr;
	}

	/**
	 * Same mapping as populateRUR, plus the first and final approver position types.
	 */
	private GuaranteeRequest populateGR( ResultSet rs ) throws Exception
	{
		GuaranteeRequest gr = new GuaranteeRequest();

		if ( rs.next() )
		{
			gr.setSubmitForFirstName( rs.getString( "cca_user_first_name" ) );
			gr.setSubmitForLastName( rs.getString( "cca_user_last_name" ) );
			gr.setSubmitterForPositionTypeID( rs.getString( "postypeid" ) );
			gr.setBeginDate( new CCADate( rs.getDate( "begin_dt" ) ) );
			gr.setEndDate( new CCADate( rs.getDate( "end_dt" ) ) );
			gr.setBusinessReason( rs.getString( "bus_reas" ) );
			gr.setCurrentStatus( rs.getString( "curr_stus" ) );
			gr.setSK( rs.getInt( "sbmsn_sk" ) );
			gr.setFirstApproved( rs.getString( "frst_Aprvd" ).equals( "Y" ) ? true : false );
			gr.setFirstApprovalComment( rs.getString( "frst_aprvl_cmnt" ) );
			gr.setFinalApproved( rs.getString( "finl_Aprvd" ).equals( "Y" ) ? true : false );
			gr.setFinalApprovalComment( rs.getString( "finl_aprvl_cmnt" ) );
			gr.setFirstApprovalPositionTypeID( rs.getString( "frst_aprvl_postypeid" ) );
			gr.setFinalApprovalPositionTypeID( rs.getString( "finl_aprvl_postypeid" ) );
			gr.setSubmitterForID( rs.getString( "sbmtd_for_net_id" ) );
		}

		return gr;
	}

	/**
	 * Groups consecutive rows by sbmtd_for_net_id into one CSAAssociateSalesChannelTypes per
	 * associate, so the rows must arrive ordered by associate. Example: rows (A, x), (A, y), (B,
	 * z) give A → {x, y} and B → {z}. The commission period is taken from the first row. With no
	 * rows, the hierarchy is empty and its period is null.
	 */
	private CSAHierarchy populateCSAHierarchy( ResultSet rs ) throws Exception
	{
		CSAHierarchy csa = new CSAHierarchy();
		CSAAssociateSalesChannelTypes associateSCT = null;
		String holdUserID = null;

		while ( rs.next() )
		{
			if ( csa.getCommissionPeriod() == null )
			{
				csa.setCommissionPeriod( new CCADate( rs.getDate( "cmsn_prd" ) ) );
			}

			if ( holdUserID == null )
			{
				holdUserID = rs.getString( "sbmtd_for_net_id" );

				associateSCT = new CSAAssociateSalesChannelTypes();
				associateSCT.addSalesChannelType( rs.getString( "sales_chnl_type" ), "" );
			}
			else if ( holdUserID.equals( rs.getString( "sbmtd_for_net_id" ) ) )
			{
				associateSCT.addSalesChannelType( rs.getString( "sales_chnl_type" ), "" );
			}
			else if ( !holdUserID.equals( rs.getString( "sbmtd_for_net_id" ) ) )
			{
				// A change of associate closes the previous group before a new one is started with
				// the current row's channel type.
				csa.addAssociateSalesChannelTypes( holdUserID, associateSCT );

				holdUserID = rs.getString( "sbmtd_for_net_id" );

				associateSCT = new CSAAssociateSalesChannelTypes();
				associateSCT.addSalesChannelType( rs.getString( "sales_chnl_type" ), "" );
			}
		}

		// The last group is never closed inside the loop, so it is added here.
		if ( associateSCT != null && associateSCT.getSaleschannelTypeLength() > 0 )
		{
			csa.addAssociateSalesChannelTypes( holdUserID, associateSCT );
		}

		return csa;
	}

	private ShortenedRampUpRequest populateSRUR( ResultSet rs )
			throws Exception
	{
		ShortenedRampUpRequest sr = new ShortenedRampUpRequest();

		if ( rs.next() )
		{
			sr.setSubmitForFirstName( rs.getString( "cca_user_first_name" ) );
			sr.setSubmitForLastName( rs.getString( "cca_user_last_name" ) );
			sr.setSubmitterForPositionTypeID( rs.getString( "postypeid" ) );
			sr.setBeginDate( new CCADate( rs.getDate( "begin_dt" ) ) );
			sr.setEndDate( new CCADate( rs.getDate( "end_dt" ) ) );
			sr.setBusinessReason( rs.getString( "bus_reas" ) );
			sr.setCurrentStatus( rs.getString( "curr_stus" ) );
			// Current quotas fill indices 0–3 and new quotas fill indices 0–2.
			sr.setCurrentQuota( 0, rs.getInt( "CURR_QUOTA_1" ) );
			sr.setCurrentQuota( 1, rs.getInt( "CURR_QUOTA_2" ) );
			sr.setCurrentQuota( 2, rs.getInt( "CURR_QUOTA_3" ) );
			sr.setCurrentQuota( 3, rs.getInt( "CURR_QUOTA_4" ) );
			sr.setNewQuota( 0, rs.getInt( "NEW_QUOTA_1" ) );
			sr.setNewQuota( 1, rs.getInt( "NEW_QUOTA_2" ) );
			sr.setNewQuota( 2, rs.getInt( "NEW_QUOTA_3" ) );
			sr.setSK( rs.getInt( "sbmsn_sk" ) );
			sr.setFirstApproved( rs.getString( "frst_Aprvd" ).equals( "Y" ) ? true : false );
			sr.setFirstApprovalComment( rs.getString( "frst_aprvl_cmnt" ) );
			sr.setFinalApproved( rs.getString( "finl_Aprvd" ).equals( "Y" ) ? true : false );
			sr.setFinalApprovalComment( rs.getString( "finl_aprvl_cmnt" ) );
			sr.setSubmitterForID( rs.getString( "sbmtd_for_net_id" ) );
		}

		return sr;
	}

	/**
	 * A voluntary removal has a single effective date in place of a begin/end range.
	 */
	private VoluntaryRemovalRampupRequest populateVRUR( ResultSet rs )
			throws Exception
	{
		VoluntaryRemovalRampupRequest vr = new VoluntaryRemovalRampupRequest();

		if ( rs.next() )
		{
			vr.setSubmitForFirstName( rs.getString( "cca_user_first_name" ) );
			vr.setSubmitForLastName( rs.getString( "cca_user_last_name" ) );
			vr.setSubmitterForPositionTypeID( rs.getString( "postypeid" ) );
			vr.setEffectiveDate( new CCADate( rs.getDate( "eff_dt" ) ) );
			vr.setCurrentStatus( rs.getString( "curr_stus" ) );
			vr.setSK( rs.getInt( "sbmsn_sk" ) );
			vr.setFirstApproved( rs.getString( "frst_Aprvd" ).equals( "Y" ) ? true : false );
			vr.setFirstApprovalComment( rs.getString( "frst_aprvl_cmnt" ) );
			vr.setFinalApproved( rs.getString( "finl_Aprvd" ).equals( "Y" ) ? true : false );
			vr.setFinalApprovalComment( rs.getString( "finl_aprvl_cmnt" ) );
			vr.setSubmitterForID( rs.getString( "sbmtd_for_net_id" ) );
		}

		return vr;
	}

	public int insertCAF( int cafMainSK, String userID, String posTypeID, String spvrUserID, String spvrPosTypeID, CCADate eff_dt ) throws Exception
	{
		try (Connection conn = dtSrc.getConnection();)
		{
			return dao.insertCAF( conn, cafMainSK, userID, posTypeID, spvrUserID, spvrPosTypeID, eff_dt );
		}
	}

	/**
	 * When the duplicate-ESN check is requested and matching rows exist, the entry is not
	 * inserted. Each match is attached to dsc with its sale date and submitter-for ID, and dsc is
	 * returned so the caller can show them. Without matches, or with the check off, the row is
	 * inserted.
	 */
	public DailySalesCollector insertDailySalesCollector( DailySalesCollector dsc ) throws Exception
	{
		try
		{
			try (Connection conn = dtSrc.getConnection();)
			{
				/* This section of code checks if there is a duplicate ESN, Sold Date and
				 * Payee ID. 
				 */
				if ( dsc.getCheckForDupESN() )
				{
					boolean rowsFound = false;

					try (ResultSet rs = dao.selectDuplicateESNOnDSC( conn, dsc );)
					{
						while ( rs.next() )
						{
							rowsFound = true;
							
		                    DailySalesCollector tempDSC = new DailySalesCollector();
		                    // SaleDate is read as a string and parsed by CCADate, not read with
		                    // getDate.
		                    tempDSC.setSaleDate( new CCADate( rs.getString( "SaleDate" ) ) );
		                    tempDSC.setSubmitterForID( rs.getString( "sbmtd_for_net_id" ) );

		                    dsc.addDuplicateESN( tempDSC );
		                    dsc.setCheckForDupESN( true );
						}

						if ( rowsFound )
						{
							return dsc;
						}
					}
				}
				dao.insertDailySalesCollector( conn, dsc );
				return dsc;
			}
		}
		catch ( Exception ex )
		{
			// A unique-constraint violation on insert is turned into DuplicateFormException with
			// "DSCCommand". All other exceptions are rethrown.
			if ( ex.getMessage() != null && ex.getMessage().startsWith( "ORA-00001" ) )
			{
				throw new DuplicateFormException( "Record with ESN, Payee Name and Sales Date already exists.",
						"DSCCommand" );
			}
			else
			{
				throw ex;
			}
		}
	}

	/**
	 * Works as an upsert. If a matching report exists, its sbmsn_sk is passed to the update;
	 * otherwise a new row is inserted.
	 */
	public void insertMonthEndActivationsReport( MonthEndActivationsReport dsc ) throws Exception
	{
		try
		{
			try (Connection conn = dtSrc.getConnection();)
			{
				try (ResultSet rs = dao.selectDuplicateMEARecord( conn, dsc );)
				{

					if ( rs.next() )
					{
						String sbmsnSK = rs.getString( "sbmsn_sk" );
						dao.updateMonthEndActivationsReport( conn, dsc, sbmsnSK );
					}
					else
					{
						dao.insertMonthEndActivationsReport( conn, dsc );
					}
				}
			}

		}
		catch ( Exception ex )
		{
			throw ex;
		}
	}

    public SearchResults getFunctionVariables( String aFunctionCode, String aPosTypeID, String aSuperFunctionCode )
            throws Exception
    {
        try (Connection conn = dtSrc.getConnection();)
        {
            return new DBSearchResults( dao.getFunctionVariables( conn, aFunctionCode, aPosTypeID, aSuperFunctionCode ) );
        }
    }

    public SearchResults getFunctionVariables( String aFunctionCode, String aPosTypeID )
			throws Exception
	{
		try (Connection conn = dtSrc.getConnection();)
		{
			// Same as the three-argument overload with no super-function code.
			return new DBSearchResults( dao.getFunctionVariables( conn, aFunctionCode, aPosTypeID, null ) );
		}
	}
    
	public SearchResults getFunctionVariables( String aFunctionCode ) throws SQLException
    {
        try (Connection conn = dtSrc.getConnection();)
        {
            // Uses the DAO's one-argument query and declares only SQLException.
            return new DBSearchResults( dao.getFunctionVariables( conn, aFunctionCode ) );
        }
    }

	public SearchResults getCSTitleNames() throws SQLException
	{
            try
            (Connection conn = dtSrc.getConnection();)
            {
                return new DBSearchResults( dao.getCSTitleNames( conn ) );
            }
	}
        
	public SearchResults getFunctionVariables( String aFunctionCode, String aPosTypeID, String aVarNumber, String aVarString )
		throws Exception
	{
		try (Connection conn = dtSrc.getConnection();)
		{
			// Filters further by variable number and variable string.
			return new DBSearchResults( dao.getFunctionVariables( conn, aFunctionCode, aPosTypeID, aVarNumber, aVarString ) );
		}
	}

	public SearchResults getProxyFunctionVariables( String aFunctionCode, String aSupFunctionCode,
            String aSubmitterForID ) throws Exception
    {
        try (Connection conn = dtSrc.getConnection();)
        {
            return new DBSearchResults( dao.getProxyFunctionVariables( conn, aFunctionCode, aSupFunctionCode, aSubmitterForID ) );
        }
    }

	public int insertShortenedRampUpRequest( ShortenedRampUpRequest aSR ) throws Exception
	{
		try (Connection conn = dtSrc.getConnection();)
		{
			/* Check for the existence of a compensation exception. */
			compareCompExceptions( conn, "Guarantee Request", "cca_form_sru", "cca_form_grq", null, aSR.getBeginDate(), aSR.getEndDate(), "SRURCommand", aSR.getSubmitterForID(), aSR.getSubmitterForPositionTypeID() );
			compareCompExceptions( conn, "Guarantee Request", "cca_form_sru", "cca_form_grq_hist", null, aSR.getBeginDate(), aSR.getEndDate(), "SRURCommand", aSR.getSubmitterForID(), aSR.getSubmitterForPositionTypeID() );

			/* Determine if the shortened ramp-up request exists for the submitter for,
			 * quota month and job title.
			 */
			try (ResultSet rs = dao.selectDuplicateSRUR( conn, aSR );)
			{
				if ( rs.next() )
				{
					throw new DuplicateFormException( "Shortened Ramp-up record for the associate, job title and month already exist.",
							"SRURCommand" );
				}
			}

			aSR.setSK( dao.insertShortenedRampUpRequest( conn, aSR ) );
			return aSR.getSK();
		}
	}

	/**
	 * Lists the direct and indirect reports for the team setup's VP in its commission period as
	 * User objects. Each User carries ID, names, position, participant ID and position start date.
	 */
	public ArrayList getAllReportsTSU( TeamSetup ts ) throws Exception
        {
            try (Connection conn = dtSrc.getConnection();)
            {
                ArrayList users = new ArrayList();
                try (ResultSet rs = dao.getAllReportsTSU( conn, ts.getVPID().getUserID()
                        , ts.getCommissionPeriod() );)
                {
                User user = null;
                while ( rs.next() )
                {
                    user = new UserImplementation();
                    user.setUserID( rs.getString( "cca_user_net_id" ) );
                    user.setFirstName( rs.getString( "cca_user_first_name" ) ); 
                    user.setLastName( rs.getString( "cca_user_last_name" ) );
                    user.setPositionID( rs.getString( "postypeid" ) );
                    user.setParticipantID( rs.getString( "participantid" ) );	                	
                    CCADate dateVal = new CCADate();	                
                    // toCCADate is called on a fresh CCADate only to convert the SQL date.
                    user.setPositionStartDate ( dateVal.toCCADate( rs.getDate( "pos_strt_dt" ) ) );	                
                    users.add( user );	            
                }
			}

			return users;
		}
	}
	
	public SearchResults getPosType( String aSubmitterForID ) throws Exception
	{
		try (Connection conn = dtSrc.getConnection();)
		{
			return new DBSearchResults( dao.getPosType( conn, aSubmitterForID ) );
		}
	}

	public SearchResults getTeamMBRDetails( String userID ) throws Exception
        {
            try (Connection conn = dtSrc.getConnection();)
            {
                return new DBSearchResults( dao.getTeamMBRDetails( conn, userID ) );
            }
	}

	/**
	 * Adds a team member for one commission period. The effective date is built from cmsnPeriod,
	 * and the termination date is a separate object moved by setLastDay. Because they are separate
	 * objects, setLastDay changes termDate alone.
	 */
	public void insertTeamMBRDetails( String userID, String posID, String mbrId
            , String mbrPosId, String reccrtUserID, CCADate cmsnPeriod ) 
            throws Exception
            {
            try (Connection conn = dtSrc.getConnection();)
            {
                CCADate effDate = new CCADate(cmsnPeriod);
                CCADate termDate = new CCADate(cmsnPeriod);
                termDate.setLastDay();                
                dao.insertTeamMBRDetails( conn, userID, posID, mbrId, mbrPosId,
                        reccrtUserID, effDate, termDate );
            }
        }
        
    public void deleteTeamMBR(String mbrId, CCADate commPeriod, String currentUserID)
            throws Exception
    {
        try (Connection conn = dtSrc.getConnection();)
        {
                dao.deleteTeamMBR( conn, mbrId, commPeriod, currentUserID );
        }
    }
        
	public SearchResults viewMyThresholds( String aSubmitterForID )
		throws Exception
	{
            try (Connection conn = dtSrc.getConnection();)

            {
                return new DBSearchResults( dao.viewMyThresholds( conn, aSubmitterForID ) );
            }
	}
     
    public SearchResults getAssociateInformation( String userID, CCADate cmsnPeriod ) throws Exception
    {
        try (Connection conn = dtSrc.getConnection();)
        {
            return new DBSearchResults( dao.getAssociateInformation( conn, userID, cmsnPeriod ) );
        }
    }
	
	public SearchResults getInboxInfo( String userID, String formNameCode ) throws SQLException
	{
		try (Connection conn = dtSrc.getConnection();)
		{
			return new DBSearchResults(dao.getInboxInfo( conn, userID, formNameCode));
		}		
	}

	public SearchResults getInboxAppeal( int appealID, String appealTypeCode ) throws SQLException
	{
		try (Connection conn = dtSrc.getConnection();)
		{
			return new DBSearchResults( dao.getInboxAppeal( conn, appealID, appealTypeCode ) );
		}
	}

    public String getApprovalPosition( String ccaFunctionCode, String tableName, int primaryKey, int approvalLevel )
    	throws SQLException
    {
		try (Connection conn = dtSrc.getConnection();)
		{
			try (ResultSet rs = dao.getApprovalPosition( conn, ccaFunctionCode, tableName, primaryKey, approvalLevel );)
			{
				// Returns the position type of the first approver row, or null when there is none.
				if ( rs.next() )
				{
					String postypeID = rs.getString( "postypeid" );
		
					return postypeID;
				}
		
				return null;
			}
		}
    }
    
	/**
	 * Retrieves the email address of the associate at the specified approval level for the specified form function.
	 * @param ccaFunctionCode
	 * @param approvalLevel
	 * @param submitterID
	 * @return
	 * @throws SQLException
	 */
	public String getApprovalChainEmailAddress(String ccaFunctionCode, int approvalLevel, String submitterID)
			throws SQLException
	{
		try (Connection conn = dtSrc.getConnection();)
		{
			try (ResultSet rs = dao.getApprovalChainEmailAddress(conn, ccaFunctionCode, approvalLevel, submitterID);)
			{
				// When there is no row this returns an empty string, not null; the appeal-based
				// variant below does the same.
				if (rs.next())
				{
					String email = rs.getString("cca_user_email_addr");
					return email;
				}
		
				return new String("");
			}
		}
	}

	/**
	 * Retrieves the email address of the associate at the specified appeal level for the specified appeal ID.
	 * @param ccaFunctionCode
	 * @param approvalLevel
	 * @param appealID
	 * @return
	 * @throws SQLException
	 */
	public String getApprovalChainEmailAddressFromAppealID(
			String ccaFunctionCode, 
			int approvalLevel, 
			int appealID
			) 
			throws SQLException
	{
		try (Connection conn = dtSrc.getConnection();)
		{
			try (ResultSet rs = dao.getApprovalChainEmailAddressFromAppealID(conn, ccaFunctionCode, approvalLevel, appealID);)
			{
				if (rs.next())
				{
					String email = rs.getString("cca_user_email_addr");
					return email;
				}
		
				return new String("");
			}
		}
	}
    
    /**
     * Gets the functions of the super function code, used to filter
     * the searches that need to be retrieved.
     * @param superFunctionCode
     * @return
     * @throws SQLException
     */
    public SearchResults getFunctions( String superFunctionCode ) throws SQLException
    {
        try (Connection conn = dtSrc.getConnection();)
        {
            return new DBSearchResults( dao.getFunctions( conn, superFunctionCode  ) );
        }
    }

	public SearchResults getEmailFromAppealID(int ID) throws Exception
	{
		try (Connection conn = dtSrc.getConnection();)
		{
			// Returns the whole appeal row set for the ID, not just an email value.
			return new DBSearchResults(dao.getAppealInfo(conn, ID));
		}
	}	

	public void updateStatistics( String aPositionID, String command ) throws Exception
	{
		try (Connection conn = dtSrc.getConnection();)
		{
			dao.updateStatistics( conn, aPositionID, command );
		}
	}

	public SearchResults getAssignedPrimarySCID(String userID, String aCMSPeriod) throws Exception
	{
		try (Connection conn = dtSrc.getConnection();)
		{
			return new DBSearchResults(dao.getAssignedPrimarySCID(conn, userID, aCMSPeriod));
		}
	}

	public SearchResults getChildSCIDDTL(SCIDSearch scidSrch, String scid, String userID) throws Exception
	{
		try (Connection conn = dtSrc.getConnection();)
		{
			return new DBSearchResults(dao.getChildSCIDDTL(conn, scidSrch, scid, userID));
		}
	}

	public SearchResults getParentSCID(SCIDSearch scidSrch, String userID) throws Exception
	{
		try (Connection conn = dtSrc.getConnection();)
		{
			return new DBSearchResults(dao.getParentSCID(conn, scidSrch, userID));
		}
	}
		
	public SearchResults getAssignedFromSCIDDTL(String userID, String aCMSPeriod)
			throws Exception
	{
		try (Connection conn = dtSrc.getConnection();)
		{
			return new DBSearchResults(dao.getAssignedFromSCIDDTL(conn, userID, aCMSPeriod));
		}
	}

	public SearchResults getAssignedSCID(String userID, String aCMSPeriod, ArrayList salesChnlIdList) throws Exception
	{
		try (Connection conn = dtSrc.getConnection();)
		{
			// Use the sales channel list only when no SCID detail rows exist.
			SearchResults sr = getAssignedFromSCIDDTL(userID, aCMSPeriod);
			// getAssignedFromSCIDDTL opens its own connection while this one is open. Detail rows
			// take precedence. Without them the sales-channel query is used, and the method
			// returns null when the list is also null or empty.
			if(sr.getTotalNumberRows() == 0)
			{
				if(salesChnlIdList!= null && salesChnlIdList.size()>0 )
				return new DBSearchResults(dao.getAssignedSCID(conn, userID, aCMSPeriod, salesChnlIdList));
			} else 
			  {
			  	return sr;
			  }				
				return null;			
		}
	}
	public SearchResults getPositonSCID(String userID, String aCMSPeriod, ArrayList salesChnlIdList) throws Exception
	{
		try (Connection conn = dtSrc.getConnection();)
		{
			// Runs the same sales-channel query as getAssignedSCID but skips the detail-row check;
			// a null or empty list gives null.
			if(salesChnlIdList!= null && salesChnlIdList.size()>0 )
				return new DBSearchResults(dao.getAssignedSCID(conn, userID, aCMSPeriod, salesChnlIdList));
				return null;			
		}
	}

	public SearchResults sortSCID(String commPeriod, String state, String city, String stor_nbr, String salesChannelTypeCode ) throws Exception
	{
		try (Connection conn = dtSrc.getConnection();)
		{
			return new DBSearchResults(dao.sortSCID(conn, commPeriod, state, city, stor_nbr, salesChannelTypeCode));
		}
	}
    
  public SearchResults searchSCID( String aCMSPeriod ) throws Exception
  {
      try (Connection conn = dtSrc.getConnection();)
      {
          return new DBSearchResults(dao.searchSCID(conn, aCMSPeriod));
      }
	}

    public DBSearchResults getCurrentSCID(String userID, String aCMSPeriod)  throws Exception
    {
        try (Connection conn = dtSrc.getConnection();)
        {
            return new DBSearchResults(dao.getCurrentSCID(conn, userID, aCMSPeriod));
        }
    }
  
    /**
     * This method retrieves all the SCID assigned to the current position/associate.
     * Stores all the SCID into a HashMap for further processing.
     * 
     * @param scidSearch
     * @param userProfile
     * @return
     * @throws Exception
     */
    private HashMap getPositionSCIDList( SCIDSearch scidSearch, UserProfile userProfile)
        throws Exception    
    {
        // Reads the first current-SCID row and collects the non-null GenericAttribute columns from
        // GenericAttribute2 up to GenericAttributeN, where N is getNumberOfStores. The counter is
        // increased before use, so GenericAttribute1 is not read. Found values get consecutive
        // keys from 1. Example: with N = 4 and only GenericAttribute3 set, the result is {1 → that
        // SCID}.
        int counter = 1;
        HashMap scidList = new HashMap();
        String genericAttributeString = "GenericAttribute";
        StringBuffer tempString = new StringBuffer();
        int cnt = 1;        

        // The selected date is passed in its toString form.
        SearchResults currentSr = this.getCurrentSCID( userProfile.getUserID(), scidSearch.getSelectedDate().toString() );
        if ( currentSr.nextRow() )
        {
            while ( counter < scidSearch.getNumberOfStores() ) 
            {
                counter++;
                tempString.append(genericAttributeString);
                tempString.append(counter);
                String currentSCID = (String) currentSr.getValue( tempString.toString() );
                if ( currentSCID != null )
                {
                    scidList.put( new Integer( cnt ) , currentSCID );
                    cnt++;
                }
                // The buffer is cleared so the next column name is built from scratch.
                tempString.setLength( 0 );                
            }
        }                       
        return scidList;                
    }
  
    /**
     * This method will do an Insert of the SCID if a record does not exist in the table.  
     * Will perform an update to flag if a SCID to be added or deleted or no
     * change to the record if the SCID already exists in the table.  
     * This method also initiates an insert of a parent record if none exists prior
     * to inserting the child record into the table.
     * 
     * @param scidSearch
     * @param userProfile
     * @throws Exception
     */
    public void assignSCID( SCIDSearch scidSearch, UserProfile userProfile)
        throws Exception
    {
            // The order matters. Current assignments are read first, and a parent row is ensured
            // before any child row is written. Modified SCIDs are then written with action "A" if
            // newly added or "N" otherwise, and deletions are flagged "D" last. The modified and
            // deleted maps must be keyed by consecutive Integers from 1, since they are read by
            // counting up to their size.
            HashMap positionSCIDList = new HashMap();
            try ( Connection conn = dtSrc.getConnection(); )
            {
                int counter = 1;
                String scid = null;
                positionSCIDList = this.getPositionSCIDList( scidSearch, userProfile );
                
                //Insert Parent Record if one doesn't exists
                if ( getParentSCID( scidSearch, userProfile.getUserID() ).getNumberRows() == 0 )
                {
                    // getParentSCID opens a separate connection to check for the parent row; the
                    // insert goes through this one.
                    dao.insertParentSCID( conn, scidSearch, userProfile );
                }
            
                // Get list of deleted and added SCID from list of modified SCID.
                HashMap deletedSCID = scidSearch.getDeletedSCID();
                // Membership is tested on the values of the added map, so its keys do not matter
                // here.
                HashMap addedSCID = scidSearch.getAddedSCID();

                int size = scidSearch.getModifiedSCID().size();
                for( counter = 1; counter <= size; counter++ )
                {
                    String actionCode;
                    scid = (String)scidSearch.getModifiedSCID().get( new Integer( counter ) );
                    if ( addedSCID.containsValue( scid ) )
                    {
                        actionCode = "A";
                    }
                    else
                    {                      
                        actionCode = "N";
                    }

                    SearchResults scidDetail = getChildSCIDDTL(scidSearch, scid, userProfile.getUserID() );
                    if ( scidDetail.getNumberRows() == 0 )
                    {
                        // No detail row yet, so one is inserted with "A" or "N".
                        dao.insertChildSCID( conn, scidSearch, scid, actionCode, userProfile );
                    }
                    else
                    {
                        if(scidDetail.nextRow())
                        {
                            // ACTION_CD must be non-null because toString is called on it. A SCID
                            // previously flagged "D" is reset to "N", which also changes
                            // actionCode for the update below.
                            if("D".equalsIgnoreCase(scidDetail.getValue("ACTION_CD").toString()))
                            {
                                actionCode = "N"; //NoAction
                                dao.updateChildSCID( conn, scidSearch, scid, actionCode, userProfile );
                            }   
                        }
                        // An existing detail row is updated only when the SCID is currently
                        // assigned to the position. Example: an added SCID with a "D" row that is
                        // also assigned gets updated to "N" twice.
                        if( positionSCIDList.containsValue(scid) )
                        {
                            dao.updateChildSCID( conn, scidSearch, scid, actionCode, userProfile ); 
                        }
                    }       
                }

                size = deletedSCID.size();
                for( counter = 1; counter <= size; counter++ )
                {
                    // Deletions always carry "D". With no detail row, one is inserted with that
                    // flag.
                    String actionCode = "D";
                    scid = (String)deletedSCID.get( new Integer( counter ) );

                    if ( getChildSCIDDTL(scidSearch, scid, userProfile.getUserID() ).getNumberRows() == 0 )
                    {
                        //Insert the record to flag the SCID to be deleted.
                        dao.insertChildSCID( conn, scidSearch, scid, actionCode, userProfile );
                    }
                    else
                    {
                        // A currently assigned SCID is flagged "D". An unassigned one has its
                        // pending detail row removed by position sequence and SCID.
                        if( positionSCIDList.containsValue(scid) )
                        {
                            dao.updateChildSCID( conn, scidSearch, scid, actionCode, userProfile ); 
                        }
                        else
                        {//Delete the record if one was previously existed.
                            dao.deleteChildSCID( conn, scidSearch.getPositionSequence(), scid );    
                        }
                    }       
                }
            }
    }

	public Map checkOldTrueInfoRptAge() throws Exception
	{
		try (Connection conn = dtSrc.getConnection();)
		{
			// Builds the result map from the DAO's age query.
			return buildOldTrueInfoRptMap( dao.checkOldTrueInfoRptAge( conn ) );
		}
	}

	private Map buildOldTrueInfoRptMap( ResultSet rs ) throws Exception
	{
		Map oldTrueInfoRptMap = new HashMap();

		// Only the first row is read, and no row at all raises an exception. "isWithinSixMonths"
		// is true when days_between is at most 400; for example, 400 gives true and 401 gives
		// false.
		if ( rs.next() )
		{
			int daysBetween = rs.getInt( "days_between" );
			if ( daysBetween <= 400 )
			{
				oldTrueInfoRptMap.put( "isWithinSixMonths", new Boolean( true ) );
			}
			else
			{
				oldTrueInfoRptMap.put( "isWithinSixMonths", new Boolean( false ) );
			}
			// "deployDate" is added only when the effective date is present, so callers must allow
			// it to be missing.
			if ( rs.getString( "pos_fnctn_var_eff_dt" ) != null )
			{
				oldTrueInfoRptMap.put( "deployDate", toCCADate( rs, "pos_fnctn_var_eff_dt" ) );
			}
		}
		else
		{
			throw new Exception( "'OldTInfRpt' fnctn_cd was not found in pos_fnctn_var table!" );
		}

		return oldTrueInfoRptMap;
	}

	/**
	 * Returns locally transposed CCADate from jdbc java.sql.Date
	 *
	 * @return CCADate
	 * @throws java.sql.SQLException
	 */
	public CCADate toCCADate( ResultSet rs, String fieldName ) throws SQLException
	{
		// A SQL NULL gives null rather than a CCADate.
		Date d = rs.getDate( fieldName );

		if ( d == null )
		{
			return null;
		}

		return new CCADate( d );
	}
}

package com.ralretra.intranet.calculationAppeals.util;

import com.ralretra.commissions.framework.beans.CommonFormattedDate;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date type with additional format constants and helpers for
 * converting to other String formats.
 */
public class CCADate extends CommonFormattedDate {
	
	public static final String DATE_FORMAT = "MM/dd/yyyy";

	/**
	 * hh is the 12-hour clock with no AM/PM marker, so 13:05 and 01:05 format the same.
	 */
	public static final String TIMESTAMP_FORMAT = "MM/dd/yyyy hh:mm:ss";
	
	public static final String DB_DATE_FORMAT = "dd-MMM-yyyy";
	
	public static final String MONTH_FORMAT = "MMMM";
	
	public static final String TWO_DIGIT_YEAR_FORMAT = "MM/dd/yy";
	
	public static final String MONTH_YEAR_FORMAT = "MM/yyyy";
	
	public static final String YEAR_MONTH_FORMAT = "yyyyMM";
	
	public static final String YEAR_MONTH_DATE_TIMESTAMP_FORMAT = "yyyyMMddhhmmss";
	
	public static final String YEAR_DASH_MMM_FORMAT = "yyyy-MMM";
	
	public static final String MM_DD_YYYY_DASH_FORMAT = "MM-dd-yyyy";
	
	public static final String YYYY_MM_DD_DASH_FORMAT = "yyyy-MM-dd";

	/**
	 * Default constructor, setting today as the current date.
	 * 
	 */
	public CCADate() {
		super(System.currentTimeMillis(), DATE_FORMAT);
	}

	/**
	 * Constructor that intializes the date.
	 * 
	 * @param time
	 */
	public CCADate(long time) {
		super(time, DATE_FORMAT);
	}
	
	/**
	 * Constructor that intializes the date.
	 * 
	 * @param newDate
	 */
	public CCADate(Date newDate) {
		super(newDate.getTime(), DATE_FORMAT);
	}

	/**
	 * Constructor that intializes the date from a string.
	 * 
	 * @param newDate
	 */
	public CCADate(String newDate) throws ParseException {
		super(newDate, DATE_FORMAT);
	}
	
	public CCADate(String newDate, String dateFormat) throws ParseException {
		super(newDate, dateFormat);
	}

	public String getDBDateString() throws ParseException {
		CommonFormattedDate date = new CommonFormattedDate(this.getUtilDate(),
				DB_DATE_FORMAT);

		return date.getDateString();
	}
	
	/**
	 * Set the day of this date to the first day of this date's month.
	 */
	public void setFirstDay() {
		Calendar cal = getCalendar();

		// getMinimum of DAY_OF_MONTH is 1 for the Gregorian calendar.
		cal.set(Calendar.DAY_OF_MONTH, cal.getMinimum(Calendar.DAY_OF_MONTH));

		setTime(cal.getTime().getTime());
	}
	
	public void setYearMonthFirstDay(int year, int month) {
		Calendar cal = getCalendar();

		// month is zero-based as in Calendar (1 means February); the time of day is kept.
		cal.set(year, month, cal.getActualMinimum(Calendar.DAY_OF_MONTH));

		setTime(cal.getTime().getTime());
	}
	
    // Get the first business day of the month
    private int getFirstBusinessDayOfMonth()
    {
      Calendar cal = getCalendar();
      SimpleDateFormat monthString = new SimpleDateFormat("E");
      // Days 1 to 3 always include a weekday, since a weekend is only two days: if day 1 is a
      // Saturday, day 3 is the Monday.
      for(int i = 0; i < 3; i++)
      {
        cal.set(Calendar.DAY_OF_MONTH, cal.getMinimum(Calendar.DAY_OF_MONTH) + i);
        // Relies on the default locale producing English short day names; with other names nothing
        // matches and -1 is returned.
        if (monthString.format(cal.getTime()).equals("Mon")||
          monthString.format(cal.getTime()).equals("Tue")||
          monthString.format(cal.getTime()).equals("Wed")||
          monthString.format(cal.getTime()).equals("Thu")||
          monthString.format(cal.getTime()).equals("Fri"))
          return (cal.get(Calendar.DATE));
      }
      return -1;
    } // getFirstBusinessDayOfMonth()
    
    /**
     * Returns true if on or before the first business day of the month
     *
     */
    public boolean isOnOrBeforeFirstBusinessDayOfMonth() {
      int dayOfMonth =  getFirstBusinessDayOfMonth();
      // With -1 from the helper this comparison is always false.
      if(getCalendar().get(Calendar.DAY_OF_MONTH) <=  dayOfMonth)
        return true;
      else
        return false;
    }  // isOnOrBeforeFirstBusinessDayOfMonth()
    

	/**
	 * Set the day of this date to the last day of this date's month.
	 */
	public void setLastDay() {
		Calendar cal = getCalendar();

		// getActualMaximum gives 28 to 31 depending on the month and on leap years.
		cal.set(Calendar.DAY_OF_MONTH, cal
				.getActualMaximum(Calendar.DAY_OF_MONTH));

		setTime(cal.getTime().getTime());
	}

	/**
	 * Return day of last of the month .
	 */
	public int getLastDay() {
		Calendar cal = getCalendar();

		return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Returns true if this date is the least day of its month.
	 * 
	 */
	public boolean isLeastDayMonth() {
		Calendar cal = getCalendar();

		if (cal.get(Calendar.DAY_OF_MONTH) == cal
				.getActualMinimum(Calendar.DAY_OF_MONTH)) {
			return true;
		}
		return false;
	}

	/**
	 * 
	 * Returns true if this date is the max day of its month.
	 */
	public boolean isMaxDayMonth() {
		Calendar cal = getCalendar();

		if (cal.get(Calendar.DAY_OF_MONTH) == cal
				.getActualMaximum(Calendar.DAY_OF_MONTH)) {
			return true;
		}
		return false;
	}

	/**
	 * Retrieves a calendar object for this date.
	 * 
	 * @return Calendar
	 */
	private Calendar getCalendar() {
		Calendar cal = Calendar.getInstance();

		cal.setTime(this.getUtilDate());

		return cal;
	}
	
	public String getDateWithMonthYear() {
		Calendar cal = getCalendar();

		SimpleDateFormat monthString = new SimpleDateFormat(MONTH_YEAR_FORMAT);

		return monthString.format(cal.getTime());
	}

	public String getDBDateTimeString() throws ParseException {
		StringBuffer dateTimeString = new StringBuffer();
		dateTimeString.append(getDBDateString());
		dateTimeString.append(" ");
		dateTimeString.append(getSQLTime().toString());
		return dateTimeString.toString();
	}

	public String getDateWithYearMonth() {
		Calendar cal = getCalendar();

		SimpleDateFormat monthString = new SimpleDateFormat(YEAR_MONTH_FORMAT);

		return monthString.format(cal.getTime());
	}
	
	public String getDateWithTwoDigitYear() {
		Calendar cal = getCalendar();

		SimpleDateFormat monthString = new SimpleDateFormat(TWO_DIGIT_YEAR_FORMAT);

		return monthString.format(cal.getTime());
	}

	/**
	 * month is an offset from this date's month (-1 gives the previous month's name); names follow
	 * the default locale.
	 */
	public String getMonthString(int month) {
		Calendar cal = getCalendar();

		if (month != 0) {
			cal.add(Calendar.MONTH, month);
		}

		SimpleDateFormat monthString = new SimpleDateFormat(MONTH_FORMAT);

		return monthString.format(cal.getTime());
	}

	public int getMonth(String value) {
		// Compares full month names from the default locale, ignoring case; returns the zero-based
		// index or -1.
		String months[] = new DateFormatSymbols().getMonths();
		String monthFromArray = null;
		value = value.toLowerCase();
		for (int i = 0; i < months.length; i++) {
			monthFromArray = months[i].toLowerCase();
			if (monthFromArray.equals(value))
				return i;
		}

		return -1;
	}
	
	public String getShortMonth() {
		String months[] = new DateFormatSymbols().getShortMonths();

		// Indexes with the zero-based month from getMonth.
		return months[this.getMonth()];
	}

	@Override
	public int getMonth() {
		return getCalendar().get(Calendar.MONTH);
	}

	public int getDayofMonth() {
		return getCalendar().get(Calendar.DATE);
	}

	@Override
	public int getYear() {
		return getCalendar().get(Calendar.YEAR);
	}

	/**
	 * Set Month to given name. 
	 * 
	 */
	public void setMonth(String value) {
		Calendar cal = getCalendar();

		// An unknown name gives -1, which the lenient Calendar turns into December of the previous
		// year.
		cal.set(Calendar.MONTH, getMonth(value));

		setTime(cal.getTime().getTime());
	}

	/**
	 * Set Day to given day. 
	 * 
	 */
	public void setDay(int value) {
		Calendar cal = getCalendar();

		// The lenient Calendar rolls out-of-range values over, so day 32 of a 31-day month becomes
		// day 1 of the next month.
		cal.set(Calendar.DATE, value);

		setTime(cal.getTime().getTime());
	}

	/**
	 * Days are added before months and years, and the order matters at month ends: from January
	 * 31, adding one day and one month gives March 1.
	 */
	public void add(int year, int month, int day) {
		Calendar cal = getCalendar();

		if (day != 0) {
			cal.add(Calendar.DAY_OF_MONTH, day);
		}

		if (month != 0) {
			cal.add(Calendar.MONTH, month);
		}

		if (year != 0) {
			cal.add(Calendar.YEAR, year);
		}

		setTime(cal.getTime().getTime());
	}

	/**
	 * Check if Date between two dates passed
	 * 
	 * 
	 * 
	 */
	public boolean between(CCADate beginDate, CCADate endDate) {

		// Inclusive at both ends; equality is tested on the formatted date strings, so a time of
		// day on the boundary date still counts.
		if (this.after(beginDate) && this.before(endDate))
			return true;

		else if (beginDate.getDateString().equals(this.getDateString())
				|| endDate.getDateString().equals(this.getDateString()))
			return true;
		else
			return false;
	}
	
	/**
	 * Check if Date less than the Date passed
	 * 
	 * 
	 * 
	 */
	public boolean lessThan( CCADate compareDate ) {

		if ( this.before( compareDate ) )
			return true;
		else
			return false;
	}

	/**
	 * Check if Date greaterthan the Date passed
	 * 
	 * 
	 * 
	 */

	public boolean greaterThan( CCADate compareDate )
	{
		if ( this.after( compareDate ) ) {
			return true;
		}
		return false;
	}
	
	/**
	* @return yearMonthDateTimestampFormat String
	*/
	public String getYearDateMonthTimeStampFormat() {
		Calendar cal = this.getCalendar();

		SimpleDateFormat monthString = new SimpleDateFormat(
				YEAR_MONTH_DATE_TIMESTAMP_FORMAT);

		return monthString.format(cal.getTime());
	}

	public String getDateWithYearDashMMM() {
		Calendar cal = getCalendar();

		SimpleDateFormat monthString = new SimpleDateFormat(YEAR_DASH_MMM_FORMAT);

		return monthString.format(cal.getTime());
	}
	
	public String getDBDateStringForOutput() throws ParseException {
		String yearMonthDay = getDateString();
		int iDay = this.getCalendar().get(Calendar.DATE);
		int iYear = this.getCalendar().get(Calendar.YEAR);
		String shortMonth = getMonthString(0).substring(0, 3);
		String DBpaymentDate = String.valueOf(iDay) + "-"
		+ shortMonth + "-"
		+ String.valueOf(iYear);

		return DBpaymentDate;
	}
	
    public String getDateWithMMddyyyDash() {
        Calendar cal = getCalendar();

        SimpleDateFormat monthString = new SimpleDateFormat(MM_DD_YYYY_DASH_FORMAT);

        return monthString.format(cal.getTime());
    }
    
    public String getDateWithyyyyMMddDash() {
        Calendar cal = getCalendar();

        SimpleDateFormat monthString = new SimpleDateFormat(YYYY_MM_DD_DASH_FORMAT);

        return monthString.format(cal.getTime());
    }

	/**
     * Converts a SQL date to a CCADate.
     * @param date
     * @return CCADate, or null if date is null
     */
    public CCADate toCCADate(java.sql.Date date)
    {
    	// A null input gives null; this instance's own date is not used.
    	if(date==null) return null;
    	return new CCADate(date);
    }
 
}

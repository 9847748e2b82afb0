/*
 * Stand-in for the in-house framework (not available here): a java.util.Date whose toString() is
 * its text in the pattern given at construction. Text is parsed strictly (no 31st of April), with
 * the hours of an "hh" pattern read as 0-23 ("23:59:59" stands for the end of a day).
 */
package com.ralretra.commissions.framework.beans;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class CommonFormattedDate extends FormattedDate
{
	public CommonFormattedDate(long time, String pattern)
	{
		super(time, pattern);
	}

	public CommonFormattedDate(String text, String pattern) throws ParseException
	{
		super(parse(text, pattern), pattern);
	}

	private static long parse(String text, String pattern) throws ParseException
	{
		final SimpleDateFormat format = new SimpleDateFormat(pattern.replace("hh", "HH"));
		format.setLenient(false);
		return format.parse(text).getTime();
	}

	public CommonFormattedDate(java.util.Date date, String pattern)
	{
		super(date.getTime(), pattern);
	}

	public String getDateString()
	{
		return new SimpleDateFormat(pattern).format(getUtilDate());
	}

	public java.sql.Date getSQLDate()
	{
		return new java.sql.Date(getTime());
	}

	public java.sql.Time getSQLTime()
	{
		return new java.sql.Time(getTime());
	}

	public java.sql.Timestamp getSQLTimeStamp()
	{
		return new java.sql.Timestamp(getTime());
	}

	public java.util.Date getUtilDate()
	{
		return new java.util.Date(getTime());
	}

	@Override
	public String toString()
	{
		return getDateString();
	}
}

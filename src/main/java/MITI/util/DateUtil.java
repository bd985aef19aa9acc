package MITI.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date formatting shared by the log and the services: one text form, e.g. 2008-06-03T19:03:10.712Z
 * in UTC, or without the zone letter in local time.
 */
public class DateUtil
{
	private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

	public static Calendar getUtcCalendar()
	{
		return Calendar.getInstance(UTC);
	}

	/** A new format: SimpleDateFormat is not thread safe, so callers keep their own. */
	public static SimpleDateFormat getSimpleFormat(boolean utc)
	{
		SimpleDateFormat format = new SimpleDateFormat(utc ? "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" : "yyyy-MM-dd'T'HH:mm:ss.SSS");
		if (utc)
			format.setTimeZone(UTC);
		return format;
	}

	public static String formatDate(long time, SimpleDateFormat format)
	{
		synchronized (format)
		{
			return format.format(new Date(time));
		}
	}

	/** The date, or null when the text is not in the format. */
	public static Date parseDate(String text, SimpleDateFormat format)
	{
		if (text == null)
			return null;
		try
		{
			synchronized (format)
			{
				return format.parse(text);
			}
		}
		catch (ParseException e)
		{
			return null;
		}
	}

	public static String formatUtcDate(long time)
	{
		return formatDate(time, getSimpleFormat(true));
	}

	public static Date parseUtcDate(String text)
	{
		return parseDate(text, getSimpleFormat(true));
	}
}

/*
 * Wraps a java.util.Date as an immutable, possibly empty value that converts to and from
 * second-precision UTC text or a millisecond count. The Date is copied on the way in and on the
 * way out, and an empty value sorts first.
 */
package MITI.sdk;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/** An immutable date attribute value; a null date (no value) is allowed. */
public class MIRDate implements Comparable<MIRDate>
{
	private static final String FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
	private final Date date;

	public MIRDate() { this.date = null; }
	public MIRDate(Date date) { this.date = date == null ? null : new Date(date.getTime()); }
	public MIRDate(long time) { this.date = new Date(time); }

	public static MIRDate getCurrentDate() { return new MIRDate(new Date()); }

	public boolean isNull() { return date == null; }
	public Date getDate() { return date == null ? null : new Date(date.getTime()); }
	public long getTime() { return date == null ? 0 : date.getTime(); }

	/**
	 * Building a new formatter on each call avoids sharing a SimpleDateFormat, which is not
	 * thread-safe. The pattern has no milliseconds, so toString drops them.
	 */
	private static SimpleDateFormat format()
	{
		SimpleDateFormat f = new SimpleDateFormat(FORMAT);
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return f;
	}

	/** Parses "yyyy-MM-ddTHH:mm:ss" (UTC) or a number of milliseconds; an empty string gives a null date. */
	public static MIRDate parse(String s)
	{
		if (s == null || s.trim().isEmpty()) return new MIRDate();
		s = s.trim();
		// All-digit input, such as "-5000", is read as epoch milliseconds.
		if (s.matches("-?\\d+")) return new MIRDate(Long.parseLong(s));
		try
		{
			return new MIRDate(format().parse(s));
		}
		catch (ParseException e)
		{
			throw new IllegalArgumentException("Invalid date: " + s, e);
		}
	}

	@Override
	public int compareTo(MIRDate other)
	{
		// An empty date equals a null argument or another empty date, and ranks below any set
		// date.
		if (other == null || other.date == null) return date == null ? 0 : 1;
		if (date == null) return -1;
		return date.compareTo(other.date);
	}

	@Override
	public boolean equals(Object o) { return o instanceof MIRDate && compareTo((MIRDate) o) == 0; }
	@Override
	public int hashCode() { return date == null ? 0 : date.hashCode(); }
	@Override
	public String toString() { return date == null ? "" : format().format(date); }
}

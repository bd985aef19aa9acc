/*
 * Holds one value of a model enumeration whose items, labels and C++ strings are parallel arrays,
 * so one index gives an item's value, display name and symbolic name. Instances map between these
 * forms through linear lookups that ignore case. The static helpers do the same for callers that
 * pass the arrays in, or, in parse, for enumeration classes that keep them in static fields read
 * by reflection.
 */
package MITI.sdk;

import MITI.MIRException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Base class of the model enumerations. Each enumeration keeps its items (values), labels (display names) and
 * C++ strings (symbolic names) in three parallel arrays.
 */
public class MIREnumeration
{
	protected final int[] items;
	protected final String[] labels;
	protected final String[] cppStrings;
	protected int value;

	public MIREnumeration(int[] items, String[] labels, String[] cppStrings)
	{
		this.items = items;
		this.labels = labels;
		this.cppStrings = cppStrings;
		// Starts at the first item, or at 0 when items is empty.
		this.value = items.length > 0 ? items[0] : 0;
	}

	/** An enumeration value from a label, a C++ string or a number. */
	public MIREnumeration(int[] items, String[] labels, String[] cppStrings, Object label)
	{
		// A Number is used as is, even when it is not one of the items. A string is trimmed and
		// matched ignoring case, labels first and then C++ strings, and is finally read as a
		// signed decimal. For labels {"Yes","No"} with items {1,0}, " no " gives 0, "7" gives 7,
		// and "maybe" throws. A null label keeps the first item.
		this(items, labels, cppStrings);
		if (label instanceof Number)
			value = ((Number) label).intValue();
		else if (label != null)
		{
			String s = label.toString();
			int i = indexOf(labels, s);
			if (i < 0) i = indexOf(cppStrings, s);
			if (i >= 0) value = items[i];
			else if (s.trim().matches("-?\\d+")) value = Integer.parseInt(s.trim());
			else throw new IllegalArgumentException("Invalid enumeration value: " + s);
		}
	}

	public int getValue() { return value; }
	/**
	 * getLabel and getCppString both fall back to the decimal text of the value when it is not
	 * among the items.
	 */
	public String getLabel() { int i = indexOfItem(items, value); return i < 0 ? String.valueOf(value) : labels[i]; }
	public String getCppString() { int i = indexOfItem(items, value); return i < 0 ? String.valueOf(value) : cppStrings[i]; }

	@Override
	public String toString() { return getLabel(); }

	private static int indexOf(String[] strings, String s)
	{
		if (strings == null || s == null) return -1;
		for (int i = 0; i < strings.length; i++)
			if (strings[i].equalsIgnoreCase(s.trim()))
				return i;
		return -1;
	}

	private static int indexOfItem(int[] items, int item)
	{
		for (int i = 0; i < items.length; i++)
			if (items[i] == item)
				return i;
		return -1;
	}

	public static String toString(int[] items, String[] labels, byte item)
	{
		int i = indexOfItem(items, item);
		return i < 0 ? "" : labels[i];
	}

	public static byte parseString(int[] items, String[] labels, String string)
	{
		int i = indexOf(labels, string);
		// Returns -1 when no label matches; a matched item is narrowed to a byte.
		return i < 0 ? -1 : (byte) items[i];
	}

	public static String toCppString(int[] items, String[] cppStrings, byte item)
	{
		int i = indexOfItem(items, item);
		return i < 0 ? "" : cppStrings[i];
	}

	public static byte parseCppString(int[] items, String[] cppStrings, String string)
	{
		int i = indexOf(cppStrings, string);
		return i < 0 ? -1 : (byte) items[i];
	}

	/** The value of a label or C++ string of the given enumeration class (its static items, labels and cppStrings arrays). */
	static int parse(Class<?> enumClass, String s) throws MIRException
	{
		// Looks in the C++ strings before the labels, the reverse of the constructor's order. A
		// field that does not exist or is not static, a wrong array type, or any runtime failure
		// is wrapped in a MIRException, as is a string that matches nothing.
		try
		{
			int[] items = (int[]) staticField(enumClass, "items");
			int i = indexOf((String[]) staticField(enumClass, "cppStrings"), s);
			if (i < 0) i = indexOf((String[]) staticField(enumClass, "labels"), s);
			if (i >= 0) return items[i];
		}
		catch (ReflectiveOperationException | RuntimeException e)
		{
			throw new MIRException("Invalid value '" + s + "' for " + enumClass.getSimpleName(), e);
		}
		throw new MIRException("Invalid value '" + s + "' for " + enumClass.getSimpleName());
	}

	private static Object staticField(Class<?> c, String name) throws ReflectiveOperationException
	{
		// getDeclaredField looks only at enumClass itself, so arrays declared in a superclass are
		// not found.
		Field f = c.getDeclaredField(name);
		if (!Modifier.isStatic(f.getModifiers())) throw new NoSuchFieldException(name);
		f.setAccessible(true);
		return f.get(null);
	}
}

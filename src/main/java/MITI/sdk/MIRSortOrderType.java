/*
 * Two-value enumeration for sort order, with codes 0 and 1. Its labels and upper-case code strings
 * are handed to MIREnumeration's static conversion helpers.
 */
package MITI.sdk;

public class MIRSortOrderType extends MIREnumeration
{
	public static final byte ASCENDING = 0;
	public static final byte DESCENDING = 1;

	/**
	 * The arrays are parallel: index 1 pairs code 1 with "Descending" and "DESCENDING", so all
	 * three must stay aligned.
	 */
	private final static int[] items = { 0, 1 };
	private final static String[] labels = { "Ascending", "Descending" };
	private final static String[] cppStrings = { "ASCENDING", "DESCENDING" };

	public MIRSortOrderType() { super(items, labels, cppStrings); }
	public MIRSortOrderType(MIRMetaAttribute aMetaAttribute, Object aLabel) { super(items, labels, cppStrings, aLabel); }

	public final static String toString(byte aItem) { return toString(items, labels, aItem); }
	public static final byte parseString(final String aString) { return parseString(items, labels, aString); }
	public final static String toCppString(byte aItem) { return toCppString(items, cppStrings, aItem); }
	public static final byte parseCppString(final String aCppString) { return parseCppString(items, cppStrings, aCppString); }
}

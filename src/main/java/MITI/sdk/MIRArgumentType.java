/*
 * Enumeration of argument directions. Each constant equals its position in items, and that
 * position selects the matching display label and C++-style string. The static helpers hand these
 * tables to MIREnumeration for conversion both ways.
 */
package MITI.sdk;

public class MIRArgumentType extends MIREnumeration
{
	public static final byte IN = 0;
	public static final byte OUT = 1;
	public static final byte INOUT = 2;
	public static final byte RETURN = 3;

	private final static int[] items = { 0, 1, 2, 3 };
	/**
	 * Example: INOUT is 2, so its label is "In Out" and its C++ string is "INOUT"; the three
	 * arrays must stay aligned by position.
	 */
	private final static String[] labels = { "In", "Out", "In Out", "Return" };
	private final static String[] cppStrings = { "IN", "OUT", "INOUT", "RETURN" };

	public MIRArgumentType() { super(items, labels, cppStrings); }
	public MIRArgumentType(MIRMetaAttribute aMetaAttribute, Object aLabel) { super(items, labels, cppStrings, aLabel); }

	public final static String toString(byte aItem) { return toString(items, labels, aItem); }
	public static final byte parseString(final String aString) { return parseString(items, labels, aString); }
	public final static String toCppString(byte aItem) { return toCppString(items, cppStrings, aItem); }
	public static final byte parseCppString(final String aCppString) { return parseCppString(items, cppStrings, aCppString); }
}

/*
 * Enumeration of three server kinds, coded 0, 1 and 2, each with a display label and an upper-case
 * symbolic name. The static helpers pass the three parallel arrays to MIREnumeration's shared
 * conversion routines.
 */
package MITI.sdk;

public class MIRMimbServerType extends MIREnumeration
{
	public static final byte NONE = 0;
	public static final byte MIMB = 1;
	public static final byte MIMM = 2;

	/**
	 * The arrays are parallel: index i of labels and cppStrings describes items[i]. For example, 0
	 * has label "None" and symbol "NONE".
	 */
	private final static int[] items = { 0, 1, 2 };
	private final static String[] labels = { "None", "MIMB", "MIMM" };
	private final static String[] cppStrings = { "NONE", "MIMB", "MIMM" };

	public MIRMimbServerType() { super(items, labels, cppStrings); }
	public MIRMimbServerType(MIRMetaAttribute aMetaAttribute, Object aLabel) { super(items, labels, cppStrings, aLabel); }

	public final static String toString(byte aItem) { return toString(items, labels, aItem); }
	public static final byte parseString(final String aString) { return parseString(items, labels, aString); }
	public final static String toCppString(byte aItem) { return toCppString(items, cppStrings, aItem); }
	public static final byte parseCppString(final String aCppString) { return parseCppString(items, cppStrings, aCppString); }
}

/*
 * Enumeration of referential actions stored as byte codes 0 to 5, each with a display label and an
 * upper-case code string. The static helpers hand these tables to MIREnumeration's shared
 * conversion routines.
 */
package MITI.sdk;

public class MIRReferentialActionType extends MIREnumeration
{
	public static final byte NONE = 0;
	public static final byte RESTRICT = 1;
	public static final byte CASCADE = 2;
	public static final byte SET_NULL = 3;
	public static final byte SET_DEFAULT = 4;
	public static final byte NO_ACTION = 5;

	/**
	 * The three arrays are parallel by index: index 3 holds code 3, label "Set Null" and code
	 * string "SET_NULL". A new value must go in the same position in all three arrays and match
	 * its byte constant.
	 */
	private final static int[] items = { 0, 1, 2, 3, 4, 5 };
	private final static String[] labels = { "None", "Restrict", "Cascade", "Set Null", "Set Default", "No Action" };
	private final static String[] cppStrings = { "NONE", "RESTRICT", "CASCADE", "SET_NULL", "SET_DEFAULT", "NO_ACTION" };

	public MIRReferentialActionType() { super(items, labels, cppStrings); }
	public MIRReferentialActionType(MIRMetaAttribute aMetaAttribute, Object aLabel) { super(items, labels, cppStrings, aLabel); }

	public final static String toString(byte aItem) { return toString(items, labels, aItem); }
	public static final byte parseString(final String aString) { return parseString(items, labels, aString); }
	public final static String toCppString(byte aItem) { return toCppString(items, cppStrings, aItem); }
	public static final byte parseCppString(final String aCppString) { return parseCppString(items, cppStrings, aCppString); }
}

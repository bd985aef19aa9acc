/*
 * Enumeration whose three arrays are index-aligned: items[i] is the byte code, labels[i] its
 * display text and cppStrings[i] its constant name, so code 1 maps to "Union All" and "UNION_ALL".
 * The static helpers pass these arrays to MIREnumeration to convert in both directions.
 */
package MITI.sdk;

public class MIRUnionType extends MIREnumeration
{
	public static final byte UNION = 0;
	public static final byte UNION_ALL = 1;
	public static final byte INTERSECT = 2;
	public static final byte EXCEPT = 3;

	private final static int[] items = { 0, 1, 2, 3 };
	private final static String[] labels = { "Union", "Union All", "Intersect", "Except" };
	private final static String[] cppStrings = { "UNION", "UNION_ALL", "INTERSECT", "EXCEPT" };

	public MIRUnionType() { super(items, labels, cppStrings); }
	public MIRUnionType(MIRMetaAttribute aMetaAttribute, Object aLabel) { super(items, labels, cppStrings, aLabel); }

	public final static String toString(byte aItem) { return toString(items, labels, aItem); }
	public static final byte parseString(final String aString) { return parseString(items, labels, aString); }
	public final static String toCppString(byte aItem) { return toCppString(items, cppStrings, aItem); }
	public static final byte parseCppString(final String aCppString) { return parseCppString(items, cppStrings, aCppString); }
}

/*
 * Defines the three attribute usage codes, 0 to 2, and sends every conversion between a code, its
 * display label and its upper-case code text through the inherited table helpers. The three
 * private arrays are parallel: entry i of labels and cppStrings names item i, so they must be
 * changed together.
 */
package MITI.sdk;

public class MIRAttributeUsageType extends MIREnumeration
{
	public static final byte DIMENSION = 0;
	public static final byte MEASURE = 1;
	public static final byte DETAIL = 2;

	private final static int[] items = { 0, 1, 2 };
	private final static String[] labels = { "Dimension", "Measure", "Detail" };
	private final static String[] cppStrings = { "DIMENSION", "MEASURE", "DETAIL" };

	public MIRAttributeUsageType() { super(items, labels, cppStrings); }
	public MIRAttributeUsageType(MIRMetaAttribute aMetaAttribute, Object aLabel) { super(items, labels, cppStrings, aLabel); }

	public final static String toString(byte aItem) { return toString(items, labels, aItem); }
	public static final byte parseString(final String aString) { return parseString(items, labels, aString); }
	public final static String toCppString(byte aItem) { return toCppString(items, cppStrings, aItem); }
	public static final byte parseCppString(final String aCppString) { return parseCppString(items, cppStrings, aCppString); }
}

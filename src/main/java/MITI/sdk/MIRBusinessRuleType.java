/*
 * Defines the four business rule codes, 0 to 3, with NONE last at 3, and converts codes to and
 * from labels and upper-case code text through the inherited helpers.
 */
package MITI.sdk;

public class MIRBusinessRuleType extends MIREnumeration
{
	public static final byte RANGE = 0;
	public static final byte LIST = 1;
	public static final byte EXPRESSION = 2;
	public static final byte NONE = 3;

	/**
	 * The tables are parallel: the value, label and code text at index i describe one constant, so
	 * reordering any one of them breaks the others.
	 */
	private final static int[] items = { 0, 1, 2, 3 };
	private final static String[] labels = { "Range", "List", "Expression", "None" };
	private final static String[] cppStrings = { "RANGE", "LIST", "EXPRESSION", "NONE" };

	public MIRBusinessRuleType() { super(items, labels, cppStrings); }
	public MIRBusinessRuleType(MIRMetaAttribute aMetaAttribute, Object aLabel) { super(items, labels, cppStrings, aLabel); }

	public final static String toString(byte aItem) { return toString(items, labels, aItem); }
	public static final byte parseString(final String aString) { return parseString(items, labels, aString); }
	public final static String toCppString(byte aItem) { return toCppString(items, cppStrings, aItem); }
	public static final byte parseCppString(final String aCppString) { return parseCppString(items, cppStrings, aCppString); }
}

/*
 * Defines the four axis role codes, 0 to 3, and converts between a code, its display label and its
 * upper-case code text by passing the parallel tables to the inherited helpers.
 */
package MITI.sdk;

public class MIRAxisRoleType extends MIREnumeration
{
	public static final byte ROW = 0;
	public static final byte COLUMN = 1;
	public static final byte PAGE = 2;
	public static final byte SECTION = 3;

	private final static int[] items = { 0, 1, 2, 3 };
	private final static String[] labels = { "Row", "Column", "Page", "Section" };
	private final static String[] cppStrings = { "ROW", "COLUMN", "PAGE", "SECTION" };

	public MIRAxisRoleType() { super(items, labels, cppStrings); }
	/**
	 * This constructor ignores its meta-attribute argument and passes only the label to the
	 * superclass, along with the same tables.
	 */
	public MIRAxisRoleType(MIRMetaAttribute aMetaAttribute, Object aLabel) { super(items, labels, cppStrings, aLabel); }

	public final static String toString(byte aItem) { return toString(items, labels, aItem); }
	public static final byte parseString(final String aString) { return parseString(items, labels, aString); }
	public final static String toCppString(byte aItem) { return toCppString(items, cppStrings, aItem); }
	public static final byte parseCppString(final String aCppString) { return parseCppString(items, cppStrings, aCppString); }
}

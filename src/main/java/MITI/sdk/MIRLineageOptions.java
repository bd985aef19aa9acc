/*
 * Declares twelve int bit flags, each a distinct power of two from 0x1 to 0x800, so options
 * combine with bitwise OR and are tested with AND.
 */
package MITI.sdk;

/**
 * Bit flag values for lineage options; values may be combined.
 */
public class MIRLineageOptions {

	public static final int AMBIGUOUS = 0x00000001;
	public static final int AGGREGATED = 0x00000002;
	public static final int SORTED = 0x00000004;

	/**
	 * The query-related flags continue the same power-of-two sequence.
	 */
	public static final int QUERY_LOOKUP = 0x00000008;
	public static final int QUERY_UNION = 0x00000010;
	public static final int QUERY_JOIN = 0x00000020;
	public static final int QUERY_FILTER = 0x00000040;

	public static final int CONDITION = 0x00000080;
	public static final int STAR = 0x00000100;
	public static final int BY_POSITION = 0x00000200;
	public static final int TEMPORARY = 0x00000400;
	public static final int CANDIDATE = 0x00000800;

}

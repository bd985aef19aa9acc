/*
 * Groups negative short codes by what they mark: objects, attributes, links and built-in
 * identifiers. Values repeat between groups (-1 occurs four times), so a code is only meaningful
 * together with its group.
 */
package MITI.sdk.constants;

public class MIRConstants {
	public static final short NOT_AN_OBJECT = -1;
	public static final short NOT_AN_ATTRIBUTE = -1;

	/**
	 * Attribute codes continue downward from NOT_AN_ATTRIBUTE at -1.
	 */
	public static final short PHYSICAL_NAME_OR_NAME = -2;
	public static final short DB_LABEL = -3;
	public static final short DB_COMMENT = -4;
	public static final short DB_OTHERS = -5;

	public static final short NOT_A_LINK = -1;
	public static final short LINK_TO_SELF = -2;
	public static final short LINK_TO_PARENT = -3;
	public static final short LINK_TO_MODEL = -4;
	public static final short LINK_TO_CONTENT = -5;
	public static final short LINK_TO_LATEST_VERSION = -6;
	public static final short LINK_TO_REVERSE_ROLE = -7;

	public static final short REPO_ID = -1;
	public static final short SYSTEM_USER_ID = -2;
	public static final short ADMIN_GROUP_ID = -3;
	public static final short ADMIN_USER_ID = -4;
}

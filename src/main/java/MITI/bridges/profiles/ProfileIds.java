package MITI.bridges.profiles;

/**
 * The profile ids that bridges set on their models' metadata origin (MIRMetadataOrigin.setProfileId):
 * which kind of tool, and which part of it, the model was read from. 0 is "no profile".
 */
public class ProfileIds {
	/** A relational database: the browsing of its schemas, and one database's model. */
	public static final int RDBMS_RELATIONAL_DATABASE__BROWSING = 101;
	public static final int RDBMS_RELATIONAL_DATABASE__DATABASE = 102;
	/** The model of a directory of SQL scripts. */
	public static final int SQLSCRIPT__SQLSCRIPT = 201;
}

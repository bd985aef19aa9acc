/*
 * Declares the document database import bridge's seven parameters as BridgeParameterLiteral
 * constants, then its messages as MessageLiteral constants. Each parameter has a name, a type, a
 * label, a help text and an empty last argument. The help texts set the rules among the connection
 * parameters: when host, port, user and password are all empty, the local server on the default
 * port is read, and a port is needed once any of host, user or password is given. The messages
 * trace a run from connecting and testing, through loading metadata and creating schemas,
 * classifiers and features, to setting model properties.
 */
package MITI.messages.MIRMongoDB;

import MITI.util.text.BridgeParameterLiteral;
import MITI.util.text.MessageLiteral;

/** Messages and parameters of the document database import bridge. */
public class MBI_MONGODB
{
	public static String prefix()
	{
		return "MBI_MONGODB";
	}

	public static final BridgeParameterLiteral BP_HOST = new BridgeParameterLiteral("Host", "STRING",
			"Host",
			"The server's host name. With host, port, user and password all empty, the server on this machine's default port is read.",
			"");
	/**
	 * The help gives 27017 as the default, yet the last argument, as for every parameter here, is
	 * an empty string.
	 */
	public static final BridgeParameterLiteral BP_PORT = new BridgeParameterLiteral("Port", "NUMERIC",
			"Port",
			"The server's port (27017 by default); needed when host, user or password is given.",
			"");
	public static final BridgeParameterLiteral BP_USER = new BridgeParameterLiteral("User", "STRING",
			"User",
			"The user that signs in, against the database that is read.",
			"");
	public static final BridgeParameterLiteral BP_PASSWORD = new BridgeParameterLiteral("Password", "PASSWORD",
			"Password",
			"The user's password.",
			"");
	public static final BridgeParameterLiteral BP_DATABASE = new BridgeParameterLiteral("Database", "STRING",
			"Database",
			"The database to import; the model is named after it.",
			"");
	public static final BridgeParameterLiteral BP_COLLECTIONS = new BridgeParameterLiteral("Collections", "STRING",
			"Collections",
			"The collections to import, separated by commas (no spaces); all when empty.",
			"");
	/**
	 * The help defines one option, -f followed by a number, which sets how many documents are
	 * fetched at a time.
	 */
	public static final BridgeParameterLiteral BP_MISCELLANEOUS = new BridgeParameterLiteral("Miscellaneous", "STRING",
			"Miscellaneous",
			"Extra options: -f <number> sets the fetch size (the documents fetched at a time).",
			"");

	public static final MessageLiteral DBG_CONNECTED = new MessageLiteral("MBI_MONGODB_D0001", MessageLiteral.DEBUG,
			"Connected to {0}.");
	/**
	 * The only error among these messages; {3} is the name that is already taken.
	 */
	public static final MessageLiteral ERR_NAME_COLLISION = new MessageLiteral("MBI_MONGODB_E0002", MessageLiteral.ERROR,
			"The {0} {1} already holds a {2} named {3}.");
	/**
	 * A connection failure is reported at INFO level, not as an error, with the server in {0} and
	 * the reason in {1}.
	 */
	public static final MessageLiteral MSG_CONNECTION_FAILED = new MessageLiteral("MBI_MONGODB_I0003", MessageLiteral.INFO,
			"Cannot connect to the database server on {0}: {1}");
	public static final MessageLiteral MSG_CONNECTION_TEST_FAILED = new MessageLiteral("MBI_MONGODB_I0004", MessageLiteral.INFO,
			"The connection test failed.");
	public static final MessageLiteral MSG_CREATING_CLASSFIERS = new MessageLiteral("MBI_MONGODB_I0005", MessageLiteral.INFO,
			"Creating {0} classifiers.");
	public static final MessageLiteral MSG_CREATING_FEATURES = new MessageLiteral("MBI_MONGODB_I0006", MessageLiteral.INFO,
			"Creating {0} features.");
	public static final MessageLiteral MSG_CREATING_METAORIGIN = new MessageLiteral("MBI_MONGODB_I0007", MessageLiteral.INFO,
			"Creating the metadata origin.");
	public static final MessageLiteral MSG_CREATING_SCHEMAS = new MessageLiteral("MBI_MONGODB_I0008", MessageLiteral.INFO,
			"Creating {0} schemas.");
	public static final MessageLiteral MSG_LOADING_CLASSIFIERS = new MessageLiteral("MBI_MONGODB_I0009", MessageLiteral.INFO,
			"Loading the classifiers.");
	public static final MessageLiteral MSG_LOADING_METADATA_FROM_DBMS = new MessageLiteral("MBI_MONGODB_I0010", MessageLiteral.INFO,
			"Loading the metadata from {0}.");
	public static final MessageLiteral MSG_PROCESSING_RELATIONS = new MessageLiteral("MBI_MONGODB_I0011", MessageLiteral.INFO,
			"Processing the relations.");
	public static final MessageLiteral MSG_SET_MODELPROP = new MessageLiteral("MBI_MONGODB_I0012", MessageLiteral.INFO,
			"Setting the model properties.");
	public static final MessageLiteral MSG_TEST_EXECUTED = new MessageLiteral("MBI_MONGODB_I0013", MessageLiteral.INFO,
			"Testing the connection.");
}

package MITI.messages.Mimb;

import MITI.util.text.MessageLiteral;

/** Messages of the program's actions: import, export, test, bridge information and saved parameters. */
public class MIMB
{
	/**
	 * Returns the text that begins every id in this class, such as MIMB_E0001.
	 */
	public static String prefix()
	{
		return "MIMB";
	}

	public static final MessageLiteral BRIDGE_NOT_AVAILABLE_FOR_OPERATING_SYSTEM = new MessageLiteral("MIMB_E0001", MessageLiteral.ERROR,
			"The bridge {0} is not available on the {1} operating system.");
	public static final MessageLiteral CALLING_RUN_METHOD = new MessageLiteral("MIMB_S0002", MessageLiteral.STATUS,
			"Running the bridge.");
	public static final MessageLiteral CALLING_TEST_METHOD = new MessageLiteral("MIMB_S0003", MessageLiteral.STATUS,
			"Testing the bridge.");
	public static final MessageLiteral DBG_CREATED_TMP_DIR = new MessageLiteral("MIMB_D0004", MessageLiteral.DEBUG,
			"Created the temporary directory {0}.");
	public static final MessageLiteral DBG_MOVING_FILES = new MessageLiteral("MIMB_D0005", MessageLiteral.DEBUG,
			"Moving {0} to {1}.");
	public static final MessageLiteral DBG_NO_CONVERTER = new MessageLiteral("MIMB_D0006", MessageLiteral.DEBUG,
			"The export needs no model conversion.");
	/**
	 * Used for failed option parsing, failed runs and unreadable or unwritable configuration
	 * files; {0} is the exception's message.
	 */
	public static final MessageLiteral GENERAL_ERROR = new MessageLiteral("MIMB_E0007", MessageLiteral.ERROR,
			"The operation failed: {0}");
	public static final MessageLiteral TOOL_BROWSE_TOOL_NOT_SUPPORTED = new MessageLiteral("MIMB_E0008", MessageLiteral.ERROR,
			"The bridge {0} is not supported for browsing.");
	public static final MessageLiteral TOOL_CANNOT_GET_OPTS = new MessageLiteral("MIMB_E0009", MessageLiteral.ERROR,
			"Cannot get the parameters of the bridge {0}. {1}");
	public static final MessageLiteral TOOL_CANNOT_GET_SPECS = new MessageLiteral("MIMB_E0010", MessageLiteral.ERROR,
			"Cannot get the specification of the bridge {0}. {1}");
	public static final MessageLiteral TOOL_EXPORT_TOOL_NOT_SUPPORTED = new MessageLiteral("MIMB_E0011", MessageLiteral.ERROR,
			"The export bridge {0} is not supported.");
	/**
	 * {0} is the return code of the request that failed.
	 */
	public static final MessageLiteral TOOL_FAILED = new MessageLiteral("MIMB_E0012", MessageLiteral.ERROR,
			"The request failed with return code {0}.");
	public static final MessageLiteral TOOL_IMPORT_TOOL_NOT_SUPPORTED = new MessageLiteral("MIMB_E0013", MessageLiteral.ERROR,
			"The import bridge {0} is not supported.");
	public static final MessageLiteral TOOL_MISSING_USER_NAME = new MessageLiteral("MIMB_E0014", MessageLiteral.ERROR,
			"No user name was given.");
	public static final MessageLiteral TOOL_MODEL_EXPORTED = new MessageLiteral("MIMB_S0015", MessageLiteral.STATUS,
			"The model was exported on {0}.");
	public static final MessageLiteral TOOL_MODEL_IMPORTED = new MessageLiteral("MIMB_S0016", MessageLiteral.STATUS,
			"The model was imported on {0}.");
	/**
	 * Action.setBridgeOption logs this when the bridge has no parameter of the user's option name,
	 * and the run goes on without that option.
	 */
	public static final MessageLiteral TOOL_UNKNOWN_PARAMETER = new MessageLiteral("MIMB_W0017", MessageLiteral.WARNING,
			"The bridge has no parameter {0}: the option is ignored.");
	/**
	 * Action.checkMandatoryOptions logs this for each mandatory parameter whose value is null or
	 * empty.
	 */
	public static final MessageLiteral TOOL_MISSING_MANDATORY_PARAMETER = new MessageLiteral("MIMB_E0018", MessageLiteral.ERROR,
			"The mandatory parameter {0} has no value.");
	/**
	 * Action.testRequiredInputFiles logs this only for an import, and only for the first file or
	 * directory value that does not exist.
	 */
	public static final MessageLiteral TOOL_MISSING_INPUT_FILE = new MessageLiteral("MIMB_E0019", MessageLiteral.ERROR,
			"The file or directory {0} does not exist.");
	/**
	 * Action.displayBridgeInfo fills {0} with the display name, {1} with the bridge id and {2}
	 * with the version text, or an empty string when there is no version.
	 */
	public static final MessageLiteral BRIDGE_INFORMATION = new MessageLiteral("MIMB_I0020", MessageLiteral.INFO,
			"Running the bridge {0} ({1}) {2}");
	/**
	 * Logged once for each bridge option; a password parameter's value is shown as *****.
	 */
	public static final MessageLiteral BRIDGE_PARAMETER_VALUE = new MessageLiteral("MIMB_I0021", MessageLiteral.INFO,
			"  {0} = {1}");
	public static final MessageLiteral REPORT_MODEL = new MessageLiteral("MIMB_I0022", MessageLiteral.INFO,
			"The model {0} holds {1} objects:");
	public static final MessageLiteral REPORT_OBJECT_COUNT = new MessageLiteral("MIMB_I0023", MessageLiteral.INFO,
			"  {0}: {1}");
}

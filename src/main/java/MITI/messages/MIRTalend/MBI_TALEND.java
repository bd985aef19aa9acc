/*
 * Holds the data integration job import bridge's messages and its two parameters. The entries fall
 * into two groups: component-level lookups of connections and metadata, and project-level reading
 * of jobs and files.
 */
package MITI.messages.MIRTalend;

import MITI.util.text.BridgeParameterLiteral;
import MITI.util.text.MessageLiteral;

/** Messages of the data integration job import bridge. */
public class MBI_TALEND
{
	public static String prefix()
	{
		return "MBI_TALEND";
	}

	public static final MessageLiteral ERROR_UNABLE_TO_FIND_CONNECTION_NODE = new MessageLiteral("MBI_TALEND_E0001", MessageLiteral.ERROR,
			"Cannot find the connection component {0} used by the component {1}.");
	public static final MessageLiteral WARN_COULD_NOT_FIND_INPUT_METADATA = new MessageLiteral("MBI_TALEND_W0002", MessageLiteral.WARNING,
			"Cannot find the input metadata of the component {0}.");
	/**
	 * The text uses its arguments out of order: the expression in {0}, then {2} and the job in
	 * {3}, and the error in {1} last.
	 */
	public static final MessageLiteral WARN_JS_EVALUATION_ERROR = new MessageLiteral("MBI_TALEND_W0003", MessageLiteral.WARNING,
			"Cannot evaluate \"{0}\" for {2} in job {3}: {1}");
	public static final MessageLiteral WARN_NO_METADATA_FOR_CONNECTION = new MessageLiteral("MBI_TALEND_W0004", MessageLiteral.WARNING,
			"The repository connection was not found, so the component's own connection settings are used.");
	/**
	 * This and ERROR_UNABLE_TO_FIND_CONNECTION_NODE take the same two arguments, the connection
	 * component and then the component using it; this warning's text says that another lookup is
	 * tried.
	 */
	public static final MessageLiteral WARN_UNABLE_TO_FIND_CONNECTION_NODE = new MessageLiteral("MBI_TALEND_W0005", MessageLiteral.WARNING,
			"Cannot find the connection component {0} used by the component {1}; trying another lookup.");

	// The bridge's parameters, and the messages of its entry and project reading.
	public static final BridgeParameterLiteral BP_DIRECTORY = new BridgeParameterLiteral("Directory", "DIRECTORY", "Project directory",
			"The project's directory, as the studio writes it: the jobs under process/, the repository connections under metadata/.", "");
	/**
	 * Per its help, an empty or unknown context name falls back to each job's default context.
	 */
	public static final BridgeParameterLiteral BP_CONTEXT = new BridgeParameterLiteral("Context", "STRING", "Context",
			"The name of the context whose values the jobs' expressions take; each job's default context when empty or unknown.", "");
	/**
	 * A directory counts as a project only if it has the project file named in the text.
	 */
	public static final MessageLiteral ERROR_NOT_A_PROJECT = new MessageLiteral("MBI_TALEND_E0006", MessageLiteral.ERROR,
			"The directory \"{0}\" is not a project directory (it has no talend.project file).");
	public static final MessageLiteral ERROR_CANNOT_READ_FILE = new MessageLiteral("MBI_TALEND_E0007", MessageLiteral.ERROR,
			"Cannot read the file {0}: {1}");
	public static final MessageLiteral STS_IMPORTING_JOB = new MessageLiteral("MBI_TALEND_S0008", MessageLiteral.STATUS,
			"Importing the job {0}.");
}

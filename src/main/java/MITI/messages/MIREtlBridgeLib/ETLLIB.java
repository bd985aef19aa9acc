package MITI.messages.MIREtlBridgeLib;

import MITI.util.text.MessageLiteral;

/** Messages of the data integration post-processor: design and runtime trees, variables and connections. */
public class ETLLIB
{
	/**
	 * Returns the text that starts each id below, before the underscore.
	 */
	public static String prefix()
	{
		return "ETLLIB";
	}

	/**
	 * Reported when the embedding offers none of the three places named in the text for embedding
	 * the runtime.
	 */
	public static final MessageLiteral ERR_UNSUPPORTED_EMBEDDING = new MessageLiteral("ETLLIB_E0001", MessageLiteral.ERROR,
			"The embedding {0} has no call transformation, call query table or SQL query to embed the runtime into.");
	public static final MessageLiteral ERR_UNSUPPORTED_MODEL_TYPE = new MessageLiteral("ETLLIB_E0002", MessageLiteral.ERROR,
			"The model of {0} is not a store model.");
	public static final MessageLiteral ERR_UNSUPPORTED_OPERATION_IN_TRANSFORMATION = new MessageLiteral("ETLLIB_E0003", MessageLiteral.ERROR,
			"The transformation {0} is of an unsupported type.");
	public static final MessageLiteral ERR_UNSUPPORTED_STORE_CONNECTION_TYPE = new MessageLiteral("ETLLIB_E0004", MessageLiteral.ERROR,
			"The store connection {0} is of an unsupported type.");
	public static final MessageLiteral LOADING_CONNECTION_MODELS = new MessageLiteral("ETLLIB_S0005", MessageLiteral.STATUS,
			"Loading the connection models.");
	public static final MessageLiteral MSG_EMPTY_VARIABLE_VALUE = new MessageLiteral("ETLLIB_I0006", MessageLiteral.INFO,
			"The variable {0} has an empty value.");
	public static final MessageLiteral MSG_GENERATE_RT_TREE = new MessageLiteral("ETLLIB_I0007", MessageLiteral.INFO,
			"Generating the runtime tree.");
	public static final MessageLiteral MSG_ORIGINAL_EXPRESSION_TEXT = new MessageLiteral("ETLLIB_I0008", MessageLiteral.INFO,
			"The original text of the expression is: {0}");
	public static final MessageLiteral MSG_PROCESS_DESIGN_TASK = new MessageLiteral("ETLLIB_I0009", MessageLiteral.INFO,
			"Processing the design task {0}.");
	/**
	 * {0} is the runtime task being created and {1} the design it comes from.
	 */
	public static final MessageLiteral MSG_PROCESS_RT_TASK = new MessageLiteral("ETLLIB_I0010", MessageLiteral.INFO,
			"Creating the runtime task {0} from the design {1}.");
	public static final MessageLiteral MSG_PROCESS_TRANSFORMATION_TASKS = new MessageLiteral("ETLLIB_I0011", MessageLiteral.INFO,
			"Processing the transformation tasks.");
	public static final MessageLiteral MSG_SAVE_CONNECTION_MODELS = new MessageLiteral("ETLLIB_I0012", MessageLiteral.INFO,
			"Saving the connection models.");
	public static final MessageLiteral MSG_SAVE_DIRECTORY_STRUCTURE = new MessageLiteral("ETLLIB_I0013", MessageLiteral.INFO,
			"Saving the directory structure.");
	public static final MessageLiteral MSG_STARTED_POST_PROCESSOR = new MessageLiteral("ETLLIB_I0014", MessageLiteral.INFO,
			"Started the post-processor.");
	public static final MessageLiteral MSG_SUMMARIZE_ACTIVITIES = new MessageLiteral("ETLLIB_I0015", MessageLiteral.INFO,
			"Summarizing the activities.");
	public static final MessageLiteral MSG_UNDEFINED_VARIABLE = new MessageLiteral("ETLLIB_I0016", MessageLiteral.INFO,
			"The variable {0} is not defined.");
	public static final MessageLiteral MSG_UNDEFINED_VARIABLES = new MessageLiteral("ETLLIB_I0017", MessageLiteral.INFO,
			"The runtime {0} uses variables that are not defined.");
	/**
	 * A parameter with an empty value stops the expression from being parsed, and this is reported
	 * as a warning rather than an error.
	 */
	public static final MessageLiteral WRN_CANT_PARSE_EMPTY_PARAM = new MessageLiteral("ETLLIB_W0018", MessageLiteral.WARNING,
			"Cannot parse the expression because the parameter {0} has an empty value.");
	/**
	 * This is a warning, not an error: per the text, processing carries on with the ODBC data
	 * types in place of those of the unsupported database.
	 */
	public static final MessageLiteral WRN_UNSUPPORTED_DB_TYPE_DEFAULT_APPLY = new MessageLiteral("ETLLIB_W0019", MessageLiteral.WARNING,
			"The database type {0} is not supported; the ODBC data types are used instead.");
}

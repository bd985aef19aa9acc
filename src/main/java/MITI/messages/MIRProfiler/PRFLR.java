/*
 * Holds the error and information messages about the models, store contents and directories of a
 * profile, and about the order in which its models are processed.
 */
package MITI.messages.MIRProfiler;

import MITI.util.text.MessageLiteral;

/** Messages of the profiles and of the multi-model iteration over them. */
public class PRFLR
{
	public static String prefix()
	{
		return "PRFLR";
	}

	public static final MessageLiteral ERR_MODEL_NOT_IN_PROFILE = new MessageLiteral("PRFLR_E0001", MessageLiteral.ERROR,
			"The model is not in the profile of {0}.");
	public static final MessageLiteral ERR_STITCHING_ERROR = new MessageLiteral("PRFLR_E0002", MessageLiteral.ERROR,
			"Cannot stitch {0} to the model it connects to: {1}");
	/**
	 * Its id marks an error, yet the text says the store content is skipped and the work goes on.
	 */
	public static final MessageLiteral ERR_STORE_CONTENT_NOT_IN_PROFILE = new MessageLiteral("PRFLR_E0003", MessageLiteral.ERROR,
			"The store content {0} is not in the profile and is skipped.");
	public static final MessageLiteral MSG_ITERATORS_ORDER = new MessageLiteral("PRFLR_I0004", MessageLiteral.INFO,
			"The models are processed in this order: {0}");
	public static final MessageLiteral PROFILE_DIRECTORY_NOT_FOUND = new MessageLiteral("PRFLR_E0005", MessageLiteral.ERROR,
			"The profile directory {0} does not exist.");
}

package MITI.messages.MIRModelBridge;

import MITI.util.text.MessageLiteral;

/** Messages of the bridge library: worker threads, class paths, file moves and debug traces. */
public class BLIB
{
	public static String prefix()
	{
		return "BLIB";
	}

	public static final MessageLiteral AUTO_WORKER_THREADS = new MessageLiteral("BLIB_I0001", MessageLiteral.INFO,
			"Using {0} worker threads, sized automatically.");
	/** The text a user gives as the number of worker threads to have it sized automatically. */
	public static final MessageLiteral BP_WORKER_THREADS_DEFAULT = new MessageLiteral("BLIB_I0002", MessageLiteral.INFO,
			"Auto");
	public static final MessageLiteral DBG_DEBUG = new MessageLiteral("BLIB_D0003", MessageLiteral.DEBUG,
			"{0}");
	public static final MessageLiteral DBG_ERROR_COPYING_FILE = new MessageLiteral("BLIB_D0004", MessageLiteral.DEBUG,
			"Cannot move {0} to {1}.");
	public static final MessageLiteral INVALID_WORKER_THREADS = new MessageLiteral("BLIB_W0005", MessageLiteral.WARNING,
			"The number of worker threads \"{0}\" is not a positive number; one worker thread is used.");
	public static final MessageLiteral NUM_WORKER_THREADS = new MessageLiteral("BLIB_I0006", MessageLiteral.INFO,
			"Using {0} worker threads.");
	public static final MessageLiteral SOME_JARS_NOT_FOUND = new MessageLiteral("BLIB_E0007", MessageLiteral.ERROR,
			"Some jar files of the bridge were not found.");
	public static final MessageLiteral STS_TASKS_PROGRESS_INDICATOR = new MessageLiteral("BLIB_S0008", MessageLiteral.STATUS,
			"Completed {0} of {1} tasks.");
}

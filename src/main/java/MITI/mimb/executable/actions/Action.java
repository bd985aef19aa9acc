package MITI.mimb.executable.actions;

import java.io.File;

import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.mimb.executable.MimbExecutable;
import MITI.mimb.executable.oem.OEMCode;
import MITI.mimb.executable.responses.Response;
import MITI.server.services.common.LogEvent;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.MIRLogger;

/**
 * What the program does for one request. run() leaves the outcome in result and response.
 */
public abstract class Action {
	protected MIRLogger logger;
	/** Holds the messages of a run whose log is disabled, until printBufferedLogMessages. */
	protected MIRLogger bufferedLog;
	private final BufferedLogEventHandler bufferedEvents = new BufferedLogEventHandler();
	protected BridgeLoader bridgeLoader;
	protected MIRSetup setup;
	protected MIRModelBridges modelBridges;
	protected String userIdentity;
	protected OEMCode oemCode;
	protected MimbExecutable.MIMBReturnCode result;
	protected Response response;
	/** The job directory that the import writes the model to and the export reads it from. */
	protected File dir;

	protected Action(MIRLogger logger, BridgeLoader bridgeLoader, MIRSetup setup, MIRModelBridges modelBridges,
			String userIdentity, OEMCode oemCode) {
		this.logger = logger;
		this.bridgeLoader = bridgeLoader;
		this.setup = setup;
		this.modelBridges = modelBridges;
		this.userIdentity = userIdentity;
		this.oemCode = oemCode;
		this.bufferedLog = MIRLogger.getLogger(getClass().getName() + "@" + System.identityHashCode(this));
		this.bufferedLog.removeAllHandlers();
		this.bufferedLog.addHandler(bufferedEvents);
	}

	public abstract void run();

	/** Writes the command-line options that replay this action. */
	public abstract void printCommandLine(StringBuilder sb);

	/** Hands the messages held back by bufferedLog on to the logger. */
	protected void printBufferedLogMessages() {
		for (LogEvent event : bufferedEvents.getEvents())
			logger.log(event);
		bufferedEvents.clear();
	}

	public MimbExecutable.MIMBReturnCode getResult() {
		return result;
	}

	public Response getResponse() {
		return response;
	}

	public File getDir() {
		return dir;
	}

	public void setDir(File dir) {
		this.dir = dir;
	}
}

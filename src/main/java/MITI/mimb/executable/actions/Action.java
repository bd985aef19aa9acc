package MITI.mimb.executable.actions;

import java.io.File;

import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.MimbOption;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.Mimb.MIMB;
import MITI.mimb.executable.MimbExecutable;
import MITI.mimb.executable.configuration.BridgeConfiguration;
import MITI.mimb.executable.oem.OEMCode;
import MITI.mimb.executable.responses.Response;
import MITI.server.services.common.LogEvent;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.DateUtil;
import MITI.util.VersionInfo;
import MITI.util.log.MIRLogger;
import MITI.util.text.BridgeSpecificationLiteral;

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
	/** The options as the user gave them. */
	protected MimbOptions userOptions;
	protected boolean disableLog = false;
	protected BridgeInterface bridgeInterface;
	/** The bridge's parameters, and an option for each (its default until the user's option is set). */
	protected Parameters bridgeParameters;
	protected MimbOptions bridgeOptions = new MimbOptions();
	/** The user's saved and historical values of the bridge's parameters. */
	protected BridgeConfiguration config;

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

	/** The caller id of the OEM caller, handed to bridges and child runs; null for a caller that is no OEM. */
	protected String getOemToken() {
		return oemCode == null || oemCode == OEMCode.NOT_OEM ? null : oemCode.getCallerId();
	}

	/** True for the program's own model files bridge used as a step between two bridges. */
	protected boolean isMIMBIntermediateStep(String bridgeId, String bridgeDisplayName) {
		return "MetaIntegrationMultiModelXml".equals(bridgeId) && "MIMB Intermediate Step".equals(bridgeDisplayName);
	}

	/** Reads the loaded bridge's parameters, an option with its default for each, and the user's configuration. */
	protected void getBridgeOptions(String bridgeId, boolean isExport, MIRLogger log) {
		bridgeParameters = bridgeInterface.getParameters();
		bridgeOptions = new MimbOptions();
		for (Parameter parameter : bridgeParameters) {
			bridgeOptions.addOption(parameter.getName(), parameter.getDefaultValue() == null ? "" : parameter.getDefaultValue(), "");
			bridgeOptions.getOption(parameter.getName()).setParameter(parameter);
		}
		config = new BridgeConfiguration(userIdentity);
		config.loadBridgeConfiguration(log, setup.getDataHistoryDirectory(), bridgeId, isExport);
	}

	/**
	 * Sets the bridge's option of the user's option name; "File/Directory" (-f, -t) names the
	 * bridge's first file or directory parameter. A name the bridge has no parameter of is ignored.
	 */
	protected void setBridgeOption(MimbOption userOption) {
		String name = userOption.getName();
		if (name.equals("File/Directory"))
			for (Parameter parameter : bridgeParameters)
				if (parameter.getType() == Parameter.Type.FILE || parameter.getType() == Parameter.Type.DIRECTORY) {
					name = parameter.getName();
					break;
				}
		MimbOption option = bridgeOptions.getOption(name);
		if (option == null) {
			MIMB.TOOL_UNKNOWN_PARAMETER.log(logger, userOption.getName());
			return;
		}
		Parameter parameter = option.getParameter();
		bridgeOptions.addOption(name, userOption.getValue(), userOption.getClientSpecifiedText() == null ? "" : userOption.getClientSpecifiedText());
		bridgeOptions.getOption(name).setParameter(parameter);
	}

	/** False (and logged when asked) when a mandatory parameter has no value. */
	protected boolean checkMandatoryOptions(boolean log) {
		boolean ok = true;
		for (MimbOption option : bridgeOptions)
			if (option.getParameter() != null && option.getParameter().isMandatory()
					&& (option.getValue() == null || option.getValue().isEmpty())) {
				if (log)
					MIMB.TOOL_MISSING_MANDATORY_PARAMETER.log(disableLog ? bufferedLog : logger, option.getName());
				ok = false;
			}
		return ok;
	}

	/** False (logged) when a file or directory that an import reads is not there. */
	protected boolean testRequiredInputFiles(boolean isExport, MIRLogger log) {
		if (isExport)
			return true;
		for (MimbOption option : bridgeOptions) {
			Parameter parameter = option.getParameter();
			if (parameter != null && (parameter.getType() == Parameter.Type.FILE || parameter.getType() == Parameter.Type.DIRECTORY)
					&& !option.getValue().isEmpty() && !new File(option.getValue()).exists()) {
				MIMB.TOOL_MISSING_INPUT_FILE.log(log, option.getValue());
				return false;
			}
		}
		return true;
	}

	/** Logs the bridge that runs, its version and its options (passwords hidden). */
	protected void displayBridgeInfo(Parameters parameters, String bridgeId, String displayName, BridgeSpecificationLiteral spec,
			VersionInfo versionInfo, MIRLogger log) {
		MIMB.BRIDGE_INFORMATION.log(log, displayName, bridgeId, versionInfo == null ? "" : versionInfo.toString());
		for (MimbOption option : bridgeOptions)
			MIMB.BRIDGE_PARAMETER_VALUE.log(log, option.getName(), option.getParameter() != null
					&& option.getParameter().getType() == Parameter.Type.PASSWORD ? "*****" : option.getValue());
	}

	protected String getCurrentDate() {
		return DateUtil.formatDate(System.currentTimeMillis(), DateUtil.getSimpleFormat(false));
	}

	protected void printCommandLineComment(StringBuilder sb, String comment) {
		sb.append("# ").append(comment).append("\n");
	}

	/** Starts a line of the command line: the lines of every section are options of one run, as they stand. */
	protected void printCommandLineAdd(StringBuilder sb, String section) {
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

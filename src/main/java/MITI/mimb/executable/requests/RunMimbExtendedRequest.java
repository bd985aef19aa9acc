/*
 * Holds a conversion request: an optional import run and an optional export run, plus log level,
 * validation level and command-line file. It writes the two runs as nested Import and Export
 * elements through Request.write, and reads each one back into a fresh BridgeRunRequest through
 * readCommon. The nested runs therefore carry their own namespace, language and user identity.
 */
package MITI.mimb.executable.requests;

import org.w3c.dom.Element;

import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.XmlUtil;

/**
 * Converts a model: import with one bridge, then export with another (element RunMimbRequest with
 * Import and Export children). A command-line file, when named, receives the command line that
 * replays the conversion.
 */
public class RunMimbExtendedRequest extends Request {
	private BridgeRunRequest importRequest;
	private BridgeRunRequest exportRequest;
	/**
	 * Starts at the library's default level, which is kept when the parsed name gives no level.
	 */
	private MIRValidationLevel.Enum validationLevel = MIRValidationLevel.getDefaultLevel();
	/**
	 * Null means no logLevel attribute is written, and an absent attribute reads back as null.
	 */
	private String logLevel;
	/**
	 * Defaults to empty, so the attribute is always written, possibly as commandLineFile="".
	 */
	private String commandLineFile = "";

	public BridgeRunRequest getImportRequest() {
		return importRequest;
	}

	public void setImportRequest(BridgeRunRequest importRequest) {
		this.importRequest = importRequest;
	}

	public BridgeRunRequest getExportRequest() {
		return exportRequest;
	}

	public void setExportRequest(BridgeRunRequest exportRequest) {
		this.exportRequest = exportRequest;
	}

	public MIRValidationLevel.Enum getValidationLevel() {
		return validationLevel;
	}

	public void setValidationLevel(MIRValidationLevel.Enum validationLevel) {
		this.validationLevel = validationLevel;
	}

	public String getLogLevel() {
		return logLevel;
	}

	public void setLogLevel(String logLevel) {
		this.logLevel = logLevel;
	}

	public String getCommandLineFile() {
		return commandLineFile;
	}

	public void setCommandLineFile(String commandLineFile) {
		this.commandLineFile = commandLineFile;
	}

	@Override
	protected String getElementName() {
		return "RunMimbRequest";
	}

	@Override
	protected void writeAttributes(StringBuilder sb) {
		attribute(sb, "logLevel", logLevel);
		attribute(sb, "validationLevel", validationLevel.getName());
		attribute(sb, "commandLineFile", commandLineFile);
	}

	@Override
	protected void writeContent(StringBuilder sb) {
		// A missing half is simply left out, and read then gets null from the missing child.
		if (importRequest != null)
			importRequest.write(sb, "Import");
		if (exportRequest != null)
			exportRequest.write(sb, "Export");
	}

	@Override
	protected void read(Element element) {
		logLevel = getAttribute(element, "logLevel");
		// When the name gives no level (null), the current value stays, so an absent or
		// unrecognised attribute keeps the default.
		MIRValidationLevel.Enum level = MIRValidationLevel.getByName(element.getAttribute("validationLevel"));
		if (level != null)
			validationLevel = level;
		// DOM getAttribute gives an empty string when the attribute is absent, matching the
		// field's default.
		commandLineFile = element.getAttribute("commandLineFile");
		// getFirstElement finding no Import child makes readRun return null, leaving the import
		// half unset.
		importRequest = readRun(XmlUtil.getFirstElement(element, null, "Import"));
		exportRequest = readRun(XmlUtil.getFirstElement(element, null, "Export"));
	}

	/**
	 * Builds a bridge run from a nested element, or returns null when there is none.
	 */
	private static BridgeRunRequest readRun(Element element) {
		if (element == null)
			return null;
		BridgeRunRequest run = new BridgeRunRequest();
		// readCommon reads the nested element's own language and userIdentity, then
		// BridgeRunRequest.read takes its id, display name, disableLog and options.
		run.readCommon(element);
		return run;
	}
}

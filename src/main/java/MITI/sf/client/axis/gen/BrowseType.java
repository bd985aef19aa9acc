/*
 * Adds a parameter to browse, a direction, a file and a log level to the run configuration, so one
 * object carries both the bridge run settings and what to browse.
 */
package MITI.sf.client.axis.gen;

/** Browses a bridge parameter's repository. */
public class BrowseType extends BridgeRunConfigurationType {
	private String browseParameterIdentifier;
	private DirectionType direction;
	private String file;
	/**
	 * Kept as plain text; nothing here checks or parses its value.
	 */
	private String logLevel;

	public String getBrowseParameterIdentifier() {
		return browseParameterIdentifier;
	}

	public void setBrowseParameterIdentifier(String browseParameterIdentifier) {
		this.browseParameterIdentifier = browseParameterIdentifier;
	}

	public DirectionType getDirection() {
		return direction;
	}

	public void setDirection(DirectionType direction) {
		this.direction = direction;
	}

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public String getLogLevel() {
		return logLevel;
	}

	public void setLogLevel(String logLevel) {
		this.logLevel = logLevel;
	}
}

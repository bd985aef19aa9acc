package MITI.sf.client.axis.gen;

/** Browses a bridge parameter's repository. */
public class BrowseType extends BridgeRunConfigurationType {
	private String browseParameterIdentifier;
	private DirectionType direction;
	private String file;
	private String logLevel;

	public String getBrowseParameterIdentifier() {
		return browseParameterIdentifier;
	}

	public DirectionType getDirection() {
		return direction;
	}

	public String getFile() {
		return file;
	}

	public String getLogLevel() {
		return logLevel;
	}
}

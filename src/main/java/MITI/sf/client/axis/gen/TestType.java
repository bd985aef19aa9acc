/*
 * Adds a direction and a log level to the inherited bridge run configuration; RunMimbType instead
 * keeps a single log level for the whole conversion.
 */
package MITI.sf.client.axis.gen;

/** Tests a bridge with its parameters. */
public class TestType extends BridgeRunConfigurationType {
	private DirectionType direction;
	private String logLevel;

	public DirectionType getDirection() {
		return direction;
	}

	public void setDirection(DirectionType direction) {
		this.direction = direction;
	}

	public String getLogLevel() {
		return logLevel;
	}

	public void setLogLevel(String logLevel) {
		this.logLevel = logLevel;
	}
}

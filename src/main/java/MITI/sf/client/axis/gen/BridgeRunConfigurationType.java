/*
 * Mutable bean naming a bridge, a user and whether logging is off, with an array of parameter
 * values; BrowseType extends it, so browse requests carry these fields too.
 */
package MITI.sf.client.axis.gen;

/** A bridge to run and its parameters. */
public class BridgeRunConfigurationType {
	private String bridgeIdentifier;
	private String bridgeDisplayName;
	private String userIdentity;
	/**
	 * Boxed Boolean, so null is distinct from false.
	 */
	private Boolean disableLog;
	private BridgeParameterType[] bridgeParameter;

	public String getBridgeIdentifier() {
		return bridgeIdentifier;
	}

	public void setBridgeIdentifier(String bridgeIdentifier) {
		this.bridgeIdentifier = bridgeIdentifier;
	}

	public String getBridgeDisplayName() {
		return bridgeDisplayName;
	}

	public void setBridgeDisplayName(String bridgeDisplayName) {
		this.bridgeDisplayName = bridgeDisplayName;
	}

	public String getUserIdentity() {
		return userIdentity;
	}

	public void setUserIdentity(String userIdentity) {
		this.userIdentity = userIdentity;
	}

	public Boolean getDisableLog() {
		return disableLog;
	}

	public void setDisableLog(Boolean disableLog) {
		this.disableLog = disableLog;
	}

	/**
	 * Returns the stored array itself, and the setter keeps the caller's array, so changes on
	 * either side show through; null until set.
	 */
	public BridgeParameterType[] getBridgeParameter() {
		return bridgeParameter;
	}

	public void setBridgeParameter(BridgeParameterType[] bridgeParameter) {
		this.bridgeParameter = bridgeParameter;
	}
}

package MITI.sf.client.axis.gen;

/** A bridge's display name, and whether the user used it last. */
public class BridgeTypeDisplayName {
	private String bridgeDisplayName;
	private boolean lastUsed;

	public void setBridgeDisplayName(String bridgeDisplayName) {
		this.bridgeDisplayName = bridgeDisplayName;
	}

	public void setLastUsed(boolean lastUsed) {
		this.lastUsed = lastUsed;
	}
}

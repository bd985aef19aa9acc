package MITI.sf.client.axis.gen;

/** A bridge's display name, and whether the user used it last. */
public class BridgeTypeDisplayName {
	private String bridgeDisplayName;
	private boolean lastUsed;

	public String getBridgeDisplayName() {
		return bridgeDisplayName;
	}

	public void setBridgeDisplayName(String bridgeDisplayName) {
		this.bridgeDisplayName = bridgeDisplayName;
	}

	public boolean isLastUsed() {
		return lastUsed;
	}

	public void setLastUsed(boolean lastUsed) {
		this.lastUsed = lastUsed;
	}
}

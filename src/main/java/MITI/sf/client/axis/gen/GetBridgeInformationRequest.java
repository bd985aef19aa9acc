/*
 * Mutable bean naming one bridge by identifier and display name, with direction, language and user
 * identity; every field is null until set, and nothing here checks which ones are filled in.
 */
package MITI.sf.client.axis.gen;

/** Asks for one bridge's parameters. */
public class GetBridgeInformationRequest {
	private String bridgeIdentifier;
	private String bridgeDisplayName;
	/**
	 * Typed as DirectionType, whose fromString maps null or empty text to null and whose toString
	 * gives the lowercase form.
	 */
	private DirectionType direction;
	private String language;
	private String userIdentity;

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

	public DirectionType getDirection() {
		return direction;
	}

	public void setDirection(DirectionType direction) {
		this.direction = direction;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getUserIdentity() {
		return userIdentity;
	}

	public void setUserIdentity(String userIdentity) {
		this.userIdentity = userIdentity;
	}
}

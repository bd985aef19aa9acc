/*
 * Holds one bridge's answer as plain fields: each getter returns the field its setter last stored,
 * with no checks or conversions. Unset object fields read as null. The parameter array is kept and
 * returned by reference, so a caller that changes its elements changes this object.
 */
package MITI.sf.client.axis.gen;

/** One bridge's description and parameters. */
public class GetBridgeInformationResponse {
	private String bridgeIdentifier;
	/**
	 * Uses the same DirectionType as the bridge entries of the specification classes.
	 */
	private DirectionType direction;
	private String userIdentity;
	private String language;
	private String bridgeDisplayName;
	private String description;
	private BridgeSpecificationType specification;
	/**
	 * One entry per parameter; null when never set, which a caller must tell apart from an empty
	 * array.
	 */
	private GetBridgeInformationResponseBridgeParameter[] bridgeParameter;

	public String getBridgeIdentifier() {
		return bridgeIdentifier;
	}

	public void setBridgeIdentifier(String bridgeIdentifier) {
		this.bridgeIdentifier = bridgeIdentifier;
	}

	public DirectionType getDirection() {
		return direction;
	}

	public void setDirection(DirectionType direction) {
		this.direction = direction;
	}

	public String getUserIdentity() {
		return userIdentity;
	}

	public void setUserIdentity(String userIdentity) {
		this.userIdentity = userIdentity;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getBridgeDisplayName() {
		return bridgeDisplayName;
	}

	public void setBridgeDisplayName(String bridgeDisplayName) {
		this.bridgeDisplayName = bridgeDisplayName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BridgeSpecificationType getSpecification() {
		return specification;
	}

	public void setSpecification(BridgeSpecificationType specification) {
		this.specification = specification;
	}

	public GetBridgeInformationResponseBridgeParameter[] getBridgeParameter() {
		return bridgeParameter;
	}

	/**
	 * Stores the given array without copying it, so later writes to that array show through
	 * getBridgeParameter.
	 */
	public void setBridgeParameter(GetBridgeInformationResponseBridgeParameter[] bridgeParameter) {
		this.bridgeParameter = bridgeParameter;
	}
}

package MITI.sf.client.axis.gen;

/** One bridge's description and parameters. */
public class GetBridgeInformationResponse {
	private String bridgeIdentifier;
	private DirectionType direction;
	private String userIdentity;
	private String language;
	private String bridgeDisplayName;
	private String description;
	private BridgeSpecificationType specification;
	private GetBridgeInformationResponseBridgeParameter[] bridgeParameter;

	public void setBridgeIdentifier(String bridgeIdentifier) {
		this.bridgeIdentifier = bridgeIdentifier;
	}

	public void setDirection(DirectionType direction) {
		this.direction = direction;
	}

	public void setUserIdentity(String userIdentity) {
		this.userIdentity = userIdentity;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setBridgeDisplayName(String bridgeDisplayName) {
		this.bridgeDisplayName = bridgeDisplayName;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setSpecification(BridgeSpecificationType specification) {
		this.specification = specification;
	}

	public GetBridgeInformationResponseBridgeParameter[] getBridgeParameter() {
		return bridgeParameter;
	}

	public void setBridgeParameter(GetBridgeInformationResponseBridgeParameter[] bridgeParameter) {
		this.bridgeParameter = bridgeParameter;
	}
}

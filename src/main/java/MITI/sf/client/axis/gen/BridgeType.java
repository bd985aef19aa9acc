/*
 * Mutable bean for one bridge entry, combining an identifier and a direction with nested
 * BridgeTypeDisplayName and BridgeSpecificationType objects; each field is null until set.
 */
package MITI.sf.client.axis.gen;

/** A bridge of the list. */
public class BridgeType {
	private String bridgeIdentifier;
	private DirectionType direction;
	private BridgeTypeDisplayName displayName;
	private BridgeSpecificationType specification;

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

	public BridgeTypeDisplayName getDisplayName() {
		return displayName;
	}

	public void setDisplayName(BridgeTypeDisplayName displayName) {
		this.displayName = displayName;
	}

	/**
	 * Returns the nested object as stored, so changes made to it are seen through this entry.
	 */
	public BridgeSpecificationType getSpecification() {
		return specification;
	}

	public void setSpecification(BridgeSpecificationType specification) {
		this.specification = specification;
	}
}

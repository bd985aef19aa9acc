/*
 * Mutable bean of request filter fields, each read and written only through its own getter and
 * setter; every field is null until it is set.
 */
package MITI.sf.client.axis.gen;

/** Which bridges GetBridgeListRequest asks for: their direction, and whether with their specifications. */
public class BridgeListType {
	private DirectionType direction;
	private String language;
	private String userIdentity;
	/**
	 * Boxed Boolean, so null stays apart from false as "not set".
	 */
	private Boolean specification;

	/**
	 * DirectionType's toString gives the lowercase text, such as "import".
	 */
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

	public Boolean getSpecification() {
		return specification;
	}

	public void setSpecification(Boolean specification) {
		this.specification = specification;
	}
}

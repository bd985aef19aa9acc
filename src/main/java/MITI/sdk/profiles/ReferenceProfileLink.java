/*
 * Represents a reference-type link between two profiled objects, keeping the MIRProfileLink that
 * defines it and exposing that link's identifier as an MPath string.
 */
package MITI.sdk.profiles;

public class ReferenceProfileLink extends ProfileLink {
	private MIRProfileLink profileLink;
	/**
	 * @param sourceNode
	 * @param destinationNode
	 * @param profileLink
	 */
	public ReferenceProfileLink(ProfiledObject sourceNode,
			ProfiledObject destinationNode, MIRProfileLink profileLink) {
		super(sourceNode, destinationNode, LINK_TYPE.REFERENCE);
		this.profileLink = profileLink;

	}
	
	/**
	 * Returns null when no profile link was supplied, otherwise the MPath form of the profile
	 * link's identifier.
	 */
	public String getSourceToDestinationLinkMPath(){
		String result = null;
		if (this.profileLink == null) {
			return null;
		}
		else if (this.profileLink != null) {
			result =  this.profileLink.getLinkIdentifier().toMPath();
		}
		return result;
	}
	
	public MIRProfileLink getProfileLink(){
		return this.profileLink;
	}
}

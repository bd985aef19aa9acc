package MITI.sdk.profiles;

/**
 * Aggregation link between two profiled objects, optionally backed by a profile link definition.
 * The profileName argument is not stored.
 */
public class AggregationProfileLink  extends ProfileLink {
	private MIRProfileLink profileLink;
	/**
	 * @param sourceNode
	 * @param destinationNode
	 * @param profileLink
	 * @param profileName
	 */
	public AggregationProfileLink(ProfiledObject sourceNode,
			ProfiledObject destinationNode, MIRProfileLink profileLink, String profileName) {
		super(sourceNode, destinationNode, LINK_TYPE.AGGREGATION);
		this.profileLink = profileLink;
	}
	public String getSourceToDestinationLinkMPath(){
		String result = null;
		// A null profile link means a group link; when neither end has a group name the path stays
		// null.
		if (this.profileLink == null) { //This may be a link from a group to the objects in the group.
			// The source is tested first, so if both ends are grouped the result is
			// "ProfiledGroup".
			if (sourceNode.getObjectDefinition().getGroupName() != null) { //This link is from the group to the object
				result = "ProfiledGroup";
			}
			else if (destinationNode.getObjectDefinition().getGroupName() != null  ) { // This is the reverse of above
				result = "ProfiledGroupChild";
			}
		}
		else if (this.profileLink != null) {
			// A profile link without an identifier also yields a null path.
			if (this.profileLink.getLinkIdentifier() != null) {
				result =  this.profileLink.getLinkIdentifier().toMPath();
			}
		}
		return result;
	}
	public MIRProfileLink getProfileLink(){
		return this.profileLink;
	}
}

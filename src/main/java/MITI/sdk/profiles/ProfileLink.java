package MITI.sdk.profiles;

/**
 * Base class for all profile links.
 *
 */
public abstract class ProfileLink {


    /**
     * Protected so subclasses can read the endpoints directly when building MPaths.
     */
    protected  ProfiledObject sourceNode;
    protected ProfiledObject destinationNode;
    /**
     * Fixed at construction; no setter exists for the type or the endpoints.
     */
    private LINK_TYPE linkType;

    /**
     * @param sourceNode
     * @param destinationNode
     * @param linkType
     */
    public ProfileLink(ProfiledObject sourceNode, ProfiledObject destinationNode,  LINK_TYPE linkType) {
        this.sourceNode = sourceNode;
        this.destinationNode = destinationNode;
        this.linkType = linkType;
    }

    /**
     * @return the sourceNode
     */
    public ProfiledObject getSourceNode() {
        return sourceNode;
    }

    /**
     * @return the destinationNode
     */
    public ProfiledObject getDestinationNode() {
        return destinationNode;
    }

    /**
     * @return the linkType
     */
    public LINK_TYPE getLinkType() {
        return linkType;
    }

    /**
     * Enumeration that represents the types of links that exists in the
     * lineage.
     */
    public enum LINK_TYPE {
        /**
         * STITCHING links join objects of two models matched across a connection.
         */
        AGGREGATION, REFERENCE, DATA_LINEAGE, CONTROL_LINEAGE, SUMMARY_LINEAGE, STITCHING, SEMANTIC_LINK
    }

}

package MITI.server.services.log;

import MITI.sdk.MIRElementType;

/**
 * The repository statistic tracking the count of object having a particular Id type.
 */
public class RepositoryObjectRecord
{
    /** The repository object Id type tracked by this object*/
    private short elementType = 0;
    
    /** The count of repository objects for a given type. */
    private long count = 0;
    
    /** The collection of repository objects for a given type. */
    private RepositoryObjectRecord[] children = null;
    
    /**  Returns a textual representation of this object. */
    @Override
    public String toString() {
        // The root is printed with no prefix.
        return toString("");
    }

    /**
     * Returns a textual representation of this object.
     * @param prefix The leading string used to display the object.
     */
    private String toString(String prefix) {
        StringBuffer sb = new StringBuffer();
        sb.append(prefix);
        // Each level adds "+   " to the prefix, so a child prints as "+   <type> = 3" and a
        // grandchild as "+   +   <type> = 1".
        String plus = prefix + "+   ";
        sb.append(MIRElementType.toString(elementType)).append(" = ").append(count).append('\n');
        
        // Null and empty children both end the recursion here. The children must form a tree,
        // because a record reachable from itself recurses until StackOverflowError.
        if (children != null) {
            for (RepositoryObjectRecord record : children)
                sb.append(record.toString(plus));
        }
        return sb.toString();
    }
    
    /**
     * Returns the type of element associated with this record.
     * @return The type of element associated with this record.
     * @see MIRElementType
     */
    public short getElementType() {
        return elementType;
    }
    
    /**
     * Sets the element type for this record.
     * @param elementType The element type for this record.
     * @see MIRElementType
     */
    public void setElementType(short elementType) {
        this.elementType = elementType;
    }
    
    /**
     * Returns the count of objects having the corresponding element type.
     * @return The count of objects having the corresponding element type.
     */
    public long getCount() {
        return count;
    }
    
    /**
     * Sets the count of objects for the corresponding element type.
     * @param count The count of objects for the corresponding element type.
     */
    public void setCount(long count) {
        this.count = count;
    }
    
    /** 
     * Returns the collection of repository objects for a given type.
     * @return The collection of repository objects for a given type. Returns null if the element associated with this record has no children.
     */
    public RepositoryObjectRecord[] getChildren() {
        // Returns the stored array itself, not a copy.
        return children;
    }
    
    /** 
     * Sets the elements associated with this record.
     * @param children The collection of elements.
     */
    public void setChildren(RepositoryObjectRecord[] children) {
        this.children = children;
    }
}

package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/**
 * Parser node that owns a list of expression nodes. Each expression node points back through
 * hasBranchingNode, so a node belongs to at most one branching node at a time.
 */
public class MIRBranchingNode extends MIRParserNode
{

/**

 * Constructor
 *
**/
public MIRBranchingNode() {
    super();
}

/**

 * Constructor from this element, usefull when calling clone()
 *
 * @param sourceObject The object to copy
 *
**/
public MIRBranchingNode(MIRBranchingNode sourceObject) {
    super();
    setFrom(sourceObject);
}

/**

 * Clones this element and returns the clone 
 *
 * @return the newly created object clone
 *
**/
public Object clone() {

    return new MIRBranchingNode(this);

}

/**

 * Returns this element type.
 *
 * @return The element type
 *
**/

public short getElementType() {
    // Same id as the one this class registers in staticGetMetaClass.
    return 103;
}

/* **************************************************************************************
List of contained Expression Nodes
**************************************************************************************** */

protected transient MIRObjectCollection<MIRExpressionNode> expressionNodes = null;

/**
 * The collection is created on first use. A null field stands for an empty list, and the remove
 * methods set it back to null once it empties.
 */
protected MIRObjectCollection<MIRExpressionNode> getExpressionNodeCollection() {
     expressionNodes = MIRObjectCollections.get(expressionNodes, MIRSdkCollection.Type.OBJECT);
     return expressionNodes;
}

/**

 * Returns the set of contained Expression Node objects.
 *
 * @return The ExpressionNode objects
 *
**/
public SortedSet<MIRExpressionNode> getExpressionNodes() {
    return MIRObjectCollections.sortedSet(expressionNodes);
}

/**

 * Adds aExpressionNode to this Expression Node object list
 * Throws an IllegalArgumentException when:
 * <br><li>aExpressionNode is null
 * <br><li>aExpressionNode is this element
 * <br><li>aExpressionNode already has a connection to a Branching Node object
 * <br><li>aExpressionNode is already in the list of contained objects of the current element
 *
 * @param aExpressionNode The Expression Node object to add to this Expression Node object list
 *
**/
public final void addExpressionNode(MIRExpressionNode aExpressionNode) {
        // All checks run before anything changes, so a rejected node leaves both sides untouched.
        // The duplicate test reads the field directly so a failed add never creates an empty
        // collection.
        if (aExpressionNode == null)
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("BranchingNode", "ExpressionNode"));
        if (aExpressionNode._equals(this))
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("BranchingNode", "ExpressionNode"));
        if ((aExpressionNode.hasBranchingNode != null))
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionNode", "BranchingNode"));
        if (expressionNodes != null && expressionNodes.contains(aExpressionNode))
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("BranchingNode", "ExpressionNode"));
        getExpressionNodeCollection().add(aExpressionNode);

        // This back link is why adding the same node to a second branching node fails with
        // ALREADY_LINKED.
        aExpressionNode.hasBranchingNode = this;
}

/**

 * Returns the number of contained Expression Node objects.
 *
 * @return The number of contained ExpressionNode objects
 *
**/
public final int getExpressionNodeCount() {
    if (expressionNodes != null)
        return expressionNodes.size();
    return 0;
}

/**

 * Returns a boolean indicating whether the param element is contained in this object list of contained Expression Node objects.
 *
 * @param aExpressionNode Element to verify if it is a member of this element
 * @return true if the input object is one of the contained Expression Node objects, false otherwise
 *
**/
public final boolean containsExpressionNode(MIRExpressionNode aExpressionNode) {
    if ((aExpressionNode != null) && (expressionNodes != null))
        return expressionNodes.contains(aExpressionNode);
    return false;

}

/**

 * Returns the contained Expression Node object corresponding to the param name. Can be null (if the name is not found)
 *
 * @param name Name of the object to look for in the contained Expression Node object list
 * @return the object corresponding to the param name, null if not found
 *
**/
public final MIRExpressionNode getExpressionNode(String name) {
    if (expressionNodes != null)
        return expressionNodes.get(name);
    return null;
}

/**

 * Returns an Iterator over the contained Expression Node objects
 *
 * @return The expressionNodes iterator
 *
**/
public final Iterator<MIRExpressionNode> getExpressionNodeIterator() {
        if (expressionNodes != null)
            return expressionNodes.iterator();
        else
            return (MIRObjectCollections.<MIRExpressionNode>emptySet()).iterator();
}

/**

 * Returns the contained Expression Node objects. The list is sorted based on the
 * ByPosition metaattribute of the contained objects
 *
 * @return The sorted list of expressionNodes
 *
**/
public final List<MIRExpressionNode> getExpressionNodeByPosition() {
    if (expressionNodes != null)
    {
        List<MIRExpressionNode> theList = new ArrayList<MIRExpressionNode>();
        // Copies into a fresh list so that sorting by position never reorders the stored
        // collection.
        theList.addAll(expressionNodes.values());
        MIRObjectCollections.sort(theList, MIRExpressionNode.ByPosition);
        return theList;
    }

    return MIRObjectCollections.emptyList();
}

/**

 * Removes the element from the contained Expression Node objects list.
 * Also takes care of removing the element from the other side link.
 *
 * @return True if the input element is one of the contained Expression Node objects and has been successfully removed, false otherwise
 *
**/
public final boolean removeExpressionNode(MIRExpressionNode aExpressionNode) {
    if (aExpressionNode != null && expressionNodes!= null && expressionNodes.remove(aExpressionNode)) {

        aExpressionNode.hasBranchingNode= null;

        // Keeps the rule that an empty list is held as null.
        if (expressionNodes.isEmpty()) expressionNodes= null;
        return true;
    }
    return false;
}

/**

 * Removes the Expression Node objects list from the current element. 
 * Also takes care of removing all the Expression Node elements from the other side link.
 *
**/
public final void removeExpressionNodes() {
    if (expressionNodes != null) {
        // Each back link is cleared directly rather than through removeExpressionNode, which would
        // remove from the collection being iterated.
        Iterator iter = expressionNodes.iterator();
        while (iter.hasNext())
            ((MIRExpressionNode) iter.next()).hasBranchingNode = null;

        expressionNodes = null;
    }
}


/* **************************************************************************************
Metamodel methods
**************************************************************************************** */

private static MIRMetaClass metaClass = staticGetMetaClass();

/**
 * Built once, on the first call from either the static field initializer or getMetaClass. The
 * parent metaclass is fetched first so this class registers under it.
 */
public static MIRMetaClass staticGetMetaClass() {

    if (metaClass == null) {
        metaClass = new MIRMetaClass(MIRParserNode.staticGetMetaClass(), (short)103, "BranchingNode", false);

        new MIRMetaLink(metaClass, (short)269, "ExpressionNode", false, (byte)3, (short)113, (short)295);
   }
   return metaClass;

}

public MIRMetaClass getMetaClass() {
    return staticGetMetaClass();

}

}

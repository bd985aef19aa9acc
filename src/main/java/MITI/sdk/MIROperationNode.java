/*
 * Models an operation node: an expression node that keeps two named collections, one of referenced
 * model elements and one of operand expression nodes. Each add goes through a private helper that
 * rejects null, self and duplicates, settles a name clash by throwing or by renaming the child,
 * stores the child, and then writes the reverse side of the link. The referenced-element link is
 * many-to-many, with each element keeping its own collection of operation nodes, while each
 * expression node points back to at most one operation node. Collections start null, are created
 * only when something is added, and are reset to null once emptied, so every reader treats null as
 * empty.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/** Generated model class OperationNode (element type 114). */
@SuppressWarnings("unused")
public class MIROperationNode extends MIRExpressionNode
{
	public MIROperationNode() { }
	/**
	 * Copy constructor; setFrom in this class only forwards to the superclass, so it copies none
	 * of the link fields declared here.
	 */
	public MIROperationNode(MIROperationNode source) { setFrom(source); }
	@Override
	public Object clone() { return new MIROperationNode(this); }
	@Override
	public short getElementType() { return 114; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	/**
	 * Null never matches; otherwise the superclass alone decides, since this class compares
	 * nothing of its own.
	 */
	public boolean isSimilar(MIROperationNode source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}

	// Link ReferencedElement (2046) with Element, reverse ReferencedByOperationNode (2047)
	protected transient MIRObjectCollection<MIRElement> referencedElements = null;
	/**
	 * The only path that assigns a non-null collection: the field is reassigned from
	 * MIRObjectCollections.get, so code that adds must go through here rather than use the field
	 * directly.
	 */
	protected MIRObjectCollection<MIRElement> getReferencedElementCollection() { referencedElements = MIRObjectCollections.get(referencedElements, MIRSdkCollection.Type.OBJECT); return referencedElements; }
	public SortedSet<MIRElement> getReferencedElements() { return MIRObjectCollections.sortedSet(referencedElements); }
	public void addReferencedElement(MIRElement child) { _addReferencedElement(child, false, '/'); }
	public boolean addReferencedElementUniqueName(MIRElement child) { return _addReferencedElement(child, true, '/'); }
	public boolean addReferencedElementUniqueName(MIRElement child, char separator) { return _addReferencedElement(child, true, separator); }
	/**
	 * Returns true only when the child had to be renamed. Example: if the collection already holds
	 * an element whose name clashes with the child, unique=false throws NAME_COLLISION, while
	 * unique=true renames the child using the separator ('/' by default) and returns true.
	 */
	private boolean _addReferencedElement(MIRElement child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("OperationNode", "ReferencedElement"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("OperationNode", "ReferencedElement"));
		boolean changed = false;
		// Duplicate and name checks run only once a collection exists, so the first add cannot
		// clash.
		if (referencedElements != null) {
			if (referencedElements.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("OperationNode", "ReferencedElement"));
			if (!_allowName(referencedElements, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("OperationNode", getPath(), "ReferencedElement", "Name", child.getPath()));
				// The value from _setUniqueName is passed to _rename as its old-name argument;
				// renaming before the add below stores the child under its new name.
				child._rename(child._setUniqueName(referencedElements, separator));
				changed = true;
			}
		}
		getReferencedElementCollection().add(child);
		// Reverse side: the element records this node in its own collection, so both ends see the
		// link.
		child.getReferencedByOperationNodeCollection().add(this);
		return changed;
	}
	public int getReferencedElementCount() { return referencedElements == null ? 0 : referencedElements.size(); }
	public boolean containsReferencedElement(MIRElement item) { return item != null && referencedElements != null && referencedElements.contains(item); }
	/**
	 * Lookup by name; null when nothing has been added yet.
	 */
	public MIRElement getReferencedElement(String name) { return referencedElements == null ? null : referencedElements.get(name); }
	public Iterator<MIRElement> getReferencedElementIterator() { return referencedElements == null ? MIRObjectCollections.<MIRElement>emptySet().iterator() : referencedElements.iterator(); }
	public boolean removeReferencedElement(MIRElement item) {
		// Returns false without touching the element when it was never linked here.
		if (item == null || referencedElements == null || !referencedElements.remove(item)) return false;
		// Unlinks the reverse side too and drops the element's collection once empty, keeping the
		// null-means-empty rule on both ends.
		if (item.referencedByOperationNodes != null) { item.referencedByOperationNodes.remove(this); if (item.referencedByOperationNodes.isEmpty()) item.referencedByOperationNodes = null; }
		if (referencedElements != null && referencedElements.isEmpty()) referencedElements = null;
		return true;
	}
	public void removeReferencedElements() {
		if (referencedElements == null) return;
		// Walks a copy of the values, removing this node from each element's back collection, then
		// drops this side in one step instead of removing entries one by one.
		for (MIRElement item : new ArrayList<MIRElement>(referencedElements.values())) { if (item.referencedByOperationNodes != null) { item.referencedByOperationNodes.remove(this); if (item.referencedByOperationNodes.isEmpty()) item.referencedByOperationNodes = null; } }
		referencedElements = null;
	}

	// Link ExpressionNode (2178) with ExpressionNode, reverse OperationNode (2179)
	protected transient MIRObjectCollection<MIRExpressionNode> expressionNodes = null;
	protected MIRObjectCollection<MIRExpressionNode> getExpressionNodeCollection() { expressionNodes = MIRObjectCollections.get(expressionNodes, MIRSdkCollection.Type.OBJECT); return expressionNodes; }
	public SortedSet<MIRExpressionNode> getExpressionNodes() { return MIRObjectCollections.sortedSet(expressionNodes); }
	public void addExpressionNode(MIRExpressionNode child) { _addExpressionNode(child, false, '/'); }
	public boolean addExpressionNodeUniqueName(MIRExpressionNode child) { return _addExpressionNode(child, true, '/'); }
	public boolean addExpressionNodeUniqueName(MIRExpressionNode child, char separator) { return _addExpressionNode(child, true, separator); }
	private boolean _addExpressionNode(MIRExpressionNode child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("OperationNode", "ExpressionNode"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("OperationNode", "ExpressionNode"));
		// A child already owned by another operation node is refused; a child already owned by
		// this node gets past here but then fails the duplicate check below.
		if (child.hasOperationNode != null && !child.hasOperationNode._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionNode", "OperationNode"));
		boolean changed = false;
		if (expressionNodes != null) {
			if (expressionNodes.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("OperationNode", "ExpressionNode"));
			if (!_allowName(expressionNodes, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("OperationNode", getPath(), "ExpressionNode", "Name", child.getPath()));
				child._rename(child._setUniqueName(expressionNodes, separator));
				changed = true;
			}
		}
		getExpressionNodeCollection().add(child);
		// Single back pointer set directly, since the child holds no collection for this link.
		child.hasOperationNode = this;
		return changed;
	}
	public int getExpressionNodeCount() { return expressionNodes == null ? 0 : expressionNodes.size(); }
	public boolean containsExpressionNode(MIRExpressionNode item) { return item != null && expressionNodes != null && expressionNodes.contains(item); }
	public MIRExpressionNode getExpressionNode(String name) { return expressionNodes == null ? null : expressionNodes.get(name); }
	public Iterator<MIRExpressionNode> getExpressionNodeIterator() { return expressionNodes == null ? MIRObjectCollections.<MIRExpressionNode>emptySet().iterator() : expressionNodes.iterator(); }
	/**
	 * Returns a new list sorted with MIRExpressionNode.ByPosition, leaving the stored collection
	 * unchanged; returns an empty list when there are no operands.
	 */
	public List<MIRExpressionNode> getExpressionNodeByPosition() {
		if (expressionNodes == null) return MIRObjectCollections.<MIRExpressionNode>emptyList();
		List<MIRExpressionNode> ret = new ArrayList<MIRExpressionNode>(expressionNodes.values());
		MIRObjectCollections.<MIRExpressionNode>sort(ret, MIRExpressionNode.ByPosition);
		return ret;
	}
	public boolean removeExpressionNode(MIRExpressionNode item) {
		if (item == null || expressionNodes == null || !expressionNodes.remove(item)) return false;
		// Clears the back pointer so the node can be added to another operation node.
		item.hasOperationNode = null;
		if (expressionNodes != null && expressionNodes.isEmpty()) expressionNodes = null;
		return true;
	}
	public void removeExpressionNodes() {
		if (expressionNodes == null) return;
		for (MIRExpressionNode item : new ArrayList<MIRExpressionNode>(expressionNodes.values())) { item.hasOperationNode = null; }
		expressionNodes = null;
	}

	/**
	 * Initialized while the class loads: the field is still null at that point, so
	 * staticGetMetaClass builds the meta class once and later calls return the same instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The superclass meta class is fetched first so that its metadata exists before this
			// class is chained to it; the two links below carry the ids and reverse ids named in
			// the field comments.
			metaClass = new MIRMetaClass(MIRExpressionNode.staticGetMetaClass(), (short) 114, "OperationNode", false);
			new MIRMetaLink(metaClass, (short) 2046, "ReferencedElement", false, (byte) 0, (short) 0, (short) 2047);
			new MIRMetaLink(metaClass, (short) 2178, "ExpressionNode", false, (byte) 3, (short) 113, (short) 2179);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}

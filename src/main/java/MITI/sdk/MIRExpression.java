/*
 * Models an expression that can hang under a classifier map or a feature map, each through a
 * one-to-one link, and that owns a set of statement nodes. Every link is kept consistent on both
 * ends: adding sets the other side's hasExpression reference and removing clears it. The statement
 * node collection is created on the first add and dropped when it empties.
 * getStatementNodeByPosition returns the members ordered by their position attribute.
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

/** Generated model class Expression (element type 312). */
@SuppressWarnings("unused")
public class MIRExpression extends MIRObject
{
	public MIRExpression() { }
	public MIRExpression(MIRExpression source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRExpression(this); }
	@Override
	public short getElementType() { return 312; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRExpression source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}
	@Override
	public MIRObject getParent() {
		// Returns one owner, checking the classifier map before the feature map, even if both are
		// set. getParentCount counts each set link, so it can report 2 here plus whatever the
		// superclass adds.
		if (hasClassifierMap != null) return hasClassifierMap;
		if (hasFeatureMap != null) return hasFeatureMap;
		return super.getParent();
	}
	@Override
	public int getParentCount() {
		return (hasClassifierMap != null ? 1 : 0) + (hasFeatureMap != null ? 1 : 0) + super.getParentCount();
	}

	// Link ClassifierMap (2073) with ClassifierMap, reverse Expression (2072)
	protected transient MIRClassifierMap hasClassifierMap = null;
	/**
	 * Rejects null, self, and a map already tied to another expression. It also rejects any second
	 * map on this side: re-adding the current one reports a duplicate, while a different one
	 * reports an existing link. Both references are set only after every check passes, so a failed
	 * call changes nothing.
	 */
	public void addClassifierMap(MIRClassifierMap child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Expression", "ClassifierMap"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Expression", "ClassifierMap"));
		if (child.hasExpression != null && !child.hasExpression._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ClassifierMap", "Expression"));
		if (hasClassifierMap != null) {
			if (hasClassifierMap._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Expression", "ClassifierMap"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Expression", "ClassifierMap"));
		}
		hasClassifierMap = child;
		child.hasExpression = this;
	}
	public MIRClassifierMap getClassifierMap() { return hasClassifierMap; }
	/**
	 * Returns false when nothing is linked; otherwise it clears the map's back-reference first and
	 * then this side.
	 */
	public boolean removeClassifierMap() {
		if (hasClassifierMap == null) return false;
		hasClassifierMap.hasExpression = null;
		hasClassifierMap = null;
		return true;
	}

	// Link FeatureMap (2087) with FeatureMap, reverse Expression (2086)
	protected transient MIRFeatureMap hasFeatureMap = null;
	/**
	 * Follows the same rules as addClassifierMap. The two maps use separate fields, so an
	 * expression can hold one of each at once.
	 */
	public void addFeatureMap(MIRFeatureMap child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Expression", "FeatureMap"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Expression", "FeatureMap"));
		if (child.hasExpression != null && !child.hasExpression._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FeatureMap", "Expression"));
		if (hasFeatureMap != null) {
			if (hasFeatureMap._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Expression", "FeatureMap"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Expression", "FeatureMap"));
		}
		hasFeatureMap = child;
		child.hasExpression = this;
	}
	public MIRFeatureMap getFeatureMap() { return hasFeatureMap; }
	public boolean removeFeatureMap() {
		if (hasFeatureMap == null) return false;
		hasFeatureMap.hasExpression = null;
		hasFeatureMap = null;
		return true;
	}

	// Link StatementNode (2172) with StatementNode, reverse Expression (2173)
	protected transient MIRObjectCollection<MIRStatementNode> statementNodes = null;
	/**
	 * Creates the collection lazily with the OBJECT collection type and keeps it in the field, so
	 * later adds reuse it.
	 */
	protected MIRObjectCollection<MIRStatementNode> getStatementNodeCollection() { statementNodes = MIRObjectCollections.get(statementNodes, MIRSdkCollection.Type.OBJECT); return statementNodes; }
	public SortedSet<MIRStatementNode> getStatementNodes() { return MIRObjectCollections.sortedSet(statementNodes); }
	public void addStatementNode(MIRStatementNode child) { _addStatementNode(child, false, '/'); }
	public boolean addStatementNodeUniqueName(MIRStatementNode child) { return _addStatementNode(child, true, '/'); }
	public boolean addStatementNodeUniqueName(MIRStatementNode child, char separator) { return _addStatementNode(child, true, separator); }
	/**
	 * Checks run in order: null, self, and a node owned by another expression. Then, only once the
	 * collection exists, come a duplicate and a name clash. A clash throws NAME_COLLISION unless
	 * unique is set. In that case the node gets a unique name built with the separator and is
	 * rekeyed through _rename, which receives the value _setUniqueName returned as the old name.
	 * The method then returns true.
	 */
	private boolean _addStatementNode(MIRStatementNode child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Expression", "StatementNode"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Expression", "StatementNode"));
		if (child.hasExpression != null && !child.hasExpression._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("StatementNode", "Expression"));
		boolean changed = false;
		if (statementNodes != null) {
			if (statementNodes.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Expression", "StatementNode"));
			if (!_allowName(statementNodes, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Expression", getPath(), "StatementNode", "Name", child.getPath()));
				child._rename(child._setUniqueName(statementNodes, separator));
				changed = true;
			}
		}
		getStatementNodeCollection().add(child);
		child.hasExpression = this;
		return changed;
	}
	public int getStatementNodeCount() { return statementNodes == null ? 0 : statementNodes.size(); }
	public boolean containsStatementNode(MIRStatementNode item) { return item != null && statementNodes != null && statementNodes.contains(item); }
	public MIRStatementNode getStatementNode(String name) { return statementNodes == null ? null : statementNodes.get(name); }
	public Iterator<MIRStatementNode> getStatementNodeIterator() { return statementNodes == null ? MIRObjectCollections.<MIRStatementNode>emptySet().iterator() : statementNodes.iterator(); }
	/**
	 * Sorts a copy with MIRExpressionNode.ByPosition, so the collection itself is never reordered.
	 * For example, nodes at positions 4, 1 and 1 come back as the two position-1 nodes, ordered by
	 * compareTo, followed by the position-4 node.
	 */
	public List<MIRStatementNode> getStatementNodeByPosition() {
		if (statementNodes == null) return MIRObjectCollections.<MIRStatementNode>emptyList();
		List<MIRStatementNode> ret = new ArrayList<MIRStatementNode>(statementNodes.values());
		MIRObjectCollections.<MIRStatementNode>sort(ret, MIRExpressionNode.ByPosition);
		return ret;
	}
	public boolean removeStatementNode(MIRStatementNode item) {
		// Returns false for null, for an expression with no nodes, or for a node this expression
		// does not hold; that node's back-reference is left alone.
		if (item == null || statementNodes == null || !statementNodes.remove(item)) return false;
		item.hasExpression = null;
		if (statementNodes != null && statementNodes.isEmpty()) statementNodes = null;
		return true;
	}
	public void removeStatementNodes() {
		if (statementNodes == null) return;
		// Clears every node's back-reference, then drops the whole collection instead of removing
		// nodes one by one.
		for (MIRStatementNode item : new ArrayList<MIRStatementNode>(statementNodes.values())) { item.hasExpression = null; }
		statementNodes = null;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		// Builds the meta class once under the null check, with the object meta class as parent.
		// It adds one descriptor per link, each paired with its reverse link number: the two map
		// links and the statement node collection link.
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRObject.staticGetMetaClass(), (short) 312, "Expression", false);
			new MIRMetaLink(metaClass, (short) 2073, "ClassifierMap", true, (byte) 2, (short) 76, (short) 2072);
			new MIRMetaLink(metaClass, (short) 2087, "FeatureMap", true, (byte) 2, (short) 78, (short) 2086);
			new MIRMetaLink(metaClass, (short) 2172, "StatementNode", false, (byte) 3, (short) 134, (short) 2173);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}

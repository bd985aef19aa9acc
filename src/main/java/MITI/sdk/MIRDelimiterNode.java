/*
 * Models an expression node that carries a delimiter string, holds a set of expression nodes that
 * each point back to it, and may be attached one-to-one to a query node. Each link is kept on both
 * sides: adding sets this object's collection or field and the partner's reverse field, and
 * removing clears both. The collection is created on first add and set back to null when emptied,
 * so counts, lookups and iterators treat null as empty. An attached query node is reported as the
 * parent ahead of the inherited one.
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

/** Generated model class DelimiterNode (element type 107). */
@SuppressWarnings("unused")
public class MIRDelimiterNode extends MIRExpressionNode
{
	public MIRDelimiterNode() { }
	public MIRDelimiterNode(MIRDelimiterNode source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRDelimiterNode(this); }
	@Override
	public short getElementType() { return 107; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
		// Only the delimiter is copied, and only when the source is itself a delimiter node; this
		// override copies no links.
		if (source.isInstanceOf((short) 107)) {
			setDelimiter(((MIRDelimiterNode) source).getDelimiter());
		}
	}
	public boolean isSimilar(MIRDelimiterNode source) {
		if (source == null) return false;
		if (!this.aDelimiter.equals(source.aDelimiter)) return false;
		return super.isSimilar(source);
	}
	@Override
	public MIRObject getParent() {
		if (hasFeatureOfQueryNode != null) return hasFeatureOfQueryNode;
		return super.getParent();
	}
	@Override
	public int getParentCount() {
		return (hasFeatureOfQueryNode != null ? 1 : 0) + super.getParentCount();
	}

	protected transient String aDelimiter = "";
	/**
	 * Null is stored as an empty string, matching the field's initial value and the metaclass
	 * default, so isSimilar can call equals on aDelimiter.
	 */
	public void setDelimiter(String value) { aDelimiter = value == null ? "" : value; }
	public String getDelimiter() { return aDelimiter; }

	// Link ExpressionNode (2176) with ExpressionNode, reverse DelimiterNode (2177)
	protected transient MIRObjectCollection<MIRExpressionNode> expressionNodes = null;
	/**
	 * Creates the collection on first use through MIRObjectCollections.get, so add paths go
	 * through here while readers test the field for null.
	 */
	protected MIRObjectCollection<MIRExpressionNode> getExpressionNodeCollection() { expressionNodes = MIRObjectCollections.get(expressionNodes, MIRSdkCollection.Type.OBJECT); return expressionNodes; }
	public SortedSet<MIRExpressionNode> getExpressionNodes() { return MIRObjectCollections.sortedSet(expressionNodes); }
	public void addExpressionNode(MIRExpressionNode child) { _addExpressionNode(child, false, '/'); }
	public boolean addExpressionNodeUniqueName(MIRExpressionNode child) { return _addExpressionNode(child, true, '/'); }
	public boolean addExpressionNodeUniqueName(MIRExpressionNode child, char separator) { return _addExpressionNode(child, true, separator); }
	/**
	 * Throws on a null child, on this node itself, on a child owned by another delimiter node, or
	 * on a child already in the set. On a name clash it throws unless unique is true. In that case
	 * the value _setUniqueName returns is passed to _rename as the old name so owning collections
	 * re-key the child, and the method returns true. While the collection is still null the
	 * duplicate and name checks are skipped, since nothing can clash.
	 */
	private boolean _addExpressionNode(MIRExpressionNode child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DelimiterNode", "ExpressionNode"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DelimiterNode", "ExpressionNode"));
		if (child.hasDelimiterNode != null && !child.hasDelimiterNode._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionNode", "DelimiterNode"));
		boolean changed = false;
		if (expressionNodes != null) {
			if (expressionNodes.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DelimiterNode", "ExpressionNode"));
			if (!_allowName(expressionNodes, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("DelimiterNode", getPath(), "ExpressionNode", "Name", child.getPath()));
				child._rename(child._setUniqueName(expressionNodes, separator));
				changed = true;
			}
		}
		getExpressionNodeCollection().add(child);
		// The back reference is set only after the add, so a throw above leaves both sides
		// unchanged.
		child.hasDelimiterNode = this;
		return changed;
	}
	public int getExpressionNodeCount() { return expressionNodes == null ? 0 : expressionNodes.size(); }
	public boolean containsExpressionNode(MIRExpressionNode item) { return item != null && expressionNodes != null && expressionNodes.contains(item); }
	public MIRExpressionNode getExpressionNode(String name) { return expressionNodes == null ? null : expressionNodes.get(name); }
	public Iterator<MIRExpressionNode> getExpressionNodeIterator() { return expressionNodes == null ? MIRObjectCollections.<MIRExpressionNode>emptySet().iterator() : expressionNodes.iterator(); }
	/**
	 * Returns a new list sorted by MIRExpressionNode.ByPosition; changing it does not touch the
	 * collection.
	 */
	public List<MIRExpressionNode> getExpressionNodeByPosition() {
		if (expressionNodes == null) return MIRObjectCollections.<MIRExpressionNode>emptyList();
		List<MIRExpressionNode> ret = new ArrayList<MIRExpressionNode>(expressionNodes.values());
		MIRObjectCollections.<MIRExpressionNode>sort(ret, MIRExpressionNode.ByPosition);
		return ret;
	}
	public boolean removeExpressionNode(MIRExpressionNode item) {
		if (item == null || expressionNodes == null || !expressionNodes.remove(item)) return false;
		item.hasDelimiterNode = null;
		// A collection emptied by removal goes back to null, so the next add starts from the lazy
		// path again.
		if (expressionNodes != null && expressionNodes.isEmpty()) expressionNodes = null;
		return true;
	}
	public void removeExpressionNodes() {
		if (expressionNodes == null) return;
		// Clears every child's back reference from a snapshot of the values before dropping the
		// whole collection.
		for (MIRExpressionNode item : new ArrayList<MIRExpressionNode>(expressionNodes.values())) { item.hasDelimiterNode = null; }
		expressionNodes = null;
	}

	// Link FeatureOfQueryNode (2193) with QueryNode, reverse FeatureDelimiterNode (2192)
	protected transient MIRQueryNode hasFeatureOfQueryNode = null;
	/**
	 * One-to-one link: throws if the query node already points to another delimiter node, or if
	 * this node already has a query node, whether it is the same one or a different one. Call
	 * removeFeatureOfQueryNode before replacing it.
	 */
	public void addFeatureOfQueryNode(MIRQueryNode child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DelimiterNode", "FeatureOfQueryNode"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DelimiterNode", "FeatureOfQueryNode"));
		if (child.hasFeatureDelimiterNode != null && !child.hasFeatureDelimiterNode._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryNode", "FeatureDelimiterNode"));
		if (hasFeatureOfQueryNode != null) {
			if (hasFeatureOfQueryNode._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DelimiterNode", "FeatureOfQueryNode"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DelimiterNode", "FeatureOfQueryNode"));
		}
		hasFeatureOfQueryNode = child;
		child.hasFeatureDelimiterNode = this;
	}
	public MIRQueryNode getFeatureOfQueryNode() { return hasFeatureOfQueryNode; }
	public boolean removeFeatureOfQueryNode() {
		if (hasFeatureOfQueryNode == null) return false;
		// Clears the query node's reverse field first, while the reference to it is still held.
		hasFeatureOfQueryNode.hasFeatureDelimiterNode = null;
		hasFeatureOfQueryNode = null;
		return true;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRExpressionNode.staticGetMetaClass(), (short) 107, "DelimiterNode", false);
			new MIRMetaAttribute(metaClass, (short) 1532, "Delimiter", "java.lang.String", null, "");
			new MIRMetaLink(metaClass, (short) 2176, "ExpressionNode", false, (byte) 3, (short) 113, (short) 2177);
			new MIRMetaLink(metaClass, (short) 2193, "FeatureOfQueryNode", true, (byte) 2, (short) 339, (short) 2192);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}

/*
 * Models a statement node in an expression tree: an expression node with an integer statement
 * type. It owns two named sets of expression nodes and points up to at most one expression and at
 * most one query node. Each add method writes this object into the other side's field or
 * collection, and each remove method clears that side as well, so both ends change together. The
 * child collections stay null until the first add and go back to null when emptied, which is why
 * every reader checks for null first. Parent lookup, renaming, similarity and metadata handle the
 * links declared here and then defer to the superclass.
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

/** Generated model class StatementNode (element type 134). */
@SuppressWarnings("unused")
public class MIRStatementNode extends MIRExpressionNode
{
	public MIRStatementNode() { }
	/**
	 * Copies through setFrom, so a copy gets exactly what the setFrom chain transfers.
	 */
	public MIRStatementNode(MIRStatementNode source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRStatementNode(this); }
	@Override
	public short getElementType() { return 134; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
		// A source of another element type still gives its superclass fields through
		// super.setFrom, and the cast below runs only after this type check passes.
		if (source.isInstanceOf((short) 134)) {
			setStatementType(((MIRStatementNode) source).getStatementType());
		}
	}
	/**
	 * Rejects on the statement type before the superclass comparison runs; a null source is never
	 * similar.
	 */
	public boolean isSimilar(MIRStatementNode source) {
		if (source == null) return false;
		if (this.aStatementType != source.aStatementType) return false;
		return super.isSimilar(source);
	}
	@Override
	public MIRObject getParent() {
		// The expression link takes precedence. If both the expression and the query node are set,
		// the expression is returned, while getParentCount still counts both of them.
		if (hasExpression != null) return hasExpression;
		if (hasQueryOfQueryNode != null) return hasQueryOfQueryNode;
		return super.getParent();
	}
	@Override
	public int getParentCount() {
		// Counts each parent link that is set here and adds the superclass count. With both links
		// set and none above, the result is 2.
		return (hasExpression != null ? 1 : 0) + (hasQueryOfQueryNode != null ? 1 : 0) + super.getParentCount();
	}
	@Override
	protected void _rename(String oldName) {
		// The expression keeps its statement nodes in a collection addressed by name, so it is
		// handed the old name to re-key this entry before the superclass handles its own parents.
		if (hasExpression != null && hasExpression.statementNodes != null) hasExpression.statementNodes.rename(this, oldName);
		super._rename(oldName);
	}

	/**
	 * The default of 0 matches the default given to the StatementType attribute in the metaclass
	 * below.
	 */
	protected transient int aStatementType = 0;
	public void setStatementType(int value) { aStatementType = value; }
	public int getStatementType() { return aStatementType; }

	// Link Expression (2173) with Expression, reverse StatementNode (2172)
	protected transient MIRExpression hasExpression = null;
	/**
	 * The link holds a single value. Re-adding the same expression fails as CANNOT_ADD_TWICE, and
	 * adding a different one fails as ALREADY_LINKED, so removeExpression must come first when
	 * switching. After the checks, the field is set and this node joins the expression's
	 * statement-node collection, with no name check on that side.
	 */
	public void addExpression(MIRExpression child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("StatementNode", "Expression"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("StatementNode", "Expression"));
		if (hasExpression != null) {
			if (hasExpression._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("StatementNode", "Expression"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("StatementNode", "Expression"));
		}
		hasExpression = child;
		child.getStatementNodeCollection().add(this);
	}
	public MIRExpression getExpression() { return hasExpression; }
	public boolean removeExpression() {
		if (hasExpression == null) return false;
		// Applies the null-when-empty rule to the expression's collection, so its counts and
		// iterators take their null branch afterwards.
		if (hasExpression.statementNodes != null) { hasExpression.statementNodes.remove(this); if (hasExpression.statementNodes.isEmpty()) hasExpression.statementNodes = null; }
		hasExpression = null;
		return true;
	}

	// Link ExpressionNode (2174) with ExpressionNode, reverse StatementNode (2175)
	protected transient MIRObjectCollection<MIRExpressionNode> expressionNodes = null;
	/**
	 * The add path calls this even while the field is null and relies on it returning a usable
	 * collection, which is stored back into the field.
	 */
	protected MIRObjectCollection<MIRExpressionNode> getExpressionNodeCollection() { expressionNodes = MIRObjectCollections.get(expressionNodes, MIRSdkCollection.Type.OBJECT); return expressionNodes; }
	public SortedSet<MIRExpressionNode> getExpressionNodes() { return MIRObjectCollections.sortedSet(expressionNodes); }
	/**
	 * The plain add uses '/' as the separator and throws on a name clash instead of renaming.
	 */
	public void addExpressionNode(MIRExpressionNode child) { _addExpressionNode(child, false, '/'); }
	/**
	 * Returns true only when the child had to be renamed to fit.
	 */
	public boolean addExpressionNodeUniqueName(MIRExpressionNode child) { return _addExpressionNode(child, true, '/'); }
	public boolean addExpressionNodeUniqueName(MIRExpressionNode child, char separator) { return _addExpressionNode(child, true, separator); }
	/**
	 * Checks run in this order: null, self, owned by another statement node, already present, then
	 * name clash. A child whose back-reference already points here passes the ownership check and
	 * is then stopped as CANNOT_ADD_TWICE.
	 */
	private boolean _addExpressionNode(MIRExpressionNode child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("StatementNode", "ExpressionNode"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("StatementNode", "ExpressionNode"));
		if (child.hasStatementNode != null && !child.hasStatementNode._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionNode", "StatementNode"));
		boolean changed = false;
		// The duplicate and name checks need an existing collection, so the first child added can
		// never collide.
		if (expressionNodes != null) {
			if (expressionNodes.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("StatementNode", "ExpressionNode"));
			if (!_allowName(expressionNodes, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("StatementNode", getPath(), "ExpressionNode", "Name", child.getPath()));
				// Whatever _setUniqueName returns is passed to _rename as its old name, so the
				// collections that hold the child can re-key it.
				child._rename(child._setUniqueName(expressionNodes, separator));
				changed = true;
			}
		}
		// The child joins this collection first, and then its back-reference is pointed here, so a
		// failure in any check above leaves both sides untouched.
		getExpressionNodeCollection().add(child);
		child.hasStatementNode = this;
		return changed;
	}
	public int getExpressionNodeCount() { return expressionNodes == null ? 0 : expressionNodes.size(); }
	public boolean containsExpressionNode(MIRExpressionNode item) { return item != null && expressionNodes != null && expressionNodes.contains(item); }
	public MIRExpressionNode getExpressionNode(String name) { return expressionNodes == null ? null : expressionNodes.get(name); }
	public Iterator<MIRExpressionNode> getExpressionNodeIterator() { return expressionNodes == null ? MIRObjectCollections.<MIRExpressionNode>emptySet().iterator() : expressionNodes.iterator(); }
	/**
	 * Returns a fresh list sorted with MIRExpressionNode.ByPosition, so reordering it does not
	 * touch the owned collection; it is empty when there are no children.
	 */
	public List<MIRExpressionNode> getExpressionNodeByPosition() {
		if (expressionNodes == null) return MIRObjectCollections.<MIRExpressionNode>emptyList();
		List<MIRExpressionNode> ret = new ArrayList<MIRExpressionNode>(expressionNodes.values());
		MIRObjectCollections.<MIRExpressionNode>sort(ret, MIRExpressionNode.ByPosition);
		return ret;
	}
	public boolean removeExpressionNode(MIRExpressionNode item) {
		// Returns false for a null item, a missing collection or a non-member, and in that case
		// the item's back-reference is left alone.
		if (item == null || expressionNodes == null || !expressionNodes.remove(item)) return false;
		item.hasStatementNode = null;
		// Resets the empty collection to null so it matches the state of a node that never had
		// children.
		if (expressionNodes != null && expressionNodes.isEmpty()) expressionNodes = null;
		return true;
	}
	public void removeExpressionNodes() {
		if (expressionNodes == null) return;
		// Clears the back-reference of every member, reading a copy of the values, and then drops
		// the whole collection at once instead of removing the members one by one.
		for (MIRExpressionNode item : new ArrayList<MIRExpressionNode>(expressionNodes.values())) { item.hasStatementNode = null; }
		expressionNodes = null;
	}

	// Link ReferencedExpressionNode (2180) with ExpressionNode, reverse ReferencedByStatementNode (2181)
	protected transient MIRObjectCollection<MIRExpressionNode> referencedExpressionNodes = null;
	/**
	 * Works like the owned set above, but the back-reference is hasReferencedByStatementNode.
	 * Because it is a separate field, a node can sit in one statement's expression nodes and be
	 * referenced by another statement.
	 */
	protected MIRObjectCollection<MIRExpressionNode> getReferencedExpressionNodeCollection() { referencedExpressionNodes = MIRObjectCollections.get(referencedExpressionNodes, MIRSdkCollection.Type.OBJECT); return referencedExpressionNodes; }
	public SortedSet<MIRExpressionNode> getReferencedExpressionNodes() { return MIRObjectCollections.sortedSet(referencedExpressionNodes); }
	public void addReferencedExpressionNode(MIRExpressionNode child) { _addReferencedExpressionNode(child, false, '/'); }
	public boolean addReferencedExpressionNodeUniqueName(MIRExpressionNode child) { return _addReferencedExpressionNode(child, true, '/'); }
	public boolean addReferencedExpressionNodeUniqueName(MIRExpressionNode child, char separator) { return _addReferencedExpressionNode(child, true, separator); }
	/**
	 * Follows the same order of checks and renaming rules as _addExpressionNode, applied to the
	 * referenced set and its back-reference.
	 */
	private boolean _addReferencedExpressionNode(MIRExpressionNode child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("StatementNode", "ReferencedExpressionNode"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("StatementNode", "ReferencedExpressionNode"));
		if (child.hasReferencedByStatementNode != null && !child.hasReferencedByStatementNode._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionNode", "ReferencedByStatementNode"));
		boolean changed = false;
		if (referencedExpressionNodes != null) {
			if (referencedExpressionNodes.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("StatementNode", "ReferencedExpressionNode"));
			if (!_allowName(referencedExpressionNodes, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("StatementNode", getPath(), "ReferencedExpressionNode", "Name", child.getPath()));
				child._rename(child._setUniqueName(referencedExpressionNodes, separator));
				changed = true;
			}
		}
		getReferencedExpressionNodeCollection().add(child);
		child.hasReferencedByStatementNode = this;
		return changed;
	}
	public int getReferencedExpressionNodeCount() { return referencedExpressionNodes == null ? 0 : referencedExpressionNodes.size(); }
	public boolean containsReferencedExpressionNode(MIRExpressionNode item) { return item != null && referencedExpressionNodes != null && referencedExpressionNodes.contains(item); }
	public MIRExpressionNode getReferencedExpressionNode(String name) { return referencedExpressionNodes == null ? null : referencedExpressionNodes.get(name); }
	public Iterator<MIRExpressionNode> getReferencedExpressionNodeIterator() { return referencedExpressionNodes == null ? MIRObjectCollections.<MIRExpressionNode>emptySet().iterator() : referencedExpressionNodes.iterator(); }
	public List<MIRExpressionNode> getReferencedExpressionNodeByPosition() {
		if (referencedExpressionNodes == null) return MIRObjectCollections.<MIRExpressionNode>emptyList();
		List<MIRExpressionNode> ret = new ArrayList<MIRExpressionNode>(referencedExpressionNodes.values());
		MIRObjectCollections.<MIRExpressionNode>sort(ret, MIRExpressionNode.ByPosition);
		return ret;
	}
	public boolean removeReferencedExpressionNode(MIRExpressionNode item) {
		if (item == null || referencedExpressionNodes == null || !referencedExpressionNodes.remove(item)) return false;
		item.hasReferencedByStatementNode = null;
		if (referencedExpressionNodes != null && referencedExpressionNodes.isEmpty()) referencedExpressionNodes = null;
		return true;
	}
	public void removeReferencedExpressionNodes() {
		if (referencedExpressionNodes == null) return;
		// Clears only the referenced-by back-reference, so any ownership link of the same node
		// through hasStatementNode stays in place.
		for (MIRExpressionNode item : new ArrayList<MIRExpressionNode>(referencedExpressionNodes.values())) { item.hasReferencedByStatementNode = null; }
		referencedExpressionNodes = null;
	}

	// Link QueryOfQueryNode (2195) with QueryNode, reverse QueryStatementNode (2194)
	protected transient MIRQueryNode hasQueryOfQueryNode = null;
	/**
	 * One-to-one: both ends are single fields. The call fails if the query node already belongs to
	 * another statement node, or if this node already holds any query node. Re-adding the same
	 * pair is reported as CANNOT_ADD_TWICE.
	 */
	public void addQueryOfQueryNode(MIRQueryNode child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("StatementNode", "QueryOfQueryNode"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("StatementNode", "QueryOfQueryNode"));
		if (child.hasQueryStatementNode != null && !child.hasQueryStatementNode._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("QueryNode", "QueryStatementNode"));
		if (hasQueryOfQueryNode != null) {
			if (hasQueryOfQueryNode._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("StatementNode", "QueryOfQueryNode"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("StatementNode", "QueryOfQueryNode"));
		}
		hasQueryOfQueryNode = child;
		child.hasQueryStatementNode = this;
	}
	public MIRQueryNode getQueryOfQueryNode() { return hasQueryOfQueryNode; }
	public boolean removeQueryOfQueryNode() {
		if (hasQueryOfQueryNode == null) return false;
		// Clears the query node's back-reference before dropping this side, so neither end keeps
		// pointing at the other.
		hasQueryOfQueryNode.hasQueryStatementNode = null;
		hasQueryOfQueryNode = null;
		return true;
	}

	/**
	 * Filled at class initialisation by the builder below. Later calls find it set and return the
	 * cached instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The parent metaclass comes from MIRExpressionNode, and 134 matches getElementType.
			metaClass = new MIRMetaClass(MIRExpressionNode.staticGetMetaClass(), (short) 134, "StatementNode", false);
			// Registers StatementType as an Integer attribute with default 0, the same value the
			// field starts with.
			new MIRMetaAttribute(metaClass, (short) 1566, "StatementType", "java.lang.Integer", null, Integer.valueOf(0));
			// For every link declared here, the boolean is true when the link is held in a single
			// field and false when it is held in a collection. The last number repeats the reverse
			// link id given in the comment above each field.
			new MIRMetaLink(metaClass, (short) 2173, "Expression", true, (byte) 2, (short) 312, (short) 2172);
			new MIRMetaLink(metaClass, (short) 2174, "ExpressionNode", false, (byte) 3, (short) 113, (short) 2175);
			new MIRMetaLink(metaClass, (short) 2180, "ReferencedExpressionNode", false, (byte) 0, (short) 113, (short) 2181);
			new MIRMetaLink(metaClass, (short) 2195, "QueryOfQueryNode", true, (byte) 2, (short) 339, (short) 2194);
		}
		return metaClass;
	}
	/**
	 * Every instance returns the one shared static metaclass.
	 */
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}

/*
 * An expression node that owns a set of predicates and points to at most one other expression
 * node. That link is one-to-one, with a plain field on each side: addExpressionNode writes
 * child.hasPredicateNode directly and removeExpressionNode clears it. Predicates live in a
 * name-keyed collection that is null while empty. Every add, remove and bulk remove keeps each
 * predicate's hasPredicateNode equal to this node or null. getPredicateByPosition returns the
 * predicates ordered by MIRPredicate.ByPosition.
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

/** Generated model class PredicateNode (element type 118). */
@SuppressWarnings("unused")
public class MIRPredicateNode extends MIRExpressionNode
{
	public MIRPredicateNode() { }
	public MIRPredicateNode(MIRPredicateNode source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRPredicateNode(this); }
	@Override
	public short getElementType() { return 118; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRPredicateNode source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}

	// Link ExpressionNode (2188) with ExpressionNode, reverse PredicateNode (2189)
	protected transient MIRExpressionNode hasExpressionNode = null;
	public void addExpressionNode(MIRExpressionNode child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("PredicateNode", "ExpressionNode"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("PredicateNode", "ExpressionNode"));
		// The child's back-link must be empty or already this node; a child held by another
		// predicate node is refused before this side is checked.
		if (child.hasPredicateNode != null && !child.hasPredicateNode._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ExpressionNode", "PredicateNode"));
		if (hasExpressionNode != null) {
			if (hasExpressionNode._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("PredicateNode", "ExpressionNode"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("PredicateNode", "ExpressionNode"));
		}
		// Both fields are set directly, with no collection on either side, so each end holds
		// exactly one partner.
		hasExpressionNode = child;
		child.hasPredicateNode = this;
	}
	public MIRExpressionNode getExpressionNode() { return hasExpressionNode; }
	public boolean removeExpressionNode() {
		if (hasExpressionNode == null) return false;
		// Clears the child's back-link before the forward field; false when nothing was linked.
		hasExpressionNode.hasPredicateNode = null;
		hasExpressionNode = null;
		return true;
	}

	// Link Predicate (2190) with Predicate, reverse PredicateNode (2191)
	protected transient MIRObjectCollection<MIRPredicate> predicates = null;
	protected MIRObjectCollection<MIRPredicate> getPredicateCollection() { predicates = MIRObjectCollections.get(predicates, MIRSdkCollection.Type.OBJECT); return predicates; }
	public SortedSet<MIRPredicate> getPredicates() { return MIRObjectCollections.sortedSet(predicates); }
	public void addPredicate(MIRPredicate child) { _addPredicate(child, false, '/'); }
	public boolean addPredicateUniqueName(MIRPredicate child) { return _addPredicate(child, true, '/'); }
	public boolean addPredicateUniqueName(MIRPredicate child, char separator) { return _addPredicate(child, true, separator); }
	/**
	 * Also refuses a predicate already owned by another node. With unique true, a name clash
	 * renames the predicate to a name unique in this collection using separator, and true is
	 * returned; without it the clash throws. The back-link is set after the predicate enters the
	 * collection.
	 */
	private boolean _addPredicate(MIRPredicate child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("PredicateNode", "Predicate"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("PredicateNode", "Predicate"));
		if (child.hasPredicateNode != null && !child.hasPredicateNode._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Predicate", "PredicateNode"));
		boolean changed = false;
		if (predicates != null) {
			if (predicates.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("PredicateNode", "Predicate"));
			if (!_allowName(predicates, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("PredicateNode", getPath(), "Predicate", "Name", child.getPath()));
				child._rename(child._setUniqueName(predicates, separator));
				changed = true;
			}
		}
		getPredicateCollection().add(child);
		child.hasPredicateNode = this;
		return changed;
	}
	public int getPredicateCount() { return predicates == null ? 0 : predicates.size(); }
	public boolean containsPredicate(MIRPredicate item) { return item != null && predicates != null && predicates.contains(item); }
	public MIRPredicate getPredicate(String name) { return predicates == null ? null : predicates.get(name); }
	public Iterator<MIRPredicate> getPredicateIterator() { return predicates == null ? MIRObjectCollections.<MIRPredicate>emptySet().iterator() : predicates.iterator(); }
	/**
	 * Each call builds and sorts a new ArrayList from the collection; with positions 5, 1, 5 the
	 * result is the position-1 predicate, then the two position-5 ones in compareTo order. With no
	 * predicates the result comes from MIRObjectCollections.emptyList instead.
	 */
	public List<MIRPredicate> getPredicateByPosition() {
		if (predicates == null) return MIRObjectCollections.<MIRPredicate>emptyList();
		List<MIRPredicate> ret = new ArrayList<MIRPredicate>(predicates.values());
		MIRObjectCollections.<MIRPredicate>sort(ret, MIRPredicate.ByPosition);
		return ret;
	}
	public boolean removePredicate(MIRPredicate item) {
		// False for null, no predicates, or an item not in the set; the back-link is cleared only
		// after removal succeeds, and an emptied set is reset to null.
		if (item == null || predicates == null || !predicates.remove(item)) return false;
		item.hasPredicateNode = null;
		if (predicates != null && predicates.isEmpty()) predicates = null;
		return true;
	}
	public void removePredicates() {
		if (predicates == null) return;
		// Clears the back-link of each predicate from a copy of the values, then drops the
		// collection itself.
		for (MIRPredicate item : new ArrayList<MIRPredicate>(predicates.values())) { item.hasPredicateNode = null; }
		predicates = null;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRExpressionNode.staticGetMetaClass(), (short) 118, "PredicateNode", false);
			// The two link entries pair up: 2188 reverses to 2189, and 2190 to 2191, which
			// MIRPredicate registers from its side.
			new MIRMetaLink(metaClass, (short) 2188, "ExpressionNode", true, (byte) 3, (short) 113, (short) 2189);
			new MIRMetaLink(metaClass, (short) 2190, "Predicate", false, (byte) 3, (short) 293, (short) 2191);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}

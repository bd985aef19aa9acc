/*
 * A predicate holds a prefix flag and a short position and belongs to at most one predicate node,
 * which keeps it in its predicates collection. Linking works either through addPredicateNode here
 * or through _addPredicate on the node. Both set this object's hasPredicateNode and put it in the
 * node's collection. ByPosition gives the order MIRPredicateNode.getPredicateByPosition returns.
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

/** Generated model class Predicate (element type 293). */
@SuppressWarnings("unused")
public class MIRPredicate extends MIRObject
{
	public MIRPredicate() { }
	public MIRPredicate(MIRPredicate source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRPredicate(this); }
	@Override
	public short getElementType() { return 293; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
		// Prefix and Position are copied only from another Predicate (element type 293); other
		// sources contribute only the superclass state.
		if (source.isInstanceOf((short) 293)) {
			setPrefix(((MIRPredicate) source).getPrefix());
			setPosition(((MIRPredicate) source).getPosition());
		}
	}
	public boolean isSimilar(MIRPredicate source) {
		if (source == null) return false;
		// Both attributes are primitives, so != compares their values directly.
		if (this.aPrefix != source.aPrefix || this.aPosition != source.aPosition) return false;
		return super.isSimilar(source);
	}
	@Override
	public MIRObject getParent() {
		// The predicate node is the parent when set; otherwise the superclass decides.
		if (hasPredicateNode != null) return hasPredicateNode;
		return super.getParent();
	}
	@Override
	public int getParentCount() {
		return (hasPredicateNode != null ? 1 : 0) + super.getParentCount();
	}
	@Override
	protected void _rename(String oldName) {
		if (hasPredicateNode != null && hasPredicateNode.predicates != null) hasPredicateNode.predicates.rename(this, oldName);
		super._rename(oldName);
	}
	/**
	 * Ascending by position, with compareTo breaking ties so distinct predicates at one position
	 * are not equal. For positions 2 and 0, Integer.compare(2, 0) is positive, so the position-0
	 * predicate sorts first; two at position 2 fall back to compareTo. Shorts widen to int, so the
	 * comparison cannot overflow.
	 */
	public static final Comparator<MIRPredicate> ByPosition = new Comparator<MIRPredicate>() {
		public int compare(MIRPredicate a, MIRPredicate b) { int d = Integer.compare(a.getPosition(), b.getPosition()); return d != 0 ? d : a.compareTo(b); }
	};

	protected transient boolean aPrefix = false;
	public void setPrefix(boolean value) { aPrefix = value; }
	public boolean getPrefix() { return aPrefix; }

	protected transient short aPosition = 0;
	public void setPosition(short value) { aPosition = value; }
	public short getPosition() { return aPosition; }

	// Link PredicateNode (2191) with PredicateNode, reverse Predicate (2190)
	protected transient MIRPredicateNode hasPredicateNode = null;
	/**
	 * Fails on null, on self, on this node twice, or when another node is already linked; then
	 * sets the field and adds this predicate to the node's predicates collection.
	 */
	public void addPredicateNode(MIRPredicateNode child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Predicate", "PredicateNode"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Predicate", "PredicateNode"));
		if (hasPredicateNode != null) {
			if (hasPredicateNode._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Predicate", "PredicateNode"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Predicate", "PredicateNode"));
		}
		hasPredicateNode = child;
		child.getPredicateCollection().add(this);
	}
	public MIRPredicateNode getPredicateNode() { return hasPredicateNode; }
	/**
	 * False when unlinked; otherwise both sides are cleared, and the node's collection goes back
	 * to null once empty.
	 */
	public boolean removePredicateNode() {
		if (hasPredicateNode == null) return false;
		if (hasPredicateNode.predicates != null) { hasPredicateNode.predicates.remove(this); if (hasPredicateNode.predicates.isEmpty()) hasPredicateNode.predicates = null; }
		hasPredicateNode = null;
		return true;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRObject.staticGetMetaClass(), (short) 293, "Predicate", false);
			new MIRMetaAttribute(metaClass, (short) 1554, "Prefix", "java.lang.Boolean", null, Boolean.FALSE);
			// The defaults registered here, false and 0, match the field initialisers.
			new MIRMetaAttribute(metaClass, (short) 1555, "Position", "java.lang.Short", null, Short.valueOf((short) 0));
			new MIRMetaLink(metaClass, (short) 2191, "PredicateNode", true, (byte) 2, (short) 118, (short) 2190);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}

/*
 * Model classifier of element type 345 with a boolean Aggregation attribute and a to-many link to
 * AssociationRole. The roles sit in an associationRoles collection that is null while empty, and
 * each role points back through its hasAssociation field; each add and remove updates both sides.
 * The plain add throws on a name already used by a sibling. The UniqueName variants rename the
 * role to a free name and report whether they did. The metaclass records the attribute and the
 * link.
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

/** Generated model class Association (element type 345). */
@SuppressWarnings("unused")
public class MIRAssociation extends MIRClassifier
{
	public MIRAssociation() { }
	public MIRAssociation(MIRAssociation source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRAssociation(this); }
	@Override
	public short getElementType() { return 345; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
		// Aggregation is copied only when the source is itself an Association (type 345); from any
		// other kind of object this object keeps its current value.
		if (source.isInstanceOf((short) 345)) {
			setAggregation(((MIRAssociation) source).getAggregation());
		}
	}
	public boolean isSimilar(MIRAssociation source) {
		if (source == null) return false;
		if (this.aAggregation != source.aAggregation) return false;
		return super.isSimilar(source);
	}

	protected transient boolean aAggregation = false;
	public void setAggregation(boolean value) { aAggregation = value; }
	public boolean getAggregation() { return aAggregation; }

	// Link AssociationRole (2090) with AssociationRole, reverse Association (2091)
	protected transient MIRObjectCollection<MIRAssociationRole> associationRoles = null;
	/**
	 * Reassigns the field from MIRObjectCollections.get before returning it, so adds have a
	 * collection even though the field is null while there are no roles; read-only members test
	 * the field for null instead.
	 */
	protected MIRObjectCollection<MIRAssociationRole> getAssociationRoleCollection() { associationRoles = MIRObjectCollections.get(associationRoles, MIRSdkCollection.Type.OBJECT); return associationRoles; }
	public SortedSet<MIRAssociationRole> getAssociationRoles() { return MIRObjectCollections.sortedSet(associationRoles); }
	public void addAssociationRole(MIRAssociationRole child) { _addAssociationRole(child, false, '/'); }
	public boolean addAssociationRoleUniqueName(MIRAssociationRole child) { return _addAssociationRole(child, true, '/'); }
	public boolean addAssociationRoleUniqueName(MIRAssociationRole child, char separator) { return _addAssociationRole(child, true, separator); }
	private boolean _addAssociationRole(MIRAssociationRole child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Association", "AssociationRole"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Association", "AssociationRole"));
		// A role owned by another association is refused; one already owned by this association
		// passes here and is then rejected as a duplicate.
		if (child.hasAssociation != null && !child.hasAssociation._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("AssociationRole", "Association"));
		boolean changed = false;
		if (associationRoles != null) {
			if (associationRoles.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Association", "AssociationRole"));
			if (!_allowName(associationRoles, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Association", getPath(), "AssociationRole", "Name", child.getPath()));
				// The child is renamed to a name free in this collection and true is returned;
				// with no clash, or while the collection is still null, the name is kept and false
				// is returned.
				child._rename(child._setUniqueName(associationRoles, separator));
				changed = true;
			}
		}
		getAssociationRoleCollection().add(child);
		// Both sides are set here directly, so the role's own addAssociation and its checks are
		// not involved.
		child.hasAssociation = this;
		return changed;
	}
	public int getAssociationRoleCount() { return associationRoles == null ? 0 : associationRoles.size(); }
	public boolean containsAssociationRole(MIRAssociationRole item) { return item != null && associationRoles != null && associationRoles.contains(item); }
	public MIRAssociationRole getAssociationRole(String name) { return associationRoles == null ? null : associationRoles.get(name); }
	public Iterator<MIRAssociationRole> getAssociationRoleIterator() { return associationRoles == null ? MIRObjectCollections.<MIRAssociationRole>emptySet().iterator() : associationRoles.iterator(); }
	public boolean removeAssociationRole(MIRAssociationRole item) {
		// Returns false for null, when no roles are held or when the role is not held here; only a
		// role actually removed has its back pointer cleared.
		if (item == null || associationRoles == null || !associationRoles.remove(item)) return false;
		item.hasAssociation = null;
		if (associationRoles != null && associationRoles.isEmpty()) associationRoles = null;
		return true;
	}
	public void removeAssociationRoles() {
		if (associationRoles == null) return;
		// Clears each role's back pointer while walking a snapshot of the values, then drops the
		// whole collection in one step.
		for (MIRAssociationRole item : new ArrayList<MIRAssociationRole>(associationRoles.values())) { item.hasAssociation = null; }
		associationRoles = null;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRClassifier.staticGetMetaClass(), (short) 345, "Association", false);
			// The attribute default Boolean.FALSE matches the field initializer; link 2090 targets
			// 344, MIRAssociationRole's element type, with 2091 as its reverse, which is declared
			// there.
			new MIRMetaAttribute(metaClass, (short) 1567, "Aggregation", "java.lang.Boolean", null, Boolean.FALSE);
			new MIRMetaLink(metaClass, (short) 2090, "AssociationRole", false, (byte) 3, (short) 344, (short) 2091);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}

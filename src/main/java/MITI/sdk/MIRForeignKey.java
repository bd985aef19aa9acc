/*
 * Models a foreign key (element type 22) as a MIRKey with three links. The first is a one-to-many
 * set of MIRAssociationRoleNameMap children that point back through hasForeignKey. The second is a
 * one-to-one MIRGeneralizationRole. The third is a reference to one MIRCandidateKey whose
 * foreignKeys collection lists this key. Each add checks its input before writing and then sets
 * both ends; each remove clears both ends and resets an emptied collection to null. Renaming is
 * overridden so that the candidate key's collection follows this key's name.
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

/** Generated model class ForeignKey (element type 22). */
@SuppressWarnings("unused")
public class MIRForeignKey extends MIRKey
{
	public MIRForeignKey() { }
	public MIRForeignKey(MIRForeignKey source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRForeignKey(this); }
	@Override
	public short getElementType() { return 22; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRForeignKey source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}
	/**
	 * Given the old name, re-keys this key in the linked candidate key's foreignKeys, then lets
	 * MIRKey finish. With no candidate key or no collection, only the superclass step runs.
	 */
	@Override
	protected void _rename(String oldName) {
		if (hasCandidateKey != null && hasCandidateKey.foreignKeys != null) hasCandidateKey.foreignKeys.rename(this, oldName);
		super._rename(oldName);
	}

	// Link AssociationRoleNameMap (124) with AssociationRoleNameMap, reverse ForeignKey (13)
	protected transient MIRObjectCollection<MIRAssociationRoleNameMap> associationRoleNameMaps = null;
	/**
	 * Reassigns the field from MIRObjectCollections.get before returning it, so adds go through
	 * here while readers see null until the first add.
	 */
	protected MIRObjectCollection<MIRAssociationRoleNameMap> getAssociationRoleNameMapCollection() { associationRoleNameMaps = MIRObjectCollections.get(associationRoleNameMaps, MIRSdkCollection.Type.PHYSICAL_NAME); return associationRoleNameMaps; }
	public SortedSet<MIRAssociationRoleNameMap> getAssociationRoleNameMaps() { return MIRObjectCollections.sortedSet(associationRoleNameMaps); }
	public void addAssociationRoleNameMap(MIRAssociationRoleNameMap child) { _addAssociationRoleNameMap(child, false, '/'); }
	public boolean addAssociationRoleNameMapUniqueName(MIRAssociationRoleNameMap child) { return _addAssociationRoleNameMap(child, true, '/'); }
	public boolean addAssociationRoleNameMapUniqueName(MIRAssociationRoleNameMap child, char separator) { return _addAssociationRoleNameMap(child, true, separator); }
	/**
	 * Returns true only when the child was renamed. A map already tied to another foreign key is
	 * refused with ALREADY_LINKED. If a collection exists, a repeat add gives CANNOT_ADD_TWICE,
	 * and a name clash either throws NAME_COLLISION or, for the UniqueName variants, renames the
	 * map using the separator.
	 */
	private boolean _addAssociationRoleNameMap(MIRAssociationRoleNameMap child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ForeignKey", "AssociationRoleNameMap"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ForeignKey", "AssociationRoleNameMap"));
		if (child.hasForeignKey != null && !child.hasForeignKey._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("AssociationRoleNameMap", "ForeignKey"));
		boolean changed = false;
		if (associationRoleNameMaps != null) {
			if (associationRoleNameMaps.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ForeignKey", "AssociationRoleNameMap"));
			if (!_allowName(associationRoleNameMaps, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("ForeignKey", getPath(), "AssociationRoleNameMap", "Name", child.getPath()));
				// _rename receives the value returned by _setUniqueName as its old-name argument.
				child._rename(child._setUniqueName(associationRoleNameMaps, separator));
				changed = true;
			}
		}
		getAssociationRoleNameMapCollection().add(child);
		// The back-pointer is set only after the child is in the collection and every check has
		// passed.
		child.hasForeignKey = this;
		return changed;
	}
	public int getAssociationRoleNameMapCount() { return associationRoleNameMaps == null ? 0 : associationRoleNameMaps.size(); }
	public boolean containsAssociationRoleNameMap(MIRAssociationRoleNameMap item) { return item != null && associationRoleNameMaps != null && associationRoleNameMaps.contains(item); }
	public MIRAssociationRoleNameMap getAssociationRoleNameMap(String name) { return associationRoleNameMaps == null ? null : associationRoleNameMaps.get(name); }
	public Iterator<MIRAssociationRoleNameMap> getAssociationRoleNameMapIterator() { return associationRoleNameMaps == null ? MIRObjectCollections.<MIRAssociationRoleNameMap>emptySet().iterator() : associationRoleNameMaps.iterator(); }
	public boolean removeAssociationRoleNameMap(MIRAssociationRoleNameMap item) {
		if (item == null || associationRoleNameMaps == null || !associationRoleNameMaps.remove(item)) return false;
		item.hasForeignKey = null;
		// Dropping an empty collection keeps the count, lookup and iterator methods on their null
		// branch.
		if (associationRoleNameMaps != null && associationRoleNameMaps.isEmpty()) associationRoleNameMaps = null;
		return true;
	}
	public void removeAssociationRoleNameMaps() {
		if (associationRoleNameMaps == null) return;
		// Clears each map's back-pointer over a copied list, then discards the collection in one
		// step.
		for (MIRAssociationRoleNameMap item : new ArrayList<MIRAssociationRoleNameMap>(associationRoleNameMaps.values())) { item.hasForeignKey = null; }
		associationRoleNameMaps = null;
	}

	// Link GeneralizationRole (392) with GeneralizationRole, reverse ForeignKey (390)
	protected transient MIRGeneralizationRole hasGeneralizationRole = null;
	/**
	 * Checks run in this order: null, self, a role bound to a different foreign key, then this
	 * key's own slot. In that slot the same role gives CANNOT_ADD_TWICE and another role gives
	 * ALREADY_LINKED. Both fields are written only after every check passes.
	 */
	public void addGeneralizationRole(MIRGeneralizationRole child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ForeignKey", "GeneralizationRole"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ForeignKey", "GeneralizationRole"));
		if (child.hasForeignKey != null && !child.hasForeignKey._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("GeneralizationRole", "ForeignKey"));
		if (hasGeneralizationRole != null) {
			if (hasGeneralizationRole._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ForeignKey", "GeneralizationRole"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ForeignKey", "GeneralizationRole"));
		}
		hasGeneralizationRole = child;
		child.hasForeignKey = this;
	}
	public MIRGeneralizationRole getGeneralizationRole() { return hasGeneralizationRole; }
	public boolean removeGeneralizationRole() {
		if (hasGeneralizationRole == null) return false;
		// Clears the role's back-pointer before the field is set to null, while the field still
		// refers to the role.
		hasGeneralizationRole.hasForeignKey = null;
		hasGeneralizationRole = null;
		return true;
	}

	// Link CandidateKey (2100) with CandidateKey, reverse ForeignKey (2101)
	protected transient MIRCandidateKey hasCandidateKey = null;
	/**
	 * Rejects a second candidate key with ALREADY_LINKED, or the same one with CANNOT_ADD_TWICE,
	 * before writing either side. It then enters this key in the candidate key's foreignKeys
	 * through that key's getter, since that collection may still be null.
	 */
	public void addCandidateKey(MIRCandidateKey child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ForeignKey", "CandidateKey"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ForeignKey", "CandidateKey"));
		if (hasCandidateKey != null) {
			if (hasCandidateKey._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ForeignKey", "CandidateKey"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ForeignKey", "CandidateKey"));
		}
		hasCandidateKey = child;
		child.getForeignKeyCollection().add(this);
	}
	public MIRCandidateKey getCandidateKey() { return hasCandidateKey; }
	public boolean removeCandidateKey() {
		if (hasCandidateKey == null) return false;
		// Removes this key from the candidate key's collection and sets that collection to null
		// once it is empty, which matches the null checks used there.
		if (hasCandidateKey.foreignKeys != null) { hasCandidateKey.foreignKeys.remove(this); if (hasCandidateKey.foreignKeys.isEmpty()) hasCandidateKey.foreignKeys = null; }
		hasCandidateKey = null;
		return true;
	}

	/**
	 * Built at class initialization from MIRKey's metaclass. 124, 392 and 2100 are the link ids
	 * named in the comments above the fields, paired with their reverse ids 13, 390 and 2101.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRKey.staticGetMetaClass(), (short) 22, "ForeignKey", false);
			new MIRMetaLink(metaClass, (short) 124, "AssociationRoleNameMap", false, (byte) 3, (short) 19, (short) 13);
			new MIRMetaLink(metaClass, (short) 392, "GeneralizationRole", true, (byte) 1, (short) 155, (short) 390);
			new MIRMetaLink(metaClass, (short) 2100, "CandidateKey", true, (byte) 0, (short) 21, (short) 2101);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}

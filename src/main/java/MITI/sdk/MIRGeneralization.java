/*
 * Represents a generalization as two sets of GeneralizationRole members, subtype roles and
 * supertype roles, each a two-way link. The generalization holds a named collection, and each role
 * holds a single back-reference field that points to it. Adding goes through a private helper that
 * validates the role, optionally renames it on a name clash, inserts it into the collection and
 * then sets the back-reference. Removal undoes both sides. An empty set is kept as a null field,
 * so every reader checks for null first.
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

/** Generated model class Generalization (element type 16). */
@SuppressWarnings("unused")
public class MIRGeneralization extends MIRModelElement
{
	public MIRGeneralization() { }
	/**
	 * Copy constructor that leaves all copying to setFrom, which adds nothing here beyond the
	 * superclass, so this class's code copies no role links.
	 */
	public MIRGeneralization(MIRGeneralization source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRGeneralization(this); }
	@Override
	public short getElementType() { return 16; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRGeneralization source) {
		// A null candidate is never similar; otherwise the result rests entirely on the superclass
		// comparison, since this class has no attributes of its own.
		if (source == null) return false;
		return super.isSimilar(source);
	}

	// Link SubtypeGeneralizationRole (386) with GeneralizationRole, reverse SubtypeOfGeneralization (388)
	protected transient MIRObjectCollection<MIRGeneralizationRole> subtypeGeneralizationRoles = null;
	/**
	 * Assigns the result of MIRObjectCollections.get back to the field, so the field and the
	 * returned collection are the same object. Within this class only the add helper calls it,
	 * which keeps the field null until a member is added.
	 */
	protected MIRObjectCollection<MIRGeneralizationRole> getSubtypeGeneralizationRoleCollection() { subtypeGeneralizationRoles = MIRObjectCollections.get(subtypeGeneralizationRoles, MIRSdkCollection.Type.PHYSICAL_NAME); return subtypeGeneralizationRoles; }
	public SortedSet<MIRGeneralizationRole> getSubtypeGeneralizationRoles() { return MIRObjectCollections.sortedSet(subtypeGeneralizationRoles); }
	/**
	 * A name clash throws here instead of renaming, and the helper's boolean result is discarded.
	 */
	public void addSubtypeGeneralizationRole(MIRGeneralizationRole child) { _addSubtypeGeneralizationRole(child, false, '/'); }
	/**
	 * Resolves a name clash by renaming the child with '/' as the separator, and returns true only
	 * when the child was renamed.
	 */
	public boolean addSubtypeGeneralizationRoleUniqueName(MIRGeneralizationRole child) { return _addSubtypeGeneralizationRole(child, true, '/'); }
	public boolean addSubtypeGeneralizationRoleUniqueName(MIRGeneralizationRole child, char separator) { return _addSubtypeGeneralizationRole(child, true, separator); }
	/**
	 * Checks run in order: null, self, a back-reference to a different generalization
	 * (ALREADY_LINKED), then duplicate and name checks. The last two run only once the collection
	 * exists, because a null collection has no members to clash with. A role whose back-reference
	 * already points here passes the third check.
	 */
	private boolean _addSubtypeGeneralizationRole(MIRGeneralizationRole child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Generalization", "SubtypeGeneralizationRole"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Generalization", "SubtypeGeneralizationRole"));
		if (child.hasSubtypeOfGeneralization != null && !child.hasSubtypeOfGeneralization._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("GeneralizationRole", "SubtypeOfGeneralization"));
		boolean changed = false;
		if (subtypeGeneralizationRoles != null) {
			if (subtypeGeneralizationRoles.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Generalization", "SubtypeGeneralizationRole"));
			// When _allowName refuses the child's name, unique mode passes the value from
			// _setUniqueName to _rename, whose overrides take it as the old name for re-keying.
			if (!_allowName(subtypeGeneralizationRoles, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Generalization", getPath(), "SubtypeGeneralizationRole", "Name", child.getPath()));
				child._rename(child._setUniqueName(subtypeGeneralizationRoles, separator));
				changed = true;
			}
		}
		// The child goes into the collection before its back-reference is set. Both sides must be
		// set for removeSubtypeGeneralizationRole to undo the link.
		getSubtypeGeneralizationRoleCollection().add(child);
		child.hasSubtypeOfGeneralization = this;
		return changed;
	}
	public int getSubtypeGeneralizationRoleCount() { return subtypeGeneralizationRoles == null ? 0 : subtypeGeneralizationRoles.size(); }
	public boolean containsSubtypeGeneralizationRole(MIRGeneralizationRole item) { return item != null && subtypeGeneralizationRoles != null && subtypeGeneralizationRoles.contains(item); }
	public MIRGeneralizationRole getSubtypeGeneralizationRole(String name) { return subtypeGeneralizationRoles == null ? null : subtypeGeneralizationRoles.get(name); }
	/**
	 * With no members this returns an empty iterator, never null.
	 */
	public Iterator<MIRGeneralizationRole> getSubtypeGeneralizationRoleIterator() { return subtypeGeneralizationRoles == null ? MIRObjectCollections.<MIRGeneralizationRole>emptySet().iterator() : subtypeGeneralizationRoles.iterator(); }
	public boolean removeSubtypeGeneralizationRole(MIRGeneralizationRole item) {
		// Returns false without touching the role when the role is null, there are no members, or
		// the role is not in the set; otherwise it clears the role's back-reference.
		if (item == null || subtypeGeneralizationRoles == null || !subtypeGeneralizationRoles.remove(item)) return false;
		item.hasSubtypeOfGeneralization = null;
		// Drops an emptied collection to null. For example, removing the only role leaves the
		// field null, and the count then reports 0.
		if (subtypeGeneralizationRoles != null && subtypeGeneralizationRoles.isEmpty()) subtypeGeneralizationRoles = null;
		return true;
	}
	public void removeSubtypeGeneralizationRoles() {
		if (subtypeGeneralizationRoles == null) return;
		// Clears each member's back-reference while iterating a copied list of the values, then
		// discards the whole collection in one step.
		for (MIRGeneralizationRole item : new ArrayList<MIRGeneralizationRole>(subtypeGeneralizationRoles.values())) { item.hasSubtypeOfGeneralization = null; }
		subtypeGeneralizationRoles = null;
	}

	// Link SupertypeGeneralizationRole (385) with GeneralizationRole, reverse SupertypeOfGeneralization (387)
	protected transient MIRObjectCollection<MIRGeneralizationRole> supertypeGeneralizationRoles = null;
	/**
	 * The supertype side mirrors the subtype side, using hasSupertypeOfGeneralization as each
	 * role's back-reference.
	 */
	protected MIRObjectCollection<MIRGeneralizationRole> getSupertypeGeneralizationRoleCollection() { supertypeGeneralizationRoles = MIRObjectCollections.get(supertypeGeneralizationRoles, MIRSdkCollection.Type.PHYSICAL_NAME); return supertypeGeneralizationRoles; }
	public SortedSet<MIRGeneralizationRole> getSupertypeGeneralizationRoles() { return MIRObjectCollections.sortedSet(supertypeGeneralizationRoles); }
	public void addSupertypeGeneralizationRole(MIRGeneralizationRole child) { _addSupertypeGeneralizationRole(child, false, '/'); }
	public boolean addSupertypeGeneralizationRoleUniqueName(MIRGeneralizationRole child) { return _addSupertypeGeneralizationRole(child, true, '/'); }
	public boolean addSupertypeGeneralizationRoleUniqueName(MIRGeneralizationRole child, char separator) { return _addSupertypeGeneralizationRole(child, true, separator); }
	/**
	 * Uses the same check order as the subtype helper. Because each set uses its own
	 * back-reference field, one role can sit in both sets.
	 */
	private boolean _addSupertypeGeneralizationRole(MIRGeneralizationRole child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Generalization", "SupertypeGeneralizationRole"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Generalization", "SupertypeGeneralizationRole"));
		if (child.hasSupertypeOfGeneralization != null && !child.hasSupertypeOfGeneralization._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("GeneralizationRole", "SupertypeOfGeneralization"));
		boolean changed = false;
		if (supertypeGeneralizationRoles != null) {
			if (supertypeGeneralizationRoles.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Generalization", "SupertypeGeneralizationRole"));
			if (!_allowName(supertypeGeneralizationRoles, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Generalization", getPath(), "SupertypeGeneralizationRole", "Name", child.getPath()));
				child._rename(child._setUniqueName(supertypeGeneralizationRoles, separator));
				changed = true;
			}
		}
		getSupertypeGeneralizationRoleCollection().add(child);
		child.hasSupertypeOfGeneralization = this;
		return changed;
	}
	public int getSupertypeGeneralizationRoleCount() { return supertypeGeneralizationRoles == null ? 0 : supertypeGeneralizationRoles.size(); }
	public boolean containsSupertypeGeneralizationRole(MIRGeneralizationRole item) { return item != null && supertypeGeneralizationRoles != null && supertypeGeneralizationRoles.contains(item); }
	public MIRGeneralizationRole getSupertypeGeneralizationRole(String name) { return supertypeGeneralizationRoles == null ? null : supertypeGeneralizationRoles.get(name); }
	public Iterator<MIRGeneralizationRole> getSupertypeGeneralizationRoleIterator() { return supertypeGeneralizationRoles == null ? MIRObjectCollections.<MIRGeneralizationRole>emptySet().iterator() : supertypeGeneralizationRoles.iterator(); }
	public boolean removeSupertypeGeneralizationRole(MIRGeneralizationRole item) {
		if (item == null || supertypeGeneralizationRoles == null || !supertypeGeneralizationRoles.remove(item)) return false;
		item.hasSupertypeOfGeneralization = null;
		if (supertypeGeneralizationRoles != null && supertypeGeneralizationRoles.isEmpty()) supertypeGeneralizationRoles = null;
		return true;
	}
	public void removeSupertypeGeneralizationRoles() {
		if (supertypeGeneralizationRoles == null) return;
		for (MIRGeneralizationRole item : new ArrayList<MIRGeneralizationRole>(supertypeGeneralizationRoles.values())) { item.hasSupertypeOfGeneralization = null; }
		supertypeGeneralizationRoles = null;
	}

	/**
	 * Initialized by calling staticGetMetaClass during class initialization; the null check inside
	 * makes every later call return this same instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// Element type 16 matches getElementType. The link ids 386 and 385, with reverse ids
			// 388 and 387, match the link comments above the fields.
			metaClass = new MIRMetaClass(MIRModelElement.staticGetMetaClass(), (short) 16, "Generalization", false);
			new MIRMetaLink(metaClass, (short) 386, "SubtypeGeneralizationRole", false, (byte) 3, (short) 155, (short) 388);
			new MIRMetaLink(metaClass, (short) 385, "SupertypeGeneralizationRole", false, (byte) 3, (short) 155, (short) 387);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}

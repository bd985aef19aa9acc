/*
 * Model class for a candidate key (element type 21). It adds a UniqueKey flag, an optional
 * one-to-one link to the class it is primary for, and a set of foreign keys that refer to it.
 * Every link is written on both ends: adding or removing from this side also sets or clears the
 * back-pointer on the other object, so one call keeps the pair consistent.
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

/** Generated model class CandidateKey (element type 21). */
@SuppressWarnings("unused")
public class MIRCandidateKey extends MIRKey
{
	public MIRCandidateKey() { }
	public MIRCandidateKey(MIRCandidateKey source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRCandidateKey(this); }
	@Override
	public short getElementType() { return 21; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
		// The flag is copied only when the source is itself a candidate key; copying from another
		// kind of key leaves UniqueKey unchanged, which is false for the copy constructor.
		if (source.isInstanceOf((short) 21)) {
			setUniqueKey(((MIRCandidateKey) source).getUniqueKey());
		}
	}
	public boolean isSimilar(MIRCandidateKey source) {
		if (source == null) return false;
		if (this.aUniqueKey != source.aUniqueKey) return false;
		return super.isSimilar(source);
	}

	protected transient boolean aUniqueKey = false;
	public void setUniqueKey(boolean value) { aUniqueKey = value; }
	public boolean getUniqueKey() { return aUniqueKey; }

	// Link PrimaryOfClass (2098) with Class, reverse PrimaryCandidateKey (2099)
	protected transient MIRClass hasPrimaryOfClass = null;
	/**
	 * Rejects null, self, a class that already has a different primary key, and any second link
	 * from this key. On success both ends point at each other, the same state that
	 * MIRClass.addPrimaryCandidateKey produces.
	 */
	public void addPrimaryOfClass(MIRClass child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("CandidateKey", "PrimaryOfClass"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("CandidateKey", "PrimaryOfClass"));
		if (child.hasPrimaryCandidateKey != null && !child.hasPrimaryCandidateKey._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Class", "PrimaryCandidateKey"));
		if (hasPrimaryOfClass != null) {
			if (hasPrimaryOfClass._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("CandidateKey", "PrimaryOfClass"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("CandidateKey", "PrimaryOfClass"));
		}
		hasPrimaryOfClass = child;
		child.hasPrimaryCandidateKey = this;
	}
	public MIRClass getPrimaryOfClass() { return hasPrimaryOfClass; }
	public boolean removePrimaryOfClass() {
		if (hasPrimaryOfClass == null) return false;
		hasPrimaryOfClass.hasPrimaryCandidateKey = null;
		hasPrimaryOfClass = null;
		return true;
	}

	// Link ForeignKey (2101) with ForeignKey, reverse CandidateKey (2100)
	protected transient MIRObjectCollection<MIRForeignKey> foreignKeys = null;
	/**
	 * Creates the collection on first use; the field stays null while no foreign key is held.
	 */
	protected MIRObjectCollection<MIRForeignKey> getForeignKeyCollection() { foreignKeys = MIRObjectCollections.get(foreignKeys, MIRSdkCollection.Type.OBJECT); return foreignKeys; }
	public SortedSet<MIRForeignKey> getForeignKeys() { return MIRObjectCollections.sortedSet(foreignKeys); }
	public void addForeignKey(MIRForeignKey child) { _addForeignKey(child, false, '/'); }
	public boolean addForeignKeyUniqueName(MIRForeignKey child) { return _addForeignKey(child, true, '/'); }
	public boolean addForeignKeyUniqueName(MIRForeignKey child, char separator) { return _addForeignKey(child, true, separator); }
	/**
	 * Shared body of the three add methods. All checks run before any change, so a thrown
	 * exception leaves both objects untouched. On a name clash it throws unless unique is true, in
	 * which case the child is renamed and true is returned.
	 */
	private boolean _addForeignKey(MIRForeignKey child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("CandidateKey", "ForeignKey"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("CandidateKey", "ForeignKey"));
		if (child.hasCandidateKey != null && !child.hasCandidateKey._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ForeignKey", "CandidateKey"));
		boolean changed = false;
		if (foreignKeys != null) {
			if (foreignKeys.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("CandidateKey", "ForeignKey"));
			if (!_allowName(foreignKeys, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("CandidateKey", getPath(), "ForeignKey", "Name", child.getPath()));
				// The string returned by _setUniqueName is passed to _rename as the old name; both
				// run before the add, so the child enters the collection under its changed name.
				child._rename(child._setUniqueName(foreignKeys, separator));
				changed = true;
			}
		}
		getForeignKeyCollection().add(child);
		child.hasCandidateKey = this;
		return changed;
	}
	public int getForeignKeyCount() { return foreignKeys == null ? 0 : foreignKeys.size(); }
	public boolean containsForeignKey(MIRForeignKey item) { return item != null && foreignKeys != null && foreignKeys.contains(item); }
	public MIRForeignKey getForeignKey(String name) { return foreignKeys == null ? null : foreignKeys.get(name); }
	public Iterator<MIRForeignKey> getForeignKeyIterator() { return foreignKeys == null ? MIRObjectCollections.<MIRForeignKey>emptySet().iterator() : foreignKeys.iterator(); }
	public boolean removeForeignKey(MIRForeignKey item) {
		// Returns false for null, an absent collection or an item not held here, and leaves the
		// item alone in that case.
		if (item == null || foreignKeys == null || !foreignKeys.remove(item)) return false;
		item.hasCandidateKey = null;
		// Resets an emptied collection to null, the same state as before any add.
		if (foreignKeys != null && foreignKeys.isEmpty()) foreignKeys = null;
		return true;
	}
	public void removeForeignKeys() {
		if (foreignKeys == null) return;
		// Clears each foreign key's back-pointer from a copied list, then discards the whole
		// collection.
		for (MIRForeignKey item : new ArrayList<MIRForeignKey>(foreignKeys.values())) { item.hasCandidateKey = null; }
		foreignKeys = null;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRKey.staticGetMetaClass(), (short) 21, "CandidateKey", false);
			new MIRMetaAttribute(metaClass, (short) 1570, "UniqueKey", "java.lang.Boolean", null, Boolean.FALSE);
			// The last argument is the reverse link id: 2098 pairs with 2099, the
			// PrimaryCandidateKey link that MIRClass declares, and 2101 pairs with 2100.
			new MIRMetaLink(metaClass, (short) 2098, "PrimaryOfClass", true, (byte) 0, (short) 13, (short) 2099);
			new MIRMetaLink(metaClass, (short) 2101, "ForeignKey", false, (byte) 1, (short) 22, (short) 2100);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}

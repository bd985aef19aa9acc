/*
 * Model attribute of element type 14 that owns four to-many links: the AssociationRoleNameMaps
 * naming it as destination, those naming it as source, the IndexMembers referring to it, and Keys.
 * The first three are one-to-many: each child holds a single back pointer to this attribute, which
 * the add methods set and the remove methods clear. Keys are many-to-many: each side holds a
 * collection of the other, and adds and removes update both. Every collection stays null while
 * empty, and adds either refuse a sibling name clash or, in the UniqueName variants, rename the
 * child.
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

/** Generated model class Attribute (element type 14). */
@SuppressWarnings("unused")
public class MIRAttribute extends MIRStructuralFeature
{
	public MIRAttribute() { }
	public MIRAttribute(MIRAttribute source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRAttribute(this); }
	@Override
	public short getElementType() { return 14; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRAttribute source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}

	// Link DestinationOfAssociationRoleNameMap (16) with AssociationRoleNameMap, reverse DestinationAttribute (14)
	protected transient MIRObjectCollection<MIRAssociationRoleNameMap> destinationOfAssociationRoleNameMaps = null;
	/**
	 * Reassigns the field from MIRObjectCollections.get before returning it, so adds have a
	 * collection although the field is null while none are held; read-only members test the field
	 * for null instead.
	 */
	protected MIRObjectCollection<MIRAssociationRoleNameMap> getDestinationOfAssociationRoleNameMapCollection() { destinationOfAssociationRoleNameMaps = MIRObjectCollections.get(destinationOfAssociationRoleNameMaps, MIRSdkCollection.Type.OBJECT); return destinationOfAssociationRoleNameMaps; }
	/**
	 * The sorted view is built from the field as is, so with no maps held
	 * MIRObjectCollections.sortedSet receives null.
	 */
	public SortedSet<MIRAssociationRoleNameMap> getDestinationOfAssociationRoleNameMaps() { return MIRObjectCollections.sortedSet(destinationOfAssociationRoleNameMaps); }
	/**
	 * The plain add throws on a name clash and discards the result; the UniqueName forms rename
	 * instead, using '/' as separator unless one is given, and return whether they renamed.
	 */
	public void addDestinationOfAssociationRoleNameMap(MIRAssociationRoleNameMap child) { _addDestinationOfAssociationRoleNameMap(child, false, '/'); }
	public boolean addDestinationOfAssociationRoleNameMapUniqueName(MIRAssociationRoleNameMap child) { return _addDestinationOfAssociationRoleNameMap(child, true, '/'); }
	public boolean addDestinationOfAssociationRoleNameMapUniqueName(MIRAssociationRoleNameMap child, char separator) { return _addDestinationOfAssociationRoleNameMap(child, true, separator); }
	private boolean _addDestinationOfAssociationRoleNameMap(MIRAssociationRoleNameMap child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Attribute", "DestinationOfAssociationRoleNameMap"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Attribute", "DestinationOfAssociationRoleNameMap"));
		// A map whose destination already points at another attribute is refused; one already
		// pointing here passes this check and is then rejected as a duplicate if the collection
		// holds it.
		if (child.hasDestinationAttribute != null && !child.hasDestinationAttribute._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("AssociationRoleNameMap", "DestinationAttribute"));
		boolean changed = false;
		// With no collection yet there is nothing to clash with or duplicate, so the first map is
		// added under its current name and false is returned.
		if (destinationOfAssociationRoleNameMaps != null) {
			if (destinationOfAssociationRoleNameMaps.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Attribute", "DestinationOfAssociationRoleNameMap"));
			if (!_allowName(destinationOfAssociationRoleNameMaps, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Attribute", getPath(), "DestinationOfAssociationRoleNameMap", "Name", child.getPath()));
				// Example: a map whose name matches a held sibling, added with unique true, is
				// renamed through _setUniqueName and _rename and true is returned; with unique
				// false the same case throws NAME_COLLISION.
				child._rename(child._setUniqueName(destinationOfAssociationRoleNameMaps, separator));
				changed = true;
			}
		}
		getDestinationOfAssociationRoleNameMapCollection().add(child);
		// The back pointer is set only after the collection add, so both sides agree once this
		// returns.
		child.hasDestinationAttribute = this;
		return changed;
	}
	public int getDestinationOfAssociationRoleNameMapCount() { return destinationOfAssociationRoleNameMaps == null ? 0 : destinationOfAssociationRoleNameMaps.size(); }
	public boolean containsDestinationOfAssociationRoleNameMap(MIRAssociationRoleNameMap item) { return item != null && destinationOfAssociationRoleNameMaps != null && destinationOfAssociationRoleNameMaps.contains(item); }
	/**
	 * Returns null when the collection is null, without performing a lookup.
	 */
	public MIRAssociationRoleNameMap getDestinationOfAssociationRoleNameMap(String name) { return destinationOfAssociationRoleNameMaps == null ? null : destinationOfAssociationRoleNameMaps.get(name); }
	/**
	 * With nothing held, returns an iterator over an empty set instead of null, so callers can
	 * loop without a null test.
	 */
	public Iterator<MIRAssociationRoleNameMap> getDestinationOfAssociationRoleNameMapIterator() { return destinationOfAssociationRoleNameMaps == null ? MIRObjectCollections.<MIRAssociationRoleNameMap>emptySet().iterator() : destinationOfAssociationRoleNameMaps.iterator(); }
	public boolean removeDestinationOfAssociationRoleNameMap(MIRAssociationRoleNameMap item) {
		// Returns false for null, when nothing is held, or when the map is not held here; only a
		// map actually removed has its destination pointer cleared, so a map linked elsewhere is
		// left alone.
		if (item == null || destinationOfAssociationRoleNameMaps == null || !destinationOfAssociationRoleNameMaps.remove(item)) return false;
		item.hasDestinationAttribute = null;
		// Restores the null-when-empty rule that the count, lookup and iterator methods rely on.
		if (destinationOfAssociationRoleNameMaps != null && destinationOfAssociationRoleNameMaps.isEmpty()) destinationOfAssociationRoleNameMaps = null;
		return true;
	}
	public void removeDestinationOfAssociationRoleNameMaps() {
		if (destinationOfAssociationRoleNameMaps == null) return;
		// Clears each map's destination pointer while walking a snapshot of the values, then drops
		// the whole collection instead of removing items one by one.
		for (MIRAssociationRoleNameMap item : new ArrayList<MIRAssociationRoleNameMap>(destinationOfAssociationRoleNameMaps.values())) { item.hasDestinationAttribute = null; }
		destinationOfAssociationRoleNameMaps = null;
	}

	// Link SourceOfAssociationRoleNameMap (17) with AssociationRoleNameMap, reverse SourceAttribute (15)
	protected transient MIRObjectCollection<MIRAssociationRoleNameMap> sourceOfAssociationRoleNameMaps = null;
	protected MIRObjectCollection<MIRAssociationRoleNameMap> getSourceOfAssociationRoleNameMapCollection() { sourceOfAssociationRoleNameMaps = MIRObjectCollections.get(sourceOfAssociationRoleNameMaps, MIRSdkCollection.Type.OBJECT); return sourceOfAssociationRoleNameMaps; }
	public SortedSet<MIRAssociationRoleNameMap> getSourceOfAssociationRoleNameMaps() { return MIRObjectCollections.sortedSet(sourceOfAssociationRoleNameMaps); }
	public void addSourceOfAssociationRoleNameMap(MIRAssociationRoleNameMap child) { _addSourceOfAssociationRoleNameMap(child, false, '/'); }
	public boolean addSourceOfAssociationRoleNameMapUniqueName(MIRAssociationRoleNameMap child) { return _addSourceOfAssociationRoleNameMap(child, true, '/'); }
	public boolean addSourceOfAssociationRoleNameMapUniqueName(MIRAssociationRoleNameMap child, char separator) { return _addSourceOfAssociationRoleNameMap(child, true, separator); }
	/**
	 * Same rules as the destination link, but checked against the map's source back pointer; the
	 * two collections and pointers are separate, so one map can name this attribute as both source
	 * and destination.
	 */
	private boolean _addSourceOfAssociationRoleNameMap(MIRAssociationRoleNameMap child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Attribute", "SourceOfAssociationRoleNameMap"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Attribute", "SourceOfAssociationRoleNameMap"));
		if (child.hasSourceAttribute != null && !child.hasSourceAttribute._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("AssociationRoleNameMap", "SourceAttribute"));
		boolean changed = false;
		if (sourceOfAssociationRoleNameMaps != null) {
			if (sourceOfAssociationRoleNameMaps.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Attribute", "SourceOfAssociationRoleNameMap"));
			if (!_allowName(sourceOfAssociationRoleNameMaps, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Attribute", getPath(), "SourceOfAssociationRoleNameMap", "Name", child.getPath()));
				child._rename(child._setUniqueName(sourceOfAssociationRoleNameMaps, separator));
				changed = true;
			}
		}
		getSourceOfAssociationRoleNameMapCollection().add(child);
		// Sets the source pointer after the add, as the destination link does.
		child.hasSourceAttribute = this;
		return changed;
	}
	public int getSourceOfAssociationRoleNameMapCount() { return sourceOfAssociationRoleNameMaps == null ? 0 : sourceOfAssociationRoleNameMaps.size(); }
	public boolean containsSourceOfAssociationRoleNameMap(MIRAssociationRoleNameMap item) { return item != null && sourceOfAssociationRoleNameMaps != null && sourceOfAssociationRoleNameMaps.contains(item); }
	public MIRAssociationRoleNameMap getSourceOfAssociationRoleNameMap(String name) { return sourceOfAssociationRoleNameMaps == null ? null : sourceOfAssociationRoleNameMaps.get(name); }
	public Iterator<MIRAssociationRoleNameMap> getSourceOfAssociationRoleNameMapIterator() { return sourceOfAssociationRoleNameMaps == null ? MIRObjectCollections.<MIRAssociationRoleNameMap>emptySet().iterator() : sourceOfAssociationRoleNameMaps.iterator(); }
	public boolean removeSourceOfAssociationRoleNameMap(MIRAssociationRoleNameMap item) {
		if (item == null || sourceOfAssociationRoleNameMaps == null || !sourceOfAssociationRoleNameMaps.remove(item)) return false;
		// Only a map actually removed has its source pointer cleared; its destination pointer is
		// untouched.
		item.hasSourceAttribute = null;
		if (sourceOfAssociationRoleNameMaps != null && sourceOfAssociationRoleNameMaps.isEmpty()) sourceOfAssociationRoleNameMaps = null;
		return true;
	}
	public void removeSourceOfAssociationRoleNameMaps() {
		if (sourceOfAssociationRoleNameMaps == null) return;
		// Same bulk unlink as for destination maps, applied to each map's source pointer.
		for (MIRAssociationRoleNameMap item : new ArrayList<MIRAssociationRoleNameMap>(sourceOfAssociationRoleNameMaps.values())) { item.hasSourceAttribute = null; }
		sourceOfAssociationRoleNameMaps = null;
	}

	// Link IndexMember (18) with IndexMember, reverse Attribute (146)
	protected transient MIRObjectCollection<MIRIndexMember> indexMembers = null;
	protected MIRObjectCollection<MIRIndexMember> getIndexMemberCollection() { indexMembers = MIRObjectCollections.get(indexMembers, MIRSdkCollection.Type.OBJECT); return indexMembers; }
	public SortedSet<MIRIndexMember> getIndexMembers() { return MIRObjectCollections.sortedSet(indexMembers); }
	public void addIndexMember(MIRIndexMember child) { _addIndexMember(child, false, '/'); }
	public boolean addIndexMemberUniqueName(MIRIndexMember child) { return _addIndexMember(child, true, '/'); }
	public boolean addIndexMemberUniqueName(MIRIndexMember child, char separator) { return _addIndexMember(child, true, separator); }
	/**
	 * Follows the one-to-many pattern: an index member points at one attribute through
	 * hasAttribute.
	 */
	private boolean _addIndexMember(MIRIndexMember child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Attribute", "IndexMember"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Attribute", "IndexMember"));
		// A member already held by another attribute is refused before the duplicate and name
		// checks run.
		if (child.hasAttribute != null && !child.hasAttribute._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("IndexMember", "Attribute"));
		boolean changed = false;
		if (indexMembers != null) {
			if (indexMembers.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Attribute", "IndexMember"));
			if (!_allowName(indexMembers, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Attribute", getPath(), "IndexMember", "Name", child.getPath()));
				child._rename(child._setUniqueName(indexMembers, separator));
				changed = true;
			}
		}
		getIndexMemberCollection().add(child);
		// The member's back pointer is set after it joins this attribute's collection.
		child.hasAttribute = this;
		return changed;
	}
	public int getIndexMemberCount() { return indexMembers == null ? 0 : indexMembers.size(); }
	public boolean containsIndexMember(MIRIndexMember item) { return item != null && indexMembers != null && indexMembers.contains(item); }
	public MIRIndexMember getIndexMember(String name) { return indexMembers == null ? null : indexMembers.get(name); }
	public Iterator<MIRIndexMember> getIndexMemberIterator() { return indexMembers == null ? MIRObjectCollections.<MIRIndexMember>emptySet().iterator() : indexMembers.iterator(); }
	public boolean removeIndexMember(MIRIndexMember item) {
		if (item == null || indexMembers == null || !indexMembers.remove(item)) return false;
		// Clears the member's attribute pointer only after a successful removal.
		item.hasAttribute = null;
		if (indexMembers != null && indexMembers.isEmpty()) indexMembers = null;
		return true;
	}
	public void removeIndexMembers() {
		if (indexMembers == null) return;
		// Clears each member's attribute pointer from a snapshot, then drops the collection.
		for (MIRIndexMember item : new ArrayList<MIRIndexMember>(indexMembers.values())) { item.hasAttribute = null; }
		indexMembers = null;
	}

	// Link Key (2097) with Key, reverse Attribute (2096)
	protected transient MIRObjectCollection<MIRKey> keys = null;
	/**
	 * Same accessor pattern as the other links; the Key class calls it as well.
	 */
	protected MIRObjectCollection<MIRKey> getKeyCollection() { keys = MIRObjectCollections.get(keys, MIRSdkCollection.Type.OBJECT); return keys; }
	public SortedSet<MIRKey> getKeys() { return MIRObjectCollections.sortedSet(keys); }
	public void addKey(MIRKey child) { _addKey(child, false, '/'); }
	public boolean addKeyUniqueName(MIRKey child) { return _addKey(child, true, '/'); }
	public boolean addKeyUniqueName(MIRKey child, char separator) { return _addKey(child, true, separator); }
	/**
	 * There is no already-linked check here, since a key may list many attributes and an attribute
	 * many keys; only null, self, duplicates and name clashes are refused.
	 */
	private boolean _addKey(MIRKey child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Attribute", "Key"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Attribute", "Key"));
		boolean changed = false;
		if (keys != null) {
			if (keys.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Attribute", "Key"));
			if (!_allowName(keys, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Attribute", getPath(), "Key", "Name", child.getPath()));
				child._rename(child._setUniqueName(keys, separator));
				changed = true;
			}
		}
		getKeyCollection().add(child);
		// Adds this attribute to the key's attributes collection through the key's accessor, so
		// each side lists the other; the key's own add method and its checks are not called.
		child.getAttributeCollection().add(this);
		return changed;
	}
	public int getKeyCount() { return keys == null ? 0 : keys.size(); }
	public boolean containsKey(MIRKey item) { return item != null && keys != null && keys.contains(item); }
	public MIRKey getKey(String name) { return keys == null ? null : keys.get(name); }
	public Iterator<MIRKey> getKeyIterator() { return keys == null ? MIRObjectCollections.<MIRKey>emptySet().iterator() : keys.iterator(); }
	public boolean removeKey(MIRKey item) {
		if (item == null || keys == null || !keys.remove(item)) return false;
		// After this side drops the key, this attribute is removed from the key's attributes and
		// that collection is nulled if it became empty, keeping both sides in step.
		if (item.attributes != null) { item.attributes.remove(this); if (item.attributes.isEmpty()) item.attributes = null; }
		if (keys != null && keys.isEmpty()) keys = null;
		return true;
	}
	public void removeKeys() {
		if (keys == null) return;
		// For each key in a snapshot, removes this attribute from the key's attributes (nulling
		// that collection when it empties) before dropping this side's collection.
		for (MIRKey item : new ArrayList<MIRKey>(keys.values())) { if (item.attributes != null) { item.attributes.remove(this); if (item.attributes.isEmpty()) item.attributes = null; } }
		keys = null;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// Type 14 matches getElementType; the reverse ids follow the field comments: 16 with
			// 14, 17 with 15, 18 with 146, and 2097 with 2096.
			metaClass = new MIRMetaClass(MIRStructuralFeature.staticGetMetaClass(), (short) 14, "Attribute", false);
			new MIRMetaLink(metaClass, (short) 16, "DestinationOfAssociationRoleNameMap", false, (byte) 1, (short) 19, (short) 14);
			new MIRMetaLink(metaClass, (short) 17, "SourceOfAssociationRoleNameMap", false, (byte) 1, (short) 19, (short) 15);
			new MIRMetaLink(metaClass, (short) 18, "IndexMember", false, (byte) 1, (short) 52, (short) 146);
			new MIRMetaLink(metaClass, (short) 2097, "Key", false, (byte) 1, (short) 20, (short) 2096);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}

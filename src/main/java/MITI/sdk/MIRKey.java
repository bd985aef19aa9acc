/*
 * Describes a key that belongs to a class, is built from attributes and may have one index. The
 * associated class is its parent and keeps the key in a keys collection, so naming validity,
 * renaming and linking all consult that collection. Attributes form a many-to-many link in which
 * each attribute keeps its own keys collection, updated alongside this key's attributes. The index
 * link is one-to-one and is mirrored by the index's hasKey field.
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

/** Generated model class Key (element type 20). */
@SuppressWarnings("unused")
public class MIRKey extends MIRNamespaceElement
{
	public MIRKey() { }
	public MIRKey(MIRKey source) { setFrom(source); }
	@Override
	public Object clone() { return new MIRKey(this); }
	@Override
	public short getElementType() { return 20; }
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
	}
	public boolean isSimilar(MIRKey source) {
		if (source == null) return false;
		return super.isSimilar(source);
	}
	@Override
	public MIRObject getParent() {
		// The associated class is the parent when set; otherwise the superclass decides, and
		// getParentCount adds one for the class.
		if (hasAssociatedClass != null) return hasAssociatedClass;
		return super.getParent();
	}
	@Override
	public int getParentCount() {
		return (hasAssociatedClass != null ? 1 : 0) + super.getParentCount();
	}
	@Override
	protected void _rename(String oldName) {
		// Re-keys this key in the class's keys collection before the superclass rename runs.
		if (hasAssociatedClass != null && hasAssociatedClass.keys != null) hasAssociatedClass.keys.rename(this, oldName);
		super._rename(oldName);
	}
	@Override
	protected boolean _isValidName() {
		// The name is invalid if the owning class's keys collection refuses it. With no class, or
		// a class with no keys, only the superclass rules apply.
		if (hasAssociatedClass != null && hasAssociatedClass.keys != null && !hasAssociatedClass._allowName(hasAssociatedClass.keys, this)) return false;
		return super._isValidName();
	}

	// Link Index (153) with Index, reverse Key (145)
	protected transient MIRIndex hasIndex = null;
	public void addIndex(MIRIndex child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Key", "Index"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Key", "Index"));
		// Refuses an index already tied to another key. An index whose hasKey already points here
		// passes, and only this side then gets set.
		if (child.hasKey != null && !child.hasKey._equals(this)) throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Index", "Key"));
		// An existing index link is never replaced; call removeIndex first.
		if (hasIndex != null) {
			if (hasIndex._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Key", "Index"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Key", "Index"));
		}
		hasIndex = child;
		child.hasKey = this;
	}
	public MIRIndex getIndex() { return hasIndex; }
	public boolean removeIndex() {
		if (hasIndex == null) return false;
		hasIndex.hasKey = null;
		hasIndex = null;
		return true;
	}

	// Link AssociatedClass (2095) with Class, reverse Key (2094)
	protected transient MIRClass hasAssociatedClass = null;
	public void addAssociatedClass(MIRClass child) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Key", "AssociatedClass"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Key", "AssociatedClass"));
		if (hasAssociatedClass != null) {
			if (hasAssociatedClass._equals(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Key", "AssociatedClass"));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Key", "AssociatedClass"));
		}
		// Checks for a name clash in the class's keys before any field changes, and throws on a
		// clash, since this path has no renaming mode.
		if (child.keys != null && !_allowName(child.keys, this)) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Class", child.getPath(), "Key", "Name", getPath()));
		hasAssociatedClass = child;
		// The field is set first, then this key is added to the class's keys collection.
		child.getKeyCollection().add(this);
	}
	public MIRClass getAssociatedClass() { return hasAssociatedClass; }
	public boolean removeAssociatedClass() {
		if (hasAssociatedClass == null) return false;
		if (hasAssociatedClass.keys != null) { hasAssociatedClass.keys.remove(this); if (hasAssociatedClass.keys.isEmpty()) hasAssociatedClass.keys = null; }
		hasAssociatedClass = null;
		return true;
	}

	// Link Attribute (2096) with Attribute, reverse Key (2097)
	protected transient MIRObjectCollection<MIRAttribute> attributes = null;
	protected MIRObjectCollection<MIRAttribute> getAttributeCollection() { attributes = MIRObjectCollections.get(attributes, MIRSdkCollection.Type.OBJECT); return attributes; }
	public SortedSet<MIRAttribute> getAttributes() { return MIRObjectCollections.sortedSet(attributes); }
	public void addAttribute(MIRAttribute child) { _addAttribute(child, false, '/'); }
	public boolean addAttributeUniqueName(MIRAttribute child) { return _addAttribute(child, true, '/'); }
	public boolean addAttributeUniqueName(MIRAttribute child, char separator) { return _addAttribute(child, true, separator); }
	/**
	 * There is no ALREADY_LINKED check because an attribute can belong to several keys; only the
	 * null, self, duplicate and name rules apply.
	 */
	private boolean _addAttribute(MIRAttribute child, boolean unique, char separator) {
		if (child == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Key", "Attribute"));
		if (child._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Key", "Attribute"));
		boolean changed = false;
		if (attributes != null) {
			if (attributes.contains(child)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Key", "Attribute"));
			if (!_allowName(attributes, child)) {
				if (!unique) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Key", getPath(), "Attribute", "Name", child.getPath()));
				child._rename(child._setUniqueName(attributes, separator));
				changed = true;
			}
		}
		getAttributeCollection().add(child);
		// Mirrors the link into the attribute's own keys collection.
		child.getKeyCollection().add(this);
		return changed;
	}
	public int getAttributeCount() { return attributes == null ? 0 : attributes.size(); }
	public boolean containsAttribute(MIRAttribute item) { return item != null && attributes != null && attributes.contains(item); }
	public MIRAttribute getAttribute(String name) { return attributes == null ? null : attributes.get(name); }
	public Iterator<MIRAttribute> getAttributeIterator() { return attributes == null ? MIRObjectCollections.<MIRAttribute>emptySet().iterator() : attributes.iterator(); }
	/**
	 * Returns a new list sorted with MIRFeature.ByPosition. With no attributes it returns
	 * MIRObjectCollections.emptyList().
	 */
	public List<MIRAttribute> getAttributeByPosition() {
		if (attributes == null) return MIRObjectCollections.<MIRAttribute>emptyList();
		List<MIRAttribute> ret = new ArrayList<MIRAttribute>(attributes.values());
		MIRObjectCollections.<MIRAttribute>sort(ret, MIRFeature.ByPosition);
		return ret;
	}
	public boolean removeAttribute(MIRAttribute item) {
		if (item == null || attributes == null || !attributes.remove(item)) return false;
		// Also detaches this key from the attribute's keys and nulls that collection once it is
		// empty.
		if (item.keys != null) { item.keys.remove(this); if (item.keys.isEmpty()) item.keys = null; }
		if (attributes != null && attributes.isEmpty()) attributes = null;
		return true;
	}
	public void removeAttributes() {
		if (attributes == null) return;
		for (MIRAttribute item : new ArrayList<MIRAttribute>(attributes.values())) { if (item.keys != null) { item.keys.remove(this); if (item.keys.isEmpty()) item.keys = null; } }
		attributes = null;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			// The parent metaclass is MIRNamespaceElement's, matching the superclass. The links
			// target element types 51, 13 and 14, with reverse ids 145, 2094 and 2097 as in the
			// field comments.
			metaClass = new MIRMetaClass(MIRNamespaceElement.staticGetMetaClass(), (short) 20, "Key", true);
			new MIRMetaLink(metaClass, (short) 153, "Index", true, (byte) 1, (short) 51, (short) 145);
			new MIRMetaLink(metaClass, (short) 2095, "AssociatedClass", true, (byte) 2, (short) 13, (short) 2094);
			new MIRMetaLink(metaClass, (short) 2096, "Attribute", false, (byte) 0, (short) 14, (short) 2097);
		}
		return metaClass;
	}
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
